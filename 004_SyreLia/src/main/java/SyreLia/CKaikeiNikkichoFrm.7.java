package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import javax.swing.JComponent;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
  private CKaikeiNikkichoArray MyArray;
  private CDateRec DenpyoDate = null;
  private CKamokuRec HeaderKamoku = null;
  private CHojokamokuRec HeaderHKamoku = null;
  private CBumonRec HeaderBumon = null;
  private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  private CAcNendo ShoriNendo = null;
  private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
  private int IkkenTorokuFlg = 0;
  private CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  javax.swing.JMenuItem meiToroku = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiClose = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiCopy = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiTrim = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiPaste = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiLineIns = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiLineDel = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiTorikeshi = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiFusen = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiTeikei = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiMidasi = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiMojiSizeNormal = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiMojiSizeLarge = new javax.swing.JMenuItem();
  javax.swing.JMenuItem meiHelp = new javax.swing.JMenuItem();

  CAcText txtHeaderDendt = new CAcText();
  CAcRefText txtHeaderKamoku = new CAcRefText();
  CAcRefText txtHeaderHKamoku = new CAcRefText();
  CAcRefText txtHeaderBumon = new CAcRefText();
  CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
  /**
   * Field initializers run in textual order, so isTorihikiZankanri must stay declared above this
   * line. Without balance management the partner fields are free-text CAcTekiyoText boxes.
   */
  CAcRefText[] txttorihiki = isTorihikiZankanri ? (new CAcRefText[MaxMeisai])
                                               : (new CAcTekiyoText[MaxMeisai]);
  CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];


  CRefArray ZeikbnArray = new CRefArray();

  private boolean IsNyukin = true;




  private void setPreItems() {
    if (DenpyoDate != null)
      txtHeaderDendt.setText(DenpyoDate.format());
    else
      txtHeaderDendt.setText(NendoInfo.getShoribi().format());
    settxtHeaderKamoku(HeaderKamoku);
    settxtHeaderHojo(HeaderHKamoku);
    settxtHeaderBumon(HeaderBumon);
  }



  private CCmSelInfo setSelInfoFromHeader() {
    MySelInfo = new CSelInfo();
    CSelKamoku skamoku = new CSelKamoku();
    CSelHojokamokuRec sh = new CSelHojokamokuRec();
    if (HeaderKamoku != null)
      sh = new CSelHojokamokuRec(HeaderKamoku.ID, null);
    // The "all subaccounts" ID becomes a null filter, so every subaccount of the header account is
    // selected.
    if (HeaderHKamoku != null)
      if (HeaderHKamoku.ID.equals(CHojokamokuRec.getSubeteID()))
        sh.HojokamokuID = null;
      else
        sh.HojokamokuID = HeaderHKamoku.ID;
    skamoku.add(sh);
    MySelInfo.SelElements.add(skamoku);
    if (HeaderKamoku.hasBumon(DenpyoDate) && HeaderBumon != null) {
      CSelBumon sbumon = new CSelBumon();
      sbumon.add(HeaderBumon.ID);
      MySelInfo.SelElements.add(sbumon);
    }
    CDateRec d = new CDateRec(txtHeaderDendt.getText());
    // The selection covers the single day typed in the header.
    CSelDate date = new CSelDate(1, d, d);
    date.setIncludeKessan(false);
    date.setTujoShiwake(true);
    date.setShokuchi1N(MenuFrm.getShokuchi1N());
    MySelInfo.SelElements.add(date);
    CSelDenpyoStatus status = new CSelDenpyoStatus();
    // The slip status filter depends on whether the logged-in user can use approval.
    if (CLoginInfo.getLoginInfo().getCanUseShonin())
      status.setDenpyoStatus(7);
    else
      status.setDenpyoStatus(2);
    MySelInfo.SelElements.add(status);
    return MySelInfo;
  }



  int btnControl_Predataindex = -1;
  protected void btnControl() {
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    } else {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
    }
    btnF6.setEnabled(isF6enabled());
    meiTeikei.setEnabled(btnF6.isEnabled());
    btnF8.setEnabled(isF8enabled());
    btnF9.setEnabled(isF9enabled());

    meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
    meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
    // Everything below is refreshed only when the selected data row (TopIndex[Bodysu] +
    // CurrentIndex) differs from the one seen on the previous call; the copy, cut, paste and
    // F2–F4, F6, F8 and F9 states above are refreshed on every call.
    if ((CurrentIndex + TopIndex[Bodysu]) == btnControl_Predataindex) return;
    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(islocalF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF10.setEnabled(isF10enabled());
    btnF11.setEnabled(isF11enabled()||IsShiftPressed);
    btnF12.setEnabled(isF12enabled());
    meiHelp.setEnabled(btnF1.isEnabled());
    // The menu items copy the enabled state of buttons that were already set above, so the button
    // updates must stay ahead of these lines.
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiMidasi.setEnabled(isF5enabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiFusen.setEnabled(btnF11.isEnabled());
    meiClose.setEnabled(btnF12.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    // -1 is stored when no row is selected and the list is not in display mode.
    if (CurrentIndex < 0 && !IsHyoji)
      btnControl_Predataindex = -1;
    else
      btnControl_Predataindex = TopIndex[Bodysu] + CurrentIndex;
  }



  protected boolean islocalF3enabled() {
    if (MyArray.size() > 0) {
      if (isLineModifiable((CChoboLine)MyArray.get(CurrentIndex+TopIndex[Bodysu])))
        return true;
      else
        return false;
    } else
      return false;
  }


  protected boolean islocalF5enabled() {
    return IsHyoji;
  }


  /**
   * With the subaccount, summary or partner field focused and editable, this follows the one-item
   * registration permission. A partner needs a header department when the row's account uses
   * departments.
   */
  protected boolean islocalF6enabled() {
    if (CurrentField == txtcodetekiyo)
      return false;
    if (CurrentField == txthkamoku) {
      if (txthkamoku[CurrentIndex].getAcEditable())
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
    } else if (CurrentField == txttekiyo) {
      if (txttekiyo[CurrentIndex].getAcEditable())
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
    } else if (CurrentField == txttorihiki) {
      if (txttorihiki[CurrentIndex].getAcEditable()) {
        if (txtkamoku[CurrentIndex].getRefRec() != null
          && ((CKamokuRec)txtkamoku[CurrentIndex].getRefRec()).hasBumon(DenpyoDate)) {
          if (txtHeaderBumon.getRefRec() != null)
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          else
            return false;
        } else
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
    }
    return false;
  }


  protected boolean islocalF11enabled() {
    if (CurrentIndex >= 0) {
      if (IsHyoji||ExecMode==1) {
        return true;
      }
    }
    return false;
  }


  protected boolean canTrimLine(int index) {
    if (isLineModifiable((CChoboLine)MyArray.get(index)))
      return true;
    else
      return false;
  }


  protected Object getLineObject(int index) {
    return MyArray.get(index);
  }


  /**
   * Only CChoboLine entries are inserted; any other object is skipped without a message.
   */
  protected void insertLine(int index, CXmlIO[] p) {
    if (!((Object)p[index] instanceof CChoboLine)) return;
    CChoboLine line = (CChoboLine)(Object)p[index];
    // The pasted line takes its direction from this form's deposit/withdrawal mode, not from where
    // it was copied.
    line.isReversed = !IsNyukin;
    line.setup();
    line.consistencyCheck();
    // A shokuchi counter account is not carried over, so the user must choose the account again.
    if (line.Aite.isShokuchi()) {
      line.Aite.KamokuID = "";
      line.Aite.Kamoku = null;
    }
    // Slip number, slip code, sticky note, closing flag and other-department flag are cleared so
    // the line is stored as a new entry.
    line.DenNo = 0;
    line.DenpyoCD = -1;
    line.Fusen = null;
    line.isKessan = false;
    line.HasOtherBumon = false;
    line.setChoboSubCD(2);
    // The position is relative to the first visible row plus the current row.
    MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, line);
  }


  protected void deleteLine(int index, int lastindex) {
    // Removes the element at lastindex - index, e.g. lastindex 5 and index 2 remove element 3.
    MyArray.remove(lastindex - index);
  }

  /**
   * Checks run in order and stop at the first failure, returning the field to focus, or null when
   * all pass. The date comes first because the later range checks depend on it. Message boxes
   * appear only when isAcceptable is true.
   */
  private JComponent checkHeaderItems(boolean isAcceptable) {

    // 日付
    String str = txtHeaderDendt.getText();
    if (str == null || CSjis.AcTrim(str).equals("")) {
      if (isAcceptable)
        CMsgBox.show(this, 4, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    CDateRec date = new CDateRec(str);
    if (date.checkDate() != 0) {
      if (isAcceptable)
        CMsgBox.show(this, 3, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    if (NendoInfo.checkMeisaiKaishi(date) != 0) {
      if (isAcceptable)
        CMsgBox.show(this, 171, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    if (! MyArray.checkNendo(date)) {
      if (isAcceptable)
        CMsgBox.show(this, 6, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    // 勘定科目
    if (HeaderKamoku == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
      return txtHeaderKamoku;
    }

    if (HeaderKamoku.hasHojokamoku() && HeaderHKamoku == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
      return txtHeaderHKamoku;
    }

    // 部門
    if (ShoriNendo.BumonKanri && HeaderBumon == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
      return txtHeaderBumon;
    }

    String label;
    CRefRec rec;
    int errmsg = 0;

    // An account outside its valid range gives message 42; otherwise canUseInRange supplies the
    // message number, and 0 means usable.
    rec = HeaderKamoku;
    if (rec != null) {
      if (! rec.inRange(date))
        errmsg = 42;
      else
        errmsg = rec.canUseInRange(date);
    }
    if (errmsg != 0) {
      label = rec.HyojiMeisho + "(" + "科目マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, errmsg, label, "CChoboFrm");
      return txtHeaderKamoku;
    }

    rec = HeaderHKamoku;
    if (rec != null && ! rec.inRange(date)) {
      label = rec.HyojiMeisho + "(" + "補助科目マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, 42, label, "CChoboFrm");
      return txtHeaderHKamoku;
    }

    rec = HeaderBumon;
    if (rec != null && ! rec.inRange(date)) {
      label = rec.HyojiMeisho + "(" + "部門マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, 42, label, "CChoboFrm");
      return txtHeaderBumon;
    }

    return null;
  }



  /**
   * DenpyoDate is assigned before validation, so it keeps an invalid date when the check fails. An
   * empty field falls back to the processing date. The fiscal year and ShoriNendo are also
   * refreshed when the event comes from another field.
   */
  private boolean checkHeaderDate(SyreLiaEvent e) {
    boolean ok = true;
    if (e.Source == txtHeaderDendt) {
      String str = txtHeaderDendt.getText();
      if (str != null && !CSjis.AcTrim(str).equals("")) {
        CDateRec date = new CDateRec(str, true);
        DenpyoDate = date;
        txtHeaderDendt.setText(date.format());
        if (date.checkDate() != 0) {
          setErrMsgLabel(txtHeaderDendt,CMessages.getMessage(3));
          ok = false;
        } else if (NendoInfo.checkMeisaiKaishi(date) != 0) {
          setErrMsgLabel(txtHeaderDendt,CMessages.getMessage(171));
          ok = false;
        } else if (e.Command.equals("ENTER")) {
          // Message 38 is shown only on ENTER, never while focus moves away.
          if (NendoInfo.isCurrentNendo(date))
            CMsgBox.show(this, 38, "");
          txtHeaderDendt.setText(date.format());
        }
      } else {
        DenpyoDate = NendoInfo.getShoribi();
        txtHeaderDendt.setText(DenpyoDate.format());
      }
    }
    if (ok) {
      MyArray.setNendo(DenpyoDate);
      ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
      changeForeColorOfHyojiButtons();
    }
    return ok;
  }



  /**
   * Errors: 7 when nothing is chosen, 187 for a deleted partner, 42 for one outside its date
   * range. On any error the line's partner fields are cleared.
   */
  private boolean checktxttorihiki(SyreLiaEvent e, CChoboLine line) {
    boolean ok = true;
    if (isTorihikiZankanri) {
      int errmsg = 0;
      CBzTorihikisakiRec tori = (CBzTorihikisakiRec)txttorihiki[e.Index].getRefRec();
      if (tori != null) {
        if (tori.inRange(DenpyoDate)) {
          line.Aite.BzTorihiki = tori;
          line.Aite.BzTorihikiID = tori.ID;
          line.Aite.BzTorihikiText = CSjis.AcTrim(txttorihiki[e.Index].getText());
        } else {
          errmsg = tori.isDeleted() ? 187 : 42;
        }
      } else {
        errmsg = 7;
      }
      if (errmsg != 0) {
        line.Aite.BzTorihiki = null;
        line.Aite.BzTorihikiID = "";
        line.Aite.BzTorihikiText = "";
        setErrMsgLabel(txttorihiki[e.Index], CMessages.getMessage(errmsg));
        ok = false;
      }
    } else {
      // without balance management the entry is kept as free text only
      String str = CSjis.AcTrim(txttorihiki[e.Index].getText());
      if (!str.equals(""))
        line.Aite.BzTorihikiText = str;
      else
        line.Aite.BzTorihikiText = "";
      line.Aite.BzTorihiki = null;
      // The ID becomes null here but "" in the balance-managed error path.
      line.Aite.BzTorihikiID = null;
    }
    return ok;
  }



  private void setDefaultMeisaiBumon(int index, CChoboLine line) {
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasBumon(DenpyoDate)) {
      CBumonRec bum = (CBumonRec)txtHeaderBumon.getRefRec();
      if (bum != null) {
        line.Aite.Bumon = bum;
        line.Aite.BumonID = bum.ID;
      }
    }
  }



  /**
   * Runs only for an account with a tax class and no subaccounts.
   */
  private void setDefaultMeisaiZeikbn(SyreLiaEvent e, CChoboLine line) {
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(DenpyoDate)
        && !line.Aite.Kamoku.hasHojokamoku()) {
      line.Aite.ZeiKbnID = line.Aite.Kamoku.ZeiKbnID;
      if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
        line.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(line.Aite.Kamoku.ZeiKbnID);
        if (line.Aite.ZeiKbn == null) {
          if (e.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
          }
          // An unknown tax class falls back to the first entry; the warning appears only on ENTER.
          line.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
      if (line.Aite.ZeiKbn != null) {
        txtzeikbn[e.Index].setText(line.Aite.ZeiKbn.HyojiMeisho);
        txtzeikbn[e.Index].setRefRec(line.Aite.ZeiKbn);
      } else {
        txtzeikbn[e.Index].setText("");
        txtzeikbn[e.Index].setRefRec(null);
      }
    }
  }




  /**
   * An empty text counts as no account even when a record is still attached.
   */
  private boolean checktxtkamoku(SyreLiaEvent e, CChoboLine line) {
    boolean ok = true;

    CRefRec rec = txtkamoku[e.Index].getRefRec();
    if (rec != null && !CSjis.AcTrim(txtkamoku[e.Index].getText()).equals("")) {
      if (rec.inRange(DenpyoDate)) {
        line.Aite.Kamoku = (CKamokuRec)rec;
        line.Aite.KamokuID = rec.ID;
        txthkamoku[e.Index].setAcEditable(line.Aite.Kamoku.hasHojokamoku());
      } else {
        txthkamoku[e.Index].setAcEditable(false);
        line.Aite.Kamoku = null;
        line.Aite.KamokuID = "";
        setErrMsgLabel(txtkamoku[e.Index],CMessages.getMessage(42));
        ok = false;
      }
    } else {
      txthkamoku[e.Index].setAcEditable(false);
      line.Aite.Kamoku = null;
      line.Aite.KamokuID = "";
      setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(7));
      ok = false;
    }
    // On change, dependent fields are cleared first and defaults are applied afterwards. The
    // department survives only when the new account still uses departments.
    if (e.ChangeFlg) {
      line.Aite.Hojokamoku = null;
      line.Aite.HojokamokuID = "";
      txthkamoku[e.Index].setText("");
      txthkamoku[e.Index].setRefRec(null);
      if (line.Aite.Kamoku == null
        || (line.Aite.Kamoku != null && !line.Aite.Kamoku.hasBumon(DenpyoDate))) {
        line.Aite.Bumon = null;
        line.Aite.BumonID = "";
      }
      if (line.Aite.Kamoku == null
        || (line.Aite.Kamoku != null
        && !hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku))) {
        line.Aite.BzTorihiki = null;
        line.Aite.BzTorihikiID = "";
        line.Aite.BzTorihikiText = "";
        txttorihiki[e.Index].setText("");
        txttorihiki[e.Index].setRefRec(null);
      }
      line.Aite.ZeiKbn = null;
      line.Aite.ZeiKbnID = "";
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      setDefaultMeisaiBumon(e.Index, line);
      setDefaultMeisaiZeikbn(e, line);
      // Tax is recalculated after the default tax class is set.
      calcAiteShohizei(e.Index, line);
    }
    setEditableMeisaiHKamoku(e.Index, line.Aite.Kamoku);
    setEditableMeisaiTorihikisaki(e.Index, line.Aite.Kamoku,
                                                            line.Aite.Hojokamoku);
    setEditableMeisaiZeikbn(e.Index, line);
    return ok;
  }




  private void setEditableMeisaiHKamoku(int i, CKamokuRec kamoku) {
    boolean e = false;
    if (kamoku != null && kamoku.inRange(DenpyoDate) && kamoku.hasHojokamoku())
      e = true;
    txthkamoku[i].setAcEditable(e);
  }



  private void setEditableMeisaiTorihikisaki(int i, CKamokuRec kamoku,
                                                            CHojokamokuRec hojo) {
    txttorihiki[i].setAcEditable(hasTorihiki(kamoku, hojo));
  }



  private void setEditableMeisaiZeikbn(int i, CChoboLine line) {
    boolean e = false;
    if (line.Aite.Kamoku != null)
      e = line.Aite.Kamoku.hasZeikbn(line.DenDate);
    txtzeikbn[i].setAcEditable(e);
    setEditableMeisaiShohizei(i, line);
  }



  /**
   * Amount editing needs a tax class on the account and a line that allows the tax to change.
   */
  private void setEditableMeisaiShohizei(int i, CChoboLine line) {
    boolean e = false;
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(DenpyoDate)
        && line.Aite.zeiCanChange()) {

      e = true;
    }
    txtshohizei[i].setAcEditable(e);
  }


}
