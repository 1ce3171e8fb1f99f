/*
 * Builds and runs a Swing frame where the logged-in operator reviews journal vouchers and picks an
 * approval action for each one. The header date range (btnHyoji) or the search dialog (btnKensaku)
 * builds a CSelInfo that always names the operator as approver. getKensakuDenpyo then reads
 * matching lines into MyArray inside a wait dialog, and dispLine paints up to seven of them into
 * three-tier body rows that the scroll bar pages through. Choosing an action in a row's combo, or
 * using bulk approval, records a pending status through MyArray.ChangeDenpyoStatus. F8 validates
 * vouchers whose status is 4, writes them with MyArray.update and re-reads with the last search.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CInputRestrict;
import AcData.CNikkichoArray;
import AcData.CNikkichoLine;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBumonIgnore;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelShoninsha;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CConnInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.IAcFrame;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * TopIndex, Bodysu, CurrentIndex, NextCompo, IsModified, IsHyoji, ExecMode, InputRestrict,
 * motoDenpyo and the btnF* function buttons are not declared here and come from CSyreLiaFrm2.
 * TopIndex[Bodysu] is the MyArray index shown in screen row 0, and CurrentIndex is the focused
 * screen row, negative while focus is in the header. Most methods below combine the two as
 * CurrentIndex + TopIndex[Bodysu] to reach the array line under the cursor.
 */
public class CDenpyoShoninFrm extends CSyreLiaFrm2{
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry(); //チェッカブルリスト部分のみ
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub(); //EntryのpnlHdlFGの座標調整パネル
	JPanel pnlBdMeisho = new JPanel(); //paintする箇所
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();  //チェッカブルリスト部分のみ
	CFieldGroupSub pnlTlFGSub = new CFieldGroupSub(); //EntryのpnlTlFGの座標調整パネル

	/**
	 * Each element is one CNikkichoLine that points, through DenpyoIndex, at one detail line of a
	 * voucher record (Rec), so a voucher with three lines takes three consecutive indexes. Every
	 * loop here runs from getMinIndex up to, but not including, getMaxIndex.
	 */
	protected CNikkichoArray MyArray; //変数名と型変えないで！！
	/**
	 * Number of body rows on screen. It is also the length of every per-row component array, the
	 * batch size passed to MyArray.read and the scroll bar's visible amount. The arrays are sized
	 * from it at field initialization, and the body panel height in jbInit is 7 × 64 = 448, so
	 * changing it also means changing that height.
	 */
	private int MaxMeisai=7;
	CSelInfo SelInfo = new CSelInfo();
	CFusenDlg FusenDlg1;

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();

	/**
	 * Count returned by the last MyArray.read. It is written inside the wait dialog and tested
	 * afterwards; zero or less makes getKensakuDenpyo show the no-hit message and blank all rows.
	 */
	int cntRead=0;
	/**
	 * Set once MyArray.initializeDenpyo has run. The first search and dispose both test it, so
	 * initialization happens at most once per frame, whichever of the two comes first.
	 */
	private boolean InitFlg = false;
	/**
	 * When true and partner-balance management is on, jbInit gives both partner fields the
	 * CBzTorihikisakiRec 'other' ID as their manual code.
	 */
	private boolean IsSonotaManualTaio = true;
	/**
	 * Passed to the CKensakuDlg constructor and cleared as soon as the first dialog has been
	 * built.
	 */
	private boolean isDlgFirstCall = true; // 検索ダイアログ生成初回か

	//座標情報
	//区切り線サイズ
	private static final int SEPARATOR = 0x01;
	//FormSize
	private static final int FORM_WIDTH = 800;
	private static final int FORM_HIGHT = 600;
	//RightBodyWidth
	private static final int FIELD_GROUP_SUB_WIDTH = 792;
	//パネル表示位置
	private static final int PANEL_OBJECT_LEFT = 1;
	//ヘッダ行表示位置
	private static final int TABLE_HEAD_TOP = 0;
	private static final int TABLE_HEAD_LEFT = 0;
	private static final int TABLE_HEAD_ROW_HIGHT = 20;
	//ボディ行表示位置
	private static final int TABLE_BODY_TOP = 1;
	private static final int TABLE_BODY_LEFT = 0;
	private static final int TABLE_BODY_ROW_HIGHT = 21;
	//テーブルセル幅
	private static final int TABLE_CELL_WIDTH1 = 30;
	private static final int TABLE_CELL_WIDTH2 = 68;
	private static final int TABLE_CELL_WIDTH3 = 101;
	private static final int TABLE_CELL_WIDTH4 = 99;
	private static final int TABLE_CELL_WIDTH5 = 113;
	//ボタンサイズ
	private static final int BUTTON_HIGHT = 35;
	private static final int BUTTON_WIDTH = 73;
	//スクロールバー幅
	private static final int SCROLLBAR_WIDTH = 16;
	//日付テキスト幅
	private static final int HEADER_TEXT_WIDTH = 80;
	//ヘッダラベル高さ
	private static final int HEADER_LABEL_HIGHT = 20;
	//ヘッダーり行ボタン表示位置
	private static final int HEADER_BUTTON_TOP = 10;
	//テール
	private static final int TAILE_OBJECT_TOP = 8;

		//メニューバー
		JMenuBar jMenuBar1 = new JMenuBar();
		JMenu menFile = new JMenu();
		JMenuItem meiToroku = new JMenuItem();
		JMenuItem meiPrint = new JMenuItem();
		JMenuItem meiClose = new JMenuItem();
		JMenu menEdit = new JMenu();
		JMenuItem meiCopy = new JMenuItem();
		JMenuItem meiTrim = new JMenuItem();
		JMenuItem meiPaste = new JMenuItem();
		JMenuItem meiFusen = new JMenuItem();
		JMenu menIdo = new JMenu();
		JMenuItem meiMidasi = new JMenuItem();
		JMenuItem meiFusenup = new JMenuItem();
		JMenuItem meiFusendown = new JMenuItem();
		JMenuItem meiMotoden = new JMenuItem();
		JMenu menHelp = new JMenu();
		JMenuItem meiHelp = new JMenuItem();

		//HeaderPanel
		JLabel lblHeaderDendt = new JLabel();
		JLabel lblKara = new JLabel();
		CAcButton btnHyoji = new CAcButton();
		CAcButton btnKensaku = new CAcButton();
		JButton btnAllShonin = new CAcButton();
		JButton btnFusenup = new CIMEButton();
		JButton btnFusendown = new CIMEButton();
		CAcText txtSttdendt = new CAcText();
		CAcText txtEnddendt = new CAcText();

		//BodyHeaderPanel
		JLabel lblFusen = new JLabel();
		JLabel lblDendt = new JLabel();;
		JLabel lblDenno = new JLabel();;
		JLabel lblGroup = new JLabel();;
		JLabel lblShoninAct = new JLabel();;
		JLabel lblStatus = new JLabel();;
		
		JLabel lblKariKamoku = new JLabel();
		JLabel lblKariHojokamoku = new JLabel();
		JLabel lblKariZeikbn = new JLabel();
		JLabel lblKariBumon = new JLabel();
		JLabel lblKariTekiyo = new JLabel();
		JLabel lblKariKn = new JLabel();
		JLabel lblKariZeiKn = new JLabel();
		JLabel lblKariBzTorihiki = new JLabel();
		JLabel lblKariDummy1 = new JLabel();

		JLabel lblKashiZeiKn = new JLabel();
		JLabel lblKashiTekiyo = new JLabel();
		JLabel lblKashiKn = new JLabel();
		JLabel lblKashiBumon = new JLabel();
		JLabel lblKashiZeikbn = new JLabel();
		JLabel lblKashiHojokamoku= new JLabel();
		JLabel lblKashiKamoku = new JLabel();
		JLabel lblKashiBzTorihiki = new JLabel();
		JLabel lblKashiDummy1 = new JLabel();
		
		CAcRefText txtDendt = new CAcRefText();
		/**
		 * Per-row component arrays: slot i is the component drawn in screen row i. jbInit stores
		 * the template field declared just above into slot 0, and every display method indexes the
		 * arrays by screen row (0 to MaxMeisai - 1), never by MyArray index.
		 */
		CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

		CAcButton btnDenno = new CAcButton();
		CAcButton[] btndenno = new CAcButton[MaxMeisai];

		CAcRefText txtGroup = new CAcRefText();
		CAcRefText[] txtgroup = new CAcRefText[MaxMeisai];

		CAcRefText txtStatus = new CAcRefText();
		CAcRefText[] txtstatus = new CAcRefText[MaxMeisai];

		//サンプルデータ
		String[] shoninActList0 = { //CAcComboを初期表示　サンプル
		"" };

		CAcCombo cmbShoninAct = new CAcCombo();
		CAcCombo[] cmbshoninact = new CAcCombo[MaxMeisai];

		CAcRefText txtDummy = new CAcRefText();
		CAcRefText[] txtdummy = new CAcRefText[MaxMeisai];

