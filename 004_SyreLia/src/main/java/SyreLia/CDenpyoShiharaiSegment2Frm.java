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

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {
    private static final long serialVersionUID = 1L;

    /**
     * False for a frame built with its own array, true for one opened through the editing
     * constructor.
     */
    private boolean InitFlg = false;
    /** 会社の「請求その他とは,手動で対応する」フラグ */
    private boolean IsSonotaManualTaio = true;
    /** 伝票表示ダイアログ等の初回アクセスフラグ */
    private boolean isDlgFirstCall =true;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();

    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();
    protected CDenpyoRec Denpyo;
    protected IDenpyoArray MyArray;
    COrgDenMst selMst;
    int IkkenTorokuFlg = 0;
    /**
     * Looked up once per frame at construction; the cast fails if getAcMenu returns another type.
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    /**
     * Must stay declared above the arrays that use it for their size. A forward reference in those
     * initializers would not compile.
     */
    private int MaxMeisai = 5; // 明細数
    private int RecMode = 0; // 処理モード
    private boolean KariKashi; //true:借方 false:貸方
    private CShiwake Shiwake;
    private CKamokuRec KamokuRec;
    private CHojokamokuRec HkamokuRec;
    private CTekiyoRec TekiyoRec;
    private CBumonRec BumonRec;
    private CZeiKbnRec ZeikbnRec;
    private CAcRefText KamokuText;
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    private CAcRefText TorihikiText;
    private CAcRefText ShiharaiShimeDateRef;
    private CAcText ShiharaiYoteibiText;
    private CAcRefText ShiharaiTesuryoFutanRef;
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
    CDenpyoLine DenpyoLine;
    CSelInfo Kensakuselinfo = new CSelInfo();
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    String Bunshi;
    int Bunbo;
    /**
     * Stays null until original data is saved for comparison.
     */
    CDateRec SvDate = null; // 元データ保存用

    JFrame myFrame = this;

    Border border1;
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
    JMenuItem meiDefBumon = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    CAcText txtDendt = new CAcText(); // 伝票日付
    CAcRefText txtDenno = new CAcRefText(); // 伝票番号
    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDenido = new JLabel();
    JLabel lblFusenido = new JLabel();
    JLabel lblBunbo = new JLabel();
    JLabel lblBunsi = new JLabel();
    JLabel lblSen = new JLabel();
    JLabel lblDenStatus = new JLabel();
    CAcRefText txtDenStatus = new CAcRefText(); // ステータス
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnIkkatuDelete = new CAcButton();
    JButton btnDenup = new CIMEButton();
    JButton btnDendown = new CIMEButton();
    CAcButton btnKensaku = new CAcButton();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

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
    /**
     * Every per-line array is sized from MaxMeisai once, at construction (5 slots, indexes 0 to
     * 4). Changing MaxMeisai afterwards does not resize them. Elements start as null until filled.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariHkamoku = new CAcRefText();
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkariZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /** 借方取引先：取引先残高管理をしない場合は簡易入力 */
    CAcRefText txtkariTorihiki =  isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    /**
     * When the array is created as CAcTekiyoText[], storing a plain CAcRefText into it throws
     * ArrayStoreException. Elements put here must match the branch that was taken.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    CAcRefText refkariShimeDate = new CAcRefText(1);
    CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
    CAcText txtkariShiharaiYoteibi = new CAcText();
    CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
    CAcRefText refkariTesuryoFutan = new CAcRefText(1);
    CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
    CAcText txtkariDummy4 = new CAcText();
    CAcText[] txtkaridummy4 = new CAcText[MaxMeisai];

    CAcRefText txtkariDummy1 = new CAcRefText(true);
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

    // 貸方テキスト
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiHkamoku = new CAcRefText();
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(2);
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
    CAcRefText txtkashiTorihiki =  isTorihikiZanKanri()? new CAcRefText(): new CAcTekiyoText(1);
    /**
     * Same rule as the borrower side: when the array is CAcTekiyoText[], storing a plain
     * CAcRefText throws ArrayStoreException, and both isTorihikiZanKanri() calls must agree.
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

    CAcButton btnFusen = new CAcButton();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    JScrollBar bodyScrollBar = new JScrollBar();

    JLabel lblKariSumkn = new JLabel();
    JLabel lblKashiSumkn = new JLabel();
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();

    CAcKingakuText txtSagakukn = new CAcKingakuText();

    CRefArray KamokuArray; // 科目コンボ用参照アレイ
    CPopupRefSortList KamokuPopupList; // 科目コンボ用ポップアップ

    CRefArray HkamokuArray; // 補助科目コンボ用参照アレイ
    CPopupRefSortList HkamokuPopupList; // 補助科目コンボ用ポップアップ

    CRefArray TekiyoArray;           // 摘要コンボ用参照アレイ
    CPopupRefSortList TekiyoPopupList;     // 摘要コンボ用ポップアップ

    CRefArray BumonArray;                  //部門コンボ用参照アレイ
    CPopupRefSortList BumonPopupList;      //部門コンボ用ポップアップ

    CRefArray ZeikbnArray;                 //税区分コンボ用参照アレイ
    CPopupRefSortList ZeikbnPopupList;     //税区分コンボ用ポップアップ

    /** 取引先コンボ用参照アレイ*/
    CRefArray BzTorihikiArray;
    /** 取引先コンボ用ポップアップ*/
    CPopupRefSortList BzTorihikiPopupList;

    CRefArray ShimeDateArray;
    CPopupRefSortList ShimeDatePopList;
    CRefArray TesuryoFutanKbnArray;
    CPopupRefSortList TesuryoFutanKbnPopList;

    CRefArray GatsudoArrayForPopup = null;
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;

    JButton btnDirection = new JButton(); // カーソル移動方向矢印
    /**
     * Flipped by the direction arrow button; true moves the cursor forward, false moves it
     * backward.
     */
    private boolean DirectionNormal = true; // カーソル移動方向 true:増加方向 false:減少方向

    // 数値チェック用
    boolean Moto; // true：元データ有り false：元データ無し

    // エラーNo
    private static final int FINALERRNO_HISSU = 1;

    private static final int FINALERRNO_YUKOKIKAN = 2;
    private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
    private static final int FINALERRNO_DELETED = 5;

    int cntRead = 0;
    CSelInfo kensakuinfo=null;

    JLabel lblSagakukn = new JLabel();

    /** 全伝票種別マスタの配列 */
    COrgDenMst[] denMsts;

    /** 伝票テンプレートの定型条件 */
    Object DenpyoTemplateJokenObject = null;
    private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    private CFrameLink mDenpyoTemplateMstFrameLink;

    boolean isExistDenpyo = true;

    private CDenpyoRec SavedDenpyoRec = null;
    File file = null;
    BufferedWriter fw;
    int delcnt = 0;
    int wrtcnt = 0;
    String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";
    private HashMap torihikisakiShiharaiMap;
    private HashMap shimeSightMap;

    /**
     * Constructor for a frame that owns its own slip array. The listener is attached to MyArray
     * before jbInit builds the screen. A CAcException is rethrown wrapped as CAcInstanceException.
     * Any other exception is only printed, and the frame is still returned.
     */
    public CDenpyoShiharaiSegment2Frm() throws CAcInstanceException {
        InitFlg = false;
        try {
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            myArrayListenerShori();

        // Lets this frame's own window-event processing receive window events even when no
        // WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            pnlFG.setup();
        } catch (CAcException cae) {
            throw new CAcInstanceException(cae);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set only after setup. A true value leaves new mode, display, bulk delete and search
        // enabled, unlike the editing constructor.
        IsMyArray = true;
    }

    // 編集時コンストラクタ
    public CDenpyoShiharaiSegment2Frm(CDenpyoRec rec, IDenpyoArray array,
                                CResizer reSizer ) throws CAcException {
        InitFlg = true;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
            resizeFrm(this, reSizer);
        } catch (CAcException cae) {
            // CAcException propagates unchanged here; other exceptions are only printed, and
            // construction continues.
            throw cae;
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // A false value marks the array as owned by the caller. The controls below that could
        // create, display, bulk delete or search slips are disabled because of it.
        IsMyArray = false;
        Denpyo = rec;
        MyArray = array;
        // Must come after Denpyo and MyArray are assigned, since it runs with the caller's data in
        // place.
        setBunbo();
        tgbShinki.setEnabled(this.IsMyArray);
        btnHyoji.setEnabled(this.IsMyArray);
        btnIkkatuDelete.setEnabled(this.IsMyArray);
        btnKensaku.setEnabled(this.IsMyArray);
        meiModeShinki.setEnabled(this.IsMyArray);
    }

}
