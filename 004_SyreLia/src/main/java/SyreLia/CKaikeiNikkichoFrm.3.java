package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
	// 会計日記帳DB
	private CKaikeiNikkichoArray MyArray;

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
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
	JMenuItem meiHyojiPre = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiHyojiNext = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiShushi = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	JMenuItem meiMojiSizeLarge = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	JLabel lblHeaderKamoku = new JLabel();
	JLabel lblHeaderHKamoku = new JLabel();
	JLabel lblHeaderDendt = new JLabel();
	JLabel lblH6 = new JLabel();
	JLabel lblHeaderBumon = new JLabel();
	JLabel lblKamoku = new JLabel();
	JLabel lblHkamoku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblShohizei = new JLabel();
	JLabel lblB15 = new JLabel();
	JLabel lblTorihiki = new JLabel();
	JLabel lblShushi = new JLabel();

	JPanel contentPane;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	CAcText txtHeaderDendt = new CAcText();
	CAcRefText txtHeaderKamoku = new CAcRefText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();
	CAcButton btnHyojiPre = new CAcButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnHyojiNext = new CAcButton();
	CAcButton btnShushi = new CAcButton();
	JButton btnDirection = new JButton();
	CAcButton btnFusen = new CAcButton();
	CAcRefText txtKamoku = new CAcRefText(true);
	CAcRefText txtHkamoku = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText();
	CAcKingakuText txtShohizei = new CAcKingakuText();
	/**
	 * isTorihikiZankanri must already hold its final value when this field initializer runs,
	 * because the component type is fixed here.
	 */
	CAcRefText txtTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtCodeTekiyo = new CAcRefText(1);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	JLabel lblSumNyukin = new JLabel();
	JLabel lblSumShukkin = new JLabel();
	JLabel lblZandaka = new JLabel();
	JLabel lblZenZandaka = new JLabel();
	CAcKingakuText txtZenZandaka = new CAcKingakuText();
	CAcKingakuText txtSumNyukin = new CAcKingakuText();
	CAcKingakuText txtSumShukkin = new CAcKingakuText();
	CAcKingakuText txtZandaka = new CAcKingakuText();

	CAcButton btnfusen[] = new CAcButton[MaxMeisai];
	CAcRefText txtkamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txthkamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtzeikbn[] = new CAcRefText[MaxMeisai];
	CAcKingakuText txtkingaku[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtshohizei[] = new CAcKingakuText[MaxMeisai];
	/**
	 * The array's element type follows the same flag as txtTorihiki, so storing that field into
	 * slot 0 cannot throw ArrayStoreException; change both together.
	 */
	CAcRefText txttorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai]
			: new CAcTekiyoText[MaxMeisai];
	CAcRefText txtcodetekiyo[] = new CAcRefText[MaxMeisai];

	protected void addComponents() {
		// コンポーネントの登録
		contentPane.add(pnlFG, null);

		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(lblHeaderDendt, null);
		pnlHdFGSub.add(lblHeaderBumon, null);
		pnlHdFGSub.add(lblHeaderKamoku, null);
		pnlHdFGSub.add(lblHeaderHKamoku, null);
		pnlHdFGSub.add(lblH6, null);
		pnlHdFGSub.add(txtHeaderKamoku, null);
		pnlHdFGSub.add(txtHeaderHKamoku, null);
		pnlHdFGSub.add(txtHeaderBumon, null);
		pnlHdFGSub.add(txtHeaderDendt, null);
		pnlHdFGSub.add(btnHyojiPre, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnHyojiNext, null);
		pnlHdFGSub.add(btnShushi, null);
		pnlHdFGSub.add(btnDirection, null);

		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblB15, null);
		pnlBdMeisho.add(lblKamoku, null);
		pnlBdMeisho.add(lblHkamoku, null);
		pnlBdMeisho.add(lblZeikbn, null);
		pnlBdMeisho.add(lblKingaku, null);
		pnlBdMeisho.add(lblShohizei, null);
		pnlBdMeisho.add(lblTorihiki, null);
		pnlBdMeisho.add(lblTekiyo, null);
		pnlBdMeisho.add(lblShushi, null);

		pnlFG.add(pnlBdFGSub, null);

		pnlBdFGSub.add(jScrollBar1, null); // この後に明細コンポネントを追加

		// Slot 0 of each column array is the named field, so the lengths set in setMaxKetasu reach
		// the first row through these references.
		btnfusen[0] = btnFusen;
		txtkamoku[0] = txtKamoku;
		txthkamoku[0] = txtHkamoku;
		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtshohizei[0] = txtShohizei;
		txttorihiki[0] = txtTorihiki;
		txtcodetekiyo[0] = txtCodeTekiyo;
		txttekiyo[0] = txtTekiyo;
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtkamoku, null);
		pnlBdFGSub.add(txthkamoku, null);
		pnlBdFGSub.add(txtzeikbn, null);
		pnlBdFGSub.add(txtkingaku, null);
		pnlBdFGSub.add(txtshohizei, null);
		pnlBdFGSub.add(txttorihiki, null);
		pnlBdFGSub.add(txtcodetekiyo, null);
		pnlBdFGSub.add(txttekiyo, null);
		pnlBdFGSub.add(jScrollBar1, null);

		pnlFG.add(txtZenZandaka, null);
		pnlFG.add(txtZandaka, null);
		pnlFG.add(txtSumShukkin, null);
		pnlFG.add(txtSumNyukin, null);
		pnlFG.add(lblZandaka, null);
		pnlFG.add(lblSumShukkin, null);
		pnlFG.add(lblSumNyukin, null);
		pnlFG.add(lblZenZandaka, null);

		// メニュー類の登録
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.addSeparator();
		menEdit.add(meiHyojiPre);
		menEdit.add(meiHyoji);
		menEdit.add(meiHyojiNext);
		menIdo.add(meiMidasi);
		menIdo.add(meiShushi);
		menSettei.add(meiDefBumon);
		menSettei.add(menMojiSize);
		menMojiSize.add(meiMojiSizeNormal);
		menMojiSize.add(meiMojiSizeLarge);
		menHelp.add(meiHelp);

		// The balance and total fields are display-only and use the read-only color.
		txtZenZandaka.setAcEditable(false);
		txtZandaka.setAcEditable(false);
		txtSumShukkin.setAcEditable(false);
		txtSumNyukin.setAcEditable(false);

		txtZenZandaka.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtZandaka.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtSumShukkin.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtSumNyukin.setForeground(CAcConstant.COLOR_FG_READONLY);
	}

	@Override
	protected void setTitleLabels() {
		super.setTitleLabels();
		lblTitle.setText(getLabelTitle("会計日記帳"));
		setTitle("会計日記帳");
	}

	@Override
	public void show() {
		super.show();

		firstResetMojiSize();

		CDateTime saveDate = null;
		try {
			saveDate = hasSavedXml(CLoginInfo.getLoginInfo());
		} catch (CAcException e) {
			// If the saved-data check fails, the error is shown and the restore prompt is skipped.
			CMsgBox.show(this, e);
			return;
		}
		if (saveDate != null) {
			int ret = CMsgBox.show(this, 234, "保存日時："
					+ saveDate.toString("yyyy/MM/dd HH:mm:ss"), 192);
			if (ret == 3) {
				// A result of zero or less means nothing could be loaded, so no restore is tried.
				if (readyFukugen() <= 0) {
					CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
				} else {
					int retKey = doFukugen();
					if (retKey == 0) {
						txtkamoku[0].requestFocus();
					} else if (retKey == 1) {
						CMsgBox.show(this, 237, CMessages.getMessage(62));
					} else if (retKey == 2) {
						CMsgBox.show(this, 237, "条件に誤りがあります。");
					}
				}
				// The saved data is deleted after any restore attempt, whether it succeeded or
				// not.
				CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
			} else {
				ret = CMsgBox.show(this, 235,
						"（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）", 192);
				if (ret == 3) {
					CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
				}
			}

		}
	}

	// フィールド群にブロックを設定する
	@Override
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// The painted block runs from the account column to the description column and starts at
		// the array's minimum index.
		pnlFG.SttCompo = txtkamoku;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	// ファンクションボタンのラベルを直接パラメータで設定
	@Override
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF10);
		btnF5.setText("<html><center>F5<br>表示切替<br>(入出金)</center></html>");
		super.setFunctionButton();
	}

	// 文字列最大長の設定
	@Override
	protected void setMaxKetasu() {
		txtTorihiki.setMaxLen(40);
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtKingaku.setMaxLen(14);
		txtShohizei.setMaxLen(14);

	}

	private void setFirststate() {
		TopIndex[0] = 0;
		TopIndex[1] = 0;

		DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();

		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		IsHyoji = false;
		ExecMode = 3;
		setModified(false);
		// The date must be set first: it sets DenpyoDate and ShoriNendo, which the account and
		// department lists and the editability checks below read.
		settxtHeaderDenpyoDate(null);
		setShoriType(true);
		setShuShiBtnEnabled();

		HeaderKamokuArray = getHeaderKamokuArray();
		HeaderBumonArray = getHeaderBumonArray();

		setDefaultHeaderKamoku();
		setEditableHeaderBumon();
		setDefaultHeaderBumon();

		dispLblShushi();
		dispContents(TopIndex[Bodysu]);
		setRefArrays();
		btnControl();
	}

	private CRefArray getHeaderKamokuArray() {
		CRefArray wkarray = CRefTables.getChoboKamoku(DenpyoDate, 30);
		CRefArray ret = new CRefArray();
		// A null source gives an empty list, so this method never returns null.
		int sz = wkarray == null ? 0 : wkarray.size();
		for (int i = 0; i < sz; i++) {
			CKamokuRec kamokuRec = (CKamokuRec) wkarray.get(i);
			// In a year with department management, only accounts that carry departments qualify;
			// accounts with a trading-partner flag or a tax flag on this date are always dropped.
			if (!((ShoriNendo.BumonKanri) && (!kamokuRec.hasBumon())) // 部門含む設定の年度の場合は部門含む設定の科目のみ
					&& !kamokuRec.hasTorihiki() // 取引先フラグがONの科目を除外
					&& !kamokuRec.hasZeikbn(DenpyoDate)) { // 消費税フラグがONの科目を除外
				ret.add(kamokuRec);
			}
		}
		return ret;
	}

	private CRefArray getHeaderBumonArray() {
		// Null means no department choice: either the year has no department management or no
		// valid input department exists.
		if ((ShoriNendo == null) || !ShoriNendo.BumonKanri) {
			return null;
		}
		CRefArray bumonLoginArray = CRefTables.getInpBumon();
		CRefArray bumonArray = getValidInpBumonArray(bumonLoginArray);
		if ((bumonArray == null) || (bumonArray.size() <= 0)) {
			return null;
		}
		// The "other" department is appended only for users with full authority when the menu
		// enables it.
		if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()) {
			bumonArray = bumonArray.addSonotaInpBumon();
		}
		return bumonArray;
	}

	private void setDefaultHeaderKamoku() {
		// An empty list leaves HeaderKamoku as it was; sub-account editability is recomputed in
		// both branches.
		if ((HeaderKamokuArray != null) && (HeaderKamokuArray.size() > 0)) {
			CKamokuRec kamoku = (CKamokuRec) HeaderKamokuArray.get(0);
			settxtHeaderKamoku(kamoku);
			setEditableHeaderHKamoku();
		} else {
			setEditableHeaderHKamoku();
		}
	}

	private void setDefaultHeaderBumon() {
		if ((ShoriNendo == null) || !ShoriNendo.BumonKanri) {
			return;
		}
		CBumonRec bumonRec = MenuFrm.getDefBumon(false, DenpyoDate);
		settxtHeaderBumon(bumonRec);
	}

	/**
	 * refRec must not be null.
	 */
	private String getDispHyojiMeisho(CRefRec refRec) {
		return (MenuFrm.isCodeDisp()) ? refRec.getDispHyojiMeishoWithCode() : refRec.getDispString();
	}

	private void settxtHeaderDenpyoDate(CDateRec date) {
		// Null selects the processing date of the fiscal-year info.
		if (date == null) {
			DenpyoDate = NendoInfo.getShoribi();
		} else {
			DenpyoDate = date;
		}
		txtHeaderDendt.setText(DenpyoDate.format());
		// ShoriNendo can be null, and the callers that read BumonKanri check for that.
		ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
		MyArray.setNendo(DenpyoDate);

		changeForeColorOfHyojiButtons();
	}

	private void settxtHeaderKamoku(CKamokuRec refRec) {
		if (refRec != null) {
			HeaderKamoku = refRec;
			txtHeaderKamoku.setText(getDispHyojiMeisho(refRec));
			txtHeaderKamoku.setRefRec(refRec);
		} else {
			HeaderKamoku = null;
			txtHeaderKamoku.setText("");
			txtHeaderKamoku.setRefRec(null);
		}
	}

	private void settxtHeaderBumon(CBumonRec refRec) {
		if (refRec != null) {
			HeaderBumon = refRec;
			txtHeaderBumon.setText(getDispHyojiMeisho(refRec));
			txtHeaderBumon.setRefRec(refRec);
		} else {
			HeaderBumon = null;
			txtHeaderBumon.setText("");
			txtHeaderBumon.setRefRec(null);
		}
	}

	private void setEditableHeaderHKamoku() {
		boolean aEditable = false;
		if (HeaderKamoku != null) {
			if (HeaderKamoku.hasHojokamoku()) {
				aEditable = true;
			}
		}
		// Both flags are set so the field is neither typed into nor shown as active.
		txtHeaderHKamoku.setAcEditable(aEditable);
		txtHeaderHKamoku.setEnabled(aEditable);
	}

	private void setEditableHeaderBumon() {
		boolean aEditable = false;
		if (ShoriNendo != null) {
			if (ShoriNendo.BumonKanri) {
				aEditable = true;
			}
		}
		txtHeaderBumon.setAcEditable(aEditable);
		txtHeaderBumon.setEnabled(aEditable);
	}

	private void myArrayListenerShori() {
		MyArray.addThreadListener(new IThreadListener() {

			// The scroll range is widened on every received chunk and again at close, since rows
			// keep arriving after dispData returns.
			public void onRead(int cnt) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			public void onClosed(CAcException e) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}

	/**
	 * Returns the component to focus. It stops early, without clearing the screen, while data is
	 * still arriving, when a header item fails its check, or when unsaved changes are not
	 * confirmed.
	 */
	private JComponent dispData(int kbn) {
		if (MyArray.isReceiving()) {
			return getCurrentCompo();
		}

		clearSelectedLine();

		JComponent ret = checkHeaderItems(true);
		if (ret != null) {
			return ret;
		}

		if (!assureModify()) {
			return getCurrentCompo();
		}

		// 画面を消す

		setClearScreen();

		// データ取得
		ExecMode = kbn;
		CatchEx = null;
		cntRead = 0;

		// CatchEx is cleared first so an exception left from an earlier read is not reported after
		// this one.
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				// The read runs inside the wait dialog; a failure is kept in CatchEx and handled
				// after go() returns, not thrown from here.
				CKaikeiNikkichoFrm.this.releaseLock();
				try {
					cntRead = readMyArrayfromSvr();
				} catch (CAcException ex) {
					ex.printStackTrace();
					CatchEx = ex;
				}
			}
		}.go();
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return getCurrentCompo();
		}

		// Reading may continue in the background; when it does, setEndThread is left to the
		// listener's onClosed instead of being called here.
		setEndReading();
		if (!MyArray.isReceiving()) {
			setEndThread();
		}

		// ExecMode is 2 when the slip date is inside the input-allowed range and 3 otherwise;
		// setFirststate also starts at 3.
		if (CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(DenpyoDate)) {
			ExecMode = 2;
		} else {
			ExecMode = 3;
		}
		setShoriType(true);

		int cnt = 0;
		IsHyoji = true;

		setShuShiBtnEnabled();
		dispLblShushi();

		dispContents(cnt);
		dispZandaka();

		// With HasKaikeiNikkiMst set, focus goes to the amount of the first row, otherwise to its
		// account.
		if (HasKaikeiNikkiMst) {
			return txtkingaku[cnt];
		} else {
			return txtkamoku[cnt];
		}
	}

}
