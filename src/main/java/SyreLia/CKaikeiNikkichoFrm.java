/*
 * Entry screen titled 会計日記帳 that shows and edits the CChoboLine rows of a CKaikeiNikkichoArray
 * (MyArray) for one slip date, in a header-plus-grid layout. The header's account, sub-account,
 * department and date feed setSelInfoFromHeader. dispData then runs readMyArrayfromSvr on a
 * CAcWait to fill MyArray, and dispContents paints MaxMeisai rows from data index
 * TopIndex[Bodysu]. Each confirmed field goes through onConfirmShori, which copies from the row
 * above, runs the field check that writes into the line's Aite side, and refreshes the balances.
 * F8 validates both the 入金 and 出金 views with finalCheck before MyArray.update. On close an unsaved
 * session can be written to XML, and show() offers to restore it on the next open.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbAction;
import java.awt.AWTEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AcData.CBzTorihikisakiRec;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import javax.swing.SwingConstants;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CRefTables;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.IThreadListener;
import javax.swing.JComponent;
import AlnoVel.CResizer;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import CmData.CMyInfo;
import CmEntry.CMojiSizeControl;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import AlnoVel.SyreLiaEvent;
import CmData.CSjis;
import AcData.CActKaikeiNikkiMstInfo;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;
import AcEjbMake.CEjbAcCreater;
import AcData.CSelHojokamokuRec;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import CmData.CSelDate;
import CmData.CXmlIO;
import AcData.CShiwakeErrHenkan;
import AcData.CTekiyoRec;
import java.awt.event.WindowEvent;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
    private static final long serialVersionUID = 1L;
    /**
     * Server action used for the master read; readMyArrayfromSvr disconnects any earlier one and
     * creates a new one on every read, and dispose disconnects it.
     */
    private IEjbAction EjbAction = null;
    /**
     * Command object for the master read, rebuilt on each read; its ActionType is passed to both
     * EjbAction.open and EjbAction.execute.
     */
    private CActKaikeiNikkiMstCom ActionCom;
    // 会計日記帳DB
    private CKaikeiNikkichoArray MyArray;
    /** 明細最大表示行数 */
    private int MaxMeisai = 22;
    /** 伝票日付 */
    private CDateRec DenpyoDate = null;
    /**
     * Header selection kept beside the header text fields. settxtHeaderKamoku, settxtHeaderHojo
     * and settxtHeaderBumon set variable and field together, and createNewChoboLine copies these
     * records onto the Ji side of each new line, so they must be current before rows are painted.
     */
    private CKamokuRec HeaderKamoku = null;
    private CHojokamokuRec HeaderHKamoku = null;
    private CBumonRec HeaderBumon = null;
    /**
     * Shared year information: getShoribi supplies the default date, NyuryokuKano decides
     * input-allowed days, and checkMeisaiKaishi guards the earliest allowed date.
     */
    private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Year record for DenpyoDate, reset whenever the date changes. Its BumonKanri flag decides
     * whether the header department is editable and required, and getHeaderKamokuArray reads it
     * without a null check, so it must be set before the account list is built.
     */
    private CAcNendo ShoriNendo = null;
    /** 取引残高管理をするかどうか */
    private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    /**
     * Only takes effect together with isTorihikiZankanri: jbInit then lets the "other" partner
     * code be typed by hand into txtTorihiki.
     */
    private boolean IsSonotaManualTaio = true;
    /**
     * Filled by readyFukugen from a saved draft: element 0 of the XML becomes SavedSelInfo and
     * every later element is a line holder that doFukugen hands to MyArray.fukugen.
     */
    private Vector SavedChoboHolders;
    private CCmSelInfo SavedSelInfo;
    /**
     * Read once in setFirststate and passed to the CAcMenuFrm.canUseIkkenToroku_* checks that
     * decide whether F6 registration is offered for sub-account, description or partner.
     */
    private int IkkenTorokuFlg = 0;
    private CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    /**
     * Enter-key direction in the grid: true keeps the row-by-row order, false makes moveVertically
     * send amount, partner and description down their column. It is read from and written to
     * CMyInfo for the company under the key from getMyInfoKey_Direction.
     */
    private boolean DirectionNormal = true;
    /**
     * Set after each server read when the master list is non-empty; when true, display and view
     * switching put focus on the amount column of row 0 instead of its account column.
     */
    private boolean HasKaikeiNikkiMst = false;
    //メニュー
    JMenuBar jMenuBar1 = new JMenuBar();
    //ファイル
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    //編集
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiTeikei = new JMenuItem();
    JMenuItem meiHyojiPre = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiHyojiNext = new JMenuItem();
    //移動
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiShushi = new JMenuItem();
    //設定
    JMenu menSettei = new JMenu();
    JMenuItem meiDefBumon = new JMenuItem();
    //明細文字サイズ
    JMenu menMojiSize = new JMenu();
    JMenuItem meiMojiSizeNormal = new JMenuItem();
    JMenuItem meiMojiSizeLarge = new JMenuItem();
    //ヘルプ
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblHeaderKamoku = new JLabel();
    JLabel lblHeaderHKamoku = new JLabel();
    JLabel lblHeaderDendt = new JLabel();
    JLabel lblH6 = new JLabel();
    JLabel lblHeaderBumon = new JLabel();
    JLabel lblKamoku = new JLabel();
    JLabel lblHkamoku = new JLabel();
    JLabel lblTekiyo = new JLabel();
    JLabel lblZeikbn = new JLabel();
    JLabel lblKingaku = new JLabel();
    JLabel lblShohizei = new JLabel();
    JLabel lblB15 = new JLabel();
    JLabel lblTorihiki = new JLabel();
    // ヘッダー項目 - dynamic labels and edit fields
    JLabel lblShushi = new JLabel();
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtHeaderDendt = new CAcText();
    CAcRefText txtHeaderKamoku = new CAcRefText();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText();
    // ボタン
    CAcButton btnHyojiPre = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnHyojiNext = new CAcButton();
    CAcButton btnShushi = new CAcButton();
    JButton btnDirection = new JButton();
    CAcButton btnFusen = new CAcButton();
    CAcRefText txtKamoku = new CAcRefText(true);
    CAcRefText txtHkamoku = new CAcRefText();
    CAcRefText txtZeikbn = new CAcRefText();
    CAcKingakuText txtKingaku = new CAcKingakuText();
    CAcKingakuText txtShohizei = new CAcKingakuText();
    /**
     * The field type follows isTorihikiZankanri: a reference field with partner balances,
     * otherwise a free-text field. Field initializers run top to bottom, so isTorihikiZankanri
     * already holds its value here.
     */
    CAcRefText txtTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    CAcRefText txtCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    JLabel lblSumNyukin = new JLabel();
    JLabel lblSumShukkin = new JLabel();
    JLabel lblZandaka = new JLabel();
    JLabel lblZenZandaka = new JLabel();
    CAcKingakuText txtZenZandaka = new CAcKingakuText();
    CAcKingakuText txtSumNyukin = new CAcKingakuText();
    CAcKingakuText txtSumShukkin = new CAcKingakuText();
    CAcKingakuText txtZandaka = new CAcKingakuText();
    /**
     * One note button per visible row, sized like the body field arrays so a screen row index
     * addresses the same row in every array.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /**
     * The body field arrays hold MaxMeisai visible rows and are indexed by CurrentIndex, not by
     * array position.
     */
    // 明細項目
    CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
    /**
     * Uses the same isTorihikiZankanri choice as txtTorihiki so that element 0 can hold that
     * field.
     */
    CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * Row scroller whose value is TopIndex[Bodysu] and whose range is MyArray's minimum to maximum
     * index; set() and the read listener reset all four values together.
     */
    JScrollBar jScrollBar1 = new JScrollBar();
    /**
     * Header candidate lists: HeaderKamokuArray is the filtered list from getHeaderKamokuArray,
     * and HeaderBumonArray is null when the year does not manage departments.
     */
    CRefArray HeaderKamokuArray = new CRefArray();
    CRefArray HeaderHojoArray = new CRefArray();
    CRefArray HeaderBumonArray = new CRefArray();
    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;
    /**
     * Body candidate lists. KamokuArray, TekiyoArray and ZeikbnArray are loaded by setRefArrays;
     * HKamokuArray and TorihikiArray are rebuilt in onFocusGetShori for the row that gains focus.
     */
    CRefArray KamokuArray = new CRefArray();
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray TorihikiArray = new CRefArray();
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTorihiki;
    /**
     * Row count returned by the last readMyArrayfromSvr; it is written inside the wait task.
     */
    int cntRead;
    /**
     * Re-entry guard for btnHyoji_entered: while one day move is running, another request returns
     * the current field without reading.
     */
    boolean isDispData = false;
    /**
     * Active view: true is the 入金 view (MyArray type 1), false the 出金 view (type 2). New lines get
     * isReversed = !IsNyukin, and the description chooser orders its account pairs by it.
     */
    private boolean IsNyukin = true;
    /**
     * Data row seen by the last full btnControl pass; while focus stays on that row the second
     * half of btnControl is skipped. -1 stands for no row.
     */
    int btnControl_Predataindex = -1;
    /**
     * Result of MyArray.fukugen, written inside the doFukugen wait task.
     */
    private int rtnFukugen;

    /**
     * MyArray is built before jbInit because jbInit ends in setFirststate, which paints rows from
     * it. A CAcException from either step becomes a CAcInstanceException; any other jbInit failure
     * is only printed.
     */
    public CKaikeiNikkichoFrm() throws CAcInstanceException {
        try {
            // new lines take the header account, sub-account and department as their own side
            MyArray = new CKaikeiNikkichoArray() {
                @Override
                public CChoboLine createNewChoboLine(boolean isNyukin) {
                    CChoboLine chobo = new CChoboLine();
                    // Opposite of the view flag, so a line made while the 出金 view is active is
                    // marked reversed.
                    chobo.isReversed = !isNyukin;
                    chobo.DenDate = DenpyoDate;
                    chobo.Ji = new CShiwake();
                    chobo.Aite = new CShiwake();
                    if (null != HeaderKamoku) {
                        chobo.Ji.Kamoku = HeaderKamoku;
                        chobo.Ji.KamokuID = HeaderKamoku.ID;

                        // The tax class is taken from ZeikbnArray by the account's ZeiKbnID only
                        // when the account has a tax class on DenpyoDate and the list is loaded;
                        // otherwise Ji has no tax class.
                        if (HeaderKamoku.hasZeikbn(DenpyoDate)
                            && null != ZeikbnArray
                            && 0 < ZeikbnArray.size()) {
                            chobo.Ji.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(HeaderKamoku.ZeiKbnID);
                            chobo.Ji.ZeiKbnID = HeaderKamoku.ZeiKbnID;
                        }

                        // Sub-account and department are copied only when the account uses them,
                        // so a stale header value never reaches a line whose account cannot hold
                        // it.
                        if (HeaderKamoku.hasHojokamoku()
                            && null != HeaderHKamoku) {
                            chobo.Ji.Hojokamoku = HeaderHKamoku;
                            chobo.Ji.HojokamokuID = HeaderHKamoku.ID;
                        }

                        if (HeaderKamoku.hasBumon(DenpyoDate)
                            && null != HeaderBumon) {
                            chobo.Ji.Bumon = HeaderBumon;
                            chobo.Ji.BumonID = HeaderBumon.ID;
                        }
                    }
                    return chobo;
                }
            };

            // Initialises MyArray with this screen's program ID before any read.
            MyArray.init(COperationInfo.getPgID(this));

            // The listener is registered before any read, so rows that arrive in the background
            // already move the scroll bar range.
            myArrayListenerShori();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        }

        // Window events are enabled so that processWindowEvent sees the close request and can
        // route it to btnF12_actionPerformed.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            // setup runs only after jbInit has added every field to pnlFG.
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  /**
   * Lays out header fields, column titles, row 0 of the grid and the totals with absolute bounds.
   * Each component is placed from the bounds of the one before it, so changing one width shifts
   * everything after it in that row. The base size 810 by 600 grows by the base class's
   * extendstoW1024 and extendstoH768 offsets.
   */
  protected void jbInit() throws Exception{

    this.setSize(new Dimension(810+extendstoW1024,600+extendstoH768));
    contentPane = (JPanel) getContentPane();
    contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
    contentPane.setLayout(null);

    pnlFG.setBounds(new Rectangle(0, 0, 810+extendstoW1024, 558+extendstoH768));
    pnlFG.setLayout(null);
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 805+extendstoW1024, 50));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    pnlBdMeisho.setBounds(new Rectangle(2, 82, 773+extendstoW1024, 20));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlBdFGSub.setBounds(new Rectangle(2, 102, 791 + extendstoW1024, 320+extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);


    setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setText("ファイル (F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setText("登録 (S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiToroku.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.KeyEvent.CTRL_MASK, false));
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
    meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
    meiRefresh.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.KeyEvent.CTRL_MASK, false));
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
    menEdit.setText("編集 (E)");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
    menEdit.setFont(CAcConstant.FONT_MIDDLE);
    meiCopy.setText("コピー (C)");
    meiCopy.setMnemonic('C');
    meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiCopy.setFont(CAcConstant.FONT_MIDDLE);
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り (T)");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTrim.setFont(CAcConstant.FONT_MIDDLE);
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け (P)");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPaste.setFont(CAcConstant.FONT_MIDDLE);
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK, false));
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
    meiHyojiPre.setText("前日 (P) PageUp");
    meiHyojiPre.setMnemonic('P');
    meiHyojiPre.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyojiPre.setFont(CAcConstant.FONT_MIDDLE);
    meiHyojiPre.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyojiPre_actionPerformed(e);
      }
    });
    meiHyoji.setText("表示日 (H)");
    meiHyoji.setMnemonic('H');
    meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
    meiHyoji.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyoji_actionPerformed(e);
      }
    });
    meiHyojiNext.setText("翌日 (N) PageDown");
    meiHyojiNext.setMnemonic('N');
    meiHyojiNext.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyojiNext.setFont(CAcConstant.FONT_MIDDLE);
    meiHyojiNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyojiNext_actionPerformed(e);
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
    meiMidasi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    meiShushi.setText("表示切替 (S)");
    meiShushi.setMnemonic('S');
    meiShushi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShushi.setFont(CAcConstant.FONT_MIDDLE);
    meiShushi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShushi_actionPerformed(e);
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
    meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDefBumon_actionPerformed(e);
      }
    });

    //明細文字サイズ
    menMojiSize.setText("明細文字サイズ (M)");
    menMojiSize.setMnemonic('M');
    menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
    menMojiSize.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.setText("通常 (N)");
    meiMojiSizeNormal.setMnemonic('N');
    meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMojiSizeNormal_actionPerformed(e);
      }
    });
    meiMojiSizeLarge.setText("大 (L)");
    meiMojiSizeLarge.setMnemonic('L');
    meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeLarge.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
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

    // Label and header row height. Grid fields use H + 1 = 21, which matches setBodyInterval(21)
    // further down.
    int H = 20;

    lblHeaderKamoku.setText("科目");
    lblHeaderKamoku.setBounds(new Rectangle(10, 5, 102, H));
    lblHeaderKamoku.setOpaque(false);
    lblHeaderKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);

    // Each header field sits right under its label with the same width; for example the
    // sub-account label starts at 10 + 102 = 112 and the department label at 112 + 102 = 214.
    txtHeaderKamoku.setBounds(new Rectangle(lblHeaderKamoku.getX(), lblHeaderKamoku.getY() + lblHeaderKamoku.getHeight(), lblHeaderKamoku.getWidth(), H));
    txtHeaderKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderKamoku.setBorder(CAcConstant.BORDER_GRAY);

    lblHeaderHKamoku.setText("補助科目");
    lblHeaderHKamoku.setBounds(new Rectangle(lblHeaderKamoku.getX() + lblHeaderKamoku.getWidth(), lblHeaderKamoku.getY(), 102, H));
    lblHeaderHKamoku.setOpaque(false);
    lblHeaderHKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderHKamoku.setBounds(new Rectangle(lblHeaderHKamoku.getX(), lblHeaderHKamoku.getY() + lblHeaderHKamoku.getHeight(), lblHeaderHKamoku.getWidth(), H));
    txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderHKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);

    lblHeaderBumon.setText("部門");
    lblHeaderBumon.setBounds(new Rectangle(lblHeaderHKamoku.getX() + lblHeaderHKamoku.getWidth(), lblHeaderHKamoku.getY(), 102, H));
    lblHeaderBumon.setOpaque(false);
    lblHeaderBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderBumon.setBounds(new Rectangle(lblHeaderBumon.getX(), lblHeaderBumon.getY() + lblHeaderBumon.getHeight(), lblHeaderBumon.getWidth(), H));
    txtHeaderBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderBumon.setBorder(CAcConstant.BORDER_GRAY_1011);

    lblHeaderDendt.setText("伝票日付");
    lblHeaderDendt.setBounds(new Rectangle(lblHeaderBumon.getX() + lblHeaderBumon.getWidth(), lblHeaderBumon.getY(), 84, H));
    lblHeaderDendt.setOpaque(false);
    lblHeaderDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderDendt.setBounds(new Rectangle(lblHeaderDendt.getX(), lblHeaderDendt.getY() + lblHeaderDendt.getHeight(), lblHeaderDendt.getWidth(), H));
    txtHeaderDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderDendt.setBorder(CAcConstant.BORDER_GRAY_1011);

    btnHyojiPre.setText("前日<<");
    // The day buttons are 2 * H = 40 high so they span the label and field rows. Each one starts
    // at the previous one's x + width - 1, so neighbouring borders overlap by one pixel.
    btnHyojiPre.setBounds(new Rectangle(lblHeaderDendt.getX() + lblHeaderDendt.getWidth() + 49, lblHeaderDendt.getY(), 58, H * 2));
    btnHyojiPre.setFont(CAcConstant.FONT_MIDDLE);
    btnHyojiPre.setBorder(CAcConstant.BORDER_GRAY);
    btnHyojiPre.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyojiPre.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyojiPre.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnHyoji.setText("表示日");
    btnHyoji.setBounds(new Rectangle(btnHyojiPre.getX() + btnHyojiPre.getWidth() - 1, btnHyojiPre.getY(), btnHyojiPre.getWidth(), H * 2));
    btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
    btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
    btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnHyojiNext.setText(">>翌日");
    btnHyojiNext.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() - 1, btnHyoji.getY(), btnHyoji.getWidth(), H * 2));
    btnHyojiNext.setFont(CAcConstant.FONT_MIDDLE);
    btnHyojiNext.setBorder(CAcConstant.BORDER_GRAY);
    btnHyojiNext.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyojiNext.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyojiNext.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnShushi.setText("入金 (F5切替)");
    btnShushi.setBounds(new Rectangle(btnHyojiNext.getX() + btnHyojiNext.getWidth() + 20, btnHyojiNext.getY(), 113, H * 2));
    btnShushi.setFont(CAcConstant.FONT_MIDDLE);
    btnShushi.setBorder(CAcConstant.BORDER_GRAY);
    btnShushi.setMargin(CAcConstant.MARGIN_ZERO);
    btnShushi.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnShushi.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnDirection.setText("移動→");
    btnDirection.setToolTipText("明細部のカーソル移動方向");
    btnDirection.setBounds(new Rectangle(btnShushi.getX() + btnShushi.getWidth() + 20, btnShushi.getY(), 58, H * 2));
    btnDirection.setFont(CAcConstant.FONT_MIDDLE);
    btnDirection.setBorder(CAcConstant.BORDER_GRAY);
    btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
    btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDirection.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDirection_actionPerformed(e);
      }
    });

    lblShushi.setText("入金");
    lblShushi.setBounds(new Rectangle(0, 0, 48, H));
    lblShushi.setBorder(CAcConstant.BORDER_GRAY);
    lblShushi.setOpaque(true);
    lblShushi.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblShushi.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblShushi.setFont(CAcConstant.FONT_MIDDLE);
    lblShushi.setHorizontalAlignment(SwingConstants.CENTER);


    lblKamoku.setText("科目");
    lblKamoku.setBounds(new Rectangle(lblShushi.getX() + lblShushi.getWidth(), lblShushi.getY(), 104, H));
    lblKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKamoku.setOpaque(true);
    lblKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);

    lblHkamoku.setText("補助科目");
    lblHkamoku.setBounds(new Rectangle(lblKamoku.getX() + lblKamoku.getWidth(), lblKamoku.getY(), 104, H));
    lblHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblHkamoku.setOpaque(true);
    lblHkamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblHkamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblHkamoku.setHorizontalAlignment(SwingConstants.CENTER);

    lblZeikbn.setText("税区分");
    lblZeikbn.setBounds(new Rectangle(lblHkamoku.getX() + lblHkamoku.getWidth(), lblHkamoku.getY(), 91, H));
    lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblZeikbn.setOpaque(true);
    lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

    lblKingaku.setText("金額");
    lblKingaku.setBounds(new Rectangle(lblZeikbn.getX() + lblZeikbn.getWidth(), lblZeikbn.getY(), 101, H));
    lblKingaku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKingaku.setOpaque(true);
    lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
    lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);

    lblShohizei.setText("消費税");
    lblShohizei.setBounds(new Rectangle(lblKingaku.getX() + lblKingaku.getWidth(), lblKingaku.getY(), 101, H));
    lblShohizei.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblShohizei.setOpaque(true);
    lblShohizei.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblShohizei.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblShohizei.setFont(CAcConstant.FONT_MIDDLE);
    lblShohizei.setHorizontalAlignment(SwingConstants.CENTER);

    lblTorihiki.setText("取引先");
    lblTorihiki.setBounds(new Rectangle(lblShohizei.getX() + lblShohizei.getWidth(), lblShohizei.getY(), 178, H));
    lblTorihiki.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblTorihiki.setOpaque(true);
    lblTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

    lblTekiyo.setText("摘要");
    lblTekiyo.setBounds(new Rectangle(lblTorihiki.getX() + lblTorihiki.getWidth(), lblTorihiki.getY(), 270, H));
    lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblTekiyo.setOpaque(true);
    lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);

    // Row 0 of the grid, laid out left to right from x 0: note button width 48, account 104,
    // sub-account 104, tax class 91, amount 101, tax 101, partner 178, so the partner ends at x
    // 727, where the description starts.
    btnFusen.setBounds(new Rectangle(0, 0, lblShushi.getWidth(), H+1));
    btnFusen.setBackground(CAcConstantChobo.COLOR_BODY1);
    btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
    btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

    txtKamoku.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), btnFusen.getY(), lblKamoku.getWidth(), H+1));
    txtKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);

    txtHkamoku.setBounds(new Rectangle(txtKamoku.getX() + txtKamoku.getWidth(), txtKamoku.getY(), lblHkamoku.getWidth(), H+1));
    txtHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHkamoku.setHorizontalAlignment(SwingConstants.LEFT);

    txtZeikbn.setBounds(new Rectangle(txtHkamoku.getX() + txtHkamoku.getWidth(), txtHkamoku.getY(), lblZeikbn.getWidth(), H+1));
    txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);

    txtKingaku.setBounds(new Rectangle(txtZeikbn.getX() + txtZeikbn.getWidth(), txtZeikbn.getY(), lblKingaku.getWidth(), H+1));
    txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
    txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);

    txtShohizei.setBounds(new Rectangle(txtKingaku.getX() + txtKingaku.getWidth(), txtKingaku.getY(), lblShohizei.getWidth(), H+1));
    txtShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtShohizei.setFont(CAcConstant.FONT_MIDDLE);
    txtShohizei.setMargin(CAcConstant.MARGIN_ZERO);
    txtShohizei.setHorizontalAlignment(SwingConstants.RIGHT);

    txtTorihiki.setBounds(new Rectangle(txtShohizei.getX() + txtShohizei.getWidth(), txtShohizei.getY(), lblTorihiki.getWidth(), H+1));
    txtTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    txtTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    //その他は手入力可
    if (IsSonotaManualTaio & isTorihikiZankanri) {
      txtTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    }

    // The code-description field shares x 727 with the description field but starts hidden and
    // read-only; switchCodeTekiyo moves the description right to reveal it.
    txtCodeTekiyo.setBounds(new Rectangle(txtTorihiki.getX() + txtTorihiki.getWidth(), txtTorihiki.getY(), 60, H+1));
    txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtCodeTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
    txtCodeTekiyo.setVisible(false);//摘要コードは見せなくした！
    txtCodeTekiyo.setAcEditable(false);

    txtTekiyo.setBounds(new Rectangle(txtTorihiki.getX() + txtTorihiki.getWidth(), txtTorihiki.getY(), lblTekiyo.getWidth(), H+1));
    txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);

    // The range set here is only a starting value; set() and the read listener replace value,
    // extent, minimum and maximum once MyArray holds lines.
    jScrollBar1.setBounds(new Rectangle(txtTekiyo.getX()+txtTekiyo.getWidth(), txtTekiyo.getY(), 18, 462));
    jScrollBar1.setVisibleAmount(5);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });

    lblZenZandaka.setText("前日繰越残高");
    // The totals start 10 px below the bottom of the grid panel, so they follow the panel's height
    // including extendstoH768.
    lblZenZandaka.setBounds(new Rectangle(50, pnlBdFGSub.getY()+pnlBdFGSub.getHeight()+10, lblKamoku.getWidth(), H));
    lblZenZandaka.setBorder(CAcConstant.BORDER_GRAY);
    lblZenZandaka.setOpaque(true);
    lblZenZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZenZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZenZandaka.setFont(CAcConstant.FONT_MIDDLE);
    lblZenZandaka.setHorizontalAlignment(SwingConstants.CENTER);

    txtZenZandaka.setBounds(new Rectangle(lblZenZandaka.getX() + lblZenZandaka.getWidth(), lblZenZandaka.getY(), lblHkamoku.getWidth(), H));
    txtZenZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtZenZandaka.setFont(CAcConstant.FONT_MIDDLE);
    txtZenZandaka.setMargin(CAcConstant.MARGIN_ZERO);
    txtZenZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

    lblSumNyukin.setText("入金合計");
    lblSumNyukin.setBounds(new Rectangle(txtZenZandaka.getX() + txtZenZandaka.getWidth()+1, txtZenZandaka.getY(), lblZeikbn.getWidth()-1, H));
    lblSumNyukin.setBorder(CAcConstant.BORDER_GRAY);
    lblSumNyukin.setOpaque(true);
    lblSumNyukin.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSumNyukin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSumNyukin.setFont(CAcConstant.FONT_MIDDLE);
    lblSumNyukin.setHorizontalAlignment(SwingConstants.CENTER);

    txtSumNyukin.setBounds(new Rectangle(lblSumNyukin.getX() + lblSumNyukin.getWidth(), lblSumNyukin.getY(), lblKingaku.getWidth(), H));
    txtSumNyukin.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtSumNyukin.setFont(CAcConstant.FONT_MIDDLE);
    txtSumNyukin.setMargin(CAcConstant.MARGIN_ZERO);
    txtSumNyukin.setHorizontalAlignment(SwingConstants.RIGHT);

    lblSumShukkin.setText("出金合計");
    lblSumShukkin.setBounds(new Rectangle(lblSumNyukin.getX(), lblSumNyukin.getY() + lblSumNyukin.getHeight(), lblSumNyukin.getWidth(), H));
    lblSumShukkin.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblSumShukkin.setOpaque(true);
    lblSumShukkin.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSumShukkin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSumShukkin.setFont(CAcConstant.FONT_MIDDLE);
    lblSumShukkin.setHorizontalAlignment(SwingConstants.CENTER);

    txtSumShukkin.setBounds(new Rectangle(lblSumShukkin.getX() + lblSumShukkin.getWidth(), lblSumShukkin.getY(), txtSumNyukin.getWidth(), H));
    txtSumShukkin.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtSumShukkin.setFont(CAcConstant.FONT_MIDDLE);
    txtSumShukkin.setMargin(CAcConstant.MARGIN_ZERO);
    txtSumShukkin.setHorizontalAlignment(SwingConstants.RIGHT);

    lblZandaka.setText("翌日繰越残高");
    lblZandaka.setBounds(new Rectangle(txtSumShukkin.getX() + txtSumShukkin.getWidth()+1, txtSumShukkin.getY(), lblShohizei.getWidth()-1, H));
    lblZandaka.setBorder(CAcConstant.BORDER_GRAY);
    lblZandaka.setOpaque(true);
    lblZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZandaka.setFont(CAcConstant.FONT_MIDDLE);
    lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);

    txtZandaka.setBounds(new Rectangle(lblZandaka.getX() + lblZandaka.getWidth(), lblZandaka.getY(), txtSumNyukin.getWidth(), H));
    txtZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtZandaka.setFont(CAcConstant.FONT_MIDDLE);
    txtZandaka.setMargin(CAcConstant.MARGIN_ZERO);
    txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

    btnFusen.setAcEditable(false);

    // Row pitch of 21 px for the grid, the same value switchCodeTekiyo multiplies CurrentIndex by
    // for normal-size text.
    pnlFG.setBodyInterval(21);
    // setMaxKetasu and addComponents must run before setEntryFrmItems, which takes the header's
    // first field and the body arrays for two bodies of MaxMeisai rows each.
    this.setMaxKetasu();
    this.addComponents();

    pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE,2,1);
    setEntryFrmItems(pnlFG, new int[] { MaxMeisai, MaxMeisai },
                      1, txtHeaderKamoku, txtkamoku);
    this.addListeners();
    // The four totals are taken out of mode switching so they stay read-only whatever mode the
    // grid is in.
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtZandaka,false);
    pnlFG.setModeSensitive(txtSumNyukin,false);
    pnlFG.setModeSensitive(txtSumShukkin,false);
    pnlFG.setModeSensitive(txtZenZandaka,false);

    //印刷不要
    HasPrintLink = false;

    // Runs last because it reads the header, paints rows through dispContents and sets button
    // states on components built above.
    setFirststate();
    //設定画面のシステムオプション　コード表示 の反映
    setCodeDispChanged(MenuFrm.isCodeDisp());

    //明細文字サイズ
    setMojiSizeProperties(3, 3);
  }

	/**
	 * Puts every component into its panel and the menus into the bar. Only element 0 of each body
	 * array is filled here, from the row-0 fields built in jbInit.
	 */
	protected void addComponents() {
		// コンポーネントの登録
		contentPane.add(pnlFG, null);

		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(lblHeaderDendt, null);
		pnlHdFGSub.add(lblHeaderBumon, null);
		pnlHdFGSub.add(lblHeaderKamoku, null);
		pnlHdFGSub.add(lblHeaderHKamoku, null);
		pnlHdFGSub.add(lblH6, null);
		pnlHdFGSub.add(txtHeaderKamoku, null);
		pnlHdFGSub.add(txtHeaderHKamoku, null);
		pnlHdFGSub.add(txtHeaderBumon, null);
		pnlHdFGSub.add(txtHeaderDendt, null);
		pnlHdFGSub.add(btnHyojiPre, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnHyojiNext, null);
		pnlHdFGSub.add(btnShushi, null);
		pnlHdFGSub.add(btnDirection, null);

		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblB15, null);
		pnlBdMeisho.add(lblKamoku, null);
		pnlBdMeisho.add(lblHkamoku, null);
		pnlBdMeisho.add(lblZeikbn, null);
		pnlBdMeisho.add(lblKingaku, null);
		pnlBdMeisho.add(lblShohizei, null);
		pnlBdMeisho.add(lblTorihiki, null);
		pnlBdMeisho.add(lblTekiyo, null);
		pnlBdMeisho.add(lblShushi, null);

		pnlFG.add(pnlBdFGSub, null);

		pnlBdFGSub.add(jScrollBar1, null); // この後に明細コンポネントを追加

		btnfusen[0] = btnFusen;
		txtkamoku[0] = txtKamoku;
		txthkamoku[0] = txtHkamoku;
		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtshohizei[0] = txtShohizei;
		txttorihiki[0] = txtTorihiki;
		txtcodetekiyo[0] = txtCodeTekiyo;
		txttekiyo[0] = txtTekiyo;
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtkamoku, null);
		pnlBdFGSub.add(txthkamoku, null);
		pnlBdFGSub.add(txtzeikbn, null);
		pnlBdFGSub.add(txtkingaku, null);
		pnlBdFGSub.add(txtshohizei, null);
		pnlBdFGSub.add(txttorihiki, null);
		pnlBdFGSub.add(txtcodetekiyo, null);
		pnlBdFGSub.add(txttekiyo, null);
		pnlBdFGSub.add(jScrollBar1, null);

		pnlFG.add(txtZenZandaka, null);
		pnlFG.add(txtZandaka, null);
		pnlFG.add(txtSumShukkin, null);
		pnlFG.add(txtSumNyukin, null);
		pnlFG.add(lblZandaka, null);
		pnlFG.add(lblSumShukkin, null);
		pnlFG.add(lblSumNyukin, null);
		pnlFG.add(lblZenZandaka, null);

		// メニュー類の登録
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.addSeparator();
		menEdit.add(meiHyojiPre);
		menEdit.add(meiHyoji);
		menEdit.add(meiHyojiNext);
		menIdo.add(meiMidasi);
		menIdo.add(meiShushi);
		menSettei.add(meiDefBumon);
		menSettei.add(menMojiSize);
		menMojiSize.add(meiMojiSizeNormal);
		menMojiSize.add(meiMojiSizeLarge);
		menHelp.add(meiHelp);

		// The totals are display-only: they are not editable and use the read-only colour.
		txtZenZandaka.setAcEditable(false);
		txtZandaka.setAcEditable(false);
		txtSumShukkin.setAcEditable(false);
		txtSumNyukin.setAcEditable(false);

		txtZenZandaka.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtZandaka.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtSumShukkin.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtSumNyukin.setForeground(CAcConstant.COLOR_FG_READONLY);
	}

	/**
	 * Window title and title label both read 会計日記帳.
	 */
	@Override
	protected void setTitleLabels() {
		super.setTitleLabels();
		lblTitle.setText(getLabelTitle("会計日記帳"));
		setTitle("会計日記帳");
	}

	/**
	 * After showing, checks for a draft saved on an earlier close. A YES restores it with
	 * doFukugen and then deletes the draft whatever the result; a NO asks whether to delete it
	 * now. doFukugen result 0 focuses row 0's account field, 1 and 2 show a message, and 3 shows
	 * nothing here.
	 */
	@Override
	public void show() {
		super.show();

		firstResetMojiSize();

		CDateTime saveDate = null;
		try {
			// Returns the draft's save time, or null when there is none; a read error shows a
			// message and skips the restore offer.
			saveDate = hasSavedXml(CLoginInfo.getLoginInfo());
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return;
		}
		if (saveDate != null) {
			int ret = CMsgBox.show(this, 234, "保存日時："
					+ saveDate.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.YESNOONLY);
			if (ret == CMsgBox.RTN_YES) {
				// Covers both "no draft" (0) and a read error (-1) from readyFukugen.
				if (readyFukugen() <= 0) {
					CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
				} else {
					int retKey = doFukugen();
					if (retKey == 0) {
						txtkamoku[0].requestFocus();
					} else if (retKey == 1) {
						CMsgBox.show(this, 237, CMessages.getMessage(62));
					} else if (retKey == 2) {
						CMsgBox.show(this, 237, "条件に誤りがあります。");
					}
				}
				CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
			} else {
				ret = CMsgBox.show(this, 235,
						"（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）", CMsgBox.YESNOONLY);
				if (ret == CMsgBox.RTN_YES) {
					CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
				}
			}

		}
	}

	// フィールド群にブロックを設定する
	@Override
	protected void setFieldToPaint() {
		// The paintable block runs from the account column to the description column, starting at
		// MyArray's minimum index.
		super.setFieldToPaint();
		pnlFG.SttCompo = txtkamoku;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	// ファンクションボタンのラベルを直接パラメータで設定
	@Override
	protected void setFunctionButton() {
		// F10 is forced enabled and F5 relabelled before the base class sets up the remaining
		// function buttons.
		setEnabledFunctionButton(btnF10);
		btnF5.setText("<html><center>F5<br>表示切替<br>(入出金)</center></html>");
		super.setFunctionButton();
	}

	// 文字列最大長の設定
	@Override
	protected void setMaxKetasu() {
		// Amount and tax fields allow 14 characters; the description limit depends on the login
		// company's KigyoZaimuType.
		txtTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtKingaku.setMaxLen(14);
		txtShohizei.setMaxLen(14);

	}

	/**
	 * Puts the screen into its empty state: no data shown, ExecMode 3 and the processing date. The
	 * order matters: settxtHeaderDenpyoDate sets ShoriNendo, which getHeaderKamokuArray and
	 * getHeaderBumonArray read, and the default account must exist before the sub-account
	 * editability and the blank rows that copy it are made.
	 */
	private void setFirststate() {
		TopIndex[0] = 0;
		TopIndex[1] = 0;

		// The saved Enter direction is restored before the button text is drawn from it.
		DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();

		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		IsHyoji = false;
		// ExecMode 3 is the read-only mode: dispContents turns the whole grid read-only for it,
		// while modes 1 and 2 allow editing line by line.
		ExecMode = 3;
		setModified(false);
		settxtHeaderDenpyoDate(null);
		setShoriType(true);
		setShuShiBtnEnabled();

		HeaderKamokuArray = getHeaderKamokuArray();
		HeaderBumonArray = getHeaderBumonArray();

		setDefaultHeaderKamoku();
		setEditableHeaderBumon();
		setDefaultHeaderBumon();

		dispLblShushi();
		// Paints blank rows; dispContents appends a new line for each visible row past MyArray's
		// end.
		dispContents(TopIndex[Bodysu]);
		setRefArrays();
		btnControl();
	}

	/**
	 * Starts from CRefTables.getChoboKamoku(DenpyoDate, 30) and drops accounts that take a partner
	 * or have a tax class on DenpyoDate; when the year manages departments, accounts without
	 * departments are dropped too. A null table gives an empty list.
	 */
	private CRefArray getHeaderKamokuArray() {
		CRefArray wkarray = CRefTables.getChoboKamoku(DenpyoDate, 30);
		CRefArray ret = new CRefArray();
		int sz = wkarray == null ? 0 : wkarray.size();
		for (int i = 0; i < sz; i++) {
			CKamokuRec kamokuRec = (CKamokuRec) wkarray.get(i);
			// Example: in a department-managed year an account with hasBumon false is skipped even
			// if it has no partner and no tax class.
			if (!((ShoriNendo.BumonKanri) && (!kamokuRec.hasBumon())) // 部門含む設定の年度の場合は部門含む設定の科目のみ
					&& !kamokuRec.hasTorihiki() // 取引先フラグがONの科目を除外
					&& !kamokuRec.hasZeikbn(DenpyoDate)) { // 消費税フラグがONの科目を除外
				ret.add(kamokuRec);
			}
		}
		return ret;
	}

	/**
	 * Null when there is no year, the year does not manage departments, or the login has no valid
	 * input departments. Users with full authority and the menu's "other department" option also
	 * get an "other" entry appended.
	 */
	private CRefArray getHeaderBumonArray() {
		if ((ShoriNendo == null) || !ShoriNendo.BumonKanri) {
			return null;
		}
		CRefArray bumonLoginArray = CRefTables.getInpBumon();
		CRefArray bumonArray = getValidInpBumonArray(bumonLoginArray);
		if ((bumonArray == null) || (bumonArray.size() <= 0)) {
			return null;
		}
		if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()) {
			bumonArray = bumonArray.addSonotaInpBumon();
		}
		return bumonArray;
	}

	/**
	 * Takes the first header candidate as the default; both branches refresh the sub-account's
	 * editability. With no candidates HeaderKamoku keeps whatever it held before.
	 */
	private void setDefaultHeaderKamoku() {
		if ((HeaderKamokuArray != null) && (HeaderKamokuArray.size() > 0)) {
			CKamokuRec kamoku = (CKamokuRec) HeaderKamokuArray.get(0);
			settxtHeaderKamoku(kamoku);
			setEditableHeaderHKamoku();
		} else {
			setEditableHeaderHKamoku();
		}
	}

	/**
	 * Does nothing unless the year manages departments; the menu's default department for
	 * DenpyoDate is then shown, or the field is cleared if it gives null.
	 */
	private void setDefaultHeaderBumon() {
		if ((ShoriNendo == null) || !ShoriNendo.BumonKanri) {
			return;
		}
		CBumonRec bumonRec = MenuFrm.getDefBumon(false, DenpyoDate);
		settxtHeaderBumon(bumonRec);
	}

	/**
	 * Code plus name when the menu's code display is on, otherwise the record's display string.
	 */
	private String getDispHyojiMeisho(CRefRec refRec) {
		return (MenuFrm.isCodeDisp()) ? refRec.getDispHyojiMeishoWithCode() : refRec.getDispString();
	}

	/**
	 * Null means the processing date. Also resets ShoriNendo and MyArray's year and recolours the
	 * day buttons, so a date change should go through here or through checkHeaderDate to keep them
	 * in step.
	 */
	private void settxtHeaderDenpyoDate(CDateRec date) {
		if (date == null) {
			DenpyoDate = NendoInfo.getShoribi();
		} else {
			DenpyoDate = date;
		}
		txtHeaderDendt.setText(DenpyoDate.format());
		ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
		MyArray.setNendo(DenpyoDate);

		changeForeColorOfHyojiButtons();
	}

	/**
	 * Keeps HeaderKamoku and the field's text and record in step; null clears all three.
	 */
	private void settxtHeaderKamoku(CKamokuRec refRec) {
		if (refRec != null) {
			HeaderKamoku = refRec;
			txtHeaderKamoku.setText(getDispHyojiMeisho(refRec));
			txtHeaderKamoku.setRefRec(refRec);
		} else {
			HeaderKamoku = null;
			txtHeaderKamoku.setText("");
			txtHeaderKamoku.setRefRec(null);
		}
	}

	private void settxtHeaderBumon(CBumonRec refRec) {
		if (refRec != null) {
			HeaderBumon = refRec;
			txtHeaderBumon.setText(getDispHyojiMeisho(refRec));
			txtHeaderBumon.setRefRec(refRec);
		} else {
			HeaderBumon = null;
			txtHeaderBumon.setText("");
			txtHeaderBumon.setRefRec(null);
		}
	}

	/**
	 * The sub-account header is editable and enabled only while the header account has
	 * sub-accounts; otherwise both are turned off.
	 */
	private void setEditableHeaderHKamoku() {
		boolean aEditable = false;
		if (HeaderKamoku != null) {
			if (HeaderKamoku.hasHojokamoku()) {
				aEditable = true;
			}
		}
		txtHeaderHKamoku.setAcEditable(aEditable);
		txtHeaderHKamoku.setEnabled(aEditable);
	}

	/**
	 * The department header is editable and enabled only in a year that manages departments.
	 */
	private void setEditableHeaderBumon() {
		boolean aEditable = false;
		if (ShoriNendo != null) {
			if (ShoriNendo.BumonKanri) {
				aEditable = true;
			}
		}
		txtHeaderBumon.setAcEditable(aEditable);
		txtHeaderBumon.setEnabled(aEditable);
	}

	/**
	 * onRead and onClosed both reset the scroll bar to MyArray's current minimum and maximum,
	 * keeping TopIndex[Bodysu] as its value; onClosed also ends the reading thread state with the
	 * exception it received, if any.
	 */
	private void myArrayListenerShori() {
		MyArray.addThreadListener(new IThreadListener() {

			public void onRead(int count) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			public void onClosed(CAcException e) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}

	/**
	 * Reads the lines for the header selection and repaints the grid. It returns the field to
	 * focus: the current one when a read is still running, unsaved rows were kept or the read
	 * failed; the first bad header field when checkHeaderItems fails; otherwise row 0's amount or
	 * account field. kbn is the ExecMode in force during the read.
	 */
	private JComponent dispData(int kbn) {
		if (MyArray.isReceiving()) {
			return getCurrentCompo();
		}

		clearSelectedLine();

		JComponent ret = checkHeaderItems(true);
		if (ret != null) {
			return ret;
		}

		// assureModify false means the user kept unsaved rows, so nothing is cleared or read.
		if (!assureModify()) {
			return getCurrentCompo();
		}

		// 画面を消す

		setClearScreen();

		// データ取得
		ExecMode = kbn;
		CatchEx = null;
		cntRead = 0;

		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				// Any lock held from the previous read is released before the new read starts.
				CKaikeiNikkichoFrm.this.releaseLock();
				try {
					cntRead = readMyArrayfromSvr();
				} catch (CAcException ex) {
					ex.printStackTrace();
					CatchEx = ex;
				}
			}
		}.go();
		// The task stores its exception in CatchEx; after go() an error ends the thread state,
		// shows the message and leaves an empty grid.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return getCurrentCompo();
		}

		setEndReading();
		// Lines may still be arriving in the background; the thread state is ended here only once
		// receiving has stopped, otherwise the listener's onClosed ends it.
		if (!MyArray.isReceiving()) {
			setEndThread();
		}

		// The mode after reading depends on the date: 2 (editable) inside NyuryokuKano, 3
		// (read-only) outside it.
		if (CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(DenpyoDate)) {
			ExecMode = 2;
		} else {
			ExecMode = 3;
		}
		setShoriType(true);

		int cnt = 0;
		IsHyoji = true;

		setShuShiBtnEnabled();
		dispLblShushi();

		dispContents(cnt);
		dispZandaka();

		// With journal masters present the amount column is the first field to fill.
		if (HasKaikeiNikkiMst) {
			return txtkingaku[cnt];
		} else {
			return txtkamoku[cnt];
		}
	}
