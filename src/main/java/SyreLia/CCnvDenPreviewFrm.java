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
import AcData.CDenpyoLink;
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
import AlnoVel.CAcConstant;
import AcData.CBzTorihikisakiRec;
import CmData.CDateRange;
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
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CTekiyoChooser;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefRec;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import CmData.CSjis;
import java.awt.Color;
import AcData.CRefTables;
import AcData.CShiwakeErrHenkan;
import CmData.CXmlIO;
import AcMst.CUnCompleteDlg;
import CmEntry.CMojiSizeControl;
import java.awt.Font;
import javax.swing.JTextArea;

/**
 * 会計伝票データ変換プレビューフレーム
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2 {

  private static final long serialVersionUID = 1L;

  // プレビュー確定時の返すデータ
  /**
   * Public so that a caller can read it. It starts as null and nothing in the code shown assigns
   * it.
   */
  public CCnvDenpyoRec[] retDenpyos = null;

  /**
   * コンテントペイン
   */
  JPanel   contentPane;

  /**
   * メインエリアフィールドグループ
   */
  //入力コンポーネント群を束ねるためのグループ
  /**
   * コントロールのグループエントリー
   */
  /**
   * Field group spanning the editable columns set in setFieldToPaint; ShowTree wraps its
   * popup-driven text updates in this group's fakeFocusGain and fakeFocusLost.
   */
  //画面標準コンポーネント
  CFieldGroupEntry pnlFG          = new CFieldGroupEntry();  //面すべて
  /**
   * ヘッダ部フィールドグループ
   * 伝票日付タイトル表示・入力
   * 行No.タイトル表示
   * 表示・移動ボタン
   */
  CFieldGroupSub   pnlHdFGSub     = new CFieldGroupSub();

  /**
   * 科目・金額・税入力タイトル表示
   */
  JPanel      pnlBdMeisho    = new JPanel();

  /**
   * ボディ部フィールドグループ
   * 明細フィールドのスクロール用FGSub
   */
  CFieldGroupSub   pnlBdFGSub     = new CFieldGroupSub();
  /**
   * テール部フィールドグループ
   * 借方合計・差額・貸方合計
   */
  CFieldGroupSub   pnlTlFGSub     = new CFieldGroupSub();

  /**
   * Its DateRange, when non-null, limits which voucher dates count as valid in onFocusGetShori,
   * where it is read without a null check once the date has passed the other checks.
   */
  /**
   * Its DateRange, when not null, limits which voucher dates the date checks accept.
   */
  private CConvertJoken  CnvJoken;           //変換条件
  /**
   * Together with denpyoIndex this holds the rule Denpyo == Denpyos[denpyoIndex], which every
   * navigation and delete handler restores before it redraws.
   */
  /**
   * denpyoIndex is the zero-based position of Denpyo within Denpyos; setBunshi and setBunbo turn
   * them into the shown "n of total" values.
   */
  /**
   * Every slip under preview. allFinalCheck walks this array by index and swaps Denpyo to each
   * element in turn.
   */
  // 表示しているデータ
  /**
   * Working copies that the screen edits. OriginalDenpyos holds a second, separate clone of each
   * record, so the values as received stay available for comparison or restoring.
   */
  private CCnvDenpyoRec  Denpyos[];          //変換済の伝票群

  // 変更保存用のデータ
  private CCnvDenpyoRec OriginalDenpyos[];   //変換済データのクローン

  /**
   * Index of Denpyo within Denpyos; every navigation path sets both together so they stay in
   * step.
   */
  /**
   * Always indexes Denpyos for Denpyo; deleteAllBlankMeisai moves it temporarily and then puts
   * it back.
   */
  // 伝票インデックス
  /**
   * Position of the record shown in Denpyos. Denpyo must be kept equal to Denpyos[denpyoIndex]
   * whenever this changes.
   */
  private int denpyoIndex = 0;
  /**
   * Read by setLblDendt, onFocusGetShori and onBodyEndShori, so it must be set before any of
   * them runs.
   */
  /**
   * 伝票レコード
   */
  /**
   * Voucher being previewed; its DenDate decides which master records are in range, and its
   * Meisai holds every line, including rows not on screen.
   */
  /**
   * Handlers such as F4 read Denpyo.isKessan without a null check, so it must be set before they
   * run; getMaxDataIndex is the only member here that tolerates null.
   */
  // 現在見ている伝票
  private CCnvDenpyoRec  Denpyo;

  // 終了時メッセージ
  private String[]  ResultMessages;  //全体メッセージ
  /**
   * Passed to showDlg by F6 together with ResultMessages[0..2], so ResultMessages needs at least
   * three entries before F6 is pressed.
   */
  /**
   * Stored as passed to the constructor; 0 only until the constructor assigns it.
   */
  private int       MessageType = 0; //グループ単位メッセージ種別
  /**
   * When false, the checks still return false on an error but show no message box.
   */
  /**
   * Cleared only while setEnabledUpDown checks other vouchers, so kamokuErr and kingakuErr
   * return without moving focus or opening a message box.
   */
  private boolean   showMsg =  true; //グループ単位メッセージ表示フラグ

  /**
   * 一件登録チェックフラグ
   */
  int              IkkenTorokuFlg = 0;  //一件登録ボタンを使ったか
  /**
   * メニュー画面のインスタンス
   */
  //　関連オブジェクト
  /**
   * 総合メニューフレームへの参照
   */
  CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

  /**
   * 入力画面最大明細数
   */
  /**
   * 画面の明細行数
   */
  /**
   * Number of detail rows visible at once. It must stay declared above the row arrays, because
   * field initializers run in source order and those arrays take their length from this value.
   */
  // 最大明細数(APで変更可)
  /**
   * Sets the length of every row array below. Field initializers run in the order they are
   * written, so this declaration must stay above those arrays.
   */
  private int      MaxMeisai = 7;

  /**
   * カレントのフィールドが借方ならtrue
   */
  /**
   * True selects the debit field arrays in the check methods, false the credit ones.
   */
  /**
   * True when the routine works on the debit side of a row, false for the credit side.
   */
  //Now,In Debit Item?
  private boolean  KariKashi;

  /**
   * Side of the row under the confirmed field, set by onConfirmShori. It is null when there is no
   * current row.
   */
  /**
   * The entry the check methods fill in; checktxtTekiyo swaps it out for a moment and puts it
   * back.
   */
  /**
   * Entry of the current row and side; the check routines copy validated records and amounts
   * into it.
   */
  /**
   * Debit or credit side that setLineMeisai copies into the edit fields.
   */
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

  /**
   * Scratch line used by the display loops. insertLine is passed this field right after
   * createNewDenpyoLine, so the new line is expected to be here.
   */
  /**
   * Detail line whose side is being displayed; setLineMeisai and setBlankLineMeisai read its Fusen
   * for the row icon.
   */
  CDenpyoLine DenpyoLine;

  /**
   * 年度情報
   */
  /**
   * Fiscal-year information, used to check the voucher date before it filters popup lists.
   */
  //------------------------------------
  // Compos
  //----------------------------------------
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  /**
   * Cached fiscal year; setNendo replaces it only when a date falls outside it, so repeated
   * checks within one year skip the lookup.
   */
  /**
   * Starts null, but calcZeikn and the blank-amount balancing read Nendo.ZeiMarume, so it must
   * be assigned before any amount is recalculated.
   */
  private CAcNendo           Nendo = null;

  /**
   * Bunshi is the shown position as text and Bunbo the voucher count; dispDenpyoMaisu puts both
   * into labels.
   */
  String              Bunshi;
  int                 Bunbo;

  JFrame myFrame = this;

  /**
   * 画面 menubar1
   *
   */
  //　ＪＭＥＮＵＢＡＲ
  JMenuBar jMenuBar1 = new JMenuBar();
  /**
   * メニューファイル
   *
   */
  JMenu menFile = new JMenu();
  /**
   * メニュー登録
   *
   */
  JMenuItem meiToroku = new JMenuItem();
  /**
   * メニュー削除
   *
   */
  JMenuItem meiDelete = new JMenuItem();
  /**
   * 最新のﾏｽﾀに更新
   *
   */
  JMenuItem meiRefresh = new JMenuItem();
  /**
   * メニュー終了
   *
   */
  JMenuItem meiClose = new JMenuItem();
  /**
   * メニュー編集
   *
   */
  JMenu menEdit = new JMenu();
  /**
   * メニューコピー
   *
   */
  JMenuItem meiCopy = new JMenuItem();
  /**
   * メニュー切り取り
   *
   */
  JMenuItem meiTrim = new JMenuItem();
  /**
   * メニュー貼り付け
   *
   */
  JMenuItem meiPaste = new JMenuItem();
  /**
   * メニュー行挿入
   *
   */
  JMenuItem meiLineIns = new JMenuItem();
  /**
   * メニュー行削除
   *
   */
  JMenuItem meiLineDel = new JMenuItem();
  /**
   * メニュー片側行挿入
   *
   */
  JMenuItem meiShiwakeIns = new JMenuItem();
  /**
   * メニュー片側行削除
   *
   */
  JMenuItem meiShiwakeDel = new JMenuItem();
  /**
   * メニューリセット
   *
   */
  JMenuItem meiTorikeshi = new JMenuItem();
  /**
   * メニュー付箋
   *
   */
  JMenuItem meiFusen = new JMenuItem();
  /**
   * メニュー結果表示
   *
   */
  JMenuItem meiShowlog = new JMenuItem();
  /**
   * メニュー移動
   *
   */
  JMenu menIdo = new JMenu();
  /**
   * メニュー見出しへ移動
   *
   */
  JMenuItem meiMidasi = new JMenuItem();
  /**
   * メニュー伝票移動（上）
   *
   */
  JMenuItem meiDenup = new JMenuItem();
  /**
   * メニュー伝票移動（下）
   *
   */
  JMenuItem meiDendown = new JMenuItem();
  /**
   * メニュー付箋移動（上）
   *
   */
  JMenuItem meiFusenup = new JMenuItem();
  /**
   * メニュー付箋移動（下）
   *
   */
  JMenuItem meiFusendown = new JMenuItem();
  /**
   * メニューエラー移動（上）
   *
   */
  JMenuItem meiErrorup = new JMenuItem();
  /**
   * メニューエラー移動（下）
   *
   */
  JMenuItem meiErrordown = new JMenuItem();
  /**
   * メニュー設定
   *
   */
  JMenu menSettei = new JMenu();
  /**
   * 明細文字サイズ
   *
   */
  JMenu menMojiSize = new JMenu();
  /**
   * (明細文字サイズ)通常
   *
   */
  JMenuItem meiMojiSizeNormal = new JMenuItem();
  /**
   * (明細文字サイズ)大
   *
   */
  JMenuItem meiMojiSizeLarge = new JMenuItem();
  /**
   * メニューヘルプ
   *
   */
  JMenu menHelp = new JMenu();
  /**
   * (ヘルプ)ヘルプ
   *
   */
  JMenuItem meiHelp = new JMenuItem();

  /**
   * 画面 txtDendt
   * 	ヘッダー部：伝票日付入力テキスト
   */
  //伝票日付
  //　コントロール
  /**
   * 伝票日付
   */
  // Frame Compos
  //　ビューフィールドコンポーネント
  CAcRefText   txtDendt     = new CAcRefText();
  /**
   * 画面 lblLineno
   *
   */
  //伝票No
  JLabel      lblLineno    = new JLabel();
  /**
   * 画面 lblDendt
   * 	ヘッダー部：伝票日付ラベル
   */
  //伝票日付/決算伝票ラベル
  JLabel      lblDendt     = new JLabel();
  /**
   * 画面 lblLine
   *
   */
  JLabel      lblLine      = new JLabel();
  /**
   * 画面 lblDenido
   *
   */
  JLabel      lblDenido    = new JLabel();
  /**
   * 画面 lblFusenido
   *
   */
  JLabel      lblFusenido  = new JLabel();
  /**
   * 画面 lblErrorido
   *
   */
  JLabel      lblErrorido  = new JLabel();

  /**
   * 画面 lblBunbo
   *
   */
  JLabel      lblBunbo     = new JLabel();
  /**
   * 画面 lblBunsi
   *
   */
  JLabel      lblBunsi     = new JLabel();
  /**
   * 画面 lblSen
   *
   */
  JLabel      lblSen       = new JLabel();

  /**
   * 画面 btnHyoji
   *
   */
  //表示ボタン
  /**
   * Takes focus in F5 whenever txtDendt is not both editable and enabled.
   */
  // フォーカスセット用仮ボタン
  CAcButton  btnHyoji  = new CAcButton();
  /**
   * 画面 btnDenup
   *
   */
  JButton     btnDenup     = new CIMEButton();
  /**
   * 画面 btnDendown
   *
   */
  JButton     btnDendown   = new CIMEButton();
  /**
   * 画面 btnFusenup
   *
   */
  JButton     btnFusenup   = new CIMEButton();
  /**
   * 画面 btnFusendown
   *
   */
  JButton     btnFusendown = new CIMEButton();
  /**
   * 画面 btnErrorup
   *
   */
  JButton     btnErrorup   = new CIMEButton();
  /**
   * 画面 btnErrordown
   *
   */
  JButton     btnErrordown = new CIMEButton();

  /**
   * 画面 lblfusen
   *
   */
  JLabel      lblfusen = new JLabel();
  /**
   * 画面 lblKariKamoku
   *
   */
  JLabel      lblKariKamoku = new JLabel();
  /**
   * 画面 lblKariHojokamoku
   *
   */
  JLabel      lblKariHojokamoku = new JLabel();
  /**
   * 画面 lblKariZeikbn
   *
   */
  JLabel      lblKariZeikbn = new JLabel();
  /**
   * 画面 lblKariBumon
   *
   */
  JLabel      lblKariBumon = new JLabel();
  /**
   * 画面 lblKariTekiyo
   *
   */
  JLabel      lblKariTekiyo = new JLabel();
  /**
   * 画面 lblKariKn
   *
   */
  JLabel      lblKariKn = new JLabel();
  /**
   * 画面 lblKariZeiKn
   *
   */
  JLabel      lblKariZeiKn = new JLabel();
  /**
   * 画面 lblKashiZeiKn
   *
   */
  JLabel      lblKashiZeiKn = new JLabel();
  /**
   * 画面 lblKashiTekiyo
   *
   */
  JLabel      lblKashiTekiyo = new JLabel();
  /**
   * 画面 lblKashiKn
   *
   */
  JLabel      lblKashiKn = new JLabel();
  /**
   * 画面 lblKashiBumon
   *
   */
  JLabel      lblKashiBumon = new JLabel();
  /**
   * 画面 lblKashiZeikbn
   *
   */
  JLabel      lblKashiZeikbn = new JLabel();
  /**
   * 画面 lblKashiHojokamoku
   *
   */
  JLabel      lblKashiHojokamoku = new JLabel();
  /**
   * 画面 lblKashiKamoku
   *
   */
  JLabel      lblKashiKamoku = new JLabel();
  /**
   * 画面 lblKariTorihiki
   *
   */
  JLabel      lblKariTorihiki = new JLabel();
  /**
   * 画面 lblKariDummy1
   *
   */
  JLabel      lblKariDummy1 = new JLabel();
  /**
   * 画面 lblKashiTorihiki
   *
   */
  JLabel      lblKashiTorihiki = new JLabel();
  /**
   * 画面 lblKashiDummy1
   *
   */
  JLabel      lblKashiDummy1 = new JLabel();

  /**
   * 画面 txtkariKamoku
   *
   */
  CAcRefText   txtkariKamoku   = new CAcRefText(true);
  /**
   * 画面 txtkarikamoku:借方コードの配列
   *
   */
  //借方科目
  /**
   * 借方科目
   */
  /**
   * Each array holds MaxMeisai entries, one per visible row.
   */
  /**
   * Per-row control arrays, one slot per visible row, indexed by event.Index; debit and credit
   * each have their own set.
   */
  /**
   * One component per visible row (MaxMeisai rows); a row's data lives at Meisai index row +
   * TopIndex[Bodysu].
   */
  // Body Compos
  // 借方行
  // 勘定科目
  /**
   * Only the array is created here, so every slot is null until a component is put into it.
   */
  CAcRefText   txtkarikamoku[] = new CAcRefText[MaxMeisai];
  /**
   * 画面 txtkariHkamoku
   *
   */
  CAcRefText   txtkariHkamoku  = new CAcRefText();
  /**
   * 画面 txtkarihkamoku：補助コードの配列
   *
   */
  //借方補助科目
  /**
   * 借方補助科目
   */
  // 補助科目
  CAcRefText   txtkarihkamoku[]= new CAcRefText[MaxMeisai];
  /**
   * 画面 txtkariTekiyo
   *
   */
  CAcTekiyoText  txtkariTekiyo   = new CAcTekiyoText( CAcText.IN_JAPANESE );
  /**
   * 画面 txtkaritekiyo：摘要の配列
   *
   */
  //借方摘要
  /**
   * 借方摘要
   */
  // 摘要
  CAcTekiyoText  txtkaritekiyo[] = new CAcTekiyoText[MaxMeisai];
  /**
   * 画面 txtkariKn
   *
   */
  CAcKingakuText txtkariKn       = new CAcKingakuText( 14 );
  /**
   * 画面 txtkarikn：金額の配列
   *
   */
  /**
   * 借方金額
   */
  // 金額
  CAcKingakuText txtkarikn[]     = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkariZeikn    = new CAcKingakuText( 14 );
  /**
   * 借方消費税額
   */
  // 税金額
  CAcKingakuText txtkarizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText   txtkariBumon    = new CAcRefText();
  //借方部門
  /**
   * 借方部門
   */
  // 部門
  CAcRefText   txtkaribumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText   txtkariZeikbn   = new CAcRefText();
  //借方税区分
  /**
   * 借方税区分
   */
  // 税区分
  CAcRefText   txtkarizeikbn[] = new CAcRefText[MaxMeisai];
  /**
   * The component type is chosen once at construction from isTorihikiZanKanri(); when it is
   * false a CAcTekiyoText is used in its place.
   */
  /**
   * isTorihikiZanKanri is called while fields are being initialized, before the constructor body
   * runs. It therefore must not rely on CnvJoken, Denpyos or anything else set in the constructor.
   */
  CAcRefText   txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_JAPANESE);
  //借方取引
  /**
   * 借方取引
   */
  /**
   * When partner balances are not managed the array's runtime type is CAcTekiyoText[], so any
   * element stored in it must be a CAcTekiyoText or Java throws ArrayStoreException.
   */
  /**
   * When isTorihikiZanKanri is false, the array's runtime type is CAcTekiyoText[]. Storing a plain
   * CAcRefText in it would then throw ArrayStoreException.
   */
  // 取引先区分 isTorihikiZanKanri() == true の場合は CAcRefText
  //            isTorihikiZanKanri() == false の場合は CAcTekiyoText
  /**
   * When the check is false, the CAcRefText[] variable holds a CAcTekiyoText[] array. Storing a
   * plain CAcRefText in it would then throw ArrayStoreException at run time, so fill it only with
   * components of the matching type.
   */
  CAcRefText   txtkaritorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText   txtkariDummy1   = new CAcRefText(true);
  //借方ダミー(借方項目が無い為)
  /**
   * 借方明細位置調整用ダミー
   */
  // ダミー領域１
  CAcRefText   txtkaridummy1[] = new CAcRefText[MaxMeisai];

  CAcRefText   txtkashiDummy1   = new CAcRefText(true);
  //貸方ダミー(貸方項目が無い為)
  // 貸方行
  // ダミー領域１
  CAcRefText   txtkashidummy1[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiKamoku   = new CAcRefText(true);
  //貸方科目
  /**
   * 貸方科目
   */
  // 勘定科目
  CAcRefText   txtkashikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiHkamoku  = new CAcRefText();
  //貸方補助科目
  /**
   * 貸方補助科目
   */
  // 補助科目
  CAcRefText   txtkashihkamoku[]= new CAcRefText[MaxMeisai];
  CAcTekiyoText  txtkashiTekiyo   = new CAcTekiyoText( CAcText.IN_JAPANESE );
  //貸方摘要
  /**
   * 貸方摘要
   */
  // 摘要
  CAcTekiyoText  txtkashitekiyo[] = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkashiKn       = new CAcKingakuText( 14 );
  /**
   * 貸方金額
   */
  // 金額
  CAcKingakuText txtkashikn[]     = new  CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkashiZeikn    = new CAcKingakuText( 14 );
  /**
   * 貸方消費税額
   */
  // 税金額
  CAcKingakuText txtkashizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText   txtkashiBumon    = new CAcRefText();
  //貸方部門
  /**
   * 貸方部門
   */
  // 部門
  CAcRefText   txtkashibumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiZeikbn   = new CAcRefText();
  //貸方税区分
  /**
   * 貸方税区分
   */
  // 税区分
  CAcRefText   txtkashizeikbn[] = new CAcRefText[MaxMeisai];
  CAcRefText   txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_JAPANESE);
  //貸方取引
  /**
   * 貸方取引
   */
  // 取引先区分 isTorihikiZanKanri() == true の場合は CAcRefText
  //            isTorihikiZanKanri() == false の場合は CAcTekiyoText
  /**
   * Same choice as on the debit side, made by a separate call. Both sides agree only if
   * isTorihikiZanKanri returns the same value each time.
   */
  CAcRefText   txtkashitorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  /**
   * 画面 btnFusen
   *
   */
  CAcButton  btnFusen  = new CAcButton();
  //付箋
  //フセンボタン
  CAcButton  btnfusen[] = new CAcButton[MaxMeisai];
  /**
   * Returned by getScrollBarForAp for every index.
   */
  JScrollBar bodyScrollBar = new JScrollBar();

  JLabel lblKariSumkn = new JLabel();
  JLabel lblKashiSumkn = new JLabel();
  JLabel lblSagakukn = new JLabel();
  /**
   * Totals and difference fields; getSagakukn reads these displayed values back, so they must be
   * refreshed before the difference is computed.
   */
  CAcKingakuText txtkariSumkn = new CAcKingakuText();
  CAcKingakuText txtkashiSumkn = new CAcKingakuText();
  CAcKingakuText txtSagakukn = new CAcKingakuText();

  //科目情報の配列を保持するオブジェクト
  /**
   * checktxtTekiyo narrows this to the accounts valid on the voucher date before looking up the
   * credit account.
   */
  /**
   * Reference lists for the popups, filled by setRefArrays, setInpBumonRefArray and the
   * get...Array helpers.
   */
  //　ポップアップリスト
  CRefArray          KamokuArray;      //科目　　参照用
  //科目ポップアップリスト
  // ポップアップオブジェクト
  CPopupRefSortList  KamokuPopupList;
  CRefArray          HkamokuArray;     //補助科目　参照用
  //補助科目ポップアップリスト
  /**
   * F4 opens a column's popup only when that column's list here is non-null.
   */
  CPopupRefSortList  HkamokuPopupList;
  //摘要情報の配列を保持するオブジェクト
  CRefArray          TekiyoArray;      //摘要　　参照用
  //摘要ポップアップリスト
  CPopupRefSortList  TekiyoPopupList;
  CRefArray          BumonArray;       //部門　　参照用
  //部門ポップアップリスト
  CPopupRefSortList  BumonPopupList;
  //税区分情報の配列を保持するオブジェクト
  CRefArray          ZeikbnArray;      //税区分　参照用
  //税区分ポップアップリスト
  CPopupRefSortList  ZeikbnPopupList;
  CRefArray          BzTorihikiArray;      //業務用取引先　参照用
  //取引ポップアップリスト
  CPopupRefSortList  BzTorihikiPopupList;
  /**
   * Both stay null until something assigns them, so any use has to handle null.
   */
  CRefArray          GatsudoArrayForPopup = null;
  /**
   * getGatsudoRefRec reads this without a null check, so it must be loaded before that method is
   * called.
   */
  CRefArray          GatsudoArrayAll = null;
  //月度ポップアップリスト
  /**
   * F4 only checks this for non-null before popping up txtDendt itself.
   */
  CPopupRefSortList  GatsudoPopupList;

  // 入力方向の変更ボタン
  JButton btnDirection = new JButton();

  // 入力時の移動方向
  /**
   * Chooses the branch in getNextCompoAndDsipcontens: true follows the passed array, false
   * always returns a kamoku field.
   */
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
/*
 * Builds the absolutely positioned Swing window titled 取込仕訳伝票確認, in which imported journal
 * vouchers are checked, and wires its controls to handler methods inherited from CSyreLiaFrm2.
 * jbInit lays out four stacked areas inside pnlFG: a header with the voucher date, line number, a
 * three-label stack and navigation buttons; a title strip; one three-row debit/credit detail
 * block; and a tail with the debit total, difference and credit total. It also builds a five-menu
 * bar. The first detail block's fields go into slot 0 of per-field arrays sized by MaxMeisai, and
 * those arrays are handed to the body field group and to setEntryFrmItems. Last, it loads month
 * choices, the one-entry registration flag and the saved cursor direction, then applies colours
 * and mode.
 */
