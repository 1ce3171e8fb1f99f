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

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;

import java.awt.AWTEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor sets this to false again before any setup runs.
	 */
	private boolean InitFlg = false;
	protected CDenpyoArray MyArray;

	/** 明細行数 */
	protected int MaxMeisai = 11;
	/** 初期明細行数 */
	private int InitialMeisai = 4;

	protected CDateRec HeaderSttDate, HeaderEndDate;
	/**
	 * The year information is fetched once per frame, when the field is initialized.
	 */
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	/** 伝票日付の範囲が対応年度内となる場合に、TRUEとするフラグ */
	private boolean isOkEndDendt;
	/** 前年の部門ＩＤ退避用変数 */
	protected String EX_PLBumonid = null;
	protected String EX_BSBumonid = null;

	/** 明細行表示期間情報 */
	protected CCmSelInfo DetailsSelInfo = null;
	/** カレント年度データ */
	private CAcNendo CurrentNendo;
	/** 翌期データ */
	private CAcNendo NextNendo;
	/** 選択された月数を格納する */
	private int Getsudos[] = new int[17];
	/** 伝票日付の月ボタンを格納配列 */
	private CAcToggleButton GetsudosBtn[] = new CAcToggleButton[17];

	/** ヘッダに表示する月のモード */
	private int SelDateMode = -1;

	/** その他　DenpyoMode合わせ 手動対応モード */
	private boolean IsSonotaManualTaio = true;

	
	/**
	 *  年度が変わるときの画面初期化フラグ
	 */
	private boolean isDlgFirstCall = true;
	
	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;
	
	/**
	 * 一件処理重複起動フラグ
	 */
	int IkkenTorokuFlg = 0;

	/**
	 * The menu frame is fetched once, when this frame is built. If the object returned is not a
	 * CAcMenuFrm, construction fails with ClassCastException.
	 */
	CAcMenuFrm	 MenuFrm = (CAcMenuFrm)(Object)CAcMenuFrm.getAcMenu();


	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	private int  mFocusedScrIndex;
	private Object   mFocusedField;
	private int  mFocusingTopIndex;
	private int mFocusingScrIndex;

	/**
	 * -1 and null mean no row or field has been recorded yet.
	 */
	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

	private boolean isReadEnded = false;

	/** 表示パターン */
	private int hyojiPattern = 1;

	/**
	 * Field initializers, including every menu item, field and button, run before this body. The
	 * frame's parts already exist when jbInit() lays them out.
	 */
	public CDenpyoTanshikiFrm() throws CAcInstanceException {
		InitFlg = false;
		try {
			// MyArray is created, and myArrayListenerShori() is called, before jbInit(). IsMyArray
			// is set only after both succeed. A CAcException from either is rethrown as
			// CAcInstanceException.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			IsMyArray = true;
		} catch (CAcException exc) {
			throw new CAcInstanceException(exc);
		}
		// This lets window events reach the frame's own event processing even when no listener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();

			// This runs only after jbInit() has placed the fields. A CAcException here fails
			// construction, but any other exception is printed and the frame is still returned.
			pnlFG.setup();

		} catch (CAcException exc) {
			throw new CAcInstanceException(exc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** メニューバー */
	JMenuBar jMenuBar1 = new JMenuBar();
	/** ファイルメニュー */
	JMenu menFile = new JMenu();
	/** 登録 */
	JMenuItem meiToroku = new JMenuItem();
	/** 削除 */
	JMenuItem meiDelete = new JMenuItem();
	/** 印刷 */
	JMenuItem meiPrint = new JMenuItem();
	/** 再表示 */
	JMenuItem meiRefresh = new JMenuItem();
	/** 閉じる */
	JMenuItem meiClose = new JMenuItem();
	/** 編集メニュー */
	JMenu menEdit = new JMenu();
	/** コピー */
	JMenuItem meiCopy = new JMenuItem();
	/** トリム */
	JMenuItem meiTrim = new JMenuItem();
	/** 貼付 */
	JMenuItem meiPaste = new JMenuItem();
	/** 行挿入 */
	JMenuItem meiLineIns = new JMenuItem();
	/** 行削除 */
	JMenuItem meiLineDel = new JMenuItem();
	/** 取消 */
	JMenuItem meiTorikeshi = new JMenuItem();
	/** 付箋 */
	JMenuItem meiFusen = new JMenuItem();
	/** 定型 */
	JMenuItem meiTeikei = new JMenuItem();
	/** 定型伝票登録 */
	JMenuItem meiTorokuDentemp = new JMenuItem();

	/** 表示 */
	JMenuItem meiHyoji = new JMenuItem();
	/** 検索 */
	JMenuItem meiKensaku = new JMenuItem();
	/** 更新 */
	JMenuItem meiKoushin = new JMenuItem();
	/** 追加 */
	JMenuItem meiTsuika = new JMenuItem();
	/** ｽｸｲｰｽﾞ */
	JMenuItem meiSqueeze = new JMenuItem();

	/** 移動メニュー */
	JMenu menIdo = new JMenu();
	/** 付箋上移動 */
	JMenuItem meiFusenUp = new JMenuItem();
	/** 付箋下移動 */
	JMenuItem meiFusenDown = new JMenuItem();

	/** 設定 */
	JMenu menSettei = new JMenu();
	/** デフォルト部門 */
	JMenuItem meiDefBumon = new JMenuItem();

	/** 文字の大きさ */
	JMenu menMojiSize = new JMenu();
	/** 標準 */
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	/** 大きい */
	JMenuItem meiMojiSizeLarge = new JMenuItem();

	/** ヘルプ */
	JMenu menHelp = new JMenu();
	/** ヘルプ */
	JMenuItem meiHelp = new JMenuItem();
	/** バージョン情報 */
	JMenuItem meiVersion = new JMenuItem();

	/** ＜＜各ラベル定義＞＞ */
	JLabel lblDummy0 = new JLabel();
	JLabel lblDummy1 = new JLabel();
	JLabel lblKari = new JLabel();
	JLabel lblKashi = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblDummy2 = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

	/** 月ボタン */
	CAcToggleButton tgbGetsu1 = new CAcToggleButton();
	CAcToggleButton tgbGetsu2 = new CAcToggleButton();
	CAcToggleButton tgbGetsu3 = new CAcToggleButton();
	CAcToggleButton tgbGetsu4 = new CAcToggleButton();
	CAcToggleButton tgbGetsu5 = new CAcToggleButton();
	CAcToggleButton tgbGetsu6 = new CAcToggleButton();
	CAcToggleButton tgbGetsu7 = new CAcToggleButton();
	CAcToggleButton tgbGetsu8 = new CAcToggleButton();
	CAcToggleButton tgbGetsu9 = new CAcToggleButton();
	CAcToggleButton tgbGetsu10 = new CAcToggleButton();
	CAcToggleButton tgbGetsu11 = new CAcToggleButton();
	CAcToggleButton tgbGetsu12 = new CAcToggleButton();
	CAcToggleButton tgbGetsu21 = new CAcToggleButton();
	CAcToggleButton tgbGetsu22 = new CAcToggleButton();
	CAcToggleButton tgbGetsu23 = new CAcToggleButton();
	CAcToggleButton tgbGetsu24 = new CAcToggleButton();
	CAcButton btnTuuki = new CAcButton();
	/**
	 * This array is built from the sixteen month buttons declared above it, so it must stay below
	 * them. Its order is buttons 1 to 12, then 21 to 24, and an index into it follows that order.
	 */
	CAcToggleButton[] tgbGatsudos = {tgbGetsu1, tgbGetsu2, tgbGetsu3, tgbGetsu4, tgbGetsu5, tgbGetsu6, tgbGetsu7,
			tgbGetsu8, tgbGetsu9, tgbGetsu10, tgbGetsu11, tgbGetsu12, tgbGetsu21, tgbGetsu22, tgbGetsu23, tgbGetsu24};
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();
	CAcButton btnFusen = new CAcButton();

	/** 明細行の雛形フィールド */
	CAcText txtDenno = new CAcText();
	/**
	 * These single fields are row templates. The per-row arrays below hold a separate instance for
	 * each displayed row.
	 */
	CAcRefText txtDendt = new CAcRefText();
	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariHkamoku = new CAcRefText();
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiHkamoku = new CAcRefText();
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZeigaku = new CAcKingakuText(14);
	CAcRefText txtCodeTekiyo = new CAcRefText(1);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	/**
	 * isTorihikiZanKanri() runs while the field initializers run, before the constructor body. Its
	 * result picks the class of these fields. A CAcTekiyoText is also a CAcRefText, so code that
	 * uses these fields as CAcRefText works either way.
	 */
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	/** 明細行ごとのフィールド */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	/**
	 * Like btnfusen, every per-row array is sized from MaxMeisai (11) when the field initializers
	 * run. MaxMeisai must therefore be declared above them. Changing MaxMeisai after construction
	 * does not resize these arrays.
	 */
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	/**
	 * When isTorihikiZanKanri() is false, these arrays are really CAcTekiyoText[]. Storing a plain
	 * CAcRefText in one then throws ArrayStoreException, so each row element must be built with
	 * the same class as the template field.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	JScrollBar jScrollBar1 = new JScrollBar();

	CAcNendo selKensakuNendo = null;
	boolean isDispData = false;
	/**
	 * Both saved positions stay -1 until a start and end index are recorded.
	 */
	int SV_s_index = -1;		//元のスタート位置
	int SV_e_index = -1;		//元のエンド位置

	private CRefArray GatsudoArrayAll = null;

	private boolean IsAndSqueeze = true;
	CRefArray SquKamokuArray;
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
	//スクイーズ表示時の調整サイズ
	private int SqueezeAdjustSize = 42;
	private boolean SqueeZing = false;

	/** 参照配列共通 勘定科目 */
	CRefArray KamokuArray = new CRefArray();
	/** 参照配列共通 補助勘定科目 */
	CRefArray HKamokuArray = new CRefArray();
	/** 参照配列共通 部門*/
	CRefArray BumonArray = new CRefArray();
	/** 参照配列共通 摘要*/
	CRefArray TekiyoArray = new CRefArray();
	/** 参照配列共通 税区分*/
	CRefArray ZeikbnArray = new CRefArray();

	/** 参照配列共通 得意先/仕入先*/
	CRefArray BzTorihikiArray = new CRefArray();

	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;

	CPopupRefSortList PopupListZeikbn;

	CPopupRefSortList PopupListBzTorihiki;


	Object	DenpyoTemplateJokenObject = null;
	//メニューからの起動フラグ
	private boolean UpFromMenu = true;
	//ｽｸｲｰｽﾞ検索条件用フィールドグループ
	CFieldGroupSub pnlSqueeze = new CFieldGroupSub();
	//スクイーズ付箋ボタン
	CAcToggleButton btnSquFusen = new CAcToggleButton();
	//スクイーズ日付
	CAcRefText txtSquDendt = new CAcRefText();

	/**検索条件 伝票番号*/
	CAcFilteringText txtSquDenno = new CAcFilteringText(1);

	/**検索条件 借方科目コード*/
	CAcRefText txtSquKariKamoku = new CAcRefText(true);

	/**検索条件 借方補助科目コード*/
	CAcRefText txtSquKariHKamoku = new CAcRefText();

	/**検索条件 借方部門コード*/
	CAcRefText txtSquKariBumon = new CAcRefText();

	/**検索条件 借方取引先*/
	CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	/**検索条件 貸方科目コード*/
	CAcRefText txtSquKashiKamoku = new CAcRefText(true);

	/**検索条件 貸方補助科目コード*/
	CAcRefText txtSquKashiHKamoku = new CAcRefText();

	/**検索条件 貸方部門コード*/
	CAcRefText txtSquKashiBumon = new CAcRefText();

	/**検索条件 貸方取引先*/
	CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	/**検索条件 摘要コード*/
	CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);

	/**検索条件 課税区分コード*/
	CAcRefText txtSquZeikbn = new CAcRefText();
	/**検索条件 金額*/
	CAcKingakuText txtSquKingaku = new CAcKingakuText();

	/**検索条件 消費税額*/
	CAcKingakuText txtSquShohizei = new CAcKingakuText();

	/**
	 * The AND and OR choices are meant to be grouped in grpSqueeze so that only one is selected.
	 */
	CAcRadioButton radSqueezeAnd = new CAcRadioButton();
	CAcRadioButton radSqueezeOr = new CAcRadioButton();
	CButtonGroup grpSqueeze = new CButtonGroup();

	/** スクイーズ伝票オブジェクト */
	CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;

	/**スクイーズ読み込み済み件数*/
	int cntRead = 0;

	/**伝票テンプレート詳細画面 */
	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;
}
