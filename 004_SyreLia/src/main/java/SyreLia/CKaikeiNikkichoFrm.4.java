package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import CmEntry.CMojiSizeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;

/**
 * Entry screen on CSyreLiaFrm2 that edits the CChoboLine rows of a CKaikeiNikkichoArray for one
 * DenpyoDate. Body rows are addressed as TopIndex[Bodysu] + CurrentIndex.
 */
public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
    private CKaikeiNikkichoArray MyArray;
    private CDateRec DenpyoDate = null;
    private CKamokuRec HeaderKamoku = null;
    private boolean DirectionNormal = true;
    private boolean HasKaikeiNikkiMst = false;
    
    CAcText txtHeaderDendt = new CAcText();
    CAcRefText txtHeaderKamoku = new CAcRefText();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText();
    CAcButton btnHyojiPre = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnHyojiNext = new CAcButton();
    CAcButton btnShushi = new CAcButton();
     
    /**
     * The body field arrays hold MaxMeisai visible rows and are indexed by CurrentIndex, not by
     * array position.
     */
    CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false the array's runtime type is CAcTekiyoText[], so every
     * element stored in it must be a CAcTekiyoText or Java throws ArrayStoreException.
     */
    CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    
    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;
    
    CRefArray KamokuArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTorihiki;
    private boolean IsNyukin = true;

    private void changeForeColorOfHyojiButtons() {
        Color fcPre = CAcConstant.COLOR_FG_NORMAL;
        Color fcNow = CAcConstant.COLOR_FG_NORMAL;
        Color fcNext = CAcConstant.COLOR_FG_NORMAL;
        boolean abledPre = true;
        if (this.DenpyoDate != null) {
            CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
            // The previous and next day buttons get the read-only colour when those days fall
            // outside NyuryokuKano. Only the previous-day button is also disabled, and only when
            // checkMeisaiKaishi rejects that day. With no DenpyoDate all three buttons stay normal
            // and enabled.
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, -1))) {
                fcPre = CAcConstant.COLOR_FG_READONLY;
            }
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate)) {
                fcNow = CAcConstant.COLOR_FG_READONLY;
            }
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, 1))) {
                fcNext = CAcConstant.COLOR_FG_READONLY;
            }
            if (acNendoInfo.checkMeisaiKaishi(this.DenpyoDate.add(0, 0, -1)) != 0) {
                abledPre = false;
            }
        }
        this.btnHyojiPre.setEnabled(abledPre);
        this.btnHyojiPre.setForeground(fcPre);
        this.btnHyoji.setForeground(fcNow);
        this.btnHyojiNext.setForeground(fcNext);
    }

    /**
     * true selects type 1 and false selects type 2. setBodysu switches Bodysu, which picks the
     * TopIndex entry used for row positions.
     */
    private void setShoriType(boolean value) {
        if (value) {
            this.IsNyukin = true;
            setBodysu(true);
            this.MyArray.SetShoriType(1);
            this.btnShushi.setText(" \u5165\u91d1\uff08F5\u5207\u66ff\uff09");
        } else {
            this.IsNyukin = false;
            setBodysu(false);
            this.MyArray.SetShoriType(2);
            this.btnShushi.setText(" \u51fa\u91d1\uff08F5\u5207\u66ff\uff09");
        }
    }

    protected void btnF2_actionPerformed(ActionEvent e) {
        // Menu items call these handlers with null, so the Shift branch is reached only from a
        // real button event.
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF2_actionPerformed(e);
                return;
            }
        }
        clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            // The new line is created for the current IsNyukin mode.
            CChoboLine line = this.MyArray.createNewChoboLine(this.IsNyukin);
            // The array position is the scroll offset plus the visible row. With TopIndex[Bodysu]
            // at 10 and CurrentIndex 3, the new line goes in at 13 and the old row 13 moves down.
            this.MyArray.add(this.TopIndex[Bodysu] + this.CurrentIndex, line);
            dispContents(this.TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    protected void btnF3_actionPerformed(ActionEvent e) {
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF3_actionPerformed(e);
                return;
            }
        }
        clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            this.MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
            setModified(true);
            dispContents(this.TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    protected void btnF4_actionPerformed(ActionEvent e) {
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF4_actionPerformed(e);
                return;
            }
        }

        clearSelectedLine();
        // The shared F4 handling runs before the field-specific steps below.
        super.btnF4_actionPerformed(e);
        if (this.CurrentField == this.txtkamoku) {
            // For the kamoku field the list is closed and the tree view is shown instead.
            this.PopupListKamoku.close();
            if (this.txtkamoku[this.CurrentIndex].getAcEditable()) {
                this.txtkamoku[this.CurrentIndex].requestFocus();
                showTree();
            }
        } else if (this.CurrentField == this.txthkamoku) {
            this.txthkamoku[this.CurrentIndex].requestFocus();
            if (this.PopupListHKamoku != null & this.txthkamoku[this.CurrentIndex].getAcEditable()) {
                this.txthkamoku[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txttorihiki) {
            this.txttorihiki[this.CurrentIndex].requestFocus();
            if (this.PopupListTorihiki != null & this.txttorihiki[this.CurrentIndex].getAcEditable()) {
                this.txttorihiki[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txttekiyo) {
            this.txttekiyo[this.CurrentIndex].requestFocus();
            if (this.PopupListTekiyo != null & this.txttekiyo[this.CurrentIndex].getAcEditable()) {
                // In the tekiyo text field F4 opens the code field beside it instead of a list.
                switchCodeTekiyo();
            }

        } else if (this.CurrentField == this.txtcodetekiyo) {
            // switchCodeTekiyo makes the code field editable, so the check below then depends only
            // on PopupListTekiyo.
            switchCodeTekiyo();
            if (this.PopupListTekiyo != null & this.txtcodetekiyo[this.CurrentIndex].getAcEditable()) {
                this.txtcodetekiyo[this.CurrentIndex].popup();
            }
        } else if (this.CurrentField == this.txtzeikbn) {
            this.txtzeikbn[this.CurrentIndex].requestFocus();
            if (this.PopupListZeikbn != null & this.txtzeikbn[this.CurrentIndex].getAcEditable()) {
                this.txtzeikbn[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txtHeaderKamoku) {
            this.txtHeaderKamoku.requestFocus();
            if (this.headerPopupListKamoku != null & this.txtHeaderKamoku.getAcEditable()) {
                this.txtHeaderKamoku.popup();
            }
        } else if (this.CurrentField == this.txtHeaderHKamoku) {
            this.txtHeaderHKamoku.requestFocus();
            if (this.headerPopupListHojo != null & this.txtHeaderHKamoku.getAcEditable()) {
                this.txtHeaderHKamoku.popup();
            }
        } else if (this.CurrentField == this.txtHeaderBumon) {
            this.txtHeaderBumon.requestFocus();
            if (this.headerPopupListBumon != null & this.txtHeaderBumon.getAcEditable()) {
                this.txtHeaderBumon.popup();
            }
        }

    }

    
    private void switchCodeTekiyo() {

        byte size = getMojiSizeFromMyIinfo();

        if(size == CMojiSizeControl.SIZE_NORMAL){
          // The tekiyo field narrows from 270 to 210 and moves from x 727 to 787. Its right edge
          // stays at 997, which frees 60 pixels on the left for the code field. Row y is
          // CurrentIndex times the row height, so row 3 sits at 63 in normal size and at 72
          // otherwise.
          txttekiyo[this.CurrentIndex].setSize(210, 21);
          txttekiyo[this.CurrentIndex].setLocation(787, CurrentIndex*(21));
        }else{
          txttekiyo[this.CurrentIndex].setSize(210, 24);
          txttekiyo[this.CurrentIndex].setLocation(787, CurrentIndex*(24));
        }

        this.txtcodetekiyo[this.CurrentIndex].setVisible(true);

        this.txtcodetekiyo[this.CurrentIndex].setAcEditable(true);

        this.txtcodetekiyo[this.CurrentIndex].requestFocus();

        resetComponentInfo(txttekiyo[this.CurrentIndex],size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE :CAcConstant.FONT_LARGE);


    }
    
    private void switchNormalTekiyo(){

        byte size = getMojiSizeFromMyIinfo();

        if(size == CMojiSizeControl.SIZE_NORMAL){
          // This restores the full-width layout that switchCodeTekiyo replaced, then hides and
          // locks the code field again.
          txttekiyo[this.CurrentIndex].setSize(270, 21);
          txttekiyo[this.CurrentIndex].setLocation(727, CurrentIndex*(21));
        }else{
          txttekiyo[this.CurrentIndex].setSize(270, 24);
          txttekiyo[this.CurrentIndex].setLocation(727, CurrentIndex*(24));
        }

        this.txtcodetekiyo[this.CurrentIndex].setVisible(false);

        this.txtcodetekiyo[this.CurrentIndex].setAcEditable(false);

        resetComponentInfo(txttekiyo[this.CurrentIndex],size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE :CAcConstant.FONT_LARGE);


    }

    /**
     * The new bounds and font are registered with the resizer so later rescaling starts from them.
     * With no resizer, neither the font nor the registration is applied.
     */
    private void resetComponentInfo(Component comp,Font font){
        if(resizer != null){
            comp.setFont(font);
            CResizer.ComponentInfo ci = resizer.new ComponentInfo(comp);
            resizer.addComponentInfo(ci);
        }
    }


    protected void btnF5_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        this.btnShushi_entered();
        // After the mode switch, focus goes to the first row's amount when HasKaikeiNikkiMst is
        // set, and to its kamoku otherwise.
        if (this.HasKaikeiNikkiMst) {          
            this.txtkingaku[0].requestFocus();
        } else {   
            this.txtkamoku[0].requestFocus();
        }
    }

    protected void btnF6_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (this.CurrentField == this.txttekiyo) {
            CChoboLine line = this.MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
            CKamokuRec karikamoku = null;
            CHojokamokuRec karihkmk = null;
            CKamokuRec daricamoku = null;
            CHojokamokuRec darihkmk = null;
            // The debit side is whichever of Ji and Aite holds the debit kamoku. Each kamoku moves
            // together with its hojokamoku.
            if (line.Ji.Kamoku.isKarikata()) {
                karikamoku = line.Ji.Kamoku;
                karihkmk = line.Ji.Hojokamoku;
                daricamoku = line.Aite.Kamoku;
                darihkmk = line.Aite.Hojokamoku;
            } else {
                karikamoku = line.Aite.Kamoku;
                karihkmk = line.Aite.Hojokamoku;
                daricamoku = line.Ji.Kamoku;
                darihkmk = line.Ji.Hojokamoku;
            }
            // 取引逆転している場合は、借方・貸方を逆にする
                    if (line.isReversed) {
                        CKamokuRec kamoku4tekiyo = karikamoku;;
                        karikamoku = daricamoku;
                        daricamoku = kamoku4tekiyo;

                        CHojokamokuRec hojo = karihkmk;
                        karihkmk = darihkmk;
                        darihkmk = hojo;
                    }
            showTekiyo(getCurrentCompo(), line.Ji.TekiyoText, karikamoku, karihkmk, daricamoku, darihkmk);
            // After the dialog the tekiyo list is read again from the same table that setRefArrays
            // uses.
            this.TekiyoArray = CRefTables.getTekiyo(2);
        } else if (this.CurrentField == this.txthkamoku) {
            if (this.txthkamoku[this.CurrentIndex].getAcEditable()) {
                CKamokuRec kamoku = (CKamokuRec) this.txtkamoku[this.CurrentIndex].getRefRec();
                showHojokamoku(this.txthkamoku[this.CurrentIndex], kamoku);
            }
        } else if (this.CurrentField == this.txttorihiki) {
            if (this.txttorihiki[this.CurrentIndex].getAcEditable()) {
                // With no header bumon the lookup receives a null code.
                CRefRec bumon = this.txtHeaderBumon.getRefRec();
                String code = null;
                if (bumon != null) {
                    code = bumon.ID;
                }
                showBzTorihiki(this.txttorihiki[this.CurrentIndex], code);
            }
        }
    }

    
    protected void addTekiyoMyArray(CTekiyoMst tekiyomst) throws CAcException {
        try {
            this.MyArray.addTekiyo(tekiyomst);
        } catch (CAcException e) {
            throw e;
        }

    }

    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mst) throws CAcException {
        CHojokamokuRec rec = null;
        try {
            // The parent kamoku comes from the current body row when the hojokamoku field has
            // focus. Otherwise it comes from HeaderKamoku, which must then be non-null.
            if (this.CurrentField == this.txthkamoku) {
                rec = this.MyArray.addHojokamoku(this.txtkamoku[this.CurrentIndex].getRefRec().ID, mst);
            } else {
                rec = this.MyArray.addHojokamoku(this.HeaderKamoku.ID, mst);
            }
        } catch (CAcException e) {
            throw e;
        }
        return rec;
    }

    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mst) throws CAcException {
        CBzTorihikisakiRec rec = null;
        try {
            rec = this.MyArray.addBzTorihikisaki(mst);
        } catch (CAcException e) {
            throw e;
        }
        return rec;
    }
    
    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        // Nothing is cleared if assureModify declines. The lock is released before the screen is
        // reset.
        if (!assureModify()) {
            return;
        }
        releaseLock();
        setClearScreen();
        this.txtHeaderDendt.requestFocus();
    }

    protected boolean preConfirm() {
        clearSelectedLine();
        this.putBackfocus();
        // finalCheck runs once with true and once with false, and both must pass. The mode held
        // before the checks is saved here and restored only when both pass.
        boolean saveIsNyukin = this.IsNyukin;
        if (!finalCheck(true)) {
            return false;
        }
        if (!finalCheck(false)) {
            return false;
        }
        setShoriType(saveIsNyukin);
        return true;
    }

    protected void afterConfirm() {
        // CatchEx is a field that is checked after the wait ends, so it is cleared first to keep
        // an earlier failure from causing a rollback after a successful save.
        CatchEx = null;
        setAiteKingaku();
        setWaitCursor();
        getCurrentCompo().requestFocus();
        CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // If update() returns true the screen stays as it is, and if it returns false
                    // the rows are redrawn from the current top index. A CAcException is kept in
                    // CatchEx instead of being thrown.
                    if (CKaikeiNikkichoFrm.this.MyArray.update()) {
                    } else {
                        CKaikeiNikkichoFrm.this.dispContents(CKaikeiNikkichoFrm.this.TopIndex[Bodysu]);
                    }
                } catch (CAcException e) {
                    CKaikeiNikkichoFrm.this.CatchEx = e;
                }
            }

        };
        wait.go();

        if (CatchEx != null) {
            // On failure the array is rolled back and IsModified is not changed, so the screen
            // still counts as unsaved.
            MyArray.rollbackUpdate();
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus(); 
        } else {
            setNormalCursor();
            setModified(false);
            // The draft XML stored for this login is removed only after a successful update.
            CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
        }
    }

    protected void btnF8_actionPerformed(ActionEvent e) {
        if (!preConfirm()) {
            return;
        }
        // Only result 1 goes on to save; any other answer returns focus without saving.
        if (CMsgBox.show(this, 51, "", 48) != 1) {
            getCurrentCompo().requestFocus();
            return;
        }
        afterConfirm();
    }

    protected void btnF9_actionPerformed(ActionEvent e) {
        if(IsShiftPressed){
            btnF9_actionPerformed();
        }
        else{
            super.showSetClassName();
        }
    }

    protected void btnF11_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        if (IsShiftPressed) {
            btnF11_actionPerformed();
            return;
        }
        if (this.CurrentIndex >= 0) {
          showFusen(this.CurrentIndex + this.TopIndex[Bodysu]);
        }
    }

    protected void btnF12_actionPerformed(ActionEvent event) {
        boolean doexit = true;
        if (IsModified) {
            // Result 1 saves, and the window closes only if the save cleared IsModified. Result 7
            // asks again with message 264: a 2 keeps the window open, and any other answer drops
            // the changes after writing a draft XML. Result 8 closes and discards the changes. Any
            // other result keeps the window open with the changes.
            int rslt = CMsgBox.show(this, 247, "", 3120, false);
            if (rslt == 1) {
                if (preConfirm()) {
                    afterConfirm();  
                    if (IsModified) { 
                        return;
                    }
                } else { 
                    return;
                }
            } else if (rslt == 7) {
                if (CMsgBox.show(this, 264, "", 48) == 2) {
                    doexit = false;
                    getCurrentCompo().requestFocus(); 
                } else {
                    setModified(false);
                    try {
                        this.MyArray.saveXml(CLoginInfo.getLoginInfo(), getSelInfo());
                    } catch (Exception e) {
                        System.out.println("ex" + e);
                        e.printStackTrace();
                    }
                }
            } else if (rslt == 8) {
                setModified(false); 
            } else {
                setModified(true); 
                doexit = false;
                getCurrentCompo().requestFocus(); 
            }
        } 
        if (doexit) {
        	
            // The direction flag is written on every close, including closes that discard changes.
            saveDirectionFlg();
            this.dispose();
        }
    }
    
    protected void btnMidashi_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        // Focus toggles between areas: from the header (CurrentIndex below 0) it goes to the first
        // body field, and from any body row it goes back to the header.
        if (this.CurrentIndex < 0) {
            ((JComponent[]) BodyFirstCompo)[0].requestFocus();
        } else {
            ((JComponent) HeaderFirstCompo).requestFocus();
        }
    }

    private void saveDirectionFlg() {
        CLoginInfo loginfo = CLoginInfo.getLoginInfo();
        CMyInfo myinfo = CMyInfo.getInfo(loginfo.ConnCorpID);
        try {
            myinfo.write(getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0");
        } catch (Exception e) { 
            e.printStackTrace();
        }
    }

    private boolean readSavedDirectionFlg() {
        CLoginInfo loginfo = CLoginInfo.getLoginInfo();
        CMyInfo myinfo = CMyInfo.getInfo(loginfo.ConnCorpID);
        String info = myinfo.read(getMyInfoKey_Direction(), null);
        // Only "1" reads as normal direction and any other stored value reads as reversed. A
        // missing value defaults to normal.
        if (info != null) {
            return info.equals("1") ? true : false;
        } else { 
            return true;
        }
    }

    /**
     * The same key is used for both saving and reading the direction flag.
     */
    private static String getMyInfoKey_Direction() {
        return "KaikeiNikkiDirection";
    }

    protected void this_keyPressed(KeyEvent event) {
        // The superclass handles the key first, using the array's index bounds. Page Up and Page
        // Down then move one day, but only while the matching button is enabled.
        super.this_keyPressed(event, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
        if (event.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            if (this.btnHyojiPre.isEnabled()) {
                this.btnHyojiPre.requestFocus();
                // Focus goes to the button before btnHyoji_entered runs, and then to the component
                // it returns.
                this.btnHyoji_entered(-1).requestFocus();
            }
        } else if (event.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            if (this.btnHyojiNext.isEnabled()) {
                this.btnHyojiNext.requestFocus();
                this.btnHyoji_entered(1).requestFocus();
            }
        }
    }

  private void meiToroku_actionPerformed(ActionEvent e) {
    this.btnF8_actionPerformed(null);
  }

  /**
   * This runs the same steps as F3 without the Shift check.
   */
  private void meiDelete_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();
    if(this.CurrentIndex >= 0){
      this.MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
      this.setModified(true);
      this.dispContents(this.TopIndex[Bodysu]);
      this.getCurrentCompo().requestFocus();
    }
  }

  private void meiRefresh_actionPerformed(ActionEvent e) {
    this.Refresh();
  }

  protected void setRefArrays() {
    this.KamokuArray = CRefTables.getKamoku();
    this.TekiyoArray = CRefTables.getTekiyo(2);
    this.ZeikbnArray = CRefTables.getZeiKbn();
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed(null);

  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
    this.linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  private void meiLineIns_actionPerformed(ActionEvent e) {
    this.btnF2_actionPerformed(null);
  }

  private void meiLineDel_actionPerformed(ActionEvent e) {
    this.btnF3_actionPerformed(null);
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed(null);
  }

  private void meiFusen_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed(null);
  }

  private void meiTeikei_actionPerformed(ActionEvent e) {
    this.btnF6_actionPerformed(null);
  }

  private void meiHyojiPre_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(-1).requestFocus();
  }

  private void meiHyoji_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(0).requestFocus();
  }

  private void meiHyojiNext_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(1).requestFocus();
  }

  private void meiMidasi_actionPerformed(ActionEvent e) {
    this.btnMidashi_actionPerformed(null);
  }

  private void meiShushi_actionPerformed(ActionEvent e) {
    this.btnF5_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
    
  }

  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
  }
}