/**
 * 取込仕訳伝票確認画面
 */

    /*------------------------------------------------------*/


    /**
     * 画面部品の初期化
     * @throws Exception Exception
     */

    public void jbInit() throws Exception {
        // The cast works because a JFrame-style content pane defaults to a JPanel. Setting the
        // layout to null means every child is placed only by its setBounds rectangle, so a
        // component added without bounds keeps a zero size.
        contentPane = (JPanel) this.getContentPane();
        this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);
        // The base 800×600 frame grows by the extendstoW1024 and extendstoH768 offsets. The same
        // offsets are added to the panels and scroll bar below, so all of them stretch together.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setTitle("取込仕訳伝票確認");

        // The menu bar is attached here while still empty. The menus and items are added near the
        // end of jbInit, after each has had its text, mnemonic and listener set.
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        //=================================================================================
        // 画面部品初期化
        //=================================================================================
        pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
        // pnlFG covers the whole frame at the same extended size and has a null layout like the
        // content pane. The four sub-panels added to it later keep their absolute coordinates.
        pnlFG.setLayout(null);
        // 64 is one pixel more than the 63-pixel height of a detail block, which is three rows of
        // nextY = 21. It also matches the scroll bar height of 448, which equals MaxMeisai 7 × 64.
        pnlFG.setBodyInterval(64);
        pnlFG.setOpaque(false);
        // The header band runs from y=32 to y=87, and the title strip starts at y=86. The two
        // overlap by one pixel, and the header draws on top because it is added to pnlFG first.
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 795 + extendstoW1024, 55));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        // The title strip runs from y=86 to y=147 and is opaque with the separator colour, so the
        // single-pixel gaps between title labels show that colour.
        pnlBdMeisho.setBounds(new Rectangle(2, 86, 768 + extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setOpaque(true);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
        // The body starts exactly where the title strip ends (y=147). Only its height grows with
        // extendstoH768, so extra window height goes to the detail area.
        pnlBdFGSub.setBounds(new Rectangle(2, 147, 783 + extendstoW1024, 305 + extendstoH768));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
        // The tail's top edge, 457 + extendstoH768, moves down by the same offset as the body's
        // bottom edge (147 + 305 + extendstoH768 = 452 + extendstoH768). This keeps a 5-pixel gap
        // between them at any size.
        pnlTlFGSub.setBounds(new Rectangle(0, 457 + extendstoH768, 792 + extendstoW1024, 23));
        pnlTlFGSub.setLayout(null);
        pnlTlFGSub.setOpaque(false);
        lblDendt.setText("伝票日付");
        // The sums give x=30 and width=70, so the date label spans x=30 to 100 on the first header
        // row (y=5 to 25).
        lblDendt.setBounds(new Rectangle(27 + 3, 5, 47 + 23, 20));
        lblDendt.setOpaque(false);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        // The date field copies the label's x and width and starts at the label's bottom edge.
        // With the label at y=5, height 20, the field sits at y=25 to 45, directly underneath.
        txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(),
                                         20));
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setBorder(CAcConstant.BORDER_GRAY);
        txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblLine.setText("行No.");
        // Placed 5 pixels right of the date label: 30 + 70 + 5 = 105. It reuses the date label's
        // width of 70.
        lblLine.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 5, lblDendt.getY(), lblDendt.getWidth(),
                                        20));
        lblLine.setOpaque(false);
        lblLine.setHorizontalAlignment(SwingConstants.CENTER);
        lblLine.setFont(CAcConstant.FONT_MIDDLE);
        // The line-number value label stacks under lblLine the same way the date field stacks
        // under the date label, at x=105, y=25.
        lblLineno.setBounds(new Rectangle(lblLine.getX(), lblLine.getY() + lblLine.getHeight(), lblLine.getWidth(), 20));
        lblLineno.setOpaque(false);
        lblLineno.setHorizontalAlignment(SwingConstants.CENTER);
        lblLineno.setFont(CAcConstant.FONT_MIDDLE);
        lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts 10 pixels right of lblLine: 105 + 70 + 10 = 185. It is 40 wide and 17 tall, so it
        // ends at y=22.
        lblBunsi.setBounds(new Rectangle(lblLine.getX() + lblLine.getWidth() + 10, lblLine.getY(), 40, 17));
        lblBunsi.setFont(CAcConstant.FONT_MIDDLE);
        // lblSen is a 6-pixel strip between lblBunsi and lblBunbo. It spans y=22 to 28 at the same
        // x and width as lblBunsi.
        lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY() + lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
        lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSen.setFont(CAcConstant.FONT_MIDDLE);
        lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
        // lblBunbo starts at lblSen's bottom, y=28. Its 17-pixel height ends at y=45, the same
        // bottom as the date and line-number fields, so the three-label stack lines up with the
        // two-row header items.
        lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY() + lblSen.getHeight(), lblSen.getWidth(), 17));
        lblBunbo.setFont(CAcConstant.FONT_MIDDLE);

        // nextX is the horizontal gap between button groups. The two buttons in each up/down pair
        // are placed with no gap, so each pair reads as one group.
        int nextX = 15;

        btnHyoji.setText("表示");
        // x = 185 + 40 + 15 = 240. From here each button is chained off the previous one's right
        // edge, so changing this width or the gap shifts every button to its right.
        btnHyoji.setBounds(new Rectangle(lblBunsi.getX() + lblBunsi.getWidth() + nextX, 10, 80, 35));
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

        // The arrow text is only the starting label. dispDirectionText is called near the end of
        // jbInit, after DirectionNormal has been restored from the saved flag.
        btnDirection.setText("移動→");
        btnDirection.setToolTipText("明細部のカーソル移動方向");
        // x = 240 + 80 + 15 = 335. The button shares btnHyoji's y and height of 35 but is
        // narrower, at 65. Its width and height are then copied by every navigation button.
        btnDirection.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + nextX, btnHyoji.getY(), 65,
                                             btnHyoji.getHeight()));
        btnDirection.setBorder(CAcConstant.BORDER_GRAY);
        btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
        btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnDirection.setFont(CAcConstant.FONT_MIDDLE);
        // Like the other controls here, the anonymous listener only forwards the event to a
        // same-named handler method that this class inherits.
        btnDirection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDirection_actionPerformed(e);
            }
        });

        btnDenup.setText("伝票▲");
        // x = 335 + 65 + 15 = 415. The width of 65 and height of 35 are copied from btnDirection.
        btnDenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + nextX, btnDirection.getY(),
                                         btnDirection.getWidth(), btnDirection.getHeight()));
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

        btnDendown.setText("伝票▼");
        // No nextX gap here, so the down button starts at 415 + 65 = 480 and touches the up
        // button.
        btnDendown.setBounds(new Rectangle(btnDenup.getX() + btnDenup.getWidth(), btnDenup.getY(),
                                           btnDenup.getWidth(), btnDenup.getHeight()));
        // In all three pairs the up button uses BORDER_GRAY and the down button uses
        // BORDER_GRAY_1011. This border difference goes with the zero-gap placement.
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

        btnFusenup.setText("付箋▲");
        // A new group begins 15 pixels after the voucher pair: 480 + 65 + 15 = 560.
        btnFusenup.setBounds(new Rectangle(btnDendown.getX() + btnDendown.getWidth() + nextX, btnDendown.getY(),
                                           btnDendown.getWidth(), btnDendown.getHeight()));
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

        btnFusendown.setText("付箋▼");
        // Adjoins btnFusenup at 560 + 65 = 625.
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(),
                                             btnFusenup.getWidth(), btnFusenup.getHeight()));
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

        btnErrorup.setText("エラー▲");
        // The third group starts at 625 + 65 + 15 = 705.
        btnErrorup.setBounds(new Rectangle(btnFusendown.getX() + btnFusendown.getWidth() + nextX, btnFusendown.getY(),
                                           btnFusendown.getWidth(), btnFusendown.getHeight()));
        btnErrorup.setBorder(CAcConstant.BORDER_GRAY);
        btnErrorup.setMargin(CAcConstant.MARGIN_ZERO);
        btnErrorup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnErrorup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnErrorup.setFont(CAcConstant.FONT_MIDDLE);
        btnErrorup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnErrorup_actionPerformed(e);
            }
        });

        btnErrordown.setText("エラー▼");
        // Adjoins btnErrorup at 705 + 65 = 770, so the button row ends at x=835.
        btnErrordown.setBounds(new Rectangle(btnErrorup.getX() + btnErrorup.getWidth(), btnErrorup.getY(),
                                             btnErrorup.getWidth(), btnErrorup.getHeight()));
        btnErrordown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnErrordown.setMargin(CAcConstant.MARGIN_ZERO);
        btnErrordown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnErrordown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnErrordown.setFont(CAcConstant.FONT_MIDDLE);
        btnErrordown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnErrordown_actionPerformed(e);
            }
        });

        lblfusen.setText("付箋");
        // The sticky-note title is 60 tall, covering all three 20-pixel title rows at the left
        // edge. Every other title label starts at its right edge, x=29.
        lblfusen.setBounds(new Rectangle(0, 0, 29, 60));
        lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
        lblfusen.setBorder(CAcConstant.BORDER_GRAY);
        lblfusen.setOpaque(true);
        lblfusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblfusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblfusen.setFont(CAcConstant.FONT_MIDDLE);

        lblKariKamoku.setText("借方科目");
        // The debit titles are chained left to right from x=29 by adding each label's width. The
        // width of 124 + 4 = 128 is shared by the account and sub-account columns.
        lblKariKamoku.setBounds(new Rectangle(lblfusen.getX() + lblfusen.getWidth(), lblfusen.getY(), 124 + 4, 20));
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKariHojokamoku.setText("補助科目");
        // x = 29 + 128 = 157. This column's width is later copied by the credit sub-account title
        // and, through lblKariTorihiki's width, by the counterparty fields.
        lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(),
                                                  124 + 4, 20));
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKariBumon.setText("部門");
        // x = 157 + 128 = 285, width 110. The tax-class titles and fields on row three reuse this
        // x and width, so the bumon and tax-class columns line up.
        lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth(),
                                             lblKariHojokamoku.getY(), 110, 20));
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);

        // The blank title at x=395, width 115, fills the first row above the amount column. Its
        // width is reused for the amount and tax-amount titles, and its right edge (510) anchors
        // the whole credit side.
        lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(),
                                              115, 20));
        lblKariDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariDummy1.setOpaque(true);
        lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblKariTekiyo.setText("借方摘要");
        // The description title spans account, sub-account and bumon on row two: 128 + 128 + 110 =
        // 366 wide, starting at x=29, y=20.
        lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(),
                                              lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth() + lblKariBumon.getWidth(), 20));
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);

        lblKariKn.setText("借方金額");
        // x = 29 + 366 = 395, so the amount column sits under lblKariDummy1 and takes its width of
        // 115.
        lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY(),
                                          lblKariDummy1.getWidth(), 20));
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariKn.setOpaque(true);
        lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKariTorihiki.setText("取引先");
        // The counterparty title spans account plus sub-account, 128 + 128 = 256 wide on row three
        // (y=40). The tax class then starts at 29 + 256 = 285, under bumon.
        lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight(),
                                                lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth(), 20));
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);

        lblKariZeikbn.setText("税区分");
        // Row three continues: tax class at x=285 with bumon's width of 110, ending at 395. There
        // the tax-amount title begins with the amount column's width.
        lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY(),
                                              lblKariBumon.getWidth(), 20));
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);

        lblKariZeiKn.setText("消費税");
        // x = 285 + 110 = 395, width copied from lblKariKn (115), so the tax amount lines up with
        // the amount and the blank top cell.
        lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY(),
                                             lblKariKn.getWidth(), 20));
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiKamoku.setText("貸方科目");
        // The credit side starts one pixel past the debit blank cell: 395 + 115 + 1 = 511. The
        // extra pixel lets the separator background show as a line between debit and credit.
        lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1, lblKariDummy1.getY(),
                                               lblKariKamoku.getWidth(), 20));
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiHojokamoku.setText("補助科目");
        // Each credit title copies the width of its debit counterpart, so the credit side is the
        // debit layout shifted right by 482 pixels (511 − 29). Credit sub-account starts at 511 +
        // 128 = 639.
        lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(),
                                                   lblKashiKamoku.getY(), lblKariHojokamoku.getWidth(), 20));
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiBumon.setText("部門");
        // x = 639 + 128 = 767, width 110 from lblKariBumon.
        lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth(),
                                              lblKashiHojokamoku.getY(), lblKariBumon.getWidth(), 20));
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);

        // x = 767 + 110 = 877, width 115. The credit side therefore ends at 877 + 115 = 992.
        lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY(),
                                               lblKariDummy1.getWidth(), 20));
        lblKashiDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiDummy1.setOpaque(true);
        lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiTekiyo.setText("貸方摘要");
        // Row two of the credit side: the description spans 366 from x=511, the same as the debit
        // description.
        lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(),
                                               lblKariTekiyo.getWidth(), 20));
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiKn.setText("貸方金額");
        // x = 511 + 366 = 877, under the blank credit cell, with the debit amount width of 115.
        lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(),
                                           lblKariKn.getWidth(), 20));
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiKn.setOpaque(true);
        lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiTorihiki.setText("取引先");
        // Row three of the credit side starts at y=40 with the 256-wide counterparty title.
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(),
                                                 lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight(), lblKariTorihiki.getWidth(), 20));
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiZeikbn.setText("税区分");
        // x = 511 + 256 = 767, matching the credit bumon column above.
        lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(),
                                               lblKashiTorihiki.getY(), lblKariZeikbn.getWidth(), 20));
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiZeiKn.setText("消費税");
        // x = 767 + 110 = 877, the last cell of the credit title grid.
        lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(),
                                              lblKariZeiKn.getWidth(), 20));
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);

        // Detail rows use 21 pixels where title rows use 20. One detail block is 3 × 21 = 63 tall,
        // which together with setBodyInterval(64) leaves one pixel between blocks.
        int nextY = 21;

        // The sticky-note button of a detail block spans its three rows, 0 to 63, in the 29-pixel
        // column under lblfusen.
        btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), nextY * 3));
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // Detail fields take their x and width from the matching title labels, but y starts at 0
        // because they are placed inside pnlBdFGSub rather than pnlBdMeisho.
        txtkariKamoku.setBounds(new Rectangle(lblKariKamoku.getX(), 0, lblKariKamoku.getWidth(), nextY));
        txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariHkamoku.setBounds(new Rectangle(lblKariHojokamoku.getX(), 0, lblKariHojokamoku.getWidth(), nextY));
        txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariBumon.setBounds(new Rectangle(lblKariBumon.getX(), 0, lblKariBumon.getWidth(), nextY));
        txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariDummy1.setBounds(new Rectangle(lblKariDummy1.getX(), 0, lblKariDummy1.getWidth(), nextY));
        txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
        txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);

        // Row two of the debit block: y = 0 + 21 = 21, with the description spanning the 366-pixel
        // title width from x=29.
        txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(),
                                              lblKariTekiyo.getWidth(), nextY));
        txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 29 + 366 = 395, the same column as the blank top cell, so amount and tax amount
        // stack under it.
        txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(), txtkariTekiyo.getY(),
                                          lblKariKn.getWidth(), nextY));
        txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);

        // Row three: y = 21 + 21 = 42. The counterparty field is 256 wide from x=29.
        txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY() + txtkariTekiyo.getHeight(),
                                                lblKariTorihiki.getWidth(), nextY));
        txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        // When isTorihikiZanKanri() returns true, the counterparty field is given
        // CBzTorihikisakiRec.getSonotaID() through setManualCode. When it returns false the field
        // is left without it.
        if (isTorihikiZanKanri())
            txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        // x = 29 + 256 = 285, the bumon column, width 110.
        txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(),
                                              txtkariTorihiki.getY(), lblKariZeikbn.getWidth(), nextY));
        txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 285 + 110 = 395, width 115. Right alignment is used only on the amount and
        // tax-amount fields among the detail fields.
        txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY(),
                                             lblKariZeiKn.getWidth(), nextY));
        txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        // The credit fields repeat the debit placement using the credit title labels' x and width,
        // so they sit from x=511 onward on the same three rows.
        txtkashiKamoku.setBounds(new Rectangle(lblKashiKamoku.getX(), 0, lblKashiKamoku.getWidth(), nextY));
        txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiHkamoku.setBounds(new Rectangle(lblKashiHojokamoku.getX(), 0, lblKashiHojokamoku.getWidth(), nextY));
        txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiBumon.setBounds(new Rectangle(lblKashiBumon.getX(), 0, lblKashiBumon.getWidth(), nextY));
        txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiDummy1.setBounds(new Rectangle(lblKashiDummy1.getX(), 0, lblKashiDummy1.getWidth(), nextY));
        txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);

        // Credit description on row two at x=511, y=21, 366 wide.
        txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(),
                                               lblKashiTekiyo.getWidth(), nextY));
        txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 511 + 366 = 877, right-aligned like the debit amount.
        txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(),
                                           lblKashiKn.getWidth(), nextY));
        txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);

        txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(),
                                                 txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(),
                                                 lblKashiTorihiki.getWidth(), nextY));
        txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        // Same conditional as on the debit side: the credit counterparty field gets the same
        // manual code when isTorihikiZanKanri() is true.
        if (isTorihikiZanKanri())
            txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        // x = 511 + 256 = 767, row three, width 110.
        txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(),
                                               txtkashiTorihiki.getY(), lblKashiZeikbn.getWidth(), nextY));
        txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 767 + 110 = 877, the last credit cell, right-aligned.
        txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(),
                                              lblKashiZeiKn.getWidth(), nextY));
        txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKariSumkn.setText("借方合計");
        // The tail row starts at a fixed x=300 with no extendstoW1024 offset, so the totals do not
        // move when the window is wider.
        lblKariSumkn.setBounds(new Rectangle(300, 1, 100, 21));
        lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKariSumkn.setOpaque(true);
        lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);

        // x = 300 + 100 = 400, ending at 515. The read-only foreground colour, together with
        // setAcEditable(false) later, marks the total as display-only.
        txtkariSumkn.setBounds(new Rectangle(lblKariSumkn.getX() + lblKariSumkn.getWidth(), lblKariSumkn.getY(), 115, 21));
        txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblSagakukn.setText("差額");
        // A 10-pixel gap after the debit total: 515 + 10 = 525, 80 wide.
        lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX() + txtkariSumkn.getWidth() + 10, txtkariSumkn.getY(),
                                            80, 21));
        lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
        lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
        lblSagakukn.setOpaque(true);
        lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);

        // x = 525 + 80 = 605, ending at 720. Unlike the two totals, the difference uses FONT_NUM,
        // MARGIN_NUM and COLOR_RMODECHAR.
        txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX() + lblSagakukn.getWidth(), lblSagakukn.getY(), 115, 21));
        txtSagakukn.setFont(CAcConstant.FONT_NUM);
        txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
        txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKashiSumkn.setText("貸方合計");
        // Another 10-pixel gap: 720 + 10 = 730, 100 wide.
        lblKashiSumkn.setBounds(new Rectangle(txtSagakukn.getX() + txtSagakukn.getWidth() + 10, txtSagakukn.getY(), 100,
                                              21));
        lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKashiSumkn.setOpaque(true);
        lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        // x = 730 + 100 = 830, so the tail row ends at 945.
        txtkashiSumkn.setBounds(new Rectangle(lblKashiSumkn.getX() + lblKashiSumkn.getWidth(), lblKashiSumkn.getY(),
                                              115, 21));
        txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

        // The scroll bar sits just right of the 768-pixel detail width and moves with
        // extendstoW1024. Its height of 448 equals MaxMeisai 7 × the body interval of 64.
        bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024, 0, 16, 448));
        // Clearing the action map leaves the scroll bar's own key bindings with no actions to run.
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        // The initial range is built from MaxMeisai = 7: visible amount 7, minimum 0, maximum 6
        // and block increment 7. One block step therefore equals one screen of detail blocks.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        // Every value change of the scroll bar, from dragging or from code, is forwarded to the
        // inherited bodyScrollBar_adjustmentValueChanged handler.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        // The HTML markup lets the F6 button show its key name and label on two centred lines,
        // which plain button text would not do.
        btnF6.setText("<html><center>F6<br>結果表示</center></html>");

        // Each menu and item follows the same pattern: text ending in the mnemonic letter, the
        // mnemonic itself, panel background, middle font, and a listener that forwards to an
        // inherited handler.
        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);
        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // The false argument makes the Ctrl+S accelerator fire on key press, not release. The
        // other accelerators in this menu bar use the same form.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        meiDelete.setText("削除 (D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDelete.setFont(CAcConstant.FONT_MIDDLE);
        meiDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
            }
        });
        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+R is bound to the refresh item.
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
        meiRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
            }
        });
        // meiShowlog carries the same 結果表示 wording as the F6 button label set above.
        meiShowlog.setText("結果表示 (S)");
        meiShowlog.setMnemonic('S');
        meiShowlog.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShowlog.setFont(CAcConstant.FONT_MIDDLE);
        meiShowlog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShowlog_actionPerformed(e);
            }
        });
        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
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
        // The edit menu binds Ctrl+C, Ctrl+X and Ctrl+V to copy, cut and paste. The line and
        // one-side insert/delete items get mnemonics but no accelerators.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        // Line insert, line delete, one-side insert and one-side delete each forward to their own
        // inherited handler. Which rows they act on is decided there, not here.
        meiLineIns.setText("行挿入 (I)");
        meiLineIns.setMnemonic('I');
        meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
        meiLineIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setText("行削除 (D)");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
        meiLineDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiShiwakeIns.setText("片側行挿入 (G)");
        meiShiwakeIns.setMnemonic('G');
        meiShiwakeIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShiwakeIns.setFont(CAcConstant.FONT_MIDDLE);
        meiShiwakeIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShiwakeIns_actionPerformed(e);
            }
        });
        meiShiwakeDel.setText("片側行削除 (H)");
        meiShiwakeDel.setMnemonic('H');
        meiShiwakeDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShiwakeDel.setFont(CAcConstant.FONT_MIDDLE);
        meiShiwakeDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShiwakeDel_actionPerformed(e);
            }
        });
        // The reset item gets mnemonic K and forwards to meiTorikeshi_actionPerformed.
        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
        meiFusen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
            }
        });
        meiMidasi.setText("見出しへ (M)");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
        meiMidasi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        // The movement items are given no mnemonic or accelerator here. The PageUp and PageDown
        // words appear only in the item text.
        meiDenup.setText("伝票移動 ▲ PageUp");
        meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDenup.setFont(CAcConstant.FONT_MIDDLE);
        meiDenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDenup_actionPerformed(e);
            }
        });
        meiDendown.setText("伝票移動 ▼ PageDown");
        meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDendown.setFont(CAcConstant.FONT_MIDDLE);
        meiDendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDendown_actionPerformed(e);
            }
        });
        meiFusenup.setText("付箋移動 ▲");
        meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusenup_actionPerformed(e);
            }
        });
        meiFusendown.setText("付箋移動 ▼");
        meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusendown_actionPerformed(e);
            }
        });
        meiErrorup.setText("エラー移動 ▲");
        meiErrorup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiErrorup.setFont(CAcConstant.FONT_MIDDLE);
        meiErrorup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiErrorup_actionPerformed(e);
            }
        });
        meiErrordown.setText("エラー移動 ▼");
        meiErrordown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiErrordown.setFont(CAcConstant.FONT_MIDDLE);
        meiErrordown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiErrordown_actionPerformed(e);
            }
        });
        // menIdo itself gets mnemonic I, which the line-insert item inside menEdit also uses. They
        // belong to different menus.
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);
        // The text-size submenu holds two items that forward to the normal and large handlers. The
        // initial size is applied at the end of jbInit through setMojiSizeProperties.
        menMojiSize.setText("明細文字サイズ (M)");
        menMojiSize.setMnemonic('M');
        menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
        menMojiSize.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeNormal.setText("通常 (N)");
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeNormal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMojiSizeNormal_actionPerformed(e);
            }
        });
        meiMojiSizeLarge.setText("大 (L)");
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
        meiMojiSizeLarge.addActionListener(new java.awt.event.ActionListener() {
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
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        // Runs after every detail field has been created and positioned and before they are
        // collected into the arrays, so it sees the fully configured first-block fields.
        setMaxKetasu();

        // The blank top cells of each side can be shown but not edited, like the sticky-note
        // button and the three totals below.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);

        // コンポーネントの配列へ設定(FieldGroup設定のため)
        btnfusen[0]  = btnFusen;
        // Only slot 0 of each MaxMeisai-sized array is filled in this method, with the first
        // detail block built above. The same fields are also reachable through the single-field
        // references.
        txtkarikamoku[0]   = txtkariKamoku;
        txtkarihkamoku[0]  = txtkariHkamoku;
        txtkaritekiyo[0]   = txtkariTekiyo;
        txtkaribumon[0] = txtkariBumon;
        txtkarizeikbn[0] = txtkariZeikbn;
        txtkarikn[0] = txtkariKn;
        txtkarizeikn[0] = txtkariZeikn;
        txtkashikamoku[0]  = txtkashiKamoku;
        txtkashihkamoku[0] = txtkashiHkamoku;
        txtkashitekiyo[0]  = txtkashiTekiyo;
        txtkashibumon[0]  = txtkashiBumon;
        txtkashizeikbn[0] = txtkashiZeikbn;
        txtkashikn[0] = txtkashiKn;
        txtkashizeikn[0] = txtkashiZeikn;
        txtkaritorihiki[0] = txtkariTorihiki;
        txtkaridummy1[0] = txtkariDummy1;
        txtkashitorihiki[0] = txtkashiTorihiki;
        txtkashidummy1[0] = txtkashiDummy1;

        // The sticky-note button and the tail totals are set read-only after the arrays are
        // filled. The totals are shown, not typed.
        btnFusen.setAcEditable(false);
        txtkariSumkn.setAcEditable(false);
        txtkashiSumkn.setAcEditable(false);
        txtSagakukn.setAcEditable(false);

        // Add order sets Swing z-order: earlier children paint on top. pnlHdFGSub is added before
        // pnlBdMeisho, so the header covers the one-pixel overlap at y=86.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlFG.add(pnlTlFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        // The header labels, date field and buttons go into pnlHdFGSub, whose coordinates were
        // computed relative to that panel.
        pnlHdFGSub.add(lblDendt, null);
        pnlHdFGSub.add(lblLine, null);
        pnlHdFGSub.add(txtDendt, null);
        pnlHdFGSub.add(lblLineno, null);
        pnlHdFGSub.add(lblBunsi, null);
        pnlHdFGSub.add(lblSen, null);
        pnlHdFGSub.add(lblBunbo, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(btnDirection, null);
        pnlHdFGSub.add(lblDenido, null);
        pnlHdFGSub.add(btnDenup, null);
        pnlHdFGSub.add(btnDendown, null);
        pnlHdFGSub.add(lblFusenido, null);
        pnlHdFGSub.add(btnFusenup, null);
        pnlHdFGSub.add(btnFusendown, null);
        pnlHdFGSub.add(lblErrorido, null);
        pnlHdFGSub.add(btnErrorup, null);
        pnlHdFGSub.add(btnErrordown, null);
        // The title labels are added in a different order from how they were positioned. With a
        // null layout only the bounds decide where each one appears.
        pnlBdMeisho.add(lblKariHojokamoku, null);
        pnlBdMeisho.add(lblKariZeikbn, null);
        pnlBdMeisho.add(lblKariKamoku, null);
        pnlBdMeisho.add(lblKariTekiyo, null);
        pnlBdMeisho.add(lblKariBumon, null);
        pnlBdMeisho.add(lblKariKn, null);
        pnlBdMeisho.add(lblKariZeiKn, null);
        pnlBdMeisho.add(lblKashiKamoku, null);
        pnlBdMeisho.add(lblKashiHojokamoku, null);
        pnlBdMeisho.add(lblKashiBumon, null);
        pnlBdMeisho.add(lblKashiTekiyo, null);
        pnlBdMeisho.add(lblKashiZeikbn, null);
        pnlBdMeisho.add(lblKashiKn, null);
        pnlBdMeisho.add(lblKashiZeiKn, null);
        pnlBdMeisho.add(lblKariTorihiki, null);
        pnlBdMeisho.add(lblKashiTorihiki, null);
        pnlBdMeisho.add(lblKariDummy1, null);
        pnlBdMeisho.add(lblKashiDummy1, null);
        pnlBdMeisho.add(lblfusen, null);
        // Whole component arrays are passed to pnlBdFGSub's add, so each field kind is registered
        // as one array across all detail slots, not as a single component.
        pnlBdFGSub.add(btnfusen, null);
        pnlBdFGSub.add(txtkarikamoku, null);
        pnlBdFGSub.add(txtkarihkamoku, null);
        pnlBdFGSub.add(txtkaribumon, null);
        pnlBdFGSub.add(txtkaritekiyo, null);
        pnlBdFGSub.add(txtkaritorihiki, null);
        pnlBdFGSub.add(txtkarizeikbn, null);
        pnlBdFGSub.add(txtkarikn, null);
        pnlBdFGSub.add(txtkarizeikn, null);
        pnlBdFGSub.add(txtkaridummy1, null);
        pnlBdFGSub.add(txtkashikamoku, null);
        pnlBdFGSub.add(txtkashihkamoku, null);
        pnlBdFGSub.add(txtkashibumon, null);
        pnlBdFGSub.add(txtkashitekiyo, null);
        pnlBdFGSub.add(txtkashitorihiki, null);
        pnlBdFGSub.add(txtkashizeikbn, null);
        pnlBdFGSub.add(txtkashikn, null);
        pnlBdFGSub.add(txtkashizeikn, null);
        pnlBdFGSub.add(txtkashidummy1, null);
        // The scroll bar is added to the body panel itself, at body-relative x=768 +
        // extendstoW1024, next to the detail fields.
        pnlBdFGSub.add(bodyScrollBar, null);
        // The tail panel takes the three labels and three display fields positioned from x=300.
        pnlTlFGSub.add(lblKashiSumkn, null);
        pnlTlFGSub.add(lblKariSumkn, null);
        pnlTlFGSub.add(txtkariSumkn, null);
        pnlTlFGSub.add(txtSagakukn, null);
        pnlTlFGSub.add(txtkashiSumkn, null);
        pnlTlFGSub.add(lblSagakukn, null);

        // The order of these add calls is the left-to-right order of the menus on the bar.
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);

        // The file menu lists save, delete, refresh, result display and close, in that order.
        menFile.add(meiToroku);
        menFile.add(meiDelete);
        menFile.add(meiRefresh);
        menFile.add(meiShowlog);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        // The separator splits the clipboard items from the line-editing, reset and sticky-note
        // items.
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiShiwakeIns);
        menEdit.add(meiShiwakeDel);
        menEdit.add(meiTorikeshi);
        menEdit.add(meiFusen);
        menIdo.add(meiMidasi);
        menIdo.add(meiDenup);
        menIdo.add(meiDendown);
        menIdo.add(meiFusenup);
        menIdo.add(meiFusendown);
        menIdo.add(meiErrorup);
        menIdo.add(meiErrordown);
        // The text-size submenu is nested under the settings menu and holds the normal and large
        // items.
        menSettei.add(menMojiSize);
        menMojiSize.add(meiMojiSizeNormal);
        menMojiSize.add(meiMojiSizeLarge);

        // The help menu holds its one help item.
        menHelp.add(meiHelp);

        //コントロール設定
        setApModeSensitive(); // enabled属性の設定

        //フォーカス制御設定
        setEntryFrmItems(pnlFG, MaxMeisai, 3, getFirstCompo(), txtkarikamoku);
        // setApModeSensitive and setEntryFrmItems run before addListeners. setEntryFrmItems
        // receives pnlFG, MaxMeisai, getFirstCompo() and the debit account array once all
        // components are placed and slot 0 is filled.
        addListeners(); //Listenerのセット

        // 帳票出力なし
        HasPrintLink = false;

        // 月度選択肢の作成
        GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);
        // GatsudoArrayForPopup is built only from the NyuryokuKano range. GatsudoArrayAll instead
        // spans from MeisaiKaishi to the end of NyuryokuKano, so it can hold months that the popup
        // does not offer.
        CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
        GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        // The popup list is created from the narrower NyuryokuKano-based array, not from
        // GatsudoArrayAll.
        GatsudoPopupList = new CPopupRefSortList(this, GatsudoArrayForPopup, null);

        // 一件登録フラグ
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        // 移動方向を保存したものからセットする。
        DirectionNormal = readSavedDirectionFlg();
        // IkkenTorokuFlg is read from the menu frame and DirectionNormal from the saved flag just
        // before this call, so both are set before the screen finishes initialising.
        dispDirectionText();

        //明細文字サイズ設定
        setMojiSizeProperties(3, 1);

        //モード設定
        pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        // The final mode switch sets pnlFG to the normal foreground colour, and
        // setForegroundClolor applies the same colour to the frame's own fields.
        setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);

    }
