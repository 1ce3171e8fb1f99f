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

public class CChoboFrm2 extends CSyreLiaFrm2
{
    protected static final long serialVersionUID = 1L;

    private String className = "AcMst.CMstMoneyLookMeisaiHenkanFrm";

    protected CEjbCmMother EjbCm = null;
    /**
     * Both constructors set this back to false before doing anything else, so a new instance never
     * starts out marked as initialised.
     */
    protected boolean InitFlg = false;
    protected CChoboLineArray MyArray;
    protected CChoboInfo ChoboInfo;
    protected CMstArray MyCMstArray;

    boolean NeedZeikbn = false;
    /**
     * This is set while fields are initialised, before any constructor body runs, and all per-row
     * arrays below take their length from it. An override of getMaxMeisai() therefore runs before
     * the subclass's own fields are set, so it must not depend on them.
     */
    protected int MaxMeisai = getMaxMeisai();

    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;
    protected Object HeaderKamoku;
    protected Object HeaderHKamoku;
    protected Object HeaderBumon;
    protected Object HeaderTorihiki;
    protected boolean isZandakaOnly;
    /**
     * Taken from the shared year-info accessor once, when the frame is created; nothing shown here
     * refreshes it.
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    protected boolean IsZeikomi;

    protected String EX_PLSumBumonid = null;
    protected String EX_BSSumBumonid = null;

    protected CCmSelInfo DetailsSelInfo = null;

    protected String InitBumonCD = null;

    protected String InitPatternID = null;
    protected String CurrentPatternID = null;

    /**
     * Read from the application info once, when the frame is created. It must stay above the
     * torihiki field and array initialisers further down, which test it. If it were moved below
     * them, they would see the default false and always build the CAcTekiyoText variants.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    protected boolean IsSonotaManualTaio = true;

    protected CChoboLine[] SavedChoboLines;
    protected CCmSelInfo SavedSelInfo;
    protected CCmSelInfo SavedDetailsSelInfo;
    /**
     * The no-argument and boolean constructors set this to true, and the four-argument constructor
     * sets it to false.
     */
    protected boolean UpFromMenu = true;

    Object DenpyoTemplateJokenObject = null;

    protected CChoboLine mFocusedChoboLine;
    protected int mFocusedScrIndex;
    protected Object mFocusedField;

    protected int mFocusingTopIndex;
    protected int mFocusingScrIndex;

    /**
     * Starts at -1, a value that is never a valid row index, until code assigns a real position;
     * myPreCurrentField starts null in the same way.
     */
    protected int myPreCurrentIndex = -1;
    protected Object myPreCurrentField = null;

    protected boolean isReadEnded = false;

    protected COCRImageFrame ImageFrame = null;

    protected boolean kingakuChangeFlg = false;
    protected boolean zeiChangeFlg = false;

    // 元摘要の保持
    private HashMap<Long, String> beforeTekiyo = new HashMap<>();
    /**
     * Captured from the login info when the frame is created, like the other flags read from
     * singletons.
     */
    protected boolean isCanUseKensetsugyo = CLoginInfo.getLoginInfo()
            .getCanUseKensetsugyo();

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
    JMenuItem meiSqueeze = new JMenuItem();
    JMenu menIdo = new JMenu();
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
    JLabel lblState = new JLabel();
    JLabel lblJiBumon = new JLabel();
    JLabel lblJiHkamoku = new JLabel();
    JLabel lblJiTorihiki = new JLabel();
    JLabel lblAitTorihiki = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();


    JLabel lblKurikoshiKingaku = new JLabel();

    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();

    /**
     * The length is fixed at 16 and does not depend on MaxMeisai, unlike the row arrays below.
     */
    CAcToggleButton[] tgbGatsudos = new CAcToggleButton[16];
    CAcButton btnTuuki = new CAcButton();
    JPanel pnlBdMeisho = new JPanel();

    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    /**
     * This instance comes from the getHeaderKamokuObject() call during field initialisation, not
     * from a direct new like its neighbours. A subclass override of that method therefore runs
     * before the subclass's fields are set.
     */
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    JLabel lblDetail = new JLabel();
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnHyojiOrder = new CAcButton();
    CAcButton btnFusen = new CAcButton();
    CAcButton btnDenno = new CAcButton();
    CAcRefText txtDendt = new CAcRefText();
    CAcRefText txtAitKamoku = new CAcRefText(true);
    CAcRefText txtAitHkamoku = new CAcRefText();
    CAcRefText txtAitBumon = new CAcRefText();

    CAcRefText txtJiCodeTekiyo = new CAcRefText(1);
    CAcRefText txtAitCodeTekiyo = new CAcRefText(1);
    CAcTekiyoText txtJiTekiyo = new CAcTekiyoText(2);
    CAcTekiyoText txtAitTekiyo = new CAcTekiyoText(2);

    CAcRefText txtJiZeikbn = new CAcRefText();
    CAcRefText txtAitZeikbn = new CAcRefText();

    CAcKingakuText txtNyukn = new CAcKingakuText();
    CAcKingakuText txtNyuzeikn = new CAcKingakuText();
    CAcKingakuText txtShukn = new CAcKingakuText();
    CAcKingakuText txtShuzeikn = new CAcKingakuText();
    CAcKingakuText txtZankn = new CAcKingakuText();

    CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();

