/*
 * Declares a Swing entry frame built on CSyreLiaFrm2 that holds a CChoboLineArray of lines and a
 * CMstArray of masters, along with every widget the form uses: menus, header range fields, a fixed
 * set of detail rows, a squeeze filter row and segment fields. Both constructors follow the same
 * order. They create and initialise the line array and copy its ChoboInfo, then initialise the
 * master array, and only then build the UI with jbInit and pnlFG.setup. Per-row widget arrays are
 * sized once from getMaxMeisai(). Subclasses can override that method, getChoboType() and the
 * IsSuitocho hooks to change the row count and behaviour.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CMstArray;
import AcData.CRefTree;
import AcData.CSelInfo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;

import CmSvr.CEjbCmMother;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AcData.CBzTorihikisakiRec;
import CmData.CSjis;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import CmData.IThreadListener;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import CmData.CDateTime;
import CmData.CMessages;
import CmData.CXmlIO;
import java.util.Vector;
import AcData.CBumonRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import CmData.CDateRange;
import CmData.CRefRec;
import CmEntry.CMojiSizeControl;
import java.awt.Component;
import java.awt.Font;
import AlnoVel.SyreLiaEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import AcData.CShiwake;
import AlnoVel.IAcComponent;
import AcData.CTekiyoChooser;
import AcData.CFusenRec;
import AcData.CSegmentRec;
import AcData.CTekiyoRec;
import AcData.CDenpyoHenkan;
import AcData.CDenpyoLink;
import AcData.COrderbyDenpyo;
import AcData.CSelHojokamokuRec;
import AcData.SelElement.CSelBumonIgnore;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;
import CmData.CSelDate;
import CmData.CSelElement;
import CmMenu.CCmMenuFrm;
import AcData.CZeiKbnRec;
import AcData.CShiwakeErrHenkan;
import CmData.IAcFrame;
import AcData.CInputRestrict;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelSumBumon;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CChoboFrm2 extends CSyreLiaFrm2
{
    protected static final long serialVersionUID = 1L;

    /**
     * Passed to the menu's canBeUsed check that decides whether the shift-side F7 button is shown.
     */
    /**
     * Class name that showBankMeisai passes to runPgWithParameters to start that screen.
     */
    private String className = "AcMst.CMstMoneyLookMeisaiHenkanFrm";

    protected CEjbCmMother EjbCm = null;
    /** 初期化フラグ */
    /**
     * Set the first time dispose runs with an owned array, so initializeDenpyo is called at most
     * once per instance.
     */
    /**
     * Both constructors set this back to false before doing anything else, so a new instance never
     * starts out marked as initialised.
     */
    protected boolean InitFlg = false;
    /**
     * The row store behind the grid. Its index range sets the scroll bar's limits, so it must be
     * non-null before myArrayListenerShori is called.
     */
    //モデル
    //明細行リスト
    /** データ明細リスト */
    /**
     * Holds every line; a screen row maps to index TopIndex[Bodysu] + CurrentIndex, so with
     * TopIndex[Bodysu] = 20 and CurrentIndex = 3 the selected line is 23.
     */
    // Array
    /**
     * Lines are addressed by absolute index, TopIndex[Bodysu] + CurrentIndex, not by on-screen
     * row.
     */
    //　帳簿
    //内部データテーブル
    //////////////////////////////////////////////////////////
    // メンバ変数
    //
    /** 帳簿データ */
    /**
     * Rows of the ledger. Every index passed to it below is a list position, which is the screen
     * row plus TopIndex[Bodysu].
     */
    /**
     * Supplies checkNendo, setNendo and isZeikomi, so it must be assigned before any header or
     * line date check runs.
     */
    // 帳簿メイン
    //帳簿入力処理
    /***********************************
     * 変数の定義
     ***********************************/
    // 帳簿データの配列
    /**
     * Holds the detail rows shown in the grid and applies or removes the filter. The index range
     * the grid scrolls over comes from its getMinIndex and getMaxIndex.
     */
    // メイン使用データ
    protected CChoboLineArray MyArray;
    // 台帳ごとに異なる初期設定
    //帳簿タイプ別情報
    /** 帳簿情報 */
    protected CChoboInfo ChoboInfo;
    // CMstArray
    protected CMstArray MyCMstArray;

    /**
     * Written only by setJiZeikbnVisible; until that runs it stays false, which keeps every tax
     * field read-only.
     */
    /**
     * Read only by checktxtkingaku, where it decides whether the main tax field may be edited.
     */
    //税区分入力モードの場合にTRUE
    /**
     * When true, finalCheck requires every checked line's own-side tax category to be present and
     * valid on its voucher date.
     */
    boolean NeedZeikbn = false;
    /**
     * Row count used for the scroll bar settings and for the loop over txtzankn; it is read once
     * when the instance is created, through an overridable method, so an override runs before any
     * subclass field initializers and must not rely on them.
     */
    // 明細行数
    /**
     * Computed in a field initializer, so it must stay declared above the per-row arrays, which
     * are sized from it when the object is built.
     */
    //画面最大表示明細数
    /**
     * Read during field initialization, before the arrays below are allocated with this length, so a
     * valid event.Index for a row field runs from 0 to MaxMeisai-1 and names a visible row slot, not
     * a record in MyArray.
     */
    //明細行の数
    /**
     * Field initializers run in declaration order, so this must stay above the detail arrays that
     * are sized from it.
     */
    /** 最大明細数 */
    /**
     * Field initializers run in textual order, so this value is fixed before every per-row array
     * below is sized from it.
     */
    /**
     * Evaluated during field initialisation, before the constructor body; every per-row array
     * below is sized from it.
     */
    /**
     * Field initializers run in declaration order, so this must stay above the per-row widget
     * arrays that are sized from it; those arrays are indexed by aEv.Index, from 0 to MaxMeisai -
     * 1.
     */
    //ヘッダ部メンバ変数
    /**
     * 明細数最大値
     */
    /**
     * Computed during field initialisation and declared above every per-row array, so all of those
     * arrays get this length; valid row indexes are 0 to MaxMeisai-1.
     */
    /**
     * This is set while fields are initialised, before any constructor body runs, and all per-row
     * arrays below take their length from it. An override of getMaxMeisai() therefore runs before
     * the subclass's own fields are set, so it must not depend on them.
     */
    protected int MaxMeisai = getMaxMeisai();

    /** ヘッダ部の開始日 */
    /**
     * Fallback date that getDenDate returns whenever a line has no usable date of its own.
     */
    // : CDateRec;
    // ヘッダ日付
    /**ヘッダの開始日付*/
    /**
     * Header values last accepted. setPreItems writes them back into the header text fields when
     * the user declines a change.
     */
    // 日付：自
    /**
     * Header period bounds, read by finalCheck only when MenuFrm reports that date-range errors
     * apply.
     */
    //開始日付,終了日付
    // 期間の開始日
    /**
     * ヘッダ部会計期間開始日
     */
    protected CDateRec HeaderSttDate;
    // 日付：至
    /**
     * Both stay null until set; isNyuryokuEnabled treats a null or invalid date as reason to
     * disable entry.
     */
    // 期間の終了日
    /**
     * ヘッダ部会計期間終了日
     */
    protected CDateRec HeaderEndDate;
    /** ヘッダ部の科目 */
    /**
     * Typed as Object and cast to CKamokuRec wherever it is used, so it must hold a CKamokuRec or
     * null.
     */
    // ヘッダ科目
    /**ヘッダの科目*/
    /**
     * Held as Object, but cast to CKamokuRec wherever its tax class, department or PL type is
     * read, and to CRefRec when redisplayed.
     */
    /**
     * The Header* references are typed Object and cast to the matching record class where used;
     * null means nothing has been selected.
     */
    // 科目
    /**
     * Read as a CRefRec when the own summary fills the opposite account; while null, that fill-in
     * is skipped.
     */
    // ヘッダの科目
    //ヘッダー科目
    /**
     * The header values are kept as Object and cast where used: to CKamokuRec or CHojokamokuRec
     * for account checks, and to CRefRec to read the ID.
     */
    //勘定科目
    // 会計科目
    /**
     * ヘッダ部科目
     */
    /**
     * When not null, it is cast to CRefRec and its ID selects which sub-accounts the self
     * sub-account popup offers; when null, no popup is built for that field.
     */
    //ヘッダの科目
    protected Object HeaderKamoku;
    // ヘッダ補助科目
    /**ヘッダ科目の補助科目*/
    // 補助科目
    //ヘッダー補助科目
    //補助科目
    protected Object HeaderHKamoku;
    /**ヘッダ科目の部門*/
    // 部門
    //ヘッダー部門
    //部門
    protected Object HeaderBumon;
    // ヘッダ取引先
    /**ヘッダ科目の取引先*/
    // 取引先
    /**
     * When null, or equal to CBzTorihikisakiRec.getSubeteID(), the editability of the own partner
     * field follows the account; any other header partner leaves that field's state untouched.
     */
    // ヘッダの取引先
    //ヘッダー取引先
    //取引先
    protected Object HeaderTorihiki;
    /**
     * When true, the date selection is open-ended up to the header end date instead of the header
     * start-to-end range.
     */
    /**
     * Set to true only while btnTsuika_entered runs its server read, and reset right after it.
     */
    //残高のみ再取得
    protected boolean isZandakaOnly;
    // : CAcNendoInfo;
    //日付設定メンバ変数
    /**
     * Fetched once when the frame is built; all fiscal-year and month lookups below go through
     * this instance.
     */
    // 年度・月度の情報
    /**
     * Taken from the shared year-info accessor once, when the frame is created; nothing shown here
     * refreshes it.
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /** 税込み表示モードかどうか */
    /**
     * When true, rows show tax-inclusive amounts: the tax is added into the amount cell and the
     * tax cell shows 0.
     */
    /**
     * Refreshed from MyArray every time a setInfoOfAcNendo variant switches the fiscal year.
     */
    /**
     * When true, the amount fields show the tax-excluded amount plus tax, and calcZeikn leaves the
     * separate tax fields unwritten.
     */
    //税込みかどうかの区分
    protected boolean IsZeikomi;

    /**
     * Cached department IDs, one for PL accounts and one for BS accounts. A null value lets
     * setExDefBumon fill the cache even without a reset.
     */
    protected String EX_PLSumBumonid = null;
    protected String EX_BSSumBumonid = null;

    /**
     * Optional extra selection. When null, a default voucher status is used and no segment or detail
     * elements are merged in.
     */
    //詳細検索
    protected CCmSelInfo DetailsSelInfo = null;

    /**
     * InitBumonCD and InitPatternID come from the department tree dialog; getHeaderBumonArray
     * clears InitPatternID when that pattern is no longer offered, and it stores the pattern it
     * settles on in CurrentPatternID.
     */
    protected String InitBumonCD = null;

    // 帳簿起動時のパターンID
    protected String InitPatternID = null;
    /**
     * Starts null and is only read here: it goes with the header bumon ID to
     * CRefTables.getInpBumon when the header bumon is not the subete entry.
     */
    // 現在のパターンID
    protected String CurrentPatternID = null;

    /**
     * Snapshot of the application setting taken at construction; later changes to CAppInfo are not
     * seen by this frame. It decides where tgbKensaku and lblDetail go and, together with
     * IsSonotaManualTaio, whether the four torihiki inputs get a manual code.
     */
    /**
     * Read once from the shared CAppInfo when the frame is built. addComponents only adds the
     * header torihiki field and its label when this is true.
     */
    //取引残管理
    /**
     * Read once when the frame is built; it fixes the element type of the two partner arrays below
     * and whether the torihiki copy methods carry the reference object or only its text.
     */
    // : boolean;
    /**
     * Read once when the frame is built; it decides the array type of both torihiki arrays and
     * whether an empty torihiki list clears the field with an error.
     */
    /**
     * Field initializers run in textual order, so this is set before the torihiki arrays below read
     * it to choose their element type.
     */
    /**
     * Read once per instance; it also fixes the element type of txtjitorihiki and whether partner
     * checks run at all.
     */
    /**
     * Read once from the app info when the form is built; it fixes the element type of both
     * partner arrays and picks the branch taken in every partner check and copy.
     */
    //「取引先残管理」
    /**
     * Read once from the application info when the frame is constructed. It decides whether
     * counterparty fields are validated and which element type the two counterparty arrays get.
     */
    /**
     * Read once when the frame is built; it fixes the element type of both trading-partner arrays
     * below.
     */
    /**
     * Read once at construction, so a later change to the app setting does not reach an open
     * frame.
     */
    // 取引先残高管理
    /**
     * Read from the application info once, when the frame is created. It must stay above the
     * torihiki field and array initialisers further down, which test it. If it were moved below
     * them, they would see the default false and always build the CAcTekiyoText variants.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    /**
     * Defaults to true, so the manual-code step in jbInit depends only on isTorihikiZankanri
     * unless this flag is set false before jbInit runs.
     */
    protected boolean IsSonotaManualTaio = true;

    //保存データから読み込んだ行データと条件
    protected CChoboLine[] SavedChoboLines;
    protected CCmSelInfo SavedSelInfo;
    protected CCmSelInfo SavedDetailsSelInfo;
    //メニューから呼び出されたか
    /**
     * When true, assureOverWrite asks nothing and afterConfirm deletes the saved XML draft after a
     * successful update.
     */
    // : boolean;
    /**
     * The no-argument and boolean constructors set this to true, and the four-argument constructor
     * sets it to false.
     */
    protected boolean UpFromMenu = true;

    /** 伝票テンプレート選択画面の条件オブジェクト　*/
    Object DenpyoTemplateJokenObject = null;

    //フォーカスしていた明細行
    // フォーカスのあたった画面行の帳簿行オブジェクト
    protected CChoboLine mFocusedChoboLine;
    // 画面上の行番
    protected int mFocusedScrIndex;
    // フォーカスのあたったフィールド
    protected Object mFocusedField;

    /**
     * afterDispDataByModified treats Integer.MAX_VALUE here as no stored position and leaves focus
     * alone.
     */
    // フォーカスのあたった画面上部の行番
    protected int mFocusingTopIndex;
    // フォーカスのあたった画面上の行番
    protected int mFocusingScrIndex;

    /**仕訳直大用前回index**/
    /**
     * -1 means no row was recorded, which makes beforeDispDataByModified fall back to the first
     * displayed row and field.
     */
    // スクロールする前の行を記録する
    /**
     * Starts at -1, a value that is never a valid row index, until code assigns a real position;
     * myPreCurrentField starts null in the same way.
     */
    protected int myPreCurrentIndex = -1;
    /**仕訳直大用前回フィールド**/
    /**
     * Holds a component array such as txtdendt, not a single component, because
     * afterDispDataByModified casts it to JComponent[] and indexes it by screen row.
     */
    // スクロールする前の項目を記録する
    protected Object myPreCurrentField = null;

    //読み込み処理がすべて完了してるかどうか
    protected boolean isReadEnded = false;

    /**
     * Created on first use; the window listener sets it back to null on close, so the next call
     * builds a fresh frame.
     */
    /**OCRイメージ表示用フレーム*/
    /** OCR画面 */
    protected COCRImageFrame ImageFrame = null;

    /**
     * While this is true, a confirm on the deposit or withdrawal amount field skips checktxtkingaku.
     * zeiChangeFlg below does the same for checktxtzeikn on the tax fields.
     */
    //金額に変更があった場合true
    /** 金額・税額変更フラグ */
    /**
     * Set to true by checktxtkingaku when a non-zero amount is entered; the next flag is set by
     * checktxtzeikn, and neither method here resets them.
     */
    // 直近のActionが自金額の変更か
    protected boolean kingakuChangeFlg = false;
    //税額に変更があった場合true
    /**
     * Both change flags are reset at the start of every onFocusLostShori call, before its early
     * return for ExecMode 3.
     */
    // 直近のActionが自消費税の変更か
    protected boolean zeiChangeFlg = false;

    /**
     * Maps DenNo to the counterpart tekiyo text as it stood when setBeforeTekiyo last ran; null
     * texts are stored as "".
     */
    // 元摘要の保持
    private HashMap<Long, String> beforeTekiyo = new HashMap<>();
    /**建設業機能利用可否フラグ*/
    /**
     * Captured from the login info when the frame is created, like the other flags read from
     * singletons.
     */
    protected boolean isCanUseKensetsugyo = CLoginInfo.getLoginInfo()
            .getCanUseKensetsugyo();

    /**
     * The menu bar, menus and items start empty; text, mnemonic, font, accelerator and listener
     * are all assigned in jbInit, so none of them responds to the user before it has run.
     */
    /**
     * Receives the five top-level menus in addComponents; the order they are added is their order
     * on the bar.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    // メニュー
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
    ////コンポーネント
    JMenuItem meiKoushin = new JMenuItem();
    JMenuItem meiTsuika = new JMenuItem();
    JMenuItem meiSqueeze = new JMenuItem();
    JMenu menIdo = new JMenu();
    //附箋表示関連の定義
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
    // グリッドラベル
    JLabel lblHeaderKamoku = new JLabel();
    JLabel lblHeaderHKamoku = new JLabel();

    JLabel lblJiTekiyo = new JLabel();
    JLabel lblHeaderDendt = new JLabel();
    JLabel lblKara = new JLabel();
    JLabel lblH6 = new JLabel();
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
    JLabel lblB15 = new JLabel();
    // 画面の設定
    JLabel lblState = new JLabel();
    JLabel lblJiBumon = new JLabel();
    JLabel lblJiHkamoku = new JLabel();
    JLabel lblJiTorihiki = new JLabel();
    JLabel lblAitTorihiki = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();


    // 繰越金額テキスト
    JLabel lblKurikoshiKingaku = new JLabel();

    /**
     * This field is not created here, so it must be set before addComponents runs, because
     * addComponents adds pnlFG to it first.
     */
    JPanel contentPane;
    /**
     * Panels placed absolutely by jbInit: pnlFG covers the frame, pnlHdFGSub the header band from
     * y 32 to 112, pnlHdGatsudosFGSub the month-button strip, pnlBdMeisho the caption strip and
     * pnlBdFGSub the body.
     */
    //コンポーネント格納クラス
    //データ明細行をグループとして扱う
    /******** 以後、コンポジッションを用いたコンポ部分 ********/
    /**編集部(Entry)パレット*/
    /** テキストフィールドのグループ */
    //パネル レイアウトマネージャ
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();

    /**
     * Sixteen slots, filled only inside jbInit: the first twelve and the last four are separated
     * by a gap that btnTuuki occupies. Entries stay null until that loop runs.
     */
    /**
     * The array starts with sixteen null slots. Every slot must hold a button before
     * addComponents, because its loop adds each element in index order.
     */
    /**
     * setbtnGatsudos fills indices 0–11 with the current fiscal year's months and 12–15 with the
     * first four months of the next year.
     */
    /**
     * The length is fixed at 16 and does not depend on MaxMeisai, unlike the row arrays below.
     */
    CAcToggleButton[] tgbGatsudos = new CAcToggleButton[16];
    //
    //////////////////////////////////////////////////////////
    // コンポーネント変数
    //
    // ヘッダ・フッタ等
    CAcButton btnTuuki = new CAcButton();
    JPanel pnlBdMeisho = new JPanel();

    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    // 開始終了日付
    /** ヘッダ部の開始日付入力欄 */
    //　画面構成オブジェクト：ヘッダー
    //伝票日付FromTo
    // 日付自
    //日付
    CAcText txtSttdendt = new CAcText();
    //伝票日付FromTo
    // 日付至
    CAcText txtEnddendt = new CAcText();
    /**
     * Created through the overridable getHeaderKamokuObject while fields are initialised, unlike
     * the other header reference fields, so a subclass can supply its own CAcRefText here; the
     * override runs before the subclass's own field initializers.
     */
    // ヘッダー勘定科目
    /** ヘッダ部　科目（あるいは取引先）入力欄 */
    //科目
    /* ヘッダ科目 */
    //Header部分
    /**
     * Built through the overridable getHeaderKamokuObject while fields are still initialising, so
     * an override cannot rely on subclass fields, which are not yet set at that point.
     */
    // 科目
    // ヘッダー部分コンポ
    /**
     * The factory method is called during field initialization, before any subclass fields are
     * set, so an override must not depend on them.
     */
    /**
     * This instance comes from the getHeaderKamokuObject() call during field initialisation, not
     * from a direct new like its neighbours. A subclass override of that method therefore runs
     * before the subclass's fields are set.
     */
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    // ヘッダー補助科目
    /** ヘッダ部の補助科目入力欄 */
    //補助科目
    /* ヘッダ補助科目 */
    /**
     * Its popup is rebuilt on each focus from the hojo kamoku of HeaderKamoku, dated by
     * HeaderSttDate rather than by a line date.
     */
    // 補助科目
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    /** ヘッダ部の部門入力欄 */
    //部門
    /* ヘッダ部門 */
    /**
     * Unlike its neighbours this field is built with the boolean constructor argument set; its
     * popup comes from setHeaderBumonPopup.
     */
    // 部門
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    // ヘッダー取引先
    /** ヘッダ部の取引先入力欄 */
    //取引先
    /* ヘッダ取引先 */
    //Header科目の取引先のGUIコンポーネント
    // 取引先
    CAcRefText txtHeaderTorihiki = new CAcRefText();
    /**
     * Declared as JButton but built as CIMEButton; jbInit only uses JButton methods on these two
     * and attaches listeners that call the fusen up and down handlers.
     */
    // 付箋upボタン
    //表示用コンポーネント
    JButton btnFusenup = new CIMEButton();
    // 付箋downボタン
    JButton btnFusendown = new CIMEButton();
    // "明細"ラベル
    JLabel lblDetail = new JLabel();
    // 検索
    /* 検索ボタン */
    /** 検索ボタン */
    CAcButton tgbKensaku = new CAcButton();
    // 表示
    //■構成コンポーネント
    /* 表示ボタン */
    /** 表示ボタン */
    CAcButton btnHyoji = new CAcButton();
    // 追加
    /* 追加ボタン */
    CAcButton btnTsuika = new CAcButton();
    /* 更新ボタン */
    /** 更新ボタン */
    CAcButton btnKoushin = new CAcButton();
    /* 表示順ボタン */
    CAcButton btnHyojiOrder = new CAcButton();
    // 付箋
    CAcButton btnFusen = new CAcButton();
    CAcButton btnDenno = new CAcButton();
    CAcRefText txtDendt = new CAcRefText();
    CAcRefText txtAitKamoku = new CAcRefText(true);
    CAcRefText txtAitHkamoku = new CAcRefText();
    CAcRefText txtAitBumon = new CAcRefText();

    CAcRefText txtJiCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    CAcRefText txtAitCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    CAcTekiyoText txtJiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText txtAitTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

    CAcRefText txtJiZeikbn = new CAcRefText();
    CAcRefText txtAitZeikbn = new CAcRefText();

    CAcKingakuText txtNyukn = new CAcKingakuText();
    CAcKingakuText txtNyuzeikn = new CAcKingakuText();
    CAcKingakuText txtShukn = new CAcKingakuText();
    CAcKingakuText txtShuzeikn = new CAcKingakuText();
    CAcKingakuText txtZankn = new CAcKingakuText();

    /** 繰越金額表示用テキストフィールド */
    CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();

    CAcText txtDummy1 = new CAcText();
    CAcText txtDummy2 = new CAcText();
    CAcText txtDummy3 = new CAcText();
    CAcText txtDummy4 = new CAcText();
    CAcRefText txtJiBumon = new CAcRefText();
    CAcRefText txtJiHkamoku = new CAcRefText();
    /**
     * The field type is chosen once, at construction, from the inherited isTorihikiZankanri flag.
     */
    /**
     * The concrete class is chosen from isTorihikiZankanri at construction time. When it is true,
     * a plain CAcRefText is built; otherwise a CAcTekiyoText built with IN_ASCII takes its place
     * behind the same CAcRefText type.
     */
    CAcRefText txtJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    CAcRefText txtAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    //各行のボタンを格納
    // 明細
    /* 付箋ボタン */
    /** 付箋ボタン */
    /**
     * Each per-row array holds one component for each visible row and is indexed by screen row 0
     * to MaxMeisai - 1, never by list position.
     */
    /**
     * Per-row widget arrays are indexed by screen row (0 to MaxMeisai-1), not by line index;
     * getScrIndexReDisp converts a line index into a row before any focus call.
     */
    /*** 明細部    ***/
    //付箋ボタン
    /**
     * One slot per detail row. With the default of 7, indices run from 0 to 6. The arrays hold
     * null until the UI code fills them.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /* 伝票No */
    /** 伝票番号ボタン */
    //伝票番号
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
    /**
     * Indexed by screen row, 0 to MaxMeisai-1, not by MyArray index.
     */
    /**
     * All of these arrays have MaxMeisai slots indexed by screen row (e.Index or CurrentIndex),
     * not by line index, and they start empty until filled elsewhere.
     */
    //　画面構成オブジェクト：明細行
    //入力部部分
    /** 伝票日付表示用テキストフィールド */
    ////1行分コンポーネント
    //伝票日付
    // 個々の発生伝票
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    /** 自会計の補助科目入力欄 */
    /**
     * The per-line arrays start with empty slots, and the handler dereferences slot e.Index
     * without a null check, so each slot must hold a component before focus events for that row
     * arrive.
     */
    /** 自補助科目表示用テキストフィールド */
    /**
     * Every component array is indexed by the row index e.Index and sized MaxMeisai.
     */
    //自社項目の補助科目コンポ
    /**
     * These arrays are created empty; setCodeDispChanged dereferences every element, so all slots
     * must be filled before it runs.
     */
    //自-補助科目
    //自己科目(補助)
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    /** 自会計の部門入力欄 */
    /** 自部門表示用テキストフィールド */
    //自社項目の部門コンポ
    //自-部門
    //自己部門
    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
    /** 自会計の定型摘要コード入力欄 */
    /** 自摘要コード・摘要*/
    CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];
    /** 自会計の摘要入力欄 */
    /**
     * Each row has a code field and a text field for its own tekiyo; when the code field loses
     * focus, onFocusLostShori calls switchNormalTekiyo on the pair.
     */
    //自社項目の摘要コンポ
    // 明細用コンポ
    //自-摘要
    //自己摘要
    CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
    /** 自会計の税区分入力欄 */
    /** 自税区分 */
    //自社項目の税区分コンポ
    //自-税区分
    //自己税区分
    CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
    /** 相手科目入力欄 */
    /* 科目 */
    /** 相手勘定科目・補助科目表示用テキストフィールド */
    //相手項目の科目コンポ
    //相-科目
    //相手科目
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    /** 相手補助科目入力欄 */
    /* 補助科目 */
    /**
     * The account and sub-account fields for the other side are filled separately in dispLine,
     * each cleared to "" with a null record when the line has none.
     */
    //相手項目の補助科目コンポ
    //相-補助科目
    //相手補助科目
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
    /** 相手部門入力欄 */
    /* 部門 */
    /** 相手部門表示用テキストフィールド */
    //相手項目の部門コンポ
    //相-部門
    //相手部門
    CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
    /** 相手定型摘要コード入力欄 */
    /** 相手摘要コード・摘要*/
    CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];
    /** 相手摘要入力欄 */
    //■コンポーネント配列（添字＝明細行）
    /* 摘要 */
    /**
     * Code and text tekiyo fields for the other side, handled like the own-side pair but with
     * false passed to switchNormalTekiyo.
     */
    //相手項目の摘要コンポ
    //相-摘要
    //相手摘要
    CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
    /** 相手税区分入力欄 */
    /**
     * Both arrays are indexed by on-screen row, the same value as SyreLiaEvent.Index, and hold
     * MaxMeisai slots.
     */
    /* 税区分 */
    /** 相手税区分 */
    //相手項目の税区分コンポ
    //相-税区分
    //相手税区分
    CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
    /* 入金 */
    /**
     * The four amount arrays build no popup on focus; they call showInputKingaku instead, with
     * true for the shu fields and false for the nyu fields.
     */
    /** 入金額表示用 */
    //入金
    CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
    /** 入金税額表示用 */
    //入金-消費税
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
    /* 出金 */
    /** 出金額表示用 */
    //出金
    CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
    /** 出金税額表示用 */
    //出金-消費税
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
    /**
     * 残高
     */
    //残高
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
    /**
     * When the flag is false the runtime array type is CAcTekiyoText[], so storing a plain
     * CAcRefText element in it would throw ArrayStoreException.
     */
    /**
     * 取引先 GUIコンポーネント
     */
    /**取引先残管理の有無で取引先コンポーネントの型を切り替える*/
    /** 自・相手取引先（残高管理しない場合は摘要入力欄） */
    // 取引先の残高管理を行う場合のみ参照入力、それ以外は摘要入力
    /**
     * With partner balance management off, a CAcTekiyoText[] is held through a CAcRefText[]
     * reference. Java array covariance then throws ArrayStoreException if a plain CAcRefText is
     * stored into it.
     */
    /**
     * When isTorihikiZankanri is false, the array's runtime type is CAcTekiyoText[], so any
     * element stored in it must be a CAcTekiyoText or the store throws ArrayStoreException.
     */
    // 取引先
    /**
     * When partner balance management is off, these arrays are created as CAcTekiyoText, and the
     * partner checks keep only the trimmed text.
     */
    //自社項目の取引先ｺﾝﾎﾟ
    /**
     * With balance management off, the runtime element type is CAcTekiyoText, so storing a plain
     * CAcRefText into this array would throw ArrayStoreException even though the declared type
     * allows it.
     */
    /**
     * When the flag is false, the array's runtime type is CAcTekiyoText[], so storing a plain
     * CAcRefText in it would throw ArrayStoreException.
     */
    //自-取引先
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[] behind a
     * CAcRefText[] reference. Java array covariance then requires every element stored into it to
     * be a CAcTekiyoText, or an ArrayStoreException is thrown.
     */
    /**
     * When isTorihikiZankanri is false the runtime array is CAcTekiyoText[], so every element stored
     * into it later must be a CAcTekiyoText, or Java throws ArrayStoreException.
     */
    //自己取引先
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[]. Storing a plain
     * CAcRefText into it then throws ArrayStoreException, so elements must match the type chosen
     * here.
     */
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /**
     * The torihiki column is built as the subclass CAcTekiyoText unless isTorihikiZankanri holds,
     * so the declared element type stays CAcRefText either way.
     */
    /* 取引先 */
    /**
     * When zankanri is off, the runtime type of this array and the one above is CAcTekiyoText[],
     * so storing a plain CAcRefText in a slot would throw ArrayStoreException; only CAcTekiyoText
     * instances fit.
     */
    /**
     * The runtime element type is fixed by isTorihikiZankanri at construction: CAcRefText when
     * true, otherwise CAcTekiyoText inside a CAcRefText-typed array. Anything stored later must
     * match that runtime type, or Java throws ArrayStoreException.
     */
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[]. Only
     * CAcTekiyoText elements can then be stored, or Java throws ArrayStoreException.
     */
    //相手先の取引先ｺﾝﾎﾟ
    //相-取引先
    //相手取引先
    CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    //非表示項目
    //自己-部門
    CAcText[] txtdummy1 = new CAcText[MaxMeisai];
    /**
     * Per-row cell for the marker written by dispOptionType. blankFields resets its text and
     * colour.
     */
    //自己-摘要
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];
    //自己-消費税
    CAcText[] txtdummy3 = new CAcText[MaxMeisai];
    //相手-部門
    CAcText[] txtdummy4 = new CAcText[MaxMeisai];

    //スクロールバー
    /**
     * Kept in step with the list and the top position by set().
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    /**
     * The focus handler only reads this list and never refills it; if it is empty when the header
     * kamoku field gains focus, that field is cleared and messages 9 and 10 are shown.
     */
    /**
     * Both lists are reloaded from the getHeader*Array methods for the current HeaderSttDate each
     * time they are used. Any earlier contents are replaced.
     */
    //蓄積用配列
    CRefArray headerKamokuArray = new CRefArray();
    /**
     * Rebuilt on every focus of the header hojo field, then extended with a subete record for the
     * header kamoku.
     */
    CRefArray headerHojoArray = new CRefArray();
    /**
     * Starts empty so that showBumonTree returns early until getHeaderBumonArray has built a list.
     */
    //部門情報・取引先情報
    CRefArray headerBumonArray = new CRefArray();
    /**
     * Replaced on every focus of the header torihiki field with the result of
     * getHeaderTorihikiArray.
     */
    CRefArray headerTorihikiArray = new CRefArray();
    /** ヘッダ部の科目クリックでポップアップするリスト */
    /**
     * Each of these popups is replaced with a new instance whenever its header field gains focus,
     * so no selection state carries over between focus events.
     */
    CPopupRefSortList headerPopupListKamoku;
    /** ヘッダ部の補助科目クリックでポップアップするリスト */
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;
    /** ヘッダ部の取引先クリックでポップアップするリスト */
    CPopupRefSortList headerPopupListTorihiki;

    //■参照配列
    //ポップアップとコントロールの関連付け用参照配列
    /**
     * Filtered by voucher date through CRefTables.getValidArray before the opposite account from a
     * summary is looked up.
     */
    //科目マスタ
    /**
     * These are the reference lists and popups for the detail rows. They parallel the header set
     * above and the Squ set below, and each group keeps its own lists.
     */
    CRefArray KamokuArray = new CRefArray();
    /**
     * Shared by the ji and ait hojo branches and overwritten on each focus, so it always holds the
     * list for whichever hojo field was focused last.
     */
    CRefArray HKamokuArray = new CRefArray();
    /**
     * Also shared by the ji and ait bumon branches; the ji branch may narrow it by pattern and
     * torihiki, while the ait branch always uses the full input bumon list.
     */
    CRefArray BumonArray = new CRefArray();
    /** 摘要一覧 */
    /**
     * Never reassigned in the focus handler; it is the full tekiyo list that CTekiyoChooser
     * narrows on each focus, and it is used unnarrowed when HeaderKamoku is null.
     */
    CRefArray TekiyoArray = new CRefArray();
    /**
     * Used as-is by both zeikbn branches, with no narrowing by kamoku or bumon.
     */
    /**
     * Looked up by tax-type ID in setJiItemsFromHeader; while it is empty, the line's ZeiKbn
     * record is left unresolved.
     */
    /**
     * Looked up by tax category ID; element 0 is the fallback when an ID is not found.
     */
    //税区分マスタ
    /**
     * Starts empty; setZeikbnAithkamoku looks tax records up here only when the array has entries.
     */
    CRefArray ZeikbnArray = new CRefArray();
    /**
     * Rebuilt by getBodyTorihikiArray from the kamoku and hojo of either the header or the same
     * line's ait fields, depending on which torihiki field is focused.
     */
    CRefArray TorihikiArray = new CRefArray();
    /** 科目クリックでポップアップするリスト */
    //コントロールに関連付けた選択画面
    CPopupRefSortList PopupListKamoku;
    /** 補助科目クリックでポップアップするリスト */
    CPopupRefSortList PopupListHKamoku;
    /** 部門クリックでポップアップするリスト */
    CPopupRefSortList PopupListBumon;
    /** 摘要クリックでポップアップするリスト */
    CPopupRefSortList PopupListTekiyo;
    /** 税区分クリックでポップアップするリスト */
    CPopupRefSortList PopupListZeikbn;
    /** 取引先クリックでポップアップするリスト */
    CPopupRefSortList PopupListTorihiki;

    /** 一件登録フラグ */
    /**
     * Passed to every CAcMenuFrm.canUseIkkenToroku_* check to decide whether on-the-spot master
     * registration is allowed.
     */
    int IkkenTorokuFlg = 0;

    //アプリのAcMenuへアクセスするため
    /**
     * Fetched through the static menu accessor when the frame is created.
     */
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

    /**
     * Each constructor sets this from its pShowKurikoshi argument; the no-argument constructor
     * passes false.
     */
    boolean mShowKurikoshiKingaku = false;

    //Squeeze

    CFieldGroupSub pnlSqueeze = new  CFieldGroupSub();

    /* 付箋一括ボタン */
    /*** 手書き  ***/
    CAcToggleButton btnSquFusen = new CAcToggleButton();
    /** スクイーズ用　日付入力欄 */
    //　画面構成オブジェクト：絞り込み項目
    CAcRefText txtSquDendt = new CAcRefText();
    CAcFilteringText txtSquDenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
    /** スクイーズ用　相手科目入力欄 */
    CAcRefText txtSquAitKamoku = new CAcRefText(true);
    /** スクイーズ用　相手補助科目入力欄 */
    CAcRefText txtSquAitHkamoku = new CAcRefText();
    /** スクイーズ用　相手部門入力欄 */
    CAcRefText txtSquAitBumon = new CAcRefText();
    /** スクイーズ用　自摘要入力欄 */
    CAcTekiyoText txtSquJiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    /** スクイーズ用　相手摘要入力欄 */
    CAcTekiyoText txtSquAitTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    /** スクイーズ用　自税区分入力欄 */
    CAcRefText txtSquJiZeikbn = new CAcRefText();
    /** スクイーズ用　相手税区分入力欄 */
    CAcRefText txtSquAitZeikbn = new CAcRefText();

    CAcKingakuText txtSquNyukn = new CAcKingakuText();
    CAcKingakuText txtSquNyuzeikn = new CAcKingakuText();
    CAcKingakuText txtSquShukn = new CAcKingakuText();
    CAcKingakuText txtSquShuzeikn = new CAcKingakuText();

    /** スクイーズ用　自部門入力欄 */
    CAcRefText txtSquJiBumon = new CAcRefText();
    /** スクイーズ用　自補助科目入力欄 */
    CAcRefText txtSquJiHkamoku = new CAcRefText();
    /**
     * Same choice as the body arrays, so the filter fields for both sides have the same concrete
     * type as the matching grid columns.
     */
    /**
     * Same type choice as the per-row trading-partner arrays, applied to the single Squ fields.
     */
    /**
     * This is the same isTorihikiZankanri choice as for the header and row torihiki fields, so the
     * squeeze field has the same concrete class.
     */
    CAcRefText txtSquJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    CAcRefText txtSquAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    CAcText txtSquDummy31 = new CAcText();
    CAcText txtSquDummy11 = new CAcText();
    CAcText txtSquDummy12 = new CAcText();
    CAcText txtSquDummy13 = new CAcText();

    //■スクイーズ用ラジオボタン
    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();
    CButtonGroup grpSqueeze = new CButtonGroup();

    /**
     * While this is null, confirm events from every filter field above are ignored.
     */
    /**
     * Read only while SqueeZing is true. dispBlankLine asks it whether it is blank before it draws
     * a carry-forward or period-total row.
     */
    /**
     * Stays null while the filter panel is closed. The squeeze handlers dereference it without a
     * check, so they must only run after initSqueeze(true) has created it.
     */
    /*** 手書き、明細間コピー用オブジェクト ***/
    CChoboLine.CSqueezeChoboLine SqueezeChoboLine;

    //分析
    JLabel lblJiSegment1 = new JLabel();
    JLabel lblJiSegment2 = new JLabel();
    JLabel lblAiteSegment1 = new JLabel();
    JLabel lblAiteSegment2 = new JLabel();
    JLabel lblBdummy41 = new JLabel();
    JLabel lblBdummy42 = new JLabel();
    JLabel lblBdummy43 = new JLabel();
    JLabel lblBdummy44 = new JLabel();
    CAcText txtDummy41 = new CAcText();
    CAcText txtDummy42 = new CAcText();
    CAcText txtDummy43 = new CAcText();
    //ヘッダ
    CAcRefText txtJiSegment1 = new CAcRefText();
    CAcRefText txtJiSegment2 = new CAcRefText();
    CAcRefText txtAiteSegment1 = new CAcRefText();
    CAcRefText txtAiteSegment2 = new CAcRefText();
    //　画面構成オブジェクト：セグメント
    /**自動セグメント利用時用**/
    /** セグメント1 GUIコンポーネント */
    //明細
    CAcRefText[] txtjisegment1 = new CAcRefText[MaxMeisai];
    /** セグメント2 GUIコンポーネント */
    CAcRefText[] txtjisegment2 = new CAcRefText[MaxMeisai];
    /* Ｅセグメント１ */
    /** 相手先セグメント1 GUIコンポーネント */
    CAcRefText[] txtaitesegment1 = new CAcRefText[MaxMeisai];
    /** 相手先セグメント2 GUIコンポーネント */
    CAcRefText[] txtaitesegment2 = new CAcRefText[MaxMeisai];

    CAcText[] txtdummy41 = new CAcText[MaxMeisai];
    CAcText[] txtdummy42 = new CAcText[MaxMeisai];
    CAcText[] txtdummy43 = new CAcText[MaxMeisai];

    //セグメント(建設業)
    CRefArray Segment1Array = new CRefArray();
    /**
     * When kensetsugyo is on, the segment branches do not use these two lists directly; they pass
     * them through getSegmentArray together with the line's torihiki record.
     */
    CRefArray Segment2Array = new CRefArray();
    /**
     * Segment popups are shared by the ji and ait segment fields and are replaced on each focus.
     */
    CPopupRefSortList Segment1PopupList;
    CPopupRefSortList Segment2PopupList;

    CRefArray HimokuArray = new CRefArray();

    //表示時の処理制御
    /**
     * Focused component captured by havechangedHeaderItems just before the screen is cleared.
     */
    JComponent CurrentCompo = null;
    //読込件数
    /**
     * Written from inside the CAcWait worker in btnTsuika_entered through CChoboFrm2.this.
     */
    /*** 手書き時表示用配列・表示フラグ ***/
    //現在読み込んでいる配列カウンタ
    int cntRead;
    /**
     * Set on entry to dispData and cleared on every return path, so a second call made meanwhile
     * returns at once.
     */
    //データ読み込み、表示処理の二重起動を防ぐための判定
    boolean isDispData = false;

    //表示順（1:伝票日付順 2:入力日時順 3:伝票番号順）
    /**
     * Passed straight to COrderbyDenpyo as the sort setting of the built selection.
     */
    protected int hyojiPattern = 1;

    // 伝票テンプレートマスタへ連携させる保守フレーム関連
    /** 伝票テンプレートマスタ保守モジュール　*/
    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    /** 伝票テンプレートマスタ保守リンク*/
    /**
     * If this is non-null when the source voucher closes, motoDenpyoClosed clears it and skips the
     * refocus-and-refresh branch.
     */
    protected CFrameLink mDenpyoTemplateMstFrameLink ;

    /**
     * Absolute row index (TopIndex[Bodysu] + CurrentIndex) that btnControl last handled; -1 forces a
     * full recompute on the next call.
     */
    int btnControl_Predataindex = -1;


    CRefTree RefTreeSumBumon = null;

    // for 年度情報
    protected CRefArray GatsudoArrayAll=null;


    // 月度ボタンの選択範囲（開始・終了インデックス）
    /**
     * Both start at -1, a value that is never an array index, until code assigns them.
     */
    int SV_s_index=-1;
    /**
     * Inclusive range of selected month button indices, both -1 when nothing is selected; a range
     * never spans the two fiscal years.
     */
    int SV_e_index=-1;


    /**
     * Set by onChangedShori from the radio button just chosen.
     */
    //AND/OR区分   true: AND  false: OR
    /**
     * Kept in step with grpSqueeze. initSqueeze(true) resets both to AND, and squeeze passes this
     * value to MyArray.squeeze.
     */
    /**
     * Defaults to true, matching the AND radio button offered alongside the OR one.
     */
    protected boolean IsAndSqueeze = true;

    //手書き用科目マスタ
    /**
     * Unlike the header and detail lists, these have no initialiser and stay null until code
     * assigns them.
     */
    CRefArray SquKamokuArray  ;
    //手書き用補助科目マスタ
    CRefArray SquHojoArray;
    //手書き用入力部門マスタ
    CRefArray SquInpBumonArray;
    //手書き用BZ取引先マスタ
    CRefArray SquBzTorihikiArray;
    //手書き用税区分マスタ
    CRefArray SquZeikbnArray;
    //手書き用摘要マスタ
    CRefArray SquTekiyoArray;
    /**
     * Built only by onFocusGetSqueezeField and shared by each self/counterpart pair, so the list a
     * field pops up is whichever one was built most recently for that kind of field.
     */
    CPopupRefSortList SquPopupListKamoku;
    CPopupRefSortList SquPopupListHKamoku;
    CPopupRefSortList SquPopupListBumon;
    CPopupRefSortList SquPopupListTekiyo;
    CPopupRefSortList SquPopupListZeikbn;
    CPopupRefSortList SquPopupListTorihiki;

    /**
     * Pixel height of the filter panel. On open, the grid and scrollbar are shifted and shortened
     * by this amount, and on close they get it back.
     */
    protected int SqueezeAdjustSize = 63;

    /**
     * When true, preConfirm follows a passing finalCheck(false) with a stricter finalCheck(true).
     */
    /** 絞り込み中フラグ */
    /**
     * Only switches the F5 and menu caption between starting and clearing the narrowing.
     */
    /**
     * Current filter-panel state. initSqueeze uses it to ignore a request for the state it is
     * already in, and flips it only after the layout change has finished.
     */
    //手書きモード中かどうか
    protected boolean SqueeZing = false;

    /**
     * Delegates with false, so the carried-forward amount display is off by default.
     */
    public CChoboFrm2() throws CAcInstanceException {
        this(false);
    }

    public CChoboFrm2(boolean pShowKurikoshi) throws CAcInstanceException {
        InitFlg = false;
        UpFromMenu = true;
        mShowKurikoshiKingaku = pShowKurikoshi;
        try {
            // The array id is taken from the program id of this frame; the four-argument
            // constructor takes a caller-supplied id instead.
            MyArray = new CChoboLineArray(COperationInfo.getPgID(this));

            // Listeners are attached before init runs. Any events that init fires are then already
            // observed.
            myArrayListenerShori();

            // IsMyArray is set before the array is initialised. ChoboInfo is read only after init,
            // because init is what prepares it.
            IsMyArray = true;
            MyArray.init(getChoboType());
            ChoboInfo = MyArray.ChoboInfo;

        } catch (CAcException ex1){
            // A data failure is wrapped as CAcInstanceException, so this constructor reports every
            // setup failure as that one type.
            throw new CAcInstanceException(ex1);
        }

        // イベントマスク WINDOW_EVENT_MASK を有効にする
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try{
            // The master array is set up only after the line array succeeds. A failure here is
            // wrapped the same way and stops construction before any UI is built.
            MyCMstArray = new CMstArray();
            MyCMstArray.initializeMst();
            MyCMstArray.init(66639,
                COperationInfo.getPgID(this));
        }catch(CAcException ex){
            throw new CAcInstanceException(ex);
        }

        //UI表示設定
        try {
            // pnlFG.setup runs only if jbInit returns normally, so the field group is never set up
            // on an incomplete layout.
            jbInit();

            pnlFG.setup();
        }  catch(CAcException ex){
            throw new CAcInstanceException(ex);
        }catch(Exception ex){
            // Any exception other than CAcException is printed and not rethrown. The constructor
            // then still returns an instance whose UI may be only partly built.
            ex.printStackTrace();
        }
    }

    /**
     * This constructor is used when the frame is opened with an explicit array id rather than from
     * the menu. Unlike the other constructors, it lets CAcException propagate unchanged.
     */
    public CChoboFrm2(CSelInfo pSSel,
                      int pArrayId,
                      boolean pShowKurikoshi,
                      CResizer pResizer) throws CAcException {
        InitFlg = false;
        UpFromMenu = false;
        mShowKurikoshiKingaku = pShowKurikoshi;
        try {
            MyArray = new CChoboLineArray(pArrayId);

            myArrayListenerShori();

            IsMyArray = true;
            MyArray.init(getChoboType());
            ChoboInfo = MyArray.ChoboInfo;
            // For this chobo type only, the line array is also told that summation is needed,
            // after init and before the masters load.
            if (getChoboType() == CChoboInfo.SOKANJO_CHO){
                MyArray.setNeedShukei(true);
            }
        } catch (CAcException ex1){
            // The exception is rethrown as is, not wrapped, which matches this constructor's
            // throws clause.
            throw ex1;
        }

        // イベントマスク WINDOW_EVENT_MASK を有効にする
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try{
            MyCMstArray = new CMstArray();
            MyCMstArray.initializeMst();
            MyCMstArray.init(66639,
                COperationInfo.getPgID(this));
        }catch(CAcException ex){
            // This is the same master setup as the menu constructor, but a failure propagates as
            // the original CAcException.
            throw ex;
        }
        //UI表示設定
        try {
            jbInit();

            pnlFG.setup();
        }  catch(CAcException ex){
            throw ex;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * This sets the number of detail rows shown at once; it is 7 by default. It is called while
     * fields are initialised, so an override must return a value that does not rely on subclass
     * state.
     */
    protected int getMaxMeisai(){
        return 7;
    }

    /**
     * This is a hook that subclasses can override; the base form always answers false.
     */
    protected boolean IsSuitochoKamoku(){
        return false;
    }

    /**
     * This hook works the same way as IsSuitochoKamoku and also answers false in the base form.
     */
    protected boolean IsSuitochoTekiyo(){
        return false;
    }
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
/**
 * Extends CSyreLiaFrm2, which supplies the body-row fields (txtDendt, txtZankn, the txtSqu* filter
 * fields, jScrollBar1 and others) and the setup hooks called at the end of jbInit; this class adds
 * the menus, header controls and caption labels and fixes every position.
 */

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
/*
 * Builds an entry frame that shows rows read from a CChoboLineArray: a header with month toggles,
 * a date range and account fields, a row of column labels, a filter panel, a detail grid with a
 * scroll bar, and a menu bar. addComponents puts all of these into contentPane and pnlFG. Two
 * settings choose the order of the columns: TekiyoOnly1 from CAppInfo and IsSuitochoTekiyo().
 * myArrayListenerShori links the array's reading callbacks to jScrollBar1 and to isReadEnded, so
 * it must run after MyArray is assigned. Subclasses can change the frame through getChoboType and
 * through the customAddCompoMeisai hook, which is called twice while the grid is built.
 */
/**
 * Subclasses supply the book type and may insert their own grid columns; every other part of the
 * layout is fixed here.
 */

	// ================================================================
	// 以下継承先
	// ================================================================

	/**
	 * 帳簿区分
	 */
	protected int getChoboType() {
		// The value this frame reports when a subclass does not override the method.
		return CChoboInfo.URIAGE_CHO;
	}

	// ================================================================
	// ロジック
	// ================================================================
	/**
	 * 配列の処理を画面に反映させる。
	 */
	protected void myArrayListenerShori() {

		// Both callbacks pass the same arguments to JScrollBar.setValues(value, extent, min, max).
		// The value is the grid's current top index, the extent is MaxMeisai visible rows, and the
		// limits are the array's current min and max index. For example, if the top index is 0,
		// MaxMeisai is 10 and the array spans 0 to 199, the bar covers 0 to 199 with a 10-row
		// thumb at 0. If the array holds fewer rows than the extent, the Swing range model trims
		// the extent instead of throwing.
		MyArray.addThreadListener(new IThreadListener() {
            // The count argument is ignored. Each read only widens the scroll range to the
            // array's current bounds, so rows that have already arrived can be scrolled to.
            public void onRead(int count) {
            	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }
            // The bounds are set once more before setEndThread receives the closing exception,
            // which may be null. isReadEnded becomes true only after both steps, so any code that
            // checks the flag sees the final scroll range.
            public void onClosed(CAcException e) {
            	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            	setEndThread(e);
            	isReadEnded = true;
            }
        });
	}

	/*
	 * コンポーネントを加える
	 */
	protected void addComponents() {
		// pnlFG receives the header, the column labels, the filter panel and then the grid, in
		// that order.
		contentPane.add(pnlFG, null);

		// Header
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(pnlHdGatsudosFGSub, null);

		// The test at index 11 places btnTuuki between the twelfth and thirteenth toggles. The
		// container order is therefore toggles 0 to 11, then btnTuuki, then toggles 12 to 15.
		for (int i = 0; i < tgbGatsudos.length; i++) {
			pnlHdGatsudosFGSub.add(tgbGatsudos[i], null);
			// 12番目の月度ボタンの後に通期ボタン
			if (i == 11) {
				pnlHdGatsudosFGSub.add(btnTuuki, null);
			}
		}
		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(txtHeaderKamoku, null);
		pnlHdFGSub.add(txtHeaderHKamoku, null);
		pnlHdFGSub.add(txtHeaderBumon, null);
		// When this flag is set, the header torihiki field is shown but can neither be edited nor
		// enabled. It can only display a value set elsewhere.
		if (isTorihikiZankanri) {
			pnlHdFGSub.add(txtHeaderTorihiki, null);
			pnlHdFGSub.add(lblHeaderTorihiki, null);

			txtHeaderTorihiki.setAcEditable(false);
			txtHeaderTorihiki.setEnabled(false);
		}
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnHyojiOrder, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblDetail, null);
		pnlHdFGSub.add(tgbKensaku, null);

		pnlHdFGSub.add(lblHeaderDendt, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblHeaderBumon, null);
		pnlHdFGSub.add(lblHeaderKamoku, null);
		pnlHdFGSub.add(lblHeaderHKamoku, null);
		pnlHdFGSub.add(lblH6, null);
		pnlHdFGSub.add(lblState, null);

		// Body
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);

		pnlBdMeisho.add(lblJiTekiyo, null);
		pnlBdMeisho.add(lblJiZeikbn, null);

		pnlBdMeisho.add(lblAitKamoku, null);
		pnlBdMeisho.add(lblAitHkamoku, null);

		pnlBdMeisho.add(lblAitTekiyo, null);
		pnlBdMeisho.add(lblAitBumon, null);
		pnlBdMeisho.add(lblAitZeikbn, null);

		pnlBdMeisho.add(lblNyukn, null);
		pnlBdMeisho.add(lblNyuzeikn, null);
		pnlBdMeisho.add(lblShukn, null);
		pnlBdMeisho.add(lblZankn, null);
		pnlBdMeisho.add(lblShuzeikn, null);
		pnlBdMeisho.add(lblB15, null);
		pnlBdMeisho.add(lblJiBumon, null);
		pnlBdMeisho.add(lblJiHkamoku, null);
		pnlBdMeisho.add(lblJiTorihiki, null);
		pnlBdMeisho.add(lblAitTorihiki, null);
		pnlBdMeisho.add(lblBdummy1, null);
		pnlBdMeisho.add(lblBdummy2, null);
		pnlBdMeisho.add(lblBdummy3, null);
		pnlBdMeisho.add(lblBdummy4, null);

		pnlBdMeisho.add(lblKurikoshiKingaku, null);
		pnlBdMeisho.add(txtKurikoshiKingaku, null);

		// 絞り込み項目
		pnlFG.add(pnlSqueeze,null);

		// Both branches add the same filter fields. They differ only in where txtSquJiTekiyo and
		// txtSquAitTekiyo go. With TekiyoOnly1 the two sit side by side after txtSquAitZeikbn.
		// Otherwise each sits among its own side's fields, after txtSquJiBumon and after
		// txtSquAitBumon.
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			//摘要のみのケース・・・自動仕訳摘要左寄せ
			pnlSqueeze.add(btnSquFusen,null);
			pnlSqueeze.add(txtSquDendt,null);
			pnlSqueeze.add(txtSquDenno,null);
			pnlSqueeze.add(txtSquDummy31,null);
			pnlSqueeze.add(txtSquDummy11,null);
			pnlSqueeze.add(txtSquJiHkamoku,null);
			pnlSqueeze.add(txtSquJiBumon,null);
			pnlSqueeze.add(txtSquJiTorihiki,null);
			pnlSqueeze.add(txtSquJiZeikbn,null);
			pnlSqueeze.add(txtSquAitKamoku,null);
			pnlSqueeze.add(txtSquAitHkamoku,null);
			pnlSqueeze.add(txtSquAitBumon,null);
			pnlSqueeze.add(txtSquAitTorihiki,null);
			pnlSqueeze.add(txtSquAitZeikbn,null);
			pnlSqueeze.add(txtSquJiTekiyo,null);
			pnlSqueeze.add(txtSquAitTekiyo,null);
			pnlSqueeze.add(txtSquDummy12,null);
			pnlSqueeze.add(txtSquDummy13,null);
			pnlSqueeze.add(txtSquNyukn,null);
			pnlSqueeze.add(txtSquNyuzeikn,null);
			pnlSqueeze.add(txtSquShukn,null);
			pnlSqueeze.add(txtSquShuzeikn,null);
		}else{
			//摘要のみでないケース
			pnlSqueeze.add(btnSquFusen,null);
			pnlSqueeze.add(txtSquDendt,null);
			pnlSqueeze.add(txtSquDenno,null);
			pnlSqueeze.add(txtSquDummy31,null);
			pnlSqueeze.add(txtSquDummy11,null);
			pnlSqueeze.add(txtSquJiHkamoku,null);
			pnlSqueeze.add(txtSquJiBumon,null);
			pnlSqueeze.add(txtSquJiTekiyo,null);
			pnlSqueeze.add(txtSquJiTorihiki,null);
			pnlSqueeze.add(txtSquJiZeikbn,null);
			pnlSqueeze.add(txtSquAitKamoku,null);
			pnlSqueeze.add(txtSquAitHkamoku,null);
			pnlSqueeze.add(txtSquAitBumon,null);
			pnlSqueeze.add(txtSquAitTekiyo,null);
			pnlSqueeze.add(txtSquAitTorihiki,null);
			pnlSqueeze.add(txtSquAitZeikbn,null);
			pnlSqueeze.add(txtSquDummy12,null);
			pnlSqueeze.add(txtSquDummy13,null);
			pnlSqueeze.add(txtSquNyukn,null);
			pnlSqueeze.add(txtSquNyuzeikn,null);
			pnlSqueeze.add(txtSquShukn,null);
			pnlSqueeze.add(txtSquShuzeikn,null);
		}

		// The AND and OR radio buttons come after the filter fields in both layouts.
		pnlSqueeze.add(radSqueezeAnd,null);
		pnlSqueeze.add(radSqueezeOr,null);

		pnlFG.add(pnlBdFGSub, null);

		// コンポの配列初期化
		txtdendt[0] = txtDendt;
		btnfusen[0] = btnFusen;
		btndenno[0] = btnDenno;
		txtjicodetekiyo[0] = txtJiCodeTekiyo;
		txtjitekiyo[0] = txtJiTekiyo;
		txtjibumon[0] = txtJiBumon;
		txtjizeikbn[0] = txtJiZeikbn;
		txtjihkamoku[0] = txtJiHkamoku;
		txtjitorihiki[0] = txtJiTorihiki;
		txtaitkamoku[0] = txtAitKamoku;
		txtaithkamoku[0] = txtAitHkamoku;
		txtaitbumon[0] = txtAitBumon;
		txtaittorihiki[0] = txtAitTorihiki;
		txtaitcodetekiyo[0] = txtAitCodeTekiyo;
		txtaittekiyo[0] = txtAitTekiyo;

		txtaitzeikbn[0] = txtAitZeikbn;
		txtnyukn[0] = txtNyukn;
		txtnyuzeikn[0] = txtNyuzeikn;
		txtshukn[0] = txtShukn;
		txtshuzeikn[0] = txtShuzeikn;
		txtzankn[0] = txtZankn;

		txtdummy1[0] = txtDummy1;
		txtdummy2[0] = txtDummy2;
		txtdummy3[0] = txtDummy3;
		txtdummy4[0] = txtDummy4;

		// Menu
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		// Menu
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		// Separators split the Edit menu into clipboard actions, row actions, view and search
		// actions, and the filter action.
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiKensaku);
		menEdit.add(meiKoushin);
		menEdit.add(meiTsuika);
		menEdit.addSeparator();
		menEdit.add(meiSqueeze);

		menIdo.add(meiFusenUp);
		menIdo.add(meiFusenDown);

		menSettei.add(meiDefBumon);
		menSettei.add(menMojiSize);
		menMojiSize.add(meiMojiSizeNormal);
		menMojiSize.add(meiMojiSizeLarge);

		menHelp.add(meiHelp);

		// There are three grid layouts, and they differ only in where the four tekiyo arrays go.
		// With TekiyoOnly1 and IsSuitochoTekiyo, all four come right after the first hook, before
		// the partner account fields. With TekiyoOnly1 alone, they come after the second hook.
		// Without TekiyoOnly1, each side's pair sits inside that side's fields.
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			//摘要のみのケース・・・自動仕訳摘要左寄せ
			if(IsSuitochoTekiyo()){
				pnlBdFGSub.add(btnfusen, null);
				pnlBdFGSub.add(txtdendt, null);
				pnlBdFGSub.add(btndenno, null);
				pnlBdFGSub.add(txtdummy1, null);
				pnlBdFGSub.add(txtdummy2, null);
				pnlBdFGSub.add(txtjihkamoku, null);
				pnlBdFGSub.add(txtjibumon, null);
				pnlBdFGSub.add(txtjitorihiki, null);
				pnlBdFGSub.add(txtjizeikbn, null);

				// The hook is called with true after this side's columns and with false after the
				// partner columns. An override therefore inserts columns at fixed points in every
				// layout.
				customAddCompoMeisai(true);

				pnlBdFGSub.add(txtjicodetekiyo, null);
				pnlBdFGSub.add(txtjitekiyo, null);
				pnlBdFGSub.add(txtaitcodetekiyo, null);
				pnlBdFGSub.add(txtaittekiyo, null);
				pnlBdFGSub.add(txtaitkamoku, null);
				pnlBdFGSub.add(txtaithkamoku, null);
				pnlBdFGSub.add(txtaitbumon, null);
				pnlBdFGSub.add(txtaittorihiki, null);
				pnlBdFGSub.add(txtaitzeikbn, null);

				customAddCompoMeisai(false);

				pnlBdFGSub.add(txtdummy3, null);
				pnlBdFGSub.add(txtdummy4, null);
				pnlBdFGSub.add(txtnyukn, null);
				pnlBdFGSub.add(txtnyuzeikn, null);
				pnlBdFGSub.add(txtshukn, null);
				pnlBdFGSub.add(txtshuzeikn, null);
				pnlBdFGSub.add(txtzankn, null);
				// The scroll bar is added last in every layout, after the balance column.
				pnlBdFGSub.add(jScrollBar1, null);
			}else{
				// In this layout the tekiyo arrays are kept out of the account group. All four are
				// added after the second hook, just before the dummy and amount columns.
				pnlBdFGSub.add(btnfusen, null);
				pnlBdFGSub.add(txtdendt, null);
				pnlBdFGSub.add(btndenno, null);
				pnlBdFGSub.add(txtdummy1, null);
				pnlBdFGSub.add(txtdummy2, null);
				pnlBdFGSub.add(txtjihkamoku, null);
				pnlBdFGSub.add(txtjibumon, null);
				pnlBdFGSub.add(txtjitorihiki, null);
				pnlBdFGSub.add(txtjizeikbn, null);

				customAddCompoMeisai(true);

				pnlBdFGSub.add(txtaitkamoku, null);
				pnlBdFGSub.add(txtaithkamoku, null);
				pnlBdFGSub.add(txtaitbumon, null);
				pnlBdFGSub.add(txtaittorihiki, null);
				pnlBdFGSub.add(txtaitzeikbn, null);

				customAddCompoMeisai(false);

				pnlBdFGSub.add(txtjicodetekiyo, null);
				pnlBdFGSub.add(txtjitekiyo, null);
				pnlBdFGSub.add(txtaitcodetekiyo, null);
				pnlBdFGSub.add(txtaittekiyo, null);
				pnlBdFGSub.add(txtdummy3, null);
				pnlBdFGSub.add(txtdummy4, null);
				pnlBdFGSub.add(txtnyukn, null);
				pnlBdFGSub.add(txtnyuzeikn, null);
				pnlBdFGSub.add(txtshukn, null);
				pnlBdFGSub.add(txtshuzeikn, null);
				pnlBdFGSub.add(txtzankn, null);
				pnlBdFGSub.add(jScrollBar1, null);
			}
		}else{
			// Here each side's code-tekiyo and tekiyo sit next to that side's bumon field. This
			// ordering matches the filter panel when TekiyoOnly1 is off.
			pnlBdFGSub.add(btnfusen, null);
			pnlBdFGSub.add(txtdendt, null);
			pnlBdFGSub.add(btndenno, null);
			pnlBdFGSub.add(txtdummy1, null);
			pnlBdFGSub.add(txtdummy2, null);
			pnlBdFGSub.add(txtjihkamoku, null);
			pnlBdFGSub.add(txtjibumon, null);
			pnlBdFGSub.add(txtjicodetekiyo, null);
			pnlBdFGSub.add(txtjitekiyo, null);
			pnlBdFGSub.add(txtjitorihiki, null);
			pnlBdFGSub.add(txtjizeikbn, null);

			customAddCompoMeisai(true);

			pnlBdFGSub.add(txtaitkamoku, null);
			pnlBdFGSub.add(txtaithkamoku, null);
			pnlBdFGSub.add(txtaitbumon, null);
			pnlBdFGSub.add(txtaitcodetekiyo, null);
			pnlBdFGSub.add(txtaittekiyo, null);
			pnlBdFGSub.add(txtaittorihiki, null);
			pnlBdFGSub.add(txtaitzeikbn, null);

			customAddCompoMeisai(false);

			pnlBdFGSub.add(txtdummy3, null);
			pnlBdFGSub.add(txtdummy4, null);
			pnlBdFGSub.add(txtnyukn, null);
			pnlBdFGSub.add(txtnyuzeikn, null);
			pnlBdFGSub.add(txtshukn, null);
			pnlBdFGSub.add(txtshuzeikn, null);
			pnlBdFGSub.add(txtzankn, null);
			pnlBdFGSub.add(jScrollBar1, null);
		}
	}

	/*
	 * 明細のコンポーネント追加の途中で、継承先が独自のコンポーネントを
	 * 差し込むためのフック。自科目側の後ではtrue、相手科目側の後ではfalseで呼ばれる。
	 */
	protected void customAddCompoMeisai(boolean isJi) {

	}
/*
 * Runs a ledger entry screen. It loads ledger lines from the server into MyArray and shows them in
 * a fixed grid of MaxMeisai rows, padding the grid with blank lines. When opened from the menu, it
 * can restore a saved draft: readyFukugen loads the draft into the Saved* fields, then doFukugen
 * applies it to the header and to MyArray. Sticky-note (Fusen) buttons move focus between lines
 * that carry a note. F2 and F3 insert or delete a line at the focused row. The isDispData flag
 * keeps dispData from running twice at once.
 */

		@Override
		public void show() {
			super.show();
			firstResetMojiSize();

			// Restores a draft only when the screen comes up from the menu. A show caused by
			// another path skips the prompt.
			if (UpFromMenu) {
				//メニューから起動されたときの伝票復元機能
				Object savedTime = null;
				try {
					savedTime = CChoboFrm2.hasSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
				} catch (CAcException ex) {
					CMsgBox.show(this, ex);
					return;
				}

				if (savedTime == null) {
					//保存データなし。復帰処理はおこなわない
				} else {
					//保存データあり、保存時間を表示する。
					if (CMsgBox.show(this, 234,
							"保存日時：" + ((CDateTime) savedTime).toString("yyyy/MM/dd HH:mm:ss"),
							CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
						int  readRslt = readyFukugen();
						if (readRslt <= 0) {
							CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
						} else {
							// A result of 1 means every saved line has status 3, so the restore
							// starts as a fresh entry. Otherwise the existing data is reloaded
							// first so that the saved edits can be applied to it.
							int fukugenRslt = doFukugen(readRslt == 1);
							if (fukugenRslt == 0) {
								//復帰処理に成功
								txtdendt[0].requestFocus();
							} else if (fukugenRslt == 1) {
								CMsgBox.show(this, 237, CMessages.getMessage(62));
							} else if (fukugenRslt == 2) {
								CMsgBox.show(this, 237, "条件に誤りがあります。");
							}
						}
						//保存データを削除する。
						CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
					} else if (CMsgBox.show(this, 235,
							"（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）",
							CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
						CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
					}
				}
			}
		}

		public static CDateTime hasSavedXml(CLoginInfo loginInfo, int choboType) throws CAcException {
			return CChoboLineArray.getSavedXmlTime(loginInfo, choboType);
		}

		/**
		 * 保存された帳票データを読み込み、各データを一時格納場所に格納する。
		 * @return 読み込み結果を表す。
		 * <br>	-1: 保存データの読み込みエラー</br>
		 * <br>	0: 保存データなし</br>
		 * <br>	1: 保存行の状態がすべて3</br>
		 * <br>	2: それ以外</br>
		 */
		protected int readyFukugen() {
			try {
				CXmlIO[] saved = (CXmlIO[])CChoboLineArray.readSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
				if (saved == null) {
					SavedSelInfo = null;
					SavedDetailsSelInfo = null;
					SavedChoboLines = null;
					return 0;
				}

				// Element 0 is always the header condition. Element 1 is the detail condition only
				// if it is a CSelInfo. Every other element is a line. For example, [sel,
				// detailSel, line, line] gives two lines.
				Vector al = new Vector();
				boolean isAllAccepted = true;	//保存行の状態がすべて3であるかどうか
				for (int i = 0; i < saved.length; i++) {
					if (i == 0) {
						SavedSelInfo = (CSelInfo)saved[i];
					} else if (i == 1 && saved[i] instanceof CSelInfo) {
						SavedDetailsSelInfo = (CSelInfo)saved[i];
					} else {
						CChoboLine line = (CChoboLine)saved[i];
						// A line saved without its own account takes the account of the saved
						// header condition.
						if (line.Ji.KamokuID == null || line.Ji.KamokuID.length() == 0) {
							line.Ji.KamokuID = ((CSelInfo)SavedSelInfo).getKamokuID().KamokuID;
						}
						al.add(line);
						line.setup();
						if (line.getStatus() != 3) {
							isAllAccepted = false;
						}
					}
				}
				SavedChoboLines = (CChoboLine[])al.toArray(new CChoboLine[al.size()]);
				// When there are no line elements, isAllAccepted stays true and the method returns
				// 1.
				return isAllAccepted ? 1 : 2;
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
				SavedSelInfo = null;
				SavedDetailsSelInfo = null;
				SavedChoboLines = null;
				return -1;
			}
		}

		/**
		 * 保存された帳票データをもとに、画面をリストアします。
		 * @param isNewEntry	trueなら「追加処理」を実施、</br>
		 * <br>	falseなら「更新処理」を実施する。</br>
		 * @return	復元処理の結果を返す。
		 * <br>	0: エラーなし</br>
		 * <br>	1: 入力不可</br>
		 * <br>	2: 条件の誤りあり、条件の画面のみ復元済</br>
		 */
		protected int doFukugen(boolean isNewEntry) {
			setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
			setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
			setNyuryokuBtnEnabled();
			// The header must be restored first, because the input-enabled check and
			// checkHeaderItems read the screen state it sets.
			if (!isNyuryokuEnabled()) {
				return 1;
			} else {
				if (checkHeaderItems(true) != null) {
					return 2;
				}
				// MyArray must be filled, either as a new empty entry or by a reload in mode 2,
				// before the saved lines are merged into it.
				if (isNewEntry) {
					btnTsuika_entered();
				} else {
					dispData(2, btnKoushin);
				}
				for (int i = 0; i < SavedChoboLines.length; i++) {
					CChoboLine line = SavedChoboLines[i];
					switch (line.getStatus()) {
					// Status 3 is a new line, inserted at the position that matches its voucher
					// date. Status 4 overwrites the date, sign flag and both sides of the matching
					// existing line. Status 5 removes it. Other statuses are ignored.
					case 3:
						int indexAdd = MyArray.getIndex(line.DenDate);
						MyArray.add(indexAdd, line);
						break;
					case 4:
						int indexUpdate = MyArray.getIndex(line.DenpyoCD);
						// Integer.MIN_VALUE means no loaded line has this voucher code, so the
						// saved change is dropped. It is also dropped when isLineModifiable
						// rejects the target line.
						if (indexUpdate != Integer.MIN_VALUE) {
							CChoboLine orgLine = MyArray.get(indexUpdate);
							if (isLineModifiable(orgLine)) {
								orgLine.DenDate = line.DenDate;
								orgLine.isReversed = line.isReversed;
								orgLine.Ji = line.Ji;
								orgLine.Aite = line.Aite;
								MyArray.update(indexUpdate);
							}
						}
						break;
					case 5:
						int indexDelete = MyArray.getIndex(line.DenpyoCD);
						if (indexDelete != Integer.MIN_VALUE) {
							CChoboLine orgLine = MyArray.get(indexDelete);
							if (isLineModifiable(orgLine)) {
								MyArray.remove(indexDelete);
							}
						}
						break;
					}
				}
				dispContents(MyArray.getMinIndex());
				// Marks the screen as modified, so the restored but unsaved changes are seen as
				// pending edits.
				setModified(true);
				return 0;
			}
		}

		protected void setFieldToPaint() {
			super.setFieldToPaint();
			// The painted field group runs from the row date fields through the balance fields,
			// starting at the current minimum index of MyArray.
			pnlFG.SttCompo = txtdendt;
			pnlFG.EndCompo = txtzankn;
			pnlFG.MinIndex = MyArray.getMinIndex();
		}
		protected void setFunctionButton() {
			setEnabledFunctionButton(btnF10);
			btnF5.setText("<html><center>F5<br>絞込み開始</center></html>");
			super.setFunctionButton();
		}

		protected void setMaxKetasu() {
			if (!IsSuitochoKamoku()) {
				txtJiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			}
			txtJiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
			txtAitTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
			txtAitTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtNyukn.setMaxLen(14);
			txtNyuzeikn.setMaxLen(14);
			txtShukn.setMaxLen(14);
			txtShuzeikn.setMaxLen(14);
		}

		protected void resetProperties() {
			setMaxKetasu();
		}

		protected void setTitleLabels() {
			super.setTitleLabels();
			lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
			lblErrMsg.setBounds(new Rectangle(270, 4, 350, 24));
		}



		/**
		 * 決めたモードに合わせて、コントロール状態を制御しながら一覧画面を表示する.
		 * @param _mode 実行モード
		 * @param _compo 処理を実行したボタン
		 * @return 次にフォーカスを与えるコンポーネント
		 */
		protected JComponent dispData(int _mode, JComponent _compo) {

			// Re-entry guard. A call made while a read is already in progress leaves focus where
			// it is.
			if (isDispData) return getCurrentCompo();
			isDispData = true;

			//受信中は処理しない
			if (MyArray.isReceiving()) {
				isDispData = false;
				return getCurrentCompo();
			}

			clearSelectedLine();
			JComponent OrgCompo;
			OrgCompo = checkHeaderItems(true);
			if (OrgCompo != null) {
				isDispData = false;
				return OrgCompo;
			}

			boolean isCancel = false;

			if (frmContorol != null) {
				CFrameLink fl = frmContorol.getLink(this);
				if (fl != null) {
					// With a linked frame, a pending refresh is cancelled while unsaved edits
					// exist. Without one, the user is asked to confirm discarding them.
					if (fl.isNeedRefresh() && isModified()) {
						isCancel = true;
					}
				}
			} else {
				if (!assureModify()) isCancel = true;	//確認してもらう
			}
			if (isCancel) {
				isDispData = false;
				return getCurrentCompo();
			}

			ExecMode = _mode;
			DispExecModeState();

			// Cleared before the wait dialog, so after go() a non-null value can only come from
			// this read.
			CatchEx = null;	//catch例外
			cntRead = 0;	//読込件数
			isReadEnded = false;


			new CAcWait(this, CMessages.getMessage(57), null) {
				public void execute(){
					releaseLock();
					try {
						cntRead = readMyArrayfromSvr(_compo);
						// Integer.MAX_VALUE in both fields means the focused line was not found.
						mFocusingTopIndex = Integer.MAX_VALUE;
						mFocusingScrIndex = Integer.MAX_VALUE;
						//フォーカスしていた行の位置を探す
						if (ExecMode == 2 && mFocusedChoboLine != null
								&& cntRead > 0) {
							// In update mode the search looks for the previously focused line,
							// going backwards from the last loaded index while the data is still
							// arriving. It pauses 100 ms between passes.
							int i = MyArray.getMaxIndex() - 1;
							boolean first = true;
							for (;;) {
								int[] indexes = searchforward(i, mFocusedChoboLine, first);
								first = false;
								if (indexes == null) {
									break;
								}
								// indexes[0] equal to MAX_VALUE means the line was found. For
								// example, {MAX_VALUE, 37, 30} gives top index 30 and screen row
								// 37-30=7.
								if (indexes[0] == Integer.MAX_VALUE) {
									mFocusingTopIndex = indexes[2];
									mFocusingScrIndex = indexes[1] - indexes[2];
									break;
								}
								i = indexes[0];
								try { Thread.sleep(100); } catch (Exception ex) {
								}
								// The search also stops once reading has ended and the search
								// position has reached the first index.
								if (isReadEnded && i == MyArray.getMinIndex()) break;
							}
						}
					} catch (CAcException ex) {
						ex.printStackTrace();
						CatchEx = ex;
					}
				}
			}.go();

			if (CatchEx != null) {
				setEndThread();
				CMsgBox.show(this, CatchEx);
				setClearScreen();
				isDispData = false;
				return getCurrentCompo();
			} else {
				setEndReading();
				// The receiver thread is ended only when no more data is still arriving.
				if (!MyArray.isReceiving()) setEndThread();
			}

			JComponent nextCompo = null;
			int lastIndex = 0;
			//明細行をセット
			if (cntRead <= 0) {
				int ctp = getChoboType();
				// Ledger type 100 in mode 3 still draws an empty grid instead of clearing the
				// screen.
				if (ctp == 100 && ExecMode == 3) {
					IsHyoji = true;
					dispContents(0);
				} else {
					switch (ExecMode) {
					case 2:
						setClearScreen();
						// The mode is set back to _mode after clearing, so that update mode with
						// no data shows blank editable rows.
						ExecMode = _mode;
						DispExecModeState();
						IsHyoji = true;
						dispContents(0);
						break;
					case 3:
						setClearScreen();
						break;
					default:
						lastIndex = 0;
						break;
					}
				}
			}
			else {
				//明細行をセット
				IsHyoji = true;
				lastIndex = dispMorethanOne(true);
			}

			//画面出力(金額欄
			dispKurikoshiKingaku();

			isDispData = false;

			//実行したボタンに応じて次のフォーカス先を決める

			if (_compo == btnHyoji || _compo == tgbKensaku) {
				if (!btnKoushin.isEnabled()) {
					nextCompo = _compo;
				} else if (CurrentCompo != null) {
					nextCompo = CurrentCompo;
				} else {
					nextCompo = btnKoushin;
				}
			} else if (_compo == btnKoushin) {
				// After an update, focus goes to the date field of the last row filled by
				// dispMorethanOne.
				nextCompo = txtdendt[lastIndex];
			}
			else nextCompo = null;

			return nextCompo;
		}

	protected JComponent btnHyojiOrder_entered() {
		// Cycles 1 to 2 to 3 to 1, and the button label names the new order. The lines are
		// re-sorted only when data is on screen.
		if(hyojiPattern == 1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern = 2;
		} else if (hyojiPattern == 2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern = 3;
		} else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern = 1;
		}

		if (IsHyoji) {
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}


	protected int dispMorethanOne(boolean resetModified) {

		// resetModified is true after a fresh read and false after a re-sort, which must keep
		// pending edits.
		if (resetModified) setModified(false);
		// Rows are locked only in update mode (2).
		IsLocked =(ExecMode == 2);


		int endIndex = MyArray.getMaxIndex();
		int startIndex = MyArray.getMinIndex();

		// Shows at most one screen of lines from the minimum index. For example, with min 0, max
		// 50 and MaxMeisai 20, indexes 0 to 19 are drawn.
		if (endIndex > startIndex + MaxMeisai) endIndex = startIndex + MaxMeisai;

		TopIndex[Bodysu] = startIndex;


		CChoboLine tmpLine = null;

		int f = 0;
		int lastRow = 0;

		if (ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}

		//表示部・差し替え型処理
		for (int i = startIndex; i < endIndex; i++) {

			CChoboLine line = MyArray.get(i);


			// Records the screen row of the last line drawn, so with no lines the result is 0.
			lastRow = f;

			if (!line.isBlank()) {
				dispLine(f++, line);
			} else {
				dispBlankLine(f++, line);
			}
		}


		// Fills the rest of the screen by adding new blank lines to MyArray itself, so every
		// screen row has a backing line.
		while (f < MaxMeisai) {
			//画面一杯分の行数を確保せよ
			tmpLine = new CChoboLine();
			MyArray.add(tmpLine);
			dispBlankLine(f++, tmpLine);
		}

		set();

		return lastRow;
	}

	protected void btnFusenup_actionPerformed(ActionEvent e){

		clearSelectedLine();

		// CurrentIndex is a screen row. searchFusenUp returns Integer.MAX_VALUE when no note is
		// found, and that value fails the test below.
		int fuIndex = searchFusenUp(CurrentIndex);
		//見つかった付箋行のボタンにフォーカスを移す
		if (fuIndex <= MyArray.getMaxIndex()){
			int scrIndex = getScrIndexReDisp(fuIndex);
			btnfusen[scrIndex].requestFocus();
		}
	}

	protected int searchFusenUp(int sIndex){
//		上にあるデータレコードで、付箋のあるものを探す
		int index = sIndex;
		// A negative row, meaning no row has focus, is treated as the top screen row. Adding
		// TopIndex[Bodysu] turns the screen row into a MyArray index.
		if (sIndex < 0) index = 0;
		index += TopIndex[Bodysu];

		CChoboLineArray.Position pos;
		pos = MyArray.getPosition(index);

		CChoboLine line;

		if (pos != null) {
			line = null;
			// getPrevious moves pos back one step at a time. The loop ends on the first line with
			// a note, or on null when it runs past the start.
			while ((line = MyArray.getPrevious(pos)) != null) {
				if (line.Fusen != null) break;
			}

			if (line != null) return MyArray.indexOf(line);
		}
		return Integer.MAX_VALUE;
	}

	protected void btnFusendown_actionPerformed(ActionEvent e){

		clearSelectedLine();

		int fuIndex = searchFusenDown(CurrentIndex);

		//見つかった付箋行のボタンにフォーカスを移す
		if (fuIndex >= MyArray.getMinIndex()){
			int scrIndex = getScrIndexReDisp(fuIndex);
			btnfusen[scrIndex].requestFocus();
		}
	}

	protected int searchFusenDown(int sIndex){
//		下にあるデータレコードで、付箋のあるものを探す
		int index = sIndex;
		// Same as searchFusenUp, but walks forwards with getNext.
		if (sIndex < 0) index = 0;
		index += TopIndex[Bodysu];

		CChoboLineArray.Position pos;
		pos = MyArray.getPosition(index);

		CChoboLine line;

		if (pos != null) {
			line = null;
			while ((line = MyArray.getNext(pos)) != null) {
				if (line.Fusen != null) break;
			}

			if (line != null) return MyArray.indexOf(line);
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * 上方向・下方向付箋移動ボタンの可用性判定を起動する。
	 *
	 */
	protected void setEnableFusenSearchbtns(){

		// Both buttons are enabled only if a noted line exists in that direction from the current
		// row. The menu items then copy the button states.
		if (MyArray != null && MyArray.size() > 0 && IsHyoji){
//			下ボタン
			CChoboLineArray.Position pos;
			if (CurrentIndex < 0) {
				// A fresh position is taken for each direction, because the walk moves pos.
				pos = MyArray.getPosition(0 + TopIndex[Bodysu]);
			} else {
				pos = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
			}
			CChoboLine line = null;
			while ((line = MyArray.getNext(pos)) != null) {
				if (line.Fusen != null) {
					break;
				}
			}
			btnFusendown.setEnabled(line != null);
//			上ボタン
			if (CurrentIndex < 0) {
				pos = MyArray.getPosition(0 + TopIndex[Bodysu]);
			} else {
				pos = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
			}
			line = null;
			while ((line = MyArray.getPrevious(pos)) != null) {
				if (line.Fusen != null) {
					break;
				}
			}
			btnFusenup.setEnabled(line != null);
		} else {
			btnFusenup.setEnabled(false);
			btnFusendown.setEnabled(false);
		}

		meiFusenUp.setEnabled(btnFusenup.isEnabled());
		meiFusenDown.setEnabled(btnFusendown.isEnabled());
	}

	protected void btnF2_actionPerformed(ActionEvent e){
		if (e != null) {
			// Shift+F2 runs the superclass action instead of inserting a line.
			if (IsShiftPressed) {
				super.btnF2_actionPerformed(e);
				return;
			}
		}

		clearSelectedLine();

		//空行を挿入
		if (CurrentIndex >= 0) {
			CChoboLine dummyLine = new CChoboLine();
			// The blank line is inserted before the focused row and pushes that row down. The
			// screen is then redrawn from the same top index.
			MyArray.add(TopIndex[Bodysu] + CurrentIndex , dummyLine);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	protected void btnF3_actionPerformed(ActionEvent e){
		if (e != null) {
			// Shift+F3 runs the superclass action instead of deleting a line.
			if (IsShiftPressed) {
				super.btnF3_actionPerformed(e);
				return;
			}
		}

		clearSelectedLine();

		//削除命令
		if (CurrentIndex >= 0) {
			// Removes the focused row's line from MyArray and marks the screen modified before
			// redrawing.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}
/*
 * Handles the function keys of a ledger entry screen whose rows live in MyArray. F4 opens the
 * reference popup or tree for the focused field. F6 either opens a tekiyo, sub-account or business
 * partner editor, or inserts rows built from voucher templates. Shift+F6 opens template
 * maintenance for the current row, F7 clears the screen and Shift+F7 shows bank details. All
 * handlers share CurrentField, which holds either a whole per-row field array or a single header
 * or squeeze component, and CurrentIndex, the visible row. A visible row maps to a MyArray index
 * by adding TopIndex[Bodysu].
 */
/**
 * <p>タイトル: 帳簿フレーム</p>
 * <p>説明: 帳簿画面のフレームです。</p>
 */

  /**
   * [F4:参照]ボタン押下時の処理
   * @recs ColDef
   * @recs Flag
   * @param e アクションイベント
   */
  @Override
  protected void btnF4_actionPerformed(ActionEvent e) {

    // Shift+F4 hands the event straight to the base handler and skips every field-specific popup;
    // a null event never takes this branch, so programmatic calls always reach the popups below.
    if (e != null && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      // 基本クラスでの処理へ
      return;
    }
    //行選択の解除
    clearSelectedLine();

    // The base handler runs first for every field, and then at most one branch below opens the
    // popup or tree that matches the focused field.
    super.btnF4_actionPerformed(e);

    // Row fields are matched by comparing CurrentField with the whole array by reference;
    // CurrentIndex then picks the visible row within it.
    if (CurrentField == txtjihkamoku) {

      txtjihkamoku[CurrentIndex].requestFocus();
      // The popup opens only when its list exists and the field is editable; with the
      // non-short-circuit & both operands are always evaluated.
      if (PopupListHKamoku != null & txtjihkamoku[CurrentIndex].getAcEditable())
        txtjihkamoku[CurrentIndex].popup();

    } else if (CurrentField == txtjitorihiki) {

      txtjitorihiki[CurrentIndex].requestFocus();
      if (PopupListTorihiki != null & txtjitorihiki[CurrentIndex].getAcEditable())
        txtjitorihiki[CurrentIndex].popup();

    } else if (CurrentField == txtjitekiyo && !IsSuitochoKamoku()) {

      // On the own tekiyo field, F4 does not open a list; it narrows the text box, shows the code
      // field and moves focus there, so a second F4 reaches the code-field branch below and opens
      // the list.
      if (PopupListTekiyo != null & txtjitekiyo[CurrentIndex].getAcEditable())
        switchCodeTekiyo(txtjitekiyo[CurrentIndex], txtjicodetekiyo[CurrentIndex], true);

    } else if (CurrentField == txtjicodetekiyo) {

      // The layout switch is applied again even if the code field is already showing, because it
      // only resets size and position; this branch has no editable check before the popup.
      switchCodeTekiyo(txtjitekiyo[CurrentIndex], txtjicodetekiyo[CurrentIndex], true);
      if (PopupListTekiyo != null)
        txtjicodetekiyo[CurrentIndex].popup();

    } else if (CurrentField == txtjizeikbn) {

      txtjizeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtjizeikbn[CurrentIndex].getAcEditable())
        txtjizeikbn[CurrentIndex].popup();

    } else if (CurrentField == txtaitkamoku) {

      // PopupListKamoku is used here without a null check, so it must exist before F4 reaches this
      // branch; the counterpart account is chosen from a tree instead of a list.
      PopupListKamoku.close();
      if (txtaitkamoku[CurrentIndex].getAcEditable()) {
        txtaitkamoku[CurrentIndex].requestFocus();
        showTree();
      }

    } else if (CurrentField == txtaithkamoku) {

      txtaithkamoku[CurrentIndex].requestFocus();
      if (PopupListHKamoku != null & txtaithkamoku[CurrentIndex].getAcEditable())
        txtaithkamoku[CurrentIndex].popup();

    } else if (CurrentField == txtaitbumon) {

      txtaitbumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtaitbumon[CurrentIndex].getAcEditable())
        txtaitbumon[CurrentIndex].popup();

    } else if (CurrentField == txtaittorihiki) {

      txtaittorihiki[CurrentIndex].requestFocus();
      if (PopupListTorihiki != null & txtaittorihiki[CurrentIndex].getAcEditable())
        txtaittorihiki[CurrentIndex].popup();

    } else if (CurrentField == txtaittekiyo) {

      if (PopupListTekiyo != null & txtaittekiyo[CurrentIndex].getAcEditable())
        switchCodeTekiyo(txtaittekiyo[CurrentIndex], txtaitcodetekiyo[CurrentIndex], false);

    }
    // A second if chain starts here rather than an else-if, but CurrentField can equal only one of
    // the compared objects, so still at most one branch runs per call.
    if (CurrentField == txtaitcodetekiyo) {

      switchCodeTekiyo(txtaittekiyo[CurrentIndex], txtaitcodetekiyo[CurrentIndex], false);
      if (PopupListTekiyo != null)
        txtaitcodetekiyo[CurrentIndex].popup();

    } else if (CurrentField == txtaitzeikbn) {

      txtaitzeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtaitzeikbn[CurrentIndex].getAcEditable())
        txtaitzeikbn[CurrentIndex].popup();

    } else if (CurrentField == txtHeaderKamoku) {

      txtHeaderKamoku.requestFocus();
      if (headerPopupListKamoku != null & txtHeaderKamoku.getAcEditable())
        txtHeaderKamoku.popup();

    } else if (CurrentField == txtHeaderHKamoku) {

      txtHeaderHKamoku.requestFocus();
      if (headerPopupListHojo != null & txtHeaderHKamoku.getAcEditable())
        txtHeaderHKamoku.popup();

    } else if (CurrentField == txtHeaderBumon) {

      txtHeaderBumon.requestFocus();
      // The header department always opens the department tree, with no editable check.
      showBumonTree();

    } else if (CurrentField == txtHeaderTorihiki) {

      txtHeaderTorihiki.requestFocus();
      if (headerPopupListTorihiki != null & txtHeaderTorihiki.getAcEditable())
        txtHeaderTorihiki.popup();

    }
    // スクイーズ領域用
    else if (CurrentField == txtSquDendt || CurrentField == txtSquJiHkamoku ||
        CurrentField == txtSquJiBumon || CurrentField == txtSquJiTekiyo ||
        CurrentField == txtSquJiTorihiki || CurrentField == txtSquJiZeikbn ||
        CurrentField == txtSquAitKamoku || CurrentField == txtSquAitHkamoku ||
        CurrentField == txtSquAitBumon || CurrentField == txtSquAitTekiyo ||
        CurrentField == txtSquAitTorihiki || CurrentField == txtSquAitZeikbn) {

      // Each squeeze field is passed on as the focused component, so one method serves all twelve
      // squeeze fields.
      setPopupForSqueezeField(CurrentField);

    }

  }

  /**
   * 摘要入力欄を縮めてコード入力欄を表示し、コード入力欄へフォーカスを移します。
   * @recs Flag
   * @param tekiyo 摘要入力
   * @param cdtekiyo コード入力
   * @param isJi 自会計入力行かどうか
   */
  protected void switchCodeTekiyo(CAcRefText tekiyo, CAcRefText cdtekiyo, boolean isJi) {

    // The text size setting picks the row geometry: normal size uses a 64-pixel row pitch and
    // 21-pixel fields, and any other size uses 73 and 24.
    byte size = getMojiSizeFromMyIinfo();

    if (size == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(237, 21);
      // The tekiyo box shrinks from 297 to 237 wide and moves 60 pixels right (100 to 160 own, 398
      // to 458 counterpart), which leaves room for the code field. With TekiyoOnly1 the box sits
      // two field heights into the row, otherwise one; for example, row 2 at normal size without
      // TekiyoOnly1 gives y = 2*64+21 = 149.
      tekiyo.setLocation(isJi == true ? 160 : 458, CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 64 + 42 :
                         CurrentIndex * 64 + 21);
    }
    else {
      tekiyo.setSize(237, 24);
      tekiyo.setLocation(isJi == true ? 160 : 458, CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 73 + 48 :
                         CurrentIndex * 73 + 24);
    }

    cdtekiyo.setVisible(true);

    // After moving the box, its font is reset and a new ComponentInfo built from it is added to
    // the resizer; nothing happens when no resizer exists.
    resetComponentInfo(tekiyo, size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);

    // Focus goes to the code field so that the next F4 lands in the txtjicodetekiyo or
    // txtaitcodetekiyo branch.
    cdtekiyo.requestFocus();

  }

  /**
   * 利用者の画面モードにより摘要入力欄のサイズを戻します。コード入力を非表示とします。
   * @recs Flag
   * @param tekiyo 摘要入力
   * @param cdtekiyo コード入力
   * @param isJi 自会計入力行かどうか
   */
  protected void switchNormalTekiyo(CAcRefText tekiyo, CAcRefText cdtekiyo, boolean isJi) {

    byte size = getMojiSizeFromMyIinfo();

    // Mirrors switchCodeTekiyo with the full 297 width at x 100 or 398 and the same y formula, so
    // the box returns to where it was before the switch.
    if (size == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(297, 21);
      tekiyo.setLocation(isJi == true ? 100 : 398,
                         CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 64 + 42 : CurrentIndex * 64 + 21);
    }
    else {
      tekiyo.setSize(297, 24);
      tekiyo.setLocation(isJi == true ? 100 : 398,
                         CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 73 + 48 : CurrentIndex * 73 + 24);
    }
    resetComponentInfo(tekiyo, size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
    // The code field is hidden only after the tekiyo box has been restored and re-registered.
    cdtekiyo.setVisible(false);

  }

  /**
   * 指定されたコンポーネントのコンポーネント情報を再設定します。
   * @param compo 指定コンポーネント
   * @param font コンポーネントのフォント
   */
  protected void resetComponentInfo(Component compo, Font font) {
    // Without a resizer, even the font is left unchanged.
    if (resizer != null) {
      compo.setFont(font);

      // ComponentInfo is an inner class of CResizer, so it is created through the resizer
      // instance.
      CResizer.ComponentInfo cinfo = resizer.new ComponentInfo(compo);
      resizer.addComponentInfo(cinfo);
    }

  }

  /**
   * 指定されたコンポーネントのコンポーネント情報を再設定します。
   * @param compo 指定コンポーネント
   */
  protected void resetComponentInfo(Component compo) {
    if (resizer != null) {
      CResizer.ComponentInfo cinfo = resizer.new ComponentInfo(compo);
      resizer.addComponentInfo(cinfo);
    }

  }

  /**
   * 伝票テンプレートから明細に行を追加します。
   * 摘要欄では摘要編集画面、補助科目・取引先欄ではそれぞれの編集画面を表示します。
   * @recs Control
   * @param e ボタンアクションイベント
   */
  protected void btnF6_actionPerformed(ActionEvent e) {

    //行選択の解除
    clearSelectedLine();

    // Unlike F4, the row selection is cleared before the Shift check, so Shift+F6 also drops the
    // selection.
    if (IsShiftPressed) {
      // Shift+F6は伝票テンプレートマスタ保守画面を表示
      btnF6_actionPerformed();
      return;
    }

    if (CurrentField == txtjitekiyo || CurrentField == txtaittekiyo) {
      // 摘要編集画面

      CChoboLine aLine = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
      CKamokuRec Karikata, Kashikata;
      CHojokamokuRec HKarikata, HKashikata;

      // For ledger type 100 the own side is always the debit and the counterpart the credit. Other
      // types ask the own account whether it is a debit account. A reversed line swaps both
      // account and sub-account afterwards; for example, a non-debit own account on a reversed
      // line ends up as the debit.
      if (getChoboType() == CChoboInfo.SOKANJO_CHO) {
        Karikata = aLine.Ji.Kamoku;
        HKarikata = aLine.Ji.Hojokamoku;
        Kashikata = aLine.Aite.Kamoku;
        HKashikata = aLine.Aite.Hojokamoku;
        if (aLine.isReversed) {
          CKamokuRec tmpKamoku = Karikata;
          Karikata = Kashikata;
          Kashikata = tmpKamoku;
          CHojokamokuRec tmpHojo = HKarikata;
          HKarikata = HKashikata;
          HKashikata = tmpHojo;
        }
      }
      else {
        // 自科目が借方科目かどうかで借方・貸方を決める
        if (aLine.Ji.Kamoku.isKarikata()) {
          Karikata = aLine.Ji.Kamoku;
          HKarikata = aLine.Ji.Hojokamoku;
          Kashikata = aLine.Aite.Kamoku;
          HKashikata = aLine.Aite.Hojokamoku;
        }
        else {
          Karikata = aLine.Aite.Kamoku;
          HKarikata = aLine.Aite.Hojokamoku;
          Kashikata = aLine.Ji.Kamoku;
          HKashikata = aLine.Ji.Hojokamoku;
        }
        if (aLine.isReversed) {
          CKamokuRec tmpKamoku = Karikata;
          Karikata = Kashikata;
          Kashikata = tmpKamoku;
          CHojokamokuRec tmpHojo = HKarikata;
          HKarikata = HKashikata;
          HKashikata = tmpHojo;
        }
      }
      // The own side's TekiyoText is passed even when the focus is on the counterpart tekiyo
      // field.
      showTekiyo(getCurrentCompo(), aLine.Ji.TekiyoText, Karikata, HKarikata, Kashikata, HKashikata);
      // The tekiyo list is reloaded after the editor so that new entries become selectable.
      TekiyoArray = CRefTables.getTekiyo(2);

      return;
    }
    else if (CurrentField == txtaithkamoku && txtaithkamoku[CurrentIndex].getAcEditable()) {
      // 補助科目編集（相手）
      CKamokuRec aitKamoku = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
      // The sub-account editor is scoped to the account entered on the same row; the own side uses
      // the header account instead.
      showHojokamoku(txtaithkamoku[CurrentIndex], aitKamoku);

    }
    else if (CurrentField == txtjihkamoku && txtjihkamoku[CurrentIndex].getAcEditable()) {
      // 補助科目編集（自）
      showHojokamoku(txtjihkamoku[CurrentIndex], (CKamokuRec) HeaderKamoku);

    }
    else if (CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()) {
      // 取引先編集（相手）
      CRefRec refRec = txtaitbumon[CurrentIndex].getRefRec();
      // The business partner editor receives the row's department ID, or null when no department
      // has been chosen.
      String bumonid = null;
      if (refRec != null) {
        bumonid = refRec.ID;
      }
      showBzTorihiki(txtaittorihiki[CurrentIndex], bumonid);

    }
    else if (CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()) {
      // 取引先編集（自）
      CRefRec refRec = txtjibumon[CurrentIndex].getRefRec();
      String bumonid = null;
      if (refRec != null) {
        bumonid = refRec.ID;
      }
      showBzTorihiki(txtjitorihiki[CurrentIndex], bumonid);

    }
    else {
      // Template insertion is skipped entirely when ExecMode is 3.
      if (ExecMode != 3) {

        getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す

        int index = TopIndex[Bodysu];
        // With no current row (negative CurrentIndex), new lines go in at the top visible line.
        if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];

        // This line is only a scratch record that carries the date and the header's own-side items
        // into the dialog filters; it is never added to MyArray.
        CChoboLine entryline = new CChoboLine();
        entryline.DenDate = this.getDenDateForNewLine(index);
        this.setJiItemsFromHeader(null, entryline);

        // The dialog condition is 5 for ledger type 100 and 4 otherwise.
        int joken = getChoboType() == CChoboInfo.SOKANJO_CHO ? 5 : 4;
        CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(
            this
            , joken
            , entryline.DenDate
            , resizer == null ? null : (CResizer) resizer.clone());

        dlg.SetForChobo(entryline.Ji.KamokuID
                        , entryline.Ji.HojokamokuID
                        , getInpBumonCDs()
                        , entryline.Ji.BzTorihikiID);

        // The dialog is limited to the single date of the new line and reuses the previous filter
        // object. That object is saved back whatever the user chose, so the next F6 reopens with
        // the same conditions.
        boolean execflg = dlg.showDlg(DenpyoTemplateJokenObject,
                                      new CDateRange(entryline.DenDate, entryline.DenDate));

        DenpyoTemplateJokenObject = dlg.getJokenObject();

        if (execflg == true) {
          CDenpyoTemplateMst[] denpyoTemplates = dlg.getSelectedDenpyoTemplates();

          // Conversion uses the scratch line's own side, the input department codes, the date and
          // the ledger-type flag; the result may be null, in which case nothing is inserted.
          CChoboLine[] newlines = CDenpyoTemplateConverter.toChoboLines(denpyoTemplates, entryline.Ji,
              getInpBumonCDs(), entryline.DenDate, getChoboType() == CChoboInfo.SOKANJO_CHO);

          if (newlines != null) {
            // newlines[i] corresponds to denpyoTemplates[i], and null entries are skipped without
            // using up an insertion slot.
            for (int i = 0; i < newlines.length; i++) {
              CChoboLine newline = newlines[i];
              if (newline != null) {
                newline.addDentemplateCd(denpyoTemplates[i]);
                newline.DenDate = entryline.DenDate;
                // setup and the consistency check run before the default departments are filled
                // in, so the defaults only cover sides that are still empty after them.
                newline.setup();
                newline.consistencyCheck();
                // 部門を持つ科目で部門が未設定の場合は既定の部門を設定
                if (newline.Ji.Bumon == null && newline.Ji.Kamoku != null) {
                  // A default department is set only when the account needs one on that date and
                  // MenuFrm returns a non-null one.
                  if (newline.Ji.Kamoku.hasBumon(newline.DenDate)) {
                    CBumonRec bumon = MenuFrm.getDefBumon(newline.Ji.Kamoku, newline.DenDate);
                    if (bumon != null) {
                      newline.Ji.Bumon = bumon;
                      newline.Ji.BumonID = bumon.ID;
                    }
                  }
                }
                if (newline.Aite.Bumon == null && newline.Aite.Kamoku != null) {
                  if (newline.Aite.Kamoku.hasBumon(newline.DenDate)) {
                    CBumonRec bumon = MenuFrm.getDefBumon(newline.Aite.Kamoku, newline.DenDate);
                    if (bumon != null) {
                      newline.Aite.Bumon = bumon;
                      newline.Aite.BumonID = bumon.ID;
                    }
                  }
                }
                // 留保されている伝票番号はリセットする
                newline.DenNo = 0;
                newline.DenpyoCD = -1;
                // 付箋情報削除
                newline.Fusen = null;
                // 決算区分情報削除
                newline.isKessan = false;
                //他部門按分行クリア
                newline.HasOtherBumon = false;
                // 集計対象初期化
                newline.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_CHOBO);
                // 元伝票情報削除
                newline.setSource(null);

                // Incrementing index keeps the templates in order; for example, three lines at
                // index 23 land on 23, 24 and 25 and push the existing rows down.
                MyArray.add(index++, newline);
                setModified(true);
              }
            }
            // The display is refreshed from the same top row, so the view does not scroll.
            dispContents(TopIndex[Bodysu]);
          }

        }

      }
    }
  }

  /**
   * 指定行から先頭方向へ検索し、空行でなく伝票日付を持つ最初の行の伝票日付を返します。
   * 見つからない時はヘッダ部の開始日を返します。
   * @param iLine int カーソル行
   * @return CDateRec 伝票日付
   */
  protected CDateRec getDenDateForNewLine(int iLine) {
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    // An index outside the array falls back to the header start date.
    if (iLine < minIndex || iLine > maxIndex) {
      return HeaderSttDate;
    }
    CChoboLine aLine = null;
    // The search walks toward the top and skips blank or undated rows; for example, starting at 5
    // with row 5 blank and row 4 dated returns row 4's date. If no row qualifies, the header start
    // date is returned.
    for (int i = iLine; i >= minIndex; --i) {
      aLine = MyArray.get(i);
      if ((!aLine.isBlank()) && aLine.DenDate != null) {
        return aLine.DenDate;
      }
    }
    return HeaderSttDate;
  }

  /**
   * [F6]+[SHIFT]ボタン押下時の処理
   * 現在行の内容から伝票テンプレートマスタ保守画面を表示します。
   * @recs Control
   */
  protected void btnF6_actionPerformed() {

    // The row index is derived the same way as in F6 and defaults to the top visible line.
    int index = TopIndex[Bodysu];
    if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
    CChoboLine kchoboLine = MyArray.get(index);

    // 多重オープンチェック
    if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()) {
      return;
    }

    mDenpyoTemplateMstFrameLink = new CFrameLink(this);
    // The template is built from the current row using the ledger-type flag and MyArray's tax
    // rounding setting.
    CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(kchoboLine,
        getChoboType() == CChoboInfo.SOKANJO_CHO, MyArray.getZeiMarume());
    // Any exception while building or showing the frame is caught, and focus returns to the input
    // field in either case.
    try {
      mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst
          , COperationInfo.getPgID(this)
          , resizer == null ? null : (CResizer) resizer.clone());
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    }
    catch (Exception ex) {
      // 保守画面を表示できなかった場合
      mDenpyoTemplateMstFrameLink = null;
      CMsgBox.show(this, CCatchException.catchException(ex, "btnF6_actionPerformed", "CChoboFrm2"));
      getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す
      return;
    }
    getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す
    return;
  }

  /**
   * [F7]+[SHIFT]ボタン押下時の処理
   * 銀行明細を表示します。
   */
  protected void btnF7_actionPerformed() {

    // Shift+F7 does nothing here except show the bank details.
    showBankMeisai();

  }

  /**
   * 摘要表にデータを登録します。
   * @param tekiyoMst 摘要データ
   * @exception CAcException
   */
  @Override
  protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException {

    try {
      // The tekiyoMst goes into MyArray's table, and a CAcException reaches the caller unchanged.
      MyArray.addTekiyo(tekiyoMst);

    }
    catch (CAcException exc1) {
      throw exc1;
    }

  }

  /**
  * 補助科目表にデータを登録します。
  * @param hojokamokuMst 補助科目データ
  * @return 登録した補助科目
  * @exception CAcException
  */
  @Override
  protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException {
    CHojokamokuRec nHojokamokuRec = null;
    try {
      // 新しい補助科目をキャッシュに登録
      if (CurrentField == txtaithkamoku) {
        // On the counterpart sub-account field the new sub-account is registered under that row's
        // account; otherwise it goes under the header account, cast to CKamokuRec.
        nHojokamokuRec = MyArray.addHojokamoku(txtaitkamoku[CurrentIndex].getRefRec().ID, hojokamokuMst);
      }
      else {
        nHojokamokuRec = MyArray.addHojokamoku( ( (CKamokuRec) HeaderKamoku).ID, hojokamokuMst);
      }
    }
    catch (CAcException exc1) {
      throw exc1;
    }
    return nHojokamokuRec;
  }

  /**
  * 取引先表にデータを登録します。
  * @param bzTorihikisakiMst 取引先データ
  * @return 登録した取引先
  * @exception CAcException
  */
  @Override
  protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst
      bzTorihikisakiMst) throws CAcException {
    CBzTorihikisakiRec retTorihiki = null;
    try {

      retTorihiki = MyArray.addBzTorihikisaki(bzTorihikisakiMst);

    }
    catch (CAcException exc1) {
      throw exc1;
    }
    return retTorihiki;
  }

  /**
  * [F7]ボタン押下時の処理
  */
  protected void btnF7_actionPerformed(ActionEvent e) {
    //行選択の解除
    clearSelectedLine();
    // Shift+F7 shows bank details instead of clearing the screen.
    if (IsShiftPressed) {
      // Shift+F7は銀行明細を表示
      btnF7_actionPerformed();
      return;
    }

    // If the user does not confirm discarding changes, the data and the lock stay as they are.
    if (! (assureModify())) {
      return;
    }
    // The lock is released only after confirmation and before the screen is cleared; focus then
    // returns to the start date so the next search can begin.
    releaseLock();
    setClearScreen();
    txtSttdendt.requestFocus();
  }
/*
 * A journal entry frame for one account: it keeps a list of lines, each with a Ji side and an Aite
 * side, and handles saving, closing, an image viewer, and filling empty fields from the line
 * above. Saving runs preConfirm (checks), then afterConfirm, which updates the list under a wait
 * dialog, re-sorts it, redisplays it and notifies a linked frame. Lines are addressed as
 * TopIndex[Bodysu] plus the screen row CurrentIndex, while the text-field arrays are indexed by
 * screen row only. Each copyPre* method fills one blank, editable field of AfterLine from
 * BeforeLine and shows it in the matching row's field, returning false whenever a guard stops it.
 */

	/**
	 * Returns true only when the checks pass; selection is cleared and focus put back first so the
	 * checks see the edited field's final state.
	 */
	protected boolean preConfirm() {
		clearSelectedLine();
		putBackfocus();

		boolean bRet = finalCheck(false);

		// SqueeZingがtrueであれば、finalCheck(true)で再チェックする。
		if (bRet && SqueeZing) {
			bRet = finalCheck(true);
			if (bRet == false) {
				// Message 74 appears only when the second, stricter check fails; a failing first
				// check returns false with nothing shown here.
				CMsgBox.show(this, 74, "", "CChoboFrm2");
				getCurrentCompo().requestFocus();
			}
		}
		return bRet;
	}

	/**
	 * Runs after the checks have passed; update errors raised inside the wait dialog's execute are
	 * stored in CatchEx and reported once go() returns.
	 */
	protected void afterConfirm() {

		// Cleared so an exception left over from an earlier run is not reported again.
		CatchEx = null;

		setAiteKingaku();

		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					// A true result from update() skips only the redisplay; the index, sort and
					// notification steps below still run.
					if (MyArray.update()) {
						return;
					}
					dispContents(TopIndex[Bodysu]);
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();

		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}
		setNormalCursor();

		// No selected row (CurrentIndex below zero) falls back to the top visible line; with
		// TopIndex[Bodysu] = 20 and CurrentIndex = -1, No is 20.
		int No = -1;
		if (CurrentIndex < 0) {
			No = TopIndex[Bodysu];
		} else {
			No = TopIndex[Bodysu] + CurrentIndex;
		}

		// Set before sort so that getCurrentIndex, read after the sort, gives the position that is
		// then redisplayed.
		MyArray.setCurrentIndex(No);
		MyArray.sort();

		getScrIndexReDisp(MyArray.getCurrentIndex());

		setModified(false);
		if (UpFromMenu) {
			// The draft is removed only for a frame opened from the menu; the error path above
			// returns before this point, so a failed update keeps the draft and the modified flag.
			CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(),getChoboType());
		}
		if (frmContorol != null) {
			CFrameLink link = frmContorol.getLink(this);
			if (link != null) {
				frmContorol.tellNeedChange(link);
				link.myFrmRefresh();
				toFront();
			}
		}
	}

	// データ更新
	protected void btnF8_actionPerformed(ActionEvent e) {
		if (preConfirm() == false) {
			return;
		}
		// Only RTN_OK from the confirmation goes on to save.
		int iResult = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if (iResult != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}
		// The bank master is handled only when the login allows bank use and the menu reports a
		// bank master.
		boolean isBank =CLoginInfo.getLoginInfo().getCanUseBank() && MenuFrm.isBankMst();
		int iCou = 0;
		if (isBank == false) {
			afterConfirm();
			return;
		}
		// BANK明細変換マスタも作成して更新する
		readMyCMstArrayfromSvr();
		iCou = makeCMstArray();
		afterConfirm();
		CatchEx = null;
		try {
			MyCMstArray.update();
		} catch (CAcException ex) {
			CatchEx = ex;
		}
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
		} else if (iCou > 0) {
			CMsgBox.show(this, "BANK明細変換マスタを" + Integer.toString(iCou) + "件登録しました", null,
				"CChoboFrm2", CMsgBox.OKONLY, true);

			setBeforeTekiyo();
		}
	}

	protected void btnF9_actionPerformed(ActionEvent e) {
		// Shift+F9 opens the image viewer; plain F9 calls the base class's showSetClassName.
		if (IsShiftPressed) {
			btnF9_actionPerformed();
		} else {
			super.showSetClassName();
		}
	}

	protected void btnF9_actionPerformed() {
		showImageFrame();
		getCurrentCompo().requestFocus();
	}

	/**
	 * Num stays -1 unless viewing is enabled and the current line exists and has a non-null
	 * source, in which case its DenpyoCD is used.
	 */
	protected void showImageFrame() {
		long Num = -1;
		if (isViewEnabled()) {
			CChoboLine Line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
			Object o = Line == null ? null : Line.getSource();

			if (o != null) {
				Num = Line.DenpyoCD;
			}
		}

		if (ImageFrame == null) {
			ImageFrame = new COCRImageFrame(this);
			ImageFrame.addWindowListener(new WindowListener() {
				public void windowOpened(WindowEvent e) {
				}

				public void windowIconified(WindowEvent e) {
				}

				public void windowDeiconified(WindowEvent e) {
				}

				public void windowDeactivated(WindowEvent e) {
				}

				public void windowClosing(WindowEvent e) {
				}

				public void windowClosed(WindowEvent e) {
					ImageFrame = null;
				}

				public void windowActivated(WindowEvent e) {
				}
			});
		}

		// Calls show only when the viewer is hidden or showing a different number, so pressing F9
		// again on the same line does nothing.
		if (ImageFrame.isVisible() == false || ImageFrame.getDenpyoCD() != Num) {
			ImageFrame.show(Num, true);
		}
	}

	// クリア
	protected void btnF10_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		getCurrentCompo().requestFocus();
	}

	/**
	 * Shift+F11 goes to the no-argument overload; otherwise showFusen gets the selected line's
	 * index, and nothing happens when no row is selected.
	 */
	protected void btnF11_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (IsShiftPressed) {
			btnF11_actionPerformed();
		} else {
			if (CurrentIndex >= 0) {
				showFusen(CurrentIndex + TopIndex[Bodysu]);
			}
		}
	}

	/**
	 * With unsaved changes, answer RTN_OK saves and closes only if the save cleared the modified flag;
	 * RTN_LOCAL stores a draft; RTN_NOTSAVE_END discards; any other answer keeps the frame open. Without changes the
	 * frame closes at once.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		boolean flag = true;
		if (IsModified) {
			int iResult = CMsgBox.show(this, 247, "", CMsgBox.OKCANSELLOCAL, false);
			if (iResult == CMsgBox.RTN_OK) {
				if (preConfirm() == false) {
					return;
				}

				afterConfirm();
				// afterConfirm's error path leaves IsModified true, which keeps the frame open
				// here.
				if (IsModified) {
					return;
				}
			}

			else if (iResult == CMsgBox.RTN_LOCAL)
			{
				// RTN_CANCEL to message 264 cancels the close; declining to overwrite an existing
				// draft also cancels it.
				if (CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
					flag = false;
					getCurrentCompo().requestFocus();
				} else if (assureOverWrite() == false) {
					setModified(true);
					flag = false;
					getCurrentCompo().requestFocus();
				} else {
					// The flag is cleared only after saveXml succeeds; if it throws, the error is
					// shown and the frame stays open.
					try {
						MyArray.saveXml(CLoginInfo.getLoginInfo(),getChoboType(), getSelInfo(), DetailsSelInfo);
						setModified(false);
					} catch (Exception ex) {
						System.out.println("ex" + ex);
						ex.printStackTrace();
						CMsgBox.show(this, CCatchException.catchException(ex, "btnF12_actionPerformed", "CChoboFrm2"));
						flag = false;
						getCurrentCompo().requestFocus();
					}
				}
			}

			else if (iResult == CMsgBox.RTN_NOTSAVE_END) {
				setModified(false);
			}

			else {
				setModified(true);
				flag = false;
				getCurrentCompo().requestFocus();
			}
		}
		if (flag) {
			dispose();
		}
	}

	/**
	 * Returns false only when a saved draft time exists and the user answers RTN_CANCEL to the overwrite
	 * prompt that shows it; any exception while reading the time counts as permission.
	 */
	protected boolean assureOverWrite() {
		if (UpFromMenu) {
			return true;
		}
		try {
			CDateTime tim =CChoboLineArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),getChoboType());
			if (tim != null && CMsgBox.show(this, 292, "前回保存日時："+tim.toString("yyyy/MM/dd HH:mm:ss"),
					CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL ) {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	// 画面上の仕訳明細処理
	protected void this_keyPressed(KeyEvent e) {
		// Hands the base key handler the list's lowest and highest line indexes as the limits for
		// moving between lines.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 現在表示行の伝票日付を取得する。
	 * @return
	 */

	protected CDateRec getCurrentLineDenDate() {
		// The row's date text is used only when it is non-blank, checkDate returns 0 and
		// NendoInfo.checkDenDate returns 0; a blank, invalid or out-of-range date, or no selected
		// row, falls back through getDenDate to HeaderSttDate.
		CDateRec oDate = null;
		if (CurrentIndex >= 0 && txtdendt[CurrentIndex]!=null)
		{
			if ( CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
				oDate = null;
			}
			else {
				oDate = getDateRecFromtxtDendt();
				if (oDate.checkDate()!=0 || 0!=NendoInfo.checkDenDate(oDate) )
				{
					oDate = null ;
				}
			}
		}

		return getDenDate(oDate);
	}

	/**
	 * 受け取った伝票日付がnullであれば基準伝票日付を取得し、そうでなければ 受け取った伝票日付自体を求める。
	 *
	 * @param pDate
	 * @return
	 */

	protected CDateRec getDenDate(CDateRec pDate) {
		CDateRec oDate ;//: CDateRec;
		// *********************************************************************
		if (pDate != null) {
			oDate = pDate;
		} else {
			oDate = HeaderSttDate;
		}
		return oDate;
	}

	/**
	 * With the menu's code display on, the result includes the code; otherwise it is
	 * getDispString.
	 */
	protected String getDispHyojiMeisho(CRefRec pRefRec) {
		String oStr;
		if (MenuFrm.isCodeDisp()) {
			oStr = pRefRec.getDispHyojiMeishoWithCode();
		} else {
			oStr = pRefRec.getDispString();
		}
		return oStr;
	}

	/**
	 * 前行の伝票日付をコピーする。
	 * @param e          ：SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtdendt(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {

		// Like every copyPre* method, this first requires the target field to be editable and
		// blank after AcTrim; otherwise it returns false and changes nothing.
		if (txtdendt[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtdendt[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {

			return false;
		}

		if ( BeforeLine != null && AfterLine != null  ) {
			if (  BeforeLine.DenDate !=null ) {
				// Cloning gives AfterLine its own date object rather than sharing BeforeLine's.
				AfterLine.DenDate = BeforeLine.DenDate.clone();
				txtdendt[e.Index].setText(AfterLine.DenDate.format());
				return true;
			}
		}
		return false;
	}

	/**
	 * 前行の自科目の補助科目をコピーする。
	 * @param e          ：SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxthkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjihkamoku[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjihkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}

		// 前行がnullの場合、前行の科目がヘッダ科目と一致しない場合、
		// もしくは前行の補助科目がnull、前行の補助科目ＩＤが空の場合。
		if (BeforeLine == null
				|| AfterLine == null
				|| (CKamokuRec) HeaderKamoku == null
				|| (BeforeLine.Ji.Kamoku == null)
				|| ((CKamokuRec) HeaderKamoku).hasHojokamoku() == false
				|| ((CKamokuRec) HeaderKamoku).ID.equals(BeforeLine.Ji.Kamoku.ID) == false
				|| (BeforeLine.Ji.Hojokamoku == null)
				|| (BeforeLine.Ji.HojokamokuID == null)
				|| BeforeLine.Ji.HojokamokuID.length() <= 0 ) {
			return false;
		}

		// The reference object itself is shared between the two lines, not copied.
		AfterLine.Ji.Hojokamoku = BeforeLine.Ji.Hojokamoku;
		AfterLine.Ji.HojokamokuID = BeforeLine.Ji.HojokamokuID;
		txtjihkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Ji.Hojokamoku));
		txtjihkamoku[e.Index].setRefRec(AfterLine.Ji.Hojokamoku);
		return true;
	}

	/**
	 * 前行の自科目の部門をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine  ：取得先
	 * @param BeforeLine 取得元(前行)
	 */

	protected boolean copyPretxtjibumon(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjibumon[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtjibumon[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// ヘッダ科目に部門がない場合、前行の部門がnull、前行の部門ＩＤが空の場合。
		if (!((CKamokuRec) HeaderKamoku).hasBumon(getDenDate(AfterLine.DenDate)) || (BeforeLine.Ji.Bumon == null)
				|| (BeforeLine.Ji.BumonID == null) || BeforeLine.Ji.BumonID.length() <= 0) {
			return false;
		}

		AfterLine.Ji.Bumon = BeforeLine.Ji.Bumon;
		AfterLine.Ji.BumonID = BeforeLine.Ji.BumonID;
		txtjibumon[e.Index].setText(getDispHyojiMeisho(AfterLine.Ji.Bumon));
		txtjibumon[e.Index].setRefRec(AfterLine.Ji.Bumon);
		return true;
	}

	/**
	 * 前行の自科目の取引先をコピーする。取引残管理の設定により取得方法が異なる。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine  取得先
	 * @param BeforeLine 取得元(前行)
	 */

	protected boolean copyPretxtjitorihiki(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjitorihiki[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjitorihiki[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、該当補助科目に取引先が設定されていない場合、
		// 前行の取引先と取引Textがともにnullの場合
		if ( BeforeLine == null || AfterLine == null ){
			return false;
		}
		// hasTorihiki is given the header account and AfterLine's own sub-account; the previous
		// line needs either a partner object or partner text.
		if (!hasTorihiki((CKamokuRec) HeaderKamoku, AfterLine.Ji.Hojokamoku)
				|| (BeforeLine.Ji.BzTorihiki == null && BeforeLine.Ji.BzTorihikiText == null)) {

			return false;
		}

		boolean isOk = true;
		// With the flag on, the partner must exist and be in range for AfterLine's date; past the
		// guards the method returns true even when this check stops the copy.
		if (isTorihikiZankanri) {
			if (BeforeLine.Ji.BzTorihiki == null || !BeforeLine.Ji.BzTorihiki.inRange(getDenDate(AfterLine.DenDate))) {
				// 取引期間外は対象外
				isOk = false;
			}
		}
		if (isOk) {
			if (isTorihikiZankanri) {
				AfterLine.Ji.BzTorihiki = BeforeLine.Ji.BzTorihiki;
				AfterLine.Ji.BzTorihikiID = BeforeLine.Ji.BzTorihikiID;
				AfterLine.Ji.BzTorihikiText = BeforeLine.Ji.BzTorihikiText;
			} else {
				// With the flag off only the free text moves across, and the object and ID are
				// cleared, so the field shows text with no reference.
				AfterLine.Ji.BzTorihiki = null;
				AfterLine.Ji.BzTorihikiID = null;
				AfterLine.Ji.BzTorihikiText = BeforeLine.Ji.BzTorihikiText;
			}

			// Both branches set the same text; the only difference is whether the field gets the
			// partner object or null as its reference.
			if (AfterLine.Ji.BzTorihiki != null) {
				txtjitorihiki[e.Index].setText(AfterLine.Ji.BzTorihikiText);
				txtjitorihiki[e.Index].setRefRec(AfterLine.Ji.BzTorihiki);
			} else {
				txtjitorihiki[e.Index].setText(AfterLine.Ji.BzTorihikiText);
				txtjitorihiki[e.Index].setRefRec(null);
			}

		}
		return true;
	}

	/**
	 * 前行の相手科目の取引先をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine : 取得先
	 * @param BeforeLine : 取得元(前行)
	 */

	protected boolean copyPretxtaittorihiki(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaittorihiki[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtaittorihiki[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		if ( BeforeLine == null || AfterLine == null){
			return false;
		}

		// 該当補助科目に取引先が設定されていない場合、
		// 前行の取引先と取引Textがともにnullの場合
		if (!hasTorihiki(AfterLine.Aite.Kamoku, AfterLine.Aite.Hojokamoku)
				|| (BeforeLine.Aite.BzTorihiki == null && BeforeLine.Aite.BzTorihikiText == null)) {
			return false;
		}
		boolean isOk = true;
		if (isTorihikiZankanri) {
			if (BeforeLine.Aite.BzTorihiki == null || !BeforeLine.Aite.BzTorihiki.inRange(getDenDate(AfterLine.DenDate))) {
				// 取引期間外は対象外
				isOk = false;
			}
		}
		if (isOk) {
			if (isTorihikiZankanri) {
				AfterLine.Aite.BzTorihiki = BeforeLine.Aite.BzTorihiki;
				AfterLine.Aite.BzTorihikiID = BeforeLine.Aite.BzTorihikiID;
				AfterLine.Aite.BzTorihikiText = BeforeLine.Aite.BzTorihikiText;
			} else {
				AfterLine.Aite.BzTorihiki = null;
				AfterLine.Aite.BzTorihikiID = null;
				AfterLine.Aite.BzTorihikiText = BeforeLine.Aite.BzTorihikiText;
			}
			if (AfterLine.Aite.BzTorihiki != null) {
				txtaittorihiki[e.Index].setText(AfterLine.Aite.BzTorihikiText);
				txtaittorihiki[e.Index].setRefRec(AfterLine.Aite.BzTorihiki);
			} else {
				txtaittorihiki[e.Index].setText(AfterLine.Aite.BzTorihikiText);
				txtaittorihiki[e.Index].setRefRec(null);
			}

		}
		return true;
	}

	/**
	 * 前行の摘要をコピーする。
	 *
	 * @param e
	 * @param AfterLine
	 * @param BeforeLine
	 */

	protected boolean copyPretxttekiyo(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjitekiyo[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtjitekiyo[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、前行の摘要テキストが空の場合はコピーしない
		if ( BeforeLine  == null || AfterLine == null ) {
			return false;
		}
		// Copying needs non-empty text; TekiyoID and Tekiyo are copied even when null, and the
		// field's reference is replaced only when Tekiyo is non-null.
		if (BeforeLine.Ji.TekiyoText == null || BeforeLine.Ji.TekiyoText.length() <= 0) {
			return false;
		}
		{
			AfterLine.Ji.TekiyoText = BeforeLine.Ji.TekiyoText;
			AfterLine.Ji.TekiyoID = BeforeLine.Ji.TekiyoID;
			AfterLine.Ji.Tekiyo = BeforeLine.Ji.Tekiyo;
			txtjitekiyo[e.Index].setText(AfterLine.Ji.TekiyoText);
			if (AfterLine.Ji.Tekiyo != null) {
				txtjitekiyo[e.Index].setRefRec(AfterLine.Ji.Tekiyo);
			}
		}
		return true;
	}

	/**
	 * 前行の自科目の税区分をコピーする。
	 *
	 * @param e : SyreLiaEvent
	 * @param AfterLine : 取得先
	 * @param BeforeLine : 取得元(前行)
	 */

	protected boolean copyPretxtzeikbn(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtjizeikbn[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtjizeikbn[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合、前行に税区分が設定されていない／前行の税区分ＩＤが空の場合、

		if (BeforeLine == null || AfterLine == null || BeforeLine.Ji.ZeiKbn == null || BeforeLine.Ji.ZeiKbnID == null
				|| BeforeLine.Ji.ZeiKbnID.length() <= 0) {

			return false;
		}

		AfterLine.Ji.ZeiKbn = BeforeLine.Ji.ZeiKbn;
		AfterLine.Ji.ZeiKbnID = BeforeLine.Ji.ZeiKbnID;
		// Shows HyojiMeisho directly, so the menu's code display setting does not affect this
		// field.
		txtjizeikbn[e.Index].setText(AfterLine.Ji.ZeiKbn.HyojiMeisho);
		txtjizeikbn[e.Index].setRefRec(AfterLine.Ji.ZeiKbn);
		return true;
	}

	/**
	 * 前行の相手科目をコピーする。
	 *
	 * @param e       ：SyreLiaEvent
	 * @param AfterLine ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtaitkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaitkamoku[e.Index].getAcEditable() == false) {

			return false;
		}
		String ss ;
		ss = txtaitkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;

		}
		// 前行がnullの場合、前行に相手科目が設定されていない／前行の相手科目ＩＤが空／諸口の場合、

		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// A previous line whose Aite side is shokuchi is never copied from.
		if (BeforeLine.Aite.Kamoku == null || BeforeLine.Aite.KamokuID == null || BeforeLine.Aite.KamokuID.length() <= 0 || BeforeLine.Aite.isShokuchi()) {
			return false;
		}

		AfterLine.Aite.Kamoku = BeforeLine.Aite.Kamoku;
		AfterLine.Aite.KamokuID = BeforeLine.Aite.KamokuID;
		txtaitkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Aite.Kamoku));
		txtaitkamoku[e.Index].setRefRec(AfterLine.Aite.Kamoku);
		return true;
	}

	/**
	 * 前行の相手科目の補助科目をコピーする。
	 * 相手科目が補助科目を持ち、前行と同じ相手科目である場合に限る。
	 *
	 * @param e       ：SyreLiaEvent
	 * @param AfterLine ：取得先
	 * @param BeforeLine ：取得元(前行)
	 */

	protected boolean copyPretxtaithkamoku(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaithkamoku[e.Index].getAcEditable() == false) {
			return false;
		}
		String ss = txtaithkamoku[e.Index].getText();
		if (ss != null && CSjis.AcTrim(ss).length() > 0) {
			return false;
		}
		// 前行がnullの場合

		if ( BeforeLine == null || AfterLine == null ) {
			return false;
		}
		// Succeeds only when AfterLine already has an Aite account, for example from
		// copyPretxtaitkamoku, that has sub-accounts and whose ID matches the previous line's.
		if (AfterLine.Aite.Kamoku == null
				|| BeforeLine.Aite.Kamoku == null
				|| AfterLine.Aite.Kamoku.hasHojokamoku() == false
				|| !(AfterLine.Aite.Kamoku.ID.equals(BeforeLine.Aite.Kamoku.ID))
				|| BeforeLine.Aite.Hojokamoku == null
				|| BeforeLine.Aite.HojokamokuID == null
				|| BeforeLine.Aite.HojokamokuID.length() <= 0 ) {
			return false;
		}

		AfterLine.Aite.Hojokamoku = BeforeLine.Aite.Hojokamoku;
		AfterLine.Aite.HojokamokuID = BeforeLine.Aite.HojokamokuID;
		txtaithkamoku[e.Index].setText(getDispHyojiMeisho(AfterLine.Aite.Hojokamoku));
		txtaithkamoku[e.Index].setRefRec(AfterLine.Aite.Hojokamoku);
		return true;
	}

	/**
	 * 前行の相手科目の部門をコピーする。
	 * 相手科目に部門があり、前行の部門ＩＤが空でない場合に限る。
	 *
	 * @param e
	 * @param AfterLine
	 * @param BeforeLine
	 */

	protected boolean copyPretxtaitbumon(SyreLiaEvent e, CChoboLine AfterLine, CChoboLine BeforeLine) {
		if (txtaitbumon[e.Index].getAcEditable() == false) {
			return false;
		}

		String ss = txtaitbumon[e.Index].getText();
		if (ss != null && (CSjis.AcTrim(ss).length() > 0)) {

			return false;
		}

		// 前行がnullの場合

		if ( BeforeLine == null || AfterLine == null) {
			return false;
		}
		// AfterLine.Aite.Kamoku is dereferenced here, so an Aite account must already be set; the
		// department check uses the same date fallback as getDenDate.
		if (AfterLine.Aite.Kamoku.hasBumon(getDenDate(AfterLine.DenDate)) == false || BeforeLine.Aite.Bumon == null
				|| BeforeLine.Aite.BumonID == null || BeforeLine.Aite.BumonID.length() <= 0) {

			return false;
		}

		AfterLine.Aite.Bumon = BeforeLine.Aite.Bumon;
		AfterLine.Aite.BumonID = BeforeLine.Aite.BumonID;
		// The same code-or-name choice that getDispHyojiMeisho makes, written out inline.
		if (MenuFrm.isCodeDisp()) {
			txtaitbumon[e.Index].setText(AfterLine.Aite.Bumon.getDispHyojiMeishoWithCode());
		} else {
			txtaitbumon[e.Index].setText(AfterLine.Aite.Bumon.getDispString());
		}
		txtaitbumon[e.Index].setRefRec(AfterLine.Aite.Bumon);
		return true;
	}
/*
 * Extends the CSyreLiaFrm2 entry form with a list of lines held in MyArray, per-row text fields
 * and reference tables. The current line's absolute index is always TopIndex[Bodysu] +
 * CurrentIndex. CopyPreLine copies the line above into the current one through setPreLineItems,
 * then updates MyArray and redraws. Menu handlers mostly forward to the inherited button and
 * function-key handlers. The AND/OR radio buttons set IsAndSqueeze and then re-run squeeze.
 */

   /**
    * Fills the row only when its field is editable and blank after AcTrim, and NullLine has
    * non-empty TekiyoText; TekiyoText, TekiyoID and Tekiyo are copied into PreLine and shown.
    * Returns true only when a copy took place.
    */
   protected boolean copyPretxtaittekiyo(SyreLiaEvent event, CChoboLine PreLine, CChoboLine NullLine){
     if(!(txtaittekiyo[event.Index].getAcEditable()))
       return false;

     String WkString = txtaittekiyo[event.Index].getText();
     if((WkString != null) && (CSjis.AcTrim(WkString).length() > 0))
       return false;

     if(PreLine != null && NullLine != null){
      if(NullLine.Aite.TekiyoText != null && NullLine.Aite.TekiyoText.length() > 0){
        PreLine.Aite.TekiyoText = NullLine.Aite.TekiyoText;
        PreLine.Aite.TekiyoID = NullLine.Aite.TekiyoID;
        PreLine.Aite.Tekiyo = NullLine.Aite.Tekiyo;
        //コンポーネント再表示
        txtaittekiyo[event.Index].setText(PreLine.Aite.TekiyoText);
        // With a null Tekiyo only the text is shown and no reference record is attached.
        if(PreLine.Aite.Tekiyo != null)
          txtaittekiyo[event.Index].setRefRec(PreLine.Aite.Tekiyo);
        return true;
      }
     }
     return false;
   }

   /**
    * Same blank-and-editable guard as copyPretxtaittekiyo, but the copy needs both a ZeiKbn record
    * and a non-empty ZeiKbnID. The field shows the record's HyojiMeisho.
    */
   protected boolean copyPretxtaitzeikbn(SyreLiaEvent event, CChoboLine PreLine, CChoboLine NullLine){
     if(!(txtaitzeikbn[event.Index].getAcEditable()))
       return false;

     String WkString = txtaitzeikbn[event.Index].getText();
     if((WkString != null) && (CSjis.AcTrim(WkString).length() > 0))
       return false;

     if(PreLine != null && NullLine != null){
       if(NullLine.Aite.ZeiKbn != null
       && NullLine.Aite.ZeiKbnID != null && NullLine.Aite.ZeiKbnID.length() > 0){
         PreLine.Aite.ZeiKbn = NullLine.Aite.ZeiKbn;
         PreLine.Aite.ZeiKbnID = NullLine.Aite.ZeiKbnID;
         //コンポーネント再表示
         txtaitzeikbn[event.Index].setText(PreLine.Aite.ZeiKbn.HyojiMeisho);
         txtaitzeikbn[event.Index].setRefRec(PreLine.Aite.ZeiKbn);
         return true;
       }
     }
     return false;
   }

   /**
  * 自動起票処理
  **/
  protected void CopyPreLine(){
    CChoboLine ListLine;
    CChoboLine NextLine;

    // A negative CurrentIndex means no row holds the cursor.
    if(00 > CurrentIndex)
      return;                  //カーソルがあるコンポーネントがない
    if(!isModifiableMode()) return;

    // Example: TopIndex[Bodysu] 20 and CurrentIndex 3 give ContIndex 23, and the source line is
    // 22.
    int ContIndex = (CurrentIndex + TopIndex[Bodysu]);
    NextLine = null;
    // The strict lower bound keeps ContIndex - 1 inside the array. Outside this range NextLine
    // stays null and is passed as null to isLineModifiable.
    if(MyArray.getMinIndex() < ContIndex && ContIndex <= MyArray.getMaxIndex()){
      NextLine = MyArray.get(ContIndex);
    }

    if(!isLineModifiable(NextLine)) return;

    ListLine = MyArray.get(ContIndex - 1);

    //前の明細行を現在の行へコピー。
    if(!setPreLineItems(NextLine, ListLine)) return;
    // Marked modified and written back only after setPreLineItems reports a copy. Both redraws
    // start from the current top row.
    setModified(true);
    MyArray.update(ContIndex);
    //コンポーネント再表示
    dispContents(TopIndex[Bodysu]);
    dispZankn(TopIndex[Bodysu]);
  }

    /**
     * Returns false, changing nothing, when PreLine is null or blank. CurrentLine must be non-null
     * because its fields are written directly. Aite and Ji are cloned so later edits to the
     * current line leave the source untouched. A null source date leaves the current date as it
     * was.
     */
    protected boolean setPreLineItems(CChoboLine CurrentLine, CChoboLine PreLine){
    if(PreLine == null || PreLine.isBlank()) return false;

    if(PreLine.DenDate!=null)
        CurrentLine.DenDate = PreLine.DenDate.clone();     //日付
    CurrentLine.Aite = (CShiwake)PreLine.Aite.clone();
    CurrentLine.Ji = (CShiwake)PreLine.Ji.clone();
    CurrentLine.isReversed = PreLine.isReversed;

    // setup and consistencyCheck run on the copied values before the Shokuchi and status
    // adjustments below.
    CurrentLine.setup();
    CurrentLine.consistencyCheck();
    if( CurrentLine.Aite.isShokuchi() ){
      CurrentLine.Aite.KamokuID = "";  //科目ＩＤ
      CurrentLine.Aite.Kamoku = null;       //科目
    }

    // When the copied line reports status 3, DenNo, DenpyoCD and isKessan are reset to 0, -1 and
    // false.
    if( CurrentLine.getStatus() == 3 ){
        CurrentLine.DenNo = 0L;
        CurrentLine.DenpyoCD = -1L;
        CurrentLine.isKessan = false;
    }
    return true;
  }
  //保存
  protected void meiToroku_actionPerformed(ActionEvent e){
    btnF8_actionPerformed(null);
  }
  //削除
  protected void meiDelete_actionPerformed(java.awt.event.ActionEvent e) {
    // Points MyArray at the row under the cursor, then loads that voucher with a flag that is true
    // when ExecMode is 2, and deletes it.
    MyArray.setCurrentIndex(TopIndex[Bodysu]+CurrentIndex);
    try{
      MyArray.getDenpyo(0,(ExecMode==2));
      MyArray.deleteDenpyo();
    }catch(CAcException ex){
      // On failure the message is shown and the display is not refreshed.
      CMsgBox.show(this, ex);
      return;
    }
    dispContents(TopIndex[Bodysu]);
  }
  //印刷
  protected void meiPrint_actionPerformed(ActionEvent e){
    btnF11_actionPerformed();
  }
  //再表示
  protected void meiRefresh_actionPerformed(ActionEvent e){
    Refresh();
  }

  @Override
  protected void setRefArrays(){
    // Replaces the empty arrays created at field initialisation. The tekiyo table is requested
    // with argument 2.
    KamokuArray = CRefTables.getKamoku();
    TekiyoArray = CRefTables.getTekiyo(2);
    ZeikbnArray = CRefTables.getZeiKbn();
  }

  //終了
  protected void meiClose_actionPerformed(ActionEvent e){
    btnF12_actionPerformed(null);
  }
  //複写
  protected void meiCopy_actionPerformed(ActionEvent e){
    lineCopy(true);
  }
  //貼り付け
  protected void meiPaste_actionPerformed(ActionEvent e){
    linePaste(true);
  }
  //切り取り
  protected void meiTrim_actionPerformed(ActionEvent e){
    lineCut(true);
  }
  //行挿入
  protected void meiLineIns_actionPerformed(ActionEvent e){
    btnF2_actionPerformed(null);
  }
  //行削除
  protected void meiLineDel_actionPerformed(ActionEvent e){
    btnF3_actionPerformed(null);
  }
  //取消
  protected void meiTorikeshi_actionPerformed(ActionEvent e){
    btnF7_actionPerformed(null);
  }
  //付箋一覧
  protected void meiFusen_actionPerformed(ActionEvent e){
    // Uses the btnF11_actionPerformed overload that takes an event, unlike meiPrint, which calls
    // the no-argument one. The same split exists between meiTeikei and meiTorokuDentemp for F6.
    btnF11_actionPerformed(null);
  }
  //摘要辞書
  protected void meiTeikei_actionPerformed(ActionEvent e){
    btnF6_actionPerformed(null);
  }
  //伝票テンプレート
  protected void meiTorokuDentemp_actionPerformed(ActionEvent e){
    btnF6_actionPerformed();
  }
  //表示ボタン
  protected void meiHyoji_actionPerformed(ActionEvent e){
    // dispData returns the component that receives focus.
    dispData(3,btnHyoji).requestFocus();
  }

  //検索
  protected void meiKensaku_actionPerformed(ActionEvent e){
    tgbKensaku_open().requestFocus();
  }
  //更新
  protected void meiKoushin_actionPerformed(ActionEvent e){
    btnKoushin_entered().requestFocus();
  }
  //追加
  protected void meiTsuika_actionPerformed(ActionEvent e){
    btnTsuika_entered().requestFocus();
  }
  //見出（上書）
  protected void meiMidasi_actionPerformed(ActionEvent e){
    btnF5_actionPerformed(null);
  }
  //付箋前へ
  protected void meiFusenUp_actionPerformed(ActionEvent e){
    btnFusenup_actionPerformed(e);
  }
  //付箋次へ
  protected void meiFusenDown_actionPerformed(ActionEvent e){
    btnFusendown_actionPerformed(e);
  }
  //フィールドヘルプ
  protected void meiHelp_actionPerformed(ActionEvent e){
    btnF1_actionPerformed(null);
  }
  //バージョン情報
  protected void meiVersion_actionPerformed(ActionEvent e){
  }

  /****************************************************************************/
  /**
   * 自社基準部門の選択
   **/
  @Override
  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
    // The base selection runs first, then setExDefBumon(true) is applied.
    setExDefBumon(true);
  }

  protected boolean onBodyEndShori(int keyCode, int modifiers){
    // Supplies MyArray's current bounds as the valid index range.
    return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /****************************************************************************/
  /**
   * 変更時の処理
   **/
  @Override
  protected void onChangedShori(SyreLiaEvent e){
    //スクイーズ ANDラジオボタン
    if(e.Source == radSqueezeAnd) {
      // The mode is stored before squeeze(true) runs.
      IsAndSqueeze = true;
      squeeze(true);
    }
    //スクイーズ ORラジオボタン
    else if(e.Source == radSqueezeOr) {
      IsAndSqueeze = false;
      squeeze(true);
    }

    //明細行の変更時のみ変更扱いにする
    if(e.Index >= 0) {
      // Only events with a row Index of 0 or more mark the form modified and update the buttons.
      setModified(true);
      btnControl();
    }
  }

  /**
   * @return false アイテムの処理をしない
   */
  protected boolean copyPretxtSegment(CAcRefText txtSegment, CChoboLine currentLine, CChoboLine prevLine, boolean isAite, int segmentIndex){return false;};

  /**
   * Both segment hooks return false here, so this class never copies or checks segment fields
   * itself.
   */
  protected boolean checktxtSegment(CAcRefText txtSegment, CChoboLine line, boolean isAite, int segmentIndex, int rowIndex) {return false;};
/*
 * Handles confirm events (such as ENTER) on a ledger entry screen and routes each event by its
 * source field. For a detail-row field, the row first takes copies from the previous row or
 * subsidiary-to-description copies. It then checks the field, picks the next component to focus,
 * and saves the row to MyArray and redraws balances. Events from filter fields re-apply the
 * squeeze, and events from header fields check the header and return. copytxtHKamokuToTekiyo
 * rewrites both sides' description text so it carries the new subsidiary account name in place of
 * the old one, within a byte limit.
 */

  /** 確定指示処理 */
  @Override
  protected void onConfirmShori( SyreLiaEvent e )
  {
    MyArray.hello();
    NextCompo = null;           //次へ行くコンポーネント
    //１．自動転記／ホコピー
    int rowIndex = (TopIndex[Bodysu] + e.Index);
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    boolean changed = false;
    if(    (0 <= e.Index)        //明細行の範囲内の場合
        && (minIndex <= rowIndex) 
        && (rowIndex < maxIndex) ) {
      CChoboLine line = MyArray.get( rowIndex );
      //(1)自動転記
      if( MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_CHOBO) || (MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_CHOBO) && e.Source == txtdendt) ) {
        if( isModifiableMode()
         && e.Command.equals("ENTER") && !e.isWithAltKey()
         && (rowIndex > MyArray.getMinIndex()) && (rowIndex <= MyArray.getMaxIndex())) {
          //［カレント行と１行前の行］
          CChoboLine currentLine = MyArray.get( rowIndex );
          CChoboLine prevLine = MyArray.get( rowIndex - 1 );

          // The result is kept in changed and passed to the field check in step 2, and a true
          // value later forces the row to be saved even when the user typed nothing.
          if( e.Source == txtdendt ) changed = copyPretxtdendt( e, currentLine, prevLine );
          else if( e.Source == txtjihkamoku ) changed = copyPretxthkamoku( e, currentLine, prevLine );
          else if( e.Source == txtjibumon ) changed = copyPretxtjibumon( e, currentLine, prevLine );
          else if( e.Source == txtjitorihiki ) changed = copyPretxtjitorihiki( e, currentLine, prevLine );
          else if( e.Source == txtjitekiyo && !IsSuitochoKamoku() ) changed = copyPretxttekiyo( e, currentLine, prevLine );
          else if( e.Source == txtjizeikbn ) changed = copyPretxtzeikbn( e, currentLine, prevLine );
          else if( e.Source == txtaitkamoku ) changed = copyPretxtaitkamoku( e, currentLine, prevLine );
          else if( e.Source == txtaithkamoku ) changed = copyPretxtaithkamoku( e, currentLine, prevLine );
          else if( e.Source == txtaitbumon ) changed = copyPretxtaitbumon( e, currentLine, prevLine );
          else if( e.Source == txtaittekiyo ) changed = copyPretxtaittekiyo( e, currentLine, prevLine );
          else if( e.Source == txtaitzeikbn ) changed = copyPretxtaitzeikbn( e, currentLine, prevLine );
          else if( e.Source == txtaittorihiki ) changed = copyPretxtaittorihiki( e, currentLine, prevLine );
          else if( e.Source == txtjisegment1 ) changed = copyPretxtSegment( txtjisegment1[e.Index], currentLine, prevLine, false, 0 );
          else if( e.Source == txtjisegment2 ) changed = copyPretxtSegment( txtjisegment2[e.Index], currentLine, prevLine, false, 1 );
          else if( e.Source == txtaitesegment1 ) changed = copyPretxtSegment( txtaitesegment1[e.Index], currentLine, prevLine, true, 0 );
          else if( e.Source == txtaitesegment2 ) changed = copyPretxtSegment( txtaitesegment2[e.Index], currentLine, prevLine, true, 1 );
        }
      }

      //(2)ホコピー
      if( MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_CHOBO) ) {
        // Subsidiary-to-description copying runs only when the user actually changed the
        // subsidiary value and pressed ENTER without Alt. It runs before the field check, so the
        // line still holds its old subsidiary account.
        if( e.Command.equals("ENTER") && e.ChangeFlg && !e.isWithAltKey() && rowIndex >= MyArray.getMinIndex() ) {
          if( e.Source == txtjihkamoku ) {
            // For a non-cash account, the own-side subsidiary name goes into the own-side
            // description. With TekiyoOnly1 set it goes into the counterpart description instead,
            // and the other side then gets the same text.
            if( !IsSuitochoKamoku() ) {        //出納科目は除く
              boolean TekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;
              changed = copytxtHKamokuToTekiyo(
                            txtjihkamoku[e.Index],
                            TekiyoOnly1 ? txtaittekiyo[e.Index] : txtjitekiyo[e.Index],
                            line.Ji,txtaittekiyo[e.Index], line.Aite, TekiyoOnly1 );
            }
            else {
              // For a cash account, the name always goes into the counterpart description field
              // and line.Ji. line.Aite then receives that same text, and txtjitekiyo is not
              // redrawn, because onlycopytekiyo is true.
              changed = copytxtHKamokuToTekiyo(
                            txtjihkamoku[e.Index],txtaittekiyo[e.Index],
                            line.Ji, txtjitekiyo[e.Index], line.Aite, true );
            }
          }
          else if( e.Source == txtaithkamoku ) {
            if( !IsSuitochoKamoku() ) {        //出納科目は除く
              boolean TekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;
              changed = copytxtHKamokuToTekiyo(
                            txtaithkamoku[e.Index],txtaittekiyo[e.Index],
                            line.Aite,txtjitekiyo[e.Index], line.Ji, TekiyoOnly1 );
            }
            else {
              changed = copytxtHKamokuToTekiyo(
                            txtaithkamoku[e.Index],txtaittekiyo[e.Index],
                            line.Aite, txtjitekiyo[e.Index], line.Ji, true );
            }
          }
        }
      }

      //(3)摘要コード選択時の転記
      if( e.Source == txtjicodetekiyo ) {
        // When a description code is picked, its display name is appended straight to the
        // description text with no separator, e.g. "ABC" plus "XYZ" becomes "ABCXYZ". The
        // description keeps a link to the code record only when it was empty before, since any
        // other text is no longer the code's text alone.
        if( txtjicodetekiyo[e.Index].getRefRec() != null ) {
          if( (txtjitekiyo[e.Index].getText().equals("")) || (txtjitekiyo[e.Index].getText().length() == 0) )
            txtjitekiyo[e.Index].setRefRec( txtjicodetekiyo[e.Index].getRefRec() );
          else
            txtjitekiyo[e.Index].setRefRec( null );
          txtjitekiyo[e.Index].setText( txtjitekiyo[e.Index].getText() + txtjicodetekiyo[e.Index].getRefRec().HyojiMeisho, true );
          txtjicodetekiyo[e.Index].setRefRec( null );
        }
      }
      else if( e.Source == txtaitcodetekiyo ) {                  //相手方
        if( txtaitcodetekiyo[e.Index].getRefRec() != null ) {
          if( (txtaittekiyo[e.Index].getText().equals("")) || (txtaittekiyo[e.Index].getText().length() == 0) )
            txtaittekiyo[e.Index].setRefRec( txtaitcodetekiyo[e.Index].getRefRec() );
          else
            txtaittekiyo[e.Index].setRefRec( null );
          txtaittekiyo[e.Index].setText( txtaittekiyo[e.Index].getText() + txtaitcodetekiyo[e.Index].getRefRec().HyojiMeisho, true );
          txtaitcodetekiyo[e.Index].setRefRec( null );
        }
        //カレント行の相手方摘要へフォーカスを移す
        txtaittekiyo[CurrentIndex].requestFocus();
      }

      //２．各項目ごとのチェック
      if( e.Source == txtdendt ) {
        // The date field also gets the per-row income/expense consistency check after its own
        // check.
        checktxtdendt( e, line, changed );
        dispMeisaiCheck( e.Index, line );        //収支計整合性チェック
      }
      else if( e.Source == txtjihkamoku ) checktxtjihkamoku( e, line, changed );
      else if( e.Source == txtjibumon ) checktxtjibumon( e, line, changed );
      else if( e.Source == txtjitorihiki ) checktxtjitorihiki( e, line, changed );
      else if( e.Source == txtjitekiyo && !IsSuitochoKamoku() ) changed = checktxttekiyo( e, line, changed );
      else if( e.Source == txtjicodetekiyo ) changed = checktxttekiyo( e, line, changed );
      else if( e.Source == txtjizeikbn ) checktxtzeikbn( e, line, changed );
      else if( e.Source == txtjisegment1 ) checktxtSegment( txtjisegment1[e.Index], line, false, 0, e.Index );
      else if( e.Source == txtjisegment2 ) checktxtSegment( txtjisegment2[e.Index], line, false, 1, e.Index );
      else if( e.Source == txtaitesegment1 ) checktxtSegment( txtaitesegment1[e.Index], line, true, 0, e.Index );
      else if( e.Source == txtaitesegment2 ) {
        // Focus is rerouted toward the amount fields only when the segment check returns true.
        if( checktxtSegment( txtaitesegment2[e.Index], line, true, 1, e.Index ) )
          NextCompo = getNextCompoForKingaku( e.Source, e.Index );     //路線を変更
      }
      else if( e.Source == txtaitkamoku ) {
        // Any user change to a counterpart-side field sets isInsertBank on the line before that
        // field's check runs.
        if( e.ChangeFlg ) line.isInsertBank = true;
        checktxtaitkamoku( e, line, changed );
      }
      else if( e.Source == txtaithkamoku ) {
        if( e.ChangeFlg ) line.isInsertBank = true;
        checktxtaithkamoku( e, line, changed );
      }
      else if( e.Source == txtaitbumon ) {
        if( e.ChangeFlg ) line.isInsertBank = true;
        checktxtaitbumon( e, line, changed );
      }
      else if( e.Source == txtaittorihiki ) {
        if( e.ChangeFlg ) line.isInsertBank = true;
        checktxtaittorihiki( e, line, changed );
      }
      else if( e.Source == txtaittekiyo ) {
        if( e.ChangeFlg ) line.isInsertBank = true;
        changed = checktxtaittekiyo( e, line, changed );
        //［摘要１つのみ、かつ出納摘要の場合は相手方科目へ路線を変更］
        if( CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo() ) NextCompo = txtaitkamoku[e.Index];
        else NextCompo = getNextCompoForKingaku( e.Source, e.Index );//路線を変更
      }
      else if( e.Source == txtaitcodetekiyo ) {
        if( e.ChangeFlg ) line.isInsertBank = true;
        changed = checktxtaittekiyo( e, line, changed );
      }
      else if( e.Source == txtaitzeikbn ) {
        if( checktxtaitzeikbn( e, line, changed ) ) {
          NextCompo = getNextCompoForKingaku( e.Source, e.Index );//路線を変更
        }
      }
      //２－２．金額・消費税額類
      else if( e.Source == txtnyukn ) {
        // The check is skipped while kingakuChangeFlg is set, so changed comes only from the copy
        // step.
        if( !kingakuChangeFlg ) checktxtkingaku( e, line, false, changed );
      }
      else if( e.Source == txtnyuzeikn ) {
        if( !zeiChangeFlg ) checktxtzeikn( e, line, false, changed );
      }
      else if( e.Source == txtshukn ) {
        if( !kingakuChangeFlg ) checktxtkingaku( e, line, true, changed );
      }
      else if( e.Source == txtshuzeikn ) {
        if( !zeiChangeFlg ) checktxtzeikn( e, line, true, changed );
      }

      //３．自動路線
      if( (e.Index >= 0) && e.Command.equals("ENTER") ) {
        // After an amount, ENTER moves on to the next row's date. If the tax field is not editable
        // this happens on leaving the amount field; if it is editable, on leaving the tax field.
        // Either way the amount must not be blank.
        if( ((e.Source == txtnyukn) & !txtnyuzeikn[e.Index].getAcEditable())
          || ((e.Source == txtnyuzeikn) & txtnyuzeikn[e.Index].getAcEditable()) ) {
          if( !isBlank( txtnyukn[e.Index] ) ) {
            // On the last visible slot the list scrolls down one record first, and the same last
            // slot then shows the next record. E.g. with MaxMeisai=10 and slot 9,
            // dispContents(top+1) runs and focus goes to txtdendt[9].
            if( e.Index == (MaxMeisai - 1) ) {
              dispContents( TopIndex[Bodysu] + 1 ); //スクロールを予測して
              NextCompo = txtdendt[(MaxMeisai - 1)];//路線を変更
            }
            else {
              // The target slot is taken from CurrentIndex, not from e.Index.
              NextCompo = txtdendt[CurrentIndex + 1];  //路線を変更
            }
          }
        }
        else if( ((e.Source == txtshukn) & !txtshuzeikn[e.Index].getAcEditable())
               || ((e.Source == txtshuzeikn) & txtshuzeikn[e.Index].getAcEditable()) ) {
          if( !isBlank( txtshukn[e.Index] ) ) {
            if( e.Index == (MaxMeisai - 1) ) {
              dispContents( TopIndex[Bodysu] + 1 ); //スクロールを予測して
              NextCompo = txtdendt[(MaxMeisai - 1)];//路線を変更
            }
            else {
              NextCompo = txtdendt[CurrentIndex + 1];  //路線を変更
            }
          }
        }
      }
      //４．レコード単位での保存処理 ＆ 残高更新
      if( changed || (e.ChangeFlg && (e.Source != txtzankn)) ) {
        //明細部に変更があったというフラグを外部へ知らせる
        setModified( true );
        MyArray.update( rowIndex );
        dispZankn( TopIndex[Bodysu] );
      }

    }
    else if(   (e.Source == txtSquDendt) || (e.Source == txtSquDenno)
      || (e.Source == txtSquJiHkamoku) || (e.Source == txtSquJiBumon)
      || (e.Source == txtSquJiTekiyo) || (e.Source == txtSquJiTorihiki) || (e.Source == txtSquJiZeikbn)
      || (e.Source == txtSquAitKamoku) || (e.Source == txtSquAitHkamoku)
      || (e.Source == txtSquAitBumon) || (e.Source == txtSquAitTekiyo) || (e.Source == txtSquAitTorihiki) || (e.Source == txtSquAitZeikbn)
      || (e.Source == txtSquNyukn) || (e.Source == txtSquNyuzeikn)
      || (e.Source == txtSquShukn) || (e.Source == txtSquShuzeikn)
    ) {
      if( SqueezeChoboLine == null ) return;
      //１．圧縮チェック
      if( squeezeField( e.Source ) ) {  //チェック＋登録
        if( !e.ChangeFlg ) return;    //値に変更がなければリターンする
        squeeze( true );
      }
    }
    else {
      // Text-based header fields return early when havechangedHeaderItems reports no change, so
      // re-confirming an unchanged header value does nothing more.
      if( e.Source instanceof CAcText ) {
        //ヘッダー項目に変更がなければ抜ける
        if( !havechangedHeaderItems( e.ChangeFlg ) ) return;
      }

      //５．補助情報の登録（画面ヘッダー部）
      if( e.Source == txtSttdendt || e.Source == txtEnddendt ) {
        // The date check runs on every confirm, header items are reset only when the date changed,
        // and the entry button's enabled state is always refreshed.
        boolean bAllDate = checkHeaderDate( e.Source );
        if( e.ChangeFlg ) {
          resetHeaderItems( bAllDate );
        }
        setNyuryokuBtnEnabled();
        return;
      }
      else if( e.Source == txtHeaderKamoku ) { checkHeaderKamoku( e ); return; }
      else if( e.Source == txtHeaderHKamoku ) { checkHeaderHKamoku( e ); return; }
      else if( e.Source == txtHeaderBumon ) { checkHeaderBumon( e ); return; }
      else if( e.Source == txtHeaderTorihiki ) { checkHeaderTorhiki( e ); return; }
    }
  }

  //ホコピー（補助⇔摘要）
  protected boolean copytxtHKamokuToTekiyo(
      CAcRefText txtHKamoku,
      CAcTekiyoText txtTekiyo,
      CShiwake hshiwake,
      CAcTekiyoText txtAitTekiyo,
      CShiwake ashiwake,
      boolean onlycopytekiyo )
  {
    // Returns false with no change only when both the subsidiary field and the description field
    // are read-only; if either is editable the copy goes ahead.
    if( !txtHKamoku.getAcEditable() && !txtTekiyo.getAcEditable() ) return false;
    // The old subsidiary name comes from the line, which onConfirmShori has not yet updated, while
    // refString is the newly chosen one from the field, or empty when nothing is chosen.
    String hojoKamokuMeisho="";
    if( hshiwake.Hojokamoku != null && hshiwake.Hojokamoku.HyojiMeisho != null )
      hojoKamokuMeisho = hshiwake.Hojokamoku.HyojiMeisho;
    String refString = (txtHKamoku.getRefRec() == null)? "" : txtHKamoku.getRefRec().getDispString();
    // A separator space is added only after non-empty text that does not already end in a space.
    String speca = (txtTekiyo.getText().length() > 0 && !txtTekiyo.getText().endsWith( " " )) ? " " : "";
    // The description stops pointing at a description record because its text is now composed by
    // hand.
    hshiwake.Tekiyo = null;
    hshiwake.TekiyoID = "";
    if( hshiwake.TekiyoText == null ) hshiwake.TekiyoText = txtTekiyo.getText();
    if( hshiwake.TekiyoText.length() > 0 ) hshiwake.TekiyoText += speca;
    if( hojoKamokuMeisho.length() > 0 ) {
      //以前の補助科目名称を摘要から取り除く
      hshiwake.TekiyoText = hshiwake.TekiyoText.replace( " " + hojoKamokuMeisho, "" );
      hshiwake.TekiyoText = hshiwake.TekiyoText.replace( hojoKamokuMeisho + " ", "" );
    }
    hshiwake.TekiyoText += refString;
    // The limit is counted in bytes of the default charset, as set by KigyoZaimuType. On overflow
    // the text falls back to what the field already shows, while Tekiyo and TekiyoID stay cleared.
    if( hshiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo( CLoginInfo.getLoginInfo().KigyoZaimuType ) )
      hshiwake.TekiyoText = txtTekiyo.getText();
    txtTekiyo.setText( hshiwake.TekiyoText );
    //相手側の仕訳が空白の場合、自側のみ
    if( ashiwake.IsBlankShiwake() ) return true;

    String speca2 = (txtAitTekiyo.getText().length() > 0 && !txtAitTekiyo.getText().endsWith( " " )) ? " " : "";
    ashiwake.Tekiyo = null;
    ashiwake.TekiyoID = "";

    // The counterpart takes exactly the own-side text, and txtAitTekiyo is not redrawn on this
    // path.
    if( onlycopytekiyo ) {
      ashiwake.TekiyoText = hshiwake.TekiyoText;
    }
    else {
      // The counterpart text gets the same strip-and-append treatment, or just the new name when
      // it had no text. If the result overflows the byte limit it takes the own-side text instead.
      if( ashiwake.TekiyoText != null ) {
        ashiwake.TekiyoText += speca2;
        if( hojoKamokuMeisho.length() > 0 ) {
          ashiwake.TekiyoText = ashiwake.TekiyoText.replace( " " + hojoKamokuMeisho, "" );
          ashiwake.TekiyoText = ashiwake.TekiyoText.replace( hojoKamokuMeisho + " ", "" );
        }
        ashiwake.TekiyoText += refString;
      }
      else ashiwake.TekiyoText = refString;
      if( ashiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo( CLoginInfo.getLoginInfo().KigyoZaimuType ) ) {
        ashiwake.TekiyoText = hshiwake.TekiyoText;
      }
      txtAitTekiyo.setText( ashiwake.TekiyoText );
    }

    // Returning true makes onConfirmShori save the row and redraw balances.
    return true;
  }
/*
 * Lays out a cash-book style entry screen: header fields (kamoku, hojo kamoku, bumon, torihiki)
 * and per-row detail arrays sized by MaxMeisai, with in and out amount columns. The header check
 * methods validate each header field against HeaderSttDate and then clear the fields that depend
 * on it. Each detail-row method picks its row from CurrentIndex and turns a visible row into a
 * MyArray index by adding TopIndex[Bodysu]. onEnteredShori routes Enter on the header and row
 * buttons to their handlers and stores the focus target in NextCompo before delegating to the
 * superclass.
 */

	/**
	 * Get next component for amount field
	 */
	protected JComponent getNextCompoForKingaku(final Object obj1, final int flg) {

		// True when the row has an Eセグメント１ field and it is editable; the kamoku, hojo, bumon,
		// torihiki and zeikbn branches then never jump straight to an amount.
		final boolean isFusenWaribiki = ((txtaitesegment1[CurrentIndex] != null) && txtaitesegment1[CurrentIndex].getAcEditable()) ? true
				: false;
		// obj1 is compared with whole arrays, so callers pass the column array and not the single
		// row's component.
		if (obj1 == txtaittekiyo) {
			if (!CAppInfo.getAppInfo().TekiyoOnly1) {
				// If either later field can still take input, null is returned; otherwise control
				// falls to the amount field at the end.
				if (txtaittorihiki[CurrentIndex].getAcEditable() || txtaitzeikbn[CurrentIndex].getAcEditable()) {
					return null;
				}
			}
		} else if (obj1 == txtaitkamoku) {
			// Example: with TekiyoOnly1 and IsSuitochoTekiyo both true, no segment, and hojo,
			// bumon, torihiki and zeikbn all read-only, leaving kamoku goes straight to the amount
			// field.
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaithkamoku[CurrentIndex].getAcEditable() && !txtaitbumon[CurrentIndex].getAcEditable()
							&& !txtaittorihiki[CurrentIndex].getAcEditable()
							&& !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaithkamoku) {
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaitbumon[CurrentIndex].getAcEditable() && !txtaittorihiki[CurrentIndex].getAcEditable()
							&& !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaitbumon) {
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaittorihiki[CurrentIndex].getAcEditable() && !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaittorihiki) {
			// Torihiki jumps to the amount when zeikbn is read-only and there is no editable
			// segment. This happens under IsSuitochoTekiyo, or otherwise only when TekiyoOnly1 is
			// off.
			if (IsSuitochoTekiyo()) {
				if (!txtaitzeikbn[CurrentIndex].getAcEditable() && !isFusenWaribiki) {
					return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
				}
			}
			else if (!CAppInfo.getAppInfo().TekiyoOnly1) {
				if (!txtaitzeikbn[CurrentIndex].getAcEditable() && !isFusenWaribiki) {
					return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
				}
			}
			return null;
		} else if (obj1 == txtaitzeikbn) {

			// After zeikbn, the amount field is returned unless TekiyoOnly1 is set without
			// IsSuitochoTekiyo, or an editable segment follows.
			if (CAppInfo.getAppInfo().TekiyoOnly1 && !IsSuitochoTekiyo()) {
				return null;
			} else {
				if (isFusenWaribiki) {
					return null;
				}
			}
		}
		return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
	}

	/**
	 * 科目の方が入金
	 */
	protected boolean isLeftKinYuko(final int row) {
		// The row argument is relative to the visible page; adding TopIndex[Bodysu] gives the line
		// in MyArray.
		final CChoboLine choboline = MyArray.get((TopIndex[Bodysu] + row));
		// With no tekiyo on the line there is nothing to match, so the in column (true) is the
		// default.
		if (choboline.Ji.Tekiyo == null) {
			return true;
		}

		CKamokuRec kmk1 = null;//左辺科目
		CKamokuRec kmk2 = null;//右辺科目

		// For chobo type 100 the own line's kamoku is taken as the left side as-is; for other
		// types the side is chosen from isKarikata.
		if (getChoboType() == CChoboInfo.SOKANJO_CHO) {
			kmk1 = choboline.Ji.Kamoku;
			kmk2 = choboline.Aite.Kamoku;
		} else {
			// 自行の科目区分が「借方」なら自行、そうでなければ相手を左辺科目とする
			kmk1 = choboline.Ji.Kamoku.isKarikata() ? choboline.Ji.Kamoku : choboline.Aite.Kamoku;
			kmk2 = choboline.Ji.Kamoku.isKarikata() ? choboline.Aite.Kamoku : choboline.Ji.Kamoku;
		}
		
		// The tekiyo is tried in both orders. Example: own kamoku A (karikata), aite B. A match on
		// (A, B) gives true, and a match only on (B, A) gives false. If neither matches, the
		// result falls back to true.
		if (choboline.Ji.Tekiyo.isMatchKamoku(kmk1 == null ? null : kmk1.ID, kmk2 == null ? null : kmk2.ID)) {
			return true;
		}
		if (choboline.Ji.Tekiyo.isMatchKamoku(kmk2 == null ? null : kmk2.ID, kmk1 == null ? null : kmk1.ID)) {
			return false;
		}
		return true;
	}

	/**
	 * ヘッダ科目入力チェック
	 */
	protected void checkHeaderKamoku(final SyreLiaEvent ev) {

		// -1 means no error so far; each later check runs only while it is still -1, so the first
		// failure decides the message. The literal 007 is octal and equals 7.
		int errno = -1;

		final CKamokuRec rrec = (CKamokuRec) txtHeaderKamoku.getRefRec();

		if (errno == -1) {
			if (rrec == null) {
				errno = 007;
			}
		}

		if (errno == -1) {
			// The record must be valid on the header start date.
			if (!rrec.inRange(HeaderSttDate)) {// 期間チェック
				errno = 176;
			}

		}

		if (errno == -1) {
			// The dependency checks below read HeaderKamoku rather than rrec, so they must run
			// after it is set.
			setHeaderKamoku(rrec);
			// Dependants are cleared only when the value actually changed. Re-entering the same
			// kamoku keeps the hojo, and keeps the bumon and torihiki where they are still
			// allowed.
			if (ev.ChangeFlg) {
				settxtHeaderHojo(null);
				if (!((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)) {
					settxtHeaderBumon(null);
				}
				if (!hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
					settxtHeaderTorihiki(null);
				}
			}
			setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);
			setExDefBumon(false);
			setDefBumonOnHeaderBumon();

		} else {
			// On failure the kamoku, hojo and bumon are cleared, the dependent fields are given
			// the null-kamoku enabled state, and the message is attached to the kamoku field.
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			setHeaderHojoBumonToriEnabled(null, null);
			setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(errno));
		}
	}

	/**
	 * ヘッダ補助科目入力チェック
	 */
	protected void checkHeaderHKamoku(final SyreLiaEvent ev) {

		// The hojo is validated only when the current header kamoku has hojo kamoku; otherwise any
		// entry is cleared.
		if ((HeaderKamoku != null) && ((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
			final CHojokamokuRec hrec = ((CHojokamokuRec) txtHeaderHKamoku.getRefRec());

			int errno = -1;
			if (errno == -1) {
				if (hrec == null) {
					errno = 007;
				}
			}
			if (errno == -1) {
				if (!hrec.inRange(HeaderSttDate)) {// 期間チェック
					errno = 176;
				}
			}
			if (errno == -1) {
				setHeaderHKamoku(txtHeaderHKamoku.getRefRec());
			} else {
				settxtHeaderHojo(null);
				setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderHojo(null);
		}
		// Whether a torihiki is allowed depends on both kamoku and hojo, so it is rechecked after
		// either outcome above.
		if (!hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
			settxtHeaderTorihiki(null);
		}

		setHeaderHojoBumonToriEnabled((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku);
	}

	/**
	 * ヘッダ部門入力チェック
	 */
	protected void checkHeaderBumon(final SyreLiaEvent ev) {

		// Bumon is validated only when the header kamoku has bumon on HeaderSttDate.
		if ((HeaderKamoku != null) && ((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)) {
			final CBumonRec brec = ((CBumonRec) txtHeaderBumon.getRefRec());
			int errno = -1;
			if (errno == -1) {
				if (brec == null) {
					errno = 007;
				}
			}

			if (errno == -1) {
				if (!brec.inRange(HeaderSttDate)) {
					errno = 176;
				}
			}

			if (errno == -1) {
				setHeaderBumon(txtHeaderBumon.getRefRec());
			} else {
				settxtHeaderBumon(null);
				// A rejected or disallowed bumon also clears a torihiki that is already set.
				if (HeaderTorihiki != null) {
					settxtHeaderTorihiki(null);
				}
				setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderBumon(null);
			if (HeaderTorihiki != null) {
				settxtHeaderTorihiki(null);
			}
		}
	}

	/**
	 * ヘッダ取引先入力チェック
	 */
	protected void checkHeaderTorhiki(final SyreLiaEvent ev) {

		// The torihiki is validated only when the kamoku/hojo pair allows one; otherwise the field
		// is emptied.
		if (hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
			final CBzTorihikisakiRec rec = ((CBzTorihikisakiRec) txtHeaderTorihiki.getRefRec());

			int errno = -1;

			// 取引先の入力がなければ、取引先のデータを初期化
			if (errno == -1) {
				if (rec == null) {
					errno = 007;
				}
			}

			if (errno == -1) {
				if (!rec.inRange(HeaderSttDate)) {
					errno = 176;
				}
			}

			if (errno == -1) {
				setHeaderTorihiki(txtHeaderTorihiki.getRefRec());
			} else {
				settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderTorihiki(null);
		}
	}

	/**
	 * Entered Event : コンポーネントのEnter時の処理
	 */
	@Override
	protected JComponent onEnteredShori(final SyreLiaEvent e) {
		if (e.Source == btnHyoji) {
			// Display runs with argument 3 from btnHyoji, and the remembered CurrentCompo is reset
			// afterwards.
			NextCompo = dispData(3, btnHyoji);
			CurrentCompo = null;
		} else if (e.Source == tgbKensaku) {
			tgbKensaku_open();
		} else if (e.Source == btnKoushin) {
			NextCompo = btnKoushin_entered();
		} else if (e.Source == btnTsuika) {
			NextCompo = btnTsuika_entered();
		} else if (e.Source == btnHyojiOrder) {
			NextCompo = btnHyojiOrder_entered();
		} else if (e.Source == btnfusen) {
			// 付箋ボタン
			if ((0 <= CurrentIndex) && (CurrentIndex <= MaxMeisai)) {
				// The fusen dialog opens only while the F11 button is enabled. In both cases focus
				// stays on the same row's fusen button.
				if (btnF11.isEnabled()) {
					// e.Index is the visible row; adding TopIndex[Bodysu] gives the absolute line
					// passed to the dialog.
					showFusen(e.Index + TopIndex[Bodysu]);
				}
				NextCompo = btnfusen[CurrentIndex];
			}
		} else if (e.Source == btndenno) {
			// 伝票Noボタン
			if ((0 <= CurrentIndex) && (CurrentIndex <= MaxMeisai)) {
				if (motoDenpyoEnabled()) {
					showMotoden(e.Index + TopIndex[Bodysu]);
				}
				NextCompo = btndenno[CurrentIndex];
			}
		} else if (isbtnGatsudos(e.Source) || (e.Source == btnTuuki)) {
			// Month buttons and btnTuuki share one handler that receives the whole event.
			NextCompo = btnGatsudo_entered(e);
		} else if (e.Source == btnSquFusen) {
			showFusenKensakuDlg();
			NextCompo = btnSquFusen;
		}
		// Every branch only sets NextCompo; the returned component always comes from the
		// superclass handler.
		return super.onEnteredShori(e);
	}
/*
 * Extends the entry frame with a header of reference fields and per-line arrays of reference,
 * tekiyo, segment and amount fields, and handles what happens when one of them gains focus. The
 * handler records the previous and new current field and index and repaints. It then builds a
 * CPopupRefSortList for the focused field from the matching reference array, narrowed by the
 * header selections, the line's date or other fields on the same line. When no candidates remain,
 * most branches clear the field and show an error label. The header values (HeaderKamoku,
 * HeaderHKamoku, HeaderBumon, HeaderTorihiki, HeaderSttDate) are state shared with the detail
 * branches, which build no popup while HeaderKamoku is null. After any branch the buttons are
 * refreshed and a visible image frame is redrawn.
 */
/**
 * Every per-line component array is sized by MaxMeisai, and the focus handler indexes them all
 * with the same row number that SyreLiaEvent.Index carries, so the arrays must stay the same
 * length.
 */

    /**
     * Focus-gain handler. Per-line fields are matched by comparing e.Source with the whole array
     * by reference (e.Source == txtjihkamoku), and e.Index then selects the row; header fields are
     * matched against the component itself. Every popup branch also requires allowed, so a field
     * that matches but is not editable does not stop there: the chain continues and ends in
     * onFocusGetSqueezeField. The four amount branches ignore allowed.
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent e) {
        // The superclass handler runs first, before this method overwrites CurrentIndex and
        // CurrentField below.
        super.onFocusGetShori(e);

        // Stays true unless the focused component, cast to CAcText, reports getAcEditable false;
        // every popup branch below requires it.
        boolean allowed = true;

        JComponent currentCompo = getCurrentCompo();

        // A single component and a per-line array are handled the same way: both check
        // getCurrentCompo(), not a slot of the array, so the cast to CAcText assumes the current
        // component is a CAcText whenever the source is either type.
        if (e.Source instanceof CAcRefText) {
            if (!((CAcText) currentCompo).getAcEditable()) {
                allowed = false;
            }
        } else if (e.Source instanceof CAcRefText[]) {
            if (!((CAcText) currentCompo).getAcEditable()) {
                allowed = false;
            }
        }

        // The resize happens before the current-set checks, so it runs even when the handler
        // returns early below.
        resizer.resize(pnlFG);

        if (e.Source instanceof CAcButton) {
            // On an early return, CurrentIndex and CurrentField keep their old values and neither
            // btnControl nor the image-frame refresh runs.
            if (!isCurrentSet(e)) {
                return;
            }
        }

        if (e.Source instanceof IAcComponent) {
        	// Any IAcComponent source gets the same early-return check, using the two-argument
        	// form of isCurrentSet.
        	if (!isCurrentSet(e, (IAcComponent) e.Source)) {
        		return;	
        	}
        }

        // The previous index and field are saved before being overwritten; these two fields are
        // the only record of where focus came from.
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        CurrentIndex = e.Index;

        CurrentField = e.Source;

        
        // This runs after CurrentField and CurrentIndex are updated, so the field marked for
        // painting and the repaint reflect the newly focused field.
        setFieldToPaint();

        repaint();

        // Detail popups are dated by this line date, while header popups use HeaderSttDate.
        CDateRec currentLineDenDate = getCurrentLineDenDate();

        // The ji hojo list is the hojo of the header kamoku at the line date, with sonota hojo
        // when the menu enables it, narrowed by canReferByBumon with MySumBumonCDs.
        if (e.Source == txtjihkamoku && allowed) {
            if (HeaderKamoku != null) {
                if (txtjihkamoku[e.Index].getAcEditable()) {
                    HKamokuArray =
                            CRefTables.getHojokamoku(
                            ((CRefRec) HeaderKamoku).ID,
                            currentLineDenDate,
                            MenuFrm.useSonotaHojo());
                    // canReferByBumon is called on getHojokamoku's result before any null check,
                    // so getHojokamoku has to return an array (possibly empty); the null test
                    // below only guards the narrowed result.
                    HKamokuArray =
                            HKamokuArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);
                    // An empty narrowed list clears the field and shows messages 9 and 11, so a
                    // value with no master to pick from is not kept.
                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        PopupListHKamoku =
                                new CPopupRefSortList(
                                this,
                                HKamokuArray,
                                currentLineDenDate);
                        txtjihkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtjihkamoku[e.Index].setText("");
                        setErrMsgLabel(
                                txtjihkamoku[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtjibumon && allowed) {
            if (HeaderKamoku != null) {
                if (txtjibumon[e.Index].getAcEditable()) {
                    // The torihiki pattern is used only when all three hold: a header torihiki is
                    // set, its ID is not the subete ID, and it has a pattern code; otherwise the
                    // else branch picks bumon by header bumon alone.
                    if (HeaderTorihiki != null
                            && !CBzTorihikisakiRec.getSubeteID().equals(
                            ((CBzTorihikisakiRec) HeaderTorihiki).ID)
                            && ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD() != null) {
                        // HeaderBumon is cast and its ID read with no null check, so it must be
                        // set whenever HeaderKamoku is set and a ji bumon field gains focus. For
                        // example, with a subete header bumon and a patterned torihiki, the list
                        // is getInpBumon(patternCD, sumBumonCD); with a specific header bumon, the
                        // four-argument form also passes CurrentPatternID and that bumon's ID.
                        if (CBumonRec.isSubete(((CBumonRec) HeaderBumon).ID)) {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD(),
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getSumBumonCD()));
                        } else {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    CurrentPatternID,
                                    ((CBumonRec) HeaderBumon).ID,
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD(),
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getSumBumonCD()));
                        }
                    } else {
                        // Without a usable header torihiki, a subete header bumon gives the full
                        // input bumon list, while a specific one restricts it by CurrentPatternID
                        // and that bumon.
                        if (CBumonRec.isSubete(((CBumonRec) HeaderBumon).ID)) {
                            BumonArray =
                                    getValidInpBumonArray(CRefTables.getInpBumon());
                            // The sonota bumon entry is added only to a non-empty list, only for
                            // users with all authority and only when the menu enables it, so an
                            // empty list still reaches the error branch below.
                            if (BumonArray != null
                                    && BumonArray.size() > 0) {
                                if (InputRestrict.hasAllAuthority()) {
                                    if (MenuFrm.useSonotaBumon()) {
                                        BumonArray =
                                                (BumonArray).addSonotaInpBumon();
                                    }
                                }
                            }
                        } else {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    CurrentPatternID,
                                    ((CBumonRec) HeaderBumon).ID));
                        }
                    }

                    // In every path BumonArray goes through getValidInpBumonArray before this
                    // emptiness check; an empty result clears the field and shows messages 9 and
                    // 12.
                    if (BumonArray != null && BumonArray.size() > 0) {
                        PopupListBumon =
                                new CPopupRefSortList(
                                this,
                                BumonArray,
                                currentLineDenDate);
                        txtjibumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtjibumon[e.Index].setText("");
                        setErrMsgLabel(
                                txtjibumon[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(12));
                    }
                }
            }

        } else if ((e.Source == txtjitekiyo || e.Source == txtjicodetekiyo)
                && !IsSuitochoKamoku() && allowed) {
            // Reached only when IsSuitochoKamoku() is false. When the tekiyo list is empty, no
            // popup is attached, but unlike the reference branches the field is not cleared and no
            // error is shown.
            if (TekiyoArray != null && TekiyoArray.size() > 0) {

                // Without a header kamoku the full TekiyoArray is offered with no bumon narrowing;
                // with one, the list is chosen by kamoku and hojo and then narrowed by bumon.
                CRefArray array = TekiyoArray;

                //科目・補助科目に応じた摘要を取得する
                if (HeaderKamoku != null) {
                    CTekiyoChooser tkchooser =
                            new CTekiyoChooser(TekiyoArray);
                    // The enclosing test already excludes null, so kamokuID is always the header
                    // kamoku's ID here.
                    String kamokuID =
                            (HeaderKamoku == null
                            ? null
                            : ((CRefRec) HeaderKamoku).ID);
                    String hojoID =
                            (HeaderHKamoku == null
                            ? null
                            : ((CRefRec) HeaderHKamoku).ID);
                    // A subete hojo ID is passed as null, so the chooser selects by kamoku alone
                    // instead of matching the subete ID.
                    if (CHojokamokuRec.isSubete(hojoID)) {
                        hojoID = null;
                    }
                    array =
                            tkchooser.getTekiyoArray(
                            kamokuID,
                            hojoID)
                            .canReferByBumon(RefTables, MySumBumonCDs);
                }
                if (array != null && array.size() > 0) {
                    PopupListTekiyo =
                            new CPopupRefSortList(
                            this,
                            array,
                            currentLineDenDate);
                    // The same popup goes to whichever of the two fields was focused; the code
                    // tekiyo and tekiyo fields of a row share one list.
                    if (e.Source == txtjitekiyo) {
                        txtjitekiyo[e.Index].setPopupList(PopupListTekiyo);
                    } else {
                        txtjicodetekiyo[e.Index].setPopupList(
                                PopupListTekiyo);
                    }
                }
            }
            // The code-tekiyo flag is read before it is reset, so the caret moves to the end of
            // the selection only on the first tekiyo focus right after the code tekiyo field, and
            // not on later focuses.
            if (e.Source == txtjitekiyo) {
                txtjitekiyo[e.Index].setIsTekiyo(true);
				if (isFromCodeTekiyo()) {
                    //コード摘要から遷移してきたときのみキャレットを末尾に
                    txtjitekiyo[e.Index].setCaretPosition(
                            txtjitekiyo[e.Index].getSelectionEnd());
                }
                setFromCodeTekiyo(false);
            } else if (e.Source == txtjicodetekiyo) {
                // Setting the flag here is what triggers the caret move on the next tekiyo focus;
                // the code field's text is cleared on every focus, so the user always types a
                // fresh code.
                setFromCodeTekiyo(true);
                txtjicodetekiyo[e.Index].setText("");
            }

        } else if (e.Source == txtjitorihiki && allowed) {
            // The body torihiki list depends on the header kamoku and header hojo; HeaderHKamoku
            // may be null, and the cast passes it through as null.
            if (HeaderKamoku != null) {
                if (txtjitorihiki[e.Index].getAcEditable()) {
                    TorihikiArray =
                            getBodyTorihikiArray(
                            (CKamokuRec) HeaderKamoku,
                            (CHojokamokuRec) HeaderHKamoku);

                    // When the list is empty and zankanri is off, the field is a CAcTekiyoText
                    // that keeps its text with no error; only with zankanri on is it cleared.
                    if (TorihikiArray != null && TorihikiArray.size() > 0) {
                        PopupListTorihiki =
                                new CPopupRefSortList(
                                this,
                                TorihikiArray,
                                currentLineDenDate);
                        txtjitorihiki[e.Index].setPopupList(
                                PopupListTorihiki);
                    } else if (isTorihikiZankanri) {
                        txtjitorihiki[e.Index].setText("");
                        // This branch shows the single message 185, while the ait torihiki branch
                        // shows messages 9 and 20.
                        setErrMsgLabel(txtjitorihiki[e.Index],
                        		CMessages.getMessage(185));
                    }
                }
            }
        } else if (e.Source == txtaitkamoku && allowed) {
            // KamokuArray is not rebuilt on focus; an empty list clears the ait kamoku field and
            // shows messages 9 and 10, the same pair as the header kamoku.
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku =
                        new CPopupRefSortList(
                        this,
                        KamokuArray,
                        currentLineDenDate);
                txtaitkamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtaitkamoku[e.Index].setText("");
                setErrMsgLabel(
                        txtaitkamoku[e.Index],
                        CMessages.getMessage(9),
                        CMessages.getMessage(10));
            }

        } else if (e.Source == txtaithkamoku && allowed) {
            // The same line's ait kamoku must have both a reference record and non-blank trimmed
            // text, so a record left behind after the text was erased does not drive the hojo
            // list.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaithkamoku[e.Index].getAcEditable()) {
                    // Same steps as the ji hojo branch, except that the kamoku ID comes from this
                    // row's ait kamoku field instead of the header.
                    HKamokuArray =
                            CRefTables.getHojokamoku(
                            txtaitkamoku[e.Index].getRefRec().ID,
                            currentLineDenDate,
                            MenuFrm.useSonotaHojo());
                    HKamokuArray =
                            HKamokuArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);

                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        PopupListHKamoku =
                                new CPopupRefSortList(
                                this,
                                HKamokuArray,
                                currentLineDenDate);
                        txtaithkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtaithkamoku[e.Index].setText("");
                        setErrMsgLabel(
                                txtaithkamoku[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtaitbumon && allowed) {
            // Unlike the ji bumon branch, the ait bumon list ignores the header bumon, torihiki
            // and CurrentPatternID; it is always the full input bumon list, with the sonota entry
            // under the same three conditions.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaitbumon[e.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                    if (BumonArray != null && BumonArray.size() > 0) {
                        if (InputRestrict.hasAllAuthority()) {
                            if (MenuFrm.useSonotaBumon()) {
                                BumonArray =
                                        (BumonArray).addSonotaInpBumon();
                            }
                        }
                        PopupListBumon =
                                new CPopupRefSortList(
                                this,
                                BumonArray,
                                currentLineDenDate);
                        txtaitbumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtaitbumon[e.Index].setText("");
                        setErrMsgLabel(
                                txtaitbumon[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(12));
                    }
                }
            }

        } else if (e.Source == txtaittorihiki && allowed) {
            //相手科目の取引先処理
            CKamokuRec aitKamokuRec =
                    (CKamokuRec) txtaitkamoku[e.Index].getRefRec();
            // Needs only the ait kamoku record of the row, not its text; the ait hojo record may
            // be null and is passed as null to getBodyTorihikiArray.
            if (aitKamokuRec != null
                    && txtaittorihiki[e.Index].getAcEditable()) {
                TorihikiArray =
                        getBodyTorihikiArray(
                        aitKamokuRec,
                        (CHojokamokuRec) txtaithkamoku[e.Index].getRefRec());

                if (TorihikiArray != null && TorihikiArray.size() > 0) {
                    PopupListTorihiki =
                            new CPopupRefSortList(
                            this,
                            TorihikiArray,
                            currentLineDenDate);
                    txtaittorihiki[e.Index].setPopupList(
                            PopupListTorihiki);
                } else if (isTorihikiZankanri) {
                    txtaittorihiki[e.Index].setText("");
                    setErrMsgLabel(
                            txtaittorihiki[e.Index],
                            CMessages.getMessage(9),
                            CMessages.getMessage(20));
                }
            }

        } else if ((e.Source == txtaitcodetekiyo || e.Source == txtaittekiyo)
                && allowed) {
                // Unlike the ji tekiyo branch, there is no IsSuitochoKamoku() check here, so the
                // ait tekiyo fields always get a popup when TekiyoArray is non-empty.
                if (TekiyoArray != null && TekiyoArray.size() > 0) {

                    CRefArray array = TekiyoArray;

                    //科目・補助科目と相手科目・補助科目に応じた摘要を取得する
                    if (HeaderKamoku != null) {
                        CTekiyoChooser tkchooser =
                                new CTekiyoChooser(TekiyoArray);
                        // Both ait records are read from the same row and may be null, in which
                        // case their IDs go to the chooser as null.
                        CRefRec aitKamokuRec =
                                txtaitkamoku[e.Index].getRefRec();
                        CRefRec aitHojoRec =
                                txtaithkamoku[e.Index].getRefRec();

                        String kamokuID =
                                (HeaderKamoku == null
                                ? null
                                : ((CRefRec) HeaderKamoku).ID);
                        String hojoID =
                                (HeaderHKamoku == null
                                ? null
                                : ((CRefRec) HeaderHKamoku).ID);
                        if (CHojokamokuRec.isSubete(hojoID)) {
                            hojoID = null;
                        }

                        String aitKamokuID =
                                (aitKamokuRec == null
                                ? null
                                : (aitKamokuRec).ID);
                        String aitHojoID =
                                (aitHojoRec == null
                                ? null
                                : (aitHojoRec).ID);
                        // As with the header hojo, a subete ait hojo ID is replaced by null so the
                        // chooser ignores it.
                        if (CHojokamokuRec.isSubete(aitHojoID)) {
                            aitHojoID = null;
                        }

                        // For example, header kamoku K1 with a subete header hojo and ait kamoku
                        // K2 with no ait hojo gives getTekiyoArray(K1, null, K2, null), and the
                        // result is then narrowed by bumon.
                        array =
                                tkchooser.getTekiyoArray(
                                kamokuID,
                                hojoID,
                                aitKamokuID,
                                aitHojoID)
                                .canReferByBumon(RefTables, MySumBumonCDs);
                    }

                    if (array != null && array.size() > 0) {
                        PopupListTekiyo =
                                new CPopupRefSortList(
                                this,
                                array,
                                currentLineDenDate);
                        if (e.Source == txtaittekiyo) {
                            txtaittekiyo[e.Index].setPopupList(PopupListTekiyo);
                        } else {
                            txtaitcodetekiyo[e.Index].setPopupList(
                                    PopupListTekiyo);
                        }
                    }
                }
                // Caret and flag handling mirror the ji tekiyo branch, so moving from either code
                // tekiyo field sets the flag for whichever tekiyo field is focused next.
                if (e.Source == txtaittekiyo) {
                    txtaittekiyo[e.Index].setIsTekiyo(true);
					if (isFromCodeTekiyo()) {
                        //コード摘要から遷移してきたときのみキャレットを末尾に
                        txtaittekiyo[e.Index].setCaretPosition(
                                txtaittekiyo[e.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
                } else if (e.Source == txtaitcodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtaitcodetekiyo[e.Index].setText("");
                }

        } else if (e.Source == txtjizeikbn && allowed) {
            // The ji zeikbn popup needs a non-blank den date text on the same line; an empty
            // ZeikbnArray clears the field and shows messages 9 and 13.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                if (txtjizeikbn[e.Index].getAcEditable()) {
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        PopupListZeikbn =
                                new CPopupRefSortList(
                                this,
                                ZeikbnArray,
                                currentLineDenDate);
                        txtjizeikbn[e.Index].setPopupList(PopupListZeikbn);
                    } else {
                        txtjizeikbn[e.Index].setText("");
                        setErrMsgLabel(
                                txtjizeikbn[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(13));
                    }
                }
            }
        } else if (e.Source == txtaitzeikbn && allowed) {
            // The ait zeikbn field depends on the row's ait kamoku (record and non-blank text)
            // rather than on the den date.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaitzeikbn[e.Index].getAcEditable()) {
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        PopupListZeikbn =
                                new CPopupRefSortList(
                                this,
                                ZeikbnArray,
                                currentLineDenDate);
                        txtaitzeikbn[e.Index].setPopupList(PopupListZeikbn);
                    } else {
                        txtaitzeikbn[e.Index].setText("");
                        setErrMsgLabel(
                                txtaitzeikbn[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(13));
                    }
                }
            }
        } else if (e.Source == txtHeaderBumon && allowed) {
            // Building the header bumon popup is left entirely to setHeaderBumonPopup.
            setHeaderBumonPopup();
        } else if (e.Source == txtHeaderHKamoku && allowed) {
            if (HeaderKamoku != null) {
                // Nothing happens unless the header kamoku reports hasHojokamoku; the list is
                // dated by HeaderSttDate, not by a line date.
                if (((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
                    headerHojoArray =
                            CRefTables.getHojokamoku(
                            ((CKamokuRec) HeaderKamoku).ID,
                            HeaderSttDate,
                            MenuFrm.useSonotaHojo());
                    headerHojoArray =
                            headerHojoArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);
                    // ヘッダ科目の「すべて」の補助科目を追加
                    CHojokamokuRec hojoWildCardRec =
                            CHojokamokuRec.getSubete();
                    // The subete record is tied to the header kamoku and appended after the bumon
                    // narrowing, so canReferByBumon cannot remove it from the header hojo list.
                    hojoWildCardRec.KamokuID =
                            ((CKamokuRec) HeaderKamoku).ID;
                    headerHojoArray.add(hojoWildCardRec);

                    if (headerHojoArray != null
                            && headerHojoArray.size() > 0) {
                        headerPopupListHojo =
                                new CPopupRefSortList(
                                this,
                                headerHojoArray,
                                HeaderSttDate);
                        txtHeaderHKamoku.setPopupList(headerPopupListHojo);
                    } else {
                        txtHeaderHKamoku.setText("");
                        setErrMsgLabel(
                                txtHeaderHKamoku,
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtHeaderKamoku && allowed) {
            // The header kamoku list is used as stored; only emptiness is checked, and an empty
            // list gives messages 9 and 10.
            if (headerKamokuArray != null
                    && headerKamokuArray.size() > 0) {
                headerPopupListKamoku =
                        new CPopupRefSortList(
                        this,
                        headerKamokuArray,
                        HeaderSttDate);
                txtHeaderKamoku.setPopupList(headerPopupListKamoku);
            } else {
                txtHeaderKamoku.setText("");
                setErrMsgLabel(
                        txtHeaderKamoku,
                        CMessages.getMessage(9),
                        CMessages.getMessage(10));
            }
        } else if (e.Source == txtHeaderTorihiki && allowed) {
            //  Header 科目の取引先処理
            if (hasTorihiki(
                    (CKamokuRec) HeaderKamoku,
                    (CHojokamokuRec) HeaderHKamoku)
                    && (!((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)
                    || (((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)
                    && HeaderBumon != null))) {

                // Reached only when hasTorihiki holds for the header kamoku and hojo and the bumon
                // condition reduces to: either the header kamoku has no bumon at HeaderSttDate, or
                // HeaderBumon is set. For example, a kamoku with bumon but no header bumon chosen
                // gets no popup and no error.
                headerTorihikiArray = getHeaderTorihikiArray();

                if (headerTorihikiArray != null
                        && headerTorihikiArray.size() > 0) {
                    headerPopupListTorihiki =
                            new CPopupRefSortList(
                            this,
                            headerTorihikiArray,
                            HeaderSttDate);
                    txtHeaderTorihiki.setPopupList(headerPopupListTorihiki);
                } else {
                    //入力すべきマスターがない
                    txtHeaderTorihiki.setText("");
                    // Messages 9 and 20 are the same pair shown by the ait torihiki branch.
                    setErrMsgLabel(
                            txtHeaderTorihiki,
                            CMessages.getMessage(9),
                            CMessages.getMessage(20));
                }
            }
        } else if (e.Source == txtshukn) {
            // No amount handling happens when ExecMode is 3. Otherwise the shu amount is shown and
            // selected only when nonzero, so focusing an empty (zero) amount leaves the field
            // unselected.
            if (ExecMode != 3) {
                if (txtshukn[e.Index].getLong() != 0) {
                    showInputKingaku(e, true);
                    txtshukn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtnyukn) {
            if (ExecMode != 3) {
                if (txtnyukn[e.Index].getLong() != 0) {
                    // Same steps as the shu amount, but with false as the showInputKingaku flag.
                    showInputKingaku(e, false);
                    txtnyukn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtshuzeikn) {
            if (ExecMode != 3) {
                // The tax amount fields are checked for editability instead of a nonzero value, so
                // a zero tax amount is still shown and selected when editable.
                if (txtshuzeikn[e.Index].getAcEditable()) {
                    showInputKingaku(e, true);
                    txtshuzeikn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtnyuzeikn) {
            if (ExecMode != 3) {
                if (txtnyuzeikn[e.Index].getAcEditable()) {
                    showInputKingaku(e, false);
                    txtnyuzeikn[e.Index].selectAll();
                }
            }
        } else {
            //以下セグメントの処理
            if (e.Source == txtjisegment1 && allowed) {
                // Like the ji zeikbn field, each segment field needs a non-blank den date on its
                // row before it gets a popup.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtjisegment1[e.Index].getAcEditable()) {
                        // Without kensetsugyo, an empty segment list clears the field but shows no
                        // error, unlike the reference branches.
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外
                            if (Segment1Array != null && Segment1Array.size() > 0) {
                                Segment1PopupList =
                                        new CPopupRefSortList(
                                        this,
                                        Segment1Array,
                                        currentLineDenDate);
                                txtjisegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                txtjisegment1[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント1の選択肢を取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
                            // The local named aitTorihiki is read from this row's ji torihiki
                            // field, which may be null, and getSegmentArray narrows the segment
                            // list with it; emptiness is tested with getSize() here.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment1Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment1PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtjisegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                //セグメントが無ければ参照も出さない
                                txtjisegment1[e.Index].setText("");
                            }
                        }
                    }
                }
                //セグメント2
            } else if (e.Source == txtjisegment2 && allowed) {
                // Segment 2 follows the segment 1 steps exactly, using Segment2Array and
                // Segment2PopupList.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtjisegment2[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            if (Segment2Array != null && Segment2Array.size() > 0) {
                                Segment2PopupList = new CPopupRefSortList(
                                        this,
                                        Segment2Array,
                                        currentLineDenDate);
                                txtjisegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtjisegment2[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント2の選択肢を取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
                            // As for segment 1, the narrowing uses the row's ji torihiki record.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment2Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment2PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtjisegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtjisegment2[e.Index].setText("");
                            }
                        }
                    }
                }
                //相手先セグメント1
            } else if (e.Source == txtaitesegment1 && allowed) {
                // The ait segment fields still depend on the row's den date, not on the ait
                // kamoku.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtaitesegment1[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外
                            if (Segment1Array != null && Segment1Array.size() > 0) {
                                Segment1PopupList = new CPopupRefSortList(
                                        this,
                                        Segment1Array,
                                        currentLineDenDate);
                                txtaitesegment1[e.Index].setPopupList(Segment1PopupList);
                            } else {
                                txtaitesegment1[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント1の選択肢を相手先の取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
                            // For ait segments the narrowing uses the row's ait torihiki record
                            // instead of the ji one.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment1Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment1PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtaitesegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                txtaitesegment1[e.Index].setText("");
                            }
                        }
                    }
                }
                //相手先セグメント2
            } else if (e.Source == txtaitesegment2 && allowed) {
                // Segment 2 on the ait side follows the ait segment 1 steps, using Segment2Array.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtaitesegment2[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外の場合
                            if (Segment2Array != null && Segment2Array.size() > 0) {
                                Segment2PopupList = new CPopupRefSortList(
                                        this,
                                        Segment2Array,
                                        currentLineDenDate);
                                txtaitesegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtaitesegment2[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業の場合
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
                            CRefArray filteredSegmentArray = getSegmentArray(Segment2Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment2PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtaitesegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtaitesegment2[e.Index].setText("");
                            }
                        }
                    }
                }
            } else {
                // Also reached when a field matched a branch above but allowed was false, because
                // each popup branch tests allowed in its own condition; so a non-editable
                // reference field ends up here too.
                onFocusGetSqueezeField(e);
            }
        }

        //ボタンの有効無効を更新する
        btnControl();
        // The buttons are refreshed after every branch except the early returns; the image frame
        // is redrawn only when it exists and is visible.
        if (ImageFrame != null) {
            if (ImageFrame.isVisible()) {
                // フレームが表示されていたら更新
                showImageFrame();
            }
        }
    }
/*
 * Shows ledger lines from MyArray in a scrolling window of MaxMeisai rows, with each row bound to
 * the same slot of many parallel field arrays. readMyArrayfromSvr refills MyArray from the
 * selection built from the header, then keeps, drops or clears row filtering depending on which
 * button asked. dispContents maps each visible row to dispLine or to a blank line, and appends
 * blank lines when the window runs past the data. ExecMode drives editing: in 3 the field group is
 * read-only, while in 1 and 2 a row is editable only if isLineModifiable allows it. On focus loss,
 * the amount and tax fields of the row being left are rewritten from the line's stored pretax
 * amount and tax, following IsZeikomi.
 */
/**
 * Every field array below is indexed by display row (0 to MaxMeisai-1), not by MyArray position;
 * the data index of row r is TopIndex[Bodysu] + r. Field initializers run in declaration order, so
 * MaxMeisai is taken from getMaxMeisai() before any array is sized by it.
 */

    /**
     * 取引先と日付に該当する有効なセグメントを抽出する
     * @param segArray セグメント一覧
     * @param torihiki 取引先
     * @param date 基準日
     * @return 該当セグメント一覧（取引先がない場合は空）
     */
    protected CRefArray getSegmentArray(CRefArray segArray, CBzTorihikisakiRec torihiki, CDateRec date) {
        // A new list is always returned; a null torihiki returns it empty before segArray is even
        // looked at.
        CRefArray ret = new CRefArray();
        if (torihiki == null) {
            return ret;
        }
        // A null or empty segArray also gives an empty list.
        if (segArray != null && segArray.getSize() != 0) {
            int size = segArray.getSize();
            for (int i = 0; i < size; i++) {
                boolean inRange = false;
                CSegmentRec seg = (CSegmentRec) segArray.get(i);
                // 開始日以降かつ終了日以前（終了日なしは無期限）
                if (seg.Sttdt != null && seg.Sttdt.compareTo(date) <= 0
                        && (seg.Enddt == null || date.compareTo(seg.Enddt) <= 0)) {
                    inRange = true;
                }
                // Matching is by torihiki.ID.equals(seg.TorihikiCd), so a segment with a null
                // TorihikiCd never matches a non-null ID.
                if (inRange && torihiki.ID.equals(seg.TorihikiCd)) {
                    ret.add(seg);
                }
            }
        }
        return ret;
    }

    /**
     * 入力中の金額・税額を表示する
     * @param e         イベント
     * @param isShukkin 出金側の場合 true
     */
    public void showInputKingaku(SyreLiaEvent e, boolean isShukkin) {
        MyArray.hello();
        NextCompo = null;
        int Index = TopIndex[Bodysu] + e.Index;
        int mingyo = MyArray.getMinIndex();
        int winmaxgyo = MyArray.getMaxIndex();
        // A negative row, or an index outside [getMinIndex, getMaxIndex), leaves the fields
        // untouched.
        if (e.Index >= 0 && Index >= mingyo && Index < winmaxgyo) {
            CChoboLine ML = MyArray.get(Index);
            CAcKingakuText txtKin = (isShukkin) ? txtshukn[e.Index] : txtnyukn[e.Index];
            CAcKingakuText txtZeiKin = (isShukkin)
                ? txtshuzeikn[e.Index]
                : txtnyuzeikn[e.Index];
            // The amount is always written. Tax is written only in two cases: 0 for an uchizei
            // line when not in zeikomi mode, and Shohizei for a sotozei line. In every other case,
            // including uchizei with IsZeikomi true, the tax field keeps what it had.
            txtKin.setLong(ML.Ji.Kingaku);
            /*消費税*/
            if (ML.Ji.isUchizei() && IsZeikomi == false)
                txtZeiKin.setLong(0);
            else if (ML.Ji.isSotozei())
                txtZeiKin.setLong(ML.Ji.Shohizei);
        }
    }

    /**
     * フォーカス喪失時の処理
     * <br>
     * 摘要コード欄を通常の摘要欄に戻し、金額欄を税込み／税抜きの表示に整える。
     * @param e イベント
     */
    @Override
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
        kingakuChangeFlg = false;
        zeiChangeFlg = false;

        // In ExecMode 3 the rest is skipped, so neither the tekiyo switch nor the amount rewrite
        // happens.
        if (ExecMode == 3)
            return;

        // e.Source is compared by reference with the whole field array, so a focus loss in any row
        // of that column matches; CurrentIndex picks the row to switch.
        if (e.Source == txtjicodetekiyo) {
            switchNormalTekiyo(
                   txtjitekiyo[CurrentIndex],
                   txtjicodetekiyo[CurrentIndex],
                   true);
            getCurrentCompo().requestFocus();
        } else if (e.Source == txtaitcodetekiyo) {
            switchNormalTekiyo(
                   txtaittekiyo[CurrentIndex],
                   txtaitcodetekiyo[CurrentIndex],
                   false);
            getCurrentCompo().requestFocus();
        }
        // Only the four amount and tax columns go on to the rewrite below.
        if (e.Source != txtshukn
            && e.Source != txtnyukn
            && e.Source != txtshuzeikn
            && e.Source != txtnyuzeikn) {
            return;
        }
        MyArray.hello();
        NextCompo = null;
        int Index = TopIndex[Bodysu] + e.Index;
        int mingyo = MyArray.getMinIndex();
        int winmaxgyo = MyArray.getMaxIndex();
        // Same row-to-index conversion and range check as in showInputKingaku.
        if (e.Index >= 0 && Index >= mingyo && Index < winmaxgyo) {
            CChoboLine ML = MyArray.get(Index);
            // Leaving either the outgoing amount or the outgoing tax field rewrites the outgoing
            // pair; any other matching column rewrites the incoming pair.
            if (e.Source == txtshukn || e.Source == txtshuzeikn) {
                // A zero amount is left alone, so a side with nothing entered stays empty instead
                // of showing the stored values.
                if (txtshukn[e.Index].getLong() != 0) {
                    if (IsZeikomi) {
                        // With ZeinukiKingaku 1000 and Shohizei 100, zeikomi mode shows 1100 and
                        // tax 0; otherwise 1000 and 100.
                        txtshukn[e.Index].setLong(ML.Ji.ZeinukiKingaku + ML.Ji.Shohizei);
                        txtshuzeikn[e.Index].setLong(0);
                    } else {
                        txtshukn[e.Index].setLong(ML.Ji.ZeinukiKingaku);
                        txtshuzeikn[e.Index].setLong(ML.Ji.Shohizei);
                    }
                }
            } else {
                if (txtnyukn[e.Index].getLong() != 0) {
                    if (IsZeikomi) {
                        txtnyukn[e.Index].setLong(ML.Ji.ZeinukiKingaku + ML.Ji.Shohizei);
                        txtnyuzeikn[e.Index].setLong(0);
                    } else {
                        txtnyukn[e.Index].setLong(ML.Ji.ZeinukiKingaku);
                        txtnyuzeikn[e.Index].setLong(ML.Ji.Shohizei);
                    }
                }
            }
        }
    }

    /**
     * 初期状態にします。
     */
    protected void setFirststate() {
        // The one-entry flag is read again from the menu frame each time the screen is reset.
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        IsHyoji = false; //データの読み込みを行ったかのフラグ
        // ExecMode is set to 3 before DispExecModeState and btnControl run, so both see the
        // read-only mode, and the dispContents call at the end redraws the group read-only.
        ExecMode = 3;
        DispExecModeState();
        setModified(false);
        btnControl();
        clearFocusedLine();
        setHeaderKamoku(null);
        setHeaderHKamoku(null);
        setHeaderBumon(null);
        setbtnGatsudos();
        getDefFocusGatsudoBtn().requestFocus();

        // Header sub-account, department and partner enabling is reset with null arguments, after
        // the header account, sub-account and department have been cleared.
        setHeaderHojoBumonToriEnabled(null, null);

        // Redraws from the current top row; no data is reloaded here.
        dispContents(TopIndex[Bodysu]);
    }

    /**
     * サーバから帳簿データを読み込む
     * <br>
     * @param compo 表示を指示したコンポーネント
     * @return 読み込んだデータ数
     * @exception CAcException データの読み込みでエラーが発生した場合
     */
    protected int readMyArrayfromSvr(JComponent compo) throws CAcException {
        // Totals are requested only for chobo type 100 in ExecMode 3, the same pair of conditions
        // isForkurikosiLine and isForkikankeiLine test.
        MyArray.setNeedShukei((getChoboType() == CChoboInfo.SOKANJO_CHO && ExecMode == 3));
        // MySelInfo must be built from the header before read, which receives it as a CSelInfo.
        setSelInfoFromHeader();
        setStartThread();
        MyArray.clear();
        // initializeDenpyo runs only on the first read in the life of this frame; later reads just
        // clear and read.
        if (!InitFlg) {
            InitFlg = true;
            MyArray.initializeDenpyo();
        }
        // Reads at most MaxMeisai lines; the second argument is true only in ExecMode 2. The
        // returned count is passed on to the caller unchanged.
        int ret =
            MyArray.read((CSelInfo) MySelInfo, ExecMode == 2, MaxMeisai);

        // btnHyoji and tgbKensaku clear filtering. btnKoushin turns it off through squeeze(false),
        // but only when data is already shown and filtering is on. Any other component leaves
        // filtering as it is.
        if (compo != btnHyoji && compo != tgbKensaku) {
            // 更新ボタンの場合は絞り込みを解除する
            if (IsHyoji && (compo == btnKoushin) && SqueeZing) {
                squeeze(false);
            }
        } else {
            // 表示ボタンと検索ボタンの場合はクリアする
            clearSqueeze();
        }

        // The selection dates and the previous tekiyo are set only after the read and the filter
        // handling.
        setDateOfMySelInfo();

        setBeforeTekiyo();

        return ret;
    }

    /**
     * 各行に値を表示する
     * <br>
     * @param topIndex 表示先頭データ行
     */
    protected void dispContents(int topIndex) {
        // Focus is taken off the field group before any field is rewritten and given back to the
        // same component once all rows are set.
        int i;

        // テキストフィールドグループのフォーカスを解除
        JComponent OldComp = pnlFG.fakeFocusLost();

        // テキストフィールドグループを参照か編集か変更
        if (ExecMode == 3) {
            // The whole group is switched here; in modes 1 and 2 dispLine then narrows editing row
            // by row.
            pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
        } else {
            pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        }

        TopIndex[Bodysu] = topIndex;
        int maxidx = MyArray.getMaxIndex();
        for (i = 0; i < MaxMeisai; i++) {
            int idx = i + TopIndex[Bodysu];
            if (idx < maxidx) {
                CChoboLine ML = MyArray.get(idx);
                if (!ML.isBlank()) {
                    dispLine(i, ML);
                } else {
                    dispBlankLine(i, ML);
                }
            } else {
                CChoboLine ML = new CChoboLine();
                MyArray.add(ML);
                dispBlankLine(i, ML);
            }
        }
        set();
        // テキストフィールドのフォーカスを復活させる
        pnlFG.fakeFocusGain(OldComp);

        // The image frame is refreshed only when it exists and is currently visible.
        if (ImageFrame != null) {
            if (ImageFrame.isVisible()) {
                showImageFrame();
            }
        }

    }

    /** 繰越金額を表示する */
    protected void dispKurikoshiKingaku() {
        // Shows MyArray.getZandaka() in the carry-forward field; clearKurikoshiKingaku puts 0
        // there instead.
        txtKurikoshiKingaku.setLong(MyArray.getZandaka());
    }

    /** 繰越金額をクリアする */
    protected void clearKurikoshiKingaku() {
        txtKurikoshiKingaku.setLong(0L);
    }

    /**
     * 繰越行として扱う行かどうか
     * @param Index 行インデックス
     * @param Gyo   伝票内の行番号
     */
    protected boolean isForkurikosiLine(int Index, int Gyo) {
        // True only when data is shown, the chobo type is 100, ExecMode is 3, the index is the
        // first one and Gyo is 0.
        if (!IsHyoji) {
            return false;
        }
        if (getChoboType() != CChoboInfo.SOKANJO_CHO) {
            return false;
        }
        if (ExecMode != 3) {
            return false;
        }
        if (Index == MyArray.getMinIndex() && Gyo == 0) {
            return true;
        }
        return false;
    }

    /**
     * 期間計行として扱う行かどうか
     * @param Index 行インデックス
     * @param Gyo   伝票内の行番号
     */
    protected boolean isForkikankeiLine(int Index, int Gyo) {
        // Applies the same shown, type-100 and mode-3 conditions as isForkurikosiLine.
        if (!IsHyoji) {
            return false;
        }
        if (getChoboType() != CChoboInfo.SOKANJO_CHO) {
            return false;
        }
        if (ExecMode != 3) {
            return false;
        }
        // The first line never counts, so the lookup of Index - 1 below always points into the
        // range.
        if (Index == MyArray.getMinIndex()) {
            return false;
        }
        // The line just before this one must not be blank.
        if (MyArray.get(Index - 1).isBlank()) {
            return false;
        }
        return true;
    }

    /** 修正可能なモードかどうか */
    protected boolean isModifiableMode() {
        // ExecMode 3 is excluded, the same mode dispContents makes read-only.
        return ExecMode == 2 || ExecMode == 1;
    }

    /** 行が修正可能かどうか */
    protected boolean isLineModifiable(CChoboLine ML) {
        if (ML == null) {
            return false;
        }
        if (!isModifiableMode()) {
            return false;
        }
        // A line is editable only when its status is not 1 and it has no HasOtherBumon; a null
        // line or a non-modifiable mode is refused first.
        if (ML.getStatus() != 1 && !ML.HasOtherBumon) {
            return true;
        }
        return false;
    }

    /**
     * 明細行の内容を表示する
     * @param Index 表示行
     * @param ML    明細行データ
     */
    protected void dispLine(int Index, CChoboLine ML) {
        // Outside modes 1 and 2, editable stays false and the row's group mode is left as
        // dispContents set it.
        boolean editable = false;
        if (ExecMode == 2 || ExecMode == 1) {
            if (isLineModifiable(ML)) {
                pnlFG.changeMode(Index, true, CAcConstant.COLOR_FG_NORMAL);
                editable = true;
            } else {
                pnlFG.changeMode(Index, false, CAcConstant.COLOR_FG_READONLY);
                editable = false;
            }
        }
        // 付箋
        CFusenRec fusen = ML.Fusen;
        // The icon index is Style + 2, so Style 0 picks IMAGE_FUSEN[2]. A missing fusen or a
        // negative Style picks index 0, and index 1 is never chosen here.
        if (fusen != null && fusen.Style > -1) {
            btnfusen[Index].setIcon(CAcConstant.IMAGE_FUSEN[fusen.Style + 2]);
        } else {
            btnfusen[Index].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        // 伝票日付（決算仕訳は月度で表示）
        if (ML.isKessan) {
            // Kessan lines never get an editable date, and their date is shown in the read-only
            // colour even on an editable row.
            txtdendt[Index].setAcEditable(false);
        } else {
            txtdendt[Index].setAcEditable(editable);
        }
        if (editable) {
            txtdendt[Index].setForeground(ML.isKessan ? CAcConstant.COLOR_FG_READONLY : CAcConstant.COLOR_FG_NORMAL);
        } else {
            txtdendt[Index].setForeground(CAcConstant.COLOR_FG_READONLY);
        }
        if (ML.DenDate != null) {
            if (ML.isKessan) {
                // A kessan date is shown as the name of its gatsudo, with that record attached;
                // other dates are shown formatted, with no record.
                CAcNendoInfo.CGatudoRec gatudo = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(ML.DenDate);
                txtdendt[Index].setRefRec(gatudo);
                txtdendt[Index].setText(gatudo.HyojiMeisho);
            } else {
                txtdendt[Index].setRefRec(null);
                txtdendt[Index].setText(ML.DenDate.format());
            }
        } else {
            txtdendt[Index].setRefRec(null);
            txtdendt[Index].setText("");
        }
        // 伝票番号
        if (ML.DenNo != 0L) {
            btndenno[Index].setText(String.valueOf(ML.DenNo));
        } else {
            btndenno[Index].setText("");
        }
        dispOptionType(Index, ML);
        // 自補助科目・部門・取引先
        if (ML.Ji.Hojokamoku != null) {
            txtjihkamoku[Index].setText(getDispHyojiMeisho(ML.Ji.Hojokamoku));
            txtjihkamoku[Index].setRefRec(ML.Ji.Hojokamoku);
        } else {
            txtjihkamoku[Index].setText("");
            txtjihkamoku[Index].setRefRec(null);
        }
        if (ML.Ji.Bumon != null) {
            txtjibumon[Index].setText(getDispHyojiMeisho(ML.Ji.Bumon));
            txtjibumon[Index].setRefRec(ML.Ji.Bumon);
        } else {
            txtjibumon[Index].setText("");
            txtjibumon[Index].setRefRec(null);
        }
        if (ML.Ji.BzTorihiki != null) {
            // For a sonota partner, the free text BzTorihikiText is shown, but the partner record
            // is still attached.
            if (CBzTorihikisakiRec.isSonota(ML.Ji.BzTorihiki.ID)) {
                txtjitorihiki[Index].setText(ML.Ji.BzTorihikiText);
            } else {
                txtjitorihiki[Index].setText(ML.Ji.BzTorihiki.HyojiMeisho);
            }
            txtjitorihiki[Index].setRefRec(ML.Ji.BzTorihiki);
        } else if (ML.Ji.BzTorihikiText != null) {
            txtjitorihiki[Index].setText(ML.Ji.BzTorihikiText);
            txtjitorihiki[Index].setRefRec(null);
        } else {
            txtjitorihiki[Index].setText("");
            txtjitorihiki[Index].setRefRec(null);
        }
        // 相手科目・補助科目・部門・取引先
        if (ML.Aite.Kamoku != null) {
            txtaitkamoku[Index].setText(getDispHyojiMeisho(ML.Aite.Kamoku));
            txtaitkamoku[Index].setRefRec(ML.Aite.Kamoku);
        } else {
            txtaitkamoku[Index].setText("");
            txtaitkamoku[Index].setRefRec(null);
        }
        if (ML.Aite.Hojokamoku != null) {
            txtaithkamoku[Index].setText(getDispHyojiMeisho(ML.Aite.Hojokamoku));
            txtaithkamoku[Index].setRefRec(ML.Aite.Hojokamoku);
        } else {
            txtaithkamoku[Index].setText("");
            txtaithkamoku[Index].setRefRec(null);
        }
        if (ML.Aite.Bumon != null) {
            txtaitbumon[Index].setText(getDispHyojiMeisho(ML.Aite.Bumon));
            txtaitbumon[Index].setRefRec(ML.Aite.Bumon);
        } else {
            txtaitbumon[Index].setText("");
            txtaitbumon[Index].setRefRec(null);
        }
        if (ML.Aite.BzTorihiki != null) {
            if (CBzTorihikisakiRec.isSonota(ML.Aite.BzTorihiki.ID)) {
                txtaittorihiki[Index].setText(ML.Aite.BzTorihikiText);
            } else {
                txtaittorihiki[Index].setText(ML.Aite.BzTorihiki.HyojiMeisho);
            }
            txtaittorihiki[Index].setRefRec(ML.Aite.BzTorihiki);
        } else if (ML.Aite.BzTorihikiText != null) {
            txtaittorihiki[Index].setText(ML.Aite.BzTorihikiText);
            txtaittorihiki[Index].setRefRec(null);
        } else {
            txtaittorihiki[Index].setText("");
            txtaittorihiki[Index].setRefRec(null);
        }
        // 自摘要（摘要1欄のみの場合は相手側にまとめて表示）
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            txtjitekiyo[Index].setText("");
            txtjitekiyo[Index].setRefRec(null);
        } else if (!IsSuitochoKamoku()) {
            if (ML.Ji.Tekiyo != null) {
                txtjitekiyo[Index].setRefRec(ML.Ji.Tekiyo);
                // With a master record, its display name is shown only if TekiyoText is non-empty;
                // empty text shows "" while the record stays attached.
                if (ML.Ji.TekiyoText != null && !ML.Ji.TekiyoText.equals("")) {
                    txtjitekiyo[Index].setText(ML.Ji.Tekiyo.HyojiMeisho);
                } else {
                    txtjitekiyo[Index].setText("");
                }
            } else {
                if (ML.Ji.TekiyoText != null && !ML.Ji.TekiyoText.equals("")) {
                    txtjitekiyo[Index].setText(ML.Ji.TekiyoText);
                } else {
                    txtjitekiyo[Index].setText("");
                }
                txtjitekiyo[Index].setRefRec(null);
            }
        }
        // 相手摘要
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            CShiwake ji = ML.Ji;
            CShiwake aite = ML.Aite;
            txtaittekiyo[Index].setText(concatenateTekiyoText(ji, aite));
            if (ji.Tekiyo != null) {
                if (aite.Tekiyo != null) {
                    // The combined field gets a record only when both sides hold an equal one;
                    // differing records give null through concatenateTekiyo.
                    txtaittekiyo[Index].setRefRec(concatenateTekiyo(ji.Tekiyo, aite.Tekiyo));
                } else {
                    txtaittekiyo[Index].setRefRec(ji.Tekiyo);
                }
            } else if (aite.Tekiyo != null) {
                txtaittekiyo[Index].setRefRec(aite.Tekiyo);
            } else {
                txtaittekiyo[Index].setRefRec(null);
            }
        } else if (ML.Aite.Tekiyo != null) {
            if (ML.Aite.TekiyoText != null && !ML.Aite.TekiyoText.equals("")) {
                txtaittekiyo[Index].setText(ML.Aite.Tekiyo.HyojiMeisho);
            } else {
                txtaittekiyo[Index].setText("");
            }
            txtaittekiyo[Index].setRefRec(ML.Aite.Tekiyo);
        } else {
            if (ML.Aite.TekiyoText != null && !ML.Aite.TekiyoText.equals("")) {
                txtaittekiyo[Index].setText(ML.Aite.TekiyoText);
            } else {
                txtaittekiyo[Index].setText("");
            }
            txtaittekiyo[Index].setRefRec(null);
        }
        // 税区分
        if (ML.Ji.ZeiKbn != null) {
            txtjizeikbn[Index].setText(ML.Ji.ZeiKbn.HyojiMeisho);
            txtjizeikbn[Index].setRefRec(ML.Ji.ZeiKbn);
        } else {
            txtjizeikbn[Index].setText("");
            txtjizeikbn[Index].setRefRec(null);
        }
        if (ML.Aite.ZeiKbn != null) {
            txtaitzeikbn[Index].setText(ML.Aite.ZeiKbn.HyojiMeisho);
            txtaitzeikbn[Index].setRefRec(ML.Aite.ZeiKbn);
        } else {
            txtaitzeikbn[Index].setText("");
            txtaitzeikbn[Index].setRefRec(null);
        }
        // Amounts, the balance and the detail check are drawn after all text fields, each with the
        // same row and line.
        displineKingaku(Index, ML);
        disptxtzankn(Index, ML);
        dispMeisaiCheck(Index, ML);
    }

    /**
     * 自・相手の摘要文字列を連結する（同一なら一方のみ）
     */
    protected String concatenateTekiyoText(CShiwake ji, CShiwake aite) {
        // Equal texts are shown once: "A" and "A" give "A", "A" and "B" give "A B", and "" and "B"
        // give "B".
        if (hasTekiyoText(ji) && hasTekiyoText(aite) && ji.TekiyoText.equals(aite.TekiyoText)) {
            return ji.TekiyoText;
        }
        StringBuilder sb = new StringBuilder();
        if (hasTekiyoText(ji)) {
            sb.append(ji.TekiyoText);
        }
        // The space is added only when the own side added text and the other side has text too.
        if (sb.length() > 0 && hasTekiyoText(aite)) {
            sb.append(" ");
        }
        if (hasTekiyoText(aite)) {
            sb.append(aite.TekiyoText);
        }
        return sb.toString();
    }

    /** 摘要文字列を持つかどうか */
    protected boolean hasTekiyoText(CShiwake shiwake) {
        // A null entry, null text or empty text all count as having no text.
        return shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0;
    }

    /**
     * 自・相手の摘要マスタが同一ならそれを返し、異なれば null を返す
     */
    protected CTekiyoRec concatenateTekiyo(CTekiyoRec ji, CTekiyoRec aite) {
        // Equality is decided by CTekiyoRec.equals; if either side is null, the result is null.
        if (ji != null && aite != null) {
            if (ji.equals(aite)) {
                return ji;
            }
            return null;
        }
        return null;
    }
/*
 * Base class for a ledger entry screen. It paints a fixed window of MaxMeisai detail rows from
 * MyArray into parallel arrays of per-row fields and manages the header fields above them: the
 * date range, account, sub-account, department and counterparty. Screen row i always shows list
 * position i + TopIndex[Bodysu]. Row painters blank the cells, fill amounts on one side, compute
 * the running balance and then decide which cells stay editable. Header logic confirms a header
 * change and clears the screen, restores the previous header on refusal, and caches one department
 * ID for PL accounts and one for BS accounts so the header department can be prefilled.
 */


//========================================================
// 帳票オプション種別の表示
//========================================================
    protected void dispOptionType(int i, CChoboLine ChoboLine) {

        // The row's sub code picks a one- or two-letter marker and its colour. Any code not listed
        // clears the marker and uses the default option colour.
        switch (ChoboLine.getChoboSubCD()) {

            case CDenpyoLink.CHOBOCD_SUB_TEIKI:
                txtdummy2[i].setText("R");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_TEIKI);
                break;

            case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK:
                txtdummy2[i].setText("B");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_BANK);
                break;

            case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR:
                txtdummy2[i].setText("M");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_MONEY);
                break;

            case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK:
                txtdummy2[i].setText("P");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_TSUCHO);
                break;

            case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN:
                txtdummy2[i].setText("PN");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_PEN);
                break;

            default:
                txtdummy2[i].setText("");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);
                break;

        }

    }

//========================================================
// 残高の表示
//========================================================
    protected void disptxtzankn(int i, CChoboLine ChoboLine) {

        // Zero display is switched on so that a balance of exactly 0 still shows. blankFields
        // switches it off for empty rows.
        txtzankn[i].setZeroHyoji(true);

        // Balance is the row's Zenzan, plus its own amount from getValidZandaka, plus MyArray's
        // adjustment for its list position. For example, Zenzan 10000, row amount 3000 and
        // adjustment 0 show 13000.
        txtzankn[i].setLong(ChoboLine.Zenzan +
                getValidZandaka(ChoboLine) +
                MyArray.getChoseiZandaka(ChoboLine, i + TopIndex[Bodysu]));

    }

//========================================================
// 行ごとの金額表示
//========================================================
    protected void displineKingaku(int i, CChoboLine ChoboLine) {

        // 反転
        if (ChoboLine.isReversed) {

            // 消費税内税計算
            if (IsZeikomi) {
                // Reversed lines use the payment columns. Inclusive mode with amount 1000 and tax
                // 100 shows 1100 and tax 0.
                txtshukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku + ChoboLine.Ji.Shohizei);
                txtshuzeikn[i].setLong(0);
            } else {
                // Exclusive mode keeps the amount and the tax in separate cells, for example 1000
                // and 100.
                txtshukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku);
                txtshuzeikn[i].setLong(ChoboLine.Ji.Shohizei);
            }

            // 入金の方は空にしておく
            txtnyukn[i].setText("");
            // The unused side is set to empty text rather than 0, so exactly one side of the row
            // shows values.
            txtnyuzeikn[i].setText("");

            // 正転
        } else {

            // 消費税内税計算
            if (IsZeikomi) {
                // Normal lines put the same figures in the receipt columns instead.
                txtnyukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku + ChoboLine.Ji.Shohizei);
                txtnyuzeikn[i].setLong(0);
            } else {
                txtnyukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku);
                txtnyuzeikn[i].setLong(ChoboLine.Ji.Shohizei);
            }

            // 出金の方は空にしておく
            txtshukn[i].setText("");
            txtshuzeikn[i].setText("");
        }

    }

//========================================================
// 期間計を出す
//========================================================
    protected void dispKikankei(CChoboLine ChoboLine, int i) {

        // 反転表示
        if (ChoboLine.isReversed) {

            // Reversed lines put the own-side totals under payments and the counterpart totals
            // under receipts. The normal branch swaps them.
            txtshukn[i].setLong(MyArray.SumKingaku_Ji);
            txtshuzeikn[i].setLong(MyArray.SumShohizei_Ji);
            txtnyukn[i].setLong(MyArray.SumKingaku_Aite);
            txtnyuzeikn[i].setLong(MyArray.SumShohizei_Aite);

            // 正転表示
        } else {

            txtshukn[i].setLong(MyArray.SumKingaku_Aite);
            txtshuzeikn[i].setLong(MyArray.SumShohizei_Aite);
            txtnyukn[i].setLong(MyArray.SumKingaku_Ji);
            txtnyuzeikn[i].setLong(MyArray.SumShohizei_Ji);
        }

        // 内税処理で、かつヘッダー科目に税区分がある場合
        if (IsZeikomi && ((CKamokuRec)HeaderKamoku).hasZeikbn(getDenDate(null))) {

            // 内税処理
            uchizeiDisp(txtshuzeikn[i], txtshuzeikn[i].getLong());
            // Runs only in inclusive mode when the header account has a tax class at
            // getDenDate(null). HeaderKamoku must be non-null here because it is cast and
            // dereferenced. setLong has already filled the tax cells, so uchizeiDisp wraps the
            // text already in them.
            uchizeiDisp(txtnyuzeikn[i], txtnyuzeikn[i].getLong());
        }

    }

//========================================================
// 消費税内税表示
//========================================================
    protected void uchizeiDisp(JComponent comp, long nZeigk) {

        // comp must be a CAcKingakuText. Zero tax empties the cell. Otherwise the current text is
        // wrapped, so text 100 becomes (100).
        if (nZeigk == 0) {
            ((CAcKingakuText)comp).setText("");
        } else {
            ((CAcKingakuText)comp).setText("(" + ((CAcKingakuText)comp).getText() + ")");
        }

    }


//========================================================
// 残高計算用
//========================================================
    protected long getValidZandaka(CChoboLine ChoboLine) {

        // 帳票種別 100 の場合のみ true を渡す
        if (getChoboType() == CChoboInfo.SOKANJO_CHO) {

            // Only ledger type 100 passes true as the third argument. Every type passes the tax
            // mode and ChoboInfo.KarikataKamoku.
            return CDenpyoHenkan.getChoboKingaku(ChoboLine, IsZeikomi, true, ChoboInfo.KarikataKamoku);

            // それ以外
        } else {

            return CDenpyoHenkan.getChoboKingaku(ChoboLine, IsZeikomi, false, ChoboInfo.KarikataKamoku);
        }

    }


//========================================================
// dispBlankLine
//
// 空行表示
//========================================================
    protected void dispBlankLine(int i, CChoboLine ChoboLine) {

        // Index is the list position of screen row i. A carry-forward or period-total row is drawn
        // only when squeezing is off, or when it is on and SqueezeChoboLine is blank.
        // Carry-forward is tested first, so a position that matches both shows as carry-forward.
        int Index = i + TopIndex[Bodysu];

        if (isForkurikosiLine(Index, i) &&
                (!SqueeZing || (SqueeZing && SqueezeChoboLine.IsBlank()))) {

            // 繰越し行
            dispBlankLine(i, ChoboLine, 1);

        } else if (isForkikankeiLine(Index, i) &&
                (!SqueeZing || (SqueeZing && SqueezeChoboLine.IsBlank()))) {

            // 期間計行
            dispBlankLine(i, ChoboLine, 2);

        } else {

            // Every other case, including a special row suppressed during squeezing, is drawn as a
            // plain blank row (kind 0).
            dispBlankLine(i, ChoboLine, 0);

        }

    }

//====================================================
// 空行の表示（kind: 1=繰越し, 2=期間計, それ以外=空白）
//====================================================
    protected void dispBlankLine(int i, CChoboLine ChoboLine, int kind) {

        // All cells are cleared first, so kinds 1 and 2 only write their own cells on top.
        blankFields(i);

        // 付箋
        CFusenRec Fusen = ChoboLine.Fusen;
        // A Fusen with Style of -1 or lower, or no Fusen at all, gets icon 0. Style s uses icon s
        // + 2, so style 0 uses IMAGE_FUSEN[2].
        if (Fusen != null && Fusen.Style > -1) {
            if (Fusen.Style > -1) {
                short style = Fusen.Style;
                btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
            }

            // 付箋無し
        } else {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }

        if (kind == 1) {
            txtaittekiyo[i].setText("                ※繰越し※");
            // The carry-forward row shows MyArray.getZandaka() as its balance. The period-total
            // row fills the amount columns through dispKikankei and leaves the balance at 0.
            txtzankn[i].setLong(MyArray.getZandaka());
        } else if (kind == 2) {
            txtaittekiyo[i].setText("                ※期間計※");
            dispKikankei(ChoboLine, i);
        }

        // Editability is decided last for every kind, after all values are written.
        dispMeisaiCheck(i, ChoboLine);

    }


//========================================================
//
// 空白表示
//========================================================
    protected void blankFields(int i) {

        // 付箋
        btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);

        // 仕訳日付
        txtdendt[i].setRefRec(null);
        txtdendt[i].setText("");
        btndenno[i].setText("");

        // 自科目
        txtjihkamoku[i].setText("");
        txtjihkamoku[i].setRefRec(null);
        txtjibumon[i].setText("");
        txtjibumon[i].setRefRec(null);
        // The own-side description keeps its contents when IsSuitochoKamoku() is true.
        if (!IsSuitochoKamoku()){
            txtjitekiyo[i].setText("");
            txtjitekiyo[i].setRefRec(null);
        }
        txtjitorihiki[i].setText("");
        txtjitorihiki[i].setRefRec(null);

        // 相手科目
        txtaitkamoku[i].setText("");
        txtaitkamoku[i].setRefRec(null);
        txtaithkamoku[i].setText("");
        txtaithkamoku[i].setRefRec(null);
        txtaitbumon[i].setText("");
        txtaitbumon[i].setRefRec(null);
        txtaittekiyo[i].setText("");
        txtaittekiyo[i].setRefRec(null);
        txtaittorihiki[i].setText("");
        txtaittorihiki[i].setRefRec(null);

        // 税区分
        txtjizeikbn[i].setText("");
        txtjizeikbn[i].setRefRec(null);
        txtaitzeikbn[i].setText("");
        txtaitzeikbn[i].setRefRec(null);

        // 入金・出金
        txtnyukn[i].setLong(0);
        txtnyuzeikn[i].setLong(0);
        txtshukn[i].setLong(0);
        txtshuzeikn[i].setLong(0);
        txtzankn[i].setZeroHyoji(false);
        txtzankn[i].setLong(0);

        // 帳票オプション
        txtdummy2[i].setText("");
        // Resets the colour that dispOptionType may have changed.
        txtdummy2[i].setForeground(CAcConstant.COLOR_FG_NORMAL);

    }

//========================================================
// スクロールバーの設定
//========================================================
    protected void set() {
        // JScrollBar.setValues takes value, extent, min and max. Here the value is the top list
        // position and the extent is the visible row count, so the thumb tracks how much of
        // MyArray fits on screen.
        jScrollBar1.setValues(TopIndex[Bodysu],
                MaxMeisai,
                MyArray.getMinIndex(),
                MyArray.getMaxIndex());
    }

//========================================================
//
// 明細行の各項目の編集可否を設定する
//========================================================
    protected void dispMeisaiCheck(int i, CChoboLine ChoboLine) {

        // In ExecMode 3 the cells keep whatever editability they already have.
        if (ExecMode == 3) {
            return;
        }

        // In modes 1 and 2, a modifiable line first makes every cell editable only when its own
        // account is set. A line without one stays locked, and the method returns before the finer
        // checks.
        if (ExecMode == 2 ||
            ExecMode == 1) {

            if (isLineModifiable(ChoboLine)){
                boolean isnotblank = ChoboLine.Ji.Kamoku != null;

                txtaitkamoku[i].setAcEditable(isnotblank);
                txtaithkamoku[i].setAcEditable(isnotblank);
                // 自摘要
                if (!IsSuitochoKamoku()){
                    if (!CAppInfo.getAppInfo().TekiyoOnly1) {
                        txtjitekiyo[i].setAcEditable(isnotblank);
                    }
                }
                txtaitbumon[i].setAcEditable(isnotblank);
                txtaittekiyo[i].setAcEditable(isnotblank);

                txtjizeikbn[i].setAcEditable(isnotblank);
                txtaitzeikbn[i].setAcEditable(isnotblank);

                txtnyukn[i].setAcEditable(isnotblank);
                txtnyuzeikn[i].setAcEditable(isnotblank);
                txtshukn[i].setAcEditable(isnotblank);
                txtshuzeikn[i].setAcEditable(isnotblank);

                txtjibumon[i].setAcEditable(isnotblank);

                txtjihkamoku[i].setAcEditable(isnotblank);

                txtjitorihiki[i].setAcEditable(isnotblank);
                txtaittorihiki[i].setAcEditable(isnotblank);

                if (!isnotblank) {
                    return;
                }
            }
        }


        // 自補助科目
        if (txtjihkamoku[i].getAcEditable()) {
            // The checks below can only lock a cell that is currently editable, never unlock one.
            // The own-side cells also switch between the read-only and normal colours.
            if (!isJiHojoEditable()){
                txtjihkamoku[i].setAcEditable(false);
                txtjihkamoku[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjihkamoku[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 自部門
        if (txtjibumon[i].getAcEditable()) {
            if (!isJiBumonEditable()){
                txtjibumon[i].setAcEditable(false);
                txtjibumon[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjibumon[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 自取引
        if (txtjitorihiki[i].getAcEditable()) {
            // HeaderHKamoku is cast to CHojokamokuRec, so it must be null or of that type here.
            if (!isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)){
                txtjitorihiki[i].setAcEditable(false);
                txtjitorihiki[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjitorihiki[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 相手補助科目
        if (txtaithkamoku[i].getAcEditable()) {
            // Counterpart cells depend on the counterpart account. With no account they are
            // locked; otherwise that account decides.
            if (ChoboLine.Aite.Kamoku != null){
                txtaithkamoku[i].setAcEditable(ChoboLine.Aite.Kamoku.hasHojokamoku());
            } else {
                txtaithkamoku[i].setAcEditable(false);
            }
        }

        // 相手部門
        if (txtaitbumon[i].getAcEditable()) {
            if (ChoboLine.Aite.Kamoku != null){
                // Department availability is checked at the row's own DenDate, not at the header
                // date.
                txtaitbumon[i].setAcEditable(
                        ChoboLine.Aite.Kamoku.hasBumon(ChoboLine.DenDate));
            } else {
                txtaitbumon[i].setAcEditable(false);
            }
        }

        // 相手取引
        if (txtaittorihiki[i].getAcEditable()) {
            if (ChoboLine.Aite.Kamoku != null){
                txtaittorihiki[i].setAcEditable(
                        hasTorihiki(ChoboLine.Aite.Kamoku, ChoboLine.Aite.Hojokamoku));
            } else {
                txtaittorihiki[i].setAcEditable(false);
            }
        }

        // 自税区分
        if (txtjizeikbn[i].getAcEditable()) {
            // Delegates the own tax class cell to setEditabletxtzeikbn with the row.
            setEditabletxtzeikbn(i, ChoboLine);
        }

        // 相手税区分
        if (txtaitzeikbn[i].getAcEditable()) {

            // The counterpart tax class cell takes whatever isaitzeikbnEditable decides for the
            // row.
            txtaitzeikbn[i].setAcEditable(isaitzeikbnEditable(ChoboLine));
        }
    }


//========================================================
// 残高欄のみ再表示
//========================================================
    protected void dispZankn(int i) {

        // The parameter i becomes the new top list position, so it is a list index, not a screen
        // row. Only the balance cells are repainted.
        TopIndex[Bodysu] = i;

        int MaxDispIndex = MyArray.getMaxIndex();

        boolean isBlank;
        int Index;
        CChoboLine ChoboLine;

        for (int j = 0; j < MaxMeisai; j++) {

            isBlank = true;
            Index = j + TopIndex[Bodysu];

            // Positions at or past getMaxIndex(), and blank lines, get a hidden balance of 0.
            if (Index < MaxDispIndex){
                ChoboLine = MyArray.get(Index);
                if (!ChoboLine.isBlank()){
                    disptxtzankn(j, ChoboLine);
                    isBlank = false;
                }
            }

            if (isBlank){
                txtzankn[j].setZeroHyoji(false);
                txtzankn[j].setLong(0);
            }

        }

    }



//========================================================
// ヘッダー科目の有無チェック
//========================================================
    protected void checkChoboKamoku() {

        // ヘッダー科目を取得
        headerKamokuArray = getHeaderKamokuArray(HeaderSttDate);

        // ヘッダー科目あり
        if (headerKamokuArray != null && headerKamokuArray.size() > 0) {

            // When at least one header account exists for HeaderSttDate, the header account field
            // is made editable.
            setEditableHeaderKamoku(true);

            // ヘッダー科目なし
        } else {

            // With no header account, the dependent header fields are locked and messages 9 and 10
            // are shown against the current component.
            setEditableHeaderKamoku(false);

            this.setErrMsgLabel(getCurrentCompo(),
                    CMessages.getMessage(9),
                    CMessages.getMessage(10));
        }

    }


//========================================================
//
// ヘッダー科目入力コントロール
//========================================================
    protected void setEditableHeaderKamoku(boolean bool) {

        // ヘッダー科目は編集可にする場合のみ設定
        if (bool) {
            // With true, only the account field changes. With false, the account field is left as
            // it is and only the three dependent header fields are locked.
            txtHeaderKamoku.setAcEditable(bool);
        }

        // 他の項目
        if (!bool) {
            setEditableHeaderHKamoku(bool);
            setEditableHeaderBumon(bool);
            setEditableHeaderTorihiki(bool);
        }
    }


    protected void setEditableHeaderHKamoku(boolean bool) {

        txtHeaderHKamoku.setAcEditable(bool);
        // The enabled state follows the value getAcEditable reports back rather than the argument
        // itself. The department and counterparty setters below work the same way.
        txtHeaderHKamoku.setEnabled(txtHeaderHKamoku.getAcEditable());

    }

    protected void setEditableHeaderBumon(boolean bool) {

        txtHeaderBumon.setAcEditable(bool);
        txtHeaderBumon.setEnabled(txtHeaderBumon.getAcEditable());

    }

    protected void setEditableHeaderTorihiki(boolean bool) {

        txtHeaderTorihiki.setAcEditable(bool);
        txtHeaderTorihiki.setEnabled(txtHeaderTorihiki.getAcEditable());

    }


//========================================================
// ヘッダー項目変更時の確認と画面クリア
//========================================================
    protected boolean havechangedHeaderItems(boolean confirm_Modify_at_keyDiff) {

        // フレーム表示されていなければ、全ては通り抜ける。
        if (!IsHyoji) {
            // Returns true to let the header change go ahead. It returns false only when the user
            // declines, after the old header is put back.
            return true;
        }

        // 確認不要ならそのまま通す
        if (!confirm_Modify_at_keyDiff) {
            return true;
        }

        // 変更の確認で"いいえ"が選択された場合
        if (!assureModify()) {

            // ヘッダー項目を元に戻して。
            setPreItems();
            // The old values are restored first, then focus goes back to the component that had
            // it.
            getCurrentCompo().requestFocus();
            return false;
        }

        // Current.requestFocus()などに備えて格納。
        CurrentCompo = getCurrentCompo();

        // ロック解除
        releaseLock();

        // 画面クリア
        setClearScreen();

        // Before returning true, the method captures the focused component, releases the lock and
        // clears the screen, in that order, so the component is saved before the clear.
        return true;

    }


//========================================================
// ヘッダー項目を元の状態へ
//========================================================
    protected void setPreItems() {

        // 仕訳期間項目
        if (HeaderSttDate != null) {
            // A null header date falls back to the processing date from NendoInfo. The end date
            // below does the same.
            txtSttdendt.setText(HeaderSttDate.format());
        } else {
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }
        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }

        // ヘッダー科目群
        settxtHeaderKamoku((CRefRec) HeaderKamoku);
        // Null header records are passed to these setters unchanged.
        settxtHeaderHojo((CRefRec) HeaderHKamoku);
        settxtHeaderBumon((CRefRec) HeaderBumon);
        settxtHeaderTorihiki((CRefRec) HeaderTorihiki);

    }


//========================================================
// 既定部門のキャッシュへの登録
//========================================================
    protected void setExDefBumon(boolean reset) {

        // Each cache is filled when it is null, or overwritten when reset is true.
        // getDefBumonID(true) feeds the PL cache and false feeds the BS cache. When getSumBumon
        // finds no match, the previous value is kept.
        if (EX_PLSumBumonid == null ||
                (EX_PLSumBumonid != null && reset)) {

            CBumonRec bu =
                    getSumBumon(MenuFrm.getDefBumonID(true));

            if (bu != null) {
                EX_PLSumBumonid = bu.ID;
            }
        }
        if (EX_BSSumBumonid == null ||
                (EX_BSSumBumonid != null && reset)) {

            CBumonRec bu =
                    getSumBumon(MenuFrm.getDefBumonID(false));

            if (bu != null) {
                EX_BSSumBumonid = bu.ID;
            }
        }

    }

//========================================================
// 前回部門のキャッシュへの登録
//========================================================
    protected void setExBumon(Object HKM, String ID) {

        // PL科目かBS科目かで記憶先を切り替える
        if (((CKamokuRec)HKM).isPLKamokuType()) {
            // HKM must be a CKamokuRec. A PL-type account writes the PL cache and any other type
            // writes the BS cache. A null ID is stored as well, which lets the next setExDefBumon
            // refill that cache.
            EX_PLSumBumonid = ID;
        } else {
            EX_BSSumBumonid = ID;
        }
    }

//========================================================
// ヘッダー情報に表示される部門の自動設定：部門項目
//========================================================
    protected void setDefBumonOnHeaderBumon() {

        // この前にセットしたヘッダーの科目に部門があるなら
        if (HeaderKamoku != null &&
                ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {


            /******************************
             ** PL部門設定
             ******************************/
            if (((CKamokuRec)HeaderKamoku).isPLKamokuType()) {

                // Uses the cache that matches the header account's type. Nothing changes when the
                // cache is null or its ID is not in the header department list.
                if (EX_PLSumBumonid != null) {

                    CBumonRec bu = getHeaderDefSumBumon(EX_PLSumBumonid);

                    if (bu != null) {
                        settxtHeaderBumon(bu);
                    }
                }

                // BS部門設定
            } else {

                if (EX_BSSumBumonid != null) {

                    CBumonRec bu = getHeaderDefSumBumon(EX_BSSumBumonid);

                    if (bu != null) {
                        settxtHeaderBumon(bu);
                    }
                }
            }
        }
    }


//========================================================
// ヘッダー部門一覧から ID で部門を取得
//========================================================
    protected CBumonRec getHeaderDefSumBumon(String ID) {

        CBumonRec Bumon = null;

        // Reloads the header department list for HeaderSttDate on every call, then looks up the
        // ID. It returns null for a null or empty list.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null && headerBumonArray.size() > 0) {
            Bumon = (CBumonRec) headerBumonArray.get(ID);
        }

        return Bumon;
    }


//========================================================
// ヘッダー部門一覧から末端部門をローマ字キーで取得
//========================================================
    protected CBumonRec getSumBumon(String ID) {

        // Reloads the same list as getHeaderDefSumBumon, but searches it by RomanKey instead of by
        // ID.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null &&
                headerBumonArray.size() > 0) {

            for (int i = 0; i < headerBumonArray.size(); i++) {

                CBumonRec Bumon = (CBumonRec) headerBumonArray.get(i);

                // Returns the first leaf department whose RomanKey equals ID. RomanKey must be
                // non-null, and a null ID never matches.
                if (Bumon.isLeaf() && Bumon.RomanKey.equals(ID)) {
                    return Bumon;
                }

            }
        }

        // Also reached when the list is null or empty.
        return null;

    }
/*
 * Builds the ledger screen's record query from its header fields and drives which function keys
 * and menu items are enabled and what they say, based on the focused row and column.
 * setSelInfoFromHeader rebuilds MySelInfo from scratch on every call: account and sub-account,
 * departments, trading partner, date range, voucher status, ordering and segment. It then merges
 * the optional DetailsSelInfo through addDetailsSelInfo. btnControl reads the many is…enabled
 * checks and caches the absolute row it last handled, so the per-row work runs only when the row
 * changes. insertLine and deleteLine edit MyArray at positions offset by TopIndex[Bodysu] +
 * CurrentIndex.
 */
  
  
  
  /**
   * Replaces MySelInfo with a new CSelInfo, so elements from an earlier call never carry over.
   * Detail elements are merged after the header elements, which lets them override the header's
   * department choice.
   */
  protected CCmSelInfo setSelInfoFromHeader(){
    MySelInfo = new CSelInfo();
    //勘定
    CSelKamoku lsSelKamoku = new CSelKamoku();
    // With no header account this stays an empty sub-account selection, and only a sub-account ID
    // from HeaderHKamoku can be set on it.
    CSelHojokamokuRec lsSelHkamoku = new CSelHojokamokuRec();
    if(HeaderKamoku != null){
      lsSelHkamoku = new CSelHojokamokuRec(((CKamokuRec)HeaderKamoku).ID, null);
    }
    if(HeaderHKamoku != null){
      // The "all" sub-account ID clears the filter, so every sub-account under the account
      // matches. A null HeaderHKamoku leaves the filter untouched.
      if(((CHojokamokuRec)HeaderHKamoku).ID.equals(CHojokamokuRec.getSubeteID())){
        //すべて
        lsSelHkamoku.HojokamokuID = null;
      }else{
        lsSelHkamoku.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
      }
    }
    lsSelKamoku.add(lsSelHkamoku);
    MySelInfo.SelElements.add(lsSelKamoku);
    
    //部門
    this.setSelSumbumon();
    
      //取引先
    if(isTorihikiZankanri == true){
      if(HeaderTorihiki != null){
        // Choosing "all" partners adds no element. Any other choice adds a one-value range (start
        // equals end) built from the ID in txtHeaderTorihiki's referenced record.
        if(((CBzTorihikisakiRec)HeaderTorihiki).ID.equals(CBzTorihikisakiRec.getSubeteID())){
          //すべて
        }else{
          CSelBzTorihikisaki lsSelBz = new CSelBzTorihikisaki();
          lsSelBz.StObj = txtHeaderTorihiki.getRefRec().ID;
          lsSelBz.EnObj = lsSelBz.StObj;
          MySelInfo.SelElements.add(lsSelBz);
        }
      }
    }
    
    //日付
    if(isZandakaOnly == true){
      //ヘッダ範囲の終了日までの日付
      CSelDate selDate = new CSelDate(1);
      // Only the end date is taken from the header here; the start side is left empty.
      selDate.setEmpty(new CDateRec(txtEnddendt.getText()));
      selDate.setIncludeKessan(true);                   //決算を含める
      selDate.setTujoShiwake(true);                     //通常の仕訳を含める
      selDate.setShokuchi1N(MenuFrm.getShokuchi1N());
      MySelInfo.SelElements.add(selDate);
    }else{
      //ヘッダの日付範囲
      CDateRec stDate = new CDateRec(txtSttdendt.getText());
      CDateRec edDate = new CDateRec(txtEnddendt.getText());
      CSelDate selDate = new CSelDate(1, stDate, edDate);
      selDate.setIncludeKessan(true);                   //決算を含める
      selDate.setTujoShiwake(true);                     //通常の仕訳を含める
      selDate.setShokuchi1N(MenuFrm.getShokuchi1N());
      MySelInfo.SelElements.add(selDate);
    }
    
    //仕訳データのステータス
    CSelDenpyoStatus selDenpyoStatus;
    // Reuses the details' status when it has one. Otherwise the default is 7 when approval can be
    // used and 2 when it cannot.
    if(DetailsSelInfo != null && ((CSelInfo)DetailsSelInfo).getSelDenpyoStatus() != null){
      selDenpyoStatus = (CSelDenpyoStatus)((CSelInfo)DetailsSelInfo).getSelDenpyoStatus();
    }else{
      selDenpyoStatus = new CSelDenpyoStatus();
      if(CLoginInfo.getLoginInfo().getCanUseShonin()){
        selDenpyoStatus.setDenpyoStatus(7);
      }else{
        selDenpyoStatus.setDenpyoStatus(2);
      }
    }
    
    // The ordering goes into OrderbyElements, separate from the filter list that the status is
    // appended to next.
    COrderbyDenpyo orderbyDenpyo = new COrderbyDenpyo();
    orderbyDenpyo.setValue(this.hyojiPattern);
    MySelInfo.OrderbyElements.add(orderbyDenpyo);
    MySelInfo.SelElements.add(selDenpyoStatus);
    
    //セグメント
    if(CLoginInfo.getLoginInfo().getCanUseProject() || CLoginInfo.getLoginInfo().getCanUseKensetsugyo()){
      // A segment is copied only when the project or construction option is on and the details
      // actually carry one.
      if(DetailsSelInfo != null){
        CSelSegment selSegment = (CSelSegment)((CSelInfo)DetailsSelInfo).getSelSegment();
        if(selSegment != null){
          MySelInfo.SelElements.add(selSegment);
        }
      }
    }
    
    if(isKensaku()){
      addDetailsSelInfo();
    }
    
    // Appended last, after any detail elements.
    if(isBumonIgnoreCase()){
      MySelInfo.SelElements.add(new CSelBumonIgnore(1));
    }
    return MySelInfo;
  }
  
  /**
   * Detail elements of SelType 50 replace the first SelType 50 already present, and are appended
   * only if none exists. All other elements are appended as they are. For example, details [50,
   * 54] against a MySelInfo holding a 50 at index 2 overwrite index 2, then 54 adjusts the date
   * flags and is appended.
   */
  protected void addDetailsSelInfo(){
    if(DetailsSelInfo == null){
      return;
    }

    int i;int j;boolean append;
    int cnt = DetailsSelInfo.SelElements.size();
    for(i=0;i<cnt;i++){
      CSelElement detail = DetailsSelInfo.SelElements.get(i);
      append = true;
      
        if(detail.SelType == 50){
        //detailの部門と同じ部門があれば置き換え
        for(j=0;j<MySelInfo.SelElements.size();j++){
          if(MySelInfo.SelElements.get(j).SelType == 50){
            //部門セットがあるので、これを書き換え
            MySelInfo.SelElements.set(j, detail);
            append = false;
            break;
          }
        }
        }else if(detail.SelType == 54){
        //決算選択
        CSelDate selDate = (CSelDate)MySelInfo.getSelElement(1);
        // If neither flag is set, both date flags stay true as set when the header was read. "Not
        // include" turns off closing entries; "only" turns off ordinary entries.
        if(((CSelChoboKessan)detail).isKessanNotInclude()){
          //決算を含めない
          selDate.IncludeKessan = false;
        }else if(((CSelChoboKessan)detail).isKessanOnly()){
          //決算のみ表示
          selDate.TujoShiwake = false;
        }
      }
      if(append == true){
        MySelInfo.SelElements.add(detail);
      }
    }
  }
  
  /**
   * Resets both date flags to true before the check, so earlier closing-entry narrowing is
   * dropped. A selection whose start compares after its end is removed and rebuilt from the header
   * start and end dates.
   */
  protected void setDateOfMySelInfo(){
    //MySelInfoから日付選択を取り出す
    CSelDate selDate = ((CSelInfo)MySelInfo).getSelDate();
    CDateRec dateFrom = selDate.getStart();
    CDateRec dateTo = selDate.getEnd();
    selDate.setIncludeKessan(true);
    selDate.setTujoShiwake(true);
    if(dateFrom.compareTo(dateTo) > 0){
      MySelInfo.SelElements.remove(selDate);
      //日付が逆なので、ヘッダの日付を設定
      CDateRec stDate = new CDateRec(txtSttdendt.getText());
      CDateRec edDate = new CDateRec(txtEnddendt.getText());
      selDate = new CSelDate(1, stDate, edDate);
      MySelInfo.SelElements.add(selDate);
    }
  }
  
  protected void btnControl(){

      // Clipboard menu items are refreshed on every call, before the shift branch copies their
      // state onto F2–F4.
      meiCopy.setEnabled(isCopyEnabled());
      meiTrim.setEnabled(isCutEnabled());
      meiPaste.setEnabled(isPasteEnabled());
      
      if(IsShiftPressed == true){
        btnF2.setEnabled(meiCopy.isEnabled());
        btnF3.setEnabled(meiTrim.isEnabled());
        btnF4.setEnabled(meiPaste.isEnabled());
        btnF6.setEnabled(isF6Shiftenabled());
        btnF7.setVisible(CLoginInfo.getLoginInfo().getCanUseBank() && CCmMenuFrm.getAcMenu().canBeUsed(className));
        // F7 is enabled here, but when the row has changed the later isF7enabled call overwrites
        // it.
        btnF7.setEnabled(true);
        
        setBackSideFunctionVisible();
      }else{
        btnF2.setEnabled(isF2enabled());
        btnF3.setEnabled(isF3enabled());
        btnF4.setEnabled(isF4enabled());
        btnF6.setEnabled(isF6enabled());
      }
      
      // Runs after both branches, so the menu item follows whichever F6 state was just set.
      meiTeikei.setEnabled(btnF6.isEnabled());
      meiTorokuDentemp.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(isF8enabled());
      
      if(IsShiftPressed){
        btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
        btnF7.setText("<html><center>F7<br>BANK明細変換マスタ</center></html>");
      }else{
        // CurrentField is compared by reference with the column arrays, so it identifies the
        // focused column. The single | evaluates every comparison.
        boolean inColumn = CurrentField == txtjitekiyo |
                   CurrentField == txtaittekiyo |
                   CurrentField == txtjihkamoku |
                   CurrentField == txtaithkamoku|
                   CurrentField == txtjitorihiki |
                   CurrentField == txtaittorihiki;
        if(inColumn){
          if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
            btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
            meiTeikei.setText("マスタ登録 (S)");
          }else{
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
            meiTeikei.setText("仕訳マスタ参照 (S)");
          }
        }else{
          btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照 (S)");
        }
      }

      meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
      meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
      
      btnF5.setEnabled(isF5enabled());
      meiSqueeze.setEnabled(btnF5.isEnabled());
      
      String caption;
      String caption2;
      if(SqueeZing == true){
        caption = "絞込み解除";
        caption2 = "<html><center>F5<br>絞込み解除</center></html>";
      }else{
        caption = "絞込み開始";
        caption2 = "<html><center>F5<br>絞込み開始</center></html>";
      }
      btnF5.setText(caption2);
      meiSqueeze.setText(caption + " (B)");


      // While shift is held, F9 is enabled whatever isF9enabled returns.
      btnF9.setEnabled(isF9enabled() | IsShiftPressed);
      
      // On the same absolute row as the last call, the buttons below keep their previous state.
      if(CurrentIndex + TopIndex[Bodysu] == btnControl_Predataindex){
        return; //同じデータ行では多くの本質的処理はスキップ     
      }
      
      btnF1.setEnabled(isF1enabled());
      btnF7.setEnabled(isF7enabled());
      btnF10.setEnabled(isF10enabled());
      btnF11.setEnabled(isF11enabled() | IsShiftPressed);
      btnF12.setEnabled(isF12enabled());
      meiHelp.setEnabled(btnF1.isEnabled());
      
      meiLineIns.setEnabled(btnF2.isEnabled());
      meiLineDel.setEnabled(btnF3.isEnabled());
      meiTorikeshi.setEnabled(btnF7.isEnabled());
      meiPrint.setEnabled(true);
      meiFusen.setEnabled(btnF11.isEnabled());
      meiClose.setEnabled(btnF12.isEnabled());
      meiToroku.setEnabled(btnF8.isEnabled());

      //付箋や検索ボタンの制御
      setEnableFusenSearchbtns();
        
    
    // Storing -1 when there is no row and nothing is displayed makes the next call run the full
    // update again.
    if(CurrentIndex < 0 && !IsHyoji){
      btnControl_Predataindex = -1;
    }else{
      btnControl_Predataindex = TopIndex[Bodysu] + CurrentIndex;
    }
  }

  protected void DispExecModeState(){
    // Modes 1 and 2 show the marker, mode 3 clears it, and any other value leaves the label as it
    // was.
    switch(ExecMode){
      case 1:
      case 2:
        lblState.setText("●");
        break;
      case 3:
        lblState.setText("");
        break;
    }
  }
  
  protected boolean islocalF3enabled(){
    // Deleting a line needs a non-empty array and a current absolute row that isLineModifiable
    // accepts.
    if(MyArray.size() > 0){
      if(isLineModifiable(MyArray.get(CurrentIndex + TopIndex[Bodysu])))
        return true;
      else
        return false;
    }else{
      return false;
    }
  }

  /**
   * Checks run in a fixed order. Code-tekiyo columns always return false. Editable sub-account and
   * tekiyo columns depend on their own registration permission. Partner columns are handled as
   * below. The fallback is true only outside mode 3 with data displayed.
   */
  protected boolean islocalF6enabled(){
    boolean inColumn;
    inColumn = (CurrentField == txtjicodetekiyo) | (CurrentField == txtaitcodetekiyo);
    if(inColumn){
      return false;
    }
    
    inColumn = (CurrentField == txtaithkamoku ) | (CurrentField == txtjihkamoku);

    if(inColumn){
      if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }else{
        return false;
      }
      
    }
    //摘要
    inColumn = (CurrentField == txtjitekiyo) | (CurrentField == txtaittekiyo);
    
    if(inColumn){
      if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }else{
        return false;
      }
    }
    //取引先
    if(CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()){
      // If the header account is missing or has no departments at the header start date, the
      // permission alone decides. Otherwise the row must also have a department; for example, an
      // account with departments and an empty row department gives false.
      if(this.HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)){ //そもそも部門がない
        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
      if(txtjibumon[CurrentIndex].getRefRec() != null &&
         CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg)){
        return true;
      }
      return false;
    }
    if(CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()){
      // The counter side applies the same rule, using the row's own counter account instead of the
      // header account.
      if(txtaitkamoku[CurrentIndex].getRefRec() == null || !((CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec()).hasBumon(HeaderSttDate)){
        //そもそも部門がない
        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
      if(this.txtaitbumon[CurrentIndex].getRefRec() != null &&
         CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg)){
        return true;
      }
      return false;
    }
    if(ExecMode != 3 && IsHyoji){
      return true;
    }
    return false;
  }

  @Override
  protected void setBackSideFunctionVisible(){
    super.setBackSideFunctionVisible();
    // On the shift side F6 is hidden whenever it is disabled, not just greyed out.
    btnF6.setVisible(btnF6.isEnabled());
  }
 
 
 
  /**
   * Template registration needs data displayed, a current row, permission, an absolute index
   * within [getMinIndex, getMaxIndex) and a non-blank line.
   */
  protected boolean isF6Shiftenabled(){
    if(IsHyoji == false ||
       CurrentIndex < 0 ||
       CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg) == false){
      return false;
    }
    if(MyArray == null)return false;
    int indx = CurrentIndex + TopIndex[Bodysu];
    if(MyArray.getMinIndex() > indx || MyArray.getMaxIndex() <= indx){
      return false;
    }
    if(!MyArray.get(CurrentIndex + TopIndex[Bodysu]).isBlank()){
      return true;
    }else{
      return false;
    }
  }
  
  protected boolean isViewEnabled(){
    if(CurrentIndex < 0){
      return false;
    }
    if(MyArray == null || MyArray.size() <= 0){
      return false;
    }
    // Only a non-blank line whose source link has code 27 with the OCR option, or code 28 with the
    // pass-bank option, enables viewing.
    CChoboLine line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
    if(!line.isBlank()){
      CDenpyoLink lastDenpyoLink = line == null ? null : line.getSource();
      if(lastDenpyoLink != null){
        if(lastDenpyoLink.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR && CLoginInfo.getLoginInfo().getCanUseOcr()){
          return true;
        }
        if(lastDenpyoLink.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK && CLoginInfo.getLoginInfo().getCanUsePassBank()){
          return true;
        }
      }
    }
    return false;
  }

    protected boolean islocalF11enabled(){
    // Available on any current row while data is displayed, or in mode 1 even without a display.
    if(CurrentIndex >= 0 && (IsHyoji || ExecMode == 1)){
      return true;
    }
    return false;
  }
  protected boolean canTrimLine(int index){
    if(isLineModifiable(MyArray.get(index))){
      return true;
    }else{
      return false;
    }
  }
   
  protected boolean motoDenpyoEnabled(){
    if(MyArray == null) return false;

    // An empty array blocks this only in mode 3. In other modes the current row's source link
    // decides.
    if(MyArray.size() <= 0 && ExecMode == 3){
      return false;
    }else{
      if(CurrentIndex >= 0){
      CChoboLine line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
      
        if(line.getStatus() != 3 || ExecMode != 3){
          //印刷モードでは削除データは選択されないぞ
          CDenpyoLink lasteDenpyoLink = line.getSource();
          // True only for a line whose source link exists and reports input origin 11.
          return lasteDenpyoLink != null && lasteDenpyoLink.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_CHOBO);
        }else{
          return false;
        }
      }else{
        return false;
      }
    }
  }
    
  protected Object getLineObject(int index){
    return MyArray.get(index);
  }
    
  /**
   * Entries that are not CChoboLine are skipped silently. HeaderKamoku must be non-null, because
   * the pasted line's own side is forced to the header account.
   */
  protected void insertLine(int index, CXmlIO[] lines){
      if(!(lines[index] instanceof CChoboLine))return;

      CChoboLine aClp = (CChoboLine)lines[index];
      aClp.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
      aClp.setup();
      aClp.consistencyCheck();
      //相手勘定のクリア
      if(aClp.Aite.isShokuchi()){
        aClp.Aite.KamokuID = "";
        aClp.Aite.Kamoku = null;
      }
      //ペースト明細のデフォルト表示処理（起票日は設定しない）
      aClp.DenNo = 0;
      aClp.DenpyoCD = -1;
      aClp.Fusen = null;
      aClp.isKessan = false;
      aClp.HasOtherBumon = false;
      //更新結果の初期化
      aClp.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_CHOBO);
      aClp.setSource(null);                //リンク情報をクリア
      aClp.ChoseiZandaka = 0;
      // For this account kind the own side takes the counter side's tekiyo text, record and ID.
      if(IsSuitochoKamoku()){
        //相手側の摘要を自分側にもコピー
        aClp.Ji.TekiyoText = aClp.Aite.TekiyoText;
        aClp.Ji.Tekiyo = aClp.Aite.Tekiyo;
        aClp.Ji.TekiyoID = aClp.Aite.TekiyoID;
      }
      
      // Inserted at an absolute position; with TopIndex[Bodysu] 20, CurrentIndex 3 and
      // index 1 the line lands at 24.
      MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, aClp);
  }
  protected void deleteLine(int index, int end){
      // Removes one element, at position end minus index; with index 2 and end 5 that
      // is element 3.
      MyArray.remove(end-index);
  }
    
  protected void setChoboInfo(Object headerRec){
    if(HeaderKamoku != null){
      // The debit-side flag comes from the header account, and is false when no account is chosen.
      ChoboInfo.KarikataKamoku = ((CKamokuRec)HeaderKamoku).isKarikata();
    }else{
      ChoboInfo.KarikataKamoku = false;
    }
  }
/*
 * Keeps header filters for a ledger-style entry frame and uses them to drive per-line behaviour.
 * The filters are a start and end date, an account, a sub-account, a department and a business
 * partner. Header dates are normalised and checked one field at a time by checkHeaderDate, and all
 * together by checkHeaderItems, which returns the first failing component so the caller can move
 * focus there. setJiZeikbnVisible works out from the header account whether tax columns apply and
 * stores the answer in NeedZeikbn, which the editability methods and setJiItemsFromHeader then
 * read. When a line date is entered, checktxtdendt validates it and may call setJiItemsFromHeader
 * to copy header values and a tax type into the line.
 */
// Header and line handling for the entry frame: tax-type visibility and
// editability, validation of the header dates and items, and copying header
// values into a line.
// Members declared elsewhere that this code uses:
//   protected int getMaxMeisai()
//   protected boolean IsSuitochoKamoku()
//   protected String getDispHyojiMeisho(CRefRec rec)
//   protected void dispZankn(int i)
//   protected void calcZeikn(int i, CChoboLine line)
//   protected static String getDefZeikbnID(CKamokuRec rec, CHojokamokuRec rec1, CDateRec rec2)
//   protected CAcRefText getHeaderKamokuObject()
//   protected boolean isJiHojoEditable()
//   protected boolean isJiBumonEditable()
//   protected boolean isJiTorihikiEditable(CHojokamokuRec rec)
    /**
     * With no header account NeedZeikbn defaults to true; otherwise it follows whether that
     * account has a tax type on HeaderSttDate. When it is false the three labels are blanked.
     */
    protected void setJiZeikbnVisible() {
        CKamokuRec kmk = (CKamokuRec)HeaderKamoku;
        if (kmk != null) {
        	NeedZeikbn = kmk.hasZeikbn(HeaderSttDate);
        } else {
        	NeedZeikbn = true;
        }
        lblNyuzeikn.setText(NeedZeikbn ? "消費税" : "");
        lblShuzeikn.setText(NeedZeikbn ? "消費税" : "");
        lblJiZeikbn.setText(NeedZeikbn ? "税区分" : "");
        
        // Touches all MaxMeisai rows, so every element of these arrays must already hold a
        // component before this is called.
        for (int tmpnx = 0; tmpnx < MaxMeisai; tmpnx++) {
            txtjizeikbn[tmpnx].setAcEditable(NeedZeikbn);
            txtnyuzeikn[tmpnx].setAcEditable(NeedZeikbn);
            txtshuzeikn[tmpnx].setAcEditable(NeedZeikbn);
        }
        // Mode sensitivity is switched on for the whole group first, and the calls below then
        // exclude individual columns from it.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnfusen, false);
        pnlFG.setModeSensitive(btndenno, false);
        pnlFG.setModeSensitive(txtzankn, false);
        pnlFG.setModeSensitive(txtdummy1, false);
        pnlFG.setModeSensitive(txtdummy2, false);
        pnlFG.setModeSensitive(txtdummy3, false);
        pnlFG.setModeSensitive(txtdummy4, false);

        // 摘要修正可/不可設定
        if (IsSuitochoKamoku() || CAppInfo.getAppInfo().TekiyoOnly1) {
            pnlFG.setModeSensitive(txtjitekiyo, false);
        }
        
        if (!NeedZeikbn) {
            pnlFG.setModeSensitive(txtjizeikbn, false);
        }
    }
    /**
     * A row's tax type is editable only when NeedZeikbn is set and the row's own account has a tax
     * type on the row date; a row with no account gets a read-only tax type. The tax-amount fields
     * are always refreshed afterwards.
     */
    protected void setEditabletxtzeikbn(int index, CChoboLine row) {
    	if (NeedZeikbn) {
            boolean Can = false;
            if (row.Ji.Kamoku != null) {
            	Can = row.Ji.Kamoku.hasZeikbn(row.DenDate);
            }
            txtjizeikbn[index].setAcEditable(Can);
    	} else {
            txtjizeikbn[index].setAcEditable(false);
    	}
        setEditablezeikn(index, row);
    }
    /**
     * Only the side that holds a non-zero amount can have an editable tax amount, and only if
     * row.Ji.zeiCanChange() allows it. For example, txtnyukn 1000 and txtshukn 0 gives a nyu tax
     * field that follows zeiCanChange and a locked shu tax field. The nyu side is tested first, so
     * it wins when both amounts are non-zero.
     */
    protected void setEditablezeikn(int index, CChoboLine row) {
    	if (NeedZeikbn) {
            if (txtnyukn[index].getLong() != 0) {
                txtnyuzeikn[index].setAcEditable(row.Ji.zeiCanChange());
                txtshuzeikn[index].setAcEditable(false);
            } else if (txtshukn[index].getLong() != 0) {
                txtshuzeikn[index].setAcEditable(row.Ji.zeiCanChange());
                txtnyuzeikn[index].setAcEditable(false);
            } else {
                txtnyuzeikn[index].setAcEditable(false);
                txtshuzeikn[index].setAcEditable(false);
            }
    	} else {
            txtnyuzeikn[index].setAcEditable(false);
            txtshuzeikn[index].setAcEditable(false);
    	}
    }
    /**
     * The Aite counterpart to the Ji check. It is true only when the counterpart account is set
     * and has a tax type on the row date, and it ignores NeedZeikbn.
     */
    protected boolean isaitzeikbnEditable(CChoboLine row) {
        boolean Can = false;
        if (row.Aite.Kamoku != null) {
            Can = row.Aite.Kamoku.hasZeikbn(row.DenDate);
        }
        return Can;
    }

    /**
     * Checks run in a fixed order: start date, end date, required account, sub-account, department
     * and partner, then the usage range of the masters. The first failure's component is returned,
     * and null means everything passed. With doShowMsg false the check runs silently so a caller
     * can test without a dialog.
     */
    protected JComponent checkHeaderItems(boolean doShowMsg) {
        // 日付自
        String str = txtSttdendt.getText();
        CDateRec srcdate;
        if (str == null || CSjis.AcTrim(str).equals("")) {
            if (doShowMsg) {
                CMsgBox.show(this , 4, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        srcdate = new CDateRec(str);
        if (srcdate.checkDate() != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 3, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        // Both dates must pass checkMeisaiKaishi. Only the end date is also checked against
        // MyArray.checkNendo.
        if (NendoInfo.checkMeisaiKaishi(srcdate) != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 171, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        // 日付至
        str = txtEnddendt.getText();
        if (str == null || CSjis.AcTrim(str).equals("")) {
            if (doShowMsg) {
                CMsgBox.show(this , 4, "", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        srcdate = new CDateRec(str);
        if (srcdate.checkDate() != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 3, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        if (!MyArray.checkNendo(srcdate)) {
            if (doShowMsg) {
                CMsgBox.show(this , 6, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        if (NendoInfo.checkMeisaiKaishi(srcdate) != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 171, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        // compareDate reads the text fields rather than HeaderSttDate and HeaderEndDate, so this
        // ordering check reflects what is currently typed.
        if (!compareDate()) {
            if (doShowMsg) {
                CMsgBox.show(this , 5, "日付範囲", "CChoboFrm2");
            }
            return txtEnddendt;
        }

        // 科目
        if (HeaderKamoku == null) {
            {
                if (doShowMsg) {
                    CMsgBox.show(this , 7, CMessages.getMessage(10), "CChoboFrm2");
                }
                return txtHeaderKamoku;
            }
        }
        // A sub-account is required only when the account has sub-accounts. The department test
        // below uses the stored HeaderSttDate rather than the date just parsed from the text.
        if (((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
            if (HeaderHKamoku == null) {
                {
                    if (doShowMsg) {
                        CMsgBox.show(this , 7, CMessages.getMessage(11), "CChoboFrm2");
                    }
                    return txtHeaderHKamoku;
                }
            }
        }
        if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
            if (HeaderBumon == null) {
                {
                    if (doShowMsg) {
                        CMsgBox.show(this , 7, CMessages.getMessage(12), "CChoboFrm2");
                    }
                    return txtHeaderBumon;
                }
            }
        }
        // A partner is required only when partner balance management is on and hasTorihiki reports
        // that the account and sub-account use partners.
        if (isTorihikiZankanri && hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku) && HeaderTorihiki == null) {
            if (doShowMsg) {
                CMsgBox.show(this , 7, CMessages.getMessage(20), "CChoboFrm2");
            }
            return txtHeaderTorihiki;
        }

        {
            // refcheck becomes 42 when the account is outside its range on that date, or else
            // takes the code returned by canUseInRange. Any non-zero value is passed to CMsgBox as
            // the message number, with the master's HyojiMeisho appended.
            srcdate = new CDateRec(txtSttdendt.getText()); // 使用範囲は開始日付でチェック

            str = "";
            int refcheck = 0;
            if (HeaderKamoku == null) {
                refcheck = 0;
            } else if (!((CRefRec)HeaderKamoku).inRange(srcdate)) {
                refcheck = 42;
            } else {
                refcheck = ((CRefRec) HeaderKamoku).canUseInRange(srcdate);
            }
            if (refcheck != 0) {
                str = ((CRefRec)HeaderKamoku).HyojiMeisho + "(科目マスタ)";
                if (doShowMsg) {
                    CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                }
                return txtHeaderKamoku;
            }

            // The sub-account and department are tested only with inRange, never with
            // canUseInRange.
            if (HeaderHKamoku != null && !HeaderHKamoku.equals("全て")) {
                refcheck = (!((CRefRec)HeaderHKamoku).inRange(srcdate) ? 42 : 0);
                if (refcheck != 0) {
                    str = ((CRefRec)HeaderHKamoku).HyojiMeisho + "(補助科目マスタ)";
                    if (doShowMsg) {
                        CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                    }
                    return txtHeaderHKamoku;
                }
            }
            if (HeaderBumon != null && !HeaderBumon.equals("全て")) {
                refcheck = (!((CRefRec)HeaderBumon).inRange(srcdate) ? 42 : 0);
                if (refcheck != 0) {
                    str = ((CRefRec)HeaderBumon).HyojiMeisho + "(部門マスタ)";
                    if (doShowMsg) {
                        CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                    }
                    return txtHeaderBumon;
                }
            }

        }
        return null;
    }
    /**
     * With view true it tries the date in the start field; if that is skipped or setNendo rejects
     * it, it falls back to the processing date.
     */
    protected void setInfoOfAcNendo_old(boolean view) {
        boolean success = false;
        if (view) {
            CDateRec wDate = new CDateRec(txtSttdendt.getText());
            success = MyArray.setNendo(wDate);
            if (success) {
                IsZeikomi = MyArray.isZeikomi();
                return;
            }
        }
        success = MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }
    /**
     * Tries wDate first. If wDate is null or setNendo returns false, it falls back to
     * NendoInfo.getShoribi(). IsZeikomi is reread on both paths so it always matches the year
     * MyArray ends on.
     */
    protected void setInfoOfAcNendo(CDateRec wDate) {
        boolean success = false;
        if (wDate != null) {
            success = MyArray.setNendo(wDate);
            if (success) {
                IsZeikomi = MyArray.isZeikomi();
                return;
            }
        }
        success = MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }




    /**
     * Validates only the field identified by focused, compared by reference; for any other
     * component it returns true and changes nothing. Errors go to setErrMsgLabel rather than a
     * dialog.
     */
    protected boolean checkHeaderDate(Object focused) {
        boolean rtnflg = true;
        String str;
        if (focused == txtSttdendt) {
            str = txtSttdendt.getText();
            if (str == null || CSjis.AcTrim(str).equals("")) {
                // A blank start date defaults to the processing date and switches the fiscal year
                // to match.
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
                return rtnflg;
            }
            // The parsed value is stored and written back in formatted form before validation, so
            // HeaderSttDate keeps it even when the checks below fail.
            HeaderSttDate = new CDateRec(str, true);
            txtSttdendt.setText(HeaderSttDate.format());
            // 日付が有効なものか(自)
            if (HeaderSttDate.checkDate() != 0) {
                setErrMsgLabel(txtSttdendt , CMessages.getMessage(3));
                rtnflg = false;
            } else if (NendoInfo.checkMeisaiKaishi(HeaderSttDate) != 0) {
                setErrMsgLabel(txtSttdendt , CMessages.getMessage(171));
                rtnflg = false;
            } else {
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
            }

        } else if (focused == txtEnddendt) {
            str = txtEnddendt.getText();
            if (str == null || CSjis.AcTrim(str).equals("")) {
                // A blank end date also defaults to the processing date, but unlike the start date
                // it skips every check and leaves the fiscal year unchanged.
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
                return rtnflg;
            }
            HeaderEndDate = new CDateRec(str, true);
            txtEnddendt.setText(HeaderEndDate.format());
            // 日付が有効なものか(至)
            if (HeaderEndDate.checkDate() != 0) {
                setErrMsgLabel(txtEnddendt , CMessages.getMessage(3));
                rtnflg = false;
            } else {
                if (!MyArray.checkNendo(HeaderEndDate)) {
                    setErrMsgLabel(txtEnddendt , CMessages.getMessage(6));
                    rtnflg = false;
                } else if (NendoInfo.checkMeisaiKaishi(HeaderEndDate) != 0) {
                    setErrMsgLabel(txtEnddendt , CMessages.getMessage(171));
                    rtnflg = false;
                } else {
                    if (!compareDate()) {
                        setErrMsgLabel(txtEnddendt , CMessages.getMessage(5));
                        rtnflg = false;
                    }
                }
            }
        }
        return rtnflg;
    }



    /**
     * Returns false only when both fields are non-blank and the start date sorts after the end
     * date. Equal dates pass, and a blank field passes too, leaving emptiness to the other checks.
     */
    protected boolean compareDate() {
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")
        		&& txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            if (new CDateRec(txtSttdendt.getText()).compareTo(new CDateRec(txtEnddendt.getText())) > 0) {
                return false;
            }
        }
        return true;
    }

    // 伝票日付のチェック
    protected void checktxtdendt(SyreLiaEvent e, CChoboLine row, boolean Multi) {
        // 決算行の場合は何もしない
        if (row.isKessan) {
            return;
        }
        if (txtdendt[e.Index] == null || CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
            setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(4));
            txtdendt[e.Index].setText("");
            row.DenDate = null;
            return;
        }
        CDateRec srcdate = new CDateRec(txtdendt[e.Index].getText(), HeaderSttDate, HeaderEndDate);
        row.DenDate = srcdate;
        txtdendt[e.Index].setText(row.DenDate.format());
        int rc = row.DenDate.checkDate();
        if (rc == 0) {
            rc = NendoInfo.checkDenDate(row.DenDate);
        }
        if (rc == 0) {
            rc = MyArray.checkNendo(row.DenDate) ? 0 : 6;
        }
        if (rc == 0) {
            // On ENTER with a date past the current fiscal year (isCurrentNendo), message 38 is
            // shown; the header copy and range check below still run.
            if (e.Command.equals("ENTER") && NendoInfo.isCurrentNendo(srcdate)) {
            	CMsgBox.show(this , 38, "");
            }
        }
        // Runs whatever the value of rc, so header values are copied into the line even when its
        // date failed a check above.
        if (Multi || e.ChangeFlg) {
            setJiItemsFromHeader(e, row);
        }

        // Applies only when the menu reports isDateRangeError. A line date outside the range built
        // from HeaderSttDate and HeaderEndDate.add(0, 0, 1) replaces any earlier rc with 176, so
        // both header dates must be non-null here.
        if (MenuFrm.isDateRangeError()) {
        	CDateRange itemrange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
        	if (! itemrange.inRange(row.DenDate)) {
        		rc = 176;
        	}
        }

        if (rc != 0) {
            setErrMsgLabel(txtdendt[e.Index] , CMessages.getMessage(rc));
        }
    }

    /**
     * The account is always overwritten from the header, so HeaderKamoku must be non-null. The
     * sub-account, department and partner are filled only when the header has a value, the line
     * column is not editable and the line has none yet, so values already on the line survive.
     * Passing a null e updates data only and no fields.
     */
    protected void setJiItemsFromHeader(SyreLiaEvent e, CChoboLine row) {
        row.Ji.Kamoku = (CKamokuRec)HeaderKamoku;
        row.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
        if (HeaderHKamoku != null && !isJiHojoEditable()) {
            if (row.Ji.Hojokamoku == null) {
                row.Ji.Hojokamoku = (CHojokamokuRec)HeaderHKamoku;
                row.Ji.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
                if (e != null) {
                    txtjihkamoku[e.Index].setRefRec(row.Ji.Hojokamoku);
                    txtjihkamoku[e.Index].setText(getDispHyojiMeisho(row.Ji.Hojokamoku));
                }
            }
        }
        if (HeaderBumon != null && !isJiBumonEditable()) {
            if (row.Ji.Bumon == null) {
                // The line gets the record found in CRefTables.getInpBumon() under the header
                // department's RomanKey, not the header object itself.
                CBumonRec inpBumon = (CBumonRec)CRefTables.getInpBumon().get(((CBumonRec)HeaderBumon).RomanKey);
                row.Ji.Bumon = inpBumon;
                row.Ji.BumonID = inpBumon.ID;
                if (e != null) {
                    txtjibumon[e.Index].setRefRec(row.Ji.Bumon);
                    txtjibumon[e.Index].setText(getDispHyojiMeisho(row.Ji.Bumon));
                }
            }
        }
        if (isTorihikiZankanri && HeaderTorihiki != null && !isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)) {
            if (row.Ji.BzTorihiki == null) {
                row.Ji.BzTorihiki = (CBzTorihikisakiRec)HeaderTorihiki;
                row.Ji.BzTorihikiID = ((CBzTorihikisakiRec)HeaderTorihiki).ID;
                row.Ji.BzTorihikiText = row.Ji.BzTorihiki.HyojiMeisho;
                if (e != null) {
                    txtjitorihiki[e.Index].setRefRec(row.Ji.BzTorihiki);
                    txtjitorihiki[e.Index].setText(row.Ji.BzTorihiki.HyojiMeisho);
                    }
                }
            }
        // Set when the header sub-account is the "all" entry and the line has no tax type; in that
        // case no default tax type is chosen and the tax-type field is not refreshed.
        boolean hasSubeteKamoku = false;
        if (NeedZeikbn) {
	        if (((CKamokuRec)HeaderKamoku).hasZeikbn(HeaderSttDate)) {
	        	if (((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
		        	if (CHojokamokuRec.isSubete(((CRefRec)HeaderHKamoku).ID)) {
		        		hasSubeteKamoku = row.Ji.ZeiKbn == null;
		        	} else {
                        if (row.Ji.ZeiKbn == null) {
                            // A default ID is derived only when the line has no tax type. The
                            // record lookup below runs either way, so an existing ZeiKbn is
                            // replaced by the record for ZeiKbnID.
                            row.Ji.ZeiKbnID = getDefZeikbnID((CKamokuRec)HeaderKamoku, row.Ji.Hojokamoku, HeaderSttDate);
                        }
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(row.Ji.ZeiKbnID);
                        }
		        	}
	        	} else {
                    if (row.Ji.ZeiKbn == null) {
                        // Without sub-accounts, the account's own ZeiKbnID is used, and only when
                        // the line has no tax type yet.
                        row.Ji.ZeiKbnID = ((CKamokuRec)HeaderKamoku).ZeiKbnID;
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(row.Ji.ZeiKbnID);
                        }
                    }
	        	}
	        	
                // If no tax type has been resolved, ENTER also shows message 9, and the entry at
                // index 0 of ZeikbnArray becomes the fallback. The display field is filled only
                // when it holds no record yet.
                if (e != null && ! hasSubeteKamoku) {
                    if (row.Ji.ZeiKbn == null) {
                        if (e.Command.equals("ENTER")) {
                        	CMsgBox.show(this , 9, CMessages.getMessage(22), "CChoboFrm2");
                        }
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
                        }
                    }
                    if (txtjizeikbn[e.Index].getRefRec() == null) {
                        if (row.Ji.ZeiKbn != null) {
	                        txtjizeikbn[e.Index].setText(row.Ji.ZeiKbn.HyojiMeisho);
	                        txtjizeikbn[e.Index].setRefRec(row.Ji.ZeiKbn);
                        } else {
                            txtjizeikbn[e.Index].setText("");
                            txtjizeikbn[e.Index].setRefRec(null);
                        }
                    }
                }
        	}
            // Tax amounts and the balance are recomputed whenever NeedZeikbn is set and an event
            // is given, even when the header account has no tax type on the start date.
            if (e != null) {
                calcZeikn(e.Index, row);
                dispZankn(TopIndex[Bodysu]);
            }
        }
        // Editability is refreshed last so it sees the tax type and amounts set above.
        if (e != null) {
            setEditabletxtzeikbn(e.Index, row);
        }
    }
/*
 * Validates and applies per-row input on an entry screen where each CChoboLine has an own side
 * (Ji) and an opposite side (Aite). Each check method reads the record and text from the row's
 * component at e.Index and tests the record against the voucher date. It then writes the record
 * and ID into the line, or clears them and shows an error label. Changes cascade: own sub-account
 * input resets the partner and tax category, the own summary can fill the opposite account,
 * sub-account and summary, and opposite-account input clears dependent fields before
 * setafteraitkamoku re-derives department and tax category. Tax changes end with setEditablezeikn,
 * calcZeikn and dispZankn, in that order, so the tax amount and balances follow.
 */

   /**
    * Accepts the sub-account only if a record is attached, the text is not blank and the record is
    * in range for the voucher date. beforeHoj is taken before any overwrite, so the default tax of
    * the previous sub-account can still be worked out at the end.
    */
   protected void checktxtjihkamoku(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        int errnum = 0;
        CRefRec r = txtjihkamoku[e.Index].getRefRec();
        CHojokamokuRec beforeHoj = l.Ji.Hojokamoku; //入力前の補助科目 (税区分処理のため)

        if (r != null && !(CSjis.AcTrim(txtjihkamoku[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Ji.Hojokamoku = (CHojokamokuRec) txtjihkamoku[e.Index].getRefRec();
              l.Ji.HojokamokuID = txtjihkamoku[e.Index].getRefRec().ID;
              NextCompo = null;

          } else {
            // A deleted record gives message 187, any other out-of-range record gives 42, and a
            // missing record or blank text gives 7.
            errnum = r.isDeleted() ? 187 : 42;
          }
        }else{
          errnum = 7;
        }

        if (errnum != 0) {
            // On any error the sub-account is cleared, so the partner and tax steps below see no
            // sub-account.
            l.Ji.Hojokamoku = null;
          l.Ji.HojokamokuID="";
          setErrMsgLabel(txtjihkamoku[e.Index], CMessages.getMessage(errnum));
        }


		//(取引先）
        if (!hasTorihiki(l.Ji.Kamoku, l.Ji.Hojokamoku)) {
            // The partner is dropped from both the line and the component whenever the account and
            // sub-account pair does not take one.
            l.Ji.BzTorihiki = null;
            l.Ji.BzTorihikiID = "";
            l.Ji.BzTorihikiText = "";
            txtjitorihiki[e.Index].setText("");
            txtjitorihiki[e.Index].setRefRec(null);
        }
        else{
        	// Header values are copied only in input mode or after a change, so re-checking an
        	// untouched row keeps its partner.
        	if ( inputmode || e.ChangeFlg ) {
        		setJiItemsFromHeader(e, l);
        	}
        }
        if (HeaderTorihiki == null || CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID)) {
        	txtjitorihiki[e.Index].setAcEditable(hasTorihiki(l.Ji.Kamoku, l.Ji.Hojokamoku));
        }

      //（税区分)
    	  if(inputmode||e.ChangeFlg){
    		  // The default tax ID of the old sub-account is passed on, so the next method can
    		  // tell whether the current tax category is still that default.
    		  setZeikbnJihkamoku(e, l, getDefZeikbnID(l.Ji.Kamoku,beforeHoj,getDenDate(l.DenDate)));
    	 }
    }

    /**
     * 自社項目の補助科目に従って自社項目の税区分を再設定する
     * @param defZeiID 入力前の補助科目によるDefault税区分ID
     */
   protected void setZeikbnJihkamoku(SyreLiaEvent e, CChoboLine l, String defZeiID) {
      //科目が選択されている時のみ実行
      if (l.Ji.Kamoku == null) return;

      //科目に税区分が無い時何もしない
      if (!l.Ji.Kamoku.hasZeikbn(getDenDate(l.DenDate))) return;

      //科目に補助科目が無い時何もしない
      if (!l.Ji.Kamoku.hasHojokamoku()) return;

      // With no sub-account, the tax category is cleared only if it equals the old default. A null
      // or empty default counts as a match. Example: old default "A" and current "A" clears it,
      // but a current "B" chosen by the user is kept.
      if(l.Ji.Hojokamoku==null){
        //【補助科目が未選択の場合】
        if(l.Ji.ZeiKbn!=null &&
           (defZeiID != null && !defZeiID.equals("")?defZeiID.equals(l.Ji.ZeiKbnID):true)
           ) {   //既存の税区分がDefaultと同じ場合のみ
            //税区分をクリア
            l.Ji.ZeiKbnID = "";
            l.Ji.ZeiKbn = null;
        }
      }
      else{
        //【補助科目が選択されている場合】
        if(l.Ji.ZeiKbn==null){
           // With a sub-account, an empty tax category takes the new sub-account's default. A tax
           // category equal to the old default is also replaced by the new default. Any other
           // value is kept.
           l.Ji.ZeiKbnID = getDefZeikbnID(l.Ji.Kamoku,l.Ji.Hojokamoku,getDenDate(l.DenDate));
        }
        else if( defZeiID != null && !defZeiID.equals("") ?defZeiID.equals(l.Ji.ZeiKbnID):true) {
            //既存と同じならもう一度補助からセットする
          l.Ji.ZeiKbnID = getDefZeikbnID(l.Ji.Kamoku,l.Ji.Hojokamoku,getDenDate(l.DenDate));
        }
        // The ID is resolved against ZeikbnArray. When it is not found, message 22 is shown only
        // for an ENTER command, and the first entry is used, so the field is never left empty
        // while the table has rows.
        if(ZeikbnArray!=null &&ZeikbnArray.size()>0){
            l.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(l.Ji.ZeiKbnID);
            if(l.Ji.ZeiKbn==null){
                if (e.Command.equals("ENTER") ) {
                	CMsgBox.show(this, 9, CMessages.getMessage(
                        22), "CChoboFrm2");
                }
                //見つからない場合は先頭の税区分を表示
                l.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
            }
        }
      }
      //税区分の再セット
      if(l.Ji.ZeiKbn!=null){
            // The component is refreshed from the final line state before editability, tax amount
            // and balance are recomputed in that order.
            txtjizeikbn[e.Index].setText(l.Ji.ZeiKbn.HyojiMeisho);
            txtjizeikbn[e.Index].setRefRec(l.Ji.ZeiKbn);
      }else{
            txtjizeikbn[e.Index].setText("");
            txtjizeikbn[e.Index].setRefRec(null);
      }
      //税額編集可否設定
      setEditablezeikn(e.Index, l);
      //税額再計算
      calcZeikn(e.Index, l);
      //残高再表示
      dispZankn(TopIndex[Bodysu]);
   }


   /**
    * Follows the same pattern as the sub-account check: 187 for a deleted record, 42 for one out
    * of range and 7 for a blank entry. Any error clears the department from the line.
    */
   protected void checktxtjibumon(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        int errnum = 0;
      CRefRec r = txtjibumon[e.Index].getRefRec();
      if (r != null && !(CSjis.AcTrim(txtjibumon[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Ji.Bumon = (CBumonRec) txtjibumon[e.Index].getRefRec();
              l.Ji.BumonID = txtjibumon[e.Index].getRefRec().ID;
              NextCompo = null;
          } else {
        	  errnum = r.isDeleted() ? 187 : 42;
          }
      } else {
    	errnum = 7;
      }

      if (errnum != 0) {
  			l.Ji.Bumon = null;
  		  l.Ji.BumonID = "";
  		  setErrMsgLabel(txtjibumon[e.Index], CMessages.getMessage(errnum));
      }
   }


	/**
	 * 取引先の入力時チェック処理
	 */
   protected void checktxtjitorihiki(SyreLiaEvent e, CChoboLine l, boolean inputmode) {


		// With balance management only the record is tested, not the blank text. On success the
		// trimmed text and the ID are stored along with the record.
		if (isTorihikiZankanri) {
			int errnum = 0;
			CBzTorihikisakiRec r = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
			if (r != null) {
				if (r.inRange(getDenDate(l.DenDate))) {
					l.Ji.BzTorihiki = r;
					l.Ji.BzTorihikiID = txtjitorihiki[e.Index].getRefRec().ID;
					l.Ji.BzTorihikiText = CSjis.AcTrim(txtjitorihiki[e.Index].getText());
					NextCompo = null;
				} else {
					errnum = r.isDeleted() ? 187:42;
				}
			} else {
				errnum = 7;
			}

			if (errnum != 0) {
				l.Ji.BzTorihiki = null;
				l.Ji.BzTorihikiID = "";
				l.Ji.BzTorihikiText = "";
				setErrMsgLabel(txtjitorihiki[e.Index], CMessages.getMessage(errnum));
			}
		} else {
			// Without balance management the trimmed free text is the only value kept; the record
			// and ID become null rather than empty strings.
			String strTorihikisaki = CSjis.AcTrim(txtjitorihiki[e.Index].getText());
			if (!strTorihikisaki.equals("")) {
				l.Ji.BzTorihikiText = strTorihikisaki;
			} else {
				l.Ji.BzTorihikiText = "";
			}
			l.Ji.BzTorihiki = null;
			l.Ji.BzTorihikiID = null;
		}
	}

	/**
	 * Mirrors the own-side partner check for the opposite side.
	 */
	protected void checktxtaittorihiki(SyreLiaEvent e, CChoboLine l, boolean inputmode) {

		if (isTorihikiZankanri) {
			int errnum = 0;
			CBzTorihikisakiRec r = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
			if (r != null) {
				if (r.inRange(getDenDate(l.DenDate))) {
		          	l.Aite.BzTorihiki = r;
		          	l.Aite.BzTorihikiID = r.ID;
		          	l.Aite.BzTorihikiText = CSjis.AcTrim(txtaittorihiki[e.Index].getText());
					// After a valid partner, focus moves toward the amount only when the opposite
					// account has no tax category on the voucher date; otherwise NextCompo is left
					// unchanged.
					if(!l.Aite.Kamoku.hasZeikbn(l.DenDate)) {
						  NextCompo = getNextCompoForKingaku(e.Source, e.Index);
					}
				}
				else {
			    	errnum = r.isDeleted() ?  187: 42;
				}
			} else {
				errnum = 7;
			}

			if (errnum != 0) {
				l.Aite.BzTorihiki = null;
				l.Aite.BzTorihikiID = "";
				l.Aite.BzTorihikiText = "";
				setErrMsgLabel(txtaittorihiki[e.Index], CMessages.getMessage(errnum));
			}
		} else {
            //取引先残管理がOFFの場合
			String strTorihikisaki = CSjis.AcTrim(txtaittorihiki[e.Index].getText());
			if (!strTorihikisaki.equals("")) {
				l.Aite.BzTorihikiText = strTorihikisaki;
			} else {
				l.Aite.BzTorihikiText = "";
			}
			l.Aite.BzTorihiki = null;
			l.Aite.BzTorihikiID = null;
			  // In free-text mode focus always moves toward the amount field, whether the text is
			  // blank or not.
			  NextCompo = getNextCompoForKingaku(e.Source, e.Index);
		}
	}

	 /**
	 * 取引先のコピー処理
	 * @param fromLine コピー元の行
	 * @param toLine コピー先の行
	 * @param toTorihikisakiCompo コピー先の取引先コンポ
	 * @param bidate 部門の有無を判定する日付
	 */
	protected void copyOppTorihiki(CShiwake fromLine, CShiwake toLine, CAcRefText toTorihikisakiCompo, CDateRec bidate) {
		//コピー先の科目が取引先を持たない場合
		if (!hasTorihiki(toLine.Kamoku, toLine.Hojokamoku)) {
			// The four guards mean copying happens only when both accounts take a partner, the
			// target shows none and the source shows one. An existing target partner is therefore
			// never overwritten.
			return;
		}
		//コピー元の科目が取引先を持たない場合
		if (!hasTorihiki(fromLine.Kamoku, fromLine.Hojokamoku)) {
			return;
		}
		//コピー先に取引先が既に指定されている場合
		if (toLine.getDispTorihikisaki() != null && toLine.getDispTorihikisaki().length() > 0) {
			return;
		}
		//コピー元の取引先が無い場合
		if (fromLine.getDispTorihikisaki() == null || fromLine.getDispTorihikisaki().length() <= 0) {
			return;
		}

       if (isTorihikiZankanri) {
	       //②取引先残高管理する場合
			boolean checkBzTorihiki = false;
	    	// The partner is copied if the target account has no department on bidate. If it has
	    	// one, a department must be set and canUseBZTorihikisakiWithInpBumon must allow the
	    	// partner. With a department account but no department selected, nothing is copied.
	    	if ( toLine.Kamoku.hasBumon(bidate) && toLine.Bumon != null) {
				//コピー先の部門で取引先が使用可能か
				checkBzTorihiki = CRefTables.canUseBZTorihikisakiWithInpBumon(fromLine.BzTorihiki, toLine.Bumon.ID);
			} else if ( !toLine.Kamoku.hasBumon(bidate)) {
				//コピー先の科目に部門なし
				checkBzTorihiki = true;
			}

	    	if (checkBzTorihiki) {
	    		toLine.BzTorihiki = fromLine.BzTorihiki;
	    		toLine.BzTorihikiID = fromLine.BzTorihikiID;
	    		toLine.BzTorihikiText = fromLine.BzTorihikiText;
	    		toTorihikisakiCompo.setText(toLine.BzTorihikiText);
	    		toTorihikisakiCompo.setRefRec(toLine.BzTorihiki);
	    	}
        } else {
        //①取引先残高管理しない場合
			if (fromLine.BzTorihikiText != null) {
				toLine.BzTorihiki = null;
				toLine.BzTorihikiID = "";
				toLine.BzTorihikiText = fromLine.getDispTorihikisaki();
	    		toTorihikisakiCompo.setText(toLine.BzTorihikiText);
			}

        }
	}

    /**
     * Returns true only when the opposite summary was filled from the own summary.
     */
    protected boolean checktxttekiyo(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        boolean effectKmk=false; //相手項目の摘要を設定した場合true

          if (txtjitekiyo[e.Index] != null && !(CSjis.AcTrim(txtjitekiyo[e.Index].getText()).equals(""))) {
            // The untrimmed text is stored, although the blank test trims it.
            l.Ji.TekiyoText = txtjitekiyo[e.Index].getText();
            if (txtjitekiyo[e.Index].getRefRec() != null) {
                  l.Ji.Tekiyo = (CTekiyoRec) txtjitekiyo[e.Index].getRefRec();
                  l.Ji.TekiyoID = txtjitekiyo[e.Index].getRefRec().ID;

                  // The opposite account is filled from the summary master only when the opposite
                  // account is empty, a header account is set and the account table has rows.
                  if(txtaitkamoku[e.Index].getRefRec()==null // 相手科目が入っていない場合のみ反映
                     && HeaderKamoku!=null && KamokuArray!=null && KamokuArray.size()>0){
                      String kmID = (HeaderKamoku==null ? null : ((CRefRec)HeaderKamoku).ID);
                      CRefRec cre = txtaithkamoku[e.Index].getRefRec();

                      String hjkmID = (cre==null ? null : cre.ID); //補助ＩＤ

                      // getOppKamoku takes the header account ID and the current opposite
                      // sub-account ID and returns the account ID at index 0 and the sub-account
                      // ID at index 1.
                      String[] oppKamoku = l.Ji.Tekiyo.getOppKamoku(kmID, hjkmID);  //摘要の相手科目・補助
                      String OppKmID = oppKamoku[0]; //相手科目ＩＤ
                      String OppHjID = oppKamoku[1]; //相手補助ＩＤ

                      // Only accounts valid on the voucher date are searched. When the account is
                      // not found, nothing on the opposite side changes.
                      CKamokuRec KmRecOpp = (CKamokuRec)CRefTables.getValidArray(KamokuArray,
                          getDenDate(l.DenDate)).get(OppKmID); //相手科目を検索

                      if (KmRecOpp != null){ //該当科目あり
                          txtaitkamoku[e.Index].setRefRec(KmRecOpp);
                          txtaitkamoku[e.Index].setText(getDispHyojiMeisho(KmRecOpp));
                          l.Aite.Kamoku = KmRecOpp;
                          l.Aite.KamokuID = KmRecOpp.ID;

                          // Sets opposite editability, a default department and the account's tax
                          // category before any sub-account is applied.
                          setafteraitkamoku(e,l,KmRecOpp);

                          if (KmRecOpp.hasHojokamoku()){ //対象科目に補助あり
                              if(OppHjID != null && !OppHjID.equals("")){ //補助ＩＤあり
                              // The sub-account is applied only if it exists for that account on
                              // the voucher date and canReferBySumBumon allows it for
                              // MySumBumonCDs.
                              CHojokamokuRec hjtemp = (CHojokamokuRec)CRefTables.getHojokamoku(OppKmID,l.DenDate).get(OppHjID);
                              if(hjtemp !=null && hjtemp.canReferBySumBumon(RefTables,MySumBumonCDs)){ //該当補助あり
                                   // 補助を入れる前のDefault税区分ID
                                   String  yibaseLineZeiKbnID = getDefZeikbnID(l.Aite.Kamoku,l.Aite.Hojokamoku,getDenDate(l.DenDate));

                                  // 相手補助を入れる
                                  txtaithkamoku[e.Index].setRefRec(hjtemp);
                                  txtaithkamoku[e.Index].setText(getDispHyojiMeisho(hjtemp));
                                  // The default tax ID was computed before this assignment, so
                                  // setZeikbnAithkamoku can compare the current tax category with
                                  // the pre-sub-account default.
                                  l.Aite.Hojokamoku = hjtemp;
                                  l.Aite.HojokamokuID = hjtemp.ID;
                                  // (相手)税区分欄表示変更
                                  setZeikbnAithkamoku(e, l, yibaseLineZeiKbnID);

                                  }
                              }
                          }
                      }
	            }
            }else{
                  // Text with no master record behind it keeps the text but clears the record and
                  // ID.
                  l.Ji.Tekiyo = null;
                  l.Ji.TekiyoID = "";
			}

            //相手の摘要が未入力の場合のみ反映
            if ( l.Aite.TekiyoText==null || ( CSjis.AcTrim(l.Aite.TekiyoText).length() == 0 ) ) {

				//設定実行
				l.Aite.TekiyoText = l.Ji.TekiyoText;
				// Copied only when the opposite summary is null or blank, so a typed opposite
				// summary is never overwritten.
				l.Aite.Tekiyo = l.Ji.Tekiyo;
				l.Aite.TekiyoID = l.Ji.TekiyoID;

                txtaittekiyo[e.Index].setText(l.Aite.TekiyoText);
                txtaittekiyo[e.Index].setRefRec(l.Aite.Tekiyo);

                effectKmk=true;
            }
          }else{
              // A blank own summary clears the own fields only; the opposite summary is left as it
              // is.
              l.Ji.Tekiyo = null;
              l.Ji.TekiyoID = "";
              l.Ji.TekiyoText = "";
          }
            return effectKmk;
	  }

	  /**
	   * 税区分フィールドのチェック
	   */
	  protected void checktxtzeikbn(SyreLiaEvent e, CChoboLine l,boolean inputmode) {
		  //     自仕訳行の税区分をチェック

		  CRefRec r = txtjizeikbn[e.Index].getRefRec();

		  // An out-of-range tax category always gets message 42; unlike the other checks, deleted
		  // records are not treated separately.
		  if (r != null && !(CSjis.AcTrim(txtjizeikbn[e.Index].getText()).equals(""))) {
	          if (r.inRange(getDenDate(l.DenDate))) {
	              l.Ji.ZeiKbn = (CZeiKbnRec) txtjizeikbn[e.Index].getRefRec();
			      l.Ji.ZeiKbnID = txtjizeikbn[e.Index].getRefRec().ID;
				  NextCompo = null;

			  } else {
				  l.Ji.ZeiKbn = null;
				  l.Ji.ZeiKbnID = "";
				  setErrMsgLabel(txtjizeikbn[e.Index], CMessages.getMessage(42));
			  }
		  }else{
			  l.Ji.ZeiKbn = null;
			  l.Ji.ZeiKbnID = "";
			  setErrMsgLabel(txtjizeikbn[e.Index], CMessages.getMessage(7));
		  }

		  // Editability, tax amount and balance are recomputed only in input mode or after a
		  // change.
		  if(inputmode||e.ChangeFlg){
			  //税額の編集可否設定
			  setEditablezeikn(e.Index,l);

			  //税額再計算
			  calcZeikn(e.Index, l);

			  //残高再表示
			  dispZankn(TopIndex[Bodysu]);
          }

  }


   /**
   * 相手科目フィールドのチェック
   */
  protected void checktxtaitkamoku(SyreLiaEvent e, CChoboLine l, boolean inputmode) {

      // errnum only marks failure with 1; the message number is passed directly in each branch.
      int errnum=0;
      CRefRec r = txtaitkamoku[e.Index].getRefRec();


      if (r != null && !(CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Aite.Kamoku = (CKamokuRec) r;
              l.Aite.KamokuID = r.ID;
              // Sub-account and department fields stay editable only where the chosen account
              // supports them.
              txtaithkamoku[e.Index].setAcEditable(l.Aite.Kamoku.hasHojokamoku());
              txtaitbumon[e.Index].setAcEditable(l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)));

          } else {
              errnum = 1;
              txtaithkamoku[e.Index].setAcEditable(false);
        	  txtaitbumon[e.Index].setAcEditable(false);
        	  l.Aite.Kamoku = null;
             	l.Aite.KamokuID = "";
              setErrMsgLabel(txtaitkamoku[e.Index], CMessages.getMessage(42));
          }

      }else{
          errnum=1;
            txtaithkamoku[e.Index].setAcEditable(false);
            txtaitbumon[e.Index].setAcEditable(false);
            l.Aite.Kamoku = null;
              l.Aite.KamokuID = "";
            setErrMsgLabel(txtaitkamoku[e.Index], CMessages.getMessage(7));
      }

      // In input mode or after a change the sub-account is always cleared. The department is
      // cleared only with no account or an account without departments, so a valid department
      // carries over. The partner is cleared when it is not allowed.
      if (inputmode||e.ChangeFlg) {
	      //クリア  補助・部門・取引先
	    	    txtaithkamoku[e.Index].setText("");
	    	    l.Aite.Hojokamoku = null;
	    	    l.Aite.HojokamokuID = "";
	    	    txtaithkamoku[e.Index].setRefRec(null);

                if(l.Aite.Kamoku==null
                    || (l.Aite.Kamoku!=null && !l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)))){// 科目が無いか部門無
                   txtaitbumon[e.Index].setText("");
                   l.Aite.Bumon = null;
                    l.Aite.BumonID = "";
                    txtaitbumon[e.Index].setRefRec(null);
     	    	   }
                if(l.Aite.Kamoku==null
                    || (l.Aite.Kamoku!=null &&!hasTorihiki(l.Aite.Kamoku,l.Aite.Hojokamoku))){
                    l.Aite.BzTorihiki = null;
                    l.Aite.BzTorihikiID = "";
                    l.Aite.BzTorihikiText = "";
                    txtaittorihiki[e.Index].setText("");
                    txtaittorihiki[e.Index].setRefRec(null);
                }

	      //セット
           setafteraitkamoku(e,l,l.Aite.Kamoku); //入力可能な項目が変わっている可能性あり
      }

      //（取引先）
      txtaittorihiki[e.Index].setAcEditable(hasTorihiki(l.Aite.Kamoku,l.Aite.Hojokamoku));

      // Focus moves toward the amount field only when the account is accepted.
      if (errnum == 0) {
          NextCompo = getNextCompoForKingaku(e.Source, e.Index);
      }
  }

  /**
   * r may be null or out of range; editability is then left as it was, and the steps below still
   * run.
   */
  protected void setafteraitkamoku(SyreLiaEvent e,CChoboLine l,CKamokuRec r){
      if(r!=null && r.inRange(getDenDate(l.DenDate))){
            txtaithkamoku[e.Index].setAcEditable(l.Aite.Kamoku.hasHojokamoku());
            txtaitbumon[e.Index].setAcEditable(l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)));

        }

      //部門
		if(txtaitbumon[e.Index].getAcEditable() && txtaitbumon[e.Index].getRefRec()==null){
			// A default department from the menu form is filled in only when the department field
			// is editable and empty.
			CBumonRec tmpBumon = MenuFrm.getDefBumon(l.Aite.Kamoku,getDenDate(l.DenDate));
			if(tmpBumon!=null){
				l.Aite.Bumon = tmpBumon;
                l.Aite.BumonID = tmpBumon.ID;
				txtaitbumon[e.Index].setText(getDispHyojiMeisho(tmpBumon));
				txtaitbumon[e.Index].setRefRec(tmpBumon);
			}
		}
      // 税区分クリア
      l.Aite.ZeiKbnID = "";
       // The tax category is always cleared first. It is refilled from the account's own ZeiKbnID
       // only when the account has a tax category and no sub-account. Accounts with sub-accounts
       // stay blank until a sub-account sets one.
       l.Aite.ZeiKbn = null;
       txtaitzeikbn[e.Index].setText("");

      //　補助持ってる科目の場合は空白のまま

      if(    l.Aite.Kamoku!=null &&l.Aite.Kamoku.hasZeikbn(getDenDate(l.DenDate))
          && (!l.Aite.Kamoku.hasHojokamoku() ) ){

          l.Aite.ZeiKbnID = l.Aite.Kamoku.ZeiKbnID;
          if(ZeikbnArray!=null &&ZeikbnArray.size()>0){
               l.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(l.Aite.Kamoku.ZeiKbnID);
              if(l.Aite.ZeiKbn==null){
                  if (e.Command.equals("ENTER") ) {
                	  CMsgBox.show(this, 9, CMessages.getMessage(
                           22), "CChoboFrm2");
                   }
                  //見つからない場合は先頭の税区分を表示
                   l.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
              }
          }

          if(l.Aite.ZeiKbn!=null){
               txtaitzeikbn[e.Index].setText(l.Aite.ZeiKbn.HyojiMeisho);
               txtaitzeikbn[e.Index].setRefRec(l.Aite.ZeiKbn);
          }else{
               txtaitzeikbn[e.Index].setText("");
               txtaitzeikbn[e.Index].setRefRec(null);
          }
      }
      // Editability is decided last, after the tax category has been settled.
      txtaitzeikbn[e.Index].setAcEditable(isaitzeikbnEditable(l));

  }
/*
 * Validates one grid row at a time for a ledger screen whose rows hold a Ji side and an Aite side,
 * each with subject, sub-subject, department, description, tax class and amounts. Each check
 * method reads the row widget picked by aEv.Index, checks its reference record against the row's
 * DenDate, and writes the result into the matching CChoboLine fields. On failure it shows a
 * message through setErrMsgLabel; when input may move on, it sets NextCompo. Tax-class defaults
 * flow from checktxtaithkamoku and checktxtaittekiyo into setZeikbnAithkamoku, which needs the
 * default captured before the row changed, and the amount checks feed calcZeikn to redisplay tax.
 * resetHeaderItems rebuilds the header choice lists, and the two clear methods reset MyArray, mode
 * and display together.
 */


	//　相手補助科目を検査:検査過程で消費税区分の選択肢も変化
	protected void checktxtaithkamoku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin) {
		int iProcessor = 0; /* 次のコンポへ進めるかどうかのフラグ */
		int iErrCode = 0; /* エラーコード */
		CRefRec refRecHojokamoku = null;
		// Captured before any Aite field changes, so setZeikbnAithkamoku can tell whether the
		// current tax class is still the old default or was chosen by hand.
		String aiteKamokuDefZeikbnID = null;

		//データフィールドの変更前に現在のデフォルト税区分IDを取得
		aiteKamokuDefZeikbnID = getDefZeikbnID(
				aLine.Aite.Kamoku, aLine.Aite.Hojokamoku,
				getDenDate(aLine.DenDate));

		refRecHojokamoku = txtaithkamoku[aEv.Index].getRefRec();

		// A missing record and blank text both count as removed input; otherwise the record must
		// be valid on DenDate, and an out-of-range record gets a different message depending on
		// isDeleted.
		if (refRecHojokamoku == null
		    || CSjis.AcTrim(txtaithkamoku[aEv.Index].getText()).equals("")) {
			/* 空文字（削除された） */
			iErrCode = 7;
		} else {
			/* 補助科目が有効かどうか */
			if (!refRecHojokamoku.inRange(aLine.DenDate)) {

				/* 有効期間外のデータである。*/
				if (refRecHojokamoku.isDeleted())
					iErrCode = 187; /* データ削除済み */
				else
					iErrCode = 42;
			} else {
				/* データがあるので登録 */
				aLine.Aite.Hojokamoku = (CHojokamokuRec) refRecHojokamoku;
				aLine.Aite.HojokamokuID = refRecHojokamoku.ID;
			}
		}

		if (iErrCode != 0) {
			iProcessor = 1; //エラー時は次のコンポへ進めない
			// On error the sub-subject is cleared from the row, but the method carries on, so the
			// partner field and tax class still follow the now-empty sub-subject.
			aLine.Aite.Hojokamoku = null;
			aLine.Aite.HojokamokuID = "";

			setErrMsgLabel(
					txtaithkamoku[aEv.Index],
					CMessages.getMessage(iErrCode));

		}

		//取引先コンポの入力制御用
		if (!hasTorihiki(aLine.Aite.Kamoku, aLine.Aite.Hojokamoku)) {
			// When the Aite subject and sub-subject admit no partner, the partner is wiped from
			// both row and widget before the field is locked, so no stale partner survives.
			aLine.Aite.BzTorihiki = null;
			aLine.Aite.BzTorihikiID = "";
			aLine.Aite.BzTorihikiText = "";
			txtaittorihiki[aEv.Index].setText("");
			txtaittorihiki[aEv.Index].setRefRec(null);
		}
		txtaittorihiki[aEv.Index].setAcEditable(
				hasTorihiki(aLine.Aite.Kamoku, aLine.Aite.Hojokamoku));

		//データフィールドの設定を実行
		setZeikbnAithkamoku(aEv, aLine, aiteKamokuDefZeikbnID);

		/* エラーがなければ次のコンポへ */
		if (iProcessor == 0) {
			// NextCompo is left untouched on error, so focus stays on the failing field.
			NextCompo = getNextCompoForKingaku(aEv.Source, aEv.Index);
		}
	}

	// 相手補助科目に応じて相手税区分を設定
	protected void setZeikbnAithkamoku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			String aDefZeiID)
	{
		/* 科目がない場合には無処理 */
		if (aLine.Aite.Kamoku == null) {

			return;
		}

		/* 科目が消費税対象科目でなければ無処理 */
		if (!aLine.Aite.Kamoku.hasZeikbn(this.getDenDate(aLine.DenDate))) {
			return;
		}

		if (!aLine.Aite.Kamoku.hasHojokamoku()) {
			return;
		}

		// With the sub-subject gone, the tax class is cleared only if it still matches the
		// previous default, or if there was no previous default; a hand-picked class survives.
		if (aLine.Aite.Hojokamoku == null) {
			// 税区分が変更前のデフォルトのままならクリア
			if ((aLine.Aite.ZeiKbn != null) &&
			    (aDefZeiID == null || aDefZeiID.equals("") ?
				       true : aDefZeiID.equals(aLine.Aite.ZeiKbnID))) {
				aLine.Aite.ZeiKbnID = "";
				aLine.Aite.ZeiKbn = null;
			}
		} else {
			// Example: old default "A", new default "B". A row with no class, or still on "A",
			// takes "B"; a row set to "C" keeps "C".
			if (aLine.Aite.ZeiKbn == null) {
				aLine.Aite.ZeiKbnID = getDefZeikbnID(
						aLine.Aite.Kamoku,
						aLine.Aite.Hojokamoku,
						getDenDate(aLine.DenDate));
			// 税区分が変更前のデフォルトのままなら新しいデフォルトに置き換える
			} else if (aDefZeiID == null || aDefZeiID.equals("") ?
							 true : aDefZeiID.equals(aLine.Aite.ZeiKbnID)) {
				aLine.Aite.ZeiKbnID = getDefZeikbnID(
						aLine.Aite.Kamoku,
						aLine.Aite.Hojokamoku,
						getDenDate(aLine.DenDate));
			}

			// The ID is resolved only when ZeikbnArray has entries. An unknown ID warns with
			// message 22 on the ENTER command only, then falls back to the array's first entry.
			if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
				aLine.Aite.ZeiKbn =
					(CZeiKbnRec) ZeikbnArray.get(aLine.Aite.ZeiKbnID);
				if (aLine.Aite.ZeiKbn == null) {
					if (aEv.Command.equals("ENTER")) {
						CMsgBox.show(
								this,
								9,
								CMessages.getMessage(22),
								"CChoboFrm2");
					}

					aLine.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
				}
			}
		}
		// The widget always mirrors the row's ZeiKbn record, including a null one.
		if (aLine.Aite.ZeiKbn != null) {
			txtaitzeikbn[aEv.Index].setText(aLine.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[aEv.Index].setRefRec(aLine.Aite.ZeiKbn);
		} else {
			txtaitzeikbn[aEv.Index].setText("");
			txtaitzeikbn[aEv.Index].setRefRec(null);
		}
	}

	//　相手部門を処理
	protected void checktxtaitbumon(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		int iErrCode = 0; /* エラーコード */
		CRefRec refRecBumon = null;

		refRecBumon = txtaitbumon[aEv.Index].getRefRec();
		
		// Same validation as for the sub-subject: blank or missing input, an out-of-range record
		// and a deleted record each pick their own message.
		if (refRecBumon == null
		    || CSjis.AcTrim(txtaitbumon[aEv.Index].getText()).equals("")) {
			/* 空文字（削除された） */
			iErrCode = 7;
		} else {

			/* 部門が有効かどうか */
			if (!refRecBumon.inRange(aLine.DenDate)) {

				/* 有効期間外のデータである。*/
				if (refRecBumon.isDeleted())
					iErrCode = 187; /* データ削除済み */
				else
					iErrCode = 42;
			} else {
				/* データがあるので登録 */
				aLine.Aite.Bumon = (CBumonRec) refRecBumon;
				aLine.Aite.BumonID = refRecBumon.ID;
				// Unlike checktxtaithkamoku, NextCompo advances only in the success branch, so on
				// error neither the row nor the focus target moves on.
				NextCompo = getNextCompoForKingaku(aEv.Source, aEv.Index);
			}
		}

		if (iErrCode != 0) {
			aLine.Aite.Bumon = null;
			aLine.Aite.BumonID = "";

			setErrMsgLabel(
					txtaitbumon[aEv.Index],
					CMessages.getMessage(iErrCode));

		}
	}

	// 相手摘要を検査する
	// true:自摘要にも反映した場合
	protected boolean checktxtaittekiyo(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		// Returns true when the Ji description was overwritten from the Aite one, including when
		// both were cleared.
		boolean copyAiteToJiTekiyo = false;
		// 自科目が摘要のみの場合の処理
		if ((IsSuitochoTekiyo())
		    && (txtaittekiyo[aEv.Index] != null) &&
		       !CSjis.AcTrim(txtaittekiyo[aEv.Index].getText()).equals("")) {
			// In this mode a non-blank Aite description is also copied to Ji, and a picked
			// description record can fill in the Aite subject when none has been entered yet.
			aLine.Ji.TekiyoText =  txtaittekiyo[aEv.Index].getText();
			if (txtaittekiyo[aEv.Index].getRefRec() != null) {
				aLine.Ji.Tekiyo = (CTekiyoRec) txtaittekiyo[aEv.Index].getRefRec();
				aLine.Ji.TekiyoID =  txtaittekiyo[aEv.Index].getRefRec().ID;

				//相手科目入力が未だの時
				if (txtaitkamoku[aEv.Index].getRefRec() == null
				    && HeaderKamoku != null && KamokuArray != null
				    && KamokuArray.size() > 0) {
					//摘要から相手科目・相手補助科目を求める
					String FkKamokuID = (HeaderKamoku == null)?
							null : ((CRefRec) HeaderKamoku).ID;
					CRefRec tmpAiteHKamoku = txtaithkamoku[aEv.Index].getRefRec();
					String AiteHKamokuID = (tmpAiteHKamoku == null)?
							null : tmpAiteHKamoku.ID;
					// getOppKamoku takes the header subject ID and the current Aite sub-subject
					// ID; the code reads the Aite subject ID from [0] and the sub-subject ID from
					// [1].
					String[] tmpID =
						aLine.Ji.Tekiyo.getOppKamoku(FkKamokuID, AiteHKamokuID);
					String AiteKamokuID = tmpID[0];
					String AiteHojoKamokuID = tmpID[1];

					// The subject is looked up only among records valid on the row's date; an ID
					// not found there leaves the row unchanged.
					CKamokuRec aiteKamokuRec = (CKamokuRec)
						CRefTables.getValidArray(
								KamokuArray, getDenDate(aLine.DenDate)).get(AiteKamokuID);
					if (aiteKamokuRec != null) {
						txtaitkamoku[aEv.Index].setRefRec(aiteKamokuRec);
						txtaitkamoku[aEv.Index].setText(getDispHyojiMeisho(aiteKamokuRec));
						//項目設定
						aLine.Aite.Kamoku = aiteKamokuRec;
						aLine.Aite.KamokuID = aiteKamokuRec.ID;
						setafteraitkamoku(aEv, aLine, aiteKamokuRec);

						if (aiteKamokuRec.hasHojokamoku()) {
							if (AiteHojoKamokuID != null
							    && !AiteHojoKamokuID.equals("")) {
								CHojokamokuRec hojoKamoku = (CHojokamokuRec)
									CRefTables.getHojokamoku( 
										AiteKamokuID,
										aLine.DenDate).get(AiteHojoKamokuID);
								
								// The sub-subject is applied only when it exists for the date and
								// canReferBySumBumon allows it for MySumBumonCDs.
								if (hojoKamoku != null &&
										hojoKamoku.canReferBySumBumon(RefTables, MySumBumonCDs)) {
									// Taken before Aite.Hojokamoku is replaced, so it serves as
									// the previous default for setZeikbnAithkamoku.
									String aiteHKamokuDefZeikbnID = getDefZeikbnID(
											aLine.Aite.Kamoku,
											aLine.Aite.Hojokamoku,
											getDenDate(aLine.DenDate));

									txtaithkamoku[aEv.Index].setRefRec(hojoKamoku);
									txtaithkamoku[aEv.Index].setText(
											getDispHyojiMeisho(hojoKamoku));
									aLine.Aite.Hojokamoku = hojoKamoku;
									aLine.Aite.HojokamokuID =
											hojoKamoku.ID;
									setZeikbnAithkamoku(aEv, aLine, aiteHKamokuDefZeikbnID);
								}
							}
						}
					}
				}
			}
		}

		// 相手摘要
		if ((txtaittekiyo[aEv.Index] != null) &&
		        !CSjis.AcTrim(txtaittekiyo[aEv.Index].getText()).equals("")) {
			aLine.Aite.TekiyoText =  txtaittekiyo[aEv.Index].getText();
			if (txtaittekiyo[aEv.Index].getRefRec() != null) {
				aLine.Aite.Tekiyo =  (CTekiyoRec)
				txtaittekiyo[aEv.Index].getRefRec();
				aLine.Aite.TekiyoID =  txtaittekiyo[aEv.Index].getRefRec().ID;
			} else {
				aLine.Aite.Tekiyo = null;
				aLine.Aite.TekiyoID = "";
			}
			// Normally the Aite description is copied only into an empty Ji description, and both
			// widgets are updated. When IsSuitochoKamoku or TekiyoOnly1 holds, Ji always equals
			// Aite, but txtjitekiyo is not touched here.
			if (!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1) {
				// 自摘要が未入力の場合のみ相手摘要をコピー
				if (aLine.Ji.TekiyoText == null
				    || CSjis.AcTrim(aLine.Ji.TekiyoText).length() == 0) {
					aLine.Ji.TekiyoText = aLine.Aite.TekiyoText;
					aLine.Ji.Tekiyo = aLine.Aite.Tekiyo;
					aLine.Ji.TekiyoID = aLine.Aite.TekiyoID;
					txtjitekiyo[aEv.Index].setText(aLine.Ji.TekiyoText);
					txtjitekiyo[aEv.Index].setRefRec(aLine.Ji.Tekiyo);
					copyAiteToJiTekiyo = true;
				}
			} else {
				//自摘要=相手摘要
				aLine.Ji.TekiyoText = aLine.Aite.TekiyoText;
				aLine.Ji.Tekiyo = aLine.Aite.Tekiyo;
				aLine.Ji.TekiyoID = aLine.Aite.TekiyoID;
				copyAiteToJiTekiyo = true;
			}
		} else {
			// A blank Aite description clears the Aite fields; Ji is cleared too only in the modes
			// where the two must match.
			aLine.Aite.Tekiyo = null;
			aLine.Aite.TekiyoID = "";
			aLine.Aite.TekiyoText = "";
			//　相手摘要無い
			if (IsSuitochoKamoku()
			    || CAppInfo.getAppInfo().TekiyoOnly1) {
				aLine.Ji.Tekiyo = null;
				aLine.Ji.TekiyoID = "";
				aLine.Ji.TekiyoText = "";
				copyAiteToJiTekiyo = true;
			}
		}
		return copyAiteToJiTekiyo;
	}

	//　相手税区分を検査
	protected boolean checktxtaitzeikbn(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		CRefRec refRecZeikbn = null;

		/* 相手科目がない場合は検査しない */
		if (txtaitkamoku[aEv.Index].getRefRec() != null
		    && !CSjis.AcTrim(txtaitkamoku[aEv.Index].getText()).equals("")) {
			refRecZeikbn = txtaitzeikbn[aEv.Index].getRefRec();
			
			// A blank or out-of-range class clears the row's tax class, shows the message and
			// returns false; the range test uses getDenDate(aLine.DenDate).
			if (refRecZeikbn == null
					|| CSjis.AcTrim(txtaitzeikbn[aEv.Index].getText()).equals("")) {
				/* 空文字（削除された） */
				aLine.Aite.ZeiKbn = null;
				aLine.Aite.ZeiKbnID = "";
				setErrMsgLabel(
						txtaitzeikbn[aEv.Index],
						CMessages.getMessage(7));
				return false;
			}
			/* 税区分が有効かどうか */
			if (!refRecZeikbn.inRange(this.getDenDate(aLine.DenDate))) {
				/* 有効期間外のデータである。*/
				aLine.Aite.ZeiKbn = null;
				aLine.Aite.ZeiKbnID = "";
				setErrMsgLabel(
						txtaitzeikbn[aEv.Index],
						CMessages.getMessage(42));
				return false;
			}

			//データがあるので登録
			aLine.Aite.ZeiKbn = (CZeiKbnRec) refRecZeikbn;
			aLine.Aite.ZeiKbnID = refRecZeikbn.ID;
			NextCompo = null;
		}

		return true;
	}

	//金額を検査
	protected void checktxtkingaku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isShukn ,
			boolean isBegin)
	{
		// isShukn chooses the main pair: true makes the shukn amount and tax fields main and the
		// nyu ones free, false the reverse.
		CAcKingakuText mainKinkgakuTxt = isShukn ?
				txtshukn[aEv.Index] : txtnyukn[aEv.Index];
		CAcKingakuText freeKinkgakuTxt = isShukn ?
				txtnyukn[aEv.Index] : txtshukn[aEv.Index];
		CAcKingakuText mainZeiTxt = isShukn ?
				txtshuzeikn[aEv.Index] : txtnyuzeikn[aEv.Index];
		CAcKingakuText freeZeiTxt = isShukn ?
				txtnyuzeikn[aEv.Index] : txtshuzeikn[aEv.Index];

		// A non-zero entry sets the row direction and stores the amount only when the field
		// changed. Example: ZeinukiKingaku 1000 and Shohizei 100 redisplay as 1100 when IsZeikomi,
		// otherwise as 1000.
		if (mainKinkgakuTxt != null && mainKinkgakuTxt.getLong() != 0) {
			this.setIsReversed(isShukn, aLine);

			if (aEv.ChangeFlg) {
				//入力された金額を明細に
				aLine.Ji.setKingaku(
						mainKinkgakuTxt.getLong(),
						this.MyArray.getZeiMarume());
			}

			if (IsZeikomi) {
				mainKinkgakuTxt.setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);

			} else {
				mainKinkgakuTxt.setLong(aLine.Ji.ZeinukiKingaku);

			}

			//反対側の金額と消費税をクリア
			freeKinkgakuTxt.setText("");
			// Clearing the opposite side keeps a row from holding amounts on both sides at once.
			freeZeiTxt.setText("");

			// The main tax field is editable only when NeedZeikbn is set and the line reports
			// zeiCanChange; the opposite tax field is always locked.
			if (this.NeedZeikbn && aLine.Ji.zeiCanChange()) {
				mainZeiTxt.setAcEditable(true);
			} else {
				mainZeiTxt.setAcEditable(false);
			}
			freeZeiTxt.setAcEditable(false);

			//各フラグ設定
			this.kingakuChangeFlg = true;
		}
		else {    //no entry
			// On begin or change, an empty or zero field resets the row amount to 0 and blanks
			// both main fields.
			if (isBegin || aEv.ChangeFlg) {
				mainKinkgakuTxt.setText("");
				mainZeiTxt.setText("");
				aLine.Ji.setKingaku(0, this.MyArray.getZeiMarume());
			}
			// 入金・出金とも未入力
			if (isShukn
			    && freeKinkgakuTxt.getText().equals("")) {
				// The empty-amount error is raised only while checking the shukn side, and only
				// when the nyu text is also empty.
				setErrMsgLabel(
						mainKinkgakuTxt,
						CMessages.getMessage(7));
			}

			mainZeiTxt.setAcEditable(false);
		}

		// Tax is recalculated on begin or change, and for an isUchizei line on every check.
		if (isBegin || aEv.ChangeFlg ||aLine.Ji.isUchizei()) {
			this.calcZeikn(aEv.Index, aLine);
		}
	}

	// 消費税を検査
	protected void checktxtzeikn(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isShukn,
			boolean isBegin)
	{
		CAcKingakuText mainZeiTxt = isShukn ?
				txtshuzeikn[aEv.Index] : txtnyuzeikn[aEv.Index];
		CAcKingakuText mainKinkgakuTxt = isShukn ?
				txtshukn[aEv.Index] : txtnyukn[aEv.Index];

		// Acts only on begin or change. A non-zero entry becomes the row's tax and, when
		// IsZeikomi, the main amount shows the tax-excluded amount plus that tax.
		if (isBegin || aEv.ChangeFlg) {
			if (mainZeiTxt != null && mainZeiTxt.getLong() != 0) {

				this.setIsReversed(isShukn, aLine);
				aLine.Ji.Shohizei = mainZeiTxt.getLong();

				if (this.IsZeikomi) {
					mainKinkgakuTxt.setLong(
							aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
				}

				//フィールド初期化
				mainZeiTxt.setLong(0);

			} else {    //no entry
				mainZeiTxt.setText("");
				aLine.Ji.Shohizei = 0;

			}

			//各フラグ設定
			this.zeiChangeFlg = true;
		}
	}

	//　消費税を再計算し金額欄に表示
	protected void calcZeikn(
			int UIIndex,
			CChoboLine aLine)
	{
		// Re-running setKingaku with the row's own Kingaku recomputes the tax-excluded amount and
		// tax under MyArray's rounding; isReversed then picks whether the shukn or nyu fields
		// receive them.
		aLine.Ji.setKingaku(aLine.Ji.Kingaku, this.MyArray.getZeiMarume());
		if (IsZeikomi) {

			if (aLine.isReversed) {
				txtshukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
			} else {
				txtnyukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
			}
		} else {
			if (aLine.isReversed) {
				txtshukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku);
				txtshuzeikn[UIIndex].setLong(aLine.Ji.Shohizei);

			} else {
				txtnyukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku);
				txtnyuzeikn[UIIndex].setLong(aLine.Ji.Shohizei);
			}
		}
	}

	// 自側の残高から相手側の残高を設定
	protected void setAiteKingaku() {
		// Walks every row from getMinIndex up to but excluding getMaxIndexIncludeNoDisp,
		// undisplayed rows included, skips blank rows, and sets each Aite balance from the Ji
		// balance.
		int beginIndex = this.MyArray.getMinIndex();
		int endIndex = this.MyArray.getMaxIndexIncludeNoDisp();

		for (int index = beginIndex; index < endIndex; index++) {
			CChoboLine lineWk = MyArray.getIncludeNoDisp(index);

			if (!lineWk.isBlank()) {
				long jiKaZan = 0;
				jiKaZan = lineWk.Ji.getZandaka(true);
				lineWk.Aite.setZandaka(jiKaZan, true, this.MyArray.getZeiMarume());
			}
		}
	}

	// 科目・補助科目からデフォルトの税区分IDを求める
	protected static String getDefZeikbnID(
			CKamokuRec aKamoku,
			CHojokamokuRec aHojoKamoku,
			CDateRec asOnDate)
	{
		// A null subject yields an empty ID.
		if (aKamoku == null) return "";
		String zeikbnID;
		if (aHojoKamoku == null) {
			zeikbnID = (aKamoku.hasZeikbn(asOnDate)) ? "" : aKamoku.ZeiKbnID;
		} else {
			zeikbnID = aHojoKamoku.getZeikbnID(aKamoku);
			// With a sub-subject, the ID from its getZeikbnID wins, and a null or empty result
			// falls back to the subject's own ZeiKbnID.
			if ((zeikbnID == null) || zeikbnID.equals("")) {
				zeikbnID = aKamoku.ZeiKbnID;
			}
		}
		return zeikbnID;
	}

	// ヘッダーを再検索し表示する
	protected void resetHeaderItems(boolean execRetrieve) {
		// Passing false skips retrieval and leaves the list null, so every header field is cleared
		// and locked without an error message.
		headerKamokuArray = execRetrieve ?
			getHeaderKamokuArray(HeaderSttDate) :
			null;
		if (headerKamokuArray != null && headerKamokuArray.size() > 0) {
			setEditableHeaderKamoku(true);
			// The stored header subject is kept only if the retrieved list still contains it;
			// otherwise it and its dependent fields are cleared and locked.
			if (HeaderKamoku != null &&
			    headerKamokuArray.get(((CRefRec)HeaderKamoku).ID) != null) {

				txtHeaderKamoku.setRefRec((CRefRec)HeaderKamoku);
				txtHeaderKamoku.setText(getDispHyojiMeisho((CRefRec)HeaderKamoku));

				// 保持している情報を設定
				setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);

				//科目が補助科目持ち科目である場合
				if (((CKamokuRec) HeaderKamoku).hasHojokamoku()) {

					this.headerHojoArray =
						CRefTables.getHojokamoku(
						((CRefRec)HeaderKamoku).ID,
						HeaderSttDate,
						MenuFrm.useSonotaHojo());

					if (this.headerHojoArray != null) {
						//「すべて」を選択肢に追加
						CHojokamokuRec choiceElem = CHojokamokuRec.getSubete();
						// The getSubete record gets the header subject's ID before it joins the
						// sub-subject choices built for that subject.
						choiceElem.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
						this.headerHojoArray.add(choiceElem);
					}

					// Each dependent header value (sub-subject, department, partner) is kept only
					// if the subject allows it and the freshly built list still holds its ID;
					// otherwise it is cleared.
					if (HeaderHKamoku != null &&
					    headerHojoArray != null &&
					    headerHojoArray.get(((CRefRec)HeaderHKamoku).ID) != null) {
						settxtHeaderHojo((CRefRec)HeaderHKamoku);
					} else {
						settxtHeaderHojo(null);
					}
				} else {
					settxtHeaderHojo(null);
				}

				if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
					headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
					if (HeaderBumon != null &&
					    headerBumonArray != null &&
					    headerBumonArray.get(((CRefRec)HeaderBumon).ID) != null) {
						settxtHeaderBumon((CRefRec)HeaderBumon);
					} else {
						settxtHeaderBumon(null);
					}
				} else {
					settxtHeaderBumon(null);
				}

				if (hasTorihiki(
				      (CKamokuRec)HeaderKamoku,
				      (CHojokamokuRec)HeaderHKamoku)) {
					headerTorihikiArray =
							getHeaderTorihikiArray();
					if (HeaderTorihiki != null &&
					    headerTorihikiArray != null &&
					    headerTorihikiArray.get(((CRefRec)HeaderTorihiki).ID) != null) {
						settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
					} else {
						settxtHeaderTorihiki(null);
					}
				} else {
					settxtHeaderTorihiki(null);
				}
			} else {
				settxtHeaderKamoku(null);
				setEditableHeaderHKamoku(false);
				settxtHeaderHojo(null);
				setEditableHeaderBumon(false);
				settxtHeaderBumon(null);
				setEditableHeaderTorihiki(false);
				settxtHeaderTorihiki(null);
			}
		} else {
			setEditableHeaderKamoku(false);
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			settxtHeaderTorihiki(null);
			// Messages 9 and 10 appear only when a retrieval actually ran and returned nothing.
			if (execRetrieve) {//再読み込みした際にデータがない場合
				setErrMsgLabel(
						getCurrentCompo(),
						CMessages.getMessage(9),
						CMessages.getMessage(10));

			}
		}
	}

	//画面クリア
	protected boolean setClearScreen() {
		// Resets the lock, rows, modified flag, display flag and mode, redraws from row 0, then
		// runs clearKurikoshiKingaku.
		this.IsLocked = false;
		this.MyArray.clear();
		this.setModified(false);
		// 表示フラグクリア
		IsHyoji = false;
		// ステータス更新
		lblState.setText("");
		ExecMode = 3;

		this.clearFocusedLine();

		DispExecModeState();
		this.clearSqueeze();

		dispContents(0);

		this.clearKurikoshiKingaku();
		return true;
	}

	//確認後の画面クリア
	protected void setClearScreenOnConfirm() {
		// Same reset as setClearScreen, but it blanks every row widget through clearAllLines
		// instead of redrawing, and leaves lblState, the focused line and the squeeze state as
		// they are.
		this.IsLocked = false;
		this.MyArray.clear();
		this.setModified(false);
		// 表示フラグクリア
		IsHyoji = false;
		ExecMode = 3;
		DispExecModeState();
		this.clearAllLines();

		this.clearKurikoshiKingaku();
	}

	protected void clearAllLines() {
		int maxLine = this.MaxMeisai;
		// Blanks all MaxMeisai widget rows, however many rows MyArray held.
		for (int iLine = 0; iLine < maxLine ; iLine++) {
			this.blankFields(iLine);
		}
	}
/*
 * Validates and edits the lines of a ledger-style entry screen held in a CChoboLineArray, where
 * each line pairs an own side (Ji) with a counter side (Aite), each carrying an account,
 * sub-account, department, counterparty and tax category. finalCheck walks the lines and stops at
 * the first one that fails a date, fiscal-year, master-validity or consistency check.
 * Interactively it moves focus to the offending field and shows a message; on submit it only
 * returns false. Other methods open sticky-note, source-voucher and account-tree dialogs for one
 * line, keeping MyArray's current index in step, and then repaint or refocus. dispose tears down
 * the voucher link, stops data reception, releases locks and resets the mode flags before the
 * window goes away.
 */

  /**
   * Returns true only if every checked line passes. Checks run in a fixed order per line: date,
   * fiscal year, header range, own sub-account, department, counterparty, tax, then counter
   * account, sub-account, tax, department, counterparty, and finally the line's consistency code.
   * The first failure decides which field gets focus.
   */
  boolean finalCheck(boolean isSubmit) {
    CChoboLine mychobo;
    int istt = MyArray.getMinIndex();
    // The end index is exclusive. On submit, lines hidden from display are also checked, because
    // they are submitted too.
    int iend = isSubmit ? MyArray.
        getMaxIndexIncludeNoDisp() : MyArray.getMaxIndex();

    for (int i = istt; i < iend; i++) {
      mychobo = isSubmit ? MyArray.getIncludeNoDisp(i) : MyArray.get(i);

      int num = 0;
      String refName = "";
      // A blank line is skipped, unless it still carries a Fusen, in which case the whole check
      // fails.
      if (mychobo.isBlank()) {
        if (mychobo.Fusen != null) {
          if (!isSubmit) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 73, "", "CChoboFrm2");
          }
          return false;
        }
        continue;
      }
      // Only lines whose status is 3 or 4 are validated; any other status passes untouched.
      if (mychobo.getStatus() != 4 &&
          mychobo.getStatus() != 3) {
        continue;
      }

      if (mychobo.DenDate == null) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 4, "", "CChoboFrm2");
        }
        return false;
      }
      if (mychobo.DenDate.checkDate() != 0) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 3, "", "CChoboFrm2");
        }
        return false;
      }

      // checkDenDate returns a message number, which is shown as is; 0 means the date is
      // acceptable.
      num = NendoInfo.checkDenDate(mychobo.DenDate);
      if (num != 0) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, num, "", "CChoboFrm2");
        }
        return false;
      }
      if (!MyArray.checkNendo(mychobo.DenDate)) {
        if (!isSubmit) {
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 6, "", "CChoboFrm2");
        }
        return false;
      }
      // The range runs from the header start to one day past the header end.
      if (MenuFrm.isDateRangeError()) {
        if (!new CDateRange(HeaderSttDate,
                            HeaderEndDate.add(0, 0, 1)).inRange(mychobo.
            DenDate)) {
          if (!isSubmit) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 176, "", "CChoboFrm2");
          }
          return false;
        }
      }
      // The sub-account is required only when the account has sub-accounts. An out-of-range
      // sub-account reports 187 if it is deleted and 42 otherwise, with the display name plus a
      // master label. For example, a deleted record named X gives message 187 with "X(補助科目マスタ)".
      if (mychobo.Ji.Kamoku.hasHojokamoku()) {
        if (mychobo.Ji.Hojokamoku == null) {
          if (!isSubmit) {
            txtjihkamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(11), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.Hojokamoku.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjihkamoku[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
            num = mychobo.Ji.Hojokamoku.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }
      // Whether a department is required depends on the voucher date, so the same account can need
      // one on some dates and not on others.
      if (mychobo.Ji.Kamoku.hasBumon(mychobo.DenDate)) {
        if (mychobo.Ji.Bumon == null) {
          if (!isSubmit) {
            txtjibumon[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(12), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.Bumon.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjibumon[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.Bumon.HyojiMeisho + "(部門マスタ)";
            num = mychobo.Ji.Bumon.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }
      // Counterparty fields are enforced only under counterparty balance management, even when the
      // account would allow one.
      if (hasTorihiki(mychobo.Ji.Kamoku, mychobo.Ji.Hojokamoku) &&
          isTorihikiZankanri) {
        if (mychobo.Ji.BzTorihiki == null) {
          if (!isSubmit) {
            txtjitorihiki[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(20), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.BzTorihiki.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjitorihiki[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Ji.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
            num = mychobo.Ji.BzTorihiki.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      if (NeedZeikbn) {
        if (mychobo.Ji.ZeiKbn == null) {
          if (!isSubmit) {
            txtjizeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(13), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Ji.ZeiKbn.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtjizeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 42,
                         mychobo.Ji.ZeiKbn.HyojiMeisho + "(税区分マスタ)",
                         "CChoboFrm2");
          }
          return false;
        }
      }

      // The counter account is mandatory on every checked line. Checking it before its
      // sub-account, tax or department also keeps the dereferences below from reaching a null
      // account.
      if (mychobo.Aite.Kamoku == null) {
        if (!isSubmit) {
          txtaitkamoku[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 7,
                       CMessages.getMessage(10), "CChoboFrm2");
        }
        return false;
      }
      // An out-of-range account maps straight to 42. Otherwise canUseInRange supplies its own
      // message number, where 0 means usable.
      num = !mychobo.Aite.Kamoku.inRange(mychobo.DenDate)
          ? 42 : mychobo.Aite.Kamoku.canUseInRange(mychobo.DenDate);
      if (num != 0) {
        if (!isSubmit) {
          txtaitkamoku[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, num,
                       mychobo.Aite.Kamoku.HyojiMeisho + "(科目マスタ)",
                       "CChoboFrm2");
        }
        return false;
      }
      if (mychobo.Aite.Kamoku.hasHojokamoku()) {
        if (mychobo.Aite.Hojokamoku == null) {
          if (!isSubmit) {
            txtaithkamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(11),
                         "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.Hojokamoku.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaithkamoku[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
            num = mychobo.Aite.Hojokamoku.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      // Unlike the own side, the counter tax category is checked before the counter department,
      // and only when isaitzeikbnEditable allows it for this line.
      if (isaitzeikbnEditable(mychobo)) {
        if (mychobo.Aite.ZeiKbn == null) {
          if (!isSubmit) {
            txtaitzeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(13), "CChoboFrm2");
          }
          return false;
        }
        if (!mychobo.Aite.ZeiKbn.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaitzeikbn[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 42,
                         mychobo.Aite.ZeiKbn.HyojiMeisho + "(税区分マスタ)",
                         "CChoboFrm2");
          }
          return false;
        }
      }

      if (mychobo.Aite.Kamoku.hasBumon(mychobo.DenDate)) {
        if (mychobo.Aite.Bumon == null) {
          if (!isSubmit) {
            txtaitbumon[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(12), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.Bumon.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaitbumon[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.Bumon.HyojiMeisho + "(部門マスタ)";
            num = mychobo.Aite.Bumon.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }
      }

      if (hasTorihiki(mychobo.Aite.Kamoku, mychobo.Aite.Hojokamoku) &&
          isTorihikiZankanri) {
        if (mychobo.Aite.BzTorihiki == null) {
          if (!isSubmit) {
            txtaittorihiki[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(20), "CChoboFrm2");
          }
          return false;
        }
        else if (!mychobo.Aite.BzTorihiki.inRange(mychobo.DenDate)) {
          if (!isSubmit) {
            txtaittorihiki[getScrIndexReDisp(i)].requestFocus();
            refName = mychobo.Aite.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
            num = mychobo.Aite.BzTorihiki.isDeleted() ? 187 : 42;
            CMsgBox.show(this, num, refName, "CChoboFrm2");
          }
          return false;
        }

      }

      // consistencyCheck's code is translated by CShiwakeErrHenkan, where a negative result means
      // no error. isKarikata picks the own-side or counter-side widget, and the category picks the
      // field and its label.
      CAcText dummy = null;
      num = mychobo.consistencyCheck();
      int num2 = CShiwakeErrHenkan.getMsgNo(num);
      if (num2 >= 0) {
        if (!isSubmit) {
          boolean isKarikata = CShiwakeErrHenkan.isKarikata(num);
          int caid = getScrIndexReDisp(i);
          if (CShiwakeErrHenkan.isKamoku(num)) {
            dummy = isKarikata ? txtdendt[caid] : txtaitkamoku[caid];
            refName = "科目";
          }
          else if (CShiwakeErrHenkan.isHojokamoku(num)) {
            dummy = isKarikata ? txtjihkamoku[caid] : txtaithkamoku[caid];
            refName = "補助科目";
          }
          else if (CShiwakeErrHenkan.isBumon(num)) {
            dummy = isKarikata ? txtjibumon[caid] : txtaitbumon[caid];
            refName = "部門";
          }
          else if (CShiwakeErrHenkan.isTorihikisaki(num)) {
            dummy = isKarikata ? txtjitorihiki[caid] : txtaittorihiki[caid];
            refName = "取引先";
          }
          else if (CShiwakeErrHenkan.isZeikbn(num)) {
            dummy = isKarikata ? txtjizeikbn[caid] : txtaitzeikbn[caid];
            refName = "税区分";
          }
          // If the code matches no known category, no widget is chosen and no message appears, but
          // the line still fails.
          if (dummy != null) {
            dummy.requestFocus();
            CMsgBox.show(this, num2, refName, "CChoboFrm2");
          }
        }
        return false;
      }

    }
    return true;
  }

  /**
   * Runs each side's consistencyCheck with the voucher date over displayed status-3 and status-4
   * lines. Nothing is returned and no message is shown here.
   */
  protected void consistencyfinalCheck() {
    CChoboLine mychobo;
    int istt = MyArray.getMinIndex();
    int iend = MyArray.getMaxIndex();

    for (int i = istt; i < iend; i++) {
      mychobo = MyArray.get(i);
      if (mychobo.isBlank()) {
        continue;
      }
      if (mychobo.getStatus() != 4 &&
          mychobo.getStatus() != 3) {
        continue;
      }
      mychobo.Ji.consistencyCheck(mychobo.DenDate);
      mychobo.Aite.consistencyCheck(mychobo.DenDate);
    }
  }

  protected void setIsReversed(boolean isReversed, CChoboLine mychobo) {
    mychobo.isReversed = isReversed;
  }

  protected boolean lineIsBlank(int i) {
    return MyArray.get(i).isBlank();
  }

  /**
   * A line marked HasOtherBumon cannot get a note. Otherwise an existing note is reused, or a new
   * one is created, and stamped with type 1 and the line's voucher code and line number before the
   * dialog opens.
   */
  protected void showFusen(int i) {
    CChoboLine mychobo = MyArray.get(i);

    if (mychobo.HasOtherBumon) {
      CMsgBox.show(this, 155, "", "CChoboFrm2");
      return;
    }
    CFusenRec fus = mychobo.Fusen;
    if (fus == null) {
      fus = new CFusenRec();
    }
    fus.Type = CFusenRec.TYPEDENPYO;
    fus.DenpyoCD = mychobo.DenpyoCD;
    fus.DenpyoGyoNo = mychobo.GyoNo;
    // The current index is set before the modal dialog, so code reading MyArray's current line
    // during the dialog sees this line.
    MyArray.setCurrentIndex(i);

    mychobo.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fus,
                                  MyArray,
                                  resizer == null ? null : (CResizer) resizer.
                                  clone())
        .showDlg();

    // A negative Style returned by the dialog removes the note from the line.
    if (mychobo.Fusen != null &&
        mychobo.Fusen.Style < 0) {
      mychobo.Fusen = null;
    }

    // Redraws from the current top row so the note button reflects the change, then gives focus
    // back to the active field.
    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
  }

  /**
   * Does nothing if the source-voucher window is already showing, and refuses lines marked
   * HasOtherBumon.
   */
  protected void showMotoden(int i) {
    disposeImageFrame();
    if (motoDenpyo != null &&
        motoDenpyo.isShowing()) {
      return;
    }
    CChoboLine mychobo = MyArray.get(i);

    if (mychobo.HasOtherBumon) {
      CMsgBox.show(this, 152, "", "CChoboFrm2");
      return;
    }
    MyArray.setCurrentIndex(i);

    try {
      // The lock is taken before the destination frame is built. It is released here when no frame
      // is produced or creation throws; on success the lock stays held while the frame is shown.
      motoDenpyo.motoFrameLock();
      // ExecMode == 2 is passed as a boolean mode flag, and the resizer is cloned so the new frame
      // cannot alter this frame's sizing.
      IAcFrame sakiframe = motoDenpyo.createSakiFrame(mychobo.getSource(),
          ExecMode == 2, MyArray,
          resizer == null ? null : (CResizer) resizer.clone());
      if (sakiframe == null) {
        motoDenpyo.motoFrameUnLock();
      }
      else {
          motoDenpyo.show(sakiframe);
        }
    }
    catch (CAcException ex) {
      motoDenpyo.motoFrameUnLock();
      CMsgBox.show(this, ex);
    }

  }

  /**
   * Fiscal-year info is reset from the selection's start date first, since the closed voucher may
   * have changed it.
   */
  @Override
public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    setInfoOfAcNendo( ((CSelInfo) MySelInfo).getSelDate().getStart());
    if (frmContorol != null) {
      CFrameLink link = frmContorol.getLink(this);
      // If the link asks for a refresh, the data is redisplayed, the flag is cleared and the
      // method returns, skipping the refocus branch below.
      if (link.isNeedRefresh()) {
        dispData(ExecMode, btnHyoji);
        link.setNeedRefresh(false);
        getCurrentCompo().requestFocus();
        return;
      }
    }
    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    }
    else {
      int ichoboArray = MyArray.getCurrentIndex();

          // A current index outside the displayed range falls back to the first line. For example,
          // with min 10 and max 20, an index of 25 becomes 10.
          if (ichoboArray < MyArray.getMinIndex() ||
              ichoboArray > MyArray.getMaxIndex()) {
            ichoboArray = MyArray.getMinIndex();
          }

      btndenno[getScrIndexReDisp(ichoboArray)].requestFocus();

      if (frmContorol != null) {
        CFrameLink link = frmContorol.getLink(this);
        // Other frames linked to this one are told of a change, then this frame refreshes and
        // comes to the front.
        frmContorol.tellNeedChange(link);
        link.myFrmRefresh();
        toFront();
      }
    }
  }

  /**
   * Opens the account tree at the current row's counter account, restricted to MySumBumonCDs and
   * preloaded with the account already referenced there. The modal Show returns before the
   * selection is applied.
   */
  protected void showTree() {

    CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this,
        txtaitkamoku[CurrentIndex],
        getCurrentLineDenDate(),
        resizer == null ? null : (CResizer) resizer.
        clone());

    dlg.setBumonRestrict(MySumBumonCDs, false);
    dlg.KamokuRec = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
    dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
    dlg.Show();
    setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);
  }

  /**
   * Each write is wrapped in fakeFocusGain and fakeFocusLost so the field group processes it like
   * a user edit. setAtSetTextByPopup marks the text change as coming from a popup while it is
   * applied.
   */
  protected void setTextBodyKamoku(CKamokuRec reckamk,
                         CHojokamokuRec rechkamk) {
    if (reckamk != null) {
      pnlFG.fakeFocusGain(txtaitkamoku[CurrentIndex]);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaitkamoku[CurrentIndex].setText(getDispHyojiMeisho(reckamk));
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(false);
      txtaitkamoku[CurrentIndex].setRefRec(reckamk);
      pnlFG.fakeFocusLost();

    }
    // Focus ends on the sub-account field when one was chosen, otherwise on the account field,
    // even when both records are null.
    if (rechkamk != null) {
      pnlFG.fakeFocusGain(txtaithkamoku[CurrentIndex]);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaithkamoku[CurrentIndex].setText(getDispHyojiMeisho(rechkamk));
      txtaithkamoku[CurrentIndex].setRefRec(rechkamk);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();
      txtaithkamoku[CurrentIndex].requestFocus();
    }
    else {
      txtaitkamoku[CurrentIndex].requestFocus();
    }
  }

  /**
   * An error from terminate is printed and shown but does not stop the rest of the teardown.
   */
  @Override
public void dispose() {
    disposeImageFrame();

    try {
      motoDenpyo.terminate();
    }
    catch (CAcException ex) {
      ex.printStackTrace();
      CMsgBox.show(this, ex);
    }
    MyArray.stopReceiving();
    releaseLock();

    // Only an array owned by this frame is initialized (once) and terminated; the flag is then
    // cleared so a repeated dispose skips this block.
    if (IsMyArray) {
      try {
        if (!InitFlg) {
          InitFlg = true;
          MyArray.initializeDenpyo();
        }
      }
      catch (CAcException ex) {
        CMsgBox.show(this, ex);
      }
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }

    IsLocked = false;
    setModified(false);
    IsHyoji = false;
    // Mode 3 is set and displayed before the superclass disposes the window.
    ExecMode = 3;
    DispExecModeState();
    super.dispose();

  }
/*
 * Drives an entry screen whose header fields (a start and end date, an account, a sub-account, a
 * department and a trading partner) decide which lines are read from the server into MyArray and
 * shown in rows of per-line text fields. Each header setter stores its record and then updates
 * what depends on it: the account drives tax-field visibility, department lookups and which other
 * header fields can be edited. getSelInfo checks the dates before building the request from the
 * header. The department list comes from a pattern plus a department tree cached in
 * RefTreeSumBumon, which setSelSumbumon later reads to add a department filter. Add and update
 * actions, the detail-search dialog and window closing all route back through dispData, the server
 * read and the lock release.
 */
/**
 * Field initializers run in textual order, so MaxMeisai is set before the per-row arrays that use
 * it as their length.
 */

	/**
	 * Hides and disposes the frame, then nulls the reference, so a second call does nothing.
	 */
	protected void disposeImageFrame(){
		if(ImageFrame != null){
			ImageFrame.setVisible(false);
			ImageFrame.dispose();
			ImageFrame = null;
		}
	}

	/**
	 * Receiving is always stopped first, and the lock is released only when IsLocked is set; if
	 * the release fails, the error is shown and false is returned so callers can stop.
	 */
	protected boolean releaseLock(){

		MyArray.stopReceiving();

		if(IsLocked){
			try {
				MyArray.release();
			} catch (CAcException ex) {
				CMsgBox.show(this,ex);
				return false;
			}
		}

		return true;
	}

	//ウィンドウクローズイベント
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window runs the same path as the F12 exit button; every other window event
		// gets the default handling.
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			//終了ボタン押下
			btnF12_actionPerformed(null);
		}
		else{
			super.processWindowEvent(e);
		}
	}

	/**
	 * terminateDenpyo runs at most once, because IsMyArray is cleared after the call.
	 */
	public void finalize() throws Throwable{
		if(IsMyArray){
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * A request is built from the header only when both dates are non-blank and valid, the end
	 * date passes checkNendo and compareDate accepts the order; for example, a blank start date
	 * alone sets MySelInfo to null.
	 */
	protected CCmSelInfo getSelInfo(){

		boolean canRead = true;

		//送信用パラメータ取得
		//日付 開始日
		if(txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")){
			// The start date is only checked for validity; the fiscal-year and ordering checks are
			// applied through the end-date branch.
			if((new CDateRec(txtSttdendt.getText())).checkDate() != 0){
				//日付エラーが出るため送信しない
				canRead = false;
			}
		}
		else{
			canRead = false;
		}

		//日付 終了日
		if(txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
			CDateRec dt = new CDateRec(txtEnddendt.getText());
			if(dt.checkDate() != 0){
				//日付エラーが出るため送信しない
				canRead = false;
			}
			else if(!MyArray.checkNendo(dt)){
				//年度外エラーが出るため送信しない
				canRead = false;
			}else if(!compareDate()){
				//日付の前後エラーが出るため送信しない
				canRead = false;
			}
		}
		else{
			canRead = false;
		}

		if(canRead){
			setSelInfoFromHeader();
		}
		else{
			MySelInfo = null;
		}

		return super.getSelInfo();
	}

	/**
	 * The field is assigned before setChoboInfo and setJiZeikbnVisible run, so both see the new
	 * account.
	 */
	protected void setHeaderKamoku(Object aHeaderKamoku){
		HeaderKamoku = aHeaderKamoku;

		setChoboInfo(HeaderKamoku);
		setJiZeikbnVisible();

	}

	protected void setHeaderHKamoku(Object aHeaderHKamoku){
		HeaderHKamoku = aHeaderHKamoku;
	}

	/**
	 * setExBumon is passed the current HeaderKamoku, so the account should be set first; a null
	 * department stores null and skips setExBumon.
	 */
	protected void setHeaderBumon(Object aHeaderBumon){
		HeaderBumon = aHeaderBumon;

		if(HeaderBumon != null){
			setExBumon(HeaderKamoku, ((CRefRec)HeaderBumon).ID);
		}

	}

	protected void setHeaderTorihiki(Object aHeaderTorihiki){
		HeaderTorihiki = aHeaderTorihiki;
	}

	/**
	 * The settxt methods keep three things in step: the header field, the shown text and the
	 * text's ref record; null clears all three.
	 */
	protected void settxtHeaderKamoku(CRefRec rec){
		if(rec != null){
			setHeaderKamoku(rec);
			txtHeaderKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderKamoku.setRefRec(rec);
		}
		else{
			setHeaderKamoku(null);
			txtHeaderKamoku.setText("");
			txtHeaderKamoku.setRefRec(null);
		}
	}

	protected void settxtHeaderHojo(CRefRec rec){
		if(rec != null){
			setHeaderHKamoku(rec);
			txtHeaderHKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderHKamoku.setRefRec(rec);
		}
		else{
			setHeaderHKamoku(null);
			txtHeaderHKamoku.setText("");
			txtHeaderHKamoku.setRefRec(null);
		}
	}

	protected void settxtHeaderBumon(CRefRec rec){
		if(rec != null){
			setHeaderBumon(rec);
			txtHeaderBumon.setText(getDispHyojiMeisho(rec));
			txtHeaderBumon.setRefRec(rec);
		}
		else{
			setHeaderBumon(null);
			txtHeaderBumon.setText("");
			txtHeaderBumon.setRefRec(null);
		}
	}

	protected void settxtHeaderTorihiki(CRefRec rec){
		if(rec != null){
			setHeaderTorihiki(rec);
			// The trading partner shows HyojiMeisho directly instead of getDispHyojiMeisho, and
			// setCodeDispChanged never touches this field.
			txtHeaderTorihiki.setText(rec.HyojiMeisho);
			txtHeaderTorihiki.setRefRec(rec);
		}
		else{
			setHeaderTorihiki(null);
			txtHeaderTorihiki.setText("");
			txtHeaderTorihiki.setRefRec(null);
		}
	}

	/**
	 * With no account, all three fields are locked; department availability is judged at
	 * HeaderSttDate, and the trading partner needs both the management flag and hasTorihiki.
	 */
	protected void setHeaderHojoBumonToriEnabled(Object headerKamoku,Object headerHojo){
		if(headerKamoku == null){
			setEditableHeaderHKamoku(false);
			setEditableHeaderBumon(false);
			setEditableHeaderTorihiki(false);
		}
		else{
			setEditableHeaderHKamoku(((CKamokuRec)headerKamoku).hasHojokamoku());
			setEditableHeaderBumon(((CKamokuRec)headerKamoku).hasBumon(HeaderSttDate));

			setEditableHeaderTorihiki(isTorihikiZankanri &&
					hasTorihiki((CKamokuRec)headerKamoku,(CHojokamokuRec)headerHojo));
		}

	}

	/**
	 * Accounts offered in the header are filtered by the given date and by getChoboType.
	 */
	protected CRefArray getHeaderKamokuArray(CDateRec managedate){
		return CRefTables.getChoboKamoku(managedate,getChoboType());
	}

	/**
	 * The default period comes from NendoInfo's processing day, through getGesho here and
	 * getGetsumatsu below.
	 */
	protected CDateRec getSttDate(){
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}

	protected CDateRec getEndDate(){
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	protected CAcRefText getHeaderKamokuObject(){
		return new CAcRefText();
	}
	protected CAcRefText getHeaderBumonObject(){
		return new CAcRefText();
	}

	/**
	 * NextCompo is set to the update button first; each early return points focus back to the
	 * toggle or to the header field that failed, and it skips btnControl.
	 */
	protected JComponent tgbKensaku_open(){
		//検査中など,押下後他に移動する場合があるため,NextCompoを最初にセット
		NextCompo = btnKoushin;

		//入力項目チェック
		boolean mod = isModified();
		if(!assureModify()){
			tgbKensakuSelectionChanged(isKensaku());
			NextCompo = tgbKensaku;
			return NextCompo;
		}
		JComponent nextCompo = checkHeaderItems(true);
		if(nextCompo != null){
			tgbKensakuSelectionChanged(isKensaku());
			NextCompo = nextCompo;
			return NextCompo;
		}

		// The fiscal year passed to the dialog is looked up from HeaderSttDate.
		CAcNendo nd = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

		if(!(this instanceof CChoboSegment2Frm)){
			//詳細検索ダイアログ起動
			boolean isAccountsCashier = CLoginInfo.getLoginInfo().getCanUseShonin();
			CDetailsKensakuDlg dlg = new CDetailsKensakuDlg(this,
													(CSelInfo)DetailsSelInfo,
													nd,
													true,
													isAccountsCashier,
													((resizer==null?null:(CResizer)resizer.clone())));
			// On OK, the dialog's conditions replace DetailsSelInfo and the data is shown again
			// through dispData(3); on cancel, the modified flag captured before the checks is
			// restored.
			if(dlg.showDlg()){
				DetailsSelInfo = dlg.FinalSelInfo;
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = dispData(3, tgbKensaku); //再表示
			}
			else{
				setModified(mod);
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = tgbKensaku;
			}
		}
		else{
			//詳細検索ダイアログ起動
			CDetailsKensakuSegment2Dlg dlg = new CDetailsKensakuSegment2Dlg(this,
													(CSelInfo)DetailsSelInfo,
													nd,
													true,
													((resizer==null?null:(CResizer)resizer.clone())));
			//ここにInputRestrictを渡す(bumonignoreのため)
			if(isBumonIgnoreCase()){
				// isBumonIgnoreCase returns false here, so this restriction is passed only when a
				// subclass overrides it.
				dlg.InputRestrict = new CInputRestrict();
			}

			if(dlg.showDlg()){
				DetailsSelInfo = dlg.FinalSelInfo;
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = dispData(3, tgbKensaku); //再表示
			}
			else{
				setModified(mod);
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = tgbKensaku;
			}

		}

		//ボタン制御
		btnControl();

		return NextCompo;
	}

	protected boolean isBumonIgnoreCase(){
		return false;
	}

	/*
	 * 検索中かどうかを判定する
	 */
	protected boolean isKensaku(){
		//条件がなければ条件なし
		if(DetailsSelInfo==null){
			return false;
		}
		else{
			//帳簿決算の条件のみで決算を含む場合は検索中としない
			if((DetailsSelInfo.SelElements.size() == 1)){
				// A single element with id 54 that includes closing entries does not count as
				// filtering; the same lone element with closing excluded, or any two elements,
				// does.
				CSelElement elem = DetailsSelInfo.getSelElement(54);
				if((elem != null) && (((CSelChoboKessan)elem).isKessanInclude())){
					return false;
				}
			}
			return (DetailsSelInfo.SelElements.size() > 0);
		}
	}

	/**
	 * The toggle's caption and the condition summary label always change together.
	 */
	protected void tgbKensakuSelectionChanged(boolean isKenskau){
		if(isKenskau){
			tgbKensaku.setText("絞込中");
			lblDetail.setText(CDetailsKensakuDlg.getStrShosaiJoken(DetailsSelInfo,
																CRefTables.getZeiKbn()));
		}
		else{
			tgbKensaku.setText("詳細");
			lblDetail.setText("");
		}
	}

	/**
	 * The loop runs from the highest index down and overwrites refRow at each blank line, so the
	 * lowest blank wins; for example, with blanks at 5 and 8 in the range 0 to 9, refRow ends at
	 * 5. If no line is blank, one is appended and its index is used.
	 */
	protected JComponent readyNewChoboline(){
		// 空行を探す
		int refRow = Integer.MIN_VALUE;
		int minIdx = MyArray.getMinIndex();
		for(int idx=MyArray.getMaxIndex()-1; idx>=minIdx; idx--){
			CChoboLine hs = MyArray.get(idx);
			if(hs.isBlank()){
				refRow = idx;
			}
		}
		if(refRow == Integer.MIN_VALUE){
			MyArray.add(new CChoboLine());
			refRow = MyArray.getMaxIndex()-1;
		}

		//先頭画面表示更新
		int disprow = getScrIndexReDisp(refRow);
		return txtdendt[disprow];
	}

	/**
	 * The component returned by dispData(2) is passed through afterDispDataByModified before it is
	 * returned.
	 */
	protected JComponent btnKoushin_entered(){
		//dispDataより先に呼ぶ
		beforeDispDataByModified();
		return afterDispDataByModified(dispData(2,btnKoushin));
	}

	protected JComponent btnTsuika_entered(){
		// チェック
		clearSelectedLine();

		JComponent nextCompo = checkHeaderItems(true);
		if(nextCompo != null){
			nextCompo.requestFocus();
			return nextCompo;
		}
		else{
			//表示側を追加モードにする
			ExecMode = 1;
			DispExecModeState();

			if(!IsHyoji){
				isZandakaOnly = true;
				// The old error is cleared so that only a failure from this read is reported.
				CatchEx = null;

				cntRead = 0;
				txtdendt[0].requestFocus();
				// execute cannot throw CAcException, so the worker stores it in CatchEx for the
				// calling thread to check after go returns.
				CAcWait wt = new CAcWait(this, CMessages.getMessage(60), null){
					public void execute(){
						try{
							CChoboFrm2.this.cntRead = CChoboFrm2.this.readMyArrayfromSvr(CChoboFrm2.this.btnTsuika);
						}
						catch(CAcException ex){
							CChoboFrm2.this.CatchEx = ex;
						}
					}
				};
				wt.go();
				// This is reset on both outcomes, because the worker never lets an exception
				// escape.
				isZandakaOnly = false;

				if(CatchEx != null){
					setEndThread();
					CMsgBox.show(this,CatchEx);
					setClearScreen();

					return txtdendt[0];
				}
				else{
					setEndReading();
					// Receiving may still go on after the first batch, so the thread is marked
					// ended only when it has stopped.
					if(!MyArray.isReceiving()){
						setEndThread();
					}

					IsHyoji=true;

					dispContents(0);

					return txtdendt[0];
				}
			}

			// Once data is shown, adding just moves to a blank line, or a newly appended one, with
			// no new server read.
			return readyNewChoboline();
		}
	}

	/**
	 * Both dates must be present and valid, and at least one must fall in NyuryokuKano; a start
	 * date outside the range with an end date inside it still enables entry.
	 */
	protected boolean isNyuryokuEnabled(){
		if(HeaderSttDate == null || HeaderEndDate == null)return false;
		if(HeaderSttDate.checkDate() != 0)return false;
		if(HeaderEndDate.checkDate() != 0)return false;


		if(NendoInfo.NyuryokuKano.inRange(HeaderSttDate))return true;
		if(NendoInfo.NyuryokuKano.inRange(HeaderEndDate))return true;

		return false;
	}

	/**
	 * The buttons and their menu items always share one enabled state.
	 */
	protected void setNyuryokuBtnEnabled(){
		boolean flg = isNyuryokuEnabled();

		btnKoushin.setEnabled(flg);
		btnTsuika.setEnabled(flg);

		meiKoushin.setEnabled(flg);
		meiTsuika.setEnabled(flg);
	}

	public void setImeModeOfFields(CEntryCommonSetting ecs){

		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtHeaderKamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtHeaderHKamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtHeaderBumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtHeaderTorihiki);

		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtaitkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtjihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtaithkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtjibumon);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtaitbumon);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtjizeikbn);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtaitzeikbn);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtjitorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtaittorihiki);
		// Own-side description fields get an IME mode only when IsSuitochoKamoku and TekiyoOnly1
		// are both false; the counterpart ones always get one.
		if(!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1)
			ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtjitekiyo);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtaittekiyo);
	}

	/**
	 * Code display applies to the sub-account, department and counterpart-account columns and to
	 * three header fields, but not to dates, descriptions, tax categories or trading partners.
	 */
	public void setCodeDispChanged(boolean isCodeDisp){
		for(int index=0; index<MaxMeisai; index++){
			txtjihkamoku[index].setCodeDisp(isCodeDisp);
			txtjibumon[index].setCodeDisp(isCodeDisp);

			txtaitkamoku[index].setCodeDisp(isCodeDisp);
			txtaithkamoku[index].setCodeDisp(isCodeDisp);
			txtaitbumon[index].setCodeDisp(isCodeDisp);
		}
		changeDispType(txtHeaderKamoku,isCodeDisp);
		changeDispType(txtHeaderHKamoku,isCodeDisp);
		changeDispType(txtHeaderBumon,isCodeDisp);
	}

	protected boolean isWidesize(){
		return true;
	}

	/**
	 * Does nothing until a department list has been built; the dialog is limited to the single day
	 * HeaderSttDate.
	 */
	protected void showBumonTree(){
		if(headerBumonArray == null || headerBumonArray.size() <= 0)return;


		CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(this,txtHeaderBumon,
										new CDateRange(HeaderSttDate,HeaderSttDate),
										CurrentPatternID,
										HeaderBumon == null ? null : ((CRefRec)HeaderBumon).ID,
										(resizer == null ? null : (CResizer)resizer.clone()));
		CSumBumonTreeDlg.SumBumonRec sb = dlg.showDlg();
		if(sb != null){
			InitBumonCD = sb.SelBumons[0];
			InitPatternID =  sb.PatternID;
			CurrentPatternID= InitPatternID;

			//部門に設定
			headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

			// The list is rebuilt with the newly chosen pattern, so InitBumonCD is looked up in
			// that pattern's departments; if the code is missing, the header department is
			// cleared.
			if(headerBumonArray != null && headerBumonArray.size() > 0){
				CRefRec bzbumon = headerBumonArray.get(InitBumonCD);
				if(bzbumon != null){
					txtHeaderBumon.setRefRec(bzbumon);
					txtHeaderBumon.setText(getDispHyojiMeisho(bzbumon));
					setHeaderBumon(txtHeaderBumon.getRefRec());
				}
				else{
					txtHeaderBumon.setRefRec(null);
					txtHeaderBumon.setText("");
					setHeaderBumon(null);
				}

			}

			//部門コードを決定した後は，
			//通信内容の破棄と，画面の初期化を行う
			releaseLock();
			setClearScreen();
		}
	}

	/**
	 * With no account, or an account without departments at HeaderSttDate, the popup is left as it
	 * was; an empty list clears the text and shows an error label.
	 */
	protected void setHeaderBumonPopup(){
		if(HeaderKamoku == null)return;
		if(!((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate))return;

		headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
		if(headerBumonArray != null && headerBumonArray.size() > 0)
		{
			headerPopupListBumon = new CPopupRefSortList(this, headerBumonArray,
														(CDateRec)null);
			txtHeaderBumon.setPopupList(headerPopupListBumon);
		}
		else{
			txtHeaderBumon.setText("");
			setErrMsgLabel(txtHeaderBumon, 
							CMessages.getMessage(9),
							CMessages.getMessage(12));
		}
	}

	/**
	 * The pattern choice drops a stale InitPatternID first. With no restricted pattern, it takes
	 * InitPatternID, then the application default, then the first matched pattern; for example, if
	 * both are null or blank, pa.get(0).ID is used. With a restriction, it takes InitPatternID or
	 * the restricted pattern.
	 */
	protected CRefArray getHeaderBumonArray(CDateRec actualdate,String defaultPatternCD){

		if(HeaderKamoku == null)return null;
		if(!((CKamokuRec)HeaderKamoku).hasBumon(actualdate))return null;

		//基準日でパターンを取得
		CRefArray pa =CRefTables.getPattern(actualdate);
		pa = (pa==null?null:defaultPatternCD ==null? pa.getMatchedArray(InputRestrict.getPatternCD()):pa.getMatchedArray(defaultPatternCD));

		String patternCD = null;
		if(pa != null && pa.size() > 0){
			//該当パターンがなくなる可能性があるための処理
			if(pa.get(InitPatternID) == null){
				InitPatternID = null;
			}
			if(InputRestrict.getPatternCD() == null){
				patternCD = (InitPatternID != null ? InitPatternID : CAppInfo.getAppInfo().DefaultPatternID);
				if(patternCD == null || patternCD.trim().length() <= 0){
					patternCD = pa.get(0).ID;
				}
			}
			else{
				patternCD = (InitPatternID != null ? InitPatternID : InputRestrict.getPatternCD());
			}
		}
		CurrentPatternID = patternCD;


		if(CurrentPatternID != null){
			// Users with full authority get the whole tree and an extra Subete entry; others get
			// only the subtree under their restricted sum department.
			if(InputRestrict.hasAllAuthority()){
				RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID,HeaderSttDate);
			}
			else{
				RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID,HeaderSttDate).getSubTree((CBumonRec)CRefTables.getBumon(CurrentPatternID).get(InputRestrict.getSumBumonCD()));
			}
		}
		if (RefTreeSumBumon != null) {
			//取得した部門CD
			CRefArray ret = RefTreeSumBumon.getMyRefArray(); 

			//全権ユーザーなら「すべて」を追加
			if(InputRestrict.hasAllAuthority()){
				ret.add(CBumonRec.getSubete());
			}
			return ret;
		}
		else{
			return null;
		}
	}

	/**
	 * Adds the input departments under the chosen header department as a filter, unless the Subete
	 * entry is selected; MySelInfo must be non-null when a filter is added.
	 */
	protected void setSelSumbumon(){
		if(RefTreeSumBumon != null){
			//部門コードを選択させる
			if(HeaderBumon != null && !CBumonRec.isSubete(((CRefRec)HeaderBumon).ID)){
				CSelSumBumon sumBumon = null;
				String[] selDetailBumons = CRefTables.getSumInpBumonCDs(((CRefRec)HeaderBumon).ID);

				if(selDetailBumons != null && selDetailBumons.length > 0){
					sumBumon = new CSelSumBumon();
					sumBumon.PatternID = CurrentPatternID;
					sumBumon.add(selDetailBumons);
				}
				if(sumBumon != null && sumBumon.size() > 0){
					MySelInfo.SelElements.add(sumBumon);
				}
			}
		}
	}


	/**
	 * In the header list, a null result becomes an empty list so the Subete entry can always be
	 * appended; the row list below uses the WithSonota source, adds no Subete entry and may return
	 * null.
	 */
	protected CRefArray getHeaderTorihikiArray(){

		if(hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku))
		{
			CRefArray ret = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
			if(ret == null)ret = new CRefArray();
			//部門サーバーにはすべてがないため,追加
			ret.add(CBzTorihikisakiRec.getSubete());

			return ret;
		}
		else{
			return null;
		}
	}

	protected CRefArray getBodyTorihikiArray(CKamokuRec kamokuRec,CHojokamokuRec hojokamokuRec){

		if(hasTorihiki(kamokuRec,hojokamokuRec))
		{
			return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);
		}
		else{
			return null;
		}
	}
/*
 * Drives a Swing ledger entry screen. It fills the header filters (period, account, sub-account,
 * department, trading partner) from search info. Sixteen month toggle buttons turn a clicked range
 * into the header period, and the frame keeps the focused ledger line and field across a
 * redisplay. setHeaderFromSelInfo and btnGatsudo_entered write HeaderSttDate, HeaderEndDate and
 * the Header* records, which the isJi*Editable checks then read. The focus state follows a set
 * order: beforeDispDataByModified records the line, searchforward locates it in MyArray, and
 * afterDispDataByModified restores it, with Integer.MAX_VALUE marking a position as absent.
 */
/**
 *	帳簿データの入力・修正を行うクラス
 */

	/**
	 * 実在の任意補助項目を編集してもよいか。
	 */
	protected boolean isJiHojoEditable()
	{
		// True only when the header account has sub-accounts and the header sub-account is the
		// "すべて" entry; an unset account or sub-account gives false.
		if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasHojokamoku() && HeaderHKamoku != null && isHojoSubete((CHojokamokuRec) HeaderHKamoku))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 補助科目が「すべて」項目か。
	 */
	protected boolean isHojoSubete(CHojokamokuRec aHojokamoku)
	{
		return aHojokamoku.ID.equals(CHojokamokuRec.getSubeteID());
	}

	/**
	 * 実在の任意部門を編集してもよいか。
	 */
	protected boolean isJiBumonEditable()
	{
		// Department support is tested as of the period end date, and only a non-leaf header
		// department allows editing.
		if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasBumon(HeaderEndDate) && HeaderBumon != null && !((CBumonRec) HeaderBumon).isLeaf()) // 葉でないものにのみ入力可
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 実在の任意取引先を編集してもよいか。
	 */
	protected boolean isJiTorihikiEditable(CHojokamokuRec aHojokamoku)
	{
		// With partner balance management, the header partner must be the "すべて" entry and
		// aHojokamoku is checked. Without it, only whether the account has partners for the header
		// sub-account (HeaderHKamoku) matters, and aHojokamoku is ignored.
		if (isTorihikiZankanri)
		{
			if (HeaderKamoku != null && hasTorihiki((CKamokuRec) HeaderKamoku, aHojokamoku) && HeaderTorihiki != null && isTorihikiSubete((CBzTorihikisakiRec) HeaderTorihiki))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (HeaderKamoku != null && hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * 取引先が「すべて」項目か。
	 */
	protected boolean isTorihikiSubete(CBzTorihikisakiRec aTorihiki)
	{
		return aTorihiki.ID.equals(CBzTorihikisakiRec.getSubeteID());
	}

	/**
	 * 月度情報を返す
	 */
	protected CRefRec getGatsudoRefRec(CDateRec aDate)
	{
		// The month list, from MeisaiKaishi to the end of the input-allowed range, is built on
		// first call and reused; later calls only search it by date and return null when the date
		// is absent.
		if (GatsudoArrayAll == null)
		{
			CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());

			GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
		}

		int idx = GatsudoArrayAll.indexOf(aDate);

		if (idx >= 0)
		{
			return GatsudoArrayAll.get(idx);
		}

		return null;
	}

	/**
	 * 対象画面行からCDateRecを取り出す。
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		// Reads the date field of the current screen row (CurrentIndex) through its reference
		// record.
		CAcNendoInfo.CGatudoRec myGatudoRec = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();

		if (myGatudoRec != null)
		{
			return myGatudoRec.m_date;
		}
		else
		{
			// 参照レコードがない場合は入力文字列から日付を作る
			return new CDateRec(txtdendt[CurrentIndex].getText(), true);
		}
	}

	/**
	 *	汎用帳簿ヘッダ項目の設定
	 */
	protected void setHeaderFromSelInfo(CSelInfo prmSelInfo)
	{
		// 検索条件がなければ何もしない
		if (prmSelInfo == null)
		{
			return;
		} // if end

		// Without a date condition the header is left entirely unchanged, not even the account.
		CSelDate selDate = prmSelInfo.getSelDate();

		if (selDate == null)
		{
			return;
		} // if end

		// 会計期間の設定
		txtSttdendt.setText(selDate.getStart().format());
		txtEnddendt.setText(selDate.getEnd().format());

		HeaderSttDate = selDate.getStart();
		HeaderEndDate = selDate.getEnd();
		// Fiscal-year info is switched to the year of the start date before the account and
		// sub-account lists are looked up as of that date.
		setInfoOfAcNendo(selDate.getStart());

		// 会計科目のチェック
		checkChoboKamoku();

		CSelHojokamokuRec kamoku = prmSelInfo.getKamokuID();

		// The header account is resolved from the account list valid on the start date, using the
		// account ID from the search info.
		settxtHeaderKamoku(getHeaderKamokuArray(HeaderSttDate).get(kamoku.KamokuID));

		// 補助科目の設定
		if (((CKamokuRec) HeaderKamoku).hasHojokamoku())
		{
			if (kamoku == null || kamoku.HojokamokuID == null)
			{
				// 補助科目の指定がなければ「すべて」を選択する
				CHojokamokuRec subetehojokamoku = CHojokamokuRec.getSubete();

				// The shared "すべて" record is tagged with the header account's ID so it belongs to
				// that account.
				subetehojokamoku.KamokuID = ((CKamokuRec) HeaderKamoku).ID;

				settxtHeaderHojo(subetehojokamoku);
			}
			else
			{
				settxtHeaderHojo(CRefTables.getHojokamoku(((CKamokuRec) HeaderKamoku).ID, HeaderSttDate, MenuFrm.useSonotaHojo()).get(kamoku.HojokamokuID));
			} // if end

			txtHeaderHKamoku.setAcEditable(true);
			txtHeaderHKamoku.setEnabled(true);
		}
		else
		{
			// 入力不可とする
			txtHeaderHKamoku.setAcEditable(false);
			txtHeaderHKamoku.setEnabled(false);
		}

		// 部門を含む場合
		if (((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate))
		{
			CSelSumBumon sumBumon = (CSelSumBumon) prmSelInfo.getSelSumBumon();

			if (sumBumon == null)
			{
				if (getHeaderBumonArray(HeaderSttDate, null) != null)
				{
					// 部門の指定がなければ「すべて」を選択する
					settxtHeaderBumon(CBumonRec.getSubete());
				} // if end

			}
			else
			{
				// Both pattern IDs take the search pattern, so the current pattern starts equal to
				// the one the ledger opened with.
				CurrentPatternID = sumBumon.PatternID;
				InitPatternID = CurrentPatternID;

				CRefArray myArray;

				if ((myArray = getHeaderBumonArray(HeaderSttDate, CurrentPatternID)) != null)
				{
					// The first entry of the department condition is a String array, and its first
					// code picks the header department.
					String[] myList = (String[]) sumBumon.get(0);

					settxtHeaderBumon(myArray.get(myList[0]));
				}
			}

			txtHeaderBumon.setAcEditable(true);
			txtHeaderBumon.setEnabled(true);
		}
		else
		{
			// 入力不可とする
			txtHeaderBumon.setAcEditable(false);
			txtHeaderBumon.setEnabled(false);
		}

		// 取引先残高管理ありで取引先を持つ科目の場合のみ以下を行う
		if ((isTorihikiZankanri && ((CKamokuRec) HeaderKamoku).hasTorihiki()))
		{
			CSelBzTorihikisaki selBzTorihikisaki = (CSelBzTorihikisaki) prmSelInfo.getSelBzTorihikisaki();

			txtHeaderTorihiki.setAcEditable(true);
			txtHeaderTorihiki.setEnabled(true);

			// With no partner condition, the last entry of the partner list is selected. With a
			// condition but no list, the partner field is disabled again.
			CRefArray myArray = getHeaderTorihikiArray();

			if (selBzTorihikisaki != null)
			{
				if (myArray != null)
				{
					settxtHeaderTorihiki(myArray.get(selBzTorihikisaki.StObj.toString()));
				}
				else
				{
					// 入力不可とする
					txtHeaderTorihiki.setAcEditable(false);
					txtHeaderTorihiki.setEnabled(false);
				}
			}
			else if (myArray != null)
			{
				settxtHeaderTorihiki(myArray.get(myArray.size() - 1));
			}
		}
	}

	/**
	 * 詳細検索条件（高度な検索）の設定
	 * 
	 */
	protected void setHeaderFromDetailSelInfo(CSelInfo prmSelInfo)
	{
		// A null condition clears the detailed search and switches its toggle off.
		if (prmSelInfo == null)
		{
			// 高度な検索条件未設定状態
			DetailsSelInfo = null;
			tgbKensakuSelectionChanged(false);

		}
		else
		{
			DetailsSelInfo = prmSelInfo;
			// 条件が決算を含む決算条件のみの場合は未設定として扱う
			if (DetailsSelInfo.SelElements.size() == 1)
			{
				// A condition holding only element 54, read as a CSelChoboKessan that includes
				// closing entries, is still shown as no detailed search; DetailsSelInfo keeps it
				// anyway.
				CSelElement aSelElement = DetailsSelInfo.getSelElement(54);
				if (aSelElement != null && ((CSelChoboKessan) aSelElement).isKessanInclude())
				{
					tgbKensakuSelectionChanged(false);
					return;
				}
			}
			tgbKensakuSelectionChanged(true);
		}

	}

	/**
	 * 月度ボタン（16個）に当年度・翌年度の月度を表示する。<br>
	 * 入力可能期間外の月度は文字色を変える。
	 * 
	 */
	protected void setbtnGatsudos()
	{
		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		// The next fiscal year is found by period number plus one and fills buttons 12–15.
		CAcNendo nextNendo = NendoInfo.getAcNendo(curNendo.getKiNo() + 1);
		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			if (i < 12)
			{
				int gessu = curNendo.getGatsudo(i + 1);
				// A month number of zero or less hides the button and sets its action command to
				// "-1", so getDefFocusGatsudoBtn can still parse it.
				if (gessu > 0)
				{
					tgbGatsudos[i].setText(String.valueOf(gessu));
					tgbGatsudos[i].setVisible(true);
					tgbGatsudos[i].setActionCommand(String.valueOf(gessu));
					// A month whose first day lies outside the input-allowed range gets the
					// read-only text colour but stays clickable.
					if (NendoInfo.NyuryokuKano.inRange(curNendo.getGesho(gessu)))
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
					else
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_READONLY);

				}
				else
				{
					tgbGatsudos[i].setVisible(false);
					tgbGatsudos[i].setActionCommand("-1");
				}
			}
			else
			{
				int gessu = nextNendo.getGatsudo(i - 12 + 1);
				if (gessu > 0)
				{
					tgbGatsudos[i].setText(String.valueOf(gessu));
					tgbGatsudos[i].setVisible(true);
					tgbGatsudos[i].setActionCommand(String.valueOf(gessu));
					if (NendoInfo.NyuryokuKano.inRange(nextNendo.getGesho(gessu)))
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
					else
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_READONLY);
				}
				else
				{
					tgbGatsudos[i].setVisible(false);
					tgbGatsudos[i].setActionCommand("-1");
				}

			}
		}
	}

	/**
	 * 月度ボタンかどうか
	 */
	protected boolean isbtnGatsudos(Object o)
	{
		return getEnteredGatsudosIndex(o) > -1;

	}

	/**
	 * 月度ボタンのインデックスを返す（月度ボタンでなければ-1）
	 */
	protected int getEnteredGatsudosIndex(Object o)
	{

		// Matches by identity, so only the button objects themselves give an index; anything else
		// gives -1.
		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			Object oo = tgbGatsudos[i];
			if (o == oo)
			{
				return i;
			}
		}

		return -1;

	}

	/**
	 * 月度ボタン・通期ボタン押下時に選択範囲と期間を設定する
	 */
	protected JComponent btnGatsudo_entered(SyreLiaEvent anEvent)
	{
		int sindex = -1;
		int eindex = -1;

		JComponent compo = (JComponent) anEvent.Source;
		// If the header change is refused, the saved selection SV_s_index..SV_e_index is painted
		// back and the period fields are left as they were.
		if (!havechangedHeaderItems(true))
		{
			// 変更しない場合でも、ボタンの選択状態を元に戻す
			int sv_s = SV_s_index;
			int sv_e = SV_e_index;

			for (int i = 0; i < tgbGatsudos.length; i++)
			{
				if (i >= sv_s && i <= sv_e)
				{
					tgbGatsudos[i].setSelected(true);
					tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
				}
				else
				{
					tgbGatsudos[i].setSelected(false);
					tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
				}
			}

			return txtSttdendt;
		}
		CAcText enteredText = txtSttdendt;
		int index;
		// 通期 selects buttons 0–11; index stays -1 so the dates below come from the current fiscal
		// year.
		if (compo == btnTuuki)
		{
			sindex = 0;
			eindex = 11;
			index = -1;
		}
		else
		{
			index = getEnteredGatsudosIndex(compo);

			// 当年度と翌年度をまたぐ選択はしない
			if (SV_e_index < 12 && index >= 12 || SV_e_index >= 12 && index < 12)
			{
				SV_s_index = -1;
				SV_e_index = -1;
			}
			//前と同じ
			if (index == SV_s_index)
			{
				sindex = SV_s_index;
				eindex = SV_s_index;
			}
			//前と同じ
			else if (index == SV_e_index)
			{
				sindex = SV_e_index;
				eindex = SV_e_index;
			}
			else if (SV_s_index == -1 || index < SV_s_index)
			{
				sindex = index;
				eindex = SV_e_index;
			}
			else if (index > SV_s_index)
			{
				sindex = SV_s_index;
				eindex = index;
				enteredText = txtEnddendt;
			}
			// With no previous end, e.g. the first click on button 4 gives 4..4.
			if (eindex == -1)
			{
				eindex = sindex;
			}
		}
		SV_s_index = sindex;
		SV_e_index = eindex;

		// 選択範囲がなければ期間を空にする
		if (sindex == -1 && eindex == -1)
		{
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return enteredText;
		}

		CDateRec sday = null;
		CDateRec eday = null;

		CAcNendo curNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo nextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(curNendo.getKiNo() + 1);
		// The fiscal year follows the clicked index: e.g. 13..14 uses next-year months 2 and 3,
		// from the first day of the first to the last day of the second.
		if (index < 12)
		{
			sday = curNendo.getGesho(curNendo.getGatsudo(sindex + 1));
			eday = curNendo.getGetsumatsu(curNendo.getGatsudo(eindex + 1));
		}
		else
		{
			sday = nextNendo.getGesho(nextNendo.getGatsudo(sindex - 12 + 1));
			eday = nextNendo.getGetsumatsu(nextNendo.getGatsudo(eindex - 12 + 1));
		}

		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			if (i >= sindex && i <= eindex)
			{
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			}
			else
			{
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}

		HeaderSttDate = sday;
		HeaderEndDate = eday;

		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		// The header dates are set before the check, so resetHeaderItems sees the new period.
		resetHeaderItems(checkHeaderDate(txtSttdendt));
		setNyuryokuBtnEnabled();

		return enteredText;
	}

	/**
	 * 月度ボタンのうちデフォルトフォーカスを取得
	 * */
	protected CAcToggleButton getDefFocusGatsudoBtn()
	{
		CAcToggleButton defFocus = null;

		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		CAcNendo nxtNendo = NendoInfo.getAcNendo(curNendo.getKiNo() + 1);
		CAcToggleButton tgbAtBegin = tgbGatsudos[0];
		CAcToggleButton tgbAtEnd = tgbGatsudos[15];
		// The focus target is the button whose month holds the processing date; dates outside both
		// years go to the first or last button by the current year's start.
		CDateRec date = NendoInfo.getShoribi();
		int i = -1;
		int taishouGesujo;
		if ((taishouGesujo = curNendo.getGatsudo(date)) < 0) // 処理日が当年度にない場合
		{
			if ((taishouGesujo = nxtNendo.getGatsudo(date)) < 0)
			{
				// 期首より前なら先頭、そうでなければ末尾のボタン
				if (date.compareTo(curNendo.getKishu()) < 0)
				{
					defFocus = tgbAtBegin;
				}
				else
				{
					defFocus = tgbAtEnd;
				}
			}
			else
			//翌期年度の処理日
			{
				defFocus = tgbAtEnd;
				// Only buttons 12–15 are searched for a next-year month. parseInt needs
				// setbtnGatsudos to have set every action command first.
				for (i = 1; i < 5; i++)
				{
					if (Integer.parseInt(tgbGatsudos[11 + i].getActionCommand()) == taishouGesujo)
					{
						defFocus = tgbGatsudos[11 + i];
						break;
					}
				}
			}
		}
		else
		// 当年度の処理日
		{
			defFocus = tgbAtBegin;
			for (i = 0; i < tgbGatsudos.length; i++)
			{
				if (Integer.parseInt(tgbGatsudos[i].getActionCommand()) == taishouGesujo)
				{
					defFocus = tgbGatsudos[i];
					break;
				}
			}
		}
		return defFocus;
	}

	/**
	 * 部門指定時の入力可能部門コードリストを返す。
	 */
	protected String[] getInpBumonCDs()
	{
		// Returns null when no header department is set or no input-allowed departments exist for
		// the current pattern and department.
		String[] cds = null;
		if (HeaderBumon != null)
		{
			CRefArray refs = CRefTables.getInpBumon(CurrentPatternID, ((CRefRec) HeaderBumon).ID);
			if (refs != null)
			{
				int max = refs.size();
				cds = new String[max];
				for (int i = 0; i < max; i++)
				{
					cds[i] = refs.get(i).ID;
				}
			}
		}
		return cds;
	}

	/**
	 * 指定位置から前に遡って同じ伝票・行番号の行を探す。
	 */
	protected int[] searchforward(int srcIndex, CChoboLine srcLine, boolean needsOwn)
	{
		// Walks backward from srcIndex, including srcIndex itself when needsOwn is true, for a
		// line with the same DenpyoCD and GyoNo.
		CChoboLineArray.Position p = MyArray.getPosition(srcIndex);

		if (p != null)
		{
			int[] serarchResult = null;

			CChoboLine choboline1 = null; // 指定行
			CChoboLine choboline2 = null; // 画面上部に表示する行

			boolean hasNumbered = false;
			boolean neednt = true;
			CChoboLine choboline = null;
			while (true)
			{
				if (!needsOwn || !neednt)
				{
					choboline = MyArray.getPrevious(p);
				}
				else
				{
					choboline = MyArray.get(srcIndex);
					neednt = false;
				}

				if (choboline == null)
				{
					break;
				}

				if (choboline.DenpyoCD == srcLine.DenpyoCD && choboline.GyoNo == srcLine.GyoNo)
				{
					hasNumbered = true;
					choboline1 = choboline;
					choboline2 = choboline;

					// 画面上の行位置の分だけさらに遡る
					if (mFocusedScrIndex > 0)
					{
						try
						{
							Thread.sleep(100);
						}
						catch (Exception ex)
						{
						}

						for (int i = 0; i < mFocusedScrIndex; i++)
						{
							choboline = MyArray.getPrevious(p);
							if (choboline == null)
							{
								break;
							}

							choboline2 = choboline;
						}
					}
					break;
				}

				choboline1 = choboline;
			}

			if (choboline1 != null)
			{
				// Found: {MAX_VALUE, match index, top index}. Not found: {index of the earliest
				// line reached, MAX_VALUE, MAX_VALUE}. If no line was examined at all, or the
				// position is missing, null is returned.
				if (hasNumbered)
				{
					serarchResult = new int[] { Integer.MAX_VALUE, MyArray.indexOf(choboline1), MyArray.indexOf(choboline2) };
				}
				else
				{
					serarchResult = new int[] { MyArray.indexOf(choboline1), Integer.MAX_VALUE, Integer.MAX_VALUE };
				}
			}

			return serarchResult;
		}

		return null;
	}

	/**
	 * フォーカスを持つ帳簿行オブジェクトやフィールドの記録を初期化する。
	 * 
	 */
	protected void clearFocusedLine()
	{
		mFocusedChoboLine = null;
		mFocusedScrIndex = -1;
		mFocusedField = null;
	}

	/**
	 * 再表示の前に、フォーカスしている明細行とフィールドを記録しておく
	 */
	protected void beforeDispDataByModified()
	{
		mFocusingTopIndex = Integer.MAX_VALUE;
		mFocusingScrIndex = Integer.MAX_VALUE;
		// 対象行が存在しないときは先頭行、先頭列を記録する
		if (IsHyoji)
		{
			// The recorded row is relative to the displayed top, TopIndex[Bodysu].
			if (myPreCurrentIndex >= 0)
			{
				mFocusedChoboLine = MyArray.get(TopIndex[Bodysu] + myPreCurrentIndex);
				// A line with status 3 is not used; focus falls back to the top displayed line and
				// its date field.
				if (mFocusedChoboLine.getStatus() == 3)
				{
					mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
					mFocusedScrIndex = 0;
					mFocusedField = txtdendt;
				}
				else
				{
					mFocusedScrIndex = myPreCurrentIndex;
					mFocusedField = myPreCurrentField;
				}
			}
			else
			{
				// 表示されているバッファの先頭行と先頭列をフォーカスを持っている項目とする
				mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
				mFocusedScrIndex = 0;
				mFocusedField = txtdendt;
			}
		}
		else
		{
			// When nothing is displayed, the focus record is cleared so no stale line is restored.
			clearFocusedLine();
		}
	}

	/**
	 * 再表示の後に、記録しておいた位置を表示してフォーカスする部品を返す
	 */
	protected JComponent afterDispDataByModified(JComponent afecompo)
	{
		if (!IsHyoji)
		{
			return afecompo;
		}

		if (mFocusingTopIndex != Integer.MAX_VALUE)
		{
			dispContents(mFocusingTopIndex);
			// mFocusedField must be a component array, and mFocusingScrIndex must be a valid row
			// index in it.
			afecompo = ((JComponent[]) mFocusedField)[mFocusingScrIndex];
		}

		return afecompo;
	}

	/**
	 * テキストが空か。
	 */
	protected boolean isBlank(CAcText aText)
	{
		String str = aText.getText();

		// Null text, or text that CSjis.AcTrim reduces to nothing, counts as blank.
		if (str != null && CSjis.AcTrim(str).length() > 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 月度ボタンのデフォルトフォーカスにフォーカスを移す。
	 * @return	null
	 */
	public JComponent getFirstCompo()
	{

		// Focus is requested directly, so callers get null rather than a component to focus.
		getDefFocusGatsudoBtn().requestFocus();
		return null;
	}

	//フォントサイズ変更
	void meiMojiSizeNormal_actionPerformed(ActionEvent e)
	{
		// Both font menu actions pass true to changeMojiSize, differing only in the size constant.
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
		return;
	}

	void meiMojiSizeLarge_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
		return;
	}
/*
 * Implements a ledger-style entry screen with a fixed grid of detail rows and a filter panel that
 * can be shown above the grid. Each row is built from parallel arrays of fields, one array per
 * column, and every array is sized by MaxMeisai when the frame is constructed. The squeezeXxx
 * handlers copy each filter field into SqueezeChoboLine, and squeeze then hands that line to
 * MyArray to filter or unfilter the rows and redraw them. initSqueeze opens and closes the filter
 * panel: it moves the grid, resizes it by one row and creates or drops SqueezeChoboLine. The
 * squeeze handlers therefore only work while the panel is open.
 */

    /**
     * 文字サイズ変更の対象となるコンポーネントを登録する
     */
    protected void prepareMojiResizeComponent() {
        // Buttons and the txtdummy spacer arrays are registered with a null font, while every text
        // column gets FONT_LARGE. The last argument groups the arrays, and arrays passed with the
        // same number are registered together.
        Font font = CAcConstant.FONT_LARGE;

        prepareMojiResizeComponent(null, btnfusen, -1);
        prepareMojiResizeComponent(font, txtzankn, -1);

        prepareMojiResizeComponent(font, txtdendt, 1);
        prepareMojiResizeComponent(null, txtdummy1, 1);

        prepareMojiResizeComponent(font, txtjihkamoku, 1);
        prepareMojiResizeComponent(font, txtjibumon, 1);
        prepareMojiResizeComponent(font, txtaitkamoku, 1);
        prepareMojiResizeComponent(font, txtaithkamoku, 1);
        prepareMojiResizeComponent(font, txtaitbumon, 1);
        prepareMojiResizeComponent(null, txtdummy3, 1);
        prepareMojiResizeComponent(null, txtdummy4, 1);

        prepareMojiResizeComponent(font, btndenno, 2);
        prepareMojiResizeComponent(font, txtjicodetekiyo, 2);
        prepareMojiResizeComponent(font, txtaitcodetekiyo, 2);
        prepareMojiResizeComponent(font, txtjitekiyo, 2);
        prepareMojiResizeComponent(font, txtaittekiyo, 2);

        prepareMojiResizeComponent(font, txtnyukn, 2);
        prepareMojiResizeComponent(font, txtshukn, 2);

        prepareMojiResizeComponent(font, txtjitorihiki, 3);
        prepareMojiResizeComponent(null, txtdummy2, 3);
        prepareMojiResizeComponent(font, txtaittorihiki, 3);
        prepareMojiResizeComponent(font, txtjizeikbn, 3);
        prepareMojiResizeComponent(font, txtaitzeikbn, 3);

        prepareMojiResizeComponent(font, txtnyuzeikn, 3);
        prepareMojiResizeComponent(font, txtshuzeikn, 3);

        //tekiyoonly1対応処理
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            prepareMojiResizeComponent(font, txtjitorihiki, 2);
            prepareMojiResizeComponent(font, txtaittorihiki, 2);

            prepareMojiResizeComponent(font, txtjizeikbn, 2);
            prepareMojiResizeComponent(font, txtaitzeikbn, 2);

            prepareMojiResizeComponent(font, txtjicodetekiyo, 3);
            prepareMojiResizeComponent(font, txtaitcodetekiyo, 3);
            prepareMojiResizeComponent(font, txtjitekiyo, 3);
            prepareMojiResizeComponent(font, txtaittekiyo, 3);

        }


    }

    /**
     * 文字サイズに応じて明細部のコンポーネントを設定する
     * @param mojiSize
     */
    @Override
    protected void resetMojiSizeForAp(byte mojiSize) {
        // Passes each column array, in the same groups used for registration, to
        // setUseBodyComponent so it is set up for the new character size.
        setUseBodyComponent(mojiSize, btnfusen);
        setUseBodyComponent(mojiSize, txtzankn);

        setUseBodyComponent(mojiSize, txtdendt);
        setUseBodyComponent(mojiSize, txtdummy1);

        setUseBodyComponent(mojiSize, txtjihkamoku);
        setUseBodyComponent(mojiSize, txtjibumon);
        setUseBodyComponent(mojiSize, txtaitkamoku);
        setUseBodyComponent(mojiSize, txtaithkamoku);
        setUseBodyComponent(mojiSize, txtaitbumon);
        setUseBodyComponent(mojiSize, txtdummy3);
        setUseBodyComponent(mojiSize, txtdummy4);

        setUseBodyComponent(mojiSize, btndenno);
        setUseBodyComponent(mojiSize, txtjitekiyo);
        setUseBodyComponent(mojiSize, txtaittekiyo);

        setUseBodyComponent(mojiSize, txtnyukn);
        setUseBodyComponent(mojiSize, txtshukn);

        setUseBodyComponent(mojiSize, txtjitorihiki);
        setUseBodyComponent(mojiSize, txtaittorihiki);
        setUseBodyComponent(mojiSize, txtdummy2);
        setUseBodyComponent(mojiSize, txtjizeikbn);
        setUseBodyComponent(mojiSize, txtaitzeikbn);

        setUseBodyComponent(mojiSize, txtnyuzeikn);
        setUseBodyComponent(mojiSize, txtshuzeikn);
    }

    protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
        // Only the counter changes. The arrays keep the length set at construction, so a value
        // above that length would index past their end elsewhere.
        MaxMeisai = maxMeisai;
    }

    /**
     * スクロールバーを返す
     * @param bodyNo
     */
    protected JScrollBar getScrollBarForAp(int bodyNo) {
        // The bodyNo argument is ignored because this frame has a single grid and a single scrollbar.
        return jScrollBar1;
    }

    /**
     * データの最小インデックス値を返す
     * @param bodyNo
     */
    protected int getMinDataIndex(int bodyNo) {
        return MyArray.getMinIndex();
    }

    /**
     * データの最大インデックス値を返す
     * @param bodyNo
     */
    protected int getMaxDataIndex(int bodyNo) {
        // For example, if getMaxIndex returns 10, row 10 is the next empty row, so the last data
        // row is 9.
        return MyArray.getMaxIndex() - 1; //max indexは次に入力可能な行数なのでmax dataはその１つ前
    }

    /**
     * フォントのサイズを変える
     * @param mojiSize
     */
    protected void changeMojiSize(byte mojiSize, boolean changeFont) {
        // Forwards to the three-argument overload with 0 as the first argument, since this frame
        // has one grid.
        changeMojiSize(0, mojiSize, changeFont);
    }

    /**
     * 絞り込みフィルタをかけるフィールドを変更した場合に起動する
     * @param comp
     * @return 対象フィールドの検査の戻り値
     */
    protected boolean squeezeField(Object comp) {
        // Dispatches by reference identity to the handler for the filter field that changed. A
        // component that is not a filter field returns true, so the caller treats it as valid.
        if (comp == txtSquDendt) {
            return squeezeDendt();
        } else if (comp == txtSquDenno) {
            return squeezeDenno();
        } else if (comp == txtSquJiHkamoku) {
            return squeezeJiHKamoku();
        } else if (comp == txtSquJiBumon) {
            return squeezeJiBumon();
        } else if (comp == txtSquJiTekiyo) {
            return squeezeJiTekiyo();
        } else if (comp == txtSquJiTorihiki) {
            return squeezeJiTorihikisaki();
        } else if (comp == txtSquJiZeikbn) {
            return squeezeJiZeikbn();
        } else if (comp == txtSquAitKamoku) {
            return squeezeAitKamoku();
        } else if (comp == txtSquAitHkamoku) {
            return squeezeAitHKamoku();
        } else if (comp == txtSquAitBumon) {
            return squeezeAitBumon();
        } else if (comp == txtSquAitTekiyo) {
            return squeezeAitTekiyo();
        } else if (comp == txtSquAitTorihiki) {
            return squeezeAitTorihikisaki();
        } else if (comp == txtSquAitZeikbn) {
            return squeezeAitZeikbn();
        } else if (comp == txtSquNyukn) {
            return squeezeSquNyukn();
        } else if (comp == txtSquNyuzeikn) {
            return squeezeSquNyuSzkn();
        } else if (comp == txtSquShukn) {
            return squeezeSquShukn();
        } else if (comp == txtSquShuzeikn) {
            return squeezeSquShuSzkn();
        }
        return true;
    }

    /**
     * 伝票日付絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeDendt() {
        // A null or blank date removes the date condition, clears the field and is always
        // accepted.
        if (txtSquDendt.getText() == null || CSjis.AcTrim(txtSquDendt.getText()).equals("")) {
            txtSquDendt.setText("");
            SqueezeChoboLine.ChoboLine.DenDate = null;
            return true;
        }
        // The date is parsed against the header period, stored in the filter and reformatted in
        // the field before it is validated. When checkDate fails, the record is still stored, the
        // error label is shown and false tells the caller to reject the field.
        CDateRec dt = new CDateRec(txtSquDendt.getText(), HeaderSttDate, HeaderEndDate);
        SqueezeChoboLine.ChoboLine.DenDate = dt;
        txtSquDendt.setText(dt.format());
        if (dt.checkDate() != 0) {
            setErrMsgLabel(txtSquDendt, CMessages.getMessage(3));
            return false;
        }
        return true;
    }

    /**
     * 伝票No絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeDenno() {

        String wksSqueeze = txtSquDenno.getText();
        // 0 in DenNo means no slip-number condition. Blank or unparsable text such as "abc"
        // becomes 0, and "0012" becomes 12.
        if (wksSqueeze == null || wksSqueeze.trim().equals("")){
          SqueezeChoboLine.ChoboLine.DenNo = 0;
        } else {
          try {
            SqueezeChoboLine.ChoboLine.DenNo = Long.parseLong(wksSqueeze);

          } catch (NumberFormatException ex) {
            SqueezeChoboLine.ChoboLine.DenNo = 0;

          }
        }
        //絞り込み解除のとき・TextBoxを空白にする
        if (SqueezeChoboLine.ChoboLine.DenNo == 0) {
          txtSquDenno.setText("");
        }
      return true;
    }

    /**
     * 自補助科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiHKamoku() {
        // Reads the chosen record, which may be null to clear the condition, stores it in the
        // filter and writes it back with setRefRec2 so the field shows the resolved record.
        CHojokamokuRec refrec = (CHojokamokuRec) txtSquJiHkamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.Hojokamoku = refrec;
        txtSquJiHkamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 自部門絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiBumon() {
        CBumonRec refrec = (CBumonRec) txtSquJiBumon.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.Bumon = refrec;
        txtSquJiBumon.setRefRec2(refrec);
        return true;
    }

    /**
     * 自摘要絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiTekiyo() {
        // Tekiyo and torihiki conditions are free text, copied as-is, with no validation and no
        // write-back.
        String tekiyo = txtSquJiTekiyo.getText();
        SqueezeChoboLine.ChoboLine.Ji.TekiyoText = tekiyo;
        return true;
    }

    /**
     * 自取引先絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiTorihikisaki() {
        String tekiyo = txtSquJiTorihiki.getText();
        SqueezeChoboLine.ChoboLine.Ji.BzTorihikiText = tekiyo;
        return true;
    }

    /**
     * 自税区分絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiZeikbn() {
        CZeiKbnRec refrec = (CZeiKbnRec) txtSquJiZeikbn.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.ZeiKbn = refrec;
        txtSquJiZeikbn.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitKamoku() {
        CKamokuRec refrec = (CKamokuRec) txtSquAitKamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Kamoku = refrec;
        // The sub-account field is made editable first, so picking an account that has
        // sub-accounts unlocks it again after an earlier lock.
        txtSquAitHkamoku.setAcEditable(true);
        // With no account chosen, or one without sub-accounts, a sub-account condition has no
        // meaning, so it is cleared from both the field and the filter and the field is locked.
        if (refrec == null || !refrec.hasHojokamoku()) {
            txtSquAitHkamoku.setRefRec2(null);
            SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = null;
            txtSquAitHkamoku.setAcEditable(false);

        } else {
            CHojokamokuRec hrefrec = (CHojokamokuRec) txtSquAitHkamoku.getRefRec();
            // 選択中の補助科目が別の科目のものならクリアする
            if (hrefrec != null && !hrefrec.KamokuID.equals(refrec.ID)) {
                txtSquAitHkamoku.setRefRec2(null);
                SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = null;
            }
        }
        txtSquAitKamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手補助科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitHKamoku() {
        CHojokamokuRec refrec = (CHojokamokuRec) txtSquAitHkamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = refrec;
        txtSquAitHkamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手部門絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitBumon() {
        CBumonRec refrec = (CBumonRec) txtSquAitBumon.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Bumon = refrec;
        txtSquAitBumon.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手摘要絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitTekiyo() {
        String tekiyo = txtSquAitTekiyo.getText();
        SqueezeChoboLine.ChoboLine.Aite.TekiyoText = tekiyo;
        return true;
    }

    /**
     * 相手取引先絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitTorihikisaki() {
        String tekiyo = txtSquAitTorihiki.getText();
        SqueezeChoboLine.ChoboLine.Aite.BzTorihikiText = tekiyo;
        return true;
    }

    /**
     * 相手税区分絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitZeikbn() {
        CZeiKbnRec refrec = (CZeiKbnRec) txtSquAitZeikbn.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.ZeiKbn = refrec;
        txtSquAitZeikbn.setRefRec2(refrec);
        return true;
    }

    /**
     * 絞込み条件の取込勘定
     */
    protected boolean squeezeSquNyukn() {
        // Reads the amount and writes it straight back, so the field shows the value in the form
        // stored in SqueezeLeftkn. The other three amount handlers follow the same pattern for
        // their own fields.
        SqueezeChoboLine.SqueezeLeftkn = txtSquNyukn.getLong();
        txtSquNyukn.setLong(SqueezeChoboLine.SqueezeLeftkn);
        return true;
    }

    /**
     * 絞込み条件の取込勘定税
     */
    protected boolean squeezeSquNyuSzkn() {
        SqueezeChoboLine.SqueezeLeftSzkn = txtSquNyuzeikn.getLong();
        txtSquNyuzeikn.setLong(SqueezeChoboLine.SqueezeLeftSzkn);
        return true;
    }

    /**
     * 絞込み条件の払出勘定
     */
    protected boolean squeezeSquShukn() {
        SqueezeChoboLine.SqueezeRightkn = txtSquShukn.getLong();
        txtSquShukn.setLong(SqueezeChoboLine.SqueezeRightkn);
        return true;
    }

    /**
     * 絞込み条件の払出勘定税
     */
    protected boolean squeezeSquShuSzkn() {
        SqueezeChoboLine.SqueezeRightSzkn = txtSquShuzeikn.getLong();
        txtSquShuzeikn.setLong(SqueezeChoboLine.SqueezeRightSzkn);
        return true;
    }

    /**
     * 絞込を実施
     * @param resetPage データ位置を初期化するかどうか
     */
    protected void squeeze(boolean resetPage) {
        // A null line, which happens when the panel is closed, removes any filter on MyArray.
        // Otherwise the rows are filtered with the current AND/OR choice.
        if (SqueezeChoboLine == null) {
            MyArray.squeezeKaijo();
        } else {
            MyArray.squeeze(SqueezeChoboLine, IsAndSqueeze);
        }
        if (resetPage) {
            // Redraws from the first row left after filtering. When resetPage is false, the caller
            // must handle the redraw.
            dispContents(MyArray.getMinIndex());
        }
    }

    /**
     * 絞込解除
     */
    protected void clearSqueeze() {
        initSqueeze(false);
    }

    /**
     * 絞込画面モード切替
     * @param squeize 絞込画面を表示するかしないか
     */
    protected void initSqueeze(boolean squeize) {

        // Opening an open panel or closing a closed one returns at once, so the MaxMeisai
        // decrement and increment below always pair up.
        if (squeize && SqueeZing) {
            return;
        }
        if (!squeize && !SqueeZing) {
            return;
        }

        //メインパネルのサイズ調整
        if (squeize) {
            pnlSqueeze.setVisible(true);

            setEnabledSqueezeField(true);

            // The filter panel takes the top SqueezeAdjustSize pixels of the body, and the grid
            // and scrollbar are moved down and shortened by the same amount.
            pnlSqueeze.setBounds(2, this.getBodyPnlStartY(), 789 + extendstoW1024, SqueezeAdjustSize);
            pnlBdFGSub.setBounds(2, this.getBodyPnlStartY() + SqueezeAdjustSize, 805 + extendstoW1024, this.getPnlBdFGSubHeight() - SqueezeAdjustSize);
            jScrollBar1.setBounds(1013, 0, 16, this.getBodyScrollBarHeight() - SqueezeAdjustSize);
            // The grid loses one row to make room. Decrementing first makes MaxMeisai the index of
            // the last row, so that row is the one hidden. For example, 10 becomes 9 and row 9 is
            // hidden.
            MaxMeisai--;
            setVisibleMeisai(MaxMeisai, false);

            // A new filter line on every open means conditions from an earlier session are not
            // reused, even though the fields keep their text until the panel is closed.
            SqueezeChoboLine = new CChoboLine.CSqueezeChoboLine();

            // The radio group and IsAndSqueeze are both set to AND so the visible choice and the
            // stored flag agree.
            grpSqueeze.setSelected(radSqueezeAnd); //デフォルトを一致、とするのに必要

            IsAndSqueeze = true;

        } else {

            pnlSqueeze.setVisible(false);

            setEnabledSqueezeField(false);

            pnlBdFGSub.setBounds(2, this.getBodyPnlStartY(), 805 + extendstoW1024, this.getPnlBdFGSubHeight());

            jScrollBar1.setBounds(1013, 0, 16, this.getBodyScrollBarHeight());
            // Showing the row before incrementing restores the same index that was hidden on open.
            // For example, row 9 is shown and then 9 becomes 10.
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;

            // The line is dropped before the fields are reset, and a later squeeze call then
            // removes the filter from MyArray.
            SqueezeChoboLine = null;
            resetSqueezeField();
        }

        //明細数に合わせてスクロールバーと入力項目を再設定
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        //パネルのサイズ情報を再設定
        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlBdFGSub);
        resetComponentInfo(jScrollBar1);

        // The state is flipped only at the end, so the guards at the top see the old state for the
        // whole call.
        SqueeZing = !SqueeZing;

        //UIリサイズ
        resizer.resize(pnlFG);

    }

    /**
     * 絞込条件フィールドの有効無効を切替
     * @param tf true:有効
     */
    protected void setEnabledSqueezeField(boolean tf) {
        btnSquFusen.setEnabled(tf);
        txtSquDendt.setEnabled(tf);
        txtSquDenno.setEnabled(tf);
        txtSquJiHkamoku.setEnabled(tf);
        txtSquJiBumon.setEnabled(tf);
        //tekiyoonly1対応処理
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
        } else {
            txtSquJiTekiyo.setEnabled(tf);
        }
        txtSquJiTorihiki.setEnabled(tf);
        txtSquJiZeikbn.setEnabled(tf);
        txtSquAitKamoku.setEnabled(tf);
        txtSquAitHkamoku.setEnabled(tf);
        txtSquAitBumon.setEnabled(tf);
        txtSquAitTekiyo.setEnabled(tf);
        txtSquAitTorihiki.setEnabled(tf);
        txtSquAitZeikbn.setEnabled(tf);
        txtSquNyukn.setEnabled(tf);
        txtSquNyuzeikn.setEnabled(tf);
        txtSquShukn.setEnabled(tf);
        txtSquShuzeikn.setEnabled(tf);

        radSqueezeAnd.setEnabled(tf);
        radSqueezeOr.setEnabled(tf);

        // On enable, HeaderKamoku is cast to CKamokuRec, so it must already hold a CKamokuRec
        // before the panel is opened. The own-side sub-account field is locked when the header
        // account has no sub-accounts. The counterpart sub-account field always starts locked
        // until squeezeAitKamoku picks an account that has them. Disabling does not undo these
        // locks.
        if (tf) {
            CKamokuRec kamoku = (CKamokuRec) this.HeaderKamoku;
            if (!kamoku.HasHojo) {
                txtSquJiHkamoku.setAcEditable(false);
            }
            txtSquAitHkamoku.setAcEditable(false);
        }
    }

    /**
     * 絞込条件フィールドを初期化
     */
    protected void resetSqueezeField() {
        // Deselects the fusen toggle and removes its icon so it shows the unselected state.
        btnSquFusen.setSelected(false);
        btnSquFusen.setIcon(null);
        txtSquDendt.setText("");
        txtSquDenno.setText("");
        // Text-only filter fields such as tekiyo and torihiki are also cleared through
        // setRefRec2(null). The filter line itself is not touched here, so a caller that resets
        // while the panel is open still holds the old conditions in SqueezeChoboLine.
        txtSquJiHkamoku.setRefRec2(null);
        txtSquJiBumon.setRefRec2(null);
        txtSquJiTekiyo.setRefRec2(null);
        txtSquJiTorihiki.setRefRec2(null);
        txtSquJiZeikbn.setRefRec2(null);
        txtSquAitKamoku.setRefRec2(null);
        txtSquAitHkamoku.setRefRec2(null);
        txtSquAitBumon.setRefRec2(null);
        txtSquAitTekiyo.setRefRec2(null);
        txtSquAitTorihiki.setRefRec2(null);
        txtSquAitZeikbn.setRefRec2(null);
        // All four amount fields are set to 0, which is the value they show when the panel is next
        // opened.
        txtSquNyukn.setLong(0);
        txtSquNyuzeikn.setLong(0);
        txtSquShukn.setLong(0);
        txtSquShuzeikn.setLong(0);
    }
/*
 * Implements a cash-book style entry screen on top of CSyreLiaFrm2: each detail row is a set of
 * widgets held in parallel arrays of length MaxMeisai, and a single row of "Squ" fields is used
 * while SqueeZing is on. When a Squ field gains focus, onFocusGetSqueezeField reloads the matching
 * master table from CRefTables and attaches it as a popup list. setPopupForSqueezeField then opens
 * that list, or for the counterpart account opens a tree dialog. The F5 handler flips between the
 * two modes. makeCMstArray turns bank-inserted lines into new CMoneyLookMeisaiHenkanMst records in
 * MyCMstArray, which readMyCMstArrayfromSvr fills from the server. Each new record's search tekiyo
 * comes from the DenNo-keyed text saved by setBeforeTekiyo, so that snapshot must be taken before
 * makeCMstArray runs.
 */

  /**
   * Chooses a branch by comparing e.Source by identity. Every branch fetches its master table
   * again on each focus. If the fetched array is null or empty, setPopupList is not called and the
   * field keeps whatever popup list it had before.
   */
  protected void onFocusGetSqueezeField(SyreLiaEvent e) {
    //●フォーカス取得時に呼び出される。ポップアップリストの準備はこのメソッドでおこなう

    if (e.Source == txtSquJiHkamoku) {
      //●自己-補助科目

      //ヘッダの科目存在チェック
      if (HeaderKamoku != null && txtSquJiHkamoku.getAcEditable()) {
        //ヘッダ科目が分かるなら、その補助科目を抽出

        SquHojoArray = CRefTables.getHojokamoku(((CRefRec) HeaderKamoku).ID, MenuFrm.useSonotaHojo());
        // Narrows the sub-accounts to those that the bumon codes in MySumBumonCDs may refer to.
        SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);

        if (SquHojoArray != null && SquHojoArray.size() > 0) {
          SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
          txtSquJiHkamoku.setPopupList(SquPopupListHKamoku);
        }
      }
    } else if (e.Source == txtSquJiBumon || e.Source == txtSquAitBumon) {
      //●自己-部門
      //相手-部門
      //両者ともに部門ポップアップを使用。部門マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //入力部門は、配列を制御して表示をコントロール
      SquInpBumonArray = getValidInpBumonArray(CRefTables.getInpBumon());        //部門マスタ

      if (SquInpBumonArray != null && SquInpBumonArray.size() > 0) {
        //全件権限ありで「その他」部門を使う場合は追加
        if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()) {
          // The "Sonota" department is appended only when the user has all-authority and the menu
          // enables it.
          SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
        }

        //2.コンポーネントにセット
        SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
        component.setPopupList(SquPopupListBumon);
      }
    } else if (e.Source == txtSquJiTekiyo || e.Source == txtSquAitTekiyo) {
      //●自己-摘要
      //相手-摘要
      //両者ともに摘要ポップアップを使用。摘要マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //1.摘要配列を取得
      SquTekiyoArray = CRefTables.getTekiyo(2);

      if (SquTekiyoArray != null && SquTekiyoArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
        component.setPopupList(SquPopupListTekiyo);
      }
    } else if (e.Source == txtSquJiTorihiki || e.Source == txtSquAitTorihiki) {
      //●自己-取引先
      //相手-取引先
      //両者ともに取引先ポップアップを使用。取引先マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;
      //1.取引先配列を取得（「その他」付き）
      SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
      // The array already includes "Sonota"; here it is narrowed by MySumBumonCDs like the
      // sub-accounts.
      SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);

      if (SquBzTorihikiArray != null && SquBzTorihikiArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
        component.setPopupList(SquPopupListTorihiki);
      }
    } else if (e.Source == txtSquJiZeikbn || e.Source == txtSquAitZeikbn) {
      //●自己-税区分
      //相手-税区分
      //両者ともに税区分ポップアップを使用。税区分マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //1.税区分配列を取得
      SquZeikbnArray = CRefTables.getZeiKbn();

      if (SquZeikbnArray != null && SquZeikbnArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
        component.setPopupList(SquPopupListZeikbn);
      }
    } else if (e.Source == txtSquAitKamoku) {
      //●相手-科目

      CAcRefText component = (CAcRefText) e.Source;

      SquKamokuArray = CRefTables.getKamoku(); //1.科目配列を取得
      //内部諸口を追加してからセット
      if (SquKamokuArray!=null&&SquKamokuArray.size() > 0){
        // The internal suspense account is appended only after the non-empty check, so it is never
        // the only entry in the list.
        SquKamokuArray.add(CRefTables.getNaibuShokuchi());
        SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
        component.setPopupList(SquPopupListKamoku);
      }
    } else if (e.Source == txtSquAitHkamoku) {
      //●相手-補助科目
      //相手科目が決まっている場合のみ補助科目配列を作成
      if (txtSquAitKamoku.getRefRec() != null && txtSquAitHkamoku.getAcEditable()) {
        // Keyed by the counterpart account currently chosen in txtSquAitKamoku; the date argument
        // is passed as an explicit null CDateRec.
        SquHojoArray = CRefTables.getHojokamoku(txtSquAitKamoku.getRefRec().ID, (CDateRec) null, MenuFrm.useSonotaHojo());
        SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
        if (SquHojoArray != null && SquHojoArray.size() > 0) {
          SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
          txtSquAitHkamoku.setPopupList(SquPopupListHKamoku);
        }
      }
    }
  }

  /**
   * Focuses the given Squ field and opens its popup only when the shared list for that kind of
   * field exists and the field is editable. For the counterpart account, the list only serves as a
   * gate, and a tree dialog is shown instead.
   */
  protected void setPopupForSqueezeField(Object source) {
    //手書きフィールドにフォーカスをセットし、ポップアップの準備ができていれば即ポップアップ

    if (source == txtSquJiHkamoku || source == txtSquAitHkamoku) {
      //●自己-補助科目
      //相手-補助科目

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListHKamoku != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiBumon || source == txtSquAitBumon) {
      //●自己-部門
      //相手-部門
      //両者ともに部門ポップアップを使用。部門マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListBumon != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiZeikbn || source == txtSquAitZeikbn) {
      //●自己-税区分
      //相手-税区分
      //両者ともに税区分ポップアップを使用。税区分マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListZeikbn != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiTekiyo || source == txtSquAitTekiyo) {
      //●自己-摘要
      //相手-摘要
      //両者ともに摘要ポップアップを使用。摘要マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListTekiyo != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiTorihiki || source == txtSquAitTorihiki) {
      //●自己-取引先
      //相手-取引先
      //両者ともに取引先ポップアップを使用。取引先マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListTorihiki != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquAitKamoku) {
      //●相手-科目

      //1.フォーカスセット
      txtSquAitKamoku.requestFocus();

      //2.科目ツリーダイアログの表示
      if (SquPopupListKamoku != null & txtSquAitKamoku.getAcEditable()) {
        // Passes a clone of resizer, or null when there is no resizer, and limits the tree to the
        // same bumon codes used for the popups.
        CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtSquAitKamoku, null,
            resizer == null ? null : (CResizer) resizer.clone());
        dlg.setBumonRestrict(MySumBumonCDs, false);
        CKamokuRec NewKamokuRec;
        CHojokamokuRec NewHojoRec;

        //現在の相手科目を渡す
        dlg.KamokuRec = (CKamokuRec)txtSquAitKamoku.getRefRec();

        dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
        dlg.Show();

        NewKamokuRec = dlg.KamokuRec;
        NewHojoRec = dlg.HojokamokuRec;

        if (NewKamokuRec != null) {
          //変更後の値をViewに再セット
          pnlFG.fakeFocusGain(txtSquAitKamoku);
          txtSquAitKamoku.setAtSetTextByPopup(true);
          txtSquAitKamoku.setText(NewKamokuRec.HyojiMeisho);
          txtSquAitKamoku.setAtSetTextByPopup(false);
          txtSquAitKamoku.setRefRec(NewKamokuRec);
          pnlFG.fakeFocusLost();

        }
        // If a sub-account was picked, focus moves on to that field. Otherwise it returns to the
        // account field, and any sub-account already shown is left as it was.
        if (NewHojoRec != null) {
          //変更後の値をViewに再セット
          pnlFG.fakeFocusGain(txtSquAitHkamoku);
          txtSquAitHkamoku.setAtSetTextByPopup(true);
          txtSquAitHkamoku.setText(NewHojoRec.HyojiMeisho);

          txtSquAitHkamoku.setRefRec(NewHojoRec);

          txtSquAitHkamoku.setAtSetTextByPopup(false);
          pnlFG.fakeFocusLost();

          //相手補助科目に移動
          txtSquAitHkamoku.requestFocus();

        } else {
          //相手科目にフォーカスを戻す
          txtSquAitKamoku.requestFocus();

        }
      }
    }
  }

  @Override
  protected boolean isF5enabled() {
    // F5 can be used only while IsHyoji is true.
    return IsHyoji ? true : false;
  }

  protected void btnF5_actionPerformed(ActionEvent e) {

    clearSelectedLine();        //サーチ再設定で、削除済みのsourceがまだ選択中かも

    //表示切替
    initSqueeze(!SqueeZing);

    //手書きの設定
    if (SqueeZing) {
      // The branches test SqueeZing after initSqueeze has run. In squeeze mode the body is redrawn
      // from TopIndex[Bodysu]; otherwise squeeze(true) refreshes, and focus goes to the Squ date
      // or the first row's date.
      dispContents(TopIndex[Bodysu]);
    } else {
      squeeze(true);
    }

    //フォーカスの移動
    if (SqueeZing) {
      txtSquDendt.requestFocus();
    } else {
      txtdendt[0].requestFocus();
    }
  }

  /**
   * row must lie in 0 to MaxMeisai-1 and its widgets must already be created. All 23 widgets of
   * the row, including the hidden dummies, change together.
   */
  protected void setVisibleMeisai(int row, boolean tf) {
    //●明細部分を表示または非表示に制御するメソッド
    //引数:row = 明細パネルのインデックス; tf = 表示\非表示

    btnfusen[row].setVisible(tf);
    txtdendt[row].setVisible(tf);
    btndenno[row].setVisible(tf);
    txtjihkamoku[row].setVisible(tf);
    txtjibumon[row].setVisible(tf);
    txtjitekiyo[row].setVisible(tf);
    txtjizeikbn[row].setVisible(tf);
    txtaitkamoku[row].setVisible(tf);
    txtaithkamoku[row].setVisible(tf);
    txtaitbumon[row].setVisible(tf);
    txtaittekiyo[row].setVisible(tf);
    txtaitzeikbn[row].setVisible(tf);
    txtnyukn[row].setVisible(tf);
    txtnyuzeikn[row].setVisible(tf);
    txtshukn[row].setVisible(tf);
    txtshuzeikn[row].setVisible(tf);
    txtzankn[row].setVisible(tf);
    txtjitorihiki[row].setVisible(tf);
    txtaittorihiki[row].setVisible(tf);

    txtdummy1[row].setVisible(tf);
    txtdummy2[row].setVisible(tf);
    txtdummy3[row].setVisible(tf);
    txtdummy4[row].setVisible(tf);
  }


  //手書き行の付箋検索ダイアログを表示する
  protected void showFusenKensakuDlg() {

    // Does nothing when no squeeze line exists.
    if (SqueezeChoboLine == null){
      return;
    }

    // Ensures the dialog always receives a non-null record to edit.
    if(SqueezeChoboLine.ChoboLine.Fusen==null){
      SqueezeChoboLine.ChoboLine.Fusen = new CFusenRec();
    }


    CKensakuFusenDlg dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeChoboLine.ChoboLine.Fusen,
        resizer == null ? null : (CResizer)resizer.clone());

    //戻り値を代入
    SqueezeChoboLine.ChoboLine.Fusen = dlg.showDlg();

    //空付箋だけ残るのは駄目
    if(SqueezeChoboLine.ChoboLine.hasFusen() && SqueezeChoboLine.ChoboLine.Fusen.Style<0
        && SqueezeChoboLine.ChoboLine.Fusen.hasMessage()==false){
      // A fusen with a negative Style and no message counts as empty and is dropped, so hasFusen
      // reports false below and the button is cleared.
      SqueezeChoboLine.ChoboLine.Fusen=null;
    }

    //付箋描画
    if (!SqueezeChoboLine.ChoboLine.hasFusen()) {
      //●付箋なし
      btnSquFusen.setIcon(null);
      btnSquFusen.setSelected(false);
    } else {
      //●付箋あり
      btnSquFusen.setSelected(true);

      //付箋なし：IMAGE_FUSEN[0]を表示
      //付箋あり：IMAGE_FUSEN[Style+2]を表示
      //それ以外：null
      if(SqueezeChoboLine.ChoboLine.Fusen.isFusenNashi()){
        //●付箋なし
        btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[0]);
      }else if(SqueezeChoboLine.ChoboLine.Fusen.Style>=0){
        //●付箋あり
        btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[SqueezeChoboLine.ChoboLine.Fusen.Style + 2]);
      }else{
        btnSquFusen.setIcon(null);
      }
    }

    //再描画
    squeeze(true);

    return;
  }

  /**
   * Removes from sTekiyo a leading copy of the part of wekeiTekiyo before the first "[". For
   * example, with wekeiTekiyo "ABC[x]", "ABC123" becomes "123" and "XYZ" is returned unchanged. A
   * null wekeiTekiyo, or one without "[", returns sTekiyo as it is. Pattern.quote makes any regex
   * symbols in the prefix match literally.
   */
  private String getSearchTekiyo(String sTekiyo,String wekeiTekiyo){
    //連携定義摘要の"["より前の部分を、入力された摘要の先頭から取り除く

    if(wekeiTekiyo==null){
      return sTekiyo;
    }

    String afterCut = sTekiyo;
    int bracketIdx = wekeiTekiyo.indexOf("[");
    if(bracketIdx < 0){
      return sTekiyo;
    }
    String prefix = wekeiTekiyo.substring(0, bracketIdx);

    Pattern pattern = Pattern.compile("^"+Pattern.quote(prefix)+"(.*)");
    Matcher m = pattern.matcher(afterCut);
    if(m.find()){
      return m.group(1);
    }

    return afterCut;
  }


  /**
   * Reads up to MaxMeisai records starting from the key "-1,1". On CAcException it shows the error
   * and ends the thread. Otherwise it ends the thread if the stream has stopped, or marks the end
   * of reading if data is still arriving.
   */
  private void readMyCMstArrayfromSvr() {
    CatchEx = null;
    cntRead = 0;
    try {
      String keyFrom = String.valueOf(-1) + "," + Byte.toString((byte) 1);
      cntRead = MyCMstArray.read(keyFrom, MaxMeisai);
    } catch (CAcException ex) {
      CatchEx = ex;
    }

    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      setEndThread();
      return;
    }


    //ストリームの受信をチェック
    if (!MyCMstArray.isReceiving()) {
      setEndThread();
    } else {
      setEndReading();
    }
  }

  public void showBankMeisai() {
    //明細変換マスタ画面を起動
    CCmMenuFrm frame = CCmMenuFrm.getAcMenu();

    // All three parameters are null; after the program is started, focus returns to the current
    // component.
    frame.runPgWithParameters(className, null, null, null);

    this.getCurrentCompo().requestFocus();
  }

  /**
   * Finds the template tekiyo first, then walks the lines. It adds one record for each new
   * combination and returns how many were added.
   */
  private int makeCMstArray() {
    //●銀行挿入された行から、未登録の明細変換マスタを追加する。追加件数を返す。

    int addCount = 0;

    int findFlg;
    int mnIdx = MyArray.getMinIndex();
    int mxIdx = MyArray.getMaxIndex();

    //検索摘要の元になるマスタ摘要を探す
    int mnJdgIdx = MyCMstArray.getMinIndex();
    int mxJdgIdx = MyCMstArray.getMaxIndex();
    String findSearchTeikyo = null;
    // Takes the Tekiyo of the first record with Priority 9999, PaymentType 3 and RenkeiKoza "-1".
    // If none matches, findSearchTeikyo stays null and each search tekiyo is the saved text
    // unchanged.
    for (int i = mnJdgIdx; i < mxJdgIdx; i++) {
      CMoneyLookMeisaiHenkanMst searchChk = (CMoneyLookMeisaiHenkanMst) MyCMstArray.get(i);
      if (searchChk.Priority == 9999 && searchChk.getPaymentType() == 3 && searchChk.RenkeiKoza.equals(String.valueOf(-1))) {
        findSearchTeikyo = searchChk.Tekiyo;
        break;
      }
    }



    for (int i = mnIdx; i < mxIdx; i++) {
      findFlg = 0;
      Object on = null;
      CChoboLine cmp = MyArray.get(i);

      // Lines whose ChoboSubCD is not 25 are skipped before the reset below, so their isInsertBank
      // flag is kept.
      if(cmp.getChoboSubCD() != CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK){
        continue;
      }

      // Only lines with Status 4 yield a record, but isInsertBank is cleared on every inserted
      // line, so each line is processed once.
      if (cmp.isInsertBank) {
        if (cmp.Status==4) {
          String searchTekiyo =getSearchTekiyo(beforeTekiyo.get(cmp.DenNo),findSearchTeikyo);

          CMoneyLookMeisaiHenkanMst data = new CMoneyLookMeisaiHenkanMst();

          // Names and keys are left empty; the counterpart codes, trading-partner text and tekiyo
          // are copied from cmp.Aite, with fixed priority, link, payment, search, RenkeiType and
          // status values.
          data.SeishikiMeisho = "";
          data.HyojiMeisho = "";
          data.NumberKey = "";
          data.KanaKey = "";
          data.RomanKey = "";
          data.Priority = 1;

          data.RenkeiKoza = String.valueOf(-1);
          data.setPaymentType((byte)3);
          data.setSearchType((byte)1);
          data.KamokuCd = cmp.Aite.KamokuID;
          data.HojoCd = cmp.Aite.HojokamokuID;
          data.BumonCd = cmp.Aite.BumonID;
          data.TorihikiCd = cmp.Aite.BzTorihikiID;
          data.TorihikiText = cmp.Aite.BzTorihikiText;
          data.Tekiyo= cmp.Aite.TekiyoText;
          data.setJogaiFlg(false);
          data.RenkeiType = CAcDataConstant.RENKEITYPE_BANK;
          data.setStatus(3);
          data.SearchTekiyo= searchTekiyo;

          //同じ内容のマスタが既にあるか
          int cmpmin = MyCMstArray.getMinIndex();
          int cmpmax = MyCMstArray.getMaxIndex();
          // An existing record counts as the same when every field set above is equal; a null
          // TorihikiCd on an existing record is compared as "". A match skips the add.
          for (int j = cmpmin; j < cmpmax; j++) {
            CMoneyLookMeisaiHenkanMst walk = (CMoneyLookMeisaiHenkanMst) MyCMstArray.get(j);
            String aitTorihikiCd = walk.TorihikiCd==null?"":walk.TorihikiCd;

            if (walk.Priority == data.Priority &&
               walk.RenkeiKoza.equals(data.RenkeiKoza)&&
               walk.getPaymentType()==data.getPaymentType() &&
               walk.getSearchType()==data.getSearchType() &&
               walk.KamokuCd.equals(data.KamokuCd) &&
               walk.HojoCd.equals(data.HojoCd)&&
               walk.BumonCd .equals(data.BumonCd)&&
               aitTorihikiCd .equals(data.TorihikiCd)&&
               walk.TorihikiText .equals(data.TorihikiText)&&
               walk.Tekiyo .equals(data.Tekiyo)&&
               walk.isJogai() == data.isJogai()&&
               walk.RenkeiType == data.RenkeiType &&
               walk.SearchTekiyo .equals(data.SearchTekiyo)) {
              findFlg = 1;
              break;
            }
          }
          if (findFlg == 0) {
            MyCMstArray.add(data);
            int sts = 0;
            addCount++;
          }
        }
        //リセット
        cmp.isInsertBank=false;
      }
    }

    return addCount;
  }

  /**
   * Replaces the whole map on each call. When several lines share a DenNo, the last line in index
   * order wins.
   */
  private void setBeforeTekiyo(){
    beforeTekiyo=new HashMap <Long, String> ();
    //伝票番号ごとに相手摘要を退避
    int mnIdx = MyArray.getMinIndex();
    int mxIdx = MyArray.getMaxIndex();
    for (int i = mnIdx; i < mxIdx; i++) {
      CChoboLine cmp = MyArray.get(i);
      beforeTekiyo.put(cmp.DenNo,cmp.Aite.TekiyoText==null ? "":cmp.Aite.TekiyoText);
    }

  }

  protected void setMojiSizeProperties() {
    // Passes the fixed size arguments 3 and 1 to the two-argument overload.
    setMojiSizeProperties(3, 1);
  }

  protected int getBodyPnlStartY() {
    // Fixed layout values for this screen; the sub-panel height adds extendstoH768 to 305.
    return 172;
  }


  protected int getPnlBdFGSubHeight() {
    return (305 + extendstoH768);
  }

  /**
   * Each detail entry spans three lines.
   */
  protected int getLinesuIn1Meisai() {
    //1明細の行数
    return  3;
  }

  protected int getBodyScrollBarHeight() {
    return (447 );
  }

}
//end of CChoboFrm2
/**

用語定義
HeaderKamoku・・・・ヘッダ会計科目

*/