/*
 * Shows a list of converted vouchers (CCnvDenpyoRec) one at a time in a debit/credit entry form,
 * so they can be reviewed and edited before use. Every navigation handler follows the same steps:
 * move denpyoIndex, set Denpyo to Denpyos[denpyoIndex], reset the body scroll TopIndex[Bodysu] to
 * 0, redraw with dispContents(0), refresh the up/down buttons, refocus the date field and run
 * finalCheck. Deleting removes the shown voucher from Denpyos and closes the frame once none
 * remain. On focus, the popup list for the focused reference field is built and filtered by the
 * voucher date, but only if that date passes every check. Most menu items hand off to the base
 * class's function-key handlers.
 */
/**
 * Builds on CSyreLiaFrm2, which supplies MaxMeisai, TopIndex, Bodysu, CurrentIndex, NextCompo,
 * resizer and the btnF* handlers used throughout.
 */


	//Windowイベントをオーバーライド
	protected void processWindowEvent( WindowEvent e )
	{
		// Closing the window goes through the F12 handler instead of the default handling, so it
		// ends the same way as the F12 key does; all other window events go to the base class.
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			//強制終了
			btnF12_actionPerformed( null );
		}
		else
		{
			super.processWindowEvent( e );
		}
	}

	/*** 編集可能コンポーネントをグループに登録し、モードセンシティブ状態を設定します
	 */
	protected void setApModeSensitive()
	{
		pnlFG.setModeSensitive( true );
		pnlFG.setModeSensitive(txtDendt,true);
		// The tag buttons and both dummy placeholder columns are registered as not mode-sensitive,
		// while the date field is registered as mode-sensitive.
		pnlFG.setModeSensitive(btnfusen,false);
		pnlFG.setModeSensitive(txtkaridummy1,false);
		pnlFG.setModeSensitive(txtkashidummy1,false);
	}

	/*** focus が取得されるべきコンポーネントを返します。
	 * この実装では txtDendt を返します。
	 */
	protected JComponent getFirstCompo()
	{
		return txtDendt;
	}

	/**
	 * Needs Denpyo to be set; a closing voucher (isKessan) labels the date field 決算伝票, any other
	 * voucher 伝票日付.
	 */
	public void setLblDendt()
	{
		if( Denpyo.isKessan )
			lblDendt.setText( "決算伝票" );
		else
			lblDendt.setText( "伝票日付" );
	}

	/* (非 Javadoc)
	 * 動的初期化処理群を実行。最後にfocus を設定します。
	 */
	protected void this_windowOpened(WindowEvent e)
	{
		super.this_windowOpened(e);

		// Focus is requested after the base class has finished its opening work, so the date field
		// holds focus once the window is shown.
		getFirstCompo().requestFocus();
	}

	//伝票一覧から選択された明細行にスクロールする
	void btnHyoji_enterd(SyreLiaEvent ev)
	{
		//伝票インデックスと行数を設定してダイアログ表示
		String denpyoNo = lblLineno.getText().split("-", 0)[0];

		// denpyoNo is the lblLineno text before its first hyphen, so "12-3" gives "12"; the dialog
		// gets a clone of resizer, or null if there is none.
		CCnvDenKensakuDlg d = new CCnvDenKensakuDlg(this,
													denpyoNo,
													(resizer == null) ? null :
													(CResizer)resizer.clone());

		// Only a confirmed dialog jumps to the chosen line; focus and NextCompo then both point at
		// btnHyoji, so entry carries on from the button.
		if( d.showDlg() ){
			getKensakuDenpyo(ev, d.lineno);
			btnHyoji.requestFocus();
			NextCompo = btnHyoji;
		}
	}

	/* (非 Javadoc)
	 * 一つ上の伝票に
	 */
	void btnDenup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// No bound check here: callers may invoke this only while denpyoIndex is above 0, and the
		// down handler likewise only below Denpyos.length - 1.
		--denpyoIndex;

		Denpyo = Denpyos[denpyoIndex];

		// The new voucher's detail rows are shown from the top, not at the previous voucher's
		// scroll position.
		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		// The result is ignored; the check runs only for its effect on the newly shown voucher.
		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ下の伝票に
	 */
	void btnDendown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		++denpyoIndex;

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ上の付箋に
	 */
	void btnFusenup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Searches backward from the previous voucher for one with a tag; from index 5 with tags
		// only at 1 and 3 it lands on 3. If none is found, denpyoIndex stays the same and the
		// current voucher is simply redrawn.
		for( int i = denpyoIndex - 1; i >= 0; --i )
		{
			if( Denpyos[i].hasFusen() )
			{
				denpyoIndex = i;
				break;
			}
		}

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ下の付箋に
	 */
	void btnFusendown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Forward version of the tag search; with no tagged voucher after the current one, the
		// current voucher is redrawn.
		for( int i = denpyoIndex + 1; i < Denpyos.length; ++i )
		{
			if( Denpyos[i].hasFusen() )
			{
				denpyoIndex = i;
				break;
			}
		}

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ上のエラーに
	 */
	void btnErrorup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Unlike the tag search, each earlier voucher is actually displayed and checked, stopping
		// at the first one where finalCheck returns false. From index 4, with 3 passing and 2
		// failing, it stops on 2. If every one passes, it ends on index 0.
		for( int i = denpyoIndex - 1; i >= 0; --i )
		{
			denpyoIndex = i;

			Denpyo = Denpyos[denpyoIndex];

			TopIndex[Bodysu] = 0;

			dispContents(0);

			if( !finalCheck() )
			{
				break;
			}
		}

		// The buttons are refreshed once, after the search has settled on a voucher.
		setEnabledUpDown();
		getFirstCompo().requestFocus();
	}

	/* (非 Javadoc)
	 * 一つ下のエラーに
	 */
	void btnErrordown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Forward version of the error search; if every later voucher passes, it ends on the last
		// voucher.
		for( int i = denpyoIndex + 1; i < Denpyos.length; ++i )
		{
			denpyoIndex = i;

			Denpyo = Denpyos[denpyoIndex];

			TopIndex[Bodysu] = 0;

			dispContents(0);

			if( !finalCheck() )
			{
				break;
			}
		}

		setEnabledUpDown();
		getFirstCompo().requestFocus();
	}

	/*
	 * 移動方向変更
	 */
	void btnDirection_actionPerformed(ActionEvent e)
	{
		// Flips the entry direction, updates the button caption and returns focus to the field
		// that had it.
		DirectionNormal = !DirectionNormal;
		dispDirectionText();
		getCurrentCompo().requestFocus();
	}
	private void dispDirectionText()
	{
		if( DirectionNormal )
		{
			btnDirection.setText( "移動→" );
		} else
		{
			btnDirection.setText( "移動↓" );
		}
	}
	private boolean readSavedDirectionFlg()
	{
		// The flag is read per connected company ID; a stored "1" means the normal direction, a
		// missing value (null) also means normal, and any other value such as "0" means downward.
		String txt = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID ).read( getMyInfoKey_Direction(), null );
		return (txt != null) ? txt.equals( "1" ) : true;
	}
	private void saveDirectionFlg()
	{
		CMyInfo myinfo = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID );
		try
		{
			// Writes the same "1"/"0" encoding that readSavedDirectionFlg reads; any exception is
			// printed and swallowed, so a failed save does not interrupt the caller.
			myinfo.write( getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0" );
		} catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	private static String getMyInfoKey_Direction()
	{
		// Fixed key shared by the read and the save, so both use the same stored entry.
		return "CnvDenPreviewNyuryokuDirection";
	}

	/* (非 Javadoc)
	 * スクロールバーの変化に応じて表示を更新します。
	 */
	void bodyScrollBar_adjustmentValueChanged( AdjustmentEvent e ){
		onScrollBarChanged(e);
	}

	/* (非 Javadoc)
	 * 明細追加のアクションに対して処理を行います
	 */
	void meiToroku_actionPerformed(ActionEvent e)
	{
		//btnF8のイベントハンドラーに処理を丸なげ
		btnF8_actionPerformed(null);
	}

	/* (非 Javadoc)
	 * 明細削除のアクションに対して処理を行います
	 */
	void meiDelete_actionPerformed(ActionEvent e)
	{

		// Asks for confirmation through CMsgBox; only the answer RTN_OK deletes, and any other answer
		// sends focus back.
		int ans = CMsgBox.show(this,
							   52,
							   "",
							   CMsgBox.OKCANCEL
							   );

		if (ans == CMsgBox.RTN_OK)
		{
			//空白行を削除
			deleteBlankMeisai();

			// The new array is one element shorter, so exactly one element of Denpyos must equal
			// Denpyo, the shown record.
			CCnvDenpyoRec[] recs = new CCnvDenpyoRec[Denpyos.length - 1];
			int recIndex = 0;

			//表示中の伝票を除いた配列を作成
			for( int k = 0; k < Denpyos.length; ++k )
			{
				if( !Denpyos[k].equals(Denpyo) )
				{
					recs[recIndex++] = Denpyos[k];
				}
			}

			Denpyos = recs;

			// When the deleted voucher was the last one, a message is shown and the frame is
			// disposed; the return keeps the code from indexing an empty array.
			if( Denpyos.length == 0 )
			{
				CMsgBox.show(this, 336, "", "CCnvDenPreviewFrm");
				//このフォームを強制クローズ
				this.dispose();
				return;
			}

			// If the last voucher was deleted, the index moves back one (3 vouchers, index 2
			// deleted, becomes index 1); otherwise the same index now shows the voucher that moved
			// up into the gap.
			if( Denpyos.length <= denpyoIndex )
			{
				denpyoIndex = Denpyos.length - 1;
			}

			Denpyo = Denpyos[denpyoIndex];

			// Marks the data as changed, because the voucher list itself was shortened.
			setModified(true);

			TopIndex[Bodysu] = 0;
			dispContents(0);

			setEnabledUpDown();

			getFirstCompo().requestFocus();

			finalCheck();
		}
		else
		{
			getCurrentCompo().requestFocus();
		}
	}

	/* (非 Javadoc)
	 * 明細削除のアクションに対して処理を行います
	 */
	protected void btnF8_actionPerformed()
	{
		// F8 in this form deletes the shown voucher, through the same confirmation path as the
		// menu item.
		meiDelete_actionPerformed(null);
	}

	/* (非 Javadoc)
	 * 明細一覧の内容を再取得、再表示します。
	 */
	private void meiRefresh_actionPerformed(ActionEvent e)
	{
		Refresh();
	}
	/* (非 Javadoc)
	 * ログ表示のアクションに対して処理を行います
	 */
	void meiShowlog_actionPerformed(ActionEvent e)
	{
		//btnF6のイベントハンドラーに処理を丸なげ
		btnF6_actionPerformed(null);
	}
	/* (非 Javadoc)
	 * 終了処理のアクションに対して処理を行います
	 */
	void meiClose_actionPerformed(ActionEvent e)
	{
		//強制終了処理（btnF12のイベントハンドラーに処理を丸なげ）
		btnF12_actionPerformed(null);
	}


	//クリップボード関連
	//クリップボードコピー
	void meiCopy_actionPerformed(ActionEvent e)
	{
		// Copy, cut and paste each hand off to the base line operations with the argument true.
		lineCopy(true);
	}

	//クリップボードカット
	void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}
	//クリップボードペースト
	void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}

	/* (非 Javadoc)
	 * 伝票行挿入
	 */
	void meiLineIns_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		insertDenpyoLine();
	}
	/* (非 Javadoc)
	 * 伝票行削除
	 */
	void meiLineDel_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		deleteDenpyoLine();
	}
	//仕訳行挿入
	void meiShiwakeIns_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		insertShiwake();
	}
	//仕訳行削除
	void meiShiwakeDel_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		deleteShiwake();
	}

	//取消
	void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 付箋のアクションに対して処理を行います
	 */
	void meiFusen_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 見出しのアクションに対して処理を行います
	 */
	void meiMidasi_actionPerformed(ActionEvent e)
	{
		btnF5_actionPerformed( null );
	}

	/**
	 * The menu navigation items reuse the button handlers with a null event, which those handlers
	 * never read.
	 */
	void meiDenup_actionPerformed(ActionEvent e)
	{
		this.btnDenup_actionPerformed(null);
	}

	void meiDendown_actionPerformed(ActionEvent e)
	{
		this.btnDendown_actionPerformed(null);
	}

	void meiFusenup_actionPerformed(ActionEvent e)
	{
		this.btnFusenup_actionPerformed(null);
	}

	void meiFusendown_actionPerformed(ActionEvent e)
	{
		this.btnFusendown_actionPerformed(null);
	}

	void meiErrorup_actionPerformed(ActionEvent e)
	{
		this.btnErrorup_actionPerformed(null);
	}

	void meiErrordown_actionPerformed(ActionEvent e)
	{
		this.btnErrordown_actionPerformed(null);
	}

	void meiHelp_actionPerformed( ActionEvent e )
	{
		btnF1_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 各サブクラスでアクションされたコンポーネントに応じて処理を行うときに使用される。
	 * このクラスでは付箋の処理を独自に追加しています
	 * @param コンポーネントをキャストしたものがパラメータに渡される
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e){
		//付箋
		if (e.Source == this.btnfusen){
			// e.Source is compared with the btnfusen array itself; after the tag is shown, focus
			// stays on the current row's tag button (CurrentIndex).
			showFusen();
			NextCompo = btnfusen[CurrentIndex];
		}else if (e.Source == this.btnHyoji){
			//伝票一覧
			btnHyoji_enterd(e);

		}

		// The base class's processing always runs afterwards, and its result decides where focus
		// goes next.
		return super.onEnteredShori(e);
	}

	/*
	 * (非 Javadoc)
	 * フォーカス取得時に対象コンポーネントのポップアップリストを設定します。
	 */
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		// The base class's focus handling runs first, before any popup list is chosen.
		super.onFocusGetShori(e);

		boolean editable = true;
		JComponent compo = getCurrentCompo();
		CAcRefText txt = null; //対象コンポーネント

		// txt is set only when the focused component is editable; otherwise editable turns false
		// and none of the popup branches below run.
		if( e.Source instanceof CAcRefText )
		{
			if (((CAcText) compo).getAcEditable())
			{
				txt = (CAcRefText)compo;
			}else{
				editable = false;

			}

		}else if(e.Source instanceof CAcRefText[]){
			if (((CAcText) compo).getAcEditable())
			{
				txt = (CAcRefText)compo;
			}else{
				editable = false;
			}

		}

		// For a closing voucher the date field shows the month popup list, not a date.
		if (this.Denpyo.isKessan)
		{
			txtDendt.setPopupList(this.GatsudoPopupList);
		}

		// The checks run in order: the date itself, then the fiscal year, then the conversion
		// period, and the first nonzero result is kept. dendt0 is non-null only when all three
		// pass; for example, a valid date outside DateRange gives 62, so the popups get no date
		// filter.
		CDateRec dendt = getDateRecFromtxtDendt();
		int errptn = dendt.checkDate();
		if (errptn == 0)
			errptn = NendoInfo.checkDenDate(dendt);
		if (errptn == 0 && this.CnvJoken.DateRange != null)
		{

			if (!CnvJoken.DateRange.inRange(dendt))
			{
				//指定された日付が変換条件の期間外
				errptn = 62;
			}
		}
		CDateRec dendt0 = (errptn == 0) ? dendt : null;


		// The single | evaluates both comparisons, but gives the same true/false result as ||.
		if( ((e.Source == txtkarikamoku) | (e.Source == txtkashikamoku)) && editable )
		{
			//科目
			if ( KamokuArray == null || KamokuArray.getSize() ==0 )
			{
				//科目が無い場合はエラーメッセージを表示
				setErrMsgLabel( txt, CMessages.getMessage( 9 ), CMessages.getMessage( 10 ) );
			}else{
				// The account popup is rebuilt on every focus, so it always uses the current
				// dendt0.
				KamokuPopupList = new CPopupRefSortList( this, KamokuArray ,dendt0);
				txt.setPopupList(KamokuPopupList);
			}

		}
		//補助科目
		else if( ((e.Source == txtkarihkamoku) | (e.Source == txtkashihkamoku)) && editable )
		{
			CRefRec karikamokurec ,kashikamokurec;
			CAcRefText karikmk,kashikmk;
			// The sub-account list depends on the account record in the same row and on the same
			// side, and that record must be a CKamokuRec or null.
			if(e.Source == txtkarihkamoku)
			{
				karikmk = this.txtkarikamoku[e.Index];
				karikamokurec = (CKamokuRec)karikmk.getRefRec();

				HkamokuPopupList = getHkamokuArray( this.txtkarikamoku[e.Index], (CKamokuRec)karikamokurec ,dendt0);
				txt.setPopupList(HkamokuPopupList);
			}else{
				kashikmk = this.txtkashikamoku[e.Index];
				kashikamokurec = (CKamokuRec)kashikmk.getRefRec();

				HkamokuPopupList = getHkamokuArray( this.txtkashikamoku[e.Index], (CKamokuRec)kashikamokurec ,dendt0);
				txt.setPopupList(HkamokuPopupList);
			}
		}else if ((( e.Source == txtkaritekiyo) | (e.Source == txtkashitekiyo)) && editable)
			 {
				 CRefArray array = null;

				 // Both sides pass the debit account and sub-account IDs; the credit summary field
				 // also passes the credit IDs, while the debit one passes null for them. An empty
				 // field passes a null ID.
				 CRefRec kr   = txtkarikamoku[ e.Index ].getRefRec();
				 CRefRec khr  = txtkarihkamoku[ e.Index ].getRefRec();
				 CRefRec kshr = txtkashikamoku[ e.Index ].getRefRec();
				 CRefRec kshr2 = txtkashihkamoku[ e.Index ].getRefRec();
				 if( e.Source == txtkaritekiyo)
				 {
					 array = new CTekiyoChooser( this.TekiyoArray )
							 .getTekiyoArrayExact( (kr   == null)?null:kr.ID
											, (khr  == null)?null:khr.ID
											, null
											, null );

				 }
				 else if( e.Source == txtkashitekiyo)
				 {
					 array = new CTekiyoChooser( this.TekiyoArray )
							 .getTekiyoArrayExact( (kr   == null)?null:kr.ID
											, (khr  == null)?null:khr.ID
											, (kshr == null)?null:kshr.ID
											, (kshr2== null)?null:kshr2.ID  );
				 }
				 // The popup is replaced only when at least one summary matched; otherwise the
				 // field keeps the list it already had.
				 if( (array != null) && (array.size() > 0 ) )
				 {
					 TekiyoPopupList = new CPopupRefSortList( this, array ,dendt0);
					 txt.setPopupList( this.TekiyoPopupList );
				 }
			}
		else if (((e.Source == txtkaribumon) | (e.Source == txtkashibumon)) && editable)
		{
			// The department reference data is refreshed before the list is built from the row's
			// account.
			setInpBumonRefArray();
			CAcRefText kmkRef;
			CRefRec kmkRec;
			kmkRef = (e.Source == txtkaribumon) ? this.txtkarikamoku[e.Index] : this.txtkashikamoku[e.Index];
			kmkRec = (CKamokuRec)kmkRef.getRefRec();
			this.BumonPopupList = getBumonArray((e.Source == txtkaribumon) ? this.txtkaribumon[e.Index] : this.txtkashibumon[e.Index] , (CKamokuRec)kmkRec ,dendt0);
			txt.setPopupList( this.BumonPopupList );
		}
		else if (((e.Source == txtkaritorihiki) | (e.Source == txtkashitorihiki)) && editable)
		{
			CAcRefText kmkRef,hkmkRef;
			CRefRec kmkRec,hkmkRec;
			// The transaction list is built from the account and sub-account on the same side and
			// row as the focused field.
			kmkRef = (e.Source == txtkaritorihiki) ? this.txtkarikamoku[e.Index] : this.txtkashikamoku[e.Index];
			kmkRec = (CKamokuRec)kmkRef.getRefRec();
			hkmkRef = (e.Source == txtkaritorihiki) ? this.txtkarihkamoku[e.Index] : this.txtkashihkamoku[e.Index];
			hkmkRec = (CHojokamokuRec)hkmkRef.getRefRec();
			CAcRefText refText = (e.Source == txtkaritorihiki) ? this.txtkaritorihiki[e.Index] : this.txtkashitorihiki[e.Index];
			this.BzTorihikiPopupList = getBzTorihikiArray( refText , (CKamokuRec)kmkRec , (CHojokamokuRec)hkmkRec ,dendt0);
			txt.setPopupList( this.BzTorihikiPopupList );
		}
		else if( ((e.Source == txtkarizeikbn) | (e.Source == txtkashizeikbn)) && editable )
		{
			//税区分
			if ( this.ZeikbnArray != null && ZeikbnArray.getSize() != 0 )
			{
				ZeikbnPopupList = new CPopupRefSortList( this, ZeikbnArray ,dendt0);
				txt.setPopupList(ZeikbnPopupList);
			}
			else
			{
				//科目が入力済みで税区分が無い場合はエラーメッセージを表示
				Object kamoku =
						(e.Source == txtkarizeikbn) ?
						((CDenpyoLine) Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Karikata.Kamoku :
						((CDenpyoLine) Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Kashikata.Kamoku ;
				if(kamoku !=null)
				{
					setErrMsgLabel( txt, CMessages.getMessage( 9 ), CMessages.getMessage( 13 ) );
				}
			}

		}

		// Button states are always refreshed; the function-key labels are skipped while Shift is
		// held.
		btnControl();

		if(!this.IsShiftPressed)
		setFuncProperties();

	}

	protected boolean onBodyEndShori(int keyCode,int modifiers)
	{
		// Passes 0 and the number of detail lines in the shown voucher as the range the base class
		// processes.
		return super.onBodyEndShori(keyCode,modifiers,0,Denpyo.Meisai.size());
	}

	/* (非 Javadoc)
	 * データ変更時の処理を行います
	 */
	protected void onChangedShori( SyreLiaEvent e )
	{
		super.onChangedShori( e );
	}
/*
 * Shows the lines of a CCnvDenpyoRec seven at a time as a page of paired debit (Karikata) and
 * credit (Kashikata) field arrays, where screen row i maps to Denpyo.Meisai index TopIndex[Bodysu]
 * + i. onConfirmShori handles a confirmed field: it finds the CShiwake for that row and side, can
 * copy the same item from the previous line on Enter, and then passes the event to the per-item
 * check method. dispContents draws a whole page, adding blank lines so every screen row has a
 * backing line and removing unused blank lines past the page. dispMeisai only redraws the rows and
 * totals. Denpyo must be set before either one runs.
 */
/**
 * Each control array has MaxMeisai elements, one per screen row. The two torihiki arrays get their
 * element type from isTorihikiZanKanri(), which is called while the field initializers run.
 */

  //  ---------------------------------------------------------------------------
  //  このテキストフィールドのイベントが発生した時に呼ばれる。
  //  ---------------------------------------------------------------------------

  /**
   * このテキストフィールドのイベントが発生した時に呼ばれる。
   * @param e SyreLiaEventアクションイベント
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    // The superclass runs first, so CurrentIndex and related state are current before the side and
    // row are looked up.
    super.onConfirmShori(e);

    // Cleared so that a stale row from an earlier event is never reused when there is no current
    // row.
    Shiwake = null;

    // カレントされている行のShiwakeを求める
    if (CurrentIndex >= 0) {
      // e.Source is compared with the arrays themselves, and e.Index is the screen row
      // inside that array. Any source not in this debit list takes the credit branch.
      if (e.Source == txtkarikamoku | e.Source == txtkarihkamoku |
          e.Source == txtkaritekiyo | e.Source == txtkaribumon |
          e.Source == txtkarizeikbn | e.Source == txtkarikn |
          e.Source == txtkarizeikn | e.Source == txtkaritorihiki) {
        KariKashi = true;
        Shiwake = ( (CDenpyoLine) (Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index))).Karikata;
      }
      else {
        KariKashi = false;
        Shiwake = ( (CDenpyoLine) (Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index))).Kashikata;
      }
    }

    // 前行からのコピー
    boolean itemCopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_DENPYO);
    // True only when a copy helper actually filled the field. Only checktxtKamoku and
    // checktxtZeikbn receive it.
    boolean flag = false;
    // The copy from the previous line happens only on a plain Enter (not with Alt) and only when
    // the menu's item-copy setting for 10 is on.
    if (e.Command.equals("ENTER")
        && itemCopy
        && ! (e.isWithAltKey())) {

      int inx = TopIndex[Bodysu] + e.Index;

      // inx > 0 means the first line never copies. The upper bound keeps inx - 1 inside the list.
      if (inx > 0 && inx <= Denpyo.Meisai.size()) {
        CDenpyoLine dline = (CDenpyoLine) (Denpyo.Meisai.get(inx - 1));
        CShiwake pre_kari = dline.Karikata;
        CShiwake pre_kashi = dline.Kashikata;

        //+++ 科目 +++
        if (e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
          // Each branch picks the field from the array of the side being edited and compares it
          // with the same side of the previous line.
          flag = copyPretxtKamoku(KariKashi ? txtkarikamoku[e.Index] : txtkashikamoku[e.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 補助 +++
        }
        else if (e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {
          flag = copyPretxtHKamoku(KariKashi ? txtkarihkamoku[e.Index] : txtkashihkamoku[e.Index],
                                   Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 部門 +++
        }
        else if (e.Source == txtkaribumon | e.Source == txtkashibumon) {
          flag = copyPretxtBumon(KariKashi ? txtkaribumon[e.Index] : txtkashibumon[e.Index],
                                 Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 摘要 +++
        }
        else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
          flag = copyPretxtTekiyo(KariKashi ? txtkaritekiyo[e.Index] : txtkashitekiyo[e.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 取引先・取引 +++
        }
        else if (e.Source == txtkaritorihiki | e.Source == txtkashitorihiki) {
          // The slip date goes along so the copied torihiki can be checked against it.
          flag = copyPretxtTorihikisaki(KariKashi ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index],
                                        Shiwake, KariKashi ? pre_kari : pre_kashi,
                                        Denpyo.DenDate);
          //+++ 税区分 +++
        }
        else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
          flag = copyPretxtZeikbn(KariKashi ? txtkarizeikbn[e.Index] : txtkashizeikbn[e.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
        }
      }
    } // end if

    //+++ 伝票日付 +++
    if (e.Source == txtDendt) {
      int err;
      // For a closing (kessan) slip the date field holds a month period chosen from a popup, so it
      // needs its own check.
      if (Denpyo.isKessan) {
        err = checktxtDendtFromPopup(e);
      }
      else {
        err = checktxtDendt(e);
      }
      // Any non-zero code becomes the error label text, and processing goes on.
      if (err != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(err));
      }

      // After the date changes, every valid line is checked again and the visible rows and totals
      // are redrawn. The scroll position is left as it was.
      if (e.ChangeFlg) {
        int MeisaiSuu = Denpyo.Meisai.size();

        // １行単位の整合性チェック
        for (int i = 0; i < MeisaiSuu; i++) {
          if (isYukoLine(i)) {
            consistencyCheck(i);
          }
        } // end for
        dispMeisai();
      }
    }

    //+++ 科目 +++
    else if (e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
      // flag tells the check whether the account was just copied from the line above.
      checktxtKamoku(e, flag);

      //+++ 補助科目 +++
    }
    else if (e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {
      checktxtHkamoku(e);

      //+++ 摘要 +++
    }
    else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
      checktxtTekiyo(e);

      //+++ 部門 +++
    }
    else if (e.Source == txtkaribumon | e.Source == txtkashibumon) {
      checktxtBumon(e);

      //+++ 取引 +++
    }
    else if (e.Source == txtkaritorihiki | e.Source == txtkashitorihiki) {
      checktxtTorihiki(e);

      //+++ 税区分 +++
    }
    else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
      checktxtZeikbn(e, flag);

      //+++ 借方金額 +++
    }
    else if (e.Source == txtkarikn) {
      // Debit and credit amounts have their own checks, while the tax amount shares one check for
      // both sides.
      checktxtkariKn(e);

      //+++ 貸方金額 +++
    }
    else if (e.Source == txtkashikn) {
      checktxtkashiKn(e);

      //+++ 税額 +++
    }
    else if (e.Source == txtkarizeikn | e.Source == txtkashizeikn) {
      checktxtZeikn(e);
    }
  }

  /**
   * 直前入力をコピーする。科目
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtKamoku(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      // Every copy helper follows the same rule: nothing changes unless the field is editable and
      // blank after AcTrim, and the return value is true only when a value was written.
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Kamoku != null && pre_sir.KamokuID != null
        && pre_sir.KamokuID.length() > 0) {
      // The row now refers to the same account object as the previous line, not a copy of it.
      row.Kamoku = pre_sir.Kamoku;
      row.KamokuID = pre_sir.KamokuID;
      field.setText(row.Kamoku.HyojiMeisho);
      field.setRefRec(row.Kamoku);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。補助科目
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtHKamoku(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Hojokamoku != null && row.Kamoku.hasHojokamoku()
        && row.Kamoku.ID.equals(pre_sir.Kamoku.ID)) {
      row.Hojokamoku = pre_sir.Hojokamoku;
      row.HojokamokuID = pre_sir.HojokamokuID;
      field.setText(row.Hojokamoku.HyojiMeisho);
      field.setRefRec(row.Hojokamoku);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。部門
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtBumon(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Bumon != null && pre_sir.BumonID != null
        && pre_sir.BumonID.length() > 0) {
      row.Bumon = pre_sir.Bumon;
      row.BumonID = pre_sir.BumonID;
      field.setText(row.Bumon.HyojiMeisho);
      field.setRefRec(row.Bumon);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。取引先
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   * @param DenDate CDateRec 伝票日付
   */
  private boolean copyPretxtTorihikisaki(CAcRefText field, CShiwake row, CShiwake pre_sir, CDateRec DenDate) {

    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    boolean f = false;
    // With no previous line nothing is copied, and f stays false.
    if (pre_sir == null) {
      f = false;
    }
    else if (isTorihikiZanKanri()) {
      //+++ 取引が有効な場合 +++
      if (pre_sir.BzTorihiki != null && pre_sir.BzTorihikiID != null
          && pre_sir.BzTorihikiID.length() > 0 &&
          row.Kamoku != null && hasTorihiki(row.Kamoku, row.Hojokamoku) &&
          pre_sir.BzTorihiki != null && pre_sir.BzTorihiki.inRange(DenDate)) {
        f = true;
      }
      if (f) {
        field.setText(pre_sir.BzTorihikiText);
        field.setRefRec(pre_sir.BzTorihiki);
        row.BzTorihiki = pre_sir.BzTorihiki;
        // The ID is taken from the record itself, not from pre_sir.BzTorihikiID.
        row.BzTorihikiID = pre_sir.BzTorihiki.ID;
        row.BzTorihikiText = pre_sir.BzTorihikiText;
      }
    }
    else {
      //+++ 取引が無効な場合 +++
      if (row.Kamoku != null && hasTorihiki(row.Kamoku, row.Hojokamoku)) {
        f = true;
        field.setText(pre_sir.BzTorihikiText);
        field.setRefRec(null);
        row.BzTorihiki = null;
        row.BzTorihikiID = "";
        row.BzTorihikiText = pre_sir.BzTorihikiText;
      }
    }
    // True only when one of the branches wrote into the field and the row.
    return f;
  }

  /**
   * 直前入力をコピーする。税区分
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtZeikbn(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.ZeiKbn != null && pre_sir.ZeiKbnID != null
        && pre_sir.ZeiKbnID.length() > 0) {
      row.ZeiKbn = pre_sir.ZeiKbn;
      row.ZeiKbnID = pre_sir.ZeiKbnID;
      field.setText(row.ZeiKbn.HyojiMeisho);
      field.setRefRec(row.ZeiKbn);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。摘要
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtTekiyo(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.TekiyoText != null && pre_sir.TekiyoText.length() > 0) {
      row.Tekiyo = pre_sir.Tekiyo;
      row.TekiyoID = pre_sir.TekiyoID;
      row.TekiyoText = pre_sir.TekiyoText;
      field.setText(row.TekiyoText);
      if (row.Tekiyo != null) {
        field.setRefRec(row.Tekiyo);
      }
      return true;
    }
    return false;
  }

  /**
   * 現在ページの内容を画面にセットする
   *********************************/
  protected void dispContents(int topIndex) {
    // The component returned here is passed back to fakeFocusGain at the end, so the page is
    // redrawn between the two calls.
    JComponent comp = pnlFG.fakeFocusLost();

    // Sets which Meisai index appears on screen row 0. All row-to-line mapping below uses it.
    TopIndex[Bodysu] = topIndex;

    setLblDendt();

    // A closing slip shows the month-period record for the slip date, or an empty text if there is
    // none. Other slips show the formatted date with no reference record.
    if (Denpyo.isKessan) {
      // 月度表示＆設定
      CRefRec recGatsudo = getGatsudoRefRec(Denpyo.DenDate);
      txtDendt.setRefRec(recGatsudo);
      if (recGatsudo != null) {
        txtDendt.setText(recGatsudo.HyojiMeisho);
      }
      else {
        txtDendt.setText("");
      }
    }
    else {
      // 伝票日付を表示する
      txtDendt.setRefRec(null);
      txtDendt.setText(Denpyo.DenDate.format());
    }

    // メイン表の表示
    int MeisaiSuu = Denpyo.Meisai.size();
    for (int i = 0; i < MaxMeisai; i++) {
      // 実行仕訳行

      if (i + TopIndex[Bodysu] < MeisaiSuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(i + TopIndex[Bodysu]);
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i); // 行データ表示
        }
        else {
          dispBlankLine(i); // 空行表示
        }
      }
      else {
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i); // 空行表示
      }

    }
    // 現在ページ以降の空行を消す
    {
      int IniIndex = TopIndex[Bodysu] + MaxMeisai;

      for (int i = MeisaiSuu - 1; i >= IniIndex; i--) {
        if ( ( (CDenpyoLine) Denpyo.Meisai.elementAt(i)).Fusen != null) {
          break;
        }
        if (lineIsBlank(i)) {
          Denpyo.deleteLine(i);
        }
        else {
          break;
        }
      }
    }

    // Totals and the scrollbar are computed after the lines are added and removed, so they reflect
    // the final line count.
    calckariSumkn(); // 借方合計行データ表示
    calckashiSumkn(); // 貸方合計行データ表示
    setbodyScrollBar(); // スクロールバー設定

    setBunbo(); // 分母設定
    setBunshi(); // 分子設定
    dispDenpyoMaisu(); // 伝票枚数ラベル設定

    // Focus goes back to the component that held it when the redraw started.
    pnlFG.fakeFocusGain(comp);
  }

  /**
   * 画面に表示される明細行を表示する
   */
  private void dispMeisai() {

    // メイン表の表示
    int MeisaiSuu = Denpyo.Meisai.size();
    for (int i = 0; i < MaxMeisai; i++) {
      // 実行仕訳行
      int k = i + TopIndex[Bodysu];
      if (k < MeisaiSuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(k);

        if (!lineIsBlank(k)) {
          dispLine(i); // 行データ表示
        }
        else {
          dispBlankLine(i); // 空行表示
        }
      }
      else {
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i); // 空行表示
      }
    }

    calckariSumkn(); // 借方合計行データ表示
    calckashiSumkn(); // 貸方合計行データ表示
  }

  /**
   * メイン明細行がすべて空白ならtrue
   *********************************/
  protected boolean lineIsBlank(int Index) {
    // Blank means that neither side has any reference record, non-empty text or non-zero amount.
    // The ID strings and Fusen are not checked here.
    CShiwake sir;

    sir = ( (CDenpyoLine) Denpyo.Meisai.elementAt(Index)).Karikata;
    if (sir.Kamoku != null) {
      return false;
    }
    if (sir.Hojokamoku != null) {
      return false;
    }
    if (sir.Tekiyo != null) {
      return false;
    }
    if (sir.TekiyoText != null && ! (sir.TekiyoText.equals(""))) {
      return false;
    }
    if (sir.Bumon != null) {
      return false;
    }
    if (sir.ZeiKbn != null) {
      return false;
    }

    // Zero counts as empty, so a line whose only content is a zero amount is blank.
    if (sir.Kingaku != 0) {
      return false;
    }
    if (sir.Shohizei != 0) {
      return false;
    }

    // 取引残高
    if (sir.BzTorihiki != null) {
      return false;
    }
    if (sir.BzTorihikiText != null && ! (sir.BzTorihikiText.equals(""))) {
      return false;
    }

    // The credit side is checked with the same list of tests as the debit side.
    sir = ( (CDenpyoLine) Denpyo.Meisai.elementAt(Index)).Kashikata;
    if (sir.Kamoku != null) {
      return false;
    }
    if (sir.Hojokamoku != null) {
      return false;
    }
    if (sir.Tekiyo != null) {
      return false;
    }
    if (sir.TekiyoText != null && ! (sir.TekiyoText.equals(""))) {
      return false;
    }
    if (sir.Bumon != null) {
      return false;
    }
    if (sir.ZeiKbn != null) {
      return false;
    }

    if (sir.Kingaku != 0) {
      return false;
    }
    if (sir.Shohizei != 0) {
      return false;
    }

    // 取引残高
    if (sir.BzTorihiki != null) {
      return false;
    }
    if (sir.BzTorihikiText != null && ! (sir.BzTorihikiText.equals(""))) {
      return false;
    }
    // Reached only when every test on both sides found nothing.
    return true;
  }

  /**
   * テキストフィールドの前景色を設定する
   * @param color 前景色
   */
  private void setForegroundClolor(Color color) {
    // Only a non-editable date field takes the given color. An editable one is always reset to the
    // normal foreground.
    if (! (txtDendt.getAcEditable())) {
      txtDendt.setForeground(color);
    }
    else {
      txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
    }
  }

  @Override
  protected void setFunctionButton() {
    // F9 is enabled before the superclass runs, so any setting the superclass makes for it takes
    // precedence.
    setEnabledFunctionButton(btnF9);
    super.setFunctionButton();
  }

  /**
   * 飛び先を示す文字を返す。
   * @return char
   */
  private char getTobisaki() {

    // 'M' means there is no current row.
    if (CurrentIndex < 0) {
      return 'M'; // カレント行なし
    }

    // Debit fields, including the layout dummy column, give 'R'. The comparison is against the
    // arrays, in the same way as in onConfirmShori.
    if (CurrentField == txtkarikamoku
        || CurrentField == txtkarihkamoku
        || CurrentField == txtkaribumon
        || CurrentField == txtkaritekiyo
        || CurrentField == txtkaritorihiki
        || CurrentField == txtkarizeikbn
        || CurrentField == txtkarikn
        || CurrentField == txtkarizeikn
        || CurrentField == txtkaridummy1) {
      return 'R'; // 借方側のフィールド
    }

    // Every other field gives 'H', whether it is a credit field or not.
    return 'H';
  }
