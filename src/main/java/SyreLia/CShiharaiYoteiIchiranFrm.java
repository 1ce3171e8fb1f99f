/*
 * Swing entry screen that loads the CShiharaiYoteiInfo records for one date chosen in the header,
 * through CActionControl, and lets the user edit three columns per row: the MyBank reference,
 * FurikomiKingaku and the Kakutei tick. The header date is checked against ShiharaiDateArray.
 * btnHyoji then sends command code 1, and the result fills DispArray, which is shown MaxMeisai
 * rows at a time from TopIndex[Bodysu], with a scroll bar and a totals footer. Every edit writes
 * straight into the row's DispArray record, keeping KurikoshiKingaku equal to ShiharaiKingaku
 * minus FurikomiKingaku and refreshing the totals. F8 checks the ticked records, stamps them with
 * the header date and sends them as command code 2, then clears the screen back to the header.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefList;
import AlnoVel.CPopupRefSortList;

import AcData.CActShiharaiKakuteiCom;
import AcData.CActShiharaiKakuteiInfo;
import AcData.CActionControl;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiharaiDateRec;
import AcData.CShiharaiYoteiInfo;
import AcData.MstRec.CTorihikisakiShiharaiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelNormalDate;
import CmData.CShimeSight;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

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
import javax.swing.border.Border;

/**
 * Frame built on CSyreLiaFrm. The fields and methods used here but not declared here, such as
 * TopIndex, Bodysu, NextCompo, CatchEx, IsHyoji, CurrentField, the btnF1 to btnF12 buttons and the
 * super calls, come from that base class, and this class overrides its event callbacks.
 * Throughout, a screen row number (e.Index) becomes a data index by adding TopIndex[Bodysu].
 */
public class CShiharaiYoteiIchiranFrm extends CSyreLiaFrm {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Runs the load and save commands. It is created in the constructor with this frame's program
     * ID and terminated in dispose, so its life matches the frame's.
     */
    private CActionControl ActCtl;
    
    /**
     * Rebuilt for each request: CommandCode 1 with a date selection for loading in
     * btnHyoji_entered, CommandCode 2 with updateList for saving in btnF8_actionPerformed.
     */
    private CActShiharaiKakuteiCom ShiharaiCom;
    /**
     * Result of the latest ActCtl.execute call. dispData takes mShiharaiYoteiData from it after a
     * load; the save path assigns it too but reads nothing back from it.
     */
    private CActShiharaiKakuteiInfo ShiharaiInfo = null;
    
    /**
     * Reference tables fetched when the frame is constructed. MyBankArray feeds the per-row bank
     * popup, and ShiharaiDateArray feeds both the header popup and the typed-date lookup in
     * checktxtHeaderShiharaibi.
     */
    private CRefArray MyBankArray = CRefTables.getMyBank();
    private CRefArray ShiharaiDateArray = CRefTables.getShiharaiYoteiDate();
    
    /**
     * Built again on each focus gain of their field in onFocusGetShori, and only when the matching
     * table has entries; btnF4 opens a popup only when the related list is non-null.
     */
    private CPopupRefSortList MyBankPopupList;
    private CPopupRefList ShiharaiDatePopupList;
    
    /**
     * Number of visible body rows. The column arrays below are sized from it while the fields
     * initialise, so it must stay declared above them: Java runs field initialisers in textual
     * order, and arrays declared earlier would be sized with 0.
     */
    protected int MaxMeisai = 24;
    
    /**
     * Records of the current load, addressed by data index. It is null before the first load and
     * after setClearScreen, and the methods that read it check for that. Edits change these
     * objects in place, and the save sends the ticked ones back.
     */
    private ArrayList<CShiharaiYoteiInfo> DispArray;
    
    /**
     * Date accepted in the header. Every failed header check sets it back to null, which makes
     * btnHyoji_entered refuse to load. Once set, it serves as the load range, the threshold for
     * the red overdue colour in dispLine and the ShiharaiKakuteiDate given to saved records.
     */
    private CDateRec HeaderShiharaibi;
    
    /**
     * Menu items mirror the function buttons: btnControl copies the enabled state of F1, F7, F8,
     * F12 and btnHyoji onto help, reset, save, close and display, and the handlers below forward
     * to the same actions.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblShiharaibi = new JLabel();
    JLabel lblTorihikisakiCD = new JLabel();
    JLabel lblTorihikisaki = new JLabel();
    JLabel lblShimebi = new JLabel();
    JLabel lblShiharaiYoteibi = new JLabel();
    JLabel lblMyBank = new JLabel();
    JLabel lblReciveBank = new JLabel();
    JLabel lblKozaType = new JLabel();
    JLabel lblKozaBango = new JLabel();
    JLabel lblTesuryoFutan = new JLabel();
    JLabel lblShiharaiKingaku = new JLabel();
    JLabel lblFurikomiKingaku = new JLabel();
    JLabel lblKurikoshiKingaku = new JLabel();
    JLabel lblKakutei = new JLabel();
    /**
     * border1 is the plain black line used on several column headings.
     */
    Border border1;
    Border border2;
    JPanel contentPane;
    /**
     * Container for all entry fields. The constructor calls its setup only after jbInit has added
     * every child, and the sub-panels are placed inside it with absolute bounds.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    JPanel pnlFtGoukei = new JPanel();
    CAcButton btnHyoji = new CAcButton();
    CAcRefText txtHeaderShiharaibi = new CAcRefText();
    CAcText txtTorihikisakiCD = new CAcText();
    CAcText txtTorihikisaki = new CAcText();
    CAcText txtShimebi = new CAcText();
    CAcText txtShiharaiYoteibi = new CAcText();
    CAcRefText txtMyBank = new CAcRefText();
    CAcText txtReciveBank = new CAcText();
    CAcText txtKozaType = new CAcText();
    CAcText txtKozaBango = new CAcText();
    CAcText txtTesuryoFutan = new CAcText();
    CAcKingakuText txtShiharaiKingaku = new CAcKingakuText();
    CAcKingakuText txtFurikomiKingaku = new CAcKingakuText();
    CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();
    CAcCheckBox chkKakutei = new CAcCheckBox();
    /**
     * One array per column, MaxMeisai slots each, indexed by screen row, not by data index. Events
     * report the row in e.Index, and the handlers identify the column by comparing e.Source with
     * the whole array, as in e.Source == txtmybank.
     */
    CAcText[] txttorihikisakiCD = new CAcText[MaxMeisai];
    CAcText[] txttorihikisaki = new CAcText[MaxMeisai];
    CAcText[] txtshimebi = new CAcText[MaxMeisai];
    CAcText[] txtshiharaiyoteibi = new CAcText[MaxMeisai];
    CAcRefText[] txtmybank = new CAcRefText[MaxMeisai];
    CAcText[] txtrecivebank = new CAcText[MaxMeisai];
    CAcText[] txtkozatype = new CAcText[MaxMeisai];
    CAcText[] txtkozabango = new CAcText[MaxMeisai];
    CAcText[] txttesuryofutan = new CAcText[MaxMeisai];
    CAcKingakuText[] txtshiharaikingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtfurikomikingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkurikoshikingaku = new CAcKingakuText[MaxMeisai];
    CAcCheckBox[] chkkakutei = new CAcCheckBox[MaxMeisai];
    /**
     * Scrolls the body. dispContents keeps its value equal to TopIndex[Bodysu], and user moves are
     * passed to onScrollBarChanged through the listener added in jbInit.
     */
    JScrollBar jScrollBar1 = new JScrollBar();
    JLabel lblGoukei = new JLabel();
    /**
     * Footer totals over all loaded records, filled by dispGoukei and set read-only in jbInit.
     */
    CAcKingakuText txtShiharaiGoukei = new CAcKingakuText();
    CAcKingakuText txtFurikomiGoukei = new CAcKingakuText();
    CAcKingakuText txtKurikoshiGoukei = new CAcKingakuText();
    
