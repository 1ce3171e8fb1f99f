/*
 * Shows one accounting slip at a time from a history search, lets the user step through the
 * results, attach line notes and open a slip's history frame. The constructor builds a
 * CDenpyoArray and registers a read listener on it. jbInit then lays out a header, a seven-row
 * debit/credit body and a totals strip, and show() starts with an empty new-mode slip. The search
 * button opens CKensakuRirekiDlg, and getKensakuDenpyo reads the matching slips into MyArray under
 * a wait dialog; the arrow buttons then ask MyArray for the previous or next slip, or for the
 * previous or next slip carrying notes. Each change of slip goes through setExecMode, which fixes
 * ExecMode and RecMode, and dispContents, which fills the header, pads the body and recomputes the
 * totals.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Screen for browsing slip history. It reads and writes state that it does not declare itself,
 * such as ExecMode, TopIndex, Bodysu, CurrentIndex, NextCompo, IsLocked and IsMyArray, so these
 * come from CSyreLiaFrm2 and are shared with the base-class handlers.
 */
public class CDenpyoRirekiKensakuFrm extends CSyreLiaFrm2 {
    private static final long serialVersionUID = 1L;
    /**
     * Set once MyArray.initializeDenpyo has been called, whether by the search's wait dialog or by
     * dispose. Both places test it first, so initialisation happens at most once for each frame.
     */
    private boolean InitFlg = false;
    /**
     * When this is true and partner balances are managed, jbInit lets both partner fields accept
     * the catch-all partner code from CBzTorihikisakiRec.getSonotaID(). It is read only during
     * layout.
     */
    private boolean IsSonotaManualTaio = true;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

    /**
     * Slip on screen. Every navigation, search and new-mode call replaces it. dispContents returns
     * early when it is null, but most other handlers dereference it directly, so a slip must be
     * loaded before they run.
     */
    protected CDenpyoRec Denpyo;
    /**
     * Holds the search result and the current position within it. The frame owns it while
     * IsMyArray is true, and dispose or finalize terminates it.
     */
    protected IDenpyoArray MyArray;
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

    /**
     * Number of visible body rows. It must stay declared before the row arrays, because field
     * initialisers run in textual order; if it were declared after them, every row array would be
     * created with length zero.
     */
    private int MaxMeisai = 7;
    /**
     * Editing mode for body lines. It equals ExecMode, except that mode 2 on a slip whose
     * getStatus() is 1 becomes 3. setLineMeisai leaves editability untouched when it is 3, and the
     * navigation handlers keep a lock only when it is 2.
     */
    private int RecMode = 0;
    /**
     * Side of the current line being drawn, either debit or credit. dispLine sets it before each
     * setLineMeisai call, which reads every value from it.
     */
    private CShiwake Shiwake;
    /**
     * Passed to the search dialog. It is true only for the first dialog this frame opens and
     * becomes false once that dialog has been created.
     */
    private boolean isDlgFirstCall = true;
    /**
     * KamokuText through TorihikiText point at the eight fields of one row on one side.
     * setKariKashiCompo sets all of them before setLineMeisai or setBlankLineMeisai writes through
     * them.
     */
    private CAcRefText KamokuText;
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    private CAcRefText TorihikiText;
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
    /**
     * Line being drawn. dispContents sets it before calling dispLine or dispBlankLine, because
     * both read its sides and its note. For padding rows, createNewDenpyoLine replaces it with a
     * fresh line.
     */
    CDenpyoLine DenpyoLine;

    /**
     * Last accepted search conditions. They are handed to each new search dialog and replaced only
     * when that dialog is closed with OK.
     */
    CSelInfo Kensakuselinfo = new CSelInfo();

    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * Numerator and denominator of the position display written by dispDenpyoMaisu. Bunshi is "n"
     * when MyArray reports no minimum index; Bunbo is the slip count MyArray reports.
     */
    String Bunshi;
    int Bunbo;
    /**
     * Alias of this frame, used as the parent of the no-result message after a search.
     */
    JFrame myFrame = this;
    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu menFile = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiFusen = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiDenup = new JMenuItem();
    JMenuItem meiDendown = new JMenuItem();
    JMenuItem meiFusenup = new JMenuItem();
    JMenuItem meiFusendown = new JMenuItem();
    JMenuItem meiRireki = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();

