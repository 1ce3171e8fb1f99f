/*
 * Builds and runs a fixed-layout Swing entry frame that edits two parts of a CHoujinGaikyoInfo:
 * the staff, wage and housing answers held in a C03Rec, and the computer-use answers held in a
 * C04Rec. The constructor lays out every control in jbInit, then sets up the root field group and
 * scales the frame. Each show fetches both records from their blocks, and displine copies every
 * record value into the controls. Checkbox and radio changes are written back in onChangedShori
 * and text fields in onConfirmShori, and a change event sets the modified flag that enables OK. OK
 * stores both records into their blocks with putRec and disposes the frame, while close asks
 * assureModify first.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CHoujinGaikyoInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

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
 * 法人概況設定２
 */
public class CHoujinGaikyo0304Frm extends CmEntryFrm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set in jbInit from getContentPane. It receives only pnlFG, which covers the whole 1024-pixel
	 * width.
	 */
	JPanel          contentPane;
	/**
	 * Root field group holding both section panels, the two buttons and the two section captions.
	 * The constructor calls its setup and setUseCtrlEnter only after jbInit has added every child
	 * and passed it to setEntryFrmItems. setFieldToPaint clears its SttCompo, EndCompo and
	 * MinIndex.
	 */
	CFieldGroupEntry     pnlFG           = new CFieldGroupEntry();

	/**
	 * Right-hand panel for section ４, placed at x 345. Its right edge, 345 + 617 = 962, lines up
	 * with the right edge of btnCancel, 860 + 102 = 962.
	 */
	CFieldGroupSub  pnlFG02           = new CFieldGroupSub();

	/**
	 * Used both as the window title in jbInit and, through getLabelTitle, as the title label text
	 * in setTitleLabels.
	 */
	private	static	final	String	TITLE	= "設定２";

	/**
	 * Receives the ファイル, 編集 and 移動 menus at the end of jbInit and is installed with setJMenuBar.
	 */
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	/**
	 * Runs btnOK_entered, so it passes the same enabled check as the OK button and F8. btnControl
	 * keeps its enabled state equal to btnOK's.
	 */
	JMenuItem meiKakutei = new JMenuItem();
	/**
	 * Runs btnCancel_entered, the same path as the close button and F12.
	 */
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	/**
	 * Copy, cut and paste carry Ctrl+C, Ctrl+X and Ctrl+V accelerators and call lineCopy, lineCut
	 * and linePaste with true. btnControl enables each one from the base class checks.
	 */
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	/**
	 * Its two items call moveBlock with true on F5 and with false on Shift+F5.
	 */
	JMenu menIdo = new JMenu();
	JMenuItem meiNextBlock = new JMenuItem();
	JMenuItem meiPreBlock = new JMenuItem();
	JMenu menHelp = new JMenu();
	/**
	 * Routes to btnF1_actionPerformed with a null event.
	 */
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Left-hand panel for section ３, running from x 49 to 331 and from y 102 to 578. Its three
	 * bordered sub-panels hold the staff counts, the wage checkboxes and the housing radios.
	 */
	CFieldGroupSub pnlFG01 = new CFieldGroupSub();
	/**
	 * Holds the name and count rows, the 計 total and the two 計のうち counts. It is placed at (43, 33)
	 * inside pnlFG01 and is 225 by 203.
	 */
	CFieldGroupSub pnlFGJyugyoin = new CFieldGroupSub();
	CFieldGroupSub pnlFGChingin = new CFieldGroupSub();
	CFieldGroupSub pnlFGShataku = new CFieldGroupSub();
	/**
	 * Section caption added to pnlFG rather than pnlFG01. Its bounds, y 77 plus height 20, leave a
	 * 5-pixel gap above pnlFG01 at y 102.
	 */
	JLabel lbl01 = new JLabel();
	JLabel lbl01_1 = new JLabel();
	JLabel lbl01_2 = new JLabel();
	JLabel lbl01_3 = new JLabel();
	JLabel lbl01_4 = new JLabel();
	JLabel lbl01_5 = new JLabel();
	JLabel lbl01_6 = new JLabel();
	/**
	 * Becomes slot 0 of txtjyugyoin in jbInit. setFirststate turns it into the read-only 常勤役員
	 * caption, and setMaxKetasu gives it a 10-character limit.
	 */
	CAcText txtJyugyoin = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Five rows. Row 0's name is the fixed 常勤役員 caption, and rows 1 to 4 take the record's names.
	 */
	CAcText txtjyugyoin[] = new CAcText[5];
	/**
	 * Becomes slot 0 of txtjyugyoinsu, the count beside the caption, with a 5-character limit. It
	 * gets focus when the window opens and is the first component of the left block in moveBlock.
	 */
	CAcKingakuText txtJyugyoinsu = new CAcKingakuText();
	/**
	 * Count row i sits beside name row i. Both displine and onConfirmShori use the same index for
	 * the record counts: m_jyujiinsu[0] is shown in slot 0 beside the 常勤役員 caption, and a confirm
	 * on slot 2 calls setJyugyoinsu(2, ...).
	 */
	CAcKingakuText txtjyugyoinsu[] = new CAcKingakuText[5];
	/**
	 * Shows Rec03.m_goukeisu. setFirststate makes it read-only and nothing writes it back, so it
	 * changes only when the record's total does.
	 */
	CAcKingakuText txtJyugyoinsuGokei = new CAcKingakuText();
	/**
	 * The 計のうち代表者家族数 count, stored as an int in Rec03.m_kazokusu on confirm.
	 */
	CAcKingakuText txtKazokusu = new CAcKingakuText();
	/**
	 * The 計のうちｱﾙﾊﾞｲﾄ数 count, stored as an int in Rec03.m_arubaitosu on confirm.
	 */
	CAcKingakuText txtArubaitosu = new CAcKingakuText();
	/**
	 * The three wage boxes pass codes 1, 2 and 4 to Rec03's isChinginKbnSelected and
	 * setChinginKbn. They are checkboxes, so each is read and written on its own, and nothing here
	 * unchecks the other two.
	 */
	CAcCheckBox chkChinginA = new CAcCheckBox();
	CAcCheckBox chkChinginB = new CAcCheckBox();
	CAcCheckBox chkChinginAB = new CAcCheckBox();
	/**
	 * The housing pair shares GroupShataku. displine selects 有 when m_shatakuari is true and 無
	 * otherwise, and onChangedShori stores radShatakuAri's state.
	 */
	CAcRadioButton radShatakuAri = new CAcRadioButton();
	CAcRadioButton radShatakuNashi = new CAcRadioButton();
  	CButtonGroup GroupShataku = new CButtonGroup();

	/**
	 * Bordered sub-panels of pnlFG02, one for each question of section ４ answered with checkboxes
	 * or radios. The text questions (５) to (７) sit directly on pnlFG02.
	 */
	CFieldGroupSub pnlFGRiyou = new CFieldGroupSub();
	CFieldGroupSub pnlFGDenshiTorihiki = new CFieldGroupSub();
	CFieldGroupSub pnlFGProgram = new CFieldGroupSub();
	CFieldGroupSub pnlFGTekiyouGyoumu = new CFieldGroupSub();
	CFieldGroupSub pnlFGLAN = new CFieldGroupSub();
	CFieldGroupSub pnlFGMedia = new CFieldGroupSub();
	/**
	 * Section ４ caption, added to pnlFG at the same y as lbl01.
	 */
	JLabel lbl02 = new JLabel();
	JLabel lbl02_1 = new JLabel();
	JLabel lbl02_2 = new JLabel();
	JLabel lbl02_3 = new JLabel();
	JLabel lbl02_4 = new JLabel();
	JLabel lbl02_5 = new JLabel();
	JLabel lbl02_6 = new JLabel();
	JLabel lbl02_7 = new JLabel();
	JLabel lbl02_8 = new JLabel();
	JLabel lbl02_9 = new JLabel();
	JLabel lbl02_10 = new JLabel();
	JLabel lbl02_11 = new JLabel();
	JLabel lbl02_12 = new JLabel();
	JLabel lbl02_13 = new JLabel();
	/**
	 * Answer to question (１). The pair maps to Rec04.m_1riyoari.
	 */
	CAcRadioButton radRiyouAri = new CAcRadioButton();
	CAcRadioButton radRiyouNashi = new CAcRadioButton();
  	CButtonGroup GroupRiyou = new CButtonGroup();
	/**
	 * Answer to question (２). The pair maps to Rec04.m_2denshitoriari.
	 */
	CAcRadioButton radDenshiTorihikiNashi = new CAcRadioButton();
	CAcRadioButton radDenshiTorihikiAri = new CAcRadioButton();
  	 CButtonGroup GroupDenshiTori = new CButtonGroup();
	/**
	 * The (３) プログラム boxes use codes 1, 2, 4 and 8 for is3programKbnSelected and set3programKbn,
	 * and several may be checked at once.
	 */
	CAcCheckBox chkProgramJisaku = new CAcCheckBox();
	CAcCheckBox chkProgramIchibuJisaku = new CAcCheckBox();
	CAcCheckBox chkProgramTasha = new CAcCheckBox();
	CAcCheckBox chkProgramShihan = new CAcCheckBox();
	/**
	 * The seven (４) 適用業務 boxes use codes 1, 2, 4, 8, 16, 32 and 64 for is4tekiyogyomuKbnSelected
	 * and set4tekiyogyomuKbn. They are laid out in two rows, at y 11 and y 35, except
	 * chkGyomuHanbai at y 9.
	 */
	CAcCheckBox chkGyomuKyuyo = new CAcCheckBox();
	CAcCheckBox chkGyomuHanbai = new CAcCheckBox();
	CAcCheckBox chkGyomuZaiko = new CAcCheckBox();
	CAcCheckBox chkGyomuSeisan = new CAcCheckBox();
	CAcCheckBox chkGyomuKoteishisan = new CAcCheckBox();
	CAcCheckBox chkGyomuZaimu = new CAcCheckBox();
	CAcCheckBox chkGyomuSonota = new CAcCheckBox();
	/**
	 * Free text beside the (４) その他 box, limited to 8 characters and stored right-trimmed in
	 * Rec04.m_4sonota. It is saved and shown whether or not chkGyomuSonota is checked.
	 */
	CAcText txtGyomuSonotaText = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The (５) 機種名 field, 20 characters, stored right-trimmed in Rec04.m_5kishumei.
	 */
	CAcText txtKishumei = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The リース料月額 amount beside a 千円 label, limited to 7 characters. Unlike the staff counts, it is
	 * stored as a long in Rec04.m_5getsugaku with no int cast.
	 */
	CAcKingakuText txtKishuGetsugaku = new CAcKingakuText();
	/**
	 * The (６) name field, 20 characters, stored right-trimmed in Rec04.m_6softmei.
	 */
	CAcText txtSoftmei = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The (７) 委託先 field, 20 characters, stored right-trimmed in Rec04.m_7itakusaki.
	 */
	CAcText txtItakusaki = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The 委託料月額 amount beside the second 千円 label, 7 characters, stored as a long in
	 * Rec04.m_7getsugaku.
	 */
	CAcKingakuText txtItakusakiGetsugaku = new CAcKingakuText();
	/**
	 * The (８) boxes use codes 1, 2 and 4 for is8LANKbnSelected and set8LANKbn. 無 is a checkbox
	 * like the other two, so it can be stored together with 無線 or 有線.
	 */
	CAcCheckBox chkLanMusen = new CAcCheckBox();
	CAcCheckBox chkLanYusen = new CAcCheckBox();
	CAcCheckBox chkLanNashi = new CAcCheckBox();
	/**
	 * The (９) boxes use codes 1, 2, 4, 8 and 16 for is9mediaKbnSelected and set9mediaKbn.
	 */
	CAcCheckBox chkMediaFD = new CAcCheckBox();
	CAcCheckBox chkMediaMO = new CAcCheckBox();
	CAcCheckBox chkMediaMT = new CAcCheckBox();
	CAcCheckBox chkMediaCDR = new CAcCheckBox();
	CAcCheckBox chkMediaSonota = new CAcCheckBox();
	/**
	 * Free text beside the media その他 box, 10 characters, stored right-trimmed in Rec04.m_9sonota
	 * independently of chkMediaSonota.
	 */
	CAcText txtMediaSonotaText = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Enter on this button, F8 and the OK menu item all reach btnOK_entered. btnControl enables it
	 * only while the form is modified.
	 */
	CAcButton btnOK = new CAcButton();
	/**
	 * Enter on this button, F12 and the close menu item all reach btnCancel_entered.
	 */
	CAcButton btnCancel = new CAcButton();

	/**
	 * The records behind the form. Block03 and Rec03 back section ３ (staff, wages, housing);
	 * Block04 and Rec04 back section ４ (computer use).
	 */
	CHoujinGaikyoInfo HoujinGaikyoInfo;
	/**
	 * Fetched afresh in setFirststate on every show, and written back through putRec in
	 * btnOK_entered. They are null until the first show, and the change and confirm handlers
	 * dereference Rec03 and Rec04 directly, so those handlers need a show first.
	 */
	CHoujinGaikyoInfo.C03Block Block03;
	CHoujinGaikyoInfo.C03Block.C03Rec Rec03;

	/**
	 * Block04 and Rec04 follow the same fetch-on-show and put-on-OK cycle as Block03 and Rec03.
	 * btnOK_entered puts Rec04 after Rec03.
	 */
	CHoujinGaikyoInfo.C04Block Block04;
	CHoujinGaikyoInfo.C04Block.C04Rec Rec04;


	/**
	 * mas is stored without being read. The blocks and records are first fetched from it in
	 * setFirststate, so a null mas is first dereferenced there, not here.
	 */
	public CHoujinGaikyo0304Frm(CHoujinGaikyoInfo mas, CResizer resizer) throws CAcInstanceException
	{
		// Turns on window events for this frame, so the inherited processWindowEvent receives
		// WINDOW_CLOSING even when no WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		HoujinGaikyoInfo = mas;
		try
		{
			// Builds every control, menu and listener. It declares throws Exception, so any
			// failure lands in one of the two catch blocks below.
			jbInit();

			// Runs only after jbInit has added all children to pnlFG and passed pnlFG to
			// setEntryFrmItems.
			pnlFG.setup();
			pnlFG.setUseCtrlEnter();

			// Resizing comes last, after every component has its fixed bounds and pnlFG has been
			// set up.
			resizeFrm(this, resizer);
		}
		catch(CAcException e)
		{
			// A CAcException from building or setup is rethrown wrapped, so the caller gets no
			// frame at all. Any other exception is only printed, and the constructor then returns
			// normally.
			throw new CAcInstanceException(e);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//Component initialization
	@Override
	public void jbInit() throws Exception
	{
		// The cast relies on the content pane being a JPanel, which is the Swing default for a
		// JRootPane.
		contentPane = (JPanel) this.getContentPane();
		// With a null layout, every child is placed only by the setBounds calls below. Moving or
		// widening one field means changing its bounds, and often its neighbours', by hand.
		contentPane.setLayout(null);
		// pnlFG below is 1024 by 730 inside this 1024 by 742 window. setResizable(false) keeps
		// these numbers fixed, and any later scaling is left to resizeFrm in the constructor.
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle(TITLE);
		pnlFG.setBounds(0, 0, 1024, 730);
		pnlFG.setOpaque(true);
		// pnlFG also has a null layout, so its two section panels, captions and buttons are placed
		// only by their own bounds.
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);
		pnlFG01.setOpaque(true);
		pnlFG01.setBackground(CAcConstantMst.COLOR_PNL1);
		// pnlFG01 ends at x 49 + 282 = 331, leaving a 14-pixel gap before pnlFG02 at x 345. Both
		// panels run from y 102 to 578, 9 pixels above the buttons at y 587.
		pnlFG01.setBounds(new Rectangle(49, 102, 282, 476));
		pnlFG01.setLayout(null);
		pnlFG01.setBorder(BorderFactory.createEtchedBorder());
		lbl01.setText("３期末従事員等の状況");
		lbl01.setOpaque(false);
		lbl01.setBounds(new Rectangle(49, 77, 253, 20));
		lbl01.setForeground(Color.blue);
		lbl01.setFont(CAcConstant.FONT_CHAR);
		lbl01_1.setText("（１）期末従事員の状況（単位・人）");
		lbl01_1.setOpaque(false);
		lbl01_1.setFont(CAcConstant.FONT_CHAR);
		// From here to the housing radios, bounds are relative to pnlFG01 or to one of its
		// sub-panels, not to the frame.
		lbl01_1.setBounds(new Rectangle(10, 10, 260, 20));
		lbl01_1.setHorizontalAlignment(SwingConstants.LEFT);
		lbl01_1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		pnlFGJyugyoin.setOpaque(true);
		pnlFGJyugyoin.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGJyugyoin.setBounds(new Rectangle(43, 33, 225, 203));
		pnlFGJyugyoin.setLayout(null);
		pnlFGJyugyoin.setBorder(BorderFactory.createEtchedBorder());
		// The name and count fields abut: the name runs from x 25 to 137 and the count starts at x
		// 137. The 計 row and both 計のうち rows below use the same split.
		txtJyugyoin.setBounds(new Rectangle(25, 14, 112, 20));
		txtJyugyoin.setFont(CAcConstant.FONT_CHAR);
		txtJyugyoin.setMargin(CAcConstant.MARGIN_CHAR);
		txtJyugyoinsu.setBounds(new Rectangle(137, 14, 64, 20));
		txtJyugyoinsu.setFont(CAcConstant.FONT_NUM);
		txtJyugyoinsu.setMargin(CAcConstant.MARGIN_NUM);
		txtJyugyoinsu.setHorizontalAlignment(SwingConstants.RIGHT);
		// The 計 row sits at y 116, and its count field is txtJyugyoinsuGokei.
		lbl01_4.setText("計");
		lbl01_4.setOpaque(false);
		lbl01_4.setFont(CAcConstant.FONT_CHAR);
		lbl01_4.setBounds(new Rectangle(25, 116, 112, 21));
		lbl01_4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl01_4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtJyugyoinsuGokei.setBounds(new Rectangle(137, 116, 64, 20));
		txtJyugyoinsuGokei.setFont(CAcConstant.FONT_NUM);
		txtJyugyoinsuGokei.setMargin(CAcConstant.MARGIN_NUM);
		txtJyugyoinsuGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl01_5.setText("計のうち代表者家族数");
		lbl01_5.setBounds(new Rectangle(25, 136, 112, 21));
		// The two long 計のうち captions use a plain 10-point Monospaced font instead of FONT_CHAR,
		// within the same 112-pixel width as the 計 label.
		lbl01_5.setFont(new Font("Monospaced", Font.PLAIN, 10));
		lbl01_5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl01_5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl01_5.setOpaque(false);
		lbl01_5.setRequestFocusEnabled(true);
		txtKazokusu.setBounds(new Rectangle(137, 136, 64, 20));
		txtKazokusu.setFont(CAcConstant.FONT_NUM);
		txtKazokusu.setMargin(CAcConstant.MARGIN_NUM);
		txtKazokusu.setHorizontalAlignment(SwingConstants.RIGHT);

		lbl01_6.setText("計のうちｱﾙﾊﾞｲﾄ数");
		lbl01_6.setRequestFocusEnabled(true);
		lbl01_6.setOpaque(false);
		lbl01_6.setFont(new Font("Monospaced", Font.PLAIN, 10));
		// The part-time caption is 25 pixels high, 4 more than the family caption above it, while
		// its field stays 20 high at y 156.
		lbl01_6.setBounds(new Rectangle(25, 156, 112, 25));
		lbl01_6.setHorizontalAlignment(SwingConstants.LEFT);
		lbl01_6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtArubaitosu.setBounds(new Rectangle(137, 156, 64, 20));
		txtArubaitosu.setFont(CAcConstant.FONT_NUM);
		txtArubaitosu.setMargin(CAcConstant.MARGIN_NUM);
		txtArubaitosu.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl01_2.setText("（２）賃金の定め方");
		lbl01_2.setOpaque(false);
		lbl01_2.setFont(CAcConstant.FONT_CHAR);
		// The wage caption sits at y 256 inside pnlFG01, and its box panel is 28 pixels lower, at
		// y 284.
		lbl01_2.setBounds(new Rectangle(10, 256, 135, 20));
		lbl01_2.setHorizontalAlignment(SwingConstants.LEFT);
		lbl01_2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		pnlFGChingin.setOpaque(true);
		pnlFGChingin.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGChingin.setBounds(new Rectangle(45, 284, 225, 28));
		pnlFGChingin.setLayout(null);
		pnlFGChingin.setBorder(BorderFactory.createEtchedBorder());
		chkChinginA.setText("A固定給");
		// The three wage boxes are 68 wide at x 5, 77 and 149, a 72-pixel pitch. The last one ends
		// at 217, inside the 225-pixel panel.
		chkChinginA.setBounds(new Rectangle(5, 5, 68, 19));
		chkChinginA.setFont(CAcConstant.FONT_CHAR);
		chkChinginA.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkChinginA.setOpaque(false);
		chkChinginB.setText("B歩合給");
		chkChinginB.setBounds(new Rectangle(77, 5, 68, 19));
		chkChinginB.setFont(CAcConstant.FONT_CHAR);
		chkChinginB.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkChinginB.setOpaque(false);
		chkChinginAB.setText("AB併用");
		chkChinginAB.setBounds(new Rectangle(149, 5, 68, 19));
		chkChinginAB.setOpaque(false);
		chkChinginAB.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkChinginAB.setFont(CAcConstant.FONT_CHAR);
		lbl01_3.setText("（３）社宅・寮の有無");
		lbl01_3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl01_3.setHorizontalAlignment(SwingConstants.LEFT);
		// The housing caption sits at y 335, and its panel is at y 365.
		lbl01_3.setBounds(new Rectangle(10, 335, 135, 20));
		lbl01_3.setFont(CAcConstant.FONT_CHAR);
		lbl01_3.setOpaque(false);
		pnlFGShataku.setBorder(BorderFactory.createEtchedBorder());
		pnlFGShataku.setLayout(null);
		pnlFGShataku.setBounds(new Rectangle(45, 365, 225, 28));
		pnlFGShataku.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGShataku.setOpaque(true);
		radShatakuAri.setText("有");
		radShatakuAri.setFont(CAcConstant.FONT_CHAR);
		radShatakuAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radShatakuAri.setBounds(new Rectangle(10, 4, 46, 20));
		// Both housing radios start unselected here, as do the (１) and (２) pairs below.
		radShatakuAri.setSelected(false);
		radShatakuAri.setOpaque(false);
		radShatakuNashi.setText("無");
		radShatakuNashi.setFont(CAcConstant.FONT_CHAR);
		radShatakuNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radShatakuNashi.setOpaque(false);
		radShatakuNashi.setSelected(false);
		radShatakuNashi.setBounds(new Rectangle(110, 4, 46, 20));
		pnlFG02.setOpaque(true);
		pnlFG02.setBackground(CAcConstantMst.COLOR_PNL1);
		// Bounds of the section ４ controls below are relative to pnlFG02 or to one of its
		// sub-panels.
		pnlFG02.setBounds(new Rectangle(345, 102, 617, 476));
		pnlFG02.setLayout(null);
		pnlFG02.setBorder(BorderFactory.createEtchedBorder());
		lbl02.setText("４電子計算機の利用状況");
		lbl02.setOpaque(false);
		lbl02.setFont(CAcConstant.FONT_CHAR);
		// Same y as lbl01 and same x as pnlFG02, 5 pixels above that panel's top.
		lbl02.setBounds(new Rectangle(345, 77, 253, 20));
		lbl02.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02.setForeground(Color.blue);
		lbl02_1.setText("（１）利用");
		lbl02_1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_1.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_1.setBounds(new Rectangle(10, 14, 97, 20));
		lbl02_1.setFont(CAcConstant.FONT_CHAR);
		lbl02_1.setOpaque(false);
		pnlFGRiyou.setOpaque(true);
		pnlFGRiyou.setBackground(CAcConstantMst.COLOR_PNL1);
		// The radio panels for questions (１) and (２) start at x 134, are 162 wide and are stacked
		// at y 11 and y 44.
		pnlFGRiyou.setBounds(new Rectangle(134, 11, 162, 27));
		pnlFGRiyou.setLayout(null);
		pnlFGRiyou.setBorder(BorderFactory.createEtchedBorder());
		radRiyouAri.setText("有");
		radRiyouAri.setBounds(new Rectangle(10, 5, 46, 18));
		radRiyouAri.setOpaque(false);
		radRiyouAri.setSelected(false);
		radRiyouAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radRiyouAri.setFont(CAcConstant.FONT_CHAR);
		radRiyouNashi.setText("無");
		radRiyouNashi.setBounds(new Rectangle(81, 5, 47, 18));
		radRiyouNashi.setSelected(false);
		radRiyouNashi.setOpaque(false);
		radRiyouNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radRiyouNashi.setFont(CAcConstant.FONT_CHAR);

		lbl02_2.setText("（２）電子商取引");
		lbl02_2.setBounds(new Rectangle(10, 47, 100, 20));
		lbl02_2.setOpaque(false);
		lbl02_2.setFont(CAcConstant.FONT_CHAR);
		lbl02_2.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		pnlFGDenshiTorihiki.setBorder(BorderFactory.createEtchedBorder());
		pnlFGDenshiTorihiki.setLayout(null);
		pnlFGDenshiTorihiki.setBounds(new Rectangle(134, 44, 162, 27));
		pnlFGDenshiTorihiki.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGDenshiTorihiki.setOpaque(true);
		radDenshiTorihikiAri.setText("有");
		radDenshiTorihikiAri.setFont(CAcConstant.FONT_CHAR);
		radDenshiTorihikiAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radDenshiTorihikiAri.setBounds(new Rectangle(10, 5, 46, 18));
		radDenshiTorihikiAri.setSelected(false);
		radDenshiTorihikiAri.setOpaque(false);
		radDenshiTorihikiNashi.setText("無");
		radDenshiTorihikiNashi.setFont(CAcConstant.FONT_CHAR);
		radDenshiTorihikiNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		radDenshiTorihikiNashi.setOpaque(false);
		radDenshiTorihikiNashi.setSelected(false);
		radDenshiTorihikiNashi.setBounds(new Rectangle(81, 5, 46, 18));

		lbl02_3.setText("（３）プログラム");
		lbl02_3.setOpaque(false);
		lbl02_3.setRequestFocusEnabled(true);
		lbl02_3.setFont(CAcConstant.FONT_CHAR);
		lbl02_3.setBounds(new Rectangle(11, 77, 108, 23));

		lbl02_3.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		pnlFGProgram.setOpaque(true);
		pnlFGProgram.setBackground(CAcConstantMst.COLOR_PNL1);
		// Questions (３), (４) and (９) use 547-wide panels at x 43, each placed below its caption.
		pnlFGProgram.setBounds(new Rectangle(43, 100, 547, 34));
		pnlFGProgram.setLayout(null);
		pnlFGProgram.setBorder(BorderFactory.createEtchedBorder());
		chkProgramJisaku.setText("自社作成");
		// Four boxes, each 109 wide, at x 40, 163, 285 and 408. The last one ends at 517, inside
		// the 547-pixel panel.
		chkProgramJisaku.setBounds(new Rectangle(40, 6, 109, 21));
		chkProgramJisaku.setOpaque(false);
		chkProgramJisaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkProgramJisaku.setFont(CAcConstant.FONT_CHAR);
		chkProgramIchibuJisaku.setText("一部自社作成");
		chkProgramIchibuJisaku.setOpaque(false);
		chkProgramIchibuJisaku.setBounds(new Rectangle(163, 6, 109, 21));
		chkProgramIchibuJisaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkProgramIchibuJisaku.setFont(CAcConstant.FONT_CHAR);
		chkProgramTasha.setText("他社作成");
		chkProgramTasha.setOpaque(false);
		chkProgramTasha.setBounds(new Rectangle(285, 6, 109, 21));
		chkProgramTasha.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkProgramTasha.setFont(CAcConstant.FONT_CHAR);
		chkProgramShihan.setText("市販ソフト");
		chkProgramShihan.setOpaque(false);
		chkProgramShihan.setBounds(new Rectangle(408, 6, 109, 21));
		chkProgramShihan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkProgramShihan.setFont(CAcConstant.FONT_CHAR);

		lbl02_4.setText("（４）適用業務");
		lbl02_4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_4.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_4.setBounds(new Rectangle(10, 137, 108, 23));
		lbl02_4.setFont(CAcConstant.FONT_CHAR);
		lbl02_4.setRequestFocusEnabled(true);
		lbl02_4.setOpaque(false);
		pnlFGTekiyouGyoumu.setBorder(BorderFactory.createEtchedBorder());
		pnlFGTekiyouGyoumu.setLayout(null);
		pnlFGTekiyouGyoumu.setBounds(new Rectangle(43, 160, 547, 63));
		pnlFGTekiyouGyoumu.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGTekiyouGyoumu.setOpaque(true);

		chkGyomuKyuyo.setText("給与管理");
		chkGyomuKyuyo.setFont(CAcConstant.FONT_CHAR);
		chkGyomuKyuyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuKyuyo.setOpaque(false);
		chkGyomuKyuyo.setBounds(new Rectangle(38, 11, 112, 19));
		chkGyomuHanbai.setText("販売管理");
		chkGyomuHanbai.setOpaque(false);
		chkGyomuHanbai.setBounds(new Rectangle(161, 9, 112, 19));
		chkGyomuHanbai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuHanbai.setFont(CAcConstant.FONT_CHAR);
		chkGyomuZaiko.setText("在庫管理");
		chkGyomuZaiko.setFont(CAcConstant.FONT_CHAR);
		chkGyomuZaiko.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuZaiko.setBounds(new Rectangle(285, 11, 112, 19));
		chkGyomuZaiko.setOpaque(false);
		chkGyomuSeisan.setText("生産管理");
		chkGyomuSeisan.setOpaque(false);
		chkGyomuSeisan.setBounds(new Rectangle(408, 11, 112, 19));
		chkGyomuSeisan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuSeisan.setFont(CAcConstant.FONT_CHAR);
		chkGyomuKoteishisan.setText("固定資産管理");
		chkGyomuKoteishisan.setFont(CAcConstant.FONT_CHAR);
		chkGyomuKoteishisan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuKoteishisan.setOpaque(false);
		chkGyomuKoteishisan.setToolTipText("");
		chkGyomuKoteishisan.setBounds(new Rectangle(38, 35, 108, 19));
		chkGyomuZaimu.setText("財務管理");
		chkGyomuZaimu.setFont(CAcConstant.FONT_CHAR);
		chkGyomuZaimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuZaimu.setOpaque(false);
		chkGyomuZaimu.setBounds(new Rectangle(161, 35, 104, 19));
		chkGyomuSonota.setText("その他");
		chkGyomuSonota.setFont(CAcConstant.FONT_CHAR);
		chkGyomuSonota.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkGyomuSonota.setBounds(new Rectangle(285, 35, 65, 19));
		chkGyomuSonota.setOpaque(false);

		// Placed just right of the その他 box, which ends at 285 + 65 = 350, and inside the 適用業務
		// panel rather than on pnlFG02.
		txtGyomuSonotaText.setBounds(new Rectangle(355, 34, 71, 21));
		txtGyomuSonotaText.setFont(CAcConstant.FONT_CHAR);
		txtGyomuSonotaText.setMargin(CAcConstant.MARGIN_CHAR);

		lbl02_5.setText("（５）機種名");
		lbl02_5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_5.setBounds(new Rectangle(10, 234, 99, 20));
		lbl02_5.setFont(CAcConstant.FONT_CHAR);
		lbl02_5.setOpaque(false);
		// Answers (５) to (７) share one column. Their fields start at x 178, are 167 wide and end
		// at 345. For (５) and (７), a label follows at x 359, an amount field runs from 436 to 544,
		// and 千円 sits at 550.
		txtKishumei.setBounds(new Rectangle(178, 234, 167, 20));
		txtKishumei.setFont(CAcConstant.FONT_CHAR);
		txtKishumei.setMargin(CAcConstant.MARGIN_CHAR);
		lbl02_10.setText("リース料月額");
		lbl02_10.setOpaque(false);
		lbl02_10.setFont(CAcConstant.FONT_CHAR);
		lbl02_10.setBounds(new Rectangle(359, 234, 78, 20));
		lbl02_10.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_10.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtKishuGetsugaku.setBounds(new Rectangle(436, 234, 108, 20));
		txtKishuGetsugaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKishuGetsugaku.setFont(CAcConstant.FONT_NUM);
		txtKishuGetsugaku.setMargin(CAcConstant.MARGIN_NUM);
		lbl02_12.setText("千円");
		lbl02_12.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_12.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_12.setBounds(new Rectangle(550, 234, 39, 20));
		lbl02_12.setFont(CAcConstant.FONT_CHAR);
		lbl02_12.setOpaque(false);
		lbl02_6.setText("（６）市販会計ソフトの名称");
		lbl02_6.setOpaque(false);
		lbl02_6.setFont(CAcConstant.FONT_CHAR);
		lbl02_6.setBounds(new Rectangle(10, 267, 170, 20));
		lbl02_6.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtSoftmei.setBounds(new Rectangle(178, 267, 167, 20));
		txtSoftmei.setFont(CAcConstant.FONT_CHAR);
		txtSoftmei.setMargin(CAcConstant.MARGIN_CHAR);
		lbl02_7.setText("（７）委託先");
		lbl02_7.setOpaque(false);
		lbl02_7.setFont(CAcConstant.FONT_CHAR);
		lbl02_7.setBounds(new Rectangle(10, 301, 99, 20));
		lbl02_7.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtItakusaki.setBounds(new Rectangle(178, 301, 167, 20));
		txtItakusaki.setFont(CAcConstant.FONT_CHAR);
		txtItakusaki.setMargin(CAcConstant.MARGIN_CHAR);
		lbl02_11.setText("委託料月額");
		lbl02_11.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_11.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_11.setBounds(new Rectangle(359, 301, 78, 20));
		lbl02_11.setFont(CAcConstant.FONT_CHAR);
		lbl02_11.setOpaque(false);
		txtItakusakiGetsugaku.setBounds(new Rectangle(436, 301, 108, 20));
		txtItakusakiGetsugaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtItakusakiGetsugaku.setFont(CAcConstant.FONT_NUM);
		txtItakusakiGetsugaku.setMargin(CAcConstant.MARGIN_NUM);
		lbl02_13.setText("千円");
		lbl02_13.setOpaque(false);
		lbl02_13.setFont(CAcConstant.FONT_CHAR);
		lbl02_13.setBounds(new Rectangle(550, 300, 39, 20));
		lbl02_13.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_13.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_8.setText("（８）ＬＡＮ");
		lbl02_8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_8.setHorizontalAlignment(SwingConstants.LEFT);
		lbl02_8.setBounds(new Rectangle(10, 335, 99, 20));
		lbl02_8.setFont(CAcConstant.FONT_CHAR);
		lbl02_8.setOpaque(false);

		pnlFGLAN.setBorder(BorderFactory.createEtchedBorder());
		pnlFGLAN.setLayout(null);
		// The (８) panel is 395 wide, narrower than the 547-wide panels, and holds three 67-pixel
		// boxes at x 40, 165 and 289.
		pnlFGLAN.setBounds(new Rectangle(43, 356, 395, 34));
		pnlFGLAN.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGLAN.setOpaque(true);
		chkLanMusen.setText("無線");
		chkLanMusen.setBounds(new Rectangle(40, 6, 67, 21));
		chkLanMusen.setFont(CAcConstant.FONT_CHAR);
		chkLanMusen.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkLanMusen.setOpaque(false);
		chkLanYusen.setText("有線");
		chkLanYusen.setOpaque(false);
		chkLanYusen.setBounds(new Rectangle(165, 6, 67, 21));
		chkLanYusen.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkLanYusen.setFont(CAcConstant.FONT_CHAR);
		chkLanNashi.setText("無");
		chkLanNashi.setFont(CAcConstant.FONT_CHAR);
		chkLanNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkLanNashi.setBounds(new Rectangle(289, 6, 67, 21));
		chkLanNashi.setOpaque(false);

		lbl02_9.setText("（９）保存媒体");
		lbl02_9.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lbl02_9.setHorizontalAlignment(SwingConstants.LEFT);
		// The media caption sits at y 390, and its panel runs from y 421 to 455. These are the
		// lowest controls in pnlFG02, whose height is 476.
		lbl02_9.setBounds(new Rectangle(10, 390, 99, 20));
		lbl02_9.setFont(CAcConstant.FONT_CHAR);
		lbl02_9.setOpaque(false);


		pnlFGMedia.setOpaque(true);
		pnlFGMedia.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMedia.setBounds(new Rectangle(43, 421, 547, 34));
		pnlFGMedia.setLayout(null);
		pnlFGMedia.setBorder(BorderFactory.createEtchedBorder());
		chkMediaFD.setText("ＦＤ");
		chkMediaFD.setBounds(new Rectangle(40, 6, 64, 21));
		chkMediaFD.setOpaque(false);
		chkMediaFD.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkMediaFD.setFont(CAcConstant.FONT_CHAR);
		chkMediaMO.setText("ＭＯ");
		chkMediaMO.setFont(CAcConstant.FONT_CHAR);
		chkMediaMO.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkMediaMO.setBounds(new Rectangle(128, 6, 63, 21));
		chkMediaMO.setOpaque(false);
		chkMediaMT.setText("ＭＴ");
		chkMediaMT.setFont(CAcConstant.FONT_CHAR);
		chkMediaMT.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkMediaMT.setBounds(new Rectangle(207, 6, 59, 21));
		chkMediaMT.setOpaque(false);
		chkMediaCDR.setText("ＣＤ－Ｒ");
		chkMediaCDR.setOpaque(false);
		chkMediaCDR.setBounds(new Rectangle(285, 6, 75, 21));
		chkMediaCDR.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkMediaCDR.setFont(CAcConstant.FONT_CHAR);
		chkMediaSonota.setText("その他");
		chkMediaSonota.setOpaque(false);
		chkMediaSonota.setBounds(new Rectangle(376, 6, 66, 21));
		chkMediaSonota.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkMediaSonota.setFont(CAcConstant.FONT_CHAR);
		// Placed right of the media その他 box, which ends at 376 + 66 = 442. The field ends at 517.
		txtMediaSonotaText.setBounds(new Rectangle(444, 6, 73, 21));
		txtMediaSonotaText.setFont(CAcConstant.FONT_CHAR);
		txtMediaSonotaText.setMargin(CAcConstant.MARGIN_CHAR);
		// The F8 in the caption matches the key that this_keyPressed sends to btnOK_entered.
		btnOK.setText("OK (F8)");
		btnOK.setBounds(new Rectangle(736, 587, 102, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		// The F12 in the caption matches the key that this_keyPressed sends to btnCancel_entered.
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(860, 587, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setMargin(new Insets(2, 4, 2, 4));
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKakutei.setMnemonic('S');
		meiKakutei.setText("OK（S）");
		meiKakutei.setBackground(CAcConstantMst.COLOR_PNL1);
		// Each menu listener only forwards to a private handler further down, so the menu, button
		// and key paths share one implementation.
		meiKakutei.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiKakutei_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{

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
		// ActionEvent.CTRL_MASK has the same value as InputEvent.CTRL_MASK, so this is Ctrl+C. The
		// false argument makes the stroke fire on key press rather than release.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		// The 編集 items take their background from CAcConstantChobo, while the other menus and
		// items use CAcConstantMst.
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
		meiNextBlock.setMnemonic('N');
		meiNextBlock.setBackground(CAcConstantMst.COLOR_PNL1);
		meiNextBlock.setText("次ブロックへ");
		meiNextBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
		meiNextBlock.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				moveBlock(true);
			}
		});
		meiPreBlock.setMnemonic('P');
		meiPreBlock.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPreBlock.setText("前ブロックへ");
		meiPreBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, ActionEvent.SHIFT_MASK, false));
		meiPreBlock.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				moveBlock(false);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		//最大桁数の設定。
		this.setMaxKetasu();


		// The container tree is put together only after every control has been configured and
		// limited. pnlFG goes into the content pane, the section panels go into pnlFG, and the
		// sub-panels and fields go into their sections.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFG01, null);
		pnlFG.add(pnlFG02, null);
		pnlFG01.add(pnlFGJyugyoin, null);
		pnlFG01.add(pnlFGChingin, null);
		pnlFG01.add(pnlFGShataku, null);
		pnlFG02.add(pnlFGRiyou, null);
		pnlFG02.add(pnlFGDenshiTorihiki, null);
		pnlFG02.add(pnlFGProgram, null);
		pnlFG02.add(pnlFGTekiyouGyoumu, null);
		pnlFG02.add(pnlFGLAN, null);
		pnlFG02.add(pnlFGMedia, null);
		pnlFG.add(lbl01, null);
		pnlFG01.add(lbl01_1, null);
		pnlFG01.add(lbl01_2, null);
		pnlFG01.add(lbl01_3, null);
		pnlFGJyugyoin.add(lbl01_4, null);
		pnlFGJyugyoin.add(lbl01_5, null);
		pnlFGJyugyoin.add(lbl01_6, null);

		pnlFG02.add(lbl02_1, null);
		pnlFG02.add(lbl02_8, null);
		pnlFG02.add(lbl02_10, null);
		pnlFG02.add(lbl02_11, null);
		pnlFG.add(lbl02, null);
		pnlFG02.add(lbl02_4, null);
		pnlFG02.add(lbl02_5, null);
		pnlFG02.add(lbl02_6, null);
		pnlFG02.add(lbl02_7, null);
		pnlFG02.add(lbl02_9, null);
		pnlFG02.add(lbl02_3, null);
		pnlFG02.add(lbl02_2, null);
		// Slot 0 of each array is filled before the arrays are registered on the next lines.
		// setEntryFrmItems, setFirststate and this_windowOpened also refer to these slot-0 fields.
		txtjyugyoin[0]			= txtJyugyoin;
		txtjyugyoinsu[0]		= txtJyugyoinsu;
		// Whole arrays are registered here, not single fields. That is why onConfirmShori compares
		// e.Source with txtjyugyoin and txtjyugyoinsu and uses e.Index to pick the row.
		pnlFGJyugyoin.add(txtjyugyoin, null);
		pnlFGJyugyoin.add(txtjyugyoinsu, null);
		pnlFGJyugyoin.add(txtJyugyoinsuGokei, null);
		pnlFGJyugyoin.add(txtKazokusu, null);
		pnlFGJyugyoin.add(txtArubaitosu, null);
		pnlFGChingin.add(chkChinginA, null);
		pnlFGChingin.add(chkChinginB, null);
		pnlFGChingin.add(chkChinginAB, null);
		pnlFGShataku.add(radShatakuAri, null);
		pnlFGShataku.add(radShatakuNashi, null);
		pnlFGRiyou.add(radRiyouAri, null);
		pnlFGRiyou.add(radRiyouNashi, null);
		pnlFGDenshiTorihiki.add(radDenshiTorihikiAri, null);
		pnlFGDenshiTorihiki.add(radDenshiTorihikiNashi, null);
		pnlFGProgram.add(chkProgramJisaku, null);
		pnlFGProgram.add(chkProgramIchibuJisaku, null);
		pnlFGProgram.add(chkProgramTasha, null);
		pnlFGProgram.add(chkProgramShihan, null);
		pnlFGTekiyouGyoumu.add(chkGyomuKyuyo, null);
		pnlFGTekiyouGyoumu.add(chkGyomuHanbai, null);
		pnlFGTekiyouGyoumu.add(chkGyomuZaiko, null);
		pnlFGTekiyouGyoumu.add(chkGyomuSeisan, null);
		pnlFGTekiyouGyoumu.add(chkGyomuKoteishisan, null);
		pnlFGTekiyouGyoumu.add(chkGyomuZaimu, null);
		pnlFGTekiyouGyoumu.add(chkGyomuSonota, null);
		pnlFGTekiyouGyoumu.add(txtGyomuSonotaText, null);
		pnlFG02.add(txtKishumei, null);
		pnlFG02.add(txtKishuGetsugaku, null);
		pnlFG02.add(txtSoftmei, null);
		pnlFG02.add(txtItakusaki, null);
		pnlFG02.add(txtItakusakiGetsugaku, null);
		pnlFG02.add(lbl02_12, null);
		pnlFG02.add(lbl02_13, null);
		pnlFGLAN.add(chkLanMusen, null);
		pnlFGLAN.add(chkLanYusen, null);
		pnlFGLAN.add(chkLanNashi, null);
		pnlFGMedia.add(chkMediaFD, null);
		pnlFGMedia.add(chkMediaMO, null);
		pnlFGMedia.add(chkMediaMT, null);
		pnlFGMedia.add(chkMediaCDR, null);
		pnlFGMedia.add(chkMediaSonota, null);
		pnlFGMedia.add(txtMediaSonotaText, null);
		// Whatever these calls select, displine later selects one button of every pair from the
		// record.
		GroupShataku.add(radShatakuAri, false);
		GroupShataku.add(radShatakuNashi, true);
		GroupRiyou.add(radRiyouAri, false);
		GroupRiyou.add(radRiyouNashi, true);
		GroupDenshiTori.add(radDenshiTorihikiAri, false);
		GroupDenshiTori.add(radDenshiTorihikiNashi, true);
		// The buttons sit on pnlFG itself, at y 587, below pnlFG02.
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKakutei);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		jMenuBar1.add(menIdo);
		menIdo.add(meiNextBlock);
		menIdo.add(meiPreBlock);
		// Runs once every component is in the tree and the menus are attached. Slot 0 of the count
		// array is passed as both trailing arguments.
		setEntryFrmItems(pnlFG,
			0,0,
			txtjyugyoinsu[0],txtjyugyoinsu[0]);
			addListeners();
		pnlFGDenshiTorihiki.add(radDenshiTorihikiAri, null);
		pnlFGDenshiTorihiki.add(radDenshiTorihikiNashi, null);
	}

	@Override
	protected void setTitleLabels()
	{
		// The label text is set before super.setTitleLabels runs, and setMstFrame runs after it.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}

	@Override
	protected void setFunctionButton()
	{
		// All twelve function buttons are enabled before super runs. btnControl then turns F2 to
		// F4 off while Shift is pressed.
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
		// super.setFunctionButton runs after the twelve enables, so whatever it sets for a button
		// takes effect over them.
		super.setFunctionButton();
	}

	@Override
	protected void setMaxKetasu()
	{
		// Only slot 0 of each row array is limited here, through txtJyugyoin and txtJyugyoinsu.
		// jbInit calls this before any control is added to a panel.
		txtJyugyoin.setMaxLen(10);
		txtJyugyoinsu.setMaxLen(5);
		txtKazokusu.setMaxLen(5);
		txtArubaitosu.setMaxLen(5);
		txtGyomuSonotaText.setMaxLen(8);
		txtKishumei.setMaxLen(20);
		txtSoftmei.setMaxLen(20);
		txtItakusaki.setMaxLen(20);
		txtKishuGetsugaku.setMaxLen(7);//千円,-123456
		// Both monthly amounts get 7 characters, two more than the staff counts.
		txtItakusakiGetsugaku.setMaxLen(7);
		txtMediaSonotaText.setMaxLen(10);
	}

	@Override
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
		// These are cleared after super.setFieldToPaint, so whatever it leaves in them is
		// replaced.
		pnlFG.SttCompo	= null;
		pnlFG.EndCompo	= null;
		pnlFG.MinIndex	= 0;
	}


	@Override
	public void show()
	{
		// AWT implements setVisible(true) through show(), so this override also runs when the
		// frame is opened that way.
		super.show();

		// The records are read and displayed each time the frame is shown, after super.show.
		setFirststate();
	}

	private void setFirststate()
	{
		// The modified flag is cleared first, because btnControl at the end of this method reads
		// it to disable OK.
		setModified(false);
		IsHyoji		= true;			// 表示モードに設定します

		// The first name row is a fixed caption, so it is made read-only and given the read-mode
		// colour. The total is read-only too, since it only mirrors m_goukeisu.
		txtjyugyoin[0].setAcEditable(false);
		txtjyugyoin[0].setForeground(CAcConstant.COLOR_RMODECHAR);
		// The caption is written on every show, so any text in slot 0 is replaced each time.
		txtjyugyoin[0].setText("常勤役員");
		txtJyugyoinsuGokei.setAcEditable(false);
		txtJyugyoinsuGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

		//display
		Block03 = HoujinGaikyoInfo.get03Block();
		// The records are fetched here rather than in the constructor, so each show starts from
		// the blocks' current contents.
		Rec03 = Block03.getRec();
		// Block04 and Rec04 are fetched the same way. displine reads both records, so all four
		// fields must be set before dispContents runs.
		Block04 = HoujinGaikyoInfo.get04Block();
		Rec04 = Block04.getRec();
		dispContents(0);
		btnControl();
	}

	/**
	 * topIndex is ignored; the whole form is always redrawn from Rec03 and Rec04.
	 */
	protected void dispContents(int topIndex)
	{
		// displine overwrites every control from the two records, including text typed into a
		// field but not yet confirmed.
		displine();
	}

	private void displine()
	{
		//「従事員」
		int length1 = Rec03.m_jyujiinname.length;
		// m_jyujiinname can hold at most four names, because txtjyugyoin has five slots and slot 0
		// is taken by the caption.
		for(int i = 0;i<length1;i++)
		{
			// Row 0 of txtjyugyoin is the fixed, read-only 常勤役員 caption set in setFirststate, so
			// name i of the record is shown in row i+1. onConfirmShori undoes this shift with
			// e.Index-1. The counts below use the same index on both sides, with no shift.
			txtjyugyoin[i+1].setText(Rec03.m_jyujiinname[i]);
		}
		// Count m_jyujiinsu[i] goes to count row i. With counts {3, 12, 5}, 3 is shown beside the
		// 常勤役員 caption, 12 beside row 1 (which shows m_jyujiinname[0]), and 5 beside row 2.
		int length2 = Rec03.m_jyujiinsu.length;
		for(int i = 0;i<length2;i++)
			txtjyugyoinsu[i].setLong(Rec03.m_jyujiinsu[i]);
		// The total comes straight from m_goukeisu and is not summed from the count fields here.
		txtJyugyoinsuGokei.setLong(Rec03.m_goukeisu);
		txtKazokusu.setLong(Rec03.m_kazokusu);
		txtArubaitosu.setLong(Rec03.m_arubaitosu);
		//----------------
		//「賃金」
		chkChinginA.setSelected(Rec03.isChinginKbnSelected(1));
		// Each box asks about its own code, the same code onChangedShori passes when that box
		// changes: A uses 1, B uses 2 and AB uses 4.
		chkChinginB.setSelected(Rec03.isChinginKbnSelected(2));
		chkChinginAB.setSelected(Rec03.isChinginKbnSelected(4));
		//----------------
		//社宅
		if(Rec03.m_shatakuari)
			GroupShataku.setSelected(radShatakuAri);
		else
			GroupShataku.setSelected(radShatakuNashi);
		//----------------
		//利用
		if(Rec04.m_1riyoari)
			GroupRiyou.setSelected(radRiyouAri);
		else
			GroupRiyou.setSelected(radRiyouNashi);
		//2)電子商取引
		if(Rec04.m_2denshitoriari)
			GroupDenshiTori.setSelected(radDenshiTorihikiAri);
		else
			GroupDenshiTori.setSelected(radDenshiTorihikiNashi);
		//----------------
		//3)プログラム
		chkProgramJisaku.setSelected(Rec04.is3programKbnSelected(1));
		// Same code-per-box pattern as the wage boxes, with codes 1, 2, 4 and 8.
		chkProgramIchibuJisaku.setSelected(Rec04.is3programKbnSelected(2));
		chkProgramTasha.setSelected(Rec04.is3programKbnSelected(4));
		chkProgramShihan.setSelected(Rec04.is3programKbnSelected(8));
		//----------------
		// 4)適用業務
		chkGyomuKyuyo.setSelected(Rec04.is4tekiyogyomuKbnSelected(1));
		chkGyomuHanbai.setSelected(Rec04.is4tekiyogyomuKbnSelected(2));
		chkGyomuZaiko.setSelected(Rec04.is4tekiyogyomuKbnSelected(4));
		chkGyomuSeisan.setSelected(Rec04.is4tekiyogyomuKbnSelected(8));
		chkGyomuKoteishisan.setSelected(Rec04.is4tekiyogyomuKbnSelected(16));
		chkGyomuZaimu.setSelected(Rec04.is4tekiyogyomuKbnSelected(32));
		chkGyomuSonota.setSelected(Rec04.is4tekiyogyomuKbnSelected(64));
		// The その他 text is shown whether or not chkGyomuSonota ended up checked.
		txtGyomuSonotaText.setText(Rec04.m_4sonota);
		//5)機種名
		txtKishumei.setText(Rec04.m_5kishumei);
		// setLong receives the stored long unchanged. The counts above are stored as ints and are
		// also shown through setLong.
		txtKishuGetsugaku.setLong(Rec04.m_5getsugaku);
		//6)市販会計ソフトの名称
		txtSoftmei.setText(Rec04.m_6softmei);
		//7)委託先
		txtItakusaki.setText(Rec04.m_7itakusaki);
		txtItakusakiGetsugaku.setLong(Rec04.m_7getsugaku);
		//----------------
		//8)LAN
		chkLanMusen.setSelected(Rec04.is8LANKbnSelected(1));
		// 無線 uses 1, 有線 uses 2 and 無 uses 4. Each box is set on its own, so the record decides
		// whether 無 appears together with another box.
		chkLanYusen.setSelected(Rec04.is8LANKbnSelected(2));
		chkLanNashi.setSelected(Rec04.is8LANKbnSelected(4));
		//----------------
		//9)保存媒体
		chkMediaFD.setSelected(Rec04.is9mediaKbnSelected(1));
		chkMediaMO.setSelected(Rec04.is9mediaKbnSelected(2));
		chkMediaMT.setSelected(Rec04.is9mediaKbnSelected(4));

		// ＣＤ－Ｒ uses 8 and その他 uses 16, continuing the FD 1, MO 2 and MT 4 codes above.
		chkMediaCDR.setSelected(Rec04.is9mediaKbnSelected(8));
		chkMediaSonota.setSelected(Rec04.is9mediaKbnSelected(16));
		txtMediaSonotaText.setText(Rec04.m_9sonota);

	}

	private boolean finalCheck()
	{
		// Returns true on every call, so btnOK_entered never stops here.
		return true;
	}

	@Override
	protected void btnControl()
	{
		// OK and its menu item follow the modified flag. Copy, cut and paste follow the base class
		// checks.
		btnOK.setEnabled(isModified());
		// Read from btnOK after it has been set, so the menu item always agrees with the button.
		meiKakutei.setEnabled(btnOK.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		if(IsShiftPressed)
		{
			// While Shift is held, F2 to F4 stay disabled regardless of setFunctionButton, and the
			// back-side labels are shown.
			btnF2.setEnabled(false);
			btnF3.setEnabled(false);
			btnF4.setEnabled(false);
			setBackSideFunctionVisible();
		}
	}

	@Override
	protected void onChangedShori(SyreLiaEvent e)
	{
		 // Only the first branch whose source matches runs. Every change event marks the form
		 // modified, even from a component none of the branches names, and through btnControl this
		 // is what enables OK.
		 if(e.Source == chkChinginA)			Rec03.setChinginKbn(1, chkChinginA.isSelected());
		 else if(e.Source == chkChinginB)		Rec03.setChinginKbn(2, chkChinginB.isSelected());
		 else if(e.Source == chkChinginAB)		Rec03.setChinginKbn(4, chkChinginAB.isSelected());
		else if(e.Source == radShatakuAri || e.Source == radShatakuNashi)
		{
			// Reads radShatakuAri whichever of the two fired, so a click on 無 stores false through
			// this same line.
			Rec03.m_shatakuari = radShatakuAri.isSelected();
		}
		else if(e.Source == radRiyouAri || e.Source == radRiyouNashi)
		{
			// Same pattern as the housing pair: the 有 button's state is stored whichever button of
			// the pair fired.
			Rec04.m_1riyoari = radRiyouAri.isSelected();
		}
		else if(e.Source == radDenshiTorihikiAri || e.Source == radDenshiTorihikiNashi)
		{
			// Same pattern again: a click on 無 stores false because 有 is then unselected.
			Rec04.m_2denshitoriari = radDenshiTorihikiAri.isSelected();
		}
		 else if(e.Source == chkProgramJisaku)		Rec04.set3programKbn(1, chkProgramJisaku.isSelected());
		 else if(e.Source == chkProgramIchibuJisaku)	Rec04.set3programKbn(2, chkProgramIchibuJisaku.isSelected());
		 else if(e.Source == chkProgramTasha)		Rec04.set3programKbn(4, chkProgramTasha.isSelected());
		 else if(e.Source == chkProgramShihan)		Rec04.set3programKbn(8, chkProgramShihan.isSelected());

		 else if(e.Source == chkGyomuKyuyo)		Rec04.set4tekiyogyomuKbn(1, chkGyomuKyuyo.isSelected());
		 else if(e.Source == chkGyomuHanbai)		Rec04.set4tekiyogyomuKbn(2, chkGyomuHanbai.isSelected());
		 else if(e.Source == chkGyomuZaiko)		Rec04.set4tekiyogyomuKbn(4, chkGyomuZaiko.isSelected());
		 else if(e.Source == chkGyomuSeisan)		Rec04.set4tekiyogyomuKbn(8, chkGyomuSeisan.isSelected());
		 else if(e.Source == chkGyomuKoteishisan)	Rec04.set4tekiyogyomuKbn(16, chkGyomuKoteishisan.isSelected());
		 else if(e.Source == chkGyomuZaimu)		Rec04.set4tekiyogyomuKbn(32, chkGyomuZaimu.isSelected());
		 else if(e.Source == chkGyomuSonota)		Rec04.set4tekiyogyomuKbn(64, chkGyomuSonota.isSelected());

		 else if(e.Source == chkLanMusen)		Rec04.set8LANKbn(1, chkLanMusen.isSelected());
		 else if(e.Source == chkLanYusen)		Rec04.set8LANKbn(2, chkLanYusen.isSelected());
		 else if(e.Source == chkLanNashi)		Rec04.set8LANKbn(4, chkLanNashi.isSelected());

		 else if(e.Source == chkMediaFD)			Rec04.set9mediaKbn(1, chkMediaFD.isSelected());
		 else if(e.Source == chkMediaMO)			Rec04.set9mediaKbn(2, chkMediaMO.isSelected());
		 else if(e.Source == chkMediaMT)			Rec04.set9mediaKbn(4, chkMediaMT.isSelected());
		 else if(e.Source == chkMediaCDR)			Rec04.set9mediaKbn(8, chkMediaCDR.isSelected());
		 else if(e.Source == chkMediaSonota)			Rec04.set9mediaKbn(16, chkMediaSonota.isSelected());


		// Runs after the branch chain for every source, matched or not.
		setModified(true);
		// Re-evaluates OK, its menu item and the edit items now that the flag is set.
		btnControl();
	}

	/**
	 * Staff counts are narrowed to int with a cast, while the two monthly amounts stay long. Text
	 * fields are right-trimmed with CSjis.AcRightTrim before being stored. Confirm events from any
	 * other source still reach super and the redraw.
	 */
	@Override
	protected void onConfirmShori(SyreLiaEvent e)
	{
		// super runs first, then the field's text is written into the record. dispContents(0) then
		// redraws every field from the records, so a text field shows the right-trimmed stored
		// value and the total shows m_goukeisu.
		super.onConfirmShori(e);
		 // Row 0 holds the fixed caption and is not editable, so e.Index here is at least 1.
		 // e.Index-1 maps the row back to the record slot: row 3 is stored into m_jyujiinname[2].
		 // A confirm from row 0 would index -1.
		 if(e.Source == txtjyugyoin)		Rec03.m_jyujiinname[e.Index-1] = CSjis.AcRightTrim(txtjyugyoin[e.Index].getText());
		 else if(e.Source == txtjyugyoinsu)	Rec03.setJyugyoinsu(e.Index, (int)txtjyugyoinsu[e.Index].getLong());
		 else if(e.Source == txtKazokusu)	Rec03.m_kazokusu = (int)txtKazokusu.getLong();
		 else if(e.Source == txtArubaitosu)	Rec03.m_arubaitosu = (int)txtArubaitosu.getLong();
		 else if(e.Source == txtGyomuSonotaText)	Rec04.m_4sonota = CSjis.AcRightTrim(txtGyomuSonotaText.getText());
		 else if(e.Source == txtKishumei)		Rec04.m_5kishumei = CSjis.AcRightTrim(txtKishumei.getText());
		 else if(e.Source == txtKishuGetsugaku)	Rec04.m_5getsugaku = txtKishuGetsugaku.getLong();
		 else if(e.Source == txtSoftmei)				Rec04.m_6softmei = CSjis.AcRightTrim(txtSoftmei.getText());
		 else if(e.Source == txtItakusaki)			Rec04.m_7itakusaki = CSjis.AcRightTrim(txtItakusaki.getText());
		 else if(e.Source == txtItakusakiGetsugaku)	Rec04.m_7getsugaku = txtItakusakiGetsugaku.getLong();
		 else if(e.Source == txtMediaSonotaText)		Rec04.m_9sonota = CSjis.AcRightTrim(txtMediaSonotaText.getText());


		// The total field changes here only if Rec03.m_goukeisu changed. Nothing in this method
		// sums the count fields.
		dispContents(0);
	}

	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		 // Enter on btnOK or btnCancel runs that button's handler first. The component returned by
		 // super is passed back in every case, even after the handler has disposed the frame.
		 if(e.Source == btnOK)				btnOK_entered();
		 else if(e.Source == btnCancel)		btnCancel_entered();
		return super.onEnteredShori(e);
	}

	//次／前のブロックへ移動
	private void moveBlock( boolean skip )
	{
		// Each row names a block panel and two of its components. F5 calls this method with true
		// and Shift+F5 with false.
		Component[][]	parts =
		{
			{ pnlFG01, txtjyugyoinsu[0], radShatakuNashi },
			{ pnlFG02, radRiyouAri, txtMediaSonotaText },
		};
		// getCurrentCompo supplies the focused component, and getNextBlockComponent picks from the
		// two rows of parts in the direction given by skip.
		JComponent compo = getNextBlockComponent(parts, skip, getCurrentCompo());
		// When no target is found, focus stays where it is.
		if(compo == null)	return;
		compo.requestFocus();
	}

	private void btnOK_entered()
	{
		// This guard matters because F8 and the OK menu item call this method directly. btnOK is
		// enabled only while isModified() is true, so nothing is written back when nothing
		// changed.
		if(!btnOK.isEnabled())	return;
		// After the enabled check, finalCheck lets both records through.
		if(!finalCheck())	return;
		//Update
		Block03.putRec(Rec03);
		// Rec04 is put after Rec03, and dispose follows only if both puts return normally.
		Block04.putRec(Rec04);
		// The frame closes only after both blocks hold the edited records.
		dispose();
	}

	private void btnCancel_entered()
	{
		// Same guard pattern as btnOK_entered, since F12 and the close menu item call this method
		// directly.
		if(!btnCancel.isEnabled())	return;
		// assureModify can stop the close; dispose runs only when it returns true.
		if(!assureModify())			return;
		//終了
		dispose();
	}

	public void dispose()
	{
		// Adds nothing to super.dispose. Both the OK path and the close path end here.
		super.dispose();
	}

	protected void this_keyPressed(KeyEvent e)
	{
		// The base handler runs first. F12 and F8 are then handled here whatever it did, matching
		// the 閉じる (F12) and OK (F8) button captions.
		super.this_keyPressed(e,0,0);
		if(e.getKeyCode()==KeyEvent.VK_F12)btnCancel_entered();   //「閉じる」
		else if(e.getKeyCode()==KeyEvent.VK_F8)btnOK_entered();//ＯＫ
	}
	//----------------------------------------------------------------------------
	private void meiKakutei_actionPerformed(ActionEvent e) {btnOK_entered();}
	/**
	 * Closing from the menu runs the same enabled check and assureModify step as F12 and the close
	 * button.
	 */
	private void meiClose_actionPerformed(ActionEvent e) {btnCancel_entered();}
	private void meiHelp_actionPerformed(ActionEvent e)
	{
		// Help goes through the F1 handler with a null event.
		btnF1_actionPerformed(null);      //ヘルプ
	}
	private void meiVersion_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Each edit item passes true to the base class line operation. btnControl has already decided
	 * whether the item is enabled.
	 */
	private void meiCopy_actionPerformed(ActionEvent e) { lineCopy(true); }
	private void meiPaste_actionPerformed(ActionEvent e) { linePaste(true); }
	private void meiTrim_actionPerformed(ActionEvent e) { lineCut(true); }

	protected long getMyHelpTopic(){
		// Returns -1 on every call.
		return -1;
	}

	protected boolean isWidesize()
	{
		// Returns true on every call. The frame's 1024-pixel width is set in jbInit.
		return true;
	}

	protected void this_windowOpened(WindowEvent e)
	{
		// super.this_windowOpened runs before the focus request below, so any focus it sets is
		// then replaced.
		super.this_windowOpened(e);
		// Focus starts on the first count, because the name beside it is the read-only caption.
		txtjyugyoinsu[0].requestFocus();

	}
}
