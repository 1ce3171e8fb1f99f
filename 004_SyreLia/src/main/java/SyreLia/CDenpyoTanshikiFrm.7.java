package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CKamokuRec;
import AcData.COrderbyDenpyo;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;

/**
 * Entry form that lists denpyo lines a screen of MaxMeisai rows at a time. Each per-row field
 * array below has one component per visible row.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm2{

	protected CDenpyoArray MyArray;

	/**
	 * Sizes every per-row array at field initialisation. It must stay declared above them, and
	 * changing it later does not resize arrays already built.
	 */
	protected int MaxMeisai = 11;

	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;

	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	protected String EX_PLBumonid = null;
	protected String EX_BSBumonid = null;

	protected CCmSelInfo DetailsSelInfo = null;

	private int SelDateMode = -1;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcToggleButton tgbKensaku = new CAcToggleButton();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * Without torihiki balance management these slots are CAcTekiyoText arrays viewed as
     * CAcRefText[]. Storing a plain CAcRefText into one would throw ArrayStoreException.
     * isTorihikiZanKanri() runs here during field initialisation, before the constructor body.
     */
    CAcRefText[] txtkaritorihiki  = (isTorihikiZanKanri())? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki  = (isTorihikiZanKanri())? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];

	javax.swing.JScrollBar jScrollBar1 = new javax.swing.JScrollBar();

    private int hyojiPattern = 1;

    /**
     * Inclusive range of gatsudo buttons restored by setPreItems. The -1 pair selects none.
     */
    int SV_s_index = -1;
    int SV_e_index = -1;

    /**
     * Fills display row dispRow from one record. In modifiable mode a status of 1 makes the row
     * read-only. Outside that mode fgEditMode stays 0, so the date is drawn in the read-only
     * colour.
     */
    protected void dispLine(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

		int fgEditMode = 0;

		if ( isModifiableMode() ) {
			if ((denpyoLine).getStatus() == 1){
				pnlFG.changeMode(dispRow, false, CAcConstant.COLOR_FG_READONLY);
				fgEditMode = 0;
			}else{
				pnlFG.changeMode(dispRow, true, CAcConstant.COLOR_FG_NORMAL);
				fgEditMode = 1;
			}
		}

    	//fusen
    	CShiwake kariShiwake = denpyoLine.DenLine.Karikata;
    	CShiwake kashiShiwake = denpyoLine.DenLine.Kashikata;
    	CFusenRec fusen = denpyoLine.DenLine.Fusen;
    	// A missing fusen or a Style of -1 shows IMAGE_FUSEN[0]. Otherwise the icon index is
    	// Style+2, e.g. Style 0 uses IMAGE_FUSEN[2].
    	if ( fusen != null && fusen.Style > -1 ){
	    	if (fusen.Style > -1){
	    		short pattern = fusen.Style;
	    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[pattern + 2]);
	    	}
    	} else {
    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    	}
    	
    	//txtdendt
    	if (denpyoLine.DenDate != null){
    		// Kessan dates are shown by their gatsudo name, with that record kept as the ref
    		// record, instead of as a formatted date.
    		if ( denpyoLine.isKessan ) {
    			
    		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(denpyoLine.DenDate);
    		txtdendt[dispRow].setRefRec(refRec);
    		txtdendt[dispRow].setText(refRec.HyojiMeisho);
    		}else{
		    	txtdendt[dispRow].setRefRec(null);
		    	txtdendt[dispRow].setText(denpyoLine.DenDate.format());
    		}
    	} else {
    		txtdendt[dispRow].setRefRec(null);
	    	txtdendt[dispRow].setText("");
    	}
    	if ( fgEditMode != 0 ) {
			txtdendt[dispRow].setForeground((denpyoLine.isKessan?CAcConstant.COLOR_FG_READONLY:CAcConstant.COLOR_FG_NORMAL));
		}else{
	    	txtdendt[dispRow].setForeground(CAcConstant.COLOR_FG_READONLY);
		}
    	
    	//txtdenno
    	txtdenno[dispRow].setForeground(CAcConstant.COLOR_FG_READONLY);
    	// A DenNo of 0 is treated as unnumbered and left blank.
    	if (denpyoLine.DenNo != 0){
	    	txtdenno[dispRow].setText(String.valueOf(denpyoLine.DenNo));
    	} else {
			txtdenno[dispRow].setText("");
    	}

    	//txtkarikamoku
    	if ( kariShiwake.Kamoku != null){
	    	txtkarikamoku[dispRow].setText(getDispHyojiMeisho(kariShiwake.Kamoku));
			txtkarikamoku[dispRow].setRefRec(kariShiwake.Kamoku);
    	} else{
	    	txtkarikamoku[dispRow].setText("");
			txtkarikamoku[dispRow].setRefRec(null);
    	}

    	//txtkashikamoku
    	if ( kashiShiwake.Kamoku != null){
	    	txtkashikamoku[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Kamoku));
			txtkashikamoku[dispRow].setRefRec(kashiShiwake.Kamoku);
    	} else{
	    	txtkashikamoku[dispRow].setText("");
			txtkashikamoku[dispRow].setRefRec(null);
    	}

    	//txtkarihkamoku
    	if ( kariShiwake.Hojokamoku != null ){
    		txtkarihkamoku[dispRow].setText(getDispHyojiMeisho(kariShiwake.Hojokamoku));
    		txtkarihkamoku[dispRow].setRefRec(kariShiwake.Hojokamoku);
    	} else{
    		txtkarihkamoku[dispRow].setText("");
    		txtkarihkamoku[dispRow].setRefRec(null);
    	}

    	//txtkashihkamoku
    	if ( kashiShiwake.Hojokamoku != null ){
    		txtkashihkamoku[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Hojokamoku));
    		txtkashihkamoku[dispRow].setRefRec(kashiShiwake.Hojokamoku);
    	} else{
    		txtkashihkamoku[dispRow].setText("");
    		txtkashihkamoku[dispRow].setRefRec(null);
    	}

    	//txtkaribumon
    	if ( kariShiwake.Bumon != null ){
    		txtkaribumon[dispRow].setText(getDispHyojiMeisho(kariShiwake.Bumon));
    		txtkaribumon[dispRow].setRefRec(kariShiwake.Bumon);
		} else {
			txtkaribumon[dispRow].setText("");
			txtkaribumon[dispRow].setRefRec(null);
		}

    	//txtkashibumon
    	if ( kashiShiwake.Bumon != null ){
    		txtkashibumon[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Bumon));
    		txtkashibumon[dispRow].setRefRec(kashiShiwake.Bumon);
		} else {
			txtkashibumon[dispRow].setText("");
			txtkashibumon[dispRow].setRefRec(null);
		}

    	//txtkaritorihiki
    	if ( isTorihikiZanKanri() ) {
    		if ( kariShiwake.BzTorihiki != null ) {
    			if(CBzTorihikisakiRec.isSonota(kariShiwake.BzTorihiki.ID)){
    				txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihikiText);
    			}else{
    				txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihiki.HyojiMeisho);
    			}
    			txtkaritorihiki[dispRow].setRefRec(kariShiwake.BzTorihiki);
    		} else {
    			txtkaritorihiki[dispRow].setText("");
    			txtkaritorihiki[dispRow].setRefRec(null);
    		}
    	} else {
    		txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihikiText);
    		txtkaritorihiki[dispRow].setRefRec(null);
    	}

    	//txtkashitorihiki
    	if ( isTorihikiZanKanri() ) {
    		if ( kashiShiwake.BzTorihiki != null ) {
    			if(CBzTorihikisakiRec.isSonota(kashiShiwake.BzTorihiki.ID)){
    				txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihikiText);
    			}else{
    				txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihiki.HyojiMeisho);
    			}
    			txtkashitorihiki[dispRow].setRefRec(kashiShiwake.BzTorihiki);
    		} else {
    			txtkashitorihiki[dispRow].setText("");
    			txtkashitorihiki[dispRow].setRefRec(null);
    		}
    	} else {
    		txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihikiText);
    		txtkashitorihiki[dispRow].setRefRec(null);
    	}

    	//txttekiyo
    	CShiwake tanshikiShiwake = denpyoLine.TanshikiShiwake;
    	// A Tekiyo record takes precedence over TekiyoText.
    	if (tanshikiShiwake.Tekiyo != null){
	    	if(tanshikiShiwake.Tekiyo != null && ! tanshikiShiwake.Tekiyo.equals("") ){
	    		txttekiyo[dispRow].setText(tanshikiShiwake.Tekiyo.HyojiMeisho);
	    	}else{
	    		txttekiyo[dispRow].setText("");
	    	}
			txttekiyo[dispRow].setRefRec(tanshikiShiwake.Tekiyo);
    	} else {
    		if(tanshikiShiwake.TekiyoText != null && ! tanshikiShiwake.TekiyoText.equals("")){
	    		txttekiyo[dispRow].setText(tanshikiShiwake.TekiyoText);
    		}else{
	    		txttekiyo[dispRow].setText("");
    		}
			txttekiyo[dispRow].setRefRec(null);
    	}

    	//txtzeikbn
    	if (tanshikiShiwake.ZeiKbn != null){
	    	txtzeikbn[dispRow].setText(tanshikiShiwake.ZeiKbn.HyojiMeisho);
			txtzeikbn[dispRow].setRefRec(tanshikiShiwake.ZeiKbn);
    	}else{
	    	txtzeikbn[dispRow].setText("");
			txtzeikbn[dispRow].setRefRec(null);
    	}

    	//txtzeigaku
    	txtzeigaku[dispRow].setLong(tanshikiShiwake.Shohizei);

    	//txtzeigaku->inclusive tax display
    	uchizeiDisp(txtzeigaku[dispRow], tanshikiShiwake);

    	//txtkingaku
    	txtkingaku[dispRow].setLong(tanshikiShiwake.Kingaku);

		//editable state of each item
    	dispMeisaiCheck(dispRow, denpyoLine);

    }

    /**
     * Blanks the row but still shows the first meisai's fusen, so Meisai must hold at least one
     * element.
     */
    protected void dispBlankLine(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

    	//clear all items, then show the fusen of the first meisai
    	blankEachItems(dispRow);

    	CDenpyoLine firstMeisai = (CDenpyoLine)denpyoLine.Meisai.elementAt(0);
    	CFusenRec fusen = firstMeisai.Fusen;
    	if ( fusen != null && fusen.Style > -1 ){
	    	if (fusen.Style > -1){
	    		short pattern = fusen.Style;
	    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[pattern + 2]);
	    	}
    	} else {
    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    	}

    	//editable state of each item
    	dispMeisaiCheck(dispRow, denpyoLine);

    }

    protected void blankEachItems(int num){

    	btnfusen[num].setIcon(CAcConstant.IMAGE_FUSEN[0]);

    	txtdendt[num].setRefRec(null);
    	txtdendt[num].setText("");

    	txtdenno[num].setForeground(CAcConstant.COLOR_FG_READONLY);
    	txtdenno[num].setText("");

    	txtkarikamoku[num].setText("");
		txtkarikamoku[num].setRefRec(null);

    	txtkarihkamoku[num].setText("");
		txtkarihkamoku[num].setRefRec(null);

    	txtkaribumon[num].setText("");
		txtkaribumon[num].setRefRec(null);

    	txtkashikamoku[num].setText("");
		txtkashikamoku[num].setRefRec(null);

    	txtkashihkamoku[num].setText("");
		txtkashihkamoku[num].setRefRec(null);

    	txtkashibumon[num].setText("");
		txtkashibumon[num].setRefRec(null);

    	txttekiyo[num].setText("");
		txttekiyo[num].setRefRec(null);

    	txtzeikbn[num].setText("");
		txtzeikbn[num].setRefRec(null);

    	txtkingaku[num].setLong(0);

    	txtzeigaku[num].setLong(0);

    	txtkaritorihiki[num].setText("");
		txtkaritorihiki[num].setRefRec(null);

    	txtkashitorihiki[num].setText("");
		txtkashitorihiki[num].setRefRec(null);

    }


	private void set() {
		// Value is the current top index, extent one screen of MaxMeisai rows, and the range comes
		// from MyArray.
		jScrollBar1.setValues( TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	}


	/**
	 * Only narrows editability. A field already non-editable is left so, and only currently
	 * editable ones are re-evaluated. txtzeigaku is only touched when txtzeikbn is editable.
	 */
	private void dispMeisaiCheck(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

		CShiwake kariShiwake = null;
    	CShiwake kashiShiwake = null;

    	// With no meisai both sides stay null, so the account-dependent fields below become
    	// non-editable.
    	if(denpyoLine.Meisai.size() > 0){
        	kariShiwake = denpyoLine.DenLine.Karikata;
        	kashiShiwake = denpyoLine.DenLine.Kashikata;
    	}

    	//txtdendt
    	if(txtdendt[dispRow].getAcEditable()){
    		txtdendt[dispRow].setAcEditable(!denpyoLine.isKessan);
    	}else{
    		txtdendt[dispRow].setAcEditable(false);
    	}

    	//txtkarihkamoku
    	if(txtkarihkamoku[dispRow].getAcEditable()){
    		if(kariShiwake != null && kariShiwake.Kamoku != null){
   				txtkarihkamoku[dispRow].setAcEditable(kariShiwake.Kamoku.hasHojokamoku());
    		}else{
    			txtkarihkamoku[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkaribumon
    	if(txtkaribumon[dispRow].getAcEditable()){
    		if(kariShiwake != null && kariShiwake.Kamoku != null){
   				// Whether a bumon applies depends on the account and the denpyo date.
   				txtkaribumon[dispRow].setAcEditable(kariShiwake.Kamoku.hasBumon(denpyoLine.DenDate));
    		} else {
    			txtkaribumon[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkaritorihiki
    	if ( txtkaritorihiki[dispRow].getAcEditable()) {
			boolean canEdit = false;
			// Torihiki can be edited only for an account that carries it, and when that account
			// uses bumon on this date, only once a bumon is set.
			if ( kariShiwake != null && kariShiwake.Kamoku != null  && hasTorihiki(kariShiwake.Kamoku, kariShiwake.Hojokamoku)) {
       			if (kariShiwake.Kamoku.hasBumon(denpyoLine.DenDate)) {
       				if (kariShiwake.Bumon != null ) {
       					canEdit = true;
       				}
       			} else {
       				canEdit = true;
       			}
       		}
			txtkaritorihiki[dispRow].setAcEditable(canEdit);
        }

    	//txtkashihkamoku
    	if(txtkashihkamoku[dispRow].getAcEditable()){
    		if(kashiShiwake != null && kashiShiwake.Kamoku != null){
   				txtkashihkamoku[dispRow].setAcEditable(kashiShiwake.Kamoku.hasHojokamoku());
    		}else{
    			txtkashihkamoku[dispRow].setAcEditable(false);
    		}
    	}
    	//txtkashibumon
    	if(txtkashibumon[dispRow].getAcEditable()){
    		if(kashiShiwake != null && kashiShiwake.Kamoku != null){
   				txtkashibumon[dispRow].setAcEditable(kashiShiwake.Kamoku.hasBumon(denpyoLine.DenDate));
    		} else {
    			txtkashibumon[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkashitorihiki
    	if ( txtkashitorihiki[dispRow].getAcEditable()) {
			boolean canEdit = false;
			if ( kashiShiwake != null && kashiShiwake.Kamoku != null  && hasTorihiki(kashiShiwake.Kamoku, kashiShiwake.Hojokamoku)) {
       			if (kashiShiwake.Kamoku.hasBumon(denpyoLine.DenDate)) {
       				if (kashiShiwake.Bumon != null ) {
       					canEdit = true;
       				}
       			} else {
       				canEdit = true;
       			}
       		}
			txtkashitorihiki[dispRow].setAcEditable(canEdit);
        }

		//txtzeikbn & txtzeigaku
    	if(txtzeikbn[dispRow].getAcEditable()){
    		CShiwake tanshikiShiwake = denpyoLine.TanshikiShiwake;
    		if(isNeedZeikbn(denpyoLine.DenLine, denpyoLine.DenDate)){
	    		txtzeikbn[dispRow].setAcEditable(true);
    		//Zeigakucheck
    		txtzeigaku[dispRow].setAcEditable(tanshikiShiwake.zeiCanChange());
    		}else{
    			txtzeikbn[dispRow].setAcEditable(false);
    			txtzeigaku[dispRow].setAcEditable(false);
    		}
    	}

    }

    private String getDispHyojiMeisho(CRefRec refRec){

    	// The menu's code-display setting decides whether codes prefix the names.
    	if(MenuFrm.isCodeDisp()){
    		return refRec.getDispHyojiMeishoWithCode();
    	}else{
    		return refRec.getDispString();
    	}

    }

    /**
     * Returns true when the caller may proceed. If the header changed and the user declines, the
     * previous header is restored and false is returned. Otherwise the lock is released and the
     * screen cleared.
     */
    protected boolean havechangedHeaderItems(boolean isChanged, SyreLiaEvent ex){

    	if ((!isChanged)){
	    	return true;
	    } else {
	    	if (! assureModify() ){
		    	setPreItems();
		    	getCurrentCompo().requestFocus();
				return false;
	    	}else{
	    		getCurrentCompo().requestFocus();
		    	releaseLock();
				setClearScreen();
				return true;
		    }
	    }
    }

    /**
     * Restores the header from the last accepted values. A null date falls back to the processing
     * date (Shoribi).
     */
    protected void setPreItems(){

    	if(HeaderSttDate != null){
    		txtSttdendt.setText(HeaderSttDate.format());
    	}else{
    		txtSttdendt.setText(NendoInfo.getShoribi().format());
    	}
    	if(HeaderEndDate != null){
    		txtEnddendt.setText(HeaderEndDate.format());
    	}else{
    		txtEnddendt.setText(NendoInfo.getShoribi().format());
    	}
    	
    	for(int i = 0; i < tgbGatsudos.length; i++){
    		if(i >= SV_s_index && i <= SV_e_index){
    			tgbGatsudos[i].setSelected(true);
    			tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
    		}else{
    			tgbGatsudos[i].setSelected(false);
    			tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
    		}
    	}
    }

    protected void setExDefBumon(){

		EX_PLBumonid = MenuFrm.getDefBumonID(true);
		EX_BSBumonid = MenuFrm.getDefBumonID(false);

    }

    /**
     * kamoku must be a CKamokuRec. A PL-type account updates the PL default bumon; any other
     * updates the BS one.
     */
    protected void setExBumon(Object kamoku, String bumonID){

    	if(((CKamokuRec)kamoku).isPLKamokuType()){
    		EX_PLBumonid = bumonID;
    	}else{
    		EX_BSBumonid = bumonID;
    	}

    }

    /**
     * Rebuilds MySelInfo on every call. Detail conditions are added first, then the order-by
     * pattern.
     */
    protected CCmSelInfo setSelInfoFromHeader(){

    	MySelInfo = new CSelInfo();
    	CSelDate selDate = null;


		//add DetailsSelInfo
    	addDetailsSelInfo();

		//OrderbyPattern set
		COrderbyDenpyo orderbyPattern = new COrderbyDenpyo();
		orderbyPattern.setValue(hyojiPattern);
		MySelInfo.OrderbyElements.add(orderbyPattern);

    	// With tgbKensaku selected, only the detail conditions and ordering are used, with no
    	// header date range or default status.
    	if(tgbKensaku.isSelected()){
    		return MySelInfo;
    	}else{
    		if(DetailsSelInfo == null){
    			DetailsSelInfo = new CSelInfo();
    		}
    	}

		CDateRec sttDate = new CDateRec(txtSttdendt.getText());
		CDateRec endDate = new CDateRec(txtEnddendt.getText());

		//SelDate set
		selDate = (CSelDate)DetailsSelInfo.getSelElement(1);
		if(selDate == null){
			selDate = new CSelDate(SelDateMode, sttDate, endDate);
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
		}else{
			selDate.set(sttDate, endDate);
		}
		//addSelInfo date renewal
		MySelInfo.setSelElement(selDate);

		//addDetailsSelInfo date renewal
		DetailsSelInfo.setSelElement(selDate);

		//add denpyo status to both when DetailsSelInfo has none
		if((CSelDenpyoStatus)DetailsSelInfo.getSelElement(50) == null){
			CSelDenpyoStatus selDenStatus = new CSelDenpyoStatus();
			selDenStatus.setDenpyoStatus(2);
			MySelInfo.SelElements.add(selDenStatus);
			DetailsSelInfo.SelElements.add(selDenStatus);
		}

    	return MySelInfo;

    }

    /**
     * Copies each detail condition into MySelInfo. Type 3 elements must be CSelKamoku. Those with
     * a TanitsuKamoku go through getClonedObj, and all others are added as the same object.
     */
    private void addDetailsSelInfo(){

    	if(DetailsSelInfo == null){
    		return;
    	}

    	int cnt = DetailsSelInfo.SelElements.size();

    	for(int i=0; i < cnt; i++){

    		CSelElement obj = (CSelElement)DetailsSelInfo.SelElements.get(i);
    		if(obj.SelType == 3 && ((CSelKamoku)obj).TanitsuKamoku != null){
    			CSelKamoku selKamoku = ((CSelKamoku)obj).getClonedObj();
    			MySelInfo.SelElements.add(selKamoku);
    		}else{
    			MySelInfo.SelElements.add(obj);
    		}

    	}

    }

}
