/*
 * Drives one editable step of a wizard: a table of forecast rows, each with a running total, a
 * forecast for the remaining months, their sum, an adjustment and the resulting forecast, followed
 * by up to seven special-factor rows, all shown in thousands. The table holds MaxMeisai visible
 * rows and scrolls over the item array of ChouseigakuRec, while the special-factor rows come from
 * SonotaChouseigakuRec. Each confirmed edit is multiplied by 1000 and written into the matching
 * record; the record is then pushed back into its block, re-read and redisplayed so that derived
 * columns follow. show() reloads every block and record from ZeiYosokuInfo before the first
 * display, and the edit handlers depend on those fields being set. The Back, Next and End buttons,
 * F7/F8/F12 and the menu items store an end code of 2, 4 or 0 and pass it to
 * WizardFrameLink.showNextFrame.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CZeiYosokuInfo;
import AcData.CZeiYosokuItem;
import AcData.CZeiYosokuItems;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CWizardFrameLink;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Fixed-size 1024x742 entry frame laid out with absolute bounds; its state lives in the
 * ZeiYosokuInfo passed in, plus the block and record references fetched from it on each show().
 */
public class CZeiYosokuChoseiFrm extends CmEntryFrm {

	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
	CFieldGroupSub pnlFGItems = new CFieldGroupSub();
	CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
	//１ページ分の行数
	private int MaxMeisai = 13;
	CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
	JLabel lblYosokuNengetsu = new JLabel();
	JLabel lblTani = new JLabel();
	JLabel lblItemName = new JLabel();
	JLabel lblZenkiRuikei = new JLabel();
	JLabel lblMikeikaBun = new JLabel();
	JLabel lblToukiGokei = new JLabel();
	JLabel lblChousei = new JLabel();
	JLabel lblTouyosoku = new JLabel();
	JLabel lblToukiGokei3 = new JLabel();
	CAcText txtItemName = new CAcText();
	CAcKingakuText txtToukiRuikei = new CAcKingakuText();
	CAcKingakuText txtYosoku = new CAcKingakuText();
	CAcKingakuText txtToukiGokei = new CAcKingakuText();
	CAcKingakuText txtChousei = new CAcKingakuText();
	CAcKingakuText txtTouyosoku = new CAcKingakuText();
	CAcText txtSokuteiText = new CAcText();
	/**
	 * Field initialisers run in textual order, so MaxMeisai (13) is already set when these per-row
	 * arrays are sized; if it were declared below them, every array would have length 0.
	 */
	CAcText[] txtitemname = new CAcText[MaxMeisai];
	CAcKingakuText[] txttoukiruikei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtyosoku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txttoukigokei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtchousei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txttouyosoku = new CAcKingakuText[MaxMeisai];
	CAcText[] txtsokuteitext = new CAcText[MaxMeisai];
	JScrollBar bodyScrollBar = new JScrollBar();
	CFieldGroupSub pnlFGOtherMeisai = new CFieldGroupSub();
	JLabel lblTokName = new JLabel();
	CAcText txtTokName1 = new CAcText();
	CAcText txtTokName2 = new CAcText();
	CAcText txtTokName3 = new CAcText();
	CAcText txtTokName4 = new CAcText();
	CAcText txtTokName5 = new CAcText();
	CAcText txtTokName6 = new CAcText();
	CAcText txtTokName7 = new CAcText();
	/**
	 * The Names, Bikos and Chouseis arrays share one index per special-factor row, so loops and
	 * the index lookups in onConfirmShori can treat row i across all three columns.
	 */
	CAcText[] txtTokNames = new CAcText[] {
			txtTokName1, txtTokName2, txtTokName3, txtTokName4,
			txtTokName5, txtTokName6, txtTokName7
	};
	CAcText txtTokBiko1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko2 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko3 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko4 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko5 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko6 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtTokBiko7 = new CAcText(CAcText.IN_JAPANESE);
	CAcText[] txtTokBikos = new CAcText[] {
			txtTokBiko1, txtTokBiko2, txtTokBiko3, txtTokBiko4,
			txtTokBiko5, txtTokBiko6, txtTokBiko7
	};
	CAcKingakuText txtTokChousei1 = new CAcKingakuText();
	CAcKingakuText txtTokChousei2 = new CAcKingakuText();
	CAcKingakuText txtTokChousei3 = new CAcKingakuText();
	CAcKingakuText txtTokChousei4 = new CAcKingakuText();
	CAcKingakuText txtTokChousei5 = new CAcKingakuText();
	CAcKingakuText txtTokChousei6 = new CAcKingakuText();
	CAcKingakuText txtTokChousei7 = new CAcKingakuText();
	CAcKingakuText[] txtTokChouseis = new CAcKingakuText[] {
			txtTokChousei1, txtTokChousei2, txtTokChousei3, txtTokChousei4,
			txtTokChousei5, txtTokChousei6, txtTokChousei7
	};
	CAcButton btnNext = new CAcButton();
	CAcButton btnBack = new CAcButton();
	CAcButton btnEnd = new CAcButton();

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiModoru = new JMenuItem();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	private String TITLE;