/*
 * Backs a voucher-entry form that previews converted vouchers one at a time, showing the position
 * among them and the range of source line numbers. It holds the debit and credit fields of each
 * visible row, enables the function keys and menu items, and attaches sticky notes to lines. Its
 * check methods validate a typed date, account, sub-account, summary or department and write the
 * result into the shared Shiwake entry. Each check reads KariKashi to choose the debit or credit
 * field arrays and sets NextCompo to steer focus, so KariKashi and Shiwake must refer to the side
 * being checked before a check runs.
 */
/**
 * Row field arrays are indexed by the visible row number (e.Index or CurrentIndex), while the
 * matching voucher line is Denpyo.Meisai at TopIndex[Bodysu] plus that row number.
 */

    /**
     * 取込んだ伝票は変更しなくても確定できる（btnControl と同じく F8 は常に使える）
     */
    protected boolean isF8enabled() {
        return true;
    }

    /**
     * The F5 label follows getTobisaki: 'H', 'M' and 'R' each get their own text, and any other
     * value leaves the label unchanged.
     */
    protected void btnControl()
    {
        switch (getTobisaki()) {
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

        // Copy, cut and paste menu states are set first because the shifted key set below copies
        // them onto F2 to F4.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2, F3, F4 and F8 mirror the copy, cut, paste and delete menu items;
        // otherwise they use the usual F-key rules.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());

            btnF3.setEnabled(meiTrim.isEnabled());

            btnF4.setEnabled(meiPaste.isEnabled());

            btnF8.setEnabled(meiDelete.isEnabled());

            setBackSideFunctionVisible();
        }
        else {

            //F2押下許可
            btnF2.setEnabled(isF2enabled());

            //F3押下許可
            btnF3.setEnabled(isF3enabled());

            //F4押下許可
            btnF4.setEnabled(isF4enabled());

            //F6押下許可
            btnF6.setEnabled(true);

            //F7押下許可
            btnF7.setEnabled(isF6enabled());

            //F8押下許可
            btnF8.setEnabled(true);
        }

        //F11押下許可
        btnF11.setEnabled(isF11enabled() || IsShiftPressed);
        // Menu items copy the button states, so they must be set after every button above.
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());

        meiShiwakeIns.setEnabled(btnF2.isEnabled());
        meiShiwakeDel.setEnabled(btnF3.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());

        meiShowlog.setEnabled(isF6enabled());

        meiFusen.setEnabled(btnF11.isEnabled());

        meiToroku.setEnabled(btnF8.isEnabled());

        meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
        meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());

    }


    /**
     * On the shifted key set F11 is hidden, though the line above still enables it while Shift is
     * held.
     */
    @Override
    protected void setBackSideFunctionVisible()
    {
        super.setBackSideFunctionVisible();
        btnF11.setVisible(false);
    }

    /**
     * The F6 key is offered only after the voucher has been changed.
     */
    protected boolean islocalF6enabled()
    {
        return IsModified;
    }

    /**
     * CurrentIndex is -1 when no row has focus, so notes can be opened only on a focused row.
     */
    protected boolean islocalF11enabled()
    {
        return (CurrentIndex >= 0);
    }

    private void dispDenpyoMaisu()
    {
        lblBunsi.setText(Bunshi);
        lblBunbo.setText(String.valueOf(Bunbo));
        lblSen.setText("-------");
        int min = -1;
        int max = -1;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            CDenpyoLine dLine = (CDenpyoLine)Denpyo.Meisai.get(i);
            if (dLine.lineno > 0) {
                if ((min == -1) || (min > dLine.lineno)) {
                    min = dLine.lineno;
                }
                if ((max == -1) || (max < dLine.lineno)) {
                    max = dLine.lineno;
                }
            }
        }
        if (min == -1 || max == -1) {
            lblLineno.setText("");
        }
        else {
            if (min == max) {
                lblLineno.setText(String.valueOf(min));
            }
            else {
                lblLineno.setText(String.valueOf(min) + "-" + String.valueOf(max));
            }
        }
    }

    private void setBunbo()
    {
        Bunbo = Denpyos.length;
    }

    private void setBunshi()
    {
        Bunshi = String.valueOf(denpyoIndex + 1);
    }

    private void showFusen()
    {
        if (CurrentIndex < 0) {
            return;
        }
        int myIndex = CurrentIndex + TopIndex[Bodysu];

        FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen;
        // A line without a note gets a fresh record, which becomes the line's note only if the
        // dialog returns one.
        if (FusenRec == null) {
            FusenRec = new CFusenRec();
        }

        // Type, voucher code and line number are overwritten on every open, so an existing note is
        // always tied to the current voucher and line.
        FusenRec.Type = CFusenRec.TYPEDENPYO;
        FusenRec.DenpyoCD = Denpyo.DenpyoCD;
        FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).GyoNo;
        // The dialog gets a clone of resizer when one exists, or null otherwise.
        FusenDlg1 = new CCnvDenFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (resizer == null ? null : (CResizer)resizer.clone()));

        CFusenRec fRet = FusenDlg1.showDlg();

        // A null result and a result with Style -1 both leave the line without a note; any other
        // result replaces it.
        if (fRet != null) {
            // Style -1 は付箋の削除
            ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen = (fRet.Style != -1 ? fRet : null);
        }
        else {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen = fRet;
        }

        // The row icon is refreshed from the stored note, so it also clears when the note was
        // removed.
        setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen, CurrentIndex);
    }

    /**
     * Returns false when no fiscal year covers the date, and Nendo is then left null.
     */
    private boolean setNendo(CDateRec sDay)
    {
        if ((Nendo == null) || (!checkNendo(sDay))) {
            Nendo = NendoInfo.getAcNendo(sDay);
            if (Nendo == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives false when no fiscal year is cached, which makes setNendo do a fresh lookup.
     */
    public boolean checkNendo(CDateRec sDay)
    {
        if (Nendo != null) {
            return Nendo.inNendo(sDay);
        }
        return false;
    }

    /**
     * Returns 0 or a message number. Date validity, then the fiscal-year check, then the
     * conversion date range (62) are tried in turn, and each runs only if the previous one passed.
     */
    private int checktxtDendt(SyreLiaEvent e)
    {
        int ret = 0;
        Denpyo.DenDate = getDateRecFromtxtDendt();

        //日付の妥当性
        ret = Denpyo.DenDate.checkDate();

        //年度の範囲内
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(Denpyo.DenDate);
        }

        //日付範囲内かチェック
        if (ret == 0) {
            if (CnvJoken.DateRange != null) {
                if (!CnvJoken.DateRange.inRange(Denpyo.DenDate)) {
                    ret = 62;
                }
            }
        }

        // On success focus goes to the first debit account when it is editable. If no fiscal year
        // is found, the processing date's year is used and 6 is returned, but the tax is still
        // recalculated with the rounding of the date's own year.
        if (ret == 0) {
            // 有効なら次入力部品として伝票入力部品を設定
            NextCompo = (txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo);
            if (!setNendo(Denpyo.DenDate)) {
                setNendo(NendoInfo.getShoribi());
                ret = 6;
            }
            //消費税更新
            CAcNendo nInfo = NendoInfo.getAcNendo(Denpyo.DenDate);
            Denpyo.calcUchiShohizei(nInfo.ZeiMarume);
        }
        else {
            // On failure the cached year falls back to the one holding the processing date.
            setNendo(NendoInfo.getShoribi());
        }

        // The field is rewritten in the record's format on success and on failure alike.
        txtDendt.setText(Denpyo.DenDate.format());

        return ret;
    }

    /**
     * Variant of checktxtDendt for a month chosen from the popup list. Without a choice, the
     * default date and its month record are used, and 62 is returned when that date has no month
     * record.
     */
    private int checktxtDendtFromPopup(SyreLiaEvent e)
    {
        int ret = 0;
        CAcNendoInfo.CGatudoRec gRec = (CAcNendoInfo.CGatudoRec)txtDendt.getRefRec();

        if (gRec != null) {
            Denpyo.DenDate = gRec.m_date;
        }
        else {
            // 未選択なら既定の伝票日付の月度を設定
            Denpyo.DenDate = getDefaultDendt();
            CRefRec gatudoref = getGatsudoRefRec(Denpyo.DenDate);
            txtDendt.setRefRec(gatudoref);
            if (gatudoref != null) {
                txtDendt.setText(gatudoref.HyojiMeisho);
            }
            else {
                txtDendt.setText("");
                ret = 62;
            }
        }

        // Later checks run only while ret is 0, but the fiscal year, tax and focus below are
        // updated even when a check failed.
        if (ret == 0) {
            //日付の妥当性
            ret = Denpyo.DenDate.checkDate();
        }

        //年度の範囲内
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(Denpyo.DenDate);
        }
        //日付範囲内かチェック
        if (ret == 0) {
            if (CnvJoken.DateRange != null) {
                if (!CnvJoken.DateRange.inRange(Denpyo.DenDate)) {
                    ret = 62;
                }
            }
        }

        setNendo(Denpyo.DenDate);

        //消費税更新
        CAcNendo nInfo = NendoInfo.getAcNendo(Denpyo.DenDate);
        Denpyo.calcUchiShohizei(nInfo.ZeiMarume);
        NextCompo = (txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo);

        return ret;

    }

    /**
     * Takes the account from the debit or credit field by KariKashi and stores it in Shiwake,
     * clearing or keeping the dependent fields as the helper methods decide.
     */
    private void checktxtKamoku(SyreLiaEvent e, boolean allCheck)
    {
        if (KariKashi) {
            KamokuRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
        }
        else {
            KamokuRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
        }

        // With no account the dependent fields are cleared, and the summary and amount also when
        // the field changed. A debit row then moves on to the credit account, while a credit row
        // moves only on ENTER.
        if (KamokuRec == null) {
            setDefaultZeikbn(e);
            checkClearHojoKamoku(e, allCheck);
            checkClearBumon(e, allCheck);
            checkClearBzTorihiki(e);
            if (e.ChangeFlg) {
                ClearTekiyo(e);
                ClearKingaku(e);
            }
            Shiwake.Kamoku = null;
            Shiwake.KamokuID = "";
            if (KariKashi) {
                NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, false, txtkashikamoku, e.Index);
            }
            else if (e.Command.equals("ENTER")) {
                NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, true, txtkarikamoku, e.Index);
            }
        }
        else {
            // An account outside its valid period gives 187 if deleted, else 42; inside it,
            // canUseInRange supplies the code, with 0 meaning usable.
            int errNo;
            // 科目の有効期間チェック
            if (!KamokuRec.inRange(Denpyo.DenDate)) {
                if (KamokuRec.isDeleted()) {
                    errNo = 187;
                }
                else {
                    errNo = 42;
                }
            }
            else {
                errNo = KamokuRec.canUseInRange(Denpyo.DenDate);
            }
            // The message is shown and focus stays only on ENTER; other commands go on and store
            // the account despite the error.
            if (errNo != 0 && e.Command.equals("ENTER")) {
                CMsgBox.show(this, errNo, "", "CCnvDenPreviewFrm");
                NextCompo = getCurrentCompo();
                return;
            }
            // The default tax class is reset only when the account changed or a full check was
            // asked for.
            if (e.ChangeFlg || allCheck) {
                setDefaultZeikbn(e);
            }
            Shiwake.Kamoku = KamokuRec;
            Shiwake.KamokuID = KamokuRec.ID;
            checkClearHojoKamoku(e, allCheck);
            checkClearBumon(e, allCheck);
            checkClearBzTorihiki(e);

            // 貸方摘要が未入力なら借方摘要を複写
            if (!KariKashi && CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                String tekiyo = CSjis.AcTrim(txtkaritekiyo[e.Index].getText());
                Shiwake.TekiyoText = tekiyo;
                txtkashitekiyo[e.Index].setText(tekiyo);
                if (tekiyo.length() > 0) {
                    setModified(true);
                }
            }

            // 補助科目が入力不可なら部門または摘要へ移動
            if (!HojokamokuText.getAcEditable()) {
                if (!(KariKashi ? txtkaribumon[e.Index] : txtkashibumon[e.Index]).getAcEditable()) {
                    NextCompo = KariKashi ? txtkaritekiyo[e.Index] : txtkashitekiyo[e.Index];
                }
                else {
                    NextCompo = KariKashi ? txtkaribumon[e.Index] : txtkashibumon[e.Index];
                }
            }
        }
    }

    /**
     * Stores the sub-account in Shiwake; a date outside its valid period stops the check only on
     * ENTER, with 187 for a deleted one and 42 otherwise.
     */
    private void checktxtHkamoku(SyreLiaEvent e)
    {
        if (KariKashi) {
            KamokuRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
        }
        else {
            KamokuRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
        }
        checkClearBzTorihiki(e);

        if (HkamokuRec != null) {
            if (!HkamokuRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")) {
                if (HkamokuRec.isDeleted()) {
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                }
                else {
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");
                }
                NextCompo = getCurrentCompo();
                return;
            }
            // The default tax class is reset only when the field changed.
            if (e.ChangeFlg) {
                setDefaultZeikbn(e);
            }
            Shiwake.Hojokamoku = HkamokuRec;
            Shiwake.HojokamokuID = HkamokuRec.ID;
        }
        else {
            Shiwake.Hojokamoku = null;
            Shiwake.HojokamokuID = "";
            // An empty field that could be filled gets message 7 beside it, but the check does not
            // keep focus there.
            if (HojokamokuText.getAcEditable()) {
                setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
            }
        }
    }

    /**
     * A summary picked from the list stores its name, ID and record; free text stores the
     * right-trimmed text with no record.
     */
    private void checktxtTekiyo(SyreLiaEvent e)
    {
        if (KariKashi) {
            TekiyoRec = (CTekiyoRec)txtkaritekiyo[e.Index].getRefRec();
            TekiyoText = txtkaritekiyo[e.Index];
            BumonText = txtkaribumon[e.Index];
            ZeikbnText = txtkarizeikbn[e.Index];
            KnText = txtkarikn[e.Index];
        }
        else {
            TekiyoRec = (CTekiyoRec)txtkashitekiyo[e.Index].getRefRec();
            TekiyoText = txtkashitekiyo[e.Index];
            BumonText = txtkashibumon[e.Index];
            ZeikbnText = txtkashizeikbn[e.Index];
            KnText = txtkashikn[e.Index];
        }

        if (TekiyoRec != null) {
            Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
            Shiwake.TekiyoID = TekiyoRec.ID;
            Shiwake.Tekiyo = TekiyoRec;

            // 借方摘要から、未入力の貸方科目・補助科目を自動設定
            if (e.Source == txtkaritekiyo) {
                // The credit entry of the same line, found by adding the visible row to
                // TopIndex[Bodysu].
                CShiwake kashiShiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Kashikata;
                if (txtkashikamoku[e.Index].getRefRec() == null) {
                    String kamokuKashiID = Shiwake.Tekiyo.getKamokuKashiID();
                    String hojoKashiID = Shiwake.Tekiyo.getHojoKashiID();
                    CRefArray validArray = CRefTables.getValidArray(KamokuArray, Denpyo.DenDate);
                    // The credit account must be among the accounts valid on the voucher date, and
                    // its sub-account is set only if the account has sub-accounts, the summary
                    // gives a non-empty ID and that sub-account can be referred to from
                    // MySumBumonCDs.
                    if (validArray != null && validArray.size() > 0) {
                        CKamokuRec kashiKamoku = (CKamokuRec)validArray.get(kamokuKashiID);
                        if (kashiKamoku != null) {
                            kashiShiwake.Kamoku = kashiKamoku;
                            kashiShiwake.KamokuID = kashiKamoku.ID;
                            txtkashikamoku[e.Index].setRefRec(kashiKamoku);
                            txtkashikamoku[e.Index].setText(kashiKamoku.HyojiMeisho);
                            if (kashiKamoku.hasHojokamoku() && hojoKashiID != null && !hojoKashiID.equals("")) {
                                CHojokamokuRec kashiHojo = (CHojokamokuRec)CRefTables.getHojokamoku(kashiKamoku.ID, Denpyo.DenDate, true).get(hojoKashiID);
                                if (kashiHojo != null && kashiHojo.canReferBySumBumon(RefTables, MySumBumonCDs)) {
                                    kashiShiwake.Hojokamoku = kashiHojo;
                                    kashiShiwake.HojokamokuID = kashiHojo.ID;
                                    txtkashihkamoku[e.Index].setRefRec(kashiHojo);
                                    txtkashihkamoku[e.Index].setText(kashiHojo.HyojiMeisho);
                                }
                            }

                            // 貸方の状態に切り替えて税区分・部門を設定し、借方の状態に戻す
                            CShiwake saveShiwake = Shiwake;
                            CKamokuRec saveKamokuRec = KamokuRec;
                            CHojokamokuRec saveHkamokuRec = HkamokuRec;
                            CZeiKbnRec saveZeikbnRec = ZeikbnRec;
                            Shiwake = kashiShiwake;
                            KamokuRec = kashiShiwake.Kamoku;
                            HkamokuRec = kashiShiwake.Hojokamoku;
                            ZeikbnRec = kashiShiwake.ZeiKbn;
                            KariKashi = false;
                            setDefaultZeikbn(e);
                            controlHojoKamokuEditable(txtkashihkamoku[e.Index], kashiKamoku);
                            checkClearBumon(e, false);
                            Shiwake = saveShiwake;
                            KamokuRec = saveKamokuRec;
                            HkamokuRec = saveHkamokuRec;
                            ZeikbnRec = saveZeikbnRec;
                            KariKashi = true;

                            // A credit summary is copied from the debit one only when the credit
                            // field is blank, so typed credit text is kept.
                            if (CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                                kashiShiwake.TekiyoText = Shiwake.TekiyoText;
                                kashiShiwake.TekiyoID = Shiwake.TekiyoID;
                                kashiShiwake.Tekiyo = Shiwake.Tekiyo;
                                txtkashitekiyo[e.Index].setRefRec(kashiShiwake.Tekiyo);
                                txtkashitekiyo[e.Index].setText(kashiShiwake.TekiyoText);
                            }
                        }
                    }
                }
            }
        }
        else {
            // Text that is blank after trimming is stored as an empty string, and the ID is left
            // as it was in that case.
            if (!CSjis.AcTrim(TekiyoText.getText()).equals("")) {
                Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
                Shiwake.TekiyoID = "";
            }
            else {
                Shiwake.TekiyoText = "";
            }
            Shiwake.Tekiyo = null;
        }
    }

    /**
     * Stores the department in Shiwake; a date outside its valid period stops the check only on
     * ENTER, with 187 for a deleted one and 42 otherwise.
     */
    private void checktxtBumon(SyreLiaEvent e)
    {
        if (KariKashi) {
            BumonRec = (CBumonRec)txtkaribumon[e.Index].getRefRec();
            BumonText = txtkaribumon[e.Index];
        }
        else {
            BumonRec = (CBumonRec)txtkashibumon[e.Index].getRefRec();
            BumonText = txtkashibumon[e.Index];
        }

        if (BumonRec != null) {
            if (!BumonRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")) {
                if (BumonRec.isDeleted()) {
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                }
                else {
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");
                }
                NextCompo = getCurrentCompo();
                return;
            }
            Shiwake.Bumon = BumonRec;
            Shiwake.BumonID = BumonRec.ID;
        }
        else {
            Shiwake.Bumon = null;
            Shiwake.BumonID = "";
            // An empty department that could be filled gets message 7 beside it without holding
            // focus.
            if (BumonText.getAcEditable()) {
                setErrMsgLabel(BumonText, CMessages.getMessage(7));
            }
        }
    }
