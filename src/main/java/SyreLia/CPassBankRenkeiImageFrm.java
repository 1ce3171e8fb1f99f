/*
 * Runs a Swing entry window where the user picks JPEG passbook images, gives each one a passbook
 * link record, a book pattern and a memo, and then stores and uploads them. Each chosen file
 * becomes a COCRImageMst row in MyArray. MyArray is both the model behind the 18-row scrolling
 * grid and the store written by update(). The constructor must run in order: register the array
 * listener, initialise MyArray, load the already-registered file names into dbFiles, then build
 * the screen. On run, finalCheck, checkMst and updateMst execute in turn, and their results
 * collect in ErrorHolder and ResultMessages. Mst is shared state that points at the row being
 * edited.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefList;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CBankSelRec;
import AcData.CBookPatternRec;
import AcData.CMstArray;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;
import AcData.MstRec.COCRImageMst;

import WelneVio.AcOCRImage.CCnvOCRImageConst;
import WelneVio.AcOCRImage.CCnvOCRImageErrorHolder;
import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.ISelector;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

//*****************************************************
/**
 * 通帳画像登録画面クラス。<BR>
 */
//*****************************************************
public class CPassBankRenkeiImageFrm extends CAcMstFrm{
	private static final long serialVersionUID = 1L;
	/**
	 * Character limit for the memo column, applied to the template memo field in setMaxKetasu.
	 */
	private static final int MEMO_MAX_LENGTH = 32;
	
	// 取込み画像一覧用
	private CMstArray			MyArray;
	
	private javax.swing.JPanel	contentPane;

	/**
	 * The panels nest as pnlFG, then pnlFGSub, then pnlFGSubJoken, then pnlFGSubBody, which holds
	 * the grid; jbInit builds this tree.
	 */
	private CFieldGroupEntry	pnlFG				= new CFieldGroupEntry();  //グループコンポーネント
	private CFieldGroupSub		pnlFGSub			= new CFieldGroupSub();
	private CFieldGroupSub		pnlFGSubJoken		= new CFieldGroupSub();
	private CFieldGroupSub		pnlFGSubFile		= new CFieldGroupSub();
	
	private JLabel				lblFile				= new JLabel();

	private CAcScrollPane		scpFile				= new CAcScrollPane();
	private CAcList				lstFile				= new CAcList();
	private CAcButton			btnAddFile			= new CAcButton();
	private CFieldGroupSub		pnlFGSubBody		= new CFieldGroupSub(); 
	private JLabel				lblFileName			= new JLabel();
	private JLabel				lblBank				= new JLabel();
	private JLabel				lblTuchoType		= new JLabel();
	private JLabel				lblMemo				= new JLabel();
	
	/**
	 * Number of grid rows shown at once. The four per-column arrays below are sized from it during
	 * field initialisation, so it must stay declared above them.
	 */
	protected int               MaxMeisai           = 18;

	CAcText txtFileName = new CAcText();
	/**
	 * Each column array has one text field per visible row. Slot 0 is the template field
	 * configured in jbInit; all four arrays go to setEntryFrmItems with MaxMeisai.
	 */
	CAcText[] txtfilename = new CAcText[MaxMeisai];
	CAcRefText txtPassBankRenkei = new CAcRefText();
	CAcRefText[] txtpassbankrenkei = new CAcRefText[MaxMeisai];
	CAcRefText txtBookType = new CAcRefText();
	CAcRefText[] txtbooktype = new CAcRefText[MaxMeisai];
	CAcText txtMemo = new CAcText(CAcText.IN_JAPANESE);
	CAcText[] txtmemo = new CAcText[MaxMeisai];
	
	/**
	 * Vertical scroll bar for the grid. Its value is the index of the first row shown, kept in
	 * step by setbodyScrollBar and the MyArray listener.
	 */
	JScrollBar				bodyScrollBar		= new JScrollBar();
	
	private JMenuBar 			jMenuBar1 			= new JMenuBar();
	private JMenu  				menFile 			= new JMenu();
	private JMenuItem 			meiLineDel 			= new JMenuItem();
	private JMenuItem 			meiKaishi 			= new JMenuItem();
	private JMenuItem 			meiClose 			= new JMenuItem();
	private JMenu menEdit = new JMenu();
	private JMenuItem meiCopy = new JMenuItem();
	private JMenuItem meiTrim = new JMenuItem();
	private JMenuItem meiPaste = new JMenuItem();
	private JMenuItem meiShowlog = new JMenuItem();
	private JMenu  				menHelp 			= new JMenu();
	private JMenuItem 			meiHelp 			= new JMenuItem();
	private JMenuItem			meiVersion = new JMenuItem();
	
	
	/**
	 * Absolute path of the last accepted image file. It becomes the chooser's starting selection,
	 * and savePath persists it per connected corporation.
	 */
	private String CurrentPath = "";
	/**
	 * Title, headline and detail text of the last run's result dialog. A non-null value enables F6
	 * and the result menu item so the dialog can be shown again.
	 */
	private String[] ResultMessages = null;
	
	/**
	 * Row being validated or edited. onConfirmShori sets it before calling the check methods,
	 * which write the user's choices into it; dispContents and finalCheck also reassign it.
	 */
	private COCRImageMst		Mst;

	//通帳連携プルダウン用
	private CPopupRefList PassBookRenkeiPopupList;
	
	private CPopupRefList BookTypePopupList;

	/**
	 * Reference tables loaded once in jbInit: book patterns, filtered per bank in
	 * getBookTypeArray, and passbook link records offered in the link popup.
	 */
	private CRefArray BookPatternArray;
	private CRefArray PassBankRenkeiArray;
	
    /**
     * These are fields rather than locals because the anonymous ISelector filters in
     * getBookTypeArray read them; each call to that method resets them.
     */
    String bankcd ;
    String branchcd ;
    CPassBankRenkeiRec passbank ;
    
    /**
     * File names already present in the image master, built by checkOldFileList. checkMst rejects
     * any selected file whose name is in this set.
     */
    HashSet<String> dbFiles;

	/**
	 * Exception caught inside the CAcWait worker body, stored here so btnF8_actionPerformed can
	 * show it after go() returns.
	 */
	private CAcException CatchEx;
	
	/**
	 * Error and warning counts and message text for the last check or upload. checkMst replaces it
	 * and updateMst replaces it again, so after an upload it holds only the upload results.
	 */
	private CCnvOCRImageErrorHolder ErrorHolder;
	
	/**
	 * 取込み時刻。<BR> <BR>
	 */
	private String RenkeiTime = null;

	/**
	 * 更新処理完了フラグ。<BR> <BR>
	 */
	private boolean update_finished = false;
	
