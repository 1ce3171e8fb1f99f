package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2{

    protected CDenpyoArray MyArray;
	/**
	 * Number of body rows visible at once. It also sets the scroll bar extent and the display
	 * window size.
	 */
	protected int MaxMeisai = 11;

	//読み込みスレッドが終了したか
	private boolean isReadEnded = false;
	
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenuItem meiSqueeze = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	JMenuItem meiMojiSizeLarge = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JLabel lblDummy0 = new JLabel();
	JLabel lblDummy1 = new JLabel();
	JLabel lblKari = new JLabel();
	JLabel lblKashi = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblDummy2 = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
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
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	JScrollBar jScrollBar1 = new JScrollBar();
	
	
    CRefArray KamokuArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();

    @Override
	protected void setRefArrays() {
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		// Only tekiyo entries that the current sum bumon codes may refer to are offered.
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
	}
    
    private void myArrayListenerShori() {
    	MyArray.addThreadListener(new IThreadListener() {
			public void onRead(int currentCount) {
				// JScrollBar.setValues(value, extent, min, max): the thumb spans MaxMeisai rows
				// from the current top index. The range is refreshed as each batch is read.
				jScrollBar1.setValues(TopIndex[Bodysu],
						              MaxMeisai,
						              MyArray.getMinIndex(), 
						              MyArray.getMaxIndex());
			}			
			public void onClosed(CAcException e) {
	    		jScrollBar1.setValues(TopIndex[Bodysu],
	    							  MaxMeisai,
		                              MyArray.getMinIndex(), 
		                              MyArray.getMaxIndex());
				// isReadEnded is set only after setEndThread has handled the end of reading.
				setEndThread(e);
				isReadEnded = true;
			}
    	});
    }
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(tgbGetsu1, null);
		pnlHdFGSub.add(tgbGetsu2, null);
		pnlHdFGSub.add(tgbGetsu3, null);
		pnlHdFGSub.add(tgbGetsu4, null);
		pnlHdFGSub.add(tgbGetsu5, null);
		pnlHdFGSub.add(tgbGetsu6, null);
		pnlHdFGSub.add(tgbGetsu7, null);
		pnlHdFGSub.add(tgbGetsu8, null);
		pnlHdFGSub.add(tgbGetsu9, null);
		pnlHdFGSub.add(tgbGetsu10, null);
		pnlHdFGSub.add(tgbGetsu11, null);
		pnlHdFGSub.add(tgbGetsu12, null);
		pnlHdFGSub.add(btnTuuki, null);
		pnlHdFGSub.add(tgbGetsu21, null);
		pnlHdFGSub.add(tgbGetsu22, null);
		pnlHdFGSub.add(tgbGetsu23, null);
		pnlHdFGSub.add(tgbGetsu24, null);
		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(tgbKensaku, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnHyojiOrder, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblDendtHani, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblState, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblDummy0, null);
		pnlBdMeisho.add(lblDummy1, null);
		pnlBdMeisho.add(lblDummy2, null);
		pnlBdMeisho.add(lblKari, null);
		pnlBdMeisho.add(lblKashi, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariHojoKamoku, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojoKamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblZeikbn, null);
		pnlBdMeisho.add(lblKingaku, null);
		pnlBdMeisho.add(lblZeigaku, null);
		pnlBdMeisho.add(lblTekiyo, null);
		pnlBdMeisho.add(lblKariTorihiki, null);
		pnlBdMeisho.add(lblKashiTorihiki, null);
		pnlFG.add(pnlSqueeze, null);
		pnlSqueeze.add(btnSquFusen, null);
		pnlSqueeze.add(txtSquDendt, null);
		pnlSqueeze.add(txtSquDenno, null);
		pnlSqueeze.add(txtSquKariKamoku, null);
		pnlSqueeze.add(txtSquKariHKamoku, null);
		pnlSqueeze.add(txtSquKariBumon, null);
		pnlSqueeze.add(txtSquKariTorihiki, null);
		pnlSqueeze.add(txtSquKashiKamoku, null);
		pnlSqueeze.add(txtSquKashiHKamoku, null);
		pnlSqueeze.add(txtSquKashiBumon, null);
		pnlSqueeze.add(txtSquKashiTorihiki, null);
		pnlSqueeze.add(txtSquZeikbn, null);
		pnlSqueeze.add(txtSquKingaku, null);
		pnlSqueeze.add(txtSquShohizei, null);
		pnlSqueeze.add(txtSquTekiyo, null);
		pnlFG.add(pnlBdFGSub, null);
		    // Slot 0 of each row array takes the designed single field. These assignments must
		    // come before the arrays are handed to pnlBdFGSub below.
		    txtdendt[0] = txtDendt;
		    btnfusen[0] = btnFusen;
		    txtdenno[0] = txtDenno;
		    txtkarikamoku[0] = txtKariKamoku;
		    txtkarihkamoku[0] = txtKariHkamoku;
		    txtkaribumon[0] = txtKariBumon;
		    txtkashikamoku[0] = txtKashiKamoku;
		    txtkashihkamoku[0] = txtKashiHkamoku;
		    txtkashibumon[0] = txtKashiBumon;
		    txtzeikbn[0] = txtZeikbn;
		    txtkingaku[0] = txtKingaku;
		    txtzeigaku[0] = txtZeigaku;
		    txtcodetekiyo[0] = txtCodeTekiyo;
		    txttekiyo[0] = txtTekiyo;
		    txtkaritorihiki[0] = txtKariTorihiki;
		    txtkashitorihiki[0] = txtKashiTorihiki;
		    // The fusen button and the denpyo number in the first row are not editable.
		    btnFusen.setAcEditable(false);
		    txtDenno.setAcEditable(false);
		    jMenuBar1.add(menFile);
		    jMenuBar1.add(menEdit);
		    jMenuBar1.add(menIdo);
		    jMenuBar1.add(menSettei);
		    jMenuBar1.add(menHelp);
		    menFile.add(meiToroku);
		    menFile.add(meiPrint);
		    menFile.add(meiRefresh);
		    menFile.add(meiClose);
		    menEdit.add(meiCopy);
		    menEdit.add(meiTrim);
		    menEdit.add(meiPaste);
		    menEdit.addSeparator();
		    menEdit.add(meiLineIns);
		    menEdit.add(meiLineDel);
		    menEdit.add(meiTorikeshi);
		    menEdit.add(meiFusen);
		    menEdit.add(meiTeikei);
		    menEdit.add(meiTorokuDentemp);
		    menEdit.addSeparator();
		    menEdit.add(meiHyoji);
		    menEdit.add(meiKensaku);
		    menEdit.add(meiKoushin);
		    menEdit.add(meiTsuika);
		    menEdit.addSeparator();
		    menEdit.add(meiSqueeze);
		    menIdo.add(meiFusenUp);
		    menIdo.add(meiFusenDown);
		    menSettei.add(meiDefBumon);
		    menSettei.add(menMojiSize);
		    menMojiSize.add(meiMojiSizeNormal);
		    menMojiSize.add(meiMojiSizeLarge);
		    menHelp.add(meiHelp);
		    pnlBdFGSub.add(btnfusen, null);
		    pnlBdFGSub.add(txtdendt, null);
		    pnlBdFGSub.add(txtdenno, null);
		    pnlBdFGSub.add(txtkarikamoku, null);
		    pnlBdFGSub.add(txtkarihkamoku, null);
		    pnlBdFGSub.add(txtkaribumon, null);
		    pnlBdFGSub.add(txtkaritorihiki, null);
		    pnlBdFGSub.add(txtkashikamoku, null);
		    pnlBdFGSub.add(txtkashihkamoku, null);
		    pnlBdFGSub.add(txtkashibumon, null);
		    pnlBdFGSub.add(txtkashitorihiki, null);
		    pnlBdFGSub.add(txtzeikbn, null);
		    pnlBdFGSub.add(txtkingaku, null);
		    pnlBdFGSub.add(txtzeigaku, null);
		    pnlBdFGSub.add(txtcodetekiyo, null);
		    pnlBdFGSub.add(txttekiyo, null);
		    pnlBdFGSub.add(jScrollBar1, null);
		    pnlFG.add(radSqueezeAnd, null);
		    pnlFG.add(radSqueezeOr, null);
	}

	@Override
	public void show() {
		// Set up the first state before the frame becomes visible.
		setFirststate();
		super.show();
		if (UpFromMenu){
			CDateTime saveTime = null;
			try {
				saveTime = hasSavedXml(CLoginInfo.getLoginInfo());
			} catch (CAcException e) {
				CMsgBox.show(this,e);
			}
			// If hasSavedXml threw, saveTime stays null and the restore prompt is skipped after
			// the error message.
			if (saveTime != null){
				int ans = CMsgBox.show(this,
						               234,
						               "保存日時：" + saveTime.toString("yyyy/MM/dd HH:mm:ss"),
						               192);
				if (ans == 3){
					// A result of 0 or less means the saved data could not be read. A result of 1
					// is passed on to doFukugen as a flag.
					int readyFukugen = readyFukugen();
					if (readyFukugen <= 0){
						CMsgBox.show(this,
								      237,
								      "保存データを読み込めませんでした。");
					}else{
						int ok = doFukugen(readyFukugen == 1);
						if (ok == 0){
							txtdendt[0].requestFocus();
						}else if (ok==1){
							CMsgBox.show(this,
									     237,
									     CMessages.getMessage(62));
						}else if (ok==2){
							CMsgBox.show(this,
								         237,
								         "条件に誤りがあります。");
						}
					}
					// Runs after any restore attempt, whether it succeeded or not, so the saved
					// data is offered only once.
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}else{
					int ans2 = CMsgBox.show(this,
		                       235,
		                       "（伝票の登録でこの保存データは自動的に削除されます。）",
		                       192);
					if (ans2 == 3){
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					}
				}
			}
		}
		// Runs on every show, whether or not saved data was handled.
		firstResetMojiSize();
	}

	@Override
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// Painting covers the fields from the first row's date to its tekiyo. MinIndex follows the
		// array's current start.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}
	@Override
	protected void setFunctionButton() {
		// F10 is enabled before the base class sets up the rest of the function buttons.
		setEnabledFunctionButton(btnF10);
		super.setFunctionButton();
	}
	//摘要・取引先の最大文字数
	@Override
	protected void setMaxKetasu(){
		// The tekiyo length depends on the company's KigyoZaimuType, while both torihiki fields
		// are fixed at 40 characters.
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtKariTorihiki.setMaxLen(40);
		txtKashiTorihiki.setMaxLen(40);
	}
	@Override
	protected void setTitleLabels(){
		super.setTitleLabels();
	}
    private JComponent btnHyoji_entered(){
    	return dispData(3,btnHyoji);
    }
    private JComponent btnKoushin_entered() {
    	// The display is wrapped in before/after handling, and the result of
    	// afterDispDataByModified decides where focus goes.
    	beforeDispDataByModified();
    	JComponent ret = dispData(2,btnKoushin);
    	return afterDispDataByModified(ret);
    }
    private JComponent btnTsuika_entered() {
   		// Adding a row is ignored while records are still being received, and focus stays where it
   		// is.
   		if (MyArray.isReceiving()){
			return getCurrentCompo();
		}
    	clearSelectedLine();

		//ヘッダ項目に誤りがあればその項目へ移動
		JComponent component = checkHeaderItems();
		if (component != null){
    		return component;
    	}
		
    	ExecMode = 1;
		
    	//書き込み可能な（空の）行を探す
    	int wIndex = Integer.MIN_VALUE;
		int startIndex = MyArray.getMinIndex();
		int endIndex = MyArray.getMaxIndex();
		// Scans from the end down to the start and keeps overwriting wIndex, so it ends on the
		// lowest blank index, not the first one found. Reversing the loop or breaking early would
		// pick the highest blank row instead.
		for (int index = endIndex-1; index >= startIndex; index--){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.isBlank()){
				wIndex = index;
			}
		}
		if (wIndex == Integer.MIN_VALUE){ //ない
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			
			setDenpyoLine(rec);
			
			MyArray.add(rec);
			// The max index is exclusive, so the appended record sits at getMaxIndex()-1.
			wIndex = MyArray.getMaxIndex()-1;
		}
		IsHyoji = true;
	
		int unitIndex = getScrIndexReDisp(wIndex);
		return txtdendt[unitIndex];
    }
    //表示順を切り替え、表示中なら並べ替えて再表示する
	private JComponent btnHyojiOrder_entered() {
		// Cycles 1→2→3→1, and any other value restarts at 1. The label names the order now in
		// effect.
		if (hyojiPattern == 1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern = 2;
		}else if (hyojiPattern == 2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern = 3;
		}else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern = 1;
		}
    	// Re-sorts and redraws only when records are on screen. Otherwise the new order applies at
    	// the next display.
    	if (IsHyoji){
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}

	private int dispMorethanOne(boolean clearedLine) {
		if (clearedLine){
			setModified(false);
		}
		// Rows are locked only in ExecMode 2.
		if (ExecMode == 2){
			IsLocked = true;
		}else{
			IsLocked = false;
		}
		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();
		int end = max;
		// Caps the visible window at MaxMeisai records from min. For example, min=0, max=20 and
		// MaxMeisai=11 give end=11, showing indexes 0 to 10.
		if (max > min+MaxMeisai){
			end = min+MaxMeisai;
		}
		TopIndex[Bodysu] = min; //表示の開始
		int ln = 0;
		// Screen row of the last real record shown. It stays 0 when the array is empty, and
		// padding rows do not move it.
		int retunLine = 0; //最後に表示した行
		// ExecMode 3 shows the group read-only, and every other mode leaves it editable.
		if (ExecMode == 3){
			pnlFG.changeMode(false,CAcConstant.COLOR_FG_READONLY);
		}else{
			pnlFG.changeMode(true,CAcConstant.COLOR_FG_NORMAL);
		}
		//表示
		for (int index=min; index < end; index++){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			retunLine = ln;
			dispLine(ln++,rec);
		}
		//残りの行は空行で埋める
		while (ln < MaxMeisai){
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(rec);
			dispBlankLine(ln++,rec);
		}
		set();
		return retunLine;
	}

	private void btnFusenup_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		int modi = searchFusenUp(CurrentIndex);
		// searchFusenUp returns Integer.MAX_VALUE when nothing is found, which fails this check,
		// so focus does not move.
		if (modi <= MyArray.getMaxIndex()){
			int unitIndex = getScrIndexReDisp(modi);
			btnfusen[unitIndex].requestFocus();
		}
	}

	//現在行より上で付箋のある行を探す（なければInteger.MAX_VALUE）
	private int searchFusenUp(int current) {
		if (current < 0) current = 0;
		int minBlank = MyArray.getMinIndex();
		// Turns the screen row into an array index one above it. For example, TopIndex=5 and
		// current=2 start the search at 6. A negative current is first raised to 0, so the search
		// starts at TopIndex-1.
		int wStart = current + TopIndex[Bodysu] - 1;
		
		int maxBlank = MyArray.getMaxIndex();
		// Also stops at maxBlank, so a start index past the end of the array finds nothing instead
		// of reading out of range.
		for (int index=wStart; index>=minBlank && index < maxBlank; index--){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.DenLine.Fusen != null){
				return index;
			}
		}
		return Integer.MAX_VALUE;
	}

	private void btnFusendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int modi = searchFusenDown(CurrentIndex);
		// searchFusenDown returns Integer.MIN_VALUE when nothing is found, which fails this check,
		// so focus does not move.
		if (modi >= MyArray.getMinIndex()){
			int unitIndex = getScrIndexReDisp(modi);
			btnfusen[unitIndex].requestFocus();
		}
	}
	//現在行より下で付箋のある行を探す（なければInteger.MIN_VALUE）
	private int searchFusenDown(int current) {
		if (current < 0) current = -1;
		int min = MyArray.getMinIndex();
		int maxBlank = MyArray.getMaxIndex();
		// A negative current is treated as -1, so the search starts at TopIndex itself. For
		// example, TopIndex=5 and current=2 start at 8.
		int wStart = current + TopIndex[Bodysu] + 1;

		for(int index=wStart; index < maxBlank && index >= min; index++){
			CDenpyoRecTanshiki rec =
				(CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.DenLine.Fusen != null){
				return index;
			}
		}
		return Integer.MIN_VALUE;
	}

}
