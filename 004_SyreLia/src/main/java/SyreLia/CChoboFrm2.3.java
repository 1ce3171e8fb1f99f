/*
 * Builds an entry frame that shows rows read from a CChoboLineArray: a header with month toggles,
 * a date range and account fields, a row of column labels, a filter panel, a detail grid with a
 * scroll bar, and a menu bar. addComponents puts all of these into contentPane and pnlFG. Two
 * settings choose the order of the columns: TekiyoOnly1 from CAppInfo and IsSuitochoTekiyo().
 * myArrayListenerShori links the array's reading callbacks to jScrollBar1 and to isReadEnded, so
 * it must run after MyArray is assigned. Subclasses can change the frame through getChoboType and
 * through the customAddCompoMeisai hook, which is called twice while the grid is built.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CAppInfo;
import AcData.CChoboLineArray;

import CmData.CAcException;
import CmData.IThreadListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Subclasses supply the book type and may insert their own grid columns; every other part of the
 * layout is fixed here.
 */
public class CChoboFrm2 extends CSyreLiaFrm2 {
	/**
	 * The row store behind the grid. Its index range sets the scroll bar's limits, so it must be
	 * non-null before myArrayListenerShori is called.
	 */
	protected CChoboLineArray	MyArray;
	// 明細行数
	protected int MaxMeisai = getMaxMeisai();
	/**
	 * Read once from the shared CAppInfo when the frame is built. addComponents only adds the
	 * header torihiki field and its label when this is true.
	 */
	protected boolean 			isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;			//取引残管理

	/**
	 * Receives the five top-level menus in addComponents; the order they are added is their order
	 * on the bar.
	 */
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();

	// メニュー
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();

	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();

	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();

	JMenuItem meiTorokuDentemp = new JMenuItem();

	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenuItem meiSqueeze = new JMenuItem();

	JMenu menIdo = new JMenu();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();

	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	JMenuItem meiMojiSizeLarge = new JMenuItem();

	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	// グリッドラベル
	JLabel lblHeaderKamoku = new JLabel();
	JLabel lblHeaderHKamoku = new JLabel();
	JLabel lblJiTekiyo = new JLabel();
	JLabel lblHeaderDendt = new JLabel();
	JLabel lblKara = new JLabel();
	JLabel lblH6 = new JLabel();
	JLabel lblHeaderTorihiki = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblHeaderBumon = new JLabel();
	JLabel lblJiZeikbn = new JLabel();
	JLabel lblAitKamoku = new JLabel();
	JLabel lblAitHkamoku = new JLabel();
	JLabel lblAitTekiyo = new JLabel();
	JLabel lblAitBumon = new JLabel();
	JLabel lblAitZeikbn = new JLabel();
	JLabel lblNyukn = new JLabel();
	JLabel lblNyuzeikn = new JLabel();
	JLabel lblShukn = new JLabel();
	JLabel lblShuzeikn = new JLabel();
	JLabel lblZankn = new JLabel();
	JLabel lblB15 = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblJiBumon = new JLabel();
	JLabel lblJiHkamoku = new JLabel();
	JLabel lblJiTorihiki = new JLabel();
	JLabel lblAitTorihiki = new JLabel();
	JLabel lblBdummy1 = new JLabel();
	JLabel lblBdummy2 = new JLabel();
	JLabel lblBdummy3 = new JLabel();
	JLabel lblBdummy4 = new JLabel();

	// 繰越金額テキスト
	JLabel lblKurikoshiKingaku = new JLabel();

	/**
	 * This field is not created here, so it must be set before addComponents runs, because
	 * addComponents adds pnlFG to it first.
	 */
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
	/**
	 * The array starts with sixteen null slots. Every slot must hold a button before
	 * addComponents, because its loop adds each element in index order.
	 */
	CAcToggleButton tgbGatsudos[] = new CAcToggleButton[16];
	CAcButton btnTuuki = new CAcButton();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	// 開始終了日付
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	// ヘッダー勘定科目
	CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
	// ヘッダー補助科目
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText(true);
	// ヘッダー取引先
	CAcRefText txtHeaderTorihiki = new CAcRefText();
	// 付箋upボタン
	JButton btnFusenup = new CIMEButton();
	// 付箋downボタン
	JButton btnFusendown = new CIMEButton();
	// "明細"ラベル
	JLabel lblDetail = new JLabel();
	// 検索
	CAcButton tgbKensaku = new CAcButton();
	// 表示
	CAcButton btnHyoji = new CAcButton();
	// 追加
	CAcButton btnTsuika = new CAcButton();
	// 付箋
	CAcButton btnFusen = new CAcButton();