    /** <br>[ 機 能 ] 伝票日付
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtDendt = new CAcRefText();
    /** <br>[ 機 能 ] 伝票番号
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcText txtDenno = new CAcText();
    /** <br>[ 機 能 ] 伝票日付(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblDendt = new JLabel();
    /** <br>[ 機 能 ] 伝票No.(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblDenno = new JLabel();
    /** <br>[ 機 能 ] 伝票位置(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblDenido = new JLabel();
    /** <br>[ 機 能 ] 付箋位置(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblFusenido = new JLabel();
    /** <br>[ 機 能 ] 分母
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblBunbo = new JLabel();
    /** <br>[ 機 能 ] 分子
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblBunsi = new JLabel();
    /** <br>[ 機 能 ] 線
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblSen = new JLabel();
    /** <br>[ 機 能 ] 伝票↑
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnDenup = new CAcButton();
    /** <br>[ 機 能 ] 伝票↓
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnDendown = new CAcButton();
    /** <br>[ 機 能 ] 検索...
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnKensaku = new CAcButton();
    /** <br>[ 機 能 ] 状態ﾎﾞﾀﾝ
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnDenStatus = new CAcButton();
    /** <br>[ 機 能 ] 付箋↑
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnFusenup = new CAcButton();
    /** <br>[ 機 能 ] 付箋↓
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnFusendown = new CAcButton();
    /** <br>[ 機 能 ] 処理選択
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CButtonGroup grpShori = new CButtonGroup();
    /** <br>[ 機 能 ] 新規
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JToggleButton tgbShinki = new CIMEToggleButton();
    /** <br>[ 機 能 ] 更新
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JToggleButton tgbKoushin = new CIMEToggleButton();
    /** <br>[ 機 能 ] 参照
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JToggleButton tgbSansho = new CIMEToggleButton();
    /** <br>[ 機 能 ] 伝票状態(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblStatus = new JLabel();
    /** <br>[ 機 能 ] 履歴番号(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblRirekiNo = new JLabel();
    /** <br>[ 機 能 ] 更新操作者ID(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblInpUserID = new JLabel();
    /** <br>[ 機 能 ] 更新日(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblInpDate = new JLabel();
    /** <br>[ 機 能 ] 更新時刻(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblInpTime = new JLabel();
    /** <br>[ 機 能 ] 承認状態
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtDenStatus = new CAcRefText();
    /** <br>[ 機 能 ] 伝票状態
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcText txtStatus = new CAcText();
    /** <br>[ 機 能 ] 履歴番号
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcText txtRirekiNo = new CAcText();
    /** <br>[ 機 能 ] 更新操作者ID
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcText txtInpUserID = new CAcText();
    /** <br>[ 機 能 ] 更新日
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcText txtInpDate = new CAcText();
    /** <br>[ 機 能 ] 更新時刻
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcText txtInpTime = new CAcText();
    /** <br>[ 機 能 ] 付箋
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblFusen = new JLabel();
    /** <br>[ 機 能 ] 借方科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariKamoku = new JLabel();
    /** <br>[ 機 能 ] 借方補助科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariHojokamoku = new JLabel();
    /** <br>[ 機 能 ] 借方税区分
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariZeikbn = new JLabel();
    /** <br>[ 機 能 ] 借方部門
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariBumon = new JLabel();
    /** <br>[ 機 能 ] 借方摘要
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariTekiyo = new JLabel();
    /** <br>[ 機 能 ] 借方金額
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariKn = new JLabel();
    /** <br>[ 機 能 ] 借方消費税
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariZeiKn = new JLabel();
    /** <br>[ 機 能 ] 貸方消費税
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiZeiKn = new JLabel();
    /** <br>[ 機 能 ] 貸方摘要
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiTekiyo = new JLabel();
    /** <br>[ 機 能 ] 貸方金額
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiKn = new JLabel();
    /** <br>[ 機 能 ] 貸方部門
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiBumon = new JLabel();
    /** <br>[ 機 能 ] 貸方税区分
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiZeikbn = new JLabel();
    /** <br>[ 機 能 ] 貸方補助科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiHojokamoku = new JLabel();
    /** <br>[ 機 能 ] 貸方科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiKamoku = new JLabel();
    /** <br>[ 機 能 ] 借方取引先名
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariTorihiki = new JLabel();
    /** <br>[ 機 能 ] 借方表題ﾀﾞﾐｰ1
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariDummy1 = new JLabel();
    /** <br>[ 機 能 ] 貸方取引先名
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiTorihiki = new JLabel();
    /** <br>[ 機 能 ] 貸方表題ﾀﾞﾐｰ1
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiDummy1 = new JLabel();
    /** <br>[ 機 能 ] 借方科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtkariKamoku = new CAcRefText(true);
    /**
     * Each row array has MaxMeisai slots. jbInit stores the single designed component in slot 0.
     * The loops over all seven rows, in setCodeDispChanged and in dispContents through
     * setKariKashiCompo, index every slot, so each slot must hold a component before they run.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 借方補助科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtkariHkamoku = new CAcRefText();
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 借方摘要
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    /** <br>[ 機 能 ] 借方金額
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    /** <br>[ 機 能 ] 借方消費税
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcKingakuText txtkariZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    /** <br>[ 機 能 ] 借方部門
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 入力可は、部門がある科目のとき可 */
    CAcRefText txtkariBumon = new CAcRefText();
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 借方税区分
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 入力可は、税区分がある科目のとき可 */
    CAcRefText txtkariZeikbn = new CAcRefText();
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 借方取引先
     *  <br>[ 解 説 ] 取引先残高管理時は参照入力、それ以外は摘要形式の入力
     *  <br>[ 備 考 ]  */
    CAcRefText txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    /**
     * The field and its array follow the same isTorihikiZanKanri() answer. When partner balances
     * are not managed, the array is a CAcTekiyoText[] and the field a CAcTekiyoText, so storing
     * the field in slot 0 fits; a plain CAcRefText in that array would raise ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /** <br>[ 機 能 ] 借方のﾀﾞﾐｰ1
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 変更不可 */
    CAcRefText txtkariDummy1 = new CAcRefText(true);
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方のﾀﾞﾐｰ1
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 変更不可 */
    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方補助科目
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcRefText txtkashiHkamoku = new CAcRefText();
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方摘要
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方金額
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcKingakuText txtkashiKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方消費税
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcKingakuText txtkashiZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方部門
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 入力可は、部門がある科目のとき可 */
    CAcRefText txtkashiBumon = new CAcRefText();
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方税区分
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] 入力可は、税区分がある科目のとき可 */
    CAcRefText txtkashiZeikbn = new CAcRefText();
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    /** <br>[ 機 能 ] 貸方取引先
     *  <br>[ 解 説 ] 取引先残高管理時は参照入力、それ以外は摘要形式の入力
     *  <br>[ 備 考 ] */
    CAcRefText txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    /**
     * The credit side uses the same pairing as the debit side. The field type and the array type
     * come from one isTorihikiZanKanri() result, which is read while the field initialisers run,
     * before the constructor body.
     */
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /** <br>[ 機 能 ] 付箋ボタン
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    CAcButton btnFusen = new CAcButton();
    /**
     * One note button per visible row. onEnteredShori compares the event source with this array
     * itself, not with a single button, and uses CurrentIndex to find the row that was pressed.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /** <br>[ 機 能 ] 明細部のスクロールバー
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JScrollBar bodyScrollBar = new JScrollBar();
    /** <br>[ 機 能 ] 借方合計(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKariSumkn = new JLabel();
    /** <br>[ 機 能 ] 貸方合計(表題)
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ] */
    JLabel lblKashiSumkn = new JLabel();
    /** <br>[ 機 能 ] 借方合計
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    /** <br>[ 機 能 ] 貸方合計
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();
    /** <br>[ 機 能 ] 差額
     *  <br>[ 解 説 ]
     *  <br>[ 備 考 ]  */
    CAcKingakuText txtSagakukn = new CAcKingakuText();

    CRefArray GatsudoArrayForPopup = null;
    /**
     * Filled at the end of jbInit with the month entries from NendoInfo.MeisaiKaishi to the end of
     * NyuryokuKano. getGatsudoRefRec looks closing-slip dates up in it, so a date outside that
     * range gets no month name.
     */
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;
    /**
     * Number of slips read by the last search. It is written inside the wait dialog's execute and
     * read once go() returns. A value of 0 or less means there was no result.
     */
    int cntRead = 0;
    /**
     * Conditions for the search in progress. They are stored in a field before the wait dialog
     * starts so that its execute method can read them.
     */
    CSelInfo kensakuinfo = null;
    JLabel lblSagakukn = new JLabel();
    /** <br>[ 機 能 ]履歴画面フレーム
    *  <br>[ 解 説 ]
    *  <br>[ 備 考 ] */
    CDenpyoRirekiFrm mDenpyoRirekiFrm;
    /** <br>[ 機 能 ]画面オブジェクト関連管理オブジェクト
    *  <br>[ 解 説 ]
    *  <br>[ 備 考 ] */
    CFrameLink mFrameLink = new CFrameLink( this );

    /**
     * Creates the slip array for this program ID and hooks its listener before jbInit lays out the
     * screen. A CAcException in any of these steps aborts construction wrapped in
     * CAcInstanceException. Any other exception is only printed, and construction still completes.
     */
    public CDenpyoRirekiKensakuFrm() throws CAcInstanceException {
        this.InitFlg = false;
        try {
        	// The program ID comes from COperationInfo for this frame. The array must exist before
        	// myArrayListenerShori, which registers its callbacks on it.
        	MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
        	myArrayListenerShori();
            // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING even
            // when no window listener is registered.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            // Field-group setup runs only after jbInit has added every component to pnlFG and its
            // sub-panels.
            pnlFG.setup();
        }
        catch (CAcException ex) {
            // Only this exception type stops construction; the wrapper tells the caller that the
            // frame could not be built.
            throw new CAcInstanceException(ex);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set outside the try, so it is true whenever the constructor returns normally. dispose
        // and finalize terminate MyArray only while it is true.
        IsMyArray = true;
    }

    /**
     * Lays out the whole screen with absolute coordinates: header fields in pnlHdFGSub, column
     * titles in pnlBdMeisho, the seven-row body in pnlBdFGSub and totals in pnlTlFGSub, all inside
     * pnlFG. Most positions are chained from the previous component's x plus its width, so
     * changing one width shifts everything to its right. It then builds the menu, rearranges the
     * rows when TekiyoOnly1 is set, fills slot 0 of the row arrays and loads the month list.
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);
        // The base size is 800 by 600. extendstoW1024 and extendstoH768 add extra width and
        // height, and pnlFG, the body panel and the totals strip grow or move with them.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setTitle("伝票履歴検索");
        pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(64);
        pnlFG.setOpaque(false);
        // Bands from top to bottom: header at y 32 (55 high), title band at 86 (61 high), body at
        // 86 + 61 = 147 (305 high plus the extra height), and totals at 459 plus the extra height.
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 794 + extendstoW1024, 55));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        pnlBdMeisho.setBounds(new Rectangle(2, 86, 764 + extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setOpaque(true);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlBdFGSub.setBounds(new Rectangle(2, 147, 780 + extendstoW1024, 305 + extendstoH768));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlTlFGSub.setBounds(new Rectangle(2, 459 + extendstoH768, 780 + extendstoW1024, 20));
        pnlTlFGSub.setLayout(null);
        pnlTlFGSub.setOpaque(false);
        //伝票日付
        final int TXT_HIGHT = 20;
        // Header labels are 20 high and 80 wide at y 5, and each header field sits directly below
        // its label at y 5 + 20 = 25.
        final int LBL_WIDTH = 80;
        final int BTN_WIDTH = 59;
        lblDendt.setText("伝票日付");
        lblDendt.setBounds(new Rectangle(8, 5, LBL_WIDTH, TXT_HIGHT));
        lblDendt.setOpaque(false);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        // Fields take their position from their label's current bounds, so each label must be
        // placed before its field is; reordering these blocks would place fields at 0,0.
        txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY()+lblDendt.getHeight(), LBL_WIDTH, TXT_HIGHT));
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setBorder(CAcConstant.BORDER_GRAY);
        txtDendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
        //伝票No.
        lblDenno.setText("伝票No.");
        lblDenno.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth(), lblDendt.getY(), LBL_WIDTH, TXT_HIGHT));
        lblDenno.setOpaque(false);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY()+lblDenno.getHeight(), LBL_WIDTH, TXT_HIGHT));
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDenno.setForeground(CAcConstant.COLOR_FG_READONLY);
        //分式
        lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
        // Numerator, separator and denominator stack in one 40-wide column at x 88 + 80 + 10 =
        // 178: numerator at y 5 (17 high), separator at 22 (6 high) and denominator at 28 (17
        // high).
        lblBunsi.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth() + 10, lblDenno.getY(), 40, 17));
        lblBunsi.setFont(CAcConstant.FONT_MIDDLE);
        lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY()+lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
        lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSen.setFont(CAcConstant.FONT_MIDDLE);
        lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
        lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY()+lblSen.getHeight(), lblSen.getWidth(), 17));
        lblBunbo.setFont(CAcConstant.FONT_MIDDLE);
        //検索
        btnKensaku.setText("検索条件");
        // The search button starts at 178 + 40 + 10 = 228. From here the header chains to the
        // right: status at 310 (71 wide), slip arrows at 383 and 442, note arrows at 503 and 562,
        // then state at 623, history number at 683, updater at 743, date at 843 and time at 923,
        // ending at x 1003.
        btnKensaku.setBounds(new Rectangle(lblBunsi.getX() + lblBunsi.getWidth() + 10, 10, LBL_WIDTH, 35));
        btnKensaku.setBorder(CAcConstant.BORDER_GRAY);
        btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnKensaku.setFont(CAcConstant.FONT_MIDDLE);
        //状態ボタン
        btnDenStatus.setText("ｽﾃｰﾀｽ");
        // The status button sits 5 above the search button, so the button (y 5 to 25) and
        // txtDenStatus below it (25 to 45) together fill the same band as the 35-high search
        // button (10 to 45).
        btnDenStatus.setBounds(new Rectangle(btnKensaku.getX()+btnKensaku.getWidth()+2, btnKensaku.getY()-5, LBL_WIDTH-9, TXT_HIGHT));
        btnDenStatus.setBorder(CAcConstant.BORDER_GRAY);
        btnDenStatus.setMargin(CAcConstant.MARGIN_ZERO);
        btnDenStatus.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnDenStatus.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnDenStatus.setFont(CAcConstant.FONT_MIDDLE);
        txtDenStatus.setFont(CAcConstant.FONT_MIDDLE);
        txtDenStatus.setBounds(new Rectangle(btnKensaku.getX()+btnKensaku.getWidth()+2, btnDenStatus.getY()+btnDenStatus.getHeight(), LBL_WIDTH-9, TXT_HIGHT));
        txtDenStatus.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtDenStatus.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
        txtDenStatus.setForeground(CAcConstant.COLOR_FG_READONLY);
        //伝票↑
        btnDenup.setText("伝票▲");
        btnDenup.setBounds(new Rectangle(txtDenStatus.getX()+txtDenStatus.getWidth()+2, btnKensaku.getY(), BTN_WIDTH, 35));
        btnDenup.setBorder(CAcConstant.BORDER_GRAY);
        btnDenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnDenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnDenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnDenup.setFont(CAcConstant.FONT_MIDDLE);
        //伝票↓
        btnDendown.setText("伝票▼");
        btnDendown.setBounds(new Rectangle(btnDenup.getX() + btnDenup.getWidth(), btnDenup.getY(), BTN_WIDTH, 35));
        btnDendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnDendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnDendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnDendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnDendown.setFont(CAcConstant.FONT_MIDDLE);
        //付箋↑
        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(btnDendown.getX()+btnDendown.getWidth()+2, btnDendown.getY(), BTN_WIDTH, 35));
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        //付箋↓
        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX()+btnFusenup.getWidth(), btnFusenup.getY(), BTN_WIDTH, 35));
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        //伝票状態
        lblStatus.setText("状態");
        lblStatus.setBounds(new Rectangle(btnFusendown.getX()+btnFusendown.getWidth()+2, lblDenno.getY(), LBL_WIDTH-20, TXT_HIGHT));
        lblStatus.setOpaque(false);
        lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
        lblStatus.setFont(CAcConstant.FONT_MIDDLE);
        txtStatus.setBounds(new Rectangle(lblStatus.getX(), lblStatus.getY()+lblStatus.getHeight(), LBL_WIDTH-20, TXT_HIGHT));
        txtStatus.setMargin(CAcConstant.MARGIN_ZERO);
        txtStatus.setFont(CAcConstant.FONT_MIDDLE);
        txtStatus.setBorder(CAcConstant.BORDER_GRAY);
        txtStatus.setHorizontalAlignment(SwingConstants.CENTER);
        txtStatus.setForeground(CAcConstant.COLOR_FG_READONLY);
        //履歴No.
        lblRirekiNo.setText("履歴№");
        lblRirekiNo.setBounds(new Rectangle(lblStatus.getX()+lblStatus.getWidth(), lblStatus.getY(), LBL_WIDTH-20, TXT_HIGHT));
        lblRirekiNo.setOpaque(false);
        lblRirekiNo.setHorizontalAlignment(SwingConstants.CENTER);
        lblRirekiNo.setFont(CAcConstant.FONT_MIDDLE);
        txtRirekiNo.setBounds(new Rectangle(lblRirekiNo.getX(), lblRirekiNo.getY()+lblRirekiNo.getHeight(), LBL_WIDTH-20, TXT_HIGHT));
        txtRirekiNo.setMargin(CAcConstant.MARGIN_ZERO);
        txtRirekiNo.setFont(CAcConstant.FONT_MIDDLE);
        txtRirekiNo.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtRirekiNo.setHorizontalAlignment(SwingConstants.CENTER);
        txtRirekiNo.setForeground(CAcConstant.COLOR_FG_READONLY);
        //更新操作者ID
        lblInpUserID.setText("更新担当者ID");
        lblInpUserID.setBounds(new Rectangle(lblRirekiNo.getX()+lblRirekiNo.getWidth(), lblRirekiNo.getY(), LBL_WIDTH+20, TXT_HIGHT));
        lblInpUserID.setOpaque(false);
        lblInpUserID.setHorizontalAlignment(SwingConstants.CENTER);
        lblInpUserID.setFont(CAcConstant.FONT_MIDDLE);
        txtInpUserID.setBounds(new Rectangle(lblInpUserID.getX(), lblInpUserID.getY()+lblInpUserID.getHeight(), LBL_WIDTH+20, TXT_HIGHT));
        txtInpUserID.setMargin(CAcConstant.MARGIN_ZERO);
        txtInpUserID.setFont(CAcConstant.FONT_MIDDLE);
        txtInpUserID.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtInpUserID.setHorizontalAlignment(SwingConstants.CENTER);
        txtInpUserID.setForeground(CAcConstant.COLOR_FG_READONLY);
        //更新日
        lblInpDate.setText("更新日");
        lblInpDate.setBounds(new Rectangle(lblInpUserID.getX()+lblInpUserID.getWidth(), lblInpUserID.getY(), LBL_WIDTH, TXT_HIGHT));
        lblInpDate.setOpaque(false);
        lblInpDate.setHorizontalAlignment(SwingConstants.CENTER);
        lblInpDate.setFont(CAcConstant.FONT_MIDDLE);
        txtInpDate.setBounds(new Rectangle(lblInpDate.getX(), lblInpDate.getY()+lblInpDate.getHeight(), LBL_WIDTH, TXT_HIGHT));
        txtInpDate.setMargin(CAcConstant.MARGIN_ZERO);
        txtInpDate.setFont(CAcConstant.FONT_MIDDLE);
        txtInpDate.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtInpDate.setHorizontalAlignment(SwingConstants.CENTER);
        txtInpDate.setForeground(CAcConstant.COLOR_FG_READONLY);
        //更新時刻
        lblInpTime.setText("更新時刻");
        lblInpTime.setBounds(new Rectangle(lblInpDate.getX()+lblInpDate.getWidth(), lblInpDate.getY(), LBL_WIDTH, TXT_HIGHT));
        lblInpTime.setOpaque(false);
        lblInpTime.setHorizontalAlignment(SwingConstants.CENTER);
        lblInpTime.setFont(CAcConstant.FONT_MIDDLE);
        txtInpTime.setBounds(new Rectangle(lblInpTime.getX(), lblInpTime.getY()+lblInpTime.getHeight(), LBL_WIDTH, TXT_HIGHT));
        txtInpTime.setMargin(CAcConstant.MARGIN_ZERO);
        txtInpTime.setFont(CAcConstant.FONT_MIDDLE);
        txtInpTime.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtInpTime.setHorizontalAlignment(SwingConstants.CENTER);
        txtInpTime.setForeground(CAcConstant.COLOR_FG_READONLY);

        //付箋
        lblFusen.setText("付箋");
        // The note column title spans all three title rows: 29 wide and 3 x 20 = 60 high.
        lblFusen.setBounds(new Rectangle(0, 0, 29, (TXT_HIGHT*3)));
        lblFusen.setBorder(CAcConstant.BORDER_GRAY);
        lblFusen.setOpaque(true);
        lblFusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblFusen.setFont(CAcConstant.FONT_MIDDLE);
        lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
        //借方科目
        lblKariKamoku.setText("借方科目");
        // Debit titles chain from x 29: subject 127 wide, sub-subject at 156 (127 wide),
        // department at 283 (110 wide) and the blank title at 393 (115 wide), ending at 508. The
        // rows below reuse these widths so that columns line up.
        lblKariKamoku.setBounds(new Rectangle(lblFusen.getX() + lblFusen.getWidth(), lblFusen.getY(), 127, TXT_HIGHT));
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        //借方補助科目
        lblKariHojokamoku.setText("補助科目");
        lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(), 127, TXT_HIGHT));
        lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        //借方部門
        lblKariBumon.setText("部門");
        lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth(), lblKariHojokamoku.getY(), 110, TXT_HIGHT));
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        //借方ダミー1
        lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(), 115, TXT_HIGHT));
        lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariDummy1.setOpaque(true);
        lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        //借方摘要
        lblKariTekiyo.setText((CAppInfo.getAppInfo().TekiyoOnly1) ? "" : "借方摘要");
        // With one shared summary line the debit summary title is left blank. On the second row
        // the summary spans 127 + 110 + 127 = 364, so the amount title at 29 + 364 = 393 lines up
        // with the blank title above it.
        lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(), 127+110+127, TXT_HIGHT));
        lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        //借方金額
        lblKariKn.setText("借方金額");
        lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY(), lblKariDummy1.getWidth(), TXT_HIGHT));
        lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariKn.setOpaque(true);
        lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKn.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        //借方取引先
        lblKariTorihiki.setText("取引先");
        // On the third row the partner title spans 127 + 127 = 254, so the tax class title at 29 +
        // 254 = 283 lines up with department, and the tax title at 393 lines up with the amount.
        lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight(), 127+127, TXT_HIGHT));
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        //借方税区分
        lblKariZeikbn.setText("税区分");
        lblKariZeikbn.setBounds(new Rectangle(  lblKariTorihiki.getX() + lblKariTorihiki.getWidth(),
                                                lblKariTorihiki.getY(),
                                                lblKariBumon.getWidth(),
                                                TXT_HIGHT));
        lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        //借方消費税
        lblKariZeiKn.setText("消費税");
        lblKariZeiKn.setBounds(new Rectangle(   lblKariZeikbn.getX() + lblKariZeikbn.getWidth(),
                                                lblKariZeikbn.getY(),
                                                lblKariKn.getWidth(),
                                                TXT_HIGHT));
        lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方科目
        lblKashiKamoku.setText("貸方科目");
        // The credit block starts one pixel right of the debit blank title, at 508 + 1 = 509, and
        // mirrors the debit widths: sub-subject at 636, department at 763 and blank at 873, ending
        // at 988.
        lblKashiKamoku.setBounds(new Rectangle( lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1,
                                                lblKariDummy1.getY(),
                                                lblKariKamoku.getWidth(),
                                                TXT_HIGHT));
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方補助科目
        lblKashiHojokamoku.setText("補助科目");
        lblKashiHojokamoku.setBounds(new Rectangle( lblKashiKamoku.getX() + lblKashiKamoku.getWidth(),
                                                    lblKashiKamoku.getY(),
                                                    lblKariHojokamoku.getWidth(),
                                                    TXT_HIGHT));
        lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方部門
        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(  lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth(),
                                                lblKashiHojokamoku.getY(),
                                                lblKariBumon.getWidth(),
                                                TXT_HIGHT));
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方ダミー1
        lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY(), lblKariDummy1.getWidth(), TXT_HIGHT));
        lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiDummy1.setOpaque(true);
        lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        //貸方摘要
        lblKashiTekiyo.setText((CAppInfo.getAppInfo().TekiyoOnly1) ? "摘要" : "貸方摘要");
        lblKashiTekiyo.setBounds(new Rectangle( lblKashiKamoku.getX(),
                                                lblKashiKamoku.getY() + lblKashiKamoku.getHeight(),
                                                lblKariTekiyo.getWidth(),
                                                TXT_HIGHT));
        lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方金額
        lblKashiKn.setText("貸方金額");
        lblKashiKn.setBounds(new Rectangle( lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(),
                                            lblKashiTekiyo.getY(),
                                            lblKashiDummy1.getWidth(),
                                            TXT_HIGHT));
        lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiKn.setOpaque(true);
        lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方取引先
        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setBounds(new Rectangle(   lblKashiTekiyo.getX(),
                                                    lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight(),
                                                    lblKariTorihiki.getWidth(),
                                                    TXT_HIGHT));
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方税区分
        lblKashiZeikbn.setText("税区分");
        lblKashiZeikbn.setBounds(new Rectangle( lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(),
                                                lblKashiTorihiki.getY(),
                                                lblKashiBumon.getWidth(),
                                                TXT_HIGHT));
        lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方消費税
        lblKashiZeiKn.setText("消費税");
        lblKashiZeiKn.setBounds(new Rectangle(  lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(),
                                                lblKashiZeikbn.getY(),lblKashiKn.getWidth(),
                                                TXT_HIGHT));
        lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        //付箋
        btnFusen.setBounds(new Rectangle(0, 0, lblFusen.getWidth(), (TXT_HIGHT+1)*3));
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);
        //借方科目
        txtkariKamoku.setBounds(new Rectangle(  btnFusen.getX() + btnFusen.getWidth(),
                                                btnFusen.getY(),
                                                lblKariKamoku.getWidth(),
                                                TXT_HIGHT+1));
        txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        //借方補助科目
        txtkariHkamoku.setBounds(new Rectangle(  txtkariKamoku.getX() + txtkariKamoku.getWidth(),
                                                 txtkariKamoku.getY(),
                                                 lblKariHojokamoku.getWidth(),
                                                 TXT_HIGHT+1));
        txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        //借方部門
        txtkariBumon.setBounds(new Rectangle(  txtkariHkamoku.getX() + txtkariHkamoku.getWidth(),
                                               txtkariHkamoku.getY(),
                                               lblKariBumon.getWidth(),
                                               TXT_HIGHT+1));
        txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        //借方ダミー1
        txtkariDummy1.setBounds(new Rectangle(  txtkariBumon.getX() + txtkariBumon.getWidth(),
                                                txtkariBumon.getY(),
                                                lblKariDummy1.getWidth(),
                                                TXT_HIGHT+1));
        txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        //借方摘要
        txtkariTekiyo.setBounds(new Rectangle(  txtkariKamoku.getX(),
                                                txtkariKamoku.getY() + txtkariKamoku.getHeight(),
                                                lblKariTekiyo.getWidth(),
                                                TXT_HIGHT+1));
        txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        //借方金額
        txtkariKn.setBounds(new Rectangle(  txtkariTekiyo.getX() + txtkariTekiyo.getWidth(),
                                            txtkariTekiyo.getY(),
                                            lblKariKn.getWidth(),
                                            TXT_HIGHT+1));
        txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
        //借方取引先
        txtkariTorihiki.setBounds(new Rectangle(    txtkariTekiyo.getX(),
                                                    txtkariTekiyo.getY() + txtkariTekiyo.getHeight(),
                                                    lblKariTorihiki.getWidth(),
                                                    TXT_HIGHT+1));
        txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);

        // In partner-balance mode the debit partner field also accepts the catch-all partner code.
        // For that partner, setLineMeisai shows the stored free text instead of the master name.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
        	txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        //借方税区分
        txtkariZeikbn.setBounds(new Rectangle(  txtkariTorihiki.getX() + txtkariTorihiki.getWidth(),
                                                txtkariTorihiki.getY(),
                                                lblKariZeikbn.getWidth(),
                                                TXT_HIGHT+1));
        txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        //借方消費税
        txtkariZeikn.setBounds(new Rectangle(   txtkariZeikbn.getX() + txtkariZeikbn.getWidth(),
                                                txtkariZeikbn.getY(),
                                                lblKashiZeiKn.getWidth(),
                                                TXT_HIGHT+1));
        txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        //貸方科目
        txtkashiKamoku.setBounds(new Rectangle( txtkariDummy1.getX() + txtkariDummy1.getWidth() + 1,
                                                txtkariDummy1.getY(),
                                                lblKashiKamoku.getWidth(),
                                                TXT_HIGHT+1));
        // As with the titles, the credit body starts one pixel past the debit blank field and then
        // follows the credit title widths.
        txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方補助科目
        txtkashiHkamoku.setBounds(new Rectangle( txtkashiKamoku.getX() + txtkashiKamoku.getWidth(),
                                                 txtkashiKamoku.getY(),
                                                 lblKashiHojokamoku.getWidth(),
                                                 TXT_HIGHT+1));
        txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方部門
        txtkashiBumon.setBounds(new Rectangle( txtkashiHkamoku.getX() + txtkashiHkamoku.getWidth(),
                                               txtkashiHkamoku.getY(),
                                               lblKashiBumon.getWidth(),
                                               TXT_HIGHT+1));
        txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方ダミー1
        txtkashiDummy1.setBounds(new Rectangle(txtkashiBumon.getX() + txtkashiBumon.getWidth(), txtkashiBumon.getY(), lblKashiDummy1.getWidth(), TXT_HIGHT+1));
        txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方摘要
        txtkashiTekiyo.setBounds(new Rectangle( txtkashiKamoku.getX(),
                                                txtkashiKamoku.getY() + txtkashiKamoku.getHeight(),
                                                lblKashiTekiyo.getWidth(),
                                                TXT_HIGHT+1));
        txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方金額
        txtkashiKn.setBounds(new Rectangle( txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(),
                                            txtkashiTekiyo.getY(),
                                            lblKashiKn.getWidth(),
                                            TXT_HIGHT+1));
        txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
        //貸方取引先
        txtkashiTorihiki.setBounds(new Rectangle(   txtkashiTekiyo.getX(),
                                                    txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(),
                                                    lblKashiTorihiki.getWidth(),
                                                    TXT_HIGHT+1));
        txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);

        // Same catch-all partner setting as on the debit side, applied only under the same two
        // conditions.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
        	txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        //貸方税区分
        txtkashiZeikbn.setBounds(new Rectangle( txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(),
                                                txtkashiTorihiki.getY(),
                                                lblKashiZeikbn.getWidth(),
                                                TXT_HIGHT+1));
        txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        //貸方消費税
        txtkashiZeikn.setBounds(new Rectangle( txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(),
                                               txtkashiZeikbn.getY(),
                                               lblKashiZeiKn.getWidth(),
                                               TXT_HIGHT+1));
        txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        //bodyScrollBar
        bodyScrollBar.setBounds(new Rectangle(  txtkashiDummy1.getX() + txtkashiDummy1.getWidth(),
                                                txtkashiDummy1.getY(),
                                                16,
                                                447));
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        // The scroll bar sits right of the credit blank field, at x 988, 16 wide and 447 high.
        // These model values (seven rows visible, a page step of seven rows) are only a start;
        // setbodyScrollBar resets value, extent and range on every dispContents.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        // Each scroll change goes to onScrollBarChanged in the base frame, which redraws from the
        // new top line.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        //借方合計(Label用)
        lblKariSumkn.setText("借方合計");
        // Totals row: the debit total title sits under the department column (x 283, 110 wide)
        // with its value at 393. The difference title is 25 further on at 393 + 115 + 25 = 533,
        // with its value at 613. The credit total title is at 763 with its value at 873.
        lblKariSumkn.setBounds(new Rectangle(txtkariBumon.getX(), 0, txtkariBumon.getWidth(), TXT_HIGHT));
        lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKariSumkn.setOpaque(true);
        lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);
        lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        //借方合計(Text用)
        txtkariSumkn.setBounds(new Rectangle(lblKariSumkn.getX() + lblKariSumkn.getWidth(), lblKariSumkn.getY(), txtkariZeikn.getWidth(), TXT_HIGHT));
        txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
        //差額
        lblSagakukn.setText("差額");
        lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX()+txtkariSumkn.getWidth()+25, txtkariSumkn.getY(), LBL_WIDTH, TXT_HIGHT));
        lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
        lblSagakukn.setOpaque(true);
        lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);
        lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
        txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX()+lblSagakukn.getWidth(), lblSagakukn.getY(), txtkariSumkn.getWidth(), TXT_HIGHT));
        txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSagakukn.setFont(CAcConstant.FONT_MIDDLE);
        txtSagakukn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSagakukn.setForeground(CAcConstant.COLOR_FG_READONLY);
        //貸方合計(Label用)
        lblKashiSumkn.setText("貸方合計");
        lblKashiSumkn.setBounds(new Rectangle(txtkashiBumon.getX(), 0, txtkashiBumon.getWidth(), TXT_HIGHT));
        lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKashiSumkn.setOpaque(true);
        lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        //貸方合計(Text用)
        txtkashiSumkn.setBounds(new Rectangle(lblKashiSumkn.getX() + lblKashiSumkn.getWidth(), lblKashiSumkn.getY(), txtkashiZeikn.getWidth(), TXT_HIGHT));
        txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);

        // Menu
        this.setJMenuBar(jMenuBar1);
        // Every menu item below calls the same handler as its button or function key, passing a
        // null event, so the menu and the keys share one code path.
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
        //ﾌｧｲﾙ
        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);
        //終了
        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        //編集
        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);
        //付箋
        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
        meiFusen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
            }
        });
        //移動
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);
        //伝票↑
        meiDenup.setText("伝票移動 ▲");
        meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDenup.setFont(CAcConstant.FONT_MIDDLE);
        meiDenup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDenup_actionPerformed(e);
            }
        });
        //伝票↓
        meiDendown.setText("伝票移動 ▼");
        meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDendown.setFont(CAcConstant.FONT_MIDDLE);
        meiDendown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDendown_actionPerformed(e);
            }
        });
        //付箋↑
        meiFusenup.setText("付箋移動 ▲");
        meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusenup_actionPerformed(e);
            }
        });
        //付箋↓
        meiFusendown.setText("付箋移動 ▼");
        meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusendown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusendown_actionPerformed(e);
            }
        });
        //履歴
        meiRireki.setText("履歴表示");
        meiRireki.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRireki.setFont(CAcConstant.FONT_MIDDLE);
        meiRireki.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRireki_actionPerformed(e);
            }
        });
        //ﾍﾙﾌﾟ
        menHelp.setText("ヘルプ (H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        menHelp.setFont(CAcConstant.FONT_MIDDLE);
        //ﾍﾙﾌﾟ
        meiHelp.setText("ヘルプ (H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHelp.setFont(CAcConstant.FONT_MIDDLE);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        //摘要1行表示時の配置変更
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            // The amount moves up beside the department at 283 + 110 = 393, taking the first-row
            // place of the blank title, which moves down next to the summary on the third row.
            lblKariKn.setLocation(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY());
            lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011);
            lblKariTorihiki.setLocation(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight());
            lblKariZeikbn.setLocation(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY());
            lblKariZeiKn.setLocation(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY());
            lblKariTekiyo.setLocation(lblKariTorihiki.getX(), lblKariTorihiki.getY() + lblKariTorihiki.getHeight());
            lblKariDummy1.setLocation(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY());
            lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);

            txtkariKn.setLocation(txtkariBumon.getX() + txtkariBumon.getWidth(), txtkariBumon.getY());
            txtkariTorihiki.setLocation(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight());
            txtkariZeikbn.setLocation(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(), txtkariTorihiki.getY());
            txtkariZeikn.setLocation(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY());
            txtkariTekiyo.setLocation(txtkariTorihiki.getX(), txtkariTorihiki.getY() + txtkariTorihiki.getHeight());
            // The debit summary cannot be edited in this layout; setLineMeisai keeps it empty and
            // shows the joined text of both sides in the credit summary.
            txtkariTekiyo.setAcEditable(false);
            txtkariDummy1.setLocation(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(), txtkariTekiyo.getY());

            lblKashiKn.setLocation(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY());
            lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);
            lblKashiTorihiki.setLocation(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight());
            lblKashiZeikbn.setLocation(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY());
            lblKashiZeiKn.setLocation(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
            lblKashiTekiyo.setLocation(lblKashiTorihiki.getX(), lblKashiTorihiki.getY() + lblKashiTorihiki.getHeight());
            lblKashiDummy1.setLocation(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY());
            lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);

            txtkashiKn.setLocation(txtkashiBumon.getX() + txtkashiBumon.getWidth(), txtkashiBumon.getY());
            txtkashiTorihiki.setLocation(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight());
            txtkashiZeikbn.setLocation(txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY());
            txtkashiZeikn.setLocation(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());
            txtkashiTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY() + txtkashiTorihiki.getHeight());
            txtkashiDummy1.setLocation(txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
        }
        // The blank fields are read-only in both layouts.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);

        // Only slot 0 of each row array is assigned here, each with the designed first-row
        // component.
        btnfusen[0] = btnFusen;

        txtkarikamoku[0] = txtkariKamoku;
        txtkarihkamoku[0] = txtkariHkamoku;
        txtkaritekiyo[0] = txtkariTekiyo;
        txtkaribumon[0] = txtkariBumon;
        txtkarizeikbn[0] = txtkariZeikbn;
        txtkarikn[0] = txtkariKn;
        txtkarizeikn[0] = txtkariZeikn;
        txtkashikamoku[0] = txtkashiKamoku;
        txtkashihkamoku[0] = txtkashiHkamoku;
        txtkashitekiyo[0] = txtkashiTekiyo;
        txtkashibumon[0] = txtkashiBumon;
        txtkashizeikbn[0] = txtkashiZeikbn;
        txtkashikn[0] = txtkashiKn;
        txtkashizeikn[0] = txtkashiZeikn;
        txtkaritorihiki[0] = txtkariTorihiki;
        txtkaridummy1[0] = txtkariDummy1;
        txtkashitorihiki[0] = txtkashiTorihiki;
        txtkashidummy1[0] = txtkashiDummy1;

        txtDendt.setAcEditable(false);
        txtDenno.setAcEditable(false);
        txtkariSumkn.setAcEditable(false);
        txtkashiSumkn.setAcEditable(false);
        txtSagakukn.setAcEditable(false);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlFG.add(pnlTlFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlHdFGSub.add(txtDendt, null);
        pnlHdFGSub.add(txtDenno, null);
        pnlHdFGSub.add(btnKensaku, null);
        //承認機能を使用できる場合のみ状態を表示
        if (CLoginInfo.getLoginInfo().getCanUseShonin()) {
            // The approval status button and field are placed only for users who can use approval.
            // dispContents still writes to txtDenStatus in every case.
            pnlHdFGSub.add(btnDenStatus, null);
            pnlHdFGSub.add(txtDenStatus, null);
        }
        pnlHdFGSub.add(btnDenup, null);
        pnlHdFGSub.add(btnDendown, null);
        pnlHdFGSub.add(btnFusenup, null);
        pnlHdFGSub.add(btnFusendown, null);
        pnlHdFGSub.add(lblDenido, null);
        pnlHdFGSub.add(lblDenno, null);
        pnlHdFGSub.add(lblDendt, null);
        pnlHdFGSub.add(lblBunbo, null);
        pnlHdFGSub.add(lblBunsi, null);
        pnlHdFGSub.add(lblSen, null);
        pnlHdFGSub.add(lblStatus, null);
        pnlHdFGSub.add(txtStatus, null);
        pnlHdFGSub.add(lblRirekiNo, null);
        pnlHdFGSub.add(txtRirekiNo, null);
        pnlHdFGSub.add(lblInpUserID, null);
        pnlHdFGSub.add(txtInpUserID, null);
        pnlHdFGSub.add(lblInpDate, null);
        pnlHdFGSub.add(txtInpDate, null);
        pnlHdFGSub.add(lblInpTime, null);
        pnlHdFGSub.add(txtInpTime, null);
        pnlBdMeisho.add(lblKariHojokamoku, null);
        pnlBdMeisho.add(lblKariZeikbn, null);
        pnlBdMeisho.add(lblFusen, null);
        pnlBdMeisho.add(lblKariKamoku, null);
        pnlBdMeisho.add(lblKariTekiyo, null);
        pnlBdMeisho.add(lblKariBumon, null);
        pnlBdMeisho.add(lblKariKn, null);
        pnlBdMeisho.add(lblKariZeiKn, null);
        pnlBdMeisho.add(lblKashiKamoku, null);
        pnlBdMeisho.add(lblKashiHojokamoku, null);
        pnlBdMeisho.add(lblKashiBumon, null);
        pnlBdMeisho.add(lblKashiTekiyo, null);
        pnlBdMeisho.add(lblKashiZeikbn, null);
        pnlBdMeisho.add(lblKashiKn, null);
        pnlBdMeisho.add(lblKashiZeiKn, null);
        pnlBdMeisho.add(lblKariTorihiki, null);
        pnlBdMeisho.add(lblKashiTorihiki, null);
        pnlBdMeisho.add(lblKariDummy1, null);
        pnlBdMeisho.add(lblKashiDummy1, null);

        // Whole row arrays are handed to the body panel, in the same column order for the debit
        // side and the credit side.
        pnlBdFGSub.add(btnfusen, null);
        pnlBdFGSub.add(txtkarikamoku, null);
        pnlBdFGSub.add(txtkarihkamoku, null);
        pnlBdFGSub.add(txtkaribumon, null);
        pnlBdFGSub.add(txtkaritekiyo, null);
        pnlBdFGSub.add(txtkaritorihiki, null);
        pnlBdFGSub.add(txtkarizeikbn, null);
        pnlBdFGSub.add(txtkarikn, null);
        pnlBdFGSub.add(txtkarizeikn, null);
        pnlBdFGSub.add(txtkaridummy1, null);
        pnlBdFGSub.add(txtkashikamoku, null);
        pnlBdFGSub.add(txtkashihkamoku, null);
        pnlBdFGSub.add(txtkashibumon, null);
        pnlBdFGSub.add(txtkashitekiyo, null);
        pnlBdFGSub.add(txtkashitorihiki, null);
        pnlBdFGSub.add(txtkashizeikbn, null);
        pnlBdFGSub.add(txtkashikn, null);
        pnlBdFGSub.add(txtkashizeikn, null);
        pnlBdFGSub.add(txtkashidummy1, null);
        pnlBdFGSub.add(bodyScrollBar, null);
        pnlTlFGSub.add(lblKashiSumkn, null);
        pnlTlFGSub.add(lblKariSumkn, null);
        pnlTlFGSub.add(txtkariSumkn, null);
        pnlTlFGSub.add(txtSagakukn, null);
        pnlTlFGSub.add(txtkashiSumkn, null);
        pnlTlFGSub.add(lblSagakukn, null);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiClose);
        menEdit.add(meiFusen);
        menIdo.add(meiDenup);
        menIdo.add(meiDendown);
        menIdo.add(meiFusenup);
        menIdo.add(meiFusendown);
        menIdo.add(meiRireki);
        menHelp.add(meiHelp);

        pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);

		//今回処理モードにより使用不可とする
		setApModeSensitive();

        //初期フォーカス
        setEntryFrmItems(
            pnlFG,
            MaxMeisai,
            3,
            getFirstCompo(),
            txtkarikamoku);

        //フォーカスリスナーの追加
        addListeners();

        // The month list runs from MeisaiKaishi to the end of NyuryokuKano. A closing slip dated
        // outside this range is shown with its plain date in dispContents.
        CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
        GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);

		HasPrintLink = false;

        // コード表示の設定
        setCodeDispChanged(MenuFrm.isCodeDisp());
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window goes through the F12 path, which clears the selection and disposes
        // the frame. The closing event is not passed on, so the default close handling never sees
        // it. Every other window event goes to super.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            //クローズボタンが押された
            btnF12_actionPerformed(null);
        }
        else {
            //クローズボタン以外のデフォルト動作や
            //ウィンドウリスナー/ウィンドウアダプタへの通知
            super.processWindowEvent(e);
        }
    }

	/**
	 * 編集不可設定
	 */
    protected void setApModeSensitive() {
    	//すべて使用可となったら背景色をもとに戻す
        pnlFG.setModeSensitive(true);
        //部分的に使用不可
        pnlFG.setModeSensitive(txtDendt, false);
        // These exclusions must follow the whole-group call above; otherwise that call would turn
        // them back on. The slip date, number, note buttons and blank fields stay disabled.
        pnlFG.setModeSensitive(txtDenno, false);
        pnlFG.setModeSensitive(btnfusen, false);
        pnlFG.setModeSensitive(txtkaridummy1, false);
        pnlFG.setModeSensitive(txtkashidummy1, false);
    }

    /**
     * 初期フォーカス
     */
    protected JComponent getFirstCompo(){
    	// The search button gets focus when the window opens and is the first component passed to
    	// setEntryFrmItems.
    	return btnKensaku;
    }
    /* ************************************************************
     *
     * 機      能:  決算伝票か否かにより表題を変更する
     * 注意      :
     * 備      考:
     *
     * ************************************************************
     */
    public void setLblDendt() {
        // The header title switches between closing slip and slip date using Denpyo.isKessan, so a
        // slip must be loaded before this is called.
        if (Denpyo.isKessan) {
            lblDendt.setText("決算伝票");
        }
        else {
            lblDendt.setText("伝票日付");
        }
    }
/**
 * Overridden this_windowOpened method.
 * <p>
 * @param	e				WindowEvent
 */
    protected void this_windowOpened(WindowEvent e) {
        // Focus moves to the search button after the base class has handled the open event.
        super.this_windowOpened(e);
        getFirstCompo().requestFocus();
    }

    /**
     * Moves to the previous slip using direction code 2, once the selection is cleared and
     * assureModify agrees to continue. A held lock is released first. Focus then stays on this
     * arrow if it is still enabled, else moves to the down arrow, else to the search button.
     */
    void btnDenup_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (assureModify()) {
            setWaitCursor();
            try {
                // The lock on the current slip is released before asking for another one.
                if (IsLocked) {
                    MyArray.unlockDenpyo();
                }
                // The second argument is true only in mode 2, the only mode in which IsLocked is
                // set afterwards.
                Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
            }
            catch (CAcException ex) {
                // A failed read shows the error but the handler carries on, redrawing with Denpyo
                // unchanged.
                CMsgBox.show(this, ex);
            }
            finally {
                setNormalCursor();
            }
            // Example: from new mode 1 the screen switches to mode 3, since a slip read from
            // MyArray is now shown; modes 2 and 3 are kept.
            setExecMode((ExecMode == 1) ? 3 : ExecMode);
            //ロックフラグ
            IsLocked = (RecMode == 2);
            // After IsLocked is recomputed from RecMode, the body restarts at its first line for
            // the new slip.
            TopIndex[Bodysu] = 0;
            dispContents(TopIndex[Bodysu]);
            //ボタン活性化
            setEnabledUpDown();
            if (btnDenup.isEnabled()) {
                NextCompo = btnDenup;
                btnDenup.requestFocus();
            }
            else if (btnDendown.isEnabled()) {
                NextCompo = btnDendown;
                btnDendown.requestFocus();
            }
            else {
                NextCompo = btnKensaku;
                btnKensaku.requestFocus();
            }
        }
    }

    /**
     * Moves to the next slip using direction code 1, with the same unlock, error and focus
     * handling as the up arrow, except that focus prefers the down arrow. A null slip from MyArray
     * switches to new mode (1), which creates an empty slip; a real slip re-runs setExecMode with
     * the current mode.
     */
    void btnDendown_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (assureModify()) {
            setWaitCursor();
            try {
                if (IsLocked) {
                    MyArray.unlockDenpyo();
                }
                Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
            }
            catch (CAcException ex) {
                CMsgBox.show(this, ex);
            }
            finally {
                setNormalCursor();
            }
            // Null here means MyArray had no slip to give in this direction.
            if (Denpyo == null) {
            	setExecMode(1);
            } else {
            	setExecMode(ExecMode);
            }
            //ロックフラグ
            IsLocked = (RecMode == 2);
            TopIndex[Bodysu] = 0;
            dispContents(TopIndex[Bodysu]);
            //ボタン活性化
            setEnabledUpDown();
            if (btnDendown.isEnabled()) {
                NextCompo = btnDendown;
                btnDendown.requestFocus();
            }
            else if (btnDenup.isEnabled()) {
                NextCompo = btnDenup;
                btnDenup.requestFocus();
            }
            else {
                NextCompo = btnKensaku;
                btnKensaku.requestFocus();
            }
        }
    }

    /**
     * Moves to the previous slip that carries notes through getFusenDenpyo with direction 2. New
     * mode becomes 3, as with the slip up arrow, and focus prefers this arrow, then the note down
     * arrow, then the search button.
     */
    void btnFusenup_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (assureModify()) {
            setWaitCursor();
            try {
                if (IsLocked) {
                    MyArray.unlockDenpyo();
                }
                Denpyo = MyArray.getFusenDenpyo(2, ExecMode == 2);
            }
            catch (CAcException ex) {
                CMsgBox.show(this, ex);
            }
            finally {
                setNormalCursor();
            }
            setExecMode((ExecMode == 1) ? 3 : ExecMode);
            //ロックフラグ
            IsLocked = (RecMode == 2);
            TopIndex[Bodysu] = 0;
            dispContents(TopIndex[Bodysu]);
            //ボタン活性化
            setEnabledUpDown();
            if (btnFusenup.isEnabled()) {
                NextCompo = btnFusenup;
                btnFusenup.requestFocus();
            }
            else if (btnFusendown.isEnabled()) {
                NextCompo = btnFusendown;
                btnFusendown.requestFocus();
            }
            else {
                NextCompo = btnKensaku;
                btnKensaku.requestFocus();
            }
        }
    }

    /**
     * Moves to the next slip that carries notes through getFusenDenpyo with direction 1. New mode
     * becomes 3, and focus prefers this arrow, then the note up arrow, then the search button.
     */
    void btnFusendown_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (assureModify()) {
            setWaitCursor();
            try {
                if (IsLocked) {
                    MyArray.unlockDenpyo();
                }
                Denpyo = MyArray.getFusenDenpyo(1, ExecMode == 2);
            }
            catch (CAcException ex) {
                CMsgBox.show(this, ex);
            }
            finally {
                setNormalCursor();
            }
            setExecMode((ExecMode == 1) ? 3 : ExecMode);
            //ロックフラグ
            IsLocked = (RecMode == 2);
            TopIndex[Bodysu] = 0;
            dispContents(TopIndex[Bodysu]);
            //ボタン活性化
            setEnabledUpDown();
            if (btnFusendown.isEnabled()) {
                NextCompo = btnFusendown;
                btnFusendown.requestFocus();
            }
            else if (btnFusenup.isEnabled()) {
                NextCompo = btnFusenup;
                btnFusenup.requestFocus();
            }
            else {
                NextCompo = btnKensaku;
                btnKensaku.requestFocus();
            }
        }
    }

    /**
     * Opens the history search dialog once assureModify allows it. The modified flag is saved
     * first and restored on cancel, so cancelling leaves the flag as it was. On OK the chosen
     * conditions replace Kensakuselinfo, and getKensakuDenpyo reads and shows the result.
     * NextCompo is the search button on every path.
     */
    void btnKensaku_enterd(SyreLiaEvent ev) {
        boolean modified = isModified();

        if (assureModify())
        {
            // A clone of the resizer, or null when none is set, goes to the dialog, so the dialog
            // never holds this frame's own resizer. isDlgFirstCall is cleared right after, so only
            // the first dialog sees true.
            CKensakuRirekiDlg dlg = new CKensakuRirekiDlg(this, Kensakuselinfo, CLoginInfo.getLoginInfo(), (resizer == null) ? null : (CResizer) resizer.clone(),isDlgFirstCall);
            isDlgFirstCall = false;
            if (dlg.showDlg()) {

                Kensakuselinfo = dlg.selInfo;
                // Focus returns to the search button before the read, which then runs under its
                // own wait dialog.
                btnKensaku.requestFocus();
                //検索条件で伝票を読み込み表示する
                getKensakuDenpyo(ev, Kensakuselinfo);
                NextCompo = btnKensaku;
            }
            else {
                // Cancelling restores the flag saved before assureModify ran.
                setModified(modified);
                NextCompo = btnKensaku;
            }
        }
        else {
            NextCompo = btnKensaku;
        }
    }

    /**
     * Shows the approval history only when Denpyo.getShoninInfo() returns a non-empty list; a null
     * or empty list does nothing. Focus goes back to the status button either way, and a slip must
     * be loaded.
     */
    void btnDenStatus_enterd(SyreLiaEvent ev) {
        List vec = Denpyo.getShoninInfo();
        //登録があれば
        if (vec != null && vec.size() != 0) {
            CShoninInfoDlg dlg = new CShoninInfoDlg(this, Denpyo);
            if (dlg.showDlg()) {
                btnDenStatus.requestFocus();
            }
            NextCompo = btnDenStatus;
        }
        else {
            NextCompo = btnDenStatus;
        }
    }

    /**
     * Stores the screen mode in ExecMode and derives RecMode from it. The parameter is reassigned,
     * not the field: for mode 2 on a slip whose getStatus() is 1, ExecMode stays 2 while RecMode
     * becomes 3. Mode 1 creates a new slip with an empty date and clears the modified flag. Both
     * branches switch pnlFG to non-editable with the read-only colour, and the position label is
     * refreshed last.
     */
    private void setExecMode(int execMode) {
        ExecMode = execMode;
        // In mode 2 this reads the slip's status, so Denpyo must be loaded when mode 2 is
        // requested.
        if (ExecMode == 2 && Denpyo.getStatus() == 1) {
            execMode = 3;
        }
        RecMode = execMode;
        if (ExecMode == 1) {
            // The date is reset only when a slip is present after createNewDenpyo.
            createNewDenpyo();
            if (Denpyo != null)
                Denpyo.DenDate = new CDateRec();
            (pnlFG).changeMode(false, CAcConstant.COLOR_FG_READONLY);
            //更新ﾌﾗｸﾞ=false
            setModified(false);
        }
        else {
            (pnlFG).changeMode(false, CAcConstant.COLOR_FG_READONLY);
            // Writes the current flag back unchanged, so outside new mode the modified state stays
            // as it was.
            setModified(isModified());
        }
        setBunshi();
        dispDenpyoMaisu();
    }

    /*
     *  新規伝票オブジェクトを作成します。
     */

    private void createNewDenpyo() {
        // Asks MyArray for a new slip with code 5 and sets its number to 0, so dispContents shows
        // the number field empty and skips the approval status. On failure the error is shown and
        // Denpyo keeps its previous value.
        try {
            Denpyo = MyArray.getDenpyo(5, true);
            Denpyo.DenNo = 0;
        }
        catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
    }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * Menu items forward to the matching handlers with a null event: Close to F12, Note to F11,
     * the four movement items to the arrow handlers, History to F4 and Help to F1.
     */
    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    void meiFusen_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed(null);
    }

    void meiDenup_actionPerformed(ActionEvent e) {
        btnDenup_actionPerformed(null);
    }

    void meiDendown_actionPerformed(ActionEvent e) {
        btnDendown_actionPerformed(null);
    }

    void meiFusenup_actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(null);
    }

    void meiFusendown_actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(null);
    }

    void meiRireki_actionPerformed(ActionEvent e) {
        btnF4_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

/**
 * Overridden onEnteredShori method.
 * <p>
 * @param e
 * @return	JComponent
 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Routes Enter on a header button or a row note button to its handler. Row note buttons
        // report the whole btnfusen array as the source; after the note dialog, NextCompo becomes
        // the current row's button.
        if (e.Source == btnfusen) {
            showFusen(); //CurrentIndex使用のため、ここで直接付箋を表示する。
            NextCompo = btnfusen[CurrentIndex];
        }
        else if (e.Source == btnKensaku) {
            btnKensaku_enterd(e);
        }
        else if (e.Source == btnDenStatus) {
            btnDenStatus_enterd(e);
        }
        else if (e.Source == btnDenup) {
            btnDenup_actionPerformed(null);
        }
        else if (e.Source == btnDendown) {
            btnDendown_actionPerformed(null);
        }
        else if (e.Source == btnFusenup) {
            btnFusenup_actionPerformed(null);
        }
        else if (e.Source == btnFusendown) {
            btnFusendown_actionPerformed(null);
        }

        // The base class finishes handling for every source, including those handled above, and
        // its result is returned.
        return super.onEnteredShori(e);
    }
/**
 * 現在行の付箋ダイアログを表示する。
 */
    private void showFusen() {
        // Opens the note dialog for the line under the current row and does nothing when no row is
        // current. A missing note is replaced by an empty record, which is tagged as a slip-line
        // note with the slip code and line number. The dialog result decides what is stored: a
        // record with Style -1, or no record at all, leaves the line without a note; anything else
        // is stored. The row icon is refreshed last.
        if (CurrentIndex < 0)
            return;
        int idx = CurrentIndex + TopIndex[Bodysu];
        // When the line already has a note, the type, slip code and line number below are written
        // into that same record before the dialog opens.
        FusenRec = ((CDenpyoLine) Denpyo.Meisai.elementAt(idx)).Fusen;
        //付箋ﾃﾞｰﾀがnullの場合
        if (FusenRec == null) {
            FusenRec = new CFusenRec();
        }
        //伝票行付箋の場合
        FusenRec.Type = CFusenRec.TYPEDENPYO;
        //ParentCode
        FusenRec.DenpyoCD = Denpyo.DenpyoCD;
        // The line number comes from the line itself (GyoNo), not from its position in Meisai.
        FusenRec.DenpyoGyoNo = ((CDenpyoLine) Denpyo.Meisai.elementAt(idx)).GyoNo;
        //付箋ﾀﾞｲｱﾛｸﾞの生成
        FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (CAcMotherArray) MyArray, (resizer == null) ? null : (CResizer) resizer.clone());
        //付箋ｵﾌﾞｼﾞｪｸﾄを取得
        CFusenRec F = FusenDlg1.showDlg();
        //ﾃﾞｨﾚｸﾄｱｸｾｽで付箋掲示
        if (F != null) {
            ((CDenpyoLine) Denpyo.Meisai.elementAt(idx)).Fusen = (F.Style != -1 ? F : null);
        }
        else {
            ((CDenpyoLine) Denpyo.Meisai.elementAt(idx)).Fusen = F;
        }
        // The icon uses the value just stored, so a removed note shows the empty icon.
        setIconFusen(((CDenpyoLine) Denpyo.Meisai.elementAt(idx)).Fusen, CurrentIndex);
    }
    /* **********************************
    *
    * 機   能  : 「付箋部品に」アイコン設定する。
    * 備   考  : 伝票行の付箋は「btnfusen」
    * ************************************
     */
    private void setIconFusen(CFusenRec F, int cnt) {
        //付箋レコードがnullの時は”-2”を設定
        short stl = (F == null ? -2 : F.Style);
        //Button有効化（通常伝票のみ有効）
        btnfusen[cnt].setEnabled(Denpyo.DelFlg == 0);
        //付箋データが登録されている場合
        if (F != null && F.Style > -1) {
            // A note with Style 0 or more uses IMAGE_FUSEN[Style + 2]: Style 0 gives index 2 and
            // Style 3 gives index 5. The enabled state set above allows notes only on slips with
            // DelFlg 0, and islocalF11enabled reads that state.
            btnfusen[cnt].setIcon(CAcConstant.IMAGE_FUSEN[stl + 2]);
        }
        //付箋データが登録されていない場合
        else {
            // No note, or a negative style, uses index 0.
            btnfusen[cnt].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
    }

/**
 * Overridden onFocusGetShori method.
 * <p>
 * @param e
 */
    protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);
        // Every focus change refreshes the F4 and F11 states, because both depend on the slip and
        // the current row.
        btnControl();
    }

