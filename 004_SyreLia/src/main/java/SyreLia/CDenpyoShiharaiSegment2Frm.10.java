package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CXmlIO;
import CmData.IThreadListener;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm
{
	private boolean InitFlg=false;

	CFieldGroupEntry pnlFG=new CFieldGroupEntry();
	protected CDenpyoRec Denpyo;
	protected IDenpyoArray MyArray;
	CAcMenuFrm MenuFrm=(CAcMenuFrm)CAcMenuFrm.getAcMenu();

	private int RecMode      = 0; // 編集モード
	private boolean KariKashi;
	private CShiwake Shiwake;
	CDenpyoLine DenpyoLine;
	CDateRec SvDate=null;

	JFrame	myFrame=this;

	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiModeKoushin = new JMenuItem();
	JMenuItem meiModeSansho  = new JMenuItem();
	JMenuItem meiDenup    = new JMenuItem();
	JMenuItem meiDendown  = new JMenuItem();
	JMenuItem meiFusenup  = new JMenuItem();
	JMenuItem meiFusendown  = new JMenuItem();


	CAcText txtDendt  = new CAcText();
	JButton btnDenup  = new CIMEButton();
	JButton btnDendown= new CIMEButton();
	JButton btnFusenup  = new CIMEButton();
	JButton btnFusendown  = new CIMEButton();

	CButtonGroup grpShori = new CButtonGroup();
	JToggleButton tgbShinki   = new CIMEToggleButton();
	JToggleButton tgbKoushin  = new CIMEToggleButton();
	JToggleButton tgbSansho   = new CIMEToggleButton();

	CAcRefText[] txtkarikamoku  = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
	/**
	 * The field's type is fixed when the form is built: a plain CAcRefText when
	 * isTorihikiZanKanri() is true, otherwise a one-line CAcTekiyoText.
	 */
	CAcRefText txtkariTorihiki  = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText[] txtkashikamoku  = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(2);
	CAcKingakuText[] txtkashikn  = new CAcKingakuText[MaxMeisai];
	CAcRefText txtkashiTorihiki  = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	CRefArray KamokuArray;
	CRefArray HkamokuArray;
	CRefArray TekiyoArray;
	CRefArray BumonArray;
	CRefArray ZeikbnArray;
	CRefArray BzTorihikiArray;
	CRefArray TesuryoFutanKbnArray;

	int cntRead=0;
	CSelInfo kensakuinfo=null;
	private CDenpyoRec SavedDenpyoRec=null;

	private void tgbsetForeground(JToggleButton tgb){
		// Only the Shinki mode uses the edit colours, with Shinki highlighted and the others
		// dimmed; the other modes set all three buttons alike.
		if (tgb==tgbShinki){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_F_FOR_EDIT);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_F_FOR_EDIT);
		}
		else if (tgb==tgbKoushin){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_T);
		}
		else if (tgb==tgbSansho){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_T);
		}
	}

	private void setEnabledShori(boolean flg)
	{
		meiDelete.setEnabled(flg);
		// In ExecMode 1 delete stays disabled whatever flg says.
		if (ExecMode==1) meiDelete.setEnabled(false);

		// 修正できない明細があれば削除不可
		int size=Denpyo.Meisai.size();
		for (int i=0;i<size;i++){
			CDenpyoLine line=(CDenpyoLine)Denpyo.Meisai.get(i);
			// The single | evaluates canModify on both sides; one line whose debit or credit side
			// cannot be modified disables delete even when flg is true.
			if (!canModify(line.Karikata) | !canModify(line.Kashikata)){
				meiDelete.setEnabled(false);
				break;
			}
		}
		// The base class reads this copy of the delete state, so it must be set before btnControl
		// runs.
		super.IsMeiDeleteEnabled=meiDelete.isEnabled();
		btnControl();
	}

	// ボタン表示切替制御
	private void settgbShori(boolean flg)
	{
		// Shinki is never disabled here; only Koushin and Sansho follow flg.
		tgbKoushin.setEnabled(flg);
		tgbSansho.setEnabled(flg);

		meiModeKoushin.setEnabled(flg);
		meiModeSansho.setEnabled(flg);

		setSelectedModeGroup();
	}
	private void setEnabledUpDown(){
		// Direction code 2 drives the up controls and 1 the down controls, for both fusen and
		// denpyo moves.
		boolean canf2=MyArray.canMoveFusenDenpyo(2);
		boolean canf1=MyArray.canMoveFusenDenpyo(1);
		btnFusenup  .setEnabled(canf2);
		btnFusendown.setEnabled(canf1);
		meiFusenup    .setEnabled(canf2);
		meiFusendown  .setEnabled(canf1);

		// Up stays enabled when code 2 cannot move, but only in ExecMode 1 and when code 3 can.
		if (!MyArray.canMoveDenpyo(2)){
			if (ExecMode==1 & MyArray.canMoveDenpyo(3)){
				btnDenup    .setEnabled(true);
				meiDenup    .setEnabled(true);
			}
			else {
				btnDenup    .setEnabled(false);
				meiDenup    .setEnabled(false);
			}
		}
		else {
			btnDenup    .setEnabled(true);
			meiDenup    .setEnabled(true);
		}

		// Down is never enabled in ExecMode 1; elsewhere IsMyArray keeps it enabled even when code
		// 1 cannot move.
		if (ExecMode==1){
			btnDendown    .setEnabled(false);
			meiDendown    .setEnabled(false);
		}else if (!MyArray.canMoveDenpyo(1)){
			if (IsMyArray){
				btnDendown    .setEnabled(true);
				meiDendown    .setEnabled(true);
			}else{
				btnDendown    .setEnabled(false);
				meiDendown    .setEnabled(false);
			}
		}
		else{
			btnDendown    .setEnabled(true);
			meiDendown    .setEnabled(true);
		}
	}

	private CPopupRefSortList getHkamokuArray(CAcRefText refText,CKamokuRec karec,CDateRec date)
	{
		// 補助科目配列(表示用)
		if (karec!=null && karec.HasHojo){
			HkamokuArray=CRefTables.getHojokamoku(karec.ID).canReferByBumon(RefTables,MySumBumonCDs);

			if (HkamokuArray==null || HkamokuArray.getSize()==0){
				setErrMsgLabel(refText,
								CMessages.getMessage(9) ,
								CMessages.getMessage(11)
							   );
				return null;
			}
			return new CPopupRefSortList(this,HkamokuArray,date);
		}
		return null;
	}

	private CPopupRefSortList getBumonArray(CAcRefText refText,CKamokuRec karec,CDateRec date)
	{
		// 部門有効期間チェック
		if (karec==null || !karec.hasBumon(new CDateRec(txtDendt.getText()))) return null;

		// BumonArray is filled by setInpBumonRefArray; null or empty shows an error and gives no
		// popup.
		if (BumonArray==null || BumonArray.getSize()==0){
			setErrMsgLabel(refText,
							CMessages.getMessage(9) ,
							CMessages.getMessage(12)
						   );
			return null;
		}
		return new CPopupRefSortList(this,BumonArray,date);
	}

	private CPopupRefSortList getBzTorihikiArray(CAcRefText refText,CKamokuRec karec,CHojokamokuRec hojo,CDateRec date)
	{
		if (!hasTorihiki(karec,hojo)) return null;

		// 取引先配列(表示用)
		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);

		if (BzTorihikiArray==null || BzTorihikiArray.getSize()==0){
			// Without torihiki zan kanri an empty list returns null silently.
			if (isTorihikiZanKanri()) {
				setErrMsgLabel(refText,
								CMessages.getMessage(9) ,
								CMessages.getMessage(20)
							   );
			}
			return null;
		}
		return new CPopupRefSortList(this,BzTorihikiArray,date);
	}

	private void myArrayListenerShori()
	{
		MyArray.addThreadListener(new IThreadListener(){

			public void onRead(int size) {
				setEnabledUpDown();
				setBunbo(); // 表題部分表示
				setBunshi(); // 表題部分表示
				dispDenpyoMaisu();
			}


			// onClosed refreshes like onRead and also ends the wait state, passing on any
			// exception.
			public void onClosed(CAcException ex){
				setEnabledUpDown();
				setBunbo(); // 表題部分表示
				setBunshi(); // 表題部分表示
				dispDenpyoMaisu();
				setEndThread(ex);
			}
		});
	}


	private void getKensakuDenpyo(SyreLiaEvent ev,final CSelInfo info)
	{
		try {
			// The current denpyo is unlocked before a new search; IsLocked is cleared even if
			// unlocking throws.
			if (IsLocked) MyArray.unlockDenpyo();
		}
		catch (CAcException ex){
			CMsgBox.show(this,ex);
		}
		IsLocked=false;

		kensakuinfo=info;
		CatchEx=null;
		cntRead=0;

		setStartThread();
		new CAcWait(this,CMessages.getMessage(57),null){
			public void execute(){
				try {
					// initializeDenpyo runs only on the first search of this form.
					if (!InitFlg){
						InitFlg=true;
						MyArray.initializeDenpyo();
					}
					cntRead=((CDenpyoArray)MyArray).read(kensakuinfo,false,1);
				}
				catch(CAcException ex2) { CatchEx=ex2;}
			}
		}.go();

		// 読込中に例外が起きた場合
		if (CatchEx!=null){
			CMsgBox.show(getFrame(),CatchEx);
		}
		// No hit means new-entry mode; the not-found message is skipped when an exception was
		// already shown.
		if (cntRead<=0){
			setEndThread();
			if (CatchEx==null){
				CMsgBox.show(myFrame,4194339,"CDenpyoShiharaiFrm",16);
			}
			SvDate=Denpyo.DenDate;
			setBunbo(); // 表題部分表示
			setExecMode(1);
		}
		else {
			setEndReading();
			// Mode 3 is set before fetching and falls back to 1 if the fetch throws.
			ExecMode=3;
			// While rows are still arriving, onClosed ends the thread instead.
			if (!MyArray.isReceiving()) setEndThread();
			try{
				Denpyo=MyArray.getDenpyo(4,false);
			}catch (CAcException exx){
				CMsgBox.show(this,exx);
				ExecMode=1;
			}
			setBunbo(); // 表題部分表示
			setExecMode(ExecMode);
		}
		TopIndex[Bodysu]=0;

		dispContents(0);
		setEnabledUpDown();
	}

	private void ShowTree(){
		// Compares the array reference, so any debit kamoku row counts as the debit side.
		KariKashi = CurrentField==txtkarikamoku;

		CAcRefText refText = KariKashi ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
		CAcRefText refSubTxt=KariKashi ? txtkarihkamoku[CurrentIndex]: txtkashihkamoku[CurrentIndex];

		// An invalid date field gives the tree dialog no date.
		CDateRec date = checktxtDendt(null)!=0 ? null : Denpyo.DenDate;
		CHKamokuTreeDlg dlg=new CHKamokuTreeDlg(this,refText,date,resizer==null ? null:(CResizer)resizer.clone());

		dlg.setBumonRestrict(MySumBumonCDs ,false);
		dlg.KamokuRec=(CKamokuRec)refText.getRefRec();
		dlg.Show();

		CKamokuRec kmk=dlg.KamokuRec;
		CHojokamokuRec hkmk=dlg.HojokamokuRec;
		// Screen row plus scroll offset gives the detail index, e.g. row 2 with TopIndex 10 is
		// line 12.
		Shiwake = KariKashi ? ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Karikata :
			((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Kashikata;

		if (kmk!=null){
			// Wrapping the set in a fake focus gain and loss makes the popup choice pass through
			// the field group's normal entry handling.
			pnlFG.fakeFocusGain(refText);
			refText.setAtSetTextByPopup(true);
			refText.setText(kmk.HyojiMeisho);
			refText.setAtSetTextByPopup(false);
			refText.setRefRec(kmk);
			pnlFG.fakeFocusLost();
		}
		if (hkmk!=null){
			pnlFG.fakeFocusGain(refSubTxt);
			refSubTxt.setAtSetTextByPopup(true);
			refSubTxt.setText(hkmk.HyojiMeisho);
			refSubTxt.setAtSetTextByPopup(false);
			refSubTxt.setRefRec(hkmk);
			pnlFG.fakeFocusLost();
			refSubTxt.requestFocus();
		}
		else refText.requestFocus();
	
	}

	private void setSelectedModeGroup()
	{
		// Button index is ExecMode-1, so modes 1 to 3 map to buttons 0 to 2.
		grpShori.setSelected(ExecMode-1);
	}

	@Override
	protected void setMaxKetasu(){
		txtkariTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkashiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkariTorihiki.setMaxLen(40);
		txtkashiTorihiki.setMaxLen(40);
	}
	@Override
	protected void setFieldToPaint(){
		super.setFieldToPaint();

		pnlFG.SttCompo=txtkarikamoku;
		pnlFG.EndCompo=txtkashikn;
		pnlFG.MinIndex=MyArray.getMinIndex();
	}

	@Override
	public void show(){
		super.show();
		if (IsMyArray){
			// 保存データの有無を確認
			CDateTime dt=null;
			try {
				dt=hasSavedMyXml(CLoginInfo.getLoginInfo(),5);
			}
			catch(CAcException ex){
				CMsgBox.show(this,ex);
			}
			if (dt!=null){
				// Answer 3 restores the saved data; ret 1 needs no reread, larger values reread
				// the saved denpyo, 0 or less failed.
				if (CMsgBox.show(this,234,"保存日時：" + dt.toString("yyyy/MM/dd HH:mm:ss"),192)
					==3){

					int ret=readyFukugen();
					if (ret>0){
						if (ret==1) ;
						else try{
							// false means the saved denpyo no longer exists, so entry drops to new
							// mode.
							if (((CDenpyoArray)MyArray).read(SavedDenpyoRec.DenpyoCD,true)){
								Denpyo = MyArray.getDenpyo(0,true);
							}
							else {
								CMsgBox.show(this,237,"この伝票は削除されています。","");
								ExecMode=1;
								setExecMode(1);
							}
							setBunbo();
							setBunshi();
						}catch(CAcException ex){
							CMsgBox.show(this,ex);
							ExecMode=1;
							setExecMode(1);
						}

					}
					else
						CMsgBox.show(this,237,"保存データを読み込めませんでした。");
				}
				else if (CMsgBox.show(this,235,"（ここで削除されなくても、伝票の登録でこの保存データは自動的に削除されます。）",192)
					==3){
						@SuppressWarnings("unused")
						CDenpyoArray arry=(CDenpyoArray)MyArray;
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),5);
				}
			}
		}
		if (SavedDenpyoRec!=null){
			// Saved status 2 or 4 restores the saved content only when the current denpyo is also
			// 2 or 4; current status 1 only opens update mode. Saved status 3 restores into new
			// mode.
			switch (SavedDenpyoRec.getStatus()){
			case 2 :
			case 4 :
				switch (Denpyo.getStatus()){
					case 1 :
						ExecMode=2;
						setExecMode(2);
						break;
					case 2 :
					case 4 :
						setDenpyoFromSavedDenpyoRec();
						ExecMode=2;
						setExecMode(2);
						setModified(true);
						break;
					case 3 :
						break;
					default : assert false;
					 break;
				}
				break;
			case 3 :
				ExecMode=1;
				setExecMode(1);
				setDenpyoFromSavedDenpyoRec();
				setModified(true);
				break;
			default : assert false; break;
			}
		}
		else if (Denpyo==null){
			ExecMode=1;
			setExecMode(1);
		}
		else if (Denpyo.Status==1){
			ExecMode=3;
			setExecMode(3);
		}
		else {
			ExecMode=2;
			setExecMode(2);
		}
		// Locked only when RecMode is 2.
		IsLocked = RecMode==2;
		dispContents(0);
		setEnabledUpDown();
		setRefArrays();

	}

	@Override
	protected void setRefArrays(){
		KamokuArray      =CRefTables.getKamoku();
		ZeikbnArray      =CRefTables.getZeiKbn();
		TekiyoArray      =CRefTables.getTekiyo(1).canReferByBumon(RefTables,MySumBumonCDs);
		TesuryoFutanKbnArray=CRefTables.getTesuryoFutanKbnArray();
	}
	protected void setInpBumonRefArray(){
		BumonArray=getValidInpBumonArray(CRefTables.getInpBumon());

		// The sonota bumon is added only with full authority and when the menu enables it.
		if (super.InputRestrict.hasAllAuthority() && BumonArray!=null && MenuFrm.useSonotaBumon()){
			BumonArray=BumonArray.addSonotaInpBumon();
		}
	}
	protected Object getLineObject(int index){
		return Denpyo.Meisai.elementAt(index);
	}
	protected void insertLine(int index,CXmlIO objs[]){
		// Anything that is not a CDenpyoLine is skipped.
		if (!(objs[index] instanceof CDenpyoLine)) return;

		DenpyoLine=(CDenpyoLine)objs[index];
		// Pasted lines are rebuilt against this denpyo's date; an empty KamokuID clears the
		// kamoku, and fusen, row number and payment status are reset.
		DenpyoLine.setup(Denpyo.DenDate);
		DenpyoLine.consistencyCheck(Denpyo.DenDate);
		if (DenpyoLine.Karikata.KamokuID!=null && DenpyoLine.Karikata.KamokuID.length()==0) DenpyoLine.Karikata.Kamoku=null;
		if (DenpyoLine.Kashikata.KamokuID!=null && DenpyoLine.Kashikata.KamokuID.length()==0) DenpyoLine.Kashikata.Kamoku=null;
		DenpyoLine.Fusen             =null;
		DenpyoLine.GyoNo			 =-1;
		DenpyoLine.Karikata.ShiharaiStatus=0;
		DenpyoLine.Kashikata.ShiharaiStatus=0;
		// Inserted at screen row plus scroll offset plus paste index, e.g. row 1, top 5, index 2
		// gives 8.
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu]+index,DenpyoLine);
	}
	protected void deleteLine(int stt,int end){
		// Only the count end-stt is passed, e.g. 3 to 5 gives 2.
		Denpyo.deleteLine(end-stt);
	}
	protected void this_keyPressed(final KeyEvent e){
 		// Base key handling runs first; Page Up and Page Down then act as the move buttons only
 		// while those are enabled.
 		super.this_keyPressed(e,0,Denpyo.Meisai.size());

		if (e.getKeyCode() == KeyEvent.VK_PAGE_UP){
			if (btnDenup.isEnabled()){
				btnDenup.requestFocus();
				btnDenup_actionPerformed(null);
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
			if (btnDendown.isEnabled()){
				btnDendown.requestFocus();
				btnDendown_actionPerformed(null);
			}
		}

	}

	@Override
	protected void setTitleLabels(){
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

}
