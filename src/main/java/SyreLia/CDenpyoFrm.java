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
import AlnoVel.CAcConstant;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import CmData.CDateRange;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import CmData.CMyInfo;
import CmData.CXmlIO;
import java.util.List;
import AlnoVel.CAcText;
import AcData.CTekiyoChooser;
import CmData.CMessages;
import CmData.CRefRec;
import AcData.CSegmentRec;
import CmData.CSjis;
import AcData.CDenpyoLink;
import java.awt.Color;
import AcData.CAcMotherArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import CmData.IAcFrame;
import AcData.CShiwakeErrHenkan;
import AcData.CShushiItemRec;
import CmData.CCmConstant;
import AlnoVel.CAcWait;
import CmData.IThreadListener;
import CmData.CDateTime;
import CmEntry.CMojiSizeControl;
import AcData.CDenpyoTemplateConverter;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelDenNo;
import CmData.CCmSelInfo;
import CmData.CSelDate;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.WindowListener;
import CmData.CStringFormat;
import java.io.FileWriter;
import javax.swing.JTextArea;

/**
 * Each component array below holds one entry per visible row; visible row i shows Denpyo.Meisai
 * element TopIndex[Bodysu] + i, so every handler turns an event Index into a Meisai position by
 * adding TopIndex[Bodysu].
 */
public class CDenpyoFrm extends CSyreLiaFrm2 {
    private static final long serialVersionUID = 1L;

    /** 伝票配列を初期化済みか */
    /**
     * Set to true before the first initializeDenpyo call, so the database is initialized at most
     * once per form.
     */
    // データベース初期化フラグ
    protected boolean InitFlg = false;
    // 取引先残管理対応関係
    protected boolean IsSonotaManualTaio = true;

    // 伝票見出し
    JPanel contentPane;
    /**フィールドグループ */
    // フィールドグループ
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /**
     * Header band holding the date, number, count fraction, navigation and mode buttons;
     * initBaseAdd adds it to pnlFG, and its children are placed in initBaseProperty.
     */
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    /**
     * Caption band for the body columns; it is opaque and painted in the separator color, so the
     * captions read as a strip between header and rows.
     */
    JPanel pnlBdMeisho = new JPanel();
    // 伝票明細部 上段
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    // 集計結果
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();
    //管理中の伝票ﾚｺｰﾄﾞ
    //登録対象となる伝票
    /** 伝票データ */
    //// 伝票基本データ・レコードセットなど ////
    //伝票データ
    //出力用データ
    //  対象とする伝票データ
    /** 表示中の伝票 */
    /**
     * 伝票オブジェクト
     */
    protected CDenpyoRec Denpyo;
    //伝票群（aIsMyArray=true時のみﾘﾌﾚｯｼｭ可）
    /** 伝票データ配列 */
    /** 伝票の表を含んだデータ明細クラスです。*/
    //伝票データ配列
    //  対象とする伝票データ配列
    /** 伝票配列(MyArray) */
    /**
     * 伝票配列オブジェクト
     */
    protected IDenpyoArray MyArray;

    //自フォーム内で使用するメンバ
    COrgDenMst selMst;
    /**
     * Read from MenuFrm in jbInit and passed to the CAcMenuFrm.canUseIkkenToroku_* checks, which
     * decide whether F6 may register a master record straight from this frame.
     */
    int IkkenTorokuFlg = 0;
    /** メニューフレームへのリンク */
    /**
     * /////////////////////////////////////////////
     *
     * メニューフレーム
     *
     */
    /////////////////////////////////////////////
    // メインメニュー
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    /**
     * Captured once while the frame's fields are initialized; onFocusGetShori asks CLoginInfo for
     * the same setting again at each focus rather than reading this field.
     */
    protected boolean isCanUseKensetsugyo =
        CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
    /**
     * Field initializers run in textual order, so this must stay above the component arrays, which
     * are sized from it.
     */
    //最大明細枚数
    protected int MaxMeisai = this.getMaxMeisai();
    /** 伝票明細行の各Modeの設定 */
    //レコード処理モード（3は参照モード）
    /**
     * May differ from ExecMode: an update request on a record with status 1 is shown as reference
     * (3).
     */
    // 表示モード
    /**
     * レコードモード
     * 0:明細数の決まっている通常の伝票用(振替伝票など）
     * 1:明細行を順次増やしていく伝票用
     * 2:ロックする画面の場合
     */
    /**
     * レコード編集モード
     */
    //* モードの識別 */
    protected int RecMode = 0;
    /**
     * True when the event came from a debit-side control; it is set for each event in onConfirmShori
     * and read by checktxtSegment.
     */
    //借方/貸方の処理フラグ
    /** 現在借方の入力を行っているならtrue  */
    protected boolean KariKashi; //貸借

    //データ参照
    /** 注目中の行の仕訳 */
    /**
     * /////////////////////////////////////////////
     *
     * 部品変数
     *
     */
    /////////////////////////////////////////////
    //作業用
    /** 仕訳 **/
    protected CShiwake Shiwake;
    /** 注目中の行の科目レコード */
    /** 勘定科目 **/
    protected CKamokuRec KamokuRec;
    /** 注目中の行の補助科目レコード */
    /** 補助科目 **/
    protected CHojokamokuRec HkamokuRec;
    /** 摘要 **/
    protected CTekiyoRec TekiyoRec;
    /** 部門 **/
    protected CBumonRec BumonRec;
    /** 注目中の行の税区分レコード */
    /** 税区分 **/
    protected CZeiKbnRec ZeikbnRec;
    /** 注目中の行の科目テキストボックス */
    //入力部品
    protected CAcRefText KamokuText;
    //エントリ系部品
    /** 注目中の行の補助科目テキストボックス */
    protected CAcRefText HojokamokuText;
    /** 注目中の行の摘要テキストボックス */
    protected CAcTekiyoText TekiyoText;
    /** 注目中の行の部門テキストボックス */
    protected CAcRefText BumonText;
    /** 注目中の行の税区分テキストボックス */
    protected CAcRefText ZeikbnText;
    /** 注目中の行の金額テキストボックス */
    protected CAcKingakuText KnText;
    /** 注目中の行の消費税額テキストボックス */
    protected CAcKingakuText ZeiknText;
    /** 注目中の行の取引先テキストボックス */
    protected CAcRefText TorihikiText;
    /**
     * Working record and dialog for the sticky note (fusen) on the current row; showFusen fills
     * FusenRec from the row and replaces it with the dialog's result.
     */
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
    // 伝票明細行のインスタンス
    /** 注目中の行の明細データ */
    //作業用
    CDenpyoLine DenpyoLine;

    //簡単検索情報
    CSelInfo Kensakuselinfo = new CSelInfo(); //画面へ表示するための検索情報
    /**
     * Shared fiscal-year information; it supplies the date checks (checkDenDate), the month arrays
     * built in jbInit and the processing date used as the fallback voucher date.
     */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    // 伝票枚数表示の分子
    String Bunshi;
    // 伝票枚数表示の分母
    int Bunbo;

    //計上情報出力で使う日付を保存
    // 通常伝票の伝票日付
    /**
     * 既定の伝票日付（設定されていればこちらを優先）
     */
    CDateRec SvDate = null;

    // 起票伝票に元伝票を利用したか
    protected boolean usedMotoden = false;

    /**
     * True only until the first quick-search dialog is built; btnKensaku_enterd passes it to
     * CKensakuDlg and then sets it to false.
     */
    protected boolean isDlgFirstCall = true;
    /**
     * Kept so that code inside the anonymous CAcWait in getKensakuDenpyo can name this frame as
     * the owner of its message box.
     */
    JFrame myFrame = this;

    // OCRイメージ用フレーム
    protected COCRImageFrame ImageFrame = null;

    // メニュー
    javax.swing.JMenuBar jMenuBar1 = new javax.swing.JMenuBar();
    javax.swing.JMenu menFile = new javax.swing.JMenu();
    /** 明細行：登録 */
    javax.swing.JMenuItem meiToroku = new javax.swing.JMenuItem();
    /** 明細行：削除 */
    // ポップアップメニュー
    javax.swing.JMenuItem meiDelete = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiPrint = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiRefresh = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiClose = new javax.swing.JMenuItem();
    javax.swing.JMenu menEdit = new javax.swing.JMenu();
    /** 明細行：コピー */
    javax.swing.JMenuItem meiCopy = new javax.swing.JMenuItem();
    /** 明細行：切り取り */
    javax.swing.JMenuItem meiTrim = new javax.swing.JMenuItem();
    /** 明細行：貼り付け */
    javax.swing.JMenuItem meiPaste = new javax.swing.JMenuItem();
    /** 明細行：行挿入 */
    javax.swing.JMenuItem meiLineIns = new javax.swing.JMenuItem();
    /** 明細行：行削除 */
    javax.swing.JMenuItem meiLineDel = new javax.swing.JMenuItem();
    /** 明細行：仕訳挿入 */
    javax.swing.JMenuItem meiShiwakeIns = new javax.swing.JMenuItem();
    /** 明細行：仕訳削除 */
    javax.swing.JMenuItem meiShiwakeDel = new javax.swing.JMenuItem();
    /** 明細行：取消 */
    javax.swing.JMenuItem meiTorikeshi = new javax.swing.JMenuItem();
    /** 明細行：付箋 */
    javax.swing.JMenuItem meiFusen = new javax.swing.JMenuItem();
    /** 明細行：マスタ登録／仕訳マスタ参照 */
    javax.swing.JMenuItem meiTeikei = new javax.swing.JMenuItem();
    /** 明細行：伝票テンプレートの登録 */
    javax.swing.JMenuItem meiTorokuDentemp = new javax.swing.JMenuItem();
    /**
     * Mode submenu; it is nested under the Edit menu in initBaseAdd and its items call the same
     * handlers as the mode toggle buttons.
     */
    javax.swing.JMenu menMode = new javax.swing.JMenu();
    javax.swing.JMenuItem meiModeShinki = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiModeKoushin = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiModeSansho = new javax.swing.JMenuItem();
    javax.swing.JMenu menIdo = new javax.swing.JMenu();
    /** 明細行：見出しへ */
    javax.swing.JMenuItem meiMidasi = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiDenup = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiDendown = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiFusenup = new javax.swing.JMenuItem();
    javax.swing.JMenuItem meiFusendown = new javax.swing.JMenuItem();
    javax.swing.JMenu menSettei = new javax.swing.JMenu();
    javax.swing.JMenuItem meiDefBumon = new javax.swing.JMenuItem();
    javax.swing.JMenu menMojiSize = new javax.swing.JMenu();
    /** 明細行：文字サイズ（標準） */
    javax.swing.JMenuItem meiMojiSizeNormal = new javax.swing.JMenuItem();
    /** 明細行：文字サイズ（大） */
    javax.swing.JMenuItem meiMojiSizeLarge = new javax.swing.JMenuItem();
    javax.swing.JMenu menHelp = new javax.swing.JMenu();
    javax.swing.JMenuItem meiHelp = new javax.swing.JMenuItem();

    // Component宣言
    //--- 見出し部関連
    // マスタデータ設定コンポーネント
    /** 伝票日付 */
    //日付テキスト
    // 伝票日付・伝票移動ボタン
    CAcRefText txtDendt = new CAcRefText();
    /** 伝票番号 */
    CAcRefText txtDenno = new CAcRefText();

    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDenido = new JLabel();
    JLabel lblFusenido = new JLabel();
    //分母
    /** 分母 */
    JLabel lblBunbo = new JLabel();
    //分子
    /** 分子 */
    JLabel lblBunsi = new JLabel();
    //区切り線
    /** 伝票枚数区切り線 */
    JLabel lblSen = new JLabel();

    /**
     * Pressing or entering this button is routed through onEnteredShori to btnHyoji_enterd, which
     * opens the voucher search dialog.
     */
    CAcButton btnHyoji = new CAcButton();
    /**
     * Up and down buttons pass 2 and 1 to MyArray.getDenpyo; their enabled state is recomputed in
     * setEnabledUpDown after every move or save.
     */
    JButton btnDenup = new CIMEButton();
    JButton btnDendown = new CIMEButton();
    CAcButton btnKensaku = new CAcButton();
    CAcButton btnDenStatus = new CAcButton();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    /**
     * setSelectedModeGroup selects index ExecMode - 1, so the add order in initBaseAdd (shinki,
     * koushin, sansho, copy) is what ties the buttons to modes 1, 2 and 3.
     */
    CButtonGroup grpShori = new CButtonGroup();
    /**
     * The new-mode toggle is disabled for a borrowed array (second constructor), since new
     * vouchers there would not belong to the caller's list.
     */
    JToggleButton tgbShinki = new CIMEToggleButton();
    // モード切替ボタン
    JToggleButton tgbKoushin = new CIMEToggleButton();
    JToggleButton tgbSansho = new CIMEToggleButton();
    JToggleButton tgbCopy = new CIMEToggleButton();

    //付箋だけ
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
    /**
     * Prototype debit kamoku field for visible row 0; initBaseAdd stores it at txtkarikamoku[0]
     * and hands the whole array to pnlBdFGSub.
     */
    CAcRefText txtkariKamoku = new CAcRefText(true);
    //--- 明細部関連
    // 借方
    /** 借方 勘定科目コード */
    //借方部	部品配列
    /** 借方科目テキストフィールド */
    /**
     * //////////////////////////////////////////////////////////
     *
     * コンポーネント保持変数
     *
     */
    //////////////////////////////////////////////////////////
    // 明細行コンポーネント
    // 借方勘定科目
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    /**
     * Debit hojo prototype; it starts editable only through controlHojoKamokuEditable, which
     * enables it when the row's kamoku has HasHojo set.
     */
    CAcRefText txtkariHkamoku = new CAcRefText();
    /** 借方 補助科目コード */
    /** 借方補助科目テキストフィールド */
    // 借方補助科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    /**
     * Narrow code-entry field for tekiyo, hidden at start; switchCodeTekiyo shows it and shifts
     * the tekiyo field right to make room, and switchNormalTekiyo hides it again.
     */
    CAcRefText txtkariCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    /**
     * Free-text tekiyo field in Japanese input mode; its maximum length is set in setMaxKetasu
     * from the company's financial type.
     */
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    //入力用
    /** 借方 摘要コード */
    CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
    /** 借方 摘要 */
    /** 借方摘要テキストフィールド */
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * Amount field built with 14, the same value used for the tax amount fields; the totals fields
     * use the no-argument constructor.
     */
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    /** 借方 金額 */
    /** 借方金額テキストフィールド */
    // 借方金額
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkariZeikn = new CAcKingakuText(14);
    /** 借方 消費税 */
    /** 借方税金額テキストフィールド */
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    /** 借方 部門 */
    /** 借方部門テキストフィールド */
    // 借方部門
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    /** 借方 税区分 */
    /** 借方税区分テキストフィールド */
    // 借方税区分
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * The component type follows isTorihikiZanKanri(): with it the field is a plain reference
     * field tied to the torihikisaki master, without it a Japanese free-text field, and
     * checktxtTorihiki stores either the record or only the typed text to match.
     */
    CAcRefText txtkariTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(
        CAcText.IN_JAPANESE);
    /**
     * The array's element type must match the prototype chosen on the previous field, because
     * initBaseAdd stores that prototype at index 0.
     */
    CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai]
        : new CAcTekiyoText[MaxMeisai];
    /**
     * Placeholder that fills the fourth column of row 1; initBaseAdd makes it non-editable and
     * setApModeSensitive keeps it out of mode switching.
     */
    CAcRefText txtkariDummy1 = new CAcRefText(true);
    // ダミー
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];

    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    // 貸方
    /** 貸方 勘定科目コード */
    //貸方部	部品配列
    /** 貸方科目テキストフィールド */
    // 貸方勘定科目
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiHkamoku = new CAcRefText();
    /** 貸方 補助科目コード */
    /**　貸方補助科目テキストフィールド */
    // 貸方補助科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    //入力用
    /** 貸方 摘要コード */
    CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
    /** 貸方 摘要 */
    /**　貸方摘要テキストフィールド */
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkashiKn = new CAcKingakuText(14);
    /**　貸方金額テキストフィールド */
    // 貸方金額
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkashiZeikn = new CAcKingakuText(14);
    /**　貸方税金額テキストフィールド */
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkashiBumon = new CAcRefText();
    /** 貸方 部門 */
    /**　貸方部門テキストフィールド */
    // 貸方部門
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiZeikbn = new CAcRefText();
    /**　貸方税区分テキストフィールド */
    // 貸方税区分
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(
        CAcText.IN_JAPANESE);
    CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai]
        : new CAcTekiyoText[MaxMeisai];
    /**
     * Row-0 fusen button; setIconFusen picks its icon from the row's CFusenRec style, and entering
     * it opens the fusen dialog.
     */
    CAcButton btnFusen = new CAcButton();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /**
     * One scroll bar serves the whole body; setbodyScrollBar keeps its range equal to the Meisai
     * size and its value equal to TopIndex[Bodysu].
     */
    JScrollBar bodyScrollBar = new JScrollBar();
    JLabel lblKariSumkn = new JLabel();
    JLabel lblKashiSumkn = new JLabel();
    /**　借方合計金額テキストボックス */
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    /**　貸方合計金額テキストボックス */
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();
    /** 差額金額テキストボックス */
    CAcKingakuText txtSagakukn = new CAcKingakuText();

    // 科目の参照配列
    //***** オリジナルクラス定義 *****//
    CRefArray KamokuArray;
    /**
     * Rebuilt each time a kamoku field gains focus, with the voucher date so the list can reflect
     * validity on that date; F4 closes it before opening the tree dialog.
     */
    CPopupRefSortList KamokuPopupList;

    // 補助科目マスタ：科目内の補助のみ
    CRefArray HkamokuArray;
    /**
     * Set by getHkamokuArray for the kamoku on the same row; it is null when that kamoku has no
     * hojo or no hojo is visible to the user's bumon.
     */
    CPopupRefSortList HkamokuPopupList;

    /**
     * Tekiyo master loaded by setRefArrays and filtered by bumon; CTekiyoChooser narrows it per
     * row in onFocusGetShori, and F6 reloads it after a tekiyo is registered.
     */
    CRefArray TekiyoArray;
    CPopupRefSortList TekiyoPopupList;

    // 部門マスタ
    CRefArray BumonArray;
    /**
     * Built from BumonArray, which setInpBumonRefArray reloads on every bumon focus from the input
     * bumon list allowed by the user's restrictions.
     */
    CPopupRefSortList BumonPopupList;

    /**　税区分配列  */
    CRefArray ZeikbnArray;
    /**
     * Tax category popup, created only when ZeikbnArray has entries; otherwise the field shows a
     * no-record error when the row has a kamoku.
     */
    CPopupRefSortList ZeikbnPopupList;

    // 取引先マスタ
    CRefArray BzTorihikiArray;
    // 取引用
    CPopupRefSortList BzTorihikiPopupList;

    //** 月度フィールド **//
    CRefArray GatsudoArrayForPopup = null;
    /** 月度参照レコード配列
     */
    CRefArray GatsudoArrayAll = null;
    // 月度用
    CPopupRefSortList GatsudoPopupList;
    /**
     * Toggles DirectionNormal; its caption is rewritten by dispDirectionText and the setting is
     * saved per company when the frame closes.
     */
    JButton btnDirection = new JButton();

    CAcRefText Segment1Text;
    CAcRefText Segment2Text;

    /** 伝票ステータス */
    CAcRefText txtDenStatus = new CAcRefText();
    //－－－－－－－－－－－－ 機能ボタン群 －－－－－－－－－－－－－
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
    /**
     * Segment popups depend on the construction-industry setting: with it only segments tied to
     * the row's torihikisaki and valid on the date are listed (getSegmentArray), without it the
     * whole array is used.
     */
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

    /**
     * Checkbox and combo prototypes for the shushi columns; each has a per-row array of MaxMeisai
     * entries like the other body fields.
     */
    CAcCheckBox chkShushiTaisho = new CAcCheckBox();
    CAcCheckBox[] chkshushitaisho = new CAcCheckBox[MaxMeisai];
    CAcCombo cmbNaibuTorihiki = new CAcCombo();
    CAcCombo[] cmbnaibutorihiki = new CAcCombo[MaxMeisai];
    CAcRefText txtDummyNaibuTorihikiShita = new CAcRefText();
    CAcRefText[] txtdummynaibutorihikishita = new CAcRefText[MaxMeisai];

    protected boolean isDrillDownShushiShisan = false;
    /**
     * Passed with kensakuHelpSub to the quick-search dialog through setHelpTopics; setKensakuHelp
     * runs just before, so a subclass can change both values first.
     */
    protected long kensakuHelpMain = 1010010010101L;
    protected String kensakuHelpSub = "使い方";
    //－－－－－－－－－－－－－ 主計コントロール群 －－－－－－－－
    /**
     * カーソルの動きの向きの正逆<br>
     */
    protected boolean DirectionNormal = true;

    boolean Moto;

    protected static final int FINALERRNO_HISSU = 1;
    protected static final int FINALERRNO_YUKOKIKAN = 2;
    protected static final int FINALERRNO_SEIZOGENKA = 3;
    protected static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
    protected static final int FINALERRNO_DELETED = 5;

    /**
     * Reset to 0 before each search.
     */
    // 読込件数：0以下は読込みなし・エラー
    int cntRead = 0;

    // 検索条件情報
    CSelInfo kensakuinfo = null;

    /**
     * Caption for the difference amount shown between the two totals in the totals panel.
     */
    JLabel lblSagakukn = new JLabel();
    COrgDenMst[] denMsts;

    /**
     * Holds the template dialog's search conditions between calls: F6 passes it into showDlg and
     * stores getJokenObject afterwards, so the dialog reopens with the last conditions.
     */
    Object DenpyoTemplateJokenObject = null;

    /**
     * Template master frame opened by the no-argument F6; kept so the frame exists while its link
     * is showing.
     */
    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
    /**
     * Non-null while the template master frame opened from here is linked; motoDenpyoClosed uses
     * it to tell that closing from the voucher source frame and only clears it.
     */
    protected CFrameLink mDenpyoTemplateMstFrameLink;
    /**
     * Written by MyArray.updateDenpyo inside afterConfirm; false means the updated voucher is no
     * longer part of the array.
     */
    boolean isExistDenpyo = true;

    /** 選択された保存データ */
    /**
     *
     * 保存XMLから復元した伝票データ
     *
     */
    private CDenpyoRec SavedDenpyoRec = null;

    /** 伝票CD出力ファイル */
    java.io.File file = null;
    /**
     * Writer opened in append mode by btnIkkatuDelete_enterd, written line by line by
     * outputDenpyoCD and closed once the bulk delete ends.
     */
    java.io.BufferedWriter fw;
    /** 削除件数 */
    int delcnt = 0;
    /** 伝票CD書込件数 */
    int wrtcnt = 0;

    /** 伝票CD出力用の削除SQL */
    String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";

    /**
     * Builds a frame that owns its voucher array: the array is keyed by this frame's program ID,
     * and IsMyArray = true makes dispose terminate it and lets show offer a saved XML restore.
     */
    public CDenpyoFrm() throws CAcInstanceException {
        InitFlg = false;
        try {
            // The array must exist before myArrayListenerShori registers its listener on it.
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            // Window events must be enabled for processWindowEvent to intercept the close request.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            // CAcException from setup is wrapped in CAcInstanceException so the caller sees a
            // construction failure; any other exception is only printed and construction
            // continues.
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after jbInit, so code run during jbInit still sees the field's earlier value.
        IsMyArray = true;
    }

    /**
     * Builds a frame over a voucher and array owned by another screen; InitFlg = true skips every
     * lazy initializeDenpyo call, and IsMyArray = false turns off search, new mode and copy.
     */
    public CDenpyoFrm(CDenpyoRec rec, IDenpyoArray array) throws CAcException {
        // The borrowed array is treated as already initialized, so no path in this frame calls
        // initializeDenpyo on it.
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
        // Set before Denpyo and MyArray are assigned; jbInit runs first with neither field set
        // from the arguments yet.
        IsMyArray = false;
        Denpyo = rec;
        MyArray = array;

        // The count denominator comes from the borrowed array, so the fraction shows the position
        // within the caller's list.
        setBunbo();
        // IsMyArray is false here, so these four controls are disabled.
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
     * Number of rows shown at once; it runs while field initializers run, before any constructor
     * body, so an override must return a value that does not depend on fields set in a
     * constructor.
     */
    protected int getMaxMeisai() {
        return 7;
    }
/**
 * Voucher entry frame.
 * initBaseProperty lays out the header, the debit and credit rows, the totals,
 * the scroll bar and the menu items, and wires their event handlers.
 */

  protected void initBaseProperty() {
    // Every control is placed with absolute bounds (null layout), and most positions are computed
    // from the previous control's getX() + getWidth(), so moving or resizing one control shifts
    // everything laid out after it.
    contentPane = (JPanel) this.getContentPane();

    // 背景画面色設定
    this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
    // ﾚｲｱｳﾄ初期化
    contentPane.setLayout(null);
    //画面サイズ設定
    this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    // Base size is 800 by 600 plus the extendstoW1024 and extendstoH768 extensions, which also
    // widen the panels below.
    this.setTitle("仕訳伝票");
    //メニューバー設定
    this.setJMenuBar(jMenuBar1);
    // The menu bar takes the panel background so it blends with the frame.
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

    // パネル
    // メイン画面
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
    pnlFG.setLayout(null);
    // 64 is the vertical step between body rows; switchCodeTekiyo and switchNormalTekiyo use the
    // same 64 when they place the tekiyo field of row CurrentIndex at the normal font size.
    pnlFG.setBodyInterval(64);
    pnlFG.setOpaque(false);
    // 伝票見出し上段
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 795 + extendstoW1024, 55));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    // 明細見出し
    pnlBdMeisho.setBounds(new Rectangle(2, 86, 768 + extendstoW1024, 61));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setOpaque(true);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    // 伝票明細部(上段)
    pnlBdFGSub.setBounds(new Rectangle(2, 147, 783 + extendstoW1024, 305 + extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

    // 集計結果
    pnlTlFGSub.setBounds(new Rectangle(0, 457 + extendstoH768, 792 + extendstoW1024, 23));
    pnlTlFGSub.setLayout(null);
    pnlTlFGSub.setOpaque(false);

    // Caption labels are 20 pixels tall while the body fields use fieldHeight 21.
    final int rowHeight = 20;

    //見出部
    //伝票日付
    lblDendt.setText("伝票日付");
    // The header starts at x 15; the date label is 80 wide and the date field sits directly under
    // it at y 5 + 20 = 25.
    lblDendt.setBounds(new Rectangle(15, 5, 80, rowHeight));
    lblDendt.setOpaque(false);
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(), rowHeight));
    txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtDendt.setBorder(CAcConstant.BORDER_GRAY);
    //伝票No
    lblDenno.setText("伝票No.");
    // The number label follows with a 5-pixel gap: x = 15 + 80 + 5 = 100.
    lblDenno.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 5, lblDendt.getY(), lblDendt.getWidth(), rowHeight));
    lblDenno.setOpaque(false);
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setFont(CAcConstant.FONT_MIDDLE);
    txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(), lblDenno.getWidth(), rowHeight));
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
    txtDenno.setFont(CAcConstant.FONT_MIDDLE);
    // 読取専用時の色設定
    txtDenno.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtDenno.setBorder(CAcConstant.BORDER_GRAY);

    lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
    // lblBunsi, lblSen and lblBunbo stack into a fraction at x = 100 + 80 + 10 = 190: numerator 17
    // high, a 6-pixel rule, then the denominator, filled by dispDenpyoMaisu.
    lblBunsi.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth() + 10, lblDenno.getY(), 40, 17));
    lblBunsi.setFont(CAcConstant.FONT_MIDDLE);

    lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY() + lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
    lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSen.setFont(CAcConstant.FONT_MIDDLE);

    lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
    // The denominator sits at y 5 + 17 + 6 = 28, directly under the rule.
    lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY() + lblSen.getHeight(), lblSen.getWidth(), 17));
    lblBunbo.setFont(CAcConstant.FONT_MIDDLE);

    // Two-pixel gap used between most header button groups.
    final int gap = 2;
    //表示ボタン
    btnHyoji.setText("表示");
    // Display button at x = 190 + 40 + 2 = 232, 80 by 35 at y 10; the search button abuts it at x
    // 312 with no gap.
    btnHyoji.setBounds(new Rectangle(lblBunsi.getX() + lblBunsi.getWidth() + gap, 10, 80, 35));
    btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
    btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
    //検索条件
    btnKensaku.setText("検索条件");
    btnKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), btnHyoji.getWidth(), btnHyoji.getHeight()));
    btnKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
    btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnKensaku.setFont(CAcConstant.FONT_MIDDLE);
    // 伝票ステータス表示
    btnDenStatus.setText("ｽﾃｰﾀｽ");
    // Status button and status text stack at x = 312 + 80 + 2 = 394 (button at y 5, text below at
    // y 25); initBaseAdd adds both only when approval is available.
    btnDenStatus.setBounds(new Rectangle(btnKensaku.getX() + btnKensaku.getWidth() + gap, btnKensaku.getY() - 5, 71, 20));
    btnDenStatus.setBorder(CAcConstant.BORDER_GRAY);
    btnDenStatus.setMargin(CAcConstant.MARGIN_ZERO);
    btnDenStatus.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDenStatus.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDenStatus.setFont(CAcConstant.FONT_MIDDLE);
    txtDenStatus.setFont(CAcConstant.FONT_CHAR);
    txtDenStatus.setBounds(new Rectangle(btnKensaku.getX() + btnKensaku.getWidth() + gap, btnDenStatus.getY() + btnDenStatus.getHeight(), 71, 20));
    txtDenStatus.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
    txtDenStatus.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtDenStatus.setBorder(CAcConstant.BORDER_GRAY_0111);

    // 明細部のカーソル移動方向
    btnDirection.setText("移動→");
    btnDirection.setToolTipText("明細部のカーソル移動方向");
    // The direction button takes the height of the search button at x = 394 + 71 + 2 = 467, 59
    // wide.
    btnDirection.setBounds(new Rectangle(txtDenStatus.getX() + txtDenStatus.getWidth() + gap, btnKensaku.getY(), 59, btnKensaku.getHeight()));
    btnDirection.setBorder(CAcConstant.BORDER_GRAY);
    btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
    btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDirection.setFont(CAcConstant.FONT_MIDDLE);
    btnDirection.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDirection_actionPerformed(e);
      }
    });

    //伝票▲
    btnDenup.setText("伝票▲");
    // Voucher up at x = 467 + 59 + 2 = 528; voucher down abuts it at 587.
    btnDenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + gap, btnDirection.getY(), btnDirection.getWidth(), btnDirection.getHeight()));
    btnDenup.setBorder(CAcConstant.BORDER_GRAY);
    btnDenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnDenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDenup.setFont(CAcConstant.FONT_MIDDLE);
    btnDenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDenup_actionPerformed(e);
      }
    });
    //伝票▼
    btnDendown.setText("伝票▼");
    btnDendown.setBounds(new Rectangle(btnDenup.getX() + btnDenup.getWidth(), btnDenup.getY(), btnDenup.getWidth(), btnDenup.getHeight()));
    btnDendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnDendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnDendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDendown.setFont(CAcConstant.FONT_MIDDLE);
    btnDendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDendown_actionPerformed(e);
      }
    });
    //付箋▲
    btnFusenup.setText("付箋▲");
    // Fusen up at x = 587 + 59 + 2 = 648; fusen down abuts it at 707.
    btnFusenup.setBounds(new Rectangle(btnDendown.getX() + btnDendown.getWidth() + gap, btnDendown.getY(), btnDendown.getWidth(), btnDendown.getHeight()));
    btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
    btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
    btnFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
      }
    });
    //付箋▼
    btnFusendown.setText("付箋▼");
    btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), btnFusenup.getWidth(), btnFusenup.getHeight()));
    btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
    btnFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
      }
    });
    //モード選択
    tgbShinki.setText("追加");
    // The four mode toggles start at x = 707 + 59 + 2 = 768 and abut each other at 827, 886 and
    // 945.
    tgbShinki.setBounds(new Rectangle(btnFusendown.getX() + btnFusendown.getWidth() + gap, btnFusendown.getY(), btnFusendown.getWidth(), btnFusendown.getHeight()));
    tgbShinki.setBorder(CAcConstant.BORDER_GRAY);
    tgbShinki.setMargin(CAcConstant.MARGIN_ZERO);
    tgbShinki.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbShinki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbShinki.setFont(CAcConstant.FONT_MIDDLE);
    tgbShinki.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbShinki_actionPerformed(e);
      }
    });

    tgbKoushin.setText("修正");
    tgbKoushin.setBounds(new Rectangle(tgbShinki.getX() + tgbShinki.getWidth(), tgbShinki.getY(), tgbShinki.getWidth(), tgbShinki.getHeight()));
    tgbKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbKoushin.setMargin(CAcConstant.MARGIN_ZERO);
    tgbKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbKoushin.setFont(CAcConstant.FONT_MIDDLE);
    tgbKoushin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbKoushin_actionPerformed(e);
      }
    });

    tgbSansho.setText("参照");
    tgbSansho.setBounds(new Rectangle(tgbKoushin.getX() + tgbKoushin.getWidth(), tgbKoushin.getY(), tgbKoushin.getWidth(), tgbKoushin.getHeight()));
    tgbSansho.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbSansho.setMargin(CAcConstant.MARGIN_ZERO);
    tgbSansho.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbSansho.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbSansho.setFont(CAcConstant.FONT_MIDDLE);
    tgbSansho.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbSansho_actionPerformed(e);
      }
    });

    tgbCopy.setText("複製");
    tgbCopy.setBounds(new Rectangle(tgbSansho.getX() + tgbSansho.getWidth(), tgbSansho.getY(), tgbSansho.getWidth(), tgbSansho.getHeight()));
    tgbCopy.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbCopy.setMargin(CAcConstant.MARGIN_ZERO);
    tgbCopy.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbCopy.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbCopy.setFont(CAcConstant.FONT_MIDDLE);
    tgbCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbCopy_actionPerformed(e);
      }
    });

    //付箋ラベル
    lblfusen.setText("付箋");
    // The fusen caption spans all three caption rows (60 = 3 × 20) and is 29 wide, so the debit
    // columns start at x 29.
    lblfusen.setBounds(new Rectangle(0, 0, 29, 60));
    lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
    lblfusen.setBorder(CAcConstant.BORDER_GRAY);
    lblfusen.setOpaque(true);
    lblfusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblfusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblfusen.setFont(CAcConstant.FONT_MIDDLE);
    //借方-------------------------------------------------
    lblKariKamoku.setText("借方科目");
    // First caption row, debit side: kamoku at x 29 (128 wide), hojo at 157 (128), bumon at 285
    // (110), then the dummy at 395 (115), which ends at 510.
    lblKariKamoku.setBounds(new Rectangle(lblfusen.getX() + lblfusen.getWidth(), lblfusen.getY(), 128, rowHeight));
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);

    lblKariHojokamoku.setText("補助科目");
    lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(), 128, rowHeight));
    lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariHojokamoku.setOpaque(true);
    lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth(), lblKariHojokamoku.getY(), 110, rowHeight));
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);

    lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(), 115, rowHeight));
    lblKariDummy1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariDummy1.setOpaque(true);
    lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariDummy1.setFont(CAcConstant.FONT_MIDDLE);

    // Under TekiyoOnly1 the debit tekiyo caption is blank and the credit caption reads as the
    // single tekiyo, matching the read-only debit tekiyo field.
    lblKariTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1?"":"借方摘要");
    // The tekiyo caption spans kamoku, hojo and bumon: 128 + 128 + 110 = 366 wide on the second
    // row; switchNormalTekiyo restores exactly this 366 width.
    lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(), lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth() + lblKariBumon.getWidth(), rowHeight));
    lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariTekiyo.setOpaque(true);
    lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);

    //借方金額
    lblKariKn.setText("借方金額");
    // The amount caption takes the dummy's width (115) and sits at x = 29 + 366 = 395.
    lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY(), lblKariDummy1.getWidth(), rowHeight));
    lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariKn.setOpaque(true);
    lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKn.setFont(CAcConstant.FONT_MIDDLE);

    //借方取引先
    lblKariTorihiki.setText("取引先");
    // Third row: torihiki spans kamoku and hojo (256 wide) from x 29.
    lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight(), lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth(), rowHeight));
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);

    //借方税区分
    lblKariZeikbn.setText("税区分");
    // Tax category and tax amount captions reuse the bumon (110) and amount (115) widths: x 285
    // and 395.
    lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY(), lblKariBumon.getWidth(), rowHeight));
    lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeikbn.setOpaque(true);
    lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);

    //借方消費税
    lblKariZeiKn.setText("消費税");
    lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY(), lblKariKn.getWidth(), rowHeight));
    lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeiKn.setOpaque(true);
    lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方-------------------------------------------------
    //貸方科目
    lblKashiKamoku.setText("貸方科目");
    // The credit block starts one pixel after the debit dummy: x = 395 + 115 + 1 = 511;
    // switchNormalTekiyo's credit x of 511 matches this.
    lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1, lblKariDummy1.getY(), lblKariKamoku.getWidth(), rowHeight));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);

    //貸方補助科目
    lblKashiHojokamoku.setText("補助科目");
    // Credit captions mirror the debit widths: hojo at 639, bumon at 767, dummy at 877, ending at
    // 992.
    lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), lblKariHojokamoku.getWidth(), rowHeight));
    lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiHojokamoku.setOpaque(true);
    lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

    //貸方部門
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth(), lblKashiHojokamoku.getY(), lblKariBumon.getWidth(), rowHeight));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);

    // The credit dummy copies the debit dummy's width so both blocks have the same column grid.
    lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY(), lblKariDummy1.getWidth(), rowHeight));
    lblKashiDummy1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiDummy1.setOpaque(true);
    lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiDummy1.setFont(CAcConstant.FONT_MIDDLE);

    // With TekiyoOnly1 this caption reads as the only tekiyo, since the single tekiyo is entered
    // on the credit side.
    lblKashiTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1?"摘要":"貸方摘要");
    // The credit tekiyo caption reuses the debit width of 366 on the second row.
    lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(), lblKariTekiyo.getWidth(), rowHeight));
    lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiTekiyo.setOpaque(true);
    lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);

    //貸方金額
    lblKashiKn.setText("貸方金額");
    // Credit amount at x = 511 + 366 = 877.
    lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(), lblKariKn.getWidth(), rowHeight));
    lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiKn.setOpaque(true);
    lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方取引先
    lblKashiTorihiki.setText("取引先");
    // Credit torihiki on the third row reuses the debit width of 256.
    lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(), lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight(), lblKariTorihiki.getWidth(), rowHeight));
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);

    //貸方税区分
    lblKashiZeikbn.setText("税区分");
    lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY(), lblKariZeikbn.getWidth(), rowHeight));
    lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeikbn.setOpaque(true);
    lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方消費税
    lblKashiZeiKn.setText("消費税");
    lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(), lblKariZeiKn.getWidth(), rowHeight));
    lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeiKn.setOpaque(true);
    lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    // Body fields are 21 high, so one voucher line uses three field rows of 63 pixels inside a
    // 64-pixel row step.
    int fieldHeight = 21;

    //付箋ボタン
    btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), fieldHeight * 3));
    // The row-0 fusen button spans the three field rows (21 × 3 = 63) under the fusen caption.
    btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
    btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

    //借方 ---
    txtkariKamoku.setBounds(new Rectangle(lblKariKamoku.getX(), 0, lblKariKamoku.getWidth(), fieldHeight));
    // Body field x and width are copied from the matching caption, so captions and fields stay
    // aligned when a caption moves.
    txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    // Hojo field under the hojo caption at x 157.
    txtkariHkamoku.setBounds(new Rectangle(lblKariHojokamoku.getX(), 0, lblKariHojokamoku.getWidth(), fieldHeight));
    txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariBumon.setBounds(new Rectangle(lblKariBumon.getX(), 0, lblKariBumon.getWidth(), fieldHeight));
    txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariDummy1.setBounds(new Rectangle(lblKariDummy1.getX(), 0, lblKariDummy1.getWidth(), fieldHeight));
    txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    //借方摘要ｺｰﾄﾞ
    txtkariCodeTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(), 60, fieldHeight));
    txtkariCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    // Hidden until F4 or the code tekiyo flow calls switchCodeTekiyo; it is 60 wide and overlaps
    // the left end of the tekiyo field (x 29 to 89).
    txtkariCodeTekiyo.setVisible(false); //初期状態非表示
    //借方摘要
    txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(), lblKariTekiyo.getWidth(), fieldHeight));
    // The debit tekiyo sits at y 21, directly under the first field row, and is 366 wide like its
    // caption.
    txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

    //借方金額
    txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(), txtkariTekiyo.getY(), lblKariKn.getWidth(), fieldHeight));
    // The amount field sits to the right of the tekiyo field at x 395 on the second row.
    txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);

    //借方取引先
    txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY() + txtkariTekiyo.getHeight(), lblKariTorihiki.getWidth(), fieldHeight));
    // The torihiki field is on the third row at y 42.
    txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    // In balance-managed mode the "sonota" ID is given to the field through setManualCode; rows
    // whose BzTorihiki is that record show the typed BzTorihikiText instead of the master name
    // (see setLineMeisai).
    if (IsSonotaManualTaio && isTorihikiZanKanri()) txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    //借方税区分
    txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(), txtkariTorihiki.getY(), lblKariZeikbn.getWidth(), fieldHeight));
    // Tax category follows torihiki on the third row at x 285.
    txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

    //借方消費税
    txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY(), lblKariZeiKn.getWidth(), fieldHeight));
    txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方 -----
    //貸方科目
    txtkashiKamoku.setBounds(new Rectangle(lblKashiKamoku.getX(), 0, lblKashiKamoku.getWidth(), fieldHeight));
    txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方補助科目
    txtkashiHkamoku.setBounds(new Rectangle(lblKashiHojokamoku.getX(), 0, lblKashiHojokamoku.getWidth(), fieldHeight));
    txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方部門
    txtkashiBumon.setBounds(new Rectangle(lblKashiBumon.getX(), 0, lblKashiBumon.getWidth(), fieldHeight));
    txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);

    // The credit dummy sits in the first row at x 877, mirroring the debit dummy.
    txtkashiDummy1.setBounds(new Rectangle(lblKashiDummy1.getX(), 0, lblKashiDummy1.getWidth(), fieldHeight));
    txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    //貸方摘要--
    txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(), lblKashiTekiyo.getWidth(), fieldHeight));
    // Credit tekiyo on the second row at x 511, 366 wide.
    txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方摘要ｺｰﾄﾞ
    txtkashiCodeTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(), 60, fieldHeight));
    txtkashiCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    // Hidden like the debit code field; switchCodeTekiyo shows it and moves the credit tekiyo to x
    // 571.
    txtkashiCodeTekiyo.setVisible(false); //初期状態非表示

    //貸方金額
    txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(), lblKashiKn.getWidth(), fieldHeight));
    txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方取引先
    txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(), txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(), lblKashiTorihiki.getWidth(), fieldHeight));
    txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    // Same "sonota" manual-code setup as the debit torihiki field.
    if (IsSonotaManualTaio && isTorihikiZanKanri()) txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    //貸方税区分
    txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY(), lblKashiZeikbn.getWidth(), fieldHeight));
    txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方消費税
    txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(), lblKashiZeiKn.getWidth(), fieldHeight));
    txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

    //借方合計
    lblKariSumkn.setText("借方合計");
    // The debit-total caption is placed under the debit tax category column (x 285) at y 1 inside
    // the totals panel.
    lblKariSumkn.setBounds(new Rectangle(txtkariZeikbn.getX(), 1, txtkashiZeikbn.getWidth(), fieldHeight));
    lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKariSumkn.setOpaque(true);
    lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);

    //借方合計金額
    txtkariSumkn.setBounds(new Rectangle(txtkariZeikn.getX(), lblKariSumkn.getY(), txtkariZeikn.getWidth(), fieldHeight));
    // The debit total sits under the debit tax amount column (x 395) and is read-only (initBaseAdd
    // turns editing off).
    txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

    //差額金額ラベル
    lblSagakukn.setText("差額");
    // Difference caption at x = 395 + 115 + 30 = 540, 80 wide; the difference field follows at
    // 620.
    lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX() + txtkariSumkn.getWidth() + 30, txtkariSumkn.getY(), 80, fieldHeight));
    lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
    lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
    lblSagakukn.setOpaque(true);
    lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);

    //差額金額
    txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX() + lblSagakukn.getWidth(), lblSagakukn.getY(), txtkariSumkn.getWidth(), fieldHeight));
    // The difference uses the numeric font and the reference-mode color; calckariSumkn and
    // calckashiSumkn rewrite it on every recalculation.
    txtSagakukn.setFont(CAcConstant.FONT_NUM);
    txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
    txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方合計
    lblKashiSumkn.setText("貸方合計");
    // The credit-total caption sits under the credit tax category column (x 767), and its total
    // under the credit tax amount at 877.
    lblKashiSumkn.setBounds(new Rectangle(txtkashiZeikbn.getX(), txtSagakukn.getY(), txtkariZeikbn.getWidth(), fieldHeight));
    lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiSumkn.setOpaque(true);
    lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方合計金額
    txtkashiSumkn.setBounds(new Rectangle(txtkashiZeikn.getX(), lblKashiSumkn.getY(), txtkashiZeikn.getWidth(), fieldHeight));
    // Credit total mirrors the debit total and is also read-only.
    txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

    //明細画面スクロールバー
    bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024, 0, 16, 448));
    // Removing the action map keeps the bar from acting on key bindings of its own; paging is
    // driven through the block increment and the adjustment listener.
    bodyScrollBar.setActionMap(null);
    bodyScrollBar.setToolTipText("");
    // These initial values cover only one screen; setbodyScrollBar later sets value
    // TopIndex[Bodysu], extent MaxMeisai, minimum 0 and maximum Meisai.size().
    bodyScrollBar.setVisibleAmount(MaxMeisai);
    bodyScrollBar.setMinimum(0);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    // A block increment of MaxMeisai makes a page click move by one full screen of rows.
    bodyScrollBar.setBlockIncrement(MaxMeisai); //ページアップダウン量
    // Every change of the bar's value, from the user or from setValues, reaches
    // onScrollBarChanged.
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });

    // メニュー
    menFile.setText("ファイル (F)");
    // Menus carry mnemonics; the items that have Ctrl accelerators are save, print, refresh, copy,
    // cut and paste.
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setText("登録 (S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiToroku.setFont(CAcConstant.FONT_MIDDLE);
    // Ctrl+S runs the same path as F8 (btnF8_actionPerformed with a null event).
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除 (D)");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDelete.setFont(CAcConstant.FONT_MIDDLE);
    meiDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷 (P)");
    meiPrint.setMnemonic('P');
    meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPrint.setFont(CAcConstant.FONT_MIDDLE);
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
    meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
    meiRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiRefresh_actionPerformed(e);
      }
    });
    meiClose.setText("終了 (X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiClose.setFont(CAcConstant.FONT_MIDDLE);
    meiClose.addActionListener(new ActionListener() {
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
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り (T)");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTrim.setFont(CAcConstant.FONT_MIDDLE);
    // Cut is bound to Ctrl+X while its mnemonic is T.
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け (P)");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPaste.setFont(CAcConstant.FONT_MIDDLE);
    // Ctrl+V pastes lines through linePaste(true).
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setText("行挿入 (I)");
    meiLineIns.setMnemonic('I');
    meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
    meiLineIns.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setText("行削除 (D)");
    meiLineDel.setMnemonic('D');
    meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
    meiLineDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    // Inserts a single side (one Shiwake) at the current row instead of a whole line; F2 with Ctrl
    // does the same.
    meiShiwakeIns.setText("片側行挿入 (G)");
    meiShiwakeIns.setMnemonic('G');
    meiShiwakeIns.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShiwakeIns.setFont(CAcConstant.FONT_MIDDLE);
    meiShiwakeIns.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShiwakeIns_actionPerformed(e);
      }
    });
    // Deletes a single side at the current row; F3 with Ctrl does the same.
    meiShiwakeDel.setText("片側行削除 (H)");
    meiShiwakeDel.setMnemonic('H');
    meiShiwakeDel.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShiwakeDel.setFont(CAcConstant.FONT_MIDDLE);
    meiShiwakeDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShiwakeDel_actionPerformed(e);
      }
    });
    // The reset item calls F7, which discards edits after the unsaved-change confirmation.
    meiTorikeshi.setText("リセット (K)");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    meiFusen.setText("付箋 (F)");
    meiFusen.setMnemonic('F');
    meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusen.setFont(CAcConstant.FONT_MIDDLE);
    meiFusen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }
    });
    // btnControl rewrites this caption between master registration and journal master reference to
    // match the F6 button.
    meiTeikei.setText("定型仕訳 (S)");
    meiTeikei.setMnemonic('S');
    meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
    meiTeikei.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTeikei_actionPerformed(e);
      }
    });
    // Opens the template master detail frame with the current voucher through the no-argument
    // btnF6_actionPerformed.
    meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
    meiTorokuDentemp.setMnemonic('U');
    meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
    meiTorokuDentemp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorokuDentemp_actionPerformed(e);
      }
    });
    menMode.setText("モード (M)");
    menMode.setMnemonic('M');
    menMode.setBackground(CAcConstant.COLOR_BG_PANEL);
    menMode.setFont(CAcConstant.FONT_MIDDLE);
    meiModeShinki.setText("追加 (N)");
    meiModeShinki.setMnemonic('N');
    meiModeShinki.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeShinki.setFont(CAcConstant.FONT_MIDDLE);
    meiModeShinki.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeShinki_actionPerformed(e);
      }
    });
    meiModeKoushin.setText("修正 (Y)");
    meiModeKoushin.setMnemonic('Y');
    meiModeKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeKoushin.setFont(CAcConstant.FONT_MIDDLE);
    meiModeKoushin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeKoushin_actionPerformed(e);
      }
    });
    meiModeSansho.setText("参照 (R)");
    meiModeSansho.setMnemonic('R');
    meiModeSansho.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeSansho.setFont(CAcConstant.FONT_MIDDLE);
    meiModeSansho.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeSansho_actionPerformed(e);
      }
    });
    // btnControl rewrites this caption to match the F5 target chosen by getTobisaki.
    meiMidasi.setText("見出しへ (M)");
    meiMidasi.setMnemonic('M');
    meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    // The text only names the key; Page Up itself is handled in this_keyPressed, which clicks the
    // up button when it is enabled.
    meiDenup.setText("伝票移動 ▲ PageUp");
    meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDenup.setFont(CAcConstant.FONT_MIDDLE);
    meiDenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDenup_actionPerformed(e);
      }
    });
    meiDendown.setText("伝票移動 ▼ PageDown");
    meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDendown.setFont(CAcConstant.FONT_MIDDLE);
    meiDendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDendown_actionPerformed(e);
      }
    });
    meiFusenup.setText("付箋移動 ▲");
    meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
    meiFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenup_actionPerformed(e);
      }
    });
    meiFusendown.setText("付箋移動 ▼");
    meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
    meiFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusendown_actionPerformed(e);
      }
    });
    menIdo.setText("移動 (I)");
    menIdo.setMnemonic('I');
    menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
    menIdo.setFont(CAcConstant.FONT_MIDDLE);
    menSettei.setText("設定 (S)");
    menSettei.setMnemonic('S');
    menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
    menSettei.setFont(CAcConstant.FONT_MIDDLE);
    // Opens the settings screen through the meiDefBumon handler.
    meiDefBumon.setText("設定画面 (B)");
    meiDefBumon.setMnemonic('B');
    meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
    meiDefBumon.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDefBumon_actionPerformed(e);
      }
    });
    // Font-size submenu; its two items are enabled by canChangeMojiSizeNormal and
    // canChangeMojiSizeLarge in btnControl.
    menMojiSize.setText("明細文字サイズ (M)");
    menMojiSize.setMnemonic('M');
    menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
    menMojiSize.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.setText("通常 (N)");
    meiMojiSizeNormal.setMnemonic('N');
    meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMojiSizeNormal_actionPerformed(e);
      }
    });
    meiMojiSizeLarge.setText("大 (L)");
    meiMojiSizeLarge.setMnemonic('L');
    meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeLarge.addActionListener(new ActionListener() {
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
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });

    // 摘要を1つのみとする設定のとき、金額を1段目、取引先を2段目、摘要を3段目に並べ替える
    if(CAppInfo.getAppInfo().TekiyoOnly1){
      // Under TekiyoOnly1 the rows are rearranged: amount moves up to row 1 after bumon (x 395, y
      // 0), torihiki, tax category and tax go to row 2, and tekiyo with the dummy goes to row 3.
      lblKariKn.setLocation(lblKariBumon.getX()+lblKariBumon.getWidth(), lblKariBumon.getY());
      lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011);

      // Torihiki moves to the second caption row directly under kamoku.
      lblKariTorihiki.setLocation(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight());//取引先
      lblKariZeikbn.setLocation(lblKariTorihiki.getX()+lblKariTorihiki.getWidth(), lblKariTorihiki.getY());
      lblKariZeiKn.setLocation(lblKariZeikbn.getX()+lblKariZeikbn.getWidth(), lblKariZeikbn.getY());
      // Tekiyo moves to the third caption row under torihiki, and the dummy follows it to the
      // right.
      lblKariTekiyo.setLocation(lblKariTorihiki.getX(), lblKariTorihiki.getY()+lblKariTorihiki.getHeight());
      lblKariDummy1.setLocation(lblKariTekiyo.getX()+lblKariTekiyo.getWidth(), lblKariTekiyo.getY());
      lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
      // Debit amount takes the first-row slot after bumon: x = 285 + 110 = 395, y 0.
      txtkariKn.setLocation(txtkariBumon.getX()+txtkariBumon.getWidth(), txtkariBumon.getY());
      txtkariTorihiki.setLocation(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight());
      txtkariZeikbn.setLocation(txtkariTorihiki.getX()+txtkariTorihiki.getWidth(), txtkariTorihiki.getY());
      txtkariZeikn.setLocation(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariZeikbn.getY());
      // The debit tekiyo lands at y 21 + 21 = 42, the same offset switchCodeTekiyo and
      // switchNormalTekiyo add under TekiyoOnly1.
      txtkariTekiyo.setLocation(txtkariTorihiki.getX(), txtkariTorihiki.getY()+txtkariTorihiki.getHeight());
      // The debit tekiyo becomes read-only; under TekiyoOnly1 the credit tekiyo is the single
      // entry point and checktxtTekiyo copies it into the Karikata side.
      txtkariTekiyo.setAcEditable(false);
      txtkariDummy1.setLocation(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY());

      //貸方のlabel
      lblKashiKn.setLocation(lblKashiBumon.getX()+lblKashiBumon.getWidth(), lblKashiBumon.getY());
      lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);

      lblKashiTorihiki.setLocation(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight());
      lblKashiZeikbn.setLocation(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY());
      lblKashiZeiKn.setLocation(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
      lblKashiTekiyo.setLocation(lblKashiTorihiki.getX(), lblKashiTorihiki.getY()+lblKashiTorihiki.getHeight());
      lblKashiDummy1.setLocation(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY());
      lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);

      txtkashiKn.setLocation(txtkashiBumon.getX()+txtkashiBumon.getWidth(), txtkashiBumon.getY());
      txtkashiTorihiki.setLocation(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight());
      txtkashiZeikbn.setLocation(txtkashiTorihiki.getX()+txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY());
      txtkashiZeikn.setLocation(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());

      // The credit code field moves with the credit tekiyo, so switchCodeTekiyo finds both on the
      // third row.
      txtkashiCodeTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      // Credit tekiyo at the same y 42 as the debit tekiyo.
      txtkashiTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      txtkashiDummy1.setLocation(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
    }

    // 最大桁数設定
    setMaxKetasu();
  }
