/*
 * Builds a scrolling entry form on top of CSyreLiaFrm2. jbInit runs the base property setup, then
 * the customisation hook, then initBaseAdd, which puts the inherited single-row components into
 * slot 0 of per-column arrays and lays out the menu, header, filter row, detail rows and bottom
 * input area; it then loads the lookup lists and passes the row arrays to setEntryFrmItems. While
 * MyArray is read, the listener from myArrayListenerShori keeps the scrollbar range in step with
 * the loaded rows and sets isReadEnded when reading stops. When opened from the menu, show offers
 * to restore or discard saved data. The Hyoji and Koushin buttons both go through dispData, each
 * with its own mode number.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CRefTables;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * 伝票入力２軸。
 * 
 *
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2  {
	/**
	 * 配列：伝票
	 */
	protected CDenpyoArray MyArray; 
	
	// 明細配列の生成より前に初期化する必要がある
	protected int MaxMeisai = getMaxMeisai();
	/**
	 * メニューフレーム
	 */
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
	/**
	 * 表示の為のスレッドが終わったかどうか
	 */
	protected boolean isReadEnded = false; 
	
	/**
	 * Menu items are only created here; initBaseAdd fixes their order in the bar and submenus, and
	 * that order is the order the user sees.
	 */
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
	JMenu menIdo = new JMenu();
	JMenuItem meiSqueeze = new JMenuItem();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	

	/**
	 * Column captions for the detail rows; they are added to pnlMdlCaption in a different order
	 * from these declarations.
	 */
	JLabel lblDendtMdl = new JLabel();
	JLabel lblDennoMdl = new JLabel();
	JLabel lblKariKamokuMdl = new JLabel();
	JLabel lblKariHkamokuMdl = new JLabel();
	JLabel lblKashiKamokuMdl = new JLabel();
	JLabel lblKashiHkamokuMdl = new JLabel();
	JLabel lblZeikbnMdl = new JLabel();
	JLabel lblKingakuMdl = new JLabel();
	JLabel lblZeigakuMdl = new JLabel();
	JLabel lblTekiyoMdl = new JLabel();
	JLabel lblKariBumonMdl = new JLabel();
	JLabel lblKashiBumonMdl = new JLabel();
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();
	
	/**
	 * Captions for the bottom area; the two toggle buttons sit between the dummy labels in that
	 * caption row.
	 */
	JLabel lblDummy1 = new JLabel();
	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();
	JLabel lblDummy2 = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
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
	
	/**
	 * Root field group that every sub-panel, filter field and radio button is added to; jbInit
	 * sets its mode sensitivity and background after layout.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry(); 
	
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub(); 
	JPanel pnlMdlCaption = new JPanel(); 
 	JPanel pnlBtmCaption = new JPanel(); 
	CFieldGroupSub pnlTop = new CFieldGroupSub();
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub(); 
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub(); 	
	
	
	// 見出し
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	
	/**
	 * Java runs field initializers in textual order, so these arrays get length MaxMeisai only
	 * because MaxMeisai is declared above; every slot starts null, and initBaseAdd fills only slot
	 * 0.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcText[] txtdenno = new CAcText[MaxMeisai];

	/**
	 * Shared by every row: the read listener updates its value, extent and range from MyArray, and
	 * initBaseAdd places it in pnlMdlIpt.
	 */
	JScrollBar jScrollBar1 = new JScrollBar();
	
	/*
	 *  参照配列。 
	 */
	
	/**
	 * 科目
	 */
	CRefArray KamokuArray = new CRefArray(); 
	/**
	 * 税区分
	 */
	CRefArray ZeikbnArray = new CRefArray();	
	/**
	 * 摘要
	 */
	CRefArray TekiyoArray = new CRefArray();		
	/**
	 * 科目
	 */
	CRefArray KamokuArrayBtmB = new CRefArray(); 
	/**
	 * 税区分
	 */
	CRefArray ZeikbnArrayBtmB = new CRefArray();	
	/**
	 * 摘要
	 */
	CRefArray TekiyoArrayBtmB = new CRefArray();		
	
	/**
	 *  メニュークラスからカスタマイズ時の初期化処理。<br>
	 *  基本処理中の初期化処理(initBaseProperty)の後に行われる。<br>
	 *  このクラスでは行わないが継承先で必要に応じてオーバーライドして使用する。
	 */
	protected void initCustomProperty() {
	}
	
	/**
	 * コンポーネントの組み込み
	 */
	protected void jbInit() throws Exception{

		// The base properties must exist before initCustomProperty runs, so a subclass override
		// can adjust them before any component is added to a panel.
		initBaseProperty();

		initCustomProperty();

		// Layout must finish before the field-group calls below, because those calls act on
		// components already placed in pnlFG.
		initBaseAdd();


		pnlFG.setBackColor(null,CAcConstant.COLOR_BG_LINE,2,1);

		// The lookup lists are filled before setEntryFrmItems, which receives the row arrays.
		setRefArrays();
	
		// Mode sensitivity is first switched on for the whole group, then switched off again for
		// the txtdenno and btnfusen columns, so only those columns ignore the mode; reversing the
		// two steps would undo the exclusion.
		pnlFG.setModeSensitive(true);

		pnlFG.setModeSensitive(txtdenno,false);
		pnlFG.setModeSensitive(btnfusen,false);
		// Hands over the row count, the header start-date field and the date column array.
		setEntryFrmItems(pnlFG,MaxMeisai,2,txtSttdendt,txtdendt);
		
		addListeners(); 
		
		// An inherited flag; it is set only after the layout and listeners above are ready.
		HasPrintLink = true;
		
		// コード表示の設定をメニューに合わせる
		setCodeDispChanged(MenuFrm.isCodeDisp());
		
	}
	
	/**
	 * Loads each lookup list twice, once for the detail rows and once for the BtmB fields. Both
	 * Tekiyo lists are narrowed by canReferByBumon using RefTables and MySumBumonCDs.
	 */
	protected void setRefArrays(){
//		 3段目
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables , MySumBumonCDs);		
//		5段目
		KamokuArrayBtmB = CRefTables.getKamoku();
		ZeikbnArrayBtmB = CRefTables.getZeiKbn();
		TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables , MySumBumonCDs);
	}
	

	/**
	 * Registers the read callbacks on MyArray, so MyArray must already be assigned when this runs.
	 */
	protected void myArrayListenerShori(){
		MyArray.addThreadListener(new IThreadListener(){
			public void onRead(int position){
				// JScrollBar.setValues takes value, extent, min and max. For example, top 40,
				// MaxMeisai 10 and a range of 0 to 250 make the thumb cover rows 40 to 49, and the
				// model keeps the value within min and max minus extent.
				jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex() );
				
			}
			public void onClosed(CAcException ex){
				// The range is refreshed once more on close, so the scrollbar reflects the final
				// row count even if no onRead call came after the last row.
				jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex() );
				
				setEndThread(ex);
				
				// The flag is set last, so code that checks it sees true only after the scrollbar
				// and setEndThread have already handled the end of reading, including a failure
				// passed in ex.
				isReadEnded=true;			
			}
		});
	}

	/**
	 * 初期化に関わるもの追加
	 */
	protected void initBaseAdd(){
		contentPane.add(pnlFG,null);


		// Each inherited single component becomes row 0 of its column array, so the code that
		// walks an array reaches the first row through the same index as the others.
		btnfusen[0] = btnFusen;
		txtdendt[0] = txtDendt;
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
		txtcodetekiyo[0] = this.txtCodeTekiyo;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki ;		


		// Row 0's fusen button and number field are made read-only here, while jbInit excludes
		// their whole column arrays from mode changes.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);
		
// menubar 追加 第1階層	
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		
//		 menubar 追加 第2階層
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();			//行挿入などの前に区切り線を引きたい場合に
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

		menHelp.add(meiHelp);

//		 field group 追加 伝票日付階層
		pnlFG.add(pnlHdFGSub,null);
		// Adds the twelve month toggles, then btnTuuki, then tgbGetsu21 to tgbGetsu24; the order
		// of these add calls decides their order in the header group.
		pnlHdFGSub.add(tgbGetsu1,null);
		pnlHdFGSub.add(tgbGetsu2,null);
		pnlHdFGSub.add(tgbGetsu3,null);
		pnlHdFGSub.add(tgbGetsu4,null);
		pnlHdFGSub.add(tgbGetsu5,null);
		
		pnlHdFGSub.add(tgbGetsu6,null);
		pnlHdFGSub.add(tgbGetsu7,null);
		pnlHdFGSub.add(tgbGetsu8,null);
		pnlHdFGSub.add(tgbGetsu9,null);
		
		pnlHdFGSub.add(tgbGetsu10,null);
		pnlHdFGSub.add(tgbGetsu11,null);
		pnlHdFGSub.add(tgbGetsu12,null);
		
		pnlHdFGSub.add(btnTuuki,null);
		
		pnlHdFGSub.add(tgbGetsu21,null);
		
		pnlHdFGSub.add(tgbGetsu22,null);
		pnlHdFGSub.add(tgbGetsu23,null);
		pnlHdFGSub.add(tgbGetsu24,null);
		
		pnlHdFGSub.add(txtSttdendt,null);
		pnlHdFGSub.add(txtEnddendt,null);
		
		pnlHdFGSub.add(btnHyoji,null);
		pnlHdFGSub.add(tgbKensaku,null);
		pnlHdFGSub.add(btnKoushin,null);
		pnlHdFGSub.add(btnTsuika,null);
		
		pnlHdFGSub.add(btnHyojiOrder,null);
		
		pnlHdFGSub.add(btnKirikae,null);
		
		pnlHdFGSub.add(lblDendtHani,null);
		pnlHdFGSub.add(lblKara,null);
		
		
		pnlHdFGSub.add(lblState,null);

		
//		付箋移動ボタン追加
		pnlHdFGSub.add(btnFusenup,null);
		pnlHdFGSub.add(btnFusendown,null);

// field group 下の階層
		pnlFG.add(pnlTop,null);
		// pnlTop holds only scrollpaneMstArea.
		pnlTop.add(scrollpaneMstArea,null);

		pnlFG.add(pnlMdlCaption,null);
		pnlFG.add(pnlMdlIpt,null);

//		見出し	
		pnlMdlCaption.add(lblDendtMdl,null);
		pnlMdlCaption.add(lblDennoMdl,null);
		pnlMdlCaption.add(lblKariKamokuMdl,null);
		pnlMdlCaption.add(lblKashiKamokuMdl,null);
		pnlMdlCaption.add(lblKariHkamokuMdl,null);
		pnlMdlCaption.add(lblKashiHkamokuMdl,null);
		pnlMdlCaption.add(lblKariBumonMdl,null);
		pnlMdlCaption.add(lblKashiBumonMdl,null);
		pnlMdlCaption.add(lblKariTorihikiMdl,null);
		pnlMdlCaption.add(lblKashiTorihikiMdl,null);
		pnlMdlCaption.add(lblZeikbnMdl,null);
		pnlMdlCaption.add(lblKingakuMdl,null);
		pnlMdlCaption.add(lblZeigakuMdl,null);
		pnlMdlCaption.add(lblTekiyoMdl,null);		
		

		
		// 絞り込み条件
		pnlFG.add(pnlSqueeze,null);
		// The filter fields follow the same column order as pnlMdlIpt below.
		pnlSqueeze.add(this.btnSquFusen,null);
		pnlSqueeze.add(txtSquDendt,null);
		pnlSqueeze.add(txtSquDenno,null);
		pnlSqueeze.add(txtSquKariKamoku,null);
		pnlSqueeze.add(txtSquKariHKamoku,null);
		pnlSqueeze.add(txtSquKariBumon,null);
		pnlSqueeze.add(txtSquKariTorihiki,null);
		pnlSqueeze.add(txtSquKashiKamoku,null);
		pnlSqueeze.add(txtSquKashiHKamoku,null);
		pnlSqueeze.add(txtSquKashiBumon,null);
		pnlSqueeze.add(txtSquKashiTorihiki,null);
		pnlSqueeze.add(txtSquZeikbn,null);
		pnlSqueeze.add(this.txtSquKingaku,null);
		pnlSqueeze.add(this.txtSquShohizei,null);
		pnlSqueeze.add(this.txtSquTekiyo,null);
		
//		明細上部
		pnlMdlIpt.add(btnfusen,null);
		pnlMdlIpt.add(txtdendt,null);
		pnlMdlIpt.add(txtdenno,null);
		pnlMdlIpt.add(txtkarikamoku,null);
		pnlMdlIpt.add(txtkarihkamoku,null);
		pnlMdlIpt.add(txtkaribumon,null);
		pnlMdlIpt.add(txtkaritorihiki,null);
		pnlMdlIpt.add(txtkashikamoku,null);
		pnlMdlIpt.add(txtkashihkamoku,null);
		pnlMdlIpt.add(txtkashibumon,null);
		pnlMdlIpt.add(txtkashitorihiki,null);
		pnlMdlIpt.add(txtzeikbn,null);
		pnlMdlIpt.add(txtkingaku,null);
		pnlMdlIpt.add(txtzeigaku,null);
		pnlMdlIpt.add(this.txtcodetekiyo,null);
		pnlMdlIpt.add(txttekiyo,null);			
		pnlMdlIpt.add(jScrollBar1,null);		

		// カスタマイズ時に必要な場合は継承先で追加

		initCustomAdd(true,1);
		// Each layout stage calls the hook three times, with true, with false and with the mode
		// alone, so a subclass can override whichever form it needs. Mode 1 runs after the detail
		// rows and filter row are in place.
		initCustomAdd(false,1);
		initCustomAdd(1);

		// The AND and OR radio buttons go straight into pnlFG rather than into pnlSqueeze.
		pnlFG.add(this.radSqueezeAnd,null);
		pnlFG.add(this.radSqueezeOr,null);
//		 表示制御スペース
		pnlFG.add(pnlBtmCaption,null);
		pnlFG.add(pnlBtmIpt,null);

//		表示制御スペース見出し
		pnlBtmCaption.add(lblDummy1,null);
		pnlBtmCaption.add(lblButtonKari,null);
		pnlBtmCaption.add(lblButtonKashi,null);
		pnlBtmCaption.add(lblDummy2,null);
		pnlBtmCaption.add(lblDendt,null);
		pnlBtmCaption.add(lblKariKamoku,null);
		pnlBtmCaption.add(lblKariHojoKamoku,null);
		pnlBtmCaption.add(lblKariBumon,null);
		pnlBtmCaption.add(lblKashiKamoku,null);
		pnlBtmCaption.add(lblKashiHojoKamoku,null);
		pnlBtmCaption.add(lblKashiBumon,null);
		pnlBtmCaption.add(lblZeikbn,null);
		pnlBtmCaption.add(lblKingaku,null);
		pnlBtmCaption.add(lblZeigaku,null);
		pnlBtmCaption.add(lblTekiyo,null);		
		pnlBtmCaption.add(lblKariTorihiki,null);
		pnlBtmCaption.add(lblKashiTorihiki,null);		

//		表示制御スペース入力上部
		pnlBtmIpt.add(this.txtDendtBtmA,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariHkamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariBumonBtmA,null);
		pnlBtmIpt.add(this.txtKariTorihikiBtmA,null);
		pnlBtmIpt.add(this.txtKashiKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKashiHkamokuBtmA,null);
		pnlBtmIpt.add(this.txtKashiBumonBtmA,null);
		pnlBtmIpt.add(this.txtKashiTorihikiBtmA,null);		
		pnlBtmIpt.add(this.txtZeikbnBtmA,null);
		pnlBtmIpt.add(this.txtKingakuBtmA,null);
		pnlBtmIpt.add(this.txtZeigakuBtmA,null);
		pnlBtmIpt.add(this.txtTekiyoBtmA,null);

//		表示制御スペース入力下部 
		pnlBtmIpt.add(this.txtDendtBtmB,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmB,null);
		pnlBtmIpt.add(this.txtKariHkamokuBtmB,null);
		pnlBtmIpt.add(this.txtKariBumonBtmB,null);
		pnlBtmIpt.add(this.txtKariTorihikiBtmB,null);
		pnlBtmIpt.add(this.txtKashiKamokuBtmB,null);
		pnlBtmIpt.add(this.txtKashiHkamokuBtmB,null);
		pnlBtmIpt.add(this.txtKashiBumonBtmB,null);
		pnlBtmIpt.add(this.txtKashiTorihikiBtmB,null);
		pnlBtmIpt.add(this.txtZeikbnBtmB,null);
		pnlBtmIpt.add(this.txtKingakuBtmB,null);
		pnlBtmIpt.add(this.txtZeigakuBtmB,null);

		// The bottom area gets two tekiyo fields, txtTekiyoBtmB2 before txtTekiyoBtmB.
		pnlBtmIpt.add(this.txtTekiyoBtmB2,null);
		pnlBtmIpt.add(this.txtTekiyoBtmB,null);

	
		// Mode 2 runs after the bottom caption and input rows are added, so custom components can
		// be placed after them.
		initCustomAdd(true,2);
		initCustomAdd(false,2);
		initCustomAdd(2);

	}
	
	/**
	 * カスタマイズ時のみの処理
	 * @param isCreatePost  継承先で区別するためのフラグ
	 * @param mode 1:明細部の追加後 2:表示制御スペースの追加後
	 */
	protected void initCustomAdd(boolean isCreatePost,int mode){
	
	}
	
	/**
	 * カスタマイズ時のみの処理
	 * @param mode 1:明細部の追加後 2:表示制御スペースの追加後
	 */
	protected void initCustomAdd(int mode){
		
	}
	
	/**
	 * 最初の表示。
	 */
	public void show(){
		super.show() ;
		// Runs on every show, before any saved-data dialog appears.
		setFirststate();

		// メニューから起動され、現在保存データが有る場合、ダイアログ表示
		if (UpFromMenu) {
			CDateTime dtSave = null;
			try {
				// If this throws, the message is shown and dtSave stays null, so no restore dialog
				// follows.
				dtSave = this.hasSavedXml(CLoginInfo.getLoginInfo());
			}
			catch (CAcException ex) {
				CMsgBox.show(this,ex);
			}
			if (dtSave != null) {
				int res = CMsgBox.show(this,
									   234,
									   "保存日時：" + dtSave.toString("yyyy/MM/dd HH:mm:ss"),
									   192);
				
				// A result of 3 leads to the restore path; any other result leads to a second
				// dialog asking whether to delete.
				if (res == 3){
					// 復元
					int code = this.readyFukugen();
					// A code of zero or below means the saved data could not be read, and
					// doFukugen is skipped. A code of 1 is passed to doFukugen as true, and any
					// other positive code as false.
					if (code<=0) {
						CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					}
					else {
						code = this.doFukugen(code==1);
						// 0 moves focus to the first date field, 1 and 2 each show a message, and
						// any other result shows nothing.
						if (code==0){
							this.txtdendt[0].requestFocus();
						}else if (code==1){
							CMsgBox.show(this, 237, CMessages.getMessage(62));
						}
						else if (code==2){
							CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
							
					}
					
					// Runs after every restore attempt, whether it failed or succeeded, so the
					// saved data is never offered twice.
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}else {
					// 復元しない
					// 確認後、保存データを削除
					res = CMsgBox.show(this, 235,
								   "（伝票の登録でこの保存データは自動的に削除されます。）",
								   192);
					if (res == 3) {
						// Without a second result of 3, the saved data is kept and offered again
						// on the next launch from the menu.
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					}
				}
			}
		}
	}
		
	/**
	 * 表示可能領域の設定。
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint() ;

		pnlFG.SttCompo = txtdendt ;
		pnlFG.EndCompo = txttekiyo ; 
		// MyArray is dereferenced here, so it must be set before this runs; painting then starts
		// at MyArray's minimum index.
		pnlFG.MinIndex = MyArray.getMinIndex() ; 
	}
	
	/**
	 * 個別に使用可能にするボタンの設定。
	 */
	protected void setFunctionButton(){
		// btnF10 is enabled before the base class settings are applied.
		setEnabledFunctionButton(btnF10);
		
		super.setFunctionButton();
	}	
	
	/**
	 * タイトルラベルの設定。<br>
	 * 個別に使用可能にするボタンの設定は、setFunctionButton.
	 */
	protected void setTitleLabels(){
		super.setTitleLabels();
		}
	
	/**
	 * 桁数を設定。 
	 */
	protected void setMaxKetasu(){
			// The limit for both tekiyo fields comes from the login's KigyoZaimuType, so the
			// detail row and the bottom field always share the same length. The torihiki fields
			// are fixed at 40.
			txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtTekiyoBtmB.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtKariTorihiki.setMaxLen(40);
			txtKashiTorihiki.setMaxLen(40);
	}
	
	/**
	 *   表示ボタンクリック後
	 */
	protected JComponent btnHyoji_entered(){
		// The header display button passes mode 3 and itself to dispData, and the result is
		// returned without further handling.
		return dispData(3,btnHyoji);
	}
	/**
	 *   更新ボタンクリック後
	 */
	protected JComponent btnKoushin_entered(){
		beforeDispDataByModified();
		// The update path uses mode 2, and beforeDispDataByModified runs first. The component
		// dispData returns is then passed through afterDispDataByModified, and that call's result
		// is what this method returns.
		return afterDispDataByModified(dispData(2,btnKoushin));
	}
	


}
