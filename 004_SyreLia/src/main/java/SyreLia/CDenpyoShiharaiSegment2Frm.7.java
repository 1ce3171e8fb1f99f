package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm{
	protected CDenpyoRec Denpyo;
	protected IDenpyoArray 	 MyArray;
    
    CAcMenuFrm MenuFrm =  (CAcMenuFrm)CAcMenuFrm.getAcMenu();
    
    private boolean KariKashi;
    private CShiwake       Shiwake;
    private CKamokuRec      KamokuRec;
    private CHojokamokuRec  HkamokuRec;
    
    private CTekiyoRec		TekiyoRec;
    private CBumonRec		BumonRec;
    private CZeiKbnRec		ZeikbnRec;
    
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    
    CAcText txtDendt           = new CAcText();
    CAcRefText[] txtkarikamoku     = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku    = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo  = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn      = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarizeikn   = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkaribumon      = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn     = new CAcRefText[MaxMeisai];
    /**
     * When isTorihikiZanKanri() is false the runtime array type is CAcTekiyoText[], so storing a
     * plain CAcRefText in it throws ArrayStoreException. The same holds for txtkashitorihiki.
     */
    CAcRefText[] txtkaritorihiki   = isTorihikiZanKanri()?
    		new CAcRefText[MaxMeisai]:
    		new CAcTekiyoText[MaxMeisai];
    
    
    CAcRefText[] txtkashikamoku    = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku   = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkashikn     = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkashizeikn  = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkashibumon     = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashizeikbn    = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashitorihiki   = isTorihikiZanKanri()?
			new CAcRefText[MaxMeisai]:
			new CAcTekiyoText[MaxMeisai];
    
    CRefArray      KamokuArray;
    CRefArray      ZeikbnArray;   

	private void checktxtTekiyo(SyreLiaEvent event) {
		if(KariKashi){
			TekiyoRec  = (CTekiyoRec)txtkaritekiyo[event.Index].getRefRec();
			TekiyoText = txtkaritekiyo[event.Index];
			BumonText  = txtkaribumon[event.Index];
			
			ZeikbnText = txtkarizeikbn[event.Index];
			KnText = txtkarikn[event.Index];
		}
		else{
			TekiyoRec  = (CTekiyoRec)txtkashitekiyo[event.Index].getRefRec();
			TekiyoText = txtkashitekiyo[event.Index];
			BumonText  = txtkashibumon[event.Index];
			
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashikn[event.Index];
		}

		if(TekiyoRec != null){
			Shiwake.TekiyoText     = TekiyoRec.HyojiMeisho;
			Shiwake.TekiyoID       = TekiyoRec.ID;
			Shiwake.Tekiyo         = TekiyoRec;
			
			// Choosing a summary on the debit side can fill an empty credit account, and its
			// sub-account, from that summary's credit codes.
			if(event.Source == txtkaritekiyo){
				//貸方科目が未入力の場合、摘要の貸方科目・補助科目から貸方側を設定する
				CShiwake kashiShiwake = 
					((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + event.Index)).Kashikata; 
				if(txtkashikamoku[event.Index].getRefRec() == null){
					
					String	KamokuCode	= Shiwake.Tekiyo.getKamokuKashiID();
					String	HkamokuCode	= Shiwake.Tekiyo.getHojoKashiID();
					CRefArray	kamokuArray = CRefTables.getValidArray(KamokuArray,Denpyo.DenDate);
					
					if (kamokuArray != null && kamokuArray.size() > 0) {
						CKamokuRec kamoku = (CKamokuRec)kamokuArray.get(KamokuCode);
						if (kamoku != null) {
							kashiShiwake.Kamoku = kamoku;
							kashiShiwake.KamokuID = kamoku.ID;
							
							txtkashikamoku[event.Index].setRefRec(kamoku);
							txtkashikamoku[event.Index].setText(kamoku.HyojiMeisho);
							
							if(kamoku.hasHojokamoku() && HkamokuCode != null && !HkamokuCode.equals("")){
								CHojokamokuRec hojoKamoku = 
								(CHojokamokuRec)CRefTables.getHojokamoku(kamoku.ID,Denpyo.DenDate,true).get(HkamokuCode);
								
								//担当部門で参照可能な補助科目のみ設定する
								if (hojoKamoku != null &&
										hojoKamoku.canReferBySumBumon(RefTables, MySumBumonCDs)) {
									kashiShiwake.Hojokamoku = hojoKamoku;
									kashiShiwake.HojokamokuID = hojoKamoku.ID;
									
									txtkashihkamoku[event.Index].
										setRefRec(hojoKamoku);
									txtkashihkamoku[event.Index].setText(hojoKamoku.HyojiMeisho);
								}
							}
							// The helpers below read the shared Shiwake, KamokuRec, HkamokuRec,
							// ZeikbnRec and KariKashi fields. These are switched to the credit
							// side here and restored afterwards. If a helper throws, the credit
							// values stay in place.
							CShiwake karishiw = Shiwake;
							CKamokuRec	karikam 	= KamokuRec;
							CHojokamokuRec		karihojo		= HkamokuRec;
							CZeiKbnRec		karizeikbn1	= ZeikbnRec;
							
							
							Shiwake = kashiShiwake;
							KamokuRec	= kashiShiwake.Kamoku;
							HkamokuRec	= kashiShiwake.Hojokamoku;
							ZeikbnRec 	= kashiShiwake.ZeiKbn;
							KariKashi = false;
							// The event source is still txtkaritekiyo, so setDefaultZeikbn may
							// take the tax category from the credit sub-account.
							setDefaultZeikbn(event);
							controlHojoKamokuEditable(txtkashihkamoku[event.Index],kamoku);
							checkClearBumon(event,false);
							
							Shiwake = karishiw;
							KamokuRec = karikam;
							HkamokuRec = karihojo;
							ZeikbnRec = karizeikbn1;
							// This is restored to true rather than to a saved value, because this
							// branch is only reached from the debit summary field.
							KariKashi = true;
							
							// The debit summary is copied to the credit side only when the credit
							// summary is blank, so typed credit text is kept.
							if(CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0){
								kashiShiwake.TekiyoText = Shiwake.TekiyoText;
								kashiShiwake.TekiyoID   = Shiwake.TekiyoID;
								kashiShiwake.Tekiyo     = Shiwake.Tekiyo;
								
								txtkashitekiyo[event.Index].setRefRec(kashiShiwake.Tekiyo);
								txtkashitekiyo[event.Index].setText(kashiShiwake.TekiyoText);
							}
						}
					}
				}	
			}
		}
		else{
			// Free text is not a summary record, so Tekiyo is always cleared. TekiyoID is cleared
			// only when text is present.
			if(!(CSjis.AcTrim(TekiyoText.getText()).equals("")))
			{
				Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
				Shiwake.TekiyoID   = "";
			}
			else 
			{
				Shiwake.TekiyoText = "";
			}
			Shiwake.Tekiyo     = null;
		}
	}
	
	private void checktxtBumon(SyreLiaEvent event) {
		if(KariKashi){
			BumonRec = (CBumonRec)txtkaribumon[event.Index].getRefRec();
			BumonText = txtkaribumon[event.Index];
		}
		else{
			BumonRec = (CBumonRec)txtkashibumon[event.Index].getRefRec();
			BumonText = txtkashibumon[event.Index];
		}
		
		if(BumonRec != null){
			// An out-of-range department blocks only on ENTER: 187 if deleted, 42 otherwise. Other
			// commands fall through and accept the record.
			if (!BumonRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER") ){
				
				if(BumonRec.isDeleted()){
					CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
				}
				else{
					CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
				}
				// Setting NextCompo to the current component keeps focus here so the value can be
				// corrected.
				NextCompo = getCurrentCompo();
				return;
			}
			Shiwake.Bumon = BumonRec;
			Shiwake.BumonID = BumonRec.ID;
		}
		else{
			Shiwake.Bumon = null;
			Shiwake.BumonID = "";
			if(BumonText.getAcEditable()){
				setErrMsgLabel(BumonText,CMessages.getMessage(7));
			}
		}
	}
	private void checktxtTorihiki(SyreLiaEvent event) {
		CBzTorihikisakiRec torihiki = null;
		CAcRefText      text    = null;
		String   textvalue = null;
		
		if(KariKashi){
			torihiki = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
			text     = txtkaritorihiki[event.Index];
			textvalue = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
		}
		else{
			torihiki = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
			text     = txtkashitorihiki[event.Index];
			textvalue = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
		}
		
		// Without isTorihikiZanKanri the field holds free text only, and no record or ID is
		// stored.
		if(isTorihikiZanKanri()){
			if(torihiki != null){
				int MsgID = 0;
				
				// MsgID starts at 0, so this check always runs.
				if(	MsgID == 0 ){
					if( 	!torihiki.inRange(	Denpyo.DenDate 	) ){
						if( 	torihiki.isDeleted() ){
							MsgID = 187;
						}
						else{
							MsgID = 42;
						}
					}
				}
				
				if ( event.Command.equals("ENTER") && MsgID != 0 ){
					CMsgBox.show(this,MsgID,"","CDenpyoShiharaiFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				Shiwake.BzTorihiki = torihiki;
				Shiwake.BzTorihikiID = torihiki.ID;
				Shiwake.BzTorihikiText = textvalue;
			}
			else{
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";
				if(text.getAcEditable()){
					setErrMsgLabel(text,CMessages.getMessage(7));
				}
			}
		}
		else{
			Shiwake.BzTorihikiText     = textvalue;
			Shiwake.BzTorihiki         = null;
			Shiwake.BzTorihikiID       = "";
		}
		
		// The payment-related settings are reapplied only when the value changed.
		if(event.ChangeFlg){
			setEnableShiharai(KariKashi,Shiwake,event.Index,true);
			setDefaultShiharai(Denpyo.DenDate,KariKashi,Shiwake,event.Index);
		}
		
		
	}
	
	private void checktxtZeikbn(SyreLiaEvent event,boolean btnClick) {
		if(KariKashi){
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[event.Index];
			ZeiknText = txtkarizeikn[event.Index];
		}
		else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[event.Index];
			ZeiknText = txtkashizeikn[event.Index];
		}
		
		
		if(ZeikbnRec != null){
			
			if (!ZeikbnRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER") ){
				
				if(ZeikbnRec.isDeleted()){
					CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
				}
				else{
					CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
				}
				NextCompo = getCurrentCompo();
				return;	
			}
			
			Shiwake.ZeiKbn   = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}
		else{
			Shiwake.ZeiKbn = null;
			Shiwake.ZeiKbnID = "";
		}
		
		// This runs after Shiwake.ZeiKbn is set, because zeiCanChange() depends on the new
		// category.
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		
		if(ZeikbnText.getAcEditable() && ZeikbnRec == null){
			setErrMsgLabel(ZeikbnText,CMessages.getMessage(7));
		}
		
		if(event.ChangeFlg || btnClick){
			calcZeikn(event.Index);
			if(KariKashi){
				calckariSumkn();
			}
			else{
				calckashiSumkn();
			}
		}
	}
	
	private void checktxtZeikn(SyreLiaEvent event) {
		if(KariKashi){
			Shiwake.Shohizei = txtkarizeikn[event.Index].getLong();
			// Writing the value back re-applies the display format.
			txtkarizeikn[event.Index].setLong(txtkarizeikn[event.Index].getLong());
			
			calckariSumkn();
			NextCompo = 
				getNextCompoAndDsipcontens(event.Command,KariKashi,false,null,event.Index);
		}
		else{
			Shiwake.Shohizei = txtkashizeikn[event.Index].getLong();
			txtkashizeikn[event.Index].setLong(txtkashizeikn[event.Index].getLong());
			calckashiSumkn();
			// On the credit side, focus moves only on ENTER from the credit tax field. It then
			// goes to the debit account.
			if( 	event.Command.equals("ENTER") &&
					event.Source == txtkashizeikn ) {
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	private void checktxtkariKn(SyreLiaEvent event) {
		// An included-tax line recalculates even without a change, so tax and totals follow the
		// current amount.
		if(event.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(event.Index);
			calckariSumkn();
		}
		
		// The raw text is read before setLong replaces it. An empty entry stays detectable this
		// way.
		String text = txtkarikn[event.Index].getText();
		
		//入力された後のフォーマットをしたものを戻して入れ直す
		txtkarikn[event.Index].setLong(Shiwake.Kingaku);
		
		
		if(event.Command.equals("ENTER")){
			if (text == null || text.length() == 0) {
				// A blank amount on ENTER is filled with the balancing difference. Example: debit
				// total 3000 and credit total 5000 give 2000 for this debit line.
				long zandaka = (getKariSumkn() - getKashiSumkn()) * -1;
				Shiwake.setZandaka(zandaka, true, MyArray.getZeiMarume());
				
				txtkarikn[event.Index].setLong(Shiwake.Kingaku);
				txtkarizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				
				calckariSumkn();
			}
		}
		
		// When the tax amount cannot be edited it is skipped. Focus goes to the credit account if
		// that is editable, otherwise to the debit account.
		if(!txtkarizeikn[event.Index].getAcEditable()){
			if(txtkashikamoku[event.Index].getAcEditable()){
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,false,txtkashikamoku,event.Index);
			}
			else{
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	private void checktxtkashiKn(SyreLiaEvent event) {
		if(event.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(event.Index);
			calckashiSumkn();
		}
		
		String text = txtkashikn[event.Index].getText();
		
		//入力された後のフォーマットをしたものを戻して入れ直す
		txtkashikn[event.Index].setLong(Shiwake.Kingaku);
		
		
		if( 	event.Command.equals("ENTER") ){
			if( 	(text == null) ||
					(text.length() == 0 ) ){
				
				// This is the mirror of the debit case. Example: debit total 5000 and credit total
				// 3000 give 2000 here.
				long zandaka = (getKariSumkn() - getKashiSumkn());
				Shiwake.setZandaka(zandaka,true,MyArray.getZeiMarume());
				
				txtkashikn[event.Index].setLong(Shiwake.Kingaku);
				txtkashizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				
				calckashiSumkn();
			}
		}
		if(!txtkashizeikn[event.Index].getAcEditable()){
			if( 	event.Command.equals("ENTER") &&
					event.Source == txtkashikn ){
				NextCompo = getNextCompoAndDsipcontens(	event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	
	private void setDefaultZeikbn(SyreLiaEvent event) {
		if(KariKashi){
			ZeikbnText = txtkarizeikbn[event.Index];
			// KnText is repointed to the tax-amount field. Code that reads KnText after this call
			// sees that field, not the amount field.
			KnText = txtkarizeikn[event.Index];
		}
		else{
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashizeikn[event.Index];
		}
		
		// Any early return below leaves ZeikbnRec null but does not touch Shiwake or recalculate
		// tax.
		ZeikbnRec = null;
		CDateRec dendt = new CDateRec(txtDendt.getText());
		
		boolean hintikizanfunc = event.Source == txtkarihkamoku | event.Source == txtkashihkamoku;
		
		if(hintikizanfunc){
			if(HkamokuRec == null) return;
				if(KamokuRec == null) return;
				if(!KamokuRec.hasZeikbn(dendt)) return;
				//税区分が補助科目からの自動設定値のままの場合のみ、
				//新しい補助科目の税区分を設定し直す
				if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null){
					String zeikbn = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
					if(zeikbn == null || zeikbn.equals("")){
						zeikbn = Shiwake.Kamoku.ZeiKbnID;
					}
					if(!Shiwake.ZeiKbn.Code.equals(zeikbn)){
						return;
					}
				}
				
				String zeikbn = HkamokuRec.getZeikbnID(KamokuRec);
				if(zeikbn == null || zeikbn.equals("")){
					zeikbn = KamokuRec.ZeiKbnID;
				}
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeikbn);
					if(ZeikbnRec == null) return;
				}
				else return;
		}
		else{
			if(KamokuRec != null && KamokuRec.hasZeikbn(dendt) && !KamokuRec.hasHojokamoku()){
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);
					// An unknown account category shows message 9 only on ENTER and falls back to
					// the first entry, ZeikbnArray.get(0).
					if(ZeikbnRec == null){
						if( 	event.Command.equals("ENTER") ){
							CMsgBox.show(this,9,CMessages.getMessage(22),"CDenpyoShiharaiFrm");
						}
						ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
			}
			else if(event.Source == txtkaritekiyo && HkamokuRec != null){
				//摘要変更時のみ、補助科目の税区分を参照する
				String zeikbn = HkamokuRec.getZeikbnID(KamokuRec);
				if(zeikbn == null || zeikbn.equals("")){
					zeikbn = KamokuRec.ZeiKbnID;
				}
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeikbn);
				}
			}
		}
		
		if(ZeikbnRec != null){
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}
		else{
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			// Clearing the category also blanks the tax amount shown.
			KnText.setText("");
			
			// The empty category field stays editable only while the account uses a tax category
			// on the slip date.
			if(KamokuRec == null || !KamokuRec.hasZeikbn(dendt)){
				ZeikbnText.setAcEditable(false);
			}
			else{
				ZeikbnText.setAcEditable(true);
			}
		}
		
		KnText.setAcEditable(Shiwake.zeiCanChange());

		calcZeikn(event.Index);
		
		if(KariKashi){
			calckariSumkn();
		}
		else{
			calckashiSumkn();
		}
	}
	
	private void checkClearHojoKamoku(SyreLiaEvent event,boolean btnClick){
		if(KariKashi){
			HojokamokuText = txtkarihkamoku[event.Index];
		}
		else{
			HojokamokuText = txtkashihkamoku[event.Index];
		}
		
		// An existing sub-account is cleared only on a change or a button click. Otherwise it is
		// kept and only its editability is refreshed.
		if(HojokamokuText.getRefRec() != null){
			if(event.ChangeFlg || btnClick){
				HojokamokuText.setText("");
				HojokamokuText.setRefRec(null);
				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}

		controlHojoKamokuEditable(HojokamokuText,KamokuRec);
	}
	
	private void controlHojoKamokuEditable(CAcRefText text,CKamokuRec kamoku){
		if(text != null){
			// A null account leaves the sub-account field read-only.
			text.setAcEditable(kamoku != null?kamoku.HasHojo:false);
		}
		
	}
	private void checkClearBumon(SyreLiaEvent event,boolean btnClick){
		if(KariKashi){
			BumonText = txtkaribumon[event.Index];
		}
		else{
			BumonText = txtkashibumon[event.Index];
		}
		// Editability is reset first. The department is then cleared and locked when the account
		// has no department on the slip date.
		BumonText.setAcEditable(true);
		CDateRec dendt = new CDateRec(txtDendt.getText());
		
		if(KamokuRec == null || !KamokuRec.hasBumon(dendt)){
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		// A default department is filled only after a change or a button click, and only into an
		// editable, empty field. It is looked up from Shiwake.Kamoku, not KamokuRec.
		if((event.ChangeFlg || btnClick) && BumonText.getAcEditable() &&
				BumonText.getRefRec() == null){
			
			CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku,dendt);
			if(bumon != null){
				Shiwake.Bumon = bumon;
				Shiwake.BumonID = bumon.ID;
				
				BumonText.setText(bumon.HyojiMeisho);
				BumonText.setRefRec(bumon);
			}
		}
		
	}

}
