/*
 * Builds the whole Swing layout of a ledger-style entry window in one pass. jbInit sizes the
 * frame, fills the menu bar (each item forwards to a matching *_actionPerformed handler) and
 * places the month toggle buttons, date-range and filter inputs and action buttons in the header.
 * It then lays out a three-row caption strip, one three-row body record and a matching disabled
 * filter record. Every cell is positioned absolutely from the edges of the cell before it, so
 * widths chain left to right and captions drive the body widths. The closing calls must keep their
 * order: components are added before the per-row arrays are touched, wired and put into their
 * first state.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import CmData.CSjis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Extends CSyreLiaFrm2, which supplies the body-row fields (txtDendt, txtZankn, the txtSqu* filter
 * fields, jScrollBar1 and others) and the setup hooks called at the end of jbInit; this class adds
 * the menus, header controls and caption labels and fixes every position.
 */
public class CChoboFrm2 extends CSyreLiaFrm2 {

    // 台帳ごとに異なる初期設定
    protected CChoboInfo ChoboInfo;
    /**
     * Row count used for the scroll bar settings and for the loop over txtzankn; it is read once
     * when the instance is created, through an overridable method, so an override runs before any
     * subclass field initializers and must not rely on them.
     */
    protected int MaxMeisai = getMaxMeisai();
    /**
     * Snapshot of the application setting taken at construction; later changes to CAppInfo are not
     * seen by this frame. It decides where tgbKensaku and lblDetail go and, together with
     * IsSonotaManualTaio, whether the four torihiki inputs get a manual code.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    /**
     * Defaults to true, so the manual-code step in jbInit depends only on isTorihikiZankanri
     * unless this flag is set false before jbInit runs.
     */
    protected boolean IsSonotaManualTaio = true;
    /**
     * The menu bar, menus and items start empty; text, mnemonic, font, accelerator and listener
     * are all assigned in jbInit, so none of them responds to the user before it has run.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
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
    JMenuItem meiVersion = new JMenuItem();
    /**
     * Caption labels: the lblHeader* ones sit above the header inputs, the rest form the three-row
     * caption strip over the body. lblBdummy1 to lblBdummy4 never get text and only fill grid
     * cells so the bordered grid stays unbroken above the dummy body cells.
     */
    JLabel lblHeaderKamoku = new JLabel();
    JLabel lblHeaderHKamoku = new JLabel();
    JLabel lblJiTekiyo = new JLabel();
    JLabel lblHeaderDendt = new JLabel();
    JLabel lblKara = new JLabel();
    JLabel lblHeaderTorihiki = new JLabel();
    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblHeaderBumon = new JLabel();
    JLabel lblJiZeikbn = new JLabel();
    JLabel lblAitKamoku = new JLabel();
    JLabel lblAitHkamoku = new JLabel();
    JLabel lblAitTekiyo = new JLabel();
    JLabel lblAitBumon = new JLabel();
    JLabel lblAitZeikbn = new JLabel();
    JLabel lblNyukn = new JLabel();
    JLabel lblNyuzeikn = new JLabel();
    JLabel lblShukn = new JLabel();
    JLabel lblShuzeikn = new JLabel();
    JLabel lblZankn = new JLabel();
    JLabel lblState = new JLabel();
    JLabel lblJiBumon = new JLabel();
    JLabel lblJiHkamoku = new JLabel();
    JLabel lblJiTorihiki = new JLabel();
    JLabel lblAitTorihiki = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();
    JLabel lblKurikoshiKingaku = new JLabel();
    JPanel contentPane;
    /**
     * Panels placed absolutely by jbInit: pnlFG covers the frame, pnlHdFGSub the header band from
     * y 32 to 112, pnlHdGatsudosFGSub the month-button strip, pnlBdMeisho the caption strip and
     * pnlBdFGSub the body.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
    /**
     * Sixteen slots, filled only inside jbInit: the first twelve and the last four are separated
     * by a gap that btnTuuki occupies. Entries stay null until that loop runs.
     */
    CAcToggleButton[] tgbGatsudos = new CAcToggleButton[16];
    CAcButton btnTuuki = new CAcButton();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    /**
     * Created through the overridable getHeaderKamokuObject while fields are initialised, unlike
     * the other header reference fields, so a subclass can supply its own CAcRefText here; the
     * override runs before the subclass's own field initializers.
     */
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();
    /**
     * Declared as JButton but built as CIMEButton; jbInit only uses JButton methods on these two
     * and attaches listeners that call the fusen up and down handlers.
     */
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    JLabel lblDetail = new JLabel();
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnKoushin = new CAcButton();