    /**
     * Ticked records gathered by beforeUpdate for one save. Each F8 resets it to null first, so a
     * list from an earlier attempt is not sent again.
     */
    private ArrayList<CShiharaiYoteiInfo> updateList;
    
    /**
     * Order matters: ActCtl must exist before jbInit, and pnlFG.setup runs after every field has
     * been added. A CAcException is rethrown wrapped in CAcInstanceException, so the caller sees
     * construction fail; any other exception is only printed, and construction continues.
     */
    public CShiharaiYoteiIchiranFrm() throws CAcInstanceException {
        // Enables window events on this frame, so processWindowEvent below receives the close
        // request without a listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the screen with absolute positions. Each heading is placed right after the one before
     * it, and each field copies its heading's x and width, so widening or moving a heading shifts
     * every column to its right together with its fields.
     */
    protected void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        
        border1 = BorderFactory.createLineBorder(Color.black, 1);
        border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, Color.darkGray),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));
        // With a null layout every bound below is absolute and sized for the 1024 by 742 frame set
        // on the next line.
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S runs the same save as F8, because meiToroku_actionPerformed calls
        // btnF8_actionPerformed.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        // Ctrl+C, Ctrl+X and Ctrl+V reach lineCopy, lineCut and linePaste of the base frame
        // through the handlers below.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(0, 0, 1010, 740));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 39, 1008, 40));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        // The panels stack from each other's bounds: header at y 39 with height 40, headings at 39
        // + 40 + 10 = 89 with height 23, body at 89 + 23 = 112 with height 482, and footer at 112
        // + 482 = 594. Changing one height moves every panel below it.
        pnlBdMeisho.setBounds(new Rectangle(2, pnlHdFGSub.getY() + pnlHdFGSub.getHeight() + 10, pnlHdFGSub.getWidth(),
                23));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setBounds(new Rectangle(2, pnlBdMeisho.getY() + pnlBdMeisho.getHeight(), pnlHdFGSub.getWidth(), 482));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
        int footerY = (pnlBdFGSub.getY() + pnlBdFGSub.getHeight());
        pnlFtGoukei.setBorder(BorderFactory.createEtchedBorder());
        pnlFtGoukei.setBounds(new Rectangle(2, footerY, pnlBdFGSub.getWidth(), 23));
        pnlFtGoukei.setLayout(null);
        pnlFtGoukei.setBackground(CAcConstantChobo.COLOR_PNL2);
        
        // Header row on y 10: label at x 3 + 30 = 33 with width 100, date field at 133 with width
        // 120, button at 133 + 120 + 20 = 273 with width 80.
        int labelX = 3;
        lblShiharaibi.setText("支払日");
        lblShiharaibi.setBounds(new Rectangle(labelX + 30, 10, 100, 21));
        lblShiharaibi.setOpaque(true);
        lblShiharaibi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaibi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblShiharaibi.setForeground(Color.white);
        lblShiharaibi.setHorizontalAlignment(SwingConstants.CENTER);
        txtHeaderShiharaibi.setFont(CAcConstant.FONT_CHAR);
        txtHeaderShiharaibi.setBounds(new Rectangle(lblShiharaibi.getX() + lblShiharaibi.getWidth(), lblShiharaibi
                .getY(), 120, 21));
        txtHeaderShiharaibi.setMargin(CAcConstant.MARGIN_CHAR);
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(txtHeaderShiharaibi.getX() + txtHeaderShiharaibi.getWidth() + 20, lblShiharaibi
                .getY(), 80, 21));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        
        // Column headings chain left to right from x 3: code to 80, name to 200, closing day to
        // 232, scheduled date to 302, then 412, 522, 564, 621, 663, 759 and 855, and the tick
        // heading at 951 ending at 991.
        int labelY = 1;
        lblTorihikisakiCD.setText("取引先ｺｰﾄﾞ");
        lblTorihikisakiCD.setBounds(new Rectangle(labelX, labelY, 77, 20));
        lblTorihikisakiCD.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisakiCD.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisakiCD.setOpaque(true);
        lblTorihikisakiCD.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTorihikisakiCD.setForeground(Color.white);
        lblTorihikisakiCD.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTorihikisaki.setText("取引先");
        lblTorihikisaki.setBounds(new Rectangle(lblTorihikisakiCD.getX() + lblTorihikisakiCD.getWidth(), labelY, 120,
                20));
        lblTorihikisaki.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisaki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisaki.setOpaque(true);
        lblTorihikisaki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTorihikisaki.setForeground(Color.white);
        lblTorihikisaki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShimebi.setText("締日");
        lblShimebi.setBounds(new Rectangle(lblTorihikisaki.getX() + lblTorihikisaki.getWidth(), labelY, 32, 20));
        lblShimebi.setHorizontalAlignment(SwingConstants.CENTER);
        lblShimebi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShimebi.setOpaque(true);
        lblShimebi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblShimebi.setForeground(Color.white);
        lblShimebi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaiYoteibi.setText("支払予定日");
        lblShiharaiYoteibi.setBounds(new Rectangle(lblShimebi.getX() + lblShimebi.getWidth(), labelY, 70, 20));
        lblShiharaiYoteibi.setOpaque(true);
        lblShiharaiYoteibi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
        lblShiharaiYoteibi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaiYoteibi.setForeground(Color.white);
        lblShiharaiYoteibi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblMyBank.setText("振込元銀行");
        lblMyBank.setBounds(new Rectangle(lblShiharaiYoteibi.getX() + lblShiharaiYoteibi.getWidth(), labelY, 110, 20));
        lblMyBank.setHorizontalAlignment(SwingConstants.CENTER);
        lblMyBank.setBorder(border1);
        lblMyBank.setOpaque(true);
        lblMyBank.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblMyBank.setForeground(Color.white);
        lblMyBank.setFont(CAcConstant.FONT_BODYLITERAL);
        lblReciveBank.setText("振込先銀行");
        lblReciveBank.setBounds(new Rectangle(lblMyBank.getX() + lblMyBank.getWidth(), labelY, 110, 20));
        lblReciveBank.setHorizontalAlignment(SwingConstants.CENTER);
        lblReciveBank.setBorder(border1);
        lblReciveBank.setOpaque(true);
        lblReciveBank.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblReciveBank.setForeground(Color.white);
        lblReciveBank.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKozaType.setText("種別");
        lblKozaType.setBounds(new Rectangle(lblReciveBank.getX() + lblReciveBank.getWidth(), labelY, 42, 20));
        lblKozaType.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaType.setBorder(border1);
        lblKozaType.setOpaque(true);
        lblKozaType.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaType.setForeground(Color.white);
        lblKozaType.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKozaBango.setText("口座番号");
        lblKozaBango.setBounds(new Rectangle(lblKozaType.getX() + lblKozaType.getWidth(), labelY, 57, 20));
        lblKozaBango.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaBango.setBorder(border1);
        lblKozaBango.setOpaque(true);
        lblKozaBango.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaBango.setForeground(Color.white);
        lblKozaBango.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTesuryoFutan.setText("手負担");
        lblTesuryoFutan.setBounds(new Rectangle(lblKozaBango.getX() + lblKozaBango.getWidth(), labelY, 42, 20));
        lblTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
        lblTesuryoFutan.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTesuryoFutan.setOpaque(true);
        lblTesuryoFutan.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTesuryoFutan.setForeground(Color.white);
        lblTesuryoFutan.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaiKingaku.setText("支払金額");
        lblShiharaiKingaku
                .setBounds(new Rectangle(lblTesuryoFutan.getX() + lblTesuryoFutan.getWidth(), labelY, 96, 20));
        lblShiharaiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblShiharaiKingaku.setBorder(border1);
        lblShiharaiKingaku.setOpaque(true);
        lblShiharaiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblShiharaiKingaku.setForeground(Color.white);
        lblShiharaiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFurikomiKingaku.setText("振込金額");
        lblFurikomiKingaku.setBounds(new Rectangle(lblShiharaiKingaku.getX() + lblShiharaiKingaku.getWidth(), labelY,
                96, 20));
        lblFurikomiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblFurikomiKingaku.setBorder(border1);
        lblFurikomiKingaku.setOpaque(true);
        lblFurikomiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblFurikomiKingaku.setForeground(Color.white);
        lblFurikomiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKurikoshiKingaku.setText("繰越金額");
        lblKurikoshiKingaku.setBounds(new Rectangle(lblFurikomiKingaku.getX() + lblFurikomiKingaku.getWidth(), labelY,
                96, 20));
        lblKurikoshiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKurikoshiKingaku.setBorder(border1);
        lblKurikoshiKingaku.setOpaque(true);
        lblKurikoshiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKurikoshiKingaku.setForeground(Color.white);
        lblKurikoshiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKakutei.setText("確定");
        lblKakutei.setBounds(new Rectangle(lblKurikoshiKingaku.getX() + lblKurikoshiKingaku.getWidth(), labelY, 40, 20));
        lblKakutei.setHorizontalAlignment(SwingConstants.CENTER);
        lblKakutei.setBorder(border1);
        lblKakutei.setOpaque(true);
        lblKakutei.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKakutei.setForeground(Color.white);
        lblKakutei.setFont(CAcConstant.FONT_BODYLITERAL);
        // Row-0 fields sit at y 0 in the body panel and copy x and width from their heading, so
        // the grid and the headings stay aligned.
        int fieldY = 0;
        txtTorihikisakiCD.setFont(CAcConstant.FONT_CHAR);
        txtTorihikisakiCD.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorihikisakiCD.setBounds(new Rectangle(lblTorihikisakiCD.getX(), fieldY, lblTorihikisakiCD.getWidth(), 20));
        txtTorihikisakiCD.setHorizontalAlignment(SwingConstants.LEFT);
        txtTorihikisaki.setFont(CAcConstant.FONT_CHAR);
        txtTorihikisaki.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorihikisaki.setBounds(new Rectangle(lblTorihikisaki.getX(), fieldY, lblTorihikisaki.getWidth(), 20));
        txtTorihikisaki.setHorizontalAlignment(SwingConstants.LEFT);
        txtShimebi.setMargin(CAcConstant.MARGIN_CHAR);
        txtShimebi.setFont(CAcConstant.FONT_CHAR);
        txtShimebi.setHorizontalAlignment(SwingConstants.CENTER);
        txtShimebi.setBounds(new Rectangle(lblShimebi.getX(), fieldY, lblShimebi.getWidth(), 20));
        txtShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
        txtShiharaiYoteibi.setMargin(CAcConstant.MARGIN_CHAR);
        txtShiharaiYoteibi.setBounds(new Rectangle(lblShiharaiYoteibi.getX(), fieldY, lblShiharaiYoteibi.getWidth(), 20));
        txtShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
        txtMyBank.setBounds(new Rectangle(lblMyBank.getX(), fieldY, lblMyBank.getWidth(), 20));
        txtMyBank.setHorizontalAlignment(SwingConstants.LEFT);
        txtMyBank.setFont(CAcConstant.FONT_CHAR);
        txtMyBank.setMargin(CAcConstant.MARGIN_CHAR);
        txtReciveBank.setBounds(new Rectangle(lblReciveBank.getX(), fieldY, lblReciveBank.getWidth(), 20));
        txtReciveBank.setHorizontalAlignment(SwingConstants.LEFT);
        txtReciveBank.setFont(CAcConstant.FONT_CHAR);
        txtReciveBank.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaType.setFont(CAcConstant.FONT_CHAR);
        txtKozaType.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaType.setBounds(new Rectangle(lblKozaType.getX(), fieldY, lblKozaType.getWidth(), 20));
        txtKozaType.setHorizontalAlignment(SwingConstants.CENTER);
        txtKozaBango.setFont(CAcConstant.FONT_CHAR);
        txtKozaBango.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaBango.setBounds(new Rectangle(lblKozaBango.getX(), fieldY, lblKozaBango.getWidth(), 20));
        txtKozaBango.setHorizontalAlignment(SwingConstants.LEFT);
        txtTesuryoFutan.setBounds(new Rectangle(lblTesuryoFutan.getX(), fieldY, lblTesuryoFutan.getWidth(), 20));
        txtTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
        txtTesuryoFutan.setFont(CAcConstant.FONT_CHAR);
        txtTesuryoFutan.setMargin(CAcConstant.MARGIN_CHAR);
        txtShiharaiKingaku
                .setBounds(new Rectangle(lblShiharaiKingaku.getX(), fieldY, lblShiharaiKingaku.getWidth(), 20));
        txtShiharaiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShiharaiKingaku.setFont(CAcConstant.FONT_NUM);
        txtShiharaiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        // The payment and transfer columns get setZeroHyoji(true), while the carry-over column and
        // all three footer totals get false; how each setting renders a zero is decided inside
        // CAcKingakuText.
        txtShiharaiKingaku.setZeroHyoji(true);
        txtFurikomiKingaku
                .setBounds(new Rectangle(lblFurikomiKingaku.getX(), fieldY, lblFurikomiKingaku.getWidth(), 20));
        txtFurikomiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFurikomiKingaku.setFont(CAcConstant.FONT_NUM);
        txtFurikomiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtFurikomiKingaku.setZeroHyoji(true);
        txtKurikoshiKingaku.setBounds(new Rectangle(lblKurikoshiKingaku.getX(), fieldY, lblKurikoshiKingaku.getWidth(),
                20));
        txtKurikoshiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKurikoshiKingaku.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiKingaku.setZeroHyoji(false);
        chkKakutei.setText("");
        chkKakutei.setBounds(new Rectangle(lblKakutei.getX(), fieldY, lblKakutei.getWidth(), 20));
        chkKakutei.setOpaque(true);
        chkKakutei.setHorizontalAlignment(SwingConstants.CENTER);
        chkKakutei.setBorder(BorderFactory.createEtchedBorder());
        chkKakutei.setBorderPaintedFlat(true);
        chkKakutei.setBorderPainted(true);
        // The scroll bar sits one pixel right of the tick column (951 + 40 + 1 = 992) and is 24 ×
        // 20 = 480 pixels high, one 20-pixel step per row, matching setBodyInterval(20). The
        // visible amount and maximum set here are replaced by the setValues call in dispContents.
        jScrollBar1.setBounds(new Rectangle(chkKakutei.getX() + chkKakutei.getWidth() + 1, 2, 14, MaxMeisai * 20));
        jScrollBar1.setVisibleAmount(5);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        
        lblGoukei.setText("合計");
        // The totals label takes the slot of the hand-charge column (x 621, width 42), so each
        // total lines up under the amount column it sums.
        lblGoukei.setBounds(new Rectangle(lblKozaBango.getX() + lblKozaBango.getWidth(), 1, lblTesuryoFutan.getWidth(),
                20));
        lblGoukei.setHorizontalAlignment(SwingConstants.CENTER);
        lblGoukei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGoukei.setOpaque(true);
        lblGoukei.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblGoukei.setForeground(Color.white);
        lblGoukei.setFont(CAcConstant.FONT_BODYLITERAL);
        txtShiharaiGoukei.setBounds(new Rectangle(lblShiharaiKingaku.getX(), 1, lblShiharaiKingaku.getWidth(), 20));
        txtShiharaiGoukei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShiharaiGoukei.setFont(CAcConstant.FONT_NUM);
        txtShiharaiGoukei.setMargin(CAcConstant.MARGIN_NUM);
        txtShiharaiGoukei.setZeroHyoji(false);
        // Totals are display only; dispGoukei writes them after every recalculation.
        txtShiharaiGoukei.setAcEditable(false);
        txtFurikomiGoukei.setBounds(new Rectangle(lblFurikomiKingaku.getX(), 1, lblFurikomiKingaku.getWidth(), 20));
        txtFurikomiGoukei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFurikomiGoukei.setFont(CAcConstant.FONT_NUM);
        txtFurikomiGoukei.setMargin(CAcConstant.MARGIN_NUM);
        txtFurikomiGoukei.setZeroHyoji(false);
        txtFurikomiGoukei.setAcEditable(false);
        txtKurikoshiGoukei.setBounds(new Rectangle(lblKurikoshiKingaku.getX(), 1, lblKurikoshiKingaku.getWidth(), 20));
        txtKurikoshiGoukei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKurikoshiGoukei.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiGoukei.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiGoukei.setZeroHyoji(false);
        txtKurikoshiGoukei.setAcEditable(false);
        
        // Row pitch of 20 pixels, the same as the field height and the scroll bar step.
        pnlFG.setBodyInterval(20);
        setMaxKetasu();
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlFG.add(pnlFtGoukei, null);
        pnlHdFGSub.add(lblShiharaibi, null);
        pnlHdFGSub.add(txtHeaderShiharaibi, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlBdMeisho.add(lblTorihikisakiCD, null);
        pnlBdMeisho.add(lblTorihikisaki, null);
        pnlBdMeisho.add(lblShimebi, null);
        pnlBdMeisho.add(lblShiharaiYoteibi, null);
        pnlBdMeisho.add(lblMyBank, null);
        pnlBdMeisho.add(lblReciveBank, null);
        pnlBdMeisho.add(lblKozaType, null);
        pnlBdMeisho.add(lblKozaBango, null);
        pnlBdMeisho.add(lblTesuryoFutan, null);
        pnlBdMeisho.add(lblShiharaiKingaku, null);
        pnlBdMeisho.add(lblFurikomiKingaku, null);
        pnlBdMeisho.add(lblKurikoshiKingaku, null);
        pnlBdMeisho.add(lblKakutei, null);
        pnlBdFGSub.add(jScrollBar1, null);
        // Slot 0 of each column array receives the field configured above. The arrays are then
        // added to the body group as whole columns.
        txtkozatype[0] = txtKozaType;
        txtkozabango[0] = txtKozaBango;
        txttesuryofutan[0] = txtTesuryoFutan;
        txttorihikisakiCD[0] = txtTorihikisakiCD;
        txttorihikisaki[0] = txtTorihikisaki;
        txtshimebi[0] = txtShimebi;
        txtshiharaiyoteibi[0] = txtShiharaiYoteibi;
        txtmybank[0] = txtMyBank;
        txtrecivebank[0] = txtReciveBank;
        txtshiharaikingaku[0] = txtShiharaiKingaku;
        txtfurikomikingaku[0] = txtFurikomiKingaku;
        txtkurikoshikingaku[0] = txtKurikoshiKingaku;
        chkkakutei[0] = chkKakutei;
        pnlBdFGSub.add(txttorihikisakiCD, null);
        pnlBdFGSub.add(txttorihikisaki, null);
        pnlBdFGSub.add(txtshimebi, null);
        pnlBdFGSub.add(txtshiharaiyoteibi, null);
        pnlBdFGSub.add(txtmybank, null);
        pnlBdFGSub.add(txtrecivebank, null);
        pnlBdFGSub.add(txtkozatype, null);
        pnlBdFGSub.add(txtkozabango, null);
        pnlBdFGSub.add(txttesuryofutan, null);
        pnlBdFGSub.add(txtshiharaikingaku, null);
        pnlBdFGSub.add(txtfurikomikingaku, null);
        pnlBdFGSub.add(txtkurikoshikingaku, null);
        pnlBdFGSub.add(chkkakutei, null);
        pnlFtGoukei.add(lblGoukei, null);
        pnlFtGoukei.add(txtShiharaiGoukei, null);
        pnlFtGoukei.add(txtFurikomiGoukei, null);
        pnlFtGoukei.add(txtKurikoshiGoukei, null);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
        
        // Registers the entry group, the row count, btnHyoji and the first column with the base
        // frame. This runs after all children are added, and the key and scroll listeners are
        // attached after it.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txttorihikisakiCD);
        this.addListeners();
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                onScrollBarChanged(evt);
            }
        });
        // The group is made mode-sensitive as a whole, then the bank, transfer and tick columns
        // are excluded before changeMode applies the read-only text colour, so the three columns
        // that dispLine can unlock keep their own appearance.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtmybank, false);
        pnlFG.setModeSensitive(txtfurikomikingaku, false);
        pnlFG.setModeSensitive(chkkakutei, false);
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }
    
    /**
     * Resets state before the window appears, so the first paint shows blank, locked rows and
     * matching button states.
     */
    public void show() {
        setFirststate();
        super.show();
    }
    
    /**
     * Marks the body range for painting: from the first column to the tick column, starting at
     * screen row 0.
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        pnlFG.SttCompo = txttorihikisakiCD;
        pnlFG.EndCompo = chkkakutei;
        pnlFG.MinIndex = 0;
    }
    
    /**
     * Passes F2, F3, F5, F6, F9, F10 and F11 to setEnabledFunctionButton and gives F8 its icon
     * before the base class finishes the button setup.
     */
    protected void setFunctionButton() {
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF11);
        btnF8.setIcon(CAcConstant.IMAGE_SHIHARAI_KAKUTEI);
        super.setFunctionButton();
    }
    
    /**
     * The function-button panel's y and width are offset by the inherited extendstoH768 and
     * extendstoW1024 values, so the panel follows the enlarged frame.
     */
    protected void setTitleLabels() {
        super.setTitleLabels();
        this.setTitle("支払予定一覧");
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
        lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
        pnlFunctionBtn.setBounds(new Rectangle(-2, 487 + extendstoH768, 800 + extendstoW1024 + 210, 69));
    }
    
    /**
     * Sets ExecMode to 3, clears the modified flag and redraws rows from the current top index. On
     * the first show DispArray is still null, so every row is drawn blank and locked and the
     * totals show 0.
     */
    protected void setFirststate() {
        ExecMode = 3;
        this.setModified(false);
        this.dispContents(TopIndex[Bodysu]);
        this.btnControl();
    }
    
    /**
     * Limits end-of-body key handling to the loaded records: the range 0 to DispArray.size(), or 0
     * to 0 before a load.
     */
    protected boolean onBodyEndShori(int keyCode, int modifiers) {
        int start = 0, end = 0;
        if (DispArray != null) {
            end = DispArray.size();
        }
        return this.onBodyEndShori(keyCode, modifiers, start, end);
    }
    
    /**
     * Marks the screen modified on the first change in a body row; e.Index below 0 is not a row
     * and does not count. Only the tick column is handled here, so its record follows the checkbox
     * at once, before any confirm event.
     */
    protected void onChangedShori(SyreLiaEvent e) {
        if (!isModified() && e.Index >= 0) {
            setModified(true);
        }
        if (DispArray == null) {
            return;
        }
        // Data index = screen row + top index; with TopIndex 10 and row 3 the record is
        // DispArray.get(13). A row past the data leaves yotei null.
        int n = e.Index + TopIndex[Bodysu];
        CShiharaiYoteiInfo yotei = null;
        if ((0 <= n) && (n < DispArray.size())) {
            yotei = DispArray.get(n);
        }
        if (e.Source == chkkakutei) {
            this.checkKakutei(e, yotei);
        }
        
        // Buttons are refreshed after every change because isF8enabled depends on the Kakutei
        // ticks.
        btnControl();
    }
    
    /**
     * Runs after a field is confirmed and steers focus through NextCompo. When the header table is
     * empty it shows a message without checking the date. The header case returns here either way,
     * because rows are not involved.
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
        if (e.Source == txtHeaderShiharaibi) {
            if ((ShiharaiDateArray == null) || (ShiharaiDateArray.size() == 0)) {
                CMsgBox.show(this, 423, "");
            } else {
                this.checktxtHeaderShiharaibi(e);
            }
            return;
        }
        
        // Same row-to-record mapping as onChangedShori. This path reads DispArray.size() without a
        // null check, so it relies on a load having taken place.
        int n = e.Index + TopIndex[Bodysu];
        CShiharaiYoteiInfo yotei = null;
        if ((0 <= n) && (n < DispArray.size())) {
            yotei = DispArray.get(n);
        }
        if (e.Source == txtmybank) {
            NextCompo = checkMyBank(e, yotei);
        } else if (e.Source == txtfurikomikingaku) {
            NextCompo = checkFurikomiKingaku(e, yotei);
        } else if (e.Source == chkkakutei) {
            checkKakutei(e, yotei);
            // Enter on a tick moves to a bank field. With no next record, focus goes to the row
            // that getScrIndexReDisp(0) returns. On the last screen row, the list scrolls by one
            // and focus stays on that row. Otherwise focus moves one row down.
            if (e.Command.equals("ENTER")) {
                if (this.isYukoLine(e.Index + TopIndex[Bodysu] + 1) == false) {
                    int x = this.getScrIndexReDisp(0);
                    NextCompo = txtmybank[x];
                } else {
                    // Example: 30 records, top 0, Enter on row 23. Record 24 exists, so
                    // dispContents(1) shifts every row up by one, and focus stays on
                    // txtmybank[23], which now shows record 24.
                    if (e.Index == MaxMeisai - 1) {
                        this.dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtmybank[MaxMeisai - 1];
                    } else {
                        NextCompo = txtmybank[e.Index + 1];
                    }
                }
            }
        }
    }
    
    /**
     * True when index is a loaded data index; DispArray must be non-null.
     */
    private boolean isYukoLine(int index) {
        return index < DispArray.size();
    }
    
    /**
     * Checks the header date in three stages and sets NextCompo. Empty text is an error. A record
     * taken from the popup is accepted as it is. Typed text must parse as a valid date and then
     * match an entry of ShiharaiDateArray. Each failure shows its message on the field, clears
     * HeaderShiharaibi and keeps focus on the header.
     */
    private void checktxtHeaderShiharaibi(SyreLiaEvent e) {
        String text = txtHeaderShiharaibi.getText();
        if ((text == null) || (text.trim().length() == 0)) {
            setErrMsgLabel(txtHeaderShiharaibi, CMessages.getMessage(7));
            HeaderShiharaibi = null;
            NextCompo = txtHeaderShiharaibi;
            return;
        }
        // getRefRec returns the record chosen from the popup, if any; when there is none the typed
        // text is checked instead.
        CShiharaiDateRec hit = (CShiharaiDateRec) txtHeaderShiharaibi.getRefRec();
        if (hit == null) {
            CDateRec date = new CDateRec(text);
            if (date.checkDate() != 0) {
                setErrMsgLabel(txtHeaderShiharaibi, CMessages.getMessage(181));
                HeaderShiharaibi = null;
                NextCompo = txtHeaderShiharaibi;
                return;
            }
            boolean errSw = true;
            for (int i = 0; i < ShiharaiDateArray.size(); i++) {
                CShiharaiDateRec ref = (CShiharaiDateRec) ShiharaiDateArray.get(i);
                // Matched by formatted string, so the typed date must format the same way the
                // table stores ShiharaiDate. The match becomes the field's reference record, so
                // the header then behaves as if the date had been picked from the popup.
                if (ref.ShiharaiDate.equals(date.format())) {
                    errSw = false;
                    hit = ref;
                    txtHeaderShiharaibi.setRefRec2(hit);
                    break;
                }
            }
            if (errSw) {
                setErrMsgLabel(txtHeaderShiharaibi, CMessages.getMessage(132));
                HeaderShiharaibi = null;
                NextCompo = txtHeaderShiharaibi;
                return;
            }
        }
        // On success a new CDateRec is built from the table entry's ShiharaiDate, not from the
        // typed text, and focus goes to the display button.
        HeaderShiharaibi = new CDateRec(hit.ShiharaiDate);
        NextCompo = btnHyoji;
    }
    
    /**
     * Copies the row's checkbox state into its record. yotei must be the record shown in row
     * e.Index, which both callers get through the same mapping.
     */
    private void checkKakutei(SyreLiaEvent e, CShiharaiYoteiInfo yotei) {
        yotei.Kakutei = chkkakutei[e.Index].isSelected();
    }
    
    /**
     * A chosen bank record is stored in the row's record. If the payment is positive and
     * isEnableKurikoshi() allows it, the carry-over is restored and focus goes to the now-editable
     * transfer; otherwise the transfer is reset to the full payment and focus skips to the tick.
     * With no record the bank is emptied, the amounts are reset the same way, an error is shown
     * and focus stays.
     */
    private JComponent checkMyBank(SyreLiaEvent e, CShiharaiYoteiInfo yotei) {
        CMyBankRec hit = (CMyBankRec) txtmybank[e.Index].getRefRec();
        if (hit != null) {
            yotei.MyBankcd = hit.ID;
            yotei.MyBankRec = hit;
            if ((yotei.ShiharaiKingaku > 0) && yotei.isEnableKurikoshi()) {
                calcKurikoshiAndFurikomi(true, yotei, e.Index);
                return txtfurikomikingaku[e.Index];
            }
            calcKurikoshiAndFurikomi(false, yotei, e.Index);
            return chkkakutei[e.Index];
        }
        setErrMsgLabel(txtmybank[e.Index], CMessages.getMessage(7));
        yotei.MyBankcd = "";
        yotei.MyBankRec = null;
        calcKurikoshiAndFurikomi(false, yotei, e.Index);
        return txtmybank[e.Index];
    }
    
    /**
     * Resets both amounts instead of keeping a user edit. An enabled row takes HiddenKurikoshi as
     * its carry-over, other rows 0, and the transfer is the remainder. Example: payment 1000 and
     * HiddenKurikoshi 200 give carry-over 200 and transfer 800 when enabled, or 0 and 1000
     * otherwise. Colour and totals are refreshed afterwards.
     */
    private void calcKurikoshiAndFurikomi(boolean isEnable, CShiharaiYoteiInfo yotei, int index) {
        txtfurikomikingaku[index].setAcEditable(isEnable);
        yotei.KurikoshiKingaku = isEnable ? yotei.HiddenKurikoshi : 0;
        txtkurikoshikingaku[index].setLong(yotei.KurikoshiKingaku);
        yotei.FurikomiKingaku = yotei.ShiharaiKingaku - yotei.KurikoshiKingaku;
        txtfurikomikingaku[index].setLong(yotei.FurikomiKingaku);
        this.changeColorFurikomi(yotei, index);
        this.dispGoukei();
    }
    
    /**
     * Reads the typed transfer and the payment shown in the same row. An invalid value is still
     * stored in the record, with carry-over 0, drawn in COLOR_HISSU, and keeps focus. A valid
     * value sets carry-over to payment minus transfer and moves on to the tick. Example: payment
     * 1000 with transfer 700 gives carry-over 300; transfer 1200 is rejected.
     */
    private JComponent checkFurikomiKingaku(SyreLiaEvent e, CShiharaiYoteiInfo yotei) {
        long kingaku = txtfurikomikingaku[e.Index].getLong();
        long shiharai = txtshiharaikingaku[e.Index].getLong();
        if (this.isErrFurikomi(kingaku, shiharai)) {
            setErrMsgLabel(txtfurikomikingaku[e.Index], CMessages.getMessage(181));
            yotei.FurikomiKingaku = kingaku;
            yotei.KurikoshiKingaku = 0;
            txtkurikoshikingaku[e.Index].setLong(yotei.KurikoshiKingaku);
            txtfurikomikingaku[e.Index].setForeground(CAcConstant.COLOR_HISSU);
            return txtfurikomikingaku[e.Index];
        }
        yotei.FurikomiKingaku = kingaku;
        yotei.KurikoshiKingaku = shiharai - kingaku;
        txtkurikoshikingaku[e.Index].setLong(yotei.KurikoshiKingaku);
        txtfurikomikingaku[e.Index].setForeground(CAcConstant.COLOR_MMODECHAR);
        txtfurikomikingaku[e.Index].setLong(yotei.FurikomiKingaku);
        this.dispGoukei();
        return chkkakutei[e.Index];
    }
    
    // A negative payment must be transferred in full, a zero payment allows no transfer,
    // otherwise the transfer must lie between 0 and the payment amount.
    private boolean isErrFurikomi(long kingaku, long shiharai) {
        // Examples: shiharai -500 accepts only -500, shiharai 0 accepts only 0, and shiharai 1000
        // accepts any value from 0 to 1000 inclusive. lineIsErr reuses this check on the stored
        // record values at save time.
        if (shiharai < 0) {
            if (kingaku != shiharai) {
                return true;
            }
        } else if (shiharai == 0) {
            if (kingaku != 0) {
                return true;
            }
        } else {
            if (kingaku < 0) {
                return true;
            }
            if (shiharai < kingaku) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Enter on btnHyoji starts the load before the base class handles the event.
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        if (e.Source == btnHyoji) {
            btnHyoji_entered();
        }
        return super.onEnteredShori(e);
    }
    
    /**
     * Without an accepted header date it shows a message and sends focus back to the header.
     * Otherwise it builds a selection whose date element spans HeaderShiharaibi to
     * HeaderShiharaibi, a single day, and wraps it as load command 1. dispData runs it, and the
     * component it returns becomes NextCompo.
     */
    private void btnHyoji_entered() {
        if (HeaderShiharaibi == null) {
            CMsgBox.show(this, 3, null, null);
            NextCompo = txtHeaderShiharaibi;
            return;
        }
        CSelNormalDate seldate = new CSelNormalDate(15);
        seldate.set(HeaderShiharaibi, HeaderShiharaibi);
        CSelInfo selinfo = new CSelInfo();
        selinfo.SelElements.add(seldate);
        ShiharaiCom = new CActShiharaiKakuteiCom();
        ShiharaiCom.CommandCode = 1;
        ShiharaiCom.SelInfo = selinfo;
        NextCompo = dispData();
    }
    
    /**
     * Rebuilds the popup list for the focused bank row or for the header, but only when the
     * matching table has entries. btnF4 later opens the list stored here.
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);
        if (e.Source == txtmybank) {
            if ((MyBankArray != null) && (MyBankArray.getSize() != 0)) {
                MyBankPopupList = new CPopupRefSortList(this, MyBankArray, null);
                txtmybank[e.Index].setPopupList(MyBankPopupList);
            }
        } else if (e.Source == txtHeaderShiharaibi) {
            if ((ShiharaiDateArray != null) && (ShiharaiDateArray.getSize() != 0)) {
                ShiharaiDatePopupList = new CPopupRefList(this, ShiharaiDateArray, 4, null);
                txtHeaderShiharaibi.setPopupList(ShiharaiDatePopupList);
            }
        }
        // Button states follow the focused field, because copy, cut and paste availability can
        // depend on it.
        btnControl();
    }
    
    /**
     * Runs the load and returns the component that should take focus. On a failed command the
     * error is shown and the screen cleared. An empty result shows a message, clears the screen
     * and returns btnHyoji. Otherwise each record is prepared, the header is locked and the first
     * rows are drawn.
     */
    private JComponent dispData() {
        CatchEx = null;
        // setStartThread and setEndThread bracket the wait, and each exit path below calls
        // setEndThread before it shows a message box.
        setStartThread();
        // CAcWait runs execute while its wait message is shown. The checked CAcException cannot
        // leave the anonymous class, so it is parked in CatchEx and examined after go() returns.
        new CAcWait(this, CMessages.getMessage(57), null) {
            
            public void execute() {
                try {
                    ShiharaiInfo = (CActShiharaiKakuteiInfo) ActCtl.execute(ShiharaiCom);
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }.go();
        
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return getCurrentCompo();
        }
        // The frame works on the list held by ShiharaiInfo, so edits change these same objects.
        DispArray = ShiharaiInfo.mShiharaiYoteiData;
        if (DispArray.size() == 0) {
            setEndThread();
            CMsgBox.show(this, 4194339, "", "CShiharaiYoteiIchiranFrm");
            setClearScreen();
            return btnHyoji;
        }
        // Each record's setup runs once per load, before any row is drawn.
        for (CShiharaiYoteiInfo yotei : DispArray) {
            yotei.setup();
        }
        setEndThread();
        // The header date and the display button stay locked while a list is loaded;
        // setClearScreen unlocks both.
        txtHeaderShiharaibi.setAcEditable(false);
        btnHyoji.setEnabled(false);
        dispContents(0);
        IsHyoji = true;
        // dispContents(0) has just set TopIndex[Bodysu] to 0, so focus lands on the first row's
        // bank field.
        txtmybank[TopIndex[Bodysu]].requestFocus();
        return txtmybank[TopIndex[Bodysu]];
    }
    
    /**
     * Shows entries starting at data index topIndex in the MaxMeisai screen rows. Rows past the end of
     * the data are blanked and locked. It also refreshes the totals and the scroll bar.
     */
    protected void dispContents(int topIndex) {
        // The current focus owner is taken from pnlFG before the rows are rewritten and given back
        // through fakeFocusGain at the end.
        JComponent lastFocusOwner = pnlFG.fakeFocusLost();
        int size = 0;
        TopIndex[Bodysu] = topIndex;
        if (DispArray != null) {
            size = DispArray.size();
        }
        for (int i = 0; i < MaxMeisai; i++) {
            int idx = i + TopIndex[Bodysu];
            if (idx < size) {
                dispLine(i, DispArray.get(idx));
            } else {
                dispBlankLine(i);
            }
        }
        dispGoukei();
        // setValues(value, extent, min, max): with 30 records and top 6 the bar covers 0 to 30
        // with 24 visible; with nothing loaded it is 0 to 0.
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0, size);
        pnlFG.fakeFocusGain(lastFocusOwner);
    }
    
    /**
     * Totals run over all loaded records, not only the visible rows. The carry-over total is
     * payment total minus transfer total, not a sum of KurikoshiKingaku. Example: payments 1000
     * and -200 with transfers 800 and -200 give 800, 600 and 200. Negative payment and transfer
     * totals are drawn in COLOR_HISSU.
     */
    private void dispGoukei() {
        if (DispArray == null || DispArray.size() == 0) {
            txtShiharaiGoukei.setLong(0);
            txtFurikomiGoukei.setLong(0);
            txtKurikoshiGoukei.setLong(0);
            return;
        }
        long totalShiharai = 0, totalFurikomi = 0;
        for (CShiharaiYoteiInfo yotei : DispArray) {
            totalShiharai += yotei.ShiharaiKingaku;
            totalFurikomi += yotei.FurikomiKingaku;
        }
        txtShiharaiGoukei.setLong(totalShiharai);
        txtFurikomiGoukei.setLong(totalFurikomi);
        txtKurikoshiGoukei.setLong(totalShiharai - totalFurikomi);
        txtShiharaiGoukei.setForeground(totalShiharai < 0 ? CAcConstant.COLOR_HISSU : CAcConstant.COLOR_RMODECHAR);
        txtFurikomiGoukei.setForeground(totalFurikomi < 0 ? CAcConstant.COLOR_HISSU : CAcConstant.COLOR_RMODECHAR);
        txtKurikoshiGoukei.setForeground(CAcConstant.COLOR_RMODECHAR);
    }
    
    /**
     * Writes one record into screen row i and sets which of its fields can be edited. The bank and
     * tick columns are always unlocked for a record; the transfer is unlocked only under the rule
     * below.
     */
    protected void dispLine(int i, CShiharaiYoteiInfo yotei) {
        txttorihikisakiCD[i].setText((yotei.TorihikisakiRec == null) ? "" : yotei.TorihikisakiRec.ID);
        txttorihikisaki[i].setText((yotei.TorihikisakiRec == null) ? "" : yotei.TorihikisakiRec.HyojiMeisho);
        txtshimebi[i].setText(CShimeSight.getShimeDateName(yotei.ShimeDate));
        // Rows whose ShiharaiYoteibi falls before the header date are drawn red. HeaderShiharaibi
        // is set whenever records exist, because dispData runs only after btnHyoji_entered has
        // found it non-null.
        if (yotei.ShiharaiYoteibi.compareTo(HeaderShiharaibi) < 0) {
            txtshiharaiyoteibi[i].setForeground(Color.red);
        } else {
            txtshiharaiyoteibi[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        }
        txtshiharaiyoteibi[i].setText(yotei.ShiharaiYoteibi.format());
        // The reference record is set together with the text, so checkMyBank's getRefRec sees the
        // stored bank. An empty record clears both.
        if (yotei.MyBankRec == null) {
            txtmybank[i].setText("");
            txtmybank[i].setRefRec(null);
        } else {
            txtmybank[i].setText(yotei.MyBankRec.HyojiMeisho);
            txtmybank[i].setRefRec(yotei.MyBankRec);
        }
        txtrecivebank[i].setText((yotei.ReciveBankRec == null) ? "" : yotei.ReciveBankRec.HyojiMeisho);
        txtkozatype[i].setText(CTorihikisakiShiharaiMst.getKozaTypeString(yotei.KozaType));
        txtkozabango[i].setText(yotei.Kozabango);
        txttesuryofutan[i].setText(CTorihikisakiShiharaiMst.getTesuryoFutanString(yotei.TesuryoFutan));
        txtshiharaikingaku[i].setLong(yotei.ShiharaiKingaku);
        txtfurikomikingaku[i].setLong(yotei.FurikomiKingaku);
        txtkurikoshikingaku[i].setLong(yotei.KurikoshiKingaku);
        chkkakutei[i].setSelected(yotei.Kakutei);
        txtmybank[i].setAcEditable(true);
        // The transfer is editable only when the payment is positive and isEnableKurikoshi()
        // allows it. Zero and negative payments stay locked, matching the single fixed value
        // isErrFurikomi accepts for them.
        txtfurikomikingaku[i].setAcEditable((yotei.ShiharaiKingaku <= 0) ? false : yotei.isEnableKurikoshi());
        chkkakutei[i].setAcEditable(true);
        chkkakutei[i].setEnabled(true);
        txtshiharaikingaku[i].setForeground(yotei.ShiharaiKingaku < 0 ? CAcConstant.COLOR_HISSU
                : CAcConstant.COLOR_RMODECHAR);
        this.changeColorFurikomi(yotei, i);
    }
    
    /**
     * Colour rule for the transfer: COLOR_HISSU when negative; COLOR_RMODECHAR when both amounts
     * are zero or the record does not allow carry-over; COLOR_MMODECHAR otherwise, which dispLine
     * pairs with an editable field.
     */
    private void changeColorFurikomi(CShiharaiYoteiInfo yotei, int i) {
        if (yotei.FurikomiKingaku < 0) {
            txtfurikomikingaku[i].setForeground(CAcConstant.COLOR_HISSU);
        } else if (((yotei.ShiharaiKingaku == 0) && (yotei.FurikomiKingaku == 0)) || (!yotei.isEnableKurikoshi())) {
            txtfurikomikingaku[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        } else {
            txtfurikomikingaku[i].setForeground(CAcConstant.COLOR_MMODECHAR);
        }
    }
    
    /**
     * Rows past the data are emptied and locked, and the tick is cleared and disabled, so nothing
     * can be entered on a row without a record.
     */
    protected void dispBlankLine(int i) {
        txttorihikisakiCD[i].setText("");
        txttorihikisaki[i].setText("");
        txtshimebi[i].setText("");
        txtshiharaiyoteibi[i].setText("");
        txtshiharaiyoteibi[i].setForeground(Color.black);
        txtmybank[i].setText("");
        txtmybank[i].setRefRec(null);
        txtrecivebank[i].setText("");
        txtkozatype[i].setText("");
        txtkozabango[i].setText("");
        txttesuryofutan[i].setText("");
        txtshiharaikingaku[i].setText("");
        txtfurikomikingaku[i].setText("");
        txtkurikoshikingaku[i].setText("");
        txtmybank[i].setAcEditable(false);
        txtfurikomikingaku[i].setAcEditable(false);
        chkkakutei[i].setSelected(false);
        chkkakutei[i].setAcEditable(false);
        chkkakutei[i].setEnabled(false);
    }
    
    /**
     * Reset: clears any line selection, lets assureModify cancel when there are unsaved changes,
     * then clears the screen and returns focus to the header date.
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (!assureModify()) {
            return;
        }
        setAllClearScreen();
        txtHeaderShiharaibi.requestFocus();
    }
    
    /**
     * Close: assureModify can cancel when there are unsaved changes; otherwise dispose terminates
     * ActCtl.
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        if (!assureModify()) {
            return;
        }
        dispose();
    }
    
    /**
     * Key handling is limited to the loaded records (0 to size, or 0 to 0 before a load), and
     * buttons are refreshed afterwards.
     */
    protected void this_keyPressed(KeyEvent e) {
        int len = (DispArray == null) ? 0 : DispArray.size();
        super.this_keyPressed(e, 0, len);
        btnControl();
    }
    
    /**
     * Menu copy, paste and cut call the base frame's line operations with true.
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
     * btnF8_actionPerformed does not read its event, so null is passed.
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }
    
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }
    
    /**
     * Runs the load directly, without going through onEnteredShori, then puts focus on the display
     * button.
     */
    private void meiHyoji_actionPerformed(ActionEvent e) {
        btnHyoji_entered();
        btnHyoji.requestFocus();
    }
    
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }
    
    private void meiHelp_actionPerformed(ActionEvent e) {
        this.btnF1_actionPerformed(null);
    }
    
    private void meiVersion_actionPerformed(ActionEvent e) {
    }
    
    /**
     * Syncs menus with function buttons. With Shift held, F2 to F4 take the copy, cut and paste
     * state and the back-side function labels are shown; otherwise F4 follows isF4enabled. The
     * menu items for help, reset, save, close and display then copy the state of F1, F7, F8, F12
     * and btnHyoji.
     */
    protected void btnControl() {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            this.setBackSideFunctionVisible();
        } else {
            btnF4.setEnabled(this.isF4enabled());
        }
        btnF1.setEnabled(isF1enabled());
        btnF8.setEnabled(this.isF8enabled());
        btnF7.setEnabled(this.isF7enabled());
        btnF12.setEnabled(this.isF12enabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiHyoji.setEnabled(btnHyoji.isEnabled());
    }
    
    /**
     * Drops the loaded list and returns to header entry: the modified flag and IsHyoji are
     * cleared, the header and display button are unlocked, and all rows are redrawn blank with
     * zero totals. HeaderShiharaibi is kept, so pressing display again reloads the same date.
     */
    protected boolean setClearScreen() {
        DispArray = null;
        this.setModified(false);
        IsHyoji = false;
        txtHeaderShiharaibi.setAcEditable(true);
        btnHyoji.setEnabled(true);
        dispContents(0);
        return true;
    }
    
    /**
     * Shared by reset and by a successful save; it does the same as setClearScreen.
     */
    private void setAllClearScreen() {
        setClearScreen();
    }
    
    /**
     * A row counts as blank when its data index is beyond the loaded records.
     */
    protected boolean lineIsBlank(int index) {
        return !this.isYukoLine(index);
    }
    
    /**
     * Terminates ActCtl before the base dispose, so the command controller ends together with the
     * frame.
     */
    public void dispose() {
        ActCtl.terminate();
        super.dispose();
    }
    
    /**
     * Overridden with an empty body, so the base class's year handling does nothing on this
     * screen.
     */
    protected void setCurrentNendo() {
    }
    
    /**
     * The close box goes through assureModify. When the user declines, the event is not passed on
     * and the window stays open; all other window events go to the base class.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if (!assureModify()) {
                return;
            }
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }
    
    protected long getMyHelpTopic() {
        return 1100010010141L;
    }
    
    /**
     * Reports the wide frame size to the base class, matching the 1024-wide layout built in
     * jbInit.
     */
    protected boolean isWidesize() {
        return true;
    }
    
    /**
     * The header date field is the screen's first component.
     */
    protected JComponent getFirstCompo() {
        return txtHeaderShiharaibi;
    }
    
    /**
     * Without Shift, or when called with a null event, F4 runs the base action and then opens the
     * popup of the current reference field, if that popup exists and the field is editable. With
     * Shift held, only the base action runs.
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        if ((e == null) || (!IsShiftPressed)) {
            clearSelectedLine();
            super.btnF4_actionPerformed(e);
            if (CurrentField == txtmybank) {
                txtmybank[CurrentIndex].requestFocus();
                if ((MyBankPopupList != null) & txtmybank[CurrentIndex].getAcEditable()) {
                    txtmybank[CurrentIndex].popup();
                }
            } else if (CurrentField == txtHeaderShiharaibi) {
                txtHeaderShiharaibi.requestFocus();
                if ((ShiharaiDatePopupList != null) & txtHeaderShiharaibi.getAcEditable()) {
                    txtHeaderShiharaibi.popup();
                }
            }
        } else {
            super.btnF4_actionPerformed(e);
        }
    }
    
    /**
     * Save in stages: check every ticked record, collect the ticked records, ask for confirmation,
     * send command 2, and clear the screen on success. Any stage can stop the save, and the loaded
     * data stays as it is.
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        getCurrentCompo().requestFocus();
        updateList = null;
        // finalCheck stops at the first ticked record with a missing bank or an invalid transfer,
        // after it has focused that field and shown its message.
        if (!finalCheck()) {
            return;
        }
        // beforeUpdate fails when no record is ticked, which ends the save without a message.
        if (!beforeUpdate()) {
            return;
        }
        // The save proceeds only when the confirmation box returns RTN_OK.
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }
        // Unlike dispData, the save uses the wait cursor around CAcWait instead of setStartThread;
        // exceptions are parked in CatchEx as in dispData.
        CatchEx = null;
        this.setWaitCursor();
        this.ShiharaiCom = new CActShiharaiKakuteiCom();
        this.ShiharaiCom.CommandCode = 2;
        this.ShiharaiCom.ShiharaiYoteiData = updateList;
        new CAcWait(this, CMessages.getMessage(58), null) {
            
            public void execute() {
                try {
                    ShiharaiInfo = (CActShiharaiKakuteiInfo) ActCtl.execute(ShiharaiCom);
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }.go();
        this.setNormalCursor();
        // On failure the error is shown and the screen keeps the loaded records and edits, so the
        // save can be tried again.
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(), CatchEx);
            return;
        }
        // After a successful save the list is dropped and focus returns to the header, ready for
        // another date.
        setAllClearScreen();
        txtHeaderShiharaibi.requestFocus();
    }
    
    /**
     * Gathers every ticked record into updateList in data order and sets its ShiharaiKakuteiDate
     * to the header date. This runs before the confirmation box, so a cancelled save leaves the
     * date on those records. It returns false when nothing is ticked.
     */
    private boolean beforeUpdate() {
        for (CShiharaiYoteiInfo yotei : DispArray) {
            if (yotei.Kakutei) {
                if (updateList == null) {
                    updateList = new ArrayList<CShiharaiYoteiInfo>();
                }
                yotei.ShiharaiKakuteiDate = HeaderShiharaibi;
                updateList.add(yotei);
            }
        }
        return updateList != null;
    }
    
    /**
     * Checks only ticked records, in data order, and returns false at the first one that lineIsErr
     * reports; unticked records are not checked.
     */
    private boolean finalCheck() {
        int size = DispArray == null ? 0 : DispArray.size();
        for (int i = 0; i < size; i++) {
            CShiharaiYoteiInfo yotei = DispArray.get(i);
            if (yotei.Kakutei) {
                if (!lineIsBlank(i)) {
                    if (lineIsErr(i)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Checks one record's stored values rather than the screen. A missing or blank MyBankcd is
     * reported first, then an invalid transfer by isErrFurikomi. In both cases the data index is
     * turned into a screen row with getScrIndexReDisp, the matching field is focused and the
     * message names the column.
     */
    private boolean lineIsErr(int index) {
        int idx = 0;
        String clmName = "";
        CShiharaiYoteiInfo yotei = DispArray.get(index);
        if ((yotei.MyBankcd == null) || ((CSjis.AcTrim(yotei.MyBankcd)).equals(""))) {
            idx = index;
            idx = this.getScrIndexReDisp(idx);
            txtmybank[idx].requestFocus();
            clmName = "振込元銀行";
            CMsgBox.show(this, 7, clmName, "CShiharaiYoteiIchiranFrm");
            return true;
        }
        if (isErrFurikomi(yotei.FurikomiKingaku, yotei.ShiharaiKingaku)) {
            idx = index;
            idx = this.getScrIndexReDisp(idx);
            txtfurikomikingaku[idx].requestFocus();
            clmName = "振込金額";
            CMsgBox.show(this, 181, clmName, "CShiharaiYoteiIchiranFrm");
            return true;
        }
        return false;
    }
    
    /**
     * Save is offered only when at least one loaded record is ticked; with nothing loaded it is
     * off.
     */
    protected boolean isF8enabled() {
        if (DispArray == null) {
            return false;
        }
        for (CShiharaiYoteiInfo yotei : DispArray) {
            if (yotei.Kakutei) {
                return true;
            }
        }
        return false;
    }
    
}