/*
 * Drives the editable preview grid of a converted journal voucher, where each visible row shows
 * one voucher line with a debit side and a credit side. Every check and clear routine reads
 * KariKashi to pick the side and event.Index to pick the row, then writes the result into Shiwake,
 * the entry for that side, and into the matching text controls. Amount and tax changes flow
 * through calcZeikn and then into the debit or credit totals, whose difference feeds the balance
 * field. Shiwake, KariKashi, KamokuRec, HkamokuRec and the shared control references must point at
 * the current row and side before these routines run, because none of them sets that context
 * itself.
 */
//========================================================================
//	変換伝票プレビューフレーム
//========================================================================

	//--------------------------------------------------------------------
	//	取引先妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtTorihiki(SyreLiaEvent event)
	{
		//ベース項目
		CBzTorihikisakiRec rec = null;
		CAcRefText text = null;
		String str = null;
		if(KariKashi)
		{
			// The record bound to the partner control is used only under balance management;
			// otherwise just the trimmed text is kept.
			rec = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
			text = txtkaritorihiki[event.Index];
			str = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
		}
		else
		{
			rec = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
			text = txtkashitorihiki[event.Index];
			str = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
		}
		//取引先残高管理の場合
		if(isTorihikiZanKanri())
		{
			if(rec != null)
			{
				int errNo = 0;
				if(errNo == 0)
				{
					// A partner whose validity period does not cover the voucher date gets an
					// error number chosen by whether the record is deleted.
					if(!rec.inRange(Denpyo.DenDate) ) errNo = rec.isDeleted() ? 187 : 42;
				}
				// The error only blocks on ENTER, keeping focus on the current control; on other
				// commands an out-of-range partner is still stored in the entry.
				if(event.Command.equals("ENTER") && errNo != 0)
				{
					CMsgBox.show(this, errNo, "", "CCnvDenPreviewFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				Shiwake.BzTorihiki = rec;
				Shiwake.BzTorihikiID = rec.ID;
				Shiwake.BzTorihikiText = str;
			}
			else
			{
				// No bound record: the entry's partner link is cleared, and an editable control
				// also shows a message next to it.
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";
				if(text.getAcEditable())
				{
					setErrMsgLabel(text, CMessages.getMessage(7));
				}
			}
		}
		else
		{
			//残高管理しない場合はテキストに格納
			Shiwake.BzTorihikiText = str;
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiID = "";
		}
	}

	//--------------------------------------------------------------------
	//	税区分妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtZeikbn(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[event.Index];
			ZeiknText = txtkarizeikn[event.Index];
		}
		else
		{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[event.Index];
			ZeiknText = txtkashizeikn[event.Index];
		}

		if(ZeikbnRec != null)
		{
			// Same date-range rule as the partner check: only ENTER stops input, so leaving the
			// field by other means keeps an out-of-range tax category.
			if(! ZeikbnRec.inRange(Denpyo.DenDate))
			{
				if(event.Command.equals("ENTER"))
				{
					if(ZeikbnRec.isDeleted())
					{
						CMsgBox.show(this, 187,"" , "CCnvDenPreviewFrm");
					}else{
						CMsgBox.show(this, 42,"" , "CCnvDenPreviewFrm");
					}
					NextCompo = getCurrentCompo();
					return;
				}
			}
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			Shiwake.ZeiKbn = null;
			Shiwake.ZeiKbnID = "";
		}

		// Whether the tax amount can be typed depends on the tax category just stored, so this
		// must follow the assignment above.
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());

		if(ZeikbnText.getAcEditable())
			if(ZeikbnRec == null) setErrMsgLabel(ZeikbnText, CMessages.getMessage(7));

		// Tax and totals are recalculated only when the value changed or focus left the field,
		// avoiding repeated rounding on plain navigation.
		if(event.ChangeFlg || focusLost)
		{
			calcZeikn(event.Index);			//消費税を計算

			//合計
			if(KariKashi)
				calckariSumkn();	//借方合計計算
			else
				calckashiSumkn();	//貸方合計計算
		}
	}

	//--------------------------------------------------------------------
	//	税金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtZeikn(SyreLiaEvent event)
	{
		if(KariKashi)
		{
			// The typed tax amount overrides the computed one, then the side total is refreshed so
			// the difference field stays current.
			Shiwake.Shohizei = txtkarizeikn[event.Index].getLong();
			txtkarizeikn[event.Index].setLong(txtkarizeikn[event.Index].getLong());
			calckariSumkn();															//借方合計計算
			// On the debit side focus always moves on from the tax field; on the credit side it
			// moves only on ENTER.
			NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,false,null,event.Index);
		}
		else
		{
			Shiwake.Shohizei = txtkashizeikn[event.Index].getLong();
			txtkashizeikn[event.Index].setLong(txtkashizeikn[event.Index].getLong());
			calckashiSumkn();															//貸方合計計算
			if(event.Command.equals("ENTER"))
				if(event.Source == txtkashizeikn)
					NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,true,txtkarikamoku,event.Index);	//インデックス移動
		}
	}

	//--------------------------------------------------------------------
	//	借方金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtkariKn(SyreLiaEvent event)
	{
		//--------------------------------------------------------------------
		//	変更があった場合と内税があった場合、消費税を再計算させる
		//--------------------------------------------------------------------
		if(event.ChangeFlg || Shiwake.isUchizei())
		{
			calcZeikn(event.Index);			//消費税を計算
			calckariSumkn();
		}

		// The raw text is captured before the field is rewritten from Shiwake.Kingaku, so an empty
		// entry can still be detected below.
		String txtString = txtkarikn[event.Index].getText();
		txtkarikn[event.Index].setLong(Shiwake.Kingaku);

		//	未入力でENTERの場合は貸借の差額を設定する
		if(event.Command.equals("ENTER"))
		{
			if(txtString == null || txtString.length() == 0)
			{
				long nTotalKn = getKariSumkn();		// 借方合計
				long nTotalKn_ = getKashiSumkn();	// 貸方合計
				// Totals cover every voucher line, this one included; e.g. debit 1000 and credit
				// 1500 give -500, negated to 500, so this debit line takes the amount that
				// balances the voucher.
				long nZan = nTotalKn - nTotalKn_;

				//借方側の残高とするため符号を反転する
				nZan = nZan * (-1);

				// setZandaka fills Kingaku and Shohizei from the balance using the year's
				// rounding, and both fields are rewritten from the entry afterwards.
				Shiwake.setZandaka(nZan,true,Nendo.ZeiMarume);
				txtkarikn[event.Index].setLong(Shiwake.Kingaku);
				txtkarizeikn[event.Index].setLong(Shiwake.Shohizei);
			
				zeiknDisp(event.Index);
				calckariSumkn();
			}
		}

		// When the debit tax amount cannot be edited, focus jumps straight to the credit account;
		// otherwise checktxtZeikn moves focus after the tax field.
		if(!txtkarizeikn[event.Index].getAcEditable())

			NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,false,txtkashikamoku,event.Index);

	}

	//--------------------------------------------------------------------
	//	貸方金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtkashiKn(SyreLiaEvent event)
	{
		if(event.ChangeFlg || Shiwake.isUchizei())
		{
			calcZeikn(event.Index);			//消費税を計算
			calckashiSumkn();
		}
		
		String txtString = txtkashikn[event.Index].getText();
		txtkashikn[event.Index].setLong(Shiwake.Kingaku);
		
		//	未入力でENTERの場合は貸借の差額を設定する
		if(event.Command.equals("ENTER"))
		{
			if(txtString == null || txtString.length() == 0)
			{
				long nTotalKn = getKariSumkn();		// 借方合計
				long nTotalKn_ = getKashiSumkn();	// 貸方合計
				// Unlike the debit side the difference is not negated: debit 1500 and credit 1000
				// give 500 for this credit line.
				long nZan = nTotalKn - nTotalKn_;

				Shiwake.setZandaka(nZan,true,Nendo.ZeiMarume);
				txtkashikn[event.Index].setLong(Shiwake.Kingaku);
				txtkashizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				calckashiSumkn();
			}
		}
		if(!txtkashizeikn[event.Index].getAcEditable())
			if(event.Command.equals("ENTER"))
				if(event.Source == txtkashikn)
					NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,true,txtkarikamoku,event.Index);
	}

	//--------------------------------------------------------------------
	//	デフォルト消費税区分設定
	//--------------------------------------------------------------------
	private void setDefaultZeikbn(SyreLiaEvent event)
	{
		//コンポーネントセット
		if(KariKashi)
		{
			ZeikbnText = txtkarizeikbn[event.Index];
			// KnText is pointed at the tax-amount field here, so the clearing and editability
			// changes below apply to the tax amount, not the amount.
			KnText = txtkarizeikn[event.Index];
		}
		else
		{
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashizeikn[event.Index];
		}
		//ベース項目を消去
		ZeikbnRec = null;
		CDateRec denDate = getDateRecFromtxtDendt();
		// Decides which branch picks the default: a sub-account change, an account without
		// sub-accounts, or the debit description.
		boolean hkcheck = (event.Source == txtkarihkamoku) |(event.Source == txtkashihkamoku);
		//補助科目からの場合
		if(hkcheck)
		{
			//補助科目が無ければ表示無し
			if(HkamokuRec == null) return;
			//勘定項目が無ければ表示無し
			if(KamokuRec == null) return;
			//勘定項目に税区分が無ければ表示無し
			if(KamokuRec.hasZeikbn(denDate) == false) return;
			//設定済みの税区分が補助科目の既定と異なれば変更しない
			if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null)
			{
				String zeiCode = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
				if(zeiCode == null || zeiCode.equals(""))
				{
					// The account's own tax category is the fallback whenever the sub-account
					// gives no ID, both here and at the lookups below.
					zeiCode = Shiwake.Kamoku.ZeiKbnID;
				}
				if(!Shiwake.ZeiKbn.Code.equals(zeiCode)) return;
			}
			String zeiID = HkamokuRec.getZeikbnID(KamokuRec);
			if(zeiID == null || zeiID.equals(""))
			{
				zeiID = KamokuRec.ZeiKbnID;
			}
			//税区分一覧が無ければ表示無し
			if(ZeikbnArray == null || ZeikbnArray.size() <= 0) return;
			ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeiID);
			//税区分が無ければ表示無し
			if(ZeikbnRec == null) return;
		}
		//補助科目の無い勘定科目の税区分
		else if(KamokuRec != null && KamokuRec.hasZeikbn(denDate) && !KamokuRec.hasHojokamoku())
		{
			if(ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);
				if(ZeikbnRec == null)
				{
					//メッセージ「マスタにありません」
					if(event.Command.equals("ENTER")) CMsgBox.show(this, 9,CMessages.getMessage(22),"CCnvDenPreviewFrm");
					// A missing tax category ID falls back to the first element of the list, with
					// a message shown only on ENTER.
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
				}
			}
		}
		//借方摘要からの場合は補助科目の税区分
		else if(event.Source == txtkaritekiyo && HkamokuRec != null)
		{
			String zeiID = HkamokuRec.getZeikbnID(KamokuRec);
			if(zeiID == null || zeiID.equals(""))
			{
				zeiID = KamokuRec.ZeiKbnID;
			}
			if(ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeiID);
			}
		}
		// Found category: stored and shown; none found: the category and tax amount are blanked,
		// and the category stays editable only if the account has a tax category on the voucher
		// date.
		if(ZeikbnRec != null)
		{
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}else{
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			KnText.setText("");
			if(KamokuRec != null)
			{
				if(KamokuRec.hasZeikbn(denDate) == true)
				{
					ZeikbnText.setAcEditable(true);
				}else{
					ZeikbnText.setAcEditable(false);
				}
			}else{
				ZeikbnText.setAcEditable(false);
			}
		}
		KnText.setAcEditable(Shiwake.zeiCanChange());
		// Tax and totals are always recomputed here, because the category may have switched
		// between taxed and untaxed.
		calcZeikn(event.Index);
		//合計
		if(KariKashi)
			calckariSumkn();	//借方合計計算
		else
			calckashiSumkn();	//貸方合計計算
	}
	//--------------------------------------------------------------------
	//	補助項目のクリア制御
	//--------------------------------------------------------------------
	private void checkClearHojoKamoku(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			HojokamokuText	= txtkarihkamoku[event.Index];
		}
		else
		{
			HojokamokuText	= txtkashihkamoku[event.Index];
		}

		//	変更があった場合は補助科目をクリアする
		if(HojokamokuText.getRefRec() != null)
		{
			// A bound sub-account is dropped when the account changed or focus left, since it
			// belongs to the previous account.
			if(event.ChangeFlg || focusLost)
			{
				HojokamokuText.setText("");
				HojokamokuText.setRefRec(null);
				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}
		//	補助科目の編集可能を制御
		controlHojoKamokuEditable(HojokamokuText, KamokuRec);
	}

	/**
	 * Sub-account input is allowed only when the account record says it has sub-accounts; a null
	 * account disables it.
	 */
	private void controlHojoKamokuEditable(CAcRefText text, CKamokuRec rec)
	{
		if(text != null)
		{
			boolean editable = false;
			if(rec != null)
			{
				editable = rec.HasHojo;
			}
			text.setAcEditable(editable);
		}
	}
	//--------------------------------------------------------------------
	//	部門のクリア制御
	//--------------------------------------------------------------------
	private void checkClearBumon(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			BumonText	= txtkaribumon[event.Index];
		}
		else
		{
			BumonText	= txtkashibumon[event.Index];
		}
		// Editability is reset first and withdrawn below, so a department disabled for an earlier
		// account becomes usable again.
		BumonText.setAcEditable(true);
		//	勘定科目に部門がない場合はクリアする
		CDateRec denDate = getDateRecFromtxtDendt();
		if(KamokuRec == null || !KamokuRec.hasBumon(denDate))
		{
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		// A default department is filled in only when the field is editable, still empty, and the
		// account changed or focus left; the default is looked up for Shiwake.Kamoku on the
		// voucher date.
		if(event.ChangeFlg || focusLost)
		{
			//	部門がない場合はデフォルト部門を設定
			if(BumonText.getAcEditable())
			{
				if(BumonText.getRefRec() == null)
				{
					CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku,denDate);
					if(bumon !=null)
					{
						Shiwake.Bumon = bumon;
						Shiwake.BumonID = bumon.ID;
						BumonText.setText(bumon.HyojiMeisho);
						BumonText.setRefRec(bumon);
					}
				}
			}
		}
	}
	//--------------------------------------------------------------------
	//	摘要クリア
	//--------------------------------------------------------------------
	private void ClearTekiyo(SyreLiaEvent event)
	{
		if(KariKashi)
		{
			TekiyoText	= txtkaritekiyo[event.Index];
		}
		else
		{
			TekiyoText	= txtkashitekiyo[event.Index];
		}
		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText = "";
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;

	}
	//--------------------------------------------------------------------
	//	貸借金額クリア
	//--------------------------------------------------------------------
	private void ClearKingaku(SyreLiaEvent event)
	{
		// The zero is written to the field too, because calcZeikn reads the amount back from the
		// field, not from the entry.
		Shiwake.Kingaku	= 0;			//現在の金額をクリアする
		if(KariKashi)
		{
			KnText	= txtkarikn[event.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(event.Index);		//消費税を計算
			calckariSumkn();			//借方合計計算
		}
		else
		{
			KnText	= txtkashikn[event.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(event.Index);		//消費税を計算
			calckashiSumkn();			//貸方合計計算
		}
	}
	//--------------------------------------------------------------------
	//	取引先クリア制御
	//--------------------------------------------------------------------
	private void checkClearBzTorihiki(SyreLiaEvent event)
	{
		CAcRefText text = null;
		CKamokuRec kamokuRec = null;
		CHojokamokuRec hojoRec = null;

		if(KariKashi)
		{
			text = txtkaritorihiki[event.Index];
			// Account and sub-account are read from the row's controls rather than from KamokuRec
			// and HkamokuRec.
			kamokuRec	= (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			hojoRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
		}
		else
		{
			text = txtkashitorihiki[event.Index];
			kamokuRec	= (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			hojoRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
		}

		text.setAcEditable(true);
		// Without a partner for this account and sub-account the partner field is emptied and
		// locked; otherwise it is re-enabled.
		if(!hasTorihiki(kamokuRec,hojoRec))
		{
			text.setText("");
			text.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			text.setAcEditable(false);
		}
	}
	//--------------------------------------------------------------------
	//	金額と消費税を再計算し表示する
	//--------------------------------------------------------------------
	private void calcZeikn(int i)
	{
		if(KariKashi)
		{
			// The amount in the field drives the entry; setKingaku derives Shohizei with the
			// year's rounding, which is then shown in the tax field.
			Shiwake.setKingaku(txtkarikn[i].getLong(),Nendo.ZeiMarume);
			txtkarizeikn[i].setLong(Shiwake.Shohizei);
		}
		else
		{
			Shiwake.setKingaku(txtkashikn[i].getLong(),Nendo.ZeiMarume);
			txtkashizeikn[i].setLong(Shiwake.Shohizei);
		}
		zeiknDisp(i);
	}
	//--------------------------------------------------------------------
	//	内税を表示する
	//--------------------------------------------------------------------
	private void zeiknDisp(int i)
	{
		if(KariKashi)
		{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(i + TopIndex[Bodysu])).Karikata;
			uchizeiDisp(txtkarizeikn[i],shiwake);
		}
		else
		{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(i + TopIndex[Bodysu])).Kashikata;
			uchizeiDisp(txtkashizeikn[i],shiwake);
		}
	}

	//--------------------------------------------------------------------
	//	借方残高取得
	//--------------------------------------------------------------------
	private long getKariSumkn()
	{
		long sumkn = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++)
		{
			// getZandaka(true) is summed over all lines, not just visible rows, so scrolled-off
			// lines still count toward the totals.
			sumkn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return sumkn;
	}

	//--------------------------------------------------------------------
	//	貸方残高取得
	//--------------------------------------------------------------------
	private long getKashiSumkn()
	{
		long sumkn = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++)
		{
			sumkn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return sumkn;
	}

	//--------------------------------------------------------------------
	//	借方残高を計算して表示させる
	//--------------------------------------------------------------------
	private void calckariSumkn()
	{
		long sumkn = getKariSumkn();
		txtkariSumkn.setLong(sumkn);

		// The difference is taken from the displayed totals, so this must run after the total
		// field above is set.
		txtSagakukn.setLong(getSagakukn());
	}

	//--------------------------------------------------------------------
	//	貸方残高を計算して表示させる
	//--------------------------------------------------------------------
	private void calckashiSumkn()
	{
		long sumkn = getKashiSumkn();
		txtkashiSumkn.setLong(sumkn);
		txtSagakukn.setLong(getSagakukn());
	}

	//--------------------------------------------------------------------
	//	借方残高と貸方残高の差額を計算する
	//--------------------------------------------------------------------
	private long getSagakukn()
	{
		return txtkariSumkn.getLong() - txtkashiSumkn.getLong();
	}

	//--------------------------------------------------------------------
	//	指定行の伝票データをフォームに表示
	//--------------------------------------------------------------------
	private void dispLine(int index)
	{
		setKariKashiCompo(true,index);
		Shiwake = DenpyoLine.Karikata;
		if(Shiwake == null)
		{
			// A missing side gets a new empty entry stored back into the line, so after display
			// both sides always exist.
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		setLineMeisai(index);
		setKariKashiCompo(false,index);
		Shiwake = DenpyoLine.Kashikata;
		if(Shiwake == null)
		{
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		setLineMeisai(index);
	}
	//--------------------------------------------------------------------
	//	ブランク行の設定
	//--------------------------------------------------------------------
	private void dispBlankLine(int index)
	{
		//	借方
		setKariKashiCompo(true,index);
		setBlankLineMeisai(index);
		//	貸方
		setKariKashiCompo(false,index);
		setBlankLineMeisai(index);
	}
	//--------------------------------------------------------------------
	//	借方/貸方引数セット
	//--------------------------------------------------------------------
	private void setKariKashiCompo(boolean karikata,int index)
	{
		if(karikata)
		{
			KamokuText	= txtkarikamoku[index];
			HojokamokuText	= txtkarihkamoku[index];
			TekiyoText	= txtkaritekiyo[index];
			BumonText	= txtkaribumon[index];
			ZeikbnText	= txtkarizeikbn[index];
			KnText		= txtkarikn[index];
			ZeiknText	= txtkarizeikn[index];
			TorihikiText = txtkaritorihiki[index];
		}
		else
		{
			KamokuText	= txtkashikamoku[index];
			HojokamokuText	= txtkashihkamoku[index];
			TekiyoText	= txtkashitekiyo[index];
			BumonText	= txtkashibumon[index];
			ZeikbnText	= txtkashizeikbn[index];
			KnText		= txtkashikn[index];
			ZeiknText	= txtkashizeikn[index];
			TorihikiText = txtkashitorihiki[index];
		}
	}
/*
 * Shows converted journal slips one at a time in an entry form and validates them before they are
 * accepted. The Denpyos array holds every slip and Denpyo and denpyoIndex point at the one on
 * screen. setLineMeisai and setBlankLineMeisai copy one side of a detail line into the shared edit
 * fields, and setIconFusen sets the sticky-note button for that screen row. allFinalCheck runs
 * finalCheck on each slip in turn. finalCheck stops at the first failing rule, moves focus to the
 * field at fault, and shows a message only while showMsg is true.
 */

  /**
   * Fills the shared edit fields from Shiwake and decides which of them may be edited. The account
   * block sets editability from the account's rules for the slip date. Each later block forces its
   * field editable when it already holds a value, and clears editability only when there is no
   * account. A filled field therefore stays editable even if the account no longer calls for it.
   */
  private void setLineMeisai(int iLine) {
    if (Shiwake.Kamoku != null) {

      KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
      KamokuText.setRefRec(Shiwake.Kamoku);

      CDateRec dr = getDateRecFromtxtDendt();
      controlHojoKamokuEditable(HojokamokuText,Shiwake.Kamoku);
      BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(dr));
      TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku,Shiwake.Hojokamoku));
      ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(dr));
    }
    else {
      KamokuText.setText("");
      KamokuText.setRefRec(null);
      HojokamokuText.setAcEditable(false);
      BumonText.setAcEditable(false);
      ZeikbnText.setAcEditable(false);
      TorihikiText.setAcEditable(false);
    }

    if (Shiwake.Hojokamoku != null) {
      HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
      HojokamokuText.setRefRec(Shiwake.Hojokamoku);
      HojokamokuText.setAcEditable(true);
    }
    else {
      HojokamokuText.setText("");
      HojokamokuText.setRefRec(null);
      if (Shiwake.Kamoku == null) HojokamokuText.setAcEditable(false);
    }

    if (Shiwake.Tekiyo != null) {
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(Shiwake.Tekiyo);
    }
    else {
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(null);
    }

    if (Shiwake.Bumon != null) {
      BumonText.setText(Shiwake.Bumon.HyojiMeisho);
      BumonText.setRefRec(Shiwake.Bumon);
      BumonText.setAcEditable(true);
    }
    else {
      BumonText.setText("");
      BumonText.setRefRec(null);
      if (Shiwake.Kamoku == null) BumonText.setAcEditable(false);
    }

    if (Shiwake.ZeiKbn != null) {
      ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
      ZeikbnText.setRefRec(Shiwake.ZeiKbn);
      // The tax-amount field, not the tax-class field, is unlocked here, and only when the entry
      // allows its tax to be changed.
      ZeiknText.setAcEditable(Shiwake.zeiCanChange());
    }
    else {
      ZeikbnText.setText("");
      ZeikbnText.setRefRec(null);
      ZeiknText.setAcEditable(false);
    }

    // Without partner-balance management, the partner column is free text with no reference
    // record.
    if (isTorihikiZanKanri()) {
      if (Shiwake.BzTorihiki != null) {
          // For the catch-all partner ID, the typed text is shown instead of the master's display
          // name.
          if(CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)){
            TorihikiText.setText(Shiwake.BzTorihikiText);
          }
          else {
            TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
          }
        TorihikiText.setRefRec(Shiwake.BzTorihiki);
        TorihikiText.setAcEditable(true);
      }
      else {
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        if (Shiwake.Kamoku == null) TorihikiText.setAcEditable(false);
      }
    }
    else{
      TorihikiText.setText(Shiwake.BzTorihikiText);
      TorihikiText.setRefRec(null);
    }

    KnText.setLong(Shiwake.Kingaku);
    ZeiknText.setLong(Shiwake.Shohizei);

    uchizeiDisp(ZeiknText,Shiwake);

    setIconFusen(DenpyoLine.Fusen, iLine);
  }

  /**
   * Clears every edit field and locks all but account and description, so an empty row accepts
   * only those two first.
   */
  private void setBlankLineMeisai(int iLine) {
    KamokuText.setText("");
    KamokuText.setRefRec(null);
    HojokamokuText.setText("");
    HojokamokuText.setRefRec(null);
    TekiyoText.setText("");
    TekiyoText.setRefRec(null);
    BumonText.setText("");
    BumonText.setRefRec(null);

    ZeikbnText.setText("");
    ZeikbnText.setRefRec(null);
    TorihikiText.setText("");
    TorihikiText.setRefRec(null);

    KnText.setLong(0);
    ZeiknText.setLong(0);

    HojokamokuText.setAcEditable(false);
    BumonText.setAcEditable(false);
    ZeikbnText.setAcEditable(false);
    ZeiknText.setAcEditable(false);
    TorihikiText.setAcEditable(false);

    setIconFusen(DenpyoLine.Fusen,iLine);
  }

  /**
   * Picks the sticky-note icon for a screen row. No note gives styleidx -2 and icon 0. A note with
   * Style 0 gives icon 2, and Style 3 gives icon 5. Any Style below 0 also falls back to icon 0,
   * so this method never uses icon 1.
   */
  private void setIconFusen(CFusenRec fusenRec,int record) {
    short styleidx = fusenRec == null? -2: fusenRec.Style;
    if(fusenRec != null && fusenRec.Style > -1)  {
      btnfusen[record].setIcon(CAcConstant.IMAGE_FUSEN[styleidx + 2]);
    }else{
      btnfusen[record].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
  }

  private void createNewDenpyoLine() {
    DenpyoLine = new CDenpyoLine();
    DenpyoLine.Karikata = new CShiwake();
    DenpyoLine.Kashikata = new CShiwake();
  }

  private void setbodyScrollBar() {
    // Value is the top visible row, the extent is MaxMeisai and the range is 0 to the line count.
    // With 20 lines and top row 5, the thumb covers rows 5 to 11.
    bodyScrollBar.setValues(
        TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
  }

  /**
   * Saves the current slip, then displays and checks each slip from its first row. A slip is shown
   * before it is checked because the checks read the on-screen date and focus on-screen fields.
   */
  private boolean allFinalCheck() {

    int i_denpyoIndex = denpyoIndex;
    CCnvDenpyoRec recCnvDenpyo = Denpyo;

    clearSelectedLine();
    for (int i = 0; i < Denpyos.length; i++) {
      denpyoIndex = i;
      Denpyo = Denpyos[denpyoIndex];
      TopIndex[Bodysu] = 0;
      dispContents(0);
      // On failure the failing slip stays displayed and the saved slip is not restored, so the
      // user lands on the error.
      if (!finalCheck()) {
	setEnabledUpDown();
        getFirstCompo().requestFocus();
	return false;
      }
    }
    // Every slip passed; return to the slip that was showing and scroll it back to its top.
    denpyoIndex = i_denpyoIndex;
    Denpyo = recCnvDenpyo;

    TopIndex[Bodysu] = 0;
    dispContents(0);
    setEnabledUpDown();
    getFirstCompo().requestFocus();
    return true;
  }


  /**
   * Runs the checks in a fixed order and returns false at the first failure. The order is date,
   * all-blank slip, line count, each valid line, notes on blank lines, debit/credit balance, slip
   * validity, then per-line consistency.
   */
  private boolean finalCheck() {
    // Rejects a missing slip or date, year 0, a date that fails checkDate, or an unreadable
    // on-screen date.
    if (Denpyo == null || Denpyo.DenDate == null || Denpyo.DenDate.getYear() == 0 || Denpyo.DenDate.checkDate() != 0 || getDateRecFromtxtDendt() == null) {
      if (showMsg) CMsgBox.show(this, 4, "", "CCnvDenPreviewFrm");
      return false;
    }

    boolean refallcnt = true;
    int i_cnt;
    int size = Denpyo.Meisai.size();
    if (ExecMode == 2) {
      for (int i = 0; i < size; i++) {
	// The non-short-circuit & calls lineIsBlank on every row. A slip with no lines also counts as
	// all blank and goes to the delete action.
	refallcnt = refallcnt & lineIsBlank(i);
      }
      if (refallcnt) {
	if (showMsg) meiDelete_actionPerformed(null);
	return false;
      }
    }

    // 件数エラーのチェック
    if ( (i_cnt = isErrMaxLinesu()) > -1) {
      if (showMsg) {
      // i_cnt is the index of the 901st valid line; focus goes to the debit account field of its
      // screen row.
      txtkarikamoku[getScrIndexReDisp(i_cnt)].requestFocus();
	CMsgBox.show(this, 91, "", "CCnvDenPreviewFrm");
      }
      return false;
    }

    // 明細行のチェック
    for (int i = 0; i < size; i++) {
      if (isYukoLine(i)) {
        if (!isLineErrCheck(i)) return false;
      }
    }

    //付せんのチェック
    for (int i = 0; i < size; i++) {
      // Row 0 is always valid, so only blank rows from 1 onward are tested. A note left on such a
      // row fails the slip.
      if (!isYukoLine(i)) {
        if (((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen != null) {
          if (showMsg) {
          btnfusen[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 73, "", "CCnvDenPreviewFrm");
          }
          return false;
        }
      }
    }

    // 貸借のチェック
    long dbxk = getKariSumkn();
    long crzk = getKashiSumkn();
    if (dbxk != crzk) {
      if (showMsg) {
        // The difference is shown as debit minus credit: a debit of 10000 against a credit of 9000
        // shows 差額  1000.
        CMsgBox.show(this, 36, "差額  " + String.valueOf(dbxk - crzk), "CCnvDenPreviewFrm");
        getCurrentCompo().requestFocus();
      }
      return false;
    }
    // 伝票として成立するかのチェック
    if (!Denpyo.isValidDenpyo(InputRestrict)) {
      if (showMsg) {
        CMsgBox.show(this, 154, "", "CCnvDenPreviewFrm");
        getCurrentCompo().requestFocus();
      }
      return false;
    }

    // 明細の整合性チェック
    for (int i = 0; i < size; i++) {
      CDenpyoLine mei = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
      if (!mei.isBlank()) {
	// The result code says which master and which side failed. A negative message number means the
	// line is consistent.
	int res = mei.consistencyCheck(Denpyo.DenDate);
	int msgno = CShiwakeErrHenkan.getMsgNo(res);
	if (msgno < 0) continue;
	boolean iskari = CShiwakeErrHenkan.isKarikata(res);
	int i_scr = getScrIndexReDisp(i);
	CAcText clsTmp = null;
	String param = "";
	if (CShiwakeErrHenkan.isKamoku(res)) {
	  clsTmp = iskari? txtkarikamoku[i_scr]: txtkashikamoku[i_scr];
	  param = "科目";
	}
	else if (CShiwakeErrHenkan.isHojokamoku(res)) {
	  clsTmp = iskari? txtkarihkamoku[i_scr]: txtkashihkamoku[i_scr];
	  param = "補助科目";
	}
	else if (CShiwakeErrHenkan.isBumon(res)) {
	  clsTmp = iskari? txtkaribumon[i_scr]: txtkashibumon[i_scr];
	  param = "部門";
	}
        else if (CShiwakeErrHenkan.isTorihikisaki(res)) {
          clsTmp = iskari ? txtkaritorihiki[i_scr] : txtkashitorihiki[i_scr];
          param = "取引先";
        }
	else if (CShiwakeErrHenkan.isZeikbn(res)) {
          clsTmp = iskari ? txtkarizeikbn[i_scr] : txtkashizeikbn[i_scr];
	  param = "税区分";
        }

	if (clsTmp != null && showMsg) {
	  clsTmp.requestFocus();
	  CMsgBox.show(this, msgno, param, "CCnvDenPreviewFrm");
	}
	// The slip fails even when the code names none of the listed masters. In that case no field is
	// focused and no message is shown.
	return false;
      }
    }

    return true;
  }

  /**
   * Row 0 always counts as a real line, even when blank, so the slip's first line is always
   * checked.
   */
  private boolean isYukoLine(int nRow) {
    boolean bAns = true;
    if (nRow == 0) return bAns;
    if (lineIsBlank(nRow)) bAns = false;
    return bAns;
  }

  /**
   * Returns the index at which the count of valid lines reaches 901, or -1 when there are 900 or
   * fewer.
   */
  private int isErrMaxLinesu() {
    int nAns = -1;
    int nCnt = 0;
    int size = Denpyo.Meisai.size();
    for (int i = 0; i < size; i++) {
      if (isYukoLine(i)) ++nCnt;
      if (nCnt == 901) {
	nAns = i;
	break;
      }
    }
    return nAns;
  }

  /**
   * The credit side is checked only if the debit side passed, and a blank side is skipped.
   */
  private boolean isLineErrCheck(int nRow) {
    boolean bAns = true;
    if (!lineIsBlankKari(nRow)) {
      bAns = isShiwakeErrCheck(true, ((CDenpyoLine) Denpyo.Meisai.elementAt(nRow)).Karikata, nRow);
    }
    if (bAns && !lineIsBlankKashi(nRow)) {
      bAns = isShiwakeErrCheck(false, ((CDenpyoLine) Denpyo.Meisai.elementAt(nRow)).Kashikata, nRow);
    }
    return bAns;
  }

  private boolean isShiwakeErrCheck(boolean isKari, CShiwake clsShiwake, int nRow) {
    boolean bFlgKamoku = false;
    boolean bFlgHojo = false;
    boolean bFlgBumon = false;
    boolean bFlgZeikbn = false;
    boolean bFlgTorihiki = false;
    int nFlg = 0;

    // Year-end slips check the date through the popup variant.
    if(Denpyo.isKessan){
      nFlg = checktxtDendtFromPopup(null);
    }
    else{
      nFlg = checktxtDendt(null);
    }

    if (nFlg != 0) {
      if(showMsg){
        txtDendt.requestFocus();
	    CMsgBox.show(this, 3, "", "CCnvDenPreviewFrm");
      }
      return false;
    }

    // Each later check runs only while nFlg is still 0, so the first failing item wins. The codes
    // are 1 for missing, 2 for out of range, 5 for deleted, and any other nonzero value from
    // canUseInRange.
    if (clsShiwake.Kamoku != null) {
      // 科目データのチェック
      String custmsg = "";
      if (!clsShiwake.Kamoku.inRange(Denpyo.DenDate)) {
	if (clsShiwake.Kamoku.isDeleted()) {
	  nFlg = 5;
	} else nFlg = 2;
	bFlgKamoku = true;
      }
      else {
	nFlg = clsShiwake.Kamoku.canUseInRange(Denpyo.DenDate);
        if(nFlg != 0) bFlgKamoku = true;
      }

      // 補助科目のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.HasHojo) {
	if (clsShiwake.Hojokamoku == null) {
	  nFlg = 1;
	  bFlgHojo = true;
	}
	else if (!clsShiwake.Hojokamoku.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.Hojokamoku.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgHojo = true;
	}
      }

      // 部門のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.hasBumon(getDateRecFromtxtDendt())) {
	if (clsShiwake.Bumon == null) {
	  nFlg = 1;
	  bFlgBumon = true;
	}
	else if (!clsShiwake.Bumon.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.Bumon.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgBumon = true;
	}
      }    

    // 取引先のチェック
    if(nFlg==0 && isTorihikiZanKanri() && hasTorihiki(clsShiwake.Kamoku,clsShiwake.Hojokamoku)){
      if(clsShiwake.BzTorihiki == null){
        nFlg = 1;
        bFlgTorihiki = true;
      }
      else if(!clsShiwake.BzTorihiki.inRange(Denpyo.DenDate)){
        if (clsShiwake.BzTorihiki.isDeleted()) {
          nFlg = 5;
        } else nFlg = 2;
        bFlgTorihiki = true;
      }
    }
      // 税区分のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.hasZeikbn(Denpyo.DenDate)) {
	if (clsShiwake.ZeiKbn == null) {
	  nFlg = 1;
	  bFlgZeikbn = true;
	}
	else if (!clsShiwake.ZeiKbn.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.ZeiKbn.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgZeikbn = true;
	}
      }

      // マスタ名表示の判定用に元のエラー種別を保持する
      int nErr = nFlg;

      if (bFlgKamoku) {
	// 2 maps to message 42 and 5 to 187. Any other account code from canUseInRange is used as the
	// message number unchanged.
	if(nFlg == 2) nFlg = 42;
	else if(nFlg == 5) nFlg = 187;
      	int i_scr = getScrIndexReDisp(nRow);
	if (isKari) {
	  txtkarikamoku[i_scr].requestFocus();
	} else {
	  txtkashikamoku[i_scr].requestFocus();
	}
      }
      else if (bFlgHojo) {
        // A missing required item becomes message 7, with the item's label taken from CMessages.
        if(nFlg==1){
          nFlg=7;
          custmsg=CMessages.getMessage(11);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
  	    int i_scr = getScrIndexReDisp(nRow);
	    if (isKari) txtkarihkamoku[i_scr].requestFocus();
        else txtkashihkamoku[i_scr].requestFocus();
      }
    else if(bFlgBumon){
        if(nFlg==1){
          nFlg=7;
          custmsg=CMessages.getMessage(12);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
  	    int i_scr = getScrIndexReDisp(nRow);
	    if (isKari) txtkaribumon[i_scr].requestFocus();
        else txtkashibumon[i_scr].requestFocus();
    }
      else if (bFlgTorihiki) {
        if (nFlg == 1) {
          nFlg = 7;
          custmsg = CMessages.getMessage(20);
        } else if (nFlg == 2) nFlg = 42;
        else if (nFlg == 4) nFlg = 132;
        else if(nFlg == 5) nFlg = 187;
        int i_scr = getScrIndexReDisp(nRow);
        if (isKari) txtkaritorihiki[i_scr].requestFocus();
        else txtkashitorihiki[i_scr].requestFocus();
      }
      else if (bFlgZeikbn) {
	if (nFlg==1) {
          nFlg=7;
          custmsg=CMessages.getMessage(13);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
        int i_scr = getScrIndexReDisp(nRow);
        if (isKari) txtkarizeikbn[i_scr].requestFocus();
        else txtkashizeikbn[i_scr].requestFocus();
      }

      if (nFlg != 0) {
	// 計上不可，削除科目なら科目名を表示する
	if (nErr == 2 || nErr == 4 || nErr == 5) {
	if (bFlgKamoku) custmsg = clsShiwake.Kamoku.HyojiMeisho + "(科目マスタ)";
	else if (bFlgHojo) custmsg = clsShiwake.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
	else if (bFlgBumon) custmsg = clsShiwake.Bumon.HyojiMeisho + "(部門マスタ)";
        else if (bFlgTorihiki) custmsg = clsShiwake.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
	else if (bFlgZeikbn) custmsg = clsShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
	}
        if(showMsg){
          CMsgBox.show(this, nFlg, custmsg, "CCnvDenPreviewFrm");
        }
      return false;
      }
    }
    else {
      // Without an account, row 0 always fails. On later rows a side with no description of either
      // kind fails if it carries a tax class, amount or tax. A side with a description fails only
      // on a nonzero amount. So a side without an account may hold just a description with a zero
      // amount.
      if (nRow == 0) {
	kamokuErr(nRow, isKari);
	return false;
      }
      else if (clsShiwake.Tekiyo == null & (clsShiwake.TekiyoText == null | (clsShiwake.TekiyoText != null && clsShiwake.TekiyoText.equals("")))) {
	if ((clsShiwake.ZeiKbn != null) |
	    (clsShiwake.Kingaku != 0) |
	    (clsShiwake.Shohizei != 0)) {
	  kamokuErr(nRow, isKari);
	  return false;
	}
      }
      else if (clsShiwake.Kingaku != 0) {
	kingakuErr(nRow, isKari);
	return false;
      }
    }

    return true;
  }
/*
 * Shows a set of converted vouchers one at a time, lets the user move between them and edit their
 * lines. Denpyos holds every voucher, and denpyoIndex and Denpyo name the current one. Denpyo's
 * Meisai lines are drawn through dispContents, starting at TopIndex[Bodysu]; screen row
 * CurrentIndex plus that offset gives the Meisai index. setEnabledUpDown finds neighbouring
 * vouchers with a fusen or with errors by silently redrawing and checking each one, then restores
 * the current view. F2 inserts and F3 deletes whole lines, or one side when Ctrl is held; Shift
 * hands both keys to the superclass. show() must load the reference arrays before anything is
 * drawn.
 */
/**
 * Preview of converted vouchers: moving between vouchers, checking them for
 * errors, selecting account items, and inserting or deleting lines.
 */

	/** 指定行の借方・貸方の整合性チェック */
	private void consistencyCheck(int lineno) {
		if (!lineIsBlankKari(lineno)) {
			((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).Karikata.consistencyCheck(Denpyo.DenDate);
		}
		if (!lineIsBlankKashi(lineno)) {
			((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).Kashikata.consistencyCheck(Denpyo.DenDate);
		}
	}

	private void kamokuErr(int lineno, boolean kari) {
		if (!showMsg) {
			return;
		}
		// Maps the Meisai line number to its screen row so the right visible field receives focus.
		int idx = getScrIndexReDisp(lineno);

		(kari ? txtkarikamoku[idx] : txtkashikamoku[idx]).requestFocus();
		CMsgBox.show(this, 7, CMessages.getMessage(10), "CCnvDenPreviewFrm");
	}

	private void kingakuErr(int lineno, boolean kari) {
		if (!showMsg) {
			return;
		}
		int idx = getScrIndexReDisp(lineno);
		(kari ? txtkarikn[idx] : txtkashikn[idx]).requestFocus();
		CMsgBox.show(this, 153, "", "CCnvDenPreviewFrm");
	}

	private boolean lineIsBlankKari(int lineno) {
		// The first line always counts as filled, even when it holds no data.
		if (lineno == 0) {
			return false;
		}

		return ((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).isBlankKari();
	}

	private boolean lineIsBlankKashi(int lineno) {
		if (lineno == 0) {
			return false;
		}
		return ((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).isBlankKashi();
	}

	private void setEnabledUpDown() {
		// Example: with 3 vouchers and denpyoIndex 0, the up controls are disabled and the down
		// controls enabled.
		boolean en_denup      = denpyoIndex > 0;
		boolean en_dendown    = denpyoIndex < Denpyos.length - 1;
		btnDenup.setEnabled(en_denup);
		meiDenup.setEnabled(en_denup);
		btnDendown.setEnabled(en_dendown);
		meiDendown.setEnabled(en_dendown);
		boolean en_fusenup    = false;
		for (int i = denpyoIndex - 1; i >= 0; i--) {
			if (Denpyos[i].hasFusen()) {
				en_fusenup = true;
				break;
			}
		}
		boolean en_fusendown = false;
		for (int i = denpyoIndex + 1; i < Denpyos.length; i++) {
			if (Denpyos[i].hasFusen()) {
				en_fusendown = true;
				break;
			}
		}
		btnFusenup.setEnabled(en_fusenup);
		meiFusenup.setEnabled(en_fusenup);
		btnFusendown.setEnabled(en_fusendown);
		meiFusendown.setEnabled(en_fusendown);
		// The error scan below reuses Denpyo, denpyoIndex and the screen, because finalCheck
		// checks what dispContents(0) has drawn; the current state is saved here and restored
		// afterwards.
		int tmpDenpyoIndex = denpyoIndex;
		CCnvDenpyoRec tmpDenpyo = Denpyo;
		int topIndex = TopIndex[Bodysu];
		boolean en_errupbtn = false;
		boolean en_errdownbtn = false;
		showMsg = false;
		// Stops at the nearest earlier voucher that fails finalCheck; later ones are not checked.
		for (int i = denpyoIndex - 1; i >= 0; i--) {
			denpyoIndex = i;
			Denpyo = Denpyos[denpyoIndex];
			dispContents(0);
			if (!finalCheck()) {
				en_errupbtn = true;
				break;
			}
		}
		// Reset so the downward scan starts from the current voucher, not from wherever the upward
		// scan stopped.
		denpyoIndex = tmpDenpyoIndex;
		for (int i = denpyoIndex + 1; i < Denpyos.length; i++) {
			denpyoIndex = i;
			Denpyo = Denpyos[denpyoIndex];
			dispContents(0);
			if (!finalCheck()) {
				en_errdownbtn = true;
				break;
			}
		}
		showMsg = true;
		denpyoIndex = tmpDenpyoIndex;
		Denpyo = tmpDenpyo;
		// TopIndex is restored before redrawing so the user keeps the same scroll position.
		TopIndex[Bodysu] = topIndex;
		dispContents(topIndex);
		btnErrorup.setEnabled(en_errupbtn);
		meiErrorup.setEnabled(en_errupbtn);
		btnErrordown.setEnabled(en_errdownbtn);
		meiErrordown.setEnabled(en_errdownbtn);
	}

	private CPopupRefSortList getHkamokuArray(CAcRefText txt, CKamokuRec kamoku, CDateRec dt) {

		// Returns null without a message when there is no account or it has no hojo; an empty
		// filtered list sets an error label on txt instead.
		if (kamoku == null || !kamoku.HasHojo) {
			return null;
		}

		// Also stores the filtered list in HkamokuArray, overwriting the previous account's list.
		HkamokuArray = CRefTables.getHojokamoku(kamoku.ID).canReferByBumon(RefTables, MySumBumonCDs);

		if (HkamokuArray==null || HkamokuArray.getSize() == 0 ) {
			setErrMsgLabel( txt,CMessages.getMessage(9),CMessages.getMessage(11));
			return null;
		}
		else {
			return new CPopupRefSortList(this, HkamokuArray, dt);
		}
	}

	private CPopupRefSortList getBumonArray(CAcRefText txt, CKamokuRec kamoku, CDateRec dt) {
		// Whether the account takes a bumon is judged by the date in the date text field, not by
		// dt.
		if (kamoku == null || !kamoku.hasBumon(getDateRecFromtxtDendt())) {
			return null;
		}

		// Uses the BumonArray prepared earlier by setInpBumonRefArray; if it was never set, this
		// reports the error label.
		if (BumonArray == null || BumonArray.getSize() == 0) {
			setErrMsgLabel( txt,CMessages.getMessage(9),CMessages.getMessage(12));
			return null;
		}
		else {
			return new CPopupRefSortList(this, BumonArray, dt);
		}
	}

	private CPopupRefSortList getBzTorihikiArray(CAcRefText txt, CKamokuRec kamoku, CHojokamokuRec hojoKamoku, CDateRec dt) {

		if (!hasTorihiki(kamoku, hojoKamoku)) return null;

		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);

		// An empty list shows an error label only under isTorihikiZanKanri(); otherwise null is
		// returned silently.
		if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
			if (isTorihikiZanKanri()) {
				setErrMsgLabel(txt, CMessages.getMessage(9), CMessages.getMessage(20));
			}
			return null;
		}
		else {
			return new CPopupRefSortList(this, BzTorihikiArray, dt);
		}
	}

	private void getKensakuDenpyo(SyreLiaEvent e, int lineno) {

		// 指定行番号を含む伝票を探す
		boolean iskenSakuDenpyo = false;
		// Scans every voucher for a line whose lineno equals the requested one; lines with lineno
		// 0 or below never match.
		for (int i = 0; i < Denpyos.length; i++) {
			for (int j = 0; j < Denpyos[i].Meisai.size(); j++) {
				CDenpyoLine line = (CDenpyoLine)Denpyos[i].Meisai.get(j);
				if (line.lineno > 0 && lineno == line.lineno) {
					denpyoIndex = i;
					Denpyo = Denpyos[denpyoIndex];
					iskenSakuDenpyo = true;
					break;
				}

			}
		}

		// When nothing matches, a message is shown and the current voucher and view are left
		// unchanged.
		if (!iskenSakuDenpyo) {
			CMsgBox.show(myFrame, 4194339, "CCnvDenPreviewFrm", CMsgBox.OKONLY);
			return;
		}

		// A voucher was found: scroll to its top, redraw, refresh the navigation controls and run
		// finalCheck so its errors are shown.
		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		finalCheck();
	}

	private void ShowTree() {

		// The side is taken from the column holding focus; any column other than txtkarikamoku is
		// treated as the credit side.
		KariKashi = (CurrentField == txtkarikamoku);

		CAcRefText kamoku =  (KariKashi) ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
		CAcRefText Hkamoku =  (KariKashi) ? txtkarihkamoku[CurrentIndex] : txtkashihkamoku[CurrentIndex];
		CDateRec dt;


		// 決算修正仕訳の場合はポップアップ用の日付チェックを使う
		if (Denpyo.isKessan) {
			// Closing-adjustment vouchers use the popup date check; a nonzero result from either
			// check passes a null date to the dialog.
			dt = (checktxtDendtFromPopup(null) != 0) ? null : Denpyo.DenDate;
		}
		else {
			dt = (checktxtDendt(null) != 0) ? null : Denpyo.DenDate;
		}

		// The resizer is cloned when present, so the dialog gets its own copy.
		CHKamokuTreeDlg tree = new CHKamokuTreeDlg(this, kamoku, dt, (resizer == null) ? null : (CResizer) resizer.clone());
		tree.setBumonRestrict(MySumBumonCDs, false);

		// Pre-selects the account currently in the field so the tree opens on it.
		tree. KamokuRec  =   (CKamokuRec    )kamoku. getRefRec();
		tree.Show();
		CKamokuRec kamokuRec = tree.KamokuRec;
		CHojokamokuRec hojokamokuRec = tree.HojokamokuRec;

		// Shiwake is the side of the Meisai line at the focused row plus the scroll offset.
		Shiwake = (KariKashi) ? ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata :
								((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;

		if (kamokuRec != null) {
			// 科目フィールドを更新
			pnlFG.fakeFocusGain(kamoku);
			// The flag is on only while setText runs, then the reference record is set directly
			// from the selection.
			kamoku.setAtSetTextByPopup( true );
			kamoku.setText( kamokuRec.HyojiMeisho );
			kamoku.setAtSetTextByPopup( false );
			kamoku.setRefRec(kamokuRec);

			pnlFG.fakeFocusLost();
		}

		if (hojokamokuRec != null) {
			// 補助科目フィールドを更新
			pnlFG.fakeFocusGain(Hkamoku);
			Hkamoku.setAtSetTextByPopup( true );
			Hkamoku.setText( hojokamokuRec.HyojiMeisho );
			Hkamoku.setAtSetTextByPopup( false );
			Hkamoku.setRefRec(hojokamokuRec);

			pnlFG.fakeFocusLost();

			// Focus goes to the hojo field when a hojo was chosen, otherwise back to the account
			// field.
			Hkamoku.requestFocus();
		}
		else {
			kamoku.requestFocus();
		}
	}


	/**
	 * 最大桁数設定
	 */
	protected void setMaxKetasu() {
		// The tekiyo length limit depends on the KigyoZaimuType of the logged-in user; the
		// torihiki limit below is fixed at 40.
		txtkariTekiyo   .setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkashiTekiyo  .setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

		txtkariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		txtkashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);

	}
    /**
     * 描画対象フィールドの設定。
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();

        // 対象列：最少インデックス
		pnlFG.SttCompo = txtkarikamoku   ;
		// Painting covers the columns from the debit account field through the credit amount
		// field, from index 0.
		pnlFG.EndCompo = txtkashikn      ;
		pnlFG.MinIndex = 0;

    }
	public void show() {
		// The order matters: reference arrays must exist before dispContents draws, and
		// setEnabledUpDown redraws other vouchers before finalCheck checks the current one.
		super.show();
		setRefArrays();
		firstResetMojiSize();
		dispContents(0);
		setEnabledUpDown();
		finalCheck();
	}

	protected void setRefArrays() {
			KamokuArray	        = CRefTables.getKamoku();
			ZeikbnArray         = CRefTables.getZeiKbn();
			// Only tekiyo is filtered by bumon here; hojo, bumon and torihiki lists are loaded by
			// their own helpers.
			TekiyoArray         = CRefTables.getTekiyo(1      ).canReferByBumon(RefTables, MySumBumonCDs);

	}


	/**
	 * 入力部門配列をメンバ変数にセットします。
	 */
	protected void setInpBumonRefArray() {
		BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
		// The extra entry is added only when all three conditions hold and the filtered list
		// exists.
		if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
			BumonArray = BumonArray.addSonotaInpBumon();
		}

	}
	/**
	 * 引数 index で指定される番号の伝票行を返します。
	 */
	protected Object getLineObject(int index) {

		// index is used directly as a Meisai index, with no scroll offset added.
		return Denpyo.Meisai.elementAt(index);

	}
	/**
	 * 指定されたインデックス(内部列用：0 スタート)から指定された行範囲を挿入します。
	 */
	protected void insertLine(int index, CXmlIO[] lines) {

		// Only element index of lines is inserted per call; anything that is not a
		// CDenpyoLine is ignored.
		if (!(lines[index] instanceof CDenpyoLine)) {
			return;
		}

		DenpyoLine = (CDenpyoLine) lines[index];

		// Data Clear
		DenpyoLine.Karikata.clearShiharaiData();
		DenpyoLine.Kashikata.clearShiharaiData();

		DenpyoLine.setup(Denpyo.DenDate);
		DenpyoLine.consistencyCheck(Denpyo.DenDate);

		// 科目IDが空の場合は科目をクリア
		if (DenpyoLine.Karikata.KamokuID != null && DenpyoLine.Karikata.KamokuID.length() == 0) {
			DenpyoLine.Karikata.Kamoku = null;
		}
		if (DenpyoLine.Kashikata.KamokuID != null && DenpyoLine.Kashikata.KamokuID.length() == 0) {
			DenpyoLine.Kashikata.Kamoku = null;
		}

		DenpyoLine.Fusen    = null;

		// The pasted line is detached from its source: no fusen and GyoNo -1.
		DenpyoLine.GyoNo = -1;

		// Example: CurrentIndex 2, TopIndex 5, index 1 inserts at Meisai index 8, so consecutive
		// index values keep the pasted range in order.
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu]+ index, DenpyoLine);

	}
	/**
	 * 指定されたインデックス(内部列用：0 スタート)から指定された行数を削除します。
	 */
	protected void deleteLine(int index, int end) {

		int lineNo = end - index;
		Denpyo.deleteLine(lineNo);
	}
	/**
	 * ホットキーの処理。
	 */
	protected void this_keyPressed(KeyEvent e) {

		// The superclass handles the generic keys over rows 0 to Meisai.size(); PageUp and
		// PageDown then act as the voucher buttons, only when those are enabled.
		super.this_keyPressed(e, 0, Denpyo.Meisai.size());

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
	 * Frame Title areaのｾｯﾄ
	 */
	protected void setTitleLabels() {

		// The title label is set before the superclass fills the remaining title fields.
		lblTitle.setText(getLabelTitle());

		super.setTitleLabels();

	}
	/**
	 * 行挿入処理
	 * @param e ActionEvent
	 */
	protected void btnF2_actionPerformed(ActionEvent e) {
		// Shift hands the key to the superclass; otherwise a focused row is required, and Ctrl
		// chooses one side instead of the whole line.
		if (IsShiftPressed) {
			super.btnF2_actionPerformed(e);
			return;
		}
		if (CurrentIndex < 0) {
			return;
		}

		clearSelectedLine();

		if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
			insertShiwake();
		} else {
			insertDenpyoLine();
		}
	}
	/**
	 * 伝票行挿入
	 */
	private void insertDenpyoLine() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}
		// createNewDenpyoLine fills the DenpyoLine field; it is inserted at the focused row,
		// pushing that row down, and the redraw keeps the scroll offset.
		createNewDenpyoLine();
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
		dispContents(TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 仕訳挿入
	 */
	private void insertShiwake() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}

		// 0 is the debit side, 1 the credit side; -1 returns without redrawing or marking the
		// voucher modified.
		switch(getCurrentPosition()) {
		case 0 :
			Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
			break;
		case 1 :
			Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
			break;
		default :
			return;
		}
		dispContents(TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 行削除処理
	 * @param e ActionEvent
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}
		if (CurrentIndex < 0) {
			return;
		}

		clearSelectedLine();

		if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
			deleteShiwake();
		} else {
			deleteDenpyoLine();
		}
	}
	/**
	 * 伝票行削除
	 */
	private void deleteDenpyoLine() {
		// Indexがないければ
		if (CurrentIndex < 0) {
			return;
		}
		// After the delete the view scrolls up one row when TopIndex > 0; for example TopIndex 3
		// redraws from 2, so the view does not run past the shortened list.
		Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
		dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 仕訳削除
	 */
	private void deleteShiwake() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}
		switch(getCurrentPosition()) {
		case 0 :
			Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
			break;
		case 1 :
			Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
			break;
		default :
			return;
		}
		// Same scroll-back rule as deleteDenpyoLine after removing one side.
		dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
		 * 貸方／借方を判定します
		 * 0:借方 1:貸方 -1:現在行なし
		 */
		private int getCurrentPosition() {
			int flg = -1;

			// Any debit column gives 0; every other focused field, including those not listed,
			// gives 1.
			if (CurrentIndex >= 0) {
				flg = ((CurrentField == txtkarikamoku)
					| (CurrentField == txtkarihkamoku)
					| (CurrentField == txtkaritekiyo)
					| (CurrentField == txtkaribumon)
					| (CurrentField == txtkarizeikbn)
					| (CurrentField == txtkarikn)
					| (CurrentField == txtkarizeikn)
					| (CurrentField == txtkaritorihiki)
					| (CurrentField == txtkaridummy1))
					? 0 : 1;
			}
			return flg;
		}
/*
 * Shows a set of voucher records one at a time in a debit/credit line grid, and lets the user move
 * through them, edit them, restore them and confirm them. Denpyos holds the working records, and
 * Denpyo/denpyoIndex select the one on screen. OriginalDenpyos is the source that F7 clones back
 * into Denpyos. The function-key handlers take focus, field and row state (CurrentField,
 * CurrentIndex, TopIndex[Bodysu]) from CSyreLiaFrm2 and act on the current field. F8 confirms: it
 * strips blank lines from every record and exposes Denpyos through retDenpyos before disposing the
 * frame. F12 disposes without setting retDenpyos.
 */
/**
 * Overrides CSyreLiaFrm2's function-key handlers and hooks so they work on a multi-record preview
 * instead of a single voucher.
 */
    
    /**
     * Shift+F4 goes straight to the base handler. Otherwise the line selection is cleared and the
     * base handler runs first, so CurrentField/CurrentIndex reflect its result before a popup is
     * chosen.
     */
    @Override
    protected void btnF4_actionPerformed (ActionEvent e)
    {
        if(e !=null && IsShiftPressed){
            super.btnF4_actionPerformed(e);
            return;
        }
        else{
            clearSelectedLine();
            super.btnF4_actionPerformed(e);
            // The date field gets a popup only for vouchers whose isKessan is set.
            if(Denpyo.isKessan && (CurrentField == txtDendt)){
                getCurrentCompo().requestFocus();
                if(GatsudoPopupList!=null){
                    ((CAcRefText)CurrentField).popup();
                }
            }
            // The arrays are compared by reference to find which column has focus, and
            // CurrentIndex picks the row; the non-short-circuit | gives the same result as ||
            // here.
            if(CurrentField == txtkarikamoku | CurrentField == txtkashikamoku){
                // Kamoku columns show the tree instead of the list popup, and only when the row's
                // field is editable.
                if(((CAcText[])CurrentField)[CurrentIndex].getAcEditable()){
                    KamokuPopupList.close();
                    ShowTree();
                }
            }
            else if(CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku){
                getCurrentCompo().requestFocus();
                if(HkamokuPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo){
                // The cast to CAcRefText[] succeeds because CAcTekiyoText is assignable to
                // CAcRefText, as the torihiki array initializers already rely on.
                getCurrentCompo().requestFocus();
                if(TekiyoPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaribumon | CurrentField == txtkashibumon){
                getCurrentCompo().requestFocus();
                if(BumonPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki){
                getCurrentCompo().requestFocus();
                if(BzTorihikiPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkarizeikbn | CurrentField == txtkashizeikbn){
                getCurrentCompo().requestFocus();
                if(ZeikbnPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
        }
    }

    /**
     * Focus is first parked so that a focused component always exists: the first debit kamoku if
     * nothing had focus, otherwise the header. getTobisaki then chooses the final target; any
     * other code leaves focus where it was parked.
     */
    protected void btnF5_actionPerformed (ActionEvent e)
    {
        clearSelectedLine();
        // フォーカスが与えられてない場合はフォーカスセットしておく
        if (CurrentIndex < 0) {
            txtkarikamoku[0].requestFocus();
        }
        else {
            if (txtDendt.getAcEditable () && txtDendt.isEnabled ())
                txtDendt.requestFocus();
            else {
                btnHyoji.requestFocus ();
            }
        }

        // フォーカスを飛び先に移す
        switch (getTobisaki()) {
            case 'R':
                // Scrolls the body back to row 0 so that row 0 of the credit kamoku column is the
                // first data line.
                dispContents(0);
                txtkashikamoku[0].requestFocus();
                break;

            case 'M':
                txtkarikamoku[0].requestFocus();
                break;

            case 'H':
                if (txtDendt.getAcEditable () && txtDendt.isEnabled ())
                    txtDendt.requestFocus ();
                else
                    btnHyoji.requestFocus ();
                break;
            default:
                break;
        }
    }
    /**
     * The dialog receives a clone() of resizer, or null when no resizer exists.
     */
    protected void btnF6_actionPerformed (ActionEvent e)
    {
        new CUnCompleteDlg(this,ResultMessages[0],ResultMessages[1],ResultMessages[2],false, 
            (resizer==null?null:(CResizer)resizer.clone()) ).showDlg(0, MessageType);
        getCurrentCompo().requestFocus();
    }

    /**
     * When assureModify returns true (immediately if there are no changes), every record is
     * rebuilt from OriginalDenpyos. The view, scroll position, modified flag, up/down buttons and
     * focus are then reset, and finalCheck runs last.
     */
    protected void btnF7_actionPerformed (ActionEvent e)  // 元のデータに戻す
    {
        clearSelectedLine();
        if (assureModify())
        {
            // A fresh array filled with clone()d elements, so Denpyos never shares its array with
            // OriginalDenpyos.
            Denpyos = new CCnvDenpyoRec[OriginalDenpyos.length];
            for(int i=0;i<OriginalDenpyos.length;i++){
                Denpyos[i] = (CCnvDenpyoRec)OriginalDenpyos[i].clone();
            }
            denpyoIndex = 0;
            Denpyo = Denpyos[denpyoIndex];
            setModified(false);
            // The scroll top must be zero before dispContents(0), or the display would start at
            // the old offset.
            TopIndex[Bodysu] = 0;
            dispContents(0);
            setEnabledUpDown();
            getFirstCompo().requestFocus();
            finalCheck();
        }
        else
            getFirstCompo().requestFocus();
    }

    /**
     * Runs in this order: clear selection, restore focus, return if F8 is disabled, Shift passes
     * to the base handler, all records must pass allFinalCheck, message 51 must return RTN_OK. Only
     * then are blank lines removed, retDenpyos set and the frame disposed.
     */
    @Override
    protected void btnF8_actionPerformed (ActionEvent e)  // 確 定
    {
        clearSelectedLine();
        putBackfocus();
        if(!btnF8.isEnabled()){
            return;
        }
        else if(e!=null && IsShiftPressed){
            super.btnF8_actionPerformed(e);
            return;
        }

        if( !allFinalCheck()){
            return;
        }

        if (CMsgBox.show(CCnvDenPreviewFrm.this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
            getCurrentCompo().requestFocus();
            return;
        }
        else{
            // Blank lines are removed before publishing; retDenpyos then refers to the same array
            // as Denpyos.
            deleteAllBlankMeisai();
            retDenpyos =  Denpyos;
            saveDirectionFlg();
            dispose();
            return;
        }
    }

    /**
     * CurrentIndex indexes btnfusen directly, so it must lie in 0..MaxMeisai-1 when F11 is
     * pressed.
     */
    protected void btnF11_actionPerformed (ActionEvent e)
    {
        clearSelectedLine();
        showFusen();
        btnfusen[CurrentIndex].requestFocus();
    }

    /**
     * Only answer RTN_OK to message 337 saves the direction flag and closes; any other answer returns
     * focus.
     */
    protected void btnF12_actionPerformed (ActionEvent e)  // 終 了
    {
        clearSelectedLine();
        if(assureEnd())
        {
            saveDirectionFlg();
            dispose();  // 終 了
        }
        else
            getCurrentCompo().requestFocus();
    }

    //////////////////////////////////////////////////////////////////
    //  private method
    //////////////////////////////////////////////////////////////////
    /**
     すべての伝票の空行削除
     */
    private void deleteAllBlankMeisai()
    {
        // Each record is made current and displayed from row 0 before deleteBlankMeisai, because
        // lineIsBlank is evaluated against the displayed record. Index and record are restored
        // afterwards, but TopIndex stays 0 and the last record remains displayed.
        int index = denpyoIndex;
        CCnvDenpyoRec dp = Denpyo;
        for(int i=0;i<Denpyos.length;i++){
            denpyoIndex = i;
            Denpyo = Denpyos[denpyoIndex];
            TopIndex[Bodysu] = 0;
            dispContents(0);
            deleteBlankMeisai();
        }
        denpyoIndex = index;
        Denpyo = dp;
    }

    /**
     空行削除
     */
    private void deleteBlankMeisai()
    {
        // Walks backwards so a deletion never shifts rows not yet checked. Example: with 4 lines
        // and 2 and 3 blank, i=3 deletes one (size 3), then i=2 deletes the other, and 0 and 1
        // keep their positions.
        for(int i=Denpyo.Meisai.size()-1;i>-1;i--){
            if( lineIsBlank(i) )
                Denpyo.deleteLine((CDenpyoLine)Denpyo.Meisai.elementAt(i));
        }
    }

    /**
     changeされている場合にでるアサートメッセージ．
     注 CSyreLiaFrm2 のメソッドをオーバーライト
     @return true 確定  false 取消.
     */
    @Override
    protected boolean assureModify()
    {
        // Shows message 50 only when IsModified is set; unmodified data is confirmed without
        // asking.
        int n = 50;
        if(IsModified)
        {   
            if(CMsgBox.show(CCnvDenPreviewFrm.this, n, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
            {
                return true;
            }
            else
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        }
        else return true;
    }

    /**
     End確認メッセージ
     @return 確定または取消.
     */
    private boolean assureEnd()
    {
        if(CMsgBox.show(CCnvDenPreviewFrm.this, 337, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
        {   
            return true;
        }
        else
        {   
            getCurrentCompo().requestFocus();
            return false;
        }
    }
    
    /**
     コピーを行えるかを返す．
     行選択時はカレント行があればtrueを返す
     それ以外はテキストが空でなければtrueを返す
     */
    @Override
    protected boolean isCopyEnabled(){
        // In line-selection mode any current row allows copying; otherwise the focused text must
        // be non-empty after trim, so "  " gives false.
        if(LineIsSelected){
            if(CurrentIndex>=0)
                return true;
        }
        else{
            JComponent c = getCurrentCompo();
            if(c instanceof CAcText){
                if(((CAcText)c).getText().trim().length()>0)
                    return true;
            }
            else if(c instanceof JTextArea){
                if(((JTextArea)c).getText().trim().length()>0)
                    return true;
            }
        }
        return false;
    }

    /**
     常にtrueを返す
     */
    protected boolean isWidesize(){
        return true;
    }

    /**
     CDateRecに対応する月度のCRefRecを得る
     */
    private CRefRec getGatsudoRefRec(CDateRec date){
        // Matches by indexOf on the date; null means GatsudoArrayAll holds no entry for it.
        int ind;
        if( (ind=GatsudoArrayAll.indexOf(date) )>=0){
            return GatsudoArrayAll.get(ind);
        }
        else return null;
    }


    /**
     デフォルトの伝票日付を取得.
     CAcNendoInfo.getShoribi() を呼ぶ
     @return 伝票日付
     */
    protected CDateRec getDefaultDendt(){
        return NendoInfo.getShoribi();
    }

    /**
     txtDendtから日付を作成
     */
    protected CDateRec getDateRecFromtxtDendt()
    {
        // For isKessan vouchers with a selected popup record, the date is taken from that
        // CGatudoRec's m_date; otherwise the field text is parsed by CDateRec(text, true).
        if(Denpyo.isKessan && txtDendt.getRefRec()!=null)
            return ((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date;
        else return new CDateRec(txtDendt.getText(),true);
    }

    /**
     ヘルプIDを長整数で返す．
     @return ヘルプID
     */
    protected long getMyHelpTopic(){
        return 1070010010501L;
    }

  // 次に移動する成分を取得

    private JComponent getNextCompoAndDsipcontens(String flg,boolean karikmk,  boolean reverse, JComponent[] arr, int fieldIndex)
    {
        // Normal direction: only reverse advances the row. On the last visible row (MaxMeisai-1),
        // "ENTER" scrolls the body by one and the row stays put. Example with MaxMeisai 7:
        // fieldIndex 6 plus ENTER scrolls and returns arr[6]; fieldIndex 3 returns arr[4]. A null
        // arr yields null.
        int newFieldIndex = fieldIndex;
        if(DirectionNormal){
            if (reverse) {
                if (fieldIndex == MaxMeisai - 1) {
                    if (flg.equals("ENTER"))
                        dispContents(TopIndex[Bodysu]+1);
                }
                else
                    newFieldIndex++;
            }
            return (arr == null)? null : arr[newFieldIndex];
        }
        else{
            // Other direction: always advances (or scrolls on "ENTER" at the last row), and
            // returns the debit or credit kamoku per karikmk, ignoring arr and reverse.
            CAcRefText compo;
            if (fieldIndex == MaxMeisai - 1) {
                if (flg.equals("ENTER"))
                    dispContents(TopIndex[Bodysu]+1);
            }
            else
                newFieldIndex++;
            compo = null;
            if(karikmk)
                compo = txtkarikamoku[newFieldIndex];
            else
                compo = txtkashikamoku[newFieldIndex];
            return compo;
        }
    }

    /**
     * The debit and credit fields of each column get the same IME mode number, so both sides of a
     * line behave alike.
     */
    @Override
    public void setImeModeOfFields(CEntryCommonSetting ecs )
    {
        // 借方行
        ecs.setImeMode( CEntryCommonSetting.FType_KAMOKU, txtkarikamoku );
        ecs.setImeMode( CEntryCommonSetting.FType_HOJO, txtkarihkamoku );
        ecs.setImeMode( CEntryCommonSetting.FType_TEKIYO, txtkaritekiyo );
        ecs.setImeMode( CEntryCommonSetting.FType_BUMON, txtkaribumon );
        ecs.setImeMode( CEntryCommonSetting.FType_TORIHIKI, txtkaritorihiki );
        ecs.setImeMode( CEntryCommonSetting.FType_ZEIKBN, txtkarizeikbn );
        // 貸方行
        ecs.setImeMode( CEntryCommonSetting.FType_KAMOKU, txtkashikamoku );
        ecs.setImeMode( CEntryCommonSetting.FType_HOJO, txtkashihkamoku );
        ecs.setImeMode( CEntryCommonSetting.FType_TEKIYO, txtkashitekiyo );
        ecs.setImeMode( CEntryCommonSetting.FType_BUMON, txtkashibumon );
        ecs.setImeMode( CEntryCommonSetting.FType_TORIHIKI, txtkashitorihiki );
        ecs.setImeMode( CEntryCommonSetting.FType_ZEIKBN, txtkashizeikbn );

    }

    ////////////////////////////////////////////////////////////////
    // メニュー イベントリスナー
    ////////////////////////////////////////////////////////////////
    void meiMojiSizeNormal_actionPerformed (ActionEvent e)
    {
        changeMojiSize (CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed (ActionEvent e)
    {
        changeMojiSize (CMojiSizeControl.SIZE_LARGE, true);
    }

    protected void prepareMojiResizeComponent ()
    {
        // Fusen buttons get a null font and group -1; every other body column uses FONT_LARGE in
        // groups 1, 2 or 3.
        prepareMojiResizeComponent (null, btnfusen, -1);
        Font font = CAcConstant.FONT_LARGE;
        prepareMojiResizeComponent (font, txtkarikamoku, 1);
        prepareMojiResizeComponent (font, txtkarihkamoku, 1);
        prepareMojiResizeComponent (font, txtkaribumon, 1);
        prepareMojiResizeComponent (font, txtkaridummy1, 1);
        prepareMojiResizeComponent (font, txtkashikamoku, 1);
        prepareMojiResizeComponent (font, txtkashihkamoku, 1);
        prepareMojiResizeComponent (font, txtkashibumon, 1);
        prepareMojiResizeComponent (font, txtkashidummy1, 1);
        prepareMojiResizeComponent (font, txtkaritekiyo, 2);
        prepareMojiResizeComponent (font, txtkarikn, 2);
        prepareMojiResizeComponent (font, txtkashitekiyo, 2);
        prepareMojiResizeComponent (font, txtkashikn, 2);
        prepareMojiResizeComponent (font, txtkarizeikn, 3);
        prepareMojiResizeComponent (font, txtkarizeikbn, 3);
        prepareMojiResizeComponent (font, txtkaritorihiki, 3);
        prepareMojiResizeComponent (font, txtkashizeikn, 3);
        prepareMojiResizeComponent (font, txtkashizeikbn, 3);
        prepareMojiResizeComponent (font, txtkashitorihiki, 3);
    }

    @Override
    protected void resetMojiSizeForAp(byte mojiSize)
    {
        // Every body column array is registered, so a column added to the grid must also be listed
        // here.
        setUseBodyComponent (mojiSize, btnfusen);
        setUseBodyComponent (mojiSize, txtkarikamoku);
        setUseBodyComponent (mojiSize, txtkarihkamoku);
        setUseBodyComponent (mojiSize, txtkaritekiyo);
        setUseBodyComponent (mojiSize, txtkarikn);
        setUseBodyComponent (mojiSize, txtkarizeikn);
        setUseBodyComponent (mojiSize, txtkaribumon);
        setUseBodyComponent (mojiSize, txtkarizeikbn);
        setUseBodyComponent (mojiSize, txtkaritorihiki);
        setUseBodyComponent (mojiSize, txtkaridummy1);
        setUseBodyComponent (mojiSize, txtkashidummy1);
        setUseBodyComponent (mojiSize, txtkashikamoku);
        setUseBodyComponent (mojiSize, txtkashihkamoku);
        setUseBodyComponent (mojiSize, txtkashitekiyo);
        setUseBodyComponent (mojiSize, txtkashikn);
        setUseBodyComponent (mojiSize, txtkashizeikn);
        setUseBodyComponent (mojiSize, txtkashibumon);
        setUseBodyComponent (mojiSize, txtkashizeikbn);
        setUseBodyComponent (mojiSize, txtkashitorihiki);
    }

    /**
     行数の変更(初期値は 7)
     @param bodyNo 未使用
     @param maxMeisai 最大行数
    */
    protected void setMaxMeisaiForAp( int bodyNo, int maxMeisai ) {
        // The field arrays take their length from MaxMeisai when their initializers run, so this
        // assignment does not resize them.
        MaxMeisai = maxMeisai;
    }


    /**
     スクロールバーの取得.
     @param bodyNo 未使用
     @return 本体のスクロールバー
    */
    protected JScrollBar getScrollBarForAp(int bodyNo) {
        return bodyScrollBar;
    }

    /**
     * Returns the last valid Meisai index and ignores bodyNo; that is 0 when there is no record, and -1
     * for a record with no lines.
     */
    protected int getMaxDataIndex(int bodyNo){
        if(Denpyo!=null && Denpyo.Meisai!=null)
            return Denpyo.Meisai.size()-1;
        else return 0;
    }

  /**
   * 文字サイズを変更する。
   * @param szMod  変更する文字サイズ
   * @param refreshMojiByMyself  changeMojiSize(int, byte, boolean) にそのまま渡す
   */
    protected void changeMojiSize(byte szMod, boolean refreshMojiByMyself)
    {
        // Delegates with 0 as the first argument.
        changeMojiSize(0, szMod, refreshMojiByMyself);
    }

}