/**
 * Overridden onBodyEndShori method.
 * <p>
 * @param keyCode
 * @param modifiers
 * @return
 */
    protected boolean onBodyEndShori(int keyCode, int modifiers) {
        // The body range passed on is 0 to the slip's line count, padding lines included.
        return super.onBodyEndShori(keyCode, modifiers, 0, Denpyo.Meisai.size());
    }

/**
 * Overridden onChangedShori method.
 * <p>
 * @param e
 */
    protected void onChangedShori(SyreLiaEvent e) {
        super.onChangedShori(e);
    }

/**
 * Overridden onConfirmShori method.
 * <p>
 * @param e
 */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
        MyArray.hello();
    }

    /* ****************************************************************************
     *
     * 機      能:  伝票コンポーネント表示メソッド
     * 注意      :
     * 備      考:
     *
     * ****************************************************************************
     */
    protected void dispContents(int topIndex) {
        // Redraws the whole slip from body line topIndex and draws nothing when no slip is loaded.
        // The header comes first, because setLineMeisai reads the date back from txtDendt. Then
        // the seven rows are filled, missing lines are appended as blank lines, and the totals and
        // the scroll bar follow.
        if (Denpyo == null)
            return;

        // fakeFocusLost returns the group that had focus, and fakeFocusGain receives it back at
        // the end, so the redraw is bracketed by this pair.
        JComponent oldGroup = pnlFG.fakeFocusLost();

        //１．伝票ヘッダの表示//
        //先頭行の位置の保持
        TopIndex[Bodysu] = topIndex;
        // New mode clears the date, state, history number and updater fields. The slip number is
        // handled further down through DenNo, which createNewDenpyo sets to 0.
        if (ExecMode == 1) //新規モード
            {
            // The reference record is cleared with the text, so getDateRecFromtxtDendt falls back
            // to parsing the empty text.
            txtDendt.setRefRec(null);
            txtDendt.setText("");
            txtStatus.setText("");
            txtRirekiNo.setText("");
            txtInpUserID.setText("");
            txtInpDate.setText("");
            txtInpTime.setText("");
        }
        else {
            //決算伝票の場合には月度の名称表示
            // A closing slip whose date is in GatsudoArrayAll shows its month name; any other
            // date is shown as it is.
            CRefRec gaturec = Denpyo.isKessan ? getGatsudoRefRec(Denpyo.DenDate) : null;
            if (gaturec != null) {
                // Keeping the month entry in the field lets getDateRecFromtxtDendt recover the
                // exact date of a closing slip rather than parsing its display name.
                txtDendt.setRefRec(gaturec);
                txtDendt.setText(gaturec.HyojiMeisho);
            }
            else { //伝票日付
                txtDendt.setRefRec(null);
                txtDendt.setText((Denpyo.DenDate).format());
            }
            //伝票状態の変更(削除ﾌﾗｸﾞ)
            if (Denpyo.DelFlg == 0) {
                // Only DelFlg 0, shown here as the normal state, allows note buttons; setIconFusen
                // checks the same value.
                txtStatus.setText("通常");
            }
            else if (Denpyo.DelFlg == 1) {
                txtStatus.setText("履歴");
            }
            else if (Denpyo.DelFlg == 2 || Denpyo.DelFlg == 3) {
                txtStatus.setText("削除");
            }
            else {
                txtStatus.setText("");
            }
            // RirekiNo also drives isF4enabled, which allows the history frame only when the
            // number is above 0.
            txtRirekiNo.setText(String.valueOf(Denpyo.RirekiNo));
            //更新担当者
            txtInpUserID.setText(Denpyo.InpUserID);
            //更新日付
            txtInpDate.setText(Denpyo.InpDate);
            //更新時刻
            txtInpTime.setText(Denpyo.InpTime);
        }
        //伝票No.
        if (Denpyo.DenNo > 0) {
            // Approval status is shown only for numbered slips: codes 0 and 1 in COLOR_STATUS1
            // with the normal font, 2 and 9 in COLOR_STATUS9 bold, and any other code empty.
            txtDenno.setText(String.valueOf(Denpyo.DenNo));
            //承認
            switch (Denpyo.DenpyoStatusPrv) {
                case 0 :
                    txtDenStatus.setText("申請中");
                    txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                    txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                    break;
                case 1 :
                    txtDenStatus.setText("承認済");
                    txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                    txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                    break;
                case 2 :
                    txtDenStatus.setText("否認済");
                    txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
                    txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
                    break;
                case 9 :
                    txtDenStatus.setText("差戻し");
                    txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
                    txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
                    break;
                default :
                    txtDenStatus.setText("");
                    txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                    txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                    break;
            }
        }
        else {
            txtDenno.setText("");
        }
		//会計期間の変更
		MyArray.setNendo(Denpyo.DenDate);

        //２．伝票明細の表示//
        int mysu = Denpyo.Meisai.size();
        for (int i = 0; i < MaxMeisai; i++) {
            int idx = i + TopIndex[Bodysu];
            //データあり
            if (idx < mysu) {
                //伝票明細
                DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(idx);
                //表示行空行か否か
                if (!lineIsBlank(idx)) {
                    dispLine(i);
                }
                else { //空行表示
                    dispBlankLine(i);
                }
            }
            else { //データなし
                   //伝票明細の追加
                createNewDenpyoLine();
                // Each padding line is added to the slip, so Meisai grows, and the totals, the
                // scroll bar and key handling all see the larger size.
                Denpyo.insertLine(DenpyoLine);
                dispBlankLine(i);
            }
        }
        //借方合計
        calckariSumkn();
        //貸方合計
        calckashiSumkn();
        //ｽｸﾛｰﾙﾊﾞｰの設置
        setbodyScrollBar();

        // Restores the focus group saved at the start of the redraw.
        pnlFG.fakeFocusGain(oldGroup);
    }

    /* ****************************************************************************
     *
     * 機      能:  伝票明細空行チェックメソッド
     * 注意      :
     * 備      考:
     *
     * ****************************************************************************
     */
    protected boolean lineIsBlank(int idx) {
        // A line is blank only when all ten fields on both sides are empty: no master reference,
        // no text (null or empty string), and amount and tax both 0. Any single entry, even a tax
        // of 1 with nothing else, makes the line non-blank. Both sides must be non-null here,
        // since they are read without a check.
        CShiwake kariSw = ((CDenpyoLine) (Denpyo.Meisai.elementAt(idx))).Karikata;
        CShiwake kashiSw = ((CDenpyoLine) (Denpyo.Meisai.elementAt(idx))).Kashikata;
        if (kariSw.Kamoku != null)
            return false;
        if (kariSw.Hojokamoku != null)
            return false;
        if (kariSw.Tekiyo != null)
            return false;
        if (kariSw.TekiyoText != null && !kariSw.TekiyoText.equals(""))
            return false;
        if (kariSw.Bumon != null)
            return false;
        if (kariSw.ZeiKbn != null)
            return false;
        if (kariSw.Kingaku != 0)
            return false;
        if (kariSw.Shohizei != 0)
            return false;
        if (kariSw.BzTorihiki != null)
            return false;
        if (kariSw.BzTorihikiText != null && !kariSw.BzTorihikiText.equals(""))
            return false;
        if (kashiSw.Kamoku != null)
            return false;
        if (kashiSw.Hojokamoku != null)
            return false;
        if (kashiSw.Tekiyo != null)
            return false;
        if (kashiSw.TekiyoText != null && !kashiSw.TekiyoText.equals(""))
            return false;
        if (kashiSw.Bumon != null)
            return false;
        if (kashiSw.ZeiKbn != null)
            return false;
        if (kashiSw.Kingaku != 0)
            return false;
        if (kashiSw.Shohizei != 0)
            return false;
        if (kashiSw.BzTorihiki != null)
            return false;
        if (kashiSw.BzTorihikiText != null && !kashiSw.BzTorihikiText.equals(""))
            return false;
        return true;
    }

