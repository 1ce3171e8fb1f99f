/*
 * Builds an entry frame that loads one CHoujinGaikyoInfo for the period picked in cmbNendo, shows
 * its 00-block record in ten text fields, and saves the whole object back. Pressing btnHyoji runs
 * a "GET" action through an IEjbAction inside a CAcWait. It stores the result in HoujinGaikyoInfo,
 * takes Block00 and Rec00 from it and sets IsHyoji, which btnControl uses to enable the section
 * buttons and block moves. Each confirmed field edit is copied into Rec00. F8 puts Rec00 into
 * Block00 and sends the whole object with a "SET" action. Five section buttons open sub-frames
 * through CFrameLink, each given the same HoujinGaikyoInfo object.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CActHoujinGaikyoActionInfo;
import AcData.CActHoujinGaikyoInfoCom;
import AcData.CHoujinGaikyoInfo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmSelInfo;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.IEjbAction;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * An entry frame built on CmEntryFrm, which supplies the function buttons, the modified flag,
 * IsHyoji, ExecMode, NextCompo and the focus handling used below.
 */
public class CHoujinGaikyoMainFrm extends CmEntryFrm{

	private static final long serialVersionUID = 1L;

	/**
	 * The frame's content pane. jbInit gives it a null layout, so every child is placed by
	 * absolute bounds.
	 */
	JPanel contentPane; 

	/**
	 * pnlFG is the outer field group. It holds three etched sub-panels stacked top to bottom: the
	 * period selector, the main fields and the section buttons.
	 */
	CFieldGroupEntry pnlFG  = new CFieldGroupEntry();
	CFieldGroupSub pnlFGHead  = new CFieldGroupSub();
	CFieldGroupSub pnlFGMain  = new CFieldGroupSub();
	CFieldGroupSub pnlFGBtn  = new CFieldGroupSub();
	
	JLabel lblNendo   = new JLabel();
	CAcCombo cmbNendo    = new CAcCombo();
	CAcButton btnHyoji      = new CAcButton();
	
	JLabel lblHojinmei     = new JLabel();
	JLabel lblSeiribango   = new JLabel();
	JLabel lblYagou  = new JLabel();
	JLabel lblNouzeichi  = new JLabel();
	JLabel lblYubin  = new JLabel();
	JLabel lblTel  = new JLabel();
	JLabel lblHPAdd  = new JLabel();
	JLabel lblOtosha  = new JLabel();
	JLabel lbl1   = new JLabel();
	JLabel lbl2   = new JLabel();
	/**
	 * The ten editable fields of the 00-block record. setMaxKetasu sets their maximum lengths, and
	 * onConfirmShori copies each one into its matching Rec00 member.
	 */
	CAcText txtSeiribango    = new CAcText(CAcText.IN_ASCII);
	CAcText txtYagou    = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtHojinmei    = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtNouzeichiYubin    = new CAcText(CAcText.IN_ASCII);
	CAcText txtNouzeichiAddr    = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The phone number is split over three numeric-only fields, with the dash labels lbl1 and lbl2
	 * between them.
	 */
	CAcFilteringText txtTel1    = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtTel2    = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtTel3    = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcText txtHPAdd    = new CAcText(CAcText.IN_ASCII);
	CAcText txtOtosha    = new CAcText(CAcText.IN_JAPANESE);

	/**
	 * The five section buttons each open one sub-frame. btnControl enables them only while IsHyoji
	 * is true.
	 */
	CAcButton btn0102      = new CAcButton();
	CAcButton btn0304      = new CAcButton();
	CAcButton btn050608      = new CAcButton();
	CAcButton btn0910      = new CAcButton();
	CAcButton btn1116      = new CAcButton();

    /**
     * The menu items mirror function keys: Kaishi runs F8, Close runs F12, Help runs F1, and the
     * edit items call lineCopy, lineCut and linePaste.
     */
    JMenuBar  jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiNextBlock = new JMenuItem();
    JMenuItem meiPreBlock = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
	
	private static final String TITLE     = "法人事業概況説明書入力";
	/**
	 * Replaced by a newly created action object on every load and every save.
	 */
	private IEjbAction EjbAction = null;
	/**
	 * Null until the first load that returns a result. The same object is passed to every section
	 * sub-frame, so their edits and this frame's edits land in one object.
	 */
	private CHoujinGaikyoInfo HoujinGaikyoInfo = null;
	/**
	 * Block00 and Rec00 are set after each load. Field edits go into Rec00 and reach Block00 only
	 * when F8 calls putRec.
	 */
	private CHoujinGaikyoInfo.C00Block Block00 = null;
	private CHoujinGaikyoInfo.C00Block.C00Rec Rec00 = null;
	/**
	 * The last accepted combo selection. onChangedShori restores it when the user keeps unsaved
	 * edits instead of switching period.
	 */
	Object ExNendo = null;
	/**
	 * The result of the last GET. It is cleared before each load, so a failed load never leaves a
	 * stale result behind.
	 */
	CActHoujinGaikyoActionInfo rtnActInfo = null;

	/**
	 * Each section has a link and frame pair. A link that is still showing blocks a second window
	 * for that section, and dispose terminates every link that exists.
	 */
	private CFrameLink HG0102Link;
	private CHoujinGaikyo0102Frm HG0102Frm;

	private CFrameLink HG0304Link;
	private CHoujinGaikyo0304Frm HG0304Frm;

	private CFrameLink HG050608Link;
	private CHoujinGaikyo050608Frm HG050608Frm;

	private CFrameLink HG0910Link;
	private CHoujinGaikyo0910Frm HG0910Frm;

