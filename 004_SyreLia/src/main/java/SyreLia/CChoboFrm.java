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

public class CChoboFrm extends CSyreLiaFrm {

    private static final long serialVersionUID = 1L;

    private boolean  InitFlg = false;       // キー入力許可フラグ（フレーム表示時の入力抑止のため必要）
    protected CChoboLineArray   MyArray;    // 帳簿表示・入力のデータキャッシュ実体
    protected CChoboInfo ChoboInfo;
    // 拡張帳簿用
    boolean NeedZeikbn = false;
    protected int MaxMeisai = 7;       // 表示可能最大行数
    private int  InitialMeisai = 4;     // フレーム表示時の初期行数

    protected CDateRec HeaderSttDate;    // フレームヘッダ部摘要期間
    protected CDateRec HeaderEndDate;    // フレームヘッダ部摘要期間

    protected Object HeaderKamoku;       // フレームヘッダ部科目
    protected Object HeaderHKamoku;      // フレームヘッダ部補助科目
    protected Object HeaderBumon;        // フレームヘッダ部部門
    protected Object HeaderTorihiki;     // フレームヘッダ部取引先
    private  boolean isZandakaOnly = false;// 残高対象のみ

    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // 年度情報

    protected boolean   IsZeikomi;  // 税込処理かどうか

    //PL合計部門対応
    protected String EX_PLSumBumonid = null;

    //BS合計部門対応
    protected String EX_BSSumBumonid = null;

    //明細表システムにおける処理(サブ)
    protected CCmSelInfo DetailsSelInfo = null;

    protected String InitBumonCD = null;
    protected String InitPatternID = null;
    
    protected String CurrentPatternID = null;
    
    /**
     * Read once per frame at construction. The transaction-partner field types below are fixed by
     * this value and do not follow later changes.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;         //取引先残管理の場合true

    // マニュアルタブの打替を行うかどうか
    private boolean IsSonotaManualTaio = true;

    // 開くボタン制御用 保存用配列
    private CChoboLine[] SavedChoboLines;
    // 検索ボタン制御用 保存用検索情報
    private CCmSelInfo SavedSelInfo;

    // 明細表画面保存用
    private CCmSelInfo SavedDetailsSelInfo;

    private boolean UpFromMenu = true;

    Object DenpyoTemplateJokenObject = null;

    private CChoboLine mFocusedChoboLine ;      // フォーカスのあるChoboLine
    private int mFocusedScrIndex;               // フォーカスのある行スクリーン番号
    private Object mFocusedField;               // フォーカスのあるフィールド
    private int mFocusingTopIndex;              // フォーカスのある画面表示開始スクリーン番号
    private int mFocusingScrIndex;              // フォーカスのある画面行スクリーン番号
    /**
     * -1 means no row has been current yet.
     */
    private int myPreCurrentIndex = -1;
    private Object myPreCurrentField = null;

    private boolean isReadEnded = false;

    private COCRImageFrame ImageFrame = null;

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
    // ラベル
    JLabel lblH1 = new JLabel();
    JLabel lblH2 = new JLabel();
    JLabel lblB3 = new JLabel();
    JLabel lblH4 = new JLabel();
    JLabel lblH5 = new JLabel();
    JLabel lblH6 = new JLabel();
    JLabel lblH7 = new JLabel();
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
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
    CAcButton[] btnGatsudos = new CAcButton[16];

