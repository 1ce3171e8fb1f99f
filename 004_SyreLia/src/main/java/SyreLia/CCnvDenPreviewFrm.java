/*
 * Shows converted voucher records in a Swing entry frame for preview before they are used. The
 * constructor first builds the components through jbInit and pnlFG.setup, then clones every
 * incoming record twice: once into a working array and once into an untouched copy. It then makes
 * the first working record current and computes the paging fraction with setBunbo. Debit and
 * credit rows are held as parallel component arrays of MaxMeisai slots, one per detail line.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import WelneVio.WelneVio.CConvertJoken;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CRefArray;

import java.awt.AWTEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * 会計伝票データ変換プレビューフレーム
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2 {

  private static final long serialVersionUID = 1L;

  /**
   * Public so that a caller can read it. It starts as null and nothing in the code shown assigns
   * it.
   */
  public CCnvDenpyoRec[] retDenpyos = null;

  JPanel   contentPane;

  //画面標準コンポーネント
  CFieldGroupEntry pnlFG          = new CFieldGroupEntry();  //面すべて
  CFieldGroupSub   pnlHdFGSub     = new CFieldGroupSub();

  JPanel      pnlBdMeisho    = new JPanel();

  CFieldGroupSub   pnlBdFGSub     = new CFieldGroupSub();
  CFieldGroupSub   pnlTlFGSub     = new CFieldGroupSub();

  private CConvertJoken  CnvJoken;           //変換条件
  /**
   * Working copies that the screen edits. OriginalDenpyos holds a second, separate clone of each
   * record, so the values as received stay available for comparison or restoring.
   */
  private CCnvDenpyoRec  Denpyos[];          //変換済の伝票群

  private CCnvDenpyoRec OriginalDenpyos[];   //変換済データのクローン

  /**
   * Position of the record shown in Denpyos. Denpyo must be kept equal to Denpyos[denpyoIndex]
   * whenever this changes.
   */
  private int denpyoIndex = 0;
  private CCnvDenpyoRec  Denpyo;

  private String[]  ResultMessages;  //全体メッセージ
  /**
   * Stored as passed to the constructor; 0 only until the constructor assigns it.
   */
  private int       MessageType = 0; //グループ単位メッセージ種別
  private boolean   showMsg =  true; //グループ単位メッセージ表示フラグ

  int              IkkenTorokuFlg = 0;  //一件登録ボタンを使ったか
  CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

  /**
   * Sets the length of every row array below. Field initializers run in the order they are
   * written, so this declaration must stay above those arrays.
   */
  private int      MaxMeisai = 7;

  private boolean  KariKashi;

  private CShiwake Shiwake;

  private CKamokuRec        KamokuRec;
  private CHojokamokuRec    HkamokuRec;
  private CTekiyoRec        TekiyoRec;
  private CBumonRec         BumonRec;
  private CZeiKbnRec        ZeikbnRec;
  private CAcRefText        KamokuText;
  private CAcRefText        HojokamokuText;
  private CAcTekiyoText     TekiyoText;
  private CAcRefText        BumonText;
  private CAcRefText  ZeikbnText;
  private CAcKingakuText KnText;
  private CAcKingakuText ZeiknText;
  private CAcRefText        TorihikiText;

  CFusenRec  FusenRec;
  CFusenDlg  FusenDlg1;

  CDenpyoLine DenpyoLine;

  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  private CAcNendo           Nendo = null;

  String              Bunshi;
  int                 Bunbo;

  JFrame myFrame = this;

  //　ＪＭＥＮＵＢＡＲ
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
  JMenuItem meiShowlog = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiDenup = new JMenuItem();
  JMenuItem meiDendown = new JMenuItem();
  JMenuItem meiFusenup = new JMenuItem();
  JMenuItem meiFusendown = new JMenuItem();
  JMenuItem meiErrorup = new JMenuItem();
  JMenuItem meiErrordown = new JMenuItem();
  JMenu menSettei = new JMenu();
  JMenu menMojiSize = new JMenu();
  JMenuItem meiMojiSizeNormal = new JMenuItem();
  JMenuItem meiMojiSizeLarge = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();

  //　ビューフィールドコンポーネント
  CAcRefText   txtDendt     = new CAcRefText();
  JLabel      lblLineno    = new JLabel();
  JLabel      lblDendt     = new JLabel();
  JLabel      lblLine      = new JLabel();
  JLabel      lblDenido    = new JLabel();
  JLabel      lblFusenido  = new JLabel();
  JLabel      lblErrorido  = new JLabel();

  JLabel      lblBunbo     = new JLabel();
  JLabel      lblBunsi     = new JLabel();
  JLabel      lblSen       = new JLabel();

  CAcButton  btnHyoji  = new CAcButton();
  JButton     btnDenup     = new CIMEButton();
  JButton     btnDendown   = new CIMEButton();
  JButton     btnFusenup   = new CIMEButton();
  JButton     btnFusendown = new CIMEButton();
  JButton     btnErrorup   = new CIMEButton();
  JButton     btnErrordown = new CIMEButton();

  JLabel      lblfusen = new JLabel();
  JLabel      lblKariKamoku = new JLabel();
  JLabel      lblKariHojokamoku = new JLabel();
  JLabel      lblKariZeikbn = new JLabel();
  JLabel      lblKariBumon = new JLabel();
  JLabel      lblKariTekiyo = new JLabel();
  JLabel      lblKariKn = new JLabel();
  JLabel      lblKariZeiKn = new JLabel();
  JLabel      lblKashiZeiKn = new JLabel();
  JLabel      lblKashiTekiyo = new JLabel();
  JLabel      lblKashiKn = new JLabel();
  JLabel      lblKashiBumon = new JLabel();
  JLabel      lblKashiZeikbn = new JLabel();
  JLabel      lblKashiHojokamoku = new JLabel();
  JLabel      lblKashiKamoku = new JLabel();
  JLabel      lblKariTorihiki = new JLabel();
  JLabel      lblKariDummy1 = new JLabel();
  JLabel      lblKashiTorihiki = new JLabel();
  JLabel      lblKashiDummy1 = new JLabel();

  CAcRefText   txtkariKamoku   = new CAcRefText(true);
  /**
   * Only the array is created here, so every slot is null until a component is put into it.
   */
  CAcRefText   txtkarikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkariHkamoku  = new CAcRefText();
  CAcRefText   txtkarihkamoku[]= new CAcRefText[MaxMeisai];
  CAcTekiyoText  txtkariTekiyo   = new CAcTekiyoText( 2 );
  CAcTekiyoText  txtkaritekiyo[] = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkariKn       = new CAcKingakuText( 14 );
  CAcKingakuText txtkarikn[]     = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkariZeikn    = new CAcKingakuText( 14 );
  CAcKingakuText txtkarizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText   txtkariBumon    = new CAcRefText();
  CAcRefText   txtkaribumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText   txtkariZeikbn   = new CAcRefText();
  CAcRefText   txtkarizeikbn[] = new CAcRefText[MaxMeisai];
  /**
   * isTorihikiZanKanri is called while fields are being initialized, before the constructor body
   * runs. It therefore must not rely on CnvJoken, Denpyos or anything else set in the constructor.
   */
  CAcRefText   txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);
  /**
   * When the check is false, the CAcRefText[] variable holds a CAcTekiyoText[] array. Storing a
   * plain CAcRefText in it would then throw ArrayStoreException at run time, so fill it only with
   * components of the matching type.
   */
  CAcRefText   txtkaritorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText   txtkariDummy1   = new CAcRefText(true);
  CAcRefText   txtkaridummy1[] = new CAcRefText[MaxMeisai];

  CAcRefText   txtkashiDummy1   = new CAcRefText(true);
  CAcRefText   txtkashidummy1[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiKamoku   = new CAcRefText(true);
  CAcRefText   txtkashikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiHkamoku  = new CAcRefText();
  CAcRefText   txtkashihkamoku[]= new CAcRefText[MaxMeisai];
  CAcTekiyoText  txtkashiTekiyo   = new CAcTekiyoText( 2 );
  CAcTekiyoText  txtkashitekiyo[] = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkashiKn       = new CAcKingakuText( 14 );
  CAcKingakuText txtkashikn[]     = new  CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkashiZeikn    = new CAcKingakuText( 14 );
  CAcKingakuText txtkashizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText   txtkashiBumon    = new CAcRefText();
  CAcRefText   txtkashibumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiZeikbn   = new CAcRefText();
  CAcRefText   txtkashizeikbn[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);
  /**
   * Same choice as on the debit side, made by a separate call. Both sides agree only if
   * isTorihikiZanKanri returns the same value each time.
   */
  CAcRefText   txtkashitorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  CAcButton  btnFusen  = new CAcButton();
  CAcButton  btnfusen[] = new CAcButton[MaxMeisai];
  JScrollBar bodyScrollBar = new JScrollBar();

  JLabel lblKariSumkn = new JLabel();
  JLabel lblKashiSumkn = new JLabel();
  JLabel lblSagakukn = new JLabel();
  CAcKingakuText txtkariSumkn = new CAcKingakuText();
  CAcKingakuText txtkashiSumkn = new CAcKingakuText();
  CAcKingakuText txtSagakukn = new CAcKingakuText();

  //　ポップアップリスト
  CRefArray          KamokuArray;      //科目　　参照用
  CPopupRefSortList  KamokuPopupList;
  CRefArray          HkamokuArray;     //補助科目　参照用
  CPopupRefSortList  HkamokuPopupList;
  CRefArray          TekiyoArray;      //摘要　　参照用
  CPopupRefSortList  TekiyoPopupList;
  CRefArray          BumonArray;       //部門　　参照用
  CPopupRefSortList  BumonPopupList;
  CRefArray          ZeikbnArray;      //税区分　参照用
  CPopupRefSortList  ZeikbnPopupList;
  CRefArray          BzTorihikiArray;      //業務用取引先　参照用
  CPopupRefSortList  BzTorihikiPopupList;
  /**
   * Both stay null until something assigns them, so any use has to handle null.
   */
  CRefArray          GatsudoArrayForPopup = null;
  CRefArray          GatsudoArrayAll = null;
  CPopupRefSortList  GatsudoPopupList;

  JButton btnDirection = new JButton();

  /**
   * Starts as true and changes only if other code assigns it.
   */
  private boolean   DirectionNormal = true;

  // 最終エラーメッセージの配列インデクス
  private static final int FINALERRNO_HISSU               = 1; //入力必須項目未入力
  /**
   * These constants index the final error message array starting at 1, so index 0 is never one of
   * them.
   */
  private static final int FINALERRNO_YUKOKIKAN           = 2; //有効期間外補助科目／取引先
  private static final int FINALERRNO_SEIZOGENKA          = 3; //製造原価配賦対象外科目
  private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4; //無効な取引先
  private static final int FINALERRNO_DELETED             = 5; //削除済取引先

  /**
   * Starts at zero with each new frame.
   */
  int cntRead = 0;

  //********************************************
  // コンストラクタ
  //********************************************
  public CCnvDenPreviewFrm(
      CCnvDenpyoRec[] recs //変換済み伝票
      ,CConvertJoken joken  //変換条件
      ,String[] messages  //全体メッセージ
      ,int messageType //グループ単位メッセージ種別
      )  throws CAcException {

    // Used only as the loop counter for cloning the records.
    int i;
    // Delivers window events to this frame's processWindowEvent even when no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Builds the components before any voucher data is set, so jbInit and setup cannot read
    // CnvJoken, Denpyos or Denpyo.
    try {
      this.jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
       e.printStackTrace();
       // Rethrowing stops construction, so the caller gets no frame at all.
       throw e;  //画面表示せずに例外をスローする
    }
    catch (Exception e) {
       // Any other exception is only printed, and construction continues with components that may
       // be partly built.
       e.printStackTrace();
    }

    super.ExecMode = 2;
    super.IsMeiDeleteEnabled = true;
    CnvJoken = joken;
    // recs must not be null. A null array, or a null element, throws NullPointerException in this
    // loop.
    Denpyos = new CCnvDenpyoRec[recs.length];
    OriginalDenpyos = new CCnvDenpyoRec[recs.length];
    for (i=0; i<recs.length; i++) {
      // Each array receives its own clone. Edits made through Denpyos therefore never reach
      // OriginalDenpyos or the caller's recs, as long as clone does not share inner objects.
      Denpyos[i] = (CCnvDenpyoRec)recs[i].clone();
      OriginalDenpyos[i] = (CCnvDenpyoRec)recs[i].clone();
    }
    denpyoIndex = 0;
    // An empty recs array throws ArrayIndexOutOfBoundsException here, because index 0 does not
    // exist. A preview needs at least one record.
    Denpyo = Denpyos[denpyoIndex];
    ResultMessages = messages;
    MessageType    = messageType;
    // Runs last so it can read the completed Denpyos array and denpyoIndex.
    setBunbo();

  }

}