	private CFrameLink HG1116Link;
	private CHoujinGaikyo1116Frm HG1116Frm;

	int Rtn = -1;

	/**
	 * Set inside CAcWait.execute when a CAcException is caught. It is checked once go() returns,
	 * so it is reset to null before each run.
	 */
	CAcException CatchEx;
    /**
     * Labels placed to the left of the five section buttons in pnlFGBtn, 9 px below each button's
     * top edge.
     */
    JLabel lblNouzeichi1 = new JLabel();
    JLabel lblNouzeichi2 = new JLabel();
    JLabel lblNouzeichi3 = new JLabel();
    JLabel lblNouzeichi4 = new JLabel();
    JLabel lblNouzeichi5 = new JLabel();
	
	/**
	 * Enables window events, then builds the UI. pnlFG.setup runs only after jbInit has added
	 * every component to pnlFG. A CAcException becomes CAcInstanceException; any other exception
	 * is printed and construction goes on.
	 */
	public CHoujinGaikyoMainFrm() throws CAcInstanceException{
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try	{
			jbInit();
			pnlFG.setup();
			pnlFG.setUseCtrlEnter();
		}
		catch (CAcException e){ 
			throw new CAcInstanceException(e);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Lays out every component by absolute bounds, builds the menus, sets field limits, registers
	 * pnlFG with the entry frame, and marks the ten fields as mode-sensitive. The frame is
	 * 1024x742 and cannot be resized.
	 */
	public void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);

		this.setTitle(TITLE);

		// Vertical stack: head at y 45 with height 39 (ends at 84), main at y 88 with height 228
		// (ends at 316), buttons at y 319 with height 306 (ends at 625). All fit inside pnlFG's
		// 730 px.
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
    	pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);

		pnlFGHead.setOpaque(true);
		pnlFGHead.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHead.setBounds(new Rectangle(4, 45, 1010, 39));
		pnlFGHead.setLayout(null);
		pnlFGHead.setBorder(BorderFactory.createEtchedBorder());

		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setBounds(new Rectangle(4, 88, 1010, 228));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setBounds(new Rectangle(4, 319, 1010, 306));
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

		lblNendo.setText("年度");
		lblNendo.setRequestFocusEnabled(true);
		lblNendo.setOpaque(false);
		lblNendo.setFont(CAcConstant.FONT_CHAR);
		lblNendo.setBounds(new Rectangle(48, 9, 40, 20));
		lblNendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		cmbNendo.setBounds(new Rectangle(89, 9, 134, 21));

		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setBounds(new Rectangle(255, 9, 96, 20));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		// Main fields use two columns: the left column's inputs start at x 148 and the right
		// column's at x 608. Each label sits at the same y as its field.
		lblSeiribango.setText("整 理 番 号");
		lblSeiribango.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblSeiribango.setBounds(new Rectangle(47, 28, 77, 20));
		lblSeiribango.setFont(CAcConstant.FONT_CHAR);
		lblSeiribango.setOpaque(false);
		lblSeiribango.setRequestFocusEnabled(true);
		txtSeiribango.setBounds(new Rectangle(148, 28, 127, 20));
		txtSeiribango.setFont(CAcConstant.FONT_NUM);
		txtSeiribango.setHorizontalAlignment(SwingConstants.LEFT);
		txtSeiribango.setMargin(CAcConstant.MARGIN_CHAR);
		lblYagou.setText("屋　号");
		lblYagou.setOpaque(false);
		lblYagou.setFont(CAcConstant.FONT_CHAR);
		lblYagou.setBounds(new Rectangle(47, 66, 36, 20));
		lblYagou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtYagou.setBounds(new Rectangle(148, 66, 127, 20));
		txtYagou.setHorizontalAlignment(SwingConstants.LEFT);
		txtYagou.setFont(CAcConstant.FONT_CHAR);
		txtYagou.setMargin(CAcConstant.MARGIN_CHAR);
		lblHojinmei.setText("法 人 名");
		lblHojinmei.setOpaque(false);
		lblHojinmei.setFont(CAcConstant.FONT_CHAR);
		lblHojinmei.setBounds(new Rectangle(47, 105, 76, 20));
		lblHojinmei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtHojinmei.setBounds(new Rectangle(148, 105, 258, 20));
		txtHojinmei.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojinmei.setFont(CAcConstant.FONT_CHAR);
		txtHojinmei.setMargin(CAcConstant.MARGIN_CHAR);
		lblNouzeichi.setText("納 税 地");
		lblNouzeichi.setBounds(new Rectangle(47, 143, 79, 20));
		lblNouzeichi.setOpaque(false);
		lblNouzeichi.setFont(CAcConstant.FONT_CHAR);
		lblNouzeichi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblYubin.setText("〒");
		lblYubin.setBounds(new Rectangle(128, 143, 21, 20));
		lblYubin.setOpaque(false);
		lblYubin.setFont(CAcConstant.FONT_CHAR);
		lblYubin.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtNouzeichiYubin.setBounds(new Rectangle(148, 143, 82, 20));
		txtNouzeichiYubin.setHorizontalAlignment(SwingConstants.LEFT);
		txtNouzeichiYubin.setFont(CAcConstant.FONT_NUM);
		txtNouzeichiYubin.setMargin(CAcConstant.MARGIN_CHAR);
		txtNouzeichiAddr.setBounds(new Rectangle(148, 169, 307, 20));
		txtNouzeichiAddr.setHorizontalAlignment(SwingConstants.LEFT);
		txtNouzeichiAddr.setFont(CAcConstant.FONT_CHAR);
		txtNouzeichiAddr.setMargin(CAcConstant.MARGIN_CHAR);
		lblTel.setText("電 話 番 号");
		lblTel.setOpaque(false);
		lblTel.setFont(CAcConstant.FONT_CHAR);
		lblTel.setBounds(new Rectangle(499, 66, 78, 20));
		lblTel.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// Field widths 53, 36 and 36 go with the maximum lengths 6, 4 and 4 set in setMaxKetasu.
		txtTel1.setBounds(new Rectangle(608, 66, 53, 20));
		txtTel1.setHorizontalAlignment(SwingConstants.LEFT);
		txtTel1.setFont(CAcConstant.FONT_NUM);
		txtTel1.setMargin(CAcConstant.MARGIN_CHAR);
		lbl1.setText("－");
		lbl1.setBounds(new Rectangle(664, 65, 21, 20));
		lbl1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl1.setFont(CAcConstant.FONT_CHAR);
		lbl1.setOpaque(false);
		txtTel2.setBounds(new Rectangle(680, 66, 36, 20));
		txtTel2.setHorizontalAlignment(SwingConstants.LEFT);
		txtTel2.setFont(CAcConstant.FONT_NUM);
		txtTel2.setMargin(CAcConstant.MARGIN_CHAR);
		lbl2.setText("－");
		lbl2.setOpaque(false);
		lbl2.setFont(CAcConstant.FONT_CHAR);
		lbl2.setBounds(new Rectangle(722, 65, 17, 20));
		lbl2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtTel3.setBounds(new Rectangle(739, 66, 36, 20));
		txtTel3.setHorizontalAlignment(SwingConstants.LEFT);
		txtTel3.setFont(CAcConstant.FONT_NUM);
		txtTel3.setMargin(CAcConstant.MARGIN_CHAR);
		lblHPAdd.setText("ﾎｰﾑﾍﾟｰｼﾞｱﾄﾞﾚｽ");
		lblHPAdd.setOpaque(false);
		lblHPAdd.setFont(CAcConstant.FONT_CHAR);
		lblHPAdd.setBounds(new Rectangle(499, 105, 109, 20));
		lblHPAdd.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtHPAdd.setBounds(new Rectangle(608, 105, 269, 20));
		txtHPAdd.setHorizontalAlignment(SwingConstants.LEFT);
		txtHPAdd.setFont(CAcConstant.FONT_CHAR);
		txtHPAdd.setMargin(CAcConstant.MARGIN_CHAR);