		CAcRefText txtkariKamoku = new CAcRefText();
		CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];

		CAcRefText txtkariHkamoku = new CAcRefText();
		CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];

		CAcTekiyoText txtkariTekiyo = new CAcTekiyoText();
		CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];

		CAcKingakuText txtkariKn = new CAcKingakuText();
		CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];

		CAcKingakuText txtkariZeikn = new CAcKingakuText();
		CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];

		CAcRefText txtkariBumon = new CAcRefText();
		CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];

		CAcRefText txtkariZeikbn = new CAcRefText();
		CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];

		CAcRefText txtkariBzTorihiki = new CAcRefText();
		CAcRefText[] txtkaribztorihiki = new CAcRefText[MaxMeisai];

		CAcKingakuText txtkariDummy1 = new CAcKingakuText();
		CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];

		CAcRefText txtkashiKamoku = new CAcRefText();
		CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];

		CAcRefText txtkashiHkamoku = new CAcRefText();
		CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];

		CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText();
		CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];

		CAcKingakuText txtkashiKn = new CAcKingakuText();
		CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];

		CAcKingakuText txtkashiZeikn = new CAcKingakuText();
		CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];

		CAcRefText txtkashiBumon = new CAcRefText();
		CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];

		CAcRefText txtkashiZeikbn = new CAcRefText();
		CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];

		CAcRefText txtkashiBzTorihiki = new CAcRefText();
		CAcRefText[] txtkashibztorihiki = new CAcRefText[MaxMeisai];

		CAcRefText txtkashiDummy1 = new CAcRefText();
		CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

		CAcButton btnFusen = new CAcButton();
		CAcButton[] btnfusen = new CAcButton[MaxMeisai];

		JScrollBar bodyScrollBar = new JScrollBar();

		//合計パネル
		JLabel lblKariSumkn = new JLabel("借方合計");
		JLabel lblKashiSumkn = new JLabel("貸方合計");
		CAcKingakuText txtkariSumkn = new CAcKingakuText();
		CAcKingakuText txtkashiSumkn = new CAcKingakuText();

		//部門条件の種別
		private static final byte BUMON_INP = 1;
		private static final byte BUMON_SUM = 2;
		/**
		 * Month-period list built at the end of jbInit, from NendoInfo.MeisaiKaishi to the end of
		 * NyuryokuKano. getGatsudoRefRec looks up a closing voucher's date in it so that dispLine
		 * can show the period name instead of the date.
		 */
		private CRefArray GatsudoArrayAll = null;
		//共通処理のためのメンバ変数追加
		CSelInfo kensaku_selInfo = null;
		/**
		 * Event of the last search. btnF8 passes it back to getKensakuDenpyo so that the re-read
		 * sends focus to the same button; it stays null until a search has run.
		 */
		SyreLiaEvent searchEventBackup = null;
		JFrame myFrame = this;
		private static final int FINALERRNO_HISSU = 1;
		private static final int FINALERRNO_YUKOKIKAN = 2;
		private static final int FINALERRNO_SEIZOGENKA = 3;
		private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
		private static final int FINALERRNO_DELETED = 5;


		//契約部分財務の場合は部門条件を無視する
		private boolean isBumonIgnoreCase() {
			// The instanceof test holds for every instance of this class, subclasses included, so
			// the result depends only on whether the connection's ConnKgZaimuType is
			// contract-partial financial. When it is true, the constructor and the search dialog
			// get a fresh CInputRestrict, and every search adds CSelBumonIgnore(1).
			boolean isBumonIgnoreCase = false;

			if(CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType) && this instanceof CDenpyoShoninFrm){
				isBumonIgnoreCase = true;
			}
			return isBumonIgnoreCase;
		}

	/**
	 * 構築子。
	 */
	public CDenpyoShoninFrm() throws CAcInstanceException{
		if(isBumonIgnoreCase()){
			this.InputRestrict= new CInputRestrict();
		}

		InitFlg = false;
		try {
			MyArray = new CNikkichoArray(COperationInfo.getPgID(this));
			// The read listener is registered before jbInit, so even the first background read
			// updates the scroll bar, the totals and the buttons.
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK); //ウィンドウイベントを受け取る
			jbInit();
			pnlFG.setup();
		} catch(CAcException e) {
			// A CAcException from array creation or layout is rethrown as CAcInstanceException so
			// that the caller can refuse to open the frame. Any other exception is only printed,
			// and the constructor still goes on to set IsMyArray.
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
		// With IsMyArray set, finalize and dispose will call MyArray.terminateDenpyo. dispose
		// clears the flag again, so termination happens once.
		IsMyArray = true;
	}

	/**
	 * Lays out four stacked panels inside pnlFG: the header with the date range and buttons at y
	 * 32 (height 55), the column captions at 87 (height 58), the seven record rows at 145 (height
	 * 448) and the totals at 593 (height 38). It then wires the menus and puts the frame into
	 * approval mode. Each y value is derived from the previous panel's getY() + getHeight(), so
	 * resizing one panel moves the panels below it.
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel)getContentPane();
		contentPane.setBackground(CAcConstantDenpyo.COLOR_BG_PANEL);
		contentPane.setLayout(null);

		//FormSize
		this.setSize(new Dimension(FORM_WIDTH + extendstoW1024, FORM_HIGHT + extendstoH768));
		this.setTitle("伝票承認"); //タイトル
		this.setJMenuBar(jMenuBar1); //メニューバー追加
		jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL); //メニュー背景

		//CFieldGroupEntry pnlFG setting
		pnlFG.setBounds(new Rectangle(0, 0, getWidth() - 4 + extendstoW1024, getHeight() - 42 + extendstoH768)); //セット位置とサイズ
		pnlFG.setLayout(null);
		// Each record row is 64 pixels: three 21-pixel tiers starting at y 1, 22 and 43, which end
		// at 64. Seven rows give the 448-pixel height of pnlBdFGSub.
		pnlFG.setBodyInterval(64);
		pnlFG.setOpaque(false);

		//EntryのpnlHdlFGの座標調整パネル
		pnlHdFGSub.setBounds(new Rectangle(PANEL_OBJECT_LEFT, 32, FIELD_GROUP_SUB_WIDTH + extendstoW1024, 55));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);
		
		//pnlBdMeiSho, The display target section
		int startX = PANEL_OBJECT_LEFT;
		int startY = pnlHdFGSub.getY() + pnlHdFGSub.getHeight();
		int rowWidthCell = 996;
		int height = 58;
		pnlBdMeisho.setBounds(new Rectangle(startX, startY, rowWidthCell, height));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);

		//pnlBdFGSub, チェッカブルリスト部分のみ
		startX = PANEL_OBJECT_LEFT;
		startY = pnlBdMeisho.getY() + pnlBdMeisho.getHeight();
		// 996 + 16 - 1 = 1011, wide enough to hold the 16-pixel scroll bar placed at x 996 to the
		// right of the 996-pixel row.
		rowWidthCell = 996 + SCROLLBAR_WIDTH - 1;
		height = 448;
		pnlBdFGSub.setBounds(new Rectangle(startX, startY, rowWidthCell, height));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

		//EntryのpnlTlFGの座標調整パネル
		startX = PANEL_OBJECT_LEFT;
		startY = pnlBdFGSub.getY() + pnlBdFGSub.getHeight();
		rowWidthCell = FIELD_GROUP_SUB_WIDTH + extendstoW1024;
		height = 38;
		pnlTlFGSub.setOpaque(false);
		pnlTlFGSub.setBounds(new Rectangle(startX, startY, rowWidthCell, height));
		pnlTlFGSub.setLayout(null);
		
		//HeaderPanel
		//日付範囲
		lblHeaderDendt.setText("日付範囲");
		lblHeaderDendt.setBounds(new Rectangle(22, 5, 178, HEADER_LABEL_HIGHT));
		lblHeaderDendt.setOpaque(false);
		lblHeaderDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);
		//開始日
		txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
		txtSttdendt.setBounds(new Rectangle(lblHeaderDendt.getX() , lblHeaderDendt.getY() + lblHeaderDendt.getHeight(),  HEADER_TEXT_WIDTH, 20));
		txtSttdendt.setMargin(CAcConstant.MARGIN_ZERO);
		txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
		txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
		//前の日付と後ろの日付の間のマークラベル
		lblKara.setText("～");
		lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		lblKara.setBounds(new Rectangle(txtSttdendt.getX() + txtSttdendt.getWidth()  , txtSttdendt.getY(),  18, HEADER_LABEL_HIGHT));
		lblKara.setOpaque(false);
		lblKara.setFont(CAcConstant.FONT_MIDDLE);
		//終了日
		txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
		txtEnddendt.setBounds(new Rectangle(lblKara.getX() + lblKara.getWidth()  , lblKara.getY(),  HEADER_TEXT_WIDTH, HEADER_LABEL_HIGHT));
		txtEnddendt.setMargin(CAcConstant.MARGIN_ZERO);
		txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
		txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
		//ボタン
		btnHyoji.setText("表示");
		// The header buttons use fixed x values (221, 400, 840). btnKensaku and btnFusendown
		// follow directly after btnHyoji and btnFusenup, at x 294 and 913.
		btnHyoji.setBounds(new Rectangle(
				221
				,  HEADER_BUTTON_TOP, BUTTON_WIDTH, BUTTON_HIGHT));
		btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
		btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
		btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
		//ボタン
		btnKensaku.setText("検索条件");
		btnKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(),  BUTTON_WIDTH, BUTTON_HIGHT));
		btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
		btnKensaku.setFont(CAcConstant.FONT_MIDDLE);
		//ボタン
		btnAllShonin.setText("一括承認");

		btnAllShonin.setBounds(new Rectangle(
				400 
				,  btnKensaku.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnAllShonin.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnAllShonin.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnAllShonin.setBorder(CAcConstant.BORDER_GRAY);
		btnAllShonin.setMargin(CAcConstant.MARGIN_ZERO);
		btnAllShonin.setFont(CAcConstant.FONT_MIDDLE);
		//ボタン
		btnFusenup.setText("付箋▲");

		btnFusenup.setBounds(new Rectangle(840
		, btnAllShonin.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
		btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
		btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
		btnFusenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnFusenup_actionPerformed(event);
			}
		});

		//ボタン
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(
				btnFusenup.getX() + btnFusenup.getWidth() , btnFusenup.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
		btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
		btnFusendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnFusendown_actionPerformed(event);
			}
		});

		//BodyHeaderPanel
		//付箋
		lblFusen.setText("付箋");
		// The sticky-note caption is 20 + 20 + 18 = 58 pixels tall, so it fills all three caption
		// tiers and matches the pnlBdMeisho height.
		lblFusen.setBounds(new Rectangle(
				0,
				0,
				TABLE_CELL_WIDTH1,
				20 + HEADER_LABEL_HIGHT + 18));
		lblFusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblFusen.setBorder(CAcConstant.BORDER_GRAY);
		lblFusen.setOpaque(true);
		lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
		lblFusen.setFont(CAcConstant.FONT_MIDDLE);
		//日付
		lblDendt.setText("日付");
		lblDendt.setBounds(new Rectangle(lblFusen.getX() + lblFusen.getWidth() , lblFusen.getY(), TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblDendt.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setFont(CAcConstant.FONT_MIDDLE);
		//伝票番号
		lblDenno.setText("伝票番号");
		lblDenno.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() , lblDendt.getY(), TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblDenno.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenno.setFont(CAcConstant.FONT_MIDDLE);
		//グループ
		lblGroup.setText("承認グループ");
		// Caption tiers overlap by one pixel (getY() + getHeight() - 1), so they sit at y 0, 19
		// and 38 and their borders merge into a single line.
		lblGroup.setBounds(new Rectangle(lblFusen.getX() + lblFusen.getWidth() , lblDendt.getY() + lblDendt.getHeight() - 1,TABLE_CELL_WIDTH3 + 35, HEADER_LABEL_HIGHT));
		lblGroup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblGroup.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblGroup.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblGroup.setOpaque(true);
		lblGroup.setHorizontalAlignment(SwingConstants.CENTER);
		lblGroup.setFont(CAcConstant.FONT_MIDDLE);
		//状態
		lblStatus.setText("ｽﾃｰﾀｽ");
		lblStatus.setBounds(new Rectangle(lblFusen.getX() + lblFusen.getWidth() , lblGroup.getY() + lblGroup.getHeight() - 1,TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblStatus.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblStatus.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblStatus.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblStatus.setOpaque(true);
		lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblStatus.setFont(CAcConstant.FONT_MIDDLE);
		//処理選択
		lblShoninAct.setText("処理選択");
		lblShoninAct.setBounds(new Rectangle(lblStatus.getX() + lblStatus.getWidth() , lblGroup.getY() + lblGroup.getHeight() - 1, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblShoninAct.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblShoninAct.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblShoninAct.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblShoninAct.setOpaque(true);
		lblShoninAct.setHorizontalAlignment(SwingConstants.CENTER);
		lblShoninAct.setFont(CAcConstant.FONT_MIDDLE);
		//借方科目
		lblKariKamoku.setText("借方科目");
		// The +1 leaves a one-pixel gap between the left block and the debit block (ending at 166,
		// restarting at 167). The credit block uses the same gap at 581 to 582.
		lblKariKamoku.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth() + 1 , 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
		//借方補助科目
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth() , 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
		//借方部門
		lblKariBumon.setText("部門");
		lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth() , 0, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
		//借方ダミー（金額サイズ）
		lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth() , 0, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariDummy1.setOpaque(true);
		lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariDummy1.setFont(CAcConstant.FONT_NUM);
		//借方摘要
		lblKariTekiyo.setText("借方摘要");
		// The summary caption is 101 × 2 + 99 = 301 pixels, the width of the account, sub-account
		// and department columns above it, so the amount caption that follows lines up under the
		// dummy column at 468.
		lblKariTekiyo.setBounds(new Rectangle(lblGroup.getX() + lblGroup.getWidth() + 1 , lblKariKamoku.getY() + lblKariKamoku.getHeight() - 1, TABLE_CELL_WIDTH3  * 2 + TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		//借方金額
		lblKariKn.setText("借方金額");
		lblKariKn.setBounds(new Rectangle(
				lblKariTekiyo.getX() + lblKariTekiyo.getWidth() , lblKariDummy1.getY() + lblKariDummy1.getHeight() - 1,  TABLE_CELL_WIDTH5 , HEADER_LABEL_HIGHT));
		lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKn.setFont(CAcConstant.FONT_MIDDLE);
		//借方取引先
		lblKariBzTorihiki.setText("取引先");
		// The partner caption starts after the action caption (98 + 68 + 1 = 167) and is 202
		// pixels wide, ending at 369 where the tax-class column begins, under the department
		// column.
		lblKariBzTorihiki.setBounds(new Rectangle(
				lblShoninAct.getX() + lblShoninAct.getWidth() + 1 , lblKariTekiyo.getY() + lblKariTekiyo.getHeight() - 1, 202, HEADER_LABEL_HIGHT));
		lblKariBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariBzTorihiki.setOpaque(true);
		lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		//借方税区分
		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setBounds(new Rectangle(lblKariBzTorihiki.getX() + lblKariBzTorihiki.getWidth() , 
				lblKariTekiyo.getY() + lblKariTekiyo.getHeight() - 1, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		//借方消費税
		lblKariZeiKn.setText("消費税");
		lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() + lblKariZeikbn.getWidth() , lblKariKn.getY() + lblKariKn.getHeight() - 1,TABLE_CELL_WIDTH5 , HEADER_LABEL_HIGHT));
		lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);
		//貸方科目
		lblKashiKamoku.setText("貸方科目");
		lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1 , 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		//貸方補助科目
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth() , 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
		//貸方部門
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth() , 0, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
		//貸方ダミー（金額サイズ）
		lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth() , 0, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiDummy1.setOpaque(true);
		lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
		//貸方摘要
		lblKashiTekiyo.setText("貸方摘要");
		lblKashiTekiyo.setBounds(new Rectangle(lblKariKn.getX() + lblKariKn.getWidth() + 1 , lblKashiKamoku.getY() + lblKashiKamoku.getHeight() - 1, TABLE_CELL_WIDTH3  * 2 + TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		//貸方金額
		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(
				lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth() , lblKashiDummy1.getY() + lblKashiDummy1.getHeight() - 1,  TABLE_CELL_WIDTH5 , HEADER_LABEL_HIGHT));
		lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiKn.setOpaque(true);
		lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);
		//貸方取引先
		lblKashiBzTorihiki.setText("取引先");
		lblKashiBzTorihiki.setBounds(new Rectangle(
				lblKariZeiKn.getX() + lblKariZeiKn.getWidth() + 1 , lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight() - 1, 202, HEADER_LABEL_HIGHT));
		lblKashiBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiBzTorihiki.setOpaque(true);
		lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		//貸方税区分
		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(
				lblKashiBzTorihiki.getX() + lblKashiBzTorihiki.getWidth() , lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight() - 1, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		//貸方消費税
		lblKashiZeiKn.setText("消費税");
		lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth() , lblKashiKn.getY() + lblKashiKn.getHeight() - 1, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);
		
		//付箋
		btnFusen.setBounds(new Rectangle(0, 1, TABLE_CELL_WIDTH1, 63));
		btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
		btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);
		
		
		//Bodyテーブルセット
		//日付
		txtDendt.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth() , 1, TABLE_CELL_WIDTH2, 21));
		txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDendt.setFont(CAcConstant.FONT_MIDDLE);
		txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
		//伝票番号
		btnDenno.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth() , 1, TABLE_CELL_WIDTH2, 21));
		btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		btnDenno.setBackground(CAcConstant.COLOR_BG_BLANK);
		btnDenno.setFont(CAcConstant.FONT_NUM);
		btnDenno.setMargin(CAcConstant.MARGIN_NUM);

		//承認グループ
		txtGroup.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth() , txtDendt.getY() + txtDendt.getHeight(), TABLE_CELL_WIDTH3 + 35, 21));
		txtGroup.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtGroup.setFont(CAcConstant.FONT_MIDDLE);
		txtGroup.setMargin(CAcConstant.MARGIN_ZERO);
		txtGroup.setHorizontalAlignment(SwingConstants.CENTER);
		//ステータス
		txtStatus.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth() , txtGroup.getY() + txtGroup.getHeight(), TABLE_CELL_WIDTH2, 21));
		txtStatus.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtStatus.setFont(CAcConstant.FONT_MIDDLE);
		txtStatus.setMargin(CAcConstant.MARGIN_ZERO);
		txtStatus.setHorizontalAlignment(SwingConstants.CENTER);

		//コンボボックス
		cmbShoninAct.setBounds(new Rectangle(
				txtStatus.getX() + txtStatus.getWidth() , txtGroup.getY() + txtGroup.getHeight(), TABLE_CELL_WIDTH2, 21));
		cmbShoninAct.setFont(CAcConstant.FONT_CHAR_BOLD);
		cmbShoninAct.setModel(new DefaultComboBoxModel<>(shoninActList0));
		cmbShoninAct.setMaximumRowCount(shoninActList0.length);

		//ダミーコンボインテキスト（コンボと同じ位置）
		txtDummy.setBounds(new Rectangle(
				txtStatus.getX() + txtStatus.getWidth() , txtGroup.getY() + txtGroup.getHeight(), TABLE_CELL_WIDTH2, 21));
		txtDummy.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDummy.setFont(CAcConstant.FONT_MIDDLE);
		txtDummy.setMargin(CAcConstant.MARGIN_ZERO);

		//借方科目
		txtkariKamoku.setBounds(new Rectangle(btnDenno.getX() + btnDenno.getWidth() + 1 , 1, TABLE_CELL_WIDTH3, 21));
		txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		//借方補助科目
		txtkariHkamoku.setBounds(new Rectangle(
				txtkariKamoku.getX() + txtkariKamoku.getWidth() , 1, TABLE_CELL_WIDTH3, 21));
		txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
		//借方部門
		txtkariBumon.setBounds(new Rectangle(txtkariHkamoku.getX() + txtkariHkamoku.getWidth() , 1, TABLE_CELL_WIDTH4, 21));
		txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
		txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
		//借方ダミー（金額サイズ）
		txtkariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariDummy1.setBounds(new Rectangle(txtkariBumon.getX() + txtkariBumon.getWidth(), 1, TABLE_CELL_WIDTH5, 21));
		txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
		txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);
		//借方摘要
		txtkariTekiyo.setBounds(new Rectangle(txtGroup.getX() + txtGroup.getWidth() + 1 , txtkariKamoku.getY() + txtkariKamoku.getHeight(), TABLE_CELL_WIDTH3  * 2 + TABLE_CELL_WIDTH4, 21));
		txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
		//借方金額
		txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariKn.setBounds(new Rectangle(
				txtkariTekiyo.getX() + txtkariTekiyo.getWidth() , txtkariDummy1.getY() + txtkariDummy1.getHeight(), TABLE_CELL_WIDTH5, 21));
		txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
		//借方取引先
		txtkariBzTorihiki.setBounds(new Rectangle(
				cmbShoninAct.getX() + cmbShoninAct.getWidth() + 1 , txtkariTekiyo.getY() + txtkariTekiyo.getHeight(),  202, 21));
		// Runs after setBounds, and only if isTorihikiZanKanri() answers true at construction
		// time. A later change of that setting does not update the field.
		if(IsSonotaManualTaio && isTorihikiZanKanri()){
			txtkariBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		txtkariBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
		//借方税区分
		txtkariZeikbn.setBounds(new Rectangle(txtkariBzTorihiki.getX() + txtkariBzTorihiki.getWidth() , 
				txtkariTekiyo.getY() + txtkariTekiyo.getHeight(), TABLE_CELL_WIDTH4, 21));
		txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
		//借方消費税
		txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() + txtkariZeikbn.getWidth() , txtkariKn.getY() + txtkariKn.getHeight(),TABLE_CELL_WIDTH5 , 21));
		txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);

		//貸方科目
		txtkashiKamoku.setBounds(new Rectangle(txtkariDummy1.getX() + txtkariDummy1.getWidth() + 1 , 1, TABLE_CELL_WIDTH3, 21));
		txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方補助科目
		txtkashiHkamoku.setBounds(new Rectangle(
				txtkashiKamoku.getX() + txtkashiKamoku.getWidth() , 1, TABLE_CELL_WIDTH3, 21));
		txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方部門
		txtkashiBumon.setBounds(new Rectangle(txtkashiHkamoku.getX() + txtkashiHkamoku.getWidth() , 1, TABLE_CELL_WIDTH4, 21));
		txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方ダミー（金額サイズ）
		txtkashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiDummy1.setBounds(new Rectangle(txtkashiBumon.getX() + txtkashiBumon.getWidth(), 1, TABLE_CELL_WIDTH5, 21));
		txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方摘要
		txtkashiTekiyo.setBounds(new Rectangle(txtkariKn.getX() + txtkariKn.getWidth() + 1 , txtkashiKamoku.getY() + txtkashiKamoku.getHeight(), TABLE_CELL_WIDTH3  * 2 + TABLE_CELL_WIDTH4, 21));
		txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方金額
		txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiKn.setBounds(new Rectangle(
				txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth() , txtkashiDummy1.getY() + txtkashiDummy1.getHeight(),  TABLE_CELL_WIDTH5 , 21));
		txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方取引先
		txtkashiBzTorihiki.setBounds(new Rectangle(
				txtkariZeikn.getX() + txtkariZeikn.getWidth() + 1 , txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(),  202, 21));
		if(IsSonotaManualTaio && isTorihikiZanKanri()){
			txtkashiBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方税区分
		txtkashiZeikbn.setBounds(new Rectangle(txtkashiBzTorihiki.getX() + txtkashiBzTorihiki.getWidth() , 
				txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(), TABLE_CELL_WIDTH4, 21));
		txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
		//貸方消費税
		txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth() , txtkashiKn.getY() + txtkashiKn.getHeight(), TABLE_CELL_WIDTH5, 21));
		txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);

		//スクロールバー
		bodyScrollBar.setBounds(new Rectangle(996, 0, 16, pnlBdFGSub.getHeight() + 1));
		bodyScrollBar.setActionMap(null);
		//スクロールバーのパラメタ
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent event) {
				bodyScrollBar_adjustmentValueChanged(event);
			}
		});

		//金額合計ラベル
		lblKariSumkn.setBounds(new Rectangle(369, 8, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);
		lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		//金額合計テキスト
		int startKariSum = 468;
		txtkariSumkn.setEditable(false);
		txtkariSumkn.setBounds(new Rectangle(startKariSum, 8, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
		txtkariSumkn.setBackground(CAcConstant.COLOR_BG_BLANK);
		txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
		//貸方合計ラベル
		lblKashiSumkn.setBounds(new Rectangle(784, 8, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
		lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		//貸方合計テキスト
		int startKashiSum = 883;
		txtkashiSumkn.setEditable(false);
		txtkashiSumkn.setBounds(new Rectangle(startKashiSum, 8, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
		txtkashiSumkn.setBackground(CAcConstant.COLOR_BG_BLANK);
		txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);

		//メニューバー
		menFile.setMnemonic('F');
		menFile.setText("ファイル (F)");
		menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setFont(CAcConstant.FONT_MIDDLE);
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録 (S)");
		meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiToroku.setFont(CAcConstant.FONT_MIDDLE);
		// Ctrl+S, Ctrl+P, Ctrl+C, Ctrl+X and Ctrl+V are bound to register, print, copy, cut and
		// paste. The menu items only forward to the same handlers as the function buttons.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiToroku_actionPerformed(event);
			}
		});
		meiPrint.setMnemonic('P');
		meiPrint.setText("印刷 (P)");
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK, false));
		meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPrint.setFont(CAcConstant.FONT_MIDDLE);
		meiPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiPrint_actionPerformed(event);
			}
		});
		meiClose.setMnemonic('X');
		meiClose.setText("終了 (X)");
		meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiClose_actionPerformed(event);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集 (E)");
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー (C)");
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiCopy_actionPerformed(event);
			}
		});
		meiTrim.setText("切り取り (T)");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTrim.setFont(CAcConstant.FONT_MIDDLE);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiTrim_actionPerformed(event);
			}
		});
		meiPaste.setText("貼り付け (P)");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPaste.setFont(CAcConstant.FONT_MIDDLE);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiPaste_actionPerformed(event);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋 (F)");
		meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiFusen.setFont(CAcConstant.FONT_MIDDLE);
		meiFusen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiFusen_actionPerformed(event);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動 (I)");
		menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
		menIdo.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ (M)");
		meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiMidasi_actionPerformed(event);
			}
		});
		meiFusenup.setText("付箋移動 ▲");
		meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
		meiFusenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiFusenup_actionPerformed(event);
			}
		});
		meiFusendown.setText("付箋移動 ▼");
		meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
		meiFusendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiFusendown_actionPerformed(event);
			}
		});
		meiMotoden.setMnemonic('D');
		meiMotoden.setText("元伝票 (D)");
		meiMotoden.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMotoden.setFont(CAcConstant.FONT_MIDDLE);
		meiMotoden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiMotoden_actionPerformed(event);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ (H)");
		menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		menHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ (H)");
		meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				meiHelp_actionPerformed(event);
			}
		});

		//オブジェクト配列の設定
		btnfusen[0] =btnFusen;
		txtdendt[0] = txtDendt;
		btndenno[0] = btnDenno;

		txtkarikamoku[0] = txtkariKamoku;
		txtkarihkamoku[0] = txtkariHkamoku;
		txtkaritekiyo[0] = txtkariTekiyo;
		txtkaribumon[0] = txtkariBumon;
		txtkarizeikbn[0] = txtkariZeikbn;
		txtkarikn[0] = txtkariKn;
		txtkarizeikn[0] = txtkariZeikn;

		txtkashikamoku[0] = txtkashiKamoku;
		txtkashihkamoku[0] = txtkashiHkamoku;
		txtkashitekiyo[0] = txtkashiTekiyo;
		txtkashibumon[0] = txtkashiBumon;
		txtkashizeikbn[0] = txtkashiZeikbn;
		txtkashikn[0] = txtkashiKn;
		txtkashizeikn[0] = txtkashiZeikn;

		txtgroup[0] = txtGroup;
		txtstatus[0] = txtStatus;

		cmbshoninact[0] = cmbShoninAct;
		txtdummy[0] = txtDummy;

		txtkaridummy1[0] = txtkariDummy1;
		txtkaribztorihiki[0] = txtkariBzTorihiki;

		txtkashidummy1[0] = txtkashiDummy1;
		txtkashibztorihiki[0] = txtkashiBzTorihiki;

		btnFusen.setAcEditable(false);

		//配置
		contentPane.add(pnlFG, null);
		//headerPanel
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTlFGSub, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(btnAllShonin, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblHeaderDendt, null);
		//bodyHeadPanel
		pnlBdMeisho.add(lblFusen, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);
		pnlBdMeisho.add(lblGroup, null);
		pnlBdMeisho.add(lblStatus, null);
		pnlBdMeisho.add(lblShoninAct, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariHojokamoku, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKariDummy1, null);
		pnlBdMeisho.add(lblKariTekiyo, null);
		pnlBdMeisho.add(lblKariKn, null);
		pnlBdMeisho.add(lblKariBzTorihiki, null);
		pnlBdMeisho.add(lblKariZeikbn, null);
		pnlBdMeisho.add(lblKariZeiKn, null);
		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojokamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblKashiDummy1, null);
		pnlBdMeisho.add(lblKashiTekiyo, null);
		pnlBdMeisho.add(lblKashiKn, null);
		pnlBdMeisho.add(lblKashiBzTorihiki, null);
		pnlBdMeisho.add(lblKashiZeikbn, null);
		pnlBdMeisho.add(lblKashiZeiKn, null);
		//bodyPanel
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtdendt, null);
		pnlBdFGSub.add(btndenno, null);
		pnlBdFGSub.add(txtgroup, null);
		pnlBdFGSub.add(txtstatus, null);
		pnlBdFGSub.add(cmbshoninact, null);
		pnlBdFGSub.add(txtdummy, null);
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaridummy1, null);
		pnlBdFGSub.add(txtkaritekiyo, null);
		pnlBdFGSub.add(txtkarikn, null);
		pnlBdFGSub.add(txtkaribztorihiki, null);
		pnlBdFGSub.add(txtkarizeikbn, null);
		pnlBdFGSub.add(txtkarizeikn, null);
		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashidummy1, null);
		pnlBdFGSub.add(txtkashitekiyo, null);
		pnlBdFGSub.add(txtkashikn, null);
		pnlBdFGSub.add(txtkashibztorihiki, null);
		pnlBdFGSub.add(txtkashizeikbn, null);
		pnlBdFGSub.add(txtkashizeikn, null);
		pnlBdFGSub.add(bodyScrollBar, null);
		//borderGroup
		pnlTlFGSub.add(lblKashiSumkn, null);
		pnlTlFGSub.add(lblKariSumkn, null);
		pnlTlFGSub.add(txtkariSumkn, null);
		pnlTlFGSub.add(txtkashiSumkn, null);
		//メニュー配置
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiFusen);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiMotoden);
		menHelp.add(meiHelp);

		// CFieldGroupEntryPaint初期セッティング
		pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);
		// Registers pnlFG with MaxMeisai rows and the start-date field, then attaches the shared
		// listeners. This must come after all components are added, because setModeSensitive below
		// works on the registered arrays.
		setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, null);
		addListeners();
		pnlFG.setModeSensitive(true);
		// The sticky-note and voucher-number buttons and the action combo are excluded from mode
		// switching so they stay usable. The totals are mode-sensitive.
		pnlFG.setModeSensitive(btnfusen, false);
		pnlFG.setModeSensitive(btndenno, false);
		pnlFG.setModeSensitive(cmbshoninact, false);
		//合計パネル
		pnlFG.setModeSensitive(txtkariSumkn, true);
		pnlFG.setModeSensitive(txtkashiSumkn, true);
		//起動動作モード
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		//FormesExecMode
		ExecMode = 3;//承認モード
		IsHyoji = false;
		CDateRange checkDateRange = new CDateRange(NendoInfo.MeisaiKaishi,NendoInfo.NyuryokuKano.getEnd());
		GatsudoArrayAll = NendoInfo.getGatsudoArray(checkDateRange,true);
	}

	void btnFusenup_actionPerformed(ActionEvent event) {
		// Jumps to the nearest earlier line that has a sticky note. The returned array index is
		// turned into a screen row by getScrIndexReDisp, and that row's button gets focus.
		clearSelectedLine();
		int up = getFusenUpIndex();
		btnfusen[getScrIndexReDisp(up)].requestFocus();
	}

	private int getFusenUpIndex(){

		// Scans backwards from the line above the cursor. Example: CurrentIndex 2 with TopIndex 10
		// starts at index 11 and walks 11, 10, 9 and so on. From the header (CurrentIndex -1), up
		// becomes 0 and the scan starts at TopIndex - 1. When nothing is found, Integer.MAX_VALUE
		// is returned, which isbtnFusenUpenabled treats as out of range and uses to disable the
		// button.
		int up = CurrentIndex;
		if(CurrentIndex < 0){
			up = 0;
		}

		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

		for(int i = up + TopIndex[Bodysu] - 1 ; i >= minIndex && i < maxIndex ; i--){
			CNikkichoLine line = MyArray.get(i);
			CDenpyoLine dl = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);
			if(dl.Fusen != null){
				return i;
			}
		}
		return Integer.MAX_VALUE;
	}

	void btnFusendown_actionPerformed(ActionEvent event) {
		clearSelectedLine();
		int down = getFusenDownIndex();
		btnfusen[getScrIndexReDisp(down)].requestFocus();
	}

	private int getFusenDownIndex(){
		// Mirror of getFusenUpIndex, scanning forward from the line after the cursor. From the
		// header, down becomes -1, so the scan starts at TopIndex itself. With no note found it
		// returns Integer.MIN_VALUE, which disables the down button.
		int down = CurrentIndex;
		if(CurrentIndex < 0){
			down = -1;
		}

		int maxIndex = MyArray.getMaxIndex();
		int minIndex = MyArray.getMinIndex();

		for(int i = down + TopIndex[Bodysu] + 1 ; i >= minIndex && i < maxIndex ; i++){
			CNikkichoLine line = MyArray.get(i);
			CDenpyoLine dl = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);
			if(dl.Fusen != null){
				return i;
			}
		}
		return Integer.MIN_VALUE;
	}

	private void btnKensaku_enterd(SyreLiaEvent event){
		// The modified flag is saved before assureModify, because that call may change it.
		// Cancelling the dialog then restores the value the user had before pressing the button.
		boolean isModifiedCancel = IsModified;
		if(!assureModify()) {
			NextCompo = btnKensaku;
			return;
		}

		//検索条件フレームデータの取得
		CKensakuDlg kensakuFrm = null;

		//保存用データから検索条件フレームを作成する
		kensakuFrm = new CKensakuDlg(this, (CSelInfo)MySelInfo, false, false, true, (resizer == null) ? null : (CResizer) resizer.clone(), isDlgFirstCall);
		isDlgFirstCall = false;

		if (this.isBumonIgnoreCase()) {
			kensakuFrm.InputRestrict = new CInputRestrict();
		}
		
		//検索条件フレームを表示して値を反映する。キャンセルされた場合は以前値を使う。
		if(kensakuFrm.showDlg()){//OKボタンで終了
			MySelInfo = kensakuFrm.selInfo;//MySelInfo の更新
			getKensakuDenpyo(event, (CSelInfo)MySelInfo);
			//ついでに検索結果を日付範囲にも反映する
			txtSttdendt.setText(kensakuFrm.DateRange.getStart().format());
			txtEnddendt.setText(kensakuFrm.DateRange.getEnd().format());
			setModified(false);
		} else {
			//キャンセルボタンで終了時は変更状態を元に戻す
			setModified(isModifiedCancel);
		}
		NextCompo = btnKensaku;
	}

	private void btnAllShonin_enterd(SyreLiaEvent event) {
		// Marks for approval every loaded non-blank line whose user status is still 0 and whose
		// record allows approval, setting status 1 through MyArray.ChangeDenpyoStatus. Only
		// successful changes count; focus goes to the combo of the first changed line, or a
		// message is shown when none changed.
		int maxIndex = MyArray.getMaxIndex();
		int minIndex = MyArray.getMinIndex();
		boolean shoninFlg = false;
		int firstIndex = -1;
		for (int i = minIndex; i < maxIndex; i++) {
			CNikkichoLine line = MyArray.get(i);
			if(!line.Rec.isBlank() && line.Rec.ShoninUserStatusPrv == 0 
					&& line.Rec.ApprovalFlg == 1) {
				if(MyArray.ChangeDenpyoStatus(line.Rec.DenpyoCD,
						1)) {
					shoninFlg = true;
					if(firstIndex < 0 ) {
						firstIndex = i;
					}
					// Only lines inside the visible window TopIndex to TopIndex + 6 have a combo.
					// Example: TopIndex 10 and i 12 update cmbshoninact[2], while other lines show
					// their status the next time dispLine paints them.
					if(i >= TopIndex[Bodysu] && i < TopIndex[Bodysu] + MaxMeisai) {
						//表示行でcmbの選択が変更されたため下記のIndexで表示に反映
						cmbshoninact[i - TopIndex[Bodysu]].setSelectedItem("承認");
					}
					if(!isModified() ) {
						setModified(true);
					}
				}
			}
		}
		if(shoninFlg) {
			clearSelectedLine();
			NextCompo = cmbshoninact[getScrIndexReDisp(firstIndex)];
		} else {
			CMsgBox.show(this, 407, "", "CDenpyoShohinFrm");
			NextCompo = btnAllShonin;
		}
	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
		onScrollBarChanged(event);
	}

	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}
	void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}
	void meiFusenup_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(null);
	}
	void meiFusendown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(null);
	}
	void meiMotoden_actionPerformed(ActionEvent e) {
		btnF9_actionPerformed(null);
	}
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}
	void meiToroku_actionPerformed(ActionEvent e){
		btnF8_actionPerformed(null);
	}
	void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
	}

	protected void setFunctionButton() {//ファンクションボタンの設定③
		//btnF2,btnF3,btnF4,btnF6,btnF7は無効設定
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		super.setFunctionButton();
	}

	/**
	 * Validates both header dates before a header search. On the first error it shows the message,
	 * sets NextCompo to the failing field and returns false. The end-date check also rejects an
	 * end date in a different fiscal year or before the start date.
	 */
	private boolean checkBetweenDendt() {

		int errCheckSttdendt = errCheckSttdendt(new CDateRec(txtSttdendt.getText()));
		if (errCheckSttdendt != 0) {
			CMsgBox.show(this, errCheckSttdendt, "", "CDenpyoShohinFrm");
			NextCompo = txtSttdendt;
			return false;
		}
		int errCheckEnddendt = errCheckEnddendt(new CDateRec(txtEnddendt.getText()));
		if (errCheckEnddendt != 0) {
			CMsgBox.show(this, errCheckEnddendt, "", "CDenpyoShoninFrm");
			NextCompo = txtEnddendt;
			return false;
		}

		return true;
	}

	//読込みスレッドの通知を受けて画面を更新する
	private void myArrayListenerShori() {
		// Called from MyArray's background reading. Each batch updates the scroll bar range,
		// recomputes the totals over all lines read so far and refreshes the buttons. onClosed
		// additionally ends the thread state with any exception.
		MyArray.addThreadListener(new IThreadListener() {
			public void onRead(int count) {
				setbodyScrollBar();
				calcSumkn(); //合計計算
				//ボタン描画更新
				btnControl();
			}
			public void onClosed(CAcException e) {
				setbodyScrollBar();
				setEndThread(e);
				calcSumkn(); //合計計算
				//ボタンコントロール用
				btnControl();
			}
		});
	}

	private CSelShoninsha getSelShoninsha() {
		// The operator's own ID is the only approver added, so every search returns only vouchers
		// this user can act on.
		CSelShoninsha shoninsha = new CSelShoninsha();
		//自身を承認者として追加
		shoninsha.add(loginInfo.OperatorID);
		return shoninsha;
	}

	private void getKensakuDenpyo(SyreLiaEvent event, CSelInfo pass_selInfo) {
		// Appends the approver element, and in the department-ignore case CSelBumonIgnore, to the
		// passed CSelInfo object itself. It then reads in a CAcWait dialog and paints the first
		// page.
		searchEventBackup = event;
		pass_selInfo.SelElements.add(getSelShoninsha());
		if(isBumonIgnoreCase()){
			//部門条件無視をセットする
			pass_selInfo.SelElements.add(new CSelBumonIgnore(1));
		}
		kensaku_selInfo = pass_selInfo;
		if (event.Source == btnHyoji) {
			btnHyoji.requestFocus();
			NextCompo = btnHyoji;
		} else if (event.Source == btnKensaku) {
			btnKensaku.requestFocus();
			NextCompo = btnKensaku;
		}
		CatchEx = null;
		cntRead = 0;
		setStartThread();
		// execute cannot throw a checked exception, so the CAcException is stored in CatchEx and
		// checked after go() returns.
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				try {
					if(!InitFlg) {
						InitFlg = true;
						MyArray.initializeDenpyo();
					}
					cntRead = MyArray.read(kensaku_selInfo, true, MaxMeisai);
				} catch(CAcException Ex){
					CDenpyoShoninFrm.this.CatchEx = Ex;
				}
				return ;
			}
		}.go();
		if(CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			return;
		}
		// If reading is still going on in the background, setEndReading is used; later batches
		// reach the screen through the listener registered in myArrayListenerShori.
		if(!MyArray.isReceiving()) {
			setEndThread();
		} else {
			setEndReading();
		}
		calcSumkn(); //合計計算

		if (cntRead <= 0) {
			CMsgBox.show(myFrame, 4194339, "", CMsgBox.OKONLY);
			int i=0;
			for (i = 0; i < MaxMeisai; i++) {
				dispBlankLine(i);
			}
			TopIndex[Bodysu] = 0;
			setbodyScrollBar();
			IsHyoji = false;
		} else {
			int maxIndex = MyArray.getMaxIndex();
			int minIndex = MyArray.getMinIndex();
			if (maxIndex > minIndex + MaxMeisai) {
				maxIndex = minIndex + MaxMeisai;
			}
			TopIndex[Bodysu] = minIndex;
			int i=minIndex;
			int j=0;
			for (; i < maxIndex; i++, j++) {
				dispLine(i, j);
			}
			for (; j < MaxMeisai; j++) {
				dispBlankLine(j);
			}
			setbodyScrollBar();
			IsHyoji = true;
			btnControl();
		}
		return;
	}

	//ブランクラインの表示
	private void dispBlankLine(int i) {
		// Besides clearing screen row i, this adds an empty CNikkichoLine (one CDenpyoLine with
		// empty debit and credit sides) to MyArray. The empty line is also what setIconFusen sees,
		// so the row shows the default note icon.
		CNikkichoLine line = new CNikkichoLine();
		CDenpyoRec rec = line.Rec;
		CDenpyoLine dl = new CDenpyoLine();
		dl.Karikata = new CShiwake();
		dl.Kashikata = new CShiwake();
		rec.insertLine(dl);
		MyArray.add(line);
		txtdendt[i].setText("");
		btndenno[i].setText("");
		txtgroup[i].setText("");
		txtstatus[i].setText("");
		cmbshoninact[i].setModel(new DefaultComboBoxModel<>(shoninActList0));
		cmbshoninact[i].setMaximumRowCount(shoninActList0.length);
		cmbshoninact[i].setVisible(false);
		txtdummy[i].setText("");
		txtdummy[i].setVisible(true); //ブランク用で点けておく
		txtkarikamoku[i].setText("");
		txtkashikamoku[i].setText("");
		txtkarihkamoku[i].setText("");
		txtkashihkamoku[i].setText("");
		txtkaritekiyo[i].setText("");
		txtkashitekiyo[i].setText("");
		txtkaribumon[i].setText("");
		txtkashibumon[i].setText("");
		txtkarizeikbn[i].setText("");
		txtkashizeikbn[i].setText("");
		txtkarikn[i].setLong(0);
		txtkashikn[i].setLong(0);
		txtkarizeikn[i].setLong(0);
		txtkashizeikn[i].setLong(0);
		setIconFusen(dl.Fusen, i);
		//CompoのToolTipText
		txtkaritekiyo[i].setToolTipText(txtkaritekiyo[i].getText());
		txtkashitekiyo[i].setToolTipText(txtkashitekiyo[i].getText());
		txtkaribztorihiki[i].setText("");
		txtkaribztorihiki[i].setRefRec(null);
		txtkashibztorihiki[i].setText("");
		txtkashibztorihiki[i].setRefRec(null);

	}

	private void showFusen(int curIndex){
		// Reuses the line's note or creates one, stamps it as a voucher note with this voucher's
		// code and line number, and stores whatever the dialog returns back into the line.
		CNikkichoLine line = MyArray.get(curIndex);
		CDenpyoLine dl = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);

		CFusenRec irec = dl.Fusen;
		if(irec == null){
			irec = new CFusenRec();
		}
		// The short cast keeps only the low 16 bits of DenpyoIndex.
		irec.Type = CFusenRec.TYPEDENPYO;
		irec.DenpyoCD = line.Rec.DenpyoCD;
		irec.DenpyoGyoNo = (short)line.DenpyoIndex;

		// MyArray's current index is moved first so that the dialog, which gets MyArray, works on
		// this line. The dialog is anchored at the focused row's button, btnfusen[CurrentIndex].
		MyArray.setCurrentIndex(curIndex);
		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], irec , MyArray, (resizer == null) ? null : (CResizer) resizer.clone());
		dl.Fusen = FusenDlg1.showDlg();
		setIconFusen(dl.Fusen, CurrentIndex);
	}

	private void checktxtSttdendt(SyreLiaEvent event){
		CDateRec targetDateRec = new CDateRec(txtSttdendt.getText());
		int errCheckSttdendt = errCheckSttdendt(targetDateRec);
		if (errCheckSttdendt == 0) {
			//エラーがなかったら開始日保持用レコードに更新する。
			if(txtSttdendt.getText().trim().equals("")) {
				txtSttdendt.setText(NendoInfo.getShoribi().format());
			}
			// On a valid start date, MyArray's fiscal year is switched to the one containing it,
			// and errCheckEnddendt later compares the end date against that year.
			MyArray.setNendo(targetDateRec);
		}
		// Uses the non-short-circuit &, so both sides are evaluated. The error label and refocus
		// apply only when the confirm came from ENTER; other confirms leave focus free even on an
		// error.
		if((errCheckSttdendt != 0 )&(event.Command.equals("ENTER"))) {
			setErrMsgLabel(txtSttdendt, CMessages.getMessage(errCheckSttdendt));
			NextCompo = (JComponent) CurrentField;
		}
		txtSttdendt.setText(targetDateRec.format());
	}

	private void checktxtEnddendt(SyreLiaEvent event){

		CDateRec targetDateRec = new CDateRec(txtEnddendt.getText());
		int errCheckEnddendt = errCheckEnddendt(targetDateRec);
		if((errCheckEnddendt == 0) && (txtEnddendt.getText().trim().equals(""))) {
			txtEnddendt.setText(NendoInfo.getShoribi().format());
		}
		if((errCheckEnddendt != 0 )&(event.Command.equals("ENTER"))) {
			setErrMsgLabel(txtEnddendt, CMessages.getMessage(errCheckEnddendt));
			NextCompo = (JComponent) CurrentField;
		}
		txtEnddendt.setText(targetDateRec.format());				
	}

	private int errCheckSttdendt(CDateRec sttDate) {
		return sttDate.checkDate();
	}

	private int errCheckEnddendt(CDateRec endDate) {

		// Returns the first error found: an invalid date, 6 when the end date falls outside the
		// start date's fiscal year, or 61 when start is later than end. Example: a valid end date
		// one day before the start date gives 61.
		int errno = endDate.checkDate();
		if (errno != 0) {
			return errno;
		}
		CDateRec sttDate = new CDateRec(txtSttdendt.getText());

		// Side effect: every end-date check resets MyArray's fiscal year from the start field's
		// current text.
		MyArray.setNendo(new CDateRec(txtSttdendt.getText()));
		if(!MyArray.checkNendo(endDate)){
			//開始日の年度を基準に終了日の年度をチェックする
			errno = 6;
		}
		if(errno==0) {
			errno = sttDate.compareTo(endDate) <= 0 ? 0 : 61;
			//開始日より終了日が小さい場合は範囲指定不正
		}
		return errno;
	}

	private void btnHyoji_enterd(SyreLiaEvent event) {
		// Date validation comes before assureModify, so invalid dates never trigger the
		// unsaved-changes prompt.
		if (!checkBetweenDendt()) {
			return;
		}
		if(!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}

		//コントローラーの日付レコードからモデルの検索範囲カラムにセット
		CSelInfo selinfo = new CSelInfo();
		CSelDate SelDate = new CSelDate(30);
		CDateRec sttDate = new CDateRec(txtSttdendt.getText());
		CDateRec endDate = new CDateRec(txtEnddendt.getText());
		SelDate.setStart(sttDate);
		SelDate.setEnd(endDate);

		selinfo.SelElements.add(SelDate);

		// デフォルトで検索する集計部門を条件に追加
		CAcNendo nendo = NendoInfo.getAcNendo(endDate);

		// Department conditions are added only when the end date's fiscal year manages departments
		// and the user lacks full authority. Users with full authority search all departments.
		if (nendo != null && nendo.isBumonKanri() && !this.InputRestrict.hasAllAuthority()) {
			// getBumonType always returns BUMON_SUM, so only the summary-department branch runs.
			// The BUMON_INP case has no break and would add both its input-department element and
			// the summary element.
			switch (getBumonType()) {
			case BUMON_INP:
				{
					CSelBumon sel = new CSelBumon();
					//LoginInfo.BumonCD.length == 0 のケースのことも考えて、権限チェックを実施する
					CRefArray list = CRefTables.getInpBumon(endDate).getMatchedArray(this.InputRestrict.getInpBumonCDs());
					for(int i = 0; i < list.size(); i++){
						sel.add(list.get(i).ID);
					}
					selinfo.SelElements.add(sel);
				}
			case BUMON_SUM:
				// When getMySelSumBumon returns null, no department element is added.
				CSelSumBumon mSelSumBumon = CSelGetSupport.getMySelSumBumon(InputRestrict);
				if(mSelSumBumon!=null){
					selinfo.SelElements.add(mSelSumBumon);	
				}
				break;
			}
		}

		// MySelInfo and selinfo are the same object, so the source-screen condition added to
		// MySelInfo next is also part of the search passed to getKensakuDenpyo.
		MySelInfo = selinfo;

		//元画面条件の設定
		CSelMotoGamen p_Selmotogamen = new CSelMotoGamen();
		// Default source-screen condition using the JOKEN_NOR mode and the sub-codes from
		// CDenpyoLink.getShiharaiChoboSubCDsVec.
		p_Selmotogamen.setDefaultJoken(true, CSelMotoGamen.JOKEN_NOR, CDenpyoLink.getShiharaiChoboSubCDsVec());
		MySelInfo.SelElements.add(p_Selmotogamen);

		getKensakuDenpyo(event, selinfo);
		setModified(false);
	}

	//伝票番号ボタン押下時の処理
	private void btnDenno_enterd(SyreLiaEvent event){
		clearSelectedLine();
		showMotoden(CurrentIndex + TopIndex[Bodysu]);
	}

	private void showMotoden(int targetIndex){
		// 2重にモーダルレスを立ち上げないようにするためのガード
		if(this.motoDenpyo != null && this.motoDenpyo.isShowing()) {
			return;
		}

		// setCurrentIndex returns the index actually used, and that index, not targetIndex,
		// selects the line. ExecMode 2 is set before createSakiFrame, so the second argument
		// (ExecMode == 2) is true.
		int curIndex = MyArray.setCurrentIndex(targetIndex);

		ExecMode = 2;


		CNikkichoLine line = MyArray.get(curIndex);
		try {
			IAcFrame frame = this.motoDenpyo.createSakiFrame(line.Rec.getSource(), ExecMode == 2, MyArray, (resizer == null) ? null : (CResizer) resizer.clone());
			if (frame != null) {
				this.motoDenpyo.show(frame);
			}
		} catch(CAcException Ex) {
			CMsgBox.show(this, Ex);
		}
	}

	public void motoDenpyoClosed() {
		// Runs after the source-voucher window closes. It keeps the modified flag across the base
		// class work, falls back to the first line if MyArray's current index is outside min to
		// max, recomputes the totals, focuses that line's number button and returns to approval
		// mode 3.
		super.motoDenpyoClosed();
		boolean editMode = IsModified;	// 元伝票を閉じた後も変更状態を保持する
		int curIndex = MyArray.getCurrentIndex();
		if(curIndex < MyArray.getMinIndex() || curIndex > MyArray.getMaxIndex() ){
			curIndex = MyArray.getMinIndex();
		}

		calcSumkn(); //合計計算
		btndenno[getScrIndexReDisp(curIndex)].requestFocus();
		setModified(editMode);
		ExecMode = 3;
	}

	private void setbodyScrollBar() {//スクロールバーを設定①
		// The order is value, extent, min, max. The value is the array index of screen row 0, so
		// scrolling by one moves TopIndex by one line, not by one voucher.
		bodyScrollBar.setValues(
				TopIndex[Bodysu], 
				MaxMeisai, 
				MyArray.getMinIndex(), 
				MyArray.getMaxIndex());
		return;
	}

	private Color getDenpyoMojiColor(int status) {
		//ステータスによらず読取りモードの文字色を返す
		return CAcConstant.COLOR_RMODECHAR;
	}

	private String[] setCmbLists(CNikkichoLine line){
		// Builds the action list for a line's combo. It always starts with a blank entry, then
		// adds 承認 if ApprovalFlg is 1, 否認 and 差戻し if DenialFlg is 1, and 取消し if CancelFlg is 1,
		// and copies the used part into an array of exact size. Example: only ApprovalFlg set
		// gives {"", "承認"}, length 2, so dispLine shows the combo.
		String margeChars =  "";

		String[] listStr = new String[4]; //最大4要素
		int index = 0;
		listStr[index] = ""; //必ず先頭ブランク 
		if(line.Rec.ApprovalFlg == 1){ //承認できるとき
			margeChars = "承認";
			index ++;
			listStr[index] = margeChars;
		}
		if(line.Rec.DenialFlg == 1){ //否認か差戻しの場合
			margeChars = "否認";
			index ++;
			listStr[index] = margeChars;
			margeChars = "差戻し";
			index ++;
			listStr[index] = margeChars;
		}
		if(line.Rec.CancelFlg == 1){ //取消しの場合
			margeChars = "取消し";
			index ++;
			listStr[index] = margeChars;
		}
		//使用した要素数の配列を再作成してコピー
		int length2 = index + 1;
		String[] listStr2 = new String[length2];

		for(int ii = 0; ii < listStr2.length; ii++) listStr2[ii] = listStr[ii];

		return listStr2;
	}

	/**
	 * 引数で渡された画面行の伝票明細行を参照して、CFieldGroup* に表示項目を設定する。
	 */
	private void dispLine(int InpIndex, int FGIndex) {//画面共通処理②
		CNikkichoLine line = MyArray.get(InpIndex);
		// Paints array line InpIndex into screen row FGIndex. The voucher fields (date, number,
		// group, status, action) come from the record, and the debit and credit tiers come from
		// the detail line at DenpyoIndex.
		pnlFG.changeMode(FGIndex, false, getDenpyoMojiColor(line.Rec.getStatus()));

		CDenpyoLine dl = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);
		if(line.Rec.DenNo > 0) {
			// 伝票番号
			btndenno[FGIndex].setText(String.valueOf(line.Rec.DenNo));
		}else {
			btndenno[FGIndex].setText("");
		}

		if(line.Rec.DenNo > 0) {
			//決算伝票の日付は月度名で表示
			if(line.Rec.isKessan) {
				// Closing vouchers show the period name from GatsudoArrayAll. If the date is not
				// in that list, the formatted date is shown instead.
				CRefRec gatsudoRefRec = getGatsudoRefRec(line.Rec.DenDate);
				txtdendt[FGIndex].setRefRec(gatsudoRefRec);
				txtdendt[FGIndex].setText(gatsudoRefRec != null ? gatsudoRefRec.HyojiMeisho : line.Rec.DenDate.format());
			}else {
				txtdendt[FGIndex].setText(line.Rec.DenDate.format());
			}
			//承認グループと処理ステータスの表示
			txtgroup[FGIndex].setText(line.Rec.ShoninGroup);
			String cmbChars = "";
			String[] listStrs = setCmbLists(line);
			//承認グループの承認状態の処理
			switch(line.Rec.ShoninUserStatusPrv){//ユーザ単位の処理状態
			case 0:
				switch(line.Rec.DenpyoStatusPrv){
				case 0:
					txtstatus[FGIndex].setText("申請中");
					txtstatus[FGIndex].setForeground(CAcConstant.COLOR_STATUS0);
					break;
				case 1:
					txtstatus[FGIndex].setText("承認済");
					txtstatus[FGIndex].setForeground(CAcConstant.COLOR_STATUS1);
					break;
				case 9:
					txtstatus[FGIndex].setText("差戻し");
					txtstatus[FGIndex].setForeground(CAcConstant.COLOR_STATUS9);
					break;
				}
				break;
			case 1:
				txtstatus[FGIndex].setText("承認済");
				txtstatus[FGIndex].setForeground(CAcConstant.COLOR_STATUS1);
				break;
			case 9:
				txtstatus[FGIndex].setText("差戻し");
				txtstatus[FGIndex].setForeground(CAcConstant.COLOR_STATUS9);
				break;
			}

			// The combo shows the pending choice only when DenpyoStatus differs from the stored
			// DenpyoStatusPrv. Example: Prv 0 and DenpyoStatus 1 selects 承認. An unchanged status
			// selects the blank entry.
			if(line.Rec.DenpyoStatus != line.Rec.DenpyoStatusPrv){ //変更後の状態をコンボに表示
				switch(line.Rec.DenpyoStatus){
				case 1:
					cmbChars = "承認";
					break;
				case 2:
					cmbChars = "否認";
					break;
				case 9:
					cmbChars = "差戻し";
					break;
				case 0:
					cmbChars = "取消し";
					break;	
				}
			}else{//変更がない場合ブランク
				cmbChars = "";
			}

			// A list holding only the blank entry means the user has no action on this voucher, so
			// the hidden combo is replaced by the plain text cell.
			if(listStrs.length <= 1) { //選択肢がなければテキスト表示
				cmbshoninact[FGIndex].setVisible(false);
				txtdummy[FGIndex].setVisible(true);//ブランク用で点けておく

			}else { //選択肢があればコンボ表示
				cmbshoninact[FGIndex].setModel(new DefaultComboBoxModel<>(listStrs));
				cmbshoninact[FGIndex].setMaximumRowCount(listStrs.length);
				cmbshoninact[FGIndex].setSelectedItem(cmbChars);
				cmbshoninact[FGIndex].setForeground(CAcConstant.COLOR_STATUS0);;
				cmbshoninact[FGIndex].setVisible(true);
				txtdummy[FGIndex].setVisible(false);
			}


		} else {
			//伝票番号データなければブランク
			txtdendt[FGIndex].setText("");
			txtgroup[FGIndex].setText("");
			txtstatus[FGIndex].setText("");
			cmbshoninact[FGIndex].setModel(new DefaultComboBoxModel<>(shoninActList0));
			cmbshoninact[FGIndex].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[FGIndex].setVisible(false);
			txtdummy[FGIndex].setVisible(true);//ブランク用で点けておく
		}

		// Later lines of a multi-line voucher show only their debit and credit tiers. When such a
		// line is in screen row 0, the voucher fields are kept so the voucher stays identifiable
		// after scrolling.
		if(line.DenpyoIndex != 0 && FGIndex != 0) {
			//伝票の先頭行以外は申請項目をブランク表示
			btndenno[FGIndex].setText("");
			txtdendt[FGIndex].setText("");
			txtgroup[FGIndex].setText("");
			txtstatus[FGIndex].setText("");
			cmbshoninact[FGIndex].setModel(new DefaultComboBoxModel<>(shoninActList0));
			cmbshoninact[FGIndex].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[FGIndex].setVisible(false);
			txtdummy[FGIndex].setVisible(true);//ブランク用で点けておく
		}

		CShiwake kari = dl.Karikata;
		txtkarikamoku[FGIndex].setText((kari.Kamoku != null)? kari.Kamoku.HyojiMeisho: "");
		txtkarihkamoku[FGIndex].setText((kari.Hojokamoku != null)? kari.Hojokamoku.HyojiMeisho: "");

		txtkaritekiyo[FGIndex].setText((kari.Tekiyo != null)? kari.Tekiyo.HyojiMeisho: kari.TekiyoText);
		txtkaritekiyo[FGIndex].setRefRec((kari.Tekiyo != null)? kari.Tekiyo: null);
		txtkaribumon[FGIndex].setText((kari.Bumon != null)? kari.Bumon.HyojiMeisho: "");
		txtkarizeikbn[FGIndex].setText((kari.ZeiKbn != null)? kari.ZeiKbn.HyojiMeisho: "");
		txtkarikn[FGIndex].setLong(kari.Kingaku);
		txtkarizeikn[FGIndex].setLong(kari.Shohizei);

		//内税処理
		uchizeiDisp(txtkarizeikn[FGIndex], kari);

		//画面の取引先入力欄にコードをセット
		if(isTorihikiZanKanri()){
			if (kari.BzTorihiki != null) {
				if(CBzTorihikisakiRec.isSonota(kari.BzTorihiki.ID)){
					//その他の場合のみ表示
					txtkaribztorihiki[FGIndex].setText(kari.BzTorihikiText);
				}
				else{
					txtkaribztorihiki[FGIndex].setText(kari.BzTorihiki.HyojiMeisho);
				}
				txtkaribztorihiki[FGIndex].setRefRec(kari .BzTorihiki);
			}else{
				txtkaribztorihiki[FGIndex].setText("");
				txtkaribztorihiki[FGIndex].setRefRec(null);
			}
		}
		else{//取引残管理でない場合、取引先テキストをそのまま表示
			txtkaribztorihiki[FGIndex].setText(kari .BzTorihikiText);
			txtkaribztorihiki[FGIndex].setRefRec(null);
		}

		//貸方
		CShiwake kashi = dl.Kashikata;
		txtkashikamoku[FGIndex].setText((kashi.Kamoku != null)? kashi.Kamoku.HyojiMeisho: "");
		txtkashihkamoku[FGIndex].setText((kashi.Hojokamoku != null)? kashi.Hojokamoku.HyojiMeisho: "");

		txtkashitekiyo[FGIndex].setText((kashi.Tekiyo != null)? kashi.Tekiyo.HyojiMeisho: kashi.TekiyoText);
		txtkashitekiyo[FGIndex].setRefRec((kashi.Tekiyo != null)? kashi.Tekiyo: null);
		txtkashibumon[FGIndex].setText((kashi.Bumon != null)? kashi.Bumon.HyojiMeisho: "");

		txtkashizeikbn[FGIndex].setText((kashi.ZeiKbn != null)? kashi.ZeiKbn.HyojiMeisho: "");
		txtkashikn[FGIndex].setLong(kashi.Kingaku);
		txtkashizeikn[FGIndex].setLong(kashi.Shohizei);

		//内税処理
		uchizeiDisp(txtkashizeikn[FGIndex], kashi);
		setIconFusen(dl.Fusen, FGIndex);

		//画面の取引先入力欄にコードをセット
		if(isTorihikiZanKanri()){
			if (kashi.BzTorihiki != null) {
				if(CBzTorihikisakiRec.isSonota(kashi.BzTorihiki.ID)){
					//その他の場合のみ表示
					txtkashibztorihiki[FGIndex].setText(kashi.BzTorihikiText);
				}
				else{
					txtkashibztorihiki[FGIndex].setText(kashi.BzTorihiki.HyojiMeisho);
				}
				txtkashibztorihiki[FGIndex].setRefRec(kashi .BzTorihiki);
			}else{
				txtkashibztorihiki[FGIndex].setText("");
				txtkashibztorihiki[FGIndex].setRefRec(null);
			}
		}
		else{//取引残管理でない場合、取引先テキストをそのまま表示
			txtkashibztorihiki[FGIndex].setText(kashi.BzTorihikiText);
			txtkashibztorihiki[FGIndex].setRefRec(null);
		}

		//ToolTipText  取得
		txtkaritekiyo[FGIndex].setToolTipText(txtkaritekiyo[FGIndex].getText());
		txtkashitekiyo[FGIndex].setToolTipText(txtkashitekiyo[FGIndex].getText());
	}
	/**
	 * 読込み済みの全行の借方・貸方合計を計算して表示する。
	 */
	private void calcSumkn() {
		// Sums over every loaded line, not just the visible page, so the totals grow as background
		// batches arrive. Each side adds getZandaka(true) of its CShiwake.
		long kariwkn = 0;
		long kashiwkn = 0;

		int i = -1;
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		for (i = minIndex; i < maxIndex; i++) {
			CNikkichoLine line = MyArray.get(i);
			CDenpyoLine dl = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);

			CShiwake karikata = dl.Karikata;
			CShiwake kashikata = dl.Kashikata;

			kariwkn += karikata.getZandaka(true);
			kashiwkn += kashikata.getZandaka(true);
		}
		txtkariSumkn.setLong(kariwkn);
		txtkashiSumkn.setLong(kashiwkn);

		return;
	}

	/**
	 * 渡された行に対して付箋アイコンを設定する。
	 * 付箋がない場合、既定のアイコンを設定する。
	 */
	private void setIconFusen(CFusenRec frec, int index) {
		// Style -1 or below, or no note at all, gets icon 0. Any other style s uses IMAGE_FUSEN[s
		// + 2]. Example: style 0 gives icon 2, style 3 gives icon 5.
		short n = (frec==null) ? -2 : frec.Style;
		if ( (frec == null) || (frec.Style <= -1) ) {
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN[0]);//既定のアイコン設定
		} else {
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN[n+2]);//付箋のアイコン設定
		}
	}

	/**
	 * 終了処理
	 */
	public void finalize(){
		//伝票配列の終了処理を呼ぶ
		if (IsMyArray) {
			// Skipped once dispose has already terminated the array and cleared IsMyArray.
			MyArray.terminateDenpyo();
		}
	}

	/**
	 * クラス共通処理のoverride
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {//onEnteredShoriを上書き④
		//付箋
		if (e.Source == btnfusen) {
			// Routes header buttons and row controls. A sticky-note click opens the dialog only
			// when a search result is shown, and a voucher-number click opens the source voucher
			// only for a line with a number, otherwise it shows message 69. Every path ends in the
			// base class handler.
			if(IsHyoji) {
				showFusen(e.Index + TopIndex[Bodysu]);
			}
			NextCompo = btnfusen[CurrentIndex];
		//ルーティング
		}else if (e.Source == btnHyoji) {
			btnHyoji_enterd(e);

		} else if (e.Source == btnKensaku) {
			btnKensaku_enterd(e);

		} else if (e.Source == btnAllShonin) {//一括承認ボタン
			btnAllShonin_enterd(e);

		} else if (e.Source == btndenno) {

			// The line is the one under the cursor (CurrentIndex + TopIndex). Blank padding lines
			// have DenNo 0 and get message 69.
			if(MyArray.get(CurrentIndex + TopIndex[Bodysu]).Rec.DenNo > 0) {
				//元伝票表示
				btnDenno_enterd(e);
			} else {
				CMsgBox.show(this, 69, "", "CDenpyoShohinFrm");
			}
			NextCompo = btndenno[CurrentIndex];
		}
		return super.onEnteredShori(e);
	}
	
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		// Buttons are refreshed on every focus change because most of their states depend on
		// CurrentIndex.
		btnControl();
	}

	protected void btnControl() {
		// コピー カット ペーストのコントロール
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		//元伝票・付箋ボタンコントロール、ファンクションボタンとメニューバー項目
		if (CurrentIndex < 0) {
			btnF5.setText("<html><center>F5<br>明細へ</center></html>");
			meiMidasi.setText("明細へ (M)");
			btnF9.setEnabled(IsHyoji?false:false);
			btnF11.setEnabled(IsHyoji?false:false);
		} else {
			btnF5.setText("<html><center>F5<br>見出しへ</center></html>");
			meiMidasi.setText("見出しへ (M)");
			btnF9.setEnabled(IsHyoji);
			btnF11.setEnabled(IsHyoji);
		}
		btnF9.setText("<html><center>F9<br>元伝票</center></html>");
		meiMotoden.setEnabled(btnF9.isEnabled());
		meiFusen.setEnabled(btnF11.isEnabled());

		//移動ボタンコントロール
		btnFusenup.setEnabled(isbtnFusenUpenabled());
		btnFusendown.setEnabled(isbtnFusenDownenabled());
		meiFusenup.setEnabled(btnFusenup.isEnabled());
		meiFusendown.setEnabled(btnFusendown.isEnabled());
		//登録
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	private boolean isbtnFusenUpenabled(){
		// Enabled when the backward scan found a line. Its MAX_VALUE 'not found' result is above
		// getMaxIndex and disables the button.
		int up = getFusenUpIndex();
		if(MyArray.getMinIndex() <= up && up <= MyArray.getMaxIndex()){
			return true;
		}else
			return false;
	}

	private boolean isbtnFusenDownenabled(){
		int down = getFusenDownIndex();
		if(MyArray.getMinIndex() <= down && down <= MyArray.getMaxIndex()){
			return true;
		}else
			return false;
	}

	/**ローカルで元伝票表示可否を判定する
	 */
	protected boolean islocalF9enabled(){
		// Requires loaded lines and focus in the body. Lines with status 3 never qualify, and the
		// source link must report hasNyuryokumoto(FRAMETYPE_NIKKICHO).
		if (MyArray == null || MyArray.size() <= 0) {
			return false;
		}else if(CurrentIndex < 0){
			return false;
		}else{
			CNikkichoLine line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
			if(line.Rec.getStatus() != 3){
				CDenpyoLink dLink =  line.Rec.getSource();
				if(dLink != null && dLink.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_NIKKICHO)){
					return true;
				}
			}
		}
		return false;
	}

	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		// Passes the array bounds so that the base class's end-of-body key handling stays within
		// the loaded lines.
		return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(),
				MyArray.getMaxIndex());
	}

	protected void onChangedShori(SyreLiaEvent e) {//内容にスクロールバー連動項目がある場合に使う
		// Once a result is shown, a combo change translates the chosen label into a status (承認 1,
		// 否認 2, 差戻し 9, 取消し 0, blank -1) and applies it to the whole voucher through its DenpyoCD,
		// so every line of that voucher shares the choice.
		if (IsHyoji) {
			if (e.Source == cmbshoninact) {
				int currentIndex = TopIndex[Bodysu] + e.Index;

				int optionReq = -1;
				CNikkichoLine line = MyArray.get(currentIndex);

				if(cmbshoninact[e.Index].getSelectedItem().equals("承認")){
					optionReq = 1;//承認済み
				}
				if(cmbshoninact[e.Index].getSelectedItem().equals("否認") ){
					optionReq = 2; //否認
				}
				if(cmbshoninact[e.Index].getSelectedItem().equals("差戻し")){
					optionReq = 9;//差戻し
				}
				if(cmbshoninact[e.Index].getSelectedItem().equals("取消し")){
					optionReq = 0;//取消し
				}

				MyArray.ChangeDenpyoStatus(line.Rec.DenpyoCD,optionReq);
			}
			// The local isModified is true when the frame is not yet modified. Together with a row
			// event (Index >= 0), it marks the frame modified, so header edits never set the flag
			// here.
			boolean isModified = !isModified();
			// 明細行での変更なら変更ありとする
			boolean chkIsRequired = (e.Index >= 0)? true: false;
			if (isModified & chkIsRequired) {
				setModified(true);
			}
			btnControl();
		}
	}

	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		// MyArray.hello runs on every confirm, before the date checks.
		MyArray.hello();
		if (e.Source == txtSttdendt) {
			checktxtSttdendt(e);
			return;
		} 
		if (e.Source == txtEnddendt) {
			checktxtEnddendt(e);
			return;
		} 			
	}

	protected void this_keyPressed(KeyEvent e) {
		// Key handling uses the loaded array bounds so that cursor movement stops at the first and
		// last lines.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	protected void dispContents(int topIndex) {
		// Redraws all seven rows starting from array index topIndex, and rows past getMaxIndex are
		// blanked. fakeFocusLost and fakeFocusGain wrap the redraw so the focused component gets
		// focus back afterwards.
		JComponent CourComp = pnlFG.fakeFocusLost();
		// TopIndex must be updated before the loop, because each row reads it to find its array
		// index.
		TopIndex[Bodysu] = topIndex;
		int i = Integer.MIN_VALUE;
		int maxIndex = MyArray.getMaxIndex();
		for (i = 0; i < MaxMeisai; i++) {

			int ii = i + TopIndex[Bodysu];
			if (ii < maxIndex) {
				dispLine(ii, i);
			} else {
				dispBlankLine(i);
			}
		}
		setbodyScrollBar();
		pnlFG.fakeFocusGain(CourComp);
	}

	protected void btnF5_actionPerformed(ActionEvent e) {
		// Toggles focus between the header and the body: from the header it goes to the first
		// row's number button, from a body row to the start-date field. This matches the F5
		// caption set in btnControl.
		clearSelectedLine();
		if (CurrentIndex < 0) {
			btndenno[0].requestFocus();
		} else {
			txtSttdendt.requestFocus();
		}
	}

	/**一括登録メソッド
	 * @see SyreLia.CSyreLiaFrm2#btnF8_actionPerformed(java.awt.event.ActionEvent)
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		// The steps run in order: finalCheck, a confirmation that must return RTN_OK, the update inside
		// a wait dialog, then the last search again with the saved event and conditions. An update
		// error returns before the re-read.
		clearSelectedLine();
		// putBackfocus runs before finalCheck so that any pending field edit is confirmed before
		// the lines are checked.
		putBackfocus();
		//不正データチェック
		if(!finalCheck()) return;

		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}
		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		//更新処理
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					MyArray.update();
				}
				catch(CAcException Ex){
					CDenpyoShoninFrm.this.CatchEx = Ex;
				}
			}
		}.go();
		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}       
		setNormalCursor();
		//再読み込み
		getKensakuDenpyo(searchEventBackup, (CSelInfo)MySelInfo);
		setModified(false);
		getCurrentCompo().requestFocus();
	}


	/**
	 *登録ボタン（F8）押下時の最終チェック処理。
	 * 状態が変更された伝票の各行をチェックする
	 * 
	 * @return boolean
	 */
	private boolean finalCheck(){

		// Checks only records whose getStatus() is 4. For each one, it first applies the 900-line
		// limit through isErrMaxLinesu, then checks every valid line with isLineErrCheck. It stops
		// at the first failure, which has already shown its own message.
		int denpyoMaisu = MyArray.getDenpyoMaisu();
		for(int i=0; i < denpyoMaisu;i++){
			CDenpyoRec rec = MyArray.getDenpyo(i);//伝票１枚の取得
			if(rec.getStatus() == 4) {
				//最大行数オーバー
				if(isErrMaxLinesu(rec) > -1){
					CMsgBox.show(this, 91,
							"調整仕訳が発生したため、伝票の最大行数を超えました。", "CDenpyoShohinFrm");
					return false;
				}

				int length = rec.Meisai.size();
				for(int j = 0; j < length; j++){
					if(isYukoLine(j, rec)){
						if(!isLineErrCheck(j, rec)){
							return false;
						}
					}
				}
			}
		}


		return true;
	}

	public static long getKariSumkn(CDenpyoRec rec){
		// Adds getZandaka(true) of the debit side of every detail line in one record.
		// getKashiSumkn below does the same for the credit side.
		long ksumkin = 0;
		for(int ii = 0; ii < rec.Meisai.size(); ii++){
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.elementAt(ii);
			ksumkin += line.Karikata.getZandaka(true);
		}
		return ksumkin;
	}

	public static long getKashiSumkn(CDenpyoRec rec){
		long ksumkin = 0;
		for(int ii = 0; ii < rec.Meisai.size(); ii++){
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.elementAt(ii);
			ksumkin += line.Kashikata.getZandaka(true);
		}
		return ksumkin;
	}

	/**最大行数を超えている場合、超えた行の番号を返す。超えていなければ-1
	 */
	public static int isErrMaxLinesu(CDenpyoRec rec){
		int errorIdx = -1; 
		int lineSum = 0;

		int length = rec.Meisai.size();
		for(int j = 0; j< length; j++){
			if(isYukoLine(j, rec)){
				lineSum ++;
			}
			if(lineSum == 901){ 
				errorIdx  = j;
				break;
			}
		}
		return errorIdx; 
	}

	/**行番号０または空行でなければtrue */
	public static boolean isYukoLine(int idx, CDenpyoRec rec){
		boolean blankFlg = false;
		if(idx == 0){//０行は常に有効
			blankFlg = true;
		}else{
			if(!lineIsBlank((CDenpyoLine)rec.Meisai.get(idx))){
				blankFlg = true;
			}
		}
		return blankFlg;
	}

	/**
	 * @return 空の行ならtrueをかえす
	 */
	public static boolean lineIsBlank(CDenpyoLine line){

		// A line is blank only when both sides have no account, sub-account, summary, summary
		// text, department, tax class, amount, tax, partner or partner text. A null or empty text
		// counts as empty, and the first filled field returns false.
		CShiwake karikata = line.Karikata;
		CShiwake kashikata = line.Kashikata;

		if(karikata.Kamoku != null){
			return false;
		}
		if(karikata.Hojokamoku != null){
			return false;
		}
		if(karikata.Tekiyo != null){
			return false;
		}
		if(karikata.TekiyoText != null && !karikata.TekiyoText.equals("")){
			return false;
		}
		if(karikata.Bumon != null){
			return false;
		}
		if(karikata.ZeiKbn != null){
			return false;
		}
		if(karikata.Kingaku != 0){
			return false;
		}
		if(karikata.Shohizei != 0){
			return false;
		}
		if(karikata .BzTorihiki != null){
			return false;
		}
		if(karikata .BzTorihikiText != null && !karikata .BzTorihikiText.equals("")){
			return false;
		}

		if(kashikata.Kamoku != null){
			return false;
		}
		if(kashikata.Hojokamoku != null){
			return false;
		}
		if(kashikata.Tekiyo != null){
			return false;
		}
		if(kashikata.TekiyoText != null && !kashikata.TekiyoText.equals("")){
			return false;
		}
		if(kashikata.Bumon != null){
			return false;
		}
		if(kashikata.ZeiKbn != null){
			return false;
		}
		if(kashikata.Kingaku != 0){
			return false;
		}
		if(kashikata.Shohizei != 0){
			return false;
		}
		if(kashikata .BzTorihiki != null){
			return false;
		}
		if(kashikata .BzTorihikiText != null && !kashikata .BzTorihikiText.equals("")){
			return false;
		}
		return true;
	}

	private boolean isLineErrCheck(int currentLine, CDenpyoRec rec){
		boolean check = true;
		CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(currentLine);
		if(!lineIsBlankKari(currentLine, line)) { //借方が空ではないとき
			check = isShiwakeErrCheck(true, line.Karikata, currentLine, rec);
			if(!check) {
				return false;
			}				
		}
		if(!lineIsBlankKashi(currentLine, line)) { //貸方が空でないとき
			check = isShiwakeErrCheck(false, line.Kashikata, currentLine, rec);
			if(!check) {
				return false;
			}
		}
		return true;
	}

	private boolean lineIsBlankKari(int currentLine, CDenpyoLine line){
		if(currentLine == 0){ //０行のデフォルト行はブランクとしない
			return false;
		}
		return (line.isBlankKari());
	}

	private boolean lineIsBlankKashi(int currentLine, CDenpyoLine line){
		if(currentLine == 0){ //０行のデフォルト行はブランクとしない
			return false;
		}
		return (line.isBlankKashi());
	}

	private int chkDenDate(CDenpyoRec rec) {
		// Returns 0, or 62 when the voucher date is not after a cutoff. The InpProgDt cutoff
		// applies only when the first eight characters of the voucher creator's ID equal the
		// connected corporation ID. The KnsProgDt cutoff applies to every voucher. Each cutoff is
		// skipped when its value is 0 or less or when it converts to null.
		String connID = loginInfo.ConnCorpID;
		String mkuserID = rec.MkUserID;
		CDateRec denDate = rec.DenDate;
		boolean inpFlg = true;
		boolean knsFlg = true;
		if ( loginInfo.InpProgDt > 0) {
			CDateRec inpDate = CConnInfo.toDateFormatGetsumatsu(loginInfo.InpProgDt,NendoInfo);
			if (inpDate != null) {
				if (connID.equals(mkuserID.substring(0, 8))){
					inpFlg = denDate.compareTo(inpDate) > 0;
				}
			}
		}

		if (loginInfo.KnsProgDt > 0) {
			CDateRec inpDate = CConnInfo.toDateFormatGetsumatsu(loginInfo.KnsProgDt,NendoInfo);
			if (inpDate != null) {
				knsFlg &= denDate.compareTo(inpDate) > 0;
			}
		}
		inpFlg &= knsFlg;
		return inpFlg?0:62;
	}

	private boolean isShiwakeErrCheck(boolean IsKari, CShiwake shiwake, int index, CDenpyoRec rec){
		boolean kamokuFlag = false;
		boolean hojoCodeFlag = false; 
		boolean bumonCodeFlag = false;
		boolean zeiFlag = false;
		boolean torizumiResultFlag = false;  //取引先でエラーの時はtrueに
		int kananchk = 0;
		String msgString = "";

		//承認済から申請中へ戻す場合の伝票日付チェック
		if(rec.getStatus() == 4){
			// Moving a voucher from approved (Prv 1) back to 0 is date-checked with chkDenDate. On
			// failure, focus goes to the combo of the visible row whose number button shows this
			// voucher.
			if(rec.DenpyoStatusPrv == 1 && rec.DenpyoStatus == 0){
				kananchk = chkDenDate(rec);
				if(kananchk!= 0){
					int j = MaxMeisai;
					for(int i = 0; i < j; i++){
						if(btndenno[i].getText().equals(String.valueOf(rec.DenNo))){
							cmbshoninact[i].requestFocus();
							break;
						}
					}
					//不正データメッセージ
					CMsgBox.show(this, kananchk, "", "CDenpyoShoninFrm");
					return false;
				}
			}
		}
		//科目が入力されている場合はマスタの有効性をチェックする
		if(shiwake.Kamoku != null){
			// refchk codes: 0 ok, 1 missing, 2 out of range, 5 deleted, or any code from
			// canUseInRange. The sub-account, department, partner and tax-class checks each run
			// only while refchk is still 0, so the first problem in that order decides the
			// message.
			int refchk;
			//科目 
			if(!shiwake.Kamoku.inRange(rec.DenDate)){
				refchk = shiwake.Kamoku.isDeleted()?5:2;//マスタ削除エラーか有効期間エラー
				kamokuFlag = true;
			}else{
				refchk = shiwake.Kamoku.canUseInRange(rec.DenDate);
				if(refchk != 0){
					kamokuFlag = true;
				}
			}

			//補助科目
			if(refchk == 0 && shiwake.Kamoku.HasHojo){
				if(shiwake.Hojokamoku == null){
					refchk = 1;
					hojoCodeFlag = true;
				}else if(!shiwake.Hojokamoku.inRange(rec.DenDate)){
					refchk = shiwake.Hojokamoku.isDeleted()?5:2;
					hojoCodeFlag = true;
				}
			}
			//部門
			if (refchk == 0 && shiwake.Kamoku.hasBumon(rec.DenDate)) {
				if (shiwake.Bumon == null) {
					refchk = 1;
					bumonCodeFlag = true;
				} else if(!shiwake.Bumon.inRange(rec.DenDate)){
					refchk = shiwake.Bumon.isDeleted()?5:2;
					bumonCodeFlag = true;
				}
			}
			//取引先
			if(refchk == 0 && isTorihikiZanKanri()){
				if(hasTorihiki(shiwake.Kamoku, shiwake.Hojokamoku)){//取引残をみるとき
					if(shiwake.BzTorihiki == null) {
						refchk = 1;
						torizumiResultFlag = true;
					}else if(!shiwake.BzTorihiki .inRange(rec.DenDate)){
						refchk = shiwake.BzTorihiki.isDeleted()?5:2;
						torizumiResultFlag = true;
					}
				}
			}
			//税区分
			if(refchk == 0 && shiwake.Kamoku.hasZeikbn(rec.DenDate)){
				if(shiwake.ZeiKbn == null){
					refchk = 1;
					zeiFlag = true;
				}else if(!shiwake.ZeiKbn.inRange(rec.DenDate)){
					refchk = shiwake.ZeiKbn.isDeleted()?5:2;
					zeiFlag = true;
				}
			}
			//チェック結果をメッセージ番号に変換する
			if(kamokuFlag){
				// Maps the code to a message: 2 gives 42, 5 gives 187, and a missing item gives 7
				// with that item's name from messages 11, 12, 20 or 13. An account error with
				// another code uses the code itself.
				if(refchk == 2){
					kananchk = 42;
				}else if(refchk == 5){
					kananchk = 187;
				}else{
					kananchk = refchk;
				}
			}else if(hojoCodeFlag){
				if(refchk == 1){
					kananchk = 7;
					msgString = CMessages.getMessage(11);
				}else if(refchk == 2){
					kananchk = 42;
				}else if(refchk == 5){
					kananchk = 187;
				}
			}else if(bumonCodeFlag){
				if(refchk == 1){
					kananchk = 7;
					msgString = CMessages.getMessage(12);
				}else if(refchk == 2){
					kananchk = 42;
				}else if(refchk == 5){
					kananchk = 187;
				}
			}else if(torizumiResultFlag){
				if(refchk == 1){
					kananchk = 7;
					msgString = CMessages.getMessage(20);
				}else if(refchk == 2){
					kananchk = 42;
				}else if(refchk == 4){
					kananchk = 132;
				}else if(refchk == 5){
					kananchk = 187;
				}
			}else if(zeiFlag){
				if(refchk == 1){
					kananchk = 7;
					msgString = CMessages.getMessage(13);
				}else if(refchk == 2){
					kananchk = 42;
				}else if(refchk == 5){
					kananchk = 187;
				}
			}
			// For range or deletion errors, the message text names the master record and appends
			// getErrString, which gives the voucher and line of the failing item.
			if(kananchk != 0){
				if(refchk == 2 || refchk == 4 || refchk == 5){
					//マスタの有効期間外または削除済の場合はマスタ名を表示
					if(kamokuFlag){
						msgString = shiwake.Kamoku.HyojiMeisho +"(科目マスタ)";
					}else if(hojoCodeFlag){
						msgString = shiwake.Hojokamoku.HyojiMeisho +"(補助科目マスタ)";
					}else if(bumonCodeFlag){
						msgString = shiwake.Bumon.HyojiMeisho +"(部門マスタ)";
					}else if(torizumiResultFlag){
						msgString = shiwake.BzTorihiki.HyojiMeisho +"(取引先マスタ)";
					}else if(zeiFlag){
						msgString = shiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
					}
					msgString += " "+getErrString(index, rec);

				}
				CMsgBox.show(this, kananchk, msgString, "CDenpyoShohinFrm");
				return false;
			}
		}else{//科目が未入力の行は摘要、金額、消費税が入力されているか判断
			//０行目は科目必須
			if(index == 0){
				kamokuErr(index, IsKari, rec);
				return false;
			}
			// A summary counts as missing when Tekiyo is null and TekiyoText is null or empty.
			// Without a summary, a tax class, amount or tax makes the account error fire. With a
			// summary, only a nonzero amount fails, through kingakuErr.
			boolean rslt = (shiwake.Tekiyo == null)&
					((shiwake.TekiyoText == null) | ((shiwake.TekiyoText != null) && (shiwake.TekiyoText.equals(""))));

			if(rslt) {//摘要が未入力の場合
				rslt = (shiwake.ZeiKbn != null) | (shiwake.Kingaku != 0) | (shiwake.Shohizei != 0);
				if(rslt) {
					kamokuErr(index, IsKari, rec);
					return false;
				}
			}else if(shiwake.Kingaku != 0){
				kingakuErr(index, IsKari);
				return false;
			}
		}
		return true;
	}

	/** エラー位置（伝票番号と行番号）の文字列 */
	private static String getErrString(int lineNumber, CDenpyoRec rec){
		return  "伝票№["+rec.DenNo + "(" +lineNumber+ "行目"+")]";
	}

	private void kamokuErr(int index, boolean kari, CDenpyoRec rec){
		// Shows message 7 with the text of message 10 and the error location. The kari flag does
		// not change the message.
		CMsgBox.show(
				this,
				7, 
				CMessages.getMessage(10) + " " + getErrString(index, rec), 
				"CDenpyoShohinFrm");
	}
	private void kingakuErr(int index, boolean kari){
		CMsgBox.show(this, 153, "", "CDenpyoShohinFrm");
	}

	protected void btnF9_actionPerformed(ActionEvent e) {
		// The same voucher-number check as the row button, for the line under the cursor, before
		// opening its source voucher.
		if(MyArray.get(CurrentIndex + TopIndex[Bodysu]).Rec.DenNo > 0) {
			//元伝票表示
			btnDenno_enterd(null);
		} else {
			CMsgBox.show(this, 69, "", "CDenpyoShohinFrm");
		}
		return;
	}
	protected void btnF11_actionPerformed(ActionEvent e) {

		// With Shift held, F11 prints (the no-argument overload) instead of opening the
		// sticky-note dialog for the line under the cursor.
		clearSelectedLine();
		if(IsShiftPressed){
			btnF11_actionPerformed();
			return;
		}
		showFusen(CurrentIndex + TopIndex[Bodysu]);
		btnfusen[CurrentIndex].requestFocus();
	}

	protected void btnF11_actionPerformed() {
		// Hands printing to the print frame named by the class-name string.
		runPrintFrm("AcPrint.CPShiwakeDenpyoFrm");
	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		// Closes only after assureModify agrees. Otherwise focus returns to the current component
		// and the frame stays open.
		clearSelectedLine();
		if(!assureModify()) {
			NextCompo = getCurrentCompo();
			getCurrentCompo().requestFocus();
			return;
		}
		dispose();
	}

	public void dispose(){
		try{
			// Teardown order: close any source-voucher window, stop background reading, make sure
			// initializeDenpyo has run (a frame closed before its first search has not called it),
			// then terminateDenpyo. Clearing IsMyArray keeps finalize from terminating again.
			motoDenpyo.terminate();
		}catch (CAcException e){
			CMsgBox.show(this, e);
		}
		MyArray.stopReceiving();

		if(IsMyArray){
			try{
				if(!InitFlg) {
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}catch (CAcException e){
				CMsgBox.show(this, e);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	public void show(){
		// dispContents(0) runs before the frame becomes visible, so all seven rows start blank.
		// Both dates default to the processing date.
		dispContents(0);
		//日付範囲の初期値は処理日
		CDateRec shoribi = NendoInfo.getShoribi();
		txtSttdendt.setText(shoribi.format());
		txtEnddendt.setText(shoribi.format());
		super.show();
	}

	/**
	 * 指定行がブランク行であるかどうかを戻す。
	 */
	protected boolean lineIsBlank(int index) {

		// Only the voucher number decides blankness: DenNo 0 or less, as on padding lines, counts
		// as blank.
		CNikkichoLine line = MyArray.get(index);
		if (line.Rec.DenNo > 0) {
			return false;
		}
		return true;
	}

	protected Object getLineObject(int index) {
		// The object for an array index is the CDenpyoLine that the index points at, not the whole
		// voucher record.
		CNikkichoLine line = MyArray.get(index);
		return line.Rec.Meisai.get(line.DenpyoIndex);
	}

	protected void setTitleLabels() {
		// The label text is set before the base class runs its own title handling.
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
		return;
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();

		//縞カード設定
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txtkashikn;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	private CRefRec getGatsudoRefRec(CDateRec dateRec){

		// Uses indexOf with the date itself, so only a date that CRefArray matches to an entry
		// gives a period; otherwise null is returned and dispLine falls back to the formatted
		// date.
		int index = GatsudoArrayAll.indexOf(dateRec);
		if(index >= 0){
			return GatsudoArrayAll.get(index);
		}else{
			return null;
		}
	}

	protected long getMyHelpTopic() {
		return 1100010011021L;
	}

	private int getBumonType(){
		// Fixed to BUMON_SUM, so btnHyoji_enterd always takes the summary-department path.
		return BUMON_SUM;
	}

	protected boolean isWidesize(){
		return true;
	}
}
