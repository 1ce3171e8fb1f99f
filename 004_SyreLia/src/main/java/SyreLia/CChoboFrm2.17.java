/*
 * Validates and edits the lines of a ledger-style entry screen held in a CChoboLineArray, where
 * each line pairs an own side (Ji) with a counter side (Aite), each carrying an account,
 * sub-account, department, counterparty and tax category. finalCheck walks the lines and stops at
 * the first one that fails a date, fiscal-year, master-validity or consistency check.
 * Interactively it moves focus to the offending field and shows a message; on submit it only
 * returns false. Other methods open sticky-note, source-voucher and account-tree dialogs for one
 * line, keeping MyArray's current index in step, and then repaint or refocus. dispose tears down
 * the voucher link, stops data reception, releases locks and resets the mode flags before the
 * window goes away.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwakeErrHenkan;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.IAcFrame;

public class CChoboFrm2 extends CSyreLiaFrm2 {
  /**
   * Set the first time dispose runs with an owned array, so initializeDenpyo is called at most
   * once per instance.
   */
  protected boolean InitFlg = false;

  protected CChoboLineArray MyArray;

  /**
   * When true, finalCheck requires every checked line's own-side tax category to be present and
   * valid on its voucher date.
   */
  boolean NeedZeikbn = false;

  /**
   * Header period bounds, read by finalCheck only when MenuFrm reports that date-range errors
   * apply.
   */
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.
                                     getAcNendoInfo();
  /**
   * Read once from the application info when the frame is constructed. It decides whether
   * counterparty fields are validated and which element type the two counterparty arrays get.
   */
  protected boolean isTorihikiZankanri =
      CAppInfo.getAppInfo().TorihikiZanKanri;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CAcButton btnHyoji = new CAcButton();

  /**
   * Per-row widget arrays are indexed by screen row (0 to MaxMeisai-1), not by line index;
   * getScrIndexReDisp converts a line index into a row before any focus call.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcButton[] btndenno = new CAcButton[MaxMeisai];
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
  /**
   * With balance management off, the runtime element type is CAcTekiyoText, so storing a plain
   * CAcRefText into this array would throw ArrayStoreException even though the declared type
   * allows it.
   */
  CAcRefText[] txtjitorihiki =
      isTorihikiZankanri ? new CAcRefText[MaxMeisai] :
      new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtaittorihiki =
      isTorihikiZankanri ? new CAcRefText[MaxMeisai] :
      new CAcTekiyoText[MaxMeisai];

  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  /**
   * If this is non-null when the source voucher closes, motoDenpyoClosed clears it and skips the
   * refocus-and-refresh branch.
   */
  protected CFrameLink mDenpyoTemplateMstFrameLink;

  /**
   * Returns true only if every checked line passes. Checks run in a fixed order per line: date,
   * fiscal year, header range, own sub-account, department, counterparty, tax, then counter
   * account, sub-account, tax, department, counterparty, and finally the line's consistency code.
   * The first failure decides which field gets focus.
   */
  boolean finalCheck(boolean isSubmit) {
    CChoboLine mychobo;
    int istt = MyArray.getMinIndex();
    // The end index is exclusive. On submit, lines hidden from display are also checked, because
    // they are submitted too.
    int iend = isSubmit ? MyArray.
        getMaxIndexIncludeNoDisp() : MyArray.getMaxIndex();

    for (int i = istt; i < iend; i++) {
      mychobo = isSubmit ? MyArray.getIncludeNoDisp(i) : MyArray.get(i);

      int num = 0;
      String refName = "";
      // A blank line is skipped, unless it still carries a Fusen, in which case the whole check
      // fails.
      if (mychobo.isBlank()) {
        if (mychobo.Fusen != null) {
          if (!isSubmit) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 73, "", "CChoboFrm2");
          }
          return false;
        }
        continue;
      }
      // Only lines whose status is 3 or 4 are validated; any other status passes untouched.
      if (mychobo.getStatus() != 4 &&
          mychobo.getStatus() != 3) {
        continue;
      }

      if (mychobo.DenDate == null) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 4, "", "CChoboFrm2");
        }
        return false;
      }
      if (mychobo.DenDate.checkDate() != 0) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 3, "", "CChoboFrm2");
        }
        return false;
      }

      // checkDenDate returns a message number, which is shown as is; 0 means the date is
      // acceptable.
      num = NendoInfo.checkDenDate(mychobo.DenDate);
      if (num != 0) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, num, "", "CChoboFrm2");
        }
        return false;
      }
      if (!MyArray.checkNendo(mychobo.DenDate)) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 6, "", "CChoboFrm2");
        }
        return false;
      }
      // The range runs from the header start to one day past the header end.
      if (MenuFrm.isDateRangeError()) {
        if (!new CDateRange(HeaderSttDate,
                            HeaderEndDate.add(0, 0, 1)).inRange(mychobo.
            DenDate)) {
          if (!isSubmit) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 176, "", "CChoboFrm2");
          }
          return false;
        }
      }
      // The sub-account is required only when the account has sub-accounts. An out-of-range
      // sub-account reports 187 if it is deleted and 42 otherwise, with the display name plus a
      // master label. For example, a deleted record named X gives message 187 with "X(補助科目マスタ)".
      if (mychobo.Ji.Kamoku.hasHojokamoku()) {
        if (mychobo.Ji.Hojokamoku == null) {
          if (!isSubmit) {
            txtjihkamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(11), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.Hojokamoku.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjihkamoku[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
            num = mychobo.Ji.Hojokamoku.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }
      // Whether a department is required depends on the voucher date, so the same account can need
      // one on some dates and not on others.
      if (mychobo.Ji.Kamoku.hasBumon(mychobo.DenDate)) {
        if (mychobo.Ji.Bumon == null) {
          if (!isSubmit) {
            txtjibumon[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(12), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.Bumon.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjibumon[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.Bumon.HyojiMeisho + "(部門マスタ)";
            num = mychobo.Ji.Bumon.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }
      // Counterparty fields are enforced only under counterparty balance management, even when the
      // account would allow one.
      if (hasTorihiki(mychobo.Ji.Kamoku, mychobo.Ji.Hojokamoku) &&
          isTorihikiZankanri) {
        if (mychobo.Ji.BzTorihiki == null) {
          if (!isSubmit) {
            txtjitorihiki[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(20), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.BzTorihiki.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjitorihiki[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
            num = mychobo.Ji.BzTorihiki.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      if (NeedZeikbn) {
        if (mychobo.Ji.ZeiKbn == null) {
          if (!isSubmit) {
            txtjizeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(13), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.ZeiKbn.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjizeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 42,
                         mychobo.Ji.ZeiKbn.HyojiMeisho + "(税区分マスタ)",
                         "CChoboFrm2");
          }
          return false;
        }
      }

      // The counter account is mandatory on every checked line. Checking it before its
      // sub-account, tax or department also keeps the dereferences below from reaching a null
      // account.
      if (mychobo.Aite.Kamoku == null) {
        if (!isSubmit) {
          txtaitkamoku[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 7,
                       CMessages.getMessage(10), "CChoboFrm2");
        }
        return false;
      }
      // An out-of-range account maps straight to 42. Otherwise canUseInRange supplies its own
      // message number, where 0 means usable.
      num = !mychobo.Aite.Kamoku.inRange(mychobo.DenDate)
          ? 42 : mychobo.Aite.Kamoku.canUseInRange(mychobo.DenDate);
      if (num != 0) {
        if (!isSubmit) {
          txtaitkamoku[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, num,
                       mychobo.Aite.Kamoku.HyojiMeisho + "(科目マスタ)",
                       "CChoboFrm2");
        }
        return false;
      }
      if (mychobo.Aite.Kamoku.hasHojokamoku()) {
        if (mychobo.Aite.Hojokamoku == null) {
          if (!isSubmit) {
            txtaithkamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(11),
                         "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.Hojokamoku.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaithkamoku[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
            num = mychobo.Aite.Hojokamoku.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      // Unlike the own side, the counter tax category is checked before the counter department,
      // and only when isaitzeikbnEditable allows it for this line.
      if (isaitzeikbnEditable(mychobo)) {
        if (mychobo.Aite.ZeiKbn == null) {
          if (!isSubmit) {
            txtaitzeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(13), "CChoboFrm2");
          }
          return false;
        }
        if (!mychobo.Aite.ZeiKbn.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaitzeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 42,
                         mychobo.Aite.ZeiKbn.HyojiMeisho + "(税区分マスタ)",
                         "CChoboFrm2");
          }
          return false;
        }
      }

      if (mychobo.Aite.Kamoku.hasBumon(mychobo.DenDate)) {
        if (mychobo.Aite.Bumon == null) {
          if (!isSubmit) {
            txtaitbumon[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(12), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.Bumon.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaitbumon[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.Bumon.HyojiMeisho + "(部門マスタ)";
            num = mychobo.Aite.Bumon.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      if (hasTorihiki(mychobo.Aite.Kamoku, mychobo.Aite.Hojokamoku) &&
          isTorihikiZankanri) {
        if (mychobo.Aite.BzTorihiki == null) {
          if (!isSubmit) {
            txtaittorihiki[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(20), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.BzTorihiki.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaittorihiki[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
            num = mychobo.Aite.BzTorihiki.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }

      }

      // consistencyCheck's code is translated by CShiwakeErrHenkan, where a negative result means
      // no error. isKarikata picks the own-side or counter-side widget, and the category picks the
      // field and its label.
      CAcText dummy = null;
      num = mychobo.consistencyCheck();
      int num2 = CShiwakeErrHenkan.getMsgNo(num);
      if (num2 >= 0) {
        if (!isSubmit) {
          boolean isKarikata = CShiwakeErrHenkan.isKarikata(num);
          int caid = getScrIndexReDisp(i);
          if (CShiwakeErrHenkan.isKamoku(num)) {
            dummy = isKarikata ? txtdendt[caid] : txtaitkamoku[caid];
            refName = "科目";
          }
          else if (CShiwakeErrHenkan.isHojokamoku(num)) {
            dummy = isKarikata ? txtjihkamoku[caid] : txtaithkamoku[caid];
            refName = "補助科目";
          }
          else if (CShiwakeErrHenkan.isBumon(num)) {
            dummy = isKarikata ? txtjibumon[caid] : txtaitbumon[caid];
            refName = "部門";
          }
          else if (CShiwakeErrHenkan.isTorihikisaki(num)) {
            dummy = isKarikata ? txtjitorihiki[caid] : txtaittorihiki[caid];
            refName = "取引先";
          }
          else if (CShiwakeErrHenkan.isZeikbn(num)) {
            dummy = isKarikata ? txtjizeikbn[caid] : txtaitzeikbn[caid];
            refName = "税区分";
          }
          // If the code matches no known category, no widget is chosen and no message appears, but
          // the line still fails.
          if (dummy != null) {
            dummy.requestFocus();
            CMsgBox.show(this, num2, refName, "CChoboFrm2");
          }
        }
        return false;
      }

    }
    return true;
  }

  /**
   * Runs each side's consistencyCheck with the voucher date over displayed status-3 and status-4
   * lines. Nothing is returned and no message is shown here.
   */
  protected void consistencyfinalCheck() {
    CChoboLine mychobo;
    int istt = MyArray.getMinIndex();
    int iend = MyArray.getMaxIndex();

    for (int i = istt; i < iend; i++) {
      mychobo = MyArray.get(i);
      if (mychobo.isBlank()) {
        continue;
      }
      if (mychobo.getStatus() != 4 &&
          mychobo.getStatus() != 3) {
        continue;
      }
      mychobo.Ji.consistencyCheck(mychobo.DenDate);
      mychobo.Aite.consistencyCheck(mychobo.DenDate);
    }
  }

  protected void setIsReversed(boolean isReversed, CChoboLine mychobo) {
    mychobo.isReversed = isReversed;
  }

  protected boolean lineIsBlank(int i) {
    return MyArray.get(i).isBlank();
  }

  /**
   * A line marked HasOtherBumon cannot get a note. Otherwise an existing note is reused, or a new
   * one is created, and stamped with type 1 and the line's voucher code and line number before the
   * dialog opens.
   */
  protected void showFusen(int i) {
    CChoboLine mychobo = MyArray.get(i);

    if (mychobo.HasOtherBumon) {
      CMsgBox.show(this, 155, "", "CChoboFrm2");
      return;
    }
    CFusenRec fus = mychobo.Fusen;
    if (fus == null) {
      fus = new CFusenRec();
    }
    fus.Type = 1;
    fus.DenpyoCD = mychobo.DenpyoCD;
    fus.DenpyoGyoNo = mychobo.GyoNo;
    // The current index is set before the modal dialog, so code reading MyArray's current line
    // during the dialog sees this line.
    MyArray.setCurrentIndex(i);

    mychobo.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fus,
                                  MyArray,
                                  resizer == null ? null : (CResizer) resizer.
                                  clone())
        .showDlg();

    // A negative Style returned by the dialog removes the note from the line.
    if (mychobo.Fusen != null &&
        mychobo.Fusen.Style < 0) {
      mychobo.Fusen = null;
    }

    // Redraws from the current top row so the note button reflects the change, then gives focus
    // back to the active field.
    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
  }

  /**
   * Does nothing if the source-voucher window is already showing, and refuses lines marked
   * HasOtherBumon.
   */
  protected void showMotoden(int i) {
    disposeImageFrame();
    if (motoDenpyo != null &&
        motoDenpyo.isShowing()) {
      return;
    }
    CChoboLine mychobo = MyArray.get(i);

    if (mychobo.HasOtherBumon) {
      CMsgBox.show(this, 152, "", "CChoboFrm2");
      return;
    }
    MyArray.setCurrentIndex(i);

    try {
      // The lock is taken before the destination frame is built. It is released here when no frame
      // is produced or creation throws; on success the lock stays held while the frame is shown.
      motoDenpyo.motoFrameLock();
      // ExecMode == 2 is passed as a boolean mode flag, and the resizer is cloned so the new frame
      // cannot alter this frame's sizing.
      IAcFrame sakiframe = motoDenpyo.createSakiFrame(mychobo.getSource(),
          ExecMode == 2, MyArray,
          resizer == null ? null : (CResizer) resizer.clone());
      if (sakiframe == null) {
        motoDenpyo.motoFrameUnLock();
      }
      else {
          motoDenpyo.show(sakiframe);
        }
    }
    catch (CAcException ex) {
      motoDenpyo.motoFrameUnLock();
      CMsgBox.show(this, ex);
    }

  }

  /**
   * Fiscal-year info is reset from the selection's start date first, since the closed voucher may
   * have changed it.
   */
  @Override
public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    setInfoOfAcNendo( ((CSelInfo) MySelInfo).getSelDate().getStart());
    if (frmContorol != null) {
      CFrameLink link = frmContorol.getLink(this);
      // If the link asks for a refresh, the data is redisplayed, the flag is cleared and the
      // method returns, skipping the refocus branch below.
      if (link.isNeedRefresh()) {
        dispData(ExecMode, btnHyoji);
        link.setNeedRefresh(false);
        getCurrentCompo().requestFocus();
        return;
      }
    }
    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    }
    else {
      int ichoboArray = MyArray.getCurrentIndex();

          // A current index outside the displayed range falls back to the first line. For example,
          // with min 10 and max 20, an index of 25 becomes 10.
          if (ichoboArray < MyArray.getMinIndex() ||
              ichoboArray > MyArray.getMaxIndex()) {
            ichoboArray = MyArray.getMinIndex();
          }

      btndenno[getScrIndexReDisp(ichoboArray)].requestFocus();

      if (frmContorol != null) {
        CFrameLink link = frmContorol.getLink(this);
        // Other frames linked to this one are told of a change, then this frame refreshes and
        // comes to the front.
        frmContorol.tellNeedChange(link);
        link.myFrmRefresh();
        toFront();
      }
    }
  }

  /**
   * Opens the account tree at the current row's counter account, restricted to MySumBumonCDs and
   * preloaded with the account already referenced there. The modal Show returns before the
   * selection is applied.
   */
  protected void showTree() {

    CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this,
        txtaitkamoku[CurrentIndex],
        getCurrentLineDenDate(),
        resizer == null ? null : (CResizer) resizer.
        clone());

    dlg.setBumonRestrict(MySumBumonCDs, false);
    dlg.KamokuRec = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
    dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
    dlg.Show();
    setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);
  }

  /**
   * Each write is wrapped in fakeFocusGain and fakeFocusLost so the field group processes it like
   * a user edit. setAtSetTextByPopup marks the text change as coming from a popup while it is
   * applied.
   */
  protected void setTextBodyKamoku(CKamokuRec reckamk,
                         CHojokamokuRec rechkamk) {
    if (reckamk != null) {
      pnlFG.fakeFocusGain(txtaitkamoku[CurrentIndex]);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaitkamoku[CurrentIndex].setText(getDispHyojiMeisho(reckamk));
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(false);
      txtaitkamoku[CurrentIndex].setRefRec(reckamk);
      pnlFG.fakeFocusLost();

    }
    // Focus ends on the sub-account field when one was chosen, otherwise on the account field,
    // even when both records are null.
    if (rechkamk != null) {
      pnlFG.fakeFocusGain(txtaithkamoku[CurrentIndex]);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaithkamoku[CurrentIndex].setText(getDispHyojiMeisho(rechkamk));
      txtaithkamoku[CurrentIndex].setRefRec(rechkamk);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();
      txtaithkamoku[CurrentIndex].requestFocus();
    }
    else {
      txtaitkamoku[CurrentIndex].requestFocus();
    }
  }

  /**
   * An error from terminate is printed and shown but does not stop the rest of the teardown.
   */
  @Override
public void dispose() {
    disposeImageFrame();

    try {
      motoDenpyo.terminate();
    }
    catch (CAcException ex) {
      ex.printStackTrace();
      CMsgBox.show(this, ex);
    }
    MyArray.stopReceiving();
    releaseLock();

    // Only an array owned by this frame is initialized (once) and terminated; the flag is then
    // cleared so a repeated dispose skips this block.
    if (IsMyArray) {
      try {
        if (!InitFlg) {
          InitFlg = true;
          MyArray.initializeDenpyo();
        }
      }
      catch (CAcException ex) {
        CMsgBox.show(this, ex);
      }
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }

    IsLocked = false;
    setModified(false);
    IsHyoji = false;
    // Mode 3 is set and displayed before the superclass disposes the window.
    ExecMode = 3;
    DispExecModeState();
    super.dispose();

  }

}
