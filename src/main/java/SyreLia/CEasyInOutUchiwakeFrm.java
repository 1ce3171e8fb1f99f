/*
 * Swing entry window for the itemised lines of one CEasyRec. It shows two scrolling bodies backed
 * by EasyRec.Hinmoku and EasyRec.Kinshu, and one fixed Tesuryo row backed by EasyRec.Tesuryo.
 * Display code copies CShiwake lines into the visible rows of a body from TopIndex[Bodysu] on. The
 * check methods called from onConfirmShori write edited values back into those lines and refresh
 * the per-body sums and the difference label. Many methods first call isCurrentOnHinmoku or
 * setBodysu, because Bodysu and doShoriOnHinmoku decide which body's arrays and list are used. F8
 * closes the window only after finalCheck passes, and F7 closes it only when assureModify agrees.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CBumonRec;
import AcData.CEasyAplArray;
import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CTekiyoMst;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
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
 * かんたん入金・出金内訳クラス
 */
public class CEasyInOutUchiwakeFrm extends CSyreLiaFrm{
    private static final long serialVersionUID = 1L;
    /**
     * Visible row count of each body, indexed by Bodysu. bodyScrollBar1 is set up from entry 0 and
     * bodyScrollBar2 from entry 1. Every per-row component array below is sized from one of these
     * entries, so changing a value changes how many screen rows a body can show.
     */
    private int[] MaxMeisai = { 4, 4 };
    private CAcMotherArray AcArray;
    private CEasyRec EasyRec;
    /**
     * Records which body the last side-dependent call worked on. isCurrentOnHinmoku overwrites it
     * from the focused component's parent panel, and the scroll bar handlers set it directly.
     * insertLine, lineIsBlank(int) and dispContents(int) read this flag instead of asking the
     * focus again, so its value depends on which of those ran last.
     */
    private boolean doShoriOnHinmoku = true;
    /**
     * Set by setMaxKetasu when the computed Tekiyo length is zero or less. While it is true, the
     * display methods pass false to setAcEditable for every Tekiyo field of the bodies and of the
     * Tesuryo row.
     */
    private boolean zeroketa = false;
    /**
     * Fusen record handed back through getFusenRec. It is taken from the record in the constructor
     * and replaced by showFusen after the dialog closes, so callers see the latest result even
     * after EasyRec is set to null.
     */
    private CFusenRec Sv_Fusen;
    /**
     * Source list of the current Kamoku popup, rebuilt on each focus gain. It holds a copy of
     * EasyRec.TorihikiBunrui.Torihiki for the Hinmoku body and of TorihikiBunrui.Shushi for the
     * Kinshu body.
     */
    CRefArray TorihikiArray;//取引用配列
    CRefArray HKamokuArray;//補助科目用配列
    CRefArray BumonArray;
    /**
     * Tekiyo list loaded once when the frame is built. It is shared by the Tekiyo popups of both
     * bodies and of the Tesuryo row, and each of those popups is built without a date.
     */
    CRefArray TekiyoArray = CRefTables.getTekiyo(4);

    //ポップアップ用リスト
    CPopupRefSortList PopupListKamoku;
    /**
     * These hold the last popup built for each kind of field. btnF4 opens a popup only when the
     * matching field here is non-null, so a kind of field can be popped only after one field of
     * that kind has gained focus with a non-empty list.
     */
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;

    //最終確定チェック結果用定数
    private final static int NO_ERR = 0;//正常
    /**
     * First element of a finalCheckBody result. NO_ERR means every line passed. The other three
     * tell whether a value is missing, fails inRange for the record date, or has a non-zero
     * canUseInRange result.
     */
    private final static int ERRCODEA = 1;//未入力ｴﾗｰ
    private final static int ERRCODEB = 2;//範囲外指定ｴﾗｰ
    private final static int ERRCODEC = 3;//集計不能ｴﾗｰ

    /**
     * Third element of a finalCheckBody result, naming the field that failed. setFocusOnErrCompo
     * switches on it to pick the component to focus and the message to show. Codes 5 to 8 refer to
     * the Tesuryo row, whose list index is reported as -1.
     */
    private final static int ERR_KAMOKU = 1;
    private final static int ERR_HOJOKAMOKU = 2;
    private final static int ERR_KINGAKU = 3;
    private final static int ERR_BUMON = 4;
    private final static int ERR_TESUBUMON = 5;
    private final static int ERR_TESUKINGAKU = 6;
    private final static int ERR_TESUKAMOKU = 7;
    private final static int ERR_TESUHKAMOKU = 8;


    JPanel contentPane;

    //パネル＆フィールドグループ
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    /**
     * isCurrentOnHinmoku and btnControl tell the bodies apart by comparing the focused component's
     * getParent() with pnlBdFGSub1 and pnlBdFGSub2. Each body component therefore has to stay
     * inside its own sub-panel, or side detection changes.
     */
    CFieldGroupSub pnlBdFGSub1 = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub2 = new CFieldGroupSub();

    //ヘッダ部
    JLabel lblA = new JLabel();
    JLabel lblB = new JLabel();
    JLabel lblC = new JLabel();
    JLabel lblD = new JLabel();
    JLabel lblE = new JLabel();
    /**
     * Header fields are filled by dispHeader from EasyRec. setModeofComponents passes false to
     * setAcEditable for each of them, so they only display the record.
     */
    CAcRefText txtDendt = new CAcRefText();
    CAcRefText txtTorihikisaki = new CAcRefText();
    CAcRefText txtKanno = new CAcRefText();
    CAcText txtDenpyoTekiyo = new CAcText();
    CAcRefText txtDenpyoBumon = new CAcRefText();
    CAcButton btnFusen = new CAcButton();

    //見出部
    JLabel lbl1 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lbl3 = new JLabel();
    JLabel lbl4 = new JLabel();
    JLabel lbl5 = new JLabel();
    JLabel lbl6 = new JLabel();

    //入金内訳部
    CAcRefText txtHinKamoku = new CAcRefText(true);
    CAcRefText txthinkamoku[] = new CAcRefText[MaxMeisai[0]];
    CAcRefText txtHinHkamoku = new CAcRefText();
    CAcRefText txthinhkamoku[] = new CAcRefText[MaxMeisai[0]];
    CAcKingakuText txtHinmokukn = new CAcKingakuText(12);
    CAcKingakuText txthinmokukn[] = new CAcKingakuText[MaxMeisai[0]];

    /**
     * The ZeiKbn of a row is shown either as a combo or as plain text in the same rectangle.
     * jbInit makes only the text version visible when EasyRec.getStatus() is 1, and only the combo
     * otherwise.
     */
    CAcCombo cmbHinZeikbn = new CAcCombo();
    CAcCombo cmbhinzeikbn[] = new CAcCombo[MaxMeisai[0]];
    CAcText txtHinZeikbn = new CAcText();
    CAcText txthinzeikbn[] = new CAcText[MaxMeisai[0]];

    CAcKingakuText txtHinZeikn = new CAcKingakuText(12);
    CAcKingakuText txthinzeikn[] = new CAcKingakuText[MaxMeisai[1]];

    CAcTekiyoText txtHinTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText txthintekiyo[] = new CAcTekiyoText[MaxMeisai[1]];

    CAcRefText txtHinBumon = new CAcRefText();
    CAcRefText txthinbumon[] = new CAcRefText[MaxMeisai[1]];

    //手数料部

    JLabel lblShiharaiTesuryo = new JLabel();
    /**
     * The Tesuryo row has one component per column and no per-row arrays. Its check methods write
     * straight into EasyRec.Tesuryo.
     */
    CAcKingakuText txtTesukn = new CAcKingakuText(12);

    CAcCombo cmbTesuZeikbn = new CAcCombo();
    CAcText txtTesuZeikbn = new CAcText();

    CAcKingakuText txtTesuZeikn = new CAcKingakuText(12);

    CAcTekiyoText txtTesuTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

    CAcRefText txtTesuBumon = new CAcRefText();

    JLabel lbl8 = new JLabel();
    JLabel lblHinSumkn = new JLabel();
    JLabel lblHinSumZeikn = new JLabel();

    /**
     * Scroll bar of the Hinmoku body. dispContents calls setValues on it after each redraw, using
     * the current top line, the row count and the list size.
     */
    JScrollBar bodyScrollBar1 = new JScrollBar();

    //出金内訳部
    JLabel lbl101 = new JLabel();
    JLabel lbl102 = new JLabel();
    JLabel lbl110 = new JLabel();
    JLabel lbl111 = new JLabel();
    JLabel lbl103 = new JLabel();
    JLabel lbl104 = new JLabel();
    /**
     * Kinshu body counterparts of the Hinmoku row components, laid out at the same x positions so
     * the two bodies line up column by column.
     */
    CAcRefText txtKinKamoku = new CAcRefText(true);
    CAcRefText txtkinkamoku[] = new CAcRefText[MaxMeisai[1]];
    CAcRefText txtKinHkamoku = new CAcRefText();
    CAcRefText txtkinhkamoku[] = new CAcRefText[MaxMeisai[1]];
    CAcKingakuText txtKinshukn = new CAcKingakuText(12);
    CAcKingakuText txtkinshukn[] = new CAcKingakuText[MaxMeisai[1]];

    CAcCombo cmbKinZeikbn = new CAcCombo();
    CAcCombo cmbkinzeikbn[] = new CAcCombo[MaxMeisai[1]];
    CAcText txtKinZeikbn = new CAcText();
    CAcText txtkinzeikbn[] = new CAcText[MaxMeisai[1]];

    CAcKingakuText txtKinZeikn = new CAcKingakuText(12);
    CAcKingakuText txtkinzeikn[] = new CAcKingakuText[MaxMeisai[1]];

    CAcTekiyoText txtKinTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText txtkintekiyo[] = new CAcTekiyoText[MaxMeisai[1]];
    CAcRefText txtKinBumon = new CAcRefText();
    CAcRefText txtkinbumon[] = new CAcRefText[MaxMeisai[1]];
    JLabel lbl105 = new JLabel();
    JLabel lblKinSumkn = new JLabel();
    JLabel lblKinSumZeikn = new JLabel();
    JScrollBar bodyScrollBar2 = new JScrollBar();

    /**
     * Grand total labels of each body (amount sum plus Shohizei sum) and the difference label
     * lblSagaku. All of them are refreshed by setSoukei.
     */
    JLabel lblHinSoukei = new JLabel();
    JLabel lblHinSoukn = new JLabel();
    JLabel lblKinSoukei = new JLabel();
    JLabel lblKinSoukn = new JLabel();
    JLabel lblSagaku = new JLabel();
    CAcText DummyItem = new CAcText(); //ダミー


    //メニューバー・メニューアイテム
    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu menFile = new JMenu();//ファイル
    JMenu menEdit = new JMenu();
    JMenu menSettei = new JMenu();
    JMenu menHelp = new JMenu();

    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();

    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();

    JMenuItem meiDefBumon = new JMenuItem();

    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    Border border1;

    /**
     * Construct the frame
     */
    public CEasyInOutUchiwakeFrm(CAcMotherArray AcArray, CEasyRec rec, CResizer resizer) throws CAcException {
        this.EasyRec = rec;
        // Sv_Fusen starts as the incoming record's Fusen, so getFusenRec returns it even if the
        // Fusen dialog is never opened.
        this.Sv_Fusen = rec.Fusen;
        this.AcArray = AcArray;
        try{
            jbInit();
            pnlFG.setup();
            resizeFrm(this, resizer);
        }
        catch(CAcException ex){
            throw ex;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception{
        // Builds every component with absolute bounds inside an 800x600 frame. The slot-0 row
        // arrays are filled before setEntryFrmItems receives them, and addListeners runs last.
        contentPane = (JPanel)this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
            BorderFactory.createEmptyBorder(0, 0, 0, 3));
        this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
        // Null layout: every component below is placed with setBounds, so moving or widening a
        // field means editing its Rectangle and the matching caption label.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));

//      パネル＆フィールドグループ
        pnlFG.setBounds(new Rectangle(0, 0, 800, 600));
        pnlFG.setLayout(null);
        //フィールドアイテム間のスペース設定
        pnlFG.setBodyInterval(20);
        pnlFG.setBackground(CAcConstantChobo.COLOR_PNL1);
        pnlHdFGSub.setBounds(new Rectangle(15, 45, 774, 77));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setOpaque(false);
        // The body panel holds both sub-panels. The Hinmoku one is placed at y 10 with height 167,
        // and the Kinshu one at y 195 with height 151.
        pnlBdFGSub.setBounds(new Rectangle(0, 125, 800, 355));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL1);

        pnlBdFGSub1.setLayout(null);
        pnlBdFGSub1.setBounds(new Rectangle(15, 10, 774, 167));
        pnlBdFGSub1.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub1.setOpaque(true);
        pnlBdFGSub1.setBackground(CAcConstantChobo.COLOR_PNL1);

        pnlBdFGSub2.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub2.setOpaque(true);
        pnlBdFGSub2.setBounds(new Rectangle(15, 195, 774, 151));
        pnlBdFGSub2.setLayout(null);
        pnlBdFGSub2.setBackground(CAcConstantChobo.COLOR_PNL1);


//      メニューバー　設定
        this.setJMenuBar(jMenuBar1);

        menFile.setText("ファイル（F）");
        menFile.setMnemonic('F');

        meiToroku.setText("確定（S）");
        // Ctrl+S reaches btnF8_actionPerformed through meiToroku_actionPerformed, so it runs the
        // same final check as the F8 button.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.setMnemonic('S');
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });

        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
        meiPrint.setMnemonic('P');
        meiPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("閉じる（X）");
        meiClose.setMnemonic('X');
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');

        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

        // The row insert and delete items call btnF2 and btnF3 with a null event. Their Shift
        // branch tests e != null, so the menu items always take the line insert or delete path.
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        // The Fusen item calls btnF11 with a null event. btnF11 tests IsShiftPressed alone, so the
        // Shift state still picks its branch.
        meiFusen.setMnemonic('F');
        meiFusen.setText("付箋（F）");
        meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
            }
        });

        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);

        // btnControl replaces this item's text on every refresh with a label chosen by
        // isShoriTypeUriage() and by which body panel holds focus.
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });

        menSettei.setText("設定（S）");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiDefBumon.setText("設定画面（B）");
        meiDefBumon.setMnemonic('B');
        meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiDefBumon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDefBumon_actionPerformed(e);
            }
        });

        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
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