    /**
     * Must run after ChoboInfo has been assigned, since the title and the in/out captions are read
     * from it near the end and a null value ends the method with a NullPointerException. Positions
     * computed early (caption widths, txtZankn) feed later steps, so statements cannot be
     * reordered freely. Any exception propagates to the caller.
     */
    protected void jbInit() throws Exception {
        // The base size of 822 by 600 is widened by extendstoW1024 and extendstoH768; the same
        // offsets are added to pnlFG, pnlHdFGSub, pnlBdMeisho and pnlBdFGSub, so the panels grow
        // with the frame while the cells inside them keep fixed widths.
        this.setSize(new Dimension(822 + extendstoW1024, 600 + extendstoH768));
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
        // With a null layout nothing is arranged automatically, which is why every component below
        // is given explicit bounds; a component left without bounds keeps a zero size and does not
        // show.
        contentPane.setLayout(null);

        // 全体の位置
        pnlFG.setBounds(new java.awt.Rectangle(0, 0, 822 + extendstoW1024, 595 + extendstoH768));
        // pnlFG spans the frame from the origin at 595 pixels high, five pixels short of the frame
        // height given by setSize.
        pnlFG.setLayout(null);
        // The header band starts at y 32 and is 80 high, ending at y 112, which is exactly where
        // pnlBdMeisho begins.
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 817 + extendstoW1024, 80));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        // The 700-pixel width matches where the month-button loop ends: twelve buttons of 40, a
        // gap of 9, btnTuuki at 40, a gap of 11, then four more buttons of 40 give 480 + 9 + 40 +
        // 11 + 160 = 700.
        pnlHdGatsudosFGSub.setBounds(new Rectangle(22, 7, 700, 20));
        pnlHdGatsudosFGSub.setLayout(null);
        pnlHdGatsudosFGSub.setOpaque(false);
        // The caption strip is 61 high: three caption rows of 20 plus one pixel, at x 22 like the
        // date-range header.
        pnlBdMeisho.setBounds(new java.awt.Rectangle(22, 112, 769 + extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlBdMeisho.setOpaque(true);
        // pnlSqueeze receives layout and colours here but no bounds; its position has to be set
        // elsewhere before it can show.
        pnlSqueeze.setLayout(null);
        pnlSqueeze.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlSqueeze.setOpaque(true);
        // Start y and height come from overridable getters, so a subclass can move or resize the
        // body area without touching this method.
        pnlBdFGSub.setBounds(new Rectangle(2, getBodyPnlStartY(), 805 + extendstoW1024, getPnlBdFGSubHeight()));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlBdFGSub.setOpaque(true);

//title menu setting
        this.setJMenuBar(jMenuBar1);
        // Every menu and item gets the panel background and FONT_MIDDLE; each item's listener only
        // forwards the event to a handler method of the same stem, so behaviour is changed in
        // those handlers, not here.
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);
        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // The third argument false makes the shortcut fire on key press rather than on release;
        // the same pattern is used for every accelerator below.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        // An anonymous listener per item keeps the handler methods free of event-source checks:
        // each handler is reached from one item only.
        meiToroku.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiToroku_actionPerformed(g);
                }
            });
        meiDelete.setText("削除 (D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDelete.setFont(CAcConstant.FONT_MIDDLE);
        meiDelete.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiDelete_actionPerformed(g);
                }
            });
        meiPrint.setText("印刷 (P)");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent g) {
                meiPrint_actionPerformed(g);
            }
        });
        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
        meiRefresh.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiRefresh_actionPerformed(g);
                }
            });
        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
        meiClose.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiClose_actionPerformed(g);
                }
            });
        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setText("コピー (C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiCopy.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiCopy_actionPerformed(g);
                }
            });
        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        // The accelerator is Ctrl+X while the mnemonic is T; mnemonic and accelerator are
        // independent, so both work.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiTrim_actionPerformed(g);
                }
            });
        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiPaste_actionPerformed(g);
                }
            });
        meiLineIns.setText("行挿入 (I)");
        meiLineIns.setMnemonic('I');
        meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
        meiLineIns.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiLineIns_actionPerformed(g);
                }
            });
        meiLineDel.setText("行削除 (D)");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
        meiLineDel.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiLineDel_actionPerformed(g);
                }
            });
        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
        meiTorikeshi.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiTorikeshi_actionPerformed(g);
                }
            });
        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
        meiFusen.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiFusen_actionPerformed(g);
                }
            });
        meiTeikei.setText("マスタ登録 (S)");
        meiTeikei.setMnemonic('S');
        meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
        meiTeikei.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiTeikei_actionPerformed(g);
                }
            });
        meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
        meiTorokuDentemp.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiTorokuDentemp_actionPerformed(g);
                }
            });
        meiHyoji.setText("表示 (H)");
        meiHyoji.setMnemonic('H');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
        meiHyoji.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiHyoji_actionPerformed(g);
                }
            });
        meiKensaku.setText("検索 (R)");
        meiKensaku.setMnemonic('R');
        meiKensaku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKensaku.setFont(CAcConstant.FONT_MIDDLE);
        meiKensaku.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiKensaku_actionPerformed(g);
                }
            });
        meiKoushin.setText("修正 (M)");
        meiKoushin.setMnemonic('M');
        meiKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKoushin.setFont(CAcConstant.FONT_MIDDLE);
        meiKoushin.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiKoushin_actionPerformed(g);
                }
            });
        meiTsuika.setText("追加 (T)");
        meiTsuika.setMnemonic('T');
        meiTsuika.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTsuika.setFont(CAcConstant.FONT_MIDDLE);
        meiTsuika.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiTsuika_actionPerformed(g);
                }
            });
        // This item's listener calls meiMidasi_actionPerformed, not a handler named after
        // meiSqueeze, so that is the method to look at when changing what starting the filter
        // does.
        meiSqueeze.setText("絞込み開始 (B)");
        meiSqueeze.setMnemonic('B');
        meiSqueeze.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiSqueeze.setFont(CAcConstant.FONT_MIDDLE);
        meiSqueeze.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiMidasi_actionPerformed(g);
                }
            });

        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenUp.setText("付箋▲ (B)");
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenUp.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+B and, below, Ctrl+F move between fusen entries; these items call meiFusenUp/Down
        // handlers, while btnFusenup and btnFusendown call their own btn* handlers.
        meiFusenUp.setAccelerator(
            KeyStroke.getKeyStroke(
                KeyEvent.VK_B,
                InputEvent.CTRL_MASK,
                false));
        meiFusenUp.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiFusenUp_actionPerformed(g);
                }
            });
        meiFusenDown.setText("付箋▼ (F)");
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenDown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenDown.setAccelerator(
            KeyStroke.getKeyStroke(
                KeyEvent.VK_F,
                InputEvent.CTRL_MASK,
                false));
        meiFusenDown.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiFusenDown_actionPerformed(g);
                }
            });
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);
        meiDefBumon.setText("設定画面 (B)");
        meiDefBumon.setMnemonic('B');
        meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
        meiDefBumon.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiDefBumon_actionPerformed(g);
                }
            });
        // The submenu switches the detail font size; the Normal and Large items call separate
        // handlers, and setMojiSizeProperties at the end of jbInit applies the size in effect when
        // the frame opens.
        menMojiSize.setText("明細文字サイズ (M)");
        menMojiSize.setMnemonic('M');
        menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
        menMojiSize.setFont(CAcConstant.FONT_MIDDLE);

        meiMojiSizeNormal.setText("通常 (N)");
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeNormal.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    // The Normal item's handler only receives the event; which size is current is
                    // held outside this block.
                    meiMojiSizeNormal_actionPerformed(g);
                }
            });
        meiMojiSizeLarge.setText("大 (L)");
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeLarge.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiMojiSizeLarge_actionPerformed(g);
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
        meiHelp.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiHelp_actionPerformed(g);
                }
            });
        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
        meiVersion.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent g) {
                    meiVersion_actionPerformed(g);
                }
            });

        // 月度ボタン.
        int Top = 0;
        // Height 20 is the base cell height for the whole header and caption layout; DateH (40) is
        // two header rows, used for buttons that span both the label row and the input row.
        int Height = 20;
        final int DateH = Height * 2;
        int Left = 0;
        int Width = 40;

        int TuukiLeft = 0;
        // Buttons are laid out left to right with Left advanced by each button's own width, so
        // changing Width moves all later buttons and btnTuuki together.
        for (int i = 0; i < tgbGatsudos.length; i++) {
            tgbGatsudos[i] = new CAcToggleButton();
            tgbGatsudos[i].setBounds(new Rectangle(Left, Top, Width, Height));
            tgbGatsudos[i].setHorizontalAlignment(SwingConstants.CENTER);
            tgbGatsudos[i].setFont(CAcConstant.FONT_MIDDLE);
            tgbGatsudos[i].setToolTipText("日付範囲にこの月度をセットします");
            // Buttons 0 and 12, the first of each run, get BORDER_GRAY and the rest
            // BORDER_GRAY_1011, the same pairing used for the first and following cells of each
            // caption and body row.
            tgbGatsudos[i].setBorder(i == 0 || i == 12 ? CAcConstant.BORDER_GRAY : CAcConstant.BORDER_GRAY_1011);
            tgbGatsudos[i].setMargin(CAcConstant.MARGIN_ZERO);
            tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
            tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            Left = Left + tgbGatsudos[i].getWidth();
            // 12か月分の後に通期ボタンの場所を空ける
            if (i == 11) {
                // Worked example: after button 11, Left is 12 × 40 = 480, so TuukiLeft = 489 and
                // Left jumps to 489 + 40 + 11 = 540, placing buttons 12 to 15 at 540, 580, 620 and
                // 660.
                TuukiLeft = Left + 9;
                Left = TuukiLeft + Width + 11;
            }
        }
        // btnTuuki takes the 40-pixel slot reserved at x 489 by the loop; it shares the month
        // buttons' colours but is a CAcButton, not a toggle.
        btnTuuki.setText("通期");
        btnTuuki.setBounds(new Rectangle(TuukiLeft, Top, Width, Height));
        btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
        btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
        btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnTuuki.setHorizontalAlignment(SwingConstants.CENTER);
        btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");

        //header
        lblHeaderDendt.setText("日付範囲");
        // The date-range caption is 178 wide so it covers both date inputs and the separator below
        // it: 80 + 18 + 80 = 178.
        lblHeaderDendt.setBounds(new Rectangle(22, 30, 178, Height));
        lblHeaderDendt.setOpaque(false);
        lblHeaderDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);
        // The start date sits one row under its caption (y 30 + 20 = 50) and 80 wide, starting at
        // x 22.
        txtSttdendt.setBounds(new Rectangle(lblHeaderDendt.getX(),
                lblHeaderDendt.getY() + lblHeaderDendt.getHeight(), 80, Height));
        txtSttdendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
        txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblKara.setText("～");
        // The separator follows the start field at x 22 + 80 = 102 and is 18 wide.
        lblKara.setBounds(new Rectangle(
            txtSttdendt.getX() + txtSttdendt.getWidth(),
            txtSttdendt.getY(), 18, Height));
        lblKara.setOpaque(false);
        lblKara.setHorizontalAlignment(SwingConstants.CENTER);
        lblKara.setFont(CAcConstant.FONT_MIDDLE);
        // The end date starts at 102 + 18 = 120 and ends at 200, exactly where the date-range
        // caption ends.
        txtEnddendt.setBounds(new Rectangle(
            lblKara.getX() + lblKara.getWidth(), lblKara.getY(), 80, Height));
        txtEnddendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
        txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
        txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);

        lblHeaderKamoku.setText("科目");
        // The kamoku caption starts where the date-range caption ends, x 22 + 178 = 200; each
        // header caption is chained this way, so widening one shifts every one to its right.
        lblHeaderKamoku.setBounds(new Rectangle(
            lblHeaderDendt.getX() + lblHeaderDendt.getWidth(),
            lblHeaderDendt.getY(), 120, Height));
        lblHeaderKamoku.setOpaque(false);
        lblHeaderKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);
        // Each header input copies the x and width of its caption and sits one row lower, so
        // caption and field stay aligned whenever the caption changes.
        txtHeaderKamoku.setBounds(
            new Rectangle(lblHeaderKamoku.getX(), lblHeaderKamoku.getY()
                + lblHeaderKamoku.getHeight(), lblHeaderKamoku.getWidth(), Height));
        txtHeaderKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtHeaderKamoku.setHorizontalAlignment((SwingConstants.LEFT));
        lblHeaderHKamoku.setText("補助科目");
        // The hojo kamoku caption follows at 200 + 120 = 320.
        lblHeaderHKamoku.setBounds(new Rectangle(
            lblHeaderKamoku.getX() + lblHeaderKamoku.getWidth(),
            lblHeaderKamoku.getY(), 120, Height));
        lblHeaderHKamoku.setOpaque(false);
        lblHeaderHKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderHKamoku.setBounds(
            new Rectangle(
                lblHeaderHKamoku.getX(),
                lblHeaderHKamoku.getY() + lblHeaderHKamoku.getHeight(),
                lblHeaderHKamoku.getWidth(),
                Height));
        txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderHKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtHeaderHKamoku.setHorizontalAlignment((SwingConstants.LEFT));

        lblHeaderBumon.setText("部門");
        // The bumon caption follows at 320 + 120 = 440 and is 102 wide, ending at 542.
        lblHeaderBumon.setBounds(new Rectangle(
            lblHeaderHKamoku.getX() + lblHeaderHKamoku.getWidth(),
            lblHeaderHKamoku.getY(), 102, Height));
        lblHeaderBumon.setOpaque(false);
        lblHeaderBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderBumon.setBounds(new Rectangle(
            lblHeaderBumon.getX(),
            lblHeaderBumon.getY() + lblHeaderBumon.getHeight(),
            lblHeaderBumon.getWidth(),
            Height));
        txtHeaderBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtHeaderBumon.setHorizontalAlignment((SwingConstants.LEFT));
        lblHeaderTorihiki.setText("取引先");
        // The torihiki caption follows at 542, is 152 wide and ends at 694.
        lblHeaderTorihiki.setBounds(new Rectangle(
            lblHeaderBumon.getX() + lblHeaderBumon.getWidth(),
            lblHeaderBumon.getY(), 152, Height));
        lblHeaderTorihiki.setOpaque(false);
        lblHeaderTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeaderTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderTorihiki.setBounds(
            new Rectangle(
                lblHeaderTorihiki.getX(),
                lblHeaderTorihiki.getY() + lblHeaderTorihiki.getHeight(),
                lblHeaderTorihiki.getWidth(),
                Height));
        txtHeaderTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtHeaderTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtHeaderTorihiki.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtHeaderTorihiki.setHorizontalAlignment((SwingConstants.LEFT));

        // lblDetail is given a font twice in this method; the later FONT_MIDDLE call wins over
        // FONT_BODYLITERAL, while the foreground set here stays.
        lblDetail.setOpaque(false);
        lblDetail.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDetail.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

        // tgbKensaku is 45 wide and two rows high; its x depends on which header caption is last,
        // chosen below.
        tgbKensaku.setText("詳細");
        tgbKensaku.setBorder(CAcConstant.BORDER_GRAY);
        tgbKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        tgbKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        tgbKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        tgbKensaku.setFont(CAcConstant.FONT_MIDDLE);

        lblDetail.setOpaque(false);
        lblDetail.setFont(CAcConstant.FONT_MIDDLE);
        lblDetail.setHorizontalAlignment(SwingConstants.LEFT);

        // With isTorihikiZankanri the button goes after the torihiki caption, x 694 + 10 = 704,
        // and lblDetail spans 200 pixels one row above it at y 10. Otherwise it goes after the
        // bumon caption, x 542 + 10 = 552, and lblDetail sits to its right at x 552 + 45 + 2 = 599
        // on the input row, y 50.
        if (isTorihikiZankanri) {
            tgbKensaku.setBounds(new Rectangle(lblHeaderTorihiki.getX() + lblHeaderTorihiki.getWidth() + 10, lblHeaderTorihiki.getY(), 45, Height * 2));
            lblDetail.setBounds(new Rectangle(tgbKensaku.getX(), tgbKensaku.getY() - Height, 200, Height));
        } else {
            tgbKensaku.setBounds(new Rectangle(lblHeaderBumon.getX() + lblHeaderBumon.getWidth() + 10, lblHeaderBumon.getY(), 45, Height * 2));
            lblDetail.setBounds(new Rectangle(tgbKensaku.getX() + tgbKensaku.getWidth() + 2, tgbKensaku.getY() + Height, 140, Height));
        }

        //button
        final int xOr = 760;
        // Width is reassigned because the local is shared with the month-button code; the value
        // stays 40.
        Width = 40;
        // The action buttons take the top of tgbKensaku, which is always y 30, so they line up
        // with the header captions in both branches.
        Top = tgbKensaku.getY();

        // Buttons chain from x 760: btnHyoji 760, btnKoushin 800, btnTsuika 840, then a 10-pixel
        // gap before btnHyojiOrder at 890; each is 40 by 40.
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(xOr, Top, Width, DateH));
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), Width, DateH));
        btnKoushin.setFont(CAcConstant.FONT_MIDDLE);
        btnKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnKoushin.setMargin(CAcConstant.MARGIN_ZERO);
        btnKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(btnKoushin.getX() + btnKoushin.getWidth(), btnKoushin.getY(), Width, DateH));
        btnTsuika.setFont(CAcConstant.FONT_MIDDLE);
        btnTsuika.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnTsuika.setMargin(CAcConstant.MARGIN_ZERO);
        btnTsuika.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTsuika.setForeground(CAcConstant.COLOR_FG_NORMAL);

        // HTML text lets the label wrap onto two centred lines inside the narrow 40-pixel button.
        btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
        btnHyojiOrder.setBounds(new Rectangle(btnTsuika.getX() + btnTsuika.getWidth() + 10, btnTsuika.getY(), Width, DateH));
        btnHyojiOrder.setFont(CAcConstant.FONT_MIDDLE);
        btnHyojiOrder.setBorder(CAcConstant.BORDER_GRAY);
        btnHyojiOrder.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyojiOrder.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyojiOrder.setForeground(CAcConstant.COLOR_FG_NORMAL);

        // 付箋
        btnFusenup.setText("付箋▲");
        // The fusen buttons follow with another 10-pixel gap: btnFusenup at 890 + 40 + 10 = 940
        // and btnFusendown at 980.
        btnFusenup.setBounds(new Rectangle(btnHyojiOrder.getX() + btnTsuika.getWidth() + 10, btnHyojiOrder.getY(), Width, DateH));
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent g) {
                btnFusenup_actionPerformed(g);
            }
        });
        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), Width, DateH));
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent g) {
                btnFusendown_actionPerformed(g);
            }
        });

        // The state label sits one row above btnKoushin at the same x and width (800, y 10, 40
        // wide) and draws in red; its text is set elsewhere.
        lblState.setBounds(new Rectangle(btnKoushin.getX(), btnKoushin.getY() - Height, btnKoushin.getWidth(), Height));
        lblState.setOpaque(false);
        lblState.setHorizontalAlignment(SwingConstants.CENTER);
        lblState.setFont(CAcConstant.FONT_MIDDLE);
        lblState.setForeground(Color.red);

        // 明細の見出し
        lblDendt.setText("日付");
        // The caption strip is a grid of three rows of 20 at y 0, 20 and 40; positions below are
        // relative to pnlBdMeisho.
        lblDendt.setBounds(new Rectangle(0, 0, 80, Height));
        lblDendt.setBorder(CAcConstant.BORDER_GRAY);
        lblDendt.setOpaque(true);
        lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);

        // Row 0 from the left: lblDendt 0–80, lblBdummy1 80–183, lblJiHkamoku 183–286 and
        // lblJiBumon 286–377.
        lblBdummy1.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth(), lblDendt.getY(), 103, Height));
        lblBdummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblBdummy1.setOpaque(true);
        lblBdummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblJiHkamoku.setText("補助科目");
        lblJiHkamoku.setBounds(new Rectangle(lblBdummy1.getX() + lblBdummy1.getWidth(), lblBdummy1.getY(), 103, Height));
        lblJiHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblJiHkamoku.setOpaque(true);
        lblJiHkamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiHkamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblJiHkamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblJiBumon.setText("部門");
        lblJiBumon.setBounds(new Rectangle(lblJiHkamoku.getX() + lblJiHkamoku.getWidth(), lblJiHkamoku.getY(), 91, Height));
        lblJiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblJiBumon.setOpaque(true);
        lblJiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblJiBumon.setHorizontalAlignment(SwingConstants.CENTER);

        // Row 1 starts under the date caption with the same x and width, so the first column is
        // always 80 wide.
        lblDenno.setText("伝票番号");
        lblDenno.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(), Height));
        lblDenno.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblDenno.setOpaque(true);
        lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDenno.setFont(CAcConstant.FONT_MIDDLE);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);

        // The own-side tekiyo caption is shown only when neither IsSuitochoKamoku() nor
        // TekiyoOnly1 holds; otherwise it is blank and the other side's caption reads plain 摘要,
        // matching the non-editable own-side tekiyo field set further down.
        lblJiTekiyo.setText(!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1
            ? "自摘要"
            : "");
        // Width 297 spans the three row-0 cells to the right of the date column, 103 + 103 + 91,
        // so the tekiyo field below lines up with them.
        lblJiTekiyo.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth(), lblDenno.getY(), 297, Height));
        lblJiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblJiTekiyo.setOpaque(true);
        lblJiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblJiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);

        // Row 2: a blank filler under the denno caption, then torihiki 206 wide (80–286) and
        // zeikbn 91 wide (286–377), again ending at 377.
        lblBdummy2.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(), lblDenno.getWidth(), Height));
        lblBdummy2.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblBdummy2.setOpaque(true);
        lblBdummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiTorihiki.setText("取引先");
        lblJiTorihiki.setBounds(new Rectangle(lblBdummy2.getX() + lblBdummy2.getWidth(), lblBdummy2.getY(), 206, Height));
        lblJiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblJiTorihiki.setOpaque(true);
        lblJiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblJiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

        lblJiZeikbn.setText("税区分");
        lblJiZeikbn.setBounds(new Rectangle(lblJiTorihiki.getX() + lblJiTorihiki.getWidth(), lblJiTorihiki.getY(), 91, Height));
        lblJiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblJiZeikbn.setOpaque(true);
        lblJiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblJiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

        // The other side starts one pixel after the own side, at 377 + 1 = 378, and reuses the
        // own-side widths, so both halves have the same shape.
        lblAitKamoku.setText("相手科目");
        lblAitKamoku.setBounds(new Rectangle(lblJiBumon.getX() + lblJiBumon.getWidth() + 1, lblJiBumon.getY(), lblBdummy1.getWidth(), Height));
        lblAitKamoku.setBorder(CAcConstant.BORDER_GRAY);
        lblAitKamoku.setOpaque(true);
        lblAitKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblAitKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblAitHkamoku.setText("補助科目");
        // Row 0 of the other side continues: hojo kamoku 481–584, bumon 584–675.
        lblAitHkamoku.setBounds(new Rectangle(lblAitKamoku.getX() + lblAitKamoku.getWidth(), lblAitKamoku.getY(), lblJiHkamoku.getWidth(), Height));
        lblAitHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblAitHkamoku.setOpaque(true);
        lblAitHkamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitHkamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblAitHkamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblAitBumon.setText("部門");
        lblAitBumon.setBounds(new Rectangle(lblAitHkamoku.getX() + lblAitHkamoku.getWidth(), lblAitHkamoku.getY(), lblJiBumon.getWidth(), Height));
        lblAitBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblAitBumon.setOpaque(true);
        lblAitBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblAitBumon.setHorizontalAlignment(SwingConstants.CENTER);

        // Same condition as the own-side caption: with a single tekiyo column this caption reads
        // plain 摘要 instead of 相手摘要.
        lblAitTekiyo.setText(!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1
            ? "相手摘要"
            : "摘要");
        // Placed under the other-side kamoku caption at x 378, y 20, with the own-side tekiyo
        // width of 297.
        lblAitTekiyo.setBounds(
            new Rectangle(
                lblAitKamoku.getX(),
                lblAitKamoku.getY() + lblAitKamoku.getHeight(),
                lblJiTekiyo.getWidth(),
                Height));
        lblAitTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblAitTekiyo.setOpaque(true);
        lblAitTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblAitTekiyo.setHorizontalAlignment(SwingConstants.CENTER);

        // Row 2 of the other side: torihiki at 378 and, below, zeikbn at 378 + 206 = 584.
        lblAitTorihiki.setText("取引先");
        lblAitTorihiki.setBounds(
            new Rectangle(
                lblAitTekiyo.getX(),
                lblAitTekiyo.getY() + lblAitTekiyo.getHeight(),
                lblJiTorihiki.getWidth(),
                Height));
        lblAitTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblAitTorihiki.setOpaque(true);
        lblAitTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblAitTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

        lblAitZeikbn.setText("税区分");
        lblAitZeikbn.setBounds(
            new Rectangle(
                lblAitTorihiki.getX() + lblAitTorihiki.getWidth(),
                lblAitTorihiki.getY(),
                lblJiZeikbn.getWidth(),
                Height));
        lblAitZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblAitZeikbn.setOpaque(true);
        lblAitZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAitZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAitZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblAitZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

        // The amount block starts one pixel after the other side, at 675 + 1 = 676, with two
        // columns of 101: 676–777 and 777–878.
        lblBdummy3.setBounds(new Rectangle(lblAitBumon.getX() + lblAitBumon.getWidth() + 1, lblAitBumon.getY(), 101, Height));
        lblBdummy3.setBorder(CAcConstant.BORDER_GRAY);
        lblBdummy3.setOpaque(true);
        lblBdummy3.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblBdummy4.setBounds(new Rectangle(lblBdummy3.getX() + lblBdummy3.getWidth(), lblBdummy3.getY(), 101, Height));
        lblBdummy4.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblBdummy4.setOpaque(true);
        lblBdummy4.setBackground(CAcConstant.COLOR_BG_LITERAL);
        // The 入金 and 出金 texts are placeholders; both captions are overwritten from
        // ChoboInfo.InName and OutName near the end of jbInit.
        lblNyukn.setText("入金");

        lblNyukn.setBounds(new Rectangle(lblBdummy3.getX(), lblBdummy3.getY() + lblBdummy3.getHeight(), lblBdummy3.getWidth(), Height));
        lblNyukn.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblNyukn.setOpaque(true);
        lblNyukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblNyukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblNyukn.setFont(CAcConstant.FONT_MIDDLE);
        lblNyukn.setHorizontalAlignment(SwingConstants.CENTER);

        lblShukn.setText("出金");
        lblShukn.setBounds(new Rectangle(lblNyukn.getX() + lblNyukn.getWidth(), lblNyukn.getY(), lblBdummy4.getWidth(), Height));
        lblShukn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblShukn.setOpaque(true);
        lblShukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblShukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblShukn.setFont(CAcConstant.FONT_MIDDLE);
        lblShukn.setHorizontalAlignment(SwingConstants.CENTER);

        // Both tax captions read 消費税 and sit in row 2 under the in and out columns.
        lblNyuzeikn.setText("消費税");
        lblNyuzeikn.setBounds(
            new Rectangle(lblNyukn.getX(), lblNyukn.getY() + lblNyukn.getHeight(), lblNyukn.getWidth(), Height));
        lblNyuzeikn.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblNyuzeikn.setOpaque(true);
        lblNyuzeikn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblNyuzeikn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblNyuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        lblNyuzeikn.setHorizontalAlignment(SwingConstants.CENTER);

        lblShuzeikn.setText("消費税");
        lblShuzeikn.setBounds(new Rectangle(lblNyuzeikn.getX() + lblNyuzeikn.getWidth(), lblNyuzeikn.getY(), lblShukn.getWidth(), Height));
        lblShuzeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblShuzeikn.setOpaque(true);
        lblShuzeikn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblShuzeikn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblShuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        lblShuzeikn.setHorizontalAlignment(SwingConstants.CENTER);

        // No bounds are given here because the position depends on mShowKurikoshiKingaku, handled
        // below.
        lblZankn.setText("残高");
        lblZankn.setOpaque(true);
        lblZankn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZankn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZankn.setFont(CAcConstant.FONT_MIDDLE);
        lblZankn.setHorizontalAlignment(SwingConstants.CENTER);

        lblKurikoshiKingaku.setText("繰越金額");
        // The kurikoshi caption starts where the amount block ends, x 878, 115 wide; its value
        // field sits directly under it in row 1.
        lblKurikoshiKingaku.setBounds(
            new Rectangle(
                lblBdummy4.getX() + lblBdummy4.getWidth(),
                lblBdummy4.getY(),
                115,
                Height));
        lblKurikoshiKingaku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKurikoshiKingaku.setOpaque(true);
        lblKurikoshiKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKurikoshiKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKurikoshiKingaku.setFont(CAcConstant.FONT_MIDDLE);
        lblKurikoshiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        txtKurikoshiKingaku.setBounds(
            new Rectangle(
                lblKurikoshiKingaku.getX(),
                lblKurikoshiKingaku.getY()
                    + lblKurikoshiKingaku.getHeight(),
                lblKurikoshiKingaku.getWidth(),
                Height));
        txtKurikoshiKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKurikoshiKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKurikoshiKingaku.setHorizontalAlignment(JTextField.RIGHT);
        // setZeroHyoji(true) is set only on this field; it is made non-editable at the end of
        // jbInit.
        txtKurikoshiKingaku.setZeroHyoji(true);
        txtKurikoshiKingaku.setForeground(CAcConstant.COLOR_FG_READONLY);

        // 繰越金額を表示する場合は残高見出しをその下に置く
        if (mShowKurikoshiKingaku) {
            // When the kurikoshi column shows, the zankn caption takes only row 2 (y 40);
            // otherwise it fills all three rows (height 60) and the kurikoshi caption and field
            // are hidden. Either way it is 115 wide, which txtZankn copies later.
            lblZankn.setBounds(
                new Rectangle(
                    lblBdummy4.getX() + lblBdummy4.getWidth(),
                    lblBdummy4.getY() + 2 * Height,
                    lblKurikoshiKingaku.getWidth(),
                    Height));
            lblZankn.setBorder(CAcConstant.BORDER_GRAY_0011);
            lblKurikoshiKingaku.setVisible(true);
            txtKurikoshiKingaku.setVisible(true);

        } else {
            lblZankn.setBounds(
                new Rectangle(
                    lblBdummy4.getX() + lblBdummy4.getWidth(),
                    lblBdummy4.getY(),
                    lblKurikoshiKingaku.getWidth(),
                    Height * 3));
            lblZankn.setBorder(CAcConstant.BORDER_GRAY_1011);
            lblKurikoshiKingaku.setVisible(false);
            txtKurikoshiKingaku.setVisible(false);
        }

        // The body record uses rows of Height + 1 = 21, so the fusen button is 63 high and every
        // body cell below is shifted 20 pixels right of its caption.
        btnFusen.setBounds(new Rectangle(0, 0, 20, (Height + 1) * 3));//20 は付箋ボタン幅 3は欄の行数。
        btnFusen.setBackground(CAcConstantChobo.COLOR_BODY1);
        btnFusen.setBorder(CAcConstant.BORDER_GRAY);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // Body row 0: date at 20–100, dummy at 100–203, hojo kamoku at 203–306, bumon at 306–397;
        // each width comes from the matching caption.
        txtDendt.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), btnFusen.getY(), lblDendt.getWidth(), Height + 1));
        txtDendt.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDendt.setHorizontalAlignment(JTextField.LEFT);
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);

        // The dummy cells fill the grid under the blank captions and are made non-editable so the
        // cursor skips them.
        txtDummy1.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth(), txtDendt.getY(), lblBdummy1.getWidth(), Height + 1));
        txtDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDummy1.setAcEditable(false);

        txtJiHkamoku.setBounds(new Rectangle(txtDummy1.getX() + txtDummy1.getWidth(), txtDummy1.getY(), lblJiHkamoku.getWidth(), Height + 1));
        txtJiHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtJiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtJiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiHkamoku.setHorizontalAlignment(JTextField.LEFT);

        txtJiBumon.setBounds(new Rectangle(txtJiHkamoku.getX() + txtJiHkamoku.getWidth(), txtJiHkamoku.getY(), lblJiBumon.getWidth(), Height + 1));
        txtJiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtJiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtJiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiBumon.setHorizontalAlignment(JTextField.LEFT);

        // btnDenno sits under the date field at y 21 and shows right-aligned text.
        btnDenno.setBounds(new Rectangle(txtDendt.getX(), txtDendt.getY() + txtDendt.getHeight(), lblDenno.getWidth(), Height + 1));
        btnDenno.setFont(CAcConstant.FONT_MIDDLE);
        btnDenno.setMargin(CAcConstant.MARGIN_2022);
        btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        btnDenno.setBackground(CAcConstant.COLOR_BG_BUTTON);

        // Occupies the same spot as txtJiTekiyo at x 100, y 21, but only 60 wide, and starts
        // hidden and non-editable; when shown it overlays the left part of the tekiyo field.
        txtJiCodeTekiyo.setBounds(
            new Rectangle(
                btnDenno.getX() + btnDenno.getWidth(),
                btnDenno.getY(),
                60,
                Height + 1));
        txtJiCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtJiCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtJiCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiCodeTekiyo.setAcEditable(false);
        txtJiCodeTekiyo.setVisible(false);

        txtJiTekiyo.setBounds(
            new Rectangle(
                btnDenno.getX() + btnDenno.getWidth(),
                btnDenno.getY(),
                lblJiTekiyo.getWidth(),
                Height + 1));
        txtJiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtJiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtJiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiTekiyo.setHorizontalAlignment(JTextField.LEFT);

        // Uses the same condition as the blank own-side caption, so the field is locked exactly
        // when its caption is empty.
        if (IsSuitochoKamoku() || CAppInfo.getAppInfo().TekiyoOnly1) {
            txtJiTekiyo.setAcEditable(false);//テキスト編集不可
        }

        txtDummy2.setBounds(new Rectangle(btnDenno.getX(), btnDenno.getY() + btnDenno.getHeight(), lblBdummy2.getWidth(), Height + 1));
        txtDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDummy2.setAcEditable(false);

        // Row 2: torihiki at 100–306 and zeikbn at 306–397, the same widths as their captions.
        txtJiTorihiki.setBounds(new Rectangle(txtDummy2.getX() + txtDummy2.getWidth(), txtDummy2.getY(), lblJiTorihiki.getWidth(), Height + 1));
        txtJiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtJiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtJiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        // Registers the id from CBzTorihikisakiRec.getSonotaID() as the manual code; the same call
        // is made under the same condition for txtAitTorihiki, txtSquJiTorihiki and
        // txtSquAitTorihiki, so all four torihiki inputs behave alike.
        if (IsSonotaManualTaio && isTorihikiZankanri) {
            txtJiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtJiZeikbn.setBounds(
            new Rectangle(
                txtJiTorihiki.getX() + txtJiTorihiki.getWidth(),
                txtJiTorihiki.getY(),
                lblJiZeikbn.getWidth(),
                Height + 1));
        txtJiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtJiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtJiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtJiZeikbn.setHorizontalAlignment(SwingConstants.LEFT);

        // The other side starts one pixel after the own-side bumon field, x 397 + 1 = 398, keeping
        // the one-pixel split the captions have.
        txtAitKamoku.setBounds(
            new Rectangle(
                txtJiBumon.getX() + txtJiBumon.getWidth() + 1,
                txtJiBumon.getY(),
                lblAitKamoku.getWidth(),
                Height + 1));
        txtAitKamoku.setBorder(CAcConstant.BORDER_GRAY);
        txtAitKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtAitKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitKamoku.setHorizontalAlignment(SwingConstants.LEFT);

        txtAitHkamoku.setBounds(
            new Rectangle(
                txtAitKamoku.getX() + txtAitKamoku.getWidth(),
                txtAitKamoku.getY(),
                lblAitHkamoku.getWidth(),
                Height + 1));
        txtAitHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtAitHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtAitHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitHkamoku.setHorizontalAlignment(SwingConstants.LEFT);

        txtAitBumon.setBounds(
            new Rectangle(
                txtAitHkamoku.getX() + txtAitHkamoku.getWidth(),
                txtAitHkamoku.getY(),
                lblAitBumon.getWidth(),
                Height + 1));
        txtAitBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtAitBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtAitBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitBumon.setHorizontalAlignment(SwingConstants.LEFT);

        // Mirrors txtJiCodeTekiyo on the other side: 60 wide at x 398, y 21, hidden and
        // non-editable, overlapping txtAitTekiyo.
        txtAitCodeTekiyo.setBounds(
            new Rectangle(txtAitKamoku.getX(), txtAitKamoku.getY() + txtAitKamoku.getHeight(), 60, Height + 1));
        txtAitCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtAitCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtAitCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitCodeTekiyo.setAcEditable(false);
        txtAitCodeTekiyo.setVisible(false);

        txtAitTekiyo.setBounds(
            new Rectangle(
                txtAitKamoku.getX(),
                txtAitKamoku.getY() + txtAitKamoku.getHeight(),
                lblAitTekiyo.getWidth(),
                Height + 1));
        txtAitTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtAitTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtAitTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitTekiyo.setHorizontalAlignment(SwingConstants.LEFT);

        txtAitTorihiki.setBounds(
            new Rectangle(
                txtAitTekiyo.getX(),
                txtAitTekiyo.getY() + txtAitTekiyo.getHeight(),
                lblAitTorihiki.getWidth(),
                Height + 1));
        txtAitTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtAitTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtAitTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        if (IsSonotaManualTaio && isTorihikiZankanri) {
            txtAitTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtAitZeikbn.setBounds(
            new Rectangle(
                txtAitTorihiki.getX() + txtAitTorihiki.getWidth(),
                txtAitTorihiki.getY(),
                lblAitZeikbn.getWidth(),
                Height + 1));
        txtAitZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtAitZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtAitZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtAitZeikbn.setHorizontalAlignment(SwingConstants.LEFT);

        // The amount block starts at 695 + 1 = 696: dummies in row 0, in and out amounts in row 1,
        // their tax amounts in row 2, each 101 wide.
        txtDummy3.setBounds(
            new Rectangle(
                txtAitBumon.getX() + txtAitBumon.getWidth() + 1,
                txtAitBumon.getY(),
                lblBdummy3.getWidth(),
                Height + 1));
        txtDummy3.setBorder(CAcConstant.BORDER_GRAY);
        txtDummy3.setAcEditable(false);

        txtDummy4.setBounds(new Rectangle(txtDummy3.getX() + txtDummy3.getWidth(), txtDummy3.getY(), lblBdummy4.getWidth(), Height + 1));
        txtDummy4.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDummy4.setAcEditable(false);

        txtNyukn.setBounds(new Rectangle(txtDummy3.getX(), txtDummy3.getY() + txtDummy3.getHeight(), lblNyukn.getWidth(), Height + 1));
        txtNyukn.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtNyukn.setFont(CAcConstant.FONT_MIDDLE);
        txtNyukn.setMargin(CAcConstant.MARGIN_ZERO);
        txtNyukn.setHorizontalAlignment(SwingConstants.RIGHT);

        txtShukn.setBounds(new Rectangle(txtNyukn.getX() + txtNyukn.getWidth(), txtNyukn.getY(), lblShukn.getWidth(), Height + 1));
        txtShukn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtShukn.setFont(CAcConstant.FONT_MIDDLE);
        txtShukn.setMargin(CAcConstant.MARGIN_ZERO);
        txtShukn.setHorizontalAlignment(SwingConstants.RIGHT);

        txtNyuzeikn.setBounds(
            new Rectangle(txtNyukn.getX(), txtNyukn.getY() + txtNyukn.getHeight(), lblNyuzeikn.getWidth(), Height + 1));
        txtNyuzeikn.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtNyuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtNyuzeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtNyuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        txtShuzeikn.setBounds(
            new Rectangle(
                txtNyuzeikn.getX() + txtNyuzeikn.getWidth(),
                txtNyuzeikn.getY(),
                lblShuzeikn.getWidth(),
                Height + 1));
        txtShuzeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtShuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtShuzeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtShuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        // txtZankn spans all three body rows (63 high) at x 898 and takes the zankn caption width,
        // so the branch that sets lblZankn's bounds must run before this line.
        txtZankn.setBounds(
            new Rectangle(
                txtDummy4.getX() + txtDummy4.getWidth(),
                txtDummy4.getY(),
                lblZankn.getWidth(),
                (Height + 1) * 3));
        txtZankn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtZankn.setFont(CAcConstant.FONT_MIDDLE);
        txtZankn.setMargin(CAcConstant.MARGIN_ZERO);
        txtZankn.setHorizontalAlignment(SwingConstants.RIGHT);

        // 絞込み条件の入力欄
        int sqX = 0;
        // The filter record repeats the body geometry from its own origin, built from the same
        // caption widths, so filter cells always line up with the body cells they filter.
        int sqY = 0;
        // One shared colour marks every filter cell; all of them start disabled, so nothing can be
        // typed until the filter is started.
        Color squeezeColor = new Color(255, 230, 217);

        // Disabled fusen placeholder matching btnFusen's 20 by 63 size.
        btnSquFusen.setBounds(new Rectangle(sqX, sqY, 20, (Height + 1) * 3));
        btnSquFusen.setBackground(squeezeColor);
        btnSquFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnSquFusen.setEnabled(false);

        // Rows 0 to 2 of the first column: date at y 0, denno at y 21 and a dummy at y 42, all 80
        // wide at x 20.
        txtSquDendt.setBounds(
            new Rectangle(btnSquFusen.getX() + btnSquFusen.getWidth(), sqY, lblDendt.getWidth(), Height + 1));
        txtSquDendt.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquDendt.setHorizontalAlignment(JTextField.LEFT);
        txtSquDendt.setFont(CAcConstant.FONT_CHAR);
        txtSquDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtSquDendt.setEnabled(false);
        txtSquDendt.setBackground(squeezeColor);

        txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX(), txtSquDendt.getY() + txtSquDendt.getHeight(), lblDenno.getWidth(), Height + 1));
        txtSquDenno.setHorizontalAlignment(JTextField.RIGHT);
        txtSquDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDenno.setEnabled(false);
        txtSquDenno.setBackground(squeezeColor);

        // Though it appears before txtSquDummy11, this is the row-2 filler; row-2 torihiki is
        // chained from it.
        txtSquDummy31.setBounds(
            new Rectangle(
                txtSquDendt.getX(),
                txtSquDenno.getY()
                    + txtSquDenno.getHeight(),
                lblBdummy2.getWidth(),
                Height + 1));
        txtSquDummy31.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDummy31.setAcEditable(false);
        txtSquDummy31.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDummy31.setEnabled(false);
        txtSquDummy31.setBackground(squeezeColor);

        txtSquDummy11.setBounds(
            new Rectangle(
                txtSquDendt.getX() + txtSquDendt.getWidth(),
                txtSquDendt.getY(),
                lblBdummy1.getWidth(),
                Height + 1));
        txtSquDummy11.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDummy11.setAcEditable(false);
        txtSquDummy11.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDummy11.setEnabled(false);
        txtSquDummy11.setBackground(squeezeColor);

        txtSquJiHkamoku.setBounds(
            new Rectangle(
                txtSquDummy11.getX() + txtSquDummy11.getWidth(),
                txtSquDummy11.getY(),
                lblJiHkamoku.getWidth(),
                Height + 1));
        txtSquJiHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquJiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquJiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquJiHkamoku.setHorizontalAlignment(JTextField.LEFT);
        txtSquJiHkamoku.setEnabled(false);
        txtSquJiHkamoku.setBackground(squeezeColor);

        txtSquJiBumon.setBounds(
            new Rectangle(
                txtSquJiHkamoku.getX() + txtSquJiHkamoku.getWidth(),
                txtSquJiHkamoku.getY(),
                lblJiBumon.getWidth(),
                Height + 1));
        txtSquJiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquJiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquJiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquJiBumon.setHorizontalAlignment(JTextField.LEFT);
        txtSquJiBumon.setEnabled(false);
        txtSquJiBumon.setBackground(squeezeColor);

        // Placed under the date filter's right edge, x 100, y 21, with the own-side tekiyo width
        // of 297, like txtJiTekiyo.
        txtSquJiTekiyo.setBounds(
            new Rectangle(
                txtSquDendt.getX() + txtSquDendt.getWidth(),
                txtSquDendt.getY() + txtSquDendt.getHeight(),
                lblJiTekiyo.getWidth(),
                Height + 1));
        txtSquJiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquJiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquJiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquJiTekiyo.setHorizontalAlignment(JTextField.LEFT);
        txtSquJiTekiyo.setEnabled(false);
        txtSquJiTekiyo.setBackground(squeezeColor);

        txtSquJiTorihiki.setBounds(
            new Rectangle(
                txtSquDummy31.getX() + txtSquDummy31.getWidth(),
                txtSquDummy31.getY(),
                lblJiTorihiki.getWidth(),
                Height + 1));
        txtSquJiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquJiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquJiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquJiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquJiTorihiki.setEnabled(false);
        txtSquJiTorihiki.setBackground(squeezeColor);
        // Same manual-code rule as the body torihiki fields, so filter input accepts the same
        // codes as entry input.
        if (IsSonotaManualTaio && isTorihikiZankanri) {
            txtSquJiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquJiZeikbn.setBounds(
            new Rectangle(
                txtSquJiTorihiki.getX() + txtSquJiTorihiki.getWidth(),
                txtSquJiTorihiki.getY(),
                lblJiZeikbn.getWidth(),
                Height + 1));
        txtSquJiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquJiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquJiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquJiZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquJiZeikbn.setEnabled(false);
        txtSquJiZeikbn.setBackground(squeezeColor);

        // The other-side filter starts one pixel after the own-side bumon filter, as in the body
        // row.
        txtSquAitKamoku.setBounds(
            new Rectangle(
                txtSquJiBumon.getX() + txtSquJiBumon.getWidth() + 1,
                txtSquJiBumon.getY(),
                lblAitKamoku.getWidth(),
                Height + 1));
        txtSquAitKamoku.setBorder(CAcConstant.BORDER_GRAY);
        txtSquAitKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitKamoku.setEnabled(false);
        txtSquAitKamoku.setBackground(squeezeColor);

        txtSquAitHkamoku.setBounds(
            new Rectangle(
                txtSquAitKamoku.getX() + txtSquAitKamoku.getWidth(),
                txtSquAitKamoku.getY(),
                lblAitHkamoku.getWidth(),
                Height + 1));
        txtSquAitHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquAitHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitHkamoku.setEnabled(false);
        txtSquAitHkamoku.setBackground(squeezeColor);

        txtSquAitBumon.setBounds(
            new Rectangle(
                txtSquAitHkamoku.getX() + txtSquAitHkamoku.getWidth(),
                txtSquAitHkamoku.getY(),
                lblAitBumon.getWidth(),
                Height + 1));
        txtSquAitBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquAitBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitBumon.setEnabled(false);
        txtSquAitBumon.setBackground(squeezeColor);

        txtSquAitTekiyo.setBounds(
            new Rectangle(
                txtSquAitKamoku.getX(),
                txtSquAitKamoku.getY() + txtSquAitKamoku.getHeight(),
                lblAitTekiyo.getWidth(),
                Height + 1));
        txtSquAitTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtSquAitTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitTekiyo.setEnabled(false);
        txtSquAitTekiyo.setBackground(squeezeColor);

        txtSquAitTorihiki.setBounds(
            new Rectangle(
                txtSquAitTekiyo.getX(),
                txtSquAitTekiyo.getY() + txtSquAitTekiyo.getHeight(),
                lblAitTorihiki.getWidth(),
                Height + 1));
        txtSquAitTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtSquAitTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitTorihiki.setEnabled(false);
        txtSquAitTorihiki.setBackground(squeezeColor);
        if (IsSonotaManualTaio && isTorihikiZankanri) {
            txtSquAitTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquAitZeikbn.setBounds(
            new Rectangle(
                txtSquAitTorihiki.getX() + txtSquAitTorihiki.getWidth(),
                txtSquAitTorihiki.getY(),
                lblAitZeikbn.getWidth(),
                Height + 1));
        txtSquAitZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquAitZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquAitZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquAitZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtSquAitZeikbn.setEnabled(false);
        txtSquAitZeikbn.setBackground(squeezeColor);

        // The filter amount block starts at 696 with the same 101-wide columns as the body.
        txtSquDummy12.setBounds(
            new Rectangle(
                txtSquAitBumon.getX() + txtSquAitBumon.getWidth() + 1,
                txtSquAitBumon.getY(),
                lblBdummy3.getWidth(),
                Height + 1));
        txtSquDummy12.setBorder(CAcConstant.BORDER_GRAY);
        txtSquDummy12.setAcEditable(false);
        txtSquDummy12.setEnabled(false);
        txtSquDummy12.setBackground(squeezeColor);

        txtSquDummy13.setBounds(
            new Rectangle(
                txtSquDummy12.getX() + txtSquDummy12.getWidth(),
                txtSquDummy12.getY(),
                lblBdummy4.getWidth(),
                Height + 1));
        txtSquDummy13.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSquDummy13.setAcEditable(false);
        txtSquDummy13.setEnabled(false);
        txtSquDummy13.setBackground(squeezeColor);

        txtSquNyukn.setBounds(
            new Rectangle(
                txtSquDummy12.getX(),
                txtSquDummy12.getY()
                    + txtSquDummy12.getHeight(),
                lblNyukn.getWidth(),
                Height + 1));
        txtSquNyukn.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtSquNyukn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquNyukn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquNyukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSquNyukn.setEnabled(false);
        txtSquNyukn.setBackground(squeezeColor);

        txtSquShukn.setBounds(
            new Rectangle(
                txtSquNyukn.getX() + txtSquNyukn.getWidth(),
                txtSquNyukn.getY(),
                lblShukn.getWidth(),
                Height + 1));
        txtSquShukn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShukn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShukn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSquShukn.setEnabled(false);
        txtSquShukn.setBackground(squeezeColor);

        txtSquNyuzeikn.setBounds(
            new Rectangle(txtSquNyukn.getX(), txtSquNyukn.getY() + txtSquNyukn.getHeight(), lblNyuzeikn.getWidth(), Height + 1));
        txtSquNyuzeikn.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtSquNyuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquNyuzeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquNyuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSquNyuzeikn.setEnabled(false);
        txtSquNyuzeikn.setBackground(squeezeColor);

        txtSquShuzeikn.setBounds(
            new Rectangle(
                txtSquNyuzeikn.getX() + txtSquNyuzeikn.getWidth(),
                txtSquNyuzeikn.getY(),
                lblShuzeikn.getWidth(),
                Height + 1));
        txtSquShuzeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShuzeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShuzeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSquShuzeikn.setEnabled(false);
        txtSquShuzeikn.setBackground(squeezeColor);

        // Radio buttons take the zankn column, x 898 and txtZankn's width; each is 31 high (Height
        // + 10 + 1), so the pair is 62 high, one pixel short of a body record.
        radSqueezeAnd.setBounds(
            new Rectangle(txtSquDummy13.getX() + txtSquDummy13.getWidth(), 0, txtZankn.getWidth(), Height + 10 + 1));
        radSqueezeAnd.setBorder(CAcConstant.BORDER_GRAY_1011);
        radSqueezeAnd.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeAnd.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeAnd.setEnabled(false);
        radSqueezeAnd.setText("ANDで絞込み");
        radSqueezeAnd.setBackground(squeezeColor);

        // Sits directly under the AND radio by adding that radio's y and height, so moving or
        // resizing the AND radio moves this one too.
        radSqueezeOr.setBounds(
            new Rectangle(
                radSqueezeAnd.getX(),
                radSqueezeAnd.getHeight() + radSqueezeAnd.getY(),
                radSqueezeAnd.getWidth(),
                radSqueezeAnd.getHeight()));
        radSqueezeOr.setBorder(CAcConstant.BORDER_GRAY_0011);
        radSqueezeOr.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeOr.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeOr.setEnabled(false);
        radSqueezeOr.setText("ORで絞込み");
        radSqueezeOr.setBackground(squeezeColor);

        // Both radios join grpSqueeze, with true passed only for the AND radio.
        grpSqueeze.add(radSqueezeAnd, true);
        grpSqueeze.add(radSqueezeOr, false);

        // The scroll bar sits immediately right of txtZankn, x 898 + 115 = 1013, with an
        // overridable height.
        jScrollBar1.setBounds(
            new Rectangle(txtZankn.getX() + txtZankn.getWidth(), txtZankn.getY(), 16, getBodyScrollBarHeight()));

        // Range, visible amount and block increment are all sized from MaxMeisai, so one block
        // step covers one page of rows; adjustment events are forwarded to onScrollBarChanged.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                onScrollBarChanged(evt);
            }
        });

        // 摘要が1つだけの場合は取引先・税区分を上に詰め、摘要をその下に置く
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            // Worked example for the captions: torihiki moves from (80, 40) up to (80, 20), zeikbn
            // to (286, 20), and tekiyo down to (80, 40); widths and borders keep their earlier
            // values.
            lblJiTorihiki.setLocation(
                lblBdummy1.getX(),
                lblBdummy1.getY() + lblBdummy1.getHeight());
            lblJiZeikbn.setLocation(
                lblJiTorihiki.getX() + lblJiTorihiki.getWidth(),
                lblJiTorihiki.getY());
            lblJiTekiyo.setLocation(
                lblJiTorihiki.getX(),
                lblJiTorihiki.getY() + lblJiTorihiki.getHeight());

            // Body fields follow the same swap: torihiki to (100, 21), zeikbn to (306, 21), and
            // both tekiyo fields to (100, 42).
            txtJiTorihiki.setLocation(
                txtDummy1.getX(),
                txtDummy1.getY() + txtDummy1.getHeight());

            txtJiZeikbn.setLocation(
                txtJiTorihiki.getX() + txtJiTorihiki.getWidth(),
                txtJiTorihiki.getY());
            // The code-tekiyo field is moved along with the tekiyo field so the two keep
            // overlapping.
            txtJiCodeTekiyo.setLocation(
                txtJiTorihiki.getX(),
                txtJiTorihiki.getY() + txtJiTorihiki.getHeight());
            txtJiTekiyo.setLocation(
                txtJiTorihiki.getX(),
                txtJiTorihiki.getY() + txtJiTorihiki.getHeight());
            // Repeats the lock set earlier when TekiyoOnly1 holds, so the own-side tekiyo stays
            // read-only after being moved.
            txtJiTekiyo.setAcEditable(false);
            lblAitTorihiki.setLocation(
                lblAitKamoku.getX(),
                lblAitKamoku.getY() + lblAitKamoku.getHeight());
            lblAitZeikbn.setLocation(
                lblAitTorihiki.getX() + lblAitTorihiki.getWidth(),
                lblAitTorihiki.getY());
            lblAitTekiyo.setLocation(
                lblAitTorihiki.getX(),
                lblAitTorihiki.getY() + lblAitTorihiki.getHeight());
            // Other-side body fields: torihiki to (398, 21), zeikbn to (604, 21), tekiyo fields to
            // (398, 42).
            txtAitTorihiki.setLocation(
                txtAitKamoku.getX(),
                txtAitKamoku.getY() + txtAitKamoku.getHeight());
            txtAitZeikbn.setLocation(
                txtAitTorihiki.getX() + txtAitTorihiki.getWidth(),
                txtAitTorihiki.getY());
            txtAitCodeTekiyo.setLocation(
                txtAitTorihiki.getX(),
                txtAitTorihiki.getY() + txtAitTorihiki.getHeight());
            txtAitTekiyo.setLocation(
                txtAitTorihiki.getX(),
                txtAitTorihiki.getY() + txtAitTorihiki.getHeight());

            // The filter fields are swapped the same way so they stay under the body cells they
            // mirror.
            txtSquJiTorihiki.setLocation(
                txtSquDummy11.getX(),
                txtSquDummy11.getY() + txtSquDummy11.getHeight());

            txtSquJiZeikbn.setLocation(
                txtSquJiTorihiki.getX() + txtSquJiTorihiki.getWidth(),
                txtSquJiTorihiki.getY());
            txtSquJiTekiyo.setLocation(
                txtSquJiTorihiki.getX(),
                txtSquJiTorihiki.getY() + txtSquJiTorihiki.getHeight());
            // The own-side tekiyo filter is locked like its body field; the other-side tekiyo
            // filter is left editable.
            txtSquJiTekiyo.setAcEditable(false);

            txtSquAitTorihiki.setLocation(
                txtSquAitKamoku.getX(),
                txtSquAitKamoku.getY() + txtSquAitKamoku.getHeight());
            txtSquAitZeikbn.setLocation(
                txtSquAitTorihiki.getX() + txtSquAitTorihiki.getWidth(),
                txtSquAitTorihiki.getY());
            txtSquAitTekiyo.setLocation(
                txtSquAitTorihiki.getX(),
                txtSquAitTorihiki.getY() + txtSquAitTorihiki.getHeight());
        }

        // These four cells only display values, so they are locked after all positioning is done.
        btnFusen.setAcEditable(false);
        btnDenno.setAcEditable(false);
        txtZankn.setAcEditable(false);
        txtKurikoshiKingaku.setAcEditable(false);

        // Title and in/out captions come from ChoboInfo, which must be assigned before jbInit; the
        // title text is trimmed with CSjis.AcTrim before use.
        lblTitle.setText(this.getLabelTitle(
            CSjis.AcTrim(this.ChoboInfo.Title)));
        this.setTitle(CSjis.AcTrim(this.ChoboInfo.Title));
        // Overwrites the placeholder texts set on these captions earlier.
        lblNyukn.setText(this.ChoboInfo.InName);
        lblShukn.setText(this.ChoboInfo.OutName);

        // Sets the body interval on pnlFG before the properties are reset and the components
        // added.
        pnlFG.setBodyInterval(64);
        // resetProperties and then addComponents run only after every bound above is final.
        resetProperties();
        addComponents();

        // 背景線配置
        pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);

        // Runs after addComponents; txtzankn must hold at least MaxMeisai non-null fields by then,
        // or the loop throws. The background lines are set on pnlFG just before it.
        for (int i = 0; i < MaxMeisai; i++) {
            // 残高は減色して表示する
            txtzankn[i].setForeground(CAcConstant.COLOR_FG_READONLY);
        }

        // Called after the components are added and before setEntryFrmItems receives the row count
        // and lines per record.
        setRefArrays();

        // Passes pnlFG, the row count, getLinesuIn1Meisai() and the start-date header field and
        // txtdendt to the inherited setup.
        setEntryFrmItems(pnlFG, MaxMeisai, getLinesuIn1Meisai(), this.txtSttdendt, this.txtdendt);

        // Listeners are attached only after the fields are registered, then printing is enabled by
        // setting HasPrintLink.
        addListeners();
        HasPrintLink = true;

        // Applies the menu frame's code-display setting, then the first state and the current
        // detail font size, in that order.
        setCodeDispChanged(MenuFrm.isCodeDisp());
        setFirststate();
        setMojiSizeProperties();
    }

}
