/*
 * A journal entry frame for one account: it keeps a list of lines, each with a Ji side and an Aite
 * side, and handles saving, closing, an image viewer, and filling empty fields from the line
 * above. Saving runs preConfirm (checks), then afterConfirm, which updates the list under a wait
 * dialog, re-sorts it, redisplays it and notifies a linked frame. Lines are addressed as
 * TopIndex[Bodysu] plus the screen row CurrentIndex, while the text-field arrays are indexed by
 * screen row only. Each copyPre* method fills one blank, editable field of AfterLine from
 * BeforeLine and shows it in the matching row's field, returning false whenever a guard stops it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CKamokuRec;
import AcData.CMstArray;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CChoboFrm2 extends CSyreLiaFrm2
{

	/**
	 * Holds every line; a screen row maps to index TopIndex[Bodysu] + CurrentIndex, so with
	 * TopIndex[Bodysu] = 20 and CurrentIndex = 3 the selected line is 23.
	 */
	protected CChoboLineArray MyArray;// Array
	protected CMstArray MyCMstArray;// CMstArray
	/**
	 * Fallback date that getDenDate returns whenever a line has no usable date of its own.
	 */
	protected CDateRec HeaderSttDate;// : CDateRec;
	/**
	 * Typed as Object and cast to CKamokuRec wherever it is used, so it must hold a CKamokuRec or
	 * null.
	 */
	protected Object HeaderKamoku;
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();// : CAcNendoInfo;
	protected CCmSelInfo DetailsSelInfo = null;
	/**
	 * Read once when the frame is built; it fixes the element type of the two partner arrays below
	 * and whether the torihiki copy methods carry the reference object or only its text.
	 */
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;// : boolean;
	/**
	 * When true, assureOverWrite asks nothing and afterConfirm deletes the saved XML draft after a
	 * successful update.
	 */
	protected boolean UpFromMenu = true;// : boolean;
	/**
	 * Created on first use; the window listener sets it back to null on close, so the next call
	 * builds a fresh frame.
	 */
	protected COCRImageFrame ImageFrame = null;

	/**
	 * All of these arrays have MaxMeisai slots indexed by screen row (e.Index or CurrentIndex),
	 * not by line index, and they start empty until filled elsewhere.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
	/**
	 * When the flag is false the runtime array type is CAcTekiyoText[], so storing a plain
	 * CAcRefText element in it would throw ArrayStoreException.
	 */
	CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

	/**
	 * When true, preConfirm follows a passing finalCheck(false) with a stricter finalCheck(true).
	 */
	protected boolean SqueeZing = false;

	/**
	 * Returns true only when the checks pass; selection is cleared and focus put back first so the
	 * checks see the edited field's final state.
	 */
	protected boolean preConfirm() {
		clearSelectedLine();
		putBackfocus();

		boolean bRet = finalCheck(false);

		// SqueeZingがtrueであれば、finalCheck(true)で再チェックする。
		if (bRet && SqueeZing) {
			bRet = finalCheck(true);
			if (bRet == false) {
				// Message 74 appears only when the second, stricter check fails; a failing first
				// check returns false with nothing shown here.
				CMsgBox.show(this, 74, "", "CChoboFrm2");
				getCurrentCompo().requestFocus();
			}
		}
		return bRet;
	}

	/**
	 * Runs after the checks have passed; update errors raised inside the wait dialog's execute are
	 * stored in CatchEx and reported once go() returns.
	 */
	protected void afterConfirm() {

		// Cleared so an exception left over from an earlier run is not reported again.
		CatchEx = null;

		setAiteKingaku();

		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					// A true result from update() skips only the redisplay; the index, sort and
					// notification steps below still run.
					if (MyArray.update()) {
						return;
					}
					dispContents(TopIndex[Bodysu]);
				} catch (CAcException e) {
					CatchEx = e;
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

		// No selected row (CurrentIndex below zero) falls back to the top visible line; with
		// TopIndex[Bodysu] = 20 and CurrentIndex = -1, No is 20.
		int No = -1;
		if (CurrentIndex < 0) {
			No = TopIndex[Bodysu];
		} else {
			No = TopIndex[Bodysu] + CurrentIndex;
		}

		// Set before sort so that getCurrentIndex, read after the sort, gives the position that is
		// then redisplayed.
		MyArray.setCurrentIndex(No);
		MyArray.sort();

		getScrIndexReDisp(MyArray.getCurrentIndex());

		setModified(false);
		if (UpFromMenu) {
			// The draft is removed only for a frame opened from the menu; the error path above
			// returns before this point, so a failed update keeps the draft and the modified flag.
			CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(),getChoboType());
		}
		if (frmContorol != null) {
			CFrameLink link = frmContorol.getLink(this);
			if (link != null) {
				frmContorol.tellNeedChange(link);
				link.myFrmRefresh();
				toFront();
			}
		}
	}

	// データ更新
	protected void btnF8_actionPerformed(ActionEvent e) {
		if (preConfirm() == false) {
			return;
		}
		// Only answer 1 from the confirmation goes on to save.
		int iResult = CMsgBox.show(this, 51, "", 48);
		if (iResult != 1) {
			getCurrentCompo().requestFocus();
			return;
		}
		// The bank master is handled only when the login allows bank use and the menu reports a
		// bank master.
		boolean isBank =CLoginInfo.getLoginInfo().getCanUseBank() && MenuFrm.isBankMst();
		int iCou = 0;
		if (isBank == false) {
			afterConfirm();
			return;
		}
		// BANK明細変換マスタも作成して更新する
		readMyCMstArrayfromSvr();
		iCou = makeCMstArray();
		afterConfirm();
		CatchEx = null;
		try {
			MyCMstArray.update();
		} catch (CAcException ex) {
			CatchEx = ex;
		}
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
		} else if (iCou > 0) {
			CMsgBox.show(this, "BANK明細変換マスタを" + Integer.toString(iCou) + "件登録しました", null,
				"CChoboFrm2", 16, true);

			setBeforeTekiyo();
		}
	}

	protected void btnF9_actionPerformed(ActionEvent e) {
		// Shift+F9 opens the image viewer; plain F9 calls the base class's showSetClassName.
		if (IsShiftPressed) {
			btnF9_actionPerformed();
		} else {
			super.showSetClassName();
		}
	}

	protected void btnF9_actionPerformed() {
		showImageFrame();
		getCurrentCompo().requestFocus();
	}

	/**
	 * Num stays -1 unless viewing is enabled and the current line exists and has a non-null
	 * source, in which case its DenpyoCD is used.
	 */
	protected void showImageFrame() {
		long Num = -1;
		if (isViewEnabled()) {
			CChoboLine Line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
			Object o = Line == null ? null : Line.getSource();

			if (o != null) {
				Num = Line.DenpyoCD;
			}
		}

		if (ImageFrame == null) {
			ImageFrame = new COCRImageFrame(this);
			ImageFrame.addWindowListener(new WindowListener() {
				public void windowOpened(WindowEvent e) {
				}

				public void windowIconified(WindowEvent e) {
				}

				public void windowDeiconified(WindowEvent e) {
				}

				public void windowDeactivated(WindowEvent e) {
				}

				public void windowClosing(WindowEvent e) {
				}

				public void windowClosed(WindowEvent e) {
					ImageFrame = null;
				}

				public void windowActivated(WindowEvent e) {
				}
			});
		}

		// Calls show only when the viewer is hidden or showing a different number, so pressing F9
		// again on the same line does nothing.
		if (ImageFrame.isVisible() == false || ImageFrame.getDenpyoCD() != Num) {
			ImageFrame.show(Num, true);
		}
	}

	// クリア
	protected void btnF10_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		getCurrentCompo().requestFocus();
	}

	/**
	 * Shift+F11 goes to the no-argument overload; otherwise showFusen gets the selected line's
	 * index, and nothing happens when no row is selected.
	 */
	protected void btnF11_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (IsShiftPressed) {
			btnF11_actionPerformed();
		} else {
			if (CurrentIndex >= 0) {
				showFusen(CurrentIndex + TopIndex[Bodysu]);
			}
		}
	}

	/**
	 * With unsaved changes, answer 1 saves and closes only if the save cleared the modified flag;
	 * 7 stores a draft; 8 discards; any other answer keeps the frame open. Without changes the
	 * frame closes at once.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		boolean flag = true;
		if (IsModified) {
			int iResult = CMsgBox.show(this, 247, "", 3120, false);
			if (iResult == 1) {
				if (preConfirm() == false) {
					return;
				}

				afterConfirm();
				// afterConfirm's error path leaves IsModified true, which keeps the frame open
				// here.
				if (IsModified) {
					return;
				}
			}

			else if (iResult == 7)
			{
				// Answer 2 to message 264 cancels the close; declining to overwrite an existing
				// draft also cancels it.
				if (CMsgBox.show(this, 264, "", 48) == 2) {
					flag = false;
					getCurrentCompo().requestFocus();
				} else if (assureOverWrite() == false) {
					setModified(true);
					flag = false;
					getCurrentCompo().requestFocus();
				} else {
					// The flag is cleared before saveXml; an exception from it is only printed to
					// the console, and the frame still closes.
					setModified(false);
					try {
						MyArray.saveXml(CLoginInfo.getLoginInfo(),getChoboType(), getSelInfo(), DetailsSelInfo);
					} catch (Exception ex) {
						System.out.println("ex" + ex);
						ex.printStackTrace();
					}
				}
			}

			else if (iResult == 8) {
				setModified(false);
			}

			else {
				setModified(true);
				flag = false;
				getCurrentCompo().requestFocus();
			}
		}
		if (flag) {
			dispose();
		}
	}

	/**
	 * Returns false only when a saved draft time exists and the user answers 2 to the overwrite
	 * prompt that shows it; any exception while reading the time counts as permission.
	 */
	protected boolean assureOverWrite() {
		if (UpFromMenu) {
			return true;
		}
		try {
			CDateTime tim =CChoboLineArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),getChoboType());
			if (tim != null && CMsgBox.show(this, 292, "前回保存日時："+tim.toString("yyyy/MM/dd HH:mm:ss"),
					48) == 2 ) {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	// 画面上の仕訳明細処理
	protected void this_keyPressed(KeyEvent e) {
		// Hands the base key handler the list's lowest and highest line indexes as the limits for
		// moving between lines.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 現在表示行の伝票日付を取得する。
	 * @return
	 */

	protected CDateRec getCurrentLineDenDate() {
		// The row's date text is used only when it is non-blank, checkDate returns 0 and
		// NendoInfo.checkDenDate returns 0; a blank, invalid or out-of-range date, or no selected
		// row, falls back through getDenDate to HeaderSttDate.
		CDateRec oDate = null;
		if (CurrentIndex >= 0 && txtdendt[CurrentIndex]!=null)
		{
			if ( CSjis.AcTrim(((CAcRefText)txtdendt[CurrentIndex]).getText()).equals("")) {
				oDate = null;
			}
			else {
				oDate = getDateRecFromtxtDendt();
				if (oDate.checkDate()!=0 || 0!=NendoInfo.checkDenDate(oDate) )
				{
					oDate = null ;
				}
			}
		}

		return getDenDate(oDate);
	}

	/**
	 * 受け取った伝票日付がnullであれば基準伝票日付を取得し、そうでなければ 受け取った伝票日付自体を求める。
	 *
	 * @param pDate
	 * @return
	 */

	protected CDateRec getDenDate(CDateRec pDate) {
		CDateRec oDate ;//: CDateRec;
		// *********************************************************************
		if (pDate != null) {
			oDate = pDate;
		} else {
			oDate = HeaderSttDate;
		}
		return oDate;
	}

	/**
	 * With the menu's code display on, the result includes the code; otherwise it is
	 * getDispString.
	 */
	protected String getDispHyojiMeisho(CRefRec pRefRec) {
		String oStr;
		if (MenuFrm.isCodeDisp()) {
			oStr = pRefRec.getDispHyojiMeishoWithCode();
		} else {
			oStr = pRefRec.getDispString();
		}
		return oStr;
	}

	/**
	 * 前行の伝票日付をコピーする。
	 * @param e          ：SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtdendt(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {

		// Like every copyPre* method, this first requires the target field to be editable and
		// blank after AcTrim; otherwise it returns false and changes nothing.
		if (txtdendt[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtdendt[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {

			return false;
		}

		if ( BeforeLine != null && AfterLine != null  ) {
			if (  BeforeLine.DenDate !=null ) {
				// Cloning gives AfterLine its own date object rather than sharing BeforeLine's.
				AfterLine.DenDate = (CDateRec) BeforeLine.DenDate.clone();
				txtdendt[e.Index].setText(AfterLine.DenDate.format());
				return true;
			}
		}
		return false;
	}

	/**
	 * 前行の自科目の補助科目をコピーする。
	 * @param e          ：SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxthkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjihkamoku[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjihkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}

		// 前行がnullの場合、前行の科目がヘッダ科目と一致しない場合、
		// もしくは前行の補助科目がnull、前行の補助科目ＩＤが空の場合。
		if (BeforeLine == null
				|| AfterLine == null
				|| (CKamokuRec) HeaderKamoku == null
				|| (BeforeLine.Ji.Kamoku == null)
				|| ((CKamokuRec) HeaderKamoku).hasHojokamoku() == false
				|| ((CKamokuRec) HeaderKamoku).ID.equals(BeforeLine.Ji.Kamoku.ID) == false
				|| (BeforeLine.Ji.Hojokamoku == null)
				|| (BeforeLine.Ji.HojokamokuID == null)
				|| BeforeLine.Ji.HojokamokuID.length() <= 0 ) {
			return false;
		}

		// The reference object itself is shared between the two lines, not copied.
		AfterLine.Ji.Hojokamoku = BeforeLine.Ji.Hojokamoku;
		AfterLine.Ji.HojokamokuID = BeforeLine.Ji.HojokamokuID;
		txtjihkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Ji.Hojokamoku));
		txtjihkamoku[e.Index].setRefRec(AfterLine.Ji.Hojokamoku);
		return true;
	}

	/**
	 * 前行の自科目の部門をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine 取得元(前行)
	 */

	protected boolean copyPretxtjibumon(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjibumon[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtjibumon[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// ヘッダ科目に部門がない場合、前行の部門がnull、前行の部門ＩＤが空の場合。
		if (!((CKamokuRec) HeaderKamoku).hasBumon(getDenDate(AfterLine.DenDate)) || (BeforeLine.Ji.Bumon == null)
				|| (BeforeLine.Ji.BumonID == null) || BeforeLine.Ji.BumonID.length() <= 0) {
			return false;
		}

		AfterLine.Ji.Bumon = BeforeLine.Ji.Bumon;
		AfterLine.Ji.BumonID = BeforeLine.Ji.BumonID;
		txtjibumon[e.Index].setText(getDispHyojiMeisho(AfterLine.Ji.Bumon));
		txtjibumon[e.Index].setRefRec(AfterLine.Ji.Bumon);
		return true;
	}

	/**
	 * 前行の自科目の取引先をコピーする。取引残管理の設定により取得方法が異なる。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine  取得先
	 * @param BeforeLine 取得元(前行)
	 */

	protected boolean copyPretxtjitorihiki(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjitorihiki[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjitorihiki[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、該当補助科目に取引先が設定されていない場合、
		// 前行の取引先と取引Textがともにnullの場合
		if ( BeforeLine == null || AfterLine == null ){
			return false;
		}
		// hasTorihiki is given the header account and AfterLine's own sub-account; the previous
		// line needs either a partner object or partner text.
		if (!hasTorihiki((CKamokuRec) HeaderKamoku, AfterLine.Ji.Hojokamoku)
				|| (BeforeLine.Ji.BzTorihiki == null && BeforeLine.Ji.BzTorihikiText == null)) {

			return false;
		}

		boolean isOk = true;
		// With the flag on, the partner must exist and be in range for AfterLine's date; past the
		// guards the method returns true even when this check stops the copy.
		if (isTorihikiZankanri) {
			if (BeforeLine.Ji.BzTorihiki == null || !BeforeLine.Ji.BzTorihiki.inRange(getDenDate(AfterLine.DenDate))) {
				// 取引期間外は対象外
				isOk = false;
			}
		}
		if (isOk) {
			if (isTorihikiZankanri) {
				AfterLine.Ji.BzTorihiki = BeforeLine.Ji.BzTorihiki;
				AfterLine.Ji.BzTorihikiID = BeforeLine.Ji.BzTorihikiID;
				AfterLine.Ji.BzTorihikiText = BeforeLine.Ji.BzTorihikiText;
			} else {
				// With the flag off only the free text moves across, and the object and ID are
				// cleared, so the field shows text with no reference.
				AfterLine.Ji.BzTorihiki = null;
				AfterLine.Ji.BzTorihikiID = null;
				AfterLine.Ji.BzTorihikiText = BeforeLine.Ji.BzTorihikiText;
			}

			// Both branches set the same text; the only difference is whether the field gets the
			// partner object or null as its reference.
			if (AfterLine.Ji.BzTorihiki != null) {
				txtjitorihiki[e.Index].setText(AfterLine.Ji.BzTorihikiText);
				txtjitorihiki[e.Index].setRefRec(AfterLine.Ji.BzTorihiki);
			} else {
				txtjitorihiki[e.Index].setText(AfterLine.Ji.BzTorihikiText);
				txtjitorihiki[e.Index].setRefRec(null);
			}

		}
		return true;
	}

	/**
	 * 前行の相手科目の取引先をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine : 取得先
	 * @param BeforeLine : 取得元(前行)
	 */

	protected boolean copyPretxtaittorihiki(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaittorihiki[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtaittorihiki[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		if ( BeforeLine == null || AfterLine == null){
			return false;
		}

		// 該当補助科目に取引先が設定されていない場合、
		// 前行の取引先と取引Textがともにnullの場合
		if (!hasTorihiki(AfterLine.Aite.Kamoku, AfterLine.Aite.Hojokamoku)
				|| (BeforeLine.Aite.BzTorihiki == null && BeforeLine.Aite.BzTorihikiText == null)) {
			return false;
		}
		boolean isOk = true;
		if (isTorihikiZankanri) {
			if (BeforeLine.Aite.BzTorihiki == null || !BeforeLine.Aite.BzTorihiki.inRange(getDenDate(AfterLine.DenDate))) {
				// 取引期間外は対象外
				isOk = false;
			}
		}
		if (isOk) {
			if (isTorihikiZankanri) {
				AfterLine.Aite.BzTorihiki = BeforeLine.Aite.BzTorihiki;
				AfterLine.Aite.BzTorihikiID = BeforeLine.Aite.BzTorihikiID;
				AfterLine.Aite.BzTorihikiText = BeforeLine.Aite.BzTorihikiText;
			} else {
				AfterLine.Aite.BzTorihiki = null;
				AfterLine.Aite.BzTorihikiID = null;
				AfterLine.Aite.BzTorihikiText = BeforeLine.Aite.BzTorihikiText;
			}
			if (AfterLine.Aite.BzTorihiki != null) {
				txtaittorihiki[e.Index].setText(AfterLine.Aite.BzTorihikiText);
				txtaittorihiki[e.Index].setRefRec(AfterLine.Aite.BzTorihiki);
			} else {
				txtaittorihiki[e.Index].setText(AfterLine.Aite.BzTorihikiText);
				txtaittorihiki[e.Index].setRefRec(null);
			}

		}
		return true;
	}

	/**
	 * 前行の摘要をコピーする。
	 *
	 * @param e
	 * @param AfterLine
	 * @param BeforeLine
	 */

	protected boolean copyPretxttekiyo(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjitekiyo[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtjitekiyo[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、前行の摘要テキストが空の場合はコピーしない
		if ( BeforeLine  == null || AfterLine == null ) {
			return false;
		}
		// Copying needs non-empty text; TekiyoID and Tekiyo are copied even when null, and the
		// field's reference is replaced only when Tekiyo is non-null.
		if (BeforeLine.Ji.TekiyoText == null || BeforeLine.Ji.TekiyoText.length() <= 0) {
			return false;
		}
		{
			AfterLine.Ji.TekiyoText = BeforeLine.Ji.TekiyoText;
			AfterLine.Ji.TekiyoID = BeforeLine.Ji.TekiyoID;
			AfterLine.Ji.Tekiyo = BeforeLine.Ji.Tekiyo;
			txtjitekiyo[e.Index].setText(AfterLine.Ji.TekiyoText);
			if (AfterLine.Ji.Tekiyo != null) {
				txtjitekiyo[e.Index].setRefRec(AfterLine.Ji.Tekiyo);
			}
		}
		return true;
	}

	/**
	 * 前行の自科目の税区分をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine : 取得先
	 * @param BeforeLine : 取得元(前行)
	 */

	protected boolean copyPretxtzeikbn(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjizeikbn[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjizeikbn[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、前行に税区分が設定されていない／前行の税区分ＩＤが空の場合、

		if (BeforeLine == null || AfterLine == null || BeforeLine.Ji.ZeiKbn == null || BeforeLine.Ji.ZeiKbnID == null
				|| BeforeLine.Ji.ZeiKbnID.length() <= 0) {

			return false;
		}

		AfterLine.Ji.ZeiKbn = BeforeLine.Ji.ZeiKbn;
		AfterLine.Ji.ZeiKbnID = BeforeLine.Ji.ZeiKbnID;
		// Shows HyojiMeisho directly, so the menu's code display setting does not affect this
		// field.
		txtjizeikbn[e.Index].setText(AfterLine.Ji.ZeiKbn.HyojiMeisho);
		txtjizeikbn[e.Index].setRefRec(AfterLine.Ji.ZeiKbn);
		return true;
	}

	/**
	 * 前行の相手科目をコピーする。
	 *
	 * @param e       ：SyreLiaEvent
	 * @param AfterLine ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtaitkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaitkamoku[e.Index].getAcEditable() == false) {

			return false;
		}
		String ss ;
		ss = txtaitkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;

		}
		// 前行がnullの場合、前行に相手科目が設定されていない／前行の相手科目ＩＤが空／諸口の場合、

		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// A previous line whose Aite side is shokuchi is never copied from.
		if (BeforeLine.Aite.Kamoku == null || BeforeLine.Aite.KamokuID == null || BeforeLine.Aite.KamokuID.length() <= 0 || BeforeLine.Aite.isShokuchi()) {
			return false;
		}

		AfterLine.Aite.Kamoku = BeforeLine.Aite.Kamoku;
		AfterLine.Aite.KamokuID = BeforeLine.Aite.KamokuID;
		txtaitkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Aite.Kamoku));
		txtaitkamoku[e.Index].setRefRec(AfterLine.Aite.Kamoku);
		return true;
	}

	/**
	 * 前行の相手科目の補助科目をコピーする。
	 * 相手科目が補助科目を持ち、前行と同じ相手科目である場合に限る。
	 *
	 * @param e       ：SyreLiaEvent
	 * @param AfterLine ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtaithkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaithkamoku[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtaithkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合

		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// Succeeds only when AfterLine already has an Aite account, for example from
		// copyPretxtaitkamoku, that has sub-accounts and whose ID matches the previous line's.
		if (AfterLine.Aite.Kamoku == null
				|| BeforeLine.Aite.Kamoku == null
				|| AfterLine.Aite.Kamoku.hasHojokamoku() == false
				|| !(AfterLine.Aite.Kamoku.ID.equals(BeforeLine.Aite.Kamoku.ID))
				|| BeforeLine.Aite.Hojokamoku == null
				|| BeforeLine.Aite.HojokamokuID == null
				|| BeforeLine.Aite.HojokamokuID.length() <= 0 ) {
			return false;
		}

		AfterLine.Aite.Hojokamoku = BeforeLine.Aite.Hojokamoku;
		AfterLine.Aite.HojokamokuID = BeforeLine.Aite.HojokamokuID;
		txtaithkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Aite.Hojokamoku));
		txtaithkamoku[e.Index].setRefRec(AfterLine.Aite.Hojokamoku);
		return true;
	}

	/**
	 * 前行の相手科目の部門をコピーする。
	 * 相手科目に部門があり、前行の部門ＩＤが空でない場合に限る。
	 *
	 * @param e
	 * @param AfterLine
	 * @param BeforeLine
	 */

	protected boolean copyPretxtaitbumon(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaitbumon[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtaitbumon[e.Index].getText();
		if (ss != null && (CSjis.AcTrim(ss).length() > 0)) {

			return false;
		}

		// 前行がnullの場合

		if ( BeforeLine == null || AfterLine == null) {
			return false;
		}
		// AfterLine.Aite.Kamoku is dereferenced here, so an Aite account must already be set; the
		// department check uses the same date fallback as getDenDate.
		if (AfterLine.Aite.Kamoku.hasBumon(getDenDate(AfterLine.DenDate)) == false || BeforeLine.Aite.Bumon == null
				|| BeforeLine.Aite.BumonID == null || BeforeLine.Aite.BumonID.length() <= 0) {

			return false;
		}

		AfterLine.Aite.Bumon = BeforeLine.Aite.Bumon;
		AfterLine.Aite.BumonID = BeforeLine.Aite.BumonID;
		// The same code-or-name choice that getDispHyojiMeisho makes, written out inline.
		if (MenuFrm.isCodeDisp()) {
			txtaitbumon[e.Index].setText(AfterLine.Aite.Bumon.getDispHyojiMeishoWithCode());
		} else {
			txtaitbumon[e.Index].setText(AfterLine.Aite.Bumon.getDispString());
		}
		txtaitbumon[e.Index].setRefRec(AfterLine.Aite.Bumon);
		return true;
	}
}
