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
import AcData.CShiwakeErrHenkan;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IAcFrame;
import java.awt.event.WindowEvent;

public class CChoboFrm extends CSyreLiaFrm
{
  // Line data
  private boolean InitFlg = false;
  protected CChoboLineArray MyArray;

  // Whether the own-side tax category is required
  boolean NeedZeikbn = false;

  // Header conditions
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;
  protected Object   HeaderKamoku;
  protected Object   HeaderHKamoku;
  protected Object   HeaderBumon;
  protected Object   HeaderTorihiki;
  protected CAcNendoInfo NendoInfo  = CAcNendoInfo.getAcNendoInfo();
  protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
  
  private COCRImageFrame ImageFrame = null;
  
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  
  // Header input fields
  CAcText txtSttdendt  = new CAcText();
  CAcText txtEnddendt  = new CAcText();
  /**
   * Runs during field initialization, before any subclass constructor body, so an override cannot
   * rely on subclass fields being set.
   */
  CAcRefText txtHeaderKamoku  = getHeaderKamokuObject();
  CAcRefText txtHeaderHKamoku = new CAcRefText();

  // Detail row components
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcButton[] btndenno = new CAcButton[MaxMeisai];

  CAcRefText[] txtdendt  = new CAcRefText[MaxMeisai];

  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaithkamoku= new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitbumon= new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn    = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];

  CAcRefText[] txtjibumon   = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];

  // Business partner fields are plain text fields unless partner balances are managed
  CAcRefText[] txtjitorihiki   = isTorihikiZankanri ? new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtaittorihiki  = isTorihikiZankanri ? new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];

  // Menu frame
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  /**
   * Link to the template master frame; cleared when the linked frame is closed.
   */
  private CFrameLink mDenpyoTemplateMstFrameLink;

  /**
   * Validates every added or updated line; on the first error the offending
   * field gets the focus and a message is shown.
   */
  boolean finalCheck() {
    int i,fromscr;

    int ind = MyArray.getMinIndex();
    int mind = MyArray.getMaxIndex();

    // getMaxIndex is used as an exclusive bound. Checks return on the first failure, so their
    // order decides which field gets focus and which message appears.
    for (i = ind; i < mind; i++) {
      CChoboLine cl = MyArray.get(i);
      String t;

      // A blank line may not carry a sticky note. The date field gets focus because a blank line
      // has nothing else to point at.
      if (cl.isBlank()) {
        if (cl.Fusen != null) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 73, "", "CChoboFrm");
          return false;
        }
      }
      else {
        // Only lines with status 3 or 4 are validated. Other non-blank lines pass without any
        // check.
        if (cl.getStatus() != 4 && cl.getStatus() != 3)continue;
        

        // Voucher date
        if (cl.DenDate == null) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 4, "", "CChoboFrm");
          return false;
        }
        if (cl.DenDate.checkDate() != 0) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 3, "", "CChoboFrm");
          return false;
        }
        int denDateErr = NendoInfo.checkDenDate(cl.DenDate);
        if (denDateErr != 0) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, denDateErr, "", "CChoboFrm");
          return false;
        }
        if (! MyArray.checkNendo(cl.DenDate)) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 6, "", "CChoboFrm");
          return false;
        }
        // Date must lie within the header period when the menu demands it
        else if (MenuFrm.isDateRangeError() &&
                !new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1)).inRange(cl.DenDate)) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 176, "", "CChoboFrm");
          return false;
        }

        // Own side
        if (cl.Ji.Kamoku.hasHojokamoku()) {
          if (cl.Ji.Hojokamoku == null) {
            fromscr = getScrIndexReDisp(i);
            txtjihkamoku[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.Hojokamoku.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjihkamoku[fromscr].requestFocus();

            t = cl.Ji.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
            // A deleted master and a master out of range for the voucher date get different
            // messages. The text is the master's display name with a suffix.
            CMsgBox.show(this, cl.Ji.Hojokamoku.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (cl.Ji.Kamoku.hasBumon(cl.DenDate)) {
          if (cl.Ji.Bumon == null) {
            fromscr = getScrIndexReDisp(i);
            txtjibumon[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.Bumon.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjibumon[fromscr].requestFocus();

            t = cl.Ji.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Ji.Bumon.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        // Partner fields are required only when the account or sub-account has a partner and
        // partner balances are managed.
        if (hasTorihiki(cl.Ji.Kamoku, cl.Ji.Hojokamoku) && isTorihikiZankanri) {
          if (cl.Ji.BzTorihiki == null) {
            fromscr = getScrIndexReDisp(i);
            txtjitorihiki[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.BzTorihiki.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjitorihiki[fromscr].requestFocus();

            t = cl.Ji.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Ji.BzTorihiki.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (NeedZeikbn) {
          if (cl.Ji.ZeiKbn == null) {
            fromscr = getScrIndexReDisp(i);
            txtzeikbn[fromscr].requestFocus();

            t = CMessages.getMessage(13);
            CMsgBox.show(this, 7, t, "CChoboFrm");
            return false;
          }
          else if (! cl.Ji.ZeiKbn.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtzeikbn[fromscr].requestFocus();

            t = cl.Ji.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
            // Tax categories always get the out-of-range message; deletion is not distinguished
            // here.
            CMsgBox.show(this, 42, t, "CChoboFrm");

            return false;
          }
        }

        // Counter side
        if (cl.Aite.Kamoku == null) {
          fromscr = getScrIndexReDisp(i);
          txtaitkamoku[fromscr].requestFocus();

          CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
          return false;
        }
        int errmsg;
        // An account outside its valid period gets message 42 without calling canUseInRange.
        // Otherwise canUseInRange supplies the message number, and 0 means the account is usable.
        if (!cl.Aite.Kamoku.inRange(cl.DenDate)) {
          errmsg = 42;
        } else {
          errmsg = cl.Aite.Kamoku.canUseInRange(cl.DenDate);
        }
        if (errmsg != 0) {
          fromscr = getScrIndexReDisp(i);
          txtaitkamoku[fromscr].requestFocus();

          t = cl.Aite.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)";
          CMsgBox.show(this, errmsg, t, "CChoboFrm");
          return false;
        }
        if (cl.Aite.Kamoku.hasHojokamoku()) {
          if (cl.Aite.Hojokamoku == null) {
            fromscr = getScrIndexReDisp(i);
            txtaithkamoku[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.Hojokamoku.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaithkamoku[fromscr].requestFocus();
            t = cl.Aite.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.Hojokamoku.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        // The counter tax category is required only when its field is editable for this line. This
        // check comes before the counter department, unlike on the own side.
        if (isaitzeikbnEditable(cl)) {
          if (cl.Aite.ZeiKbn == null) {
            fromscr = getScrIndexReDisp(i);
            txtaitzeikbn[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(13), "CChoboFrm");
            return false;
          }
          else if (! cl.Aite.ZeiKbn.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaitzeikbn[fromscr].requestFocus();
            t = cl.Aite.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
            CMsgBox.show(this, 42, t, "CChoboFrm");
            return false;
          }
        }
        if (cl.Aite.Kamoku.hasBumon(cl.DenDate)) {
          if (cl.Aite.Bumon == null) {
            fromscr = getScrIndexReDisp(i);
            txtaitbumon[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.Bumon.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaitbumon[fromscr].requestFocus();
            t = cl.Aite.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.Bumon.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (hasTorihiki(cl.Aite.Kamoku, cl.Aite.Hojokamoku) && isTorihikiZankanri) {
          if (cl.Aite.BzTorihiki == null) {
            fromscr = getScrIndexReDisp(i);
            txtaittorihiki[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.BzTorihiki.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaittorihiki[fromscr].requestFocus();
            t = cl.Aite.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.BzTorihiki.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }

        // Consistency of the journal entry as a whole

      int err_num_shiwake = cl.consistencyCheck();
        int cshiwaketype = CShiwakeErrHenkan.getMsgNo(err_num_shiwake);
      // A negative message number means the whole-entry consistency check passed.
      if ( cshiwaketype >= 0 ) {
        boolean isKarikata= CShiwakeErrHenkan.isKarikata( err_num_shiwake );
        fromscr = getScrIndexReDisp(i);
        CAcText txtfocus=null;
        String err_str = "";
        if ( CShiwakeErrHenkan.isKamoku( err_num_shiwake ) ) {
          // There is no per-row own-side account field, so an own-side account error focuses the
          // date field.
          txtfocus = (isKarikata ? txtdendt[fromscr] : txtaitkamoku[fromscr]);
          err_str = "\u79d1\u76ee";
        }
        else if ( CShiwakeErrHenkan.isHojokamoku( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjihkamoku[fromscr] : txtaithkamoku[fromscr]);
          err_str = "\u88dc\u52a9\u79d1\u76ee";
        }
        else if ( CShiwakeErrHenkan.isBumon( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjibumon[fromscr] : txtaitbumon[fromscr]);
          err_str = "\u90e8\u9580";
        }
        else if ( CShiwakeErrHenkan.isTorihikisaki( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjitorihiki[fromscr] : txtaittorihiki[fromscr]);
          err_str = "\u53d6\u5f15\u5148";
        }
        else if ( CShiwakeErrHenkan.isZeikbn( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtzeikbn[fromscr] : txtaitzeikbn[fromscr]);
          err_str = "\u7a0e\u533a\u5206";
        }
        // If the error matches none of the categories, no message is shown, but the line still
        // fails.
        if ( txtfocus != null ) {
          txtfocus.requestFocus();
          CMsgBox.show(this, cshiwaketype, err_str, "CChoboFrm");
        }
        return false;
      }
      }
    }
    return true;
  }

  /**
   * Runs the consistency check on both sides of every added or updated line.
   */
  private void consistencyfinalCheck() {
    int ind = MyArray.getMinIndex();
    int mind = MyArray.getMaxIndex();

    for (int i = ind; i < mind; i++) {
      CChoboLine cl = MyArray.get(i);
      // Uses the same line filter as finalCheck: non-blank lines with status 3 or 4.
      if (!cl.isBlank() && (cl.getStatus() == 4 || cl.getStatus() == 3)) {
        cl.Ji.consistencyCheck(cl.DenDate);
        cl.Aite.consistencyCheck(cl.DenDate);
      }
    }
  }

  /**
   * Sets the isReversed flag of the given line.
   */
  private void setIsReversed(boolean reversed, CChoboLine cl) {
    cl.isReversed = reversed;
  }

  /**
   * Shows the sticky note dialog for the given line.
   */
  private void showFusen(int fromscr) {

    // Lines spanning other departments cannot carry a note
    CChoboLine cl = MyArray.get(fromscr);
    if (cl.HasOtherBumon) {
      CMsgBox.show(this, 155, "", "CChoboFrm");
      return;
    }

    CFusenRec fsn = cl.Fusen;
    if (fsn == null) {
      fsn = new CFusenRec();
    }
    fsn.Type = 1;
    fsn.DenpyoCD = cl.DenpyoCD;
    fsn.DenpyoGyoNo = cl.GyoNo;

    MyArray.setCurrentIndex(fromscr);

    // The button comes from CurrentIndex, not from the fromscr argument.
    cl.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fsn, MyArray,
                             (resizer == null ? null : (CResizer) resizer.clone())).
               showDlg();
    // A negative Style from the dialog discards the note, so the line ends up with none.
    if (cl.Fusen != null && cl.Fusen.Style < 0)cl.Fusen = null;
    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
  }

  /**
   * Opens the source voucher of the given line.
   */
  private void showMotoden(int fromscr){

    disposeImageFrame();

    // Source voucher already shown
    if (motoDenpyo != null && motoDenpyo.isShowing()){
      return;
    }

    CChoboLine cl = MyArray.get(fromscr);

    // Deleted line
    if (cl.getStatus() == 3) {
      CMsgBox.show(this, 69, "", "CChoboFrm");
      return;
    }

    // Line spanning other departments
    if (cl.HasOtherBumon) {
      CMsgBox.show(this, 152, "", "CChoboFrm");
      return;
    }

    IAcFrame nextfrm = null;
    MyArray.setCurrentIndex(fromscr);

    try {
      // The lock is taken before the target frame is created. It is released here if creation
      // yields null or throws; otherwise it stays held while the frame is shown.
      motoDenpyo.motoFrameLock();

      nextfrm = motoDenpyo.createSakiFrame(
          cl.getSource(), ExecMode == 2,
          MyArray, resizer == null ? null : (CResizer) resizer.clone());

      if (nextfrm == null){
        motoDenpyo.motoFrameUnLock();
      }else {
        motoDenpyo.show(nextfrm);
      }

    }catch(CAcException e){
      motoDenpyo.motoFrameUnLock();
      CMsgBox.show(this, e);
    }
  }

  /**
   * Called when the source voucher frame is closed.
   */
  @Override
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    // Closing the template master frame only clears the link and leaves focus alone.
    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    } else {
      int fromscr = MyArray.getCurrentIndex();
      // The current index is clamped to the first line when it lies outside the array's index
      // range.
      if (fromscr < MyArray.getMinIndex() || fromscr > MyArray.getMaxIndex()) {
        fromscr = MyArray.getMinIndex();
      }
      // Focus the voucher number button of the current line
      btndenno[getScrIndexReDisp(fromscr)].requestFocus();
    }
  }

  protected boolean lineIsBlank(int fromscr) {
    CChoboLine cl = MyArray.get(fromscr);

    return cl.isBlank();
  }

  /**
   * Shows the account tree for the counter account of the current line.
   */
  protected void showTree() {
    CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtaitkamoku[CurrentIndex], getCurrentLineDenDate(),
        (resizer == null ? null : (CResizer) resizer.clone()));

    // Restrict to the user's departments
    dlg.setBumonRestrict(MySumBumonCDs, false);
    dlg.KamokuRec = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
    dlg.Show();
    setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);

  }

  protected void setTextBodyKamoku(CKamokuRec kmkrec, CHojokamokuRec hojkrec) {
    if (kmkrec != null) {
      // The fake focus gain and loss around the text change make the field group treat the popup
      // value as a user edit. setAtSetTextByPopup marks the text change as coming from the popup.
      pnlFG.fakeFocusGain(txtaitkamoku[CurrentIndex]);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaitkamoku[CurrentIndex].setText(kmkrec.HyojiMeisho);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(false);
      txtaitkamoku[CurrentIndex].setRefRec(kmkrec);
      pnlFG.fakeFocusLost();
    }
    if (hojkrec != null) {
      pnlFG.fakeFocusGain(txtaithkamoku[CurrentIndex]);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaithkamoku[CurrentIndex].setText(hojkrec.HyojiMeisho);
      txtaithkamoku[CurrentIndex].setRefRec(hojkrec);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();
      // Focus goes to the sub-account field when one was chosen, otherwise to the account field.
      txtaithkamoku[CurrentIndex].requestFocus();
    } else {
      txtaitkamoku[CurrentIndex].requestFocus();
    }
  }

  @Override
  public void dispose() {
    disposeImageFrame();

    // Release the record lock
    try {
      // This runs before the array is stopped and released, so the source voucher frame ends
      // first.
      motoDenpyo.terminate();
    }
    catch (CAcException e) {
      e.printStackTrace();
      CMsgBox.show(this, e);
    }
    MyArray.stopReceiving();
    releaseLock();

    if(IsMyArray) {
      try {
        // InitFlg ensures initializeDenpyo runs at most once, and always before terminateDenpyo.
        // Any initialization error is shown, and termination still follows.
        if (!InitFlg) {
          InitFlg = true;
          MyArray.initializeDenpyo();
        }
      }
      catch (CAcException e) {
        CMsgBox.show(this, e);
      }

      MyArray.terminateDenpyo();
      // Clearing IsMyArray keeps finalize from terminating the array a second time.
      IsMyArray = false;
    }

    IsLocked = false;
    setModified(false);
    IsHyoji=false;
    // ExecMode 3 is set after the lock and array are released, and the display is refreshed to
    // match before the window is disposed.
    ExecMode = 3;
    DispExecModeState();

    super.dispose();
  }

  private void disposeImageFrame(){
    if (ImageFrame != null) {
      ImageFrame.setVisible(false);
      ImageFrame.dispose();
      ImageFrame = null;
    }
  }

  protected boolean releaseLock() {
    // Receiving stops even when no lock is held. A failed release shows the error and returns
    // false.
    MyArray.stopReceiving();
    if (IsLocked) {
      try {
        MyArray.release();
      }
      catch (CAcException e) {
        CMsgBox.show(this, e);
        return false;
      }
    }
    return true;
  }

/**
 * processWindowEvent
 *
 * @param wevent WindowEvent
 */
@Override
protected void processWindowEvent(WindowEvent wevent) {
    if (wevent.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing is routed to the F12 handler. The default close handling is skipped, so the window
      // closes only if that handler disposes it.
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(wevent);
    }
}

  /**
  * finalize
  *
  * @exception Throwable
  */
  @Override
  public void finalize() throws Throwable{
    // Terminates the array only if dispose has not already done so.
    if(IsMyArray) {
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.finalize();
  }

  /** Builds the selection info from the header dates, or clears it when they are invalid. */
  @Override
  protected CCmSelInfo getSelInfo() {
    boolean sendable = true;

    if (txtSttdendt != null) {
      // Both header dates must be non-blank and valid. The end date must also pass the fiscal-year
      // check and compareDate. The start date is not checked against the fiscal year.
      if (CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        sendable = false;
      }
      else {
        if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) {
          sendable = false;
        }
      }
    }
    else {
      sendable = false;
    }

    if (txtEnddendt != null) {
      if (CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        sendable = false;
      }
      else {
        CDateRec endday = new CDateRec(txtEnddendt.getText());
        if (endday.checkDate() == 0) {
          if (!MyArray.checkNendo(endday)) sendable = false;
          else {
            if (!compareDate())sendable = false;
          }
        }
        else {
          sendable = false;
        }
      }
    }
    else {
      sendable = false;
    }

    if (sendable) {
      setSelInfoFromHeader();
    }
    else {
      // Invalid header dates clear the selection info instead of keeping a stale one.
      MySelInfo = null;
    }
    return super.getSelInfo();
  }

  protected void setHeaderKamoku(Object kmk) {
    HeaderKamoku=kmk;
    // Changing the header account also refreshes the ledger settings and the own-side tax category
    // visibility.
    setChoboInfo(HeaderKamoku);
    setJiZeikbnVisible();
  }

  protected void setHeaderHKamoku(Object hkmk) {
    HeaderHKamoku = hkmk;
  }

  protected void setHeaderBumon(Object bmn) {
    HeaderBumon = bmn;
    if(HeaderBumon != null) {
      // HeaderBumon must be a CRefRec. A null department leaves the excluded department setting
      // unchanged.
      setExBumon(HeaderKamoku, ((CRefRec)HeaderBumon).ID);
    }
  }

  protected void setHeaderTorihiki(Object trh) {
    HeaderTorihiki = trh;
  }

  protected void settxtHeaderKamoku(CRefRec ref) {
    if (ref != null) {
      setHeaderKamoku(ref);
      txtHeaderKamoku.setText(ref.HyojiMeisho);
      txtHeaderKamoku.setRefRec(ref);
    } else {
      setHeaderKamoku(null);
      txtHeaderKamoku.setText("");
      txtHeaderKamoku.setRefRec(null);
    }
  }

  protected void settxtHeaderHojo(CRefRec ref) {
    if (ref != null) {
      setHeaderHKamoku(ref);
      txtHeaderHKamoku.setText(ref.HyojiMeisho);
      txtHeaderHKamoku.setRefRec(ref);
    } else {
      setHeaderHKamoku(null);
      txtHeaderHKamoku.setText("");
      txtHeaderHKamoku.setRefRec(null);
    }
  }

}
