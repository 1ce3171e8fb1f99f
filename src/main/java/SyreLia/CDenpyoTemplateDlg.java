/*
 * Modal dialog that lists CDenpyoTemplateRec records from CRefTables, filters them, and returns
 * the full CDenpyoTemplateMst records for the rows the user picks. showDlg sets up the combos, the
 * header sumbumon and any earlier condition object, then calls btnDateRangeShori(true). That call
 * fetches DateMap through an EJB action inside CAcWait, commits the period fields, stamps each
 * record's status string and rebuilds the list with dispContents. pnlFG sends entered, changed and
 * confirm events to the private handlers, and every filter change rebuilds DispArray and RefList.
 * IsMatch and getTeikisakuseiStatusString read the shared filter state. After show() returns,
 * callers read getSelectedDenpyoTemplates, and getJokenObject captures the filters for the next
 * dialog's showDlg.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActDenTemplateDateKanriCom;
import AcData.CActDenTemplateDateKanriInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoTemplateBRec;
import AcData.CDenpyoTemplateRec;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.COrgDenMst;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefList;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CDenpyoTemplateDlg extends JDialog {


	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGDateRangeSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	/**
	 * Passed to pnlFG in setFieldToPaint together with TopIndex and BdCurrentIndex to drive its
	 * painting.
	 */
	private int MaxMeisai = 17;
	/**
	 * -1 means CurrentField is a single component; 0 or more means CurrentField is a JComponent[]
	 * and this indexes it (see getCurrentCompo).
	 */
	private int CurrentIndex = -1;
	private int BdCurrentIndex = 0;
	private boolean LineIsSelected = false;
	/**
	 * Last component reported by focusGet; F4 handling checks it to decide whether to open the
	 * sumbumon tree.
	 */
	private Object CurrentField;
	private int TopIndex = 0;
	protected JComponent NextCompo;
	/**
	 * Null after cancel, window close or before OK succeeds; showDlg returns true only when this
	 * is non-null.
	 */
	private CDenpyoTemplateMst[] ResultMsts = null;

	/**
	 * Supplies the default pattern and sumbumon codes and the full-authority flag for the header
	 * bumon logic.
	 */
	CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;	
	/**
	 * Fixed at construction from dateTo; when false, no bumon filtering, lookup or header bumon
	 * input is done.
	 */
	private boolean IsBumonkanri;
	
	private String CurrentHdPatternCD = null;
	private String CurrentHdSumbumonCD = null;
	//選択中のレコードに対してアクセス可能な集計部門コードリスト（親にさかのぼってセットしたもの）
	private String[] HdSumBumonCDs;
	private CDenpyoTemplateBRec CurrentBunrui;		//現在選択中の分類
	/**
	 * When true IsMatch keeps only records whose IsTanitsuShiwake is true; forced true and locked
	 * for FrameType values other than 1 and 2.
	 */
	private boolean IsOnlyTanshiki = false;
    /**
     * One of the three constants below; their values 0, 1, 2 equal the radio indexes in
     * grpTeikiSakuseiStatus, so the group index and this byte convert directly.
     */
    private byte DispTeikiSakuseiStatus = 2;
    private static final byte DispTeikiSakuseiStatus_Mi = 0;
    private static final byte DispTeikiSakuseiStatus_Sumi = 1;
    private static final byte DispTeikiSakuseiStatus_All = 2;
	CAcCombo cmbBunrui = new CAcCombo();
	CAcCheckBox chkSingleShiwake = new CAcCheckBox();
	CAcRefText txtHeaderSumBumon = new CAcRefText(true);	
	CAcCombo cmbSort = new CAcCombo();
	CAcFilteringText txtDenpyoTemplate = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	JLabel lblDenpyoTemplate = new JLabel();
	CAcScrollPane scrDenpyoTemplate = new CAcScrollPane();
	CAcList lstDenpyoTemplate = new CAcList();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	JLabel lblCopyMotoBunrui = new JLabel();
	JLabel lblHeaderBumon = new JLabel();
	JLabel lblDateRange = new JLabel();
	CAcCombo cmbNendo = new CAcCombo();
	CAcRadioButton radDendt = new CAcRadioButton();

	CAcText txtSttdendt = new CAcText();
	JLabel lblDendtKara = new JLabel();
	CAcText txtEnddendt = new CAcText();
	CAcRadioButton radDenmm = new CAcRadioButton();
	CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
	JLabel lblDenmmKara = new JLabel();
	CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
	CAcRadioButton radTsuki = new CAcRadioButton();
	CButtonGroup grpDateRange = new CButtonGroup();
	CAcButton btnDateRange = new CAcButton();
	JLabel lblTeikiSakuseiStatus = new JLabel();
    CAcRadioButton radTeikiSakuseiStatus_Mi = new CAcRadioButton();
    CAcRadioButton radTeikiSakuseiStatus_Sumi = new CAcRadioButton();
    CAcRadioButton radTeikiSakuseiStatus_All = new CAcRadioButton();	
    CButtonGroup grpTeikiSakuseiStatus = new CButtonGroup();	
	
	//画面表示用配列
	CRefArray DispArray; 
	private JFrame OwnerFrame;
	/**
	 * 1 or 2 leave the single-line checkbox free; 3, 4 and 5 add the category checks in IsMatch.
	 */
	private int FrameType;
	/**
	 * The four Chobo fields are set by SetForChobo and read only by IsMatch for FrameType 3, 4 and
	 * 5.
	 */
	private String ChoboKamokuID;
	private String ChoboHojoID;
	private String[] ChoboBumonIDs;
	private String ChoboTorihikisakiID;
	
	//CRefArrayの種類
	protected CRefTables RefTables = new CRefTables();
	JLabel lblKensaku = new JLabel();
	
	//現在表示中のRefList
	private CRefList RefList;
	
	private CResizer resizer;
	COrgDenMst sv_Mst = null;
	int sv_Index = 0;
	
	//対象となる日付マップ
	private HashMap<String,List<CDateRec>> DateMap = null;
	/**
	 * Request object for the period fetch, rebuilt on each search.
	 */
	private CActDenTemplateDateKanriCom DateRangeCom;
	/**
	 * Committed only after a successful fetch; showDlg seeds it with the caller's previous range
	 * before the init call reads it.
	 */
	private CDateRange DateRange = null;
	/**
	 * Nendo, SttGetsudoNo and EndGetsudoNo are committed together with DateRange and read by the
	 * monthly status check.
	 */
	private CAcNendo Nendo;
	private int SttGetsudoNo;
	private int EndGetsudoNo;
	
	
	private IEjbAction EjbAction = null;
	/**
	 * Carries an exception thrown inside CAcWait.execute back to the calling code, which checks it
	 * after go() returns.
	 */
	private CAcException CatchEx = null;
	private CRefRec[] SelectedRecs;
	// ﾏｽﾀﾃﾞｰﾀへのｱｸｾｽ用ｵﾌﾞｼﾞｪｸﾄ
	CMstArray MyArray = null;
	
