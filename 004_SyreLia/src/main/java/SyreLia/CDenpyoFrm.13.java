package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelDenNo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CDenpyoFrm extends CSyreLiaFrm2
{

	/**
	 * Every caller sets this before calling initializeDenpyo. Initialization is therefore
	 * attempted at most once, even if that call throws.
	 */
	protected boolean InitFlg = false;

	protected CDenpyoRec Denpyo;

	protected IDenpyoArray MyArray;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	protected int RecMode = 0;

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	CDateRec SvDate = null;	
	protected COCRImageFrame ImageFrame = null;

	CAcRefText txtDendt = new CAcRefText();
	CAcButton btnHyoji = new CAcButton();
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	/**
	 * Field initializers run isTorihikiZanKanri() during construction, and MaxMeisai must already
	 * have its value. When the flag is false, the array's runtime type is CAcTekiyoText[]. Storing
	 * a plain CAcRefText into it then throws ArrayStoreException.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	CRefArray TekiyoArray;

	Object DenpyoTemplateJokenObject = null;

	protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;

	protected CFrameLink mDenpyoTemplateMstFrameLink;

	boolean isExistDenpyo = true;

    protected void resetComponentInfo(Component component, Font font)
    {
        if(resizer != null)
        {
            component.setFont(font);
            // The font is applied before the ComponentInfo is built from the component. Without a
            // resizer, the font is left unchanged.
            CResizer.ComponentInfo info = resizer.new ComponentInfo(component);
            resizer.addComponentInfo(info);
        }
    }

    protected void btnF5_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if(CurrentIndex < 0)
            txtkarikamoku[0].requestFocus();
        else
        if(txtDendt.getAcEditable() && txtDendt.isEnabled())
            txtDendt.requestFocus();
        else
            btnHyoji.requestFocus();
        switch(getTobisaki())
        {
        case 72: // 'H'
            if(txtDendt.getAcEditable() && txtDendt.isEnabled())
                txtDendt.requestFocus();
            else
                btnHyoji.requestFocus();
            break;

        case 77: // 'M'
            txtkarikamoku[0].requestFocus();
            break;

        case 82: // 'R'
            // The page is redisplayed from the first line so that row 0 holds the Denpyo's first
            // line.
            dispContents(0);
            txtkashikamoku[0].requestFocus();
            break;

        default:
            break;
        }
    }

    protected void btnF6_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        // Shift+F6 opens the template master frame instead.
        if(IsShiftPressed) {
            btnF6_actionPerformed();
            return;
        }

        // The action depends on the button's current caption. It must match the caption text
        // exactly.
        if(btnF6.getText().equals("<html><center>F6<br>\u30de\u30b9\u30bf\u767b\u9332</center></html>")){
            CShiwake curShiwake = null;
            CKamokuRec karikmkrec = null;
            CHojokamokuRec karihmkrec = null;
            CKamokuRec kashikmkrec = null;
            CHojokamokuRec kashihmkrec = null;
            if( CurrentField == txtkaritekiyo 
                | CurrentField == txtkashitekiyo){

                if( CurrentField == txtkaritekiyo ){
                    // The Meisai index is the screen row plus the first line shown. With
                    // TopIndex[Bodysu] at 10 and CurrentIndex at 2, this reads element 12.
                    curShiwake = (CShiwake)
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
                    karikmkrec = curShiwake.Kamoku;
                    karihmkrec = curShiwake.Hojokamoku;
                    CShiwake curKashiShiwake = (CShiwake)
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
                    kashikmkrec = curKashiShiwake.Kamoku;
                    kashihmkrec = curKashiShiwake.Hojokamoku;

                } else if( CurrentField == txtkashitekiyo ) {

                    curShiwake = (CShiwake)
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
                    kashikmkrec = curShiwake.Kamoku;
                    kashihmkrec = curShiwake.Hojokamoku;
                    CShiwake curKariShiwake = (CShiwake)
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
                    karikmkrec = curKariShiwake.Kamoku;
                    karihmkrec = curKariShiwake.Hojokamoku;
                }
                // Both sides' Kamoku and Hojokamoku are passed whichever Tekiyo field is active.
                // The text comes from the active side only.
                showTekiyo(getCurrentCompo(), curShiwake.TekiyoText, karikmkrec, karihmkrec, kashikmkrec, kashihmkrec);
                // The lookup list is reloaded after the dialog, limited by canReferByBumon to
                // MySumBumonCDs.
                TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);

            } else if( CurrentField == txtkarihkamoku ){

                // The Hojokamoku belongs to the Kamoku in the same screen row. These arrays are
                // indexed by row, not by line number.
                CKamokuRec curKamkMst = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
                showHojokamoku(getCurrentCompo(), curKamkMst);

            } else if( CurrentField == txtkashihkamoku ){

                CKamokuRec curKamkMst = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
                showHojokamoku(getCurrentCompo(), curKamkMst);

            } else if( CurrentField == txtkaritorihiki 
                    | CurrentField == txtkashitorihiki){

                Object curKamkMst = null;

                CBumonRec curBmnMst;
                if( CurrentField == txtkaritorihiki)
                    curBmnMst = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
                else {
                    curBmnMst = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
                }
                // The ID of the Bumon in the same row is passed, or null when that row has none.
                showBzTorihiki(getCurrentCompo(), curBmnMst==null ? null : curBmnMst.ID);
            }


        }

        else if(btnF6.getText().equals("<html><center>F6<br>\u4ed5\u8a33\uff8f\uff7d\uff80\u53c2\u7167</center></html>")){

        	getCurrentCompo().requestFocus();
        	int jokenType = isTujoDenpyoFrm() ? 1 : 2;
        	CDenpyoTemplateDlg sentakuDlg =
        					new CDenpyoTemplateDlg(this, jokenType, Denpyo.DenDate, resizer == null ? null : (CResizer)resizer.clone());
        	// The template search covers the single day of the Denpyo date.
        	boolean bok = sentakuDlg.showDlg(DenpyoTemplateJokenObject, new CDateRange(Denpyo.DenDate, Denpyo.DenDate));

        	// The search condition is kept even when the dialog is cancelled, so the next opening
        	// starts from it.
        	DenpyoTemplateJokenObject = sentakuDlg.getJokenObject();
        	if(bok) {
        		CDenpyoTemplateMst[] curDentemMst = sentakuDlg.getSelectedDenpyoTemplates();
        		if(curDentemMst != null) {
        			for (CDenpyoTemplateMst dentempl : curDentemMst) {
        				// Template codes are recorded on the Denpyo before its lines are
        				// converted. Nothing is recorded when the selection is null.
        				Denpyo.addDentemplateCd(dentempl);
    				}
        		}

        		// A null selection still goes to the converter. Only a non-null result is
        		// inserted.
        		CDenpyoLine[] curDentemLine = CDenpyoTemplateConverter.toCDenpyoLines(curDentemMst, Denpyo.DenDate);
        		if(curDentemLine != null) {
            		// insert at the current line, or at the top of the page when no line is selected
            		int intLine = TopIndex[Bodysu];
            		if(CurrentIndex >= 0) {
            			intLine = CurrentIndex + TopIndex[Bodysu];
            		}
    				for(int i = 0; i < curDentemLine.length; i ++) {
    					// Each line is prepared against the Denpyo date before its Kamoku is
    					// examined below.
    					curDentemLine[i].setup(Denpyo.DenDate);
    					curDentemLine[i].consistencyCheck(Denpyo.DenDate);
    					// An empty KamokuID means the side has no Kamoku, so the record is
    					// dropped. This also keeps the default-Bumon step below from running for
    					// that side, because that step requires a Kamoku.
    					if(curDentemLine[i].Karikata.KamokuID != null && curDentemLine[i].Karikata.KamokuID.length() == 0){
    						curDentemLine[i].Karikata.Kamoku = null;
    					}
    					if(curDentemLine[i].Kashikata.KamokuID != null  && curDentemLine[i].Kashikata.KamokuID.length() == 0){
    						curDentemLine[i].Kashikata.Kamoku = null;
    					}

    					// fill in the default Bumon where the Kamoku needs one
    					if(curDentemLine[i].Karikata.Bumon == null 
    							&& curDentemLine[i].Karikata.Kamoku != null
    							&& curDentemLine[i].Karikata.Kamoku.hasBumon()) {
    						// A default Bumon is filled in only when the Kamoku takes one and none
    						// is set. Bumon and BumonID are set together so they stay consistent.
    						CBumonRec defaultBumon = MenuFrm.getDefBumon(curDentemLine[i].Karikata.Kamoku, Denpyo.DenDate);
    						if(defaultBumon != null) {
	    						curDentemLine[i].Karikata.Bumon = defaultBumon;
        						curDentemLine[i].Karikata.BumonID = defaultBumon.ID;
    						}
    					}
    					if(curDentemLine[i].Kashikata.Bumon == null
    							&& curDentemLine[i].Kashikata.Kamoku != null
    							&& curDentemLine[i].Kashikata.Kamoku.hasBumon()) {
    						CBumonRec defaultBumon = MenuFrm.getDefBumon(curDentemLine[i].Kashikata.Kamoku, Denpyo.DenDate);
    						if(defaultBumon != null) {
	    						curDentemLine[i].Kashikata.Bumon = defaultBumon;
        						curDentemLine[i].Kashikata.BumonID = defaultBumon.ID;
    						}
    					}
    					// Fusen notes are not carried over from a template.
    					curDentemLine[i].Fusen = null;
    					
    					// mark as a new line
    					curDentemLine[i].GyoNo = -1;
    					
    					// Inserting at intLine + i keeps the template order, and existing lines
    					// shift down. With intLine at 5 and three template lines, they land at 5,
    					// 6 and 7, and the old line 5 becomes line 8.
    					Denpyo.Meisai.add(intLine + i, curDentemLine[i]);
    				}
    	    		// The page is redisplayed from the same top line, so the inserted lines appear
    	    		// where the cursor was.
    	    		setModified(true);
    	    		dispContents(TopIndex[Bodysu]);
        		}
            }
        }

    }

	/**
	 * Opens the template master detail frame with the current Denpyo as a template.
	 */
	protected void btnF6_actionPerformed()
	{
		// Only one template master frame at a time; a second request while one is showing does
		// nothing.
		if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()) return;

		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		// The template is built from the Denpyo as currently edited, including unsaved changes.
		CDenpyoTemplateMst curDtpltMst = CDenpyoTemplateConverter.toDenpyoTemplateMst(Denpyo);
		
		try {
			mMstDenpyoTemplatefrm =
				new CMstDenpyoTemplateDetailFrm(curDtpltMst,
				COperationInfo.getPgID(this), resizer == null ? null : (CResizer)resizer.clone());
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		} catch (Exception e) {
			getCurrentCompo().requestFocus();
			return;
		}

		getCurrentCompo().requestFocus();

	}

    protected void btnF7_actionPerformed(ActionEvent e)
    {
        if(!btnF7.isEnabled())
            return;
        clearSelectedLine();
        if(!assureModify())
        {
            getCurrentCompo().requestFocus();
            return;
        }
        // Mode 1 starts a fresh entry and remembers the current date. Mode 2 reloads the Denpyo at
        // index 0 from MyArray.
        if(ExecMode == 1)
        {
            SvDate = Denpyo.DenDate;
            setExecMode(1);
            getFirstCompo().requestFocus();
        } else
        if(ExecMode == 2)
        {
            setWaitCursor();
            try
            {
                // The second argument is always true here, because this branch runs only when
                // ExecMode is 2.
                Denpyo = (CDenpyoRec)MyArray.getDenpyo(0, ExecMode == 2);
            }
            catch(CAcException ae)
            {
                // The cursor is restored before the message box. Denpyo keeps its previous value
                // on failure.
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

    /**
     * Returns true only when F8 is enabled, Shift is not held and finalCheck passes. With a
     * non-null event and Shift held, the superclass F8 handler runs instead.
     */
    protected boolean preConfirm(ActionEvent e)
    {
        clearSelectedLine();
        putBackfocus();
        if(!btnF8.isEnabled())
        {
            return false;
        }
        if(e != null && IsShiftPressed)
        {
            super.btnF8_actionPerformed(e);
            return false;
        }
        if(!finalCheck())
        {
            return false;
        }

        return true;
    }

    protected void afterConfirm()
    {
        // Blank lines are removed before saving, so they are never stored.
        deleteBlankMeisai();

        // Cleared so an error from an earlier save is not reported again. The work inside CAcWait
        // stores its exception here, and it is checked after go() returns.
        CatchEx = null;

        setWaitCursor();

        if(ExecMode == 1){
            getFirstCompo().requestFocus();
            CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null){
                public void execute(){
                    try{
                        if(!InitFlg)
                        {
                            InitFlg = true;
                            MyArray.initializeDenpyo();
                        }
                        MyArray.addDenpyo(Denpyo);
                    }
                    catch(CAcException cae)
                    {
                        CatchEx = cae;
                    }
                }
            };
            wait.go();wait = null;
            setNormalCursor();
            // On a failed add, the entry stays on screen with its mode unchanged.
            if(CatchEx != null)
            {
                CMsgBox.show(getFrame(), CatchEx);
                dispContents(TopIndex[Bodysu]);
                getCurrentCompo().requestFocus();
                return;
            }
            setBunbo();
            setBunshi();
            
            // After a successful add, the date is kept in SvDate and the form is reset for the
            // next entry.
            SvDate = Denpyo.DenDate;
            setExecMode(1);
            getFirstCompo().requestFocus();
            dispContents(0);
            setEnabledUpDown();
        } else if(ExecMode == 2){
            // Reset first so a false left by an earlier update cannot trigger the move-on branch
            // below. Only a completed updateDenpyo call overwrites it.
            isExistDenpyo = true;
            getCurrentCompo().requestFocus();
            CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null){
                public void execute(){
                    try{
                        if(!InitFlg)
                        {
                            InitFlg = true;
                            MyArray.initializeDenpyo();
                        }
                        isExistDenpyo = MyArray.updateDenpyo(Denpyo);
                    }
                    catch(CAcException cae)
                    {
                        CatchEx = cae;
                    }
                }
            };
            wait.go();wait = null;
            setNormalCursor();
            if(CatchEx != null)
            {
                CMsgBox.show(getFrame(), CatchEx);
            } else
            {
                // The modified flag is cleared only when the update raised no error.
                setModified(false);
            }

            // the updated Denpyo no longer exists in the array: move on to another one or close
            if(!IsMyArray && !isExistDenpyo)
            {
                try {
                    // The current lock is released before the next Denpyo is fetched from index 0.
                    // That fetch uses the second argument true, because ExecMode is 2 here.
                    if(IsLocked) {
                        MyArray.unlockDenpyo();
                    }
                    IsLocked = false;
                    Denpyo = (CDenpyoRec)MyArray.getDenpyo(0, ExecMode == 2);

                    // No Denpyo is left, so the frame shows a message and closes.
                    if(Denpyo == null) {
                        createNewDenpyo();
                        CMsgBox.show(this, 161, "", "CDenpyoFrm");
                        dispose();
                        return;
                    } else {
                        CMsgBox.show(this, 162, "", "CDenpyoFrm");
                    }

                } catch ( CAcException ae ) {
                    CMsgBox.show(this, ae);
                }
            }
            setExecMode(2);
            // The lock flag is true only when RecMode is 2.
            IsLocked = (RecMode == 2);
            getCurrentCompo().requestFocus();
            dispContents(TopIndex[Bodysu]);
            setBunbo();
            setBunshi();
            dispDenpyoMaisu();
            setEnabledUpDown();
        }

        // Reached after a successful add in mode 1 and after every mode 2 attempt. Any saved XML
        // draft for this frame type is deleted.
        if(IsMyArray) {
            CDenpyoArray mydtpl = (CDenpyoArray)MyArray;
            mydtpl.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
        }
    }

    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        if(!preConfirm(e))
        {
            return;
        } else
        {
            // Saving goes ahead only when the confirmation returns 1.
            if(CMsgBox.show(this, 51, "", 48) != 1)
            {
                getCurrentCompo().requestFocus();
                return;
            }
            afterConfirm();
            return;
        }
    }

    protected void btnF9_actionPerformed(ActionEvent e)
    {
    	// Shift+F9 opens the image frame instead.
    	if(IsShiftPressed) {
    		btnF9_actionPerformed();
    		return;
    	}
    	
        super.showSetClassName();	
    }

    @Override
    protected void btnF9_actionPerformed()
    {
    	showImageFrame();
    	getCurrentCompo().requestFocus();
    }
    
    protected void showImageFrame() {
            // A single image frame is reused. Its close listener clears the reference, so the next
            // call builds a new one.
            if(ImageFrame == null){
                ImageFrame = new COCRImageFrame(CDenpyoFrm.this);
                ImageFrame.addWindowListener(
                    new WindowListener(){
                        public void windowActivated(WindowEvent we){}
                        public void windowClosed(WindowEvent we){
                            ImageFrame = null;
                        }
                        public void windowClosing(WindowEvent we){}
                        public void windowDeactivated(WindowEvent we){}
                        public void windowDeiconified(WindowEvent we){}
                        public void windowIconified(WindowEvent we){}
                        public void windowOpened(WindowEvent we){}
                    }
                );
            }
            // -1 is shown when viewing is not enabled; otherwise the Denpyo's DenpyoCD is shown.
            long imagecd = -1;
            if(isViewEnabled())
                imagecd = Denpyo.DenpyoCD;
            ImageFrame.show(imagecd, true);
    }

    protected void btnF11_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        // Shift+F11 opens the print frame instead.
        if(IsShiftPressed) {
            btnF11_actionPerformed();
            return;
        }

        showFusen();
        // Focus moves to the Fusen button of the current screen row, so CurrentIndex must be a
        // valid row.
        btnfusen[CurrentIndex].requestFocus();

    }

    @Override
    protected void btnF11_actionPerformed() {
        super.runPrintFrm("AcPrint.CPShiwakeDenpyoFrm");
    }
    
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        boolean willclose;

        willclose = true;
        // With no unsaved changes, the frame closes directly.
        if(IsModified)
            if(!IsMyArray)
            {
                // When MyArray is not the frame's own, assureModify alone decides whether to
                // close.
                if(assureModify())
                    willclose = true;
                else
                {
                	willclose = false;
                    getCurrentCompo().requestFocus();
                }
            } else {
                // 1: save and close, 7: keep the unsaved Denpyo as xml, 8: discard changes, else: stay
                int userSel = CMsgBox.show(this, 247, "", 3120, false);
                if(userSel == 1) {
                    if(!preConfirm(e)) return;
                    afterConfirm();
                    // saving failed
                    if(IsModified) return;
                } else
                if(userSel == 7) {
                    if(CMsgBox.show(this, 264, "", 48) == 2) {
                        willclose = false;
                        getCurrentCompo().requestFocus();
                    } else {
                        // The modified flag is cleared before the XML save, so the frame still
                        // closes if saving throws. The exception is only printed.
                        setModified(false);
                        try{
                            CDenpyoArray.saveDenpyoXml(CLoginInfo.getLoginInfo(), getFrmType(), Denpyo);
                        }catch(Exception ex){
                            System.out.println("ex" + ex);
                            ex.printStackTrace();
                        }
                    }
                } else if(userSel == 8) {
                    setModified(false);
                } else {
                    setModified(true);
                    getCurrentCompo().requestFocus();
                    willclose = false;
                }
            }
        if(willclose)
        {
        	// Direction flags are saved before the frame is disposed.
        	saveDirectionFlg();
            dispose();
        }
    }

    protected boolean islocalF2enabled()
    {
        // Enabled unless RecMode is 0 or 3.
        if(RecMode != 0 && RecMode != 3)
            return true;
        else
            return false;
    }

    protected boolean islocalF3enabled()
    {
        if(RecMode != 0 && RecMode != 3)
            return true;
        else
            return false;
    }

    @Override
    protected void addTekiyoMyArray(CTekiyoMst tekiyorec) throws CAcException
    {
    	try
        {
            if(!InitFlg)
            {
                InitFlg = true;
                MyArray.initializeDenpyo();
            }
            MyArray.addTekiyo(tekiyorec);
        }
        catch(CAcException cae)
        {
            throw cae;
        }
    }

    @Override
    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst torirec) throws CAcException
    {
        CBzTorihikisakiRec retRec = null;
        try
        {
            if(!InitFlg)
            {
                InitFlg = true;
                MyArray.initializeDenpyo();
            }
            retRec = (CBzTorihikisakiRec)MyArray.addBzTorihikisaki(torirec);
        }
        catch(CAcException cae)
        {
            throw cae;
        }
        return retRec;
    }

    @Override
    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokmkrec) throws CAcException
    {
        CHojokamokuRec retRec = null;
        try
        {
            if(CurrentField == txtkarihkamoku )
            {
                if(!InitFlg)
                {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
                // The Kamoku ID comes from the same screen row. When neither Hojokamoku field is
                // current, null is returned and nothing is initialized.
                retRec = (CHojokamokuRec)MyArray.addHojokamoku(txtkarikamoku[CurrentIndex].getRefRec().ID, hojokmkrec);
            } else
            if(CurrentField == txtkashihkamoku)
            {
                if(!InitFlg)
                {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
                retRec = (CHojokamokuRec)MyArray.addHojokamoku(txtkashikamoku[CurrentIndex].getRefRec().ID, hojokmkrec);
            }
        }
        catch(CAcException cae)
        {
            throw cae;
        }
        return retRec;
    }

    @Override
    protected CCmSelInfo getSelInfo()
    {
        // A new selection is built on every call. It holds a one-day range from txtDendt, using an
        // empty date when the text is invalid or outside every Nendo.
        MySelInfo = new CSelInfo();

        CSelDate dFr = new CSelDate(30);

        CDateRec dateRec;

        dateRec = getDateRecFromtxtDendt();
        if(dateRec.checkDate() != 0)
        {
            dateRec = new CDateRec();
        } else
        {
            if(NendoInfo.getAcNendo(dateRec) == null)
                dateRec = new CDateRec();
        }
        dFr.setStart(dateRec);
        dFr.setEnd(dateRec);
        // Exactly one of the Kessan and Tujo options is enabled, following the Denpyo.
        if(Denpyo.isKessan)
        {
            dFr.setIncludeKessan(true);
            dFr.setTujoShiwake(false);
        } else
        {
            dFr.setIncludeKessan(false);
            dFr.setTujoShiwake(true);
        }
        MySelInfo.SelElements.add(dFr);

        // A DenNo range is added only for a positive number, covering that single number.
        if(Denpyo.DenNo > 0L)
        {
            CSelDenNo denno = new CSelDenNo();
            denno.setStart(String.valueOf(Denpyo.DenNo));
            denno.setEnd(String.valueOf(Denpyo.DenNo));
            MySelInfo.SelElements.add(denno);
        }
        return MySelInfo;
    }

    /**
     * Removes the blank lines from the Denpyo.
     */
    private void deleteBlankMeisai(){
        CDenpyoLine DeleteLine;
        // Walks from the last line down so deleting a line never shifts an index not yet visited.
        // With lines 1 and 2 blank out of 0..3, it deletes 2 and then 1. Going forward, deleting 1
        // would move old line 2 into slot 1, and it would be skipped.
        for(int delno = Denpyo.Meisai.size()-1 ; delno > -1 ; delno --){
            if(lineIsBlank(delno)){
                DeleteLine = (CDenpyoLine)Denpyo.Meisai.elementAt(delno);
                Denpyo.deleteLine(DeleteLine);
            }
        }

    }

}