	//スクロールバー
	JScrollBar jScrollBar1 = new JScrollBar();

	//読み込み処理がすべて完了してるかどうか
	protected boolean isReadEnded = false;

	// ================================================================
	// 以下継承先
	// ================================================================

	/**
	 * 帳簿区分
	 */
	protected int getChoboType() {
		// The value this frame reports when a subclass does not override the method.
		return 50;
	}

	// ================================================================
	// ロジック
	// ================================================================
	/**
	 * 配列の処理を画面に反映させる。
	 */
	protected void myArrayListenerShori() {

		// Both callbacks pass the same arguments to JScrollBar.setValues(value, extent, min, max).
		// The value is the grid's current top index, the extent is MaxMeisai visible rows, and the
		// limits are the array's current min and max index. For example, if the top index is 0,
		// MaxMeisai is 10 and the array spans 0 to 199, the bar covers 0 to 199 with a 10-row
		// thumb at 0. If the array holds fewer rows than the extent, the Swing range model trims
		// the extent instead of throwing.
		MyArray.addThreadListener(new IThreadListener() {
            // The percent argument is ignored. Each read only widens the scroll range to the
            // array's current bounds, so rows that have already arrived can be scrolled to.
            public void onRead(int percent) {
            	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }
            // The bounds are set once more before setEndThread receives the closing exception,
            // which may be null. isReadEnded becomes true only after both steps, so any code that
            // checks the flag sees the final scroll range.
            public void onClosed(CAcException ex) {
            	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            	setEndThread(ex);
            	isReadEnded = true;
            }
        });
	}

	/*
	 * コンポーネントを加える
	 */
	protected void addComponents() {
		// pnlFG receives the header, the column labels, the filter panel and then the grid, in
		// that order.
		contentPane.add(pnlFG, null);

		// Header
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(pnlHdGatsudosFGSub, null);

		// The test at index 11 places btnTuuki between the twelfth and thirteenth toggles. The
		// container order is therefore toggles 0 to 11, then btnTuuki, then toggles 12 to 15.
		for (int i = 0; i < tgbGatsudos.length; i++) {
			pnlHdGatsudosFGSub.add(tgbGatsudos[i], null);
			// 12番目の月度ボタンの後に通期ボタン
			if (i == 11) {
				pnlHdGatsudosFGSub.add(btnTuuki, null);
			}
		}
		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(txtHeaderKamoku, null);
		pnlHdFGSub.add(txtHeaderHKamoku, null);
		pnlHdFGSub.add(txtHeaderBumon, null);
		// When this flag is set, the header torihiki field is shown but can neither be edited nor
		// enabled. It can only display a value set elsewhere.
		if (isTorihikiZankanri) {
			pnlHdFGSub.add(txtHeaderTorihiki, null);
			pnlHdFGSub.add(lblHeaderTorihiki, null);

			txtHeaderTorihiki.setAcEditable(false);
			txtHeaderTorihiki.setEnabled(false);
		}
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnHyojiOrder, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblDetail, null);
		pnlHdFGSub.add(tgbKensaku, null);

		pnlHdFGSub.add(lblHeaderDendt, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblHeaderBumon, null);
		pnlHdFGSub.add(lblHeaderKamoku, null);
		pnlHdFGSub.add(lblHeaderHKamoku, null);
		pnlHdFGSub.add(lblH6, null);
		pnlHdFGSub.add(lblState, null);

