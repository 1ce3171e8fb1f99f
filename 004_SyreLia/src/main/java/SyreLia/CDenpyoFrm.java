package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CPopupRefSortList;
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
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelElement;
import java.awt.AWTEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;

public class CDenpyoFrm extends CSyreLiaFrm2 {
    private static final long serialVersionUID = 1L;

    protected boolean InitFlg = false;
    protected boolean IsSonotaManualTaio = true;

    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();
    protected CDenpyoRec Denpyo;
    protected IDenpyoArray MyArray;

    //自フォーム内で使用するメンバ
    COrgDenMst selMst;
    /**
     * This starts at 0 for each new form.
     */
    int IkkenTorokuFlg = 0;
    /**
     * The menu frame is looked up once per form instance. The cast fails with ClassCastException
     * if getAcMenu returns a different frame type.
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    /**
     * The login setting is read once, when the form is created. Later changes to the login info do
     * not reach an open form.
     */
    protected boolean isCanUseKensetsugyo =
        CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
    /**
     * Field initializers run in source order, so this must stay above every array sized by
     * MaxMeisai. An override of getMaxMeisai runs before the subclass's own fields are
     * initialized, so it must not read them.
     */
    protected int MaxMeisai = this.getMaxMeisai();
    //* モードの識別 */
    protected int RecMode = 0;
    protected boolean KariKashi; //貸借

    /** 仕訳 **/
    protected CShiwake Shiwake;
    /** 勘定科目 **/
    protected CKamokuRec KamokuRec;
    /** 補助科目 **/
    protected CHojokamokuRec HkamokuRec;
    /** 摘要 **/
    protected CTekiyoRec TekiyoRec;
    /** 部門 **/
    protected CBumonRec BumonRec;
    /** 税区分 **/
    protected CZeiKbnRec ZeikbnRec;
    protected CAcRefText KamokuText;
    protected CAcRefText HojokamokuText;
    protected CAcTekiyoText TekiyoText;
    protected CAcRefText BumonText;
    protected CAcRefText ZeikbnText;
    protected CAcKingakuText KnText;
    protected CAcKingakuText ZeiknText;
    protected CAcRefText TorihikiText;
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
    CDenpyoLine DenpyoLine;

    CSelInfo Kensakuselinfo = new CSelInfo(); //画面へ表示するための検索情報
    /**
     * The fiscal-year info is fetched once here and kept for the life of the form.
     */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    String Bunshi;
    int Bunbo;

    /**
     * This stays null until a date is stored into it.
     */
    CDateRec SvDate = null;

    protected boolean usedMotoden = false;

    protected boolean isDlgFirstCall = true;
    JFrame myFrame = this;

    protected COCRImageFrame ImageFrame = null;

    /**
     * Every menu item is created at field initialization, so none of them is null by the time the
     * constructors run.
     */
    javax.swing.JMenuBar jMenuBar1 = new javax.swing.JMenuBar();
    javax.swing.JMenu menFile = new javax.swing.JMenu();
    javax.swing.JMenuItem meiToroku = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiDelete = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiPrint = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiRefresh = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiClose = new javax.swing.JMenuItem();
    javax.swing.JMenu menEdit = new javax.swing.JMenu();
    javax.swing.JMenuItem meiCopy = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiTrim = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiPaste = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiLineIns = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiLineDel = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiShiwakeIns = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiShiwakeDel = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiTorikeshi = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiFusen = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiTeikei = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiTorokuDentemp = new javax.swing.JMenuItem();
    javax.swing.JMenu menMode = new javax.swing.JMenu();
    javax.swing.JMenuItem meiModeShinki = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiModeKoushin = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiModeSansho = new javax.swing.JMenuItem();
    javax.swing.JMenu menIdo = new javax.swing.JMenu();
    javax.swing.JMenuItem meiMidasi = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiDenup = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiDendown = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiFusenup = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiFusendown = new javax.swing.JMenuItem();
    javax.swing.JMenu menSettei = new javax.swing.JMenu();
    javax.swing.JMenuItem meiDefBumon = new javax.swing.JMenuItem();
    javax.swing.JMenu menMojiSize = new javax.swing.JMenu();
    javax.swing.JMenuItem meiMojiSizeNormal = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiMojiSizeLarge = new javax.swing.JMenuItem();
    javax.swing.JMenu menHelp = new javax.swing.JMenu();
    javax.swing.JMenuItem meiHelp = new javax.swing.JMenuItem();

