/*
 * Builds and runs a fixed-layout Swing entry form that edits three records taken from a
 * CHoujinGaikyoInfo: accounting status fields in Rec05, a shareholder-change flag in Rec06 and an
 * array of amounts in Rec08. The constructor lays out every component through jbInit and hands the
 * finished tree to the entry framework, and each call to show reloads the records from their
 * blocks and paints them through displine. Checkbox and radio changes write straight into the
 * records in onChangedShori, while confirmed text is stored in onConfirmShori and then redrawn
 * from the records. The records go back into the blocks only in btnOK_entered, which the OK
 * button, F8 and the OK menu item all reach, and which then closes the form.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;





/**
 * Entry form for blocks 05, 06 and 08 of CHoujinGaikyoInfo: accounting status (item 5),
 * shareholder changes (item 6) and amounts paid to the representative (item 10). Item 7 is only a
 * label pointing to another screen.
 */
public class CHoujinGaikyo050608Frm extends CmEntryFrm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Used twice: directly as the window title in jbInit, and through getLabelTitle as the text of
	 * the superclass title label in setTitleLabels.
	 */
	private static final String TITLE = "設定３";

	/**
	 * Set in jbInit from the frame's content pane and given a null layout, and pnlFG is the one
	 * component added to it here.
	 */
	JPanel contentPane;
	/**
	 * Carries the File, Edit and Move menus and is attached to the frame by setJMenuBar near the
	 * end of jbInit.
	 */
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	/**
	 * Its enabled state is never set on its own; btnControl copies it from btnOK every time it
	 * runs.
	 */
	JMenuItem meiKakutei = new JMenuItem();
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

	/**
	 * Root entry panel. The constructor calls setup and setUseCtrlEnter on it after jbInit,
	 * setEntryFrmItems registers it in jbInit, and setFieldToPaint resets its SttCompo, EndCompo
	 * and MinIndex.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * Item 5 area. It holds the manager, trial balance, withholding and consumption tax boxes,
	 * each an etched sub-panel whose bounds are relative to this panel.
	 */
	CFieldGroupSub pnlFG01 = new CFieldGroupSub();
	/**
	 * Item 10 area. It holds seven row labels, the amount fields registered as one array, and a
	 * unit label.
	 */
	CFieldGroupSub pnlFG02 = new CFieldGroupSub();
	CFieldGroupSub pnlFGGenkinRelation = new CFieldGroupSub();
	CFieldGroupSub pnlFGKogitteRelation = new CFieldGroupSub();
	CFieldGroupSub pnlFGMakeShisanhyo = new CFieldGroupSub();
	CFieldGroupSub pnlFGGensenShotoku = new CFieldGroupSub();
	CFieldGroupSub pnlFGShouhizei = new CFieldGroupSub();
	CFieldGroupSub pnlFGKeiriUriage = new CFieldGroupSub();
	CFieldGroupSub pnlFGKeiriShiire = new CFieldGroupSub();
	CFieldGroupSub pnlFGKeiriKoteishisan = new CFieldGroupSub();
	CFieldGroupSub pnlFGKeiriKeihi = new CFieldGroupSub();
	/**
	 * Item 6 box with the 有 and 無 radio pair, placed at the top of the right-hand column.
	 */
	CFieldGroupSub pnlFGKabunushi = new CFieldGroupSub();
	JLabel lbl01 = new JLabel();
	JLabel lbl01_1 = new JLabel();
	JLabel lbl01_2 = new JLabel();
	JLabel lbl01_3 = new JLabel();
	JLabel lbl01_6 = new JLabel();
	JLabel lbl01_7 = new JLabel();
	JLabel lbl01_5 = new JLabel();
	JLabel lbl01_4 = new JLabel();
	JLabel lbl01_13 = new JLabel();
	JLabel lbl01_14 = new JLabel();
	JLabel lbl01_15 = new JLabel();
	JLabel lbl01_16 = new JLabel();
	JLabel lbl01_17 = new JLabel();
	JLabel lbl01_18 = new JLabel();
	JLabel lbl02 = new JLabel();
	JLabel lbl02_1 = new JLabel();
	JLabel lbl02_2 = new JLabel();
	JLabel lbl02_5 = new JLabel();
	JLabel lbl02_6 = new JLabel();
	JLabel lbl02_7 = new JLabel();
	JLabel lbl02_8 = new JLabel();
	JLabel lbl02_9 = new JLabel();
	JLabel lbl02_12 = new JLabel();
	JLabel lbl02_13 = new JLabel();
	JLabel lbl03 = new JLabel();
	JLabel lbl04 = new JLabel();
	/**
	 * Cash manager name. It is the component passed twice to setEntryFrmItems, the first entry of
	 * the pnlFG01 row in moveBlock, and limited to 24 characters.
	 */
	CAcText txtGenkinKanrisha = new CAcText(CAcText.IN_JAPANESE);
	CFieldGroupSub pnlFGKanrisha = new CFieldGroupSub();
	/**
	 * Relationship boxes for the cash manager: 親族 maps to Kbn value 1 and 他人 to value 2. Each box
	 * sets only its own value, so both can be ticked at once.
	 */
	CAcCheckBox chkGRSinzoku = new CAcCheckBox();
	CAcCheckBox chkGRTanin = new CAcCheckBox();
	CAcText txtKogitteKanrisha = new CAcText(CAcText.IN_JAPANESE);
	CAcCheckBox chkKRSinzoku = new CAcCheckBox();
	CAcCheckBox chkKRTanin = new CAcCheckBox();
	CAcCheckBox chkMakeSMaitsuki = new CAcCheckBox();
	CAcCheckBox chkMakeSOomune = new CAcCheckBox();
	/**
	 * Filtered to digits, but the content is kept as text in m_makeShisanhyoTukisutext rather than
	 * as a number.
	 */
	CAcFilteringText txtMakeSTsukisu = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcCheckBox chkMakeSKessan = new CAcCheckBox();
	CAcCheckBox chkGensenKyuyo = new CAcCheckBox();
	CAcCheckBox chkGensenHoushu = new CAcCheckBox();
	CAcCheckBox chkGensenRishi = new CAcCheckBox();
	CAcCheckBox chkGensenHaitou = new CAcCheckBox();
	CAcCheckBox chkGensenHikyojyusha = new CAcCheckBox();
	CAcCheckBox chkGensenTaishoku = new CAcCheckBox();
	/**
	 * Each Zeikomi and Zeinuki pair below shares one CButtonGroup. onChangedShori stores only
	 * whether the Zeikomi button of the pair is selected.
	 */
	CAcRadioButton radKUriageZeikomi = new CAcRadioButton();
	CAcRadioButton radKUriageZeinuki = new CAcRadioButton();
	CAcRadioButton radKKoteishisanZeinuki = new CAcRadioButton();
	CAcRadioButton radKKoteishisanZeikomi = new CAcRadioButton();
	CAcRadioButton radKShiireZeinuki = new CAcRadioButton();
	CAcRadioButton radKShiireZeikomi = new CAcRadioButton();
	CAcRadioButton radKKeihiZeinuki = new CAcRadioButton();
	CAcRadioButton radKKeihiZeikomi = new CAcRadioButton();
	/**
	 * Taxable sales amount. It is also the last component of the pnlFG01 row in moveBlock.
	 */
	CAcKingakuText txtKazeiUriageKingaku = new CAcKingakuText();
	/**
	 * Drawn to the right of radKabunushiAri (x 203 against x 53), although it is the second button
	 * added to GroupKabunushi.
	 */
	CAcRadioButton radKabunushiNashi = new CAcRadioButton();
	CAcRadioButton radKabunushiAri = new CAcRadioButton();

	/**
	 * Occupies slot 0 of txthoushukingaku. It is the one amount field in this class that is given
	 * bounds and a length limit, 9 digits.
	 */
	CAcKingakuText txtHoushuKingaku = new CAcKingakuText();
	/**
	 * One slot per amount row in pnlFG02. The index is shared with Rec08.m_houshukingaku in
	 * displine and onConfirmShori, so slot i always shows and stores element i.
	 */
	CAcKingakuText[] txthoushukingaku = new CAcKingakuText[7];

	/**
	 * One group per radio pair. displine selects through these groups rather than by calling
	 * setSelected on the buttons themselves.
	 */
	CButtonGroup GroupKeiriUriage = new CButtonGroup();
	CButtonGroup GroupKeiriShiire = new CButtonGroup();
	CButtonGroup GroupKeiriKoteishisan = new CButtonGroup();
	CButtonGroup GroupKeiriKeihi = new CButtonGroup();
	CButtonGroup GroupKabunushi = new CButtonGroup();

	/**
	 * Its enabled state gates saving: btnControl ties it to isModified, and the OK menu item and
	 * F8 both pass through the same check in btnOK_entered.
	 */
	CAcButton btnOK = new CAcButton();
	/**
	 * Close button. Its handler asks assureModify before disposing, and the Close menu item and
	 * F12 run the same handler.
	 */
	CAcButton btnCancel = new CAcButton();

	/**
	 * Passed in by the caller. Blocks and records are fetched from it every time the form is
	 * shown, not at construction.
	 */
	CHoujinGaikyoInfo HoujinGaikyoInfo = null;

	/**
	 * Null until setFirststate runs on show(). The Rec fields below are the working records that
	 * the form edits.
	 */
	CHoujinGaikyoInfo.C05Block Block05 = null;
	/**
	 * Obtained from Block05.getRec in setFirststate. Edits made on the form land here and reach
	 * Block05 through putRec in btnOK_entered.
	 */
	CHoujinGaikyoInfo.C05Block.C05Rec Rec05;

	CHoujinGaikyoInfo.C06Block Block06 = null;
	/**
	 * This form reads and writes only its m_kabunushi flag.
	 */
	CHoujinGaikyoInfo.C06Block.C06Rec Rec06;

	CHoujinGaikyoInfo.C08Block Block08 = null;
	/**
	 * Its m_houshukingaku array is indexed in step with txthoushukingaku, both in displine and in
	 * onConfirmShori.
	 */
	CHoujinGaikyoInfo.C08Block.C08Rec Rec08;

	/**
	 * Unit label for the amount rows inside pnlFG02. It is right-aligned at x 148 to 263, so it
	 * ends where txtHoushuKingaku ends (114 + 149 = 263).
	 */
	JLabel lbl02_10 = new JLabel();

    /**
     * Window events are enabled first so that processWindowEvent receives WINDOW_CLOSING.
     */
    public CHoujinGaikyo050608Frm( CHoujinGaikyoInfo houjinGaikyoInfo , CResizer resizer ) throws CAcInstanceException
    {
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        // Only the reference is stored here. No block is read until setFirststate runs on show.
        HoujinGaikyoInfo = houjinGaikyoInfo;
        try
        {
            // The order matters: jbInit adds every component, pnlFG.setup works on that finished
            // tree, and resizeFrm scales the final layout.
            jbInit();
            pnlFG.setup();
            pnlFG.setUseCtrlEnter(  );

            resizeFrm( this , resizer );
        }
        catch( CAcException e )
        {
            // Framework failures become CAcInstanceException for the caller. Any other exception
            // is only printed, and construction returns normally.
            throw new CAcInstanceException( e );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    /**
     * Every panel uses a null layout, so all positions are absolute pixel bounds. Child bounds are
     * relative to their parent panel. The frame is 1024x742 and not resizable, and pnlFG covers it
     * at 1024x730.
     */
    public void jbInit() throws Exception
    {
        contentPane = ( JPanel )this.getContentPane();
        contentPane.setLayout( null );
        this.setSize( new Dimension( 1024, 742 ) );
		this.setResizable( false );
        this.setTitle( TITLE );
        pnlFG.setBounds( 0, 0, 1024, 730 );
        pnlFG.setOpaque( true );
        pnlFG.setLayout( null );
        pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFG.setBodyInterval( 30 );
        pnlFG01.setOpaque( true );
        pnlFG01.setBackground( CAcConstantMst.COLOR_PNL1 );
        // The item 5 area spans x 49 to 610. The item 6 and item 10 panels start at x 624, 14
        // pixels to its right.
        pnlFG01.setBounds( new Rectangle( 49, 102, 561, 464 ) );
        pnlFG01.setLayout( null );
        pnlFG01.setBorder( BorderFactory.createEtchedBorder() );
        
        // The section headings lbl01, lbl02, lbl03 and lbl04 are added to pnlFG itself, so their
        // bounds are pnlFG coordinates. lbl01 at y 77 sits just above pnlFG01 at y 102.
        lbl01.setText( "５経理の状況" );
        lbl01.setOpaque( false );
		lbl01.setFont( CAcConstant.FONT_CHAR );
        lbl01.setBounds( new Rectangle( 49, 77, 253, 20 ) );
        lbl01.setForeground( Color.blue );
        lbl01_1.setText( "（１）管理者" );
        lbl01_1.setOpaque( false );
		lbl01_1.setFont( CAcConstant.FONT_CHAR );
        // Sub-headings (1) to (4) are placed in pnlFG01 at x 10, and each box under them at x 43:
        // headings at y 10, 117, 188 and 290 sit above boxes at y 33, 144, 214 and 315.
        lbl01_1.setBounds( new Rectangle( 10, 10, 260, 20 ) );
        lbl01_1.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_1.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

        pnlFGKanrisha.setOpaque( true );
        pnlFGKanrisha.setBackground( CAcConstantMst.COLOR_PNL1 );
        // pnlFGGenkinRelation and pnlFGKogitteRelation sit inside this panel at y 10 and 40, in
        // line with the cash and cheque text fields.
        pnlFGKanrisha.setBounds( new Rectangle( 43, 33, 475, 70 ) );
        pnlFGKanrisha.setLayout( null );
        pnlFGKanrisha.setBorder( BorderFactory.createEtchedBorder() );
        lbl01_4.setText( "現 金" );
        lbl01_4.setOpaque( false );
		lbl01_4.setFont( CAcConstant.FONT_CHAR );
        lbl01_4.setBounds( new Rectangle( 25, 11, 45, 21 ) );
        lbl01_4.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_4.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        // The name field runs from x 67 to 232 inside pnlFGKanrisha, which leaves a gap before the
        // relation box at x 263.
        txtGenkinKanrisha.setBounds( new Rectangle( 67, 11, 165, 20 ) );
		txtGenkinKanrisha.setFont( CAcConstant.FONT_CHAR );
		txtGenkinKanrisha.setMargin( CAcConstant.MARGIN_CHAR );
        pnlFGGenkinRelation.setOpaque( true );
        pnlFGGenkinRelation.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGGenkinRelation.setBounds( new Rectangle( 263, 10, 178, 25 ) );
        pnlFGGenkinRelation.setLayout( null );
        pnlFGGenkinRelation.setBorder( BorderFactory.createEtchedBorder() );
        chkGRSinzoku.setText("親族" );
        chkGRSinzoku.setBounds( new Rectangle( 19, 3, 50, 19 ) );
		chkGRSinzoku.setFont( CAcConstant.FONT_CHAR );
        chkGRSinzoku.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkGRSinzoku.setOpaque( false );
        chkGRTanin.setText("他人" );
        chkGRTanin.setBounds( new Rectangle( 86, 3, 50, 19 ) );
		chkGRTanin.setFont( CAcConstant.FONT_CHAR );
        chkGRTanin.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkGRTanin.setOpaque( false );
        lbl01_7.setText( "小切手" );
		lbl01_7.setOpaque( false );
		lbl01_7.setFont( CAcConstant.FONT_CHAR );
        lbl01_7.setBounds( new Rectangle( 25, 40, 37, 21 ) );
        lbl01_7.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_7.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        pnlFGKogitteRelation.setBorder( BorderFactory.createEtchedBorder() );
        pnlFGKogitteRelation.setLayout( null );
        pnlFGKogitteRelation.setBounds( new Rectangle( 263, 40, 178, 25 ) );
        pnlFGKogitteRelation.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKogitteRelation.setOpaque( true );
        // Same x and width as the cash name field and 29 pixels lower (40 against 11), so the two
        // manager rows line up with their relation boxes.
        txtKogitteKanrisha.setBounds( new Rectangle( 67, 40, 165, 20 ) );
		txtKogitteKanrisha.setFont( CAcConstant.FONT_CHAR );
		txtKogitteKanrisha.setMargin( CAcConstant.MARGIN_CHAR );
        chkKRSinzoku.setText( "親族" );
        chkKRSinzoku.setBounds( new Rectangle( 20, 3, 49, 19 ) );
		chkKRSinzoku.setFont( CAcConstant.FONT_CHAR );
        chkKRSinzoku.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkKRSinzoku.setOpaque( false );
        chkKRTanin.setText( "他人" );
        chkKRTanin.setOpaque( false );
        chkKRTanin.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkKRTanin.setFont( CAcConstant.FONT_CHAR );
        chkKRTanin.setBounds( new Rectangle( 87, 3, 49, 19 ) );

        lbl01_2.setText( "（２）試算表の作成状況" );
        lbl01_2.setOpaque( false );
		lbl01_2.setFont( CAcConstant.FONT_CHAR );
        lbl01_2.setBounds( new Rectangle( 10, 117, 165, 20 ) );
        lbl01_2.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_2.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        pnlFGMakeShisanhyo.setBorder( BorderFactory.createEtchedBorder() );
        pnlFGMakeShisanhyo.setLayout( null );
        // All four item 5 boxes share x 43 and width 475, so they end at x 518 inside the
        // 561-pixel-wide pnlFG01.
        pnlFGMakeShisanhyo.setBounds( new Rectangle( 43, 144, 475, 34 ) );
        pnlFGMakeShisanhyo.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGMakeShisanhyo.setOpaque( true );
        chkMakeSMaitsuki.setText("毎月" );
        chkMakeSMaitsuki.setBounds( new Rectangle( 25, 6, 59, 21 ) );
		chkMakeSMaitsuki.setFont( CAcConstant.FONT_CHAR );
        chkMakeSMaitsuki.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkMakeSMaitsuki.setOpaque( false );
        chkMakeSOomune.setText( "おおむね" );
        // The checkbox ends at x 214 (138 + 76) and the month field starts at 215, so おおむね, the
        // number and the 月ごと label at x 246 read as one phrase.
        chkMakeSOomune.setBounds( new Rectangle( 138, 6, 76, 21 ) );
		chkMakeSOomune.setFont( CAcConstant.FONT_CHAR );
        chkMakeSOomune.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkMakeSOomune.setOpaque( false );
        // Month-count field for the "roughly every N months" choice. Its width only fits the two
        // characters that setMaxKetasu allows.
        txtMakeSTsukisu.setBounds( new Rectangle( 215, 6, 25, 20 ) );
		txtMakeSTsukisu.setFont( CAcConstant.FONT_NUM );
		txtMakeSTsukisu.setMargin( CAcConstant.MARGIN_CHAR );
        lbl01_5.setText("月ごと" );
        lbl01_5.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_5.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_5.setBounds( new Rectangle( 246, 6, 55, 20 ) );
		lbl01_5.setFont( CAcConstant.FONT_CHAR );
        lbl01_5.setOpaque( false );
        chkMakeSKessan.setText("決算時のみ" );
		chkMakeSKessan.setFont( CAcConstant.FONT_CHAR );
        chkMakeSKessan.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkMakeSKessan.setBounds( new Rectangle( 330, 8, 129, 21 ) );
        chkMakeSKessan.setOpaque( false );

        lbl01_3.setText( "（３）源泉徴収対象所得" );
        lbl01_3.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_3.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_3.setBounds( new Rectangle( 10, 188, 228, 20 ) );
		lbl01_3.setFont( CAcConstant.FONT_CHAR );
        lbl01_3.setOpaque( false );
        pnlFGGensenShotoku.setBorder( BorderFactory.createEtchedBorder() );
        pnlFGGensenShotoku.setLayout( null );
        // The six withholding checkboxes sit in two rows near y 10 and y 35, in three columns near
        // x 25, 172 and 330.
        pnlFGGensenShotoku.setBounds( new Rectangle( 43, 214, 475, 63 ) );
        pnlFGGensenShotoku.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGGensenShotoku.setOpaque( true );
        chkGensenKyuyo.setText( "給与" );
		chkGensenKyuyo.setFont( CAcConstant.FONT_CHAR );
        chkGensenKyuyo.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkGensenKyuyo.setOpaque( false );
        chkGensenKyuyo.setBounds( new Rectangle( 25, 10, 85, 19 ) );
        chkGensenHoushu.setText("報酬･料金" );
        chkGensenHoushu.setOpaque( false );
        chkGensenHoushu.setBounds( new Rectangle( 172, 10, 85, 19 ) );
        chkGensenHoushu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkGensenHoushu.setFont( CAcConstant.FONT_CHAR );
        chkGensenRishi.setText( "利子等" );
		chkGensenRishi.setFont( CAcConstant.FONT_CHAR );
        chkGensenRishi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkGensenRishi.setBounds( new Rectangle( 330, 7, 85, 19 ) );
        chkGensenRishi.setOpaque( false );
        chkGensenHaitou.setText( "配当" );
		chkGensenHaitou.setFont( CAcConstant.FONT_CHAR );
        chkGensenHaitou.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkGensenHaitou.setOpaque( false );
        chkGensenHaitou.setBounds( new Rectangle( 25, 35, 85, 19 ) );
        chkGensenHikyojyusha.setText( "非居住者" );
		chkGensenHikyojyusha.setFont( CAcConstant.FONT_CHAR );
        chkGensenHikyojyusha.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        chkGensenHikyojyusha.setOpaque( false );
        chkGensenHikyojyusha.setBounds( new Rectangle( 172, 35, 85, 19 ) );
        chkGensenTaishoku.setText( "退職" );
        chkGensenTaishoku.setBounds( new Rectangle( 329, 35, 85, 19 ) );
        chkGensenTaishoku.setOpaque( false );
        chkGensenTaishoku.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkGensenTaishoku.setFont( CAcConstant.FONT_CHAR );
        lbl01_6.setText( "（４）消費税" );
		lbl01_6.setOpaque( false );
		lbl01_6.setFont( CAcConstant.FONT_CHAR );
        lbl01_6.setBounds( new Rectangle( 10, 290, 228, 20 ) );
        lbl01_6.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_6.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        pnlFGShouhizei.setOpaque( true );
        pnlFGShouhizei.setBackground( CAcConstantMst.COLOR_PNL1 );
        // Holds a 2 by 2 grid of radio boxes at x 72 and 285 and y 18 and 47, with the taxable
        // sales row below them at y 84.
        pnlFGShouhizei.setBounds( new Rectangle( 43, 315, 475, 114 ) );
        pnlFGShouhizei.setLayout( null );
        pnlFGShouhizei.setBorder( BorderFactory.createEtchedBorder() );
        lbl01_15.setText( "経理" );
        lbl01_15.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_15.setHorizontalAlignment( SwingConstants.LEFT );
        // The 経理 caption sits at y 0, above the 売上 and 固定資産 rows that begin at y 20.
        lbl01_15.setBounds( new Rectangle( 25, 0, 50, 23 ) );
		lbl01_15.setFont( CAcConstant.FONT_CHAR );
        lbl01_15.setOpaque( false );
        lbl01_13.setText( "売上" );
		lbl01_13.setOpaque( false );
		lbl01_13.setFont( CAcConstant.FONT_CHAR );
        lbl01_13.setBounds( new Rectangle( 38, 20, 34, 20 ) );
        lbl01_13.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_13.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        pnlFGKeiriUriage.setBorder( BorderFactory.createEtchedBorder() );
        pnlFGKeiriUriage.setLayout( null );
        pnlFGKeiriUriage.setBounds( new Rectangle( 72, 18, 144, 25 ) );
        pnlFGKeiriUriage.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKeiriUriage.setOpaque( true );
        radKUriageZeinuki.setText("税抜" );
        radKUriageZeinuki.setBounds( new Rectangle( 13, 3, 59, 20 ) );
		radKUriageZeinuki.setFont( CAcConstant.FONT_CHAR );
        radKUriageZeinuki.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		radKUriageZeinuki.setOpaque( false );
		// Every radio starts unselected here. The group add calls and then displine decide which
		// button of each pair is shown selected.
		radKUriageZeinuki.setSelected( false );
        radKUriageZeikomi.setText("税込" );
        radKUriageZeikomi.setBounds( new Rectangle( 77, 3, 53, 20 ) );
        radKUriageZeikomi.setFont( CAcConstant.FONT_CHAR );
        radKUriageZeikomi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKUriageZeikomi.setSelected( false );
        radKUriageZeikomi.setOpaque( false );
        lbl01_14.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_14.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_14.setBounds( new Rectangle( 38, 49, 36, 20 ) );
		lbl01_14.setFont( CAcConstant.FONT_CHAR );
        lbl01_14.setOpaque( false );
        lbl01_14.setText( "仕入" );
        pnlFGKeiriShiire.setOpaque( true );
        pnlFGKeiriShiire.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKeiriShiire.setBounds( new Rectangle( 72, 47, 144, 25 ) );
        pnlFGKeiriShiire.setLayout( null );
        pnlFGKeiriShiire.setBorder( BorderFactory.createEtchedBorder() );
        radKShiireZeinuki.setText( "税抜" );
		radKShiireZeinuki.setFont( CAcConstant.FONT_CHAR );
        radKShiireZeinuki.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKShiireZeinuki.setOpaque( false );
        radKShiireZeinuki.setSelected( false );
        radKShiireZeinuki.setBounds( new Rectangle( 13, 3, 59, 20 ) );
        radKShiireZeikomi.setText( "税込" );
		radKShiireZeikomi.setFont( CAcConstant.FONT_CHAR );
        radKShiireZeikomi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKShiireZeikomi.setBounds( new Rectangle( 77, 3, 58, 20 ) );
        radKShiireZeikomi.setSelected( false );
        radKShiireZeikomi.setOpaque( false );

        lbl01_17.setText( "固定資産" );
        lbl01_17.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_17.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_17.setBounds( new Rectangle( 229, 20, 51, 20 ) );
		lbl01_17.setFont( CAcConstant.FONT_CHAR );
        lbl01_17.setOpaque( false );
        pnlFGKeiriKoteishisan.setOpaque( true );
        pnlFGKeiriKoteishisan.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKeiriKoteishisan.setBounds( new Rectangle( 285, 18, 144, 25 ) );
        pnlFGKeiriKoteishisan.setLayout( null );
        pnlFGKeiriKoteishisan.setBorder( BorderFactory.createEtchedBorder() );
        radKKoteishisanZeinuki.setText( "税抜" );
		radKKoteishisanZeinuki.setFont( CAcConstant.FONT_CHAR );
        radKKoteishisanZeinuki.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKKoteishisanZeinuki.setOpaque( false );
        radKKoteishisanZeinuki.setSelected( false );
        radKKoteishisanZeinuki.setBounds( new Rectangle( 13, 3, 60, 20 ) );
        radKKoteishisanZeikomi.setText( "税込" );
		radKKoteishisanZeikomi.setFont( CAcConstant.FONT_CHAR );
        radKKoteishisanZeikomi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKKoteishisanZeikomi.setBounds( new Rectangle( 77, 3, 58, 20 ) );
        radKKoteishisanZeikomi.setSelected( false );
        radKKoteishisanZeikomi.setOpaque( false );
        lbl01_16.setText( "経費" );
        lbl01_16.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl01_16.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_16.setBounds( new Rectangle( 229, 49, 51, 20 ) );
		lbl01_16.setFont( CAcConstant.FONT_CHAR );
        lbl01_16.setOpaque( false );
        pnlFGKeiriKeihi.setOpaque( true );
        pnlFGKeiriKeihi.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKeiriKeihi.setBounds( new Rectangle( 285, 47, 144, 25 ) );
        pnlFGKeiriKeihi.setLayout( null );
        pnlFGKeiriKeihi.setBorder( BorderFactory.createEtchedBorder() );
        radKKeihiZeinuki.setText( "税抜" );
		radKKeihiZeinuki.setFont( CAcConstant.FONT_CHAR );
        radKKeihiZeinuki.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKKeihiZeinuki.setOpaque( false );
        radKKeihiZeinuki.setSelected( false );
        radKKeihiZeinuki.setBounds( new Rectangle( 13, 3, 60, 20 ) );
        radKKeihiZeikomi.setText( "税込" );
		radKKeihiZeikomi.setFont( CAcConstant.FONT_CHAR );
        radKKeihiZeikomi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKKeihiZeikomi.setBounds( new Rectangle( 77, 3, 58, 20 ) );
        radKKeihiZeikomi.setSelected( false );
        radKKeihiZeikomi.setOpaque( false );
        lbl01_18.setText("当期課税売上高（単位・千円）" );
        lbl01_18.setOpaque( false );
		lbl01_18.setFont( CAcConstant.FONT_CHAR );
        lbl01_18.setBounds( new Rectangle( 25, 83, 186, 23 ) );
        lbl01_18.setHorizontalAlignment( SwingConstants.LEFT );
        lbl01_18.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        // The amount is entered in thousands of yen, as the label above says. It is stored as a
        // long through setLong/getLong.
        txtKazeiUriageKingaku.setBounds( new Rectangle( 215, 84, 152, 20 ) );
        // Amount fields are right-aligned and use the number font, unlike the name fields, which
        // use the character font.
        txtKazeiUriageKingaku.setHorizontalAlignment( JTextField.RIGHT );
		txtKazeiUriageKingaku.setFont( CAcConstant.FONT_NUM );
		txtKazeiUriageKingaku.setMargin( CAcConstant.MARGIN_NUM );
        pnlFG02.setOpaque( true );
        pnlFG02.setBackground( CAcConstantMst.COLOR_PNL1 );
        // Starts at y 230, just below the item 10 heading lbl03 at y 204, and ends at x 962 (624 +
        // 338).
        pnlFG02.setBounds( new Rectangle( 624, 230, 338, 336 ) );
        pnlFG02.setLayout( null );
        pnlFG02.setBorder( BorderFactory.createEtchedBorder() );
        lbl02.setText( "６株主又は株式所有異動の有無" );
		lbl02.setOpaque( false );
		lbl02.setFont( CAcConstant.FONT_CHAR );
        lbl02.setBounds( new Rectangle( 624, 77, 185, 20 ) );
        lbl02.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02.setForeground( Color.blue );
        pnlFGKabunushi.setOpaque( true );
        pnlFGKabunushi.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGKabunushi.setBounds( new Rectangle( 624, 103, 333, 27 ) );
        pnlFGKabunushi.setLayout( null );
        pnlFGKabunushi.setBorder( BorderFactory.createEtchedBorder() );
        radKabunushiNashi.setText( "無" );
		radKabunushiNashi.setFont( CAcConstant.FONT_CHAR );
        radKabunushiNashi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        radKabunushiNashi.setOpaque( false );
        radKabunushiNashi.setSelected( false );
        radKabunushiNashi.setBounds( new Rectangle( 203, 4, 47, 18 ) );
        radKabunushiAri.setText("有" );
        radKabunushiAri.setBounds( new Rectangle( 53, 4, 46, 18 ) );
        radKabunushiAri.setOpaque( false );
        radKabunushiAri.setSelected( false );
        radKabunushiAri.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		radKabunushiAri.setFont( CAcConstant.FONT_CHAR );
        // Item 7 has no inputs on this form. This label only points to another setting screen and
        // is drawn dark gray, while the section headings are blue.
        lbl04.setText( "７主要科目  「法人事業概況科目設定」にて設定します。" );
		lbl04.setOpaque( false );
		lbl04.setFont( CAcConstant.FONT_CHAR );
        lbl04.setBounds( new Rectangle( 624, 151, 400, 20 ) );
        lbl04.setHorizontalAlignment( SwingConstants.LEFT );
        lbl04.setForeground( Color.darkGray );
        lbl03.setText( "１０代表者に対する報酬等の金額" );
        lbl03.setForeground( Color.blue );
        lbl03.setHorizontalAlignment( SwingConstants.LEFT );
        lbl03.setBounds( new Rectangle( 624, 204, 253, 20 ) );
		lbl03.setFont( CAcConstant.FONT_CHAR );
        lbl03.setOpaque( false );
        lbl02_1.setText( "報    酬" );
        lbl02_1.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_1.setHorizontalAlignment( SwingConstants.LEFT );
        // The row labels from 報酬 down to 仮受金 are 30 pixels apart, at y 40, 70, 100, 130, 160, 190
        // and 220.
        lbl02_1.setBounds( new Rectangle( 48, 40, 66, 20 ) );
		lbl02_1.setFont( CAcConstant.FONT_CHAR );
        lbl02_1.setOpaque( false );
        lbl02_2.setText( "貸 付 金" );
        lbl02_2.setBounds( new Rectangle( 48, 70, 75, 20 ) );
        lbl02_2.setOpaque( false );
		lbl02_2.setFont( CAcConstant.FONT_CHAR );
        lbl02_2.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_2.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_5.setText( "仮 払 金" );
        lbl02_5.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_5.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_5.setBounds( new Rectangle( 48, 100, 75, 20 ) );
		lbl02_5.setFont( CAcConstant.FONT_CHAR );
        lbl02_5.setOpaque( false );
        lbl02_6.setText( "賃 貸 料" );
		lbl02_6.setOpaque( false );
		lbl02_6.setFont( CAcConstant.FONT_CHAR );
        lbl02_6.setBounds( new Rectangle( 48, 130, 75, 20 ) );
        lbl02_6.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_6.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_7.setText( "支払利息" );
		lbl02_7.setOpaque( false );
		lbl02_7.setFont( CAcConstant.FONT_CHAR );
        lbl02_7.setBounds( new Rectangle( 48, 160, 75, 20 ) );
        lbl02_7.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_7.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_8.setText( "借 入 金" );
        lbl02_8.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_8.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_8.setBounds( new Rectangle( 48, 190, 75, 20 ) );
		lbl02_8.setFont( CAcConstant.FONT_CHAR );
        lbl02_8.setOpaque( false );
        lbl02_9.setText( "仮 受 金" );
        lbl02_9.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_9.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_9.setBounds( new Rectangle( 48, 220, 75, 20 ) );
		lbl02_9.setFont( CAcConstant.FONT_CHAR );
        lbl02_9.setOpaque( false );
        // Lines up with the first row label at y 40 and starts where that label ends, at x 114 (48
        // + 66).
        txtHoushuKingaku.setBounds( new Rectangle( 114, 40, 149, 20 ) );
        txtHoushuKingaku.setHorizontalAlignment( JTextField.RIGHT );
		txtHoushuKingaku.setFont( CAcConstant.FONT_NUM );
		txtHoushuKingaku.setMargin( CAcConstant.MARGIN_NUM );
        lbl02_12.setText( "千円" );
        lbl02_12.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
        lbl02_12.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_12.setBounds( new Rectangle( 550, 234, 39, 20 ) );
		lbl02_12.setFont( CAcConstant.FONT_CHAR );
        lbl02_12.setOpaque( false );
        lbl02_13.setText( "千円" );
		lbl02_13.setOpaque( false );
		lbl02_13.setFont( CAcConstant.FONT_CHAR );
        lbl02_13.setBounds( new Rectangle( 550, 300, 39, 20 ) );
        lbl02_13.setHorizontalAlignment( SwingConstants.LEFT );
        lbl02_13.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

        // The F8 shown on the button matches the VK_F8 branch of this_keyPressed, which calls the
        // same btnOK_entered.
        btnOK.setText( "OK (F8)" );
        btnOK.setBounds( new Rectangle( 736, 587, 102, 26 ) );
        btnOK.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setFont( CAcConstant.FONT_BODYLITERAL );
        btnCancel.setText( "閉じる (F12)" );
        // Ends at x 962 (860 + 102), the same right edge as pnlFG02.
        btnCancel.setBounds( new Rectangle( 860, 587, 102, 26 ) );
        btnCancel.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnCancel.setForeground( CAcConstant.COLOR_ENABLE_T );
        btnCancel.setFont( CAcConstant.FONT_BODYLITERAL );
        btnCancel.setMargin( new Insets( 2, 4, 2, 4 ) );
        menFile.setMnemonic( 'F' );
        menFile.setText( "ファイル（F）" );
        menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiKakutei.setMnemonic( 'S' );
        meiKakutei.setText( "OK（S）" );
        meiKakutei.setBackground( CAcConstantMst.COLOR_PNL1 );
        // Menu actions call the same handlers as the buttons, so OK from the menu is still blocked
        // by the btnOK enabled check inside btnOK_entered.
        meiKakutei.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiKakutei_actionPerformed( e );
            }
        } );
        jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiClose.setMnemonic( 'C' );
        meiClose.setText( "閉じる（Ｘ）" );
        meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
        // Goes through btnCancel_entered, so it also needs btnCancel enabled and an approval from
        // assureModify before the form closes.
        meiClose.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiClose_actionPerformed( e );
            }
        } );
        menEdit.setMnemonic( 'E' );
        menEdit.setText( "編集（E）" );
        menEdit.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiCopy.setText( "コピー(C)" );
        meiCopy.setMnemonic( 'C' );
        // Ctrl+C. The item's enabled state is refreshed from isCopyEnabled each time btnControl
        // runs, which is on show and after every change event.
        meiCopy.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_C, ActionEvent.CTRL_MASK, false ) );
        meiCopy.setBackground( CAcConstantChobo.COLOR_PNL1 );
        meiCopy.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiCopy_actionPerformed( e );
            }
        } );
        meiTrim.setText( "切り取り(T)" );
        meiTrim.setMnemonic( 'T' );
        // Ctrl+X, enabled from isCutEnabled in btnControl.
        meiTrim.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_X, ActionEvent.CTRL_MASK, false ) );
        meiTrim.setBackground( CAcConstantChobo.COLOR_PNL1 );
        meiTrim.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiTrim_actionPerformed( e );
            }
        } );
        meiPaste.setText( "貼り付け(P)" );
        meiPaste.setMnemonic( 'P' );
        // Ctrl+V, enabled from isPasteEnabled in btnControl.
        meiPaste.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_V, ActionEvent.CTRL_MASK, false ) );
        meiPaste.setBackground( CAcConstantChobo.COLOR_PNL1 );
        meiPaste.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiPaste_actionPerformed( e );
            }
        } );
        // Holds only the next-block and previous-block items. Both call moveBlock directly instead
        // of a separate handler method.
        menIdo.setMnemonic( 'I' );
        menIdo.setText( "移動（I）" );
        menIdo.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiNextBlock.setMnemonic( 'N' );
        meiNextBlock.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiNextBlock.setText("次ブロックへ" );
        // F5 jumps to the next block and Shift+F5 to the previous one. Both go through moveBlock
        // and its block table.
        meiNextBlock.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0, false ) );
        meiNextBlock.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                moveBlock( true );
            }
        } );
        meiPreBlock.setMnemonic( 'P' );
        meiPreBlock.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiPreBlock.setText( "前ブロックへ" );
        meiPreBlock.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_F5, ActionEvent.SHIFT_MASK, false ) );
        meiPreBlock.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                moveBlock( false );
            }
        } );
        meiHelp.setMnemonic( 'H' );
        meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
        meiHelp.setText( "ヘルプ（H）" );
        // Runs the same path as the F1 function button.
        meiHelp.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                meiHelp_actionPerformed( e );
            }
        } );
        menHelp.setMnemonic( 'H' );
        menHelp.setText( "ヘルプ（H）" );
        menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );

		// Length limits are set before the fields are added to panels and before addListeners
		// runs.
		setMaxKetasu();

        lbl02_10.setOpaque( false );
        lbl02_10.setFont( CAcConstant.FONT_CHAR );
        lbl02_10.setBounds( new Rectangle( 148, 254, 115, 20 ) );
        lbl02_10.setHorizontalAlignment( SwingConstants.RIGHT );
        lbl02_10.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		lbl02_10.setText("（単位・千円）" );
        // With null layouts each child's position comes only from its own bounds, so these add
        // calls settle which panel contains each component but not where it is drawn.
        contentPane.add( pnlFG, null );
        pnlFG.add( pnlFG01, null );
        pnlFG.add( pnlFGKabunushi, null );
        pnlFG.add( pnlFG02, null );
        pnlFG01.add( pnlFGKanrisha, null );
        pnlFG01.add( pnlFGMakeShisanhyo, null );
        pnlFG01.add( pnlFGGensenShotoku, null );
        pnlFG01.add( pnlFGShouhizei, null );
        // The relation boxes are nested inside pnlFGKanrisha, so their bounds at x 263 are
        // relative to that box and not to pnlFG01.
        pnlFGKanrisha.add( pnlFGGenkinRelation, null );
        pnlFGKanrisha.add( pnlFGKogitteRelation, null );
        pnlFGShouhizei.add( pnlFGKeiriShiire, null );
        pnlFGShouhizei.add( pnlFGKeiriKeihi, null );
        pnlFGShouhizei.add( pnlFGKeiriUriage, null );
        pnlFGShouhizei.add( pnlFGKeiriKoteishisan, null );
        pnlFG.add( lbl04, null );
        pnlFG.add( lbl03, null );
        pnlFG.add( lbl01, null );
        pnlFG01.add( lbl01_1, null );
        pnlFG01.add( lbl01_2, null );
        pnlFG02.add( lbl02_12, null );
        pnlFG02.add( lbl02_13, null );
        pnlFG02.add( lbl02_1, null );
        pnlFG02.add( lbl02_2, null );
        pnlFG02.add( lbl02_9, null );
        pnlFG02.add( lbl02_8, null );
        pnlFG02.add( lbl02_7, null );
        pnlFG02.add( lbl02_6, null );
        pnlFG02.add( lbl02_5, null );
        pnlFG.add( lbl02, null );
        pnlFGShouhizei.add( lbl01_17, null );
        pnlFGShouhizei.add( lbl01_16, null );
        pnlFG01.add( lbl01_6, null );
        pnlFGShouhizei.add( lbl01_15, null );
        pnlFGShouhizei.add( lbl01_18, null );
        pnlFGMakeShisanhyo.add( lbl01_5, null );
        pnlFGKanrisha.add( lbl01_4, null );
        pnlFGKanrisha.add( lbl01_7, null );
        pnlFG01.add( lbl01_3, null );
        pnlFGShouhizei.add( lbl01_13, null );
        pnlFGShouhizei.add( lbl01_14, null );
        pnlFGKanrisha.add( txtGenkinKanrisha, null );
        pnlFGGenkinRelation.add( chkGRSinzoku, null );
        pnlFGGenkinRelation.add( chkGRTanin, null );
        pnlFGKanrisha.add( txtKogitteKanrisha, null );
        pnlFGKogitteRelation.add( chkKRSinzoku, null );
        pnlFGKogitteRelation.add( chkKRTanin, null );
        pnlFGMakeShisanhyo.add( chkMakeSMaitsuki, null );
        pnlFGMakeShisanhyo.add( chkMakeSOomune, null );
        pnlFGMakeShisanhyo.add( txtMakeSTsukisu, null );
        pnlFGMakeShisanhyo.add( chkMakeSKessan, null );
        pnlFGGensenShotoku.add( chkGensenKyuyo, null );
        pnlFGGensenShotoku.add( chkGensenHoushu, null );
        pnlFGGensenShotoku.add( chkGensenRishi, null );
        pnlFGGensenShotoku.add( chkGensenHaitou, null );
        pnlFGGensenShotoku.add( chkGensenHikyojyusha, null );
        pnlFGGensenShotoku.add( chkGensenTaishoku, null );
        pnlFGKeiriUriage.add( radKUriageZeinuki, null );
        pnlFGKeiriUriage.add( radKUriageZeikomi, null );
        pnlFGKeiriKoteishisan.add( radKKoteishisanZeinuki, null );
        pnlFGKeiriKoteishisan.add( radKKoteishisanZeikomi, null );
        pnlFGKeiriShiire.add( radKShiireZeinuki, null );
        pnlFGKeiriShiire.add( radKShiireZeikomi, null );
        pnlFGKeiriKeihi.add( radKKeihiZeinuki, null );
        pnlFGKeiriKeihi.add( radKKeihiZeikomi, null );
        pnlFGShouhizei.add( txtKazeiUriageKingaku, null );
        pnlFGKabunushi.add( radKabunushiAri, null );
        pnlFGKabunushi.add( radKabunushiNashi, null );
        // Only slot 0 is filled here before the array is handed to pnlFG02 as one field.
        txthoushukingaku[0] = txtHoushuKingaku;
        // The whole array is registered as one field. onConfirmShori therefore matches the array
        // itself as evt.Source and uses evt.Index to pick the element.
        pnlFG02.add( txthoushukingaku, null );

		pnlFG02.add(lbl02_10, null);

        // The second argument is true for the tax-inclusive button of each pair and for the "no"
        // shareholder button. displine calls setSelected on every group when the form is shown, so
        // the stored record decides the final choice.
        GroupKeiriUriage.add( radKUriageZeinuki, false);
        GroupKeiriUriage.add( radKUriageZeikomi, true );
        GroupKeiriKoteishisan.add( radKKoteishisanZeinuki, false );
        GroupKeiriKoteishisan.add( radKKoteishisanZeikomi, true );
        GroupKeiriShiire.add( radKShiireZeinuki, false );
        GroupKeiriShiire.add( radKShiireZeikomi, true );
        GroupKeiriKeihi.add( radKKeihiZeinuki, false );
        GroupKeiriKeihi.add( radKKeihiZeikomi, true );
        GroupKabunushi.add( radKabunushiAri, false );
        GroupKabunushi.add( radKabunushiNashi, true );
        // Both buttons go on pnlFG at y 587, below pnlFG01 and pnlFG02, which both end at y 566.
        pnlFG.add( btnOK, null );
        pnlFG.add( btnCancel, null );
		// The Move menu is added last. Its F5 and Shift+F5 accelerators only work once the menu
		// bar is attached to the frame.
		this.setJMenuBar( jMenuBar1 );
		jMenuBar1.add( menFile );
		menFile.add( meiKakutei );
		menFile.add( meiClose );
		jMenuBar1.add( menEdit );
		menEdit.add( meiCopy );
		menEdit.add( meiTrim );
		menEdit.add( meiPaste );


		jMenuBar1.add( menIdo );
		menIdo.add( meiNextBlock );
		menIdo.add( meiPreBlock );







        // Runs after every component is in place, so the entry framework sees the full tree and
        // addListeners covers all fields.
        setEntryFrmItems( pnlFG, 0, 0, txtGenkinKanrisha, txtGenkinKanrisha );
        addListeners();

    }

	/**
	 * The title label is set before the superclass builds its own title labels. setMstFrame runs
	 * last.
	 */
	protected void setTitleLabels()
	{
		// getLabelTitle derives the label text from TITLE, while the window title set in jbInit
		// uses TITLE unchanged.
		lblTitle.setText( getLabelTitle( TITLE ) );
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * All twelve function buttons are enabled here, before the superclass applies its own button
	 * setup.
	 */
	protected void setFunctionButton()
	{
	setEnabledFunctionButton( btnF1 );
	setEnabledFunctionButton( btnF2 );
	setEnabledFunctionButton( btnF3 );
	setEnabledFunctionButton( btnF4 );
	setEnabledFunctionButton( btnF5 );
	setEnabledFunctionButton( btnF6 );
	setEnabledFunctionButton( btnF7 );
	setEnabledFunctionButton( btnF8 );
	setEnabledFunctionButton( btnF9 );
	setEnabledFunctionButton( btnF10 );
	setEnabledFunctionButton( btnF11 );
	setEnabledFunctionButton( btnF12 );

	super.setFunctionButton();
	}

	/**
	 * Limits: manager names 24 characters, month count 2 characters (at most 99), remuneration
	 * amount 9 and taxable sales 10, both in thousands of yen.
	 */
	protected void setMaxKetasu()
	{
		txtGenkinKanrisha.setMaxLen(24);
		txtKogitteKanrisha.setMaxLen(24);
		txtMakeSTsukisu.setMaxLen(2);
		txtHoushuKingaku.setMaxLen(9);
		txtKazeiUriageKingaku.setMaxLen(10);
	}


	/**
	 * These fields are cleared after the superclass call so that its values for SttCompo, EndCompo
	 * and MinIndex do not remain in effect.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;

	}



	/**
	 * The records are reloaded on every show, so a form that is shown again starts from the
	 * current blocks rather than from earlier edits.
	 */
	public void show()
	{
		super.show();
		setFirststate();


	}


	/**
	 * The modified flag is cleared before the fields are filled, and btnControl runs last. The OK
	 * button and menu item therefore start disabled until the user changes something.
	 */
	private void setFirststate()
	{
		setModified(false);
		IsHyoji = true;

		// HoujinGaikyoInfo must be non-null by now, because it is dereferenced here without a
		// check, and the same holds for each block returned.
		Block05 = HoujinGaikyoInfo.get05Block();
		Rec05 = Block05.getRec();

		Block06 = HoujinGaikyoInfo.get06Block();
		Rec06 = Block06.getRec();

		Block08 = HoujinGaikyoInfo.get08Block();
		Rec08 = Block08.getRec();


		// The argument has no effect; displine repaints every field from the three records just
		// fetched.
		dispContents(0);


		// Runs after the fields are filled and after setModified(false), so btnOK and the OK menu
		// item reflect the unmodified state.
		btnControl();

	}


	/**
	 * The topIndex argument is not used. Every call redraws all fields from Rec05, Rec06 and Rec08.
	 */
	protected void dispContents(int topIndex)
	{
		// The same full redraw serves show and onConfirmShori, so both paint the screen from the
		// same record values.
		displine();
	}

    /**
     * Each checkbox is tied to one distinct Kbn value (1, 2, 4, 8, 16, 32). onChangedShori must
     * pass the same value for the same checkbox, or a box will show a different flag from the one
     * it sets.
     */
    private void displine(){

    	// Strings are shown exactly as stored. Trimming happens only on the way in, in
    	// onConfirmShori.
    	txtGenkinKanrisha.setText(Rec05.m_genkinKanrisha);
    	// Example: if the record reports value 2 selected and value 1 not, 他人 is ticked and 親族 is
    	// cleared.
    	chkGRSinzoku.setSelected(Rec05.isGenkinRelateKbnSelected(1));
    	chkGRTanin.setSelected(Rec05.isGenkinRelateKbnSelected(2));
    	txtKogitteKanrisha.setText(Rec05.m_kogitteKanrisha);
    	chkKRSinzoku.setSelected(Rec05.isKogitteRelateKbnSelected(1));
    	chkKRTanin.setSelected(Rec05.isKogitteRelateKbnSelected(2));
    	chkMakeSMaitsuki.setSelected(Rec05.isMakeShisanhyoKbnSelected(1));
    	chkMakeSOomune.setSelected(Rec05.isMakeShisanhyoKbnSelected(2));
    	chkMakeSKessan.setSelected(Rec05.isMakeShisanhyoKbnSelected(4));
    	// The month text is painted after the three trial balance checkboxes, but it is
    	// independent of them; a number can be stored while おおむね is unticked.
    	txtMakeSTsukisu.setText(Rec05.m_makeShisanhyoTukisutext);


    	chkGensenKyuyo.setSelected(Rec05.isGensentaishoKbnSelected(1));
    	chkGensenHoushu.setSelected(Rec05.isGensentaishoKbnSelected(2));
    	chkGensenRishi.setSelected(Rec05.isGensentaishoKbnSelected(4));
		chkGensenHaitou.setSelected(Rec05.isGensentaishoKbnSelected(8));
		chkGensenHikyojyusha.setSelected(Rec05.isGensentaishoKbnSelected(16));
		chkGensenTaishoku.setSelected(Rec05.isGensentaishoKbnSelected(32));

    	// A true zeikomi flag selects the tax-inclusive button, and false selects the
    	// tax-exclusive one. The same applies to the three groups below.
    	if(Rec05.m_zeikomiUriage)
    		GroupKeiriUriage.setSelected(radKUriageZeikomi);
    	else
    		GroupKeiriUriage.setSelected(radKUriageZeinuki);


    	if(Rec05.m_zeikomiKoteiShisan)
    		GroupKeiriKoteishisan.setSelected(radKKoteishisanZeikomi);
    	else
    		GroupKeiriKoteishisan.setSelected(radKKoteishisanZeinuki);

    	if(Rec05.m_zeikomiShiire)
    		GroupKeiriShiire.setSelected(radKShiireZeikomi);
    	else
    		GroupKeiriShiire.setSelected(radKShiireZeinuki);

    	if(Rec05.m_zeikomiKeihi)
    		GroupKeiriKeihi.setSelected(radKKeihiZeikomi);
    	else
    		GroupKeiriKeihi.setSelected(radKKeihiZeinuki);

    	// The stored long is shown as is, in thousands of yen. No scaling is done in this class.
    	txtKazeiUriageKingaku.setLong(Rec05.m_touKazeiUriage);


    	// m_kabunushi true selects "有" and false selects "無".
    	if(Rec06.m_kabunushi)
    		GroupKabunushi.setSelected(radKabunushiAri);
    	else
    		GroupKabunushi.setSelected(radKabunushiNashi);


		// The loop bound comes from the record array, so the length of m_houshukingaku decides how
		// many slots are painted.
		for(int i = 0; i < Rec08.m_houshukingaku.length; i++ )
			txthoushukingaku[i].setLong(Rec08.m_houshukingaku[i]);

    }

    /**
     * Returns true unconditionally, so btnOK_entered goes on to write the records whenever btnOK
     * is enabled.
     */
    private boolean finalCheck()
    {


    return true;
    }
	/**
	 * The OK menu item copies the enabled state of btnOK. btnOK_entered returns early when btnOK
	 * is disabled, so OK, F8 and the menu item all do nothing until a change is made.
	 */
	protected void btnControl()
	{
	btnOK.setEnabled( isModified() );
	meiKakutei.setEnabled( btnOK.isEnabled() );
	// The Edit menu items follow the superclass clipboard checks, so focus changes alone do not
	// update them until btnControl runs again.
	meiCopy.setEnabled( isCopyEnabled() );
	meiTrim.setEnabled( isCutEnabled() );
	meiPaste.setEnabled( isPasteEnabled() );

	// While Shift is held, F2 to F4 are disabled and the alternate function-key set is shown.
	if( IsShiftPressed )
	{
	btnF2.setEnabled( false );
	btnF3.setEnabled( false );
	btnF4.setEnabled( false );

	setBackSideFunctionVisible();
	}
	}
    /**
     * Handles checkbox and radio changes, which update the record right away. Text fields are
     * stored in onConfirmShori instead.
     */
    protected void onChangedShori( SyreLiaEvent e )
    {

		// Each checkbox sets or clears only its own Kbn value, so other boxes in the same group
		// keep their state.
		if ( e.Source == chkGRSinzoku )
		{
			// Example: ticking 親族 calls setGenkinRelateKbn(1, true), and displine later reads the
			// same value 1 back through isGenkinRelateKbnSelected(1).
			Rec05.setGenkinRelateKbn(1, chkGRSinzoku.isSelected());
		}
		else if ( e.Source == chkGRTanin )
		{

			Rec05.setGenkinRelateKbn(2, chkGRTanin.isSelected());
		}
    	else if ( e.Source == chkKRSinzoku )
    	{
    		Rec05.setKogitteRelateKbn(1, chkKRSinzoku.isSelected());
    	}
    	else if ( e.Source == chkKRTanin )
    	{
    		Rec05.setKogitteRelateKbn(2, chkKRTanin.isSelected());
    	}
    	else if ( e.Source == chkMakeSMaitsuki )
    	{
    		Rec05.setMakeShisanhyoKbn(1, chkMakeSMaitsuki.isSelected());
    	}
    	else if ( e.Source == chkMakeSOomune )
    	{
    		Rec05.setMakeShisanhyoKbn(2, chkMakeSOomune.isSelected());
    	}
    	else if ( e.Source == chkMakeSKessan )
    	{
    		Rec05.setMakeShisanhyoKbn(4, chkMakeSKessan.isSelected());
    	}
    	else if ( e.Source == chkGensenKyuyo )
    	{
    		Rec05.setGensentaishoKbn(1, chkGensenKyuyo.isSelected());
    	}
    	else if ( e.Source == chkGensenHoushu )
    	{
    		Rec05.setGensentaishoKbn(2, chkGensenHoushu.isSelected());
    	}
    	else if ( e.Source == chkGensenRishi )
    	{
    		Rec05.setGensentaishoKbn(4, chkGensenRishi.isSelected());
    	}
		else if ( e.Source == chkGensenHaitou )
		{
			Rec05.setGensentaishoKbn(8, chkGensenHaitou.isSelected());
		}
		else if ( e.Source == chkGensenHikyojyusha )
		{
			Rec05.setGensentaishoKbn(16, chkGensenHikyojyusha.isSelected());
		}
		else if ( e.Source == chkGensenTaishoku )
		{
			Rec05.setGensentaishoKbn(32, chkGensenTaishoku.isSelected());
		}
		else if ( e.Source == radKUriageZeinuki || e.Source == radKUriageZeikomi)
			Rec05.m_zeikomiUriage = radKUriageZeikomi.isSelected();
		else if (e.Source == radKKoteishisanZeinuki || e.Source == radKKoteishisanZeikomi)
			Rec05.m_zeikomiKoteiShisan = radKKoteishisanZeikomi.isSelected();
		else if (e.Source == radKShiireZeinuki || e.Source == radKShiireZeikomi)
			Rec05.m_zeikomiShiire = radKShiireZeikomi.isSelected();
		else if (e.Source == radKKeihiZeinuki || e.Source == radKKeihiZeikomi)
			Rec05.m_zeikomiKeihi = radKKeihiZeikomi.isSelected();
		else if (e.Source == radKabunushiNashi || e.Source == radKabunushiAri)
			Rec06.m_kabunushi = radKabunushiAri.isSelected();

    	// This runs for every change event, including one from a source not matched above.
    	setModified( true );
    	btnControl();
    }

	/**
	 * The superclass runs first, then the confirmed text is written into the record. Names and the
	 * month text are right-trimmed before being stored. For example, "山田  " is stored as "山田".
	 */
	protected void onConfirmShori( SyreLiaEvent e )
	{
		super.onConfirmShori( e );

		if(e.Source == txtGenkinKanrisha)
			Rec05.m_genkinKanrisha = CSjis.AcRightTrim(txtGenkinKanrisha.getText());
		else if(e.Source == txtKogitteKanrisha)
			Rec05.m_kogitteKanrisha = CSjis.AcRightTrim(txtKogitteKanrisha.getText());
		else if(e.Source == txtMakeSTsukisu)
			Rec05.m_makeShisanhyoTukisutext = CSjis.AcRightTrim(txtMakeSTsukisu.getText());
		else if(e.Source == txtKazeiUriageKingaku)
			Rec05.m_touKazeiUriage = txtKazeiUriageKingaku.getLong();
		else if(e.Source == txthoushukingaku)
			Rec08.m_houshukingaku[e.Index] = txthoushukingaku[e.Index].getLong();

		// Redrawing every field from the records makes each field show the value exactly as it was
		// stored.
		dispContents(0);

	}

	/**
	 * OK and Close are handled here, then the event is always passed to the superclass, and its
	 * return value decides what is returned.
	 */
	protected JComponent onEnteredShori( SyreLiaEvent e )
	{

		if ( e.Source == btnOK )
		{
			btnOK_entered();
		}
		else if ( e.Source == btnCancel )
		{
			btnCancel_entered();
		}

		// Runs even after btnOK_entered or btnCancel_entered has disposed the form.
		return super.onEnteredShori( e );
	}


	/**
	 * Each row lists a block panel, then its first and last focusable component.
	 * getNextBlockComponent chooses the target from the current focus. If it returns null, focus
	 * stays where it is.
	 */
	private void moveBlock( boolean isNext_ )
	{
		// Built on each call, so it holds the current field references. The rows are ordered item
		// 5, item 6, then item 10.
		Component[][] compos =
		{
				{pnlFG01, txtGenkinKanrisha, txtKazeiUriageKingaku},
				{pnlFGKabunushi, radKabunushiAri, radKabunushiNashi},
				{pnlFG02, txthoushukingaku[0], txthoushukingaku[6]}
		};

		// getCurrentCompo supplies the focused component that the superclass compares against the
		// rows of the table.
		JComponent compo_ = getNextBlockComponent( compos, isNext_, getCurrentCompo() );
		if ( compo_ == null ) return;
		compo_.requestFocus();
	}

    /**
     * The records are written back to their blocks only here. Close, F12 and the window close
     * button leave the blocks untouched.
     */
    private void btnOK_entered(  )
    {
        if( !btnOK.isEnabled() ) return;

        // Nothing is written to any block unless finalCheck returns true.
        if (!finalCheck()) return;

		// Blocks receive their records in 05, 06, 08 order, after both the enabled check and
		// finalCheck have passed.
		Block05.putRec(Rec05);
		Block06.putRec(Rec06);
		Block08.putRec(Rec08);

        // The form closes right after the write-back, so the records are not redrawn on this form
        // after being stored.
        dispose();
    }

	/**
	 * assureModify decides whether unsaved edits may be discarded. If it returns false, the form
	 * stays open.
	 */
	private void btnCancel_entered()
	{
		// F12 and the Close menu item reach this check too, so a disabled btnCancel blocks all
		// three ways of closing through this handler.
		if ( ! btnCancel.isEnabled() ) return ;
		if ( ! assureModify() ) return ;

		dispose();
	}


	/**
	 * Only delegates to the superclass. btnOK_entered and btnCancel_entered both close the form
	 * through this method.
	 */
	public void dispose(){
		super.dispose();
	}

    protected boolean isWidesize()
    {
        return true;
    }

	protected void this_windowOpened(WindowEvent e)
	{

		super.this_windowOpened(e);

	}

	/**
	 * The superclass handles keys first. F12 and F8 then run the same paths as the Close and OK
	 * buttons.
	 */
	protected void this_keyPressed(KeyEvent e)
	{
	// The superclass sees every key first, including F8 and F12, before the switch below runs.
	super.this_keyPressed( e, 0, 0 );


    	switch ( e.getKeyCode() )
    	{
    	case KeyEvent.VK_F12:
    		// Same path as the Close button, so assureModify can still keep the form open.
    		btnCancel_entered();
    		return;

 		case KeyEvent.VK_F8:
    		// Same path as the OK button, so F8 does nothing while btnOK is disabled.
    		btnOK_entered();
    		return;
    	}


	}

		private void meiKakutei_actionPerformed(ActionEvent e) {
			// Goes through btnOK_entered rather than writing the blocks itself, so the menu item
			// obeys the same enabled check and finalCheck.
			btnOK_entered();
		}

		private void meiClose_actionPerformed(ActionEvent e) {
			// Goes through btnCancel_entered, so unsaved edits still pass through assureModify.
			btnCancel_entered();
		}
		/**
		 * The help menu item runs the F1 handler, with a null event.
		 */
		private void meiHelp_actionPerformed(ActionEvent e)
		{


		btnF1_actionPerformed(null);



	    }

	private void meiVersion_actionPerformed(ActionEvent e) {



	}
		private void meiCopy_actionPerformed(ActionEvent e) {
			// The Edit menu items call the superclass line clipboard helpers, each with true as
			// the argument.
			lineCopy( true );
		}


		private void meiPaste_actionPerformed(ActionEvent e) {
			linePaste( true );
		}

		private void meiTrim_actionPerformed(ActionEvent e) {
			lineCut( true );
		}

	/**
	 * Returns -1 as this form's help topic.
	 */
	protected long getMyHelpTopic()
	{
		return -1;
	}
}
