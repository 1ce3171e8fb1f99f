package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.MstRec.CDenpyoTemplateMst;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.event.ActionEvent;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {
  protected CDenpyoRec Denpyo;
  
  protected IDenpyoArray MyArray;

  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  CDenpyoLine DenpyoLine;
  CDateRec SvDate = null;
  CAcText txtDendt = new CAcText();
  CAcButton btnHyoji = new CAcButton();

  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /**
   * When isTorihikiZanKanri() is false this array's runtime type is CAcTekiyoText[], so storing a
   * plain CAcRefText element in it throws ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
  CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];

  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  /**
   * Same rule as the debit side: without isTorihikiZanKanri() only CAcTekiyoText elements can be
   * stored.
   */
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] refkashishimedate = new CAcRefText[MaxMeisai];
  CAcRefText[] refkashitesuryofutan = new CAcRefText[MaxMeisai];

  CPopupRefSortList KamokuPopupList;
  CPopupRefSortList HkamokuPopupList;

  CRefArray TekiyoArray;
  CPopupRefSortList TekiyoPopupList;

  CPopupRefSortList BumonPopupList;

  CPopupRefSortList ZeikbnPopupList;

  CPopupRefSortList BzTorihikiPopupList;
  
  CPopupRefSortList ShimeDatePopList;

  CPopupRefSortList TesuryoFutanKbnPopList;

  Object DenpyoTemplateJokenObject = null;
  
  private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;

  private CFrameLink mDenpyoTemplateMstFrameLink;
  
  @Override
  protected void btnF2_actionPerformed(ActionEvent e) {
    if (IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }
    if (CurrentIndex < 0) { return; }
    clearSelectedLine();
    // With Ctrl only one side (debit or credit) is inserted
    if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
      insertShiwake();
    } else {
      insertDenpyoLine();
    }
  }

  private void insertDenpyoLine() {
    if (CurrentIndex < 0) { return; }
    createNewDenpyoLine();
    // The list index is the visible row plus the scroll top, e.g. TopIndex 10 and CurrentIndex 2
    // insert at 12, ahead of the selected line.
    Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
    dispContents(TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  private void insertShiwake() {
    if (CurrentIndex < 0) { return; }
    switch (getCurrentPosition()) {
      case 0 :
        Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        break;
      case 1 :
        Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        break;
      default :
        return;
    }
    dispContents(TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  @Override
  protected void btnF3_actionPerformed(ActionEvent e) {
    if (IsShiftPressed) {
      super.btnF3_actionPerformed(e);
      return;
    }
    if (CurrentIndex < 0) { return; }
    clearSelectedLine();
    // With Ctrl only one side (debit or credit) is deleted
    if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
      deleteShiwake();
    } else {
      deleteDenpyoLine();
    }
  }

  private void deleteDenpyoLine() {
    if(CurrentIndex < 0){ return; }

    Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
    // After a delete the display starts one row earlier when scrolled, so a top of 5 redraws from
    // 4; a top of 0 stays 0.
    dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  private void deleteShiwake() {
    if (CurrentIndex < 0) { return; }
    switch (getCurrentPosition()) {
      case 0 :
        Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        break;
      case 1 :
        Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        break;
      default :
        return;
    }
    // Same scroll adjustment as a whole-line delete.
    dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  // 0: debit side, 1: credit side, -1: no line selected
  private int getCurrentPosition() {
    if (CurrentIndex >= 0) {
      // Only the fields listed here count as debit; every other field of a selected line is
      // treated as credit. The non-short-circuit | gives the same result as ||.
      if ( ( CurrentField == txtkarikamoku ) |
           ( CurrentField == txtkarihkamoku ) |
           ( CurrentField == txtkaritekiyo ) |
           ( CurrentField == txtkaribumon ) |
           ( CurrentField == txtkarizeikbn ) |
           ( CurrentField == txtkarikn ) |
           ( CurrentField == txtkarizeikn ) |
           ( CurrentField == txtkaritorihiki ) |
           ( CurrentField == txtkaridummy1 )) { return 0; }
      return 1;
    }
    return -1;
  }

  @Override
  protected void btnF4_actionPerformed(ActionEvent e) {
    // A null event skips the Shift check, so a call without an event always runs the popup
    // handling below.
    if ((e != null) && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      return;
    }

    clearSelectedLine();
    super.btnF4_actionPerformed(e);

    if ( ( CurrentField == txtkarikamoku ) |
         ( CurrentField == txtkashikamoku ) ) {
      // The account tree opens only when the account field is editable.
      if (((CAcText[])CurrentField)[CurrentIndex].getAcEditable()) {
        KamokuPopupList.close();
        ShowTree();
      }
    } else if ( ( CurrentField == txtkarihkamoku ) |
                ( CurrentField == txtkashihkamoku ) ) {
      getCurrentCompo().requestFocus();
      if (HkamokuPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaritekiyo ) |
                ( CurrentField == txtkashitekiyo ) ) {
      getCurrentCompo().requestFocus();
      if (TekiyoPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaribumon ) |
                ( CurrentField == txtkashibumon ) ) {
      getCurrentCompo().requestFocus();
      if (BumonPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaritorihiki ) |
    		( CurrentField == txtkashitorihiki ) ) {
    	getCurrentCompo().requestFocus();
    	if (BzTorihikiPopupList != null) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
    	}
    } else if ( ( CurrentField == txtkarizeikbn ) |
    		( CurrentField == txtkashizeikbn ) ) {
    	getCurrentCompo().requestFocus();
    	if (ZeikbnPopupList != null) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
    	}
    }

    // These checks are separate ifs, not part of the chain above, and both need the popup list and
    // an editable field.
    if ( ( CurrentField == refkarishimedate ) |
    	    ( CurrentField == refkashishimedate ) ) {
       	getCurrentCompo().requestFocus();
       	if (ShimeDatePopList != null & ((CAcRefText[])CurrentField)[CurrentIndex].getAcEditable()) {
           	((CAcRefText[])CurrentField)[CurrentIndex].popup();
        }
    }
    if ( ( CurrentField == refkaritesuryofutan ) |
   	    ( CurrentField == refkashitesuryofutan ) ) {
      	getCurrentCompo().requestFocus();
      	if (TesuryoFutanKbnPopList != null & ((CAcRefText[])CurrentField)[CurrentIndex].getAcEditable()) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
      	}
    }
    
  }

  protected void btnF5_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // With no selected line, focus goes to the first debit account; otherwise to the date, or the
    // display button when the date cannot be edited.
    if (CurrentIndex < 0) {
      txtkarikamoku[0].requestFocus();
    } else {
      if (txtDendt.getAcEditable() && txtDendt.isEnabled()) {
        txtDendt.requestFocus();
      }
      else {
        btnHyoji.requestFocus();
      }
    }
    
    // The jump target overrides the focus set above; any other value leaves that focus in place.
    switch (getTobisaki()) {
      case 'H':
        if (txtDendt.getAcEditable() && txtDendt.isEnabled()) {
          txtDendt.requestFocus();
        }
        else {
          btnHyoji.requestFocus();
        }
        break;
      case 'M':
        txtkarikamoku[0].requestFocus();
        break;
      case 'R':
        // Redraw from the top so that row 0, which gets focus, is visible.
        dispContents(0);
        txtkashikamoku[0].requestFocus();
        break;
    }
  }

  @SuppressWarnings({ "unchecked" })
  protected void btnF6_actionPerformed(ActionEvent e) {

    clearSelectedLine();

    if (IsShiftPressed) {
      btnF6_actionPerformed();
      return;
    }
    
    // The F6 icon selects the mode: reference popups for the current field, or template insertion.
    if(btnF6.getIcon() == CAcConstant.IMAGE_PAT3) {
      CShiwake ZeroSwk = null;
      if ((CurrentField == txtkaritekiyo) |
        (CurrentField == txtkashitekiyo)) {
        CKamokuRec M = null;
        CHojokamokuRec HK = null;
        CKamokuRec OtherM = null;
        CHojokamokuRec OtherHK = null;
        // Whichever side is edited, M/HK always hold the debit account and OtherM/OtherHK the
        // credit account; ZeroSwk is the side being edited.
        if (CurrentField == txtkaritekiyo) {
          ZeroSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
          M = ZeroSwk.Kamoku;
          HK = ZeroSwk.Hojokamoku;
          CShiwake OtherSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
          OtherM = OtherSwk.Kamoku;
          OtherHK = OtherSwk.Hojokamoku;
        } else if (CurrentField == txtkashitekiyo) {
          ZeroSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
          OtherM = ZeroSwk.Kamoku;
          OtherHK = ZeroSwk.Hojokamoku;
          CShiwake OtherSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
          M = OtherSwk.Kamoku;
          HK = OtherSwk.Hojokamoku;
        }
        showTekiyo(
          getCurrentCompo(),
          ZeroSwk.TekiyoText,
          M,
          HK,
          OtherM,
          OtherHK
          );
        TekiyoArray = 
          CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
      } else if (CurrentField == txtkarihkamoku) {
        CKamokuRec K = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
        showHojokamoku(getCurrentCompo(),K);
        
      } else  if (CurrentField == txtkashihkamoku) {
        CKamokuRec K = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
        showHojokamoku(getCurrentCompo(),K);

      } else if ((CurrentField == txtkaritorihiki)
    		  | (CurrentField == txtkashitorihiki)){

    	  CBumonRec B = null;
    	  if (CurrentField == txtkaritorihiki) {
    		  B = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
    	  }
    	  else {
    		  B = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
    	  }
    	  
    	  // With no department chosen, null is passed.
    	  showBzTorihiki(getCurrentCompo(), (B == null ? null : B.ID));
      }
    } else if (btnF6.getIcon() == CAcConstant.IMAGE_REF_DENTMP) {
      getCurrentCompo().requestFocus();
      CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this, 1, Denpyo.DenDate, (resizer == null ? null : (CResizer)resizer.clone()));
      // The template search is limited to the single day of the slip date.
      boolean isOk = dlg.showDlg(DenpyoTemplateJokenObject, new CDateRange(Denpyo.DenDate, Denpyo.DenDate));
      // The search conditions are kept even on cancel, so the next dialog starts from them.
      DenpyoTemplateJokenObject = dlg.getJokenObject();
      if (isOk) {
        
        CDenpyoTemplateMst[] tmpls = dlg.getSelectedDenpyoTemplates();
        if (tmpls != null) {
          for (CDenpyoTemplateMst tmpl : tmpls) {
            Denpyo.addDentemplateCd(tmpl);
          }
        }
        
        int            i, startIndex;
        CDenpyoLine[] iLines = CDenpyoTemplateConverter.toCDenpyoLines(tmpls, Denpyo.DenDate);
        if (iLines != null) {
          startIndex = TopIndex[Bodysu];
          // Templates go in at the selected line, or at the first visible row when no line is
          // selected.
          if ( CurrentIndex >= 0 ) { startIndex = CurrentIndex + TopIndex[Bodysu]; }
          
          for ( i = 0; i < iLines.length; i++) {
            iLines[i].setup(Denpyo.DenDate);
            iLines[i].consistencyCheck(Denpyo.DenDate);
            // An empty account code clears the account record, while a null code leaves it as
            // converted.
            if ( iLines[i].Karikata.KamokuID != null && iLines[i].Karikata.KamokuID.length() == 0 ) { iLines[i].Karikata.Kamoku = null; }
            if ( iLines[i].Kashikata.KamokuID != null && iLines[i].Kashikata.KamokuID.length() == 0 ) { iLines[i].Kashikata.Kamoku = null; }
            // A default department is filled in only when the account needs one and none is set;
            // if no default exists, the field stays empty.
            if (iLines[i].Karikata.Bumon == null && iLines[i].Karikata.Kamoku != null && iLines[i].Karikata.Kamoku.hasBumon()) {
              CBumonRec B = MenuFrm.getDefBumon(iLines[i].Karikata.Kamoku, Denpyo.DenDate);
              if (B != null) {
                iLines[i].Karikata.Bumon   = B;
                iLines[i].Karikata.BumonID = B.ID;
              }
            }
            if (iLines[i].Kashikata.Bumon == null && iLines[i].Kashikata.Kamoku != null && iLines[i].Kashikata.Kamoku.hasBumon()) {
              CBumonRec B = MenuFrm.getDefBumon(iLines[i].Kashikata.Kamoku, Denpyo.DenDate);
              if (B != null) {
                iLines[i].Kashikata.Bumon   = B;
                iLines[i].Kashikata.BumonID = B.ID;
              }
            }
            // Template lines are added with no note and no line number of their own.
            iLines[i].Fusen = null;
            iLines[i].GyoNo = -1;
            setDefaultShiharai(Denpyo.DenDate, true, iLines[i].Karikata, -1);
            setDefaultShiharai(Denpyo.DenDate, false, iLines[i].Kashikata, -1);
            // Adding at startIndex + i keeps the templates in their selected order.
            Denpyo.Meisai.add(startIndex + i, iLines[i]);
          }
          setModified(true);
          // Redraw without changing the scroll position.
          dispContents(TopIndex[Bodysu]);
        }
      }
    }
    
  }
  
  protected void btnF6_actionPerformed() {
    // Only one template master window is open at a time; a second press while it shows does
    // nothing.
    if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())
      return;
    
    mDenpyoTemplateMstFrameLink = new CFrameLink(this);
    CDenpyoTemplateMst tmpl = CDenpyoTemplateConverter.toDenpyoTemplateMst(this.Denpyo);
    
    // If the window cannot be built, the new link is never shown, so the next press tries again.
    try {
      mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(tmpl
          , COperationInfo.getPgID(this)
          , (resizer == null ? null : (CResizer)resizer.clone())
          );
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    } catch (Exception ex) {
      getCurrentCompo().requestFocus();
      return;
    }
    
    getCurrentCompo().requestFocus();
  }

  protected void btnF7_actionPerformed(ActionEvent e) {
    if(!btnF7.isEnabled()){ return; }
    clearSelectedLine();
    // If pending changes are not accepted, the slip is left as it is.
    if(!assureModify()){
      getCurrentCompo().requestFocus();
      return;
    }
    if(ExecMode == 1){
      // The slip date is kept before the mode is reset, for use by the new entry.
      SvDate = Denpyo.DenDate;
      setExecMode(1);
      getFirstCompo().requestFocus();
    } else if(ExecMode == 2){
      setWaitCursor();
      try{
        // In this branch the second argument is always true.
        Denpyo = MyArray.getDenpyo(0, ExecMode==2);
      }catch(CAcException ae){
        setNormalCursor();
        CMsgBox.show(this, ae);
        getCurrentCompo().requestFocus();
        return;
      }
      setNormalCursor();
    }
    dispContents(0);
    getFirstCompo().requestFocus();
  }

  protected boolean preConfirm(ActionEvent e) {
    clearSelectedLine();

    putBackfocus();

    if (!btnF8.isEnabled()) { return false; }

    if (e != null) {
      if (IsShiftPressed) {
        // With Shift the base F8 action runs instead and false is returned, so no confirmation
        // follows.
        super.btnF8_actionPerformed(e);
        return false;
      }
    }

    // Confirmation goes ahead only when the button is enabled, Shift is not held and finalCheck()
    // passes.
    if (!finalCheck()) { return false; }

    return true;
  }


}