	//***********************************************************************
	/**
	 * コンストラクタ。<BR>
	 * <BR>
	 */
	//***********************************************************************	
	public CPassBankRenkeiImageFrm( ) throws CAcInstanceException
	{		
		// The listener must be registered before initialisation so the scroll bar follows every
		// read. dbFiles must be filled before the screen exists, and pnlFG.setup() needs the
		// components that jbInit adds.
		try {
			MyArray = new CMstArray();
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			
			MyArray.initializeMst( );
			MyArray.init( 1108 , COperationInfo.getPgID( this ) );
			
			checkOldFileList();
			jbInit();
			
			pnlFG.setup();
			
		} catch(CAcException e ){
			// Wraps the failure in CAcInstanceException so the caller learns the window could not
			// be built.
			throw new CAcInstanceException( e );
		} catch(Exception e){
			// Any other exception is printed and the constructor still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * 読み込み待ちファイル一覧を取得する
	 */
	private void checkOldFileList() throws CAcException {
		// Reads image-master rows over a date range ending today, collects their file names into
		// dbFiles, and leaves MyArray empty.
		HashSet<String> names = new HashSet<String>();

		CDateRec nowDate = new CDateRec();
		// The range start is today shifted by add(0, -2, 0); the read key is that start date and
		// today, both formatted YYYYMMDD, followed by the digit 3.
		CDateRec start = nowDate.add(0, -2, 0);
		
		String keyFrom = start.format("YYYYMMDD") + nowDate.format("YYYYMMDD") + 3;
		try {
		MyArray.read(keyFrom, 0);

		int startIndex = MyArray.getMaxIndex();
		int endIndex   = MyArray.getMinIndex();
		
		// Walks every loaded row from the array's minimum index up to, but not including, its
		// maximum index.
		for (int i=endIndex; i<startIndex; i++) {
			COCRImageMst mst = (COCRImageMst)MyArray.get(i);
			names.add(mst.FileName);
		}
		} finally {
		MyArray.stopReceiving();
		MyArray.clearAll();
		}
		// Assigned only after a successful read. When read() throws, dbFiles keeps its previous
		// set.
		dbFiles = names;
	}


	//*****************************************************
	/**
	 * 画面コンポーネントの設定を行う。<BR>
	 * <BR>
	 * @throws Exception
	 */
	//*****************************************************
	public void jbInit() throws Exception
	{
		// A null layout is used throughout, so every component is placed by the absolute bounds
		// set below.
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		setSize(new Dimension(800, 600));
		setResizable( false );
		this.setTitle("通帳画像登録");

		pnlFG.setOpaque( true );
		pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
		
		pnlFGSub.setOpaque( true );
		pnlFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
		pnlFGSub.setLayout(null);
		
		pnlFGSubJoken.setOpaque(false);
		pnlFGSubJoken.setBounds(new Rectangle(8, 0, 780, 433));
		pnlFGSubJoken.setLayout(null);
		
		btnAddFile.setText("追加");
		btnAddFile.setBounds(new Rectangle(8, 0, 100, 25));
		btnAddFile.setMargin( CAcConstant.MARGIN_CHAR );
		btnAddFile.setFont( CAcConstant.FONT_CHAR );
		btnAddFile.setBackground( CAcConstant.COLOR_BLUEBTN );
		btnAddFile.setForeground( CAcConstant.COLOR_ENABLE_T );
		
		lblFile.setText("選択ファイル一覧");
		// Each component is positioned from the one before it. The label sits 5 pixels under the
		// button (0 + 25 + 5 = 30), and the grid body starts directly below it at 30 + 24 = 54.
		lblFile.setBounds(new Rectangle(8,
				(btnAddFile.getY() + btnAddFile.getHeight() + 5), 130, 24));
		lblFile.setFont( CAcConstant.FONT_BODYLITERAL );
		lblFile.setForeground( CAcConstant.COLOR_FOREG_BLUE );
		
		pnlFGSubBody.setLayout(null);
		pnlFGSubBody.setOpaque(false);
		pnlFGSubBody.setBounds(new Rectangle(8, lblFile.getY() + lblFile.getHeight(), 764, 405));
		
		lblFileName.setText("ファイル名");
		lblFileName.setOpaque(true);
		lblFileName.setBorder( BorderFactory.createLineBorder( java.awt.Color.lightGray ) );
		lblFileName.setForeground( java.awt.Color.white );
		lblFileName.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblFileName.setHorizontalAlignment(SwingConstants.CENTER);
		lblFileName.setFont( CAcConstant.FONT_BODYLITERAL );
		// The header widths are 300, 120, 120 and 200, so the columns start at x 0, 300, 420 and
		// 540 and end at 740. The scroll bar is placed one pixel to the right of that, at 741.
		lblFileName.setBounds(new Rectangle( 0, 0, 300, 20 ));

		lblBank.setText("金融機関(支店)");
		lblBank.setBounds(new Rectangle( lblFileName.getX() + lblFileName.getWidth(), lblFileName.getY(), 120, 20 ));
		lblBank.setOpaque(true);
		lblBank.setBorder( BorderFactory.createLineBorder( java.awt.Color.lightGray ) );
		lblBank.setForeground( java.awt.Color.white );
		lblBank.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblBank.setHorizontalAlignment(SwingConstants.CENTER);
		lblBank.setFont( CAcConstant.FONT_BODYLITERAL );

		lblTuchoType.setText("通帳タイプ");
		lblTuchoType.setBounds(new Rectangle( lblBank.getX() + lblBank.getWidth(), lblFileName.getY(), 120, 20 ));
		lblTuchoType.setOpaque(true);
		lblTuchoType.setBorder( BorderFactory.createLineBorder( java.awt.Color.lightGray ) );
		lblTuchoType.setForeground( java.awt.Color.white );
		lblTuchoType.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblTuchoType.setHorizontalAlignment(SwingConstants.CENTER);
		lblTuchoType.setFont( CAcConstant.FONT_BODYLITERAL );
		
		lblMemo.setText("備考");
		lblMemo.setBounds(new Rectangle( lblTuchoType.getX() + lblTuchoType.getWidth(), lblFileName.getY(), 200, 20 ));
		lblMemo.setOpaque(true);
		lblMemo.setBorder( BorderFactory.createLineBorder( java.awt.Color.lightGray ) );
		lblMemo.setForeground( java.awt.Color.white );
		lblMemo.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblMemo.setHorizontalAlignment(SwingConstants.CENTER);
		lblMemo.setFont( CAcConstant.FONT_BODYLITERAL );
		
		txtFileName.setMargin( CAcConstant.MARGIN_CHAR );
		txtFileName.setFont( CAcConstant.FONT_CHAR );
		txtFileName.setHorizontalAlignment( JTextField.LEFT );
		// The template row sits directly under the header at y 20. Each column copies its header's
		// x position and width.
		txtFileName.setBounds(new Rectangle( lblFileName.getX(), lblFileName.getY() + lblFileName.getHeight(), lblFileName.getWidth(), 20 ));
		txtPassBankRenkei.setMargin( CAcConstant.MARGIN_CHAR );
		txtPassBankRenkei.setFont( CAcConstant.FONT_CHAR );
		txtPassBankRenkei.setHorizontalAlignment( JTextField.LEFT );
		txtPassBankRenkei.setBounds(new Rectangle( txtFileName.getX() + txtFileName.getWidth(), txtFileName.getY(), lblBank.getWidth(), 20 ));
		
		txtBookType.setMargin( CAcConstant.MARGIN_CHAR );
		txtBookType.setFont( CAcConstant.FONT_CHAR );
		txtBookType.setHorizontalAlignment( JTextField.LEFT );
		txtBookType.setBounds(new Rectangle( txtPassBankRenkei.getX() + txtPassBankRenkei.getWidth(), txtFileName.getY(), lblTuchoType.getWidth(), 20 ));
		
		txtMemo.setMargin( CAcConstant.MARGIN_CHAR );
		txtMemo.setFont( CAcConstant.FONT_CHAR );
		txtMemo.setHorizontalAlignment( JTextField.LEFT );
		txtMemo.setBounds(new Rectangle( txtBookType.getX() + txtBookType.getWidth(), txtFileName.getY(), lblMemo.getWidth(), 20 ));
		
		// 明細表示部全体用ScrollBarの設定
		bodyScrollBar.setVisibleAmount( 5 );
		bodyScrollBar.setMinimum( 0 );
		// These settings only seed the bar; setbodyScrollBar replaces the value, extent and range
		// with the array's real bounds every time the grid is redrawn.
		bodyScrollBar.setMaximum( MaxMeisai - 1 );
		bodyScrollBar.setBlockIncrement( MaxMeisai );
		bodyScrollBar.setBorder( BorderFactory.createLoweredBevelBorder() );
		bodyScrollBar.setBounds(new Rectangle( 
												 txtMemo.getX() + txtMemo.getWidth() + 1, 
												 txtMemo.getY(), 
												 21, 
												 360 + extendstoH768 ));
		
		// Scrolling is passed on to onScrollBarChanged, which handles grid paging from the bar's
		// value.
		bodyScrollBar.addAdjustmentListener( new AdjustmentListener() {
			public void adjustmentValueChanged( AdjustmentEvent e )
			{
				bodyScrollBar_adjustmentValueChanged( e );
			}
		} );		
		
		pnlFGSubFile.setLayout(null);
		pnlFGSubFile.setBorder( BorderFactory.createEtchedBorder() );
		pnlFGSubFile.setOpaque(false);
		pnlFGSubFile.setBounds(new Rectangle( 8, 24, 756, 405 ));

		scpFile.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scpFile.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpFile.setBounds(new Rectangle(16, 16, 588, 373));
			
		lstFile.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		lstFile.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		
		// メニューバーの設定
		menFile.setMnemonic( 'F' );
		menFile.setText( "ファイル（F）" );
		menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiKaishi.setMnemonic( 'S' );
		meiKaishi.setText( "実行（S）" );
		meiKaishi.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiKaishi.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				meiKaishi_actionPerformed( e );
			}
		} );
		meiLineDel.setMnemonic( 'D' );
		meiLineDel.setText( "行削除（D）" );
		meiLineDel.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiLineDel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				meiLineDel_actionPerformed( e );
			}
		} );
		jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.setMnemonic( 'C' );
		meiClose.setText( "閉じる（Ｘ）" );
		meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				meiClose_actionPerformed( e );
			}
		} );
		menEdit.setMnemonic('E');
		menEdit.setText("\u7DE8\u96C6\uFF08E\uFF09");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("\u30B3\u30D4\u30FC(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("\u5207\u308A\u53D6\u308A(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("\u8CBC\u308A\u4ED8\u3051(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiShowlog.setMnemonic( 'S' );
		meiShowlog.setText( "結果表示（S）" );
		meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiShowlog.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				meiShowlog_actionPerformed( e );
			}
		} );
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});
		
		meiHelp.setMnemonic( 'H' );
		meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiHelp.setText( "ヘルプ（H）" );
		meiHelp.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				meiHelp_actionPerformed( e );
			}
		} );
		menHelp.setMnemonic( 'H' );
		menHelp.setText( "ヘルプ（H）" );
		menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		
		// Puts the template fields into slot 0 before setMaxKetasu and setEntryFrmItems run, so
		// those calls see the configured fields.
		txtfilename[0] = txtFileName;
		txtpassbankrenkei[0] = txtPassBankRenkei;
		txtbooktype[0] = txtBookType;
		txtmemo[0] = txtMemo;
		setMaxKetasu();

		contentPane.add( pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(btnAddFile, null);
		pnlFGSubJoken.add(lblFile, null);
		pnlFGSubJoken.add(pnlFGSubBody, null);
		pnlFGSubBody.add(lblFileName, null);
		pnlFGSubBody.add(lblBank, null);
		pnlFGSubBody.add(lblTuchoType, null);
		pnlFGSubBody.add(lblMemo, null);
		pnlFGSubBody.add( txtfilename,			null );
		pnlFGSubBody.add( txtpassbankrenkei,			null );
		pnlFGSubBody.add( txtbooktype,			null );
		pnlFGSubBody.add( txtmemo,			null );
		pnlFGSubBody.add(bodyScrollBar, null);
		
		setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add( meiLineDel );
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add( menEdit );
		
		menEdit.add( meiCopy );
		menEdit.add( meiTrim );
		menEdit.add( meiPaste );
		menEdit.addSeparator();	
		menEdit.add( meiShowlog );
		
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);
		//通帳カナ連携
		PassBankRenkeiArray = CRefTables.getRawPassBankRenkei( );
		//通帳パターン
		BookPatternArray = CRefTables.getBookPattern( );
		
		// Registers pnlFG's rows with MaxMeisai rows, btnAddFile and the file-name column for the
		// entry-frame handling.
		setEntryFrmItems( pnlFG, MaxMeisai, 1, btnAddFile, txtfilename );

		addListeners();
		
		// The window opens in view mode and unmodified; btnAddFile_entered switches to entry mode
		// once files are added.
		pnlFG.setBackColor( null, CAcConstantMst.COLOR_BODY1, 2, 0 );
		pnlFG.setModeSensitive( true );
		pnlFG.changeMode( false, null );
		setModified( false );
	}
	

	//***************************************************************
	/**
	 * 画面上のラベルの設定を行う。<BR>
	 * <BR>
	 */
	//***************************************************************
	protected void setTitleLabels(){

		lblTitle.setText( getLabelTitle( "通帳画像登録" ) );
		
		super.setTitleLabels();
		
		setMstFrame();
	}
	
	//******************************************
	/**
	 * ファンクションボタンの設定を行う。<BR>
	 * <BR>
	 */
	//******************************************
	protected void setFunctionButton()
	{
		// F10 is enabled twice, so this list holds eight calls covering seven keys. F8, F12 and F6
		// get their icons before the base class finishes setup.
		setEnabledFunctionButton( btnF10 );
		setEnabledFunctionButton( btnF2 );
		
		setEnabledFunctionButton( btnF5 );
		setEnabledFunctionButton( btnF7 );
		setEnabledFunctionButton( btnF9 );
		setEnabledFunctionButton( btnF10 );
		setEnabledFunctionButton( btnF11 );
		btnF8.setIcon( CAcConstant.IMAGE_REG3 );
		btnF12.setIcon( CAcConstant.IMAGE_END );
		btnF6.setIcon( CAcConstant.IMAGE_RES );
		super.setFunctionButton(); 
	}
	
	//***************************************************************
	/**
	 * ウィンドウが閉じる時の処理。<BR>
	 * <BR>
	 * @param ev WindowEvent<BR>
	 */
	//***************************************************************
	protected void processWindowEvent( WindowEvent ev )
	{
		// Closing the window goes straight to this class's dispose, which stops MyArray before the
		// frame is released. The closing event itself is not passed to the base class.
		if( ev.getID() == WindowEvent.WINDOW_CLOSING )
		{
			dispose();
		}
		else
		{
			super.processWindowEvent( ev );
		}
	}	

	/**
	 * フィールド一括用の設定を行う。<BR>
	 * <BR>
	 *
	 */
	public void setFieldToPaint()
	{
		super.setFieldToPaint();
		// Tells pnlFG which columns are the first and last in each row, and where the row indexes
		// start.
		pnlFG.SttCompo	= txtfilename;
		pnlFG.EndCompo	= txtmemo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	
	//明細行の空行判断用
	public boolean lineIsBlank( int index )
	{
		// Blank rows are skipped by finalCheck and drawn empty by dispContents.
		COCRImageMst mst = (COCRImageMst)MyArray.get( index );
		return mst.isBlank();
	}

	/**
	 * 削除処理を行う。<BR>
	 * <BR>
	 * @param index 開始行のインデックス<BR>
	 * @param end   終了行のインデックス<BR>
	 */
	public void deleteLine( int index, int end )
	{
		MyArray.remove( end-index );
	}
	
	//**************************************************
	/**
	 * 画面の表示。<BR>
	 * <BR>
	 */
	//**************************************************
	public void show()
	{
		// The frame is shown first, then the saved path is restored and the grid is drawn, every
		// time the window is shown.
		super.show( );
		setFirststate();	
	}
	
	private void setFirststate() {
		// getSavedPath returns an empty string rather than null, so CurrentPath always takes
		// either the stored path or "".
		String savedPath = getSavedPath();
		if (savedPath != null) {
			CurrentPath = savedPath;
		}
		
		dispContents(0);
		
		btnControl();
	}
	
	/**
	 * すべての取込みファイルの入力項目を確認する。<BR>
	 * <BR>
	 * @return false:入力エラーがある／true:エラーなし<BR>
	 */
	private boolean finalCheck() {
		// Stops at the first non-blank row that fails lineIsErr. That call has already shown the
		// message and moved focus, so the caller only needs to abort.
		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		
		for(int i=min; i<max; i++) {
			Mst = (COCRImageMst)MyArray.get( i );
			
			if(!lineIsBlank( i )) {
				if(lineIsErr( i ) == true) {
					return false;
				}
			}
		}
			
		return true;
	}
	
	//***************************************************************
	/**
	 * 行・項目の空チェックとエラーの時処理を行う。<BR>
	 * <BR>
	 * @param index 明細の行インデックス<BR>
	 * @return true: エラー / false: エラーでない<BR>
	 */
	//***************************************************************
	private boolean lineIsErr( int index )
	{
		// Only one problem is reported per call. A missing link ID is checked first, and a missing
		// book type is reported only when the link ID is present.
		boolean ERR1	= false;
		boolean ERR2	= false;
		int     emsg_num    = 0 ;
		int     msgNo    = 0 ;
		String msg = "";
		
		COCRImageMst mst = (COCRImageMst)MyArray.get( index );
		
		//通帳カナ連携ID
		if( CStringUtils.isNullOrEmpty( CSjis.AcTrim(mst.TsuchoRenkeiID ))) {
			ERR1	= true;
			// Converts the absolute row index to a visible grid slot so the cursor lands on the
			// faulty field.
			int dsp	= getScrIndexReDisp( index );
			txtpassbankrenkei[dsp].requestFocus();
			emsg_num = 7;
			msgNo = 328;
		}
		//通帳パターン
		else if( CStringUtils.isNullOrEmpty( CSjis.AcTrim(mst.BookType ))) {
			ERR2	= true;
			int dsp	= getScrIndexReDisp( index );
			txtbooktype[dsp].requestFocus();
			emsg_num = 7;
			msgNo = 329;
		}
		
		// Message number 0 means no error, so an empty text is passed and no box is shown.
		msg = msgNo > 0 ? CMessages.getMessage( msgNo ) : "";
		
		if ( emsg_num != 0 ) {
			CMsgBox.show( this, emsg_num, msg, "CMstMoneyLookRenkeiFrm" );
		}
		
		//ERRフラグを返す
		if ( ERR1 == true || ERR2 == true ){
			return true;
		}else{
			return false ;
		}
	}
	
	/**
	 * コンポーネント上で Enter を押された場合の処理を行う。<BR>
	 * ボタンでEnterを押されたか、各JComponentで確定ボタンを押された場合の処理を行う。<BR>
	 * 
	 * @param e コンポーネントのイベント情報<BR>
	 */
	protected javax.swing.JComponent onEnteredShori( SyreLiaEvent e ) 
	{
		// btnAddFile is the only component with its own Enter action. Button states are refreshed
		// after every Enter, before the base class moves focus.
		if( e.Source == btnAddFile ) {
			btnAddFile_entered();
		}
		btnControl();
		
		return super.onEnteredShori( e );
	}
	
	/**
	 * ローカルで保持するF3ファンクションの活性状態を返す。<BR>
	 * 
	 * @return true:活性 / false:非活性<BR>
	 */
	protected boolean islocalF3enabled() {
        // The absolute row is the first visible row plus the cursor row; for example, top 18 and
        // cursor 2 give row 20. Rows outside the array bounds can never be deleted.
        int index = TopIndex[ Bodysu ] + CurrentIndex;

        if( MyArray != null
                && MyArray.getMinIndex() <= index && index < MyArray.getMaxIndex() ) {
        	COCRImageMst mst = (COCRImageMst)MyArray.get( index );
        	return mst.canDelete();
        }
        return false;
	}

	/**
     * 指定した行がCtrl + X時に削除可能かを判断する。<BR>
     * <BR>
     * @param index 明細の行Index(0～)<BR>
     * @return true:削除可能 / false:削除不可能<BR>
     */
    protected boolean canTrimLine( int index )
    {
        // Cutting requires entry mode (IsHyoji) and a row that reports canDelete.
        if( IsHyoji == true && ((COCRImageMst)MyArray.get( index )).canDelete() ) {
            return true;
        }
        return false;
    }
    
	/**
	 * 各ボタンの活性・非活性を設定する。<BR>
	 * <BR>
	 */
	protected void btnControl()
	{
		// F6 and the result menu item share one state. While Shift is held, F2 to F4 mirror the
		// copy, cut and paste menu items; otherwise F3 and F4 use their own checks. Delete and Run
		// menu items then follow F3 and F8.
		btnF6.setEnabled( isF6enabled() );
		
		// 結果表示メニューはF6と連動
		meiShowlog.setEnabled( btnF6.isEnabled() );
		meiCopy.setEnabled( isCopyEnabled() );
		meiTrim.setEnabled( isCutEnabled() );
		meiPaste.setEnabled( isPasteEnabled() );
		
        if( IsShiftPressed ) {
            btnF2.setEnabled( meiCopy.isEnabled() );        // コピー
            btnF3.setEnabled( meiTrim.isEnabled() );        // 切取り
            btnF4.setEnabled( meiPaste.isEnabled() );        // 貼付け

            setBackSideFunctionVisible();
        }
        else {
            btnF3.setEnabled( isF3enabled() );        // 行削除
            btnF4.setEnabled( isF4enabled() );        // 行挿入
        }
		meiLineDel.setEnabled( btnF3.isEnabled() );
		
		btnF8.setEnabled( isF8enabled() );
		
		meiKaishi.setEnabled( btnF8.isEnabled() );
		
	}

	
	/**************************************************
	 * 各コンポーネントでの変更時の処理（何もしない）。<BR>
	 * <BR>
	 */
	protected void onChangedShori( SyreLiaEvent e )
	{
		// Changes are ignored here; values are copied into the row only on confirm.
		return;
	}
	
	protected void onConfirmShori( SyreLiaEvent e )
	{
		// The base class runs first. The event's row index is made absolute by adding the first
		// visible row, and the row is updated in MyArray only when the event reports a change.
		super.onConfirmShori(e);

		MyArray.hello();
		
		int index = e.Index + TopIndex[Bodysu];
		
		if( e.ChangeFlg & CurrentIndex >= 0 ) {
			MyArray.update(index);
		}
		
		// A confirm on a grid line past the end of the data has no row behind it. In that case Mst
		// is set to null and no check method runs.
		boolean canUpdate = ( MyArray.getMinIndex() <= index & index < MyArray.getMaxIndex() );
		
		if( canUpdate ) {
			Mst = (COCRImageMst)MyArray.get( index );
			
			if(e.Source == txtpassbankrenkei) {
				checkPassBankRenkei(e);
			}
			else if(e.Source == txtbooktype) {
				checkBookType(e);
			}
			else if(e.Source == txtmemo) {
				checkMemo(e);
			}
		}
		else {
			Mst = null;
		}
	}
	
	/**
	 * 通帳カナ連携変更時の制御を行う。<BR>
	 * <BR>
	 * @param ac   コンポーネントのイベント情報<BR>
	 */
	private void checkPassBankRenkei(SyreLiaEvent ac) {
		// An empty or unknown link selection clears both the link and the dependent book pattern.
		// This keeps the row from holding a pattern that belongs to another bank.
		CPassBankRenkeiRec rec = (CPassBankRenkeiRec)txtpassbankrenkei[ac.Index].getRefRec();
		if (rec == null ) {
			setErrMsgLabel( txtpassbankrenkei[ac.Index], CMessages.getMessage( 7 ) );
			Mst.TsuchoRenkeiID = "";
			Mst.TsuchoRenkeiRec = null;
			txtbooktype[ac.Index].setRefRec2(null);
			Mst.BookPattern = "";
			Mst.BookPatternRec = null;
			Mst.BookType = null;
		}
		else {
			Mst.TsuchoRenkeiID = rec.ID;
			Mst.TsuchoRenkeiRec = rec;
			
			CRefArray sub = getBookTypeArray( rec );
			// A pattern is filled in automatically only when the bank yields exactly one
			// candidate. With more candidates the user must choose from the book-type popup.
			if(sub.size() == 1) {
				CBookPatternRec pat = (CBookPatternRec)sub.get(0);
				txtbooktype[ac.Index].setRefRec2(pat);
				// A non-empty PatternCD on the link record overrides the pattern's own code. For
				// example, PatternCD "A1" is stored even if the pattern says otherwise, while null
				// or "" falls back to pat.BookPattern.
				Mst.BookPattern = !"".equals(rec.PatternCD) && null != rec.PatternCD ? rec.PatternCD : pat.BookPattern;
				Mst.BookPatternRec = pat;
				Mst.BookType = pat.BookType;
			}
		}
	}
	
	/**
	 * 通帳パターン変更時の制御を行う。<BR>
	 * <BR>
	 * @param ac   コンポーネントのイベント情報<BR>
	 */
	private void checkBookType(SyreLiaEvent ac) {
		// Clearing the book type leaves the link choice untouched. Only the three pattern fields
		// are reset.
		CBookPatternRec rec = (CBookPatternRec)txtbooktype[ac.Index].getRefRec();
		if (rec == null ) {
			setErrMsgLabel( txtbooktype[ac.Index], CMessages.getMessage( 7 ) );
			Mst.BookPattern = "";
			Mst.BookPatternRec = null;
			Mst.BookType = null;
		}
		else {
			CPassBankRenkeiRec rec2 = (CPassBankRenkeiRec)txtpassbankrenkei[ac.Index].getRefRec();
			
			// 通帳カナ連携にパターンCDがあればそれを優先する
			Mst.BookPattern = !"".equals(rec2.PatternCD) && null != rec2.PatternCD ? rec2.PatternCD  : rec.BookPattern;
			Mst.BookPatternRec = rec;
			Mst.BookType = rec.BookType;
		}
	}
	private void checkMemo(SyreLiaEvent ac) {
		// Copies the memo text as typed; an empty field stores an empty string.
		String rec = txtmemo[ac.Index].getText();
		if (rec.length() != 0) {
			Mst.Memo = rec;
		}else {
			Mst.Memo = "";
		}
	}
	

	//***************************************************************
	/**
	 * コンポーネントのフォーカスが得た場合の処理を行う。<BR>
	 * <BR>
	 * @param e コンポーネントのイベント情報<BR>
	 */
	//***************************************************************
	protected void onFocusGetShori( SyreLiaEvent e )
	{
		// オーバーライド元の処理
		super.onFocusGetShori( e );
			
		// Popups are built when a field gains focus, and only in entry mode. The link popup lists
		// every link record. When the table is empty, an error label is shown instead.
		if( IsHyoji == true ) {
			if(e.Source == txtpassbankrenkei ) {
				if(PassBankRenkeiArray == null || PassBankRenkeiArray.getSize() == 0) {
					setErrMsgLabel( txtpassbankrenkei[e.Index] , CMessages.getMessage( 9 ) , CMessages.getMessage(330 ));
				}
				else {
					PassBookRenkeiPopupList = new CPopupRefSortList( this,
							PassBankRenkeiArray, null);
					txtpassbankrenkei[e.Index].setPopupList( PassBookRenkeiPopupList );
				}
			}
			else if(e.Source == txtbooktype ) {
				
				// The book-type popup depends on the link chosen on the same row. Without a link,
				// no popup is attached.
				CPassBankRenkeiRec rec = (CPassBankRenkeiRec)txtpassbankrenkei[e.Index].getRefRec();
				if (rec == null) {
					return;
				}
				else {
					// 選択された通帳カナ連携から通帳パターン一覧を作成
					passbank = (CPassBankRenkeiRec)txtpassbankrenkei[e.Index].getRefRec();
					CRefArray sub = getBookTypeArray( passbank );
					
					if(sub == null ||  sub.getSize() == 0) {
						setErrMsgLabel( txtbooktype[e.Index] , CMessages.getMessage( 9 ) , CMessages.getMessage(329 ));
					}
					else {
						// The pattern list is rebuilt on each focus, so it always matches the
						// row's current bank.
						BookTypePopupList = new CPopupRefList( this,
								sub, 4, null);
						txtbooktype[e.Index].setPopupList( BookTypePopupList );
					}
				}
			}
		}
		btnControl();
	}
	
	private CRefArray getBookTypeArray(CPassBankRenkeiRec passbank) {
		
		// Looks up the link's bank record. When found, NumberKey's first four characters become
		// the bank code and the next three the branch code; for example, "0001123" gives "0001"
		// and "123". A missing record leaves both codes empty.
		CBankSelRec bankRec = (CBankSelRec)CRefTables.getRawBankSel().get( passbank.BankID );
	    bankcd = "";
	    branchcd = "";
	    if(bankRec != null) { 
	    	bankcd = bankRec.NumberKey.substring( 0 , 4);
	    	branchcd = bankRec.NumberKey.substring( 4 , 7);
	    }
	    
		// Patterns are searched in three tiers: first an exact bank and branch match, then the
		// bank with branch "000", then the catch-all "0000"/"000" entries. The first tier that
		// returns any rows wins.
		CRefArray sub = BookPatternArray.getSubRefArray(
				new ISelector() {
					public boolean isSelected( Object obj )
					{
						CBookPatternRec rec = ( CBookPatternRec )obj;
						if (	( bankcd.equals( rec.BankCD ) ) &&
								( branchcd.equals( rec.BranchCD ) )) {
								return true;
						}
						return false;
					}
				}
				);
		// 支店に該当するパターンがなければ、金融機関共通（支店コード"000"）のパターンを使う
		if(sub == null || sub.getSize() == 0) {
			sub = BookPatternArray.getSubRefArray(
					new ISelector() {
						public boolean isSelected( Object obj )
						{
							CBookPatternRec rec = ( CBookPatternRec )obj;
							if (	( bankcd.equals( rec.BankCD ) ) &&
									( "000".equals( rec.BranchCD ) )) {
								return true;
							}
							return false;
						}
					}
					);
		}
		// 金融機関にも該当するパターンがなければ、全体共通（"0000"/"000"）のパターンを使う
		if(sub == null || sub.getSize() == 0) {
			sub = BookPatternArray.getSubRefArray(
					new ISelector() {
						public boolean isSelected( Object obj )
						{
							CBookPatternRec rec = ( CBookPatternRec )obj;
							if (	( "0000".equals( rec.BankCD ) ) &&
									( "000".equals( rec.BranchCD ) )) {
								return true;
							}
							return false;
						}
					}
					);
		}
		return sub;
	}
	
	/** 
	 * フィールドの定義毎にあらかじめ最大桁数を設定する。<BR>
	 * <BR>
	 */
	protected void setMaxKetasu()
	{
		// Only the template memo field gets the limit here.
		txtMemo.setMaxLen( MEMO_MAX_LENGTH );
	}
	

	//******************************************
	/**
	 * ウインドウを閉じる処理を行う。<BR>
	 * <BR>
	 */
	//******************************************
	public void dispose()
	{
		// Stops any background read and shuts the array down before the frame itself is disposed.
		MyArray.stopReceiving();
		MyArray.terminateMst( );
		
		super.dispose();
	}

    // キーが押された場合
	protected void this_keyPressed( KeyEvent e )
	{
		// Key handling in the base class gets the array bounds so cursor moves stay inside the
		// data. Button states are refreshed after every key.
		super.this_keyPressed( e, MyArray.getMinIndex(), MyArray.getMaxIndex() );
		
		btnControl();
	}
    
	/**************************************************
	 * F8-実行 ボタンでの処理。<BR>
	 * <BR>
	 */
	protected void btnF8_actionPerformed( ActionEvent e )
	{
		// 入力チェック
		if( ! finalCheck() ) {
			// Nothing runs if any entered row lacks a link or a pattern; lineIsErr has already
			// shown why.
			return;
		}

		// Message 183 asks for confirmation, and any answer other than OK leaves the screen
		// unchanged.
		if( CMsgBox.show( this, 183, "", CMsgBox.OKCANCEL ) == CMsgBox.RTN_OK ) {
		
			// Clearing the previous results disables F6 until this run produces new ones.
			ResultMessages = null;
			
			// The folder is saved before processing, so it is kept even if the run fails.
			savePath();
			
			RenkeiTime = null;
			
			// 取込処理
			CatchEx = null;
			// Reset so that the outcome checks below reflect only this run.
			update_finished = false;

			setWaitCursor();
			getCurrentCompo().requestFocus();
			
			// The worker runs checkMst and then, only when there are no exceptions, errors or
			// warnings, runs updateMst. The code that follows reads CatchEx and update_finished as
			// soon as go() returns.
			new CAcWait( this, CMessages.getMessage( 58 ), null ){
				public void execute() {
				
					try {
						checkMst();
					}
				    catch( CAcException ex ) {
				    	CatchEx = ex;
				    }
				    
				    try {
					    if( CatchEx == null && ErrorHolder.getErrorCount() == 0  && ErrorHolder.getWarningCount() == 0) {
							//update処理（画像取込とマスタ更新)
					    	updateMst();
					    	update_finished = true;
					    }
				    }
				    catch( CAcException ex ) {
				    	CatchEx = ex;
				    }
				}
			}.go();
				
			setNormalCursor();
			
			// エラーを表示
			if( CatchEx != null ) {
				CMsgBox.show( this, CatchEx );
				btnControl();
			}
			// 正常処理完了(終了)
			else if( update_finished && ErrorHolder.getErrorCount() == 0) {
				// コンバート時刻の設定
				ErrorHolder.setConvertTime( RenkeiTime );
				
				ResultMessages = new String[3];
				ResultMessages[0] = "取込み内容";
				ResultMessages[1] = "取込み処理は正常に終了しました。";
				ResultMessages[2] = ErrorHolder.getMessage( );
				
				new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
				
				getCurrentCompo().requestFocus();
				
				clearScreen();
				
				return ;
			}
			// 正常終了（だけど何か一部エラーあり）
			else if( update_finished ) {
				// コンバート時刻の設定
				ErrorHolder.setConvertTime( RenkeiTime );
				
				ResultMessages = new String[3];
				ResultMessages[0] = "取込み内容";
				ResultMessages[1] = "一部でエラーが発生しましたが、取込み処理は終了しました。";
				ResultMessages[2] = ErrorHolder.getMessage( );
				
				new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
				
				getCurrentCompo().requestFocus();
				
				clearScreen();
				
				return ;
			}
			else if(ErrorHolder.getErrorCount() > 0) {
				// コンバート時刻の設定
				ErrorHolder.setConvertTime( null );
				
				ResultMessages = new String[3];
				ResultMessages[0] = "エラー内容";
				ResultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
				ResultMessages[2] = ErrorHolder.getMessage( );
				
				// ----- エラーメッセージ -----
				new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
				
				getCurrentCompo().requestFocus();
				
				btnControl();
				return ;
			}
			else if(ErrorHolder.getWarningCount() >= 0) {
				// 警告のみの場合
				ResultMessages = new String[3];
				ResultMessages[0] = "変換内容";
				ResultMessages[1] = "取込み処理は取消されました。";
				ResultMessages[2] = ErrorHolder.getMessage( );

				// ----- 確認 / 警告エラーがあります。処理を続行しますか？ -----
				if( !new CUnCompleteDlg( this, "確認", "警告エラーがあります。処理を続行しますか？", ResultMessages[2], resizer==null ? null : (CResizer)resizer.clone() )
						.showDlg( 1, 1 )) {
					getCurrentCompo().requestFocus();
					
					btnControl();
					return ;
				}
				
				CatchEx = null;

				setWaitCursor();
				getCurrentCompo().requestFocus();
				
				// Continuing runs updateMst alone, without checkMst again. The outcome branches
				// below repeat those of the first run against updateMst's fresh ErrorHolder.
				new CAcWait( this, CMessages.getMessage( 58 ), null ){
					public void execute() {
					
						try {
							//更新処理
							updateMst();
							update_finished = true;
						}
					    catch( CAcException ex ) {
					    	CatchEx = ex;
					    }	
					}
				}.go();
					
				setNormalCursor();
	
				// エラーを表示
				if( CatchEx != null ) {
					CMsgBox.show( this, CatchEx );
				}
				// 正常処理完了(終了)
				else if( update_finished && ErrorHolder.getErrorCount() == 0) {
					// コンバート時刻の設定
					ErrorHolder.setConvertTime( RenkeiTime );
					
					ResultMessages = new String[3];
					ResultMessages[0] = "取込み内容";
					ResultMessages[1] = "取込み処理は正常に終了しました。";
					ResultMessages[2] = ErrorHolder.getMessage( );
					
					new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
					
					getCurrentCompo().requestFocus();
					
					clearScreen();
					
					return ;
				}
				// 正常終了（だけど何か一部エラーあり）
				else if( update_finished ) {
					// コンバート時刻の設定
					ErrorHolder.setConvertTime( RenkeiTime );
					
					ResultMessages = new String[3];
					ResultMessages[0] = "取込み内容";
					ResultMessages[1] = "一部でエラーが発生しましたが、取込み処理は終了しました。";
					ResultMessages[2] = ErrorHolder.getMessage( );
					
					new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
					
					getCurrentCompo().requestFocus();
					
					clearScreen();
					
					return ;
				}
				else if(ErrorHolder.getErrorCount() > 0) {
					// コンバート時刻の設定
					ErrorHolder.setConvertTime( null );
					
					ResultMessages = new String[3];
					ResultMessages[0] = "エラー内容";
					ResultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
					ResultMessages[2] = ErrorHolder.getMessage( );
					
					// ----- エラーメッセージ -----
					new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
					
					getCurrentCompo().requestFocus();
					
					btnControl();
					
					return ;
				}		
				
				// No exception, no finished update and no errors: focus and buttons are simply
				// restored.
				getCurrentCompo().requestFocus();
				btnControl();
				return ;
				
			}else {
				getCurrentCompo().requestFocus();
				btnControl();
				return ;
			}
			
			
		}
		
	}
	/**
	 * 変換時のチェック処理を行う。<BR>
	 * <BR>
	 * 
	 */
	private void checkMst() throws CAcException {
		// Each run starts a new holder sized for all rows. Images are numbered from 1 in array
		// order, and each row is checked for a missing file and for a name already registered.
		ErrorHolder = new CCnvOCRImageErrorHolder();
		ErrorHolder.setResult(MyArray.size());
		for(int i=0; i<MyArray.size(); i++) {
			COCRImageMst mst = (COCRImageMst)MyArray.get(i);
			mst.ImageNo = (byte)(i + 1);
			
			String dir = mst.FileDir;
			String nm = mst.FileName;
			
			File inFile = new File(dir + nm);
			if (!inFile.exists()) {
				ErrorHolder.addFormatError(nm, 131084, null);
			}
			
			// Only the file name is compared, not the folder. For example, files named x.jpg in
			// two different folders both match an existing x.jpg.
			if (dbFiles.contains(nm)) {
				ErrorHolder.addFormatError(nm, 65547, null);
			}
		}
	}
	
	/**
	 * updateMstの処理を行う。<BR>
	 * <BR>
	 */
	private void updateMst() throws CAcException {

		// Starts a fresh result holder, then writes all rows to the master before any upload.
		// After that, each row's image is sent with CAcOCRManager.uploadImage.
		ErrorHolder = new CCnvOCRImageErrorHolder();
		ErrorHolder.setResult(MyArray.size());
		
		//マスタ挿入・更新
		MyArray.update();
		
		
		// Counts successful uploads so the holder can report totals, and so the master is
		// rewritten only when at least one upload failed.
		int successed = 0;

		int endIndex = MyArray.getMaxIndex();
		int startIndex = MyArray.getMinIndex();
		
		for (int i = startIndex; endIndex > i; i++) {
			
			boolean uploaded = false;
			COCRImageMst umst = (COCRImageMst)MyArray.get(i);
			
			try {
				String type = umst.BookPattern;
				// Uploads the file at FileDir + FileName under the row's store and image numbers,
				// with the row's book pattern as the type.
				CAcOCRManager.uploadImage(umst.getStoreNo(), umst.getImageNo(), umst.FileDir+umst.FileName, type);
				
				ErrorHolder.SucceedMap.put(umst.FileName);
				uploaded = true;
			}
			catch (CAcException ex2) {
				
				// A failed upload is recorded against the file name, with a detail string built
				// from the exception's class name, message text, message number and additional
				// text.
				ErrorHolder.addFormatError(umst.FileName, 131085,
						ex2.ClassName + " : " + CMessages.getMessage(ex2.MsgNo) + "[" + ex2.MsgNo + "] : " + ex2.Additional);
				
			}
			
			if (uploaded) {
				successed = successed + 1;
			}
			else {
				// 更新欄にNGを記録
				umst.setStatus(4);
				// Along with setStatus(4), this marks the row as failed so the second update below
				// stores that state.
				umst.ImageStatus = COCRImageMst.STATUS_FAIL_TOROKU;
			}
		}
		// For example, with three rows and two successful uploads, 2 ≠ 3, so the array is updated
		// again to save the failure marks.
		if (MyArray.size() != successed) {
			//マスタ要更新
			MyArray.update();
		}
		
		// Stores the row count and success count for the result dialog.
		ErrorHolder.setResult(MyArray.size(), successed, null);
	}
	
	
	/**
	 * 実行(btnF8)時の画面クリアを行う<BR>
	 */
	private void clearScreen() {
		// Reloading the registered names makes files uploaded just now count as duplicates next
		// time. Because checkOldFileList ends with clearAll, this also empties the entered rows. A
		// read failure is ignored and the previous name set stays in dbFiles.
		try {
			// 登録済みファイル一覧を再取得
			checkOldFileList();
		}
		catch(CAcException ex) {	}
	
		// 画面状態の初期化
		IsHyoji = false;
		// Returns to view mode with nothing modified, then redraws the now empty grid from the
		// top.
		setModified( false );
		ExecMode = 0;
	
		dispContents(0);
		pnlFG.changeMode( false, null );
		btnControl();
		
		btnAddFile.requestFocus();
	}
	
	private void savePath() {
		
		// The path is stored in the login corporation's settings under the key pair from
		// CCnvOCRImageConst. A write failure is only printed.
		CMyInfo myInfo = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID );
		String[] key_path = CCnvOCRImageConst.getMyInfoKey_Path();
		try {
			myInfo.write( key_path[0], key_path[1], CurrentPath );
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
	private String getSavedPath() {
		
		// A missing entry yields an empty string, never null.
		CMyInfo myInfo = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID );
		String[] key_path = CCnvOCRImageConst.getMyInfoKey_Path();
		String text = myInfo.read( key_path[0], key_path[1] );
		if( text != null ) {
			return text;
		}
		return "";
	}
	
	private void btnAddFile_entered() {
		// The chooser opens at the last accepted file, allows several files at once, and lists
		// only JPEG files and folders.
		File defPath = new File(CurrentPath);
		CAcFileChooser chooser = new CAcFileChooser();
		
		chooser.setFont( CAcConstant.FONT_CHAR2 );
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(true);
		
		ExtensionFileFilter filter = new ExtensionFileFilter();
		//拡張子フィルタを設定(ファイルの種類)
		filter.addExtension("jpg");
		filter.addExtension("jpeg");
		filter.setDescription("JPEGﾌｧｲﾙ");
		chooser.setFileFilter(filter);
		
		chooser.setApproveButtonText("選択");
		chooser.setDialogTitle("取り込みファイル選択");
		chooser.setSelectedFile(defPath);
		if (chooser.showOpenDialog(this,
				(resizer == null ? null : (CResizer)resizer.clone())) 
				== JFileChooser.APPROVE_OPTION
				) {	 
			File[] files = chooser.getSelectedFiles();
            if (files.length > 0) {
                for( File file : files ) {
                    String filetxt = file.getAbsolutePath();
                    if( filetxt == null )filetxt = "";
                    
                    filetxt = CSjis.AcTrim( filetxt );
                    String filelowertxt = filetxt.toLowerCase();
                    
                    // Adding stops at 99 rows. When the limit is reached, one message is shown and
                    // the remaining selected files are dropped.
                    if( MyArray.size() >= 99 ) {
                    	CMsgBox.show( this , 84 , "（99行まで）" );
                    	break;
                    }
                    else if( filetxt.length() != 0) {
                        // The extension is checked again here because the filter only limits what
                        // the chooser lists.
                        if(filelowertxt.endsWith(".jpg") || filelowertxt.endsWith(".jpeg")) {
                        	String nm = file.getName();
                        	// The folder keeps a trailing separator, so FileDir + FileName
                        	// rebuilds the full path used by checkMst, dispLine and updateMst.
                        	String dir = file.getParentFile().getAbsolutePath() + File.separator;
                        	
                            COCRImageMst mst = new COCRImageMst();
                            mst.Status = 3;
                            mst.FileDir = dir;
                            mst.FileName = nm;
                            mst.ImageStatus = COCRImageMst.STATUS_ANALYZING;
                            mst.imageType = COCRImageMst.IMAGETYPE_TSUCHO;
                            
                            MyArray.add(mst);

                            // After the loop this holds the last accepted file, which is what
                            // savePath stores.
                            CurrentPath = filetxt;
                        }
                    }
                }
            	// 最終処理(メモリ配列更新・画面表示)
            	IsHyoji = true;
            	// Entry mode is set once the selection is processed: this enables editing, colours
            	// the mode and redraws from the current top row.
            	ExecMode = 1;
                pnlFG.changeMode( true, CAcConstant.COLOR_MMODECHAR );
				
    			dispContents( TopIndex[ Bodysu ] );
    			
    			if(CurrentPath.length() != 0) {
    				savePath();
    			}
            }
            // The window counts as modified after any approved selection, even one where no file
            // was accepted.
            setModified( true );
		}
		
		btnControl();
	}
	
	
	//***************************************************************
	/**
	 * 行削除の処理メソッド。<BR>
	 * <BR>
	 * @param e ActionEvent<BR>
	 */
	//***************************************************************
	public void btnF3_actionPerformed( ActionEvent e )
	{
		// Shift時はオーバーライド元の処理
	    if( e != null && IsShiftPressed ) {
	        // With Shift held, F3 acts as cut and the base class handles it. Menu calls pass a
	        // null event, so they always take the delete path below.
	        super.btnF3_actionPerformed( e );
	        return;
	    }
	    
		clearSelectedLine();
		
		// Deletes only the row under the cursor, and only when F3 is enabled and the row allows
		// deletion. Multi-row selection is cleared first.
		if( btnF3.isEnabled() && ((COCRImageMst)MyArray.get( TopIndex[Bodysu] + CurrentIndex )).canDelete() ) {
			MyArray.remove( TopIndex[Bodysu] + CurrentIndex );
			
			// 画面表示の更新
			dispContents( TopIndex[Bodysu] );
			setModified( true );
			getCurrentCompo().requestFocus();
		}
	}
	
    //***************************************************************
    /**
     * 行挿入処理。
     * <BR>
     * <BR>
     * @param e ActionEvent<BR>
     */
    //***************************************************************
    protected void btnF4_actionPerformed( ActionEvent e )
    {
        // Shift時はオーバーライド元の処理
        if( e != null && IsShiftPressed ) {
            // With Shift held, F4 acts as paste and the base class handles it; otherwise the base
            // class inserts the row.
            super.btnF4_actionPerformed( e );
            return;
        }
        
        clearSelectedLine();
        
        // オーバーライド元の処理
        super.btnF4_actionPerformed( e );

		// When insertion leaves the cursor on a reference field, any open popup is closed and then
		// reopened for the field.
		if( CurrentField == txtPassBankRenkei ) {
			if( PassBookRenkeiPopupList != null ) {
				PassBookRenkeiPopupList.close();
			}
			txtPassBankRenkei.requestFocus();
			if( PassBookRenkeiPopupList != null & txtPassBankRenkei.getAcEditable() ) {
				txtPassBankRenkei.popup();
			}
		}
		else if( CurrentField == txtBookType ) {
			if( BookTypePopupList != null ) {
				BookTypePopupList.close();
			}
			txtBookType.requestFocus();
			if( BookTypePopupList != null & txtBookType.getAcEditable() ) {
				txtBookType.popup();
			}
		}
    }
	
    //***************************************************************
    /**
     * F6ファンクション押下時の処理。<BR>
     * <BR>
     * @param e ActionEvent<BR>
     */
    //***************************************************************
    protected void btnF6_actionPerformed(ActionEvent e) {
		// Replays the last result dialog. It depends on ResultMessages being non-null, which
		// islocalF6enabled requires before F6 is enabled.
		new CUnCompleteDlg( this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer==null ? null : (CResizer)resizer.clone() ).showDlg();
		
		getCurrentCompo().requestFocus();
    }
    
	//***************************************************************************
	/**
	 * ファイル → 行削除 メニュー押下時に実行される。<BR>
	 * <BR>
	 */
	//***************************************************************************
	void meiLineDel_actionPerformed( ActionEvent e )
	{
		// The null event skips the Shift branch, so the menu item always deletes a row.
		btnF3_actionPerformed( null );
	}	
    //***************************************************************
    /**
     * ローカルにて持つF6ファンクションの活性状態を返す。<BR>
     * <BR>
     * @return  true = 活性、false = 非活性<BR>
     */
    //***************************************************************
    protected boolean islocalF6enabled()
    {
		// F6 becomes available once a run has produced results, and stays so until the next run
		// starts.
		return ( ResultMessages != null );
    }
	
    //**************************************************
    /**
     * 閉じる処理。<BR>
     * <BR>
     * @param e ActionEvent<BR>
     */
    //**************************************************
    protected void btnF12_actionPerformed( ActionEvent e )
    {
        // F12 and the Close menu item both go through dispose.
        dispose();
    }	
    
    //***************************************************************
    /**
     * ファイル → 実行 メニュー押下時に実行される。<BR>
     * <BR>
     */
    //***************************************************************
	private void meiKaishi_actionPerformed( ActionEvent e )
	{
		// Same path as the F8 button, including the input check and confirmation.
		btnF8_actionPerformed( null );
	}
	
    //***************************************************************
    /**
     * ファイル → 閉じる メニュー押下時に実行される。<BR>
     * <BR>
     */
    //***************************************************************
	private void meiClose_actionPerformed( ActionEvent e )
	{
		// Close menu item, routed through the F12 handler.
		btnF12_actionPerformed( null );
	}
    
    //***************************************************************
    /**
     * ヘルプ → ヘルプ メニュー押下時に実行される。<BR>
     * <BR>
     */
    //***************************************************************
	private void meiHelp_actionPerformed( ActionEvent e )
	{
		// Help menu item, routed through the base class's F1 handler.
		btnF1_actionPerformed( null );
	}
	
    //***************************************************************
    /**
     * バージョン情報 メニュー押下時に実行される。<BR>
     * <BR>
     */
    //***************************************************************
	private void meiVersion_actionPerformed( ActionEvent e )
	{
		
	}
	
	private void meiCopy_actionPerformed( ActionEvent e )
	{
		// The Edit menu items call the shared line copy, paste and cut routines with true.
		lineCopy( true );
	}
	
	private void meiPaste_actionPerformed( ActionEvent e )
	{
		linePaste( true );
	}
	
    private void meiTrim_actionPerformed( ActionEvent e )
    {
        lineCut( true );
    }
	

	private void meiShowlog_actionPerformed(ActionEvent e)
	{
		btnF6_actionPerformed(null);
	}
	
    //******************************************
    /**
     * ヘルプを開くトピック番号を返す。<BR>
     * <BR>
     */
    //******************************************
    protected long getMyHelpTopic()
    {
        return 1100010011016L;
    }

	//*****************************************************
    /**
     * オープン時最初にフォーカスを置くコンポーネントを返す。<BR>
     * <BR>
     * @return 最初にフォーカスを置くコンポーネント<BR>
     */
    //*****************************************************
    protected javax.swing.JComponent getFirstCompo()
    {
        // Focus starts on the Add button, since the grid is empty until files are chosen.
        return btnAddFile;
    }

	public void dispContents( int topIndex )
	{
		// Focus is taken off the grid while the fields are rewritten, so no confirm event fires
		// for the old values; it is restored afterwards.
		javax.swing.JComponent temp = pnlFG.fakeFocusLost();
		
		TopIndex[ Bodysu ] = topIndex;
		int endline = MyArray.size();
		for( int ii = 0; ii < MaxMeisai; ++ii ) {
			int jj = ii + TopIndex[ Bodysu ];
			
			if( jj < endline ){
				Mst = (COCRImageMst)MyArray.get( jj );
				
				if( ! Mst.isBlank() ) {
					dispLine( ii );
				}
				else {
					dispBlankLine( ii );
				}
			}
			else {
				dispBlankLine( ii );			
			}
		}
		setbodyScrollBar();
		pnlFG.fakeFocusGain(temp);
	}

	private void dispLine( int ii )
	{
		// The full path is shown, and that column is never editable. The other three columns open
		// for editing only on lines that have data.
		txtfilename[ii].setText( Mst.FileDir + Mst.FileName );
		txtpassbankrenkei[ii].setRefRec2( Mst.TsuchoRenkeiRec );
		txtbooktype[ii].setRefRec2( Mst.BookPatternRec );
		txtmemo[ii].setText( Mst.Memo );
		txtfilename[ii].setAcEditable( false );
		txtfilename[ii].setForeground( CAcConstant.COLOR_RMODECHAR );
		txtpassbankrenkei[ii].setAcEditable( true );
		txtbooktype[ii].setAcEditable( true );
		txtmemo[ii].setAcEditable( true );
	}
	
	private void dispBlankLine( int ii )
	{
		// Empty lines are cleared and locked, so values cannot be typed into rows that do not
		// exist.
		txtfilename[ii].setText( "" );
		txtpassbankrenkei[ii].setRefRec2( null );
		txtbooktype[ii].setRefRec2( null );
		txtmemo[ii].setText( "" );
		txtfilename[ii].setAcEditable( false );
		txtfilename[ii].setForeground( CAcConstant.COLOR_RMODECHAR );
		txtpassbankrenkei[ii].setAcEditable( false );
		txtbooktype[ii].setAcEditable( false );
		txtmemo[ii].setAcEditable( false );
	}
	
    // スクロールバーの設定
    private void setbodyScrollBar()
    {
    	// The value is the first visible row and the extent is MaxMeisai, with a range set from
    	// the array bounds. For example, with 25 rows and top 7, rows 7 to 24 are shown.
    	bodyScrollBar.setValues( TopIndex[ Bodysu ], MaxMeisai
    			, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    }   
	
	// マスタ配列が変更された時のリスナー処理
    private void myArrayListenerShori( )
    {
		// Keeps the scroll bar in step with MyArray while it reads in the background. When the
		// read ends, its exception, possibly null, is passed to setEndThread.
		MyArray.addEventListener( new IThreadListener() {
			public void onRead( int count ) {
		    	bodyScrollBar.setValues( TopIndex[ Bodysu ], MaxMeisai
	        			, MyArray.getMinIndex(), MyArray.getMaxIndex() );
			}
			public void onClosed( CAcException e ) {			
		    	bodyScrollBar.setValues( TopIndex[ Bodysu ], MaxMeisai
		    			, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	            setEndThread( e );
			}
		} );
    }
	
	public boolean onBodyEndShori( int keyCode, int modifiers)
    {
		// End-of-body key handling in the base class gets the array bounds so the cursor stays
		// within the data.
		return super.onBodyEndShori( keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex() ) ;
    }
	
    private void bodyScrollBar_adjustmentValueChanged( AdjustmentEvent e )
    {
        // Scroll bar movements are delegated to the base class's paging.
        onScrollBarChanged( e );
    }

  //**********************************************************
  /**
   * <p>JFileChooserのFileFilterクラス</p>
   * <p> 使い方
   * JFileChooser chooser = new JFileChooser();
   * ExtensionFileFilter filter = new ExtensionFileFilter();
   * //拡張子フィルタを設定(ファイルの種類)
   *  filter.addExtension("jpg");
   * filter.addExtension("jpeg");
   *  filter.setDescription("JPEGﾌｧｲﾙ");
   *  chooser.setFileFilter(filter);
   * </p>
   */
  //**********************************************************
    public
    class ExtensionFileFilter extends FileFilter {
        /**
         * Extensions are stored with a leading dot and in lower case, so matching ignores case.
         * For example, "Scan.JPG" becomes "scan.jpg" and matches ".jpg".
         */
        private String description = "";
        private Vector<String> extensions = new Vector<String>();
     
        public void addExtension(String extension) {
            //extensionは、先頭に"."がついていなければつける
            if(!extension.startsWith("."))
                extension = "." + extension;
            
            // Adding "jpg" and ".jpg" both store ".jpg"; the Vector does not remove duplicates.
            extensions.add(extension.toLowerCase());
        }
        
        public void setDescription(String description) {
            this.description = description;
        }
     
        public String getDescription() {
            return description;
        }
     
        public boolean accept(File file) {
            // Folders are always accepted so the user can browse through them.
            if(file.isDirectory()) {
                return true;
            } else {
                String path = file.getName().toLowerCase();
                // A file is accepted if its lower-cased name ends with any stored extension; with
                // no extensions added, only folders are accepted.
                for(int i=0; i<extensions.size(); i++) {
                    String extension = extensions.get(i);
                    if ( path.endsWith( extension)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