	/**
	 * Bold font used for the amount field of computed special-factor rows; NORMAL_FONT puts back
	 * the numeric font when a row is editable again.
	 */
	private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);

	private static Font NORMAL_FONT = AlnoVel.CAcConstant.FONT_NUM;

	//データ領域
	CZeiYosokuInfo ZeiYosokuInfo;
	/**
	 * Each block is paired with a record fetched from it; edits go into the record, and putRec
	 * followed by getRec stores the record and replaces the reference with a fresh copy for the
	 * next display.
	 */
	CZeiYosokuInfo.CYosokuJokenBlock YosokuJokenBlock;
	CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec YosokuJokenRec;
	CZeiYosokuInfo.CChouseigakuBlock ChouseigakuBlock;
	CZeiYosokuInfo.CChouseigakuBlock.CChouseigakuRec ChouseigakuRec;
	CZeiYosokuInfo.CSonotaChouseigakuBlock SonotaChouseigakuBlock;
	CZeiYosokuInfo.CSonotaChouseigakuBlock.CSonotaChouseigakuRec SonotaChouseigakuRec;


	//Wizardリンク
	CWizardFrameLink WizardFrameLink;

	/**
	 * Result of the last navigation: 4 for Next, 2 for Back, 0 for End; it stays 0 until a button
	 * is used.
	 */
	int m_endCode;
	/**
	 * コンストラクタ<BR>
	 * <OL>
	 * <LI>基本コンポーネントの生成
	 * <LI>パネルの作成
	 * <LI>フレームの作成
	 * <LI>他のフレームとのリンク
	 * </OL>
	 */
	public CZeiYosokuChoseiFrm(CZeiYosokuInfo zeiYosokuInfo,String title,CWizardFrameLink wizardFrameLink, CResizer Resize)   throws CAcInstanceException {

		super();

	    // Without this mask the frame would not receive window events, and processWindowEvent
	    // could not intercept closing.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		ZeiYosokuInfo = zeiYosokuInfo;

		TITLE = title;

		WizardFrameLink = wizardFrameLink;

		// jbInit must run before pnlFG.setup and the resize, because it creates and adds every
		// component those calls work on.
		try {
			jbInit();
			pnlFG.setup();
			resizeFrm(this,Resize);
		}
		catch( CAcException ex ) {
			// A CAcException is rethrown wrapped as CAcInstanceException; any other exception is
			// only printed, so construction then finishes with a partly built frame.
			throw new CAcInstanceException( ex );
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void jbInit() throws Exception{

	    contentPane = (JPanel)getContentPane();
		// With a null layout every component below is placed only by its setBounds call, so moving
		// or resizing a field means editing those rectangles.
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle(TITLE);
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);
		pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
		btnBack.setText("戻る（F7）");
		btnBack.setFont(CAcConstant.FONT_CHAR);
		btnBack.setOpaque(true);
		btnBack.setMargin(new Insets(2, 0, 2, 0));
		btnBack.setBounds(new Rectangle(598, 9, 85, 30));
		btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnNext.setText("次へ（F8）");
		btnNext.setFont(CAcConstant.FONT_CHAR);
		btnNext.setOpaque(true);
		btnNext.setMargin(new Insets(2, 0, 2, 0));
		btnNext.setBounds(new Rectangle(726, 9, 85, 30));
		btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnEnd.setText("終了（F12）");
		btnEnd.setFont(CAcConstant.FONT_CHAR);
		btnEnd.setOpaque(true);
		btnEnd.setMargin(new Insets(2, 0, 2, 0));
		btnEnd.setBounds(new Rectangle(854, 9, 85, 30));
		btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		JMenuItem menuItem1 = new JMenuItem();
		menuItem1.setMnemonic('M');
		menuItem1.setText("戻る（M）");
		menuItem1.setBackground(CAcConstantMst.COLOR_PNL1);

		// The Back menu item is a local, not the meiModoru field, so it can only be reached
		// through menFile.
		menuItem1.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiModoru_actionPerformed(e);
		 }
		});
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("次へ（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);

		meiKaishi.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiKaishi_actionPerformed(e);
		 }
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);

		meiClose.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiClose_actionPerformed(e);
		 }
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiCopy.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiCopy_actionPerformed(e);
		 }
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiTrim.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiTrim_actionPerformed(e);
		 }
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiPaste.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiPaste_actionPerformed(e);
		 }
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");

		meiHelp.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e)
		 {
		   meiHelp_actionPerformed(e);
		 }
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
		pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
		pnlFGItems.setLayout(null);
		pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setOpaque(true);
		pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
		pnlFGMeisai.setLayout(null);
		pnlFGMeisai.setBounds(new Rectangle(15, 13, 912, 290));
		pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMeisai.setOpaque(true);
		pnlFGMeisai.setRequestFocusEnabled(true);
		lblTani.setBounds(new Rectangle(890, 57, 90, 25));
		lblTani.setFont(CAcConstant.FONT_CHAR);
		lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
		lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
		pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
		pnlProgress.setBorder(null);
		pnlProgress.setOpaque(false);
		pnlProgress.setLayout(null);
		// Marks the third title of CZeiYosokuFrm.ProgressTitles as the current wizard step.
		pnlProgress.setSelectedIndex(2);
		// These scroll-bar settings only hold until the first dispContents, which calls
		// setbodyScrollBar with the real item count.
		bodyScrollBar.setBounds(new Rectangle(887, 27, 18, 260));
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());

		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
		 public void adjustmentValueChanged(AdjustmentEvent e)
		 {
		   bodyScrollBar_adjustmentValueChanged(e);
		 }
		});
		lblItemName.setText("項  目");
		lblItemName.setBounds(new Rectangle(7, 5, 167, 21));
		lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
		lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblItemName.setForeground(Color.white);
		lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblItemName.setOpaque(true);
		txtItemName.setBounds(new Rectangle(7, 27, 167, 20));
		txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
		txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
		txtItemName.setFont(CAcConstant.FONT_CHAR);
		txtItemName.setAcEditable(false);
		lblZenkiRuikei.setText("当期累計");
		lblZenkiRuikei.setBounds(new Rectangle(175, 5, 100, 21));
		lblZenkiRuikei.setOpaque(true);
		lblZenkiRuikei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZenkiRuikei.setForeground(Color.white);
		lblZenkiRuikei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblZenkiRuikei.setHorizontalAlignment(SwingConstants.CENTER);
		lblZenkiRuikei.setFont(CAcConstant.FONT_BODYLITERAL);
		txtToukiRuikei.setBounds(new Rectangle(175, 27, 100, 20));
		txtToukiRuikei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtToukiRuikei.setMargin(CAcConstant.MARGIN_NUM);
		txtToukiRuikei.setFont(CAcConstant.FONT_NUM);
		txtToukiRuikei.setAcEditable(false);
		lblMikeikaBun.setText("未経過月予測");
		lblMikeikaBun.setBounds(new Rectangle(276, 5, 100, 21));
		lblMikeikaBun.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMikeikaBun.setHorizontalAlignment(SwingConstants.CENTER);
		lblMikeikaBun.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblMikeikaBun.setForeground(Color.white);
		lblMikeikaBun.setBorder(BorderFactory.createLineBorder(Color.black));
		lblMikeikaBun.setOpaque(true);
		txtYosoku.setBounds(new Rectangle(276, 27, 100, 20));
		txtYosoku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYosoku.setMargin(CAcConstant.MARGIN_NUM);
		txtYosoku.setFont(CAcConstant.FONT_NUM);
		txtYosoku.setAcEditable(false);
		lblToukiGokei.setText("当期合計");
		lblToukiGokei.setBounds(new Rectangle(377, 5, 100, 21));
		lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblToukiGokei.setForeground(Color.white);
		lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblToukiGokei.setOpaque(true);
		txtToukiGokei.setBounds(new Rectangle(377, 27, 100, 20));
		txtToukiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtToukiGokei.setFont(CAcConstant.FONT_NUM);
		txtToukiGokei.setMargin(CAcConstant.MARGIN_NUM);
		txtToukiGokei.setAcEditable(false);
		lblChousei.setText("調整額");
		lblChousei.setOpaque(true);
		lblChousei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblChousei.setForeground(Color.white);
		lblChousei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblChousei.setHorizontalAlignment(SwingConstants.CENTER);
		lblChousei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblChousei.setBounds(new Rectangle(478, 5, 100, 21));
		txtChousei.setBounds(new Rectangle(478, 27, 100, 20));
		txtChousei.setMargin(CAcConstant.MARGIN_NUM);
		txtChousei.setFont(CAcConstant.FONT_NUM);
		txtChousei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtChousei.setAcEditable(false);
		lblTouyosoku.setText("当期予測");
		lblTouyosoku.setBounds(new Rectangle(579, 5, 100, 21));
		lblTouyosoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTouyosoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblTouyosoku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblTouyosoku.setForeground(Color.white);
		lblTouyosoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTouyosoku.setOpaque(true);
		txtTouyosoku.setBounds(new Rectangle(579, 27, 100, 20));
		txtTouyosoku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtTouyosoku.setFont(CAcConstant.FONT_NUM);
		txtTouyosoku.setMargin(CAcConstant.MARGIN_NUM);
		txtTouyosoku.setAcEditable(false);
		lblToukiGokei3.setText("予測算定方法");
		lblToukiGokei3.setBounds(new Rectangle(680, 5, 206, 21));
		lblToukiGokei3.setOpaque(true);
		lblToukiGokei3.setBorder(BorderFactory.createLineBorder(Color.black));
		lblToukiGokei3.setForeground(Color.white);
		lblToukiGokei3.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblToukiGokei3.setHorizontalAlignment(SwingConstants.CENTER);
		lblToukiGokei3.setFont(CAcConstant.FONT_BODYLITERAL);
		txtSokuteiText.setBounds(new Rectangle(680, 27, 206, 20));
		txtSokuteiText.setHorizontalAlignment(SwingConstants.LEFT);
		txtSokuteiText.setMargin(CAcConstant.MARGIN_CHAR);
		txtSokuteiText.setFont(CAcConstant.FONT_CHAR);
		txtSokuteiText.setAcEditable(false);
		pnlFGOtherMeisai.setBounds(new Rectangle(15, 314, 912, 173));
		pnlFGOtherMeisai.setRequestFocusEnabled(true);
		pnlFGOtherMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGOtherMeisai.setBorder(BorderFactory.createEtchedBorder());
		pnlFGOtherMeisai.setOpaque(true);
		pnlFGOtherMeisai.setLayout(null);
		lblTokName.setText("特 殊 要 因");
		lblTokName.setOpaque(true);
		lblTokName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTokName.setForeground(Color.white);
		lblTokName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblTokName.setHorizontalAlignment(SwingConstants.CENTER);
		lblTokName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTokName.setBounds(new Rectangle(6, 4, 571, 20));
		txtTokName1.setBounds(new Rectangle(6, 25, 145, 20));
		txtTokName2.setBounds(new Rectangle(6, 45, 145, 20));
		txtTokName3.setBounds(new Rectangle(6, 65, 145, 20));
		txtTokName4.setBounds(new Rectangle(6, 85, 145, 20));
		txtTokName5.setBounds(new Rectangle(6, 105, 145, 20));
		txtTokName6.setBounds(new Rectangle(6, 125, 145, 20));
		txtTokName7.setBounds(new Rectangle(6, 145, 145, 20));
		txtTokBiko1.setBounds(new Rectangle(151, 25, 327, 20));
		txtTokBiko2.setBounds(new Rectangle(151, 45, 327, 20));
		txtTokBiko3.setBounds(new Rectangle(151, 65, 327, 20));
		txtTokBiko4.setBounds(new Rectangle(151, 85, 327, 20));
		txtTokBiko5.setBounds(new Rectangle(151, 105, 327, 20));
		txtTokBiko6.setBounds(new Rectangle(151, 125, 327, 20));
		txtTokBiko7.setBounds(new Rectangle(151, 145, 327, 20));
		txtTokChousei1.setBounds(new Rectangle(479, 25, 100, 20));
		txtTokChousei2.setBounds(new Rectangle(479, 45, 100, 20));
		txtTokChousei3.setBounds(new Rectangle(479, 65, 100, 20));
		txtTokChousei4.setBounds(new Rectangle(479, 85, 100, 20));
		txtTokChousei5.setBounds(new Rectangle(479, 105, 100, 20));
		txtTokChousei6.setBounds(new Rectangle(479, 125, 100, 20));
		txtTokChousei7.setBounds(new Rectangle(479, 145, 100, 20));
		// Styling shared by all seven special-factor rows; names are always read-only, notes are
		// capped at 40 characters, and the editability of notes and amounts is set per row later
		// in dispSonota.
		for (int i = 0; i < 7; i++){
			txtTokNames[i].setHorizontalAlignment(SwingConstants.LEFT);
			txtTokNames[i].setMargin(CAcConstant.MARGIN_CHAR);
			txtTokNames[i].setFont(CAcConstant.FONT_CHAR);
			txtTokNames[i].setAcEditable(false);
			txtTokNames[i].setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
			txtTokBikos[i].setHorizontalAlignment(SwingConstants.LEFT);
			txtTokBikos[i].setMargin(CAcConstant.MARGIN_CHAR);
			txtTokBikos[i].setFont(CAcConstant.FONT_CHAR);
			txtTokBikos[i].setMaxLen(40);
			txtTokChouseis[i].setHorizontalAlignment(SwingConstants.RIGHT);
			txtTokChouseis[i].setFont(CAcConstant.FONT_NUM);
			txtTokChouseis[i].setMargin(CAcConstant.MARGIN_NUM);
		}
		txtItemName.setAcEditable(false);
		txtToukiRuikei.setAcEditable(false);
		txtYosoku.setAcEditable(false);
		txtToukiGokei.setAcEditable(false);
		txtTouyosoku.setAcEditable(false);
		txtSokuteiText.setAcEditable(false);
		// Slot 0 of each row array gets the field placed under the column headers; dispLine,
		// dispBlankLine and checktxtchousei index these arrays by visible row.
		txtitemname[0] = txtItemName;
		txttoukiruikei[0] = txtToukiRuikei;
		txtyosoku[0] = txtYosoku;
		txttoukigokei[0] = txtToukiGokei;
		txtchousei[0] = txtChousei;
		txttouyosoku[0] = txtTouyosoku;
		txtsokuteitext[0] = txtSokuteiText;
		this.getContentPane().add(pnlFG, null);
		pnlFG.add(pnlProgress, null);
		pnlFG.add(pnlFGItems, null);
		pnlFGItems.add(pnlFGMeisai, null);
		pnlFGMeisai.add(lblItemName, null);
		pnlFGMeisai.add(lblZenkiRuikei, null);
		pnlFGMeisai.add(lblToukiGokei, null);
		pnlFGMeisai.add(lblMikeikaBun, null);
		// The whole row arrays are handed to pnlFGMeisai rather than single fields, and
		// onConfirmShori later matches edits by comparing the event source with the txtchousei
		// array.
		pnlFGMeisai.add(txtitemname, null);
		pnlFGMeisai.add(txttoukiruikei, null);
		pnlFGMeisai.add(txtyosoku, null);
		pnlFGMeisai.add(txttoukigokei, null);
		pnlFGMeisai.add(txtchousei, null);
		pnlFGMeisai.add(txttouyosoku, null);
		pnlFGMeisai.add(txtsokuteitext, null);
		pnlFGMeisai.add(bodyScrollBar, null);
		pnlFGMeisai.add(lblChousei, null);
		pnlFGMeisai.add(lblTouyosoku, null);
		pnlFGMeisai.add(lblToukiGokei3, null);
		pnlFGItems.add(pnlFGOtherMeisai, null);
		pnlFGOtherMeisai.add(lblTokName, null);
		pnlFGOtherMeisai.add(txtTokName1, null);
		pnlFGOtherMeisai.add(txtTokBiko1, null);
		pnlFGOtherMeisai.add(txtTokChousei1, null);
		pnlFGOtherMeisai.add(txtTokName2, null);
		pnlFGOtherMeisai.add(txtTokBiko2, null);
		pnlFGOtherMeisai.add(txtTokChousei2, null);
		pnlFGOtherMeisai.add(txtTokName3, null);
		pnlFGOtherMeisai.add(txtTokBiko3, null);
		pnlFGOtherMeisai.add(txtTokChousei3, null);
		pnlFGOtherMeisai.add(txtTokName4, null);
		pnlFGOtherMeisai.add(txtTokBiko4, null);
		pnlFGOtherMeisai.add(txtTokChousei4, null);
		pnlFGOtherMeisai.add(txtTokName5, null);
		pnlFGOtherMeisai.add(txtTokBiko5, null);
		pnlFGOtherMeisai.add(txtTokChousei5, null);
		pnlFGOtherMeisai.add(txtTokName6, null);
		pnlFGOtherMeisai.add(txtTokBiko6, null);
		pnlFGOtherMeisai.add(txtTokChousei6, null);
		pnlFGOtherMeisai.add(txtTokName7, null);
		pnlFGOtherMeisai.add(txtTokBiko7, null);
		pnlFGOtherMeisai.add(txtTokChousei7, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFGBtn.add(btnNext, null);
		pnlFGBtn.add(btnEnd, null);
		pnlFGBtn.add(btnBack, null);
		pnlFG.add(lblTani, null);
		pnlFG.add(lblYosokuNengetsu, null);

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(menuItem1);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
	    // setMaxKetasu is empty here; after it, setEntryFrmItems and addListeners register pnlFG's
	    // fields with the entry framework, which must happen after every component has been added.
	    setMaxKetasu();
		//各リスナー登録処理
	    setEntryFrmItems(pnlFG,0,0,null,null);
	    addListeners();
		HasPrintLink = false;
	}
	//システムボタンなど閉じる
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window is sent through btnEnd_entered so the same unsaved-change
		// confirmation applies; if it is refused, the event is not passed on and the frame stays
		// open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnEnd_entered();
		}
		else{
			super.processWindowEvent(e);
		}
	}

	/**
	 * オーバーライド：show<BR>
	 * 画面表示
	 */

	public void show() {
		// setFirstState runs after every super.show(), so each time the frame is shown its
		// contents are reloaded from ZeiYosokuInfo and the modified flag is cleared.
		super.show();
		setFirstState();

	}

	/**
	 * オーバーライド：setFieldToPaint<BR>
	 * フィールドの初期化
	 */
	protected void setFieldToPaint() {
		// After the inherited reset, the start and end components of pnlFG are cleared and its
		// minimum index set to 0.
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	/**
	 * オーバーライド：setTitleLabels<BR>
	 */
	protected void setTitleLabels() {
		// The title label must be set before super.setTitleLabels, and setMstFrame is applied
		// last.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}
	/**
	 * オーバーライド：setFunctionButton<BR>
	 * FunctionKeyのラベル付け
	 */
	protected void setFunctionButton() {
		// All twelve function buttons go through setEnabledFunctionButton before the inherited
		// labelling runs.
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);
		super.setFunctionButton();
	}
	/**
	 * オーバーライド：setMaxKetasu<BR>
	 * 入力フィールドの桁数設定
	 */
	protected void setMaxKetasu() {
	}

	//スクロールバー
	//======================================================
	/**
	 * イベント処理<br>
	 * スクロールバー
	 * @param e AdjustmentEvent(AWTイベント)
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		// Scroll handling is inherited; it is expected to call dispContents with the new top
		// index.
		onScrollBarChanged( e );
	}
	//=======================================================
	/**
	 * メソッド<br>
	 * スクロールバーの値を設定する
	 */
	private void setbodyScrollBar( int minVal, int maxVal ) {
		// Value is the current top row and the extent is one page; with 20 items and range 0 to
		// 20, the value can run from 0 to 7 so the last page shows items 7 to 19.
		bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,minVal,maxVal);
	}
	//初期表示
	private void setFirstState() {
		//年月の表示
		lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
		//単位の表示
		lblTani.setText("（単位：千円）");
		//パラメータを設定
		YosokuJokenBlock = ZeiYosokuInfo.getYosokuJokenBlock();
		ChouseigakuBlock = ZeiYosokuInfo.getChouseigakuBlock();
		SonotaChouseigakuBlock = ZeiYosokuInfo.getSonotaChouseigakuBlock();
		// The records must be in place before dispContents, because dispLine and dispSonota read
		// ChouseigakuRec and SonotaChouseigakuRec directly.
		YosokuJokenRec = YosokuJokenBlock.getRec();
		ChouseigakuRec = ChouseigakuBlock.getRec();
		SonotaChouseigakuRec = SonotaChouseigakuBlock.getRec();
		//表示
		dispContents(0);
		// All fields are made mode-sensitive except the txtchousei column, which is kept out so
		// its per-row editability from dispLine stays in force.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtchousei,false);
		pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
		//変更フラグ
		setModified(false);
		// setModified(false) runs just before this, so filling the fields is not counted as a user
		// edit; btnControl then syncs the copy, cut and paste items.
		btnControl();
	}

	//テーブルレコードの表示
	//=================================================
	/**
	 * メソッド<br>
	 * 調整額の明細と特殊要因をすべて再表示します。
	 * @param topIndex TOPインデックス
	 *
	 */
	protected void dispContents(int topIndex) {
		// Redraws the table from topIndex and then the special-factor rows; with 15 items and
		// topIndex 10, rows 0 to 4 show items 10 to 14 and rows 5 to 12 are blanked.
		CZeiYosokuItems zyItem;
		CZeiYosokuItem[] zyItems;
		int zyLength; //明細配列の数
		int dispIndex; //各配列におけるテーブルの表示インデックス

		zyItem = ChouseigakuRec.getZeiYosokuItems();
		zyItems = zyItem.m_items;
		// With no item array the table and scroll bar stay as they were, but dispSonota still
		// runs.
		if ( zyItems != null ) {
			JComponent cp;
			// Focus is dropped without events while the fields are rewritten, then restored to the
			// same component, so the refill does not trigger focus-driven checks.
			cp = pnlFG.fakeFocusLost();
			// TopIndex[Bodysu] is stored before the loop because the row-to-item mapping here and
			// in checktxtchousei both add it to the visible row number.
			TopIndex[Bodysu] = topIndex;
			zyLength = zyItems.length;
			// Null entries and positions past the end of the array both become blank lines, so
			// every visible row is always rewritten.
			for (int i=0;i<MaxMeisai;i++){
				dispIndex = i + TopIndex[Bodysu];
				if ((dispIndex < zyLength)) {
					if(zyItems[dispIndex] != null){
						dispLine(i,zyItems[dispIndex]);
					}else{
						dispBlankLine(i);
					}
				}else{
					dispBlankLine(i);
				}
			}
			// The scroll range is rebuilt from the item count on every redraw, so adding or
			// removing items only needs another dispContents call.
			setbodyScrollBar( 0, zyItems.length );
			pnlFG.fakeFocusGain(cp);
		}
		dispSonota();
	}

	//特殊要因の表示
	private void dispSonota(){
		CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem chouseiItems[];


		// Rows are indexed straight into the seven-element field arrays, so more than seven items
		// would overrun them.
		chouseiItems = SonotaChouseigakuRec.getTokushuItems();
		if ( chouseiItems != null ) {
			for(int i = 0; i < chouseiItems.length; i++){
				if(i == 0){	// 先頭
					txtTokNames[i].setText(chouseiItems[i].Name);
				}else{		// ２ブロック目移行
					// A name equal to the previous row's name is left blank, so consecutive rows
					// under one name show it once; for names A, A, B the second row shows an empty
					// name.
					if(chouseiItems[i -1].Name.equals(chouseiItems[i].Name)){
						txtTokNames[i].setText("");
					}else{
						txtTokNames[i].setText(chouseiItems[i].Name);
					}
				}

				txtTokBikos[i].setText(chouseiItems[i].Biko);
				// Amounts are kept in yen and shown in thousands; 1,234,567 is shown as 1234, and
				// checktxttokchousei multiplies by 1000 on the way back.
				txtTokChouseis[i].setLong(chouseiItems[i].Kingaku /1000);


				//背景色変更処理
				if(chouseiItems[i].isShueki()){	// 収益
					txtTokNames[i].setBackground(CAcConstantMenu.COLOR_MENU3);
					txtTokBikos[i].setBackground(CAcConstantMenu.COLOR_MENU3);
					txtTokChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU3);
				}else if(chouseiItems[i].isHiyou()){	// 費用
					txtTokNames[i].setBackground(CAcConstantMenu.COLOR_MENU6);
					txtTokBikos[i].setBackground(CAcConstantMenu.COLOR_MENU6);
					txtTokChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU6);
				}else{
					txtTokNames[i].setBackground(Color.white);
					txtTokBikos[i].setBackground(Color.white);
					txtTokChouseis[i].setBackground(Color.white);
				}

				// Computed rows are bold and read-only in both note and amount; every other row is
				// made editable again, since the same field may have held a computed row before.
				if(chouseiItems[i].isKeisanItem()){	// 計算済み行
					txtTokChouseis[i].setFont(GOKEI_FONT);
					txtTokBikos[i].setAcEditable(false);
					txtTokChouseis[i].setAcEditable(false);
					txtTokChouseis[i].setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
				}else{	// 入力可能行
					txtTokChouseis[i].setFont(NORMAL_FONT);
					txtTokBikos[i].setAcEditable(true);
					txtTokChouseis[i].setAcEditable(true);
					txtTokChouseis[i].setForeground(Color.black);
				}

			}
		}
	}

	//明細表の表示
	//=================================================
	/**
	 * メソッド<br>
	 * 明細を１行再表示します。
	 * @param line 行番号
	 * @param pzyItem ZeiYosokuItemオブジェクト
	 *
	 */
	private void dispLine(int line,CZeiYosokuItem pzyItem){
		// Fills one visible row from an item; amounts are shown in thousands and flipped in sign
		// when m_isKarikata is false, so the displayed value reverses what checktxtchousei stores.
		CZeiYosokuItem zyi;
		zyi = pzyItem;

		txtitemname[line].setText(zyi.m_name);
		if(zyi.m_yosokuJoken == null){
			txtsokuteitext[line].setText("");
		}else{
			txtsokuteitext[line].setText(zyi.m_yosokuJoken.toString());
		}

		// Rows of this kind show ratios formatted by GenkairiekirisuString instead of amounts, and
		// their adjustment cell is left empty.
		if(zyi.isGenkairiekiritsu()){
			CZeiYosokuItems zyis;
			zyis = ChouseigakuRec.getZeiYosokuItems();
			txttoukiruikei[line].setText(zyis.GenkairiekirisuString(
					zyis.getGenkairiekiritsuJisseki(0,ZeiYosokuInfo.m_tsukino)));

			txtyosoku[line].setText(zyis.GenkairiekirisuString(
					zyis.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino, false, true, false)));
			txttoukigokei[line].setText(zyis.GenkairiekirisuString(
					zyis.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino, true, true, false)));
			txtchousei[line].setText("");
			txttouyosoku[line].setText(zyis.GenkairiekirisuString(
				zyis.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino, true, true, true)));

		}else{
			CZeiYosokuItem.CYosokuRec yr;
			yr = zyi.m_yosokuRec;

			// Each total is added up in yen before being divided by 1000 and cast to long, so
			// totals can differ from the sum of shown parts: 1,500 + 1,500 shows 1 and 1 but a
			// total of 3.
			long Div = 1000;
			double zenkiruikei,yosokugoukei,toukigoukei,chosei,touyosoku;
			zenkiruikei = zyi.m_jissekiRec.getRuiseki(0,ZeiYosokuInfo.m_tsukino) / Div;
			yosokugoukei = yr.getYosokuGoukei() / Div;
			// The period total is the running total up to m_tsukino plus the remaining-month
			// forecast; the final forecast further adds the adjustment.
			toukigoukei = (zyi.m_jissekiRec.getRuiseki(0,ZeiYosokuInfo.m_tsukino) + yr.getYosokuGoukei()) / Div;
			chosei = yr.getChosei() / Div;
			touyosoku = (zyi.m_jissekiRec.getRuiseki(0,ZeiYosokuInfo.m_tsukino) + yr.getYosokuGoukei() + yr.getChosei()) / Div;
			// For non-karikata items every column is negated; a stored adjustment of -12,000 is
			// shown as 12.
			if(zyi.m_isKarikata){
				txttoukiruikei[line].setLong((long)zenkiruikei);
				txtyosoku[line].setLong((long)yosokugoukei);
				txttoukigokei[line].setLong((long)toukigoukei);
				txtchousei[line].setLong((long)chosei);
				txttouyosoku[line].setLong((long)touyosoku);
			}else{
				txttoukiruikei[line].setLong((long)-zenkiruikei);
				txtyosoku[line].setLong((long)-yosokugoukei);
				txttoukigokei[line].setLong((long)-toukigoukei);
				txtchousei[line].setLong((long)-chosei);
				txttouyosoku[line].setLong((long)-touyosoku);
			}

		}
		// Only items passing isNyuryokuTaisho get an editable adjustment cell; the others are set
		// read-only with the read-mode colour.
		if(zyi.isNyuryokuTaisho()){
			txtchousei[line].setAcEditable(true);
			txtchousei[line].setForeground(Color.black);
		}else{
			txtchousei[line].setAcEditable(false);
			txtchousei[line].setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
		}
	}

	//空データを表示する
	private void dispBlankLine(int line){
		// Clears the text columns and zeroes the amount columns of an unused visible row.
		txtitemname[line].setText("");
		txttoukiruikei[line].setLong(0);
		txtyosoku[line].setLong(0);
		txttoukigokei[line].setLong(0);
		txtchousei[line].setLong(0);
		txttouyosoku[line].setLong(0);
		txtsokuteitext[line].setText("");

	}
    /**
     * メソッド<br>
     * 最終チェック<br>
     * @return boolean 【 true:正常	false:異常 】
     */
    private boolean finalCheck(){
		return true;
    }
    //ボタンコントロール
	@Override
	protected void btnControl() {
		// Each edit menu item follows the matching inherited copy, cut or paste availability
		// check.
		meiCopy.setEnabled(isCopyEnabled());

		meiTrim.setEnabled(isCutEnabled());

		meiPaste.setEnabled(isPasteEnabled());
	}
	// 入力フィールドチェックエリア
	//======================================================
	/**
	 * オーバーライド:処理キー<br>
	 * 入力エリアにおいての変更時の処理を行う　<br>
	 */
	@Override
	protected void onChangedShori( SyreLiaEvent e) {
		super.onChangedShori( e);
	}
	/**
	 * オーバーライド:処理キー<br>
	 * 入力エリアにおいての確認時の処理を行う　<br>
	 */
	@Override
	protected void onConfirmShori( SyreLiaEvent e) {
		// The inherited confirm runs first; the record update below only happens when e.ChangeFlg
		// shows the value actually changed.
		super.onConfirmShori(e);
		int fd;
		fd = -1;

		if(e.ChangeFlg){
			int index = 0;
			boolean flagChousei = false;
			// An adjustment in the table is matched by comparing the source with the whole
			// txtchousei array, while special-factor fields are matched one by one through the
			// index lookups.
			if(e.Source == txtchousei){
				checktxtchousei( e);
				flagChousei = true;
			}else if((index = getIndextxtTokBiko(e.Source)) > -1){
				checktxttokbiko(index);
			}else if((index = getIndextxtTokChousei(e.Source)) > -1){
				checktxttokchousei(index);
			}

			// Table edits are stored into ChouseigakuBlock and redrawn at the current top index,
			// so the period total and final forecast are recomputed; every other case stores and
			// redraws the special-factor record.
			if(flagChousei){
				ChouseigakuBlock.putRec(ChouseigakuRec);
				ChouseigakuRec = ChouseigakuBlock.getRec();
				dispContents(TopIndex[Bodysu]);
			}else{
				SonotaChouseigakuBlock.putRec(SonotaChouseigakuRec);
				SonotaChouseigakuRec = SonotaChouseigakuBlock.getRec();
				dispSonota();
			}

			// Marks the shared forecast data as changed; assureModify in btnEnd_entered is
			// expected to see this.
			ZeiYosokuInfo.setModified(true);
		}
	}

	/**
	 * Returns the row whose note field is obj, compared by reference, or -1 when obj is none of
	 * them; getIndextxtTokChousei does the same for the amount fields.
	 */
	private int getIndextxtTokBiko(Object obj){
		for(int i = 0; i < txtTokBikos.length; i++){
			if(txtTokBikos[i] == obj){
				return i;
			}
		}

		return -1;
	}

	private int getIndextxtTokChousei(Object obj){
		for(int i = 0; i < txtTokChouseis.length; i++){
			if(txtTokChouseis[i] == obj){
				return i;
			}
		}

		return -1;
	}

	//調整額のチェック
	private void checktxtchousei( SyreLiaEvent event){
		// The entered value in thousands is read and written back to the field, then multiplied by
		// 1000; entering 12 stores 12,000, or -12,000 when the item is not m_isKarikata.
		long chousei;
 		chousei = txtchousei[event.Index].getLong();
		txtchousei[event.Index].setLong(chousei);
		chousei = chousei * 1000;
		CZeiYosokuItems zyis;
		zyis = ChouseigakuRec.getZeiYosokuItems();
		// Visible row plus top index gives the item index; with top index 5, editing visible row 2
		// updates item 7.
		int hanasu = event.Index + TopIndex[Bodysu];
		if(zyis.m_items[hanasu].m_isKarikata){
			zyis.m_items[hanasu].m_yosokuRec.setChosei(chousei);
		}else{
			zyis.m_items[hanasu].m_yosokuRec.setChosei(-chousei);
		}
	}

	//特殊要因備考
	private void checktxttokbiko(int index){
		String tokbik;
		tokbik = txtTokBikos[index].getText();
		SonotaChouseigakuRec.getTokushuItems()[index].Biko = tokbik;
	}

	//特殊要因調整額
	// RECに入れる時の単位変換を忘れずに
	private void checktxttokchousei(int index){
		long tokchousei;
		tokchousei = txtTokChouseis[index].getLong();
		// Unlike the table adjustment, this amount is stored without any sign change; entering 25
		// stores 25,000.
		SonotaChouseigakuRec.getTokushuItems()[index].Kingaku = tokchousei * 1000;
	}

	//--------------------------------------------------------------------------------------------
	//フォーカス移動時処理
	//--------------------------------------------------------------------------------------------
	/**
	 * メソッド<br>
	 * 入力エリア確定時の処理<br>
	 *
	 * @return JComponent
	 */
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// Button confirms are turned into navigation, and the component returned becomes NextCompo
		// for the inherited handling.
		if ( e.Source == btnNext )
			NextCompo = btnNext_entered();
		else if ( e.Source == btnBack )
			NextCompo = btnBack_entered();
		else if ( e.Source == btnEnd )
			NextCompo = btnEnd_entered();
		return super.onEnteredShori(e);
	}
	//次へボタン
	private JComponent btnNext_entered(){
		// Next stores code 4 and hands control to the wizard link without any final check.
		m_endCode = 4;
		WizardFrameLink.showNextFrame( m_endCode );
		return null;
	}
	//戻るボタン
	private JComponent btnBack_entered(){
		// Back stores code 2 and goes through the wizard link directly, with no unsaved-change
		// prompt.
		m_endCode = 2;
		WizardFrameLink.showNextFrame( m_endCode );
		return null;
	}
	//終了ボタン
	private JComponent btnEnd_entered(){

		// When assureModify returns false the frame stays open and focus goes back to the current
		// component, and m_endCode keeps its previous value.
		if (assureModify() == false) {
			return getCurrentCompo();
		}

		m_endCode = 0;
		WizardFrameLink.showNextFrame( m_endCode );
		return null;
	}

	@Override
	public void dispose() {

		super.dispose();

	}
    /**
     * オーバーライド:KEY_PRESSED<br>
     * ファンクションキー押下時の処理をコール
     */
	protected void this_keyPressed(KeyEvent e) {
		// The inherited key handling runs first; F5 then moves focus between blocks, forward
		// without Shift and backward with Shift held.
		super.this_keyPressed( e, 0, 0);
		if( e.getKeyCode() == KeyEvent.VK_F5){
			moveBlock( (e.getModifiers() & KeyEvent.SHIFT_MASK) == 0 );
			return;
		}
		else if( e.getKeyCode() == KeyEvent.VK_F7){
			btnBack_entered();
			return;
		}
		else if( e.getKeyCode() == KeyEvent.VK_F8){
			btnNext_entered();
			return;
		}
		else if( e.getKeyCode() == KeyEvent.VK_F12){
			btnEnd_entered();
			return;
		}
	}

	/* ファンクションボタン */

	//戻るボタン-------------->F7
	protected void btnF7_actionPerformed( ActionEvent e )
	{
		btnBack_entered();
	}

	//次へボタン--------------->F8
	@Override
	protected void btnF8_actionPerformed( ActionEvent e )
	{
		btnNext_entered();
	}

	//終了ボタン--------------->F12
	protected void btnF12_actionPerformed( ActionEvent e )
	{
		btnEnd_entered();
	}

	// メニュー表示用
	private void meiModoru_actionPerformed(ActionEvent e) {
		// The menu handlers reuse the function-button handlers with a null event, so menus,
		// buttons and keys all share one code path.
		btnF7_actionPerformed( null );
	}
	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed( null );
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed( null );
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed( null );
	}

	/**
	 * Copy, paste and cut act on whole lines through the inherited line operations.
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {

		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * オーバーライド:ヘルプトピック
	 */
	protected long getMyHelpTopic() {
		// Help topic 0 is returned for this frame, and isWidesize below reports the wide layout.
		return 0L;
	}

	protected boolean isWidesize() {
		return true;
	}
	/**
	 * Combo-box model over a fixed array; a null array acts as an empty list and the selection is
	 * held apart from the array.
	 */
	public class JokenCM extends CComboModel{
		Object[] Objs;
		Object selectedItem;
		public JokenCM(Object[] os){
			Objs = os;
		}
		public int getSize() {
			if(Objs == null)
				return 0;
			return Objs.length;

		}

		/**
		 * Firing contents-changed with indices -1, -1 is the Swing list-model signal that only the
		 * selection changed.
		 */
		public void setSelectedItem(Object obj) {
			selectedItem = obj;
			fireContentsChanged(this,-1,-1);
		}

		public Object getSelectedItem() {
			return selectedItem;
		}

		/**
		 * An index outside the array throws ArrayIndexOutOfBoundsException; only a null array
		 * returns null.
		 */
		public Object getElementAt(int index) {
			if(Objs == null)
				return null;
			return Objs[index];
		}
	}
	public int getEndCode()
	{
		// Read by the caller after navigation to learn which of Next (4), Back (2) or End (0) was
		// chosen.
		return m_endCode;
	}

	@Override
	protected void this_windowOpened(WindowEvent e) {
		super.this_windowOpened( e );
		// Focus starts in the first adjustment cell of the table once the window opens.
		txtchousei[0].requestFocus();
	}

	/**
	 * メソッド<br>
	 * ブロックを移動する<br>
	 */
	private void moveBlock( boolean tri )
	{
		// One row per focus block, each holding the block's panel followed by two of its
		// components; getNextBlockComponent chooses the target from this table, the direction and
		// the current component.
		Component[][] fgs =
		{
			{ pnlFGMeisai , txtchousei[0], txtchousei[MaxMeisai-1] },
			{ pnlFGOtherMeisai , txtTokBiko1, txtTokChousei6 },
			{ pnlFGBtn, btnNext, btnNext }
		};
		// A null result means there is no block to move to, and focus is left where it is.
		JComponent jc = getNextBlockComponent( fgs, tri, getCurrentCompo() );
		if ( jc == null )
			return;
		jc.requestFocus();
	}
}