/**
 * Overridden dispose method.
 */
    public void dispose() {
        //子伝票フレームの終了処理
        try {
            //画面オブジェクト関連管理オブジェクトの終了処理
            mFrameLink.terminate();
        } catch (CAcException e) {
            // A failure to close the history frame is only shown. Each release step in dispose has
            // its own try, so one failure never skips the later steps.
            CMsgBox.show(this, e);
        }
        //元伝票画面オブジェクトの終了処理
        try {
			// The slip object kept by the base frame is terminated next, after the child frame
			// link.
			motoDenpyo.terminate();
        } catch (CAcException e) {
            CMsgBox.show(this, e);
        }
		// Receiving stops before the lock and the array itself are released.
		MyArray.stopReceiving();
        try {
            if (IsLocked) {
                MyArray.unlockDenpyo();
            }
        }
        catch (CAcException e) {
            CMsgBox.show(this, e);
        }
        // Cleared even when unlocking failed, so no later step tries to unlock again.
        IsLocked = false;
        // Only the owning frame terminates the array. If no search ran, initializeDenpyo runs here
        // first, so terminateDenpyo always follows exactly one initialisation. Clearing IsMyArray
        // keeps finalize from terminating the array a second time.
        if (IsMyArray) {
            try {
                if (!InitFlg) {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.dispose();
    }

    /**
     * Hands F2, F3 and F5 to F9 to setEnabledFunctionButton, relabels F4 as the history key and
     * then runs the base setup. F4, F11 and F12 have handlers in this class.
     */
    protected void setFunctionButton() {
        //表示しない
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF7);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        //名称を変更
        btnF4.setText("<html><center>F4<br>" + "履歴表示" + "</center></html>");
        //共通設定
        super.setFunctionButton();
    }

    /**
     * Keeps each function key and its menu item in step: F4 and the history item follow
     * isF4enabled, and F11 and the note item follow isF11enabled. It runs on every focus change
     * and at the end of setEnabledUpDown.
     */
    protected void btnControl() {
        //履歴表示
        boolean active = this.isF4enabled();
        btnF4.setEnabled(active);
        meiRireki.setEnabled(active);
        //付箋
        active = this.isF11enabled();
        btnF11.setEnabled(active);
        meiFusen.setEnabled(active);
    }

    /**
     * True only when a row is current and that row's note button is enabled, which setIconFusen
     * allows only on slips with DelFlg 0.
     */
    protected boolean islocalF11enabled() {
        if ((CurrentIndex >= 0) && btnfusen[CurrentIndex].isEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * History opens only for a slip whose history number is above 0. Denpyo must be loaded, since
     * it is read without a check.
     */
    protected boolean isF4enabled() {
        return (Denpyo.RirekiNo > 0);
    }

    /* **********************************
    *
    * 機     能   伝票枚数掲示メソッド
    * 備     考  分子表示、分母表示を行う。
     * **********************************
     */

    private void dispDenpyoMaisu() {

        // Shows the position as a fraction, for example 3 over 12 with a dashed line between. In
        // new mode (1) all three labels are empty. The values come from the last setBunshi and
        // setBunbo calls.
        lblBunsi.setText((ExecMode == 1) ? "" : Bunshi);
        lblBunbo.setText((ExecMode == 1) ? "" : String.valueOf(Bunbo));
        lblSen.setText((ExecMode == 1) ? "" : "-------");
    }

    /* **********************************
    *
    * 機     能   伝票枚数取得メソッド
    * 備     考  伝票位置表示数値の取得する
     * **********************************
     */

    private void setBunbo() {
        // The denominator is the count MyArray reports. The read listener refreshes it while slips
        // arrive, and each search refreshes it again.
        Bunbo = MyArray.getDenpyoMaisu();
    }
    private void setBunshi() {
        // The numerator is the current position from getDenpyoIti, or "n" when getMinIndex() is
        // Integer.MIN_VALUE.
        Bunshi = ((MyArray).getMinIndex() == Integer.MIN_VALUE) ? "n" : String.valueOf((MyArray).getDenpyoIti());
    }


/**
 * getKariSumkn Method
 * <p>
 * @return	long
 */
    private long getKariSumkn() {
        // Debit total over every line in Meisai, not just the seven visible ones, adding each
        // debit side's getZandaka(true). Padding lines are included in the sum.
        long sumkn = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            sumkn += ((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
        }
        return sumkn;
    }
/**
 * getKashiSumkn Method
 * <p>
 * @return	long
 */
    private long getKashiSumkn() {
        // Credit total, summed the same way over every line's credit side.
        long sumkn = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            sumkn += ((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
        }
        return sumkn;
    }

/**
 * Overridden setCodeDispChanged method.
 * <p>
 * @param	isCodeDisp
 */
    public void setCodeDispChanged(boolean isCodeDisp) {
        // Switches code display for the subject, sub-subject and department fields on both sides
        // of every row. Tax class, summary and partner fields are not affected. jbInit calls this
        // once with MenuFrm's current setting.
        for (int cnt = 0; cnt < MaxMeisai; cnt++) {
            txtkarikamoku[cnt].setCodeDisp(isCodeDisp);
            txtkashikamoku[cnt].setCodeDisp(isCodeDisp);
            txtkarihkamoku[cnt].setCodeDisp(isCodeDisp);
            txtkashihkamoku[cnt].setCodeDisp(isCodeDisp);
            txtkaribumon[cnt].setCodeDisp(isCodeDisp);
            txtkashibumon[cnt].setCodeDisp(isCodeDisp);
        }
    }

/**
 * calckariSumkn Method
 */
    private void calckariSumkn() {
        //借方合計
        long sumkn = getKariSumkn();
        // The difference is recomputed right after, from the two total fields. When this runs
        // before calckashiSumkn, as in dispContents, it uses the old credit total until that call
        // recomputes the difference.
        txtkariSumkn.setLong(sumkn);

        //差額
        sumkn = getSagakukn();
        txtSagakukn.setLong(sumkn);
    }
/**
 * calckashiSumkn Method
 */
    private void calckashiSumkn() {
        //貸方合計
        long sumkn = getKashiSumkn();
        // Example: a debit total of 10000 and a credit total of 8000 give a difference of 2000; a
        // larger credit total gives a negative difference.
        txtkashiSumkn.setLong(sumkn);
        //差額
        sumkn = getSagakukn();
        txtSagakukn.setLong(sumkn);
    }

    //差額
    private long getSagakukn() {
        // Reads the totals back from the text fields, not from Meisai, so it reflects whatever the
        // last calc calls wrote.
        return txtkariSumkn.getLong() - txtkashiSumkn.getLong();

    }

/**
 * dispLine Method
 * <p>
 * @param	idx
 */
    private void dispLine(int idx) {

        //借方明細の設定//
        setKariKashiCompo(true, idx);
        // Draws row idx from DenpyoLine, debit side first and then credit side. A null side is
        // replaced with an empty CShiwake and stored back in the line, so later code can rely on
        // both sides existing.
        Shiwake = DenpyoLine.Karikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Karikata = Shiwake;
        }
        // setLineMeisai writes through the fields chosen by setKariKashiCompo and reads values
        // from Shiwake, so both must be set before this call.
        setLineMeisai(idx, true);

        //貸方明細の設定//
        setKariKashiCompo(false, idx);
        Shiwake = DenpyoLine.Kashikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Kashikata = Shiwake;
        }
        setLineMeisai(idx, false);

    }
/**
 * dispBlankLine Method
 * <p>
 * @param	idx
 */
    private void dispBlankLine(int idx) {

        //借方明細の設定//
        setKariKashiCompo(true, idx);
        // Clears both sides of row idx. setBlankLineMeisai still reads DenpyoLine for the note
        // icon, so DenpyoLine must be the line for this row.
        setBlankLineMeisai(idx);

        //貸方明細の設定//
        setKariKashiCompo(false, idx);
        setBlankLineMeisai(idx);

    }

    /* ****************************************************************************
     *
     * 機     能 貸借設定メソッド
     * 備     考 呼び出しの引数は借方の場合のみtrue
     *
     */

    private void setKariKashiCompo(boolean kariorkashi, int idx) {
        // Points the eight shared field references at row idx of the debit arrays when kariorkashi
        // is true, otherwise at row idx of the credit arrays. Example: (false, 3) selects
        // txtkashikamoku[3] and the other credit fields of row 3.
        if (kariorkashi) { //借方
            KamokuText = txtkarikamoku[idx];
            HojokamokuText = txtkarihkamoku[idx];
            TekiyoText = txtkaritekiyo[idx];
            BumonText = txtkaribumon[idx];
            ZeikbnText = txtkarizeikbn[idx];
            KnText = txtkarikn[idx];
            ZeiknText = txtkarizeikn[idx];
            TorihikiText = txtkaritorihiki[idx];
        }
        else { //貸方
            KamokuText = txtkashikamoku[idx];
            HojokamokuText = txtkashihkamoku[idx];
            TekiyoText = txtkashitekiyo[idx];
            BumonText = txtkashibumon[idx];
            ZeikbnText = txtkashizeikbn[idx];
            KnText = txtkashikn[idx];
            ZeiknText = txtkashizeikn[idx];
            TorihikiText = txtkashitorihiki[idx];
        }
    }
    /* ****************************************************************************
     *
     * 機     能 明細表示設定メソッド
     * 備     考 Shiwakeに該当するものを取り出す。
     *
     * ****************************************************************************
     */

    private void setLineMeisai(int idx, boolean isKari) {
        //科目
        if (Shiwake.Kamoku != null) {
            //コードあり・なし対応
            KamokuText.setText(getDispHyojiMeisho(Shiwake.Kamoku));
            // Fills one side of row idx from Shiwake. With a subject present, the sub-subject,
            // department, partner and tax class fields become editable according to what the
            // subject allows on the header date; in RecMode 3 editability is left as it was. After
            // this, each field can only turn editing on when it holds a value, or off when there
            // is no subject.
            KamokuText.setRefRec(Shiwake.Kamoku);
            //更新・参照対応
            if (RecMode != 3) {
                // The date comes from the header field, so the header must already be drawn. For a
                // closing slip shown by month name, it is the date held by the month entry.
                CDateRec dendt = getDateRecFromtxtDendt();
                //補助科目
                HojokamokuText.setAcEditable((Shiwake.Kamoku).HasHojo);
                //部門
                BumonText.setAcEditable((Shiwake.Kamoku).hasBumon(dendt));
                //取引先
                TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
                //税区分
                ZeikbnText.setAcEditable((Shiwake.Kamoku).hasZeikbn(dendt));
            }
        }
        else {
            KamokuText.setText("");
            KamokuText.setRefRec(null);
            //補助科目
            HojokamokuText.setAcEditable(false);
            //部門
            BumonText.setAcEditable(false);
            //税区分
            ZeikbnText.setAcEditable(false);
            //取引先
            TorihikiText.setAcEditable(false);
        }
        //補助科目
        if (Shiwake.Hojokamoku != null) {
            //コードあり・なし対応
            HojokamokuText.setText(getDispHyojiMeisho(Shiwake.Hojokamoku));
            HojokamokuText.setRefRec(Shiwake.Hojokamoku);
            //更新・参照対応
            if (RecMode != 3) {
                // A stored sub-subject makes the field editable outside mode 3, even when the
                // subject reports no sub-subjects.
                HojokamokuText.setAcEditable(true);
            }
        }
        else {
            //コードあり・なし対応
            HojokamokuText.setText("");
            HojokamokuText.setRefRec(null);
            //更新・参照対応
            if (Shiwake.Kamoku == null) { //科目未入力時のみ変更
                // With a subject set, the HasHojo decision above stands.
                HojokamokuText.setAcEditable(false);
            }
        }
        //摘要
        if (CAppInfo.getAppInfo().TekiyoOnly1) { //摘要1行表示
            // The debit summary stays empty. The credit row shows the joined text of both sides
            // and a master reference only when that reference is clear: both sides equal, or only
            // one side set. Two different masters give no reference.
            if (isKari) {
                TekiyoText.setText("");
                TekiyoText.setRefRec(null);
            }
            else {
                //貸借明細（借方／貸方）の取得
                CShiwake KariSw = DenpyoLine.Karikata;
                CShiwake KashiSw = DenpyoLine.Kashikata;
                //摘要の表示(TekiyoText = 摘要テキスト)
                TekiyoText.setText(concatenateTekiyoText(KariSw, KashiSw));
                //摘要の表示（Tekiyo =  摘要ﾏｽﾀ）
                if (KariSw.Tekiyo != null) {
                    if (KashiSw.Tekiyo != null) {
                        TekiyoText.setRefRec(concatenateTekiyo(KariSw.Tekiyo, KashiSw.Tekiyo));
                    }
                    else {
                        TekiyoText.setRefRec(KariSw.Tekiyo);
                    }
                }
                else if (KashiSw.Tekiyo != null) {
                    TekiyoText.setRefRec(KashiSw.Tekiyo);
                }
                else {
                    TekiyoText.setRefRec(null);
                }
            }
        }
        else {
            if (Shiwake.Tekiyo != null) { //摘要ﾏｽﾀあり
                //テキスト摘要
                TekiyoText.setText(Shiwake.TekiyoText);
                //摘要
                TekiyoText.setRefRec(Shiwake.Tekiyo);
            }
            else { // 摘要ﾏｽﾀなし
                //テキスト摘要
                TekiyoText.setText(Shiwake.TekiyoText);
                //摘要
                TekiyoText.setRefRec(null);
            }
        }
        //部門
        if (Shiwake.Bumon != null) {
            //コードあり・なし対応
            BumonText.setText(getDispHyojiMeisho(Shiwake.Bumon));
            BumonText.setRefRec(Shiwake.Bumon);
            //更新・参照対応
            if (RecMode != 3) {
                // Same rule as the sub-subject: a stored department makes the field editable
                // outside mode 3.
                BumonText.setAcEditable(true);
            }
        }
        else {
            //コードあり・なし対応
            BumonText.setText("");
            BumonText.setRefRec(null);
            //更新・参照対応
            if (Shiwake.Kamoku == null) { //科目未入力時のみ変更
                BumonText.setAcEditable(false);
            }
        }
        //税区分
        if (Shiwake.ZeiKbn != null) {
            // Tax class shows HyojiMeisho directly, without the code-display switch used for
            // subject and department.
            ZeikbnText.setText((Shiwake.ZeiKbn).HyojiMeisho);
            ZeikbnText.setRefRec(Shiwake.ZeiKbn);
            //更新・参照対応
            if (RecMode != 3) {
                // This controls the tax amount field, not the tax class field. It is editable when
                // zeiCanChange() allows it, outside mode 3; with no tax class it is always
                // read-only.
                ZeiknText.setAcEditable((Shiwake.zeiCanChange()));
            }
        }
        else {
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            //更新・参照対応
            ZeiknText.setAcEditable(false);
        }
        //取引先
        if (isTorihikiZanKanri()) {
            if (Shiwake.BzTorihiki != null) {
                // The catch-all partner shows the free text stored for it; any other partner shows
                // its master name.
                if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
                    TorihikiText.setText(Shiwake.BzTorihikiText);
                }
                else {
                    TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
                }
                TorihikiText.setRefRec(Shiwake.BzTorihiki);
                //更新・参照対応
                if (RecMode != 3) {
                    TorihikiText.setAcEditable(true);
                }
            }
            else {
                TorihikiText.setText("");
                TorihikiText.setRefRec(null);
                //更新・参照対応
                if (Shiwake.Kamoku == null) { //科目未入力時のみ変更
                    TorihikiText.setAcEditable(false);
                }
            }
        }
        else {
            // Without partner balance management only free text is kept, with no reference record.
            // Its editability is whatever the subject branch above set.
            TorihikiText.setText(Shiwake.BzTorihikiText);
            TorihikiText.setRefRec(null);
        }
        //金額
        KnText.setLong(Shiwake.Kingaku);
        //消費税
        ZeiknText.setLong(Shiwake.Shohizei);
        //内税表示
        uchizeiDisp(ZeiknText, Shiwake);
        //付箋
        setIconFusen(DenpyoLine.Fusen, idx);
    }
    /* ****************************************************************************
     *
     * 機     能 白紙行設定メソッド
     *
     * ****************************************************************************
     */

    private void setBlankLineMeisai(int idx) {
        //科目
        KamokuText.setText("");
        // Empties every field on one side of row idx and sets both amounts to 0. Dependent fields
        // become read-only, while subject, summary and amount keep their current editability. The
        // note icon still comes from DenpyoLine.Fusen.
        KamokuText.setRefRec(null);
        HojokamokuText.setText("");
        HojokamokuText.setRefRec(null);
        TekiyoText.setText("");
        TekiyoText.setRefRec(null);
        BumonText.setText("");
        BumonText.setRefRec(null);
        ZeikbnText.setText("");
        ZeikbnText.setRefRec(null);
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        KnText.setLong(0);
        ZeiknText.setLong(0);
        //入力可否を設定
        //補助科目
        HojokamokuText.setAcEditable(false);
        //部門
        BumonText.setAcEditable(false);
        //税区分
        ZeikbnText.setAcEditable(false);
        //消費税金額
        ZeiknText.setAcEditable(false);
        //取引先
        TorihikiText.setAcEditable(false);
        //付箋アイコンの設定
        setIconFusen(DenpyoLine.Fusen, idx);
    }

/** *****************************
 *
 * 機      能  Kamoku等の表示文字列を取得する
 * 引      数  Kamoku等のマスタクラス
 * 備      考: コードの表示可否対応
 *
 * *****************************
 */

    private String getDispHyojiMeisho(CRefRec ref) {
        // Text for a master reference: with code display on it includes the code, otherwise it is
        // getDispString(). ref must not be null, and every caller checks that first.
        if (MenuFrm.isCodeDisp()) {
            return ref.getDispHyojiMeishoWithCode();
        }
        else {
            return ref.getDispString();
        }
    }

/** *****************************
 *
 * 機      能  摘要テキストの連結
 * 引      数  貸借元クラス
 *
 * *****************************
 */
    private String concatenateTekiyoText(CShiwake KariSw, CShiwake KashiSw) {
        //摘要（一行表示）の設定//
        if (hasTekiyoText(KariSw)
            && hasTekiyoText(KashiSw)
            && (KariSw.TekiyoText).equals(KashiSw.TekiyoText)) {
            //同じなら同じ一つを
            return KariSw.TekiyoText;
        }
        // Identical texts are returned once. Otherwise debit and credit are joined with a single
        // space, and only when both exist. Examples: "A" and "A" give "A", "A" and "B" give "A B",
        // "" and "B" give "B", and two empty or null texts give "".
        StringBuilder sb = new StringBuilder();
        if (hasTekiyoText(KariSw)) { //借方
            sb.append(KariSw.TekiyoText);
        }
        if (sb.length() > 0 && hasTekiyoText(KashiSw)) { //借方の後に貸方
            sb.append(" ");
        }
        if (hasTekiyoText(KashiSw)) { //貸方
            sb.append(KashiSw.TekiyoText);
        }
        return sb.toString();

    }

    private boolean hasTekiyoText(CShiwake shiwake) {
        // True only for a non-null side with a non-empty text; a text of spaces counts as present.
        return (shiwake != null
            && shiwake.TekiyoText != null
            && (shiwake.TekiyoText).length() > 0);
    }

    /** *****************************
     *
     * 機      能  摘要ﾏｽﾀの連結
     * 引      数  貸借元クラス
     *
     * *****************************
     */
    //貸借同一の摘要のみ返し、それ以外はnullを返す。
    private CTekiyoRec concatenateTekiyo(CTekiyoRec KariTekiyo, CTekiyoRec KashiTekiyo) {
        // Returns the debit master when the two are equal by equals(), and null for two different
        // masters or for any null argument. setLineMeisai calls it only when both are set.
        if (KariTekiyo != null && KashiTekiyo != null) {
            if (KariTekiyo.equals(KashiTekiyo)) {
                return KariTekiyo;
            }
            else {
                return null;
            }
        }
        return null;
    }

    /* **********************************
*
* 機      能  新しい仕訳を設定する
 *
 * **********************************/

    private void createNewDenpyoLine() {

        // A new line has an empty CShiwake on both sides, so lineIsBlank and dispLine can read
        // them without null checks. dispContents adds it to the slip right after.
        DenpyoLine = new CDenpyoLine();
        DenpyoLine.Karikata = new CShiwake();
        DenpyoLine.Kashikata = new CShiwake();
    }
    /** *****************************
     *
     * 機      能:  setbodyScrollBarメソッド
     * 処理概要:    明細部のｽｸﾛｰﾙﾊﾞｰ設定＆表示
     *
     * *****************************
     */
    private void setbodyScrollBar() {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
    }

    /* ********************************************************
     *
     * 機  能：上下伝票付箋の「移動ボタン」のActiveを決める
     * 引  数：(なし)
     *
     * ********************************************************
     */

    private void setEnabledUpDown() {
        //付箋
        boolean flgup = MyArray.canMoveFusenDenpyo(2);
        boolean flgdo = MyArray.canMoveFusenDenpyo(1);
        btnFusenup.setEnabled(flgup);
        btnFusendown.setEnabled(flgdo);
        meiFusenup.setEnabled(flgup);
        meiFusendown.setEnabled(flgdo);

        //伝票(上)

        if (!((MyArray).canMoveDenpyo(2))) {
            // Slip up is also allowed in new mode (1) when canMoveDenpyo(3) is true. The
            // non-short-circuit | calls canMoveDenpyo(3) in every mode, but its result matters
            // only in mode 1.
            if (ExecMode != 1 | !((MyArray).canMoveDenpyo(3))) {
                btnDenup.setEnabled(false);
                meiDenup.setEnabled(false);
            }
            else
            {btnDenup.setEnabled(true);
             meiDenup.setEnabled(true);}
        }
        else
        {btnDenup.setEnabled(true);
         meiDenup.setEnabled(true);}

        //伝票(下)
        if (!((MyArray).canMoveDenpyo(1)))
            {btnDendown.setEnabled(false);
             meiDendown.setEnabled(false);}
        else {btnDendown.setEnabled(true);
              meiDendown.setEnabled(true);}

        //各ﾎﾞﾀﾝをさらに処理する
        btnControl();
    }
    /* ********************************************************
     *
     * 機  能：伝票Arrayの読込スレッドListenerの追加
     *
     * ********************************************************
     */

    private void myArrayListenerShori() {
        // Registers callbacks that keep the arrows, the slip count and the position label current
        // while MyArray reads slips. onClosed does the same refresh as onRead and then ends the
        // receiving state through setEndThread, passing the exception it was given.
        MyArray.addThreadListener(new IThreadListener() {
            @Override
            public void onRead(int count) {
                //ボタン活性化
                setEnabledUpDown();
                //分母計の設定
                setBunbo();
                //分子表示
                setBunshi();
                //表示上記ｽﾚｯﾄﾞ進捗"xx/xx"を表示
                dispDenpyoMaisu();
            }

            @Override
            public void onClosed(CAcException e) {
                //ボタン活性化
                setEnabledUpDown();
                //分母計の設定
                setBunbo();
                //分子表示
                setBunshi();
                //表示上記ｽﾚｯﾄﾞ進捗"xx/xx"を表示
                dispDenpyoMaisu();
                //リーディング停止時に「受信中」スレッドを終了
                setEndThread(e);
            }
        });
    }
  /* ****************************************************************************
   *
   * 機  能:  帳票データの読込メソッド
   *
   * ****************************************************************************
   */
    //帳票データ読込の入り口
    private void getKensakuDenpyo(SyreLiaEvent ev, CSelInfo selinfo) {
        //ロック解除
        try {
            // Runs a search with selinfo and shows the first match. Any lock is released first,
            // and IsLocked is cleared even if unlocking fails. The read runs in the CAcWait's
            // execute, which records the count in cntRead and any error in CatchEx; both are
            // checked after go() returns. No match switches to an empty new slip; a match shows
            // the slip MyArray returns for code 4, in mode 3.
            if (IsLocked) {
                MyArray.unlockDenpyo();
            }
        }
        catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
        IsLocked = false;
        // The conditions, count and error travel between this method and the wait dialog's execute
        // through fields. They are reset here so that a previous search's values cannot leak into
        // this one.
        kensakuinfo = selinfo;
        CatchEx = null;
        cntRead = 0;

        setStartThread();
        CAcWait readwait = new CAcWait(this, CMessages.getMessage(57), null) { // run a new thread "readwait"
            @Override
            public void execute() {
                try {
                    // The array is initialised once per frame; InitFlg is shared with dispose.
                    if (!InitFlg) {
                        InitFlg = true;
                        MyArray.initializeDenpyo();
                    }
                    // Returns the number of slips read. A value of 0 or less counts as no result
                    // below, and an exception leaves it at 0.
                    cntRead = ((CDenpyoArray) MyArray).read(kensakuinfo, false, 1);
                }
                catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        };
        readwait.go(); //Waitダイアログのスタート（実行スレッドとの同期）
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(), CatchEx);
        }
        // With no result the thread state is ended. The no-result message appears only when there
        // was no exception, because the error has already been shown above.
        if (cntRead <= 0) {
            setEndThread(); //スレッド終了
            if (CatchEx == null) {
                CMsgBox.show(myFrame, 4194339, "CDenpyoRirekiKensakuFrm", CMsgBox.OKONLY);
            }

            setBunbo();
            // setExecMode(1) creates an empty slip, so the screen is cleared instead of staying on
            // the previous result.
            setExecMode(1);
        }
        else {
            setEndReading(); //読込終了
            // A search result is shown in mode 3, in which setLineMeisai changes no editability.
            ExecMode = 3;
            // While MyArray is still receiving, the thread state stays open, and the listener's
            // onClosed ends it later.
            if (!MyArray.isReceiving()) {
                setEndThread(); //スレッド終了
            }
            //最初の伝票だけを取り出す。
            try {
                Denpyo = MyArray.getDenpyo(4, false);
            }
            catch (CAcException ex) {
                CMsgBox.show(this, ex);
                // If fetching the first slip fails, mode 1 is used instead, which setExecMode
                // turns into an empty new slip.
                ExecMode = 1;
            }
            //分母のセット
            setBunbo();
            //処理モードに応じた設定
            setExecMode(ExecMode);
        }
        TopIndex[Bodysu] = 0;
        dispContents(TopIndex[Bodysu]);
        setEnabledUpDown();
    }

    /**
     * Overrided method setFieldToPaint
     */
    protected void setFieldToPaint() {
        // Sets the body paint range, from the debit subject fields to the credit amount fields,
        // and passes MyArray's minimum index to the field group.
        super.setFieldToPaint();
        pnlFG.SttCompo = txtkarikamoku;
        pnlFG.EndCompo = txtkashikn;
        pnlFG.MinIndex = (MyArray).getMinIndex();
    }

    public void show() {
        super.show();
        setExecMode(1);
        dispContents(0);
        setEnabledUpDown();
    }
/**
 * Overridden this_keyPressed method.
 * <p>
 * @param	e
 */
    protected void this_keyPressed(KeyEvent e) {
        // Key handling gets the body range 0 to the current line count, padding lines included.
        super.this_keyPressed(e, 0, Denpyo.Meisai.size());
    }

/**
 * Overridden setTitleLabels method.
 */
    protected void setTitleLabels() {
        //タイトル文字列
        lblTitle.setText(getLabelTitle());
        //処理モード各文字列のフォント色、サイズ加工
        super.setTitleLabels();
    }

/**
 * 機能：「履歴」ボタンが押されたら履歴画面を開く。
 * <p>
 * @param   e
 */

 protected void btnF4_actionPerformed(ActionEvent e) {
    // The history frame opened before is closed first; terminate leaves the link as a new one,
    // so the same link opens the next frame.
    try {
        mFrameLink.terminate();
    } catch (CAcException ex) {
        CMsgBox.show(this, ex);
    }
    // 選択行状態を非選択にします。
    clearSelectedLine();
    try {
        // Opens the history frame for the slip on screen through mFrameLink. The link holds only
        // the latest frame, which is the one dispose terminates.
        mDenpyoRirekiFrm =
                    new CDenpyoRirekiFrm(Denpyo, COperationInfo.getPgID(this), (resizer == null) ? null : (CResizer) resizer.clone());
        // 子画面フレームの表示
        mFrameLink.show( mDenpyoRirekiFrm );
    } catch (CAcException ex) {
        // On failure the error is shown and focus is left where it is.
        CMsgBox.show(this, ex);
        return;
    }
    //f4から戻ってきたときにcurrentcompoにフォーカスをセット
    getCurrentCompo().requestFocus();
}
/**
 * 付箋
 */
        protected void btnF11_actionPerformed(ActionEvent e) {
            // 選択行状態を非選択にします。
            clearSelectedLine();

            // With Shift held, the base no-argument F11 handler runs instead, and nothing else in
            // this method does.
            if (IsShiftPressed)
                {btnF11_actionPerformed();return;}

            //CurrentIndex使用のため、ここで直接付箋を表示する。
            showFusen();

            // Focus returns to the current row's note button after the dialog closes.
            btnfusen[CurrentIndex].requestFocus();
        }

        /**
         * F12 終了ボタン
         * <p>
         */
        protected void btnF12_actionPerformed(ActionEvent e) {
            //選択状態を解除
            clearSelectedLine();
            //終了
            dispose();
        }

        protected boolean isWidesize() {
           // Tells the base frame that this screen uses the wide layout; the header fields reach x
           // 1003.
           return true;
        }

        private CRefRec getGatsudoRefRec(CDateRec dendate) {
            // Looks the slip date up in GatsudoArrayAll with indexOf. A date not in the list gives
            // null, and dispContents then shows the plain date.
            int idx = GatsudoArrayAll.indexOf(dendate);
            if (idx >= 0) {
                return GatsudoArrayAll.get(idx);
            }
            return null;

        }

        protected CDateRec getDateRecFromtxtDendt() {
            // For a closing slip shown by month name, the date comes from the month entry stored
            // in the field; otherwise the field text is parsed into a CDateRec. In new mode that
            // text is empty, as dispContents sets it.
            if (Denpyo.isKessan && txtDendt.getRefRec() != null) {

                return ((CAcNendoInfo.CGatudoRec) txtDendt.getRefRec()).m_date;
            }
            else {
                return new CDateRec((txtDendt).getText());
            }
        }

    public void finalize() {
        // Terminates the array only when dispose has not already done so, since dispose clears
        // IsMyArray.
        if (IsMyArray) (MyArray).terminateDenpyo();

    }

    /**   getMyHelpTopic
     * 固有ヘルプトピックをオーバーライドして返す
     */

    protected long getMyHelpTopic(){

     // Fixed help topic number for this screen, overriding the base topic.
     return 1010010010405L;

    }

   /* getLineObject()
    * 指定行の伝票明細を返す
    */
    protected Object getLineObject(int index) {
       // index is a Meisai index, not a visible row number.
       return (Denpyo.Meisai.elementAt(index));
   }

   /**
    * With a line selected, copy needs a current row. Without a selection, the focused component
    * must be a CAcText or a JTextArea whose text is not blank after trimming. Example: a selected
    * line with CurrentIndex -1 gives false, and a field holding only spaces gives false.
    */
   protected boolean isCopyEnabled(){

    //選択行が有り、現在行>=0
    if(LineIsSelected){

    if(CurrentIndex >= 0) { return true;}

    }else{
    JComponent cntrl = getCurrentCompo();
    if(   ((cntrl instanceof CAcText)&&((CAcText)cntrl).getText().trim().length()>0)
          ||((cntrl instanceof JTextArea)&&((JTextArea)cntrl).getText().trim().length()>0 )
          )
       { return true;}
    }
    return false;
}


}
