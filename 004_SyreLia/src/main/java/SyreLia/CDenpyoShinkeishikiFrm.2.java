/*
 * Builds the absolute-pixel layout, menu bar and listeners of a data-entry window that extends
 * CSyreLiaFrm2. All of this happens in initBaseProperty, which places each component by chaining
 * its x or y off the getX, getWidth, getY or getHeight of a component placed earlier, and adds
 * extendstoW1024 and extendstoH768 to the sizes that stretch. Most text fields, the scroll bar and
 * tableModel come from the superclass; MyArrayBtm, declared here, is read by the listeners created
 * here. A mouse release on tableMst copies the chosen cell into the field that
 * JTableColumnObject.targetRef points at, records point and isFocusLostByTableMst, and moves focus
 * to that field. The Kari and Kashi toggles lock or unlock a Kamoku field of the second lower row,
 * depending on whether record 0 of MyArrayBtm is blank on that side.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CShiwake;
import CmData.CSjis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Adds to CSyreLiaFrm2 a menu, a Gatsudo and date bar, a master table, column captions and a
 * two-row lower entry block. Fields that it positions without declaring them, such as tgbGatsudos,
 * txtDendt or jScrollBar1, are inherited from the superclass chain.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

	/**
	 * Holds the records behind the lower entry block. The Kari and Kashi toggles read record 0 and
	 * the tableMst mouse handler reads record 1, each cast to CDenpyoArray.CDenpyoRecTanshiki, so
	 * both records must exist with that type before those listeners fire.
	 */
	protected CDenpyoArray MyArrayBtm;
	/**
	 * Evaluated once, when this class's instance fields are initialized after the superclass
	 * constructor has returned, so later changes to what getMaxMeisai returns do not reach it.
	 * initBaseProperty uses it for the range, visible amount and block step of jScrollBar1.
	 */
	protected int MaxMeisai = getMaxMeisai();
    /**
     * Combined with isTorihikiZanKanri() to decide whether the eight Torihiki fields get
     * CBzTorihikisakiRec.getSonotaID() as their manual code. It starts as true, so during
     * initBaseProperty the isTorihikiZanKanri() result decides unless this field has been changed
     * beforehand.
     */
    protected boolean IsSonotaManualTaio = true;
	/**
	 * Viewport position of scrollpaneMstArea, captured by the tableMst mouse handler just before
	 * it moves focus to the target field. It stays null until the first click on a selected cell.
	 */
	protected Point point = null;
	/**
	 * Set to true by the tableMst mouse handler before it requests focus for the target field, so
	 * it is already true when that focus change is handled; nothing in this file sets it back to
	 * false.
	 */
	protected boolean isFocusLostByTableMst = false;

    //jMenuBar
    JMenuBar jMenuBar1 = new JMenuBar();
    /**
     * The menus and items are only constructed here. initBaseProperty gives them text, a mnemonic,
     * the panel colour and the font, and routes each item's action to a handler of matching name
     * such as meiToroku_actionPerformed.
     */
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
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
    JMenuItem meiVersion = new JMenuItem();

    //JLabel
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

    JLabel lblDummy1 = new JLabel();
    /**
     * Toggle buttons that serve as the 借方 and 貸方 captions of the lower block. Selecting one
     * disables the matching Kamoku field of the second entry row, through the listeners set up in
     * initBaseProperty.
     */
    CAcToggleButton lblButtonKari= new CAcToggleButton();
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

    /**
     * Assigned in initBaseProperty by casting getContentPane() to JPanel, so the content pane must
     * be a JPanel by the time that method runs.
     */
    JPanel contentPane;
    /**
     * Outer group that receives the full window size in initBaseProperty. Its body interval is set
     * to 21, the height of one entry-field line.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlMdlCaption = new JPanel();
    JPanel pnlBtmCaption = new JPanel();
    CFieldGroupSub pnlTop = new CFieldGroupSub();
    CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();
    CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();
    /**
     * The start and end fields sit to the right of the Gatsudo buttons and are separated by the
     * lblKara label. Both are right-aligned.
     */
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcButton btnTuuki = new CAcButton();
    /**
     * Declared as JButton but created as CIMEButton. Only JButton methods are called on them here,
     * and their clicks go to btnFusenup_actionPerformed and btnFusendown_actionPerformed.
     */
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    CAcToggleButton tgbKensaku = new CAcToggleButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnKirikae = new CAcButton();
    CAcButton btnHyojiOrder = new CAcButton();
    /**
     * Built in the field initializer from the inherited tableModel, which therefore must already
     * be set when this class's fields are initialized. initBaseProperty later removes the header
     * and the editing and wires the click that fills the target field.
     */
    JTable tableMst = new JTable(tableModel);


    /**
     * Order matters throughout this method: most bounds are computed from components placed
     * earlier, so resizing or moving one component shifts everything chained after it. The method
     * ends by setting the title texts and the body interval and then calling setMaxKetasu.
     */
    protected void initBaseProperty() {

        // メイン画面設定
		this.setSize(new Dimension(830+extendstoW1024, 603+extendstoH768));

        // With the null layout set below, a component in this pane has no size until setBounds
        // gives it one, which is why every visible component here gets explicit bounds.
        contentPane = (JPanel) getContentPane();
        contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);

        // pnlFG gets the full window size. Every panel below is placed on the same pixel grid,
        // with extendstoW1024 added to the widths and extendstoH768 added only to the heights that
        // stretch, which are pnlMdlIpt and the scroll bar.
        pnlFG.setBounds(new Rectangle(0, 0, 830+extendstoW1024, 603+extendstoH768));
        pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		// Header strip starting at y 32, 50 pixels high, and non-opaque like pnlFG.
		pnlHdFGSub.setBounds(new Rectangle(0, 32, 820+extendstoW1024, 50));
        pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		// pnlTop spans y 82 to 177. Its 766+extendstoW1024 by 95 size matches the bounds given
		// later to scrollpaneMstArea.
		pnlTop.setBounds(new Rectangle(30, 82, 766+extendstoW1024, 95));
        pnlTop.setLayout(null);

        // Caption strip at y 180 that is 20 high, which is yPos, the height of the Mdl header
        // labels. The detail input area starts at y 200, directly below it.
        pnlMdlCaption.setBounds(new Rectangle(30, 180, 757+extendstoW1024, 20));
        pnlMdlCaption.setLayout(null);
		pnlMdlCaption.setOpaque(true);
		pnlMdlCaption.setBackground(CAcConstant.COLOR_SEPARATOR);

		// pnlSqueeze gets the same separator colour and opacity as the caption and input strips
		// around it.
		pnlSqueeze.setLayout(null);
		pnlSqueeze.setBackground(CAcConstant.COLOR_SEPARATOR);
		pnlSqueeze.setOpaque(true);

        // Detail input area, 110+extendstoH768 high. jScrollBar1 reuses this height, and the
        // AND/OR radio buttons are placed from its bottom edge.
        pnlMdlIpt.setBounds(new Rectangle(10, 200, 793+extendstoW1024, 110+extendstoH768));
        pnlMdlIpt.setLayout(null);
		pnlMdlIpt.setOpaque(true);
		pnlMdlIpt.setBackground(CAcConstant.COLOR_SEPARATOR);

		// Lower caption, 62 high. It holds lblDummy1 (21 high) above lblDendt (40 high), with the
		// Kari, Kashi and dummy captions across the first 21-pixel line.
		pnlBtmCaption.setBounds(new Rectangle(30, 476, 750+extendstoW1024, 62));
        pnlBtmCaption.setLayout(null);
		pnlBtmCaption.setOpaque(true);
		pnlBtmCaption.setBackground(CAcConstant.COLOR_SEPARATOR);

		// Lower input panel, 85 high, which is row A (42) plus a 1-pixel gap plus row B (42), as
		// laid out at the end of this method.
		pnlBtmIpt.setBounds(new Rectangle(30, 538, 750+extendstoW1024, 85));
        pnlBtmIpt.setLayout(null);
		pnlBtmIpt.setOpaque(true);
		pnlBtmIpt.setBackground(CAcConstant.COLOR_SEPARATOR);

        //メニューバー
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        //ファイル(F)
        menFile.setText("ファイル (F)");
        // Each menu and item below follows the same pattern: text with the mnemonic letter in
        // parentheses, setMnemonic with that letter, the panel background and FONT_MIDDLE.
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);

        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // The false argument makes the KeyStroke fire on key press rather than key release. Only
        // some items get accelerators: Ctrl with S, P, R, C, X, V, B and F.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        // Each item's anonymous ActionListener only forwards the event to the handler of matching
        // name; the behaviour lives in those handlers.
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });

        meiDelete.setText("削除 (D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDelete.setFont(CAcConstant.FONT_MIDDLE);
        meiDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
            }
        });

        meiPrint.setText("印刷 (P)");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });

        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
        meiRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
            }
        });

        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        //編集(E)
        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);

        meiCopy.setText("コピー (C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiCopy.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+X is bound to meiTrim, whose mnemonic is T, so the accelerator letter and the
        // mnemonic letter differ for this item.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });

        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

        meiLineIns.setText("行挿入 (I)");
        meiLineIns.setMnemonic('I');
        meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
        meiLineIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });

        meiLineDel.setText("行削除 (D)");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
        meiLineDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });

        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });

        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
        meiFusen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
            }
        });

        meiTeikei.setText("マスタ登録 (S)");
        meiTeikei.setMnemonic('S');
        meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
        meiTeikei.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTeikei_actionPerformed(e);
            }
        });

        meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
        meiTorokuDentemp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorokuDentemp_actionPerformed(e);
            }
        });

        meiHyoji.setText("表示 (H)");
        meiHyoji.setMnemonic('H');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
        meiHyoji.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });

        meiKensaku.setText("検索 (R)");
        meiKensaku.setMnemonic('R');
        meiKensaku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKensaku.setFont(CAcConstant.FONT_MIDDLE);
        meiKensaku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKensaku_actionPerformed(e);
            }
        });

        meiKoushin.setText("修正 (M)");
        meiKoushin.setMnemonic('M');
        meiKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKoushin.setFont(CAcConstant.FONT_MIDDLE);
        meiKoushin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKoushin_actionPerformed(e);
            }
        });

        meiTsuika.setText("追加 (T)");
        meiTsuika.setMnemonic('T');
        meiTsuika.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTsuika.setFont(CAcConstant.FONT_MIDDLE);
        meiTsuika.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTsuika_actionPerformed(e);
            }
        });

        //移動(I)
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);

        meiSqueeze.setText("絞込み開始 (B)");
        meiSqueeze.setMnemonic('B');
        meiSqueeze.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiSqueeze.setFont(CAcConstant.FONT_MIDDLE);
        meiSqueeze.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiSqueeze_actionPerformed(e);
            }
        });

        meiFusenUp.setText("付箋▲ (B)");
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenUp.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+B and Ctrl+F go to meiFusenUp_actionPerformed and meiFusenDown_actionPerformed.
        // These are separate methods from the ones that btnFusenup and btnFusendown call.
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
         meiFusenUp.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 meiFusenUp_actionPerformed(e);
             }
         });

        meiFusenDown.setText("付箋▼ (F)");
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenDown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
        meiFusenDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusenDown_actionPerformed(e);
            }
        });

        //設定(S)
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);

        meiDefBumon.setText("設定画面 (B)");
        meiDefBumon.setMnemonic('B');
        meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
        meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDefBumon_actionPerformed(e);
            }
        });

        menHelp.setText("ヘルプ (H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        menHelp.setFont(CAcConstant.FONT_MIDDLE);

        meiHelp.setText("ヘルプ (H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHelp.setFont(CAcConstant.FONT_MIDDLE);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        //日付リテラル　20
        int yPos = 20;

        // The <html> prefix lets the JLabel break its text onto two lines at <br>. The 35-pixel
        // square at x 2 puts the first Gatsudo button at x 39, and yPos (20) is the base height
        // reused by the rest of this method.
        lblDendtHani.setText("<html>日付<br>範囲");
        lblDendtHani.setBounds(new Rectangle(2, 5, 35, 35));
        lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtHani.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtHani.setBorder(CAcConstant.BORDER_EMPTY);
        lblDendtHani.setOpaque(false);
        lblDendtHani.setHorizontalAlignment(JLabel.CENTER);
        // xPos is the running left edge for the Gatsudo buttons: 2 + 35 + 2 = 39. yPos1 is their
        // row top (3, then 23), w and h are their size, and xPos2 records where the first block
        // ends so that btnTuuki can follow it.
        int xPos = lblDendtHani.getX() + lblDendtHani.getWidth() + 2;
        int yPos1 = 3;
        int w = 44;
        int h = 20;
        int xPos2 = 0;

        // The Gatsudo buttons touch with no gap, so the border constant changes with grid
        // position. boder always holds the border for the next button and is chosen at the end of
        // the current iteration.
        Border boder = CAcConstant.BORDER_GRAY;
        // Each iteration places button i at (xPos, yPos1) and then computes where button i+1 goes.
        // The tested indexes split the buttons into a 6-by-2 block (0–5 on top, 6–11 below) and a
        // 2-by-2 block (12–13 on top, 14–15 below). At least 16 buttons are needed, because index
        // 15 is read after the loop.
        for( int i=0; i < tgbGatsudos.length; i++ ) {
            tgbGatsudos[i].setBounds(new Rectangle(xPos, yPos1, w, h));
            tgbGatsudos[i].setFont(CAcConstant.FONT_MIDDLE);
            tgbGatsudos[i].setBorder(boder);
            tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
            tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            tgbGatsudos[i].setHorizontalAlignment(JLabel.CENTER);
            tgbGatsudos[i].setToolTipText("日付範囲にこの月度をセットします");
            // After button 0 the next button sits directly to its right, at 39 + 44 = 83.
            if( i == 0 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_1011;
            }else if( i == 5 ) {
                xPos = tgbGatsudos[i-5].getX();
                yPos1 += tgbGatsudos[i].getHeight();
                boder = CAcConstant.BORDER_GRAY_0111;
            }else if( i == 6 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_0011;
            }else if( i == 11 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth() + 50;
                xPos2 = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                yPos1 = 3;
                boder = CAcConstant.BORDER_GRAY;
            }else if( i == 12 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_1011;
            }else if( i == 13 ) {
                xPos = tgbGatsudos[i-1].getX();
                yPos1 += tgbGatsudos[i].getHeight();
                boder = CAcConstant.BORDER_GRAY_0111;
            }else if( i == 14 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_0011;
            }else {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
            }
        }

        btnTuuki.setText("通期");
        // yPos1 is 23 after the loop, because the i == 13 branch was the last to change it. So
        // btnTuuki sits on the second line at x 303 + 3 = 306, just right of the first block.
        btnTuuki.setBounds(new Rectangle(xPos2 + 3, yPos1, w, h));
        btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
        btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
        btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnTuuki.setHorizontalAlignment(JLabel.CENTER);
        btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");

        // x is 397 + 44 + 10 = 451, measured from button 15. y is 1 * 20 - 6 = 14, which roughly
        // centres this 20-high field between the two button lines spanning y 3 to 43.
        txtSttdendt.setBounds(new Rectangle(tgbGatsudos[15].getX() + tgbGatsudos[15].getWidth() + 10, 1 * yPos - 6, 80, yPos));
        txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
        txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKara.setText("～");
        // The date fields are chained left to right at y 14: lblKara at 451 + 80 = 531,
        // txtEnddendt at 531 + 25 = 556, and lblState at 556 + 80 + 2 = 638.
        lblKara.setBounds(new Rectangle(txtSttdendt.getX() + txtSttdendt.getWidth(), txtSttdendt.getY(), 25, yPos));
        lblKara.setFont(CAcConstant.FONT_MIDDLE);
        lblKara.setBorder(CAcConstant.BORDER_EMPTY);
        lblKara.setHorizontalAlignment(JLabel.CENTER);

        txtEnddendt.setBounds(new Rectangle(lblKara.getX()+ lblKara.getWidth(), lblKara.getY(), 80, yPos));
        txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
        txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
        txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);

        lblState.setBounds(new Rectangle(txtEnddendt.getX() + txtEnddendt.getWidth() + 2, txtEnddendt.getY(), 20, yPos));
        lblState.setFont(CAcConstant.FONT_MIDDLE);
        lblState.setBorder(CAcConstant.BORDER_EMPTY);
        lblState.setHorizontalAlignment(SwingConstants.RIGHT);
        lblState.setForeground(Color.red);

        // 表示～表示切替　ボタン
        int w0 = 44;
        btnHyoji.setText("表示");
        // The action buttons are 44 wide and 2 * yPos = 40 high, spanning both Gatsudo lines from
        // y 3. btnHyoji starts at 638 + 20 + 5 = 663. btnHyojiOrder, btnKirikae and btnFusenup
        // each leave a 5-pixel gap; the other buttons touch their left neighbour.
        btnHyoji.setBounds(new Rectangle(lblState.getX() + lblState.getWidth() + 5, 3, w0, 2 * yPos));
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

        tgbKensaku.setText("検索");
        // tgbKensaku, btnKoushin and btnTsuika touch btnHyoji and sit at 707, 751 and 795. They
        // use BORDER_GRAY_1011, like the touching Gatsudo buttons.
        tgbKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), w0, 2 * yPos));
        tgbKensaku.setFont(CAcConstant.FONT_MIDDLE);
        tgbKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
        tgbKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        tgbKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        tgbKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(tgbKensaku.getX() + tgbKensaku.getWidth(), tgbKensaku.getY(), w0, 2 * yPos));
        btnKoushin.setFont(CAcConstant.FONT_MIDDLE);
        btnKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnKoushin.setMargin(CAcConstant.MARGIN_ZERO);
        btnKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(btnKoushin.getX() + btnKoushin.getWidth(), btnKoushin.getY(), w0, 2 * yPos));
        btnTsuika.setFont(CAcConstant.FONT_MIDDLE);
        btnTsuika.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnTsuika.setMargin(CAcConstant.MARGIN_ZERO);
        btnTsuika.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTsuika.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
        // After a 5-pixel gap, btnHyojiOrder is at 795 + 44 + 5 = 844, btnKirikae at 893 and
        // btnFusenup at 942, with btnFusendown directly after it at 986.
        btnHyojiOrder.setBounds(new Rectangle(btnTsuika.getX() + btnTsuika.getWidth() + 5, btnTsuika.getY(), w0, 2 * yPos));
        btnHyojiOrder.setFont(CAcConstant.FONT_MIDDLE);
        btnHyojiOrder.setBorder(CAcConstant.BORDER_GRAY);
        btnHyojiOrder.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyojiOrder.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyojiOrder.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKirikae.setText("<html><center>表示<br>切替</center></html>");
        btnKirikae.setBounds(new Rectangle(btnHyojiOrder.getX() + btnHyojiOrder.getWidth() + 5, btnHyojiOrder.getY(), w0, 2 * yPos));
        btnKirikae.setFont(CAcConstant.FONT_MIDDLE);
        btnKirikae.setBorder(CAcConstant.BORDER_GRAY);
        btnKirikae.setMargin(CAcConstant.MARGIN_ZERO);
        btnKirikae.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKirikae.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(btnKirikae.getX() + btnKirikae.getWidth() + 5, btnKirikae.getY(), w0, 2 * yPos));
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnFusenup_actionPerformed(e);
            }
        });

        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), w0, 2 * yPos));
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnFusendown_actionPerformed(e);
            }
        });

        // With no header, single selection and no default editor, the table acts purely as a
        // picker. setDefaultEditor(Object.class, null) leaves cells with no editor, so a click
        // selects a cell instead of starting an edit.
        tableMst.setTableHeader(null);
        tableMst.setCellSelectionEnabled(true);
        tableMst.setDefaultEditor(java.lang.Object.class, null);
        tableMst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only the mouse release is handled. By then the press has already updated the selection,
        // so the selected row and column are the clicked cell. Selection changes made with the
        // keyboard do not reach this handler.
        tableMst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent e) {
                setText();
            }

            // Applies the selected cell to the field that JTableColumnObject.targetRef points at,
            // and does nothing when no cell is selected (row or column -1). With a cell selected,
            // focus always moves to targetRef, even if the cell has no id or the target is not
            // AcEditable; only the copying of values depends on those two checks.
            protected void setText() {
                int row = tableMst.getSelectedRow();
                int col = tableMst.getSelectedColumn();
                if(row >= 0 && col >= 0) {
                    // Every cell value must be a JTableColumnObject, or this cast throws
                    // ClassCastException. A null cell value throws on obj.getId().
                    JTableColumnObject obj = (JTableColumnObject)tableMst.getValueAt(row, col);
                    if( obj.getId() != null && JTableColumnObject.targetRef.getAcEditable() ) {//処理を行う
    	                // The txtTekiyoBtmB2 target is handled differently from the others. The
    	                // picked name is appended to txtTekiyoBtmB rather than written into
    	                // txtTekiyoBtmB2, and txtTekiyoBtmB2 is then emptied.
    	                if( JTableColumnObject.targetRef == txtTekiyoBtmB2 ) {//摘要
    	                	// HyojiMeisho is trimmed with CSjis.AcTrim. A name that trims to an
    	                	// empty string changes nothing, and txtTekiyoBtmB2 keeps its text in
    	                	// that case.
    	                	String tekiyoBtmB2 = CSjis.AcTrim(obj.getRefRec().HyojiMeisho);
    	                	if( !tekiyoBtmB2.equals("") ) {
    		    	            // Record 1 of MyArrayBtm is cast to CDenpyoRecTanshiki. Its
    		    	            // TanshikiShiwake is passed to checktxtTekiyo together with the
    		    	            // updated txtTekiyoBtmB.
    		    	            CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
    		                    CShiwake shiwake = rec.TanshikiShiwake;
    		                    // The name is appended, not substituted: picking names "A" and
    		                    // then "B" on an empty txtTekiyoBtmB leaves "AB".
    		                    txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + tekiyoBtmB2);
    		                    checktxtTekiyo(txtTekiyoBtmB,shiwake);
    		                    // Clearing txtTekiyoBtmB2 after the append means the next pick
    		                    // starts from an empty field.
    		                    txtTekiyoBtmB2.setText("");
    	                	}
    	                }else {//コード
                            // For every other target, the display name goes into the field's text
                            // and the cell's record goes into setRefRec. The text and the record
                            // therefore always come from the same cell.
                            JTableColumnObject.targetRef.setText(obj.getMeisyo());
                            JTableColumnObject.targetRef.setRefRec(obj.getRefRec());
    	                }
    	                // Selects the same cell again with toggle and extend both false, so it
    	                // stays the only selected cell after the field update.
    	                tableMst.changeSelection(row, col, false, false);
                    }
	                // NextCompo is pointed at the target field before focus is requested, and this
	                // happens whether or not any values were copied.
	                NextCompo = JTableColumnObject.targetRef;
	                //標準コードの空欄へフォーカスを移す
	                JViewport v = scrollpaneMstArea.getViewport();
	                // The viewport position is read before focus moves, so point holds the scroll
	                // position of the master table area as it was at the click.
	                point = v.getViewPosition();
	                // The flag is set immediately before requestFocusInWindow, so it is already
	                // true when the focus change caused by this click is processed.
	                isFocusLostByTableMst = true;
                	// requestFocusInWindow moves focus only within this window, and the request
                	// can be refused, for example if the target cannot take focus.
                	JTableColumnObject.targetRef.requestFocusInWindow();
                }
            }
        });

        // The scroll pane gets the same 766+extendstoW1024 by 95 size as pnlTop, starting from its
        // own origin.
        scrollpaneMstArea.setBounds(new Rectangle(0, 0, 766+extendstoW1024, 95));

        //明細見出し
        lblDendtMdl.setText("日付");
        // The Mdl header labels form one 20-high line, each starting at the right edge of the
        // previous one. 日付 is at 0 and 伝票番号 at 80 (80 wide each), four 102-wide Kamoku labels
        // start at 160, and four 54-wide labels start at 568. Then come 税区分 at 784 (74 wide), 金額
        // at 858 and 消費税 at 957 (99 each), and 摘要 at 1056 (345 wide), ending at 1401.
        lblDendtMdl.setBounds(new Rectangle(0, 0, 80, yPos));
        // Only the first label uses the full BORDER_GRAY. The labels touching it on the right use
        // BORDER_GRAY_1011, the same scheme as the touching Gatsudo buttons.
        lblDendtMdl.setBorder(CAcConstant.BORDER_GRAY);
		lblDendtMdl.setOpaque(true);
        lblDendtMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendtMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtMdl.setHorizontalAlignment(JLabel.CENTER);

        lblDennoMdl.setText("伝票番号");
        lblDennoMdl.setBounds(new Rectangle(lblDendtMdl.getX() + lblDendtMdl.getWidth(), lblDendtMdl.getY(), 80, yPos));
        lblDennoMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDennoMdl.setOpaque(true);
        lblDennoMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDennoMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDennoMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblDennoMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariKamokuMdl.setText("借方科目");
        lblKariKamokuMdl.setBounds(new Rectangle(lblDennoMdl.getX() + lblDennoMdl.getWidth(), lblDennoMdl.getY(), 102, yPos));
        lblKariKamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariKamokuMdl.setOpaque(true);
        lblKariKamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariHkamokuMdl.setText("補助");
        lblKariHkamokuMdl.setBounds(new Rectangle(lblKariKamokuMdl.getX() + lblKariKamokuMdl.getWidth(), lblKariKamokuMdl.getY(), 102, yPos));
        lblKariHkamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariHkamokuMdl.setOpaque(true);
        lblKariHkamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHkamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHkamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHkamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiKamokuMdl.setText("貸方科目");
        lblKashiKamokuMdl.setBounds(new Rectangle(lblKariHkamokuMdl.getX() + lblKariHkamokuMdl.getWidth(), lblKariHkamokuMdl.getY(), 102, yPos));
        lblKashiKamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiKamokuMdl.setOpaque(true);
		lblKashiKamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiHkamokuMdl.setText("補助");
        lblKashiHkamokuMdl.setBounds(new Rectangle(lblKashiKamokuMdl.getX() + lblKashiKamokuMdl.getWidth(), lblKashiKamokuMdl.getY(), 102, yPos));
        lblKashiHkamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiHkamokuMdl.setOpaque(true);
		lblKashiHkamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHkamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHkamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHkamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariBumonMdl.setText("部門");
        lblKariBumonMdl.setBounds(new Rectangle(lblKashiHkamokuMdl.getX() + lblKashiHkamokuMdl.getWidth(), lblKashiHkamokuMdl.getY(), 54, yPos));
        lblKariBumonMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariBumonMdl.setOpaque(true);
        lblKariBumonMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumonMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumonMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumonMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiBumonMdl.setText("部門");
        lblKashiBumonMdl.setBounds(new Rectangle(lblKariBumonMdl.getX() + lblKariBumonMdl.getWidth(), lblKariBumonMdl.getY(), 54, yPos));
        lblKashiBumonMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiBumonMdl.setOpaque(true);
        lblKashiBumonMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumonMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumonMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumonMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariTorihikiMdl.setText("取引先");
        lblKariTorihikiMdl.setBounds(new Rectangle(lblKashiBumonMdl.getX() + lblKashiBumonMdl.getWidth(), lblKashiBumonMdl.getY(), 54, yPos));
        lblKariTorihikiMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariTorihikiMdl.setOpaque(true);
        lblKariTorihikiMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihikiMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihikiMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihikiMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiTorihikiMdl.setText("取引先");
        lblKashiTorihikiMdl.setBounds(new Rectangle(lblKariTorihikiMdl.getX() + lblKariTorihikiMdl.getWidth(), lblKariTorihikiMdl.getY(), 54, yPos));
        lblKashiTorihikiMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiTorihikiMdl.setOpaque(true);
        lblKashiTorihikiMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihikiMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihikiMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihikiMdl.setHorizontalAlignment(JLabel.CENTER);

        lblZeikbnMdl.setText("税区分");
        lblZeikbnMdl.setBounds(new Rectangle(lblKashiTorihikiMdl.getX() + lblKashiTorihikiMdl.getWidth(), lblKashiTorihikiMdl.getY(), 74, yPos));
        lblZeikbnMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblZeikbnMdl.setOpaque(true);
        lblZeikbnMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbnMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbnMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbnMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKingakuMdl.setText("金額");
        lblKingakuMdl.setBounds(new Rectangle(lblZeikbnMdl.getX() + lblZeikbnMdl.getWidth(), lblZeikbnMdl.getY(), 99, yPos));
        lblKingakuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingakuMdl.setOpaque(true);
        lblKingakuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingakuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingakuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKingakuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblZeigakuMdl.setText("消費税");
        lblZeigakuMdl.setBounds(new Rectangle(lblKingakuMdl.getX() + lblKingakuMdl.getWidth(), lblKingakuMdl.getY(), 99, yPos));
        lblZeigakuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblZeigakuMdl.setOpaque(true);
        lblZeigakuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigakuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigakuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigakuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblTekiyoMdl.setText("摘要");
        lblTekiyoMdl.setBounds(new Rectangle(lblZeigakuMdl.getX() + lblZeigakuMdl.getWidth(), lblZeigakuMdl.getY(), 345, yPos));
        lblTekiyoMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblTekiyoMdl.setOpaque(true);
        lblTekiyoMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyoMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyoMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyoMdl.setHorizontalAlignment(JLabel.CENTER);
        //絞込み条件行
        int squX1 = 0;
        int squY1 = 0;
        // This fill colour is shared by btnSquFusen and every txtSqu field, and all of them start
        // disabled.
        Color color = new Color(255, 230, 217);

        // The filter line follows the start of the entry line: a 20-wide btnSquFusen, then
        // txtSquDendt at x 20 and txtSquDenno at x 100. Their widths come from lblDendtMdl and
        // lblDennoMdl (80 each), and their height is yPos + 1 = 21.
        btnSquFusen.setBounds(new Rectangle(squX1, squY1, 20, yPos + 1));
        btnSquFusen.setBackground(color);
        btnSquFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnSquFusen.setEnabled(false);

        txtSquDendt.setBounds(new Rectangle(btnSquFusen.getX() + btnSquFusen.getWidth(), squY1, lblDendtMdl.getWidth(), yPos + 1));
        txtSquDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDendt.setHorizontalAlignment(JLabel.LEFT);
        txtSquDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtSquDendt.setEnabled(false);
        txtSquDendt.setBackground(color);

        txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX() + txtSquDendt.getWidth(), txtSquDendt.getY(), lblDennoMdl.getWidth(), yPos + 1));
        txtSquDenno.setHorizontalAlignment(JLabel.RIGHT);
        txtSquDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDenno.setEnabled(false);
        txtSquDenno.setBackground(color);

        txtSquKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariKamoku.setEnabled(false);
        txtSquKariKamoku.setBackground(color);

        txtSquKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariBumon.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariBumon.setEnabled(false);
        txtSquKariBumon.setBackground(color);

        txtSquKariHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariHKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariHKamoku.setEnabled(false);
        txtSquKariHKamoku.setBackground(color);

        txtSquKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariTorihiki.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariTorihiki.setEnabled(false);
        txtSquKariTorihiki.setBackground(color);
        // The same condition is tested separately for each of the eight Torihiki fields: the two
        // txtSqu fields, txtKariTorihiki and txtKashiTorihiki, and the Kari and Kashi fields of
        // rows A and B. isTorihikiZanKanri() is therefore called once per field, and each field
        // gets the same getSonotaID() value.
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtSquKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiKamoku.setEnabled(false);
        txtSquKashiKamoku.setBackground(color);

        txtSquKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiBumon.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiBumon.setEnabled(false);
        txtSquKashiBumon.setBackground(color);

        txtSquKashiHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiHKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiHKamoku.setEnabled(false);
        txtSquKashiHKamoku.setBackground(color);

        txtSquKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiTorihiki.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiTorihiki.setEnabled(false);
        txtSquKashiTorihiki.setBackground(color);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtSquKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquZeikbn.setHorizontalAlignment(JLabel.LEFT);
        txtSquZeikbn.setEnabled(false);
        txtSquZeikbn.setBackground(color);

        txtSquKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKingaku.setHorizontalAlignment(JLabel.RIGHT);
        txtSquKingaku.setEnabled(false);
        txtSquKingaku.setBackground(color);

        txtSquShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShohizei.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShohizei.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShohizei.setHorizontalAlignment(JLabel.RIGHT);
        txtSquShohizei.setEnabled(false);
        txtSquShohizei.setBackground(color);

        txtSquTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquTekiyo.setHorizontalAlignment(JLabel.LEFT);
        txtSquTekiyo.setEnabled(false);
        txtSquTekiyo.setBackground(color);

        // x is fixed at 760. y is the bottom of pnlMdlIpt plus 2, that is 200 + 110 +
        // extendstoH768 + 2 = 312 + extendstoH768, so the radio buttons move down as the detail
        // area grows.
        radSqueezeAnd.setBounds(new Rectangle(760, pnlMdlIpt.getY() + pnlMdlIpt.getHeight() + 2, 120, yPos));
        radSqueezeAnd.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeAnd.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeAnd.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeAnd.setEnabled(false);
        radSqueezeAnd.setOpaque(false);
        radSqueezeAnd.setText("ANDで絞込み");

        // radSqueezeOr sits 5 pixels right of radSqueezeAnd, at 760 + 120 + 5 = 885, and copies
        // its width and height.
        radSqueezeOr.setBounds(new Rectangle(radSqueezeAnd.getX() + radSqueezeAnd.getWidth() + 5, radSqueezeAnd.getY(), radSqueezeAnd.getWidth(), radSqueezeAnd.getHeight()));
        radSqueezeOr.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeOr.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeOr.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeOr.setOpaque(false);
        radSqueezeOr.setEnabled(false);
        radSqueezeOr.setText("ORで絞込み");

        // Both buttons join grpSqueeze, AND with true and OR with false. Like the filter fields,
        // both start disabled.
        grpSqueeze.add(radSqueezeAnd, true);
        grpSqueeze.add(radSqueezeOr, false);

       //仕訳明細
        jScrollBar1.setBounds(new Rectangle(777+extendstoW1024, 0, 16, 110+extendstoH768));
        // The bar is 16 wide at x 777 + extendstoW1024 and has the detail area's height, so it
        // fills the last 16 pixels of the 793 + extendstoW1024 width that pnlMdlIpt has. The range
        // is 0 to MaxMeisai - 1, and the visible amount and block increment are both MaxMeisai;
        // for MaxMeisai 10, the range is 0..9 and a block step moves 10. The listener is added
        // after these setters, so the adjustments they cause are not sent to onScrollBarChanged.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
         public void adjustmentValueChanged(AdjustmentEvent e) {
             onScrollBarChanged(e);
         }
        });

        //上部仕訳パネル
        btnFusen.setBounds(new Rectangle(0, 0, 20, yPos + 1));
        // The upper entry line repeats the start of the filter line: btnFusen is 20 wide, and each
        // text field then starts at the previous field's right edge at y 0, with every field yPos
        // + 1 = 21 high.
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // Resulting x positions: txtDendt 20, txtDenno 100, txtKariKamoku 180, txtKariHkamoku 282
        // and txtKariBumon 384. Then txtKariTorihiki 486 (212 wide), txtKashiKamoku 698,
        // txtKashiHkamoku 800, txtKashiBumon 902 and txtKashiTorihiki 1004 (212 wide). Last come
        // txtZeikbn 1216 (174 wide), txtKingaku 1390, txtZeigaku 1489, and the two Tekiyo fields
        // at 1588.
        txtDendt.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), btnFusen.getY(), 80, yPos + 1));
        txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setHorizontalAlignment(JLabel.LEFT);
        txtDenno.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth(), txtDendt.getY(), 80, yPos + 1));
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setHorizontalAlignment(JLabel.RIGHT);
        txtKariKamoku.setBounds(new Rectangle(txtDenno.getX() + txtDenno.getWidth(), txtDenno.getY(), 102, yPos + 1));
        txtKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX() + txtKariKamoku.getWidth(), txtKariKamoku.getY(), 102, yPos + 1));
        txtKariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumon.setBounds(new Rectangle(txtKariHkamoku.getX() + txtKariHkamoku.getWidth(), txtKariHkamoku.getY(), 102, yPos + 1));
        txtKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumon.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihiki.setBounds(new Rectangle(txtKariBumon.getX() + txtKariBumon.getWidth(), txtKariBumon.getY(), 212, yPos + 1));
        txtKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihiki.setHorizontalAlignment(JLabel.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtKashiKamoku.setBounds(new Rectangle(txtKariTorihiki.getX() + txtKariTorihiki.getWidth(), txtKariTorihiki.getY(), 102, yPos + 1));
        txtKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX() + txtKashiKamoku.getWidth(), txtKashiKamoku.getY(), 102, yPos + 1));
        txtKashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumon.setBounds(new Rectangle(txtKashiHkamoku.getX() + txtKashiHkamoku.getWidth(), txtKashiHkamoku.getY(), 102, yPos + 1));
        txtKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumon.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihiki.setBounds(new Rectangle(txtKashiBumon.getX() + txtKashiBumon.getWidth(), txtKashiBumon.getY(), 212, yPos + 1));
        txtKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihiki.setHorizontalAlignment(JLabel.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtZeikbn.setBounds(new Rectangle(txtKashiTorihiki.getX() + txtKashiTorihiki.getWidth(), txtKashiTorihiki.getY(), 174, yPos + 1));
        txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbn.setHorizontalAlignment(JLabel.LEFT);
        txtKingaku.setBounds(new Rectangle(txtZeikbn.getX() + txtZeikbn.getWidth(), txtZeikbn.getY(), 99, yPos + 1));
        txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingaku.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigaku.setBounds(new Rectangle(txtKingaku.getX() + txtKingaku.getWidth(), txtKingaku.getY(), 99, yPos + 1));
        txtZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigaku.setHorizontalAlignment(JLabel.RIGHT);
        // txtCodeTekiyo and txtTekiyo share x 1588. txtCodeTekiyo is hidden and not AcEditable, so
        // the visible field at that position is txtTekiyo, which is 3459 wide.
        txtCodeTekiyo.setBounds(new Rectangle(txtZeigaku.getX() + txtZeigaku.getWidth(), txtZeigaku.getY(), 60, yPos + 1));
        txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtCodeTekiyo.setHorizontalAlignment(JLabel.LEFT);
        txtCodeTekiyo.setVisible(false);
        txtCodeTekiyo.setAcEditable(false);
        txtTekiyo.setBounds(new Rectangle(txtZeigaku.getX() + txtZeigaku.getWidth(), txtZeigaku.getY(), 3459, yPos + 1));
        txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyo.setHorizontalAlignment(JLabel.LEFT);

        //下部仕訳パネル左側A
        lblDummy1.setBounds(new Rectangle(0, 0, 80, yPos + 1));
        // lblDummy1 fills the 80-pixel date column on the first caption line, above lblDendt.
        lblDummy1.setBorder(CAcConstant.BORDER_GRAY);
		lblDummy1.setOpaque(true);
        lblDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblButtonKari.setText("借方");
        // The width is 102 * 2 + 92 = 296, which equals the 119-wide Kamoku caption plus the
        // 177-wide HojoKamoku caption below it. It starts 1 pixel right of lblDummy1, at x 81.
        lblButtonKari.setBounds(new Rectangle(lblDummy1.getX() + lblDummy1.getWidth() + 1, lblDummy1.getY(), 102 * 2 + 92, yPos + 1));
        lblButtonKari.setFont(CAcConstant.FONT_MIDDLE);
        lblButtonKari.setBorder(CAcConstant.BORDER_GRAY);
        lblButtonKari.setMargin(CAcConstant.MARGIN_ZERO);
        lblButtonKari.setBackground(CAcConstant.COLOR_BG_BUTTON);
        lblButtonKari.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblButtonKari.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// When ActionListener runs, the toggle has already flipped its selection, so
            	// isSelected reports the state after the click.
            	CAcToggleButton btn = (CAcToggleButton)e.getSource();
            	if( btn.isSelected() ) {
            		CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
                	// The lock is accepted only when the Karikata side of record 0 is not blank
                	// according to IsBlankShiwake. On a blank side the click is undone with
                	// setSelected(false), which fires no ActionEvent, so this listener does not
                	// run again and the label stays 借方.
                	if( !rec.DenLine.Karikata.IsBlankShiwake() ) {
	                	btn.setText("借方【固定】");
	//借方科目を無効にして固定する
	                    txtKariKamokuBtmB.setEnabled(false);
	                    // Focus goes to txtDendtBtmB both after locking and after unlocking, but
	                    // not when the lock is refused.
	                    txtDendtBtmB.requestFocus();
                	}else {
                		btn.setSelected(false);
                	}
            	}else {
            		// Deselecting restores the plain caption and enables txtKariKamokuBtmB again,
            		// whatever record 0 holds at that moment.
            		btn.setText("借方");
            		txtKariKamokuBtmB.setEnabled(true);
                    txtDendtBtmB.requestFocus();
            	}
            }
        });

        lblButtonKashi.setText("貸方");
        // lblButtonKashi is placed 1 pixel right of lblButtonKari, at x 378, with the same 296
        // width. Its listener mirrors the Kari one but checks Kashikata of record 0 and locks
        // txtKashiKamokuBtmB.
        lblButtonKashi.setBounds(new Rectangle(lblButtonKari.getX() + lblButtonKari.getWidth() + 1, lblButtonKari.getY(), lblButtonKari.getWidth(), yPos + 1));
        lblButtonKashi.setFont(CAcConstant.FONT_MIDDLE);
        lblButtonKashi.setBorder(CAcConstant.BORDER_GRAY);
        lblButtonKashi.setMargin(CAcConstant.MARGIN_ZERO);
        lblButtonKashi.setBackground(CAcConstant.COLOR_BG_BUTTON);
        lblButtonKashi.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblButtonKashi.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
            	CAcToggleButton btn = (CAcToggleButton)e.getSource();
            	if( btn.isSelected() ) {
            		CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
                	if( !rec.DenLine.Kashikata.IsBlankShiwake() ) {
                		btn.setText("貸方【固定】");
                		txtKashiKamokuBtmB.setEnabled(false);
                        txtDendtBtmB.requestFocus();
                	}else {
                		btn.setSelected(false);
                	}
            	}else {
            		btn.setText("貸方");
            		txtKashiKamokuBtmB.setEnabled(true);
                    txtDendtBtmB.requestFocus();
            	}
            }
        });

        // x is 378 + 296 + 1 = 675, and the width of 299 equals 80 + 109 + 110, the widths of
        // lblZeikbn, lblKingaku and lblZeigaku placed under it. lblTekiyo reuses this width.
        lblDummy2.setBounds(new Rectangle(lblButtonKashi.getX() + lblButtonKashi.getWidth() + 1, lblButtonKashi.getY(), 299, yPos + 1));
        lblDummy2.setBorder(CAcConstant.BORDER_GRAY);
		lblDummy2.setOpaque(true);
		lblDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblDendt.setText("日付");
        // lblDendt starts at y 21, below lblDummy1, and is 2 * yPos = 40 high, so it spans both
        // caption lines beside the two-line Kamoku captions.
        lblDendt.setBounds(new Rectangle(lblDummy1.getX(), lblDummy1.getY() + lblDummy1.getHeight(), lblDummy1.getWidth(), 2 * yPos));
        lblDendt.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblDendt.setOpaque(true);
        lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        lblDendt.setHorizontalAlignment(JLabel.CENTER);

        lblKariKamoku.setText("科目");
        // Each side forms a 2-by-2 caption grid. Kamoku at (81, 21) sits above Bumon at (81, 41),
        // both 119 wide, and HojoKamoku at (200, 21) sits above Torihiki at (200, 41), both 177
        // wide. The Kashi grid repeats this from x 378 and 497.
        lblKariKamoku.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 1, lblDendt.getY(), 119, yPos));
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKariBumon.setText("部門");
        lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(), lblKariKamoku.getWidth(), yPos));
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumon.setHorizontalAlignment(JLabel.CENTER);

        lblKariHojoKamoku.setText("補助科目");
        lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(), 177, yPos));
        lblKariHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariHojoKamoku.setOpaque(true);
        lblKariHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHojoKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKariTorihiki.setText("取引先");
        lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), lblKariHojoKamoku.getY() + lblKariHojoKamoku.getHeight(), lblKariHojoKamoku.getWidth(), yPos));
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihiki.setHorizontalAlignment(JLabel.CENTER);

        lblKashiKamoku.setText("科目");
        // The +1 leaves a 1-pixel gap between the two sides: 200 + 177 + 1 = 378, which matches
        // lblButtonKashi's x.
        lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX() + lblKariHojoKamoku.getWidth() + 1, lblKariHojoKamoku.getY(), 119, yPos));
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(), lblKashiKamoku.getWidth(), yPos));
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0111);
		lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumon.setHorizontalAlignment(JLabel.CENTER);

        lblKashiHojoKamoku.setText("補助科目");
        lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), 177, yPos));
        lblKashiHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiHojoKamoku.setOpaque(true);
		lblKashiHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHojoKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), lblKashiHojoKamoku.getY() + lblKashiHojoKamoku.getHeight(), lblKashiHojoKamoku.getWidth(), yPos));
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihiki.setHorizontalAlignment(JLabel.CENTER);

        lblZeikbn.setText("税区分");
        // 税区分 is at 497 + 177 + 1 = 675, followed by 金額 at 755 and 消費税 at 864 on the first line.
        // 摘要 takes the full 299 width on the second line from x 675.
        lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX() + lblKashiHojoKamoku.getWidth() + 1, lblKashiHojoKamoku.getY(), 80, yPos));
        lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblZeikbn.setOpaque(true);
        lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbn.setHorizontalAlignment(JLabel.CENTER);

        lblKingaku.setText("金額");
        lblKingaku.setBounds(new Rectangle(lblZeikbn.getX() + lblZeikbn.getWidth(), lblZeikbn.getY(), 109, yPos));
        lblKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKingaku.setOpaque(true);
        lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
        lblKingaku.setHorizontalAlignment(JLabel.CENTER);

        lblZeigaku.setText("消費税");
        lblZeigaku.setBounds(new Rectangle(lblKingaku.getX() + lblKingaku.getWidth(), lblKingaku.getY(), 110, yPos));
        lblZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeigaku.setOpaque(true);
        lblZeigaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigaku.setHorizontalAlignment(JLabel.CENTER);

        lblTekiyo.setText("摘要");
        lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), lblZeikbn.getY() + lblZeikbn.getHeight(), lblDummy2.getWidth(), yPos));
        lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblTekiyo.setOpaque(true);
        lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyo.setHorizontalAlignment(JLabel.CENTER);

        //1行目
        txtDendtBtmA.setBounds(new Rectangle(0, 0, 80, 2 * (yPos + 1)));
        txtDendtBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtDendtBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtDendtBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendtBtmA.setHorizontalAlignment(JLabel.LEFT);
        // Row A is display only: every field in it gets COLOR_FG_READONLY and
        // setAcEditable(false).
        txtDendtBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtDendtBtmA.setAcEditable(false);

        // Row A fields take their widths from the caption labels above, so changing a caption
        // width moves the fields with it. txtDendtBtmA is 2 * (yPos + 1) = 42 high, matching the
        // two 21-high field lines beside it.
        txtKariKamokuBtmA.setBounds(new Rectangle(txtDendtBtmA.getX() + txtDendtBtmA.getWidth() + 1, txtDendtBtmA.getY(), lblKariKamoku.getWidth(), yPos + 1));
        txtKariKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariKamokuBtmA.setAcEditable(false);

        // The field positions mirror the captions. Kamoku at (81, 0) sits over Bumon at (81, 21),
        // HojoKamoku at (200, 0) over Torihiki at (200, 21), and the Kashi fields use 378 and 497.
        // Then come Zeikbn at 675, Kingaku at 755 and Zeigaku at 864, with Tekiyo at (675, 21),
        // 299 wide.
        txtKariBumonBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX(), txtKariKamokuBtmA.getY() + txtKariKamokuBtmA.getHeight(), txtKariKamokuBtmA.getWidth(), yPos + 1));
        txtKariBumonBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariBumonBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumonBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumonBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariBumonBtmA.setAcEditable(false);

        txtKariHkamokuBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX() + txtKariKamokuBtmA.getWidth(), txtKariKamokuBtmA.getY(), lblKariHojoKamoku.getWidth(), yPos + 1));
        txtKariHkamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariHkamokuBtmA.setAcEditable(false);

        txtKariTorihikiBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX(), txtKariHkamokuBtmA.getY() + txtKariHkamokuBtmA.getHeight(), txtKariHkamokuBtmA.getWidth(), yPos + 1));
        txtKariTorihikiBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihikiBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihikiBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariTorihikiBtmA.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamokuBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX() + txtKariHkamokuBtmA.getWidth() + 1, txtKariHkamokuBtmA.getY(), lblKashiKamoku.getWidth(), yPos + 1));
        txtKashiKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiKamokuBtmA.setAcEditable(false);

        txtKashiBumonBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX(), txtKashiKamokuBtmA.getY() + txtKashiKamokuBtmA.getHeight(), txtKashiKamokuBtmA.getWidth(), yPos + 1));
        txtKashiBumonBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiBumonBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumonBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiBumonBtmA.setAcEditable(false);

        txtKashiHkamokuBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX() + txtKashiKamokuBtmA.getWidth(), txtKashiKamokuBtmA.getY(), lblKashiHojoKamoku.getWidth(), yPos + 1));
        txtKashiHkamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiHkamokuBtmA.setAcEditable(false);

        txtKashiTorihikiBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX(), txtKashiHkamokuBtmA.getY() + txtKashiHkamokuBtmA.getHeight(), txtKashiHkamokuBtmA.getWidth(), yPos + 1));
        txtKashiTorihikiBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihikiBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiTorihikiBtmA.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtZeikbnBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX() + txtKashiHkamokuBtmA.getWidth() + 1, txtKashiHkamokuBtmA.getY(), lblZeikbn.getWidth(), yPos + 1));
        txtZeikbnBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtZeikbnBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbnBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtZeikbnBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtZeikbnBtmA.setAcEditable(false);

        txtKingakuBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX() + txtZeikbnBtmA.getWidth(), txtZeikbnBtmA.getY(), lblKingaku.getWidth(), yPos + 1));
        txtKingakuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingakuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKingakuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingakuBtmA.setHorizontalAlignment(JLabel.RIGHT);
        txtKingakuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKingakuBtmA.setAcEditable(false);

        txtZeigakuBtmA.setBounds(new Rectangle(txtKingakuBtmA.getX() + txtKingakuBtmA.getWidth(), txtKingakuBtmA.getY(), lblZeigaku.getWidth(), yPos + 1));
        txtZeigakuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigakuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigakuBtmA.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigakuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtZeigakuBtmA.setAcEditable(false);

        txtTekiyoBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX(), txtZeikbnBtmA.getY() + txtZeikbnBtmA.getHeight(), lblTekiyo.getWidth(), yPos + 1));
        txtTekiyoBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtTekiyoBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtTekiyoBtmA.setAcEditable(false);

        //2行目
        txtDendtBtmB.setBounds(new Rectangle(txtDendtBtmA.getX(), txtDendtBtmA.getY() + txtDendtBtmA.getHeight() + 1, txtDendtBtmA.getWidth(), 2 * (yPos + 1)));
        // Row B starts at y 42 + 1 = 43, one pixel below row A. Its fields copy row A's x
        // positions and widths, so the two rows line up column for column.
        txtDendtBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtDendtBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtDendtBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendtBtmB.setHorizontalAlignment(JLabel.LEFT);
        // Unlike row A, row B keeps the normal foreground colour, but it also starts with
        // setAcEditable(false). The Kari and Kashi toggles enable or disable only its two Kamoku
        // fields.
        txtDendtBtmB.setAcEditable(false);

        txtKariKamokuBtmB.setBounds(new Rectangle(txtDendtBtmB.getX() + txtDendtBtmB.getWidth() + 1, txtDendtBtmB.getY(), lblKariKamoku.getWidth(), yPos + 1));
        txtKariKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariKamokuBtmB.setAcEditable(false);

        txtKariBumonBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX(), txtKariKamokuBtmB.getY() + txtKariKamokuBtmB.getHeight(), txtKariKamokuBtmB.getWidth(), yPos + 1));
        txtKariBumonBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariBumonBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumonBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumonBtmB.setAcEditable(false);

        txtKariHkamokuBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX() + txtKariKamokuBtmB.getWidth(), txtKariKamokuBtmB.getY(), lblKariHojoKamoku.getWidth(), yPos + 1));
        txtKariHkamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamokuBtmB.setAcEditable(false);

        txtKariTorihikiBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX(), txtKariHkamokuBtmB.getY() + txtKariHkamokuBtmB.getHeight(), txtKariHkamokuBtmB.getWidth(), yPos + 1));
        txtKariTorihikiBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihikiBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihikiBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihikiBtmB.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamokuBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX() + txtKariHkamokuBtmB.getWidth() + 1, txtKariHkamokuBtmB.getY(), lblKashiKamoku.getWidth(), yPos + 1));
        txtKashiKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiKamokuBtmB.setAcEditable(false);

        txtKashiBumonBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX(), txtKashiKamokuBtmB.getY() + txtKashiKamokuBtmB.getHeight(), txtKashiKamokuBtmB.getWidth(), yPos + 1));
        txtKashiBumonBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiBumonBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumonBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumonBtmB.setAcEditable(false);

        txtKashiHkamokuBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX() + txtKashiKamokuBtmB.getWidth(), txtKashiKamokuBtmB.getY(), lblKashiHojoKamoku.getWidth(), yPos + 1));
        txtKashiHkamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamokuBtmB.setAcEditable(false);

        txtKashiTorihikiBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX(), txtKashiHkamokuBtmB.getY() + txtKashiHkamokuBtmB.getHeight(), txtKashiHkamokuBtmB.getWidth(), yPos + 1));
        txtKashiTorihikiBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihikiBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihikiBtmB.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtZeikbnBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX() + txtKashiHkamokuBtmB.getWidth() + 1, txtKashiHkamokuBtmB.getY(), lblZeikbn.getWidth(), yPos + 1));
        txtZeikbnBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtZeikbnBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbnBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtZeikbnBtmB.setAcEditable(false);

        txtKingakuBtmB.setBounds(new Rectangle(txtZeikbnBtmB.getX() + txtZeikbnBtmB.getWidth(), txtZeikbnBtmB.getY(), lblKingaku.getWidth(), yPos + 1));
        txtKingakuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingakuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKingakuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingakuBtmB.setHorizontalAlignment(JLabel.RIGHT);
        txtKingakuBtmB.setAcEditable(false);

        txtZeigakuBtmB.setBounds(new Rectangle(txtKingakuBtmB.getX() + txtKingakuBtmB.getWidth(), txtKingakuBtmB.getY(), lblZeigaku.getWidth(), yPos + 1));
        txtZeigakuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigakuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigakuBtmB.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigakuBtmB.setAcEditable(false);

        // The Tekiyo cell of row B is split in two. The 80-wide txtTekiyoBtmB2 at (675, 64) is the
        // target that the tableMst handler treats specially, and txtTekiyoBtmB at 755, 219 wide,
        // receives the appended names; 80 + 219 = 299, the full Tekiyo width.
        txtTekiyoBtmB2.setBounds(new Rectangle(txtZeikbnBtmB.getX(), txtZeikbnBtmB.getY() + txtZeikbnBtmB.getHeight(), 80, yPos + 1));
        txtTekiyoBtmB2.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtTekiyoBtmB2.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmB2.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmB2.setAcEditable(false);

        txtTekiyoBtmB.setBounds(new Rectangle(txtTekiyoBtmB2.getX() + txtTekiyoBtmB2.getWidth(), txtTekiyoBtmB2.getY(), 219, yPos + 1));
        txtTekiyoBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyoBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmB.setAcEditable(false);

        // The title label and the window title use the same text; for the label it is passed
        // through getLabelTitle first.
        lblTitle.setText(getLabelTitle("仕訳入力(単一2)"));
        setTitle("仕訳入力(単一2)");

		// 21 equals yPos + 1, the height given to each entry-field line above.
		pnlFG.setBodyInterval(21);

		setMaxKetasu();

    }

}
