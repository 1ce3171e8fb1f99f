/*
 * Shows an income-and-expenditure trial table with columns for budget, debit, credit, executed
 * amount, difference and execution rate. A query can start from default conditions
 * (createHyojiSelInfo) or from a condition dialog (tgbShosai_entered). Either way dispData runs
 * the query behind a wait dialog and loads the returned records into AllArray. It then builds the
 * visible subset DispArray, which follows the open or closed state kept in mModeMap. dispContents
 * paints MaxMeisai rows starting at TopIndex[Bodysu], and the arrow buttons call setModeOpen or
 * setModeClose to change DispArray in place. F6 asks CShisanhyoLinkSelectDlg which entry screen to
 * open and passes the chosen code to showMotoden.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcArrowButton;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActShushiShisanCom;
import AcData.CActShushiShisanInfo;
import AcData.CActShushiShisanInfo.CShushiShisanRec;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItemKanriGokeizanakaWide;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelNaibuTorihiki;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcMenu.CAcMenuFrm;

import AcPrint.CPrintBasicFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import CmData.IAcFrame;

import CmEntry.CMojiSizeControl;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * The frame keeps two record lists and two possible condition sets. Every path that changes
 * DispArray has to end with dispContents, or the row components keep showing stale lines.
 */
public class CShushiShisanFrm extends CSyreLiaFrm2
{
    private static final long serialVersionUID = 1L;
    /**
     * Created from the program ID and initialized in the constructor, used by dispData to run
     * ShisanCom, and terminated in dispose.
     */
    private CActionControl ActCtl;
    /**
     * Replaced with a new command before each query; its SelInfo is also the condition set that
     * btnF11_actionPerformed hands to printing.
     */
    private CActShushiShisanCom ShisanCom;
    /**
     * Result of the last successful ActCtl.execute; dispData reads ShisanRecs from it and attaches
     * each record's HojoRec.
     */
    private CActShushiShisanInfo ShisanInfo = null;
    /**
     * After a query, at most one of HyojiSelInfo and ShosaiSelInfo is non-null: btnHyoji_entered
     * sets this one and nulls ShosaiSelInfo, tgbShosai_entered does the reverse, and
     * setAllClearScreen nulls both.
     */
    private CSelInfo HyojiSelInfo = null;
    private CSelInfo ShosaiSelInfo = null;
    /**
     * Static, so the value is shared by every instance of this frame. dispData sets it from the
     * SelType 30 element of the command, and it is then passed to
     * CShisanhyoItemKanriGokeizanakaWide.
     */
    private static int HyojiType;
    private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**
     * Maps rec.getKey() to 0 for a closed row and 1 for an open row; a row with no entry is
     * painted open by dispLine. The map is cleared only on a fresh display, so a refresh keeps
     * each row's state.
     */
    private HashMap<String, Byte> mModeMap = new HashMap<String, Byte>();
    /** 補助科目のデフォルトモード（false:クローズ　true:オープン） */
    private boolean mHojoOpen = false;


    /**
     * Number of body lines on screen; the row component arrays below take their length from it
     * when the fields are initialized.
     */
    protected int MaxMeisai = 24;
    /**
     * DispArray is the visible subset of AllArray in the same order, with the descendants of
     * closed rows left out. Lines on screen map to DispArray indexes through TopIndex[Bodysu].
     */
    private ArrayList<CActShushiShisanInfo.CShushiShisanRec> DispArray = new ArrayList<CActShushiShisanInfo.CShushiShisanRec>();
    /**
     * Holds every record of the last query, in the order ShisanRecs returned them; Level gives the
     * depth, and a record's descendants are the rows that follow it with a greater Level.
     */
    private ArrayList<CActShushiShisanInfo.CShushiShisanRec> AllArray = new ArrayList<CActShushiShisanInfo.CShushiShisanRec>();
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    private CAcNendo DspNendo = null;
    CRefArray PageTitleArray;
    CShisanMidashiRec SelectedMidashiRec = null;
    CShisanhyoItemKanriGokeizanakaWide ShisanhyoKanri = null;
    private CDateRec HeaderSttDate;      // 選択期間開始日
    private CDateRec HeaderEndDate;      // 選択期間終了日
    /**
     * True only for the first CShushiShisanDlg this frame opens; tgbShosai_entered sets it to
     * false after building that dialog.
     */
    private boolean isDlgFirstCall = true;
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiMotocho = new JMenuItem();
    JMenu menSettei = new JMenu();
    JMenu menMojiSize = new JMenu();
    JMenuItem meiMojiSizeNormal = new JMenuItem();
    JMenuItem meiMojiSizeLarge = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblHead2 = new JLabel();
    JLabel lblHead3 = new JLabel();
    JLabel lblKamoku = new JLabel();
    JLabel lblKashiKin = new JLabel();
    JLabel lblShikkoKin = new JLabel();
    JLabel lblSaiKin = new JLabel();
    JLabel lblShikkoRitsu = new JLabel();
    JLabel lblYosanKin = new JLabel();
    JLabel lblKariKin = new JLabel();
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlSelBumonFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CAcToggleButton btnHyoji = new CAcToggleButton();
    CAcArrowButton btnArrow = new CAcArrowButton();
    CAcButton btnKamoku = new CAcButton();
    CAcKingakuText txtYosanKin = new CAcKingakuText();
    CAcKingakuText txtKariKin = new CAcKingakuText();
    CAcKingakuText txtKashiKin = new CAcKingakuText();
    CAcKingakuText txtShikkoKin = new CAcKingakuText();
    CAcKingakuText txtSaiKin = new CAcKingakuText();
    CAcKingakuText txtShikkoRitsu = new CAcKingakuText();
    /**
     * One element per visible body line. jbInit stores the single configured components (btnArrow,
     * btnKamoku, txtYosanKin and so on) at index 0 and hands the whole arrays to pnlBdFGSub.add
     * and setEntryFrmItems.
     */
    CAcArrowButton[] btnarrow = new CAcArrowButton[MaxMeisai];
    CAcButton[] btnkamoku = new CAcButton[MaxMeisai];
    CAcKingakuText[] txtyosankin = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarikin = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkashikin = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshikkokin = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtsaikin = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshikkoritsu = new CAcKingakuText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();
    /**
     * Body line that last received focus, relative to the top visible row; setFieldToPaint adds
     * TopIndex[Bodysu] to it to find the data row to highlight.
     */
    private int BdCurrentIndex = 0;
    /**
     * m_jokenTujoDenpyo and m_jokenKessanInclude are copied from the date element in dspJoken.
     * dispData passes all three flags to CShisanhyoItemKanriGokeizanakaWide.
     */
    private boolean m_jokenTujoDenpyo;
    private boolean m_jokenKessanInclude;
    private boolean m_jokenZeikomi;