/**
 * <p>タイトル: CDenpyoFrm</p>
 * <p>説明: 会計伝票入力フレームクラス</p>
 */

  protected void initCustomProperty() {
  }

  /**
   * Fills index 0 of each body array with its prototype, adds all components to their panels and
   * builds the menus; it must run after initBaseProperty has given every component its bounds.
   */
  protected void initBaseAdd() {
	// The second argument selects koushin at start; the add order must match ExecMode - 1 as used
	// by setSelectedModeGroup.
	grpShori.add(tgbShinki,false);
	grpShori.add(tgbKoushin,true);
	grpShori.add(tgbSansho,false);
	grpShori.add(tgbCopy,false);

	// Dummy fields never take input; together with setApModeSensitive this keeps them read-only in
	// every mode.
	txtkariDummy1.setAcEditable(false);
	txtkashiDummy1.setAcEditable(false);

    // Only index 0 is filled here; the arrays are then handed to pnlBdFGSub.add as a unit.
    btnfusen[0] = btnFusen;
    txtkarikamoku[0] = txtkariKamoku;
	txtkarihkamoku[0] = txtkariHkamoku;

	txtkaricodetekiyo[0] = txtkariCodeTekiyo;
	txtkaritekiyo[0] = txtkariTekiyo;

	txtkaribumon[0] = txtkariBumon;
	txtkarizeikbn[0] = txtkariZeikbn;
	txtkarikn[0] = txtkariKn;
	txtkarizeikn[0] = txtkariZeikn;

	txtkashikamoku[0] = txtkashiKamoku;
	txtkashihkamoku[0] = txtkashiHkamoku;

	txtkashicodetekiyo[0] = txtkashiCodeTekiyo;
	txtkashitekiyo[0] = txtkashiTekiyo;

	txtkashibumon[0] = txtkashiBumon;
	txtkashizeikbn[0] = txtkashiZeikbn;
	txtkashikn[0] = txtkashiKn;
	txtkashizeikn[0] = txtkashiZeikn;
	// The torihiki prototype goes in as whichever component type isTorihikiZanKanri chose at field
	// initialization.
	txtkaritorihiki[0] = txtkariTorihiki;

	txtkaridummy1[0] = txtkariDummy1;
	txtkashitorihiki[0] = txtkashiTorihiki;

	txtkashidummy1[0] = txtkashiDummy1;

	// Display-only components: the fusen button, the number and the three amounts shown in the
	// totals panel.
	btnFusen.setAcEditable(false);
	txtDenno.setAcEditable(false);

	txtkariSumkn.setAcEditable(false);

	txtkashiSumkn.setAcEditable(false);


	txtSagakukn.setAcEditable(false);

    // pnlFG holds the header, body, totals and caption panels, all with null layouts and absolute
    // bounds.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
	pnlFG.add(pnlBdFGSub,  null);
	pnlFG.add(pnlTlFGSub,  null);
	pnlFG.add(pnlBdMeisho,  null);

	pnlHdFGSub.add(txtDendt, null);
    pnlHdFGSub.add(txtDenno, null);
    // Approval status controls exist only for logins allowed to use approval; other code still
    // writes to txtDenStatus even when it is not on screen.
    if (CLoginInfo.getLoginInfo().getCanUseShonin()) {
      pnlHdFGSub.add(btnDenStatus, null);
      pnlHdFGSub.add(txtDenStatus, null);
	}
	pnlHdFGSub.add(tgbShinki, null);
	pnlHdFGSub.add(tgbSansho, null);
	pnlHdFGSub.add(tgbKoushin, null);
	pnlHdFGSub.add(tgbCopy, null);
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
	pnlHdFGSub.add(lblBunsi,  null);
	pnlHdFGSub.add(lblSen,  null);

	// Captions go into the caption band; the order of these adds does not affect their absolute
	// positions.
	pnlBdMeisho.add(lblKariHojokamoku, null);
	pnlBdMeisho.add(lblKariZeikbn,  null);
	pnlBdMeisho.add(lblKariKamoku,  null);
	pnlBdMeisho.add(lblKariTekiyo, null);
	pnlBdMeisho.add(lblKariBumon, null);
	pnlBdMeisho.add(lblKariKn, null);
	pnlBdMeisho.add(lblKariZeiKn, null);
	pnlBdMeisho.add(lblKashiKamoku, null);
	pnlBdMeisho.add(lblKashiHojokamoku, null);
	pnlBdMeisho.add(lblKashiBumon, null);
	pnlBdMeisho.add(lblKashiTekiyo,  null);
	pnlBdMeisho.add(lblKashiZeikbn,  null);
	pnlBdMeisho.add(lblKashiKn, null);
	pnlBdMeisho.add(lblKashiZeiKn, null);
	pnlBdMeisho.add(lblKariTorihiki,  null);
	pnlBdMeisho.add(lblKashiTorihiki,  null);
	pnlBdMeisho.add(lblKariDummy1,  null);
	pnlBdMeisho.add(lblKashiDummy1,  null);
	pnlBdMeisho.add(lblfusen,  null);

    // The body arrays are added in an order that follows each layout's row arrangement; under
    // TekiyoOnly1 the tekiyo and dummy arrays come last, matching their move to the third row.
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkarihkamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
	  pnlBdFGSub.add(txtkaritorihiki, null);
	  pnlBdFGSub.add(txtkarizeikbn, null);
		// Subclass hook placed after the debit tax category so extra debit columns are added
		// before the debit amount and tax; the credit side gets the same hook with false.
		initCustomAdd(true);
	  pnlBdFGSub.add(txtkarikn, null);
      pnlBdFGSub.add(txtkarizeikn, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashihkamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
	  pnlBdFGSub.add(txtkashitorihiki, null);
	  pnlBdFGSub.add(txtkashizeikbn, null);
		initCustomAdd(false);
	  pnlBdFGSub.add(txtkashikn, null);
      pnlBdFGSub.add(txtkashizeikn, null);
      pnlBdFGSub.add(txtkaricodetekiyo, null);
      pnlBdFGSub.add(txtkaritekiyo, null);
	  pnlBdFGSub.add(txtkaridummy1, null);
      pnlBdFGSub.add(txtkashicodetekiyo, null);
      pnlBdFGSub.add(txtkashitekiyo, null);
	  pnlBdFGSub.add(txtkashidummy1, null);
    }
    else {
      // Default layout order: kamoku, hojo, bumon, tekiyo, torihiki, tax category, then amounts
      // and the dummy.
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkarihkamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
      pnlBdFGSub.add(txtkaricodetekiyo, null);
      pnlBdFGSub.add(txtkaritekiyo, null);
	  pnlBdFGSub.add(txtkaritorihiki, null);
	  pnlBdFGSub.add(txtkarizeikbn, null);
		initCustomAdd(true);
	  pnlBdFGSub.add(txtkarikn, null);
      pnlBdFGSub.add(txtkarizeikn, null);
	  pnlBdFGSub.add(txtkaridummy1, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashihkamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
      pnlBdFGSub.add(txtkashicodetekiyo, null);
      pnlBdFGSub.add(txtkashitekiyo, null);
	  pnlBdFGSub.add(txtkashitorihiki, null);
	  pnlBdFGSub.add(txtkashizeikbn, null);
		initCustomAdd(false);
	  pnlBdFGSub.add(txtkashikn, null);
	  pnlBdFGSub.add(txtkashizeikn, null);
	  pnlBdFGSub.add(txtkashidummy1, null);
    }

	// Subclass hook for body components that belong to neither side; it runs before the scroll bar
	// is added.
	initCustomAdd();
	// The scroll bar goes into the body panel so it scrolls alongside the rows it controls.
	pnlBdFGSub.add(bodyScrollBar, null);

	// Totals panel contents: both totals, the difference and their captions.
	pnlTlFGSub.add(lblKashiSumkn,  null);
	pnlTlFGSub.add(lblKariSumkn, null);
	pnlTlFGSub.add(txtkariSumkn, null);
	pnlTlFGSub.add(txtSagakukn, null);
	pnlTlFGSub.add(txtkashiSumkn, null);
	pnlTlFGSub.add(lblSagakukn,  null);

	// Top-level menus; the mode submenu is nested in Edit rather than placed on the bar.
	jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menSettei);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiPrint);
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
    // Nested mode menu; its items mirror tgbShinki, tgbKoushin and tgbSansho.
    menEdit.add(menMode);
    menMode.add(meiModeShinki);
    menMode.add(meiModeKoushin);
    menMode.add(meiModeSansho);
    menIdo.add(meiMidasi);
    menIdo.add(meiDenup);
    menIdo.add(meiDendown);
    menIdo.add(meiFusenup);
    menIdo.add(meiFusendown);
    // The settings menu holds the settings item and the font-size submenu.
    menSettei.add(meiDefBumon);
    menSettei.add(menMojiSize);
    menMojiSize.add(meiMojiSizeNormal);
    menMojiSize.add(meiMojiSizeLarge);
    menHelp.add(meiHelp);

  }

	/**
	 * Empty hooks called from initBaseAdd; a subclass adds extra per-side (isKari) or shared body
	 * components at a fixed point in the add order.
	 */
	protected void initCustomAdd(boolean isKari){}	
	/**
	 * Called once, after both sides' body arrays are added and before the scroll bar.
	 */
	protected void initCustomAdd(){}	

  /**
   * Frame setup in a fixed order: layout, subclass layout, panel adds, then mode sensitivity,
   * entry-group registration and listeners, which need every component already in place.
   */
  public void jbInit() throws Exception {
    // initCustomProperty runs after the base layout so a subclass can read or move the base
    // bounds.
    initBaseProperty();
    initCustomProperty();

    initBaseAdd();

	//<< 入力フィールドグループ
	pnlFG.setBackColor(null,CAcConstant.COLOR_BG_LINE,2,1);  //色付け
	// Mode sensitivity is registered before setEntryFrmItems hands pnlFG to the entry framework.
	setApModeSensitive();
	// Registers the body with MaxMeisai rows, the date field as first component and the debit
	// kamoku array; the same arrays are later read through CurrentField and CurrentIndex.
	setEntryFrmItems(pnlFG,MaxMeisai,3,getFirstCompo(),txtkarikamoku);
	// Listeners are attached only after every component is added and registered.
	addListeners();
	//伝票出力チェック
    HasPrintLink=true;

    //入力可能月度カレンダー
    GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);
	//月度カレンダー
	CDateRange dr = new CDateRange(NendoInfo.MeisaiKaishi ,NendoInfo.NyuryokuKano.getEnd()); 
		// The full month list runs from NendoInfo.MeisaiKaishi to the end of the input-allowed
		// range; getGatsudoRefRec searches this wider list, while the popup only offers
		// input-allowed months.
		GatsudoArrayAll = NendoInfo.getGatsudoArray(dr, true);
	// One popup for the kessan month field, built once; onFocusGetShori attaches it to txtDendt
	// whenever the voucher is a kessan one.
	GatsudoPopupList = new CPopupRefSortList(this,GatsudoArrayForPopup,null);

	//１件登録
	IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

	// The cursor direction is restored from the per-company setting before its caption is drawn.
	DirectionNormal = readSavedDirectionFlg();
	dispDirectionText();
	// Code display in the reference fields follows the menu frame's current setting.
	setCodeDispChanged(MenuFrm.isCodeDisp());
	// Applies the font-size setup through the inherited setMojiSizeProperties with the arguments 3
	// and 1.
	setMojiSizeProperties(3, 1);
  }

  /**
   * The close request is not passed to the superclass, so the window stays open unless
   * btnF12_actionPerformed decides to dispose it; all other window events go to the superclass.
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing runs the same checks as F12 and the Close menu, including the unsaved-change
    // choices.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
	  btnF12_actionPerformed(null);
    }
    else super.processWindowEvent(e);
  }

  /**
   * Registers mode sensitivity with pnlFG: the whole group and the date field are marked true,
   * while the fusen buttons and both dummy columns are marked false.
   */
  protected void setApModeSensitive() {
	pnlFG.setModeSensitive(true);
	pnlFG.setModeSensitive(txtDendt,true);
	pnlFG.setModeSensitive(btnfusen,false);
	pnlFG.setModeSensitive(txtkaridummy1,false);
	pnlFG.setModeSensitive(txtkashidummy1,false);

	// Under TekiyoOnly1 the debit tekiyo is also marked false, matching its read-only setup in
	// initBaseProperty.
	if(CAppInfo.getAppInfo().TekiyoOnly1) pnlFG.setModeSensitive(txtkaritekiyo,false);
  }

  /**
   * First component for focus after navigation, mode changes and saves; subclasses may return
   * another field.
   */
  protected JComponent getFirstCompo() {
	return txtDendt;
  }

  /**
   * Date editability: in the normal voucher frame a kessan voucher allows date editing only in new
   * mode (RecMode 1) and other vouchers in any mode except reference (3); the kessan frame (not
   * isTujoDenpyoFrm) allows editing in any mode except reference.
   */
  protected void setApType() {
	if(isTujoDenpyoFrm()){
		if(Denpyo.isKessan)txtDendt.setAcEditable(RecMode==1);
		else txtDendt.setAcEditable(RecMode!=3);
	}else txtDendt.setAcEditable(RecMode!=3);
	// The caption is refreshed together with editability, so a kessan voucher in the normal frame
	// shows the kessan caption.
	setLblDendt();
  }
  /**
   * Only a kessan voucher in the normal frame gets the kessan caption; every other case shows the
   * ordinary date caption.
   */
  public void setLblDendt(){
	if(isTujoDenpyoFrm()){
		if(Denpyo.isKessan)lblDendt.setText("決算伝票");
		else lblDendt.setText("伝票日付");
	}else lblDendt.setText("伝票日付");
  }
  /**
   * Empty hook called by createNewDenpyo after a new voucher is created, for subclasses that
   * preset the date field.
   */
  protected void settxtDendtDefaultDate() {
  }
  /**
   * The base frame always marks new vouchers as non-kessan; createNewDenpyo calls this so a
   * subclass can change the flag.
   */
  protected void setIsKessan() {
	Denpyo.isKessan=false;
  }
  /**
   * Once the window opens, focus goes to the first component (the date field by default).
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
	getFirstCompo().requestFocus();
  }

  /**
   * Opens the voucher search dialog after any unsaved changes are confirmed, then reads the
   * matching vouchers; NextCompo is left on the display button in every path.
   */
  void btnHyoji_enterd(SyreLiaEvent e) {
	// The flag is read first because assureModify clears it on OK; if the dialog is then cancelled
	// the original flag is put back.
	boolean isChanged = isModified();  //事前にフラグを保存しておく
	if(assureModify()) {
		CDenpyoKensakuDlg dlg;
		// The normal voucher frame passes the date as text; the kessan frame passes the month
		// record's date and the full month list.
		if(isTujoDenpyoFrm()){
			Object gatsudo=null;
			String s = null;	
			// For a kessan voucher the date is taken from the month record attached to txtDendt
			// and formatted, rather than the displayed month name.
			if(Denpyo.isKessan) s  = getDateRecFromtxtDendt().format();
			else s = txtDendt.getText();
			// The resizer is cloned so the dialog can size itself without sharing the frame's
			// resizer state.
			dlg = new CDenpyoKensakuDlg(this, s, txtDenno.getText(), resizer == null ? null : (CResizer) resizer.clone());
		}else dlg =new CDenpyoKensakuDlg(this,((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date,txtDenno.getText(),GatsudoArrayAll,
					resizer == null ? null : (CResizer) resizer.clone());
      // On OK the focus is put on the display button before reading, so the read starts from a
      // known focus.
      if(dlg.showDlg()) {
		btnHyoji.requestFocus();
		// Reads with the dialog's conditions and shows the first match (see getKensakuDenpyo).
		getKensakuDenpyo(dlg.selInfo);
		NextCompo = btnHyoji;

	  }
      else {
        // Cancel restores the flag saved before assureModify.
        setModified(isChanged);  //元のフラグに戻す
		NextCompo = btnHyoji;
      }
	}else  NextCompo = btnHyoji;
  }

  /**
   * Moves to the previous voucher (direction 2), passing lock = true only in update mode; MyArray
   * keeps the cursor.
   */
  void btnDenup_actionPerformed(ActionEvent e) {
	// Any line selection is dropped before the move, since the rows are about to be redrawn.
	clearSelectedLine();
    // Unsaved edits must be confirmed first; a cancel leaves everything unchanged.
    if(assureModify()) {
      setWaitCursor();
      try {
        // The lock on the current voucher is released before another one is fetched.
        if(IsLocked) MyArray.unlockDenpyo();
        // An exception is shown and the code below still runs, redrawing whatever Denpyo holds
        // afterwards.
        Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
      } catch (CAcException ex) {
		CMsgBox.show(this, ex);
      } finally {setNormalCursor();}
	  // Moving off a new voucher lands in reference mode; update and reference modes stay as they
	  // are.
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
	  // IsLocked follows RecMode, which is 2 only for an editable update.
	  IsLocked = RecMode == 2;
	  // The body scrolls back to the first line of the newly shown voucher.
	  TopIndex[Bodysu]=0;
      dispContents(0);
      // Up and down availability depends on the new cursor position, so it is recomputed after
      // every move.
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  /**
   * Moves to the next voucher (direction 1); passing the last one leaves Denpyo null and switches
   * to new mode.
   */
  void btnDendown_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		// The current date is kept in SvDate, so a new voucher created by moving past the end gets
		// the same date through getDefaultDendt.
		SvDate = Denpyo.DenDate;
        // Lock is requested only in update mode, as for the up button.
        Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  // Null means no next voucher; setExecMode(1) creates a new one dated from SvDate, so moving
	  // past a voucher dated D starts a new voucher dated D.
	  if(Denpyo == null) setExecMode(1);
      else setExecMode(ExecMode);
	  IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  /**
   * Moves to the previous voucher that has a fusen, using the same lock and mode rules as the up
   * button.
   */
  void btnFusenup_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		// getFusenDenpyo takes the same direction codes as getDenpyo: 2 backward here, 1 forward
		// in btnFusendown.
		Denpyo = MyArray.getFusenDenpyo(2, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
	  IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  /**
   * Moves to the next voucher with a fusen; unlike btnDendown, a new voucher stays in reference
   * mode.
   */
  void btnFusendown_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		// Forward search among fusen vouchers, locking only in update mode.
		Denpyo = MyArray.getFusenDenpyo(1, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
      IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }

  /**
   * Empty hook run just before the search dialog's help topics are set, so a subclass can change
   * kensakuHelpMain and kensakuHelpSub.
   */
  public void setKensakuHelp(){
  }


    /**
     *  簡単検索ボタンが押された時またはフォーカスを受け取った時に呼び出されます
     */
    void btnKensaku_enterd(SyreLiaEvent e){
        // Same save and restore of the modified flag as btnHyoji_enterd.
        boolean savemodify = isModified();
        // After confirmation the quick-search dialog opens with the conditions kept from its last
        // OK.
        if (assureModify()){
			// The approval flag from the login decides whether the dialog offers approval
			// conditions; isDlgFirstCall is true only for the first dialog this frame opens.
			CKensakuDlg kensakudlg = new  CKensakuDlg(this, Kensakuselinfo, false, false,
				CLoginInfo.getLoginInfo().getCanUseShonin(),
				resizer == null ? null : (CResizer)resizer.clone(), isDlgFirstCall);
			// Later dialogs get false here.
			isDlgFirstCall = false;
			// The hook may change the help topic fields before they are passed to the dialog.
			setKensakuHelp();
			kensakudlg.setHelpTopics(kensakuHelpMain, kensakuHelpSub);
            // OK keeps the new conditions in Kensakuselinfo so the next dialog starts from them.
            if (kensakudlg.showDlg()) {
                /* 伝票検索条件に基づいて伝票を表示 */
                Kensakuselinfo = kensakudlg.selInfo;
                btnKensaku.requestFocus();
                // Reads and displays using the conditions just kept.
                getKensakuDenpyo(Kensakuselinfo);
                NextCompo = btnKensaku;
            }
            else{
                /* 簡単検索がキャンセルされたので変更状態を戻す */
                setModified(savemodify);
                NextCompo = btnKensaku;
            }
        }
        else{
            NextCompo = btnKensaku;
        }
    }


	/**
	 *  伝票状態ボタンが押された時またはフォーカスを受け取った時に呼び出されます
	 */
	void btnDenStatus_enterd(SyreLiaEvent e){
	    // Approval details exist only for vouchers that went through approval; no dialog opens for
	    // a null or empty list.
	    List shoninInfo = Denpyo.getShoninInfo();
	    // With nothing to show, focus simply stays on the status button.
	    if ((shoninInfo == null) || (shoninInfo.size() == 0)) {
            /* 詳細ダイアログを表示しないので伝票状態ボタンに留まる */
            NextCompo = btnDenStatus;
            return;
	    }

		// The dialog is built from the whole voucher and only reads it; focus returns to the
		// status button either way.
		CShoninInfoDlg dlg= new CShoninInfoDlg(this, Denpyo);
		if(dlg.showDlg()){
			btnDenStatus.requestFocus();
		}
		/* 伝票状態ボタンに移動 */
		NextCompo = btnDenStatus;
	}


    /**
     *  新規ボタン(tgbShinki)がクリックされた時のイベントです
     */
    void tgbShinki_actionPerformed(ActionEvent e) {
		// Switches to new mode after confirming unsaved edits; on cancel the toggle group is reset
		// to the current mode.
		clearSelectedLine();
		if (assureModify()){
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				// A locked voucher is unlocked; an error is shown but the switch continues.
				if (IsLocked) MyArray.unlockDenpyo();
			}catch(CAcException err){ CMsgBox.show(this, err); }
			// The current voucher's date is kept so the new voucher starts with it
			// (getDefaultDendt prefers SvDate).
			SvDate = Denpyo.DenDate;
            // setExecMode(1) replaces Denpyo with a fresh voucher, so nothing from the previous
            // one is carried over except SvDate.
            setExecMode(1);
            // New mode has RecMode 1, so IsLocked becomes false.
            IsLocked = (RecMode == 2);
            dispContents(0);
			setEnabledUpDown();
			getFirstCompo().requestFocus();
        }
        else{
            // Re-selects the toggle that matches ExecMode, undoing the user's click.
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }
    /**
     *  更新ボタン(tgbKoushin)がクリックされた時のイベントです
     */
    void tgbKoushin_actionPerformed(ActionEvent e) {
		// Switches to update mode by reloading the current voucher (direction 0) with locking; the
		// scroll position is kept.
		clearSelectedLine();
        if (assureModify()){
        	setWaitCursor();
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
				// Reload with lock = true; a failure is shown and the mode still changes.
				Denpyo = MyArray.getDenpyo(0, true);
			}catch(CAcException err){ CMsgBox.show(this, err); }
			finally{ setNormalCursor(); }
            // A voucher with status 1 is shown read-only even here, because setExecMode turns
            // RecMode to 3 for it.
            setExecMode(2);
	        IsLocked = (RecMode == 2);
	        // Redraws at the current TopIndex so the user keeps their place in the lines.
	        dispContents(TopIndex[Bodysu]);
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }
    /**
     *  参照ボタン(tgbSansho)がクリックされた時のイベントです
     */
    void tgbSansho_actionPerformed(ActionEvent e) {
		// Switches to reference mode: reloads the current voucher without locking and keeps the
		// scroll position.
		clearSelectedLine();
		if (assureModify()){
        	setWaitCursor();
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
				// Lock = false, since nothing can be edited in reference mode.
				Denpyo = MyArray.getDenpyo(0, false);
			}catch(CAcException err){ CMsgBox.show(this, err); }
			finally{ setNormalCursor(); }
            // Reference mode makes RecMode 3, so IsLocked becomes false below.
            setExecMode(3);
		    IsLocked = (RecMode == 2);
	        dispContents(TopIndex[Bodysu]);
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }


    /**
     *  複写ボタン(tgbCopy)がクリックされた時のイベントです
     */
    void tgbCopy_actionPerformed(ActionEvent e) {
		// Copy mode: navigation is turned off first so no move can happen while the copied lines
		// are being placed.
		btnDenup.setEnabled(false);
		btnDendown.setEnabled(false);
		btnFusenup.setEnabled(false);
		btnFusendown.setEnabled(false);

		// The copy starts only after any selection is cleared and unsaved edits are confirmed.
		clearSelectedLine();
     	if (assureModify()){
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
			}catch(CAcException err){ CMsgBox.show(this, err); }

			// isKessan and the lines are captured before setExecMode(1) replaces Denpyo with a new
			// voucher.
			boolean svIsKessan = Denpyo.isKessan;
			// The count includes blank lines at the end, so blank rows are copied too.
			int svrowcnt = Denpyo.Meisai.size();

			// Line objects are held in an array so insertLine can take them by index.
			CXmlIO[] linedata = new CXmlIO[svrowcnt];
			for (int i=0; i<linedata.length; i++){
				// getLineObject returns Meisai.elementAt(i) of the voucher that is about to be
				// replaced.
				linedata[i] = (CXmlIO)getLineObject(i);
			}

			// Clearing SvDate makes the new voucher's date fall back to NendoInfo.getShoribi().
			SvDate = null;
            // Creates the empty new voucher that will receive the copied lines.
            setExecMode(1);
            IsLocked = (RecMode == 2);
            Denpyo.isKessan = svIsKessan;
            // A copied kessan voucher gets the default kessan date instead of the processing date.
            if (svIsKessan) Denpyo.DenDate = getKessanDefaultDendt();

            // Draws the empty voucher, which fills Meisai with MaxMeisai blank lines.
            dispContents(0);
			// insertLine places line i at CurrentIndex + TopIndex[Bodysu] + i, so setting
			// CurrentIndex to 0 here puts the copies at the top.
			CurrentField = txtkarikamoku;
    		CurrentIndex = 0;

    		// Each copy goes in before the blank lines: with 3 copied lines, Meisai becomes 3
    		// copies followed by 7 blanks (MaxMeisai 7).
    		for(int i=0; i<linedata.length; i++){
    			// insertLine re-validates each line against the new voucher's date and marks it
    			// new (GyoNo -1).
    			insertLine(i, linedata);
    		}
            // Copies count as unsaved edits, so leaving the frame asks for confirmation.
            setModified(true);
	        dispContents(TopIndex[Bodysu]);
			// The date text is emptied on screen while Denpyo.DenDate keeps the date set above.
			txtDendt.setText("");
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
	}


    /**
     * 移動方向ボタンがクリックされた時に移動方向を切り替えます
     */
    void btnDirection_actionPerformed(ActionEvent e) {
		// Flips between the normal and the alternate cursor flow; getNextCompoAndDsipcontens reads
		// the flag on each confirmation.
		DirectionNormal = !DirectionNormal;
        dispDirectionText();
        getCurrentCompo().requestFocus();
    }
	/**
	 * Shows "→" for the normal flow and "↓" for the alternate one.
	 */
	protected void dispDirectionText(){
		if (DirectionNormal) btnDirection.setText("移動→");
		else 				 btnDirection.setText("移動↓");
	}
    /**
     * Reads the saved direction for the connected company; a stored "1" means normal, any other
     * stored value means the alternate flow.
     */
    protected boolean readSavedDirectionFlg(){
    	// Key and per-company storage match saveDirectionFlg.
    	String dir = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID)
						.read(getMyInfoKey_Direction(), null);
    	// With nothing stored yet the normal direction is used.
    	if (dir != null) return dir.equals("1");
        return true;
    }
    /**
     * Saves the direction as "1" or "0" when the frame closes; a write failure is only printed.
     */
    protected void saveDirectionFlg(){
    	CMyInfo info = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
    	try{
			// The same key is shared by every frame using getMyInfoKey_Direction.
			info.write(getMyInfoKey_Direction(), null, (DirectionNormal ? "1" : "0"));
    	}catch(Exception err){ err.printStackTrace(); }
    }
    /**
     * Static so the key is the same for every instance and subclass.
     */
    protected static String getMyInfoKey_Direction(){
    	return "ShiwakeDenpyoNyuryokuDirection";
    }

    /**
     *  明細ページが上下する時に呼び出されます
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		// Scrolling is handled by the inherited onScrollBarChanged.
		onScrollBarChanged(e);
	}

	/**
	 * Menu save goes through btnF8_actionPerformed with a null event, so the Shift branch in
	 * preConfirm is skipped.
	 */
	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}
	/**
	 * Deletes the current voucher after confirmation, then shows another voucher from the array or
	 * closes the frame if none is left.
	 */
	void meiDelete_actionPerformed(ActionEvent e) {
    	// The delete runs only when the confirmation returns RTN_OK.
    	if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL)
			 == CMsgBox.RTN_OK)
    	{
        	// Blank lines are removed from Denpyo before the delete is sent to the array.
        	setWaitCursor();
			deleteBlankMeisai();
			try{
				// On failure the message is shown, the screen is redrawn and the voucher stays.
				MyArray.deleteDenpyo(); //DataRecが削除される
			}catch(CAcException err){
				setNormalCursor();
				CMsgBox.show(this, err);
				dispContents(TopIndex[Bodysu]);
				getCurrentCompo().requestFocus();
				return;
			}
			// With a borrowed array an empty list closes the frame after message 40.
			if (!IsMyArray){
			    if (MyArray.size() == 0){
					CMsgBox.show(this, 40, "", "CDenpyoFrm");
		            dispose();
		            return;
			   }
			   else{
				   try{
					   // Tries the current position (0), then the next (1), then the previous (2);
					   // if all three are null the frame closes.
					   Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
					   if (Denpyo == null){
						   Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
						   if (Denpyo == null){
							   Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
							   if (Denpyo == null){
								   dispose();
								   return;
							   }
						   }
					   }
			   	   }catch(CAcException err){
			   	   		setNormalCursor();
			   			CMsgBox.show(this, err);
			   			dispose();
			   			return;
			   	   }
			    }
		    }
			else{
				try{
					// With the frame's own array only the current position is read; an error
					// leaves Denpyo null, which leads to new mode below.
					Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
				}catch(CAcException err){
					setNormalCursor();
					CMsgBox.show(this, err);
			   		// IsMyArray is true on this path, so the error branch continues with Denpyo =
			   		// null.
			   		if (!IsMyArray) {
			   			dispose();
			   			return;
			   		}
			   		Denpyo = null;
				}
			}
			setNormalCursor();
			// SvDate is cleared so a new voucher created here takes the processing date.
			SvDate = null;
			// No voucher left means a new one (mode 1); otherwise the next one opens in update
			// mode.
			setExecMode(Denpyo == null ? 1 : 2);
            IsLocked = (RecMode == 2);
            dispContents(0);
			setEnabledUpDown();
            setModified(false);
            setBunbo();
            setBunshi();
			dispDenpyoMaisu();
	        getFirstCompo().requestFocus();
        }
        else{
            getCurrentCompo().requestFocus();
        }
    }
	/**
	 * The no-argument F8 variant runs the same delete confirmation as the menu.
	 */
	protected void btnF8_actionPerformed() {
		meiDelete_actionPerformed(null);
	}

	void meiPrint_actionPerformed(ActionEvent e) {
		// Print runs the no-argument F11, which opens the journal print frame.
		btnF11_actionPerformed();
	}
	void meiRefresh_actionPerformed(ActionEvent e) {
		// Refresh reloads the master data through the inherited Refresh.
		Refresh();
	}
	void meiClose_actionPerformed(ActionEvent e) {
		// Same path as the window close button and F12.
		btnF12_actionPerformed(null);
	}
	void meiCopy_actionPerformed(ActionEvent e) {
		// Copy, cut and paste work on whole lines through the inherited line clipboard helpers.
		lineCopy(true);
	}
	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	void meiLineIns_actionPerformed(ActionEvent e) {
		// Line insert and delete clear any line selection first, like F2 and F3.
		clearSelectedLine();
		insertDenpyoLine();
	}
	void meiLineDel_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		deleteDenpyoLine();
	}
	void meiShiwakeIns_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// Inserts one side at the current row; the side comes from getCurrentPosition.
		insertShiwake();
	}
	void meiShiwakeDel_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		deleteShiwake();
	}
	void meiTorikeshi_actionPerformed(ActionEvent e) {
		// Reset goes through F7, which checks that F7 is enabled and confirms unsaved edits.
		btnF7_actionPerformed(null);
	}
	void meiFusen_actionPerformed(ActionEvent e) {
		// Fusen runs F11 with a null event, which opens the fusen dialog for the current row.
		btnF11_actionPerformed(null);
	}
	void meiTeikei_actionPerformed(ActionEvent e) {
		// This item goes through F6, whose action depends on the F6 caption set by btnControl.
		btnF6_actionPerformed(null);
	}
	void meiTorokuDentemp_actionPerformed(ActionEvent e) {
		// Template registration uses the no-argument F6, which opens the template master detail
		// frame.
		btnF6_actionPerformed();
	}
	void meiModeShinki_actionPerformed(ActionEvent e) {
		tgbShinki_actionPerformed(null);
	}
	void meiModeKoushin_actionPerformed(ActionEvent e) {
		tgbKoushin_actionPerformed(null);
	}
	void meiModeSansho_actionPerformed(ActionEvent e) {
		tgbSansho_actionPerformed(null);
	}
	void meiMidasi_actionPerformed(ActionEvent e) {
		// Moves focus as F5 does, to the target named by getTobisaki.
		btnF5_actionPerformed(null);
	}
	void meiDenup_actionPerformed(ActionEvent e) {
		btnDenup_actionPerformed(null);
	}
	void meiDendown_actionPerformed(ActionEvent e) {
		btnDendown_actionPerformed(null);
	}
	void meiFusenup_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(null);
	}
	void meiFusendown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(null);
	}
	void meiHelp_actionPerformed(ActionEvent e) {
		// Help goes through the inherited F1 handler.
		btnF1_actionPerformed(null);
	}

	/**
     *  フォーカスがコントロールに入った時の処理を振り分けます
     *  @param    e フォーカス移動イベントのデータです
     */
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e){
        // Entry into a button is dispatched here; the fusen button opens the dialog and keeps
        // focus on the fusen button of the same row.
        if (e.Source == btnfusen){
            showFusen();
            // NextCompo is the fusen button of the row that opened the dialog.
            NextCompo = btnfusen[CurrentIndex];
        }
        else if (e.Source == btnHyoji){
			btnHyoji_enterd(e);
        }
        else if (e.Source == btnKensaku){
            btnKensaku_enterd(e);
        }
        else if (e.Source == btnDenStatus){
            btnDenStatus_enterd(e);
        }
        else if (e.Source == btnIkkatuDelete){
            btnIkkatuDelete_enterd(e);
        }
        // The superclass result is returned for every source, after any specific handling above.
        return super.onEnteredShori(e);
    }

    /**
     * Empty hook for subclasses that fill a shushi kamoku.
     */
    protected void setShushiKamoku() {
    }

    /**
     * Sets up the focused field: attaches the right popup list for the field's kind and row, then
     * refreshes the button and function-key state.
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // The superclass runs first so getCurrentCompo reflects the field that just gained focus.
        super.onFocusGetShori(e);
        // Compo is the concrete component; e.Source may be a whole row array, so Compo is what
        // gets cast.
        JComponent Compo = getCurrentCompo();
        CAcRefText RefTxt = null;
        // RefTxt stays null and Editable false for a read-only field; the popup branches below
        // then do nothing.
        boolean Editable = true;

        //フォーカスゲットできるのはAcRefTextのみ
        if(e.Source instanceof CAcRefText) {
            // A single reference field becomes RefTxt only when editable.
            if(((CAcText)Compo).getAcEditable())
                RefTxt = (CAcRefText)Compo;
            else
                Editable = false;
        }
        else if(e.Source instanceof CAcRefText[]) {
            // Same check when the source is a row array; Compo is the element for the current row.
            if(((CAcText)Compo).getAcEditable())
                RefTxt = (CAcRefText)Compo;
            else
                Editable = false;
        }
        // Parsed from the field in normal vouchers, or taken from the month record in kessan
        // vouchers.
        CDateRec DenDate = getDateRecFromtxtDendt();
        // 情報を求める対象日付が、年度情報の期間に含まれないなら、処理終了
        int RV = DenDate.checkDate();
        // The date is checked first for format, then against the fiscal year range; the first
        // non-zero code wins.
        if(RV == 0)        // 伝票日付文字列がnull or データ未入力でないかチェック
            RV = NendoInfo.checkDenDate(DenDate);
        if(RV != 0)        // 対象日付が年度期間内にない場合はポップアップリストを生成しない為
        {
            // An invalid or out-of-year date is replaced by null before the popup lists below are
            // built.
            DenDate = null;
        }
        // Kessan vouchers take their date from the month popup list.
        if(Denpyo.isKessan)
            txtDendt.setPopupList(GatsudoPopupList);

        // The non-short-circuit | evaluates every comparison; the result is the same as || for
        // these reference tests.
        if((e.Source == txtkarikamoku) | (e.Source == txtkashikamoku))        // ポップアップリストをセット
        {
            if(Editable) {
                // An empty kamoku master shows a no-record error on the field instead of a popup.
                if(KamokuArray == null || KamokuArray.getSize() == 0){
                    setErrMsgLabel(RefTxt, CMessages.getMessage(9), CMessages.getMessage(10));       // 勘定科目マスタが登録されていません
                }
                else{
                    // A new list is built for each focus so it uses the current date.
                    KamokuPopupList = new CPopupRefSortList(this, KamokuArray, DenDate);
                    RefTxt.setPopupList(KamokuPopupList);
                }
            }
        }
        else if(((e.Source == txtkarihkamoku) | (e.Source == txtkashihkamoku))) {
            if(Editable) {
                // The hojo list depends on the kamoku record of the same row and side.
                if(e.Source == txtkarihkamoku) {
                    CAcRefText kamokuText = txtkarikamoku[e.Index];
                    // getHkamokuArray returns null when that kamoku has no hojo, and the null is
                    // set as the popup list.
                    HkamokuPopupList = getHkamokuArray(txtkarikamoku[e.Index], (CKamokuRec)kamokuText.getRefRec(), DenDate);
                }
                else {
                    CAcRefText kamokuText = txtkashikamoku[e.Index];
                    HkamokuPopupList = getHkamokuArray(txtkashikamoku[e.Index], (CKamokuRec)kamokuText.getRefRec(), DenDate);
                }

                // The popup is set even when null, replacing any list left from an earlier kamoku.
                RefTxt.setPopupList(HkamokuPopupList);
            }
        }
        else if((e.Source == txtkaritekiyo) | (e.Source == txtkashitekiyo) | (e.Source == txtkaricodetekiyo) | (e.Source == txtkashicodetekiyo)) {
            if(Editable) {
                // Stays null when no side matched; the popup is then left untouched.
                CRefArray Tekiyo = null;

                // The row's kamoku and hojo records on both sides steer which tekiyo entries are
                // offered.
                CRefRec KariKamoku = txtkarikamoku[e.Index].getRefRec();
                CRefRec KariHKamoku = txtkarihkamoku[e.Index].getRefRec();
                CRefRec KashiKamoku = txtkashikamoku[e.Index].getRefRec();
                CRefRec KashiHKamoku = txtkashihkamoku[e.Index].getRefRec();

                // Debit tekiyo, typed or by code, is filtered by the debit kamoku and hojo only.
                if((e.Source == txtkaritekiyo) | (e.Source == txtkaricodetekiyo)) {
                    Tekiyo = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(KariKamoku == null ? null : KariKamoku.ID, KariHKamoku == null ? null : KariHKamoku.ID, null, null);
                }
                else if((e.Source == txtkashitekiyo) | (e.Source == txtkashicodetekiyo)) {
                    // Credit tekiyo is filtered by both sides' kamoku and hojo.
                    Tekiyo = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(KariKamoku == null ? null : KariKamoku.ID, KariHKamoku == null ? null : KariHKamoku.ID,
                                                                             KashiKamoku == null ? null : KashiKamoku.ID, KashiHKamoku == null ? null : KashiHKamoku.ID);
                }

                // No popup is set when the filtered list is empty.
                if(Tekiyo != null && Tekiyo.size() > 0) {
                    TekiyoPopupList = new CPopupRefSortList(this, Tekiyo, DenDate);
                    RefTxt.setPopupList(TekiyoPopupList);
                }

                // Returning from the code field puts the caret at the end of the selection, so the
                // text added from the code is kept.
                if(e.Source == txtkaritekiyo) {
                    txtkaritekiyo[e.Index].setIsTekiyo(true);
                    // isFromCodeTekiyo is set when the code field gains focus and cleared here
                    // once the caret is placed.
                    if(isFromCodeTekiyo())
                        txtkaritekiyo[e.Index].setCaretPosition(txtkaritekiyo[e.Index].getSelectionEnd());
                    setFromCodeTekiyo(false);
                }
                if(e.Source == txtkashitekiyo) {
                    txtkashitekiyo[e.Index].setIsTekiyo(true);
                    if(isFromCodeTekiyo())
                        txtkashitekiyo[e.Index].setCaretPosition(txtkashitekiyo[e.Index].getSelectionEnd());
                    setFromCodeTekiyo(false);
                }
                // The code field starts empty at every focus, and the flag tells the tekiyo field
                // that focus came through it.
                if(e.Source == txtkaricodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtkaricodetekiyo[e.Index].setText("");
                }
                else if(e.Source == txtkashicodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtkashicodetekiyo[e.Index].setText("");
                }
            }
        }
        else if((e.Source == txtkaribumon) | (e.Source == txtkashibumon)) {
            if(Editable) {
                // The input bumon list is reloaded at each focus, so changes in restrictions take
                // effect at once.
                setInpBumonRefArray();
                // The bumon list depends on the kamoku of the same row and side.
                CAcRefText KamokuRef = e.Source == txtkaribumon ? txtkarikamoku[e.Index] : txtkashikamoku[e.Index];
                // getBumonArray returns null when the kamoku has no bumon on the field's date.
                BumonPopupList = getBumonArray(e.Source == txtkaribumon ? txtkaribumon[e.Index] : txtkashibumon[e.Index], (CKamokuRec)KamokuRef.getRefRec(), DenDate);
                RefTxt.setPopupList(BumonPopupList);
            }
        }
        else if((e.Source == txtkaritorihiki) | (e.Source == txtkashitorihiki)) {
            if(Editable) {
                // The torihiki list depends on both the kamoku and the hojo of the row.
                CAcRefText KamokuRef = e.Source == txtkaritorihiki ? txtkarikamoku[e.Index] : txtkashikamoku[e.Index];
                CAcRefText TorihikiRef = e.Source == txtkaritorihiki ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                CAcRefText HKamokuRef = e.Source == txtkaritorihiki ? txtkarihkamoku[e.Index] : txtkashihkamoku[e.Index];
                // getBzTorihikiArray returns null when the kamoku and hojo pair has no torihiki.
                BzTorihikiPopupList = getBzTorihikiArray(TorihikiRef, (CKamokuRec)KamokuRef.getRefRec(), (CHojokamokuRec)HKamokuRef.getRefRec(), DenDate);
                RefTxt.setPopupList(BzTorihikiPopupList);
            }
        }
        else if((e.Source == txtkarizeikbn) | (e.Source == txtkashizeikbn)) {
            if(Editable) {
                // With an empty tax master the error is shown only when the row already has a
                // kamoku.
                if(ZeikbnArray == null || ZeikbnArray.getSize() == 0) {
                    // The row's kamoku is read from Meisai at e.Index + TopIndex[Bodysu], not from
                    // the kamoku field.
                    CKamokuRec Kamoku    = e.Source == txtkarizeikbn ? ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Karikata.Kamoku :
                                                                         ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Kashikata.Kamoku;
                    if(Kamoku != null)
                        setErrMsgLabel(RefTxt, CMessages.getMessage(9), CMessages.getMessage(13));
                }
                else {
                    ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, DenDate);
                    RefTxt.setPopupList(ZeikbnPopupList);
                }
            }
        }
        else if((e.Source == txtkarisegment1) | (e.Source == txtkashisegment1)) {
            if(Editable){
                // Construction-industry logins get segments filtered by the row's torihikisaki and
                // date (getSegmentArray).
                boolean Kensetsu = CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
                if(Kensetsu == true){
                    CAcRefText TorihikiRef = e.Source == txtkarisegment1 ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                    // getSegmentArray returns an empty array rather than null, so the size check
                    // below guards the popup.
                    CRefArray Segment1 = getSegmentArray(Segment1Array, (CBzTorihikisakiRec)TorihikiRef.getRefRec(), DenDate);
                    if(Segment1 != null && Segment1.getSize() != 0){
                        Segment1PopupList = new CPopupRefSortList(this, Segment1, DenDate);
                        RefTxt.setPopupList(Segment1PopupList);
                    }
                }
                else{
                    // Without the construction setting every segment in the master is offered.
                    if(Segment1Array != null && Segment1Array.getSize() != 0){
                        Segment1PopupList = new CPopupRefSortList(this, Segment1Array, DenDate);
                        RefTxt.setPopupList(Segment1PopupList);
                    }
                }
            }
        }
        else if((e.Source == txtkarisegment2) | (e.Source == txtkashisegment2)) {
            if(Editable){
                // Segment 2 follows the same rule as segment 1, using Segment2Array.
                boolean Kensetsu = CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
                if(Kensetsu == true){
                    CAcRefText TorihikiRef = e.Source == txtkarisegment2 ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                    CRefArray Segment2 = getSegmentArray(Segment2Array, (CBzTorihikisakiRec)TorihikiRef.getRefRec(), DenDate);
                    if(Segment2 != null && Segment2.getSize() != 0){
                        Segment2PopupList = new CPopupRefSortList(this, Segment2, DenDate);
                        RefTxt.setPopupList(Segment2PopupList);
                    }
                }
                else{
                    if(Segment2Array != null && Segment2Array.getSize() != 0){
                        Segment2PopupList = new CPopupRefSortList(this, Segment2Array, DenDate);
                        RefTxt.setPopupList(Segment2PopupList);
                    }
                }
            }
        }
        // F5 and F6 captions and the menu and button states follow the newly focused field.
        btnControl();        // ボタンコントロール
        // While Shift is held the function properties are left as they are.
        if(IsShiftPressed == false)
            setFuncProperties();        // F1-F8ファンクションキー・ボタンファンクションの有効・無効設定
    }
    /**
     * Leaving a code tekiyo field restores the normal tekiyo layout on its row, then puts focus
     * back on the current component.
     */
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);

        // Only the code fields need this; the normal layout must be back before the user sees the
        // row again.
        if(e.Source == txtkaricodetekiyo) {
            // Row CurrentIndex is used for both the tekiyo and the code component.
            switchNormalTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
            getCurrentCompo().requestFocus();
        }
        else if(e.Source == txtkashicodetekiyo) {
            switchNormalTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
            getCurrentCompo().requestFocus();
        }
    }
    /**
     * 明細部の最後でリターンキー、テンキーのENTERキーが押されたときの処理
     *
     * 必要に応じて呼び出し元ガイド処理をオーバライドする
     * @param keyCode キーコード
     * @param modifiers 修飾キー
     */
    protected boolean onBodyEndShori(int keyCode, int modifiers)
    {
        // 伝票の明細行数（空白行も含む）を渡す
        return super.onBodyEndShori(keyCode, modifiers, 0, Denpyo.Meisai.size());
    }
    /**
     * In new mode, change events from the date field are not passed to the superclass; any other
     * source or mode is.
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // Only the date field in new mode is skipped here.
        if(e.Source == txtDendt && ExecMode == 1) {
            return;
        }
        super.onChangedShori(e);
    }
/**
 * <p>タイトル: 伝票入力フレーム</p>
 * <p>説明: 伝票入力フレームクラス</p>
 */

  /**
   * 確定時の処理
   * @param e SyreLiaEvent
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent e) {
    // The superclass runs first, before Shiwake and KariKashi are set for this event.
    super.onConfirmShori(e);

    // Called on the array at the start of every confirmation.
    this.MyArray.hello();

    // Shiwake stays null for header fields (CurrentIndex < 0); only the txtDendt branch below runs
    // in that case.
    Shiwake = null;
    // A negative CurrentIndex means the event came from the header.
    if(CurrentIndex < 0) ;
    else if(e.Source == txtkarikamoku | e.Source == txtkarihkamoku | e.Source == txtkaritekiyo
       | e.Source == txtkaribumon | e.Source == txtkarizeikbn | e.Source == txtkarikn
       | e.Source == txtkarizeikn | e.Source == txtkaritorihiki | e.Source == txtkaricodetekiyo
       | e.Source == txtkarisegment1 | e.Source == txtkarisegment2) {
      KariKashi = true;
      // e.Index is the row within the visible block, and TopIndex[Bodysu] is the first visible
      // row. For example, offset 5 and index 2 select Meisai element 7.
      Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Karikata;
    } else {
      // Any body source not on the debit list counts as credit, including credit amount and tax
      // fields.
      KariKashi = false;
      Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Kashikata;
    }

    // CopyFlg tells the kamoku and tax category checks that the value was filled by copying, which
    // makes them apply defaults as if changed.
    boolean CopyFlg = false;
    // Item copy runs only when the menu frame enables it for this frame type, on ENTER without
    // Alt.
    if(MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_DENPYO) && e.Command.equals("ENTER")
                                            && !e.isWithAltKey()) {
      //項目コピー
      int LineNo = TopIndex[Bodysu] + e.Index;
      if(LineNo > 0 && LineNo <= Denpyo.Meisai.size()) {

        // The previous line supplies both sides; each copy helper takes the side that matches
        // KariKashi.
        CDenpyoLine PretLine = (CDenpyoLine)Denpyo.Meisai.get(LineNo - 1);
        CShiwake PretShiwake = PretLine.Karikata;

        CShiwake preKashiShiwake = PretLine.Kashikata;

        // Each copy helper fills only an empty, editable field, so typed values are never
        // overwritten.
        if(e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
          CopyFlg = copyPretxtKamoku(KariKashi?txtkarikamoku[e.Index]:txtkashikamoku[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {
          CopyFlg = copyPretxtHKamoku(KariKashi?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkaribumon | e.Source == txtkashibumon) {
          CopyFlg = copyPretxtBumon(KariKashi?txtkaribumon[e.Index]:txtkashibumon[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
          CopyFlg = copyPretxtTekiyo(KariKashi?txtkaritekiyo[e.Index]:txtkashitekiyo[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkaritorihiki | e.Source == txtkashitorihiki) {
          // Torihiki copy also needs the voucher date, since in balance-managed mode the copied
          // record must be valid on it.
          CopyFlg = copyPretxtTorihikisaki(KariKashi?txtkaritorihiki[e.Index]:txtkashitorihiki[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake, Denpyo.DenDate);
        } else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
          CopyFlg = copyPretxtZeikbn(KariKashi?txtkarizeikbn[e.Index]:txtkashizeikbn[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkarisegment1 | e.Source == txtkashisegment1) {
          CopyFlg = copyPretxtSegment1(KariKashi?txtkarisegment1[e.Index]:txtkashisegment1[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (e.Source == txtkarisegment2 | e.Source == txtkashisegment2) {
          CopyFlg = copyPretxtSegment2(KariKashi?txtkarisegment2[e.Index]:txtkashisegment2[e.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        }
      }
    }

    // Hojo-to-tekiyo copy runs on ENTER without Alt and only when the hojo value changed.
    if(MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_DENPYO) && e.Command.equals("ENTER")
                                                  && e.ChangeFlg
                                                  && !e.isWithAltKey()) {
      //補助科目名を摘要にコピーする

      int LineNo = TopIndex[Bodysu] + e.Index;
      // The line is read from Meisai directly; this block runs before checktxtHkamoku, so the
      // Shiwake still holds the old hojo record.
      if(LineNo >= 0) {

        // TargetLine supplies both sides, so the name can be written to the opposite tekiyo too.
        CDenpyoLine TargetLine = (CDenpyoLine)Denpyo.Meisai.get( LineNo );
        CShiwake TargetShiwake = TargetLine.Karikata;

        CShiwake TargetKashiShiwake = TargetLine.Kashikata;

        if(e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {

          // Under TekiyoOnly1 the credit field holds the single tekiyo, so a debit hojo writes
          // into txtkashitekiyo and treats txtkaritekiyo as the opposite.
          boolean IsTekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;

          // For a credit hojo the roles swap: the credit field and Kashikata are the own side, the
          // debit field and Karikata the opposite.
          CopyFlg = copytxtHKamokuToTekiyo( KariKashi?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index],//有効行の補助科目コントロール
                                            //"借方"
                                            KariKashi && !IsTekiyoOnly1 ?
                                            txtkaritekiyo[e.Index] : txtkashitekiyo[e.Index], //有効行の摘要コントロール
                                            KariKashi?TargetShiwake:TargetKashiShiwake, //有効行の借/貸仕訳
                                            //"貸方"
                                            KariKashi && !IsTekiyoOnly1 ?
                                            txtkashitekiyo[e.Index] : txtkaritekiyo[e.Index], //転記行の摘要コントロール
                                            KariKashi?TargetKashiShiwake:TargetShiwake, //転記行の貸/借仕訳
                                            IsTekiyoOnly1); //借方のみ摘要生成か
        }
      }
    }

    //明細はリピートなので、Indexに注意
    if(e.Source == txtkaricodetekiyo) { //コード摘要コントロール
      // A code lookup with a record appends that record's display name to the tekiyo text.
      if(txtkaricodetekiyo[e.Index].getRefRec() != null){
        // Only an empty tekiyo keeps the code's record as its reference; appending to existing
        // text makes the result free text with no record.
        if(txtkaritekiyo[e.Index].getText().equals("")
        || txtkaritekiyo[e.Index].getText().length()==0
        ){
         //摘要テキストが未入力
         txtkaritekiyo[e.Index].setRefRec(txtkaricodetekiyo[e.Index].getRefRec());
        }else{
            //摘要テキストが入力されていれば、参照レコードはNULLにする
            txtkaritekiyo[e.Index].setRefRec(null);
        }
        // For example "Rent " plus a record named "March" gives "Rent March" with no reference
        // record attached.
        txtkaritekiyo[e.Index].setText(  txtkaritekiyo[e.Index].getText()
                                        + txtkaricodetekiyo[e.Index].getRefRec().HyojiMeisho
                                        , true);
        // The code field's record is cleared so the next lookup starts fresh.
        txtkaricodetekiyo[e.Index].setRefRec(null);
    }
    } else if ( e.Source == txtkashicodetekiyo ){
        //明細はリピートなので、Indexに注意
      if(txtkashicodetekiyo[e.Index].getRefRec() != null){
        //摘要コードコントロールを参照して、摘要コンポーネントに表示文字列を表示する
        if(txtkashitekiyo[e.Index].getText().equals("")
        || txtkashitekiyo[e.Index].getText().length()==0
        ){
         // Credit side follows the same rule: the record is kept only if the tekiyo was empty.
         txtkashitekiyo[e.Index].setRefRec(txtkashicodetekiyo[e.Index].getRefRec());
        }else{
            //摘要テキストが入力されていれば、参照レコードはNULLにする
            txtkashitekiyo[e.Index].setRefRec(null);
        }
        txtkashitekiyo[e.Index].setText(  txtkashitekiyo[e.Index].getText()
                                             + txtkashicodetekiyo[e.Index].getRefRec().HyojiMeisho
                                             , true);
        // After the lookup, focus is sent back to the credit tekiyo of the current row.
        txtkashicodetekiyo[e.Index].setRefRec(null);
      }
      //フォーカスは貸方摘要コントロールに飛ばす
      txtkashitekiyo[CurrentIndex].requestFocus();
    }

    //各項目チェック
    if(e.Source == txtDendt){
      // The date check depends on the voucher kind: kessan vouchers validate the month record,
      // others the typed text.
      int errCode = 0;

      // Both checks write the result into Denpyo.DenDate and return a message number, with 0 for
      // success.
      if(Denpyo.isKessan)
        errCode = checktxtDendtFromPopup(e);
      else
        errCode = checktxtDendt(e);


      // 確定時の年度チェック
      if((e.Command.equals("ENTER"))
      && (errCode == 0)
      && NendoInfo.isCurrentNendo(Denpyo.DenDate)) {
        // Message 38 appears on ENTER with a valid date that NendoInfo.isCurrentNendo reports as
        // in the current fiscal year.
        CMsgBox.show(this, 38, "");
      }

      // A failed check shows its message on the date field.
      if(errCode != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(errCode));
      }

      // A changed date re-runs the per-side consistency check on row 0 and every non-blank line,
      // then redraws the visible rows.
      if(e.ChangeFlg){
        int max = Denpyo.Meisai.size();
        for(int i = 0; i < max; i++) {//全明細の年度整合性チェック
          // isYukoLine treats row 0 as always valid, so the first line is always rechecked.
          if(isYukoLine(i)){
            consistencyCheck(i);//年度整合性チェック
          }
        }
        // dispMeisai redraws without trimming lines or touching the header.
        dispMeisai();
      }
    } else if(e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
      // Each body field kind has its own checker; all of them write into the Shiwake chosen above.
      checktxtKamoku(e, CopyFlg);
    } else if(e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {
      checktxtHkamoku(e);
    } else if(e.Source == txtkaritekiyo | e.Source == txtkashitekiyo
              | e.Source == txtkaricodetekiyo | e.Source == txtkashicodetekiyo) {
        // Tekiyo by text or by code goes through the same checker, which reads the tekiyo field
        // itself.
        checktxtTekiyo(e);
    } else if(e.Source == txtkaribumon | e.Source == txtkashibumon) {
      checktxtBumon(e);
    } else if(e.Source == txtkaritorihiki | e.Source == txtkashitorihiki) {
      checktxtTorihiki(e);
    } else if(e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
      // CopyFlg makes the tax category checker recompute tax even when the text did not change.
      checktxtZeikbn(e, CopyFlg);
    } else if(e.Source == txtkarikn) {
      // Amount fields are split by side because the balance fill differs in sign.
      checktxtkariKn(e);
    } else if(e.Source == txtkashikn) {
      checktxtkashiKn(e);
    } else if(e.Source == txtkarizeikn | e.Source == txtkashizeikn) {
      checktxtZeikn(e);
    } else if(e.Source == txtkarisegment1 | e.Source == txtkashisegment1) {
      checktxtSegment(e, 1);
    } else if(e.Source == txtkarisegment2 | e.Source == txtkashisegment2) {
      checktxtSegment(e, 2);
    }
  }

  /**
   * セグメントチェック
   * @param ev SyreLiaEvent
   * @param SegmentNo 1or2
   */
  protected void checktxtSegment(SyreLiaEvent ev, int SegmentNo) {
    // Only the segment record is needed; KamokuRec here is a local that hides the field of the
    // same name.
    CSegmentRec SegmentRec;
    // KariKashi was set by onConfirmShori for this event.
    if(KariKashi) {
      CKamokuRec KamokuRec = (CKamokuRec)txtkarikamoku[ev.Index].getRefRec();
      SegmentRec = (CSegmentRec)(SegmentNo==1?txtkarisegment1[ev.Index]:txtkarisegment2[ev.Index]).getRefRec();
    } else {
      CKamokuRec KamokuRec = (CKamokuRec)txtkashikamoku[ev.Index].getRefRec();
      SegmentRec = (CSegmentRec)(SegmentNo==1?txtkashisegment1[ev.Index]:txtkashisegment2[ev.Index]).getRefRec();
    }

    // A null record clears the segment slot and its code.
    if(SegmentRec != null) {
      // An out-of-range segment blocks only on ENTER; any other command still stores the record.
      if(!SegmentRec.inRange(this.Denpyo.DenDate)
      && ev.Command.equals("ENTER"))
      {
        // 187 for a deleted record, 42 for one outside its validity.
        if(SegmentRec.isDeleted()){
          CMsgBox.show(this, 187,"","CDenpyoFrm");
        }else{
          CMsgBox.show(this, 42, "","CDenpyoFrm");
        }
        NextCompo = getCurrentCompo();
        return;
      }

      // Slot SegmentNo - 1: segment 1 uses index 0, segment 2 index 1.
      Shiwake.setSegmentRecs(SegmentNo-1, SegmentRec);
      Shiwake.setSegmentCd(SegmentNo-1, SegmentRec.ID);
    } else {
      // Clearing uses an empty code rather than null.
      Shiwake.setSegmentRecs(SegmentNo-1, null);
      Shiwake.setSegmentCd(SegmentNo-1, "");
    }
  }

  /**
   * セグメント１コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtSegment1(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Copies segment 1 from the previous line only into an empty, editable field; returns true
    // when it copied.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    // AcTrim treats whitespace-only text as empty, so such a field is still filled.
    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Both the record and a non-empty code must exist on the previous line.
    if(PretShiwake != null
    && PretShiwake.getSegmentRecs(0) != null
    && PretShiwake.getSegmentCds(0) != null && PretShiwake.getSegmentCds(0).length() > 0) {
      Shiwake.setSegmentRecs(0, PretShiwake.getSegmentRecs(0));
      Shiwake.setSegmentCd(0, PretShiwake.getSegmentCds(0));
      PostCompo.setText(Shiwake.getSegmentRecs(0).HyojiMeisho);
      PostCompo.setRefRec(Shiwake.getSegmentRecs(0));
      return true;
    }
    return false;
  }

  /**
   * セグメント２コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtSegment2(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Same rule as copyPretxtSegment1 for segment slot 1.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // The previous line must have a record and a non-empty code in slot 1.
    if(PretShiwake != null
    && PretShiwake.getSegmentRecs(1) != null
    && PretShiwake.getSegmentCds(1) != null && PretShiwake.getSegmentCds(1).length() > 0) {
      Shiwake.setSegmentRecs(1, PretShiwake.getSegmentRecs(1));
      Shiwake.setSegmentCd(1, PretShiwake.getSegmentCds(1));
      PostCompo.setText(Shiwake.getSegmentRecs(1).HyojiMeisho);
      PostCompo.setRefRec(Shiwake.getSegmentRecs(1));
      return true;
    }
    return false;
  }

  /**
   * 補助科目名から借方摘要・貸方摘要を生成
   * @param PostCompoHojokamoku CAcRefText 有効行の補助科目コンポーネント
   * @param PostCompo CAcRefText 有効行の摘要コンポーネント
   * @param PretShiwake CShiwake 有効行の仕訳
   * @param PostCompoOpposite CAcRefText 反対側の摘要コンポーネント
   * @param TargetShiwake CShiwake 反対側の仕訳
   * @param TekiyoOnly1 boolean 借方のみ摘要を生成するかどうか
   * @return boolean
   */
   protected boolean copytxtHKamokuToTekiyo( CAcRefText PostCompoHojokamoku,
                                             CAcRefText PostCompo, CShiwake PretShiwake,
                                             CAcRefText PostCompoOpposite, CShiwake TargetShiwake, boolean TekiyoOnly1) {

    // The copy is skipped only when both the hojo field and the target tekiyo field are read-only.
    if(!PostCompoHojokamoku.getAcEditable()
    && !PostCompo.getAcEditable())
      return false; //非活性保守用

    // PretShiwake still holds the previous hojo (onConfirmShori calls this before
    // checktxtHkamoku), so its name is the text to remove; the new name comes from the hojo
    // field's record.
    String HojokamokuHyojiMeisho = PretShiwake.Hojokamoku==null||PretShiwake.Hojokamoku.HyojiMeisho==null?"":PretShiwake.Hojokamoku.HyojiMeisho;

    /////有効行側の処理//////////////////////////////////////////
    String Hojokamokuname = PostCompoHojokamoku.getRefRec() == null ? "" : PostCompoHojokamoku.getRefRec().getDispString();//補助科目名

    //現在摘要テーブルのスペース補正
    String target = PostCompo.getText();
    // A space is appended only when the field text is non-empty and does not already end with one.
    String TargetSpace1 = target.length()>0&&!target.endsWith(" ")?" ":"";

    // Editing the text makes the tekiyo free text, so the tekiyo record and its ID are dropped.
    PretShiwake.Tekiyo = null;
    PretShiwake.TekiyoID = "";
    // A null TekiyoText is seeded from the field before the name is removed and added.
    if(PretShiwake.TekiyoText == null) {
      PretShiwake.TekiyoText = PostCompo.getText();
    }

    //既存摘要・補助名存在チェック
    if(PretShiwake.TekiyoText.length()>0){
      // The separator goes on before the old name is removed, so either a leading or a trailing
      // space around it can match.
      PretShiwake.TekiyoText = PretShiwake.TekiyoText + TargetSpace1;
    }
    // replace treats the name as literal text, not as a regular expression. Example: "Rent ABC"
    // gets a space to become "Rent ABC ", loses " ABC" to give "Rent ", and after the new name
    // "XYZ" is appended ends as "Rent XYZ".
    if( HojokamokuHyojiMeisho.length() > 0){
      //既存摘要文字列から、補助科目名（表示名）を削除
      PretShiwake.TekiyoText = PretShiwake.TekiyoText.replace( " " + HojokamokuHyojiMeisho, "" );
      // Both " name" and "name " forms are removed, whichever matches.
      PretShiwake.TekiyoText = PretShiwake.TekiyoText.replace( HojokamokuHyojiMeisho + " ", "" );
    }
    //摘要の結合
    PretShiwake.TekiyoText = PretShiwake.TekiyoText + Hojokamokuname;

    //桁数チェック
    if( PretShiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
      // The limit is in bytes as returned by getBytes (platform default charset); text over the
      // limit is replaced by the field's current text.
      PretShiwake.TekiyoText = PostCompo.getText();
    }

    // The field shows the rebuilt text without a reference record.
    PostCompo.setText( PretShiwake.TekiyoText );
    PostCompo.setRefRec(null);

     /////反対側の処理//////////////////////////////////////////
    if(TargetShiwake.IsBlankShiwake()){
      // A blank opposite side is left untouched, and the copy still counts as done.
      return true;
    }

    // The opposite field's text decides whether a separator space is needed there.
    String opposite = PostCompoOpposite.getText();
    String OppositeSpace1 = opposite.length()>0&&!opposite.endsWith(" ")?" ":"";

    // The opposite side also becomes free text.
    TargetShiwake.Tekiyo = null;
    TargetShiwake.TekiyoID = "";
    // Under TekiyoOnly1 the opposite side gets the same text, and no field is updated for it.
    if(TekiyoOnly1){
      TargetShiwake.TekiyoText = PretShiwake.TekiyoText;//つける
    }else{//つけない

      //既存摘要・補助名存在チェック
      if(TargetShiwake.TekiyoText != null){
        // The opposite text gets a separator, loses the old name and gains the new one, as on the
        // own side.
        TargetShiwake.TekiyoText = TargetShiwake.TekiyoText + OppositeSpace1;
        if( HojokamokuHyojiMeisho.length() > 0){
          //既存摘要文字列から、補助科目名（表示名）を削除
          TargetShiwake.TekiyoText = TargetShiwake.TekiyoText.replace( " " + HojokamokuHyojiMeisho, "" );
          TargetShiwake.TekiyoText = TargetShiwake.TekiyoText.replace( HojokamokuHyojiMeisho + " ", "" );
        }
        //補助科目名の結合
        TargetShiwake.TekiyoText = TargetShiwake.TekiyoText + Hojokamokuname;
      }else{
        // With no text yet the opposite side gets just the new hojo name.
        TargetShiwake.TekiyoText = Hojokamokuname;
      }

      //桁数チェック
      if( TargetShiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType) ){
         // Over the byte limit the opposite side falls back to the own side's final text.
         TargetShiwake.TekiyoText = PretShiwake.TekiyoText;
      }

      // The opposite field shows the result as free text.
      PostCompoOpposite.setText(TargetShiwake.TekiyoText);
      PostCompoOpposite.setRefRec(null);

    }
    // True means a copy was applied, which onConfirmShori passes on as CopyFlg.
    return true;
  }

  /**
   * 科目コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtKamoku(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Copies the previous line's kamoku only into an empty, editable field; the copied record is
    // shown with getDispHyojiMeisho.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    // Whitespace-only text counts as empty after AcTrim.
    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // The previous side must have both the record and a non-empty ID.
    if(PretShiwake != null
    && PretShiwake.Kamoku != null
    && PretShiwake.KamokuID != null && PretShiwake.KamokuID.length() > 0) {
      // The record and ID go into the Shiwake, so checktxtKamoku then sees a filled kamoku.
      Shiwake.Kamoku = PretShiwake.Kamoku;
      Shiwake.KamokuID = PretShiwake.KamokuID;
      // The display follows the code-display setting through getDispHyojiMeisho.
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Kamoku));
      PostCompo.setRefRec(Shiwake.Kamoku);
      return true;
    }
    return false;
  }

  /**
   * 補助科目コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtHKamoku(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Hojo copy applies only within the same kamoku: the current kamoku must have hojo and share
    // the previous line's kamoku ID.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // The conditions read Shiwake.Kamoku and PretShiwake.Kamoku, so both sides' kamoku must
    // already be set.
    if(PretShiwake != null
    && PretShiwake.Hojokamoku != null
    && Shiwake.Kamoku.hasHojokamoku()
    && Shiwake.Kamoku.ID.equals(PretShiwake.Kamoku.ID)
    ) {
      Shiwake.Hojokamoku = PretShiwake.Hojokamoku;
      Shiwake.HojokamokuID = PretShiwake.HojokamokuID;
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Hojokamoku));
      PostCompo.setRefRec(Shiwake.Hojokamoku);
      return true;
    }
    return false;
  }

  /**
   * 部門コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtBumon(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Bumon copy needs a previous bumon record with a non-empty ID.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Unlike hojo, bumon is copied without comparing the two lines' kamoku.
    if(PretShiwake != null
    && PretShiwake.Bumon != null
    && PretShiwake.BumonID != null && PretShiwake.BumonID.length() > 0
    ) {
      Shiwake.Bumon = PretShiwake.Bumon;
      Shiwake.BumonID = PretShiwake.BumonID;
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Bumon));
      PostCompo.setRefRec(Shiwake.Bumon);
      return true;
    }
    return false;
  }

  /**
   * 前回データをコピー　取引先<br>
   * .
   */
  protected boolean copyPretxtTorihikisaki(CAcRefText txtt, CShiwake shiw, CShiwake pre, CDateRec dendt) {

    // Copies the torihikisaki into an empty, editable field; the copy differs with balance
    // management.
    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    // Existing text, even typed free text, blocks the copy.
    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    // bReg is the result; it stays false when the previous side is null.
    boolean bReg = false;
    if (pre != null) {
      // コード型 コード 及び 有効範囲チェック
      if (isTorihikiZanKanri()) {
        // In balance-managed mode the previous side needs a record and ID, the current kamoku and
        // hojo must take a torihiki, and the record must be valid on the voucher date.
        if (pre.BzTorihiki != null && pre.BzTorihikiID != null && pre.BzTorihikiID.length() > 0
            && shiw.Kamoku != null && hasTorihiki(shiw.Kamoku, shiw.Hojokamoku)
            && pre.BzTorihiki != null && pre.BzTorihiki.inRange(dendt)) {
          bReg = true;
        }
        if (bReg) {
          // The stored text comes from the previous line's BzTorihikiText, which may be the typed
          // text of a "sonota" entry.
          txtt.setText(pre.BzTorihikiText);
          txtt.setRefRec(pre.BzTorihiki);
          shiw.BzTorihiki = pre.BzTorihiki;
          shiw.BzTorihikiID = pre.BzTorihiki.ID;
          shiw.BzTorihikiText = pre.BzTorihikiText;
        }
      } else if (shiw.Kamoku != null && hasTorihiki(shiw.Kamoku, shiw.Hojokamoku)) {
        // Without balance management only the text is copied, and only when the kamoku and hojo
        // take a torihiki.
        bReg = true;
        txtt.setText(pre.BzTorihikiText);
        // Free-text mode keeps no record, so the reference and ID are cleared.
        txtt.setRefRec(null);
        shiw.BzTorihiki = null;
        shiw.BzTorihikiID = "";
        shiw.BzTorihikiText = pre.BzTorihikiText;
      }
    }
    // True when something was copied.
    return bReg;
  }

  /**
   * 前回データをコピー　税区分　<br>
   * .
   */
  protected boolean copyPretxtZeikbn(CAcRefText txtt, CShiwake shiw, CShiwake pre) {

    // Tax category copy needs a previous record with a non-empty ID.
    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    // Record, ID and display name are copied; the tax amount is recomputed later by
    // checktxtZeikbn.
    if (pre != null && pre.ZeiKbn != null && pre.ZeiKbnID != null && pre.ZeiKbnID.length() > 0) {
      shiw.ZeiKbn = pre.ZeiKbn;
      shiw.ZeiKbnID = pre.ZeiKbnID;
      txtt.setText(shiw.ZeiKbn.HyojiMeisho);
      txtt.setRefRec(shiw.ZeiKbn);
      return true;
    }
    return false;
  }

  /**
   * 前回データをコピー　摘要<br>
   * .
   */
  protected boolean copyPretxtTekiyo(CAcRefText txtt, CShiwake shiw, CShiwake pre) {

    // Tekiyo copy takes the previous text even when it has no record.
    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    // A non-empty previous text is required; the record and ID are copied as they are, null
    // included.
    if (pre != null && pre.TekiyoText != null && pre.TekiyoText.length() > 0) {
      shiw.Tekiyo = pre.Tekiyo;
      shiw.TekiyoID = pre.TekiyoID;
      shiw.TekiyoText = pre.TekiyoText;

      txtt.setText(shiw.TekiyoText);

      // The reference record is set only when the previous tekiyo had one.
      if (shiw.Tekiyo != null)
        txtt.setRefRec(shiw.Tekiyo);

      return true;
    }
    return false;
  }

  /**
   * With code display on, names are shown with their codes.
   */
  protected String getDispHyojiMeisho(CRefRec refRec) {
    // The menu frame's code-display setting applies to every name shown in the rows.
    if (MenuFrm.isCodeDisp()) {
      return refRec.getDispHyojiMeishoWithCode();
    }
    return refRec.getDispString();
  }

  /**
   * 指定行を画面の一番先頭に表示します。<br>
   * 伝票データを画面に表示します。
   *
   * @param topIndex 画面の一番上へ表示する表示配列上のインデックス
   */
  protected void dispContents(int topIndex) {
    // Full redraw: header fields, every visible row from topIndex, trimming of trailing blank
    // lines, totals and the scroll bar; focus state is saved first and restored at the end.
    JComponent destField = pnlFG.fakeFocusLost();
    // Every row mapping below depends on TopIndex[Bodysu], so it is set before anything is drawn.
    TopIndex[Bodysu] = topIndex;
    // Date editability and caption are refreshed for the current mode and voucher kind.
    setApType();
    // Kessan vouchers show the month record that contains the date, or an empty text when none
    // matches.
    if (Denpyo.isKessan) {
      // 決算の場合
      CRefRec refRec = getGatsudoRefRec(Denpyo.DenDate);
      // The reference is set even when null, so a stale month record is cleared.
      txtDendt.setRefRec(refRec);
      if (refRec != null) {
        txtDendt.setText(refRec.HyojiMeisho);
      } else {
        txtDendt.setText("");
      }
    } else {
      // 決算以外の場合
      txtDendt.setRefRec(null);
      // Normal vouchers show the formatted date with no reference record.
      txtDendt.setText(Denpyo.DenDate.format());
    }
    // The date color follows the voucher kind and status.
    settxtDendtForeground();
    // A number greater than 0 marks a saved voucher; new vouchers (DenNo 0) show no number or
    // status.
    if (Denpyo.DenNo > 0) {
      txtDenno.setText(String.valueOf(Denpyo.DenNo));
      // Status 0 shows pending, 1 approved, 9 returned in bold, and any other value blank.
      switch (Denpyo.DenpyoStatusPrv) {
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
        // The returned status uses its own color and a bold font.
        case 9:
          txtDenStatus.setText("差戻し");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
          break;
        // Unknown status values clear the text but reset the color and font.
        default:
          txtDenStatus.setText("");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR);
          break;
      }
    } else {
      txtDenno.setText("");
      txtDenStatus.setText("");
    }

    // The array's fiscal year follows the voucher date on every redraw.
    MyArray.setNendo(Denpyo.DenDate);
    // Calc 1-6-1 現在ブレークされている伝票内の明細数
    int meisuu = Denpyo.Meisai.size();
    // Calc 1-6-2-1 行単位で明細内容を表示 繰り返し
    for (int i = 0; i < MaxMeisai; i++) {
      // Calc 1-6-2-1-3 足りなければ追加して
      if ((i + TopIndex[Bodysu]) < meisuu) {
        // DenpyoLine is the shared line field that dispLine and dispBlankLine read.
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai
            .elementAt(i + TopIndex[Bodysu]);
        // Calc 1-6-2-1-1 明細が何かデータを含んでいたら
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i);
        }
        // Calc 1-6-2-1-1-1 それ以外（何も無ければ）
        else {
          dispBlankLine(i);
        }
      } else {
        // Rows past the end get a new blank line: with 3 lines, TopIndex 0 and MaxMeisai 7, rows 3
        // to 6 each add one, so Meisai grows to 7.
        createNewDenpyoLine();
        // The new line is added through Denpyo.insertLine before the row is drawn.
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i);
      }
    }
    // Calc 1-6-2-1 表示範囲より後ろの末尾のブランク明細の削除
    int lastLine = TopIndex[Bodysu] + MaxMeisai;
    for (int i = meisuu - 1; i >= lastLine; i--) {
      // A line with a fusen or any data stops the trim, so only blank lines at the end are
      // removed.
      if ((((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Fusen == null)
          && lineIsBlank(i)) {
        Denpyo.deleteLine(i);
      } else {
        break;
      }
    }

    // Calc 1-6-3 貸借合計を計算
    calckariSumkn();
    // Both totals are recomputed, and each also rewrites the difference.
    calckashiSumkn();

    // Calc 1-6-6 スクロールバーの設定
    setbodyScrollBar();
    // Focus returns to the field that had it before the redraw.
    pnlFG.fakeFocusGain(destField);

    // An open image frame is refreshed for the voucher now shown.
    if (ImageFrame != null && ImageFrame.isVisible()) {
      showImageFrame();
    }
  }

  /**
   * *****************************************************
   * 現在表示されている伝票を画面に表示します。<br>
   *
   * <pre>
   * 使用する変数:Denpyo
   * </pre>
   */
  protected void dispMeisai() {
    // Lighter redraw used after a date change: rows and totals only, without header fields,
    // trimming or the scroll bar.
    int meisuu = Denpyo.Meisai.size();
    // Calc 1-6-2-1 行単位で明細内容を表示 繰り返し
    for (int i = 0; i < MaxMeisai; i++) {
      // Calc 1-6-2-1-3 足りなければ追加して
      if ((i + TopIndex[Bodysu]) < meisuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai
            .elementAt(i + TopIndex[Bodysu]);
        // Calc 1-6-2-1-1 明細が何かデータを含んでいたら
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i);
        }
        // Calc 1-6-2-1-1-1 それ以外（何も無ければ）
        else {
          dispBlankLine(i);
        }
      } else {
        // Rows past the end still get new blank lines, as in dispContents.
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i);
      }
    }
    // Calc 1-6-3 貸借合計を計算
    calckariSumkn();
    calckashiSumkn();
  }

  /**
   * *****************************************************
   * 伝票行の中身のデータに関して何も入力されていないかを判別します。<br>
   *
   * <pre>
   * 引数:伝票配列上のインデックス
   * 戻値:伝票行に何も入力されていない場合はTrueが返ります。
   * 使用する変数：CDenpyoRec Denpyo
   * 			CShiwake karikata,kashikata
   * </pre>
   */
  protected boolean lineIsBlank(int denpyoIdx) {
    // A line is blank only when both sides have no record, no non-empty text and zero amounts; the
    // fusen is not considered.
    CShiwake karikata = ((CDenpyoLine) Denpyo.Meisai.elementAt(denpyoIdx)).Karikata;
    CShiwake kashikata = ((CDenpyoLine) Denpyo.Meisai.elementAt(denpyoIdx)).Kashikata;
    // Calc 1-6-1 一行分の入力があるかどうかを識別する
    // Calc 1-6-1-1 借方のデータ
    if (karikata.Kamoku != null) {
      return false;
    }
    if (karikata.Hojokamoku != null) {
      return false;
    }
    if (karikata.Tekiyo != null) {
      return false;
    }
   if ((karikata.TekiyoText != null) && (!karikata.TekiyoText.equals(""))) {
      return false;
    }
    if (karikata.Bumon != null) {
      return false;
    }
    if (karikata.ZeiKbn != null) {
      return false;
    }
    // Amounts count as data when non-zero, negative amounts included.
    if (karikata.Kingaku != 0) {
      return false;
    }
    if (karikata.Shohizei != 0) {
      return false;
    }
    if (karikata.BzTorihiki != null) {
      return false;
    }
    if (karikata.BzTorihikiText != null && (!karikata.BzTorihikiText.equals(""))) {
      return false;
    }
    // Calc 1-6-1-2 貸方のデータ
    if (kashikata.Kamoku != null) {
      return false;
    }
    if (kashikata.Hojokamoku != null) {
      return false;
    }
    if (kashikata.Tekiyo != null) {
      return false;
    }
    if ((kashikata.TekiyoText != null) && (!(kashikata.TekiyoText.equals("")))) {
      return false;
    }
    if (kashikata.Bumon != null) {
      return false;
    }
    if (kashikata.ZeiKbn != null) {
      return false;
    }
    if (kashikata.Kingaku != 0) {
      return false;
    }
    if (kashikata.Shohizei != 0) {
      return false;
    }
    if (kashikata.BzTorihiki != null) {
      return false;

    }
    if (kashikata.BzTorihikiText != null && (!kashikata.BzTorihikiText.equals(""))) {
      return false;
    }
    // Reached only when every check on both sides found nothing.
    return true;
  }

  /**
   * Java negation of Integer.MIN_VALUE overflows, so that input comes back unchanged and negative.
   */
  private int abs(int x) {
    return x >= 0 ? x : -x;
  }

  @Override
  public void dispose() {
	// Closing tears down the image frame, the source voucher link, the array's receiving and any
	// lock, then terminates an owned array.
	disposeImageFrame();

    // A failure to end the source voucher link is shown and closing continues.
    try {
      // 元伝票を終了します。
      motoDenpyo.terminate();
    } catch (CAcException ce) {
      CMsgBox.show(this, ce);
    }
    // 受信を停止します。
    MyArray.stopReceiving();

    // The lock is released even when the voucher was not changed.
    try {
      if (IsLocked) {
        // 排他をアンロックします。
        MyArray.unlockDenpyo();
      }
    } catch (CAcException ce) {
      CMsgBox.show(this, ce);
    }
    // Cleared whether the unlock worked or not.
    IsLocked = false;
    // Only an owned array is shut down; a borrowed one stays with its owner.
    if (IsMyArray) {
      // An array never initialized is initialized once here, so terminateDenpyo always follows an
      // initializeDenpyo.
      if (!InitFlg) {
        InitFlg = true;
        try {
          MyArray.initializeDenpyo();
        } catch (CAcException ce) {
          CMsgBox.show(this, ce);
        }
      }
      // Ends the owned array; clearing IsMyArray afterwards keeps finalize from terminating it
      // again.
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    // The superclass dispose runs last, after the array and locks are handled.
    super.dispose();
  }

  /**
   * Hides and disposes the image frame and clears the field so showImageFrame builds a new one
   * next time.
   */
  protected void disposeImageFrame() {
	if (ImageFrame != null) {
	  ImageFrame.setVisible(false);
	  ImageFrame.dispose();
	  ImageFrame = null;
	}
  }

  /**
   * 伝票日付が編集不可の場合は指定色を、編集可の場合は標準色を文字色に設定します<br>
   * @param c 編集不可の場合の文字色
  */
  protected void setForegroundClolor(Color c){
  	// Read-only dates take the given color; editable dates always use the normal color.
  	if (!txtDendt.getAcEditable()){
    txtDendt.setForeground(c);
  	}
  	else{
    txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
  	}
}

  /**
   * 有効／無効ボタンの設定
   */
  @Override
  protected void setFunctionButton() {
    // No change from the superclass behavior.
    super.setFunctionButton();
  }

  // F5の移動先（M:明細へ、R:右へ、H:見出しへ）を返します。
  protected char getTobisaki() {
    // A header field targets the body ('M'), a debit-side field targets the credit side ('R'), and
    // anything else targets the header ('H').
    if (CurrentIndex < 0) {
      return 'M';
    } else if (CurrentField == txtkarikamoku
        || CurrentField == txtkarihkamoku 
        || CurrentField == txtkaribumon 
        || CurrentField == txtkaritekiyo
        || CurrentField == txtkaritorihiki
        || CurrentField == txtkarizeikbn
        || CurrentField == txtkarikn
        || CurrentField == txtkarizeikn  
        || CurrentField == txtkaridummy1) {
      // Fields on this list count as debit; the debit code tekiyo field is not on it and counts as
      // 'H'.
      return 'R';
    } else {
      return 'H';
    }
  }

  /**
   * *****************************************************
   * ボタンの名称とメニューの名称を変更します。<br>
   */
  protected void btnControl() {

    // Updates captions and enabled states for the current field, mode and Shift state.
    int tobisaki = getTobisaki();
    // The F5 caption and the move menu item follow the same target.
    switch (tobisaki) {
    case 'H': {
      btnF5.setText("<html><center>F5<br>見出しへ</center></html>");
      meiMidasi.setText("見出しへ (M)");
      break;
    }
    case 'M': {
      btnF5.setText("<html><center>F5<br>明細へ</center></html>");
      meiMidasi.setText("明細へ (M)");
      break;
    }
    case 'R': {
      btnF5.setText("<html><center>F5<br>右へ</center></html>");
      meiMidasi.setText("右へ (M)");
      break;
    }
    }

    // Holding Shift switches F6 to template registration.
    if (IsShiftPressed) {
      // F6の表示を変える
      btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
    } else {
      // On tekiyo, hojo and torihiki fields F6 registers a master record when the field is
      // editable, or references journal masters when it is not.
      if (CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo
          | CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku
          | CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
        // btnF6_actionPerformed compares the caption against these exact strings, so the captions
        // must match its escaped literals character for character.
        if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
          btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
          meiTeikei.setText("マスタ登録 (S)");
        } else {
          btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照 (S)");
        }
      } else {
        // Every other field gets the journal master reference caption.
        btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
        meiTeikei.setText("仕訳マスタ参照 (S)");
      }
    }
    // Calc 1-5-7 明細行編集メニューの設定
    meiCopy.setEnabled(isCopyEnabled());
    // Copy, cut and paste menus come from the inherited clipboard checks.
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // Calc 1-5-8 SHIFTボタン押下の際のボタンの表示設定
    if (IsShiftPressed) {
      // Calc 1-5-8-3 SHIFT押下時のメニュー設定
      btnF2.setEnabled(meiCopy.isEnabled());
      // With Shift, F2 to F4 mirror copy, cut and paste, and F8 mirrors delete.
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF6.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(meiDelete.isEnabled());
      // With Shift held, the alternate set of function buttons is shown.
      setBackSideFunctionVisible();
    } else {
      // Calc 1-5-8-2 SHIFT未押下時のメニュー設定
      btnF2.setEnabled(isF2enabled());
      // Without Shift the function buttons follow their own enable checks.
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
      btnF8.setEnabled(isF8enabled());
    }
    // Calc 1-5-8-1 SHIFT通常のメニュー設定
    btnF7.setEnabled(isF7enabled());
    // F9 and F11 are always enabled while Shift is held.
    btnF9.setEnabled(isF9enabled() || IsShiftPressed);
    btnF11.setEnabled(isF11enabled() || IsShiftPressed);

    // Menu items copy the button states, so the buttons must be set first.
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiShiwakeIns.setEnabled(btnF2.isEnabled());
    meiShiwakeDel.setEnabled(btnF3.isEnabled());
    // The master and template menus use the same checks as F6 without and with Shift.
    meiTeikei.setEnabled(isF6enabled());
    // Template registration depends on the one-item registration permission for templates.
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());
    meiFusen.setEnabled(btnF11.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());

    // Font-size items are enabled only when switching to that size is possible.
    meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
    meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
  }

  // 伝票テンプレートの一件登録が使用可能か
  protected boolean isF6Shiftenabled() {
    // Template one-item registration permission, based on IkkenTorokuFlg.
    return CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg);
  }

  /**
   * *****************************************************
   * 明細の有効無効を設定します。<br>
   * 明細はF7が利用可能。
   */
  @Override
  protected boolean isF7enabled() {
    // F7 (reset) is always enabled in this frame.
    return true;
  }

  /**
   * F6 availability: never in reference mode or on a code tekiyo field; on an editable torihiki,
   * tekiyo or hojo field it depends on the one-item registration permission for that master;
   * elsewhere it is enabled.
   */
  protected boolean islocalF6enabled() {
    // Reference mode (ExecMode 3) disables F6 entirely.
    if (ExecMode == 3) {
      return false;
    }

    if (CurrentField == txtkaricodetekiyo | CurrentField == txtkashicodetekiyo) {
      // 摘要コードのフィールドの場合は、 使用不可
      return false;
    } else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
      // An editable torihiki field needs a kamoku, plus a bumon when the kamoku has bumon on the
      // voucher date.
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        CKamokuRec kamokuRef = null;
        CBumonRec bumonRef = null;
        if (CurrentField == txtkaritorihiki) {
          kamokuRef = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
          bumonRef = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
        } else {
          kamokuRef = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
          bumonRef = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
        }
        // Without a kamoku, registration is refused.
        if (kamokuRef != null) {
          if (!kamokuRef.hasBumon(getDateRecFromtxtDendt())) {
            // 勘定科目に部門管理が無い
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          } else if (bumonRef != null) {
            // 勘定科目に部門があって、部門が入力済
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
        }
        // Kamoku with bumon but no bumon entered: no registration.
        return false;
      } else {
        // A read-only torihiki field keeps F6 for journal master reference.
        return true;
      }
    } else if (CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo) {
      // Editable tekiyo needs the tekiyo registration permission.
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }
      // A read-only tekiyo keeps F6 for reference.
      return true;
    } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }
      return true;
    }
    // Any other field leaves F6 enabled.
    return true;
  }

  /**
   * 付箋の利用可否を判断<br>
   * <br>
   * 
   * @return 利用可否
   */
  protected boolean islocalF11enabled() {
    // Fusen needs a body row, so header fields disable it.
    return CurrentIndex >= 0;
  }

  /**
   * 指定行の切り取りの可否を判断<br>
   * <br>
   * 
   * @param index
   * @return 切り取りの可否
   */
  protected boolean canTrimLine(int index) {
    // Lines cannot be cut in reference mode (RecMode 3).
    if (RecMode == 3) {
      return false;
    }
    return true;
  }

  /**
   * 伝票の登録元に入力元10が含まれるかを返します。<br>
   * 
   * <pre>
   * ＜使用する変数＞
   * 		CDenpyoRec Denpyo;		処理中の伝票データ
   * </pre>
   * 
   * @return 登録元に入力元10が含まれる場合true
   */
  protected boolean motoDenpyoEnabled() {
    // True only when the voucher's source link includes this voucher frame type as an input
    // origin.
    if (Denpyo != null) {
      // A null source means the voucher has no recorded origin.
      CDenpyoLink link = Denpyo.getSource();
      if (link != null) {
        if (link.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_DENPYO)) {
          return true;
        }
      }
    }
    return false;
  }

  // 登録元伝票が OCR取引登録 or パスバンク取込で、その機能が使用可能な場合はtrue
  protected boolean isViewEnabled() {
    // The image view is enabled only for vouchers converted from OCR or passbook import, and only
    // when the login may use that feature.
    if (Denpyo == null)
      return false;
    else
      return ((Denpyo.getChoboSubCD() == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR 
    		  && CLoginInfo.getLoginInfo().getCanUseOcr() )
              || (Denpyo.getChoboSubCD() == CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK 
            		  && CLoginInfo.getLoginInfo().getCanUsePassBank()));
  }
  /**
   * *****************************************************
   * 現在選択された伝票を一覧中の何枚目になっているかを表示します。<br>
   * 
   * <pre>
   * 使用する変数：Bunshi,Bunbo,ExecMode
   * </pre>
   */
  protected void dispDenpyoMaisu() {
    // New vouchers show an empty count fraction.
    lblBunsi.setText((ExecMode == 1) ? "" : Bunshi);
    lblBunbo.setText((ExecMode == 1) ? "" : String.valueOf(Bunbo));
    lblSen.setText((ExecMode == 1) ? "" :"-------");
  }