/**
 * Entry screen on CSyreLiaFrm2 that edits the CChoboLine rows of a CKaikeiNikkichoArray for one
 * DenpyoDate. Body rows are addressed as TopIndex[Bodysu] + CurrentIndex.
 */

    private void changeForeColorOfHyojiButtons() {
        // Greys each day button whose target date (DenpyoDate - 1, DenpyoDate, DenpyoDate + 1) is
        // outside NyuryokuKano. Greyed buttons still work; only the previous-day button is
        // disabled, and only when the day before fails checkMeisaiKaishi. With no DenpyoDate all
        // three stay normal and enabled.
        Color fcPre = CAcConstant.COLOR_FG_NORMAL;
        Color fcNow = CAcConstant.COLOR_FG_NORMAL;
        Color fcNext = CAcConstant.COLOR_FG_NORMAL;
        boolean abledPre = true;
        if (this.DenpyoDate != null) {
            CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, -1))) {
                fcPre = CAcConstant.COLOR_FG_READONLY;
            }
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate)) {
                fcNow = CAcConstant.COLOR_FG_READONLY;
            }
            if (!acNendoInfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, 1))) {
                fcNext = CAcConstant.COLOR_FG_READONLY;
            }
            if (acNendoInfo.checkMeisaiKaishi(this.DenpyoDate.add(0, 0, -1)) != 0) {
                abledPre = false;
            }
        }
        this.btnHyojiPre.setEnabled(abledPre);
        this.btnHyojiPre.setForeground(fcPre);
        this.btnHyoji.setForeground(fcNow);
        this.btnHyojiNext.setForeground(fcNext);
    }

    /**
     * Switches IsNyukin, the active body through setBodysu, MyArray's type (1 or 2) and the button
     * text together. finalCheck depends on this to check each view in turn, and preConfirm uses it
     * to restore the user's view.
     */
    private void setShoriType(boolean value) {
        if (value) {
            this.IsNyukin = true;
            setBodysu(true);
            this.MyArray.SetShoriType(1);
            this.btnShushi.setText(" \u5165\u91d1\uff08F5\u5207\u66ff\uff09");
        } else {
            this.IsNyukin = false;
            setBodysu(false);
            this.MyArray.SetShoriType(2);
            this.btnShushi.setText(" \u51fa\u91d1\uff08F5\u5207\u66ff\uff09");
        }
    }

    /**
     * Inserts a blank line before the focused row at data index TopIndex[Bodysu] + CurrentIndex,
     * e.g. top 20 and row 3 insert at 23. With Shift held and a real event the base class action
     * runs instead; a menu call passes null and so always inserts. Nothing happens while focus is
     * in the header (CurrentIndex < 0).
     */
    protected void btnF2_actionPerformed(ActionEvent e) {
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF2_actionPerformed(e);
                return;
            }
        }
        clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            CChoboLine line = this.MyArray.createNewChoboLine(this.IsNyukin);
            this.MyArray.add(this.TopIndex[Bodysu] + this.CurrentIndex, line);
            dispContents(this.TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * Removes the focused row's line and marks the screen modified; the Shift and header rules are
     * the same as for F2.
     */
    protected void btnF3_actionPerformed(ActionEvent e) {
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF3_actionPerformed(e);
                return;
            }
        }
        clearSelectedLine();
        if (this.CurrentIndex >= 0) {
            this.MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
            setModified(true);
            dispContents(this.TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * After the base action, opens the picker that fits the focused field: the account tree for
     * the account column, the popup list for sub-account, partner, tax class and header fields.
     * For the description column it first reveals the code field, so the list opens from the code
     * field.
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        if (e != null) {
            if(IsShiftPressed) {
                super.btnF4_actionPerformed(e);
                return;
            }
        }

        clearSelectedLine();
        super.btnF4_actionPerformed(e);
        if (this.CurrentField == this.txtkamoku) {
            this.PopupListKamoku.close();
            if (this.txtkamoku[this.CurrentIndex].getAcEditable()) {
                this.txtkamoku[this.CurrentIndex].requestFocus();
                showTree();
            }
        } else if (this.CurrentField == this.txthkamoku) {
            this.txthkamoku[this.CurrentIndex].requestFocus();
            if (this.PopupListHKamoku != null & this.txthkamoku[this.CurrentIndex].getAcEditable()) {
                this.txthkamoku[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txttorihiki) {
            this.txttorihiki[this.CurrentIndex].requestFocus();
            if (this.PopupListTorihiki != null & this.txttorihiki[this.CurrentIndex].getAcEditable()) {
                this.txttorihiki[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txttekiyo) {
            this.txttekiyo[this.CurrentIndex].requestFocus();
            if (this.PopupListTekiyo != null & this.txttekiyo[this.CurrentIndex].getAcEditable()) {
                switchCodeTekiyo();
            }

        } else if (this.CurrentField == this.txtcodetekiyo) {
            switchCodeTekiyo();
            if (this.PopupListTekiyo != null & this.txtcodetekiyo[this.CurrentIndex].getAcEditable()) {
                this.txtcodetekiyo[this.CurrentIndex].popup();
            }
        } else if (this.CurrentField == this.txtzeikbn) {
            this.txtzeikbn[this.CurrentIndex].requestFocus();
            if (this.PopupListZeikbn != null & this.txtzeikbn[this.CurrentIndex].getAcEditable()) {
                this.txtzeikbn[this.CurrentIndex].popup();
            }

        } else if (this.CurrentField == this.txtHeaderKamoku) {
            this.txtHeaderKamoku.requestFocus();
            if (this.headerPopupListKamoku != null & this.txtHeaderKamoku.getAcEditable()) {
                this.txtHeaderKamoku.popup();
            }
        } else if (this.CurrentField == this.txtHeaderHKamoku) {
            this.txtHeaderHKamoku.requestFocus();
            if (this.headerPopupListHojo != null & this.txtHeaderHKamoku.getAcEditable()) {
                this.txtHeaderHKamoku.popup();
            }
        } else if (this.CurrentField == this.txtHeaderBumon) {
            this.txtHeaderBumon.requestFocus();
            if (this.headerPopupListBumon != null & this.txtHeaderBumon.getAcEditable()) {
                this.txtHeaderBumon.popup();
            }
        }

    }

    
    /**
     * Moves the description field from x 727 to 787 and narrows it from 270 to 210 so the 60 px
     * code field at 727 shows beside it. Row y is CurrentIndex times 21 for normal text or 24 for
     * large, e.g. row 4 in large text gives y 96. Focus moves to the code field, and the resizer
     * is told the new bounds.
     */
    private void switchCodeTekiyo() {

        byte size = getMojiSizeFromMyIinfo();

        if(size == CMojiSizeControl.SIZE_NORMAL){
          txttekiyo[this.CurrentIndex].setSize(210, 21);
          txttekiyo[this.CurrentIndex].setLocation(787, CurrentIndex*(21));
        }else{
          txttekiyo[this.CurrentIndex].setSize(210, 24);
          txttekiyo[this.CurrentIndex].setLocation(787, CurrentIndex*(24));
        }

        this.txtcodetekiyo[this.CurrentIndex].setVisible(true);

        this.txtcodetekiyo[this.CurrentIndex].setAcEditable(true);

        this.txtcodetekiyo[this.CurrentIndex].requestFocus();

        resetComponentInfo(txttekiyo[this.CurrentIndex],size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE :CAcConstant.FONT_LARGE);


    }
    
    /**
     * Reverses switchCodeTekiyo: the description goes back to x 727 and width 270, and the code
     * field is hidden and made read-only again.
     */
    private void switchNormalTekiyo(){

        byte size = getMojiSizeFromMyIinfo();

        if(size == CMojiSizeControl.SIZE_NORMAL){
          txttekiyo[this.CurrentIndex].setSize(270, 21);
          txttekiyo[this.CurrentIndex].setLocation(727, CurrentIndex*(21));
        }else{
          txttekiyo[this.CurrentIndex].setSize(270, 24);
          txttekiyo[this.CurrentIndex].setLocation(727, CurrentIndex*(24));
        }

        this.txtcodetekiyo[this.CurrentIndex].setVisible(false);

        this.txtcodetekiyo[this.CurrentIndex].setAcEditable(false);

        resetComponentInfo(txttekiyo[this.CurrentIndex],size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE :CAcConstant.FONT_LARGE);


    }

    /**
     * Only when a resizer exists: applies the font and registers a new ComponentInfo for the
     * component, so later size changes start from the moved field.
     */
    private void resetComponentInfo(Component comp,Font font){
        if(resizer != null){
            comp.setFont(font);
            CResizer.ComponentInfo ci = resizer.new ComponentInfo(comp);
            resizer.addComponentInfo(ci);
        }
    }


    /**
     * F5 flips the 入金 and 出金 views and focuses row 0's amount field when journal masters exist,
     * otherwise row 0's account.
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        this.btnShushi_entered();
        if (this.HasKaikeiNikkiMst) {          
            this.txtkingaku[0].requestFocus();
        } else {   
            this.txtkamoku[0].requestFocus();
        }
    }

    /**
     * Opens the registration dialog for the focused field. For the description, Ji is treated as
     * the isKarikata side when its account reports isKarikata and Aite as the other; a reversed
     * line swaps both pairs. The description list is reloaded afterwards. Sub-account and partner
     * open only when editable; the partner dialog gets the header department ID, or null.
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (this.CurrentField == this.txttekiyo) {
            CChoboLine line = this.MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
            CKamokuRec karikamoku = null;
            CHojokamokuRec karihkmk = null;
            CKamokuRec daricamoku = null;
            CHojokamokuRec darihkmk = null;
            if (line.Ji.Kamoku.isKarikata()) {
                karikamoku = line.Ji.Kamoku;
                karihkmk = line.Ji.Hojokamoku;
                daricamoku = line.Aite.Kamoku;
                darihkmk = line.Aite.Hojokamoku;
            } else {
                karikamoku = line.Aite.Kamoku;
                karihkmk = line.Aite.Hojokamoku;
                daricamoku = line.Ji.Kamoku;
                darihkmk = line.Ji.Hojokamoku;
            }
            // 取引逆転している場合は、借方・貸方を逆にする
                    if (line.isReversed) {
                        CKamokuRec kamoku4tekiyo = karikamoku;;
                        karikamoku = daricamoku;
                        daricamoku = kamoku4tekiyo;

                        CHojokamokuRec hojo = karihkmk;
                        karihkmk = darihkmk;
                        darihkmk = hojo;
                    }
            showTekiyo(getCurrentCompo(), line.Ji.TekiyoText, karikamoku, karihkmk, daricamoku, darihkmk);
            // Reloads the description list so an entry just registered in the dialog appears in
            // the next popup.
            this.TekiyoArray = CRefTables.getTekiyo(2);
        } else if (this.CurrentField == this.txthkamoku) {
            if (this.txthkamoku[this.CurrentIndex].getAcEditable()) {
                CKamokuRec kamoku = (CKamokuRec) this.txtkamoku[this.CurrentIndex].getRefRec();
                showHojokamoku(this.txthkamoku[this.CurrentIndex], kamoku);
            }
        } else if (this.CurrentField == this.txttorihiki) {
            if (this.txttorihiki[this.CurrentIndex].getAcEditable()) {
                CRefRec bumon = this.txtHeaderBumon.getRefRec();
                String code = null;
                if (bumon != null) {
                    code = bumon.ID;
                }
                showBzTorihiki(this.txttorihiki[this.CurrentIndex], code);
            }
        }
    }

    
    /**
     * Overrides that place a newly registered master into MyArray; exceptions pass through
     * unchanged to the caller.
     */
    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException {
        try {
            this.MyArray.addTekiyo(tekiyoMst);
        } catch (CAcException e) {
            throw e;
        }

    }

    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException {
        CHojokamokuRec rec = null;
        try {
            // A sub-account registered from the grid belongs to the focused row's account; from
            // anywhere else it belongs to the header account, which must be set.
            if (this.CurrentField == this.txthkamoku) {
                rec = this.MyArray.addHojokamoku(this.txtkamoku[this.CurrentIndex].getRefRec().ID, hojokamokuMst);
            } else {
                rec = this.MyArray.addHojokamoku(this.HeaderKamoku.ID, hojokamokuMst);
            }
        } catch (CAcException e) {
            throw e;
        }
        return rec;
    }

    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException {
        CBzTorihikisakiRec rec = null;
        try {
            rec = this.MyArray.addBzTorihikisaki(bzTorihikisakiMst);
        } catch (CAcException e) {
            throw e;
        }
        return rec;
    }
    
    /**
     * F7 reset: after unsaved rows are resolved, releases the lock, empties the grid and puts
     * focus on the date field.
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (!assureModify()) {
            return;
        }
        releaseLock();
        setClearScreen();
        this.txtHeaderDendt.requestFocus();
    }

    /**
     * Runs finalCheck in the 入金 view and then in the 出金 view, since finalCheck switches the view
     * itself. Only when both pass is the user's own view restored; on failure the screen stays on
     * the failing view, where finalCheck has focused the bad field.
     */
    protected boolean preConfirm() {
        clearSelectedLine();
        this.putBackfocus();
        boolean saveIsNyukin = this.IsNyukin;
        if (!finalCheck(true)) {
            return false;
        }
        if (!finalCheck(false)) {
            return false;
        }
        setShoriType(saveIsNyukin);
        return true;
    }

    protected void afterConfirm() {
        CatchEx = null;
        // Each line's Ji balance is copied onto Aite before saving so both sides carry the same
        // figures.
        setAiteKingaku();
        setWaitCursor();
        getCurrentCompo().requestFocus();
        CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // When update returns false the rows are repainted from the current top; an
                    // exception is stored for the check below.
                    if (CKaikeiNikkichoFrm.this.MyArray.update()) {
                    } else {
                        CKaikeiNikkichoFrm.this.dispContents(CKaikeiNikkichoFrm.this.TopIndex[Bodysu]);
                    }
                } catch (CAcException e) {
                    CKaikeiNikkichoFrm.this.CatchEx = e;
                }
            }

        };
        wait.go();

        // A failed save rolls MyArray back and keeps IsModified set; success clears IsModified and
        // deletes any saved draft. btnF12 reads IsModified afterwards to tell whether the save
        // worked.
        if (CatchEx != null) {
            MyArray.rollbackUpdate();
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus(); 
        } else {
            setNormalCursor();
            setModified(false);
            CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
        }
    }

    protected void btnF8_actionPerformed(ActionEvent e) {
        // Each failed check has already shown its message and moved focus, so this simply stops.
        if (!preConfirm()) {
            return;
        }
        // Only result RTN_OK goes on to save; any other answer returns focus without saving.
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }
        afterConfirm();
    }

    /**
     * Shift selects the base class's no-argument F9 action; otherwise the class-name display runs.
     */
    protected void btnF9_actionPerformed(ActionEvent e) {
        if(IsShiftPressed){
            btnF9_actionPerformed();
        }
        else{
            super.showSetClassName();
        }
    }

    /**
     * With Shift the base F11 action runs; otherwise the note dialog opens for the focused row's
     * data index.
     */
    protected void btnF11_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (IsShiftPressed) {
            btnF11_actionPerformed();
            return;
        }
        if (this.CurrentIndex >= 0) {
          showFusen(this.CurrentIndex + this.TopIndex[Bodysu]);
        }
    }

    protected void btnF12_actionPerformed(ActionEvent event) {
        boolean doexit = true;
        if (IsModified) {
            // Result RTN_OK saves, and the window closes only if the save cleared IsModified. Result RTN_LOCAL
            // asks again with message 264: a RTN_CANCEL keeps the window open, and any other answer drops
            // the changes once a draft XML is written, or keeps the window open if that write
            // fails. Result RTN_NOTSAVE_END closes and discards the changes. Any other result keeps the window
            // open with the changes.
            int rslt = CMsgBox.show(this, 247, "", CMsgBox.OKCANSELLOCAL, false);
            if (rslt == CMsgBox.RTN_OK) {
                if (preConfirm()) {
                    afterConfirm();  
                    if (IsModified) { 
                        return;
                    }
                } else { 
                    return;
                }
            } else if (rslt == CMsgBox.RTN_LOCAL) {
                if (CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
                    doexit = false;
                    getCurrentCompo().requestFocus(); 
                } else {
                    try {
                        this.MyArray.saveXml(CLoginInfo.getLoginInfo(), getSelInfo());
                        setModified(false);
                    } catch (Exception e) {
                        System.out.println("ex" + e);
                        e.printStackTrace();
                        CMsgBox.show(this, CCatchException.catchException(e, "btnF12_actionPerformed", "CKaikeiNikkichoFrm"));
                        doexit = false;
                        getCurrentCompo().requestFocus();
                    }
                }
            } else if (rslt == CMsgBox.RTN_NOTSAVE_END) {
                setModified(false); 
            } else {
                setModified(true); 
                doexit = false;
                getCurrentCompo().requestFocus(); 
            }
        } 
        // Closing writes the Enter direction before dispose, whether or not there were changes.
        if (doexit) {
        	
            saveDirectionFlg();
            this.dispose();
        }
    }
    
    /**
     * Toggles between the two areas: from the header (CurrentIndex < 0) focus goes to the first
     * grid field, from the grid to the first header field.
     */
    protected void btnMidashi_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (this.CurrentIndex < 0) {
            ((JComponent[]) BodyFirstCompo)[0].requestFocus();
        } else {
            ((JComponent) HeaderFirstCompo).requestFocus();
        }
    }

    /**
     * Stores "1" for across and "0" for down; a write error is only printed and does not stop the
     * close.
     */
    private void saveDirectionFlg() {
        CLoginInfo loginfo = CLoginInfo.getLoginInfo();
        CMyInfo myinfo = CMyInfo.getInfo(loginfo.ConnCorpID);
        try {
            myinfo.write(getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0");
        } catch (Exception e) { 
            e.printStackTrace();
        }
    }

    /**
     * With no stored value the direction defaults to across (true).
     */
    private boolean readSavedDirectionFlg() {
        CLoginInfo loginfo = CLoginInfo.getLoginInfo();
        CMyInfo myinfo = CMyInfo.getInfo(loginfo.ConnCorpID);
        String info = myinfo.read(getMyInfoKey_Direction(), null);
        if (info != null) {
            return info.equals("1") ? true : false;
        } else { 
            return true;
        }
    }

    private static String getMyInfoKey_Direction() {
        return "KaikeiNikkiDirection";
    }

    /**
     * After the base key handling, PageUp and PageDown move one day only when the matching button
     * is enabled; focus moves to that button first, then to the component btnHyoji_entered
     * returns.
     */
    protected void this_keyPressed(KeyEvent e) {
        super.this_keyPressed(e, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
        if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            if (this.btnHyojiPre.isEnabled()) {
                this.btnHyojiPre.requestFocus();
                this.btnHyoji_entered(-1).requestFocus();
            }
        } else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            if (this.btnHyojiNext.isEnabled()) {
                this.btnHyojiNext.requestFocus();
                this.btnHyoji_entered(1).requestFocus();
            }
        }
    }

  /**
   * Menu items call the F-key handlers with a null event, which skips their Shift branch, so each
   * menu item always does its plain action.
   */
  private void meiToroku_actionPerformed(ActionEvent e) {
    this.btnF8_actionPerformed(null);
  }

  /**
   * Same effect as F3 without the Shift check.
   */
  private void meiDelete_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();
    if(this.CurrentIndex >= 0){
      this.MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
      this.setModified(true);
      this.dispContents(this.TopIndex[Bodysu]);
      this.getCurrentCompo().requestFocus();
    }
  }

  private void meiRefresh_actionPerformed(ActionEvent e) {
    this.Refresh();
  }

  /**
   * Loads the account, description and tax class lists used by the grid popups.
   */
  protected void setRefArrays() {
    this.KamokuArray = CRefTables.getKamoku();
    this.TekiyoArray = CRefTables.getTekiyo(2);
    this.ZeikbnArray = CRefTables.getZeiKbn();
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed(null);

  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
    this.linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  private void meiLineIns_actionPerformed(ActionEvent e) {
    this.btnF2_actionPerformed(null);
  }

  private void meiLineDel_actionPerformed(ActionEvent e) {
    this.btnF3_actionPerformed(null);
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed(null);
  }

  private void meiFusen_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed(null);
  }

  private void meiTeikei_actionPerformed(ActionEvent e) {
    this.btnF6_actionPerformed(null);
  }

  /**
   * The argument is a day offset: -1 goes back a day, 0 redisplays the typed date, 1 goes forward
   * a day.
   */
  private void meiHyojiPre_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(-1).requestFocus();
  }

  private void meiHyoji_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(0).requestFocus();
  }

  private void meiHyojiNext_actionPerformed(ActionEvent e) {
    this.btnHyoji_entered(1).requestFocus();
  }

  private void meiMidasi_actionPerformed(ActionEvent e) {
    this.btnMidashi_actionPerformed(null);
  }

  private void meiShushi_actionPerformed(ActionEvent e) {
    this.btnF5_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
    
  }

  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
  }

  /**
   * Passes MyArray's index range so the base class knows where the body data ends.
   */
  protected boolean onBodyEndShori(int keyCode, int modifiers)
  {
    return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(),
        MyArray.getMaxIndex());
  }

  /**
   * データが変更されたときの処理。変更状態を設定し、ボタンの状態を更新する。
   */
  @Override
  protected void onChangedShori(SyreLiaEvent e)
  {
    // A negative Index means a header field; header edits do not mark the screen modified here.
    if (e.Index >= 0)
    {
      setModified(true);

      btnControl();
    }
  }

  /**
   * 入力確定時の処理。明細部品の場合は自動引き継ぎと入力チェックを行い、
   * ヘッダー部品の場合はヘッダー項目をチェックする。
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent e)
  {
    MyArray.hello();

    NextCompo = null;

    // Data index of the confirmed row, e.g. top 10 and screen row 4 give 14; for header fields
    // e.Index is negative.
    int i = TopIndex[Bodysu] + e.Index;
    int minidx = MyArray.getMinIndex();

    // ヘッダー部品の END 処理で次の部品にフォーカスを移すとヘッダーの終了処理が
    // 実行されるので、この時 e の Source が再度ヘッダー部品になる場合がある。明細部品と
    // ヘッダー部品を区別できるようにするため i も判定する。
    if (e.Index >= 0 && i >= minidx)
    {
      CChoboLine line = MyArray.get(i);

      // Copying from the row above happens only for Enter, with the menu's item-copy option on for
      // this screen, without Alt, and never on data row 0.
      boolean useAutoCopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_NIKKICHO);
      boolean copied = false;

      if (e.Command.equals("ENTER") && useAutoCopy)
      {
        if (e.isWithAltKey() == false)
        { // 自動引き継ぎ処理。ALT+ENTER でなく、先頭行でもなければ処理する。
          if (i > 0)
          {
            CShiwake pre = MyArray.get(i - 1).Aite;
            CShiwake crnt = MyArray.get(i).Aite;

            // An account copied from the row above immediately gets the default department,
            // default tax class and recalculated tax, the same follow-up checktxtkamoku does for a
            // typed account.
            if (e.Source == txtkamoku)
            {
              copied = copyPretxtKamoku(txtkamoku[e.Index], crnt, pre);
              setDefaultMeisaiBumon(e.Index, line);
              setDefaultMeisaiZeikbn(e, line);
              calcAiteShohizei(e.Index, line);
            } else if (e.Source == txthkamoku)
            {
              copied = copyPretxtHKamoku(txthkamoku[e.Index], crnt, pre);
            } else if (e.Source == txttekiyo)
            {
              copied = copyPretxtTekiyo(txttekiyo[e.Index], crnt, pre);
            } else if (e.Source == txttorihiki)
            {
              copied = copyPretxtTorihikisaki(txttorihiki[e.Index], crnt, pre,
                  line.DenDate);
            } else if (e.Source == txtzeikbn)
            {
              copied = copyPretxtZeikbn(txtzeikbn[e.Index], crnt, pre);
            }
          }
        }

        // A copy counts as a change, so the ChangeFlg branch below updates the line and the
        // balances.
        if (copied)
          e.ChangeFlg = true;
      }

      // 摘要部品からのコード入力を処理
      if (e.Source == txtcodetekiyo && txtcodetekiyo[e.Index].getRefRec() != null)
      {
        // Code-based description entry: the chosen record's name is appended to the description
        // text. The record link is kept only when the text was empty before, so a combined text
        // carries no record. The code field is cleared afterwards.
        if (txttekiyo[e.Index].getText().equals("")
            || txttekiyo[e.Index].getText().length() == 0)
          txttekiyo[e.Index].setRefRec(txtcodetekiyo[e.Index].getRefRec());
        else
          txttekiyo[e.Index].setRefRec(null);
        txttekiyo[e.Index]
            .setText(txttekiyo[e.Index].getText() + txtcodetekiyo[e.Index].getRefRec().HyojiMeisho,
                true);
        txtcodetekiyo[e.Index].setRefRec(null);
      }

      // 共通チェック
      boolean ok = true;
      // Each column has its own check, which writes the value into line.Aite or clears it and
      // shows an error label; a false result stops the focus move below.
      if (e.Source == txtkamoku)
        ok = checktxtkamoku(e, line);
      else if (e.Source == txthkamoku)
        ok = checktxthkamoku(e, line);
      else if (e.Source == txttorihiki)
        ok = checktxttorihiki(e, line);
      else if (e.Source == txttekiyo | e.Source == txtcodetekiyo)
        ok = checktxttekiyo(e, line);
      else if (e.Source == txtzeikbn)
        ok = checktxtzeikbn(e, line);
      else if (e.Source == txtkingaku)
        ok = checktxtkingaku(e, line);
      else if (e.Source == txtshohizei)
        ok = checktxtzeikn(e, line);

      // When moving down a column, getNextFocusablePosition finds the next row and column tag; a
      // row already on screen gets focus directly, otherwise getScrIndexReDisp scrolls and returns
      // its screen row. Example: top 0, 22 rows shown, next data index 25, so the screen is
      // redrawn.
      if (ok && e.Index >= 0 && e.Command.equals("ENTER"))
      {
        // 1度のENTERで次のフォーカスへ移動する
        if (moveVertically(e.Source))
        {
          // Column tags passed to MyArray: '金' for amount, '取' for partner, '摘' for description;
          // amount is also the default.
          int item = '金';
          if (e.Source == txtkingaku)
            item = '金';
          else if (e.Source == txttorihiki)
            item = '取';
          else if (e.Source == txttekiyo)
            item = '摘';

          CKaikeiNikkichoArray.CPositionInfo pi = MyArray.getNextFocusablePosition(i,
              (char) item);

          CAcText[] Targets = txtkingaku;
          switch (pi.Item)
          {
          case '取':
            Targets = txttorihiki;
            break;
          case '摘':
            Targets = txttekiyo;
            break;
          case '金':
            Targets = txtkingaku;
            break;
          }

          if (pi.Dataindex >= TopIndex[Bodysu] && pi.Dataindex < TopIndex[Bodysu] + MaxMeisai)
          { // 次の位置が現在の画面表示と重なる場合
            NextCompo = Targets[pi.Dataindex - TopIndex[Bodysu]];
          } else
          { // 重ならない場合は画面を切り替える
            NextCompo = Targets[getScrIndexReDisp(pi.Dataindex)];
          }
        } else if (e.Source == txttekiyo)
        { // 摘要の次は次の行の科目へ移動する
          // From the last visible row the grid scrolls by one line, so screen row MaxMeisai - 1
          // now shows the next line and its account field takes focus.
          if (e.Index == MaxMeisai - 1)
          { // 画面の最後の行がカレント
            dispContents(TopIndex[Bodysu] + 1);
            NextCompo = txtkamoku[MaxMeisai - 1];
          } else
          {
            NextCompo = txtkamoku[CurrentIndex + 1];
          }
        }
      }

      // A changed line is written back into MyArray by index and only the totals are redrawn, not
      // the whole grid.
      if (e.ChangeFlg)
      {
        setModified(true);
        MyArray.update(i);

        // 変更があった場合は残高だけは表示し直す
        dispZandaka();
      }
    } else
    {
      // While data is shown, a header change is accepted only once unsaved rows are resolved; an
      // unchanged header field ends here with nothing to do.
      if (IsHyoji && e.Source instanceof CAcText && !havechangedHeaderItems(e.ChangeFlg))
      {
        // ヘッダー部品は変更がなければ何もしない。
        return;
      }

      // A changed date rebuilds the header lists (or locks them if the date is bad); a valid date
      // sends focus to the redisplay button.
      if (e.Source == txtHeaderDendt)
      {
        boolean ok = checkHeaderDate(e);
        if (e.ChangeFlg)
          resetHeaderItems(ok);

        if (ok)
        {
          NextCompo = btnHyoji;
        }
      }

      if (e.Source == txtHeaderKamoku)
        checkHeaderKamoku(e);
      else if (e.Source == txtHeaderHKamoku)
        checkHeaderHKamoku(e);
      else if (e.Source == txtHeaderBumon)
        checkHeaderBumon(e);
    }
  }

  /**
   * 科目が未入力の場合、直前の明細の科目をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtKamoku(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    // Only an editable, empty field is filled, and only from a previous line whose account has
    // both record and non-empty ID; the record goes into crnt and into the field so later checks
    // see it.
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    if (pre != null && pre.Kamoku != null && pre.KamokuID != null && pre.KamokuID.length() > 0)
    {
      crnt.Kamoku = pre.Kamoku;
      crnt.KamokuID = pre.KamokuID;

      txt.setText(getDispHyojiMeisho(crnt.Kamoku));
      txt.setRefRec(crnt.Kamoku);

      return true;
    }

    return false;
  }

  /**
   * 補助科目が未入力の場合、直前の明細の補助科目をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtHKamoku(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    // 直前の明細と科目が同じ場合のみコピーする
    if (pre != null && pre.Hojokamoku != null && crnt.Kamoku.hasHojokamoku()
        && crnt.Kamoku.ID.equals(pre.Kamoku.ID))
    {
      // Example: the row above has account A and sub-account X; X is copied only when this row's
      // account is also A and A has sub-accounts.
      crnt.Hojokamoku = pre.Hojokamoku;
      crnt.HojokamokuID = pre.HojokamokuID;

      txt.setText(getDispHyojiMeisho(crnt.Hojokamoku));
      txt.setRefRec(crnt.Hojokamoku);

      return true;
    }

    return false;
  }

  /**
   * 得意先・仕入先が未入力の場合、直前の明細の得意先・仕入先をコピーする。
   * 但し、対象科目に得意先・仕入先コードが入力できる場合のみ。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtTorihikisaki(CAcRefText txt, CShiwake crnt, CShiwake pre,
      CDateRec dendt)
  {
    // Same empty-and-editable rule as the other copies; nothing is copied unless the row above
    // exists.
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    boolean copied = false;
    if (pre != null)
    {
      // With partner balances the previous partner record is copied only when it is valid on dendt
      // and this row's account and sub-account take a partner.
      if (isTorihikiZanKanri())
      {
        if (pre.BzTorihiki != null && pre.BzTorihikiID != null && pre.BzTorihikiID.length() > 0
            && crnt.Kamoku != null && hasTorihiki(crnt.Kamoku, crnt.Hojokamoku)
            && pre.BzTorihiki != null && pre.BzTorihiki.inRange(dendt))
        {
          copied = true;
        }

        if (copied)
        {
          txt.setText(pre.BzTorihikiText);
          txt.setRefRec(pre.BzTorihiki);

          crnt.BzTorihiki = pre.BzTorihiki;
          crnt.BzTorihikiID = pre.BzTorihiki.ID;
          crnt.BzTorihikiText = pre.BzTorihikiText;
        }
      } else
      {
        // Without partner balances only the text is copied, even an empty one, and the record and
        // ID are cleared.
        if (crnt.Kamoku != null && hasTorihiki(crnt.Kamoku, crnt.Hojokamoku))
        {
          // 直前の明細の取引先テキストに値がなくてもコピーする
          copied = true;
        }

        if (copied)
        {
          txt.setText(pre.BzTorihikiText);
          txt.setRefRec(null);

          crnt.BzTorihiki = null;
          crnt.BzTorihikiID = "";
          crnt.BzTorihikiText = pre.BzTorihikiText;
        }
      }
    }

    return copied;
  }

  /**
   * 消費税区分が未入力の場合、直前の明細の消費税区分をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtZeikbn(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    // Copies the tax class only when the row above has both record and ID; the field shows the
    // record's display name.
    if (pre != null && pre.ZeiKbn != null && pre.ZeiKbnID != null && pre.ZeiKbnID.length() > 0)
    {
      crnt.ZeiKbn = pre.ZeiKbn;
      crnt.ZeiKbnID = pre.ZeiKbnID;

      txt.setText(crnt.ZeiKbn.HyojiMeisho);
      txt.setRefRec(crnt.ZeiKbn);

      return true;
    }

    return false;
  }

  /**
   * 摘要が未入力の場合、直前の明細の摘要をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtTekiyo(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    // The row above's description text decides the copy; its record is copied even when null, and
    // the field is linked only when a record exists.
    if (pre != null && pre.TekiyoText != null && pre.TekiyoText.length() > 0)
    {
      crnt.Tekiyo = pre.Tekiyo;
      crnt.TekiyoID = pre.TekiyoID;
      crnt.TekiyoText = pre.TekiyoText;

      txt.setText(crnt.TekiyoText);
      if (crnt.Tekiyo != null)
        txt.setRefRec(crnt.Tekiyo);

      return true;
    }

    return false;
  }

  /**
   * ENTER 時に縦に移動させる対象かを判定します。
   */
  private boolean moveVertically(Object target)
  {
    // Vertical movement applies only in the "down" direction and only to the amount, partner and
    // description columns.
    if (DirectionNormal)
      return false;

    if (target == txtkingaku || target == txttorihiki || target == txttekiyo)
      return true;

    return false;
  }

  /**
   * ヘッダー科目の内容を検証する。
   */
  private void checkHeaderKamoku(SyreLiaEvent ev)
  {
    // errno stays -1 on success; 7 means no record was chosen and 176 means the record is not
    // valid on DenpyoDate.
    CKamokuRec rec = (CKamokuRec) txtHeaderKamoku.getRefRec();
    int errno = -1;

    if (errno == -1 && rec == null)
      errno = 7;
    if (errno == -1 && !rec.inRange(DenpyoDate))
      errno = 176;

    if (errno == -1)
    {
      settxtHeaderKamoku(rec);

      // A changed account drops the header sub-account, which belonged to the old account; a
      // failed check clears both.
      if (ev.ChangeFlg)
      {
        settxtHeaderHojo(null);
      }
      setEditableHeaderHKamoku();
    } else
    {
      settxtHeaderKamoku(null);
      settxtHeaderHojo(null);

      setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(errno));
    }
  }

  /**
   * ヘッダー補助科目の内容を検証する。CKamokuRec#hasHojokamoku を参照しているのに注意。
   */
  private void checkHeaderHKamoku(SyreLiaEvent ev)
  {
    // With no header account, or one without sub-accounts, the sub-account is simply cleared.
    if (HeaderKamoku == null || !HeaderKamoku.hasHojokamoku())
    {
      settxtHeaderHojo(null);
      return;
    }

    CHojokamokuRec rec = (CHojokamokuRec) txtHeaderHKamoku.getRefRec();
    int errno = -1;

    if (errno == -1 && rec == null)
      errno = 7;
    if (errno == -1 && !rec.inRange(DenpyoDate))
      errno = 176;

    if (errno == -1)
    {
      settxtHeaderHojo(rec);
    } else
    {
      settxtHeaderHojo(null);

      setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(errno));
    }
  }

  /**
   * 部門の値入力をチェックします。
   */
  private void checkHeaderBumon(SyreLiaEvent ev)
  {
    // Message 3 is shown when no year exists for the date; with a year that does not manage
    // departments the department is cleared.
    if (ShoriNendo == null)
    {
      setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(3));
      return;
    }

    // 部門管理設定されていなければ行わない。
    if (ShoriNendo.BumonKanri)
    {
      CBumonRec rec = (CBumonRec) txtHeaderBumon.getRefRec();
      int errno = -1;

      if (errno == -1 && rec == null)
        errno = 7;
      if (errno == -1 && !rec.inRange(DenpyoDate))
        errno = 176;

      if (errno == -1)
      {
        settxtHeaderBumon(rec);
      } else
      {
        settxtHeaderBumon(null);

        setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(errno));
      }
    } else
    {
      settxtHeaderBumon(null);
    }
  }

  /**
   * Handles Enter on buttons: the day buttons move or redisplay, a note button opens the note for
   * its data row when F11 is enabled, and the view button switches 入金 and 出金 and picks the first
   * field like F5.
   */
  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    if (e.Source == btnHyoji)
      // 表示
      NextCompo = btnHyoji_entered(0);
    else if (e.Source == btnHyojiPre)
      // 前日表示
      NextCompo = btnHyoji_entered(-1);
    else if (e.Source == btnHyojiNext)
      // 翌日表示
      NextCompo = btnHyoji_entered(1);
    else if (e.Source == btnfusen)
    {
      // 付箋
      if (btnF11.isEnabled())
      {
        showFusen(e.Index + TopIndex[Bodysu]);
      }
      NextCompo = btnfusen[CurrentIndex];
    } else if (e.Source == btnShushi)
    {
      // 出金／入金切り替え
      btnShushi_entered();
      if (HasKaikeiNikkiMst)
        NextCompo = txtkingaku[0];
      else
        NextCompo = txtkamoku[0];
    }

    return super.onEnteredShori(e);
  }

  /**
   * 表示、翌日表示、前日表示ボタン用のハンドラです。日付部品に反映して表示処理を行います。
   */
  private JComponent btnHyoji_entered(int direction)
  {
    // While a move is running, further requests just return the current field.
    if (isDispData)
    {
      return getCurrentCompo();
    }
    isDispData = true;
    // Direction 0 reads the typed date as it is.
    if (direction == 0)
    {
      isDispData = false;
      return dispData(2);
    } else
    {
      // For -1 or +1 the move is skipped, and the current date simply redisplayed, when the date
      // text is empty or invalid or the target day fails checkMeisaiKaishi.
      boolean ok = true;

      String edtdt = txtHeaderDendt.getText();
      if (edtdt == null || CSjis.AcTrim(edtdt).equals(""))
        ok = false;
      if (new CDateRec(edtdt).checkDate() != 0)
        ok = false;
      if (NendoInfo.checkMeisaiKaishi(DenpyoDate.add(0, 0, direction)) != 0)
        ok = false;

      if (ok)
      {
        // ここで確定して画面をクリアする。
        if (assureModify())
        {
          // Only after unsaved rows are resolved is the screen cleared and DenpyoDate moved one
          // day, e.g. the 31st with -1 becomes the 30th, and the header lists rebuilt for it.
          setClearScreen();

          if (direction == -1)
          {
            settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, -1));
          } else // direction == 1
          {
            settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, 1));
          }

          resetHeaderItems(ok);
        } else
        {
          isDispData = false;
          return getCurrentCompo();
        }
      }

      // Reads the new date in mode 2; message 38 follows when the date belongs to the current
      // year.
      JComponent compo = dispData(2);

      if (NendoInfo.isCurrentNendo(DenpyoDate))
        CMsgBox.show(this, 38, "");

      isDispData = false;
      return compo;
    }
  }

  /**
   * 出金／入金切り替え用のハンドラです。入金フラグを反転し、表示をし直します。
   */
  private void btnShushi_entered()
  {
    // フォーカス状態を明示的にリセットする。
    JComponent oldCompo = pnlFG.fakeFocusLost();
    // The fake leave and re-enter of the focused field happen before IsNyukin flips, so whatever
    // they trigger still sees the old view.
    pnlFG.fakeFocusGain(oldCompo);

    IsNyukin = !IsNyukin;
    setShoriType(IsNyukin);
    dispLblShushi();
    dispContents(TopIndex[Bodysu]);
  }

  /**
   * 入力種別ラベルを表示します。
   */
  private void dispLblShushi()
  {
    // The view label is blank while no data is shown.
    if (IsHyoji)
    {
      if (IsNyukin)
      {
        lblShushi.setText("入金");
      } else
      {
        lblShushi.setText("出金");
      }
    } else
    {
      lblShushi.setText("");
    }
  }

	/**
	 * フォーカス取得時に参照リストを設定する
	 * @param e
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
		// Builds the popup list for the field that just got focus, dated DenpyoDate. Row-dependent
		// lists (sub-account, partner, description) are rebuilt from that row's account each time,
		// and sub-account, partner and description lists are limited to the user's departments. An
		// empty list blanks the field and shows an error. btnControl runs at the end because F-key
		// states depend on the field.
		super.onFocusGetShori(e);
		boolean isfocusable=true;
		JComponent cc = this.getCurrentCompo();
		// Non-editable reference fields get no list built.
		if (e.Source instanceof CAcRefText) {
			isfocusable = ((CAcText)cc).getAcEditable();
		} else if (e.Source instanceof CAcRefText[]) {
			isfocusable = ((CAcText)cc).getAcEditable();
		}
		CDateRec date = DenpyoDate;
		if(e.Source == this.txtkamoku && isfocusable) {
			if(this.KamokuArray != null && this.KamokuArray.size() > 0) {
				this.PopupListKamoku = new CPopupRefSortList(this, this.KamokuArray, date);
				this.txtkamoku[e.Index].setPopupList(this.PopupListKamoku);
			} else {
				this.txtkamoku[e.Index].setText("");
				setErrMsgLabel(this.txtkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if(e.Source == this.txthkamoku && isfocusable) {
			CKamokuRec kamoku;
			kamoku = (CKamokuRec)this.txtkamoku[e.Index].getRefRec();
			if(kamoku != null) {
				if(this.txthkamoku[e.Index].getAcEditable())
				{
					// Sub-accounts of the row's account, including "other" when the menu allows
					// it, then limited to departments the user may see.
					this.HKamokuArray = CRefTables.getHojokamoku(kamoku.ID, date,this.MenuFrm.useSonotaHojo());
					
					this.HKamokuArray = this.HKamokuArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);

					if(this.HKamokuArray != null && this.HKamokuArray.size() > 0) {
						this.PopupListHKamoku = new CPopupRefSortList(this, this.HKamokuArray, date);
						this.txthkamoku[e.Index].setPopupList(this.PopupListHKamoku);
					} else {
						this.txthkamoku[e.Index].setText("");
						setErrMsgLabel(this.txthkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
					}
				}
			}
		} else if (e.Source == this.txttorihiki && isfocusable) {
			CKamokuRec kamoku;
			kamoku = (CKamokuRec)this.txtkamoku[e.Index].getRefRec();
			if(kamoku != null) {
				if (this.txttorihiki[e.Index].getAcEditable() ) {
					// Null unless the account and sub-account take a partner; an empty list is an
					// error only with partner balances, since free text is allowed otherwise.
					this.TorihikiArray = this.getBodyTorihikiArray(kamoku, (CHojokamokuRec)this.txthkamoku[e.Index].getRefRec());
					if (this.TorihikiArray != null && this.TorihikiArray.size() > 0) {
						this.PopupListTorihiki = new CPopupRefSortList(this, this.TorihikiArray, date);
						this.txttorihiki[e.Index].setPopupList(this.PopupListTorihiki);
					} else {
						if (this.isTorihikiZankanri) {
							this.txttorihiki[e.Index].setText("");
							setErrMsgLabel(this.txttorihiki[e.Index], CMessages.getMessage(9), CMessages.getMessage(20));
						}
					}
				}
			}
		} else if((e.Source == this.txttekiyo | e.Source == this.txtcodetekiyo) && isfocusable) {
			if(this.TekiyoArray != null && this.TekiyoArray.size() > 0) {
				CRefArray arr = this.TekiyoArray;
				// With a header account the description list is narrowed by CTekiyoChooser to
				// entries that match the exact account pairs; without one the full list is used.
				if(this.HeaderKamoku != null) {
					CTekiyoChooser chs = new CTekiyoChooser(this.TekiyoArray);
					CRefRec h1rec, h2rec, b1rec, b2rec;
					String h3id, b3id, h4id, b4id;
					h1rec = HeaderKamoku;
					h2rec = HeaderHKamoku;
					b1rec = this.txtkamoku[e.Index].getRefRec();
					b2rec = this.txthkamoku[e.Index].getRefRec();
					// The header pair goes first in the 入金 view and the row pair first in the 出金
					// view, so the match follows the line's direction.
					if (this.IsNyukin) {
						h3id = h1rec == null ? null : h1rec.ID;
						h4id = h2rec == null ? null : h2rec.ID;
						b3id = b1rec == null ? null : b1rec.ID;
						b4id = b2rec == null ? null : b2rec.ID;
					} else {
						h3id = b1rec == null ? null : b1rec.ID;
						h4id = b2rec == null ? null : b2rec.ID;
						b3id = h1rec == null ? null : h1rec.ID;
						b4id = h2rec == null ? null : h2rec.ID;
					}
					
					arr = chs.getTekiyoArrayExact(h3id, h4id, b3id, b4id).canReferByBumon(this.RefTables, this.MySumBumonCDs);
				}
							
				if (arr != null && arr.size() > 0) {
					this.PopupListTekiyo = new CPopupRefSortList(this, arr, date);
					if (e.Source == this.txttekiyo) {
						this.txttekiyo[e.Index].setPopupList(this.PopupListTekiyo);
					} else {
						this.txtcodetekiyo[e.Index].setPopupList(this.PopupListTekiyo);
					}
				}
				if (e.Source == this.txttekiyo) {
					txttekiyo[e.Index].setIsTekiyo(true);
					// After text was appended from the code field, the caret moves to the end of
					// the selection; the flag is then reset.
					if (isFromCodeTekiyo()) {
						//挿入されたので、カーソルを最後に
						txttekiyo[e.Index].setCaretPosition(txttekiyo[e.Index].getSelectionEnd());
					}
					setFromCodeTekiyo(false);
					
				} else if (e.Source == this.txtcodetekiyo) {
					setFromCodeTekiyo(true);
					txtcodetekiyo[e.Index].setText("");
				} 
			}
		} else if(e.Source == this.txtzeikbn && isfocusable) {
			// The tax class list is offered only once the row has an account with non-blank text.
			if(this.txtkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(this.txtkamoku[e.Index].getText()).equals("")) {
				if(this.txtzeikbn[e.Index].getAcEditable())
				{
					if(this.ZeikbnArray != null && this.ZeikbnArray.size() > 0) {
						this.PopupListZeikbn = new CPopupRefSortList(this, this.ZeikbnArray, date);
						this.txtzeikbn[e.Index].setPopupList(this.PopupListZeikbn);
					} else {
						this.txtzeikbn[e.Index].setText("");
						setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
					}
				}
			}
		} else if(e.Source == this.txtHeaderKamoku && isfocusable) {
			if(this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0) {
				this.headerPopupListKamoku = new CPopupRefSortList(this, this.HeaderKamokuArray, DenpyoDate);
				this.txtHeaderKamoku.setPopupList(this.headerPopupListKamoku);
			} else {
				txtHeaderKamoku.setText("");
				setErrMsgLabel(this.txtHeaderKamoku, CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if(e.Source == this.txtHeaderHKamoku && isfocusable) {
			if(this.HeaderKamoku != null && this.HeaderKamoku.hasHojokamoku()) {
				this.HeaderHojoArray = CRefTables.getHojokamoku(this.HeaderKamoku.ID, DenpyoDate,this.MenuFrm.useSonotaHojo());
				
				this.HeaderHojoArray = this.HeaderHojoArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);
				
				if(this.HeaderHojoArray != null && this.HeaderHojoArray.size() > 0) {
					this.headerPopupListHojo = new CPopupRefSortList(this, this.HeaderHojoArray, DenpyoDate);
					this.txtHeaderHKamoku.setPopupList(this.headerPopupListHojo);
				} else {
					txtHeaderHKamoku.setText("");
					setErrMsgLabel(this.txtHeaderHKamoku, CMessages.getMessage(9), CMessages.getMessage(11));
				}
			}
		} else if(e.Source == this.txtHeaderBumon && isfocusable) {
			if(this.ShoriNendo != null && this.ShoriNendo.BumonKanri) {
				this.HeaderBumonArray = this.getHeaderBumonArray();
				if(this.HeaderBumonArray != null && this.HeaderBumonArray.size() > 0) {
					this.headerPopupListBumon = new CPopupRefSortList(this, this.HeaderBumonArray, DenpyoDate);
					this.txtHeaderBumon.setPopupList(this.headerPopupListBumon);
				} else {
					txtHeaderBumon.setText("");
					setErrMsgLabel(this.txtHeaderBumon, CMessages.getMessage(9), CMessages.getMessage(12));
				}
			}
		}
		this.btnControl();
	}

	protected void onFocusLostShori(SyreLiaEvent e) {
		super.onFocusLostShori(e);
		//参照コード摘要から抜けた場合、通常の摘要に切り替える
		if (e.Source == txtcodetekiyo) {
			// Leaving the code field restores the normal description layout and puts focus back on
			// the current field.
			this.switchNormalTekiyo();
			//現在のコンポーネントにフォーカスを戻す
			this.getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 収支ボタンの有効状態を設定する
	 */
	private void setShuShiBtnEnabled() {
		// The view switch button works only while data is shown.
		btnShushi.setEnabled(IsHyoji);
	}

	/**
	 * Returns whether the header change may go on. With no data shown it always may. With data and
	 * a changed value, unsaved rows must be resolved first: refusing restores the header from the
	 * stored records, and accepting releases the lock and clears the grid so the next read uses
	 * the new header.
	 */
	private boolean havechangedHeaderItems( boolean inneedSave ) {
		if (!IsHyoji) {
			return true;
		}
		if (inneedSave) {
			if (!assureModify()) {
				setPreItems();
				this.getCurrentCompo().requestFocus();
				return false;
			} else {
				this.getCurrentCompo().requestFocus();
				releaseLock();
				setClearScreen();
				return true;
			}
		}
		return true;
	}

	/**
	 * サーバからデータを取得して、配列へ格納する
	 */
	private int readMyArrayfromSvr() throws CAcException {
		// 接続を取得
		disconnectEjbAction();
		// Cleared first, so that if create throws, dispose does not disconnect the old action again.
		this.EjbAction = null;
		// Runs inside the wait task; the action is created and connected fresh for each read.
		this.EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,COperationInfo.getPgID(this.getFrame()));
		this.EjbAction.connect(CLoginInfo.getLoginInfo());

		// Com の生成
		this.ActionCom = new CActKaikeiNikkiMstCom();

		// 実行
		EjbAction.open(ActionCom.ActionType);
		CActKaikeiNikkiMstInfo info = (CActKaikeiNikkiMstInfo)EjbAction.execute(ActionCom.ActionType, ActionCom);
		// Records whether any journal masters exist; dispData and F5 use it to choose the first
		// field.
		this.HasKaikeiNikkiMst = (info.KaikeiNikkiMsts != null) && (info.KaikeiNikkiMsts.length > 0);

		// The selection is built from the header at read time, so header fields must be final
		// before dispData is called.
		this.setSelInfoFromHeader();

		this.setStartThread();
		
		int i = 0;
		// MyArray is emptied and its slip state initialised before the masters and department
		// codes are handed to it.
		this.MyArray.clear();
		this.MyArray.initializeDenpyo();

		this.MyArray.set(info.KaikeiNikkiMsts, this.HeaderBumon, this.MySumBumonCDs);
		
		// The second argument is whether ExecMode is 2; dispData set ExecMode to kbn before the
		// wait, so kbn 2 gives true. Rows beyond the first page may keep arriving in the
		// background.
		i = this.MyArray.read((CSelInfo)this.MySelInfo, this.ExecMode == 2, this.MaxMeisai);
		
		return i;
	}


	/**
	 * 画面を表示する
	 */
	protected void dispContents( int topIndex ){
	// Focus is faked away before the repaint and given back after it, so field handlers do not run
	// on values being overwritten.
	JComponent fgc = this.pnlFG.fakeFocusLost();
		
		// Mode 3 makes the whole grid read-only; in other modes dispLine then decides per row.
		if(this.ExecMode == 3) {
			this.pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			this.pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}
		this.TopIndex[this.Bodysu] = topIndex;
		int maxidx = this.MyArray.getMaxIndex();
		for(int i=0; i<this.MaxMeisai; i++)
		{
			int relidx = i + this.TopIndex[this.Bodysu];
			if(relidx < maxidx) {
				CChoboLine line = this.MyArray.get(relidx);
				if(!line.isBlank()) {
					this.dispLine(i, line);
				} else {
					this.dispBlankLine(i, line);
				}
			} else {
				CChoboLine line = this.MyArray.createNewChoboLine(this.IsNyukin);
				this.MyArray.add(line);
				this.dispBlankLine(i, line);
			}
		}
		this.set();

	this.pnlFG.fakeFocusGain(fgc);
		
	}

	/**
	 * 修正モードかどうか
	 * @return
	 */
	private boolean isModifiableMode() {
		// Modes 1 and 2 allow editing; mode 3 is read-only.
		return  this.ExecMode == 2 | this.ExecMode == 1;
	}
	
	/**
	 * 行が修正可能かどうか。他部門を含む行は修正不可。
	 * @param line 判断を行う行
	 * @return
	 */
	private boolean isLineModifiable(CChoboLine line) {
		if (line == null) {
			return false;
		}
		if (!this.isModifiableMode()) {
			return false;
		}
		// Besides the mode, a line is read-only when its status is 1 or when it involves another
		// department.
		return (line.getStatus() != 1 && line.HasOtherBumon==false);
	}

	/**
	 * 1lineの情報を画面に表示する
	 * @param ina 固定のコントロールの行番号
	 * @param line 表示する行
	 */
	private void dispLine(int ina, CChoboLine line) {
		// Shows the line's Aite side in screen row ina; the Ji side belongs to the header and is
		// not drawn. Row mode is set here only in modes 1 and 2, since mode 3 was already applied
		// to the whole grid.
		int i = ina;
		boolean ismodifiable = false;
		// Insertmode & Updatemode 以外は全変更不可
		if(this.ExecMode == 2 | this.ExecMode == 1) {
			if (isLineModifiable(line)) {
				this.pnlFG.changeMode(i, true, CAcConstant.COLOR_FG_NORMAL);
				ismodifiable = true;
			} else {
				//すべて参照のみ
				this.pnlFG.changeMode(i, false, CAcConstant.COLOR_FG_READONLY);
				ismodifiable = false;
			}
		} 
		// 付箋
		{
			CFusenRec fusen = line.Fusen;
			// A note with Style s shows icon index s + 2, e.g. Style 0 uses index 2; no note or a
			// negative Style shows index 0.
			if(fusen != null && fusen.Style > -1) {
				if(fusen.Style > -1) {
					short styleval = fusen.Style;
					this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[styleval+2]);
				}
			} else {
				this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
			}
		}

		{
			// 科目

			if(line.Aite.Kamoku != null) {
				this.txtkamoku[i].setText(this.getDispHyojiMeisho(line.Aite.Kamoku));
				this.txtkamoku[i].setRefRec(line.Aite.Kamoku);
			} 
			else 
			{
				this.txtkamoku[i].setText("");
				this.txtkamoku[i].setRefRec(null);
			}
		}

		{
			// 補助科目

			if(line.Aite.Hojokamoku != null) {
				this.txthkamoku[i].setText(this.getDispHyojiMeisho(line.Aite.Hojokamoku));
				this.txthkamoku[i].setRefRec(line.Aite.Hojokamoku);
			} else  {
				this.txthkamoku[i].setText("");
				this.txthkamoku[i].setRefRec(null);
			}
		}

		{
			// 取引先
			if (line.Aite.BzTorihiki != null) {
				// The "other" partner shows the typed text, any other record its master name.
				if(CBzTorihikisakiRec.isSonota(line.Aite.BzTorihiki.ID)) {
					this.txttorihiki[i].setText(line.Aite.BzTorihikiText);
				} else {
					this.txttorihiki[i].setText(line.Aite.BzTorihiki.HyojiMeisho);
				}
				this.txttorihiki[i].setRefRec(line.Aite.BzTorihiki);
			} else if(line.Aite.BzTorihikiText != null) {
				{
					this.txttorihiki[i].setText(line.Aite.BzTorihikiText);
				}
				this.txttorihiki[i].setRefRec(null);
			} else {
				{
					this.txttorihiki[i].setText("");
				}
				this.txttorihiki[i].setRefRec(null);
			}
		}

		{
			// 摘要
			if (line.Aite.Tekiyo != null) {
				
				// With a description record, the master name is shown only if the line has
				// description text; otherwise the field is blank but still linked to the record.
				if((line.Aite.TekiyoText != null) && (!line.Aite.TekiyoText.equals(""))) {
					this.txttekiyo[i].setText(line.Aite.Tekiyo.HyojiMeisho);
				} else {
					this.txttekiyo[i].setText("");
				}
				this.txttekiyo[i].setRefRec(line.Aite.Tekiyo);
			} else {
				if((line.Aite.TekiyoText != null) && (!line.Aite.TekiyoText.equals(""))) {
					this.txttekiyo[i].setText(line.Aite.TekiyoText);
				} else {
					this.txttekiyo[i].setText("");
				}
				this.txttekiyo[i].setRefRec(null);
			}
		}

		{
			// 課税区分
			if(line.Aite.ZeiKbn != null) {
				this.txtzeikbn[i].setText(line.Aite.ZeiKbn.HyojiMeisho);
				this.txtzeikbn[i].setRefRec(line.Aite.ZeiKbn);
			} else {
				this.txtzeikbn[i].setText("");
				this.txtzeikbn[i].setRefRec(null);
			}
		}

		{
			//金額 | 消費税

			this.displineKingaku(i, line);
		}

		{
			//行ステータス行書式情報表示

			this.dispMeisaiCheck(i, line);
		}
	}

	/**
	 * 行の金額等を表示する
	 * @param ina 行番号
	 * @param line 表示する行
	 */
	private void displineKingaku(int ina, CChoboLine line) {
		// Shows amount and tax, then uchizeiDisp adjusts the tax field for the Aite side.
		int i = ina;
		//金額 | 消費税
		{
			this.txtkingaku[i].setLong(line.Aite.Kingaku);
			this.txtshohizei[i].setLong(line.Aite.Shohizei);
			uchizeiDisp(txtshohizei[i], line.Aite);
		}
	}


	/**
	 * 空の行の information を表示する
	 * @param ina 表示する行番号
	 * @param line 表示する行
	 */
	private void dispBlankLine(int ina, CChoboLine line) {
		int i = 0;
		i = ina;

		// Blank rows still get their note icon and editability, so a new line's fields follow its
		// status and header account.
		this.blankFields(i);
		//付箋
		{
			CFusenRec fusen = line.Fusen;
			if(fusen != null && fusen.Style > -1) {
				if(fusen.Style > -1) {
					short styleval = fusen.Style;
					this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[styleval+2]);
				}
			} else {
				this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
			}
		}

		//行ステータス行書式情報表示
		this.dispMeisaiCheck(i, line);
	}

	/**
	 * 明細フィールドをすべてブランクにする
	 * @param i 明細行番号
	 */
	private void blankFields(int i) {
		// 付箋
		this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);

		this.txtkamoku[i].setText("");
		this.txtkamoku[i].setRefRec(null);

		// 補助科目
		this.txthkamoku[i].setText("");
		this.txthkamoku[i].setRefRec(null);

		// 摘要
		this.txttekiyo[i].setText("");
		this.txttekiyo[i].setRefRec(null);

		// 取引先
		this.txttorihiki[i].setText("");
		this.txttorihiki[i].setRefRec(null);

		// 課税区分
		this.txtzeikbn[i].setText("");
		this.txtzeikbn[i].setRefRec(null);

		// 金額
		this.txtkingaku[i].setLong(0);

		// 消費税
		this.txtshohizei[i].setLong(0);
	}

	/**
	 * スクロールバーを設定
	 */
	private void set() {
		// Extent is MaxMeisai and the range is MyArray's minimum to maximum index.
		this.jScrollBar1.setValues(this.TopIndex[this.Bodysu], this.MaxMeisai, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
	}

	/**
	 * 明細行の状態を表示前にﾁｪｯｸし、コントロールを設定する
	 * @param ina 明細行番号
	 * @param line 表示する行
	 */
	private void dispMeisaiCheck(int ina, CChoboLine line) {
		int i = ina;
		// Every field is read-only unless the line is modifiable and its Ji side has an account;
		// for new lines that means a header account was set when they were made. The sub-account,
		// partner and tax fields are then narrowed by the Aite account.
		boolean enable = isLineModifiable(line) && (line.Ji.Kamoku != null);
		this.txtkamoku	[i].setAcEditable(enable);
		this.txthkamoku	[i].setAcEditable(enable);
		this.txttekiyo	[i].setAcEditable	  (enable);
		this.txtzeikbn	[i].setAcEditable(enable);
		this.txtkingaku	[i].setAcEditable(enable);
		this.txtshohizei[i].setAcEditable(enable);
	this.txttorihiki[i].setAcEditable(enable);
		if(!enable) return;
		
		this.setEditableMeisaiHKamoku(i, line.Aite.Kamoku);
		this.setEditableMeisaiTorihikisaki(i, line.Aite.Kamoku,line.Aite.Hojokamoku);
		this.setEditableMeisaiZeikbn(i, line);
	}

	private void dispZandaka() {
		// The four totals come straight from MyArray.
		this.txtZenZandaka.setLong(this.MyArray.getZenZandakaKin());
		this.txtSumNyukin.setLong(this.MyArray.getSumNyukn());
		this.txtSumShukkin.setLong(this.MyArray.getSumShukkin());
		this.txtZandaka.setLong(this.MyArray.getZandakaKin());
	}




  /**
   * Puts the stored header records back into the fields after a refused header change; the date
   * falls back to the processing date when none is set.
   */
  private void setPreItems() {
    if (DenpyoDate != null)
      txtHeaderDendt.setText(DenpyoDate.format());
    else
      txtHeaderDendt.setText(NendoInfo.getShoribi().format());
    settxtHeaderKamoku(HeaderKamoku);
    settxtHeaderHojo(HeaderHKamoku);
    settxtHeaderBumon(HeaderBumon);
  }



  /**
   * Builds MySelInfo from the header. HeaderKamoku must be set, because hasBumon is called on it.
   */
  private CCmSelInfo setSelInfoFromHeader() {
    MySelInfo = new CSelInfo();
    CSelKamoku skamoku = new CSelKamoku();
    CSelHojokamokuRec sh = new CSelHojokamokuRec();
    if (HeaderKamoku != null)
      sh = new CSelHojokamokuRec(HeaderKamoku.ID, null);
    // The "all" sub-account is sent as a null sub-account ID rather than its own ID.
    if (HeaderHKamoku != null)
      if (HeaderHKamoku.ID.equals(CHojokamokuRec.getSubeteID()))
        sh.HojokamokuID = null;
      else
        sh.HojokamokuID = HeaderHKamoku.ID;
    skamoku.add(sh);
    MySelInfo.SelElements.add(skamoku);
    // The department joins the selection only when the header account uses departments on
    // DenpyoDate and one is chosen.
    if (HeaderKamoku.hasBumon(DenpyoDate) && HeaderBumon != null) {
      CSelBumon sbumon = new CSelBumon();
      sbumon.add(HeaderBumon.ID);
      MySelInfo.SelElements.add(sbumon);
    }
    // The date range covers just the typed day; closing entries are excluded and ordinary entries
    // included.
    CDateRec d = new CDateRec(txtHeaderDendt.getText());
    CSelDate date = new CSelDate(1, d, d);
    date.setIncludeKessan(false);
    date.setTujoShiwake(true);
    date.setShokuchi1N(MenuFrm.getShokuchi1N());
    MySelInfo.SelElements.add(date);
    CSelDenpyoStatus status = new CSelDenpyoStatus();
    // Status 7 is used when the login can use approval, otherwise 2.
    if (CLoginInfo.getLoginInfo().getCanUseShonin())
      status.setDenpyoStatus(7);
    else
      status.setDenpyoStatus(2);
    MySelInfo.SelElements.add(status);
    return MySelInfo;
  }
  /**
   * The first part runs on every call: copy, cut and paste items, and with Shift held F2 to F4
   * take their states. The rest runs only when the data row differs from the last call, tracked in
   * btnControl_Predataindex.
   */
  protected void btnControl() {
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    } else {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
    }
    btnF6.setEnabled(isF6enabled());
    meiTeikei.setEnabled(btnF6.isEnabled());
    btnF8.setEnabled(isF8enabled());
    btnF9.setEnabled(isF9enabled());

    meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
    meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
    if ((CurrentIndex + TopIndex[Bodysu]) == btnControl_Predataindex) return;
    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(islocalF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF10.setEnabled(isF10enabled());
    btnF11.setEnabled(isF11enabled()||IsShiftPressed);
    btnF12.setEnabled(isF12enabled());
    meiHelp.setEnabled(btnF1.isEnabled());
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiMidasi.setEnabled(isF5enabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiFusen.setEnabled(btnF11.isEnabled());
    meiClose.setEnabled(btnF12.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    // Stored as -1 while focus is in the header with no data shown, so the next row focus always
    // runs the full pass.
    if (CurrentIndex < 0 && !IsHyoji)
      btnControl_Predataindex = -1;
    else
      btnControl_Predataindex = TopIndex[Bodysu] + CurrentIndex;
  }



  /**
   * F3 is allowed only on a row whose line is modifiable.
   */
  protected boolean islocalF3enabled() {
    if (MyArray.size() > 0) {
      if (isLineModifiable(MyArray.get(CurrentIndex+TopIndex[Bodysu])))
        return true;
      else
        return false;
    } else
      return false;
  }


  protected boolean islocalF5enabled() {
    return IsHyoji;
  }


  /**
   * F6 is offered per column: never on the code-description field, on sub-account and description
   * when editable and allowed by IkkenTorokuFlg, and on partner when editable and allowed,
   * additionally needing a header department when the row's account uses departments.
   */
  protected boolean islocalF6enabled() {
    if (CurrentField == txtcodetekiyo)
      return false;
    if (CurrentField == txthkamoku) {
      if (txthkamoku[CurrentIndex].getAcEditable())
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
    } else if (CurrentField == txttekiyo) {
      if (txttekiyo[CurrentIndex].getAcEditable())
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
    } else if (CurrentField == txttorihiki) {
      if (txttorihiki[CurrentIndex].getAcEditable()) {
        if (txtkamoku[CurrentIndex].getRefRec() != null
          && ((CKamokuRec)txtkamoku[CurrentIndex].getRefRec()).hasBumon(DenpyoDate)) {
          if (txtHeaderBumon.getRefRec() != null)
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          else
            return false;
        } else
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
    }
    return false;
  }


  /**
   * Notes need a grid row and either shown data or mode 1.
   */
  protected boolean islocalF11enabled() {
    if (CurrentIndex >= 0) {
      if (IsHyoji||ExecMode==1) {
        return true;
      }
    }
    return false;
  }


  /**
   * Cutting is allowed only for modifiable lines.
   */
  protected boolean canTrimLine(int index) {
    if (isLineModifiable(MyArray.get(index)))
      return true;
    else
      return false;
  }


  protected Object getLineObject(int index) {
    return MyArray.get(index);
  }


  /**
   * Pastes one line from the list: fixes its direction to the current view, runs setup and
   * consistencyCheck, and drops an Aite account that isShokuchi reports.
   */
  protected void insertLine(int index, CXmlIO[] lines) {
    if (!(lines[index] instanceof CChoboLine)) return;
    CChoboLine line = (CChoboLine)lines[index];
    line.isReversed = !IsNyukin;
    line.setup();
    line.consistencyCheck();
    if (line.Aite.isShokuchi()) {
      line.Aite.KamokuID = "";
      line.Aite.Kamoku = null;
    }
    // Slip number, slip code, note, closing flag and department marker are reset, and the sub code
    // set to CHOBOCD_SUB_CHOBO, before the line is inserted.
    line.DenNo = 0;
    line.DenpyoCD = -1;
    line.Fusen = null;
    line.isKessan = false;
    line.HasOtherBumon = false;
    line.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_CHOBO);
    // Inserted at TopIndex + CurrentIndex + index, so pasted lines keep their order; e.g. top 10,
    // row 2 and index 1 go to 13.
    MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, line);
  }


  protected void deleteLine(int index, int end) {
    // Removes the element at end - index, e.g. end 5 and index 2 remove element 3.
    MyArray.remove(end - index);
  }

  /**
   * Checks the header in a fixed order and returns the first bad field, or null when all pass. A
   * message is shown only when isAcceptable is true.
   */
  private JComponent checkHeaderItems(boolean isAcceptable) {

    // 日付
    String str = txtHeaderDendt.getText();
    // Date: present, a valid date, passing checkMeisaiKaishi, and accepted by MyArray.checkNendo.
    if (str == null || CSjis.AcTrim(str).equals("")) {
      if (isAcceptable)
        CMsgBox.show(this, 4, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    CDateRec date = new CDateRec(str);
    if (date.checkDate() != 0) {
      if (isAcceptable)
        CMsgBox.show(this, 3, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    if (NendoInfo.checkMeisaiKaishi(date) != 0) {
      if (isAcceptable)
        CMsgBox.show(this, 171, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    if (! MyArray.checkNendo(date)) {
      if (isAcceptable)
        CMsgBox.show(this, 6, "日付", "CChoboFrm");
      return txtHeaderDendt;
    }

    // 勘定科目
    if (HeaderKamoku == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
      return txtHeaderKamoku;
    }

    // The sub-account is required only for an account that has sub-accounts, and the department
    // only in a year that manages departments.
    if (HeaderKamoku.hasHojokamoku() && HeaderHKamoku == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
      return txtHeaderHKamoku;
    }

    // 部門
    if (ShoriNendo.BumonKanri && HeaderBumon == null) {
      if (isAcceptable)
        CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
      return txtHeaderBumon;
    }

    String label;
    CRefRec rec;
    int errmsg = 0;

    // The account must be valid on the date (42 otherwise) and pass canUseInRange; the sub-account
    // and department need only be valid on the date.
    rec = HeaderKamoku;
    if (rec != null) {
      if (! rec.inRange(date))
        errmsg = 42;
      else
        errmsg = rec.canUseInRange(date);
    }
    if (errmsg != 0) {
      label = rec.HyojiMeisho + "(" + "科目マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, errmsg, label, "CChoboFrm");
      return txtHeaderKamoku;
    }

    rec = HeaderHKamoku;
    if (rec != null && ! rec.inRange(date)) {
      label = rec.HyojiMeisho + "(" + "補助科目マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, 42, label, "CChoboFrm");
      return txtHeaderHKamoku;
    }

    rec = HeaderBumon;
    if (rec != null && ! rec.inRange(date)) {
      label = rec.HyojiMeisho + "(" + "部門マスタ" + ")";
      if (isAcceptable)
        CMsgBox.show(this, 42, label, "CChoboFrm");
      return txtHeaderBumon;
    }

    return null;
  }



  /**
   * Parses the typed date and stores it in DenpyoDate even when invalid, reformatting the field.
   * An empty field falls back to the processing date. Only a valid date updates MyArray's year,
   * ShoriNendo and the day button colours.
   */
  private boolean checkHeaderDate(SyreLiaEvent e) {
    boolean ok = true;
    if (e.Source == txtHeaderDendt) {
      String str = txtHeaderDendt.getText();
      if (str != null && !CSjis.AcTrim(str).equals("")) {
        CDateRec date = new CDateRec(str, true);
        DenpyoDate = date;
        txtHeaderDendt.setText(date.format());
        if (date.checkDate() != 0) {
          setErrMsgLabel(txtHeaderDendt,CMessages.getMessage(3));
          ok = false;
        } else if (NendoInfo.checkMeisaiKaishi(date) != 0) {
          setErrMsgLabel(txtHeaderDendt,CMessages.getMessage(171));
          ok = false;
        } else if (e.Command.equals("ENTER")) {
          // On Enter, message 38 is shown when the date belongs to the current year.
          if (NendoInfo.isCurrentNendo(date))
            CMsgBox.show(this, 38, "");
          txtHeaderDendt.setText(date.format());
        }
      } else {
        DenpyoDate = NendoInfo.getShoribi();
        txtHeaderDendt.setText(DenpyoDate.format());
      }
    }
    if (ok) {
      MyArray.setNendo(DenpyoDate);
      ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
      changeForeColorOfHyojiButtons();
    }
    return ok;
  }



  private boolean checktxttorihiki(SyreLiaEvent e, CChoboLine line) {
    boolean ok = true;
    // With partner balances the record must be valid on DenpyoDate and is stored with its trimmed
    // text; otherwise all three partner values are cleared and an error is shown.
    if (isTorihikiZankanri) {
      int errmsg = 0;
      CBzTorihikisakiRec tori = (CBzTorihikisakiRec)txttorihiki[e.Index].getRefRec();
      if (tori != null) {
        if (tori.inRange(DenpyoDate)) {
          line.Aite.BzTorihiki = tori;
          line.Aite.BzTorihikiID = tori.ID;
          line.Aite.BzTorihikiText = CSjis.AcTrim(txttorihiki[e.Index].getText());
        } else {
          // 187 for a deleted record, 42 for one outside its valid range; 7 is used when no record
          // was chosen.
          errmsg = tori.isDeleted() ? 187 : 42;
        }
      } else {
        errmsg = 7;
      }
      if (errmsg != 0) {
        line.Aite.BzTorihiki = null;
        line.Aite.BzTorihikiID = "";
        line.Aite.BzTorihikiText = "";
        setErrMsgLabel(txttorihiki[e.Index], CMessages.getMessage(errmsg));
        ok = false;
      }
    } else {
      // without balance management the entry is kept as free text only
      String str = CSjis.AcTrim(txttorihiki[e.Index].getText());
      if (!str.equals(""))
        line.Aite.BzTorihikiText = str;
      else
        line.Aite.BzTorihikiText = "";
      line.Aite.BzTorihiki = null;
      line.Aite.BzTorihikiID = null;
    }
    return ok;
  }



  /**
   * The header department is copied onto the row only when the row's account uses departments on
   * DenpyoDate and a header department exists.
   */
  private void setDefaultMeisaiBumon(int index, CChoboLine line) {
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasBumon(DenpyoDate)) {
      CBumonRec bum = (CBumonRec)txtHeaderBumon.getRefRec();
      if (bum != null) {
        line.Aite.Bumon = bum;
        line.Aite.BumonID = bum.ID;
      }
    }
  }



  /**
   * Applies only to accounts with a tax class on DenpyoDate and no sub-accounts; the others get
   * their default through setDefaultMeisaiZeikbnByHojokamoku.
   */
  private void setDefaultMeisaiZeikbn(SyreLiaEvent e, CChoboLine line) {
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(DenpyoDate)
        && !line.Aite.Kamoku.hasHojokamoku()) {
      line.Aite.ZeiKbnID = line.Aite.Kamoku.ZeiKbnID;
      if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
        line.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(line.Aite.Kamoku.ZeiKbnID);
        // An ID not in the list falls back to the first tax class; the message is shown only on
        // Enter so focus moves do not repeat it.
        if (line.Aite.ZeiKbn == null) {
          if (e.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
          }
          line.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
      if (line.Aite.ZeiKbn != null) {
        txtzeikbn[e.Index].setText(line.Aite.ZeiKbn.HyojiMeisho);
        txtzeikbn[e.Index].setRefRec(line.Aite.ZeiKbn);
      } else {
        txtzeikbn[e.Index].setText("");
        txtzeikbn[e.Index].setRefRec(null);
      }
    }
  }




  /**
   * Validates the typed account, then, on change, clears whatever depended on the old one and
   * works out the new defaults.
   */
  private boolean checktxtkamoku(SyreLiaEvent e, CChoboLine line) {
    boolean ok = true;

    CRefRec rec = txtkamoku[e.Index].getRefRec();
    if (rec != null && !CSjis.AcTrim(txtkamoku[e.Index].getText()).equals("")) {
      if (rec.inRange(DenpyoDate)) {
        line.Aite.Kamoku = (CKamokuRec)rec;
        line.Aite.KamokuID = rec.ID;
        txthkamoku[e.Index].setAcEditable(line.Aite.Kamoku.hasHojokamoku());
      } else {
        txthkamoku[e.Index].setAcEditable(false);
        line.Aite.Kamoku = null;
        line.Aite.KamokuID = "";
        setErrMsgLabel(txtkamoku[e.Index],CMessages.getMessage(42));
        ok = false;
      }
    } else {
      txthkamoku[e.Index].setAcEditable(false);
      line.Aite.Kamoku = null;
      line.Aite.KamokuID = "";
      setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(7));
      ok = false;
    }
    // On change the sub-account is always cleared; department and partner are cleared only when
    // the new account no longer uses them.
    if (e.ChangeFlg) {
      line.Aite.Hojokamoku = null;
      line.Aite.HojokamokuID = "";
      txthkamoku[e.Index].setText("");
      txthkamoku[e.Index].setRefRec(null);
      if (line.Aite.Kamoku == null
        || (line.Aite.Kamoku != null && !line.Aite.Kamoku.hasBumon(DenpyoDate))) {
        line.Aite.Bumon = null;
        line.Aite.BumonID = "";
      }
      if (line.Aite.Kamoku == null
        || (line.Aite.Kamoku != null
        && !hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku))) {
        line.Aite.BzTorihiki = null;
        line.Aite.BzTorihikiID = "";
        line.Aite.BzTorihikiText = "";
        txttorihiki[e.Index].setText("");
        txttorihiki[e.Index].setRefRec(null);
      }
      // The tax class is cleared and then derived again from the new account, followed by the tax
      // amount.
      line.Aite.ZeiKbn = null;
      line.Aite.ZeiKbnID = "";
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      setDefaultMeisaiBumon(e.Index, line);
      setDefaultMeisaiZeikbn(e, line);
      calcAiteShohizei(e.Index, line);
    }
    // Editability is set on every confirm, changed or not, so the sub-account, partner and tax
    // columns always follow the current account.
    setEditableMeisaiHKamoku(e.Index, line.Aite.Kamoku);
    setEditableMeisaiTorihikisaki(e.Index, line.Aite.Kamoku,
                                                            line.Aite.Hojokamoku);
    setEditableMeisaiZeikbn(e.Index, line);
    return ok;
  }




  /**
   * The sub-account column is editable only for an account valid on DenpyoDate that has
   * sub-accounts.
   */
  private void setEditableMeisaiHKamoku(int i, CKamokuRec kamoku) {
    boolean e = false;
    if (kamoku != null && kamoku.inRange(DenpyoDate) && kamoku.hasHojokamoku())
      e = true;
    txthkamoku[i].setAcEditable(e);
  }



  /**
   * The partner column is editable only when hasTorihiki is true for the account and sub-account.
   */
  private void setEditableMeisaiTorihikisaki(int i, CKamokuRec kamoku,
                                                            CHojokamokuRec hojo) {
    txttorihiki[i].setAcEditable(hasTorihiki(kamoku, hojo));
  }



  /**
   * The tax class column follows the account's tax class on the line's own date and then sets the
   * tax amount column.
   */
  private void setEditableMeisaiZeikbn(int i, CChoboLine line) {
    boolean e = false;
    if (line.Aite.Kamoku != null)
      e = line.Aite.Kamoku.hasZeikbn(line.DenDate);
    txtzeikbn[i].setAcEditable(e);
    setEditableMeisaiShohizei(i, line);
  }



  /**
   * Tax amount is editable only when the account has a tax class on DenpyoDate and zeiCanChange
   * allows it.
   */
  private void setEditableMeisaiShohizei(int i, CChoboLine line) {
    boolean e = false;
    if (line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(DenpyoDate)
        && line.Aite.zeiCanChange()) {

      e = true;
    }
    txtshohizei[i].setAcEditable(e);
  }

//-------------------------//
//	Focus移動時のチェック  //
//-------------------------//

	private boolean checktxthkamoku(SyreLiaEvent e, CChoboLine myline){
		// The sub-account before this change is kept so the tax default it implied can be compared
		// with the line's current tax class.
		boolean status = true;
		int errno = 0;
		//Stackにのせておく
		CHojokamokuRec bfHokamoku = myline.Aite.Hojokamoku;
		// A missing record or blank text is error 7; a record outside the line's date gives 187 if
		// deleted, otherwise 42.
		CRefRec ref = this.txthkamoku[e.Index].getRefRec();
		if ((ref == null) || CSjis.AcTrim(this.txthkamoku[e.Index].getText()).equals("")){
			errno = 7;
		}else {
			if (ref.inRange(myline.DenDate)){
				myline.Aite.Hojokamoku = (CHojokamokuRec)ref;
				myline.Aite.HojokamokuID = ref.ID;
				this.NextCompo = null;
			}else{
				errno = (ref.isDeleted()) ? 187 : 42;
			}
		}
		if (errno != 0){
			myline.Aite.Hojokamoku = null;
			myline.Aite.HojokamokuID = "";
			setErrMsgLabel(this.txthkamoku[e.Index], CMessages.getMessage(errno));
			status = false;
		}
		// A sub-account that does not take a partner drops any partner on the line.
		if (!hasTorihiki(myline.Aite.Kamoku,myline.Aite.Hojokamoku)){
			myline.Aite.BzTorihiki = null;
			myline.Aite.BzTorihikiID = "";
			myline.Aite.BzTorihikiText = "";
			txttorihiki[e.Index].setText("");
			txttorihiki[e.Index].setRefRec(null);
		}

		setEditableMeisaiTorihikisaki(e.Index,myline.Aite.Kamoku,myline.Aite.Hojokamoku);
		// Only on change: the old default tax class is passed on, so a tax class equal to it is
		// treated as automatic and replaced, while a hand-picked one is kept.
		if(e.ChangeFlg){
		// 消費税区分のセット：補助科目が変わった場合のみ
			// 変更前の補助科目によるデフォルト消費税区分を得る。
			String zeikbnID = getDefZeikbnID(myline.Aite.Kamoku, bfHokamoku, myline.DenDate);

			setDefaultMeisaiZeikbnByHojokamoku(e,myline,zeikbnID);
			calcAiteShohizei(e.Index,myline);
			setEditableMeisaiZeikbn(e.Index,myline);
		}
		return status;
	}

	/**
	 * 消費税区分のデフォルトを補助科目のデフォルトにする
	 * @param e
	 * @param myline
	 * @param bfzeikbnID 補助科目変更前に設定すべき消費税区分のID
	 */
	private void setDefaultMeisaiZeikbnByHojokamoku(SyreLiaEvent e,CChoboLine myline, String bfzeikbnID){
		// Does nothing unless the account has a tax class on the line's date and has sub-accounts.
		if (myline.Aite.Kamoku == null){
			return;
		}
		if (!myline.Aite.Kamoku.hasZeikbn(myline.DenDate)){
			return;
		}
		if (!myline.Aite.Kamoku.hasHojokamoku()){
			return;
		}
		// When the sub-account was cleared, the tax class is cleared if the old default was empty
		// or equals the current tax class.
		if (myline.Aite.Hojokamoku == null){
			// 補助科目がクリアされた場合
			if (myline.Aite.ZeiKbn != null){
				// のみ保持している消費税区分の補助科目依存判断
				// ・補助科目変更前に消費税区分がセットされていなかった
				// ・補助科目をクリアすべき消費税区分をセット済みだった
				boolean flg = true;
				if (bfzeikbnID == null || bfzeikbnID.equals("")){
					flg = true;
				}else{
					flg = bfzeikbnID.equals(myline.Aite.ZeiKbnID);
				}
				if (flg){
					// 消費税区分のクリア
					myline.Aite.ZeiKbnID = "";
					myline.Aite.ZeiKbn = null;
				}
			}
		}else{
			// 補助科目が指定された場合
			if (myline.Aite.ZeiKbn == null){
				// もっていない場合セットする
				myline.Aite.ZeiKbnID = getDefZeikbnID(myline.Aite.Kamoku, myline.Aite.Hojokamoku, myline.DenDate);
			} else {
				// 持っている場合、補助科目変更前に取っていた消費税区分IDと一致する場合のみ、
				// 再度、補助科目のデフォルト消費税区分を取得し、セットする
				// 保持している消費税区分が科目依存か、補助科目依存かをチェックする
				boolean flg = true;
				// Example: old default T1 and current tax class T1, new sub-account defaulting to
				// T2, gives T2; current T3 would stay T3.
				if (bfzeikbnID == null){
					flg = true;
				}else{
					flg = bfzeikbnID.equals(myline.Aite.ZeiKbnID);
				}
				if (flg){
					// 消費税区分のセット
					myline.Aite.ZeiKbnID = getDefZeikbnID(myline.Aite.Kamoku, myline.Aite.Hojokamoku, myline.DenDate);
				}
			}
			// The chosen ID is resolved from ZeikbnArray; an unknown ID falls back to the first
			// tax class, with the message only on Enter.
			if (this.ZeikbnArray != null && this.ZeikbnArray.size() > 0){
				myline.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(myline.Aite.ZeiKbnID);
				// 指定された補助科目設定済み消費税区分が有効でない場合は先頭の消費税区分を使う
				if (myline.Aite.ZeiKbn == null){
					if (e.Command.equals("ENTER")){
						CMsgBox.show(this,9,CMessages.getMessage(22), "CChoboFrm");
					}
					myline.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
				}
			}
		}
		// ここで画面にセットされる
		if (myline.Aite.ZeiKbn != null){
			txtzeikbn[e.Index].setText(myline.Aite.ZeiKbn.HyojiMeisho);
			txtzeikbn[e.Index].setRefRec(myline.Aite.ZeiKbn);
		}else{
			txtzeikbn[e.Index].setText("");
			txtzeikbn[e.Index].setRefRec(null);
		}
	}
	/**
	 * 科目指定された補助科目によるデフォルト消費税区分IDを取得する<br>
	 * 補助科目が指定されていない場合は科目<br>
	 * それの持つデフォルト消費税区分を取得する。<br>
	 *
	 * @param kamoku
	 * @param hokamoku
	 * @param date
	 * @return
	 */
	private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hokamoku, CDateRec date){
		// No account gives an empty ID.
		if (kamoku == null){
			return "";
		}
		// Without a sub-account the account's own ID is returned only when the account has no tax
		// class on the date; otherwise the result is empty.
		if (hokamoku == null){
			return (kamoku.hasZeikbn(date)) ? "" : kamoku.ZeiKbnID;
		}
		// With a sub-account its tax class ID for this account is used, falling back to the
		// account's when that is empty or null.
		String zeikbnID = hokamoku.getZeikbnID(kamoku);
		if (zeikbnID == null || zeikbnID.equals("")){
			zeikbnID  = kamoku.ZeiKbnID;
		}
		return zeikbnID;
	}


	/**
	 * Stores the description text and, when the text came from a master record, its record; blank
	 * text clears all three.
	 */
	private boolean checktxttekiyo(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		if ((this.txttekiyo[e.Index] == null)
			|| (CSjis.AcTrim(this.txttekiyo[e.Index].getText()).equals(""))){
			myline.Aite.Tekiyo = null;
			myline.Aite.TekiyoID = "";
			myline.Aite.TekiyoText = "";

		}else{
			myline.Aite.TekiyoText = this.txttekiyo[e.Index].getText();
			if (this.txttekiyo[e.Index].getRefRec() != null){
				myline.Aite.Tekiyo = (CTekiyoRec)this.txttekiyo[e.Index].getRefRec();
				myline.Aite.TekiyoID = this.txttekiyo[e.Index].getRefRec().ID;

				// A picked record on a row with no account fills the row from the record's
				// opposite account for the header account and sub-account, then re-derives
				// department, partner, tax class and tax as checktxtkamoku does.
				if ((this.txtkamoku[e.Index].getRefRec() == null)
					&& (this.HeaderKamoku != null)
					&& (this.KamokuArray != null)
					&& (this.KamokuArray.size()>0)){


					String headerID = (this.HeaderKamoku == null) ? null : this.HeaderKamoku.ID;
					String headerHokamokuID = (this.HeaderHKamoku == null) ? null : this.HeaderHKamoku.ID;
					// Element 0 of the result is the account ID and element 1 the sub-account ID;
					// the sub-account is applied only when visible to the user's departments.
					String[] opp = myline.Aite.Tekiyo.getOppKamoku(headerID,headerHokamokuID);

					String kamokuID = opp[0];
					String hokamokuID = opp[1];

					CKamokuRec kamoku = (CKamokuRec)CRefTables.getValidArray(this.KamokuArray, DenpyoDate).get(kamokuID);

					if (kamoku != null){
						this.txtkamoku[e.Index].setRefRec(kamoku);
						this.txtkamoku[e.Index].setText(kamoku.HyojiMeisho);
						myline.Aite.Kamoku = kamoku;
						myline.Aite.KamokuID = kamoku.ID;

						if (kamoku.hasHojokamoku() && (hokamokuID!= null) && (!hokamokuID.equals(""))){
							CHojokamokuRec hokamoku = (CHojokamokuRec)CRefTables.getHojokamoku(kamokuID,this.DenpyoDate).get(hokamokuID);

							if (hokamoku != null && hokamoku.canReferBySumBumon(this.RefTables,this.MySumBumonCDs)){
								this.txthkamoku[e.Index].setRefRec(hokamoku);
								this.txthkamoku[e.Index].setText(hokamoku.HyojiMeisho);
								myline.Aite.Hojokamoku = hokamoku;
								myline.Aite.HojokamokuID = hokamoku.ID;
							}

						}
						// 科目に部門が必須である否かのチェック
						if (myline.Aite.Kamoku == null || (myline.Aite.Kamoku != null && !myline.Aite.Kamoku.hasBumon(this.DenpyoDate))){
							myline.Aite.Bumon = null;
							myline.Aite.BumonID = "";
						}
						// 科目に取引先が必須であるか否かのチェック
						if (myline.Aite.Kamoku == null || (myline.Aite.Kamoku != null && !hasTorihiki(myline.Aite.Kamoku,myline.Aite.Hojokamoku))){
							myline.Aite.BzTorihiki = null;
							myline.Aite.BzTorihikiID = "";
							myline.Aite.BzTorihikiText = "";
							txttorihiki[e.Index].setText("");
							txttorihiki[e.Index].setRefRec(null);
						}


						// 部門のデフォルト指定
						setDefaultMeisaiBumon(e.Index,myline);

						// The empty previous default makes setDefaultMeisaiZeikbnByHojokamoku
						// replace any tax class with the sub-account's default.
						setDefaultMeisaiZeikbn(e,myline);
						if (myline.Aite.Hojokamoku != null){
							setDefaultMeisaiZeikbnByHojokamoku(e,myline,"");
						}
						calcAiteShohizei(e.Index,myline);
					}
					setEditableMeisaiHKamoku(e.Index,myline.Aite.Kamoku);
					setEditableMeisaiTorihikisaki(e.Index,myline.Aite.Kamoku,myline.Aite.Hojokamoku);
					setEditableMeisaiZeikbn(e.Index,myline);
				}
			}else{
				myline.Aite.Tekiyo = null;
				myline.Aite.TekiyoID = "";

			}
		}
		// On change the Ji side gets the same description text and record as Aite.
		if(e.ChangeFlg){
			myline.Ji.TekiyoText = myline.Aite.TekiyoText;
			myline.Ji.Tekiyo = myline.Aite.Tekiyo;
			myline.Ji.TekiyoID = myline.Aite.TekiyoID;
		}
		return status;
	}


	private boolean checktxtzeikbn(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		// Nothing is checked while the row has no account.
		if ((this.txtkamoku[e.Index].getRefRec() == null)
			|| CSjis.AcTrim(this.txtkamoku[e.Index].getText()).equals("")){
		}else{
			CRefRec ref  = this.txtzeikbn[e.Index].getRefRec();
			if ((ref == null) || CSjis.AcTrim(this.txtzeikbn[e.Index].getText()).equals("")){
				myline.Aite.ZeiKbn = null;
				myline.Aite.ZeiKbnID = "";
				setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(7));
				status = false;
			} else if (!ref.inRange(this.DenpyoDate)){
				myline.Aite.ZeiKbn = null;
				myline.Aite.ZeiKbnID = "";
				setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(42));
				status = false;
			} else {
				myline.Aite.ZeiKbn = (CZeiKbnRec)ref;
				myline.Aite.ZeiKbnID = ref.ID;
				this.NextCompo = null;
			}
		}

		// A changed tax class updates whether the tax amount is editable and recalculates it.
		if (e.ChangeFlg) {
			setEditableMeisaiShohizei(e.Index,myline);
			calcAiteShohizei(e.Index,myline);
		}
		return status;
	}


	/**
	 * A non-zero amount sets the direction from the current view and writes the amount to both
	 * sides with MyArray's rounding; zero is allowed and only clears both sides when changed.
	 */
	private boolean checktxtkingaku(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		long kin = this.txtkingaku[e.Index].getLong();
		// 空欄はあり！
		if(kin != 0){
			// 空白があればIsNyukinとしておくか。。。
			setIsReversed(!IsNyukin,myline);
			this.txtkingaku[e.Index].setLong(kin);
			myline.Ji.setKingaku(kin, MyArray.getZeiMarume());
			myline.Aite.setKingaku(kin, MyArray.getZeiMarume());
		} else {
			if (e.ChangeFlg){
				this.txtkingaku[e.Index].setText("");
				myline.Ji.setKingaku(0, MyArray.getZeiMarume());
				myline.Aite.setKingaku(0, MyArray.getZeiMarume());
			}
			txtshohizei[e.Index].setAcEditable(false);
		}

		// Tax is recalculated on change and also whenever Ji is tax-inclusive, even if the amount
		// itself did not change.
		if(e.ChangeFlg || myline.Ji.isUchizei()){
			calcAiteShohizei(e.Index,myline);
		}
		return status;
	}


	/**
	 * A hand-typed tax amount on Aite also sets the direction from the view, then Ji's balance is
	 * rebuilt from Aite.
	 */
	private boolean checktxtzeikn(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;
		if (e.ChangeFlg) {
			long dbl = this.txtshohizei[e.Index].getLong();
			if(dbl != 0){
				// 空白があればIsNyukinとしておくか。。。
				setIsReversed(!IsNyukin,myline);
				this.txtshohizei[e.Index].setLong(dbl);
				myline.Aite.Shohizei = dbl;
			} else {
				this.txtshohizei[e.Index].setText("");
				myline.Aite.Shohizei = 0;
			}
			setJiKingakuShohizei(myline);

		}
		return status;
	}


	private void calcAiteShohizei(int index, CChoboLine myline){

		// Setting Aite's amount again recomputes its tax with MyArray's rounding; the result is
		// shown and Ji is then matched to Aite.
		myline.Aite.setKingaku(myline.Aite.Kingaku, MyArray.getZeiMarume());

		this.txtshohizei[index].setLong(myline.Aite.Shohizei);
		uchizeiDisp(this.txtshohizei[index],myline.Aite);
		setJiKingakuShohizei(myline);
	}
	/**
	 * Ji takes Aite's balance, so the two sides of a line always carry the same figure after an
	 * edit.
	 */
	private void setJiKingakuShohizei(CChoboLine myline){
		long zandaka = myline.Aite.getZandaka(true);
		myline.Ji.setZandaka(zandaka, true, MyArray.getZeiMarume());
	}


	/**
	 * Copies Ji's balance onto Aite for every non-blank line, the opposite direction from
	 * setJiKingakuShohizei, just before saving.
	 */
	private void setAiteKingaku(){
		int min = this.MyArray.getMinIndex();
		int max = this.MyArray.getMaxIndex();

		for(int i=min;i<max;i++){
			CChoboLine line = this.MyArray.get(i);
			if (!line.isBlank()){
				long kin = line.Ji.getZandaka(true);
				line.Aite.setZandaka(kin,true, MyArray.getZeiMarume());
			}
		}
	}

	/**
	 * ヘッダの科目・補助科目・部門の変更可否と選択内容を設定し直す。
	 * @param defaultEditableMode
	 */
	private void resetHeaderItems(boolean defaultEditableMode){
		// false locks the three header fields. true rebuilds the account list for the new date and
		// keeps each current choice only while it is still in its list, clearing it otherwise.
		if (!defaultEditableMode){
			this.txtHeaderKamoku.setAcEditable(false);
			this.txtHeaderHKamoku.setAcEditable(false);
			this.txtHeaderBumon.setAcEditable(false);
		}else{
			this.txtHeaderKamoku.setAcEditable(true);
			this.HeaderKamokuArray = getHeaderKamokuArray();
			if (this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0){
				if (this.HeaderKamoku != null && this.HeaderKamokuArray.get(this.HeaderKamoku.ID) != null){
					// ここで補助科目をかき直す。
					setEditableHeaderHKamoku();

					// 補助科目の設定
					if (this.HeaderKamoku.hasHojokamoku()){
						// The sub-account list gets an "all" entry bound to the header account, so
						// an "all" choice survives the membership check below.
						this.HeaderHojoArray = CRefTables.getHojokamoku(this.HeaderKamoku.ID, this.DenpyoDate,MenuFrm.useSonotaHojo());
						// 科目の中に「全て」がないので工夫します。
						if(this.HeaderHojoArray!=null){
							CHojokamokuRec rec = CHojokamokuRec.getSubete();
							rec.KamokuID = this.HeaderKamoku.ID;
							this.HeaderHojoArray.add(rec);
						}
						if (this.HeaderHKamoku == null || (this.HeaderHKamoku != null && this.HeaderHojoArray.get(this.HeaderHKamoku.ID) == null)){
							settxtHeaderHojo(null);
						}
					}else{
						settxtHeaderHojo(null);
					}

					setEditableHeaderBumon();
					this.HeaderBumonArray = getHeaderBumonArray();

					// The department is kept only in a department-managed year and only if it is
					// still in the new department list.
					if (this.ShoriNendo != null && this.ShoriNendo.BumonKanri){
						if (this.HeaderBumon == null || (this.HeaderBumon != null && this.HeaderBumonArray.get(this.HeaderBumon.ID) == null)){
							settxtHeaderBumon(null);
						}
					}else{
						settxtHeaderBumon(null);
					}

				}else{
					// 科目の整合性がなくなったので科目をクリア
					settxtHeaderKamoku(null);
					// ここで補助科目の情報をクリアする
					settxtHeaderHojo(null);
				}
			}else{
				// 科目の整合性がなくなったので科目をクリア
				settxtHeaderKamoku(null);
				// ここで補助科目の情報をクリアする
				settxtHeaderHojo(null);
			}
		}
	}


//--------------//
//	private methods	//
//--------------//
	private boolean setClearScreen(){
		// Empties MyArray and returns to the no-data, read-only state in the 入金 view at the top.
		this.IsLocked = false;

		this.MyArray.clear();
		this.setModified(false);
		this.IsHyoji = false;
		this.ExecMode = 3;

		setShuShiBtnEnabled();
		setShoriType(true);
		dispLblShushi();
		TopIndex[0] = 0;
		TopIndex[1] = 0;

		// Repaints from 0, which refills the grid with blank lines made from the current header.
		dispContents(0);
		changeForeColorOfHyojiButtons();

		return true;

	}


	/**
	 * Scans every line of the view chosen by confirmMode and stops at the first problem. Blank
	 * lines fail only when they carry a note; lines of status 3 or 4 need a valid account,
	 * sub-account, tax class, partner (with partner balances only), a non-zero amount and a clean
	 * consistencyCheck.
	 */
	private boolean finalCheck(boolean confirmMode){
		setShoriType(confirmMode);
		int min = this.MyArray.getMinIndex();
		int max = this.MyArray.getMaxIndex();
		int i=min;
		CAcText[] aText = null;
		int errno = -1;
		String extraMessage ="";

		for(i=min;i<max;i++){
			int checkno=0;
			CChoboLine line = this.MyArray.get(i);
			if (this.MyArray.isBlank(line)){
				// ALL Blankはスキップ
				// 付箋があればエラー
				if (line.Fusen != null){
					// ここでエラー
					aText = this.txtkamoku;
					errno = 73;
					extraMessage = "";
					break;
				}
			}else{
				if (line.getStatus() == 4 || line.getStatus() == 3){
					// 単行で科目がnullなのはおかしい
					if (line.Aite.Kamoku == null){
						aText = this.txtkamoku;
						errno = 7;
						extraMessage = CMessages.getMessage(10);
						break;
					}
					// 科目のチェック
					int checkErrno = (!line.Aite.Kamoku.inRange(line.DenDate)) ? 42 : line.Aite.Kamoku.canUseInRange(line.DenDate);
					boolean checkError = (checkErrno != 0);

					if(checkError){
						aText = this.txtkamoku;
						errno = checkErrno;
						extraMessage = line.Aite.Kamoku.HyojiMeisho  + "(科目マスタ)";
						break;
					}

					// 補助科目あり科目 Null チェック
					if (line.Aite.Kamoku.hasHojokamoku()){
						if (line.Aite.Hojokamoku == null){
							aText = this.txthkamoku;
							errno = 7;
							extraMessage = CMessages.getMessage(11);
							break;
						}
						checkErrno = (!line.Aite.Hojokamoku.inRange(line.DenDate)) ? (line.Aite.Hojokamoku.isDeleted() ? 187 : 42 ) : 0;
						checkError = (checkErrno != 0);

						if(checkError){
							aText = this.txthkamoku;
							errno = checkErrno;
							extraMessage = line.Aite.Hojokamoku.HyojiMeisho  + "(補助科目マスタ)";
							break;


						}
					}

					// 消費税区分あり科目 Null チェック
					if ((line.Aite.Kamoku != null) && (line.Aite.Kamoku.hasZeikbn(line.DenDate))){
						if (line.Aite.ZeiKbn == null){
							aText = this.txtzeikbn;
							errno = 7;
							extraMessage = CMessages.getMessage(13);
							break;
						}
						checkErrno = (!line.Aite.ZeiKbn.inRange(line.DenDate)) ? 42 : 0;
						checkError = (checkErrno != 0);

						if(checkError){
							aText = this.txtzeikbn;
							errno = checkErrno;
							extraMessage = line.Aite.ZeiKbn.HyojiMeisho  + "(税区分マスタ)";
							break;
						}
					}

					// 取引先
					if (hasTorihiki(line.Aite.Kamoku,line.Aite.Hojokamoku) && isTorihikiZankanri ){
						if (line.Aite.BzTorihiki == null){
							aText = this.txttorihiki;
							errno = 7;
							extraMessage = CMessages.getMessage(20);
							break;
						}
						checkErrno = (!line.Aite.BzTorihiki.inRange(line.DenDate)) ? (line.Aite.BzTorihiki.isDeleted() ? 187 : 42) : 0;
						checkError = (checkErrno != 0);
						if(checkError){
							aText = this.txttorihiki;
							errno = checkErrno;
							extraMessage = line.Aite.BzTorihiki.HyojiMeisho  + "(取引先マスタ)";
							break;
						}
					}
					// 金額
					if(line.Aite.Kingaku == 0){
						aText = this.txtkingaku;
						errno = 7;
						extraMessage = CMessages.getMessage(14);
						break;
					}

					// The consistency code is turned into a message number; a result of 0 or more
					// is an error, and the code's kind chooses the column to focus.
					checkno = line.consistencyCheck();
					errno = CShiwakeErrHenkan.getMsgNo(checkno);

					if (errno >= 0){
						if (CShiwakeErrHenkan.isKarikata(checkno)){
							aText = this.txtkamoku;
							extraMessage = "想定外エラー";
						}else if (CShiwakeErrHenkan.isKamoku(checkno)){
							aText = this.txtkamoku;
							extraMessage = "科目";
						}else if (CShiwakeErrHenkan.isHojokamoku(checkno)){
							aText = this.txthkamoku;
							extraMessage = "補助科目";
						}else if (CShiwakeErrHenkan.isBumon(checkno)){
							aText = this.txtkamoku;
							extraMessage = "部門";
						}else if (CShiwakeErrHenkan.isTorihikisaki(checkno)){
							aText = this.txttorihiki;
							extraMessage = "取引先";
						}else if (CShiwakeErrHenkan.isZeikbn(checkno)){
							aText = this.txtzeikbn;
							extraMessage = "税区分";
						}
						break;
					}
				}
			}
		}

		if (errno >= 0){
			// getScrIndexReDisp turns data index i into a screen row, scrolling first when the row
			// is off screen, so focus lands on the failing line.
			aText[this.getScrIndexReDisp(i)].requestFocus();
			CMsgBox.show(this, errno, extraMessage, "CChoboFrm");

			return false;
		}else{
			return true;
		}
	}

	/**
	 * Runs consistencyCheck on both sides of every non-blank line of status 3 or 4, using each
	 * line's date.
	 */
	private void consistencyfinalCheck() {
		int iMin = MyArray.getMinIndex();
		int iMax = MyArray.getMaxIndex();

		for (int i = iMin; i < iMax; i++) {
			CChoboLine line = MyArray.get(i);

			if (!line.isBlank() && (line.getStatus() == 4
					|| line.getStatus() == 3)) {
				line.Ji.consistencyCheck(line.DenDate);
				line.Aite.consistencyCheck(line.DenDate);
			}
		}
	}

	
	private void setIsReversed(boolean reversed, CChoboLine line) {
		line.isReversed = reversed;
	}

	/**
	 * Opens the note dialog for data index invokedIndex. In read-only mode a status 3 line is
	 * skipped, and a line with another department is refused with message 155.
	 */
	private void showFusen(int invokedIndex) {
		CChoboLine lineInto = MyArray.get(invokedIndex);
		if (ExecMode == 3 && lineInto.getStatus() == 3) {
			return;
		}

		if (lineInto.HasOtherBumon) {
			CMsgBox.show(this, 155, "", "CChoboFrm");
			return;
		}

		CFusenRec rec = lineInto.Fusen;
		if (rec == null) {
			rec = new CFusenRec();
		}
		// The note is tied to the line's slip code and row number before the dialog opens.
		rec.Type = CFusenRec.TYPEDENPYO;
		rec.DenpyoCD = lineInto.DenpyoCD;
		rec.DenpyoGyoNo = lineInto.GyoNo;

		MyArray.readyForFusen(invokedIndex);
		// The dialog is anchored on the focused row's button; a returned note with a negative
		// Style removes the note, and the grid is repainted.
		lineInto.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], rec, MyArray,
				resizer == null ? null : (CResizer) resizer.clone()).showDlg();
		if (lineInto.Fusen != null && lineInto.Fusen.Style < 0) {
			lineInto.Fusen = null;
		}
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}

	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();
	}

	protected boolean lineIsBlank(int index) {
		return MyArray.get(index).isBlank();
	}

	/**
	 * Opens the account tree limited to the user's departments, then writes the chosen account and
	 * sub-account into the focused row.
	 */
	private void showTree() {
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtkamoku[CurrentIndex], DenpyoDate,
				resizer == null ? null : (CResizer) resizer.clone());

		dlg.setBumonRestrict(MySumBumonCDs, false);

		dlg.KamokuRec = (CKamokuRec) txtkamoku[CurrentIndex].getRefRec();
		dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());

		dlg.Show();

		setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);
	}

	/**
	 * Each record is set while the field is marked as set by popup, between fakeFocusGain and
	 * fakeFocusLost on that field. Focus ends on the sub-account when one was chosen, otherwise on
	 * the account.
	 */
	private void setTextBodyKamoku(CKamokuRec Kamoku, CHojokamokuRec HKamoku) {
		if (Kamoku != null) {
			pnlFG.fakeFocusGain(txtkamoku[CurrentIndex]);

			txtkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txtkamoku[CurrentIndex].setText(Kamoku.HyojiMeisho);
			txtkamoku[CurrentIndex].setAtSetTextByPopup(false);
			txtkamoku[CurrentIndex].setRefRec(Kamoku);

			pnlFG.fakeFocusLost();
		}

		if (HKamoku != null) {
			pnlFG.fakeFocusGain(txthkamoku[CurrentIndex]);

			txthkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txthkamoku[CurrentIndex].setText(HKamoku.HyojiMeisho);
			txthkamoku[CurrentIndex].setRefRec(HKamoku);
			txthkamoku[CurrentIndex].setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();

			txthkamoku[CurrentIndex].requestFocus();
		} else {
			txtkamoku[CurrentIndex].requestFocus();
		}
	}

	/**
	 * Disconnects the current action, if any. A disconnect error is ignored.
	 */
	private void disconnectEjbAction() {
		// The action is disconnected only if one exists, and a disconnect error is dropped.
		try {
			if (EjbAction != null) {
				EjbAction.disconnect();
			}
		} catch (CAcException e) {
		}
	}

	/**フレームを閉じる。
	 */
	public void dispose() {
		// Closes the server action and the source-slip link before stopping background reading and
		// releasing the lock.
		disconnectEjbAction();

		try {
			motoDenpyo.terminate();
		} catch (CAcException e) {
			e.printStackTrace();
			CMsgBox.show(this, e);
		}

		MyArray.stopReceiving();
		releaseLock();
		// Slip state held by MyArray is initialised and terminated once, and IsMyArray cleared so
		// finalize does not repeat it.
		if (IsMyArray) {
			try {
				MyArray.initializeDenpyo();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}

		IsLocked = false;

		setModified(false);

		IsHyoji = false;
		ExecMode = 3;

		super.dispose();
	}

	/**
	 * Background reading stops before any release; the lock is released only when held, and a
	 * failure shows the error and returns false.
	 */
	private boolean releaseLock() {
		MyArray.stopReceiving();
		if (IsLocked) {
			try {
				MyArray.release();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
				return false;
			}
		}
		return true;
	}

	/**
	 * The close button runs the F12 logic, so unsaved rows are offered for saving; the base class
	 * is not called for closing, so the window closes only through dispose.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.btnF12_actionPerformed(null);
		}else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * Terminates MyArray's slip state if dispose did not already do so.
	 */
	public void finalize() throws Throwable {
		if (IsMyArray) {
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * A blank or invalid date leaves MySelInfo null; otherwise it is rebuilt from the header
	 * before the base class returns it.
	 */
	protected CCmSelInfo getSelInfo() {
		boolean selInfoOK = true;
		if (txtHeaderDendt == null || CSjis.AcTrim(txtHeaderDendt.getText()).equals("")) {
			selInfoOK = false;
		}
		if (selInfoOK) {
			if (new CDateRec(txtHeaderDendt.getText()).checkDate() != 0) {

				selInfoOK = false;
			}
		}
		if (selInfoOK) {
			setSelInfoFromHeader();
		} else {
			MySelInfo = null;
		}

		return super.getSelInfo();
	}

	/**
	 * Keeps HeaderHKamoku and the field's text and record in step; null clears all three.
	 */
	private void settxtHeaderHojo(CHojokamokuRec rec) {
		if (rec != null) {
			HeaderHKamoku = rec;
			txtHeaderHKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderHKamoku.setRefRec(rec);
		} else {
			HeaderHKamoku = null;
			txtHeaderHKamoku.setText("");
			txtHeaderHKamoku.setRefRec(null);
		}
	}

	private CAcRefText getHeaderBumonObject() {
		return new CAcRefText();
	}

	/**
	 * True only for a DenpyoDate that is a valid date inside NyuryokuKano.
	 */
	private boolean isNyuryokuEnabled() {
		if (DenpyoDate == null) {
			return false;
		}
		if (DenpyoDate.checkDate() != 0) {
			return false;
		}
		if (DenpyoDate.checkDate() != 0) {
			return false;
		}
		if (NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return true;
		}
		if (NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return true;
		}
		return false;
	}

	/**
	 * Always reports the wide layout.
	 */
	protected boolean isWidesize() {
		return true;
	}

	/**
	 * Partners, including "other", limited to the user's departments, or null when the account and
	 * sub-account take no partner.
	 */
	private CRefArray getBodyTorihikiArray(CKamokuRec kamoku, CHojokamokuRec hkamoku) {
		if (hasTorihiki(kamoku, hkamoku)) {
			return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
		}
		return null;
	}

	/**
	 * Flips the Enter direction, relabels the button and returns focus to the field in use.
	 */
	private void btnDirection_actionPerformed(ActionEvent e) {
		DirectionNormal = !DirectionNormal;
		dispDirectionText();

		getCurrentCompo().requestFocus();
	}

	/**
	 * The arrow shows the Enter direction: → for across, ↓ for down.
	 */
	private void dispDirectionText() {
		if (DirectionNormal) {
			btnDirection.setText("移動→");
		} else {
			btnDirection.setText("移動↓");
		}
	}

	// UIにヘッダの状態を合わせる
	private boolean setHeaderFromSelInfo(CSelInfo selInfo) {
		// Restores the header from a saved selection. The date comes first because the account and
		// department lists depend on it, then account, sub-account and department, each looked up
		// in freshly built lists.
		if (selInfo == null) {
			return false;
		}
		CSelDate selDate = selInfo.getSelDate();
		if (selDate == null) {
			return false;
		}

		settxtHeaderDenpyoDate(selDate.getStart());

		CSelHojokamokuRec hkamokuRec = selInfo.getKamokuID();

		// Any missing piece returns false and leaves the fields already set in place.
		HeaderKamokuArray = getHeaderKamokuArray(); // 科目列再構築
		CKamokuRec rec = (CKamokuRec) HeaderKamokuArray.get(hkamokuRec.KamokuID);
		if (rec == null) {
			return false;
		}
		settxtHeaderKamoku(rec); // 科目設定

		// The sub-account header is editable only for an account with sub-accounts, and the
		// department header only when the account uses departments on the restored date.
		if (HeaderKamoku.hasHojokamoku()) { // 科目に合わせてlistも準備
			if (hkamokuRec == null || hkamokuRec.HojokamokuID == null) {
				return false;
			}

			CRefArray hkamokuArray = CRefTables.getHojokamoku(HeaderKamoku.ID, DenpyoDate,
					MenuFrm.useSonotaHojo());

			CHojokamokuRec hkamoku = (CHojokamokuRec) hkamokuArray.get(hkamokuRec.HojokamokuID);
			if (hkamoku == null) {
				return false;
			}

			settxtHeaderHojo(hkamoku);
			txtHeaderHKamoku.setAcEditable(true);
			txtHeaderHKamoku.setEnabled(true);
		} else {
			txtHeaderHKamoku.setAcEditable(false);
			txtHeaderHKamoku.setEnabled(false);
		}

		if (HeaderKamoku.hasBumon(DenpyoDate)) { // 科目に部門がある場合のみ設定
			String headerBumonId = selInfo.getBumonID();

			if (headerBumonId == null) {
				return false;
			}

			HeaderBumonArray = getHeaderBumonArray();
			CBumonRec headerBumon = (CBumonRec) HeaderBumonArray.get(headerBumonId);

			if (headerBumon == null) {
				return false;
			}

			settxtHeaderBumon(headerBumon);
			txtHeaderBumon.setAcEditable(true);
			txtHeaderBumon.setEnabled(true);
		} else {
			txtHeaderBumon.setAcEditable(false);
			txtHeaderBumon.setEnabled(false);
		}

		return true;
	}

	/**
	 * Save time of the draft for this login, or null when there is none.
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginInfo) throws CAcException {
		return CKaikeiNikkichoArray.getSavedXmlTime(loginInfo);
	}

	/**
	 * Returns 1 when a draft was loaded, 0 when none exists and -1 after a read error; in the last
	 * two cases both saved fields are cleared.
	 */
	private int readyFukugen() {
		try {
			CXmlIO[] xmlios = (CXmlIO[]) CKaikeiNikkichoArray.readSavedXml(CLoginInfo.getLoginInfo());

			if (xmlios == null) {
				SavedSelInfo = null;
				SavedChoboHolders = null;

				return 0;
			}

			Vector sch = new Vector(); // 対象伝票選択情報保持列準備

			for (int i = 0; i < xmlios.length; i++) {
				// Element 0 is the saved selection; every later element is a line holder whose
				// line is set up before use.
				if (i == 0) { // 最初に選んでいる情報をSelInfoとする
					SavedSelInfo = (CSelInfo) xmlios[i];
				} else {
					CKaikeiNikkichoArray.KNChoboHolder holder = (CKaikeiNikkichoArray.KNChoboHolder) xmlios[i];
					sch.add(holder);
					holder.Line.setup();
				}
			}

			SavedChoboHolders = sch;

			return 1;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
		}
		SavedSelInfo = null;
		SavedChoboHolders = null;

		return -1;
	}

	/**
	 * Returns 0 when restored, 1 when the date is outside the input range, 2 when the header
	 * cannot be rebuilt or fails its checks, and 3 while a read is running or when the restore
	 * itself fails.
	 */
	private int doFukugen() {
		if (MyArray.isReceiving()) {
			return 3; // Exを出さない
		}

		clearSelectedLine();

		if (!setHeaderFromSelInfo((CSelInfo) SavedSelInfo)) {
			return 2;
		}

		if (!NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return 1;
		}

		if (checkHeaderItems(true) != null) {
			return 2; // 選択が異常
		}

		setSelInfoFromHeader();
		setStartThread();
		MyArray.clear();

		// A restored draft always opens in editable mode 2.
		ExecMode = 2;

		CatchEx = null;

		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				releaseLock();

				try {
					MyArray.initializeDenpyo();
					// Lines are rebuilt from the saved holders with the header department, instead
					// of being read fresh.
					rtnFukugen = MyArray.fukugen((CSelInfo) MySelInfo, (ExecMode == 2),
							MaxMeisai, SavedChoboHolders, HeaderBumon);
				} catch (CAcException e) {
					e.printStackTrace();
					CatchEx = e;
				}
			}
		}.go();

		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();

			return 3;
		}

		setEndReading();
		if (!MyArray.isReceiving()) {
			setEndThread();
		}

		setShoriType(true);

		IsHyoji = true;
		setShuShiBtnEnabled();
		dispLblShushi();
		dispContents(0);

		dispZandaka();

		// The restored lines are not saved yet, so the screen is marked modified and closing asks
		// what to do with them.
		setModified(true);

		return 0;
	}

	/**
	 * The view button never becomes the current field, so focus stays on the grid field in use.
	 */
	protected boolean isCurrentSet(SyreLiaEvent e) {
		if (e.Source == btnShushi) {
			return false;
		}
		return true;
	}



	protected long getMyHelpTopic() {
		return 1010010010127l;
	}

	/**
	 * Sets input mode per field type for the header fields and each body column.
	 */
	public void setImeModeOfFields(CEntryCommonSetting ecs) {
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtHeaderKamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtHeaderHKamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtHeaderBumon);

		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txthkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtzeikbn);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txttorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txttekiyo);
	}

	/**
	 * Code display applies to every row's account and sub-account field and to the three header
	 * fields.
	 */
	public void setCodeDispChanged(boolean isCodeDisp) {
		for (int i = 0; i < MaxMeisai; i++) {
			txtkamoku[i].setCodeDisp(isCodeDisp);
			txthkamoku[i].setCodeDisp(isCodeDisp);
		}
		changeDispType(txtHeaderKamoku, isCodeDisp);
		changeDispType(txtHeaderHKamoku, isCodeDisp);
		changeDispType(txtHeaderBumon, isCodeDisp);
	}

	/**
	 * Focus starts on the header account.
	 */
	protected JComponent getFirstCompo() {
		return txtHeaderKamoku;
	}

	void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}

	void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}

	/**
	 * Body columns switch to the large font, except the note buttons, which get no font.
	 */
	protected void prepareMojiResizeComponent() {
		Font largeFont = CAcConstant.FONT_LARGE;

		prepareMojiResizeComponent(null, btnfusen, 1);
		prepareMojiResizeComponent(largeFont, txtkamoku, 1);
		prepareMojiResizeComponent(largeFont, txthkamoku, 1);
		prepareMojiResizeComponent(largeFont, txtzeikbn, 1);
		prepareMojiResizeComponent(largeFont, txtkingaku, 1);
		prepareMojiResizeComponent(largeFont, txtshohizei, 1);
		prepareMojiResizeComponent(largeFont, txttorihiki, 1);
		prepareMojiResizeComponent(largeFont, txtcodetekiyo, 1);
		prepareMojiResizeComponent(largeFont, txttekiyo, 1);
	}

	protected void resetMojiSizeForAp(byte mojiSize) {
		setUseBodyComponent(mojiSize, btnfusen);
		setUseBodyComponent(mojiSize, txtkamoku);
		setUseBodyComponent(mojiSize, txthkamoku);
		setUseBodyComponent(mojiSize, txtzeikbn);
		setUseBodyComponent(mojiSize, txtkingaku);
		setUseBodyComponent(mojiSize, txtshohizei);
		setUseBodyComponent(mojiSize, txttorihiki);
		setUseBodyComponent(mojiSize, txttekiyo);
	}

	/**
	 * Only MaxMeisai changes here; the body arrays keep the size they had when the frame was
	 * built.
	 */
	protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
		this.MaxMeisai = maxMeisai;
	}

	/**
	 * This screen has one scroll bar for every body number.
	 */
	protected JScrollBar getScrollBarForAp(int bodyNo) {
		return jScrollBar1;
	}

	/**
	 * The minimum data index is the same for every body.
	 */
	protected int getMinDataIndex(int bodyNo) {
		return MyArray.getMinIndex();
	}

	protected int getMaxDataIndex(int bodyNo) {
		// A bodyNo of 0 reads getMaxIndex(1), and any other bodyNo reads getMaxIndex(2).
		// Subtracting 1 gives the last valid index, for example 30 gives 29.
		if (bodyNo == 0) {
			return MyArray.getMaxIndex(1) - 1;
		} else {
			return MyArray.getMaxIndex(2) - 1;
		}
	}

	/**
	 * Changes the text size of every body at once.
	 */
	protected void changeMojiSize(byte mode, boolean allMode) {
		changeMojiSizeForAllBodyes(mode, allMode);
	}

}