    CAcText txtDummy1 = new CAcText();
    CAcText txtDummy2 = new CAcText();
    CAcText txtDummy3 = new CAcText();
    CAcText txtDummy4 = new CAcText();
    CAcRefText txtJiBumon = new CAcRefText();
    CAcRefText txtJiHkamoku = new CAcRefText();
    /**
     * The concrete class is chosen from isTorihikiZankanri at construction time. When it is true,
     * a plain CAcRefText is built; otherwise a CAcTekiyoText built with argument 1 takes its place
     * behind the same CAcRefText type.
     */
    CAcRefText txtJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);

    /**
     * One slot per detail row. With the default of 7, indices run from 0 to 6. The arrays hold
     * null until the UI code fills them.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[]. Storing a plain
     * CAcRefText into it then throws ArrayStoreException, so elements must match the type chosen
     * here.
     */
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcText[] txtdummy1 = new CAcText[MaxMeisai];
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];
    CAcText[] txtdummy3 = new CAcText[MaxMeisai];
    CAcText[] txtdummy4 = new CAcText[MaxMeisai];

    JScrollBar jScrollBar1 = new JScrollBar();

    CRefArray headerKamokuArray = new CRefArray();
    CRefArray headerHojoArray = new CRefArray();
    CRefArray headerBumonArray = new CRefArray();
    CRefArray headerTorihikiArray = new CRefArray();
    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;
    CPopupRefSortList headerPopupListTorihiki;

    /**
     * These are the reference lists and popups for the detail rows. They parallel the header set
     * above and the Squ set below, and each group keeps its own lists.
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

    int IkkenTorokuFlg = 0;

    /**
     * Fetched through the static menu accessor when the frame is created and cast to CAcMenuFrm.
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) (Object) CAcMenuFrm.getAcMenu();

    /**
     * Each constructor sets this from its pShowKurikoshi argument; the no-argument constructor
     * passes false.
     */
    boolean mShowKurikoshiKingaku = false;

    //Squeeze

    CFieldGroupSub pnlSqueeze = new  CFieldGroupSub();

    CAcToggleButton btnSquFusen = new CAcToggleButton();
    CAcRefText txtSquDendt = new CAcRefText();
    CAcFilteringText txtSquDenno = new CAcFilteringText(1);
    CAcRefText txtSquAitKamoku = new CAcRefText(true);
    CAcRefText txtSquAitHkamoku = new CAcRefText();
    CAcRefText txtSquAitBumon = new CAcRefText();
    CAcTekiyoText txtSquJiTekiyo = new CAcTekiyoText(2);
    CAcTekiyoText txtSquAitTekiyo = new CAcTekiyoText(2);
    CAcRefText txtSquJiZeikbn = new CAcRefText();
    CAcRefText txtSquAitZeikbn = new CAcRefText();

    CAcKingakuText txtSquNyukn = new CAcKingakuText();
    CAcKingakuText txtSquNyuzeikn = new CAcKingakuText();
    CAcKingakuText txtSquShukn = new CAcKingakuText();
    CAcKingakuText txtSquShuzeikn = new CAcKingakuText();

    CAcRefText txtSquJiBumon = new CAcRefText();
    CAcRefText txtSquJiHkamoku = new CAcRefText();
    /**
     * This is the same isTorihikiZankanri choice as for the header and row torihiki fields, so the
     * squeeze field has the same concrete class.
     */
    CAcRefText txtSquJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtSquAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);

    CAcText txtSquDummy31 = new CAcText();
    CAcText txtSquDummy11 = new CAcText();
    CAcText txtSquDummy12 = new CAcText();
    CAcText txtSquDummy13 = new CAcText();

    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();
    CButtonGroup grpSqueeze = new CButtonGroup();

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
    //明細
    CAcRefText[] txtjisegment1 = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjisegment2 = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitesegment1 = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitesegment2 = new CAcRefText[MaxMeisai];

    CAcText[] txtdummy41 = new CAcText[MaxMeisai];
    CAcText[] txtdummy42 = new CAcText[MaxMeisai];
    CAcText[] txtdummy43 = new CAcText[MaxMeisai];

    CRefArray Segment1Array = new CRefArray();
    CRefArray Segment2Array = new CRefArray();
    CPopupRefSortList Segment1PopupList;
    CPopupRefSortList Segment2PopupList;

    CRefArray HimokuArray = new CRefArray();

    JComponent CurrentCompo = null;
    int cntRead;
    boolean isDispData = false;

    protected int hyojiPattern = 1;

    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    protected CFrameLink mDenpyoTemplateMstFrameLink ;

    int btnControl_Predataindex = -1;


    CRefTree RefTreeSumBumon = null;

    protected CRefArray GatsudoArrayAll=null;


    /**
     * Both start at -1, a value that is never an array index, until code assigns them.
     */
    int SV_s_index=-1;
    int SV_e_index=-1;


    /**
     * Defaults to true, matching the AND radio button offered alongside the OR one.
     */
    protected boolean IsAndSqueeze = true;

    /**
     * Unlike the header and detail lists, these have no initialiser and stay null until code
     * assigns them.
     */
    CRefArray SquKamokuArray  ;
    CRefArray SquHojoArray;
    CRefArray SquInpBumonArray;
    CRefArray SquBzTorihikiArray;
    CRefArray SquZeikbnArray;
    CRefArray SquTekiyoArray;
    CPopupRefSortList SquPopupListKamoku;
    CPopupRefSortList SquPopupListHKamoku;
    CPopupRefSortList SquPopupListBumon;
    CPopupRefSortList SquPopupListTekiyo;
    CPopupRefSortList SquPopupListZeikbn;
    CPopupRefSortList SquPopupListTorihiki;

    protected int SqueezeAdjustSize = 63;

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

        // イベントマスク 64 を有効にする
        enableEvents(64L);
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
            if (getChoboType() == 100){
                MyArray.setNeedShukei(true);
            }
        } catch (CAcException ex1){
            // The exception is rethrown as is, not wrapped, which matches this constructor's
            // throws clause.
            throw ex1;
        }

        // イベントマスク 64 を有効にする
        enableEvents(64L);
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

}