//      ヘッダ各部

        lblA.setForeground(Color.white);
        lblA.setBorder(BorderFactory.createLoweredBevelBorder());
        lblB.setForeground(Color.white);
        lblB.setBorder(BorderFactory.createLoweredBevelBorder());
        lblC.setForeground(Color.white);
        lblC.setBorder(BorderFactory.createLoweredBevelBorder());
        lblD.setForeground(Color.white);
        lblD.setBorder(BorderFactory.createLoweredBevelBorder());
        lblE.setForeground(Color.white);
        lblE.setBorder(BorderFactory.createLoweredBevelBorder());

        //メニューバー設定
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);

        menFile.add(meiToroku);
        menFile.add(meiClose);

        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiFusen);

        menIdo.add(meiMidasi);

        menSettei.add(meiDefBumon);

        menHelp.add(meiHelp);

        //ヘッダ部 各部


        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtDendt.setBounds(new Rectangle(67, 37, 70, 20));
        txtTorihikisaki.setFont(CAcConstant.FONT_CHAR);
        txtTorihikisaki.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorihikisaki.setBounds(new Rectangle(137, 37, 102, 20));

        txtKanno.setFont(CAcConstant.FONT_CHAR);
        txtKanno.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanno.setHorizontalAlignment(SwingConstants.LEFT);
        txtKanno.setBounds(new Rectangle(240, 37, 85, 20));

        txtDenpyoTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtDenpyoTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtDenpyoTekiyo.setBounds(new Rectangle(326, 37, 105, 20));
        txtDenpyoBumon.setFont(CAcConstant.FONT_CHAR);
        txtDenpyoBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtDenpyoBumon.setBounds(new Rectangle(432, 37, 102, 20));


        // The Fusen button also acts as the header icon. dispHeader changes its image according to
        // EasyRec.Fusen.Style.
        btnFusen.setBounds(new Rectangle(27, 39, 36, 16));
        btnFusen.setBackground(Color.white);

        lblA.setText("日付");
        lblA.setHorizontalAlignment(SwingConstants.CENTER);
        lblA.setBounds(new Rectangle(67, 16, 70, 20));
        lblA.setOpaque(true);
        lblB.setBounds(new Rectangle(138, 16, 101, 20));
        lblB.setText("○○先");
        lblB.setHorizontalAlignment(SwingConstants.CENTER);
        lblB.setOpaque(true);
        lblC.setBounds(new Rectangle(240, 16, 85, 20));
        lblC.setText("管理番号");
        lblC.setHorizontalAlignment(SwingConstants.CENTER);
        lblC.setOpaque(true);
        lblD.setBounds(new Rectangle(326, 16, 105, 20));
        lblD.setText("共通摘要");
        lblD.setHorizontalAlignment(SwingConstants.CENTER);
        lblD.setOpaque(true);
        lblE.setHorizontalAlignment(SwingConstants.CENTER);
        lblE.setText("部門");
        lblE.setBounds(new Rectangle(432, 16, 101, 20));
        lblE.setOpaque(true);

        // 入金内訳 ////////////

        //科目
        txtHinKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHinKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinKamoku.setBounds(new Rectangle(4, 32, 102, 20));
        //補助科目
        txtHinHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtHinHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinHkamoku.setBounds(new Rectangle(107, 32, 102, 20));
        //内訳金額
        txtHinmokukn.setFont(CAcConstant.FONT_NUM);
        txtHinmokukn.setMargin(CAcConstant.MARGIN_NUM);
        txtHinmokukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtHinmokukn.setBounds(new Rectangle(210, 32, 95, 20));
        //税区分-COMBO
        cmbHinZeikbn.setFont(CAcConstant.FONT_CHAR);
        cmbHinZeikbn.setBounds(new Rectangle(306, 32, 51, 20));
        //税区分-text
        txtHinZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtHinZeikbn.setBounds(new Rectangle(306, 32, 51, 20));
        //消費税
        txtHinZeikn.setFont(CAcConstant.FONT_NUM);
        txtHinZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtHinZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtHinZeikn.setBounds(new Rectangle(358, 32, 95, 20));
        //摘要
        txtHinTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtHinTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinTekiyo.setBounds(new Rectangle(454, 32, 190, 20));
        //部門
        txtHinBumon.setFont(CAcConstant.FONT_CHAR);
        txtHinBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinBumon.setBounds(new Rectangle(645, 32, 102, 20));
        txtHinBumon.setEndFlg(true);

        // 手数料 ////////////

        //手数料
        txtTesukn.setFont(CAcConstant.FONT_NUM);
        txtTesukn.setMargin(CAcConstant.MARGIN_NUM);
        txtTesukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTesukn.setBounds(new Rectangle(210, 113, 95, 20));
        //税区分-COMBO
        cmbTesuZeikbn.setFont(CAcConstant.FONT_CHAR);
        cmbTesuZeikbn.setBounds(new Rectangle(306, 113, 51, 20));
        //税区分-text
        txtTesuZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtTesuZeikbn.setBounds(new Rectangle(306, 113, 51, 20));
        //消費税
        txtTesuZeikn.setFont(CAcConstant.FONT_NUM);
        txtTesuZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtTesuZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTesuZeikn.setBounds(new Rectangle(358, 113, 95, 20));
        //摘要
        txtTesuTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtTesuTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtTesuTekiyo.setBounds(new Rectangle(454, 113, 190, 20));
        //部門
        txtTesuBumon.setFont(CAcConstant.FONT_CHAR);
        txtTesuBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtTesuBumon.setBounds(new Rectangle(645, 113, 102, 20));

        //スクロールバー(入金)
        bodyScrollBar1.setBounds(new Rectangle(748, 31, 18, 82));
        bodyScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBar1Changed(e);
            }
        });
        bodyScrollBar1.setVisibleAmount(5);
        bodyScrollBar1.setMinimum(0);
        bodyScrollBar1.setMaximum(MaxMeisai[0]-1);
        bodyScrollBar1.setBlockIncrement(MaxMeisai[0]);

        //ダミーコンポーネント
        DummyItem.setBounds(new Rectangle(358, 113, 95, 20));

//      見出し
        lbl1.setText("○○内訳");
        lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setOpaque(true);
        lbl1.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl1.setForeground(Color.white);
        lbl1.setBounds(new Rectangle(4, 11, 205, 20));
        lbl2.setText("金額");
        lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl2.setOpaque(true);
        lbl2.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl2.setForeground(Color.white);
        lbl2.setBounds(new Rectangle(210, 11, 95, 20));
        lbl3.setText("摘要");
        lbl3.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl3.setOpaque(true);
        lbl3.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl3.setForeground(Color.white);
        lbl3.setBounds(new Rectangle(454, 11, 190, 20));
        lbl4.setText("税");
        lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl4.setOpaque(true);
        lbl4.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl4.setForeground(Color.white);
        lbl4.setBounds(new Rectangle(306, 11, 51, 20));
        lbl5.setText("消費税");
        lbl5.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl5.setOpaque(true);
        lbl5.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl5.setForeground(Color.white);
        lbl5.setBounds(new Rectangle(358, 11, 95, 20));
        lbl6.setText("部門");
        lbl6.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl6.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl6.setOpaque(true);
        lbl6.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl6.setForeground(Color.white);
        lbl6.setBounds(new Rectangle(645, 11, 102, 20));

        //手数料ラベル
        lblShiharaiTesuryo.setText("振込手数料");
        lblShiharaiTesuryo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaiTesuryo.setHorizontalAlignment(SwingConstants.CENTER);

        lblShiharaiTesuryo.setBounds(new Rectangle(5, 115, 103, 17));

        lbl8.setText("合計");
        lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl8.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl8.setOpaque(true);
        lbl8.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl8.setForeground(Color.white);
        lbl8.setBounds(new Rectangle(108, 135, 102, 20));

        // Amount sum and Shohizei sum labels of the Hinmoku body, written by calcsumkingaku and
        // calcsumshohizei.
        lblHinSumkn.setFont(CAcConstant.FONT_NUM);
        lblHinSumkn.setBorder(border1);
        lblHinSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHinSumkn.setBounds(new Rectangle(211, 135, 95, 20));
        lblHinSumZeikn.setFont(CAcConstant.FONT_NUM);
        lblHinSumZeikn.setBorder(border1);
        lblHinSumZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHinSumZeikn.setBounds(new Rectangle(306, 135, 148, 20));


        // 出金内訳 ////////////

        //科目
        txtKinKamoku.setFont(CAcConstant.FONT_CHAR);
        txtKinKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinKamoku.setBounds(new Rectangle(4, 32, 102, 20));
        //補助科目
        txtKinHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtKinHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinHkamoku.setBounds(new Rectangle(107, 32, 102, 20));
        //内訳金額
        txtKinshukn.setFont(CAcConstant.FONT_NUM);
        txtKinshukn.setMargin(CAcConstant.MARGIN_NUM);
        txtKinshukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKinshukn.setBounds(new Rectangle(210, 32, 95, 20));
        //税区分－COMBO
        cmbKinZeikbn.setFont(CAcConstant.FONT_CHAR);
        cmbKinZeikbn.setBounds(new Rectangle(306, 32, 51, 20));
        //税区分－text
        txtKinZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtKinZeikbn.setBounds(new Rectangle(306, 32, 51, 20));
        //消費税
        txtKinZeikn.setBounds(new Rectangle(358, 32, 95, 20));
        txtKinZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKinZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtKinZeikn.setFont(CAcConstant.FONT_NUM);
        //摘要
        txtKinTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtKinTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinTekiyo.setBounds(new Rectangle(454, 32, 191, 20));
        //部門
        txtKinBumon.setFont(CAcConstant.FONT_CHAR);
        txtKinBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinBumon.setBounds(new Rectangle(645, 32, 102, 20));
        txtKinBumon.setEndFlg(true);

        //金額合計
        lblKinSumkn.setFont(CAcConstant.FONT_NUM);
        lblKinSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKinSumkn.setBorder(border1);
        lblKinSumkn.setBounds(new Rectangle(211, 115, 95, 20));
        //消費税合計
        lblKinSumZeikn.setFont(CAcConstant.FONT_NUM);
        lblKinSumZeikn.setBorder(border1);
        lblKinSumZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKinSumZeikn.setBounds(new Rectangle(306, 115, 148, 20));

        //スクロールバー(出金)
        bodyScrollBar2.setBounds(new Rectangle(748, 31, 18, 82));
        bodyScrollBar2.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBar2Changed(e);
            }
        });
        bodyScrollBar2.setVisibleAmount(5);
        bodyScrollBar2.setMinimum(0);
        bodyScrollBar2.setMaximum(MaxMeisai[1]-1);
        bodyScrollBar2.setBlockIncrement(MaxMeisai[1]);

        //見出し
        lbl101.setText("○○内訳");
        lbl101.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl101.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl101.setHorizontalAlignment(SwingConstants.CENTER);
        lbl101.setOpaque(true);
        lbl101.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl101.setForeground(Color.white);
        lbl101.setBounds(new Rectangle(4, 11, 205, 20));
        lbl102.setText("金額");
        lbl102.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl102.setHorizontalAlignment(SwingConstants.CENTER);
        lbl102.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl102.setOpaque(true);
        lbl102.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl102.setForeground(Color.white);
        lbl102.setBounds(new Rectangle(210, 11, 95, 20));
        lbl111.setText("消費税");
        lbl111.setBounds(new Rectangle(358, 11, 95, 20));
        lbl111.setForeground(Color.white);
        lbl111.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl111.setOpaque(true);
        lbl111.setHorizontalAlignment(SwingConstants.CENTER);
        lbl111.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl111.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl110.setText("税");
        lbl110.setBounds(new Rectangle(306, 11, 51, 20));
        lbl110.setForeground(Color.white);
        lbl110.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl110.setOpaque(true);
        lbl110.setHorizontalAlignment(SwingConstants.CENTER);
        lbl110.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl110.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl103.setText("摘要");
        lbl103.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl103.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl103.setHorizontalAlignment(SwingConstants.CENTER);
        lbl103.setOpaque(true);
        lbl103.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl103.setForeground(Color.white);
        lbl103.setBounds(new Rectangle(454, 11, 190, 20));
        lbl104.setText("部門");
        lbl104.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl104.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl104.setHorizontalAlignment(SwingConstants.CENTER);
        lbl104.setOpaque(true);
        lbl104.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl104.setForeground(Color.white);
        lbl104.setBounds(new Rectangle(645, 11, 102, 20));

        //金額合計
        lbl105.setText("合計");
        lbl105.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl105.setBounds(new Rectangle(108, 115, 102, 20));
        lbl105.setHorizontalAlignment(SwingConstants.CENTER);
        lbl105.setOpaque(true);
        lbl105.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lbl105.setForeground(Color.white);
        lbl105.setBorder(BorderFactory.createLineBorder(Color.black));

        //総計

        lblHinSoukei.setText("総計");
        lblHinSoukei.setBounds(new Rectangle(454, 135, 50, 20));
        lblHinSoukei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHinSoukei.setHorizontalAlignment(SwingConstants.CENTER);

        lblHinSoukn.setBounds(new Rectangle(504, 135, 140, 20));
        lblHinSoukn.setFont(CAcConstant.FONT_NUM);
        lblHinSoukn.setBorder(border1);
        lblHinSoukn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKinSoukei.setText("総計");
        lblKinSoukei.setBounds(new Rectangle(454, 115, 50, 20));
        lblKinSoukei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKinSoukei.setHorizontalAlignment(SwingConstants.CENTER);

        lblKinSoukn.setBounds(new Rectangle(504, 115, 140, 20));
        lblKinSoukn.setFont(CAcConstant.FONT_NUM);
        lblKinSoukn.setBorder(border1);
        lblKinSoukn.setHorizontalAlignment(SwingConstants.RIGHT);

        //差額
        lblSagaku.setBounds(new Rectangle(646, 115, 102, 20));
        lblSagaku.setFont(CAcConstant.FONT_NUM);
        lblSagaku.setBorder(border1);
        lblSagaku.setHorizontalAlignment(SwingConstants.RIGHT);

        //アイテムカラー
        contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);

        lblA.setBackground(CAcConstantEasy.COLOR_LBLB);
        lblB.setBackground(CAcConstantEasy.COLOR_LBLB);
        lblC.setBackground(CAcConstantEasy.COLOR_LBLB);
        lblD.setBackground(CAcConstantEasy.COLOR_LBLB);
        lblE.setBackground(CAcConstantEasy.COLOR_LBLB);
        //入力不可項目の前景アイテム設定
        txtDendt.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtTorihikisaki.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtKanno.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtDenpyoTekiyo.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtDenpyoBumon.setForeground(CAcConstant.COLOR_RMODECHAR);

        // setMaxKetasu reads EasyRec.TekiyoText, so it runs here, after the constructor has stored
        // EasyRec and before any Tekiyo field is displayed.
        setMaxKetasu();
        resetProperties();

        //データ部
        boolean bMode = EasyRec.getStatus() == 1;

        // When getStatus() is 1, every ZeiKbn field shows text instead of a combo. setFirststate
        // also maps status 1 to ExecMode 3, in which the editability helpers below make no
        // changes.
        cmbHinZeikbn.setVisible(!bMode);
        txtHinZeikbn.setVisible(bMode);

        cmbKinZeikbn.setVisible(!bMode);
        txtKinZeikbn.setVisible(bMode);

        cmbTesuZeikbn.setVisible(!bMode);
        txtTesuZeikbn.setVisible(bMode);

        //明細配列の先頭要素へセット
        txthinkamoku[0] = txtHinKamoku;
        txthinhkamoku[0] = txtHinHkamoku;
        txthinmokukn[0] = txtHinmokukn;
        cmbhinzeikbn[0] = cmbHinZeikbn;
        txthinzeikbn[0] = txtHinZeikbn;
        txthinzeikn[0] = txtHinZeikn;
        txthintekiyo[0] = txtHinTekiyo;
        txthinbumon[0] = txtHinBumon;

        txtkinkamoku[0] = txtKinKamoku;
        txtkinhkamoku[0] = txtKinHkamoku;
        txtkinshukn[0] = txtKinshukn;
        txtkintekiyo[0] = txtKinTekiyo;
        txtkinbumon[0] = txtKinBumon;
        cmbkinzeikbn[0] = cmbKinZeikbn;
        txtkinzeikbn[0] = txtKinZeikbn;
        txtkinzeikn[0] = txtKinZeikn;

        //フィールドグループ登録
        addComponents();
        // pnlFG.setBackColor runs right after the addComponents hook, which is empty here.
        pnlFG.setBackColor(null, CAcConstantEasy.COLOR_BODY1, 2, 0);

        // setEntryFrmItems receives MaxMeisai, the header start field txtDendt and the Hinmoku
        // Kamoku array. The arrays have their slot 0 filled just above.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, txtDendt, txthinkamoku);


        //リスナー
        addListeners();

    }

    /**
     * Empty hook, called from jbInit right after setMaxKetasu.
     */
    public void resetProperties(){
    }

    // 追加要素
    public void addComponents(){


    }

    /**
     * The title text is set from getLabelTitle before the superclass runs. The bounds set
     * afterwards replace any bounds the superclass gave lblTitle and lblErrMsg.
     */
    public void setTitleLabels()
    {
        lblTitle.setText(getLabelTitle());
        super.setTitleLabels();

        lblTitle.setBounds(new Rectangle(6, 0, 353, 27));
        lblErrMsg.setBounds(new Rectangle(350, 4, 250, 24));

    }


    /**
     * Works out the room left for a line's Tekiyo. It starts from the limit for the login's
     * KigyoZaimuType and subtracts the CSjis.lengthSJis length of the record's TekiyoText and then
     * 27 (16 + 8 + 3). For example, a limit of 60 and a TekiyoText of length 10 leave 23. The
     * result is the maximum length of both body Tekiyo fields and the Tesuryo Tekiyo, and zeroketa
     * records whether it is zero or less.
     */
    public void setMaxKetasu(){
        int tlen = 0;
        
        if (EasyRec.TekiyoText != null && !EasyRec.TekiyoText.equals("")) {
            tlen = CSjis.lengthSJis(EasyRec.TekiyoText);
        }
        int max_ketasu = CAcConstant.getKetaSeisikiMeishoTekiyo(// 摘要の最大文字数から
                CLoginInfo.getLoginInfo().KigyoZaimuType)
                - tlen// 共通摘要を引いて
                - 16
                - 8
                - 3; // 付加文字分を引く
        
        txtHinTekiyo.setMaxLen(max_ketasu);
        txtKinTekiyo.setMaxLen(max_ketasu);
        txtTesuTekiyo.setMaxLen(max_ketasu);
        this.zeroketa = (max_ketasu <= 0);

    }

	/**
	 * Data is loaded only when the window is shown, after super.show(). Each call runs
	 * setFirststate, which appends one more blank line to each list.
	 */
	public void show() {
		super.show();
		setFirststate();
	}

	public void dispose() {
    	super.dispose();
    }


