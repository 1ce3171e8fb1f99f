/*
 * Runs a Swing ledger screen that shows and edits detail lines kept in a CChoboLineArray
 * (MyArray), MaxMeisai lines per screen, chosen by a header of date range, account, sub-account,
 * department and partner. Header values are checked and turned into a CSelInfo by
 * setSelInfoFromHeader. dispData reads lines from the server inside a CAcWait worker while a
 * thread listener resizes the scroll bar, and dispContents and dispLine copy each visible line
 * into the row arrays from TopIndex[Bodysu]. Row edits go through onConfirmShori, which can copy a
 * value from the previous line, validates the field, stores it in the line and calls
 * MyArray.update. F8 runs finalCheck and then MyArray.update on a worker. ExecMode 3 is read-only
 * display and 2 or 1 allow editing; closing can save unsent lines as XML, which show() offers to
 * restore the next time the frame opens from the menu.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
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
import CmData.COperationInfo;
import CmData.CRefArray;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AcData.CBzTorihikisakiRec;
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
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import AlnoVel.CMsgBox;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CXmlIO;
import CmData.IThreadListener;
import java.util.Vector;
import AlnoVel.CAcWait;
import AcData.CBumonRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CDenpyoTemplateMst;
import CmData.CDateRange;
import CmData.CRefRec;
import javax.swing.JComponent;
import AlnoVel.SyreLiaEvent;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import AcData.CShiwake;
import AlnoVel.IAcComponent;
import AcData.CTekiyoChooser;
import AcData.CDenpyoHenkan;
import AcData.CFusenRec;
import AcData.CDenpyoLink;
import AcData.CSelHojokamokuRec;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import CmData.CSelDate;
import CmData.CSelElement;
import javax.swing.ImageIcon;
import AcData.CZeiKbnRec;
import AcData.CTekiyoRec;
import AcData.CShiwakeErrHenkan;
import CmData.IAcFrame;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelSumBumon;
import CmEntry.CMojiSizeControl;
import java.awt.Font;

public class CChoboFrm extends CSyreLiaFrm {

    private static final long serialVersionUID = 1L;

    //初回の読込処理が済んだかを判定するフラグ
    // Line data
    private boolean  InitFlg = false;       // キー入力許可フラグ（フレーム表示時の入力抑止のため必要）
    //明細データ
    // 帳簿入力データ配列
    //全明細を格納する配列
    //--------------------------------------------------------------------
    //members
    //--------------------------------------------------------------------
    // 明細行ごとの諸設定
    protected CChoboLineArray   MyArray;    // 帳簿表示・入力のデータキャッシュ実体
    /**
     * Taken from MyArray.ChoboInfo after init(getChoboType()). jbInit reads Title, InName and
     * OutName from it for the title and the two amount headings, and setChoboInfo writes
     * KarikataKamoku from the header account.
     */
    protected CChoboInfo ChoboInfo;
    // 消費税区分を使う帳簿の場合 true。
    // Whether the own-side tax category is required
    // 拡張帳簿用
    boolean NeedZeikbn = false;
    /**
     * Number of detail records shown at once. It sets the scroll bar's visible amount, maximum and
     * block increment, bounds the txtzankn colour loop and is passed to setEntryFrmItems. The
     * scroll bar height 434 assumes 7 records of 62 pixels.
     */
    //連続入力行
    //１画面あたりの表示明細数
    //最大明細数
    // 最大明細数
    protected int MaxMeisai = 7;       // 表示可能最大行数
    private int  InitialMeisai = 4;     // フレーム表示時の初期行数

    // ヘッダ部＞開始日
    //ヘッダ部に渡された選択条件の月日
    //見出部開始日付
    // ヘッダ項目の候補を絞り込む基準日
    // Header conditions
    // 期間の開始・終了日
    protected CDateRec HeaderSttDate;    // フレームヘッダ部摘要期間
    //見出部終了日付
    protected CDateRec HeaderEndDate;    // フレームヘッダ部摘要期間

    // ヘッダ部＞勘定科目
    //ヘッダ部に渡された選択条件の科目
    //見出部科目
    // 初期表示するヘッダ項目の費目
    // CKamokuRec
    protected Object HeaderKamoku;       // フレームヘッダ部科目
    //ヘッダ部に渡された選択条件の補助科目
    //見出部補助科目
    // 初期表示するヘッダ項目の補助科目
    // CHojokamokuRec
    protected Object HeaderHKamoku;      // フレームヘッダ部補助科目
    //ヘッダ部に渡された選択条件の部門
    //見出部部門
    // 初期表示するヘッダ項目の部門
    // CBumonRec
    protected Object HeaderBumon;        // フレームヘッダ部部門
    //ヘッダ部に渡された選択条件の取引先
    //見出部取引先
    // 初期表示するヘッダ項目の取引先
    // CBzTorihikisakiRec
    protected Object HeaderTorihiki;     // フレームヘッダ部取引先
    /**
     * Raised only while btnTsuika_entered reads with nothing displayed. setSelInfoFromHeader then
     * builds a CSelDate from the end date with setEmpty instead of the start to end range, and the
     * flag is lowered right after the read.
     */
    private  boolean isZandakaOnly = false;// 残高対象のみ

    //年度情報
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // 年度情報

    //税込入力or税抜入力
    protected boolean   IsZeikomi;  // 税込処理かどうか

    //集計部門ＩＤ
    //PL合計部門対応
    protected String EX_PLSumBumonid = null;

    //集計部門ＩＤ
    //BS合計部門対応
    protected String EX_BSSumBumonid = null;

    //詳細検索条件
    //明細表システムにおける処理(サブ)
    protected CCmSelInfo DetailsSelInfo = null;

    protected String InitBumonCD = null;
    /**
     * Pattern picked in the department tree or restored from saved conditions. getHeaderBumonArray
     * sets it back to null when the current pattern list no longer contains it, and prefers it
     * over the user's or the application's default pattern.
     */
    protected String InitPatternID = null;
    
    /**
     * Pattern in use, recomputed each time getHeaderBumonArray builds the department list. Row
     * department popups, the CSelSumBumon condition, getInpBumonCDs and the department tree dialog
     * all read it.
     */
    protected String CurrentPatternID = null;
    /**
     * Captured once when the frame object is created. jbInit uses it for the 詳細 button and
     * lblDetail positions and for the manual code on both 取引先 fields, so a later change to
     * CAppInfo.TorihikiZanKanri alters none of these.
     */
    //取引残管理があるか
    //取引先残管理
    
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;         //取引先残管理の場合true

    //取引先残管理時に「その他」のコードを手入力コードとして設定する
    // マニュアルタブの打替を行うかどうか
    private boolean IsSonotaManualTaio = true;

    // 開くボタン制御用 保存用配列
    private CChoboLine[] SavedChoboLines;
    // 検索ボタン制御用 保存用検索情報
    private CCmSelInfo SavedSelInfo;

    // 明細表画面保存用
    private CCmSelInfo SavedDetailsSelInfo;

    /**
     * True for the two constructors without a CSelInfo and false for the one used from the detail
     * list. It decides whether show() offers to restore saved XML, whether afterConfirm deletes
     * saved XML after a successful send, and whether assureOverWrite asks before replacing saved
     * data.
     */
    private boolean UpFromMenu = true;

    /**
     * Conditions last used in the template dialog that plain F6 opens; passed back on the next
     * open so the dialog starts from them, and kept even when the dialog is cancelled.
     */
    Object DenpyoTemplateJokenObject = null;

    /*  再表示後にフォーカスを当てる伝票行を収納しておく場所 */
    private CChoboLine mFocusedChoboLine ;      // フォーカスのあるChoboLine
    private int mFocusedScrIndex;               // フォーカスのある行スクリーン番号
    private Object mFocusedField;               // フォーカスのあるフィールド
    /*  再表示後にフォーカスを当てるためのワークスペース   */
    private int mFocusingTopIndex;              // フォーカスのある画面表示開始スクリーン番号
    private int mFocusingScrIndex;              // フォーカスのある画面行スクリーン番号
    /**
     * Row and field that had focus before the latest focus change, copied in onFocusGetShori
     * before CurrentIndex and CurrentField are overwritten. beforeDispDataByModified reads them to
     * decide which line to keep in view; -1 means no row had focus.
     */
    private int myPreCurrentIndex = -1;
    private Object myPreCurrentField = null;

    //データ読み込み終了
    /*	読み込みが終了したか否かを示すフラグワークエリア	*/
    private boolean isReadEnded = false;

    //イメージフレーム
    //OCRイメージのフレーム
    private COCRImageFrame ImageFrame = null;

    //メニュー
    // メニューバー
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
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiMotoden = new JMenuItem();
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
    //ヘッダ項目ラベル
    // ラベル
    JLabel lblH1 = new JLabel();
    JLabel lblH2 = new JLabel();
    JLabel lblB3 = new JLabel();
    JLabel lblH4 = new JLabel();
    JLabel lblH5 = new JLabel();
    JLabel lblH6 = new JLabel();
    JLabel lblH7 = new JLabel();
    //ボディ項目ラベル
    JLabel lblB1 = new JLabel();
    JLabel lblB2 = new JLabel();
    JLabel lblH3 = new JLabel();
    JLabel lblB4 = new JLabel();
    JLabel lblB5 = new JLabel();
    JLabel lblB6 = new JLabel();
    JLabel lblB7 = new JLabel();
    JLabel lblB8 = new JLabel();
    JLabel lblB9 = new JLabel();
    JLabel lblB10 = new JLabel();
    JLabel lblB11 = new JLabel();
    JLabel lblB12 = new JLabel();
    JLabel lblB13 = new JLabel();
    JLabel lblB14 = new JLabel();
    JLabel lblB15 = new JLabel();
    // 状態表示のスペース
    JLabel lblState = new JLabel();
    JLabel lblB16 = new JLabel();
    JLabel lblB17 = new JLabel();
    JLabel lblB18 = new JLabel();
    JLabel lblB19 = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();
    JLabel lblKurikoshiKingaku = new JLabel();  // 繰越金額
    
    Border border1;
    //ヘッダ
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
    /**
     * Sixteen month buttons. Indexes 0 to 11 map to months of the current fiscal year and 12 to 15
     * to the first four months of the year numbered getKiNo()+1; setbtnGatsudos fills their text
     * and action commands, and btnGatsudo_entered turns a press into a date range.
     */
    CAcButton[] btnGatsudos = new CAcButton[16];

    // 明細１〜５のエリアを含むパネル
     JPanel pnlBdMeisho = new JPanel();
     CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    // 開始日
    //header components
    // Header input fields
    //Header
    // ヘッダ部
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    //Override可能
    CAcRefText txtHeaderKamoku       = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku      = new CAcRefText();
    CAcRefText txtHeaderBumon        = new CAcRefText(true);//補助部門対応
    CAcRefText txtHeaderTorihiki     = new CAcRefText();
    /**
     * Move focus to the previous or next line that carries a note; setEnableFusenSearchbtns
     * enables each one only when such a line exists in that direction.
     */
    JButton btnFusenup  = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    /**
     * Shows the text of the active detail search conditions, written by
     * tgbKensakuSelectionChanged; its position depends on isTorihikiZankanri.
     */
    JLabel lblDetail = new JLabel();
    /**
     * Opens the detail search dialog through tgbKensaku_open; its caption and colours change while
     * detail conditions are active.
     */
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji      = new CAcButton();
    CAcButton btnTsuika      = new CAcButton();
    CAcButton btnKoushin   = new CAcButton();
    //ボディ
    CAcButton btnFusen            = new CAcButton();
    CAcButton btnDenno      = new CAcButton();
    CAcRefText txtDendt             = new CAcRefText();
    CAcRefText txtAitKamoku         = new CAcRefText(true);
    CAcRefText txtAitHkamoku        = new CAcRefText();
    CAcRefText txtAitBumon          = new CAcRefText();
    CAcTekiyoText txtTekiyo            = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcTekiyoText txtAitTekiyo         = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcRefText txtZeikbn         = new CAcRefText();
    CAcRefText txtAitZeikbn     = new CAcRefText();
    CAcKingakuText txtNyukn        = new CAcKingakuText();
    CAcKingakuText txtNyuzeikn    = new CAcKingakuText();
    CAcKingakuText txtShukn       = new CAcKingakuText();
    CAcKingakuText txtShuzeikn   = new CAcKingakuText();
    CAcKingakuText txtZankn        = new CAcKingakuText();
    CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();  // 繰越金額
    CAcText txtDummy1 = new CAcText();
    CAcText txtDummy2 = new CAcText();
    CAcText txtDummy3 = new CAcText();
    CAcText txtDummy4 = new CAcText();
    CAcRefText txtJiBumon = new CAcRefText();   // 自銀部門
    CAcRefText txtJiHkamoku = new CAcRefText();  // 自銀補助科目

    /**
     * A reference field when partners are managed; otherwise a free-text CAcTekiyoText in ASCII
     * mode, whose text checktxtjitorihiki stores as BzTorihikiText with no record or ID.
     */
    CAcRefText txtJiTorihiki = isTorihikiZankanri? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);       // 自銀取引先
    CAcRefText txtAitTorihiki = isTorihikiZankanri? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);      // 相手取引先

    /**
     * All row arrays are sized from MaxMeisai at construction time. A later change to MaxMeisai
     * does not resize them, but the loops that use MaxMeisai would then run past their ends.
     */
    // Detail row components
    //Body
    CAcButton btnfusen[] = new CAcButton[MaxMeisai];
    // 伝票No
    CAcButton btndenno[] = new CAcButton[MaxMeisai];
    // 日付
    /**
     * These arrays are sized when the object is built, after MaxMeisai on line 34 gets its value.
     * Changing MaxMeisai afterwards does not resize them.
     */
    // 伝票日付
    CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];
    // 相手勘定科目
    // 相手勘定
    //body components
    //明細行中の対象科目コードのテキストボックス
    /**
     * These arrays are sized from MaxMeisai when the fields are initialised, so changing MaxMeisai
     * later in a constructor does not resize them.
     */
    // 相手科目
    CAcRefText txtaitkamoku[]= new CAcRefText[MaxMeisai];
    // 相手補助科目
    //明細行中の対象補助科目コードのテキストボックス
    CAcRefText txtaithkamoku[]= new CAcRefText[MaxMeisai];
    // 摘要
    // 摘要Ｉ
    //明細行中の摘要のテキストボックス
    CAcTekiyoText txttekiyo[]= new CAcTekiyoText[MaxMeisai];
    // 相手部門
    //明細行中の対象部門コードのテキストボックス
    CAcRefText txtaitbumon[]= new CAcRefText[MaxMeisai];
    // 摘要Ａ
    //明細行中の相手の摘要のテキストボックス
    // 相手摘要
    CAcTekiyoText txtaittekiyo[]= new CAcTekiyoText[MaxMeisai];
    // 税区分
    // 勘定税区分
    //明細行中の自社の税区分コードのテキストボックス
    CAcRefText txtzeikbn[]= new CAcRefText[MaxMeisai];
    // 相手税区分
    //明細行中の対象の税区分コードのテキストボックス
    CAcRefText txtaitzeikbn[]= new CAcRefText[MaxMeisai];
    // 入金
    CAcKingakuText txtnyukn[]= new CAcKingakuText[MaxMeisai];
    // 入税金
    CAcKingakuText txtnyuzeikn[]= new CAcKingakuText[MaxMeisai];
    // 出金
    CAcKingakuText txtshukn[]= new CAcKingakuText[MaxMeisai];
    // 出税金
    CAcKingakuText txtshuzeikn[]= new CAcKingakuText[MaxMeisai];
    // 残高
    CAcKingakuText txtzankn[]= new CAcKingakuText[MaxMeisai];
    // 自部門
    // Ｉ部門
    //明細行中の自社の部門コードのテキストボックス
    CAcRefText txtjibumon[]= new CAcRefText[MaxMeisai];        // 自銀部門
    // 自補助科目
    // Ｉ補助科目
    CAcRefText txtjihkamoku[]= new CAcRefText[MaxMeisai];      // 自銀補助科目
    /**
     * These arrays are built while the instance initialises, so isTorihikiZankanri must stay
     * declared above them; declared below, it would still read false here and always produce
     * CAcTekiyoText arrays.
     */
    //自取引先
    /**
     * The element type depends on isTorihikiZankanri, which is initialized earlier in the field
     * order. When it is false, the runtime array type is CAcTekiyoText[], so storing a plain
     * CAcRefText in it would throw ArrayStoreException.
     */
    //明細行中の自社の取引先コードのテキストボックス
    // Business partner fields are plain text fields unless partner balances are managed
    /**
     * isTorihikiZankanri must stay declared above this line: field initializers run in textual
     * order, and below it the flag would still read false. When the flag is off, the array's runtime
     * type is CAcTekiyoText[], so storing a plain CAcRefText in it throws ArrayStoreException.
     */
    // 自取引先
    //txtjitorihiki：自銀取引先   txtaittorihiki：相手取引先
    CAcRefText txtjitorihiki[]  = isTorihikiZankanri? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];        // 自銀取引先
    //相手取引先
    //明細行中の相手の取引先コードのテキストボックス
    CAcRefText txtaittorihiki[] = isTorihikiZankanri? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];       // 相手取引先
    //**dummy**
    CAcText txtdummy1[] = new CAcText[MaxMeisai];
    //**dummy**
    CAcText txtdummy2[] = new CAcText[MaxMeisai];
    //**dummy**
    CAcText txtdummy3[] = new CAcText[MaxMeisai];
    //**dummy**
    CAcText txtdummy4[] = new CAcText[MaxMeisai];

    
    /**
     * Its value follows TopIndex[Bodysu]; set() and the reader listener reset value, visible
     * amount MaxMeisai, and minimum and maximum from MyArray's index range.
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    // コンポーネント用リスト群（ヘッダ部）
    // ◎ポップアップ用の予約コンポーネント
    CRefArray   headerKamokuArray   = new CRefArray();
    CRefArray   headerHojoArray     = new CRefArray();
    CRefArray   headerBumonArray    = new CRefArray();
    CRefArray   headerTorihikiArray = new CRefArray();

    //ヘッダ部・科目のポップアップ/ライトテキスト
    // ◎ポップアップリスト
    CPopupRefSortList   headerPopupListKamoku;   // 科目
    //ヘッダ部・補助のポップアップ/ライトテキスト
    CPopupRefSortList   headerPopupListHojo;     // 補助科目
    CPopupRefSortList   headerPopupListBumon;    // 部門
    //ヘッダ部・取引先のポップアップ/ライトテキスト
    CPopupRefSortList   headerPopupListTorihiki; // 取引先

    //科目ライトテキストフォーカス取得時にREFセットする際に使用
    //勘定科目
    // コンポーネント用リスト群（明細部）
    // ◎ポップアップ用の予約コンポーネント
    CRefArray   KamokuArray = new CRefArray();
    //補助科目ライトテキストフォーカス取得時にREFセットする際に使用
    CRefArray   HKamokuArray = new CRefArray();
    //部門ライトテキストフォーカス取得時にREFセットする際に使用
    CRefArray   BumonArray = new CRefArray();
    //摘要ライトテキストフォーカス取得時にREFセットする際に使用
    CRefArray   TekiyoArray = new CRefArray();
    //税区分ライトテキストフォーカス取得時にREFセットする際に使用
    //税区分
    CRefArray   ZeikbnArray = new CRefArray();         // 税区分
    //取引先ライトテキストフォーカス取得時にREFセットする際に使用
    CRefArray   TorihikiArray = new CRefArray();

    //科目ライトテキストフォーカス取得時にREFセットする際に使用
    // ◎ポップアップリスト
    CPopupRefSortList   PopupListKamoku;
    //補助科目ライトテキストフォーカス取得時にREFセットする際に使用
    CPopupRefSortList   PopupListHKamoku;
    //部門ライトテキストフォーカス取得時にREFセットする際に使用
    CPopupRefSortList   PopupListBumon;
    //摘要ライトテキストフォーカス取得時にREFセットする際に使用
    CPopupRefSortList   PopupListTekiyo;
    //税区分ライトテキストフォーカス取得時にREFセットする際に使用
    CPopupRefSortList   PopupListZeikbn;               // 税区分
    //取引先ライトテキストフォーカス取得時にREFセットする際に使用
    CPopupRefSortList   PopupListTorihiki;

    //一件登録モードフラグ
    // 一件登録確認用フラグ
    int                 IkkenTorokuFlg = 0;
    //メニューフレーム参照用
    // Menu frame
    //画面遷移オブジェクト（遷移先オブジェクトが重複で起動しないよう共有インスタンスを使う）
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    
    /** 繰越金額の表示可否 */
    boolean mShowKurikoshiKingaku = false;              // 繰越金額
    /**
     * Number of lines returned by the latest readMyArrayfromSvr call; written inside the CAcWait
     * worker and read after go() returns.
     */
    int cntRead;
    /**
     * Re-entry guard for dispData; a call made while another is running returns the current
     * component without reading.
     */
    boolean isDispData = false;
    private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    /**
     * Link to the template master frame; cleared when the linked frame is closed.
     */
    private CFrameLink mDenpyoTemplateMstFrameLink;
    //前回ボタン制御を行った行位置
    int btnControl_Predataindex = -1;
    /**
     * Department tree built by getHeaderBumonArray for CurrentPatternID; setSelSumbumon adds no
     * department condition while it is null.
     */
    CRefTree RefTreeSumBumon = null;
    /**
     * Month records from NendoInfo.MeisaiKaishi to the end of the input period, built once by
     * getGatsudoRefRec and used to label closing lines in the date column.
     */
    private CRefArray GatsudoArrayAll = null;

    /**
     * コンストラクタ
     */
    public CChoboFrm() throws CAcInstanceException {
        // Opens as if launched from the menu, with the carry-forward amount hidden.
        this(false);
    }
    /**
     * コンストラクタ
     * @param mShowKurikoshiKingaku 繰越金額を表示するか否か
     */
    public CChoboFrm(boolean mShowKurikoshiKingaku) throws CAcInstanceException {
        // Menu-launched frames keep UpFromMenu true, so show() looks for saved XML. The array is
        // built and initialised before jbInit, because jbInit reads the title and the amount
        // column names from ChoboInfo.
        super();

        InitFlg = false;
        UpFromMenu = true;
        this.mShowKurikoshiKingaku = mShowKurikoshiKingaku;
        // AcMyArrayを生成、初期化
        try {
            // The array is keyed by this frame's program ID; the listener is attached before init
            // so any read that follows already updates the scroll bar.
            MyArray = new CChoboLineArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            // Marks that dispose or finalize must still call terminateDenpyo on this array.
            IsMyArray = true;

            MyArray.init(getChoboType());
            ChoboInfo = MyArray.ChoboInfo;

        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        }

        // イベントを受け取る（ウィンドウイベント）
        super.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // コンポーネントの初期化
        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException e) {
            throw new CAcInstanceException(e);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

 // 明細表から画面実行するとき
    /**
     * コンストラクタ
     */
    public CChoboFrm(CSelInfo sInfo, int OwnerPguid, boolean mShowKurikoshiKingaku, CResizer sizer) throws CAcException {
        // Used when the frame opens from the detail list: the array is keyed by the owner's
        // program ID and UpFromMenu is false, so show() offers no saved data and assureOverWrite
        // asks before overwriting it. CAcException propagates unchanged here.
        super();

        InitFlg = false;
        UpFromMenu = false;
        this.mShowKurikoshiKingaku = mShowKurikoshiKingaku;
        // AcMyArrayを生成、初期化
        try {
            MyArray = new CChoboLineArray(OwnerPguid);
            myArrayListenerShori();
            IsMyArray = true;
            MyArray.init(getChoboType());
            ChoboInfo = MyArray.ChoboInfo;
            // SOKANJO_CHO frames start with aggregation on; readMyArrayfromSvr later resets the
            // flag on each read so it stays on only in view mode.
            if (getChoboType() == CChoboInfo.SOKANJO_CHO) MyArray.setNeedShukei(true);
        } catch (CAcException e) {
            throw e;
        }

        // イベントを受け取る（ウィンドウイベント）
        super.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // コンポーネントの初期化
        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException e) {
            throw e;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Builds the menus, header and row-0 components at fixed pixel positions on an 800 by 600 base
	 * plus extendstoW1024 and extendstoH768, then sets limits, fills the row arrays, colours,
	 * reference lists, tab order and listeners, and finally moves to the initial state. The order
	 * matters: addComponents must fill the arrays before they are coloured, and setRefArrays must
	 * run before any focus handler builds a popup.
	 */
	@Override
	protected void jbInit() throws Exception {

		setSize(new Dimension(
					 800 + extendstoW1024, 600 + extendstoH768));

        contentPane = (JPanel)this.getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
        contentPane.setLayout(null);

        border1 = BorderFactory.createLineBorder(Color.black,1);

        //ヘッダ部
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        // Each menu item delegates to a private handler that calls the matching function-key
        // method, so menu and keys share one path. Accelerators are set only on register, print,
        // refresh, copy, cut, paste and the two note jumps.
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiToroku.setText("登録(S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK,false));
        meiToroku.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiToroku_actionPerformed(e);
                }
            });
        meiDelete.setText("削除(D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiDelete.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiDelete_actionPerformed(e);
                }
            });
        meiPrint.setText("印刷(P)");
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK,false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiPrint_actionPerformed(e);
                }
            });
        meiRefresh.setText("最新のﾏｽﾀに更新(R)");
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK,false));
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiRefresh.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiRefresh_actionPerformed(e);
                }
            });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiClose_actionPerformed(e);
                }
            });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK,false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiCopy_actionPerformed(e);
                }
            });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK,false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTrim_actionPerformed(e);
                }
            });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK,false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiPaste_actionPerformed(e);
                }
            });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiLineIns_actionPerformed(e);
                }
            });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiLineDel_actionPerformed(e);
                }
            });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTorikeshi_actionPerformed(e);
                }
            });
        meiFusen.setMnemonic('F');
        meiFusen.setText("付箋（F）");
        meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusen.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusen_actionPerformed(e);
                }
            });
        meiTeikei.setMnemonic('S');
        meiTeikei.setText("マスタ登録（S）");
        meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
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
        meiHyoji.setMnemonic('H');
        meiHyoji.setText("表示（H）");
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiHyoji_actionPerformed(e);
                }
            });
        meiKensaku.setMnemonic('R');
        meiKensaku.setText("検索（R）");
        meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiKensaku.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiKensaku_actionPerformed(e);
                }
            });
        meiKoushin.setMnemonic('M');
        meiKoushin.setText("修正（M）");
        meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiKoushin.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiKoushin_actionPerformed(e);
                }
            });
        meiTsuika.setMnemonic('T');
        meiTsuika.setText("追加（T）");
        meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTsuika.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTsuika_actionPerformed(e);
                }
            });
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMidasi_actionPerformed(e);
                }
            });
        meiMotoden.setMnemonic('D');
        meiMotoden.setText("元伝票（D）");
        meiMotoden.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotoden.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMotoden_actionPerformed(e);
                }
            });
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setText("付箋▲（B）");
        meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK,false));
        meiFusenUp.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusenUp_actionPerformed(e);
                }
            });
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setText("付箋▼（F）");
        meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK,false));
        meiFusenDown.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusenDown_actionPerformed(e);
                }
            });
        menSettei.setText("設定（S）");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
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
        menMojiSize.setMnemonic('M');
        menMojiSize.setText("明細文字サイズ（M）");
        menMojiSize.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setText("通常（N）");
        meiMojiSizeNormal.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeNormal.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMojiSizeNormal_actionPerformed(e);
                }
            });
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setText("大（L）");
        meiMojiSizeLarge.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeLarge.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMojiSizeLarge_actionPerformed(e);
                }
            });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiHelp_actionPerformed(e);
                }
            });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiVersion_actionPerformed(e);
                }
            });
        //タイトル
        lblH4.setText("日付範囲");
        lblH4.setBounds(new Rectangle(26, 30, 157, 22));
        lblH4.setHorizontalAlignment(SwingConstants.CENTER);
        lblH4.setOpaque(true);
        lblH4.setBackground(CAcConstantChobo.COLOR_LBLB);
        lblH4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH4.setForeground(Color.white);
        lblH5.setText("～");
        lblH5.setBounds(new Rectangle(99, 50, 17, 22));
        lblH1.setText("科目");
        lblH1.setBounds(new Rectangle(183, 30, 120, 22));
        lblH1.setHorizontalAlignment(SwingConstants.CENTER);
        lblH1.setOpaque(true);
        lblH1.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH1.setForeground(Color.white);
        lblH2.setText("補助科目");
        lblH2.setBounds(new Rectangle(303, 30, 120, 22));
        lblH2.setHorizontalAlignment(SwingConstants.CENTER);
        lblH2.setOpaque(true);
        lblH2.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH2.setForeground(Color.white);
        lblH3.setText("部門");
        lblH3.setBounds(new Rectangle(423, 30, 102, 22));
        lblH3.setHorizontalAlignment(SwingConstants.CENTER);
        lblH3.setOpaque(true);
        lblH3.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH3.setForeground(Color.white);
        lblH7.setText("取引先");
        lblH7.setBounds(new Rectangle(525, 30, 152, 22));
        lblH7.setHorizontalAlignment(SwingConstants.CENTER);
        lblH7.setOpaque(true);
        lblH7.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH7.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH7.setForeground(Color.white);
        lblState.setBounds(new Rectangle(792, 12, 45, 15));
        lblState.setHorizontalAlignment(SwingConstants.CENTER);
        lblState.setOpaque(false);
        lblState.setFont(CAcConstant.FONT_BODYLITERAL);
        lblState.setForeground(Color.red);
        // Column headings fill three 19-pixel rows at y 3, 22 and 41 in pnlBdMeisho, matching the
        // three 20-pixel field rows of a record; COLOR_BODYLITERAL_Ait marks the Aite columns.
        lblB1.setText("日付");
        lblB1.setBounds(new Rectangle(25, 3, 66, 20));
        lblB1.setHorizontalAlignment(SwingConstants.CENTER);
        lblB1.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB1.setOpaque(true);
        lblB1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB1.setForeground(Color.white);
        lblB1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB2.setText("伝票番号");
        lblB2.setHorizontalAlignment(SwingConstants.CENTER);
        lblB2.setBounds(new Rectangle(25, 22, 66, 20));
        lblB2.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB2.setOpaque(true);
        lblB2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB2.setForeground(Color.white);
        lblB2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblBdummy1.setBounds(new Rectangle(25, 41, 67, 20));
        lblBdummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy1.setBorder(border1);
        lblBdummy1.setOpaque(true);
        lblBdummy1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy1.setForeground(Color.white);
        lblBdummy2.setBounds(new Rectangle(90, 3, 103, 20));
        lblBdummy2.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy2.setBorder(border1);
        lblBdummy2.setOpaque(true);
        lblBdummy2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy2.setForeground(Color.white);
        lblB3.setText("自摘要");
        lblB3.setBounds(new Rectangle(90, 22, 295, 20));
        lblB3.setHorizontalAlignment(SwingConstants.CENTER);
        lblB3.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB3.setOpaque(true);
        lblB3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB3.setForeground(Color.white);
        lblB3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB17.setText("補助科目");
        lblB17.setBounds(new Rectangle(192, 3, 103, 20));
        lblB17.setHorizontalAlignment(SwingConstants.CENTER);
        lblB17.setBorder(border1);
        lblB17.setOpaque(true);
        lblB17.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB17.setForeground(Color.white);
        lblB17.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB16.setText("部門");
        lblB16.setBounds(new Rectangle(294, 3, 91, 20));
        lblB16.setHorizontalAlignment(SwingConstants.CENTER);
        lblB16.setBorder(border1);
        lblB16.setOpaque(true);
        lblB16.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB16.setForeground(Color.white);
        lblB16.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB18.setText("取引先");
        lblB18.setBounds(new Rectangle(90, 41, 205, 20));
        lblB18.setHorizontalAlignment(SwingConstants.CENTER);
        lblB18.setBorder(border1);
        lblB18.setOpaque(true);
        lblB18.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB18.setForeground(Color.white);
        lblB18.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB4.setText("税区分");
        lblB4.setBounds(new Rectangle(294, 41, 91, 20));
        lblB4.setHorizontalAlignment(SwingConstants.CENTER);
        lblB4.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB4.setOpaque(true);
        lblB4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB4.setForeground(Color.white);
        lblB4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB5.setText("相手科目");
        lblB5.setBounds(new Rectangle(385, 3, 103, 20));
        lblB5.setHorizontalAlignment(SwingConstants.CENTER);
        lblB5.setBorder(border1);
        lblB5.setOpaque(true);
        lblB5.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB5.setForeground(Color.white);
        lblB5.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB6.setText("補助科目");
        lblB6.setBounds(new Rectangle(487, 3, 103, 20));
        lblB6.setHorizontalAlignment(SwingConstants.CENTER);
        lblB6.setBorder(border1);
        lblB6.setOpaque(true);
        lblB6.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB6.setForeground(Color.white);
        lblB6.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB7.setText("相手摘要");
        lblB7.setBounds(new Rectangle(385, 22, 295, 20));
        lblB7.setHorizontalAlignment(SwingConstants.CENTER);
        lblB7.setBorder(border1);
        lblB7.setOpaque(true);
        lblB7.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB7.setForeground(Color.white);
        lblB7.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB8.setText("部門");
        lblB8.setBounds(new Rectangle(589, 3, 91, 20));
        lblB8.setHorizontalAlignment(SwingConstants.CENTER);
        lblB8.setBorder(border1);
        lblB8.setOpaque(true);
        lblB8.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB8.setForeground(Color.white);
        lblB8.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB19.setText("取引先");
        lblB19.setBounds(new Rectangle(385, 41, 205, 20));
        lblB19.setHorizontalAlignment(SwingConstants.CENTER);
        lblB19.setBorder(border1);
        lblB19.setOpaque(true);
        lblB19.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB19.setForeground(Color.white);
        lblB19.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB9.setText("税区分");
        lblB9.setHorizontalAlignment(SwingConstants.CENTER);
        lblB9.setBounds(new Rectangle(589, 41, 91, 20));
        lblB9.setBorder(border1);
        lblB9.setOpaque(true);
        lblB9.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB9.setForeground(Color.white);
        lblB9.setFont(CAcConstant.FONT_BODYLITERAL);

        lblBdummy3.setBounds(new Rectangle(680, 3, 101, 20));
        lblBdummy3.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy3.setBorder(border1);
        lblBdummy3.setOpaque(true);
        lblBdummy3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy3.setForeground(Color.white);
        lblB10.setText("入金");
        lblB10.setBounds(new Rectangle(680, 22, 101, 20));
        lblB10.setHorizontalAlignment(SwingConstants.CENTER);
        lblB10.setBorder(border1);
        lblB10.setOpaque(true);
        lblB10.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB10.setForeground(Color.white);
        lblB10.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB11.setText("消費税");
        lblB11.setHorizontalAlignment(SwingConstants.CENTER);
        lblB11.setBounds(new Rectangle(680, 41, 101, 20));
        lblB11.setBorder(border1);
        lblB11.setOpaque(true);
        lblB11.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB11.setForeground(Color.white);
        lblB11.setFont(CAcConstant.FONT_BODYLITERAL);

        lblBdummy4.setBounds(new Rectangle(780, 3, 101, 20));
        lblBdummy4.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy4.setBorder(border1);
        lblBdummy4.setOpaque(true);
        lblBdummy4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy4.setForeground(Color.white);
        lblB12.setText("出金");
        lblB12.setBounds(new Rectangle(780, 22, 101, 20));
        lblB12.setHorizontalAlignment(SwingConstants.CENTER);
        lblB12.setBorder(border1);
        lblB12.setOpaque(true);
        lblB12.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB12.setForeground(Color.white);
        lblB12.setFont(CAcConstant.FONT_BODYLITERAL);

        lblB13.setText("消費税");
        lblB13.setBounds(new Rectangle(780, 41, 101, 20));
        lblB13.setHorizontalAlignment(SwingConstants.CENTER);
        lblB13.setBorder(border1);
        lblB13.setOpaque(true);
        lblB13.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB13.setForeground(Color.white);
        lblB13.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKurikoshiKingaku.setText("繰越金額");
        lblKurikoshiKingaku.setBounds(new Rectangle(880, 3, 115, 20));
        lblKurikoshiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKurikoshiKingaku.setBorder(border1);
        lblKurikoshiKingaku.setOpaque(true);
        lblKurikoshiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKurikoshiKingaku.setForeground(Color.white);
        lblKurikoshiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

        txtKurikoshiKingaku.setBounds(new Rectangle(880, 21, 115, 20));
        txtKurikoshiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKurikoshiKingaku.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtKurikoshiKingaku.setZeroHyoji(true);

        // With the carry-forward amount the 残高 heading uses only the bottom row and the amount
        // field sits above it; without it the heading is 58 pixels tall and the field is hidden.
        if(mShowKurikoshiKingaku){
            lblB14.setText("残高");
            lblB14.setHorizontalAlignment(SwingConstants.CENTER);
            lblB14.setBounds(new Rectangle(880, 41, 115, 20));
            lblB14.setBorder(border1);
            lblB14.setOpaque(true);
            lblB14.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lblB14.setForeground(Color.white);
            lblB14.setFont(CAcConstant.FONT_BODYLITERAL);

            lblKurikoshiKingaku.setVisible(true);
            txtKurikoshiKingaku.setVisible(true);
        }else{
            lblB14.setText("残高");
            lblB14.setHorizontalAlignment(SwingConstants.CENTER);
            lblB14.setBounds(new Rectangle(880, 3, 115, 58));
            lblB14.setBorder(border1);
            lblB14.setOpaque(true);
            lblB14.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lblB14.setForeground(Color.white);
            lblB14.setFont(CAcConstant.FONT_BODYLITERAL);

            lblKurikoshiKingaku.setVisible(false);
            txtKurikoshiKingaku.setVisible(false);
        }

        //フィールドグループ
    	pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024,
									    595 + extendstoH768));
    	pnlFG.setLayout(null);
    	pnlFG.setOpaque(false);

        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(0, 38, 800 + extendstoW1024, 80));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        pnlHdGatsudosFGSub.setBounds(new Rectangle(26, 7, 600, 20));
        pnlHdGatsudosFGSub.setLayout(null);
        pnlHdGatsudosFGSub.setOpaque(false);

        // Button x is 32*i, plus 14 from the thirteenth button on. For example i = 11 sits at 352
        // and i = 12 at 398 instead of 384, leaving a gap before the next-year months.
        for(int i=0; i < btnGatsudos.length; ++i) {
            btnGatsudos[i] = new CAcButton();
            btnGatsudos[i].setFont(CAcConstant.FONT_BODYLITERAL);
            //13個目以降のボタンは間を空けて配置する
            int gapX = i >= 12 ? 14 : 0;
            btnGatsudos[i].setBounds(new Rectangle(0+32*i+gapX, 0, 32, 20));
            btnGatsudos[i].setBorder(BorderFactory.createRaisedBevelBorder());
            btnGatsudos[i].setMargin(new Insets(2, 22, 2, 2));
            btnGatsudos[i].setBackground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN);
            btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            btnGatsudos[i].setToolTipText("日付範囲にこの月度をセットします");
        }

        //明細見出行
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdMeisho.setBounds(new Rectangle(0, 125, 795 + extendstoW1024, 63));
        pnlBdMeisho.setLayout(null);

        //明細部
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdFGSub.setBounds(new Rectangle(0, 188, 800 + extendstoW1024, 299 + extendstoH768 - 5));
        pnlBdFGSub.setLayout(null);

        //フィールド
        //---------
        //ヘッダ部分
        txtSttdendt.setBounds(new Rectangle(26, 51, 69, 20));
        txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtEnddendt.setBounds(new Rectangle(114, 51, 69, 20));
        txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);
        txtHeaderKamoku.setBounds(new Rectangle(183, 51, 120, 20));
        txtHeaderKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHeaderKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderHKamoku.setBounds(new Rectangle(303, 51, 120, 20));
        txtHeaderHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderHKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderBumon.setBounds(new Rectangle(423, 51, 102, 20));
        txtHeaderBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderBumon.setFont(CAcConstant.FONT_CHAR);
        txtHeaderBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderTorihiki.setBounds(new Rectangle(525, 51, 152, 20));
        txtHeaderTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtHeaderTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        btnHyoji.setText("表示");
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHyoji.setBounds(new Rectangle(747, 29, 45, 41));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 22, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        lblDetail.setOpaque(false);
        lblDetail.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDetail.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

        tgbKensaku.setText("詳細");
        // With partner management the header shows a partner field between x 525 and 677, so the
        // 詳細 button moves to x 679 and the condition label moves above the header row.
        if(isTorihikiZankanri) {
            tgbKensaku.setBounds(new Rectangle(679, 29, 45, 41));
            lblDetail.setBounds(new Rectangle(578, 9, 240, 20));
            lblDetail.setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            tgbKensaku.setBounds(new Rectangle(527, 29, 45, 41));
            lblDetail.setBounds(new Rectangle(574, 50, 240, 20));
            lblDetail.setHorizontalAlignment(SwingConstants.LEFT);
        }
        tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(792, 29, 45, 41));
        btnKoushin.setMargin(new Insets(2, 2, 2, 2));
        btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
        btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(837, 29, 45, 41));
        btnTsuika.setMargin(new Insets(2, 2, 2, 2));
        btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
        btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(903, 29, 45, 41));
        btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
        btnFusenup.setMargin(new Insets(2, 2, 2, 2));
        btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
        btnFusenup.setBackground(CAcConstantChobo.COLOR_FUSENIDO);
        btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
        btnFusenup.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                btnFusenup_actionPerformed(e);
                }
            });
        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(948, 29, 45, 41));
        btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
        btnFusendown.setMargin(new Insets(2, 2, 2, 2));
        btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
        btnFusendown.setBackground(CAcConstantChobo.COLOR_FUSENIDO);
        btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
        btnFusendown.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                btnFusendown_actionPerformed(e);
                }
            });

        //明細部分
        //--------
        btnFusen.setBounds(new Rectangle(4, 0, 20, 60));
        btnFusen.setBackground(Color.white);
        txtDendt.setBounds(new Rectangle(24, 0, 66, 20));
        txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        btnDenno.setBounds(new Rectangle(24, 20, 66, 20));
        btnDenno.setBackground(Color.white);
        btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        btnDenno.setMargin (new Insets(2, 0, 2, 2));
        btnDenno.setFont(CAcConstant.FONT_NUM);
        txtDummy1.setBounds(new Rectangle(24, 40, 66, 20));
        txtDummy1.setBackground(Color.white);
        txtDummy1.setAcEditable(false);
        txtDummy4.setBounds(new Rectangle(90, 0, 102, 20));
        txtDummy4.setBackground(Color.white);
        txtDummy4.setAcEditable(false);
        txtTekiyo.setBounds(new Rectangle(90, 20, 294, 20));
        txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
        txtTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiHkamoku.setBounds(new Rectangle(192, 0, 102, 20));
        txtJiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtJiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiBumon.setBounds(new Rectangle(294, 0, 90, 20));
        txtJiBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiBumon.setFont(CAcConstant.FONT_CHAR);
        txtJiBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiTorihiki.setBounds(new Rectangle(90, 40, 204, 20));
        txtJiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtJiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        // Lets the row-0 Ji partner field accept the other-partner ID as a manual code; the Aite
        // field below gets the same setting.
        if(IsSonotaManualTaio && isTorihikiZankanri){
            txtJiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtZeikbn.setBounds(new Rectangle(294, 40, 90, 20));
        txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitTekiyo.setBounds(new Rectangle(385, 20, 294, 20));
        txtAitTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtAitTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitKamoku.setBounds(new Rectangle(385, 0, 102, 20));
        txtAitKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitKamoku.setFont(CAcConstant.FONT_CHAR);
        txtAitKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setBounds(new Rectangle(487, 0, 102, 20));
        txtAitHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtAitBumon.setBounds(new Rectangle(589, 0, 90, 20));
        txtAitBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitBumon.setFont(CAcConstant.FONT_CHAR);
        txtAitBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitTorihiki.setBounds(new Rectangle(385, 40, 204, 20));
        txtAitTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtAitTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        if(IsSonotaManualTaio && isTorihikiZankanri){
            txtAitTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtAitZeikbn.setBounds(new Rectangle(589, 40, 90, 20));
        txtAitZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtAitZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtDummy2.setBounds(new Rectangle(680, 0, 100, 20));
        txtDummy2.setBackground(Color.white);
        txtDummy2.setAcEditable(false);
        txtNyukn.setBounds(new Rectangle(680, 20, 100, 20));
        txtNyukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtNyukn.setFont(CAcConstant.FONT_NUM);
        txtNyukn.setMargin(CAcConstant.MARGIN_NUM);
        txtNyuzeikn.setBounds(new Rectangle(680, 40, 100, 20));
        txtNyuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtNyuzeikn.setFont(CAcConstant.FONT_NUM);
        txtNyuzeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtDummy3.setBounds(new Rectangle(780, 0, 100, 20));
        txtDummy3.setBackground(Color.white);
        txtDummy3.setAcEditable(false);
        txtShukn.setBounds(new Rectangle(780, 20, 100, 20));
        txtShukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShukn.setFont(CAcConstant.FONT_NUM);
        txtShukn.setMargin(CAcConstant.MARGIN_NUM);
        txtShuzeikn.setBounds(new Rectangle(780, 40, 100, 20));
        txtShuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShuzeikn.setFont(CAcConstant.FONT_NUM);
        txtShuzeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtZankn.setBounds(new Rectangle(880, 0, 115, 60));
        txtZankn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZankn.setFont(CAcConstant.FONT_NUM);
        txtZankn.setMargin(CAcConstant.MARGIN_NUM);

        jScrollBar1.setBounds(new Rectangle(996, 0, 18, 434));
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        // These are only starting values; set() and the reader listener replace minimum, maximum
        // and value from MyArray after each redisplay.
        jScrollBar1.setMaximum(MaxMeisai-1);

        //ブロック単位の増減量を表示行数と同じ値にする
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener()
            {
            public void adjustmentValueChanged(AdjustmentEvent e)
                {
                onScrollBarChanged(e);
                }
            });

    	//表示面制御
        btnFusen.setAcEditable(false);//付箋
        btnDenno.setAcEditable(false);//伝票番号
        txtZankn.setAcEditable(false);
        txtKurikoshiKingaku.setAcEditable(false);

        //取得データ関係を表示
    	lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
        setTitle(CSjis.AcTrim(ChoboInfo.Title));
        lblB10.setText(ChoboInfo.InName);
        lblB12.setText(ChoboInfo.OutName);

        // Rows are 62 pixels apart, which fits the three 20-pixel field rows of each record.
        pnlFG.setBodyInterval(62);

        // Sets maximum lengths on the row-0 fields, including the 14-character amount limit,
        // before addComponents places them in the row arrays.
        resetProperties();

        // Fills element 0 of each row array; the balance colouring that follows reads those
        // arrays.
        addComponents();

        //残高の色
        for(int i = 0; i < MaxMeisai; ++i){
            txtzankn[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        }

        //明細背景色変更用の色をセットしておく
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1,        2, 0);
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY_ODD1,    2, 1);
        pnlFG.setBackColor(btndenno,    Color.white, 2, 1);

        //ファンクションボタンパネル
        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

        // Loads the account, description and tax lists before any focus handler can build a popup
        // from them.
        setRefArrays();

        //入力項目とタブ順を設定する
        setEntryFrmItems(pnlFG, MaxMeisai, 3,  txtSttdendt, txtdendt);

        //リスナを追加
    	addListeners();

        HasPrintLink = true;

        // Ends in view mode with an empty header and focus on the month button for the processing
        // date.
        setFirststate();

        //明細文字サイズの初期値を設定
        setMojiSizeProperties(3, 1);
    }

    //明細データの読み込み状況をスクロールバーに反映する
    private void myArrayListenerShori() {
        // Both callbacks resize the scroll bar to the lines read so far, so scrolling covers lines
        // as they arrive. onClosed also hands any reader error to setEndThread and sets
        // isReadEnded, which the refocus search in dispData waits for.
        MyArray.addThreadListener(new IThreadListener() {
            public void onRead(int count) {
                jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }

            public void onClosed(CAcException e) {
                jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
                CChoboFrm.this.setEndThread(e);
                isReadEnded = true;
            }
        });
    }

    /**
     * Component 初期化
     */
    protected void addComponents() {

        //ヘッダ
        contentPane.add(pnlFG, null);
          // Nests pnlFG inside the content pane with the header sub-panel, the heading panel and
          // the body panel below it.
          pnlFG.add(pnlHdFGSub, null);
            pnlHdFGSub.add(pnlHdGatsudosFGSub, null);
              for (int i = 0; i < btnGatsudos.length; i++) {
                  pnlHdGatsudosFGSub.add(btnGatsudos[i], null);
              }

            pnlHdFGSub.add(txtSttdendt, null);
            pnlHdFGSub.add(txtEnddendt, null);
            pnlHdFGSub.add(txtHeaderKamoku, null);
            pnlHdFGSub.add(txtHeaderHKamoku, null);
            pnlHdFGSub.add(txtHeaderBumon, null);

            // The header partner field is added only under partner management, and it starts
            // locked until an account with partners is chosen.
            if (isTorihikiZankanri){
                pnlHdFGSub.add(txtHeaderTorihiki, null);
                pnlHdFGSub.add(lblH7, null);

                txtHeaderTorihiki.setAcEditable(false);
                txtHeaderTorihiki.setEnabled(false);
            }


            pnlHdFGSub.add(btnHyoji, null);
            pnlHdFGSub.add(btnKoushin, null);
            pnlHdFGSub.add(btnTsuika, null);

            pnlHdFGSub.add(btnFusenup, null);
            pnlHdFGSub.add(btnFusendown, null);
            pnlHdFGSub.add(lblDetail, null);
            pnlHdFGSub.add(tgbKensaku, null);

            pnlHdFGSub.add(lblH4, null);
            pnlHdFGSub.add(lblH5, null);
          pnlHdFGSub.add(lblH3, null);
          pnlHdFGSub.add(lblH1, null);
          pnlHdFGSub.add(lblH2, null);
          pnlHdFGSub.add(lblH6, null);
          pnlHdFGSub.add(lblState, null);

          //明細部
          pnlFG.add(pnlBdMeisho, null);
            pnlBdMeisho.add(lblB1, null);
            pnlBdMeisho.add(lblB2, null);
            pnlBdMeisho.add(lblB3, null);
            pnlBdMeisho.add(lblB4, null);
            pnlBdMeisho.add(lblB5, null);
            pnlBdMeisho.add(lblB6, null);
            pnlBdMeisho.add(lblB7, null);
            pnlBdMeisho.add(lblB8, null);
            pnlBdMeisho.add(lblB9, null);
            pnlBdMeisho.add(lblB10, null);
            pnlBdMeisho.add(lblB11, null);
            pnlBdMeisho.add(lblB12, null);

            pnlBdMeisho.add(lblB14,null);
            pnlBdMeisho.add(lblB13,null);
            pnlBdMeisho.add(lblB15, null);
            pnlBdMeisho.add(lblB16, null);
            pnlBdMeisho.add(lblB17, null);
            pnlBdMeisho.add(lblB18, null);
            pnlBdMeisho.add(lblB19, null);



            pnlBdMeisho.add(lblBdummy1, null);
            pnlBdMeisho.add(lblBdummy2, null);
            pnlBdMeisho.add(lblBdummy3, null);
            pnlBdMeisho.add(lblBdummy4, null);
            pnlBdMeisho.add(lblKurikoshiKingaku, null);
            pnlBdMeisho.add(txtKurikoshiKingaku, null);

          pnlFG.add(pnlBdFGSub, null);
            // Element 0 of every row array becomes the component configured in jbInit; the body
            // panel is then given the whole arrays.
            txtdendt[0]=txtDendt;
            btnfusen[0]=btnFusen;
            btndenno[0]=btnDenno;
            txttekiyo[0]=txtTekiyo;
            txtjibumon[0]=txtJiBumon;
            txtzeikbn[0]=txtZeikbn;
            txtjihkamoku[0]=txtJiHkamoku;
            txtjitorihiki[0]=txtJiTorihiki;
            txtaitkamoku[0]=txtAitKamoku;
            txtaithkamoku[0]=txtAitHkamoku;
            txtaitbumon[0]=txtAitBumon;
            txtaittorihiki[0]=txtAitTorihiki;
            txtaittekiyo[0]=txtAitTekiyo;
            txtaitzeikbn[0]=txtAitZeikbn;
            txtnyukn[0]=txtNyukn;
            txtnyuzeikn[0]=txtNyuzeikn;
            txtshukn[0]=txtShukn;
            txtshuzeikn[0]=txtShuzeikn;
            txtzankn[0]=txtZankn;
            txtdummy1[0]=txtDummy1;
            txtdummy2[0]=txtDummy2;
            txtdummy3[0]=txtDummy3;
            txtdummy4[0]=txtDummy4;

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiPrint);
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
        menEdit.add(meiTorokuDentemp);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiKensaku);
        menEdit.add(meiKoushin);
        menEdit.add(meiTsuika);
        menIdo.add(meiMidasi);
        menIdo.add(meiMotoden);
        menIdo.add(meiFusenUp);
        menIdo.add(meiFusenDown);
        menSettei.add(meiDefBumon);
        menSettei.add(menMojiSize);
        menMojiSize.add(meiMojiSizeNormal);
        menMojiSize.add(meiMojiSizeLarge);
        menHelp.add(meiHelp);

        pnlBdFGSub.add(btnfusen, null);
        pnlBdFGSub.add(txtdendt, null);
        pnlBdFGSub.add(btndenno, null);
        pnlBdFGSub.add(txtdummy1, null);
        pnlBdFGSub.add(txtdummy4, null);
        pnlBdFGSub.add(txtjihkamoku, null);
        pnlBdFGSub.add(txtjibumon, null);
        pnlBdFGSub.add(txttekiyo, null);
        pnlBdFGSub.add(txtjitorihiki, null);
        pnlBdFGSub.add(txtzeikbn, null);
        pnlBdFGSub.add(txtaitkamoku, null);
        pnlBdFGSub.add(txtaithkamoku, null);
        pnlBdFGSub.add(txtaitbumon, null);
        pnlBdFGSub.add(txtaittekiyo, null);
        pnlBdFGSub.add(txtaittorihiki, null);
        pnlBdFGSub.add(txtaitzeikbn, null);
        pnlBdFGSub.add(txtdummy2, null);
        pnlBdFGSub.add(txtdummy3, null);
        pnlBdFGSub.add(txtnyukn, null);
        pnlBdFGSub.add(txtnyuzeikn, null);
        pnlBdFGSub.add(txtshukn, null);
        pnlBdFGSub.add(txtshuzeikn, null);
        pnlBdFGSub.add(txtzankn, null);
        pnlBdFGSub.add(jScrollBar1, null);

    }

        /**
         * 表示画面の種類を取得します。
         */
        protected int getChoboType(){
            // Subclasses override this to choose the ledger type. SOKANJO_CHO turns on
            // aggregation, the fixed debit/credit pairing, template type 5 and the carry-forward
            // and period-total rows.
            return CChoboInfo.URIAGE_CHO;
        }


    /**
     * After the frame appears, a menu-launched frame looks for XML saved for this login and ledger
     * type and offers to restore or discard it.
     */
    public void show() {
        super.show();
        firstResetMojiSize();

        //メニューからの起動の場合
        if (UpFromMenu) {
            CDateTime dt = null; //保存日時
            //保存データが存在するかチェック
            try {
                // A read error is shown and the prompt is skipped.
                dt = hasSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
            }
            catch (CAcException ace) {
                CMsgBox.show(this, ace);
                return;
            }
            // A null time means nothing is saved and no prompt appears. Only RTN_YES restores; any
            // other answer leads to the discard prompt.
            if (dt != null) {
                //存在
                int r = CMsgBox.show(
                    this,
                    234,
                    "保存日時：" + dt.toString("yyyy/MM/dd HH:mm:ss"),
                    CMsgBox.YESNOONLY);
                // Only RTN_YES from this dialog restores; any other result leads to the discard
                // prompt, and the data is deleted only if that prompt also returns RTN_YES.
                if (r == CMsgBox.RTN_YES) {
                    //復元する。
                    //保存データを読み込む
                    int rt = readyFukugen();
                    // readyFukugen returns 1 when every saved line is status 3, 2 when some are
                    // not, 0 when nothing was saved and -1 on failure; zero or less shows message
                    // 237. The saved data is deleted after any restore attempt, whatever its
                    // result.
                    if(rt <=0){
                        CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
                    } else {
                        // doFukugen(true) opens add mode without reading the period;
                        // doFukugen(false) first reads the period in modify mode so saved updates
                        // and removals can find their lines. Result 1 means input is not allowed
                        // and 2 means a header error.
                        int chk = doFukugen(rt == 1);
                        // 全部完了
                        if (chk == 0) {
                            txtdendt[0].requestFocus();
                        } else if (chk == 1) {
                            CMsgBox.show(this, 237, CMessages.getMessage(62));
                        } else if (chk == 2) {
                            CMsgBox.show(this, 237, "条件に誤りがあります。");
                        }
                    }
                    // 削除
                    CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
                } else if (CMsgBox.show(
                        this,
                        235,
                        "（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）",
                        CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
                    //保存データを破棄
                    CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
                }
            }
        }
    }

    //保存データが存在するか
    public static CDateTime hasSavedXml(CLoginInfo login, int type) throws
        CAcException {
        // Returns null when nothing is saved for this login and ledger type.
        return CChoboLineArray.getSavedXmlTime(login, type);

    }
    //保存データを読み込む。
    //0:保存データなし 1:全て追加行 2:それ以外 -1:失敗
    private int readyFukugen() {
        // Reads the saved XML and splits it into header conditions, optional detail conditions and
        // lines. On failure all three saved fields are cleared so doFukugen cannot use a half-read
        // set.
        try {
            CXmlIO[] ios = (CXmlIO[]) CChoboLineArray.readSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
            if (ios == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedChoboLines = null;
                return 0; //ないけど正常
            }
            Vector res = new Vector();
            boolean allIsOk = true;
            for (int i = 0; i < ios.length; i++) {
                // Element 0 is taken as the header conditions, element 1 as the detail conditions
                // only when it is a CSelInfo, and every other element as a line.
                if (i == 0) {
                    SavedSelInfo = (CSelInfo) ios[i];
                } else if (i == 1 && ios[i] instanceof CSelInfo) {
                    SavedDetailsSelInfo = (CSelInfo) ios[i];
                } else {
                    CChoboLine l = (CChoboLine) ios[i];
                    // Lines saved without a Ji account get the account ID from the saved header
                    // conditions before setup.
                    if ( (l.Ji.KamokuID == null || l.Ji.KamokuID.length() == 0)) {
                        l.Ji.KamokuID = ( (CSelInfo) SavedSelInfo).
                            getKamokuID().
                            KamokuID;
                    }
                    res.add(l);
                    l.setup();
                    // A status other than 3 makes the result 2, which makes doFukugen read the
                    // period in modify mode first.
                    if(l.getStatus() != 3){
                        allIsOk = false;
                    }
                }
            }
            // Keeps the saved order, which doFukugen replays.
            SavedChoboLines = (CChoboLine[]) res.toArray(new CChoboLine[res.size()]);
            return allIsOk?1:2;
        }
        catch (CAcException ee) {
            CMsgBox.show(this, ee);
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedChoboLines = null;
            return -1; //失敗
        }
    }

    //保存データを画面に復元する。
    //0:完了 1:入力不可 2:ヘッダ項目エラー
    private int doFukugen(boolean  dtHassei){
        // Rebuilds both kinds of header condition and the input buttons before checking whether
        // input is allowed at all.
        setHeaderFromSelInfo( (CSelInfo) SavedSelInfo);
        setHeaderFromDetailSelInfo( (CSelInfo) SavedDetailsSelInfo);
        setNyuryokuBtnEnabled();
        //入力可否チェック
        if(!isNyuryokuEnabled()) { return 1;}

        if(checkHeaderItems(true)!= null){
            //ヘッダ項目エラー
            return 2;
        }

        // Only status-3 lines means no existing data is needed, so add mode is opened; otherwise a
        // modify read loads the period.
        if(dtHassei){
            btnTsuika_entered();
        }
        else {
            dispData(2,btnKoushin);
        }

        // Status 3 lines are inserted at the index MyArray.getIndex returns for their date; status
        // 4 copies date, direction and both sides onto the line with the same DenpyoCD and updates
        // it; status 5 removes that line. Updates and removals are skipped when getIndex returns
        // Integer.MIN_VALUE or isLineModifiable refuses the line.
        for(int i = 0;i < SavedChoboLines.length; i++){
            CChoboLine savedline = SavedChoboLines[i];
            switch(savedline.getStatus()){
                case 3:
                    //追加
                    int idx = MyArray.getIndex(savedline.DenDate);
                    MyArray.add(idx  , savedline);
                    break;
                case 4:
                    //更新
                    idx = MyArray.getIndex(savedline.DenpyoCD);
                    if(idx != Integer.MIN_VALUE){
                        CChoboLine line = MyArray.get(idx);
                        if(isLineModifiable(line)){
                            line.DenDate = savedline.DenDate;
                            line.isReversed = savedline.isReversed;
                            line.Ji = savedline.Ji;
                            line.Aite = savedline.Aite;

                            MyArray.update(idx);
                        }
                    }
                    break;
                case 5:
                    //削除
                    idx = MyArray.getIndex(savedline.DenpyoCD);
                    if(idx != Integer.MIN_VALUE){
                        CChoboLine line = MyArray.get(idx);
                        if(isLineModifiable(line)){
                            MyArray.remove(idx);
                        }
                    }
                    break;
            }
        }
        // Redraws from the first line and marks the screen modified, so closing asks to register
        // or save again.
        dispContents( MyArray.getMinIndex() );
        setModified(true);

        return 0;
    }

    /**
     * 項目初期化
     */
    protected void setFieldToPaint() {
        // Tells pnlFG which row arrays bound the painted body and from which data index the lines
        // start.
        super.setFieldToPaint();
        pnlFG.SttCompo = txtdendt;
        pnlFG.EndCompo = txtzankn;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }
    /**
     * ファンクションボタンの設定
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF10);
        super.setFunctionButton();
    }

    /**
     * Applies to the row-0 fields; the 摘要 limits come from the company's financial type and the
     * partner text limit from CAcConstant.
     */
    protected void setMaxKetasu() {
        txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtJiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
        txtAitTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
        txtAitTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtNyukn.setMaxLen(14);
        txtNyuzeikn.setMaxLen(14);
        txtShukn.setMaxLen(14);
        txtShuzeikn.setMaxLen(14);

    }

    protected void resetProperties(){
        setMaxKetasu();
    }

    /**
     * タイトルラベルを設定します。
     */
    protected void setTitleLabels(){
        super.setTitleLabels();
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
        lblErrMsg.setBounds(new Rectangle(270, 4, 350, 24));
    }
    /**
     * Reads lines for the header conditions and shows them. execMode 3 reads for display and 2 for
     * modification, where the previously focused line is searched for again. Returns the component
     * to focus: after 表示 or 詳細 the 修正 button when enabled, else the pressed button; after 修正 the
     * date field of the last shown row; otherwise null.
     */
    protected JComponent dispData(int execMode,JComponent c)
    {
    	int dispIndex;
    	// A call made while dispData is already running returns the current component and reads
    	// nothing.
    	if(isDispData)
    		return getCurrentCompo();
    	isDispData = true;

    	// Ignored while the previous read is still receiving lines.
    	if(MyArray.isReceiving())
    	{	//	readMyArray中であれば無視
    		isDispData = false;
    		return getCurrentCompo();
    	}
    	else
    	{
    		clearSelectedLine();
            /*  ヘッダの入力内容をチェック  */
	        JComponent comRet = checkHeaderItems(true);
	        // A header error returns the offending field without touching the display.
	        if(comRet != null)
	        {	//	違反項目があれば帰る
                isDispData = false;
	        	return comRet;
	        }

	        // Unsaved edits must be resolved first; refusal keeps the current screen and focus.
	        if(!assureModify())
	        {
                isDispData = false;
	        	return getCurrentCompo();		//	再入力
	        }
	        
	        ExecMode = execMode;
	        DispExecModeState();

	        // Cleared before the worker so only errors from this read are reported after go()
	        // returns.
	        CatchEx = null;
	        cntRead = 0;
	        isReadEnded = false;
		    // The code after go() reads cntRead and CatchEx, so it relies on go() returning after
		    // execute has finished.
		    CAcWait wio = new CAcWait(this, CMessages.getMessage(57),null) {

                @Override
                public void execute() 
                {
                	// The lock held for the previous read is released before the new read starts.
                	releaseLock();
        		    try {
    			        cntRead = readMyArrayfromSvr();
    	                // Integer.MAX_VALUE means no refocus position unless the search below
    	                // finds the remembered line.
    	                mFocusingTopIndex = Integer.MAX_VALUE;
    	                mFocusingScrIndex = Integer.MAX_VALUE;
    	                // Only a modify read with a remembered line and some data searches. The
    	                // loop walks backward from the last read line with searchforward, resuming
    	                // where the previous pass stopped and sleeping 100 ms between passes so
    	                // the reader can deliver more lines.
    	                if(	ExecMode == 2 &&
    	                	mFocusedChoboLine != null &&
    	                	cntRead > 0)
    		            {
    		                int indexBody = MyArray.getMaxIndex() - 1;
    		            	int [] i3s;
    		            	boolean isFirst = true;
    		                do
    		                {
    		                	i3s = searchforward( indexBody , mFocusedChoboLine, isFirst);
    		                	isFirst = false;
    		                	if( i3s != null)
    		                	{	//	見つかる場合
    		                		// i3s[0] equal to Integer.MAX_VALUE signals a match: i3s[2] is
    		                		// the index to show at the top and i3s[1] the matched line, so
    		                		// their difference is its screen row. For example a match at
    		                		// 40 with top 37 gives screen row 3.
    		                		if( i3s[0] == Integer.MAX_VALUE)
    		            			{	//	フォーカス位置を記憶して終了
    		                			mFocusingTopIndex = i3s[2];
    		                			mFocusingScrIndex = i3s[1] - i3s[2]; 
    		                			break;
    		                		}
    		                		//	返されたIndexを記憶して繰り返す
    		                		indexBody = i3s[0];
    		                		/*	読込が追い付くよう少し待たせる	*/
    		                		try {
    			                		Thread.sleep(100);
    		            			} catch (Exception e) {
    		            			}
    		                		/* 読込終了かつ先頭まで検索したら終了		*/
    		                		if(isReadEnded && indexBody == MyArray.getMinIndex()) break;
    		                		// Without a match i3s[0] is the earliest line examined, and
    		                		// the next pass continues from there; a null result ends the
    		                		// search.
    		                		continue;
    		                	}

    		                	//	見つからない場合は終了
    		                	break;
    		                }while(true);

    		            }
        			}
        			catch (CAcException caex)
        			{
                        caex.printStackTrace();
        				CatchEx = caex;
        			}
                }
                
            };
            wio.go();
            
            // A read error ends the reader, shows the error, clears the screen and returns focus
            // to the current component.
            if(CatchEx != null)
	        {
                setEndThread();
				CMsgBox.show(this,CatchEx);
	            setClearScreen();
                isDispData = false;
		        return getCurrentCompo();
	        }
            
            // The reader thread is ended here only when it has already stopped receiving;
            // otherwise onClosed ends it later.
            setEndReading();
            if(!MyArray.isReceiving())
            {	/* リーダーが終了しているので解放する */
            	setEndThread();
            }

	        // With data the first page is drawn from the first line and dispIndex is the screen
	        // row of the last line drawn.
	        if(cntRead > 0)
	        {
                IsHyoji = true;
                dispIndex = dispMorethanOne();
	        }
	        else
	        {
	        	// With no lines read, SOKANJO_CHO in view mode still draws an empty first page so
	        	// its carry-forward row can appear.
	        	int choboType = getChoboType();
	        	// Chobo type SOKANJO_CHO in mode 3 still shows an empty first page when no rows were read.
	        	if(choboType == CChoboInfo.SOKANJO_CHO &&
        			ExecMode == 3)
	        	{
	                IsHyoji = true;
	                dispIndex = 0;
	                dispContents(0);
	        	}
	        	else
	        	{
		            // An empty modify read clears the screen but switches back to modify mode with
		            // blank rows so lines can be typed; an empty view read just clears the screen.
		            switch(ExecMode)
		            {
		                case 2:
		                {
		                    setClearScreen();
		                    ExecMode = execMode;
		                    DispExecModeState();
		                    IsHyoji = true;
		                    dispIndex = 0;
		                    dispContents(0);
		                    break;
		                }
		                case 3:
		                {
		                	setClearScreen();
		                    dispIndex = 0;
		                    break;
		                }
		                default:
		                {
		                    dispIndex = 0;
		                    break;
		                }
		            }
	        	}
	        }

            // The carry-forward amount is refreshed from MyArray.getZandaka() whether or not lines
            // were read.
            dispKurikoshiKingaku();
            isDispData = false;
            // The 修正 button is proposed only when enabled, which depends on isNyuryokuEnabled.
            if(c == btnHyoji || c == tgbKensaku)
            {
            	if(!btnKoushin.isEnabled())
            		return(c);
            	else
            		return(btnKoushin);
            }
            else if(c == btnKoushin)
            	return(txtdendt[dispIndex]);
            else
            	return(null);
    	}
    }
	/* ********************************************************
	 *       dispData実行時に呼び出される
	 *       スクリーン上に一行以上のデータを表示
	 *       カレントはTopIndexの位置
	 *** ******************************************************/
	private int dispMorethanOne()
	{
        // Shows the first page from MyArray.getMinIndex(), pads the screen with new blank lines
        // appended to MyArray, and returns the screen row of the last line taken from the data.
        // For example min 0, max 3 and MaxMeisai 7 fill rows 0 to 2 from data, return 2, and
        // append four blank lines so max becomes 7. IsLocked follows modify mode.
        int i,j;
		CChoboLine Line;
        
    	setModified(false);
        IsLocked = ExecMode == 2;

        int maxi = MyArray.getMaxIndex();
        int mini = MyArray.getMinIndex();
        // Limits drawing to one screen of lines.
        if(maxi > mini + MaxMeisai)
            maxi = mini + MaxMeisai;
        TopIndex[Bodysu] = mini;
        int iLastIndex = 0;
		if(ExecMode == 3)
			pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
    	else
    		pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
		
        for(i=0,j=mini;j < maxi;j++)
        {
        	Line = MyArray.get(j);
        	iLastIndex = i;
			if (!Line.isBlank())
			{
	            dispLine(i,Line);
	            i++;
			}
			else
			{
	            dispBlankLine(i,Line);
	            i++;
	        }
        }
        for(;i < MaxMeisai;i++)
        {	/* 残りの行は空行を追加して表示 */
            Line = new CChoboLine();
            MyArray.add(Line);
            dispBlankLine(i,Line);
        }
        set();
        return(iLastIndex);
    }

    /**
     * searchFusenUp returns Integer.MAX_VALUE when no line above has a note; that value is above
     * getMaxIndex(), so focus stays where it is.
     */
    private void btnFusenup_actionPerformed(ActionEvent event) 
    {
    	clearSelectedLine();
    	// getScrIndexReDisp is then asked for the screen row of the found line before that row's
    	// note button gets focus.
    	int i = searchFusenUp(CurrentIndex);
    	if(i <= MyArray.getMaxIndex())
    		btnfusen[getScrIndexReDisp(i)].requestFocus();
    }

    /**
     * Walks backward from the current line's Position with getPrevious until a line has a Fusen
     * and returns its index. A negative current row counts as row 0.
     */
    private int searchFusenUp(int srcIndex)
    {
    	int i;
        if(srcIndex < 0)
            srcIndex = 0;
        i = srcIndex + TopIndex[Bodysu];
        CChoboLineArray.Position p = MyArray.getPosition(i);
        if(p != null)
        {
            CChoboLine Line = null;
            while((Line = MyArray.getPrevious(p)) != null)
                if(Line.Fusen != null)
                    break;
            if(Line != null)
        		return(MyArray.indexOf(Line));
        }
        return(Integer.MAX_VALUE);
    }

    private void btnFusendown_actionPerformed(ActionEvent event) 
    {
    	clearSelectedLine();
        int i = searchFusenDown(CurrentIndex);
    	// Integer.MAX_VALUE means no line below has a note.
    	if(i != Integer.MAX_VALUE && i >= MyArray.getMinIndex())
    		btnfusen[getScrIndexReDisp(i)].requestFocus();
    }

    /**
     * Same as searchFusenUp but walking forward with getNext.
     */
    private int searchFusenDown(int srcIndex)
    {
        int i;
        if(srcIndex < 0)
            srcIndex = 0;
        i = srcIndex + TopIndex[Bodysu];
        CChoboLineArray.Position p = MyArray.getPosition(i);
        if(p != null)
        {
            CChoboLine Line = null;
            while((Line = MyArray.getNext(p)) != null)
                if(Line.Fusen != null)
                    break;
			if(Line != null)
				return(MyArray.indexOf(Line));
        }
       	return(Integer.MAX_VALUE);
    }

    /**
     * Runs the same forward and backward scans from the current line to enable each jump button,
     * then mirrors both on the menu items. Both are disabled while nothing is displayed.
     */
    private void setEnableFusenSearchbtns()
    {
    	CChoboLineArray.Position p;
    	
        if(	MyArray != null &&
        	MyArray.size() > 0 &&
            IsHyoji)
        {
            // A fresh Position is taken for each scan, because getNext and getPrevious move the
            // one they are given.
            if(CurrentIndex < 0)
                 p = MyArray.getPosition(0 + TopIndex[Bodysu]);
            else
                 p = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);

            CChoboLine Line = null;
            while((Line = MyArray.getNext(p)) != null)
                if(Line.Fusen != null)
                    break;
            btnFusendown.setEnabled(Line!=null);

            if(CurrentIndex < 0)
                p = MyArray.getPosition(0 + TopIndex[Bodysu]);
            else
                p = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
            Line = null;
            while((Line = MyArray.getPrevious(p)) != null)
                if(Line.Fusen != null)
                    break;
            btnFusenup.setEnabled(Line!=null);
        }
        else
        {
            btnFusenup.setEnabled(false);
            btnFusendown.setEnabled(false);
        }
        meiFusenUp.setEnabled(btnFusenup.isEnabled());
        meiFusenDown.setEnabled(btnFusendown.isEnabled());
    }

    /**
     * F2 inserts a blank line above the current row and redraws. With Shift held the base-class
     * action runs instead; menu items pass a null event, so they always insert.
     */
    @Override
    protected void btnF2_actionPerformed(ActionEvent e)
    {
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF2_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
        if(CurrentIndex >= 0)
        {
            CChoboLine Line = new CChoboLine();
            MyArray.add(TopIndex[Bodysu] + CurrentIndex,Line);
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * F3 removes the current line from MyArray, marks the screen modified and redraws;
     * islocalF3enabled decides when the key is enabled.
     */
    @Override
    protected void btnF3_actionPerformed(ActionEvent e)
    {
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF3_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
        if(CurrentIndex >= 0)
        {
            MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
    		setModified(true);
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * F4 lets the base class act first and then opens the popup of the current reference field.
     * The Aite account field instead closes its popup and shows the account tree, and the header
     * department shows the department tree.
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e)
    {
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF4_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
    	
    	super.btnF4_actionPerformed(e);
    	if(CurrentField == txtjihkamoku)
    	{
    		txtjihkamoku[CurrentIndex].requestFocus();
    		if(PopupListHKamoku != null & txtjihkamoku[CurrentIndex].getAcEditable())
    			txtjihkamoku[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtjitorihiki)
    	{
    		txtjitorihiki[CurrentIndex].requestFocus();
    		if(PopupListTorihiki != null & txtjitorihiki[CurrentIndex].getAcEditable())
    			txtjitorihiki[CurrentIndex].popup();
    	}
    	else if(CurrentField == txttekiyo)
    	{
    		txttekiyo[CurrentIndex].requestFocus();
    		if(PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
    			txttekiyo[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtzeikbn)
    	{
    		txtzeikbn[CurrentIndex].requestFocus();
    		if(PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
    			txtzeikbn[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitkamoku)
    	{
    		PopupListKamoku.close();		//	ポップアップを閉じてからツリーを表示
    		if(txtaitkamoku[CurrentIndex].getAcEditable())
    		{
    			txtaitkamoku[CurrentIndex].requestFocus();
    			showTree();
    		}
    	}
    	else if(CurrentField == txtaithkamoku)
    	{
    		txtaithkamoku[CurrentIndex].requestFocus();
    		if(PopupListHKamoku != null & txtaithkamoku[CurrentIndex].getAcEditable())
    			txtaithkamoku[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitbumon)
    	{
    		txtaitbumon[CurrentIndex].requestFocus();
    		if(PopupListBumon != null & txtaitbumon[CurrentIndex].getAcEditable())
    			txtaitbumon[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaittorihiki)
    	{
    		txtaittorihiki[CurrentIndex].requestFocus();
    		if(PopupListTorihiki != null & txtaittorihiki[CurrentIndex].getAcEditable())
    			txtaittorihiki[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaittekiyo)
    	{	/* ポップアップ表示中は再度ポップアップしない	*/
    		txtaittekiyo[CurrentIndex].requestFocus();
    		if(PopupListTekiyo != null & txtaittekiyo[CurrentIndex].getAcEditable() && !PopupListTekiyo.isShowing())
    			txtaittekiyo[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitzeikbn)
    	{
    		txtaitzeikbn[CurrentIndex].requestFocus();
    		if(PopupListZeikbn != null & txtaitzeikbn[CurrentIndex].getAcEditable())
    			txtaitzeikbn[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtHeaderKamoku)
    	{
    		txtHeaderKamoku.requestFocus();
    		if(headerPopupListKamoku != null & txtHeaderKamoku.getAcEditable())
    			txtHeaderKamoku.popup();
    	}
    	else if(CurrentField == txtHeaderHKamoku)
    	{
    		txtHeaderHKamoku.requestFocus();
    		if(headerPopupListHojo != null & txtHeaderHKamoku.getAcEditable())
    			txtHeaderHKamoku.popup();
    	}
    	else if(CurrentField == txtHeaderBumon)
    	{
    		txtHeaderBumon.requestFocus();
    		showBumonTree();
    	}
    	else if(CurrentField == txtHeaderTorihiki)
    	{
    		txtHeaderTorihiki.requestFocus();
    		if(headerPopupListTorihiki != null & txtHeaderTorihiki.getAcEditable())
    			txtHeaderTorihiki.popup();
    	}
    }

    /**
     * F5 moves focus between header and body: from the header, where CurrentIndex is negative, to
     * the first body component; from a row back to the first header component.
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
    	clearSelectedLine();
    	if(CurrentIndex < 0)
    		((JComponent[])BodyFirstCompo)[0].requestFocus();
    	else
    		((JComponent)HeaderFirstCompo).requestFocus();
    }

    /**
     * F6 depends on the current field. On a description it opens the description master for the
     * row's debit and credit accounts; on an editable sub-account or partner field it opens that
     * master; elsewhere outside view mode it opens the template dialog and inserts the chosen
     * templates at the current row. Shift+F6 registers the current line as a template.
     */
    protected void btnF6_actionPerformed(ActionEvent e)
    {
    	clearSelectedLine();
    	if(IsShiftPressed)
    	{
    		btnF6_actionPerformed();
    		return;
    	}
    	
    	if(CurrentField == txttekiyo || CurrentField == txtaittekiyo)
		{
    		CChoboLine Line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
    		CKamokuRec dkmk = null;
    		CHojokamokuRec dhkmk = null;
    		CKamokuRec akmk = null;
    		CHojokamokuRec ahkmk = null;

    		// SOKANJO_CHO takes line.Ji as the debit side; other ledgers pick the debit side by
    		// whether the Ji account is karikata. isReversed swaps the pair in both cases.
    		if(getChoboType() == CChoboInfo.SOKANJO_CHO)
    		{
    			dkmk = Line.Ji.Kamoku;
        		dhkmk = Line.Ji.Hojokamoku;
        		akmk = Line.Aite.Kamoku;
    			ahkmk = Line.Aite.Hojokamoku;
    			if(Line.isReversed)
    			{
    				CKamokuRec t1kmk = dkmk;
    				dkmk = akmk;
    				akmk = t1kmk;
        			CHojokamokuRec t2kmk = dhkmk;
    				dhkmk = ahkmk;
        			ahkmk = t2kmk;
    			}
    		}
    		else
    		{
	    		if(Line.Ji.Kamoku.isKarikata())
	    		{
	    			dkmk = Line.Ji.Kamoku;
	        		dhkmk = Line.Ji.Hojokamoku;
	        		akmk = Line.Aite.Kamoku;
	    			ahkmk = Line.Aite.Hojokamoku;
	    		}
	    		else
	    		{
	    			dkmk = Line.Aite.Kamoku;
	        		dhkmk = Line.Aite.Hojokamoku;
	        		akmk = Line.Ji.Kamoku;
	    			ahkmk = Line.Ji.Hojokamoku;
	    		}
	    		if(Line.isReversed)
	    		{
	    			CKamokuRec t1kmk = dkmk;
    				dkmk = akmk;
    				akmk = t1kmk;
        			CHojokamokuRec t2kmk = dhkmk;
    				dhkmk = ahkmk;
        			ahkmk = t2kmk;
	    		}
    		}
    		showTekiyo(getCurrentCompo(),Line.Ji.TekiyoText,dkmk,dhkmk,akmk,ahkmk);
    		// TekiyoArray is reloaded after the dialog, from the same source setRefArrays uses.
    		TekiyoArray = CRefTables.getTekiyo(2);
		}
    	else if(CurrentField == txtaithkamoku && txtaithkamoku[CurrentIndex].getAcEditable())
		{
    		CKamokuRec kmkobj = (CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec();
    		showHojokamoku(txtaithkamoku[CurrentIndex],kmkobj);
		}
    	else if(CurrentField == txtjihkamoku && txtjihkamoku[CurrentIndex].getAcEditable())
		{
    		// The Ji sub-account master is opened for the header account.
    		CKamokuRec kmkobj = (CKamokuRec)HeaderKamoku;
    		showHojokamoku(txtjihkamoku[CurrentIndex],kmkobj);
		}
    	else if(CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable())
		{
    		// The partner master is opened for the department of the same side, or with a null
    		// department ID when none is set.
    		CRefRec bzobj = txtaitbumon[CurrentIndex].getRefRec();
    		String bzid = null;
    		if(bzobj != null)
    			bzid = bzobj.ID;
    		showBzTorihiki(txtaittorihiki[CurrentIndex],bzid);
		}
    	else if(CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable())
		{
    		CRefRec bzobj = txtjibumon[CurrentIndex].getRefRec();
    		String bzid = null;
    		if(bzobj != null)
    			bzid = bzobj.ID;
    		showBzTorihiki(txtjitorihiki[CurrentIndex],bzid);
		}
		else if(ExecMode != 3)
		{
	        getCurrentCompo().requestFocus();
			int newRow;
	        if(CurrentIndex < 0)
	            newRow = TopIndex[Bodysu];
	        else
	            newRow = CurrentIndex + TopIndex[Bodysu];
	    	/*  ヘッダの自科目情報を持つ行を作成して条件に使う  */
        	CChoboLine currentLine = new CChoboLine();
            // A scratch line dated by getDenDateForNewLine and filled with the header's Ji values
            // supplies the filters for the template dialog.
            currentLine.DenDate = getDenDateForNewLine(newRow);
        	setJiItemsFromHeader(null, currentLine);
	    	
        	// Template type 5 is passed for SOKANJO_CHO and 4 for the others.
        	int f6ChoboType = getChoboType() == CChoboInfo.SOKANJO_CHO?5:4;
        	CDenpyoTemplateDlg denpyoTemplate = new CDenpyoTemplateDlg(
        			this,
        			f6ChoboType,
        			currentLine.DenDate,
        			resizer==null?null:(CResizer)resizer.clone());
        	denpyoTemplate.SetForChobo(
        			currentLine.Ji.KamokuID,
        			currentLine.Ji.HojokamokuID,
        			getInpBumonCDs(),
        			currentLine.Ji.BzTorihikiID);
        	boolean isOK = denpyoTemplate.showDlg(
        			DenpyoTemplateJokenObject,
        			new CDateRange(
        					currentLine.DenDate,
        					currentLine.DenDate));
        	// Keeps the dialog's conditions even when it is cancelled.
        	DenpyoTemplateJokenObject = denpyoTemplate.getJokenObject();
        	if(!isOK)
        		return;
        	CDenpyoTemplateMst[] selectedTemplates =
        		denpyoTemplate.getSelectedDenpyoTemplates();
        	
        	CChoboLine [] newLines =
        			CDenpyoTemplateConverter.toChoboLines(
        					selectedTemplates,
        					currentLine.Ji,
        					getInpBumonCDs(),
        					currentLine.DenDate,
        					getChoboType() == CChoboInfo.SOKANJO_CHO);
        	
        	if(newLines==null)
        		return;
        	// selectedTemplates and newLines share indexes, so a null converted line is skipped
        	// without breaking the pairing used by addDentemplateCd.
        	for(int i = 0;i < newLines.length;i++)
        	{
        		if(newLines[i]==null)
        			continue;
                newLines[i].addDentemplateCd(selectedTemplates[i]);
        		
        		newLines[i].DenDate = currentLine.DenDate;
        		newLines[i].setup();
        		newLines[i].consistencyCheck();
	    		// A missing department is filled from the menu's default for accounts that use
	    		// departments on the line date; the Aite side is handled the same way below.
	    		if(	newLines[i].Ji.Bumon == null &&
	    			newLines[i].Ji.Kamoku != null &&
	    			newLines[i].Ji.Kamoku.hasBumon(newLines[i].DenDate)
	    			)
	    		{
	    			CBumonRec defaultBumon =
	    				MenuFrm.getDefBumon(
	    						newLines[i].Ji.Kamoku,
	    						newLines[i].DenDate);
	    			if(defaultBumon != null)
	    			{
	    				newLines[i].Ji.Bumon = defaultBumon;
	    				newLines[i].Ji.BumonID = defaultBumon.ID;
	    			}
	    		}
	    		if(	newLines[i].Aite.Bumon == null &&
	    			newLines[i].Aite.Kamoku != null &&
	    			newLines[i].Aite.Kamoku.hasBumon(newLines[i].DenDate)
	    			)
	    		{
	    			CBumonRec defaultBumon =
	    				MenuFrm.getDefBumon(
	    						newLines[i].Aite.Kamoku,
	    						newLines[i].DenDate);
	    			if(defaultBumon != null)
	    			{
	    				newLines[i].Aite.Bumon = defaultBumon;
	    				newLines[i].Aite.BumonID = defaultBumon.ID;
	    			}
	    		}
        	
	    		// Template lines are saved as new entries: voucher number, DenpyoCD, note, closing
	    		// flag and source link are cleared, and each is inserted after the previous one
	    		// from newRow.
	    		newLines[i].DenNo = 0L;
	    		newLines[i].DenpyoCD = -1L;
	    		newLines[i].Fusen = null;
	    		newLines[i].isKessan = false;
	            newLines[i].HasOtherBumon = false;
                newLines[i].setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_CHOBO);
                newLines[i].setSource(null);
	            MyArray.add(newRow++,newLines[i]);
	            
	    		setModified(true);
        	}
        	dispContents(TopIndex[Bodysu]);
		}

    }

	/**
	 * Date for a new line at index line: the date of the nearest non-blank line at or above it,
	 * else HeaderSttDate. For example lines dated 4/1 and 4/3 followed by a blank give 4/3 when
	 * inserting at the blank. Indexes outside the data also fall back to HeaderSttDate.
	 */
	private CDateRec getDenDateForNewLine(int line) {
		int minIndex=MyArray.getMinIndex();
		int maxIndex=MyArray.getMaxIndex();
		if (line<minIndex || line>maxIndex) return HeaderSttDate;
		
		for (int i=line;i>=minIndex;i--) {
			CChoboLine chobo=MyArray.get(i);
			if (!chobo.isBlank() && chobo.DenDate!=null) return chobo.DenDate;
		}
		return HeaderSttDate;
	}

	/**
	 * Opens the template master editor prefilled from the current line, or from the top line when
	 * the header has focus. A still-open editor blocks a second one; when opening fails the link
	 * is cleared so a later try can open.
	 */
	protected void btnF6_actionPerformed() {
		   int lineIndex=TopIndex[Bodysu];
		   if(CurrentIndex>=0) lineIndex=CurrentIndex+TopIndex[Bodysu];
		   CChoboLine choboLine=MyArray.get(lineIndex);
		   
		   if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())return;

		   mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		   
		   /* 入力データ抽出 */
		   CDenpyoTemplateMst data = CDenpyoTemplateConverter.toDenpyoTemplateMst(choboLine, getChoboType()==CChoboInfo.SOKANJO_CHO, MyArray.getZeiMarume());
		   /* 伝票テンプレート画面を起動 */
			try {
				mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(data, COperationInfo.getPgID(this), (resizer==null?null:(CResizer)resizer.clone()));
				mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
			} catch (Exception e) {
				mDenpyoTemplateMstFrameLink = null;
				CMsgBox.show(this, CCatchException.catchException(e, "btnF6_actionPerformed", "CChoboFrm"));
				getCurrentCompo().requestFocus();
				return;
			}
		   getCurrentCompo().requestFocus();
	}

    /**
     * Hands a new description master to MyArray; exceptions propagate unchanged.
     */
    @Override
    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException{
		try {
			MyArray.addTekiyo(tekiyoMst);
		}
		catch (CAcException e) {
		    throw e;
		}
    	
    }
	@Override
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException{
		CHojokamokuRec rec=null;
		try {
			// The new sub-account is attached to the current row's Aite account when that field is
			// current, otherwise to the header account.
			if(CurrentField == txtaithkamoku) rec=MyArray.addHojokamoku(txtaitkamoku[CurrentIndex].getRefRec().ID,hojokamokuMst);
			else rec=MyArray.addHojokamoku(((CKamokuRec)HeaderKamoku).ID,hojokamokuMst);
		}
		catch (CAcException e) {
		    throw e;
		}
		return rec;
    }
	@Override
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException{
		CBzTorihikisakiRec rec=null;
		try {
			rec=MyArray.addBzTorihikisaki(bzTorihikisakiMst);
		}
		catch (CAcException e) {
		    throw e;
		}
		return rec;
    }

	/**
	 * Reset: after unsaved edits are resolved, releases any lock, clears the screen and returns
	 * focus to the start date.
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (!assureModify()) return;
    	releaseLock();
    	setClearScreen();
    	txtSttdendt.requestFocus();
	}

	/**
	 * Runs before the confirmation prompt; returns false when a changed line fails finalCheck,
	 * which has already focused the offending field and shown a message.
	 */
	protected boolean preConfirm(){
		clearSelectedLine();
	    putBackfocus();
	    return finalCheck();
    }

	/**
	 * Sends the changes. MyArray.update() runs on a CAcWait worker and its exception comes back
	 * through CatchEx. On success the current line index is kept across the sort so the screen can
	 * return to it, the modified flag is cleared and, for menu-launched frames, the saved XML is
	 * deleted.
	 */
	protected void afterConfirm(){

		    CatchEx=null;
            // Sets each line's Aite amount from its Ji balance before sending.
            setAiteKingaku();
	        setWaitCursor();
	        Object value [] =new Object[1];
	        this.getCurrentCompo().requestFocus();
	        new CAcWait(this,CMessages.getMessage(58),null){
	            public void execute(){
	            	try{
						// When update() returns false the rows are redrawn inside the worker.
						if (!MyArray.update()) dispContents(TopIndex[Bodysu]);
	            	}catch(CAcException excpt){
						CatchEx=excpt;
						return;
	            	}
	            }
	        }.go();
         value =null;
	     if(CatchEx!=null){
	        setNormalCursor();
	        CMsgBox.show(this,CatchEx);
	        this.getCurrentCompo().requestFocus();
	        return;
	     }
	     setNormalCursor();

	     // The header counts as the top row when choosing which line to keep current across the
	     // sort.
	     int index = CurrentIndex<0?TopIndex[Bodysu]:TopIndex[Bodysu]+CurrentIndex;
	     MyArray.setCurrentIndex(index);
	     MyArray.sort();
	     getScrIndexReDisp(MyArray.getCurrentIndex());
	     setModified(false);
	     if(UpFromMenu) CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(),getChoboType());
	}

	/**
	 * Register: checks, asks with message 51, and sends only on OK; otherwise focus goes back to
	 * the current field.
	 */
	@Override
	protected void btnF8_actionPerformed(ActionEvent e) {
		 if(!preConfirm()) return;
         String msg = "";
		 if(CMsgBox.show(this,51,msg,CMsgBox.OKCANCEL)==CMsgBox.RTN_OK){
		 	afterConfirm();
		 }else{
		    this.getCurrentCompo().requestFocus();
		 }
	}

	/**
	 * F9 opens the source voucher of the current row; Shift+F9 shows the imported image instead.
	 * Nothing happens while the header has focus.
	 */
	protected void btnF9_actionPerformed(ActionEvent e) {
		  clearSelectedLine();
		  if(CurrentIndex>=0)
			{
			 if(IsShiftPressed) {
				 btnF9_actionPerformed(); // 拡張モード→伝票OCR表示
			 } else {
				 showMotoden(CurrentIndex+TopIndex[Bodysu]);
			 }
			}
	}
	protected void btnF9_actionPerformed() {
		showImageFrame();
        getCurrentCompo().requestFocus();
    }
	/**
	 * Shows the image for the current line when isViewEnabled and the line has a source link,
	 * otherwise for DenpyoCD -1.
	 */
	private void showImageFrame() {
		long dencd=-1;
        if(isViewEnabled()) {
        	CChoboLine ac=MyArray.get(CurrentIndex+TopIndex[Bodysu]);
        	if((ac==null?null:ac.getSource())!=null) dencd=ac.DenpyoCD;
        }
        if(ImageFrame==null) {
        	ImageFrame=new COCRImageFrame(this);
        	ImageFrame.addWindowListener(new WindowListener() {
				@Override
				public void windowOpened(WindowEvent e) {}
				@Override
				public void windowIconified(WindowEvent e) {}
				@Override
				public void windowDeiconified(WindowEvent e) {}
				@Override
				public void windowDeactivated(WindowEvent e) {}
				@Override
				public void windowClosing(WindowEvent e) {}
				@Override
				public void windowClosed(WindowEvent e) {
					ImageFrame=null;
				}
				@Override
				public void windowActivated(WindowEvent e) {}
        	});
        }
        // The frame is shown again only when hidden or showing another voucher, so repeated focus
        // on the same line does not reload it.
        if(!ImageFrame.isVisible() || ImageFrame.getDenpyoCD()!=dencd) ImageFrame.show(dencd,true);
	}

	@Override
	protected void btnF10_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		this.getCurrentCompo().requestFocus();
	}

	/**
	 * F11 opens the note dialog for the current row; Shift+F11 runs the base no-argument version,
	 * which the print menu item also calls.
	 */
	protected void btnF11_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if(IsShiftPressed) {
			btnF11_actionPerformed();
		} else {
			if(CurrentIndex>=0) showFusen(CurrentIndex+TopIndex[Bodysu]);
		}
	}
	/**
	 * Close. With unsaved changes message 247 offers register (OK), save locally (RTN_LOCAL),
	 * discard (RTN_NOTSAVE_END) or cancel. Register closes only when checks pass and the send
	 * clears the modified flag. Cancel and every refusal keep the frame open.
	 */
	protected void btnF12_actionPerformed(ActionEvent e){
        int retcd=1;
        if(IsModified){
		    retcd=CMsgBox.show(this,247,"",CMsgBox.OKCANSELLOCAL,false);
     		if(retcd==CMsgBox.RTN_OK){
     		   if(!preConfirm()) return;
     		   afterConfirm();
     		   if(IsModified) return;
     		}else if(retcd==CMsgBox.RTN_LOCAL){
     			// Local save asks again with message 264 and then assureOverWrite before writing
     			// lines plus both kinds of condition to XML.
     			if(CMsgBox.show(this,264,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_CANCEL){
     				getCurrentCompo().requestFocus();
     				return;
     			}
     			if (!assureOverWrite()){
     				setModified(true);
     				getCurrentCompo().requestFocus();
     				return;
     			}
     			// The flag is cleared only after saveXml succeeds; if it throws, the error is shown and the window stays open.
 			    try {
 				MyArray.saveXml(CLoginInfo.getLoginInfo(),getChoboType(),getSelInfo(),DetailsSelInfo);
 				setModified(false);
 			    } catch (Exception ex) {
 			    	System.out.println("ex"+ex);
 			        ex.printStackTrace();
 			        CMsgBox.show(this, CCatchException.catchException(ex, "btnF12_actionPerformed", "CChoboFrm"));
 			        getCurrentCompo().requestFocus();
 			        return;
 			    }
     		}else if(retcd==CMsgBox.RTN_NOTSAVE_END){
        		setModified(false);
     		}else{
        		setModified(true);
        		getCurrentCompo().requestFocus();
        		return;
     		}
		}
		// Reached after a successful register or local save, a discard, or when nothing was
		// modified.
		dispose();
	}
	/**
	 * Frames opened from the detail list ask before replacing existing saved data, showing its
	 * time; menu-launched frames replace it without asking. An exception while checking counts as
	 * permission.
	 */
	private boolean assureOverWrite() {
		if (!UpFromMenu){
		    try {
		    	CDateTime xmlDate=CChoboLineArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),getChoboType());
		    	if (xmlDate!=null){
		    		int retcd=CMsgBox.show(this,292,"前回保存日時："+xmlDate.toString("yyyy/MM/dd HH:mm:ss"),CMsgBox.OKCANCEL);
		    		if (retcd!=CMsgBox.RTN_CANCEL) return true;
		    		else return false;
		    	}
			} catch (Exception e) {
			}
		}
		return true;
	}
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArray.getMinIndex(),MyArray.getMaxIndex());
   }

	///////////////////////////////////////////////////////////////////////////////////////
	protected CDateRec getCurrentLineDenDate() {
		CDateRec temp=null;
		if (CurrentIndex>=0 && txtdendt[CurrentIndex]!=null && !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
			temp=getDateRecFromtxtDendt();
			// チェック不正なら空
			if (temp.checkDate()!=0 || NendoInfo.checkDenDate(temp)!=0) temp=null;
		}
		return getDenDate(temp);
	}
	private CDateRec getDenDate(CDateRec dendt) {
		if (dendt!=null) return dendt;
		return HeaderSttDate;
	}
	/**
	 * Each copyPre method fills one empty, editable field of the current line from the previous
	 * line and shows it, returning true when a value was copied. A field that already has text or
	 * is read-only is left alone and returns false.
	 */
	private boolean copyPretxtdendt(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtdendt[e.Index].getAcEditable()) return false;
		String text=txtdendt[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null && choboLineB.DenDate!=null) {
			choboLineA.DenDate = choboLineB.DenDate.clone();
			txtdendt[e.Index].setText(choboLineA.DenDate.format());
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxthkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjihkamoku[e.Index].getAcEditable()) return false;
		String text=txtjihkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// The sub-account is copied only when the header account has sub-accounts and the previous
		// line used the same account.
		if(choboLineA!=null && choboLineB != null
				&& (CKamokuRec)HeaderKamoku!= null
				&& choboLineB.Ji.Kamoku!=null
				&& ((CKamokuRec)HeaderKamoku).hasHojokamoku()
				&& ((CKamokuRec)HeaderKamoku).ID.equals(choboLineB.Ji.Kamoku.ID)
				&& choboLineB.Ji.Hojokamoku!=null
				&& choboLineB.Ji.HojokamokuID!=null
				&& choboLineB.Ji.HojokamokuID.length()>0) {
			choboLineA.Ji.Hojokamoku = choboLineB.Ji.Hojokamoku;
			choboLineA.Ji.HojokamokuID = choboLineB.Ji.HojokamokuID;
			txtjihkamoku[e.Index].setText(choboLineA.Ji.Hojokamoku.HyojiMeisho);
			txtjihkamoku[e.Index].setRefRec(choboLineA.Ji.Hojokamoku);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtjibumon(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjibumon[e.Index].getAcEditable()) return false;
		String text=txtjibumon[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// The department is copied only when the header account uses departments on this line's
		// date, or on HeaderSttDate when the line has no date.
		if(choboLineA!=null && choboLineB != null
				&& ((CKamokuRec)HeaderKamoku).hasBumon(getDenDate(choboLineA.DenDate))
				&& choboLineB.Ji.Bumon!=null
				&& choboLineB.Ji.BumonID!=null
				&& choboLineB.Ji.BumonID.length()>0) {
			choboLineA.Ji.Bumon = choboLineB.Ji.Bumon;
			choboLineA.Ji.BumonID = choboLineB.Ji.BumonID;
			txtjibumon[e.Index].setText(choboLineA.Ji.Bumon.HyojiMeisho);
			txtjibumon[e.Index].setRefRec(choboLineA.Ji.Bumon);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Needs partners for the header account with this line's Ji sub-account, and a partner record
	 * or text on the previous line.
	 */
	private boolean copyPretxtjitorihiki(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjitorihiki[e.Index].getAcEditable()) return false;
		String text=txtjitorihiki[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& hasTorihiki((CKamokuRec)HeaderKamoku, choboLineA.Ji.Hojokamoku)
				&& (choboLineB.Ji.BzTorihiki!=null || choboLineB.Ji.BzTorihikiText!=null)
				) {
			boolean canConvert=true;
			// With partner management the record must exist and be valid on this line's date;
			// without it only the text is copied and the record and ID are cleared.
			if(isTorihikiZankanri && (choboLineB.Ji.BzTorihiki==null
					|| !choboLineB.Ji.BzTorihiki.inRange(getDenDate(choboLineA.DenDate)))) canConvert=false;
			if(canConvert) {
				if(isTorihikiZankanri) {
					choboLineA.Ji.BzTorihiki = choboLineB.Ji.BzTorihiki;
					choboLineA.Ji.BzTorihikiID = choboLineB.Ji.BzTorihikiID;
					choboLineA.Ji.BzTorihikiText = choboLineB.Ji.BzTorihikiText;
				} else {
					choboLineA.Ji.BzTorihiki = null;
					choboLineA.Ji.BzTorihikiID = null;
					choboLineA.Ji.BzTorihikiText = choboLineB.Ji.BzTorihikiText;
				}
				if(choboLineA.Ji.BzTorihiki!=null) {
					txtjitorihiki[e.Index].setText(choboLineA.Ji.BzTorihikiText);
					txtjitorihiki[e.Index].setRefRec(choboLineA.Ji.BzTorihiki);
				} else {
					txtjitorihiki[e.Index].setText(choboLineA.Ji.BzTorihikiText);
					txtjitorihiki[e.Index].setRefRec(null);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtaittorihiki(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaittorihiki[e.Index].getAcEditable()) return false;
		String text=txtaittorihiki[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& hasTorihiki(choboLineA.Aite.Kamoku, choboLineA.Aite.Hojokamoku)
				&& (choboLineB.Aite.BzTorihiki!=null || choboLineB.Aite.BzTorihikiText!=null)
				) {
			boolean canConvert=true;
			if(isTorihikiZankanri && (choboLineB.Aite.BzTorihiki==null
					|| !choboLineB.Aite.BzTorihiki.inRange(getDenDate(choboLineA.DenDate)))) canConvert=false;
			if(canConvert) {
				if(isTorihikiZankanri) {
					choboLineA.Aite.BzTorihiki = choboLineB.Aite.BzTorihiki;
					choboLineA.Aite.BzTorihikiID = choboLineB.Aite.BzTorihikiID;
					choboLineA.Aite.BzTorihikiText = choboLineB.Aite.BzTorihikiText;
				} else {
					choboLineA.Aite.BzTorihiki = null;
					choboLineA.Aite.BzTorihikiID = null;
					choboLineA.Aite.BzTorihikiText = choboLineB.Aite.BzTorihikiText;
				}
				if(choboLineA.Aite.BzTorihiki!=null) {
					txtaittorihiki[e.Index].setText(choboLineA.Aite.BzTorihikiText);
					txtaittorihiki[e.Index].setRefRec(choboLineA.Aite.BzTorihiki);
				} else {
					txtaittorihiki[e.Index].setText(choboLineA.Aite.BzTorihikiText);
					txtaittorihiki[e.Index].setRefRec(null);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxttekiyo(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txttekiyo[e.Index].getAcEditable()) return false;
		String text=txttekiyo[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Ji.TekiyoText!=null
				&& choboLineB.Ji.TekiyoText.length()>0
				) {
			choboLineA.Ji.TekiyoText=choboLineB.Ji.TekiyoText;
			choboLineA.Ji.TekiyoID=choboLineB.Ji.TekiyoID;
			choboLineA.Ji.Tekiyo = choboLineB.Ji.Tekiyo;
			txttekiyo[e.Index].setText(choboLineA.Ji.TekiyoText);
			if (choboLineA.Ji.Tekiyo != null) txttekiyo[e.Index].setRefRec(choboLineA.Ji.Tekiyo);
			return true;
		} else {
			return false;
		}
		
	}
	private boolean copyPretxtzeikbn(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtzeikbn[e.Index].getAcEditable()) return false;
		String text=txtzeikbn[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Ji.ZeiKbn!=null
				&& choboLineB.Ji.ZeiKbnID!=null
				&& choboLineB.Ji.ZeiKbnID.length()>0) {
			choboLineA.Ji.ZeiKbn = choboLineB.Ji.ZeiKbn;
			choboLineA.Ji.ZeiKbnID = choboLineB.Ji.ZeiKbnID;
			txtzeikbn[e.Index].setText(choboLineA.Ji.ZeiKbn.HyojiMeisho);
			txtzeikbn[e.Index].setRefRec(choboLineA.Ji.ZeiKbn);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Copies the previous line's Aite account unless that line reports isShokuchi().
	 */
	private boolean copyPretxtaitkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaitkamoku[e.Index].getAcEditable()) return false;
		String text=txtaitkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// 相手が諸口なら複写しない
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Aite.Kamoku!=null
				&& choboLineB.Aite.KamokuID!=null
				&& choboLineB.Aite.KamokuID.length()>0
				&& !choboLineB.Aite.isShokuchi()
				) {
			choboLineA.Aite.Kamoku = choboLineB.Aite.Kamoku;
			choboLineA.Aite.KamokuID = choboLineB.Aite.KamokuID;
			txtaitkamoku[e.Index].setText(choboLineA.Aite.Kamoku.HyojiMeisho);
			txtaitkamoku[e.Index].setRefRec(choboLineA.Aite.Kamoku);
			return true;
		} else {
			return false;
		}
		
	}
	private boolean copyPretxtaithkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaithkamoku[e.Index].getAcEditable()) return false;
		String text=txtaithkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// The Aite sub-account is copied only when both lines have the same Aite account and that
		// account has sub-accounts.
		if(choboLineA!=null && choboLineB != null
				&& choboLineA.Aite.Kamoku!=null
				&& choboLineB.Aite.Kamoku!=null
				&& choboLineA.Aite.Kamoku.hasHojokamoku()
				&& choboLineA.Aite.Kamoku.ID.equals(choboLineB.Aite.Kamoku.ID)
				&& choboLineB.Aite.Hojokamoku!=null
				&& choboLineB.Aite.HojokamokuID!=null
				&& choboLineB.Aite.HojokamokuID.length()>0) {
			choboLineA.Aite.Hojokamoku = choboLineB.Aite.Hojokamoku;
			choboLineA.Aite.HojokamokuID = choboLineB.Aite.HojokamokuID;
			txtaithkamoku[e.Index].setText(choboLineA.Aite.Hojokamoku.HyojiMeisho);
			txtaithkamoku[e.Index].setRefRec(choboLineA.Aite.Hojokamoku);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtaitbumon(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaitbumon[e.Index].getAcEditable()) return false;
		String text=txtaitbumon[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// Whether departments apply is decided by this line's Aite account on its date.
		if(choboLineA!=null && choboLineB != null
				&& choboLineA.Aite.Kamoku.hasBumon(getDenDate(choboLineA.DenDate))
				&& choboLineB.Aite.Bumon!=null
				&& choboLineB.Aite.BumonID!=null
				&& choboLineB.Aite.BumonID.length()>0) {
			choboLineA.Aite.Bumon = choboLineB.Aite.Bumon;
			choboLineA.Aite.BumonID = choboLineB.Aite.BumonID;
			txtaitbumon[e.Index].setText(choboLineA.Aite.Bumon.HyojiMeisho);
			txtaitbumon[e.Index].setRefRec(choboLineA.Aite.Bumon);
			return true;
		} else {
			return false;
		}
	}

	// Copies the previous line's counter-side description into an empty field
	private boolean copyPretxtaittekiyo(SyreLiaEvent e,	
										CChoboLine KakuLine,
								 		CChoboLine PreLine) {
   		if (!txtaittekiyo[e.Index].getAcEditable()) return false;

		String s = txtaittekiyo[e.Index].getText();
		if (s != null && CSjis.AcTrim(s).length() > 0) return false;

		if (KakuLine != null && PreLine != null &&
				PreLine.Aite.TekiyoText != null && PreLine.Aite.TekiyoText.length() > 0) {
			KakuLine.Aite.TekiyoText = PreLine.Aite.TekiyoText;
			KakuLine.Aite.TekiyoID = PreLine.Aite.TekiyoID;
			KakuLine.Aite.Tekiyo = PreLine.Aite.Tekiyo;

			txtaittekiyo[e.Index].setText(KakuLine.Aite.TekiyoText);
			if (KakuLine.Aite.Tekiyo != null)
				txtaittekiyo[e.Index].setRefRec(KakuLine.Aite.Tekiyo);

			return true;
		}
		return false;
	}

	// Copies the previous line's counter-side tax category into an empty field
	private boolean copyPretxtaitzeikbn(SyreLiaEvent e, 	
										CChoboLine KakuLine,
								 		CChoboLine PreLine) {
   		if (!txtaitzeikbn[e.Index].getAcEditable()) return false;

		String s = txtaitzeikbn[e.Index].getText();
		if (s != null && CSjis.AcTrim(s).length() > 0) return false;

		if (KakuLine != null && PreLine != null &&
				PreLine.Aite.ZeiKbn != null && PreLine.Aite.ZeiKbnID != null && PreLine.Aite.ZeiKbnID.length() > 0) {
			KakuLine.Aite.ZeiKbn = PreLine.Aite.ZeiKbn;
			KakuLine.Aite.ZeiKbnID = PreLine.Aite.ZeiKbnID;

			txtaitzeikbn[e.Index].setText(KakuLine.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[e.Index].setRefRec(KakuLine.Aite.ZeiKbn);

			return true;
		}
		return false;
	}

   	// Copies the whole previous line into the current line
   	protected void CopyPreLine(){
		// Copies the whole previous line into the current one in an editable mode, marks the
		// screen modified and redraws rows and balances.
		if (CurrentIndex < 0) return;
		if (!isModifiableMode()) return;

		int idx = CurrentIndex + TopIndex[Bodysu];
		CChoboLine Line = null;
		// A previous line is needed, so the first line is excluded; the line must also pass
		// isLineModifiable.
		if ((idx > MyArray.getMinIndex()) && (idx <= MyArray.getMaxIndex())) 
			Line = MyArray.get(idx);
		if (!isLineModifiable(Line)) return;

		if (setPreLineItems(Line, MyArray.get(idx - 1))) {
			setModified(true);
			MyArray.update(idx);
			dispContents(TopIndex[Bodysu]);
			dispZankn(TopIndex[Bodysu]);
		}
	}

	/**
	 * Returns false only for a null or blank previous line. Date, both sides and isReversed are
	 * copied as clones before setup and consistencyCheck run on the new line.
	 */
	private boolean setPreLineItems(CChoboLine NewLine, CChoboLine PreLine) {
		if (PreLine == null || PreLine.isBlank()) return false;

		if (PreLine.DenDate != null)
			NewLine.DenDate = PreLine.DenDate.clone();
		
		NewLine.Aite = (CShiwake)PreLine.Aite.clone();
		NewLine.Ji = (CShiwake)PreLine.Ji.clone();
		NewLine.isReversed = PreLine.isReversed;
		NewLine.setup();
		NewLine.consistencyCheck();
		// An Aite account the copy reports as isShokuchi is cleared so it must be chosen again.
		if (NewLine.Aite.isShokuchi()) {
			NewLine.Aite.KamokuID = "";
			NewLine.Aite.Kamoku = null;
		}

		// The copy is a new entry, so it drops the voucher identity
		if (NewLine.getStatus() == 3) {
			NewLine.DenNo = 0;
			NewLine.DenpyoCD = -1;
			NewLine.isKessan = false;
		}

		return true;
	}

    private void meiToroku_actionPerformed(ActionEvent e){
		btnF8_actionPerformed(null);
    }
    /**
     * Menu delete: makes the current row MyArray's current line, fetches its voucher with ExecMode
     * == 2 as the second argument, deletes it and redraws. An error is shown and nothing is
     * redrawn.
     */
    private void meiDelete_actionPerformed(ActionEvent e){
		MyArray.setCurrentIndex(TopIndex[Bodysu] + CurrentIndex);
		try {
			MyArray.getDenpyo(0, ExecMode == 2);
			MyArray.deleteDenpyo();
		}
		catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return;
		}

		dispContents(TopIndex[Bodysu]);
    }
    private void meiPrint_actionPerformed(ActionEvent e){
		btnF11_actionPerformed();
    }
    private void meiRefresh_actionPerformed(ActionEvent e){
		Refresh();
    }

	protected void setRefArrays() {
		KamokuArray = CRefTables.getKamoku();
		TekiyoArray = CRefTables.getTekiyo(2);
		ZeikbnArray = CRefTables.getZeiKbn();
	}

    private void meiClose_actionPerformed(ActionEvent e){
		btnF12_actionPerformed(null);
    }
    
    private void meiCopy_actionPerformed(ActionEvent e){
		lineCopy(true);
    }
    private void meiPaste_actionPerformed(ActionEvent e){
		linePaste(true);
    }
    private void meiTrim_actionPerformed(ActionEvent e){
		lineCut(true);
    }

    private void meiLineIns_actionPerformed(ActionEvent e){
		btnF2_actionPerformed(null);
    }
    private void meiLineDel_actionPerformed(ActionEvent e){
		btnF3_actionPerformed(null);
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e){
		btnF7_actionPerformed(null);
    }
    
    private void meiFusen_actionPerformed(ActionEvent e){
		btnF11_actionPerformed(null);
    }
    private void meiTeikei_actionPerformed(ActionEvent e){
		btnF6_actionPerformed(null);
    }
    /**
     * Calls the template-registration variant directly, without the Shift check of F6.
     */
    private void meiTorokuDentemp_actionPerformed(ActionEvent e){
		btnF6_actionPerformed();
    }

	/**
	 * Same as the 表示 button: a view-mode read, then focus on what dispData returns.
	 */
	private void meiHyoji_actionPerformed(ActionEvent e){
		dispData(3, btnHyoji).requestFocus();
	}

    private void meiKensaku_actionPerformed(ActionEvent e){
       	tgbKensaku_open().requestFocus();
    }
    private void meiKoushin_actionPerformed(ActionEvent e){
       	btnKoushin_entered().requestFocus();
    }
    private void meiTsuika_actionPerformed(ActionEvent e){
       	btnTsuika_entered().requestFocus();
    }
    private void meiMidasi_actionPerformed(ActionEvent e){
      	btnF5_actionPerformed(null);
    }
    private void meiMotoden_actionPerformed(ActionEvent e){
       	btnF9_actionPerformed(null);
    }

	private void meiFusenUp_actionPerformed(ActionEvent e){
        btnFusenup_actionPerformed(e);
	}
    private void meiFusenDown_actionPerformed(ActionEvent e){
        btnFusendown_actionPerformed(e);
    }

	private void meiHelp_actionPerformed(ActionEvent e){
		btnF1_actionPerformed(null);
	}
	private void meiVersion_actionPerformed(ActionEvent e){
	}
    
    /**
     * After the base settings dialog, both summary departments are fetched again from the menu
     * with clear set to true.
     */
    protected void meiDefBumon_actionPerformed(ActionEvent e){
 		super.meiDefBumon_actionPerformed(e);
 		setExDefBumon(true);
   }

	protected boolean onBodyEndShori(int keyCode, int modifiers){
		return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	
	/**
	 * Only row edits, where Index is not negative, mark the screen modified and refresh the keys.
	 */
	protected void onChangedShori(SyreLiaEvent e){
		if (e.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}

	/**
	 * Handles a field being confirmed by ENTER or by leaving it. For a row holding a line it may
	 * copy the previous line's value into an empty field, validates and stores the field, chooses
	 * the next field, and when something changed updates the line in MyArray and redraws balances.
	 * Header fields may first require discarding the display and are then checked.
	 */
	protected void onConfirmShori(SyreLiaEvent e){
		MyArray.hello();
		NextCompo = null;
		int LineNo = TopIndex[Bodysu]+e.Index;
        int min = MyArray.getMinIndex(), max = MyArray.getMaxIndex();
        // Detail rows
		if(e.Index >= 0 &&
			LineNo >= min && LineNo < max) {
			// Blank padding lines appended by dispContents count as data here, so typing into a
			// padding row edits a real line.
			CChoboLine Line = MyArray.get(LineNo);
            
            // Menu settings decide copying: item copy applies to all listed fields, date copy only
            // to the date field. Alt+ENTER never copies.
            boolean bZencopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_CHOBO);
            boolean bZenDateCopy = MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_CHOBO);

            // Enter on an empty field copies the value from the previous line
            boolean bCop = false;
			if (isModifiableMode()
					&& e.Command.equals("ENTER")
					&& (bZencopy || (e.Source == txtdendt && bZenDateCopy))
					&& !e.isWithAltKey()) {
				if ((LineNo > MyArray.getMinIndex()) && (LineNo <= MyArray.getMaxIndex())) {
					CChoboLine KakuLine = MyArray.get(LineNo);
					CChoboLine PreLine = MyArray.get(LineNo - 1);
						
					if (e.Source == txtdendt)
				   		bCop = copyPretxtdendt(e, KakuLine, PreLine);
					else if (e.Source == txtjihkamoku)
				   		bCop = copyPretxthkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtjibumon)
				   		bCop = copyPretxtjibumon(e, KakuLine, PreLine);
					else if (e.Source == txtjitorihiki)
				   		bCop = copyPretxtjitorihiki(e, KakuLine, PreLine);
					else if (e.Source == txttekiyo)
				   		bCop = copyPretxttekiyo(e, KakuLine, PreLine);
					else if (e.Source == txtzeikbn)
				   		bCop = copyPretxtzeikbn(e, KakuLine, PreLine);
					else if (e.Source == txtaitkamoku)
				   		bCop = copyPretxtaitkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtaithkamoku)
				   		bCop = copyPretxtaithkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtaitbumon)
				   		bCop = copyPretxtaitbumon(e, KakuLine, PreLine);
					else if (e.Source == txtaittekiyo)
						bCop = copyPretxtaittekiyo(e, KakuLine, PreLine);
					else if (e.Source == txtaitzeikbn)
						bCop = copyPretxtaitzeikbn(e, KakuLine, PreLine);
					else if (e.Source == txtaittorihiki)
						bCop = copyPretxtaittorihiki(e, KakuLine, PreLine);
				}
			}

			// A copied date counts as a change, so checktxtdendt reloads the Ji values from the
			// header.
			if (e.Source == txtdendt){
				checktxtdendt(e, Line, bCop);
				dispMeisaiCheck(e.Index, Line);
			}
			else if (e.Source == txtjihkamoku)
                checktxtjihkamoku(e, Line, bCop);
            else if(e.Source == txtjibumon)
                checktxtjibumon(e, Line, bCop);
           	else if (e.Source == txtjitorihiki)
                checktxtjitorihiki(e, Line, bCop);
            else if(e.Source == txttekiyo){
                // The result says whether the Aite description was filled from this one, which
                // also triggers the update below.
                bCop = checktxttekiyo(e, Line, bCop);
            }
            else if(e.Source == txtzeikbn){
                checktxtzeikbn(e, Line, bCop);
            }
            else if(e.Source == txtaitkamoku){
                checktxtaitkamoku(e, Line, bCop);
            }
            else if(e.Source == txtaithkamoku){
                checktxtaithkamoku(e, Line, bCop);
            }
            else if(e.Source == txtaitbumon){
                checktxtaitbumon(e, Line, bCop);
            }
            else if(e.Source == txtaittorihiki){
                checktxtaittorihiki(e, Line, bCop);
            }
            else if(e.Source == txtaittekiyo){
				bCop = checktxtaittekiyo(e, Line, bCop);
				// After the Aite description, focus may jump straight to an amount when the
				// remaining Aite fields are locked.
				NextCompo = getNextCompoForKingaku(e.Source, e.Index);
            }
            else if(e.Source == txtaitzeikbn){
            	// A failed Aite tax check keeps focus on the field.
            	if ( checktxtaitzeikbn(e, Line, bCop) ) {
                	NextCompo = getNextCompoForKingaku(e.Source, e.Index);
                }
            }
            else if(e.Source == txtnyukn){
                checktxtkingaku(e, Line, false, bCop);
            }
            else if(e.Source == txtnyuzeikn){
                checktxtzeikn(e, Line, false, bCop);
            }
            else if(e.Source == txtshukn){
                checktxtkingaku(e, Line, true, bCop);
            }
            else if(e.Source == txtshuzeikn){
                checktxtzeikn(e, Line, true, bCop);
            }
            // Enter on the last amount field of a filled row moves to the next row's date
            if(e.Index >= 0 &&
            	e.Command.equals("ENTER")) {
				// The last input of the amount group is the tax field when editable, else the
				// amount. ENTER there on a filled amount moves to the next row's date; on the
				// bottom row the screen scrolls one line first.
				boolean bEnter = (e.Source == txtnyukn && !txtnyuzeikn[e.Index].getAcEditable()) ||
						(e.Source == txtnyuzeikn && txtnyuzeikn[e.Index].getAcEditable());

				if (bEnter) {
	                if(!isBlank(txtnyukn[e.Index])){
		           		if(e.Index == MaxMeisai - 1){
							dispContents(TopIndex[Bodysu] + 1);
	                        NextCompo = txtdendt[MaxMeisai - 1];
		                }else{
	                        NextCompo = txtdendt[CurrentIndex + 1];
		                }
		            }
				}
				else {
					bEnter = (e.Source == txtshukn && !txtshuzeikn[e.Index].getAcEditable()) ||
							 (e.Source == txtshuzeikn && txtshuzeikn[e.Index].getAcEditable());
					if (bEnter) {
						if(!isBlank(txtshukn[e.Index])){
							if(e.Index == MaxMeisai - 1){
								dispContents(TopIndex[Bodysu] + 1);
								NextCompo = txtdendt[MaxMeisai - 1];
							}else{
								NextCompo = txtdendt[CurrentIndex + 1];
							}
						}
					}
				}
            }

            // e.ChangeFlg marks a changed value; the balance field is excluded because it only
            // displays.
            if (bCop ||
            		(e.ChangeFlg && (e.Source != txtzankn))) {
				setModified(true);
				MyArray.update(LineNo);
				dispZankn(TopIndex[Bodysu]);
            }
        }
        // Header items
		else {
			// Changing a header text field while lines are shown requires discarding them;
			// havechangedHeaderItems restores the previous header values when the user refuses.
			if (e.Source instanceof CAcText && !havechangedHeaderItems(e.ChangeFlg)) return;

			if (e.Source == txtSttdendt || e.Source == txtEnddendt) {
		    	boolean _Changed = checkHeaderDate(e.Source);
				// Header lists are rebuilt only on an actual change; _Changed tells whether the
				// date was valid, so the account list is reloaded for it or the header is cleared.
				if (e.ChangeFlg) resetHeaderItems(_Changed);

				setNyuryokuBtnEnabled();
   			}
			if(e.Source == txtHeaderKamoku)  
				checkHeaderKamoku(e);
			else if(e.Source == txtHeaderHKamoku){
				checkHeaderHKamoku(e);
			}
			else if(e.Source == txtHeaderBumon){
				checkHeaderBumon(e);
			}
            else if(e.Source == txtHeaderTorihiki){
				checkHeaderTorhiki(e);
			}
		}
	}

	// Picks the amount field that receives focus after the counter-side fields
	private JComponent getNextCompoForKingaku(Object Src, int r) {
		// Returns the amount field to focus after an Aite field, or null when a later Aite field
		// is still editable and normal tab order should continue.
		if (Src == txtaittekiyo) {
			if (!txtaitzeikbn[CurrentIndex].getAcEditable() &&
				!txtaittorihiki[CurrentIndex].getAcEditable()) {
				return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
			}
		}
		else if (Src == txtaitbumon) {
			if (!txtaitzeikbn[CurrentIndex].getAcEditable())
				return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
		}
		else if (Src == txtaitzeikbn || Src == txtaittorihiki) {
			return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
		}
		
		return null;
	}
	
	// Whether the description's account pairing points to the left amount column
	private boolean isLeftKinYuko(int r) {
		// Reads the line at the given screen row; a line with no description code uses the left
		// column.
		CChoboLine Line = MyArray.get(TopIndex[Bodysu]+r);	

		if (Line.Ji.Tekiyo == null) return true;

		CKamokuRec DebitKmk = null;
		CKamokuRec CreditKmk = null;

		if (getChoboType() == CChoboInfo.SOKANJO_CHO) {
			DebitKmk = Line.Ji.Kamoku;
			CreditKmk = Line.Aite.Kamoku;
		}
		else {
			// Other ledgers decide debit and credit by whether the Ji account is karikata.
			DebitKmk = Line.Ji.Kamoku.isKarikata() ? Line.Ji.Kamoku : Line.Aite.Kamoku;
			CreditKmk = Line.Ji.Kamoku.isKarikata() ? Line.Aite.Kamoku : Line.Ji.Kamoku;
		}
		
		// A description registered for (debit, credit), or matching neither order, points left to
		// 入金; only a match in the reverse order points to the 出金 column.
		if (Line.Ji.Tekiyo.isMatchKamoku(
		 		DebitKmk == null ? null : DebitKmk.ID,
		 		CreditKmk == null ? null : CreditKmk.ID)) return true;
		else if (Line.Ji.Tekiyo.isMatchKamoku(
		 		CreditKmk == null ? null : CreditKmk.ID,
		 		DebitKmk == null ? null : DebitKmk.ID))	return false;
		else return true;
	}

	/**
	 * Validates the header account: message 7 when nothing is selected, 176 when it is not valid
	 * on HeaderSttDate. A changed valid account clears the sub-account and, where the new account
	 * lacks them, the department and partner. An invalid one clears account, sub-account and
	 * department and locks their fields.
	 */
	protected void checkHeaderKamoku(SyreLiaEvent e) {
		CKamokuRec Kmk;

		int Msg;
		Msg = -1;

    	Kmk = (CKamokuRec)txtHeaderKamoku.getRefRec();

 		if(Msg == -1 && Kmk==null){
			Msg = 7;
 		}
  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
			Msg = 176;
	   	}

 		if (Msg == -1){
 			setHeaderKamoku(Kmk);
 			if (e.ChangeFlg) {
  				settxtHeaderHojo(null);

           		CKamokuRec Kamoku = (CKamokuRec)HeaderKamoku;
           		if (!Kamoku.hasBumon(HeaderSttDate)) {
  	            	settxtHeaderBumon(null);
 	          	}
  				if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
  					settxtHeaderTorihiki(null);
  				}
 			}
 			setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);
 			
 			// With false only summary departments not yet known are fetched; the header department
 			// is then prefilled from them.
 			setExDefBumon(false);
 			setDefBumonOnHeaderBumon();
 		}
 		else{
 			settxtHeaderKamoku(null);
  			settxtHeaderHojo(null);
  			settxtHeaderBumon(null);
			setHeaderHojoBumonToriEnabled(null, null);
 			setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(Msg));
		}
	}

	/**
	 * A sub-account is accepted only for an account that has sub-accounts and only when it is
	 * valid on the start date. Afterwards the partner is cleared if the combination has no
	 * partners, and the field states are refreshed.
	 */
	private void checkHeaderHKamoku(SyreLiaEvent e) {
		if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
			settxtHeaderHojo(null);
		}
		else {
			CHojokamokuRec Kmk = (CHojokamokuRec)txtHeaderHKamoku.getRefRec();
		
			int Msg = -1;
	  		if(Msg == -1 && Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderHKamoku(txtHeaderHKamoku.getRefRec());
			}
			else {
				settxtHeaderHojo(null);
				setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(Msg));
			}			
		}
		if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
			settxtHeaderTorihiki(null);	
		}
		setHeaderHojoBumonToriEnabled((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku);		
	}

	/**
	 * Accepts a department only for an account that uses departments on the start date and only
	 * when it is valid then. A failure or inapplicable department also clears a chosen partner.
	 */
	private void checkHeaderBumon(SyreLiaEvent e) {
		if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
			settxtHeaderBumon(null);
			if (HeaderTorihiki != null) settxtHeaderTorihiki(null);
		}
		else {
			CBumonRec Kmk = (CBumonRec)txtHeaderBumon.getRefRec();
		
			int Msg = -1;
	  		if(Msg == -1 && Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderBumon(txtHeaderBumon.getRefRec());
			}
			else {
				settxtHeaderBumon(null);
				if (HeaderTorihiki != null) settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(Msg));
			}			
		}
	}

	/**
	 * Accepts a partner only for an account combination that has partners and only when it is
	 * valid on the start date.
	 */
	private void checkHeaderTorhiki(SyreLiaEvent e) {
		if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
			settxtHeaderTorihiki(null);	
		}
		else {
			CBzTorihikisakiRec Kmk = (CBzTorihikisakiRec)txtHeaderTorihiki.getRefRec();
		
			int Msg = -1;
	  		if(Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderTorihiki(txtHeaderTorihiki.getRefRec());
			}
			else {
				settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(Msg));
			}			
		}
	}
