/*
 * Runs a single-line journal entry window in which each screen row edits one record of a
 * CDenpyoArray: date, slip number, debit and credit account, sub-account, department, partner, tax
 * class, amount, tax and description. Header month buttons or typed dates set a range, and
 * Display, Modify, Add and Search load or prepare records through dispData and readMyArrayfromSvr.
 * dispContents then paints MaxMeisai rows starting at TopIndex[Bodysu]. Focus events build master
 * popups, confirm events validate fields and write them into the record, and F8 runs finalCheck
 * and the shokuchi balance check before MyArray.update. F12 and show() save and restore unsaved
 * rows as XML.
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

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLink;
import AcData.MstRec.CAcNendo;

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

import java.awt.AWTEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import AlnoVel.CAcConstant;
import AcData.CBzTorihikisakiRec;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CRefTables;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.IThreadListener;
import javax.swing.JComponent;
import AlnoVel.CResizer;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import CmData.CDateRange;
import CmEntry.CMojiSizeControl;
import java.awt.Component;
import java.awt.Font;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcWait;
import AcData.CShiwake;
import AlnoVel.IAcComponent;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;
import CmData.CRefRec;
import CmData.CSjis;
import AcData.CFusenRec;
import AcData.COrderbyDenpyo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import CmData.CSelDate;
import CmData.CSelElement;
import AcData.CZeiKbnRec;
import CmData.CXmlIO;
import AcData.CTekiyoRec;
import AcData.CAppInfo;
import AcData.CShiwakeErrHenkan;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Row bookkeeping used everywhere below comes from the superclass, because none of it is declared
 * here: TopIndex, Bodysu, CurrentIndex, CurrentField, ExecMode, IsHyoji, IsLocked, IsModified,
 * NextCompo, MySelInfo and the function buttons btnF1 to btnF12. ExecMode is 1 after Add, 2 after
 * Modify and 3 for read-only display, and isModifiableMode treats only 1 and 2 as editable.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
	private static final long serialVersionUID = 1L;
	/* 変数の定義 */
	// 初期化処理が1度目か否か
	private boolean InitFlg = false;
	//データ格納用の配列
	// 伝票データ配列
	//伝票
	//データブロック
	//データモジュール用インスタンスの取得
	protected CDenpyoArray MyArray;

	/**
	 * The array fields below are sized from this value when they are initialized, so it must be
	 * declared before them. Changing it afterwards does not resize those arrays.
	 */
	//ページ内の最大明細数
	/**
	 * Sizes every per-row component array declared below, because field initializers run in order.
	 * Changing it after construction does not resize them. It is also the row count passed to
	 * MyArray.read.
	 */
	// 入力行の最大数
	/**
	 * Sizes every per-row array at field initialisation. It must stay declared above them, and
	 * changing it later does not resize arrays already built.
	 */
	//画面の表示明細数
	/** 明細行数 */
	protected int MaxMeisai = 11;
	/** 初期明細行数 */
	private int InitialMeisai = 4;

	//ヘッダの開始日付
	// 開始入力日
	// 終了入力日
	//伝票期間始期・終期からチェック
	/** ヘッダ入力範囲(開始)日付 */
	/** ヘッダ入力範囲(終了)日付 */
	protected CDateRec HeaderSttDate, HeaderEndDate;
	//会計年度情報
	/** 年度情報 */
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	// 終了入力日使用フラグ
	/** 伝票日付の範囲が対応年度内となる場合に、TRUEとするフラグ */
	private boolean isOkEndDendt;
	/** 前年の部門ＩＤ退避用変数 */
	protected String EX_PLBumonid = null;
	/**
	 * These hold default department IDs per account kind. setExDefBumon loads both from the menu
	 * frame. setExBumon overwrites the PL one when the account is a PL type and this BS one
	 * otherwise.
	 */
	protected String EX_BSBumonid = null;

	//明細検索結果絞込のCSelInfo
	/** 明細行表示期間情報 */
	protected CCmSelInfo DetailsSelInfo = null;
	// カレント会計年度データ
	/** 当年度 */
	/** カレント年度データ */
	private CAcNendo CurrentNendo;
	// ネクスト会計年度データ
	/** 翌年度 */
	/** 翌期データ */
	private CAcNendo NextNendo;
	/** 選択された月数を格納する */
	private int Getsudos[] = new int[17];
	/** 伝票日付の月ボタンを格納配列 */
	private CAcToggleButton GetsudosBtn[] = new CAcToggleButton[17];

	// 日付選択モード
	//伝票日付の選択モード（-1: なし）
	/** ヘッダに表示する月のモード */
	private int SelDateMode = -1;

	/** その他　DenpyoMode合わせ 手動対応モード */
	private boolean IsSonotaManualTaio = true;

	
	/**
	 *  年度が変わるときの画面初期化フラグ
	 */
	private boolean isDlgFirstCall = true;
	//保存データの復元用
	
	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	/**
	 * These restore buffers are filled by readyFukugen from the saved XML. Element 0 becomes
	 * SavedSelInfo. Element 1 becomes SavedDetailsSelInfo only when it is a CSelInfo. Every later
	 * element becomes one of SavedDenpyoRecs. doFukugen consumes all three.
	 */
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;
	// 伝票一件登録データ編集フラグ
	
	/**
	 * 一件処理重複起動フラグ
	 */
	int IkkenTorokuFlg = 0;

	/**
	 * The menu frame is looked up once when the form is built. It supplies default departments,
	 * the copy-on-Enter switches, the code display switch, the date range enforcement switch and
	 * the single-entry registration flag read by setFirststate.
	 */
	CAcMenuFrm	 MenuFrm = (CAcMenuFrm)(Object)CAcMenuFrm.getAcMenu();


	//フォーカスのあった明細とインデックス
	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	/**
	 * beforeDispDataByModified takes a snapshot here of the record, its screen row and the column
	 * array that had focus, so that a Modify reload can find the same record again and put the
	 * cursor back on it.
	 */
	private int  mFocusedScrIndex;
	private Object   mFocusedField;
	//フォーカス移動先の先頭インデックスと画面インデックス
	//（先頭インデックスが Integer.MAX_VALUE の場合は移動なし）
	private int  mFocusingTopIndex;
	/**
	 * The dispData worker writes these from the result of searchforward, and
	 * afterDispDataByModified reads them. mFocusingScrIndex indexes the column array saved in
	 * mFocusedField.
	 */
	private int mFocusingScrIndex;

	// 直前の伝票位置
	//直前のカレント行と項目
	private int myPreCurrentIndex = -1;
	// 直前のカーソル位置
	private Object myPreCurrentField = null;

	//読み込みスレッドが終了したか
	private boolean isReadEnded = false;

	/** 表示パターン */
	private int hyojiPattern = 1;

	/**
	 * Every field initializer, including the per-row arrays sized by MaxMeisai, has run before
	 * this body starts, so jbInit can place and register them. The data array gets its thread
	 * listener before any read can start.
	 */
	public CDenpyoTanshikiFrm() throws CAcInstanceException {
		InitFlg = false;
		try {
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			// This inherited flag records that MyArray is owned by this form. dispose and finalize
			// check and clear it so that terminateDenpyo runs only once.
			IsMyArray = true;
		} catch (CAcException exc) {
			throw new CAcInstanceException(exc);
		}
		// The window event mask lets processWindowEvent see WINDOW_CLOSING and route it to the F12
		// close logic.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();

			// The field group is set up only after jbInit has added and registered every
			// component, so it sees the finished layout.
			pnlFG.setup();

		} catch (CAcException exc) {
			throw new CAcInstanceException(exc);
		} catch (Exception e) {
			// Exceptions other than CAcException are only printed. Construction still returns a
			// form, possibly only partly laid out.
			e.printStackTrace();
		}
	}

	/** メニューバー */
	JMenuBar jMenuBar1 = new JMenuBar();
	/** ファイルメニュー */
	JMenu menFile = new JMenu();
	//Menuアイテム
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
	//切取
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
	//付箋
	/** 付箋 */
	JMenuItem meiFusen = new JMenuItem();
	//定型
	/** 定型 */
	JMenuItem meiTeikei = new JMenuItem();
	//伝票登録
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
	//絞込
	/** ｽｸｲｰｽﾞ */
	JMenuItem meiSqueeze = new JMenuItem();

	/** 移動メニュー */
	JMenu menIdo = new JMenu();
	//機能キー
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
	//状態表示
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	/**
	 * The root panel has a null layout, so every child below is placed by absolute bounds.
	 */
	JPanel contentPane;
	// 画面項目
	// 非表示部分
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * pnlHdFGSub holds the header: month buttons, date range and mode buttons. pnlBdMeisho holds
	 * the column captions and pnlBdFGSub the detail rows. pnlSqueeze is shown between the captions
	 * and the rows only while squeeze mode is on.
	 */
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	//伝票日付
	//伝票期間
	//ビューヘッダ
	CAcText txtSttdendt = new CAcText();
	//伝票日付範囲終了
	// 終了日
	CAcText txtEnddendt = new CAcText();

	// 画面部分
	// 月度ボタン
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
	// 通記ボタン
	CAcButton btnTuuki = new CAcButton();
	/**
	 * The position in this array is the month index used by setGetsuCurrent, setPreItems and
	 * SV_s_index/SV_e_index. Positions 0 to 11 are the twelve months of the current fiscal year
	 * and 12 to 15 the first four months of the next one.
	 */
	CAcToggleButton[] tgbGatsudos = {tgbGetsu1, tgbGetsu2, tgbGetsu3, tgbGetsu4, tgbGetsu5, tgbGetsu6, tgbGetsu7,
			tgbGetsu8, tgbGetsu9, tgbGetsu10, tgbGetsu11, tgbGetsu12, tgbGetsu21, tgbGetsu22, tgbGetsu23, tgbGetsu24};
	/*-----------------明細部のUI-------------------*/
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	// 画面切換え用ボタン
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	// 各種操作用ボタン
	CAcButton btnHyoji = new CAcButton();
	/**
	 * btnHyoji reads data for viewing, btnKoushin reads it for modifying, btnTsuika starts adding,
	 * btnHyojiOrder cycles the sort order and btnFusen is the row-0 template of the sticky note
	 * column. All of them except btnFusen are handled in onEnteredShori by their event source.
	 */
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();
	CAcButton btnFusen = new CAcButton();

	/** 明細行の雛形フィールド */
	CAcText txtDenno = new CAcText();
	//日付（指定参照系）
	CAcRefText txtDendt = new CAcRefText();
	/**
	 * These are the row-0 template fields, and addComponents stores each one at index 0 of its
	 * column array. Only the account fields pass true to the CAcRefText constructor.
	 */
	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariHkamoku = new CAcRefText();
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiHkamoku = new CAcRefText();
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	/**
	 * Both row amount fields pass 14 to CAcKingakuText, unlike the squeeze amount fields, which
	 * use the default constructor.
	 */
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZeigaku = new CAcKingakuText(14);
	CAcRefText txtCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
	/**
	 * The field type depends on isTorihikiZanKanri() at construction time: a reference field bound
	 * to the partner master, or a free-text description field. dispLine, checktxtTorihikisaki and
	 * copyPretxtTorihikisaki branch on the same test so they treat it to match.
	 */
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

	// 付箋ボタン
	//各コンポーネント配列
	//ビュー明細
	/** 明細行ごとのフィールド */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	/**
	 * Each column array has one element per visible row, and the same index addresses the same row
	 * in every column, so txtkarikamoku[i] and txtkingaku[i] belong to the same record.
	 */
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	//伝票日付
	// 借方行
	// 日付
	// 伝票日付入力欄(明細数分)
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	//借方
	//借方勘定科目
	// 借方科目
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	//借方補助科目
	// 借方補助科目
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	//借方部門
	// 借方部門
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	//貸方
	//貸方勘定科目
	// 貸方行
	// 貸方科目
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	//貸方補助科目
	// 貸方補助科目
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	//貸方部門
	// 貸方部門
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	//消費税区分
	// 共通行
	// 税区分
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	//金額(税込み)
	//金額
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	//消費税金額
	//税額
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	// コード摘要
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	//摘要
	// 摘要
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	// 取引先残高管理の有無で入力欄の種類を切り替える
	/**
	 * The element type is chosen once, when the form is constructed: plain reference fields when
	 * isTorihikiZanKanri() is true, otherwise free-text description fields. Later code must not
	 * assume either subtype.
	 */
	//借方取引先
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	//貸方取引先
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	/**
	 * The scroll bar range follows MyArray's min and max index, and its value is TopIndex[Bodysu].
	 * set() and the thread listener keep both up to date.
	 */
	JScrollBar jScrollBar1 = new JScrollBar();

	/**
	 * This is the fiscal year of the start date chosen in the search dialog, written by
	 * tgbKensaku_open.
	 */
	CAcNendo selKensakuNendo = null;
	/**
	 * This is a reentry guard for dispData. While a read is being prepared or painted, a second
	 * request only returns the current component.
	 */
	boolean isDispData = false;
	/**
	 * Inclusive range of gatsudo buttons restored by setPreItems. The -1 pair selects none.
	 */
	// range of month buttons currently selected (-1 = none)
	int SV_s_index = -1;		//元のスタート位置
	/**
	 * Example: pressing month 3 and then month 5 leaves these at 2 and 4, and buttons 2 to 4 are
	 * shown selected.
	 */
	int SV_e_index = -1;		//元のエンド位置

	// 月度情報配列
	private CRefArray GatsudoArrayAll = null;

	/**
	 * The squeeze combination is AND when true and OR when false. The radio buttons set it, and
	 * initSqueeze resets it to AND each time squeeze mode is entered.
	 */
	private boolean IsAndSqueeze = true;
	/**
	 * These reference lists and popups serve the squeeze fields. onFocusGetSqueezeField rebuilds
	 * them on every focus and passes a null date to each popup.
	 */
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
	// 圧縮機能
	// 圧縮中フラグ
	private boolean SqueeZing = false;

	// ポップアップリストで使う変数達
	// 科目情報配列
	/** 参照配列共通 勘定科目 */
	CRefArray KamokuArray = new CRefArray();
	// 補助科目情報配列
	/** 参照配列共通 補助勘定科目 */
	CRefArray HKamokuArray = new CRefArray();
	// 部門情報配列
	/** 参照配列共通 部門*/
	CRefArray BumonArray = new CRefArray();
	// 摘要情報配列
	/** 参照配列共通 摘要*/
	CRefArray TekiyoArray = new CRefArray();
	// 税区分情報配列
	/** 参照配列共通 税区分*/
	CRefArray ZeikbnArray = new CRefArray();

	// 取引先情報配列
	/** 参照配列共通 得意先/仕入先*/
	CRefArray BzTorihikiArray = new CRefArray();

	/**
	 * These popups serve the detail rows and are rebuilt in onFocusGetShori for the row that gains
	 * focus. F4 opens one only when it is not null.
	 */
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;

	CPopupRefSortList PopupListZeikbn;

	CPopupRefSortList PopupListBzTorihiki;


	/**
	 * This is the condition object of the template dialog. F6 passes it in and stores the dialog's
	 * returned condition, so the next F6 reopens with the same settings.
	 */
	Object	DenpyoTemplateJokenObject = null;
	//メニューから起動?
	//メニューからの起動フラグ
	private boolean UpFromMenu = true;
	//ｽｸｲｰｽﾞ検索条件用フィールドグループ
	CFieldGroupSub pnlSqueeze = new CFieldGroupSub();
	// 圧縮付箋ボタン
	//スクイーズ付箋ボタン
	CAcToggleButton btnSquFusen = new CAcToggleButton();
	// 圧縮表示用UI
	//絞込み条件
	//伝票日付
	//スクイーズフィールド
	//スクイーズ日付
	CAcRefText txtSquDendt = new CAcRefText();

	//伝票番号
	/**検索条件 伝票番号*/
	CAcFilteringText txtSquDenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

	//勘定科目(借方)
	//借方
	/**検索条件 借方科目コード*/
	CAcRefText txtSquKariKamoku = new CAcRefText(true);

	//補助科目(借方)
	/**検索条件 借方補助科目コード*/
	CAcRefText txtSquKariHKamoku = new CAcRefText();

	//部門(借方)
	/**検索条件 借方部門コード*/
	CAcRefText txtSquKariBumon = new CAcRefText();

	// 取引先(借方)
	/**検索条件 借方取引先*/
	CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

	//勘定科目(貸方)
	//貸方
	/**検索条件 貸方科目コード*/
	CAcRefText txtSquKashiKamoku = new CAcRefText(true);

	//補助科目(貸方)
	/**検索条件 貸方補助科目コード*/
	CAcRefText txtSquKashiHKamoku = new CAcRefText();

	//部門(貸方)
	/**検索条件 貸方部門コード*/
	CAcRefText txtSquKashiBumon = new CAcRefText();

	//取引先(貸方)
	/**検索条件 貸方取引先*/
	CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

	//摘要
	//
	/**検索条件 摘要コード*/
	CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

	//消費税区分
	/**検索条件 課税区分コード*/
	CAcRefText txtSquZeikbn = new CAcRefText();
	//金額
	/**検索条件 金額*/
	CAcKingakuText txtSquKingaku = new CAcKingakuText();

	//消費税
	/**検索条件 消費税額*/
	CAcKingakuText txtSquShohizei = new CAcKingakuText();

	/**
	 * AND and OR are made exclusive by grpSqueeze, and onChangedShori reapplies the squeeze
	 * whenever either is picked.
	 */
	CAcRadioButton radSqueezeAnd = new CAcRadioButton();
	CAcRadioButton radSqueezeOr = new CAcRadioButton();
	CButtonGroup grpSqueeze = new CButtonGroup();

	//スクイーズ条件
	/** スクイーズ伝票オブジェクト */
	CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;

	/**スクイーズ読み込み済み件数*/
	int cntRead = 0;

	/**伝票テンプレート詳細画面 */
	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	/**
	 * This links to the open template master detail window. btnF6() opens no second window while
	 * this one is showing, and motoDenpyoClosed clears the link.
	 */
	private CFrameLink mDenpyoTemplateMstFrameLink;

        /**
         * Builds the whole window with absolute coordinates: header, captions, squeeze fields,
         * row-0 templates, scroll bar and menus. Many bounds are derived from components placed
         * earlier, so the order of these blocks matters. Adding components, registering the rows
         * with the field group and attaching listeners come last, after every template exists.
         */
        protected void jbInit() throws Exception {
	      //アプリケーションの画面サイズを設定。
        this.setSize(new Dimension(820+extendstoW1024, 620+extendstoH768));
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);

		//拡張パネルの初期設定
        pnlFG.setBounds(new Rectangle(0, 0, 820+extendstoW1024, 608+extendstoH768));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 815+extendstoW1024, 50));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        //表示行表示パネルの初期設定
        pnlBdMeisho.setBounds(new Rectangle(0, 82, 790+extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);

		//絞込みフィールド入力用パネルの初期設定
        pnlSqueeze.setLayout(null);
        pnlSqueeze.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlSqueeze.setOpaque(true);
        
        pnlBdFGSub.setBounds(new Rectangle(0, 82+61, 790+16+extendstoW1024, 334+extendstoH768));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

        lblDendtHani.setText("<html>日付<br>範囲");
        lblDendtHani.setBounds(new Rectangle(2, 5, 35, 35));
        lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtHani.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtHani.setBorder(CAcConstant.BORDER_EMPTY);
        lblDendtHani.setOpaque(false);
        lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);

        // 月度トグルボタンを初期化する。
        int gatsuX = lblDendtHani.getX()+lblDendtHani.getWidth()+2;
        int gatsuY = 3;
        int gatsuWidth = 44;
        int gatsuHeight = 20;
        int leftX = 0;
        Border border = CAcConstant.BORDER_GRAY;
        // Lays the 16 month buttons out as two rows of six for the current year and a 2 by 2 block
        // for the next year. Each branch prepares the x, and sometimes the y and border, of the
        // following button. With width 44, buttons 0 to 5 sit at x 39 to 259 on y 3. After index
        // 5, x returns to 39 and y becomes 23.
        for(int idx=0; idx<tgbGatsudos.length; idx++){
            tgbGatsudos[idx].setBounds(new Rectangle(gatsuX, gatsuY, gatsuWidth, gatsuHeight));
            tgbGatsudos[idx].setFont(CAcConstant.FONT_MIDDLE);
            tgbGatsudos[idx].setBorder(border);
            tgbGatsudos[idx].setBackground(CAcConstant.COLOR_BG_BUTTON);
            tgbGatsudos[idx].setForeground(CAcConstant.COLOR_FG_NORMAL);
            tgbGatsudos[idx].setHorizontalAlignment(SwingConstants.CENTER);
            tgbGatsudos[idx].setToolTipText("日付範囲にこの月度をセットします");
            if (idx == 0) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_1011;
            } else if (idx == 5) {
            	gatsuX = tgbGatsudos[idx-5].getX();
            	gatsuY += tgbGatsudos[idx].getHeight();
            	border = CAcConstant.BORDER_GRAY_0111;
            } else if (idx == 6) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_0011;
            } else if (idx == 11) {
            	// Index 11 ends the second row at 259 + 44 = 303, which becomes leftX. The
            	// next-year block starts at 303 + 50 = 353 on the top row, so buttons 12 and 13
            	// sit at 353 and 397 with y 3, and buttons 14 and 15 at 353 and 397 with y 23.
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth()+50;
            	leftX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	gatsuY = 3;
            	border = CAcConstant.BORDER_GRAY;
            } else if (idx == 12) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_1011;
            } else if (idx == 13) {
            	gatsuX = tgbGatsudos[idx-1].getX();
            	gatsuY += tgbGatsudos[idx].getHeight();
            	border = CAcConstant.BORDER_GRAY_0111;
            } else if (idx == 14) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_0011;
            } else {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            }
        }
        btnTuuki.setText("通期");
        // After the loop gatsuY is still 23, so btnTuuki sits on the second row at x 303 + 3 =
        // 306, inside the 50-pixel gap between the two month blocks.
        btnTuuki.setBounds(new Rectangle(leftX+3, gatsuY, gatsuWidth, gatsuHeight));
        btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
        btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
        btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnTuuki.setHorizontalAlignment(SwingConstants.CENTER);
        btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");


        int rowH = 20;
        // The header fields chain from the last month button. 397 + 44 + 10 puts the start date at
        // 451, then the tilde label at 531, the end date at 556, the state label at 638 and
        // btnHyoji at 663.
        txtSttdendt.setBounds(new Rectangle(tgbGatsudos[15].getX()+tgbGatsudos[15].getWidth()+10, 14, 80, rowH));
        txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
        txtSttdendt.setHorizontalAlignment(CAcText.RIGHT);

        lblKara.setText("～");
        lblKara.setBounds(new Rectangle(txtSttdendt.getX()+txtSttdendt.getWidth(), txtSttdendt.getY(), 25, rowH));
        lblKara.setFont(CAcConstant.FONT_MIDDLE);
        lblKara.setBorder(CAcConstant.BORDER_EMPTY);
        lblKara.setHorizontalAlignment(SwingConstants.CENTER);

        txtEnddendt.setBounds(new Rectangle(lblKara.getX()+lblKara.getWidth(), lblKara.getY(), 80, rowH));
        txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
        txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
        txtEnddendt.setHorizontalAlignment(CAcText.RIGHT);

        lblState.setBounds(new Rectangle(txtEnddendt.getX()+txtEnddendt.getWidth()+2, txtEnddendt.getY(), 20, rowH));
        lblState.setFont(CAcConstant.FONT_MIDDLE);
        lblState.setBorder(CAcConstant.BORDER_EMPTY);
        lblState.setHorizontalAlignment(SwingConstants.RIGHT);
        lblState.setForeground(Color.red);

		//ボタンパネルの初期設定
        int buttonWidth = 49;
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(lblState.getX()+lblState.getWidth()+5, 3, buttonWidth, rowH*2));
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

        //[検索][修正][追加]ボタン
        tgbKensaku.setText("検索");
        tgbKensaku.setBounds(new Rectangle(btnHyoji.getX()+btnHyoji.getWidth(), btnHyoji.getY(), buttonWidth, rowH*2));
        tgbKensaku.setFont(CAcConstant.FONT_MIDDLE);
        tgbKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
        tgbKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        tgbKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        tgbKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(tgbKensaku.getX()+tgbKensaku.getWidth(), tgbKensaku.getY(), buttonWidth, rowH*2));
        btnKoushin.setFont(CAcConstant.FONT_MIDDLE);
        btnKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnKoushin.setMargin(CAcConstant.MARGIN_ZERO);
        btnKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(btnKoushin.getX()+btnKoushin.getWidth(), btnKoushin.getY(), buttonWidth, rowH*2));
        btnTsuika.setFont(CAcConstant.FONT_MIDDLE);
        btnTsuika.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnTsuika.setMargin(CAcConstant.MARGIN_ZERO);
        btnTsuika.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTsuika.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
        btnHyojiOrder.setBounds(new Rectangle(btnTsuika.getX()+btnTsuika.getWidth()+5, 3, buttonWidth, rowH*2));
        btnHyojiOrder.setFont(CAcConstant.FONT_MIDDLE);
        btnHyojiOrder.setBorder(CAcConstant.BORDER_GRAY);
        btnHyojiOrder.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyojiOrder.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyojiOrder.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(btnHyojiOrder.getX()+btnHyojiOrder.getWidth()+5, btnHyojiOrder.getY(), buttonWidth, rowH*2));
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		// The sticky-note navigation buttons get plain action listeners here. The other header
		// buttons are dispatched through onEnteredShori instead.
		btnFusenup.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				btnFusenup_actionPerformed(e);
			}
		});

        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX()+btnFusenup.getWidth(), btnFusenup.getY(), buttonWidth, rowH*2));
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusendown.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				btnFusendown_actionPerformed(e);
			}
		});

        //拡張パネルの初期設定

        lblDummy0.setBounds(new Rectangle(0, 0, 19, rowH*3));
        lblDummy0.setBorder(CAcConstant.BORDER_GRAY);
        lblDummy0.setOpaque(true);
        lblDummy0.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy0.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDummy0.setFont(CAcConstant.FONT_MIDDLE);

        lblDummy1.setBounds(new Rectangle(lblDummy0.getX()+lblDummy0.getWidth(), lblDummy0.getY(), 88, rowH));
        lblDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblDummy1.setOpaque(true);
        lblDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblDendt.setText("日付");
        lblDendt.setBounds(new Rectangle(lblDummy1.getX(), lblDummy1.getY()+lblDummy1.getHeight(), lblDummy1.getWidth(), rowH));
        lblDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblDendt.setOpaque(true);
        lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);

        lblDenno.setText("伝票番号");
        lblDenno.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY()+lblDendt.getHeight(), lblDendt.getWidth(), rowH));
        lblDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblDenno.setOpaque(true);
        lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDenno.setFont(CAcConstant.FONT_MIDDLE);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);

		// 借方の見出し
        lblKari.setText("借方");
        lblKari.setBounds(new Rectangle(lblDummy1.getX()+lblDummy1.getWidth(), lblDummy1.getY(), 316, rowH));
        lblKari.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKari.setOpaque(true);
        lblKari.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKari.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKari.setFont(CAcConstant.FONT_MIDDLE);
        lblKari.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariKamoku.setText("科目");
        lblKariKamoku.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth(), lblDendt.getY(), 103, rowH));
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariBumon.setText("部門");
        lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight(), lblKariKamoku.getWidth(), rowH));
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariHojoKamoku.setText("補助科目");
        lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), lblKariKamoku.getY(), 213, rowH));
        lblKariHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariHojoKamoku.setOpaque(true);
        lblKariHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariTorihiki.setText("取引先");
        lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), lblKariHojoKamoku.getY()+lblKariHojoKamoku.getHeight(), lblKariHojoKamoku.getWidth(), rowH));
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

    	// 貸方の見出し
        lblKashi.setText("貸方");
        lblKashi.setBounds(new Rectangle(lblKari.getX()+lblKari.getWidth()+1, lblKari.getY(), lblKari.getWidth(), rowH));
        lblKashi.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashi.setOpaque(true);
        lblKashi.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashi.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashi.setFont(CAcConstant.FONT_MIDDLE);
        lblKashi.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiKamoku.setText("科目");
        lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX()+lblKariHojoKamoku.getWidth()+1, lblKariHojoKamoku.getY(), lblKariKamoku.getWidth(), rowH));
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight(), lblKashiKamoku.getWidth(), rowH));
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiHojoKamoku.setText("補助科目");
        lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), lblKariHojoKamoku.getWidth(), rowH));
        lblKashiHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiHojoKamoku.setOpaque(true);
        lblKashiHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), lblKashiHojoKamoku.getY()+lblKashiHojoKamoku.getHeight(), lblKashiHojoKamoku.getWidth(), rowH));
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

        lblDummy2.setBounds(new Rectangle(lblKashi.getX()+lblKashi.getWidth(), lblKashi.getY(), 274, rowH));
        lblDummy2.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblDummy2.setOpaque(true);
        lblDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy2.setFont(CAcConstant.FONT_MIDDLE);

        lblZeikbn.setText("税区分");
        lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX()+lblKashiHojoKamoku.getWidth(), lblKashiHojoKamoku.getY(), 74, rowH));
        lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeikbn.setOpaque(true);
        lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

        lblKingaku.setText("金額");
        lblKingaku.setBounds(new Rectangle(lblZeikbn.getX()+lblZeikbn.getWidth(), lblZeikbn.getY(), 100, rowH));
        lblKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKingaku.setOpaque(true);
        lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
        lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);

        lblZeigaku.setText("消費税");
        lblZeigaku.setBounds(new Rectangle(lblKingaku.getX()+lblKingaku.getWidth(), lblKingaku.getY(), 100, rowH));
        lblZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeigaku.setOpaque(true);
        lblZeigaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);

        lblTekiyo.setText("摘要");
        lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), lblZeikbn.getY()+lblZeikbn.getHeight(), lblDummy2.getWidth(), rowH));
        lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblTekiyo.setOpaque(true);
        lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);


        // 絞込みの入力フィールドを定義する。

        // 絞込みの付箋ボタンを定義する。
        int sqX = 0;
        int sqY = 0;
        Color color = new Color(255,230,217);         // ライトサーモンピンク
        // Two rows of rowH + 1 make 42 pixels, the same as SqueezeAdjustSize, which is the height
        // the squeeze panel takes from the detail area.
        btnSquFusen.setBounds(new Rectangle(sqX, sqY, lblDummy0.getWidth(), (rowH+1)*2));
        btnSquFusen.setBackground(color);
        btnSquFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnSquFusen.setEnabled(false);

        // Each squeeze field copies the width of a caption label, so every criterion sits directly
        // above the column it filters. All of them start disabled until initSqueeze enables them.
        txtSquDendt.setBounds(new Rectangle(btnSquFusen.getX()+btnSquFusen.getWidth(), sqY, lblDendt.getWidth(), rowH+1));
        txtSquDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDendt.setHorizontalAlignment(CAcText.LEFT);
        txtSquDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtSquDendt.setEnabled(false);
        txtSquDendt.setBackground(color);

        txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX(), txtSquDendt.getY()+txtSquDendt.getHeight() , lblDenno.getWidth(), rowH+1));
        txtSquDenno.setHorizontalAlignment(CAcText.RIGHT);
        txtSquDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDenno.setEnabled(false);
        txtSquDenno.setBackground(color);

        txtSquKariKamoku.setBounds(new Rectangle(txtSquDendt.getX()+txtSquDendt.getWidth(), sqY, lblKariKamoku.getWidth(), rowH+1));
        txtSquKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariKamoku.setEnabled(false);
        txtSquKariKamoku.setBackground(color);

        txtSquKariBumon.setBounds(new Rectangle(txtSquKariKamoku.getX(), txtSquDenno.getY(), lblKariBumon.getWidth(), rowH+1));
        txtSquKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariBumon.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariBumon.setEnabled(false);
        txtSquKariBumon.setBackground(color);

        txtSquKariHKamoku.setBounds(new Rectangle(txtSquKariKamoku.getX()+txtSquKariKamoku.getWidth(), sqY, lblKariHojoKamoku.getWidth(), rowH+1));
        txtSquKariHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariHKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariHKamoku.setEnabled(false);
        txtSquKariHKamoku.setBackground(color);

        txtSquKariTorihiki.setBounds(new Rectangle(txtSquKariHKamoku.getX(), txtSquDenno.getY(), lblKariHojoKamoku.getWidth(), rowH+1));
        txtSquKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariTorihiki.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariTorihiki.setEnabled(false);
        txtSquKariTorihiki.setBackground(color);
        // When partner balances are managed and manual entry is on, the 'other' partner ID is
        // registered on the field as a manual code. The same is done below for the credit
        // criterion and for both row-0 partner fields.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtSquKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquKashiKamoku.setBounds(new Rectangle(txtSquKariHKamoku.getX()+txtSquKariHKamoku.getWidth()+1, sqY, lblKashiKamoku.getWidth(), rowH+1));
        txtSquKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiKamoku.setEnabled(false);
        txtSquKashiKamoku.setBackground(color);

        txtSquKashiBumon.setBounds(new Rectangle(txtSquKashiKamoku.getX(), txtSquDenno.getY(), lblKashiBumon.getWidth(), rowH+1));
        txtSquKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiBumon.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiBumon.setEnabled(false);
        txtSquKashiBumon.setBackground(color);

        txtSquKashiHKamoku.setBounds(new Rectangle(txtSquKashiKamoku.getX()+txtSquKashiKamoku.getWidth(), sqY, lblKashiHojoKamoku.getWidth(), rowH+1));
        txtSquKashiHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiHKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiHKamoku.setEnabled(false);
        txtSquKashiHKamoku.setBackground(color);

        txtSquKashiTorihiki.setBounds(new Rectangle(txtSquKashiHKamoku.getX(), txtSquDenno.getY(), lblKashiHojoKamoku.getWidth(), rowH+1));
        txtSquKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiTorihiki.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiTorihiki.setEnabled(false);
        txtSquKashiTorihiki.setBackground(color);
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtSquKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquZeikbn.setBounds(new Rectangle(txtSquKashiHKamoku.getX()+txtSquKashiHKamoku.getWidth(), sqY, lblZeikbn.getWidth(), rowH+1));
        txtSquZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquZeikbn.setHorizontalAlignment(CAcText.LEFT);
        txtSquZeikbn.setEnabled(false);
        txtSquZeikbn.setBackground(color);

        txtSquKingaku.setBounds(new Rectangle(txtSquZeikbn.getX()+txtSquZeikbn.getWidth(), sqY, lblKingaku.getWidth(), rowH+1));
        txtSquKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKingaku.setHorizontalAlignment(CAcText.RIGHT);
        txtSquKingaku.setEnabled(false);
        txtSquKingaku.setBackground(color);

        txtSquShohizei.setBounds(new Rectangle(txtSquKingaku.getX()+txtSquKingaku.getWidth(), sqY, lblZeigaku.getWidth(), rowH+1));
        txtSquShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShohizei.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShohizei.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShohizei.setHorizontalAlignment(CAcText.RIGHT);
        txtSquShohizei.setEnabled(false);
        txtSquShohizei.setBackground(color);

        txtSquTekiyo.setBounds(new Rectangle(txtSquZeikbn.getX(), txtSquDenno.getY(), lblTekiyo.getWidth(), rowH+1));
        txtSquTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquTekiyo.setHorizontalAlignment(CAcText.LEFT);
        txtSquTekiyo.setEnabled(false);
        txtSquTekiyo.setBackground(color);

        //絞込み項目を定義する。
        radSqueezeAnd.setBounds(new Rectangle(760, pnlBdFGSub.getY()+pnlBdFGSub.getHeight()+5, 120, rowH));
        radSqueezeAnd.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeAnd.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeAnd.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeAnd.setEnabled(false);
        radSqueezeAnd.setOpaque(false);
        radSqueezeAnd.setText("ANDで絞込み");


        radSqueezeOr.setBounds(new Rectangle(radSqueezeAnd.getX()+radSqueezeAnd.getWidth()+5, radSqueezeAnd.getY(), radSqueezeAnd.getWidth(), radSqueezeAnd.getHeight()));
  		radSqueezeOr.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeOr.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeOr.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeOr.setOpaque(false);
        radSqueezeOr.setEnabled(false);
        radSqueezeOr.setText("ORで絞込み");

        // AND starts selected, which matches the initial value of IsAndSqueeze.
        grpSqueeze.add(radSqueezeAnd, true);
        grpSqueeze.add(radSqueezeOr, false);

        // 付箋ボタンを定義する。付箋ボタンが左端に位置する。
        btnFusen.setBounds(new Rectangle(lblDummy0.getX(), 0, lblDummy0.getWidth(), (rowH+1)*2));
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // 項目入力フィールドを定義する。

        txtDendt.setBounds(new Rectangle(btnFusen.getX()+btnFusen.getWidth(), btnFusen.getY(), lblDendt.getWidth(), rowH+1));
        txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setHorizontalAlignment(CAcText.LEFT);

        // Each bottom-line field takes its x from the field above it and its y from that field's y
        // plus 21.
        txtDenno.setBounds(new Rectangle(txtDendt.getX(), txtDendt.getY()+txtDendt.getHeight() , txtDendt.getWidth(), rowH+1));
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setHorizontalAlignment(CAcText.RIGHT);

        txtKariKamoku.setBounds(new Rectangle(txtDendt.getX()+txtDendt.getWidth(), txtDendt.getY(), lblKariKamoku.getWidth(), rowH+1));
        txtKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKariBumon.setBounds(new Rectangle(txtKariKamoku.getX(), txtKariKamoku.getY()+txtKariKamoku.getHeight(), txtKariKamoku.getWidth(), rowH+1));
        txtKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumon.setHorizontalAlignment(CAcText.LEFT);

        txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX()+txtKariKamoku.getWidth(), txtKariKamoku.getY(), lblKariHojoKamoku.getWidth(), rowH+1));
        txtKariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKariTorihiki.setBounds(new Rectangle(txtKariBumon.getX()+txtKariBumon.getWidth(), txtKariBumon.getY(), txtKariHkamoku.getWidth(), rowH+1));
        txtKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihiki.setHorizontalAlignment(CAcText.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamoku.setBounds(new Rectangle(txtKariHkamoku.getX()+txtKariHkamoku.getWidth()+1, txtKariHkamoku.getY(), lblKashiKamoku.getWidth(), rowH+1));
        txtKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKashiBumon.setBounds(new Rectangle(txtKashiKamoku.getX(), txtKashiKamoku.getY()+txtKashiKamoku.getHeight(), txtKashiKamoku.getWidth(), rowH+1));
        txtKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumon.setHorizontalAlignment(CAcText.LEFT);

        txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX()+txtKashiKamoku.getWidth(), txtKashiKamoku.getY(), lblKashiHojoKamoku.getWidth(), rowH+1));
        txtKashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKashiTorihiki.setBounds(new Rectangle(txtKashiBumon.getX()+txtKashiBumon.getWidth(), txtKashiBumon.getY(), txtKashiHkamoku.getWidth(), rowH+1));
        txtKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihiki.setHorizontalAlignment(CAcText.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }


        txtZeikbn.setBounds(new Rectangle(txtKashiHkamoku.getX()+txtKashiHkamoku.getWidth(), txtKashiHkamoku.getY(), lblZeikbn.getWidth(), rowH+1));
        txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbn.setHorizontalAlignment(CAcText.LEFT);

        txtKingaku.setBounds(new Rectangle(txtZeikbn.getX()+txtZeikbn.getWidth(), txtZeikbn.getY(), lblKingaku.getWidth(), rowH+1));
        txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingaku.setHorizontalAlignment(CAcText.RIGHT);

        txtZeigaku.setBounds(new Rectangle(txtKingaku.getX()+txtKingaku.getWidth(), txtKingaku.getY(), lblZeigaku.getWidth(), rowH+1));
        txtZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigaku.setHorizontalAlignment(CAcText.RIGHT);

        // The code description field overlaps the left 60 pixels of the description column. It
        // stays hidden and read-only until switchCodeTekiyo shows it.
        txtCodeTekiyo.setBounds(new Rectangle(txtZeikbn.getX(), txtZeikbn.getY()+txtZeikbn.getHeight(), 60, rowH+1));
        txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtCodeTekiyo.setHorizontalAlignment(CAcText.LEFT);
        txtCodeTekiyo.setVisible(false);       // 摘要コードフィールドは非表示とする。
        //入力不可属性をセットする。
        txtCodeTekiyo.setAcEditable(false);

        txtTekiyo.setBounds(new Rectangle(txtZeikbn.getX(), txtZeikbn.getY()+txtZeikbn.getHeight(), lblTekiyo.getWidth(), rowH+1));
        txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyo.setHorizontalAlignment(CAcText.LEFT);

        // The scroll bar sits right of the tax column at 914 + 100 = 1014, the same x that
        // initSqueeze uses. Its range here covers MaxMeisai rows, and set() replaces it with the
        // data bounds once records are loaded.
        jScrollBar1.setBounds(new Rectangle(txtZeigaku.getX()+txtZeigaku.getWidth(), 0, 16, 334+extendstoH768));
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai-1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        // Scrolling is handed to the inherited onScrollBarChanged.
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBarChanged(e);
            }
        });

        this.setJMenuBar(jMenuBar1);

        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);

        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // Accelerators are set without the release flag, so each fires when the key is pressed.
        // Only some items get one: register, print, refresh, copy, cut, paste and the two sticky
        // note jumps.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
			}
		});

        meiDelete.setText("削除 (D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDelete.setFont(CAcConstant.FONT_MIDDLE);
		meiDelete.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
			}
		});

        meiPrint.setText("印刷 (P)");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
		meiPrint.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
			}
		});

        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
		meiRefresh.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiRefresh_actionPerformed(e);
			}
		});

        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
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
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
			}
		});

        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
			}
		});

        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
			}
		});

        meiLineIns.setText("行挿入 (I)");
        meiLineIns.setMnemonic('I');
        meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
		meiLineIns.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
			}
		});

        meiLineDel.setText("行削除 (D)");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
		meiLineDel.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
			}
		});

        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		meiTorikeshi.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
			}
		});

        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
		meiFusen.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
			}
		});

        meiTeikei.setText("マスタ登録 (S)");
        meiTeikei.setMnemonic('S');
        meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
		meiTeikei.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTeikei_actionPerformed(e);
			}
		});

        meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
		meiTorokuDentemp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTorokuDentemp_actionPerformed(e);
			}
		});

        meiHyoji.setText("表示 (H)");
        meiHyoji.setMnemonic('H');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
		meiHyoji.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
			}
		});

        meiKensaku.setText("検索 (R)");
        meiKensaku.setMnemonic('R');
        meiKensaku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKensaku.setFont(CAcConstant.FONT_MIDDLE);
		meiKensaku.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiKensaku_actionPerformed(e);
			}
		});

        meiKoushin.setText("修正 (M)");
        meiKoushin.setMnemonic('M');
        meiKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKoushin.setFont(CAcConstant.FONT_MIDDLE);
		meiKoushin.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiKoushin_actionPerformed(e);
			}
		});

        meiTsuika.setText("追加 (T)");
        meiTsuika.setMnemonic('T');
        meiTsuika.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTsuika.setFont(CAcConstant.FONT_MIDDLE);
		meiTsuika.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTsuika_actionPerformed(e);
			}
		});

        meiSqueeze.setText("絞込み開始 (B)");
        meiSqueeze.setMnemonic('B');
        meiSqueeze.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiSqueeze.setFont(CAcConstant.FONT_MIDDLE);
		meiSqueeze.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiSqueeze_actionPerformed(e);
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
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiFusenUp_actionPerformed(e);
			}
		});

        meiFusenDown.setText("付箋▼ (F)");
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenDown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiFusenDown_actionPerformed(e);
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
		meiDefBumon.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiDefBumon_actionPerformed(e);
			}
		});

        menMojiSize.setText("明細文字サイズ (M)");
        menMojiSize.setMnemonic('M');
        menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
        menMojiSize.setFont(CAcConstant.FONT_MIDDLE);

        meiMojiSizeNormal.setText("通常 (N)");
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeNormal.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiMojiSizeNormal_actionPerformed(e);
			}
		});

        meiMojiSizeLarge.setText("大 (L)");
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeLarge.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiMojiSizeLarge_actionPerformed(e);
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
		meiHelp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
			}
		});

        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
		meiVersion.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
			}
		});

        //タイトルラベル表示文字列を設定。
        lblTitle.setText(getLabelTitle("仕訳入力(単一)"));
        // The same title text is used for the title label through getLabelTitle and for the window
        // frame.
        setTitle("仕訳入力(単一)");

        // Detail rows are 43 pixels apart, the pitch that switchCodeTekiyo also uses for normal
        // text size.
        pnlFG.setBodyInterval(43);

        // Sets the description and partner length limits on the row-0 template fields before the
        // rows are registered.
        setMaxKetasu();

        // パネルの追加。
        addComponents();

        //罫線の色を設定。
        pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);

        // The account, tax class and description lists are loaded before any listener is attached,
        // so the first focus event already has data for its popup.
        setRefArrays();

        //ヘッダ部外のコンポーネントを入力/非入力モードに依存させる。
        pnlFG.setModeSensitive(true);

        //伝票番号はモードに依存させない。
        pnlFG.setModeSensitive(txtdenno, false);

        //付箋ボタンはモードに依存させない。
        pnlFG.setModeSensitive(btnfusen, false);

		//パネル内のコンポーネントを登録する。
		setEntryFrmItems(pnlFG, MaxMeisai, 2 , txtSttdendt ,txtdendt);

		//各フィールドにフォーカスイベント等のハンドラを設定する。
        addListeners();

		//各画面によって値の変わるパラメータ
		HasPrintLink = true;

		//コード表示モードの設定
      	setCodeDispChanged(MenuFrm.isCodeDisp());

        //明細文字サイズ関連の設定
        setMojiSizeProperties(5, 2);
    }

    /**
     * Only the description list is restricted by the user's department rights through
     * canReferByBumon. Accounts and tax classes are taken unfiltered.
     */
    @Override
	protected void setRefArrays() {
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
	}
    
    /**
     * Keeps the scroll bar range in step with the background read. onRead fires as records arrive.
     * onClosed fires once reading ends, after which isReadEnded lets the focus search in dispData
     * stop.
     */
    private void myArrayListenerShori() {
    	MyArray.addThreadListener(new IThreadListener() {
			public void onRead(int count) {
				jScrollBar1.setValues(TopIndex[Bodysu],
						              MaxMeisai,
						              MyArray.getMinIndex(), 
						              MyArray.getMaxIndex());
			}			
			public void onClosed(CAcException e) {
	    		jScrollBar1.setValues(TopIndex[Bodysu],
	    							  MaxMeisai,
		                              MyArray.getMinIndex(), 
		                              MyArray.getMaxIndex());
				// The read error, which may be null, goes to the inherited end-of-thread handling
				// before the flag is raised.
				setEndThread(e);
				isReadEnded = true;
			}
    	});
    }
	/**
	 * Adds every component to its panel and fills index 0 of each column array with the template
	 * built in jbInit. The slip number and sticky note templates are made read-only here. Whole
	 * column arrays are then handed to the body panel, and menu items are attached to their menus.
	 */
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(tgbGetsu1, null);
		pnlHdFGSub.add(tgbGetsu2, null);
		pnlHdFGSub.add(tgbGetsu3, null);
		pnlHdFGSub.add(tgbGetsu4, null);
		pnlHdFGSub.add(tgbGetsu5, null);
		pnlHdFGSub.add(tgbGetsu6, null);
		pnlHdFGSub.add(tgbGetsu7, null);
		pnlHdFGSub.add(tgbGetsu8, null);
		pnlHdFGSub.add(tgbGetsu9, null);
		pnlHdFGSub.add(tgbGetsu10, null);
		pnlHdFGSub.add(tgbGetsu11, null);
		pnlHdFGSub.add(tgbGetsu12, null);
		pnlHdFGSub.add(btnTuuki, null);
		pnlHdFGSub.add(tgbGetsu21, null);
		pnlHdFGSub.add(tgbGetsu22, null);
		pnlHdFGSub.add(tgbGetsu23, null);
		pnlHdFGSub.add(tgbGetsu24, null);
		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(tgbKensaku, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnHyojiOrder, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblDendtHani, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblState, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblDummy0, null);
		pnlBdMeisho.add(lblDummy1, null);
		pnlBdMeisho.add(lblDummy2, null);
		pnlBdMeisho.add(lblKari, null);
		pnlBdMeisho.add(lblKashi, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariHojoKamoku, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojoKamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblZeikbn, null);
		pnlBdMeisho.add(lblKingaku, null);
		pnlBdMeisho.add(lblZeigaku, null);
		pnlBdMeisho.add(lblTekiyo, null);
		pnlBdMeisho.add(lblKariTorihiki, null);
		pnlBdMeisho.add(lblKashiTorihiki, null);
		pnlFG.add(pnlSqueeze, null);
		pnlSqueeze.add(btnSquFusen, null);
		pnlSqueeze.add(txtSquDendt, null);
		pnlSqueeze.add(txtSquDenno, null);
		pnlSqueeze.add(txtSquKariKamoku, null);
		pnlSqueeze.add(txtSquKariHKamoku, null);
		pnlSqueeze.add(txtSquKariBumon, null);
		pnlSqueeze.add(txtSquKariTorihiki, null);
		pnlSqueeze.add(txtSquKashiKamoku, null);
		pnlSqueeze.add(txtSquKashiHKamoku, null);
		pnlSqueeze.add(txtSquKashiBumon, null);
		pnlSqueeze.add(txtSquKashiTorihiki, null);
		pnlSqueeze.add(txtSquZeikbn, null);
		pnlSqueeze.add(txtSquKingaku, null);
		pnlSqueeze.add(txtSquShohizei, null);
		pnlSqueeze.add(txtSquTekiyo, null);
		pnlFG.add(pnlBdFGSub, null);
		    // Index 0 of each column array must be filled before pnlBdFGSub.add receives the
		    // arrays further down.
		    txtdendt[0] = txtDendt;
		    btnfusen[0] = btnFusen;
		    txtdenno[0] = txtDenno;
		    txtkarikamoku[0] = txtKariKamoku;
		    txtkarihkamoku[0] = txtKariHkamoku;
		    txtkaribumon[0] = txtKariBumon;
		    txtkashikamoku[0] = txtKashiKamoku;
		    txtkashihkamoku[0] = txtKashiHkamoku;
		    txtkashibumon[0] = txtKashiBumon;
		    txtzeikbn[0] = txtZeikbn;
		    txtkingaku[0] = txtKingaku;
		    txtzeigaku[0] = txtZeigaku;
		    txtcodetekiyo[0] = txtCodeTekiyo;
		    txttekiyo[0] = txtTekiyo;
		    txtkaritorihiki[0] = txtKariTorihiki;
		    txtkashitorihiki[0] = txtKashiTorihiki;
		    btnFusen.setAcEditable(false);
		    txtDenno.setAcEditable(false);
		    // Five menus are attached in this order: file, edit, move, settings and help.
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
		    menEdit.addSeparator();
		    menEdit.add(meiSqueeze);
		    menIdo.add(meiFusenUp);
		    menIdo.add(meiFusenDown);
		    menSettei.add(meiDefBumon);
		    menSettei.add(menMojiSize);
		    menMojiSize.add(meiMojiSizeNormal);
		    menMojiSize.add(meiMojiSizeLarge);
		    menHelp.add(meiHelp);
		    pnlBdFGSub.add(btnfusen, null);
		    pnlBdFGSub.add(txtdendt, null);
		    pnlBdFGSub.add(txtdenno, null);
		    pnlBdFGSub.add(txtkarikamoku, null);
		    pnlBdFGSub.add(txtkarihkamoku, null);
		    pnlBdFGSub.add(txtkaribumon, null);
		    pnlBdFGSub.add(txtkaritorihiki, null);
		    pnlBdFGSub.add(txtkashikamoku, null);
		    pnlBdFGSub.add(txtkashihkamoku, null);
		    pnlBdFGSub.add(txtkashibumon, null);
		    pnlBdFGSub.add(txtkashitorihiki, null);
		    pnlBdFGSub.add(txtzeikbn, null);
		    pnlBdFGSub.add(txtkingaku, null);
		    pnlBdFGSub.add(txtzeigaku, null);
		    pnlBdFGSub.add(txtcodetekiyo, null);
		    pnlBdFGSub.add(txttekiyo, null);
		    pnlBdFGSub.add(jScrollBar1, null);
		    pnlFG.add(radSqueezeAnd, null);
		    pnlFG.add(radSqueezeOr, null);
	}

	/**
	 * Resets the screen, shows the window and, when opened from the menu, offers to restore a
	 * temporary XML save. Yes runs readyFukugen and doFukugen and deletes the save afterwards
	 * whatever the outcome. No asks a second question and deletes the save only if that one is
	 * answered Yes too.
	 */
	@Override
	public void show() {
		setFirststate();
		super.show();
		if (UpFromMenu){
			CDateTime saveTime = null;
			try {
				// A failure while looking up the save is shown, and saveTime stays null, so no
				// restore is offered.
				saveTime = hasSavedXml(CLoginInfo.getLoginInfo());
			} catch (CAcException e) {
				CMsgBox.show(this,e);
			}
			if (saveTime != null){
				int ans = CMsgBox.show(this,
						               234,
						               "保存日時：" + saveTime.toString("yyyy/MM/dd HH:mm:ss"),
						               CMsgBox.YESNOONLY);
				if (ans == CMsgBox.RTN_YES){
					int readyFukugen = readyFukugen();
					// readyFukugen returns 0 for no save and -1 for a read error. Both end with
					// the cannot-read message.
					if (readyFukugen <= 0){
						CMsgBox.show(this,
								      237,
								      "保存データを読み込めませんでした。");
					}else{
						// readyFukugen returns 1 when every saved record has status 3, so
						// restoring starts in add mode, and 2 when existing records must be
						// reloaded in modify mode first. doFukugen returns 0 after restoring and 1
						// when the restored range is not open for input.
						int ok = doFukugen(readyFukugen == 1);
						if (ok == 0){
							txtdendt[0].requestFocus();
						}else if (ok==1){
							CMsgBox.show(this,
									     237,
									     CMessages.getMessage(62));
						}else if (ok==2){
							CMsgBox.show(this,
								         237,
								         "条件に誤りがあります。");
						}
					}
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}else{
					int ans2 = CMsgBox.show(this,
		                       235,
		                       "（伝票の登録でこの保存データは自動的に削除されます。）",
		                       CMsgBox.YESNOONLY);
					if (ans2 == CMsgBox.RTN_YES){
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					}
				}
			}
		}
		// This runs after any restore has repainted the rows.
		firstResetMojiSize();
	}

	/**
	 * Tells the field group which column arrays bound the painted area, and the first valid data
	 * index.
	 */
	@Override
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}
	/**
	 * F10 is enabled before the inherited button setup runs.
	 */
	@Override
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF10);
		super.setFunctionButton();
	}
	//摘要・取引先の最大文字数
	@Override
	protected void setMaxKetasu(){
		// The description limit depends on the company's financial type in the login info. Partner
		// text uses a fixed constant.
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtKariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		txtKashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	}
	@Override
	protected void setTitleLabels(){
		super.setTitleLabels();
	}
    /**
     * Display reads data for read-only viewing by calling dispData with execution mode 3.
     */
    private JComponent btnHyoji_entered(){
    	return dispData(3,btnHyoji);
    }
    /**
     * Modify keeps the cursor on the same record: the focused record is remembered before the
     * reload and searched for afterwards.
     */
    private JComponent btnKoushin_entered() {
    	beforeDispDataByModified();
    	JComponent ret = dispData(2,btnKoushin);
    	return afterDispDataByModified(ret);
    }
    /**
     * Add is refused while a read is still receiving. Otherwise it validates the header, sets add
     * mode and focuses the date of the first blank record, appending one when none exists.
     */
    private JComponent btnTsuika_entered() {
   		if (MyArray.isReceiving()){
			return getCurrentCompo();
		}
    	clearSelectedLine();

		//ヘッダ項目に誤りがあればその項目へ移動
		JComponent component = checkHeaderItems();
		if (component != null){
    		return component;
    	}
		
    	ExecMode = 1;
		
    	//書き込み可能な（空の）行を探す
    	int wIndex = Integer.MIN_VALUE;
		int startIndex = MyArray.getMinIndex();
		int endIndex = MyArray.getMaxIndex();
		// The loop walks from the end down to the start and overwrites wIndex at each blank, so
		// the lowest blank index wins. Example: min 0, max 5 and blanks at 2 and 4 give wIndex 2.
		for (int index = endIndex-1; index >= startIndex; index--){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.isBlank()){
				wIndex = index;
			}
		}
		// With no blank record, a new one with an empty debit/credit line is appended and its
		// index, max - 1, is used.
		if (wIndex == Integer.MIN_VALUE){ //ない
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			
			setDenpyoLine(rec);
			
			MyArray.add(rec);
			wIndex = MyArray.getMaxIndex()-1;
		}
		IsHyoji = true;
	
		// The data index becomes a screen row through the inherited getScrIndexReDisp, and the
		// date field of that row is returned for focus.
		int unitIndex = getScrIndexReDisp(wIndex);
		return txtdendt[unitIndex];
    }
    //表示順を切り替え、表示中なら並べ替えて再表示する
	private JComponent btnHyojiOrder_entered() {
		// The order cycles from 1 (slip date) to 2 (input time) to 3 (slip number) and back to 1,
		// and the label always names the active order. setSelInfoFromHeader also sends
		// hyojiPattern with each server read.
		if (hyojiPattern == 1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern = 2;
		}else if (hyojiPattern == 2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern = 3;
		}else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern = 1;
		}
    	// The loaded records are re-sorted in memory and repainted from the first record only
    	// while rows are shown.
    	if (IsHyoji){
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}

	/**
	 * Paints the first page after a read and returns the screen row of the last record painted.
	 * Example with min 0 and MaxMeisai 11: max 20 paints records 0 to 10 and returns 10. Max 3
	 * paints 0 to 2, returns 2 and appends eight blank records for rows 3 to 10. With no records
	 * it returns 0.
	 */
	private int dispMorethanOne(boolean clearedLine) {
		if (clearedLine){
			setModified(false);
		}
		// Only modify mode counts as holding a server lock. releaseLock later calls
		// MyArray.release only while IsLocked is true.
		if (ExecMode == 2){
			IsLocked = true;
		}else{
			IsLocked = false;
		}
		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();
		int end = max;
		if (max > min+MaxMeisai){
			end = min+MaxMeisai;
		}
		// The view always restarts at the first record, whatever was scrolled before.
		TopIndex[Bodysu] = min; //表示の開始
		int ln = 0;
		int retunLine = 0; //最後に表示した行
		if (ExecMode == 3){
			pnlFG.changeMode(false,CAcConstant.COLOR_FG_READONLY);
		}else{
			pnlFG.changeMode(true,CAcConstant.COLOR_FG_NORMAL);
		}
		//表示
		for (int index=min; index < end; index++){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			retunLine = ln;
			dispLine(ln++,rec);
		}
		//残りの行は空行で埋める
		while (ln < MaxMeisai){
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(rec);
			dispBlankLine(ln++,rec);
		}
		set();
		return retunLine;
	}

	/**
	 * Clears any row selection, finds the nearest earlier record with a sticky note and focuses
	 * its button. Nothing happens when the search reports Integer.MAX_VALUE.
	 */
	private void btnFusenup_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		int modi = searchFusenUp(CurrentIndex);
		if (modi <= MyArray.getMaxIndex()){
			int unitIndex = getScrIndexReDisp(modi);
			btnfusen[unitIndex].requestFocus();
		}
	}

	//現在行より上で付箋のある行を探す（なければInteger.MAX_VALUE）
	private int searchFusenUp(int current) {
		// A negative CurrentIndex, meaning no focused row, is treated as row 0. Example: top 10
		// and row 3 start the search at data index 12 and walk down toward the min index.
		if (current < 0) current = 0;
		int minBlank = MyArray.getMinIndex();
		int wStart = current + TopIndex[Bodysu] - 1;
		
		int maxBlank = MyArray.getMaxIndex();
		// The index < maxBlank test also stops a start point that lies past the data from reading
		// anything.
		for (int index=wStart; index>=minBlank && index < maxBlank; index--){
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.DenLine.Fusen != null){
				return index;
			}
		}
		return Integer.MAX_VALUE;
	}

	private void btnFusendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int modi = searchFusenDown(CurrentIndex);
		// Integer.MIN_VALUE, which means none found, is below any min index, so focus does not
		// move.
		if (modi >= MyArray.getMinIndex()){
			int unitIndex = getScrIndexReDisp(modi);
			btnfusen[unitIndex].requestFocus();
		}
	}
	//現在行より下で付箋のある行を探す（なければInteger.MIN_VALUE）
	private int searchFusenDown(int current) {
		// With no focused row the start becomes TopIndex[Bodysu] itself, so the top record is
		// included. Otherwise the search starts one record below the focused row.
		if (current < 0) current = -1;
		int min = MyArray.getMinIndex();
		int maxBlank = MyArray.getMaxIndex();
		int wStart = current + TopIndex[Bodysu] + 1;

		for(int index=wStart; index < maxBlank && index >= min; index++){
			CDenpyoRecTanshiki rec =
				(CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
			if (rec.DenLine.Fusen != null){
				return index;
			}
		}
		return Integer.MIN_VALUE;
	}
/**
 * 仕訳入力画面のクラスです。
 */

	// 付箋検索ボタンとメニューの有効無効を設定します。
	private void setEnableFusenSearchbtns()
	{
		// Both buttons and their menu items are disabled when nothing is displayed. Otherwise each
		// one is enabled only if its search finds a note.
		if (MyArray == null || MyArray.size() <= 0 || (!IsHyoji))
		{
			btnFusenup.setEnabled(false);
			btnFusendown.setEnabled(false);
		}
		else
		{
			int i;
			i = searchFusenUp(CurrentIndex);
			btnFusenup.setEnabled(i > MyArray.getMaxIndex() ? false
					: true);
			i = searchFusenDown(CurrentIndex);
			btnFusendown.setEnabled(i < MyArray.getMinIndex() ? false
					: true);
		}

		meiFusenUp.setEnabled(btnFusenup.isEnabled());
		meiFusenDown.setEnabled(btnFusendown.isEnabled());

	}

	/**
	 * Insert row. With Shift held and a real event, the inherited action runs instead. Otherwise a
	 * blank record goes in before the focused record, so it appears on the focused screen row and
	 * pushes the rest down. The page is repainted from the same top.
	 */
	@Override
	protected void btnF2_actionPerformed(ActionEvent e)
	{
		if (e != null && IsShiftPressed)
		{
			super.btnF2_actionPerformed(e);
			return;
		}
		//マルチラインエントリーフレームの行追加機能
		clearSelectedLine();
		if (CurrentIndex >= 0)
		{
			CDenpyoArray.CDenpyoRecTanshiki DenpyoRecT = new CDenpyoArray.CDenpyoRecTanshiki();
			setDenpyoLine(DenpyoRecT);

			// TopIndex[Bodysu] + CurrentIndex turns the screen row into a data index. For example,
			// top 20 and row 2 insert at 22.
			MyArray.add(TopIndex[Bodysu] + CurrentIndex, DenpyoRecT);

			dispContents(TopIndex[Bodysu]);

			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * Delete row. The focused record is removed, the screen is marked modified and the page is
	 * repainted. With Shift and a real event the inherited action runs instead.
	 */
	@Override
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		if (e != null && IsShiftPressed)
		{
			super.btnF3_actionPerformed(e);
			return;
		}
		//マルチラインエントリーフレームの行削除
		clearSelectedLine();
		if (CurrentIndex >= 0)
		{
			// Nothing is removed when no row has focus, because CurrentIndex is then negative.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 「Ｆ４」とコード検索の処理を行います。
	 */
	@Override
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		// With Shift held, only the inherited F4 runs. Otherwise the inherited F4 runs first, and
		// then the picker for CurrentField opens.
		if (e != null && IsShiftPressed)
		{
			super.btnF4_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		super.btnF4_actionPerformed(e);
		if (CurrentField == txtkarikamoku) // 借方勘定科目コード
		{
			// On account fields the flat popup is closed and, when the field is editable, the
			// account/sub-account tree dialog is used instead.
			PopupListKamoku.close();

			if (txtkarikamoku[CurrentIndex].getAcEditable())
			{
				txtkarikamoku[CurrentIndex].requestFocus();
				showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
			}
		}
		else if (CurrentField == txtkashikamoku) // 貸方勘定科目コード
		{
			PopupListKamoku.close();

			if (txtkashikamoku[CurrentIndex].getAcEditable())
			{
				txtkashikamoku[CurrentIndex].requestFocus();
				showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
			}
		}
		else if (CurrentField == txtkarihkamoku) // 借方補助科目取得
		{
			txtkarihkamoku[CurrentIndex].requestFocus();
			// The other reference columns focus their field and open its popup only when one has
			// been built and the field is editable.
			if (PopupListHKamoku != null & txtkarihkamoku[CurrentIndex].getAcEditable())
				txtkarihkamoku[CurrentIndex].popup();
		}
		else if (CurrentField == txtkashihkamoku)
		{
			txtkashihkamoku[CurrentIndex].requestFocus();
			if (PopupListHKamoku != null & txtkashihkamoku[CurrentIndex].getAcEditable())
				txtkashihkamoku[CurrentIndex].popup();
		}
		else if (CurrentField == txtkaribumon) // 借方部門
		{
			txtkaribumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkaribumon[CurrentIndex].getAcEditable())
				txtkaribumon[CurrentIndex].popup();
		}
		else if (CurrentField == txtkashibumon) // 貸方部門
		{
			txtkashibumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkashibumon[CurrentIndex].getAcEditable())
				txtkashibumon[CurrentIndex].popup();
		}
		else if (CurrentField == txttekiyo) // 摘要
		{
			// On the description field, F4 swaps in the code description field instead of opening
			// a list.
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
			{
				switchCodeTekiyo();
			}
		}
		else if (CurrentField == txtcodetekiyo)
		{
			// From the code field itself, the swap is repeated and the code list opened.
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txtcodetekiyo[CurrentIndex].getAcEditable())
				txtcodetekiyo[CurrentIndex].popup();
		}
		else if (CurrentField == txtzeikbn) // 税区分
		{
			txtzeikbn[CurrentIndex].requestFocus();

			if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
			{
				txtzeikbn[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtkaritorihiki)
		{
			txtkaritorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable())
			{
				txtkaritorihiki[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtkashitorihiki)
		{
			txtkashitorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable())
			{
				txtkashitorihiki[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtSquDendt || CurrentField == txtSquKariKamoku
				|| CurrentField == txtSquKashiKamoku || CurrentField == txtSquKariHKamoku
				|| CurrentField == txtSquKashiHKamoku || CurrentField == txtSquKariBumon
				|| CurrentField == txtSquKashiBumon || CurrentField == txtSquKariTorihiki
				|| CurrentField == txtSquKashiTorihiki || CurrentField == txtSquTekiyo
				|| CurrentField == txtSquZeikbn)
		{
			// Every squeeze field except slip number, amount and tax gets its own picker.
			setPopupForSqueezeField(CurrentField);
		}

	}

	/**
	 * Narrows the description field from 274 to 214 pixels and moves it from x 740, where the tax
	 * class column starts, to 800, so the 60-pixel code field at its left can show. Normal size
	 * uses the 43-pixel row pitch with a 21-pixel offset, and large size uses 53 and 26. For
	 * example, row 2 in normal size gets y = 2 * 43 + 21 = 107.
	 */
	private void switchCodeTekiyo()
	{

		byte mode = getMojiSizeFromMyIinfo();
		if (mode == CMojiSizeControl.SIZE_NORMAL)
		{
			txttekiyo[CurrentIndex].setSize(214, 21);
			txttekiyo[CurrentIndex].setLocation(800, CurrentIndex * 43 + 21);
		}
		else
		{
			txttekiyo[CurrentIndex].setSize(214, 26);
			txttekiyo[CurrentIndex].setLocation(800, CurrentIndex * 53 + 26);
		}
		txtcodetekiyo[CurrentIndex].setVisible(true);
		txtcodetekiyo[CurrentIndex].setAcEditable(true);
		txtcodetekiyo[CurrentIndex].requestFocus();
		// The field is re-registered with the resizer under the font for the current text size, so
		// a later resize keeps the new bounds.
		resetComponentInfo(txttekiyo[CurrentIndex], mode == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE
				: CAcConstant.FONT_LARGE);
	}

	/**
	 * Reverses switchCodeTekiyo: full width 274 at x 740, with the code field hidden and read-only
	 * again.
	 */
	private void switchNormalTekiyo()
	{

		byte mode = getMojiSizeFromMyIinfo();

		if (mode == CMojiSizeControl.SIZE_NORMAL)
		{
			txttekiyo[CurrentIndex].setSize(274, 21);
			txttekiyo[CurrentIndex].setLocation(740, CurrentIndex * 43 + 21);
		}
		else
		{
			txttekiyo[CurrentIndex].setSize(274, 26);
			txttekiyo[CurrentIndex].setLocation(740, CurrentIndex * 53 + 26);
		}
		txtcodetekiyo[CurrentIndex].setVisible(false);
		txtcodetekiyo[CurrentIndex].setAcEditable(false);
		resetComponentInfo(txttekiyo[CurrentIndex], mode == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE
				: CAcConstant.FONT_LARGE);
	}

	/**
	 * Only when a resizer exists, this sets the font and adds fresh component info, so the
	 * resizer's stored geometry matches the component's current bounds.
	 */
	private void resetComponentInfo(Component component,
			Font font)
	{
		if (resizer != null)
		{
			component.setFont(font);
			CResizer.ComponentInfo info = resizer
					.new ComponentInfo(
							component);
			resizer.addComponentInfo(info);
		}
	}

	/**
	 * 「Ｆ６」とコード検索の処理を行います。
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		// The selection is cleared before Shift is checked. Without Shift, the focused field
		// decides what F6 does: description, sub-account and partner fields open their master
		// registration, and any other field imports journal templates.
		clearSelectedLine();
		if (IsShiftPressed)
		{
			btnF6_actionPerformed();
			return;
		}
		if (CurrentField == txttekiyo)
		{
			// The description master dialog receives the current text and both account records of
			// the focused record.
			CDenpyoArray.CDenpyoRecTanshiki DT = (CDenpyoArray.CDenpyoRecTanshiki)MyArray
					.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);
			showTekiyo(getCurrentCompo(), DT.TanshikiShiwake.TekiyoText, DT.DenLine.Karikata.Kamoku,
					null, DT.DenLine.Kashikata.Kamoku, null);
			// The description list is reloaded afterwards, so a description just registered
			// appears in later popups.
			TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
					MySumBumonCDs);

		}
		else if (CurrentField == txtkarihkamoku)
		{
			CKamokuRec Kamoku = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), Kamoku);

		}
		else if (CurrentField == txtkashihkamoku)
		{
			CKamokuRec Kamoku = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), Kamoku);

		}
		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki)
		{
			// Partner registration receives the department ID of the same side, or null when no
			// department is set.
			CBumonRec Bumon = null;
			if (CurrentField == txtkaritorihiki)
				Bumon = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
			else
				Bumon = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
			showBzTorihiki(getCurrentCompo(), Bumon == null ? null : Bumon.ID);

		}
		else
		// 伝票テンプレートから入力
		{
			// Templates can be inserted only outside read-only display. They go in at the focused
			// data index, or at the top of the page when no row has focus.
			if (ExecMode != 3)
			{
				getCurrentCompo().requestFocus();
				int indexAt = TopIndex[Bodysu];
				if (CurrentIndex >= 0)
					indexAt = CurrentIndex + TopIndex[Bodysu];
				// Template dates default to the date of the nearest non-blank record at or above
				// the insertion point.
				CDateRec date = getDenDateForNewLine(indexAt);
				CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(
						this,
						3,
						date,
						resizer == null ? null
								// resize 後の CResizer は Clone して設定
								: (CResizer)resizer.clone());
				boolean b = dlg.showDlg(DenpyoTemplateJokenObject,
						new CDateRange(date, date));
				// The condition is stored even when the dialog is cancelled, so the next F6 starts
				// from it.
				DenpyoTemplateJokenObject = dlg.getJokenObject();
				if (b == true)
				{
					// One converted record is made per selected template. Null entries are skipped
					// without moving indexAt.
					CDenpyoTemplateMst mst[] = dlg.getSelectedDenpyoTemplates();
					CDenpyoRec denpyorec[] = CDenpyoTemplateConverter.toDenpyoRecs(mst, date);
					if (denpyorec != null)
					{
						for (int i = 0; i < denpyorec.length; i++)
						{
							if (denpyorec[i] == null)
								continue;
							// The number and code are cleared, and the closing flag, sub-book code
							// and source are reset, so the inserted copy is registered as a new
							// slip of this single-entry book.
							denpyorec[i].DenNo = 0L;
							denpyorec[i].DenNo = 0L;
							denpyorec[i].DenpyoCD = -1L;
							denpyorec[i].isKessan = false;
							denpyorec[i].setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);
							denpyorec[i].setSource(null);
							denpyorec[i].DenDate = date;
							denpyorec[i].setup();
							// Single-entry rows need one tax class and one amount shared by both
							// sides.
							trimForTanitsu(denpyorec[i]);
							// The converted record is wrapped for this screen and tagged with the
							// template it came from.
							CDenpyoArray.CDenpyoRecTanshiki DenpyoRecT = new CDenpyoArray.CDenpyoRecTanshiki(denpyorec[i]);
							// dentemplate基本情報セット
							DenpyoRecT.addDentemplateCd(mst[i]);
							// 既定部門
							if (DenpyoRecT.DenLine.Karikata.Bumon == null
									&& DenpyoRecT.DenLine.Karikata.Kamoku != null
									&& DenpyoRecT.DenLine.Karikata.Kamoku
											.hasBumon())
							{
								CBumonRec DefBumon = MenuFrm.getDefBumon(
										DenpyoRecT.DenLine.Karikata.Kamoku,
										DenpyoRecT.DenDate);
								if (DefBumon != null)
								{
									DenpyoRecT.DenLine.Karikata.Bumon = DefBumon;
									DenpyoRecT.DenLine.Karikata.BumonID = DefBumon.ID;
								}
							}
							if (DenpyoRecT.DenLine.Kashikata.Bumon == null
									&& DenpyoRecT.DenLine.Kashikata.Kamoku != null
									&& DenpyoRecT.DenLine.Kashikata.Kamoku
											.hasBumon())
							{
								CBumonRec DefBumon = MenuFrm.getDefBumon(
										DenpyoRecT.DenLine.Kashikata.Kamoku,
										DenpyoRecT.DenDate);
								if (DefBumon != null)
								{
									DenpyoRecT.DenLine.Kashikata.Bumon = DefBumon;
									DenpyoRecT.DenLine.Kashikata.BumonID = DefBumon.ID;
								}
							}

							// The post-increment keeps the templates in selection order: the first
							// one at the focused index and each next one below it.
							MyArray.add(indexAt++, DenpyoRecT);
							setModified(true);
						}
						dispContents(TopIndex[Bodysu]);
					}
				}
			}
		}
	}

	// 借方と貸方で税区分・金額が食い違う場合はクリアする
	public void trimForTanitsu(CDenpyoRec rec)
	{
		// Only the first line is inspected, and records without lines or without both sides are
		// left alone.
		if (rec.Meisai == null || rec.Meisai.size() <= 0)
			return;
		CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(0);
		if (line.Karikata == null || line.Kashikata == null)
			return;

		// Tax classes are compared by object reference, and a mismatch clears both sides' class,
		// ID and amount.
		if (line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null
				&& line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn)
		{
			line.Karikata.ZeiKbn = null;
			line.Karikata.ZeiKbnID = null;
			line.Kashikata.ZeiKbn = null;
			line.Kashikata.ZeiKbnID = null;
			// 金額もクリアする．
			line.Karikata.setKingaku(0l, 0);
			line.Kashikata.setKingaku(0l, 0);
		}
		// Balances that are both nonzero but differ are cleared too. For example, 1000 and 800
		// both become 0, while 1000 and 0 are left alone.
		if (line.Karikata.getZandaka(true) != 0L
				&& line.Kashikata.getZandaka(true) != 0L
				&& line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
		{
			line.Karikata.setKingaku(0l, 0);
			line.Kashikata.setKingaku(0l, 0);
		}
	}

	/**
	 * Walks upward from indexAt to the min index, skipping blank records, and returns the first
	 * date it finds. When indexAt is out of range or no date is found, the header start date is
	 * returned.
	 */
	private CDateRec getDenDateForNewLine(int indexAt)
	{
		int minSubIndex = MyArray.getMinIndex();
		int maxSubIndex = MyArray.getMaxIndex();
		if (indexAt >= minSubIndex && indexAt <= maxSubIndex)
		{
			for (int i = indexAt; i >= minSubIndex; i--)
			{
				CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if (rec.isBlank())
					continue;
				if (rec.DenDate != null)
				{
					return rec.DenDate;
				}
			}
		}
		return HeaderSttDate;
	}

	/**
	 * Shift+F6 opens the template master detail window filled from the focused record, or from the
	 * top record when no row has focus. Nothing happens while an earlier window from here is still
	 * showing. A failure drops the link, reports the error and restores focus.
	 */
	protected void btnF6_actionPerformed()
	{
		int indexAt = TopIndex[Bodysu];
		if (CurrentIndex >= 0)
			indexAt = CurrentIndex + TopIndex[Bodysu];

		CDenpyoArray.CDenpyoRecTanshiki denpyorec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(indexAt);
		if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())
		{
			return;
		}
		// A new link is created for each open, so motoDenpyoClosed can tell the window has gone.
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(denpyorec);
		try
		{
			mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,
					COperationInfo.getPgID(this), resizer == null ? null
					// resize 後の CResizer は Clone して設定
							: (CResizer)resizer.clone());
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch (Exception e1)
		{
			mDenpyoTemplateMstFrameLink = null;
			CMsgBox.show(this, CCatchException.catchException(e1, "btnF6_actionPerformed", "CDenpyoTanshikiFrm"));
			getCurrentCompo().requestFocus();
			return;
		}
		getCurrentCompo().requestFocus();

	}

	@Override
	public void motoDenpyoClosed()
	{
		super.motoDenpyoClosed();
		// Dropping the link lets Shift+F6 open a new template window.
		if (mDenpyoTemplateMstFrameLink != null)
		{
			mDenpyoTemplateMstFrameLink = null;
		}
	}

	/**
	 * 摘要をデータ配列に追加します。
	 */
	@Override
	protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException
	{
		// The failure is rethrown unchanged to the caller.
		try
		{
			MyArray.addTekiyo(tekiyoMst);
		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	@Override
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException
	{
		// The parent account comes from the same side as the focused sub-account field. From any
		// other field nothing is added and null is returned.
		String KmkCD = "";
		if (CurrentField == txtkarihkamoku)
		{
			KmkCD = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if (CurrentField == txtkashihkamoku)
		{
			KmkCD = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else
			return null;


		try
		{
			return MyArray.addHojokamoku(KmkCD, hojokamokuMst);

		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	@Override
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException
	{
		try
		{
			return MyArray.addBzTorihikisaki(bzTorihikisakiMst);

		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	/**
	 * Reset. After the user agrees to discard edits, any lock is released, the data cleared and
	 * focus returned to the start date.
	 */
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if (!assureModify())
			return;
		releaseLock();
		setClearScreen();
		txtSttdendt.requestFocus();

	}

	/**
	 * Checks run before registering. First the displayed records are checked with messages and
	 * focus. In squeeze mode every record is then checked again without messages, including hidden
	 * ones, and one message is shown if that fails. Last comes the shokuchi debit/credit balance.
	 */
	protected boolean preConfirm()
	{
		clearSelectedLine();
		putBackfocus();
		// 入力チェック
		boolean flag = finalCheck(false);
		if (flag)
		{
			if (SqueeZing)
			{
				flag = finalCheck(true);
				if (!flag)
				{
					CMsgBox.show(CDenpyoTanshikiFrm.this,
							74, "",
							CDenpyoTanshikiFrm.class.getSimpleName());
					getCurrentCompo().requestFocus();
				}
				else
				{
					flag = finalCheckForShokuchiTaishaku();
				}
			}
			else
			{
				flag = finalCheckForShokuchiTaishaku();
			}
		}

		return flag;
	}


//    F8押下
    protected void afterConfirm() {

        // Registration after preConfirm has passed. CatchEx is reset so the worker can hand an
        // update failure back to this method.
        CatchEx=null;

        setWaitCursor();
        getCurrentCompo().requestFocus();

        (new CAcWait(this,CMessages.getMessage(58),null){
        // An update error is stored in CatchEx instead of being thrown, for the check that follows
        // go().
        public void execute() {

          try {
            MyArray.update();
          } catch(CAcException e){
                     CatchEx = e;
            }
        }}).go();

        // On failure the edits stay marked modified and the rows are not repainted.
        if( CatchEx != null ) {
            setNormalCursor();
            CMsgBox.show(this,CatchEx);
            getCurrentCompo().requestFocus();
            return ;
        }

		setNormalCursor();

//      再表示処理
        dispContents(TopIndex[Bodysu]);

        // Once the edits are saved on the server, the temporary XML save is deleted as well, but
        // only when the window was opened from the menu.
        setModified( false );
        if(UpFromMenu) //メニューから起動の時のみ一時保存データを初期化
        	CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),3);

//      フォーカス設定
        getCurrentCompo().requestFocus();

    }
    //F8
    @Override
    protected void btnF8_actionPerformed(ActionEvent e) {

      // F8 runs validation first, then an OK/Cancel confirmation, then the update.
      if(!preConfirm())
          return;

      //登録しますか？
      if(CMsgBox.show(this,51,"",CMsgBox.OKCANCEL)!=CMsgBox.RTN_OK){
          getCurrentCompo().requestFocus();  		
          return;
      }

      // Registration runs only after the user has answered OK.
      afterConfirm();
    }
    //F9
    protected void btnF9_actionPerformed(ActionEvent e) {
        // Shift+F9 runs the inherited handler without parameters. Plain F9 shows the class name
        // through the parent.
        if(IsShiftPressed){
          btnF9_actionPerformed();
        } else{
        	super.showSetClassName();
        }
    }
    //F10
    protected void btnF10_actionPerformed(ActionEvent e) {
        // F10 only drops the row selection and puts focus back on the current component.
        clearSelectedLine();
        getCurrentCompo().requestFocus();
    }
    //F11
    @Override
    protected void btnF11_actionPerformed() {
      // Shift+F11 opens the print frame named by this class path.
      super.runPrintFrm("AcPrint.CPKaniShiwakeNikkichoFrm");
    }
    /**
     * Plain F11 opens the sticky note dialog for the focused record. Nothing happens when no row
     * has focus.
     */
    protected void btnF11_actionPerformed(ActionEvent e) {
      clearSelectedLine();
      
      if(IsShiftPressed)
        btnF11_actionPerformed();
	  else 
      {
        if(CurrentIndex>=0){
          showFusen(CurrentIndex+TopIndex[Bodysu]);
        }
      } 
    }
    //F12
    protected void btnF12_actionPerformed(ActionEvent e) {

      // close_wind starts true, and every path that must keep the window open turns it off. A form
      // without edits closes at once.
      boolean close_wind=true;
      int msgboxres=1;

  	  if(IsModified)  {
		  
		  // RTN_OK registers, RTN_LOCAL saves temporarily, RTN_NOTSAVE_END discards, and any other answer cancels and keeps
		  // the window open.
		  msgboxres=CMsgBox.show(this , 247 ,"",CMsgBox.OKCANSELLOCAL,false);

		  if (msgboxres==CMsgBox.RTN_OK) {//登録
	          if(!preConfirm())  close_wind=false;
	          else {
	        	  afterConfirm();
	        	  // afterConfirm leaves IsModified set when the update fails, so the window stays
	        	  // open.
	        	  if(IsModified) close_wind=false;
	          }
		  }
		  else if (msgboxres==CMsgBox.RTN_LOCAL) {//一時保存
		
			  //確認メッセージを出す
			  if(CMsgBox.show(this ,264,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_CANCEL){
				  close_wind = false;
			      getCurrentCompo().requestFocus();
			  }	      
			  else {
//				  前回保存の日時と保存してある日時をチェック
				  if(!assureOverWrite()){
					  close_wind = false;
				      setModified(true);
				      
				      getCurrentCompo().requestFocus();
				  }
				  else{
					  // The flag is cleared only after the save succeeds; on a save exception a
					  // message is shown and the window stays open.
		    	      try{
		    	    	  // The header selection, the detail selection and all rows are saved
		    	    	  // under slot 3, the same slot that show() reads back and that
		    	    	  // registration deletes.
		    	    	  MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(),3,getSelInfo(),DetailsSelInfo);
		    	    	  setModified(false);
		    	      }catch(Exception exx){
		  	      		System.out.println("ex"+exx);
		  	      		exx.printStackTrace();
		  	      		close_wind = false;
		  	      		CMsgBox.show(this, CCatchException.catchException(exx, "btnF12_actionPerformed", "CDenpyoTanshikiFrm"));
		  	      		getCurrentCompo().requestFocus();
		  	      	  }
				  }
			  }
		  }
		  else if(msgboxres==CMsgBox.RTN_NOTSAVE_END){//破棄
			  // Discard only clears the modified flag, and the window then closes.
			  this.setModified(false);
		  }
		  else {
		    close_wind = false;
		    setModified(true);
		    getCurrentCompo().requestFocus();
		  }
	  }
      if (close_wind){
    	
//        コンポーネントを削除  
        dispose();
      }
    }
    
//  すでにXMLが存在する場合にそのファイルを上書きするかの確認ダイアログを出す。
    private boolean assureOverWrite(){
    	
//    	menuから起動（すなわち前回保存の日時もなし）の場合は確認省略
    	if(UpFromMenu)  return true;
    	
    	// The saved time is looked up only when the window was not opened from the menu.
    	try{
	    	CDateTime savedtime=CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
			// Overwrite proceeds when no saved time exists or the user answers anything but RTN_CANCEL.
			if(savedtime==null || CMsgBox.show(this,292,"前回保存日時："+savedtime.toString("yyyy/MM/dd HH:mm:ss"),CMsgBox.OKCANCEL)!=CMsgBox.RTN_CANCEL) return true;
			else return false;
    	}catch(Exception ex) {    		
    		// A failure while reading the saved time is treated as permission to overwrite.
    		return true;
    	}    	
    }


    /**
     * Key handling is given MyArray's current min and max index as the data bounds.
     */
    protected void this_keyPressed(KeyEvent e) {
      super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }

    //明細登録
    private void meiToroku_actionPerformed(ActionEvent e) {
      // Menu items call the same handlers as their function keys and pass a null event, so
      // handlers that test e != null skip their Shift branch for menu use.
      btnF8_actionPerformed(null);
    }
    //明細削除
    private void meiDelete_actionPerformed(ActionEvent e) {
    }
    //明細印刷
    private void meiPrint_actionPerformed(ActionEvent e) {
      btnF11_actionPerformed();
    }
    //明細再表示
    private void meiRefresh_actionPerformed(ActionEvent e) {
      Refresh();
    }
    //明細入力閉じる
    private void meiClose_actionPerformed(ActionEvent e) {
      btnF12_actionPerformed(null);
    }
    //行コピー
    private void meiCopy_actionPerformed(ActionEvent e) {
      lineCopy(true);
    }
    //行貼り付け
    private void meiPaste_actionPerformed(ActionEvent e) {
      linePaste(true);
    }
    //行切り取り
    private void meiTrim_actionPerformed(ActionEvent e) {
      lineCut(true);
    }

    //行挿入
    private void meiLineIns_actionPerformed(ActionEvent e) {
      btnF2_actionPerformed(null);
    }
    //行削除
    private void meiLineDel_actionPerformed(ActionEvent e) {
      btnF3_actionPerformed(null);
    }

    //取消
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
      btnF7_actionPerformed(null);
    }
    //付箋
    private void meiFusen_actionPerformed(ActionEvent e) {
      btnF11_actionPerformed(null);
    }
    //定型取込
    private void meiTeikei_actionPerformed(ActionEvent e) {
      btnF6_actionPerformed(null);
    }

    private void meiTorokuDentemp_actionPerformed(ActionEvent e) {
      // Template master registration from the menu always takes the Shift+F6 path.
      btnF6_actionPerformed();
    }

    private void meiHyoji_actionPerformed(ActionEvent e) {
      // The header action menu items focus whatever component the matching action returns.
      btnHyoji_entered().requestFocus();
    }

    private void meiKensaku_actionPerformed(ActionEvent e) {
      tgbKensaku_open().requestFocus();
    }

    private void meiKoushin_actionPerformed(ActionEvent e) {
      btnKoushin_entered().requestFocus();
    }

    private void meiTsuika_actionPerformed(ActionEvent e) {
      btnTsuika_entered().requestFocus();
    }

    private void meiSqueeze_actionPerformed(ActionEvent e) {
      // The squeeze menu item toggles squeeze mode the same way F5 does.
      btnF5_actionPerformed(null);
    }

    private void meiFusenUp_actionPerformed(ActionEvent e) {
      btnFusenup_actionPerformed(e);
    }

    private void meiFusenDown_actionPerformed(ActionEvent e) {
      btnFusendown_actionPerformed(e);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
      btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    @Override
    protected void meiDefBumon_actionPerformed(ActionEvent e) {
      super.meiDefBumon_actionPerformed(e);
      // Default departments may have changed in the settings dialog, so both cached IDs are
      // reloaded.
      setExDefBumon();
    }

//    明細エリアのボディの変更処理（比較）
    protected boolean onBodyEndShori( int keyCode ,int modifiers ) {
      // Row-end handling is limited to MyArray's current data range.
      return onBodyEndShori(keyCode,modifiers,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }

    /**
     * Picking AND or OR reapplies the squeeze at once and repaints from the first record. A change
     * in any detail row, where Index is 0 or above, marks the screen modified and refreshes the
     * buttons.
     */
    @Override
    protected void onChangedShori(SyreLiaEvent e ) {

         if( e.Source == radSqueezeAnd ){
           IsAndSqueeze=true;
           squeeze(true);
         } else if( e.Source == radSqueezeOr ){
           IsAndSqueeze=false;
           squeeze(true);
         }

         if (e.Index >= 0) {
             setModified(true);
             btnControl();
         }

    }
    
    /**
     * Field confirmation. For a detail row inside the data it may copy from the previous record,
     * copy a sub-account name into the description, validate the field, write it into the record
     * and move focus on Enter. Outside the rows it handles the squeeze fields and the header
     * dates.
     */
    @Override
    protected void onConfirmShori(SyreLiaEvent e) {
  	
	  
        super.onConfirmShori(e);

        MyArray.hello();

        // NextCompo is cleared first, so only the steps below can choose where focus goes.
        NextCompo=null;

        // This is the data index of the edited row: top 30 and row 4 give 34. The record must lie
        // in the half-open range from min to max.
        int index = TopIndex[Bodysu] + e.Index;
        int mindex=MyArray.getMinIndex();
        int maxdex=MyArray.getMaxIndex();
        // Any copy step sets this flag, and the checks below then treat the copied value like a
        // change.
        boolean committed=false; //変更済みか?

        if( e.Index >= 0 && index >= mindex && index < maxdex ) {

          CDenpyoArray.CDenpyoRecTanshiki denrec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
          CShiwake karikata=denrec.DenLine.Karikata;
          CShiwake kashikata=denrec.DenLine.Kashikata;
          CShiwake shiwake=denrec.TanshikiShiwake;

          //項目コピー
          boolean docopy=MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
          boolean datecopy=MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
          if(isModifiableMode() && e.Command.equals("ENTER") &&
              ((docopy) || (e.Source == txtdendt && datecopy))
                  && !e.isWithAltKey()){
            //前の行がある場合
            if(index > MyArray.getMinIndex() && index <= MyArray.getMaxIndex()){

              // Each copy helper fills its field only when that field is editable and still empty.
              CDenpyoArray.CDenpyoRecTanshiki denrec_pre =
                  (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index -1);
              CShiwake shiwake_pre=denrec_pre.TanshikiShiwake;
              if(e.Source == txtdendt){
                committed=copyPretxtdendt(e, denrec, denrec_pre);
              }else if(e.Source == txtkarikamoku){
                committed=copyPretxtKamoku(txtkarikamoku[e.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(e.Source == txtkashikamoku){
                committed=copyPretxtKamoku(txtkashikamoku[e.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(e.Source == txtkarihkamoku){
                committed=copyPretxtHKamoku(txtkarihkamoku[e.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(e.Source == txtkashihkamoku){
                committed=copyPretxtHKamoku(txtkashihkamoku[e.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(e.Source == txtkaribumon){
                committed=copyPretxtBumon(txtkaribumon[e.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(e.Source == txtkashibumon){
                committed=copyPretxtBumon(txtkashibumon[e.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(e.Source == txtkaritorihiki){
        	    committed=copyPretxtTorihikisaki(txtkaritorihiki[e.Index], karikata, denrec_pre.DenLine.Karikata, denrec.DenDate);
              }else if(e.Source == txtkashitorihiki){
                committed=copyPretxtTorihikisaki(txtkashitorihiki[e.Index], kashikata, denrec_pre.DenLine.Kashikata, denrec.DenDate);
              }
              else if( e.Source==txtzeikbn ){
                committed=copyPretxtZeikbn(txtzeikbn[e.Index], shiwake,
                shiwake_pre);
              }
              else if( e.Source==txttekiyo ){
                committed=copyPretxtTekiyo(txttekiyo[e.Index], shiwake,
                shiwake_pre);
              }
            }
          }
          
//          補助項目コピー
          boolean hojocopy=MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);

          // The sub-account to description copy runs only when the sub-account value actually
          // changed on Enter without Alt.
          if(e.Command.equals("ENTER") && hojocopy  &&
              (e.ChangeFlg) && !e.isWithAltKey()){

            if(index >= MyArray.getMinIndex()){

              //借方補助科目
              if(e.Source == txtkarihkamoku)
                committed = copytxtHKamokuToTekiyo(txtkarihkamoku[e.Index],
                    txttekiyo[e.Index], shiwake, karikata);

              //貸方補助科目
              if(e.Source == txtkashihkamoku)
                committed = copytxtHKamokuToTekiyo(txtkashihkamoku[e.Index],
                    txttekiyo[e.Index], shiwake, kashikata);
            }
          }

          // A description picked in the code field is appended to the description text. The
          // description keeps the picked master record only when it was empty before. Otherwise it
          // becomes free text.
          if (e.Source == txtcodetekiyo && txtcodetekiyo[e.Index].getRefRec() != null) {
            if (txttekiyo[e.Index].getText().equals("") || txttekiyo[e.Index].getText().length() == 0) {
              txttekiyo[e.Index].setRefRec(txtcodetekiyo[e.Index].getRefRec());
            } else {
              txttekiyo[e.Index].setRefRec(null);
            }
            txttekiyo[e.Index].setText(txttekiyo[e.Index].getText()
            + txtcodetekiyo[e.Index].getRefRec().HyojiMeisho, true);
            // The code field is cleared, so the same code is not appended twice.
            txtcodetekiyo[e.Index].setRefRec(null);
          }

          //コンポーネント毎チェック処理
          if(e.Source==txtdendt){
            //伝票日付
            checktxtdendt(e,denrec);
          }
          else if(e.Source==txtkarikamoku){
            //借方勘定科目
            checktxtKamoku(e, committed, txtkarikamoku[e.Index], txtkarihkamoku[e.Index],
            txtkaribumon[e.Index], karikata, denrec, true, kashikata);
          }
          else if(e.Source==txtkashikamoku){
            //貸方勘定科目
            checktxtKamoku(e, committed, txtkashikamoku[e.Index], txtkashihkamoku[e.Index],
            txtkashibumon[e.Index], kashikata, denrec, false, karikata);
          }
          else if(e.Source==txtkaribumon){
            checktxtBumon(e, txtkaribumon[e.Index], karikata, true, kashikata, denrec.DenDate );  //借方部門
          }
          else if(e.Source==txtkashibumon){
            checktxtBumon(e, txtkashibumon[e.Index], kashikata, false, karikata, denrec.DenDate ); //貸方部門
          }
          else if(e.Source==txtkaritorihiki){
            checktxtTorihikisaki(e, txtkaritorihiki[e.Index], karikata, denrec.DenDate ); //借方取引先
          }
          else if(e.Source==txtkashitorihiki){
            checktxtTorihikisaki(e, txtkashitorihiki[e.Index], kashikata, denrec.DenDate ); //貸方取引先
          }
          else if(e.Source==txtkarihkamoku){
            // The sub-account from before the check is kept, so setDefZeikbnByhkamoku can tell
            // whether the tax class still matches that sub-account's default.
            CHojokamokuRec defzeikbn_pre=karikata.Hojokamoku;
            checktxtHojokamoku(e, txtkarihkamoku[e.Index], karikata, denrec.DenDate, true, kashikata ); //借方補助科目

            if(committed||e.ChangeFlg)
              setDefZeikbnByhkamoku(e,karikata,denrec.DenDate,denrec,defzeikbn_pre);
          }
          else if(e.Source==txtkashihkamoku){
            CHojokamokuRec defzeikbn_pre=kashikata.Hojokamoku;
            checktxtHojokamoku(e, txtkashihkamoku[e.Index], kashikata, denrec.DenDate, false, karikata ); //貸方補助科目

            if(committed||e.ChangeFlg)
              setDefZeikbnByhkamoku(e,kashikata,denrec.DenDate,denrec,defzeikbn_pre);
          }
          else if(e.Source==txtzeikbn){
            // committed tells the tax class check to recalculate tax even when the event reports
            // no change.
            checktxtZeikbn(e,committed,shiwake,denrec.DenDate);  //消費税区分
          }
          else if(e.Source==txtkingaku){
            checktxtKingaku(e,committed,shiwake);  //金額(税込み)
          }
          else if(e.Source==txtzeigaku){
            checktxtZeigaku(e,committed,shiwake);  //消費税額
          }
          else if(e.Source==txttekiyo || e.Source==txtcodetekiyo){
            checktxtTekiyo(e,shiwake);  //摘要
          }

          // Enter on the description moves to the next row's date. On the last screen row, the
          // page scrolls down one record and focus stays on that row's date.
          if((e.Index>=0)&&
          e.Command.equals("ENTER") ){

            if( e.Source == txttekiyo ) { //摘要
              if(e.Index == MaxMeisai-1) { //最終行

                // Example with 11 rows and top 40: the page is redrawn from 41, so the next record
                // appears on the last row.
                dispContents(TopIndex[Bodysu]+1); //１行下に
                NextCompo=txtdendt[MaxMeisai-1];//次は同じ行の先頭(１列目)に移動

              }
              else //摘要から次行へ
                NextCompo = txtdendt[CurrentIndex+1];
            }
          }

          // Only a real change or a copy marks the screen modified and refreshes the stored record
          // at that index.
          if( committed||e.ChangeFlg ){
            setModified(true);  //変更されている
//            ループ表の更新
            MyArray.update(index);
          }
        }


        else{
          // The criteria fields are all outside the detail rows, so they reach this branch.
          if(e.Source==txtSquDendt
          || e.Source == txtSquDenno
          || e.Source == txtSquKariKamoku
          || e.Source == txtSquKashiKamoku
          || e.Source == txtSquKariHKamoku
          || e.Source == txtSquKashiHKamoku
          || e.Source == txtSquKariBumon
          || e.Source == txtSquKashiBumon
          || e.Source == txtSquKariTorihiki
          || e.Source == txtSquKashiTorihiki
          || e.Source == txtSquZeikbn
          || e.Source == txtSquTekiyo
          || e.Source == txtSquKingaku
          || e.Source == txtSquShohizei ){
            // Squeeze criteria are ignored until squeeze mode has created its criteria object.
            // squeezeField stores the value, and the array is refiltered only when the value
            // changed.
            if(SqueezeTanshiki==null)
              return;
            if( squeezeField( e.Source ) ){
              if( !e.ChangeFlg )  return;
              squeeze( true );
            }
          }
          else if(e.Source==txtSttdendt || e.Source==txtEnddendt){

       		 // A changed header date first asks whether loaded edits may be discarded. Declining
       		 // restores the previous header values.
       		 if(!havechangedHeaderItems(e.ChangeFlg,e)) return;

            checkHeaderDate(e);
            setNyuryokuBtnEnabled(); //新しい伝票の追加
            // Typed header dates set selection mode 30. The month buttons set 50 instead.
            if( e.ChangeFlg ) SelDateMode=30;
          }
        }

    }

    /**
     * Appends the newly chosen sub-account's display text to the description after removing the
     * previous sub-account's name. Example: description "rent A", old name "A", new "B". A space
     * is added, " A" is removed to give "rent ", and "B" is appended, giving "rent B".
     */
    private boolean copytxtHKamokuToTekiyo(CAcRefText emptxt,  CAcRefText tktxt,  CShiwake shiwake, CShiwake shiwake2){

      if (emptxt.getAcEditable() || tktxt.getAcEditable()) {
       String str = (shiwake2.Hojokamoku != null && shiwake2.Hojokamoku.HyojiMeisho != null)
                  ? shiwake2.Hojokamoku.HyojiMeisho : "";

        boolean docopyhkmk=(str.length() > 0) ? true : false;

        String hkmk = (emptxt.getRefRec() == null) ? "" : emptxt.getRefRec().getDispString();
        String tekiyo = tktxt.getText();
        // A separating space is added only when the field text is non-empty and does not already
        // end with one.
        String tmpspace=((tekiyo.length()>0)&&(!tekiyo.endsWith(" ")))?" ":"";

        // The description master link is always dropped, so the result is free text.
        shiwake.Tekiyo=null;
        shiwake.TekiyoID="";
        if (shiwake.TekiyoText!=null) {
          shiwake.TekiyoText+=tmpspace;

          //補助科目が同じものがあったら削除
          if(docopyhkmk) {
            shiwake.TekiyoText = shiwake.TekiyoText.replace(" " + str, "");
            shiwake.TekiyoText = shiwake.TekiyoText.replace(str + " ", "");
          }
          shiwake.TekiyoText+=hkmk;

        } else {
          shiwake.TekiyoText=hkmk;
        }
        //文字数チェック
        if(shiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
          // getBytes() uses the platform default charset, so the limit is counted in bytes of that
          // encoding. Over the limit, the field's current text is kept instead.
          shiwake.TekiyoText=tekiyo;
        }

        tktxt.setText(shiwake.TekiyoText);

        // Returning true makes onConfirmShori mark the row modified and refresh the record.
        return true;
      }
      return false ;
    }
/**
 * 伝票入力（短式）
 */


    /**
     * onEnteredShori
     * 入力確定後の共通処理
     *
     * @param e 入力イベント
     * @return 次にカーソルが移るコンポーネント
     */
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e){
        // Month buttons and the full-year button set the header range. With loaded edits, the
        // change goes through havechangedHeaderItems, and declining leaves focus on the pressed
        // button with the range unchanged.
        if (e.Source == tgbGetsu1 || e.Source == tgbGetsu2
                || e.Source == tgbGetsu3 || e.Source == tgbGetsu4
                || e.Source == tgbGetsu5 || e.Source == tgbGetsu6
                || e.Source == tgbGetsu7 || e.Source == tgbGetsu8
                || e.Source == tgbGetsu9 || e.Source == tgbGetsu10
                || e.Source == tgbGetsu11 || e.Source == tgbGetsu12
                || e.Source == tgbGetsu21 || e.Source == tgbGetsu22
                || e.Source == tgbGetsu23 || e.Source == tgbGetsu24
                || e.Source == btnTuuki) {

            JComponent cmp = null;

            if (isModified()){
                if(havechangedHeaderItems(true, e)){
                    cmp = setGetsuCurrent(e.Source);
                }else{
                    cmp = (JComponent) e.Source;
                }
            }else{
                // Without edits the range is applied and the screen cleared, so any loaded rows
                // are dropped even though nothing was changed.
                cmp = setGetsuCurrent(e.Source);
                setClearScreen();
            }
            NextCompo = cmp;

            /* ナビゲーションの入力ボタンの状態を制御 */
            setNyuryokuBtnEnabled();

            /* 日付選択窓用の年月度指定を設定する */
            SelDateMode = 50;

        } else if (e.Source == txtEnddendt) {
            // Enter on a valid end date moves straight to the Display button. An invalid one
            // leaves NextCompo as it is.
            if (isOkEndDendt) {
                NextCompo = btnHyoji;
            }

        } else if (e.Source == btnHyoji){
            NextCompo = btnHyoji_entered();

        } else if (e.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();

        } else if (e.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();

        } else if (e.Source == btnHyojiOrder) {
            NextCompo = btnHyojiOrder_entered();

        } else if (e.Source == tgbKensaku) {
            // The return value is not used here, because tgbKensaku_open sets NextCompo itself.
            tgbKensaku_open();

        } else if (e.Source == btnfusen) {
            // The sticky note dialog opens only while F11 is enabled. Focus then returns to the
            // note button of the focused row.
            if (btnF11.isEnabled()) {
                showFusen(e.Index + TopIndex[Bodysu]);
            }
            NextCompo = btnfusen[CurrentIndex];

        } else if (e.Source == btnSquFusen) {
            // The squeeze note button edits the note criterion and refilters.
            showFusenKensakuDlg();
            NextCompo = btnSquFusen;
        }

        return super.onEnteredShori(e);
    }


    /**
     * onFocusGetShori
     * フォーカス取得後の共通処理
     *
     * @param e 入力イベント
     *
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent e){
        // Records the new current row and field, then prepares the master popup for the focused
        // column. The row's date, or the header start date, is passed to each popup.
        super.onFocusGetShori(e);

        boolean isEditable = true;
        // This value is read before CurrentIndex and CurrentField are replaced below, so it is the
        // component that was current before this event.
        JComponent prevCompo = getCurrentCompo();

        if (e.Source instanceof CAcRefText) {
            if (!((CAcText)prevCompo).getAcEditable()) {
                isEditable = false;
            }

        } else if (e.Source instanceof CAcRefText[]) {
            if (!((CAcText)prevCompo).getAcEditable()) {
                isEditable = false;
            }
        }

        // The whole field group is resized on every focus gain.
        resizer.resize(pnlFG);

        /* 現在位置の更新対象でなければ処理しない */
        if (e.Source instanceof CAcButton) {
            // Focus events that the parent says must not move the current position stop here,
            // before any state changes.
            if (!isCurrentSet(e)) {
                return;
            }
        }

        if (e.Source instanceof IAcComponent) {
            if (!isCurrentSet(e, (IAcComponent)e.Source)) {
                return;
            }
        }

        // The previous position is kept for Modify, whose reload wants the position from before
        // the Modify button took focus.
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        /* 現在位置を更新する */
        CurrentIndex = e.Index;
        CurrentField = e.Source;
        setFieldToPaint();
        repaint();

        CDateRec dt = getDenpyoDate();

        /* 借方科目、貸方科目、借方補助科目、貸方補助科目、借方部門、貸方部門、取引先、摘要、コード摘要、税区分 */
        if (e.Source == txtkarikamoku && isEditable) {                                  // 借方科目
            // With an empty account list, the field is cleared and an error label shown instead of
            // a popup.
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, dt);
                txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkarikamoku[e.Index].setText("");
                setErrMsgLabel(txtkarikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }

        } else if (e.Source == txtkashikamoku && isEditable) {                           // 貸方科目
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, dt);
                txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }

        } else if (e.Source == txtkarihkamoku && isEditable) {                          // 借方補助科目
            if (txtkarikamoku[e.Index].getRefRec() != null &&
                    !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkarihkamoku[e.Index].getAcEditable()) {
                // Sub-accounts are listed only for the account in the same row and side, and then
                // filtered by department rights.
                HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID,
                        dt, MenuFrm.useSonotaHojo());
                HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);
                if(HKamokuArray != null && HKamokuArray.size() > 0){
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, dt);
                    txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
                }else{
                    txtkarihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkarihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }

        } else if (e.Source == txtkashihkamoku && isEditable) {                          // 貸方補助科目
            if (txtkashikamoku[e.Index].getRefRec() != null &&
                    !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashihkamoku[e.Index].getAcEditable()) {
                HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID,
                        dt, MenuFrm.useSonotaHojo());
                HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);
                if(HKamokuArray != null && HKamokuArray.size() > 0){
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, dt);
                    txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
                }else{
                    txtkashihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkashihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }

        } else if (e.Source == txtkaribumon && isEditable) {                            // 借方部門
            if (txtkarikamoku[e.Index].getRefRec() != null &&
                !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") &&
                txtkaribumon[e.Index].getAcEditable()) {
                // The department popup starts from the input departments valid for this user. The
                // 'other' entry is added only for users with full authority, and only when the
                // menu enables it.
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtkaribumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkaribumon[e.Index].setText("");
                    setErrMsgLabel(txtkaribumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }

        } else if (e.Source == txtkashibumon && isEditable) {                             // 貸方部門
            if (txtkashikamoku[e.Index].getRefRec() != null &&
                !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") &&
                txtkashibumon[e.Index].getAcEditable()) {
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtkashibumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkashibumon[e.Index].setText("");
                    setErrMsgLabel(txtkashibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }

        } else if ((e.Source == txtkaritorihiki || e.Source == txtkashitorihiki ) && isEditable) { // 取引先
			// Picks the partner field of the focused side together with that side's account,
			// department and sub-account fields. hasTorihiki decides from the account and
			// sub-account whether a partner applies.
			CAcRefText cmpTorihiki, kari_kmk, kari_bumon, kari_hkmk;
			if(e.Source == txtkaritorihiki){
			        cmpTorihiki = txtkaritorihiki[e.Index];
			        kari_kmk = txtkarikamoku[e.Index];
			        kari_bumon = txtkaribumon[e.Index];
			        kari_hkmk = txtkarihkamoku[e.Index];
			}else{
			        cmpTorihiki = txtkashitorihiki[e.Index];
			        kari_kmk = txtkashikamoku[e.Index];
			        // 部門は取得するが直接は使わない
			        kari_bumon = txtkashibumon[e.Index];
			        kari_hkmk = txtkashihkamoku[e.Index];
			}
			if( this.hasTorihiki((CKamokuRec)kari_kmk.getRefRec(), (CHojokamokuRec)kari_hkmk.getRefRec()) &&
			    cmpTorihiki.getAcEditable()) {
                BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota()
                                            .canReferByBumon(RefTables, MySumBumonCDs);
                // An empty partner list is reported only when balances are managed.
                if(BzTorihikiArray != null && BzTorihikiArray.getSize() != 0){
				    PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, dt);
				    cmpTorihiki.setPopupList(PopupListBzTorihiki);
				} else if (isTorihikiZanKanri()) {
					 this.setErrMsgLabel(cmpTorihiki, CMessages.getMessage(185), "");
				}
			}
        } else if ((e.Source == txttekiyo ) | (e.Source == txtcodetekiyo) &&
                isEditable) {                                                              // 摘要、コード摘要
            // CTekiyoChooser narrows the description candidates to those matching the row's debit
            // and credit accounts. When none match, no popup is set.
            if (TekiyoArray != null && TekiyoArray.size() > 0) {
                CRefRec kariKmkRec = txtkarikamoku[e.Index].getRefRec();
                CRefRec kashiKmkRec = txtkashikamoku[e.Index].getRefRec();
                // 借方科目・貸方科目に合う摘要だけを候補にする
                CRefArray TekiyoArrayExact = new CTekiyoChooser(TekiyoArray)
                        .getTekiyoArrayExact(kariKmkRec == null ? null : kariKmkRec.ID, null,
                                             kashiKmkRec == null ? null : kashiKmkRec.ID, null);
                if (TekiyoArrayExact != null && TekiyoArrayExact.size() > 0) {
                    PopupListTekiyo = new CPopupRefSortList(this, TekiyoArrayExact, dt);
                    if (e.Source == txttekiyo) {
                        txttekiyo[e.Index].setPopupList(PopupListTekiyo);
                    } else {
                        txtcodetekiyo[e.Index].setPopupList(PopupListTekiyo);
                    }
                }
            }
            if (e.Source == txttekiyo) {
                    txttekiyo[e.Index].setIsTekiyo(true);
                    // The flag says the description was reached from the code field. In that case
                    // the caret goes to the end of the selection.
                    if (isFromCodeTekiyo()) {
                        // コード摘要から移ってきた場合はキャレットを選択範囲の末尾に置く
                        txttekiyo[e.Index].setCaretPosition(txttekiyo[e.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
            } else if (e.Source == txtcodetekiyo) {
                    setFromCodeTekiyo(true);
                    // The code field always starts empty, so a new code can be typed.
                    txtcodetekiyo[e.Index].setText("");
                }

        } else if (e.Source == txtzeikbn && isEditable) {
            // The tax class popup is offered only once the row has date text.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")
                && txtzeikbn[e.Index].getAcEditable()) {
                if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                    PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, dt);
                    txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
                } else {
                    txtzeikbn[e.Index].setText("");
                    setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }

        } else {        // その他のテキスト＆チェックボックスからのフォーカス取得による処理
            // Any other source goes to the squeeze field handling, which ignores sources it does
            // not know.
            onFocusGetSqueezeField(e);
        }

        /* ボタン＆画面全体の表示状態を制御 */
        btnControl();
    }

    /**
     * onFocusLostShori
     * フォーカス喪失後の共通処理
     *
     * @param e 入力イベント
     *
     */
    @Override
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
        // Leaving the code field always restores the normal description layout and sends focus
        // back to the current component.
        if (e.Source == txtcodetekiyo) {
            /* フォーカスを失ったら普通の摘要に切り替える */
            switchNormalTekiyo();
            /* フォーカスを取得しなおす */
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * setFirststate
     * 初期状態を設定する
     */
    protected void setFirststate(){
        // Sets the initial state: read-only display mode, nothing shown and no edits. Fiscal
        // years, month labels, default departments and the search toggle are set before the empty
        // rows are painted. Focus then goes to the month button of the processing date.
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        IsHyoji = false;
        ExecMode = 3;
        setModified(false);

        // The remembered focus record is dropped, so a later Modify does not search for a stale
        // record.
        clearFocusedLine();

        btnControl();

        HeaderSttDate = null;
        HeaderEndDate = null;

        /* 会計年度情報を設定する */
        CurrentNendo = NendoInfo.getCurrentNendo();
        // The next fiscal year is looked up by term number plus one, and month buttons 12 to 15
        // read it.
        NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);
        // true tries the start date field first and falls back to the processing date when that
        // cannot set the fiscal year.
        setInfoOfAcNendo(true);

        /* ナビゲーションの入力ボタンの状態を制御 */
        setNyuryokuBtnEnabled();

        /* ヘッダに現在月度のリテラルを設定する */
        setHeadGatsudoLiteral();

        // The end date counts as valid until checkHeaderDate finds otherwise.
        isOkEndDendt = true;

        setExDefBumon();

        tgbKensaku.setSelected(false);

        /* 表示領域（入力明細部分）の再描画 */
        dispContents(TopIndex[Bodysu]);

        setFocusGatsudoBtn();
    }

    /**
     * CDenpyoArrayを読み込む
     */
    protected int readMyArrayfromSvr(JComponent cmp) throws CAcException {
        // The selection info is built first because the read uses MySelInfo. initializeDenpyo runs
        // once per form; dispose also calls it before terminating when no read ever happened.
        setSelInfoFromHeader();
        setStartThread();
        int dataSizeFromSvr = 0;
        MyArray.clear();

        // 初期化処理（必要な配列を作成する）
        if (!InitFlg) {
            InitFlg = true;
            MyArray.initializeDenpyo();
        }

        isReadEnded = false;
        // The boolean requests modify-mode reading, and MaxMeisai is passed as the row count.
        dataSizeFromSvr = MyArray.read((CSelInfo) MySelInfo,
                                        ExecMode == 2,
                                        MaxMeisai);

        // Display and Search drop any squeeze. Modify reapplies the current squeeze criteria to
        // the freshly read data.
        if((cmp == btnHyoji) ||
            (cmp == tgbKensaku)){
            clearSqueeze();
        }else if(IsHyoji
                && cmp == btnKoushin){
            if(SqueeZing){
                squeeze(false);
            }
        }

        return dataSizeFromSvr;
    }

    /**
     * dispContents
     * （親クラスの）パネルに明細部の内容を描画する
     *
     * @param topIndex 先頭に表示する行番号
     */
    protected void dispContents(int topIndex) {
        // The focused component is put into a simulated lost-focus state for the repaint and
        // restored at the end.
        JComponent cmp = pnlFG.fakeFocusLost();

        /* FG内の表示更新(フィールドグループの表示更新に伴う、背景色の更新) */
        if (ExecMode == 3) {
            pnlFG.changeMode(false,
                             CAcConstant.COLOR_FG_READONLY);
        } else {
            pnlFG.changeMode(true,
                             CAcConstant.COLOR_FG_NORMAL);
        }

        // Any top index is accepted here. Rows beyond the data are filled by appending blank
        // records.
        TopIndex[Bodysu] = topIndex;

        int dataSize = MyArray.getMaxIndex();
        CDenpyoArray.CDenpyoRecTanshiki tRec = null;


        // Example with MaxMeisai 11, top 5 and max 10: rows 0 to 4 show records 5 to 9. Because
        // dataSize is read once, rows 5 to 10 each append a new blank record, growing the array to
        // 16.
        for (int i = 0; i < MaxMeisai; i++) {
            int index = TopIndex[Bodysu] + i;
            if (index < dataSize) {

                tRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);

                // 空行の場合
                if (tRec.isBlank()) {
                    dispBlankLine(i, tRec);
                    // データ行の場合
                } else {
                    dispLine(i, tRec);
                }
            // データが無い行は空の伝票行を追加する
            } else {
                CDenpyoArray.CDenpyoRecTanshiki add_tRec = new CDenpyoArray.CDenpyoRecTanshiki();
                setDenpyoLine(add_tRec);
                MyArray.add(add_tRec);
                dispBlankLine(i, add_tRec);
            }
        }

        set();

        pnlFG.fakeFocusGain(cmp);
    }

    /**
     * Paints one record into screen row dispRow. In modifiable modes, status 1 records are made
     * read-only. In display mode the setting that dispContents chose for all rows stays.
     */
    protected void dispLine(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

		int fgEditMode = 0;

		if ( isModifiableMode() ) {
			if ((denpyoLine).getStatus() == 1){
				pnlFG.changeMode(dispRow, false, CAcConstant.COLOR_FG_READONLY);
				fgEditMode = 0;
			}else{
				pnlFG.changeMode(dispRow, true, CAcConstant.COLOR_FG_NORMAL);
				fgEditMode = 1;
			}
		}

    	//fusen
    	CShiwake kariShiwake = denpyoLine.DenLine.Karikata;
    	CShiwake kashiShiwake = denpyoLine.DenLine.Kashikata;
    	CFusenRec fusen = denpyoLine.DenLine.Fusen;
    	// IMAGE_FUSEN[0] means no note, and style s uses image s + 2, so style 0 shows image 2.
    	if ( fusen != null && fusen.Style > -1 ){
	    	if (fusen.Style > -1){
	    		short pattern = fusen.Style;
	    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[pattern + 2]);
	    	}
    	} else {
    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    	}
    	
    	//txtdendt
    	if (denpyoLine.DenDate != null){
    		// Closing records show the label of their fiscal month from the month list instead of
    		// a date, and their date text is greyed.
    		if ( denpyoLine.isKessan ) {
    			
    		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(denpyoLine.DenDate);
    		txtdendt[dispRow].setRefRec(refRec);
    		txtdendt[dispRow].setText(refRec.HyojiMeisho);
    		}else{
		    	txtdendt[dispRow].setRefRec(null);
		    	txtdendt[dispRow].setText(denpyoLine.DenDate.format());
    		}
    	} else {
    		txtdendt[dispRow].setRefRec(null);
	    	txtdendt[dispRow].setText("");
    	}
    	// fgEditMode stays 0 in display mode and for status 1 records, so their date is always
    	// greyed.
    	if ( fgEditMode != 0 ) {
			txtdendt[dispRow].setForeground((denpyoLine.isKessan?CAcConstant.COLOR_FG_READONLY:CAcConstant.COLOR_FG_NORMAL));
		}else{
	    	txtdendt[dispRow].setForeground(CAcConstant.COLOR_FG_READONLY);
		}
    	
    	//txtdenno
    	txtdenno[dispRow].setForeground(CAcConstant.COLOR_FG_READONLY);
    	// A slip number of 0 means none has been assigned, and the field is left empty.
    	if (denpyoLine.DenNo != 0){
	    	txtdenno[dispRow].setText(String.valueOf(denpyoLine.DenNo));
    	} else {
			txtdenno[dispRow].setText("");
    	}

    	//txtkarikamoku
    	if ( kariShiwake.Kamoku != null){
	    	// getDispHyojiMeisho adds the code when the menu's code display is on.
	    	txtkarikamoku[dispRow].setText(getDispHyojiMeisho(kariShiwake.Kamoku));
			txtkarikamoku[dispRow].setRefRec(kariShiwake.Kamoku);
    	} else{
	    	txtkarikamoku[dispRow].setText("");
			txtkarikamoku[dispRow].setRefRec(null);
    	}

    	//txtkashikamoku
    	if ( kashiShiwake.Kamoku != null){
	    	txtkashikamoku[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Kamoku));
			txtkashikamoku[dispRow].setRefRec(kashiShiwake.Kamoku);
    	} else{
	    	txtkashikamoku[dispRow].setText("");
			txtkashikamoku[dispRow].setRefRec(null);
    	}

    	//txtkarihkamoku
    	if ( kariShiwake.Hojokamoku != null ){
    		txtkarihkamoku[dispRow].setText(getDispHyojiMeisho(kariShiwake.Hojokamoku));
    		txtkarihkamoku[dispRow].setRefRec(kariShiwake.Hojokamoku);
    	} else{
    		txtkarihkamoku[dispRow].setText("");
    		txtkarihkamoku[dispRow].setRefRec(null);
    	}

    	//txtkashihkamoku
    	if ( kashiShiwake.Hojokamoku != null ){
    		txtkashihkamoku[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Hojokamoku));
    		txtkashihkamoku[dispRow].setRefRec(kashiShiwake.Hojokamoku);
    	} else{
    		txtkashihkamoku[dispRow].setText("");
    		txtkashihkamoku[dispRow].setRefRec(null);
    	}

    	//txtkaribumon
    	if ( kariShiwake.Bumon != null ){
    		txtkaribumon[dispRow].setText(getDispHyojiMeisho(kariShiwake.Bumon));
    		txtkaribumon[dispRow].setRefRec(kariShiwake.Bumon);
		} else {
			txtkaribumon[dispRow].setText("");
			txtkaribumon[dispRow].setRefRec(null);
		}

    	//txtkashibumon
    	if ( kashiShiwake.Bumon != null ){
    		txtkashibumon[dispRow].setText(getDispHyojiMeisho(kashiShiwake.Bumon));
    		txtkashibumon[dispRow].setRefRec(kashiShiwake.Bumon);
		} else {
			txtkashibumon[dispRow].setText("");
			txtkashibumon[dispRow].setRefRec(null);
		}

    	//txtkaritorihiki
    	if ( isTorihikiZanKanri() ) {
    		// With managed balances, the 'other' partner shows its typed text and any real partner
    		// its master name. Without them, only the free text is shown and no record is bound.
    		if ( kariShiwake.BzTorihiki != null ) {
    			if(CBzTorihikisakiRec.isSonota(kariShiwake.BzTorihiki.ID)){
    				txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihikiText);
    			}else{
    				txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihiki.HyojiMeisho);
    			}
    			txtkaritorihiki[dispRow].setRefRec(kariShiwake.BzTorihiki);
    		} else {
    			txtkaritorihiki[dispRow].setText("");
    			txtkaritorihiki[dispRow].setRefRec(null);
    		}
    	} else {
    		txtkaritorihiki[dispRow].setText(kariShiwake.BzTorihikiText);
    		txtkaritorihiki[dispRow].setRefRec(null);
    	}

    	//txtkashitorihiki
    	if ( isTorihikiZanKanri() ) {
    		if ( kashiShiwake.BzTorihiki != null ) {
    			if(CBzTorihikisakiRec.isSonota(kashiShiwake.BzTorihiki.ID)){
    				txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihikiText);
    			}else{
    				txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihiki.HyojiMeisho);
    			}
    			txtkashitorihiki[dispRow].setRefRec(kashiShiwake.BzTorihiki);
    		} else {
    			txtkashitorihiki[dispRow].setText("");
    			txtkashitorihiki[dispRow].setRefRec(null);
    		}
    	} else {
    		txtkashitorihiki[dispRow].setText(kashiShiwake.BzTorihikiText);
    		txtkashitorihiki[dispRow].setRefRec(null);
    	}

    	//txttekiyo
    	CShiwake tanshikiShiwake = denpyoLine.TanshikiShiwake;
    	// A description master record is shown by its name. Without one, TekiyoText is shown.
    	if (tanshikiShiwake.Tekiyo != null){
	    	if(tanshikiShiwake.Tekiyo != null && ! tanshikiShiwake.Tekiyo.equals("") ){
	    		txttekiyo[dispRow].setText(tanshikiShiwake.Tekiyo.HyojiMeisho);
	    	}else{
	    		txttekiyo[dispRow].setText("");
	    	}
			txttekiyo[dispRow].setRefRec(tanshikiShiwake.Tekiyo);
    	} else {
    		if(tanshikiShiwake.TekiyoText != null && ! tanshikiShiwake.TekiyoText.equals("")){
	    		txttekiyo[dispRow].setText(tanshikiShiwake.TekiyoText);
    		}else{
	    		txttekiyo[dispRow].setText("");
    		}
			txttekiyo[dispRow].setRefRec(null);
    	}

    	//txtzeikbn
    	if (tanshikiShiwake.ZeiKbn != null){
	    	txtzeikbn[dispRow].setText(tanshikiShiwake.ZeiKbn.HyojiMeisho);
			txtzeikbn[dispRow].setRefRec(tanshikiShiwake.ZeiKbn);
    	}else{
	    	txtzeikbn[dispRow].setText("");
			txtzeikbn[dispRow].setRefRec(null);
    	}

    	//txtzeigaku
    	txtzeigaku[dispRow].setLong(tanshikiShiwake.Shohizei);

    	//txtzeigaku->inclusive tax display
    	uchizeiDisp(txtzeigaku[dispRow], tanshikiShiwake);

    	//txtkingaku
    	txtkingaku[dispRow].setLong(tanshikiShiwake.Kingaku);

		//editable state of each item
    	dispMeisaiCheck(dispRow, denpyoLine);

    }

    /**
     * A blank row still shows any sticky note on its first line. finalCheck later rejects blank
     * records that carry a note.
     */
    protected void dispBlankLine(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

    	//clear all items, then show the fusen of the first meisai
    	blankEachItems(dispRow);

    	CDenpyoLine firstMeisai = (CDenpyoLine)denpyoLine.Meisai.elementAt(0);
    	CFusenRec fusen = firstMeisai.Fusen;
    	if ( fusen != null && fusen.Style > -1 ){
	    	if (fusen.Style > -1){
	    		short pattern = fusen.Style;
	    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[pattern + 2]);
	    	}
    	} else {
    		btnfusen[dispRow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    	}

    	//editable state of each item
    	dispMeisaiCheck(dispRow, denpyoLine);

    }

    /**
     * Clears every column of one screen row without touching any record.
     */
    protected void blankEachItems(int num){

    	btnfusen[num].setIcon(CAcConstant.IMAGE_FUSEN[0]);

    	txtdendt[num].setRefRec(null);
    	txtdendt[num].setText("");

    	txtdenno[num].setForeground(CAcConstant.COLOR_FG_READONLY);
    	txtdenno[num].setText("");

    	txtkarikamoku[num].setText("");
		txtkarikamoku[num].setRefRec(null);

    	txtkarihkamoku[num].setText("");
		txtkarihkamoku[num].setRefRec(null);

    	txtkaribumon[num].setText("");
		txtkaribumon[num].setRefRec(null);

    	txtkashikamoku[num].setText("");
		txtkashikamoku[num].setRefRec(null);

    	txtkashihkamoku[num].setText("");
		txtkashihkamoku[num].setRefRec(null);

    	txtkashibumon[num].setText("");
		txtkashibumon[num].setRefRec(null);

    	txttekiyo[num].setText("");
		txttekiyo[num].setRefRec(null);

    	txtzeikbn[num].setText("");
		txtzeikbn[num].setRefRec(null);

    	txtkingaku[num].setLong(0);

    	txtzeigaku[num].setLong(0);

    	txtkaritorihiki[num].setText("");
		txtkaritorihiki[num].setRefRec(null);

    	txtkashitorihiki[num].setText("");
		txtkashitorihiki[num].setRefRec(null);

    }


	/**
	 * Syncs the scroll bar with TopIndex[Bodysu], the page size and the current data bounds.
	 */
	private void set() {
		jScrollBar1.setValues( TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	}


	/**
	 * Narrows editability per row from its record. A field that is already read-only stays
	 * read-only. An editable one is kept only when the record allows it: the sub-account when the
	 * account has sub-accounts, and the department when the account uses departments on the row
	 * date.
	 */
	private void dispMeisaiCheck(int dispRow, CDenpyoArray.CDenpyoRecTanshiki denpyoLine){

		CShiwake kariShiwake = null;
    	CShiwake kashiShiwake = null;

    	if(denpyoLine.Meisai.size() > 0){
        	kariShiwake = denpyoLine.DenLine.Karikata;
        	kashiShiwake = denpyoLine.DenLine.Kashikata;
    	}

    	//txtdendt
    	if(txtdendt[dispRow].getAcEditable()){
    		// Closing records always get a read-only date.
    		txtdendt[dispRow].setAcEditable(!denpyoLine.isKessan);
    	}else{
    		txtdendt[dispRow].setAcEditable(false);
    	}

    	//txtkarihkamoku
    	if(txtkarihkamoku[dispRow].getAcEditable()){
    		if(kariShiwake != null && kariShiwake.Kamoku != null){
   				txtkarihkamoku[dispRow].setAcEditable(kariShiwake.Kamoku.hasHojokamoku());
    		}else{
    			txtkarihkamoku[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkaribumon
    	if(txtkaribumon[dispRow].getAcEditable()){
    		if(kariShiwake != null && kariShiwake.Kamoku != null){
   				txtkaribumon[dispRow].setAcEditable(kariShiwake.Kamoku.hasBumon(denpyoLine.DenDate));
    		} else {
    			txtkaribumon[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkaritorihiki
    	if ( txtkaritorihiki[dispRow].getAcEditable()) {
			boolean canEdit = false;
			// A partner needs an account that takes one, and, when that account uses departments
			// on the date, a department already chosen. Example: an account with departments but
			// none set yet leaves the partner locked.
			if ( kariShiwake != null && kariShiwake.Kamoku != null  && hasTorihiki(kariShiwake.Kamoku, kariShiwake.Hojokamoku)) {
       			if (kariShiwake.Kamoku.hasBumon(denpyoLine.DenDate)) {
       				if (kariShiwake.Bumon != null ) {
       					canEdit = true;
       				}
       			} else {
       				canEdit = true;
       			}
       		}
			txtkaritorihiki[dispRow].setAcEditable(canEdit);
        }

    	//txtkashihkamoku
    	if(txtkashihkamoku[dispRow].getAcEditable()){
    		if(kashiShiwake != null && kashiShiwake.Kamoku != null){
   				txtkashihkamoku[dispRow].setAcEditable(kashiShiwake.Kamoku.hasHojokamoku());
    		}else{
    			txtkashihkamoku[dispRow].setAcEditable(false);
    		}
    	}
    	//txtkashibumon
    	if(txtkashibumon[dispRow].getAcEditable()){
    		if(kashiShiwake != null && kashiShiwake.Kamoku != null){
   				txtkashibumon[dispRow].setAcEditable(kashiShiwake.Kamoku.hasBumon(denpyoLine.DenDate));
    		} else {
    			txtkashibumon[dispRow].setAcEditable(false);
    		}
    	}

    	//txtkashitorihiki
    	if ( txtkashitorihiki[dispRow].getAcEditable()) {
			boolean canEdit = false;
			if ( kashiShiwake != null && kashiShiwake.Kamoku != null  && hasTorihiki(kashiShiwake.Kamoku, kashiShiwake.Hojokamoku)) {
       			if (kashiShiwake.Kamoku.hasBumon(denpyoLine.DenDate)) {
       				if (kashiShiwake.Bumon != null ) {
       					canEdit = true;
       				}
       			} else {
       				canEdit = true;
       			}
       		}
			txtkashitorihiki[dispRow].setAcEditable(canEdit);
        }

		//txtzeikbn & txtzeigaku
    	if(txtzeikbn[dispRow].getAcEditable()){
    		CShiwake tanshikiShiwake = denpyoLine.TanshikiShiwake;
    		// A tax class is needed when either side's account has one on the row date. The tax
    		// amount is editable only when the single-entry line allows changing it.
    		if(isNeedZeikbn(denpyoLine.DenLine, denpyoLine.DenDate)){
	    		txtzeikbn[dispRow].setAcEditable(true);
    		//Zeigakucheck
    		txtzeigaku[dispRow].setAcEditable(tanshikiShiwake.zeiCanChange());
    		}else{
    			txtzeikbn[dispRow].setAcEditable(false);
    			txtzeigaku[dispRow].setAcEditable(false);
    		}
    	}

    }

    private String getDispHyojiMeisho(CRefRec refRec){

    	// The code display setting is read from the menu at every call, so a switch takes effect
    	// at the next repaint.
    	if(MenuFrm.isCodeDisp()){
    		return refRec.getDispHyojiMeishoWithCode();
    	}else{
    		return refRec.getDispString();
    	}

    }

    /**
     * Returns true when the header may change: at once when nothing changed, or after the user
     * agrees to discard edits. In that case focus is restored, locks are released and the screen
     * is cleared. On refusal the previous header values are restored and false is returned.
     */
    protected boolean havechangedHeaderItems(boolean isChanged, SyreLiaEvent ex){

    	if ((!isChanged)){
	    	return true;
	    } else {
	    	if (! assureModify() ){
		    	setPreItems();
		    	getCurrentCompo().requestFocus();
				return false;
	    	}else{
	    		getCurrentCompo().requestFocus();
		    	releaseLock();
				setClearScreen();
				return true;
		    }
	    }
    }

    /**
     * Rebuilds the header from the last accepted state. The stored dates are used, or the
     * processing date when none is stored, and the month buttons from SV_s_index to SV_e_index are
     * selected.
     */
    protected void setPreItems(){

    	if(HeaderSttDate != null){
    		txtSttdendt.setText(HeaderSttDate.format());
    	}else{
    		txtSttdendt.setText(NendoInfo.getShoribi().format());
    	}
    	if(HeaderEndDate != null){
    		txtEnddendt.setText(HeaderEndDate.format());
    	}else{
    		txtEnddendt.setText(NendoInfo.getShoribi().format());
    	}
    	
    	for(int i = 0; i < tgbGatsudos.length; i++){
    		if(i >= SV_s_index && i <= SV_e_index){
    			tgbGatsudos[i].setSelected(true);
    			tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
    		}else{
    			tgbGatsudos[i].setSelected(false);
    			tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
    		}
    	}
    }

    protected void setExDefBumon(){

		EX_PLBumonid = MenuFrm.getDefBumonID(true);
		EX_BSBumonid = MenuFrm.getDefBumonID(false);

    }

    protected void setExBumon(Object kamoku, String bumonID){

    	// kamoku must be a CKamokuRec, or the cast fails.
    	if(((CKamokuRec)kamoku).isPLKamokuType()){
    		EX_PLBumonid = bumonID;
    	}else{
    		EX_BSBumonid = bumonID;
    	}

    }

    /**
     * Builds MySelInfo for the server read. The detail conditions are added first, then the sort
     * order. In search mode nothing more is added. Otherwise the header dates go into the date
     * element at key 1 of DetailsSelInfo, and the same object is put into MySelInfo.
     */
    protected CCmSelInfo setSelInfoFromHeader(){

    	MySelInfo = new CSelInfo();
    	CSelDate selDate = null;


		//add DetailsSelInfo
    	addDetailsSelInfo();

		//OrderbyPattern set
		COrderbyDenpyo orderbyPattern = new COrderbyDenpyo();
		orderbyPattern.setValue(hyojiPattern);
		MySelInfo.OrderbyElements.add(orderbyPattern);

    	if(tgbKensaku.isSelected()){
    		return MySelInfo;
    	}else{
    		if(DetailsSelInfo == null){
    			DetailsSelInfo = new CSelInfo();
    		}
    	}

		CDateRec sttDate = new CDateRec(txtSttdendt.getText());
		CDateRec endDate = new CDateRec(txtEnddendt.getText());

		//SelDate set
		selDate = (CSelDate)DetailsSelInfo.getSelElement(1);
		if(selDate == null){
			// A new date element includes closing and ordinary entries. An existing one only gets
			// new start and end dates and keeps its mode.
			selDate = new CSelDate(SelDateMode, sttDate, endDate);
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
		}else{
			selDate.set(sttDate, endDate);
		}
		//addSelInfo date renewal
		MySelInfo.setSelElement(selDate);

		//addDetailsSelInfo date renewal
		DetailsSelInfo.setSelElement(selDate);

		//add denpyo status to both when DetailsSelInfo has none
		if((CSelDenpyoStatus)DetailsSelInfo.getSelElement(50) == null){
			// A status element with value 2 is added to both infos only when DetailsSelInfo has
			// none, so repeated calls add it once.
			CSelDenpyoStatus selDenStatus = new CSelDenpyoStatus();
			selDenStatus.setDenpyoStatus(2);
			MySelInfo.SelElements.add(selDenStatus);
			DetailsSelInfo.SelElements.add(selDenStatus);
		}

    	return MySelInfo;

    }

    /**
     * Copies each detail condition into MySelInfo. Account conditions with a single account are
     * cloned. Every other element is shared by reference with DetailsSelInfo.
     */
    private void addDetailsSelInfo(){

    	if(DetailsSelInfo == null){
    		return;
    	}

    	int cnt = DetailsSelInfo.SelElements.size();

    	for(int i=0; i < cnt; i++){

    		CSelElement obj = DetailsSelInfo.SelElements.get(i);
    		if(obj.SelType == 3 && ((CSelKamoku)obj).TanitsuKamoku != null){
    			CSelKamoku selKamoku = ((CSelKamoku)obj).getClonedObj();
    			MySelInfo.SelElements.add(selKamoku);
    		}else{
    			MySelInfo.SelElements.add(obj);
    		}

    	}

    }

    /**
     * Refreshes the enabled state and labels of the function keys and menu items. With Shift held,
     * F2 to F4 follow copy, cut and paste, and F6 follows template master registration.
     */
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

        if (IsShiftPressed) {
            //一件登録
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
        } else if ((CurrentField == txttekiyo) | (CurrentField == txtkarihkamoku) | (CurrentField == txtkashihkamoku)
                | (CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki)) {
            // The F6 label offers registration only when the focused description, sub-account or
            // partner field is editable. Otherwise it offers template lookup.
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
                meiTeikei.setText("マスタ登録 (S)");
            } else {
                btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
                meiTeikei.setText("仕訳マスタ参照 (S)");
            }
        } else {
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
            meiTeikei.setText("仕訳マスタ参照 (S)");
        }

        //--------- MenuItemの設定 ---------
        meiTorokuDentemp.setEnabled(isF6Shiftenabled());

        btnF1.setEnabled(isF1enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF9.setEnabled(isF9enabled());
        btnF10.setEnabled(isF10enabled());
        // F11 stays enabled while Shift is held, so printing can always be reached.
        btnF11.setEnabled(isF11enabled() || IsShiftPressed);
        btnF12.setEnabled(isF12enabled());
        btnF5.setEnabled(isF5enabled());
        meiSqueeze.setEnabled(btnF5.isEnabled());

        // The F5 text and its menu item switch between starting and ending squeeze.
        String Item1 = (SqueeZing) ? "絞込み解除" : "絞込み開始";
        String btnName1 = (SqueeZing) ? "<html><center>F5<br>絞込み解除</center></html>" : "<html><center>F5<br>絞込み開始</center></html>";
        btnF5.setText(btnName1);
        meiSqueeze.setText(Item1 + " (B)");

        meiHelp.setEnabled(btnF1.isEnabled());
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiSqueeze.setEnabled(btnF5.isEnabled());
        meiTeikei.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        // Print is always enabled in the menu.
        meiPrint.setEnabled(true);
        meiFusen.setEnabled(btnF11.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());

        //付箋系のボタンイネーブル状態制御
        setEnableFusenSearchbtns();

        //実行モードに応じた状態表示
        switch (ExecMode) {
            // A dot marks add and modify modes. Read-only display shows nothing.
            case 1:
            case 2:
                lblState.setText("●");
                break;
            case 3:
                lblState.setText("");
        }

        meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
        meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
    }

    protected boolean islocalF3enabled() {
        //ファンクションキーF3が使用可能であるか否か
        //押下された状態で実行可能であればtrueを返す
        int IndexMin = MyArray.getMinIndex();
        int IndexMax = MyArray.getMaxIndex();
        // A record can be deleted only when it lies inside the data range and its status is not 1.
        int ComIndex = CurrentIndex + TopIndex[Bodysu];

        if (IndexMin <= ComIndex && IndexMax > ComIndex) {
            return MyArray.getDenpyoRec(ComIndex).getStatus() == 1
                    ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Decides whether F6 may register a master from the focused field. It never may from the code
     * field. Description and sub-account fields need to be editable and need the matching
     * permission.
     */
    protected boolean islocalF6enabled() {
        if (CurrentField == txtcodetekiyo) {
            return false;
        } else if (CurrentField == txttekiyo) {
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                //エディタブルの場合、登録可否の判定
                return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
            } else {
                return false;
            }
        }else if ((CurrentField == txtkarihkamoku) || (CurrentField == txtkashihkamoku)) {
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
            } else {
                return false;
            }
        } else if ((CurrentField == txtkaritorihiki) || (CurrentField == txtkashitorihiki)) {
            // A partner field must be editable, have an account on its side and, when that account
            // uses departments on the date, a department chosen.
            if (((CAcText)getCurrentCompo()).getAcEditable()) {
                CKamokuRec Kamoku = null;
                CBumonRec Bumon = null;

                if (CurrentField == txtkaritorihiki) {
                    Kamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
                    Bumon = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
                } else {
                    Kamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
                    Bumon = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
                }

                if (Kamoku != null) {
                    if (Kamoku.hasBumon(new CDateRec(txtDendt.getText()))) {
                        if (Bumon != null) {
                            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                        }
                    } else {
                        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                    }
                }
            } else {
                return false;
            }
        } else {
            // Any other field allows template import outside read-only display.
            return (ExecMode == 3) ? false : true;
        }
        return false;
    }

    @Override
    protected void setBackSideFunctionVisible() {
        super.setBackSideFunctionVisible();
        btnF6.setVisible(btnF6.isEnabled());
    }

    /**
     * Shift+F6 needs rows shown, permission to register templates and a focused non-blank record
     * inside the data range.
     */
    protected boolean isF6Shiftenabled() {
        if (!IsHyoji) return false;
        if (CurrentIndex >= 0) {
            if (!CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)) {
                return false;
            }
            if (MyArray == null) {
                return false;
            }
            int Index = CurrentIndex + TopIndex[Bodysu];
            //Indexが伝票の範囲外を選択しているときは無効とする。
            if ((MyArray.getMinIndex() <= Index)
                    && (MyArray.getMaxIndex() > Index)) {
                if (!((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index)).isBlank()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * In display mode, F11 works only on status 1 records. In add and modify modes it works on any
     * focused row.
     */
    protected boolean islocalF11enabled() {
        if (CurrentIndex >= 0) {
            if (ExecMode == 3) {
                if (!IsHyoji) {
                    return false;
                }
                int IndexMin = MyArray.getMinIndex();
                int IndexMax = MyArray.getMaxIndex();
                int ComIndex = TopIndex[Bodysu] + CurrentIndex;
                if (IndexMin <= ComIndex && IndexMax > ComIndex) {
                    return ((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(ComIndex)).getStatus() == 1
                            ? true : false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //切取りできない条件の判定
    protected boolean canTrimLine(int index) {
        //ステータスが1の行は切取り不可とする
        return (MyArray.getDenpyoRec(index).getStatus() == 1)
                ? false : true;
    }

    //コピー対象の伝票行を返す
    protected Object getLineObject(int index) {
        // The record itself is returned for copying. An XML snapshot is also written to a file
        // named CDenpyoRecTanshiki.xml, relative to the working directory, and any write error is
        // ignored.
        CDenpyoArray.CDenpyoRecTanshiki MyTan = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
        try {
            MyTan.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
        }catch(Exception ex) {}
        return MyTan;
    }

    //貼付けた伝票行を挿入
    protected void insertLine(int index, CXmlIO[] lines) {
        // Only single-entry records are accepted. The pasted record is rebuilt as a new slip:
        // shokuchi accounts cleared, the single-entry line rebased, and number, code, sticky note
        // and closing flag reset.
        if (!(lines[index] instanceof CDenpyoArray.CDenpyoRecTanshiki)) {
            return;
        }
        CDenpyoArray.CDenpyoRecTanshiki MyTan = (CDenpyoArray.CDenpyoRecTanshiki) lines[index];
        MyTan.setup();
        MyTan.DenLine.consistencyCheck(MyTan.DenDate);
        //諸口の場合は科目を空にする。
        if (MyTan.DenLine.Karikata.isShokuchi()) {
            MyTan.DenLine.Karikata.KamokuID = "";
            MyTan.DenLine.Karikata.Kamoku = null;
        }
        //諸口の場合は科目を空にする。
        if (MyTan.DenLine.Kashikata.isShokuchi()) {
            MyTan.DenLine.Kashikata.KamokuID = "";
            MyTan.DenLine.Kashikata.Kamoku = null;
        }
        // isKarikataBase decides which side's account the single-entry line takes.
        if (MyTan.isKarikataBase()) {
            //借方基準の場合
            MyTan.TanshikiShiwake.Kamoku = MyTan.DenLine.Karikata.Kamoku;
            MyTan.TanshikiShiwake.KamokuID = MyTan.DenLine.Karikata.KamokuID;
        } else {
            //貸方基準の場合
            MyTan.TanshikiShiwake.Kamoku = MyTan.DenLine.Kashikata.Kamoku;
            MyTan.TanshikiShiwake.KamokuID = MyTan.DenLine.Kashikata.KamokuID;
        }

        MyTan.TanshikiShiwake.setup(MyTan.DenDate);
        MyTan.TanshikiShiwake.consistencyCheck(MyTan.DenDate);
        MyTan.DenNo = 0; //伝票番号は無効値
        MyTan.DenpyoCD = -1; //伝票コードは無効値
        MyTan.DenLine.Fusen = null;
        MyTan.isKessan = false;
        MyTan.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);
        MyTan.setSource(null);
        // Pasted row index goes index places below the current row.
        MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, MyTan);
    }

    //伝票行を削除
    protected void deleteLine(int index, int end) {
        // Example: end 12 and index 2 remove the record at 10.
        MyArray.remove(end - index);
    }

    //伝票日付を返す。入力が無効な場合は伝票期間の始期
    protected CDateRec getDenpyoDate() {
        // Returns the row date for popups: the focused row's date when it parses and passes the
        // fiscal period check, otherwise the header start date.
        CDateRec ret = null;
        //入力データチェック
        if (CurrentIndex >= 0) {
            if ((txtdendt[CurrentIndex] != null)
                    && !CSjis.AcTrim((txtdendt[CurrentIndex]).getText()).equals("")) {
                CDateRec TempDate = getDateRecFromtxtDendt();
                if (TempDate.checkDate() == 0
                        && NendoInfo.checkDenDate(TempDate) == 0
                        ) {
                    ret = TempDate;
                }
            }
        }
        return ((ret != null) ? ret : HeaderSttDate);
    }

    // 税額編集可否処理
    private void setEditablezeikn(int index, CShiwake MyGroup) {
        txtzeigaku[index].setAcEditable(MyGroup.zeiCanChange());
    }

    /**
     * Validates the header range and returns the field to focus, or null when it is correct. An
     * empty start or end gives code 4, an end outside the loaded fiscal years 6 and a start after
     * the end 5. Format and period errors use the codes from checkDate and checkMeisaiKaishi.
     */
    private JComponent checkHeaderItems() {
        int ErrCode = 0; //エラーコード
        if ((txtSttdendt != null)
                && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {

            CDateRec testdate = new CDateRec(txtSttdendt.getText());

            ErrCode = testdate.checkDate();

            if (ErrCode == 0) {
                ErrCode = NendoInfo.checkMeisaiKaishi(testdate);
            }

            if (ErrCode != 0) {
                CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                return txtSttdendt;
            }
            if ((txtEnddendt != null)
                    && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {

                CDateRec testdate2 = new CDateRec(txtEnddendt.getText());

                ErrCode = testdate2.checkDate();

                if (ErrCode == 0) {
                    ErrCode = (MyArray.checkNendo(testdate2) == true) ? 0 : 6;
                }
                if (ErrCode == 0) {
                    ErrCode = (compareDate() == true) ? 0 : 5;
                }
                if (ErrCode != 0) {
                    CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                    return txtEnddendt;
                }
            } else {
                ErrCode = 4;
                CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                return txtEnddendt;
            }
        } else {
            ErrCode = 4;
            CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
            return txtSttdendt;
        }
        return null;
    }

    /**
     * Sets MyArray's fiscal year from the start date when that date is valid and accepted,
     * otherwise from the processing date.
     */
    private void setInfoOfAcNendo(boolean sttDateOK) {   //txtSttDate修正後処理
        //会計年度情報のセット
        if (sttDateOK == true) {
            CDateRec testdate = new CDateRec(txtSttdendt.getText());
            if (MyArray.setNendo(testdate) == true) {
                return;
            }
        }
        //会計年度情報取得ができない場合
        CDateRec testdate2 = NendoInfo.getShoribi();
        MyArray.setNendo(testdate2);
    }

    /**
     * Parses and stores an edited header date, shows any error on the field and reformats the
     * text. Empty input falls back to the processing date. A start date change also resets the
     * fiscal year, and an end date sets isOkEndDendt.
     */
    private void checkHeaderDate(SyreLiaEvent event) {
        if (event.Source == txtSttdendt) {
            int ErrCode = 0;
            if (txtSttdendt != null
                    && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {

                CDateRec TempDate = new CDateRec(txtSttdendt.getText(), true);
                // The date is stored even when invalid, and checkHeaderItems then stops any read.
                HeaderSttDate = TempDate;
                ErrCode = TempDate.checkDate();
                if (ErrCode == 0) {
                    ErrCode = (NendoInfo.checkMeisaiKaishi(TempDate));
                }
                // エラー時には、メッセージ表示
                if (ErrCode != 0) {
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(ErrCode));
                }
                //入力値の表示
                txtSttdendt.setText(TempDate.format());
            } else {
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(NendoInfo.getShoribi().format());
            }

            // The fiscal year is taken from the start date only when it had no error.
            setInfoOfAcNendo(ErrCode == 0);
        }
        if (event.Source == txtEnddendt) {
            int ErrCode = 0;
            if (txtEnddendt != null
                    && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {

                CDateRec TempDate = new CDateRec(txtEnddendt.getText(), true);
                HeaderEndDate = TempDate;
                ErrCode = TempDate.checkDate();
                if (ErrCode == 0) {
                    ErrCode = (MyArray.checkNendo(TempDate) == true) ? 0 : 6;
                }
                if (ErrCode == 0) {
                    ErrCode = (compareDate() == true) ? 0 : 5;
                }
                // エラー時には、メッセージ表示
                if (ErrCode != 0) {
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(ErrCode));
                    isOkEndDendt = false;
                } else {
                    isOkEndDendt = true;
                }
                //入力値の表示
                txtEnddendt.setText(TempDate.format());
            } else {
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
            }
        }
    }

    /**
     * Returns true unless both dates are filled and the start is later. For example, start 04/10
     * with end 04/01 returns false. An empty field counts as consistent.
     */
    private boolean compareDate() {
        int ccdt = 0;
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                ccdt = (new CDateRec(txtSttdendt.getText(), true))
                        .compareTo(new CDateRec(txtEnddendt.getText(), true));
                if (ccdt > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    //入力パネルフィールドチェックメソッド（仕訳登録）
    private void checktxtdendt(SyreLiaEvent event, CDenpyoRec MyTan) {
        // Closing records keep their fiscal-month date and are not re-parsed.
        if (MyTan.isKessan)
            return;

        if (txtdendt[event.Index] != null
                && !CSjis.AcTrim(txtdendt[event.Index].getText()).equals("")) {
            // The text is parsed with the header range passed along and stored into the record
            // before any check, then shown reformatted.
            CDateRec TempDate = new CDateRec(txtdendt[event.Index].getText(), HeaderSttDate, HeaderEndDate);
            MyTan.DenDate = TempDate;
            txtdendt[event.Index].setText(TempDate.format());
            int errcode = MyTan.DenDate.checkDate();    //日付の妥当性
            if (errcode == 0) {
                errcode = NendoInfo.checkDenDate(MyTan.DenDate);    //日付の会計期間内的妥当性
            }
            if (errcode == 0) {
                if (MyArray.checkNendo(MyTan.DenDate) == false) {
                    errcode = 6;    //日付の年度的妥当性
                }
            }
            // On Enter with a valid current-year date, message 38 is shown and the range test is
            // skipped. Otherwise, when the menu enforces ranges, a date outside the header range
            // gives 176. The end date is moved one day later before the test.
            if (errcode == 0 && event.Command.equals("ENTER") && NendoInfo.isCurrentNendo(TempDate)) {
                //当年度の日付の場合、メッセージを表示する
                CMsgBox.show(this, 38, "");
            } else if (MenuFrm.isDateRangeError()) {
                //期間チェックを行う
                if (!new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1))
                        .inRange(MyTan.DenDate)) {
                    errcode = 176;
                }
            }
            if (errcode != 0) {
                setErrMsgLabel(txtdendt[event.Index], CMessages.getMessage(errcode));
            }
        } else {
            // An empty date is an error and clears the record's date.
            setErrMsgLabel(txtdendt[event.Index], CMessages.getMessage(4));
            txtdendt[event.Index].setText("");
            MyTan.DenDate = null;
        }
    }

    /**
     * Writes the tax class into the single-entry line. An out-of-period or deleted class warns on
     * Enter and keeps focus there. An empty one is an error.
     */
    private void checktxtZeikbn(SyreLiaEvent event, boolean zeiHosei, CShiwake MyGroup, CDateRec MyDate) {
        if (txtzeikbn[event.Index].getRefRec() == null ||
                CSjis.AcTrim(txtzeikbn[event.Index].getText()).equals("")) {
            MyGroup.ZeiKbn = null;
            MyGroup.ZeiKbnID = "";

            setErrMsgLabel(txtzeikbn[event.Index], CMessages.getMessage(7));
        } else {
            CZeiKbnRec ZeiKbnRec = (CZeiKbnRec) (txtzeikbn[event.Index].getRefRec());
            if (!ZeiKbnRec.inRange(MyDate)) {
                if (!event.Command.equals("ENTER")) {
                    NextCompo = null;
                } else {
                    if (ZeiKbnRec.isDeleted()) {
                        CMsgBox.show(this, 187, "", "CDenpyoTanshikiFrm");
                    }else {
	                    CMsgBox.show(this, 42, "", "CDenpyoTanshikiFrm");
                    }
                    NextCompo = getCurrentCompo();
                }
            } else {
                NextCompo = null;
            }
            MyGroup.ZeiKbn = (CZeiKbnRec) txtzeikbn[event.Index].getRefRec();
            MyGroup.ZeiKbnID = txtzeikbn[event.Index].getRefRec().ID;

        }

        //金額を設定
        MyGroup.setKingaku(txtkingaku[event.Index].getLong(), MyArray.getZeiMarume());

        //税額補正時または変更時のみ税額を再計算する
        if (zeiHosei || event.ChangeFlg) {
            // The amount is always re-set, but tax is recalculated and its editability refreshed
            // only after a copy or a change.
            setEditablezeikn(event.Index, MyGroup);
            calcZeikn(event.Index, MyGroup);
        }
    }
	
	
	/**
	 * Checks the account of one side. Stores the account and opens or locks the sub-account,
	 * department and tax fields. Warns on Enter when the account is out of period, with 187 for a
	 * deleted account and 42 otherwise.
	 */
	protected void checktxtKamoku(SyreLiaEvent ev, boolean ZeikbnGuided, CAcRefText txtKamoku, CAcRefText txthojokamoku,
								CAcRefText txtbumon, CShiwake sw, CDenpyoArray.CDenpyoRecTanshiki DenRec, boolean IsKariTorihikisaki,
									CShiwake InitSw)
	{			
		///	勘定科目
		if(txtKamoku.getRefRec() != null && !CSjis.AcTrim(txtKamoku.getText()).equals("")){
			sw.Kamoku = (CKamokuRec)txtKamoku.getRefRec();
			sw.KamokuID = txtKamoku.getRefRec().ID;
			//補助科目の変更が可能かどうか
			txthojokamoku.setAcEditable(sw.Kamoku.hasHojokamoku());	

			//部門の変更が可能かどうか
			txtbumon.setAcEditable(sw.Kamoku.hasBumon(DenRec.DenDate));
			
			// 消費税
			txtzeikbn[ev.Index].setAcEditable(isNeedZeikbn(DenRec.DenLine, DenRec.DenDate));

		}else{
			//補助科目の変更不可
			txthojokamoku.setAcEditable(false);

			//部門の変更不可
			txtbumon.setAcEditable(false);

			// 消費税
			txtzeikbn[ev.Index].setAcEditable(false);

			sw.Kamoku = null;
			sw.KamokuID = "";
			setErrMsgLabel(txtKamoku, CMessages.getMessage(7));
		}
		
		if (sw.Kamoku != null){
			if (!sw.Kamoku.inRange(DenRec.DenDate)){
				int msgID = 42;//"対象期間外"
				if (sw.Kamoku.isDeleted())	msgID = 187;
				if (ev.Command.equals("ENTER")){
					CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				}
			}			
		}

		// ZeikbnGuided carries the copy flag from onConfirmShori. After a copy or a change, the
		// sub-account is cleared and the tax class reset for the new account.
		if (ZeikbnGuided != false || ev.ChangeFlg){
			//補助科目クリア
			txthojokamoku.setText("");
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";
			txthojokamoku.setRefRec(null);

			//消費税表示・変更可等クリア、科目を見て消費税処理変更
			if (!isNeedZeikbn(DenRec.DenLine, DenRec.DenDate))
			{
				txtzeikbn[ev.Index].setText("");
				txtzeikbn[ev.Index].setRefRec(null);
				txtzeikbn[ev.Index].setAcEditable(false);

				txtzeigaku[ev.Index].setText("");
				txtzeigaku[ev.Index].setAcEditable(false);
				DenRec.TanshikiShiwake.ZeiKbnID = "";
				DenRec.TanshikiShiwake.ZeiKbn = null;
				DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
				calcZeikn(ev.Index, DenRec.TanshikiShiwake);
			}
			else if ((sw.Kamoku != null) && (sw.Kamoku.hasZeikbn(DenRec.DenDate)))
			{
				//消費税処理
				DenRec.TanshikiShiwake.ZeiKbnID = "";
				DenRec.TanshikiShiwake.ZeiKbn = null;
				if (!sw.Kamoku.hasHojokamoku()) //補助でないなら
				{
					//消費税コード取得
					DenRec.TanshikiShiwake.ZeiKbnID = sw.Kamoku.ZeiKbnID;
					if (ZeikbnArray != null && ZeikbnArray.size() > 0){
							// The default tax class is the account's. When that ID is missing from
							// the list, a message is shown on Enter and the first tax class in the
							// list is used.
							DenRec.TanshikiShiwake.ZeiKbn = 
							(CZeiKbnRec)ZeikbnArray.get(sw.Kamoku.ZeiKbnID); 
							if (DenRec.TanshikiShiwake.ZeiKbn == null)
							{
								if (ev.Command.equals("ENTER"))
								{
									CMsgBox.show(this,9,
									CMessages.getMessage(22), "CDenpyoTanshikiFrm");
								}
								//取得できなければ先頭の消費税区分
								DenRec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
							}
					}
				}

				if (DenRec.TanshikiShiwake.ZeiKbn != null) {
					txtzeikbn[ev.Index].setText(DenRec.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtzeikbn[ev.Index].setRefRec(DenRec.TanshikiShiwake.ZeiKbn);

					txtzeikbn[ev.Index].setAcEditable(true);
					//消費税可変フラグチェック
					txtzeigaku[ev.Index].setAcEditable
						(DenRec.TanshikiShiwake.zeiCanChange());

					//消費税額計算
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
				else{  //消費税区分なし
					txtzeikbn[ev.Index].setText("");
					txtzeikbn[ev.Index].setRefRec(null);
					//消費税額不可
					txtzeikbn[ev.Index].setAcEditable(true);
					txtzeigaku[ev.Index].setAcEditable(false);
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
			}
		}

		//部門未設定・部門使用不可ならクリア
		if (sw.Kamoku==null || (sw.Kamoku!=null && !sw.Kamoku.hasBumon(DenRec.DenDate)))
		{
			// Departments are cleared when there is no account or the account does not use them on
			// the row date.
			txtbumon.setText("");
			sw.Bumon = null;
			sw.BumonID = "";
			txtbumon.setRefRec(null);
		}
		//消費税区分不要のとき・・・消費税表示・変更可等クリア
		if (!isNeedZeikbn(DenRec.DenLine, DenRec.DenDate))
		{
			txtzeikbn[ev.Index].setText("");
			txtzeikbn[ev.Index].setRefRec(null);
			txtzeikbn[ev.Index].setAcEditable(false);

			txtzeigaku[ev.Index].setText("");
			txtzeigaku[ev.Index].setAcEditable(false);
			DenRec.TanshikiShiwake.ZeiKbnID = "";
			DenRec.TanshikiShiwake.ZeiKbn = null;
			DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
			calcZeikn(ev.Index, DenRec.TanshikiShiwake);
		}
		/////////////////////////////////////////////////////////////////////////		
		//// 部門未設定・部門使用可能なら既定部門
		if(txtbumon.getAcEditable() && txtbumon.getRefRec() == null){
			// An editable but empty department gets the menu's default for this account and date.
			CBumonRec br = MenuFrm.getDefBumon(sw.Kamoku, DenRec.DenDate);
			if(br != null){
				sw.Bumon = br;
				sw.BumonID = br.ID;
				txtbumon.setText(br.HyojiMeisho);
				txtbumon.setRefRec(br);
				
			}
		}
		// The partner is re-evaluated last, because it depends on the account just stored.
		checkClearBzTorihiki(ev, IsKariTorihikisaki, sw, InitSw);
	
	}
	
	//補助科目
	protected void checktxtHojokamoku(SyreLiaEvent ev,   
						CAcRefText txthojokamoku,
						CShiwake sw,
						CDateRec DenDate,
						boolean IsKariTorihikisaki,
						CShiwake InitSw)
	{			
		// Checks a sub-account. It stores the record, warns on Enter when it is out of period or
		// deleted and keeps focus there. Empty input is an error. The partner is re-evaluated
		// afterwards.
		if(txthojokamoku.getRefRec() != null && !CSjis.AcTrim(txthojokamoku.getText()).equals("")) {
			//補助科目あり
			CHojokamokuRec hkr = (CHojokamokuRec)txthojokamoku.getRefRec();
			if (!hkr.inRange(DenDate) && ev.Command.equals("ENTER")){
				int msgID = 42;//"対象期間外"
				if (hkr.isDeleted()) msgID = 187;//"削除レコード"
				CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				NextCompo = getCurrentCompo();
			}
			else
			{
				NextCompo = null;
			}
			
			sw.Hojokamoku = (CHojokamokuRec)txthojokamoku.getRefRec();
			sw.HojokamokuID = txthojokamoku.getRefRec().ID;
		} else{
			//補助科目が無ければ エラーにする
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";
			setErrMsgLabel(txthojokamoku, CMessages.getMessage(7));
		}

		checkClearBzTorihiki(ev, IsKariTorihikisaki, sw, InitSw);
	}
	
	///	補助科目に応じて既定の消費税区分を設定する
	private void setDefZeikbnByhkamoku(SyreLiaEvent ev,   
						CShiwake sw,
						CDateRec DenDate,
						CDenpyoArray.CDenpyoRecTanshiki DenRec,
						CHojokamokuRec BtnHojokamoku)
	{			
		// Adjusts the tax class after a sub-account change, only for accounts that have both tax
		// classes and sub-accounts. BtnHojokamoku is the sub-account from before the change, and
		// its default tells whether the current class was still a default.
		if (sw.Kamoku == null)	//勘定科目の選択がなければ変更しない
		{
			return;
		}
		//消費税属性のない科目は対象外
		if (!sw.Kamoku.hasZeikbn(DenDate))
		{
			return;
		}

		if (!sw.Kamoku.hasHojokamoku())//「補助科目なし」なら
		{
			return;
		}
		//補助科目別の既定消費税区分
		String defzeikbn = getDefZeikbnID(sw.Kamoku, BtnHojokamoku, DenDate);
			
		if (sw.Hojokamoku == null)
		{
			//補助科目なし：既定の消費税区分のままならクリア
			if (DenRec.TanshikiShiwake.ZeiKbn != null)
			{
				// With the sub-account cleared, a class that still equals the old default, or any
				// class when there was no old default, is removed.
				boolean chroot = true;
				if (defzeikbn != null && !defzeikbn.equals("")){
					chroot = defzeikbn.equals(DenRec.TanshikiShiwake.ZeiKbnID);
				}
				if (chroot){
					DenRec.TanshikiShiwake.ZeiKbnID = "";
					DenRec.TanshikiShiwake.ZeiKbn = null;
					
				}					
			}
		}
		else
		{
			//補助科目あり
			if (DenRec.TanshikiShiwake.ZeiKbn == null)
			{
				//ＩＤ設定
				DenRec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(sw.Kamoku, sw.Hojokamoku, DenDate);
			}
			else
			{
				// Example: old default 10 and current class 10, with a new sub-account whose
				// default is 20, gives 20. A class of 30 chosen by hand stays.
				boolean chroot = true;
				if (defzeikbn != null && !defzeikbn.equals("")){
					chroot = defzeikbn.equals(DenRec.TanshikiShiwake.ZeiKbnID);
				}
				//ＩＤ設定
				if (chroot){
					DenRec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(sw.Kamoku, sw.Hojokamoku, DenDate);
				}
			}

			if (ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				DenRec.TanshikiShiwake.ZeiKbn = 
					(CZeiKbnRec)ZeikbnArray.get(DenRec.TanshikiShiwake.ZeiKbnID);
				
				// A default ID missing from the list warns on Enter and falls back to the first
				// tax class.
				if (DenRec.TanshikiShiwake.ZeiKbn == null) {
					if(ev.Command.equals("ENTER")){
						CMsgBox.show(this,9,
							CMessages.getMessage(22), "CDenpyoTanshikiFrm");
					}
					//取得できなければ先頭の消費税区分
					DenRec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
				}
			}
		}

				// The resulting class is shown and tax recalculated. Without a class, both tax
				// fields are locked.
				if (DenRec.TanshikiShiwake.ZeiKbn != null) {
					txtzeikbn[ev.Index].setText(DenRec.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtzeikbn[ev.Index].setRefRec(DenRec.TanshikiShiwake.ZeiKbn);
					txtzeikbn[ev.Index].setAcEditable(true);
					//消費税可変フラグチェック
					txtzeigaku[ev.Index].setAcEditable
						(DenRec.TanshikiShiwake.zeiCanChange());	//消費税を変更可能か

					//消費税額計算
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
				else{  //消費税処理不可
					txtzeikbn[ev.Index].setText("");
					txtzeikbn[ev.Index].setRefRec(null);
					//消費税区分及び消費税額不可
					txtzeikbn[ev.Index].setAcEditable(false);
					txtzeigaku[ev.Index].setAcEditable(false);
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
			}

	
	//部門
	private void checktxtBumon(SyreLiaEvent ev,  
								CAcRefText txtbumon,
								CShiwake sw,
								boolean IsShisanNyuryoku,
								CShiwake InitSw,
								CDateRec DenDate)
	{			
		// Checks a department. It stores the record, warns on Enter when it is out of period or
		// deleted and keeps focus there. Empty input is an error.
		if (txtbumon.getRefRec() != null && !CSjis.AcTrim(txtbumon.getText()).equals("")){	
			CBumonRec br = (CBumonRec)txtbumon.getRefRec();
			if (!br.inRange(DenDate) && ev.Command.equals("ENTER")){
				int msgID = 42;//"対象期間外"
				if (br.isDeleted()) msgID = 187;//"削除レコード"
				CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				NextCompo = getCurrentCompo();
			}
			else
			{
				NextCompo = null;
			}
			sw.Bumon = (CBumonRec)txtbumon.getRefRec();
			sw.BumonID = txtbumon.getRefRec().ID;
		}
		else {
			sw.Bumon = null;
			sw.BumonID = "";				
			setErrMsgLabel(txtbumon, CMessages.getMessage(7));
		}
	
	}

	private void checktxtTorihikisaki(SyreLiaEvent ev,  
							CAcRefText txtbztorihiki,
							CShiwake sw,
							CDateRec DenDate)
	{
		// Checks a partner. With managed balances, the chosen record and the typed text are
		// stored. An out-of-period or deleted partner on Enter shows a message, keeps focus and
		// returns without storing anything. Without managed balances, only the text is kept.
		CBzTorihikisakiRec btr;
		int msgID = 0;
		
		if(isTorihikiZanKanri()){
			btr = (CBzTorihikisakiRec)txtbztorihiki.getRefRec();
			if (btr != null)
			{

				//取引先の有効期間・削除チェック
				if (msgID == 0 && !btr.inRange(DenDate))
				{
					msgID = 42;//"対象期間外"
					if (btr.isDeleted()) msgID = 187;//"削除レコード"
				}
				if (ev.Command.equals("ENTER") && msgID != 0)
				{
					CMsgBox.show(this, msgID, "", "CDenpyoFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				sw.BzTorihiki = btr;
				sw.BzTorihikiID = btr.ID;
				sw.BzTorihikiText = CSjis.AcRightTrim(txtbztorihiki.getText());
			}
			else
			{
				sw.BzTorihiki = null;
				sw.BzTorihikiID = "";
				sw.BzTorihikiText = null;
				// An empty partner is an error only while the field is editable.
				if (txtbztorihiki.getAcEditable()){
					setErrMsgLabel(txtbztorihiki, CMessages.getMessage(7));
				}
			}
		}
		else
		{
			//取引先残高管理しないときはテキストのみ
			sw.BzTorihikiText = txtbztorihiki.getText();
			sw.BzTorihiki = null;
			sw.BzTorihikiID = "";			
		}
	}

	//摘要
	private void checktxtTekiyo(SyreLiaEvent ev,  
							CShiwake sw)
	{
		// A blank description clears the master link and the text. Otherwise the text is kept, and
		// the master link too when one is attached to the field.
		if (txttekiyo[ev.Index] == null || CSjis.AcTrim(txttekiyo[ev.Index].getText()).equals(""))
		{
			sw.Tekiyo = null;
			sw.TekiyoID = "";
			sw.TekiyoText = "";
		}
		else
		{
			sw.TekiyoText = txttekiyo[ev.Index].getText();
			if (txttekiyo[ev.Index].getRefRec() != null)
			{
				sw.Tekiyo = (CTekiyoRec)txttekiyo[ev.Index].getRefRec();
				sw.TekiyoID = txttekiyo[ev.Index].getRefRec().ID;
			}
			else
			{
				sw.Tekiyo = null;
				sw.TekiyoID = "";				
			}
		}
	}


	/**
	 * Checks the amount. Zero is an error and locks the tax amount, and a zero that changed also
	 * blanks the field. A nonzero amount is reformatted and stored with the array's rounding
	 * setting.
	 */
	private void checktxtKingaku(SyreLiaEvent ev, 
							boolean IsNeedZeikbn,
							CShiwake sw
							)
	{
		if (txtkingaku[ev.Index].getLong() == 0){
			if(ev.ChangeFlg){
				txtkingaku[ev.Index].setText("");
				sw.setKingaku(0L, MyArray.getZeiMarume());
				sw.setKingaku(0L, MyArray.getZeiMarume());
			}
			setErrMsgLabel(txtkingaku[ev.Index], CMessages.getMessage(7));
			txtzeigaku[ev.Index].setAcEditable(false);/*外税区分には関係なく不可*/
			}
		else
		{
			txtkingaku[ev.Index].setLong(txtkingaku[ev.Index].getLong());
			//金額変更明示再計算処理
			sw.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
			sw.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
		}					
			/*内税を考慮して消費税額を計算*/
		if(IsNeedZeikbn || (ev.ChangeFlg || sw.isUchizei())){
			// The tax display is refreshed after a copy, a change, or for inclusive tax.
			calcZeikn(ev.Index, sw);
			}
	}

	/**
	 * The tax amount is checked only after a copy or a change. A nonzero value is stored, and zero
	 * blanks the field and stores 0.
	 */
	private void checktxtZeigaku(SyreLiaEvent ev,  
							boolean IsNeedZeikbn,
							CShiwake sw
							)
	{
		if (IsNeedZeikbn || ev.ChangeFlg){
			if(txtzeigaku[ev.Index] != null && txtzeigaku[ev.Index].getLong() != 0){
				txtzeigaku[ev.Index].setLong(txtzeigaku[ev.Index].getLong());
				sw.Shohizei = txtzeigaku[ev.Index].getLong();
			}
			else{
				txtzeigaku[ev.Index].setText("");
				sw.Shohizei = 0;
			}
		}
	}
	
	
	//消費税額を表示する
	private void calcZeikn(int idx, CShiwake SWake){
		// Shows the stored tax, and uchizeiDisp then adjusts the field for inclusive tax.
		txtzeigaku[idx].setLong(SWake.Shohizei);
		uchizeiDisp(txtzeigaku[idx], SWake);
	}


	
	
	
	/**
	 * Returns to the empty read-only state: data cleared, squeeze ended and a blank page painted
	 * from index 0. IsLocked is only reset here, so callers such as btnF7 call releaseLock first.
	 */
	protected boolean setClearScreen(){	// 画面クリア
		IsLocked = false;//ロック解除
		MyArray.clear();
		setModified(false);
		ExecMode = 3;
		IsHyoji = false;//表示解除
		clearFocusedLine();
		clearSqueeze();

		dispContents(0);
		return true;
	}
	
      /**
       * Validates every record before registration. With NoDisp false, the displayed records are
       * checked and the faulty field is focused with a message. With NoDisp true, records hidden
       * by squeeze are covered too and nothing is shown. On success, tax classes no longer needed
       * are cleared and the page is repainted.
       */
      boolean finalCheck(boolean NoDisp)
      {
         int s = MyArray.getMinIndex();
         int e = NoDisp ?MyArray.getMaxIndexIncludeNoDisp():MyArray.getMaxIndex();
     
         for(int n=s;n<e;n++)
         {
	   CDenpyoRecTanshiki d = NoDisp ?
          (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n):
          (CDenpyoRecTanshiki)MyArray.getDenpyoRec(n);
	   String key = "";

	   // A blank record passes unless it carries a sticky note.
	   if(d.isBlank()){
            if(d.DenLine.Fusen!=null){
   		  if(!NoDisp){
 	  	  	txtdendt[getScrIndexReDisp(n)].requestFocus();
 	  	    CMsgBox.show(this, 73, "", CDenpyoTanshikiFrm.class.getSimpleName());
   		  	}
   		  return false;
            }
            continue;
	   }

	   // Status 3 and 4 records get the full field checks. Every non-blank record must also pass
	   // isValidDenpyo below.
	   if((d.getStatus() == 4) || (d.getStatus() == 3))
	   {
	     // 日付のチェック
	     if(d.DenDate == null)
	     {
		  if(!NoDisp){
		 	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, 4, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		  return false; // 必須エラー
	     }
	     if(d.DenDate.checkDate() != 0)
		{
		  if(!NoDisp){
		 	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, 3, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		  return false; //日付エラー
		}
           int ret = NendoInfo.checkDenDate(d.DenDate);
		if(ret != 0)
	      {
		  if(!NoDisp){
		  	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, ret, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		   return false;
		}
		if(!MyArray.checkNendo(d.DenDate))
		{
		    	if(!NoDisp){
			   	txtdendt[getScrIndexReDisp(n)].requestFocus();
	               CMsgBox.show(this, 6, "", CDenpyoTanshikiFrm.class.getSimpleName());
               }
		    	return false;
		}

          // This is the same range test as in the date field check, with the end moved one day
          // later.
          if (MenuFrm.isDateRangeError()) {
              CDateRange ChkRange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
              if (ChkRange.inRange(d.DenDate) == false) {
                  if (!NoDisp) {
                      txtdendt[getScrIndexReDisp(n)].requestFocus();
                     CMsgBox.show(this, 176, "", CDenpyoTanshikiFrm.class.getSimpleName());
                  }
                  return false; // 設定されている範囲外
              }
          }
		
	      	// 借方科目のチェック
	      	if(d.DenLine.Karikata.Kamoku == null)
	      	{
			if(!NoDisp){
  			txtkarikamoku[getScrIndexReDisp(n)].requestFocus();
	        	    CMsgBox.show(this, 7, CMessages.getMessage(10),CDenpyoTanshikiFrm.class.getSimpleName());
			}
	      	    return false;
	      	}
		
			//科目範囲チェック
			int ret2 = 0;
			
			// An out-of-period account gives 187 when deleted and 42 otherwise. An account within
			// its period may still report a code from canUseInRange.
			if(!d.DenLine.Karikata.Kamoku.inRange(d.DenDate))
			{
				if(d.DenLine.Karikata.Kamoku.isDeleted())
					ret2 = 187;
				else
					ret2 = 42;
			}
			else
				ret2 = d.DenLine.Karikata.Kamoku.canUseInRange(d.DenDate);
			if(ret2 != 0)
			{
				if(!NoDisp){
   					txtkarikamoku[getScrIndexReDisp(n)].requestFocus();
 				    CMsgBox.show(this, ret2 , d.DenLine.Karikata.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)",
						 CDenpyoTanshikiFrm.class.getSimpleName());
				}
				return false;
			}
            
	      	// 借方補助科目のチェック
	      	if(d.DenLine.Karikata.Kamoku.hasHojokamoku())
			{
		    	    if(d.DenLine.Karikata.Hojokamoku == null)
		    	    {
				     	 if(!NoDisp){
		 	   		   	  	txtkarihkamoku[getScrIndexReDisp(n)].requestFocus();
			              	   	  CMsgBox.show(this, 7, CMessages.getMessage(11), CDenpyoTanshikiFrm.class.getSimpleName()); 
				      	  }
		               return false;
				}
                
				if(!d.DenLine.Karikata.Hojokamoku.inRange(d.DenDate))
			  		{
				if(!NoDisp){
			    	txtkarihkamoku[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
						if(d.DenLine.Karikata.Hojokamoku.isDeleted())
							CMsgBox.show(this, 187 , ss,
	 						 CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     				 CMsgBox.show(this, 42 , ss, 
								  CDenpyoTanshikiFrm.class.getSimpleName());
				}
			    return false;
                  }
			}
		
			// 借方部門のチェック
			if(d.DenLine.Karikata.Kamoku.hasBumon(d.DenDate))
			{
				if(d.DenLine.Karikata.Bumon == null)
		    	{
					if(!NoDisp){
  						txtkaribumon[getScrIndexReDisp(n)].requestFocus();
	            	    CMsgBox.show(this, 7, CMessages.getMessage(12), CDenpyoTanshikiFrm.class.getSimpleName());   
					}
	            	return false;
		    	}		
				if(!d.DenLine.Karikata.Bumon.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    		txtkaribumon[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Karikata.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
						if(d.DenLine.Karikata.Bumon.isDeleted())
							CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
						else
		     				CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
		    		return false;
			  	}
			}
			// A partner is required only when balances are managed and the account and sub-account
			// take one.
			if(isTorihikiZanKanri()){
		   	 	if( hasTorihiki(d.DenLine.Karikata.Kamoku,d.DenLine.Karikata.Hojokamoku) == true)
				{
			     	if(d.DenLine.Karikata.BzTorihiki == null)
		    	     {
				   	if(!NoDisp){
	   			  		txtkaritorihiki[getScrIndexReDisp(n)].requestFocus();
	         			  	   CMsgBox.show(this, 7, CMessages.getMessage(20), CDenpyoTanshikiFrm.class.getSimpleName());   
		   			}
			    	    	return false;
		      	}		
				   	if(!d.DenLine.Karikata.BzTorihiki.inRange(d.DenDate)){
						if(!NoDisp){
		 	   		   	txtkaritorihiki[getScrIndexReDisp(n)].requestFocus();
			   	  		String ss = d.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
							if(d.DenLine.Karikata.BzTorihiki.isDeleted())
				     			CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
							else
		     					CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
						}
				   return false;
		      	}
				}
			}
		
	      	// 貸方科目のチェック
	      	if(d.DenLine.Kashikata.Kamoku == null)
	      	{
			if(!NoDisp){
   			    txtkashikamoku[getScrIndexReDisp(n)].requestFocus();
			    CMsgBox.show(this, 7, CMessages.getMessage(10),CDenpyoTanshikiFrm.class.getSimpleName());
			}
	      	    return false;
	      	}

			//科目範囲チェック
			int ret3 = 0;
			if(!d.DenLine.Kashikata.Kamoku.inRange(d.DenDate))
			{
				if(d.DenLine.Kashikata.Kamoku.isDeleted())
					ret3 = 187;
				else
					ret3 = 42;
			}
			else
				ret3 = d.DenLine.Kashikata.Kamoku.canUseInRange(d.DenDate);
			
			if(ret3 != 0)
			{
				if(!NoDisp){
			    	txtkashikamoku[getScrIndexReDisp(n)].requestFocus();
			        CMsgBox.show(this, ret3 ,
								 d.DenLine.Kashikata.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)",
								 CDenpyoTanshikiFrm.class.getSimpleName());
				}
				return false;
			}
		
	      	// 貸方補助科目のチェック
			if(d.DenLine.Kashikata.Kamoku.hasHojokamoku())
			{
		    	    if(d.DenLine.Kashikata.Hojokamoku == null)
		    	    {
				if(!NoDisp){
			     	   txtkashihkamoku[getScrIndexReDisp(n)].requestFocus();
					CMsgBox.show(this,7, CMessages.getMessage(11), CDenpyoTanshikiFrm.class.getSimpleName());  
				}
		               return false;
		    	    }
				if(!d.DenLine.Kashikata.Hojokamoku.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    	txtkashihkamoku[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.Hojokamoku.isDeleted())
							CMsgBox.show(this, 187 ,ss, CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     					CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
			    return false;
			  	}
			}
		
			// 貸方部門のチェック
			if(d.DenLine.Kashikata.Kamoku.hasBumon(d.DenDate))
			{
				if(d.DenLine.Kashikata.Bumon == null)
		    	{
					if(!NoDisp){
						txtkashibumon[getScrIndexReDisp(n)].requestFocus();
	            	    CMsgBox.show(this, 7, CMessages.getMessage(12),CDenpyoTanshikiFrm.class.getSimpleName());    
					}
	            	return false;
		    	}				
				if(!d.DenLine.Kashikata.Bumon.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    	txtkashibumon[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Kashikata.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.Bumon.isDeleted())
							CMsgBox.show(this, 187 ,ss,CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     				CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
			    return false;
			  	}
			}
			if(isTorihikiZanKanri()){
		    	if( hasTorihiki(d.DenLine.Kashikata.Kamoku,d.DenLine.Kashikata.Hojokamoku)== true)
				{
			    	if(d.DenLine.Kashikata.BzTorihiki == null)
		    	    {
					if(!NoDisp){
			   		   txtkashitorihiki[getScrIndexReDisp(n)].requestFocus();
	         		   CMsgBox.show(this, 7, CMessages.getMessage(20), CDenpyoTanshikiFrm.class.getSimpleName());  
					}
		            		return false;
		      	}		
					if(!d.DenLine.Kashikata.BzTorihiki.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			   	 	txtkashitorihiki[getScrIndexReDisp(n)].requestFocus();
			   	  		String ss = d.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.BzTorihiki.isDeleted())
			     				CMsgBox.show(this, 187 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
						else
		     				CMsgBox.show(this, 42 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
						}
			    			return false;
			  	}
			}
		}	
	      // 消費税区分のチェック
	      if(CDenpyoTanshikiFrm.this.isNeedZeikbn(d.DenLine, d.DenDate))
	      {
         	if(d.TanshikiShiwake.ZeiKbn == null)
	         {
			if(!NoDisp){
			   	txtzeikbn[getScrIndexReDisp(n)].requestFocus();
	     		   	CMsgBox.show(this, 7, 
		 				  CMessages.getMessage(13), CDenpyoTanshikiFrm.class.getSimpleName());
			}
	  		        return false;
		     }
		     if(!d.TanshikiShiwake.ZeiKbn.inRange(d.DenDate))
		     {
				if(!NoDisp){
			      txtzeikbn[getScrIndexReDisp(n)].requestFocus();
			        String ss = d.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
				if(d.TanshikiShiwake.ZeiKbn.isDeleted())
				     CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
		          else
		     			CMsgBox.show(this, 42 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
				}
	         	   return false;
		     }

	      }

	      // 整合性チェック
	      if(consistencyCheck(d, true, n, NoDisp) == false)
			return false;

	      // Consistency is then checked for each side, without the tax class.
	      if(consistencyCheck(d, false, n, NoDisp) == false)
			return false;
         }
               // 最終チェック
         if(!d.isValidDenpyo(InputRestrict))
         {
	      if(!NoDisp)
	      {
    		    CMsgBox.show(this, 154, "", CDenpyoTanshikiFrm.class.getSimpleName());
       		txtdendt[getScrIndexReDisp(n)].requestFocus();
		}
		return false;
	   }
         }

	// A second pass runs after every check has passed. It clears tax class and ID wherever no tax
	// class is needed, and re-sets the amount from the line balance.
	for(int n=s;n<e;n++)
	{
	    	 CDenpyoRecTanshiki d = NoDisp ?
	          (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n):
          	 (CDenpyoRecTanshiki)MyArray.getDenpyoRec(n);
                if(!d.isBlank())
                {
                     if((d.getStatus() == 4) || (d.getStatus() == 3))
                     {
                        if(!isNeedZeikbn(d.DenLine,d.DenDate)){ // 消費税区分が不要な場合はクリアー
	         	d.TanshikiShiwake.ZeiKbn        = null;
	         	d.TanshikiShiwake.ZeiKbnID      = null;
			d.TanshikiShiwake.setKingaku(d.TanshikiShiwake.getZandaka(true),2);
			}
                    }
		}
     	}
	dispContents(TopIndex[Bodysu]);
      return true;
    }


///////////////////////////////////////////////////////////////////////////////
//
//   諸口科目の借方合計と貸方合計の一致チェック
//
///////////////////////////////////////////////////////////////////////////////
    private boolean finalCheckForShokuchiTaishaku()
	{
		// In search mode the balance check is skipped. Otherwise it sums the amount plus tax on
		// each side that uses a shokuchi account, across every record including hidden ones.
		// Example: debit shokuchi 1,100 and credit shokuchi 1,000 show a difference of 100.
		if(tgbKensaku.isSelected())
			return true;

		int s = MyArray.getMinIndex();
        int e = MyArray.getMaxIndexIncludeNoDisp();
        
        long karikin = 0, kashikin = 0;
        int firstsb = Integer.MIN_VALUE;
        for(int n = s;n < e;n++)
        {
			CDenpyoRecTanshiki d = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n);
			CDenpyoLine l = (CDenpyoLine)d.Meisai.elementAt(0);
			//借方
			if(l.Karikata.Kamoku != null &&
				CAppInfo.getAppInfo().isShokuchiKamokuID(l.Karikata.Kamoku.ID))
			{
				karikin += d.TanshikiShiwake.ZeinukiKingaku + d.TanshikiShiwake.Shohizei;
				if(firstsb == Integer.MIN_VALUE)
					firstsb = n;
			}
			//貸方
			if(l.Kashikata.Kamoku != null &&
				CAppInfo.getAppInfo().isShokuchiKamokuID(l.Kashikata.Kamoku.ID))
			{
				kashikin += d.TanshikiShiwake.ZeinukiKingaku + d.TanshikiShiwake.Shohizei;
				if(firstsb == Integer.MIN_VALUE)
					firstsb = n;
			}
        }
        if(karikin != kashikin)
 	    {
			int cr = CMsgBox.show(this, 129 ,
                                         "\u5dee\u984d  " + String.valueOf(karikin - kashikin), CMsgBox.OKCANCEL);
			// Only RTN_OK lets the mismatch through. Any other reply moves the focus and
			// fails the check.
			if(cr != CMsgBox.RTN_OK)
			{
				if(!SqueeZing)
				{
					// Focus goes to the amount of the first record using a shokuchi account. In
					// squeeze mode that record may be hidden, so the current component is focused
					// instead.
					int ind = getScrIndexReDisp(firstsb);
 					txtkingaku[ind].requestFocus();
  				}
				else
				{
					getCurrentCompo().requestFocus();
				}
				return false;
  			}
 		}
		return true;
	}

    /**
     * Runs the consistency check of one side. A message number of 0 or more fails the check. When
     * messages are allowed, the field of the reported kind (account, sub-account, department or
     * partner) is focused.
     */
    private boolean consistencyCheck(CDenpyoRecTanshiki d, boolean isKarikata, int n, boolean NoDisp)
	{
		int errno = 0;

		if(isKarikata)
		{
			errno = d.DenLine.Karikata.consistencyCheckExceptZeikbn(d.DenDate);
		}
		else
		{
			errno = d.DenLine.Kashikata.consistencyCheckExceptZeikbn(d.DenDate);
		}
		int msgno = CShiwakeErrHenkan.getMsgNo(errno);
		if(msgno >= 0)
		{
			if(!NoDisp)
			{
				int ind = getScrIndexReDisp(n);
				CAcText t = null;
				String ss = "";
				if(CShiwakeErrHenkan.isKamoku(errno))
				{
					t = isKarikata ? txtkarikamoku[ind] : txtkashikamoku[ind];
					ss = "\u79d1\u76ee";
				}
				else if(CShiwakeErrHenkan.isHojokamoku(errno))
				{
					t = isKarikata ? txtkarihkamoku[ind] : txtkashihkamoku[ind];
					ss = "\u88dc\u52a9\u79d1\u76ee";
				}
				else if(CShiwakeErrHenkan.isBumon(errno))
				{
					t = isKarikata ? txtkaribumon[ind] : txtkashibumon[ind];
					ss = "\u90e8\u9580";
				}
				else if(CShiwakeErrHenkan.isTorihikisaki(errno))
				{
					t = isKarikata ? txtkaritorihiki[ind] : txtkashitorihiki[ind];
					ss = "\u53d6\u5f15\u5148";
				}

				if(t != null)
				{
					t.requestFocus();
					CMsgBox.show(this, msgno, ss, "CChoboFrm");
				}
			}
			return false;
		}
		return true;
	}



	/**
	 * Opens the sticky note dialog for data index n, with the note tied to the record's slip code
	 * and line number. A returned note with a negative style counts as removed.
	 */
	private void showFusen(int n)
	{
		CDenpyoRecTanshiki denpyo = ((CDenpyoRecTanshiki)MyArray.getDenpyoRec(n));
		CDenpyoLine shiwake = denpyo.DenLine;
		CFusenRec fusen = shiwake.Fusen;
		if(fusen == null)
			fusen = new CFusenRec();
		fusen.Type = CFusenRec.TYPEDENPYO;
		fusen.DenpyoCD = denpyo.DenpyoCD;
		fusen.DenpyoGyoNo = shiwake.GyoNo;
		// MyArray is told the current index before the dialog opens.
		MyArray.setCurrentIndex(n);
		shiwake.Fusen = 
			new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray,
				resizer == null ? null : (CResizer)resizer.clone()).showDlg();
		if(shiwake.Fusen != null && shiwake.Fusen.Style < 0)
			shiwake.Fusen = null;

		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}


	
	protected boolean lineIsBlank(int n)
	{
		return MyArray.getDenpyoRec(n).isBlank();
	}
	
	/**
	 * The account tree for F4 is restricted by department rights and starts at the field's
	 * account. It writes the chosen account and sub-account back through setTextHKamoku.
	 */
	protected void showTree(CAcRefText txtKmk, CAcRefText txtHjo){
		CHKamokuTreeDlg treeDlg =
	          new CHKamokuTreeDlg(this, txtKmk, getDenpyoDate(), (resizer==null? null: (CResizer)resizer.clone()));
		treeDlg.setBumonRestrict(MySumBumonCDs, false);
		treeDlg.KamokuRec = (CKamokuRec)txtKmk.getRefRec();
		treeDlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
		treeDlg.Show();
		setTextHKamoku(treeDlg.KamokuRec, treeDlg.HojokamokuRec, txtKmk, txtHjo);
	}

	/**
	 * Each write is wrapped in fakeFocusGain and fakeFocusLost with the popup flag set. Focus ends
	 * on the sub-account when one was chosen, otherwise on the account.
	 */
	protected void setTextHKamoku(CKamokuRec KRec, CHojokamokuRec HRec, CAcRefText txtKmk, CAcRefText txtHjo){
		if (KRec != null)
		{
			pnlFG.fakeFocusGain(txtKmk);
			txtKmk.setAtSetTextByPopup(true);
			txtKmk.setText(KRec.HyojiMeisho);
			txtKmk.setAtSetTextByPopup(false);
			txtKmk.setRefRec(KRec);
			pnlFG.fakeFocusLost();
		}
		if (HRec != null)
		{
			pnlFG.fakeFocusGain(txtHjo);
			txtHjo.setAtSetTextByPopup(true);
			txtHjo.setText(HRec.HyojiMeisho);
			txtHjo.setRefRec(HRec);
			txtHjo.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			txtHjo.requestFocus();
		}
		else
		{
			txtKmk.requestFocus();
		}
	}

	/**
	 * Shuts down in order: end the source-slip link, stop the background read, release locks, then
	 * initialize the data array if never done and terminate it once, before the window is
	 * disposed.
	 */
	public void dispose()
	{
		try{
			motoDenpyo.terminate();
		}
		catch(CAcException ae){
			CMsgBox.show(this, ae);
		}
		MyArray.stopReceiving();
		releaseLock();
		if (IsMyArray)
		{
			try
			{
				if (!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}
			catch (CAcException ae)
			{
				CMsgBox.show(this, ae);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	/**
	 * Stops any read first. The server lock is released only when held, and a failure is shown and
	 * returns false.
	 */
	protected boolean releaseLock()
	{
		MyArray.stopReceiving();
		if (IsLocked)
		{
			try
			{
				MyArray.release();
			}
			catch (CAcException ae)
			{
				CMsgBox.show(this, ae);
				return false;
			}
		}
		return true;
	}

	/**
	 * Closing from the window frame runs the F12 logic, so the save prompt appears. The window
	 * stays open unless that logic disposes it.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// closing the window is handled like the F12 button
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			btnF12_actionPerformed(null);
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	/**
	 * Terminates the data array here when dispose never did.
	 */
	public void finalize() throws Throwable
	{
		if (IsMyArray)
		{
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}
	
	/**
	 * Selection info for printing and saving. It is rebuilt from the header only when both dates
	 * are valid, in order and in a loaded fiscal year. Otherwise MySelInfo is set to null before
	 * the parent's getSelInfo runs.
	 */
	protected CCmSelInfo getSelInfo()
	{
		boolean okflg = true;
		if (txtSttdendt != null && !(CSjis.AcTrim(txtSttdendt.getText()).equals("")))
		{
			if (new CDateRec(txtSttdendt.getText()).checkDate() != 0)
				okflg = false;
		}
		else
		{
			okflg = false;
		}
		if (txtEnddendt != null && !(CSjis.AcTrim(txtEnddendt.getText()).equals("")))
		{
			CDateRec tmpDate = new CDateRec(txtEnddendt.getText());
			if (tmpDate.checkDate() == 0)
			{
				if (!MyArray.checkNendo(tmpDate)) okflg = false;
				else if (!compareDate()) okflg = false;
			}
			else
			{
				okflg = false;
			}
		}
		else
		{
			okflg = false;
		}
		if (okflg)
		{
			setSelInfoFromHeader();
		}
		else
		{
			MySelInfo = null;
		}
		
		return super.getSelInfo();
	}
	
	/**
	 * The default range runs from the first to the last day of the processing date's month.
	 */
	protected CDateRec getSttDate()
	{
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}

	protected CDateRec getEndDate()
	{
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	/**
	 * Opens the search dialog after confirming that edits may be discarded and validating the
	 * header. The header dates are written into the date element of DetailsSelInfo, which is added
	 * when missing.
	 */
	private JComponent tgbKensaku_open()

	{
		boolean bak_hasModifiedData = isModified();
		
		if (!assureModify()){
			// The toggle shows whether any real search condition exists, not just that it was
			// clicked.
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
			return NextCompo;
		}

		JComponent requestFocus = checkHeaderItems();
		if (requestFocus != null)
		{
			tgbKensaku.setSelected(isKensaku());
			NextCompo = requestFocus;
			return NextCompo;
		}

		int selSize = (DetailsSelInfo == null) ? 0 : DetailsSelInfo.SelElements.size();
		boolean hasDateSelection = false;
		for(int i = 0; i<selSize; i++)
		{
			CSelElement selEl= DetailsSelInfo.SelElements.get(i);
			// SelType 1 is the date range selection
			if (selEl.SelType == 1)
			{
				((CSelDate)selEl).set(new CDateRec(txtSttdendt.getText()),new CDateRec(txtEnddendt.getText()));
				hasDateSelection = true;
				break;
			}
		}
		if (!hasDateSelection)
		{
			CSelDate selDate = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()),new CDateRec(txtEnddendt.getText()));
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
			if (DetailsSelInfo == null)
			{
				DetailsSelInfo = new CSelInfo();
			}
			DetailsSelInfo.SelElements.add(selDate);
		}
		// isDlgFirstCall is true only for the first dialog this form opens.
		CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this, (CSelInfo)DetailsSelInfo, (resizer==null? null: (CResizer)resizer.clone()), isDlgFirstCall);
		isDlgFirstCall = false;

		if (!dlg.showDlg())
		{
			// On cancel the modified flag goes back to its value from before the dialog.
			setModified(bak_hasModifiedData);
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
		}
		else
		{
			// On OK, the returned conditions replace DetailsSelInfo. The header, the fiscal year
			// and the selection mode follow its date element, and data is read in display mode.
			DetailsSelInfo = dlg.selInfo;
			selSize = DetailsSelInfo.SelElements.size();
			for (int i=0;i<selSize;i++){
				CSelElement selBase = DetailsSelInfo.SelElements.get(i);
				if (selBase.SelType == 1)
				{
					CSelDate selDate = (CSelDate)selBase;
					txtSttdendt.setText(selDate.getStart().format());
					txtEnddendt.setText(selDate.getEnd().format());
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = selDate.getStart();
					HeaderEndDate = selDate.getEnd();
					SelDateMode = selDate.SelMode;
				}
			}
			tgbKensaku.setSelected(isKensaku());

			NextCompo = dispData(3, tgbKensaku);
		}
			
	    return NextCompo;
	}
	

	/**
	 * Returns true when either side's account has a tax class on the given date.
	 */
	public boolean isNeedZeikbn(CDenpyoLine curLine,CDateRec dendt)
	{
		return (curLine.Karikata.Kamoku != null && curLine.Karikata.Kamoku.hasZeikbn(dendt))|| (curLine.Kashikata.Kamoku != null && curLine.Kashikata.Kamoku.hasZeikbn(dendt));
	}

	/**
	 * Gives a new record one empty debit/credit line and makes that line its DenLine.
	 */
	private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki curDn)
	{
		CDenpyoLine newLine = new CDenpyoLine();
		newLine.Karikata = new CShiwake();
		newLine.Kashikata = new CShiwake();
		curDn.insertLine(newLine);
		
		curDn.DenLine = newLine;
		return newLine;
	}

	protected boolean isF7enabled()
	{
		return true;
	}

	/**
	 * Reads data for mode 3 (display) or mode 2 (modify). It is guarded against reentry and
	 * against a read still running, and it validates the header and confirms discarding edits
	 * before reading. The read runs inside a CAcWait, and afterwards the rows are painted or the
	 * screen cleared. The component to focus is returned.
	 */
	private JComponent dispData(int execMode, JComponent jikkoCompo)
	{
		if(isDispData)
		{
		  return getCurrentCompo();
		}
		isDispData = true;

		if( MyArray.isReceiving() ){
			isDispData = false;
			return getCurrentCompo();
		}

	    clearSelectedLine();
	    
	    JComponent checkJComp = checkHeaderItems();
	    if (checkJComp != null){
	        isDispData = false;
	        return checkJComp;
	    }
		
		if( !assureModify() ){
		  isDispData = false;
		  return getCurrentCompo();
		}
		
		// Display turns the search toggle off.
		if(jikkoCompo==btnHyoji && tgbKensaku.isSelected()){
			tgbKensaku.setSelected(false);
		}

		CatchEx	= null;
		cntRead	= 0;
		ExecMode = execMode;

		new CAcWait(this, CMessages.getMessage(57),null)
		{
			public void execute()
			{
				releaseLock();
				try
				{
					cntRead = readMyArrayfromSvr(jikkoCompo);
					
					mFocusingTopIndex = Integer.MAX_VALUE;
					mFocusingScrIndex = Integer.MAX_VALUE;
					// look for the previously focused record while the data is still arriving
					if( ExecMode == 2 && mFocusedTanshiki != null && cntRead > 0 ){
						// In modify mode, searches backward from the newest record while records
						// are still arriving. Each call returns either a hit or the last index
						// looked at. The loop sleeps 100 ms and resumes from there, stopping once
						// reading has ended and the min index is reached.
						int index = MyArray.getMaxIndex()-1;
						boolean isFirst = true;
						while( true ){
							int[] tmpRet = searchforward(index, mFocusedTanshiki, isFirst);
							isFirst = false;
							if( tmpRet == null )	break;
							if( tmpRet[0] == Integer.MAX_VALUE ){
								// On a hit, tmpRet[2] is the data index for the top of the page
								// and tmpRet[1] - tmpRet[2] the screen row. Example: hit at 57
								// with top 54 gives row 3.
								mFocusingTopIndex = tmpRet[2];
								mFocusingScrIndex = tmpRet[1] - tmpRet[2];
								break;
							}
							index = tmpRet[0];
							try{
								Thread.sleep(100);
							}catch(Exception e){}
							
							if( isReadEnded && index == MyArray.getMinIndex() ){
								break;
							}
						}
					}
				}
				catch(CAcException ae)
				{
					CatchEx = ae;
				}
			}
		}
		.go();

		if (CatchEx != null)
		{
			// A failed read ends the wait thread, reports the error and clears the screen.
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData = false;
			return getCurrentCompo();
		}

		setEndReading();
		// If the read has already finished, the thread state ends here. Otherwise onClosed ends it
		// later.
		if( !MyArray.isReceiving() )  setEndThread();
		
		int tmpIndex = 0;
		// With no records, modify mode shows an empty editable page. setClearScreen resets
		// ExecMode, so it is set again here. Display mode keeps the cleared screen.
		if(cntRead<1){
			switch(ExecMode){
			case 2:
				setClearScreen();
				ExecMode = execMode;
				IsHyoji = true;
				dispContents(0);
				tmpIndex = 0;
				break;
			case 3:
				setClearScreen();
				break;
			}
			
		}else{
			IsHyoji = true;
			tmpIndex = dispMorethanOne(true);
		}

		isDispData = false;
		
		// After Display or Search, focus goes to Modify when it is enabled. After Modify it goes
		// to the date of the last painted row.
		if (jikkoCompo == btnHyoji || jikkoCompo == tgbKensaku){
			if(btnKoushin.isEnabled()){
				return  btnKoushin;
			}else{
				return  jikkoCompo;   
			}
		}else if (jikkoCompo == btnKoushin){
			  return txtdendt[tmpIndex];
		}

		return null;
	}
	
	/**
	 * A search counts as active when the detail info holds any element other than a date element
	 * that includes both ordinary and closing entries.
	 */
	private boolean isKensaku(){
		if (DetailsSelInfo == null){
			return false;
		}
		int selSize = DetailsSelInfo.SelElements.size();
		for(int i = 0; i<selSize; i++){
			CSelElement selEl= DetailsSelInfo.SelElements.get(i);
			if (selEl.SelType == 1){
				CSelDate sd = (CSelDate)selEl;
				if(sd.getTujoShiwake() && sd.getIncludeKessan()){
					continue;
				}else{
					return true;
				}
			}else{
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns a month button press into a header range. The full-year button selects 0 to 11. A
	 * month press works against the remembered range. The range then runs from the first day of
	 * the start month to the last day of the end month.
	 */
	private JComponent setGetsuCurrent(Object src){
		int start = -1;
		int end = -1;
		CAcText todt = txtSttdendt;

		int temp = 0;

		if( src == btnTuuki ){
			start = 0;
			end = 11;
			temp = -1;
		} else {
			if( src == tgbGetsu1 ){
				temp = 0;
			} else if( src == tgbGetsu2 ){
				temp = 1;
			} else if( src == tgbGetsu3 ){
				temp = 2;
			} else if( src == tgbGetsu4 ){
				temp = 3;
			} else if( src == tgbGetsu5 ){
				temp = 4;
			} else if( src == tgbGetsu6 ){
				temp = 5;
			} else if( src == tgbGetsu7 ){
				temp = 6;
			} else if( src == tgbGetsu8 ){
				temp = 7;
			} else if( src == tgbGetsu9 ){
				temp = 8;
			} else if( src == tgbGetsu10 ){
				temp = 9;
			} else if( src == tgbGetsu11 ){
				temp = 10;
			} else if( src == tgbGetsu12 ){
				temp = 11;
			} else if( src == tgbGetsu21 ){
				temp = 12;
			} else if( src == tgbGetsu22 ){
				temp = 13;
			} else if( src == tgbGetsu23 ){
				temp = 14;
			} else if( src == tgbGetsu24 ){
				temp = 15;
			}


			// Mixing current-year and next-year months resets the range first. Example: with range
			// 2 to 4, pressing index 13 selects 13 alone.
			if( (SV_e_index < 12) && (temp >= 12) || (SV_e_index >= 12) && (temp < 12) ){
				SV_s_index = -1;
				SV_e_index = -1;
			}
			// Pressing the start or end collapses the range to that month, an earlier month
			// becomes the start and a later month the end. Example with range 2 to 4: pressing 2
			// gives 2 to 2, pressing 0 gives 0 to 4, and pressing 6 gives 2 to 6 and focuses the
			// end date.
			if( temp == SV_s_index ){
				start = SV_s_index;
				end = SV_s_index;
			} else if( temp == SV_e_index ){
				start = SV_e_index;
				end = SV_e_index;
			} else if( (SV_s_index == -1) || (temp < SV_s_index) ){
				start = temp;
				end = SV_e_index;
			} else if( temp > SV_s_index ){
				start = SV_s_index;
				end = temp;
				todt = txtEnddendt;
			}

			if(end==-1)	end = start;

		}

		SV_s_index = start;
		SV_e_index = end;

		if( start == -1 && end == -1 ){
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return todt;
		}

		CDateRec zenki = null;
		CDateRec kouki = null;


		CAcNendo tmpNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo nextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(tmpNendo.getKiNo()+1);
		// temp is -1 for the full-year button, so it uses the current year. getGatsudo takes a
		// 1-based month position, hence start + 1 and start - 12 + 1.
		if( temp < 12 ){
			zenki = tmpNendo.getGesho(tmpNendo.getGatsudo( start + 1 ));
			kouki = tmpNendo.getGetsumatsu(tmpNendo.getGatsudo( end + 1 ));
		}else{
			zenki = nextNendo.getGesho(nextNendo.getGatsudo( start - 12 + 1 ));
			kouki = nextNendo.getGetsumatsu(nextNendo.getGatsudo( end - 12 + 1 ));
		}

		for(int i=0;i<tgbGatsudos.length;i++){
			if( (i >= start) && (i <= end ) ){
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			} else {
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}
		HeaderSttDate = zenki;
		HeaderEndDate = kouki;
		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		// MyArray's fiscal year follows the new start date.
		setInfoOfAcNendo(true);
		
		return todt;

	}

/** 月度ボタンの表記を設定。以下の順番に配列に格納。
 当年度12か月分
 翌年度1-4 */
private void setHeadGatsudoLiteral() {
    // 現在操作中の月のインデックス
    int idx_gatu = 0;
    // Labels the 16 month buttons from the fiscal years. Getsudos and GetsudosBtn use positions 1
    // to 12 for the current year and 13 to 16 for the next, and slot 0 is not filled. A month
    // number outside 1 to 12 gives an empty label and hides the button. Colors show whether the
    // month's first day passes checkDenDate.
    String s_gatsudo = "";
    int gatsudo = 0;
    boolean isVisible = true;

    //メモ)年度データは存在し、月度を初期化する際、年度データは整合性がとれている前提で処理を行う。

    // 当年度12か月分
    idx_gatu = 1;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu1.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu1.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu1;
    tgbGetsu1.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 2;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu2.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu2.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu2;
    tgbGetsu2.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 3;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu3.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu3.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu3;
    tgbGetsu3.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 4;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu4.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu4.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu4;
    tgbGetsu4.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 5;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu5.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu5.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu5;
    tgbGetsu5.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 6;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu6.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu6.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu6;
    tgbGetsu6.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 7;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu7.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu7.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu7;
    tgbGetsu7.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 8;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu8.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu8.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu8;
    tgbGetsu8.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 9;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu9.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu9.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu9;
    tgbGetsu9.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 10;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu10.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu10.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu10;
    tgbGetsu10.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 11;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu11.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu11.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu11;
    tgbGetsu11.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 12;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu12.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu12.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu12;
    tgbGetsu12.setForeground(getGetsuBtnColor(true, gatsudo));

    // 翌年度1-4
    idx_gatu = 1;
    // Next-year months are stored 12 positions higher, at 13 to 16.
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu21.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu21.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu21;
    tgbGetsu21.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 2;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu22.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu22.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu22;
    tgbGetsu22.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 3;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu23.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu23.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu23;
    tgbGetsu23.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 4;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu24.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu24.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu24;
    tgbGetsu24.setForeground(getGetsuBtnColor(false, gatsudo));
}

/** フォーカスを与える月幅ボタンの設定 */
private void setFocusGatsudoBtn() {
    // Focuses the month button of the processing date. A current-year match wins, then a next-year
    // match among positions 13 to 16. A date before the current year's start focuses the first
    // button, and any other date the last next-year button.
    int i, s;
    boolean h;
    CAcToggleButton preGatsudoBtn = tgbGetsu1;
    int gatsudo = 0;
    CDateRec cmpDate = null;

    i = 0;
    h = false;
    s = 0;
    //フォーカス設定
    cmpDate = NendoInfo.getShoribi();
    gatsudo = CurrentNendo.getGatsudo( cmpDate );
    // getGatsudo returns a negative value when the date is not in that year.
    if( gatsudo >= 0 ) {
        // 当年度月度に処理日が含まれる場合
        s = Getsudos.length;
        for( i = 1; i < s; i++ ) {
            if( Getsudos[ i ] == gatsudo ) {
                // 対応する月度のボタンにフォーカス
                preGatsudoBtn = GetsudosBtn[ i ];
                break;
            }
        }
    } else {
        h = false;
        // 当年度月度に含まれない場合
        // 次年度月度に処理日が含まれるかどうかで前後で分岐
        gatsudo = NextNendo.getGatsudo( cmpDate );
        if( gatsudo < 0 ){
            // 処理日が年度前後のうち、どちらに属するかで編集
            if( cmpDate.compareTo( CurrentNendo.getKishu() ) < 0 ){
                preGatsudoBtn = tgbGetsu1;  // 年度前なら先頭のボタン
            } else {
                preGatsudoBtn = tgbGetsu24; // 年度後なら翌年度の最終ボタン
            }
        } else {
            for( i=1; i < 5 && !h; i++ ){
                if( Getsudos[ 12+i ] == gatsudo ){
                    preGatsudoBtn = GetsudosBtn[ 12+i ];
                    h = true;
                }
            }
            if( !h ){
                preGatsudoBtn = tgbGetsu24;
            }
        }
    }

    preGatsudoBtn.requestFocus();
}

/** 月幅ボタンの色情報を伝票日付のチェック結果から取得。
    色:
        入力可は COLOR_FG_NORMAL。
        入力不可は COLOR_FG_READONLY。
    @param isCurrentNendo ボタンが属する年度(true:当年度, false:翌年度)
    @param cmpG ボタンが属する月度
    @return 色情報を返す */
private Color getGetsuBtnColor(boolean isCurrentNendo, int cmpG ){
    // A month whose first day passes checkDenDate gets the normal color. Any other month gets the
    // read-only color.
    if( isCurrentNendo == true ){
        // 当年度ボタン色設定
        int seculevel = NendoInfo.checkDenDate( CurrentNendo.getGesho(cmpG) );
        if( seculevel == 0 ){
            return CAcConstant.COLOR_FG_NORMAL;
        } else {
            return CAcConstant.COLOR_FG_READONLY;
        }
    } else {
        // 翌年度ボタン色設定
        int seculevel = NendoInfo.checkDenDate( NextNendo.getGesho(cmpG) );
        if( seculevel == 0 ){
            return CAcConstant.COLOR_FG_NORMAL;
        } else {
            return CAcConstant.COLOR_FG_READONLY;
        }
    }
}

/** 月幅ボタン表記文字列取得
    @param month 月数
    @return 表記文字列  */
private String getGetsuMeisho( int month ){
    String mstr = "";
    // Example: 4 gives the label "4月", while 0 or 13 gives an empty string.
    if( 0 < month && 13 > month ){
        // 1-12の場合のみ表記する
        mstr = String.valueOf( month ) + "月";
    }
    return mstr;
}

/** ヘッダ入力範囲が入力可能期間にかかっているかを判定 */
private boolean isNyuryokuEnabled() {
    // Returns true when both header dates are valid and at least one of them lies in the
    // input-allowed range. That enables Modify and Add.
    if( HeaderSttDate == null || HeaderEndDate == null ){
        return false;
    }
    if( HeaderSttDate.checkDate() != 0 ){
        return false;
    }
    if( HeaderEndDate.checkDate() != 0 ){
        return false;
    }

    if( NendoInfo.NyuryokuKano.inRange(HeaderSttDate) ){
        return true;
    } else if ( NendoInfo.NyuryokuKano.inRange(HeaderEndDate) ){
        return true;
    }

    return false;
}

/** ヘッダ入力範囲が変化した際の新規・追加ボタンのEnable設定 */
private void setNyuryokuBtnEnabled() {
    boolean ret = isNyuryokuEnabled();
    btnKoushin.setEnabled(ret);
    btnTsuika.setEnabled(ret);
    meiKoushin.setEnabled(ret);
    meiTsuika.setEnabled(ret);
}
    @Override
    protected long getMyHelpTopic() {
        return 1010010010108L;
    }

    /*==========================================================================
     * 前行コピー
     */
    protected void CopyPreLine() {
        // Copies the whole previous record into the focused one. It needs a focused row, a
        // modifiable mode, a target that can be changed and a non-blank source.
        CDenpyoArray.CDenpyoRecTanshiki record;
        CDenpyoArray.CDenpyoRecTanshiki prerecord;
        int currentRowIndex=0;

        // カーソル行が無ければ何もしない
        if ( CurrentIndex < 0 ) return;

        // 変更が不能な状態ならなにもしない
        if( ! isModifiableMode() ){
            return;
        }

        // 現在行を取得
        currentRowIndex = CurrentIndex + TopIndex[Bodysu];

        // コピー先データ取得
        record = null;
        // currentRowIndex must be above min, so that index - 1 is still inside the data.
        if ( currentRowIndex > MyArray.getMinIndex() && currentRowIndex <= MyArray.getMaxIndex()){
            record = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(currentRowIndex);
        }

        // コピー先データがないか変更できなければ終わり
        if( ! isLineModifiable(record) ){
            return;
        }

        // 直前伝票データ取得
        prerecord = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(currentRowIndex - 1);

        // コピーを実行
        if( setPreLineItems(record, prerecord) ){
            // The refreshed record is stored back and the page repainted only when the copy
            // happened.
            setModified(true);
            MyArray.update( currentRowIndex );

            dispContents(TopIndex[Bodysu]);
        }
    }

    /** 伝票レコードが変更可能状態かを判定
      (レコードなし・変更不能モード・ステータス1はfalse,その他true)
        @param record 伝票レコード
        @return 伝票レコードが変更可能ならtrueそれ以外false */
    private boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki record){
        // Rejects a null record, display mode and status 1 records.
        if( record == null ) {
            return false;
        }
        if( ! isModifiableMode() ){
            return false;
        }

        if( record.getStatus() == 1 ){
            // ステータスが1の行にはコピーしない
            return false;
        }

        return true;
    }

    /** 伝票レコードをコピー
        @param p_tar コピー先伝票レコード
        @param p_pre コピー元伝票レコード
        @return 伝票レコードのコピーに成功した場合true、それ以外はfalse */
    private boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki p_tar,
                                                    CDenpyoArray.CDenpyoRecTanshiki p_pre ){
        // The date, both sides and the single-entry line are cloned from the previous record.
        // Shokuchi accounts are not carried over. For a status 3 target, the number, code and
        // closing flag are reset.
        CDenpyoLine target = null;
        CShiwake srcKarikata;
        CShiwake srcKashikata;

        // コピー元行なし、または空行だったら何もしない
        if ( p_pre == null || p_pre.isBlank() ) {
            return false;
        }

        // 日付もコピー
        if ( p_pre.DenDate != null ) {
            p_tar.DenDate = p_pre.DenDate.clone();
        }

        // 借方・貸方の両方をコピーする
        target = (CDenpyoLine)p_tar.Meisai.elementAt(0);

        srcKarikata = (CShiwake) ((CDenpyoLine)p_pre.Meisai.elementAt(0)).Karikata.clone();
        srcKashikata = (CShiwake) ((CDenpyoLine)p_pre.Meisai.elementAt(0)).Kashikata.clone();

        target.Karikata = srcKarikata;
        target.Kashikata = srcKashikata;

        // 念のため整合性チェックを行う
        target.setup(p_tar.DenDate);
        target.consistencyCheck(p_tar.DenDate);

        // 諸口の科目はコピーしない
        if( target.Karikata.isShokuchi() ){
            target.Karikata.KamokuID = "";
            target.Karikata.Kamoku = null;
        }
        if( target.Kashikata.isShokuchi() ){
            target.Kashikata.KamokuID = "";
            target.Kashikata.Kamoku = null;
        }

        p_tar.DenLine = target;

        // 単式仕訳をコピー
        p_tar.TanshikiShiwake = (CShiwake)p_pre.TanshikiShiwake.clone();
        // The single-entry line takes the account of the base side.
        if( p_tar.isKarikataBase() ){
            p_tar.TanshikiShiwake.Kamoku = p_tar.DenLine.Karikata.Kamoku;
            p_tar.TanshikiShiwake.KamokuID = p_tar.DenLine.Karikata.KamokuID;
        }else{
            p_tar.TanshikiShiwake.Kamoku = p_tar.DenLine.Kashikata.Kamoku;
            p_tar.TanshikiShiwake.KamokuID = p_tar.DenLine.Kashikata.KamokuID;
        }
        p_tar.TanshikiShiwake.setup( p_tar.DenDate );
        p_tar.TanshikiShiwake.consistencyCheck( p_tar.DenDate );

        // ステータスが3の場合は伝票番号等を初期化する
        int status = p_tar.getStatus();
        if( status == 3 ) {
            p_tar.DenNo = 0L;
            p_tar.DenpyoCD = -1L;
            p_tar.isKessan = false;
        }
        return true;
    }

    /**現在の画面が編集可能状態かを返す。
        @return 実行モードが2または1の場合true、それ以外はfalse */
    private boolean isModifiableMode(){
        // Only add (1) and modify (2) allow editing, and display (3) does not.
        if( ExecMode == 2 || ExecMode == 1 ){
            return true;
        } else {
            return false;
        }
    }

    /** 伝票日付をコピー
        @param p_ev コピー処理要求イベント
        @param p_tar コピー先伝票レコード
        @param p_pre コピー元伝票レコード
        @return 日付をコピーした場合true、それ以外はfalse */
    private boolean copyPretxtdendt( SyreLiaEvent p_ev, CDenpyoArray.CDenpyoRecTanshiki p_tar,
                                                    CDenpyoArray.CDenpyoRecTanshiki p_pre ){
        // 入力不能日付フィールドの場合はコピーしない
        if( txtdendt[p_ev.Index].getAcEditable() == false ){
            // The date is copied only into an editable, empty date field, and only when the
            // previous record has a date.
            return false;
        }

        // 入力済の場合はコピーしない
        String val = txtdendt[p_ev.Index].getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if ( p_pre.DenDate != null ) {
            p_tar.DenDate = p_pre.DenDate.clone();
            txtdendt[p_ev.Index].setText( p_tar.DenDate.format() );
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtKamoku( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // Shokuchi accounts are never copied forward.
        if ( p_pre != null && p_pre.Kamoku != null && p_pre.KamokuID != null &&
                        p_pre.KamokuID.length() > 0 && !p_pre.isShokuchi() ) {
            p_tar.Kamoku = p_pre.Kamoku;
            p_tar.KamokuID = p_pre.KamokuID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Kamoku) );
            p_txt.setRefRec(p_tar.Kamoku);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtHKamoku( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // A sub-account is copied only when this row's account has sub-accounts and equals the
        // previous row's account.
        if ( p_pre != null && p_pre.Hojokamoku != null ) {
            // 既に設定されている科目が補助科目を持たないか、前行の科目と等しくない場合は補助科目の情報をコピーしない
            if( p_tar.Kamoku.hasHojokamoku() == false || p_tar.Kamoku.ID.equals(p_pre.Kamoku.ID) == false ){
                return false;
            }
            p_tar.Hojokamoku = p_pre.Hojokamoku;
            p_tar.HojokamokuID = p_pre.HojokamokuID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Hojokamoku) );
            p_txt.setRefRec(p_tar.Hojokamoku);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtBumon( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if( p_pre != null && p_pre.Bumon != null && p_pre.BumonID != null &&
                                                p_pre.BumonID.length() > 0 ) {
            p_tar.Bumon = p_pre.Bumon;
            p_tar.BumonID = p_pre.BumonID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Bumon) );
            p_txt.setRefRec(p_tar.Bumon);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies a partner. With managed balances it needs a previous partner, a target account that
     * takes one and a partner valid on this row's date. Without them, only the text is copied, and
     * only when the account takes a partner.
     */
    private boolean copyPretxtTorihikisaki( CAcRefText p_txt, CShiwake p_tar,
                                                                CShiwake p_pre, CDateRec date ) {

        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        boolean ret = false;
        if( p_pre != null ){
            if( isTorihikiZanKanri() ){
                // 取引先残高管理する場合
                if( p_pre.BzTorihiki != null && p_pre.BzTorihikiID != null &&
                                                p_pre.BzTorihikiID.length() > 0 ){
                    if( p_tar.Kamoku != null && hasTorihiki(p_tar.Kamoku, p_tar.Hojokamoku) ){
                        if( p_pre.BzTorihiki != null ){
                            if( p_pre.BzTorihiki.inRange(date) ){
                                ret = true;
                            }
                        }
                    }
                }
                // 前行で取引先がないか、取引先が選択できない科目の場合は何もしない
                if( ret ){
                    p_txt.setText(p_pre.BzTorihikiText);
                    p_txt.setRefRec(p_pre.BzTorihiki);
                    p_tar.BzTorihiki = p_pre.BzTorihiki;
                    p_tar.BzTorihikiID = p_pre.BzTorihiki.ID;
                    p_tar.BzTorihikiText = p_pre.BzTorihikiText;
                }
            } else {
                // 取引先残高管理しない場合
                if( p_tar.Kamoku != null && hasTorihiki(p_tar.Kamoku, p_tar.Hojokamoku) ){
                    ret = true;
                    // 取引先リストから選択する必要はないのでRefRecは見ない
                    p_txt.setText(p_pre.BzTorihikiText);
                    p_txt.setRefRec(null);
                    p_tar.BzTorihiki = null;
                    p_tar.BzTorihikiID = "";
                    p_tar.BzTorihikiText = p_pre.BzTorihikiText;

                }
            }
        }

        return ret;
    }

    private boolean copyPretxtZeikbn( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if ( p_pre != null && p_pre.ZeiKbn != null && p_pre.ZeiKbnID != null && p_pre.ZeiKbnID.length() > 0 ) {
            p_tar.ZeiKbn = p_pre.ZeiKbn;
            p_tar.ZeiKbnID = p_pre.ZeiKbnID;
            p_txt.setText( p_tar.ZeiKbn.HyojiMeisho );
            p_txt.setRefRec(p_tar.ZeiKbn);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtTekiyo( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // The description is copied whenever the previous text is non-empty, together with its
        // master link when one exists.
        if ( p_pre != null && p_pre.TekiyoText != null &&
                                            p_pre.TekiyoText.length() > 0 ) {
            p_tar.Tekiyo = p_pre.Tekiyo;
            p_tar.TekiyoID = p_pre.TekiyoID;
            p_tar.TekiyoText = p_pre.TekiyoText;
            p_txt.setText( p_tar.TekiyoText );
            if( p_tar.Tekiyo != null ){
                p_txt.setRefRec(p_tar.Tekiyo);
            }
            return true;
        } else {
            return false;
        }
    }

  /************************************************************************
  * getDefZeikbnID()                                                        *
  * 勘定科目・補助科目から既定の消費税区分IDを取得する                    *
  * 補助科目があればその消費税区分を、無ければ勘定科目の消費税区分を返す。*
  ************************************************************************/
  private static String getDefZeikbnID(CKamokuRec kmk, CHojokamokuRec hkmk, CDateRec latest_date) {

    // An empty string is returned without an account. With a sub-account, that sub-account's class
    // for this account is used, falling back to the account's own ZeiKbnID when empty.
    if (kmk == null) return "";
    if (hkmk == null) {
      return (kmk.hasZeikbn(latest_date)) ? "" : kmk.ZeiKbnID;
    }
    String zeikbnid = hkmk.getZeikbnID(kmk);
    if (zeikbnid == null || zeikbnid.equals(""))
      zeikbnid = kmk.ZeiKbnID;
    return zeikbnid;
  }

  protected boolean isWidesize() {
    return true;
  }

  /**
   * Re-enables the partner field of the side, then clears and locks it again when the side's
   * account and sub-account do not take a partner.
   */
  private void checkClearBzTorihiki(SyreLiaEvent e, boolean karikashi, CShiwake shiwake, CShiwake meisaimodel) {
    CAcRefText torihiki, kmk, hkmk;
    Object torihikimodel = null, hokamodel = null, torihikizankanrikbn = null;
    if (karikashi) {
      torihiki = txtkaritorihiki[e.Index];
      kmk = txtkarikamoku[e.Index];
      hkmk = txtkarihkamoku[e.Index];
    }
    else {
      torihiki = txtkashitorihiki[e.Index];
      kmk = txtkashikamoku[e.Index];
      hkmk = txtkashihkamoku[e.Index];
    }
    CKamokuRec krec = (CKamokuRec)kmk.getRefRec();
    CHojokamokuRec hrec = (CHojokamokuRec)hkmk.getRefRec();
    
    torihiki.setAcEditable(true);
    if (!hasTorihiki(krec, hrec)) {
      //取引先を持たない科目なら取引先をクリアして編集不可にする
      torihiki.setText("");
      torihiki.setRefRec(null);
      shiwake.BzTorihikiID = "";
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiText = "";
      torihiki.setAcEditable(false);
    }
    
  }

  /**
   * The month list is built once, on first use. It covers the detail start to the end of the input
   * period, and the entry found for the date by indexOf is returned, or null.
   */
  private CRefRec getGatsudoRefRec(CDateRec date) {
    if (GatsudoArrayAll == null) {
      CDateRange dr = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
      GatsudoArrayAll = NendoInfo.getGatsudoArray(
              dr,
              true);
    }

    int idx = GatsudoArrayAll.indexOf(date);
    if (idx >= 0)
      return GatsudoArrayAll.get(idx);
    else
      return null;
  }

  /**
   * A fiscal-month entry on the focused date field yields its date. Otherwise the field text is
   * parsed.
   */
  protected CDateRec getDateRecFromtxtDendt() {
    CAcNendoInfo.CGatudoRec group =
            (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
    if (group != null)
      return group.m_date;
    else
      return (new CDateRec(txtdendt[CurrentIndex].getText()));
  }

  public static CDateTime hasSavedXml(CLoginInfo login) throws CAcException {
    return CDenpyoArray.getSavedXmlTime(login, 3);
  }

  /**
   * Reads the save and returns 0 when none exists, -1 on error, 1 when every saved record has
   * status 3 and 2 otherwise. Each saved record gets its first line back as DenLine and is set up
   * again.
   */
  private int readyFukugen() {
    CDenpyoArray temp;
    CXmlIO[] xmlArray;
    try {
      temp = MyArray;
      xmlArray = (CXmlIO[])CDenpyoArray.readSavedXml(
                 CLoginInfo.getLoginInfo(), 3);
      if (xmlArray == null) {
        SavedSelInfo = null;
        SavedDetailsSelInfo = null;
        SavedDenpyoRecs = null;
        return 0;
      }

      // 保存内容を分別
      Vector list = new Vector();
      boolean isAllNew = true;
      for (int i = 0; i < xmlArray.length; i++) {
        if (i == 0) {
          // SelInfo
          SavedSelInfo = (CSelInfo)xmlArray[i];
        }
        else if (i == 1 && (xmlArray[i] instanceof CSelInfo)) {
          // DetailSelInfo
          SavedDetailsSelInfo = (CSelInfo)xmlArray[i];
        }
        else {
          CDenpyoArray.CDenpyoRecTanshiki savedRec =
                  (CDenpyoArray.CDenpyoRecTanshiki)xmlArray[i];
          // 明細部再編成
          CDenpyoLine savedLine = (CDenpyoLine)(savedRec.Meisai.get(0));
          savedRec.DenLine = savedLine;
          savedRec.setup();
          // 全て新規かどうかをチェック
          list.add(savedRec);
          if (savedRec.getStatus() != 3) isAllNew = false;
        }
      }

      SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])list.toArray(
                        new CDenpyoArray.CDenpyoRecTanshiki[list.size()]);
      // 全て新規だったら１、
      // 修正/削除が混じっていたら２を返す
      return ((isAllNew) ? 1 : 2);

    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
      SavedSelInfo = null;
      SavedDetailsSelInfo = null;
      SavedDenpyoRecs = null;
      return -1;
    }
  }

  /**
   * Restores in order: header range, detail conditions, then mode. If the range is not open for
   * input it stops there and returns 1. Otherwise the page is repainted from the top and marked
   * modified, so closing prompts to save again.
   */
  private int doFukugen(boolean isAllNew) {

    // 検索条件と明細絞込み条件を復元
    this.setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
    this.setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
    setNyuryokuBtnEnabled();
    if (!isNyuryokuEnabled()) {
      // 入力不可のため参照のみ
      return 1;
    }
    // select date mode
    SelDateMode = 30;

    if (isAllNew) {
      // 追加で開始
      btnTsuika_entered();
    }
    else {
      // 伝票データ取得
      dispData(2, btnKoushin);
    }

    // 伝票行復元
    for (int i = 0; i < SavedDenpyoRecs.length; ++i) {
      // Replays each record. Status 3 is inserted where getIndex places its date. Status 4
      // overwrites the matching loaded status 2 record's date and lines, and status 5 removes that
      // record.
      CDenpyoArray.CDenpyoRecTanshiki rec = SavedDenpyoRecs[i];
      switch (rec.getStatus()) {
        case 3:
          int index = MyArray.getIndex(rec.DenDate);
          MyArray.add(index, rec);
          break;

        case 4:
          index = MyArray.getIndex(rec.DenpyoCD);
          // Integer.MIN_VALUE means the slip is not among the loaded records, so that saved change
          // is skipped.
          if (index != Integer.MIN_VALUE) {
            CDenpyoArray.CDenpyoRecTanshiki rec2 = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
            // 該当レコードが存在する場合のみ置き換え
            if (rec2 != null && rec2.getStatus() == 2) {
              // 伝票日付も復元対象
              rec2.DenDate = rec.DenDate;
              rec2.TanshikiShiwake = rec.TanshikiShiwake;
              rec2.DenLine.Karikata = rec.DenLine.Karikata;
              rec2.DenLine.Kashikata = rec.DenLine.Kashikata;
              MyArray.update(index);
            }
          }
          break;

        case 5:
          int idx = MyArray.getIndex(rec.DenpyoCD);
          if (idx != Integer.MIN_VALUE) {
            CDenpyoRec rec2 = MyArray.getDenpyoRec(idx);
            // 該当レコードが存在する場合のみ削除
            if (rec2 != null && rec2.getStatus() == 2) {
              MyArray.remove(idx);
            }
          }
          break;
        default:
          break;
      } // end switch
    } // end for

    // 先頭行を表示
    this.dispContents(MyArray.getMinIndex());
    // 非保存状態へ
    setModified(true);

    return 0;
  }

  /**
   * Header dates come from the saved selection's date element. Nothing changes when it has none.
   */
  protected void setHeaderFromSelInfo(CSelInfo selinfo) {
    if (selinfo == null) return;
    CSelDate period = selinfo.getSelDate();
    if (period == null) return;
    txtSttdendt.setText(period.getStart().format());
    txtEnddendt.setText(period.getEnd().format());
    HeaderSttDate = period.getStart();
    HeaderEndDate = period.getEnd();
    setInfoOfAcNendo(true);
  }

  /**
   * The search toggle follows whether detail conditions were saved.
   */
  private void setHeaderFromDetailSelInfo(CSelInfo selinfo) {
    if (selinfo == null) {
      DetailsSelInfo = null;
      tgbKensaku.setSelected(false);
    }
    else {
      DetailsSelInfo = selinfo;
      tgbKensaku.setSelected(true);
    }
  }

  /**
   * IME settings are applied per column type, for both sides.
   */
  @Override
  public void setImeModeOfFields(CEntryCommonSetting ecs) {
    ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkarikamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkarihkamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkaribumon);
    ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkaritorihiki);
    ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkashikamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkashihkamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkashibumon);
    ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkashitorihiki);
    ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtzeikbn);
    ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txttekiyo);
  }

  /**
   * Only the account, sub-account and department columns switch to showing codes.
   */
  @Override
  public void setCodeDispChanged(boolean isCodeDisp) {
    for (int i = 0; i < MaxMeisai; ++i) {
      txtkarikamoku[i].setCodeDisp(isCodeDisp);
      txtkashikamoku[i].setCodeDisp(isCodeDisp);
      txtkarihkamoku[i].setCodeDisp(isCodeDisp);
      txtkashihkamoku[i].setCodeDisp(isCodeDisp);
      txtkaribumon[i].setCodeDisp(isCodeDisp);
      txtkashibumon[i].setCodeDisp(isCodeDisp);
    }
  }

  /**
   * Walks backward from start_index, including it when contain_top is set, comparing slip code and
   * line number with tc. On a hit it steps back mFocusedScrIndex more records to find the page
   * top, pausing 100 ms first. It returns {MAX_VALUE, hit, top}, or {last index seen, MAX_VALUE,
   * MAX_VALUE} without a hit, or null when nothing was examined.
   */
  private int[] searchforward(int start_index, CDenpyoArray.CDenpyoRecTanshiki tc, boolean contain_top) {
    int[] result = null;
    CDenpyoArray.CDenpyoRecTanshiki rec = null, r, previous = null, top = null;

    // 伝票データモデルのindexを追う
    CDenpyoArray.Position p = MyArray.getPosition(start_index);
    if (p == null) return null;

    // 該当行が見つかったか
    boolean isBelow = false;
    boolean isAlreadyTop = false;

    // 前の明細へ向かって該当行を探す
    while (true) {
      if (contain_top && !isAlreadyTop) {
        // 開始行自身も対象にする
        r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(start_index);
        isAlreadyTop = true;
      }
      else {
        r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
      }
      if (r == null) {
        break; // while
      }

      if (r.DenpyoCD != tc.DenpyoCD || r.DenLine.GyoNo != tc.DenLine.GyoNo) {
        rec = r;
        // 伝票コードまたは行番号が一致しないため、さらに前を見る
        continue;
      }

      // 該当行を発見
      isBelow = true;
      rec = r;
      top = r;
      previous = r;
      if (mFocusedScrIndex > 0) {
        try {
          // １００ミリ秒間現在のスレッドを停止する
          java.lang.Thread.sleep(100);
        }
        catch (java.lang.Exception ignoring) {
        }
        // 画面インデックス分だけ前へ戻り、表示先頭を求める
        for (int j = 0; j < mFocusedScrIndex; ++j) {
          r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
          if (r == null) break;
          top = r;
        }

      }

      break; // while
    }

    if (rec != null) {
      // 該当行あり: {MAX_VALUE, 該当行, 表示先頭}
      // 該当行なし: {最後に見た行, MAX_VALUE, MAX_VALUE}
      result = (isBelow) ?
               new int[] { Integer.MAX_VALUE, MyArray.indexOf(rec), MyArray.indexOf(top) } :
               new int[] { MyArray.indexOf(rec), Integer.MAX_VALUE, Integer.MAX_VALUE };
    }

    return result;
  }

  private void clearFocusedLine() {
    mFocusedTanshiki = null;
    mFocusedScrIndex = -1;
    mFocusedField = null;
  }

  /**
   * Before a Modify reload, remembers the record and column the user was on, or the top record and
   * date column. Nothing is kept when no rows are shown.
   */
  private void beforeDispDataByModified() {
    mFocusingTopIndex = Integer.MAX_VALUE;
    mFocusingScrIndex = Integer.MAX_VALUE;
    if (IsHyoji) {
      // 明細が表示されている
      if (myPreCurrentIndex >= 0) {
        // myPreCurrentIndex は0ベースの indexで来る
        mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
        mFocusedScrIndex = myPreCurrentIndex;
        mFocusedField = myPreCurrentField;

      }
      else {
        CDenpyoArray.CDenpyoRecTanshiki r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
        mFocusedTanshiki = r;
        mFocusedScrIndex = 0;
        mFocusedField = txtdendt;
      }
    }
    else {
      clearFocusedLine();
    }

  }

  /**
   * After the reload, a found record is paged from the remembered top and the same column on the
   * same screen row gets focus.
   */
  private JComponent afterDispDataByModified(JComponent nextFocused) {
    if (!IsHyoji) return nextFocused; // 明細非表示
    if (mFocusingTopIndex != Integer.MAX_VALUE) {
      // 伝票行が存在する場合
      dispContents(mFocusingTopIndex); // スタート行指定
      nextFocused = ((JComponent[])mFocusedField)[mFocusingScrIndex];
    }

    return nextFocused;
  }

  /**
   * Focuses a month button and returns null.
   */
  protected JComponent getFirstCompo() {
    // 月度ボタンへフォーカス
    setFocusGatsudoBtn();
    return null;
  }

  void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
    changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
  }

  void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
    changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
  }

  /**
   * Registers the columns for text resizing. The group passed 1 is the top line of a row and the
   * group passed 2 the bottom line. The sticky note column gets no font.
   */
  protected void prepareMojiResizeComponent() {
    Font largeFont = CAcConstant.FONT_LARGE;
    prepareMojiResizeComponent(null, btnfusen, -1);

    prepareMojiResizeComponent(largeFont, txtdendt, 1);
    prepareMojiResizeComponent(largeFont, txtkarikamoku, 1);
    prepareMojiResizeComponent(largeFont, txtkarihkamoku, 1);

    prepareMojiResizeComponent(largeFont, txtkashikamoku, 1);
    prepareMojiResizeComponent(largeFont, txtkashihkamoku, 1);
    prepareMojiResizeComponent(largeFont, txtzeikbn, 1);
    prepareMojiResizeComponent(largeFont, txtkingaku, 1);
    prepareMojiResizeComponent(largeFont, txtzeigaku, 1);

    prepareMojiResizeComponent(largeFont, txtdenno, 2);
    prepareMojiResizeComponent(largeFont, txtkaribumon, 2);
    prepareMojiResizeComponent(largeFont, txtkaritorihiki, 2);
    prepareMojiResizeComponent(largeFont, txtkashibumon, 2);
    prepareMojiResizeComponent(largeFont, txtkashitorihiki, 2);
    prepareMojiResizeComponent(largeFont, txtcodetekiyo, 2);
    prepareMojiResizeComponent(largeFont, txttekiyo, 2);
  }

  @Override
  protected void resetMojiSizeForAp(byte mojiSize) {
    setUseBodyComponent(mojiSize, btnfusen);

    setUseBodyComponent(mojiSize, txtdendt);
    setUseBodyComponent(mojiSize, txtkarikamoku);
    setUseBodyComponent(mojiSize, txtkarihkamoku);
    setUseBodyComponent(mojiSize, txtkashikamoku);
    setUseBodyComponent(mojiSize, txtkashihkamoku);
    setUseBodyComponent(mojiSize, txtzeikbn);
    setUseBodyComponent(mojiSize, txtkingaku);
    setUseBodyComponent(mojiSize, txtzeigaku);

    setUseBodyComponent(mojiSize, txtdenno);
    setUseBodyComponent(mojiSize, txtkaribumon);
    setUseBodyComponent(mojiSize, txtkaritorihiki);
    setUseBodyComponent(mojiSize, txtkashibumon);
    setUseBodyComponent(mojiSize, txtkashitorihiki);
    setUseBodyComponent(mojiSize, txttekiyo);
  }

  /**
   * Lets the parent change the row count. The column arrays keep their original length.
   */
  protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
    MaxMeisai = maxMeisai;
  }

  protected JScrollBar getScrollBarForAp(int bodyNo) {
    return jScrollBar1;
  }

  protected int getMinDataIndex(int bodyNo) {
    if (MyArray == null) return 0;
    return MyArray.getMinIndex();
  }

  /**
   * Returns the last valid data index, max - 1, or 0 when there is no array.
   */
  protected int getMaxDataIndex(int bodyNo) {
    if (MyArray == null) return 0;
    return MyArray.getMaxIndex() - 1;
    
  }
  
  protected void changeMojiSize(byte size, boolean lookSquFld) {
    changeMojiSize(0, size, lookSquFld);
  }

  /****************************************************************************
  * boolean squeezeField(Object)                                              *
  * 機能: 個々のフィールドからスクイーズする                                  *
  * スクイーズ条件を満たさないときはfalseを返す                               *
  ***************************************************************************/
  private boolean squeezeField(Object field) {
    // Reads one squeeze field into SqueezeTanshiki. Only an invalid date returns false.
    boolean accept = true;

    if (field == txtSquDendt) {
      // 伝票日付
      accept = squeezeDendt();
    } else if (field == txtSquDenno) {
      // 伝票No.
      accept = squeezeDenno();
    } else if (field == txtSquKariKamoku) {
      // 借方勘定科目
      accept = squeezeKamoku(true);
    } else if (field == txtSquKashiKamoku) {
      // 貸方勘定科目
      accept = squeezeKamoku(false);
    } else if (field == txtSquKariHKamoku) {
      // 借方補助科目
      accept = squeezeHKamoku(true);
    } else if (field == txtSquKashiHKamoku) {
      // 貸方補助科目
      accept = squeezeHKamoku(false);
    } else if (field == txtSquKariBumon) {
      // 借方部門
      accept = squeezeBumon(true);
    } else if (field == txtSquKashiBumon) {
      // 貸方部門
      accept = squeezeBumon(false);
    } else if (field == txtSquKariTorihiki) {
      // 借方取引先
      accept = squeezeTorihikisaki(true);
    } else if (field == txtSquKashiTorihiki) {
      // 貸方取引先
      accept = squeezeTorihikisaki(false);
    } else if (field == txtSquTekiyo) {
      // 摘要
      accept = squeezeTekiyo();
    } else if (field == txtSquZeikbn) {
      // 税区分
      accept = squeezeZeikbn();
    } else if (field == txtSquKingaku) {
      // 金額
      accept = squeezeSquKingaku();
    } else if (field == txtSquShohizei) {
      // 消費税
      accept = squeezeSquShohizei();
    }

    return accept;
  }

  // 伝票日付からスクイーズする
  private boolean squeezeDendt() {
    
    //伝票日付チェック
    if(txtSquDendt.getText()==null || CSjis.AcTrim(txtSquDendt.getText()).equals("")) {
        txtSquDendt.setText("");
        SqueezeTanshiki.DenDate=null;
    }
    else {
        // The date is parsed with the header range passed along. An invalid date stays in the
        // criteria but shows an error and reports failure.
        CDateRec date = new CDateRec(txtSquDendt.getText(),HeaderSttDate,HeaderEndDate);
        SqueezeTanshiki.DenDate=date;
        txtSquDendt.setText(date.format());
        if (date.checkDate() != 0) {
          setErrMsgLabel(txtSquDendt, CMessages.getMessage(3));
            return false;
        }
    }
    return true;
  }

  // 伝票No.からスクイーズする
  private boolean squeezeDenno() {
    // Empty or non-numeric input means no slip number filter, stored as 0, and 0 is shown as an
    // empty field.
    String inputSlip = txtSquDenno.getText();
    // input no exists
    if (inputSlip == null || inputSlip.trim().equals("")) {
      SqueezeTanshiki.DenNo = 0;
    } 
    else {
      try {
        SqueezeTanshiki.DenNo = Long.parseLong(inputSlip);
      } 
      catch (NumberFormatException nfe) {
        // no meaning number
        SqueezeTanshiki.DenNo = 0;
      }
    }

    // no text display for 0
    if (SqueezeTanshiki.DenNo == 0) {
      txtSquDenno.setText("");
    }
    return true;
  }

    /**
     * The sub-account criterion stays only when it belongs to the chosen account. For accounts
     * without sub-accounts it is cleared and the field locked.
     */
    private boolean squeezeKamoku(boolean fIsKari) {
        CAcRefText KamokuText = fIsKari ? txtSquKariKamoku : txtSquKashiKamoku;
        CAcRefText HKamokuText = fIsKari ? txtSquKariHKamoku : txtSquKashiHKamoku;
        CKamokuRec KamokuRec = (CKamokuRec) KamokuText.getRefRec();
        HKamokuText.setAcEditable(true); //一旦編集可に
        //補助科目テキストの編集可否
        if (KamokuRec != null && KamokuRec.hasHojokamoku()) {
            CHojokamokuRec HjKmRec = (CHojokamokuRec) HKamokuText.getRefRec();
            if (HjKmRec != null && !HjKmRec.KamokuID.equals(KamokuRec.ID)) {
                HKamokuText.setRefRec2(null); //異なる補助の場合表示消去
            }
        } else {
            HKamokuText.setRefRec2(null);
            HKamokuText.setAcEditable(false);
        }
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec) HKamokuText.getRefRec();
            SqueezeTanshiki.Karikata.Kamoku = KamokuRec;
        } else {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec) HKamokuText.getRefRec();
            SqueezeTanshiki.Kashikata.Kamoku = KamokuRec;
        }
        KamokuText.setRefRec2(KamokuRec);
        return true;
    }

    private boolean squeezeHKamoku(boolean fIsKari) {
        CAcRefText HKamokuText = fIsKari ? txtSquKariHKamoku : txtSquKashiHKamoku;
        CRefRec HjKmRec = HKamokuText.getRefRec();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec) HjKmRec;
        } else {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec) HjKmRec;
        }
        HKamokuText.setRefRec2(HjKmRec);
        //keep focus
        return true;
    }

    private boolean squeezeBumon(boolean fIsKari) {
        CAcRefText BumonText = fIsKari ? txtSquKariBumon : txtSquKashiBumon;
        CRefRec BumonRec = BumonText.getRefRec();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.Bumon = (CBumonRec) BumonRec;
        } else {
            SqueezeTanshiki.Kashikata.Bumon = (CBumonRec) BumonRec;
        }
        BumonText.setRefRec2(BumonRec);
        //keep focus
        return true;
    }

    /**
     * The partner criterion uses only the typed text, never a master record.
     */
    private boolean squeezeTorihikisaki(boolean fIsKari) {
        CAcRefText TorihikiText = fIsKari ? txtSquKariTorihiki : txtSquKashiTorihiki;
        String Text = TorihikiText.getText();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.BzTorihikiText = Text;
        } else {
            SqueezeTanshiki.Kashikata.BzTorihikiText = Text;
        }
        return true;
    }

    private boolean squeezeTekiyo() {
        String TekiyoText = txtSquTekiyo.getText();
        SqueezeTanshiki.TekiyoText = TekiyoText;
        return true;
    }

    private boolean squeezeZeikbn() {
        CRefRec ZeikbnRec = txtSquZeikbn.getRefRec();
        SqueezeTanshiki.ZeikbnRec = (CZeiKbnRec) ZeikbnRec;
        txtSquZeikbn.setRefRec2(ZeikbnRec);
        return true;
    }

    private boolean squeezeSquKingaku() {
        SqueezeTanshiki.Kingaku = txtSquKingaku.getLong();
        txtSquKingaku.setLong(SqueezeTanshiki.Kingaku);
        return true;
    }

    private boolean squeezeSquShohizei() {
        SqueezeTanshiki.Shohizei = txtSquShohizei.getLong();
        txtSquShohizei.setLong(SqueezeTanshiki.Shohizei);
        return true;
    }

    /**
     * Null criteria end the filter. Otherwise the array is filtered with AND or OR, and fUpdate
     * repaints from the first record.
     */
    private void squeeze(boolean fUpdate) {
        if (SqueezeTanshiki == null)
            MyArray.squeezeKaijo();
        else
            MyArray.squeeze(SqueezeTanshiki, IsAndSqueeze);
        if (fUpdate)
            dispContents(MyArray.getMinIndex());
    }

    private void clearSqueeze() {
        initSqueeze(false);
    }

    /**
     * Switches the squeeze panel on or off and does nothing when it is already in the requested
     * state. Turning it on shows the panel above the rows, shrinks the body and scroll bar by 42
     * pixels and hides one row. Turning it off restores all of that. Row count, scroll bar and
     * field registration are redone either way.
     */
    private void initSqueeze(boolean fToSqueeZing) {
        if (fToSqueeZing && SqueeZing) return;
        if (!fToSqueeZing && !SqueeZing) return;
        if (fToSqueeZing) {
            pnlSqueeze.setVisible(true);
            setEnabledSqueezeField(true);
            pnlSqueeze.setBounds(0, 143, 806+extendstoW1024, SqueezeAdjustSize);
            pnlBdFGSub.setBounds(0, 143+SqueezeAdjustSize, 806+extendstoW1024,
                                 334+extendstoH768-SqueezeAdjustSize);
            jScrollBar1.setBounds(1014, 0, 16, 334+extendstoH768-SqueezeAdjustSize);
            // Example: 11 rows become 10 and screen row 10 is hidden. Leaving squeeze shows row 10
            // and restores 11.
            MaxMeisai--;
            setVisibleMeisai(MaxMeisai, false);
            // Fresh criteria are created on every entry, so earlier criteria never carry over.
            SqueezeTanshiki = new CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki();
            grpSqueeze.setSelected(radSqueezeAnd);
            IsAndSqueeze = true;
        } else {
            pnlSqueeze.setVisible(false);
            setEnabledSqueezeField(false);
            pnlBdFGSub.setBounds(0, 143, 806+extendstoW1024, 334+extendstoH768);
            jScrollBar1.setBounds(1014, 0, 16, 334+extendstoH768);
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;
            SqueezeTanshiki = null;
            resetSqueezeField();
        }

        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlBdFGSub);
        resetComponentInfo(jScrollBar1);

        // SqueeZing is flipped only after the layout work, and callers read it afterwards.
        SqueeZing = !SqueeZing;
        resizer.resize(pnlFG);
    }

    /**
     * The criteria fields are enabled or disabled together with squeeze mode. The sub-account
     * criteria start locked until an account with sub-accounts is chosen.
     */
    private void setEnabledSqueezeField(boolean fsetEnable) {
        btnSquFusen.setEnabled(fsetEnable);
        txtSquDendt.setEnabled(fsetEnable);
        txtSquDenno.setEnabled(fsetEnable);
        txtSquKariKamoku.setEnabled(fsetEnable);
        txtSquKariBumon.setEnabled(fsetEnable);
        txtSquKariHKamoku.setEnabled(fsetEnable);
        txtSquKariTorihiki.setEnabled(fsetEnable);
        txtSquKashiKamoku.setEnabled(fsetEnable);
        txtSquKashiBumon.setEnabled(fsetEnable);
        txtSquKashiHKamoku.setEnabled(fsetEnable);
        txtSquKashiTorihiki.setEnabled(fsetEnable);
        txtSquKingaku.setEnabled(fsetEnable);
        txtSquShohizei.setEnabled(fsetEnable);
        txtSquZeikbn.setEnabled(fsetEnable);
        txtSquTekiyo.setEnabled(fsetEnable);
        radSqueezeAnd.setEnabled(fsetEnable);
        radSqueezeOr.setEnabled(fsetEnable);
        if (fsetEnable) {
            txtSquKariHKamoku.setAcEditable(false);
            txtSquKashiHKamoku.setAcEditable(false);
        }
    }

    private void resetSqueezeField() {
        btnSquFusen.setSelected(false);
        btnSquFusen.setIcon(null);
        txtSquDendt.setText("");
        txtSquDenno.setText("");
        txtSquKariKamoku.setRefRec2(null);
        txtSquKariBumon.setRefRec2(null);
        txtSquKariHKamoku.setRefRec2(null);
        txtSquKariTorihiki.setRefRec2(null);
        txtSquKashiKamoku.setRefRec2(null);
        txtSquKashiBumon.setRefRec2(null);
        txtSquKashiHKamoku.setRefRec2(null);
        txtSquKashiTorihiki.setRefRec2(null);
        txtSquTekiyo.setRefRec2(null);
        txtSquZeikbn.setRefRec2(null);
        txtSquKingaku.setLong(0);
        txtSquShohizei.setLong(0);
    }

    /**
     * Builds the squeeze popups on focus, passing a null date. Sub-accounts are offered only after
     * an account is chosen.
     */
    private void onFocusGetSqueezeField(SyreLiaEvent e) {
        if (e.Source == txtSquKariKamoku || e.Source == txtSquKashiKamoku) {
            CAcRefText KamokuField = (CAcRefText) e.Source;
            SquKamokuArray = CRefTables.getKamoku();
            if (SquKamokuArray != null && SquKamokuArray.size() > 0) {
                SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
                KamokuField.setPopupList(SquPopupListKamoku);
            }
        } else if (e.Source == txtSquKariHKamoku || e.Source == txtSquKashiHKamoku) {
            CAcRefText HKamokuField = (CAcRefText) e.Source;
            CAcRefText KeyKamokuField =  (e.Source == txtSquKariHKamoku) ? txtSquKariKamoku : txtSquKashiKamoku;
            if (KeyKamokuField.getRefRec() != null && HKamokuField.getAcEditable()) {
                SquHojoArray = CRefTables.getHojokamoku(KeyKamokuField.getRefRec().ID, (CDateRec)null, MenuFrm.useSonotaHojo());
                SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
                if (SquHojoArray != null && SquHojoArray.size() > 0) {
                    SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
                    HKamokuField.setPopupList(SquPopupListHKamoku);
                }
            }
        } else if (e.Source == txtSquKariBumon ||
                   e.Source == txtSquKashiBumon) {
            CAcRefText BumonField = (CAcRefText) e.Source;
            SquInpBumonArray = CRefTables.getInpBumon();
            SquInpBumonArray = getValidInpBumonArray(SquInpBumonArray);
            if (SquInpBumonArray != null && SquInpBumonArray.size() > 0) {
                if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon())
                    SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
                SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
                BumonField.setPopupList(SquPopupListBumon);
            }
        } else if (e.Source == txtSquKariTorihiki ||
                   e.Source == txtSquKashiTorihiki) {
            CAcRefText TorihikiField = (CAcRefText) e.Source;
            SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
            SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);
            if (SquBzTorihikiArray != null && SquBzTorihikiArray.size() > 0) {
                SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
                TorihikiField.setPopupList(SquPopupListTorihiki);
            }
        } else if (e.Source == txtSquZeikbn) {
            CAcRefText ZeikbnField = (CAcRefText) e.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if (SquZeikbnArray != null && SquZeikbnArray.size() > 0) {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                ZeikbnField.setPopupList(SquPopupListZeikbn);
            }
      } else if (e.Source == txtSquTekiyo) {
          CAcRefText TekiyoField = (CAcRefText) e.Source;
          SquTekiyoArray = CRefTables.getTekiyo(2);
          if (SquTekiyoArray != null && SquTekiyoArray.size() > 0) {
              SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
              TekiyoField.setPopupList(SquPopupListTekiyo);
          }
      }
    }

    /**
     * F4 on a squeeze field: account fields open the account tree, and the others open their popup
     * when it is built and the field is editable.
     */
    private void setPopupForSqueezeField(Object e) {
        if (e == txtSquKariKamoku || e == txtSquKashiKamoku) {
            CAcRefText KamokuField = (CAcRefText) e;
            CAcRefText HKamokuField =  (e == txtSquKariKamoku) ? txtSquKariHKamoku : txtSquKashiHKamoku;
            KamokuField.requestFocus();
            if (SquPopupListKamoku != null & KamokuField.getAcEditable()) {
                CHKamokuTreeDlg Dlg = new CHKamokuTreeDlg(this, KamokuField, null,
                                                          (this.resizer==null)?null:(CResizer)this.resizer.clone());
                Dlg.setBumonRestrict(MySumBumonCDs, false);
                Dlg.KamokuRec = (CKamokuRec) KamokuField.getRefRec();
                Dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
                Dlg.Show();
                CKamokuRec KRec; CHojokamokuRec HKRec;
                KRec = Dlg.KamokuRec;
                HKRec = Dlg.HojokamokuRec;
                if (KRec != null) {
                    pnlFG.fakeFocusGain(KamokuField);
                    KamokuField.setAtSetTextByPopup(true);
                    KamokuField.setText(KRec.HyojiMeisho);
                    KamokuField.setAtSetTextByPopup(false);
                    KamokuField.setRefRec(KRec);
                    pnlFG.fakeFocusLost();
                }
                if (HKRec != null) {
                    pnlFG.fakeFocusGain(HKamokuField);
                    HKamokuField.setAtSetTextByPopup(true);
                    HKamokuField.setText(HKRec.HyojiMeisho);
                    HKamokuField.setRefRec(HKRec);
                    HKamokuField.setAtSetTextByPopup(false);
                    pnlFG.fakeFocusLost();
                    HKamokuField.requestFocus();
                } else
                    KamokuField.requestFocus();
            }
        } else if (e == txtSquKariHKamoku || e == txtSquKashiHKamoku) {
            CAcRefText HKamokuField = (CAcRefText) e;
            HKamokuField.requestFocus();
            if (SquPopupListHKamoku != null & HKamokuField.getAcEditable()) {
                HKamokuField.popup();
            }
        } else if (e == txtSquKariBumon || e == txtSquKashiBumon) {
            CAcRefText BumonField = (CAcRefText) e;
            BumonField.requestFocus();
            if (SquPopupListBumon != null & BumonField.getAcEditable()) {
                BumonField.popup();
            }
        } else if (e == txtSquKariTorihiki || e == txtSquKashiTorihiki) {
            CAcRefText TorihikiField = (CAcRefText) e;
            TorihikiField.requestFocus();
            if (SquPopupListTorihiki != null & TorihikiField.getAcEditable()) {
                TorihikiField.popup();
            }
        } else if (e == txtSquTekiyo) {
            CAcRefText TekiyoField = (CAcRefText) e;
            TekiyoField.requestFocus();
            if (SquPopupListTekiyo != null & TekiyoField.getAcEditable()) {
                TekiyoField.popup();
            }
        } else if (e == txtSquZeikbn) {
            CAcRefText ZeikbnField = (CAcRefText) e;
            ZeikbnField.requestFocus();
            if (SquPopupListZeikbn != null & ZeikbnField.getAcEditable()) {
                ZeikbnField.popup();
            }
        }
    }

    /**
     * Squeeze is available only while rows are shown.
     */
    protected boolean isF5enabled(){
        return IsHyoji;
    }

    /**
     * F5 toggles squeeze. Entering repaints the current page. Leaving removes the filter and
     * repaints from the first record. Focus then goes to the date criterion or to the first row.
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        initSqueeze(!SqueeZing);
        if (SqueeZing)
            dispContents(TopIndex[Bodysu]);
        else
            squeeze(true);
        if (SqueeZing)
            txtSquDendt.requestFocus();
        else {
            txtdendt[0].requestFocus();
        }
    }

    /**
     * Hides or shows one screen row in every column except the code description.
     */
    private void setVisibleMeisai(int index, boolean fSet) {
        btnfusen[index].setVisible(fSet);
        txtdendt[index].setVisible(fSet);
        txtdenno[index].setVisible(fSet);
        txtkarikamoku[index].setVisible(fSet);
        txtkarihkamoku[index].setVisible(fSet);
        txtkaribumon[index].setVisible(fSet);
        txtkashikamoku[index].setVisible(fSet);
        txtkashihkamoku[index].setVisible(fSet);
        txtkashibumon[index].setVisible(fSet);
        txtzeikbn[index].setVisible(fSet);
        txtkingaku[index].setVisible(fSet);
        txtzeigaku[index].setVisible(fSet);
        txttekiyo[index].setVisible(fSet);
        txtkaritorihiki[index].setVisible(fSet);
        txtkashitorihiki[index].setVisible(fSet);
    }

    /**
     * Edits the sticky note criterion. A note with no style and no message is dropped. The button
     * shows no icon without a criterion, image 0 for a no-note search and style + 2 otherwise. The
     * filter is applied again afterwards.
     */
    private void showFusenKensakuDlg() {
        if (SqueezeTanshiki == null) return;
        if (!SqueezeTanshiki.hasFusen()) //付箋が存在しない場合は生成する。
            SqueezeTanshiki.Fusen = new CFusenRec();
        CKensakuFusenDlg Dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeTanshiki.Fusen,
                                                    (this.resizer==null)?null:(CResizer)this.resizer.clone());
        SqueezeTanshiki.Fusen = Dlg.showDlg();
        if (SqueezeTanshiki.hasFusen() && SqueezeTanshiki.Fusen.Style < 0 && !SqueezeTanshiki.Fusen.hasMessage()) {
            SqueezeTanshiki.Fusen = null;
        }
        if (!SqueezeTanshiki.hasFusen()) {
            btnSquFusen.setIcon(null);
            btnSquFusen.setSelected(false);
        } else {
            btnSquFusen.setSelected(true);
            if (SqueezeTanshiki.Fusen.isFusenNashi())
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[0]);
            else if (SqueezeTanshiki.Fusen.Style >= 0)
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[SqueezeTanshiki.Fusen.Style + 2]);
            else
                btnSquFusen.setIcon(null);
        }
        squeeze(true);
    }

    /**
     * Re-registers the component's current bounds with the resizer, when there is one.
     */
    private void resetComponentInfo(Component c) {
        if (resizer != null) {
            CResizer.ComponentInfo ci = resizer.new ComponentInfo(c);
            resizer.addComponentInfo(ci);
        }
    }

    protected void setPnlFunctionBtn() {
        super.setPnlFunctionBtn();
        // The function key panel is placed at y 507 plus the height extension.
        pnlFunctionBtn.setBounds(new Rectangle(-2, 507+extendstoH768, 900+extendstoW1024, 69));
    }
}