		// Body
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);

		pnlBdMeisho.add(lblJiTekiyo, null);
		pnlBdMeisho.add(lblJiZeikbn, null);

		pnlBdMeisho.add(lblAitKamoku, null);
		pnlBdMeisho.add(lblAitHkamoku, null);

		pnlBdMeisho.add(lblAitTekiyo, null);
		pnlBdMeisho.add(lblAitBumon, null);
		pnlBdMeisho.add(lblAitZeikbn, null);

		pnlBdMeisho.add(lblNyukn, null);
		pnlBdMeisho.add(lblNyuzeikn, null);
		pnlBdMeisho.add(lblShukn, null);
		pnlBdMeisho.add(lblZankn, null);
		pnlBdMeisho.add(lblShuzeikn, null);
		pnlBdMeisho.add(lblB15, null);
		pnlBdMeisho.add(lblJiBumon, null);
		pnlBdMeisho.add(lblJiHkamoku, null);
		pnlBdMeisho.add(lblJiTorihiki, null);
		pnlBdMeisho.add(lblAitTorihiki, null);
		pnlBdMeisho.add(lblBdummy1, null);
		pnlBdMeisho.add(lblBdummy2, null);
		pnlBdMeisho.add(lblBdummy3, null);
		pnlBdMeisho.add(lblBdummy4, null);

		pnlBdMeisho.add(lblKurikoshiKingaku, null);
		pnlBdMeisho.add(txtKurikoshiKingaku, null);

		// 絞り込み項目
		pnlFG.add(pnlSqueeze,null);

		// Both branches add the same filter fields. They differ only in where txtSquJiTekiyo and
		// txtSquAitTekiyo go. With TekiyoOnly1 the two sit side by side after txtSquAitZeikbn.
		// Otherwise each sits among its own side's fields, after txtSquJiBumon and after
		// txtSquAitBumon.
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			//摘要のみのケース・・・自動仕訳摘要左寄せ
			pnlSqueeze.add(btnSquFusen,null);
			pnlSqueeze.add(txtSquDendt,null);
			pnlSqueeze.add(txtSquDenno,null);
			pnlSqueeze.add(txtSquDummy31,null);
			pnlSqueeze.add(txtSquDummy11,null);
			pnlSqueeze.add(txtSquJiHkamoku,null);
			pnlSqueeze.add(txtSquJiBumon,null);
			pnlSqueeze.add(txtSquJiTorihiki,null);
			pnlSqueeze.add(txtSquJiZeikbn,null);
			pnlSqueeze.add(txtSquAitKamoku,null);
			pnlSqueeze.add(txtSquAitHkamoku,null);
			pnlSqueeze.add(txtSquAitBumon,null);
			pnlSqueeze.add(txtSquAitTorihiki,null);
			pnlSqueeze.add(txtSquAitZeikbn,null);
			pnlSqueeze.add(txtSquJiTekiyo,null);
			pnlSqueeze.add(txtSquAitTekiyo,null);
			pnlSqueeze.add(txtSquDummy12,null);
			pnlSqueeze.add(txtSquDummy13,null);
			pnlSqueeze.add(txtSquNyukn,null);
			pnlSqueeze.add(txtSquNyuzeikn,null);
			pnlSqueeze.add(txtSquShukn,null);
			pnlSqueeze.add(txtSquShuzeikn,null);
		}else{
			//摘要のみでないケース
			pnlSqueeze.add(btnSquFusen,null);
			pnlSqueeze.add(txtSquDendt,null);
			pnlSqueeze.add(txtSquDenno,null);
			pnlSqueeze.add(txtSquDummy31,null);
			pnlSqueeze.add(txtSquDummy11,null);
			pnlSqueeze.add(txtSquJiHkamoku,null);
			pnlSqueeze.add(txtSquJiBumon,null);
			pnlSqueeze.add(txtSquJiTekiyo,null);
			pnlSqueeze.add(txtSquJiTorihiki,null);
			pnlSqueeze.add(txtSquJiZeikbn,null);
			pnlSqueeze.add(txtSquAitKamoku,null);
			pnlSqueeze.add(txtSquAitHkamoku,null);
			pnlSqueeze.add(txtSquAitBumon,null);
			pnlSqueeze.add(txtSquAitTekiyo,null);
			pnlSqueeze.add(txtSquAitTorihiki,null);
			pnlSqueeze.add(txtSquAitZeikbn,null);
			pnlSqueeze.add(txtSquDummy12,null);
			pnlSqueeze.add(txtSquDummy13,null);
			pnlSqueeze.add(txtSquNyukn,null);
			pnlSqueeze.add(txtSquNyuzeikn,null);
			pnlSqueeze.add(txtSquShukn,null);
			pnlSqueeze.add(txtSquShuzeikn,null);
		}

		// The AND and OR radio buttons come after the filter fields in both layouts.
		pnlSqueeze.add(radSqueezeAnd,null);
		pnlSqueeze.add(radSqueezeOr,null);

		pnlFG.add(pnlBdFGSub, null);

		// コンポの配列初期化
		txtdendt[0] = txtDendt;
		btnfusen[0] = btnFusen;
		btndenno[0] = btnDenno;
		txtjicodetekiyo[0] = txtJiCodeTekiyo;
		txtjitekiyo[0] = txtJiTekiyo;
		txtjibumon[0] = txtJiBumon;
		txtjizeikbn[0] = txtJiZeikbn;
		txtjihkamoku[0] = txtJiHkamoku;
		txtjitorihiki[0] = txtJiTorihiki;
		txtaitkamoku[0] = txtAitKamoku;
		txtaithkamoku[0] = txtAitHkamoku;
		txtaitbumon[0] = txtAitBumon;
		txtaittorihiki[0] = txtAitTorihiki;
		txtaitcodetekiyo[0] = txtAitCodeTekiyo;
		txtaittekiyo[0] = txtAitTekiyo;

		txtaitzeikbn[0] = txtAitZeikbn;
		txtnyukn[0] = txtNyukn;
		txtnyuzeikn[0] = txtNyuzeikn;
		txtshukn[0] = txtShukn;
		txtshuzeikn[0] = txtShuzeikn;
		txtzankn[0] = txtZankn;

		txtdummy1[0] = txtDummy1;
		txtdummy2[0] = txtDummy2;
		txtdummy3[0] = txtDummy3;
		txtdummy4[0] = txtDummy4;

		// Menu
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		// Menu
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		// Separators split the Edit menu into clipboard actions, row actions, view and search
		// actions, and the filter action.
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiKensaku);
		menEdit.add(meiKoushin);
		menEdit.add(meiTsuika);
		menEdit.addSeparator();
		menEdit.add(meiSqueeze);

		menIdo.add(meiFusenUp);
		menIdo.add(meiFusenDown);

		menSettei.add(meiDefBumon);
		menSettei.add(menMojiSize);
		menMojiSize.add(meiMojiSizeNormal);
		menMojiSize.add(meiMojiSizeLarge);

		menHelp.add(meiHelp);

		// There are three grid layouts, and they differ only in where the four tekiyo arrays go.
		// With TekiyoOnly1 and IsSuitochoTekiyo, all four come right after the first hook, before
		// the partner account fields. With TekiyoOnly1 alone, they come after the second hook.
		// Without TekiyoOnly1, each side's pair sits inside that side's fields.
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			//摘要のみのケース・・・自動仕訳摘要左寄せ
			if(IsSuitochoTekiyo()){
				pnlBdFGSub.add(btnfusen, null);
				pnlBdFGSub.add(txtdendt, null);
				pnlBdFGSub.add(btndenno, null);
				pnlBdFGSub.add(txtdummy1, null);
				pnlBdFGSub.add(txtdummy2, null);
				pnlBdFGSub.add(txtjihkamoku, null);
				pnlBdFGSub.add(txtjibumon, null);
				pnlBdFGSub.add(txtjitorihiki, null);
				pnlBdFGSub.add(txtjizeikbn, null);

				// The hook is called with true after this side's columns and with false after the
				// partner columns. An override therefore inserts columns at fixed points in every
				// layout.
				customAddCompoMeisai(true);

				pnlBdFGSub.add(txtjicodetekiyo, null);
				pnlBdFGSub.add(txtjitekiyo, null);
				pnlBdFGSub.add(txtaitcodetekiyo, null);
				pnlBdFGSub.add(txtaittekiyo, null);
				pnlBdFGSub.add(txtaitkamoku, null);
				pnlBdFGSub.add(txtaithkamoku, null);
				pnlBdFGSub.add(txtaitbumon, null);
				pnlBdFGSub.add(txtaittorihiki, null);
				pnlBdFGSub.add(txtaitzeikbn, null);

				customAddCompoMeisai(false);

				pnlBdFGSub.add(txtdummy3, null);
				pnlBdFGSub.add(txtdummy4, null);
				pnlBdFGSub.add(txtnyukn, null);
				pnlBdFGSub.add(txtnyuzeikn, null);
				pnlBdFGSub.add(txtshukn, null);
				pnlBdFGSub.add(txtshuzeikn, null);
				pnlBdFGSub.add(txtzankn, null);
				// The scroll bar is added last in every layout, after the balance column.
				pnlBdFGSub.add(jScrollBar1, null);
			}else{
				// In this layout the tekiyo arrays are kept out of the account group. All four are
				// added after the second hook, just before the dummy and amount columns.
				pnlBdFGSub.add(btnfusen, null);
				pnlBdFGSub.add(txtdendt, null);
				pnlBdFGSub.add(btndenno, null);
				pnlBdFGSub.add(txtdummy1, null);
				pnlBdFGSub.add(txtdummy2, null);
				pnlBdFGSub.add(txtjihkamoku, null);
				pnlBdFGSub.add(txtjibumon, null);
				pnlBdFGSub.add(txtjitorihiki, null);
				pnlBdFGSub.add(txtjizeikbn, null);

				customAddCompoMeisai(true);

				pnlBdFGSub.add(txtaitkamoku, null);
				pnlBdFGSub.add(txtaithkamoku, null);
				pnlBdFGSub.add(txtaitbumon, null);
				pnlBdFGSub.add(txtaittorihiki, null);
				pnlBdFGSub.add(txtaitzeikbn, null);

				customAddCompoMeisai(false);

				pnlBdFGSub.add(txtjicodetekiyo, null);
				pnlBdFGSub.add(txtjitekiyo, null);
				pnlBdFGSub.add(txtaitcodetekiyo, null);
				pnlBdFGSub.add(txtaittekiyo, null);
				pnlBdFGSub.add(txtdummy3, null);
				pnlBdFGSub.add(txtdummy4, null);
				pnlBdFGSub.add(txtnyukn, null);
				pnlBdFGSub.add(txtnyuzeikn, null);
				pnlBdFGSub.add(txtshukn, null);
				pnlBdFGSub.add(txtshuzeikn, null);
				pnlBdFGSub.add(txtzankn, null);
				pnlBdFGSub.add(jScrollBar1, null);
			}
		}else{
			// Here each side's code-tekiyo and tekiyo sit next to that side's bumon field. This
			// ordering matches the filter panel when TekiyoOnly1 is off.
			pnlBdFGSub.add(btnfusen, null);
			pnlBdFGSub.add(txtdendt, null);
			pnlBdFGSub.add(btndenno, null);
			pnlBdFGSub.add(txtdummy1, null);
			pnlBdFGSub.add(txtdummy2, null);
			pnlBdFGSub.add(txtjihkamoku, null);
			pnlBdFGSub.add(txtjibumon, null);
			pnlBdFGSub.add(txtjicodetekiyo, null);
			pnlBdFGSub.add(txtjitekiyo, null);
			pnlBdFGSub.add(txtjitorihiki, null);
			pnlBdFGSub.add(txtjizeikbn, null);

			customAddCompoMeisai(true);

			pnlBdFGSub.add(txtaitkamoku, null);
			pnlBdFGSub.add(txtaithkamoku, null);
			pnlBdFGSub.add(txtaitbumon, null);
			pnlBdFGSub.add(txtaitcodetekiyo, null);
			pnlBdFGSub.add(txtaittekiyo, null);
			pnlBdFGSub.add(txtaittorihiki, null);
			pnlBdFGSub.add(txtaitzeikbn, null);

			customAddCompoMeisai(false);

			pnlBdFGSub.add(txtdummy3, null);
			pnlBdFGSub.add(txtdummy4, null);
			pnlBdFGSub.add(txtnyukn, null);
			pnlBdFGSub.add(txtnyuzeikn, null);
			pnlBdFGSub.add(txtshukn, null);
			pnlBdFGSub.add(txtshuzeikn, null);
			pnlBdFGSub.add(txtzankn, null);
			pnlBdFGSub.add(jScrollBar1, null);
		}
	}

	/*
	 * 明細のコンポーネント追加の途中で、継承先が独自のコンポーネントを
	 * 差し込むためのフック。自科目側の後ではtrue、相手科目側の後ではfalseで呼ばれる。
	 */
	protected void customAddCompoMeisai(boolean isMeisho) {

	}
}