    CAcRefText txtDendt = new CAcRefText();
    CAcRefText txtDenno = new CAcRefText();

    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDenido = new JLabel();
    JLabel lblFusenido = new JLabel();
    JLabel lblBunbo = new JLabel();
    JLabel lblBunsi = new JLabel();
    JLabel lblSen = new JLabel();

    CAcButton btnHyoji = new CAcButton();
    JButton btnDenup = new CIMEButton();
    JButton btnDendown = new CIMEButton();
    CAcButton btnKensaku = new CAcButton();
    CAcButton btnDenStatus = new CAcButton();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    CButtonGroup grpShori = new CButtonGroup();
    JToggleButton tgbShinki = new CIMEToggleButton();
    JToggleButton tgbKoushin = new CIMEToggleButton();
    JToggleButton tgbSansho = new CIMEToggleButton();
    JToggleButton tgbCopy = new CIMEToggleButton();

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
    CAcRefText txtkariKamoku = new CAcRefText(true);
    /**
     * Every per-row array starts with MaxMeisai null slots. Its index range is 0 to MaxMeisai - 1,
     * matching the row count.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariHkamoku = new CAcRefText();
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariCodeTekiyo = new CAcRefText(1);
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
    CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkariZeikn = new CAcKingakuText(14);
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * isTorihikiZanKanri is evaluated separately for this field, the debit array and both credit
     * fields. It must give the same answer each time, or the single field and its row array end up
     * with different component types.
     */
    CAcRefText txtkariTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(
        2);
    /**
     * The array's runtime type follows the same flag as the single field. When it is a
     * CAcTekiyoText[], storing a plain CAcRefText in it throws ArrayStoreException. Elements must
     * match the type chosen here.
     */
    CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai]
        : new CAcTekiyoText[MaxMeisai];
    CAcRefText txtkariDummy1 = new CAcRefText(true);
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];

    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiHkamoku = new CAcRefText();
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiCodeTekiyo = new CAcRefText(1);
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(2);
    CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkashiKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkashiZeikn = new CAcKingakuText(14);
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkashiBumon = new CAcRefText();
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiZeikbn = new CAcRefText();
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(
        2);
    CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai]
        : new CAcTekiyoText[MaxMeisai];
    CAcButton btnFusen = new CAcButton();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    JScrollBar bodyScrollBar = new JScrollBar();
    JLabel lblKariSumkn = new JLabel();
    JLabel lblKashiSumkn = new JLabel();
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();
    CAcKingakuText txtSagakukn = new CAcKingakuText();

    //***** オリジナルクラス定義 *****//
    CRefArray KamokuArray;
    CPopupRefSortList KamokuPopupList;

    CRefArray HkamokuArray;
    CPopupRefSortList HkamokuPopupList;

    CRefArray TekiyoArray;
    CPopupRefSortList TekiyoPopupList;

    CRefArray BumonArray;
    CPopupRefSortList BumonPopupList;

    CRefArray ZeikbnArray;
    CPopupRefSortList ZeikbnPopupList;

    CRefArray BzTorihikiArray;
    CPopupRefSortList BzTorihikiPopupList;

    //** 月度フィールド **//
    CRefArray GatsudoArrayForPopup = null;
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;
    JButton btnDirection = new JButton();

    CAcRefText Segment1Text;
    CAcRefText Segment2Text;

    CAcRefText txtDenStatus = new CAcRefText();
    CAcButton btnIkkatuDelete = new CAcButton();

    JLabel lblKariSegment1 = new JLabel();
    JLabel lblKariSegment2 = new JLabel();
    JLabel lblKashiSegment1 = new JLabel();
    JLabel lblKashiSegment2 = new JLabel();
    CAcRefText txtkariSegment1 = new CAcRefText();
    CAcRefText[] txtkarisegment1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkariSegment2 = new CAcRefText();
    CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiSegment1 = new CAcRefText();
    CAcRefText[] txtkashisegment1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiSegment2 = new CAcRefText();
    CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];

    //*************セグメント用オリジナルクラス定義*****************

    CRefArray Segment1Array;
    CPopupRefSortList Segment1PopupList;
    CRefArray Segment2Array;
    CPopupRefSortList Segment2PopupList;
    CRefArray HimokuArray;

    //** 収支区分 **//
    protected CAcRefText ShushiKamokuText;

    JLabel lblKariShushiKamoku = new JLabel();
    JLabel lblKariShushiKamokuRight = new JLabel();
    JLabel lblKashiShushiKamoku = new JLabel();
    JLabel lblKashiShushiKamokuRight = new JLabel();
    JLabel lblShushiTaisho = new JLabel();
    JLabel lblNaibuTorihiki = new JLabel();

    JLabel lblDummyShushiTaishoUe = new JLabel();
    JLabel lblDummyNaibuTorihikiShita = new JLabel();

    CAcRefText txtkariShushiKamoku = new CAcRefText();
    CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariShushiKamokuRight = new CAcRefText();
    CAcRefText[] txtkarishushikamokuright = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiShushiKamoku = new CAcRefText();
    CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiShushiKamokuRight = new CAcRefText();
    CAcRefText[] txtkashishushikamokuright = new CAcRefText[MaxMeisai];
    CAcRefText txtDummyShushiTaishoUe = new CAcRefText();
    CAcRefText[] txtdummyshushitaishoUe = new CAcRefText[MaxMeisai];

    CAcCheckBox chkShushiTaisho = new CAcCheckBox();
    CAcCheckBox[] chkshushitaisho = new CAcCheckBox[MaxMeisai];
    CAcCombo cmbNaibuTorihiki = new CAcCombo();
    CAcCombo[] cmbnaibutorihiki = new CAcCombo[MaxMeisai];
    CAcRefText txtDummyNaibuTorihikiShita = new CAcRefText();
    CAcRefText[] txtdummynaibutorihikishita = new CAcRefText[MaxMeisai];

    protected boolean isDrillDownShushiShisan = false;
    protected long kensakuHelpMain = 1010010010101L;
    protected String kensakuHelpSub = "使い方";
    protected boolean DirectionNormal = true;

    boolean Moto;

    /**
     * Error numbers 1 to 5 are distinct so that each final-check failure kind can be told apart.
     */
    protected static final int FINALERRNO_HISSU = 1;
    protected static final int FINALERRNO_YUKOKIKAN = 2;
    protected static final int FINALERRNO_SEIZOGENKA = 3;
    protected static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
    protected static final int FINALERRNO_DELETED = 5;

    /**
     * This counter, like delcnt and wrtcnt, starts at 0 for each form instance.
     */
    int cntRead = 0;

    CSelInfo kensakuinfo = null;

    JLabel lblSagakukn = new JLabel();
    COrgDenMst[] denMsts;

    Object DenpyoTemplateJokenObject = null;

    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    protected CFrameLink mDenpyoTemplateMstFrameLink;
    boolean isExistDenpyo = true;

    /**
     * This stays null until a record is saved into it.
     */
    private CDenpyoRec SavedDenpyoRec = null;

    /**
     * The file and the writer stay null until assigned.
     */
    java.io.File file = null;
    java.io.BufferedWriter fw;
    int delcnt = 0;
    int wrtcnt = 0;

    /**
     * {denpyocd} is a literal placeholder in the text and is not filled in at declaration.
     */
    String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";

    /**
     * This builds a form that owns its slip array, created for this screen's program ID.
     */
    public CDenpyoFrm() throws CAcInstanceException {
        InitFlg = false;
        try {
            // The array and its listener are set up before jbInit, so both exist by the time the
            // components are built.
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            // CAcException is rethrown as CAcInstanceException to match this constructor's throws
            // clause.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IsMyArray = true;
    }

    /**
     * This constructor opens an existing record inside an array owned by the caller. The form does
     * not create its own CDenpyoArray here and marks IsMyArray false.
     */
    public CDenpyoFrm(CDenpyoRec rec, IDenpyoArray array) throws CAcException {
        // InitFlg is true only for this constructor. The no-argument constructor sets it false.
        InitFlg = true;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        IsMyArray = false;
        Denpyo = rec;
        MyArray = array;

        setBunbo();
        // IsMyArray is always false at this point. New-mode, display and search are therefore
        // disabled whenever the slip array belongs to the caller.
        tgbShinki.setEnabled(IsMyArray);
        btnHyoji.setEnabled(IsMyArray);
        btnKensaku.setEnabled(IsMyArray);
        //メニューの新規メニューの有効無効も操作
        meiModeShinki.setEnabled(IsMyArray);
    }

    // ダミーコンストラクタ
    public CDenpyoFrm(Set<Long> dummyLongVector,
            ArrayList<CSelElement> dummyIntVector) throws CAcException {
    }

    /**
     * Returns the number of detail rows per slip, 7 here. It is called while fields are still
     * being initialized, so an override should return a constant rather than depend on instance
     * state.
     */
    protected int getMaxMeisai() {
        return 7;
    }

}