//  ﾌｨｰﾙﾄﾞｸﾞﾙｰﾌﾟ設定処理　独自の部分は再設定処理をはさむ
    public void setFieldToPaint(){
        // After the superclass setup, the field group's start and end arrays point at the Kamoku
        // and Bumon arrays of whichever body holds focus, with row 0 as the minimum index.
        super.setFieldToPaint();
        if (isCurrentOnHinmoku()) {
            pnlFG.SttCompo = txthinkamoku;
            pnlFG.EndCompo = txthinbumon;
            pnlFG.MinIndex = 0;
        }
        else {
            pnlFG.SttCompo = txtkinkamoku;
            pnlFG.EndCompo = txtkinbumon;
            pnlFG.MinIndex = 0;
        }
    }

    /**
     * Key navigation is bounded by the last list index of the focused body. For a body of 5 lines,
     * the maximum row passed on is 4.
     */
    public void this_keyPressed(KeyEvent e) {
        int minIndex = 0;
        int maxIndex;
        if (isCurrentOnHinmoku()) {
            maxIndex = EasyRec.Hinmoku.size()-1;
        }
        else {
            maxIndex = EasyRec.Kinshu.size()-1;
        }
        super.this_keyPressed(e, minIndex, maxIndex);
    }

    /**
     * Returns the entry at this absolute list index from the focused body's list.
     */
    public Object getLineObject(int index) {
        return getCurrentMeisai().get(index);
    }

    // 行挿入
    public void insertLine(int index, CXmlIO[] lines){
        // Inserts one pasted line into the focused body. Entries that are not a CShiwake are
        // ignored. The line is set up and checked against the record date. If its Kamoku is not in
        // the allowed list for that body, its Kamoku, Hojokamoku, Bumon and ZeiKbn are all cleared
        // together with their IDs.
        if (!(lines[index] instanceof CShiwake)) return;
        // getCurrentMeisai calls isCurrentOnHinmoku, which also refreshes doShoriOnHinmoku. The
        // allowed-list choice below reads that flag.
        Vector v = getCurrentMeisai();
        CShiwake shi = (CShiwake)lines[index];
        shi.setup(EasyRec.DenDate);
        shi.consistencyCheck(EasyRec.DenDate);
        if (shi.Kamoku != null) { // 科目が使用不可の場合は補助科目,部門,税区分をクリア
            // The allowed Kamoku list comes from TorihikiBunrui.Torihiki for the Hinmoku body and
            // from Shushi for the Kinshu body, the same lists the Kamoku popups use.
            CRefArray kamokulist = doShoriOnHinmoku ? getReflist(EasyRec.TorihikiBunrui.Torihiki) : getReflist(EasyRec.TorihikiBunrui.Shushi);
            boolean found = false;
            // Linear search by KamokuID; every entry is compared, even after a match has been
            // found.
            for (int i = 0; i < kamokulist.size(); i++) {
                CEasyKamoku k = (CEasyKamoku)kamokulist.get(i);
                if (k.KamokuID.equals(shi.KamokuID)) found = true;
            }
            if (!found) {
                shi.Kamoku = null;
                shi.KamokuID = "";
                shi.Hojokamoku = null;
                shi.HojokamokuID = "";
                shi.Bumon = null;
                shi.BumonID = "";
                shi.ZeiKbn = null;
                shi.ZeiKbnID = "";
            }
        }
        // The position is absolute: TopIndex of the current side, plus the focused screen row,
        // plus the offset inside the pasted block. Example: TopIndex 3, CurrentIndex 1, index 2
        // inserts at vector index 6.
        v.add(TopIndex[Bodysu]+CurrentIndex+index,shi);
    }

    /**
     * Removes the entry at position end minus index from the focused body's list.
     */
    public void deleteLine(int index, int end) {
        getCurrentMeisai().remove(end-index);
    }

    /**
     * List index 0 of the Kinshu body can never be cut. Index 0 of the Hinmoku body can be cut
     * only when HinmokuKotei is false, and every other index may always be cut.
     */
    protected boolean canTrimLine(int index) {
        CAcRefText[] a = isCurrentOnHinmoku() ? txthinkamoku : txtkinkamoku;
        if (index == 0) {
            if (!isCurrentOnHinmoku()) return false;
            if (EasyRec.HinmokuKotei) return false;
        }
        return true;
    }

    /**
     * Scrolls the body so that absolute line nowidx is visible and returns its screen row. With
     * TopIndex 5 and 4 rows the window is 5..8. Index 7 redraws from 5 and returns 2, index 3
     * redraws from 3 and returns 0, and index 12 redraws from 9 and returns 3.
     */
    protected int getScrIndexReDisp(int nowidx, boolean useHinmoku){
        int bottomidx = TopIndex[Bodysu] + (MaxMeisai[Bodysu] - 1);
        if((nowidx >= TopIndex[Bodysu]) & (nowidx <= bottomidx)){
            dispContents(TopIndex[Bodysu], useHinmoku);
            return nowidx-TopIndex[Bodysu];
        }
        else if(nowidx < TopIndex[Bodysu]){
            dispContents(nowidx, useHinmoku);
            return 0;
        }
        else if(nowidx > bottomidx){
            dispContents(nowidx-(MaxMeisai[Bodysu]-1), useHinmoku);
            return MaxMeisai[Bodysu] - 1;
        }
        else
            return nowidx;
    }

    /**
     * Checks line idx of the body recorded in doShoriOnHinmoku, which is not necessarily the body
     * that holds focus.
     */
    public boolean lineIsBlank(int idx) {
        if (this.doShoriOnHinmoku) {
            return lineIsBlank((CShiwake)EasyRec.Hinmoku.get(idx));
        }
        else {
            return lineIsBlank((CShiwake)EasyRec.Kinshu.get(idx));
        }
    }


    /**
     * Redraws from topIndex using the body recorded in doShoriOnHinmoku. The scroll bar handlers
     * set that flag before they call onScrollBarChanged.
     */
    public void dispContents(int topIndex){
        dispContents(topIndex, doShoriOnHinmoku);
    }

    //スクロールバー
    public void onScrollBarChanged(AdjustmentEvent e) {
        // Acts only when the scroll value differs from the top line already in use.
        if (e.getValue() != TopIndex[Bodysu]) {
            if (CurrentIndex >= 0) {
                // The focused row moves by the scroll distance only when focus is in the scrolled
                // body, so focus stays on the same list line. Example: top 2 moving to 4 with
                // focus on screen row 3 gives row 1. The result is then clamped to 0..MaxMeisai-1.
                if ((getCurrentCompo().getParent() == pnlBdFGSub1 && doShoriOnHinmoku) || (getCurrentCompo().getParent() == pnlBdFGSub2 && !doShoriOnHinmoku)) {
                    CurrentIndex -= e.getValue() - TopIndex[Bodysu];
                }
                if (CurrentIndex < 0) CurrentIndex = 0;
                if (CurrentIndex >= MaxMeisai[Bodysu] - 1) CurrentIndex = MaxMeisai[Bodysu] - 1;
            }
            if (getCurrentCompo() != null) getCurrentCompo().requestFocus();
            dispContents(e.getValue());
        }
    }



    // 明細部根元処理

    public boolean onBodyEndShori(int keyCode, int modifiers) {
        // Passes the focused body's list size as the row limit for the superclass end-of-body
        // handling.
        return super.onBodyEndShori(keyCode,modifiers,0,(isCurrentOnHinmoku() ? EasyRec.Hinmoku.size() : EasyRec.Kinshu.size()));
    }

    public JComponent onEnteredShori(SyreLiaEvent e) {
        //ボタンから入った場合
        if(e.Source == btnFusen){
            // Entering the Fusen button opens the Fusen dialog. NextCompo is set to the current
            // component, so focus stays on the button.
            showFusen();
            NextCompo = getCurrentCompo();
        }
        return super.onEnteredShori(e);
    }



    // フォーカス喪失
    protected void onFocusLostShori(SyreLiaEvent e) {
        // Bodysu is set before the superclass handles the focus loss, so it uses the focused
        // body's TopIndex and row count.
        this.setBodysu(isCurrentOnHinmoku());
        super.onFocusLostShori(e);
    }

    //フォーカス取得
    protected void onFocusGetShori(SyreLiaEvent e){
        super.onFocusGetShori(e);
        // F7 sets EasyRec to null before dispose, so focus events that arrive after that stop
        // here.
        if (EasyRec == null) return;
        boolean doHinmoku = isCurrentOnHinmoku();
        this.setBodysu(doHinmoku);
        if (doHinmoku) this.setCurrentItems(MaxMeisai[Bodysu], txthinkamoku);
        else this.setCurrentItems(MaxMeisai[Bodysu], txtkinkamoku);
        // The record date is passed to the Kamoku, Hojokamoku and Bumon popups built below. The
        // Tekiyo popups get null instead.
        CDateRec dt =  EasyRec.DenDate;
        //内訳科目の場合
        if (e.Source == txthinkamoku || e.Source == txtkinkamoku) {
            // For body fields, e.Source is the whole per-row array and e.Index is the screen row
            // inside it.
            CAcRefText[] txtKamoku = e.Source == txthinkamoku ? txthinkamoku : txtkinkamoku;
            TorihikiArray = e.Source == txthinkamoku ? getReflist(EasyRec.TorihikiBunrui.Torihiki) : getReflist(EasyRec.TorihikiBunrui.Shushi);
            // An empty allowed Kamoku list shows an error message on the field instead of
            // attaching a popup.
            if(TorihikiArray != null && TorihikiArray.size() > 0){
                PopupListKamoku = new CPopupRefSortList(this, TorihikiArray, dt); //取引用科目リスト
                txtKamoku[e.Index].setPopupList(PopupListKamoku);
            }
            else
                this.setErrMsgLabel(txtKamoku[e.Index],CMessages.getMessage(9), CMessages.getMessage(10));
        }

        else if (e.Source == txthinhkamoku || e.Source == txtkinhkamoku) {
            CAcRefText[] txtKamoku = e.Source == txthinhkamoku ? txthinkamoku : txtkinkamoku;
            CAcRefText[] txtHKamoku = e.Source == txthinhkamoku ? txthinhkamoku : txtkinhkamoku;
            // The Hojokamoku popup is built only after a Kamoku is chosen in the same row, from
            // that Kamoku record's ID, and only while the Hojokamoku field is editable.
            if(txtKamoku[e.Index].getRefRec() != null
                    && ! CSjis.AcTrim(txtKamoku[e.Index].getText()).equals("")){
                HKamokuArray = CRefTables.getHojokamoku((txtKamoku[e.Index].getRefRec()).ID);
                if ( txtHKamoku[e.Index].getAcEditable() ) {
                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, dt); //補助科目リスト
                        txtHKamoku[e.Index].setPopupList(PopupListHKamoku);
                    }
                    else {
                        this.setErrMsgLabel(txtHKamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                    }
                }
            }
        }
        else if (e.Source == txthinbumon || e.Source == txtkinbumon) {
            CAcRefText[] txtKamoku = e.Source == txthinbumon ? txthinkamoku : txtkinkamoku;
            CAcRefText[] txtBumon = e.Source == txthinbumon ? txthinbumon : txtkinbumon;

            // Bumon popups list the entries that getValidInpBumonArray keeps from
            // CRefTables.getInpBumon. They are offered only in a row with a Kamoku and an editable
            // Bumon field.
            if (txtKamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtKamoku[e.Index].getText()).equals("")
                    && txtBumon[e.Index].getAcEditable()) {
                // 表示用科目リストから部門リストを作成
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtBumon[e.Index].setPopupList(PopupListBumon);
                }
                else
                    this.setErrMsgLabel(txtBumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
            }
        }
        //手数料部門
        else if (e.Source == txtTesuBumon) {
            // The Tesuryo Bumon popup needs no Kamoku on this screen; only the field's editability
            // is checked.
            if (txtTesuBumon.getAcEditable()) {
                // 表示用科目リストから部門リストを作成
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtTesuBumon.setPopupList(PopupListBumon);
                }
                else
                    this.setErrMsgLabel(txtTesuBumon,CMessages.getMessage(9), CMessages.getMessage(12));
            }
        }
        //内訳摘要
        else if (e.Source == txthintekiyo || e.Source == txtkintekiyo) {
            CAcTekiyoText[] txtTekiyo = e.Source == txthintekiyo ? txthintekiyo : txtkintekiyo;
            // Both body Tekiyo popups use the shared TekiyoArray, and an empty list gives an error
            // message instead.
            if ( ((CAcRefText)txtTekiyo[e.Index]).getAcEditable() ) {
                if (TekiyoArray != null && TekiyoArray.size() > 0) {
                    PopupListTekiyo = new CPopupRefSortList(this, TekiyoArray, null);
                    ((CAcRefText)txtTekiyo[e.Index]).setPopupList(PopupListTekiyo);
                }
                else
                    this.setErrMsgLabel(txtTekiyo[e.Index], CMessages.getMessage(9), CMessages.getMessage(15));
            }
        }
        //手数料摘要
        else if (e.Source == txtTesuTekiyo) {
            if ( txtTesuTekiyo.getAcEditable() ) {
                if (TekiyoArray != null && TekiyoArray.size() > 0) {
                    PopupListTekiyo = new CPopupRefSortList(this, TekiyoArray, null);
                    txtTesuTekiyo.setPopupList(PopupListTekiyo);
                }
                else
                    this.setErrMsgLabel(txtTesuTekiyo, CMessages.getMessage(9), CMessages.getMessage(15));
            }
        }
        // Button and menu states depend on the focused body and row, so they are refreshed after
        // every focus gain.
        btnControl();
    }

    /**
     * Runs after a field is confirmed. It writes the field's value into the matching CShiwake
     * through one check method chosen by e.Source, then recomputes Shohizei when a Kamoku, amount
     * or ZeiKbn field changed, and finally handles Enter on the bottom visible row.
     */
    public void onConfirmShori(SyreLiaEvent e) {

        if (EasyRec == null) return;
        this.setBodysu(isCurrentOnHinmoku());
        this.AcArray.hello();
        // NextCompo is cleared here; only the Enter handling below sets it again.
        NextCompo = null;

        // The Tesuryo amount field and the Tesuryo ZeiKbn combo share checktxtTesukn, which
        // recomputes the Tesuryo Shohizei in both cases.
        if (e.Source == txthinkamoku || e.Source == txtkinkamoku) checktxtkamoku(e);
        else if (e.Source == txthinhkamoku || e.Source == txtkinhkamoku) checktxthojokamoku(e);
        else if (e.Source == txthinmokukn || e.Source == txtkinshukn) checktxtkingaku(e);
        else if (e.Source == txthinzeikn || e.Source == txtkinzeikn) checktxtzeikn(e);
        else if (e.Source == txthintekiyo || e.Source == txtkintekiyo) checktxttekiyo(e);
        else if (e.Source == txthinbumon || e.Source == txtkinbumon) checktxtbumon(e);
        else if (e.Source == txtTesukn || e.Source == cmbTesuZeikbn) checktxtTesukn(e);
        else if (e.Source == txtTesuZeikn) checktxtTesuZeikn(e);
        else if (e.Source == txtTesuTekiyo) checktxtTesuTekiyo(e);
        else if (e.Source == txtTesuBumon) checktxtTesuBumon(e);
        else if (e.Source == cmbhinzeikbn || e.Source == cmbkinzeikbn) checkcmbzeikbn(e.Index, e.Source == cmbhinzeikbn);

        // Shohizei is recomputed only when ChangeFlg reports an actual change.
        if(e.ChangeFlg){
            if(e.Source == txthinkamoku || e.Source == txthinmokukn || e.Source == cmbhinzeikbn){
                calcshohizei(e, true);
            }
            else if(e.Source == txtkinkamoku || e.Source == txtkinshukn || e.Source == cmbkinzeikbn){
                calcshohizei(e, false);
            }
        }

        //エンター
        if (e.Index >= 0 && e.Command.equals("ENTER") && e.Index == MaxMeisai[Bodysu] - 1) {
            // On the bottom visible row, the last field of a row is Bumon, or Tekiyo when Bumon is
            // locked. Only Enter in that field triggers the handling below.
            if ( (!txthinbumon[e.Index].getAcEditable() && e.Source == txthintekiyo) ||
                 (txthinbumon[e.Index].getAcEditable() && e.Source == txthinbumon)){
                int endIdx = 0;
                CShiwake s = (CShiwake)this.getCurrentMeisai().get(e.Index + TopIndex[Bodysu]);
                // When the focused line is the last in the list and blank, focus leaves the
                // Hinmoku body. It goes to the Tesuryo amount when isShoriTypeUriage() is false,
                // otherwise to the first Kinshu amount.
                if ( (this.CurrentIndex + TopIndex[Bodysu] == this.getCurrentMeisai().size() - 1) && lineIsBlank(s)) {
                    if (!isShoriTypeUriage()) NextCompo = txtTesukn;
                    else NextCompo = txtkinshukn[endIdx];
                }
                else {
                    // Otherwise the body scrolls down one line and focus goes to the Kamoku field
                    // of the bottom row. dispContents appends a blank line when the new window
                    // runs past the end of the list.
                    this.dispContents(TopIndex[Bodysu]+1,true);
                    NextCompo = this.txthinkamoku[MaxMeisai[Bodysu]-1];
                }
            }
            else if ( (!txtkinbumon[e.Index].getAcEditable() && e.Source == txtkintekiyo) ||
            		  txtkinbumon[e.Index].getAcEditable() && e.Source == txtkinbumon) {
                CShiwake s = (CShiwake)this.getCurrentMeisai().get(e.Index + TopIndex[Bodysu]);
                // In the Kinshu body, a blank last line leads to the Tesuryo amount only when
                // isShoriTypeUriage() is true. In every other case the body scrolls one line, as
                // in the Hinmoku body.
                if ( (this.CurrentIndex + TopIndex[Bodysu] == this.getCurrentMeisai().size() - 1) && lineIsBlank(s) && isShoriTypeUriage()) {
                    NextCompo = txtTesukn;
                }
                else {
                    this.dispContents(TopIndex[Bodysu]+1,false);
                    NextCompo = this.txtkinkamoku[MaxMeisai[Bodysu]-1];
                }
            }
        }
    }

    /**
     * Enables F9, F10 and F12 and sets the F6, F7 and F8 icons before the superclass sets up the
     * rest of the buttons.
     */
    protected void setFunctionButton(){
        super.setEnabledFunctionButton(btnF10);
        super.setEnabledFunctionButton(btnF12);
        super.setEnabledFunctionButton(btnF9);

        btnF6.setIcon(CAcConstant.IMAGE_PAT3);
        btnF7.setIcon(CAcConstant.IMAGE_REJ2);
        btnF8.setIcon(CAcConstant.IMAGE_REG2);

        super.setFunctionButton();


    }

    /** 明細部が空行か否か調べる */
    private static boolean lineIsBlank(CShiwake s) {
        // A line counts as blank only when it has no Kamoku, Hojokamoku or Bumon, a blank trimmed
        // TekiyoText and zero Kingaku and Shohizei. A ZeiKbn alone does not make a line non-blank.
        // Blank lines are skipped by finalCheckBody, not counted by finalCheckMaxLinesu and,
        // except the first, removed on confirm.
        if (s.Kamoku != null) return false;
        if (s.Hojokamoku != null) return false;
        if (s.Bumon != null) return false;
        if (s.TekiyoText != null && !CSjis.AcTrim(s.TekiyoText).equals("")) return false;
        if (s.Kingaku != 0L) return false;
        if (s.Shohizei != 0L) return false;
        return true;
    }

    /** 手数料行が空行か否か調べる */
    private static boolean TesulineIsBlank(CShiwake s) {
        // The Tesuryo line ignores Kamoku, Hojokamoku and Bumon, so it still counts as blank when
        // only those are set.
        if (s.TekiyoText != null && !CSjis.AcTrim(s.TekiyoText).equals("")) return false;
        if (s.Kingaku != 0L) return false;
        if (s.Shohizei != 0L) return false;
        return true;
    }

    //入金内訳スクロールバーの変更動作
    private void onScrollBar1Changed(AdjustmentEvent e){
        // Scrolling a body makes it the active body before the shared handler runs, even when
        // focus is in the other body.
        doShoriOnHinmoku = true;
        this.setBodysu(doShoriOnHinmoku);
        this.setCurrentItems(MaxMeisai[Bodysu], txthinkamoku);
        onScrollBarChanged(e);
    }

    //出金内訳スクロールバーの変更動作
    private void onScrollBar2Changed(AdjustmentEvent e){
        doShoriOnHinmoku = false;
        this.setBodysu(doShoriOnHinmoku);
        this.setCurrentItems(MaxMeisai[Bodysu], txtkinkamoku);
        onScrollBarChanged(e);
    }

    //データ表示処理
    private void setFirststate(){

        // Status 1 calls pnlFG.changeMode(false) and sets ExecMode 3, in which every editability
        // helper below returns without changes. Any other status uses ExecMode 2, the only mode in
        // which dispLine recalculates row editability.
        setModified(false);
        setModeofComponents();

        //状態をセット
        if (EasyRec.getStatus() == 1) {
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            this.ExecMode = 3;
        }
        else {
            pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
            this.ExecMode = 2;
        }
        IsHyoji = true;

        // The header caption lblB shows the trimmed TorihikiTitle of the record's TorihikiBunrui.
        lblB.setText(CSjis.AcTrim(EasyRec.TorihikiBunrui.TorihikiTitle));
        // A blank line is appended to each list before display, so an empty row is always
        // available to type into. removeBlankLine drops such rows again when F8 succeeds.
        addNewLine();
        dispUchiwake(0);
        btnControl();

    }

    // 入金・出金それぞれに空行を追加
    private void addNewLine() {
        EasyRec.Hinmoku.add(new CShiwake());
        EasyRec.Kinshu.add(new CShiwake());
    }

    private void setModeofComponents(){
        // The Tesuryo fields take part in the field group's mode switching like the body fields.
        // The Fusen button does not, and like the header fields it gets false from setAcEditable.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtTesukn, true);
        pnlFG.setModeSensitive(txtTesuZeikn, true);
        pnlFG.setModeSensitive(txtTesuTekiyo, true);
        pnlFG.setModeSensitive(txtTesuBumon, true);
        pnlFG.setModeSensitive(cmbTesuZeikbn, true);
        pnlFG.setModeSensitive(btnFusen, false);
        pnlFG.setModeSensitive(txtTesuZeikbn, true);
        //入力不可項目はsetAcEditable
        btnFusen.setAcEditable(false);
        txtDendt.setAcEditable(false);
        txtTorihikisaki.setAcEditable(false);
        txtKanno.setAcEditable(false);
        txtDenpyoTekiyo.setAcEditable(false);
        txtDenpyoBumon.setAcEditable(false);
    }

    private void dispUchiwake(int startIdx){
        // The header is drawn first, then both bodies from the same start row. The Kinshu call
        // runs last, so Bodysu is left on the Kinshu body afterwards.
        dispHeader();
        dispContents(startIdx, true);
        dispContents(startIdx, false);
    }

    private void dispHeader(){
        //付箋アイコン書き換え
        if(EasyRec.Fusen != null && EasyRec.Fusen.Style > -1){
            // The icon index is Style + 2 for a Fusen whose Style is 0 or more (Style 1 uses index
            // 3), and 0 when there is no Fusen or Style is negative.
            if(EasyRec.Fusen.Style > -1){
                short i = EasyRec.Fusen.Style;
                btnFusen.setIcon(CAcConstant.IMAGE_FUSEN_H[i + 2]);
            }
        }
        else{
            btnFusen.setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
        }

        // A null or empty header value is shown as empty text. The Torihikisaki field also keeps
        // its record as RefRec, or null.
        if(EasyRec.DenDate != null)
            txtDendt.setText(EasyRec.DenDate.format());
        else
            txtDendt.setText("");

        if(EasyRec.Torihikisaki != null){
            txtTorihikisaki.setText(EasyRec.Torihikisaki.HyojiMeisho);
            txtTorihikisaki.setRefRec(EasyRec.Torihikisaki);
        }
        else{
            txtTorihikisaki.setText("");
            txtTorihikisaki.setRefRec(null);
        }
        if(EasyRec.KanriNo != null && ! EasyRec.KanriNo.equals(""))
            txtKanno.setText(EasyRec.KanriNo);
        else
            txtKanno.setText("");

        if(EasyRec.TekiyoText != null && ! EasyRec.TekiyoText.equals(""))
            txtDenpyoTekiyo.setText(EasyRec.TekiyoText);
        else
            txtDenpyoTekiyo.setText("");

        if(EasyRec.getBumonHyojiMeisho() != null && ! EasyRec.getBumonHyojiMeisho().equals(""))
            txtDenpyoBumon.setText(EasyRec.getBumonHyojiMeisho());
        else
            txtDenpyoBumon.setText("");
    }

    private void dispTesuryo(){
        // Does nothing when there is no Tesuryo line. Editability of the Tesuryo Shohizei and
        // Bumon follows the line's ZeiKbn and Kamoku, and its Tekiyo gets !zeroketa as its
        // editable state.
        if (EasyRec.Tesuryo != null) {
            // 不可制御
            this.setAcEditableZeikn(txtTesuZeikn, EasyRec.Tesuryo);
            this.setAcEditableBumon(txtTesuBumon, EasyRec.Tesuryo);

            txtTesukn.setLong(EasyRec.Tesuryo.Kingaku);
            cmbTesuZeikbn.setModel(EasyRec.Tesuryo.getZeiKbnCM(true));
            if (EasyRec.Tesuryo.ZeiKbn != null
                    && EasyRec.Tesuryo.ZeiKbn != null)
                txtTesuZeikbn.setText(EasyRec.Tesuryo.getEasyZeikbnMeisho());
            else
                txtTesuZeikbn.setText("");
            setEnabledcmbZeikbn(cmbTesuZeikbn);

            txtTesuZeikn.setLong(EasyRec.Tesuryo.Shohizei);
            uchizeiDisp(txtTesuZeikn, EasyRec.Tesuryo);
            if (EasyRec.Tesuryo.TekiyoText != null && !EasyRec.Tesuryo.TekiyoText.equals(""))
                txtTesuTekiyo.setText(EasyRec.Tesuryo.TekiyoText);
            else
                txtTesuTekiyo.setText("");
            setAcEditableTesuTekiyo(!this.zeroketa);

            if (EasyRec.Tesuryo.Bumon != null) {
                txtTesuBumon.setText(EasyRec.Tesuryo.Bumon.HyojiMeisho);
                txtTesuBumon.setRefRec(EasyRec.Tesuryo.Bumon);
            }
            else {
                txtTesuBumon.setText("");
                txtTesuBumon.setRefRec(null);
            }
        }


    }

    private void dispContents(int startIdx, boolean doHinmoku){

        // The Tesuryo row is refreshed on every body redraw, since one body's sums include the
        // Tesuryo amount.
        dispTesuryo();
        // Focus is faked away from the current component before the fields are rewritten, and
        // given back to the same component at the end of the redraw.
        JComponent c = this.pnlFG.fakeFocusLost();
        this.setBodysu(doHinmoku);
        // The new top line for this body; each screen row i then shows list line TopIndex[Bodysu]
        // + i.
        this.TopIndex[Bodysu] = startIdx;

        Vector v = doHinmoku ? EasyRec.Hinmoku : EasyRec.Kinshu ;
        if(doHinmoku)
            this.setCurrentItems(MaxMeisai[Bodysu], txthinkamoku);
        else
            this.setCurrentItems(MaxMeisai[Bodysu], txtkinkamoku);

        // cnt stays -1 for an empty list, so every visible row takes the padding branch below.
        int cnt = -1;
        if (v != null && v.size() > 0) {
            cnt = v.size();
        }

        for(int i = 0; i < MaxMeisai[Bodysu]; i++){
            int idx = i + TopIndex[Bodysu];
            if (idx < cnt) {
                if (!this.lineIsBlank((CShiwake) v.get(idx))) {
                    dispLine(i, doHinmoku);
                }
                else {
                    dispBlankLine(i,doHinmoku);
                }
            }
            else {
                // Rows past the end of the list get a new blank CShiwake appended, so after a
                // redraw the list always covers the visible window. Example: 5 lines with top 3
                // and 4 rows appends two lines, giving 7.
                v.add(new CShiwake());
                dispBlankLine(i,doHinmoku);
            }
        }

        // Row-0 locking runs after the rows are drawn, so it overrides the editability dispLine
        // and dispBlankLine set for screen row 0.
        setFirstRecordEditable(doHinmoku, v);   // 不可制御

        // Sums are computed from the whole list, not only from the visible rows.
        calcsumkingaku(doHinmoku);
        calcsumshohizei(doHinmoku);
        setSoukei(doHinmoku);


        // The scroll value is the top line, the extent is the row count and the maximum is the
        // list size; for example top 3, extent 4 and maximum 7.
        if (doHinmoku) bodyScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu], 0, v.size());
        else bodyScrollBar2.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu], 0, v.size());
        this.pnlFG.fakeFocusGain(c);

    }

    /**
     * Copies one list line into screen row i of the chosen body. A missing reference clears both
     * the text and the RefRec, so the check methods see the field as empty.
     */
    private void dispLine(int i, boolean doHinmoku){
        int idx = i + this.TopIndex[Bodysu];
        CShiwake s = doHinmoku ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);
        CAcRefText[] txtKomoku = doHinmoku ? txthinkamoku : txtkinkamoku;
        CAcRefText[] txtHKomoku = doHinmoku ? txthinhkamoku : txtkinhkamoku;
        CAcTekiyoText[] txtTekiyo = doHinmoku ? txthintekiyo : txtkintekiyo;
        CAcRefText[] txtBumon = doHinmoku ? txthinbumon : txtkinbumon;
        CAcKingakuText[] txtKgk = doHinmoku ? txthinmokukn : txtkinshukn;
        CAcKingakuText[] txtZeikn = doHinmoku ? txthinzeikn : txtkinzeikn;
        CAcCombo[] cmbZeikbn = doHinmoku ? cmbhinzeikbn : cmbkinzeikbn;
        CAcText[] txtZeikbn = doHinmoku ? txthinzeikbn : txtkinzeikbn;

        if (s.Kamoku != null) {
            txtKomoku[i].setText(s.Kamoku.HyojiMeisho);
            txtKomoku[i].setRefRec(s.Kamoku);
        }
        else {
            txtKomoku[i].setText("");
            txtKomoku[i].setRefRec(null);
        }

        //不可制御
        if (ExecMode == 2) {
            // Row editability is recalculated only in ExecMode 2.
            this.setAcEditableHkamoku(txtHKomoku[i], s);
            this.setAcEditableBumon(txtBumon[i], s);
            this.setAcEditableZeikn(txtZeikn[i], s);
        }

        if (s.Hojokamoku != null) {
            txtHKomoku[i].setText(s.Hojokamoku.HyojiMeisho);
            txtHKomoku[i].setRefRec(s.Hojokamoku);
        }
        else {
             txtHKomoku[i].setText("");
             txtHKomoku[i].setRefRec(null);
        }

        txtKgk[i].setLong(s.Kingaku);
        // ZeiKbn choices come from the line itself through getZeiKbnCM. setEnabledcmbZeikbn locks
        // the combo when there is at most one choice.
        cmbZeikbn[i].setModel(s.getZeiKbnCM(doHinmoku));

        if(!doHinmoku)
            cmbZeikbn[i].setAcEditable(false);
        else
            setEnabledcmbZeikbn(cmbZeikbn[i]);

        setEnabledcmbZeikbn(cmbZeikbn[i]);
        if (s.ZeiKbn != null)
            txtZeikbn[i].setText(s.getEasyZeikbnMeisho());
        else
            txtZeikbn[i].setText("");

        txtZeikn[i].setLong(s.Shohizei);
        uchizeiDisp(txtZeikn[i], s);

        // TekiyoText is copied as is. Its editability then follows zeroketa, but only while the
        // record status is not 1.
        if(s.TekiyoText != null && ! s.TekiyoText.equals(""))
            txtTekiyo[i].setText(s.TekiyoText);
        else
            txtTekiyo[i].setText("");

        //不可制御
        if (EasyRec.Status != 1)
            txtTekiyo[i].setAcEditable(!this.zeroketa);
        if (s.Bumon != null) {
            txtBumon[i].setText(s.Bumon.HyojiMeisho);
            txtBumon[i].setRefRec(s.Bumon);
        }
        else {
            txtBumon[i].setText("");
            txtBumon[i].setRefRec(null);
        }
    }

    /**
     * Clears every field of screen row i. Hojokamoku, Bumon and Shohizei get false from the
     * null-line rule of the helpers; checktxtkamoku recalculates them once a Kamoku is chosen.
     */
    private void dispBlankLine(int i, boolean doHinmoku){
        int idx = i + this.TopIndex[Bodysu];
        if(doHinmoku){
            txthinkamoku[i].setText("");
            txthinkamoku[i].setRefRec(null);
            txthinhkamoku[i].setText("");
            txthinhkamoku[i].setRefRec(null);
            txthinmokukn[i].setText("");
            // The combo model comes from the blank line at the same absolute index, so that line
            // must already be in the list; dispContents appends it before calling here.
            cmbhinzeikbn[i].setModel(((CShiwake)EasyRec.Hinmoku.get(idx)).getZeiKbnCM(false));
            txthinzeikbn[i].setText("");
            setEnabledcmbZeikbn(cmbhinzeikbn[i]);
            txthinzeikn[i].setText("");
            txthintekiyo[i].setText("");
            txthintekiyo[i].setRefRec(null);

            //不可制御
            if (EasyRec.Status != 1)
                txthintekiyo[i].setAcEditable(!this.zeroketa);
            txthinbumon[i].setText("");
            txthinbumon[i].setRefRec(null);

            //不可制御
            this.setAcEditableHkamoku(txthinhkamoku[i], null);
            this.setAcEditableBumon(txthinbumon[i], null);
            this.setAcEditableZeikn(txthinzeikn[i], null);

        }
        else{
            txtkinkamoku[i].setText("");
            txtkinkamoku[i].setRefRec(null);
            txtkinhkamoku[i].setText("");
            txtkinhkamoku[i].setRefRec(null);
            txtkinshukn[i].setText("");
            cmbkinzeikbn[i].setModel(((CShiwake)EasyRec.Kinshu.get(idx)).getZeiKbnCM(false));
            txtkinzeikbn[i].setText("");
            setEnabledcmbZeikbn(cmbkinzeikbn[i]);
            txtkinzeikn[i].setText("");
            txtkintekiyo[i].setText("");
            txtkintekiyo[i].setRefRec(null);

            //不可制御
            if (EasyRec.Status != 1)
                txtkintekiyo[i].setAcEditable(!this.zeroketa);
            txtkinbumon[i].setText("");
            txtkinbumon[i].setRefRec(null);

            //不可制御
            this.setAcEditableHkamoku(txtkinhkamoku[i], null);
            this.setAcEditableBumon(txtkinbumon[i], null);
            this.setAcEditableZeikn(txtkinzeikn[i], null);

        }
    }

    private void setAcEditableHkamoku(JComponent comp, CShiwake s) {
    	// The Hojokamoku field is editable only when the line's Kamoku reports hasHojokamoku(). A
    	// null line, or a line without a Kamoku, locks it.
    	if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        if (s == null) {
            ((CAcText)comp).setAcEditable(false);
        }
        else {
            boolean enable = false;
            if (s.Kamoku != null) enable = s.Kamoku.hasHojokamoku();
            ((CAcText)comp).setAcEditable(enable);
        }
    }

    private void setEnabledcmbZeikbn(JComponent comp) {
        if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        // A combo with one entry or none is locked; two or more entries make it editable.
        int count = ((CAcCombo)comp).getModel().getSize();
        ((CAcCombo)comp).setAcEditable(count > 1);
    }

    private void setAcEditableZeikn(JComponent comp, CShiwake s) {
        // The Shohizei amount is editable only when the line's zeiCanChange() returns true; a null
        // line locks it.
        if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        if (s == null) {
            ((CAcText)comp).setAcEditable(false);
        }
        else {
            ((CAcText)comp).setAcEditable(s.zeiCanChange());
        }
    }

    private void setAcEditableBumon(JComponent comp, CShiwake s) {
        // Bumon is editable only when the line's Kamoku reports hasBumon for the record date.
        if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        if (s == null) {
            ((CAcText)comp).setAcEditable(false);
        }
        else {
            boolean enable = false;
            if (s.Kamoku != null && s.Kamoku.hasBumon(EasyRec.DenDate)) enable = true;
            ((CAcText)comp).setAcEditable(enable);
        }
    }

    private void setAcEditableTesuTekiyo(boolean bEditable) {
        if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        this.txtTesuTekiyo.setAcEditable(bEditable);
    }

    private void setFirstRecordEditable(boolean doHinmoku, Vector v) {
        // Only screen row 0 is handled, and it is locked only while the body is scrolled to the
        // top. When TopIndex is above 0, row 0 shows a later line and gets the normal rules.
        // Hinmoku row 0 is locked only when HinmokuKotei is set. Kinshu row 0's Kamoku is always
        // locked at the top, and its Hojokamoku opens only when KinshuKotei is false and the
        // Kamoku has Hojokamoku.
        if (this.ExecMode == 3) return; // ExecMode 3 のときは変更しない
        if (doHinmoku) {
            if (this.TopIndex[Bodysu] == 0 && EasyRec.HinmokuKotei) {
                this.txthinkamoku[0].setAcEditable(false);
                this.txthinhkamoku[0].setAcEditable(false);
                // Locked fields take COLOR_RMODECHAR and open fields take COLOR_MMODECHAR.
                this.txthinkamoku[0].setForeground(CAcConstant.COLOR_RMODECHAR);
                this.txthinhkamoku[0].setForeground(CAcConstant.COLOR_RMODECHAR);
            }
            else {
                this.txthinkamoku[0].setAcEditable(true);
                this.setAcEditableHkamoku(txthinhkamoku[0],(CShiwake)v.get(this.TopIndex[Bodysu]));
                this.txthinkamoku[0].setForeground(CAcConstant.COLOR_MMODECHAR);
                this.txthinhkamoku[0].setForeground(CAcConstant.COLOR_MMODECHAR);
            }
        }
        else {
            if (this.TopIndex[Bodysu] == 0) {
                this.txtkinkamoku[0].setAcEditable(false);
                this.txtkinkamoku[0].setForeground(CAcConstant.COLOR_RMODECHAR);
                if (!EasyRec.KinshuKotei
                        && ((CShiwake)v.get(0)).Kamoku.hasHojokamoku()) {
                    this.txtkinhkamoku[0].setAcEditable(true);
                    this.txtkinhkamoku[0].setForeground(CAcConstant.COLOR_MMODECHAR);
                }
                else {
                    this.txtkinhkamoku[0].setAcEditable(false);
                    this.txtkinhkamoku[0].setForeground(CAcConstant.COLOR_RMODECHAR);
                }
            }
            else {
                this.txtkinkamoku[0].setAcEditable(true);
                this.setAcEditableHkamoku(txtkinhkamoku[0],(CShiwake)v.get(this.TopIndex[Bodysu]));
                this.txtkinkamoku[0].setForeground(CAcConstant.COLOR_MMODECHAR);
                this.txtkinhkamoku[0].setForeground(CAcConstant.COLOR_MMODECHAR);
            }
        }
    }

    // ボタンコントロール　オーバーライド
    protected void btnControl(){
        // Returns early while EasyRec is null, both before setup completes and after F7 has
        // dropped the record.
        if(EasyRec == null)
            return;//初期不完全時の処理

        // The F5 icon and the move-menu text depend on isShoriTypeUriage() and on whether focus is
        // in pnlBdFGSub2.
        String str = !isShoriTypeUriage()   ? "支払内訳へ" : "入金内訳へ";
        ImageIcon img = !isShoriTypeUriage() ? CAcConstant.IMAGE_MOV12 : CAcConstant.IMAGE_MOV22;

        //出金から入金へかわる際の表示
        if(getCurrentCompo().getParent() == pnlBdFGSub2){
            str = !isShoriTypeUriage() ? "購入内訳へ" : "売上内訳へ";
            img = !isShoriTypeUriage() ? CAcConstant.IMAGE_MOV11 : CAcConstant.IMAGE_MOV21;
        }

        btnF5.setIcon(img);
        meiMidasi.setText(str + "（M）");

        meiTrim.setEnabled(this.isCutEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());
        meiCopy.setEnabled(this.isCopyEnabled());
        btnF1.setEnabled(this.isF1enabled());
        // While Shift is held, F2 to F4 take the copy, cut and paste states instead of their own.
        if(IsShiftPressed){
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
        else{
            btnF2.setEnabled(this.isF2enabled());
            btnF3.setEnabled(this.isF3enabled());
            btnF4.setEnabled(this.isF4enabled());
        }
        btnF6.setEnabled(this.isF6enabled());
        btnF7.setEnabled(this.isF7enabled());
        btnF8.setEnabled(this.isF8enabled());
        btnF10.setEnabled(this.isF10enabled());
        btnF11.setEnabled(this.isF11enabled() || this.IsShiftPressed);
        boolean isUsed = EasyRec.getStatus() == 1;

        if(!isUsed){

            CAcRefText[] ktxts = isCurrentOnHinmoku() ? txthinkamoku : txtkinkamoku;
            if((this.TopIndex[Bodysu] + this.CurrentIndex) == 0 && ! ktxts[this.TopIndex[Bodysu] + this.CurrentIndex].getAcEditable()){

                btnF2.setEnabled(false);
                meiLineIns.setEnabled(false);
                btnF3.setEnabled(false);
                meiLineDel.setEnabled(false);
                meiTrim.setEnabled(false);
                meiPaste.setEnabled(false);
            }
        }

        // Menu items copy the final button states, so these lines have to stay after every button
        // update above.
        meiClose.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(btnF10.isEnabled());
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiFusen.setEnabled(this.btnF11.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * F6 is offered only after display has started, and only while an editable Tekiyo field of
     * either body or of the Tesuryo row holds focus.
     */
    protected boolean islocalF6enabled()
    {
        if (!IsHyoji) return false;
        if (CurrentField == txthintekiyo || CurrentField == txtkintekiyo || CurrentField == txtTesuTekiyo) {
            if ( ((CAcTekiyoText)this.getCurrentCompo()).getAcEditable() ) return true;
            else return false;
        }
        else return false;
    }

    /**
     * When the Kamoku field holds a CEasyKamoku picked from the allowed list, replaces it with
     * that entry's Kamoku record and copies the Kamoku into both the field and the line. It does
     * the same for the Hojokamoku when the Kamoku has Hojokamoku and the entry names one.
     * Afterwards the field's RefRec is the plain Kamoku record, which checktxtkamoku then casts to
     * CKamokuRec.
     */
    private void setHKamokufromEasyKamoku(SyreLiaEvent e){

        //入金ソースか
        boolean doHinmoku = e.Source == txthinkamoku;
        int idx = e.Index + this.TopIndex[Bodysu];
        CAcRefText[] txtKamoku = e.Source == txthinkamoku ? txthinkamoku : txtkinkamoku;
        CAcRefText[] txtHKamoku = e.Source == txthinkamoku ? txthinhkamoku : txtkinhkamoku;
        CAcRefText[] txtBumon = e.Source == txthinkamoku ? txthinbumon : txtkinbumon;
        CAcCombo[] cmbZeikbn = e.Source == txthinkamoku ? cmbhinzeikbn : cmbkinzeikbn;
        CAcKingakuText[] txtZeikn = e.Source == txthinkamoku ? txthinzeikn : txtkinzeikn;
        CShiwake shi;

        if (e.Source == txthinkamoku) {
            shi = (CShiwake)EasyRec.Hinmoku.get(idx);
        }
        else {
            shi = (CShiwake)EasyRec.Kinshu.get(idx);
        }

        CEasyKamoku k = null;

        //科目
        if(txtKamoku[e.Index].getRefRec() instanceof CEasyKamoku){

            k = (CEasyKamoku)txtKamoku[e.Index].getRefRec();

            if(k != null){

                //科目
                if(k.Kamoku != null){
                    txtKamoku[e.Index].setText(k.Kamoku.HyojiMeisho);
                    txtKamoku[e.Index].setRefRec(k.Kamoku);
                    shi.KamokuID = k.Kamoku.ID;
                    shi.Kamoku = k.Kamoku;
                }
                else{
                    txtKamoku[e.Index].setText("");
                    txtKamoku[e.Index].setRefRec(null);
                    shi.KamokuID = "";
                    shi.Kamoku = null;
                }

                //補助科目
                if(k.Kamoku != null && k.Kamoku.hasHojokamoku() && k.Hojokamoku != null){
                    txtHKamoku[e.Index].setText(k.Hojokamoku.HyojiMeisho);
                    txtHKamoku[e.Index].setRefRec(k.Hojokamoku);
                    shi.HojokamokuID = k.Hojokamoku.ID;
                    shi.Hojokamoku = k.Hojokamoku;
                }
                else{
                    txtHKamoku[e.Index].setText("");
                    txtHKamoku[e.Index].setRefRec(null);
                    shi.HojokamokuID = "";
                    shi.Hojokamoku = null;
                }

            }
        }
    }

    /**科目をチェック*/
    private void checktxtkamoku(SyreLiaEvent e){

        //入金ソースか
        boolean doHinmoku = e.Source == txthinkamoku;
        // The screen row plus the body's top line gives the list index; for example screen row 2
        // with top 5 is list index 7.
        int idx = e.Index + this.TopIndex[Bodysu];
        CAcRefText[] txtKamoku = doHinmoku ? txthinkamoku : txtkinkamoku;
        CAcRefText[] txtHKamoku = doHinmoku ? txthinhkamoku : txtkinhkamoku;
        CAcRefText[] txtBumon = doHinmoku ? txthinbumon : txtkinbumon;
        CAcCombo[] cmbZeikbn = doHinmoku ? cmbhinzeikbn : cmbkinzeikbn;
        CAcKingakuText[] txtZeikn = doHinmoku ? txthinzeikn : txtkinzeikn;
        CShiwake shi;
        if(doHinmoku)
            shi = (CShiwake)EasyRec.Hinmoku.get(idx);
        else
            shi = (CShiwake)EasyRec.Kinshu.get(idx);

        //取引用科目から科目・補助科目を展開
        setHKamokufromEasyKamoku(e);

        // After the expansion above, an empty field or a missing record clears the Kamoku. An
        // error is shown only when the line already has a non-zero Kingaku.
        if (txtKamoku[e.Index].getRefRec() == null
                || CSjis.AcTrim(txtKamoku[e.Index].getText()).equals("")) {
                shi.Kamoku = null;
                shi.KamokuID = "";
                if (shi.Kingaku != 0L)
                    setErrMsgLabel(txtKamoku[e.Index], CMessages.getMessage(7));
            }
        else {
            shi.Kamoku = (CKamokuRec)txtKamoku[e.Index].getRefRec();
            shi.KamokuID = txtKamoku[e.Index].getRefRec().ID;
        }

        //科目表示後
        if (e.ChangeFlg) {
            // On a change, a Bumon that the new Kamoku cannot use on the record date is cleared
            // from both the field and the line.
            if (shi.Kamoku == null || shi.Kamoku != null
                    && !shi.Kamoku.hasBumon(EasyRec.DenDate)) {
                txtBumon[e.Index].setText("");
                txtBumon[e.Index].setRefRec(null);
                shi.Bumon = null;
                shi.BumonID = "";
            }

            // 科目リンクにより税区分をセットする
            if (doHinmoku && shi.Kamoku != null && shi.Kamoku.ZeiKbnID != null
                    && !shi.Kamoku.ZeiKbnID.trim().equals("")) {
                // Only the Hinmoku body takes the ZeiKbn linked to the Kamoku, looked up by that
                // ID in CRefTables.getZeiKbn(). Every other case leaves ZeiKbn empty.
                shi.ZeiKbnID = shi.Kamoku.ZeiKbnID;
                shi.ZeiKbn = (CZeiKbnRec)CRefTables.getZeiKbn().get(shi.Kamoku.ZeiKbnID);
            }
            else {
                shi.ZeiKbnID = "";
                shi.ZeiKbn = null;
            }
            // 売上以外の出金側では税区分をクリア
            if (!isShoriTypeUriage() && !doHinmoku) {
                shi.ZeiKbnID = "";
                shi.ZeiKbn = null;
            }

            // The combo model is rebuilt from the new ZeiKbn, and Shohizei is recomputed before
            // editability is reset below.
            cmbZeikbn[e.Index].setModel(shi.getZeiKbnCM(doHinmoku));
            setEnabledcmbZeikbn(cmbZeikbn[e.Index]);
            calcshohizei(e, doHinmoku);
        }

        // Editability is refreshed on every confirm, whether the value changed or not.
        setAcEditableHkamoku(txtHKamoku[e.Index], shi);
        setAcEditableBumon(txtBumon[e.Index], shi);
        setAcEditableZeikn(txtZeikn[e.Index], shi);

        // An editable but empty Bumon is filled with CAcMenuFrm.getDefBumon for the Kamoku and
        // record date, when that returns a record.
        if (txtBumon[e.Index].getAcEditable()) {
            if (txtBumon[e.Index].getRefRec() == null) {
                CAcMenuFrm AcMenu = CAcMenuFrm.getAcMenu();
                CBumonRec bm = AcMenu.getDefBumon(shi.Kamoku, EasyRec.DenDate);
                if (bm != null) {
                    shi.Bumon = bm;
                    shi.BumonID = bm.ID;
                    txtBumon[e.Index].setText(bm.HyojiMeisho);
                    txtBumon[e.Index].setRefRec(bm);
                }
            }
        }
    }

    /**補助科目をチェック*/
    private void checktxthojokamoku(SyreLiaEvent e){

        // An empty Hojokamoku clears the line's value and always shows an error message; otherwise
        // the chosen record and its ID are stored.
        int doHinmoku = e.Source == txthinhkamoku ? 1 : 0 ;
        int idx = e.Index + this.TopIndex[Bodysu];
        CAcRefText[] txtHKamoku = doHinmoku == 1 ? txthinhkamoku : txtkinhkamoku;
        CShiwake shi = doHinmoku == 1 ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);

        if (txtHKamoku[e.Index].getRefRec() == null ||
            CSjis.AcTrim(txtHKamoku[e.Index].getText()).equals("")) {
                shi.Hojokamoku = null;
                shi.HojokamokuID = "";
                setErrMsgLabel(txtHKamoku[e.Index], CMessages.getMessage(7));
        }
        else {
            shi.Hojokamoku = (CHojokamokuRec)txtHKamoku[e.Index].getRefRec();
            shi.HojokamokuID = txtHKamoku[e.Index].getRefRec().ID;
        }

    }

    /**金額をチェック*/
    private void checktxtkingaku(SyreLiaEvent e){
        // A zero amount empties the field and passes 0 to setKingaku together with the rounding
        // setting from AcArray.getZeiMarume().
        int doHinmoku = e.Source == txthinmokukn ? 1 : 0 ;
        int idx = e.Index + TopIndex[Bodysu];
        CAcKingakuText[] txtKgk = doHinmoku == 1 ? txthinmokukn : txtkinshukn;
        CShiwake shi = doHinmoku == 1 ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);


        if(txtKgk[e.Index] == null ||
                txtKgk[e.Index].getLong() == 0){//行を空にする
                txtKgk[e.Index].setText("");
                shi.setKingaku(0, AcArray.getZeiMarume());
        }
        else {//金額を設定する
                txtKgk[e.Index].setLong(txtKgk[e.Index].getLong());
            // A non-zero amount is passed to setKingaku only when it changed or the line reports
            // isUchizei(). The body's amount sum is refreshed in every case.
            if (e.ChangeFlg || shi.isUchizei()) {
                shi.setKingaku(txtKgk[e.Index].getLong(), AcArray.getZeiMarume());
            }

        }
        calcsumkingaku(e.Source == txthinmokukn);
    }

    /**消費税額をチェック*/
    private void checktxtzeikn(SyreLiaEvent e){
        // A Shohizei typed in by hand is stored as is, and only when it changed. Zero empties the
        // field and stores 0. The body's Shohizei sum and grand total are refreshed afterwards.
        if(e.ChangeFlg){

            int doHinmoku = e.Source == txthinzeikn ? 1 : 0 ;
            int idx = e.Index + TopIndex[Bodysu];
            CAcKingakuText[] txtZgk = doHinmoku == 1 ? txthinzeikn : txtkinzeikn;
            CShiwake shi = doHinmoku == 1 ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);

            if(txtZgk[e.Index] == null ||
                    txtZgk[e.Index].getLong() == 0){//行を空にする
                    txtZgk[e.Index].setText("");
                    shi.Shohizei = 0;
            }
            else {
                    txtZgk[e.Index].setLong(txtZgk[e.Index].getLong());
                    shi.Shohizei = txtZgk[e.Index].getLong();
            }
            calcsumshohizei(e.Source == txthinzeikn);
            setSoukei(e.Source == txthinzeikn);
        }
    }

    /**摘要をチェック*/
    private void checktxttekiyo(SyreLiaEvent e){
        // TekiyoText is stored after CSjis.AcTrim. Null or blank text stores an empty string.
        int doHinmoku = e.Source == txthintekiyo ? 1 : 0 ;
        int idx = e.Index + TopIndex[Bodysu];
        CAcTekiyoText[] txtTekiyo = doHinmoku == 1 ? txthintekiyo : txtkintekiyo;
        CShiwake shi = doHinmoku == 1 ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);


        if(((CAcText)txtTekiyo[e.Index]).getText() == null ||
                CSjis.AcTrim(((CAcText)txtTekiyo[e.Index]).getText()).equals("")){

                shi.TekiyoText = "";
        }
        else {
                shi.TekiyoText = CSjis.AcTrim(((CAcText)txtTekiyo[e.Index]).getText());

        }

    }

    /**部門をチェック*/
    private void checktxtbumon(SyreLiaEvent e){
        // An empty Bumon clears the line's value and shows an error; otherwise the chosen record
        // and its ID are stored.
        int doHinmoku = e.Source == txthinbumon ? 1 : 0 ;
        int idx = e.Index + TopIndex[Bodysu];
        CAcRefText[] txtBumon = doHinmoku == 1 ? txthinbumon : txtkinbumon;
        CShiwake shi = doHinmoku == 1 ? (CShiwake)EasyRec.Hinmoku.get(idx) : (CShiwake)EasyRec.Kinshu.get(idx);


        if(txtBumon[e.Index].getRefRec() == null ||
            CSjis.AcTrim(txtBumon[e.Index].getText()).equals("")){
                shi.Bumon = null;
                shi.BumonID = "";
                setErrMsgLabel(txtBumon[e.Index], CMessages.getMessage(7));
        }
        else {
                shi.Bumon = (CBumonRec)txtBumon[e.Index].getRefRec();
                shi.BumonID = txtBumon[e.Index].getRefRec().ID;
        }
    }

    /**手数料金額をチェック*/
    private void checktxtTesukn(SyreLiaEvent e){

        // Only the Tesuryo amount field updates the amount. The Tesuryo ZeiKbn combo skips
        // straight to the Shohizei recalculation below.
        if (e.Source == txtTesukn) {
            if (txtTesukn == null || txtTesukn.getLong() == 0) { //行を空にする
                txtTesukn.setText("");
                EasyRec.Tesuryo.setKingaku(0, AcArray.getZeiMarume());
            }
            else {
                txtTesukn.setLong(txtTesukn.getLong());
                EasyRec.Tesuryo.setKingaku(txtTesukn.getLong(), AcArray.getZeiMarume());
            }
            // The Tesuryo amount counts in the Kinshu body when isShoriTypeUriage() is true and in
            // the Hinmoku body otherwise, as in calcsumkingaku, so that body's amount sum is
            // refreshed.
            calcsumkingaku(!isShoriTypeUriage());
        }

        calcTesuShohizei();
        calcsumshohizei(!isShoriTypeUriage());
        setSoukei(!isShoriTypeUriage());

        //手数料部門
        if (txtTesuBumon.getAcEditable()) {
            // With an editable Tesuryo Bumon, a Tesuryo whose ZeinukiKingaku and Shohizei are both
            // 0 has its Bumon cleared. Otherwise the getDefBumon result for the Tesuryo Kamoku
            // replaces the current Bumon whenever it is non-null.
            if (EasyRec.Tesuryo.ZeinukiKingaku == 0 && EasyRec.Tesuryo.Shohizei == 0) {
                EasyRec.Tesuryo.Bumon = null;
                EasyRec.Tesuryo.BumonID= "";
                txtTesuBumon.setRefRec(null);
                txtTesuBumon.setText("");
                return;
            }
            CAcMenuFrm AcMenu = CAcMenuFrm.getAcMenu();
            CBumonRec bm = AcMenu.getDefBumon(EasyRec.Tesuryo.Kamoku, EasyRec.DenDate);
            if (bm != null) {
                txtTesuBumon.setRefRec(bm);
                txtTesuBumon.setText(bm.HyojiMeisho);
                EasyRec.Tesuryo.Bumon = bm;
                EasyRec.Tesuryo.BumonID = bm.ID;
            }
        }
    }

    /**手数料消費税額をチェック*/
    private void checktxtTesuZeikn(SyreLiaEvent e){

        // As for body lines, a Tesuryo Shohizei typed in by hand is stored only on change. Then
        // the Shohizei sum and grand total of the body that counts the Tesuryo are refreshed.
        if(e.ChangeFlg){
            if(txtTesuZeikn == null ||
                    txtTesuZeikn.getLong() == 0){//行を空にする
                txtTesuZeikn.setText("");
                EasyRec.Tesuryo.Shohizei = 0;
            }
            else {
                txtTesuZeikn.setLong(txtTesuZeikn.getLong());
                EasyRec.Tesuryo.Shohizei = txtTesuZeikn.getLong();
            }

            calcsumshohizei(!isShoriTypeUriage());

            setSoukei(!isShoriTypeUriage());
        }

    }

    /**手数料摘要をチェック*/
    private void checktxtTesuTekiyo(SyreLiaEvent e){
        if(txtTesuTekiyo.getText() == null ||
            CSjis.AcTrim(txtTesuTekiyo.getText()).equals("")){
                EasyRec.Tesuryo.TekiyoText = "";
        }
        else {
                EasyRec.Tesuryo.TekiyoText = CSjis.AcTrim(txtTesuTekiyo.getText());
        }
    }

    /**手数料部門をセット*/
    private void checktxtTesuBumon(SyreLiaEvent e){
        // An empty Tesuryo Bumon clears the stored value, and shows an error only when the Tesuryo
        // line is not blank.
        if(txtTesuBumon.getRefRec() == null ||
            CSjis.AcTrim(txtTesuBumon.getText()).equals("")){
                EasyRec.Tesuryo.Bumon = null;
                EasyRec.Tesuryo.BumonID = "";
                if(! TesulineIsBlank(EasyRec.Tesuryo))
                    setErrMsgLabel(txtTesuBumon, CMessages.getMessage(7));
        }
        else {
                EasyRec.Tesuryo.Bumon = (CBumonRec)txtTesuBumon.getRefRec();
                EasyRec.Tesuryo.BumonID = txtTesuBumon.getRefRec().ID;
        }
    }

    /**税区分の結果により、税額をAcEditableにする*/
    private void checkcmbzeikbn(int index, boolean doHinmoku) {
        // After a ZeiKbn choice, the row's Shohizei field is opened or locked according to the
        // line's zeiCanChange().
        CAcKingakuText[] txtZeikn = doHinmoku ? txthinzeikn : txtkinzeikn;
        CShiwake meisai = doHinmoku ? (CShiwake)EasyRec.Hinmoku.get(index + this.TopIndex[Bodysu]) :
                                      (CShiwake)EasyRec.Kinshu.get(index + this.TopIndex[Bodysu]);

        setAcEditableZeikn(txtZeikn[index], meisai);
    }

    private void calcshohizei(SyreLiaEvent e,boolean doHinmoku){

        // The line is taken from CurrentIndex plus the top line, while the Shohizei field is taken
        // from e.Index. setKingaku is run again with the line's own Kingaku, so Shohizei follows
        // the current ZeiKbn and rounding.
        int idx = this.CurrentIndex + this.TopIndex[Bodysu];
        CShiwake shi;
        if (doHinmoku)
            shi = (CShiwake)EasyRec.Hinmoku.get(idx);
        else
            shi = (CShiwake)EasyRec.Kinshu.get(idx);

        CAcKingakuText[]txtZeikn = doHinmoku ? txthinzeikn : txtkinzeikn;

        shi.setKingaku(shi.Kingaku, AcArray.getZeiMarume());
        txtZeikn[e.Index].setLong(shi.Shohizei);
        uchizeiDisp(txtZeikn[e.Index], shi);

        //消費税なおすのでこのあと
        calcsumshohizei(doHinmoku);

        setSoukei(doHinmoku);

    }

    private void calcTesuShohizei(){

            // Runs setKingaku again on the Tesuryo's own Kingaku so its Shohizei follows the
            // current Tesuryo ZeiKbn. Then it shows that Shohizei and refreshes the Shohizei sum
            // and grand total of one body, chosen by isShoriTypeUriage().
            EasyRec.Tesuryo.setKingaku(EasyRec.Tesuryo.Kingaku, AcArray.getZeiMarume());
            txtTesuZeikn.setLong(EasyRec.Tesuryo.Shohizei);
            uchizeiDisp(txtTesuZeikn, EasyRec.Tesuryo);
            if (isShoriTypeUriage()) {
                calcsumshohizei(true);
                setSoukei(true);
            }
            else {
                calcsumshohizei(false);
                setSoukei(false);
            }
    }


    /**
     * Adds up Kingaku over every line of the body, blank lines included since they hold 0, writes
     * the sum to that body's label and returns it. The Tesuryo amount goes into the Kinshu sum
     * when isShoriTypeUriage() is true and into the Hinmoku sum otherwise. For example, Hinmoku
     * lines of 1000 and 2000 with a Tesuryo of 300 give 3300 on the Hinmoku side when
     * isShoriTypeUriage() is false.
     */
    private long calcsumkingaku(boolean doHinmoku) {

        JLabel  lblsumkn = doHinmoku ? lblHinSumkn : lblKinSumkn;
        Vector v = doHinmoku ? EasyRec.Hinmoku : EasyRec.Kinshu ;

        long sumkingaku = 0;

            for (int i = 0; i < v.size(); i++)
                sumkingaku += ((CShiwake)v.get(i)).Kingaku;

            if (isShoriTypeUriage()) {//販売
                //出金側に手数料も入れる。
                if (!doHinmoku) {
                    if (EasyRec.Tesuryo != null)
                        sumkingaku += EasyRec.Tesuryo.Kingaku;
                }
            }
            else {//購入
                //入金側に手数料も入れる。
                if (doHinmoku) {
                    if (EasyRec.Tesuryo != null)
                        sumkingaku += EasyRec.Tesuryo.Kingaku;
                }
            }
        lblsumkn.setText(CKingaku.format(sumkingaku, false));
        return sumkingaku;

    }

    /**
     * Only lines whose zeiCanChange() is true add their Shohizei. The Tesuryo Shohizei follows the
     * same rule and goes into the same body as the Tesuryo amount.
     */
    private long calcsumshohizei(boolean doHinmoku){

        JLabel lblsumzei = doHinmoku ? lblHinSumZeikn : lblKinSumZeikn;

        long sumzeikn = 0;
            Vector v = doHinmoku ? EasyRec.Hinmoku : EasyRec.Kinshu ;
            for (int i = 0; i < v.size(); i++) {
                if (((CShiwake)v.get(i)).zeiCanChange()) {
                    sumzeikn += ((CShiwake)v.get(i)).Shohizei;
                }
            }

            if (isShoriTypeUriage()) {//販売
                //出金側に手数料も入れる。
                if (!doHinmoku) {
                    if (EasyRec.Tesuryo != null && EasyRec.Tesuryo.zeiCanChange())
                        sumzeikn += EasyRec.Tesuryo.Shohizei;
                }
            }
            else {//購入
                //入金側に手数料も入れる。
                if (doHinmoku) {
                    if (EasyRec.Tesuryo != null && EasyRec.Tesuryo.zeiCanChange())
                        sumzeikn += EasyRec.Tesuryo.Shohizei;
                }
            }

            lblsumzei.setText(CKingaku.format(sumzeikn, false));
        return sumzeikn;

    }

    /**
     * Writes one body's grand total (amount sum plus Shohizei sum), then computes both bodies
     * again to show Hinmoku minus Kinshu in lblSagaku. For example, 3300 + 264 against 3564 shows
     * 0. Each call reruns the sum methods, so all four sum labels are rewritten too.
     */
    private void setSoukei(boolean doHinmoku){

        ((doHinmoku ? lblHinSoukn : lblKinSoukn)).setText(
                CKingaku.format(calcsumkingaku(doHinmoku) + calcsumshohizei(doHinmoku), false));

        //差額
        long hinsou = calcsumkingaku(true) + calcsumshohizei(true);
        long kinsou = calcsumkingaku(false) + calcsumshohizei(false);
        this.lblSagaku.setText(CKingaku.format(hinsou - kinsou, false));
    }


    /**最終確定チェック*/
    private boolean finalCheck(boolean trueWhenDoMessage){
        // Checks in a fixed order and stops at the first failure. The order is the 900-line limit,
        // then every Hinmoku line, then every Kinshu line if the Hinmoku body passed, and last
        // that both grand totals match. Each failure moves focus to the offending field. Messages
        // go to a dialog when trueWhenDoMessage is set and to the field group's message area
        // otherwise, except the line-limit failure, which always uses a dialog.
        int ketkai[] = finalCheckMaxLinesu();
        if(ketkai[0] > -1){
            // Element 0 names the body that went over the limit and element 1 the list index of
            // that line. getScrIndexReDisp scrolls that line into view and returns its screen row.
            if (ketkai[0] == 0) {
                txthinkamoku[this.getScrIndexReDisp(ketkai[1], true)].requestFocus();
            }
            else {
                txtkinkamoku[this.getScrIndexReDisp(ketkai[1], false)].requestFocus();
            }
            CMsgBox.show(this, 91, "", "CEasyInOutUchiwakeFrm");
            return false;
        }
        // doHinmoku records which body reported the error, so the error field is looked up in that
        // body.
        boolean doHinmoku = true;
        ketkai = finalCheckBody(EasyRec, true);
        if (ketkai[0] == 0) {
            ketkai = finalCheckBody(EasyRec, false);
            doHinmoku = false;
        }
        if (ketkai[0] != 0) {
            this.setFocusOnErrCompo(ketkai, doHinmoku, trueWhenDoMessage);
            return false;
        }

        // Totals are compared as amount sum plus Shohizei sum per body, the same values setSoukei
        // shows.
        if (calcsumkingaku(true) + calcsumshohizei(true)
                != calcsumkingaku(false) + calcsumshohizei(false)) {
            txthinmokukn[0].requestFocus();
            if (trueWhenDoMessage)
                CMsgBox.show(this, 36, "差額  " + lblSagaku.getText().trim(), "CEasyInOutUchiwakeFrm");
            else
                pnlFG.showErrMsg(CMessages.getMessage(36));
            return false;
        }
        return true;
    }

    /**最終確定時最大行数を超えて居ないかをチェック
     * 戻り値[0] ... -1 正常, 0 入金, 1 出金
     * 戻り値[1] ... 超過した行番号
     */
    private int[] finalCheckMaxLinesu(){
        // Counts non-blank lines per body, Hinmoku first, and stops at the 901st. It returns the
        // body (0 or 1) and the list index of that line, or {-1, -1} when both bodies hold 900
        // non-blank lines or fewer. Blank lines are not counted, so a body can have more than 900
        // entries and still pass.
        boolean one = true;
        int lsu = 0;
        int errKeidenNo = -1;
        int errGyoNo = -1;
        for (int j = 0; j < 2; j++) {
            one = j == 0;
            Vector v = one ? EasyRec.Hinmoku : EasyRec.Kinshu;
            lsu = 0;
            for (int i = 0; i < v.size(); i++) {
                if (!this.lineIsBlank((CShiwake) v.get(i)))
                    lsu++;
                if (lsu == 901) {
                    errGyoNo = i;
                    errKeidenNo = one ? 0 : 1;
                    break;
                }
            }
            // The Kinshu body is not counted once the Hinmoku body has failed.
            if (lsu > 900) {
                break;
            }
        }
        return new int[]{errKeidenNo, errGyoNo};
    }

    /**内訳の最終チェック*/
    public static int[] finalCheckUchiwake(CEasyRec er) {
        // Static form of the body check for callers that hold only a CEasyRec. The Kinshu body is
        // checked only when the Hinmoku body returns code 0.
        int[] result = finalCheckBody(er, true);
        if (result[0] == 0) {
            result = finalCheckBody(er, false);
        }
        return result;
    }

    /**
     * Returns {error code, list index, field code} for the first failing non-blank line, or
     * {NO_ERR, 0, 0}. List index 0 is handled differently. In the Hinmoku body its Kamoku and
     * Hojokamoku checks are skipped when HinmokuKotei is set. In the Kinshu body the Kamoku check
     * is always skipped there, and the Hojokamoku check is skipped when KinshuKotei is set.
     */
    private static int[] finalCheckBody(CEasyRec er, boolean doHinmoku) {
        Vector v = doHinmoku ? er.Hinmoku : er.Kinshu;
        CDateRec ddate = er.DenDate;
        for (int i = 0; i < v.size(); i++) {
            CShiwake s = (CShiwake)v.get(i);
            if (!lineIsBlank(s)) {
                boolean doCheck = true;
                boolean doCheckHojo = true;
                // 1st行は固定オプション指定を見る。
                if (i == 0) {
                    if (doHinmoku) {
                        doCheck = !er.HinmokuKotei;
                        doCheckHojo = !er.HinmokuKotei;
                    }
                    else {
                        doCheck = false;
                        doCheckHojo = !er.KinshuKotei;
                    }
                }
                if (doCheck) {
                    if (s.Kamoku == null) {
                        return getCodes(ERRCODEA, i, ERR_KAMOKU);
                    }
                    else {
                        if (!s.Kamoku.inRange(ddate)) return getCodes(ERRCODEB, i, ERR_KAMOKU);
                        if (s.Kamoku.canUseInRange(ddate) != 0) { //使用禁止のとき
                            return getCodes(ERRCODEC, i, ERR_KAMOKU);
                        }
                    }
                }
                // A Hojokamoku is required only when the Kamoku reports hasHojokamoku(), and then
                // it must pass inRange for the record date.
                if (doCheckHojo) {
                    if (s.Kamoku != null && s.Kamoku.hasHojokamoku()) {
                        if (s.Hojokamoku == null) {
                            return getCodes(ERRCODEA, i, ERR_HOJOKAMOKU);
                        }
                        else if (!s.Hojokamoku.inRange(ddate)) {
                            return getCodes(ERRCODEB, i, ERR_HOJOKAMOKU);
                        }
                    }
                }
                // Bumon checks run for every non-blank line, index 0 included, whenever the Kamoku
                // uses Bumon on the record date.
                if (s.Kamoku != null && s.Kamoku.hasBumon(er.DenDate)) {
                    if (s.Bumon == null) {
                        return getCodes(ERRCODEA, i, ERR_BUMON);
                    }
                    else if (!s.Bumon.inRange(ddate)) {
                        return getCodes(ERRCODEB, i, ERR_BUMON);
                    }
                }
                // A line must carry a non-zero ZeinukiKingaku or Shohizei; this test uses
                // ZeinukiKingaku, not Kingaku.
                if (s.ZeinukiKingaku == 0 && s.Shohizei == 0) {
                    return getCodes(ERRCODEA, i, ERR_KINGAKU);
                }
            }
        }
        // 手数料のチェック
        boolean uriage = er.TorihikiBunrui.ShoriType == 1;
        // The Tesuryo line is checked once, in the pass for the body that counts it: Hinmoku when
        // ShoriType is not 1, Kinshu when it is 1. Its errors carry list index -1.
        if (!uriage && doHinmoku || uriage && !doHinmoku) {
            // A blank Tesuryo line passes with no further checks.
            if (!TesulineIsBlank(er.Tesuryo)) {
                if (er.Tesuryo.ZeinukiKingaku == 0 && er.Tesuryo.Shohizei == 0)
                    return getCodes(ERRCODEA, -1, ERR_TESUKINGAKU);
                if (er.Tesuryo.Kamoku != null
                    && er.Tesuryo.Kamoku.hasBumon(er.DenDate)) {
                    if (er.Tesuryo.Bumon == null) {
                        return getCodes(ERRCODEA, -1, ERR_TESUBUMON);
                    }
                    else if (!er.Tesuryo.Bumon.inRange(ddate)) {
                        return getCodes(ERRCODEB, -1, ERR_TESUBUMON);
                    }
                }

                if (er.Tesuryo.Kamoku != null) {
                    if (!er.Tesuryo.Kamoku.inRange(ddate)) {
                        return getCodes(ERRCODEB, -1, ERR_TESUKAMOKU);
                    }
                    else if (er.Tesuryo.Kamoku.canUseInRange(ddate) != 0) { //使用禁止のとき
                        return getCodes(ERRCODEC, -1, ERR_TESUKAMOKU);
                    }
                }
                if (er.Tesuryo.Hojokamoku != null) {
                    if (!er.Tesuryo.Hojokamoku.inRange(ddate)) {
                        return getCodes(ERRCODEB, -1, ERR_TESUHKAMOKU);
                    }
                }
            }
        }
        return getCodes(NO_ERR, 0, 0);
    }

    /**エラーコード配列を作成*/
    private static int[] getCodes(int ketno, int gyono, int no){
        // Packs a result as {error code, list index, field code}.
        return new int[]{ketno, gyono, no};
    }

    /**
     * Shows message msgNo in a dialog together with msgSup, or shows only the message text in the
     * field group's message area, where msgSup is not used.
     */
    private void showErrmsgon(boolean trueWhenDoMessage, int msgNo, String msgSup){
        if (trueWhenDoMessage)
            CMsgBox.show(this, msgNo, msgSup, "CEasyInOutUchiwakeFrm");
        else
            pnlFG.showErrMsg(CMessages.getMessage(msgNo));
    }

    private void setFocusOnErrCompo(int[] ketkai, boolean doHinmoku, boolean msg) {
    	// Records the failing body first, then focuses the component named by the field code and
    	// shows the message that matches the error code. Every Tesuryo error focuses a Tesuryo
    	// field, and the range and usage errors add a fixed Tesuryo label to the message.
    	this.doShoriOnHinmoku = doHinmoku;
        String add = "";
        int index = ketkai[1];
        switch(ketkai[2]){
        case ERR_KAMOKU:
            // For range errors, the message repeats the field's current text with the master name
            // appended.
            CAcRefText[] ktxt = doHinmoku ? txthinkamoku : txtkinkamoku;
            ((CAcText) ktxt[this.getScrIndexReDisp(index)]).requestFocus();
            switch (ketkai[0]) {
            case ERRCODEA:
                showErrmsgon(msg, 7, CMessages.getMessage(10));
                break;
            case ERRCODEB:
                showErrmsgon(msg, 42,
                        ((CAcText) ktxt[this.getScrIndexReDisp(index)]).getText() + "(科目マスタ)");
                break;
            case ERRCODEC:
                showErrmsgon(msg, 76, add);
                break;
            }
            break;
        case ERR_HOJOKAMOKU:
            ktxt = doHinmoku ? txthinhkamoku : txtkinhkamoku;
            ((CAcText) ktxt[this.getScrIndexReDisp(index)]).requestFocus();
            if (ketkai[0] == ERRCODEA) {
                showErrmsgon(msg, 7, CMessages.getMessage(11));
            }
            else {
                showErrmsgon(msg, 42,
                        ((CAcText) ktxt[this.getScrIndexReDisp(index)]).getText() + "(補助科目マスタ)");
            }
            break;
        case ERR_KINGAKU:
            add = CMessages.getMessage(14);
            CAcKingakuText[] kgktxt = doHinmoku ? txthinmokukn : txtkinshukn;
            ((CAcText) kgktxt[this.getScrIndexReDisp(index)]).requestFocus();
            showErrmsgon(msg, 7, add);
            break;
        case ERR_BUMON:
            add = CMessages.getMessage(12);
            ktxt = doHinmoku ? txthinbumon : txtkinbumon;
            ((CAcText) ktxt[this.getScrIndexReDisp(index)]).requestFocus();
            if (ketkai[0] == ERRCODEA) {
                showErrmsgon(msg, 7, add);
            }
            else {
                showErrmsgon(msg, 42,
                        ((CAcText) ktxt[this.getScrIndexReDisp(index)]).getText() + "(部門マスタ)");
            }
            break;
        case ERR_TESUBUMON:
            txtTesuBumon.requestFocus();
            if (ketkai[0] == ERRCODEA) {
                showErrmsgon(msg, 7, CMessages.getMessage(12));
            }
            else {
                showErrmsgon(msg, 42, txtTesuBumon.getText() + "　手数料　(部門マスタ)");
            }
            break;
        case ERR_TESUKINGAKU:
            add = CMessages.getMessage(14);
            txtTesukn.requestFocus();
            showErrmsgon(msg, 7, add);
            break;
        case ERR_TESUKAMOKU:
            txtTesukn.requestFocus();
            add = "　手数料　(科目マスタ)";
            switch (ketkai[0]) {
            case ERRCODEB:
                showErrmsgon(msg, 42, add);
                break;
            case ERRCODEC:
                showErrmsgon(msg, 76, add);
                break;
            }
            break;
        case ERR_TESUHKAMOKU:
            txtTesukn.requestFocus();
            add = "　手数料　(補助科目マスタ)";
            showErrmsgon(msg, 42, add);
            break;
        }
    }

	/**最終確定時、先頭行以外の空行の削除を行なう。*/
    private void removeBlankLine() {
        // Walks each list backwards from the end down to index 1, so removing an entry never
        // shifts an index still to be visited. Index 0 stays even when it is blank.
        for (int i = EasyRec.Hinmoku.size() - 1; i >= 1; i--) {
            if (lineIsBlank((CShiwake) EasyRec.Hinmoku.get(i)))
                EasyRec.Hinmoku.remove(i);
        }
        for (int i = EasyRec.Kinshu.size() - 1; i >= 1; i--) {
            if (lineIsBlank((CShiwake) EasyRec.Kinshu.get(i)))
                EasyRec.Kinshu.remove(i);
        }
    }

    //付箋画面
    private void showFusen(){
        // Reuses the record's Fusen, or a new CFusenRec, and sets Type to TYPEEASY, DenpyoCD from
        // the record and DenpyoGyoNo to 0 before opening CFusenDlg. A result with Style -1 and a
        // null result both leave EasyRec.Fusen null; any other result becomes the record's Fusen.
        // Sv_Fusen and the header icon are updated afterwards.
        CFusenRec frec = EasyRec.Fusen;
        if(frec == null) frec = new CFusenRec();
        frec.Type = CFusenRec.TYPEEASY;
        frec.DenpyoCD = EasyRec.DenpyoCD;
        frec.DenpyoGyoNo = 0;//ヘッダ指定

        // The dialog gets a clone of the resizer when one exists, and null otherwise.
        frec = (new CFusenDlg(this, btnFusen, frec, AcArray, this.resizer == null ? null : (CResizer)this.resizer.clone())).showDlg();
        if (frec != null)
            EasyRec.Fusen = frec.Style != -1 ? frec : null;
        else
            EasyRec.Fusen = frec;
        this.Sv_Fusen = EasyRec.Fusen;
        dispHeader();
    }

    /**
     * Picks the list from the focused component, and through isCurrentOnHinmoku also refreshes
     * doShoriOnHinmoku.
     */
    private Vector getCurrentMeisai() {
        return isCurrentOnHinmoku() ? EasyRec.Hinmoku : EasyRec.Kinshu;
    }

    /**現在のｺﾝﾎﾟｰﾈﾝﾄが入金内訳部のものか否か*/
    private boolean isCurrentOnHinmoku() {
        // Besides returning the answer, it stores it in doShoriOnHinmoku, so calling it changes
        // which body later flag-based calls use. It calls getParent() on the focused component, so
        // one must exist. Any component outside pnlBdFGSub1, including header and Tesuryo fields,
        // counts as the Kinshu body.
        doShoriOnHinmoku = getCurrentCompo().getParent() == pnlBdFGSub1;
        return getCurrentCompo().getParent() == pnlBdFGSub1;
    }

    //処理区分が売上か否か
    private boolean isShoriTypeUriage() {
        // True when the record's TorihikiBunrui.ShoriType is 1. This decides which body counts the
        // Tesuryo line and where Enter leads from a blank last line.
        return EasyRec.TorihikiBunrui.ShoriType == 1;
    }

    //---- 各処理
    public void btnF2_actionPerformed(ActionEvent e)
    {
        // With Shift and a real event, the superclass action runs instead. Otherwise a blank line
        // is inserted at the focused absolute index, pushing the focused line down, and the body
        // is redrawn from the same top line.
        if (e != null && IsShiftPressed) { super.btnF2_actionPerformed(e); return; }

        this.clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            Vector v = isCurrentOnHinmoku() ? EasyRec.Hinmoku : EasyRec.Kinshu;
            // Example: top 3 and screen row 1 inserts at list index 4.
            v.add(this.TopIndex[Bodysu] + this.CurrentIndex, new CShiwake());
            this.dispContents(this.TopIndex[Bodysu], this.doShoriOnHinmoku);
            this.getCurrentCompo().requestFocus();
        }

    }
    public void btnF3_actionPerformed(ActionEvent e)
    {

        // Removes the focused line and marks the window modified. The redraw appends a new blank
        // line if the window now runs past the end of the list.
        if (e != null && IsShiftPressed) { super.btnF3_actionPerformed(e); return; }

        this.clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            Vector v = isCurrentOnHinmoku() ? EasyRec.Hinmoku : EasyRec.Kinshu;
            v.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
            setModified(true);
            this.dispContents(this.TopIndex[Bodysu], this.doShoriOnHinmoku);
            this.getCurrentCompo().requestFocus();
        }

    }
    public void btnF4_actionPerformed(ActionEvent e)
    {
        // With Shift and a real event, only the superclass action runs. Otherwise the superclass
        // action runs first, and then the popup of the focused Kamoku, Hojokamoku, Bumon or Tekiyo
        // field opens, provided that kind of popup has been built and the field is editable.
        if (e != null && IsShiftPressed) { super.btnF4_actionPerformed(e); return; }
        super.btnF4_actionPerformed(e);

        this.clearSelectedLine();
        if (this.CurrentField == txthinkamoku || this.CurrentField == txtkinkamoku) {
            CAcRefText[] ktxt = this.CurrentField == txthinkamoku ? txthinkamoku : txtkinkamoku;
            ktxt[this.CurrentIndex].requestFocus();
            if (this.PopupListKamoku != null & ((CAcText)ktxt[this.CurrentIndex]).getAcEditable())
                ktxt[this.CurrentIndex].popup();
        }

        if (this.CurrentField == txthinhkamoku || this.CurrentField == txtkinhkamoku) {
            CAcRefText[] ktxt = this.CurrentField == txthinhkamoku ? txthinhkamoku : txtkinhkamoku;
            ktxt[this.CurrentIndex].requestFocus();
            if (this.PopupListHKamoku != null & ((CAcText)ktxt[this.CurrentIndex]).getAcEditable())
                ktxt[this.CurrentIndex].popup();
        }

        if (this.CurrentField == txthinbumon || this.CurrentField == txtkinbumon) {
            CAcRefText[] ktxt = this.CurrentField == txthinbumon ? txthinbumon : txtkinbumon;
            ktxt[this.CurrentIndex].requestFocus();
            if (this.PopupListBumon != null & ((CAcText)ktxt[this.CurrentIndex]).getAcEditable())
                ktxt[this.CurrentIndex].popup();
        }

        if (this.CurrentField == txthintekiyo || this.CurrentField == txtkintekiyo) {
            CAcTekiyoText[] ktxt = this.CurrentField == txthintekiyo ? txthintekiyo : txtkintekiyo;
            ktxt[this.CurrentIndex].requestFocus();
            if (this.PopupListTekiyo != null & ktxt[this.CurrentIndex].getAcEditable())
                ktxt[this.CurrentIndex].popup();
        }

        if (this.CurrentField == txtTesuTekiyo) {
            txtTesuTekiyo.requestFocus();
            if (this.PopupListTekiyo != null & txtTesuTekiyo.getAcEditable())
                txtTesuTekiyo.popup();
        }
    }

    public void btnF5_actionPerformed(ActionEvent e)
    {
        // Moves focus to row 0 of the other body: to its Kamoku field when that field is editable,
        // and to its amount field otherwise.
        this.clearSelectedLine();

        //出金に移行する場合
        if (isCurrentOnHinmoku()) {
            if (this.txtkinkamoku[0].getAcEditable()){
        	    this.txtkinkamoku[0].requestFocus();
    		}
    		else this.txtkinshukn[0].requestFocus();
         //入金に移行する場合
        } else {
    		if (this.txthinkamoku[0].getAcEditable()){
        	    this.txthinkamoku[0].requestFocus();
    		}
    		else this.txthinmokukn[0].requestFocus();
		}
    }

    protected void btnF6_actionPerformed(ActionEvent e)
    {

        this.clearSelectedLine();
        // Opens the Tekiyo dialog for the focused Tekiyo field only while F6 is enabled. Focus
        // returns to the current component in every case.
        if (this.btnF6.isEnabled()
                && (CurrentField == txthintekiyo || CurrentField == txtkintekiyo || CurrentField == txtTesuTekiyo)) {
            CAcTekiyoText c = (CAcTekiyoText)getCurrentCompo();
            showTekiyo(c, c.getText(), null, null, null, null);
        }
        this.getCurrentCompo().requestFocus();
    }

    /**
     * Adds a Tekiyo master entry through AcArray, which has to be a CEasyAplArray for the cast to
     * succeed. A CAcException is passed on unchanged.
     */
    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException {
        try {
            ((CEasyAplArray)AcArray).addTekiyo(tekiyoMst);
        }
        catch (CAcException ex) {
            throw ex;
        }
    }

    public void btnF7_actionPerformed(ActionEvent e)
    {
        this.clearSelectedLine();
        // When assureModify returns true, EasyRec is set to null before dispose. After that,
        // btnControl, onFocusGetShori and onConfirmShori return early, and getEasyRec returns
        // null. Otherwise focus goes back to the current field.
        if (assureModify())
        {
            EasyRec = null;
            dispose();
        }
        else
            this.getCurrentCompo().requestFocus();
    }
    public void btnF8_actionPerformed(ActionEvent e)
    {
        this.clearSelectedLine();
        // After a successful check with dialog messages, blank lines other than the first are
        // removed before the window closes, so getEasyRec returns the record without them.
        if(this.finalCheck(true)) {
            this.removeBlankLine();
            dispose();
        }
    }


    public void btnF11_actionPerformed(ActionEvent e){
        this.clearSelectedLine();
        // Shift switches to the superclass's no-argument F11 action. Otherwise the Fusen dialog
        // opens and focus returns to the Fusen button.
        if (IsShiftPressed) { btnF11_actionPerformed(); return; }

        showFusen();
        btnFusen.requestFocus();
    }


    //メニューイベント処理

    public void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    private void meiPrint_actionPerformed(ActionEvent e) {
        btnF10_actionPerformed(null);
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        super.lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        super.linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        super.lineCut(true);
    }

    private void meiLineIns_actionPerformed(ActionEvent e) {
        btnF2_actionPerformed(null);
    }

    private void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    private void meiFusen_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed(null);
    }

    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    /**
     * Stores the row count of the active body and its first body component. Callers pass
     * MaxMeisai[Bodysu] itself, so the count stays the same and only BodyFirstCompo changes.
     */
    public void setCurrentItems(int maxMeisai, Object bodyFirstCompo){
        MaxMeisai[Bodysu] = maxMeisai;
        BodyFirstCompo = bodyFirstCompo;
    }

    public CEasyRec getEasyRec(){
        return EasyRec;
    }

    //付箋を返す
    public CFusenRec getFusenRec(){
        return Sv_Fusen;
    }

    protected void processWindowEvent(WindowEvent e) {
        // A close request goes through the F7 path and never reaches the superclass, so the window
        // stays open unless F7 disposes it.
        if(e.getID() == WindowEvent.WINDOW_CLOSING){
            btnF7_actionPerformed(null);
        }
        else
            super.processWindowEvent(e);
    }

    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);

        // Status 1 puts focus on the Fusen button. Otherwise finalCheck runs with messages in the
        // field group's area, which moves focus to the first problem it finds. Only when every
        // check passes and the first Hinmoku Kamoku field is locked does focus go to the first
        // Hinmoku amount.
        if (EasyRec.getStatus() == 1) {
            btnFusen.requestFocus();
        }

        else if (this.finalCheck(false) && !this.txthinkamoku[0].getAcEditable()){//状態によって初期フォーカスを制御する。
            this.txthinmokukn[0].requestFocus();//入金
        }
    }

    private CRefArray getReflist(Vector old) {
        // Copies the elements of a Vector into a new CRefArray, casting each one to CRefRec. The
        // source Vector is left unchanged.
        CRefArray temp = new CRefArray();
        int s = old.size();
        for (int i = 0; i < s; i++) {
            temp.add((CRefRec)old.get(i));
        }
        return temp;
    }

    public void setImeModeOfFields(CEntryCommonSetting ecs) {
    	// Applies the common IME settings for the Hojokamoku, Tekiyo and Bumon fields of both
    	// bodies. Kamoku, amount and Tesuryo fields are not set here.
    	ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txthinhkamoku);
    	ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txthintekiyo);
    	ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txthinbumon);
    	ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkinhkamoku);
    	ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtkintekiyo);
    	ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkinbumon);
    }
}