///////////////////////////////////////////////////
//画面伝票入力共通部
//

  protected void setBunbo() {
    // Denominator: number of vouchers in the array.
    Bunbo = MyArray.getDenpyoMaisu();
  }
  /**
   * Numerator: the current position, or "n" while the array has no valid minimum index.
   */
  protected void setBunshi() {
    // MyArray.getMinIndex returns Integer.MIN_VALUE when no position is available.
    if (MyArray.getMinIndex() == java.lang.Integer.MIN_VALUE) {
      Bunshi = "n";
    } else {
      Bunshi = String.valueOf(MyArray.getDenpyoIti());
    }
  }

  ///////////////////////////////////////////
  //	付箋画面表示
  ///////////////////////////////////////////
    protected void showFusen() {
	// Opens the fusen dialog for the current row; header fields do nothing.
	if (CurrentIndex < 0) {
            return;
	}
	// Absolute line index of the current row.
	int i = CurrentIndex + TopIndex[Bodysu];
	// An existing fusen is edited; otherwise a new record is prepared.
	FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen;
	// No fusen on the line yet, so a new one is created.
	if (FusenRec == null) {
	    FusenRec = new CFusenRec();
	}
	// The record is tied to this voucher and line through its type, DenpyoCD and GyoNo.
	FusenRec.Type = CFusenRec.TYPEDENPYO;
	FusenRec.DenpyoCD = Denpyo.DenpyoCD;
	FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).GyoNo;
	// The dialog is anchored to the row's fusen button and gets the array as its data source.
	FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (CAcMotherArray)MyArray, ((resizer==null) ? null : (CResizer)resizer.clone()));
	// null or a Style of -1 both leave the line with no fusen; any other result is stored.
	CFusenRec rec = FusenDlg1.showDlg();
	// A returned Style of -1 means the fusen was removed.
	if (rec != null) {
	    ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen = (rec.Style != -1) ? rec : null;
	}
	else{
	    ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen = rec;
	}

	// The row's button icon is updated to the new state.
	setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen, CurrentIndex);
    }

  private void showMotoden(int typeCode) {
      // Opening the source voucher closes the image frame first.
      disposeImageFrame();
      // If the source frame is already showing, nothing happens.
      if (motoDenpyo.isShowing()) return; // 既に表示されていたら何もしない
      // Vouchers with status 3 show message 69 instead of opening the source.
      if (Denpyo.getStatus() != 3) {
          try {
              // Update mode opens the source editable; a null frame means nothing to show.
              IAcFrame frame = motoDenpyo.createSakiFrame(Denpyo.getSource(), (ExecMode == 2), MyArray, ((resizer==null)?null:(CResizer)resizer.clone()));
              if (frame == null) {
                  return;
              } else {
                  motoDenpyo.show(frame);
              }
          } catch (CAcException ie) {
              CMsgBox.show(this, ie);
              return;
          }
      } else {
            // Status 3 vouchers cannot open their source.
            CMsgBox.show(this, 69, "", "CDenpyoFrm");
      }
  }

  ///////////////////////////////////////////
  //	モーダルリターン
  ///////////////////////////////////////////
  public void motoDenpyoClosed() {
    // Called when a child frame closes; after the template master frame only its link is cleared,
    // otherwise the voucher is reloaded.
    super.motoDenpyoClosed();
    //		伝票テンプレートマスタフレームから戻った場合
    if( mDenpyoTemplateMstFrameLink != null )
    {
        // Clearing the link lets F6 open the template frame again.
        mDenpyoTemplateMstFrameLink = null;		//伝票テンプレートのリンクを初期化
    }
    else
    {
      // Becomes true when no voucher can be read or reading fails.
      boolean IsNull = false;
      try {
        // Tries the current (0), next (1) and previous (2) voucher in that order.
        Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
        if (Denpyo == null) {
          Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
          if (Denpyo == null) {
            Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
            if (Denpyo == null) {
              IsNull = true;
            }
          }
        }
      } catch(CAcException ie) {
          CMsgBox.show(this, ie);
          IsNull = true;
      }
      // With no voucher left, a new one is created and the frame enters new mode.
      if (IsNull) {
        // createNewDenpyo runs before setExecMode(1), which creates another new voucher of its
        // own.
        createNewDenpyo();
        ExecMode = 1;
        setExecMode(ExecMode);
      } else {
          setExecMode(ExecMode);
      }
      // Lock state follows the final RecMode.
      IsLocked = (RecMode == 2);
      // The body scrolls back to the top of the reloaded voucher.
      TopIndex[Bodysu] = 0;
      dispContents(0);
      setEnabledUpDown();
      setBunbo();
      setBunshi();
      dispDenpyoMaisu();
      getCurrentCompo().requestFocus();
    }
  }

  ///////////////////////////////////////////
  //伝票日付チェック
  ///////////////////////////////////////////
  protected int checktxtDendt(SyreLiaEvent event) {
    // Validates the typed date and stores it in Denpyo.DenDate; returns 0 on success or a message
    // number.
    Denpyo.DenDate = getDateRecFromtxtDendt();
    // 日付ﾁｪｯｸ

    int RetCode = 0;
    // 入力日付のチェック
    //---------------------------------------------
    int NendoDateResult = Denpyo.DenDate.checkDate();
    // A format error wins over the fiscal-year check.
    if (NendoDateResult != 0) {
        RetCode = NendoDateResult;
    } else {
        //		年度範囲内チェック
        RetCode = NendoInfo.checkDenDate(Denpyo.DenDate);
    }
    // On success the cursor moves to the first debit kamoku, if that field is editable.
    if (0 == RetCode) {

        // 次の入力先
        NextCompo = (txtkarikamoku[0].getAcEditable())
                        ? txtkarikamoku[0] : NextCompo;

        // If the array cannot switch to the date's fiscal year, it falls back to the processing
        // date and the result becomes 6.
        if (!MyArray.setNendo(Denpyo.DenDate)) {
            MyArray.setNendo(NendoInfo.getShoribi());
            RetCode = 6;
        }
        // Inclusive tax on every line is recomputed with that year's rounding rule.
        CAcNendo AcNendo = NendoInfo.getAcNendo(Denpyo.DenDate);
        //		年度の消費税丸めで内税を計算します。
        Denpyo.calcUchiShohizei(AcNendo.ZeiMarume);
    } else
        MyArray.setNendo(NendoInfo.getShoribi());

      //●伝票テキストへセット
      this.txtDendt.setText(Denpyo.DenDate.format());
      // The field is rewritten with the formatted date even when the check failed.
      return RetCode;
  }
  ///////////////////////////////////////////
  //伝票日付チェック（ポップアップ選択時）
  ///////////////////////////////////////////
  protected int checktxtDendtFromPopup(SyreLiaEvent event) {
    // Kessan variant: the date comes from the month record, or the default kessan date when no
    // record is attached.
    CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)this.txtDendt.getRefRec();
    // A selected month gives its date directly.
    if (refRec != null) {
        Denpyo.DenDate = refRec.m_date;
    } else {	// 参照レコードがない場合は既定の日付
        // Without a record the default kessan date is used and its month record is attached.
        Denpyo.DenDate = getKessanDefaultDendt();
        CRefRec rec = getGatsudoRefRec(Denpyo.DenDate);
        this.txtDendt.setRefRec(rec);
        this.txtDendt.setText(rec.HyojiMeisho);
    }

    // 日付ﾁｪｯｸ
    int RetCode = 0;
    // 入力日付のチェック
    //---------------------------------------------
    int NendoDateResult = Denpyo.DenDate.checkDate();
    // Format errors win over the fiscal-year check, as in checktxtDendt.
    if (NendoDateResult != 0) {
        RetCode = NendoDateResult;
    } else {
        //		年度範囲内チェック
        RetCode = NendoInfo.checkDenDate(Denpyo.DenDate);
    }
    // Unlike checktxtDendt, the fiscal year and inclusive tax are updated whatever the result
    // code.
    MyArray.setNendo(Denpyo.DenDate);
    CAcNendo AcNendo = NendoInfo.getAcNendo(Denpyo.DenDate);
    //		年度の消費税丸めで内税を計算します。
    Denpyo.calcUchiShohizei(AcNendo.ZeiMarume);

    // 次の入力先
    NextCompo = (txtkarikamoku[0].getAcEditable())
                    ? txtkarikamoku[0] : NextCompo;

      // The next component is set before returning, regardless of the code.
      return RetCode;
  }

  ///////////////////////////////////////////
  //共通エントリ関数チェック共通部
  //	科目チェック
  ///////////////////////////////////////////
  protected void checktxtKamoku(SyreLiaEvent event, boolean ismeisainakuseigyo) {
    // Applies the confirmed kamoku to the row's side: clears or resets dependent fields and picks
    // the next focus.
    int RetCode = 0;
    //---------------------------
    // レコードの取得
    if (KariKashi) {
      // KamokuRec and HojokamokuText point at the row's side; the helpers below read them.
      KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
      HojokamokuText = txtkarihkamoku[event.Index];
    } else {
      KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
      HojokamokuText = txtkashihkamoku[event.Index];
    }
    // With no kamoku, the tax category, hojo, bumon and torihiki are cleared through their
    // helpers.
    if (KamokuRec == null) {
        // setDefaultZeikbn with a null KamokuRec clears the tax category and locks it.
        setDefaultZeikbn(event);
        checkClearHojoKamoku(event, ismeisainakuseigyo);
        checkClearBumon(event, ismeisainakuseigyo);
      checkClearBzTorihiki(event);
        // Tekiyo and amount are cleared only when the kamoku text actually changed.
        if (event.ChangeFlg) {
            ClearTekiyo(event);
            ClearKingaku(event);
        }
        // Cleared after the helpers, which read the old Shiwake values.
        Shiwake.Kamoku = null;
        Shiwake.KamokuID = "";

        // 次の入力先
        if (KariKashi) {
            // An empty debit kamoku moves the cursor to the credit kamoku of the same row.
            NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
        } else {
            // An empty credit kamoku on ENTER goes to the credit tekiyo under TekiyoOnly1,
            // otherwise to the next row's debit kamoku.
            if (event.Command.equals("ENTER")) {
                if ( CAppInfo.getAppInfo().TekiyoOnly1)
                {
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashitekiyo, event.Index);
                }
                else
                {
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
                }
            }
        }
    } else {
        // 期間外科目
        //----------------------------------
        if (!KamokuRec.inRange(Denpyo.DenDate)) {
            // 187 for a deleted kamoku, 42 for one outside its validity; a kamoku in range can
            // still refuse the date through canUseInRange.
            if(KamokuRec.isDeleted())
                RetCode = 187;
            else
                RetCode = 42;
        } else {
            // canUseInRange returns 0 when the kamoku may be used on the date.
            RetCode = KamokuRec.canUseInRange(Denpyo.DenDate);
        }

        // Only ENTER blocks on an error; other commands store the kamoku anyway.
        if ((RetCode != 0) &&
            event.Command.equals("ENTER")) {
            // The message names the problem and the cursor stays on the field.
            CMsgBox.show(this, RetCode, "", "CDenpyoFrm");
            NextCompo = getCurrentCompo();
            return;
        } else {
            // 科目追加選択,変更
            if (event.ChangeFlg || ismeisainakuseigyo) {
                // Default tax category only on a change, or when the kamoku was filled by item
                // copy.
                setDefaultZeikbn(event);
            }
            // Stored before the child checks, because checkClearBumon reads Shiwake.Kamoku to pick
            // the default bumon.
            Shiwake.Kamoku = KamokuRec;
            Shiwake.KamokuID = KamokuRec.ID;
            // Hojo, bumon and torihiki are cleared or re-enabled to suit the new kamoku.
            checkClearHojoKamoku(event, ismeisainakuseigyo);
            checkClearBumon(event, ismeisainakuseigyo);
            checkClearBzTorihiki(event);
            //-------------------------------
            // 貸方摘要が空なら借方摘要を写す
            if ( (!CAppInfo.getAppInfo().TekiyoOnly1) && !KariKashi && (CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0)) {
                // Outside TekiyoOnly1 an empty credit tekiyo gets the trimmed debit tekiyo text,
                // without a record.
                String tempStr = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
                Shiwake.TekiyoText = tempStr;
                txtkashitekiyo[event.Index].setText(tempStr);
                // Only a non-empty copied text marks the voucher as changed.
                if (tempStr.length() > 0) {          //変更区分ＯＮ
                    setModified(true);
                }
            }

            //-------------------------------
            // 補助科目が入力不可の場合の次の入力先
            //----------------------------------
            if (!HojokamokuText.getAcEditable()) {
                // With hojo read-only, the cursor goes to bumon if editable, otherwise to the
                // amount (TekiyoOnly1) or tekiyo.
                CAcRefText tempText = null;
                if (KariKashi) {
                    tempText = txtkaribumon[event.Index];
                }
                else {
                    tempText = txtkashibumon[event.Index];
                }
                // Bumon read-only as well: TekiyoOnly1 jumps to the amount, other layouts to
                // tekiyo.
                if(!tempText.getAcEditable()){
                    if(CAppInfo.getAppInfo().TekiyoOnly1)
                        NextCompo = (KariKashi)
                                        ? txtkarikn[event.Index] : txtkashikn[event.Index];
                    else
                        NextCompo = (KariKashi)
                                        ? txtkaritekiyo[event.Index] : txtkashitekiyo[event.Index];
                }
                else
                    NextCompo = tempText;
            }
        }
    }
  }

  ///////////////////////////////////////////
  //	補助科目常に設定
  ///////////////////////////////////////////
  protected void checktxtHkamoku(SyreLiaEvent event) {
    //---------------------------
    // レコードの取得
    if (KariKashi) {
      // Applies the confirmed hojo; the torihiki is re-evaluated first because it depends on the
      // kamoku and hojo pair.
      KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
      HkamokuRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
       HojokamokuText = txtkarihkamoku[event.Index];
    } else {
      KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
      HkamokuRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
       HojokamokuText = txtkashihkamoku[event.Index];
    }
    // The hojo change may change whether a torihiki applies.
    checkClearBzTorihiki(event);

    // An out-of-range hojo blocks only on ENTER.
    if (HkamokuRec != null) {
      // 期間外補助科目
      //----------------------------------
      if (!HkamokuRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER"))
      {
        // 187 for deleted, 42 for outside validity, as for kamoku.
        if(HkamokuRec.isDeleted())
            CMsgBox.show(this, 187, "", "CDenpyoFrm");
        else
            CMsgBox.show(this, 42, "", "CDenpyoFrm");
          NextCompo = getCurrentCompo();
          return;
      }
        // 科目追加選択,変更
        if(event.ChangeFlg) {
          // Runs before Shiwake.Hojokamoku is updated, so setDefaultZeikbn still sees the old hojo
          // and can tell whether the tax category was its default.
          setDefaultZeikbn(event);
        }
        // The new hojo is stored after the tax default is decided.
        Shiwake.Hojokamoku = HkamokuRec;
        Shiwake.HojokamokuID = HkamokuRec.ID;
    } else {
       // No record: the hojo is cleared and an editable field shows a no-record message.
       Shiwake.Hojokamoku = null;
       Shiwake.HojokamokuID = "";
       // The message only appears when the hojo could have been entered.
       if (HojokamokuText.getAcEditable())
            setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
    }
  }

  ///////////////////////////////////////////
  //摘要常に設定
  ///////////////////////////////////////////
  protected void checktxtTekiyo(SyreLiaEvent event)
  {
      // Applies the confirmed tekiyo; a debit tekiyo record can also fill the empty credit kamoku,
      // hojo, tax category, bumon and tekiyo.
      if (KariKashi)
      {
          TekiyoRec = (CTekiyoRec)((CAcRefText)txtkaritekiyo[event.Index]).getRefRec();
          TekiyoText = txtkaritekiyo[event.Index];
         BumonText = txtkaribumon[event.Index];
         ZeikbnText = txtkarizeikbn[event.Index];
         KnText = txtkarikn[event.Index];
      }
      else
      {
          TekiyoRec = (CTekiyoRec)((CAcRefText)txtkashitekiyo[event.Index]).getRefRec();
          TekiyoText = txtkashitekiyo[event.Index];
         BumonText = txtkashibumon[event.Index];
         ZeikbnText = txtkashizeikbn[event.Index];
         KnText = txtkashikn[event.Index];
      }

      // A tekiyo record stores its display name, ID and record in the Shiwake.
      if (TekiyoRec != null)
      {
          // The stored text is the record's display name, not the typed text.
          Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
          Shiwake.TekiyoID = TekiyoRec.ID;
          Shiwake.Tekiyo = TekiyoRec;

        //自動設定
        if(event.Source==txtkaritekiyo || event.Source==txtkaricodetekiyo)
        {
            // The credit side of the same line, found through TopIndex[Bodysu].
            CShiwake kashi = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+event.Index)).Kashikata;

            // The credit side is filled only while its kamoku field is empty.
            if(txtkashikamoku[event.Index].getRefRec()==null)            //貸方科目値無しのみ処理
            {
                // The tekiyo record names the credit kamoku and hojo to use.
                String kamokukashiid = Shiwake.Tekiyo.getKamokuKashiID();
                String hkamokukashiid = Shiwake.Tekiyo.getHojoKashiID();
                // Only kamoku valid on the voucher date are considered.
                CRefArray KameArray = CRefTables.getValidArray(KamokuArray, Denpyo.DenDate);

                // An empty valid list skips the auto fill.
                if (KameArray != null &&  KameArray.size() > 0)
                {
                      // A credit kamoku ID not found among the valid kamoku leaves the credit side
                      // untouched.
                      CKamokuRec kmkrec = (CKamokuRec)KameArray.get(kamokukashiid);
                      if(kmkrec!=null)
                      {
                        //貸方科目・貸方税区分設定
                        kashi.Kamoku = kmkrec;
                        kashi.KamokuID = kmkrec.ID;
                        txtkashikamoku[event.Index].setRefRec(kmkrec);
                        txtkashikamoku[event.Index].setText(getDispHyojiMeisho(kmkrec));

                        // The hojo is filled only when the new credit kamoku has hojo and the
                        // tekiyo names one.
                        if(kmkrec.hasHojokamoku())                                        //貸方補助科目セット
                        {
                          // An empty hojo ID leaves the credit hojo blank.
                          if (hkamokukashiid!=null && !hkamokukashiid.equals("")) {
                            // 補助科目の取得
                            CHojokamokuRec hmkrec = (CHojokamokuRec)CRefTables.getHojokamoku(kmkrec.ID,Denpyo.DenDate, true).get(hkamokukashiid);
                            // The hojo must also be visible to the user's summary bumon.
                            if (hmkrec!=null && hmkrec.canReferBySumBumon(RefTables, MySumBumonCDs)) {
                              kashi.Hojokamoku = hmkrec;
                              kashi.HojokamokuID = hmkrec.ID;
                              txtkashihkamoku[event.Index].setRefRec(hmkrec);
                              txtkashihkamoku[event.Index].setText(getDispHyojiMeisho(hmkrec));
                            }
                          }
                        }
                        //消費税区分設定
                        CShiwake bak_shiwake = Shiwake;
                        // The working fields are saved so the shared helpers can run for the
                        // credit side and be restored afterwards.
                        CKamokuRec bak_kamokurec = KamokuRec;
                        CHojokamokuRec bak_hojokamokurec = HkamokuRec;
                        CZeiKbnRec bak_zeikbnrec = ZeikbnRec;                   //原点保存

                        // The helpers read these shared fields, so they are pointed at the credit
                        // side.
                        Shiwake = kashi;
                        KamokuRec = kashi.Kamoku;
                        HkamokuRec = kashi.Hojokamoku;
                        ZeikbnRec = kashi.ZeiKbn;

                        // KariKashi false makes the helpers use the credit controls of the row.
                        KariKashi = false;
                        // Sets the credit tax category default from the new kamoku and hojo.
                        setDefaultZeikbn(event); //初期値設定	貸方

                        // Credit hojo editability follows the new kamoku.
                        controlHojoKamokuEditable(txtkashihkamoku[event.Index], kmkrec);

                        // Credit bumon editability and default follow the new kamoku (not forced).
                        checkClearBumon(event, false);

                        // The original debit state is restored.
                        Shiwake = bak_shiwake;
                        KamokuRec = bak_kamokurec;
                        HkamokuRec = bak_hojokamokurec;
                        ZeikbnRec = bak_zeikbnrec;              //原点復帰
                        // Set back to true, since this branch runs only for debit events.
                        KariKashi = true;

                        //貸方摘要セット
                        if (CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0) {        //貸方摘要が未設定の場合
                            // An empty credit tekiyo takes the debit tekiyo's text, ID and record.
                            kashi.TekiyoText = Shiwake.TekiyoText;
                            kashi.TekiyoID = Shiwake.TekiyoID;
                            kashi.Tekiyo = Shiwake.Tekiyo;

                            txtkashitekiyo[event.Index].setRefRec(kashi.Tekiyo);
                            txtkashitekiyo[event.Index].setText(kashi.TekiyoText);
                        }
                      }
                }
            }
        }
      }
      else                                          //摘要レコードがない場合は入力文字をそのまま使う
      {
        // Without a record the typed text is stored right-trimmed; whitespace-only input stores
        // "".
        if (!CSjis.AcTrim(TekiyoText.getText()).equals("")) {		//変更後が空白以外の時
            // Free text has no ID.
            Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
            Shiwake.TekiyoID = "";
        } else {
              // Blank input clears the text.
              Shiwake.TekiyoText = "";
        }
        // No record in either free-text case.
        Shiwake.Tekiyo = null;
      }

      // Under TekiyoOnly1 a credit tekiyo is copied into the Karikata side, and an empty credit
      // side has its tekiyo cleared.
      if ( (CAppInfo.getAppInfo().TekiyoOnly1))        //摘要を1行に1つだけ持つ場合
      {
        // Only credit events do this.
        if ( !KariKashi )
        {
            // Here kashi holds the line's Karikata and karis its Kashikata.
            CShiwake kashi = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
            CShiwake karis = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
            // Karikata gets the tekiyo only if it has content of its own.
            if ( !kashi.IsBlankShiwake() )
            {
                kashi.Tekiyo = Shiwake.Tekiyo;
                kashi.TekiyoID = Shiwake.TekiyoID;
                kashi.TekiyoText = Shiwake.TekiyoText;
            }
            // A blank Kashikata has its tekiyo fields set to null.
            if ( karis.IsBlankShiwake() )
            {
                karis.Tekiyo = null;
                karis.TekiyoID = null;
                karis.TekiyoText = null;
            }
        }
      }

      // 次の入力先
      if ( (CAppInfo.getAppInfo().TekiyoOnly1) && ( event.Source == txtkashitekiyo ) && event.Command.equals("ENTER") && !KariKashi ) {
          // Under TekiyoOnly1, ENTER on the credit tekiyo moves on to the next row's debit kamoku.
          NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
      }
  }

  ///////////////////////////////////////////
  //部門レコード取得常に設定
  ///////////////////////////////////////////
  protected void checktxtBumon(SyreLiaEvent event)
  {
      // Applies the confirmed bumon; out-of-range blocks only on ENTER.
      if (KariKashi)
      {
          BumonRec = (CBumonRec)txtkaribumon[event.Index].getRefRec();
          BumonText = txtkaribumon[event.Index];
      }
      else
      {
          BumonRec = (CBumonRec)txtkashibumon[event.Index].getRefRec();
          BumonText = txtkashibumon[event.Index];
      }

      // A record is checked for validity before it is stored.
      if (BumonRec != null)
      {
          // 期間外部門
          //----------------------------------
          if (!BumonRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER"))
          {
                  if(BumonRec.isDeleted())
                      CMsgBox.show(this, 187, "", "CDenpyoFrm");
                  else
                      CMsgBox.show(this, 42, "", "CDenpyoFrm");
                  NextCompo = getCurrentCompo();
                  return;
          }
          // Stored only after the validity check passed or was not enforced.
          Shiwake.Bumon = BumonRec;
          Shiwake.BumonID = BumonRec.ID;
      }
      else
      {
        // No record: cleared, with a message only for an editable field.
        Shiwake.Bumon = null;
        Shiwake.BumonID = "";
       // A read-only bumon field gets no message.
       if (BumonText.getAcEditable())
            setErrMsgLabel(BumonText, CMessages.getMessage(7));
      }
  }

  ///////////////////////////////////////////
  //取引先常に設定
  ///////////////////////////////////////////
  protected void checktxtTorihiki(SyreLiaEvent event)
  {
      // Applies the confirmed torihikisaki; balance-managed mode stores the record, the other mode
      // only the text.
      CBzTorihikisakiRec BzTorihikisakiRec;
      // The text is right-trimmed so trailing spaces are not stored.
      String BzTorihikiText = "";
      CAcRefText BzTorihikiTextCompo = null;
      if (KariKashi)
      {
          BzTorihikisakiRec = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
          BzTorihikiTextCompo  = txtkaritorihiki[event.Index];
          // The text is kept alongside the record for "sonota" entries, which display it.
          BzTorihikiText = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
      }
      else
      {
          BzTorihikisakiRec = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
          BzTorihikiTextCompo  = txtkashitorihiki[event.Index];
          BzTorihikiText = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
      }
      // Balance-managed mode needs a valid record.
      if (isTorihikiZanKanri()) {
        // With a record, only validity on the voucher date is checked.
        if (BzTorihikisakiRec != null) {
                    // The code starts at 0 and only the range check below can set it.
                    int canUseRetCode = 0;

              // 187 for deleted, 42 for outside validity.
              if (canUseRetCode == 0 && !BzTorihikisakiRec.inRange(Denpyo.DenDate))
              {
                      if(BzTorihikisakiRec.isDeleted())
                  canUseRetCode = 187;
                      else
                  canUseRetCode = 42;
              }
                // Only ENTER blocks; other commands store the record.
                if(event.Command.equals("ENTER") &&(canUseRetCode != 0))
                {
                          CMsgBox.show(this, canUseRetCode, "", "CDenpyoFrm");
                          NextCompo = getCurrentCompo();
                          return;
                }
              else
              {
                  // Record, ID and trimmed text are stored together.
                  Shiwake.BzTorihiki = BzTorihikisakiRec;
                  Shiwake.BzTorihikiID = BzTorihikisakiRec.ID;
                  Shiwake.BzTorihikiText = BzTorihikiText;
              }
        } else {
            // No record: all three are cleared and an editable field shows a no-record message.
            Shiwake.BzTorihiki = null;
            Shiwake.BzTorihikiID = "";
            Shiwake.BzTorihikiText = "";
            // 参照レコードがなく入力可能ならエラー表示
            if (BzTorihikiTextCompo.getAcEditable())
                setErrMsgLabel(BzTorihikiTextCompo, CMessages.getMessage(7));
        }
      } else {
        // 摘要テキストの入力値をそのままセットする。
        Shiwake.BzTorihikiText = BzTorihikiText;
        // Free-text mode keeps no record or ID.
        Shiwake.BzTorihiki = null;
        Shiwake.BzTorihikiID = "";
    }
  }
/**
 *  伝票入力画面のクラスです。<BR>
 *  借方・貸方の明細行の入力、税額計算、合計金額の表示を扱います。<BR>
 * */

	/**
	 *  [税区分]が変更された時を処理します。<BR>
	 *  <BR>
	 *     税区分テキストフィールドが変更された<BR>
	 *               税区分レコード、税金額<BR>
	 *               画面への設定<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても税額と合計を再計算します<BR>
	 */
	protected void checktxtZeikbn(SyreLiaEvent e, boolean Blank){
		//コンポーネントの各々設定
		if(KariKashi){
			// Applies the confirmed tax category and recomputes tax and totals when it changed or
			// when Blank is true.
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[e.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[e.Index];
			ZeiknText = txtkarizeikn[e.Index];
		}else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[e.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[e.Index];
			ZeiknText = txtkashizeikn[e.Index];
		}
		//画面上の動き
		if(ZeikbnRec != null){
			// An out-of-range tax category blocks only on ENTER.
			if(! ZeikbnRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")){
				if(ZeikbnRec.isDeleted())
					CMsgBox.show(this, 187, "", "CDenpyoFrm");
				else
					CMsgBox.show(this, 42, "", "CDenpyoFrm");
				NextCompo = getCurrentCompo();
				return;
			}
			//明細変数の設定
			Shiwake.ZeiKbn = ZeikbnRec;
			// The record and ID are stored only after the range check.
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			//明細変数の設定
			Shiwake.ZeiKbn = null;
			// No record: the category is cleared.
			Shiwake.ZeiKbnID = "";
		}
		//税金関連コンポーネントの制御
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		// An editable field with no record shows a no-record message.
		if(ZeikbnText.getAcEditable() && ZeikbnRec == null)
			setErrMsgLabel(ZeikbnText, CMessages.getMessage(7));
		//税額計算
		if(e.ChangeFlg || Blank){
			// Tax and the side's total are recomputed only on a change or when Blank is true.
			calcZeikn(e.Index);	
			//合計設定
			if(KariKashi){
				calckariSumkn();
			}else{
				calckashiSumkn();
			}
		}
	}
	/**
	 *  [税額]が変更された時を処理します。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checktxtZeikn(SyreLiaEvent e){
		// Applies a typed tax amount to the side and recomputes only that side's total.
		if(KariKashi){
			// The typed tax becomes the stored Shohizei as it is.
			Shiwake.Shohizei = txtkarizeikn[e.Index].getLong();
			// Writing the value back normalizes the field's display.
			txtkarizeikn[e.Index].setLong(txtkarizeikn[e.Index].getLong());
			calckariSumkn();
			// Debit side: the normal flow stays on the row (null array); the alternate flow moves
			// to the next row's debit kamoku.
			NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false, null, e.Index);
		}else{
			Shiwake.Shohizei = txtkashizeikn[e.Index].getLong();
			txtkashizeikn[e.Index].setLong(txtkashizeikn[e.Index].getLong());
			calckashiSumkn();
			// Credit ENTER on the tax field moves on to the next row's debit kamoku.
			if(e.Command.equals("ENTER") && e.Source == txtkashizeikn){
				NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, true,txtkarikamoku, e.Index);
			}
		}
	}
	/**
	  * 借方金額のトランザクションを処理するメソッド<BR>
	  * 
	  * <BR>
	  * <BR>
	  * @param e SyreLiaEvent 
	  * 
	  */
	protected void checktxtkariKn(SyreLiaEvent e){
		//税額計算
		if(e.ChangeFlg || Shiwake.isUchizei()){
			// Tax is recomputed on a change, and also for inclusive tax, where the net amount
			// depends on the tax.
			calcZeikn(e.Index);	
			//合計設定
			calckariSumkn();
		}
		
		//金額の表示設定
		String Text = txtkarikn[e.Index].getText();
		// The text is read before it is rewritten from the Shiwake, so the empty check below sees
		// what the user typed.
		txtkarikn[e.Index].setLong(Shiwake.Kingaku);

		//未入力で確定した場合は貸借差額をセット
		if(e.Command.equals("ENTER") && (Text == null || Text.length() == 0)){
			// Empty input on ENTER fills the balancing amount: debit total 1,000 and credit total
			// 3,000 give 1000 - 3000 = -2000, stored negated as 2000.
			long Kingaku = getKariSumkn() - getKashiSumkn();
			// setZandaka takes the array's tax rounding, so tax is split out for taxed categories.
			Shiwake.setZandaka(Kingaku * -1, true, MyArray.getZeiMarume());
			// Amount and tax fields show the values computed by setZandaka.
			txtkarikn[e.Index].setLong(Shiwake.Kingaku);
			txtkarizeikn[e.Index].setLong(Shiwake.Shohizei);
			zeiknDisp(e.Index);
			calckariSumkn();
		}
		
		// When the tax field is read-only, the cursor skips to the credit kamoku of the row.
		if(! txtkarizeikn[e.Index].getAcEditable())
			NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false,txtkashikamoku, e.Index);
	}
	/**
	 *  [貸方金額]が変更された時を処理します。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checktxtkashiKn(SyreLiaEvent e){
		//税額計算
		if(e.ChangeFlg || Shiwake.isUchizei()){
			// Credit amount: same recompute rule as the debit side.
			calcZeikn(e.Index);	
			//合計設定
			calckashiSumkn();
		}
		//金額の表示設定	
		String Text = txtkashikn[e.Index].getText();
		// The typed text is kept before rewriting, as on the debit side.
		txtkashikn[e.Index].setLong(Shiwake.Kingaku);
		
		//未入力で確定した場合は貸借差額をセット
		if(e.Command.equals("ENTER") && (Text == null || Text.length() == 0)){
			// Credit balance: debit total 5,000 and credit total 2,000 give 5000 - 2000 = 3000,
			// passed without negation.
			long Kingaku = getKariSumkn() - getKashiSumkn();
			// Same rounding source as the debit fill.
			Shiwake.setZandaka(Kingaku, true, MyArray.getZeiMarume());
			txtkashikn[e.Index].setLong(Shiwake.Kingaku);
			txtkashizeikn[e.Index].setLong(Shiwake.Shohizei);
			zeiknDisp(e.Index);
			calckashiSumkn();
		}
		
		// With the tax field read-only, ENTER on the credit amount moves on.
		if(! txtkashizeikn[e.Index].getAcEditable())
			if(e.Command.equals("ENTER") && e.Source == txtkashikn){
				// TekiyoOnly1 goes to the credit tekiyo on the same row; otherwise to the next
				// row's debit kamoku.
				if(CAppInfo.getAppInfo().TekiyoOnly1)
					NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false,txtkashitekiyo, e.Index);
				else
					NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, true,txtkarikamoku, e.Index);
			}
	}
	/**
	 *  税区分の既定値セットを請け負います。
	 * */
	protected void setDefaultZeikbn(SyreLiaEvent e){
		//準備
		if(KariKashi){
			// Sets the default tax category for the side; KnText is pointed at the tax amount
			// field here, not the amount.
			ZeikbnText = txtkarizeikbn[e.Index];
			KnText = txtkarizeikn[e.Index];
		}else{
			ZeikbnText = txtkashizeikbn[e.Index];
			KnText = txtkashizeikn[e.Index];
		}
		// ZeikbnRec starts null; a branch below may set it, and null means clear.
		ZeikbnRec = null;
		// The date comes from the date field, not Denpyo.DenDate.
		CDateRec Dendt = getDateRecFromtxtDendt();		

		//補助科目から来た場合の既定値切替え
		if((e.Source == txtkarihkamoku) | (e.Source == txtkashihkamoku)){
			// From a hojo field: nothing changes without a new hojo, or when the kamoku has no tax
			// category on the date.
			if(HkamokuRec == null) return;
			// These early returns leave the current category and tax untouched.
			if(KamokuRec == null || ! KamokuRec.hasZeikbn(Dendt)) return;
			//現在の税区分が元の補助科目の既定値から変更されていれば切り替えない
			if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null){
				// The old default is the previous hojo's category for this kamoku, or the kamoku's
				// own.
				String Before = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
				if(Before == null || Before.equals("")) Before = Shiwake.Kamoku.ZeiKbnID;
						
				// A category different from the old default counts as chosen by hand and is kept:
				// old default A with current A switches to the new default, current C stays.
				if(! Shiwake.ZeiKbn.Code.equals(Before)) return;
			}
			// New default: the new hojo's category, or the kamoku's when the hojo has none.
			String NewID = HkamokuRec.getZeikbnID(KamokuRec);
			if(NewID == null || NewID.equals("")) NewID = KamokuRec.ZeiKbnID;
			
			// An empty category master also returns without change.
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){
				ZeikbnRec = (CZeiKbnRec) ZeikbnArray.get(NewID);
			}else return;
			// A default ID not in the master keeps the current category.
			if(ZeikbnRec == null) return;
			
		//補助科目の無い科目が決まった場合の既定値セット
		}else if (KamokuRec != null && KamokuRec.hasZeikbn(Dendt) && ! KamokuRec.hasHojokamoku()){		
			//科目の既定税区分が見つからなければ先頭の税区分を使う
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){					
				// A kamoku without hojo uses its own default; a missing default shows message 9 on
				// ENTER and falls back to the first category in the list.
				ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(KamokuRec.ZeiKbnID));
				if(ZeikbnRec == null){
					if(e.Command.equals("ENTER")){
						CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoFrm");
					}
					// Entry 0 of ZeikbnArray is the fallback.
					ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(0));
				}
			}

		//借方摘要から来た場合の既定値セット
		}else if(e.Source == txtkaritekiyo && HkamokuRec != null){
			// From the debit tekiyo with a hojo set, the hojo's category (or the kamoku's) is
			// looked up.
			String NewID = HkamokuRec.getZeikbnID(KamokuRec);
			if(NewID == null || NewID.equals("")) NewID = KamokuRec.ZeiKbnID;			
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){					
				ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(NewID));
			}
		}
		//レコードを得られたから変更の実行。無いのであればクリアを実行。
		if(ZeikbnRec != null){
			// A found category is stored, shown and made editable.
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}else{
			// Not found: the category and tax text are cleared; the field is editable only if the
			// kamoku has tax categories on the date.
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			KnText.setText("");
			// With no kamoku, or a kamoku without categories, the field is locked.
			if( KamokuRec != null  && KamokuRec.hasZeikbn(Dendt))
				ZeikbnText.setAcEditable(true);
			else
				ZeikbnText.setAcEditable(false);
		}		
		// Tax editability follows the category; the tax is recomputed even when nothing was set.
		KnText.setAcEditable(Shiwake.zeiCanChange());
		// Tax is recomputed from the amount field.
		calcZeikn(e.Index);	
		
		// Only the side's own total is recomputed.
		if(KariKashi)
			calckariSumkn();
		else
			calckashiSumkn();		
	}
	
	/**
	 *  [科目コード]が変更された時を処理するメソッドです。<BR>
	 *  <BR>
	 *  補助科目フィールドと補助コードを消去して、補助科目入力可否を制御します。
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても補助科目を消去します<BR>
	 */
	protected void checkClearHojoKamoku(SyreLiaEvent e, boolean Blank){		
		// Clears the hojo when the kamoku changed (or Blank is true) and sets hojo editability
		// from KamokuRec.
		if(KariKashi){
			HojokamokuText = txtkarihkamoku[e.Index];
		}else{
			HojokamokuText = txtkashihkamoku[e.Index];
		}

		// Only a set hojo is cleared; an empty one is left as is.
		if(HojokamokuText.getRefRec() != null && (e.ChangeFlg || Blank)){
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
			Shiwake.Hojokamoku = null;
			Shiwake.HojokamokuID = "";
		}
		// Editability is set from the new kamoku even when nothing was cleared.
		controlHojoKamokuEditable(HojokamokuText, KamokuRec);
	}
	/**
	 *  補助科目の入力可否を制御します。<BR>
	 *  <BR>
	 *  @param Text 補助科目テキストフィールド
	 *  @param Rec 科目レコード
	 */
	protected void controlHojoKamokuEditable(CAcRefText Text, CKamokuRec Rec){
		// A null field is ignored; a null kamoku locks the hojo.
		if(Text != null){
			// Editable exactly when the kamoku's HasHojo flag is set.
			Text.setAcEditable(Rec != null && Rec.HasHojo);
		}
	}
	/**
	 *  科目に応じて部門の入力可否を制御するメソッドです。<BR>
	 *  <BR>
	 *  部門が入力可能で未入力の場合は、既定の部門をセットします。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても既定の部門をセットします<BR>
	 */
	protected void checkClearBumon(SyreLiaEvent e, boolean Blank){
		// Sets bumon editability from the kamoku and, on a change or when Blank is true, fills the
		// menu frame's default bumon into an empty editable field.
		if(KariKashi){
			BumonText = txtkaribumon[e.Index];
		}else{
			BumonText = txtkashibumon[e.Index];
		}
		// Enabled first, then turned off below when the kamoku has no bumon.
		BumonText.setAcEditable(true);
		// The date from the date field decides whether the kamoku has bumon.
		CDateRec Dendt = getDateRecFromtxtDendt();
		//科目・伝票日付を考慮して入力可能性を判断する
		if(KamokuRec == null || (! KamokuRec.hasBumon(Dendt))){
			// A kamoku without bumon clears and locks the field.
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		// The default is applied only on a change or when forced.
		if(e.ChangeFlg || Blank){
			// An existing bumon is never replaced by the default.
			if(BumonText.getAcEditable() && BumonText.getRefRec() == null){
				// Looks up the default for Shiwake.Kamoku, which callers set before this runs.
				CBumonRec QBumon = MenuFrm.getDefBumon(Shiwake.Kamoku, Dendt);
				if(QBumon != null){
					Shiwake.Bumon = QBumon;
					Shiwake.BumonID = QBumon.ID;
					BumonText.setText(QBumon.HyojiMeisho);
					BumonText.setRefRec(QBumon);
				}
			}
		}
	}
	/**
	 *  摘要をクリアします。
	 * */
	protected void ClearTekiyo(SyreLiaEvent e){
		// Clears the side's tekiyo field and Shiwake tekiyo.
		if (KariKashi)
			TekiyoText = txtkaritekiyo[e.Index];
		else
			TekiyoText = txtkashitekiyo[e.Index];
		
		// Text and reference record are both cleared.
		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText="";
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;
	}
	/**
     *  金額をクリアし、税額と合計を再計算します。
     * */
    protected void ClearKingaku(SyreLiaEvent e){
            // Clears the amount, then recomputes tax and the side's total.
            Shiwake.Kingaku = 0;

            // The amount field, tax and total of the matching side are updated.
            if (KariKashi){
                KnText = txtkarikn[e.Index];
                KnText.setLong(Shiwake.Kingaku);
                calcZeikn(e.Index);         
        calckariSumkn();
            }else{
                KnText = txtkashikn[e.Index];
                KnText.setLong(Shiwake.Kingaku);
                calcZeikn(e.Index);         
        calckashiSumkn();
            }       
    }
	/**
	 *  [科目コード]が変更された時に取引先を制御するメソッドです。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checkClearBzTorihiki(SyreLiaEvent e){
		// Sets torihiki editability from the row's kamoku and hojo fields and clears the torihiki
		// when they do not take one.
		CAcRefText TorihikiText		= null;
		CKamokuRec kamoku			= null;
		CHojokamokuRec hojokamoku	= null;
		if(KariKashi){
			TorihikiText	= txtkaritorihiki[e.Index];
			kamoku 			= (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
			hojokamoku 		= (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
		}else{
			TorihikiText	= txtkashitorihiki[e.Index];
			kamoku			= (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
			hojokamoku 		= (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
		}
		// 取引先入力可否の切替え
		TorihikiText.setAcEditable(true);
		// hasTorihiki reads the records in the fields, not the Shiwake.
		if(!hasTorihiki(kamoku, hojokamoku)){
			TorihikiText.setText("");
			TorihikiText.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			TorihikiText.setAcEditable(false);

		}	
	}
	/**
	 * 消費税額を計算します。<BR>
	 *  <BR>
	 * @param pos 現在注目中の明細の位置 0オリジン
	 */
	private void calcZeikn(int pos){
		// Computes tax from the amount in the field; Shiwake must be the same row and side as pos.
		if(KariKashi){
			// setKingaku takes the array's rounding rule.
			Shiwake.setKingaku(txtkarikn[pos].getLong(), MyArray.getZeiMarume());
			txtkarizeikn[pos].setLong(Shiwake.Shohizei);
		}else{
			Shiwake.setKingaku(txtkashikn[pos].getLong(), MyArray.getZeiMarume());
			txtkashizeikn[pos].setLong(Shiwake.Shohizei);
		}
		// The display may then mark inclusive tax.
		zeiknDisp(pos);
	}
	/**
	 * 消費税額の表示を行います。
	 * 　@param pos 現在注目中の明細の位置 0オリジン
	 * */
	private void zeiknDisp(int pos){
		// Reads the line directly from Meisai, so it works even when Shiwake points elsewhere.
		if(KariKashi){
			// pos is a visible row, so TopIndex[Bodysu] is added.
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(pos + TopIndex[Bodysu])).Karikata;
			uchizeiDisp(txtkarizeikn[pos],shiwake);			
		}else{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(pos + TopIndex[Bodysu])).Kashikata;
			uchizeiDisp(txtkashizeikn[pos],shiwake);
		}
	}
	/** 借方明細合計金額を取得します。 */
	protected long getKariSumkn(){
		// Sums every line, visible or not, using getZandaka(true).
		long ret = 0;
		// Blank lines add their zero amounts.
		for(int i = 0; i < Denpyo.Meisai.size(); i++){
			// getZandaka(true) is used the same way on both sides, so the totals compare directly.
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return ret;
	}
	/** 貸方明細合計金額を取得します。 */
	protected long getKashiSumkn(){
		// Credit total, computed the same way as the debit total.
		long ret = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++){
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return ret;
	}
	/**
	 *  借方明細合計金額を計算して表示します。<BR>
	 */
	protected void calckariSumkn(){
		// The difference is computed from the displayed totals, so each total must be rewritten
		// before it.
		long kn = getKariSumkn();		//借方合計金額を取得
		// The total field is read-only and only written here and in calckashiSumkn.
		txtkariSumkn.setLong(kn);		//　表示
		//差額
		txtSagakukn.setLong(getSagakukn());
	}
	/**
	 *  貸方明細合計金額を計算して表示します。<BR>
	 */
	protected void calckashiSumkn(){
		// Same pattern for the credit total.
		long kn = getKashiSumkn();		//貸方合計金額を取得
		txtkashiSumkn.setLong(kn);		//表示
		//差額
		txtSagakukn.setLong(getSagakukn());
	}
	/**
	 *   差額金額を取得します。<BR>
	 *  <BR>
	 *  @return 差額金額
	 */
	private long getSagakukn(){
		// Debit minus credit from the total fields: 10,000 debit and 8,000 credit show 2,000.
		return txtkariSumkn.getLong() - txtkashiSumkn.getLong();
	}
	/*************************************************************
	 *  メモリ上に保持されている明細データを1行、表示します。<BR>
	 *  <BR>
	 *  @param pos 指定の明細行位置
	 **************************************************************/
	protected void dispLine(int pos) {
		//科目画面フィールド設定
		setKariKashiCompo(true, pos);
		// Draws the line in DenpyoLine (set by the caller) into row pos, debit then credit;
		// Shiwake is left pointing at the credit side.
		Shiwake = DenpyoLine.Karikata;
		// A missing side is created, so later code can rely on both sides existing.
		if(Shiwake == null){
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		// true marks the debit pass, which under TekiyoOnly1 empties the tekiyo field.
		setLineMeisai(pos, true);
		//科目画面フィールド設定
		setKariKashiCompo(false, pos);
		// Credit pass with the credit components.
		Shiwake = DenpyoLine.Kashikata;
		if(Shiwake == null){
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		// false marks the credit pass, which shows the joined tekiyo under TekiyoOnly1.
		setLineMeisai(pos, false);
		
	}
	/**
	 * 指定の明細行を、空白行として表示するメソッドです。<BR>
	 *  <BR>
	 *  @param pos 指定の明細行位置
	 */
	protected void dispBlankLine(int pos){
		//科目画面フィールド設定
		setKariKashiCompo(true, pos);
		// Clears both sides of row pos without touching the line data.
		setBlankLineMeisai(pos);
		//科目画面フィールド設定
		setKariKashiCompo(false, pos);
		// The credit pass uses the components set by the preceding setKariKashiCompo call.
		setBlankLineMeisai(pos);	
	}
	/**
	 *  KariKashi が true の場合、借方の画面構成要素を、false の場合は貸方の画面構成要素を注目行にセットします。<BR>
	 *  <BR>
	 * @param KariKashi true:借方の場合/false:貸方の場合
	 * @param pos 注目行
	 */
	protected void setKariKashiCompo(boolean KariKashi, int pos){
		// The parameter hides the KariKashi field, so the field itself is not changed here.
		if(KariKashi){
			KamokuText = txtkarikamoku[pos];
			HojokamokuText = txtkarihkamoku[pos];
			TekiyoText = txtkaritekiyo[pos];
			BumonText = txtkaribumon[pos];
			ZeikbnText = txtkarizeikbn[pos];
			KnText = txtkarikn[pos];
			ZeiknText = txtkarizeikn[pos];
			TorihikiText = txtkaritorihiki[pos];
		}else{
			KamokuText = txtkashikamoku[pos];
			HojokamokuText = txtkashihkamoku[pos];
			TekiyoText = txtkashitekiyo[pos];
			BumonText = txtkashibumon[pos];
			ZeikbnText = txtkashizeikbn[pos];
			KnText = txtkashikn[pos];
			ZeiknText = txtkashizeikn[pos];	
			TorihikiText = txtkashitorihiki[pos];
		}
	}


    /**
     * /////////////////////////////////////////////////////
     *
     * 明細表示メソッド
     *
     * @param    i:画面上の行番号
     * @param    blankFlag:空白行の場合はtrue
     *
     *//////////////////////////////////////////////////////
    protected void setLineMeisai(int i, boolean blankFlag) {
            // Draws one side of a line into the components chosen by setKariKashiCompo;
            // editability changes only outside reference mode.
            if (Shiwake.Kamoku != null) {
                KamokuText.setText( getDispHyojiMeisho(Shiwake.Kamoku) );
                KamokuText.setRefRec(Shiwake.Kamoku);
                // Reference mode (RecMode 3) keeps the current read-only state.
                if (RecMode != 3) {
                    CDateRec date = getDateRecFromtxtDendt();
                    // Hojo, bumon, torihiki and tax category editability follow the kamoku.
                    controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku); // Hojoは科目が変わるたびに切り替わる
                    BumonText.setAcEditable( Shiwake.Kamoku.hasBumon(date) );
                    TorihikiText.setAcEditable( hasTorihiki(Shiwake.Kamoku, 
                                                            Shiwake.Hojokamoku) );
                    ZeikbnText.setAcEditable( Shiwake.Kamoku.hasZeikbn(date) );
                }
            }
            else { // 科目がnullの場合は配下のコンポーネントを編集不可にする
                // Without a kamoku every dependent field is locked, even in edit modes.
                KamokuText.setText( "" );
                KamokuText.setRefRec( null );
                HojokamokuText.setAcEditable( false );
                BumonText.setAcEditable( false );
                ZeikbnText.setAcEditable( false );
                TorihikiText.setAcEditable( false );
            }
        
            // A present hojo makes its field editable outside reference mode.
            if (Shiwake.Hojokamoku != null) {
                HojokamokuText.setText( getDispHyojiMeisho(Shiwake.Hojokamoku) );
                HojokamokuText.setRefRec(Shiwake.Hojokamoku);
                // Also applies when the kamoku no longer has hojo.
                if (RecMode != 3) HojokamokuText.setAcEditable(true);
            }
            else {
                HojokamokuText.setText( "" );
                HojokamokuText.setRefRec( null );
                // With no hojo the field is locked only when there is no kamoku.
                if (Shiwake.Kamoku == null) HojokamokuText.setAcEditable(false);
            }
        
            // Under TekiyoOnly1 the debit pass (blankFlag true) empties the tekiyo field, while
            // the credit pass shows both sides' text joined.
            if (CAppInfo.getAppInfo().TekiyoOnly1) {
            	// dispLine passes true for the debit side.
            	if (blankFlag) {
            		TekiyoText.setText( "" );
            		TekiyoText.setRefRec( null );
            	}
            	else {
					// Both sides are read from the line, not from Shiwake.
					CShiwake   kari  = DenpyoLine.Karikata;
					CShiwake   kashi = DenpyoLine.Kashikata;
					// Joined text, for example "A" and "B" give "A B".
					TekiyoText.setText( concatenateTekiyoText(kari, kashi) );
					// A record is attached only when both sides have the same record or only one
					// side has one.
					if (kari.Tekiyo != null) {
						if (kashi.Tekiyo != null) {
							TekiyoText.setRefRec( concatenateTekiyo(kari.Tekiyo, kashi.Tekiyo) );
						}
						else {
							TekiyoText.setRefRec( kari.Tekiyo );
						}
					}
					else if (kashi.Tekiyo != null) {
						TekiyoText.setRefRec( kashi.Tekiyo );
					}
					else {
						TekiyoText.setRefRec(null);
					}
            	}
            }
            else {
                // Normal layout: the side's own text, with its record if any.
                if (Shiwake.Tekiyo != null) {
                    TekiyoText.setText( Shiwake.TekiyoText );
                    TekiyoText.setRefRec( Shiwake.Tekiyo );
                }
                else {  // nullの場合はテキストのみ表示
                    // Without a record only the text is shown.
                    TekiyoText.setText( Shiwake.TekiyoText );
                    TekiyoText.setRefRec( null );
                }
            }
        
            // A present bumon is editable outside reference mode.
            if (Shiwake.Bumon != null) {
                BumonText.setText( getDispHyojiMeisho(Shiwake.Bumon) );
                BumonText.setRefRec(Shiwake.Bumon);
                if (RecMode != 3) BumonText.setAcEditable(true);
            }
            else {
                BumonText.setText( "" );
                BumonText.setRefRec( null );
                if (Shiwake.Kamoku == null) BumonText.setAcEditable(false);
            }
        
            // A tax category makes the tax field editable when zeiCanChange allows it.
            if (Shiwake.ZeiKbn != null) {
                ZeikbnText.setText( Shiwake.ZeiKbn.HyojiMeisho );
                ZeikbnText.setRefRec( Shiwake.ZeiKbn );
                // Tax editability depends on the category, in edit modes only.
                if (RecMode != 3) ZeiknText.setAcEditable(Shiwake.zeiCanChange());
            }
            else {
                ZeikbnText.setText( "" );
                ZeikbnText.setRefRec( null );
                // Without a category the tax field is locked.
                ZeiknText.setAcEditable(false);
            }
        
            // In balance-managed mode the record decides the display; otherwise only the text
            // exists.
            if (isTorihikiZanKanri()) {
                if (Shiwake.BzTorihiki != null) {
                    // "Sonota" entries show the typed text, others the master name.
                    if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
                        TorihikiText.setText( Shiwake.BzTorihikiText );
                    }
                    else {
                        TorihikiText.setText( Shiwake.BzTorihiki.HyojiMeisho );
                    }
                    TorihikiText.setRefRec( Shiwake.BzTorihiki );
                    if (RecMode != 3) TorihikiText.setAcEditable(true);
                }
                else {
                    TorihikiText.setText( "" );
                    TorihikiText.setRefRec( null );
                    if (Shiwake.Kamoku == null) TorihikiText.setAcEditable(false);
                }
            }
            else {
                // Free-text mode shows the stored text without a record.
                TorihikiText.setText( Shiwake.BzTorihikiText );
                TorihikiText.setRefRec( null );
            }
        
            // Amount and tax are always drawn from the Shiwake.
            KnText.setLong( Shiwake.Kingaku );
            ZeiknText.setLong( Shiwake.Shohizei );
            // The tax field may show an inclusive-tax mark.
            uchizeiDisp(ZeiknText, Shiwake);
            // The fusen icon comes from the line, not the side.
            setIconFusen(DenpyoLine.Fusen, i);
    }

    /**
     * /////////////////////////////////////////////////////
     *
     * 空白行の明細表示メソッド
     *
     * @param    i:画面上の行番号
     *
     *//////////////////////////////////////////////////////
    protected void setBlankLineMeisai(int i) {
        // Empties one side of a row; the kamoku field keeps its editability while the dependent
        // fields are locked.
        KamokuText.setText( "" );
        KamokuText.setRefRec( null );
        HojokamokuText.setText( "" );
        HojokamokuText.setRefRec( null );
        TekiyoText.setText( "" );
        TekiyoText.setRefRec( null );
        BumonText.setText( "" );
        BumonText.setRefRec( null );
        ZeikbnText.setText( "" );
        ZeikbnText.setRefRec( null );                            
        TorihikiText.setText( "" );
        TorihikiText.setRefRec( null );                            
        KnText.setLong( 0 );
        ZeiknText.setLong( 0 );
        // Locked until a kamoku is entered.
        HojokamokuText.setAcEditable(false);
        BumonText.setAcEditable(false);
        ZeikbnText.setAcEditable(false);
        ZeiknText.setAcEditable(false);
        TorihikiText.setAcEditable(false);

        // The line's fusen icon is still shown, since a blank line may carry a fusen.
        setIconFusen(DenpyoLine.Fusen, i);
    }

    /**
     * /////////////////////////////////////////////////////
     *
     * 摘要テキストの連結
     *
     * @param    shiwake1:借方の仕訳
     * @param    shiwake2:貸方の仕訳
     *
     * @return   String
     *
     *//////////////////////////////////////////////////////
    protected  String concatenateTekiyoText(CShiwake shiwake1, CShiwake shiwake2) {
		// Equal texts on both sides are shown once.
		if (this.hasTekiyoText(shiwake1) && this.hasTekiyoText(shiwake2)) {
			// Equality is on the text, not on the record.
			if (shiwake1.TekiyoText.equals(shiwake2.TekiyoText)) {
				return shiwake1.TekiyoText;
			}
		}
		// Otherwise the texts are joined with one space: "A" and "B" give "A B", and "" and "B"
		// give "B".
		StringBuilder b = new StringBuilder();
		if (hasTekiyoText(shiwake1)) {
			b.append(shiwake1.TekiyoText);
		}
		// The space is added only between two non-empty parts.
		if (b.length() > 0 && hasTekiyoText(shiwake2)) {
			b.append(" ");
		}
		if (hasTekiyoText(shiwake2)) {
			b.append(shiwake2.TekiyoText);
		}
		return b.toString();

    }
    
    /**
     * False for a null side, a null text or an empty text.
     */
    private boolean hasTekiyoText(CShiwake shiwake) {
    	// Whitespace counts as content here.
    	return (shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0);
    }
            
    /**
     * /////////////////////////////////////////////
     *
     * 摘要の連結（同じ摘要の場合のみ返す）
     *
     * @param    tekiyo1:借方の摘要
     * @param    tekiyo2:貸方の摘要
     *
     * @return   CTekiyoRec
     *
     *//////////////////////////////////////////////
    protected  CTekiyoRec concatenateTekiyo(CTekiyoRec tekiyo1, 
                                            CTekiyoRec tekiyo2) {
        // Returns a record only when both exist and are equal; otherwise null.
        if (tekiyo1 == null || tekiyo2 == null) return null;
        // Uses the record's equals.
        if (tekiyo1.equals(tekiyo2)) return tekiyo1;
        else                         return null;
    }

    /**
     * Chooses the fusen icon for row i from the record's Style.
     */
    protected void setIconFusen(CFusenRec fusen, int i) {
        // -2 stands for "no fusen" so the style never reads a null record.
        short style;
        if (fusen == null) style = -2;
        else               style = fusen.Style;


        // Any style of -1 or lower uses icon 0.
        if (fusen == null || fusen.Style <= -1) {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        else {
            // Other styles index from 2: style 0 uses IMAGE_FUSEN[2], style 3 uses IMAGE_FUSEN[5].
            btnfusen[i].setIcon( CAcConstant.IMAGE_FUSEN[style+2] );
        }
    }

    /**************************************************************
     * 伝票作成時の処理（フレーム生成時）
     *
     *
     *************************************************************/
    protected void createNewDenpyo() {
        // Gets a new voucher from the array with direction 5 and lock true, then lets subclasses
        // set the kessan flag and default date.
        try {
            // A failure is shown and Denpyo keeps its previous value.
            Denpyo = MyArray.getDenpyo(5, true);
            // DenNo 0 makes dispContents show no number or status.
            Denpyo.DenNo = 0;
            // setIsKessan must follow, since the new voucher's flag is set here.
            setIsKessan();
            // The date hook runs last, after the kessan flag is known.
            settxtDendtDefaultDate();
        }
        catch (CAcException e) {
            CMsgBox.show(this, e);
        }
    }

    /**
     * Builds a blank line with both sides and leaves it in the shared DenpyoLine field for the
     * caller to insert.
     */
    protected void createNewDenpyoLine () {
        // Callers read DenpyoLine right after this call.
        DenpyoLine = new CDenpyoLine ();
        DenpyoLine.Karikata  = new CShiwake();
        DenpyoLine.Kashikata = new CShiwake();
    }

  /**
   *  明細部スクロールバーの設定
   */
    protected void setbodyScrollBar(){
        // Value TopIndex, extent MaxMeisai, range 0 to the line count; the listener fires as the
        // values change.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
    }
    
    /**
     * True only for the combined shushi subclass, which turns on the shushi checks in finalCheck.
     */
    protected boolean isShikinShushi() {
    	// The instanceof test is true for that class and its subclasses.
    	return (this instanceof CDenpyoKoekiShushiFukugoFrm);
    }
    
    /**
     * 継承クラスで実装する
     */
    protected CShushiItemRec getShushiKamokuRec(CDateRec date, String kmkid, boolean isKarikata) {
    	// Returns null here; finalCheck treats null as "not a shushi kamoku".
    	return null;
    }
    /**
     * Returns null here; finalCheck treats null as "not a shikin kamoku".
     */
    protected CRefRec getShushiShikinRec(CDateRec date, String kmkid) {
    	return null;
    }
    /**
     * Returns 0 here, so the internal-transaction comparison in finalCheck always matches.
     */
    protected long getKariSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    	return 0L;
    }
    protected long getKashiSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    	return 0L;
    }

    /**
     * 伝票確定前の最終チェック
     */
    protected boolean finalCheck () {
        // 伝票日付がnullチェックと範囲チェック
        if (Denpyo != null && Denpyo.DenDate != null && Denpyo.DenDate.getYear() != 0
        	         && Denpyo.DenDate.checkDate() == 0 && getDateRecFromtxtDendt() != null
        	) {
        
            // Checks run in order and stop at the first failure, which is reported and focused; a
            // passing voucher is redrawn and true is returned.
            int i;
            
            // Used only in update mode, to tell whether the voucher was emptied.
            boolean isDenpyoAllBlank = true;
            int max = Denpyo.Meisai.size();
            
            // An update that leaves every line blank runs the delete flow instead of saving.
            if (ExecMode == 2) {
                // Every line including row 0 is tested with lineIsBlank.
                for (i = 0; i < max ; ++i)
                {
                    if (!lineIsBlank(i)) isDenpyoAllBlank = false;
                }
                
                // The delete confirmation takes over, and the save is abandoned.
                if (isDenpyoAllBlank) {
                    // Same path as the menu delete.
                    meiDelete_actionPerformed(null);
                    return false;
                }
            }
            
            // Too many lines: focus goes to that line's kamoku and message 91 is shown.
            int errLine = isErrMaxLinesu();
            if (errLine > -1) {
                // getScrIndexReDisp turns a line index into a visible row, scrolling if needed.
                int scrIndex = getScrIndexReDisp(errLine);
                txtkarikamoku[scrIndex].requestFocus();
                CMsgBox.show(this, 91, "", "CDenpyoFrm");
                return false;
            }
            
            // Row 0 and every non-blank line are checked; the first error stops the check.
            for (i = 0; i < max; ++i) {
                // isLineErrCheck shows the message and focuses the field.
                if (isYukoLine(i)) {
                    if (!isLineErrCheck(i)) return false;                                 //有効明細の科目チェック
                }
            }
            //空白行に付箋があってはいけないチェック
            for (i = 0; i < max; ++i) {
                // Lines that are not valid must not carry a fusen.
                if ( isYukoLine(i) ) {
                }
                else {
                    // A fusen on a blank line is reported with message 73.
                    if ( ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen != null ) {
                        btnfusen[getScrIndexReDisp(i)].requestFocus();
                        CMsgBox.show( this, 73, "", "CDenpyoFrm");
                        return false;
                    }
                }
            }
            
            /**
             * 資金収支チェック
             */
            if (isShikinShushi()) {
            	
            	//資金調達等から振替伝票の場合は確認MSGを出力する
            	boolean isCodeSikechoutatsu = true;
            	// One-sided lines without ShushiFlg whose kamoku is a shikin kamoku make the user
            	// confirm with message 418.
            	for (i = 0; i < max; ++i) {
                	if (isYukoLine(i)) {
                		CDenpyoLine tmpLine = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                		// Only lines with ShushiFlg false are checked here.
                		if (tmpLine.Karikata.ShushiFlg == false) {
                			if(tmpLine.Karikata.Kamoku != null && 
                					tmpLine.Kashikata.Kamoku == null){
                				// A non-null shikin record means the kamoku is one of those
                				// accounts.
                				if(getShushiShikinRec(Denpyo.DenDate, tmpLine.Karikata.Kamoku.ID) != null){
                                	isCodeSikechoutatsu = false;
                                }
                			}
                			else if(tmpLine.Kashikata.Kamoku != null && 
                					tmpLine.Karikata.Kamoku == null){
                				if(getShushiShikinRec(Denpyo.DenDate, tmpLine.Kashikata.Kamoku.ID) != null){
                                	isCodeSikechoutatsu = false;
                                }
                			}
                		}
                	}
                }
            	// Cancel stops the save; OK continues.
            	if(isCodeSikechoutatsu == false){
	                // Any answer other than RTN_OK cancels.
	                if(CMsgBox.show(this, 418, "CDenpyoKoekiShushiFukugoFrm", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
	                	getCurrentCompo().requestFocus();
	                    return false;
	                }
            	}
            	
                // 資金調達の資金収支勘定の金額が合っているかどうかのチェック
                long kanjouKingaku[]  = new long[2];
                // Index 0 holds debit sums and index 1 credit sums, for shushi kamoku and shikin
                // kamoku separately.
                long shikinKingaku[]  = new long[2];
                for (i = 0; i < max; ++i) {
                    if (isYukoLine(i)) {
                        CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                        // Only lines with ShushiFlg set are added.
                        if (line.Karikata.ShushiFlg) {
                            if (line.Karikata.Kamoku != null) {
                            	// A kamoku counts as shushi first; only if it is not is it tested
                            	// as shikin.
                            	if (getShushiKamokuRec(Denpyo.DenDate, line.Karikata.Kamoku.ID, true) != null) {
                                    kanjouKingaku[0] += line.Karikata.Kingaku;
                            	}
                            	else if(getShushiShikinRec(Denpyo.DenDate, line.Karikata.Kamoku.ID) != null) {
                            		shikinKingaku[0] += line.Karikata.Kingaku;
                            	}
                            }
                            if (line.Kashikata.Kamoku != null) {
                            	if(getShushiKamokuRec(Denpyo.DenDate, line.Kashikata.Kamoku.ID, true) != null) {
                                    kanjouKingaku[1] += line.Kashikata.Kingaku;
                            	}
                            	else if(getShushiShikinRec(Denpyo.DenDate, line.Kashikata.Kamoku.ID) != null) {
                            		shikinKingaku[1] += line.Kashikata.Kingaku;
                            	}
                            }
                        }
                    }
                }

                // The debit sums minus the credit sums must be 0: debit shushi 500 with credit
                // shikin 500 gives 0 and passes.
                long kamokuSum = kanjouKingaku[0] + shikinKingaku[0]- (kanjouKingaku[1] + shikinKingaku[1]);
                
                // A non-zero result is shown with message 36.
                if (kamokuSum != 0L) {
                    CMsgBox.show(this, 36,"資金と収支科目の差額"+String.valueOf(kamokuSum), "CDenpyoKoekiShushiFukugoFrm");
                    getCurrentCompo().requestFocus();
                    return false;
                }
                
                //内部取引のチェック
        		for (int t = 1; t < 4; t++) {
        			// Internal transaction kinds 1 to 3 must each balance.
        			long kariSum = getKariSumknNaibuTorihiki((byte)t);
        			long kashiSum = getKashiSumknNaibuTorihiki((byte)t);

        			// A mismatch names the kind from CCmConstant.NaibuTorihikiList and shows the
        			// difference.
        			if (kariSum != kashiSum) {
        				CMsgBox.show(this, 36,"内部取引["+ CCmConstant.NaibuTorihikiList[t] + "]"+ "差額  "+String.valueOf(kariSum - kashiSum), "CDenpyoKoekiShushiFukugoFrm");
        				getCurrentCompo().requestFocus();
        				return false;
        			}
        		}

            }
            
            // Totals over every line, compared below.
            long  iLeft;
            long  iRight;
            
            //左右の合計金額が同じかどうかを比べる
            iLeft  = getKariSumkn();
            // The same sums as the total fields.
            iRight = getKashiSumkn();

            // A mismatch shows message 36 with the difference.
            if (!(iLeft == iRight))   {
                CMsgBox.show (this, 36, "差額  "+String.valueOf(iLeft - iRight), "CDenpyoFrm");
                getCurrentCompo().requestFocus();
                return false;
            }
            // The voucher must be valid for the user's input restrictions.
            if (!Denpyo.isValidDenpyo(InputRestrict)) {
            	CMsgBox.show(this, 154, "", "CDenpyoFrm");
                getCurrentCompo().requestFocus();
                return false;
            }
            
            //各行の相互関係が正しいかをチェック
            for (i = 0; i < max; i++) {
                // Each non-blank line runs its own consistency check on the voucher date.
                CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                // Blank lines are skipped here, unlike the row-0 rule above.
                if (line.isBlank()) continue;
                // The error code is mapped to a message number; a negative number means no error.
                int errKbn = line.consistencyCheck(Denpyo.DenDate);
                // CShiwakeErrHenkan also tells the side and the field kind.
                int msgno = CShiwakeErrHenkan.getMsgNo(errKbn);
                // The first failing line stops the check.
                if (msgno >= 0) {
                    boolean isKari = CShiwakeErrHenkan.isKarikata(errKbn);
                    // The line is scrolled into view before focusing.
                    int scrIndex = getScrIndexReDisp(i);
                    CAcText   errText = null;
                    String    param1 = "";
                    if (CShiwakeErrHenkan.isKamoku(errKbn)) {
                        errText = (isKari ? txtkarikamoku[scrIndex] : txtkashikamoku[scrIndex]);
                        param1  = "科目";
                    }
                    else if (CShiwakeErrHenkan.isHojokamoku(errKbn)) {
                        errText = (isKari ? txtkarihkamoku[scrIndex] : txtkashihkamoku[scrIndex]);
                        param1  = "補助科目";
                    }
                    else if (CShiwakeErrHenkan.isBumon(errKbn)) {
                        errText = (isKari ? txtkaribumon[scrIndex] : txtkashibumon[scrIndex]);
                        param1  = "部門";
                    }
                    else if (CShiwakeErrHenkan.isTorihikisaki(errKbn)) {
                        errText = (isKari ? txtkaritorihiki[scrIndex] : txtkashitorihiki[scrIndex]);
                        param1  = "取引先";
                    }
                    else if (CShiwakeErrHenkan.isZeikbn(errKbn)) {
                        errText = (isKari ? txtkarizeikbn[scrIndex] : txtkashizeikbn[scrIndex]);
                        param1  = "税区分";
                    }
                    else if (CShiwakeErrHenkan.isSegment(errKbn)) {
                    	// Segment errors name slot 1 or 2.
                    	switch (CShiwakeErrHenkan.getErrSegmentKbn(errKbn)) {
                    	case 1:
                    		errText = (isKari ? txtkarisegment1[scrIndex] : txtkashisegment1[scrIndex]);
                    		break;
                    	case 2:
                    		errText = (isKari ? txtkarisegment2[scrIndex] : txtkashisegment2[scrIndex]);
                    		break;
                    	}
                        param1  = "セグメント";
                    }

                    // The message appears only when a field was found, but the check fails either
                    // way.
                    if (errText != null) {
                        errText.requestFocus();
                        CMsgBox.show(this, msgno, param1, "CDenpyoFrm");
                    }
                    // Any consistency error stops the save.
                    return false;
                }
            }
            
            // 各行の部門の整合性チェック
            // 借方/貸方の部門が異なっていたら、異なっていることを指摘する
            if (isShikinShushi() && CLoginInfo.getLoginInfo().isShafukuHoujin() ) {
            	// Welfare-corporation shushi vouchers with bumon limits require matching bumon on
            	// each line.
            	boolean  isBumonLimit = MenuFrm.isBumonLimit();
                // The previous line starts empty, so a one-sided first line is compared against a
                // blank line.
                CDenpyoLine bmPrevLine = new CDenpyoLine();
                 // Applies only with bumon limits and bumon management on the date.
                 if (isBumonLimit && CAppInfo.getAppInfo().isBumonKanri(Denpyo.DenDate)) {
                	for (i = 0; i < max; i++) {
                        CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                        if (line.isBlank()) continue;
                        
                        // 片側のみの行は直前の行の部門と比べる
                        CAcText   errText = null;
                        // One-sided lines compare their bumon with the previous line's same side.
                        if (lineIsBlankKari(i) || lineIsBlankKashi(i)) {
                        	if (!lineIsBlankKari(i)
                        	    && (bmPrevLine.Karikata == null || !line.Karikata.BumonID.equals(bmPrevLine.Karikata.BumonID)) ) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkaribumon[scrIndex];
                        	}
                        	if (!lineIsBlankKashi(i)
                        	    && (bmPrevLine.Kashikata == null || !line.Kashikata.BumonID.equals(bmPrevLine.Kashikata.BumonID))) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkashibumon[scrIndex];
                        	}
                        }
                        else {
                        	// Two-sided lines must have the same bumon on both sides.
                        	if (!line.Karikata.BumonID.equals(line.Kashikata.BumonID)) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkaribumon[scrIndex];
                        	}
                        }
                        // A mismatch shows message 347 on the offending bumon field.
                        if (errText != null) {
                            errText.requestFocus();
                            CMsgBox.show(this, 347, "", "CDenpyoKoekiShushiFukugoFrm");
                            return false;
                        }
                        // The previous line advances only over non-blank lines.
                        bmPrevLine = line;
                	}
                }
            }


            // The voucher is redrawn at its scroll position before returning success.
            dispContents(TopIndex[Bodysu]);	
            
            return true;
            
        }
        else {
            // A missing or invalid date shows message 4.
            CMsgBox.show(this, 4, "", "CDenpyoFrm");
            return false;
        }
    }
    
    
    //有効な明細行かどうかを判断（先頭行は常に有効）
    protected boolean isYukoLine(int i) {
        // Row 0 always counts as valid; other rows only when not blank.
        if (i == 0)                      return true;
        else if (!lineIsBlank(i)) return true;
        else                             return false;
    }
    
    /**
     * /////////////////////////////////////////////
     *
     * 最大明細枚数を超えるか
     *
     *//////////////////////////////////////////////
    protected int isErrMaxLinesu() {
        
        // Counts valid lines and returns the index of the 901st, or -1; up to 900 lines pass.
        int iCount = 0;     //明細枚数の計算
        
        int errLine = -1;       
        int max = Denpyo.Meisai.size();
        
        for (int i = 0; i < max; ++i) {
            if (isYukoLine(i)) iCount++;
            // Reaching 901 stops the loop at that line.
            if (iCount == 901) {
                errLine = i;        //最大明細枚数を超えた行
                break;
            }
        }
        // -1 means within the limit.
        return (errLine);         //超えていない場合は-1
    }
