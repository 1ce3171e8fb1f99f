/*
 * Swing entry screen for payment slips laid out two tiers deep. Each of the MaxMeisai screen rows
 * shows a debit and a credit side with account, sub-account, department, memo, supplier, tax
 * class, amount and tax, plus payment close date, due date and fee burden. The slip being edited,
 * Denpyo, comes from MyArray, and screen row i shows Meisai element i + TopIndex[Bodysu]. Focus
 * events attach popup lists; confirm events set KariKashi and Shiwake and then call one check
 * method per field, which writes the chosen record back into Shiwake. setExecMode switches between
 * new (1), update (2) and reference modes, and F8 runs preConfirm, finalCheck and afterConfirm to
 * add or update the slip.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.IDenpyoArray;
import AcData.MstRec.COrgDenMst;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.AWTEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.util.HashMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AcData.CBzTorihikisakiRec;
import CmData.CDateRange;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CMsgBox;
import AcData.CDenpyoLink;
import AcData.SelElement.CSelMotoGamen;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import AcData.CTekiyoChooser;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;
import AcData.CAcMotherArray;
import AcData.MstRec.CAcNendo;
import CmData.IAcFrame;
import javax.swing.ImageIcon;
import AcData.CRefTables;
import AcData.CShiwakeErrHenkan;
import CmData.CShimeSight;
import AlnoVel.CAcWait;
import CmData.CDateTime;
import CmData.CXmlIO;
import CmData.IThreadListener;
import AcData.CDenpyoTemplateConverter;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelDenNo;
import CmData.CCmSelInfo;
import CmData.CSelDate;
import java.io.FileWriter;
import javax.swing.JTextArea;
import AcData.CShiharaiKamokuRec;
import AcData.CTorihikisakiShiharaiRec;
import CmData.CStringFormat;

@SuppressWarnings("serial")
public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {
    private static final long serialVersionUID = 1L;

    // データモード
    // 伝票配列初期化済フラグ
    private boolean InitFlg = false;
    /** 会社の「請求その他とは,手動で対応する」フラグ */
    private boolean IsSonotaManualTaio = true;
    /** 伝票表示ダイアログ等の初回アクセスフラグ */
    private boolean isDlgFirstCall =true;
    /**
     * Taken from getContentPane() in jbInit. Its layout is set to null, so every child is placed
     * by its setBounds call and nothing is resized automatically.
     */
    JPanel contentPane;
    /** 親パネルのフィールドグループ */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Header strip at y 37 inside pnlFG. It holds the slip date, number and status, the display
     * and search buttons, the slip and note navigation buttons, the three mode toggles and the
     * slip-count fraction labels.
     */
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    /**
     * Column-title band at y 85 with height 83. jbInit adds only labels to it, and the body panel
     * starts right under it at y 168 (85 + 83).
     */
    JPanel pnlBdMeisho = new JPanel();

    /**
     * Body panel that receives the per-row field arrays and bodyScrollBar. Its height grows with
     * extendstoH768 so that the larger screen size gets more room.
     */
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    /**
     * Footer strip holding the debit total, the credit total and the difference, each with a title
     * label.
     */
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();
    /** 編集対象の伝票 */
    // ＜伝票レコード＞
    // 伝票レコード
    protected CDenpyoRec Denpyo;
    /** 伝票配列 */
    // 伝票配列
    protected IDenpyoArray MyArray;
    COrgDenMst selMst;
    /**
     * Copied from MenuFrm at the end of jbInit. It is passed to the CAcMenuFrm.canUseIkkenToroku_*
     * checks that decide whether F6 and Shift+F6 may register masters from this screen.
     */
    int IkkenTorokuFlg = 0;
    /**
     * Menu frame fetched once when the field is initialized. It supplies the item-copy and
     * sub-account-copy switches, the default department for an account, the sonota department
     * switch and the one-time registration flag.
     */
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    /**
     * Rows per page. jbInit feeds this value to the scroll bar and to setEntryFrmItems, but the
     * colour loop's three passes are fixed to five rows and must change with it.
     */
    //MAX　明細
    /** 最大表示明細数 */
    /**
     * Field initializers run in textual order. This must stay above the arrays sized by it, or
     * they would be created with length 0.
     */
    // 伝票明細最大行数
    // ＜明細＞
    private int MaxMeisai = 5; // 明細数
    // 3 = 閲覧
    // 編集モード
    // ＜モード管理＞
    // 自画面のデータ状態
    private int RecMode = 0; // 処理モード
    // 借方か貸方かの別
    private boolean KariKashi; //true:借方 false:貸方
    //編集中の明細行の交差とﾎﾟｲﾝﾀ(入力Ctrl項目影響反映のため)
    // 作業中仕訳 参照
    private CShiwake Shiwake;
    /**
     * Work copy of the account record of the field being checked. The check methods reload it from
     * the row's field on every confirm, so its value only holds within one onConfirmShori call;
     * checktxtTekiyo saves and restores it around a temporary switch to the credit side.
     */
    private CKamokuRec KamokuRec;
    /**
     * Work copy of the sub-account record. setDefaultZeikbn reads it to decide which tax class a
     * sub-account implies, so a check method must load it before calling setDefaultZeikbn.
     */
    private CHojokamokuRec HkamokuRec;
    private CTekiyoRec TekiyoRec;
    private CBumonRec BumonRec;
    /**
     * Work copy of the tax class record. setDefaultZeikbn resets it to null at its start before it
     * picks a default.
     */
    private CZeiKbnRec ZeikbnRec;
    /**
     * Field shortcuts for one row and one side. setKariKashiCompo or a check method points them at
     * the right array elements before setLineMeisai, setBlankLineMeisai, setDefaultZeikbn or the
     * clear helpers use them.
     */
    private CAcRefText KamokuText;
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    /**
     * Usually the amount field of the row, but setDefaultZeikbn points it at the tax-amount field
     * instead. Any code that reads it must set it first.
     */
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    private CAcRefText TorihikiText;
    //支払締日チェック
    private CAcRefText ShiharaiShimeDateRef;
    // 日付
    //支払予定日チェック
    private CAcText ShiharaiYoteibiText;
    //手数料負担区分チェック
    private CAcRefText ShiharaiTesuryoFutanRef;
    /**
     * Note of the row the note dialog was last opened for. showFusen creates an empty CFusenRec
     * when the row has none, so the dialog always receives a record.
     */
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
    /**
     * Line shared by dispContents, dispMeisai, createNewDenpyoLine, insertLine and the display
     * helpers. dispLine, dispBlankLine and setIconFusen calls read it instead of taking a
     * parameter, so it must point at the right line just before they run.
     */
    CDenpyoLine DenpyoLine;
    /**
     * Search conditions kept between uses of the search dialog, so the dialog reopens with the
     * last choice. btnKensaku_enterd removes and re-adds the payment CSelMotoGamen element around
     * each use.
     */
    CSelInfo Kensakuselinfo = new CSelInfo();
    // 年度情報
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Position text shown above the separator in the header. setBunshi sets it to "n" when
     * MyArray.getMinIndex() is Integer.MIN_VALUE, otherwise to the value of getDenpyoIti.
     */
    String Bunshi;
    /**
     * Slip count from MyArray.getDenpyoMaisu, shown under the separator. It is refreshed after
     * reads, deletes and registrations.
     */
    int Bunbo;
    //入力項目
    //前回日付
    CDateRec SvDate = null; // 元データ保存用

    /**
     * Alias of this frame, used as the message-box owner after the background read in
     * getKensakuDenpyo.
     */
    JFrame myFrame = this;

    Border border1;
    /**
     * The bar holds File, Edit, Move, Settings and Help; the Mode menu is nested inside Edit
     * rather than placed on the bar.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiShiwakeIns = new JMenuItem();
    JMenuItem meiShiwakeDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiTeikei = new JMenuItem(); // 定型伝票の登録
    JMenuItem meiTorokuDentemp = new JMenuItem(); // 伝票テンプレート登録
    JMenu menMode = new JMenu();
    JMenuItem meiModeShinki = new JMenuItem();
    JMenuItem meiModeKoushin = new JMenuItem();
    JMenuItem meiModeSansho = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiDenup = new JMenuItem();
    JMenuItem meiDendown = new JMenuItem();
    JMenuItem meiFusenup = new JMenuItem();
    JMenuItem meiFusendown = new JMenuItem();
    JMenuItem meiMotoden = new JMenuItem();
    JMenu menSettei = new JMenu();
    /**
     * Menu item for the settings screen; its action goes to meiDefBumon_actionPerformed.
     */
    JMenuItem meiDefBumon = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    //行用の部品
    //発生/支払日付
    /**
     * 伝票日付
     */
    // ＜伝票日＞
    CAcText txtDendt = new CAcText(); // 伝票日付
    //伝票
    CAcRefText txtDenno = new CAcRefText(); // 伝票番号
    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDenido = new JLabel();
    JLabel lblFusenido = new JLabel();
    /**
     * lblBunsi (y 6), lblSen (y 21) and lblBunbo (y 27) share x 194 and form a fraction: position
     * over count. dispDenpyoMaisu blanks all three in new mode.
     */
    JLabel lblBunbo = new JLabel();
    JLabel lblBunsi = new JLabel();
    JLabel lblSen = new JLabel();
    JLabel lblDenStatus = new JLabel();
    //状態
    CAcRefText txtDenStatus = new CAcRefText(); // ステータス
    /**
     * This button has no ActionListener. It reacts through onEnteredShori, which calls
     * btnHyoji_enterd when the entry framework reports an enter on it.
     */
    CAcButton btnHyoji = new CAcButton();
    /**
     * Bulk delete, handled through onEnteredShori. The edit constructor disables it, so it only
     * works when the screen owns its slip array.
     */
    CAcButton btnIkkatuDelete = new CAcButton();
    /**
     * Slip navigation buttons. setEnabledUpDown decides their enabled state after every move, read
     * and registration.
     */
    JButton btnDenup = new CIMEButton();
    JButton btnDendown = new CIMEButton();
    CAcButton btnKensaku = new CAcButton();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    /**
     * Groups the three mode toggles. setSelectedModeGroup selects index ExecMode - 1, so new is 0,
     * update 1 and reference 2.
     */
    CButtonGroup grpShori = new CButtonGroup();
    JToggleButton tgbShinki = new CIMEToggleButton();
    JToggleButton tgbKoushin = new CIMEToggleButton();
    JToggleButton tgbSansho = new CIMEToggleButton();

    JLabel lblfusen = new JLabel();

    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariHojokamoku = new JLabel();
    JLabel lblKariZeikbn = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKariTekiyo = new JLabel();
    JLabel lblKariKn = new JLabel();
    JLabel lblKariZeiKn = new JLabel();

    JLabel lblKashiZeiKn = new JLabel();
    JLabel lblKashiTekiyo = new JLabel();
    JLabel lblKashiKn = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblKashiZeikbn = new JLabel();
    JLabel lblKashiHojokamoku = new JLabel();
    JLabel lblKashiKamoku = new JLabel();

    JLabel lblKariTorihiki = new JLabel();
    /**
     * Right-aligned numeric label in the title band. No text is set here; it carries the same
     * compound border as its credit counterpart.
     */
    JLabel lblKariDummy1 = new JLabel();
    JLabel lblKashiTorihiki = new JLabel();
    JLabel lblKashiDummy1 = new JLabel();
    JLabel lblKariShimeDate = new JLabel();
    JLabel lblKariShiharaiYoteibi = new JLabel();
    JLabel lblKariTesuryoFutan = new JLabel();
    JLabel lblKariDummy4= new JLabel();

    JLabel lblKashiShimeDate = new JLabel();
    JLabel lblKashiShiharaiYoteibi = new JLabel();
    JLabel lblKashiTesuryoFutan = new JLabel();
    JLabel lblKashiDummy4= new JLabel();

    // 借方テキスト
    CAcRefText txtkariKamoku = new CAcRefText(true);
    //借・勘定科目
    /**
     * These per-field arrays are indexed by screen row, not detail index. Always convert a detail
     * index with getScrIndexReDisp() before using it here.
     */
    // ＜借方＞
    // 科目
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    /**
     * Row-0 field. jbInit stores it at index 0 of txtkarihkamoku; every single field paired with
     * an array below is handled the same way.
     */
    CAcRefText txtkariHkamoku = new CAcRefText();
    //借・補助科目
    // 補助科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    /**
     * Memo field with Japanese input. setMaxKetasu limits it to the memo length for the company's
     * financial type.
     */
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    //借・摘要
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * Debit amount of row 0. checktxtkariKn rewrites its text from Shiwake.Kingaku after each
     * confirm, so the shown value is the stored one.
     */
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    //借・本体金額
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    /**
     * Tax amount of row 0. checktxtZeikbn, setDefaultZeikbn and setLineMeisai make it editable
     * only while Shiwake.zeiCanChange() is true.
     */
    CAcKingakuText txtkariZeikn = new CAcKingakuText(15);
    //借・消費税額
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    //借・部門
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    //借・税区分
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /** 借方取引先：取引先残高管理をしない場合は簡易入力 */
    CAcRefText txtkariTorihiki =  isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    /**
     * The field and its array both take their type from isTorihikiZanKanri when the fields are
     * initialized. Without supplier balance management both hold CAcTekiyoText, which allows free
     * text instead of a master choice.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * Payment close-date reference. On focus, its popup comes from getShimeDateArray for the
     * supplier on the same row and side.
     */
    CAcRefText refkariShimeDate = new CAcRefText(CAcText.IN_ASCII);
    CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
    /**
     * Payment due date typed as text. checkShiharaiYoteibi parses it into Shiwake.ShiharaiYoteibi
     * and writes back the formatted date.
     */
    CAcText txtkariShiharaiYoteibi = new CAcText();
    CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
    /**
     * Fee-burden reference. Its choices come from TesuryoFutanKbnArray, and checkTesuryoFutan
     * stores the chosen ID as a byte.
     */
    CAcRefText refkariTesuryoFutan = new CAcRefText(CAcText.IN_ASCII);
    CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
    /**
     * Filler in the right column of the fourth tier. jbInit makes it non-editable and
     * setApModeSensitive keeps it out of mode switching.
     */
    CAcText txtkariDummy4 = new CAcText();
    CAcText[] txtkaridummy4 = new CAcText[MaxMeisai];

    /**
     * Filler in the right column of the first tier, non-editable like txtkariDummy4. getTobisaki
     * and getCurrentPosition count it as a debit field.
     */
    CAcRefText txtkariDummy1 = new CAcRefText(true);
    //借・ダミー項目1
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

    // 貸方テキスト
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    // ＜貸方＞
    // 科目
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    /**
     * Credit-side fields mirror the debit ones; jbInit places them at x 516 and beyond.
     */
    CAcRefText txtkashiHkamoku = new CAcRefText();
    // 補助科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkashiKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkashiZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkashiBumon = new CAcRefText();
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiZeikbn = new CAcRefText();
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];

    /** 貸方取引先：取引先残高管理をしない場合は簡易入力 */
    CAcRefText txtkashiTorihiki =  isTorihikiZanKanri()? new CAcRefText(): new CAcTekiyoText(CAcText.IN_ASCII);
    /**
     * Same type choice as the debit supplier: free text when supplier balances are not managed.
     */
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri()? new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];

    CAcRefText refkashiShimeDate = new CAcRefText();
    CAcRefText[] refkashishimedate = new CAcRefText[MaxMeisai];
    CAcText txtkashiShiharaiYoteibi = new CAcText();
    CAcText[] txtkashishiharaiyoteibi = new CAcText[MaxMeisai];
    CAcRefText refkashiTesuryoFutan = new CAcRefText();
    CAcRefText[] refkashitesuryofutan = new CAcRefText[MaxMeisai];
    CAcText txtkashiDummy4 = new CAcText();
    CAcText[] txtkashidummy4 = new CAcText[MaxMeisai];

    /**
     * Note button of row 0. setIconFusen sets its icon from the row's note style, and
     * onEnteredShori opens the note dialog when the button receives an enter.
     */
    CAcButton btnFusen = new CAcButton();
    // F11付箋
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    /**
     * Scrolls the body by rows. setbodyScrollBar sets value TopIndex[Bodysu], extent MaxMeisai,
     * minimum 0 and maximum Meisai.size().
     */
    JScrollBar bodyScrollBar = new JScrollBar();

    JLabel lblKariSumkn = new JLabel();
    JLabel lblKashiSumkn = new JLabel();
    /**
     * Read-only total of every line's debit balance, including lines scrolled out of view.
     */
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();

    /**
     * Shows the debit total minus the credit total, recomputed by calckariSumkn and
     * calckashiSumkn. finalCheck recomputes the same difference from the lines and refuses a
     * non-zero one.
     */
    CAcKingakuText txtSagakukn = new CAcKingakuText();

    //科目配列
    CRefArray KamokuArray; // 科目コンボ用参照アレイ
    //科目候補配列
    CPopupRefSortList KamokuPopupList; // 科目コンボ用ポップアップ

    /**
     * Rebuilt each time a sub-account field gets focus, from the account's sub-accounts that the
     * user's departments may refer to.
     */
    CRefArray HkamokuArray; // 補助科目コンボ用参照アレイ
    //補助科目候補配列
    CPopupRefSortList HkamokuPopupList; // 補助科目コンボ用ポップアップ

    /**
     * Loaded in setRefArrays and reloaded after F6 registers a memo. On focus, CTekiyoChooser
     * narrows it to the memos that match the row's accounts.
     */
    CRefArray TekiyoArray;           // 摘要コンボ用参照アレイ
    CPopupRefSortList TekiyoPopupList;     // 摘要コンボ用ポップアップ

    /**
     * Refilled by setInpBumonRefArray on every department focus, so a change of authority or of
     * the sonota option shows at once.
     */
    CRefArray BumonArray;                  //部門コンボ用参照アレイ
    CPopupRefSortList BumonPopupList;      //部門コンボ用ポップアップ

    // 税区分配列
    CRefArray ZeikbnArray;                 //税区分コンボ用参照アレイ
    // 税区分候補配列
    CPopupRefSortList ZeikbnPopupList;     //税区分コンボ用ポップアップ

    /** 取引先コンボ用参照アレイ*/
    CRefArray BzTorihikiArray;
    //部門取引先候補配列
    /** 取引先コンボ用ポップアップ*/
    CPopupRefSortList BzTorihikiPopupList;

    //締日配列
    CRefArray ShimeDateArray;
    //締日候補配列
    CPopupRefSortList ShimeDatePopList;
    //手数料負担区分配列
    CRefArray TesuryoFutanKbnArray;
    //手数料負担区分候補配列
    CPopupRefSortList TesuryoFutanKbnPopList;

    /**
     * Month lists built at the end of jbInit. This one covers the input-allowed range and feeds
     * GatsudoPopupList; GatsudoArrayAll runs from MeisaiKaishi to the end of that range.
     */
    CRefArray GatsudoArrayForPopup = null;
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;

    /**
     * Arrow button that flips DirectionNormal. getNextCompoAndDsipcontens reads the flag to choose
     * where Enter moves focus.
     */
    JButton btnDirection = new JButton(); // カーソル移動方向矢印
    /**
     * true moves focus across (shown as 移動→), false moves it down (移動↓).
     */
    //画面遷移順制御
    private boolean DirectionNormal = true; // カーソル移動方向 true:増加方向 false:減少方向

    // 数値チェック用
    boolean Moto; // true：元データ有り false：元データ無し

    // エラーNo
    private static final int FINALERRNO_HISSU = 1;

    private static final int FINALERRNO_YUKOKIKAN = 2;
    private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
    private static final int FINALERRNO_DELETED = 5;

    /**
     * Number of slips read by the background search in getKensakuDenpyo. Zero or less switches the
     * screen to new mode.
     */
    int cntRead = 0;
    /**
     * Holds the search condition so the anonymous CAcWait body in getKensakuDenpyo can read it.
     */
    CSelInfo kensakuinfo=null;

    JLabel lblSagakukn = new JLabel();

    /** 全伝票種別マスタの配列 */
    COrgDenMst[] denMsts;

    /** 伝票テンプレートの定型条件 */
    Object DenpyoTemplateJokenObject = null;
    /**
     * Template master window opened by Shift+F6 for the current slip.
     */
    private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    /**
     * Non-null while the template master window is open. btnF6_actionPerformed() refuses to open a
     * second one while it is showing, and motoDenpyoClosed clears it instead of reloading the
     * slip.
     */
    private CFrameLink mDenpyoTemplateMstFrameLink;

    /**
     * Result of updateDenpyo in afterConfirm. false means the slip was gone, and with a
     * caller-owned array the screen then moves to another slip or closes.
     */
    boolean isExistDenpyo = true;

    // 復元伝票
    private CDenpyoRec SavedDenpyoRec = null;
    // 伝票CD出力ファイル
    File file = null;
    /**
     * Append-mode writer for the bulk-delete output file. btnIkkatuDelete_enterd opens it,
     * outputDenpyoCD writes to it, and the delete ends by closing it.
     */
    BufferedWriter fw;
    // 削除件数・書込件数
    int delcnt = 0;
    /**
     * Counts of deleted slips and written codes from the last bulk delete. The final message
     * reports both, so they can differ when a write fails.
     */
    int wrtcnt = 0;
    /**
     * Template whose {denpyocd} placeholder outputDenpyoCD fills once per deleted slip. For
     * example, code 123 gives "delete HCVDENDT where DENPYOCD=123;".
     */
    String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";
    //支払関連
    private HashMap torihikisakiShiharaiMap;
    /**
     * Caches close-date sights per supplier ID, so getShimeSightArray reads CRefTables once per
     * supplier. Each cached array starts with an unset sight.
     */
    private HashMap shimeSightMap;

    /**
     * Standalone constructor. The screen creates and owns a slip array keyed by this frame's
     * program ID, and IsMyArray becomes true. A CAcException from setup is wrapped in
     * CAcInstanceException; any other exception is only printed, and construction continues.
     */
    public CDenpyoShiharaiSegment2Frm() throws CAcInstanceException {
        InitFlg = false;
        try {
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            // Registered before jbInit, so read progress from the array can refresh the header
            // counts and arrows as soon as slips arrive.
            myArrayListenerShori();

        // Window events must be enabled for processWindowEvent to see WINDOW_CLOSING and send it
        // to the F12 close logic.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            // pnlFG.setup() runs after jbInit, once all fields and arrays have been added to the
            // panels.
            pnlFG.setup();
        } catch (CAcException cae) {
            throw new CAcInstanceException(cae);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IsMyArray = true;
    }

    // 編集時コンストラクタ
    public CDenpyoShiharaiSegment2Frm(CDenpyoRec rec, IDenpyoArray array,
                                CResizer reSizer ) throws CAcException {
        // Edit constructor for an existing slip and a caller-owned array. InitFlg starts true, so
        // this frame never calls initializeDenpyo on that array, and dispose does not terminate it
        // because IsMyArray is false.
        InitFlg = true;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
            // Applies the caller's resizer after the layout exists; only this constructor receives
            // one.
            resizeFrm(this, reSizer);
        } catch (CAcException cae) {
            throw cae;
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        IsMyArray = false;
        // Denpyo and MyArray must be set before setBunbo, which reads the slip count from the
        // array.
        Denpyo = rec;
        MyArray = array;
        setBunbo();
        // Add, display, bulk delete, search and the new-mode menu item are disabled, so the user
        // can only move within the slips the caller passed.
        tgbShinki.setEnabled(this.IsMyArray);
        btnHyoji.setEnabled(this.IsMyArray);
        btnIkkatuDelete.setEnabled(this.IsMyArray);
        btnKensaku.setEnabled(this.IsMyArray);
        meiModeShinki.setEnabled(this.IsMyArray);
    }


	/**
	 * Builds every component with absolute bounds, wires listeners and menus, stores the row-0
	 * fields in slot 0 of each per-row array and colours the rows. It then passes pnlFG, MaxMeisai
	 * and the arrays to setEntryFrmItems, registers listeners, loads the month lists and the
	 * one-time registration flag, and restores the saved cursor direction. Both constructors call
	 * it before pnlFG.setup().
	 */
	@Override
	public void jbInit() throws Exception
	{
		contentPane = (JPanel)getContentPane();
		border1 = new EtchedBorder(EtchedBorder.RAISED, new Color(182, 182, 182), new Color(89, 89, 89));
		getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		contentPane.setLayout(null);
		// Base size 800 by 600, widened by extendstoW1024 and made taller by extendstoH768 for the
		// larger screen setting.
		setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		setTitle("支払計上");
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlFG.setBounds(new Rectangle(0, 1,
		                              (800 + extendstoW1024),
		                              (600 + extendstoH768)));
		pnlFG.setLayout(null);
		pnlFG.setBodyInterval(86);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(0, 37,
		                                   795 + extendstoW1024, 48));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlBdMeisho.setBounds(new Rectangle(0, 85, 792 + extendstoW1024, 83));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);

		pnlTlFGSub.setOpaque(true);
		// Footer y is 454 + extendstoH768 + 10 - 2, for example 462 when extendstoH768 is 0, which
		// places the footer just under the body panel.
		pnlTlFGSub.setBounds(new Rectangle(0, 454 + extendstoH768 + 10 - 2, 792 + extendstoW1024, 24));

		pnlTlFGSub.setLayout(null);
		pnlTlFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		// The body starts at y 168 and is 320 + extendstoH768 - 26 tall, for example 294 with no
		// extension.
		pnlBdFGSub.setBounds(new Rectangle(0, 168, 792 + extendstoW1024, 320 + extendstoH768 - 5 - 21));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		txtDendt.setFont(CAcConstant.FONT_CHAR);
		txtDendt.setBounds(new Rectangle(43, 23, 72, 21));
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenno.setBounds(new Rectangle(117, 23, 72, 21));
		txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenno.setFont(CAcConstant.FONT_NUM);
		txtDenno.setMargin(CAcConstant.MARGIN_NUM);
		txtDenno.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtDenStatus.setFont(CAcConstant.FONT_CHAR);
		txtDenStatus.setBounds(new Rectangle(410, 23, 72, 21));
		txtDenStatus.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
		txtDenStatus.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBunbo.setBounds(new Rectangle(194, 27, 38, 20));
		lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBunsi.setBounds(new Rectangle(194, 6, 38, 20));
		lblSen.setBounds(new Rectangle(196, 21, 52, 11));
		btnHyoji.setText("表示");
		btnHyoji.setForeground(Color.white);
		btnHyoji.setBounds(new Rectangle(246, 7, 73, 35));
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnHyoji.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnIkkatuDelete.setText("削");
		btnIkkatuDelete.setForeground(Color.white);
		btnIkkatuDelete.setBounds(new Rectangle(288, 7, 29, 35));
		btnIkkatuDelete.setFont(CAcConstant.FONT_BODYLITERAL);
		btnIkkatuDelete.setBorder(BorderFactory.createRaisedBevelBorder());
		btnIkkatuDelete.setBackground(Color.RED);
		btnIkkatuDelete.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnKensaku.setText("検索条件");
		btnKensaku.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setForeground(Color.white);
		btnKensaku.setBounds(new Rectangle(319, 7, 73, 35));
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDirection.setText("移動→");
		btnDirection.setToolTipText("明細部のカーソル移動方向");
		btnDirection.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDirection_actionPerformed(e);
			}
		});
		btnDirection.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDirection.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDirection.setMargin(new Insets(2, 2, 2, 2));
		// The direction button sits at x 270 + extendstoW1024 (338 - 68).
		btnDirection.setBounds(new Rectangle(338 + extendstoW1024 - 68, 7, 63, 35));
		btnDirection.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnDirection.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDenup.setText("伝票▲");
		btnDenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDenup.setBorder(BorderFactory.createRaisedBevelBorder());
		// The navigation buttons are spaced 63 px apart starting at x 338 + extendstoW1024, and
		// the mode toggles follow at 596, 653 and 710 plus the extension.
		btnDenup.setBounds(new Rectangle(353 + extendstoW1024 - 15, 7, 63, 35));
		btnDenup.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO_FOR_EDIT);
		btnDenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDenup_actionPerformed(e);
			}
		});
		btnDendown.setText("伝票▼");
		btnDendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDendown.setBounds(new Rectangle(416 + extendstoW1024 - 15, 7, 63, 35));
		btnDendown.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO_FOR_EDIT);
		btnDendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDendown_actionPerformed(e);
			}
		});
		btnFusenup.setText("付箋▲");
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBounds(new Rectangle(481 + extendstoW1024 - 15, 7, 63, 35));
		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusenup_actionPerformed(e);
			}
		});
		btnFusendown.setText("付箋▼");
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setBounds(new Rectangle(544 + extendstoW1024 - 15, 7, 63, 35));
		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusendown_actionPerformed(e);
			}
		});
		tgbShinki.setText("追加");
		tgbShinki.setForeground(Color.white);
		tgbShinki.setBounds(new Rectangle(611 + extendstoW1024 - 15, 7, 57, 35));
		tgbShinki.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbShinki.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbShinki.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbShinki_actionPerformed(e);
			}
		});
		tgbKoushin.setText("修正");
		tgbKoushin.setForeground(Color.white);
		tgbKoushin.setBounds(new Rectangle(668 + extendstoW1024 - 15, 7, 57, 35));
		tgbKoushin.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbKoushin.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbKoushin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbKoushin_actionPerformed(e);
			}
		});
		tgbSansho.setText("参照");
		tgbSansho.setForeground(Color.white);
		tgbSansho.setBounds(new Rectangle(725 + extendstoW1024 - 15, 7, 57, 35));
		tgbSansho.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbSansho.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbSansho.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbSansho_actionPerformed(e);
			}
		});
		btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusen.setBounds(new Rectangle(9, 0, 29, 84));
		btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);
		txtkariKamoku.setBounds(new Rectangle(38, 0, 127, 21));
		txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setBounds(new Rectangle(165, 0, 127, 21));
		txtkariBumon.setBounds(new Rectangle(292, 0, 109, 21));
		txtkariBumon.setFont(CAcConstant.FONT_CHAR);
		txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariDummy1.setBounds(new Rectangle(401, 0, 113, 21));
		txtkariDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkariDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariTekiyo.setBounds(new Rectangle(38, 21, 363, 21));
		txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariKn.setBounds(new Rectangle(401, 21, 113, 21));
		txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariKn.setFont(CAcConstant.FONT_NUM);
		txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariTorihiki.setBounds(new Rectangle(38, 42, 254, 21));
		txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		// Only with supplier balance management does the supplier field get the sonota supplier ID
		// as its manual code. IsSonotaManualTaio is initialized to true and is not changed
		// anywhere in this class.
		if (IsSonotaManualTaio && isTorihikiZanKanri())
		{
			txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkariZeikbn.setBounds(new Rectangle(292, 42, 109, 21));
		txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariZeikn.setBounds(new Rectangle(401, 42, 113, 21));
		txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariZeikn.setFont(CAcConstant.FONT_NUM);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
		// Fourth-tier fields take x and width from the first-tier field above them and sit right
		// under the supplier row, at y 42 + 21 = 63.
		refkariShimeDate.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariTorihiki.getY() + txtkariTorihiki.getHeight(), txtkariKamoku.getWidth(), 21));
		txtkariShiharaiYoteibi.setBounds(new Rectangle(txtkariHkamoku.getX(), refkariShimeDate.getY(), txtkariHkamoku.getWidth(), 21));
		txtkariShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtkariShiharaiYoteibi.setMargin(CAcConstant.MARGIN_CHAR);
		refkariTesuryoFutan.setBounds(new Rectangle(txtkariBumon.getX(), refkariShimeDate.getY(), txtkariBumon.getWidth(), 21));
		txtkariDummy4.setBounds(new Rectangle(txtkariDummy1.getX(), refkariShimeDate.getY(), txtkariDummy1.getWidth(), 21));
		txtkashiKamoku.setBounds(new Rectangle(516, 0, 127, 21));
		txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setBounds(new Rectangle(643, 0, 127, 21));
		txtkashiBumon.setBounds(new Rectangle(770, 0, 109, 21));
		txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
		txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiDummy1.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		txtkashiKn.setBounds(new Rectangle(879, 21, 113, 21));
		txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiKn.setFont(CAcConstant.FONT_NUM);
		txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiTorihiki.setBounds(new Rectangle(516, 42, 254, 21));
		txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		if (IsSonotaManualTaio && isTorihikiZanKanri())
		{
			txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		// The credit tax class takes x and width from the credit department and y from the credit
		// supplier.
		txtkashiZeikbn.setBounds(new Rectangle(txtkashiBumon.getX(), txtkashiTorihiki.getY(), txtkashiBumon.getWidth(), 21));
		txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiZeikn.setBounds(new Rectangle(879, 42, 113, 21));
		txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
		refkashiShimeDate.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiTorihiki.getY() + txtkashiTorihiki.getHeight(), txtkashiKamoku.getWidth(), 21));
		txtkashiShiharaiYoteibi.setBounds(new Rectangle(txtkashiHkamoku.getX(), refkashiShimeDate.getY(), txtkashiHkamoku.getWidth(), 21));
		txtkashiShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtkashiShiharaiYoteibi.setMargin(CAcConstant.MARGIN_CHAR);
		refkashiTesuryoFutan.setBounds(new Rectangle(txtkashiBumon.getX(), refkashiShimeDate.getY(), txtkashiBumon.getWidth(), 21));
		txtkashiDummy4.setBounds(new Rectangle(txtkashiDummy1.getX(), refkashiShimeDate.getY(), txtkashiDummy1.getWidth(), 21));
		txtkariSumkn.setBounds(new Rectangle(403, 0, 113, 21));
		txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_NUM);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtkashiSumkn.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtSagakukn.setBounds(new Rectangle(621, 0, 113, 21));
		txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSagakukn.setFont(CAcConstant.FONT_NUM);
		txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
		txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblDenno.setText("伝票No.");
		lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenno.setBounds(new Rectangle(117, 4, 71, 20));
		lblDenno.setBackground(CAcConstant.COLOR_LBLA);
		lblDenno.setForeground(Color.white);
		lblDendt.setText("伝票日付");
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBounds(new Rectangle(43, 4, 71, 20));
		lblDendt.setBackground(CAcConstant.COLOR_LBLB);
		lblDendt.setForeground(Color.white);
		lblDenStatus.setText("ｽﾃｰﾀｽ");
		lblDenStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenStatus.setOpaque(true);
		lblDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenStatus.setBounds(new Rectangle(411, 4, 71, 20));
		lblDenStatus.setBackground(CAcConstant.COLOR_LBLB);
		lblDenStatus.setForeground(Color.white);
		lblDenStatus.setBorder(BorderFactory.createLoweredBevelBorder());
		lblfusen.setText("付箋");
		lblfusen.setBackground(CAcConstantDenpyo.HFUSENLBL_BACKCOLOR);
		lblfusen.setForeground(Color.white);
		lblfusen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblfusen.setOpaque(true);
		lblfusen.setBounds(new Rectangle(9, 1, 33, 81));
		lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setText("借方科目");
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setBounds(new Rectangle(39, 1, 127, 21));
		lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojokamoku.setForeground(Color.white);
		lblKariHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojokamoku.setBounds(new Rectangle(165, 1, 127, 21));
		lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setText("部門");
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setBounds(new Rectangle(291, 1, 110, 21));
		CompoundBorder border = BorderFactory.createCompoundBorder(
		            BorderFactory.createLineBorder(Color.black),
		            BorderFactory.createEmptyBorder(0, 2, 0, 2)
		        );
		lblKariDummy1.setBounds(new Rectangle(400, 1, 115, 21));
		lblKariDummy1.setBorder(border);
		lblKariDummy1.setOpaque(true);
		lblKariDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariDummy1.setFont(CAcConstant.FONT_NUM);
		lblKariDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKariTekiyo.setText("借方摘要");
		lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTekiyo.setForeground(Color.white);
		lblKariTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTekiyo.setBounds(new Rectangle(39, 21, 362, 21));
		lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihiki.setForeground(Color.white);
		lblKariTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTorihiki.setOpaque(true);
		lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihiki.setBounds(new Rectangle(39, 41, 253, 21));
		lblKariTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeikbn.setForeground(Color.white);
		lblKariZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeikbn.setBounds(new Rectangle(291, 41, 110, 21));
		lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariKn.setText("借方金額");
		lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKn.setForeground(Color.white);
		lblKariKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKn.setBounds(new Rectangle(400, 21, 115, 21));
		lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeiKn.setText("消費税");
		lblKariZeiKn.setBounds(new Rectangle(400, 41, 115, 21));
		lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setForeground(Color.white);
		lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariShimeDate.setText("締日");
		lblKariShimeDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariShimeDate.setForeground(Color.white);
		lblKariShimeDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariShimeDate.setOpaque(true);
		lblKariShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		// Title y is 41 + 21 - 1 = 61, so the black line borders of adjacent labels overlap by one
		// pixel.
		lblKariShimeDate.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariTorihiki.getY() + lblKariTorihiki.getHeight() - 1, lblKariKamoku.getWidth(), 21));
		lblKariShimeDate.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariShiharaiYoteibi.setText("支払予定日");
		lblKariShiharaiYoteibi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariShiharaiYoteibi.setForeground(Color.white);
		lblKariShiharaiYoteibi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariShiharaiYoteibi.setOpaque(true);
		lblKariShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariShiharaiYoteibi.setBounds(new Rectangle(lblKariHojokamoku.getX(), lblKariShimeDate.getY(), lblKariHojokamoku.getWidth(), 21));
		lblKariShiharaiYoteibi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariTesuryoFutan.setText("手数料負担");
		lblKariTesuryoFutan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTesuryoFutan.setForeground(Color.white);
		lblKariTesuryoFutan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTesuryoFutan.setOpaque(true);
		lblKariTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTesuryoFutan.setBounds(new Rectangle(lblKariBumon.getX(), lblKariShimeDate.getY(), lblKariBumon.getWidth(), 21));
		lblKariTesuryoFutan.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariDummy4.setText("");
		lblKariDummy4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariDummy4.setOpaque(true);
		lblKariDummy4.setBounds(new Rectangle(lblKariDummy1.getX(), lblKariShimeDate.getY(), lblKariDummy1.getWidth(), 21));
		lblKariDummy4.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setText("貸方科目");
		lblKashiKamoku.setBounds(new Rectangle(516, 1, 127, 21));
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(642, 1, 127, 21));
		lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojokamoku.setForeground(Color.white);
		lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(768, 1, 111, 21));
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setBounds(new Rectangle(878, 1, 115, 21));
		lblKashiDummy1.setBorder(border);
		lblKashiDummy1.setOpaque(true);
		lblKashiDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
		lblKashiDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKashiTekiyo.setText("貸方摘要");
		lblKashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTekiyo.setForeground(Color.white);
		lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(877, 21, 116, 21));
		lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKn.setOpaque(true);
		lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKn.setForeground(Color.white);
		lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihiki.setForeground(Color.white);
		lblKashiTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTorihiki.setOpaque(true);
		lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		// The credit supplier title spans the account and sub-account columns, 127 + 127 = 254 px.
		lblKashiTorihiki.setBounds(new Rectangle(lblKashiKamoku.getX(), 41, lblKashiKamoku.getWidth() + lblKashiHojokamoku.getWidth(), 21));
		lblKashiTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(lblKashiBumon.getX(), lblKashiTorihiki.getY(), lblKashiBumon.getWidth(), 21));
		lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeikbn.setForeground(Color.white);
		lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeiKn.setText("消費税");
		lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeiKn.setForeground(Color.white);
		lblKashiZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeiKn.setBounds(new Rectangle(877, 41, 116, 21));
		lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiShimeDate.setText("締日");
		lblKashiShimeDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiShimeDate.setForeground(Color.white);
		lblKashiShimeDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiShimeDate.setOpaque(true);
		lblKashiShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShimeDate.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiTorihiki.getY() + lblKashiTorihiki.getHeight() - 1, lblKashiKamoku.getWidth(), 21));
		lblKashiShimeDate.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiShiharaiYoteibi.setText("支払予定日");
		lblKashiShiharaiYoteibi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiShiharaiYoteibi.setForeground(Color.white);
		lblKashiShiharaiYoteibi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiShiharaiYoteibi.setOpaque(true);
		lblKashiShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShiharaiYoteibi.setBounds(new Rectangle(lblKashiHojokamoku.getX(), lblKashiShimeDate.getY(), lblKashiHojokamoku.getWidth(), 21));
		lblKashiShiharaiYoteibi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTesuryoFutan.setText("手数料負担");
		lblKashiTesuryoFutan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTesuryoFutan.setForeground(Color.white);
		lblKashiTesuryoFutan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTesuryoFutan.setOpaque(true);
		lblKashiTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTesuryoFutan.setBounds(new Rectangle(lblKashiBumon.getX(), lblKashiShimeDate.getY(), lblKashiBumon.getWidth(), 21));
		lblKashiTesuryoFutan.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy4.setText("");
		lblKashiDummy4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiDummy4.setOpaque(true);
		lblKashiDummy4.setBounds(new Rectangle(lblKashiDummy1.getX(), lblKashiShimeDate.getY(), lblKashiDummy1.getWidth(), 21));
		lblKashiDummy4.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKariSumkn.setBounds(new Rectangle(296, 0, 107, 22));

		lblKariSumkn.setText("借方合計");
		lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSumkn.setForeground(Color.white);
		lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiSumkn.setBounds(new Rectangle(772, 0, 107, 22));
		lblKashiSumkn.setText("貸方合計");
		lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSumkn.setForeground(Color.white);
		lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblSagakukn.setBackground(CAcConstant.COLOR_LBLB);
		lblSagakukn.setOpaque(true);
		lblSagakukn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSagakukn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSagakukn.setForeground(Color.white);
		lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
		lblSagakukn.setText("差額");
		lblSagakukn.setBounds(new Rectangle(549, 0, 80, 22));
		// The scroll bar sits at x 769 + extendstoW1024 inside the body panel, right of the credit
		// columns.
		bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024 + 1,
		                                      1, 16, 451));
		bodyScrollBar.setActionMap(null);
		bodyScrollBar.setToolTipText("");

		// These four settings only hold until setbodyScrollBar replaces them with the real line
		// count the first time contents are displayed.
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);

		bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		// Ctrl+S registers through btnF8_actionPerformed(null). The null event makes preConfirm
		// skip its Shift check.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiToroku.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiToroku_actionPerformed(e);
			}
		});
		meiDelete.setMnemonic('D');
		meiDelete.setText("削除（D）");
		meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDelete_actionPerformed(e);
			}
		});
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		// Ctrl+R runs Refresh to reload the masters.
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// Ctrl+C, Ctrl+X and Ctrl+V call lineCopy, lineCut and linePaste with true. btnControl
		// enables them from isCopyEnabled, isCutEnabled and isPasteEnabled.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setMnemonic('P');
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineIns_actionPerformed(e);
			}
		});
		// Mnemonic D is also used by meiDelete under File and by meiMotoden under Move; each of
		// these items sits in a different menu.
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineDel_actionPerformed(e);
			}
		});
		meiShiwakeIns.setMnemonic('G');
		meiShiwakeIns.setText("片側行挿入（G）");
		meiShiwakeIns.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiShiwakeIns.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiShiwakeIns_actionPerformed(e);
			}
		});
		meiShiwakeDel.setMnemonic('H');
		meiShiwakeDel.setText("片側行削除（H）");
		meiShiwakeDel.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiShiwakeDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiShiwakeDel_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusen_actionPerformed(e);
			}
		});
		// btnControl renames this item to マスタ登録 or 仕訳マスタ参照 according to the focused field and
		// whether it is editable.
		meiTeikei.setMnemonic('S');
		meiTeikei.setText("定型仕訳（S）");
		meiTeikei.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTeikei.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTeikei_actionPerformed(e);
			}
		});
		meiTorokuDentemp.setMnemonic('U');
		meiTorokuDentemp.setText("仕訳マスタ登録（U）");
		meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorokuDentemp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorokuDentemp_actionPerformed(e);
			}
		});
		menMode.setMnemonic('M');
		menMode.setText("モード（M）");
		menMode.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeShinki.setMnemonic('N');
		meiModeShinki.setText("追加（N）");
		meiModeShinki.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeShinki.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeShinki_actionPerformed(e);
			}
		});
		meiModeKoushin.setMnemonic('Y');
		meiModeKoushin.setText("修正（Y）");
		meiModeKoushin.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeKoushin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeKoushin_actionPerformed(e);
			}
		});
		meiModeSansho.setMnemonic('R');
		meiModeSansho.setText("参照（R）");
		meiModeSansho.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeSansho.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeSansho_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMidasi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiMidasi_actionPerformed(e);
			}
		});
		// This item has no accelerator; PageUp reaches the same action through this_keyPressed,
		// which checks btnDenup.isEnabled() first.
		meiDenup.setText("伝票移動 ▲ PageUp");
		meiDenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDenup_actionPerformed(e);
			}
		});
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDefBumon_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});
		meiDendown.setText("伝票移動 ▼ PageDown");
		meiDendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDendown_actionPerformed(e);
			}
		});
		meiFusenup.setText("付箋移動 ▲");
		meiFusenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusenup_actionPerformed(e);
			}
		});
		meiFusendown.setText("付箋移動 ▼");
		meiFusendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusendown_actionPerformed(e);
			}
		});
		meiMotoden.setMnemonic('D');
		meiMotoden.setText("元伝票（D）");
		meiMotoden.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMotoden.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiMotoden_actionPerformed(e);
			}
		});

		// Sets the length limits of the row-0 memo and supplier fields before those fields are
		// stored in the arrays below.
		setMaxKetasu();
		// グループにボタンを入れる
		grpShori.add(tgbShinki, false);
		// Update starts as the selected toggle; setExecMode later reselects the group through
		// setSelectedModeGroup.
		grpShori.add(tgbKoushin, true);
		grpShori.add(tgbSansho, false);

		txtkariDummy1.setAcEditable(false);
		txtkashiDummy1.setAcEditable(false);
		txtkariDummy4.setAcEditable(false);
		txtkashiDummy4.setAcEditable(false);

		// Only slot 0 of each per-row array is assigned in this method; it holds the row-0 field
		// configured above.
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

		refkarishimedate[0] = refkariShimeDate;
		txtkarishiharaiyoteibi[0] = txtkariShiharaiYoteibi;
		refkaritesuryofutan[0] = refkariTesuryoFutan;
		txtkaridummy4[0] = txtkariDummy4;

		refkashishimedate[0] = refkashiShimeDate;

		txtkashishiharaiyoteibi[0] = txtkashiShiharaiYoteibi;
		refkashitesuryofutan[0] = refkashiTesuryoFutan;
		txtkashidummy4[0] = txtkashiDummy4;

		// The note button, slip number, status and totals are set non-editable, so typing cannot
		// change them.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);
		txtDenStatus.setAcEditable(false);

		txtkariSumkn.setAcEditable(false);
		txtkashiSumkn.setAcEditable(false);
		txtSagakukn.setAcEditable(false);

		//ｺﾝﾎﾟｰﾈﾝﾄ配置
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTlFGSub, null);
		pnlFG.add(pnlBdMeisho, null);

		pnlHdFGSub.add(txtDendt, null);
		pnlHdFGSub.add(txtDenno, null);
		pnlHdFGSub.add(tgbShinki, null);
		pnlHdFGSub.add(tgbSansho, null);
		pnlHdFGSub.add(tgbKoushin, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblFusenido, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnDendown, null);
		pnlHdFGSub.add(lblDenido, null);
		pnlHdFGSub.add(btnDirection, null);
		pnlHdFGSub.add(btnDenup, null);
		pnlHdFGSub.add(lblDenno, null);
		pnlHdFGSub.add(lblDendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(lblBunbo, null);
		pnlHdFGSub.add(lblBunsi, null);
		pnlHdFGSub.add(lblSen, null);
		pnlHdFGSub.add(lblDenStatus, null);
		pnlHdFGSub.add(txtDenStatus, null);

		pnlBdMeisho.add(lblKariHojokamoku, null);
		pnlBdMeisho.add(lblKariZeikbn, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariTekiyo, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKariKn, null);
		pnlBdMeisho.add(lblKariZeiKn, null);
		pnlBdMeisho.add(lblKariShimeDate, null);
		pnlBdMeisho.add(lblKariShiharaiYoteibi, null);
		pnlBdMeisho.add(lblKariTesuryoFutan, null);
		pnlBdMeisho.add(lblKariDummy4, null);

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

		pnlBdMeisho.add(lblfusen, null);
		pnlBdMeisho.add(lblKashiShimeDate, null);
		pnlBdMeisho.add(lblKashiShiharaiYoteibi, null);
		pnlBdMeisho.add(lblKashiTesuryoFutan, null);
		pnlBdMeisho.add(lblKashiDummy4, null);

		// The arrays are passed whole to pnlBdFGSub.add. The colour loop below reads slots 1 to 4,
		// and it runs after these adds.
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaritekiyo, null);
		pnlBdFGSub.add(txtkaritorihiki, null);
		pnlBdFGSub.add(txtkarizeikbn, null);
		pnlBdFGSub.add(refkarishimedate, null);
		pnlBdFGSub.add(txtkarishiharaiyoteibi, null);
		pnlBdFGSub.add(refkaritesuryofutan, null);
		pnlBdFGSub.add(txtkaridummy4, null);

		pnlBdFGSub.add(txtkarikn, null);
		pnlBdFGSub.add(txtkarizeikn, null);
		pnlBdFGSub.add(txtkaridummy1, null);

		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitekiyo, null);
		pnlBdFGSub.add(txtkashitorihiki, null);
		pnlBdFGSub.add(txtkashizeikbn, null);
		pnlBdFGSub.add(refkashishimedate, null);
		pnlBdFGSub.add(txtkashishiharaiyoteibi, null);
		pnlBdFGSub.add(refkashitesuryofutan, null);
		pnlBdFGSub.add(txtkashidummy4, null);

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
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menFile.add(meiToroku);
		menFile.add(meiDelete);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiShiwakeIns);
		menEdit.add(meiShiwakeDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(menMode);
		menMode.add(meiModeShinki);
		menMode.add(meiModeKoushin);
		menMode.add(meiModeSansho);
		menIdo.add(meiMidasi);
		menIdo.add(meiDenup);
		menIdo.add(meiDendown);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiMotoden);
		menSettei.add(meiDefBumon);
		menHelp.add(meiHelp);

		int taniw = 0;

		// 明細行ごとの背景色を設定（奇数行と偶数行で色を分ける）
		for (int i = 0; i < 3; i++)
		{
			// Trace with MaxMeisai 5: taniw takes 0, 2 and 4. Pass one paints row 0 in the BODY
			// colours; pass two paints row 1 ODD and row 2 BODY; pass three paints row 3 ODD and
			// row 4 BODY.
			if (taniw > 0)
			{
				txtkarikamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarihkamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaritekiyo[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaribumon[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarizeikbn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarizeikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaritorihiki[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaridummy1[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);

				refkarishimedate[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarishiharaiyoteibi[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				refkaritesuryofutan[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaridummy4[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkashikamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashihkamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashitekiyo[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashibumon[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashizeikbn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashizeikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashitorihiki[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashidummy1[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);

				refkashishimedate[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashishiharaiyoteibi[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				refkashitesuryofutan[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashidummy4[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
			}
			txtkarikamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarihkamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritekiyo[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaribumon[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikbn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritorihiki[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy1[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);

			refkarishimedate[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarishiharaiyoteibi[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			refkaritesuryofutan[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy4[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkashikamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashihkamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitekiyo[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashibumon[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikbn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitorihiki[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy1[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);

			refkashishimedate[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashishiharaiyoteibi[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			refkashitesuryofutan[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy4[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);

			taniw += 2;
		}

		// Mode sensitivity is set before setEntryFrmItems hands the panel to the base frame.
		setApModeSensitive();

		//親フレームのセット
		setEntryFrmItems(pnlFG, MaxMeisai, 4, getFirstCompo(), txtkarikamoku);

		//リスナーの登録
		addListeners();

		// The popup offers months of the input-allowed range only, while GatsudoArrayAll starts at
		// MeisaiKaishi.
		GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);

		CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());

		GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);

		GatsudoPopupList = new CPopupRefSortList(this, GatsudoArrayForPopup, null);

		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		// Restores the saved cursor direction, where "1" means across, so the arrow text is right
		// before the frame shows.
		DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();
	}
/**
 * 支払伝票入力画面
 **/

  /**
   * ウィンドウクローズ時に呼ばれる
   * @param e WindowEvent
   */
  @Override
  protected void processWindowEvent(WindowEvent e) {
    //Xボタンの処理
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      //Close処理へ
      btnF12_actionPerformed(null);
    } else {
      //親クラスの処理へ
      super.processWindowEvent(e);
    }
  }

  /**
   * Mode sensitivity is first turned on for the whole panel, then single fields are overridden:
   * the slip date stays operable in every mode, while the note buttons and filler fields never
   * take part.
   */
  protected void setApModeSensitive() {
    //日付は常時操作可能
    this.pnlFG.setModeSensitive(true);
    this.pnlFG.setModeSensitive(txtDendt, true);

    //ﾎﾞﾀﾝ系統は非操作
    this.pnlFG.setModeSensitive(btnfusen, false);

    this.pnlFG.setModeSensitive(txtkaridummy1, false);
    this.pnlFG.setModeSensitive(txtkashidummy1, false);
    this.pnlFG.setModeSensitive(txtkaridummy4, false);
    this.pnlFG.setModeSensitive(txtkashidummy4, false);
  }

  /**
   * 最初にフォーカスが当たるコンポーネントを取得する
   */
  protected JComponent getFirstCompo() {
    // Focus target on open, after slip moves and after mode changes.
    return txtDendt;     //伝票日付
  }

  /**
   * ウィンドウ開くときイベント
   * @param e WindowEvent
   */
  @Override
  protected void this_windowOpened(WindowEvent e) {
    // The base open handling runs before focus moves to the slip date.
    super.this_windowOpened(e);

    this.getFirstCompo().requestFocus();

  }

  /**
   * Opens the display dialog seeded with the current date and number. On OK it appends a payment
   * CSelMotoGamen condition and reads matching slips. On cancel it restores the modified flag, and
   * focus returns to btnHyoji in every case.
   */
  void btnHyoji_enterd(SyreLiaEvent e) {

    // Saved before assureModify, which clears the flag when the user agrees to discard. If the
    // dialog is then cancelled, the slip is marked modified again.
    boolean modifyflg = isModified();
    if (assureModify()) {
      //読み出し開始
      CDenpyoKensakuDlg dlg =
          new CDenpyoKensakuDlg(this, txtDendt.getText(), txtDenno.getText(),
              (resizer == null) ? null : (CResizer)resizer.clone());

      if (dlg.showDlg()) {
        btnHyoji.requestFocus();

        CSelMotoGamen sel = new CSelMotoGamen();
        // Each display search gets a fresh JOKEN_OR condition, which limits results to
        // CDenpyoLink.getShiharaiChoboSubCDsVec().
        sel.setDefaultJoken(true, CSelMotoGamen.JOKEN_OR,
            CDenpyoLink.getShiharaiChoboSubCDsVec());
        dlg.selInfo.SelElements.add(sel);

        getKensakuDenpyo(e, dlg.selInfo);

        this.NextCompo = btnHyoji;

      } else {
        this.setModified(modifyflg);
        this.NextCompo = btnHyoji;
      }
    } else {
      this.NextCompo = btnHyoji;
    }

  }

  /**
   * Moves to the previous slip (direction 2). The lock on the current slip is released first, and
   * the new slip is fetched with a lock only in update mode. New mode becomes reference mode;
   * other modes are kept.
   */
  void btnDenup_actionPerformed(ActionEvent e) {     //伝票送り・戻し
    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        // When getDenpyo throws, Denpyo keeps the previous slip and the redraw below shows it
        // again.
        Denpyo = MyArray.getDenpyo(2, (ExecMode == 2));
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      // IsLocked follows RecMode, which setExecMode may have lowered from update to reference for
      // a slip that cannot be edited.
      this.IsLocked = (this.RecMode == 2);

      // The new slip is shown from its first line.
      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }
  }

  /**
   * Moves to the next slip (direction 1). The current date is saved in SvDate first, so when no
   * next slip exists and new mode starts, getDefaultDendt gives the new slip that date.
   */
  void btnDendown_actionPerformed(ActionEvent e) {     //伝票送り・戻し
    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        SvDate = Denpyo.DenDate;
        Denpyo = MyArray.getDenpyo(1, (ExecMode == 2));
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      // A null result means the end of the array was passed, and a new slip is started.
      if (Denpyo == null) {
        this.setExecMode(1);
      } else {
        this.setExecMode(ExecMode);
      }
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }
  }

  /**
   * Same flow as btnDenup_actionPerformed, but it moves to the previous slip that carries a note,
   * through getFusenDenpyo(2).
   */
  void btnFusenup_actionPerformed(ActionEvent e) {     //付箋上へ
    this.clearSelectedLine();

    if (this.assureModify()) {
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }

        Denpyo = MyArray.getFusenDenpyo(2, (ExecMode == 2));

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }

  }

  /**
   * Moves to the next slip with a note through getFusenDenpyo(1); new mode becomes reference mode
   * as in the other moves.
   */
  void btnFusendown_actionPerformed(ActionEvent e) {     //付箋下へ
    this.clearSelectedLine();
    if (this.assureModify()) {
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getFusenDenpyo(1, (ExecMode == 2));

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }
      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }

  }

  /**
   * Search dialog flow. Element 18 of the kept conditions is a CSelMotoGamen; an OR element added
   * earlier is removed before the dialog sees it and re-added after OK when the dialog left none,
   * so the user does not edit it but every search keeps it.
   */
  void btnKensaku_enterd(SyreLiaEvent e) {      //検索

    boolean modifyflg = isModified();
    if (assureModify()) {
      // 前回追加した支払の元画面条件はダイアログに渡す前に外す
      CSelMotoGamen oldSel = (CSelMotoGamen)Kensakuselinfo.getSelElement(18);
      if (oldSel != null && oldSel.jokenType == CSelMotoGamen.JOKEN_OR) {
        Kensakuselinfo.SelElements.remove(oldSel);
      }

      CKensakuDlg dlg =
          new CKensakuDlg(this, Kensakuselinfo, false, false,
              CLoginInfo.getLoginInfo().getCanUseShonin(),
              (resizer == null) ? null : (CResizer)resizer.clone(), isDlgFirstCall);

      // true only for the first dialog of this frame; every later dialog gets false.
      isDlgFirstCall = false;
      if (dlg.showDlg()) {
        Kensakuselinfo = dlg.selInfo;

        if (Kensakuselinfo.getSelElement(18) == null) {
          CSelMotoGamen sel = new CSelMotoGamen();
          sel.setDefaultJoken(true, CSelMotoGamen.JOKEN_OR,
              CDenpyoLink.getShiharaiChoboSubCDsVec());
          Kensakuselinfo.SelElements.add(sel);
        }

        btnKensaku.requestFocus();

        getKensakuDenpyo(e, Kensakuselinfo);

        this.NextCompo = btnKensaku;

      } else {
        // On cancel the modified flag saved before assureModify is put back.
        this.setModified(modifyflg);
        this.NextCompo = btnKensaku;
      }
    } else {
      this.NextCompo = btnKensaku;
    }
  }

  /**
   * Switches to new mode after assureModify. The shown slip's date is stored in SvDate so the new
   * slip starts on it. When the user keeps the changes, the toggle group is reselected to match
   * ExecMode.
   */
  void tgbShinki_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();

    if (this.assureModify()) {
      try {
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      }

      SvDate = Denpyo.DenDate;

      this.setExecMode(1);
      IsLocked = (this.RecMode == 2);

      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  /**
   * Rereads the current slip with a lock (getDenpyo(0, true)) and enters update mode.
   * checkShiharaiData then clears payment data on lines that no longer need it and marks the slip
   * modified if any was cleared. The scroll position is kept.
   */
  void tgbKoushin_actionPerformed(ActionEvent e) {

    this.clearSelectedLine();

    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getDenpyo(0, true);

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode(2);
      this.IsLocked = (this.RecMode == 2);

      this.checkShiharaiData();

      this.dispContents(TopIndex[Bodysu]);
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  /**
   * Rereads the current slip without a lock (getDenpyo(0, false)) and enters reference mode,
   * keeping the scroll position.
   */
  void tgbSansho_actionPerformed(ActionEvent e) {     //参照モード

    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getDenpyo(0, false);
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode(3);
      this.IsLocked = (this.RecMode == 2);

      this.dispContents(TopIndex[Bodysu]);
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  /**
   * Toggles the direction and returns focus to the field that had it. The new value is saved only
   * when the screen closes through btnF12_actionPerformed.
   */
  void btnDirection_actionPerformed(ActionEvent e) {
    DirectionNormal = !DirectionNormal;

    dispDirectionText();
    this.getCurrentCompo().requestFocus();
  }

  /**
   *  現在の移動方向を表示する
   */
  private void dispDirectionText() {
    if (DirectionNormal) {
      btnDirection.setText("移動→");
    } else {
      btnDirection.setText("移動↓");
    }
  }

  /**
   *  保存値からフォーカス移動方向値を読み出す
   *  @return 横移動ならtrue
   */
  private boolean readSavedDirectionFlg() {
    // Per-company user settings. A stored "1" means across, any other stored value means down, and
    // no stored value means across.
    CMyInfo MyInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);

    String SavedDirection = MyInfo.read(this.getMyInfoKey_Direction(), null);
    if (SavedDirection != null) {
      //設定されていた場合は保存値に従う
      return SavedDirection.equals("1");
    } else {
      //設定がない場合 横移動で設定
      return true;
    }

  }

  /**
   *  現在のフォーカス移動方向を保存する
   */
  private void saveDirectionFlg() {
    // フォーカス移動方向状態保存
    CMyInfo MyInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
    try {
      // Stores "1" for across and "0" for down. A write failure is only printed, so the screen
      // still closes.
      MyInfo.write(this.getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0");
    } catch (Exception Err) {
      Err.printStackTrace();
    }
  }

  /**
   *  マイインフォ保存用KEYを返す
   */
  private static String getMyInfoKey_Direction() {
    // Fixed key under which the cursor direction is stored per company.
    return "ShiwakeDenpyoNyuryokuDirection";
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    this.onScrollBarChanged(e);
  }

  /**
   * Passes a null event, so preConfirm skips its Shift check and the slip is registered after
   * confirmation.
   */
  void meiToroku_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  /**
   * Deletes the shown slip after confirmation with message 52. Blank lines are removed first, then
   * MyArray deletes the slip. The next slip shown depends on who owns the array; the screen ends
   * in update mode, or in new mode when no slip is left.
   */
  void meiDelete_actionPerformed(ActionEvent e) {
    int sel = CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL);

    // Only RTN_OK continues. Any other reply leaves without deleting.
    if (sel != CMsgBox.RTN_OK) {
      this.getCurrentCompo().requestFocus();
      return;
    }

    //読み出し開始
    this.setWaitCursor();

    // Blank lines are removed before deleting, as afterConfirm does before saving.
    this.deleteBlankMeisai();
    try {
      MyArray.deleteDenpyo();
    } catch (CAcException ex) {
      this.setNormalCursor();
      CMsgBox.show(this, ex);
      this.dispContents(TopIndex[Bodysu]);
      this.getCurrentCompo().requestFocus();
      return;
    }

    // 自前の伝票配列でない場合、残りの伝票がなければ画面を閉じる
    if (!IsMyArray) {
      // A caller-owned array with no slips left closes the screen after message 40.
      if (MyArray.size() == 0) {
        CMsgBox.show(this, 40, "", "CDenpyoShiharaiFrm");
        this.dispose();
        return;
      } else {
        try {
          // Tries the current position, then the next slip (1), then the previous one (2). The
          // screen closes when all three are null.
          Denpyo = MyArray.getDenpyo(0, (ExecMode == 2));
          if (Denpyo == null) {
            Denpyo = MyArray.getDenpyo(1, (ExecMode == 2));
            if (Denpyo == null) {
              Denpyo = MyArray.getDenpyo(2, (ExecMode == 2));
              if (Denpyo == null) {
                this.dispose();
                return;
              }
            }
          }
        } catch (CAcException ex) {
          this.setNormalCursor();
          CMsgBox.show(this, ex);
          this.dispose();
          return;
        }
      }
    } else {
      try {
        Denpyo = MyArray.getDenpyo(0, (ExecMode == 2));
      } catch (CAcException ex) {
        this.setNormalCursor();
        CMsgBox.show(this, ex);
        if (!IsMyArray) {
          this.dispose();
          return;
        }
        // With an own array a failed read leaves Denpyo null, which selects new mode below.
        Denpyo = null;
      }
    }
    this.setNormalCursor();

    // SvDate is cleared, so a new slip that follows starts on the processing date rather than on
    // the deleted slip's date.
    SvDate = null;
    this.setExecMode((Denpyo == null) ? 1 : 2);
    this.IsLocked = (this.RecMode == 2);

    this.dispContents(0);
    this.setEnabledUpDown();
    this.setModified(false);
    setBunbo();
    setBunshi();
    dispDenpyoMaisu();

    this.getFirstCompo().requestFocus();

  }

  /**
   * The no-argument F8 overload deletes the slip; the overload with an ActionEvent further down
   * registers it.
   */
  protected void btnF8_actionPerformed() {
    meiDelete_actionPerformed(null);
  }

  private void meiRefresh_actionPerformed(ActionEvent e) {
    // Reloads the masters through Refresh.
    this.Refresh();
  }

  void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed(null);
  }

  void meiCopy_actionPerformed(ActionEvent e) {
    // The true argument is passed to lineCopy, lineCut and linePaste alike.
    this.lineCopy(true);
  }

  void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  void meiPaste_actionPerformed(ActionEvent e) {
    this.linePaste(true);
  }

  void meiLineIns_actionPerformed(ActionEvent e) {
    // The line selection is cleared before inserting or deleting, so the operation works on
    // CurrentIndex rather than on a selected block.
    clearSelectedLine();

    this.insertDenpyoLine();
  }

  void meiLineDel_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.deleteDenpyoLine();
  }

  void meiShiwakeIns_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.insertShiwake();
  }

  void meiShiwakeDel_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.deleteShiwake();
  }

  void meiTorikeshi_actionPerformed(ActionEvent e) {
    // Reset runs through F7, which asks about unsaved changes first.
    this.btnF7_actionPerformed(null);
  }

  void meiFusen_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed(null);
  }

  void meiTeikei_actionPerformed(ActionEvent e) {
    // Calls the F6 overload that takes an event: master registration or template reference, chosen
    // by the current F6 icon.
    this.btnF6_actionPerformed(null);
  }

  void meiTorokuDentemp_actionPerformed(ActionEvent e) {
    // Calls the no-argument F6 overload, which opens the template master window for the current
    // slip.
    this.btnF6_actionPerformed();
  }

  void meiModeShinki_actionPerformed(ActionEvent e) {
    // Mode menu items call the toggle handlers with a null event; the handlers do not use the
    // event.
    this.tgbShinki_actionPerformed(null);
  }

  void meiModeKoushin_actionPerformed(ActionEvent e) {
    this.tgbKoushin_actionPerformed(null);
  }

  void meiModeSansho_actionPerformed(ActionEvent e) {
    this.tgbSansho_actionPerformed(null);
  }

  void meiMidasi_actionPerformed(ActionEvent e) {
    // F5 moves focus between the header and the body according to getTobisaki.
    this.btnF5_actionPerformed(null);
  }

  void meiDenup_actionPerformed(ActionEvent e) {
    this.btnDenup_actionPerformed(null);
  }

  void meiDendown_actionPerformed(ActionEvent e) {
    this.btnDendown_actionPerformed(null);
  }

  void meiFusenup_actionPerformed(ActionEvent e) {
    this.btnFusenup_actionPerformed(null);
  }

  void meiFusendown_actionPerformed(ActionEvent e) {
    this.btnFusendown_actionPerformed(null);
  }

  void meiMotoden_actionPerformed(ActionEvent e) {
    // F9 opens the slip this one was created from.
    this.btnF9_actionPerformed(null);
  }

  void meiHelp_actionPerformed(ActionEvent e) {
    // F1 shows help.
    this.btnF1_actionPerformed(null);
  }

  /**
   * Handles enter on buttons before the base processing: bulk delete, a row's note button, display
   * and search.
   */
  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e) {

    if (e.Source == this.btnIkkatuDelete) {
      //一括削除
      btnIkkatuDelete_enterd(e);

    } else if (e.Source == btnfusen) {
      //付箋
      showFusen();
      // After the note dialog, focus returns to the note button of the same screen row.
      this.NextCompo = btnfusen[CurrentIndex];

    } else if (e.Source == btnHyoji) {
      //表示
      btnHyoji_enterd(e);

    } else if (e.Source == this.btnKensaku) {
      //検索
      btnKensaku_enterd(e);

    }

    return super.onEnteredShori(e);
  }
// Entry form for payment slips: focus and confirmation handling for the debit and credit
// line fields, their popup choice lists, and the copy and validation steps tied to them.

  @Override
  protected void onFocusGetShori(SyreLiaEvent e){

    // Base focus handling runs before the popup lists are attached.
    super.onFocusGetShori(e);

    JComponent Compo = getCurrentCompo();

    // Stays true unless the focused reference field is read-only. Every popup branch below checks
    // it, so read-only fields never get a list.
    boolean isCompNull = true;

    CAcRefText nowControl = null;

    // e.Source is the field array for body rows, which is why the branches compare it with
    // txtkarikamoku and the other arrays and read the row from e.Index.
    if (e.Source instanceof CAcRefText) {
      if (((CAcText)Compo).getAcEditable()) {
        nowControl = (CAcRefText)Compo;
      } else {
        isCompNull = false;
      }
    } else if (e.Source instanceof CAcRefText[]) {
      if (((CAcText)Compo).getAcEditable()) {
        nowControl = (CAcRefText)Compo;
      } else {
        isCompNull = false;
      }
    }

// 伝票日付有効チェック

    CDateRec denDate = new CDateRec(txtDendt.getText());

    int dateErr = denDate.checkDate();
    // The date given to the popup lists becomes null when the slip date fails checkDate or
    // NendoInfo.checkDenDate.
    if ((dateErr != 0 ? dateErr : NendoInfo.checkDenDate(denDate)) != 0) {

      // 有効な場合のみ日付をセット
      denDate = null;
    }
    //--------------
    //科目選択
    if ((e.Source==txtkarikamoku) | (e.Source==txtkashikamoku)){

      if (isCompNull) {

        // An empty account table shows an error label on the field instead of a popup.
        if (KamokuArray == null || KamokuArray.getSize() == 0) {

          setErrMsgLabel(nowControl, CMessages.getMessage(9), 
                                CMessages.getMessage(10));
        } else {

          KamokuPopupList = new CPopupRefSortList(this, KamokuArray, denDate);
          nowControl.setPopupList(KamokuPopupList);
        }
      }

    //補助科目選択
    } else if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)){

      if (isCompNull) {

        CKamokuRec karikamoku;
        CKamokuRec kashikamoku;
        // The sub-account list follows the account on the same row and side. getHkamokuArray
        // returns null when that account has no sub-accounts, and the field then gets a null list.
        if (e.Source==txtkarihkamoku) {

          karikamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
          HkamokuPopupList = getHkamokuArray(txtkarikamoku[e.Index], karikamoku, denDate);
        } else {
          
          kashikamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
          HkamokuPopupList = getHkamokuArray(txtkashikamoku[e.Index], kashikamoku, denDate);
        }
        nowControl.setPopupList(HkamokuPopupList);
      }

    //摘要選択
    } else if ((e.Source==txtkaritekiyo) | (e.Source==txtkashitekiyo)){

      if (isCompNull) {

        // Stays null unless the memo chooser finds matching memos.
        CRefArray extTekiyoArray = null;    //摘要範囲抽出に成功すれば、
                                  //これがpopupｽｸﾛｰﾙで使用されます。

        CRefRec karikamoku;
        CRefRec kashikamoku;
        CRefRec karihkamoku;
        CRefRec kashihkamoku;
        
        karikamoku = txtkarikamoku[e.Index].getRefRec();
        karihkamoku = txtkarihkamoku[e.Index].getRefRec();

        kashikamoku = txtkashikamoku[e.Index].getRefRec();
        kashihkamoku = txtkashihkamoku[e.Index].getRefRec();
        
        // A debit memo is matched against the debit account and sub-account only; a credit memo is
        // matched against both sides.
        if (e.Source == txtkaritekiyo) {

          extTekiyoArray = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(
             (karikamoku == null ? null : karikamoku.ID),
             (karihkamoku == null ? null : karihkamoku.ID),
                                                            null, null);
        } else if (e.Source == txtkashitekiyo) {

          extTekiyoArray = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(
             (karikamoku == null ? null : karikamoku.ID),
             (karihkamoku == null ? null : karihkamoku.ID),
             (kashikamoku == null ? null : kashikamoku.ID),
             (kashihkamoku == null ? null : kashihkamoku.ID));
        }

        //有効な摘要があれば、配列をポップアップリストに セット
        if (extTekiyoArray != null && extTekiyoArray.size() > 0) {

          // When no memo matches, setPopupList is not called and the field keeps the list it
          // already had.
          TekiyoPopupList = new CPopupRefSortList(this, extTekiyoArray, denDate);
          nowControl.setPopupList(TekiyoPopupList);
        }
      }

    //部門選択
    } else if ((e.Source==txtkaribumon) | (e.Source==txtkashibumon)){

      if (isCompNull) {

        // The department list is rebuilt on each focus, so it reflects the current authority and
        // the sonota option.
        setInpBumonRefArray();

        CKamokuRec kamoku;
        if (e.Source==txtkaribumon) {

          kamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
        } else {
          
          kamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
        }
        // getBumonArray returns null when the row's account takes no department on the slip date,
        // or after it shows an error for an empty table.
        BumonPopupList = getBumonArray((e.Source==txtkaribumon) ? txtkaribumon[e.Index] : txtkashibumon[e.Index], kamoku, denDate);
        nowControl.setPopupList(BumonPopupList);
      }
    //取引先選択
    } else if ((e.Source==txtkaritorihiki) | (e.Source==txtkashitorihiki)){

      if (isCompNull) {

        // The supplier list needs both the account and the sub-account, because hasTorihiki
        // decides from either of them.
        CKamokuRec kamoku;
        CHojokamokuRec hkamoku;
        CAcRefText control;
        if (e.Source==txtkaritorihiki) {
          kamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
          hkamoku = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
          control = txtkaritorihiki[e.Index];
        } else {
          kamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
          hkamoku = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
          control = txtkashitorihiki[e.Index];
        }
        BzTorihikiPopupList = getBzTorihikiArray(control, kamoku, hkamoku, denDate);
        nowControl.setPopupList(BzTorihikiPopupList);
      }
    //税区分選択
    } else if ((e.Source==txtkarizeikbn) | (e.Source==txtkashizeikbn)){

      if (isCompNull) {

        if (ZeikbnArray == null || ZeikbnArray.getSize() == 0) {

          // Reached only when the tax class table is empty. The error appears only if the side
          // already has an account, read from the line at e.Index + TopIndex[Bodysu].
          CKamokuRec kamoku;
          kamoku = (e.Source == txtkarizeikbn 
                          ? ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index+TopIndex[Bodysu])).Karikata.Kamoku
                          : ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index+TopIndex[Bodysu])).Kashikata.Kamoku);
          if (kamoku != null) {

            setErrMsgLabel(nowControl, CMessages.getMessage(9), 
                                  CMessages.getMessage(13));
          }
        } else {

          ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, denDate);
          nowControl.setPopupList(ZeikbnPopupList);
        }
      }
    //締日選択
    } else if ((e.Source==refkarishimedate) | (e.Source==refkashishimedate)){

      if (isCompNull) {

        // Close-date choices depend on the supplier chosen on the same row and side. Without a
        // supplier no list is attached.
        CRefRec torihRec;
        if (e.Source==refkarishimedate) {

          torihRec = txtkaritorihiki[e.Index].getRefRec();
        } else {
          
          torihRec = txtkashitorihiki[e.Index].getRefRec();
        }    

        if (torihRec != null) {

          ShimeDateArray = getShimeDateArray(torihRec.ID);
          if (ShimeDateArray != null && ShimeDateArray.getSize() != 0) {

            ShimeDatePopList = new CPopupRefSortList(this, ShimeDateArray, null);
            nowControl.setPopupList(ShimeDatePopList);
          }
        }
      }
    //手数料負担区分選択
    } else if ((e.Source==refkaritesuryofutan) | (e.Source==refkashitesuryofutan)){

      if (isCompNull) {

        // The fee-burden list is the same for every row, so the loaded table is reused.
        if (TesuryoFutanKbnArray != null && TesuryoFutanKbnArray.getSize() != 0) {

          TesuryoFutanKbnPopList = new CPopupRefSortList(this, TesuryoFutanKbnArray, null);
          nowControl.setPopupList(TesuryoFutanKbnPopList);
        }
      }
    }

    // Function keys and menu captions are refreshed for the new field.
    btnControl();   //ﾎﾞﾀﾝのｺﾝﾄﾛｰﾙ

    // setFuncProperties runs only while Shift is up; with Shift down, btnControl shows the
    // back-side keys instead.
    if (!IsShiftPressed) {
      setFuncProperties();
    }
  }

  protected boolean onBodyEndShori(int keyCode, int modifiers){

    // Body navigation is bounded by 0 and the current line count.
    return super.onBodyEndShori(keyCode, modifiers, 0, Denpyo.Meisai.size());
  }

  @Override
  protected void onChangedShori(SyreLiaEvent e){

    // In new mode a change of the slip date skips the base change handling.
    if (e.Source == txtDendt && ExecMode==1) {
      return;
    }

    super.onChangedShori(e);
  }

  @Override
  protected void onConfirmShori(SyreLiaEvent e){

    super.onConfirmShori(e);
    MyArray.hello();
    // Shiwake is reset so header events cannot act on a side left over from a previous row.
    Shiwake = null;//編集中の明細行の交差とﾎﾟｲﾝﾀｸﾘｱ
    // CurrentIndex is negative when focus is in the header. Shiwake then stays null, and of the
    // branches below only the date branch applies.
    if(CurrentIndex >= 0) {

      // The debit side is recognised by the source array; any other source, including the credit
      // fields and the filler fields, is treated as credit.
      if ((e.Source==txtkarikamoku) | (e.Source==txtkarihkamoku) | (e.Source==txtkaritekiyo) | (e.Source==txtkaribumon) | (e.Source==txtkarizeikbn) |
          (e.Source==txtkarikn) | (e.Source==txtkarizeikn) | (e.Source==txtkaritorihiki) | (e.Source==refkarishimedate) | 
          (e.Source==txtkarishiharaiyoteibi) | (e.Source==refkaritesuryofutan)) {

        KariKashi = true;
        Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+e.Index)).Karikata;
      } else {

        KariKashi = false;
        Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+e.Index)).Kashikata;
      }
    }

//入力支援処理**********************************

    //前行科目コピー実行
    boolean copied=false;
    // Copying from the line above runs only on a plain Enter when MenuFrm enables item copy for
    // slips. Each copy helper fills only an empty editable field and returns whether it copied;
    // the result reaches the check methods as copied.
    if(MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_DENPYO) && e.Command.equals("ENTER") && !e.isWithAltKey()) { // 項目コピー

      // A line above must exist, so nothing is copied into the slip's first line.
      if( TopIndex[Bodysu]+e.Index>0 && TopIndex[Bodysu]+e.Index<=Denpyo.Meisai.size() ) {

        CDenpyoLine preLine = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu]+e.Index-1);
        CShiwake precShiwk = preLine.Karikata;
        CShiwake presShiwk = preLine.Kashikata;
        if ((e.Source==txtkarikamoku) | (e.Source==txtkashikamoku)) {   // 科目コピー

          copied=copyPretxtKamoku((KariKashi)?txtkarikamoku[e.Index]:txtkashikamoku[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk);
        } else if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)) {

          copied=copyPretxtHKamoku((KariKashi)?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk);  // 補助科目コピー
  
        } else if ((e.Source==txtkaribumon) | (e.Source==txtkashibumon)) {

          copied=copyPretxtBumon((KariKashi)?txtkaribumon[e.Index]:txtkashibumon[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 部門コピー
        } else if ((e.Source==txtkaritekiyo) | (e.Source==txtkashitekiyo)) {

          copied=copyPretxtTekiyo((KariKashi)?txtkaritekiyo[e.Index]:txtkashitekiyo[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 摘要コピー

        } else if ((e.Source==txtkaritorihiki) | (e.Source==txtkashitorihiki)) {

          // The supplier copy also needs the slip date and screen row, because it sets up payment
          // fields when it copies.
          copied=copyPretxtTorihikisaki((KariKashi)?txtkaritorihiki[e.Index]:txtkashitorihiki[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk, Denpyo.DenDate, KariKashi, e.Index); // 取引先コピー

        } else if ((e.Source==txtkarizeikbn) | (e.Source==txtkashizeikbn)) {

          copied=copyPretxtZeikbn((KariKashi)?txtkarizeikbn[e.Index]:txtkashizeikbn[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 消費税区分コピー
        }
      }
    }

    //補助tekiyo複写
    if (MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_DENPYO) && e.Command.equals("ENTER") && e.ChangeFlg && !e.isWithAltKey()) { // 摘要複写

      // Sub-account text is added to the memo on a plain Enter that changed the sub-account, when
      // MenuFrm enables it for slips.
      if( TopIndex[Bodysu]+e.Index>=0 ) {

        CDenpyoLine lineTmp = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu]+e.Index);
        CShiwake karik = lineTmp.Karikata;
        CShiwake kashik = lineTmp.Kashikata;
        if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)){

          // This runs before checktxtHkamoku, so the side's Hojokamoku is still the previous
          // sub-account when the helper reads it.
          copied=copytxtHKamokuToTekiyo((KariKashi)?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index],
                (KariKashi)?txtkaritekiyo[e.Index]:txtkashitekiyo[e.Index], (KariKashi)?karik:kashik,
                (KariKashi)?txtkashitekiyo[e.Index]:txtkaritekiyo[e.Index], (KariKashi)?kashik:karik);
        }
      }
    }
//*******************************************************

    if      (e.Source==txtDendt) {                 //伝票日付
      
      // checktxtDendt stores the date in the slip and may ask to redo payment defaults.
      int errmno = checktxtDendt(e);    //日付チェック
      if (errmno != 0) {
        
        setErrMsgLabel(txtDendt, CMessages.getMessage(errmno));
      }
      // After a date change every valid line is rechecked against the new date and the rows are
      // redrawn.
      if (e.ChangeFlg) {

        // 有効な明細行を再チェック
        int cntDenpyoLine = Denpyo.Meisai.size();
        for (int i=0; i<cntDenpyoLine; i++) {

          if (isYukoLine(i)) {
            
            consistencyCheck(i);
          }
        }
        // 画面再表示
        dispMeisai();
      }
      //----[ 科目 ]--------------------
    } else if((e.Source==txtkarikamoku)|| (e.Source==txtkashikamoku)) {
            

      // copied is passed on so a copied account still gets a default tax class even though no
      // change was typed.
      checktxtKamoku(e, copied);
        //----[ 補助科目 ]----------------
    } else if((e.Source==txtkarihkamoku)|| (e.Source==txtkashihkamoku)) {
            

      checktxtHkamoku(e);
        //----[ 摘要 ]-------------------
    } else if((e.Source==txtkaritekiyo)|| (e.Source==txtkashitekiyo)) {
            

      checktxtTekiyo(e);
        //----[ 部門 ]---------------
    } else if((e.Source==txtkaribumon)| (e.Source==txtkashibumon)) {
            

      checktxtBumon(e);
        //----[ 取引先 ]-------------
    } else if((e.Source==txtkaritorihiki)| (e.Source==txtkashitorihiki)) {
            

      checktxtTorihiki(e);
        //----[ 税区分 ]-------------
    } else if((e.Source==txtkarizeikbn)| (e.Source==txtkashizeikbn)) {
            

      checktxtZeikbn(e, copied);
      //----[ 締日 ]-------------
    } else if((e.Source==refkarishimedate)| (e.Source==refkashishimedate)) {
            

      // The close-date, due-date and fee-burden checks receive copied in their second parameter.
      checkShimeDate(e, copied);
      //----[ 支払予定日 ]-------------
    } else if((e.Source==txtkarishiharaiyoteibi)| (e.Source==txtkashishiharaiyoteibi)) {
            

      checkShiharaiYoteibi(e, copied);
      //----[ 手数料負担区分 ]-------------
    } else if((e.Source==refkaritesuryofutan)| (e.Source==refkashitesuryofutan)) {
            

      checkTesuryoFutan(e, copied);
      //----[ 借方金額 ]-------------
    } else if(e.Source==txtkarikn) {
             

      // Debit and credit amounts have separate checks because they choose the next field and the
      // sign of the balancing amount differently.
      checktxtkariKn(e);
      //----[ 貸方金額 ]-------------
    } else if(e.Source==txtkashikn){

      checktxtkashiKn(e);
      //----[ 税金額 ]-------------
    } else if((e.Source==txtkarizeikn)| (e.Source==txtkashizeikn)) {
             

      checktxtZeikn(e);
    }
  }
    	
    /******************************************************************
     * 補助科目名を借方の摘要(貸方が空でなければ貸方の摘要にも)に付け加える。
     * 以前の補助科目名は摘要から取り除く。桁数を超える場合は元の摘要に戻す。
     *****************************************************************/
    private boolean copytxtHKamokuToTekiyo(CAcRefText hkamokutxt,CAcRefText karitxt,CShiwake karishiwake,CAcRefText kashitxt,CShiwake shiwake){
        // Nothing is done when both the sub-account field and the debit memo field are read-only.
        if(!hkamokutxt.getAcEditable()&&(!karitxt.getAcEditable())) return false;
        String txt="";
        // txtHKamoku is the name of the sub-account still held in the journal, the previous one;
        // txtHKamoku1 is the text now in the sub-account field.
        String txtHKamoku=((karishiwake.Hojokamoku!=null)&&(karishiwake.Hojokamoku.HyojiMeisho!=null))?karishiwake.Hojokamoku.HyojiMeisho:"";
        String txtHKamoku1=hkamokutxt.getText();
        txt=karitxt.getText();
        // A separating space is added only when the memo is non-empty and does not already end
        // with a space.
        String txt1=((txt.length()>0)&&!txt.endsWith(" "))?" ":"";
        karishiwake.Tekiyo=null;
        karishiwake.TekiyoID="";
        if(karishiwake.TekiyoText==null) karishiwake.TekiyoText=karitxt.getText();
        if(karishiwake.TekiyoText.length()>0)karishiwake.TekiyoText+=txt1;
        if(txtHKamoku.length()>0){
            // Example: memo "Rent ABC" with old sub-account "ABC" and new "XYZ". A space gives
            // "Rent ABC ", removing " ABC" gives "Rent ", and appending gives "Rent XYZ".
            karishiwake.TekiyoText=karishiwake.TekiyoText.replace(" "+txtHKamoku,"");
            karishiwake.TekiyoText=karishiwake.TekiyoText.replace(txtHKamoku+" ","");
        }
        karishiwake.TekiyoText+=txtHKamoku1;

        // Length is counted in bytes of the default charset against the memo limit; when it is
        // over, the memo falls back to the field's current text.
        if(karishiwake.TekiyoText.getBytes().length>CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
            karishiwake.TekiyoText=karitxt.getText();    
        }

        karitxt.setText(karishiwake.TekiyoText);
        // The other side is updated only when it is not blank.
        if(shiwake.IsBlankShiwake()) return true;
        txt=kashitxt.getText();
        String txt2=((txt.length()>0)&&!txt.endsWith(" "))?" ":"";
        shiwake.Tekiyo=null;
        shiwake.TekiyoID="";
        // When the other side has no memo yet, it receives only the new sub-account text.
        if(shiwake.TekiyoText!=null){
            shiwake.TekiyoText+=txt2;
            if(txtHKamoku.length()>0){
                shiwake.TekiyoText=shiwake.TekiyoText.replace(" "+txtHKamoku,"");
                shiwake.TekiyoText=shiwake.TekiyoText.replace(txtHKamoku+" ","");
            }
            shiwake.TekiyoText+=txtHKamoku1;
        }
        else shiwake.TekiyoText=txtHKamoku1;

        if(shiwake.TekiyoText.getBytes().length>CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
            // On overflow the other side falls back to its field text, read into txt above.
            shiwake.TekiyoText=txt;    
        }

        kashitxt.setText(shiwake.TekiyoText);
        return true;
    }
    
    //科目のコピー
    private boolean copyPretxtKamoku(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        // Copies only into an editable, blank field, and only when the side above has both an
        // account record and a non-empty ID.
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        if((PreShiwake==null)||(PreShiwake.Kamoku==null)||(PreShiwake.KamokuID==null)||(PreShiwake.KamokuID.length()<=0)) return false;
        shiwake.Kamoku=PreShiwake.Kamoku;
        shiwake.KamokuID=PreShiwake.KamokuID;
        txt.setText(shiwake.Kamoku.HyojiMeisho);
        txt.setRefRec(shiwake.Kamoku);
        return true;
    }

    //補助科目のコピー
    private boolean copyPretxtHKamoku(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;
        if(PreShiwake==null) return false;
        // The sub-account is copied only when the current side's account takes sub-accounts and is
        // the same account as on the line above.
        if((PreShiwake.Hojokamoku==null)||(!shiwake.Kamoku.hasHojokamoku())||(!shiwake.Kamoku.ID.equals(PreShiwake.Kamoku.ID))) return false;
        shiwake.Hojokamoku=PreShiwake.Hojokamoku;
        shiwake.HojokamokuID=PreShiwake.HojokamokuID;
        txt.setText(shiwake.Hojokamoku.HyojiMeisho);
        txt.setRefRec(shiwake.Hojokamoku);
        return true;
    }

    //部門のコピー
    private boolean copyPretxtBumon(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){

        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        // Copies only when the line above has a department record with a non-empty ID.
        if((PreShiwake==null)||(PreShiwake.Bumon==null)||(PreShiwake.BumonID==null)||(PreShiwake.BumonID.length()<=0)) return false;
        shiwake.Bumon=PreShiwake.Bumon;
        shiwake.BumonID=PreShiwake.BumonID;
        txt.setText(shiwake.Bumon.HyojiMeisho);
        txt.setRefRec(shiwake.Bumon);
        return true;
    }
    
    //取引先のコピー
    private boolean copyPretxtTorihikisaki(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake,CDateRec Denpyobi,boolean Karikata,int idx){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        // With balance management the previous supplier is copied only when it is set, the current
        // account or sub-account takes suppliers, and the supplier is valid on the slip date.
        // Without it, only the supplier text is copied.
        boolean iscopy=false;
        if(PreShiwake!=null) {
            if(isTorihikiZanKanri()){
                boolean isOk6=((PreShiwake.BzTorihiki!=null)&&(PreShiwake.BzTorihikiID!=null)&&(PreShiwake.BzTorihikiID.length()>0)&&(shiwake.Kamoku!=null)&&hasTorihiki(shiwake.Kamoku,shiwake.Hojokamoku)&&((PreShiwake.BzTorihiki!=null)&&(PreShiwake.BzTorihiki.inRange(Denpyobi))));
                if(isOk6) {
                    iscopy=true;
                }
                if(iscopy){
                    txt.setText(PreShiwake.BzTorihikiText);
                    txt.setRefRec(PreShiwake.BzTorihiki);
                    shiwake.BzTorihiki=PreShiwake.BzTorihiki;
                    shiwake.BzTorihikiID=PreShiwake.BzTorihiki.ID;
                    shiwake.BzTorihikiText=PreShiwake.BzTorihikiText;
                    // Payment fields are enabled before they are defaulted, so the defaults land
                    // in editable fields.
                    setEnableShiharai(Karikata,shiwake,idx,true);
                    setDefaultShiharai(Denpyobi,Karikata,shiwake,idx);
                }
            }
            else{
                if((shiwake.Kamoku!=null)&&hasTorihiki(shiwake.Kamoku,shiwake.Hojokamoku)){
                    iscopy=true;
                    txt.setText(PreShiwake.BzTorihikiText);
                    txt.setRefRec(null);
                    shiwake.BzTorihiki=null;
                    shiwake.BzTorihikiID="";
                    shiwake.BzTorihikiText=PreShiwake.BzTorihikiText;
                }
            }
        }
        return iscopy;
    }
    
    //税区分のコピー
    private boolean copyPretxtZeikbn(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        // Copies only when the line above has a tax class record with a non-empty ID.
        if((PreShiwake==null)||(PreShiwake.ZeiKbn==null)||(PreShiwake.ZeiKbnID==null)||(PreShiwake.ZeiKbnID.length()<=0)) return false;
        shiwake.ZeiKbn=PreShiwake.ZeiKbn;
        shiwake.ZeiKbnID=PreShiwake.ZeiKbnID;
        txt.setText(shiwake.ZeiKbn.HyojiMeisho);
        txt.setRefRec(shiwake.ZeiKbn);
        return true;
    }
    
    //摘要のコピー
    private boolean copyPretxtTekiyo(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        // The memo is copied when the side above has memo text. Its record is copied too, and the
        // field gets it only when it is not null.
        if((PreShiwake==null)||(PreShiwake.TekiyoText==null)||(PreShiwake.TekiyoText.length()<=0)) return false;
        
        shiwake.Tekiyo=PreShiwake.Tekiyo;     
        
        shiwake.TekiyoID=PreShiwake.TekiyoID;
        shiwake.TekiyoText=PreShiwake.TekiyoText;        
        txt.setText(shiwake.TekiyoText);
        if (shiwake.Tekiyo != null)
        	txt.setRefRec(shiwake.Tekiyo);
        return true;
    }

    //全伝票
    protected void dispContents(int topIndex){
        JComponent focus=pnlFG.fakeFocusLost();

        TopIndex[Bodysu]=topIndex;

        txtDendt.setText(Denpyo.DenDate.format());//再表示する
        //発生/支払日付
        settxtDendtForeground();

        // Number and status appear only for a saved slip, one with DenNo above 0.
        if(Denpyo.DenNo>0){
            txtDenno.setText(String.valueOf(Denpyo.DenNo));
            
        	//伝票状態
        	switch (Denpyo.DenpyoStatusPrv){
            	// Status 0 and 1 use the normal status colour; status 9 is shown bold in its own
            	// colour. Any other value shows an empty status.
            	case 0:
                	txtDenStatus.setText("申請中");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
            	case 1:
                	txtDenStatus.setText("承認済");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
            	case 9:
                	txtDenStatus.setText("差戻し");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
                	break;
            	default:
                	txtDenStatus.setText("");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
        	}
        }
        else{
            txtDenno.setText("");
            txtDenStatus.setText("");
        }

        // The array's fiscal year is set from the slip date before the lines are displayed.
        MyArray.setNendo(Denpyo.DenDate);
        
        int count=Denpyo.Meisai.size();
        for(int i=0;i<MaxMeisai;i++){
            int mRowNo=i+TopIndex[Bodysu];
            if(mRowNo<count){
                DenpyoLine=((CDenpyoLine)Denpyo.Meisai.elementAt(mRowNo));
                if(!lineIsBlank(mRowNo)) dispLine(i);
                else dispBlankLine(i);
            }
            else{
                // Example: with 3 lines and top 0, two blank lines are appended for screen rows 3
                // and 4.
                createNewDenpyoLine();
                Denpyo.insertLine(DenpyoLine);
                dispBlankLine(i);
            }
        }

        //編集用配列終端の空行を削除
        int idx=TopIndex[Bodysu]+MaxMeisai;
        for(int i=count-1;i>=idx;i--){
            CDenpyoLine targetLine=((CDenpyoLine)Denpyo.Meisai.elementAt(i));
            if((targetLine.Fusen==null)&&lineIsBlank(i)) Denpyo.deleteLine(i);
            else break;
        }
        calckariSumkn();
        calckashiSumkn();
        setbodyScrollBar();

        
        pnlFG.fakeFocusGain(focus);
    }
    
    //明細行(ページ移動時)
    private void dispMeisai(){
        // Same row loop as dispContents, without header, trimming or scroll bar. It is used after
        // a date change, so the view stays where it is.
        int count=Denpyo.Meisai.size();
        for(int i=0;i<MaxMeisai;i++){
            int mRowNo=i+TopIndex[Bodysu];
            if(mRowNo<count){
                DenpyoLine=((CDenpyoLine)Denpyo.Meisai.elementAt(mRowNo));
                if(!lineIsBlank(mRowNo)) dispLine(i);
                else dispBlankLine(i);
            }
            else{
                createNewDenpyoLine();
                Denpyo.insertLine(DenpyoLine);
                dispBlankLine(i);
            }
        }
        calckariSumkn();
        calckashiSumkn();
    }

    //空行チェック
    protected boolean lineIsBlank(int rowno){
        // A line is blank only when both sides lack an account, sub-account, memo record or text,
        // department, tax class, amount, tax and supplier record or text. Payment fields and the
        // note are not examined.
        CShiwake mKrkt=((CDenpyoLine)Denpyo.Meisai.elementAt(rowno)).Karikata;
        CShiwake mKsht=((CDenpyoLine)Denpyo.Meisai.elementAt(rowno)).Kashikata;
        if(mKrkt.Kamoku!=null) return false;if(mKrkt.Hojokamoku!=null) return false;
        if(mKrkt.Tekiyo!=null) return false;if(mKrkt.TekiyoText!=null && !mKrkt.TekiyoText.equals("")) return false;if(mKrkt.Bumon!=null) return false;
        if(mKrkt.ZeiKbn!=null) return false;if(mKrkt.Kingaku!=0) return false;
        if(mKrkt.Shohizei!=0) return false;if(mKrkt.BzTorihiki!=null) return false;
        if(mKrkt.BzTorihikiText!=null && !mKrkt.BzTorihikiText.equals("")) return false;
        if(mKsht.Kamoku!=null) return false;
        if(mKsht.Hojokamoku!=null) return false;
        if(mKsht.Tekiyo!=null) return false;if(mKsht.TekiyoText!=null && !mKsht.TekiyoText.equals("")) return false;if(mKsht.Bumon!=null) return false;
        if(mKsht.ZeiKbn!=null) return false;if(mKsht.Kingaku!=0) return false;
        if(mKsht.Shohizei!=0) return false;if(mKsht.BzTorihiki!=null) return false;
        if(mKsht.BzTorihikiText!=null && !mKsht.BzTorihikiText.equals("")) return false;
        return true;
    }

    //本体用画面終了処理
    @Override
    public void dispose(){
        // Closing order: the source-slip window, then the array's receiving, then the lock; for an
        // own array the slip array is initialized if it never was and then terminated.
        try{motoDenpyo.terminate();}
        catch(CAcException cex){CMsgBox.show(this,cex);}
        MyArray.stopReceiving();
        try{if(IsLocked) MyArray.unlockDenpyo();}
        catch(CAcException cex){CMsgBox.show(this,cex);}
        IsLocked=false;

        if(IsMyArray){
            // initializeDenpyo runs before terminateDenpyo when the screen never initialized the
            // array.
            try{if(!InitFlg){InitFlg=true;MyArray.initializeDenpyo();}}
            catch(CAcException cex){CMsgBox.show(this,cex);}
            MyArray.terminateDenpyo();
            IsMyArray=false;
        }
        super.dispose();
    }

    //Color指定用
    private void setForegroundClolor(Color color){
        // A read-only date gets the given colour; an editable date always gets the modify colour.
        if(!txtDendt.getAcEditable()) txtDendt.setForeground(color);
        else txtDendt.setForeground(CAcConstant.COLOR_MMODECHAR);
    }

    //ファンクションボタンの設定
    @Override
    protected void setFunctionButton(){
        super.setFunctionButton();
    }

    //フォーカス位置による移動先の種別
    private char getTobisaki(){
        // 'M' means the header has focus and F5 goes to the body; 'R' means a debit field and F5
        // goes right to the credit side; 'H' means any other body field and F5 goes to the header.
        if(CurrentIndex<0) return 'M';
        if((CurrentField==txtkarikamoku)||(CurrentField==txtkarihkamoku)||(CurrentField==txtkaribumon)||(CurrentField==txtkaritekiyo)||(CurrentField==txtkaritorihiki)||(CurrentField==txtkarizeikbn)||
           (CurrentField==txtkarikn)||(CurrentField==txtkarizeikn)||(CurrentField==txtkaridummy1)) return 'R';
        return 'H';
    }

	protected void btnControl()
	{
		// Sets the F5 icon and caption from getTobisaki, the F6 icon and caption from the focused
		// field, and the enabled state of function keys and menu items.
		int nMove = getTobisaki();
		switch (nMove){
			case 'R':
				btnF5.setIcon(CAcConstant.IMAGE_MOV61);
				meiMidasi.setText("右へ（M）");
				break;
			case 'M':
				btnF5.setIcon(CAcConstant.IMAGE_MOV2);
				meiMidasi.setText("明細へ（M）");
				break;
			case 'H':
				btnF5.setIcon(CAcConstant.IMAGE_MOV);
				meiMidasi.setText("見出しへ（M）");
				break;
		}
		if (IsShiftPressed) {
			btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
		}else{
			// On an editable memo, sub-account or supplier field F6 shows IMAGE_PAT3 for master
			// registration; elsewhere it shows template reference. btnF6_actionPerformed compares
			// the icon to pick its action.
			if ((CurrentField == txtkaritekiyo)|(CurrentField == txtkashitekiyo)|
				(CurrentField == txtkarihkamoku)|(CurrentField == txtkashihkamoku)|
				(CurrentField == txtkaritorihiki)|(CurrentField == txtkashitorihiki))
			{
				if (((CAcRefText)getCurrentCompo()).getAcEditable()){
					btnF6.setIcon(CAcConstant.IMAGE_PAT3);
					meiTeikei.setText("マスタ登録（S）");
				}
				else{
					btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
					meiTeikei.setText("仕訳マスタ参照（S）");
				}
			}else{
				btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
				meiTeikei.setText("仕訳マスタ参照（S）");
			}
		}

		meiCopy.setEnabled( isCopyEnabled() );
		meiTrim.setEnabled( isCutEnabled() );
		meiPaste.setEnabled( isPasteEnabled() );

		// With Shift down, F2 to F4 follow the copy, cut and paste menu states, and F8 follows the
		// delete item.
		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());

			btnF6.setEnabled(isF6Shiftenabled());
			btnF8.setEnabled(meiDelete.isEnabled());

			setBackSideFunctionVisible();
		}else{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
			btnF6.setEnabled(isF6enabled());
			btnF8.setEnabled(isF8enabled());
		}
		btnF7.setEnabled(isF7enabled());
		btnF9.setEnabled(isF9enabled());

		// F11 stays usable with Shift, because Shift+F11 prints the payment list.
		btnF11.setEnabled(isF11enabled() || IsShiftPressed);

		// The line and side insert and delete items follow F2 and F3, so they are enabled
		// together.
		meiLineIns.setEnabled(btnF2.isEnabled());
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiShiwakeIns.setEnabled(btnF2.isEnabled());
		meiShiwakeDel.setEnabled(btnF3.isEnabled());

		meiTeikei.setEnabled(isF6enabled());
		meiTorokuDentemp.setEnabled(isF6Shiftenabled());
		meiMotoden.setEnabled(btnF9.isEnabled());
		meiFusen.setEnabled(btnF11.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
	}

	protected boolean isF6Shiftenabled()
	{
		// Shift+F6 is allowed when the one-time registration flag permits slip templates.
		return ( CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg) );
	}

	protected ImageIcon getF6ShiftIcon()
	{
		return CAcConstant.IMAGE_FUS;
	}

	protected boolean isF7enabled()
	{
		return true;
	}

	protected boolean islocalF6enabled()
	{
		// No registration or reference in reference mode.
		if (ExecMode == 3)
			return false;

		// On an editable supplier field, registration needs an account. An account without
		// departments on the slip date depends only on the flag; an account with departments also
		// needs a department on the row.
		if ( (CurrentField == txtkaritorihiki) || (CurrentField == txtkashitorihiki) )
		{
			if(((CAcText)getCurrentCompo()).getAcEditable())
			{
				CKamokuRec kamokurec = null;
				CBumonRec  bumonrec  = null;
				if(CurrentField == txtkaritorihiki )
				{
					kamokurec = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
					bumonrec = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
				}
				else
				{
					kamokurec = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
					bumonrec = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
				}
				
				if( kamokurec == null ){
					return false;
				}
				else if (!kamokurec.hasBumon(new CDateRec(txtDendt.getText())))
				{
					return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
				}
				else
				{
					if (bumonrec != null)
					{
						return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
					}
				}
				return false;
			}
			else
				return true;
		}
		else if ( (CurrentField == txtkaritekiyo) || (CurrentField == txtkashitekiyo) )
				{
			// On an editable memo field the flag decides; a read-only memo field keeps F6 for
			// template reference.
			if(((CAcText)getCurrentCompo()).getAcEditable())
				return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
					else
						return true;
				}
		else if ( (CurrentField == txtkarihkamoku) || (CurrentField == txtkashihkamoku) )
				{
			if(((CAcText)getCurrentCompo()).getAcEditable())
				return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
				}
		// Other fields, including read-only supplier and sub-account fields, keep F6 for template
		// reference.
		return true;
	}

	protected boolean islocalF11enabled()
	{
		// The note key needs a body row.
		if( CurrentIndex < 0 ) return false;

		return true;
	}

	protected boolean canTrimLine(int index)
	{
		// Lines cannot be cut in reference record mode.
		if( RecMode == 3 ) return false;

		return true;
	}

	protected boolean islocalF9enabled()
	{
		// F9 is allowed only when the slip records a source that has an input screen of the slip
		// frame type.
		if( Denpyo != null ){
			CDenpyoLink source = Denpyo.getSource();
			if( source != null && source.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_DENPYO) ){
				return true;
			}
		}
		return false;
	}

	private void dispDenpyoMaisu()
	{
		// In new mode the fraction is blank because the new slip has no position in the array.
		lblBunsi.setText(ExecMode == 1 ? "" : Bunshi);
		lblBunbo.setText(ExecMode == 1 ? "" : String.valueOf(Bunbo));
		lblSen.setText(ExecMode == 1 ? "" : "-------");
	}

	private void setBunbo()
	{
		Bunbo = MyArray.getDenpyoMaisu();
	}

	private void setBunshi()
	{
		// Integer.MIN_VALUE from getMinIndex makes the position show as "n".
		if( MyArray.getMinIndex() == Integer.MIN_VALUE ){
			Bunshi = "n";
		}else{
			Bunshi = String.valueOf(MyArray.getDenpyoIti());
		}
	}

	private void showFusen()
	{
		if( CurrentIndex < 0 ) return;

		// Note line index: screen row plus top, as everywhere in the body.
		int no = CurrentIndex + TopIndex[Bodysu];

		FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen;
		if( FusenRec == null ){
			FusenRec = new CFusenRec();
		}
		// The note is tied to this slip and to the line's GyoNo.
		FusenRec.Type = CFusenRec.TYPEDENPYO;
		FusenRec.DenpyoCD = Denpyo.DenpyoCD;
		FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).GyoNo;

		// The dialog is anchored at the row's note button and receives the slip array.
		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (CAcMotherArray)MyArray,
				resizer == null ? null : (CResizer)resizer.clone());
		CFusenRec rec = FusenDlg1.showDlg();

		// a note whose style is -1 has been removed
		if( rec != null ){
			((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen = rec.Style != -1 ? rec : null;
		}else{
			((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen = rec;
		}
		// The icon is redrawn from the line's note after the dialog, so a removed note shows the
		// empty icon.
		setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Fusen, CurrentIndex);
	}

	private void showMotoden(int i)
	{
		// Only one source window is shown at a time.
		if( motoDenpyo.isShowing() ) return;

		// Slips with status 3 show message 69 instead of opening a source window.
		if( Denpyo.getStatus() != 3 ){
			try{
				IAcFrame frame = motoDenpyo.createSakiFrame(Denpyo.getSource(), ExecMode == 2, MyArray,
						resizer == null ? null : (CResizer)resizer.clone());
				if( frame != null ){
					motoDenpyo.show(frame);
				}
			}catch(CAcException e){
				CMsgBox.show(this, e);
				return;
			}
		}else{
			CMsgBox.show(this, 69, "", "CDenpyoShiharaiFrm");
		}
	}

	public void motoDenpyoClosed()
	{
		super.motoDenpyoClosed();

		// When the closed window was the template master, only the link is cleared and the current
		// slip stays as it is.
		if( mDenpyoTemplateMstFrameLink != null ){
			mDenpyoTemplateMstFrameLink = null;
			return;
		}

		// reload the first available denpyo, otherwise start a new one
		boolean notFound = false;
		// Reloads the slip at the current position, then the next one, then the previous one; when
		// all are missing, or reading fails, a new slip is started.
		try{
			Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
			if( Denpyo == null ){
				Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
				if( Denpyo == null ){
					Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
					if( Denpyo == null ){
						notFound = true;
					}
				}
			}
		}catch(CAcException e){
			CMsgBox.show(this, e);
			notFound = true;
		}

		if( notFound ){
			createNewDenpyo();
			ExecMode = 1;
			setExecMode(1);
		}else{
			setExecMode(ExecMode);
		}

		// IsLocked follows RecMode after the mode change.
		IsLocked = RecMode == 2;
		TopIndex[Bodysu] = 0;
		dispContents(0);
		setEnabledUpDown();
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();
		getCurrentCompo().requestFocus();
	}

	/**
	 * Checks the date text and stores it in Denpyo.DenDate. It returns 0 when valid, 6 when
	 * MyArray cannot set the fiscal year, or else the code from checkDate or checkDenDate. A null
	 * event, as from isShiwakeErrCheck and ShowTree, skips the payment prompt.
	 */
	private int checktxtDendt(SyreLiaEvent event)
	{
		// The previous date is kept so it can be restored when the user declines to redo payment
		// defaults.
		CDateRec d1 = Denpyo.DenDate;

		Denpyo.DenDate = new CDateRec(txtDendt.getText());
		int  ret = Denpyo.DenDate.checkDate();
		if (ret ==0L) ret = NendoInfo.checkDenDate(Denpyo.DenDate);

		if (ret == 0){
			// On a valid date, Enter goes on to the first row's debit account if it is editable.
			NextCompo = txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo;

			// When setNendo fails, the array uses the processing date's year and the result
			// becomes 6; the entered date stays in the slip.
			if (MyArray.setNendo(Denpyo.DenDate) == false){
				MyArray.setNendo(NendoInfo.getShoribi());
				ret = 6;
			}
			CAcNendo acnn = NendoInfo.getAcNendo(Denpyo.DenDate);
			// Included tax on every line is recalculated with the rounding of the date's fiscal
			// year.
			Denpyo.calcUchiShohizei(acnn.ZeiMarume);
		}else{
			// For an invalid date the array uses the processing date's year.
			MyArray.setNendo(NendoInfo.getShoribi());
		}

		// The field is rewritten in the formatted form of the stored date, even when that date is
		// invalid.
		txtDendt.setText(Denpyo.DenDate.format());

		if(event != null)
		{
			// The prompt appears only for a changed, valid date with existing payment lines.
			// Answer RTN_OK re-defaults the payments; any other answer restores the old date.
			if(event.ChangeFlg && ret == 0)
			{
				// The prompt is given only when at least one non-blank line has a close date set.
				if( isExistShiharaiMeisai() == true )
				{
					if( CMsgBox.show(this, 322, "CDenpyoShiharaiFrm", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
					{
						setDefaultShiharaiAll(Denpyo.DenDate);
					}else{
						Denpyo.DenDate = d1;
						txtDendt.setText(Denpyo.DenDate.format());
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Handles a confirmed account. An empty account clears the tax class, sub-account, department
	 * and supplier, and on change the memo and amount. A valid account is stored after its date
	 * check; on change the payment fields are enabled and defaulted.
	 */
	private void checktxtKamoku(SyreLiaEvent event,boolean flg)
	{
		if (KariKashi) {
			KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			HojokamokuText = txtkarihkamoku[event.Index];
		} else {
			KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			HojokamokuText = txtkashihkamoku[event.Index];
		}

		int ret = 0;

		// Clearing runs in this order so each helper sees KamokuRec as null and locks its field.
		if (KamokuRec == null) {
			setDefaultZeikbn(event);
			checkClearHojoKamoku(event, flg);
			checkClearBumon(event, flg);
			checkClearBzTorihiki(event);

			if (event.ChangeFlg) {
				ClearTekiyo(event);
				ClearKingaku(event);
			}

			Shiwake.Kamoku = null;
			Shiwake.KamokuID = "";

			// Next field comes from getNextCompoAndDsipcontens. With the across direction a debit
			// account goes to the same row's credit account, and a credit account goes to the next
			// row's debit account on Enter only.
			if (KariKashi) {
				NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
			} else {
				if( event.Command.equals("ENTER") )
					NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
			}

		}
		else {
			// 187 marks a deleted account and 42 one outside its valid range; otherwise
			// canUseInRange supplies the code.
			if( KamokuRec.inRange(Denpyo.DenDate ) == false ) {
				if(KamokuRec.isDeleted() ) ret = 187;
				else ret = 42;
			}
			else{
				ret = KamokuRec.canUseInRange(Denpyo.DenDate );
			}
			// Only Enter stops on an invalid account. Other commands still store it, and
			// finalCheck catches it at registration.
			if ( ret != 0 && event.Command.equals("ENTER") ) {
				CMsgBox.show(this, ret, "", "CDenpyoShiharaiFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			// A copied account also gets a default tax class even without a typed change.
			if(event.ChangeFlg || flg){
				setDefaultZeikbn(event);
			}
			Shiwake.Kamoku = KamokuRec;
			Shiwake.KamokuID = KamokuRec.ID;

			checkClearHojoKamoku(event, flg);
			checkClearBumon(event, flg);
			checkClearBzTorihiki(event);

			// Confirming a credit account copies the debit memo into an empty credit memo. The
			// slip becomes modified only when the copied text is not empty.
			if(!KariKashi){
				if(CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0){
					String TekiyoText;
					TekiyoText = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
					Shiwake.TekiyoText = TekiyoText;
					txtkashitekiyo[event.Index].setText(TekiyoText);
					if(TekiyoText.length() > 0){
						setModified(true);
					}
				}
			}

			// When the sub-account is read-only, focus skips to the department, or to the memo
			// when the department is read-only too.
			if( HojokamokuText.getAcEditable() == false ){
				if (KariKashi) {
					if (txtkaribumon[event.Index].getAcEditable() == false) {
						NextCompo = txtkaritekiyo[event.Index];
					} else {
						NextCompo = txtkaribumon[event.Index];
					}
				} else {
					if (txtkashibumon[event.Index].getAcEditable() == false) {
						NextCompo = txtkashitekiyo[event.Index];
					} else {
						NextCompo = txtkashibumon[event.Index];
					}
				}
			}
		}

		// A changed account may start or stop needing payment data, so editability and defaults
		// are redone.
		if(event.ChangeFlg){
			setEnableShiharai(KariKashi, Shiwake, event.Index, true);
			setDefaultShiharai(Denpyo.DenDate, KariKashi, Shiwake, event.Index);
		}
	}

	private void checktxtHkamoku(SyreLiaEvent event)
	{
		if (KariKashi) {
			KamokuRec  = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			HkamokuRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
			HojokamokuText = txtkarihkamoku[event.Index];
		} else {
			KamokuRec  = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			HkamokuRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
			HojokamokuText = txtkashihkamoku[event.Index];
		}

		// The supplier is rechecked first, because the new sub-account may not take suppliers.
		checkClearBzTorihiki(event);

		if (HkamokuRec != null) {
			// Only Enter stops on an out-of-range or deleted sub-account; other commands still
			// store it.
			if( HkamokuRec.inRange(Denpyo.DenDate ) == false ) {
				if(event.Command.equals("ENTER"))	{
					if(HkamokuRec.isDeleted())
						CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
					else
						CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
					NextCompo = getCurrentCompo();
					return;
				}
			}
			// Only a changed sub-account resets the tax class through setDefaultZeikbn.
			if(event.ChangeFlg)
			{
				setDefaultZeikbn(event);
			}
			Shiwake.Hojokamoku = HkamokuRec;
			Shiwake.HojokamokuID = HkamokuRec.ID;
		}
		else{
			Shiwake.Hojokamoku = null;
			Shiwake.HojokamokuID = "";

			// An empty sub-account on an editable field shows a required-input label.
			if (HojokamokuText.getAcEditable())
				setErrMsgLabel(HojokamokuText,CMessages.getMessage(7));
		}
		if(event.ChangeFlg){
			setEnableShiharai(KariKashi, Shiwake, event.Index, true);
			setDefaultShiharai(Denpyo.DenDate, KariKashi, Shiwake, event.Index);
		}
	}

	/**
	 * A chosen memo record sets text, ID and record; free text is right-trimmed and keeps no
	 * record. On the debit side, a memo record with a credit account fills an empty credit account
	 * and sub-account.
	 */
	private void checktxtTekiyo(SyreLiaEvent event) {
		if(KariKashi){
			TekiyoRec  = (CTekiyoRec)txtkaritekiyo[event.Index].getRefRec();
			TekiyoText = txtkaritekiyo[event.Index];
			BumonText  = txtkaribumon[event.Index];
			
			ZeikbnText = txtkarizeikbn[event.Index];
			KnText = txtkarikn[event.Index];
		}
		else{
			TekiyoRec  = (CTekiyoRec)txtkashitekiyo[event.Index].getRefRec();
			TekiyoText = txtkashitekiyo[event.Index];
			BumonText  = txtkashibumon[event.Index];
			
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashikn[event.Index];
		}

		if(TekiyoRec != null){
			Shiwake.TekiyoText     = TekiyoRec.HyojiMeisho;
			Shiwake.TekiyoID       = TekiyoRec.ID;
			Shiwake.Tekiyo         = TekiyoRec;
			
			if(event.Source == txtkaritekiyo){
				//貸方科目が未入力の場合、摘要の貸方科目・補助科目から貸方側を設定する
				CShiwake kashiShiwake = 
					((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + event.Index)).Kashikata; 
				// The credit side is filled only while its account field is empty.
				if(txtkashikamoku[event.Index].getRefRec() == null){
					
					String	KamokuCode	= Shiwake.Tekiyo.getKamokuKashiID();
					String	HkamokuCode	= Shiwake.Tekiyo.getHojoKashiID();
					// Only accounts valid on the slip date are accepted from the memo.
					CRefArray	kamokuArray = CRefTables.getValidArray(KamokuArray,Denpyo.DenDate);
					
					if (kamokuArray != null && kamokuArray.size() > 0) {
						CKamokuRec kamoku = (CKamokuRec)kamokuArray.get(KamokuCode);
						if (kamoku != null) {
							kashiShiwake.Kamoku = kamoku;
							kashiShiwake.KamokuID = kamoku.ID;
							
							txtkashikamoku[event.Index].setRefRec(kamoku);
							txtkashikamoku[event.Index].setText(kamoku.HyojiMeisho);
							
							// The sub-account is set only when the account takes sub-accounts, the
							// memo names one, and the user's departments may refer to it.
							if(kamoku.hasHojokamoku() && HkamokuCode != null && !HkamokuCode.equals("")){
								CHojokamokuRec hojoKamoku = 
								(CHojokamokuRec)CRefTables.getHojokamoku(kamoku.ID,Denpyo.DenDate,true).get(HkamokuCode);
								
								//担当部門で参照可能な補助科目のみ設定する
								if (hojoKamoku != null &&
										hojoKamoku.canReferBySumBumon(RefTables, MySumBumonCDs)) {
									kashiShiwake.Hojokamoku = hojoKamoku;
									kashiShiwake.HojokamokuID = hojoKamoku.ID;
									
									txtkashihkamoku[event.Index].
										setRefRec(hojoKamoku);
									txtkashihkamoku[event.Index].setText(hojoKamoku.HyojiMeisho);
								}
							}
							// The debit work state is saved and the credit side made current, so
							// setDefaultZeikbn, controlHojoKamokuEditable and checkClearBumon act
							// on it. Everything is restored after, and KariKashi must be true
							// again because the rest of the confirm treats the event as debit.
							CShiwake karishiw = Shiwake;
							CKamokuRec	karikam 	= KamokuRec;
							CHojokamokuRec		karihojo		= HkamokuRec;
							CZeiKbnRec		karizeikbn1	= ZeikbnRec;
							
							
							Shiwake = kashiShiwake;
							KamokuRec	= kashiShiwake.Kamoku;
							HkamokuRec	= kashiShiwake.Hojokamoku;
							ZeikbnRec 	= kashiShiwake.ZeiKbn;
							KariKashi = false;
							setDefaultZeikbn(event);
							controlHojoKamokuEditable(txtkashihkamoku[event.Index],kamoku);
							checkClearBumon(event,false);
							
							Shiwake = karishiw;
							KamokuRec = karikam;
							HkamokuRec = karihojo;
							ZeikbnRec = karizeikbn1;
							KariKashi = true;
							
							// An empty credit memo also receives the debit memo.
							if(CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0){
								kashiShiwake.TekiyoText = Shiwake.TekiyoText;
								kashiShiwake.TekiyoID   = Shiwake.TekiyoID;
								kashiShiwake.Tekiyo     = Shiwake.Tekiyo;
								
								txtkashitekiyo[event.Index].setRefRec(kashiShiwake.Tekiyo);
								txtkashitekiyo[event.Index].setText(kashiShiwake.TekiyoText);
							}
						}
					}
				}	
			}
		}
		else{
			// Typed text clears the memo ID; an empty field clears only the text, and the record
			// is dropped in both cases.
			if(!(CSjis.AcTrim(TekiyoText.getText()).equals("")))
			{
				Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
				Shiwake.TekiyoID   = "";
			}
			else 
			{
				Shiwake.TekiyoText = "";
			}
			Shiwake.Tekiyo     = null;
		}
	}
	
	private void checktxtBumon(SyreLiaEvent event) {
		if(KariKashi){
			BumonRec = (CBumonRec)txtkaribumon[event.Index].getRefRec();
			BumonText = txtkaribumon[event.Index];
		}
		else{
			BumonRec = (CBumonRec)txtkashibumon[event.Index].getRefRec();
			BumonText = txtkashibumon[event.Index];
		}
		
		if(BumonRec != null){
			// Only Enter stops on an out-of-range department; other commands still store it.
			if (!BumonRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER") ){
				
				if(BumonRec.isDeleted()){
					CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
				}
				else{
					CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
				}
				NextCompo = getCurrentCompo();
				return;
			}
			Shiwake.Bumon = BumonRec;
			Shiwake.BumonID = BumonRec.ID;
		}
		else{
			Shiwake.Bumon = null;
			Shiwake.BumonID = "";
			// An empty editable department shows a required-input label.
			if(BumonText.getAcEditable()){
				setErrMsgLabel(BumonText,CMessages.getMessage(7));
			}
		}
	}
	private void checktxtTorihiki(SyreLiaEvent event) {
		CBzTorihikisakiRec torihiki = null;
		CAcRefText      text    = null;
		String   textvalue = null;
		
		if(KariKashi){
			torihiki = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
			text     = txtkaritorihiki[event.Index];
			textvalue = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
		}
		else{
			torihiki = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
			text     = txtkashitorihiki[event.Index];
			textvalue = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
		}
		
		// With balance management a supplier record is required and date-checked; without it only
		// the typed text is kept.
		if(isTorihikiZanKanri()){
			if(torihiki != null){
				int MsgID = 0;
				
				if(	MsgID == 0 ){
					if( 	!torihiki.inRange(	Denpyo.DenDate 	) ){
						if( 	torihiki.isDeleted() ){
							MsgID = 187;
						}
						else{
							MsgID = 42;
						}
					}
				}
				
				// Only Enter stops on an invalid supplier; other commands still store it.
				if ( event.Command.equals("ENTER") && MsgID != 0 ){
					CMsgBox.show(this,MsgID,"","CDenpyoShiharaiFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				Shiwake.BzTorihiki = torihiki;
				Shiwake.BzTorihikiID = torihiki.ID;
				// The right-trimmed text is kept along with the record, and setLineMeisai shows it
				// for the sonota supplier.
				Shiwake.BzTorihikiText = textvalue;
			}
			else{
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";
				if(text.getAcEditable()){
					setErrMsgLabel(text,CMessages.getMessage(7));
				}
			}
		}
		else{
			Shiwake.BzTorihikiText     = textvalue;
			Shiwake.BzTorihiki         = null;
			Shiwake.BzTorihikiID       = "";
		}
		
		// A changed supplier changes which payment defaults apply.
		if(event.ChangeFlg){
			setEnableShiharai(KariKashi,Shiwake,event.Index,true);
			setDefaultShiharai(Denpyo.DenDate,KariKashi,Shiwake,event.Index);
		}
		
		
	}
	
	/**
	 * Stores the chosen tax class, sets whether the tax amount may be edited, and on a change or a
	 * copy recomputes the tax and the side's total. btnClick is the copied flag from
	 * onConfirmShori.
	 */
	private void checktxtZeikbn(SyreLiaEvent event,boolean btnClick) {
		if(KariKashi){
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[event.Index];
			ZeiknText = txtkarizeikn[event.Index];
		}
		else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[event.Index];
			ZeiknText = txtkashizeikn[event.Index];
		}
		
		
		if(ZeikbnRec != null){
			
			// Only Enter stops on an out-of-range tax class.
			if (!ZeikbnRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER") ){
				
				if(ZeikbnRec.isDeleted()){
					CMsgBox.show(this,187,"","CDenpyoShiharaiFrm");
				}
				else{
					CMsgBox.show(this,42,"","CDenpyoShiharaiFrm");
				}
				NextCompo = getCurrentCompo();
				return;	
			}
			
			Shiwake.ZeiKbn   = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}
		else{
			Shiwake.ZeiKbn = null;
			Shiwake.ZeiKbnID = "";
		}
		
		// Whether the tax amount may be typed depends on the new class through zeiCanChange.
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		
		if(ZeikbnText.getAcEditable() && ZeikbnRec == null){
			setErrMsgLabel(ZeikbnText,CMessages.getMessage(7));
		}
		
		if(event.ChangeFlg || btnClick){
			calcZeikn(event.Index);
			if(KariKashi){
				calckariSumkn();
			}
			else{
				calckashiSumkn();
			}
		}
	}
	
	/**
	 * Stores a typed tax amount, rewrites it formatted and updates the side's total. With the
	 * across direction the debit call passes a null array, so NextCompo becomes null; the credit
	 * side goes to the next row's debit account on Enter.
	 */
	private void checktxtZeikn(SyreLiaEvent event) {
		if(KariKashi){
			Shiwake.Shohizei = txtkarizeikn[event.Index].getLong();
			txtkarizeikn[event.Index].setLong(txtkarizeikn[event.Index].getLong());
			
			calckariSumkn();
			NextCompo = 
				getNextCompoAndDsipcontens(event.Command,KariKashi,false,null,event.Index);
		}
		else{
			Shiwake.Shohizei = txtkashizeikn[event.Index].getLong();
			txtkashizeikn[event.Index].setLong(txtkashizeikn[event.Index].getLong());
			calckashiSumkn();
			if( 	event.Command.equals("ENTER") &&
					event.Source == txtkashizeikn ) {
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	/**
	 * Recomputes tax and total on a change, then on Enter with an empty field fills in the amount
	 * that balances the slip. Example: debit total 10,000 and credit total 15,000 give (10,000 -
	 * 15,000) * -1 = 5,000.
	 */
	private void checktxtkariKn(SyreLiaEvent event) {
		// A side with included tax is recalculated even when the amount did not change.
		if(event.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(event.Index);
			calckariSumkn();
		}
		
		// The text is read before setLong overwrites it, so an empty entry can still be detected.
		String text = txtkarikn[event.Index].getText();
		
		//入力された後のフォーマットをしたものを戻して入れ直す
		txtkarikn[event.Index].setLong(Shiwake.Kingaku);
		
		
		if(event.Command.equals("ENTER")){
			if (text == null || text.length() == 0) {
				long zandaka = (getKariSumkn() - getKashiSumkn()) * -1;
				Shiwake.setZandaka(zandaka, true, MyArray.getZeiMarume());
				
				txtkarikn[event.Index].setLong(Shiwake.Kingaku);
				txtkarizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				
				calckariSumkn();
			}
		}
		
		// When the tax field is read-only, focus goes to the credit account if editable, otherwise
		// to the next row's debit account.
		if(!txtkarizeikn[event.Index].getAcEditable()){
			if(txtkashikamoku[event.Index].getAcEditable()){
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,false,txtkashikamoku,event.Index);
			}
			else{
				NextCompo = getNextCompoAndDsipcontens(
						event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	private void checktxtkashiKn(SyreLiaEvent event) {
		if(event.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(event.Index);
			calckashiSumkn();
		}
		
		String text = txtkashikn[event.Index].getText();
		
		//入力された後のフォーマットをしたものを戻して入れ直す
		txtkashikn[event.Index].setLong(Shiwake.Kingaku);
		
		
		if( 	event.Command.equals("ENTER") ){
			if( 	(text == null) ||
					(text.length() == 0 ) ){
				
				// The credit balancing amount is debit total minus credit total; for example
				// 15,000 and 10,000 give 5,000.
				long zandaka = (getKariSumkn() - getKashiSumkn());
				Shiwake.setZandaka(zandaka,true,MyArray.getZeiMarume());
				
				txtkashikn[event.Index].setLong(Shiwake.Kingaku);
				txtkashizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				
				calckashiSumkn();
			}
		}
		// Enter on a credit amount with read-only tax goes to the next row's debit account.
		if(!txtkashizeikn[event.Index].getAcEditable()){
			if( 	event.Command.equals("ENTER") &&
					event.Source == txtkashikn ){
				NextCompo = getNextCompoAndDsipcontens(	event.Command,KariKashi,true,txtkarikamoku,event.Index);
			}
		}
	}
	
	
	/**
	 * Picks a default tax class for the side. From a sub-account confirm it uses that
	 * sub-account's class, but only while the current class still matches what the old sub-account
	 * would have set. Otherwise an account with tax and no sub-accounts gives its own class. It
	 * then updates the journal and fields, tax editability, the tax amount and the totals.
	 */
	private void setDefaultZeikbn(SyreLiaEvent event) {
		if(KariKashi){
			ZeikbnText = txtkarizeikbn[event.Index];
			KnText = txtkarizeikn[event.Index];
		}
		else{
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashizeikn[event.Index];
		}
		
		ZeikbnRec = null;
		CDateRec dendt = new CDateRec(txtDendt.getText());
		
		// Bitwise | on booleans evaluates both comparisons and gives the same result as ||.
		boolean hintikizanfunc = event.Source == txtkarihkamoku | event.Source == txtkashihkamoku;
		
		if(hintikizanfunc){
			// These early returns leave the class, the tax amount and the totals untouched.
			if(HkamokuRec == null) return;
				if(KamokuRec == null) return;
				if(!KamokuRec.hasZeikbn(dendt)) return;
				//税区分が補助科目からの自動設定値のままの場合のみ、
				//新しい補助科目の税区分を設定し直す
				if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null){
					// Example: the old sub-account has no class of its own, so the account's class
					// applies. If the class now shown differs from it, the user changed it and it
					// is kept.
					String zeikbn = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
					if(zeikbn == null || zeikbn.equals("")){
						zeikbn = Shiwake.Kamoku.ZeiKbnID;
					}
					if(!Shiwake.ZeiKbn.Code.equals(zeikbn)){
						return;
					}
				}
				
				String zeikbn = HkamokuRec.getZeikbnID(KamokuRec);
				if(zeikbn == null || zeikbn.equals("")){
					zeikbn = KamokuRec.ZeiKbnID;
				}
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeikbn);
					if(ZeikbnRec == null) return;
				}
				else return;
		}
		else{
			if(KamokuRec != null && KamokuRec.hasZeikbn(dendt) && !KamokuRec.hasHojokamoku()){
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);
					if(ZeikbnRec == null){
						if( 	event.Command.equals("ENTER") ){
							// A missing account class is reported on Enter only, and the first
							// class in the table is used instead.
							CMsgBox.show(this,9,CMessages.getMessage(22),"CDenpyoShiharaiFrm");
						}
						ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
			}
			else if(event.Source == txtkaritekiyo && HkamokuRec != null){
				//摘要変更時のみ、補助科目の税区分を参照する
				String zeikbn = HkamokuRec.getZeikbnID(KamokuRec);
				if(zeikbn == null || zeikbn.equals("")){
					zeikbn = KamokuRec.ZeiKbnID;
				}
				if(ZeikbnArray != null && ZeikbnArray.size() > 0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeikbn);
				}
			}
		}
		
		if(ZeikbnRec != null){
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}
		else{
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			// KnText points at the tax-amount field here, so the tax amount is cleared with the
			// class.
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			KnText.setText("");
			
			// The class field stays editable when the account takes a tax class on the slip date.
			if(KamokuRec == null || !KamokuRec.hasZeikbn(dendt)){
				ZeikbnText.setAcEditable(false);
			}
			else{
				ZeikbnText.setAcEditable(true);
			}
		}
		
		KnText.setAcEditable(Shiwake.zeiCanChange());

		// The tax amount is recomputed from the current amount with the new class.
		calcZeikn(event.Index);
		
		if(KariKashi){
			calckariSumkn();
		}
		else{
			calckashiSumkn();
		}
	}
	
	/**
	 * Clears the sub-account when the account changed or was copied, then makes the field editable
	 * only if the account takes sub-accounts.
	 */
	private void checkClearHojoKamoku(SyreLiaEvent event,boolean btnClick){
		if(KariKashi){
			HojokamokuText = txtkarihkamoku[event.Index];
		}
		else{
			HojokamokuText = txtkashihkamoku[event.Index];
		}
		
		if(HojokamokuText.getRefRec() != null){
			if(event.ChangeFlg || btnClick){
				HojokamokuText.setText("");
				HojokamokuText.setRefRec(null);
				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}

		controlHojoKamokuEditable(HojokamokuText,KamokuRec);
	}
	
	private void controlHojoKamokuEditable(CAcRefText text,CKamokuRec kamoku){
		if(text != null){
			// A null account leaves the field read-only.
			text.setAcEditable(kamoku != null?kamoku.HasHojo:false);
		}
		
	}
	/**
	 * Enables the department field, then locks and clears it when the account takes no department
	 * on the date. On a change or copy, an empty department gets MenuFrm's default for
	 * Shiwake.Kamoku.
	 */
	private void checkClearBumon(SyreLiaEvent event,boolean btnClick){
		if(KariKashi){
			BumonText = txtkaribumon[event.Index];
		}
		else{
			BumonText = txtkashibumon[event.Index];
		}
		BumonText.setAcEditable(true);
		CDateRec dendt = new CDateRec(txtDendt.getText());
		
		if(KamokuRec == null || !KamokuRec.hasBumon(dendt)){
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		if((event.ChangeFlg || btnClick) && BumonText.getAcEditable() &&
				BumonText.getRefRec() == null){
			
			CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku,dendt);
			if(bumon != null){
				Shiwake.Bumon = bumon;
				Shiwake.BumonID = bumon.ID;
				
				BumonText.setText(bumon.HyojiMeisho);
				BumonText.setRefRec(bumon);
			}
		}
		
	}
/*---------------------------------------------------------------------
 * 伝票２段の支払伝票のFrm
 ---------------------------------------------------------------------*/

/*--------------------------------------------------
   現在の作業テキストを空にする
--------------------------------------------------*/
    private void ClearTekiyo(SyreLiaEvent e) {
        // Clears the memo of the current row and side, field and journal alike.
        if (KariKashi) {
            TekiyoText = txtkaritekiyo[e.Index];
        } else {
            TekiyoText = txtkashitekiyo[e.Index];
        }
        TekiyoText.setText("");
        TekiyoText.setRefRec(null);
        Shiwake.TekiyoText = "";
        Shiwake.TekiyoID = "";
        Shiwake.Tekiyo = null;
    }

    private void ClearKingaku(SyreLiaEvent e) {
        // Sets the amount to 0, then recomputes tax and the side's total from the zeroed field.
        Shiwake.Kingaku = 0;
        if (KariKashi) {
            KnText = txtkarikn[e.Index];
            KnText.setLong(Shiwake.Kingaku);
            calcZeikn(e.Index);
            calckariSumkn();
        } else {
            KnText = txtkashikn[e.Index];
            KnText.setLong(Shiwake.Kingaku);
            calcZeikn(e.Index);
            calckashiSumkn();
        }
    }

    /**
     * Reads the account and sub-account from the row's fields, so it sees a value just typed
     * before the journal is updated. The supplier is cleared and locked when neither of them takes
     * suppliers.
     */
    private void checkClearBzTorihiki(SyreLiaEvent e) {
        CAcRefText armText = null;
        CKamokuRec kRec = null;
        CHojokamokuRec hRec = null;
        if (KariKashi) {
            armText = txtkaritorihiki[e.Index];
            kRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            hRec = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
        } else {
            armText = txtkashitorihiki[e.Index];
            kRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            hRec = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
        }
        armText.setAcEditable(true);
        if (!hasTorihiki(kRec, hRec)) {
            // 勘定や補助が取引先ありの属性を持たなければクリア
            armText.setText("");
            armText.setRefRec(null);
            Shiwake.BzTorihikiID = "";
            Shiwake.BzTorihiki = null;
            Shiwake.BzTorihikiText = "";
            armText.setAcEditable(false);
        }
    }

    /**
     * setKingaku recomputes Shohizei from the amount field with the array's rounding; the tax
     * field then shows it and is passed through zeiknDisp.
     */
    private void calcZeikn(int index) {
        if (KariKashi) {
            Shiwake.setKingaku(txtkarikn[index].getLong(), MyArray.getZeiMarume());
            txtkarizeikn[index].setLong(Shiwake.Shohizei);
        } else {
            Shiwake.setKingaku(txtkashikn[index].getLong(), MyArray.getZeiMarume());
            txtkashizeikn[index].setLong(Shiwake.Shohizei);
        }
        zeiknDisp(index);
    }

    /**
     * The side is read from the slip line, not from Shiwake, so the display matches the stored
     * line.
     */
    private void zeiknDisp(int index) {
        CShiwake shiwake;
        if (KariKashi) {
            shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(index + TopIndex[Bodysu])).Karikata;
            uchizeiDisp(txtkarizeikn[index], shiwake);
        } else {
            shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(index + TopIndex[Bodysu])).Kashikata;
            uchizeiDisp(txtkashizeikn[index], shiwake);
        }
    }

    /**
     * Adds getZandaka(true) of the debit side of every line, not only the visible ones.
     */
    private long getKariSumkn() {
        long result = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            result += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
        }
        return result;
    }

    private long getKashiSumkn() {
        long result = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            result += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
        }
        return result;
    }

    /**
     * The difference is computed from both total fields, so both must be current; dispContents and
     * dispMeisai call both.
     */
    private void calckariSumkn() {
        long result = getKariSumkn();
        txtkariSumkn.setLong(result);
        txtSagakukn.setLong(getSagakukn());
    }

    private void calckashiSumkn() {
        long result = getKashiSumkn();
        txtkashiSumkn.setLong(result);
        txtSagakukn.setLong(getSagakukn());
    }

    private long getSagakukn() {
        // Example: debit 12,000 and credit 10,000 give 2,000.
        return (txtkariSumkn.getLong() - txtkashiSumkn.getLong());
    }

    /**
     * Fills screen row i from DenpyoLine, debit then credit. A missing side gets an empty
     * CShiwake, so later checks always see a non-null side.
     */
    private void dispLine(int i) {
        setKariKashiCompo(true, i);
        Shiwake = DenpyoLine.Karikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Karikata = Shiwake;
        }
        setLineMeisai(i, true);
        setKariKashiCompo(false, i);
        Shiwake = DenpyoLine.Kashikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Kashikata = Shiwake;
        }
        setLineMeisai(i, false);
    }

    /**
     * Shiwake is set from DenpyoLine before each side, because setEnableShiharai reads the side's
     * account and supplier.
     */
    private void dispBlankLine(int i) {
        setKariKashiCompo(true, i);
        Shiwake = DenpyoLine.Karikata;
        setBlankLineMeisai(i, true);
        setEnableShiharai(true, Shiwake, i, false);
        Shiwake = DenpyoLine.Kashikata;
        setKariKashiCompo(false, i);
        setBlankLineMeisai(i, false);
        setEnableShiharai(false, Shiwake, i, false);
    }

    /**
     * Points the shortcut fields at row i of the chosen side.
     */
    private void setKariKashiCompo(boolean kariKashi, int i) {
        if (kariKashi) {
            KamokuText = txtkarikamoku[i];
            HojokamokuText = txtkarihkamoku[i];
            TekiyoText = txtkaritekiyo[i];
            BumonText = txtkaribumon[i];
            ZeikbnText = txtkarizeikbn[i];
            KnText = txtkarikn[i];
            ZeiknText = txtkarizeikn[i];
            TorihikiText = txtkaritorihiki[i];
            ShiharaiShimeDateRef = refkarishimedate[i];
            ShiharaiYoteibiText = txtkarishiharaiyoteibi[i];
            ShiharaiTesuryoFutanRef = refkaritesuryofutan[i];
        } else {
            KamokuText = txtkashikamoku[i];
            HojokamokuText = txtkashihkamoku[i];
            TekiyoText = txtkashitekiyo[i];
            BumonText = txtkashibumon[i];
            ZeikbnText = txtkashizeikbn[i];
            KnText = txtkashikn[i];
            ZeiknText = txtkashizeikn[i];
            TorihikiText = txtkashitorihiki[i];
            ShiharaiShimeDateRef = refkashishimedate[i];
            ShiharaiYoteibiText = txtkashishiharaiyoteibi[i];
            ShiharaiTesuryoFutanRef = refkashitesuryofutan[i];
        }
    }

    /**
     * Editability: in update mode canModify decides, in new mode every field is editable, in
     * reference mode none. For an editable side outside reference record mode, the account then
     * narrows the sub-account, department, supplier and tax class fields.
     */
    private void setLineMeisai(int i, boolean kariKashi) {
        boolean btrue = false;
        Color ForeColor = null;
        if (ExecMode == 2) {
            btrue = canModify(Shiwake);
            if (btrue) {
                ForeColor = CAcConstant.COLOR_MMODECHAR;
            } else {
                ForeColor = CAcConstant.COLOR_RMODECHAR;
            }
        } else if (ExecMode == 1) {
            btrue = true;
            ForeColor = CAcConstant.COLOR_MMODECHAR;
        } else {
            ForeColor = CAcConstant.COLOR_RMODECHAR;
        }
        KamokuText.setAcEditable(btrue);
        HojokamokuText.setAcEditable(btrue);
        BumonText.setAcEditable(btrue);
        TekiyoText.setAcEditable(btrue);
        KnText.setAcEditable(btrue);
        TorihikiText.setAcEditable(btrue);
        ZeikbnText.setAcEditable(btrue);
        ZeiknText.setAcEditable(btrue);
        ShiharaiShimeDateRef.setAcEditable(btrue);
        ShiharaiYoteibiText.setAcEditable(btrue);
        ShiharaiTesuryoFutanRef.setAcEditable(btrue);
//  テキストの色
        KamokuText.setForeground(ForeColor);
        HojokamokuText.setForeground(ForeColor);
        BumonText.setForeground(ForeColor);
        TekiyoText.setForeground(ForeColor);
        KnText.setForeground(ForeColor);
        TorihikiText.setForeground(ForeColor);
        ZeikbnText.setForeground(ForeColor);
        ZeiknText.setForeground(ForeColor);
        ShiharaiShimeDateRef.setForeground(ForeColor);
        ShiharaiYoteibiText.setForeground(ForeColor);
        ShiharaiTesuryoFutanRef.setForeground(ForeColor);

        if (Shiwake.Kamoku != null) {
            KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
            KamokuText.setRefRec(Shiwake.Kamoku);
            // Dependent fields are narrowed by the account's properties on the date in the field.
            if ((RecMode != 3) && (btrue == true)) {
                // 閲覧で無ければ補助科目部門等をコントロールする
                CDateRec tdate = new CDateRec(txtDendt.getText());
                controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku);
                BumonText.setAcEditable((Shiwake.Kamoku.hasBumon(tdate)));
                TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
                ZeikbnText.setAcEditable((Shiwake.Kamoku.hasZeikbn(tdate)));
            }
        } else {
            KamokuText.setText("");
            KamokuText.setRefRec(null);
            HojokamokuText.setAcEditable(false);
            BumonText.setAcEditable(false);
            ZeikbnText.setAcEditable(false);
            TorihikiText.setAcEditable(false);
        }
        // An existing sub-account keeps its field editable even if the account no longer takes
        // one.
        if (Shiwake.Hojokamoku != null) {
            HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
            HojokamokuText.setRefRec(Shiwake.Hojokamoku);
            if (RecMode != 3) {
                if (btrue == true) {
                    HojokamokuText.setAcEditable(true);
                }
            }
        } else {
            HojokamokuText.setText("");
            HojokamokuText.setRefRec(null);
            if (Shiwake.Kamoku == null) {
                //科目もNullなら補助を編集不可にする
                HojokamokuText.setAcEditable(false);
            }
        }
        if (Shiwake.Tekiyo != null) {
            TekiyoText.setText(Shiwake.TekiyoText);
            TekiyoText.setRefRec(Shiwake.Tekiyo);
        } else {
            TekiyoText.setText(Shiwake.TekiyoText);
            TekiyoText.setRefRec(null);
        }
        if (Shiwake.Bumon != null) {
            BumonText.setText(Shiwake.Bumon.HyojiMeisho);
            BumonText.setRefRec(Shiwake.Bumon);
            if (RecMode != 3) {
                if (btrue == true) {
                    BumonText.setAcEditable(true);
                }
            }
        } else {
            BumonText.setText("");
            BumonText.setRefRec(null);
            if (Shiwake.Kamoku == null) {
                // 科目もnullなら部門を編集不可にする
                BumonText.setAcEditable(false);
            }
        }
        if (Shiwake.ZeiKbn != null) {
            ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
            ZeikbnText.setRefRec(Shiwake.ZeiKbn);
            if (RecMode != 3) {
                if (btrue == true) {
                    ZeiknText.setAcEditable(Shiwake.zeiCanChange());
                }
            }
        } else {
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            ZeiknText.setAcEditable(false);
        }
        // The sonota supplier shows the stored text instead of the master name.
        if (isTorihikiZanKanri()) {
            if (Shiwake.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
                    TorihikiText.setText(Shiwake.BzTorihikiText);
                } else {
                    TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
                }
                TorihikiText.setRefRec(Shiwake.BzTorihiki);
                if (RecMode != 3) {
                    if (btrue == true) {
                        TorihikiText.setAcEditable(true);
                    }
                }
            } else {
                TorihikiText.setText("");
                TorihikiText.setRefRec(null);
                if (Shiwake.Kamoku == null) {
                    // 科目もnullなら取引先を編集不可にする
                    TorihikiText.setAcEditable(false);
                }
            }
        } else {
            TorihikiText.setText(Shiwake.BzTorihikiText);
            TorihikiText.setRefRec(null);
        }
        // The close date is matched in the full close-date list by its number as text; for example
        // 25 looks up key "25".
        CRefArray sarray = getShimeDateArray(null);
        ShiharaiShimeDateRef.setRefRec2(sarray.get(String.valueOf(Shiwake.ShiharaiShimeDate)));
        if (Shiwake.ShiharaiYoteibi == null) {
            ShiharaiYoteibiText.setText("");
        } else {
            ShiharaiYoteibiText.setText(Shiwake.ShiharaiYoteibi.format());
        }
        // Loads the fee list if setRefArrays has not run yet, as on the first redraw in show.
        if (TesuryoFutanKbnArray == null) {
            TesuryoFutanKbnArray = CRefTables.getTesuryoFutanKbnArray();
        }
        ShiharaiTesuryoFutanRef.setRefRec2(TesuryoFutanKbnArray.get(String.valueOf(Shiwake.ShiharaiTesuryoFutan)));
        // Payment fields are editable only when the side needs payment and the rest of the row is
        // editable.
        setEnableShiharai(kariKashi, Shiwake, i, (RecMode != 3) && (btrue == true));
        KnText.setLong(Shiwake.Kingaku);

        ZeiknText.setLong(Shiwake.Shohizei);
        uchizeiDisp(ZeiknText, Shiwake);
        setIconFusen(DenpyoLine.Fusen, i);
    }

    /**
     * In new and update modes a blank row is editable, and canModify is not consulted for it.
     */
    private void setBlankLineMeisai(int i, boolean kariKashi) {
        boolean btrue = false;             // 作業欄の状態
        Color ForeColor = null;
        if (ExecMode == 2) {
            ForeColor = CAcConstant.COLOR_MMODECHAR;
            btrue = true;
        } else if (ExecMode == 1) {
            ForeColor = CAcConstant.COLOR_MMODECHAR;
            btrue = true;
        } else {
            ForeColor = CAcConstant.COLOR_RMODECHAR;
        }
        KamokuText.setAcEditable(btrue);
        HojokamokuText.setAcEditable(btrue);
        BumonText.setAcEditable(btrue);
        TekiyoText.setAcEditable(btrue);
        KnText.setAcEditable(btrue);
        TorihikiText.setAcEditable(btrue);
        ZeikbnText.setAcEditable(btrue);
        ZeiknText.setAcEditable(btrue);
        ShiharaiShimeDateRef.setAcEditable(btrue);
        ShiharaiYoteibiText.setAcEditable(btrue);
        ShiharaiTesuryoFutanRef.setAcEditable(btrue);
//  テキストの色
        KamokuText.setForeground(ForeColor);
        HojokamokuText.setForeground(ForeColor);
        BumonText.setForeground(ForeColor);
        TekiyoText.setForeground(ForeColor);
        KnText.setForeground(ForeColor);
        TorihikiText.setForeground(ForeColor);
        ZeikbnText.setForeground(ForeColor);
        ZeiknText.setForeground(ForeColor);
        ShiharaiShimeDateRef.setForeground(ForeColor);
        ShiharaiYoteibiText.setForeground(ForeColor);
        ShiharaiTesuryoFutanRef.setForeground(ForeColor);
        KamokuText.setText("");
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
        // Dependent fields stay locked until an account is entered.
        HojokamokuText.setAcEditable(false);
        BumonText.setAcEditable(false);
        ZeikbnText.setAcEditable(false);
        ZeiknText.setAcEditable(false);
        TorihikiText.setAcEditable(false);
        setIconFusen(DenpyoLine.Fusen, i);
        ShiharaiShimeDateRef.setRefRec2(null);
        ShiharaiYoteibiText.setText("");
        ShiharaiTesuryoFutanRef.setRefRec2(null);
        setEnableShiharai(kariKashi, Shiwake, i, false);
    }

    /**
     * Style -2 means no note. A style of 0 or above picks IMAGE_FUSEN[style + 2], so style 0 uses
     * index 2; any other value uses index 0.
     */
    private void setIconFusen(CFusenRec fusen, int i) {
        short style = -2;
        if (fusen == null) {
            style = -2;
        } else {
            style = fusen.Style;
        }
        if ((fusen != null) && (fusen.Style > -1)) {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
        } else {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
    }

/*--------------------------------------------------
    新しい伝票情報
--------------------------------------------------*/
    private void createNewDenpyo() {
        // Direction 5 gives a fresh slip. DenNo 0 makes dispContents hide the number and status,
        // and the payment sub code makes isEditableShiharaiDenpyo accept it.
        try {
            Denpyo = MyArray.getDenpyo(5, true);
            Denpyo.DenNo = 0;
            Denpyo.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_SHIHARAI);
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
    }

/*--------------------------------------------------
    新しい伝票の明細行情報を作成する
--------------------------------------------------*/
    private void createNewDenpyoLine() {
        // Both sides are created, so dispBlankLine and lineIsBlank never see a null side.
        DenpyoLine = new CDenpyoLine();
        DenpyoLine.Karikata = new CShiwake();
        DenpyoLine.Kashikata = new CShiwake();
    }

    private void setbodyScrollBar() {
        // Called at the end of dispContents, so the scroll bar follows the line count.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
    }


  /**
   * 登録前の伝票全体のチェック
   * @return true ＝エラーなし
   */
  private boolean finalCheck()
  {
    //必須入力チェック
    if (Denpyo == null || Denpyo.DenDate == null || Denpyo.DenDate.getYear() == 0 || Denpyo.DenDate.checkDate() != 0
        || (new CDateRec(txtDendt.getText())) == null) {
      // A missing or invalid slip date blocks registration with message 4.
      CMsgBox.show(this, 4, "", "CDenpyoShiharaiFrm");
      return false;
    }
    //明細行数の確定・空欄削除処理
    //明細行　全入力状態チェック
    boolean blnblankRec = true;
    int maxRecord = Denpyo.Meisai.size();
    // In update mode a slip with no content is offered for deletion instead of being saved, and
    // registration stops either way.
    if (ExecMode == 2) {
      for (int i = 0; i < maxRecord; i++) {
        if (lineIsBlank(i) == false) {
          blnblankRec = false; //入力のある行が一つでもあれば、ブランクレコードではない
        }
      }
      if (blnblankRec == true) {
        meiDelete_actionPerformed(null);
        return false;
      }
    }
    int wkirow = this.isErrMaxLinesu();
    // More than 900 valid lines is refused, with focus on the 901st.
    if (wkirow > -1) { //最大行数を超えた最初の行を突き止める
      // getScrIndexReDisp turns the line index into a screen row before the arrays are used.
      this.txtkarikamoku[getScrIndexReDisp(wkirow)].requestFocus();
      CMsgBox.show(this, 91, "", "CDenpyoShiharaiFrm");
      return false;
    }

    //各明細入力状態チェック
    for (int i = 0; i < maxRecord; i++) {
      // The first line is always checked; later lines only when not blank.
      if (isYukoLine(i) == true) {
        //有効な行についてのみチェックすればよい
        if (isLineErrCheck(i) == false) return false;
      }
    }

    //各無効行の付箋の状態チェック
    for (int i = 0; i < maxRecord; i++) {
      // Invalid lines may not carry a note.
      if (isYukoLine(i) == false) {
        //無効行についてのみチェックすればよい
        if (((CDenpyoLine) this.Denpyo.Meisai.elementAt(i)).Fusen != null) {
          this.btnfusen[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 73, "", "CDenpyoShiharaiFrm");
          return false;
        }
      }
    }

    // 貸借差額チェック
    long karisum = this.getKariSumkn();
    long kashisum = this.getKashiSumkn();
    // A difference blocks registration; message 36 shows it, for example "差額  500".
    if (karisum != kashisum) {
      CMsgBox.show(this, 36, "差額  " + String.valueOf(karisum - kashisum),
          "CDenpyoShiharaiFrm");
      this.getCurrentCompo().requestFocus();
      return false;
    }

    // 伝票データチェック
    if (Denpyo.isValidDenpyo(InputRestrict) == false) {
      // Whole-slip rules under the user's input restrictions.
      CMsgBox.show(this, 154, "", "CDenpyoShiharaiFrm");
      this.getCurrentCompo().requestFocus();
      return false;
    }

    //各明細の整合性チェック、エラーの項目にカーソルを移動する
    for (int i = 0; i < maxRecord; i++) {
      // Each non-blank line's error code is mapped by CShiwakeErrHenkan to a message, a side and a
      // field, and focus moves to that field.
      CDenpyoLine dpline = (CDenpyoLine) this.Denpyo.Meisai.elementAt(i);
      if (!dpline.isBlank()) {
        int chk = dpline.consistencyCheck(this.Denpyo.DenDate);
        int err = CShiwakeErrHenkan.getMsgNo(chk);
        if (err >= 0) {
          //エラーあり
          boolean iskarikata = CShiwakeErrHenkan.isKarikata(chk);
          int wkindex = getScrIndexReDisp(i);
          String fldname = "";
          CAcText atxt = null;

          if (CShiwakeErrHenkan.isKamoku(chk)) {
            atxt = iskarikata ? txtkarikamoku[wkindex] : txtkashikamoku[wkindex];
            fldname = "科目";
          } else if (CShiwakeErrHenkan.isHojokamoku(chk)) {
            atxt = iskarikata ? txtkarihkamoku[wkindex] : txtkashihkamoku[wkindex];
            fldname = "補助科目";
          } else if (CShiwakeErrHenkan.isBumon(chk)) {
            atxt = iskarikata ? txtkaribumon[wkindex] : txtkashibumon[wkindex];
            fldname = "部門";
          } else if (CShiwakeErrHenkan.isTorihikisaki(chk)) {
            atxt = iskarikata ? txtkaritorihiki[wkindex] : txtkashitorihiki[wkindex];
            fldname = "取引先";
          } else if (CShiwakeErrHenkan.isZeikbn(chk)) {
            atxt = iskarikata ? txtkarizeikbn[wkindex] : txtkashizeikbn[wkindex];
            fldname = "税区分";
          }
          if (atxt != null) {
            atxt.requestFocus();
            CMsgBox.show(this, err, fldname, "CDenpyoShiharaiFrm");
          }
          return false;
        }
      }
    }
    // On success the slip is redrawn at the current position.
    dispContents(this.TopIndex[Bodysu]);
    return true;
  }

  /**
   * CDenpyoShiharaiSegment2Frm::isYukoLine		有効行かどうかを返す
   */
  private boolean isYukoLine(int irow) {
    // The first line counts as valid even when blank.
    boolean blnret = true; //先頭行は常に有効行

    if (irow == 0) return blnret;
    if (lineIsBlank(irow) == true) blnret = false;

    return blnret;
  }

  /**
   *  CDenpyoShiharaiSegment2Frm::isErrMaxLinesu  	有効行数が最大行数を越えるかどうか判断し、
   * 越える場合は、越えた最初の行のインデックスを返す。越えない場合は -1 を返す。
   */
  private int isErrMaxLinesu() {
    int ret = -1;
    int yukorows = 0;
    int maxrows = this.Denpyo.Meisai.size();
    for (int i = 0; i < maxrows; i++) {
      if (isYukoLine(i) == true) yukorows += 1;
      // Counts valid lines from the top and returns the index where the count reaches 901; blank
      // lines in between make that index larger than 900.
      if (yukorows == 901) {
        ret = i;
        break;
      }
    }
    return ret;
  }

  /**
   * 明細行の借方・貸方の仕訳チェック
   * @return true ＝エラーなし
   */
  private boolean isLineErrCheck(int irow) {
    boolean blnret = true;

    // The credit side is checked only when the debit side passed.
    if (this.lineIsBlankKari(irow) == false) {
      blnret = isShiwakeErrCheck(true, ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Karikata, irow);
    }

    if ((blnret == true) && (this.lineIsBlankKashi(irow) == false)) {
      blnret = isShiwakeErrCheck(false, ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Kashikata, irow);
    }
    return blnret;
  }

  /**
   * 仕訳のチェック
   * 仕訳にエラーがあればメッセージを出して座標に移動する
   * @return true ＝エラーなし
   */
  private boolean isShiwakeErrCheck(boolean karisw, CShiwake shiwk, int irow)
  {
    // Codes used in errcd: 1 missing, 2 out of range, 5 deleted, 4 supplier; each later check runs
    // only while errcd is still 0. The flags record which field failed, and the block at the end
    // turns errcd into a message and moves focus.
    boolean karikase = false; //科目マスタのエラー
    boolean hojosw = false;
    boolean bmnsw = false;
    boolean bztorihiki = false;
    boolean zeisw = false;
    boolean shimesw = false;
    boolean yoteisw = false;
    boolean tesusw = false;
    boolean ym = false;
    boolean ktysw = false;
    int ret = 0;
    //伝票日付のチェック
    ret = this.checktxtDendt(null);
    // The slip date is checked again for every side; the null event skips the payment prompt.
    if (ret != 0) {
      CMsgBox.show(this, 3, "", "CDenpyoShiharaiFrm");
      this.txtDendt.requestFocus(); //カーソル移動 伝票日付
      return false;
    }
    //科目のチェック
    if (shiwk.Kamoku != null) { //科目が存在しているので
      String fldname = "";
      int errcd;
      // An account outside its range reports 5 when deleted and 2 otherwise.
      if (shiwk.Kamoku.inRange(this.Denpyo.DenDate)) {
        errcd = shiwk.Kamoku.canUseInRange(this.Denpyo.DenDate);
        if (errcd != 0) karikase = true;
      } else {
        errcd = shiwk.Kamoku.isDeleted() ? 5 : 2;
        karikase = true;
      }
      //補助科目チェック
      if ((errcd == 0) && (shiwk.Kamoku.HasHojo)) {
        if ((shiwk.Hojokamoku != null)) {
          if (shiwk.Hojokamoku.inRange(this.Denpyo.DenDate)) ;
          else {
            errcd = shiwk.Hojokamoku.isDeleted() ? 5 : 2;
            hojosw = true;
          }
        } else if (shiwk.Hojokamoku == null) {
          errcd = 1;
          hojosw = true;
        }
      }
      //部門チェック
      if ((errcd == 0) && (shiwk.Kamoku.hasBumon(new CDateRec(txtDendt.getText())))) {
        if ((shiwk.Bumon == null)) {
          errcd = 1;
          bmnsw = true;
        } else if (shiwk.Bumon.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.Bumon.isDeleted() ? 5 : 2;
          bmnsw = true;
        }
      }
      //取引先チェック
      if ((errcd == 0) && isTorihikiZanKanri() && hasTorihiki(shiwk.Kamoku, shiwk.Hojokamoku)) {
        if ((shiwk.BzTorihiki == null)) {
          errcd = 1;
          bztorihiki = true;
        } else if (shiwk.BzTorihiki.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.BzTorihiki.isDeleted() ? 5 : 2;
          bztorihiki = true;
        }
      }
      //税区分chk
      if ((errcd == 0) && (shiwk.Kamoku.hasZeikbn(this.Denpyo.DenDate))) {
        if ((shiwk.ZeiKbn == null)) {
          errcd = 1;
          zeisw = true;
        } else if (shiwk.ZeiKbn.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.ZeiKbn.isDeleted() ? 5 : 2;
          zeisw = true;
        }
      }
      //支払の場合の処理
      if ((shiwk.ShiharaiStatus != 9) //支払済みでない
          && this.isShiharaiAri(shiwk.Kamoku, shiwk.Hojokamoku, shiwk.BzTorihiki)) { //支払あり
        //支払締日
        if ((errcd == 0) && (CShimeSight.isValidShimeDate(shiwk.ShiharaiShimeDate) == false)) {
          errcd = 1;
          shimesw = true;
        }
        //支払い予定日
        if (errcd == 0) {
          if ((shiwk.ShiharaiYoteibi == null)) {
            errcd = 1;
            yoteisw = true;
          }
          else {
            // A non-zero code from the due-date check becomes the error code directly.
            int inret = this.checkShiharaiYoteibi(shiwk.ShiharaiYoteibi);
            if (inret != 0) {
              errcd = inret; //予定日チェックの返り値
              yoteisw = true;
            }
          }
        }
        //手数料負担
        if ((errcd == 0) && (shiwk.ShiharaiTesuryoFutan == 0)) {
          errcd = 1;
          tesusw = true;
        }
      } //支払のお終い

      //メッセージ番号の決定とカーソル移動
      if (karikase == true) {
        // For the account, 2 maps to 42 and 5 to 187; any other code is shown as it is.
        if (errcd == 2) ret = 42;
        else if (errcd == 5) ret = 187;
        else ret = errcd;
        if (karisw == true) this.txtkarikamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 科目
        else this.txtkashikamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 科目
      } else if (hojosw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(11);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkarihkamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 補助科目
        else this.txtkashihkamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 補助科目
      } else if (bmnsw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(12);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkaribumon[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 部門
        else this.txtkashibumon[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 部門
      } else if (bztorihiki == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(20);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 4) {
          ret = 132;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkaritorihiki[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 取引先
        else this.txtkashitorihiki[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 取引先
      } else if (zeisw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(13);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkarizeikbn[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 税区分
        else this.txtkashizeikbn[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 税区分
      }
      //支払い項目
      if (shimesw == true) {
        // Only one payment flag can be set, since each payment check runs only while errcd is 0.
        if (errcd == 1) {
          ret = 7;
          fldname = "締日";
        }
        if (karisw == true) this.refkarishimedate[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 締日
        else this.refkashishimedate[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 締日
      }
      if (yoteisw == true) {
        if (errcd == 1) {
          ret = 7;
        } else {
          ret = errcd;
        }
        fldname = "支払予定日";
        if (karisw == true) this.txtkarishiharaiyoteibi[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 支払予定日
        else this.txtkashishiharaiyoteibi[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 支払予定日
      }
      if (tesusw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = "手数料負担";
        }
        if (karisw == true) this.refkaritesuryofutan[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 手数料負担
        else this.refkashitesuryofutan[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 手数料負担
      }
      if (ret != 0) {
        // For master state errors the field name becomes the master's name plus a label.
        if ((errcd == 2) || (errcd == 4) || (errcd == 5)) { //マスタ名を表示する
          if (karikase == true) fldname = shiwk.Kamoku.HyojiMeisho + "(科目マスタ)";
          else if (hojosw == true) fldname = shiwk.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
          else if (bmnsw == true) fldname = shiwk.Bumon.HyojiMeisho + "(部門マスタ)";
          else if (bztorihiki == true) fldname = shiwk.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
          else if (zeisw == true) fldname = shiwk.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
        }
        CMsgBox.show(this, ret, fldname, "CDenpyoShiharaiFrm");
        return false;
      }
    } else { //科目が存在していない
      // Without an account, the first line is always an error.
      if (irow == 0) {
        this.kamokuErr(irow, karisw); //カーソル移動付き
        return false;
      }
      // Without a memo, a tax class, amount or tax requires an account; with a memo, an amount
      // requires one. A memo-only side is accepted.
      if (((shiwk.Tekiyo == null) & (shiwk.TekiyoText == null || shiwk.TekiyoText.equals("")))) { //摘要が存在していない
        if ((shiwk.ZeiKbn != null | shiwk.Kingaku != 0 | shiwk.Shohizei != 0)) {
          this.kamokuErr(irow, karisw);
          return false;
        }
      } else { //摘要があるのに、金額がある
        if (shiwk.Kingaku != 0) {
          this.kingakuErr(irow, karisw);
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 明細行の借方・貸方の整合性チェック
   */
  private void consistencyCheck(int irow)
  {
    // Rechecks each non-blank side against the slip date; the results are not read here.
    if (this.lineIsBlankKari(irow) == false) {
      ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Karikata.consistencyCheck(this.Denpyo.DenDate);
    }

    if ((this.lineIsBlankKashi(irow) == false)) {
      ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Kashikata.consistencyCheck(this.Denpyo.DenDate);
    }
  }

  /**
   * 科目エラー処理
   */
  private void kamokuErr(int irow, boolean karisw)
  {
    // Shows a required-input message for the account and moves focus to the row's account on the
    // given side.
    int irownumber = this.getScrIndexReDisp(irow);
    //科目
    CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoShiharaiFrm");
    if (karisw == true) {
      this.txtkarikamoku[irownumber].requestFocus(); //カーソル移動 科目
    } else {
      this.txtkashikamoku[irownumber].requestFocus(); //カーソル移動 科目
    }
  }

  /**
   * 金額エラー処理
   */
  private void kingakuErr(int irow, boolean karisw)
  {
    // Message 153 for an amount on a side with no account, with focus moved to that amount.
    int addr = this.getScrIndexReDisp(irow);
    CMsgBox.show(this, 153, "", "CDenpyoShiharaiFrm");
    if (karisw == true) {
      this.txtkarikn[addr].requestFocus(); //カーソル移動 金額
    } else {
      this.txtkashikn[addr].requestFocus(); //カーソル移動 金額
    }
  }

  /**
   * 借方が空欄かどうか（先頭行は常に false）
   */
  private boolean lineIsBlankKari(int irow)
  {
    // The first line is never treated as blank on either side.
    if (irow == 0) return false;
    return (((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).isBlankKari());
  }

  /**
   * 貸方が空欄かどうか（先頭行は常に false）
   */
  private boolean lineIsBlankKashi(int irow)
  {
    if (irow == 0) return false;
    return (((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).isBlankKashi());
  }

  /**
   * 処理モードを切り替え、画面の状態を合わせる
   * @param intype int 1=新規 2=更新 それ以外=参照
   */
  private void setExecMode(int intype) {
    // ExecMode takes the requested mode. RecMode becomes 3 instead of 2 for a status-1 slip that
    // is not an editable payment slip, so the slip is shown in update mode but read-only.
    ExecMode = intype;

    //編集できない支払伝票は参照扱いにする
    if (intype == 2 && Denpyo.getStatus() == 1 && !isEditableShiharaiDenpyo()) {
      intype = 3;
    }

    RecMode = intype;
    if (ExecMode == 1) {
      // New mode always creates a fresh slip dated by getDefaultDendt.
      createNewDenpyo();
      Denpyo.DenDate = getDefaultDendt();
      //新規伝票モード
      settgbShori(false);
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
      setForegroundClolor(CAcConstant.COLOR_MMODECHAR); //画面の色を変更
      // setEnabledShori also turns delete off because ExecMode is 1.
      this.setEnabledShori(RecMode == 1);
      setModified(false);
      tgbsetForeground(tgbShinki);
    } else if (ExecMode == 2) {
      //更新モード
      settgbShori(true);
      // intype is 3 here only after the downgrade above, so the panel goes read-only.
      if (intype == 3) {
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        setForegroundClolor(CAcConstant.COLOR_RMODECHAR); //画面の色を変更
      } else {
        pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
        setForegroundClolor(CAcConstant.COLOR_MMODECHAR); //画面の色を変更
      }
      this.setEnabledShori(RecMode == 2);
      tgbsetForeground(tgbKoushin);
      setModified(isModified());
    } else {
      //参照モード
      settgbShori(true);
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      setForegroundClolor(CAcConstant.COLOR_RMODECHAR); //画面の色を変更
      this.setEnabledShori(RecMode == 2);
      setModified(isModified());
      tgbsetForeground(tgbSansho);
    }
    //共通の処理
    setBunshi();
    // The fraction is refreshed for every mode.
    dispDenpyoMaisu();
  }

	/**
	 * New mode shows the add toggle as active and the other two as inactive; update and reference
	 * modes give all three the same colour.
	 */
	private void tgbsetForeground(JToggleButton tgb){
		if (tgb==tgbShinki){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_F_FOR_EDIT);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_F_FOR_EDIT);
		}
		else if (tgb==tgbKoushin){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_T);
		}
		else if (tgb==tgbSansho){
			tgbShinki      .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbKoushin     .setForeground(CAcConstant.COLOR_ENABLE_T);
			tgbSansho      .setForeground(CAcConstant.COLOR_ENABLE_T);
		}
	}

	private void setEnabledShori(boolean flg)
	{
		// Delete follows flg, is off in new mode, and is off when any line has a side canModify
		// refuses, including a null side.
		meiDelete.setEnabled(flg);
		if (ExecMode==1) meiDelete.setEnabled(false);

		// 修正できない明細があれば削除不可
		int size=Denpyo.Meisai.size();
		for (int i=0;i<size;i++){
			CDenpyoLine line=(CDenpyoLine)Denpyo.Meisai.get(i);
			// The bitwise | checks both sides of every line.
			if (!canModify(line.Karikata) | !canModify(line.Kashikata)){
				meiDelete.setEnabled(false);
				break;
			}
		}
		// The base frame keeps its own copy of the delete state.
		super.IsMeiDeleteEnabled=meiDelete.isEnabled();
		btnControl();
	}

	// ボタン表示切替制御
	private void settgbShori(boolean flg)
	{
		// Update and reference are unavailable in new mode.
		tgbKoushin.setEnabled(flg);
		tgbSansho.setEnabled(flg);

		meiModeKoushin.setEnabled(flg);
		meiModeSansho.setEnabled(flg);

		setSelectedModeGroup();
	}
	private void setEnabledUpDown(){
		// Note arrows follow the array. Previous also works in new mode when direction 3 is
		// possible. Next is off in new mode; at the end of the array only an own array allows it,
		// because moving past the end starts a new slip.
		boolean canf2=MyArray.canMoveFusenDenpyo(2);
		boolean canf1=MyArray.canMoveFusenDenpyo(1);
		btnFusenup  .setEnabled(canf2);
		btnFusendown.setEnabled(canf1);
		meiFusenup    .setEnabled(canf2);
		meiFusendown  .setEnabled(canf1);

		if (!MyArray.canMoveDenpyo(2)){
			if (ExecMode==1 & MyArray.canMoveDenpyo(3)){
				btnDenup    .setEnabled(true);
				meiDenup    .setEnabled(true);
			}
			else {
				btnDenup    .setEnabled(false);
				meiDenup    .setEnabled(false);
			}
		}
		else {
			btnDenup    .setEnabled(true);
			meiDenup    .setEnabled(true);
		}

		if (ExecMode==1){
			btnDendown    .setEnabled(false);
			meiDendown    .setEnabled(false);
		}else if (!MyArray.canMoveDenpyo(1)){
			if (IsMyArray){
				btnDendown    .setEnabled(true);
				meiDendown    .setEnabled(true);
			}else{
				btnDendown    .setEnabled(false);
				meiDendown    .setEnabled(false);
			}
		}
		else{
			btnDendown    .setEnabled(true);
			meiDendown    .setEnabled(true);
		}
	}

	private CPopupRefSortList getHkamokuArray(CAcRefText refText,CKamokuRec karec,CDateRec date)
	{
		// 補助科目配列(表示用)
		if (karec!=null && karec.HasHojo){
			// Only sub-accounts the user's departments may refer to are listed.
			HkamokuArray=CRefTables.getHojokamoku(karec.ID).canReferByBumon(RefTables,MySumBumonCDs);

			if (HkamokuArray==null || HkamokuArray.getSize()==0){
				setErrMsgLabel(refText,
								CMessages.getMessage(9) ,
								CMessages.getMessage(11)
							   );
				return null;
			}
			return new CPopupRefSortList(this,HkamokuArray,date);
		}
		return null;
	}

	private CPopupRefSortList getBumonArray(CAcRefText refText,CKamokuRec karec,CDateRec date)
	{
		// 部門有効期間チェック
		if (karec==null || !karec.hasBumon(new CDateRec(txtDendt.getText()))) return null;

		// An empty department table shows an error label and no popup.
		if (BumonArray==null || BumonArray.getSize()==0){
			setErrMsgLabel(refText,
							CMessages.getMessage(9) ,
							CMessages.getMessage(12)
						   );
			return null;
		}
		return new CPopupRefSortList(this,BumonArray,date);
	}

	private CPopupRefSortList getBzTorihikiArray(CAcRefText refText,CKamokuRec karec,CHojokamokuRec hojo,CDateRec date)
	{
		// No list when neither the account nor the sub-account takes suppliers.
		if (!hasTorihiki(karec,hojo)) return null;

		// 取引先配列(表示用)
		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);

		if (BzTorihikiArray==null || BzTorihikiArray.getSize()==0){
			// Without balance management an empty list shows no error, since free text is allowed.
			if (isTorihikiZanKanri()) {
				setErrMsgLabel(refText,
								CMessages.getMessage(9) ,
								CMessages.getMessage(20)
							   );
			}
			return null;
		}
		return new CPopupRefSortList(this,BzTorihikiArray,date);
	}

	private void myArrayListenerShori()
	{
		// Both callbacks refresh the arrows and header counts; onClosed also passes the exception
		// to setEndThread.
		MyArray.addThreadListener(new IThreadListener(){

			public void onRead(int count) {
				setEnabledUpDown();
				setBunbo(); // 表題部分表示
				setBunshi(); // 表題部分表示
				dispDenpyoMaisu();
			}


			public void onClosed(CAcException e){
				setEnabledUpDown();
				setBunbo(); // 表題部分表示
				setBunshi(); // 表題部分表示
				dispDenpyoMaisu();
				setEndThread(e);
			}
		});
	}


	/**
	 * Unlocks, then reads inside a CAcWait. No hits show a message, when no exception occurred,
	 * and start new mode with the current date; hits open the first slip from getDenpyo(4) in
	 * reference mode. setEndThread runs early only when the array is not still receiving.
	 */
	private void getKensakuDenpyo(SyreLiaEvent ev,final CSelInfo info)
	{
		try {
			if (IsLocked) MyArray.unlockDenpyo();
		}
		catch (CAcException ex){
			CMsgBox.show(this,ex);
		}
		IsLocked=false;

		kensakuinfo=info;
		CatchEx=null;
		cntRead=0;

		setStartThread();
		new CAcWait(this,CMessages.getMessage(57),null){
			public void execute(){
				try {
					// The array is initialized once before the first read.
					if (!InitFlg){
						InitFlg=true;
						MyArray.initializeDenpyo();
					}
					cntRead=((CDenpyoArray)MyArray).read(kensakuinfo,false,1);
				}
				catch(CAcException ex2) { CatchEx=ex2;}
			}
		}.go();

		// 読込中に例外が起きた場合
		if (CatchEx!=null){
			CMsgBox.show(getFrame(),CatchEx);
		}
		// Zero or fewer slips ends the thread state and starts a new slip.
		if (cntRead<=0){
			setEndThread();
			if (CatchEx==null){
				CMsgBox.show(myFrame,4194339,"CDenpyoShiharaiFrm",CMsgBox.OKONLY);
			}
			// The new slip keeps the current date through SvDate.
			SvDate=Denpyo.DenDate;
			setBunbo(); // 表題部分表示
			setExecMode(1);
		}
		else {
			setEndReading();
			// A failed fetch of the first hit falls back to new mode.
			ExecMode=3;
			if (!MyArray.isReceiving()) setEndThread();
			try{
				Denpyo=MyArray.getDenpyo(4,false);
			}catch (CAcException exx){
				CMsgBox.show(this,exx);
				ExecMode=1;
			}
			setBunbo(); // 表題部分表示
			setExecMode(ExecMode);
		}
		// Results are shown from the first line.
		TopIndex[Bodysu]=0;

		dispContents(0);
		setEnabledUpDown();
	}

	/**
	 * Opens the account tree for the focused row. A chosen account and sub-account are written
	 * between fakeFocusGain and fakeFocusLost with setAtSetTextByPopup set, so they go through the
	 * same confirm path as a popup choice.
	 */
	private void ShowTree(){
		KariKashi = CurrentField==txtkarikamoku;

		CAcRefText refText = KariKashi ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
		CAcRefText refSubTxt=KariKashi ? txtkarihkamoku[CurrentIndex]: txtkashihkamoku[CurrentIndex];

		// The tree gets no date when the slip date is invalid.
		CDateRec date = checktxtDendt(null)!=0 ? null : Denpyo.DenDate;
		CHKamokuTreeDlg dlg=new CHKamokuTreeDlg(this,refText,date,resizer==null ? null:(CResizer)resizer.clone());

		dlg.setBumonRestrict(MySumBumonCDs ,false);
		dlg.KamokuRec=(CKamokuRec)refText.getRefRec();
		dlg.Show();

		CKamokuRec kmk=dlg.KamokuRec;
		CHojokamokuRec hkmk=dlg.HojokamokuRec;
		// Shiwake is set before the fake focus calls, so their confirms update the right side.
		Shiwake = KariKashi ? ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Karikata :
			((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Kashikata;

		if (kmk!=null){
			pnlFG.fakeFocusGain(refText);
			refText.setAtSetTextByPopup(true);
			refText.setText(kmk.HyojiMeisho);
			refText.setAtSetTextByPopup(false);
			refText.setRefRec(kmk);
			pnlFG.fakeFocusLost();
		}
		if (hkmk!=null){
			pnlFG.fakeFocusGain(refSubTxt);
			refSubTxt.setAtSetTextByPopup(true);
			refSubTxt.setText(hkmk.HyojiMeisho);
			refSubTxt.setAtSetTextByPopup(false);
			refSubTxt.setRefRec(hkmk);
			pnlFG.fakeFocusLost();
			// Focus goes to the sub-account when one was chosen, otherwise to the account.
			refSubTxt.requestFocus();
		}
		else refText.requestFocus();
	
	}

	private void setSelectedModeGroup()
	{
		// ExecMode 1, 2 and 3 select toggles 0, 1 and 2.
		grpShori.setSelected(ExecMode-1);
	}

	@Override
	protected void setMaxKetasu(){
		// The memo limit depends on the company's financial type; the supplier limit is fixed.
		txtkariTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkashiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		txtkashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	}
	@Override
	protected void setFieldToPaint(){
		super.setFieldToPaint();

		// The paint range runs from the debit account to the credit amount.
		pnlFG.SttCompo=txtkarikamoku;
		pnlFG.EndCompo=txtkashikn;
		pnlFG.MinIndex=MyArray.getMinIndex();
	}

	@Override
	public void show(){
		// For an own array, saved restore data is offered first. The mode is then chosen from the
		// restored record, or from the loaded slip, and the reference tables are loaded last.
		super.show();
		if (IsMyArray){
			// 保存データの有無を確認
			CDateTime dt=null;
			try {
				// Form number 5 is used for every saved-data call in this class.
				dt=hasSavedMyXml(CLoginInfo.getLoginInfo(),5);
			}
			catch(CAcException ex){
				CMsgBox.show(this,ex);
			}
			if (dt!=null){
				// Answer RTN_YES restores the saved data; ret 1 needs no reread, larger values reread
				// the saved denpyo, 0 or less failed.
				if (CMsgBox.show(this,234,"保存日時：" + dt.toString("yyyy/MM/dd HH:mm:ss"),CMsgBox.YESNOONLY)
					==CMsgBox.RTN_YES){

					int ret=readyFukugen();
					// readyFukugen returns 1 for a saved new slip, which needs no reread, and 2
					// for a saved existing slip, which is reread with a lock by its code.
					if (ret>0){
						if (ret==1) ;
						else try{
							// When the slip no longer exists, new mode starts with message 237.
							if (((CDenpyoArray)MyArray).read(SavedDenpyoRec.DenpyoCD,true)){
								Denpyo = MyArray.getDenpyo(0,true);
							}
							else {
								CMsgBox.show(this,237,"この伝票は削除されています。","");
								ExecMode=1;
								setExecMode(1);
							}
							setBunbo();
							setBunshi();
						}catch(CAcException ex){
							CMsgBox.show(this,ex);
							ExecMode=1;
							setExecMode(1);
						}

					}
					else
						CMsgBox.show(this,237,"保存データを読み込めませんでした。");
				}
				else if (CMsgBox.show(this,235,"（ここで削除されなくても、伝票の登録でこの保存データは自動的に削除されます。）",CMsgBox.YESNOONLY)
					==CMsgBox.RTN_YES){
						@SuppressWarnings("unused")
						CDenpyoArray arry=(CDenpyoArray)MyArray;
						// Declining the restore offers deletion of the saved data.
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),5);
				}
			}
		}
		// A restored existing slip (status 2 or 4) is merged only when the current slip has status
		// 2 or 4; status 1 gives update mode without merging. A restored new slip (status 3) gives
		// new mode with the saved lines, marked modified.
		if (SavedDenpyoRec!=null){
			switch (SavedDenpyoRec.getStatus()){
			case 2 :
			case 4 :
				switch (Denpyo.getStatus()){
					case 1 :
						ExecMode=2;
						setExecMode(2);
						break;
					case 2 :
					case 4 :
						setDenpyoFromSavedDenpyoRec();
						ExecMode=2;
						setExecMode(2);
						setModified(true);
						break;
					case 3 :
						break;
					default : assert false;
					 break;
				}
				break;
			case 3 :
				ExecMode=1;
				setExecMode(1);
				setDenpyoFromSavedDenpyoRec();
				setModified(true);
				break;
			default : assert false; break;
			}
		}
		else if (Denpyo==null){
			// No slip at all starts new mode.
			ExecMode=1;
			setExecMode(1);
		}
		else if (Denpyo.Status==1){
			ExecMode=3;
			setExecMode(3);
		}
		else {
			ExecMode=2;
			setExecMode(2);
		}
		IsLocked = RecMode==2;
		dispContents(0);
		setEnabledUpDown();
		// The reference tables are loaded after the first redraw; setLineMeisai loads the fee list
		// itself when it needs it.
		setRefArrays();

	}

	@Override
	protected void setRefArrays(){
		KamokuArray      =CRefTables.getKamoku();
		ZeikbnArray      =CRefTables.getZeiKbn();
		// Memos are limited to those the user's departments may refer to.
		TekiyoArray      =CRefTables.getTekiyo(1).canReferByBumon(RefTables,MySumBumonCDs);
		TesuryoFutanKbnArray=CRefTables.getTesuryoFutanKbnArray();
	}
	protected void setInpBumonRefArray(){
		// Input departments are filtered by validity, and the sonota department is added only for
		// users with full authority when the menu option is on.
		BumonArray=getValidInpBumonArray(CRefTables.getInpBumon());

		if (super.InputRestrict.hasAllAuthority() && BumonArray!=null && MenuFrm.useSonotaBumon()){
			BumonArray=BumonArray.addSonotaInpBumon();
		}
	}
	protected Object getLineObject(int index){
		// Line objects for copy and cut are taken straight from Meisai.
		return Denpyo.Meisai.elementAt(index);
	}
	protected void insertLine(int index,CXmlIO lines[]){
		// A pasted line is set up and checked for the slip date, empty account IDs are turned into
		// null accounts, and note, line number and payment status are reset before it is inserted
		// at CurrentIndex + TopIndex[Bodysu] + index.
		if (!(lines[index] instanceof CDenpyoLine)) return;

		DenpyoLine=(CDenpyoLine)lines[index];
		DenpyoLine.setup(Denpyo.DenDate);
		DenpyoLine.consistencyCheck(Denpyo.DenDate);
		if (DenpyoLine.Karikata.KamokuID!=null && DenpyoLine.Karikata.KamokuID.length()==0) DenpyoLine.Karikata.Kamoku=null;
		if (DenpyoLine.Kashikata.KamokuID!=null && DenpyoLine.Kashikata.KamokuID.length()==0) DenpyoLine.Kashikata.Kamoku=null;
		DenpyoLine.Fusen             =null;
		DenpyoLine.GyoNo			 =-1;
		DenpyoLine.Karikata.ShiharaiStatus=0;
		DenpyoLine.Kashikata.ShiharaiStatus=0;
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu]+index,DenpyoLine);
	}
	protected void deleteLine(int index,int end){
		// Only the count end-index is passed, e.g. 3 to 5 gives 2.
		Denpyo.deleteLine(end-index);
	}
	protected void this_keyPressed(final KeyEvent e){
 		// Base key handling is bounded by the line count; PageUp and PageDown then act only when
 		// the slip buttons are enabled.
 		super.this_keyPressed(e,0,Denpyo.Meisai.size());

		if (e.getKeyCode() == KeyEvent.VK_PAGE_UP){
			if (btnDenup.isEnabled()){
				btnDenup.requestFocus();
				btnDenup_actionPerformed(null);
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
			if (btnDendown.isEnabled()){
				btnDendown.requestFocus();
				btnDendown_actionPerformed(null);
			}
		}

	}

	@Override
	protected void setTitleLabels(){
		// The title label is set before the base title handling.
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}
  
  @Override
  protected void btnF2_actionPerformed(ActionEvent e) {
    // Shift+F2 belongs to the base frame's back-side key.
    if (IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }
    if (CurrentIndex < 0) { return; }
    clearSelectedLine();
    // With Ctrl only one side (debit or credit) is inserted
    if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
      insertShiwake();
    } else {
      insertDenpyoLine();
    }
  }

  private void insertDenpyoLine() {
    if (CurrentIndex < 0) { return; }
    createNewDenpyoLine();
    // The new line is inserted before the current row, which then shows it.
    Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
    dispContents(TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  private void insertShiwake() {
    if (CurrentIndex < 0) { return; }
    // Case 0 inserts on the debit side and 1 on the credit side; any other position does nothing.
    switch (getCurrentPosition()) {
      case 0 :
        Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        break;
      case 1 :
        Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        break;
      default :
        return;
    }
    dispContents(TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  @Override
  protected void btnF3_actionPerformed(ActionEvent e) {
    // Shift+F3 belongs to the base frame's back-side key.
    if (IsShiftPressed) {
      super.btnF3_actionPerformed(e);
      return;
    }
    if (CurrentIndex < 0) { return; }
    clearSelectedLine();
    // With Ctrl only one side (debit or credit) is deleted
    if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
      deleteShiwake();
    } else {
      deleteDenpyoLine();
    }
  }

  private void deleteDenpyoLine() {
    if(CurrentIndex < 0){ return; }

    Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
    // After deleting, the view is redrawn from one line higher when it is not at the top.
    dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  private void deleteShiwake() {
    if (CurrentIndex < 0) { return; }
    switch (getCurrentPosition()) {
      case 0 :
        Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        break;
      case 1 :
        Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        break;
      default :
        return;
    }
    dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
    setModified(true);
    getCurrentCompo().requestFocus();
  }

  // 0: debit side, 1: credit side, -1: no line selected
  private int getCurrentPosition() {
    if (CurrentIndex >= 0) {
      if ( ( CurrentField == txtkarikamoku ) |
           ( CurrentField == txtkarihkamoku ) |
           ( CurrentField == txtkaritekiyo ) |
           ( CurrentField == txtkaribumon ) |
           ( CurrentField == txtkarizeikbn ) |
           ( CurrentField == txtkarikn ) |
           ( CurrentField == txtkarizeikn ) |
           ( CurrentField == txtkaritorihiki ) |
           ( CurrentField == txtkaridummy1 )) { return 0; }
      return 1;
    }
    return -1;
  }

  @Override
  protected void btnF4_actionPerformed(ActionEvent e) {
    // A null event skips the Shift check.
    if ((e != null) && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      return;
    }

    clearSelectedLine();
    // Base F4 handling runs first, then the focused field's list opens.
    super.btnF4_actionPerformed(e);

    if ( ( CurrentField == txtkarikamoku ) |
         ( CurrentField == txtkashikamoku ) ) {
      // On an editable account field the popup closes and the account tree opens instead.
      if (((CAcText[])CurrentField)[CurrentIndex].getAcEditable()) {
        KamokuPopupList.close();
        ShowTree();
      }
    } else if ( ( CurrentField == txtkarihkamoku ) |
                ( CurrentField == txtkashihkamoku ) ) {
      getCurrentCompo().requestFocus();
      if (HkamokuPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaritekiyo ) |
                ( CurrentField == txtkashitekiyo ) ) {
      getCurrentCompo().requestFocus();
      if (TekiyoPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaribumon ) |
                ( CurrentField == txtkashibumon ) ) {
      getCurrentCompo().requestFocus();
      if (BumonPopupList != null) {
        ((CAcRefText[])CurrentField)[CurrentIndex].popup();
      }
    } else if ( ( CurrentField == txtkaritorihiki ) |
    		( CurrentField == txtkashitorihiki ) ) {
    	getCurrentCompo().requestFocus();
    	if (BzTorihikiPopupList != null) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
    	}
    } else if ( ( CurrentField == txtkarizeikbn ) |
    		( CurrentField == txtkashizeikbn ) ) {
    	getCurrentCompo().requestFocus();
    	if (ZeikbnPopupList != null) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
    	}
    }

    if ( ( CurrentField == refkarishimedate ) |
    	    ( CurrentField == refkashishimedate ) ) {
       	getCurrentCompo().requestFocus();
       	// The close-date and fee lists open only on editable fields.
       	if (ShimeDatePopList != null & ((CAcRefText[])CurrentField)[CurrentIndex].getAcEditable()) {
           	((CAcRefText[])CurrentField)[CurrentIndex].popup();
        }
    }
    if ( ( CurrentField == refkaritesuryofutan ) |
   	    ( CurrentField == refkashitesuryofutan ) ) {
      	getCurrentCompo().requestFocus();
      	if (TesuryoFutanKbnPopList != null & ((CAcRefText[])CurrentField)[CurrentIndex].getAcEditable()) {
    		((CAcRefText[])CurrentField)[CurrentIndex].popup();
      	}
    }
    
  }

  protected void btnF5_actionPerformed(ActionEvent e) {
    // The first move goes to the header from a row and to row 0 from the header. The switch on
    // getTobisaki then sends H to the date or display button, M to row 0's debit account, and R to
    // row 0's credit account after redrawing from the top.
    clearSelectedLine();
    if (CurrentIndex < 0) {
      txtkarikamoku[0].requestFocus();
    } else {
      if (txtDendt.getAcEditable() && txtDendt.isEnabled()) {
        txtDendt.requestFocus();
      }
      else {
        btnHyoji.requestFocus();
      }
    }
    
    switch (getTobisaki()) {
      case 'H':
        if (txtDendt.getAcEditable() && txtDendt.isEnabled()) {
          txtDendt.requestFocus();
        }
        else {
          btnHyoji.requestFocus();
        }
        break;
      case 'M':
        txtkarikamoku[0].requestFocus();
        break;
      case 'R':
        dispContents(0);
        txtkashikamoku[0].requestFocus();
        break;
    }
  }

  @SuppressWarnings({ "unchecked" })
  protected void btnF6_actionPerformed(ActionEvent e) {

    // Shift+F6 opens the template master. With the IMAGE_PAT3 icon, F6 registers a master for the
    // focused memo, sub-account or supplier; with IMAGE_REF_DENTMP it inserts lines from chosen
    // templates.
    clearSelectedLine();

    if (IsShiftPressed) {
      btnF6_actionPerformed();
      return;
    }
    
    if(btnF6.getIcon() == CAcConstant.IMAGE_PAT3) {
      CShiwake ZeroSwk = null;
      if ((CurrentField == txtkaritekiyo) |
        (CurrentField == txtkashitekiyo)) {
        CKamokuRec M = null;
        CHojokamokuRec HK = null;
        CKamokuRec OtherM = null;
        CHojokamokuRec OtherHK = null;
        if (CurrentField == txtkaritekiyo) {
          ZeroSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
          M = ZeroSwk.Kamoku;
          HK = ZeroSwk.Hojokamoku;
          CShiwake OtherSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
          OtherM = OtherSwk.Kamoku;
          OtherHK = OtherSwk.Hojokamoku;
        } else if (CurrentField == txtkashitekiyo) {
          ZeroSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
          OtherM = ZeroSwk.Kamoku;
          OtherHK = ZeroSwk.Hojokamoku;
          CShiwake OtherSwk = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
          M = OtherSwk.Kamoku;
          HK = OtherSwk.Hojokamoku;
        }
        // Whichever side is focused, M and HK hold the debit side's account and sub-account and
        // OtherM and OtherHK the credit side's; only ZeroSwk, whose memo text is passed, follows
        // the focus.
        showTekiyo(
          getCurrentCompo(),
          ZeroSwk.TekiyoText,
          M,
          HK,
          OtherM,
          OtherHK
          );
        // The memo table is reloaded so a newly registered memo can be chosen.
        TekiyoArray = 
          CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
      } else if (CurrentField == txtkarihkamoku) {
        CKamokuRec K = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
        showHojokamoku(getCurrentCompo(),K);
        
      } else  if (CurrentField == txtkashihkamoku) {
        CKamokuRec K = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
        showHojokamoku(getCurrentCompo(),K);

      } else if ((CurrentField == txtkaritorihiki)
    		  | (CurrentField == txtkashitorihiki)){

    	  CBumonRec B = null;
    	  if (CurrentField == txtkaritorihiki) {
    		  B = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
    	  }
    	  else {
    		  B = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
    	  }
    	  
    	  // The supplier registration receives the row's department ID, or null when there is
    	  // none.
    	  showBzTorihiki(getCurrentCompo(), (B == null ? null : B.ID));
      }
    } else if (btnF6.getIcon() == CAcConstant.IMAGE_REF_DENTMP) {
      getCurrentCompo().requestFocus();
      // Templates are offered for the slip date only.
      CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this, 1, Denpyo.DenDate, (resizer == null ? null : (CResizer)resizer.clone()));
      boolean isOk = dlg.showDlg(DenpyoTemplateJokenObject, new CDateRange(Denpyo.DenDate, Denpyo.DenDate));
      // The dialog's condition is kept for the next use.
      DenpyoTemplateJokenObject = dlg.getJokenObject();
      if (isOk) {
        
        CDenpyoTemplateMst[] tmpls = dlg.getSelectedDenpyoTemplates();
        if (tmpls != null) {
          for (CDenpyoTemplateMst tmpl : tmpls) {
            // Each chosen template's code is recorded on the slip.
            Denpyo.addDentemplateCd(tmpl);
          }
        }
        
        int            i, startIndex;
        CDenpyoLine[] iLines = CDenpyoTemplateConverter.toCDenpyoLines(tmpls, Denpyo.DenDate);
        if (iLines != null) {
          startIndex = TopIndex[Bodysu];
          // Lines go in at the current row, or at the top of the view when focus is in the header.
          if ( CurrentIndex >= 0 ) { startIndex = CurrentIndex + TopIndex[Bodysu]; }
          
          for ( i = 0; i < iLines.length; i++) {
            iLines[i].setup(Denpyo.DenDate);
            iLines[i].consistencyCheck(Denpyo.DenDate);
            if ( iLines[i].Karikata.KamokuID != null && iLines[i].Karikata.KamokuID.length() == 0 ) { iLines[i].Karikata.Kamoku = null; }
            if ( iLines[i].Kashikata.KamokuID != null && iLines[i].Kashikata.KamokuID.length() == 0 ) { iLines[i].Kashikata.Kamoku = null; }
            // A side whose account takes departments and has none gets MenuFrm's default
            // department.
            if (iLines[i].Karikata.Bumon == null && iLines[i].Karikata.Kamoku != null && iLines[i].Karikata.Kamoku.hasBumon()) {
              CBumonRec B = MenuFrm.getDefBumon(iLines[i].Karikata.Kamoku, Denpyo.DenDate);
              if (B != null) {
                iLines[i].Karikata.Bumon   = B;
                iLines[i].Karikata.BumonID = B.ID;
              }
            }
            if (iLines[i].Kashikata.Bumon == null && iLines[i].Kashikata.Kamoku != null && iLines[i].Kashikata.Kamoku.hasBumon()) {
              CBumonRec B = MenuFrm.getDefBumon(iLines[i].Kashikata.Kamoku, Denpyo.DenDate);
              if (B != null) {
                iLines[i].Kashikata.Bumon   = B;
                iLines[i].Kashikata.BumonID = B.ID;
              }
            }
            iLines[i].Fusen = null;
            iLines[i].GyoNo = -1;
            // Index -1 keeps setDefaultShiharai away from the screen fields, since these lines are
            // not displayed yet.
            setDefaultShiharai(Denpyo.DenDate, true, iLines[i].Karikata, -1);
            setDefaultShiharai(Denpyo.DenDate, false, iLines[i].Kashikata, -1);
            Denpyo.Meisai.add(startIndex + i, iLines[i]);
          }
          setModified(true);
          dispContents(TopIndex[Bodysu]);
        }
      }
    }
    
  }
  
  protected void btnF6_actionPerformed() {
    // Only one template master window at a time.
    if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())
      return;
    
    mDenpyoTemplateMstFrameLink = new CFrameLink(this);
    // The template is built from the current slip.
    CDenpyoTemplateMst tmpl = CDenpyoTemplateConverter.toDenpyoTemplateMst(this.Denpyo);
    
    try {
      mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(tmpl
          , COperationInfo.getPgID(this)
          , (resizer == null ? null : (CResizer)resizer.clone())
          );
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    } catch (Exception ex) {
      // The link is cleared on failure, so the next Shift+F6 can try again.
      mDenpyoTemplateMstFrameLink = null;
      CMsgBox.show(this, CCatchException.catchException(ex, "btnF6_actionPerformed", "CDenpyoShiharaiSegment2Frm"));
      getCurrentCompo().requestFocus();
      return;
    }
    
    getCurrentCompo().requestFocus();
  }

  protected void btnF7_actionPerformed(ActionEvent e) {
    // Reset: new mode starts over with the same date, update mode rereads the slip from the array,
    // and reference mode only redraws.
    if(!btnF7.isEnabled()){ return; }
    clearSelectedLine();
    if(!assureModify()){
      getCurrentCompo().requestFocus();
      return;
    }
    if(ExecMode == 1){
      SvDate = Denpyo.DenDate;
      setExecMode(1);
      getFirstCompo().requestFocus();
    } else if(ExecMode == 2){
      setWaitCursor();
      try{
        Denpyo = MyArray.getDenpyo(0, ExecMode==2);
      }catch(CAcException ae){
        setNormalCursor();
        CMsgBox.show(this, ae);
        getCurrentCompo().requestFocus();
        return;
      }
      setNormalCursor();
    }
    dispContents(0);
    getFirstCompo().requestFocus();
  }

  protected boolean preConfirm(ActionEvent e) {
    clearSelectedLine();

    putBackfocus();

    // Nothing happens while F8 is disabled.
    if (!btnF8.isEnabled()) { return false; }

    if (e != null) {
      // Shift+F8 with an event goes to the base frame's back-side key.
      if (IsShiftPressed) {
        super.btnF8_actionPerformed(e);
        return false;
      }
    }

    if (!finalCheck()) { return false; }

    return true;
  }


	protected void afterConfirm() {
		// Blank lines are removed before saving. New mode adds the slip and stays in new mode;
		// update mode writes the slip back, unless the slip was removed meanwhile. The saved
		// restore data of an own array is deleted at the end.
		deleteBlankMeisai();

		CatchEx = null;
		setWaitCursor();

		//＜動作モードが新規モードのとき＞
		if(ExecMode == 1){
			// フォーカスが外れないための処置
			getFirstCompo().requestFocus();

			// 伝票を配列へ登録する
			new CAcWait(this, CMessages.getMessage(58), null){
				public void execute(){
					try{
						if(!InitFlg){ 							//IDENPYOプレースホルダの準備に必要
							InitFlg = true;
							MyArray.initializeDenpyo(); 		//プレースホルダーの初期化
						}
						// Adds the slip inside the wait dialog; an error is kept in CatchEx and
						// handled after the wait ends.
						MyArray.addDenpyo(Denpyo);					//プレースホルダーに登録
					}catch(CAcException e){
						CatchEx = e;
					}
				}
			}.go();

			setNormalCursor();

			//＜登録中にエラーが出た場合＞
			if(CatchEx != null){
				// On an add error the slip stays on screen unchanged.
				CMsgBox.show(getFrame(), CatchEx);
				dispContents(TopIndex[Bodysu]);
				getCurrentCompo().requestFocus();
				return;
			}

			// The header count is refreshed for the added slip.
			setBunbo();
			setBunshi();
			//伝票日付をバックアップする
			SvDate = Denpyo.DenDate;

			//＜登録処理成功＞
			//＜新規モードのまま次の入力へ＞
			setExecMode(1);

			// フォーカスが外れないための処置
			getFirstCompo().requestFocus();

			dispContents(0);
			setEnabledUpDown();
		}
		else if(ExecMode == 2){
			// Stays true unless updateDenpyo reports that the slip no longer exists.
			isExistDenpyo = true;
			// フォーカスが外れないための処置
			getCurrentCompo().requestFocus();

			new CAcWait(this, CMessages.getMessage(58), null){
				public void execute(){
					try{
						if(!InitFlg){ 							//IDENPYOプレースホルダの準備に必要
							InitFlg = true;
							MyArray.initializeDenpyo(); 		//プレースホルダーの初期化
						}
						isExistDenpyo = MyArray.updateDenpyo(Denpyo);	//更新処理
					}catch(CAcException e){
						CatchEx = e;
					}
				}
			}.go();

			setNormalCursor();

			//＜登録中にエラーが出た場合＞
			if(CatchEx != null){
				CMsgBox.show(getFrame(), CatchEx);
			}
			else{
				setModified(false);
			}

			// 更新対象の伝票が存在しなかった場合、ここで処理する。
			// ロック状態も開放されてしまうことに注意
			if((!IsMyArray) && (!isExistDenpyo)){
				// A caller-owned array moves on to the slip now at the current position, or closes
				// with message 161 when none is left.
				try{
					if(IsLocked){
						MyArray.unlockDenpyo();
					}
					IsLocked = false;
					Denpyo = MyArray.getDenpyo(0, (ExecMode == 2 ? true : false));
					if(Denpyo == null){
						// 新規扱いで表示
						createNewDenpyo();
						CMsgBox.show(this, 161, "", "CDenpyoShiharaiFrm");
						dispose();
						return;
					}
					CMsgBox.show(this, 162, "", "CDenpyoShiharaiFrm");
				} catch(CAcException ex){
					CMsgBox.show(this, ex);
				}
			}

			//＜動作モードを登録済モードに切り替え＞
			setExecMode(2);
			// IsLocked follows RecMode after the mode change.
			IsLocked = (RecMode == 2 ? true : false);

			// フォーカスが外れないための処置
			getCurrentCompo().requestFocus();

			dispContents(TopIndex[Bodysu]);
			setBunbo();
			setBunshi();
			dispDenpyoMaisu();
			setEnabledUpDown();
		}


		// Reached after a successful add, and after an update whether or not it failed.
		if(IsMyArray){
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			mdenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
	}

	////////////////////////////////////////
	//
	//	ファンクションキー処理メソッド
	//
	////////////////////////////////////////
	/*------------------------
	＜登録（F8）＞
	------------------------*/
	protected void btnF8_actionPerformed(ActionEvent e){
		// preConfirm runs the whole-slip checks before the confirmation prompt.
		if(!preConfirm(e)) return; //登録前チェック

		//＜登録しますか？＞
		if(CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
			getCurrentCompo().requestFocus(); //フォーカスの不整合を解消
			return;
		}
		afterConfirm();
	}

	/*------------------------
	＜元伝票（F9）＞
	------------------------*/
	protected void btnF9_actionPerformed(ActionEvent e){
		//行の選択を解除する
		clearSelectedLine();

		// The row index is passed, but showMotoden works on the whole slip.
		showMotoden(CurrentIndex);
	}

	/*------------------------
	＜付箋（F11）＞
	------------------------*/
	protected void btnF11_actionPerformed(ActionEvent e){
		clearSelectedLine();

		//<SHIFTキーと同時押し>
		//支払一覧表を出力
		if(IsShiftPressed){
			btnF11_actionPerformed();

		//<単独押し>
		//付箋ダイアログを表示
		} else {
			// Focus goes back to the row's note button.
			showFusen();
			btnfusen[CurrentIndex].requestFocus(); //フォーカスの不整合を解消
		}
	}


	// 支払一覧表出力
	protected void btnF11_actionPerformed() {
		// Shift+F11 opens the payment list print screen.
		super.runPrintFrm("AcPrint.CPIchiranHyoShiharaiFrm");
	}

	/*------------------------
	＜閉じる（F12）＞
	------------------------*/
	protected void btnF12_actionPerformed(ActionEvent e){
		// Close flow. With changes, a caller-owned array asks through assureModify, while an own
		// array offers to register, save as restore data, or discard. The cursor direction is
		// saved before dispose.
		clearSelectedLine();

		boolean flg = true;

	  	//変更チェック
		if(IsModified){
			// 未保存新規伝票
			if(!IsMyArray){
				flg = assureModify();
				if(!flg){
					getCurrentCompo().requestFocus();
				}
			}
			else{
				// 復元保存しますか
				int answer = CMsgBox.show(this, 247, "",
									 CMsgBox.OKCANSELLOCAL, false);
				// RTN_OK registers the record, RTN_LOCAL saves it as restore data after a second prompt, and RTN_NOTSAVE_END
				// discards the changes. Any other answer keeps the screen open.
				if(answer == CMsgBox.RTN_OK){
					if(!preConfirm(e)) return; //登録前チェック
					afterConfirm();
					// A slip still marked modified means registration failed, so the screen stays
					// open.
					if(IsModified) return;
				}
				else if(answer == CMsgBox.RTN_LOCAL){
					// 復元保存しても良いですか？
					answer = CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL);
					if(answer == CMsgBox.RTN_CANCEL){
						flg = false;
					    getCurrentCompo().requestFocus();
					}
					else{
						try{
							// A failed restore save is shown, and the screen stays open with the
							// edits kept.
							CDenpyoArray.saveDenpyoXml(CLoginInfo.getLoginInfo(), 5, Denpyo);
							// The restore save clears the modified flag, so the close goes ahead.
							setModified(false);
						}
						catch(Exception ex){
							System.out.println("ex"+ex);
							ex.printStackTrace();
							CMsgBox.show(this, new CAcException(ex, 0, ex.getMessage(), "支払計上"));
							flg = false;
							getCurrentCompo().requestFocus();
						}
					}
				}
				else if(answer == CMsgBox.RTN_NOTSAVE_END){
					setModified(false);
				}
				else{
				    setModified(true);
				    getCurrentCompo().requestFocus();
				    flg = false;
				}
			}
		}

		// flg is false whenever the user chose to stay or a save failed.
		if(flg){ //画面クローズ
			//画面遷移方向を保存
			saveDirectionFlg();

			dispose();
		}
	}


	protected boolean islocalF2enabled() {		//F2キーが押下可能か否かを返す
		// Line insert needs an editable record mode.
		if ((RecMode == 0) || (RecMode == 3)) {
			return false;
		}
		return true;
	}
	protected boolean islocalF3enabled() {		//F3キーが押下可能か否かを返す
		if ((RecMode == 0) || (RecMode == 3)) {
			return false;
		}
		// Line delete also needs both sides of the current line to be modifiable; rows past the
		// end are not checked.
		if(CurrentIndex >= 0) {
			int maisu = Denpyo.Meisai.size();
			if ((CurrentIndex + TopIndex[Bodysu]) < maisu) {			//明細行が無い行では判定しない
				CDenpyoLine meisai = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu] + CurrentIndex);
				return canModify(meisai.Karikata) && canModify(meisai.Kashikata);	//修正可能か否か
			}
		}
		return true;
	}


	////////////////////////////////////////
	//
	//	選択可能データ追加処理
	//
	////////////////////////////////////////
	/*------------------------
	＜摘要マスタ＞
	------------------------*/
	// 摘要マスタデータ追加処理
	protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException{
		// The array is initialized once before the first master is added.
		try{
			if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
				InitFlg = true;
				MyArray.initializeDenpyo(); //プレースホルダーの初期化
			}
			MyArray.addTekiyo(tekiyoMst);	//プレースホルダーに登録
		}catch(CAcException e){
			throw e;
		}
	}

	/*------------------------
	＜取引先マスタ＞
	------------------------*/
	// 取引先マスタデータ追加処理
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst)throws CAcException{
		try{
			if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
				InitFlg = true;
				MyArray.initializeDenpyo(); //プレースホルダーの初期化
			}
			return MyArray.addBzTorihikisaki(bzTorihikisakiMst);	//プレースホルダーに登録
		}catch(CAcException e){
			throw e;
		}
	}

	/*------------------------
	＜補助科目マスタ＞
	------------------------*/
	// 補助科目マスタデータ追加処理
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException{
		CHojokamokuRec rec = null;
		try{
			// The sub-account is added under the account of the focused row and side; any other
			// field returns null.
			if(CurrentField == txtkarihkamoku){
				if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
					InitFlg = true;
					MyArray.initializeDenpyo(); //プレースホルダーの初期化
				}
				rec = MyArray.addHojokamoku(txtkarikamoku[CurrentIndex].getRefRec().ID,hojokamokuMst);	//プレースホルダーに登録
			}
			else if(CurrentField == txtkashihkamoku){
				if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
					InitFlg = true;
					MyArray.initializeDenpyo(); //プレースホルダーの初期化
				}
				rec = MyArray.addHojokamoku(txtkashikamoku[CurrentIndex].getRefRec().ID,hojokamokuMst);	//プレースホルダーに登録
			}

			return rec;
		}catch(CAcException e){
			throw e;
		}
	}

	////////////////////////////////////////
	//
	//	抽出条件作成処理
	//
	////////////////////////////////////////
	/*------------------------
	＜一括抽出条件の取得＞
	------------------------*/
	protected CCmSelInfo getSelInfo(){
		// Builds a condition for the current slip: its date, or an empty date when it is invalid
		// or outside every fiscal year, the closing or normal entry flag, and its number when
		// saved.
		MySelInfo = new CSelInfo();

		CSelDate dendt = new CSelDate(30);
		CDateRec Date = new CDateRec(txtDendt.getText());
		if(Date.checkDate() != 0){
			Date = new CDateRec();
		}
		else{
			if(NendoInfo.getAcNendo(Date) == null)
				Date = new CDateRec();
		}
		dendt.setStart(Date);
		dendt.setEnd(Date);
		if(Denpyo.isKessan){
			dendt.setIncludeKessan(true);
			dendt.setTujoShiwake(false);
		}
		else{
			dendt.setIncludeKessan(false);
			dendt.setTujoShiwake(true);
		}
		MySelInfo.SelElements.add(dendt);

		if(Denpyo.DenNo>0){
			CSelDenNo DenNo = new CSelDenNo();
			DenNo.setStart(String.valueOf(Denpyo.DenNo));
			DenNo.setEnd(String.valueOf(Denpyo.DenNo));
			MySelInfo.SelElements.add(DenNo);
		}
		return MySelInfo;
	}


	// 明細空行を削除
	private void deleteBlankMeisai(){
		// Walks backward so deleting a line does not shift the lines still to be checked.
		int z = Denpyo.Meisai.size();

		for(int i=z-1;i>-1;i--){
			if(lineIsBlank(i)){
				Denpyo.deleteLine((CDenpyoLine)Denpyo.Meisai.elementAt(i));
			}
		}
	}

	// 変更有りの場合選択肢表示
	protected boolean assureModify(){
		// Without changes it returns true at once.
		int msgNo=50;
		if(IsModified){
			if(ExecMode==1) msgNo=119;
			// Message 119 is used in new mode and 50 otherwise. Only answer RTN_OK discards the
			// changes.
			if(CMsgBox.show(this, msgNo , "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK){
				setModified(false);
				return true;
			}
			else{
				setModified(true);
				getCurrentCompo().requestFocus();
				return false;
			}
		}
		return true;
	}

	// コピー許可か
	protected boolean isCopyEnabled(){
		// With a line selection, copy needs a body row; otherwise the focused text field must hold
		// non-blank text.
		if(LineIsSelected){
			if(CurrentIndex >= 0){
				return true;
			}
		}
		else{
			JComponent compo = getCurrentCompo();
			if(compo instanceof CAcText && ((CAcText)compo).getText().trim().length() > 0){
				return true;
			}
			else if(compo instanceof JTextArea && ((JTextArea)compo).getText().trim().length() > 0){
				return true;
			}
		}
		return false;
	}

	// 伝票の状態に応じてForeColorをかえる
	private void settxtDendtForeground() {
		// Closing slips and status-1 slips show the date in the read-only colour.
		if (Denpyo.isKessan) {
			txtDendt.setForeground(CAcConstant.COLOR_RMODECHAR);	//決算
		} else if (Denpyo.getStatus() == 1) {
			txtDendt.setForeground(CAcConstant.COLOR_RMODECHAR);
		} else {
			txtDendt.setForeground(CAcConstant.COLOR_MMODECHAR);
		}
	}

	////////////////////////////////////////
	//
	//	オーバーライド可能メソッド
	//
	////////////////////////////////////////
	/*------------------------
	＜画面サイズ＞
	------------------------*/
	protected boolean isWidesize(){
		return true;
	}

	/*------------------------
	＜デフォルトの日付＞
	------------------------*/
	protected CDateRec getDefaultDendt(){
		// A new slip takes the last kept date, or the processing date when none is kept.
		if(SvDate != null){
			return SvDate;
		}
		else{
			return NendoInfo.getShoribi();
		}
	}


	/***************************************************
	// 処　理：ファイナライズ
	// 引　数：
	// 戻り値：なし
	****************************************************/
	public void finalize(){
		// Terminates an own slip array; dispose also does this and clears IsMyArray.
		if(IsMyArray){
			MyArray.terminateDenpyo();
		}
	}

	protected long getMyHelpTopic() {  		//ヘルプトピックを返す
		return 1100010010140L;
	}

////////////////////////////////////////
//
//	復元データ処理
//
////////////////////////////////////////
	// 復元データがあるか否か
	public static CDateTime hasSavedXml(CLoginInfo c)
									throws CAcException{
		// Time of the saved restore data for form 5, or null when there is none.
		return CDenpyoArray.getSavedXmlTime(c, 5);
	}

	// 復元データがあるか否か
	public static CDateTime hasSavedMyXml(CLoginInfo c, int formnum)
									throws CAcException{
		return CDenpyoArray.getSavedXmlTime(c, formnum);
	}

	// 復元データの準備
	private int readyFukugen(){
		// The saved data is deleted in the finally block whether or not it was read. Returns -1 on
		// error, 0 when there was none, 1 for a saved status-3 slip and 2 otherwise.
		CXmlIO rec;
		try{
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			rec = (CXmlIO)mdenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
		catch(CAcException e){
			CMsgBox.show(this, e);
			SavedDenpyoRec = null;
			return -1; // ERROR RETURN
		}finally{
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			mdenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
		if(rec == null){
			SavedDenpyoRec = null;
			return 0; // RETURN
		}
		SavedDenpyoRec = (CDenpyoRec)rec;
		SavedDenpyoRec.setup();

		return SavedDenpyoRec.getStatus() == 3 ? 1 : 2;
	}

	// 復元データを画面に表示
	private void setDenpyoFromSavedDenpyoRec(){
		switch(Denpyo.getStatus()){
		case 2:
		case 3:
		case 4:
			// 復元伝票の付箋を消去
			int z = SavedDenpyoRec.Meisai.size();
			for(int i = 0; i < z; i++){
				CDenpyoLine meisai = (CDenpyoLine)SavedDenpyoRec.Meisai.get(i);
				if(meisai.GyoNo >= 0){
					meisai.Fusen = null;
				}
			}

			// 同じ行番号の行へ現在の伝票の付箋を移す
			int z1 = Denpyo.Meisai.size();
			for(int i = 0; i < z1; i++){
				CDenpyoLine mei1 = (CDenpyoLine)Denpyo.Meisai.get(i);
				for(int ix = 0; ix < z; ix++){
					CDenpyoLine mei2 = (CDenpyoLine)SavedDenpyoRec.Meisai.get(ix);
					if(mei1.GyoNo == mei2.GyoNo){
						mei2.Fusen = mei1.Fusen;
						break;
					}
				}
			}
			Denpyo.DenDate = SavedDenpyoRec.DenDate;
			Denpyo.Meisai = SavedDenpyoRec.Meisai;
			break;
		default:
			assert(false);
			break;
		}
	}

	/**
	 * Across direction: Direction false returns compo[index] on the same row, and true returns the
	 * next row's element. At the last screen row on Enter the view scrolls by one and the same
	 * screen index is returned, now showing the next line. Down direction always moves to the next
	 * row; key picks the debit or credit account.
	 */
	private JComponent getNextCompoAndDsipcontens
				(String Mode,boolean key,boolean Direction,JComponent[] compo, int index){
		int z=index;
		if(DirectionNormal){
			if(Direction){
				if(index==MaxMeisai-1){
					if(Mode.equals("ENTER")){
						dispContents(TopIndex[Bodysu]+1);
					}
				}
				else{
					z++;
				}
			}
			return (compo == null ? null : compo[z]);
		}
		else{
			if(index==MaxMeisai-1){
				if(Mode.equals("ENTER")){
					dispContents(TopIndex[Bodysu]+1);
				}
			}
			else{
				z++;
			}
			return (key ? txtkarikamoku[z] : txtkashikamoku[z]);
		}
	}


///////////////////////////////////////
//
// 伝票一括削除処理
//
///////////////////////////////////////
	void btnIkkatuDelete_enterd(SyreLiaEvent e){

		// 伝票を削除してもいいですか？
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
			return;

		// 伝票CD出力ファイル
		String filename = "DenpyoCds" + ".txt";
		// The file name is relative, so the file lands in the working directory, and it is created
		// when missing.
		file = new File(filename);

		try {
			if(!file.exists()){
				file.createNewFile();		// 存在しなければ新規作成
			}
		} catch( Exception ex) {
			CMsgBox.show(this, new CAcException ( ex, 000,ex.getMessage() + " 伝票CD出力ファイルの準備に失敗しました。" + "file[" +  file.getPath() + "]","伝票一括削除"));
			return;
		}

		try {
			// The writer appends, so output from earlier bulk deletes is kept.
			fw = new BufferedWriter(new FileWriter(file, true));		// 追記用のwriter
		} catch( Exception ex) {
			CMsgBox.show(this, new CAcException ( ex, 000,ex.getMessage() + " BufferedWriterの準備に失敗しました。","伝票一括削除"));
			return;
		}

		CatchEx = null;
		setWaitCursor();

		// 待機表示の間に伝票を一括削除
		new CAcWait(this, CMessages.getMessage(58), null){
			// Takes the slip at the current position, then the previous (2), then the next (1),
			// and deletes it; the loop ends when none is left or on the first error.
			public void execute(){
				delcnt = 0;
				wrtcnt = 0;
				long dencd = -1;
				while(true){
					try{
						// 現在の伝票を取得する
						Denpyo = MyArray.getDenpyo(0, false);
						// 無ければ他の伝票の取得を試す
						if(Denpyo == null){
							Denpyo = MyArray.getDenpyo(2, false);
							if(Denpyo == null){
								Denpyo = MyArray.getDenpyo(1, false);
								if(Denpyo == null){
									// これで全てなので、終わり
									break;
								}
							}
						}
						// The code is kept before the delete, so it can be written afterwards.
						dencd = Denpyo.DenpyoCD;

						// 伝票を削除する
						MyArray.deleteDenpyo();
						delcnt++;
					} catch(CAcException e){
						CatchEx = e;
						break;
					}

					try {
						// 伝票CDを出力
						outputDenpyoCD(dencd);
						wrtcnt++;
					} catch( CAcException ex) {
						CatchEx = ex;
						break;
					}
				}
			}
		}.go();

		// Errors from the loop are shown after the wait ends.
		setNormalCursor();

		//＜削除中にエラーが出た場合＞
		if(CatchEx != null){
			CMsgBox.show(getFrame(), CatchEx);
		}

		// 伝票CD出力ファイルを後処理
		try{
			// The writer is closed whether or not the loop failed.
			fw.close();
		} catch(Exception ex){
			CMsgBox.show(this, new CAcException( ex,000, ex.getMessage() + " ファイルの後処理に失敗しました。","伝票一括削除"));
		}

		CMsgBox.show(this, 0, delcnt + "件の伝票を削除しました。"
							+ wrtcnt + "件の伝票CDを書込みました。");

		// Denpyo is null when the loop found no slip left, which starts new mode; otherwise
		// reference mode.
		setExecMode(Denpyo == null ? 1 : 3);
		IsLocked = (RecMode == 2 ? true : false);

		dispContents(0);
		setEnabledUpDown();

		setModified(false);
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();

		// フォーカスが外れないための処置
		getFirstCompo().requestFocus();
	}

	void outputDenpyoCD(long denpyocd) throws CAcException {
		CStringFormat fmt=new CStringFormat(sql);
		fmt.setParam("denpyocd",String.valueOf(denpyocd));
		try{
			// Each statement is written on its own line.
			fw.write(fmt.getString());
			fw.newLine();
		}catch(Exception e){
			throw new CAcException(e,0,e.getMessage()+ " \u4f1d\u7968CD\u51fa\u529b\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u4f1d\u7968CD["+denpyocd+"]","\u4f1d\u7968\u4e00\u62ec\u524a\u9664");
		}
	}

    /**
     * IMEModeの設定。
     */
    @Override
    public void setImeModeOfFields(CEntryCommonSetting ecs)
    {
    	// Both sides get the input modes set for each field type.
    	ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU,txtkarikamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_HOJO,txtkarihkamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO,txtkaritekiyo);
        ecs.setImeMode(CEntryCommonSetting.FType_BUMON,txtkaribumon);
        ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI,txtkaritorihiki);
        ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN,txtkarizeikbn);

        ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU,txtkashikamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_HOJO,txtkashihkamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO,txtkashitekiyo);
        ecs.setImeMode(CEntryCommonSetting.FType_BUMON,txtkashibumon);
        ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI,txtkashitorihiki);
        ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN,txtkashizeikbn);
    }

    /**
     * 支払の要否と編集可否に応じて、フィールドの編集可否を制御する。
     *
     * @param kari
     * @param i
     * @param canModify
     */
    private void setEnableShiharai(boolean kari, CShiwake shiwake, int i, boolean canModify) {
        // Payment fields are editable only when the side needs payment and the row may be
        // modified; for example a cleared supplier locks all three.
        boolean enable = isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku, shiwake.BzTorihiki);
        if (kari) {
            refkarishimedate[i].setAcEditable(enable && canModify);
            txtkarishiharaiyoteibi[i].setAcEditable(enable && canModify);
            refkaritesuryofutan[i].setAcEditable(enable && canModify);
        } else {
            refkashishimedate[i].setAcEditable(enable && canModify);
            txtkashishiharaiyoteibi[i].setAcEditable(enable && canModify);
            refkashitesuryofutan[i].setAcEditable(enable && canModify);
        }
    }

    /**
     * 仕訳に支払関連のデフォルトデータを設定する。
     *
     * @param dendt 伝票日付
     * @param kari
     * @param index
     */
    private void setDefaultShiharai(CDateRec dendt,boolean kari, CShiwake shiwake, int index) {
        // When payment is needed, the close date and due date come from the supplier's default
        // close sight for the slip date, the fee burden from the supplier's payment record for
        // that close date, and the list records are matched to them. Otherwise the payment data is
        // cleared. Screen fields are written only for 0 ≤ index < MaxMeisai.
        CRefRec newrefrm = null;
        CRefRec tesuryofutanref = null;
        //支払設定が必要な場合
        if (isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku, shiwake.BzTorihiki)) {
            CShimeSight shime = getDefalutShimeSight(dendt,shiwake.BzTorihiki);
            shiwake.ShiharaiShimeDate = shime.getShimeDate();
            shiwake.ShiharaiYoteibi = shime.getYoteibi(dendt);
            shiwake.ShiharaiTesuryoFutan = getTorihikisakiShiharaiRec(
                    shiwake.BzTorihiki.ID,
                    shiwake.ShiharaiShimeDate).TesuryoFutanKbn;
            //設定したコードに対応するマスタを見つけ、セットする
            newrefrm = getShimeDateArray(
                    shiwake.BzTorihiki.ID).get(String.valueOf(shiwake.ShiharaiShimeDate));
            tesuryofutanref = TesuryoFutanKbnArray.get(String.valueOf(shiwake.ShiharaiTesuryoFutan));
        } else {
            //支払不要な場合は仕訳から消去する。
            shiwake.ShiharaiShimeDate = 0;
            shiwake.ShiharaiYoteibi = null;
            shiwake.ShiharaiTesuryoFutan = 0;
        }

        // Index -1, or a row outside the screen, updates the journal only.
        if (index >= 0 && index < MaxMeisai) {
            if (kari) {
                //フィールドに反映する。
                refkarishimedate[index].setRefRec2(newrefrm);
                if(shiwake.ShiharaiYoteibi == null){
                    txtkarishiharaiyoteibi[index].setText("");
                }else{
                    txtkarishiharaiyoteibi[index].setText(shiwake.ShiharaiYoteibi.format());
                }
                refkaritesuryofutan[index].setRefRec2(tesuryofutanref);
            } else {
                refkashishimedate[index].setRefRec2(newrefrm);
                if(shiwake.ShiharaiYoteibi == null){
                        txtkashishiharaiyoteibi[index].setText("");
                }else{
                	txtkashishiharaiyoteibi[index].setText(shiwake.ShiharaiYoteibi.format());
                }
                refkashitesuryofutan[index].setRefRec2(tesuryofutanref);
            }
        }
    }

    /**
     * 支払締日が設定された明細があるか調べる。
     * @return 支払締日が設定された明細がある場合はtrue。
     */
    private boolean isExistShiharaiMeisai() {
        // Looks at non-blank lines only; a close date of 0 counts as unset.
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            CDenpyoLine dl = (CDenpyoLine) Denpyo.Meisai.get(i);
            if (!dl.isBlank()) {
                if (dl.Karikata.ShiharaiShimeDate != 0) {
                    return true;
                }
                if (dl.Kashikata.ShiharaiShimeDate != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支払が必要に応じて、支払情報をセットする
     * @param dendt 伝票日付
     */
    private void setDefaultShiharaiAll(CDateRec dendt) {
        int index = -1;
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            CDenpyoLine dl = (CDenpyoLine) Denpyo.Meisai.get(i);
            //表示中の行のみフィールドに反映する
            if (i >= TopIndex[Bodysu]
                && i < TopIndex[Bodysu] + MaxMeisai) {
                index++;
            } else {
                index = -1;
            }
            if (!dl.isBlank()) {
                setDefaultShiharai(Denpyo.DenDate,true, dl.Karikata, index);
                setDefaultShiharai(Denpyo.DenDate,false, dl.Kashikata, index);
            }
        }
    }

    /**
     * @param hojo
     * @return
     */
    private CShimeSight.CShimeSightArray getShimeSightArray(String hojo) {
        // The first call creates the map. Each supplier's array gets an unset sight at index 0
        // from addMisettei, and a null key caches an array holding only that entry.
        CShimeSight.CShimeSightArray ret = null;
        if (shimeSightMap == null) {
            shimeSightMap = new HashMap();
            CShimeSight.CShimeSightArray shimeSightArray = null;
            if (hojo != null) {
                shimeSightArray = CRefTables.getShimeSightArray(hojo);
            }
            ret = addMisettei(shimeSightArray);
            shimeSightMap.put(hojo, ret);
        } else {
            ret = (CShimeSight.CShimeSightArray) shimeSightMap.get(hojo);
            if (ret == null) {
                if (hojo != null) {
                    ret = CRefTables.getShimeSightArray(hojo);
                }
                ret = addMisettei(ret);
                shimeSightMap.put(hojo, ret);
            }
        }
        return ret;
    }
    /**
     * @param hojo
     * @return
     */
    private CRefArray getShimeDateArray(String hojo) {
        // Not cached: a null ID gives the full close-date list, otherwise the supplier's own list.
        CRefArray shimeDateArray = null;
        if (hojo == null) {
            shimeDateArray = CRefTables.getShimeDateArray();
        } else {
            shimeDateArray = CRefTables.getShimeDateArray(hojo);
        }
        return shimeDateArray;
    }

    private static CShimeSight.CShimeSightArray addMisettei(
        CShimeSight.CShimeSightArray array) {
        // A null array becomes an empty one, so every result has at least the unset sight with all
        // three values 0.
        if (array == null) {
            array = new CShimeSight.CShimeSightArray();
        }
        // 未設定のものを先頭に挿入しておく
        array.addShimeSight(
            0,
            new CShimeSight((short) 0, (short) 0, (short) 0));
        return array;
    }

    /**
    * @return
    */
    private CRefArray getTorihikisakiArray(String hojocd) {
        // Supplier payment records are read from CRefTables once per supplier ID and cached in the
        // map.
        CRefArray ret = null;
        if (torihikisakiShiharaiMap == null) {
            torihikisakiShiharaiMap = new HashMap();
            ret = CRefTables.getTorihikisakiShiharai(hojocd);
            torihikisakiShiharaiMap.put(hojocd, ret);
        } else {
            ret = (CRefArray) torihikisakiShiharaiMap.get(hojocd);
            if (ret == null) {
                ret = CRefTables.getTorihikisakiShiharai(hojocd);
                torihikisakiShiharaiMap.put(hojocd, ret);
            }
        }
        return ret;
    }

    /**
     * 支払の設定が必要な仕訳か調べる。
     * @param kamoku
     * @param hojokamoku
     * @param torihiki
     * @return
     */
    private boolean isShiharaiAri(CKamokuRec kamoku,CHojokamokuRec hojokamoku, CBzTorihikisakiRec torihiki) {
        // True only with balance management, an account and a supplier, a payment-account rule
        // matching the account (and its sub-account when the rule names one), and payment records
        // for the supplier. Example: a rule for account A with sub-account S accepts A/S but not
        // A/T.
        if (!isTorihikiZanKanri()) {
            return false;
        }
        if (kamoku == null) {
            return false;
        }
        if (torihiki == null) {
            return false;
        }

        //支払対象科目か否かの判定
        boolean kamokuEnable = false;
        CRefArray kamokuArray = CRefTables.getShiharaiKamoku();
        int size = kamokuArray.size();
        // The loop stops at the first matching rule.
        for (int i = 0; i < size && !kamokuEnable; i++) {
            CShiharaiKamokuRec rec =
                (CShiharaiKamokuRec) (Object) kamokuArray.get(i);
            if (!kamoku.ID.equals(rec.KamokuCd))continue;
            if (rec.isShiteiNashiHojo()) {
                // 科目はOKで、補助科目指定なしなので対象である。
                kamokuEnable = true;
            } else {
                if (hojokamoku != null &&
                		hojokamoku.ID.equals(rec.HojoCd)) {
                    kamokuEnable = true;
                }
            }
        }
        if (!kamokuEnable) {
            return false;
        }

        CRefArray torihikisakiArray =
            getTorihikisakiArray(torihiki.ID);
        // A supplier without payment records needs no payment data.
        if (torihikisakiArray.size() == 0) {
            //対象となる取引先がない場合、処理は関係ない
            return false;
        }
        return true;
    }

    /**
     * 取引先のデフォルトの締日サイトを取得する。
     *
     * @param dendt
     * @param torihiki
     * @return
     */
    private CShimeSight getDefalutShimeSight(CDateRec dendt, CBzTorihikisakiRec torihiki) {
        // Uses the supplier's cached sights to pick the one for the slip date.
        return getShimeSightArray(torihiki.ID).getShimeSight(dendt);
    }

    /**
     * 決定された取引先支払情報を取得する。
     * @param torihiki
     * @param shimedate
     * @return
     */
    private CTorihikisakiShiharaiRec getTorihikisakiShiharaiRec(
        String torihiki,
        short shimedate) {
        // Returns the first payment record whose close sight has the given close date, or null
        // when none matches.
        CRefArray shimearray = getTorihikisakiArray(torihiki);
        int size = shimearray.size();
        if (size == 0) {
            return null;
        }
        for (int i = 0; i < size; i++) {
            CTorihikisakiShiharaiRec rec =
                (CTorihikisakiShiharaiRec) (Object) shimearray.get(i);
            if (rec.ShiharaiShimeSight.getShimeDate() == shimedate)
                return rec;
        }
        //選択肢がない場合はnullを返す
        return null;
    }

    /**
     * 支払締日のチェックを行う。
     * @param e
     * @param kari
     */
    private void checkShimeDate(SyreLiaEvent e, boolean kari) {
        // A chosen close date stores its number from rec.ID and takes the due date and fee burden
        // from the supplier's record for that close date. No choice clears all three. The due-date
        // and fee fields are refreshed only on a change.
        if (KariKashi) {
            ShiharaiShimeDateRef = refkarishimedate[e.Index];
            ShiharaiYoteibiText =
                txtkarishiharaiyoteibi[e.Index];
            ShiharaiTesuryoFutanRef =
                refkaritesuryofutan[e.Index];
        } else {
            ShiharaiShimeDateRef = refkashishimedate[e.Index];
            ShiharaiYoteibiText =
                txtkashishiharaiyoteibi[e.Index];
            ShiharaiTesuryoFutanRef =
                refkashitesuryofutan[e.Index];
        }

        CRefRec rec = ShiharaiShimeDateRef.getRefRec();
        if (rec == null) {
            //見つからない場合
            setErrMsgLabel(ShiharaiShimeDateRef,CMessages.getMessage(7));
            Shiwake.ShiharaiShimeDate = 0;
            Shiwake.ShiharaiYoteibi = null;
            Shiwake.ShiharaiTesuryoFutan = 0;
        } else {
            if (e.ChangeFlg) {
                // The reference ID is the close-date number in text form.
                Shiwake.ShiharaiShimeDate = Short.parseShort(rec.ID);
                //取引支払分を検索し、支払日を算出する。
                CTorihikisakiShiharaiRec trec =
                    getTorihikisakiShiharaiRec(
                        Shiwake.BzTorihiki.ID,
                        Shiwake.ShiharaiShimeDate);
                Shiwake.ShiharaiYoteibi =
                    trec.ShiharaiShimeSight.getYoteibi(
                        Denpyo.DenDate);
                Shiwake.ShiharaiTesuryoFutan = trec.TesuryoFutanKbn;
            }
        }

        if (e.ChangeFlg) {
            if(Shiwake.ShiharaiYoteibi == null){
                ShiharaiYoteibiText.setText("");
            }else{
                ShiharaiYoteibiText.setText(
                    Shiwake.ShiharaiYoteibi.format());
            }
            ShiharaiTesuryoFutanRef.setRefRec2(
                TesuryoFutanKbnArray.get(
                    String.valueOf(Shiwake.ShiharaiTesuryoFutan)));
        }
    }

    /**
     * 支払予定日のチェックを行う。
     * @param e
     * @param kari
     */
    private void checkShiharaiYoteibi(SyreLiaEvent e, boolean kari) {
        // An empty field clears the due date. Any text is parsed and stored even when invalid; on
        // Enter an invalid date shows a message and keeps focus on the field.
        if (KariKashi) {
            ShiharaiShimeDateRef = refkarishimedate[e.Index];
            ShiharaiYoteibiText = txtkarishiharaiyoteibi[e.Index];
        } else {
            ShiharaiShimeDateRef = refkashishimedate[e.Index];
            ShiharaiYoteibiText = txtkashishiharaiyoteibi[e.Index];
        }

        String str = ShiharaiYoteibiText.getText();
        if (str == null || str.trim().equals("")) {
            //テキストが空の場合
            setErrMsgLabel(ShiharaiYoteibiText,CMessages.getMessage(7));
            Shiwake.ShiharaiYoteibi = null;
        } else {
            CDateRec rec = new CDateRec(str);
            int state = checkShiharaiYoteibi(rec);
            if (state != 0 && e.Command.equals("ENTER")) {
                CMsgBox.show(this, state, "", "CDenpyoShiharaiFrm");
                NextCompo = ShiharaiYoteibiText;
            }
            Shiwake.ShiharaiYoteibi = rec;
            ShiharaiYoteibiText.setText(
                Shiwake.ShiharaiYoteibi.format());
        }
    }

    /**
     * 予定日のチェックを行う。
     * @param rec
     * @return
     */
    private int checkShiharaiYoteibi(CDateRec rec) {
        // Returns checkDate's code for the due date, or, when that is 0, the fiscal check code for
        // Denpyo.DenDate.
        int ret = rec.checkDate();

        if (ret == 0) {
            ret =NendoInfo.checkDenDate(Denpyo.DenDate);
        }

        return ret;
    }

    private void checkTesuryoFutan(SyreLiaEvent e, boolean kari) {
        if (KariKashi) {
            ShiharaiTesuryoFutanRef = refkaritesuryofutan[e.Index];
        } else {
            ShiharaiTesuryoFutanRef = refkashitesuryofutan[e.Index];
        }
        // No choice clears the fee burden to 0; a choice stores its ID as a byte.
        CRefRec rec = ShiharaiTesuryoFutanRef.getRefRec();
        if (rec == null) {
            //見つからない場合
            setErrMsgLabel(ShiharaiTesuryoFutanRef,CMessages.getMessage(7));
            Shiwake.ShiharaiTesuryoFutan = 0;
        } else {
            Shiwake.ShiharaiTesuryoFutan = Byte.parseByte(rec.ID);
        }

    }

    /**
     * 支払関連にデータを編集可能かどうかを判定する。
     *
     * @param shiwake
     * @return
     */
    private boolean canModify(CShiwake shiwake) {
        // A null side cannot be modified.
        if (shiwake == null) {
            return false;
        }
        return isEditableShiharaiDenpyo() && shiwake.canModify();
    }

    /**
     * この伝票が支払情報を編集可能なタイプかどうかを判定する。
     *
     * @return
     */
    private boolean isEditableShiharaiDenpyo() {
    	//特定の帳簿の伝票のみ編集可能
    	if(Denpyo.getChoboSubCD()!=CDenpyoLink.CHOBOCD_SUB_SHIHARAI &&
    	   Denpyo.getChoboSubCD()!=CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAI &&
    	   Denpyo.getChoboSubCD()!=CDenpyoLink.CHOBOCD_SUB_SHIHARAIKANRYO){
    		return false;
        }
        // The slip date in the field must lie in the input-allowed range.
        CDateRec dendt = new CDateRec(txtDendt.getText());
        if (!NendoInfo.NyuryokuKano.inRange(dendt)) {
            //入力可能な範囲でない。
            return false;
        }
        // With approval in use, a slip whose previous status is 1 cannot be edited.
        if (CLoginInfo.getLoginInfo().getCanUseShonin()
            && Denpyo.DenpyoStatusPrv == 1) {
            return false;
        }
        return true;
    }

    private void checkShiharaiData() {
        // DenpyoLine is set for each line; the slip is marked modified when any side was cleared.
        boolean isChange = false;
        //支払不要となった明細の支払データをクリアする
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(i);
            if(lineIsBlank(i)){
            	continue;
            }
            if (checkShiharaiMeisai(DenpyoLine)) {
                isChange = true;
            }
        }
        if (isChange) {
            IsModified = true;
        }
    }

    private boolean checkShiharaiMeisai(CDenpyoLine dl) {
        // Both sides are cleared before the results are combined, so one change does not skip the
        // other side.
        boolean ischange = clearShiharaiData(dl.Karikata);
        boolean kaischange = clearShiharaiData(dl.Kashikata);
        return ischange || kaischange;
    }

    /**
     * 支払不要となった仕訳の場合は、支払データを削除する。
     * 同時に、変更があった場合はtrueを返す。
     *
     * @param shiwake
     */
    private boolean clearShiharaiData(CShiwake shiwake) {
        // Only payment status 0 with a close date set is examined; when payment is no longer
        // needed, the close date, fee, fee burden and due date are cleared.
        boolean ret = false;
        //支払ステータスが0の場合
        if (shiwake.ShiharaiStatus == 0) {
            //締日未設定の場合
            if (shiwake.ShiharaiShimeDate == 0) {
                return ret;
            }
            if (!isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku,shiwake.BzTorihiki)) {
                //締日設定されていて、支払不要科目である場合。
                ret = true;
                shiwake.ShiharaiShimeDate = 0;
                shiwake.ShiharaiTesuryo = 0L;
                shiwake.ShiharaiTesuryoFutan = 0;
                shiwake.ShiharaiYoteibi = null;
            }
        }
        return ret;
    }

}
