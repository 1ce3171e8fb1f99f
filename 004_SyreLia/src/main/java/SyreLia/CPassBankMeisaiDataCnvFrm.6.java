package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.MstRec.COCRImageMst;

import AcMenu.CAcMenuFrm;

import AcMst.CUnCompleteDlg;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

	//配列数
	protected int MaxMeisai = 24;

	// 明細のデータ
	private CDenpyoArray MyArray;

	// 年度情報
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	//明細部
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiResultHyoji = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	/** 全科目共通項目 */
	CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);

	/** 伝票画像表示ボタン */
	CAcButton btnShowImage = new CAcButton();

	/** 付箋アップボタン */
	JButton btnFusenup = new CIMEButton();
	/** 付箋ダウンボタン */
	JButton btnFusendown = new CIMEButton();

	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcKingakuText zenZandakaYomitori = new CAcKingakuText();

	//明細部
	CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtleftkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtrightkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzandakayomitori = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];
	CAcLabel[] lbldatano = new CAcLabel[MaxMeisai];

	JScrollBar jScrollBar1 = new JScrollBar();
	CUnCompleteDlg UnCompleteDlg;

	int IkkenTorokuFlg = 0;

	int calcType = 0;

	protected void dispLine(int i, COCRImageMst.CPassBankDenpyoRec data) {
		//付箋を表示する。
		CFusenRec wFusen = ((CDenpyoLine)data.Meisai.get(0)).Fusen;

		if (wFusen != null && wFusen.Style > -1) {
			if (wFusen.Style > -1) {
				short wIdx = wFusen.Style;
				// Sticky-note styles are shifted by 2 into the small icon table. Style 0 uses
				// element 2, and element 0 is the no-note icon.
				btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[wIdx + 2]);
			}
		} else {
			btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
		}

		txtdendt[i].setText((data.DenDate != null) ? data.DenDate.format() : ""); // 日付

		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		txtkarikamoku[i].setRefRec2(line.Karikata.Kamoku); // 借方科目
		txtkaribumon[i].setRefRec2(line.Karikata.Bumon); // 借方部門
		txtkashikamoku[i].setRefRec2(line.Kashikata.Kamoku); // 貸方科目
		txtkashibumon[i].setRefRec2(line.Kashikata.Bumon); // 貸方部門
		// The sub-account always belongs to the side opposite the main account.
		if (data.MainIsKarikata()) {
			// 補助科目は貸方(借方がメイン科目)
			txthojokamoku[i].setRefRec2(line.Kashikata.Hojokamoku);
		} else {
			// 借方(貸方がメイン科目)
			txthojokamoku[i].setRefRec2(line.Karikata.Hojokamoku);
		}
		// 入金・出金
		CAcKingakuText nyukinText = this.getNyukinText(i);
		CAcKingakuText shukkinText = this.getShukkinText(i);
		// Only one of the two amount boxes holds the amount, and the other is zeroed. Boxes are
		// reused across records, so an old value would otherwise stay on screen.
		if (data.IsNyukin()) {
			nyukinText.setLong(data.getKingaku());
			shukkinText.setLong(0);
		} else {
			shukkinText.setLong(data.getKingaku());
			nyukinText.setLong(0);
		}

		// 明細毎に残高を計算する
		if (this.calcType == 1) {
			// The first visible row has no row above it, so it starts from its own read balance.
			if (i == 0) {
				// 先頭行は読取残高をそのまま使う
				this.txtzandakayomitori[i].setLong(data.ZandakaYomitori);
			} else {
				this.txtzandakayomitori[i].setLong(zenZandakaYomitori.getLong()
						+ nyukinText.getLong() - shukkinText.getLong());
			}
			// The field is re-pointed at this row's balance box, so the next row's balance is
			// computed from this one. Rows must be drawn in order from 0 upward. For example, row
			// 0 reads 10000, row 1 has a deposit of 3000 and shows 13000, and row 2 has a
			// withdrawal of 500 and shows 12500.
			zenZandakaYomitori = this.txtzandakayomitori[i];
			// The computed running balance is written back into the record, replacing the balance
			// that was read in.
			data.ZandakaYomitori = this.zenZandakaYomitori.getLong();
		} else {
			this.txtzandakayomitori[i].setLong(data.ZandakaYomitori);
		}

		txttekiyo[i].setText(line.Karikata.TekiyoText); // 摘要
		txttekiyo[i].setRefRec(line.Karikata.Tekiyo);

		chkkakunin[i].setSelected(data.IsSelect);
		chkkakunin[i].setEnabled(true);

		// モード設定
		this.dispMeisaiCheck(i, data);

		if (data != null && data.MstLinkOnject != null) {
			COCRImageMst.CAnalyzeRec rec = (COCRImageMst.CAnalyzeRec) data.MstLinkOnject;

			// Every 12th record (MeisaiIndex 0, 12, 24 and so on) gets the page-change colour. The
			// label shows the number from 1, so MeisaiIndex 12 is shown as "13".
			if (rec.MeisaiIndex % 12 == 0) {
				// 背景色をページ切り替えの行の色に
				this.dispLineColor(i, CAcConstantChobo.COLOR_BODY3);
			} else {
				// 背景色を通常色に
				this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);
			}

			lbldatano[i].setText(String.valueOf(rec.MeisaiIndex + 1));
		} else {
			// 背景色を通常色に
			this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);

			lbldatano[i].setText("");
		}
		
		// ビジュアルを適用する。
		this.setVisibleByMode(i);
	}

	/**
	 * 行色設定
	 */
	private void dispLineColor(int i, Color repColor) {
		this.txtdendt[i].setBackground(repColor);
		this.txtkarikamoku[i].setBackground(repColor);
		this.txtkaribumon[i].setBackground(repColor);
		this.txtkashikamoku[i].setBackground(repColor);
		this.txtkashibumon[i].setBackground(repColor);
		this.txthojokamoku[i].setBackground(repColor);
		this.txtleftkingaku[i].setBackground(repColor);
		this.txtrightkingaku[i].setBackground(repColor);
		this.txtzandakayomitori[i].setBackground(repColor);
		this.txttekiyo[i].setBackground(repColor);
	}

	protected void dispBlankLine(int i) {
		// すべて空白にする。
		this.blankEachItems(i);
		// This runs after blankEachItems, so the icon it set is replaced with none.
		this.btnfusen[i].setIcon(null);
		this.btnfusen[i].setEnabled(false);
		this.pnlFG.changeMode(i, false, null);
		this.chkkakunin[i].setEnabled(false);

		// 色をリセット
		this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);
		
		// ビジュアルを適用する。
		this.setVisibleByMode(i);
	}

	protected void blankEachItems(int i) {
		this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		this.txtdendt[i].setText("");

		this.txtkarikamoku[i].setRefRec2(null);
		this.txtkaribumon[i].setRefRec2(null);
		this.txtkashikamoku[i].setRefRec2(null);
		this.txtkashibumon[i].setRefRec2(null);
		this.txthojokamoku[i].setRefRec2(null);
		this.txttekiyo[i].setRefRec2(null);

		this.txtleftkingaku[i].setLong(0);
		this.txtrightkingaku[i].setLong(0);
		this.txtzandakayomitori[i].setLong(0);

		this.chkkakunin[i].setSelected(false);
		this.lbldatano[i].setText("");
	}

	private void set() {
		// The scroll value is the top index, and the visible extent is MaxMeisai rows.
		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
				MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	private void dispMeisaiCheck(int i, COCRImageMst.CPassBankDenpyoRec data) {
		// A checked row is made wholly read-only. An unchecked row opens for editing, except for
		// the main account, which stays locked.
		if (data.IsSelect) { // [mode] チェックしたとき
			this.pnlFG.changeMode(i, false, CAcConstant.COLOR_RMODECHAR);
		} else {
			this.pnlFG.changeMode(i, true, CAcConstant.COLOR_MMODECHAR);
			this.btnfusen[i].setEnabled(true);

			// 借方科目・貸方科目
			// メイン科目側は編集不可にする。
			if (data.MainIsKarikata()) {
				pnlFG.changeMode(i, txtKariKamoku, false, CAcConstant.COLOR_RMODECHAR);
				pnlFG.changeMode(i, txtKashiKamoku, true, CAcConstant.COLOR_MMODECHAR);
			} else {
				pnlFG.changeMode(i, txtKashiKamoku, false, CAcConstant.COLOR_RMODECHAR);
				pnlFG.changeMode(i, txtKariKamoku, true, CAcConstant.COLOR_MMODECHAR);
			}

			CDenpyoLine mainLine = (CDenpyoLine) data.Meisai.get(0);

			// 補助科目[編集可]
			// （メイン科目の相手側の科目で判断する）
			boolean pwEdit = false;
			if (data.MainIsKarikata()) {
				if (mainLine.Kashikata.Kamoku != null) {
					pwEdit = mainLine.Kashikata.Kamoku.hasHojokamoku();
				}
			} else {
				if (mainLine.Karikata.Kamoku != null) {
					pwEdit = mainLine.Karikata.Kamoku.hasHojokamoku();
				}
			}
			this.txthojokamoku[i].setAcEditable(pwEdit);

			// 部門の編集可否は科目に依存
			boolean kariEdit = false;
			boolean kashiEdit = false;

			// Department editing depends on whether the account uses departments on the slip date.
			// A row with no account keeps departments locked.
			if (mainLine.Karikata.Kamoku != null
					&& mainLine.Karikata.Kamoku.hasBumon(data.DenDate)) {
				kariEdit = true;
			}
			if (mainLine.Kashikata.Kamoku != null
					&& mainLine.Kashikata.Kamoku.hasBumon(data.DenDate)) {
				kashiEdit = true;
			}

			// 部門[編集可]
			this.pnlFG.changeMode(i, this.txtKariBumon, kariEdit,
					CAcConstant.COLOR_MMODECHAR);
			this.pnlFG.changeMode(i, this.txtKashiBumon, kashiEdit,
					CAcConstant.COLOR_MMODECHAR);

			this.setKingakuTextEditable(i);
		}
	}

	@Override
	protected void btnControl() {
		this.meiCopy.setEnabled(isCopyEnabled());
		this.meiTrim.setEnabled(isCutEnabled());
		this.meiPaste.setEnabled(isPasteEnabled());

		if (IsShiftPressed) {
			this.btnF2.setEnabled(this.meiCopy.isEnabled());
			this.btnF3.setEnabled(this.meiTrim.isEnabled());
			this.btnF4.setEnabled(this.meiPaste.isEnabled());

			this.setBackSideFunctionVisible();
		} else {

			if (this.MyArray.getDenpyoMaisu() == 0) {
				this.btnF2.setEnabled(isF2enabled());
			} else {
				CDenpyoLine denpyoLine = null;
				// The previous record is read only when this is not the first row, to decide
				// whether F2 is judged for the row above.
				if (this.CurrentIndex != 0) {

					denpyoLine = (CDenpyoLine) this.MyArray.getDenpyoRec(
							this.CurrentIndex - 1).Meisai.get(0);
				}
				if (denpyoLine != null) {
					// CurrentIndex is moved back one row just for the isF2enabled call and
					// restored straight after. Both steps must stay paired.
					this.CurrentIndex--;
					this.btnF2.setEnabled(isF2enabled());
					this.CurrentIndex++;
				} else {
					this.btnF2.setEnabled(isF2enabled());
				}
			}

			this.btnF3.setEnabled(isF3enabled());
			this.btnF4.setEnabled(isF4enabled());
		}

		// The F6 icon and menu text follow the same split as islocalF6enabled.
		if (CurrentField == txttekiyo) {
			if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
				btnF6.setIcon(CAcConstant.IMAGE_PAT3);
				this.meiResultHyoji.setText("マスタ登録（S）");
				this.meiResultHyoji.setMnemonic('S');
			} else {
				btnF6.setIcon(CAcConstant.IMAGE_RES);
				this.meiResultHyoji.setText("結果表示(K)");
				this.meiResultHyoji.setMnemonic('K');
			}
		} else {
			btnF6.setIcon(CAcConstant.IMAGE_RES);
			this.meiResultHyoji.setText("結果表示(K)");
			this.meiResultHyoji.setMnemonic('K');
		}
		this.btnF6.setEnabled(isF6enabled());
		this.meiResultHyoji.setEnabled(this.btnF6.isEnabled());
		this.btnF1.setEnabled(isF1enabled());
		this.btnShowImage.setEnabled(this.canShowImage());

		this.btnF7.setEnabled(isF7enabled());
		this.btnF8.setEnabled(isF8enabled());
		this.btnF10.setEnabled(isF10enabled());
		// F11 stays enabled while Shift is held, whatever isF11enabled returns.
		this.btnF11.setEnabled(this.isF11enabled() || this.IsShiftPressed);	// 関数キーバーの判断 
		this.btnF12.setEnabled(isF12enabled());

		// With the cursor outside the detail rows, both sticky-note search buttons are enabled.
		// setEnableFusenSearchbtns below can still change them.
		if (CurrentIndex < 0) {
			this.btnFusenup.setEnabled(true);
			this.btnFusendown.setEnabled(true);
		}

		this.meiHelp.setEnabled(btnF1.isEnabled());
		this.meiLineDel.setEnabled(btnF3.isEnabled());
		this.meiTorikeshi.setEnabled(btnF7.isEnabled());
		this.meiFusen.setEnabled(btnF11.isEnabled());
		this.meiClose.setEnabled(btnF12.isEnabled()); // 戻る
		this.meiToroku.setEnabled(btnF8.isEnabled());

		// The header balance is locked once the first record is filled in and checked.
		if (this.MyArray.getMaxIndex() > 0) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(0);

			if (!data.isBlank() && data.IsSelect) {
				this.pnlFG.changeMode(this.txtHZandakaKn, false,
						CAcConstant.COLOR_RMODECHAR);
			} else {
				this.pnlFG.changeMode(this.txtHZandakaKn, true,
						CAcConstant.COLOR_MMODECHAR);
			}
		}

		// 付箋関連のボタン制御
		this.setEnableFusenSearchbtns();
	}

	/**
	 * 明細の画像ボタン（関数キーバーのボタンと同じ）が使用可能かどうか
	 */
	protected boolean canShowImage() {
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		// This maps the on-screen row to a record index, e.g. top index 24 plus row 3 gives record
		// 27. The valid range is min inclusive to max exclusive.
		int filterTopIndex = this.CurrentIndex + TopIndex[Bodysu];

		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(filterTopIndex);

			if (data != null && data.MstLinkOnject != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean islocalF2enabled() {
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		int beforeTopIndex = CurrentIndex + TopIndex[Bodysu] - 1;
		int filterTopIndex = CurrentIndex + TopIndex[Bodysu];

		// F2 is refused on a blank or checked record. Otherwise it needs the record before it to
		// be non-blank. The first record only needs itself to be non-blank.
		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(filterTopIndex);

			// 　空白行　or　チェック済みの場合は使用不可。
			if (data.isBlank()) {
				return false;
			} else if (data.IsSelect) {
				return false;
			} else {
				COCRImageMst.CPassBankDenpyoRec dtBefore = null;
				if (index_first <= beforeTopIndex) {
					dtBefore = (COCRImageMst.CPassBankDenpyoRec)this.MyArray.getDenpyoRec(
							beforeTopIndex);
				}

				if (dtBefore != null) {
					return !dtBefore.isBlank();
				} else {
					if (data != null) {
						return !data.isBlank();
					} else
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * On an editable summary field, F6 depends on IkkenTorokuFlg. Elsewhere it is only enabled
	 * once UnCompleteDlg exists.
	 */
	protected boolean islocalF6enabled() {
		if (CurrentField == txttekiyo
				&& ((CAcText) getCurrentCompo()).getAcEditable()) {
			return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
		} else {
			return UnCompleteDlg != null;
		}
	}

	@Override
	protected boolean islocalF3enabled() {
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		int filterTopIndex = CurrentIndex + TopIndex[Bodysu];

		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			CDenpyoRec data = this.MyArray.getDenpyoRec(filterTopIndex);

			// Records with status 1 cannot be deleted.
			if (data.getStatus() == 1) {
				return false;
			} else {
				return true;
			}
		}

		return false;
	}

	protected boolean islocalF11enabled() {

		/*
		 * カーソルが明細行にあり、空白行でないとき
		 * 付箋ボタンの使用が可能かどうかを返す。
		 */
		if (CurrentIndex >= 0) {
			int index_first = this.MyArray.getMinIndex();
			int index_end = this.MyArray.getMaxIndex();
			int filterTopIndex = TopIndex[Bodysu] + CurrentIndex;
			if (index_first <= filterTopIndex && index_end > filterTopIndex) {
				CDenpyoRec dt = this.MyArray.getDenpyoRec(filterTopIndex);
				if (dt.isBlank()) {
					return false;
				} else {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * There is no range check here, so the caller must pass an existing index. The status rule is
	 * the same as for F3.
	 */
	protected boolean canTrimLine(int index) {
		CDenpyoRec data = this.MyArray.getDenpyoRec(index);

		if (data.getStatus() == 1) {
			return false;
		} else {
			return true;
		}
	}

	protected void deleteLine(int del_min, int del_max) {
		this.MyArray.remove(del_max - del_min);
	}

	/**
	 * Returns null when the cursor is off the rows, the date box is blank, or either date check
	 * gives a message number.
	 */
	protected CDateRec getDenpyoDate() {
		CDateRec DenDate = null;
		if (CurrentIndex >= 0) {
			if (txtdendt[CurrentIndex] != null) {
				if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
					CDateRec wDate = new CDateRec(txtdendt[CurrentIndex].getText());
					int msgno = wDate.checkDate();
					if (msgno == 0) {
						msgno = NendoInfo.checkDenDate(wDate);
						if (msgno == 0) {
							DenDate = wDate;
						}
					}
				}
			}
		}
		return DenDate;
	}

	private void checktxtdendt(SyreLiaEvent ev, CDenpyoRec data) {
		if (txtdendt[ev.Index] != null
				&& !CSjis.AcTrim(txtdendt[ev.Index].getText()).equals("")) {
			CDateRec wDate = new CDateRec(txtdendt[ev.Index].getText());
			// The typed date is stored and reformatted even when it fails the checks. The error is
			// only shown, not rolled back.
			data.DenDate = wDate;

			txtdendt[ev.Index].setText(data.DenDate.format());

			int msgno = data.DenDate.checkDate();
			if (msgno == 0) {
				msgno = NendoInfo.checkDenDate(data.DenDate);
			}
			if (msgno != 0) {
				setErrMsgLabel(txtdendt[ev.Index], CMessages.getMessage(msgno));
			}

			/** 借方部門チェック */
			this.checkClearBumon(ev, data, true, false);

			/** 貸方部門チェック */
			this.checkClearBumon(ev, data, false, false);

		} else {
			// A blank date shows message 4 and clears the stored date to null.
			setErrMsgLabel(txtdendt[ev.Index], CMessages.getMessage(4));
			txtdendt[ev.Index].setText("");
			data.DenDate = null;
		}
	}

	protected void checktxtKamoku(SyreLiaEvent ev, CAcRefText wKamoku,
			CAcRefText accomp, COCRImageMst.CPassBankDenpyoRec data, boolean Karikata, boolean keepHojo) {

		// 科目チェック
		CKamokuRec kamoku = null;
		if (Karikata) {
			kamoku = (CKamokuRec)txtkarikamoku[ev.Index].getRefRec();
		} else {
			kamoku = (CKamokuRec)txtkashikamoku[ev.Index].getRefRec();
		}

		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		CShiwake wShiwake = 
			(Karikata) ? line.Karikata : line.Kashikata;

		// Without an account, the department and sub-account are cleared too, and message 7 is
		// shown.
		if (kamoku == null) {
			wShiwake.Kamoku = null;
			wShiwake.KamokuID = "";

			// 部門も入力できなくなるのでクリア

			wShiwake.Bumon = null;
			wShiwake.BumonID = "";

			// 補助科目もクリアする。

			this.checkClearHojoKamoku(ev, wShiwake, keepHojo);

			// 部門のチェック。

			this.checkClearBumon(ev, data, Karikata, keepHojo);

			setErrMsgLabel((Karikata) ? txtkarikamoku[ev.Index]
					: txtkashikamoku[ev.Index], CMessages.getMessage(7));
		} else {
			int msgno = 0;
			// 187 is used for deleted accounts and 42 for other accounts outside the date's range.
			// For an account in range, canUseInRange decides.
			if (!kamoku.inRange(data.DenDate)) {
				// 削除された科目データの場合
				if (kamoku.isDeleted()) {
					msgno = 187; // 「今年度以降未使用科目」
				} else {
					msgno = 42; // 「日付の年度外の科目」
				}
			} else {
				// 科目が使用可能かをチェックする。
				msgno = kamoku.canUseInRange(data.DenDate);
			}

			// Only an ENTER command is stopped by a check failure. The message box is shown, focus
			// stays, and nothing is stored. Other commands store the account despite the message
			// number.
			if (msgno != 0 && ev.Command.equals("ENTER")) {
				CMsgBox.show(this, msgno, "", "CDenpyoFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			wShiwake.Kamoku = kamoku;
			wShiwake.KamokuID = kamoku.ID;

			// 補助科目もクリアする。

			this.checkClearHojoKamoku(ev, wShiwake, keepHojo);

			// 借方・貸方の部門のチェック。

			this.checkClearBumon(ev, data, Karikata, keepHojo);

			// Business partner data is cleared when the new account and sub-account combination
			// does not carry it.
			if (!this.hasTorihiki(kamoku, (CHojokamokuRec)txthojokamoku[ev.Index]
			              .getRefRec())) {
				wShiwake.BzTorihikiID = "";
				wShiwake.BzTorihiki = null;
				wShiwake.BzTorihikiText = "";
			}
		}
	}

	/**
	 * 　テキストボックスから、部門のデータが変化されたときのチェック。
	 *
	 * @param ev                ＡｃＥｎｔｒｙＥｖｅｎｔ
	 * @param checkBox          チェックされている部門
	 * @param data              ＤｅｎｐｙｏＲｅｃ
	 * @param karikata          true：借方の場合
	 */
	private void checktxtBumon(SyreLiaEvent ev, CAcRefText checkBox, COCRImageMst.CPassBankDenpyoRec data, boolean karikata) {
		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		CShiwake wShiwake = 
			(karikata) ? line.Karikata : line.Kashikata;

		// 部門のクリア時、以下のように
		if (checkBox.getRefRec() == null||CSjis.AcTrim(checkBox.getText()).equals("")) {
			wShiwake.Bumon = null;
			wShiwake.BumonID = "";
			setErrMsgLabel(checkBox, CMessages.getMessage(7));
		} else {
			CBumonRec bumon = (CBumonRec)checkBox.getRefRec();

			// An out-of-range department only warns on ENTER and keeps focus there. The department
			// is stored below in every case.
			if (!bumon.inRange(data.DenDate)
					&& ev.Command.equals("ENTER")) {
				if (bumon.isDeleted()) {
					CMsgBox.show(this, 187, "", "CDenpyoShinkeishikiFrm"); // 「今年度以降未使用部門」
				} else {
					CMsgBox.show(this, 42, "", "CDenpyoShinkeishikiFrm"); // 「日付の年度外の部門」
				}

				NextCompo = getCurrentCompo();
			} else {
				NextCompo = null;
			}
			wShiwake.Bumon = (CBumonRec)checkBox.getRefRec();
			wShiwake.BumonID = checkBox.getRefRec().ID;
		}
	}
	
}
