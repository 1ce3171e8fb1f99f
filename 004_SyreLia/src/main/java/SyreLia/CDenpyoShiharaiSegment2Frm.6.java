package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSjis;
import CmData.IAcFrame;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm
{
	protected CDenpyoRec Denpyo;
	protected IDenpyoArray MyArray;

	int IkkenTorokuFlg = 0;

	private int RecMode = 0;
	
	private boolean KariKashi;
	private CShiwake Shiwake;
	private CKamokuRec KamokuRec;
	private CHojokamokuRec HkamokuRec;
	private CAcRefText HojokamokuText;
	CFusenRec FusenRec;

	CFusenDlg FusenDlg1;
	CAcNendoInfo		NendoInfo = CAcNendoInfo.getAcNendoInfo();

	String Bunshi;
	int    Bunbo;

	JMenuItem	meiToroku = new JMenuItem();
	JMenuItem	meiDelete = new JMenuItem();
	JMenuItem	meiCopy   = new JMenuItem();
	JMenuItem	meiTrim   = new JMenuItem();
	JMenuItem	meiPaste  = new JMenuItem();
	JMenuItem	meiLineIns= new JMenuItem();
	JMenuItem	meiLineDel= new JMenuItem();
	JMenuItem	meiShiwakeIns= new JMenuItem();
	JMenuItem	meiShiwakeDel= new JMenuItem();
	JMenuItem	meiTorikeshi = new JMenuItem();
	JMenuItem	meiFusen     = new JMenuItem();
	JMenuItem	meiTeikei    = new JMenuItem();
	JMenuItem	meiTorokuDentemp	= new JMenuItem();
	JMenuItem	meiMidasi = new JMenuItem();
	JMenuItem	meiMotoden   = new JMenuItem();


	CAcText		txtDendt   = new CAcText();

	JLabel lblBunbo	= new JLabel();
	JLabel lblBunsi	= new JLabel();
	JLabel lblSen	= new JLabel();

	CAcRefText[] 	txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] 	txtkarihkamoku  = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] 	txtkaribumon = new CAcRefText[MaxMeisai];
	/**
	 * The array's runtime type depends on isTorihikiZanKanri(), so every element stored into it
	 * later must be of that type, or Java throws ArrayStoreException.
	 */
	CAcRefText[] 	txtkaritorihiki = isTorihikiZanKanri() ?
									new CAcRefText[MaxMeisai] :
									new CAcTekiyoText[MaxMeisai];

	CAcRefText[] 	txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] 	txtkashihkamoku  = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] 	txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] 	txtkashitorihiki = isTorihikiZanKanri() ?
									new CAcRefText[MaxMeisai] :
									new CAcTekiyoText[MaxMeisai];

	CAcButton[] 	btnfusen	= new CAcButton[MaxMeisai];

	private CFrameLink mDenpyoTemplateMstFrameLink;

	protected void btnControl()
	{
		int nMove = getTobisaki();
		switch (nMove){
			case 'R':
				btnF5.setIcon(CAcConstant.IMAGE_MOV61);
				meiMidasi.setText("右へ（M）");
				break;
			case 'M':
				btnF5.setIcon(CAcConstant.IMAGE_MOV2);
				meiMidasi.setText("明細へ（M）");
				break;
			case 'H':
				btnF5.setIcon(CAcConstant.IMAGE_MOV);
				meiMidasi.setText("見出しへ（M）");
				break;
		}
		if (IsShiftPressed) {
			btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
		}else{
			// Whole column arrays are compared by reference; the row comes from CurrentIndex.
			if ((CurrentField == txtkaritekiyo)|(CurrentField == txtkashitekiyo)|
				(CurrentField == txtkarihkamoku)|(CurrentField == txtkashihkamoku)|
				(CurrentField == txtkaritorihiki)|(CurrentField == txtkashitorihiki))
			{
				// The cast holds for the tekiyo columns too, because CAcTekiyoText[] is assignable
				// to CAcRefText[].
				if (((CAcRefText)getCurrentCompo()).getAcEditable()){
					btnF6.setIcon(CAcConstant.IMAGE_PAT3);
					meiTeikei.setText("マスタ登録（S）");
				}
				else{
					btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
					meiTeikei.setText("仕訳マスタ参照（S）");
				}
			}else{
				btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
				meiTeikei.setText("仕訳マスタ参照（S）");
			}
		}

		meiCopy.setEnabled( isCopyEnabled() );
		meiTrim.setEnabled( isCutEnabled() );
		meiPaste.setEnabled( isPasteEnabled() );

		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());

			btnF6.setEnabled(isF6Shiftenabled());
			btnF8.setEnabled(meiDelete.isEnabled());

			setBackSideFunctionVisible();
		}else{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
			btnF6.setEnabled(isF6enabled());
			btnF8.setEnabled(isF8enabled());
		}
		btnF7.setEnabled(isF7enabled());
		btnF9.setEnabled(isF9enabled());

		// While Shift is held, F11 is always enabled, whatever isF11enabled() returns.
		btnF11.setEnabled(isF11enabled() || IsShiftPressed);

		meiLineIns.setEnabled(btnF2.isEnabled());
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiShiwakeIns.setEnabled(btnF2.isEnabled());
		meiShiwakeDel.setEnabled(btnF3.isEnabled());

		meiTeikei.setEnabled(isF6enabled());
		meiTorokuDentemp.setEnabled(isF6Shiftenabled());
		meiMotoden.setEnabled(btnF9.isEnabled());
		meiFusen.setEnabled(btnF11.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
	}

	protected boolean isF6Shiftenabled()
	{
		return ( CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg) );
	}

	protected ImageIcon getF6ShiftIcon()
	{
		return CAcConstant.IMAGE_FUS;
	}

	protected boolean isF7enabled()
	{
		return true;
	}

	/**
	 * ExecMode 3 always disables this. A non-editable torihiki or tekiyo field allows it. An
	 * editable torihiki field needs a kamoku. If that kamoku has bumon on the entered date, a
	 * bumon must also be chosen before the IkkenToroku permission is consulted.
	 */
	protected boolean islocalF6enabled()
	{
		if (ExecMode == 3)
			return false;

		if ( (CurrentField == txtkaritorihiki) || (CurrentField == txtkashitorihiki) )
		{
			if(((CAcText)getCurrentCompo()).getAcEditable())
			{
				CKamokuRec kamokurec = null;
				CBumonRec  bumonrec  = null;
				if(CurrentField == txtkaritorihiki )
				{
					kamokurec = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
					bumonrec = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
				}
				else
				{
					kamokurec = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
					bumonrec = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
				}
				
				if( kamokurec == null ){
					return false;
				}
				else if (!kamokurec.hasBumon(new CDateRec(txtDendt.getText())))
				{
					return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
				}
				else
				{
					if (bumonrec != null)
					{
						return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
					}
				}
				return false;
			}
			else
				return true;
		}
		else if ( (CurrentField == txtkaritekiyo) || (CurrentField == txtkashitekiyo) )
				{
			if(((CAcText)getCurrentCompo()).getAcEditable())
				return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
					else
						return true;
				}
		else if ( (CurrentField == txtkarihkamoku) || (CurrentField == txtkashihkamoku) )
				{
			if(((CAcText)getCurrentCompo()).getAcEditable())
				return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
				}
		return true;
	}

	protected boolean islocalF11enabled()
	{
		// A negative CurrentIndex means no row is selected.
		if( CurrentIndex < 0 ) return false;

		return true;
	}

	protected boolean canTrimLine(int i)
	{
		if( RecMode == 3 ) return false;

		return true;
	}

	protected boolean islocalF9enabled()
	{
		if( Denpyo != null ){
			CDenpyoLink source = Denpyo.getSource();
			if( source != null && source.hasNyuryokumoto(10) ){
				return true;
			}
		}
		return false;
	}

	private void dispDenpyoMaisu()
	{
		// In ExecMode 1 the counter is blanked instead of showing Bunshi over Bunbo.
		lblBunsi.setText(ExecMode == 1 ? "" : Bunshi);
		lblBunbo.setText(ExecMode == 1 ? "" : String.valueOf(Bunbo));
		lblSen.setText(ExecMode == 1 ? "" : "-------");
	}

	private void setBunbo()
	{
		Bunbo = MyArray.getDenpyoMaisu();
	}

	private void setBunshi()
	{
		// Integer.MIN_VALUE from getMinIndex() marks an unknown position, shown as "n" instead of
		// a number.
		if( MyArray.getMinIndex() == Integer.MIN_VALUE ){
			Bunshi = "n";
		}else{
			Bunshi = String.valueOf(MyArray.getDenpyoIti());
		}
	}

	private void showFusen()
	{
		if( CurrentIndex < 0 ) return;

		// Meisai is indexed by screen row plus the scroll offset, e.g. row 2 with TopIndex 5 gives
		// line 7.
		int no = CurrentIndex + TopIndex[Bodysu];

		FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen;
		if( FusenRec == null ){
			FusenRec = new CFusenRec();
		}
		// These are set on every open, including on a reused note, so the dialog always ties the
		// note to this line.
		FusenRec.Type = 1;
		FusenRec.DenpyoCD = Denpyo.DenpyoCD;
		FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).GyoNo;

		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (CAcMotherArray)MyArray,
				resizer == null ? null : (CResizer)resizer.clone());
		CFusenRec rec = FusenDlg1.showDlg();

		// a note whose style is -1 has been removed
		if( rec != null ){
			((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen = rec.Style != -1 ? rec : null;
		}else{
			((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen = rec;
		}
		// The icon follows whatever is stored, which may be null.
		setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen, CurrentIndex);
	}

	private void showMotoden(int i)
	{
		// Only one source window is opened at a time.
		if( motoDenpyo.isShowing() ) return;

		if( Denpyo.getStatus() != 3 ){
			try{
				IAcFrame frame = motoDenpyo.createSakiFrame(Denpyo.getSource(), ExecMode == 2, MyArray,
						resizer == null ? null : (CResizer)resizer.clone());
				if( frame != null ){
					motoDenpyo.show(frame);
				}
			}catch(CAcException e){
				CMsgBox.show(this, e);
				return;
			}
		}else{
			CMsgBox.show(this, 69, "", "CDenpyoShiharaiFrm");
		}
	}

	public void motoDenpyoClosed()
	{
		super.motoDenpyoClosed();

		// Closing the template master link leaves the current denpyo on screen without a reload.
		if( mDenpyoTemplateMstFrameLink != null ){
			mDenpyoTemplateMstFrameLink = null;
			return;
		}

		// reload the first available denpyo, otherwise start a new one
		boolean notFound = false;
		try{
			// Indexes 0, 1 and 2 are tried in order. If none is found or the lookup throws, a new
			// denpyo is created in ExecMode 1.
			Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
			if( Denpyo == null ){
				Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
				if( Denpyo == null ){
					Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
					if( Denpyo == null ){
						notFound = true;
					}
				}
			}
		}catch(CAcException e){
			CMsgBox.show(this, e);
			notFound = true;
		}

		if( notFound ){
			createNewDenpyo();
			ExecMode = 1;
			setExecMode(1);
		}else{
			setExecMode(ExecMode);
		}

		// The scroll offset is reset before redisplay, and the counter is rebuilt after the
		// reload.
		IsLocked = RecMode == 2;
		TopIndex[Bodysu] = 0;
		dispContents(0);
		setEnabledUpDown();
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();
		getCurrentCompo().requestFocus();
	}

	private int checktxtDendt(SyreLiaEvent event)
	{
		// The previous date is kept so it can be restored if the prompt below is declined.
		CDateRec d1 = Denpyo.DenDate;

		Denpyo.DenDate = new CDateRec(txtDendt.getText());
		int  ret = Denpyo.DenDate.checkDate();
		// The nendo check runs only after the calendar check passes.
		if (ret ==0L) ret = NendoInfo.checkDenDate(Denpyo.DenDate);

		if (ret == 0){
			NextCompo = txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo;

			// If no nendo can be set for the date, the processing date's nendo is used and 6 is
			// returned. The tax is still recalculated.
			if (MyArray.setNendo(Denpyo.DenDate) == false){
				MyArray.setNendo(NendoInfo.getShoribi());
				ret = 6;
			}
			CAcNendo acnn = NendoInfo.getAcNendo(Denpyo.DenDate);
			Denpyo.calcUchiShohizei(acnn.ZeiMarume);
		}else{
			MyArray.setNendo(NendoInfo.getShoribi());
		}

		// The field is rewritten in the formatted form even when the date is rejected.
		txtDendt.setText(Denpyo.DenDate.format());

		if(event != null)
		{
			// The prompt appears only for a changed, valid date with existing payment lines.
			// Answer 1 re-defaults the payments; any other answer restores the old date.
			if(event.ChangeFlg && ret == 0)
			{
				if( isExistShiharaiMeisai() == true )
				{
					if( CMsgBox.show(this, 322, "CDenpyoShiharaiFrm", 48) == 1)
					{
						setDefaultShiharaiAll(Denpyo.DenDate);
					}else{
						Denpyo.DenDate = d1;
						txtDendt.setText(Denpyo.DenDate.format());
					}
				}
			}
		}
		return ret;
	}

	private void checktxtKamoku(SyreLiaEvent event,boolean flg)
	{
		if (KariKashi) {
			KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			HojokamokuText = txtkarihkamoku[event.Index];
		} else {
			KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			HojokamokuText = txtkashihkamoku[event.Index];
		}

		int ret = 0;

		// An empty kamoku clears the dependent fields, but tekiyo and amount only on a real
		// change. The kari side moves to the kashi kamoku; the kashi side moves only on ENTER.
		if (KamokuRec == null) {
			setDefaultZeikbn(event);
			checkClearHojoKamoku(event, flg);
			checkClearBumon(event, flg);
			checkClearBzTorihiki(event);

			if (event.ChangeFlg) {
				ClearTekiyo(event);
				ClearKingaku(event);
			}

			Shiwake.Kamoku = null;
			Shiwake.KamokuID = "";

			if (KariKashi) {
				NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
			} else {
				if( event.Command.equals("ENTER") )
					NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
			}

		}
		else {
			// A kamoku outside the date's range gives 187 if deleted, otherwise 42. The message
			// shows and focus stays only on ENTER; on any other command the kamoku is assigned
			// anyway.
			if( KamokuRec.inRange(Denpyo.DenDate ) == false ) {
				if(KamokuRec.isDeleted() ) ret = 187;
				else ret = 42;
			}
			else{
				ret = KamokuRec.canUseInRange(Denpyo.DenDate );
			}
			if ( ret != 0 && event.Command.equals("ENTER") ) {
				CMsgBox.show(this, ret, "", "CDenpyoShiharaiFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			// The tax class is re-defaulted only on a change or when flg is set.
			if(event.ChangeFlg || flg){
				setDefaultZeikbn(event);
			}
			Shiwake.Kamoku = KamokuRec;
			Shiwake.KamokuID = KamokuRec.ID;

			checkClearHojoKamoku(event, flg);
			checkClearBumon(event, flg);
			checkClearBzTorihiki(event);

			// A blank kashi tekiyo takes the kari tekiyo. The line counts as modified only if
			// copied text is non-empty.
			if(!KariKashi){
				if(CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0){
					String TekiyoText;
					TekiyoText = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
					Shiwake.TekiyoText = TekiyoText;
					txtkashitekiyo[event.Index].setText(TekiyoText);
					if(TekiyoText.length() > 0){
						setModified(true);
					}
				}
			}

			// Focus skips the non-editable hojokamoku to bumon, or to tekiyo if bumon is also
			// locked.
			if( HojokamokuText.getAcEditable() == false ){
				if (KariKashi) {
					if (txtkaribumon[event.Index].getAcEditable() == false) {
						NextCompo = txtkaritekiyo[event.Index];
					} else {
						NextCompo = txtkaribumon[event.Index];
					}
				} else {
					if (txtkashibumon[event.Index].getAcEditable() == false) {
						NextCompo = txtkashitekiyo[event.Index];
					} else {
						NextCompo = txtkashibumon[event.Index];
					}
				}
			}
		}

		if(event.ChangeFlg){
			setEnableShiharai(KariKashi, Shiwake, event.Index, true);
			setDefaultShiharai(Denpyo.DenDate, KariKashi, Shiwake, event.Index);
		}
	}

	private void checktxtHkamoku(SyreLiaEvent event)
	{
		if (KariKashi) {
			KamokuRec  = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			HkamokuRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
			HojokamokuText = txtkarihkamoku[event.Index];
		} else {
			KamokuRec  = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			HkamokuRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
			HojokamokuText = txtkashihkamoku[event.Index];
		}

		// Torihiki is cleared first on every hojokamoku check.
		checkClearBzTorihiki(event);

		if (HkamokuRec != null) {
			// An out-of-range hojokamoku blocks only on ENTER; otherwise it is still assigned.
			if( HkamokuRec.inRange(Denpyo.DenDate ) == false ) {
				if(event.Command.equals("ENTER"))	{
					if(HkamokuRec.isDeleted())
						CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
					else
						CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
					NextCompo = getCurrentCompo();
					return;
				}
			}
			if(event.ChangeFlg)
			{
				setDefaultZeikbn(event);
			}
			Shiwake.Hojokamoku = HkamokuRec;
			Shiwake.HojokamokuID = HkamokuRec.ID;
		}
		else{
			Shiwake.Hojokamoku = null;
			Shiwake.HojokamokuID = "";

			// An empty editable hojokamoku shows message 7 but does not hold focus.
			if (HojokamokuText.getAcEditable())
				setErrMsgLabel(HojokamokuText,CMessages.getMessage(7));
		}
		if(event.ChangeFlg){
			setEnableShiharai(KariKashi, Shiwake, event.Index, true);
			setDefaultShiharai(Denpyo.DenDate, KariKashi, Shiwake, event.Index);
		}
	}

}