    // 明細１〜５のエリアを含むパネル
     JPanel pnlBdMeisho = new JPanel();
     CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    // ヘッダ部
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    /**
     * getHeaderKamokuObject() runs during field initialization, before the constructor body. If a
     * subclass overrides it, the subclass's own fields are not yet set when it is called.
     */
    CAcRefText txtHeaderKamoku       = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku      = new CAcRefText();
    CAcRefText txtHeaderBumon        = new CAcRefText(true);//補助部門対応
    CAcRefText txtHeaderTorihiki     = new CAcRefText();
    JButton btnFusenup  = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    JLabel lblDetail = new JLabel();
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji      = new CAcButton();
    CAcButton btnTsuika      = new CAcButton();
    CAcButton btnKoushin   = new CAcButton();
    CAcButton btnFusen            = new CAcButton();
    CAcButton btnDenno      = new CAcButton();
    CAcRefText txtDendt             = new CAcRefText();
    CAcRefText txtAitKamoku         = new CAcRefText(true);
    CAcRefText txtAitHkamoku        = new CAcRefText();
    CAcRefText txtAitBumon          = new CAcRefText();
    CAcTekiyoText txtTekiyo            = new CAcTekiyoText(2);
    CAcTekiyoText txtAitTekiyo         = new CAcTekiyoText(2);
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
     * The field is typed CAcRefText but holds a CAcTekiyoText when isTorihikiZankanri is false.
     * Code that needs the tekiyo behaviour must test the runtime type.
     */
    CAcRefText txtJiTorihiki = isTorihikiZankanri? new CAcRefText() : new CAcTekiyoText(1);       // 自銀取引先
    CAcRefText txtAitTorihiki = isTorihikiZankanri? new CAcRefText() : new CAcTekiyoText(1);      // 相手取引先