		lblOtosha.setText("応 答 者 氏 名");
		lblOtosha.setOpaque(false);
		lblOtosha.setFont(CAcConstant.FONT_CHAR);
		lblOtosha.setBounds(new Rectangle(499, 143, 103, 20));
		lblOtosha.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtOtosha.setHorizontalAlignment(SwingConstants.LEFT);
		txtOtosha.setFont(CAcConstant.FONT_CHAR);
		txtOtosha.setBounds(new Rectangle(608, 143, 269, 20));
		txtOtosha.setMargin(CAcConstant.MARGIN_CHAR);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V reach the same line copy, cut and paste actions as the menu
		// clicks.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
		meiNextBlock.setMnemonic('N');
		meiNextBlock.setBackground(CAcConstantMst.COLOR_PNL1);
		meiNextBlock.setText("次ブロックへ");
		// F5 moves focus to the next block and Shift+F5 to the previous one, both through
		// moveBlock.
		meiNextBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
		meiNextBlock.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveBlock(true);
			}
		});
		meiPreBlock.setMnemonic('P');
		meiPreBlock.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPreBlock.setText("前ブロックへ");
		meiPreBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, KeyEvent.SHIFT_MASK, false));
		meiPreBlock.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveBlock(false);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// All five section buttons share a style: x 143, width 731, height 38. Their tops are at y
		// 18, 73, 129, 184 and 239, about 55 px apart.
		btn0102.setFont(CAcConstant.FONT_CHAR);
		btn0102.setOpaque(true);
		btn0102.setHorizontalAlignment(SwingConstants.LEFT);
		btn0102.setMargin(new Insets(2, 0, 2, 0));
		btn0102.setBounds(new Rectangle(143, 18, 731, 38));
		btn0102.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btn0102.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btn0304.setFont(CAcConstant.FONT_CHAR);
		btn0304.setOpaque(true);
		btn0304.setHorizontalAlignment(SwingConstants.LEFT);
		btn0304.setMargin(new Insets(2, 0, 2, 0));
		btn0304.setBounds(new Rectangle(143, 73, 731, 38));
		btn0304.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btn0304.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btn050608.setFont(CAcConstant.FONT_CHAR);
		btn050608.setOpaque(true);
		btn050608.setHorizontalAlignment(SwingConstants.LEFT);
		btn050608.setMargin(new Insets(2, 0, 2, 0));
		btn050608.setBounds(new Rectangle(143, 129, 731, 38));
		btn050608.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btn050608.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btn0910.setFont(CAcConstant.FONT_CHAR);
		btn0910.setOpaque(true);
		btn0910.setHorizontalAlignment(SwingConstants.LEFT);
		btn0910.setMargin(new Insets(2, 0, 2, 0));
		btn0910.setBounds(new Rectangle(143, 184, 731, 38));
		btn0910.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btn0910.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btn1116.setFont(CAcConstant.FONT_CHAR);
		btn1116.setOpaque(true);
		btn1116.setHorizontalAlignment(SwingConstants.LEFT);
		btn1116.setMargin(new Insets(2, 0, 2, 0));
		btn1116.setSelectedIcon(null);
		btn1116.setBounds(new Rectangle(143, 239, 731, 38));
		btn1116.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btn1116.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btn0102.setText("  １　事業内容　　　　　    ２　支店･海外取引状況");
        btn0304.setText("  ３　期末従事員等の状況    ４　電子計算機の利用状況");
        btn050608.setText("  ５　経理の状況　　　　    ６　株主又は株式所有異動の有無　　　１０代表者に対する報酬等の金額");
        btn0910.setText("  ８　ｲﾝﾀｰﾈｯﾄﾊﾞﾝｷﾝｸﾞ　　    ９　役員又は役員報酬の異動の有無　　１１事業形態       １２主な設備等の状況");
        btn1116.setText("  １３決済日等の状況 １４帳簿類の設備状況 １５税理士の関与状況 １６加入組合等の状況 １７月別 １８当期営業成績の概要");
        lblNouzeichi1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNouzeichi1.setFont(CAcConstant.FONT_CHAR);
        lblNouzeichi1.setOpaque(false);
        lblNouzeichi1.setBounds(new Rectangle(50, 27, 72, 20));
        lblNouzeichi1.setText("設 定 １");
        lblNouzeichi2.setText("設 定 ２");
        lblNouzeichi2.setBounds(new Rectangle(50, 82, 72, 20));
        lblNouzeichi2.setOpaque(false);
        lblNouzeichi2.setToolTipText("");
        lblNouzeichi2.setFont(CAcConstant.FONT_CHAR);
        lblNouzeichi2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNouzeichi3.setText("設 定 ３");
        lblNouzeichi3.setBounds(new Rectangle(50, 138, 72, 20));
        lblNouzeichi3.setOpaque(false);
        lblNouzeichi3.setFont(CAcConstant.FONT_CHAR);
        lblNouzeichi3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNouzeichi4.setText("設 定 ４");
        lblNouzeichi4.setBounds(new Rectangle(50, 193, 72, 20));
        lblNouzeichi4.setOpaque(false);
        lblNouzeichi4.setFont(CAcConstant.FONT_CHAR);
        lblNouzeichi4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNouzeichi5.setText("設 定 ５");
        lblNouzeichi5.setBounds(new Rectangle(50, 248, 72, 20));
        lblNouzeichi5.setOpaque(false);
        lblNouzeichi5.setFont(CAcConstant.FONT_CHAR);
        lblNouzeichi5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// Builds the component tree. pnlFG goes on the content pane and the three sub-panels go
		// inside it, so the sub-panel bounds are relative to pnlFG.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHead, null);
		pnlFG.add(pnlFGMain, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFGHead.add(lblNendo, null);
		pnlFGHead.add(cmbNendo, null);
		pnlFGHead.add(btnHyoji, null);
		pnlFGMain.add(lblHPAdd, null);
		pnlFGMain.add(lblOtosha,null);
		pnlFGMain.add(lblTel, null);
		pnlFGMain.add(lblSeiribango, null);
		pnlFGMain.add(lblYagou, null);
		pnlFGMain.add(lblHojinmei, null);
		pnlFGMain.add(lblNouzeichi, null);
		pnlFGMain.add(lblYubin, null);
		pnlFGMain.add(txtSeiribango, null);
		pnlFGMain.add(txtYagou, null);
		pnlFGMain.add(txtHojinmei, null);
		pnlFGMain.add(txtNouzeichiYubin, null);
		pnlFGMain.add(txtNouzeichiAddr, null);
		pnlFGMain.add(txtTel1, null);
		pnlFGMain.add(txtTel2, null);
		pnlFGMain.add(txtTel3, null);
		pnlFGMain.add(txtHPAdd, null);
		pnlFGMain.add(txtOtosha, null);
		pnlFGMain.add(lbl1, null);
		pnlFGMain.add(lbl2, null);
		pnlFGBtn.add(btn0102, null);
		pnlFGBtn.add(btn0304, null);
		pnlFGBtn.add(btn050608, null);
		pnlFGBtn.add(btn0910, null);
		pnlFGBtn.add(btn1116, null);
		pnlFGBtn.add(lblNouzeichi1, null);
		pnlFGBtn.add(lblNouzeichi2, null);
		pnlFGBtn.add(lblNouzeichi3, null);
		pnlFGBtn.add(lblNouzeichi4, null);
		pnlFGBtn.add(lblNouzeichi5, null);
		this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        jMenuBar1.add(menIdo);
        menIdo.add(meiNextBlock);
        menIdo.add(meiPreBlock);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

		// Field limits are set before setEntryFrmItems registers pnlFG with the entry frame.
		setMaxKetasu();
		
		setEntryFrmItems(pnlFG, 0, 0, null, null);
		
		addListeners();
		
		// These ten fields are marked mode-sensitive, so pnlFG.changeMode(false, …) in
		// setFirstState and clearScreen, and changeMode(true, …) after a load, switch them all
		// together.
		HasPrintLink = true;
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtSeiribango, true);
		pnlFG.setModeSensitive(txtYagou, true);
		pnlFG.setModeSensitive(txtHojinmei, true);
		pnlFG.setModeSensitive(txtNouzeichiYubin, true);
		pnlFG.setModeSensitive(txtNouzeichiAddr, true);
		pnlFG.setModeSensitive(txtTel1, true);
		pnlFG.setModeSensitive(txtTel2, true);
		pnlFG.setModeSensitive(txtTel3, true);
		pnlFG.setModeSensitive(txtHPAdd, true);
		pnlFG.setModeSensitive(txtOtosha, true);
	}

	/**
	 * Every show call returns the frame to its first state: fields off, period combo reloaded,
	 * modified flag cleared.
	 */
	public void show(){
		super.show();
		
		setFirstState();
	}	

	/**
	 * After the base setup, clears pnlFG's start and end components and resets MinIndex to 0.
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();

		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	
	/**
	 * Sets lblTitle before the base call, then calls setMstFrame after it.
	 */
	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle(TITLE));
		
		super.setTitleLabels();

		setMstFrame();
	}

	/**
	 * Enables F2 to F6, F9 and F11 before the base call runs, and gives F12 the end icon.
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);

		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);

		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		
		btnF12.setIcon(CAcConstant.IMAGE_END);
		
		super.setFunctionButton();
	}
	
	/**
	 * Maximum lengths for the ten fields, for example 8 for the number field, 36 for the name and
	 * 48 for the address.
	 */
	protected void setMaxKetasu(){
		txtSeiribango.setMaxLen(8);
		txtYagou.setMaxLen(14);
		txtHojinmei.setMaxLen(36);
		txtNouzeichiYubin.setMaxLen(8);
		txtNouzeichiAddr.setMaxLen(48);
		txtTel1.setMaxLen(6);
		txtTel2.setMaxLen(4);
		txtTel3.setMaxLen(4);
		txtHPAdd.setMaxLen(30);
		txtOtosha.setMaxLen(24);
	}	
	
	/**
	 * Order: switch fields off, reload the period combo (which also sets ExNendo), clear the
	 * modified flag, then refresh button states from the cleared flags.
	 */
	private void setFirstState(){

		pnlFG.changeMode(false, null);
		setcmbNendo();
		setModified(false);
		btnControl();
	}

	/**
	 * Fills the combo with a new CAcNendoComboModel(0) and selects the current period. If the
	 * model has no entries, the combo is disabled and keeps its old model. ExNendo is recorded
	 * either way so the first change has a value to go back to.
	 */
	private void setcmbNendo() {
		boolean setNendo = true;
		CAcNendo ncd = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendoComboModel nendoModel = new CAcNendoComboModel(0); 
		if (nendoModel != null && nendoModel.getSize() > 0) {
			cmbNendo.setModel(nendoModel);
			cmbNendo.setSelectedItem(ncd);
		} else {
			setNendo = false;
		}
		setAcbtnEnabled(cmbNendo, setNendo);
		
		ExNendo = cmbNendo.getSelectedItem();
	}

	/**
	 * topIndex is ignored. The frame shows a single record.
	 */
	protected void dispContents(int topIndex){
		displine();
	}

	/**
	 * Shows Rec00 only when a load has finished (IsHyoji) and Rec00 exists; otherwise all ten
	 * fields are blanked. clearScreen uses this by setting IsHyoji false first.
	 */
	private void displine(){
		if ((IsHyoji)&&(Rec00 != null)){
			txtSeiribango.setText(Rec00.m_seiribango);
			txtYagou.setText(Rec00.m_yago);
			txtHojinmei.setText(Rec00.m_hojinmei);
			txtNouzeichiYubin.setText(Rec00.m_nouzeichiYubin);
			txtNouzeichiAddr.setText(Rec00.m_nouzeichiAdd);
			txtTel1.setText(Rec00.m_tel1);
			txtTel2.setText(Rec00.m_tel2);
			txtTel3.setText(Rec00.m_tel3);
			txtHPAdd.setText(Rec00.m_hpAdd);
			txtOtosha.setText(Rec00.m_otosha);

		}else{
			txtSeiribango.setText("");
			txtYagou.setText("");
			txtHojinmei.setText("");
			txtNouzeichiYubin.setText("");
			txtNouzeichiAddr.setText("");

			txtTel1.setText("");
			txtTel2.setText("");
			txtTel3.setText("");
			txtHPAdd.setText("");
			txtOtosha.setText("");

		}
	}

	/**
	 * Returns true, so F8 goes straight to the save confirmation.
	 */
	private boolean finalCheck(){
		return true;
	}

	/**
	 * Section buttons and block-move items follow IsHyoji. The Kaishi menu item copies F8's state.
	 * While Shift is held, F2 to F4 take the enabled state of copy, cut and paste.
	 */
	protected void btnControl() {
		
		btn0102.setEnabled(IsHyoji);
		btn0910.setEnabled(IsHyoji);
		
		btn0304.setEnabled(IsHyoji);
		btn050608.setEnabled(IsHyoji);
		btn1116.setEnabled(IsHyoji);
		btnF8.setEnabled(isF8enabled());

		meiKaishi.setEnabled(btnF8.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		meiNextBlock.setEnabled(IsHyoji);
		meiPreBlock.setEnabled(IsHyoji);
		
		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			
			setBackSideFunctionVisible();
		}
	}

	/**
	 * Drops the loaded state without saving. It clears both modified flags, sets IsHyoji false,
	 * enables btnHyoji again and sets ExecMode to 0. It then blanks and locks the fields and puts
	 * focus on the combo. Rec00 keeps its reference but is no longer shown.
	 */
	private void clearScreen(){
		if (HoujinGaikyoInfo != null) {
			HoujinGaikyoInfo.setModified(false);
		}
		setModified(false);
		IsHyoji = false;
		btnHyoji.setEnabled(true);
		ExecMode = 0;

		dispContents(0);
		pnlFG.changeMode(false, null);
		
		cmbNendo.requestFocus();
		
		btnControl();
	}
	
	/**
	 * A period change with unsaved edits asks assureModify. Yes clears the screen; no puts the
	 * combo back to ExNendo. Example: ExNendo is A, the user picks B with edits and declines, so
	 * the combo returns to A and ExNendo stays A. A change from any other source only marks the
	 * frame modified.
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		
		if(e.Source == cmbNendo){
			if (isModified()) {
				if (assureModify()) {
					clearScreen();
				} else {
					cmbNendo.setSelectedItem(ExNendo);
				}
			} else {
				clearScreen();
			}
			ExNendo = cmbNendo.getSelectedItem();
			
		} else {
			setModified(true);
		}
		btnControl();
	}
	
	/**
	 * Copies the right-trimmed text of the confirmed field into the matching Rec00 member. This
	 * expects Rec00 to have been set by a load, since the fields are switched on only after one.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		
		super.onConfirmShori(e);
		
		if(e.Source == txtSeiribango){
			Rec00.m_seiribango = CSjis.AcRightTrim(txtSeiribango.getText());
		}else if(e.Source == txtYagou){
			Rec00.m_yago = CSjis.AcRightTrim(txtYagou.getText());
		}else if(e.Source == txtHojinmei){
			Rec00.m_hojinmei = CSjis.AcRightTrim(txtHojinmei.getText());
		}else if(e.Source == txtNouzeichiYubin){
			Rec00.m_nouzeichiYubin = CSjis.AcRightTrim(txtNouzeichiYubin.getText());
		}else if(e.Source == txtNouzeichiAddr){
			Rec00.m_nouzeichiAdd = CSjis.AcRightTrim(txtNouzeichiAddr.getText());
		}else if(e.Source == txtTel1){
			Rec00.m_tel1 = CSjis.AcRightTrim(txtTel1.getText());
		}else if(e.Source == txtTel2){
			Rec00.m_tel2 = CSjis.AcRightTrim(txtTel2.getText());
		}else if(e.Source == txtTel3){
			Rec00.m_tel3 = CSjis.AcRightTrim(txtTel3.getText());
		}else if(e.Source == txtHPAdd){
			Rec00.m_hpAdd = CSjis.AcRightTrim(txtHPAdd.getText());
		}else if(e.Source == txtOtosha){
			Rec00.m_otosha = CSjis.AcRightTrim(txtOtosha.getText());
		}
		
		// Only a confirm that reports a real change (ChangeFlg) marks the frame modified. The
		// period combo is left to onChangedShori.
		if (e.Source != cmbNendo && e.ChangeFlg){
			setModified(true);
			btnControl();
		}
	}
	
	/**
	 * Dispatches Enter on btnHyoji or a section button to its handler, which sets NextCompo. The
	 * base class then decides where focus goes.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if(e.Source == btnHyoji){
			NextCompo = btnHyoji_entered(e);
		}else if(e.Source == btn0102 ){
			NextCompo = btn0102_entered(e);
		}else if(e.Source == btn0304 ){
			NextCompo = btn0304_entered(e);
		}else if(e.Source == btn050608 ){
			NextCompo = btn050608_entered(e);
		}else if(e.Source == btn0910 ){
			NextCompo = btn0910_entered(e);
		}else if(e.Source == btn1116 ){
			NextCompo = btn1116_entered(e);
		}
		return super.onEnteredShori(e);

	}
	
	/**
	 * Loads the record for the selected period. On failure it shows the error, leaves IsHyoji
	 * unchanged and returns focus to btnHyoji. On success it fills the fields, switches them on,
	 * disables btnHyoji and returns txtSeiribango as the next focus.
	 */
	private JComponent btnHyoji_entered(SyreLiaEvent e) {
		
		rtnActInfo = null;
		CatchEx = null;
		
		setStartThread();
	
		// The server call runs inside CAcWait with a wait message. The object is built from the
		// period's HoujinGaikyoVersion and KiNo, and the action type comes from the "GET" command
		// object.
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				try{
					CAcNendo ncd = (CAcNendo)cmbNendo.getSelectedItem();

					CHoujinGaikyoInfo tgt = 
						CHoujinGaikyoInfo.createCHojinGaikyoInfo(ncd.HoujinGaikyoVersion, ncd.KiNo);
					CActHoujinGaikyoInfoCom actInfo = new CActHoujinGaikyoInfoCom("GET", tgt);
					EjbAction = (IEjbAction) CEjbAcCreater.create(
							51, 
							CLoginInfo.getLoginInfo().DBNo
							,COperationInfo.getPgID(CHoujinGaikyoMainFrm.this.getFrame()));
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(actInfo.ActionType);	

					rtnActInfo = 
						(CActHoujinGaikyoActionInfo)EjbAction.execute(actInfo.ActionType, actInfo);
					// If execute returns null, HoujinGaikyoInfo keeps its earlier value, which is
					// null before the first successful load.
					if(rtnActInfo != null){
						HoujinGaikyoInfo = rtnActInfo.m_houjinGaikyoInfo;
					}
				}catch(CAcException ex){
					CatchEx = ex;
				}
			}
		}.go();
		
		setEndThread();
		if (CatchEx != null){
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			return btnHyoji;
		}

		// Block00 and Rec00 come from the object just loaded, and displine then shows them.
		Block00 = HoujinGaikyoInfo.get00Block();
		Rec00 = Block00.getRec();
		
		IsHyoji = true;

		dispContents(0);
		btnControl();
		// When read_kino is positive and differs from m_kino, the frame is marked modified and
		// message 228 is shown. The 15-block m_jyugyoinsu array is then filled with its last
		// element, for example [3, 5, 7] becomes [7, 7, 7], and the record is put back.
		if(HoujinGaikyoInfo.read_kino > 0 && 
		   HoujinGaikyoInfo.m_kino != HoujinGaikyoInfo.read_kino){
			setModified(true);
			CMsgBox.show(this, 228, null);
		
			CHoujinGaikyoInfo.C15Block.C15Rec rec = 
				HoujinGaikyoInfo.get15Block().getRec();
			
			// fill every entry with the last one
			for(int i=0; i<rec.m_jyugyoinsu.length; i++){
				rec.m_jyugyoinsu[i] = rec.m_jyugyoinsu[rec.m_jyugyoinsu.length - 1];
			}
			HoujinGaikyoInfo.get15Block().putRec(rec);

		}else{
			setModified(false);
		}

		// btnHyoji stays disabled until clearScreen enables it, so a second load needs F7 or a
		// period change first.
		btnHyoji.setEnabled(false);
		pnlFG.changeMode(true, null);

		return txtSeiribango;
	}

	/**
	 * Moves focus one block forward or back, and does nothing before a load. Each row names a
	 * block, then the components passed with it to getNextBlockComponent; button rows name the
	 * button twice. A null result leaves focus where it is.
	 */
	private void moveBlock(boolean isToNext) {
		if (!IsHyoji) return; 
		
		Component[][] blocks =
			new Component[][] {
				{pnlFGHead, cmbNendo},
				{pnlFGMain, txtSeiribango, txtOtosha},
			    {btn0102, btn0102},
			    {btn0304, btn0304},
			    {btn050608, btn050608},
				{btn0910, btn0910},
				{btn1116, btn1116},
			};

		JComponent nextCompo = getNextBlockComponent(
										blocks,
										isToNext,
										getCurrentCompo());
		if (nextCompo == null) return;
		nextCompo.requestFocus();
	}

	/**
	 * Opens the sub-frame for sections 1 and 2. If its link is still showing, no second window is
	 * opened and focus stays on the button. Each new sub-frame gets the same HoujinGaikyoInfo
	 * object and a clone of resizer, or null when there is none. An exception while opening is
	 * shown to the user, and focus still returns to the button.
	 */
	private JComponent btn0102_entered(SyreLiaEvent e) {
		if(HG0102Link != null){
			if(HG0102Link.isShowing()){
			   return (JComponent)e.Source;
			}
		}
		// A new link is made only when none exists or the old one is no longer showing. The
		// earlier HG0102Frm reference is then replaced.
		HG0102Link = new CFrameLink(this);

		try{
			HG0102Frm = new CHoujinGaikyo0102Frm(HoujinGaikyoInfo,
					resizer == null ? null : (CResizer) resizer.clone());
			
			HG0102Link.show(HG0102Frm);
			
		}catch (Exception ex){
			CMsgBox.show(this, CCatchException.catchException(ex, "btn0102_entered", "CHoujinGaikyoMainFrm"));
		}

		return (JComponent)e.Source;
	}

	/**
	 * Same pattern as btn0102_entered, for HG0304Link and CHoujinGaikyo0304Frm. Focus always
	 * returns to the pressed button.
	 */
	private JComponent btn0304_entered(SyreLiaEvent e) {
		if(HG0304Link != null){
			if(HG0304Link.isShowing()){
			   return (JComponent)e.Source;
			}
		}
		HG0304Link = new CFrameLink(this);

		try{
			HG0304Frm = new CHoujinGaikyo0304Frm(HoujinGaikyoInfo,
					resizer == null ? null : (CResizer) resizer.clone());
			
			HG0304Link.show(HG0304Frm);
			
		}catch (Exception ex){
			CMsgBox.show(this, CCatchException.catchException(ex, "btn0304_entered", "CHoujinGaikyoMainFrm"));
		}

		return (JComponent)e.Source;
	}

	/**
	 * Same pattern as btn0102_entered, for HG050608Link and CHoujinGaikyo050608Frm.
	 */
	private JComponent btn050608_entered(SyreLiaEvent e) {
		if(HG050608Link != null){
			if(HG050608Link.isShowing()){
			   return (JComponent)e.Source;
			}
		}
		HG050608Link = new CFrameLink(this);

		try{
			HG050608Frm = new CHoujinGaikyo050608Frm(HoujinGaikyoInfo,
					resizer == null ? null : (CResizer) resizer.clone());
			
			HG050608Link.show(HG050608Frm);
			
		}catch (Exception ex){
			CMsgBox.show(this, CCatchException.catchException(ex, "btn050608_entered", "CHoujinGaikyoMainFrm"));
		}

		return (JComponent)e.Source;
	}

	
	/**
	 * Same pattern as btn0102_entered, for HG0910Link and CHoujinGaikyo0910Frm.
	 */
	private JComponent btn0910_entered(SyreLiaEvent e) {
		if(HG0910Link != null){
			if(HG0910Link.isShowing()){
			   return (JComponent)e.Source;
			}
		}
		HG0910Link = new CFrameLink(this);

		try{
			HG0910Frm = new CHoujinGaikyo0910Frm(HoujinGaikyoInfo,
					resizer == null ? null : (CResizer) resizer.clone());
			
			HG0910Link.show(HG0910Frm);
			
		}catch (Exception ex){
			CMsgBox.show(this, CCatchException.catchException(ex, "btn0910_entered", "CHoujinGaikyoMainFrm"));
		}

		return (JComponent)e.Source;
	}

	
	/**
	 * Same pattern as btn0102_entered, for HG1116Link and CHoujinGaikyo1116Frm.
	 */
	private JComponent btn1116_entered(SyreLiaEvent e) {
		if(HG1116Link != null){
			if(HG1116Link.isShowing()){
			   return (JComponent)e.Source;
			}
		}
		HG1116Link = new CFrameLink(this);

		try{
			HG1116Frm = new CHoujinGaikyo1116Frm(HoujinGaikyoInfo,
					resizer == null ? null : (CResizer) resizer.clone());
			
			HG1116Link.show(HG1116Frm);
			
		}catch (Exception ex){
			CMsgBox.show(this, CCatchException.catchException(ex, "btn1116_entered", "CHoujinGaikyoMainFrm"));
		}

		return (JComponent)e.Source;
	}

	/**
	 * Moves a change flag from the shared info object into this frame. It only ever sets the flag,
	 * never clears it, and then shows Rec00 again. It reads HoujinGaikyoInfo, so it needs a load
	 * to have happened first.
	 */
	public void motoDenpyoClosed() {
		if(HoujinGaikyoInfo.isModified() && !isModified()){
			setModified(true);
		}
       	dispContents(0);
	}

	/**
	 * Terminates each section link that exists before disposing this frame. All five calls share
	 * one try block, so a CAcException from one skips the rest, though the error is shown and
	 * super.dispose still runs.
	 */
	public void dispose() {
		try{
			if(HG0102Link != null)HG0102Link.terminate();
			if(HG0304Link != null)HG0304Link.terminate();
			if(HG050608Link != null)HG050608Link.terminate();
			if(HG0910Link != null)HG0910Link.terminate();
			if(HG1116Link != null)HG1116Link.terminate();
		}catch(CAcException ex){
			ex.printStackTrace();
			CMsgBox.show(this, ex);
		}
		
		super.dispose();
	}

	/**
	 * Passes 0, 0 as the extra arguments to the base key handler.
	 */
	protected void this_keyPressed(KeyEvent e){
		super.this_keyPressed(e,0,0);
	}
	
	/**
	 * F7 clears the screen only after assureModify agrees. If the user keeps the edits, focus goes
	 * back to the current component and nothing changes.
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		clearScreen();
		cmbNendo.requestFocus();
		NextCompo = cmbNendo;
	}
		
	
	/**
	 * Save flow: check, confirm, put Rec00 into Block00, send a "SET" action with the whole object
	 * inside CAcWait, then reset the flags. If the send fails, the error is shown and the modified
	 * flags stay set.
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		
		if(!finalCheck()) return;
		
		// The save goes ahead only when the confirmation returns RTN_OK; any other answer leaves
		// everything unchanged.
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL)
						 != CMsgBox.RTN_OK) return;		

		// Field edits live in Rec00, so they must be put back into Block00 before the object is
		// sent.
		Block00.putRec(Rec00);
		
		CatchEx = null;
		
		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try{
					CActHoujinGaikyoInfoCom actInfo = 
						new CActHoujinGaikyoInfoCom("SET", HoujinGaikyoInfo);

					EjbAction = (IEjbAction) CEjbAcCreater.create(
							51,
							CLoginInfo.getLoginInfo().DBNo
							,COperationInfo.getPgID(CHoujinGaikyoMainFrm.this.getFrame()));
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(actInfo.ActionType);

					CActHoujinGaikyoActionInfo addActInfo = 
					    (CActHoujinGaikyoActionInfo) EjbAction.execute(actInfo.ActionType,actInfo);
					
				}catch(CAcException ex){
					CatchEx = ex;
				}
			}
		}.go();
		
		setNormalCursor();
		
		if (CatchEx != null){
			CMsgBox.show(this, CatchEx);
			return;
		}
		// After a successful save, ExecMode becomes 2 and both the frame's and the object's
		// modified flags are cleared.
		setModified(false);
		ExecMode = 2;
		
		btnControl();

		if (HoujinGaikyoInfo != null) {
			HoujinGaikyoInfo.setModified(false);
		}
	}
	
	/**
	 * Reuses MySelInfo when it is already a CSelInfo; otherwise it makes a new one. For a selected
	 * period it adds a CSelDate with code 40 spanning getKishu to getKimatsu, so repeated calls on
	 * a reused object add one more element each time.
	 */
	protected CCmSelInfo getSelInfo(){
		if(MySelInfo == null || !(MySelInfo instanceof CSelInfo)){
			MySelInfo = new CSelInfo();
		}

		CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem();
		if (nd != null){
			CSelDate selelem = 
				new CSelDate(40, nd.getKishu(), nd.getKimatsu());
			MySelInfo.SelElements.add(selelem);
		}
		
		return MySelInfo;
	}

	/**
	 * With unsaved edits, answer RTN_CANCEL cancels printing. Any other answer opens the print frame
	 * without saving first.
	 */
	public void btnF11_actionPerformed() {
		if(isModified()
		  && CMsgBox.show(this, 192, "", CMsgBox.OKCANCEL)
		  			 == CMsgBox.RTN_CANCEL){
			return;
		}
		super.runPrintFrm("AcPrint.CPHoujinGaikyoFrm");
	}

	/**
	 * F12 closes the frame only after assureModify agrees. dispose then terminates any open
	 * section frames.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		
		if (!assureModify()) {
			return;
		}
	   	dispose();
	}
	
    /**
     * The menu handlers delegate to the matching function-key handlers with a null event.
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
   		btnF8_actionPerformed(null);
    }

    private void meiClose_actionPerformed(ActionEvent e) {
   		btnF12_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
   		btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {    
    }
        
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
     * Returns the fixed topic number used for this frame's help.
     */
    protected long getMyHelpTopic() {
		return 1030010010232L;
	}

	/**
	 * Tells the base class this frame uses the wide size.
	 */
	protected boolean isWidesize(){
		return true;
	}
	
	/**
	 * The period combo is the first component to get focus.
	 */
	protected JComponent getFirstCompo() {
		return cmbNendo;
	}
}