/**
 * コンストラクタ
 * */
	public CDenpyoTemplateDlg(Frame parent, int frametype, CDateRec dateTo, CResizer resizer) {
		// Modal, so show() in showDlg blocks until dispose is called.
		super(parent, true);
		// The parent must be a JFrame or this cast throws.
		OwnerFrame = (JFrame)parent;
		FrameType = frametype;
		IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri(dateTo);
		this.resizer = resizer;
		try{
			// Exceptions from building the layout are printed and the dialog is still returned.
			jbInit();
			pnlFG.setup();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Must be called before showDlg when FrameType is 3, 4 or 5, since IsMatch passes these values
	 * to whichShiwakeMatched.
	 */
	public void SetForChobo(String KamokuID, String HojoID, String[] BumonIDs, String TorihikisakiID){
		ChoboKamokuID = KamokuID;
		ChoboHojoID = HojoID;
		ChoboBumonIDs = BumonIDs;
		ChoboTorihikisakiID = TorihikisakiID;
	}
	
	/**
	 * Uses a null layout, and most bounds are computed from components placed earlier, so moving a
	 * component shifts those derived from it.
	 */
	public void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// Goes through the overridden setSize, which adds CAcConstant adjustments to 800x630.
		this.setSize(new Dimension(800, 630));
		this.addWindowListener(new WindowAdapter() {

			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		this.setResizable(false);
		this.setTitle("仕訳マスタ参照");
		
		pnlFG.setBodyInterval(20);	//ボディの最小幅
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 784, 630));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setLayout(null);
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(10, 5, 770, 44));
		pnlFGHdSub.setLayout(null);
		pnlFGHdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		
		pnlFGDateRangeSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGDateRangeSub.setOpaque(true);
		// Stacks under the header panel: y 5 + 44 = 49, same x and width, height 90.
		pnlFGDateRangeSub.setBounds(new Rectangle(pnlFGHdSub.getX(), pnlFGHdSub.getY() + pnlFGHdSub.getHeight(), pnlFGHdSub.getWidth(), 90));
		pnlFGDateRangeSub.setLayout(null);
		pnlFGDateRangeSub.setBackground(CAcConstant.COLOR_PNL_MID);
		
		//マスター抽出期間
		lblDateRange.setText("絞込対象期間");
		lblDateRange.setBackground(Color.lightGray);
		lblDateRange.setBounds(new Rectangle(12, 13, 90, 21));
		lblDateRange.setHorizontalAlignment(SwingConstants.CENTER);
		lblDateRange.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDateRange.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		// Placed 5 px under the period label: y 13 + 21 + 5 = 39.
		cmbNendo.setBounds(new Rectangle(lblDateRange.getX() + 20, lblDateRange.getY() + lblDateRange.getHeight() + 5, 180, 20));
		
		radDendt.setBounds(new Rectangle(cmbNendo.getX() + cmbNendo.getWidth() + 10, lblDateRange.getY(), 100, 20));
		radDendt.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radDendt.setSelected(true);
		radDendt.setText("日付");
		radDendt.setBackground(new Color(213, 205, 229));
		radDendt.setOpaque(false);
		
		txtSttdendt.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdendt.setBounds(new Rectangle(radDendt.getX() + radDendt.getWidth() + 10, radDendt.getY(), 70, 20));
		
		lblDendtKara.setText("～");
		lblDendtKara.setBackground(Color.lightGray);
		lblDendtKara.setBounds(new Rectangle(txtSttdendt.getX() + txtSttdendt.getWidth(), txtSttdendt.getY(), 20, 20));
		lblDendtKara.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendtKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		txtEnddendt.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddendt.setBounds(new Rectangle(lblDendtKara.getX() + lblDendtKara.getWidth(), txtSttdendt.getY(), txtSttdendt.getWidth(), txtSttdendt.getHeight()));

		radDenmm.setBounds(new Rectangle(radDendt.getX(), radDendt.getY() + radDendt.getHeight() + 5, radDendt.getWidth(), radDendt.getHeight()));
		radDenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radDenmm.setSelected(true);
		radDenmm.setText("月度");
		radDenmm.setBackground(new Color(213, 205, 229));
		radDenmm.setOpaque(false);
		
		txtSttdenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenmm.setBounds(new Rectangle(txtSttdendt.getX(), radDenmm.getY(), 30, 20));

		lblDenmmKara.setText("～");
		lblDenmmKara.setBackground(Color.lightGray);
		lblDenmmKara.setBounds(new Rectangle(lblDendtKara.getX(), txtSttdenmm.getY(), 20, 20));
		lblDenmmKara.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenmmKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenmmKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		txtEnddenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setBounds(new Rectangle(txtEnddendt.getX(), txtSttdenmm.getY(), txtSttdenmm.getWidth(), txtSttdenmm.getHeight()));

		radTsuki.setBounds(new Rectangle(radDenmm.getX(), radDenmm.getY() + radDenmm.getHeight() + 5, radDendt.getWidth(), radDendt.getHeight()));
		radTsuki.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radTsuki.setSelected(true);
		radTsuki.setText("通  期");
		radTsuki.setBackground(new Color(213, 205, 229));
		radTsuki.setOpaque(false);
		
		btnDateRange.setText("検  索");
		btnDateRange.setBounds(new Rectangle(txtEnddendt.getX() + txtEnddendt.getWidth() + 40, cmbNendo.getY() - 3, 100, 26));
		btnDateRange.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnDateRange.setForeground(CAcConstant.COLOR_ENABLE_T);
				
		// Body panel starts at 49 + 90 = 139 and is 409 high, so the buttons below land at 139 +
		// 409 + 20 = 568.
		pnlFGBdSub.setBounds(new Rectangle(pnlFGDateRangeSub.getX(), pnlFGDateRangeSub.getY() + pnlFGDateRangeSub.getHeight(), pnlFGDateRangeSub.getWidth(), 409));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		
		//コピー元分類
		lblCopyMotoBunrui.setText("分類");
		lblCopyMotoBunrui.setBackground(Color.lightGray);
		lblCopyMotoBunrui.setBounds(new Rectangle(12, 13, 45, 21));
		lblCopyMotoBunrui.setHorizontalAlignment(SwingConstants.CENTER);
		lblCopyMotoBunrui.setFont(CAcConstant.FONT_BODYLITERAL);
		lblCopyMotoBunrui.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbBunrui.setBounds(new Rectangle(56, 13, 215, 20));
		
		//一行仕訳のみ
		chkSingleShiwake.setText("一行仕訳のみ");
        chkSingleShiwake.setOpaque(false);
        chkSingleShiwake.setSelectedIcon(null);
		chkSingleShiwake.setBounds(new Rectangle(542, 14, 113, 20));
		chkSingleShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkSingleShiwake.setFont(CAcConstant.FONT_BODYLITERAL);			


		//部門
		txtHeaderSumBumon.setBounds(new Rectangle(372, 13, 128, 20));
		txtHeaderSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
		txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
		lblHeaderBumon.setText("集計部門");
		lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHeaderBumon.setBounds(new Rectangle(303, 14, 64, 18));
		lblHeaderBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		
		
		//明細部（段ボディ）
		lblKensaku.setText("検索");
		lblKensaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKensaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKensaku.setBounds(new Rectangle(13, 8, 42, 23));
		lblKensaku.setBackground(Color.lightGray);
		cmbSort.setBounds(new Rectangle(54, 9, 76, 20));
		txtDenpyoTemplate.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenpyoTemplate.setFont(CAcConstant.FONT_CHAR);
		txtDenpyoTemplate.setHorizontalAlignment(SwingConstants.LEFT);
		txtDenpyoTemplate.setBounds(new Rectangle(136, 9, 218, 20));
		lblTeikiSakuseiStatus.setText("作成状況絞込");
		lblTeikiSakuseiStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTeikiSakuseiStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTeikiSakuseiStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblTeikiSakuseiStatus.setBounds(new Rectangle(txtDenpyoTemplate.getX() + txtDenpyoTemplate.getWidth() + 40, txtDenpyoTemplate.getY(), 100, 23));
		lblTeikiSakuseiStatus.setBackground(Color.lightGray);
		radTeikiSakuseiStatus_Mi.setText("未作成");
		radTeikiSakuseiStatus_Mi.setBounds(new Rectangle(lblTeikiSakuseiStatus.getX() + lblTeikiSakuseiStatus.getWidth(), lblTeikiSakuseiStatus.getY(), 80, 20));
		radTeikiSakuseiStatus_Mi.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radTeikiSakuseiStatus_Mi.setSelected(true);
		radTeikiSakuseiStatus_Mi.setBackground(new Color(213, 205, 229));
		radTeikiSakuseiStatus_Mi.setOpaque(false);
		radTeikiSakuseiStatus_Sumi.setText("作成済");
		radTeikiSakuseiStatus_Sumi.setBounds(new Rectangle(radTeikiSakuseiStatus_Mi.getX() + radTeikiSakuseiStatus_Mi.getWidth() + 5, lblTeikiSakuseiStatus.getY(), radTeikiSakuseiStatus_Mi.getWidth(), 20));
		radTeikiSakuseiStatus_Sumi.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radTeikiSakuseiStatus_Sumi.setSelected(true);
		radTeikiSakuseiStatus_Sumi.setBackground(new Color(213, 205, 229));
		radTeikiSakuseiStatus_Sumi.setOpaque(false);
		radTeikiSakuseiStatus_All.setText("全て");
		radTeikiSakuseiStatus_All.setBounds(new Rectangle(radTeikiSakuseiStatus_Sumi.getX() + radTeikiSakuseiStatus_Sumi.getWidth() + 5, lblTeikiSakuseiStatus.getY(), radTeikiSakuseiStatus_Mi.getWidth(), 20));
		radTeikiSakuseiStatus_All.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		radTeikiSakuseiStatus_All.setSelected(true);
		radTeikiSakuseiStatus_All.setBackground(new Color(213, 205, 229));
		radTeikiSakuseiStatus_All.setOpaque(false);

		scrDenpyoTemplate.setBounds(new Rectangle(17, 54, 739, 327));
		lblDenpyoTemplate.setBorder(BorderFactory.createEtchedBorder());
		lblDenpyoTemplate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenpyoTemplate.setHorizontalAlignment(SwingConstants.LEFT);
		// Sits just above the scroll pane (54 - 23 = 31) and acts as the column header that
		// dispContents fills.
		lblDenpyoTemplate.setBounds(new Rectangle(scrDenpyoTemplate.getX(), scrDenpyoTemplate.getY() - 23, scrDenpyoTemplate.getWidth(), 23));
		lblDenpyoTemplate.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblDenpyoTemplate.setForeground(Color.white);
		lblDenpyoTemplate.setOpaque(true);
		lstDenpyoTemplate.addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				lstDenpyoTemplate_mouseClicked(e);
			}
		});
		lstDenpyoTemplate.addAcKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				lstDenpyoTemplate_keyPressed(e);
			}
		});
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(219, pnlFGBdSub.getY() + pnlFGBdSub.getHeight() + 20, 85, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setBounds(new Rectangle(316, btnOK.getY(), 85, 26));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(413, btnOK.getY(), 85, 26));
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);			
		pnlFGHdSub.add(lblCopyMotoBunrui, null);
		pnlFGHdSub.add(cmbBunrui, null);
		pnlFGHdSub.add(lblHeaderBumon, null);
		pnlFGHdSub.add(txtHeaderSumBumon, null);
		pnlFGHdSub.add(chkSingleShiwake, null);		
		pnlFG.add(pnlFGDateRangeSub, null);			
		pnlFGDateRangeSub.add(lblDateRange, null);
		pnlFGDateRangeSub.add(cmbNendo, null);
		pnlFGDateRangeSub.add(radDendt, null);
		pnlFGDateRangeSub.add(txtSttdendt, null);
		pnlFGDateRangeSub.add(lblDendtKara, null);
		pnlFGDateRangeSub.add(txtEnddendt, null);
		pnlFGDateRangeSub.add(radDenmm, null);
		pnlFGDateRangeSub.add(txtSttdenmm, null);
		pnlFGDateRangeSub.add(lblDenmmKara, null);
		pnlFGDateRangeSub.add(txtEnddenmm, null);
		pnlFGDateRangeSub.add(radTsuki, null);
		pnlFGDateRangeSub.add(btnDateRange, null);
		pnlFG.add(pnlFGBdSub, null);		
		pnlFGBdSub.add(lblKensaku, null);
		pnlFGBdSub.add(cmbSort, null);	
		pnlFGBdSub.add(txtDenpyoTemplate, null);	
		pnlFGBdSub.add(radTeikiSakuseiStatus_Mi, null);	
		pnlFGBdSub.add(radTeikiSakuseiStatus_Sumi, null);	
		pnlFGBdSub.add(radTeikiSakuseiStatus_All, null);		
		pnlFGBdSub.add(scrDenpyoTemplate, null);	
		pnlFGBdSub.add(lblTeikiSakuseiStatus, null);		
		// The list goes into the viewport, not the panel, so it scrolls.
		scrDenpyoTemplate.getViewport().add(lstDenpyoTemplate, null);
		pnlFGBdSub.add(lblDenpyoTemplate, null);		
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		
		//コントロールグループ
		grpDateRange.add(radDendt, true);
		grpDateRange.add(radDenmm, false);
		grpDateRange.add(radTsuki, false);
        // Indexes 0, 1, 2 here must stay equal to the DispTeikiSakuseiStatus constants.
        grpTeikiSakuseiStatus.add(radTeikiSakuseiStatus_Mi, true);
        grpTeikiSakuseiStatus.add(radTeikiSakuseiStatus_Sumi, false);
        grpTeikiSakuseiStatus.add(radTeikiSakuseiStatus_All, false);
		
		//イベントリスナー
		pnlFG.addEventListener(new CFieldGroup.IEventListener(){
			@Override
			public JComponent onEntered(SyreLiaEvent e) {
				return entered(e);
			}

			@Override
			public void onFocusGet(SyreLiaEvent e) {
				focusGet(e);
			}

			@Override
			public void onFocusLost(SyreLiaEvent e) {
				focusLost(e);
			}

			@Override
			public void onChanged(SyreLiaEvent e) {
				changed(e);
			}

			@Override
			public boolean onCopy() {
				return false;
			}

			@Override
			public boolean onPaste() {
				return false;
			}

			@Override
			public boolean onCut() {
				return false;
			}

			@Override
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return bodyEnd(keyCode, modifiers);
			}

			@Override
			public void onConfirm(SyreLiaEvent e) {
				confirm(e);
			}
		});
		
		pnlFG.addFgKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		
		pnlFG.setModeSensitive(true);
		pnlFG.changeMode(false, null);	
		
		//一行仕訳カテゴリ
		if( FrameType == 1 || FrameType == 2){
			IsOnlyTanshiki = false;
			this.chkSingleShiwake.setEnabled(true);				
		}else{
			IsOnlyTanshiki = true;
			this.chkSingleShiwake.setEnabled(false);				
		}
		this.chkSingleShiwake.setSelected(IsOnlyTanshiki);
		
		
		//検索順選択肢
		cmbSort.addItem("コード");
		cmbSort.addItem("カナ");
		cmbSort.addItem("名称");
		cmbSort.setSelectedIndex(0);
	}

	/**
	 * Closing from the window frame goes through the cancel path, so ResultMsts ends up null.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancelShori();
		}
	}
	
	/**
	 * Returns the component to focus next; for OK and period search NextCompo keeps whatever
	 * btnOKShori or checkNendoJoho set, or its earlier value.
	 */
	private JComponent entered(SyreLiaEvent e) {
		if (e.Source == btnOK) {
			btnOKShori();
		} else if (e.Source == btnCancel) {
			btnCancelShori();
		} else if (e.Source == btnHelp) {
			btnHelpShori();
			NextCompo = btnHelp;
		} else if (e.Source == txtDenpyoTemplate) {
			NextCompo = lstDenpyoTemplate;
		} else if (e.Source == cmbSort) {
			NextCompo = txtDenpyoTemplate;
		} else if (e.Source == btnDateRange){
			btnDateRangeShori(false);
		}
		return NextCompo;
	}
	
	/**
	 * マスター対象期間検索ボタン押下処理
	 * */
	private boolean btnDateRangeShori(boolean init){
		CAcNendo Nendo = null;
		CDateRange InputRange = null;
		
		if(init){
			//初期化時
			if(DateRange != null && 
					DateRange.getStart().checkDate() == 0 && DateRange.getEnd().checkDate() == 0 &&
					DateRange.getStart().compareTo(DateRange.getEnd()) <= 0 ){
				//同一期ならOK
				CAcNendo sttNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(DateRange.getStart());
				CAcNendo endNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(DateRange.getEnd());
				// Compares KiNo so a range spanning two years falls back to the whole-year branch.
				if(sttNendo.KiNo == endNendo.KiNo){
					Nendo = sttNendo;
					cmbNendo.acSetSelectedItem(Nendo);
					txtSttdendt.setText(DateRange.getStart().format("MM/DD"));
					txtEnddendt.setText(DateRange.getEnd().format("MM/DD"));
					grpDateRange.setSelected(radDendt);
					InputRange = DateRange;
					txtSttdendt.setEnabled(true);
					txtEnddendt.setEnabled(true);
					txtSttdenmm.setEnabled(false);
					txtEnddenmm.setEnabled(false);
				}
			}
			// Also the path on the first display, when DateRange is null.
			if(InputRange == null){
				//前回表示の日付が使えないときは通期とする
				Nendo = CAcNendoInfo.getAcNendoInfo().CurrentNendo;
				cmbNendo.acSetSelectedItem(Nendo);			//年度選択肢に現在ログイン年度をセット
				grpDateRange.setSelected(radTsuki);
				InputRange = new CDateRange(Nendo.getKishu(), Nendo.getKimatsu());						
				txtSttdendt.setEnabled(false);
				txtEnddendt.setEnabled(false);
				txtSttdenmm.setEnabled(false);
				txtEnddenmm.setEnabled(false);
			}
		}else{
			//入力から変換
			CErrInfo ErrInfo = null;

			// The controls branch reads the year only from the combo.
			Nendo = (CAcNendo)cmbNendo.getSelectedItem();

			//対象期間開始日・終了日のセット
			if (radDendt.isSelected()) {
				// 日付指定
				ErrInfo = checkNendoJoho(txtSttdendt, null);
				if (ErrInfo.m_errNo != 0) {
					CMsgBox.show(this, ErrInfo.m_errNo, ErrInfo.m_additional,
							"");
					return false;
				}
				ErrInfo = checkNendoJoho(txtEnddendt, null);
				if (ErrInfo.m_errNo != 0) {
					CMsgBox.show(this, ErrInfo.m_errNo, ErrInfo.m_additional,
							"");
					return false;
				}
				InputRange = new CDateRange(CAcNendoInfo.getAcNendoInfo().getDate(
						Nendo.getKiNo(), txtSttdendt.getText()),
						CAcNendoInfo.getAcNendoInfo().getDate(Nendo.getKiNo(),
								txtEnddendt.getText()));
			} else if (radDenmm.isSelected()) {
				// 月度指定
				ErrInfo = checkNendoJoho(txtSttdenmm, null);
				if (ErrInfo.m_errNo != 0) {
					CMsgBox.show(this, ErrInfo.m_errNo, ErrInfo.m_additional,
							"");
					return false;
				}
				ErrInfo = checkNendoJoho(txtEnddenmm, null);
				if (ErrInfo.m_errNo != 0) {
					CMsgBox.show(this, ErrInfo.m_errNo, ErrInfo.m_additional,
							"");
					return false;
				}
				// Builds the range from Nendo.getGesho of the start month field and
				// Nendo.getGetsumatsu of the end month field.
				InputRange = new CDateRange(Nendo.getGesho((int) txtSttdenmm
						.getLong()), Nendo.getGetsumatsu((int) txtEnddenmm
						.getLong()));
			} else {
				// 通期指定
				InputRange = new CDateRange(Nendo.getKishu(), Nendo.getKimatsu());
			}
		}
		// getMonthSeq is 0-based within the year, so +1 gives 1-based month numbers; a range
		// covering the first through twelfth months gives 1 and 12.
		int sttGetsudoNo = Nendo.getMonthSeq(InputRange.getStart()) + 1;
		int endGetsudoNo = Nendo.getMonthSeq(InputRange.getEnd()) + 1;
		DateRangeCom = new CActDenTemplateDateKanriCom();
		DateRangeCom.setSelJoken(Nendo.KiNo, sttGetsudoNo, endGetsudoNo);
		CatchEx = null;
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));		
		// go() returns after execute finishes; an exception is only stored, and DateMap changes
		// only when the action succeeds.
		new CAcWait(this, CMessages.getMessage(57), null, true){
			public void execute(){
				try{
					EjbAction = (IEjbAction)CEjbAcCreater.create(51,CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(OwnerFrame));
					EjbAction.connect(CLoginInfo.getLoginInfo());
					CActDenTemplateDateKanriInfo Info = (CActDenTemplateDateKanriInfo)EjbAction.execute(DateRangeCom.ActionType, DateRangeCom);
					DateMap = Info.DateMap; 
				}catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();	
		// On failure the cursor is restored and DateRange, Nendo and the month numbers keep their
		// previous values.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			return false;
		}
		
		// Committed only after the fetch so the status check always pairs DateRange with the
		// DateMap fetched for it.
		this.Nendo = Nendo;
		this.DateRange = InputRange;
		this.SttGetsudoNo = sttGetsudoNo;
		this.EndGetsudoNo = endGetsudoNo;
		setEndReading();
		
		// Status strings are stamped for the new range before dispContents filters and shows them.
		resetTeikiStatus();
		dispContents();
		return true;
	}
	
	protected void setEndReading() {
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	protected void setEndThread() {
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/**
	 * Keeps the dialog open on every failure; only a successful load disposes it, which ends the
	 * modal show() in showDlg.
	 */
	private void btnOKShori(){
		ResultMsts = null;

		int[] selectedRows = this.lstDenpyoTemplate.getSelectedIndices();
		// No selection shows message 8 with the dialog title and leaves the dialog open.
		if(selectedRows == null || selectedRows.length == 0){
			CMsgBox.show(OwnerFrame, 8, this.getTitle());
			return;
		}
		
		// Selected indices refer to RefList, the sorted model currently on screen, so they map
		// straight to its records.
		SelectedRecs = new CRefRec[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			// 選択された伝票の取得
			SelectedRecs[i] = RefList.get(selectedRows[i]);
		}

		// ﾏｽﾀﾃﾞｰﾀへのｱｸｾｽｵﾌﾞｼﾞｪｸﾄがnullなら、仕訳ﾏｽﾀの配列を生成
		if (this.MyArray == null) {
			try {
				// ﾏｽﾀﾃﾞｰﾀへのｱｸｾｽ用ｵﾌﾞｼﾞｪｸﾄ　オープン
				MyArray = new CMstArray();

				// ﾏｽﾀﾃﾞｰﾀをすべて読み込む
				MyArray.initializeMst();

				// ｱｸｾｽ用の接続情報の初期化、プログラムIDを指定して初期化
				MyArray.init(66611, COperationInfo.getPgID(OwnerFrame));
			} catch (CAcException e) {
				// Reset to null so the next OK retries the whole initialization.
				MyArray = null;
				CMsgBox.show(OwnerFrame, e);
				return;
			}
		}
		// Must run before the wait dialog so focus returns to the edited component afterwards.
		getCurrentCompo().requestFocus(); // 現在編集中のｺﾝﾎﾟｰﾈﾝﾄにﾌｫｰｶｽ

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		CatchEx = null;
		new CAcWait(OwnerFrame, CMessages.getMessage(57), null) {
			public void execute() {
				try { 
					//選択された伝票マスターレコードの取得
					ResultMsts = new CDenpyoTemplateMst[SelectedRecs.length];
					for (int i = 0; i < SelectedRecs.length; i++) {
						ResultMsts[i] = (CDenpyoTemplateMst)MyArray.getMst(SelectedRecs[i]);
					}
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();
		
		// On a load error the dialog stays open and focus goes back to the current component.
		if (CatchEx != null) {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			CMsgBox.show(this, CatchEx);
			NextCompo = getCurrentCompo();
			return;
		}		
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		dispose();
	}

	/**
	 * Clears the result before disposing so showDlg returns false.
	 */
	private void btnCancelShori() {
		ResultMsts = null;
		dispose();
	}

	private void btnHelpShori() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1010010010101L,
						"伝票登録時に仕訳マスタを参照する");
	}
	
	/**
	 * isCurrentSet always returns true, so every focus event updates CurrentField and
	 * CurrentIndex.
	 */
	private void focusGet(SyreLiaEvent e) {
		NextCompo = null;
		// 編集中のｺﾝﾎﾟｰﾈﾝﾄでなければ処理抜け
		if (isCurrentSet(e) == false) {
			return;
		}
		CurrentField = e.Source;

		// 編集中のｺﾝﾎﾟｰﾈﾝﾄとｲﾝﾃﾞｯｸｽを保管
		CurrentIndex = e.Index;
		setFieldToPaint();
		
		// The sumbumon popup is rebuilt each time that field gains focus, so it follows the latest
		// restriction data.
		if(e.Source == txtHeaderSumBumon){
			setHeaderBumonPopup();
		}
		this.repaint();	
	}
	
	/**
	 * ポップアップウィンドウの設定
	 * */
	private void setHeaderBumonPopup(){
		if(txtHeaderSumBumon.getAcEditable() == false){
			return;
		}
		
		//一般部門ポップアップウィンドウの準備
		CRefArray RefArray = getHeaderBumonArray();
		if(RefArray != null && RefArray.size() > 0){
			//ポップアップリスト作成
			CPopupRefSortList Popup = new CPopupRefSortList(this, RefArray, (CDateRec)null);
			txtHeaderSumBumon.setPopupList(Popup);			
		}else{
			txtHeaderSumBumon.setText("");
		}
	}
	
	/*
	 * 入力制限のパターン・集計部門から選択可能な部門一覧を取得
	 * */
	private CRefArray getHeaderBumonArray(){
		CRefArray retRefArray;
		
		CRefTree RefTree = null;
		CRefArray PatternArray = null;
	
		PatternArray = CRefTables.getPattern(null);
		CRefArray MatchPatternArray;
		if(PatternArray == null){
			MatchPatternArray = null;
		}else{
			MatchPatternArray = PatternArray.getMatchedArray(InputRestrict.getPatternCD());
		}
		
		if(MatchPatternArray != null && MatchPatternArray.size() > 0){			//ﾊﾟﾀｰﾝが選択されたとき
			String pattern = MatchPatternArray.get(0).ID;
			if(InputRestrict.hasAllAuthority()){
				RefTree = CRefTables.getBumonTree(pattern, (CDateRec)null);
			}else{
				RefTree = CRefTables.getBumonTree(pattern, (CDateRec)null);
				RefTree = RefTree.getSubTree((CBumonRec)CRefTables.getBumon(pattern).get(InputRestrict.getSumBumonCD()));
			}
		}
		if(RefTree != null){
			retRefArray = RefTree.getMyRefArray();
		}else{
			retRefArray = null;
		}
		return retRefArray;
	}
	
	/*
	 * 集計部門ツリーダイアログを表示し、選択結果をヘッダ部門にセット
	 */
	private void showHdSumBumonTree(){
		CRefArray RefArray = getHeaderBumonArray();
		if(RefArray == null || RefArray.size() <= 0){
			return;
		}
		
		CBumonRec Rec = (CBumonRec)txtHeaderSumBumon.getRefRec();
		CSumBumonTreeDlg Dlg = new CSumBumonTreeDlg(OwnerFrame, txtHeaderSumBumon, (CDateRange)null, Rec == null ? null : CurrentHdPatternCD, Rec == null ? null : Rec.ID, (CResizer)(resizer == null ? null :resizer.clone()));
		CSumBumonTreeDlg.SumBumonRec SelectedRec = Dlg.showDlg();
		if(SelectedRec != null){
			// Only the first selected bumon is used, even if the tree returns several.
			String SelectedBumonID = SelectedRec.SelBumons[0];	//第一要素のみでいい
			String SelectedPatternID = SelectedRec.PatternID;
			CRefArray BumonArray = CRefTables.getBumon(SelectedPatternID,(CDateRec)null);
			if(BumonArray != null && BumonArray.size() > 0){
				CBumonRec BumonRec = (CBumonRec)BumonArray.get(SelectedBumonID);
				if(BumonRec != null){
					txtHeaderSumBumon.setRefRec(BumonRec);
					txtHeaderSumBumon.setText(BumonRec.HyojiMeisho);
					
					saveHdSumBumon(SelectedPatternID, BumonRec.ID);
				}else{
					txtHeaderSumBumon.setRefRec(null);
					txtHeaderSumBumon.setText("");

					saveHdSumBumon(null, null);
				}
				// The list is rebuilt only when the selected pattern had bumon records.
				dispContents();
			}
		}
	}
	
	/*
	 * ヘッダ部門コンポーネントのチェック
	 */
	private void checktxtHeaderSumBumon(){
		CBumonRec Rec = (CBumonRec)txtHeaderSumBumon.getRefRec();
		if(Rec != null){
			CRefRec PatternRec = CRefTables.getPatternRec(Rec.ID);
			saveHdSumBumon(PatternRec.ID, Rec.ID);
		}else{
			saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
		}
	}
	
	// 編集中のｺﾝﾎﾟｰﾈﾝﾄか
	public boolean isCurrentSet(SyreLiaEvent e) {
		return true;
	}	
	
	private void focusLost(SyreLiaEvent e) {
		//nothing to do
	}
	/**
	 * Every filter control except the period radios and the search text rebuilds the list with
	 * dispContents.
	 */
	private void changed(SyreLiaEvent e) {
		if(e.Source == this.cmbBunrui){
			Object obj = cmbBunrui.getSelectedItem();
			if(obj == null){
				CurrentBunrui = null;
			}else{
				CurrentBunrui = (CDenpyoTemplateBRec)obj;
			}
			dispContents();
		}else if(e.Source == this.chkSingleShiwake){
			IsOnlyTanshiki = chkSingleShiwake.isSelected();
			dispContents();
		}else if(e.Source == cmbSort){
			dispContents();
		}else if(e.Source == txtDenpyoTemplate){
			// Incremental search: empty text does nothing, and an unmatched text leaves the
			// current selection.
			String LookFor = txtDenpyoTemplate.getText();
			if(LookFor == null || LookFor.trim().length() == 0){
				return;
			}else{
				int idx = RefList.indexOf(LookFor);
				if(idx > -1){
					lstDenpyoTemplate.setSelectedIndex(idx);
					lstDenpyoTemplate.ensureIndexIsVisible(idx);
				}
			}
		}else if(e.Source == radDendt || e.Source == radDenmm || e.Source == radTsuki){
			// Index 0 enables only the date fields, 1 only the month fields, 2 neither.
			int idx = grpDateRange.getIndex();
			txtSttdendt.setEnabled(idx == 0 ? true : false);
			txtEnddendt.setEnabled(idx == 0 ? true : false);
			txtSttdenmm.setEnabled(idx == 1 ? true : false);
			txtEnddenmm.setEnabled(idx == 1 ? true : false);
		}else if(e.Source == radTeikiSakuseiStatus_Mi || e.Source == radTeikiSakuseiStatus_Sumi || e.Source == radTeikiSakuseiStatus_All){
            if(e.Source == radTeikiSakuseiStatus_Mi){DispTeikiSakuseiStatus = DispTeikiSakuseiStatus_Mi;}
            else if(e.Source == radTeikiSakuseiStatus_Sumi){DispTeikiSakuseiStatus = DispTeikiSakuseiStatus_Sumi;}
            else if(e.Source == radTeikiSakuseiStatus_All){DispTeikiSakuseiStatus = DispTeikiSakuseiStatus_All;}
            dispContents();
        }
	}

	/**
	 * Needs DispArray built by dispContents; onBodyEndShori returns true regardless of the
	 * arguments.
	 */
	private boolean bodyEnd(int CompoIdx, int KeyPush) {
		return onBodyEndShori(CompoIdx, KeyPush, 0, DispArray.size());
	}

	private void confirm(SyreLiaEvent e) {
		// Codes are saved on every confirm, but the list is rebuilt only when the event reports a
		// change.
		if (e.Source == txtHeaderSumBumon) {
			checktxtHeaderSumBumon();
			if(e.ChangeFlg){
				dispContents();
			}
		}else if(e.Source == txtSttdendt || e.Source == txtEnddendt || e.Source == txtSttdenmm || e.Source == txtEnddenmm){
			// The event's command is passed so a confirm with ENTER shows the error message at
			// once.
			checkNendoJoho((JComponent)e.Source, e.Command);
		}
	}

	protected boolean onBodyEndShori(int SttIdx, int KeyPush, int miStt, int AreaSize) {
		return true;
	}

	/*
	 * 描画を行うためのグローバル変数に
	 * 現在値をセットする。
	 */
	protected void setFieldToPaint(){
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
		pnlFG.LineIsSelected = LineIsSelected;
		pnlFG.CurrentCompo = getCurrentCompo();
		pnlFG.SelLineStart = BdCurrentIndex + TopIndex;
		pnlFG.SelLineEnd = BdCurrentIndex + TopIndex;
		pnlFG.TopIndex = TopIndex;
		pnlFG.MaxMeisai = MaxMeisai;
		pnlFG.LineSu = 1;
	}	
	
	/*
	 * 画面をダイアログとして
	 * 画面を表示させるときはこちらを使う
	 */
	public  boolean showDlg(Object JokenObject, CDateRange PreRange){
		cmbNendo.setModel(CAcNendoInfo.getAcNendoInfo().getComboModel());

		//分類名コンボボックス設定
		setHeaderDenpyoTemplateBunrui();
		setHeaderSumbumonEditable();
		dispHeaderBumon();
		
		//作成状況欄初期化
        DispTeikiSakuseiStatus = DispTeikiSakuseiStatus_All;
        // The byte is used as the group index; All is 2.
        grpTeikiSakuseiStatus.setSelected(DispTeikiSakuseiStatus);
		
		//検索条件を画面に反映		
		dispPreJokenObject(JokenObject);
		
		//検索対象期間設定
		this.DateRange = PreRange;
		btnDateRangeShori(true);
		
		//リサイズ
		if(resizer != null){
			resizer.resize2(this);
		}
		setMyLocation();
		
		show();
		
		return (ResultMsts != null);
	}
	
	/**
	 * 前回の画面状態復帰
	 * */
	private void dispPreJokenObject(Object JokenObject){
		if(JokenObject == null){
			return;
		}
		CDenpyoTemplateDlgJokenObject jo = (CDenpyoTemplateDlgJokenObject)JokenObject;
		if(jo.BunruiRec != null){
			cmbBunrui.acSetSelectedItem(jo.BunruiRec);
			CurrentBunrui = jo.BunruiRec;
		}
		IsOnlyTanshiki = jo.IsOnlyTanshiki;
		this.chkSingleShiwake.setSelected(jo.IsOnlyTanshiki);
		if(jo.BumonRec != null){
			txtHeaderSumBumon.setRefRec(jo.BumonRec);
			txtHeaderSumBumon.setText(jo.BumonRec.HyojiMeisho);
			saveHdSumBumon(jo.PatternCD, jo.BumonRec.ID);
		}
		cmbSort.acSetSelectedIndex(jo.KensakuMode);
		
        grpTeikiSakuseiStatus.setSelected(jo.TeikiSakuseiMode);
        // The saved group index converts back to the constant because both use 0, 1, 2.
        DispTeikiSakuseiStatus = (byte)jo.TeikiSakuseiMode;		
	}
	

	/**
	 * The bumon and pattern are stored only while the field is enabled, so a bumon from a disabled
	 * or unmanaged field is not carried to the next dialog.
	 */
	public Object getJokenObject(){
		CDenpyoTemplateDlgJokenObject jo = new CDenpyoTemplateDlgJokenObject();
		jo.IsOnlyTanshiki = IsOnlyTanshiki;
		if(txtHeaderSumBumon.isEnabled()){
			jo.BumonRec = (CBumonRec)txtHeaderSumBumon.getRefRec();
			jo.PatternCD = CurrentHdPatternCD;
		}else{
			jo.BumonRec = null;
			jo.PatternCD = null;
		}
		jo.BunruiRec = (CDenpyoTemplateBRec)cmbBunrui.getSelectedItem();
		jo.KensakuMode = cmbSort.getSelectedIndex();
		jo.TeikiSakuseiMode = grpTeikiSakuseiStatus.getIndex();
		return (Object)jo;
	}
	
	/**
	 * 選択された レコード返却。これは showDlg()が抜けたときのみ可
	 * */
	public CDenpyoTemplateMst[] getSelectedDenpyoTemplates(){
		// Null after cancel or window close.
		return ResultMsts;
	}
	
	
	/**
	 * Clamps the size to the screen so the centered position is never negative; a 1024x768 screen
	 * and an 800x630 dialog give (112, 69).
	 */
	private void setMyLocation(){
        Dimension Scr = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension me = this.getSize();
        if(me.height > Scr.height){me.height = Scr.height;}
        if(me.width > Scr.width){me.width = Scr.width;}
        this.setLocation((Scr.width - me.width) / 2, (Scr.height - me.height) / 2);        
	}
	
	private void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancelShori();
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelpShori();
		}else if(e.getKeyCode() == KeyEvent.VK_F4){
			// F4 opens the sumbumon tree only when that field was the last one focused.
			if(CurrentField == txtHeaderSumBumon){
				txtHeaderSumBumon.requestFocus();
				showHdSumBumonTree();
			}
		}
	}


	/**
	 * Falls back to cmbBunrui before any focus event has set CurrentField.
	 */
	protected JComponent getCurrentCompo() {
		if (CurrentField != null) {
			if (CurrentIndex < 0) {
				return (JComponent) CurrentField;
			} else {
				return ((JComponent[]) CurrentField) [CurrentIndex];
			}
		} else {
			return cmbBunrui;
		}
	}

	/**
	 * Same as getCurrentCompo but with the given index in place of CurrentIndex.
	 */
	protected JComponent getCurrentCompo(int index) {
		if (CurrentField != null) {
			if (index < 0) {
				return (JComponent) CurrentField;
			} else {
				return ((JComponent[]) CurrentField) [index];
			}
		} else {
			return cmbBunrui;
		}
	}
    
    /**
     * Every size request, including the one in jbInit, is enlarged by the values from
     * CAcConstant.getAdjustSize.
     */
    public void setSize(Dimension size){
    	int[] AdjustSize = CAcConstant.getAdjustSize(this);
    	Dimension d = new Dimension(size.width + AdjustSize[0], size.height + AdjustSize[1]);
    	super.setSize(d);
    }

    /*------------------------------------------------------------------*/
    /*	部門定期表示																			*/
    /*------------------------------------------------------------------*/
    /**
     * 仕訳マスタの定期作成状況を再設定
     * */
    private void resetTeikiStatus(){
    	CRefArray RefArray = CRefTables.getDenpyoTemplate();
    	int size = RefArray.size();
    	for(int Lp=0; Lp < size; Lp++){
    		CDenpyoTemplateRec Rec = (CDenpyoTemplateRec)RefArray.get(Lp);
    		Rec.setTeikiSakuseiStatus(getTeikisakuseiStatusString(Rec));
    	}
    }
    
    /**
     * Clears the search text and sets its input filter to match the sort mode, keeps records
     * accepted by IsMatch, then builds a new RefList sorted by SortBy and replaces the list model.
     */
    private void dispContents(){
    	txtDenpyoTemplate.setText("");
    	int index = cmbSort.getSelectedIndex();
    	int SortBy = 1;
    	switch(index){
    	case 0:
    		SortBy = 1;
    		txtDenpyoTemplate.setInputType(CAcText.IN_ASCII);
    		txtDenpyoTemplate.setCharType(CAcFilteringText.NUMBER_ONLY);
    		break;
    	case 1:
    		SortBy = 3;
    		txtDenpyoTemplate.setInputType(CAcText.IN_JAPANESE);
    		txtDenpyoTemplate.setCharType(CAcFilteringText.KANA_ONLY);
    		break;
    	case 2:
    		SortBy = 4;
    		txtDenpyoTemplate.setInputType(CAcText.IN_JAPANESE);
    		txtDenpyoTemplate.setCharType(CAcFilteringText.ALL_CHARACTORS);
    		break;
    	}
    	CRefArray OriginalArray = CRefTables.getDenpyoTemplate();
    	DispArray = new CRefArray();
    	int size = OriginalArray.size();
    	for(int Lp=0; Lp < size; Lp++){
    		CDenpyoTemplateRec Rec = (CDenpyoTemplateRec)OriginalArray.get(Lp);
    		// SetupDenpyoTemplateRec fills the bunrui and sumbumon references shown in the
    		// columns.
    		if(IsMatch(Rec)){
    			SetupDenpyoTemplateRec(Rec);
    			DispArray.add(Rec);
    		}
    	}
        RefList = new CRefList(DispArray, SortBy, null, true);

        lstDenpyoTemplate.setModel(RefList);
        lstDenpyoTemplate.ensureIndexIsVisible(0);
    	
	    //一覧の見出し
	    StringBuffer Header = new StringBuffer();
	    String spc = " ";
	    if(SortBy == 1){
	    	Header.append(Format("検索コード", 14) + spc);
	    	Header.append(Format("名称", 40) + spc);
	    }else if(SortBy == 3){
	    	Header.append(Format("カナ", 14) + spc);
	    	Header.append(Format("名称", 40) + spc);
	    }else{
	    	Header.append(Format("名称[検索コード]", 56) + spc);
	    }
	    Header.append(Format("分類", 20) + spc);
	    Header.append(Format("集計部門", 14) + spc);
	    Header.append(Format("行数", 6) + spc);
	    Header.append(Format("定期", 8) + spc);
	    Header.append(Format("作成状況", 8) + spc);
	    lblDenpyoTemplate.setText(Header.toString());
    }
    
    
    /**
     * Appends spaces until the SJIS length reaches size; null becomes empty, and longer text is
     * returned as is. For "行数" with size 6, the SJIS length is 4, so two spaces are added.
     */
    private static String Format(String base, int size){
    	String ret;
    	if(base == null){
    		ret = "";
    	}else{
    		ret = base;
    	}
    	int length = CSjis.lengthSJis(ret);
    	if(length < size){
    		for(int Lp=length; Lp < size; Lp++){
    			ret = ret + " ";
    		}
    	}
    	return ret;
    }
    
    
    /**
     * 検索対象期間をもとに、伝票マスタから伝票が作成済か否かを判定
     * */
    private String getTeikisakuseiStatusString(CDenpyoTemplateRec rec){
    	String ret = "未作成";
    	// Must run first so rec.BunruiRec is set before isTeiki is called on it.
    	SetupDenpyoTemplateRec(rec);
    	//変動（定期伝票では無い場合）
    	CDenpyoTemplateBRec BunruiRec = (CDenpyoTemplateBRec)rec.BunruiRec;
    	if(!BunruiRec.isTeiki()){
    		ret = "－";
    		return ret;
    	}else{
    		if(DateRange == null){
    			//検索条件が未設定(未検索）
    			ret = "－";
    			return ret;
    		}
        	if(DateMap == null){
        		//未作成（伝票は一度も作成されたことが無い）
        		return "未作成";
        	}else{
        		List<CDateRec> list = DateMap.get(rec.ID);
        		if(list == null){
        			//未作成（当該定期日付に該当したことが無い）
        			return "未作成";
        		}
        		int len = list.size();

    			switch(rec.TeikiKb){
    			// Walks the list in order with a cursor starting at the range start: earlier dates
    			// are skipped, an equal date moves the cursor one day, a later date is a gap and
    			// stops. The list must be ascending. With range 04/01–04/03 and dates 04/01,
    			// 04/02, 04/03 the cursor reaches 04/03, giving 済; without 04/02 the loop stops at
    			// 04/03 with lastDate 04/01, giving 未作成.
    			case 1 : {
    				//日次 対象検索期間の全日で伝票が作成されていれば済とする
    				CDateRec CurrentDate = DateRange.getStart();
    				CDateRec lastDate = null;
    				for(Iterator<CDateRec> it = list.iterator(); it.hasNext(); ){
    					CDateRec nDate = it.next();
    					if(nDate.compareTo(CurrentDate) < 0){
    						continue;
    					}
    					if(nDate.compareTo(CurrentDate) > 0){
    						break;
    					}
    					lastDate = CurrentDate;
    					if(CurrentDate.equals(DateRange.getEnd())){
    						break;
    					}
    					CurrentDate = CurrentDate.add(0, 0, 1);
    				}
    				if(lastDate == null || lastDate.equals(DateRange.getEnd()) == false){
    					ret = "未作成";
    				}else{
    					ret = "済";
    				}
    				break;}
    			// For each month number from SttGetsudoNo to EndGetsudoNo, scans forward from i,
    			// which is never reset, until a date falls in that month; any month without one
    			// returns 未作成. The list must be in month order. With months 3 to 4 and dates in
    			// months 2, 3, 4, month 3 consumes the first two entries and month 4 the third,
    			// giving 済.
    			case 2 : {
    				//月次 対象検索期間の全月度で伝票が作成されていれば済とする
    				//日付リストの月とカレントを同時に進行させる
    				int i = 0;
    				boolean matched = false;
    				for(int Lp=0; Lp <= EndGetsudoNo - SttGetsudoNo; Lp++){
    					matched = false;
    					for(; i < len; ){
    						int month = Nendo.getMonthSeq(list.get(i++)) + 1;
    						if(Lp + SttGetsudoNo == month){
    							matched = true;
    							break;
    						}
    					}
    					if(matched == false){
    						return "未作成";
    					}
    				}
    				ret = "済";
    				break;}
    			// 済 if any date lies inside the range, both ends included; an empty list keeps
    			// 未作成.
    			case 3 : {
    				//対象検索期間に１件でもあれば済とする
    				for(Iterator<CDateRec> it = list.iterator(); it.hasNext(); ){
    					CDateRec nRec = it.next();
    					if((nRec.compareTo(DateRange.getStart()) >= 0) && (nRec.compareTo(DateRange.getEnd()) <= 0)){
    						ret = "済";
    						break;
    					}else{
    						ret = "未作成";
    					}
    				}
    				break;}
    			}
    			return ret;
        	}	
    	}
    }
    
    /**
     * The bunrui is looked up by BunruiCd converted to a string key. Without bumon management
     * SumBumonRec is left untouched; a missing pattern sets it to null.
     */
    private void SetupDenpyoTemplateRec(CDenpyoTemplateRec rec){
		CRefRec Rec = CRefTables.getDenpyoTemplateBunrui().get(String.valueOf(rec.BunruiCd));
		rec.BunruiRec = Rec;
		
		if(!IsBumonkanri){
			return;
		}
		
		//部門(変動部門）を抽出
		Rec = CRefTables.getPattern().get(rec.getPatternCD());			//ﾊﾟﾀｰﾝレコードを抽出
		if(Rec == null){
			rec.SumBumonRec = null;
		}else{
			CRefArray BumonArray = CRefTables.getBumon(Rec.ID);
			rec.SumBumonRec = (CBumonRec)BumonArray.get(rec.getSumBumonCD());		//集計部門レコードをセット
		}
    }
    
    /*
     * 現在選択されている分類・パターン・固定／変動に従い
     * 今回表示しようとしているレコードが適切か否かを判定
     */
    private boolean IsMatch(CDenpyoTemplateRec rec){
    	if(rec.MeisaiGyosu == 0){
    		return false;
    	}

    	//カテゴリー
    	switch(FrameType){
    	// Case 3 falls through into 4 and 5, so it also gets the chobo match; whichShiwakeMatched
    	// returning 0 rejects the record. Other frame types skip this block.
    	case 3 :
    		if(!rec.IsTanitsuShiwake()){
    			return false;
    		}
    		//仕訳固有判定へ続く
    	case 4 :
    	case 5 :
    		if(!rec.IsTanitsuShiwake()){
    			return false;
    		}
    		//帳簿の条件と仕訳がマッチしているか否か
    		if(rec.whichShiwakeMatched(ChoboKamokuID, ChoboHojoID, ChoboBumonIDs, ChoboTorihikisakiID) == 0){
    			return false;
    		}
    		break;
    	default :
    		//nothing to do
    		break;
    	}

    	//分類判定
    	if(CurrentBunrui != null){
	    	// The combo's first entry, from setHeaderDenpyoTemplateBunrui, passes every record;
	    	// any other entry's ID is parsed as an int and must equal BunruiCd.
	    	if(CDenpyoTemplateBRec.isSubete(CurrentBunrui.ID) == false){		//すべてが選択されていなければ
	    		if(rec.BunruiCd != Integer.parseInt(CurrentBunrui.ID)){			//選択された分類のみ結果に帰す
		    		return false;
	    		}
	    	}
    	}
    	
        if(!isBelongtomyBumon(rec)){
        	return false;
        }
    	
    	//一行仕訳判定
    	if(IsOnlyTanshiki && !rec.IsTanitsuShiwake()){
    		//一行仕訳のみモードで一行仕訳ではない
    		return false;
    	}
    	
        //定期・非定期・定期済
        if(DispTeikiSakuseiStatus == DispTeikiSakuseiStatus_Mi){
            //定期・変動の未作成のみ
            if(!rec.IsTeikiMisakusei()){
                return false;
            }
        }else if(DispTeikiSakuseiStatus == DispTeikiSakuseiStatus_Sumi){
            if(!rec.IsTeikiSakuseiSumi()){
                return false;
            }
        }
    	
        return true;
    }
    
    /*
     * 現在設定されている部門アクセス権でレコード参照可能か否か
     */
    private boolean isBelongtomyBumon(CDenpyoTemplateRec rec){
        if(!IsBumonkanri){			//部門管理しない場合
            return true;
        }else{
        	return (CRefRec.canAccessBySumBumon(getSumBumonCDs(rec), HdSumBumonCDs, (byte)0));
        }
    }
    
    /*
     * 仕訳マスタに元付けされている集計部門
     * の集計部門コードおよびすべての親をセット
     */
    private String[] getSumBumonCDs(CDenpyoTemplateRec rec){
    	CRefArray PatternArray = null;
    	CBumonRec bumonRec = null;
    	
		PatternArray = CRefTables.getPattern();
		if(PatternArray == null){
			return null;
		}
		
		CRefRec patternrec = PatternArray.get(rec.getPatternCD());
		if(patternrec == null){
			return null;
		}else{
			bumonRec = (CBumonRec)CRefTables.getRawBumon(patternrec.ID).get(rec.getSumBumonCD());
		}
		if(bumonRec == null){
		    return null;
		}
		return bumonRec.SumBumonCds;
    }
    
    /*------------------------------------------------------------------*/
    /*	ヘッダコンポーネント（左段）制御処理														*/
    /*------------------------------------------------------------------*/
    /**
     *・コピー元伝票分類コンポーネント表示
     */
    private void setHeaderDenpyoTemplateBunrui(){
		Object obj = cmbBunrui.getSelectedItem();
		CRefArray BunruiArray = CRefTables.getDenpyoTemplateBunrui();
		CRefArray RefArray = new CRefArray();
		RefArray.add(0, CDenpyoTemplateBRec.getSubete());
		int size = BunruiArray.size();
		for(int Lp=0; Lp < size; Lp++){
			RefArray.add(BunruiArray.get(Lp)); 
		}
		cmbBunrui.setModel(RefArray.getComboModel());
		
		if(obj == null){
			cmbBunrui.setSelectedIndex(0);
		}else{
			CRefRec rec = RefArray.get(((CRefRec)obj).ID);
			cmbBunrui.setSelectedItem(rec);	//表示する分類をセット
		}
    }
    
    /**
     * ・集計部門コンポーネントのエディタブル
     * 設定
     */
    private void setHeaderSumbumonEditable(){
		boolean Accessable = IsBumonkanri;
		txtHeaderSumBumon.setAcEditable(Accessable);
		txtHeaderSumBumon.setEnabled(Accessable);
		lblHeaderBumon.setEnabled(IsBumonkanri);
     }
     
    /*
     * ヘッダー部分の部門名表示
     */
    private void dispHeaderBumon(){
    	saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
    	
    	if(!IsBumonkanri){
    		txtHeaderSumBumon.setText("");
    		txtHeaderSumBumon.setRefRec(null);							//部門コンポーネントに登録
    		CurrentHdSumbumonCD = null;
    		return;													//部門管理しない帳簿では何もしない
    	}
    	
        if(InputRestrict.hasAllAuthority()){
    	    return;															//自由に設定できるので何もしない
        }

    	//全権限が無い場合
    	if(txtHeaderSumBumon.getRefRec() == null){
	    	//部門名の表示
	        String PatternID = InputRestrict.getPatternCD();
	    	CRefArray RefArray = CRefTables.getBumon(PatternID);
	    	CBumonRec rec = null;
	    	if(RefArray != null){
	    		rec = (CBumonRec)RefArray.get(InputRestrict.getSumBumonCD());
	    	}
	    	if(rec != null){
	    		txtHeaderSumBumon.setText(rec.HyojiMeisho);
	    		txtHeaderSumBumon.setRefRec(rec);
	    	}else{
	    		txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
	    		saveHdSumBumon("muko", "muko");

	    		txtHeaderSumBumon.setAcEditable(false);
	    		txtHeaderSumBumon.setEnabled(false);
	    	}
    	}
    }
    
    /*
     * 部門コードを利用しやすい配列形式でセットなおす
     */
    private void saveHdSumBumon(String patterncd, String sumbumoncd){
    	this.CurrentHdPatternCD = patterncd;
    	this.CurrentHdSumbumonCD = sumbumoncd;
    	//集計部門選択によって有効になる最上位まで部門配列をセット
    	HdSumBumonCDs = CRefArray.getSumBumonCDs(RefTables, CurrentHdPatternCD, CurrentHdSumbumonCD);
    }
    /*------------------------------------------------------------------*/
    /*																	*/
    /*	部ボディ（右）制御処理 												*/
    /*------------------------------------------------------------------*/
    void lstDenpyoTemplate_mouseClicked(MouseEvent e) {
    	// A double click behaves like OK on the current selection.
    	if(e.getClickCount() >= 2){
    		btnOKShori();
    	}
    }

    void lstDenpyoTemplate_keyPressed(KeyEvent e) {
    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
    		btnOKShori();
    	}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
    		btnCancelShori();
    	}
    }
    
    /**
     * The search field gets focus when the window opens, so typing starts an incremental search.
     */
    void this_windowOpened(WindowEvent e) {
    	txtDenpyoTemplate.requestFocus();
    }
    
    /*
     * チェックサブ(年度選択決定時）
     * return:エラーメッセージ メッセージコード
     */
    public CErrInfo checkNendoJoho(JComponent com, String command){
    	int MsgNo = 0;
    	String Additional = null;
    	
    	//未入力チェック
    	if(((CAcText)com).getText() == null || ((CAcText)com).getText().trim().length() == 0){
    		MsgNo = 7;
    		NextCompo = com;
    	}
    	
    	if(MsgNo == 0){
    		CAcNendo newNendo = (CAcNendo)cmbNendo.getSelectedItem();
	    	if(com == txtSttdendt || com == txtEnddendt){
	    		if(newNendo != null){
		    		CDateRec day = CAcNendoInfo.getAcNendoInfo().getDate(newNendo.getKiNo(), ((CAcText)com).getText());
		    		//日付の結果からチェック
		        	if(day == null){
		        		MsgNo = 232;
		        		NextCompo = com;
		        	}
		        	if(MsgNo == 0){
		        		MsgNo = day.checkDate();
		        		if(MsgNo != 0){
		                	NextCompo = com;					//自分自身	
		        		}
		        	}
		    		// For the end field, endDate here holds the date parsed from txtSttdendt, and
		    		// 61 results when it is after the end date.
		    		if(MsgNo == 0 && com == txtEnddendt && txtSttdendt.getText() != null && txtSttdendt.getText().trim().length() != 0){
		    			CDateRec endDate = CAcNendoInfo.getAcNendoInfo().getDate(newNendo.getKiNo(), txtSttdendt.getText());
		    			if(endDate != null){
		    				MsgNo = (endDate.compareTo(day) <= 0)? 0 : 61;
		    				if(MsgNo != 0){
		    					NextCompo = com;
		    				}
		    			}
		    		}
		    		//日付のﾌｫｰﾏｯﾄ
		    		if(day != null){
		    			((CAcText)com).setText(day.format("MM/DD"));
		    		}
	    		}
	    	}else if(com == txtSttdenmm || com == txtEnddenmm){
	    		if(newNendo != null){
		    		//月度が存在しているか否か
		    		Integer g = new Integer(String.valueOf(((CAcKingakuText)com).getLong()));


		    		((CAcKingakuText)com).setLong(g.intValue());			//先頭０を取る処理
		    		int GetsudoNo = newNendo.getMonthSeq(g.intValue());
		    		// A negative month sequence means the month is not in the selected year,
		    		// giving 232.
		    		if(GetsudoNo < 0){
		        		MsgNo = 232;
		        		NextCompo = com;
		    		}
		    		if(MsgNo == 0 && com == txtEnddenmm && txtSttdenmm.getText() != null && txtSttdenmm.getText().trim().length() != 0){
		    			int SttGetsudoNo = newNendo.getMonthSeq((new Integer(String.valueOf(txtSttdenmm.getLong()))).intValue());
		    			// 61 when the start month's position in the year comes after the end
		    			// month's.
		    			if(SttGetsudoNo >= 0 && SttGetsudoNo > GetsudoNo){
		    				MsgNo = 61;
		    				NextCompo = com;
		    			}
		    		}
	    		}
	    	}
    	}
    	
    	
    	if(command != null && command.equals("ENTER") && MsgNo != 0){
    		CMsgBox.show(this, MsgNo, Additional, "");
    	}
    	
    	return new CErrInfo(MsgNo, Additional);
    }
	//検索条件保持用内部クラス
	private static class CDenpyoTemplateDlgJokenObject{
		public CBumonRec BumonRec;
		public String PatternCD;
		public boolean IsOnlyTanshiki;
		public CDenpyoTemplateBRec BunruiRec;
		public int KensakuMode;
		public int TeikiSakuseiMode;
	}
	
	//メッセージコード返却用内部クラス
	private class CErrInfo{
		public int m_errNo = 0;
		public String m_additional = null;
		public CErrInfo(int errNo, String additional){
			m_errNo = errNo;
			m_additional = additional;
		}
	}
}