    /**
     * Every per-row array is sized from MaxMeisai when the field initializers run, which is before
     * any constructor body, so it has 7 slots. MaxMeisai must stay declared above these arrays.
     * Changing MaxMeisai later, even in a subclass constructor, does not resize them.
     */
    CAcButton btnfusen[] = new CAcButton[MaxMeisai];
    CAcButton btndenno[] = new CAcButton[MaxMeisai];
    CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];
    CAcRefText txtaitkamoku[]= new CAcRefText[MaxMeisai];
    CAcRefText txtaithkamoku[]= new CAcRefText[MaxMeisai];
    CAcTekiyoText txttekiyo[]= new CAcTekiyoText[MaxMeisai];
    CAcRefText txtaitbumon[]= new CAcRefText[MaxMeisai];
    CAcTekiyoText txtaittekiyo[]= new CAcTekiyoText[MaxMeisai];
    CAcRefText txtzeikbn[]= new CAcRefText[MaxMeisai];
    CAcRefText txtaitzeikbn[]= new CAcRefText[MaxMeisai];
    CAcKingakuText txtnyukn[]= new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtnyuzeikn[]= new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtshukn[]= new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtshuzeikn[]= new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtzankn[]= new CAcKingakuText[MaxMeisai];
    CAcRefText txtjibumon[]= new CAcRefText[MaxMeisai];        // 自銀部門
    CAcRefText txtjihkamoku[]= new CAcRefText[MaxMeisai];      // 自銀補助科目
    //txtjitorihiki：自銀取引先   txtaittorihiki：相手取引先
    CAcRefText txtjitorihiki[]  = isTorihikiZankanri? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];        // 自銀取引先
    CAcRefText txtaittorihiki[] = isTorihikiZankanri? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];       // 相手取引先
    CAcText txtdummy1[] = new CAcText[MaxMeisai];
    CAcText txtdummy2[] = new CAcText[MaxMeisai];
    CAcText txtdummy3[] = new CAcText[MaxMeisai];
    CAcText txtdummy4[] = new CAcText[MaxMeisai];

    
    JScrollBar jScrollBar1 = new JScrollBar();

    // コンポーネント用リスト群（ヘッダ部）
    // ◎ポップアップ用の予約コンポーネント
    CRefArray   headerKamokuArray   = new CRefArray();
    CRefArray   headerHojoArray     = new CRefArray();
    CRefArray   headerBumonArray    = new CRefArray();
    CRefArray   headerTorihikiArray = new CRefArray();

    // ◎ポップアップリスト
    CPopupRefSortList   headerPopupListKamoku;   // 科目
    CPopupRefSortList   headerPopupListHojo;     // 補助科目
    CPopupRefSortList   headerPopupListBumon;    // 部門
    CPopupRefSortList   headerPopupListTorihiki; // 取引先

    // コンポーネント用リスト群（明細部）
    // ◎ポップアップ用の予約コンポーネント
    CRefArray   KamokuArray = new CRefArray();
    CRefArray   HKamokuArray = new CRefArray();
    CRefArray   BumonArray = new CRefArray();
    CRefArray   TekiyoArray = new CRefArray();
    CRefArray   ZeikbnArray = new CRefArray();         // 税区分
    CRefArray   TorihikiArray = new CRefArray();

    // ◎ポップアップリスト
    CPopupRefSortList   PopupListKamoku;
    CPopupRefSortList   PopupListHKamoku;
    CPopupRefSortList   PopupListBumon;
    CPopupRefSortList   PopupListTekiyo;
    CPopupRefSortList   PopupListZeikbn;               // 税区分
    CPopupRefSortList   PopupListTorihiki;

    // 一件登録確認用フラグ
    int                 IkkenTorokuFlg = 0;
    //画面遷移オブジェクト（遷移先オブジェクトが重複で起動しないよう共有インスタンスを使う）
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    
    /** 繰越金額の表示可否 */
    boolean mShowKurikoshiKingaku = false;              // 繰越金額
    int cntRead;
    boolean isDispData = false;
    private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    private CFrameLink mDenpyoTemplateMstFrameLink;
    /**
     * -1 means no previous data index has been recorded.
     */
    int btnControl_Predataindex = -1;
    CRefTree RefTreeSumBumon = null;
    private CRefArray GatsudoArrayAll = null;

    /**
     * コンストラクタ
     */
    public CChoboFrm() throws CAcInstanceException {
        // Delegates with false, so the carry-forward amount is hidden unless asked for.
        this(false);
    }
    /**
     * コンストラクタ
     * @param mShowKurikoshiKingaku 繰越金額を表示するか否か
     */
    public CChoboFrm(boolean mShowKurikoshiKingaku) throws CAcInstanceException {
        super();

        // Key input stays blocked for the whole constructor. Something must set InitFlg to true
        // after the frame is shown.
        InitFlg = false;
        UpFromMenu = true;
        // this. is required because the parameter shadows the field of the same name.
        this.mShowKurikoshiKingaku = mShowKurikoshiKingaku;
        // AcMyArrayを生成、初期化
        try {
            // The program ID comes from this frame when it is opened from the menu. The
            // details-screen constructor uses the owner's ID instead.
            MyArray = new CChoboLineArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            // Set only after MyArray is created and its listener is attached. If the constructor
            // throws earlier, it stays unset.
            IsMyArray = true;

            MyArray.init(getChoboType());
            // Shares the ChoboInfo held by MyArray, so both names see the same object after
            // init().
            ChoboInfo = MyArray.ChoboInfo;

        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        }

        // イベントを受け取る（ウィンドウイベント）
        super.enableEvents(64L);

        // コンポーネントの初期化
        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException e) {
            throw new CAcInstanceException(e);
        } catch(Exception e) {
            // Exceptions other than CAcException from jbInit() or setup() are only printed. The
            // constructor still returns and the frame is used as built so far.
            e.printStackTrace();
        }
    }

 // 明細表から画面実行するとき
    /**
     * コンストラクタ
     */
    public CChoboFrm(CSelInfo sInfo, int OwnerPguid, boolean mShowKurikoshiKingaku, CResizer sizer) throws CAcException {
        super();

        InitFlg = false;
        // false marks a frame launched from the details screen rather than from the menu.
        UpFromMenu = false;
        this.mShowKurikoshiKingaku = mShowKurikoshiKingaku;
        // AcMyArrayを生成、初期化
        try {
            MyArray = new CChoboLineArray(OwnerPguid);
            myArrayListenerShori();
            IsMyArray = true;
            MyArray.init(getChoboType());
            ChoboInfo = MyArray.ChoboInfo;
            // Only the details-screen path with chobo type 100 turns on aggregation. The menu path
            // never sets it.
            if (getChoboType() == 100) MyArray.setNeedShukei(true);
        } catch (CAcException e) {
            // The CAcException is passed on unchanged. The menu constructor wraps it in
            // CAcInstanceException, so callers of the two constructors catch different types.
            throw e;
        }

        // イベントを受け取る（ウィンドウイベント）
        super.enableEvents(64L);
        // コンポーネントの初期化
        try {
            jbInit();
            pnlFG.setup();
        } catch(CAcException e) {
            // The same rule applies here. Only CAcException propagates, and other exceptions are
            // printed and construction continues.
            throw e;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
