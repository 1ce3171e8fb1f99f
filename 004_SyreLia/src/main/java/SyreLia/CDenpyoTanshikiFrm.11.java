package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2
{
	protected CDenpyoArray MyArray;
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	protected CCmSelInfo DetailsSelInfo = null;
	private int SelDateMode = -1;
	private boolean isDlgFirstCall = true;
	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();
	
	protected void showTree(CAcRefText txtKmk, CAcRefText txtHjo){
		CHKamokuTreeDlg treeDlg =
	          new CHKamokuTreeDlg(this, txtKmk, getDenpyoDate(), (resizer==null? null: (CResizer)resizer.clone()));
		treeDlg.setBumonRestrict(MySumBumonCDs, false);
		treeDlg.KamokuRec = (CKamokuRec)txtKmk.getRefRec();
		treeDlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
		treeDlg.Show();
		// The records left on the dialog after Show returns are copied into the fields.
		setTextHKamoku(treeDlg.KamokuRec, treeDlg.HojokamokuRec, txtKmk, txtHjo);
	}

	protected void setTextHKamoku(CKamokuRec KRec, CHojokamokuRec HRec, CAcRefText txtKmk, CAcRefText txtHjo){
		if (KRec != null)
		{
			// The fake focus gain and loss make the field group handle the popup choice like typed
			// input.
			pnlFG.fakeFocusGain(txtKmk);
			txtKmk.setAtSetTextByPopup(true);
			txtKmk.setText(KRec.HyojiMeisho);
			txtKmk.setAtSetTextByPopup(false);
			txtKmk.setRefRec(KRec);
			pnlFG.fakeFocusLost();
		}
		if (HRec != null)
		{
			pnlFG.fakeFocusGain(txtHjo);
			txtHjo.setAtSetTextByPopup(true);
			txtHjo.setText(HRec.HyojiMeisho);
			txtHjo.setRefRec(HRec);
			txtHjo.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			// Focus ends on the hojo field when one was chosen, and otherwise on the kamoku field.
			txtHjo.requestFocus();
		}
		else
		{
			txtKmk.requestFocus();
		}
	}

	public void dispose()
	{
		try{
			motoDenpyo.terminate();
		}
		catch(CAcException ae){
			CMsgBox.show(this, ae);
		}
		// Receiving stops and the lock is released before the owned array is initialized once and
		// terminated.
		MyArray.stopReceiving();
		releaseLock();
		if (IsMyArray)
		{
			try
			{
				// InitFlg keeps initializeDenpyo from running more than once.
				if (!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}
			catch (CAcException ae)
			{
				CMsgBox.show(this, ae);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	protected boolean releaseLock()
	{
		MyArray.stopReceiving();
		// This returns false only when the release fails. When nothing is locked, it returns true.
		if (IsLocked)
		{
			try
			{
				MyArray.release();
			}
			catch (CAcException ae)
			{
				CMsgBox.show(this, ae);
				return false;
			}
		}
		return true;
	}

	protected void processWindowEvent(WindowEvent e)
	{
		// closing the window is handled like the F12 button
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			btnF12_actionPerformed(null);
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	public void finalize() throws Throwable
	{
		if (IsMyArray)
		{
			MyArray.terminateDenpyo();
			// IsMyArray is cleared so dispose and finalize never terminate the array twice.
			IsMyArray = false;
		}
		super.finalize();
	}

	private boolean InitFlg = false;
	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	private int mFocusingTopIndex;
	private int mFocusingScrIndex;
	private boolean isReadEnded = false;
	
	
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	CAcToggleButton tgbGetsu1 = new CAcToggleButton();
	CAcToggleButton tgbGetsu2 = new CAcToggleButton();
	CAcToggleButton tgbGetsu3 = new CAcToggleButton();
	CAcToggleButton tgbGetsu4 = new CAcToggleButton();
	CAcToggleButton tgbGetsu5 = new CAcToggleButton();
	CAcToggleButton tgbGetsu6 = new CAcToggleButton();
	CAcToggleButton tgbGetsu7 = new CAcToggleButton();
	CAcToggleButton tgbGetsu8 = new CAcToggleButton();
	CAcToggleButton tgbGetsu9 = new CAcToggleButton();
	CAcToggleButton tgbGetsu10 = new CAcToggleButton();
	CAcToggleButton tgbGetsu11 = new CAcToggleButton();
	CAcToggleButton tgbGetsu12 = new CAcToggleButton();
	CAcToggleButton tgbGetsu21 = new CAcToggleButton();
	CAcToggleButton tgbGetsu22 = new CAcToggleButton();
	CAcToggleButton tgbGetsu23 = new CAcToggleButton();
	CAcToggleButton tgbGetsu24 = new CAcToggleButton();
	CAcButton btnTuuki = new CAcButton();
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

	int cntRead;

	CAcNendo selKensakuNendo = null;

	boolean isDispData = false;

	// range of month buttons currently selected (-1 = none)
	int SV_s_index = -1;
	int SV_e_index = -1;
	
	protected CCmSelInfo getSelInfo()
	{
		boolean okflg = true;
		// MySelInfo stays null unless both dates are valid, the end date passes checkNendo and
		// compareDate agrees.
		if (txtSttdendt != null && !(CSjis.AcTrim(txtSttdendt.getText()).equals("")))
		{
			if (new CDateRec(txtSttdendt.getText()).checkDate() != 0)
				okflg = false;
		}
		else
		{
			okflg = false;
		}
		if (txtEnddendt != null && !(CSjis.AcTrim(txtEnddendt.getText()).equals("")))
		{
			CDateRec tmpDate = new CDateRec(txtEnddendt.getText());
			if (tmpDate.checkDate() == 0)
			{
				if (!MyArray.checkNendo(tmpDate)) okflg = false;
				else if (!compareDate()) okflg = false;
			}
			else
			{
				okflg = false;
			}
		}
		else
		{
			okflg = false;
		}
		if (okflg)
		{
			setSelInfoFromHeader();
		}
		else
		{
			MySelInfo = null;
		}
		
		return super.getSelInfo();
	}
	
	protected CDateRec getSttDate()
	{
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}

	protected CDateRec getEndDate()
	{
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	private JComponent tgbKensaku_open()

	{
		// The modified flag is saved so that cancelling the dialog leaves it unchanged.
		boolean bak_hasModifiedData = isModified();
		
		if (!assureModify()){
			// Clicking has already flipped the toggle, so each exit path resets it from
			// isKensaku().
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
			return NextCompo;
		}

		JComponent requestFocus = checkHeaderItems();
		if (requestFocus != null)
		{
			tgbKensaku.setSelected(isKensaku());
			NextCompo = requestFocus;
			return NextCompo;
		}

		int selSize = (DetailsSelInfo == null) ? 0 : DetailsSelInfo.SelElements.size();
		boolean hasDateSelection = false;
		for(int i = 0; i<selSize; i++)
		{
			CSelElement selEl= (CSelElement)DetailsSelInfo.SelElements.get(i);
			// SelType 1 is the date range selection
			if (selEl.SelType == 1)
			{
				((CSelDate)selEl).set(new CDateRec(txtSttdendt.getText()),new CDateRec(txtEnddendt.getText()));
				hasDateSelection = true;
				break;
			}
		}
		if (!hasDateSelection)
		{
			// If there is no date element yet, one is added that includes both kessan and normal
			// entries, which isKensaku() treats as no search.
			CSelDate selDate = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()),new CDateRec(txtEnddendt.getText()));
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
			if (DetailsSelInfo == null)
			{
				DetailsSelInfo = new CSelInfo();
			}
			DetailsSelInfo.SelElements.add(selDate);
		}
		CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this, (CSelInfo)DetailsSelInfo, (resizer==null? null: (CResizer)resizer.clone()), isDlgFirstCall);
		isDlgFirstCall = false;

		if (!dlg.showDlg())
		{
			setModified(bak_hasModifiedData);
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
		}
		else
		{
			DetailsSelInfo = dlg.selInfo;
			selSize = DetailsSelInfo.SelElements.size();
			for (int i=0;i<selSize;i++){
				CSelElement selBase = (CSelElement)DetailsSelInfo.SelElements.get(i);
				// On OK, the header dates, year info and date mode are taken from the chosen date
				// range.
				if (selBase.SelType == 1)
				{
					CSelDate selDate = (CSelDate)selBase;
					txtSttdendt.setText(selDate.getStart().format());
					txtEnddendt.setText(selDate.getEnd().format());
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = selDate.getStart();
					HeaderEndDate = selDate.getEnd();
					SelDateMode = selDate.SelMode;
				}
			}
			tgbKensaku.setSelected(isKensaku());

			NextCompo = dispData(3, tgbKensaku);
		}
			
	    return NextCompo;
	}
	

	public boolean isNeedZeikbn(CDenpyoLine curLine,CDateRec dendt)
	{
		// A side with no kamoku is ignored.
		return (curLine.Karikata.Kamoku != null && curLine.Karikata.Kamoku.hasZeikbn(dendt))|| (curLine.Kashikata.Kamoku != null && curLine.Kashikata.Kamoku.hasZeikbn(dendt));
	}

	private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki curDn)
	{
		CDenpyoLine newLine = new CDenpyoLine();
		newLine.Karikata = new CShiwake();
		newLine.Kashikata = new CShiwake();
		// The new line starts with empty shiwake on both sides and becomes the current line.
		curDn.insertLine(newLine);
		
		curDn.DenLine = newLine;
		return newLine;
	}

	protected boolean isF7enabled()
	{
		return true;
	}

	private JComponent dispData(int execMode, JComponent jikkoCompo)
	{
		// This guards against reentry. Every return path below resets isDispData, so a new exit
		// path must reset it too.
		if(isDispData)
		{
		  return getCurrentCompo();
		}
		isDispData = true;

		// Nothing is reloaded while an earlier read is still receiving data.
		if( MyArray.isReceiving() ){
			isDispData = false;
			return getCurrentCompo();
		}

	    clearSelectedLine();
	    
	    JComponent checkJComp = checkHeaderItems();
	    if (checkJComp != null){
	        isDispData = false;
	        return checkJComp;
	    }
		
		if( !assureModify() ){
		  isDispData = false;
		  return getCurrentCompo();
		}
		
		if(jikkoCompo==btnHyoji && tgbKensaku.isSelected()){
			tgbKensaku.setSelected(false);
		}

		CatchEx	= null;
		cntRead	= 0;
		ExecMode = execMode;

		new CAcWait(this, CMessages.getMessage(57),null)
		{
			public void execute()
			{
				// The current lock is released before the server read.
				releaseLock();
				try
				{
					cntRead = readMyArrayfromSvr(jikkoCompo);
					
					// MAX_VALUE here means no saved focus position was found.
					mFocusingTopIndex = Integer.MAX_VALUE;
					mFocusingScrIndex = Integer.MAX_VALUE;
					// look for the previously focused record while the data is still arriving
					if( ExecMode == 2 && mFocusedTanshiki != null && cntRead > 0 ){
						int index = MyArray.getMaxIndex()-1;
						boolean isFirst = true;
						while( true ){
							int[] tmpRet = searchforward(index, mFocusedTanshiki, isFirst);
							isFirst = false;
							// A null result stops the search. A first element of MAX_VALUE means
							// the record was found, with the top index in [2] and the on-screen
							// offset in [1]-[2].
							if( tmpRet == null )	break;
							if( tmpRet[0] == Integer.MAX_VALUE ){
								mFocusingTopIndex = tmpRet[2];
								mFocusingScrIndex = tmpRet[1] - tmpRet[2];
								break;
							}
							index = tmpRet[0];
							try{
								// The pause gives the background read time to load more records
								// before the next try.
								Thread.sleep(100);
							}catch(Exception e){}
							
							// The search gives up once reading has ended and the lowest index has
							// been reached.
							if( isReadEnded && index == MyArray.getMinIndex() ){
								break;
							}
						}
					}
				}
				catch(CAcException ae)
				{
					CatchEx = ae;
				}
			}
		}
		.go();

		if (CatchEx != null)
		{
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData = false;
			return getCurrentCompo();
		}

		setEndReading();
		// The worker is ended only when no data is still arriving.
		if( !MyArray.isReceiving() )  setEndThread();
		
		int tmpIndex = 0;
		// With nothing read, mode 2 shows an empty screen and mode 3 only clears it.
		if(cntRead<1){
			switch(ExecMode){
			case 2:
				setClearScreen();
				ExecMode = execMode;
				IsHyoji = true;
				dispContents(0);
				tmpIndex = 0;
				break;
			case 3:
				setClearScreen();
				break;
			}
			
		}else{
			IsHyoji = true;
			tmpIndex = dispMorethanOne(true);
		}

		isDispData = false;
		
		// After display or search, focus goes to the update button if it is enabled. After an
		// update, focus goes to the date field of the shown line.
		if (jikkoCompo == btnHyoji || jikkoCompo == tgbKensaku){
			if(btnKoushin.isEnabled()){
				return  btnKoushin;
			}else{
				return  jikkoCompo;   
			}
		}else if (jikkoCompo == btnKoushin){
			  return txtdendt[tmpIndex];
		}

		return null;
	}
	
	/**
	 * The search counts as active only when there is a non-date element or a date range that
	 * excludes kessan or normal entries. An empty list counts as not active.
	 */
	private boolean isKensaku(){
		if (DetailsSelInfo == null){
			return false;
		}
		int selSize = DetailsSelInfo.SelElements.size();
		for(int i = 0; i<selSize; i++){
			CSelElement selEl= (CSelElement)DetailsSelInfo.SelElements.get(i);
			if (selEl.SelType == 1){
				CSelDate sd = (CSelDate)selEl;
				if(sd.getTujoShiwake() && sd.getIncludeKessan()){
					continue;
				}else{
					return true;
				}
			}else{
				return true;
			}
		}
		return false;
	}

	private JComponent setGetsuCurrent(Object src){
		int start = -1;
		int end = -1;
		CAcText todt = txtSttdendt;

		int temp = 0;

		if( src == btnTuuki ){
			// The full year runs from 0 to 11. Because temp is -1, the dates are taken from the
			// current year.
			start = 0;
			end = 11;
			temp = -1;
		} else {
			if( src == tgbGetsu1 ){
				temp = 0;
			} else if( src == tgbGetsu2 ){
				temp = 1;
			} else if( src == tgbGetsu3 ){
				temp = 2;
			} else if( src == tgbGetsu4 ){
				temp = 3;
			} else if( src == tgbGetsu5 ){
				temp = 4;
			} else if( src == tgbGetsu6 ){
				temp = 5;
			} else if( src == tgbGetsu7 ){
				temp = 6;
			} else if( src == tgbGetsu8 ){
				temp = 7;
			} else if( src == tgbGetsu9 ){
				temp = 8;
			} else if( src == tgbGetsu10 ){
				temp = 9;
			} else if( src == tgbGetsu11 ){
				temp = 10;
			} else if( src == tgbGetsu12 ){
				temp = 11;
			} else if( src == tgbGetsu21 ){
				temp = 12;
			} else if( src == tgbGetsu22 ){
				temp = 13;
			} else if( src == tgbGetsu23 ){
				temp = 14;
			} else if( src == tgbGetsu24 ){
				temp = 15;
			}


			// Buttons 0-11 are the months of the current year and 12-15 the first four months of
			// the next one, so a range never spans both years. Clicking into the other year drops
			// the old range and starts again from the clicked month.
			if( (SV_e_index < 12) && (temp >= 12) || (SV_e_index >= 12) && (temp < 12) ){
				SV_s_index = -1;
				SV_e_index = -1;
			}
			// Clicking either end of the range collapses it to that single month. Example: with
			// 3..7 selected, clicking 7 gives 7..7.
			if( temp == SV_s_index ){
				start = SV_s_index;
				end = SV_s_index;
			} else if( temp == SV_e_index ){
				start = SV_e_index;
				end = SV_e_index;
			} else if( (SV_s_index == -1) || (temp < SV_s_index) ){
				start = temp;
				end = SV_e_index;
			} else if( temp > SV_s_index ){
				start = SV_s_index;
				end = temp;
				todt = txtEnddendt;
			}

			// With no previous end, the range is the single clicked month.
			if(end==-1)	end = start;

		}

		SV_s_index = start;
		SV_e_index = end;

		// With no month selected, both date fields are cleared and no dates are computed.
		if( start == -1 && end == -1 ){
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return todt;
		}

		CDateRec zenki = null;
		CDateRec kouki = null;


		CAcNendo tmpNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo nextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(tmpNendo.getKiNo()+1);
		if( temp < 12 ){
			zenki = tmpNendo.getGesho(tmpNendo.getGatsudo( start + 1 ));
			kouki = tmpNendo.getGetsumatsu(tmpNendo.getGatsudo( end + 1 ));
		}else{
			// Indexes 12-15 become month ordinals 1-4 of the next year. Example: index 13 becomes
			// month 2.
			zenki = nextNendo.getGesho(nextNendo.getGatsudo( start - 12 + 1 ));
			kouki = nextNendo.getGetsumatsu(nextNendo.getGatsudo( end - 12 + 1 ));
		}

		for(int i=0;i<tgbGatsudos.length;i++){
			if( (i >= start) && (i <= end ) ){
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			} else {
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}
		HeaderSttDate = zenki;
		HeaderEndDate = kouki;
		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		setInfoOfAcNendo(true);
		
		return todt;

	}
}