    /**
     * Construct the frame
     */
    public CShushiShisanFrm() throws CAcInstanceException
    {
        // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING and can
        // ask assureModify before disposing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // A CAcException from action setup or layout is rethrown as CAcInstanceException so the
        // caller learns construction failed. Any other exception is only printed, and the frame
        // stays with whatever jbInit had built up to that point.
        try
        {
            // アクション初期化
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            jbInit();
        }
        catch (CAcException ex){
            throw new CAcInstanceException(ex);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void jbInit() throws Exception
    {
        // With a null layout every component is placed by absolute bounds, so the x and width
        // arithmetic below is what lines up headings, body columns and the scroll bar.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setText("印刷 (P)");
        // Ctrl+P is bound to the print item, which reaches btnF11_actionPerformed through
        // meiPrint_actionPerformed.
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK, false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
        meiClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setText("コピー (C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK, false));
        meiCopy.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiHyoji.setText("表示 (J)");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
        meiHyoji.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHyoji_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
        meiTorikeshi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);
        meiMidasi.setText("見出しへ (M)");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
        meiMidasi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiMidasi_actionPerformed(e);
            }
        });
        meiMotocho.setText("元帳へ (D)");
        meiMotocho.setMnemonic('D');
        meiMotocho.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMotocho.setFont(CAcConstant.FONT_MIDDLE);
        meiMotocho.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiMotocho_actionPerformed(e);
            }
        });
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);
        menMojiSize.setMnemonic('M');
        menMojiSize.setText("明細文字サイズ (M)");
        menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
        menMojiSize.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setText("通常 (N)");
        meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeNormal.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiMojiSizeNormal_actionPerformed(e);
            }
        });
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setText("大 (L)");
        meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeLarge.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiMojiSizeLarge_actionPerformed(e);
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
        meiHelp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
        meiVersion.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiVersion_actionPerformed(e);
            }
        });
        // Layout: pnlFG covers the window, pnlHdFGSub holds the display toggle and two condition
        // labels, pnlBdMeisho holds the column headings, and pnlBdFGSub holds the data lines and
        // the scroll bar.
        this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
        pnlFG.setBounds(new Rectangle(0, 0, 1022, 740));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 1022, 55));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(60, 20, 80, 35));
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        // The two condition labels start 10 px to the right of the toggle: 60 + 80 + 10 = 150.
        // lblHead3 sits under lblHead2 at the same x.
        lblHead2.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + 10, 10, 250, 21));
        lblHead2.setHorizontalAlignment(SwingConstants.LEFT);
        lblHead2.setFont(CAcConstant.FONT_MIDDLE);
        lblHead3.setBounds(new Rectangle(lblHead2.getX(), 29, 250, 21));
        lblHead3.setHorizontalAlignment(SwingConstants.LEFT);
        lblHead3.setFont(CAcConstant.FONT_MIDDLE);
        pnlBdMeisho.setBorder(BorderFactory.createEmptyBorder());

        // Passed to pnlFG.setBodyInterval after all components are configured.
        int bmOffset = 20;
        // The 21 px heading strip at y 100 ends at 121, exactly where pnlBdFGSub begins, so the
        // headings sit directly on top of the data lines.
        pnlBdMeisho.setBounds(new Rectangle(10, 100, 976, 21));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setOpaque(true);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlBdFGSub.setBorder(BorderFactory.createEmptyBorder());
        pnlBdFGSub.setBounds(new Rectangle(10, 121, 991, 480));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
        lblKamoku.setText("資金収支項目／収支科目");
        lblKamoku.setBounds(new Rectangle(0, 0, 229, 20));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(CAcConstant.BORDER_GRAY);
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKamoku.setFont(CAcConstant.FONT_MIDDLE);

        // Each heading starts where the previous one ends. lblKamoku spans 0–229 and lblYosanKin
        // starts at 230 after a 1 px gap. The four amount columns follow at 359, 488, 617 and 746,
        // and the 100 px rate column ends at 975, inside the 976 px strip.
        int kingakuWidth = 129;
        int ritsuWidth = 100;

        lblYosanKin.setBounds(
            new Rectangle(lblKamoku.getX() + lblKamoku.getWidth()+1, lblKamoku.getY(),
                          kingakuWidth, lblKamoku.getHeight()));
        lblYosanKin.setHorizontalAlignment(SwingConstants.CENTER);
        lblYosanKin.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblYosanKin.setOpaque(true);
        lblYosanKin.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblYosanKin.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblYosanKin.setFont(CAcConstant.FONT_MIDDLE);

        lblKariKin.setBounds(new Rectangle(lblYosanKin.getX()+lblYosanKin.getWidth(), lblYosanKin.getY(), kingakuWidth, lblYosanKin.getHeight()));
        lblKariKin.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKin.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariKin.setOpaque(true);
        lblKariKin.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKin.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKin.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiKin.setBounds(new Rectangle(lblKariKin.getX() + lblKariKin.getWidth(), lblKariKin.getY(), kingakuWidth, lblKariKin.getHeight()));
        lblKashiKin.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKin.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiKin.setOpaque(true);
        lblKashiKin.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKin.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKin.setFont(CAcConstant.FONT_MIDDLE);

        lblShikkoKin.setBounds(new Rectangle(lblKashiKin.getX() + lblKashiKin.getWidth(), lblKashiKin.getY(), kingakuWidth, lblKashiKin.getHeight()));
        lblShikkoKin.setHorizontalAlignment(SwingConstants.CENTER);
        lblShikkoKin.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblShikkoKin.setOpaque(true);
        lblShikkoKin.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblShikkoKin.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblShikkoKin.setFont(CAcConstant.FONT_MIDDLE);

        lblSaiKin.setBounds(new Rectangle(lblShikkoKin.getX() + lblShikkoKin.getWidth(), lblShikkoKin.getY(), kingakuWidth, lblShikkoKin.getHeight()));
        lblSaiKin.setHorizontalAlignment(SwingConstants.CENTER);
        lblSaiKin.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblSaiKin.setOpaque(true);
        lblSaiKin.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblSaiKin.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblSaiKin.setFont(CAcConstant.FONT_MIDDLE);

        lblShikkoRitsu.setBounds(new Rectangle(lblSaiKin.getX() + lblSaiKin.getWidth(), lblSaiKin.getY(), ritsuWidth, lblSaiKin.getHeight()));
        lblShikkoRitsu.setHorizontalAlignment(SwingConstants.CENTER);
        lblShikkoRitsu.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblShikkoRitsu.setOpaque(true);
        lblShikkoRitsu.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblShikkoRitsu.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblShikkoRitsu.setFont(CAcConstant.FONT_MIDDLE);

        // The arrow takes the first 20 px of the subject column; btnKamoku gets the remaining 229
        // − 20 = 209 px, so together they match lblKamoku's width.
        btnArrow.setBounds(new Rectangle(lblKamoku.getX(), 0, 20, 20));
        btnArrow.setHorizontalAlignment(SwingConstants.CENTER);
        btnArrow.setFont(CAcConstant.FONT_MIDDLE);
        btnArrow.setMargin(CAcConstant.MARGIN_ZERO);
        btnArrow.setAcEditable(false);
        btnArrow.setBackground(CAcConstant.COLOR_BG_BLANK);

        btnKamoku.setBounds(new Rectangle(btnArrow.getX() + btnArrow.getWidth(), btnArrow.getY(), lblKamoku.getWidth()-btnArrow.getWidth(), btnArrow.getHeight()));
        btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        btnKamoku.setFont(CAcConstant.FONT_MIDDLE);
        btnKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        btnKamoku.setAcEditable(false);
        btnKamoku.setBackground(CAcConstant.COLOR_BG_BLANK);

        txtYosanKin.setFont(CAcConstant.FONT_MIDDLE);
        txtYosanKin.setMargin(CAcConstant.MARGIN_ZERO);
        // The extra 1 px repeats the gap used in the headings, so each amount field lines up under
        // its heading (txtYosanKin at 20 + 209 + 1 = 230).
        txtYosanKin.setBounds(new Rectangle(btnKamoku.getX() + btnKamoku.getWidth()+1, 0, kingakuWidth, btnKamoku.getHeight()));
        txtYosanKin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKariKin.setBounds(new Rectangle(txtYosanKin.getX()+txtYosanKin.getWidth(), txtYosanKin.getY(), kingakuWidth, txtYosanKin.getHeight()));
        txtKariKin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKariKin.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKin.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKin.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKin.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKin.setBounds(new Rectangle(txtKariKin.getX() + txtKariKin.getWidth(), txtKariKin.getY(), kingakuWidth, txtKariKin.getHeight()));
        txtKashiKin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShikkoKin.setMargin(CAcConstant.MARGIN_ZERO);
        txtShikkoKin.setFont(CAcConstant.FONT_MIDDLE);
        txtShikkoKin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShikkoKin.setBounds(new Rectangle(txtKashiKin.getX() + txtKashiKin.getWidth(), txtKashiKin.getY(), kingakuWidth, txtKashiKin.getHeight()));
        txtSaiKin.setFont(CAcConstant.FONT_MIDDLE);
        txtSaiKin.setMargin(CAcConstant.MARGIN_ZERO);
        txtSaiKin.setBounds(new Rectangle(txtShikkoKin.getX() + txtShikkoKin.getWidth(), txtShikkoKin.getY(), kingakuWidth, txtShikkoKin.getHeight()));
        txtSaiKin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShikkoRitsu.setBounds(new Rectangle(txtSaiKin.getX() + txtSaiKin.getWidth(), txtSaiKin.getY(), ritsuWidth, txtSaiKin.getHeight()));
        txtShikkoRitsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShikkoRitsu.setFont(CAcConstant.FONT_MIDDLE);
        txtShikkoRitsu.setMargin(CAcConstant.MARGIN_ZERO);
        // The scroll bar starts where the rate field ends (875 + 100 = 975) and is 16 px wide,
        // filling the 991 px body panel. These initial values are replaced on each dispContents
        // call by setValues.
        jScrollBar1.setBounds(new Rectangle(txtShikkoRitsu.getX() + txtShikkoRitsu.getWidth(), 0, 16, 480));
        jScrollBar1.setVisibleAmount(5);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        pnlFG.setBodyInterval(bmOffset);

        setMaxKetasu();

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlHdFGSub.add(lblHead2, null);
        pnlHdFGSub.add(lblHead3, null);
        pnlHdFGSub.add(btnHyoji, null);

        pnlBdMeisho.add(lblKamoku, null);
        pnlBdMeisho.add(lblKashiKin, null);
        pnlBdMeisho.add(lblShikkoKin, null);
        pnlBdMeisho.add(lblSaiKin, null);
        pnlBdMeisho.add(lblShikkoRitsu, null);
        pnlBdMeisho.add(lblYosanKin, null);
        pnlBdMeisho.add(lblKariKin, null);

        pnlBdFGSub.add(jScrollBar1, null);

        // Index 0 of each row array holds the components configured above; pnlBdFGSub.add and
        // setEntryFrmItems receive the arrays as a whole.
        btnarrow[0] = btnArrow;
        btnkamoku[0] = btnKamoku;
        txtyosankin[0] = txtYosanKin;
        txtkarikin[0] = txtKariKin;
        txtkashikin[0] = txtKashiKin;
        txtshikkokin[0] = txtShikkoKin;
        txtsaikin[0] = txtSaiKin;
        txtshikkoritsu[0] = txtShikkoRitsu;

        pnlBdFGSub.add(btnarrow, null);
        pnlBdFGSub.add(btnkamoku, null);
        pnlBdFGSub.add(txtyosankin, null);
        pnlBdFGSub.add(txtkarikin, null);
        pnlBdFGSub.add(txtkashikin, null);
        pnlBdFGSub.add(txtshikkokin, null);
        pnlBdFGSub.add(txtsaikin, null);
        pnlBdFGSub.add(txtshikkoritsu, null);

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMotocho);
        menSettei.add(menMojiSize);
        menMojiSize.add(meiMojiSizeNormal);
        menMojiSize.add(meiMojiSizeLarge);
        menHelp.add(meiHelp);

        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, btnarrow);
        addListeners();

        HasPrintLink = true;

        // Moving the scroll bar goes to the inherited onScrollBarChanged.
        jScrollBar1.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBarChanged(e);
            }
        });

        // The arrow and subject-name buttons are excluded from pnlFG's mode handling, so
        // changeMode applies to the other body fields only.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnarrow, false);
        pnlFG.setModeSensitive(btnkamoku, false);
        pnlFG.changeMode(false, CAcConstant.COLOR_FG_NORMAL);
        setMojiSizeProperties(5, 5);
 
    }

    /**
     * Shows this Frame.
     */
    public void show()
    {
        // setFirststate runs before the window becomes visible, so it first appears with blank
        // headings and lines; the character size is applied only after super.show.
        setFirststate();
        super.show();
        firstResetMojiSize();
    }

    protected void setFieldToPaint()
    {
        super.setFieldToPaint();

        pnlFG.SttCompo = btnarrow;
        pnlFG.EndCompo = txtshikkoritsu;
        pnlFG.MinIndex = 0;

        pnlFG.SelLineStart = BdCurrentIndex + TopIndex[Bodysu];
        pnlFG.SelLineEnd = BdCurrentIndex + TopIndex[Bodysu];
        pnlFG.LineSu = 1;
    }

    protected void setFunctionButton()
    {
        // Enables F2, F3, F4, F8, F9, F10 and F11 through setEnabledFunctionButton, and relabels
        // F6 before the base class lays out the keys.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
        btnF6.setText("<html><center>F6<br>元帳へ</center></html>");
        super.setFunctionButton();
    }

    protected void setTitleLabels()
    {
        super.setTitleLabels();
        this.setTitle("資金収支試算表");
        // The title label shows the window title after CSjis.AcTrim, passed through getLabelTitle.
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(this.getTitle())));
    }

    /*
     * 画面初期表示時処理
     */
    protected void setFirststate()
    {
        // Resets to the empty state: not modified, no condition text, blank headings and the
        // toggle deselected. dispContents then paints all lines blank because DispArray has no
        // rows yet.
        ExecMode = 3;
        setModified(false);

        dspJoken(false, null);
        dspBodyLiterals();
        btnHyoji.setSelected(false);

        dispContents(TopIndex[Bodysu]);
        btnControl();
    }

    protected boolean onBodyEndShori(int keyCode, int modifiers)
    {
        // Limits body-end handling to the rows that actually exist in DispArray.
        return onBodyEndShori(keyCode,modifiers, 0, DispArray.size());
    }

    protected void onChangedShori(SyreLiaEvent e)
    {
        // Every change event re-evaluates which menu items and function keys are enabled.
        btnControl();
    }

    protected void onConfirmShori(SyreLiaEvent e)
    {
        // A confirm event leaves NextCompo null, so focus does not move.
        NextCompo = null;
    }

    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // Entering the 表示 toggle opens the detailed condition dialog through tgbShosai_entered,
        // and focus stays on the toggle.
        if (e.Source == btnHyoji)
        {
            tgbShosai_entered();
            NextCompo = (JComponent) e.Source;
        }
        else if (e.Source == btnHyoji)
        {
            btnHyoji_entered();
            NextCompo = (JComponent) e.Source;
        }
        else if (e.Source == btnkamoku)
        {
            // Clicking a subject name while data is shown also drills down to the ledger, but only
            // when the clicked line maps to an existing DispArray row.
            if(IsHyoji){
                //科目名称クリック時にも元帳へ飛べるようにする
                if (TopIndex[Bodysu] + e.Index < DispArray.size())
                {
                    btnF6_actionPerformed(null);
                }
            }

            NextCompo = getCurrentCompo();
        }
        else if (e.Source == btnarrow)
        {
            // 矢印ボタンで子行の開閉を切り替える
            if(IsHyoji){
                CAcArrowButton btn = btnarrow[e.Index];
                // The record comes from CurrentIndex while the button comes from e.Index, so both
                // must point to the same body line. Mode 0 (closed) opens the row, mode 1 closes
                // it, and any other mode does nothing.
                switch (btn.getMode()) {
                    case 0:
                        this.setModeOpen(btn, DispArray.get(TopIndex[Bodysu] + CurrentIndex));
                        break;
                    case 1:
                        this.setModeClose(btn, DispArray.get(TopIndex[Bodysu] + CurrentIndex));
                        break;
                    default:
                }
            }

            // After the arrow changes a row's state, focus moves to the subject-name button on the
            // same line.
            NextCompo = btnkamoku[e.Index];
        }
        // The base handler runs after the branches above for every source, so it decides the
        // returned component.
        return super.onEnteredShori(e);
    }

    private void btnHyoji_entered()
    {
        // A query needs both header dates; without them message 3 is shown and nothing else
        // happens.
        if(HeaderSttDate==null || HeaderEndDate==null)
        {
            CMsgBox.show(this, 3 , null , null);
            return;
        }
        // This path uses default conditions, so the toggle that marks detailed conditions is
        // turned off.
        if (btnHyoji.isSelected())
        {
            btnHyoji.setSelected(false);
        }

        // createHyojiSelInfo returns null when a restricted user has no department to report on;
        // it has already shown the message.
        CSelInfo selInfo = createHyojiSelInfo();
        if (selInfo == null){
            return;
        }
        ShisanCom = new CActShushiShisanCom();

        ShisanCom.SelInfo = selInfo;
        // The default conditions become current and any earlier dialog conditions are dropped, so
        // getCurrentSelInfo and isKensaku follow this query.
        HyojiSelInfo = selInfo;
        ShosaiSelInfo = null;

        // dispData with true resets TopIndex and the open/closed map; dispContents(0) then
        // repaints from the first row.
        this.NextCompo = dispData(true,HyojiSelInfo);
        dispContents(0);
    }


    private void tgbShosai_entered()
    {
        // Any line selection is cleared before the modal dialog opens.
        this.clearSelectedLine();

        // Kept so that cancelling the dialog restores the earlier dialog conditions, including
        // null.
        CSelInfo WorkSelInfo = ShosaiSelInfo;

        // On the first use the dialog is seeded with a default date element and a tax element
        // taken from the fiscal year of HeaderSttDate. If HeaderSttDate is null, the dialog
        // receives null.
        if(ShosaiSelInfo == null){
            if(HeaderSttDate != null){
                ShosaiSelInfo = new CSelInfo();
                ShosaiSelInfo.SelElements.add(createDeaultSelDate());
                ShosaiSelInfo.SelElements.add(createDefaultSelZeikomi(
                    CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate)));

            }
        }

    
        CShushiShisanDlg dlg = null;
        CGokeiZanShisanHyoWideSegmentDlg dlg2 = null;


        // With useSegmentPicker false, only CShushiShisanDlg is built and shown; dlg2 stays null.
        boolean useSegmentPicker = false;
        if(!useSegmentPicker){
            // The dialog gets a clone of the frame's resizer, or null if the frame has none, and
            // isDlgFirstCall tells it whether this is the first opening.
            dlg = new CShushiShisanDlg(
                this,
                ShosaiSelInfo,
                resizer == null ? null : (CResizer)resizer.clone(),
                isDlgFirstCall);
            isDlgFirstCall = false;
        }

        boolean ok = false;
        if(useSegmentPicker)
            ok = dlg2.showDlg();
        else
            ok = dlg.showDlg();

        if (ok)
        {
            // 設定完了
            ShisanCom = new CActShushiShisanCom();
    
            // The command and ShosaiSelInfo refer to the same dialog result object.
            ShisanCom.SelInfo = useSegmentPicker ? dlg2.selInfo : dlg.selInfo;
            ShosaiSelInfo = useSegmentPicker ? dlg2.selInfo : dlg.selInfo;

            ShosaiSelInfo.toString();

            //補助科目のデフォルトモードの設定
            CSelShisanhyo hyo = (CSelShisanhyo) ShisanCom.SelInfo.getSelElement(30);
            // The SelType 30 element is cast to CSelShisanhyo; its setting decides whether rows
            // with sub-accounts start open when dispData builds a fresh display.
            mHojoOpen = hyo.getHojoOpen();

            // HyojiSelInfo is cleared so that getCurrentSelInfo returns these dialog conditions
            // for drill-down and refresh.
            HyojiSelInfo = null;
            this.NextCompo = dispData(true, ShosaiSelInfo);
            //日付範囲更新
            setHeaderDateHaniFromSelInfo(ShosaiSelInfo);
            dispContents(0);
        }
        else
        {
            // On cancel the earlier conditions come back, and no query runs.
            ShosaiSelInfo = WorkSelInfo;
        }

        // The toggle is shown selected exactly when dialog conditions are present.
        btnHyoji.setSelected(isKensaku());
        return;
    }

    /**
     * The element holds "1" when the fiscal year's AcZeikomi flag is set, otherwise "0".
     */
    private CSelZeikomi createDefaultSelZeikomi(CAcNendo aNendo) {
        CSelZeikomi zeikomi = new CSelZeikomi();
        if(aNendo.AcZeikomi){
            zeikomi.add("1");
        }else{
            zeikomi.add("0");
        }
        return zeikomi;
    }

    private CSelDate createNewSelDate() {
        // The period runs from HeaderSttDate to HeaderEndDate. Its offset comes from
        // CPrintBasicFrm.getOffset, using the start date's fiscal year number, the constant from
        // getMaeTaishoKiSu and the month indexes of both dates within that year.
        CSelDate date = new CSelDate(50, HeaderSttDate, HeaderEndDate);

        CAcNendo Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
        date.m_offset =
            CPrintBasicFrm.getOffset(
                Nendo.KiNo,
                getMaeTaishoKiSu(),
                new Integer(Nendo.getGatsudo(HeaderSttDate)),
                new Integer(Nendo.getGatsudo(HeaderEndDate)));
        return date;
    }

    /**
     * The default date element includes closing entries and ordinary entries.
     */
    private CSelDate createDeaultSelDate() {
        CSelDate date = createNewSelDate();
        date.setIncludeKessan(true);
        date.setTujoShiwake(true);
        return date;
    }

    /**
     * Always 2; createNewSelDate passes it to CPrintBasicFrm.getOffset.
     */
    private int getMaeTaishoKiSu() {
        return 2;
    }

    /**
     * True when dialog conditions are present.
     */
    private boolean isKensaku() {
        if (ShosaiSelInfo != null) { return true; }
        return false;
    }

    private void setHeaderDateHaniFromSelInfo(CSelInfo selInfo) {
        if(selInfo == null){ return; }
        
        CSelDate seldate = selInfo.getSelDate();
        if(seldate == null) { return; }
    }

    /**
     * Builds the default conditions: the date element, a trial table element with display type 2
     * and the chosen heading codes, a tax element, a department element for restricted users, and
     * a slip status element.
     */
    private CSelInfo createHyojiSelInfo()
    {
        CSelInfo sel = new CSelInfo();
        sel.SelElements.add(createDeaultSelDate());

        CAcNendo nd = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

        CSelShisanhyo shisan = new CSelShisanhyo();
        shisan.setHyojiType(2);

        CRefArray midashiArray = CRefTables.getShisanMidashi();
        int midaishiArrayCount = midashiArray.size();
        // Adds each heading whose range covers the year's Period. Headings marked IsSeizoGenka are
        // skipped unless the year has SeizoGKanri set; each added value is rec.Type +
        // rec.IndexOfFukuhyo.
        for(int i = 0;  i < midaishiArrayCount; ++i){
            CShisanMidashiRec rec = (CShisanMidashiRec)midashiArray.get(i);
            if(rec.onRange(nd.Period)){
                if(rec.IsSeizoGenka && !nd.SeizoGKanri)
                    continue;
                shisan.add(rec.Type + rec.IndexOfFukuhyo);
            }
        }
        sel.SelElements.add(shisan);

        CSelZeikomi zeikomi = new CSelZeikomi();
        if(nd.AcZeikomi){
            zeikomi.add("1");
        }else{
            zeikomi.add("0");
        }

        sel.SelElements.add(zeikomi);

        // Users with full authority get no department element, so their query has no department
        // restriction.
        if (!InputRestrict.hasAllAuthority())
        {
            String bumon = InputRestrict.getSumBumonCD();
            String[] bumonCDs = CRefTables.getSumInpBumonCDs(bumon);

            boolean bumonKanri = nd.isBumonKanri();
            if(bumonKanri) {
                // A null list or one with at most one code counts as nothing to report on when the
                // year manages departments, and the whole query is abandoned by returning null.
                if(bumonCDs == null || bumonCDs.length <= 1) {
                    CMsgBox.show(this, 252, "出力対象となる部門がありません。", null);
                    return null;
                }
                CSelSumBumon selBumon = new CSelSumBumon();
                selBumon.add(bumonCDs);
                selBumon.PatternID = InputRestrict.getPatternCD();
                sel.SelElements.add(selBumon);
            }
        }
        
        // Slip status 7 when the login can use approval, otherwise 2; btnF6_actionPerformed uses
        // the same rule when the conditions carry no status.
        CSelDenpyoStatus Status = new CSelDenpyoStatus();
        if(CLoginInfo.getLoginInfo().getCanUseShonin()){
            Status.setDenpyoStatus(7);
        }else{
            Status.setDenpyoStatus(2);
        }
        sel.SelElements.add(Status);

        return sel;
    }

    protected void onFocusGetShori(SyreLiaEvent e)
    {
        super.onFocusGetShori(e);
        btnControl();

        // A non-negative CurrentIndex means a body line has focus; it is remembered in
        // BdCurrentIndex so setFieldToPaint can highlight it.
        if(CurrentIndex >= 0)
        {
            LineIsSelected = true;
            BdCurrentIndex = CurrentIndex;
        } else {
            LineIsSelected = false;
        }

        setFieldToPaint();
        repaint();
    }

    /**
     * Runs ShisanCom and rebuilds both record lists. disp true means a fresh query: scroll to the
     * top and forget open/closed states. disp false is a refresh that keeps both.
     */
    private JComponent dispData(final boolean disp, final CSelInfo selInfo)
    {
        CatchEx = null;
        setStartThread();

        // execute runs inside the wait dialog and cannot throw out of it, so a failure is stored
        // in CatchEx and checked after go() returns.
        new CAcWait(this, CMessages.getMessage(57), null){
            public void execute()
            {
                try {
                    ShisanInfo = (CActShushiShisanInfo)ActCtl.execute(ShisanCom);
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();

        // On failure the error is shown, the screen is cleared through setClearScreen, and focus
        // stays on the current component.
        if (CatchEx != null)
        {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return getCurrentCompo();
        }
        if (disp)
        {
            TopIndex[Bodysu] = 0;
        }

        setEndThread();

        // The display type comes from the command's SelType 30 element; if there are several, the
        // last one wins.
        int selSize = ShisanCom.SelInfo.SelElements.size();

        for (int i=0 ; i<selSize ; i++)
        {
            CSelElement sel = ShisanCom.SelInfo.SelElements.get(i);
            if (sel.SelType == 30)
            {
                HyojiType = ((CSelShisanhyo)sel).getHyojiType();
            }
        }

        IsHyoji = true;
        DispArray.clear();
        AllArray.clear();
        // The open/closed map is cleared only for a fresh query, so motoDenpyoClosed redraws with
        // the same rows open and closed.
        if(disp){
            mModeMap.clear();
        }
        for (int i = 0; i < ShisanInfo.ShisanRecs.length; i++) {
            CRefArray array = CRefTables.getRawHojokamoku(ShisanInfo.ShisanRecs[i].KamokuCd);

            // Each record gets its sub-account record, looked up by HojoCd in the raw sub-account
            // table of its KamokuCd.
            ShisanInfo.ShisanRecs[i].HojoRec = array.get(ShisanInfo.ShisanRecs[i].HojoCd);

            AllArray.add(ShisanInfo.ShisanRecs[i]);
        }
        // Each run of sub-account rows closes the nearest earlier non-sub-account row. For
        // example, with rows A, a1, a2, B, every sub-account row maps A's key to 0, and B is left
        // untouched.
        if (disp && !mHojoOpen) {
            // 補助科目を開かない設定の場合、補助科目を持つ科目を閉じた状態にする
            CShushiShisanRec tanso = null;
            for (CShushiShisanRec rec : AllArray) {
                if (rec.IsHojo) {
                    mModeMap.put(tanso.getKey(), (byte) 0);
                } else {
                    tanso = rec;
                }
            }
        }
        // Walks AllArray once to fill DispArray. Level < 0 rows are always added and i steps past
        // them. A row marked closed skips its descendants by childCnt. Otherwise addDispArray
        // inserts the visible descendants and returns how many AllArray rows it consumed.
        int size = AllArray.size();
        int i = 0;
        while (i < size) {
            CShushiShisanRec rec = AllArray.get(i);
            Byte mode = mModeMap.get(rec.getKey());
            int index = i;
            // For a Level −1 row at index 0 with three visible descendants, i becomes 1 here and
            // then 4 after addDispArray, landing on the next unvisited row.
            if (rec.Level < 0) {
                DispArray.add(rec);
                i++;
            }
            if (mode != null && mode.byteValue() != 1) {
                i = index + 1 + childCnt(rec, index);
                continue;
            }
            i += addDispArray(rec);
        }

        // The heading labels and condition flags are refreshed from the given conditions before
        // the column headings and lines are painted.
        dspJoken(IsHyoji, selInfo);

        ShisanhyoKanri = new CShisanhyoItemKanriGokeizanakaWide(HyojiType, CAppInfo.getAppInfo().ShisanHyoPLSumtype,
            m_jokenTujoDenpyo, m_jokenKessanInclude, m_jokenZeikomi);

        dspBodyLiterals();
        dispContents(TopIndex[Bodysu]);

        return this.btnHyoji;
    }


    /**
     * Paints the window of MaxMeisai lines starting at topIndex. fakeFocusLost and fakeFocusGain
     * bracket the update so the focused component is restored afterwards.
     */
    protected void dispContents(int topIndex)
    {
        JComponent LastFocus = pnlFG.fakeFocusLost();

        int arraySize = DispArray.size();
        TopIndex[Bodysu] = topIndex;
        for (int i = 0; i < MaxMeisai; i++)
        {
            int j = i + TopIndex[Bodysu];
            if (j < arraySize)
            {
                dispLine(i, DispArray.get(j));
            }
            else
            {
                dispBlankLine(i);
            }
        }

        // The scroll bar runs from 0 to the row count, with MaxMeisai rows visible and the thumb
        // at topIndex.
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0, arraySize);

        pnlFG.fakeFocusGain(LastFocus);
    }


    /**
     * Paints one line from a record: TypeID 20 is a detail line in the normal font, with
     * sub-account names right-aligned. Every other type is a total line in bold on the line
     * background.
     */
    protected void dispLine(int lineNo, CShushiShisanRec shisanRec)
    {
        btnkamoku[lineNo].setVisible(true);

        if (shisanRec.TypeID == 20)
        {
            setFontNormal(lineNo);
            if (shisanRec.IsHojo)
            {
                btnkamoku[lineNo].setHorizontalAlignment(SwingConstants.RIGHT);
            }
            else
            {
                btnkamoku[lineNo].setHorizontalAlignment(SwingConstants.LEFT);
            }
        }
        else
        {
            btnkamoku[lineNo].setHorizontalAlignment(SwingConstants.LEFT);
            setFontGokei(lineNo);
        }
        // Only an explicit 0 in the map shows a closed arrow; a missing entry, 1 or any other
        // value shows it open. Rows without children show no arrow.
        if (shisanRec.HasChild) {
            Byte mode = this.mModeMap.get(shisanRec.getKey());
            if (mode == null) {
                btnarrow[lineNo].setModeOpen();
            } else if (mode.byteValue() == 1) {
                btnarrow[lineNo].setModeOpen();
            } else if (mode.byteValue() == 0) {
                btnarrow[lineNo].setModeClose();
            } else {
                btnarrow[lineNo].setModeOpen();
            }
        } else {
            btnarrow[lineNo].setModeNone();
        }

        long[] shikinKingakuArray = shisanRec.Kingaku;
        long[] shikinYosanArray = shisanRec.KingakuYosan;
        long[][] shikinTaishakuArray = shisanRec.KingakuTaishaku;

        if (shikinKingakuArray == null)
        {
            btnkamoku[lineNo].setHorizontalAlignment(SwingConstants.LEFT);
            // dispLineKingakuBlank also clears the arrow and resets the colors, replacing what was
            // set above for this line.
            dispLineKingakuBlank(lineNo);
        }
        else
        {
            // 収入科目はそのまま、支出科目は符号を反転して表示する
            int multiplier = shisanRec.IsShunyu ? 1 : -1;

            // Only index 0 of each amount array is shown. Sub-account rows show "-" for budget and
            // difference.
            txtyosankin[lineNo].setText(shisanRec.IsHojo ? "-" :
                CKingaku.formatDouble(shikinYosanArray[0] * multiplier, true));

            // TypeID 12 and 13 rows show "-" for debit and credit. Other rows show
            // KingakuTaishaku[0][0] as debit and [0][1] as credit, without the sign multiplier.
            boolean hasTaishaku = (shisanRec.TypeID == 12 || shisanRec.TypeID == 13);
            if (hasTaishaku)
            {
                txtkarikin[lineNo].setText("-");
                txtkashikin[lineNo].setText("-");
            }
            else
            {
                txtkarikin[lineNo].setText(CKingaku.formatDouble(shikinTaishakuArray[0][0], true));
                txtkashikin[lineNo].setText(CKingaku.formatDouble(shikinTaishakuArray[0][1], true));
            }

            txtshikkokin[lineNo].setText(CKingaku.formatDouble(shikinKingakuArray[0] * multiplier, true));
            // Difference = (budget − executed) × multiplier: an income row with budget 1000 and
            // executed 400 shows 600.
            txtsaikin[lineNo].setText(shisanRec.IsHojo ? "-" :
                CKingaku.formatDouble((shikinYosanArray[0] - shikinKingakuArray[0]) * multiplier, true));
            // The rate is executed × 100 / budget with no multiplier; both values carry the same
            // sign, so 400 of 1000 shows 40 for income and expenditure alike. A zero budget shows
            // "-" instead of an infinite or NaN value.
            txtshikkoritsu[lineNo].setText(
                shikinYosanArray[0] == 0 ? "-" : CKingaku.formatDouble(shikinKingakuArray[0] * 100.0 / shikinYosanArray[0], true));
        }

        // The subject name gets its indentation from hyojiKamokuTitle.
        String dsp_kamoku = this.hyojiKamokuTitle(shisanRec);
        btnkamoku[lineNo].setText(dsp_kamoku);

        //基本色設定
        if(!canDrillDown(shisanRec)){
            // 元帳へ移動できない行は色を変える
            btnkamoku[lineNo].setForeground(CAcConstant.COLOR_STATUS1);
        }else{
            // Rows that cannot drill down (anything but TypeID 20, or no slip codes) show the name
            // in COLOR_STATUS1.
            btnkamoku[lineNo].setForeground(CAcConstant.COLOR_FG_NORMAL);
        }
    } 

    /**
     * Indents the subject name by its depth in the tree.
     */
    private String hyojiKamokuTitle(CShushiShisanRec rec) {
        String indent = " ";
        String kamokuTitle = rec.getTitle();
        // Level < 0 gets one space. Otherwise the loop adds 2 × Level + 1 more: Level 0 gives 2
        // spaces, Level 1 gives 4 and Level 2 gives 6.
        if(rec.Level < 0){
            return indent + kamokuTitle;
        }else{
            // 階層に応じて字下げする
            int level = rec.Level * 2;
            int i = 0;
            while(i <= level){
                indent = indent + " ";
                i++;
            }
            return indent + kamokuTitle;
        }
    }

    /**
     * Display text of a reference record, used for the department name in the condition heading.
     */
    private String getDispHyojiMeisho(CRefRec record)
    {
        return record.getDispString();
    }

    /**
     * Clears the name and every amount of a line that has no data row.
     */
    protected void dispBlankLine(int lineNo)
    {
        btnkamoku[lineNo].setText("");
        dispLineKingakuBlank(lineNo);
    }


    private void dispLineKingakuBlank(int lineNo)
    {
        txtyosankin[lineNo].setLong(0);
        txtkarikin[lineNo].setText("");
        txtkashikin[lineNo].setLong(0);
        txtshikkokin[lineNo].setLong(0);
        txtsaikin[lineNo].setLong(0);
        txtshikkoritsu[lineNo].setLong(0);
        // Besides zeroing the amount fields, this removes the arrow and resets the foreground and
        // background colors, so a line left over from an earlier page shows no trace of its old
        // row.
        btnarrow[lineNo].setModeNone();
        setColor(lineNo,CAcConstant.COLOR_FG_NORMAL);
        setBgColor(lineNo,CAcConstant.COLOR_BG_BLANK);
    }

    /**
     * Total lines use the bold number font for the current character size and the line background.
     */
    private void setFontGokei(int lineNo)
    {
        Font GokeiNumFont = getGokeiNumFont();
        txtyosankin[lineNo].setFont(GokeiNumFont);
        txtkarikin[lineNo].setFont(GokeiNumFont);
        txtkashikin[lineNo].setFont(GokeiNumFont);
        txtshikkokin[lineNo].setFont(GokeiNumFont);
        txtsaikin[lineNo].setFont(GokeiNumFont);
        txtshikkoritsu[lineNo].setFont(GokeiNumFont);

        setColor(lineNo,CAcConstant.COLOR_FG_NORMAL);
        setBgColor(lineNo,CAcConstant.COLOR_BG_LINE);
    }

    /**
     * Detail lines use the plain number font for the current character size and the blank
     * background.
     */
    private void setFontNormal(int lineNo)
    {
        Font MeisaiNumFont = getMeisaiNumFont();
        txtyosankin[lineNo].setFont(MeisaiNumFont);
        txtkarikin[lineNo].setFont(MeisaiNumFont);
        txtkashikin[lineNo].setFont(MeisaiNumFont);
        txtshikkokin[lineNo].setFont(MeisaiNumFont);
        txtsaikin[lineNo].setFont(MeisaiNumFont);
        txtshikkoritsu[lineNo].setFont(MeisaiNumFont);

        setColor(lineNo,CAcConstant.COLOR_FG_NORMAL);
        setBgColor(lineNo,CAcConstant.COLOR_BG_BLANK);
    }

    /**
     * Foreground is applied to the amount fields and the arrow; the name button keeps the color
     * dispLine gives it.
     */
    private void setColor(int lineNo,Color fgcolor)
    {
        txtyosankin[lineNo].setForeground(fgcolor);
        txtkarikin[lineNo].setForeground(fgcolor);
        txtkashikin[lineNo].setForeground(fgcolor);
        txtshikkokin[lineNo].setForeground(fgcolor);
        txtsaikin[lineNo].setForeground(fgcolor);
        txtshikkoritsu[lineNo].setForeground(fgcolor);
        btnarrow[lineNo].setForeground(fgcolor);
    }

    /**
     * The background covers every field of the line, including the name button and arrow.
     */
    private void setBgColor(int lineNo,Color bgColor)
    {
        btnkamoku[lineNo].setBackground(bgColor);
        txtyosankin[lineNo].setBackground(bgColor);
        txtkarikin[lineNo].setBackground(bgColor);
        txtkashikin[lineNo].setBackground(bgColor);
        txtshikkokin[lineNo].setBackground(bgColor);
        txtsaikin[lineNo].setBackground(bgColor);
        txtshikkoritsu[lineNo].setBackground(bgColor);
        btnarrow[lineNo].setBackground(bgColor);
    }

    ///////////////////////////////////////////////
    // ＜ファンクションボタン
    ///////////////////////////////////////////////

    protected void btnF5_actionPerformed(ActionEvent e)
    {
        // From a body line, F5 moves focus to the display toggle. Outside the body it moves to the
        // first body component, unless focus is already on the toggle.
        clearSelectedLine();
        if (CurrentIndex < 0)
        {
            if(getCurrentCompo() != this.btnHyoji)
                ((JComponent[])BodyFirstCompo)[0].requestFocus();
        }
        else
        {
            btnHyoji.requestFocus();
        }
    }

    /**
     * Drill-down is possible only for detail rows (TypeID 20) that carry at least one slip code.
     */
    private boolean canDrillDown(CShushiShisanRec rec) {
        if(rec.TypeID != 20) return false; //明細行のみ
        if(rec.denpyoCDs.size() == 0) return false;
        return true;
    }

    /**
     * Moves from the current detail row to the ledger: after the guards it asks which entry screen
     * to open and passes that code to showMotoden.
     */
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        if(!IsHyoji) return;
        if(this.CurrentIndex < 0)
            return;
        if(!canDrillDown(DispArray.get(TopIndex[Bodysu] + CurrentIndex))){
            return;
        }

        CSelInfo sel = new CSelInfo();
        CSelInfo higoto = getCurrentSelInfo();

        CSelDate seldate = higoto.getSelDate();
        seldate.setIncludeKessan(true);
        seldate.setTujoShiwake(true);
        sel.SelElements.add(seldate);

        CSelElement sumBmn = higoto.getSelSumBumon();
        if(sumBmn != null) sel.SelElements.add(sumBmn);
        sel.SelElements.add(higoto.getSelZeikomi());

        int selectCode = 1;

        // The selection dialog is placed under the name button of the current line; showDlg
        // returns 1, 2, or 0 when the user goes back.
        CShisanhyoLinkSelectDlg dlg = new CShisanhyoLinkSelectDlg(this,btnkamoku[CurrentIndex],resizer == null ? null : (CResizer)resizer.clone());
        selectCode = dlg.showDlg();

        CSelInfo info = new CSelInfo();
        CSelDenpyoStatus stat = (CSelDenpyoStatus)higoto.getSelDenpyoStatus();

        // When the current conditions carry no slip status, the same default as createHyojiSelInfo
        // applies: 7 with approval, otherwise 2.
        if (stat == null){
            stat = new CSelDenpyoStatus();
            if(CLoginInfo.getLoginInfo().getCanUseShonin()){
                stat.setDenpyoStatus(7);
            } else {
                stat.setDenpyoStatus(2);
            }
        }
        // Code 1 puts the status in info and code 2 puts it in sel; code 0 puts it in neither.
        if(selectCode == 1){
            info.SelElements.add(stat);
        } else if(selectCode == 2) {
            sel.SelElements.add(stat);
        }

        // The segment element is copied the same way, and only when the login may use projects and
        // the conditions contain one.
        if(CLoginInfo.getLoginInfo().getCanUseProject()){
            CSelSegment seg = (CSelSegment)higoto.getSelSegment();
            if(seg != null){
                if(selectCode == 1){
                    info.SelElements.add(seg);
                }else if(selectCode == 2){
                    sel.SelElements.add(seg);
                }
            }
        }

        // Passes the absolute DispArray index and the dialog's code, which is 0 when the user
        // chose to go back.
        showMotoden(TopIndex[Bodysu] + CurrentIndex, selectCode);
        return;
    }

    /**
     * 元帳呼び出し処理
     */
    protected void showMotoden(int index, int selectType)
    {
        // When a linked frame is already showing, nothing happens. Otherwise the link is locked
        // before the next frame is created, and it is unlocked again if creation returns null or
        // throws.
        if(motoDenpyo != null)
            if(motoDenpyo.isShowing()) return;
        try {
            motoDenpyo.motoFrameLock();

            CShushiShisanRec rec = DispArray.get(index);
            if(rec.denpyoCDs == null) return;

            // 遷移先フレーム生成
            IAcFrame nextFrame = motoDenpyo.createSakiFrame(rec.denpyoCDs, getCurrentSelInfo().SelElements, selectType);
            // A null frame means there is nothing to open, so the lock is released; otherwise
            // showing the frame takes over.
            if(nextFrame == null) {
                motoDenpyo.motoFrameUnLock();
            } else {
                motoDenpyo.show(nextFrame);
            }
        } catch (CAcException ex) {
            motoDenpyo.motoFrameUnLock();
            CMsgBox.show(this, ex);
        }
    }

    /**
     * The default conditions take priority; when they are null the dialog conditions, possibly
     * null too, are returned.
     */
    private CSelInfo getCurrentSelInfo()
    {
        if(HyojiSelInfo != null) return HyojiSelInfo;
        return ShosaiSelInfo;
    }

    /**
     * Same test as btnF6_actionPerformed, plus a bounds check against DispArray, so F6 is enabled
     * only on an existing row that can drill down.
     */
    protected boolean islocalF6enabled()
    {
        if(!IsHyoji)
            return false;
        if(this.CurrentIndex < 0)
            return false;
        int index = TopIndex[Bodysu] + CurrentIndex;
        if(index >= DispArray.size())
            return false;
        CShushiShisanRec rec = DispArray.get(index);
        if(rec == null) return false;
        if(!canDrillDown(rec)) return false;
        return true;
    }

    /**
     * F7 resets the screen and both condition sets after the user confirms, then focuses the
     * display toggle.
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (!assureModify())
        {
            return;
        }
        setAllClearScreen();
        btnHyoji.requestFocus();
    }

    /**
     * F12 closes the frame once assureModify agrees.
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        if (!assureModify())
        {
            return;
        }

        this.dispose();
    }

    /**
     * Both checks must pass: the base check, then the question shown while the linked frame is
     * still open.
     */
    protected boolean assureModify()
    {
        if (!super.assureModify())
        {
            return false;
        }
        // While a linked frame is showing, the user is asked again. Answer RTN_CANCEL to message 66 cancels
        // the close or reset.
        if(frmContorol != null && frmContorol.isShowing()
            && CMsgBox.show(this, 66, "", CMsgBox.OKCANCEL, false) == CMsgBox.RTN_CANCEL)
        {
            return false;
        }
        return true;
    }

    protected void this_keyPressed(KeyEvent e)
    {
        // Key handling is limited to the DispArray rows; a key that lands on a body line also
        // marks it as selected before repainting.
        super.this_keyPressed(e, 0, DispArray.size());
        if(CurrentIndex >= 0) {
            LineIsSelected = true;
        }
        setFieldToPaint();
        repaint();
    }

    ///////////////////////////////////////////////
    // ＜メニューアイテム
    ///////////////////////////////////////////////

  private void meiCopy_actionPerformed(ActionEvent e)
  {
    // Copies the current line through the inherited lineCopy.
    lineCopy(true);
  }

  private void meiPrint_actionPerformed(ActionEvent e)
  {
    btnF11_actionPerformed();
  }

/**
 * 印刷処理をオーバーライドする。
 */
public void btnF11_actionPerformed()
{
    // Printing uses the conditions of the last query, or none if no query has run. Logins that may
    // use projects get the segment print frame.
    if(this.ShisanCom != null){
        MySelInfo = ShisanCom.SelInfo;
    }else{
        MySelInfo = null;
    }
    CLoginInfo lvo = CLoginInfo.getLoginInfo();
    if(lvo.getCanUseProject()){
        super.runPrintFrm("AcPrint.CPGokeiZanSisanHyoWideSegmentFrm");
    }else{
        super.runPrintFrm("AcPrint.CPGokeiZanSisanHyoWideFrm");
    }
}

  /**
   * Menu items reuse the function-key handlers, so they share the same checks.
   */
  private void meiClose_actionPerformed(ActionEvent e)
  {
    btnF12_actionPerformed(null);
  }

  private void meiHyoji_actionPerformed(ActionEvent e)
  {
    // The display menu item runs the default-conditions query directly and then focuses the
    // toggle.
    this.btnHyoji_entered();
    btnHyoji.requestFocus();
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e)
  {
    btnF7_actionPerformed(null);
  }

  private void meiMidasi_actionPerformed(ActionEvent e)
  {
    btnF5_actionPerformed(null);
  }

  private void meiMotocho_actionPerformed(ActionEvent e)
  {
    btnF6_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e)
  {
  }


    ///////////////////////////////////////////////
    // ＜ボタン制御
    ///////////////////////////////////////////////

    protected void btnControl()
    {
        // Runs after changes and focus moves, so each function key and its menu item show the same
        // enabled state.
        meiCopy.setEnabled(isCopyEnabled());
        // While Shift is held, F2 follows the copy item and the back-side function keys are made
        // visible.
        if(IsShiftPressed){
            btnF2.setEnabled(meiCopy.isEnabled());
            setBackSideFunctionVisible();
        }
        btnF1.setEnabled(isF1enabled());

        // F5 is hidden, but its enabled state and label are still computed because meiMidasi
        // follows them.
        btnF5.setVisible(false);

        btnF5.setEnabled(isF5enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF12.setEnabled(isF12enabled());

        String label0 = "";
        String label1 = "<html><center>F5<br>見出しへ</center></html>";
        String label2;//メニュー表示名
        String label3;//F5ボタン表示名
        
        // With no body line focused the jump target is the detail lines (明細へ); otherwise it is the
        // headings (見出しへ).
        if(this.CurrentIndex < 0) {
            label2 = "明細へ";
            label3 = "<html><center>F5<br>明細へ</center></html>";
        } else {
            label2 = "見出しへ";
            label3 = "<html><center>F5<br>見出しへ</center></html>";
        }

        btnF5.setText(label3);
        this.meiMidasi.setText(label2 + "（M）");
        this.meiMidasi.setEnabled(btnF5.isEnabled());

        meiHelp.setEnabled(btnF1.isEnabled());
        this.meiMidasi.setEnabled(btnF5.isEnabled());
        this.meiMotocho.setEnabled(btnF6.isEnabled());
        this.meiTorikeshi.setEnabled(btnF7.isEnabled());
        // Printing is always enabled in the menu, even before any query.
        this.meiPrint.setEnabled(true);
        this.meiClose.setEnabled(btnF12.isEnabled());


        // The character-size items are enabled according to the inherited size checks.
        meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
        meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
    }

    protected boolean setClearScreen()
    {
        // New empty lists are assigned instead of clearing the old ones; mModeMap is left as it is
        // until the next fresh query.
        DispArray = new ArrayList<CShushiShisanRec>();
        AllArray = new ArrayList<CShushiShisanRec>();
        setModified(false);
        IsHyoji = false;

        dspJoken(IsHyoji, null);
        dspBodyLiterals();
        dispContents(0);

        return true;
    }

    /**
     * Also forgets both condition sets and deselects the toggle, so the next query starts from
     * scratch.
     */
    private void setAllClearScreen()
    {
        ShosaiSelInfo = null;
        HyojiSelInfo = null;
        btnHyoji.setSelected(false);
        setClearScreen();
    }

    /**
     * Every line counts as blank for the base class.
     */
    protected boolean lineIsBlank(int index)
    {
        return true;
    }

    public void dispose()
    {
        // Links to other frames are removed first; a failure is reported but does not stop
        // ActCtl.terminate and disposal.
        if(frmContorol != null
          && frmContorol.getLinkSize() > 0) {
          try {
            frmContorol.removeLinkAll();
          }
          catch (CAcException e) {
            CMsgBox.show(this, e);
          }
        }

        ActCtl.terminate();
        super.dispose();
    }

    protected void setCurrentNendo()
    {
    }

    /**
     * Closing through the window frame goes through the same confirmation as F12; if it is
     * refused, the event is swallowed.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if(!assureModify())
            {
                return;
            }
            dispose();
        }
        else{
            super.processWindowEvent(e);
        }
    }

    /**
     * Help topic ID passed to the help system.
     */
    protected long getMyHelpTopic() {
        return 1010010010155L;
    }

    /**
     * Builds the two heading lines from the conditions; when isdisp is false or selInfo is null,
     * both labels are cleared.
     */
    private void dspJoken(boolean isdisp, CSelInfo selInfo)
    {
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        if (isdisp)
        {
            DspNendo = null;
            if(selInfo != null){
                CSelDate seldate = null;
                CSelSumBumon bmn = null;
                CSelNaibuTorihiki nbt = null;
                int SelElementCount = selInfo.SelElements.size();

                 // For each SelType the last matching element wins: 1 is the date, 16 the summary
                 // department and 65 the internal-transaction setting.
                 for (int i = 0; i < SelElementCount; i++) {
                     CSelElement el = selInfo.SelElements.get(i);
                     switch (el.SelType) {
                         case 1:
                             seldate = (CSelDate) el;
                             m_jokenTujoDenpyo = seldate.TujoShiwake;
                             m_jokenKessanInclude = seldate.IncludeKessan;
                             break;
                         case 16:
                             bmn = (CSelSumBumon) el;
                             break;
                         case 65:
                             nbt = (CSelNaibuTorihiki)el;
                             break;
                         default:
                     }
                 }

                 // A date element (SelType 1) must be present here, because its start date is read
                 // without a null check.
                 CDateRec date = seldate.getStart();
                 DspNendo = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(date);
                 // Line one is the display name of the fiscal year followed by the end month: an
                 // end date in month 9 gives "<year> 9月度まで".
                 if( DspNendo != null){
                    sb.append(DspNendo.HyojiNendo);
                    sb.append(" ");
                    date = seldate.getEnd();
                    sb.append(date.getMonth() + "月度まで");
                 }
                 if (bmn != null)
                 {
                     String patternCD = bmn.PatternID;
                     
                     // Only the first department code of the element's first array is named,
                     // looked up under the element's pattern ID.
                     String[] bumon = (String[]) bmn.get(0);
                     sb2.append(getDispHyojiMeisho(CRefTables.getBumon(patternCD, null).get(bumon[0])));
                 }

                 if (nbt != null){
                     if(sb2.length() != 0){
                         sb2.append(" ");
                     }
                     // Mode −1 adds the text for not eliminating internal transactions and 3 the
                     // text for eliminating them; any other mode adds nothing beyond the
                     // separating space.
                     byte mode = ((Byte)nbt.get(0)).byteValue();
                     if(mode == -1){
                         sb2.append("内部取引消去しない");
                     }else if(mode == 3){
                         sb2.append("内部取引消去する");
                     }
                 }
             }
        }

        lblHead2.setText(sb.toString());
        lblHead3.setText(sb2.toString());
    }

    /**
     * Column headings are shown only while data is displayed; otherwise they are blanked.
     */
    private void dspBodyLiterals()
    {
        if(IsHyoji == false)
        {
            lblKashiKin.setText("");
            lblShikkoKin.setText("");
            lblSaiKin.setText("");
            lblShikkoRitsu.setText("");
            lblYosanKin.setText("");
            lblKariKin.setText("");
        }
        else
        {
            lblKashiKin.setText("貸方金額");
            lblShikkoKin.setText("執行額");
            lblSaiKin.setText("差異");
            lblShikkoRitsu.setText("執行率");
            lblYosanKin.setText("予算額");
            lblKariKin.setText("借方金額");
        }
    }


    /**
     * Called when the ledger frame closes: re-runs the current conditions without moving the
     * scroll position or changing the open/closed state, then returns focus.
     */
    public void motoDenpyoClosed()
    {
        dispData(false, getCurrentSelInfo());
        dispContents(TopIndex[Bodysu]);

        this.getCurrentCompo().requestFocus();
    }


    protected boolean isWidesize()
    {
        return true;
    }

    //明細項目の文字サイズ変更
    void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
        // Both menu items call changeMojiSize with recalculate true.
        changeMojiSize(CMojiSizeControl.SIZE_NORMAL,true);
    }
    void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
        changeMojiSize(CMojiSizeControl.SIZE_LARGE,true);
    }

    /** 明細項目文字サイズ変更対象コンポーネントの見積りサイズ取得準備 */
    protected void  prepareMojiResizeComponent() {
        // Sizes are estimated with the large font for the name and amount arrays, so the layout
        // can fit the larger setting.
        Font font = CAcConstant.FONT_LARGE;
        prepareMojiResizeComponent(font,btnkamoku,1);
        prepareMojiResizeComponent(font,txtkashikin,1);
        prepareMojiResizeComponent(font,txtshikkokin,1);
        prepareMojiResizeComponent(font,txtsaikin,1);
        prepareMojiResizeComponent(font,txtshikkoritsu,1);
        prepareMojiResizeComponent(font,txtyosankin,1);
        prepareMojiResizeComponent(font,txtkarikin,1);


    }
    /**
     * Plain number font for detail lines: middle at normal size, large otherwise.
     */
    private Font getMeisaiNumFont() {
        if(this.MojiSizeControl.isNormal()) {
            return CAcConstant.FONT_MIDDLE;
        } else {
            return CAcConstant.FONT_LARGE;
        }
    }

    /**
     * Bold number font for total lines, following the same size rule.
     */
    private Font getGokeiNumFont() {
        if(this.MojiSizeControl.isNormal()) {
            return CAcConstant.FONT_MIDDLE_B;
        } else {
            return CAcConstant.FONT_LARGE_B;
        }
    }

    /**
     * Registers the name and amount arrays as the components whose character size follows
     * mojiSize.
     */
    protected void resetMojiSizeForAp(byte mojiSize) {
        setUseBodyComponent(mojiSize,btnkamoku);
        setUseBodyComponent(mojiSize,txtkashikin);
        setUseBodyComponent(mojiSize,txtshikkokin);
        setUseBodyComponent(mojiSize,txtsaikin);
        setUseBodyComponent(mojiSize,txtshikkoritsu);
        setUseBodyComponent(mojiSize,txtyosankin);
        setUseBodyComponent(mojiSize,txtkarikin);

    }
    /**
     * maxMeisai replaces MaxMeisai, but the row arrays keep the length they were given at construction
     * (24). A larger value would overrun them in dispContents.
     */
    protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
        MaxMeisai = maxMeisai;
    }

    /**
     * This frame has a single body, so every bodyNo gets the same scroll bar.
     */
    protected JScrollBar getScrollBarForAp(int bodyNo) {
        return jScrollBar1;
    }

    /**
     * Index of the last displayed row, −1 when DispArray is empty.
     */
    protected int getMaxDataIndex(int bodyNo) {
        if(DispArray != null ) {
            return DispArray.size()-1;
        } else {
            return 0;
        }
    }

    /**
     * This frame has only body 0.
     */
    protected void changeMojiSize(byte size,boolean recalculate) {

        changeMojiSize(0,size, recalculate);
    }

    protected JComponent getFirstCompo() {
        return btnHyoji;
    }

    /**
     * Sets the arrow from the map; with no entry, mHojoOpen picks open or closed, and values other
     * than 0 or 1 remove the arrow.
     */
    private void setMode(CAcArrowButton btn, CShushiShisanRec rec)
    {
        Byte mode = mModeMap.get(rec.getKey());
        if (mode == null) {
            if (mHojoOpen) {
                btn.setModeOpen();
            } else {
                btn.setModeClose();
            }
        } else {
            switch (mode) {
                case 0:
                    btn.setModeClose();
                    break;
                case 1:
                    btn.setModeOpen();
                    break;
                default:
                    btn.setModeNone();
                    break;
            }
        }
    }

    // 子孫行を表示から外して閉じた状態にする
    private void setModeClose(CAcArrowButton btn, CShushiShisanRec rec)
    {
        // Closes a row by removing from DispArray every following row with a greater Level, then
        // records the row as closed and repaints.
        btn.setModeClose();
        int size = DispArray.size();
        int i = DispArray.indexOf(rec) + 1;
        // i stays put because each removal shifts the next row into slot i; size shrinks to match.
        // Example: rec Level 0 at index 5, rows 6 and 7 at Level 1, row 8 at Level 0: two
        // removals, then the loop stops at the old row 8.
        for (; i < size; size--) {
            CShushiShisanRec child = DispArray.get(i);
            if (rec.Level >= child.Level) {
                break;
            }
            DispArray.remove(child);
        }
        mModeMap.put(rec.getKey(), (byte) 0);
        dispContents(TopIndex[Bodysu]);
    }

    // 子孫行を表示に加え、加えた行数を返す（閉じた子の配下は飛ばした行数も含む）
    private int addDispArray(CShushiShisanRec rec)
    {
        // Inserts rec's visible descendants from AllArray into DispArray right after rec. A closed
        // child is inserted, but its own descendants are skipped.
        int size = AllArray.size();
        int i = AllArray.indexOf(rec) + 1;
        // The return value counts the AllArray rows consumed, skipped ones included. Example:
        // child c1 closed with two descendants, then child c2 gives 1 + 2 + 1 = 4, so dispData's
        // index lands on the row after the subtree.
        int dispIndex = DispArray.indexOf(rec) + 1;
        int count = 0;
        while (i < size) {
            CShushiShisanRec child = AllArray.get(i);
            if (rec.Level >= child.Level) {
                return count;
            }
            DispArray.add(dispIndex++, child);
            if (child.HasChild) {
                Byte mode = mModeMap.get(child.getKey());
                if (mode != null && mode.byteValue() == 0) {
                    int childCnt = childCnt(child, i);
                    i += childCnt;
                    count += childCnt;
                }
            }
            i++;
            count++;
        }
        return count;
    }

    /**
     * Opens a row by inserting its visible descendants, records it as open and repaints.
     */
    private void setModeOpen(CAcArrowButton btn, CShushiShisanRec rec)
    {
        btn.setModeOpen();
        addDispArray(rec);
        mModeMap.put(rec.getKey(), (byte) 1);
        dispContents(TopIndex[Bodysu]);
    }

    // AllArray上の子孫行の数を返す
    private int childCnt(CShushiShisanRec rec, int index)
    {
        // Counts the contiguous AllArray rows after index whose Level is greater than rec.Level.
        int size = AllArray.size();
        int count = 0;
        for (int i = index + 1; i < size; i++) {
            CShushiShisanRec child = AllArray.get(i);
            if (rec.Level >= child.Level) {
                return count;
            }
            count++;
            // The recursive call counts the grandchildren and i jumps past them. For a row with
            // children x and y, where x has two children, the result is 1 + 2 + 1 = 4.
            if (child.HasChild) {
                int childCnt = childCnt(child, i);
                i += childCnt;
                count += childCnt;
            }
        }
        return count;
    }

    /**
     * Modal dialog that asks which entry screen to open from the ledger link and reports the
     * choice through showDlg.
     */
    public static class CShisanhyoLinkSelectDlg extends JDialog
    {

      private static final long serialVersionUID = 1L;
      /**
       * Stays 0 unless a choice button is entered; the back button and Esc also set it to 0.
       */
      private int m_rtnCode = 0;
      /**
       * These values match the codes btnOKShori receives: btnFukugo gives 1 and btnTanitu gives 2.
       */
      public static final int CODE_FUKUGO = 1;
      public static final int CODE_TANITU = 2;

      JPanel contentPane;

      CFieldGroup pnlFG = new CFieldGroup();
      CFieldGroupSub pnlFGSub = new CFieldGroupSub();
      CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

      JLabel lblSelect = new JLabel();
      CAcButton btnFukugo = new CAcButton();
      CAcButton btnTanitu = new CAcButton();
      CAcButton btnCancel = new CAcButton();

      private javax.swing.JComponent NextCompo;

      public CSelInfo selInfo = null;
      private Frame Owner = null;
      private Object CurrentField;

      private JComponent m_baseCompo;
      private CResizer resizer;

      /**
       * baseCompo is the component the dialog is placed under; resizer may be null, in which case
       * no resizing happens.
       */
      public CShisanhyoLinkSelectDlg(Frame owner, JComponent baseCompo, CResizer resizer)
      {
        // The dialog is modal, so show() inside showDlg blocks until a button disposes it.
        super(owner, true);
        m_baseCompo = baseCompo;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        Owner = owner;
        this.resizer = resizer;
        try {
          jbInit();
          // pnlFG.setup runs only after jbInit has added all components to the field group.
          pnlFG.setup();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
      }

      public int showDlg()
      {
        Point pos = CCommon.getContainerPos(Owner);
        // These bounds place the dialog at the owner's position, but show() moves it again through
        // setMyLocation.
        setBounds(pos.x, pos.y, getWidth(), getHeight());
        show();

        return m_rtnCode;
      }

      public void show() {
          // Resizes the dialog when a resizer was given, then places it next to the base component
          // before showing.
          if(resizer != null) resizer.resize2(this);
          setMyLocation();
          super.show();
      }

      private void jbInit() throws Exception
      {
          contentPane = (JPanel) this.getContentPane();
          contentPane.setLayout(null);
          this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
          // 210 × 190 is widened by the platform adjustment in setSize below.
          this.setSize(new Dimension(210, 190));
          this.setTitle("元画面の選択");
          this.setResizable(false);
          this.addWindowListener(new WindowAdapter()
          {
              public void windowOpened(WindowEvent e)
              {
                  this_windowOpened(e);
              }
          });
          pnlFG.setBounds(new Rectangle(0, 0, 210, 190));
          pnlFG.setLayout(null);
          pnlFG.setOpaque(false);
          pnlFGSub.setBounds(new Rectangle(0, 0, 210, 190));
          pnlFGSub.setLayout(null);
          pnlFGSub.setOpaque(false);
          pnlFGBdSub.setBounds(new Rectangle(0, 0, 210, 190));
          pnlFGBdSub.setLayout(null);
          pnlFGBdSub.setOpaque(false);
          // 問い合わせ本文ラベル
          lblSelect.setText("表示する画面を選択して下さい。");
          lblSelect.setBounds(new Rectangle(0, 10, 210, 20));
          lblSelect.setFont(CAcConstant.FONT_MIDDLE);
          lblSelect.setHorizontalAlignment(SwingConstants.CENTER);
          // 実行ボタン
          btnTanitu.setText("仕訳入力");
          // The buttons are stacked 10 px apart: the label spans y 10–30, so the buttons start at
          // 40, 80 and 120.
          btnTanitu.setBounds(new Rectangle(30, lblSelect.getY() + lblSelect.getHeight() + 10, 150, 30));
          btnTanitu.setBorder(CAcConstant.BORDER_GRAY);
          btnTanitu.setMargin(CAcConstant.MARGIN_ZERO);
          btnTanitu.setBackground(CAcConstant.COLOR_BG_BUTTON);
          btnTanitu.setForeground(CAcConstant.COLOR_FG_NORMAL);
          btnTanitu.setFont(CAcConstant.FONT_MIDDLE);
          // 実行ボタン
          btnFukugo.setText("仕訳伝票入力");
          btnFukugo.setBounds(new Rectangle(btnTanitu.getX(), btnTanitu.getY() + btnTanitu.getHeight() + 10, btnTanitu.getWidth(), 30));
          btnFukugo.setBorder(CAcConstant.BORDER_GRAY);
          btnFukugo.setMargin(CAcConstant.MARGIN_ZERO);
          btnFukugo.setBackground(CAcConstant.COLOR_BG_BUTTON);
          btnFukugo.setForeground(CAcConstant.COLOR_FG_NORMAL);
          btnFukugo.setFont(CAcConstant.FONT_MIDDLE);
          // キャンセルボタン
          btnCancel.setText("戻る");
          btnCancel.setBounds(new Rectangle(btnFukugo.getX(), btnFukugo.getY() + btnFukugo.getHeight() + 10, btnFukugo.getWidth(), 30));
          btnCancel.setBorder(CAcConstant.BORDER_GRAY);
          btnCancel.setMargin(CAcConstant.MARGIN_ZERO);
          btnCancel.setBackground(CAcConstant.COLOR_BG_BUTTON);
          btnCancel.setForeground(CAcConstant.COLOR_FG_NORMAL);
          btnCancel.setFont(CAcConstant.FONT_MIDDLE);
          // The key listener only handles Esc, which acts like the back button.
          pnlFG.addFgKeyListener(new KeyAdapter()
          {
              public void keyPressed(KeyEvent e)
              {
                  this_keyPressed(e);
              }
          });
          contentPane.add(pnlFG, null);
          pnlFG.add(pnlFGSub, null);
          pnlFGSub.add(pnlFGBdSub, null);

          pnlFGBdSub.add(lblSelect, null);
          pnlFGBdSub.add(btnTanitu, null);
          pnlFGBdSub.add(btnFukugo, null);
          pnlFGBdSub.add(btnCancel, null);

          // Only onEntered, onFocusGet and onConfirm do any work; copy, paste and cut are all
          // refused.
          pnlFG.addEventListener(new CFieldGroup.IEventListener()
          {
              public JComponent onEntered(SyreLiaEvent e)
              {
                  return entered(e);
              }
              public void onFocusGet(SyreLiaEvent e)
              {
                  focusGet(e);
              }
              public void onFocusLost(SyreLiaEvent e)
              {
                  focusLost(e);
              }
              public void onChanged(SyreLiaEvent e)
              {
                  changed(e);
              }
              public boolean onBodyEnd(int keyCode, int modifiers)
              {
                  return bodyEnd(keyCode,modifiers);
              }
              public void onConfirm(SyreLiaEvent e)
              {
                  confirm(e);
              }
              public boolean onCopy()
              {
                  return false;
              }
              public boolean onPaste()
              {
                  return false;
              }
              public boolean onCut()
              {
                  return false;
              }
          });
       }

      /**
       * The two choice buttons close the dialog with codes 1 and 2 and the back button with 0; the
       * returned NextCompo is whatever focus target was last set.
       */
      private JComponent entered(SyreLiaEvent ae)
      {
          if(ae.Source == btnFukugo){
              btnOKShori(1);
          }
          else if(ae.Source == btnTanitu)
          {
              btnOKShori(2);
          }
          else if (ae.Source == btnCancel)
          {
              btnCancelShori();
          }
          return NextCompo;
      }

      /**
       * Remembers the focused component so that paint can highlight it.
       */
      private void focusGet(SyreLiaEvent ae)
      {
        CurrentField = ae.Source;
        this.repaint();
      }

      private void focusLost(SyreLiaEvent ae)
      {
      }

      private void changed(SyreLiaEvent ae)
      {
      }

      /**
       * Every body-end key is reported as handled.
       */
      private boolean bodyEnd(int SttLine, int EndLine)
      {
          return true;
      }

      private void confirm(SyreLiaEvent ae)
      {
          NextCompo = null;
      }

      /**
       * Disposing ends the modal wait, and showDlg then returns the stored code.
       */
      private void btnOKShori(int code)
      {
          dispose();
          m_rtnCode = code;
      }

      void btnCancelShori()
      {
            dispose();
            m_rtnCode = 0;
      }


      // キー押下
      void this_keyPressed(KeyEvent e)
      {
         // Esc closes the dialog with code 0.
         if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
         btnCancelShori();
         }
      }

      private void this_windowOpened(WindowEvent e)
      {
          // If the 仕訳入力 button is disabled when the window opens, focus starts on the 仕訳伝票入力
          // button.
          if(!btnTanitu.isEnabled())
              btnFukugo.requestFocus();
      }

      // 現在コンポーネント
      private JComponent getCurrentCompo()
        {
            // Until a component has received focus, the 仕訳入力 button is treated as current for
            // highlighting.
            if (CurrentField != null){
                return (JComponent)CurrentField;
            } else {
                return btnTanitu;
            }
        }

        /**
         * Paints the dialog first and then draws the focus highlight over the current component.
         */
        public void paint(Graphics g)
        {
          super.paint(g);

          // focus塗り替え
          CCommon.paintCurCompo(this, g, getCurrentCompo());
      }

      /**
       * Every size request is enlarged by the platform adjustment from CAcConstant.getAdjustSize.
       */
      public void setSize(Dimension d) {
        int [] ajust = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(d.width + ajust[0], d.height + ajust[1]));
       }

      /**
       * Places the dialog under the base component. If it would pass the screen's right edge, it
       * is shifted left so both right edges line up. If it would pass the bottom edge, it is
       * placed above the component.
       */
      void setMyLocation() {
        Point pos = CCommon.getContainerPos(m_baseCompo);
        pos.y += m_baseCompo.getHeight();
        Dimension dim = getSize();
        Dimension scnDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: screen width 1024, base x 900 and width 209, dialog width 210: 900 + 210 >
        // 1024, so x becomes 900 − 210 + 209 = 899.
        if(pos.x + (int)dim.getWidth() > scnDim.getWidth()) {
          pos.x = pos.x - (int)dim.getWidth() + m_baseCompo.getWidth();
        }
        // y already includes the component height, so subtracting both heights puts the dialog's
        // bottom edge at the component's top.
        if(pos.y + (int)dim.getHeight() > scnDim.getHeight()) {
          pos.y = pos.y - (int)dim.getHeight() - m_baseCompo.getHeight();
        }
        setLocation(pos.x, pos.y);
      }

    }

}