/**
 * 伝票入力フォーム
 */


    /**
     * 行エラーチェック
     * @param  no    明細行番号
     * @return true：エラーなし, false:エラー
     */
    protected boolean isLineErrCheck(int no) {
        // Checks one line's sides; credit is checked only after debit passes.
        boolean ret;

        // エラーチェック
        ret = true;
        // 借方入力有無チェック
        if( ! lineIsBlankKari(no) ) {
            // A blank debit side (never row 0) is skipped.
            ret = isShiwakeErrCheck(true, ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Karikata, no);
        }
        // 貸方入力有無(借方にエラーのない場合のみチェックする）
        if( ret && ! lineIsBlankKashi(no) ) {
            // Credit is checked only when debit passed.
            ret =  isShiwakeErrCheck(false, ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Kashikata, no);
        }
        return ret;
    }

    /**
     * 仕訳エラーチェック
     * @param isKari     true:借方
     * @param thisSwk    該当仕訳
     * @param no         明細行番号
     * @return true：エラーなし, false:エラー
     */
    protected boolean isShiwakeErrCheck(boolean isKari, CShiwake thisSwk, int no) {
        // One flag per field kind; the first failing kind is the one reported.
        boolean botWas = false;
        boolean hojoBotWas = false;
        boolean bumonBotWas = false;
        boolean ZeiBotWas = false;
        boolean torihikiBotWas = false;

        // msgNo is first the result of the date check.
        int  msgNo;
        int  status;
        String msgclass = "";

        // 伝票日付入力チェック
        if( !isTujoDenpyoFrm() ) {
            // The date is re-checked for every side, writing Denpyo.DenDate again.
            msgNo = checktxtDendtFromPopup(null);
        } else {
            msgNo = checktxtDendt(null);
        }
        // Date errors: 62 is shown as is, any other code as message 3.
        if( msgNo != 0 ) {
            // Only code 62 keeps its own message.
            if( msgNo == 62 ) {
                CMsgBox.show(this, msgNo, "", "CDenpyoFrm");
            } else {
                CMsgBox.show(this, 3, "", "CDenpyoFrm");
            }
            txtDendt.requestFocus();
            return false;
        }

        // 科目があるかチェック
        // status 1:未入力, 2:有効期限外, 5:抹消
        if( thisSwk.Kamoku != null)  {
            // 科目の有効性チェック 抹消・有効期限
            if( !thisSwk.Kamoku.inRange( Denpyo.DenDate)) {
                // Deleted kamoku give status 5, outside validity 2, otherwise canUseInRange's
                // code.
                if( thisSwk.Kamoku.isDeleted() ) {              // 抹消
                    status = 5;
                    botWas  = true;
                } else {                                        // 有効外の入力
                    status = 2;
                    botWas  = true;
                }
            }
            else {
                // canUseInRange returns 0 when the kamoku may be used on the date.
                status = thisSwk.Kamoku.canUseInRange(Denpyo.DenDate);
                if( status != 0 ) {
                    botWas  = true;
                }
            }
            // 補助科目の有効性チェック 補助・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.HasHojo ) {
                // Each later check runs only while status is still 0, so the order kamoku, hojo,
                // bumon, torihiki, tax category decides which error is reported.
                if( thisSwk.Hojokamoku == null ) {              // 補助あり科目のときの補助科目未入力
                    status = 1;
                    hojoBotWas  = true;
                } else {
                    if( !thisSwk.Hojokamoku.inRange( Denpyo.DenDate)) {
                        if( thisSwk.Hojokamoku.isDeleted() ) {  // 抹消
                            status = 5;
                            hojoBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            hojoBotWas  = true;
                        }
                    }
                }
            }

            // 部門（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.hasBumon(getDateRecFromtxtDendt()) ) {
                // Bumon is required only when the kamoku has bumon on the date field's date.
                if( thisSwk.Bumon == null ) {                   // 部門あり科目の部門未入力
                    status = 1;
                    bumonBotWas  = true;
                } else {
                    if( !thisSwk.Bumon.inRange( Denpyo.DenDate)) {
                        if( thisSwk.Bumon.isDeleted() ) {       // 抹消
                            status = 5;
                            bumonBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            bumonBotWas  = true;
                        }
                    }
                }
            }

            // 取引先（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && isTorihikiZanKanri() && hasTorihiki(thisSwk.Kamoku, thisSwk.Hojokamoku)) {
                // Torihiki is required only in balance-managed mode and when the kamoku and hojo
                // take one.
                if( thisSwk.BzTorihiki == null ) {                   // 取引先未入力
                    status = 1;
                    torihikiBotWas  = true;
                } else {
                    if( !thisSwk.BzTorihiki.inRange( Denpyo.DenDate )) {
                        if( thisSwk.BzTorihiki.isDeleted() ) {       // 抹消
                            status = 5;
                            torihikiBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            torihikiBotWas  = true;
                        }
                    }
                }
            }

            // 税区分（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.hasZeikbn(Denpyo.DenDate) ) {
                // Tax category is required when the kamoku has tax categories on the voucher date.
                if( thisSwk.ZeiKbn == null ) {                      // 税区分未入力
                    status = 1;
                    ZeiBotWas  = true;
                } else {
                    if( !thisSwk.ZeiKbn.inRange( Denpyo.DenDate)) {
                        if( thisSwk.ZeiKbn.isDeleted() ) {          // 抹消
                            status = 5;
                            ZeiBotWas  = true;
                        } else {                                    // 期間外の入力
                            status = 2;
                            ZeiBotWas  = true;
                        }
                    }
                }
            }

            // エラーメッセージ等設定
            if( botWas  ) {
            	// Kamoku errors map 2 to 42 and 5 to 187; other codes are used as the message
            	// number.
            	int no2 = getScrIndexReDisp(no);
                // Status 2 means outside validity.
                if( status == 2 )  {              // 有効外の入力
                    msgNo = 42;
                } else if( status == 5 ) {    // 抹消科目の利用
                    msgNo = 187;
                } else {
                    // canUseInRange's code is used directly as the message.
                    msgNo = status;
                }
                (isKari ? txtkarikamoku[no2] : txtkashikamoku[no2] ).requestFocus();

            }  else if( hojoBotWas  ) {
                // Missing hojo shows message 7 with the hojo label.
                if( status == 1 ) {                 // 未入力
                    msgNo = 7;
                    msgclass = CMessages.getMessage(11);
                } else if( status == 2 )  {           // 有効外の入力
                    msgNo = 42;
                } else if( status == 5 ) {        // 抹消科目の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);
                (isKari ? txtkarihkamoku[no2] : txtkashihkamoku[no2] ).requestFocus();

            } else if( bumonBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(12);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 5 ) {    // 抹消部門の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);

                (isKari ? txtkaribumon[no2] : txtkashibumon[no2] ).requestFocus();

            } else if( ZeiBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(13);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 5 ) {  // 抹消税区分の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);
                (isKari ? txtkarizeikbn[no2] : txtkashizeikbn[no2] ).requestFocus();

            } else if( torihikiBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(20);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 4 )  {
                    msgNo = 132;
                } else if( status == 5 ) {    // 抹消取引先の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);

                (isKari ? txtkaritorihiki[no2] : txtkashitorihiki[no2] ).requestFocus();
            }

            // コンテンツメッセージ
            if( msgNo != 0 ) {
                // For range and deletion errors the message names the record and its master.
                if( status == 2 || status == 4 || status == 5 ) {
                    if( botWas ) {
                        // The name comes from the failing record.
                        msgclass = thisSwk.Kamoku.HyojiMeisho  + "(科目マスタ)"  ;
                    } else if(hojoBotWas) {
                        msgclass = thisSwk.Hojokamoku.HyojiMeisho  + "(補助科目マスタ)"  ;
                    } else if(  bumonBotWas ) {
                        msgclass = thisSwk.Bumon.HyojiMeisho  + "(部門マスタ)"  ;
                    } else if(  torihikiBotWas ) {
                        msgclass = thisSwk.BzTorihiki.HyojiMeisho  + "(取引先マスタ)"  ;
                    } else if(  ZeiBotWas ) {
                        msgclass = thisSwk.ZeiKbn.HyojiMeisho  + "(税区分マスタ)"  ;
                    }
                }
                // Shown once, with the class text or name chosen above.
                CMsgBox.show(this, msgNo, msgclass, "CDenpyoFrm");
                return false;
            }

        }  else {             // 科目がnullのとき
            // 摘要のみ入力可で科目をnullとするが、金額など他の値が入力があれば、科目入力必須制約を適用する。
            if( no == 0 ){            // 先頭行は科目必須
                // Row 0 always needs a kamoku.
                kamokuErr(no, isKari);
                return false;

            } else if( thisSwk.Tekiyo == null && (thisSwk.TekiyoText == null ||
                        thisSwk.TekiyoText.equals("")) ) {
                // A later row with no tekiyo needs a kamoku once it has a tax category, amount or
                // tax.
                if( thisSwk.ZeiKbn != null || thisSwk.Kingaku != 0 || thisSwk.Shohizei != 0 ) {
                    kamokuErr(no, isKari);
                    return false;
                }

            } else if( thisSwk.Kingaku != 0 ){          // 摘要だけの行に金額入力は不可
                // A row with tekiyo but no kamoku may not carry an amount (message 153).
                kingakuErr(no, isKari);
                return false;
            }
        }
        // No error for this side.
        return true;
    }


    /**
     * 整合性チェック
     * @param  no    明細行番号
     */
    protected void consistencyCheck(int no) {
        // Runs each non-blank side's consistency check on the voucher date, without reporting.
        if( ! lineIsBlankKari(no) ) {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Karikata.consistencyCheck(Denpyo.DenDate);
        }
        // Row 0 is never blank for this check.
        if( ! lineIsBlankKashi(no) ) {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Kashikata.consistencyCheck(Denpyo.DenDate);
        }
    }


    /**
     * 科目入力ないエラー
     * @param no      明細行番号
     * @param isKari  true:借方
     */
    protected void kamokuErr(int no, boolean isKari) {

        // Scrolls the line into view and focuses the side's kamoku after message 7.
        int no2 = getScrIndexReDisp(no);

        // The message class names the kamoku field.
        CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoFrm");
        ( isKari ? txtkarikamoku[no2] : txtkashikamoku[no2] ).requestFocus();
    }

    /**
     * 金額入力あるが科目未入力エラー
     * @param no      明細行番号
     * @param isKari  true:借方
     */
    protected void kingakuErr(int no, boolean isKari) {

        // Same for an amount entered without a kamoku.
        int no2 = getScrIndexReDisp(no);

        // Message 153 is shown, then focus goes to the amount field.
        CMsgBox.show(this, 153, "", "CDenpyoFrm");
        ( isKari ? txtkarikn[no2] : txtkashikn[no2] ).requestFocus();
    }


    /**
     * 空白行判定（借方）
     * @param no  明細行番号
     * @return true:空白
     */
    protected boolean lineIsBlankKari(int no) {
        // Row 0 is never blank on either side, so its checks always run.
        if( no == 0 )  {
            return false;
        }
        // Other lines ask the line itself.
        return ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).isBlankKari();
    }

    /**
     * 空白行判定（貸方）
     * @param no  明細行番号
     * @return true:空白
     */
    protected boolean lineIsBlankKashi(int no) {
        // Same rule for the credit side.
        if( no == 0 )  {
            return false;
        }
        return ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).isBlankKashi();
    }


    /**
     * 実行モードの設定
     * @param  mode    実行モード
     */
    protected void setExecMode(int mode) {

        // ExecMode keeps the requested mode; RecMode is the mode the screen actually uses.
        ExecMode = mode;
        // 更新モードでも伝票状態により参照表示とする
        if( mode == 2 ) {
            // A status-1 voucher in update mode is shown read-only.
            if( Denpyo.getStatus() == 1) {
                mode = 3;
            }
        }
        // RecMode is stored after that adjustment.
        RecMode  = mode;

        // 表示モードに応じたコンポーネント表示
        if( ExecMode == 1 ) {
            // 新規設定
            this.createNewDenpyo();
            // 伝票日付：既定値
            Denpyo.DenDate = getDefaultDendt();
            // 伝票モード
            settgbShori(false);
            // フィールドグループ設定
            pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
            // New mode replaces Denpyo with a new voucher dated by getDefaultDendt, so callers
            // must read the old voucher beforehand.
            setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);
            // 削除メニュー設定
            setEnabledShori( RecMode == 1 );
            // プロパティ設定
            setModified(false);

        } else if( ExecMode == 2 ) {
            // 更新モード
            settgbShori(true);
            // フィールドグループ設定
            if (mode== 3) {
                // Update mode on a read-only voucher shows the read-only colors.
                pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
                setForegroundClolor(CAcConstant.COLOR_FG_READONLY);
            } else {
                pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
                setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);
            }
            // Deletion is allowed only when the voucher is editable.
            setEnabledShori( RecMode == 2 );
            // The flag is re-set to its own value so the inherited setter can refresh dependent
            // state.
            setModified(isModified());

        } else {
            // 参照モード
            settgbShori(true);
            // フィールドグループ設定
            pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
            // Reference mode always uses the read-only colors.
            setForegroundClolor(CAcConstant.COLOR_FG_READONLY);
            // 削除メニュー設定
            setEnabledShori( RecMode == 2 );
            setModified( isModified() );
        }

        // The source-voucher flag resets with every mode change.
        usedMotoden = false;
        setBunshi();
        dispDenpyoMaisu();
    }

    /**
     * 処理ボタン：削除ボタンのみ
     * @param newFg   削除メニュー使用可否
     */
    protected void setEnabledShori(boolean newFg) {

        // Sets the delete menu and mirrors it into IsMeiDeleteEnabled; new mode always disables
        // deletion.
        meiDelete.setEnabled(newFg);
        // New vouchers cannot be deleted.
        if( ExecMode == 1 ) {
            meiDelete.setEnabled(false);    // 新規モード時は無効とする
        }
        // The superclass reads IsMeiDeleteEnabled for its own delete handling.
        super.IsMeiDeleteEnabled = meiDelete.isEnabled();
        // Captions and enabled states are refreshed to match.
        btnControl();
    }

    /**
     * モード切替ボタン・メニューの使用可否設定
     * @param enabled  使用可否
     */
    protected void settgbShori(boolean enabled) {
        // Enables the update and reference toggles and menus; copy only for an owned array.
        tgbKoushin.setEnabled(enabled);
        tgbSansho.setEnabled(enabled);
        // A borrowed array keeps copy disabled.
        if (IsMyArray) {
            tgbCopy.setEnabled(enabled);
        }
        meiModeKoushin.setEnabled(enabled);
        meiModeSansho.setEnabled(enabled);
        // The toggle group then shows the current mode.
        setSelectedModeGroup();
    }


    /**
     * 伝票移動ボタン使用可否指定
     */
    protected void setEnabledUpDown() {
      // Enables the up and down controls for vouchers and fusen vouchers from the array's
      // position.
      boolean bf = false;

      // 付箋用
      bf = MyArray.canMoveFusenDenpyo(2);
      // Fusen navigation follows canMoveFusenDenpyo for each direction.
      btnFusenup.  setEnabled( bf );
      meiFusenup.  setEnabled( bf );
      // Forward fusen movement uses direction 1.
      bf = MyArray.canMoveFusenDenpyo(1);
      btnFusendown.  setEnabled( bf );
      meiFusendown.  setEnabled( bf );

      // 伝票番号用
      if( MyArray.canMoveDenpyo(2) ) {  // 配列の指定処理カーソルより前に伝票がある
          // Up is enabled whenever an earlier voucher exists.
          btnDenup.  setEnabled( true );
          meiDenup.  setEnabled( true );
      } else {                                        // 配列の指定処理カーソルより前に伝票がない＝１行目
          // At the first voucher, up stays enabled in new mode when canMoveDenpyo(3) is true; the
          // single & evaluates both sides.
          if( ExecMode == 1 &  MyArray.canMoveDenpyo(3) ) {
          // 読み込み後の新規
              btnDenup.  setEnabled( true );
              meiDenup.  setEnabled( true );
          } else {
            btnDenup.  setEnabled( false );
            meiDenup.  setEnabled( false );
          }
      }
      // New mode disables down.
      if( (ExecMode == 1) ) {              // 新規モード
          btnDendown.  setEnabled( false );
          meiDendown.  setEnabled( false );
      } else {
          // After the last voucher, an owned array keeps down enabled, since moving down then
          // opens a new voucher.
          if( !MyArray.canMoveDenpyo(1) ) {     // 指定処理カーソルより後に伝票がない
              // A borrowed array disables down at the last voucher.
              if (IsMyArray) {                            // 他画面からの指定でない
                  btnDendown.  setEnabled( true );
                  meiDendown.  setEnabled( true );
              } else {                                    // 他画面からの指定で最終
                  btnDendown.  setEnabled( false );
                  meiDendown.  setEnabled( false );
              }
          } else {                                        // 指定処理カーソルより後に伝票がある
              btnDendown.  setEnabled( true );
              meiDendown.  setEnabled( true );
          }
      }
    }

    /**
     *  補助科目・部門・取引先のデータ配列をセットする
     */

    /**
     * @param  txt  セットする補助科目テキストフィールド
     * @param  pKamoku  科目クラス
     * @param  dendt 伝票日付
     * @return 検索配列／検索終了・エラー時にはnull
     */
    protected CPopupRefSortList getHkamokuArray(CAcRefText txt, CKamokuRec pKamoku, CDateRec dendt) {
        // Builds the hojo popup for a kamoku; returns null when there is no kamoku, no hojo, or no
        // hojo visible to the user's bumon.
        if( pKamoku == null || !pKamoku.HasHojo ) {
            return null;                        // 科目無・無補助科目なら検索しない
        }

        // その科目に属する補助科目だけ抽出する
        HkamokuArray = CRefTables.getHojokamoku( pKamoku.ID, MenuFrm.useSonotaHojo());
        // The list is narrowed to hojo the user's summary bumon may reference.
        HkamokuArray = HkamokuArray.canReferByBumon(RefTables, MySumBumonCDs);       // 部門に対する補助科目の参照可不可

       // An empty result shows a no-record message naming the hojo field.
       if( HkamokuArray == null || HkamokuArray.getSize() == 0) {     // 補助科目がない :キーアイテムエラー
           // エラーメッセージ
           String str = CMessages.getMessage(9);  // 該当するレコードがありません。
           String msgclass = CMessages.getMessage(11); // 補助科目
           setErrMsgLabel(txt, str, msgclass);
           return null;
       }

       // The popup filters by the voucher date.
       return new CPopupRefSortList(this, HkamokuArray, dendt);
    }

    /**
     * Builds the bumon popup; returns null when the kamoku has no bumon or the bumon list is
     * empty.
     */
    protected CPopupRefSortList getBumonArray(CAcRefText txt, CKamokuRec pKamoku, CDateRec dendt) {
       // The bumon test uses the date field's date, not the dendt argument.
       if( pKamoku == null || !pKamoku.hasBumon(getDateRecFromtxtDendt()) ) {   // 部門非該当科目
           return null;
       } else {
           // 科目の部門あり
           if( BumonArray == null || BumonArray.getSize() == 0 ) {    // 部門マスタなし
               // エラーメッセージ
               String str = CMessages.getMessage(9);  // 該当するレコードがありません。
               String msgclass = CMessages.getMessage(12); // 部門
               setErrMsgLabel(txt, str, msgclass);
               return null;
           }
            // The popup uses the current BumonArray with the date.
            return new CPopupRefSortList(this, BumonArray, dendt);
       }
    }

    /**
     * Builds the torihiki popup; returns null when the kamoku and hojo do not take one or no entry
     * is visible.
     */
    protected CPopupRefSortList getBzTorihikiArray(CAcRefText txt, CKamokuRec pKamoku, CHojokamokuRec pHkamoku, CDateRec dendt) {

       // hasTorihiki decides from the kamoku and hojo pair.
       if( !hasTorihiki(pKamoku, pHkamoku )) {
           return null;
       } else {
          // 部門で参照可能な取引先配列を作る
          BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
           // An empty list shows a message only in balance-managed mode.
           if( BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {     // 取引先マスタなし
               // エラーメッセージ
               if( isTorihikiZanKanri() ) {
                   String str = CMessages.getMessage(9);  // 該当するレコードがありません。
                   String msgclass = CMessages.getMessage(20); // 取引先
                   setErrMsgLabel(txt, str, msgclass);
               }
               // Free-text mode returns null silently.
               return null;
           }
           return new CPopupRefSortList(this, BzTorihikiArray, dendt);
        }
    }

    /**
     * 指定された取引先を参照可能なセグメント配列を作る
     *
     * @param segmentArray (CRefArray):CSegmentRec配列
     * @param torihiki (CBzTorihikisakiRec):取引先
     * @param dendt (CDateRec):伝票日付
     */
    protected CRefArray getSegmentArray(CRefArray segmentArray, CBzTorihikisakiRec torihiki, CDateRec dendt){

      // Returns only segments tied to the torihikisaki and valid on dendt; never null.
      CRefArray array = new CRefArray();
      CSegmentRec seg;
      boolean dateFlg;

      // 取引先がなければ戻る
      if (torihiki == null){
          // No torihikisaki gives an empty list.
          return array;
      }

      // セグメントがない
      if( segmentArray == null || segmentArray.getSize() == 0){
        // No segments also gives an empty list.
        return array;
      }

      // Each segment is tested for date and torihikisaki.
      int cnt = segmentArray.getSize();
      // セグメント有り
      for(int i=0; i < cnt; i++) {
          // Each entry is cast to CSegmentRec.
          seg = (CSegmentRec)segmentArray.get(i);
        // Reset for each segment.
        dateFlg = false;

        // 有効期限のチェック
        if(seg.Sttdt == null || seg.Sttdt.compareTo(dendt) > 0){
          // 有効期限外
          dateFlg = false;
        }
        else {
          // 終了日なしは無期限
          if(seg.Enddt == null){
            // A null end date means open-ended.
            dateFlg = true;
          }
          // 範囲チェック
          else if( seg.Enddt != null && dendt.compareTo(seg.Enddt) > 0){
              // 使用期間外
              dateFlg = false;
          }
          else {
              // Start on or before dendt and end on or after it: a date equal to the end is kept,
              // one day after it is dropped.
              dateFlg = true;
          }
        }

        // 取引先の一致と有効期限のチェック
        if(dateFlg && torihiki.ID.equals( seg.TorihikiCd)){
          // セグメントの取引先と指定した取引先が一致するなら配列に加える
          array.add( seg);
        }
      }

      // The caller checks the size before using the list.
      return array;
    }


    /**
     *  伝票データ配列の状態変化処理：追加
     */
    protected void myArrayListenerShori() {
        // The array reports reads and completion; both refresh navigation and the count, and
        // completion also ends the thread state.
        MyArray.addThreadListener(
            new IThreadListener(){
                 // 読込み通知
                public void onRead(int count){
                    // Navigation and counts update as vouchers arrive.
                    setEnabledUpDown();
                    setBunbo();
                    setBunshi();
                    dispDenpyoMaisu();
                }
                // 処理終了
                public void onClosed(CAcException e){
                    // Same refresh when the array finishes.
                    setEnabledUpDown();
                    setBunbo();
                    setBunshi();
                    dispDenpyoMaisu();
                    // setEndThread receives the exception from the array, if any.
                    setEndThread(e);
                }
            }
        );
    }

    /**
     * 検索伝票情報を取得する。
     * @param sel  検索条件情報
     */
    protected void getKensakuDenpyo(CSelInfo sel) {

        // Reads vouchers for the conditions in a CAcWait, then shows the first match in reference
        // mode or starts a new voucher when nothing was found.
        try {
            if( IsLocked ) {
                MyArray.unlockDenpyo();
            }
        } catch( CAcException ex ) {
            CMsgBox.show(this, ex);
        }
        // Cleared even if the unlock failed.
        IsLocked = false;

        // The anonymous CAcWait reads these fields.
        kensakuinfo = sel;
        CatchEx = null;
        // cntRead and CatchEx are reset so results from an earlier search are not reused.
        cntRead = 0;
        // スレッド開始
        setStartThread();                                       // 対象選択処理不可

        // 読込み中の待機表示
        ((CAcWait) new CAcWait(this, CMessages.getMessage(57), null) {
            // Runs under the wait display: initializes the array once, then reads.
            public void execute() {
                try {
                    // The database setup runs at most once per frame (InitFlg).
                    if( !InitFlg ) {
                      InitFlg = true;
                      // Initialization happens on first need, not at construction.
                      MyArray.initializeDenpyo() ; // データベース初期化
                    }

                    // 読込み
                    cntRead = ((CDenpyoArray)MyArray).read(kensakuinfo, false, 1 );
                } catch( CAcException ex ) {
                    CatchEx = ex;
                }
            }
        } ).go();

        // A read exception is shown after the wait ends.
        if( CatchEx != null )  {
            CMsgBox.show(getFrame(), CatchEx);
        }

        // No vouchers, or a failed read, starts a new voucher.
        if( cntRead <= 0 ) { // 読込みなし・エラー
                setEndThread();
                // Message 4194339 appears only when no exception was shown.
                if( CatchEx == null) {
                    CMsgBox.show(myFrame, 4194339, "CDenpyoFrm",CMsgBox.OKONLY);
                }

                // The new voucher keeps the date of the one shown before the search.
                SvDate = Denpyo.DenDate; // 新規の場合の日付設定
                // The count is refreshed before new mode.
                setBunbo();
                // New mode creates the empty voucher.
                setExecMode( 1 );

        } else { // 正常読込み
            // A read with results: the reading state ends and the first voucher is fetched.
            setEndReading();
            // Results open in reference mode unless fetching fails.
            ExecMode = 3;            // 仮のExecModeとしておく
            // While the array is still receiving, the onClosed listener ends the thread state
            // instead.
            if (!( MyArray.isReceiving() ) ) {
                setEndThread();
            }

            try {
                // Direction 4 fetches the voucher at the array's cursor.
                Denpyo = MyArray.getDenpyo(4, false);   // カーソル位置の伝票データ取得
            } catch( CAcException ex1 ) {
                CMsgBox.show(this, ex1);
                // A fetch failure falls back to new mode.
                ExecMode = 1;
            }

            // The count comes from the read results.
            setBunbo();
            setExecMode( ExecMode );
        }

        // The body starts at the first line after a search.
        TopIndex[Bodysu] = 0;               // 明細に表示する先頭行のインデックス
        // dispContents draws whichever voucher the mode setup left in Denpyo.
        dispContents(0);
        setEnabledUpDown();                         // 移動ボタンチェック
    }

    /**
     *	勘定科目ツリー表示
     */
    protected void ShowTree() {
        // テキストフィールドの設定をあらかじめ取得しておく
        KariKashi = CurrentField == txtkarikamoku;
        // Opens the kamoku tree for the current row; KariKashi is set from the current field
        // (debit kamoku or not) before anything reads it.
        CAcRefText kamokuText = KariKashi ? txtkarikamoku[CurrentIndex]
                : txtkashikamoku[CurrentIndex];
        CAcRefText hkamokuText = KariKashi ? txtkarihkamoku[CurrentIndex]
                : txtkashihkamoku[CurrentIndex];

        // The date is validated the same way as on confirmation, picking the kessan or typed-date
        // variant.
        int ckResult = 0;
        // The kessan frame validates through the month record.
        if (!isTujoDenpyoFrm()) {
            ckResult = checktxtDendtFromPopup(null);
        } else {
            ckResult = checktxtDendt(null);
        }
        // An invalid date is passed to the dialog as null.
        CDateRec denDate = ckResult != 0 ? null : Denpyo.DenDate;

        // The dialog edits the kamoku field directly and returns the chosen records.
        CHKamokuTreeDlg dlg
                = new CHKamokuTreeDlg(this, kamokuText, denDate,
                        resizer == null ? null : (CResizer) resizer.clone());

        // The tree is limited to the user's summary bumon.
        dlg.setBumonRestrict(MySumBumonCDs, false);
        // The current kamoku is preselected.
        dlg.KamokuRec = (CKamokuRec) kamokuText.getRefRec();
        dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
        // Show blocks until the dialog closes.
        dlg.Show();

        // Either record may be null when nothing was chosen.
        CKamokuRec kamokuRec = dlg.KamokuRec;
        CHojokamokuRec hojoRec = dlg.HojokamokuRec;

        // karikata/kashikata 設定
        Shiwake
                = KariKashi
                ? ((CDenpyoLine) Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata
                : ((CDenpyoLine) Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;

        // A chosen kamoku is written into the field between fakeFocusGain and fakeFocusLost with
        // setAtSetTextByPopup on, as a popup selection is.
        if (kamokuRec != null) {
            // 選択された科目をフィールドに設定する
            pnlFG.fakeFocusGain(kamokuText);
            // The popup flag is on only while the text is set.
            kamokuText.setAtSetTextByPopup(true);
            kamokuText.setText(kamokuRec.HyojiMeisho);
            kamokuText.setAtSetTextByPopup(false);
            kamokuText.setRefRec(kamokuRec);
            pnlFG.fakeFocusLost();
        }

        // A chosen hojo is written the same way, and focus ends on the hojo; otherwise it returns
        // to the kamoku.
        if (hojoRec != null) {
            // 選択された補助を（以下同）
            pnlFG.fakeFocusGain(hkamokuText);
            hkamokuText.setAtSetTextByPopup(true);
            hkamokuText.setText(hojoRec.HyojiMeisho);
            hkamokuText.setAtSetTextByPopup(false);
            hkamokuText.setRefRec(hojoRec);
            pnlFG.fakeFocusLost();
            // Focus follows the last field written.
            hkamokuText.requestFocus();
        } else {
            kamokuText.requestFocus();
        }
    }

    private void setSelectedModeGroup() {
        // Toggle index ExecMode - 1: mode 1 selects new, 2 update and 3 reference.
        grpShori.setSelected(ExecMode - 1);
    }

    @Override
    protected void setMaxKetasu() {
        // Only the row-0 prototypes get the limits here; the tekiyo limit follows the company's
        // financial type.
        txtkariTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtkashiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtkariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
        txtkashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
    }

    @Override
    protected void setFieldToPaint() {
        // The painted range runs from the debit kamoku to the credit amount.
        super.setFieldToPaint();
        pnlFG.SttCompo = txtkarikamoku;
        pnlFG.EndCompo = txtkashikn;
        // The minimum index comes from the array.
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    @Override
    public void show() {
	// ===== 保存データの読み込み処理ここから =====
        super.show();

        // IsMyArray が false の場合は保存データを扱わない
        if (IsMyArray) {
            // The saved-XML offer applies only to an owned array; frame type 1 or 2 selects which
            // saved file.
            CDateTime savedDt = null;
            try {
                // A check failure is shown and treated as no saved data.
                savedDt = hasSavedMyXml(CLoginInfo.getLoginInfo(), getFrmType());
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            // A saved timestamp means a voucher was kept at a previous close.
            if (savedDt != null) {
                // Restore runs only when the dialog returns RTN_YES. Any other answer moves on to the
                // offer to delete the saved data.
                if (CMsgBox.show(this, 234,
                        "保存日時：" + savedDt.toString("yyyy/MM/dd HH:mm:ss"),
                        CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
                    // readyFukugen: -1 error, 0 nothing, 1 a saved new voucher (status 3), 2 a
                    // saved edit of an existing voucher.
                    int fukugenType = readyFukugen();
                    // Only positive results lead to a restore.
                    if (fukugenType > 0) {
                        // 1 の場合は登録モードのまま終わり
                        if (fukugenType != 1) {
                            // A saved edit reloads the stored voucher by its DenpyoCD with
                            // locking.
                            try {
                                // A false read means the voucher no longer exists and the frame
                                // starts a new one.
                                if (((CDenpyoArray) MyArray).read(SavedDenpyoRec.DenpyoCD, true)) {	// 既存データを読み出す
                                    // The reloaded voucher becomes Denpyo, then the saved lines
                                    // are applied below.
                                    Denpyo = MyArray.getDenpyo(0, true);
                                } else {
                                    // 有り得ないエラー（来たらおかしい）
                                    CMsgBox.show(this, 237, "この伝票は削除されています。", "");
                                    // ExecMode is set before setExecMode so both agree.
                                    ExecMode = 1;
                                    setExecMode(1);
                                }
                                // Count display follows the reload.
                                setBunbo();		// 分母表示を変更
                                setBunshi();	// 分子表示を変更
                            } catch (CAcException e) {
                                CMsgBox.show(this, e);
                                ExecMode = 1;
                                setExecMode(1);
                            }
                        }
                    } else {
                        // エラー
                        CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
                    }
                } else {
                    if (CMsgBox.show(this, 235,
                            "（ここで削除されなくても、伝票の登録でこの保存データは自動的に削除されます。）", CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
                        // Declining the restore offers to delete the saved data; saving a voucher
                        // later also deletes it.
                        CDenpyoArray md = (CDenpyoArray) MyArray;
                        // Deletion is by login and frame type.
                        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
                    }
                }
            }
        }
        // ===== 保存データの読み込み処理ここまで =====

        // 入力モード決定
        if (SavedDenpyoRec != null) {
            // The saved status decides the mode: 2 or 4 re-applies edits to the reloaded voucher,
            // 3 restores a new voucher.
            switch (SavedDenpyoRec.getStatus()) {
                case 2:
                case 4:
                    // The reloaded voucher's current status matters: 1 is read-only and the saved
                    // edits are not applied.
                    switch (Denpyo.getStatus()) {
                        case 1:
                            // Status 1 means update mode shown read-only.
                            ExecMode = 2;
                            setExecMode(2);
                            break;
                        case 2:
                        case 4:
                            // そのまま選択された保存データの状態を設定
                            setDenpyoFromSavedDenpyoRec();
                            // Status 2 or 4 applies the saved date and lines and marks them
                            // unsaved.
                            ExecMode = 2;
                            setExecMode(2);
                            // The restored edits count as unsaved.
                            setModified(true);
                            break;
                        // Status 3 leaves everything as it is.
                        case 3:
                            break;
                        default:
                            assert false;
                            break;
                    }
                    break;
                // A saved new voucher: new mode first, then its lines and date are put back.
                case 3:
                    // そのまま選択された保存データの状態を設定
                    ExecMode = 1;
                    // setExecMode(1) runs before the saved data is applied, because it creates the
                    // fresh voucher.
                    setExecMode(1);
                    // The saved date and lines are put into the new voucher.
                    setDenpyoFromSavedDenpyoRec();
                    setModified(true);
                    break;
                default:
                    assert false;
                    break;
            }
        } else if (Denpyo == null) {
            // No voucher at all means new mode.
            ExecMode = 1;
            setExecMode(1);
        } else if (Denpyo.Status == 1) {
            // Status 1 opens read-only.
            ExecMode = 3;
            setExecMode(3);
        } else {
            // Any other voucher opens in update mode.
            ExecMode = 2;
            setExecMode(2);
        }

        // Lock state follows the final RecMode.
        IsLocked = RecMode == 2;

        // First full draw of the chosen voucher.
        dispContents(0);

        setEnabledUpDown();
        // Master arrays are loaded after the first draw.
        setRefArrays();
        // The saved font size is applied last.
        firstResetMojiSize();
    }

    @Override
    protected void setRefArrays() {
        // Kamoku and tax masters come straight from the reference tables.
        KamokuArray = CRefTables.getKamoku();
        ZeikbnArray = CRefTables.getZeiKbn();
        // Tekiyo kind 1, narrowed to what the user's summary bumon may reference.
        TekiyoArray
                = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }

    /**
     * 入力権限で使用可能な部門を取得する
     */
    protected void setInpBumonRefArray() {
        // Input bumon limited by the user's restrictions.
        BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
        // A user with all authority also gets the "sonota" bumon when the menu frame enables it.
        if (InputRestrict.hasAllAuthority() && BumonArray != null
                && MenuFrm.useSonotaBumon()) {
            // addSonotaInpBumon returns the list with that entry added.
            BumonArray = BumonArray.addSonotaInpBumon();
        }
    }

    protected Object getLineObject(int index) {
        // Returns the line object itself from Meisai.
        return Denpyo.Meisai.elementAt(index);
    }

    protected void insertLine(int index, CXmlIO[] lines) {
        // Entries that are not CDenpyoLine are ignored. Each line is inserted at the current
        // absolute row plus index, so lines keeps its order.
        if (!(lines[index] instanceof CDenpyoLine)) {
            // Anything other than a CDenpyoLine is skipped silently.
            return;
        }

        // The shared DenpyoLine field is reused for the inserted line.
        DenpyoLine = (CDenpyoLine) lines[index];
        // Payment data is cleared on both sides before insertion.
        DenpyoLine.Karikata.clearShiharaiData();
        DenpyoLine.Kashikata.clearShiharaiData();

        CShiwake k = DenpyoLine.Karikata;
        CShiwake kr = DenpyoLine.Kashikata;

        // The line is re-resolved against the current voucher date and checked.
        DenpyoLine.setup(Denpyo.DenDate);
        // Consistency is checked on the current date.
        DenpyoLine.consistencyCheck(Denpyo.DenDate);

        // An empty kamoku ID means no kamoku, so the record is dropped.
        if (DenpyoLine.Karikata.KamokuID != null && DenpyoLine.Karikata.KamokuID.length() == 0) {
            DenpyoLine.Karikata.Kamoku = null;
        }
        if (DenpyoLine.Kashikata.KamokuID != null && DenpyoLine.Kashikata.KamokuID.length() == 0) {
            DenpyoLine.Kashikata.Kamoku = null;
        }

        // Inserted lines carry no fusen.
        DenpyoLine.Fusen = null;
        // GyoNo -1 marks the line as new to this voucher.
        DenpyoLine.GyoNo = -1;
        // Inserted at the current absolute row plus index.
        Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu] + index, DenpyoLine);
    }

    protected void deleteLine(int index, int end) {
        // Removes the line at position end - index.
        Denpyo.deleteLine(end - index);
    }

    /**
     * キー押下
     *
     * @param	e	KeyEvent
     */
    protected void this_keyPressed(KeyEvent e) {
        // The superclass handles other keys with the line count; Page Up and Page Down click the
        // voucher buttons when enabled.
        super.this_keyPressed(e, 0, Denpyo.Meisai.size());
        // Page Up acts only when the up button is enabled.
        if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            if (btnDenup.isEnabled()) {
                btnDenup.requestFocus();
                btnDenup_actionPerformed(null);
            }
        } else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            if (btnDendown.isEnabled()) {
                btnDendown.requestFocus();
                btnDendown_actionPerformed(null);
            }
        }
    }

    /**
     * 画面のラベル設定処理
     */
    @Override
    protected void setTitleLabels() {
        // The title label is set before the superclass sets the other labels.
        lblTitle.setText(getLabelTitle());
        super.setTitleLabels();
    }

    /**
     * F2・[挿入]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF2_actionPerformed(ActionEvent e) {
        // Shift passes F2 to the superclass; otherwise F2 inserts at the current row.
        if (IsShiftPressed) {
            super.btnF2_actionPerformed(e);
            return;
        }
        // Header fields do nothing.
        if (CurrentIndex < 0) {
            return;
        }
        clearSelectedLine();
        // With Ctrl only one side is inserted; without it a whole line.
        if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
            insertShiwake();
        } else {
            insertDenpyoLine();
        }
    }

    /**
     * Inserts a blank line at the current absolute row, pushing the following lines down.
     */
    protected void insertDenpyoLine() {
        if (CurrentIndex < 0) {
            return;
        }
        // createNewDenpyoLine leaves the new line in DenpyoLine.
        createNewDenpyoLine();
        // The new line goes in at CurrentIndex + TopIndex[Bodysu].
        Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
        // Redraws at the same scroll position.
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * Inserts one side at the current row: debit for position 0, credit for 1.
     */
    protected void insertShiwake() {
        if (CurrentIndex < 0) {
            return;
        }
        // getCurrentPosition returns -1 for header fields, which returns without change.
        switch (getCurrentPosition()) {
            case 0:
                Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
                break;
            case 1:
                Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
                break;
            // Any other position leaves the voucher unchanged.
            default:
                return;
        }
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * F3・[削除]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF3_actionPerformed(ActionEvent e) {
        // Shift passes F3 to the superclass; otherwise F3 deletes at the current row.
        if (IsShiftPressed) {
            super.btnF3_actionPerformed(e);
            return;
        }
        if (CurrentIndex < 0) {
            return;
        }
        clearSelectedLine();
        // With Ctrl only one side is deleted; without it the whole line.
        if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
            deleteShiwake();
        } else {
            deleteDenpyoLine();
        }
    }

    /**
     * Deletes the current line and scrolls back one row when possible.
     */
    protected void deleteDenpyoLine() {
        if (CurrentIndex < 0) {
            return;
        }
        // The line at CurrentIndex + TopIndex[Bodysu] is removed.
        Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
        // TopIndex 4 redraws from 3; at 0 it stays at 0.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * Deletes one side of the current line, debit for position 0 and credit for 1.
     */
    protected void deleteShiwake() {
        if (CurrentIndex < 0) {
            return;
        }
        switch (getCurrentPosition()) {
            case 0:
                Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
                break;
            case 1:
                Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
                break;
            default:
                return;
        }
        // Scrolls back one row like deleteDenpyoLine.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * 0 for debit fields, 1 for credit fields, -1 for the header.
     */
    protected int getCurrentPosition() {
        // CurrentIndex < 0 means the header.
        if (CurrentIndex >= 0) {
            // The debit list matches getTobisaki's.
            return CurrentField == txtkarikamoku | CurrentField == txtkarihkamoku
                    | CurrentField == txtkaritekiyo | CurrentField == txtkaribumon
                    | CurrentField == txtkarizeikbn | CurrentField == txtkarikn
                    | CurrentField == txtkarizeikn | CurrentField == txtkaritorihiki
                    | CurrentField == txtkaridummy1
                    ? 0 : 1;
        }
        // -1 means the header.
        return -1;
    }

    /**
     * F4・[検索]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        // Shift with a real event passes F4 to the superclass; otherwise the search opens the
        // popup or dialog that fits the field.
        if (e != null && IsShiftPressed) {
            super.btnF4_actionPerformed(e);
        } else {
            // The base F4 runs first, then the field-specific part.
            clearSelectedLine();
            // 基本処理
            super.btnF4_actionPerformed(e);
            // The kessan frame's date field opens the month popup.
            if (!isTujoDenpyoFrm() && CurrentField == txtDendt) {
                getCurrentCompo().requestFocus();
                // The popup opens only if it exists.
                if (GatsudoPopupList != null) {
                    ((CAcRefText) CurrentField).popup();
                }
            } else if (CurrentField == txtkarikamoku | CurrentField == txtkashikamoku) {
                // On an editable kamoku the popup is closed and the tree dialog opens.
                if (((CAcText[]) CurrentField)[CurrentIndex].getAcEditable()) {
                    // KamokuPopupList is the list from the last kamoku focus.
                    KamokuPopupList.close();
                    ShowTree();
                }
            } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
                // Hojo, bumon, torihiki and tax category open their popups when a list exists.
                getCurrentCompo().requestFocus();
                if (HkamokuPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaritekiyo) {
                // On a tekiyo field F4 switches to code entry, only when a tekiyo popup exists.
                if (TekiyoPopupList != null) {
                    switchCodeTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
                }
            } else if (CurrentField == txtkashitekiyo) {
                if (TekiyoPopupList != null) {
                    switchCodeTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
                }
            } else if (CurrentField == txtkaricodetekiyo) {
                // On a code field F4 reapplies the code layout and opens the popup.
                switchCodeTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
                if (TekiyoPopupList != null) {
                    txtkaricodetekiyo[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkashicodetekiyo) {
                switchCodeTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
                if (TekiyoPopupList != null) {
                    txtkashicodetekiyo[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaribumon | CurrentField == txtkashibumon) {
                // Bumon follows the same popup rule.
                getCurrentCompo().requestFocus();
                if (BumonPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
                getCurrentCompo().requestFocus();
                if (BzTorihikiPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkarizeikbn | CurrentField == txtkashizeikbn) {
                getCurrentCompo().requestFocus();
                if (ZeikbnPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }
        }
    }

    /**
     * Narrows the tekiyo field and shows the code field beside it on row CurrentIndex.
     */
    protected void switchCodeTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo, boolean karikata) {
        // Font size decides row pitch: 64 for normal, 73 for large.
        byte mojiSize = getMojiSizeFromMyIinfo();

        // Normal size: 306 wide at x 89 (debit) or 571 (credit), leaving 60 pixels for the code
        // field.
        if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
            tekiyo.setSize(306, 21);
            // y is CurrentIndex × 64 + 21, or + 42 under TekiyoOnly1; row 2 gives 149 or 170.
            tekiyo.setLocation(karikata ? 89 : 571, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 64 + 42) : (CurrentIndex * 64 + 21));
        } else {
            // Large size: height 24 and pitch 73.
            tekiyo.setSize(306, 24);
            // Large rows: row 2 gives 2 × 73 + 24 = 170, or + 48 = 194 under TekiyoOnly1.
            tekiyo.setLocation(karikata ? 89 : 571, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 73 + 48) : (CurrentIndex * 73 + 24));
        }
        // The code field becomes visible in the freed space.
        codetekiyo.setVisible(true);
        // The resizer learns the new bounds and font.
        resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);

        // Focus moves into the code field.
        codetekiyo.requestFocus();
    }

    /**
     * Restores the full-width tekiyo and hides the code field.
     */
    protected void switchNormalTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo, boolean karikata) {

        // The same pitch rule as switchCodeTekiyo.
        byte mojiSize = getMojiSizeFromMyIinfo();

        if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
            // Normal size: 366 wide at x 29 (debit) or 511 (credit), the widths laid out in
            // initBaseProperty.
            tekiyo.setSize(366, 21);
            // Same y offsets as switchCodeTekiyo.
            tekiyo.setLocation(karikata ? 29 : 511, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 64 + 42) : (CurrentIndex * 64 + 21));
        } else {
            tekiyo.setSize(366, 24);
            tekiyo.setLocation(karikata ? 29 : 511, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 73 + 48) : (CurrentIndex * 73 + 24));
        }

        // The resizer is updated before the code field is hidden.
        resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
        // The code field is hidden once the tekiyo is back.
        codetekiyo.setVisible(false);

    }

    /**
     * Sets the font and re-registers the component's bounds with the resizer; with no resizer
     * nothing changes.
     */
    protected void resetComponentInfo(Component component, Font font)
    {
        // A null resizer leaves the component as it is.
        if(resizer != null)
        {
            component.setFont(font);
            // A new ComponentInfo is recorded from the current bounds.
            CResizer.ComponentInfo info = resizer.new ComponentInfo(component);
            resizer.addComponentInfo(info);
        }
    }

    /**
     * F5 moves focus to the target from getTobisaki; the header target is the date field if
     * editable, otherwise the display button.
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        // Any line selection is cleared first.
        clearSelectedLine();
        // A first focus is placed by position; the switch below then focuses the final target.
        if(CurrentIndex < 0)
            txtkarikamoku[0].requestFocus();
        else
        if(txtDendt.getAcEditable() && txtDendt.isEnabled())
            txtDendt.requestFocus();
        else
            btnHyoji.requestFocus();
        // The character codes 72, 77 and 82 are 'H', 'M' and 'R'.
        switch(getTobisaki())
        {
        // 'H': date field if editable, otherwise the display button.
        case 72: // 'H'
            if(txtDendt.getAcEditable() && txtDendt.isEnabled())
                txtDendt.requestFocus();
            else
                btnHyoji.requestFocus();
            break;

        // 'M': the first row's debit kamoku.
        case 77: // 'M'
            txtkarikamoku[0].requestFocus();
            break;

        // 'R': redraw from the top, then the first row's credit kamoku.
        case 82: // 'R'
            dispContents(0);
            txtkashikamoku[0].requestFocus();
            break;

        default:
            break;
        }
    }

    /**
     * F6 action depends on the caption set by btnControl: master registration for the focused
     * field, or the journal master template dialog.
     */
    protected void btnF6_actionPerformed(ActionEvent e) {

        // Line selection is cleared before any dialog opens.
        clearSelectedLine();

        // Shift opens the template master detail frame instead.
        if(IsShiftPressed) {
            btnF6_actionPerformed();
            return;
        }

        // The escaped literal is the registration caption; it must equal the text set in
        // btnControl.
        if(btnF6.getText().equals("<html><center>F6<br>\u30de\u30b9\u30bf\u767b\u9332</center></html>")){
            CShiwake curShiwake = null;
            CKamokuRec karikmkrec = null;
            CHojokamokuRec karihmkrec = null;
            CKamokuRec kashikmkrec = null;
            CHojokamokuRec kashihmkrec = null;
            // Tekiyo registration passes both sides' kamoku and hojo.
            if( CurrentField == txtkaritekiyo 
                | CurrentField == txtkashitekiyo){

                // The debit tekiyo's own side is Karikata.
                if( CurrentField == txtkaritekiyo ){
                    curShiwake =
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
                    karikmkrec = curShiwake.Kamoku;
                    karihmkrec = curShiwake.Hojokamoku;
                    CShiwake curKashiShiwake =
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
                    kashikmkrec = curKashiShiwake.Kamoku;
                    kashihmkrec = curKashiShiwake.Hojokamoku;

                } else if( CurrentField == txtkashitekiyo ) {

                    curShiwake =
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
                    kashikmkrec = curShiwake.Kamoku;
                    kashihmkrec = curShiwake.Hojokamoku;
                    CShiwake curKariShiwake =
                        ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
                    karikmkrec = curKariShiwake.Kamoku;
                    karihmkrec = curKariShiwake.Hojokamoku;
                }
                // showTekiyo registers the current text with the kamoku and hojo of both sides.
                showTekiyo(getCurrentCompo(), curShiwake.TekiyoText, karikmkrec, karihmkrec, kashikmkrec, kashihmkrec);
                // The tekiyo master is reloaded so the new entry appears in popups.
                TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);

            } else if( CurrentField == txtkarihkamoku ){

                // Hojo registration uses the kamoku of the same row.
                CKamokuRec curKamkMst = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
                showHojokamoku(getCurrentCompo(), curKamkMst);

            } else if( CurrentField == txtkashihkamoku ){

                CKamokuRec curKamkMst = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
                showHojokamoku(getCurrentCompo(), curKamkMst);

            } else if( CurrentField == txtkaritorihiki 
                    | CurrentField == txtkashitorihiki){

                // Torihiki registration uses the row's bumon ID, or null.
                Object curKamkMst = null;

                // The bumon comes from the row's bumon field on the same side.
                CBumonRec curBmnMst;
                if( CurrentField == txtkaritorihiki)
                    curBmnMst = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
                else {
                    curBmnMst = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
                }
                // The bumon ID is passed when one is set.
                showBzTorihiki(getCurrentCompo(), curBmnMst==null ? null : curBmnMst.ID);
            }


        }

        else if(btnF6.getText().equals("<html><center>F6<br>\u4ed5\u8a33\uff8f\uff7d\uff80\u53c2\u7167</center></html>")){

        	// Template reference mode: the template dialog opens with the form type and voucher
        	// date.
        	getCurrentCompo().requestFocus();
        	// Frame type 1 for normal vouchers, 2 for kessan.
        	int jokenType = isTujoDenpyoFrm() ? 1 : 2;
        	// The dialog gets the voucher date and a cloned resizer.
        	CDenpyoTemplateDlg sentakuDlg =
        					new CDenpyoTemplateDlg(this, jokenType, Denpyo.DenDate, resizer == null ? null : (CResizer)resizer.clone());
        	// The previous conditions and a one-day range on the voucher date are passed in.
        	boolean bok = sentakuDlg.showDlg(DenpyoTemplateJokenObject, new CDateRange(Denpyo.DenDate, Denpyo.DenDate));

        	// The conditions are kept whether or not the user chose templates.
        	DenpyoTemplateJokenObject = sentakuDlg.getJokenObject();
        	// Nothing changes on cancel.
        	if(bok) {
        		// Each chosen template is recorded on the voucher.
        		CDenpyoTemplateMst[] curDentemMst = sentakuDlg.getSelectedDenpyoTemplates();
        		if(curDentemMst != null) {
        			// Template codes are added to the voucher before its lines are inserted.
        			for (CDenpyoTemplateMst dentempl : curDentemMst) {
        				Denpyo.addDentemplateCd(dentempl);
    				}
        		}

        		// The templates are converted to lines for the voucher date.
        		CDenpyoLine[] curDentemLine = CDenpyoTemplateConverter.toCDenpyoLines(curDentemMst, Denpyo.DenDate);
        		// A null conversion inserts nothing.
        		if(curDentemLine != null) {
            		// insert at the current line, or at the top of the page when no line is selected
            		int intLine = TopIndex[Bodysu];
            		// Insertion starts at the current row or the top of the page; CurrentIndex 2
            		// and TopIndex 5 put the first line at 7 and the next at 8.
            		if(CurrentIndex >= 0) {
            			// A body field gives the current absolute row.
            			intLine = CurrentIndex + TopIndex[Bodysu];
            		}
    				// Each template line is prepared like insertLine before insertion.
    				for(int i = 0; i < curDentemLine.length; i ++) {
    					// Resolved and checked against the voucher date.
    					curDentemLine[i].setup(Denpyo.DenDate);
    					curDentemLine[i].consistencyCheck(Denpyo.DenDate);
    					// An empty kamoku ID drops the kamoku record.
    					if(curDentemLine[i].Karikata.KamokuID != null && curDentemLine[i].Karikata.KamokuID.length() == 0){
    						curDentemLine[i].Karikata.Kamoku = null;
    					}
    					if(curDentemLine[i].Kashikata.KamokuID != null  && curDentemLine[i].Kashikata.KamokuID.length() == 0){
    						curDentemLine[i].Kashikata.Kamoku = null;
    					}

    					// fill in the default Bumon where the Kamoku needs one
    					if(curDentemLine[i].Karikata.Bumon == null 
    							&& curDentemLine[i].Karikata.Kamoku != null
    							&& curDentemLine[i].Karikata.Kamoku.hasBumon()) {
    						// The default bumon comes from the menu frame for the kamoku and date.
    						CBumonRec defaultBumon = MenuFrm.getDefBumon(curDentemLine[i].Karikata.Kamoku, Denpyo.DenDate);
    						if(defaultBumon != null) {
	    						curDentemLine[i].Karikata.Bumon = defaultBumon;
        						curDentemLine[i].Karikata.BumonID = defaultBumon.ID;
    						}
    					}
    					if(curDentemLine[i].Kashikata.Bumon == null
    							&& curDentemLine[i].Kashikata.Kamoku != null
    							&& curDentemLine[i].Kashikata.Kamoku.hasBumon()) {
    						// Same default for the credit side.
    						CBumonRec defaultBumon = MenuFrm.getDefBumon(curDentemLine[i].Kashikata.Kamoku, Denpyo.DenDate);
    						if(defaultBumon != null) {
	    						curDentemLine[i].Kashikata.Bumon = defaultBumon;
        						curDentemLine[i].Kashikata.BumonID = defaultBumon.ID;
    						}
    					}
    					// Template lines never carry a fusen.
    					curDentemLine[i].Fusen = null;
    					
    					// mark as a new line
    					curDentemLine[i].GyoNo = -1;
    					
    					// Lines keep their template order.
    					Denpyo.Meisai.add(intLine + i, curDentemLine[i]);
    				}
    	    		// The inserted lines count as unsaved edits.
    	    		setModified(true);
    	    		dispContents(TopIndex[Bodysu]);
        		}
            }
        }

    }

	/**
	 * Opens the template master detail frame with the current Denpyo as a template.
	 */
	protected void btnF6_actionPerformed()
	{
		if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()) return;

		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst curDtpltMst = CDenpyoTemplateConverter.toDenpyoTemplateMst(Denpyo);
		
		try {
			mMstDenpyoTemplatefrm =
				new CMstDenpyoTemplateDetailFrm(curDtpltMst,
				COperationInfo.getPgID(this), resizer == null ? null : (CResizer)resizer.clone());
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		} catch (Exception e) {
			mDenpyoTemplateMstFrameLink = null;
			CMsgBox.show(this, new CAcException(e, 0, e.getMessage(), "CDenpyoFrm"));
			getCurrentCompo().requestFocus();
			return;
		}

		getCurrentCompo().requestFocus();

	}

    protected void btnF7_actionPerformed(ActionEvent e)
    {
        if(!btnF7.isEnabled())
            return;
        clearSelectedLine();
        if(!assureModify())
        {
            getCurrentCompo().requestFocus();
            return;
        }
        if(ExecMode == 1)
        {
            SvDate = Denpyo.DenDate;
            setExecMode(1);
            getFirstCompo().requestFocus();
        } else
        if(ExecMode == 2)
        {
            setWaitCursor();
            try
            {
                Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
            }
            catch(CAcException ae)
            {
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

    protected boolean preConfirm(ActionEvent e)
    {
        clearSelectedLine();
        putBackfocus();
        if(!btnF8.isEnabled())
        {
            return false;
        }
        if(e != null && IsShiftPressed)
        {
            super.btnF8_actionPerformed(e);
            return false;
        }
        if(!finalCheck())
        {
            return false;
        }

        return true;
    }

    protected void afterConfirm()
    {
        deleteBlankMeisai();

        CatchEx = null;

        setWaitCursor();

        if(ExecMode == 1){
            getFirstCompo().requestFocus();
            CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null){
                public void execute(){
                    try{
                        if(!InitFlg)
                        {
                            InitFlg = true;
                            MyArray.initializeDenpyo();
                        }
                        MyArray.addDenpyo(Denpyo);
                    }
                    catch(CAcException cae)
                    {
                        CatchEx = cae;
                    }
                }
            };
            wait.go();wait = null;
            setNormalCursor();
            if(CatchEx != null)
            {
                CMsgBox.show(getFrame(), CatchEx);
                dispContents(TopIndex[Bodysu]);
                getCurrentCompo().requestFocus();
                return;
            }
            setBunbo();
            setBunshi();
            
            SvDate = Denpyo.DenDate;
            setExecMode(1);
            getFirstCompo().requestFocus();
            dispContents(0);
            setEnabledUpDown();
        } else if(ExecMode == 2){
            isExistDenpyo = true;
            getCurrentCompo().requestFocus();
            CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null){
                public void execute(){
                    try{
                        if(!InitFlg)
                        {
                            InitFlg = true;
                            MyArray.initializeDenpyo();
                        }
                        isExistDenpyo = MyArray.updateDenpyo(Denpyo);
                    }
                    catch(CAcException cae)
                    {
                        CatchEx = cae;
                    }
                }
            };
            wait.go();wait = null;
            setNormalCursor();
            if(CatchEx != null)
            {
                CMsgBox.show(getFrame(), CatchEx);
            } else
            {
                setModified(false);
            }

            // the updated Denpyo no longer exists in the array: move on to another one or close
            if(!IsMyArray && !isExistDenpyo)
            {
                try {
                    if(IsLocked) {
                        MyArray.unlockDenpyo();
                    }
                    IsLocked = false;
                    Denpyo = MyArray.getDenpyo(0, ExecMode == 2);

                    if(Denpyo == null) {
                        createNewDenpyo();
                        CMsgBox.show(this, 161, "", "CDenpyoFrm");
                        dispose();
                        return;
                    } else {
                        CMsgBox.show(this, 162, "", "CDenpyoFrm");
                    }

                } catch ( CAcException ae ) {
                    CMsgBox.show(this, ae);
                }
            }
            setExecMode(2);
            IsLocked = (RecMode == 2);
            getCurrentCompo().requestFocus();
            dispContents(TopIndex[Bodysu]);
            setBunbo();
            setBunshi();
            dispDenpyoMaisu();
            setEnabledUpDown();
        }

        if(IsMyArray) {
            CDenpyoArray mydtpl = (CDenpyoArray)MyArray;
            mydtpl.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
        }
    }

    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        if(!preConfirm(e))
        {
            return;
        } else
        {
            // Saving goes ahead only when the confirmation returns RTN_OK.
            if(CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
            {
                getCurrentCompo().requestFocus();
                return;
            }
            afterConfirm();
            return;
        }
    }

    protected void btnF9_actionPerformed(ActionEvent e)
    {
    	if(IsShiftPressed) {
    		btnF9_actionPerformed();
    		return;
    	}
    	
        super.showSetClassName();	
    }

    @Override
    protected void btnF9_actionPerformed()
    {
    	showImageFrame();
    	getCurrentCompo().requestFocus();
    }
    
    protected void showImageFrame() {
            if(ImageFrame == null){
                ImageFrame = new COCRImageFrame(CDenpyoFrm.this);
                ImageFrame.addWindowListener(
                    new WindowListener(){
                        public void windowActivated(WindowEvent we){}
                        public void windowClosed(WindowEvent we){
                            ImageFrame = null;
                        }
                        public void windowClosing(WindowEvent we){}
                        public void windowDeactivated(WindowEvent we){}
                        public void windowDeiconified(WindowEvent we){}
                        public void windowIconified(WindowEvent we){}
                        public void windowOpened(WindowEvent we){}
                    }
                );
            }
            long imagecd = -1;
            if(isViewEnabled())
                imagecd = Denpyo.DenpyoCD;
            ImageFrame.show(imagecd, true);
    }

    protected void btnF11_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        if(IsShiftPressed) {
            btnF11_actionPerformed();
            return;
        }

        showFusen();
        btnfusen[CurrentIndex].requestFocus();

    }

    @Override
    protected void btnF11_actionPerformed() {
        super.runPrintFrm("AcPrint.CPShiwakeDenpyoFrm");
    }
    
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        boolean willclose;

        willclose = true;
        if(IsModified)
            if(!IsMyArray)
            {
                if(assureModify())
                    willclose = true;
                else
                {
                	willclose = false;
                    getCurrentCompo().requestFocus();
                }
            } else {
                // RTN_OK: save and close, RTN_LOCAL: keep the unsaved Denpyo as xml, RTN_NOTSAVE_END: discard changes, else: stay
                int userSel = CMsgBox.show(this, 247, "", CMsgBox.OKCANSELLOCAL, false);
                if(userSel == CMsgBox.RTN_OK) {
                    if(!preConfirm(e)) return;
                    afterConfirm();
                    // saving failed
                    if(IsModified) return;
                } else
                if(userSel == CMsgBox.RTN_LOCAL) {
                    if(CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
                        willclose = false;
                        getCurrentCompo().requestFocus();
                    } else {
                        // The modified flag is cleared only after the XML save succeeds. If
                        // saving throws, the error is shown and the frame stays open.
                        try{
                            CDenpyoArray.saveDenpyoXml(CLoginInfo.getLoginInfo(), getFrmType(), Denpyo);
                            setModified(false);
                        }catch(Exception ex){
                            System.out.println("ex" + ex);
                            ex.printStackTrace();
                            CMsgBox.show(this, new CAcException(ex, 0, ex.getMessage(), "CDenpyoFrm"));
                            willclose = false;
                            getCurrentCompo().requestFocus();
                        }
                    }
                } else if(userSel == CMsgBox.RTN_NOTSAVE_END) {
                    setModified(false);
                } else {
                    setModified(true);
                    getCurrentCompo().requestFocus();
                    willclose = false;
                }
            }
        if(willclose)
        {
        	saveDirectionFlg();
            dispose();
        }
    }

    protected boolean islocalF2enabled()
    {
        if(RecMode != 0 && RecMode != 3)
            return true;
        else
            return false;
    }

    protected boolean islocalF3enabled()
    {
        if(RecMode != 0 && RecMode != 3)
            return true;
        else
            return false;
    }

    @Override
    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException
    {
    	try
        {
            if(!InitFlg)
            {
                InitFlg = true;
                MyArray.initializeDenpyo();
            }
            MyArray.addTekiyo(tekiyoMst);
        }
        catch(CAcException cae)
        {
            throw cae;
        }
    }

    @Override
    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException
    {
        CBzTorihikisakiRec retRec = null;
        try
        {
            if(!InitFlg)
            {
                InitFlg = true;
                MyArray.initializeDenpyo();
            }
            retRec = MyArray.addBzTorihikisaki(bzTorihikisakiMst);
        }
        catch(CAcException cae)
        {
            throw cae;
        }
        return retRec;
    }

    @Override
    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException
    {
        CHojokamokuRec retRec = null;
        try
        {
            if(CurrentField == txtkarihkamoku )
            {
                if(!InitFlg)
                {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
                retRec = MyArray.addHojokamoku(txtkarikamoku[CurrentIndex].getRefRec().ID, hojokamokuMst);
            } else
            if(CurrentField == txtkashihkamoku)
            {
                if(!InitFlg)
                {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
                retRec = MyArray.addHojokamoku(txtkashikamoku[CurrentIndex].getRefRec().ID, hojokamokuMst);
            }
        }
        catch(CAcException cae)
        {
            throw cae;
        }
        return retRec;
    }

    @Override
    protected CCmSelInfo getSelInfo()
    {
        MySelInfo = new CSelInfo();

        CSelDate dFr = new CSelDate(30);

        CDateRec dateRec;

        dateRec = getDateRecFromtxtDendt();
        if(dateRec.checkDate() != 0)
        {
            dateRec = new CDateRec();
        } else
        {
            if(NendoInfo.getAcNendo(dateRec) == null)
                dateRec = new CDateRec();
        }
        dFr.setStart(dateRec);
        dFr.setEnd(dateRec);
        if(Denpyo.isKessan)
        {
            dFr.setIncludeKessan(true);
            dFr.setTujoShiwake(false);
        } else
        {
            dFr.setIncludeKessan(false);
            dFr.setTujoShiwake(true);
        }
        MySelInfo.SelElements.add(dFr);

        if(Denpyo.DenNo > 0L)
        {
            CSelDenNo denno = new CSelDenNo();
            denno.setStart(String.valueOf(Denpyo.DenNo));
            denno.setEnd(String.valueOf(Denpyo.DenNo));
            MySelInfo.SelElements.add(denno);
        }
        return MySelInfo;
    }

    /**
     * Removes the blank lines from the Denpyo.
     */
    private void deleteBlankMeisai(){
        CDenpyoLine DeleteLine;
        for(int delno = Denpyo.Meisai.size()-1 ; delno > -1 ; delno --){
            if(lineIsBlank(delno)){
                DeleteLine = (CDenpyoLine)Denpyo.Meisai.elementAt(delno);
                Denpyo.deleteLine(DeleteLine);
            }
        }

    }
/**---------------------------------------------------------------------------<br>
 * <b>伝票入力画面共通クラス</b><br>
 * 伝票入力画面及び決算伝票画面の基底クラス<br>
 ---------------------------------------------------------------------------**/

	// ---------------------------------------------------------
	/**
	 * [---] 内容変更の確認
	 * @return 確認でOKされた場合、または変更がない場合はtrue
	 */
	protected boolean assureModify()
	{
		int msgno = 50;
		if (IsModified) {
			if (ExecMode == 1)
				msgno = 119;
			// A result of RTN_OK counts as confirmation; the modified flag is cleared so the caller can
			// go on.
			if (CMsgBox.show(this, msgno, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
				setModified(false);	// 無理やり
				return true;		// 更新指示
			} else {
				setModified(true);		// 無理やり
				getCurrentCompo().requestFocus();
				return false;	// エリアにもどる
			}
		}
		return true;				// もとから変更していない
	}
	/**
	 * コピー有効かの確認
	 */
	protected boolean isCopyEnabled()
	{
		if (LineIsSelected) { // 行選択モードの時

			if (CurrentIndex >= 0)
				return true;

		} else { // 通常時

			JComponent compo = getCurrentCompo();

			// テキストあり?
			if ((compo instanceof CAcText
					&& ((CAcText) compo).getText().trim().length() > 0)
					|| (compo instanceof JTextArea
							&& ((JTextArea) compo).getText().trim().length() > 0))
				return true;
		}

		return false;
	}

	// ---------------------------------------------------
	/**
	 * 伝票日付フィールドの表示色の設定
	 *
	 */
	protected void settxtDendtForeground()
	{
		// 通常伝票の場合
		if (isTujoDenpyoFrm()) {
			if (Denpyo.isKessan) { // 決算仕訳伝票→編集不可

					txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);

			} else if (Denpyo.getStatus() == 1) { // 編集不可
					txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
			} else {
					txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
			}

		} else { 	// 決算仕訳伝票の場合

			if (Denpyo.getStatus() == 1) { // 編集不可

				txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
			} else {
				txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
			}
		}
	}

	/**
	 * @return 常にtrue
	 */
	protected boolean isWidesize()
	{
		return true;
	}
	/**
	 * @return 決算伝票画面(CKessanDenpyoFrm)でなければtrue
	 */
	protected boolean isTujoDenpyoFrm()
	{
		return !(this instanceof CKessanDenpyoFrm);
	}
	/**
	 * @param inRefRec_
	 * @return 指定された日付が含まれる月度を返します。見つからなければnull。
	 */
	protected CRefRec getGatsudoRefRec(CDateRec inRefRec_)
	{
		int idx = GatsudoArrayAll.indexOf(inRefRec_);
		if(idx >= 0) {
			return GatsudoArrayAll.get(idx);
		}
		return null;
	}
	/**
	 * 通常使用される伝票日付
	 */
	protected CDateRec getDefaultDendt()
	{
		if(SvDate != null) {
			return SvDate;		// 設定済みの日付を優先
		}
		return NendoInfo.getShoribi();
	}

	/**
	 * 決算伝票の場合の伝票日付。<br>
	 * 今日が期首より前なら期首月の月末、期末より後なら期末月の月末、期間内なら前月の月末とする。
	 */
	protected CDateRec getKessanDefaultDendt()
	{
		CDateRec defaultDate = new CDateRec();
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

		//期初より過去の場合
		if(defaultDate.compareTo(currentNendo.Period.StartDate) < 0) {
			return currentNendo.getGetsumatsu(currentNendo.Period.StartDate);		//期初月のデータをセットする

		//期末より未来の場合
		}else if(defaultDate.compareTo(currentNendo.Period.EndDate) > 0) {
			return currentNendo.getGetsumatsu(currentNendo.Period.EndDate);			//期末月のデータをセットする

		//期間内の場合（前月を求める）
		}else {
			int monthSeq = currentNendo.getMonthSeq(defaultDate);
			//0-indexなので
			if (monthSeq == 0) {
				return currentNendo.getGetsumatsu(currentNendo.Period.StartDate);
			}
			return currentNendo.getGetsumatsuByNo(monthSeq - 1);
		}
	}
	/**
	 * {@link #txtDendt}の値から{@link CDateRec}を得る<br>
	 * 決算伝票では参照レコードの月度の日付を返す。<br>
	 */
	protected CDateRec getDateRecFromtxtDendt() {
		if (Denpyo.isKessan) {
			return ((CAcNendoInfo.CGatudoRec) txtDendt.getRefRec()).m_date;

		} else {
			return new CDateRec(txtDendt.getText(), true);
		}
	}

	// -----------------------------------------------------------------------------------------
	/**
	 * ファイナライズ：伝票配列の終了処理
	 */
	public void finalize()
	{
		if (IsMyArray) {
			MyArray.terminateDenpyo();
		}
	}
	// ---------------------------------------------------
	/**
	 * @return ヘルプトピックID
	 */
	protected long getMyHelpTopic()
	{
		return 1010010010101L;
	}

	private int getFrmType() {
		return isTujoDenpyoFrm() ? 1 : 2;
	}
	// ------------------------------------------------
	/**
	 * クラスメソッド：保存XMLの有無
	 * @return null=セーブなし
	 * @throws CAcException
	 */
	public static CDateTime hasSavedXml(CLoginInfo inLoginInfo_) throws CAcException {
		return CDenpyoArray.getSavedXmlTime(inLoginInfo_, 1);	// 一般伝票
	}

	/**
	 * クラスメソッド：画面種別ごとの保存XMLの有無
	 * @return null=セーブなし
	 * @throws CAcException
	 */
	public static CDateTime hasSavedMyXml(CLoginInfo inLoginInfo_, int frmType) throws CAcException {
		return CDenpyoArray.getSavedXmlTime(inLoginInfo_, frmType);
	}
	// ------------------------------------------------
	/**
	 * 復元用の保存XMLを読み込む
	 * @return 読込エラーは-1、保存XMLなしは0、状態3の伝票は1、それ以外は2<br>
	 */
	private int readyFukugen()
	{
		CXmlIO rec;
		try {
			CDenpyoArray array = (CDenpyoArray) MyArray;
			rec = (CXmlIO) array.readSavedXml(CLoginInfo.getLoginInfo(),getFrmType());
		} catch (CAcException ce) {
			CMsgBox.show(this, ce);
			SavedDenpyoRec = null;
			return -1;
		} finally {
			// 保存XMLは読込後に削除する。
			CDenpyoArray array = (CDenpyoArray) MyArray;
			array.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
		}
		if(rec == null) {
			SavedDenpyoRec = null;
			return 0;		// cancel
		}
		SavedDenpyoRec = (CDenpyoRec)(Object)rec;
		SavedDenpyoRec.setup();
		return SavedDenpyoRec.getStatus() == 3 ? 1 : 2;
	}
	/**
	 * 再表示時に保存内容を反映する。
	 */
	protected void setDenpyoFromSavedDenpyoRec()
	{
		if (Denpyo.getStatus() == 2
				|| Denpyo.getStatus() == 3
				|| Denpyo.getStatus() == 4) {

			// 付箋のポインタを解除
			int mcnt = SavedDenpyoRec.Meisai.size();
			for (int mcntidx = 0 ; mcntidx < mcnt ; mcntidx++ ){
				CDenpyoLine mline = (CDenpyoLine)SavedDenpyoRec.Meisai.get(mcntidx);
				if(mline.GyoNo >= 0)
					mline.Fusen = null;
			}

			// 現在のレコードから付箋を移す。
			int mcntNow = Denpyo.Meisai.size();
			for (int mcntidx = 0 ; mcntidx < mcntNow ; mcntidx++ ){
				CDenpyoLine mline = (CDenpyoLine)Denpyo.Meisai.get(mcntidx);
				for (int mcntidx2 = 0 ; mcntidx2 < mcnt; mcntidx2++ ){
					CDenpyoLine mline2 = (CDenpyoLine)SavedDenpyoRec.Meisai.get(mcntidx2);
					//付箋割り当て
					if(mline.GyoNo == mline2.GyoNo) {
						mline2.Fusen = mline.Fusen;
						break;
					}
				}
			}
			// 保存内容で伝票日付と明細を置き換える
			Denpyo.DenDate = SavedDenpyoRec.DenDate;
			Denpyo.Meisai = SavedDenpyoRec.Meisai;

		} else {
			assert false;	// 来ないはず
		}
	}

	/** 次に遷移するコンポーネントを取得します<br>
	 * 最終行でENTERの場合はdispContents()で次の行を表示します
	 * @param actionCommand_
	 * @param isKarikata_
	 * @param lastIsEnter_
	 * @param inComps
	 * @param index_
	 */
	protected JComponent getNextCompoAndDsipcontens(String actionCommand_, boolean isKarikata_, boolean lastIsEnter_, JComponent[] inComps, int index_) {

		// 通常の向きの場合
		if (DirectionNormal) {
			if (lastIsEnter_) {
				if (index_ == MaxMeisai - 1) {
					if(actionCommand_.equals("ENTER"))
						dispContents(TopIndex[Bodysu]+1);

				} else {
					index_ = index_+1;
				}
			}
			if(inComps == null) return null;
			return inComps[index_];
		}

		// 逆向きの場合
		{
			if (index_ == MaxMeisai - 1) {
				if(actionCommand_.equals("ENTER"))
					dispContents(TopIndex[Bodysu]+1);

			} else {
				index_ = index_+1;
			}

			// 次の行の科目フィールド
			JComponent nextcompo = null;
			if (isKarikata_) {
				nextcompo = txtkarikamoku[index_];
			} else {
				nextcompo = txtkashikamoku[index_];
			}
			return nextcompo;
		}
	}
	/**
	 * 伝票一括削除ボタン押下
	 */
	void btnIkkatuDelete_enterd(SyreLiaEvent e) {

		// メッセージ出して確認
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)	// 指示
			return ;



		// 伝票コードを書き出すファイル
		file = new File("DenpyoCds.txt");

		// ファイルがなかったら作成
		try {
			if(!file.exists())
				file.createNewFile();

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
					e2.getMessage()
					+ " 伝票CD出力ファイルの準備に失敗しました。file[" + file.getPath() + "]",
					"伝票一括削除"));
			return;
		}

		// BufferedWriterの準備
		try {
			// BufferedWriterの準備（第2引数は追記フラグ：trueなら追記）
			fw = new BufferedWriter(new FileWriter(file,true));

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
				 e2.getMessage()
				 + " BufferedWriterの準備に失敗しました。", "伝票一括削除"));
			return;
		}

		// 実行待ち
		CatchEx = null; // 例外処理
		setWaitCursor();
		(new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				delcnt = 0;
				wrtcnt = 0;
				long curDenpyoCd = -1l;
				try {
					while (true) {
						// 伝票取得
						Denpyo = MyArray.getDenpyo(0,false);
						if (Denpyo == null) {

							Denpyo = MyArray.getDenpyo(2,false);
							if (Denpyo == null) {

								Denpyo = MyArray.getDenpyo(1,false);
								if (Denpyo == null) {
									break;	//ループ抜け
								}
							}
						}
						curDenpyoCd = Denpyo.DenpyoCD;

						// 伝票削除
						try {
							MyArray.deleteDenpyo();
						} catch (CAcException exc) {
							CatchEx = exc;
							break;	//ループ抜け
						}
						delcnt++;

						// 削除SQLをファイル出力
						try {
							outputDenpyoCD(curDenpyoCd);
							wrtcnt++;
						} catch (CAcException exc) {
							CatchEx = exc;
							break;	//ループ抜け
						}
					}

				} catch (CAcException exc) {
					CatchEx = exc;
				}
			}
		}).go();

		setNormalCursor();
		if (CatchEx != null)
			CMsgBox.show(getFrame(), CatchEx);

		// fw後処理
		try {
			fw.close();

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
					e2.getMessage() + " ファイルの後処理に失敗しました。", "伝票一括削除"));

		}

		// 一括削除結果通知
		CMsgBox.show(this, 0, String.valueOf(delcnt) + "件の伝票を削除しました。"
				+ String.valueOf(wrtcnt) + "件の伝票CDを書込みました。");


		setExecMode(Denpyo==null ? 1 : 3);	// 画面遷移
		IsLocked = RecMode == 2;

		// 画面初期化
		dispContents(0);
		setEnabledUpDown();
		setModified(false);
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();
		getFirstCompo().requestFocus();
	}

	/**
	 * 伝票CDを削除SQLとしてファイルに書き出す
	 */
	void outputDenpyoCD(long curDenpyoCd) throws CAcException {
		// 伝票CDの出力
		CStringFormat sf = new CStringFormat(sql);
		sf.setParam("denpyocd", String.valueOf(curDenpyoCd));

		try {
			fw.write(sf.getString());
			fw.newLine();

		} catch (Exception e) {
			throw new CAcException(e, 0,
					e.getMessage() + " 伝票CD出力に失敗しました。伝票CD[" + curDenpyoCd + "]",
					"伝票一括削除");
		}
	}
	/**
	 * IME入力モードの設定
	 */
	public void setImeModeOfFields(CEntryCommonSetting ecs)
	{
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkarikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkarihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtkaritekiyo);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkaribumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkaritorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtkarizeikbn);

		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkashikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkashihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtkashitekiyo);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkashibumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkashitorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtkashizeikbn);
	}
	/**
	 *　
	 *　コード表示のON/OFF.
	 */
	public void setCodeDispChanged(boolean isCodeDisp)
	{
		for (int i = 0; i < MaxMeisai; i++) {
			txtkarikamoku[i].setCodeDisp(isCodeDisp);
			txtkashikamoku[i].setCodeDisp(isCodeDisp);
			txtkarihkamoku[i].setCodeDisp(isCodeDisp);
			txtkashihkamoku[i].setCodeDisp(isCodeDisp);
			txtkaribumon[i].setCodeDisp(isCodeDisp);
			txtkashibumon[i].setCodeDisp(isCodeDisp);
		}
	}
	/**
	 * メニューから標準文字サイズ
	 */
	void meiMojiSizeNormal_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}
	/**
	 * メニューから大文字サイズ
	 */
	void meiMojiSizeLarge_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}
	/**
	 * 文字サイズ変更対象のコンポーネントを登録する。<br>
	 * resetMojiSizeForAp と合わせて編集すること。
	 */
	protected void prepareMojiResizeComponent()
	{
		prepareMojiResizeComponent(null, btnfusen, -1);

		Font font = CAcConstant.FONT_LARGE;

		prepareMojiResizeComponent(font, txtkarikamoku, 1);
		prepareMojiResizeComponent(font, txtkarihkamoku, 1);
		prepareMojiResizeComponent(font, txtkaribumon, 1);
		prepareMojiResizeComponent(font, txtkaridummy1, 1);
		prepareMojiResizeComponent(font, txtkashikamoku, 1);
		prepareMojiResizeComponent(font, txtkashihkamoku, 1);
		prepareMojiResizeComponent(font, txtkashibumon, 1);
		prepareMojiResizeComponent(font, txtkashidummy1, 1);
		prepareMojiResizeComponent(font, txtkaricodetekiyo, 2);
		prepareMojiResizeComponent(font, txtkaritekiyo, 2);
		prepareMojiResizeComponent(font, txtkarikn, 2);
		prepareMojiResizeComponent(font, txtkashicodetekiyo, 2);
		prepareMojiResizeComponent(font, txtkashitekiyo, 2);
		prepareMojiResizeComponent(font, txtkashikn, 2);
		prepareMojiResizeComponent(font, txtkarizeikn, 3);
		prepareMojiResizeComponent(font, txtkarizeikbn, 3);
		prepareMojiResizeComponent(font, txtkaritorihiki, 3);
		prepareMojiResizeComponent(font, txtkashizeikn, 3);
		prepareMojiResizeComponent(font, txtkashizeikbn, 3);
		prepareMojiResizeComponent(font, txtkashitorihiki, 3);

		// 摘要1行のみの場合は登録し直す
		if (CAppInfo.getAppInfo().TekiyoOnly1) {

			prepareMojiResizeComponent(font, txtkarikn, 1);
			prepareMojiResizeComponent(font, txtkashikn, 1);
			prepareMojiResizeComponent(font, txtkaritorihiki, 2);
			prepareMojiResizeComponent(font, txtkashitorihiki, 2);
			prepareMojiResizeComponent(font, txtkarizeikbn, 2);
			prepareMojiResizeComponent(font, txtkarizeikn, 2);
			prepareMojiResizeComponent(font, txtkashizeikbn, 2);
			prepareMojiResizeComponent(font, txtkashizeikn, 2);
			prepareMojiResizeComponent(font, txtkaricodetekiyo, 3);
			prepareMojiResizeComponent(font, txtkashicodetekiyo, 3);
			prepareMojiResizeComponent(font, txtkaritekiyo, 3);
			prepareMojiResizeComponent(font, txtkashitekiyo, 3);

			prepareMojiResizeComponent(font, txtkaridummy1, 3);
			prepareMojiResizeComponent(font, txtkashidummy1, 3);
		}
	}

	/**
	 * 文字サイズ切り替え時のボディ部コンポーネントの設定。
	 * @see #prepareMojiResizeComponent()
	 */
	protected void resetMojiSizeForAp(byte mojiSize)
	{
		setUseBodyComponent(mojiSize, btnfusen);

		setUseBodyComponent(mojiSize, txtkarikamoku);
		setUseBodyComponent(mojiSize, txtkarihkamoku);
		setUseBodyComponent(mojiSize, txtkaritekiyo);
		setUseBodyComponent(mojiSize, txtkarikn);
		setUseBodyComponent(mojiSize, txtkarizeikn);
		setUseBodyComponent(mojiSize, txtkaribumon);
		setUseBodyComponent(mojiSize, txtkarizeikbn);
		setUseBodyComponent(mojiSize, txtkaritorihiki);
		setUseBodyComponent(mojiSize, txtkaridummy1);

		setUseBodyComponent(mojiSize, txtkashidummy1);
		setUseBodyComponent(mojiSize, txtkashikamoku);
		setUseBodyComponent(mojiSize, txtkashihkamoku);
		setUseBodyComponent(mojiSize, txtkashitekiyo);
		setUseBodyComponent(mojiSize, txtkashikn);
		setUseBodyComponent(mojiSize, txtkashizeikn);
		setUseBodyComponent(mojiSize, txtkashibumon);
		setUseBodyComponent(mojiSize, txtkashizeikbn);
		setUseBodyComponent(mojiSize, txtkashitorihiki);
	}
	/**
	 * 明細行数の設定
	 */
	protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
		MaxMeisai = maxMeisai;
	}

	/**
	 * スクロールバーの取得
	 * @param bodyNo
	 * @return ボディ部のスクロールバー
	 */
	protected JScrollBar getScrollBarForAp(int bodyNo) {
		return bodyScrollBar;
	}
	/**
	 * ボディ部のデータのMax indexを取得
	 * @param bodyNo
	 * @return 明細の最終index。伝票または明細がなければ0
	 */
	protected int getMaxDataIndex(int bodyNo) {
		if(Denpyo == null || Denpyo.Meisai == null)
			return 0;

		return Denpyo.Meisai.size() - 1;
	}

	protected void changeMojiSize(byte newindex_, boolean oldfont_) {
		changeMojiSize(0, newindex_, oldfont_);
	}

}