//Panel上のコンポーネント配置はGUI作成後にリサイズしてるので直接配置ファイルの手修正厳禁

	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e){
	
		// Routes button presses to their handlers; NextCompo set here is what the base class then
		// uses when it returns.
		if (e.Source == btnHyoji) {						//表示ボタン
			NextCompo = dispData(3, btnHyoji);
		}
		else if (e.Source == tgbKensaku) {			//イメージ参照
			tgbKensaku_open();
		}
		else if (e.Source == btnKoushin) {			//更新ボタン
			NextCompo = btnKoushin_entered();
		}
		else if (e.Source == btnTsuika) {				//追加ボタン
			NextCompo = btnTsuika_entered();
		}
		else if (e.Source == btnfusen) {				//行の付箋ボタン押下
			// The row note and voucher-number buttons act only when F11 or F9 is enabled, and
			// focus stays on the pressed button.
			if(0 <= CurrentIndex && CurrentIndex <= MaxMeisai){
				if (btnF11.isEnabled())
					showFusen(e.Index + TopIndex[Bodysu]);
				NextCompo = btnfusen[CurrentIndex];
			}
		}
		else if (e.Source == btndenno) {				//行の伝票番号ボタン押下
			if(0 <= CurrentIndex && CurrentIndex <= MaxMeisai){
				if (btnF9.isEnabled())
					showMotoden(e.Index + TopIndex[Bodysu]);
				NextCompo = btndenno[CurrentIndex];
			}
		}else if(isbtnGatsudos(e.Source)){
			NextCompo = btnGatsudo_entered(e);
		}
		// The base class gets the final say on the returned component.
		return super.onEnteredShori(e);
	}
	
	/**
	 * On focus, records the previous and new row and field, then rebuilds the popup list for the
	 * focused reference field from current data, filtered for the line date. An empty list clears
	 * the field and shows an error instead.
	 */
	@Override
	protected void onFocusGetShori(SyreLiaEvent e){
		super.onFocusGetShori(e);
		
		// A read-only reference field gets no popup.
		int FocusFlg = 1;	//フォーカス取得時処理において処理をする場合は１,しない場合は０

		JComponent NewCompo = getCurrentCompo();
		if (e.Source instanceof CAcRefText){
			if (!((CAcText)NewCompo).getAcEditable()){
				FocusFlg = 0;
			}
		}else if(e.Source instanceof CAcRefText[]){
			if (!((CAcText)NewCompo).getAcEditable()){
				FocusFlg = 0;
			}
		}
		
		resizer.resize(pnlFG);
		
		// Buttons and item components whose row isCurrentSet rejects stop here before CurrentIndex
		// changes.
		if (e.Source instanceof CAcButton) {
			//カレントでない場合は処理しない
			if (!isCurrentSet(e)) { 
				return;
			}
		}
		//アイテム用クラスの場合はそのコンポーネントの中に行番号を探す
		if (e.Source instanceof IAcComponent) {
			if (!isCurrentSet(e, (IAcComponent)e.Source)) {
				return;
			}
		}
		
		// The previous row and field are kept for beforeDispDataByModified.
		myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;

		CurrentIndex = e.Index;
		CurrentField = e.Source;
		setFieldToPaint();
		repaint();
		
		CDateRec denDate = getCurrentLineDenDate();
		
		// This compares the array object itself; e.Index picks the row. Each focus rebuilds
		// the popup from the header account and the line date.
		if( e.Source == txtjihkamoku && FocusFlg == 1) {
			//補助科目
			if (HeaderKamoku != null && txtjihkamoku[e.Index].getAcEditable()) {
				// Sub-accounts of the header account valid on the line date and referable by the
				// user's summary departments.
				HKamokuArray = CRefTables.getHojokamoku(((CRefRec)HeaderKamoku).ID, denDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
				if(HKamokuArray != null && HKamokuArray.size() > 0){
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, denDate);
					txtjihkamoku[e.Index].setPopupList(PopupListHKamoku );
				}else{
					txtjihkamoku[e.Index].setText("");
					setErrMsgLabel(txtjihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
				}
			}
		}else if( e.Source == txtjibumon && FocusFlg == 1) {
			//部門
			if (HeaderKamoku != null && txtjibumon[e.Index].getAcEditable()) {
				//取引先に選択が有る場合
				if (HeaderTorihiki != null && !CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID) && ((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD() != null) {
					// With a specific header partner that has a pattern, departments come from the
					// partner's pattern and summary department, narrowed by the header department
					// unless it is the all-departments record.
					if(CBumonRec.isSubete(((CBumonRec)HeaderBumon).ID)){
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD(), ((CBzTorihikisakiRec)HeaderTorihiki).getSumBumonCD()));
					}else{
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(CurrentPatternID, ((CBumonRec)HeaderBumon).ID, ((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD(), ((CBzTorihikisakiRec)HeaderTorihiki).getSumBumonCD()));
					}
				} else {
					if (CBumonRec.isSubete(((CBumonRec)HeaderBumon).ID)) {	//ヘッダにて「全部門」を選択の場合
						// Without a specific partner, all-departments offers every valid input
						// department; a specific header department narrows the list through
						// CurrentPatternID.
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
						//authority, suitablemenuの2つ条件成立の場合追加処理
						if(BumonArray != null && BumonArray.size() > 0 && InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()){
							BumonArray = BumonArray.addSonotaInpBumon();
						}
					} else {//ヘッダにて「部門指定」を選択の場合
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(CurrentPatternID, ((CBumonRec)HeaderBumon).ID));
					}
					
				}
				if(BumonArray != null && BumonArray.size() > 0){
					PopupListBumon = new CPopupRefSortList(this, BumonArray, denDate);
					txtjibumon[e.Index].setPopupList(PopupListBumon);
				}else{
					txtjibumon[e.Index].setText("");
					setErrMsgLabel(txtjibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));	//エラー
				}
			}
		}else if( e.Source == txttekiyo && FocusFlg == 1) {
			//摘要
			if (TekiyoArray != null && TekiyoArray.size() > 0) {//取得した摘要Array
				CRefArray TArray = TekiyoArray;//表示用摘要Array
				if (HeaderKamoku != null) {
					CTekiyoChooser tekiyoManager = new CTekiyoChooser(TekiyoArray);
					String MentekiKmkID = HeaderKamoku == null ? null : ((CRefRec)HeaderKamoku).ID;
					String MentekiHKmkID = HeaderHKamoku == null ? null : ((CRefRec)HeaderHKamoku).ID;
					if (CHojokamokuRec.isSubete(MentekiHKmkID)) {	//全てが１つの補助科目から引かれるようになっているので
						MentekiHKmkID = null;	//ここで全補助科目かそうじゃないかを判定し、
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					// Descriptions are narrowed to those matching the header account, and the
					// sub-account unless all sub-accounts are selected, then to those the user's
					// departments may refer to.
					TArray = tekiyoManager.getTekiyoArray(MentekiKmkID, MentekiHKmkID).canReferByBumon(RefTables, MySumBumonCDs);//摘要表示用に摘要チェッカー配列から抜き出し
				}
				
				if(TArray != null && TArray.size() > 0){
					PopupListTekiyo = new CPopupRefSortList(this, TArray, denDate);
					txttekiyo[e.Index].setPopupList(PopupListTekiyo);
				}
			}
		}else if(e.Source == txtjitorihiki && FocusFlg == 1) {
			//取引先
			if (HeaderKamoku != null && txtjitorihiki[e.Index].getAcEditable()) {
				TorihikiArray = getBodyTorihikiArray((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku);
				if(TorihikiArray != null && TorihikiArray.size() > 0){
					PopupListTorihiki = new CPopupRefSortList(this, TorihikiArray, denDate);
					txtjitorihiki[e.Index].setPopupList(PopupListTorihiki);
				}else if(isTorihikiZankanri){//ポップアップ挙げないで表示
					txtjitorihiki[e.Index].setText("");
					setErrMsgLabel(txtjitorihiki[e.Index], CMessages.getMessage(185));//ゼロ結果
				}
			}
		}else if(e.Source == txtaitkamoku && FocusFlg == 1) {
			//科目
			if (KamokuArray != null && KamokuArray.size() > 0){
				// The Aite account popup uses the full account list filtered by date in
				// CPopupRefSortList.
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, denDate);
				txtaitkamoku[e.Index].setPopupList(PopupListKamoku);
			}else{
				txtaitkamoku[e.Index].setText("");
				setErrMsgLabel(txtaitkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));	//エラー
			}
		}else if( e.Source == txtaithkamoku && FocusFlg == 1) {
			//補助科目
			if (txtaitkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")){		//相手科目に値があった場合
				if (txtaithkamoku[e.Index].getAcEditable()) {
					// Sub-accounts follow the Aite account typed in the same row.
					HKamokuArray = CRefTables.getHojokamoku((txtaitkamoku[e.Index].getRefRec()).ID, denDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
					if(HKamokuArray != null && HKamokuArray.size() >0){
						PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, denDate);
						txtaithkamoku[e.Index].setPopupList(PopupListHKamoku);
					}else{
						txtaithkamoku[e.Index].setText("");
						setErrMsgLabel(txtaithkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
					}
				}
			}//txtaitkamokuチェック終り
		}else if( e.Source == txtaitbumon && FocusFlg == 1) {
			//部門
			if (txtaitkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")){//相手科目に値があった場合
				if (txtaitbumon[e.Index].getAcEditable()) {
					// The Aite department list is not narrowed by the header; the other-department
					// entry is added for users with full authority when the menu allows it.
					BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
					if(BumonArray != null && BumonArray.size() > 0){
						if(InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()){
							BumonArray = BumonArray.addSonotaInpBumon();
						}
						
						PopupListBumon = new CPopupRefSortList(this, BumonArray, denDate);
						txtaitbumon[e.Index].setPopupList(PopupListBumon);
					}else{
						txtaitbumon[e.Index].setText("");
						setErrMsgLabel(txtaitbumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));	//エラー
					}
				}
			}//txtaitkamokuチェック終り
		}else if( e.Source == txtaittorihiki && FocusFlg == 1) {
			//取引先
			CKamokuRec aitKmk = (CKamokuRec)txtaitkamoku[e.Index].getRefRec();
			if (aitKmk != null && txtaittorihiki[e.Index].getAcEditable()) {
				// Partners follow the row's Aite account and sub-account.
				TorihikiArray = getBodyTorihikiArray(aitKmk, (CHojokamokuRec)txtaithkamoku[e.Index].getRefRec());
				if(TorihikiArray != null && TorihikiArray.size() > 0){
					PopupListTorihiki = new CPopupRefSortList(this, TorihikiArray, denDate);
					txtaittorihiki[e.Index].setPopupList(PopupListTorihiki);
				}else if(isTorihikiZankanri){//ポップアップ挙げないで表示
					txtaittorihiki[e.Index].setText("");
					setErrMsgLabel(txtaittorihiki[e.Index], CMessages.getMessage(9), CMessages.getMessage(20));	//エラー「該当するデータがありません」
				}
			}
		}else if( e.Source == txtaittekiyo && FocusFlg == 1) {
			//ポップアップ摘要
			if (TekiyoArray != null && TekiyoArray.size() > 0) {	//取得した摘要Array
				CRefArray TArray = TekiyoArray;
				if (HeaderKamoku != null) {
					CTekiyoChooser tekiyoManager = new CTekiyoChooser(TekiyoArray);
					CRefRec AitKmkRec = txtaitkamoku[e.Index].getRefRec();
					CRefRec AitHKmkRec = txtaithkamoku[e.Index].getRefRec();
					String MentekiKmkID = HeaderKamoku == null ? null : ((CRefRec)HeaderKamoku).ID;
					String MentekiHKmkID = HeaderHKamoku == null ? null : ((CRefRec)HeaderHKamoku).ID;
					if (CHojokamokuRec.isSubete(MentekiHKmkID)) {
						MentekiHKmkID = null;		//全てが１つの補助科目から引かれるようになっているので
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					String AitKmkID = AitKmkRec == null ? null : AitKmkRec.ID;
					String AitHKmkID = AitHKmkRec == null ? null : AitHKmkRec.ID;
					if (CHojokamokuRec.isSubete(AitHKmkID)) {
						AitHKmkID = null;		//全てが１つの補助科目から引かれるようになっているので
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					
					// Aite descriptions are matched against both the header account pair and the
					// row's Aite account pair.
					TArray = tekiyoManager.getTekiyoArray(MentekiKmkID, MentekiHKmkID, AitKmkID, AitHKmkID).canReferByBumon(RefTables, MySumBumonCDs);//摘要表示用に摘要チェッカー配列から抜き出し
				}
				if(TArray != null && TArray.size() > 0){
					PopupListTekiyo = new CPopupRefSortList(this, TArray, denDate);
					txtaittekiyo[e.Index].setPopupList(PopupListTekiyo);
				}
			}
		}else if( e.Source == txtzeikbn && FocusFlg == 1) {
			//税区分
			if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("") ) {
				// The Ji tax popup is built only when the row has a date.
				if (txtzeikbn[e.Index].getAcEditable()) {
					if(ZeikbnArray != null && ZeikbnArray.size() > 0){
						PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, denDate);
						txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
					}else{
						txtzeikbn[e.Index].setText("");
						setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));	//エラー
					}
				}
			}
		}else if( e.Source == txtaitzeikbn && FocusFlg == 1) {
			//相手税区分
			if (txtaitkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("") ) {
				if (txtaitzeikbn[e.Index].getAcEditable()) {
					if(ZeikbnArray != null && ZeikbnArray.size() > 0){
						PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, denDate);
						txtaitzeikbn[e.Index].setPopupList(PopupListZeikbn);
					}else{
						txtaitzeikbn[e.Index].setText("");
						setErrMsgLabel(txtaitzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));	//エラー
					}
				}
			}
		//ヘッダ部分の制御	
		}else if( e.Source == txtHeaderKamoku && FocusFlg == 1) {
			//ヘッダ用科目
			if (headerKamokuArray != null && headerKamokuArray.size() > 0){
				// Header popups use HeaderSttDate as their validity date.
				headerPopupListKamoku = new CPopupRefSortList(this, headerKamokuArray, HeaderSttDate);
				txtHeaderKamoku.setPopupList(headerPopupListKamoku);
			}else{
				txtHeaderKamoku.setText("");
				setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(9), CMessages.getMessage(10));	//エラー
			}
		}else if(e.Source == txtHeaderHKamoku && FocusFlg == 1){
			//ヘッダ用補助科目
			if (HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
				// The all-sub-accounts record is appended after the filtered list, so it is
				// offered even when no sub-account passes the filter.
				headerHojoArray = CRefTables.getHojokamoku(((CKamokuRec)HeaderKamoku).ID, HeaderSttDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
				CHojokamokuRec sudeteKmk = CHojokamokuRec.getSubete();
				sudeteKmk.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
				headerHojoArray.add(sudeteKmk);											//補助全部も追加
				if(headerHojoArray != null && headerHojoArray.size() > 0){
					headerPopupListHojo = new CPopupRefSortList(this, headerHojoArray, HeaderSttDate);
					txtHeaderHKamoku.setPopupList(headerPopupListHojo);
				}else{
					txtHeaderHKamoku.setText("");
					setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
				}
			}
		}else if( e.Source == txtHeaderBumon && FocusFlg == 1) {
			//ヘッダ用部門
			setHeaderBumonPopup();//権限により全入力部門からの選択リストか、サブシステム入力部門からの選択リストかを処理が分ける
		}else if(e.Source == txtHeaderTorihiki && FocusFlg == 1) {
			//ヘッダ用取引先
			if(hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku) &&//取引先が付いている科目で
			(!((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) || (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) && HeaderBumon != null))){ //部門一切NULLか、部門が複数あってHeaderBumonに値が入っている場合
				// The header partner list ends with the all-partners record.
				headerTorihikiArray = getHeaderTorihikiArray();
				if(headerTorihikiArray != null && headerTorihikiArray.size() > 0){
					headerPopupListTorihiki = new CPopupRefSortList(this, headerTorihikiArray, HeaderSttDate);
					txtHeaderTorihiki.setPopupList(headerPopupListTorihiki);
				}else{
					txtHeaderTorihiki.setText("");
					setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(9), CMessages.getMessage(20));	//エラー「該当するデータがありません」
				}
			}
		}
		// Keys and menus are refreshed for the new field, and a visible image frame switches to
		// the new line.
		btnControl();
		if(ImageFrame != null && ImageFrame.isVisible())showImageFrame();
	}
	
	//初期状態に移行
	protected void setFirststate(){
		
		// Returns to the initial view state: header account, sub-account and department values
		// cleared, month buttons refreshed, focus on the month of the processing date and empty
		// rows drawn.
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
		
		IsHyoji = false;
		ExecMode = 3;
		DispExecModeState();
		setModified(false);
		
		btnControl();
		clearFocusedLine();
		setHeaderKamoku(null);
		setHeaderHKamoku(null);
		setHeaderBumon(null);
		setbtnGatsudos();
		// getDefFocusGatsudoBtn picks the button whose month contains the processing date.
		getDefFocusGatsudoBtn().requestFocus();
		setHeaderHojoBumonToriEnabled(null,null);
		
		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * Builds MySelInfo from the header, starts the reader and clears MyArray before reading.
	 * Aggregation is set only for SOKANJO_CHO in view mode. MyArray.read gets ExecMode == 2 and
	 * MaxMeisai, and its count may be followed by more lines through the thread listener while
	 * isReceiving() is true.
	 */
	protected int readMyArrayfromSvr() throws CAcException{
		//集約が必要かどうかを明細配列に設定する
		MyArray.setNeedShukei(getChoboType() == CChoboInfo.SOKANJO_CHO && ExecMode == 3);
		
		setSelInfoFromHeader(); //ヘッダ部の情報をMySelInfoに渡す

		setStartThread();

		int TotalRecord = 0;
		
		MyArray.clear();
		//これが最初に呼ばれた時だったら
		if (!InitFlg) {
			// The first read of the frame also initialises the voucher handling; dispose does the
			// same if no read ever happened.
			InitFlg = true;

			MyArray.initializeDenpyo();
		}
		TotalRecord = MyArray.read((CSelInfo)MySelInfo, ExecMode == 2, MaxMeisai);
		// The date condition is reset afterwards, so a later getSelInfo or saveXml uses a
		// consistent range.
		setDateOfMySelInfo();
		return TotalRecord;
	}

	protected void dispContents(int topIndex) {
		// The focused field is taken off before redrawing and given back afterwards through
		// fakeFocusGain.
		JComponent prevComp = pnlFG.fakeFocusLost();
		if ( ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		}
		else {
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}
		
		//表示データの最大インデックス
		TopIndex[Bodysu] = topIndex;
		// The end index is read once, so lines appended inside the loop are not read back as data.
		int iMax = MyArray.getMaxIndex();
	
		//画面の明細行数Idx分ループ
		for (int i = 0; i < MaxMeisai; i++) {
			int idx = i + TopIndex[Bodysu];
			//配列の表示予定行にデータがあるなら
			if (idx < iMax) {
				CChoboLine tmpLine = MyArray.get(idx);
				if (!tmpLine.isBlank()){
					dispLine(i, tmpLine);
				} else{	//行データはあるが、空だった場合
					dispBlankLine(i, tmpLine);
				}
			}else{	//データ存在しない場合
				CChoboLine tmpLine = new CChoboLine();
				MyArray.add(tmpLine);
				dispBlankLine(i, tmpLine);
			}
		}
		
		set();	//set()しないとこの下のfakeFocusGainがうまく動かないのだ
		// A visible image frame follows the current line after the redraw.
		pnlFG.fakeFocusGain(prevComp);
		if(ImageFrame != null && ImageFrame.isVisible())showImageFrame();
	}

	protected void dispKurikoshiKingaku(){
		txtKurikoshiKingaku.setLong(MyArray.getZandaka());
	}
	
	protected void clearKurikoshiKingaku() {
		txtKurikoshiKingaku.setLong(0L);
	}

  /**
   * The first row, when it is the first data line, becomes the carry-forward row on a displayed
   * SOKANJO_CHO ledger in view mode.
   */
  private boolean isForkurikosiLine(int resultI,int i){
    if( IsHyoji == false ) return false;
    // 帳簿表示時のみ、かつ帳簿タイプ100のみ適用
    switch( getChoboType() ){
    case CChoboInfo.SOKANJO_CHO:
      break;
    default :
      return false;
    }
    // ExecMode が 3 のときのみ繰越データを設ける
    if( ExecMode != 3 ) return false;
    if ((resultI == MyArray.getMinIndex()) && ( i==0) ) return true;
    return false;
  }

  /**
   * A blank line directly after a non-blank line becomes the period-total row under the same type
   * and mode conditions; the first line is excluded because it may hold the carry-forward.
   */
  private boolean isForkikankeiLine(int resultI,int i){
    if( IsHyoji == false ) return false;
    // 帳簿表示時のみ、かつ帳簿タイプ100のみ適用
    switch( getChoboType() ){
    case CChoboInfo.SOKANJO_CHO:
      break;
    default :
      return false;
    }
    // ExecMode が 3 のときのみ期間計データを設ける
    if( ExecMode != 3 ) return false;
    // 先頭行は入れない(その行のみ繰越が入るので)
    if( resultI == MyArray.getMinIndex() ) return false;
    // 直前の行が空白ではない場合のみ
    if ( MyArray.get(resultI-1).isBlank()) return false;
    return true;
  }

  /**
   * ExecMode 2 and 1 allow editing; 3 is view only.
   */
  private boolean isModifiableMode() {
    return ( ExecMode == 2 ||
             ExecMode == 1 );
  }

  /**
   * Null lines and view mode also return false.
   */
  private boolean isLineModifiable(CChoboLine xLine) {
    if( xLine == null ) return false;
    if( isModifiableMode() == false ) return false;
    // ステータス1の行、他部門を持つ行は修正不可
    if( xLine.getStatus() == 1 ||
    		xLine.HasOtherBumon ) {
      return false;
    }

    return true;
  }

  /**
   * 指定した行にデータ内容を表示する。
   * @param disprow int
   * @param line CChoboLine
   */
  protected void dispLine(int disprow, CChoboLine line) {
    //ViewMode検証
    boolean kanouShitei = false;
    // In view mode the row keeps the read-only colouring dispContents set for the whole panel.
    if( ExecMode == 2 ||ExecMode == 1 ){
      if( isLineModifiable(line) ){
        pnlFG.changeMode(disprow, true, CAcConstant.COLOR_MMODECHAR);
        kanouShitei = true;
      }else{
        pnlFG.changeMode(disprow, false, CAcConstant.COLOR_RMODECHAR);
        kanouShitei = false;
      }
    }

    // 付箋
    if ( line.Fusen == null || line.Fusen.Style <= -1) {
      // No note, or a style of -1 or less, uses icon 0; otherwise the icon index is Style + 2, so
      // style 0 uses icon 2.
      btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
    else {
      if (line.Fusen.Style > -1) {
        btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[line.Fusen.Style+2]);
      }
    }
    // 伝票日付
    if (line.isKessan) {
      // Closing lines keep a read-only date shown as the month label from getGatsudoRefRec, with
      // that record attached so getDateRecFromtxtDendt can read its date.
      txtdendt[disprow].setAcEditable(false);
    }
    else {
      txtdendt[disprow].setAcEditable(kanouShitei);
    }
    if(kanouShitei){
      txtdendt[disprow].setForeground(line.isKessan? CAcConstant.COLOR_RMODECHAR: CAcConstant.COLOR_MMODECHAR);
    }else{
      txtdendt[disprow].setForeground( CAcConstant.COLOR_RMODECHAR);
    }
    // 伝票日付
    if ( line.DenDate != null ) {
      // 決算の場合は月度を表示
      if (line.isKessan) {
        CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(line.DenDate);
        txtdendt[disprow].setRefRec(refRec);
        txtdendt[disprow].setText(refRec.HyojiMeisho);
      }
      else {
        txtdendt[disprow].setRefRec(null);
        txtdendt[disprow].setText(line.DenDate.format());
      }
    }
    else {
      txtdendt[disprow].setRefRec(null);
      txtdendt[disprow].setText("");
    }
    // 伝票No
    if ( line.DenNo != 0 ) {
      // A DenNo of 0 is a line not yet registered and shows no number.
      btndenno[disprow].setText( String.valueOf( line.DenNo ) );
    }
    else {
      btndenno[disprow].setText( "" );
    }
    // オプションタイプ
    dispOptionType(disprow, line);
    // I補助科目
    if ( line.Ji.Hojokamoku != null ) {
      txtjihkamoku[disprow].setText(line.Ji.Hojokamoku.HyojiMeisho);
      txtjihkamoku[disprow].setRefRec(line.Ji.Hojokamoku);
    }
    else {
      txtjihkamoku[disprow].setText("");
      txtjihkamoku[disprow].setRefRec(null);
    }
    // I部門
    if ( line.Ji.Bumon != null ) {
      txtjibumon[disprow].setText(line.Ji.Bumon.HyojiMeisho);
      txtjibumon[disprow].setRefRec(line.Ji.Bumon);
    }
    else {
      txtjibumon[disprow].setText("");
      txtjibumon[disprow].setRefRec(null);
    }
    // I取引先
      if ( line.Ji.BzTorihiki != null ) {
    	//区分がその他ならテキストで表示する
    	if (CBzTorihikisakiRec.isSonota(line.Ji.BzTorihiki.ID)) {
         txtjitorihiki[disprow].setText(line.Ji.BzTorihikiText);
    	}else{
    	 txtjitorihiki[disprow].setText(line.Ji.BzTorihiki.HyojiMeisho);
    	}
    	  txtjitorihiki[disprow].setRefRec(line.Ji.BzTorihiki);
   	}
      else if( line.Ji.BzTorihikiText != null ){
    	  txtjitorihiki[disprow].setText(line.Ji.BzTorihikiText);
    	  txtjitorihiki[disprow].setRefRec(null);
      }else {
    	 txtjitorihiki[disprow].setText("");
    	 txtjitorihiki[disprow].setRefRec(null);
      }
    // 相手勘定
    if ( line.Aite.Kamoku != null ) {
      txtaitkamoku[disprow].setText(line.Aite.Kamoku.HyojiMeisho);
      txtaitkamoku[disprow].setRefRec(line.Aite.Kamoku);
    }
    else {
      txtaitkamoku[disprow].setText("");
      txtaitkamoku[disprow].setRefRec(null);
    }
    // 相手補助科目
    if ( line.Aite.Hojokamoku != null ) {
      txtaithkamoku[disprow].setText(line.Aite.Hojokamoku.HyojiMeisho);
      txtaithkamoku[disprow].setRefRec(line.Aite.Hojokamoku);
    }
    else {
      txtaithkamoku[disprow].setText("");
      txtaithkamoku[disprow].setRefRec(null);
    }
    // 相手部門
    if ( line.Aite.Bumon != null ) {
      txtaitbumon[disprow].setText(line.Aite.Bumon.HyojiMeisho);
      txtaitbumon[disprow].setRefRec(line.Aite.Bumon);
    }
    else {
      txtaitbumon[disprow].setText("");
      txtaitbumon[disprow].setRefRec(null);
    }
    // 相手取引先
      if ( line.Aite.BzTorihiki != null ) {
    	//区分がその他ならテキストで表示する
      	if (CBzTorihikisakiRec.isSonota(line.Aite.BzTorihiki.ID)) {
           txtaittorihiki[disprow].setText(line.Aite.BzTorihikiText);
      	}else{
      	   txtaittorihiki[disprow].setText(line.Aite.BzTorihiki.HyojiMeisho);
      	}
    	 txtaittorihiki[disprow].setRefRec(line.Aite.BzTorihiki);
      }else if( line.Aite.BzTorihikiText != null ){
   	    txtaittorihiki[disprow].setText(line.Aite.BzTorihikiText);
   	    txtaittorihiki[disprow].setRefRec(null);
      } else {
     	  txtaittorihiki[disprow].setText("");
    	  txtaittorihiki[disprow].setRefRec(null);
      }
    // I摘要  文字が同じでも再セット
    if ( line.Ji.Tekiyo != null ) {   // コードがある場合
      txttekiyo[disprow].setRefRec(line.Ji.Tekiyo);
      if ( line.Ji.TekiyoText != null     // テキストがある場合はコードの名称を表示
           && !line.Ji.TekiyoText.equals("") ) {
        txttekiyo[disprow].setText(line.Ji.Tekiyo.HyojiMeisho);
      }
      else {
        txttekiyo[disprow].setText("");
      }
    }
    else {  // コードが無い場合はテキストがあるかチェックし表示
      if ( line.Ji.TekiyoText != null
           && !line.Ji.TekiyoText.equals("") ) {
        txttekiyo[disprow].setText(line.Ji.TekiyoText);
      }
      else {
        txttekiyo[disprow].setText("");
      }
      txttekiyo[disprow].setRefRec(null);
    }
    // A摘要
    if ( line.Aite.Tekiyo != null ) {
      // A description code with empty text shows blank rather than the code's name, the same as on
      // the Ji side.
      if ( line.Aite.TekiyoText != null
           && !line.Aite.TekiyoText.equals("") ) {
        txtaittekiyo[disprow].setText(line.Aite.Tekiyo.HyojiMeisho);
      }
      else {
        txtaittekiyo[disprow].setText("");
      }
      txtaittekiyo[disprow].setRefRec(line.Aite.Tekiyo);
    }
    else {
      if ( line.Aite.TekiyoText != null
           && !line.Aite.TekiyoText.equals("") ) {
        txtaittekiyo[disprow].setText(line.Aite.TekiyoText);
      }
      else {
        txtaittekiyo[disprow].setText("");
      }
      txtaittekiyo[disprow].setRefRec(null);
    }
    // 勘定税区分
    if ( line.Ji.ZeiKbn != null ) {
      txtzeikbn[disprow].setText(line.Ji.ZeiKbn.HyojiMeisho);
      txtzeikbn[disprow].setRefRec(line.Ji.ZeiKbn);
    }
    else {
      txtzeikbn[disprow].setText("");
      txtzeikbn[disprow].setRefRec(null);
    }
    // 相手税区分
    if ( line.Aite.ZeiKbn != null ) {
      txtaitzeikbn[disprow].setText(line.Aite.ZeiKbn.HyojiMeisho);
      txtaitzeikbn[disprow].setRefRec(line.Aite.ZeiKbn);
    }
    else {
      txtaitzeikbn[disprow].setText("");
      txtaitzeikbn[disprow].setRefRec(null);
    }
    // 入金・入税金・出金・出税金
    displineKingaku(disprow, line);
    // 残高
    disptxtzankn(disprow, line);
    // 明細の入力可否チェック
    dispMeisaiCheck(disprow, line);

  }

  /**
   * Marks the first dummy field with a letter and colour from the line's ChoboSubCD; other codes
   * show nothing.
   */
  private void dispOptionType(int disprow, CChoboLine line) {
    switch (line.getChoboSubCD()) {
    case CDenpyoLink.CHOBOCD_SUB_TEIKI:
      txtdummy1[disprow].setText("R");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_TEIKI);
      break;
    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK:
      txtdummy1[disprow].setText("B");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_BANK);
      break;
    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR:
      txtdummy1[disprow].setText("M");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_MONEY);
      break;
    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK:
      txtdummy1[disprow].setText("P");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_TSUCHO);
      break;
    default :
      txtdummy1[disprow].setText("");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);
    }
  }

  /**
   * Balance = line.Zenzan + getValidZandaka(line) + MyArray's adjustment for the line's data
   * index. For example Zenzan 1000, a line amount of 200 and no adjustment show 1200.
   */
  private void disptxtzankn(int disprow, CChoboLine line) {
    txtzankn[disprow].setZeroHyoji(true);
    txtzankn[disprow].setLong( line.Zenzan + getValidZandaka(line)
                               + MyArray.getChoseiZandaka(line , disprow + TopIndex[this.Bodysu])  );
  }

  /**
   * isReversed puts the Ji amount and tax in the 出金 columns and blanks 入金, otherwise the reverse;
   * uchizeiDisp then adjusts the tax text of the filled column.
   */
  private void displineKingaku(int disprow, CChoboLine line) {
    // 逆仕訳の場合は逆転させる
    if (line.isReversed) {
      txtshukn[disprow].setLong(line.Ji.Kingaku);
      txtshuzeikn[disprow].setLong(line.Ji.Shohizei);
      txtnyukn[disprow].setText("");
      txtnyuzeikn[disprow].setText("");
      uchizeiDisp(txtshuzeikn[disprow],line.Ji);
    }
    else {
      txtnyukn[disprow].setLong(line.Ji.Kingaku);
      txtnyuzeikn[disprow].setLong(line.Ji.Shohizei);
      txtshukn[disprow].setText("");
      txtshuzeikn[disprow].setText("");
      uchizeiDisp(txtnyuzeikn[disprow],line.Ji);
    }
  }

  /**
   * The period-total row shows MyArray's Ji and Aite sums, swapping columns when the line is
   * reversed.
   */
  private void dispKikankei(CChoboLine e, int disprow) {
    if (e.isReversed) {
      txtshukn[disprow].setLong(MyArray.SumKingaku_Ji);
      txtshuzeikn[disprow].setLong(MyArray.SumShohizei_Ji);
      txtnyukn[disprow].setLong(MyArray.SumKingaku_Aite);
      txtnyuzeikn[disprow].setLong(MyArray.SumShohizei_Aite);
    }
    else {
      txtshukn[disprow].setLong(MyArray.SumKingaku_Aite);
      txtshuzeikn[disprow].setLong(MyArray.SumShohizei_Aite);
      txtnyukn[disprow].setLong(MyArray.SumKingaku_Ji);
      txtnyuzeikn[disprow].setLong(MyArray.SumShohizei_Ji);
    }
    // With tax-included entry and a header account that has tax categories, each non-zero tax
    // total is shown in parentheses.
    if( IsZeikomi == true &&
        ((CKamokuRec)HeaderKamoku).hasZeikbn(getDenDate(null))) {
      // 税額があれば数値を()で表示
      uchizeiDisp(txtshuzeikn[disprow],txtshuzeikn[disprow].getLong());
      uchizeiDisp(txtnyuzeikn[disprow],txtnyuzeikn[disprow].getLong());
    }
  }

  /**
   * A zero sum blanks the field; otherwise the field's current text is wrapped in parentheses, so
   * 80 becomes (80).
   */
  protected void uchizeiDisp(JComponent field,long sum) {
    if( sum == 0 ){
      ((CAcKingakuText)field).setText( "" );
    }
    else{
      ((CAcKingakuText)field).setText( "(" + ((CAcKingakuText)field).getText() + ")" );
    }

  }

  // 残高表示に使う金額
  protected long getValidZandaka(CChoboLine xChoboLine) {
    // Type 100 passes true as the third argument of getChoboKingaku and other types pass false;
    // both use the KarikataKamoku set from the header account.
    switch( getChoboType() ) {
    case  100:
      return CDenpyoHenkan.getChoboKingaku(xChoboLine,IsZeikomi,true,
                                           ChoboInfo.KarikataKamoku);
    default:
      return CDenpyoHenkan.getChoboKingaku(xChoboLine,IsZeikomi,false,
                                           ChoboInfo.KarikataKamoku);
    }
  }

  /**
   * 指定した行に空白を表示する。
   * @param disprow int
   * @param line CChoboLine
   */
  protected void dispBlankLine(int disprow, CChoboLine line) {
    // Decides which kind of blank row to draw: 1 carry-forward, 2 period total, 0 plain.
    int resultI = disprow + TopIndex[Bodysu];
    // 繰り越しの場合
    if( isForkurikosiLine(resultI,disprow) ){
      dispBlankLine(disprow, line ,1);
    }
    // 期間計の場合
    else if( isForkikankeiLine(resultI,disprow) ){
      dispBlankLine(disprow, line ,2);
    }
    // 空白の場合
    else {
      dispBlankLine(disprow, line , 0);
    }
  }

  // 空白行と繰越行と期間計行とで処理の切り分け
  protected void dispBlankLine(int disprow, CChoboLine line, int shubetu) {
    // 項目クリア
    blankFields(disprow);
    // 付箋
    if ( line.Fusen == null || line.Fusen.Style <= -1) {
      // A blank line can still carry a note, so its icon is kept.
      btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
    else {
      if (line.Fusen.Style > -1) {
        btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[line.Fusen.Style+2]);
      }
    }
    // 繰越の場合は、表題、残高を表示
    if( shubetu == 1 ){
      // The carry-forward row shows its label in the Aite description and MyArray.getZandaka() as
      // the balance.
      txtaittekiyo[disprow].setText("                ※繰越し※");
      txtzankn[disprow].setLong( MyArray.getZandaka() );
    }
    // 期間計の場合は、表題、期間合計を表示
    else if (shubetu == 2){
      txtaittekiyo[disprow].setText("                ※期間計※");
      dispKikankei(line,disprow);
    }
    dispMeisaiCheck(disprow, line);
  }

  // 1行に対する項目クリア処理
  protected void blankFields(int disprow ){
    // 付箋
    btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    // 伝票日付
    txtdendt[disprow].setRefRec(null);
    // Clears every field and reference of the row; the note icon, option mark and amounts are
    // reset too.
    txtdendt[disprow].setText("");
    // 伝票No
    btndenno[disprow].setText("");
    // I補助科目
    txtjihkamoku[disprow].setText("");
    txtjihkamoku[disprow].setRefRec(null);
    // I部門
    txtjibumon[disprow].setText("");
    txtjibumon[disprow].setRefRec(null);
    // I摘要
    txttekiyo[disprow].setText("");
    txttekiyo[disprow].setRefRec(null);
    // I取引先
    txtjitorihiki[disprow].setText("");
    txtjitorihiki[disprow].setRefRec(null);
    // 相手勘定
    txtaitkamoku[disprow].setText("");
    txtaitkamoku[disprow].setRefRec(null);
    // 相手補助科目
    txtaithkamoku[disprow].setText("");
    txtaithkamoku[disprow].setRefRec(null);
    // 相手部門
    txtaitbumon[disprow].setText("");
    txtaitbumon[disprow].setRefRec(null);
    // 相手摘要
    txtaittekiyo[disprow].setText("");
    txtaittekiyo[disprow].setRefRec(null);
    // 相手取引先
    txtaittorihiki[disprow].setText("");
    txtaittorihiki[disprow].setRefRec(null);
    // 勘定税区分
    txtzeikbn[disprow].setText("");
    txtzeikbn[disprow].setRefRec(null);
    // 相手税区分
    txtaitzeikbn[disprow].setText("");
    txtaitzeikbn[disprow].setRefRec(null);
    // 金額類
    txtnyukn[disprow].setLong(0);
    txtnyuzeikn[disprow].setLong(0);
    txtshukn[disprow].setLong(0);
    txtshuzeikn[disprow].setLong(0);
    // 残高
    txtzankn[disprow].setZeroHyoji(false);
    // Zero display is turned off before setting 0, so an empty row shows no balance.
    txtzankn[disprow].setLong(0);

    // オプションタイプ
    txtdummy1[disprow].setText("");
    txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);

  }

  /**
   * Syncs the scroll bar with TopIndex and MyArray's current index range.
   */
  private void set(){
    jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }


  //各コンポーネントの状態調整
  private void dispMeisaiCheck(int disprow, CChoboLine line){
    // Sets per-field editability of a row. View mode changes nothing.
    if( ExecMode == 3 ) {
      return;
    }
    if( ExecMode == 2 ||  ExecMode == 1 ){
      // On a modifiable line the row fields open together only when the line has a Ji account;
      // without one they stay closed and the method stops.
      if( isLineModifiable(line) ){
        boolean isackmk=(line.Ji.Kamoku!=null);
        // 明細の入力可不可は一括で
        txtaitkamoku[disprow].setAcEditable(isackmk);
        txtaithkamoku[disprow].setAcEditable(isackmk);
        txttekiyo[disprow].setAcEditable(isackmk);
        txtaitbumon[disprow].setAcEditable(isackmk);
        txtaittekiyo[disprow].setAcEditable(isackmk);
        txtzeikbn[disprow].setAcEditable(isackmk);
        txtaitzeikbn[disprow].setAcEditable(isackmk);
        txtnyukn[disprow].setAcEditable(isackmk);
        txtnyuzeikn[disprow].setAcEditable(isackmk);
        txtshukn[disprow].setAcEditable(isackmk);
        txtshuzeikn[disprow].setAcEditable(isackmk);
        txtjibumon[disprow].setAcEditable(isackmk);
        txtjihkamoku[disprow].setAcEditable(isackmk);
        txtjitorihiki[disprow].setAcEditable(isackmk);
        txtaittorihiki[disprow].setAcEditable(isackmk);
        if( isackmk == false ){
          return;
        }
      }
    }


    // The checks below only close fields that are open, so a read-only line stays read-only. Ji
    // sub-account, department and partner follow the header; Aite fields follow the Aite account.
    if( txtjihkamoku[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiHojoEditable() == false ){
        txtjihkamoku[disprow].setAcEditable(false);
        txtjihkamoku[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
        txtjihkamoku[disprow].setForeground(Color.black);
      }
    }

    if( txtjibumon[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiBumonEditable() == false ){
        txtjibumon[disprow].setAcEditable(false);
        txtjibumon[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
          txtjibumon[disprow].setForeground(Color.black);
      }
    }

    if( txtjitorihiki[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiTorihikiEditable( (CHojokamokuRec)HeaderHKamoku ) == false ){
        txtjitorihiki[disprow].setAcEditable(false);
        txtjitorihiki[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
          txtjitorihiki[disprow].setForeground(Color.black);
      }
    }

    // The Aite sub-account needs an Aite account with sub-accounts.
    if( txtaithkamoku[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku!=null){
    	  txtaithkamoku[disprow].setAcEditable( line.Aite.Kamoku.hasHojokamoku() );
      }else{
    	  txtaithkamoku[disprow].setAcEditable(false);
      }
    }

    if( txtaitbumon[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku != null) {
        txtaitbumon[disprow].setAcEditable( line.Aite.Kamoku.hasBumon(line.DenDate) );
      }else{
        txtaitbumon[disprow].setAcEditable(false);
      }
    }

    if( txtaittorihiki[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku != null) {
        txtaittorihiki[disprow].setAcEditable( hasTorihiki( line.Aite.Kamoku , line.Aite.Hojokamoku ) );
      }else{
        txtaittorihiki[disprow].setAcEditable(false);
      }
    }

    // Ji tax category and tax amounts follow NeedZeikbn and the line's account; see
    // setEditabletxtzeikbn.
    if( txtzeikbn[disprow].getAcEditable() ) {
      setEditabletxtzeikbn(disprow, line);
    }

    if( txtaitzeikbn[disprow].getAcEditable() ){
      txtaitzeikbn[disprow].setAcEditable( isaitzeikbnEditable(line) );
    }
  }


  /**
   * 指定した先頭行から残高欄を再表示する。
   */
  private void dispZankn(int y) {
    // Redraws only the balances from y, with blank lines and rows past the data shown empty.
    TopIndex[Bodysu] = y;
    int sysu = MyArray.getMaxIndex();
    int i;
    for(i=0; i < MaxMeisai; i++) {
      CChoboLine e;
      boolean kuhaku=true;
      int yy = i + TopIndex[Bodysu];
      if(yy < sysu) {
        e = MyArray.get(yy);
        if( e.isBlank() == false ) {
          disptxtzankn(i, e);
          kuhaku = false;
        }
      }
      if( kuhaku == true ) {
        txtzankn[i].setZeroHyoji(false);
        txtzankn[i].setLong(0);
      }
    }
  }


    /**
     * The header account becomes editable only when the ledger has accounts for the start date;
     * otherwise the dependent header fields are locked and an error shown.
     */
    protected void checkChoboKamoku(){
       headerKamokuArray=getHeaderKamokuArray(HeaderSttDate);
       if(headerKamokuArray != null && headerKamokuArray.size()>0 ){
       setEditableHeaderKamoku(true);
      }else{
        setEditableHeaderKamoku(false);
        setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9) ,CMessages.getMessage(10) );
      }
    }

   /**
    * true opens only the account field; false leaves the account field as it is and locks
    * sub-account, department and partner.
    */
   protected void setEditableHeaderKamoku(boolean value) {
      if(value == true) txtHeaderKamoku.setAcEditable(value);
      // ここで自分以外の componentに伝搬
      if(value == false) {
         setEditableHeaderHKamoku(value);
         setEditableHeaderBumon(value);
         setEditableHeaderTorihiki(value);
      }
   }

   /**
    * Each header field's enabled state follows its editable state.
    */
   protected void setEditableHeaderHKamoku(boolean value) {
      txtHeaderHKamoku.setAcEditable(value);
      txtHeaderHKamoku.setEnabled(txtHeaderHKamoku.getAcEditable());
   }
   protected void setEditableHeaderBumon(boolean value) {
      txtHeaderBumon.setAcEditable(value);
      txtHeaderBumon.setEnabled(txtHeaderBumon.getAcEditable());
   }
   protected void setEditableHeaderTorihiki(boolean value) {
      txtHeaderTorihiki.setAcEditable(value);
      txtHeaderTorihiki.setEnabled(txtHeaderTorihiki.getAcEditable());
   }

//--------------------------------------------------------------------
//元帳　　　ヘッダーデータ設定
//--------------------------------------------------------------------
   protected boolean havechangedHeaderItems(boolean rmCompoChange) {
      if (!IsHyoji) {
         return true; // 表示していないなら必ずtrue
      }
      if(rmCompoChange == false) {
         return true;
      }
      if (!assureModify()) {
         //元に戻す
         setPreItems();
         getCurrentCompo().requestFocus();
         return false;
      } else {//破棄する
         getCurrentCompo().requestFocus();
         releaseLock();
         setClearScreen();
      }
      return true;
   }

   // ヘッダーの変更項目に関して元の状態に復元する
   protected void setPreItems() {
      // Puts the stored header values back into the fields; a missing date falls back to the
      // processing date.
      if(HeaderSttDate != null) {
         txtSttdendt.setText(HeaderSttDate.format());
      } else {
         txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      if(HeaderEndDate != null) {
         txtEnddendt.setText(HeaderEndDate.format());
      } else {
         txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
      settxtHeaderKamoku((CRefRec)HeaderKamoku);
      settxtHeaderHojo((CRefRec)HeaderHKamoku);
      settxtHeaderBumon((CRefRec)HeaderBumon);
      settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
   }


   //集計部門ＩＤ取得
   protected void setExDefBumon(boolean clear) {
        // clear set to true fetches both IDs again; false fills only those still null. IDs are
        // found by matching the menu's default department ID against the RomanKey of leaf header
        // departments.
        if(EX_PLSumBumonid == null || (EX_PLSumBumonid != null && clear)) {
            CBumonRec sumBumonRec = getSumBumon(MenuFrm.getDefBumonID(true));
            if(sumBumonRec != null) EX_PLSumBumonid = sumBumonRec.ID;
        }

        if(EX_BSSumBumonid == null || (EX_BSSumBumonid != null && clear)) {
            CBumonRec sumBumonRec = getSumBumon(MenuFrm.getDefBumonID(false));
            if(sumBumonRec != null) EX_BSSumBumonid = sumBumonRec.ID;
        }
   }

   //集計部門ＩＤ保持
   protected void setExBumon(Object objKamoku, String bumonID) {
        // PL accounts store the department as the PL default, all others as the BS default.
        if(((CKamokuRec)objKamoku).isPLKamokuType()) EX_PLSumBumonid = bumonID;
        else EX_BSSumBumonid = bumonID;
   }

   // 部門を持つ科目ならヘッダー部門に既定の集計部門を表示する
   protected void setDefBumonOnHeaderBumon() {
        // Only accounts that use departments on the start date get a prefilled header department.
        if(HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
            // 損益関連科目か貸借関連科目かの判断をする
            if(((CKamokuRec)HeaderKamoku).isPLKamokuType()) {
                if(EX_PLSumBumonid != null) {
                    CBumonRec sumbumon = getHeaderDefSumBumon(EX_PLSumBumonid);
                    if(sumbumon != null) {
                        settxtHeaderBumon(sumbumon);
                    }
                }
            }
            else {
                if(EX_BSSumBumonid != null) {
                    CBumonRec sumbumon = getHeaderDefSumBumon(EX_BSSumBumonid);
                    if(sumbumon != null) {
                        settxtHeaderBumon(sumbumon);
                    }
                }
            }
        }
    }

    //指定された部門ＩＤに該当するヘッダー部門を取得する
    private CBumonRec getHeaderDefSumBumon(String DefSumBumonid) {
        // Looks the ID up in the header department list for the start date; building that list
        // also resets headerBumonArray, CurrentPatternID and RefTreeSumBumon.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
        if(headerBumonArray!=null && headerBumonArray.size() > 0 ) {
           return (CBumonRec)headerBumonArray.get(DefSumBumonid);
        } else {
           return null;
        }
    }
   //指定されたキーに一致する末端のヘッダー部門を取得する
    private CBumonRec getSumBumon(String DefSumBumonid) {
        // Returns the first leaf department whose RomanKey equals the given ID, or null.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
        if(headerBumonArray!=null && headerBumonArray.size() > 0 ) {
            for (int i = 0; i < headerBumonArray.size(); i++ ){
                CBumonRec bumonrec = (CBumonRec)headerBumonArray.get(i);
                if(bumonrec.isLeaf() && bumonrec.RomanKey.equals(DefSumBumonid))
                    return bumonrec;
            }
            return null;
        } else {
            return null;
        }
    }

   // ヘッダーからセレクト条件設定
   protected CCmSelInfo setSelInfoFromHeader() {
      // Rebuilds MySelInfo from the stored header values: account and sub-account, summary
      // departments, a single partner when managed, the date range, then either the detail
      // conditions or a status-2 filter. The dates are read from the text fields, not from
      // HeaderSttDate and HeaderEndDate.
      MySelInfo = new CSelInfo();
      CSelKamoku SelKamoku    = new CSelKamoku();
      CSelHojokamokuRec SelHojokamokuRec = new CSelHojokamokuRec();
      if(HeaderKamoku != null) SelHojokamokuRec = new CSelHojokamokuRec(((CKamokuRec)HeaderKamoku).ID, null);
      if(HeaderHKamoku != null) {
         // The all-sub-accounts record becomes a null HojokamokuID, meaning no sub-account
         // restriction.
         if(((CHojokamokuRec)HeaderHKamoku).ID.equals(CHojokamokuRec.getSubeteID())) {
            SelHojokamokuRec.HojokamokuID = null;
         } else {
            SelHojokamokuRec.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
         }
      }
      SelKamoku.add(SelHojokamokuRec);
      MySelInfo.SelElements.add(SelKamoku);
      //部門
      setSelSumbumon();

      // A single partner condition is added only when partners are managed and a specific partner
      // is chosen; start and end are the same ID.
      if(isTorihikiZankanri) {
         if((HeaderTorihiki != null) && !((CBzTorihikisakiRec)HeaderTorihiki).ID.equals(CBzTorihikisakiRec.getSubeteID())) {
              CSelBzTorihikisaki SelTorihiki = new CSelBzTorihikisaki();
              SelTorihiki.StObj = txtHeaderTorihiki.getRefRec().ID;
              SelTorihiki.EnObj = SelTorihiki.StObj;
              MySelInfo.SelElements.add(SelTorihiki);
         }
      }

      // Balance-only reads use a one-sided date condition built from the end date.
      if(isZandakaOnly) {
         CSelDate SelDate = new CSelDate(1);
         SelDate.setEmpty(new CDateRec(txtEnddendt.getText()));
         SelDate.setIncludeKessan(true);
         SelDate.setTujoShiwake(true);
         SelDate.setShokuchi1N(MenuFrm.getShokuchi1N());
         MySelInfo.SelElements.add(SelDate);
      } else {
         CDateRec StDate = new CDateRec(txtSttdendt.getText());
         CDateRec EnDate = new CDateRec(txtEnddendt.getText());
         CSelDate SelDate = new CSelDate(1, StDate, EnDate);
         SelDate.setIncludeKessan(true);
         SelDate.setTujoShiwake(true);
         SelDate.setShokuchi1N(MenuFrm.getShokuchi1N());
         MySelInfo.SelElements.add(SelDate);
      }
      //検索時は詳細条件を追加する
      if(isKensaku()) {
         addDetailsSelInfo();
      } else {
         //通常伝票しかサーチしない。
         CSelDenpyoStatus SelStts = new CSelDenpyoStatus();
         SelStts.setDenpyoStatus(2);
         MySelInfo.SelElements.add(SelStts);
      }

      return MySelInfo;
   }

   /**
    * Copies the detail conditions into MySelInfo. A SelType 54 element also changes the date
    * condition: excluding closing entries turns IncludeKessan off, and closing only turns
    * TujoShiwake off.
    */
   private void addDetailsSelInfo() {
      if(DetailsSelInfo == null) return;
      int iSize = DetailsSelInfo.SelElements.size();
      for(int i = 0; i < iSize; ++i) {
         CSelElement selElement = DetailsSelInfo.SelElements.get(i);
         if(selElement.SelType == 54) {
            CSelDate selDate = ((CSelDate)MySelInfo.getSelElement(1));
            if(((CSelChoboKessan)selElement).isKessanNotInclude()) {
               selDate.IncludeKessan = false;
            } else if(((CSelChoboKessan)selElement).isKessanOnly()) {
               selDate.TujoShiwake = false;
            }
         }
         MySelInfo.SelElements.add(selElement);
      }
   }

   /**
    * After a read the date condition is set back to include both entry kinds; when its start lies
    * after its end it is replaced by one built from the fields.
    */
   private void setDateOfMySelInfo() {
      CSelDate csd = ((CSelInfo)MySelInfo).getSelDate();
      CDateRec stt, end;
      stt = csd.getStart();
      end = csd.getEnd();
      csd.setIncludeKessan(true);
      csd.setTujoShiwake(true);

      //開始日が終了日より後なら画面の期間で作り直す
      if(stt.compareTo(end) > 0) {
         //いったん、消す
         MySelInfo.SelElements.remove(csd);
         CDateRec StDate = new CDateRec(txtSttdendt.getText());
         CDateRec EnDate = new CDateRec(txtEnddendt.getText());
         CSelDate SelDate = new CSelDate(1, StDate, EnDate);//常に１
         MySelInfo.SelElements.add(SelDate);
      }
   }

   /**
    * Refreshes function keys and menus for the current field and row. Shift turns F2 to F4 into
    * copy, cut and paste and F6 into template registration. Keys that depend only on the row (F1,
    * F5, F7, F9 to F12 and the note jumps) are recomputed only when the data row changes.
    */
   @Override
   protected void btnControl() {


      meiCopy.setEnabled(isCopyEnabled());
      meiTrim.setEnabled(isCutEnabled());
      meiPaste.setEnabled(isPasteEnabled());
      if (IsShiftPressed) {
         btnF2.setEnabled(meiCopy.isEnabled());
         btnF3.setEnabled(meiTrim.isEnabled());
         btnF4.setEnabled(meiPaste.isEnabled());
         btnF6.setEnabled(isF6Shiftenabled());
         setBackSideFunctionVisible();
      } else {
         btnF2.setEnabled(isF2enabled());
         btnF3.setEnabled(isF3enabled());
         btnF4.setEnabled(isF4enabled());
         btnF6.setEnabled(isF6enabled());
      }
      meiTeikei.setEnabled(btnF6.isEnabled());
      meiTorokuDentemp.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(isF8enabled());
      // The F6 icon and menu text show master registration on an editable description, sub-account
      // or partner field, template reference elsewhere, and the template-registration icon while
      // Shift is held.
      if (IsShiftPressed) {
         btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
      } else if (CurrentField == txttekiyo | CurrentField == txtaittekiyo |
                 CurrentField == txtjihkamoku | CurrentField == txtaithkamoku |
                 CurrentField == txtjitorihiki | CurrentField == txtaittorihiki) {
         CAcRefText c = (CAcRefText)getCurrentCompo();
         if (c.getAcEditable()) {
            btnF6.setIcon(CAcConstant.IMAGE_PAT3);
            meiTeikei.setText("マスタ登録（S）");
         } else {
            btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
            meiTeikei.setText("仕訳マスタ参照（S）");
         }
      } else {
         btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
         meiTeikei.setText("仕訳マスタ参照（S）");
      }

      meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
      meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());

      //同じ行のままなら以降の更新は不要
      if ((CurrentIndex+TopIndex[Bodysu])==btnControl_Predataindex) return;


      // Reached only when the data row differs from the last call, tracked in
      // btnControl_Predataindex.
      btnF1.setEnabled(isF1enabled());
      btnF5.setEnabled(isF5enabled());
      btnF7.setEnabled(isF7enabled());
      btnF9.setEnabled(isF9enabled() | IsShiftPressed);
      btnF10.setEnabled(isF10enabled());
      btnF11.setEnabled(isF11enabled() | IsShiftPressed);
      btnF12.setEnabled(isF12enabled());

      String titleBar = "";
      String mojiS;
      ImageIcon im = CAcConstant.IMAGE_MOV;

      // In the header, F5 points to the body and both note jump buttons are enabled;
      // setEnableFusenSearchbtns below then sets them from the data.
      if (CurrentIndex < 0) { //見出し
         mojiS = "明細へ";
         im = CAcConstant.IMAGE_MOV2;
         btnFusenup.setEnabled(true);
         btnFusendown.setEnabled(true);
      }else{
         mojiS = "見出しへ";
         im = CAcConstant.IMAGE_MOV;

      }
      btnF5.setIcon(im);
      meiMidasi.setText(mojiS + "（M）");
      meiHelp.setEnabled(btnF1.isEnabled());
      meiLineIns.setEnabled(btnF2.isEnabled());
      meiLineDel.setEnabled(btnF3.isEnabled());
      meiMidasi.setEnabled(btnF5.isEnabled());
      meiTorikeshi.setEnabled(btnF7.isEnabled());
      meiMotoden.setEnabled(btnF9.isEnabled());
      meiPrint.setEnabled(true);
      meiFusen.setEnabled(btnF11.isEnabled());
      meiClose.setEnabled(btnF12.isEnabled());
      meiToroku.setEnabled(btnF8.isEnabled());

      setEnableFusenSearchbtns();
      //制御した行位置を覚えておく
      if(CurrentIndex < 0 && !IsHyoji) {
         btnControl_Predataindex = -1;
      } else {
         btnControl_Predataindex = TopIndex[Bodysu]+CurrentIndex;
      }
   }

   //実行状態
	private void DispExecModeState() {
		// Shows a marker in lblState in edit modes 1 and 2, nothing in view mode 3.
		switch(ExecMode) {
			case 1:
         case 2:
            lblState.setText("●");
				break;
			case 3:
            lblState.setText("");
				break;
    }
   }

   /**
    * Line delete is allowed only on a line that passes isLineModifiable.
    */
   @Override
   protected boolean islocalF3enabled() {
      if (MyArray.size() > 0) {
         if (isLineModifiable(MyArray.get(CurrentIndex+TopIndex[Bodysu]))) {
            return true;
         }
      }
      return false;
   }

   // 元伝票ボタン
   protected boolean islocalF9enabled() {
      if(MyArray == null || MyArray.size() == 0 || CurrentIndex < 0) return false;

      CChoboLine line = MyArray.get(CurrentIndex+TopIndex[Bodysu]);
      if(line.getStatus() == 3) return false;
      CDenpyoLink link = line.getSource();
      if(link != null && link.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_CHOBO)) return true;

      return false;
   }

   @Override
   protected void setBackSideFunctionVisible() {
      super.setBackSideFunctionVisible();
      btnF6.setVisible(btnF6.isEnabled());
   }

   /**
    * F6 depends on the field: editable sub-account and description fields need the menu's one-time
    * registration right; an editable partner field also needs the row department chosen when the
    * account uses departments; other fields allow the template dialog once data is shown outside
    * view mode.
    */
   protected boolean islocalF6enabled() {
      if(CurrentField == txtaithkamoku || CurrentField == txtjihkamoku) {
         CAcRefText c = (CAcRefText)getCurrentCompo();
         return (c.getAcEditable())
         && CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      } else if (CurrentField == txttekiyo || CurrentField == txtaittekiyo) {
          CAcRefText c = (CAcRefText)getCurrentCompo();
          return (c.getAcEditable())
          && CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      } else if (CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()) {
          if( HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) ) {
            //部門があります
            return txtjibumon[CurrentIndex].getRefRec() != null && CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
          return (CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg) );
      } else if (CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()) {
          if(txtaitkamoku[CurrentIndex].getRefRec() != null
                  && ((CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec()).hasBumon(HeaderSttDate)) {
              //部門があります
              return txtaitbumon[CurrentIndex].getRefRec() != null && CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
          return (CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg) );
       } else if (ExecMode != 3 && IsHyoji) {
         return true;
      }
      return false;
   }


   protected ImageIcon getF6ShiftIcon() {
      return CAcConstant.IMAGE_FUS;
   }

   /**
    * Template registration needs a displayed, non-blank data line in the current row and the
    * menu's template registration right.
    */
   protected boolean isF6Shiftenabled() {
      if(IsHyoji && CurrentIndex >= 0 && CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)) {
         if(MyArray == null) return false;
         int index = CurrentIndex + TopIndex[Bodysu];
         // A row past the data, or the header, is refused.
         if(MyArray.getMinIndex() > index || MyArray.getMaxIndex() <= index) return false; //見出し
         if(! MyArray.get(CurrentIndex+TopIndex[Bodysu]).isBlank()) return true;
      }
      return false;
   }

   // 取込元データを表示できるか
   protected boolean isViewEnabled() {
      if(CurrentIndex < 0) return false;
      if(MyArray != null && MyArray.size() > 0) {
         CChoboLine line = MyArray.get(CurrentIndex+TopIndex[Bodysu]);
         if(line.isBlank()) return false;
         CDenpyoLink link = line == null ? null : line.getSource();
         if(link != null && (link.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR && CLoginInfo.getLoginInfo().getCanUseOcr()
               || link.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK && CLoginInfo.getLoginInfo().getCanUsePassBank())) {
            return true;
         }
      }
      return false;
   }

   /**
    * Notes need a current row and either shown data or add mode.
    */
   protected boolean islocalF11enabled() {
      if(CurrentIndex >= 0 && (IsHyoji || ExecMode == 1)) {
         return true;
      }
      return false;
   }

   protected boolean canTrimLine(int index) {
      return isLineModifiable(MyArray.get(index));
   }

   protected Object getLineObject(int index) {
      return MyArray.get(index);
   }

   /**
    * Pastes clipboard element index at TopIndex + CurrentIndex + index, rebinding it to the header
    * account and clearing everything that tied it to an existing voucher so it is saved as a new
    * entry. A header account must be chosen.
    */
   protected void insertLine(int index ,CXmlIO[] lines) {
        if (!(lines[index] instanceof CChoboLine)) return;
        CChoboLine t = ((CChoboLine)lines[index]);
        t.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
        t.setup();
        t.consistencyCheck();
        //諸口の相手科目はクリアする
        if (t.Aite.isShokuchi()) {
            t.Aite.KamokuID = "";
            t.Aite.Kamoku = null;
        }
        //データを消す
        //原ID 消滅
        t.DenNo = 0L;
        // The copy drops voucher identity, note, closing flag, other-department flag, source link
        // and balance adjustment.
        t.DenpyoCD = -1L;

        //添付ファイル
        t.Fusen = null;
        //決算
        t.isKessan = false;
        //hasOtherBumon
        t.HasOtherBumon = false;
        //新規扱い
        t.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_CHOBO);
        t.setSource(null);
        t.ChoseiZandaka = 0L;

      MyArray.add( TopIndex[Bodysu] + CurrentIndex + index, t);
   }

   /**
    * Removes the line at end - index from MyArray.
    */
   protected void deleteLine(int index ,int end) {
      MyArray.remove(end - index);
   }

    /**
     * KarikataKamoku follows the header account and is false without one; getValidZandaka passes
     * it on.
     */
    protected void setChoboInfo(Object obj){
    	if(HeaderKamoku!=null){
    		ChoboInfo.KarikataKamoku = ((CKamokuRec)HeaderKamoku).isKarikata();
    	}else{
    		ChoboInfo.KarikataKamoku = false;
    	}
    }

    /**
     * NeedZeikbn is true when the header account uses tax categories on the start date, or when
     * there is no header account. When false the tax headings are blanked and the tax fields
     * locked.
     */
    protected void setJiZeikbnVisible() {
        CKamokuRec rec = (CKamokuRec)HeaderKamoku;
        if(rec!=null){
        	NeedZeikbn = rec.hasZeikbn(HeaderSttDate);
        }else{
        	NeedZeikbn = true;
        }
        lblB11.setText((NeedZeikbn ? "消費税" : ""));
        lblB13.setText((NeedZeikbn ? "消費税" : ""));
        lblB4.setText((NeedZeikbn ? "税区分" : ""));
        for(int i =0 ; i < MaxMeisai; i++){
            txtzeikbn[i].setAcEditable(NeedZeikbn);
            txtnyuzeikn[i].setAcEditable(NeedZeikbn);
            txtshuzeikn[i].setAcEditable(NeedZeikbn);
        }

        // The note, voucher-number, balance and dummy columns, and the Ji tax category when not
        // needed, are excluded from pnlFG's mode handling.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnfusen,false);
        pnlFG.setModeSensitive(btndenno,false);
        pnlFG.setModeSensitive(txtzankn,false);
        pnlFG.setModeSensitive(txtdummy1,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy2,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy3,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy4,false);  //**dummy**

        if(!NeedZeikbn){
            pnlFG.setModeSensitive(txtzeikbn,false);
        }
    }

    /**
     * The Ji tax category is editable only when NeedZeikbn is true and the line's Ji account has
     * tax categories on its date; the tax amounts then follow zeiCanChange.
     */
    private void setEditabletxtzeikbn(int i,CChoboLine line){
        if(NeedZeikbn){
        	boolean z = false;
        	if(line.Ji.Kamoku!=null){
        		z = line.Ji.Kamoku.hasZeikbn(line.DenDate);
        	}
        	txtzeikbn[i].setAcEditable(z);
        }else{
            txtzeikbn[i].setAcEditable(false);
        }
        setEditablezeikn(i,line);
    }

    private void setEditablezeikn(int i,CChoboLine line){
        if(NeedZeikbn){
            txtnyuzeikn[i].setAcEditable(line.Ji.zeiCanChange());
            txtshuzeikn[i].setAcEditable(line.Ji.zeiCanChange());
        }else{
            txtnyuzeikn[i].setAcEditable(false);
            txtshuzeikn[i].setAcEditable(false);
        }
    }

    /**
     * The Aite tax category is editable when the Aite account has tax categories on the line date.
     */
    private boolean isaitzeikbnEditable(CChoboLine line){
    	boolean z = false;
    	if(line.Aite.Kamoku!=null){
    		z = line.Aite.Kamoku.hasZeikbn(line.DenDate);
    	}
        return z;
    }

    /**
     * Validates the header in order: start date present, valid and allowed by checkMeisaiKaishi;
     * end date the same plus the fiscal year check; start not after end; account, sub-account,
     * department and, when managed, partner chosen; then the master validity of account,
     * sub-account and department on the start date. Returns the first offending field or null;
     * flagMsg controls the message box.
     */
    protected JComponent checkHeaderItems(boolean flagMsg){

        //Start Date
        CDateRec rec;
        String str = txtSttdendt.getText();
        if(str == null || CSjis.AcTrim(str).equals("")){
        	if(flagMsg){
        		CMsgBox.show(this, 4, "開始日付", "CChoboFrm");
        	}
            return txtSttdendt;
        }
		
        rec = new CDateRec(str);
		
        //２．日付チェック
        if(rec.checkDate() != 0){
        	if(flagMsg){
        		CMsgBox.show(this, 3, "開始日付", "CChoboFrm");
        	}
            return txtSttdendt;
		}else{
	    	//取り込み可能日付チェック
	        if(NendoInfo.checkMeisaiKaishi(rec) != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, 171, "開始日付", "CChoboFrm");
	        	}
	            return txtSttdendt;
	        }
		}
        

        //EndDate
        str = txtEnddendt.getText();
        if(str == null || CSjis.AcTrim(str).equals("")){
        	if(flagMsg){
        		CMsgBox.show(this, 4, "", "CChoboFrm");
        	}
            return txtEnddendt;
        }

        rec = new CDateRec(str);

        //２．日付チェック
		if(rec.checkDate() != 0){
			if(flagMsg){
				CMsgBox.show(this, 3, "終了日付", "CChoboFrm");
			}
            return txtEnddendt;
		}else{
	        //有効年度チェック
			if(!MyArray.checkNendo(rec)){
				if(flagMsg){
					CMsgBox.show(this, 6, "終了日付", "CChoboFrm");
				}
				return txtEnddendt;
			}
	    	//取り込み可能日付チェック
	        if(NendoInfo.checkMeisaiKaishi(rec) != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, 171, "終了日付", "CChoboFrm");
	        	}
	            return txtEnddendt;
	        }
		}
        
        //開始日付と終了日付のチェック
		if(!compareDate()){
			// Message 5 is shown on the end date when start is after end.
			if(flagMsg){
				CMsgBox.show(this, 5, "日付範囲", "CChoboFrm");
			}
            return txtEnddendt;
		}else{
			//科目
	        if(HeaderKamoku == null){
	        	if(flagMsg){
	        		CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
	        	}
	            return txtHeaderKamoku;
	        }
	
	        //補助科目
			if(((CKamokuRec)HeaderKamoku).hasHojokamoku() && HeaderHKamoku==null){
				if(flagMsg){
					CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
				}
	            return txtHeaderHKamoku;
			}
	
	        //部門
			if(((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) && HeaderBumon ==null){
				if(flagMsg){
					CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
				}
	            return txtHeaderBumon;
			}
	
	        //取引先
	        if(isTorihikiZankanri && hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku) && HeaderTorihiki==null){
	        	if(flagMsg){
	        		CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
	        	}
	            return txtHeaderTorihiki;
	        }
	
	        //科目マスタの開始日、終了日チェック
	        CDateRec rec1 = new CDateRec(txtSttdendt.getText());
	        String msgReason = "";
	        int msgid = 0;
	        if(HeaderKamoku != null){
	        	if(!((CRefRec)HeaderKamoku).inRange(rec1)){
	        		msgid = 42;
	        	}else{
	        		msgid = ((CRefRec)HeaderKamoku).canUseInRange(rec1);
	        	}
	            msgReason = ((CRefRec) HeaderKamoku).HyojiMeisho + "(科目マスタ)";
	        }
	
	        if(msgid != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	        	}
	            return txtHeaderKamoku;
	        }
	
	        //補助科目マスタの開始日、終了日チェック	
	        msgReason = "";
	        if(HeaderHKamoku != null && !HeaderHKamoku.equals("全て") ){
				if(!((CRefRec)HeaderHKamoku).inRange(rec1)){
					msgid = 42;
				}else{
					msgid = 0;
				}
	            if(msgid != 0){
		        	msgReason =  ((CRefRec) HeaderHKamoku).HyojiMeisho + "(補助科目マスタ)";
	            	if(flagMsg){
	            		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	            	}
	            	return txtHeaderHKamoku;
	            }
			}
	
	        //部門マスタの開始日、終了日チェック
	        msgReason = "";
	        if(HeaderBumon != null && !HeaderBumon.equals("全て")){
				if(!((CRefRec)HeaderBumon).inRange(rec1)){	            	
					msgid = 42;
				}else{
					msgid = 0;
				}
	            if(msgid != 0){
		        	msgReason =  ((CRefRec) HeaderBumon).HyojiMeisho + "(部門マスタ)";
	            	if(flagMsg){
	            		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	            	}
	            	return txtHeaderBumon;
	            }
			}
		}
        return null;
    }

    //カレント年度のチェック
    protected void setInfoOfAcNendo_old(boolean b){
        //*** カレント年度変更 ***//
        if(b){
            CDateRec rec = new CDateRec(txtSttdendt.getText());
            if(MyArray.setNendo(rec)){
                
                IsZeikomi = MyArray.isZeikomi();        
                return;
            }
        }
        MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }

    /**
     * Switches MyArray to the fiscal year of rec, falling back to the processing date when rec is
     * null or setNendo refuses it; IsZeikomi is refreshed either way.
     */
    protected void setInfoOfAcNendo(CDateRec rec){
        //*** カレント年度変更 ***//
       if(rec!=null){
            if(MyArray.setNendo(rec)){                
                IsZeikomi = MyArray.isZeikomi();        
                return;
            }
        }
        MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }	
    
    /**
     * Parses the typed start or end date, stores it in HeaderSttDate or HeaderEndDate even when
     * invalid, rewrites the field in normal format and shows any error. Only a valid start date
     * switches the fiscal year. Returns false on an error.
     */
    private boolean checkHeaderDate(Object source){
        boolean flag = true;

        if(source == txtSttdendt){
            String str = txtSttdendt.getText();
            if(str == null || CSjis.AcTrim(str).equals("")){
                // A blank date becomes the processing date and counts as valid.
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
                return true;
            }
            
            CDateRec rec = new CDateRec(str,true);
            HeaderSttDate = rec;
            txtSttdendt.setText(rec.format());
            //2日付チェック
            if(rec.checkDate() != 0){
                setErrMsgLabel(txtSttdendt,CMessages.getMessage(3));
                flag = false;
            }else{
                //取り込み可能日付チェック
                if(NendoInfo.checkMeisaiKaishi(rec) != 0){
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(171));
                    flag = false;
                }else{
                    txtSttdendt.setText(rec.format());
                    setInfoOfAcNendo(rec);
                }
            }
        }else if(source == txtEnddendt){
            String str = txtEnddendt.getText();
            if(str == null || CSjis.AcTrim(str).equals("")){
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
                return true;
            }

            // The end date is also checked against the fiscal year and the start date.
            CDateRec rec = new CDateRec(str,true);
            HeaderEndDate = rec;
            txtEnddendt.setText(rec.format());
            //2日付チェック
            if(rec.checkDate() != 0){
                setErrMsgLabel(txtEnddendt, CMessages.getMessage(3));
                flag = false;
            }else{
                    //有効年度チェック
                if(!MyArray.checkNendo(rec)){
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(6));
                    flag = false;
                }else{
                    //取り込み可能日付チェック
                    if(NendoInfo.checkMeisaiKaishi(rec) != 0){
                        setErrMsgLabel(txtEnddendt, CMessages.getMessage(171));
                        flag = false;
                    }else{
                    //開始日付と終了日付のチェック
                        if(!compareDate()){
                            setErrMsgLabel(txtEnddendt, CMessages.getMessage(5));
                            flag = false;
                        }
		    		}
                }
    		}
        }
        return flag;
    }

    /**
     * True unless both fields are filled and start is after end, so blank fields pass.
     */
    private boolean compareDate(){
        if(txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")
                && txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
            CDateRec sttdate = new CDateRec(txtSttdendt.getText());
            CDateRec enddate = new CDateRec(txtEnddendt.getText());
            int result = sttdate.compareTo(enddate);
            if(result > 0){
                return false;
            }
        }
        return true;
    }

    /**
     * Closing lines are skipped. A typed date is parsed with the header range as context, stored
     * on the line and checked for validity, input period, fiscal year and, when the menu demands
     * it, the header range; errors only show a message and the date stays on the line. A blank
     * field shows message 4 and clears the line's date.
     */
    private void checktxtdendt(SyreLiaEvent evt, CChoboLine line,boolean ckHeaderDate){
        if(line.isKessan)return;
                        
        if(txtdendt[evt.Index] != null && !CSjis.AcTrim(txtdendt[evt.Index].getText()).equals("")){
            CDateRec rec = new CDateRec(txtdendt[evt.Index].getText(),HeaderSttDate,HeaderEndDate);
            line.DenDate = rec;
            txtdendt[evt.Index].setText(rec.format());
        
            if(line.DenDate.checkDate() != 0){
                setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(3));
            }else{
            //取り込み可能日付チェック
                int returnCode = NendoInfo.checkDenDate(line.DenDate);
                if(returnCode != 0){
                    setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(returnCode));
                }else{
                //有効年度チェック
                    if(!MyArray.checkNendo(line.DenDate)){
                        setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(6));
                    }else{
                        if(MenuFrm.isDateRangeError()==true){
                            CDateRange dateRange = 
                                new CDateRange(HeaderSttDate,HeaderEndDate.add(0,0,1));
                            if(!dateRange.inRange(line.DenDate)){
                                setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(176));
                            }
                        }
                    }
                }
            }
            // The Ji values are reloaded from the header after a changed or copied date.
            if(ckHeaderDate || evt.ChangeFlg){    
            	setJiItemsFromHeader(evt,line);
            }
        }else{
            setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(4));
            txtdendt[evt.Index].setText("");
            line.DenDate = null;
        }
    }

    /**
     * Applies the header to line.Ji: the account always, and sub-account, department and partner
     * only where the row field is locked to the header and the line has none yet. A tax category
     * default follows. evt null, as when building template filters, skips every screen update.
     * HeaderKamoku must not be null.
     */
    private void setJiItemsFromHeader(SyreLiaEvent evt,CChoboLine line){
    	line.Ji.Kamoku = (CKamokuRec)HeaderKamoku;
    	line.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;							//科目ID

        if(HeaderHKamoku != null && !isJiHojoEditable()){
            if(line.Ji.Hojokamoku == null){
                line.Ji.Hojokamoku = (CHojokamokuRec)HeaderHKamoku;
                line.Ji.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
                if(evt!=null){
	                txtjihkamoku[evt.Index].setRefRec(line.Ji.Hojokamoku);
	                txtjihkamoku[evt.Index].setText(line.Ji.Hojokamoku.HyojiMeisho);
                }
            }
        }
        
        if(HeaderBumon != null && !isJiBumonEditable()){
            if(line.Ji.Bumon == null){
                // The department is looked up among input departments by the header department's
                // RomanKey.
                line.Ji.Bumon = (CBumonRec)CRefTables.getInpBumon().get(((CBumonRec)HeaderBumon).RomanKey);
                line.Ji.BumonID = line.Ji.Bumon.ID;
                if(evt!=null){
	                txtjibumon[evt.Index].setRefRec(line.Ji.Bumon);
	                txtjibumon[evt.Index].setText(line.Ji.Bumon.HyojiMeisho);
                }
            }
        }
        if(isTorihikiZankanri){
	        if(HeaderTorihiki != null && !isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)){
	            if(line.Ji.BzTorihiki == null){
	                line.Ji.BzTorihiki = (CBzTorihikisakiRec)HeaderTorihiki;
	                line.Ji.BzTorihikiID = ((CBzTorihikisakiRec)HeaderTorihiki).ID;
	                line.Ji.BzTorihikiText = line.Ji.BzTorihiki.HyojiMeisho;
	                
	                if(evt!=null){
		                txtjitorihiki[evt.Index].setRefRec(line.Ji.BzTorihiki);
		                txtjitorihiki[evt.Index].setText(line.Ji.BzTorihiki.HyojiMeisho);
	                }
	            }
	        }
        }
        boolean isSube=false;
        // With all sub-accounts chosen, a line without a tax category keeps none (isSube) for now;
        // a single sub-account gives the default from getDefZeikbnID, and an account without
        // sub-accounts its own ZeiKbnID.
        if(NeedZeikbn){       
            if(((CKamokuRec)HeaderKamoku).hasZeikbn(HeaderSttDate)){
	            if(((CKamokuRec)HeaderKamoku).hasHojokamoku()){
	                if(CHojokamokuRec.isSubete(((CRefRec)HeaderHKamoku).ID)){
	                    isSube = (line.Ji.ZeiKbn==null);
	                }else{
	                    if(line.Ji.ZeiKbn==null){
	                        line.Ji.ZeiKbnID = getDefZeikbnID((CKamokuRec)HeaderKamoku,line.Ji.Hojokamoku,HeaderSttDate);
	                    }
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(line.Ji.ZeiKbnID);
	                    }    
	                }
	            }else{  
	                if(line.Ji.ZeiKbn==null){
	                    line.Ji.ZeiKbnID = ((CKamokuRec)HeaderKamoku).ZeiKbnID;
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(line.Ji.ZeiKbnID);
	                    }
	                }
	            }
	            if(evt!=null && !isSube){
	                if(line.Ji.ZeiKbn == null){
	                    // A default that is not in the tax list falls back to the first tax
	                    // category, with message 9 on ENTER.
	                    if(evt.Command.equals("ENTER")){
	                        CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
	                    }  
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
	                    }
	                }

	                if(txtzeikbn[evt.Index].getRefRec()==null){
	                    if(line.Ji.ZeiKbn != null){
	                        txtzeikbn[evt.Index].setText(line.Ji.ZeiKbn.HyojiMeisho);
	                        txtzeikbn[evt.Index].setRefRec(line.Ji.ZeiKbn);
	                    }else{
	                        txtzeikbn[evt.Index].setText("");
	                        txtzeikbn[evt.Index].setRefRec(null);
	                    }
	                }
	            }
            }
            // The tax and balances are recalculated for the row.
            if(evt!=null){
	            calcZeikn(evt.Index,line);
	            dispZankn(TopIndex[Bodysu]);       
            }
        }
        if(evt!=null){
        	setEditabletxtzeikbn(evt.Index,line);
        }
	}
    
    /**
     * Stores the Ji sub-account when it is valid on the line date; errors are 187 for a deleted
     * record, 42 for one out of range and 7 for an empty field. The partner is cleared when the
     * combination has none. On change the tax category is recomputed against the default of the
     * old sub-account.
     */
    private void checktxtjihkamoku(SyreLiaEvent evt, CChoboLine line,boolean ckHeaderDate){
    	int msgid=0;
        CRefRec rec = txtjihkamoku[evt.Index].getRefRec();
        CHojokamokuRec oldHKamoku = line.Ji.Hojokamoku;
        if(rec != null && !CSjis.AcTrim(txtjihkamoku[evt.Index].getText()).equals("")){
        	if(rec.inRange(getDenDate(line.DenDate))){
				line.Ji.Hojokamoku = (CHojokamokuRec)txtjihkamoku[evt.Index].getRefRec();
	            line.Ji.HojokamokuID = txtjihkamoku[evt.Index].getRefRec().ID;
	            NextCompo = null;
            }else{
            	if(rec.isDeleted())msgid = 187;
	            else msgid = 42;
            }                 
        }else{
        	msgid = 7;
        }
        
        if(msgid != 0){
            line.Ji.Hojokamoku = null;
            line.Ji.HojokamokuID = "";
			setErrMsgLabel(txtjihkamoku[evt.Index], CMessages.getMessage((msgid)));
		}		                                                    
	
        if(!hasTorihiki(line.Ji.Kamoku,line.Ji.Hojokamoku)){
            line.Ji.BzTorihiki = null;
            line.Ji.BzTorihikiID = "";
            line.Ji.BzTorihikiText = "";
            txtjitorihiki[evt.Index].setText(line.Ji.BzTorihikiText);
            txtjitorihiki[evt.Index].setRefRec(null);
        }else{
            if(ckHeaderDate || evt.ChangeFlg){    
            	setJiItemsFromHeader(evt,line);
            }
        }
	                               
        // Without a specific header partner, the row partner field opens only when the account
        // combination has partners.
        if(HeaderTorihiki == null || CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID)){
			txtjitorihiki[evt.Index].setAcEditable(hasTorihiki(line.Ji.Kamoku, line.Ji.Hojokamoku));
        }
	         
	    if(ckHeaderDate || evt.ChangeFlg){
            setZeikbnJihkamoku(evt,line,getDefZeikbnID(line.Ji.Kamoku,oldHKamoku,getDenDate(line.DenDate)));
	    }
	}

	/**
	* 自社の補助科目に応じて税区分を設定する
	* @param aae イベント情報
	* @param clo 仕訳明細
	* @param KamkuID 変更前の既定の税区分ID
	*/
	protected void setZeikbnJihkamoku(SyreLiaEvent aae, CChoboLine clo , String KamkuID )	{

		// Stops for a line without a Ji account, or one whose account lacks tax categories or
		// sub-accounts.
		if(clo.Ji.Kamoku == null)return;

		//勘定科目に税区分が無い場合は抜ける
		if(!clo.Ji.Kamoku.hasZeikbn(getDenDate(clo.DenDate))) return;

		//勘定科目に補助科目が無い場合ぬける
		if(! clo.Ji.Kamoku.hasHojokamoku()) return;

		//補助科目に何も入っていない場合、税区分が何か入っていたらクリアする
		if( clo.Ji.Hojokamoku == null ) {
			// The tax category is replaced only when it still equals the old default, or when no
			// old default is known. For example old default A with category A changes to the new
			// sub-account's default, while category B chosen by the user stays.
			if (clo.Ji.ZeiKbn != null )
			if(KamkuID == null || KamkuID.equals("") ? true : KamkuID.equals(clo.Ji.ZeiKbnID) ) {
				clo.Ji.ZeiKbnID = "";
				clo.Ji.ZeiKbn  = null;
			}
		} else {
			if( clo.Ji.ZeiKbn == null)
				clo.Ji.ZeiKbnID = getDefZeikbnID(clo.Ji.Kamoku,clo.Ji.Hojokamoku,getDenDate(clo.DenDate));
			else
				if(KamkuID == null || KamkuID.equals("") ? true : KamkuID.equals(clo.Ji.ZeiKbnID) ) {
					clo.Ji.ZeiKbnID = getDefZeikbnID(clo.Ji.Kamoku,clo.Ji.Hojokamoku,getDenDate(clo.DenDate));
				}
				
				// The record is then looked up by ID, falling back to the first entry with message
				// 9 on ENTER.
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {
					clo.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Ji.ZeiKbnID);
					
					if( clo.Ji.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						clo.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					} 
				  
					
				}
		}
		
		if( clo.Ji.ZeiKbn != null ) {
			txtzeikbn[aae.Index].setText(clo.Ji.ZeiKbn.HyojiMeisho);
			txtzeikbn[aae.Index].setRefRec(clo.Ji.ZeiKbn);
		}else{
			txtzeikbn[aae.Index].setText("");
			txtzeikbn[aae.Index].setRefRec(null);
		}

		// Tax field editability, tax amount and balances are refreshed after the change.
		setEditablezeikn(aae.Index,clo);
		calcZeikn(aae.Index,clo);

		dispZankn(TopIndex[Bodysu]);
	}

	/**
	* 自社の部門のチェックを行う
	*/
	private void checktxtjibumon(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		// Stores the Ji department when it is valid on the line date; errors 187, 42 and 7 as for
		// sub-accounts clear it.
		int errcode = 0;
		//textの部門コードのチェック
		if ( txtjibumon[aae.Index].getRefRec() != null && !CSjis.AcTrim(txtjibumon[aae.Index].getText()).equals("") ) {
			if (  txtjibumon[aae.Index].getRefRec().inRange(getDenDate(clo.DenDate))) {
				clo.Ji.Bumon = (CBumonRec)txtjibumon[aae.Index].getRefRec();
				clo.Ji.BumonID = txtjibumon[aae.Index].getRefRec().ID;

				NextCompo = null;

			} else {
				// 範囲内でないとき
				errcode = ( txtjibumon[aae.Index].getRefRec().isDeleted() ) ? 187 : 42;
			}

		} else {
				// textの部門コードが指定されていない
			errcode =7;

		}

		if ( errcode != 0 ) {
			clo.Ji.Bumon = null;
			clo.Ji.BumonID = "";
			setErrMsgLabel(txtjibumon[aae.Index],CMessages.getMessage(errcode));
		}
	}

	/**
	 * Managed partners must be a record valid on the line date. Unmanaged ones are stored only as
	 * trimmed text, with null record and ID.
	 */
	private void checktxtjitorihiki(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		if ( isTorihikiZankanri ) {
			int errcode = 0;
			//textの取引先コードのチェック
			CBzTorihikisakiRec tmp = (CBzTorihikisakiRec)txtjitorihiki[aae.Index].getRefRec();
			if ( tmp != null) {
				if ( tmp.inRange(getDenDate(clo.DenDate))) {
					clo.Ji.BzTorihiki = tmp;
					clo.Ji.BzTorihikiID = txtjitorihiki[aae.Index].getRefRec().ID;
					clo.Ji.BzTorihikiText = CSjis.AcTrim(txtjitorihiki[aae.Index].getText());
					
					NextCompo = null;
	
				} else {
					// 範囲内でないとき
					errcode = ( tmp.isDeleted() ) ? 187 : 42;
				}
	
			} else {
				// textの取引先コードが指定されていない
				errcode = 7;
			}
			
			
			if ( errcode != 0 ) {
				clo.Ji.BzTorihiki = null;
				clo.Ji.BzTorihikiID = "";
				clo.Ji.BzTorihikiText = "";
				setErrMsgLabel(txtjitorihiki[aae.Index],CMessages.getMessage(errcode));
			}
		} else {
			String s = CSjis.AcTrim(txtjitorihiki[aae.Index].getText());
			if ( !s.equals("") ) {
				clo.Ji.BzTorihikiText = s;
			} else {
				clo.Ji.BzTorihikiText = "";
			}
			clo.Ji.BzTorihiki = null;
			clo.Ji.BzTorihikiID = null;
		}
	}

	/**
	 * Same as the Ji version. After a valid managed partner whose Aite account has no tax
	 * category, or after any unmanaged text, focus jumps to an amount field.
	 */
	private void checktxtaittorihiki(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		if ( isTorihikiZankanri ) {
			int errcode = 0;
			//textの取引先コードのチェック
			CBzTorihikisakiRec tmp = (CBzTorihikisakiRec)txtaittorihiki[aae.Index].getRefRec();
			if ( tmp != null) {
				if( tmp.inRange(getDenDate(clo.DenDate))) {
					clo.Aite.BzTorihiki = tmp;
					clo.Aite.BzTorihikiID = tmp.ID;
					clo.Aite.BzTorihikiText = CSjis.AcTrim(txtaittorihiki[aae.Index].getText());
	
					// 対象科目が税区分を持っていない場合、金額へ移動する
					if ( !clo.Aite.Kamoku.hasZeikbn(clo.DenDate)) {
						NextCompo = getNextCompoForKingaku(aae.Source,aae.Index);
					}
				} else {
					// 範囲内でないとき
					errcode = ( tmp.isDeleted() ) ? 187 : 42;
				}
	
			} else {
				// textの取引先コードが指定されていない
				errcode = 7;
			}
			
			
			if ( errcode != 0 ) {
				clo.Aite.BzTorihiki = null;
				clo.Aite.BzTorihikiID = "";
				clo.Aite.BzTorihikiText = "";
				setErrMsgLabel(txtaittorihiki[aae.Index],CMessages.getMessage(errcode));
			}
		} else {
			String s = CSjis.AcTrim(txtaittorihiki[aae.Index].getText());
			if ( !s.equals("") ) {
				clo.Aite.BzTorihikiText = s;
			} else {
				clo.Aite.BzTorihikiText = "";
			}
			clo.Aite.BzTorihiki = null;
			clo.Aite.BzTorihikiID = null;
			// 金額へ移動する
			NextCompo = getNextCompoForKingaku(aae.Source,aae.Index);
		}
	}
	
	
	/**
	* もう一方の仕訳から取引先をコピーする
	*
	* @param aite コピー元の仕訳
	* @param clo コピー先の仕訳
	* @param txtjitorihiki コピー先の取引先コードのテキストボックス
	* @param denDate 伝票日付
	*/
	private void copyOppTorihiki(
					CShiwake aite, CShiwake clo ,
					CAcRefText txtjitorihiki, CDateRec denDate ){
	
		// Copies only when both sides have partners and the target is still empty.
		if ( !hasTorihiki(clo.Kamoku,clo.Hojokamoku))  return;
		if ( !hasTorihiki(aite.Kamoku,aite.Hojokamoku)) return;
		
		//すでに入力済みの場合 コピーしない
		if (clo.getDispTorihikisaki() != null&& clo.getDispTorihikisaki().length() > 0) return;
		
		if (aite.getDispTorihikisaki() == null|| aite.getDispTorihikisaki().length() <= 0) return;
	
		if ( isTorihikiZankanri ) {
			// コピー先の科目が部門を使う場合、取引先がその部門で使えるときだけコピーする
			boolean canCopy = false;
			if ( clo.Kamoku.hasBumon(denDate) && clo.Bumon != null) {
				canCopy = CRefTables.canUseBZTorihikisakiWithInpBumon(aite.BzTorihiki,clo.Bumon.ID);
			} else if ( !clo.Kamoku.hasBumon(denDate)) {
				canCopy = true;
			}
			if ( canCopy ) {
				clo.BzTorihiki = aite.BzTorihiki;
				clo.BzTorihikiID = aite.BzTorihikiID;
				clo.BzTorihikiText = aite.BzTorihikiText;
				txtjitorihiki.setText(clo.BzTorihikiText);
				txtjitorihiki.setRefRec(clo.BzTorihiki);
			}
		} else {
			if (aite.BzTorihikiText != null ) {
				clo.BzTorihiki = null;
				clo.BzTorihikiID = "";
				clo.BzTorihikiText = aite.getDispTorihikisaki();
				txtjitorihiki.setText(clo.BzTorihikiText);
			}
		}
	}

	/**
	 * 自社摘要のチェックを行う
	 * @return boolean 対象科目に摘要をコピーしたかどうか
	 */
	private boolean checktxttekiyo(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		// Stores the Ji description text and, when one was picked, its record. It can also fill
		// the Aite account and sub-account from the description's pairing, and an empty Aite
		// description from this one.
		boolean bTekiyoCopy = false;

		if (txttekiyo[aae.Index] != null && !CSjis.AcTrim(txttekiyo[aae.Index].getText()).equals("")) {
			clo.Ji.TekiyoText = txttekiyo[aae.Index].getText();

			if (txttekiyo[aae.Index].getRefRec() != null) {
				
				clo.Ji.Tekiyo = (CTekiyoRec) txttekiyo[aae.Index].getRefRec();
				clo.Ji.TekiyoID = txttekiyo[aae.Index].getRefRec().ID;

				// 対応科目に科目が入力されていない場合の対応科目の自動セットを行う．
				if (txtaitkamoku[aae.Index].getRefRec() == null && HeaderKamoku != null && KamokuArray != null && KamokuArray.size() > 0) {

					// With a registered description and no Aite account yet, the description's
					// paired account, found from the header account and the current Aite
					// sub-account, fills the Aite account when valid on the line date.
					String strJKamokuCD	= (HeaderKamoku == null)                 ? null : ((CRefRec) HeaderKamoku).ID;
					CRefRec aitHKmkRec	=                                              txtaithkamoku[aae.Index].getRefRec();
					String strAKmkRecID	= (aitHKmkRec   == null)                 ? null : aitHKmkRec.ID;

					String kamokuArray[] = clo.Ji.Tekiyo.getOppKamoku(strJKamokuCD,strAKmkRecID);
					String kamokuID = kamokuArray[0];
					String hkamokuID = kamokuArray[1];
					
					CKamokuRec kmkrec = (CKamokuRec) CRefTables.getValidArray(KamokuArray,getDenDate(clo.DenDate)).get(kamokuID);
					
					if (kmkrec != null) {

						// 摘要に相手科目が指定されている場合、対応科目に科目をセットする
						txtaitkamoku[aae.Index].setRefRec(kmkrec);
						txtaitkamoku[aae.Index].setText(kmkrec.HyojiMeisho);
						clo.Aite.Kamoku = kmkrec;
						clo.Aite.KamokuID = kmkrec.ID;
						
						setafteraitkamoku(aae,clo,kmkrec);
						
						if (kmkrec.hasHojokamoku() && 
							( hkamokuID != null && !hkamokuID.equals("") ) )  {
							
							CHojokamokuRec hkamoku = 
									(CHojokamokuRec) CRefTables.getHojokamoku(kamokuID, clo.DenDate).get(hkamokuID);

							// The sub-account is skipped when missing or not referable by the
							// user's summary departments.
							if (hkamoku == null || 
									( !hkamoku.canReferBySumBumon(RefTables,MySumBumonCDs)  ) );
							else {
								
								//税区分を初期値を補助科目のセットする前にセットしなければならない
								String zeikbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
								
								txtaithkamoku[aae.Index].setRefRec(hkamoku);
								txtaithkamoku[aae.Index].setText(hkamoku.HyojiMeisho);
								clo.Aite.Hojokamoku = hkamoku;
								clo.Aite.HojokamokuID = hkamoku.ID;

								setZeikbnAithkamoku(aae,clo,zeikbnID);
							}
						}
					}
				}
			} else {
				clo.Ji.Tekiyo = null;
				clo.Ji.TekiyoID = "";
			}

			// An empty Aite description is filled from the Ji description; the true result makes
			// onConfirmShori update the line.
			if( clo.Aite.TekiyoText == null || (CSjis.AcTrim(clo.Aite.TekiyoText).length()==0) ){
				clo.Aite.TekiyoText = clo.Ji.TekiyoText;
				clo.Aite.Tekiyo = clo.Ji.Tekiyo;
				clo.Aite.TekiyoID = clo.Ji.TekiyoID;
				txtaittekiyo[aae.Index].setText(clo.Aite.TekiyoText);
				txtaittekiyo[aae.Index].setRefRec(clo.Aite.Tekiyo);

				bTekiyoCopy = true; // 摘要コピーをしたのでtrueをReturn
			}
		} else {
			// A blank field clears the Ji description text and record.
			clo.Ji.Tekiyo = null;
			clo.Ji.TekiyoID = "";
			clo.Ji.TekiyoText = "";
		}
		
		return bTekiyoCopy;
	}

	/**
	 * 自社の税区分のチェックを行う
	 * @param FocusChange This event is focusChange?
	 */
	private void checktxtzeikbn(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		//textの税区分コードのチェック
		if ( txtzeikbn[aae.Index].getRefRec() != null && !CSjis.AcTrim(txtzeikbn[aae.Index].getText()).equals("") ) {
			// An out-of-range tax category shows message 42 and an empty one message 7; both clear
			// it.
			if ( txtzeikbn[aae.Index].getRefRec().inRange(getDenDate(clo.DenDate))) {
				clo.Ji.ZeiKbn = (CZeiKbnRec)txtzeikbn[aae.Index].getRefRec();
				clo.Ji.ZeiKbnID = txtzeikbn[aae.Index].getRefRec().ID;

				NextCompo = null;

			} else {
				clo.Ji.ZeiKbn = null;
				clo.Ji.ZeiKbnID = "";
				setErrMsgLabel(txtzeikbn[aae.Index],CMessages.getMessage(42));
			}

		} else {
				// textの税区分コードが指定されていない
			clo.Ji.ZeiKbn = null;
			clo.Ji.ZeiKbnID = "";
			setErrMsgLabel(txtzeikbn[aae.Index],CMessages.getMessage(7));

		}

		// On change, tax editability and tax are recomputed and balances redrawn.
		if((FocusChange) || aae.ChangeFlg){
			setEditablezeikn(aae.Index,clo);
			//税額の変更と残高の表示
			calcZeikn(aae.Index,clo);
			dispZankn(TopIndex[Bodysu]);
		}
	}

	/**
	 * 対応科目のチェックを行う
	 * @param FocusChange This event is focusChange?
	 */
	protected void checktxtaitkamoku(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		//textの対象科目コードのチェック
		CRefRec tmp = txtaitkamoku[aae.Index].getRefRec();

		// A valid account on the line date opens the Aite sub-account and department fields as the
		// account allows; otherwise both close and the account is cleared.
		if (  tmp != null && !CSjis.AcTrim(txtaitkamoku[aae.Index].getText()).equals("") ) {

			if (  tmp.inRange(getDenDate(clo.DenDate))) {
				clo.Aite.Kamoku = (CKamokuRec)tmp;
				clo.Aite.KamokuID = tmp.ID;
				
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(clo.Aite.Kamoku.hasHojokamoku());

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)));

			} else {
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(false);

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(false);

				clo.Aite.Kamoku=null;
				clo.Aite.KamokuID = "";
				setErrMsgLabel(txtaitkamoku[aae.Index],CMessages.getMessage(42));

			}

		} else {
				// textの科目コードが指定されていない
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(false);

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(false);

				clo.Aite.Kamoku=null;
				clo.Aite.KamokuID = "";
				setErrMsgLabel(txtaitkamoku[aae.Index],CMessages.getMessage(7));
		}

		// On change the Aite sub-account is cleared; department and partner are cleared only when
		// the new account cannot hold them. setafteraitkamoku then applies defaults.
		if((FocusChange) || aae.ChangeFlg ){
			//対象補助科目
			txtaithkamoku[aae.Index].setText("");
			clo.Aite.Hojokamoku = null;

			clo.Aite.HojokamokuID = "";
			txtaithkamoku[aae.Index].setRefRec(null);

			//対象部門
			if( clo.Aite.Kamoku == null || (clo.Aite.Kamoku != null && !clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)))){
				txtaitbumon[aae.Index].setText("");
				clo.Aite.Bumon = (CBumonRec)null;
				clo.Aite.BumonID = "";
				txtaitbumon[aae.Index].setRefRec(null);
			}

			//相手取引先
			if( clo.Aite.Kamoku == null || (clo.Aite.Kamoku != null && !hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku))){
				clo.Aite.BzTorihiki = null;
				clo.Aite.BzTorihikiID = "";
				clo.Aite.BzTorihikiText = "";
				txtaittorihiki[aae.Index].setText("");
				txtaittorihiki[aae.Index].setRefRec(null);
			}

			setafteraitkamoku(aae,clo,clo.Aite.Kamoku);
		}

		txtaittorihiki[aae.Index].setAcEditable(hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku));
	}

	/** checktxtaitkamoku後の処理
	 * @param aae イベント情報
	 * @param clo 処理をかける明細オブジェクト。
	 * @param kmkRec 対応科目のRefRec。
	 */
	protected void setafteraitkamoku(SyreLiaEvent aae, CChoboLine clo,CKamokuRec kmkRec){

		// Opens the Aite sub-account and department fields for an account valid on the line date,
		// fills a missing department from the menu default, and resets the Aite tax category.
		if(kmkRec != null && kmkRec.inRange(getDenDate(clo.DenDate))){
			txtaithkamoku[aae.Index].setAcEditable(clo.Aite.Kamoku.hasHojokamoku());
			txtaitbumon[aae.Index].setAcEditable(clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)));
		}



		//部門が未入力の場合、既定の部門を設定する
		if( txtaitbumon[aae.Index].getAcEditable() && txtaitbumon[aae.Index].getRefRec() == null) {

			CBumonRec tbumon = MenuFrm.getDefBumon(clo.Aite.Kamoku,getDenDate(clo.DenDate));

			if ( tbumon != null ) {
				clo.Aite.Bumon = tbumon;
				clo.Aite.BumonID = tbumon.ID;
				txtaitbumon[aae.Index].setText(tbumon.HyojiMeisho);
				txtaitbumon[aae.Index].setRefRec(tbumon);
			}

		}

		// The Aite tax category is cleared on each call and refilled from the account only when it
		// has tax categories and no sub-accounts; accounts with sub-accounts get theirs from
		// setZeikbnAithkamoku.
		clo.Aite.ZeiKbnID = "";
		clo.Aite.ZeiKbn = null;
		txtaitzeikbn[aae.Index].setText("");
		//対象の税区分のセット　補助科目の無い科目で、税区分がある場合に設定する
		if ( clo.Aite.Kamoku != null && clo.Aite.Kamoku.hasZeikbn(getDenDate(clo.DenDate)) && !clo.Aite.Kamoku.hasHojokamoku()) {

			clo.Aite.ZeiKbnID = clo.Aite.Kamoku.ZeiKbnID;
			//補助科目がない場合ここで税区分を取得する
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {

					clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Aite.Kamoku.ZeiKbnID);
					if( clo.Aite.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					}//if

				}

			if( clo.Aite.ZeiKbn != null ) {
				txtaitzeikbn[aae.Index].setText(clo.Aite.ZeiKbn.HyojiMeisho);
				txtaitzeikbn[aae.Index].setRefRec(clo.Aite.ZeiKbn);
			}else{
				txtaitzeikbn[aae.Index].setText("");
				txtaitzeikbn[aae.Index].setRefRec(null);
			}
		}

		txtaitzeikbn[aae.Index].setAcEditable(isaitzeikbnEditable(clo));

	}//setafteraitkamoku

	/**
	 * 対応科目に補助科目がある場合、その補助科目チェックする
	 * @param FocusChange This event is focusChange?
	 */
	protected void checktxtaithkamoku(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		int errcode = 0;
		// The default of the old sub-account is taken before the new value is stored, for the
		// keep-or-replace rule in setZeikbnAithkamoku.
		String zeikbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));

		//textの対象補助科目コードのチェック
		CRefRec tmp = txtaithkamoku[aae.Index].getRefRec();

		if (  tmp != null && !CSjis.AcTrim(txtaithkamoku[aae.Index].getText()).equals("") ) {

			if (  tmp.inRange(clo.DenDate)) {

				clo.Aite.Hojokamoku = (CHojokamokuRec)tmp;
				clo.Aite.HojokamokuID = tmp.ID;

				NextCompo = null;

			} else {
				// 範囲内でないとき　削除の場合だけメッセージ変更
				errcode = ( tmp.isDeleted() ) ? 187 : 42;
			}

		} else {
				// textの補助科目コードが指定されていない
			errcode = 7;
		}

		if ( errcode != 0 ) {
			clo.Aite.Hojokamoku = null;
			clo.Aite.HojokamokuID = "";
			setErrMsgLabel(txtaithkamoku[aae.Index],CMessages.getMessage(errcode));
		}

		// 取引先を使わない場合、対象取引先をクリアする
		if(!hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku)) {
			clo.Aite.BzTorihiki = null;
			clo.Aite.BzTorihikiID = "";
			clo.Aite.BzTorihikiText = "";
			txtaittorihiki[aae.Index].setText("");
			txtaittorihiki[aae.Index].setRefRec(null);
		}
		// The partner field opens only when the Aite combination has partners.
		txtaittorihiki[aae.Index].setAcEditable(hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku));

		setZeikbnAithkamoku(aae,clo,zeikbnID);
	}//checktxtaithkamoku
	/**
	 * Same rule as setZeikbnJihkamoku for line.Aite, without the tax amount and balance refresh.
	 */
	protected void setZeikbnAithkamoku(SyreLiaEvent aae,CChoboLine clo, String zeikbnID){
		if(clo.Aite.Kamoku == null)return;

		//対象科目に税区分が無い場合は抜ける
		if(!clo.Aite.Kamoku.hasZeikbn(getDenDate(clo.DenDate))) return;

		//補助科目が無い場合ぬける
		if(! clo.Aite.Kamoku.hasHojokamoku()) return;

		//補助科目に何も入っていない場合、税区分が何か入っていたらクリアする
		if( clo.Aite.Hojokamoku == null ) {
			if (clo.Aite.ZeiKbn != null )
			if(zeikbnID == null || zeikbnID.equals("") ? true : zeikbnID.equals(clo.Aite.ZeiKbnID) ) {
				clo.Aite.ZeiKbnID = "";
				clo.Aite.ZeiKbn  = null;
			}
		} else {
			if( clo.Aite.ZeiKbn == null)
				clo.Aite.ZeiKbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
			else
				if(zeikbnID == null || zeikbnID.equals("") ? true : zeikbnID.equals(clo.Aite.ZeiKbnID) ) {
					clo.Aite.ZeiKbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
				}
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {
					clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Aite.ZeiKbnID);
					if( clo.Aite.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
		}

		if( clo.Aite.ZeiKbn != null ) {
			txtaitzeikbn[aae.Index].setText(clo.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[aae.Index].setRefRec(clo.Aite.ZeiKbn);
		}else{
			txtaitzeikbn[aae.Index].setText("");
			txtaitzeikbn[aae.Index].setRefRec(null);
		}

	}

	/**
	 * Stores the Aite department when valid on the line date; errors 187, 42 and 7 clear it.
	 */
	private void checktxtaitbumon(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){
		int EMessage = 0;
		CRefRec rec;
		rec = txtaitbumon[AH.Index].getRefRec();
		if (rec == null || CSjis.AcTrim(txtaitbumon[AH.Index].getText()).equals("")){
			EMessage = 7;
		} else {
			if (rec.inRange(Ln.DenDate )){
				Ln.Aite.Bumon = (CBumonRec)rec;
				Ln.Aite.BumonID = rec.ID;
				NextCompo = null;
			} else {
				if (rec.isDeleted()){
					EMessage = 187;
				} else {
					EMessage = 42;
				}
			}
		}
		if (EMessage != 0){
			Ln.Aite.Bumon = null;
			Ln.Aite.BumonID = "";
			setErrMsgLabel(txtaitbumon[AH.Index], CMessages.getMessage(EMessage));
		}
	}
	
	/**
	 * Stores the Aite description and fills an empty Ji description from it; returns true when
	 * that copy happened.
	 */
	private boolean checktxtaittekiyo(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){
		boolean ret = false;
		if (txtaittekiyo[AH.Index] == null || CSjis.AcTrim(txtaittekiyo[AH.Index].getText()).equals("") ){
			Ln.Aite.Tekiyo = null;
			Ln.Aite.TekiyoID = "";
			Ln.Aite.TekiyoText = "";
		}else{
			Ln.Aite.TekiyoText = txtaittekiyo[AH.Index].getText();
			if (txtaittekiyo[AH.Index].getRefRec() != null){
				Ln.Aite.Tekiyo = (CTekiyoRec)txtaittekiyo[AH.Index].getRefRec();
				Ln.Aite.TekiyoID = txtaittekiyo[AH.Index].getRefRec().ID;
			}else{
				Ln.Aite.Tekiyo = null;
				Ln.Aite.TekiyoID = "";
			}
			if (Ln.Ji.TekiyoText == null || CSjis.AcTrim(Ln.Ji.TekiyoText).length() == 0){
				// 自分の摘要が未入力なら、相手の摘要を入れる
				Ln.Ji.TekiyoText = Ln.Aite.TekiyoText;
				Ln.Ji.Tekiyo = Ln.Aite.Tekiyo;
				Ln.Ji.TekiyoID = Ln.Aite.TekiyoID;
				txttekiyo[AH.Index].setText(Ln.Ji.TekiyoText);
				txttekiyo[AH.Index].setRefRec(Ln.Ji.Tekiyo);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Checked only when the row has an Aite account. Returns false on an error so onConfirmShori
	 * does not jump to the amount.
	 */
	private boolean checktxtaitzeikbn(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){

		if ( txtaitkamoku[AH.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[AH.Index].getText()).equals("")){
			CRefRec temp;
			temp = txtaitzeikbn[AH.Index].getRefRec();
			if (temp == null || CSjis.AcTrim(txtaitzeikbn[AH.Index].getText()).equals("")){
				Ln.Aite.ZeiKbn = null;
				Ln.Aite.ZeiKbnID = "";
				setErrMsgLabel(txtaitzeikbn[AH.Index], CMessages.getMessage(7));
				return false;
			}
			if (!temp.inRange(getDenDate(Ln.DenDate)) ){
				Ln.Aite.ZeiKbn = null;
				Ln.Aite.ZeiKbnID = "";
				setErrMsgLabel(txtaitzeikbn[AH.Index], CMessages.getMessage(42));
				return false;
			}
			Ln.Aite.ZeiKbn = (CZeiKbnRec)temp;
			Ln.Aite.ZeiKbnID = temp.ID;
			NextCompo = null;
		}
		return true;
	}

	/**
	 * isReversed says which column was typed: false for 入金, true for 出金. A non-zero amount records
	 * the direction, sets the Ji amount with MyArray.getZeiMarume() rounding, blanks the opposite
	 * column and opens the tax field when the tax may change. A zero amount clears the Ji amount
	 * only on change.
	 */
	private void checktxtkingaku(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed,boolean rcode){
		CAcKingakuText dChgObj;		// 変更があったｵﾌﾞｼﾞｪｸﾄ
		CAcKingakuText clrObj;		// 変更がなかったｵﾌｼﾞｪｸﾄ
		CAcKingakuText zeiFChgObj;	// 入力済の税金額オブジェクト
		CAcKingakuText zeiFClrObj;

		if (isReversed){
			dChgObj = txtshukn[AH.Index];
			clrObj = txtnyukn[AH.Index];
			zeiFChgObj = txtshuzeikn[AH.Index];
			zeiFClrObj = txtnyuzeikn[AH.Index];
		} else {
			dChgObj = txtnyukn[AH.Index];
			clrObj = txtshukn[AH.Index];
			zeiFChgObj = txtnyuzeikn[AH.Index];
			zeiFClrObj = txtshuzeikn[AH.Index];
		}
		
		// The error for a zero amount is shown on the 出金 side only.
		if (dChgObj == null || dChgObj.getLong() == 0){
			if (rcode || (AH.ChangeFlg)){
				dChgObj.setText("");
				Ln.Ji.setKingaku(0,MyArray.getZeiMarume());
			}
			if (isReversed)setErrMsgLabel(dChgObj, CMessages.getMessage(7));
			zeiFChgObj.setAcEditable(false);
		} else {
			setIsReversed(isReversed,Ln);		// 入出金の向きをここで記録しておく
			dChgObj.setLong(dChgObj.getLong());
			Ln.Ji.setKingaku(dChgObj.getLong(), MyArray.getZeiMarume());
			// 他を初期化
			clrObj.setText("");
			zeiFClrObj.setText("");
			// 税額を変更できる場合だけ、税額を入力できるように
			if (NeedZeikbn  && Ln.Ji.zeiCanChange()){
				zeiFChgObj.setAcEditable(true);
			} else {
				zeiFChgObj.setAcEditable(false);
			}
		}
		
		// The tax is recalculated on change or when the tax is included in the amount.
		if (rcode || (AH.ChangeFlg) || Ln.Ji.isUchizei()){				// 内税の場合も計算し直し
			calcZeikn(AH.Index, Ln);
		}
	}

	/**
	 * A typed tax replaces the computed Shohizei and records the direction; zero clears it. Only
	 * acts on a change or copy.
	 */
	private void checktxtzeikn(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed,boolean rcode){
		CAcKingakuText tmp;
		if (isReversed){
			tmp = txtshuzeikn[AH.Index];
		}else{
			tmp = txtnyuzeikn[AH.Index];
		}

		if ((rcode) || (AH.ChangeFlg)){
			if (tmp == null || tmp.getLong() == 0){
				tmp.setText("");
				Ln.Ji.Shohizei = 0;
			}else{
				setIsReversed(isReversed,Ln);		// 入出金の向きをここで記録しておく
				tmp.setLong(tmp.getLong());
				Ln.Ji.Shohizei = (tmp.getLong());
			}
		}
	}
	
	/**
	 * Re-applies the current amount so the tax is computed again from the current tax category,
	 * then shows it in the column matching isReversed.
	 */
	private void calcZeikn(int index,CChoboLine Ln){
		// 税額を再計算
		Ln.Ji.setKingaku(Ln.Ji.Kingaku, MyArray.getZeiMarume());
		if (Ln.isReversed){
			txtshuzeikn[index].setLong(Ln.Ji.Shohizei);
			uchizeiDisp(txtshuzeikn[index], Ln.Ji);
		} else {
			txtnyuzeikn[index].setLong(Ln.Ji.Shohizei);
			uchizeiDisp(txtnyuzeikn[index], Ln.Ji);
		}
			
	}

	/**
	 * Before sending, each non-blank line's Aite amount is set from its Ji balance value.
	 */
	private void setAiteKingaku(){
		int Min = MyArray.getMinIndex();
		int Max = MyArray.getMaxIndex();
		long Zandaka;
		for (int i = Min;i < Max;i++){
			CChoboLine Ln = MyArray.get(i);
			if (!Ln.isBlank()){
				Zandaka = Ln.Ji.getZandaka(true);
				Ln.Aite.setZandaka(Zandaka,true, MyArray.getZeiMarume());
			}
		}
	}
	/**
	 * Default tax category ID: empty without an account; with a sub-account its ID for the
	 * account, or the account's own ZeiKbnID when that is empty.
	 */
	private static String getDefZeikbnID(CKamokuRec kamoku,CHojokamokuRec hojo,CDateRec DenDate){
		if (kamoku == null)return "";
		if (hojo == null){
			return kamoku.hasZeikbn(DenDate)?"":kamoku.ZeiKbnID;
		} else {
			String wk =  hojo.getZeikbnID(kamoku);
			if (wk == null || wk.equals("")){
				wk = kamoku.ZeiKbnID;
			}
			return wk;
		}
	}

	/**
	 * After a date change, reloads the header lists for the new start date and keeps each header
	 * value only if it still appears in its list. rcode false, an invalid date, locks and clears
	 * all header items.
	 */
	protected void resetHeaderItems(boolean rcode){
		if (rcode){
			headerKamokuArray = getHeaderKamokuArray(HeaderSttDate);
		} else {
			headerKamokuArray = null;
		}
		if (headerKamokuArray == null || headerKamokuArray.size() <= 0){
			setEditableHeaderKamoku(false);
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			settxtHeaderTorihiki(null);
			if (rcode)setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(10));
		} else {
			setEditableHeaderKamoku(true);
			if (HeaderKamoku == null || headerKamokuArray.get(((CRefRec)HeaderKamoku).ID) == null){
				settxtHeaderKamoku(null);
				setEditableHeaderHKamoku(false);
				settxtHeaderHojo(null); 
				setEditableHeaderBumon(false);
				settxtHeaderBumon(null);
				setEditableHeaderTorihiki(false);
				settxtHeaderTorihiki(null);
			} else {
				txtHeaderKamoku.setRefRec((CRefRec)HeaderKamoku);
				txtHeaderKamoku.setText((((CRefRec)HeaderKamoku).HyojiMeisho));
				setHeaderHojoBumonToriEnabled(HeaderKamoku,HeaderHKamoku);
				if (((CKamokuRec)HeaderKamoku).hasHojokamoku()){
					headerHojoArray = CRefTables.getHojokamoku(((CRefRec)HeaderKamoku).ID, HeaderSttDate);
					// 補助科目に【すべて】を追加
					if (headerHojoArray != null){
						// The all-sub-accounts record is appended at the end of the list.
						CHojokamokuRec subHojo = CHojokamokuRec.getSubete();		//　補助科目【すべて】
						subHojo.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
						headerHojoArray.add(subHojo); // 一番後ろに追加
					}
					if (HeaderHKamoku == null || headerHojoArray == null || headerHojoArray.get(((CRefRec)HeaderHKamoku).ID) == null){
						settxtHeaderHojo(null); 
					} else {
						settxtHeaderHojo((CRefRec)HeaderHKamoku); 
					}
				} else {
					settxtHeaderHojo(null); 
				}
				if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)){
					headerBumonArray = getHeaderBumonArray(HeaderSttDate,null);
					if (HeaderBumon == null || headerBumonArray == null || headerBumonArray.get(((CRefRec)HeaderBumon).ID) == null){
						settxtHeaderBumon(null);
					} else {
						settxtHeaderBumon((CRefRec)HeaderBumon);
					}
				} else {
					settxtHeaderBumon(null);
				}
				if (hasTorihiki(((CKamokuRec)HeaderKamoku),((CHojokamokuRec)HeaderHKamoku))){
					headerTorihikiArray = getHeaderTorihikiArray();
					if (HeaderTorihiki == null || headerTorihikiArray == null || headerTorihikiArray.get(((CRefRec)HeaderTorihiki).ID) == null){
						settxtHeaderTorihiki(null);
					} else {
						settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
					}
				} else {
					settxtHeaderTorihiki(null);
				}
			}
		}
	}
	
	/**
	 * Empties MyArray and returns to view mode with no display; dispContents(0) then appends fresh
	 * blank lines and the carry-forward amount is zeroed.
	 */
	protected boolean setClearScreen(){
		IsLocked = false;
		MyArray.clear();
		
		setModified(false);
		
		IsHyoji = false;
		lblState.setText("");
		
		ExecMode = 3;
		clearFocusedLine();
		DispExecModeState();
		
		dispContents(0);
		
		clearKurikoshiKingaku();
		
		return true;
	}

	protected void setClearScreenOnConfirm(){
		IsLocked = false;
		MyArray.clear();
		setModified(false);
		IsHyoji = false;
		
		ExecMode = 3;
		DispExecModeState();
		clearAllLines();
		
		clearKurikoshiKingaku();

	}
	private void clearAllLines(){
		for (int i = 0;i < MaxMeisai;i++){
			blankFields(i);
		}
	}

  /**
   * Validates every added or updated line; on the first error the offending
   * field gets the focus and a message is shown.
   */
  boolean finalCheck() {
    // Only lines of MyArray are checked, from the first to one before getMaxIndex().
    int i,fromscr;

    int ind = MyArray.getMinIndex();
    int mind = MyArray.getMaxIndex();

    for (i = ind; i < mind; i++) {
      CChoboLine cl = MyArray.get(i);
      String t;

      // A blank line may not carry a note.
      if (cl.isBlank()) {
        if (cl.Fusen != null) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 73, "", "CChoboFrm");
          return false;
        }
      }
      else {
        // Lines with status other than 3 or 4 are skipped.
        if (cl.getStatus() != 4 && cl.getStatus() != 3)continue;
        

        // Voucher date
        if (cl.DenDate == null) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 4, "", "CChoboFrm");
          return false;
        }
        if (cl.DenDate.checkDate() != 0) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 3, "", "CChoboFrm");
          return false;
        }
        // checkDenDate returns a message number, which is shown directly.
        int denDateErr = NendoInfo.checkDenDate(cl.DenDate);
        if (denDateErr != 0) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, denDateErr, "", "CChoboFrm");
          return false;
        }
        if (! MyArray.checkNendo(cl.DenDate)) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 6, "", "CChoboFrm");
          return false;
        }
        // Date must lie within the header period when the menu demands it
        else if (MenuFrm.isDateRangeError() &&
                !new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1)).inRange(cl.DenDate)) {
          fromscr = getScrIndexReDisp(i);
          txtdendt[fromscr].requestFocus();
          CMsgBox.show(this, 176, "", "CChoboFrm");
          return false;
        }

        // Own side
        if (cl.Ji.Kamoku.hasHojokamoku()) {
          // Each missing or invalid master on the Ji side focuses the matching field of the line's
          // screen row; 187 is used for deleted records and 42 for other out-of-range ones.
          if (cl.Ji.Hojokamoku == null) {
            fromscr = getScrIndexReDisp(i);
            txtjihkamoku[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.Hojokamoku.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjihkamoku[fromscr].requestFocus();

            t = cl.Ji.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Ji.Hojokamoku.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (cl.Ji.Kamoku.hasBumon(cl.DenDate)) {
          if (cl.Ji.Bumon == null) {
            fromscr = getScrIndexReDisp(i);
            txtjibumon[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.Bumon.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjibumon[fromscr].requestFocus();

            t = cl.Ji.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Ji.Bumon.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (hasTorihiki(cl.Ji.Kamoku, cl.Ji.Hojokamoku) && isTorihikiZankanri) {
          if (cl.Ji.BzTorihiki == null) {
            fromscr = getScrIndexReDisp(i);
            txtjitorihiki[fromscr].requestFocus();

            CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
            return false;
          }
          if (! cl.Ji.BzTorihiki.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtjitorihiki[fromscr].requestFocus();

            t = cl.Ji.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Ji.BzTorihiki.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (NeedZeikbn) {
          if (cl.Ji.ZeiKbn == null) {
            fromscr = getScrIndexReDisp(i);
            txtzeikbn[fromscr].requestFocus();

            t = CMessages.getMessage(13);
            CMsgBox.show(this, 7, t, "CChoboFrm");
            return false;
          }
          else if (! cl.Ji.ZeiKbn.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtzeikbn[fromscr].requestFocus();

            t = cl.Ji.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
            CMsgBox.show(this, 42, t, "CChoboFrm");

            return false;
          }
        }

        // Counter side
        if (cl.Aite.Kamoku == null) {
          // The Aite account must be chosen and usable on the line date.
          fromscr = getScrIndexReDisp(i);
          txtaitkamoku[fromscr].requestFocus();

          CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
          return false;
        }
        int errmsg;
        if (!cl.Aite.Kamoku.inRange(cl.DenDate)) {
          errmsg = 42;
        } else {
          errmsg = cl.Aite.Kamoku.canUseInRange(cl.DenDate);
        }
        if (errmsg != 0) {
          fromscr = getScrIndexReDisp(i);
          txtaitkamoku[fromscr].requestFocus();

          t = cl.Aite.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)";
          CMsgBox.show(this, errmsg, t, "CChoboFrm");
          return false;
        }
        if (cl.Aite.Kamoku.hasHojokamoku()) {
          if (cl.Aite.Hojokamoku == null) {
            fromscr = getScrIndexReDisp(i);
            txtaithkamoku[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.Hojokamoku.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaithkamoku[fromscr].requestFocus();
            t = cl.Aite.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.Hojokamoku.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (isaitzeikbnEditable(cl)) {
          if (cl.Aite.ZeiKbn == null) {
            fromscr = getScrIndexReDisp(i);
            txtaitzeikbn[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(13), "CChoboFrm");
            return false;
          }
          else if (! cl.Aite.ZeiKbn.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaitzeikbn[fromscr].requestFocus();
            t = cl.Aite.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
            CMsgBox.show(this, 42, t, "CChoboFrm");
            return false;
          }
        }
        if (cl.Aite.Kamoku.hasBumon(cl.DenDate)) {
          if (cl.Aite.Bumon == null) {
            fromscr = getScrIndexReDisp(i);
            txtaitbumon[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.Bumon.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaitbumon[fromscr].requestFocus();
            t = cl.Aite.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.Bumon.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }
        if (hasTorihiki(cl.Aite.Kamoku, cl.Aite.Hojokamoku) && isTorihikiZankanri) {
          if (cl.Aite.BzTorihiki == null) {
            fromscr = getScrIndexReDisp(i);
            txtaittorihiki[fromscr].requestFocus();
            CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
            return false;
          }
          if (! cl.Aite.BzTorihiki.inRange(cl.DenDate)) {
            fromscr = getScrIndexReDisp(i);
            txtaittorihiki[fromscr].requestFocus();
            t = cl.Aite.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
            CMsgBox.show(this, cl.Aite.BzTorihiki.isDeleted() ? 187 : 42, t, "CChoboFrm");
            return false;
          }
        }

        // Consistency of the journal entry as a whole

      int err_num_shiwake = cl.consistencyCheck();
        // consistencyCheck returns an error number that CShiwakeErrHenkan maps to a message number
        // and a field kind; a negative message number means no error.
        int cshiwaketype = CShiwakeErrHenkan.getMsgNo(err_num_shiwake);
      if ( cshiwaketype >= 0 ) {
        boolean isKarikata= CShiwakeErrHenkan.isKarikata( err_num_shiwake );
        fromscr = getScrIndexReDisp(i);
        CAcText txtfocus=null;
        String err_str = "";
        // When isKarikata is true the Ji field of the row is focused (the date field for an
        // account error), otherwise the Aite field.
        if ( CShiwakeErrHenkan.isKamoku( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtdendt[fromscr] : txtaitkamoku[fromscr]);
          err_str = "\u79d1\u76ee";
        }
        else if ( CShiwakeErrHenkan.isHojokamoku( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjihkamoku[fromscr] : txtaithkamoku[fromscr]);
          err_str = "\u88dc\u52a9\u79d1\u76ee";
        }
        else if ( CShiwakeErrHenkan.isBumon( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjibumon[fromscr] : txtaitbumon[fromscr]);
          err_str = "\u90e8\u9580";
        }
        else if ( CShiwakeErrHenkan.isTorihikisaki( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtjitorihiki[fromscr] : txtaittorihiki[fromscr]);
          err_str = "\u53d6\u5f15\u5148";
        }
        else if ( CShiwakeErrHenkan.isZeikbn( err_num_shiwake ) ) {
          txtfocus = (isKarikata ? txtzeikbn[fromscr] : txtaitzeikbn[fromscr]);
          err_str = "\u7a0e\u533a\u5206";
        }
        if ( txtfocus != null ) {
          txtfocus.requestFocus();
          CMsgBox.show(this, cshiwaketype, err_str, "CChoboFrm");
        }
        // Any mapped error fails the check, even when no field kind matched.
        return false;
      }
      }
    }
    return true;
  }

  /**
   * Runs the consistency check on both sides of every added or updated line.
   */
  private void consistencyfinalCheck() {
    int ind = MyArray.getMinIndex();
    int mind = MyArray.getMaxIndex();

    for (int i = ind; i < mind; i++) {
      CChoboLine cl = MyArray.get(i);
      if (!cl.isBlank() && (cl.getStatus() == 4 || cl.getStatus() == 3)) {
        cl.Ji.consistencyCheck(cl.DenDate);
        cl.Aite.consistencyCheck(cl.DenDate);
      }
    }
  }

  /**
   * Sets the isReversed flag of the given line.
   */
  private void setIsReversed(boolean reversed, CChoboLine cl) {
    cl.isReversed = reversed;
  }

  /**
   * Shows the sticky note dialog for the given line.
   */
  private void showFusen(int fromscr) {

    // Lines spanning other departments cannot carry a note
    CChoboLine cl = MyArray.get(fromscr);
    // Lines with HasOtherBumon cannot take a note.
    if (cl.HasOtherBumon) {
      CMsgBox.show(this, 155, "", "CChoboFrm");
      return;
    }

    CFusenRec fsn = cl.Fusen;
    if (fsn == null) {
      fsn = new CFusenRec();
    }
    // The note is bound to the line's voucher code and line number.
    fsn.Type = CFusenRec.TYPEDENPYO;
    fsn.DenpyoCD = cl.DenpyoCD;
    fsn.DenpyoGyoNo = cl.GyoNo;

    MyArray.setCurrentIndex(fromscr);

    // The dialog returns the edited note; a negative style clears the line's note.
    cl.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fsn, MyArray,
                             (resizer == null ? null : (CResizer) resizer.clone())).
               showDlg();
    if (cl.Fusen != null && cl.Fusen.Style < 0)cl.Fusen = null;
    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
  }

  /**
   * Opens the source voucher of the given line.
   */
  private void showMotoden(int fromscr){

    // Any open image frame is closed first.
    disposeImageFrame();

    // Source voucher already shown
    if (motoDenpyo != null && motoDenpyo.isShowing()){
      return;
    }

    CChoboLine cl = MyArray.get(fromscr);

    // Deleted line
    if (cl.getStatus() == 3) {
      // Status 3 and HasOtherBumon lines show a message and open nothing.
      CMsgBox.show(this, 69, "", "CChoboFrm");
      return;
    }

    // Line spanning other departments
    if (cl.HasOtherBumon) {
      CMsgBox.show(this, 152, "", "CChoboFrm");
      return;
    }

    IAcFrame nextfrm = null;
    MyArray.setCurrentIndex(fromscr);

    try {
      // Frames are locked through motoDenpyo before the target frame is built and unlocked again
      // when none is created or building fails.
      motoDenpyo.motoFrameLock();

      nextfrm = motoDenpyo.createSakiFrame(
          cl.getSource(), ExecMode == 2,
          MyArray, resizer == null ? null : (CResizer) resizer.clone());

      if (nextfrm == null){
        motoDenpyo.motoFrameUnLock();
      }else {
        motoDenpyo.show(nextfrm);
      }

    }catch(CAcException e){
      motoDenpyo.motoFrameUnLock();
      CMsgBox.show(this, e);
    }
  }

  /**
   * Called when the source voucher frame is closed.
   */
  @Override
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    // A non-null template link is taken to mean the template editor closed, so only the link is
    // dropped; otherwise focus returns to the voucher-number button of MyArray's current line,
    // brought back to the first line when out of range.
    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    } else {
      int fromscr = MyArray.getCurrentIndex();
      if (fromscr < MyArray.getMinIndex() || fromscr > MyArray.getMaxIndex()) {
        fromscr = MyArray.getMinIndex();
      }
      // Focus the voucher number button of the current line
      btndenno[getScrIndexReDisp(fromscr)].requestFocus();
    }
  }

  protected boolean lineIsBlank(int fromscr) {
    CChoboLine cl = MyArray.get(fromscr);

    return cl.isBlank();
  }

  /**
   * Shows the account tree for the counter account of the current line.
   */
  protected void showTree() {
    CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtaitkamoku[CurrentIndex], getCurrentLineDenDate(),
        (resizer == null ? null : (CResizer) resizer.clone()));

    // Restrict to the user's departments
    dlg.setBumonRestrict(MySumBumonCDs, false);
    // The dialog starts from the row's current Aite account.
    dlg.KamokuRec = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
    dlg.Show();
    // The chosen account and sub-account are written back into the current row.
    setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);

  }

  protected void setTextBodyKamoku(CKamokuRec kmkrec, CHojokamokuRec hojkrec) {
    if (kmkrec != null) {
      // Each tree result is written between pnlFG.fakeFocusGain and fakeFocusLost with
      // setAtSetTextByPopup on. Focus ends on the sub-account when one was chosen, else on the
      // account.
      pnlFG.fakeFocusGain(txtaitkamoku[CurrentIndex]);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaitkamoku[CurrentIndex].setText(kmkrec.HyojiMeisho);
      txtaitkamoku[CurrentIndex].setAtSetTextByPopup(false);
      txtaitkamoku[CurrentIndex].setRefRec(kmkrec);
      pnlFG.fakeFocusLost();
    }
    if (hojkrec != null) {
      pnlFG.fakeFocusGain(txtaithkamoku[CurrentIndex]);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(true);
      txtaithkamoku[CurrentIndex].setText(hojkrec.HyojiMeisho);
      txtaithkamoku[CurrentIndex].setRefRec(hojkrec);
      txtaithkamoku[CurrentIndex].setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();
      txtaithkamoku[CurrentIndex].requestFocus();
    } else {
      txtaitkamoku[CurrentIndex].requestFocus();
    }
  }

  @Override
  public void dispose() {
    // Closes the image frame, terminates source-voucher frames, stops the reader and releases
    // locks before the window goes away.
    disposeImageFrame();

    // Release the record lock
    try {
      motoDenpyo.terminate();
    }
    catch (CAcException e) {
      e.printStackTrace();
      CMsgBox.show(this, e);
    }
    MyArray.stopReceiving();
    releaseLock();

    if(IsMyArray) {
      try {
        // If no read ever happened, initializeDenpyo runs once before terminateDenpyo.
        if (!InitFlg) {
          InitFlg = true;
          MyArray.initializeDenpyo();
        }
      }
      catch (CAcException e) {
        CMsgBox.show(this, e);
      }

      MyArray.terminateDenpyo();
      IsMyArray = false;
    }

    // State is reset to view mode before the window is disposed.
    IsLocked = false;
    setModified(false);
    IsHyoji=false;
    ExecMode = 3;
    DispExecModeState();

    super.dispose();
  }

  private void disposeImageFrame(){
    if (ImageFrame != null) {
      ImageFrame.setVisible(false);
      ImageFrame.dispose();
      ImageFrame = null;
    }
  }

  /**
   * Stops any running read first. MyArray.release runs only while IsLocked; its failure shows a
   * message and returns false.
   */
  protected boolean releaseLock() {
    MyArray.stopReceiving();
    if (IsLocked) {
      try {
        MyArray.release();
      }
      catch (CAcException e) {
        CMsgBox.show(this, e);
        return false;
      }
    }
    return true;
  }

/**
 * processWindowEvent
 *
 * @param wevent WindowEvent
 */
@Override
protected void processWindowEvent(WindowEvent wevent) {
    // Window close goes through the F12 logic, which disposes only when allowed, so a cancelled
    // close leaves the window open.
    if (wevent.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(wevent);
    }
}

  /**
  * finalize
  *
  * @exception Throwable
  */
  @Override
  public void finalize() throws Throwable{
    // Calls terminateDenpyo if dispose did not.
    if(IsMyArray) {
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.finalize();
  }

  /** Builds the selection info from the header dates, or clears it when they are invalid. */
  @Override
  protected CCmSelInfo getSelInfo() {
    // Both dates must be filled and valid, the end date in a known fiscal year and not before the
    // start; otherwise MySelInfo becomes null.
    boolean sendable = true;

    if (txtSttdendt != null) {
      if (CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        sendable = false;
      }
      else {
        if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) {
          sendable = false;
        }
      }
    }
    else {
      sendable = false;
    }

    if (txtEnddendt != null) {
      if (CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        sendable = false;
      }
      else {
        CDateRec endday = new CDateRec(txtEnddendt.getText());
        if (endday.checkDate() == 0) {
          if (!MyArray.checkNendo(endday)) sendable = false;
          else {
            if (!compareDate())sendable = false;
          }
        }
        else {
          sendable = false;
        }
      }
    }
    else {
      sendable = false;
    }

    if (sendable) {
      setSelInfoFromHeader();
    }
    else {
      MySelInfo = null;
    }
    return super.getSelInfo();
  }

  /**
   * Each header account change recomputes KarikataKamoku and tax visibility.
   */
  protected void setHeaderKamoku(Object kmk) {
    HeaderKamoku=kmk;
    setChoboInfo(HeaderKamoku);
    setJiZeikbnVisible();
  }

  protected void setHeaderHKamoku(Object hkmk) {
    HeaderHKamoku = hkmk;
  }

  /**
   * A non-null department is also stored as the PL or BS default for the header account.
   */
  protected void setHeaderBumon(Object bmn) {
    HeaderBumon = bmn;
    if(HeaderBumon != null) {
      setExBumon(HeaderKamoku, ((CRefRec)HeaderBumon).ID);
    }
  }

  protected void setHeaderTorihiki(Object trh) {
    HeaderTorihiki = trh;
  }

  /**
   * Sets the stored value and the field together; null clears both.
   */
  protected void settxtHeaderKamoku(CRefRec ref) {
    if (ref != null) {
      setHeaderKamoku(ref);
      txtHeaderKamoku.setText(ref.HyojiMeisho);
      txtHeaderKamoku.setRefRec(ref);
    } else {
      setHeaderKamoku(null);
      txtHeaderKamoku.setText("");
      txtHeaderKamoku.setRefRec(null);
    }
  }

  protected void settxtHeaderHojo(CRefRec ref) {
    if (ref != null) {
      setHeaderHKamoku(ref);
      txtHeaderHKamoku.setText(ref.HyojiMeisho);
      txtHeaderHKamoku.setRefRec(ref);
    } else {
      setHeaderHKamoku(null);
      txtHeaderHKamoku.setText("");
      txtHeaderHKamoku.setRefRec(null);
    }
  }


  protected void settxtHeaderBumon(CRefRec selectedBumon) {
    if (selectedBumon != null) {
      setHeaderBumon(selectedBumon);
      txtHeaderBumon.setText(selectedBumon.HyojiMeisho);
      txtHeaderBumon.setRefRec(selectedBumon);
    }
    else {
      setHeaderBumon(null);
      txtHeaderBumon.setText("");
      txtHeaderBumon.setRefRec(null);
    }
  }

  protected void settxtHeaderTorihiki(CRefRec selectedTorihiki) {
    if (selectedTorihiki != null) {
      setHeaderTorihiki(selectedTorihiki);
      txtHeaderTorihiki.setText(selectedTorihiki.HyojiMeisho);
      txtHeaderTorihiki.setRefRec(selectedTorihiki);
    }
    else {
      setHeaderTorihiki(null);
      txtHeaderTorihiki.setText("");
      txtHeaderTorihiki.setRefRec(null);
    }
  }

  /**
   * Header sub-account, department and partner fields open only as the account allows; the partner
   * also needs partner management.
   */
  protected void setHeaderHojoBumonToriEnabled(Object Kamoku, Object HKamoku) {
    if (Kamoku == null) {
      setEditableHeaderHKamoku(false);
      setEditableHeaderBumon(false);
      setEditableHeaderTorihiki(false);
    }
    else {
      setEditableHeaderHKamoku(((CKamokuRec) Kamoku).hasHojokamoku());
      setEditableHeaderBumon(((CKamokuRec) Kamoku).hasBumon(HeaderSttDate));
      setEditableHeaderTorihiki(isTorihikiZankanri && hasTorihiki( (CKamokuRec) Kamoku, (CHojokamokuRec) HKamoku));
    }
  }

  /**
   * 科目のリストであるCRefArrayを取得する.
   * @param SttDate CDateRec
   * @return CRefArray
   */
  protected CRefArray getHeaderKamokuArray(CDateRec SttDate) {
    // The account list depends on the ledger type from getChoboType.
    return CRefTables.getChoboKamoku(SttDate, getChoboType());
  }

  protected CDateRec getSttDate() {
    return NendoInfo.getGesho(NendoInfo.getShoribi());
  }

  protected CDateRec getEndDate() {
    return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
  }

  /**
   * Called while fields initialise, so an override runs before the subclass's own fields are set.
   */
  protected CAcRefText getHeaderKamokuObject() {
    return new CAcRefText();
  }

  protected CAcRefText getHeaderBumonObject() {
    return new CAcRefText();
  }

  /**
   * Opens the detail search only when edits are resolved and the header is valid. OK stores the
   * conditions and re-reads in view mode; cancel restores the modified flag saved before
   * assureModify.
   */
  private JComponent tgbKensaku_open() {
    NextCompo = btnKoushin;
    boolean modified = isModified();
    if (!assureModify()) { // 修正中はダイアログを開けない
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = tgbKensaku;
      return NextCompo;
    }

    JComponent err = checkHeaderItems(true);
    if (err != null) { // ヘッダーエラーの場合ダイアログを開けない
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = err;
      return NextCompo;
    }

    // The dialog gets the fiscal year of the start date and the login's approval right.
    CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
    boolean canUseShonin = CLoginInfo.getLoginInfo().getCanUseShonin();
    CDetailsKensakuDlg dlg = new CDetailsKensakuDlg(this,
        (CSelInfo) DetailsSelInfo, acNendo, true,
        canUseShonin, resizer == null ? null : (CResizer) resizer.clone());
    if (dlg.showDlg()) {
      DetailsSelInfo = dlg.FinalSelInfo;
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = dispData(3, tgbKensaku);
    }
    else {
      setModified(modified);
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = tgbKensaku;
    }
    btnControl();
    return NextCompo;
  }

  /**
   * True when any detail condition is active; a single element 54 that only includes closing
   * entries does not count.
   */
  private boolean isKensaku() {
    if (DetailsSelInfo == null) {
      return false;
    }
    else if (DetailsSelInfo.SelElements.size() == 1) {
      // 決算を含む条件だけなら絞込とみなさない
      CSelElement se = DetailsSelInfo.getSelElement(54);
      if (se != null) {
        if ( ( (CSelChoboKessan) se).isKessanInclude()) {
          return false;
        }
      }
    }
    return DetailsSelInfo.SelElements.size() > 0;
  }

  /**
   * Switches the button caption and colours and fills lblDetail with the condition text from
   * CDetailsKensakuDlg.
   */
  private void tgbKensakuSelectionChanged(boolean isSelected) {
    if (isSelected) {
      tgbKensaku.setText("\u7d5e\u8fbc\u4e2d");
      tgbKensaku.setForeground(Color.WHITE);
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
      lblDetail.setText(
          CDetailsKensakuDlg.getStrShosaiJoken(DetailsSelInfo, CRefTables.getZeiKbn())
          );
    }
    else {
      tgbKensaku.setText("\u8a73\u7d30");
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
      tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
      lblDetail.setText("");
    }
  }

  /**
   * The loop runs from the end downwards, so the last assignment is the lowest blank index; for
   * example blanks at 5 and 9 give 5. With none, a line is appended and used.
   */
  private JComponent readyNewChoboline() {
    // 最も前にある空行を探し、なければ末尾に追加する
    int index = Integer.MIN_VALUE;
    int minindex = MyArray.getMinIndex();
    for (int i = MyArray.getMaxIndex() - 1; i >= minindex; --i) {
      if ( MyArray.get(i).isBlank()) {
        index = i;
      }
    }
    if (index == Integer.MIN_VALUE) {
      MyArray.add(new CChoboLine());
      index = MyArray.getMaxIndex() - 1;
    }
    index = getScrIndexReDisp(index);
    return txtdendt[index];
  }

  /**
   * Remembers the focused line, reads in modify mode, then returns focus to the same line when
   * found.
   */
  private JComponent btnKoushin_entered() {
    beforeDispDataByModified();
    return afterDispDataByModified(dispData(2, btnKoushin));
  }

  /**
   * Add mode: validates the header and sets ExecMode 1. With nothing displayed it reads with
   * isZandakaOnly and shows the rows from the top; otherwise it focuses the first blank line.
   */
  private JComponent btnTsuika_entered() {
    clearSelectedLine();
    JComponent err = checkHeaderItems(true);
    if (err != null) {
      err.requestFocus();
      return err;
    }
    ExecMode = 1; // 入力モード
    DispExecModeState();

    if (!IsHyoji) {
      // 残高のみ読込
      isZandakaOnly = true;
      CatchEx = null;
      cntRead = 0;
      txtdendt[0].requestFocus();
      CAcWait wait = new CAcWait(this, CMessages.getMessage(60), null) {
        public void execute() {
          try {
            cntRead = readMyArrayfromSvr();
          }
          catch (CAcException ex) {
            CatchEx = ex;
          }
        }
      };
      wait.go();

      isZandakaOnly = false;
      if (CatchEx != null) {
        setEndThread();
        CMsgBox.show(this, CatchEx);
        setClearScreen();
        return txtdendt[0];
      }
      else {
        setEndReading();
        if (!MyArray.isReceiving()) {
          setEndThread();
        }
        IsHyoji = true;
        dispContents(0);
        return txtdendt[0];
      }
    }
    // With data already shown the date field of the first blank line gets focus.
    return readyNewChoboline();
  }

  /**
   * Entry is allowed when both header dates are valid and either lies in NendoInfo.NyuryokuKano.
   */
  private boolean isNyuryokuEnabled() {
    if (HeaderSttDate == null || HeaderEndDate == null) {
      return false;
    }
    if (HeaderSttDate.checkDate() != 0) {
      return false;
    }
    if (HeaderEndDate.checkDate() != 0) {
      return false;
    }
    if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) {
      return true;
    }
    if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) {
      return true;
    }
    return false;
  }

  /**
   * 入力系ボタンの状態を再設定する.
   */
  private void setNyuryokuBtnEnabled() {
    // Mirrors the result on both the buttons and the menu items.
    boolean enabled = isNyuryokuEnabled();
    btnKoushin.setEnabled(enabled);
    btnTsuika.setEnabled(enabled);
    meiKoushin.setEnabled(enabled);
    meiTsuika.setEnabled(enabled);
  }

  /**
   * 各入力欄のIMEモードを画面仕様に合わせて設定する.
   * @param ecs CEntryCommonSetting
   */
  @Override
  public void setImeModeOfFields(CEntryCommonSetting ecs) {
    // ヘッダー部
    ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtHeaderKamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtHeaderHKamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtHeaderBumon);
    ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtHeaderTorihiki);
    // 明細部
    ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtaitkamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtjihkamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtaithkamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtjibumon);
    ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtaitbumon);
    ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtzeikbn);
    ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtaitzeikbn);
    ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtjitorihiki);
    ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtaittorihiki);
    ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txttekiyo);
    ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtaittekiyo);
  }

  protected boolean isWidesize() {
    return true;
  }

  /**
   * The department tree sets pattern and header department from the first selected department,
   * rebuilds the list for that pattern and clears any displayed lines.
   */
  protected void showBumonTree() {
    if (headerBumonArray != null && headerBumonArray.size() > 0) {
      CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(this, this.txtHeaderBumon,
          new CDateRange(HeaderSttDate, HeaderSttDate), CurrentPatternID,
          HeaderBumon == null ? null : ((CRefRec)HeaderBumon).ID,
          resizer == null ? null : (CResizer)resizer.clone());
      CSumBumonTreeDlg.SumBumonRec selected = dlg.showDlg();
      if (selected != null) {
        InitBumonCD = selected.SelBumons[0];
        InitPatternID = selected.PatternID;
        CurrentPatternID = InitPatternID;

        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null && headerBumonArray.size() > 0) {
          CRefRec selectedBumon = headerBumonArray.get(InitBumonCD);
          if (selectedBumon != null) {
            txtHeaderBumon.setRefRec(selectedBumon);
            txtHeaderBumon.setText(selectedBumon.HyojiMeisho);
            setHeaderBumon(txtHeaderBumon.getRefRec());
          }
          else {
            txtHeaderBumon.setRefRec(null);
            txtHeaderBumon.setText("");
            setHeaderBumon(null);
          }
        }

        releaseLock();
        setClearScreen();
      }
    }
  }

  /**
   * 部門のリストであるCRefArrayを取得し、ヘッダー部門のポップアップに設定する.
   */
  protected void setHeaderBumonPopup() {
    // Builds the header department popup only for an account that uses departments on the start
    // date; the popup is given no validity date.
    CDateRec SttDate = HeaderSttDate;
    if (HeaderKamoku == null ||
        ! ( (CKamokuRec) HeaderKamoku).hasBumon(SttDate)) {
      return;
    }
    headerBumonArray = getHeaderBumonArray(SttDate, null);
    if (headerBumonArray != null && headerBumonArray.size() > 0) {
      headerPopupListBumon = new CPopupRefSortList(this, headerBumonArray, (CDateRec)null);
      txtHeaderBumon.setPopupList(headerPopupListBumon);
    } else {
      txtHeaderBumon.setText("");
      setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(9),
                     CMessages.getMessage(12));
    }
  }

  /**
   * パターンによる部門のリストであるCRefArrayを取得する.
   * @param sttDate CDateRec
   * @param SelPatternID String
   * @return CRefArray
   */
  protected CRefArray getHeaderBumonArray(CDateRec sttDate, String SelPatternID) {
    // Chooses the pattern: InitPatternID while it is in the matched list, else the user's
    // restricted pattern, or without one the application default and then the first match. Builds
    // the department tree for it, the whole tree for full authority or the user's summary subtree
    // otherwise, and returns its records with the all-departments record added for full authority.
    if (  HeaderKamoku == null
        ||  !( (CKamokuRec) HeaderKamoku).hasBumon(sttDate))
      return null;
    CRefArray patternArray = CRefTables.getPattern(sttDate);
    CRefArray matched;
    if (patternArray == null) matched = null;
    else if (SelPatternID == null) {
      matched = patternArray.getMatchedArray(InputRestrict.getPatternCD());
    }
    else {
      matched = patternArray.getMatchedArray(SelPatternID);
    }
    String PatternID = null;
    if (matched != null  &&  matched.size() > 0) {
      if (matched.get(InitPatternID) == null) {
        InitPatternID = null;
      }
      if (InputRestrict.getPatternCD() == null) {
        PatternID = InitPatternID == null ? CAppInfo.getAppInfo().DefaultPatternID : InitPatternID;
        if (PatternID == null  ||  PatternID.trim().length() <= 0) {
          PatternID = matched.get(0).ID;
        }
      }
      else {
        PatternID = InitPatternID == null ? InputRestrict.getPatternCD() : InitPatternID;
      }
    }
    // Side effects: CurrentPatternID and RefTreeSumBumon are replaced here.
    CurrentPatternID = PatternID;

    if (CurrentPatternID != null) {
      if (InputRestrict.hasAllAuthority()) {
        RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID, HeaderSttDate);
      }
      else {
        RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID, HeaderSttDate).
                          getSubTree((CBumonRec)CRefTables.getBumon(CurrentPatternID).
                                                   get(InputRestrict.getSumBumonCD()));
      }
    }

    if (RefTreeSumBumon != null) {
      CRefArray array = RefTreeSumBumon.getMyRefArray();
      if (InputRestrict.hasAllAuthority()) {

        array.add(CBumonRec.getSubete());

      }
      return array;
    }
    return null;
  }

  /**
   * Adds the input departments under the header summary department as a CSelSumBumon for
   * CurrentPatternID; skipped for all departments or when no tree exists.
   */
  protected void setSelSumbumon() {
    if (RefTreeSumBumon == null || HeaderBumon == null || CBumonRec.isSubete(((CRefRec)HeaderBumon).ID)) {
      return;
    }

    CSelSumBumon selsum = null;
    String[] sumInpBumon = CRefTables.getSumInpBumonCDs(((CRefRec)HeaderBumon).ID);
    if (sumInpBumon != null && sumInpBumon.length > 0) {
      selsum = new CSelSumBumon();
      selsum.PatternID = CurrentPatternID;
      selsum.add(sumInpBumon);
    }
    if (selsum != null && selsum.size() > 0) {
      MySelInfo.SelElements.add(selsum);
    }
  }

  /**
   * 取引先のリストであるCRefArrayを取得する.
   * @return CRefArray
   */
  protected CRefArray getHeaderTorihikiArray() {
    // Partners the user's departments may refer to, with the all-partners record at the end;
    // setHeaderFromSelInfo relies on it being last.
    if (!hasTorihiki( (CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
      return null;
    }

    CRefArray bodyTorihikiArray = CRefTables.getBZTorihikisaki().
        canReferByBumon(RefTables, MySumBumonCDs);
    if(bodyTorihikiArray == null) {
      bodyTorihikiArray = new CRefArray();
    }
    bodyTorihikiArray.add(CBzTorihikisakiRec.getSubete());
    return bodyTorihikiArray;
  }

  private CRefArray getBodyTorihikiArray(CKamokuRec Kamoku, CHojokamokuRec HKamoku) {
    if(!hasTorihiki(Kamoku, HKamoku)) {
      return null;
    }

    // Row lists use the set that includes the other-partner record instead of all-partners.
    return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
  }

  /**
   * Row sub-accounts are editable only when the header account has sub-accounts and all of them
   * are selected; otherwise setJiItemsFromHeader copies the header value.
   */
  private boolean isJiHojoEditable() {
    if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
      return false;
    }
    if (HeaderHKamoku == null || !isHojoSubete((CHojokamokuRec)HeaderHKamoku)) {
      return false;
    }
    return true;
  }

  private boolean isHojoSubete(CHojokamokuRec hojo) {
    return hojo.ID.equals(CHojokamokuRec.getSubeteID());
  }

  /**
   * Row departments are editable only when the header department is not a leaf; the account check
   * uses HeaderEndDate.
   */
  private boolean isJiBumonEditable() {
    if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderEndDate)) {
      return false;
    }
    if (HeaderBumon == null || ((CBumonRec)HeaderBumon).isLeaf()) {
      return false;
    }
    return true;
  }

  /**
   * With partner management rows edit the partner only under an all-partners header; without it
   * whenever the header account combination has partners.
   */
  private boolean isJiTorihikiEditable(CHojokamokuRec HHojo) {
    if(isTorihikiZankanri) {
      if (HeaderKamoku == null || !hasTorihiki((CKamokuRec) HeaderKamoku, HHojo)) {
        return false;
      }
      if (HeaderTorihiki == null || !isTorihikiSubete((CBzTorihikisakiRec) HeaderTorihiki)) {
        return false;
      }
    }
    else {
      if (HeaderKamoku == null || !hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
        return false;
      }
    }
    return true;
  }

  private boolean isTorihikiSubete(CBzTorihikisakiRec tori) {
    return tori.ID.equals(CBzTorihikisakiRec.getSubeteID());
  }

  private CRefRec getGatsudoRefRec(CDateRec date) {
    // The month list is built once per frame and searched by date.
    if (GatsudoArrayAll == null) {
      CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
      GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
    }
    int index = GatsudoArrayAll.indexOf(date);
    if(index >= 0) {
      return GatsudoArrayAll.get(index);
    }
    else {
      return null;
    }
  }

  /**
   * Closing lines carry a month record whose m_date is used; otherwise the text is parsed.
   */
  protected CDateRec getDateRecFromtxtDendt() {
    CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)txtdendt[CurrentIndex].getRefRec();
    if(refRec != null) {
      return refRec.m_date;
    }
    else {
      return new CDateRec(txtdendt[CurrentIndex].getText(), true);
    }
  }

    /**
     * Rebuilds the header from saved conditions: dates, fiscal year, account list, account,
     * sub-account, department and partner. The saved account must be in the list for the start
     * date.
     */
    protected void setHeaderFromSelInfo(CSelInfo selInfo) {
        if (selInfo == null)
            return;

        CSelDate SelDate = selInfo.getSelDate();
        if (SelDate == null)
            return;

        //日付をSET
        txtSttdendt.setText(SelDate.getStart().format());
        txtEnddendt.setText(SelDate.getEnd().format());

        HeaderSttDate = SelDate.getStart();
        HeaderEndDate = SelDate.getEnd();

        setInfoOfAcNendo(SelDate.getStart());

        checkChoboKamoku();

        // **
        // 科目を設定
        // **
        CSelHojokamokuRec SelHK = selInfo.getKamokuID();

        CRefArray kamokuArray = getHeaderKamokuArray(HeaderSttDate);
        settxtHeaderKamoku(kamokuArray.get(SelHK.KamokuID));
        //補助科目を設定
        if (((CKamokuRec)HeaderKamoku).hasHojokamoku() == true) {
            // Without a saved sub-account the all-sub-accounts record is used.
            if (SelHK != null && SelHK.HojokamokuID != null) {
                CRefArray hojoArray = CRefTables.getHojokamoku(((CKamokuRec)HeaderKamoku).ID, HeaderSttDate, true);
                CRefRec hojo = hojoArray.get(SelHK.HojokamokuID);
                settxtHeaderHojo(hojo);
            }
            else {
                CHojokamokuRec hojo = CHojokamokuRec.getSubete();
                hojo.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
                settxtHeaderHojo(hojo);
            }
            txtHeaderHKamoku.setAcEditable(true);
            txtHeaderHKamoku.setEnabled(true);
        }
        else {
            txtHeaderHKamoku.setAcEditable(false);
            txtHeaderHKamoku.setEnabled(false);
        }


        //部門をセット
        if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) == true){
            // Without a saved department condition the all-departments record is used; otherwise
            // the saved pattern becomes current and initial.
            CSelSumBumon selumBumon = (CSelSumBumon) selInfo.getSelSumBumon();
            if (selumBumon == null){
                CRefArray bwk = getHeaderBumonArray(HeaderSttDate, null);
                if (bwk != null) {
                    settxtHeaderBumon(CBumonRec.getSubete());
                }
            }
            else {
                CurrentPatternID = selumBumon.PatternID;
                InitPatternID = CurrentPatternID;

                CRefArray bwk = getHeaderBumonArray(HeaderSttDate, CurrentPatternID);
                if (bwk != null) {
                    // The first element holds a String array whose first entry is the department
                    // code.
                    settxtHeaderBumon(bwk.get( ((String[]) selumBumon.get(0))[0] ));
                }
            }
            txtHeaderBumon.setAcEditable(true);
            txtHeaderBumon.setEnabled(true);
        }
        else {
            txtHeaderBumon.setAcEditable(false);
            txtHeaderBumon.setEnabled(false);
        }

        if( isTorihikiZankanri
            && ((CKamokuRec)HeaderKamoku).hasTorihiki() )
        {
            CSelBzTorihikisaki selSingleBzt = (CSelBzTorihikisaki)selInfo.getSelBzTorihikisaki();
            txtHeaderTorihiki.setAcEditable(true);
            txtHeaderTorihiki.setEnabled(true);
            CRefArray torihikiArray = getHeaderTorihikiArray();
            if ( selSingleBzt != null)
             {
                if ( torihikiArray != null )
                    settxtHeaderTorihiki(torihikiArray.get(selSingleBzt.StObj.toString()));
                else {
                    txtHeaderTorihiki.setAcEditable(false);
                    txtHeaderTorihiki.setEnabled(false);
                }
            }
            else
            {
                // Without a saved partner the last list entry, the all-partners record, is used.
                if ( torihikiArray != null)
                    settxtHeaderTorihiki(torihikiArray.get(torihikiArray.size()-1));
            }
        }

        return;
    }

    /**
     * null clears the detail conditions; a single closing-include condition is stored but shown as
     * inactive.
     */
    protected void setHeaderFromDetailSelInfo(CSelInfo selInfo) {
        if ( selInfo == null ) {
            DetailsSelInfo = null;
            tgbKensakuSelectionChanged(false);
            return;
        }

        DetailsSelInfo = selInfo;

        // 選択情報が「決算を含む」だけなのかを比較
        if( DetailsSelInfo.SelElements.size() == 1 )
        {
            CSelElement kessanElement = DetailsSelInfo.getSelElement(54);
            if( kessanElement != null
                && ((CSelChoboKessan)kessanElement).isKessanInclude() )
            {
                tgbKensakuSelectionChanged(false);
                return;
            }
        }
        tgbKensakuSelectionChanged(true);
    }

    /**
     * Hidden buttons carry action command -1; months outside the input period get the alternate
     * text colour.
     */
    private void setbtnGatsudos() {
        CAcNendo currentNendo = NendoInfo.getCurrentNendo();

        CAcNendo prevNendo = NendoInfo.getAcNendo(currentNendo.getKiNo() + 1);

        // 月ボタン設定
        for (int i = 0; i < btnGatsudos.length; i++) {
            if (i < 12) {
                int month = currentNendo.getGatsudo(i + 1);
                if (month > 0) {
                    btnGatsudos[i].setText(String.valueOf(month));
                    btnGatsudos[i].setVisible(true);
                    btnGatsudos[i].setActionCommand(String.valueOf(month));

                    if (NendoInfo.NyuryokuKano.inRange(currentNendo.getGesho(month)) ) {
                        btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
                    }
                    else
                        btnGatsudos[i].setForeground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R);
                }
                else {
                    btnGatsudos[i].setVisible(false);
                    btnGatsudos[i].setActionCommand("-1");
                }
            }
            else {
                // Buttons 12 to 15 take months 1 to 4 of the year numbered getKiNo()+1.
                int month = prevNendo.getGatsudo((i - 12) + 1);
                if (month > 0) {
                    btnGatsudos[i].setText(String.valueOf(month));
                    btnGatsudos[i].setVisible(true);
                    btnGatsudos[i].setActionCommand(String.valueOf(month));

                    if (NendoInfo.NyuryokuKano.inRange(prevNendo.getGesho(month)) ) {
                        btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
                    }
                    else
                        btnGatsudos[i].setForeground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R);
                }
                else {
                    btnGatsudos[i].setVisible(false);
                    btnGatsudos[i].setActionCommand("-1");
                }
            }
        }
    }

    private boolean isbtnGatsudos(Object obj) {
        return (getEnteredGatsudosIndex(obj) > -1);
    }


    private int getEnteredGatsudosIndex(Object obj) {
        for (int i = 0; i < btnGatsudos.length; i++) {
            if (obj == btnGatsudos[i])
                return i;
        }
        return -1;
    }


    /**
     * A plain click sets the range to the month. With Shift the range is widened to cover the
     * month, or narrowed to it when the month lies strictly inside. For example 4/1 to 6/30 with
     * Shift on August becomes 4/1 to 8/31 with focus on the end date.
     */
    private JComponent btnGatsudo_entered(SyreLiaEvent evt) {

        // A refused discard keeps the header unchanged.
        if (this.havechangedHeaderItems(true) == false) {
            return txtSttdendt;
        }

        Object obj = evt.Source;
        CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo prevNendo    = CAcNendoInfo.getAcNendoInfo().getAcNendo(currentNendo.getKiNo() + 1);

        int gatsudosIndex = getEnteredGatsudosIndex(obj);

        if (IsShiftPressed) {
            if (HeaderSttDate != null) {
                CAcNendo preSelectionNendo =
                    CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

                // With Shift, a month of the other fiscal year than the current start is ignored.
                if (preSelectionNendo.KiNo == currentNendo.KiNo
                    && gatsudosIndex >= 12) {
                    return (JComponent)evt.Source;
                }
                else if (preSelectionNendo.KiNo == prevNendo.KiNo
                    && gatsudosIndex < 12) {
                    return (JComponent) evt.Source;
                }
            }
        }

        CDateRec shoriBi;
        CDateRec matsuBi;
        CAcText forcusTextField = this.txtSttdendt;
        if (gatsudosIndex < 12) {
            int month = currentNendo.getGatsudo(gatsudosIndex + 1);
            shoriBi = currentNendo.getGesho(month);
            matsuBi = currentNendo.getGetsumatsu(month);
        }
        else {
            int month = prevNendo.getGatsudo((gatsudosIndex - 12) + 1);
            shoriBi = prevNendo.getGesho(month);
            matsuBi = prevNendo.getGetsumatsu(month);
        }

        if (IsShiftPressed) {
            if (HeaderSttDate != null && HeaderEndDate != null
                && HeaderSttDate.compareTo(shoriBi) < 0
                && HeaderEndDate.compareTo(matsuBi) > 0) {
                HeaderSttDate = shoriBi;
                HeaderEndDate = matsuBi;
            }
            else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = shoriBi;
                }
                else if (HeaderSttDate.compareTo(shoriBi) > 0) {
                    HeaderSttDate = shoriBi;
                }
                if (HeaderEndDate == null) {
                    HeaderEndDate = matsuBi;
                    forcusTextField = txtEnddendt;
                }
                else if (HeaderEndDate.compareTo(matsuBi) < 0) {
                    HeaderEndDate = matsuBi;
                    forcusTextField = txtEnddendt;
                }
            }
        }
        else {
            HeaderSttDate = shoriBi;
            HeaderEndDate = matsuBi;
        }

        this.txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());

        // The header lists are refreshed for the new range and the input buttons recomputed.
        this.resetHeaderItems(this.checkHeaderDate(txtSttdendt));
        this.setNyuryokuBtnEnabled();

        return forcusTextField;
    }

    /**
     * フォーカスをセットするボタンを決める
     * @return CAcButton セットするボタン
     */
    private CAcButton getDefFocusGatsudoBtn() {
        // Focuses the button of the processing date's month: a current-year month, else one of the
        // four next-year buttons, else the first or last button depending on whether the date is
        // before the current year start.
        CAcNendo currentNendo = NendoInfo.getCurrentNendo();

        CAcNendo prevNendo = NendoInfo.getAcNendo(currentNendo.getKiNo() + 1);

        CAcButton currentNendoBtn = btnGatsudos[0];
        CAcButton prevNendoBtn    = btnGatsudos[15];
        CDateRec shoribi = NendoInfo.getShoribi();//処理日

        int curMonth = currentNendo.getGatsudo(shoribi);
        if (curMonth < 0) {//当期に処理日がなかったら
            int prevMonth = prevNendo.getGatsudo(shoribi);
            if (prevMonth < 0) {//翌期にも処理日がなかったら
                if (shoribi.compareTo(currentNendo.getKishu()) < 0) {
                    return currentNendoBtn;
                }
                else
                    return prevNendoBtn;
            }

            // Checks buttons 12 to 15.
            for (int i = 1; i < 5; i++) {
                if (Integer.parseInt(btnGatsudos[11 + i].getActionCommand())== prevMonth) {
                    return btnGatsudos[11 + i];
                }
            }
            return prevNendoBtn;
        }

        for(int i = 0; i < btnGatsudos.length; i++) {
            if (Integer.parseInt(btnGatsudos[i].getActionCommand())== curMonth) {
                return btnGatsudos[i];
            }
        }
        return currentNendoBtn;
    }

    /**
     * IDs of input departments under the header department for CurrentPatternID, or null without a
     * header department; used as the department filter of the template dialog and converter.
     */
    private String[] getInpBumonCDs() {
        String[] kmkCds = null;
        if (HeaderBumon != null) {
            CRefArray inpBumonArray = CRefTables.getInpBumon(CurrentPatternID, ((CRefRec)HeaderBumon).ID);
            if (inpBumonArray != null) {
                int bzsSize = inpBumonArray.size();
                kmkCds = new String[bzsSize];
                for (int i = 0; i < bzsSize; i++) {
                    kmkCds[i] = inpBumonArray.get(i).ID;
                }
            }
        }
        return kmkCds;
    }

    /**
     * 該当する伝票の科目再表示バッファ用
     * @param orgIndex int
     * @param target CChoboLine
     * @return int[] 0:起点入力科目用  1,2:再表示用
     */
    private int[] searchforward(int orgIndex, CChoboLine target, boolean isNyuryokuLine) {
          // Walks backward from orgIndex, including it on the first call, for target's DenpyoCD
          // and GyoNo. On a match it steps back mFocusedScrIndex more lines so the line keeps its
          // screen row and returns {Integer.MAX_VALUE, matched index, top index}. Without a match
          // it returns {earliest index visited, MAX_VALUE, MAX_VALUE}; null when nothing was
          // visited.
          int[] positions = null;

        CChoboLine result;
        CChoboLine sttLine = null;
        CChoboLine endLine = null;
        CChoboLine choboline;
        CChoboLine inpLine = null;
        boolean isMatch = false;
        boolean isNext = false;

        CChoboLineArray.Position p = MyArray.getPosition(orgIndex);
        if (p != null) {
            while (true) {
                if (isNyuryokuLine && !isNext) {
                    choboline = MyArray.get(orgIndex);
                    isNext = true;
                }
                else {
                    choboline = MyArray.getPrevious(p);
                }
                if (choboline == null) {
                    break;
                }
                // 伝票コードと行番号が一致する行を探す
                if (choboline.DenpyoCD == target.DenpyoCD && choboline.GyoNo == target.GyoNo) {
                    isMatch = true;
                    inpLine = sttLine = endLine = choboline;
                    // Steps back up to the remembered screen row, stopping at the first line.
                    if (mFocusedScrIndex > 0) {
                        try {
                            Thread.sleep(100);
                        }
                        catch (Exception ignored){
                        }
                        for (int i = 0; i < mFocusedScrIndex; i++) {
                            result = MyArray.getPrevious(p);
                            if (result != null) {
                                endLine = result;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    break;
                }
                sttLine = choboline;

            }
            if (sttLine != null) {
                if (isMatch) {
                    positions = new int[3];
                    positions[2] = MyArray.indexOf(endLine);
                    positions[1] = MyArray.indexOf(inpLine);
                    positions[0] = Integer.MAX_VALUE;
                }
                else {
                    positions = new int[3];
                    positions[0] = MyArray.indexOf(sttLine);
                    positions[1] = Integer.MAX_VALUE;
                    positions[2] = Integer.MAX_VALUE;}
            }
        }

        return positions;
    }

    private void clearFocusedLine() {
        mFocusedChoboLine = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }

    //再表示出来たらSETする
    //再表示できなければフォーカスをクリア
    private void beforeDispDataByModified() {
        // Remembers the line to show again after a modify reload: the previously focused row and
        // field, or the top line's date field when that line is status 3 or no row was focused.
        // Nothing is remembered while no data is shown.
        mFocusingTopIndex = Integer.MAX_VALUE;
        mFocusingScrIndex = Integer.MAX_VALUE;
        if (!IsHyoji) {
            clearFocusedLine();
            return;
        }

        if (myPreCurrentIndex >= 0) {
            mFocusedChoboLine = MyArray.get(TopIndex[Bodysu] + myPreCurrentIndex);
            if (mFocusedChoboLine.getStatus() != 3) {
                mFocusedScrIndex = myPreCurrentIndex;
                mFocusedField = myPreCurrentField;
            }
            else {
                mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
                mFocusedScrIndex = 0;
                mFocusedField = txtdendt;
            }
        }
        else {
            mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
            mFocusedScrIndex = 0;
            mFocusedField = txtdendt;
        }
    }

    /**
     * @param proposedNextTarget
     * @return JComponent 次にフォーカスする部品
     */
    private JComponent afterDispDataByModified(JComponent proposedNextTarget) {

        // Scrolls to the position found by the reload search and returns the remembered field in
        // that row; mFocusedField is a row array indexed by screen row.
        if (!IsHyoji) {
            return proposedNextTarget;
        }

        if (mFocusingTopIndex != Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            proposedNextTarget = ((JComponent[])mFocusedField)[mFocusingScrIndex];
        }

        return proposedNextTarget;
    }

    private boolean isBlank(CAcText txt) {
        String str = txt.getText();
        if (str != null && CSjis.AcTrim(str).length() > 0)
            return false;
        return true;
    }

    /**
     * Focuses the month button and returns null.
     */
    public JComponent getFirstCompo(){
        this.getDefFocusGatsudoBtn().requestFocus();
        return null;
    }

    void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
        changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
        changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
    }

    /**
     * Registers body components for font resizing; the last argument matches the layout row of the
     * field (1 top, 2 middle, 3 bottom, -1 spanning all three).
     */
    protected void prepareMojiResizeComponent() {
        Font kmFont = CAcConstant.FONT_CHAR_M;
        Font efont = CAcConstant.FONT_NUM_M;
        prepareMojiResizeComponent(null, this.btnfusen, -1);
        prepareMojiResizeComponent(efont, this.txtzankn, -1);
        prepareMojiResizeComponent(kmFont, this.txtdendt, 1);
        prepareMojiResizeComponent(null, this.txtdummy4, 1);
        prepareMojiResizeComponent(kmFont, this.txtjihkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtjibumon, 1);
        prepareMojiResizeComponent(kmFont, this.txtaitkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtaithkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtaitbumon, 1);
        prepareMojiResizeComponent(null, this.txtdummy2, 1);
        prepareMojiResizeComponent(null, this.txtdummy3, 1);
        prepareMojiResizeComponent(efont, this.btndenno, 2);
        prepareMojiResizeComponent(kmFont, this.txttekiyo, 2);
        prepareMojiResizeComponent(kmFont, this.txtaittekiyo, 2);
        prepareMojiResizeComponent(efont, this.txtnyukn, 2);
        prepareMojiResizeComponent(efont, this.txtshukn, 2);
        prepareMojiResizeComponent(kmFont, this.txtjitorihiki, 3);
        prepareMojiResizeComponent(null, this.txtdummy1, 3);
        prepareMojiResizeComponent(kmFont, this.txtaittorihiki, 3);
        prepareMojiResizeComponent(kmFont, this.txtzeikbn, 3);
        prepareMojiResizeComponent(kmFont, this.txtaitzeikbn, 3);
        prepareMojiResizeComponent(efont, this.txtnyuzeikn, 3);
        prepareMojiResizeComponent(efont, this.txtshuzeikn, 3);
    }

    protected void resetMojiSizeForAp(byte mojiSize) {
        setUseBodyComponent(mojiSize, this.btnfusen);
        setUseBodyComponent(mojiSize, this.txtzankn);
        setUseBodyComponent(mojiSize, this.txtdendt);
        setUseBodyComponent(mojiSize, this.txtdummy4);
        setUseBodyComponent(mojiSize, this.txtjihkamoku);
        setUseBodyComponent(mojiSize, this.txtjibumon);
        setUseBodyComponent(mojiSize, this.txtaitkamoku);
        setUseBodyComponent(mojiSize, this.txtaithkamoku);
        setUseBodyComponent(mojiSize, this.txtaitbumon);
        setUseBodyComponent(mojiSize, this.txtdummy2);
        setUseBodyComponent(mojiSize, this.txtdummy3);
        setUseBodyComponent(mojiSize, this.btndenno);
        setUseBodyComponent(mojiSize, this.txttekiyo);
        setUseBodyComponent(mojiSize, this.txtaittekiyo);
        setUseBodyComponent(mojiSize, this.txtnyukn);
        setUseBodyComponent(mojiSize, this.txtshukn);
        setUseBodyComponent(mojiSize, this.txtjitorihiki);
        setUseBodyComponent(mojiSize, this.txtaittorihiki);
        setUseBodyComponent(mojiSize, this.txtdummy1);
        setUseBodyComponent(mojiSize, this.txtzeikbn);
        setUseBodyComponent(mojiSize, this.txtaitzeikbn);
        setUseBodyComponent(mojiSize, this.txtnyuzeikn);
        setUseBodyComponent(mojiSize, this.txtshuzeikn);
    }

    /**
     * Only the count changes; the row arrays keep the size they had when the object was built.
     */
    protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
        this.MaxMeisai = maxMeisai;
    }

    protected JScrollBar getScrollBarForAp(int bodyNo){
        return jScrollBar1;
    }

    protected int getMinDataIndex(int bodyNo){
        return MyArray.getMinIndex();
    }

    /**
     * Inclusive last data index, one below MyArray.getMaxIndex().
     */
    protected int getMaxDataIndex(int bodyNo){
        return MyArray.getMaxIndex() - 1;
    }

    /**
     * Uses body number 0.
     */
    protected void changeMojiSize(byte newSize, boolean isUserChange) {
        changeMojiSize(0, newSize, isUserChange);
    }

}
