/*
 * Defines a Swing entry frame, built on CSyreLiaFrm2, whose records live in two CDenpyoArray
 * instances: MyArray for the upper list and MyArrayBtm for the lower rows. Field initializers run
 * first and create every component: menus, caption labels, a strip of month toggles, a five-column
 * JTable, filter (squeeze) inputs, one input per column for the middle row, arrays of MaxMeisai
 * per-row controls, lower rows A and B, and reference arrays paired with sort-list popups. The
 * constructor then creates both arrays in tanshiki mode for this frame's program ID and attaches
 * the array listener to the upper one only. Last, it enables window events and builds the UI
 * through jbInit and pnlFG.setup.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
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
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.AWTEvent;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import AlnoVel.CAcConstant;
import AcData.CBzTorihikisakiRec;
import AcData.CShiwake;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import AlnoVel.CMsgBox;
import AcData.CRefTables;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.IThreadListener;
import javax.swing.JComponent;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AlnoVel.CAcWait;
import AlnoVel.CResizer;
import AcData.CAppInfo;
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
import AlnoVel.SyreLiaEvent;
import AlnoVel.IAcComponent;
import AcData.CTekiyoChooser;
import AcData.CKamokuGrpRec;
import java.util.Arrays;
import java.util.Comparator;
import AcData.CFusenRec;
import javax.swing.DefaultComboBoxModel;
import java.awt.Component;
import java.awt.Font;
import AcData.COrderbyDenpyo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import CmData.CSelDate;
import CmData.CXmlIO;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.CShiwakeErrHenkan;
import java.awt.event.WindowEvent;
import CmData.CMyInfo;
import java.util.Vector;
import java.awt.Window;

/**
 * 伝票入力（新形式）入力画面
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
    /**
     * テーブル欄に表示する行列を管理するクラス
     */
    protected static class JTableColumnObject {
		//マスタリスト一覧の対象テキスト
		/**
		 * Static, so one value is shared by every column object and by every frame instance; it
		 * starts null and nothing in this class assigns it.
		 */
		protected static CAcRefText targetRef = null;
        /**
         * The targetRef field above is static, so it is shared by every form instance;
         * onFocusGetShori sets it to the bottom field whose list is shown in the master table, and
         * it is then read back for hiliteTextArea.
         */
        //一意のNoなど
        /**
         * ＩＤ等
         */
		
        protected String id;
        //通常はコード+名称
        /**
         * 表示する名称
         */
        protected String meisho;
        /**
         * 対応する参照レコード
         */
        protected CRefRec refRec;
        /**
         * コンストラクタ
         */
        // id may be null; toString then shows the name alone.
        
        /**
         * Stores the three values as given, with no null checks; a null id is allowed because
         * toString tests for it, and refRec is only handed back by getRefRec.
         */
        public JTableColumnObject(String id, String meisho, CRefRec refRec) {
            this.id = id;
            this.meisho = meisho;
            this.refRec = refRec;
        }
        /**
         * IDを取得する
         */
        
        public String getId() {
            return id;
        }
        /**
         * 名称を取得する
         */
        
        public String getMeisyo() {
            return meisho;
        }
        /**
         * 参照レコードを取得する
         */
        
        public CRefRec getRefRec() {
            return refRec;
        }
        /**
         * Without an id only the name is shown; with one, the id is padded to width 8 by
         * CSjis.LeftPad and joined to the name by one space, which keeps names lined up in a list.
         */
        
        /**
         * Gives the text a table cell shows: with id null and meisho "Cash" the result is just
         * "Cash"; otherwise the result is id after CSjis.LeftPad with width 8, then one space,
         * then meisho.
         */
        public String toString() {
            if (id == null) {
                return meisho;
            } else {
                return CSjis.LeftPad(id, 8) + " " + meisho;
            }
        }
    }
    
    protected static final long serialVersionUID = 1L;
    // 伝票配列の初期化が済んだかどうかのフラグ
    /**
     * Set to true in dispose just before initializeDenpyo, so that call runs at most once.
     */
    
    /**
     * 初期化済みかどうかを保持
     */
    protected boolean InitFlg = false;

    /**
     * 配列：伝票
     */
    // -----------------
    // Fields
    // -----------------
    //明細行の伝票配列
    /**
     * Supplies getMinIndex and getMaxIndex, the row bounds passed to the base key and row-end
     * handling; a null value fails on the first such event.
     */
    //配列定義
    /**
     * Body records, indexed from TopIndex[Bodysu]; dispContents appends blank records so every
     * visible row has one.
     */
    /**
     * Voucher data behind the rows; set() reads its minimum and maximum index for the scrollbar
     * range.
     */
    /**
     * Rows are reached by absolute index, and the checks below accept an index only from
     * getMinIndex() up to, but not including, getMaxIndex().
     */
    // データを格納する配列
    // 伝票配列
    /**
     * Holds the voucher rows. Every check reads rows from it by index, between getMinIndex and a
     * max index, and casts each one to CDenpyoRecTanshiki.
     */
    //伝票配列
    /**
     * Voucher records addressed by absolute index; CopyPreLine reads record i and record i-1 and
     * writes back with update(i).
     */
    // 内部配列
    /**
     * 上部の一覧で使用するデータ配列
     */
    protected CDenpyoArray MyArray;
    /**
     * Holds the records behind the lower entry block. The Kari and Kashi toggles read record 0 and
     * the tableMst mouse handler reads record 1, each cast to CDenpyoArray.CDenpyoRecTanshiki, so
     * both records must exist with that type before those listeners fire.
     */
    /**
     * Index 0 holds the record shown in lower area A and index 1 the record being entered in area
     * B; btnF11_tekiyoSpace_actionPerformed moves data from 1 to 0.
     */
    //下段入力の伝票配列
    /**
     * Bottom-area records; checkRecord casts indexes 0 and 1, which dispContents always creates.
     */
    /**
     * 下部の一覧で使用するデータ配列
     */
    protected CDenpyoArray MyArrayBtm;
    /**
     * Evaluated once, when this class's instance fields are initialized after the superclass
     * constructor has returned, so later changes to what getMaxMeisai returns do not reach it.
     * initBaseProperty uses it for the range, visible amount and block step of jScrollBar1.
     */
    // 明細配列の生成より前に初期化する必要がある
    /**
     * Number of body rows on screen. Field initializers run in textual order, so this must stay
     * above the row arrays sized by it, or they would be created with length 0.
     */
    /**
     * Field initializers run in textual order, so this must stay above the per-row component
     * arrays it sizes; declared after them, MaxMeisai would still be 0 and every array would have
     * length 0.
     */
    //最大明細行数
    /**
     * Declared before the component arrays on purpose: Java runs field initializers in textual
     * order, so every array sized by MaxMeisai below sees this value rather than 0.
     */
    /**
     * Set during field initialisation, before any constructor body runs; it also sizes
     * txtcodetekiyo.
     */
    /**
     * Field initializers run in declaration order, so this must stay above the per-row arrays,
     * which take it as their length; valid row indexes are 0 to MaxMeisai-1.
     */
    // 表示明細数
    // 明細行数
    /**
     * Set from getMaxMeisai() in a field initializer, which runs before the row arrays below are
     * sized. Later it counts only the visible rows: it is one less while the panel is open, but
     * the arrays keep their first length.
     */
    /**
     * Read once while fields initialize and used as the length of every per-row control array
     * below, 12 with the method in this class. An override of getMaxMeisai changes that sizing,
     * but it runs before a subclass's own fields are set, so it must not read them.
     */
    protected int MaxMeisai = getMaxMeisai();

    /**
     * Cells per master-table row: dispTextareaMst uses it both as the wrap width and as the width
     * of each model row.
     */
    /**
     * Must stay above columnObject, whose length it sets, because field initializers run in
     * textual order.
     */
    protected int tableColumnLength = 5;

    /**
     * Fallback date returned by getDenDateForNewLine when no earlier dated row exists.
     */
    //スタート時の伝処日付
    // 期間の始まり
    /**
     * Last accepted header date range; when either is null, setPreItems shows the getShoribi date
     * of NendoInfo instead.
     */
    /**
     * Set on every start-date event in checkHeaderDate, even when the date fails its checks, and
     * returned by getDenpyoDate and getDenpyoDateBtmB when the row date is blank or invalid; null
     * until that event has run.
     */
    // ヘッダ日付開始フィールドのデータ
    // ﾍｯﾀﾞ開始日
    /**
     * Start of the header date window. It is used together with HeaderEndDate only when
     * MenuFrm.isDateRangeError() is true.
     */
    // 入力可能期間の開始日付
    /**
     * Start and end of the header date range that isNyuryokuEnabled tests; if either is null,
     * input is disabled.
     */
    // 開始伝票日付
    /** 伝票表示ヘッダーの期間開始日 */
    protected CDateRec HeaderSttDate ;
    // 期間の終り
    // ヘッダ日付終了フィールドのデータ
    // ﾍｯﾀﾞ終了日
    // 入力可能期間の終了日付
    // 終了伝票日付
    /** 伝票表示ヘッダーの期間終了日 */
    protected CDateRec HeaderEndDate ;
    // 年度情報
    /**
     * Source of the fiscal-year date rules; a nonzero result from checkDenDate is used directly as
     * the message number.
     */
    /**
     * Fetched once when the frame is constructed; supplies the processing date, the NyuryokuKano
     * range and checkDenDate used for button colours.
     */
    // 会計年度情報
    /**
     * Fetched once per frame while its fields initialize.
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    // trueの時、終了伝票日付の入力後に表示ボタンへ移る
    /**
     * True only after the last non-blank end date passed checkDate, MyArray.checkNendo and
     * compareDate; a blank end date leaves it unchanged.
     */
    /** 伝票表示ヘッダーの期間の終了日がシステム操作日の場合に true をセットされる。 */
    protected boolean isOkEndDendt;
    /**
     * Department ID last used for a PL-type account, written by setExBumon and seeded by
     * setExDefBumon.
     */
    /** 損益計算書の部門マスタID */
    protected String EX_PLBumonid = null;
    // 直前科目所属部門ID
    /** 貸借対照表の部門マスタID */
    protected String EX_BSBumonid = null;

    /**
     * Passed with getSelInfo() to saveTanshikiXml when the screen is kept as XML on close.
     */
    // パラメータ（MstMain側用）
    /**
     * Kept between extractions, so the date and status elements stored here are reused rather than
     * rebuilt by setSelInfoFromHeader.
     */
    /**
     * Detail filter criteria; null means no detail filtering, and setHeaderFromDetailSelInfo keeps
     * the search toggle in step with whether it is set.
     */
    /**
     * 伝票データ選択条件の配列
     */
    protected CCmSelInfo DetailsSelInfo = new CSelInfo();

    // 今期
    /**
     * Must be assigned before setHeadGatsudoLiteral or setFocusGatsudoBtn runs, since both
     * dereference it and NextNendo without checks.
     */
    /**
     * Both start null and are not set by the code in this class.
     */
    protected CAcNendo CurrentNendo;
    // 次期
    protected CAcNendo NextNendo;

    /**
     * Slot 0 is never written or read; slots 1–12 hold the current year's month values and slots
     * 13–16 the next year's first four, so length 17 bounds every search loop.
     */
    /**
     * Both arrays have 17 slots, one more than the 16 buttons listed in tgbGatsudos.
     */
    protected int[] Getsudos = new int[17];
    /**
     * Parallel to Getsudos: the button in slot k shows the month in Getsudos[k], which lets a
     * month value be turned back into a button.
     */
    protected CAcToggleButton[] GetsudosBtn = new CAcToggleButton[17];
    /**
     * Starts at -1 and is set to 30 in onConfirmShori when a header date field is confirmed with a
     * change.
     */
    // 日付選択モード（-1は未選択）
    /**
     * Passed to the CSelDate constructor only when DetailsSelInfo does not yet hold a date element.
     */
    // ヘッダの抽出期間指定
    /**
     * Stays -1 until a search dialog returns a date element; it becomes the mode of any new
     * CSelDate built in tgbKensaku_open.
     */
    /**
     * Stays -1 until doFukugen sets it to 30 before redisplaying restored data.
     */
    /**
     * Starts at -1.
     */
    protected int SelDateMode = -1;
    /**
     * Combined with isTorihikiZanKanri() to decide whether the eight Torihiki fields get
     * CBzTorihikisakiRec.getSonotaID() as their manual code. It starts as true, so during
     * initBaseProperty the isTorihikiZanKanri() result decides unless this field has been changed
     * beforehand.
     */
    protected boolean IsSonotaManualTaio = true;
    /**
     * Filled by readyFukugen and replayed by doFukugen, which reads its length with no null check,
     * so it relies on readyFukugen having returned 1 or 2.
     */
    
    /**
     * ぺーストデータの退避用配列
     */
    protected CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
    /**
     * The header and detail selections read back from the first two saved objects.
     */
    /**
     * Start null, like SavedDenpyoRecs above, until something assigns them.
     */
    protected CCmSelInfo SavedSelInfo;
    protected CCmSelInfo SavedDetailsSelInfo;

    // 一件登録フラグ
    /**
     * Handed to each CAcMenuFrm.canUseIkkenToroku_* check that gates master and template
     * registration.
     */
    /**
     * まとめて登録フラグ　0：ノーマルモード 1：まとめて登録モード
     */
    int IkkenTorokuFlg = 0;
    /**
     * Taken once when the form is built; its useSonotaHojo and useSonotaBumon flags decide whether
     * extra entries are added to the hkamoku and bumon popup lists built on focus.
     */
    // メニューフレーム
    // メニュー画面
    // メインメニュー（デフォルト部門IDの取得元）
    // ﾒﾆｭｰ画面
    /**
     * Menu frame whose isDateRangeError() decides whether the header date window is enforced at all.
     */
    /**
     * 業務メニュー画面
     */
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
    /**
     * Layout mode, cycled through 1 to 5 by btnKirikae_entered and read by switchCodeTekiyo and
     * switchNormalTekiyo to place the description fields.
     */
    /**
     * Read once when the form is built; the row path uses it to decide whether Enter on the
     * internal-trade combo or on the fund checkbox ends a row.
     */
    // 表示モード
    
    /**
     * Evaluated during field initialization, before the constructor body creates MyArray or calls
     * jbInit.
     */
    int mDspMode = readMyDspMode();

    /**
     * Record to find again after a mode 2 reload in dispData.
     */
    //////
    // フォーカス退避用変数
    //////
    /** テーブルにフォーカスがあるときにフォーカスを当てていたオブジェクト */
    protected CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
    /**
     * Row offset from the top of the screen; -1 when nothing is focused.
     */
    /** テーブルにフォーカスがあるときにフォーカスを当てていたスクロールインデックス */
    protected int mFocusedScrIndex;
    /**
     * Holds a whole per-row component array such as txtdendt, not one component;
     * afterDispDataByModified casts it to JComponent[] and indexes it by mFocusingScrIndex.
     */
    /** テーブルにフォーカスがあるときにフォーカスを当てていたフィールド名 */
    protected Object mFocusedField;
    /**
     * Integer.MAX_VALUE until the mode 2 search finds mFocusedTanshiki; it then holds the top
     * index.
     */
    /**
     * Integer.MAX_VALUE means no scroll target, so afterDispDataByModified returns its argument
     * unchanged.
     */
    /** テーブルにフォーカスがあるときに表示されていた行の位置（０スタート） */
    protected int mFocusingTopIndex;
    /**
     * Row offset of the found record from mFocusingTopIndex; Integer.MAX_VALUE when it was not
     * found.
     */
    /** テーブルにフォーカスがあるときにフォーカスを当てていた行の位置 */
    protected int mFocusingScrIndex;

    //前ポインタ
    /**
     * -1 means no previously current row, which sends beforeDispDataByModified to its
     * first-visible-row fallback.
     */
    /** テーブルにフォーカスがあるときにフォーカスを当てていたスクロールインデックス */
    protected int myPreCurrentIndex = -1;
    /**
     * Paired with myPreCurrentIndex, which starts at -1 so code can tell that no field has yet
     * passed the focus gates; both are copied from CurrentIndex and CurrentField just before those
     * are overwritten.
     */
    /** テーブルにフォーカスがあるときにフォーカスを当てていたフィールド名 */
    protected Object myPreCurrentField = null;
    /**
     * 表示の為のスレッドが終わったかどうか
     */
    /**
     * Checked by the search loop in dispData, which stops once this is true and the search has
     * reached the array's minimum index.
     */
    
    /** 一定数以上のレコード修得が済んでいる場合にtrue */
    protected boolean isReadEnded = false;
    /**
     * Viewport position of scrollpaneMstArea, captured by the tableMst mouse handler just before
     * it moves focus to the target field. It stays null until the first click on a selected cell.
     */
    //スクロールバー位置用ポイント
    
    /** テーブルにフォーカスがあるときに最後に押されたポイント */
    protected Point point = null;
    /**
     * Set to true by the tableMst mouse handler before it requests focus for the target field, so
     * it is already true when that focus change is handled; nothing in this file sets it back to
     * false.
     */
    /**
     * One-shot flag: onFocusLostShori reads it once and always resets it to false.
     */
    
    /** テーブル欄からフォーカスが出ていったことを示すフラグ */
    protected boolean isFocusLostByTableMst = false;
    /**
     * Cleared at the end of every btnControl call.
     */
    /** テーブル欄の案内から適用欄の案内へフォーカスが遷移するときに立つフラグ */
    protected boolean isTekiyoFlg = false;
    /**
     * True only until the first CKensakuTanshikiDlg is built.
     */
    /**
     * Starts true for each new frame.
     */
    protected boolean isDlgFirstCall = true;
    //jMenuBar
    /**
     * Menu items are only created here; initBaseAdd fixes their order in the bar and submenus, and
     * that order is the order the user sees.
     */
    
    /**
     * JMenuBar生成
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    /**
     * The menus and items are only constructed here. initBaseProperty gives them text, a mnemonic,
     * the panel colour and the font, and routes each item's action to a handler of matching name
     * such as meiToroku_actionPerformed.
     */
    /**
     * JMenu生成
     */
    JMenu menFile = new JMenu();
    /**
     * JMenuItem生成
     */
    JMenuItem meiToroku = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiDelete = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiPrint = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiRefresh = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiClose = new JMenuItem();
    /**
     * JMenu生成
     */
    JMenu menEdit = new JMenu();
    /**
     * JMenuItem生成
     */
    JMenuItem meiCopy = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiTrim = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiPaste = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiLineIns = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiLineDel = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiTorikeshi = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiFusen = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiTeikei = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiTorokuDentemp = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiHyoji = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiKensaku = new JMenuItem();
    /**
     * Update and add menu items whose enabled state follows setNyuryokuBtnEnabled.
     */
    /**
     * JMenuItem生成
     */
    JMenuItem meiKoushin = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiTsuika = new JMenuItem();
    /**
     * JMenu生成
     */
    JMenu menIdo = new JMenu();
    /**
     * JMenuItem生成
     */
    JMenuItem meiSqueeze = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiFusenUp = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiFusenDown = new JMenuItem();
    /**
     * JMenu生成
     */
    JMenu menSettei = new JMenu();
    /**
     * JMenuItem生成
     */
    JMenuItem meiDefBumon = new JMenuItem();
    /**
     * JMenu生成
     */
    JMenu menHelp = new JMenu();
    /**
     * JMenuItem生成
     */
    JMenuItem meiHelp = new JMenuItem();
    /**
     * JMenuItem生成
     */
    JMenuItem meiVersion = new JMenuItem();

    //JLabel
    /**
     * Column captions for the detail rows; they are added to pnlMdlCaption in a different order
     * from these declarations.
     */
    /**
     * Caption labels for the middle input row; each pairs with a txt field of the same stem
     * declared further down.
     */
    JLabel lblDendtMdl = new JLabel();
    JLabel lblDennoMdl = new JLabel();
    /**
     * Header labels are shared by all rows, so every setVisibleByMode call sizes and places them
     * again with the same values.
     */
    JLabel lblKariKamokuMdl = new JLabel();
    JLabel lblKariHkamokuMdl = new JLabel();
    JLabel lblKashiKamokuMdl = new JLabel();
    JLabel lblKashiHkamokuMdl = new JLabel();
    JLabel lblZeikbnMdl = new JLabel();
    JLabel lblKingakuMdl = new JLabel();
    JLabel lblZeigakuMdl = new JLabel();
    JLabel lblTekiyoMdl = new JLabel();
    JLabel lblKariBumonMdl = new JLabel();
    JLabel lblKashiBumonMdl = new JLabel();

    JLabel lblKariTorihikiMdl = new JLabel();
    JLabel lblKashiTorihikiMdl = new JLabel();

    /**
     * Captions for the bottom area; the two toggle buttons sit between the dummy labels in that
     * caption row.
     */
    JLabel lblDummy1 = new JLabel();
    /**
     * Toggle buttons that serve as the 借方 and 貸方 captions of the lower block. Selecting one
     * disables the matching Kamoku field of the second entry row, through the listeners set up in
     * initBaseProperty.
     */
    /**
     * Their selected state picks which side's account check is rerun after the bottom date is
     * confirmed.
     */
    /**
     * These two are toggle buttons even though their names begin with lbl.
     */
    CAcToggleButton lblButtonKari = new CAcToggleButton();
    CAcToggleButton lblButtonKashi = new CAcToggleButton();
    JLabel lblDummy2 = new JLabel();
    
    JLabel lblDendt = new JLabel();
    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariHojoKamoku = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKashiKamoku = new JLabel();
    JLabel lblKashiHojoKamoku = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblZeikbn = new JLabel();
    JLabel lblKingaku = new JLabel();
    JLabel lblZeigaku = new JLabel();
    JLabel lblTekiyo = new JLabel();
    // 状態表示ラベル
    JLabel lblState = new JLabel();
    
    JLabel lblKariTorihiki = new JLabel();
    JLabel lblKashiTorihiki = new JLabel();

    JLabel lblDendtHani = new JLabel();
    JLabel lblKara = new JLabel();

    /**
     * Assigned in initBaseProperty by casting getContentPane() to JPanel, so the content pane must
     * be a JPanel by the time that method runs.
     */
    /**
     * Stays null until assigned; no initializer sets it.
     */
    JPanel contentPane;

    /**
     * Outer group that receives the full window size in initBaseProperty. Its body interval is set
     * to 21, the height of one entry-field line.
     */
    /**
     * Root field group that every sub-panel, filter field and radio button is added to; jbInit
     * sets its mode sensitivity and background after layout.
     */
    /**
     * dispMorethanOne switches this group to read-only colouring when ExecMode is 3 and back to
     * normal otherwise.
     */
    //FieldGroupPanel
    /** 入力モード毎の制御を行う入力グループ。 */
    // header
    /**
     * フィールドグループ
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * サブフィールドグループ
     */
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    /**
     * 中部キャプションパネル
     */
    JPanel pnlMdlCaption = new JPanel();
    /**
     * 下部キャプションパネル
     */
    JPanel pnlBtmCaption = new JPanel();

    CFieldGroupSub pnlTop = new CFieldGroupSub();

    CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();
    CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();

    /**
     * The start and end fields sit to the right of the Gatsudo buttons and are separated by the
     * lblKara label. Both are right-aligned.
     */
    // 見出し
    // -----------------
    // Component Instances
    // -----------------
    // メインBodyA
    // 開始伝処日付
    //ヘッダー部品
    /**
     * Header start and end date fields that setPreItems restores from HeaderSttDate and
     * HeaderEndDate.
     */
    /**
     * ヘッダ部
     */
    // 開始日・終了日
    // 開始日区切り部品
    CAcText txtSttdendt = new CAcText();
    // 終了日区切り部品
    CAcText txtEnddendt = new CAcText();
    /**
     * Indices 0 to 11 in setGetsuCurrent are the twelve periods of the current year; tgbGetsu21 to
     * tgbGetsu24 map to 12 to 15, the first four periods of the next year.
     */
    // 月度ボタン(当年度 1～12、翌年度 21～24)
    
    /**
     * These sixteen toggles must be declared above tgbGatsudos, which lists them in the order 1 to
     * 12, then 21 to 24; a forward reference in that initializer would not compile.
     */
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
    
    /** 月度ボタン配列 */
    CAcToggleButton tgbGatsudos[] = {tgbGetsu1, tgbGetsu2, tgbGetsu3, tgbGetsu4,
        						tgbGetsu5, tgbGetsu6, tgbGetsu7, tgbGetsu8,
        						tgbGetsu9, tgbGetsu10, tgbGetsu11, tgbGetsu12,
        						tgbGetsu21, tgbGetsu22, tgbGetsu23, tgbGetsu24};

    /**
     * Declared as JButton but created as CIMEButton. Only JButton methods are called on them here,
     * and their clicks go to btnFusenup_actionPerformed and btnFusendown_actionPerformed.
     */
    /**
     * Declared as JButton but created as CIMEButton.
     */
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    //検索
    // 抽出処理の詳細を行うかどうか
    //  検索ボタン
    // 詳細絞り込みボタン
    CAcToggleButton tgbKensaku = new CAcToggleButton();

    //表示ボタン
    /**
     * 表示ボタン
     */
    CAcButton btnHyoji = new CAcButton();
    //更新ボタン
    // 更新ボタン
    CAcButton btnKoushin = new CAcButton();
    /**
     * 追加ボタン
     */
    CAcButton btnTsuika = new CAcButton();
    /**
     * 切り替えボタン
     */
    CAcButton btnKirikae = new CAcButton();
    
    /**
     * 表示順ボタン
     */
    CAcButton btnHyojiOrder = new CAcButton();

	/**
	 * テーブルの行ごとの列オブジェクトのリスト
	 */
	//-----------------------------------------<<・会計側利用項目・>>
	// テーブルの各セルに対応するオブジェクト（行ごとのリスト）
    /** テーブル用変数 */
	List<List<JTableColumnObject>> tableObjectListList = new ArrayList<>();
    /** JTableに表示する列オブジェクト */
    protected JTableColumnObject[] columnObject = new JTableColumnObject[tableColumnLength];
    //列に表示するデータの保存は本クラス作成
    //モデルは汎用を使用
    /**
     * Built from columnObject while its five entries are all still null, so the model starts with
     * five columns whose identifiers are null and with zero rows.
     */
    DefaultTableModel tableModel = new DefaultTableModel(columnObject, 0);
    /**
     * Built in the field initializer from the inherited tableModel, which therefore must already
     * be set when this class's fields are initialized. initBaseProperty later removes the header
     * and the editing and wires the click that fills the target field.
     */
    /**
     * Rows and columns are meant to line up with tableObjectListList, since hiliteTextArea turns
     * list positions straight into table cell coordinates.
     */
    // マスタ一覧テーブルとスクロールパネル
    /**
     * The table shares tableModel, so rows added to the model show in tableMst, and the scroll
     * pane below wraps this same table.
     */
    JTable tableMst = new JTable(tableModel);
    //JTableをJScrollPaneに登録
    /**
     * The scroll pane wraps tableMst, and keyEvent pages this pane's vertical scrollbar.
     */
    JScrollPane scrollpaneMstArea = new JScrollPane(tableMst);
    
    CFieldGroupSub pnlSqueeze = new CFieldGroupSub();

    CAcToggleButton btnSquFusen = new CAcToggleButton();

    //txtによるヘッダ圧縮
    /* Squeezeコンポーネント */
    //squeeze関係
    CAcRefText txtSquDendt = new CAcRefText();
    /**
     * The number passed to each constructor is used as written and varies between fields, for
     * example 1 here and 2 for txtSquTekiyo.
     */
    CAcFilteringText txtSquDenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

    // 絞り込み欄　借方 
    CAcRefText txtSquKariKamoku = new CAcRefText(true);
    CAcRefText txtSquKariHKamoku = new CAcRefText();
    CAcRefText txtSquKariBumon = new CAcRefText();
    /**
     * The concrete class depends on isTorihikiZanKanri(): a reference field when it is true,
     * otherwise a free-text CAcTekiyoText(IN_ASCII); the other torihiki fields follow the same rule.
     */
    /**
     * When isTorihikiZanKanri() is false a CAcTekiyoText takes the counterparty slot while the
     * field is still typed as CAcRefText; the choice is made once, when the form is built.
     */
    /**
     * isTorihikiZanKanri is called again by each such initializer; its result picks the concrete
     * class, CAcRefText or its subtype CAcTekiyoText, while the declared type stays CAcRefText.
     */
    CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    // 絞り込み欄　貸方
        
    CAcRefText txtSquKashiKamoku = new CAcRefText(true);
    CAcRefText txtSquKashiHKamoku = new CAcRefText();
    CAcRefText txtSquKashiBumon = new CAcRefText();

    CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    // 絞り込み欄　その他
    CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

    CAcRefText txtSquZeikbn = new CAcRefText();
    CAcKingakuText txtSquKingaku = new CAcKingakuText();
    CAcKingakuText txtSquShohizei = new CAcKingakuText();

    //選択伝票表示用の絞り込み条件
    /**
     * Both radios are created unselected, and neither they nor grpSqueeze is linked to the other
     * here; IsAndSqueeze, further down, starts true.
     */
    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();

    CButtonGroup grpSqueeze = new CButtonGroup();
    /**
     * When null, confirm events from the squeeze fields return at once without filtering.
     */
    
    /**
     * No initializer, so it is null until assigned.
     */
    CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;
    CAcButton btnFusen = new CAcButton();
    CAcText txtDenno = new CAcText();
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

    CAcRefText txtCodeTekiyo = new CAcRefText(CAcText.IN_ASCII);
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

    CAcRefText txtKariTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    /**
     * Java runs field initializers in textual order, so these arrays get length MaxMeisai only
     * because MaxMeisai is declared above; every slot starts null, and initBaseAdd fills only slot
     * 0.
     */
    /*本文部の配列*/
    /**
     * Only sized by MaxMeisai; no elements are created here.
     */
    /** 伝票明細行 */
    /**
     * Per-row controls indexed by visible row. The arrays start with null elements, which must be
     * filled before any per-row method is called.
     */
    // buttons
    //明細配列
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    //メイン関係
    //---------------------------------------------------------------------
    //コンポネントの作成
    //---------------------------------------------------------------------
    //グリッド部
    //---------------------------------------------------------------------
    /**
     * Holds either the formatted voucher date or, for kessan records, the name of the matching
     * month period.
     */
    /** 各明細ごとの変数 */
    // 各明細ごとの変数
    //  コンポーネント配列
    // 伝票日付テキストボックス
    // 明細行部品
    /**
     * Each per-row array holds MaxMeisai null slots; the controls in them are not created by the
     * code in this class.
     */
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
    /**
     * One component per visible row, indexed by screen row (CurrentIndex); the record it shows is
     * at CurrentIndex + TopIndex[Bodysu] in MyArray.
     */
    /**
     * One element per grid row, indexed by event.Index; for grid fields event.Source is the whole
     * array, so onFocusGetShori tells the columns apart by comparing the array reference, not the
     * element.
     */
    // 各明細ごとの変数
    /**
     * These arrays hold one component per screen row, indexed by getScrIndexReDisp of the array
     * row, so a failed check can move focus to the exact field at fault.
     */
    // 借方科目マスタ参照テキストボックス
    /**
     * All of these arrays are sized from MaxMeisai, which works only because its initializer runs
     * earlier in field order. Their elements start null, so each slot must be filled before
     * setCodeDispChanged or setImeModeOfFields touch them.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    // 各明細ごとの変数
    // 借方補助科目マスタ参照テキストボックス
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    // 各明細ごとの変数
    // 借方部門マスタ参照テキストボックス
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    // 各明細ごとの変数
    // 貸方科目マスタ参照テキストボックス
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    // 各明細ごとの変数
    // 貸方補助科目マスタ参照テキストボックス
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    // 各明細ごとの変数
    // 貸方部門マスタ参照テキストボックス
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    // 税区分テキストボックス
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];

    // 金額テキストボックス
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];

    /**
     * Code part of the description column. switchCodeTekiyo shows it beside txttekiyo and
     * switchNormalTekiyo hides it again.
     */
    // 各明細ごとの変数
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    //摘要
    // 各明細ごとの変数
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

    /**
     * Because a CAcTekiyoText[] can be held in a CAcRefText[] variable, CAcTekiyoText is a subtype
     * here; when the array is created as CAcTekiyoText[], storing a plain CAcRefText into it
     * throws ArrayStoreException.
     */
    /**
     * The runtime element type is chosen by isTorihikiZanKanri() while the instance is being
     * initialised; when it is false the array is really a CAcTekiyoText[], so storing a plain
     * CAcRefText into it throws ArrayStoreException.
     */
    /**
     * The runtime array type is fixed when the frame is built, because isTorihikiZanKanri() is
     * evaluated once in the field initializer. When that flag is false the array is really a
     * CAcTekiyoText[], so Java's array store check rejects any element that is only a CAcRefText.
     */
    /**
     * When isTorihikiZanKanri is false, the array's runtime type is CAcTekiyoText[], so only
     * CAcTekiyoText instances can be stored; storing a plain CAcRefText would throw
     * ArrayStoreException.
     */
    // 各明細ごとの変数
    /**
     * The runtime array type follows isTorihikiZanKanri(); when it is a CAcTekiyoText[], storing a
     * plain CAcRefText in it throws ArrayStoreException.
     */
    /**
     * The array's runtime type follows isTorihikiZanKanri. When it is CAcTekiyoText[], storing a
     * plain CAcRefText in a slot throws ArrayStoreException, so row controls must be created with
     * the same test.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    // 各明細ごとの変数
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    // 摘要行BtmA
    // 下部の1行目
    CAcRefText txtDendtBtmA = new CAcRefText();
    // 下部入力部品
    /**
     * Lower row A repeats the middle row's columns, including the isTorihikiZanKanri choice for
     * the Torihiki fields.
     */
    CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmA = new CAcRefText();
    CAcRefText txtKariBumonBtmA = new CAcRefText();
    /**
     * The class of this field is chosen the same way as for the per-row torihiki arrays: a
     * reference field when torihiki balance management is on, otherwise a CAcTekiyoText.
     */
    CAcRefText txtKariTorihikiBtmA = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
    CAcRefText txtKashiBumonBtmA = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmA = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    CAcRefText txtZeikbnBtmA = new CAcRefText();

    CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(14);

    // メインBodyB 摘要フォーム
    //直前 A
    /* タブ2コンポーネント */
    CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(CAcText.IN_JAPANESE);

    /*底辺部*/
    //伝処日付 B
    //タブ２関係
    /* 下段コンポーネント */
    //Ａ部品
    //*****************************************
    //コメント部
    //*****************************************
    // 摘要行BtmB
    /**
     * Bottom editing row: one control per column, cleared as a group by blankEachItemsBtmB.
     */
    // bottom
    /**
     * The B set of bottom inputs has its own date field, read by getDateRecFromtxtDendtBtmB.
     */
    // 下部の2行目
    CAcRefText txtDendtBtmB = new CAcRefText();
    //借
    /**
     * Lower row B has the same columns as row A and also adds txtTekiyoBtmB2 and
     * txtTekiyoBtmBBefore.
     */
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    //B
    /**
     * Bottom-section fields with no row index; each is compared by identity with event.Source in
     * the second if chain of onFocusGetShori.
     */
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    //B
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    /**
     * The component type depends on isTorihikiZanKanri(): a reference field when it returns true,
     * otherwise a one-argument CAcTekiyoText.
     */
    /**
     * Same rule as the grid torihiki arrays: a CAcTekiyoText(IN_ASCII) is used when isTorihikiZanKanri()
     * is false, otherwise a plain CAcRefText.
     */
    /**
     * A reference field when isTorihikiZanKanri() is true, otherwise a tekiyo text with argument
     * 1; the credit-side field below follows the same rule.
     */
    //借方の取引先
    /**
     * Same choice as the row arrays, made for this single control.
     */
    /**
     * The component class depends on isTorihikiZanKanri() when the frame is built, so the choice
     * holds for the life of the frame.
     */
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
    //貸
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    //B
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    //B
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    //貸方の取引先
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

    //共通
    CAcRefText txtZeikbnBtmB = new CAcRefText();

    //仕訳金額
    CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
    //税額
    CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);

    //B
    /**
     * Its text is cleared every time it gains focus, and its popup offers only the tekiyo entries
     * matching the bottom kari and kashi kamoku; txtTekiyoBtmB below is the free-text field.
     */
    //仕訳摘要（参照）
    /**
     * A second tekiyo field for BtmB next to txtTekiyoBtmB; dispLineBtmB toggles editability on
     * both.
     */
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();

    //  摘要 B
    //仕訳摘要
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(CAcText.IN_JAPANESE);
    //変更前の仕訳摘要（バックアップ）
    /**
     * A second tekiyo control for row B, created with the same argument as txtTekiyoBtmB.
     */
    CAcTekiyoText txtTekiyoBtmBBefore = new CAcTekiyoText(CAcText.IN_JAPANESE);
    /**
     * Sticky: once true, nothing in this class sets it back to false.
     */
    /**
     * Reset to false by blankEachItemsBtmB.
     */
    
    /**
     * Defaults to false; no initializer sets it.
     */
    boolean txtTekiyoBtmB_isBlank;

    /**
     * Shared by every row: the read listener updates its value, extent and range from MyArray, and
     * initBaseAdd places it in pnlMdlIpt.
     */
    /**
     * Range and position are set by set().
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    /*
     *  参照配列。 
     */
    /**
     * 科目
     */
    //----------------------------------------------------------------------
    //汎用エントリーポップアップ用
    //Refテーブル全量から作成されたコード一式
    //配列:refテキスト用変数＆テーブル変数
    CRefArray KamokuArray = new CRefArray();
    /**
     * KamokuArray, ZeikbnArray and TekiyoArray are only read here, and an empty one makes the grid
     * handler show an error or skip the popup; HKamokuArray, BumonArray and BzTorihikiArray are
     * replaced on each matching focus event.
     */
    /**
     * Each middle-row reference array is created empty here, while the popup fields below stay
     * null until assigned.
     */
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();
    /**
     * 税区分
     */
    /* 消費税コードの配列定義 */
    CRefArray ZeikbnArray = new CRefArray();
    /**
     * 摘要
     */
    // 摘要履歴用
    //擬似摘要
    CRefArray TekiyoArray = new CRefArray();

    /*本文部のポップアップリスト*/
    /**
     * Each field holds only the latest popup; a new one is created on every focus of a matching
     * field instead of reusing the old one.
     */
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListBzTorihiki;
    CPopupRefSortList PopupListZeikbn;
    //擬似摘要
    CPopupRefSortList PopupListTekiyo;
    /**
     * 科目
     */
    //コメント部用ポップアップ
 
    /**
     * Row B keeps its own reference arrays and uses CActionPopupRefSortList popups, so its lists
     * are separate from the middle row's.
     */
    CRefArray KamokuArrayBtmB = new CRefArray();
    /**
     * Counterparts of the grid lists for the bottom section; they are rebuilt or read with
     * dateBtmB, not with the grid's voucher date.
     */
    CRefArray HKamokuArrayBtmB = new CRefArray();
    CRefArray BumonArrayBtmB = new CRefArray();
    CRefArray BzTorihikiArrayBtmB = new CRefArray();
    /**
     * 税区分
     */
    //科目の課税区分一覧
    CRefArray ZeikbnArrayBtmB = new CRefArray();
    /**
     * 摘要
     */
    /**
     * Reloaded after a description lookup from area B, filtered by the user's department codes.
     */
    //擬似摘要
    CRefArray TekiyoArrayBtmB = new CRefArray();

    /*底辺部のポップアップリスト*/
    //コメント部用ポップアップ
    CActionPopupRefSortList PopupListKamokuBtmB;
    /**
     * The bottom section uses CActionPopupRefSortList instead of CPopupRefSortList, built from the
     * same arguments in the same way.
     */
    CActionPopupRefSortList PopupListHKamokuBtmB;
    CActionPopupRefSortList PopupListBumonBtmB; 
    CActionPopupRefSortList PopupListBzTorihikiBtmB;
    CActionPopupRefSortList PopupListZeikbnBtmB;
    CActionPopupRefSortList PopupListTekiyoBtmB;

    /**
     * 伝票テンプレート独自条件のオブジェクト
     */
    /**
     * Typed as Object and null at start.
     */
    Object DenpyoTemplateJokenObject = null;

    // メニューからの起動か
    /**
     * JTableを表示できる状態にする時，trueとされる
     */
    protected boolean UpFromMenu = true;
    
    /**
     * 下部に表示されているデータ
     * 初期画面起動時，下部にはデータがないので，Nullとなる
     */
    CDenpyoArray.CDenpyoRecTanshiki mDenpyoRecBtmB_BK;
   
    JLabel lblShushiMdl = new JLabel();
    JLabel lblNaibuToriMdl = new JLabel();
    
    JLabel lblKariShushiKamoku = new JLabel();
    JLabel lblKashiShushiKamoku = new JLabel();
    JLabel lblShushi = new JLabel();
    JLabel lblNaibuTori = new JLabel();
    
    CAcRefText txtKariShushiKamoku = new CAcRefText(true);
    CAcRefText txtKashiShushiKamoku = new CAcRefText(true);
    CAcCheckBox chkShushi = new CAcCheckBox();
    /**
     * Every combo in this class is built from the same CCmConstant.NaibuTorihikiList, so they all
     * offer the same entries.
     */
    CAcCombo cmbNaibuTori = new CAcCombo(CCmConstant.NaibuTorihikiList);

    /** 資金収支用 */
    // 収支科目
    /**
     * Like the other per-row arrays, these get MaxMeisai null slots.
     */
    CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
    /**
     * These arrays are read and written only inside isShikinShushi() branches.
     */
    CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
    //Ｂ部品
    //資金収支チェックボックス
    // 収支フラグ
    CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];
    //内部取引コンボボックス
    // 内部取引区分
    CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];
    // 摘要行BtmA用
    // 収支科目
    
    CAcRefText txtKariShushiKamokuBtmA = new CAcRefText();
    /**
     * BtmA has shushi fields but BtmB has none, so dispLineBtmB has no shushi state to reset.
     */
    CAcRefText txtKashiShushiKamokuBtmA = new CAcRefText();
    // 収支フラグ
    CAcCheckBox chkShushiBtmA = new CAcCheckBox();
    // 内部取引区分
    CAcCombo cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);
    //収支科目
    
    CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();
    CAcRefText txtKashiShushiKamokuBtmB = new CAcRefText();
    CAcCheckBox chkShushiBtmB = new CAcCheckBox();
    CAcCombo cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);
    // paramation
  
    /**
     * Defaults to 0, while hyojiPattern below starts at 1.
     */
    int cntRead;
    /**
     * Sort pattern passed to MyArray.sort. The button label set with it reads 伝票日付順 for 1, 入力日時順
     * for 2 and 伝票番号順 for 3.
     */
    /**
     * Fed to COrderbyDenpyo as the sort value of every extraction.
     */
    // 伝票入力では一定の表示順を使う
    protected int hyojiPattern = 1;
    // 伝票テンプレート表示フレーム
    
    /** 伝票テンプレート */
    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;

    /**
     * Non-null while a template registration frame opened by Shift+F6 may be open; motoDenpyoClosed
     * sets it back to null.
     */
    protected CFrameLink mDenpyoTemplateMstFrameLink;
    /**
     * Taken from the start date that the search dialog returns.
     */
    //伝票サーバーからの伝票取得時の条件可変のための変数
    CAcNendo selKensakuNendo = null;
    /**
     * Guards dispData against re-entry and is cleared on every exit path.
     */
    boolean isDispData = false;
    /**
     * Inclusive range of month toggle indexes that setPreItems reselects; with both at -1, no
     * index satisfies i <= -1, so every toggle is cleared.
     */
    /**
     * First and last clicked month indices from setGetsuCurrent; -1 means no range is set.
     */
    
    /**
     * Both start at -1 and are not changed by the code in this class.
     */
    int SV_s_index = -1;
    int SV_e_index = -1;
	/**
	 * 月度をRefArrayから得てくる
	 */
    
    //マスク対応で登録日付簡易入力
	protected CRefArray GatsudoArrayAll = null;
	//検索条件 (true : AND / false : OR)
	/**
	 * true joins the filled-in conditions with AND, false with OR. initSqueeze resets it to AND
	 * each time the panel opens.
	 */
	
    //スクイーズのAND/OR条件
	protected boolean IsAndSqueeze = true;

	// 絞り込み欄のポップアップリスト（フォーカス取得時に作成する）
	//配列：スクイーズ用変数＆スクイーズPOPUP変数
	CRefArray SquKamokuArray;
	/**
	 * Unlike the middle-row reference arrays, the filter arrays and their popups are not created
	 * here, so they stay null until assigned.
	 */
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
	// 絞り込みパネルの高さ
	
	/**
	 * Starts at 21, and SqueeZing starts false.
	 */
	protected int SqueezeAdjustSize = 21;
	//スクイージングによる整合性チェックを行うかどうか
	/**
	 * Read by readMyArrayfromSvr to decide whether to reapply squeeze after an update reload.
	 */
	/**
	 * Chooses whether F5 and its menu item read as start or clear of narrowing.
	 */
	// 絞込み中かどうか
	/**
	 * Chooses where focus goes after a shokuchi mismatch is rejected. False focuses the amount field
	 * of the first shokuchi row; true focuses the current component.
	 */
	/**
	 * true while the panel is shown. initSqueeze flips it only after a real change, and its early
	 * returns rely on it.
	 */
	protected boolean SqueeZing = false;

	
    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
	public CDenpyoShinkeishikiFrm() throws CAcInstanceException {
        // Field initializers have already run here, so every component and per-row array exists;
        // the flag is set to false explicitly even though that is already its default.
        InitFlg = false;
        try {
            // Both arrays use the program ID from COperationInfo.getPgID(this). A CAcException
            // from either is rethrown as CAcInstanceException, so the caller gets no frame at all.
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            MyArray.setIsTanshiki(true);
            // The listener is attached to the upper array before IsMyArray is set and before the
            // lower array exists; the lower array gets no listener in this constructor.
            myArrayListenerShori();
            IsMyArray = true;
            MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
            MyArrayBtm.setIsTanshiki(true);
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        }
        // WindowListenerの有効化
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Window events were enabled just above, so AWT passes them to processWindowEvent even
        // when no listener is registered. pnlFG.setup runs only if jbInit returns normally.
        try {
            // UI定義
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch(Exception e) {
        	// Any exception other than CAcException is printed and not rethrown, so construction
        	// still completes, possibly with a partly built UI.
        	e.printStackTrace();
        }
	}
	
	/**
	 * 引数付きコンストラクタ（処理なし）
	 * @throws CAcException
	 */
	public CDenpyoShinkeishikiFrm(
            Set<Long> pgInfo,
            ArrayList<CSelElement> entryInfoList)
            throws CAcException{
	}
	
    /**
     * 明細の最大行数を返す
     */
    protected int getMaxMeisai() {
    	// Fixed at 12; because the MaxMeisai initializer calls this, the value sizes every per-row
    	// control array.
    	return 12;
    }
/*
 * Builds the absolute-pixel layout, menu bar and listeners of a data-entry window that extends
 * CSyreLiaFrm2. All of this happens in initBaseProperty, which places each component by chaining
 * its x or y off the getX, getWidth, getY or getHeight of a component placed earlier, and adds
 * extendstoW1024 and extendstoH768 to the sizes that stretch. Most text fields, the scroll bar and
 * tableModel come from the superclass; MyArrayBtm, declared here, is read by the listeners created
 * here. A mouse release on tableMst copies the chosen cell into the field that
 * JTableColumnObject.targetRef points at, records point and isFocusLostByTableMst, and moves focus
 * to that field. The Kari and Kashi toggles lock or unlock a Kamoku field of the second lower row,
 * depending on whether record 0 of MyArrayBtm is blank on that side.
 */
/**
 * Adds to CSyreLiaFrm2 a menu, a Gatsudo and date bar, a master table, column captions and a
 * two-row lower entry block. Fields that it positions without declaring them, such as tgbGatsudos,
 * txtDendt or jScrollBar1, are inherited from the superclass chain.
 */


    /**
     * Order matters throughout this method: most bounds are computed from components placed
     * earlier, so resizing or moving one component shifts everything chained after it. The method
     * ends by setting the title texts and the body interval and then calling setMaxKetasu.
     */
    protected void initBaseProperty() {

        // メイン画面設定
		this.setSize(new Dimension(830+extendstoW1024, 603+extendstoH768));

        // With the null layout set below, a component in this pane has no size until setBounds
        // gives it one, which is why every visible component here gets explicit bounds.
        contentPane = (JPanel) getContentPane();
        contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);

        // pnlFG gets the full window size. Every panel below is placed on the same pixel grid,
        // with extendstoW1024 added to the widths and extendstoH768 added only to the heights that
        // stretch, which are pnlMdlIpt and the scroll bar.
        pnlFG.setBounds(new Rectangle(0, 0, 830+extendstoW1024, 603+extendstoH768));
        pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		// Header strip starting at y 32, 50 pixels high, and non-opaque like pnlFG.
		pnlHdFGSub.setBounds(new Rectangle(0, 32, 820+extendstoW1024, 50));
        pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		// pnlTop spans y 82 to 177. Its 766+extendstoW1024 by 95 size matches the bounds given
		// later to scrollpaneMstArea.
		pnlTop.setBounds(new Rectangle(30, 82, 766+extendstoW1024, 95));
        pnlTop.setLayout(null);

        // Caption strip at y 180 that is 20 high, which is yPos, the height of the Mdl header
        // labels. The detail input area starts at y 200, directly below it.
        pnlMdlCaption.setBounds(new Rectangle(30, 180, 757+extendstoW1024, 20));
        pnlMdlCaption.setLayout(null);
		pnlMdlCaption.setOpaque(true);
		pnlMdlCaption.setBackground(CAcConstant.COLOR_SEPARATOR);

		// pnlSqueeze gets the same separator colour and opacity as the caption and input strips
		// around it.
		pnlSqueeze.setLayout(null);
		pnlSqueeze.setBackground(CAcConstant.COLOR_SEPARATOR);
		pnlSqueeze.setOpaque(true);

        // Detail input area, 110+extendstoH768 high. jScrollBar1 reuses this height, and the
        // AND/OR radio buttons are placed from its bottom edge.
        pnlMdlIpt.setBounds(new Rectangle(10, 200, 793+extendstoW1024, 110+extendstoH768));
        pnlMdlIpt.setLayout(null);
		pnlMdlIpt.setOpaque(true);
		pnlMdlIpt.setBackground(CAcConstant.COLOR_SEPARATOR);

		// Lower caption, 62 high. It holds lblDummy1 (21 high) above lblDendt (40 high), with the
		// Kari, Kashi and dummy captions across the first 21-pixel line.
		pnlBtmCaption.setBounds(new Rectangle(30, 476, 750+extendstoW1024, 62));
        pnlBtmCaption.setLayout(null);
		pnlBtmCaption.setOpaque(true);
		pnlBtmCaption.setBackground(CAcConstant.COLOR_SEPARATOR);

		// Lower input panel, 85 high, which is row A (42) plus a 1-pixel gap plus row B (42), as
		// laid out at the end of this method.
		pnlBtmIpt.setBounds(new Rectangle(30, 538, 750+extendstoW1024, 85));
        pnlBtmIpt.setLayout(null);
		pnlBtmIpt.setOpaque(true);
		pnlBtmIpt.setBackground(CAcConstant.COLOR_SEPARATOR);

        //メニューバー
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        //ファイル(F)
        menFile.setText("ファイル (F)");
        // Each menu and item below follows the same pattern: text with the mnemonic letter in
        // parentheses, setMnemonic with that letter, the panel background and FONT_MIDDLE.
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);

        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // The false argument makes the KeyStroke fire on key press rather than key release. Only
        // some items get accelerators: Ctrl with S, P, R, C, X, V, B and F.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        // Each item's anonymous ActionListener only forwards the event to the handler of matching
        // name; the behaviour lives in those handlers.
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

        meiPrint.setText("印刷 (P)");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });

        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
        meiRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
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

        //編集(E)
        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);

        meiCopy.setText("コピー (C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiCopy.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+X is bound to meiTrim, whose mnemonic is T, so the accelerator letter and the
        // mnemonic letter differ for this item.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });

        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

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

        meiTeikei.setText("マスタ登録 (S)");
        meiTeikei.setMnemonic('S');
        meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
        meiTeikei.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTeikei_actionPerformed(e);
            }
        });

        meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
        meiTorokuDentemp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorokuDentemp_actionPerformed(e);
            }
        });

        meiHyoji.setText("表示 (H)");
        meiHyoji.setMnemonic('H');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
        meiHyoji.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });

        meiKensaku.setText("検索 (R)");
        meiKensaku.setMnemonic('R');
        meiKensaku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKensaku.setFont(CAcConstant.FONT_MIDDLE);
        meiKensaku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKensaku_actionPerformed(e);
            }
        });

        meiKoushin.setText("修正 (M)");
        meiKoushin.setMnemonic('M');
        meiKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKoushin.setFont(CAcConstant.FONT_MIDDLE);
        meiKoushin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKoushin_actionPerformed(e);
            }
        });

        meiTsuika.setText("追加 (T)");
        meiTsuika.setMnemonic('T');
        meiTsuika.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTsuika.setFont(CAcConstant.FONT_MIDDLE);
        meiTsuika.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTsuika_actionPerformed(e);
            }
        });

        //移動(I)
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);

        meiSqueeze.setText("絞込み開始 (B)");
        meiSqueeze.setMnemonic('B');
        meiSqueeze.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiSqueeze.setFont(CAcConstant.FONT_MIDDLE);
        meiSqueeze.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiSqueeze_actionPerformed(e);
            }
        });

        meiFusenUp.setText("付箋▲ (B)");
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenUp.setFont(CAcConstant.FONT_MIDDLE);
        // Ctrl+B and Ctrl+F go to meiFusenUp_actionPerformed and meiFusenDown_actionPerformed.
        // These are separate methods from the ones that btnFusenup and btnFusendown call.
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
         meiFusenUp.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 meiFusenUp_actionPerformed(e);
             }
         });

        meiFusenDown.setText("付箋▼ (F)");
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenDown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
        meiFusenDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusenDown_actionPerformed(e);
            }
        });

        //設定(S)
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);

        meiDefBumon.setText("設定画面 (B)");
        meiDefBumon.setMnemonic('B');
        meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
        meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDefBumon_actionPerformed(e);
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

        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        //日付リテラル　20
        int yPos = 20;

        // The <html> prefix lets the JLabel break its text onto two lines at <br>. The 35-pixel
        // square at x 2 puts the first Gatsudo button at x 39, and yPos (20) is the base height
        // reused by the rest of this method.
        lblDendtHani.setText("<html>日付<br>範囲");
        lblDendtHani.setBounds(new Rectangle(2, 5, 35, 35));
        lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtHani.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtHani.setBorder(CAcConstant.BORDER_EMPTY);
        lblDendtHani.setOpaque(false);
        lblDendtHani.setHorizontalAlignment(JLabel.CENTER);
        // xPos is the running left edge for the Gatsudo buttons: 2 + 35 + 2 = 39. yPos1 is their
        // row top (3, then 23), w and h are their size, and xPos2 records where the first block
        // ends so that btnTuuki can follow it.
        int xPos = lblDendtHani.getX() + lblDendtHani.getWidth() + 2;
        int yPos1 = 3;
        int w = 44;
        int h = 20;
        int xPos2 = 0;

        // The Gatsudo buttons touch with no gap, so the border constant changes with grid
        // position. boder always holds the border for the next button and is chosen at the end of
        // the current iteration.
        Border boder = CAcConstant.BORDER_GRAY;
        // Each iteration places button i at (xPos, yPos1) and then computes where button i+1 goes.
        // The tested indexes split the buttons into a 6-by-2 block (0–5 on top, 6–11 below) and a
        // 2-by-2 block (12–13 on top, 14–15 below). At least 16 buttons are needed, because index
        // 15 is read after the loop.
        for( int i=0; i < tgbGatsudos.length; i++ ) {
            tgbGatsudos[i].setBounds(new Rectangle(xPos, yPos1, w, h));
            tgbGatsudos[i].setFont(CAcConstant.FONT_MIDDLE);
            tgbGatsudos[i].setBorder(boder);
            tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
            tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            tgbGatsudos[i].setHorizontalAlignment(JLabel.CENTER);
            tgbGatsudos[i].setToolTipText("日付範囲にこの月度をセットします");
            // After button 0 the next button sits directly to its right, at 39 + 44 = 83.
            if( i == 0 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_1011;
            }else if( i == 5 ) {
                xPos = tgbGatsudos[i-5].getX();
                yPos1 += tgbGatsudos[i].getHeight();
                boder = CAcConstant.BORDER_GRAY_0111;
            }else if( i == 6 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_0011;
            }else if( i == 11 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth() + 50;
                xPos2 = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                yPos1 = 3;
                boder = CAcConstant.BORDER_GRAY;
            }else if( i == 12 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_1011;
            }else if( i == 13 ) {
                xPos = tgbGatsudos[i-1].getX();
                yPos1 += tgbGatsudos[i].getHeight();
                boder = CAcConstant.BORDER_GRAY_0111;
            }else if( i == 14 ) {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
                boder = CAcConstant.BORDER_GRAY_0011;
            }else {
                xPos = tgbGatsudos[i].getX() + tgbGatsudos[i].getWidth();
            }
        }

        btnTuuki.setText("通期");
        // yPos1 is 23 after the loop, because the i == 13 branch was the last to change it. So
        // btnTuuki sits on the second line at x 303 + 3 = 306, just right of the first block.
        btnTuuki.setBounds(new Rectangle(xPos2 + 3, yPos1, w, h));
        btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
        btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
        btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnTuuki.setHorizontalAlignment(JLabel.CENTER);
        btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");

        // x is 397 + 44 + 10 = 451, measured from button 15. y is 1 * 20 - 6 = 14, which roughly
        // centres this 20-high field between the two button lines spanning y 3 to 43.
        txtSttdendt.setBounds(new Rectangle(tgbGatsudos[15].getX() + tgbGatsudos[15].getWidth() + 10, 1 * yPos - 6, 80, yPos));
        txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
        txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKara.setText("～");
        // The date fields are chained left to right at y 14: lblKara at 451 + 80 = 531,
        // txtEnddendt at 531 + 25 = 556, and lblState at 556 + 80 + 2 = 638.
        lblKara.setBounds(new Rectangle(txtSttdendt.getX() + txtSttdendt.getWidth(), txtSttdendt.getY(), 25, yPos));
        lblKara.setFont(CAcConstant.FONT_MIDDLE);
        lblKara.setBorder(CAcConstant.BORDER_EMPTY);
        lblKara.setHorizontalAlignment(JLabel.CENTER);

        txtEnddendt.setBounds(new Rectangle(lblKara.getX()+ lblKara.getWidth(), lblKara.getY(), 80, yPos));
        txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
        txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
        txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);

        lblState.setBounds(new Rectangle(txtEnddendt.getX() + txtEnddendt.getWidth() + 2, txtEnddendt.getY(), 20, yPos));
        lblState.setFont(CAcConstant.FONT_MIDDLE);
        lblState.setBorder(CAcConstant.BORDER_EMPTY);
        lblState.setHorizontalAlignment(SwingConstants.RIGHT);
        lblState.setForeground(Color.red);

        // 表示～表示切替　ボタン
        int w0 = 44;
        btnHyoji.setText("表示");
        // The action buttons are 44 wide and 2 * yPos = 40 high, spanning both Gatsudo lines from
        // y 3. btnHyoji starts at 638 + 20 + 5 = 663. btnHyojiOrder, btnKirikae and btnFusenup
        // each leave a 5-pixel gap; the other buttons touch their left neighbour.
        btnHyoji.setBounds(new Rectangle(lblState.getX() + lblState.getWidth() + 5, 3, w0, 2 * yPos));
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

        tgbKensaku.setText("検索");
        // tgbKensaku, btnKoushin and btnTsuika touch btnHyoji and sit at 707, 751 and 795. They
        // use BORDER_GRAY_1011, like the touching Gatsudo buttons.
        tgbKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), w0, 2 * yPos));
        tgbKensaku.setFont(CAcConstant.FONT_MIDDLE);
        tgbKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
        tgbKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        tgbKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        tgbKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(tgbKensaku.getX() + tgbKensaku.getWidth(), tgbKensaku.getY(), w0, 2 * yPos));
        btnKoushin.setFont(CAcConstant.FONT_MIDDLE);
        btnKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnKoushin.setMargin(CAcConstant.MARGIN_ZERO);
        btnKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(btnKoushin.getX() + btnKoushin.getWidth(), btnKoushin.getY(), w0, 2 * yPos));
        btnTsuika.setFont(CAcConstant.FONT_MIDDLE);
        btnTsuika.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnTsuika.setMargin(CAcConstant.MARGIN_ZERO);
        btnTsuika.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTsuika.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
        // After a 5-pixel gap, btnHyojiOrder is at 795 + 44 + 5 = 844, btnKirikae at 893 and
        // btnFusenup at 942, with btnFusendown directly after it at 986.
        btnHyojiOrder.setBounds(new Rectangle(btnTsuika.getX() + btnTsuika.getWidth() + 5, btnTsuika.getY(), w0, 2 * yPos));
        btnHyojiOrder.setFont(CAcConstant.FONT_MIDDLE);
        btnHyojiOrder.setBorder(CAcConstant.BORDER_GRAY);
        btnHyojiOrder.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyojiOrder.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyojiOrder.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKirikae.setText("<html><center>表示<br>切替</center></html>");
        btnKirikae.setBounds(new Rectangle(btnHyojiOrder.getX() + btnHyojiOrder.getWidth() + 5, btnHyojiOrder.getY(), w0, 2 * yPos));
        btnKirikae.setFont(CAcConstant.FONT_MIDDLE);
        btnKirikae.setBorder(CAcConstant.BORDER_GRAY);
        btnKirikae.setMargin(CAcConstant.MARGIN_ZERO);
        btnKirikae.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKirikae.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(btnKirikae.getX() + btnKirikae.getWidth() + 5, btnKirikae.getY(), w0, 2 * yPos));
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnFusenup_actionPerformed(e);
            }
        });

        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), w0, 2 * yPos));
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnFusendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnFusendown_actionPerformed(e);
            }
        });

        // With no header, single selection and no default editor, the table acts purely as a
        // picker. setDefaultEditor(Object.class, null) leaves cells with no editor, so a click
        // selects a cell instead of starting an edit.
        tableMst.setTableHeader(null);
        tableMst.setCellSelectionEnabled(true);
        tableMst.setDefaultEditor(java.lang.Object.class, null);
        tableMst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only the mouse release is handled. By then the press has already updated the selection,
        // so the selected row and column are the clicked cell. Selection changes made with the
        // keyboard do not reach this handler.
        tableMst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent e) {
                setText();
            }

            // Applies the selected cell to the field that JTableColumnObject.targetRef points at,
            // and does nothing when no cell is selected (row or column -1). With a cell selected,
            // focus always moves to targetRef, even if the cell has no id or the target is not
            // AcEditable; only the copying of values depends on those two checks.
            protected void setText() {
                int row = tableMst.getSelectedRow();
                int col = tableMst.getSelectedColumn();
                if(row >= 0 && col >= 0) {
                    // Every cell value must be a JTableColumnObject, or this cast throws
                    // ClassCastException. A null cell value throws on obj.getId().
                    JTableColumnObject obj = (JTableColumnObject)tableMst.getValueAt(row, col);
                    if( obj.getId() != null && JTableColumnObject.targetRef.getAcEditable() ) {//処理を行う
    	                // The txtTekiyoBtmB2 target is handled differently from the others. The
    	                // picked name is appended to txtTekiyoBtmB rather than written into
    	                // txtTekiyoBtmB2, and txtTekiyoBtmB2 is then emptied.
    	                if( JTableColumnObject.targetRef == txtTekiyoBtmB2 ) {//摘要
    	                	// HyojiMeisho is trimmed with CSjis.AcTrim. A name that trims to an
    	                	// empty string changes nothing, and txtTekiyoBtmB2 keeps its text in
    	                	// that case.
    	                	String tekiyoBtmB2 = CSjis.AcTrim(obj.getRefRec().HyojiMeisho);
    	                	if( !tekiyoBtmB2.equals("") ) {
    		    	            // Record 1 of MyArrayBtm is cast to CDenpyoRecTanshiki. Its
    		    	            // TanshikiShiwake is passed to checktxtTekiyo together with the
    		    	            // updated txtTekiyoBtmB.
    		    	            CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
    		                    CShiwake shiwake = rec.TanshikiShiwake;
    		                    // The name is appended, not substituted: picking names "A" and
    		                    // then "B" on an empty txtTekiyoBtmB leaves "AB".
    		                    txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + tekiyoBtmB2);
    		                    checktxtTekiyo(txtTekiyoBtmB,shiwake);
    		                    // Clearing txtTekiyoBtmB2 after the append means the next pick
    		                    // starts from an empty field.
    		                    txtTekiyoBtmB2.setText("");
    	                	}
    	                }else {//コード
                            // For every other target, the display name goes into the field's text
                            // and the cell's record goes into setRefRec. The text and the record
                            // therefore always come from the same cell.
                            JTableColumnObject.targetRef.setText(obj.getMeisyo());
                            JTableColumnObject.targetRef.setRefRec(obj.getRefRec());
    	                }
    	                // Selects the same cell again with toggle and extend both false, so it
    	                // stays the only selected cell after the field update.
    	                tableMst.changeSelection(row, col, false, false);
                    }
	                // NextCompo is pointed at the target field before focus is requested, and this
	                // happens whether or not any values were copied.
	                NextCompo = JTableColumnObject.targetRef;
	                //標準コードの空欄へフォーカスを移す
	                JViewport v = scrollpaneMstArea.getViewport();
	                // The viewport position is read before focus moves, so point holds the scroll
	                // position of the master table area as it was at the click.
	                point = v.getViewPosition();
	                // The flag is set immediately before requestFocusInWindow, so it is already
	                // true when the focus change caused by this click is processed.
	                isFocusLostByTableMst = true;
                	// requestFocusInWindow moves focus only within this window, and the request
                	// can be refused, for example if the target cannot take focus.
                	JTableColumnObject.targetRef.requestFocusInWindow();
                }
            }
        });

        // The scroll pane gets the same 766+extendstoW1024 by 95 size as pnlTop, starting from its
        // own origin.
        scrollpaneMstArea.setBounds(new Rectangle(0, 0, 766+extendstoW1024, 95));

        //明細見出し
        lblDendtMdl.setText("日付");
        // The Mdl header labels form one 20-high line, each starting at the right edge of the
        // previous one. 日付 is at 0 and 伝票番号 at 80 (80 wide each), four 102-wide Kamoku labels
        // start at 160, and four 54-wide labels start at 568. Then come 税区分 at 784 (74 wide), 金額
        // at 858 and 消費税 at 957 (99 each), and 摘要 at 1056 (345 wide), ending at 1401.
        lblDendtMdl.setBounds(new Rectangle(0, 0, 80, yPos));
        // Only the first label uses the full BORDER_GRAY. The labels touching it on the right use
        // BORDER_GRAY_1011, the same scheme as the touching Gatsudo buttons.
        lblDendtMdl.setBorder(CAcConstant.BORDER_GRAY);
		lblDendtMdl.setOpaque(true);
        lblDendtMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendtMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtMdl.setHorizontalAlignment(JLabel.CENTER);

        lblDennoMdl.setText("伝票番号");
        lblDennoMdl.setBounds(new Rectangle(lblDendtMdl.getX() + lblDendtMdl.getWidth(), lblDendtMdl.getY(), 80, yPos));
        lblDennoMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDennoMdl.setOpaque(true);
        lblDennoMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDennoMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDennoMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblDennoMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariKamokuMdl.setText("借方科目");
        lblKariKamokuMdl.setBounds(new Rectangle(lblDennoMdl.getX() + lblDennoMdl.getWidth(), lblDennoMdl.getY(), 102, yPos));
        lblKariKamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariKamokuMdl.setOpaque(true);
        lblKariKamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariHkamokuMdl.setText("補助");
        lblKariHkamokuMdl.setBounds(new Rectangle(lblKariKamokuMdl.getX() + lblKariKamokuMdl.getWidth(), lblKariKamokuMdl.getY(), 102, yPos));
        lblKariHkamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariHkamokuMdl.setOpaque(true);
        lblKariHkamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHkamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHkamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHkamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiKamokuMdl.setText("貸方科目");
        lblKashiKamokuMdl.setBounds(new Rectangle(lblKariHkamokuMdl.getX() + lblKariHkamokuMdl.getWidth(), lblKariHkamokuMdl.getY(), 102, yPos));
        lblKashiKamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiKamokuMdl.setOpaque(true);
		lblKashiKamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiHkamokuMdl.setText("補助");
        lblKashiHkamokuMdl.setBounds(new Rectangle(lblKashiKamokuMdl.getX() + lblKashiKamokuMdl.getWidth(), lblKashiKamokuMdl.getY(), 102, yPos));
        lblKashiHkamokuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiHkamokuMdl.setOpaque(true);
		lblKashiHkamokuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHkamokuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHkamokuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHkamokuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariBumonMdl.setText("部門");
        lblKariBumonMdl.setBounds(new Rectangle(lblKashiHkamokuMdl.getX() + lblKashiHkamokuMdl.getWidth(), lblKashiHkamokuMdl.getY(), 54, yPos));
        lblKariBumonMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariBumonMdl.setOpaque(true);
        lblKariBumonMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumonMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumonMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumonMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiBumonMdl.setText("部門");
        lblKashiBumonMdl.setBounds(new Rectangle(lblKariBumonMdl.getX() + lblKariBumonMdl.getWidth(), lblKariBumonMdl.getY(), 54, yPos));
        lblKashiBumonMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiBumonMdl.setOpaque(true);
        lblKashiBumonMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumonMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumonMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumonMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKariTorihikiMdl.setText("取引先");
        lblKariTorihikiMdl.setBounds(new Rectangle(lblKashiBumonMdl.getX() + lblKashiBumonMdl.getWidth(), lblKashiBumonMdl.getY(), 54, yPos));
        lblKariTorihikiMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariTorihikiMdl.setOpaque(true);
        lblKariTorihikiMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihikiMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihikiMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihikiMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKashiTorihikiMdl.setText("取引先");
        lblKashiTorihikiMdl.setBounds(new Rectangle(lblKariTorihikiMdl.getX() + lblKariTorihikiMdl.getWidth(), lblKariTorihikiMdl.getY(), 54, yPos));
        lblKashiTorihikiMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiTorihikiMdl.setOpaque(true);
        lblKashiTorihikiMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihikiMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihikiMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihikiMdl.setHorizontalAlignment(JLabel.CENTER);

        lblZeikbnMdl.setText("税区分");
        lblZeikbnMdl.setBounds(new Rectangle(lblKashiTorihikiMdl.getX() + lblKashiTorihikiMdl.getWidth(), lblKashiTorihikiMdl.getY(), 74, yPos));
        lblZeikbnMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblZeikbnMdl.setOpaque(true);
        lblZeikbnMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbnMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbnMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbnMdl.setHorizontalAlignment(JLabel.CENTER);

        lblKingakuMdl.setText("金額");
        lblKingakuMdl.setBounds(new Rectangle(lblZeikbnMdl.getX() + lblZeikbnMdl.getWidth(), lblZeikbnMdl.getY(), 99, yPos));
        lblKingakuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingakuMdl.setOpaque(true);
        lblKingakuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingakuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingakuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblKingakuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblZeigakuMdl.setText("消費税");
        lblZeigakuMdl.setBounds(new Rectangle(lblKingakuMdl.getX() + lblKingakuMdl.getWidth(), lblKingakuMdl.getY(), 99, yPos));
        lblZeigakuMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblZeigakuMdl.setOpaque(true);
        lblZeigakuMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigakuMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigakuMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigakuMdl.setHorizontalAlignment(JLabel.CENTER);

        lblTekiyoMdl.setText("摘要");
        lblTekiyoMdl.setBounds(new Rectangle(lblZeigakuMdl.getX() + lblZeigakuMdl.getWidth(), lblZeigakuMdl.getY(), 345, yPos));
        lblTekiyoMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblTekiyoMdl.setOpaque(true);
        lblTekiyoMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyoMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyoMdl.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyoMdl.setHorizontalAlignment(JLabel.CENTER);
        //絞込み条件行
        int squX1 = 0;
        int squY1 = 0;
        // This fill colour is shared by btnSquFusen and every txtSqu field, and all of them start
        // disabled.
        Color color = new Color(255, 230, 217);

        // The filter line follows the start of the entry line: a 20-wide btnSquFusen, then
        // txtSquDendt at x 20 and txtSquDenno at x 100. Their widths come from lblDendtMdl and
        // lblDennoMdl (80 each), and their height is yPos + 1 = 21.
        btnSquFusen.setBounds(new Rectangle(squX1, squY1, 20, yPos + 1));
        btnSquFusen.setBackground(color);
        btnSquFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnSquFusen.setEnabled(false);

        txtSquDendt.setBounds(new Rectangle(btnSquFusen.getX() + btnSquFusen.getWidth(), squY1, lblDendtMdl.getWidth(), yPos + 1));
        txtSquDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDendt.setHorizontalAlignment(JLabel.LEFT);
        txtSquDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtSquDendt.setEnabled(false);
        txtSquDendt.setBackground(color);

        txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX() + txtSquDendt.getWidth(), txtSquDendt.getY(), lblDennoMdl.getWidth(), yPos + 1));
        txtSquDenno.setHorizontalAlignment(JLabel.RIGHT);
        txtSquDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDenno.setEnabled(false);
        txtSquDenno.setBackground(color);

        txtSquKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariKamoku.setEnabled(false);
        txtSquKariKamoku.setBackground(color);

        txtSquKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariBumon.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariBumon.setEnabled(false);
        txtSquKariBumon.setBackground(color);

        txtSquKariHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariHKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariHKamoku.setEnabled(false);
        txtSquKariHKamoku.setBackground(color);

        txtSquKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariTorihiki.setHorizontalAlignment(JLabel.LEFT);
        txtSquKariTorihiki.setEnabled(false);
        txtSquKariTorihiki.setBackground(color);
        // The same condition is tested separately for each of the eight Torihiki fields: the two
        // txtSqu fields, txtKariTorihiki and txtKashiTorihiki, and the Kari and Kashi fields of
        // rows A and B. isTorihikiZanKanri() is therefore called once per field, and each field
        // gets the same getSonotaID() value.
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtSquKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiKamoku.setEnabled(false);
        txtSquKashiKamoku.setBackground(color);

        txtSquKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiBumon.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiBumon.setEnabled(false);
        txtSquKashiBumon.setBackground(color);

        txtSquKashiHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiHKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiHKamoku.setEnabled(false);
        txtSquKashiHKamoku.setBackground(color);

        txtSquKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiTorihiki.setHorizontalAlignment(JLabel.LEFT);
        txtSquKashiTorihiki.setEnabled(false);
        txtSquKashiTorihiki.setBackground(color);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtSquKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquZeikbn.setHorizontalAlignment(JLabel.LEFT);
        txtSquZeikbn.setEnabled(false);
        txtSquZeikbn.setBackground(color);

        txtSquKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKingaku.setHorizontalAlignment(JLabel.RIGHT);
        txtSquKingaku.setEnabled(false);
        txtSquKingaku.setBackground(color);

        txtSquShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShohizei.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShohizei.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShohizei.setHorizontalAlignment(JLabel.RIGHT);
        txtSquShohizei.setEnabled(false);
        txtSquShohizei.setBackground(color);

        txtSquTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquTekiyo.setHorizontalAlignment(JLabel.LEFT);
        txtSquTekiyo.setEnabled(false);
        txtSquTekiyo.setBackground(color);

        // x is fixed at 760. y is the bottom of pnlMdlIpt plus 2, that is 200 + 110 +
        // extendstoH768 + 2 = 312 + extendstoH768, so the radio buttons move down as the detail
        // area grows.
        radSqueezeAnd.setBounds(new Rectangle(760, pnlMdlIpt.getY() + pnlMdlIpt.getHeight() + 2, 120, yPos));
        radSqueezeAnd.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeAnd.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeAnd.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeAnd.setEnabled(false);
        radSqueezeAnd.setOpaque(false);
        radSqueezeAnd.setText("ANDで絞込み");

        // radSqueezeOr sits 5 pixels right of radSqueezeAnd, at 760 + 120 + 5 = 885, and copies
        // its width and height.
        radSqueezeOr.setBounds(new Rectangle(radSqueezeAnd.getX() + radSqueezeAnd.getWidth() + 5, radSqueezeAnd.getY(), radSqueezeAnd.getWidth(), radSqueezeAnd.getHeight()));
        radSqueezeOr.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeOr.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeOr.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeOr.setOpaque(false);
        radSqueezeOr.setEnabled(false);
        radSqueezeOr.setText("ORで絞込み");

        // Both buttons join grpSqueeze, AND with true and OR with false. Like the filter fields,
        // both start disabled.
        grpSqueeze.add(radSqueezeAnd, true);
        grpSqueeze.add(radSqueezeOr, false);

       //仕訳明細
        jScrollBar1.setBounds(new Rectangle(777+extendstoW1024, 0, 16, 110+extendstoH768));
        // The bar is 16 wide at x 777 + extendstoW1024 and has the detail area's height, so it
        // fills the last 16 pixels of the 793 + extendstoW1024 width that pnlMdlIpt has. The range
        // is 0 to MaxMeisai - 1, and the visible amount and block increment are both MaxMeisai;
        // for MaxMeisai 10, the range is 0..9 and a block step moves 10. The listener is added
        // after these setters, so the adjustments they cause are not sent to onScrollBarChanged.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
         public void adjustmentValueChanged(AdjustmentEvent e) {
             onScrollBarChanged(e);
         }
        });

        //上部仕訳パネル
        btnFusen.setBounds(new Rectangle(0, 0, 20, yPos + 1));
        // The upper entry line repeats the start of the filter line: btnFusen is 20 wide, and each
        // text field then starts at the previous field's right edge at y 0, with every field yPos
        // + 1 = 21 high.
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // Resulting x positions: txtDendt 20, txtDenno 100, txtKariKamoku 180, txtKariHkamoku 282
        // and txtKariBumon 384. Then txtKariTorihiki 486 (212 wide), txtKashiKamoku 698,
        // txtKashiHkamoku 800, txtKashiBumon 902 and txtKashiTorihiki 1004 (212 wide). Last come
        // txtZeikbn 1216 (174 wide), txtKingaku 1390, txtZeigaku 1489, and the two Tekiyo fields
        // at 1588.
        txtDendt.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), btnFusen.getY(), 80, yPos + 1));
        txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setHorizontalAlignment(JLabel.LEFT);
        txtDenno.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth(), txtDendt.getY(), 80, yPos + 1));
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setHorizontalAlignment(JLabel.RIGHT);
        txtKariKamoku.setBounds(new Rectangle(txtDenno.getX() + txtDenno.getWidth(), txtDenno.getY(), 102, yPos + 1));
        txtKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX() + txtKariKamoku.getWidth(), txtKariKamoku.getY(), 102, yPos + 1));
        txtKariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumon.setBounds(new Rectangle(txtKariHkamoku.getX() + txtKariHkamoku.getWidth(), txtKariHkamoku.getY(), 102, yPos + 1));
        txtKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumon.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihiki.setBounds(new Rectangle(txtKariBumon.getX() + txtKariBumon.getWidth(), txtKariBumon.getY(), 212, yPos + 1));
        txtKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihiki.setHorizontalAlignment(JLabel.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtKashiKamoku.setBounds(new Rectangle(txtKariTorihiki.getX() + txtKariTorihiki.getWidth(), txtKariTorihiki.getY(), 102, yPos + 1));
        txtKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX() + txtKashiKamoku.getWidth(), txtKashiKamoku.getY(), 102, yPos + 1));
        txtKashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamoku.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumon.setBounds(new Rectangle(txtKashiHkamoku.getX() + txtKashiHkamoku.getWidth(), txtKashiHkamoku.getY(), 102, yPos + 1));
        txtKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumon.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihiki.setBounds(new Rectangle(txtKashiBumon.getX() + txtKashiBumon.getWidth(), txtKashiBumon.getY(), 212, yPos + 1));
        txtKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihiki.setHorizontalAlignment(JLabel.LEFT);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtZeikbn.setBounds(new Rectangle(txtKashiTorihiki.getX() + txtKashiTorihiki.getWidth(), txtKashiTorihiki.getY(), 174, yPos + 1));
        txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbn.setHorizontalAlignment(JLabel.LEFT);
        txtKingaku.setBounds(new Rectangle(txtZeikbn.getX() + txtZeikbn.getWidth(), txtZeikbn.getY(), 99, yPos + 1));
        txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingaku.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigaku.setBounds(new Rectangle(txtKingaku.getX() + txtKingaku.getWidth(), txtKingaku.getY(), 99, yPos + 1));
        txtZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigaku.setHorizontalAlignment(JLabel.RIGHT);
        // txtCodeTekiyo and txtTekiyo share x 1588. txtCodeTekiyo is hidden and not AcEditable, so
        // the visible field at that position is txtTekiyo, which is 3459 wide.
        txtCodeTekiyo.setBounds(new Rectangle(txtZeigaku.getX() + txtZeigaku.getWidth(), txtZeigaku.getY(), 60, yPos + 1));
        txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtCodeTekiyo.setHorizontalAlignment(JLabel.LEFT);
        txtCodeTekiyo.setVisible(false);
        txtCodeTekiyo.setAcEditable(false);
        txtTekiyo.setBounds(new Rectangle(txtZeigaku.getX() + txtZeigaku.getWidth(), txtZeigaku.getY(), 3459, yPos + 1));
        txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyo.setHorizontalAlignment(JLabel.LEFT);

        //下部仕訳パネル左側A
        lblDummy1.setBounds(new Rectangle(0, 0, 80, yPos + 1));
        // lblDummy1 fills the 80-pixel date column on the first caption line, above lblDendt.
        lblDummy1.setBorder(CAcConstant.BORDER_GRAY);
		lblDummy1.setOpaque(true);
        lblDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblButtonKari.setText("借方");
        // The width is 102 * 2 + 92 = 296, which equals the 119-wide Kamoku caption plus the
        // 177-wide HojoKamoku caption below it. It starts 1 pixel right of lblDummy1, at x 81.
        lblButtonKari.setBounds(new Rectangle(lblDummy1.getX() + lblDummy1.getWidth() + 1, lblDummy1.getY(), 102 * 2 + 92, yPos + 1));
        lblButtonKari.setFont(CAcConstant.FONT_MIDDLE);
        lblButtonKari.setBorder(CAcConstant.BORDER_GRAY);
        lblButtonKari.setMargin(CAcConstant.MARGIN_ZERO);
        lblButtonKari.setBackground(CAcConstant.COLOR_BG_BUTTON);
        lblButtonKari.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblButtonKari.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// When ActionListener runs, the toggle has already flipped its selection, so
            	// isSelected reports the state after the click.
            	CAcToggleButton btn = (CAcToggleButton)e.getSource();
            	if( btn.isSelected() ) {
            		CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
                	// The lock is accepted only when the Karikata side of record 0 is not blank
                	// according to IsBlankShiwake. On a blank side the click is undone with
                	// setSelected(false), which fires no ActionEvent, so this listener does not
                	// run again and the label stays 借方.
                	if( !rec.DenLine.Karikata.IsBlankShiwake() ) {
	                	btn.setText("借方【固定】");
	//借方科目を無効にして固定する
	                    txtKariKamokuBtmB.setEnabled(false);
	                    // Focus goes to txtDendtBtmB both after locking and after unlocking, but
	                    // not when the lock is refused.
	                    txtDendtBtmB.requestFocus();
                	}else {
                		btn.setSelected(false);
                	}
            	}else {
            		// Deselecting restores the plain caption and enables txtKariKamokuBtmB again,
            		// whatever record 0 holds at that moment.
            		btn.setText("借方");
            		txtKariKamokuBtmB.setEnabled(true);
                    txtDendtBtmB.requestFocus();
            	}
            }
        });

        lblButtonKashi.setText("貸方");
        // lblButtonKashi is placed 1 pixel right of lblButtonKari, at x 378, with the same 296
        // width. Its listener mirrors the Kari one but checks Kashikata of record 0 and locks
        // txtKashiKamokuBtmB.
        lblButtonKashi.setBounds(new Rectangle(lblButtonKari.getX() + lblButtonKari.getWidth() + 1, lblButtonKari.getY(), lblButtonKari.getWidth(), yPos + 1));
        lblButtonKashi.setFont(CAcConstant.FONT_MIDDLE);
        lblButtonKashi.setBorder(CAcConstant.BORDER_GRAY);
        lblButtonKashi.setMargin(CAcConstant.MARGIN_ZERO);
        lblButtonKashi.setBackground(CAcConstant.COLOR_BG_BUTTON);
        lblButtonKashi.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblButtonKashi.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
            	CAcToggleButton btn = (CAcToggleButton)e.getSource();
            	if( btn.isSelected() ) {
            		CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
                	if( !rec.DenLine.Kashikata.IsBlankShiwake() ) {
                		btn.setText("貸方【固定】");
                		txtKashiKamokuBtmB.setEnabled(false);
                        txtDendtBtmB.requestFocus();
                	}else {
                		btn.setSelected(false);
                	}
            	}else {
            		btn.setText("貸方");
            		txtKashiKamokuBtmB.setEnabled(true);
                    txtDendtBtmB.requestFocus();
            	}
            }
        });

        // x is 378 + 296 + 1 = 675, and the width of 299 equals 80 + 109 + 110, the widths of
        // lblZeikbn, lblKingaku and lblZeigaku placed under it. lblTekiyo reuses this width.
        lblDummy2.setBounds(new Rectangle(lblButtonKashi.getX() + lblButtonKashi.getWidth() + 1, lblButtonKashi.getY(), 299, yPos + 1));
        lblDummy2.setBorder(CAcConstant.BORDER_GRAY);
		lblDummy2.setOpaque(true);
		lblDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);

        lblDendt.setText("日付");
        // lblDendt starts at y 21, below lblDummy1, and is 2 * yPos = 40 high, so it spans both
        // caption lines beside the two-line Kamoku captions.
        lblDendt.setBounds(new Rectangle(lblDummy1.getX(), lblDummy1.getY() + lblDummy1.getHeight(), lblDummy1.getWidth(), 2 * yPos));
        lblDendt.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblDendt.setOpaque(true);
        lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        lblDendt.setHorizontalAlignment(JLabel.CENTER);

        lblKariKamoku.setText("科目");
        // Each side forms a 2-by-2 caption grid. Kamoku at (81, 21) sits above Bumon at (81, 41),
        // both 119 wide, and HojoKamoku at (200, 21) sits above Torihiki at (200, 41), both 177
        // wide. The Kashi grid repeats this from x 378 and 497.
        lblKariKamoku.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 1, lblDendt.getY(), 119, yPos));
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKariBumon.setText("部門");
        lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(), lblKariKamoku.getWidth(), yPos));
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumon.setHorizontalAlignment(JLabel.CENTER);

        lblKariHojoKamoku.setText("補助科目");
        lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(), 177, yPos));
        lblKariHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariHojoKamoku.setOpaque(true);
        lblKariHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHojoKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKariTorihiki.setText("取引先");
        lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), lblKariHojoKamoku.getY() + lblKariHojoKamoku.getHeight(), lblKariHojoKamoku.getWidth(), yPos));
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihiki.setHorizontalAlignment(JLabel.CENTER);

        lblKashiKamoku.setText("科目");
        // The +1 leaves a 1-pixel gap between the two sides: 200 + 177 + 1 = 378, which matches
        // lblButtonKashi's x.
        lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX() + lblKariHojoKamoku.getWidth() + 1, lblKariHojoKamoku.getY(), 119, yPos));
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(), lblKashiKamoku.getWidth(), yPos));
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0111);
		lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumon.setHorizontalAlignment(JLabel.CENTER);

        lblKashiHojoKamoku.setText("補助科目");
        lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), 177, yPos));
        lblKashiHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiHojoKamoku.setOpaque(true);
		lblKashiHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHojoKamoku.setHorizontalAlignment(JLabel.CENTER);

        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), lblKashiHojoKamoku.getY() + lblKashiHojoKamoku.getHeight(), lblKashiHojoKamoku.getWidth(), yPos));
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihiki.setHorizontalAlignment(JLabel.CENTER);

        lblZeikbn.setText("税区分");
        // 税区分 is at 497 + 177 + 1 = 675, followed by 金額 at 755 and 消費税 at 864 on the first line.
        // 摘要 takes the full 299 width on the second line from x 675.
        lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX() + lblKashiHojoKamoku.getWidth() + 1, lblKashiHojoKamoku.getY(), 80, yPos));
        lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblZeikbn.setOpaque(true);
        lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbn.setHorizontalAlignment(JLabel.CENTER);

        lblKingaku.setText("金額");
        lblKingaku.setBounds(new Rectangle(lblZeikbn.getX() + lblZeikbn.getWidth(), lblZeikbn.getY(), 109, yPos));
        lblKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKingaku.setOpaque(true);
        lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
        lblKingaku.setHorizontalAlignment(JLabel.CENTER);

        lblZeigaku.setText("消費税");
        lblZeigaku.setBounds(new Rectangle(lblKingaku.getX() + lblKingaku.getWidth(), lblKingaku.getY(), 110, yPos));
        lblZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeigaku.setOpaque(true);
        lblZeigaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigaku.setHorizontalAlignment(JLabel.CENTER);

        lblTekiyo.setText("摘要");
        lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), lblZeikbn.getY() + lblZeikbn.getHeight(), lblDummy2.getWidth(), yPos));
        lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
        lblTekiyo.setOpaque(true);
        lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyo.setHorizontalAlignment(JLabel.CENTER);

        //1行目
        txtDendtBtmA.setBounds(new Rectangle(0, 0, 80, 2 * (yPos + 1)));
        txtDendtBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtDendtBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtDendtBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendtBtmA.setHorizontalAlignment(JLabel.LEFT);
        // Row A is display only: every field in it gets COLOR_FG_READONLY and
        // setAcEditable(false).
        txtDendtBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtDendtBtmA.setAcEditable(false);

        // Row A fields take their widths from the caption labels above, so changing a caption
        // width moves the fields with it. txtDendtBtmA is 2 * (yPos + 1) = 42 high, matching the
        // two 21-high field lines beside it.
        txtKariKamokuBtmA.setBounds(new Rectangle(txtDendtBtmA.getX() + txtDendtBtmA.getWidth() + 1, txtDendtBtmA.getY(), lblKariKamoku.getWidth(), yPos + 1));
        txtKariKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariKamokuBtmA.setAcEditable(false);

        // The field positions mirror the captions. Kamoku at (81, 0) sits over Bumon at (81, 21),
        // HojoKamoku at (200, 0) over Torihiki at (200, 21), and the Kashi fields use 378 and 497.
        // Then come Zeikbn at 675, Kingaku at 755 and Zeigaku at 864, with Tekiyo at (675, 21),
        // 299 wide.
        txtKariBumonBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX(), txtKariKamokuBtmA.getY() + txtKariKamokuBtmA.getHeight(), txtKariKamokuBtmA.getWidth(), yPos + 1));
        txtKariBumonBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariBumonBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumonBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumonBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariBumonBtmA.setAcEditable(false);

        txtKariHkamokuBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX() + txtKariKamokuBtmA.getWidth(), txtKariKamokuBtmA.getY(), lblKariHojoKamoku.getWidth(), yPos + 1));
        txtKariHkamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariHkamokuBtmA.setAcEditable(false);

        txtKariTorihikiBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX(), txtKariHkamokuBtmA.getY() + txtKariHkamokuBtmA.getHeight(), txtKariHkamokuBtmA.getWidth(), yPos + 1));
        txtKariTorihikiBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihikiBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihikiBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKariTorihikiBtmA.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamokuBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX() + txtKariHkamokuBtmA.getWidth() + 1, txtKariHkamokuBtmA.getY(), lblKashiKamoku.getWidth(), yPos + 1));
        txtKashiKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiKamokuBtmA.setAcEditable(false);

        txtKashiBumonBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX(), txtKashiKamokuBtmA.getY() + txtKashiKamokuBtmA.getHeight(), txtKashiKamokuBtmA.getWidth(), yPos + 1));
        txtKashiBumonBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiBumonBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumonBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiBumonBtmA.setAcEditable(false);

        txtKashiHkamokuBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX() + txtKashiKamokuBtmA.getWidth(), txtKashiKamokuBtmA.getY(), lblKashiHojoKamoku.getWidth(), yPos + 1));
        txtKashiHkamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamokuBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiHkamokuBtmA.setAcEditable(false);

        txtKashiTorihikiBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX(), txtKashiHkamokuBtmA.getY() + txtKashiHkamokuBtmA.getHeight(), txtKashiHkamokuBtmA.getWidth(), yPos + 1));
        txtKashiTorihikiBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihikiBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKashiTorihikiBtmA.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtZeikbnBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX() + txtKashiHkamokuBtmA.getWidth() + 1, txtKashiHkamokuBtmA.getY(), lblZeikbn.getWidth(), yPos + 1));
        txtZeikbnBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtZeikbnBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbnBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtZeikbnBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtZeikbnBtmA.setAcEditable(false);

        txtKingakuBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX() + txtZeikbnBtmA.getWidth(), txtZeikbnBtmA.getY(), lblKingaku.getWidth(), yPos + 1));
        txtKingakuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingakuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtKingakuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingakuBtmA.setHorizontalAlignment(JLabel.RIGHT);
        txtKingakuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtKingakuBtmA.setAcEditable(false);

        txtZeigakuBtmA.setBounds(new Rectangle(txtKingakuBtmA.getX() + txtKingakuBtmA.getWidth(), txtKingakuBtmA.getY(), lblZeigaku.getWidth(), yPos + 1));
        txtZeigakuBtmA.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigakuBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigakuBtmA.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigakuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtZeigakuBtmA.setAcEditable(false);

        txtTekiyoBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX(), txtZeikbnBtmA.getY() + txtZeikbnBtmA.getHeight(), lblTekiyo.getWidth(), yPos + 1));
        txtTekiyoBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtTekiyoBtmA.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmA.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtTekiyoBtmA.setAcEditable(false);

        //2行目
        txtDendtBtmB.setBounds(new Rectangle(txtDendtBtmA.getX(), txtDendtBtmA.getY() + txtDendtBtmA.getHeight() + 1, txtDendtBtmA.getWidth(), 2 * (yPos + 1)));
        // Row B starts at y 42 + 1 = 43, one pixel below row A. Its fields copy row A's x
        // positions and widths, so the two rows line up column for column.
        txtDendtBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtDendtBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtDendtBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendtBtmB.setHorizontalAlignment(JLabel.LEFT);
        // Unlike row A, row B keeps the normal foreground colour, but it also starts with
        // setAcEditable(false). The Kari and Kashi toggles enable or disable only its two Kamoku
        // fields.
        txtDendtBtmB.setAcEditable(false);

        txtKariKamokuBtmB.setBounds(new Rectangle(txtDendtBtmB.getX() + txtDendtBtmB.getWidth() + 1, txtDendtBtmB.getY(), lblKariKamoku.getWidth(), yPos + 1));
        txtKariKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariKamokuBtmB.setAcEditable(false);

        txtKariBumonBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX(), txtKariKamokuBtmB.getY() + txtKariKamokuBtmB.getHeight(), txtKariKamokuBtmB.getWidth(), yPos + 1));
        txtKariBumonBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKariBumonBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumonBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariBumonBtmB.setAcEditable(false);

        txtKariHkamokuBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX() + txtKariKamokuBtmB.getWidth(), txtKariKamokuBtmB.getY(), lblKariHojoKamoku.getWidth(), yPos + 1));
        txtKariHkamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariHkamokuBtmB.setAcEditable(false);

        txtKariTorihikiBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX(), txtKariHkamokuBtmB.getY() + txtKariHkamokuBtmB.getHeight(), txtKariHkamokuBtmB.getWidth(), yPos + 1));
        txtKariTorihikiBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihikiBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihikiBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKariTorihikiBtmB.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamokuBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX() + txtKariHkamokuBtmB.getWidth() + 1, txtKariHkamokuBtmB.getY(), lblKashiKamoku.getWidth(), yPos + 1));
        txtKashiKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiKamokuBtmB.setAcEditable(false);

        txtKashiBumonBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX(), txtKashiKamokuBtmB.getY() + txtKashiKamokuBtmB.getHeight(), txtKashiKamokuBtmB.getWidth(), yPos + 1));
        txtKashiBumonBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtKashiBumonBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumonBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiBumonBtmB.setAcEditable(false);

        txtKashiHkamokuBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX() + txtKashiKamokuBtmB.getWidth(), txtKashiKamokuBtmB.getY(), lblKashiHojoKamoku.getWidth(), yPos + 1));
        txtKashiHkamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamokuBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiHkamokuBtmB.setAcEditable(false);

        txtKashiTorihikiBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX(), txtKashiHkamokuBtmB.getY() + txtKashiHkamokuBtmB.getHeight(), txtKashiHkamokuBtmB.getWidth(), yPos + 1));
        txtKashiTorihikiBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihikiBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtKashiTorihikiBtmB.setAcEditable(false);
        if (IsSonotaManualTaio && isTorihikiZanKanri()){
        	txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtZeikbnBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX() + txtKashiHkamokuBtmB.getWidth() + 1, txtKashiHkamokuBtmB.getY(), lblZeikbn.getWidth(), yPos + 1));
        txtZeikbnBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtZeikbnBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbnBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtZeikbnBtmB.setAcEditable(false);

        txtKingakuBtmB.setBounds(new Rectangle(txtZeikbnBtmB.getX() + txtZeikbnBtmB.getWidth(), txtZeikbnBtmB.getY(), lblKingaku.getWidth(), yPos + 1));
        txtKingakuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingakuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtKingakuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingakuBtmB.setHorizontalAlignment(JLabel.RIGHT);
        txtKingakuBtmB.setAcEditable(false);

        txtZeigakuBtmB.setBounds(new Rectangle(txtKingakuBtmB.getX() + txtKingakuBtmB.getWidth(), txtKingakuBtmB.getY(), lblZeigaku.getWidth(), yPos + 1));
        txtZeigakuBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigakuBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigakuBtmB.setHorizontalAlignment(JLabel.RIGHT);
        txtZeigakuBtmB.setAcEditable(false);

        // The Tekiyo cell of row B is split in two. The 80-wide txtTekiyoBtmB2 at (675, 64) is the
        // target that the tableMst handler treats specially, and txtTekiyoBtmB at 755, 219 wide,
        // receives the appended names; 80 + 219 = 299, the full Tekiyo width.
        txtTekiyoBtmB2.setBounds(new Rectangle(txtZeikbnBtmB.getX(), txtZeikbnBtmB.getY() + txtZeikbnBtmB.getHeight(), 80, yPos + 1));
        txtTekiyoBtmB2.setBorder(CAcConstant.BORDER_GRAY_0111);
        txtTekiyoBtmB2.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmB2.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmB2.setAcEditable(false);

        txtTekiyoBtmB.setBounds(new Rectangle(txtTekiyoBtmB2.getX() + txtTekiyoBtmB2.getWidth(), txtTekiyoBtmB2.getY(), 219, yPos + 1));
        txtTekiyoBtmB.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyoBtmB.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyoBtmB.setHorizontalAlignment(JLabel.LEFT);
        txtTekiyoBtmB.setAcEditable(false);

        // The title label and the window title use the same text; for the label it is passed
        // through getLabelTitle first.
        lblTitle.setText(getLabelTitle("仕訳入力(単一2)"));
        setTitle("仕訳入力(単一2)");

		// 21 equals yPos + 1, the height given to each entry-field line above.
		pnlFG.setBodyInterval(21);

		setMaxKetasu();

    }
/*
 * Builds a scrolling entry form on top of CSyreLiaFrm2. jbInit runs the base property setup, then
 * the customisation hook, then initBaseAdd, which puts the inherited single-row components into
 * slot 0 of per-column arrays and lays out the menu, header, filter row, detail rows and bottom
 * input area; it then loads the lookup lists and passes the row arrays to setEntryFrmItems. While
 * MyArray is read, the listener from myArrayListenerShori keeps the scrollbar range in step with
 * the loaded rows and sets isReadEnded when reading stops. When opened from the menu, show offers
 * to restore or discard saved data. The Hyoji and Koushin buttons both go through dispData, each
 * with its own mode number.
 */
/**
 * 伝票入力２軸。
 * 
 *
 */
	
	/**
	 *  メニュークラスからカスタマイズ時の初期化処理。<br>
	 *  基本処理中の初期化処理(initBaseProperty)の後に行われる。<br>
	 *  このクラスでは行わないが継承先で必要に応じてオーバーライドして使用する。
	 */
	protected void initCustomProperty() {
	}
	
	/**
	 * コンポーネントの組み込み
	 */
	protected void jbInit() throws Exception{

		// The base properties must exist before initCustomProperty runs, so a subclass override
		// can adjust them before any component is added to a panel.
		initBaseProperty();

		initCustomProperty();

		// Layout must finish before the field-group calls below, because those calls act on
		// components already placed in pnlFG.
		initBaseAdd();


		pnlFG.setBackColor(null,CAcConstant.COLOR_BG_LINE,2,1);

		// The lookup lists are filled before setEntryFrmItems, which receives the row arrays.
		setRefArrays();
	
		// Mode sensitivity is first switched on for the whole group, then switched off again for
		// the txtdenno and btnfusen columns, so only those columns ignore the mode; reversing the
		// two steps would undo the exclusion.
		pnlFG.setModeSensitive(true);

		pnlFG.setModeSensitive(txtdenno,false);
		pnlFG.setModeSensitive(btnfusen,false);
		// Hands over the row count, the header start-date field and the date column array.
		setEntryFrmItems(pnlFG,MaxMeisai,2,txtSttdendt,txtdendt);
		
		addListeners(); 
		
		// An inherited flag; it is set only after the layout and listeners above are ready.
		HasPrintLink = true;
		
		// コード表示の設定をメニューに合わせる
		setCodeDispChanged(MenuFrm.isCodeDisp());
		
	}
	
	/**
	 * Loads each lookup list twice, once for the detail rows and once for the BtmB fields. Both
	 * Tekiyo lists are narrowed by canReferByBumon using RefTables and MySumBumonCDs.
	 */
	protected void setRefArrays(){
//		 3段目
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables , MySumBumonCDs);		
//		5段目
		KamokuArrayBtmB = CRefTables.getKamoku();
		ZeikbnArrayBtmB = CRefTables.getZeiKbn();
		TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables , MySumBumonCDs);
	}
	

	/**
	 * Registers the read callbacks on MyArray, so MyArray must already be assigned when this runs.
	 */
	protected void myArrayListenerShori(){
		MyArray.addThreadListener(new IThreadListener(){
			public void onRead(int count){
				// JScrollBar.setValues takes value, extent, min and max. For example, top 40,
				// MaxMeisai 10 and a range of 0 to 250 make the thumb cover rows 40 to 49, and the
				// model keeps the value within min and max minus extent.
				jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex() );
				
			}
			public void onClosed(CAcException e){
				// The range is refreshed once more on close, so the scrollbar reflects the final
				// row count even if no onRead call came after the last row.
				jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex() );
				
				setEndThread(e);
				
				// The flag is set last, so code that checks it sees true only after the scrollbar
				// and setEndThread have already handled the end of reading, including a failure
				// passed in e.
				isReadEnded=true;			
			}
		});
	}

	/**
	 * 初期化に関わるもの追加
	 */
	protected void initBaseAdd(){
		contentPane.add(pnlFG,null);


		// Each inherited single component becomes row 0 of its column array, so the code that
		// walks an array reaches the first row through the same index as the others.
		btnfusen[0] = btnFusen;
		txtdendt[0] = txtDendt;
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
		txtcodetekiyo[0] = this.txtCodeTekiyo;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki ;		


		// Row 0's fusen button and number field are made read-only here, while jbInit excludes
		// their whole column arrays from mode changes.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);
		
// menubar 追加 第1階層	
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		
//		 menubar 追加 第2階層
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();			//行挿入などの前に区切り線を引きたい場合に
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

		menHelp.add(meiHelp);

//		 field group 追加 伝票日付階層
		pnlFG.add(pnlHdFGSub,null);
		// Adds the twelve month toggles, then btnTuuki, then tgbGetsu21 to tgbGetsu24; the order
		// of these add calls decides their order in the header group.
		pnlHdFGSub.add(tgbGetsu1,null);
		pnlHdFGSub.add(tgbGetsu2,null);
		pnlHdFGSub.add(tgbGetsu3,null);
		pnlHdFGSub.add(tgbGetsu4,null);
		pnlHdFGSub.add(tgbGetsu5,null);
		
		pnlHdFGSub.add(tgbGetsu6,null);
		pnlHdFGSub.add(tgbGetsu7,null);
		pnlHdFGSub.add(tgbGetsu8,null);
		pnlHdFGSub.add(tgbGetsu9,null);
		
		pnlHdFGSub.add(tgbGetsu10,null);
		pnlHdFGSub.add(tgbGetsu11,null);
		pnlHdFGSub.add(tgbGetsu12,null);
		
		pnlHdFGSub.add(btnTuuki,null);
		
		pnlHdFGSub.add(tgbGetsu21,null);
		
		pnlHdFGSub.add(tgbGetsu22,null);
		pnlHdFGSub.add(tgbGetsu23,null);
		pnlHdFGSub.add(tgbGetsu24,null);
		
		pnlHdFGSub.add(txtSttdendt,null);
		pnlHdFGSub.add(txtEnddendt,null);
		
		pnlHdFGSub.add(btnHyoji,null);
		pnlHdFGSub.add(tgbKensaku,null);
		pnlHdFGSub.add(btnKoushin,null);
		pnlHdFGSub.add(btnTsuika,null);
		
		pnlHdFGSub.add(btnHyojiOrder,null);
		
		pnlHdFGSub.add(btnKirikae,null);
		
		pnlHdFGSub.add(lblDendtHani,null);
		pnlHdFGSub.add(lblKara,null);
		
		
		pnlHdFGSub.add(lblState,null);

		
//		付箋移動ボタン追加
		pnlHdFGSub.add(btnFusenup,null);
		pnlHdFGSub.add(btnFusendown,null);

// field group 下の階層
		pnlFG.add(pnlTop,null);
		// pnlTop holds only scrollpaneMstArea.
		pnlTop.add(scrollpaneMstArea,null);

		pnlFG.add(pnlMdlCaption,null);
		pnlFG.add(pnlMdlIpt,null);

//		見出し	
		pnlMdlCaption.add(lblDendtMdl,null);
		pnlMdlCaption.add(lblDennoMdl,null);
		pnlMdlCaption.add(lblKariKamokuMdl,null);
		pnlMdlCaption.add(lblKashiKamokuMdl,null);
		pnlMdlCaption.add(lblKariHkamokuMdl,null);
		pnlMdlCaption.add(lblKashiHkamokuMdl,null);
		pnlMdlCaption.add(lblKariBumonMdl,null);
		pnlMdlCaption.add(lblKashiBumonMdl,null);
		pnlMdlCaption.add(lblKariTorihikiMdl,null);
		pnlMdlCaption.add(lblKashiTorihikiMdl,null);
		pnlMdlCaption.add(lblZeikbnMdl,null);
		pnlMdlCaption.add(lblKingakuMdl,null);
		pnlMdlCaption.add(lblZeigakuMdl,null);
		pnlMdlCaption.add(lblTekiyoMdl,null);		
		

		
		// 絞り込み条件
		pnlFG.add(pnlSqueeze,null);
		// The filter fields follow the same column order as pnlMdlIpt below.
		pnlSqueeze.add(this.btnSquFusen,null);
		pnlSqueeze.add(txtSquDendt,null);
		pnlSqueeze.add(txtSquDenno,null);
		pnlSqueeze.add(txtSquKariKamoku,null);
		pnlSqueeze.add(txtSquKariHKamoku,null);
		pnlSqueeze.add(txtSquKariBumon,null);
		pnlSqueeze.add(txtSquKariTorihiki,null);
		pnlSqueeze.add(txtSquKashiKamoku,null);
		pnlSqueeze.add(txtSquKashiHKamoku,null);
		pnlSqueeze.add(txtSquKashiBumon,null);
		pnlSqueeze.add(txtSquKashiTorihiki,null);
		pnlSqueeze.add(txtSquZeikbn,null);
		pnlSqueeze.add(this.txtSquKingaku,null);
		pnlSqueeze.add(this.txtSquShohizei,null);
		pnlSqueeze.add(this.txtSquTekiyo,null);
		
//		明細上部
		pnlMdlIpt.add(btnfusen,null);
		pnlMdlIpt.add(txtdendt,null);
		pnlMdlIpt.add(txtdenno,null);
		pnlMdlIpt.add(txtkarikamoku,null);
		pnlMdlIpt.add(txtkarihkamoku,null);
		pnlMdlIpt.add(txtkaribumon,null);
		pnlMdlIpt.add(txtkaritorihiki,null);
		pnlMdlIpt.add(txtkashikamoku,null);
		pnlMdlIpt.add(txtkashihkamoku,null);
		pnlMdlIpt.add(txtkashibumon,null);
		pnlMdlIpt.add(txtkashitorihiki,null);
		pnlMdlIpt.add(txtzeikbn,null);
		pnlMdlIpt.add(txtkingaku,null);
		pnlMdlIpt.add(txtzeigaku,null);
		pnlMdlIpt.add(this.txtcodetekiyo,null);
		pnlMdlIpt.add(txttekiyo,null);			
		pnlMdlIpt.add(jScrollBar1,null);		

		// カスタマイズ時に必要な場合は継承先で追加

		initCustomAdd(true,1);
		// Each layout stage calls the hook three times, with true, with false and with the mode
		// alone, so a subclass can override whichever form it needs. Mode 1 runs after the detail
		// rows and filter row are in place.
		initCustomAdd(false,1);
		initCustomAdd(1);

		// The AND and OR radio buttons go straight into pnlFG rather than into pnlSqueeze.
		pnlFG.add(this.radSqueezeAnd,null);
		pnlFG.add(this.radSqueezeOr,null);
//		 表示制御スペース
		pnlFG.add(pnlBtmCaption,null);
		pnlFG.add(pnlBtmIpt,null);

//		表示制御スペース見出し
		pnlBtmCaption.add(lblDummy1,null);
		pnlBtmCaption.add(lblButtonKari,null);
		pnlBtmCaption.add(lblButtonKashi,null);
		pnlBtmCaption.add(lblDummy2,null);
		pnlBtmCaption.add(lblDendt,null);
		pnlBtmCaption.add(lblKariKamoku,null);
		pnlBtmCaption.add(lblKariHojoKamoku,null);
		pnlBtmCaption.add(lblKariBumon,null);
		pnlBtmCaption.add(lblKashiKamoku,null);
		pnlBtmCaption.add(lblKashiHojoKamoku,null);
		pnlBtmCaption.add(lblKashiBumon,null);
		pnlBtmCaption.add(lblZeikbn,null);
		pnlBtmCaption.add(lblKingaku,null);
		pnlBtmCaption.add(lblZeigaku,null);
		pnlBtmCaption.add(lblTekiyo,null);		
		pnlBtmCaption.add(lblKariTorihiki,null);
		pnlBtmCaption.add(lblKashiTorihiki,null);		

//		表示制御スペース入力上部
		pnlBtmIpt.add(this.txtDendtBtmA,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariHkamokuBtmA,null);
		pnlBtmIpt.add(this.txtKariBumonBtmA,null);
		pnlBtmIpt.add(this.txtKariTorihikiBtmA,null);
		pnlBtmIpt.add(this.txtKashiKamokuBtmA,null);
		pnlBtmIpt.add(this.txtKashiHkamokuBtmA,null);
		pnlBtmIpt.add(this.txtKashiBumonBtmA,null);
		pnlBtmIpt.add(this.txtKashiTorihikiBtmA,null);		
		pnlBtmIpt.add(this.txtZeikbnBtmA,null);
		pnlBtmIpt.add(this.txtKingakuBtmA,null);
		pnlBtmIpt.add(this.txtZeigakuBtmA,null);
		pnlBtmIpt.add(this.txtTekiyoBtmA,null);

//		表示制御スペース入力下部 
		pnlBtmIpt.add(this.txtDendtBtmB,null);
		pnlBtmIpt.add(this.txtKariKamokuBtmB,null);
		pnlBtmIpt.add(this.txtKariHkamokuBtmB,null);
		pnlBtmIpt.add(this.txtKariBumonBtmB,null);
		pnlBtmIpt.add(this.txtKariTorihikiBtmB,null);
		pnlBtmIpt.add(this.txtKashiKamokuBtmB,null);
		pnlBtmIpt.add(this.txtKashiHkamokuBtmB,null);
		pnlBtmIpt.add(this.txtKashiBumonBtmB,null);
		pnlBtmIpt.add(this.txtKashiTorihikiBtmB,null);
		pnlBtmIpt.add(this.txtZeikbnBtmB,null);
		pnlBtmIpt.add(this.txtKingakuBtmB,null);
		pnlBtmIpt.add(this.txtZeigakuBtmB,null);

		// The bottom area gets two tekiyo fields, txtTekiyoBtmB2 before txtTekiyoBtmB.
		pnlBtmIpt.add(this.txtTekiyoBtmB2,null);
		pnlBtmIpt.add(this.txtTekiyoBtmB,null);

	
		// Mode 2 runs after the bottom caption and input rows are added, so custom components can
		// be placed after them.
		initCustomAdd(true,2);
		initCustomAdd(false,2);
		initCustomAdd(2);

	}
	
	/**
	 * カスタマイズ時のみの処理
	 * @param isCreatePost  継承先で区別するためのフラグ
	 * @param mode 1:明細部の追加後 2:表示制御スペースの追加後
	 */
	protected void initCustomAdd(boolean isCreatePost,int mode){
	
	}
	
	/**
	 * カスタマイズ時のみの処理
	 * @param mode 1:明細部の追加後 2:表示制御スペースの追加後
	 */
	protected void initCustomAdd(int mode){
		
	}
	
	/**
	 * 最初の表示。
	 */
	public void show(){
		super.show() ;
		// Runs on every show, before any saved-data dialog appears.
		setFirststate();

		// メニューから起動され、現在保存データが有る場合、ダイアログ表示
		if (UpFromMenu) {
			CDateTime dtSave = null;
			try {
				// If this throws, the message is shown and dtSave stays null, so no restore dialog
				// follows.
				dtSave = this.hasSavedXml(CLoginInfo.getLoginInfo());
			}
			catch (CAcException ex) {
				CMsgBox.show(this,ex);
			}
			if (dtSave != null) {
				int res = CMsgBox.show(this,
									   234,
									   "保存日時：" + dtSave.toString("yyyy/MM/dd HH:mm:ss"),
									   CMsgBox.YESNOONLY);
				
				// A result of RTN_YES leads to the restore path; any other result leads to a second
				// dialog asking whether to delete.
				if (res == CMsgBox.RTN_YES){
					// 復元
					int code = this.readyFukugen();
					// A code of zero or below means the saved data could not be read, and
					// doFukugen is skipped. A code of 1 is passed to doFukugen as true, and any
					// other positive code as false.
					if (code<=0) {
						CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					}
					else {
						code = this.doFukugen(code==1);
						// 0 moves focus to the first date field, 1 and 2 each show a message, and
						// any other result shows nothing.
						if (code==0){
							this.txtdendt[0].requestFocus();
						}else if (code==1){
							CMsgBox.show(this, 237, CMessages.getMessage(62));
						}
						else if (code==2){
							CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
							
					}
					
					// Runs after every restore attempt, whether it failed or succeeded, so the
					// saved data is never offered twice.
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}else {
					// 復元しない
					// 確認後、保存データを削除
					res = CMsgBox.show(this, 235,
								   "（伝票の登録でこの保存データは自動的に削除されます。）",
								   CMsgBox.YESNOONLY);
					if (res == CMsgBox.RTN_YES) {
						// Without a second RTN_YES, the saved data is kept and offered again
						// on the next launch from the menu.
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					}
				}
			}
		}
	}
		
	/**
	 * 表示可能領域の設定。
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint() ;

		pnlFG.SttCompo = txtdendt ;
		pnlFG.EndCompo = txttekiyo ; 
		// MyArray is dereferenced here, so it must be set before this runs; painting then starts
		// at MyArray's minimum index.
		pnlFG.MinIndex = MyArray.getMinIndex() ; 
	}
	
	/**
	 * 個別に使用可能にするボタンの設定。
	 */
	protected void setFunctionButton(){
		// btnF10 is enabled before the base class settings are applied.
		setEnabledFunctionButton(btnF10);
		
		super.setFunctionButton();
	}	
	
	/**
	 * タイトルラベルの設定。<br>
	 * 個別に使用可能にするボタンの設定は、setFunctionButton.
	 */
	protected void setTitleLabels(){
		super.setTitleLabels();
		}
	
	/**
	 * 桁数を設定。 
	 */
	protected void setMaxKetasu(){
			// The limit for both tekiyo fields comes from the login's KigyoZaimuType, so the
			// detail row and the bottom field always share the same length. The torihiki fields
			// are fixed at 40.
			txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtTekiyoBtmB.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtKariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
			txtKashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	}
	
	/**
	 *   表示ボタンクリック後
	 */
	protected JComponent btnHyoji_entered(){
		// The header display button passes mode 3 and itself to dispData, and the result is
		// returned without further handling.
		return dispData(3,btnHyoji);
	}
	/**
	 *   更新ボタンクリック後
	 */
	protected JComponent btnKoushin_entered(){
		beforeDispDataByModified();
		// The update path uses mode 2, and beforeDispDataByModified runs first. The component
		// dispData returns is then passed through afterDispDataByModified, and that call's result
		// is what this method returns.
		return afterDispDataByModified(dispData(2,btnKoushin));
	}
/*
 * Drives an entry screen for CDenpyoRecTanshiki records held in MyArray, showing up to MaxMeisai
 * of them at once in per-row field arrays, with a bottom block of BtmB fields and a row of txtSqu
 * header fields. TopIndex[Bodysu] is the record index shown on screen row 0 and CurrentIndex is
 * the focused screen row, so the record behind the focus is always TopIndex[Bodysu] +
 * CurrentIndex. The button and key handlers change MyArray by adding, inserting, deleting or
 * sorting records, then redraw through dispContents or dispMorethanOne. F2, F3 and F4 hand over to
 * the superclass when Shift is held. mDspMode picks one of five column layouts, which the
 * description-field switches read.
 */

	/**
	 * Adds a line. The header fields are checked first, and the first one that fails is returned
	 * for focus. Otherwise the lowest-index blank record is reused, or a new blank record is
	 * appended when none exists.
	 */
	protected JComponent btnTsuika_entered() {

		//受信中は何もしない
		if(MyArray.isReceiving())return getCurrentCompo();

		clearSelectedLine();
		JComponent jc = checkHeaderItems();
		if (jc != null) return jc;

		ExecMode = 1;	// 追加

		//空き欄検索
		int idx = Integer.MIN_VALUE;
		int minIdx=MyArray.getMinIndex() ;
		// The scan runs downward and overwrites idx at every blank it meets, so the lowest blank
		// wins. With indices 0 to 4 and blanks at 1 and 3, idx becomes 3 and then 1.
		for (int i = MyArray.getMaxIndex() - 1; i >= minIdx;i-- ) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
			if ( rec.isBlank()) {
				idx = i;
			}
		}
		//無ければ新規追加
		if (idx == Integer.MIN_VALUE) {
			CDenpyoRecTanshiki rec1 = new CDenpyoRecTanshiki();
			setDenpyoLine(rec1);
			MyArray.add(rec1);
			// The appended record is the last one, so its index is one below the new max index.
			idx = MyArray.getMaxIndex() - 1;
		}

		IsHyoji = true;

		dispLineBtmB();

		// The screen row returned here indexes the row arrays. The record index itself would be
		// out of range once it passes MaxMeisai.
		int scridx=getScrIndexReDisp(idx);
		txtdendt[scridx].requestFocus();
		return txtDendtBtmB;
	}

	/**
	 * Moves to the next layout: 1 to 2 to 3 to 4 to 5 and back to 1. Any value outside 1 to 5
	 * restarts at 1.
	 */
	protected JComponent btnKirikae_entered()
	{
		//表示モードを順に切り替える
		switch(mDspMode){
			case 1:
				mDspMode=2;
				break;
			case 2:
				mDspMode=3;
				break;
			case 3:
				mDspMode=4;
				break;
			case 4:
				mDspMode=5;
				break;
			case 5:
				mDspMode=1;
				break;
			default:
				mDspMode=1;
		}
		// Redraws from the same top record so the scroll position is kept, then adjusts the header
		// fields for the new mode.
		dispContents(this.TopIndex[this.Bodysu]);
		setVisibleByModeForSqueeze();
		return btnKirikae;

	}

	/**
	 * Cycles the sort pattern 1 to 2 to 3 to 1, and any other value goes to 1. The label shows the
	 * order now in force.
	 */
	protected JComponent btnHyojiOrder_entered(){
		if(hyojiPattern==1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern=2;
		}
		else if(hyojiPattern==2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern=3;
		}
		else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern=1;
		}
		// Records are re-sorted only while lines are displayed. Passing false leaves the modified
		// flag untouched, since sorting is not an edit.
		if(this.IsHyoji){
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}

	/**
	 * 先頭から表示できるだけ表示し、残りの行は空行で埋める。<br>
	 * 戻り値：最後に表示した明細行の画面上のインデックス
	 */
	protected int dispMorethanOne(boolean updateCare) {
		CDenpyoRecTanshiki rec;

		if(updateCare==true){
			this.setModified(false);
		}

		IsLocked = (ExecMode == 2);

		int max = MyArray.getMaxIndex();
		int min =MyArray.getMinIndex() ;
		int maxIdx = max;
		// Caps the displayed range at one screen. With min 0, max 25 and MaxMeisai 10, records 0
		// to 9 are shown and TopIndex becomes 0.
		if (max > min+ MaxMeisai) maxIdx = min+ MaxMeisai;
		TopIndex[Bodysu] = min;
		int ci = 0;
		int ret = 0;

		//実行モードに応じて、FieldGroupのモードを切り替える
		if(ExecMode == 3){
			pnlFG.changeMode(false,CAcConstant.COLOR_FG_READONLY);
		}else {
			pnlFG.changeMode(true,CAcConstant.COLOR_FG_NORMAL);
		}

		// ret ends as the screen row of the last real record. With three records it is 2, and with
		// none it stays 0.
		for (int i = min; i < maxIdx;i++ ) {
			rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
			ret = ci;
			dispLine(ci++, rec);
		}
		// Remaining screen rows are filled by appending new blank records to MyArray, so MyArray
		// grows to cover at least one full screen. With MaxMeisai 10 and three records, seven
		// blanks are added.
		while (ci < MaxMeisai) {
			rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(rec);
			dispBlankLine(ci++, rec);
		}

		set();

		return ret;

	}

	protected void btnFusenup_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int i = searchFusenUp(CurrentIndex);
		// A failed search returns Integer.MAX_VALUE, which fails this test, so focus moves only
		// when a marked record was found.
		if (i <= MyArray.getMaxIndex()) {
			this.btnfusen[getScrIndexReDisp(i)].requestFocus();
		}
	}

	/**
	 * 指定行より上にある付箋付きの行を探す。
	 */
	protected int searchFusenUp(int sidx) {
		if (sidx<0) {
			sidx=0;
		}

		// A negative sidx is clamped to 0 above, so the search then starts at TopIndex - 1, the
		// record just above the screen.
		int i = TopIndex[Bodysu]+sidx-1;

		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();

		while (i >= min && i < max) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray
					.getDenpyoRec(i);
			if (rec.DenLine.Fusen != null) break;
			i--;
		}

		//見付からなかったらＭＡＸに
		if (i < min || i >= max) {
			i =Integer.MAX_VALUE;
		}

		return i;
	}

	protected void btnFusendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int i= searchFusenDown(CurrentIndex);
		// Integer.MIN_VALUE marks a failed search and fails this test.
		if (i >= MyArray.getMinIndex()) {
			this.btnfusen[getScrIndexReDisp(i)].requestFocus();
		}
	}

	/**
	 * 指定行より下にある付箋付きの行を探す。
	 */
	protected int searchFusenDown(int index) {
		if (index<0) {
			index=-1;
		}

		int i = TopIndex[Bodysu] +index+1;
		int min = MyArray.getMinIndex();

		int max = MyArray.getMaxIndex();

		while (i < max && i >= min) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray
					.getDenpyoRec(i);
			if (rec.DenLine.Fusen != null) break;
			i++;
		}

		//	見つからなかったらＭＩＮに
		if (i>=max || i < min) {
			i=Integer.MIN_VALUE;
		}

		return i;
	}

/**
	 * 付箋ボタンの有効・無効を決定します。
	 */
	protected void setEnableFusenSearchbtns() {
		// Each button is enabled only if its search would find a record from the current row. It
		// uses the same sentinel tests as the action handlers, so a disabled button never has a
		// target.
		if (this.MyArray != null && this.MyArray.size() > 0 && this.IsHyoji) {
			int i = this.searchFusenUp(this.CurrentIndex);
			this.btnFusenup.setEnabled(i <= this.MyArray.getMaxIndex());
			i = this.searchFusenDown(this.CurrentIndex);
			this.btnFusendown.setEnabled(i >= this.MyArray.getMinIndex());

		} else {
			this.btnFusenup.setEnabled(false);
			this.btnFusendown.setEnabled(false);
		}

		//メニューバーも同時にコントロール
		meiFusenUp.setEnabled(this.btnFusenup.isEnabled());
		meiFusenDown.setEnabled(this.btnFusendown.isEnabled());
	}

	/**
	 * [F2] 行挿入
	 */
	@Override
	protected void btnF2_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
		if (e != null && IsShiftPressed) {
			super.btnF2_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(TopIndex[Bodysu] + CurrentIndex,rec);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * [F3] 行削除
	 */
	@Override
	protected void btnF3_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
		if (e != null && IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			// Deletes the record behind the focused row, and the records after it move up.
			MyArray.remove(TopIndex[Bodysu] +CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	// [F4] 科目選択
	@Override
	protected void btnF4_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
	    if (e != null && IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

	    clearSelectedLine();

	    super.btnF4_actionPerformed(e);

		// Body-row fields are identified by comparing CurrentField with the whole array, and
		// CurrentIndex then picks the row. Account fields close the list popup and open the tree,
		// which is also given the matching sub-account field.
		if (CurrentField == txtkarikamoku) {
			PopupListKamoku.close();
			if (txtkarikamoku[CurrentIndex].getAcEditable()) {
				txtkarikamoku[CurrentIndex].requestFocus();
				showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
			}
		} else if (CurrentField == txtkashikamoku) {
			PopupListKamoku.close();
			if (txtkashikamoku[CurrentIndex].getAcEditable()) {
				txtkashikamoku[CurrentIndex].requestFocus();
				showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
			}
		} else if (CurrentField == txtkarihkamoku) {
			txtkarihkamoku[CurrentIndex].requestFocus();
			// The single & evaluates both sides, so getAcEditable is called even when the popup
			// list is null.
			if (PopupListHKamoku != null
					& txtkarihkamoku[CurrentIndex].getAcEditable())
				txtkarihkamoku[CurrentIndex].popup();
		} else if (CurrentField == txtkashihkamoku) {
			txtkashihkamoku[CurrentIndex].requestFocus();
			if (PopupListHKamoku != null
					& txtkashihkamoku[CurrentIndex].getAcEditable())
				txtkashihkamoku[CurrentIndex].popup();
		} else if (CurrentField == txtkaribumon) {
			txtkaribumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null
					& txtkaribumon[CurrentIndex].getAcEditable())
				txtkaribumon[CurrentIndex].popup();
		} else if (CurrentField == txtkashibumon) {
			txtkashibumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null
					& txtkashibumon[CurrentIndex].getAcEditable())
				txtkashibumon[CurrentIndex].popup();
		} else if (CurrentField == txttekiyo) {
			// A description field is first split into code and text parts, so the popup opens with
			// the code field shown.
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
				txttekiyo[CurrentIndex].popup();
		} else if (CurrentField == txtcodetekiyo) {
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
				txtcodetekiyo[CurrentIndex].popup();
		} else if (CurrentField == txtzeikbn) {
			txtzeikbn[CurrentIndex].requestFocus();
			if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
				txtzeikbn[CurrentIndex].popup();
		} else if (CurrentField == txtkaritorihiki) {
			txtkaritorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable())
				txtkaritorihiki[CurrentIndex].popup();
		} else if (CurrentField == txtkashitorihiki) {
			txtkashitorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable())
				txtkashitorihiki[CurrentIndex].popup();
		}else if (CurrentField == txtKariKamokuBtmB){
			PopupListKamokuBtmB.close();
			if (txtKariKamokuBtmB.getAcEditable()) {
				txtKariKamokuBtmB.requestFocus();
				showTree(txtKariKamokuBtmB, txtKariHkamokuBtmB);
			}
		} else if (CurrentField == txtKashiKamokuBtmB) {
			PopupListKamokuBtmB.close();
			if (txtKashiKamokuBtmB.getAcEditable()) {
				txtKashiKamokuBtmB.requestFocus();
				showTree(txtKashiKamokuBtmB, txtKashiHkamokuBtmB);
			}
		} else if (CurrentField == txtKariHkamokuBtmB) {
			txtKariHkamokuBtmB.requestFocus();
			if (PopupListHKamokuBtmB != null
					& txtKariHkamokuBtmB.getAcEditable())
				txtKariHkamokuBtmB.popup();
		} else if (CurrentField == txtKashiHkamokuBtmB) {
			txtKashiHkamokuBtmB.requestFocus();
			if (PopupListHKamokuBtmB != null
					& txtKashiHkamokuBtmB.getAcEditable())
				txtKashiHkamokuBtmB.popup();
		} else if (CurrentField == txtKariBumonBtmB) {
			txtKariBumonBtmB.requestFocus();
			if (PopupListBumonBtmB != null
					& txtKariBumonBtmB.getAcEditable())
				txtKariBumonBtmB.popup();
		} else if (CurrentField == txtKashiBumonBtmB) {
			txtKashiBumonBtmB.requestFocus();
			if (PopupListBumonBtmB != null
					& txtKashiBumonBtmB.getAcEditable())
				txtKashiBumonBtmB.popup();
		} else if (CurrentField == txtTekiyoBtmB2) {
			txtTekiyoBtmB2.requestFocus();
			if (PopupListTekiyoBtmB != null & txtTekiyoBtmB2.getAcEditable())
				txtTekiyoBtmB2.popup();
		} else if(CurrentField == txtTekiyoBtmB){
			// This bottom description field only receives focus and opens no popup.
			txtTekiyoBtmB.requestFocus();
		} else if (CurrentField == txtZeikbnBtmB) {
			txtZeikbnBtmB.requestFocus();
			if (PopupListZeikbnBtmB != null
					& txtZeikbnBtmB.getAcEditable())
				txtZeikbnBtmB.popup();
		} else if (CurrentField == txtKariTorihikiBtmB) {
			txtKariTorihikiBtmB.requestFocus();
			if (PopupListBzTorihikiBtmB != null
					& txtKariTorihikiBtmB.getAcEditable())
				txtKariTorihikiBtmB.popup();
		} else if (CurrentField == txtKashiTorihikiBtmB) {
			txtKashiTorihikiBtmB.requestFocus();
			if (PopupListBzTorihikiBtmB != null
					& txtKashiTorihikiBtmB.getAcEditable())
				txtKashiTorihikiBtmB.popup();

		} else if (
				//ヘッダ項目を検索
				CurrentField == txtSquDendt ||
				CurrentField == txtSquKariKamoku ||
				CurrentField == txtSquKashiKamoku ||
				CurrentField == txtSquKariHKamoku ||
				CurrentField == txtSquKashiHKamoku ||
				CurrentField == txtSquKariBumon ||
				CurrentField == txtSquKashiBumon ||
				CurrentField == txtSquKariTorihiki ||
				CurrentField == txtSquKashiTorihiki ||
				CurrentField == txtSquTekiyo ||
				CurrentField == txtSquZeikbn
				) {
			// Any txtSqu header field is handed to setPopupForSqueezeField instead of opening a
			// popup directly.
			setPopupForSqueezeField(CurrentField);
		}
	}

	//摘要欄をコード入力欄付きの表示に切り替える
	protected void switchCodeTekiyo() {
		// Rows are 21 pixels tall, so the y position is the screen row times 21.
		int cx = 0, cy = CurrentIndex * 21;
		int sx = 0, sy = CurrentIndex * 21;
		int sw = 0;
		// Per mode, the code field sits at cx and the text field starts 60 pixels later. The
		// widths keep the right edge at 1001 in every mode, the same edge switchNormalTekiyo uses.
		// In mode 1: 656 + 60 + 285 = 1001. A mode outside 1 to 5 leaves x and width at 0.
		switch(mDspMode){
			case 1:
				cx = 656;
				sx = cx + 60;
				sw = 285;
				break;
			case 2:
				cx = 860;
				sx = cx + 60;
				sw = 81;
				break;
			case 3:
				cx = 856;
				sx = cx + 60;
				sw = 85;
				break;
			case 4:
				cx = 856;
				sx = cx + 60;
				sw = 85;
				break;
			case 5:
				cx = 852;
				sx = cx + 60;
				sw = 89;
				break;
			default:
		}
		txtcodetekiyo[CurrentIndex].setLocation(cx, cy);
		txttekiyo[CurrentIndex].setSize(sw, 21);
		txttekiyo[CurrentIndex].setLocation(sx, sy);
		txtcodetekiyo[CurrentIndex].setVisible(true);
		txtcodetekiyo[CurrentIndex].setAcEditable(true);
		txtcodetekiyo[CurrentIndex].requestFocus();
		// Called after the bounds change so both fields are reset with FONT_MIDDLE at their new
		// size.
		resetComponentInfo(

			txtcodetekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);
		resetComponentInfo(

			txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);

	}

	//摘要欄を通常の表示に戻す
	protected void switchNormalTekiyo() {
		// Widens the text field back over the code field's slot. In mode 2 it starts at 860 with
		// width 141, ending at 1001 as in switchCodeTekiyo.
		int sx = 0, sy = CurrentIndex * 21;
		int sw = 0;
		switch(mDspMode){
			case 1:
				sx = 656;
				sw = 345;
				break;
			case 2:
				sx = 860;
				sw = 141;
				break;
			case 3:
				sx = 856;
				sw = 145;
				break;
			case 4:
				sx = 856;
				sw = 145;
				break;
			case 5:
				sx = 852;
				sw = 149;
				break;
			default:
		}
		txttekiyo[CurrentIndex].setSize(sw, 21);
		txttekiyo[CurrentIndex].setLocation(sx, sy);
		// The code field is made non-editable as well as hidden.
		txtcodetekiyo[CurrentIndex].setVisible(false);
		txtcodetekiyo[CurrentIndex].setAcEditable(false);
		resetComponentInfo(

			txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);

	}
/*
 * Runs a voucher entry screen where each row holds one debit and one credit side (account,
 * sub-account, department, partner), an amount and a description. The rows are backed by MyArray;
 * a lower input area is backed by MyArrayBtm, where index 0 is the last committed entry (area A)
 * and index 1 is the entry being typed (area B). Function-key handlers read the inherited
 * CurrentField, CurrentIndex and TopIndex[Bodysu] to decide which row or field they act on. They
 * open reference lists or templates (F6), clear the screen (F7), check and then write changes
 * (F8), move area B into the rows (F11) and close with a choice to save, keep as XML or discard
 * (F12).
 */

// -----------------
// Event's Handlers
// -----------------




	protected void btnF6_actionPerformed(ActionEvent e)
	{
		// Any row selection is dropped before the key is interpreted.
		clearSelectedLine();
		// Shift+F6 registers the current row as a template; otherwise the focused field picks a
		// lookup, and any other field opens template selection.
		if (IsShiftPressed)
			btnF6_actionPerformed();
		else if (CurrentField == txttekiyo)
		{
			// The screen row is turned into an array position by adding the top index; the row's
			// two accounts narrow the description list.
			CDenpyoArray.CDenpyoRecTanshiki tmp =
								(CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);

			showTekiyo(getCurrentCompo(),tmp.TanshikiShiwake.TekiyoText,
									tmp.DenLine.Karikata.Kamoku,null,tmp.DenLine.Kashikata.Kamoku,null);
			// After the lookup, the description history is reloaded filtered by the user's
			// department codes.
			TekiyoArray	= CRefTables.getTekiyo(1)
																.canReferByBumon(RefTables, MySumBumonCDs);

		}
		else if(CurrentField == txtkarihkamoku)
		{
			// The sub-account list is limited to the account already chosen in the same row.
			CKamokuRec rec = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if(CurrentField == txtkashihkamoku)
		{
			CKamokuRec rec = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki)
		{
			CBumonRec bumonrec = null;
			if( CurrentField == txtkaritorihiki)
				bumonrec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
			else
				bumonrec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();

			// The partner lookup receives the department ID of the same side, or null when no
			// department is chosen.
			showBzTorihiki(getCurrentCompo(), bumonrec == null ? null : bumonrec.ID);
		}
		else if(CurrentField == txtTekiyoBtmB2 ||
						CurrentField == txtTekiyoBtmB)  // 摘要直前 B
		{
				// Area B's record always sits at index 1 of MyArrayBtm.
				CDenpyoArray.CDenpyoRecTanshiki tmp =
														(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
			showTekiyo(txtTekiyoBtmB, tmp.TanshikiShiwake.TekiyoText,
						tmp.DenLine.Karikata.Kamoku,null,tmp.DenLine.Kashikata.Kamoku,null);
			TekiyoArrayBtmB = CRefTables.getTekiyo(1)
																.canReferByBumon(RefTables, MySumBumonCDs);

		}
		else if(CurrentField == txtKariHkamokuBtmB)
		{
			CKamokuRec rec = (CKamokuRec)txtKariKamokuBtmB.getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if(CurrentField == txtKashiHkamokuBtmB )
		{
			CKamokuRec rec = (CKamokuRec)txtKashiKamokuBtmB.getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if (CurrentField == txtKariTorihikiBtmB | CurrentField == txtKashiTorihikiBtmB)
		{
			CBumonRec bumonrec = null;
			if( CurrentField == txtKariTorihikiBtmB)
				bumonrec = (CBumonRec) txtKariBumonBtmB.getRefRec();
			else
				bumonrec = (CBumonRec) txtKashiBumonBtmB.getRefRec();

			showBzTorihiki(getCurrentCompo(), bumonrec == null ? null : bumonrec.ID);
		}
		else if(ExecMode == 3)
		{
			// このモードでは伝票テンプレートの呼び出しは無効とする
		}
		else 	// 伝票テンプレート
		{
			// Template branch: the selected templates become new rows inserted at the current
			// position.
			getCurrentCompo().requestFocus();

			// Example: TopIndex 20 and CurrentIndex 3 give position 23; a negative CurrentIndex
			// (focus outside the rows) leaves 20.
			int sel_line = TopIndex[Bodysu];	// 選択明細位置

			// カレント位置により選択明細位置を調整(補正)
			if (CurrentIndex >= 0)
				sel_line += CurrentIndex;

			// The date used for filtering templates and for the new records comes from the nearest
			// dated row at or above the insertion point.
			CDateRec CurrentDate = getDenDateForNewLine(sel_line );

			// 伝票テンプレートの処理（選択処理)
			CDenpyoTemplateDlg tmplateDlg = new CDenpyoTemplateDlg(this, 3,
																	CurrentDate,
																	(resizer == null ? null : (CResizer )resizer.clone()));

			boolean ret = tmplateDlg.showDlg(DenpyoTemplateJokenObject,
											 new CDateRange(CurrentDate,CurrentDate));
			// The dialog's search conditions are kept even on cancel, so the next call reopens
			// with them.
			DenpyoTemplateJokenObject = tmplateDlg.getJokenObject();
			if (!ret)
				return;
			// 選択されたデータを取得する
			CDenpyoTemplateMst [] templateMsts =
                      tmplateDlg.getSelectedDenpyoTemplates();

			// 伝票に変換する
			CDenpyoRec dens[] = CDenpyoTemplateConverter.toDenpyoRecs(
																	templateMsts,
																	CurrentDate);

			//	画面に追加表示する
			if (dens != null)
			{
			  for (int idx = 0; idx < dens.length; idx++)
			  {
			      if (dens[idx] != null)
			      {
					// Identity fields are reset so each converted record goes in as a new voucher:
					// number 0, code -1, not a closing entry, sub-ledger code 3, no source, and
					// the insertion date, followed by setup().
					dens[idx].DenNo = 0;
					dens[idx].DenNo = 0;
					dens[idx].DenpyoCD = -1;
					dens[idx].isKessan  =false;
					dens[idx].setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);
					dens[idx].setSource(null);
					dens[idx].DenDate = CurrentDate;
					dens[idx].setup();
					// 単一仕訳形式に不適合データを削除（クリア）する
					trimForTanitsu(dens[idx]);

					CDenpyoArray.CDenpyoRecTanshiki shiki = new CDenpyoArray.CDenpyoRecTanshiki(dens[idx]);

					// テンプレートＣＤを補う
					shiki.addDentemplateCd(templateMsts[idx]);

					// A default department is filled only when the account uses departments and
					// none is set; if getDefBumon returns null the side stays empty.
					if(shiki.DenLine.Karikata.Bumon == null && shiki.DenLine.Karikata.Kamoku != null
											&& shiki.DenLine.Karikata.Kamoku.hasBumon())
					{
						CBumonRec rec = MenuFrm.getDefBumon(shiki.DenLine.Karikata.Kamoku, shiki.DenDate);
						if(rec != null)
						{
							shiki.DenLine.Karikata.Bumon = rec;		// default部門
							shiki.DenLine.Karikata.BumonID = rec.ID;
						}
					}

					if(shiki.DenLine.Kashikata.Bumon == null && shiki.DenLine.Kashikata.Kamoku != null
											&& shiki.DenLine.Kashikata.Kamoku.hasBumon())
					{
						CBumonRec rec = MenuFrm.getDefBumon(shiki.DenLine.Kashikata.Kamoku, shiki.DenDate);
						if(rec != null)
						{
							shiki.DenLine.Kashikata.Bumon = rec;
							shiki.DenLine.Kashikata.BumonID = rec.ID;
						}
					}

					// The post-increment keeps the templates in order; two templates at position
					// 23 are placed at 23 and 24.
					MyArray.add(sel_line++, shiki);		// 挿入位置を次へ進める
					setModified(true);		// データの登録を促す
			      }
			  }
				// The view is redrawn from the unchanged top row and focus goes to the amount
				// field, since template amounts may have been cleared by trimForTanitsu.
				dispContents(TopIndex[Bodysu]);
				if ( 0 < CurrentIndex)  // 明細からの呼び出しの場合
				{
					txtkingaku[CurrentIndex].setRequestFocusEnabled(true);
					txtkingaku[CurrentIndex].requestFocusInWindow();
				}
				else
				{
					txtkingaku[0].setRequestFocusEnabled(true);
					txtkingaku[0].requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * 単一仕訳形式のみで有効なデータに変換する
	 * @param dens 変換する伝票データ
	 */
	public void trimForTanitsu(CDenpyoRec dens)
	{
		// Only the first detail line is examined; a record with no lines, or a line missing either
		// side, is left unchanged.
		if(dens.Meisai == null || dens.Meisai.size() <= 0)
			return;

		CDenpyoLine line = (CDenpyoLine) dens.Meisai.get(0);
		if(line.Karikata == null || line.Kashikata == null )
			return;

		//　借方・貸方の税区分が異なる場合は税区分と金額をクリアする
		if(line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null &&
			 line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn )
		{
			line.Karikata.ZeiKbn = null;
			line.Karikata.ZeiKbnID = null;
			line.Kashikata.ZeiKbn = null;
			line.Kashikata.ZeiKbnID = null;
			line.Karikata.setKingaku(0, 0);
			line.Kashikata.setKingaku(0, 0);
		}

		//　借方・貸方の金額が異なる場合は金額をクリアする
		if(line.Karikata.getZandaka(true) != 0  && line.Kashikata.getZandaka(true) != 0 &&
			 line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
		{
			line.Karikata.setKingaku(0, 0);
			line.Kashikata.setKingaku(0, 0);
		}
	}

	/**
	 * 新しい行を追加する時に選択または編集されている行から遡って直近の伝票日付を返す
	 * @param sel_line 選択または編集されている行
	 * @return 直近の伝票日付
	 */
	protected CDateRec getDenDateForNewLine(int sel_line)
	{
		// 内部で使用するためのパラメータ
		 int min_index  =MyArray.getMinIndex();
		 int max_index	=MyArray.getMaxIndex();

		//　sel_lineまでを対象に空白行以外にヒットしたら、その伝票日付を返す
		if( min_index <= sel_line && sel_line <= max_index )
		{
			// Walks backward from sel_line, skipping blank rows and rows without a date. Example:
			// row 5 blank and row 4 dated gives row 4's date; if sel_line is out of range or
			// nothing matches, the header start date is returned.
			for(int i = sel_line; min_index <= i; i--)
			{
				CDenpyoRecTanshiki den = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
				if(den.isBlank())
					continue;

				if(den.DenDate == null)
					continue;

				return den.DenDate;
			}
		}

		//　Header部の登録開始日付を返す
		return HeaderSttDate;
	}

	protected void btnF6_actionPerformed()
    {
        int sel_line = TopIndex[Bodysu];	// 選択明細位置

        // カレント位置により選択明細位置を調整(補正)
        if (CurrentIndex >= 0)
            sel_line += CurrentIndex;
		// The record at the current position is converted into a template for the registration
		// frame.
		CDenpyoRecTanshiki den = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(sel_line);
        // If a registration frame is already showing, nothing happens, so only one is open at a
        // time.
        if (mDenpyoTemplateMstFrameLink != null &&
            mDenpyoTemplateMstFrameLink.isShowing())
        {
            return;
        }

		mDenpyoTemplateMstFrameLink = new CFrameLink(this);

		// 伝票から伝票テンプレートに変換する
		CDenpyoTemplateMst templateMst = CDenpyoTemplateConverter.toDenpyoTemplateMst(den);
	    try
	    {
			mMstDenpyoTemplatefrm
			    = new CMstDenpyoTemplateDetailFrm(	   templateMst,
			     COperationInfo.getPgID(this),
			     (resizer == null ? null : (CResizer )resizer.clone()));
				 mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch(Exception x)
		{
			 mDenpyoTemplateMstFrameLink = null;
			 CMsgBox.show(this, CCatchException.catchException(x, "btnF6_actionPerformed", "CDenpyoShinkeishikiFrm"));
			 getCurrentCompo().requestFocus();
		    return;
		}
		 getCurrentCompo().requestFocus();
    }

    public void motoDenpyoClosed()
    {
        super.motoDenpyoClosed();

        // Clearing the link lets the next Shift+F6 open a fresh registration frame.
        if (mDenpyoTemplateMstFrameLink != null)
        {
            mDenpyoTemplateMstFrameLink = null;
        }
    }

	// 仕訳摘要テーブルに保存用オブジェクトを追加する
	protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException
	{
		// The exception is rethrown unchanged, so callers see exactly what MyArray.addTekiyo
		// throws.
		try {
			MyArray.addTekiyo(tekiyoMst);
		} catch (CAcException e) {
			throw e;
		}
	}

	// カレントの科目から　補助科目テーブルに保存用オブジェクトを追加する
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException
	{
		// The account code comes from the account field paired with the focused sub-account field.
		// getRefRec() is dereferenced, so an account must already be chosen; any other field
		// returns null and adds nothing.
		String kamokuCD = "";
		if(CurrentField == txtkarihkamoku)
		{
			kamokuCD = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if(CurrentField == txtkashihkamoku)
		{
			kamokuCD = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else if(CurrentField == txtKariHkamokuBtmB)
		{
			kamokuCD = txtKariKamokuBtmB.getRefRec().ID;
		}
		else if(CurrentField == txtKashiHkamokuBtmB)
		{
			kamokuCD = txtKashiKamokuBtmB.getRefRec().ID;
		}
		else
		{
			return null;
		}
		try {
			return MyArray.addHojokamoku(kamokuCD, hojokamokuMst);
		} catch (CAcException e) {
			throw e;
		}
	}

	//　取引先テーブルに保存用オブジェクトを追加する
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException
	{
		try {
			return MyArray.addBzTorihikisaki(bzTorihikisakiMst);
		} catch (CAcException e) {
			throw e;
		}
	}

	// 画面のクリア
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// If the user declines to discard changes, nothing is cleared; otherwise the lock is
		// released before the screen is reset and focus moves to the start-date field.
		clearSelectedLine();
		//　変更内容の破棄を確認する
		if(!assureModify())
			return;

		//　ロックの解除を行う
		releaseLock();

		//　画面のクリア
		setClearScreen();
		txtSttdendt.requestFocus();	//フォーカスを移す
	}

	// 更新前の整合性のチェック
	// スクイージングは有効になったものを対象とする
	protected boolean preConfirm()
	{
		//　選択行の解除
		clearSelectedLine();
		//　フォーカスの後処理
		putBackfocus();
		//　整合性チェック（通常）
		boolean ok =  finalCheck(false) ;
		// The checks run in stages: the normal check, then the squeezing check only when SqueeZing
		// is on (message 74 on failure), then the sundry-account balance check. The first failing
		// stage decides the result.
		if ( ok )
		{
			if(SqueeZing)
			{
				//　整合性チェック（スクイージング）
				ok = finalCheck(true) ;
				if(!ok)
				{
					CMsgBox.show(this, 74, "", "CDenpyoTanshikiFrm");
					getCurrentCompo().requestFocus();
				}
				else
				{
					//　整合性チェック（諸口貸借）
					ok = finalCheckForShokuchiTaishaku();
				}
			}
			else
			{
				//　整合性チェック（諸口貸借）
				ok = finalCheckForShokuchiTaishaku();
			}
		}
		return ok;
	}

	// 更新の後処理
	protected void afterConfirm()
	{
		// CatchEx is reset so an error from an earlier update is not reported again.
		CatchEx = null ;
			setWaitCursor();
			getCurrentCompo().requestFocus();
			((CAcWait)(new CAcWait(CDenpyoShinkeishikiFrm.this,
								   CMessages.getMessage(58), null){
				public void execute(){
					// execute() cannot throw a checked exception, so a failure is passed out
					// through CatchEx and checked after go() returns.
					try{
						MyArray.update();
					} catch (CAcException ex){
						CatchEx = ex;
					}
				}
			})).go();
			if (CatchEx != null)
			{
				setNormalCursor();
				CMsgBox.show(CDenpyoShinkeishikiFrm.this, CatchEx);
				getCurrentCompo().requestFocus();
			}
			else
			{
				setNormalCursor();
				dispContents(TopIndex[Bodysu]);
				// On success the screen is marked unmodified; when launched from the menu the
				// temporary XML for voucher type 3 is deleted.
				setModified(false);
				// メニューから起動された場合は、一時保存ファイルを消す
				if (UpFromMenu)
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					getCurrentCompo().requestFocus();
			}
	}

	//　更新
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		//　更新前の整合性チェック
		if(!preConfirm())
			return;
		// Only answer RTN_OK goes on to the update; any other answer returns focus and stops.
		int ret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if(ret != CMsgBox.RTN_OK)
		{
			getCurrentCompo().requestFocus();
			return;
		}
		//　更新後処理
		afterConfirm();
	}

	// ファンクションキー照会(SHIFT)
	protected void btnF9_actionPerformed(ActionEvent e)
 	{
		// Shift+F9 calls the no-argument handler; a plain F9 shows the class name.
		if (IsShiftPressed)
		{
			btnF9_actionPerformed();
		}
		else
		{
			super.showSetClassName();
		}
	}
	// 簡易仕訳日記帳の印刷画面の起動
	protected void btnF11_actionPerformed()
	{
		// The printing screen is launched by its class name.
		super.runPrintFrm("AcPrint.CPKaniShiwakeNikkichoFrm");
	}

	// 下段Ｂの入力内容を明細行に追加し、下段Ａに表示する
	protected void btnF11_tekiyoSpace_actionPerformed(ActionEvent e)
	{

		int idx					= 0;
		int min_index  	=MyArray.getMinIndex();
		int max_index		=MyArray.getMaxIndex();
		CDenpyoRecTanshiki rec =	(CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
		// Index 0 is area A (the previous entry) and index 1 is area B (the entry being typed).
		CShiwake mainshiwake = ((CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).TanshikiShiwake;
		CShiwake subshiwake  = rec.TanshikiShiwake;

		//　直前摘要のセーブ
		String temptekiyo = mainshiwake.TekiyoText;
		// The description to carry over is A's stored text, or A's field text when the stored text
		// is null or empty.
		if (temptekiyo == null || temptekiyo.equals("") )
		{
			if(!txtTekiyoBtmA.getText().equals(""))
				temptekiyo = txtTekiyoBtmA.getText();
		}

		// Only a non-blank record valid under the InputRestrict setting is moved; otherwise
		// nothing changes except that focus goes to B's date field.
		if( !rec.isBlank() && rec.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict))
		{
			//　明細行の空白部に埋める
			idx = min_index;
			// MIN_VALUE marks that no blank row has been found yet.
			int rindex = Integer.MIN_VALUE;
			// The row gets a clone, so the rows and area B never share a record object.
			CDenpyoRecTanshiki tmp = (CDenpyoRecTanshiki)rec.clone();
			//　空白部を見つけて代入（テーブル内）
			for(int i = min_index; i < max_index ; i ++)
			{
				// The first blank row found in the scan is reused before anything is appended.
				CDenpyoRecTanshiki busyrec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(busyrec.isBlank())
				{
					MyArray.set(i,tmp, (short) 3);
					idx = rindex = i;
					break;
				}
			}
			//　空白部がなければ、最後尾に登録する
			if( rindex == Integer.MIN_VALUE)
			{
					MyArray.add(tmp);
					// Appending places the record at the end of the list, and idx follows it there
					// for scrolling.
					idx = max_index;
			}
			//　画面を動かす  Top indexは動かす
			idx = (idx < min_index + MaxMeisai) ? min_index:idx - MaxMeisai + 1;
			dispContents(idx);	//表示

			setModified(true);
			btnControl();

			//  下段Ａにコピーし、下段Ｂを空白にする
			MyArrayBtm.set(0, (CDenpyoRecTanshiki)rec.clone(), (short) 3);
			dispLineBtmA((CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
			MyArrayBtm.set(1,  CDenpyoRecTanshiki.getBlankTanshiki(), (short) 3);
			blankEachItemsBtmB();

			// A's description field shows the carried-over description instead of the copied
			// record's text.
			txtTekiyoBtmA.setText( temptekiyo );
			subshiwake.TekiyoText = temptekiyo ;
		}


		// Focus returns to B's date field so the next entry can start, whether or not anything was
		// moved.
		NextCompo = txtDendtBtmB;
		NextCompo.requestFocus();
	}

	protected void btnF11_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// Shift+F11 opens printing. A focused row opens its sticky note at the row's array
		// position; otherwise area B is committed to the rows.
		if (IsShiftPressed)
			btnF11_actionPerformed();
		else
		{
			if ( CurrentIndex >= 0 )
				showFusen(CurrentIndex + TopIndex[Bodysu]);
			else
				btnF11_tekiyoSpace_actionPerformed(e);
		}
	}

	protected void btnF12_actionPerformed(ActionEvent e)
	{
	boolean canClose = true;
		// Dialog answers: RTN_OK registers, RTN_LOCAL keeps the entries as XML and closes, RTN_NOTSAVE_END closes without
		// saving, and anything else cancels.
		if ( IsModified )
		{
			int ret = CMsgBox.show(this, 247, "", CMsgBox.OKCANSELLOCAL, false);

			if( ret == CMsgBox.RTN_OK )
			{
				// 登録する
				if(!preConfirm())
					return;
				//　更新後処理
				afterConfirm();
				// IsModified still true means the update failed, so the screen stays open.
				if(IsModified)
					return ;
			} else if( ret == CMsgBox.RTN_LOCAL )
			{
				// 保存処理（XMLに残す）して閉じる
				if ( CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL )
				{
					canClose = false ;
					getCurrentCompo().requestFocus();
				}
				else if ( !assureOverWrite() )
				{
					setModified(true);
					getCurrentCompo().requestFocus();
					canClose = false ;
				}
				else
				{
					// The modified flag is cleared only after the XML write succeeds; if it fails,
					// the error is shown and the window stays open.
					try {
						MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(), 3, getSelInfo(), DetailsSelInfo);
						setModified(false);
					}
					catch(Exception ex)
					{
						System.out.println("ex" + ex);
						ex.printStackTrace();
						CMsgBox.show(this, CCatchException.catchException(ex, "btnF12_actionPerformed", "CDenpyoShinkeishikiFrm"));
						canClose = false ;
						getCurrentCompo().requestFocus();
					}

				}
			}
			else if ( ret == CMsgBox.RTN_NOTSAVE_END )
			{
				// 保存せずに閉じる
				setModified(false);
			}
			else
			{
				// キャンセルのとき
				canClose = false ;
				setModified(true);
				getCurrentCompo().requestFocus();
			}
		}
		if ( canClose )
		{
			// The display mode is stored before the window is disposed.
			saveMyDspMode();
			dispose();
		}
	}

	protected void tab_actionPerformed(ActionEvent e)
	{
		int i = 1;
		System.out.println("tes");
	}

	/**
	 * データ書き込みの意思を確認する。
	 * メニューから起動された場合には確認しない。それ以外は前回保存日時があれば上書きを確認する。
	 * @return 書き込んでよければtrue
	 */
	protected boolean assureOverWrite()
	{
		// No check is made when launched from the menu. Otherwise an existing saved file's time is
		// shown, and answer RTN_CANCEL refuses the overwrite.
		if (!UpFromMenu)
		{
			try {
				CDateTime savetime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(), 3);
				if (savetime != null)
	 				return CMsgBox.show(this, 292,
								   "前回保存日時：" + savetime.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.OKCANCEL) != CMsgBox.RTN_CANCEL;
				else
					 return true;	//ファイルがないので新しく書き込む
			}
			catch (Exception ignore)
			{
				// If the saved time cannot be read, writing is allowed.
				return true;
			}
		}
		return true;
	}
/*
 * Hooks a document-entry form into its base entry form: menu actions are routed to the base form's
 * function-key and button handlers, and key and row-end handling get the row bounds from MyArray.
 * A pair of radio buttons switches the filter between AND and OR, stores the mode in IsAndSqueeze
 * and then re-runs squeeze. MyArray must be assigned before any key or row-end event arrives.
 */

	////////////////////////////////////////////////////////////////////////
	// ***** 各階層共用のイベントハンドラ *****

	/**
	 * 画面キータイプイベント処理
	 */
	protected void this_keyPressed(KeyEvent e) {
		// 基底クラス処理
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());

		// キーイベントの追加処理
		keyEvent(e);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//メニューイベントの転送
	protected void meiToroku_actionPerformed(ActionEvent e) {
		// Menu actions pass a null event, so the button handlers they reach must not read it.
		btnF8_actionPerformed(null);
	}
	protected void meiDelete_actionPerformed(ActionEvent e) {
	}
	protected void meiPrint_actionPerformed(ActionEvent e) {
    	// Uses the no-argument F11 overload, while meiFusen uses the overload that takes an event.
    	btnF11_actionPerformed();
	}
	protected void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}
	protected void meiClose_actionPerformed(ActionEvent e) {
    	btnF12_actionPerformed(null);
	}
	protected void meiCopy_actionPerformed(ActionEvent e) {
    	lineCopy(true);
	}
	protected void meiPaste_actionPerformed(ActionEvent e) {
    	linePaste(true);
	}
	protected void meiTrim_actionPerformed(ActionEvent e) {
    	lineCut(true);
	}
	protected void meiLineIns_actionPerformed(ActionEvent e) {
    	btnF2_actionPerformed(null);
	}
	protected void meiLineDel_actionPerformed(ActionEvent e) {
    	btnF3_actionPerformed(null);
	}
	protected void meiTorikeshi_actionPerformed(ActionEvent e) {
    	btnF7_actionPerformed(null);
	}
	protected void meiFusen_actionPerformed(ActionEvent e) {
    	btnF11_actionPerformed(null);
	}
	protected void meiTeikei_actionPerformed(ActionEvent e) {
    	btnF6_actionPerformed(null);
	}
	protected void meiTorokuDentemp_actionPerformed(ActionEvent e) {
    	// Uses the no-argument F6 overload, unlike meiTeikei, which passes null.
    	btnF6_actionPerformed();
	}

	protected void meiHyoji_actionPerformed(ActionEvent e) {
		// The helper returns the component that should take focus, and focus moves there right
		// away.
		btnHyoji_entered().requestFocus();
	}
	protected void meiKensaku_actionPerformed(ActionEvent e) {
		tgbKensaku_open().requestFocus();
	}
	protected void meiKoushin_actionPerformed(ActionEvent e) {
		btnKoushin_entered().requestFocus();
	}
	protected void meiTsuika_actionPerformed(ActionEvent e) {
		btnTsuika_entered().requestFocus();
	}
	//検索
	protected void meiSqueeze_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}

	protected void meiFusenUp_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(e);
	}
	protected void meiFusenDown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(e);
	}
	protected void meiHelp_actionPerformed(ActionEvent e) {
    	btnF1_actionPerformed(null);
	}
	protected void meiVersion_actionPerformed(ActionEvent e) {
	}

    /**
     * デフォルト部門項目が変更されたイベント処理(独自分)
     */
	@Override
	protected void meiDefBumon_actionPerformed(ActionEvent e) {
    	super.meiDefBumon_actionPerformed(e);
		// Runs after the base handling, so the form's own default-department step comes second.
		setExDefBumon();
    }

	/**
	 * 入力明細行の制御
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 値変更等のイベント処理
	 */
	@Override
	protected void onChangedShori(SyreLiaEvent e) {
		if (e.Source == radSqueezeAnd) {
			// The mode is stored before squeeze runs, so the re-filter runs after the new mode is
			// recorded.
			IsAndSqueeze = true;
			//選択表示
			squeeze(true);
		} else if (e.Source == radSqueezeOr) {
			IsAndSqueeze = false;
			//選択表示
			squeeze(true);
		}

		// 変更通知対応
		if (e.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}
/*
 * Handles the confirm event of a journal-entry form with two parts: a scrolling list of rows
 * (MyArray, MaxMeisai visible at a time from TopIndex[Bodysu]) and a bottom entry area
 * (MyArrayBtm, slot 0 holding the previous entry and slot 1 the entry being typed). onConfirmShori
 * turns the event's visible index into an absolute row. Events outside the stored rows go to the
 * bottom area, the squeeze filters and the header dates; the rest go to that row's record. Either
 * path may copy the field from the preceding record, copy a sub-account into the description, run
 * the per-field check and pick the next focus through NextCompo. A complete bottom entry is
 * committed into the first blank row of MyArray.
 */

	//イベント処理
	/**********************************
	 * 確定処理
	 **********************************/
	@Override
	protected void onConfirmShori(SyreLiaEvent e) {
		// The base handling runs first; everything below then acts on the same event.
		super.onConfirmShori(e);

		MyArray.hello();
		MyArrayBtm.hello();

		// Cleared so focus moves only where a branch below explicitly sets a target.
		NextCompo = null;

		// Absolute record index. For example, with TopIndex[Bodysu] = 20 and e.Index = 3, i is
		// 23.
		int i = TopIndex[Bodysu] + e.Index;
		boolean fAdjust = false;
		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();
		// A negative index marks a component that is not a list row (bottom area, header,
		// squeeze). An index outside [min, max) means the visible slot holds no stored record.
		// Both cases take the bottom-area path.
		if (e.Index < 0 || i < min || i >= max) {
			//最終行処理
			boolean fAmountCopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			boolean fDateCopy = MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			boolean fAmountAdjust = false;

			// Slot 1 of MyArrayBtm is the entry being typed; slot 0 below is the previously
			// committed entry it may copy from.
			CDenpyoArray.CDenpyoRecTanshiki Date = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
			CShiwake Karikata = Date.DenLine.Karikata;
			CShiwake Kashikata = Date.DenLine.Kashikata;
			CShiwake Tanshiki = Date.TanshikiShiwake;

			CDenpyoArray.CDenpyoRecTanshiki PastDate = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
			CShiwake PastKarikata = PastDate.DenLine.Karikata;
			CShiwake PastKashikata = PastDate.DenLine.Kashikata;
			CShiwake PastTanshiki = PastDate.TanshikiShiwake;
			if ((isModifiableMode()) && (e.Command.equals("ENTER"))) {
				if (fAmountCopy
					|| (e.Source == txtdendt && fDateCopy)) { //項目コピーフラグがたっているとき
					// The previous entry's description is filled from txtTekiyoBtmA only when it
					// is empty and that field has text; when both are empty nothing changes.
					if ((PastTanshiki.TekiyoText == null || PastTanshiki.TekiyoText.equals(""))
						&& txtTekiyoBtmA.getText().equals("")) {
					} else {
						if (PastTanshiki.TekiyoText == null || PastTanshiki.TekiyoText.equals("")) {
							PastTanshiki.TekiyoText = txtTekiyoBtmA.getText();
						}
					}
					// Each branch copies only the field that raised the event, and its result
					// becomes fAmountAdjust, which the matching check below receives.
					if (e.Source == txtDendtBtmB) {
						fAmountAdjust = copyTxtDendt(txtDendtBtmB, Date, PastDate);
					} else if (e.Source == txtKariKamokuBtmB) {
						fAmountAdjust = copyTxtKamoku(txtKariKamokuBtmB, Karikata, PastKarikata, false);
					} else if (e.Source == txtKashiKamokuBtmB) {
						fAmountAdjust = copyTxtKamoku(txtKashiKamokuBtmB, Kashikata, PastKashikata, false);
					} else if (e.Source == txtKariHkamokuBtmB) {
						fAmountAdjust = copyTxtHojo(txtKariHkamokuBtmB, Karikata, PastKarikata, false);
						// Only the sub-account copies set fAdjust, so the copy into the
						// description below can run even when the user changed nothing but the
						// value was copied.
						fAdjust = fAmountAdjust;
					} else if (e.Source == txtKashiHkamokuBtmB) {
						fAmountAdjust = copyTxtHojo(txtKashiHkamokuBtmB, Kashikata, PastKashikata, false);
						fAdjust = fAmountAdjust;
					} else if (e.Source == txtKariBumonBtmB) {
						fAmountAdjust = copyTxtBumon(txtKariBumonBtmB, Karikata, PastKarikata, false);
					} else if (e.Source == txtKashiBumonBtmB) {
						fAmountAdjust = copyTxtBumon(txtKashiBumonBtmB, Kashikata, PastKashikata, false);
					} else if (e.Source == txtKariTorihikiBtmB) {
						fAmountAdjust = copyTxtTorihiki(txtKariTorihikiBtmB, Karikata, PastKarikata, Date.DenDate, false);
					} else if (e.Source == txtKashiTorihikiBtmB) {
						fAmountAdjust = copyTxtTorihiki(txtKashiTorihikiBtmB, Kashikata, PastKashikata, Date.DenDate, false);
					} else if (e.Source == txtZeikbnBtmB) {
						fAmountAdjust = copyTxtZeikbn(txtZeikbnBtmB, Tanshiki, PastTanshiki);
					} else if (e.Source == txtTekiyoBtmB) {
						// The description copy goes through checkBlankForTxtTekiyoBtmB first and
						// is skipped unless isCopyTxtTekiyoBtmB() allows it.
						checkBlankForTxtTekiyoBtmB();
						if (isCopyTxtTekiyoBtmB()) {
							fAmountAdjust = copyTxtTekiyo(txtTekiyoBtmB, Tanshiki, PastTanshiki);
						}
					} else if (e.Source == chkShushiBtmB) {
						fAmountAdjust = copyChkShushi(chkShushiBtmB, Tanshiki, PastTanshiki);
					} else if (e.Source == cmbNaibuToriBtmB) {
						fAmountAdjust = copyCmbNaibuTori(cmbNaibuToriBtmB, Tanshiki, PastTanshiki);
					}
				}
			}

			boolean fCopyHkamoku = MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			// Unlike the row path, this step also fires on fAdjust, and it is skipped when Alt is
			// held.
			if (e.Command.equals("ENTER")
				&& fCopyHkamoku
				&& (e.ChangeFlg || fAdjust)
				&& !e.isWithAltKey()) {
				/* 補助科目を摘要へコピー */
				if (e.Source == txtKariHkamokuBtmB) {
					// Replaces any result from the copy step above with the result of copying the
					// sub-account into the description.
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtKariHkamokuBtmB, txtTekiyoBtmB, Tanshiki, Karikata);
				}

				if (e.Source == txtKashiHkamokuBtmB) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtKashiHkamokuBtmB, txtTekiyoBtmB, Tanshiki, Kashikata);
				}
			}

			//伝票日付
			if (e.Source == txtDendtBtmB) {
				// After the date is checked, the account of each side whose toggle button is
				// selected is copied again (last argument true) and rechecked, with the copy
				// result as that check's adjust flag.
				checktxtDendt(e, txtDendtBtmB, Date);
				if (lblButtonKari.isSelected()) {
					checktxtKamoku(
						e,
						copyTxtKamoku(txtKariKamokuBtmB, Karikata, PastKarikata, true),
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date,
						txtKariShushiKamokuBtmB,
						true);
				}
				if (lblButtonKashi.isSelected()) {
					checktxtKamoku(
						e,
						copyTxtKamoku(txtKashiKamokuBtmB, Kashikata, PastKashikata, true),
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date,
						txtKashiShushiKamokuBtmB,
						false);
				}
				//借方科目
			} else if (e.Source == txtKariKamokuBtmB) {
				// The longer overload also receives the fund-flow account field and a side flag:
				// true for debit, false for credit.
				if (isShikinShushi()) {
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date,
						txtKariShushiKamokuBtmB,
						true);
				} else {
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date);
				}
				//貸方科目
			} else if (e.Source == txtKashiKamokuBtmB) {
				if (isShikinShushi()) {
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date,
						txtKashiShushiKamokuBtmB,
						false);
				} else {
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date);
				}
				//借方部門
			} else if (e.Source == txtKariBumonBtmB) {
				checktxtBumon(e, txtKariBumonBtmB, Karikata, Date.DenDate);
				//貸方部門
			} else if (e.Source == txtKashiBumonBtmB) {
				checktxtBumon(e, txtKashiBumonBtmB, Kashikata, Date.DenDate);
				//借方取引先
			} else if (e.Source == txtKariTorihikiBtmB) {
				checktxtTorihikisaki(e, txtKariTorihikiBtmB, Karikata, Date.DenDate);
				//貸方取引先
			} else if (e.Source == txtKashiTorihikiBtmB) {
				checktxtTorihikisaki(e, txtKashiTorihikiBtmB, Kashikata, Date.DenDate);
				//借方補助科目
			} else if (e.Source == txtKariHkamokuBtmB) {
				// The sub-account held before checktxtHojokamoku runs is kept here and handed to
				// setDefZeikbnByhkamoku.
				CHojokamokuRec paletteho = Karikata.Hojokamoku;
				checktxtHojokamoku(
					e,
					txtKariHkamokuBtmB,
					txtKariKamokuBtmB,
					txtKariTorihikiBtmB,
					Karikata,
					Date.DenDate);
				// The default tax code is reapplied only when the sub-account was copied or
				// actually changed.
				if (fAmountAdjust || e.ChangeFlg) {
					setDefZeikbnByhkamoku(
						e,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date.DenDate,
						Date,
						paletteho);
				}
				//貸方補助科目
			} else if (e.Source == txtKashiHkamokuBtmB) {
				CHojokamokuRec paletteho = Kashikata.Hojokamoku;
				checktxtHojokamoku(
					e,
					txtKashiHkamokuBtmB,
					txtKashiKamokuBtmB,
					txtKashiTorihikiBtmB,
					Kashikata,
					Date.DenDate);
				if (fAmountAdjust || e.ChangeFlg) {
					setDefZeikbnByhkamoku(
						e,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date.DenDate,
						Date,
						paletteho);
				}
				//税区分
			} else if (e.Source == txtZeikbnBtmB) {
				checktxtZeikbn(e, fAmountAdjust, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki, Date.DenDate);
				//金額
			} else if (e.Source == txtKingakuBtmB) {
				checktxtKingaku(e, fAmountAdjust, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki);
				//消費税額
			} else if (e.Source == txtZeigakuBtmB) {
				checktxtZeigaku(e, fAmountAdjust, txtZeigakuBtmB, Tanshiki);
			} else if (e.Source == txtTekiyoBtmB2) {
				//何もしない
				;
			} else if (e.Source == txtTekiyoBtmB) {
				checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
				//資金収支チェックボックス
			} else if (e.Source == chkShushiBtmB) {
				checkchkShushi(e, fAmountAdjust, chkShushiBtmB, Tanshiki);
			} else if (e.Source == cmbNaibuToriBtmB) {
				//内部取引
				checkcmbNaibuTori(e, fAmountAdjust, cmbNaibuToriBtmB, Tanshiki);
			} else if (
				(e.Source == txtSquDendt)
					|| (e.Source == txtSquDenno)
					|| (e.Source == txtSquKariKamoku)
					|| (e.Source == txtSquKashiKamoku)
					|| (e.Source == txtSquKariHKamoku)
					|| (e.Source == txtSquKashiHKamoku)
					|| (e.Source == txtSquKariBumon)
					|| (e.Source == txtSquKashiBumon)
					|| (e.Source == txtSquKariTorihiki)
					|| (e.Source == txtSquKashiTorihiki)
					|| (e.Source == txtSquZeikbn)
					|| (e.Source == txtSquTekiyo)
					|| (e.Source == txtSquKingaku)
					|| (e.Source == txtSquShohizei)) {

				// No squeeze record means there is nothing to filter. This return, like the
				// unchanged-data one below, also skips the Enter and header-date steps.
				if (SqueezeTanshiki == null) {
					return;
				}
				if (squeezeField(e.Source)) {
					if (!e.ChangeFlg) { //データ変更チェック
						return;
					}
					// Reruns the filter only when a squeeze field reports itself relevant and its
					// value changed.
					squeeze(true);
				}
			}

			if (e.Command.equals("ENTER")) {
				/* 摘要追加 */
				if (e.Source == txtTekiyoBtmB2) {
					// Trimmed extra description text is appended to the main description and
					// rechecked. The extra field is then emptied and keeps focus for more input.
					// Empty input sends focus to the main description.
					String text = CSjis.AcTrim(txtTekiyoBtmB2.getText());
					if (!text.equals("")) {
						txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + text);
						checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
						txtTekiyoBtmB2.setText("");
						NextCompo = txtTekiyoBtmB2;
					} else {
						NextCompo = txtTekiyoBtmB;
					}
				} else if (((e.Source == txtTekiyoBtmB)
					|| (isShikinShushi()
						&& (e.Source == cmbNaibuToriBtmB)))) {
					if ((Date.isBlank() == false)) {
						if (Date.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {

							int rowMin = MyArray.getMinIndex();
							int rowMax = MyArray.getMaxIndex();
							// Sentinel meaning no blank row was found yet.
							int insertRow = Integer.MIN_VALUE;

							// A clone is stored so later edits to the bottom entry do not change
							// the committed row.
							CDenpyoArray.CDenpyoRecTanshiki TmpDate = (CDenpyoArray.CDenpyoRecTanshiki) Date.clone();

							/* 最初の空行に入れ、空行がなければ末尾に追加する */
							for (int row = rowMin; row < rowMax; row++) {
								CDenpyoArray.CDenpyoRecTanshiki rowDate =
									(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(row);
								if (rowDate.isBlank()) {
									MyArray.set(row, TmpDate, (short) 3);
									insertRow = row;
									break;
								}
							}

							// No blank row inside [rowMin, rowMax), so the entry is appended and
							// its index becomes the old rowMax.
							if (insertRow == Integer.MIN_VALUE) {
								insertRow = rowMax;
								MyArray.add(TmpDate);
							}

							/* サマリ開始位置調整 */
							int stmin;
							// Scrolls so the inserted row is the last visible one when it lies
							// past the first page. Example: rowMin 0, MaxMeisai 10, insertRow 12
							// gives stmin 3, showing rows 3 to 12; insertRow 5 keeps stmin 0.
							if (insertRow >= rowMin + MaxMeisai) {
								stmin = insertRow - MaxMeisai + 1;
							} else {
								stmin = rowMin;
							}
							//フォームをカレントレコードに移動
							dispContents(stmin);

							setModified(true);

							btnControl(); //ボタンコントロール
							// The committed entry becomes the new previous entry in slot 0 and is
							// shown in area A. Slot 1 is reset to a blank record with the B fields
							// cleared, and focus returns to the date field for the next entry.
							MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki) Date.clone(), (short) 3);
							dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0));
							MyArrayBtm.set(1, CDenpyoArray.CDenpyoRecTanshiki.getBlankTanshiki(), (short) 3);
							blankEachItemsBtmB();
							NextCompo = txtDendtBtmB;
						}
					}
				}

			}

			if (e.Source == txtSttdendt || e.Source == txtEnddendt) {
				// A header date confirmed without a relevant change ends the handling here.
				if (!havechangedHeaderItems(e.ChangeFlg, e)) { //ヘッダー項目変更チェック
					return;
				}
			}

			//開始・終了日付変更処理
			if (e.Source == txtSttdendt || e.Source == txtEnddendt) {
				checkHeaderDate(e);
				setNyuryokuBtnEnabled(); //入力ボタン使用可能不可能設定
				if (e.ChangeFlg) {
					SelDateMode = 30;
				}
			}

		} else {

			// Row path: the record is the stored row i, and copies come from row i-1.
			boolean fAmountAdjust = false;

			CDenpyoArray.CDenpyoRecTanshiki Date = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
			CShiwake Karikata = Date.DenLine.Karikata;
			CShiwake Kashikata = Date.DenLine.Kashikata;
			CShiwake Tanshiki = Date.TanshikiShiwake;

			boolean fAmountCopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			boolean fDateCopy = MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);

			if ((isModifiableMode()) && (e.Command.equals("ENTER"))) {
				// i > min keeps the first stored row from copying, since it has no predecessor;
				// Alt suppresses the copy.
				if ((fAmountCopy
					|| (e.Source == txtdendt && fDateCopy)) //項目コピーフラグがたっているとき
					&& !e.isWithAltKey()
					&& i > MyArray.getMinIndex()
					&& i <= MyArray.getMaxIndex()) {
					//直前の明細からコピー
					CDenpyoArray.CDenpyoRecTanshiki PastDate =
						(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i - 1);
					CShiwake PastKarikata = PastDate.DenLine.Karikata;
					CShiwake PastKashikata = PastDate.DenLine.Kashikata;
					CShiwake PastTanshiki = PastDate.TanshikiShiwake;
					if (e.Source == txtdendt) {
						fAmountAdjust = copyTxtDendt(txtdendt[e.Index], Date, PastDate);
					} else if (e.Source == txtkarikamoku) {
						fAmountAdjust = copyTxtKamoku(txtkarikamoku[e.Index], Karikata, PastKarikata, false);
					} else if (e.Source == txtkashikamoku) {
						fAmountAdjust = copyTxtKamoku(txtkashikamoku[e.Index], Kashikata, PastKashikata, false);
					} else if (e.Source == txtkarihkamoku) {
						fAmountAdjust = copyTxtHojo(txtkarihkamoku[e.Index], Karikata, PastKarikata, false);
					} else if (e.Source == txtkashihkamoku) {
						fAmountAdjust = copyTxtHojo(txtkashihkamoku[e.Index], Kashikata, PastKashikata, false);
					} else if (e.Source == txtkaribumon) {
						fAmountAdjust = copyTxtBumon(txtkaribumon[e.Index], Karikata, PastKarikata, false);
					} else if (e.Source == txtkashibumon) {
						fAmountAdjust = copyTxtBumon(txtkashibumon[e.Index], Kashikata, PastKashikata, false);
					} else if (e.Source == txtkaritorihiki) {
						fAmountAdjust =
							copyTxtTorihiki(txtkaritorihiki[e.Index], Karikata, PastKarikata, Date.DenDate, false);
					} else if (e.Source == txtkashitorihiki) {
						fAmountAdjust =
							copyTxtTorihiki(txtkashitorihiki[e.Index], Kashikata, PastKashikata, Date.DenDate, false);
					} else if (e.Source == txtzeikbn) {
						fAmountAdjust = copyTxtZeikbn(txtzeikbn[e.Index], Tanshiki, PastTanshiki);
					} else if (e.Source == txttekiyo) {
						fAmountAdjust = copyTxtTekiyo(txttekiyo[e.Index], Tanshiki, PastTanshiki);
					} else if (e.Source == chkshushi) {
						fAmountAdjust = copyChkShushi(chkshushi[e.Index], Tanshiki, PastTanshiki);
					} else if (e.Source == cmbnaibutori) {
						fAmountAdjust = copyCmbNaibuTori(cmbnaibutori[e.Index], Tanshiki, PastTanshiki);
					}
				}
			}
			/* 補助科目を摘要へコピー */
			boolean fCopyHkamoku = MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			// Unlike the bottom area, only a real change triggers this copy, and only for indexes
			// at or above the first stored row.
			if (e.Command.equals("ENTER")
				&& (fCopyHkamoku)
				&& e.ChangeFlg
				&& !e.isWithAltKey()
				&& i >= MyArray.getMinIndex()) {
				if (e.Source == txtkarihkamoku) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtkarihkamoku[e.Index], txttekiyo[e.Index], Tanshiki, Karikata);
				}

				if (e.Source == txtkashihkamoku) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtkashihkamoku[e.Index], txttekiyo[e.Index], Tanshiki, Kashikata);
				}
			}
			if (e.Source == txtcodetekiyo) {
				// A chosen description code appends its HyojiMeisho to the row's description. The
				// reference record is carried over only when the description was empty; otherwise
				// it is set to null. The code field's reference is then cleared for the next pick.
				if (txtcodetekiyo[e.Index].getRefRec() != null) {
					if (txttekiyo[e.Index].getText().equals("") || txttekiyo[e.Index].getText().length() == 0) {
						txttekiyo[e.Index].setRefRec(txtcodetekiyo[e.Index].getRefRec());
					} else {
						txttekiyo[e.Index].setRefRec(null);
					}
					txttekiyo[e.Index].setText(
						txttekiyo[e.Index].getText() + txtcodetekiyo[e.Index].getRefRec().HyojiMeisho,
						true);
					txtcodetekiyo[e.Index].setRefRec(null);
				}
			}
			//伝票日付
			if (e.Source == txtdendt) {
				checktxtDendt(e, txtdendt[e.Index], Date);
			} else if (e.Source == txtkarikamoku) { //借方科目
				// In fund-flow mode the row path skips the account check entirely.
				if (!isShikinShushi())
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtkarikamoku[e.Index],
						txtkarihkamoku[e.Index],
						txtkaribumon[e.Index],
						txtzeigaku[e.Index],
						txtkaritorihiki[e.Index],
						txtzeikbn[e.Index],
						txtkingaku[e.Index],
						ZeikbnArray,
						Karikata,
						Date);
			} //貸方科目
			else if (e.Source == txtkashikamoku) {
				if (!isShikinShushi())
					checktxtKamoku(
						e,
						fAmountAdjust,
						txtkashikamoku[e.Index],
						txtkashihkamoku[e.Index],
						txtkashibumon[e.Index],
						txtzeigaku[e.Index],
						txtkashitorihiki[e.Index],
						txtzeikbn[e.Index],
						txtkingaku[e.Index],
						ZeikbnArray,
						Kashikata,
						Date);
			} //借方部門
			else if (e.Source == txtkaribumon) {
				checktxtBumon(e, txtkaribumon[e.Index], Karikata, Date.DenDate);
			} //貸方部門
			else if (e.Source == txtkashibumon) {
				checktxtBumon(e, txtkashibumon[e.Index], Kashikata, Date.DenDate);
			} //借方取引先
			else if (e.Source == txtkaritorihiki) {
				checktxtTorihikisaki(e, txtkaritorihiki[e.Index], Karikata, Date.DenDate);
			} //貸方取引先
			else if (e.Source == txtkashitorihiki) {
				checktxtTorihikisaki(e, txtkashitorihiki[e.Index], Kashikata, Date.DenDate);
			} //借方補助科目
			else if (e.Source == txtkarihkamoku) {
				// The sub-account held before the check is kept and passed on, as in the bottom
				// area.
				CHojokamokuRec paletteho = Karikata.Hojokamoku;
				checktxtHojokamoku(
					e,
					txtkarihkamoku[e.Index],
					txtkarikamoku[e.Index],
					txtkaritorihiki[e.Index],
					Karikata,
					Date.DenDate);
				if (fAmountAdjust || e.ChangeFlg) {
					setDefZeikbnByhkamoku(
						e,
						txtzeikbn[e.Index],
						txtkingaku[e.Index],
						txtzeigaku[e.Index],
						ZeikbnArray,
						Karikata,
						Date.DenDate,
						Date,
						paletteho);
				}
			} //貸方補助科目
			else if (e.Source == txtkashihkamoku) {
				CHojokamokuRec paletteho = Kashikata.Hojokamoku;
				checktxtHojokamoku(
					e,
					txtkashihkamoku[e.Index],
					txtkashikamoku[e.Index],
					txtkashitorihiki[e.Index],
					Kashikata,
					Date.DenDate);
				if (fAmountAdjust || e.ChangeFlg) {
					setDefZeikbnByhkamoku(
						e,
						txtzeikbn[e.Index],
						txtkingaku[e.Index],
						txtzeigaku[e.Index],
						ZeikbnArray,
						Kashikata,
						Date.DenDate,
						Date,
						paletteho);
				}
			} //税区分
			else if (e.Source == txtzeikbn) {
				checktxtZeikbn(
					e,
					fAmountAdjust,
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					txtzeigaku[e.Index],
					Tanshiki,
					Date.DenDate);
			} //税抜金額
			else if (e.Source == txtkingaku) {
				checktxtKingaku(e, fAmountAdjust, txtkingaku[e.Index], txtzeigaku[e.Index], Tanshiki);
			} //消費税額
			else if (e.Source == txtzeigaku) {
				checktxtZeigaku(e, fAmountAdjust, txtzeigaku[e.Index], Tanshiki);
			} //摘要
			else if (e.Source == txttekiyo || e.Source == txtcodetekiyo) {
				// A description picked by code is checked through the same description field as
				// typed text.
				checktxtTekiyo(txttekiyo[e.Index], Tanshiki);
			} //資金収支チェックボックス
			else if (e.Source == chkshushi) {
				checkchkShushi(e, fAmountAdjust, chkshushi[e.Index], Tanshiki);
			} //内部取引
			else if (e.Source == cmbnaibutori) {
				checkcmbNaibuTori(e, fAmountAdjust, cmbnaibutori[e.Index], Tanshiki);
			}

			if ((e.Index >= 0) && e.Command.equals("ENTER")) {
				/* 摘要か資金収支・内部取引でEnterが押された場合 */
				if (e.Source == txttekiyo
					|| (isShikinShushi() && mDspMode == 1)
						&& e.Source == cmbnaibutori
					|| (mDspMode != 1) && e.Source == chkshushi) {
					/* 最終行なら一行スクロールして最終行へ移る */
					if (e.Index == MaxMeisai - 1) {
						dispContents(TopIndex[Bodysu] + 1);
						NextCompo = txtdendt[MaxMeisai - 1];
					} else {
						NextCompo = txtdendt[CurrentIndex + 1];
					}
				}
			}

			// A copied or changed value marks the form modified and writes row i back through
			// MyArray.update.
			if (fAmountAdjust || e.ChangeFlg) {
				setModified(true);
				MyArray.update(i);
			}
		}
	}
/*
 * Handles Enter-key events on a journal entry form and appends sub-account names to the summary
 * text. onEnteredShori matches the event source against the month and period toggles, the end-date
 * field and the action buttons. Each branch runs the matching handler and usually stores the
 * component to focus next in NextCompo, then always hands off to the superclass. A sticky flag
 * records whether the user emptied the bottom summary field, and isCopyTxtTekiyoBtmB reads that
 * flag to decide whether copying is allowed.
 */

	// ボタン関係
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		
		// Stays null for sources no branch matches; NextCompo is assigned only inside the
		// branches.
		JComponent component = null;
		
		if (e.Source == this.tgbGetsu1  || e.Source == this.tgbGetsu2  || e.Source == this.tgbGetsu3 
			|| e.Source == this.tgbGetsu4  || e.Source == this.tgbGetsu5  || e.Source == this.tgbGetsu6
			|| e.Source == this.tgbGetsu7  || e.Source == this.tgbGetsu8  || e.Source == this.tgbGetsu9 
			|| e.Source == this.tgbGetsu10 || e.Source == this.tgbGetsu11 || e.Source == this.tgbGetsu12
			|| e.Source == this.tgbGetsu21 || e.Source == this.tgbGetsu22 || e.Source == this.tgbGetsu23 
			|| e.Source == this.tgbGetsu24 || e.Source == this.btnTuuki ) {

			// 未保存データがある場合はヘッダ項目の変更を確認
			if (isModified()) {
				// When this returns false, setGetsuCurrent is skipped and focus stays on the
				// pressed button, so the shown month does not change.
				if (havechangedHeaderItems(true, e)) {
					component = setGetsuCurrent(e.Source);
				} else {
					component = (JComponent)e.Source;
				}
			} else {
				// 表示月を変更処理
				component = setGetsuCurrent(e.Source);

				// The screen is cleared only when nothing was unsaved; the modified branch above
				// never clears here.
				setClearScreen();
			}
			NextCompo = component;
			setNyuryokuBtnEnabled();
			// Set after every month or period press, whichever branch ran; -1 means no mode has
			// been chosen.
			SelDateMode = 50;
		}
		else if (e.Source == this.txtEnddendt) {
			// When the flag is false, NextCompo is left as it was.
			if (isOkEndDendt) {
				NextCompo = this.btnHyoji;
			}
		} else if (e.Source == this.btnHyoji) {
			component = this.btnHyoji_entered();
			NextCompo = component;
		} else if (e.Source == this.btnKoushin) {
			component = this.btnKoushin_entered();
			NextCompo = component;
		} else if (e.Source == this.btnTsuika) {
			component = this.btnTsuika_entered();
			NextCompo = component;
		} else if (e.Source == this.btnHyojiOrder) {
			component = this.btnHyojiOrder_entered();
			NextCompo = component;
		} else if (e.Source == this.btnKirikae) {
			component = this.btnKirikae_entered();
			NextCompo = component;
		} else if (e.Source == this.tgbKensaku) {
			tgbKensaku_open();
		} else if (e.Source == this.btnfusen) {
			if (this.btnF11.isEnabled()) {
				// e.Index is a row within the visible area, and TopIndex[Bodysu] converts it to an
				// absolute detail index: row 2 with a top index of 10 opens item 12.
				showFusen(e.Index+TopIndex[Bodysu]);
			}
			// Focus returns to the current row's button even when F11 is disabled.
			NextCompo = this.btnfusen[CurrentIndex];
		} else if (e.Source == this.btnSquFusen) {
			this.showFusenKensakuDlg();
			component = this.btnSquFusen;
			NextCompo = component;
		}
	
		// The result always comes from the superclass, which receives the NextCompo set above; the
		// local component is never returned directly.
		return super.onEnteredShori(e);
	}
	
	void checkBlankForTxtTekiyoBtmB(){
		/* 前文字数が1以上&&現状が0文字の時true */
		boolean blank = ((txtTekiyoBtmBBefore.getText().length()>0) && (txtTekiyoBtmB.getText().length()==0));

		// Example: before "abc", now "" sets the flag true; before "abc", now "abd" keeps it
		// false.
		if(!txtTekiyoBtmB_isBlank && !txtTekiyoBtmBBefore.getText().equals(txtTekiyoBtmB.getText())){
			// フラグが未設定かつ内容が変わった時のみ更新
			txtTekiyoBtmB_isBlank = (blank);
		}
	}
	
	protected boolean isCopyTxtTekiyoBtmB(){
		boolean ret = true;
		if (txtTekiyoBtmB_isBlank) { 
			// 空白化された時はコピーしない
			ret = false;
		}
		return ret;
	}

	protected boolean copytxtHKamokuToTekiyo(
		CAcRefText RefCompo,
		CAcRefText MoveCompo,
		CShiwake _Shiwake,
		CShiwake _Syoriwake) {
			
			boolean ret =  false;
			
			// Leaves _Shiwake and the field untouched when neither component is editable.
			if((RefCompo.getAcEditable() == false) && (MoveCompo.getAcEditable()==false)){
				return false;
			}

			// 補助科目名称
			String oldHojoKamoku = (_Syoriwake.Hojokamoku != null && _Syoriwake.Hojokamoku.HyojiMeisho != null) ? _Syoriwake.Hojokamoku.HyojiMeisho : "";
			
			// 反映元の内容
			String dt;
			// With no referenced record, an empty string is appended.
			if (RefCompo.getRefRec() == null) {
				dt = "";
			} else {
				dt = RefCompo.getRefRec().getDispString();
			}
			
			// 現在の摘要欄への内容
			String fromTekiyo = MoveCompo.getText();

			// 追加する文字を
			String new_string = "";
			// 追加文字を作成
			// 追加文字列作成開始(摘要欄が空ではない)時
			if (fromTekiyo.length() > 0) {
				// 摘要欄の末尾がスペースではない時
				if (!fromTekiyo.endsWith(" ")) {
					// 追加文字列の先頭に半角スペースを追加
					new_string = " ";
				}
			}
			
			// 摘要マスタの参照をクリア
			_Shiwake.Tekiyo = null;
			// The text is now free-form, so the link to the summary master is cleared.
			_Shiwake.TekiyoID = "" ;
			// 追加文字列を摘要内容とする
			if (_Shiwake.TekiyoText != null) {
				// 摘要がある場合は現在の摘要内容の末尾に追加 
				_Shiwake.TekiyoText = _Shiwake.TekiyoText + new_string;

				// 以前の補助科目名称を取り除く
				if (oldHojoKamoku.length() > 0) {
					// Example: text "Rent Tokyo", old name "Tokyo", new name "Osaka": adding a
					// space gives "Rent Tokyo ", removing " Tokyo" gives "Rent ", and appending dt
					// gives "Rent Osaka".
					_Shiwake.TekiyoText = _Shiwake.TekiyoText.replace(" " + oldHojoKamoku, "");
					_Shiwake.TekiyoText = _Shiwake.TekiyoText.replace(oldHojoKamoku + " ", "");
				}
				
				_Shiwake.TekiyoText = _Shiwake.TekiyoText + dt;
			} else {
				// 摘要がない場合は追加文字列が内容
				_Shiwake.TekiyoText = dt;
			}
			
			// 摘要の文字サイズを計算
			byte[] bt = _Shiwake.TekiyoText.getBytes();
			// Uses the platform default charset, so a multibyte character counts as more than one.
			int btlen = bt.length;
			
			// The limit depends on the company's finance type; on overflow the text reverts to the
			// field's content from before this call.
			if(btlen > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
				// 摘要の桁数を超えた場合は元の内容に戻す
				_Shiwake.TekiyoText = fromTekiyo;
			}

			// 表示
			MoveCompo.setText(_Shiwake.TekiyoText);	
			// Returns true even when the text was reverted.
			ret = true;
			
			return ret;
	}

	/**
	 * Empty hook; does nothing here.
	 */
	protected void checkchkShushi(SyreLiaEvent e, boolean flag, CAcCheckBox chkShushi, CShiwake syoriWake) {
	}

	protected void checkcmbNaibuTori(SyreLiaEvent e, boolean flag, CAcCombo cmbNaibuTori, CShiwake shiwakeWork) {
	}

	/**
	 * Both copy hooks report that nothing was copied.
	 */
	protected boolean copyChkShushi(CAcCheckBox check, CShiwake tar, CShiwake src) { return false; }
	protected boolean copyCmbNaibuTori(CAcCombo check, CShiwake tar, CShiwake src) { return false; }
/*
 * Runs the focus handling for an entry form that has a grid of detail rows and a single-row bottom
 * section. When a field gains focus, the handler first runs the base handling and the
 * current-field gate checks. It then moves the current index and field into the previous-pointer
 * fields, stores the new ones and repaints the active row. Last, it builds a date-bound sort-list
 * popup for the focused field from reference arrays, narrowed by the row's kamoku, hkamoku and
 * bumon rules. Bottom-section fields also fill the master table and highlight their current
 * record, and any source handled by neither chain goes to onFocusGetSqueezeField before btnControl
 * runs.
 */

    /**
     * Order matters: base handling, editability check, layout reset, gates, pointer update and
     * repaint, grid popup chain, bottom popup chain or fallback, and btnControl; the two popup
     * chains are independent if-else blocks.
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent e) {
        // Runs first so that getCurrentCompo below already reflects the base handling of this
        // event.
        super.onFocusGetShori(e);

        //反映先のオブジェクトを取得する
        JComponent target = getCurrentCompo();

        // Starts true, so sources that are neither CAcRefText nor a CAcRefText array always count
        // as editable; the checks cast the current component, not the source, to CAcText.
        boolean isEditable = true;

        if (e.Source instanceof CAcRefText) {    //テキスト部
            if (!((CAcText) target).getAcEditable()) {
                isEditable = false;
            }
        } else if (e.Source instanceof CAcRefText[]) { //グリッド部 
            if (!((CAcText) target).getAcEditable()) {
                isEditable = false;
            }
        }

        //サイズの復旧
        resizer.resize(pnlFG);
        tableModel.setRowCount(0);

        //汎用エントリーの場合、複数行仕様の場合も対応する
        //つまりイベントを出すコンポネントをパラメーターとして渡す
        if ((e.Source instanceof CAcButton) && (!isCurrentSet(e))) {
            return;
        }

        if ((e.Source instanceof IAcComponent) && (!isCurrentSet(e, (IAcComponent) e.Source))) {
            return;
        }

        //次の処理を実行する前にCurrentインデックス、オブジェクトの書き換えを行う。

        //前ポインタをセット
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        //現ポインタセット
        CurrentIndex = e.Index;
        // For grid fields this stores the whole array plus the row index; for bottom fields it
        // stores the single component.
        CurrentField = e.Source;

        //アクティブな行の背景色の変更   
        //背景色を変更する行を現カレントの行にして、再描画
        setFieldToPaint();

        this.repaint();

        //---------------------------------------------------------------------
        //
        //POPUPの動的の設定
        //
        //---------------------------------------------------------------------
        CDateRec date = this.getDenpyoDate();

        // When the field is not editable, nothing is done and the popup from an earlier focus
        // stays attached; an empty list instead clears the text and sets error label messages 9
        // and 10.
        if (e.Source == txtkarikamoku) {
            if (isEditable) {
                if (KamokuArray != null && KamokuArray.size() > 0) {
                    PopupListKamoku = new CPopupRefSortList(this, KamokuArray, date);
                    txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
                } else {
                    txtkarikamoku[e.Index].setText("");
                    setErrMsgLabel(txtkarikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
                }
            }
        } else if (e.Source == txtkashikamoku) {
            if (isEditable) {
                if (KamokuArray != null && KamokuArray.size() > 0) {
                    PopupListKamoku = new CPopupRefSortList(this, KamokuArray, date);
                    txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
                } else {
                    txtkashikamoku[e.Index].setText("");
                    setErrMsgLabel(txtkashikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
                }
            }
        } else if (e.Source == txtkarihkamoku) {
            // Built only when the same row's kari kamoku has a RefRec and non-blank trimmed text
            // and this field is editable; the list is fetched by kamoku ID, date and the
            // useSonotaHojo flag, then narrowed by canReferByBumon.
            if (isEditable) {
                if (txtkarikamoku[e.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                        && txtkarihkamoku[e.Index].getAcEditable()) {
                    //基準時間の指定
                    HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID, date, MenuFrm.useSonotaHojo());
                    HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);

                    // Only the result after canReferByBumon is checked; empty or null clears the
                    // field and sets error label messages 9 and 11.
                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, date);
                        txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtkarihkamoku[e.Index].setText("");
                        setErrMsgLabel(txtkarihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtkashihkamoku) {
            // Mirrors the kari hkamoku branch but reads the same row's kashi kamoku.
            if (isEditable) {
                if (txtkashikamoku[e.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                        && txtkashihkamoku[e.Index].getAcEditable()) {
                    //基準時間の指定
                    HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID, date, MenuFrm.useSonotaHojo());
                    HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);

                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, date);
                        txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtkashihkamoku[e.Index].setText("");
                        setErrMsgLabel(txtkashihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtkaribumon) {
            // Gated on the kari kamoku of the same row, like hkamoku, but the list does not depend
            // on which kamoku was chosen: it is getValidInpBumonArray applied to all input bumon.
            if (isEditable) {
                if (txtkarikamoku[e.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                        && txtkaribumon[e.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

                    if (BumonArray != null && BumonArray.size() > 0) {
                        // The extra entries from addSonotaInpBumon are added only after the
                        // emptiness check and only for users with full authority when
                        // useSonotaBumon is on, so an empty base list still yields error 12.
                        if (InputRestrict.hasAllAuthority()) {
                            if (BumonArray != null && MenuFrm.useSonotaBumon()) {
                                BumonArray = BumonArray.addSonotaInpBumon();
                            }
                        }
                        PopupListBumon = new CPopupRefSortList(this, BumonArray, date);
                        txtkaribumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtkaribumon[e.Index].setText("");
                        setErrMsgLabel(txtkaribumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                    }
                }
            }
        } else if (e.Source == txtkashibumon) {
            // Mirrors the kari bumon branch, gated on the kashi kamoku of the same row.
            if (isEditable) {
                if (txtkashikamoku[e.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                        && txtkashibumon[e.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

                    if (BumonArray != null && BumonArray.size() > 0) {
                        if (InputRestrict.hasAllAuthority()) {
                            if (BumonArray != null && MenuFrm.useSonotaBumon()) {
                                BumonArray = BumonArray.addSonotaInpBumon();
                            }
                        }
                        PopupListBumon = new CPopupRefSortList(this, BumonArray, date);
                        txtkashibumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtkashibumon[e.Index].setText("");
                        setErrMsgLabel(txtkashibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                    }
                }
            }
        } else if (e.Source == txtkaritorihiki || e.Source == txtkashitorihiki) {
            // The side is chosen from the source array, then the torihiki, kamoku and hkamoku
            // fields of that row are picked so the rest of the branch serves both sides.
            if (isEditable) {
                //取引先
                CAcRefText refText;
                CAcRefText refKamoku;
                CAcRefText refHKamoku;
                if (e.Source == txtkaritorihiki) {
                    refText = txtkaritorihiki[e.Index];
                    refKamoku = txtkarikamoku[e.Index];
                    refHKamoku = txtkarihkamoku[e.Index];
                } else {
                    refText = txtkashitorihiki[e.Index];
                    refKamoku = txtkashikamoku[e.Index];
                    refHKamoku = txtkashihkamoku[e.Index];
                }
                // hasTorihiki receives the RefRecs cast to CKamokuRec and CHojokamokuRec and may
                // receive nulls when nothing is chosen yet; a false result leaves the field with
                // no new popup.
                if (hasTorihiki((CKamokuRec) refKamoku.getRefRec(), (CHojokamokuRec) refHKamoku.getRefRec())) {
                    if (refText.getAcEditable()) {
                        BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                        // An empty list shows error 185 only under isTorihikiZanKanri; otherwise
                        // the field just gets no new popup.
                        if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
                            if (isTorihikiZanKanri()) {
                                setErrMsgLabel(refText, CMessages.getMessage(185), "");
                            }
                        } else {
                            PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, date);
                            refText.setPopupList(PopupListBzTorihiki);
                        }
                    }
                }
            }
        } else if (e.Source == txttekiyo || e.Source == txtcodetekiyo) {    //擬似摘要
            // One branch serves both tekiyo columns; no error is shown when nothing matches, the
            // field is simply left without a new popup.
            if (isEditable) {
                if (TekiyoArray != null && TekiyoArray.size() > 0) {
                    //借方科目・貸方科目に合う擬似摘要で絞り込む
                    CRefRec KariKamoku = txtkarikamoku[e.Index].getRefRec();
                    CRefRec KashiKamoku = txtkashikamoku[e.Index].getRefRec();

                    CTekiyoChooser tchooser = new CTekiyoChooser(TekiyoArray);

                    // Filters by the row's kari and kashi kamoku IDs, passing null for a side with
                    // no RefRec and null for the other two arguments.
                    CRefArray tekiyoArrayExact = tchooser.getTekiyoArrayExact(
                            KariKamoku == null ? null : KariKamoku.ID, null,
                            KashiKamoku == null ? null : KashiKamoku.ID, null);

                    if (tekiyoArrayExact != null && tekiyoArrayExact.size() > 0) {
                        PopupListTekiyo = new CPopupRefSortList(this, tekiyoArrayExact, date);
                        if (e.Source == txttekiyo) {
                            txttekiyo[e.Index].setPopupList(PopupListTekiyo);
                        } else {
                            txtcodetekiyo[e.Index].setPopupList(PopupListTekiyo);
                        }
                    }
                }

                // The code field sets the flag and clears its own text; moving from it to the
                // tekiyo field puts the caret at the selection end and resets the flag, so the
                // flag lasts for one move only.
                if (e.Source == txttekiyo) {
                    txttekiyo[e.Index].setIsTekiyo(true);
                    //摘要コードからのフォーカス移動の場合、キャレットを選択範囲の末尾へ
                    if (isFromCodeTekiyo()) {
                        txttekiyo[e.Index].setCaretPosition(txttekiyo[e.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
                } else if (e.Source == txtcodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtcodetekiyo[e.Index].setText("");
                }
            }
        } else if (e.Source == txtzeikbn) {
            if (isEditable) {
                // The zeikbn popup needs non-blank dendt text on the same row; if that is blank,
                // nothing happens and no error is shown.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtzeikbn[e.Index].getAcEditable()) {
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, date);
                            txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
                        } else {
                            txtzeikbn[e.Index].setText("");
                            setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                        }
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //
        //コメント部の場合
        //
        //----------------------------------------------------------------------
        CDateRec dateBtmB = this.getDenpyoDateBtmB();
        // A bottom field that is not editable matches no branch here and also falls through to
        // onFocusGetSqueezeField.
        if (e.Source == txtKariKamokuBtmB && isEditable) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                //POPUPコンボボックスのアイテムを更新
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, dateBtmB);
                txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                // The integer tells dispTextareaMst which list kind is shown: 1 kamoku, 2 hkamoku,
                // 3 bumon, 4 torihiki, 5 zeikbn, 6 tekiyo.
                dispTextareaMst(KamokuArrayBtmB, 1);
                // Must be set before hiliteTextArea, which is given this field's current RefRec to
                // mark in the table just filled.
                JTableColumnObject.targetRef = (CAcRefText) e.Source;
                hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                // A saved scroll point is applied once and then cleared, so later focus events
                // leave the viewport where it is until point is set again.
                if (point != null) {
                    scrollpaneMstArea.getViewport().setViewPosition(point);
                }
                point = null;
            } else {
                txtKariKamokuBtmB.setText("");
                setErrMsgLabel(txtKariKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKashiKamokuBtmB && isEditable) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                //POPUPコンボボックスのアイテムを更新
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, dateBtmB);
                txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                dispTextareaMst(KamokuArrayBtmB, 1);
                JTableColumnObject.targetRef = (CAcRefText) e.Source;
                hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                if (point != null) {
                    scrollpaneMstArea.getViewport().setViewPosition(point);
                }
                point = null;
            } else {
                txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKariHkamokuBtmB && isEditable) {
            if (txtKariKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariHkamokuBtmB.getAcEditable()) {
                //基準時間の指定
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID, dateBtmB, MenuFrm.useSonotaHojo());
                HKamokuArrayBtmB = HKamokuArrayBtmB.canReferByBumon(RefTables, MySumBumonCDs);

                if (HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, dateBtmB);
                    txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                    JTableColumnObject.targetRef = (CAcRefText) e.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;

                } else {
                    txtKariHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKariHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKashiHkamokuBtmB && isEditable) {
            if (txtKashiKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiHkamokuBtmB.getAcEditable()) {
                //基準時間の指定
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID, dateBtmB, MenuFrm.useSonotaHojo());
                HKamokuArrayBtmB = HKamokuArrayBtmB.canReferByBumon(RefTables, MySumBumonCDs);

                if (HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, dateBtmB);
                    txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                    JTableColumnObject.targetRef = (CAcRefText) e.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKashiHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKashiHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKariBumonBtmB && isEditable) {
            if (txtKariKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariBumonBtmB.getAcEditable()) {
                // Gated on the bottom kari kamoku but built from all input bumon; the sonota
                // entries are added only after the emptiness check.
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());

                if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
                    if (InputRestrict.hasAllAuthority()) {
                        if (BumonArrayBtmB != null && MenuFrm.useSonotaBumon()) {
                            BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                        }
                    }

                    //POPUPコンボボックスのアイテムを更新
                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, dateBtmB);
                    txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                    JTableColumnObject.targetRef = (CAcRefText) e.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKariBumonBtmB.setText("");
                    setErrMsgLabel(txtKariBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (e.Source == txtKashiBumonBtmB && isEditable) {
            if (txtKashiKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiBumonBtmB.getAcEditable()) {
                // Mirrors the kari bumon branch, gated on the bottom kashi kamoku.
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
                    if (InputRestrict.hasAllAuthority()) {
                        if (BumonArrayBtmB != null && MenuFrm.useSonotaBumon()) {
                            BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                        }
                    }

                    //POPUPコンボボックスのアイテムを更新
                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, dateBtmB);
                    txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                    JTableColumnObject.targetRef = (CAcRefText) e.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKashiBumonBtmB.setText("");
                    setErrMsgLabel(txtKashiBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((e.Source == txtKariTorihikiBtmB || e.Source == txtKashiTorihikiBtmB) && isEditable) {
            //取引先
            CAcRefText refTorihiki;
            CAcRefText refKamoku;
            CAcRefText refHKamoku;
            if (e.Source == txtKariTorihikiBtmB) {
                refTorihiki = txtKariTorihikiBtmB;
                refKamoku = txtKariKamokuBtmB;
                refHKamoku = txtKariHkamokuBtmB;
            } else {
                refTorihiki = txtKashiTorihikiBtmB;
                refKamoku = txtKashiKamokuBtmB;
                refHKamoku = txtKashiHkamokuBtmB;
            }
            // When hasTorihiki is false or the list is empty, the master table stays empty from
            // the earlier clear and targetRef keeps its old field.
            if (hasTorihiki((CKamokuRec) refKamoku.getRefRec(), (CHojokamokuRec) refHKamoku.getRefRec())) {
                if (refTorihiki.getAcEditable()) {
                    BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                    if (BzTorihikiArrayBtmB == null || BzTorihikiArrayBtmB.getSize() == 0) {
                        if (isTorihikiZanKanri()) {
                            setErrMsgLabel(refTorihiki, CMessages.getMessage(185), "");
                        }
                    } else {
                        PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this, BzTorihikiArrayBtmB, dateBtmB);
                        refTorihiki.setPopupList(PopupListBzTorihikiBtmB);

                        dispTextareaMst(BzTorihikiArrayBtmB, 4);
                        JTableColumnObject.targetRef = (CAcRefText) e.Source;
                        hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                        if (point != null) {
                            scrollpaneMstArea.getViewport().setViewPosition(point);
                        }
                        point = null;
                    }
                }
            }
        } else if (e.Source == txtZeikbnBtmB && isEditable) {
            // Like the grid rule, the bottom zeikbn popup requires non-blank txtDendtBtmB text.
            if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
                if (txtZeikbnBtmB.getAcEditable()) {

                    if (ZeikbnArrayBtmB != null && ZeikbnArrayBtmB.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListZeikbnBtmB = new CActionPopupRefSortList(this, ZeikbnArrayBtmB, dateBtmB);
                        txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
                        dispTextareaMst(ZeikbnArrayBtmB, 5);
                        JTableColumnObject.targetRef = (CAcRefText) e.Source;
                        hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                        if (point != null) {
                            scrollpaneMstArea.getViewport().setViewPosition(point);
                        }
                        point = null;
                    } else {
                        txtZeikbnBtmB.setText("");
                        setErrMsgLabel(txtZeikbnBtmB, CMessages.getMessage(9), CMessages.getMessage(13));
                    }
                }
            }
        } else if (e.Source == txtTekiyoBtmB2 && isEditable) {
            // Cleared before any filtering, so the field is empty even when no tekiyo matches and
            // no popup or table is built.
            txtTekiyoBtmB2.setText("");

            if (TekiyoArrayBtmB != null && TekiyoArrayBtmB.size() > 0) {
                CTekiyoChooser tchooser = new CTekiyoChooser(TekiyoArrayBtmB);
                //借方科目・貸方科目に合う擬似摘要で絞り込む
                CRefRec cr;
                // cr is reused by both conditional expressions, which are evaluated in argument
                // order, kari before kashi.
                CRefArray tekiyoArrayExact = tchooser.getTekiyoArrayExact(
                        ((cr = txtKariKamokuBtmB.getRefRec()) == null ? null : cr.ID), null,
                        ((cr = txtKashiKamokuBtmB.getRefRec()) == null ? null : cr.ID), null);

                if (tekiyoArrayExact != null && tekiyoArrayExact.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListTekiyoBtmB = new CActionPopupRefSortList(this, tekiyoArrayExact, dateBtmB);
                    txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);

                    dispTextareaMst(tekiyoArrayExact, 6);
                    JTableColumnObject.targetRef = (CAcRefText) e.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                }
            }
        } else if (e.Source == txtTekiyoBtmB && isEditable) {	//擬似摘要
            // No popup here: the text is backed up, the caret and a zero-length selection are
            // placed at the end of the text so typing appends, and the code field is cleared.
            txtTekiyoBtmB_BackUp();
            //キャレットを摘要の最後に移動させるように
            int endIndex = txtTekiyoBtmB.getText().length();
            txtTekiyoBtmB.setCaretPosition(endIndex);
            txtTekiyoBtmB.setSelectionStart(endIndex);
            txtTekiyoBtmB.setSelectionEnd(endIndex);
            txtTekiyoBtmB2.setText("");
        } //---------------------------------------------------------------------
        //
        //結合部の処理に移行
        //
        //---------------------------------------------------------------------
        else {
            // Reached by grid sources, by bottom fields not handled above or not editable, and by
            // any other component that passed the gates.
            onFocusGetSqueezeField(e);
        }

        //ボタンコントロール      
        btnControl();
    }
/*
 * Runs a voucher entry screen whose body shows MaxMeisai rows of MyArray starting at
 * TopIndex[Bodysu], plus a bottom entry area backed by a two-record MyArrayBtm. readMyArrayfromSvr
 * reloads MyArray from the server, and dispContents repaints the rows and pads both arrays with
 * blank records, so later reads by index always find a record. When a bottom field loses focus
 * after a pick from the master table, onFocusLostShori re-runs checkRecord, which routes the field
 * to its check method against record 1 of MyArrayBtm. dispTextareaMst fills tableModel with the
 * master records valid on the bottom date, laid out in rows of tableColumnLength cells.
 */


  /**
   * Builds a separate component instead of keeping a reference to txtTekiyoBtmB, so later typing
   * in the live field leaves the saved text as it was; the RefRec object is shared, not copied.
   */
  protected void txtTekiyoBtmB_BackUp() {
		CAcTekiyoText txt = new CAcTekiyoText();
		txt.setText(txtTekiyoBtmB.getText());
		txt.setRefRec(txtTekiyoBtmB.getRefRec());
		txtTekiyoBtmBBefore = txt;
	}


  /**
   * type must be 1 to 6, because only those cases set a non-zero columns value for the modulo
   * below; a null array leaves the table unchanged.
   */
  protected void dispTextareaMst(CRefArray array, int type){
		if(array == null) return;
		// 表示名称の最大文字数と1行の列数
		int maxLetters = 0;
		int columns = 0;
		switch(type){
			case 1:
				maxLetters = 16;
				columns = tableColumnLength;
				break;
			case 2:
				maxLetters = 16;
				columns = tableColumnLength;
				break;
			case 3:
				maxLetters = 14;
				columns = tableColumnLength;
				break;
			case 4:
				maxLetters = 30;
				columns = tableColumnLength;
				break;
			case 5:
				maxLetters = 10;
				columns = tableColumnLength;
				break;
			case 6:
				maxLetters = 10;
				columns = tableColumnLength;
				break;
			default:
				break;
		}

		int nMycount=0;
		// 表示用元データ
		CRefRec[] MyRec0 = null;
		// スワップエリア
		CRefRec MyTemp = null;
		// 日付
		CDateRec nDate;

    // Records are filtered by the bottom-area voucher date, not by the header period.
    nDate = getDenpyoDateBtmB();

		int nCount = array.getSize();
		if(nCount > 0){
			MyRec0= new CRefRec[nCount];
			MyTemp=null;
		}else{
			MyRec0 = new CRefRec[0];
		}

		// 該当ＭＳＴをセットする、期間外とかは表示しない
		for(int i=0;i<nCount;i++){
			// Kept only if inRange holds for the date and canUseInRange returns 0; kept records
			// are packed to the front, so nMycount is the live length.
			MyTemp=array.get(i);
			if(MyTemp!=null){
				// 期間外、有効期限外とかは表示しない
				if(MyTemp.inRange(nDate)){
					if(MyTemp.canUseInRange(nDate)==0){
						MyRec0[nMycount++] = MyTemp;
					}
				}
				MyTemp = null;
			}
		}
		// マスタレコードをソートする
		Arrays.sort(MyRec0, 0, nMycount, new Comparator(){	// ソート用独自コンパレータの定義

			// Arrays.sort on objects is stable, so the second sort for type 1 keeps this order
			// among records that tie under key 7.
			public int compare(Object o1, Object o2) {
				return ((CRefRec)o1).compareTo((CRefRec)o2, 1);
			}
		});
		if(type==1){
			// 科目はさらにソートする
			Arrays.sort(MyRec0, 0, nMycount, new Comparator(){	// ソート用独自コンパレータの定義

				public int compare(Object o1, Object o2) {
					return ((CKamokuRec)o1).compareTo((CKamokuRec)o2, 7);
				}
			});
		}
		// Tracks the last top-level group heading written, so each group gets one heading row.
		String prevGrpId = null;
		CRefArray kamokuGrpArray = CRefTables.getKamokuGrp();
    int j = 0;
    tableObjectListList = new ArrayList<List<JTableColumnObject>>();
    List<JTableColumnObject> columnObjectList = new ArrayList<JTableColumnObject>();
    for(int i = 0; i < nMycount; i++){
      CRefRec refRec = MyRec0[i];
			CKamokuGrpRec kamokuGrpRec = null;
      //科目グループリストの作成
			if(type == 1){
				// Accounts whose group is missing, or whose group has an empty parent ID, are
				// skipped and never shown.
				kamokuGrpRec = (CKamokuGrpRec)kamokuGrpArray.get( ((CKamokuRec)refRec).KamokuGrpID);
			  if(kamokuGrpRec == null){
          continue;
			  }
			  String currentGrpId = null;
        if(kamokuGrpRec != null) {
          currentGrpId = kamokuGrpRec.getParentID();
          if (currentGrpId == null || currentGrpId.length() == 0){
            continue;
          } else {
            // 最上位のグループまでたどる
            while(!(currentGrpId = kamokuGrpRec.getParentID()).equals("000000")){
              // Climbs parents until reaching a group whose parent ID is "000000"; that group is
              // taken as top level, and its heading is used.
              kamokuGrpRec = (CKamokuGrpRec)kamokuGrpArray.get( currentGrpId);
            }
          }
        }
      // Example with 5 columns, 7 accounts in group A, then group B: rows are [A], [a1..a5],
      // [a6,a7], [B], and so on. At the switch j is 2, so the partial row is flushed first.
      if(kamokuGrpRec != null  && !kamokuGrpRec.getMyID().equals(prevGrpId)){
        if(j == 0 || j % columns == 0){
          //新しい列
        } else {
          //余っている時は新しい行で
          tableObjectListList.add(columnObjectList);
          columnObjectList = new ArrayList<JTableColumnObject>();
        }
        // The heading always starts in an empty list, so it sits alone on its own row; j is then
        // reset so the group's accounts start a fresh row.
        columnObjectList.add(new JTableColumnObject(null, kamokuGrpRec.HyojiMeisho, null));
        tableObjectListList.add(columnObjectList);
        columnObjectList = new ArrayList<JTableColumnObject>();
        prevGrpId = kamokuGrpRec.getMyID();
        j = 0;
      }
    }
    String hyoji = refRec.HyojiMeisho;
    // Only type 6 shortens names, to maxLetters (10).
    if(type == 6 && hyoji.length() > maxLetters){
      hyoji = hyoji.substring(0, maxLetters);
    }
		columnObjectList.add(new JTableColumnObject(refRec.NumberKey, hyoji, refRec));
    j++;
    // A row is flushed after every columns-th record; any remainder is added after the loop.
    if(j%columns == 0){
      tableObjectListList.add(columnObjectList);
      columnObjectList = new ArrayList<JTableColumnObject>();
		}
		}
    if(columnObjectList.size() > 0){
      tableObjectListList.add(columnObjectList);
		}
    tableModel.setRowCount(0);
    for(int i = 0; i < tableObjectListList.size(); i++){
      columnObjectList = tableObjectListList.get(i);
      // Short rows are padded with blank cells, so every model row has exactly tableColumnLength
      // entries.
      JTableColumnObject[] objArray = new JTableColumnObject[tableColumnLength];
      for(int ii = 0; ii < objArray.length; ii++){
        if(ii < columnObjectList.size()) {
          objArray[ii] = columnObjectList.get(ii);
    }
        else{
          objArray[ii] = new JTableColumnObject(null, "", null);
        }
      }
      tableModel.addRow(objArray);
	}
  }

	protected void onFocusLostShori(SyreLiaEvent e){
		super.onFocusLostShori(e);
		if (e.Source == txtKariKamokuBtmB ||
				e.Source == txtKashiKamokuBtmB ||
				e.Source == txtKariHkamokuBtmB ||
				e.Source == txtKashiHkamokuBtmB ||
				e.Source == txtKariBumonBtmB ||
				e.Source == txtKashiBumonBtmB ||
				e.Source == txtKariTorihikiBtmB ||
				e.Source == txtKashiTorihikiBtmB ||
				e.Source == txtZeikbnBtmB ||
				e.Source == txtTekiyoBtmB2) {
			// A pick from the master table does not count as typing, so ChangeFlg is forced true
			// and Command cleared, making checkRecord treat the value as changed.
			if(isFocusLostByTableMst){
				e.Command = "";
				e.ChangeFlg = true;
				checkRecord(e);
			}
		}else if(e.Source==txtcodetekiyo){
			// Reached when the event source is the txtcodetekiyo array itself, then focus returns
			// to getCurrentCompo().
			switchNormalTekiyo();
			getCurrentCompo().requestFocus();
		}
		// Cleared on every focus loss, so the flag never carries over to the next field.
		isFocusLostByTableMst = false;
	}

	/**
	 * shushiformかどうか
	 */
	protected boolean isShikinShushi(){
		// True only for CDenpyoKoekiShushiFrm and its subclasses; this selects the checktxtKamoku
		// overload that also takes the shushi-kamoku field.
		return  this instanceof CDenpyoKoekiShushiFrm;
	}

	protected void checkRecord(SyreLiaEvent e) {
		// Record 1 is the line being edited; every check below writes into its shiwake or its
		// date.
		CDenpyoArray.CDenpyoRecTanshiki MyTanRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
		CShiwake Kari1 = MyTanRec.DenLine.Karikata;
		CShiwake Kashi1 = MyTanRec.DenLine.Kashikata;
		CShiwake Tanshiki = MyTanRec.TanshikiShiwake;

		// Record 0 is read only for its shiwake, which copyTxtKamoku receives next to record 1's
		// after a date change.
		CDenpyoArray.CDenpyoRecTanshiki MyTanRec2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
		CShiwake Kari2 = MyTanRec2.DenLine.Karikata;
		CShiwake Kashi2 = MyTanRec2.DenLine.Kashikata;

		CHojokamokuRec hojoKamokuRec = null;
		// Never set to true here, so the hojokamoku branches below run only when e.ChangeFlg is
		// set.
		boolean intaxFlg = false;

		if (e.Source == txtDendtBtmB) {
			checktxtDendt(e, txtDendtBtmB, MyTanRec);
			// The account is copied only on the sides whose toggle is selected.
			if (lblButtonKari.isSelected()) {
				copyTxtKamoku(txtKariKamokuBtmB, Kari1, Kari2, true);
			}
			if (lblButtonKashi.isSelected()) {
				copyTxtKamoku(txtKashiKamokuBtmB, Kashi1, Kashi2, true);
			}

    }else if (e.Source == txtKariKamokuBtmB) {
			// 入力された科目からレコードをセットする
			if(isShikinShushi()){
				// Both sides pass txtKariShushiKamokuBtmB; the last argument, true here and false
				// for credit, tells the sides apart.
				checktxtKamoku(e, intaxFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec, txtKariShushiKamokuBtmB, true);
			}else{
				checktxtKamoku(e, intaxFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec);
			}
		} else if (e.Source == txtKashiKamokuBtmB) {
			// 入力された科目からレコードをセットする
			if(isShikinShushi()){
				checktxtKamoku(e, intaxFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec, txtKariShushiKamokuBtmB, false);
			}else{
				checktxtKamoku(e, intaxFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec);			}
		} else if (e.Source == txtKariBumonBtmB) {
			// 入力された部門番号からレコードをセットする
			checktxtBumon(e, txtKariBumonBtmB, Kari1, MyTanRec.DenDate);
		} else if (e.Source == txtKashiBumonBtmB) {
			checktxtBumon(e, txtKashiBumonBtmB, Kashi1, MyTanRec.DenDate);
		} else if (e.Source == txtKariTorihikiBtmB) {
			checktxtTorihikisaki(e, txtKariTorihikiBtmB, Kari1, MyTanRec.DenDate);
		} else if (e.Source == txtKashiTorihikiBtmB) {
			checktxtTorihikisaki(e, txtKashiTorihikiBtmB, Kashi1, MyTanRec.DenDate);
		} else if (e.Source == txtKariHkamokuBtmB) {
			// 入力された補助科目からレコードをセットする
			hojoKamokuRec = Kari1.Hojokamoku;
			// hojoKamokuRec was read just before this check runs, so the default tax class is
			// given the value held before the check.
			checktxtHojokamoku(e, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, Kari1, MyTanRec.DenDate);
			if (intaxFlg || e.ChangeFlg) {
				// 科目の課税区分をセットする
				setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec.DenDate, MyTanRec, hojoKamokuRec);
			}
		} else if (e.Source == txtKashiHkamokuBtmB) {
			// 入力された補助科目からレコードをセットする
			hojoKamokuRec = Kashi1.Hojokamoku;
			checktxtHojokamoku(e, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, Kashi1, MyTanRec.DenDate);
			if (intaxFlg || e.ChangeFlg) {
				// 科目の課税区分をセットする
				setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec.DenDate, MyTanRec, hojoKamokuRec);
			}
		} else if (e.Source == txtZeikbnBtmB) {
			checktxtZeikbn(e, intaxFlg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki, MyTanRec.DenDate);
		} else if (e.Source == txtKingakuBtmB) {
			checktxtKingaku(e, intaxFlg, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki);
		} else if (e.Source == txtZeigakuBtmB) {
			checktxtZeigaku(e, intaxFlg, txtZeigakuBtmB, Tanshiki);
		} else if (e.Source == txtTekiyoBtmB2) {
			// 参照側の摘要は何もしない
		} else if (e.Source == txtTekiyoBtmB) {
			checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
		}
	}


	/*
	 * 画面を初期状態にする。
	 */
		protected void setFirststate(){
			// メニューフレームから一件登録フラグを取得
			IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
			IsHyoji=false;
			// Mode 3 makes dispContents show the entry panel read-only.
			ExecMode = 3;
			setModified(false);
			clearFocusedLine();
			btnControl();

			HeaderSttDate = null;
			HeaderEndDate = null;

			CurrentNendo = NendoInfo.getCurrentNendo();
			// The next period is looked up by KiNo plus one, for example period 5 gives period 6.
			NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo+1);		//次期

			setInfoOfAcNendo(true);

			setNyuryokuBtnEnabled();
			setHeadGatsudoLiteral();
			isOkEndDendt = true;

			setExDefBumon();
			tgbKensaku.setSelected(false);
			// Repaints from the current top row in the read-only mode just set.
			dispContents(TopIndex[Bodysu]);
			setFocusGatsudoBtn();
		}


	/**
	 * Returns the number of records read; MyArray is emptied first, so a failed read leaves it
	 * empty.
	 */
	protected int readMyArrayfromSvr(JComponent aFrm) throws CAcException {
		setSelInfoFromHeader();
		setStartThread();
		int rsu = 0;
		MyArray.clear();
		// initializeDenpyo runs only on the first load; InitFlg keeps later reloads from repeating
		// it.
		if (!InitFlg) {
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		// The boolean passes whether ExecMode is 2; MaxMeisai is passed as the row count.
		isReadEnded = false;
		rsu = MyArray.read((CSelInfo) MySelInfo, ExecMode == 2, MaxMeisai);
		if ((aFrm == btnHyoji) || (aFrm == tgbKensaku)) {
			// A fresh display or search drops any squeeze; an update reload while displaying
			// reapplies it if one was active.
			clearSqueeze();
		} else if (IsHyoji && aFrm == btnKoushin && SqueeZing) {
			squeeze(false);
		}

		return rsu;

	}

	protected void dispContents(int topIndex) {
		// The focused component is saved here and given back by fakeFocusGain at the end, so the
		// repaint does not move the user's focus.
		JComponent tmpComp = pnlFG.fakeFocusLost();
		if (ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}

		TopIndex[Bodysu] = topIndex;

		int maxrow = MyArray.getMaxIndex();
		int nElemptr;
		for (int i = 0; i < MaxMeisai; i++) {

			// Example: with TopIndex 20 and 22 records, slots 0 and 1 show records 20 and 21, and
			// later slots append blanks at 22, 23 and so on. maxrow is not re-read after each
			// append.
			nElemptr = i + TopIndex[Bodysu];
			if (nElemptr < maxrow) {
				CDenpyoArray.CDenpyoRecTanshiki Myrec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(nElemptr);
				if (!Myrec.isBlank()) {
					dispLine(i, Myrec);
				} else {
					dispBlankLine(i, Myrec);
				}
			} else {
				CDenpyoArray.CDenpyoRecTanshiki Amdr = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(Amdr);
				MyArray.add(Amdr);
				dispBlankLine(i, Amdr);
			}
		}

		// Ensures records 0 and 1 exist in the bottom array, because checkRecord casts both
		// without checking.
		maxrow = MyArrayBtm.getMaxIndex();
		// 伝票下段部分のレコードが存在しなければ、ブランクレコードを追加する
		for (int i = 0; i < 2; i++) {
			if (i < maxrow) {
				// 既存レコードはそのまま
			}

			else {
				CDenpyoArray.CDenpyoRecTanshiki Amdr = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(Amdr);
				MyArrayBtm.add(Amdr);
			}
		}

		set();
		pnlFG.fakeFocusGain(tmpComp);
	}
/*
 * Fills the rows of a voucher entry grid, and two summary rows below it, from one-line voucher
 * records (CDenpyoRecTanshiki). dispLine copies one record into row No of the per-row field
 * arrays: first the row's edit mode, then the sticky-note icon, date, number, karikata and
 * kashikata reference fields, the record's TanshikiShiwake summary fields and amounts, and finally
 * the shikin-shushi extras. It then calls dispMeisaiCheck and setVisibleByMode. dispLineBtmA
 * writes the same values into the single BtmA fields but leaves their modes and colours alone.
 * dispLineBtmB only sets BtmB editability and blanks those fields. Two base-class flags decide
 * which branches run: isTorihikiZanKanri for the torihiki fields and isShikinShushi for the shushi
 * fields.
 */
/**
 * Each per-row array starts with MaxMeisai null slots, and array index is row number. dispLine and
 * dispBlankLine call methods on slot No directly, so that slot must already hold a component and
 * No must lie in 0..MaxMeisai-1.
 */

    /**
     * 伝票リスト1行表示
     * @param No int
     * @param tDen CDenpyoRecTanshiki
     */
    protected void dispLine(int No, CDenpyoArray.CDenpyoRecTanshiki tDen) {

        // Stays false outside modifiable mode. pnlFG is then left untouched and the date is drawn
        // in the read-only colour.
        boolean EnableFlag = false;
        // 修正可能モード？
        if (isModifiableMode()) { // 入力可能モード
            // A record with status 1 locks its row: pnlFG switches row No to read-only with the
            // read-only colour. Any other status makes the row editable.
            if (tDen.getStatus() == 1) {
                // 入力不可
                pnlFG.changeMode(No, false, CAcConstant.COLOR_FG_READONLY);
                EnableFlag = false;
            } else {
                // 入力可能
                pnlFG.changeMode(No, true, CAcConstant.COLOR_FG_NORMAL);
                EnableFlag = true;
            }
        }

        //(借方)仕訳オブジェクト
        CShiwake karikata = tDen.DenLine.Karikata;
        //(貸方)仕訳オブジェクト
        CShiwake kashikata = tDen.DenLine.Kashikata;
        //付箋オブジェクト
        CFusenRec fusenobj = tDen.DenLine.Fusen;

        // 付箋区分
        if (fusenobj != null && fusenobj.Style > -1) {
            if (fusenobj.Style > -1) {
                // 付箋区分
                short style = fusenobj.Style;
                // Icon index is Style plus 2, so Style 0 uses IMAGE_FUSEN_S[2] and Style 3 uses
                // [5]. Index 0 is used when there is no note, and index 1 is never chosen here.
                btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[style + 2]);
            }
        } else {
            // 付箋区分なし
            btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }

        // A null date blanks the field and clears its record, so a reused row shows no leftover
        // date.
        if (tDen.DenDate != null) {
            if (tDen.isKessan) {
                // Kessan dates are shown by the name of the month period that getGatsudoRefRec
                // finds. That period record is stored in the field, so the field carries a record
                // rather than a plain date string.
                CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(tDen.DenDate);
                txtdendt[No].setRefRec(rec);
                txtdendt[No].setText(rec.HyojiMeisho);
            } else {
                txtdendt[No].setRefRec(null);
                txtdendt[No].setText(tDen.DenDate.format());
            }
        } else {
            txtdendt[No].setRefRec(null);
            txtdendt[No].setText("");
        }
        // In an editable row a kessan date still uses the read-only colour, while an ordinary date
        // uses the normal colour.
        if (EnableFlag) {
            txtdendt[No].setForeground(
                    tDen.isKessan ? CAcConstant.COLOR_FG_READONLY : CAcConstant.COLOR_FG_NORMAL);
        } else {
            txtdendt[No].setForeground(CAcConstant.COLOR_FG_READONLY);
        }

        // The voucher number is always drawn read-only. A DenNo of 0 is treated as no number and
        // shown blank.
        txtdenno[No].setForeground(CAcConstant.COLOR_FG_READONLY);
        if (tDen.DenNo != 0) {
            txtdenno[No].setText(String.valueOf(tDen.DenNo));
        } else {
            txtdenno[No].setText("");
        }
        // 借方科目
        if (karikata.Kamoku != null) { //借方
            // Text comes from getDispHyojiMeisho, so it follows the menu's code-display setting.
            txtkarikamoku[No].setText(getDispHyojiMeisho(karikata.Kamoku));
            txtkarikamoku[No].setRefRec(karikata.Kamoku);
            // The shushi kamoku field is filled from the voucher date and KamokuID. The final
            // argument is true here and false for the kashikata side.
            if (isShikinShushi()) {
                setShushiKamoku(txtkarishushikamoku[No],
                                tDen.DenDate, karikata.KamokuID, true);
                txtkarishushikamoku[No].setForeground(
                    CAcConstant.COLOR_FG_READONLY);
            }
        } else {
            // Text and record are both cleared, because row fields are reused and would otherwise
            // keep the previous voucher's kamoku.
            txtkarikamoku[No].setText("");
            txtkarikamoku[No].setRefRec(null);
            if (isShikinShushi()) {
                txtkarishushikamoku[No].setText("");
            }
        }

        // Mirrors the karikata block, passing false to setShushiKamoku to mark the kashikata side.
        if (kashikata.Kamoku != null) { //貸方
            txtkashikamoku[No].setText(getDispHyojiMeisho(kashikata.Kamoku));
            txtkashikamoku[No].setRefRec(kashikata.Kamoku);
            if (isShikinShushi()) {
                setShushiKamoku(txtkashishushikamoku[No],
                                tDen.DenDate, kashikata.KamokuID, false);
                txtkashishushikamoku[No].setForeground(
                    CAcConstant.COLOR_FG_READONLY);
            }
        } else {
            txtkashikamoku[No].setText("");
            txtkashikamoku[No].setRefRec(null);
            if (isShikinShushi()) {
                txtkashishushikamoku[No].setText("");
            }
        }
        // 借方補助科目
        if (karikata.Hojokamoku != null) { //借方補助
            // Hojokamoku and bumon fields all follow the same rule: a record shows its display
            // name and is stored, and null blanks both text and record.
            txtkarihkamoku[No].setText(getDispHyojiMeisho(karikata.Hojokamoku));
            txtkarihkamoku[No].setRefRec(karikata.Hojokamoku);
        } else {
            txtkarihkamoku[No].setText("");
            txtkarihkamoku[No].setRefRec(null);
        }

        // 貸方補助科目
        if (kashikata.Hojokamoku != null) { //貸方補助
            txtkashihkamoku[No].setText(
                getDispHyojiMeisho(kashikata.Hojokamoku));
            txtkashihkamoku[No].setRefRec(kashikata.Hojokamoku);
        } else {
            txtkashihkamoku[No].setText("");
            txtkashihkamoku[No].setRefRec(null);
        }

        // 借方部門
        if (karikata.Bumon != null) { //借方部門
            txtkaribumon[No].setText(getDispHyojiMeisho(karikata.Bumon));
            txtkaribumon[No].setRefRec(karikata.Bumon);
        } else {
            txtkaribumon[No].setText("");
            txtkaribumon[No].setRefRec(null);
        }

        // 貸方部門
        if (kashikata.Bumon != null) { //貸方部門
            txtkashibumon[No].setText(getDispHyojiMeisho(kashikata.Bumon));
            txtkashibumon[No].setRefRec(kashikata.Bumon);
        } else {
            txtkashibumon[No].setText("");
            txtkashibumon[No].setRefRec(null);
        }

        // 借方取引先
        if (isTorihikiZanKanri()) {
            // For a torihiki ID that isSonota accepts, the typed BzTorihikiText is shown instead
            // of the master name. The record is stored in both cases.
            if (karikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(karikata.BzTorihiki.ID)) {
                    txtkaritorihiki[No].setText(karikata.BzTorihikiText);
                } else {
                    txtkaritorihiki[No].setText(karikata.BzTorihiki.HyojiMeisho);
                }
                txtkaritorihiki[No].setRefRec(karikata.BzTorihiki);
            } else {
                txtkaritorihiki[No].setText("");
                txtkaritorihiki[No].setRefRec(null);
            }
        } else {
            // Without balance management the field is free text, so only BzTorihikiText is shown
            // and any record is cleared.
            txtkaritorihiki[No].setText(karikata.BzTorihikiText);
            txtkaritorihiki[No].setRefRec(null);
        }
        // 貸方取引先
        if (isTorihikiZanKanri()) {
            // Same rule as the karikata torihiki field, applied to the kashikata side.
            if (kashikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashikata.BzTorihiki.ID)) {
                    txtkashitorihiki[No].setText(kashikata.BzTorihikiText);
                } else {
                    txtkashitorihiki[No].setText(kashikata.BzTorihiki.HyojiMeisho);
                }
                txtkashitorihiki[No].setRefRec(kashikata.BzTorihiki);
            } else {
                txtkashitorihiki[No].setText("");
                txtkashitorihiki[No].setRefRec(null);
            }
        } else {
            txtkashitorihiki[No].setText(kashikata.BzTorihikiText);
            txtkashitorihiki[No].setRefRec(null);
        }

        // 仕訳で表示されている摘要
        CShiwake shiwake = tDen.TanshikiShiwake;
        // The summary tekiyo comes from TanshikiShiwake rather than from either side. A master
        // record is shown by name and stored; otherwise the free text is shown with no record.
        if (shiwake.Tekiyo != null) { //摘要マスタの入力あり
            // マスタ摘要既存
            if (shiwake.Tekiyo.equals("")) {
                txttekiyo[No].setText("");
            } else {
                txttekiyo[No].setText(shiwake.Tekiyo.HyojiMeisho);
            }
            txttekiyo[No].setRefRec(shiwake.Tekiyo);
        } else { //摘要マスタの入力なし
            // A null TekiyoText and an empty one both give a blank field.
            if (shiwake.TekiyoText == null ||
                shiwake.TekiyoText.equals("")) {
                txttekiyo[No].setText("");
            } else {
                txttekiyo[No].setText(shiwake.TekiyoText);
            }
            txttekiyo[No].setRefRec(null);
        }
        // 税区分
        if (shiwake.ZeiKbn != null) {
            // The tax class comes from the shared TanshikiShiwake, so each row has one tax class
            // and tax amount, not one per side.
            txtzeikbn[No].setText(shiwake.ZeiKbn.HyojiMeisho);
            txtzeikbn[No].setRefRec(shiwake.ZeiKbn);
        } else {
            txtzeikbn[No].setText("");
            txtzeikbn[No].setRefRec(null);
        }
        // 消費税額
        txtzeigaku[No].setLong(shiwake.Shohizei);
        // 内税の表示
        uchizeiDisp(txtzeigaku[No], shiwake);

        // 金額
        txtkingaku[No].setLong(shiwake.Kingaku);

        // 資金収支
        if (isShikinShushi()) {
            // 収支フラグ
            chkshushi[No].setSelected(shiwake.ShushiFlg);
            // 内部取引区分
            cmbnaibutori[No].setModel(
                new DefaultComboBoxModel<>(CCmConstant.NaibuTorihikiList) );
            // The combo model is rebuilt from NaibuTorihikiList on every call, so NaibuToriKB must
            // be an index into that list.
            cmbnaibutori[No].setSelectedIndex(shiwake.NaibuToriKB);
        }
        // Both calls run only after every field in row No is filled, so they see the new record's
        // values.
        dispMeisaiCheck(No, tDen);

        setVisibleByMode(No);
    }

    /**
     * Receives the target field, the voucher date, a kamoku ID and a side flag; dispLine and
     * dispLineBtmA pass true for karikata and false for kashikata.
     */
    protected void setShushiKamoku(CAcRefText text, CDateRec tDate, String id, boolean dc) {
    }

    /**
     * 摘要行 部分表示
     * @param tDen CDenpyoRecTanshiki
     */
    protected void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki tDen) {

        // 借方
        CShiwake karikata = tDen.DenLine.Karikata;
        // 貸方
        CShiwake kashikata = tDen.DenLine.Kashikata;

        // 伝票日付
        if (tDen.DenDate != null) {
            // Same kessan-period lookup as in dispLine. This method never sets foreground colours,
            // so BtmA colours stay as they were.
            if (tDen.isKessan) {
                CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(tDen.DenDate);
                txtDendtBtmA.setRefRec(rec);
                txtDendtBtmA.setText(rec.HyojiMeisho);
            } else {
                txtDendtBtmA.setRefRec(null);
                txtDendtBtmA.setText(tDen.DenDate.format());
            }
        } else {
            txtDendtBtmA.setRefRec(null);
            txtDendtBtmA.setText("");
        }

        // 借方科目
        if (karikata.Kamoku != null) {
            txtKariKamokuBtmA.setText(getDispHyojiMeisho(karikata.Kamoku));
            txtKariKamokuBtmA.setRefRec(karikata.Kamoku);
            // Unlike dispLine, the shushi field's colour is not changed here.
            if (isShikinShushi()) {
                setShushiKamoku(txtKariShushiKamokuBtmA,
                                tDen.DenDate, karikata.KamokuID, true);
            }
        } else {
            txtKariKamokuBtmA.setText("");
            txtKariKamokuBtmA.setRefRec(null);
            if (isShikinShushi()) {
                txtKariShushiKamokuBtmA.setText("");
            }
        }
        // 貸方科目
        if (kashikata.Kamoku != null) {
            txtKashiKamokuBtmA.setText(getDispHyojiMeisho(kashikata.Kamoku));
            txtKashiKamokuBtmA.setRefRec(kashikata.Kamoku);
            if (isShikinShushi()) {
                setShushiKamoku(txtKashiShushiKamokuBtmA,
                                tDen.DenDate, kashikata.KamokuID, false);
            }
        } else {
            txtKashiKamokuBtmA.setText("");
            txtKashiKamokuBtmA.setRefRec(null);
            if (isShikinShushi()) {
                txtKashiShushiKamokuBtmA.setText("");
            }
        }

        // 借方補助科目
        if (karikata.Hojokamoku != null) {
            // Blocks from here to the tekiyo copy repeat dispLine's rules field for field,
            // including the isSonota text choice for torihiki.
            txtKariHkamokuBtmA.setText(getDispHyojiMeisho(karikata.Hojokamoku));
            txtKariHkamokuBtmA.setRefRec(karikata.Hojokamoku);
        } else {
            txtKariHkamokuBtmA.setText("");
            txtKariHkamokuBtmA.setRefRec(null);
        }

        // 貸方補助科目
        if (kashikata.Hojokamoku != null) {
            txtKashiHkamokuBtmA.setText(getDispHyojiMeisho(kashikata.Hojokamoku));
            txtKashiHkamokuBtmA.setRefRec(kashikata.Hojokamoku);
        } else {
            txtKashiHkamokuBtmA.setText("");
            txtKashiHkamokuBtmA.setRefRec(null);
        }

        // 借方部門
        if (karikata.Bumon != null) {
            txtKariBumonBtmA.setText(getDispHyojiMeisho(karikata.Bumon));
            txtKariBumonBtmA.setRefRec(karikata.Bumon);
        } else {
            txtKariBumonBtmA.setText("");
            txtKariBumonBtmA.setRefRec(null);
        }

        // 貸方部門
        if (kashikata.Bumon != null) {
            txtKashiBumonBtmA.setText(getDispHyojiMeisho(kashikata.Bumon));
            txtKashiBumonBtmA.setRefRec(kashikata.Bumon);
        } else {
            txtKashiBumonBtmA.setText("");
            txtKashiBumonBtmA.setRefRec(null);
        }

        // 借方取引先
        if (isTorihikiZanKanri()) {
            if (karikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(karikata.BzTorihiki.ID)) {
                    txtKariTorihikiBtmA.setText(karikata.BzTorihikiText);
                } else {
                    txtKariTorihikiBtmA.setText(karikata.BzTorihiki.HyojiMeisho);
                }
                txtKariTorihikiBtmA.setRefRec(karikata.BzTorihiki);
            } else {
                txtKariTorihikiBtmA.setText("");
                txtKariTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKariTorihikiBtmA.setText(karikata.BzTorihikiText);
            txtKariTorihikiBtmA.setRefRec(null);
        }

        // 貸方取引先
        if (isTorihikiZanKanri()) {
            if (kashikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashikata.BzTorihiki.ID)) {
                    txtKashiTorihikiBtmA.setText(kashikata.BzTorihikiText);
                } else {
                    txtKashiTorihikiBtmA.setText(kashikata.BzTorihiki.HyojiMeisho);
                }
                txtKashiTorihikiBtmA.setRefRec(kashikata.BzTorihiki);
            } else {
                txtKashiTorihikiBtmA.setText("");
                txtKashiTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKashiTorihikiBtmA.setText(kashikata.BzTorihikiText);
            txtKashiTorihikiBtmA.setRefRec(null);
        }

        // Tekiyo, tax class, amounts and the shushi values come from TanshikiShiwake, as in
        // dispLine.
        CShiwake shiwake = tDen.TanshikiShiwake;
        if (shiwake.Tekiyo != null) { //摘要マスタの入力あり
            // マスタ摘要既存
            if (shiwake.Tekiyo.equals("")) {
                txtTekiyoBtmA.setText("");
            } else {
                txtTekiyoBtmA.setText(shiwake.Tekiyo.HyojiMeisho);
            }
            txtTekiyoBtmA.setRefRec(shiwake.Tekiyo);
        } else { //摘要マスタの入力なし
            if (shiwake.TekiyoText == null || shiwake.TekiyoText.equals("")) {
                txtTekiyoBtmA.setText("");
            } else {
                txtTekiyoBtmA.setText(shiwake.TekiyoText);
            }
            txtTekiyoBtmA.setRefRec(null);
        }

        // 税区分
        if (shiwake.ZeiKbn != null) {
            // The BtmA combo keeps the model it was built with, so NaibuToriKB is only applied
            // through setSelectedIndex.
            txtZeikbnBtmA.setText(shiwake.ZeiKbn.HyojiMeisho);
            txtZeikbnBtmA.setRefRec(shiwake.ZeiKbn);
        } else {
            txtZeikbnBtmA.setText("");
            txtZeikbnBtmA.setRefRec(null);
        }

        // 消費税額
        txtZeigakuBtmA.setLong(shiwake.Shohizei);
        // 内税の表示
        uchizeiDisp(txtZeigakuBtmA, shiwake);

        // 金額
        txtKingakuBtmA.setLong(shiwake.Kingaku);

        // 資金収支
        if (isShikinShushi()) {
            // 収支フラグ
            chkShushiBtmA.setSelected(shiwake.ShushiFlg);
            // 内部取引区分
            cmbNaibuToriBtmA.setSelectedIndex(shiwake.NaibuToriKB);

        }
    }

    /**
     * 摘要行 部分表示
     */
    protected void dispLineBtmB() {

        // The result depends only on ExecMode: mode 3 makes every BtmB field read-only, and any
        // other mode makes them all editable.
        boolean FunctionEnableFlag = true;
        if ((ExecMode == 3)) { // モード3では編集不可
            FunctionEnableFlag = false;
        }
        // The BtmB date field is not a kessan-aware display here; only its editability changes.
        txtDendtBtmB.setAcEditable(FunctionEnableFlag);
        txtKariKamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKariHkamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKariBumonBtmB.setAcEditable(FunctionEnableFlag);
        txtKariTorihikiBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiKamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiHkamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiBumonBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiTorihikiBtmB.setAcEditable(FunctionEnableFlag);
        txtZeikbnBtmB.setAcEditable(FunctionEnableFlag);
        txtKingakuBtmB.setAcEditable(FunctionEnableFlag);
        txtZeigakuBtmB.setAcEditable(FunctionEnableFlag);
        txtTekiyoBtmB2.setAcEditable(FunctionEnableFlag);
        txtTekiyoBtmB.setAcEditable(FunctionEnableFlag);

        // Blanking runs after editability is set, and no voucher record is read.
        blankEachItemsBtmB();
    }

    /**
     * 共通処理
     * 名称設定はコード表示の有無を考慮した文字列を返す
     * @param ref 元データ
     * @return 設定する名称文字列
     */
    protected String getDispHyojiMeisho(CRefRec ref) {
        // Callers check ref for null first, because this dereferences it. With code display on the
        // text includes the code; otherwise it is the plain display string.
        return (MenuFrm.isCodeDisp()) ? ref.getDispHyojiMeishoWithCode(): ref.getDispString();
    }

    /**
     * A blank row still shows a sticky note, taken from the first detail line. tDen.Meisai must
     * therefore hold at least one element, and it must be a CDenpyoLine.
     */
    protected void dispBlankLine(int No, CDenpyoArray.CDenpyoRecTanshiki tDen) {
        //初期化
        blankEachItems(No);
        // 明細行１番目の付箋情報を表示
        CDenpyoLine oneline = (CDenpyoLine) tDen.Meisai.elementAt(0);
        //付箋オブジェクト
        CFusenRec fusenobj = oneline.Fusen;
        // 付箋区分
        if (fusenobj != null && fusenobj.Style > -1) {
            if (fusenobj.Style > -1) {
                // 付箋区分
                short style = fusenobj.Style;
                // Same icon rule as in dispLine: Style 0 uses index 2, and index 0 means no note.
                btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[style + 2]);
            }
        } else {
            // 付箋区分なし
            btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }

        // As in dispLine, the check and the visibility update run after the row is blanked and the
        // icon is set.
        dispMeisaiCheck(No, tDen);
        setVisibleByMode(No);
    }
/*
 * Lays out and maintains the rows of a voucher entry screen where each row holds one debit/credit
 * pair with tax class, amount, tax amount and description, plus a single bottom editing row.
 * setVisibleByMode derives column widths and x positions from the display mode read when the form
 * is built, and places the shared header labels and the controls of row j. It dereferences the row
 * arrays, so their elements must exist before it runs for each index. blankEachItems and
 * blankEachItemsBtmB empty a row or the bottom row, and dispMeisaiCheck then decides which fields
 * of a row may be edited from that row's debit and credit journal lines. The accepted header date
 * range and month selection are kept so setPreItems can restore them when havechangedHeaderItems
 * is refused.
 */
/**
 * 伝票新桂式入力
 */

    /**
     * Sizes and places the header labels and row j's controls for the current mode. With mode 3,
     * debit account at 160 (width 102), sub-account 262, department 316, credit account 370,
     * credit sub-account 472, credit department 526, tax class 580 (width 58), amount 638, tax
     * amount 737, description 836.
     */
    protected void setVisibleByMode(int j) {

        int kariKamokuW, hkamokuW, bumonW, torihikiW,
                zeikbnW, tekiyoW;
        int kariKamokuX, kashiKamokuX, zeikbnX,
                tekiyoX, kingakuX, zeigakuX, kariHkamokuX, kashiHkamokuX,
                kariBumonX, kashiBumonX, kariTorihikiX, kashiTorihikiX;

        int itemH;
        // Widths start at 0, so columns the mode does not show are sized to zero width. With a
        // mode outside 1 to 5, every width stays 0 and every x except the first stays 0.
        kariKamokuW = hkamokuW = bumonW = torihikiW =
                zeikbnW = tekiyoW = 0;

        // Only the debit account column has a fixed x; each other column's x is the previous
        // column's x plus its width.
        kariKamokuX = 160;
        kariHkamokuX = kashiHkamokuX = kashiKamokuX = kariBumonX = kashiBumonX = kariTorihikiX = kashiTorihikiX =
                zeikbnX = tekiyoX = kingakuX = zeigakuX = 0;

        boolean isDspHkamoku = false, isDspBumon = false, isDspTorihiki = false;

        // 表示モードに応じて、各表示パーツの幅と位置を求める
        switch (mDspMode) {
            // Mode 1: credit account at 262 and tax class at 364, with the description widest at
            // 345. The credit width reuses kariKamokuW because both account columns share one
            // width.
            case 1:
                // 借方科目・貸方科目のみ
                kariKamokuW = 102;
                kashiKamokuX = kariKamokuX + kariKamokuW;
                zeikbnX = kashiKamokuX + kariKamokuW;
                zeikbnW = 74;
                tekiyoW = 345;

                break;
            // Mode 2: sub-account 262, credit account 364, credit sub-account 466, tax class 568.
            case 2:
                // 科目・補助科目
                isDspHkamoku = true;
                kariKamokuW = 102;
                hkamokuW = 102;
                zeikbnW = 74;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kashiKamokuX = kariHkamokuX + hkamokuW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                zeikbnX = kashiHkamokuX + hkamokuW;

                tekiyoW = 141;

                break;
            // Mode 3 narrows sub-account and tax class to make room for department and shrinks the
            // description to 145.
            case 3:
                // 科目・補助科目・部門
                isDspHkamoku = true;
                isDspBumon = true;

                kariKamokuW = 102;
                hkamokuW = 54;
                bumonW = 54;
                zeikbnW = 58;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariBumonX = kariHkamokuX + hkamokuW;
                kashiKamokuX = kariBumonX + bumonW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiBumonX = kashiHkamokuX + hkamokuW;
                zeikbnX = kashiBumonX + bumonW;

                tekiyoW = 145;

                break;
            // Same chain as mode 3, with the trading-partner column in the department's place.
            case 4:
                // 科目・補助科目・取引先
                isDspHkamoku = true;
                isDspTorihiki = true;

                kariKamokuW = 102;
                hkamokuW = 54;
                torihikiW = 54;
                zeikbnW = 58;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariTorihikiX = kariHkamokuX + hkamokuW;
                kashiKamokuX = kariTorihikiX + torihikiW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiTorihikiX = kashiHkamokuX + hkamokuW;
                zeikbnX = kashiTorihikiX + torihikiW;

                tekiyoW = 145;

                break;
            // Mode 5 shows every column, so all widths shrink: 160, 238, 284, 330, credit 376,
            // 454, 500, 546, tax class 592 (width 42), amount 634.
            case 5:
                // 科目・補助科目・部門・取引先
                isDspHkamoku = true;
                isDspBumon = true;
                isDspTorihiki = true;

                kariKamokuW = 78;
                hkamokuW = 46;
                bumonW = 46;
                torihikiW = 46;
                zeikbnW = 42;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariBumonX = kariHkamokuX + hkamokuW;
                kariTorihikiX = kariBumonX + bumonW;
                kashiKamokuX = kariTorihikiX + torihikiW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiBumonX = kashiHkamokuX + hkamokuW;
                kashiTorihikiX = kashiBumonX + bumonW;
                zeikbnX = kashiTorihikiX + torihikiW;

                tekiyoW = 149;

                break;
        }

        // ヘッダラベルの「補助科目」「部門」「取引先」
        lblKariHkamokuMdl.setVisible(isDspHkamoku);
        lblKashiHkamokuMdl.setVisible(isDspHkamoku);

        lblKariBumonMdl.setVisible(isDspBumon);
        lblKashiBumonMdl.setVisible(isDspBumon);

        lblKariTorihikiMdl.setVisible(isDspTorihiki);
        lblKashiTorihikiMdl.setVisible(isDspTorihiki);

        // 補助科目、部門、取引先のコントロール
        txtkarihkamoku[j].setVisible(isDspHkamoku);
        txtkashihkamoku[j].setVisible(isDspHkamoku);

        txtkaribumon[j].setVisible(isDspBumon);
        txtkashibumon[j].setVisible(isDspBumon);

        txtkaritorihiki[j].setVisible(isDspTorihiki);
        txtkashitorihiki[j].setVisible(isDspTorihiki);

        // ヘッダラベルのサイズ（非表示のものも設定する）
        itemH = 20;
        lblKariKamokuMdl.setSize(kariKamokuW, itemH);
        lblKashiKamokuMdl.setSize(kariKamokuW, itemH);

        lblKariHkamokuMdl.setSize(hkamokuW, itemH);
        lblKashiHkamokuMdl.setSize(hkamokuW, itemH);

        lblKariBumonMdl.setSize(bumonW, itemH);
        lblKashiBumonMdl.setSize(bumonW, itemH);

        lblKariTorihikiMdl.setSize(torihikiW, itemH);
        lblKashiTorihikiMdl.setSize(torihikiW, itemH);

        lblZeikbnMdl.setSize(zeikbnW, itemH);
        lblTekiyoMdl.setSize(tekiyoW, itemH);
        lblKingakuMdl.setSize(99, itemH);
        lblZeigakuMdl.setSize(99, itemH);

        // 伝票行の表示パーツのサイズ
        txtkarikamoku[j].setSize(kariKamokuW, itemH + 1);
        txtkashikamoku[j].setSize(kariKamokuW, itemH + 1);

        txtkarihkamoku[j].setSize(hkamokuW, itemH + 1);
        txtkashihkamoku[j].setSize(hkamokuW, itemH + 1);

        txtkaribumon[j].setSize(bumonW, itemH + 1);
        txtkashibumon[j].setSize(bumonW, itemH + 1);

        txtkaritorihiki[j].setSize(torihikiW, itemH + 1);
        txtkashitorihiki[j].setSize(torihikiW, itemH + 1);

        txtzeikbn[j].setSize(zeikbnW, itemH + 1);
        txttekiyo[j].setSize(tekiyoW, itemH + 1);

        txtkingaku[j].setSize(99, itemH + 1);
        txtzeigaku[j].setSize(99, itemH + 1);

        // 税区分の右に金額・税計・摘要を並べる
        kingakuX = zeikbnX + zeikbnW;
        zeigakuX = kingakuX + 99;
        tekiyoX = zeigakuX + 99;

        // LABEL 部
        lblKariKamokuMdl.setLocation(kariKamokuX, 0);
        lblKashiKamokuMdl.setLocation(kashiKamokuX, 0);

        lblKariHkamokuMdl.setLocation(kariHkamokuX, 0);
        lblKashiHkamokuMdl.setLocation(kashiHkamokuX, 0);

        lblKariBumonMdl.setLocation(kariBumonX, 0);
        lblKashiBumonMdl.setLocation(kashiBumonX, 0);

        lblKariTorihikiMdl.setLocation(kariTorihikiX, 0);
        lblKashiTorihikiMdl.setLocation(kashiTorihikiX, 0);

        lblZeikbnMdl.setLocation(zeikbnX, 0);
        lblTekiyoMdl.setLocation(tekiyoX, 0);
        lblKingakuMdl.setLocation(kingakuX, 0);
        lblZeigakuMdl.setLocation(zeigakuX, 0);

        // 伝票行の各表示パーツを移動する
        txtkarikamoku[j].setLocation(kariKamokuX + 20, (itemH + 1) * j);
        txtkashikamoku[j].setLocation(kashiKamokuX + 20, (itemH + 1) * j);

        txtkarihkamoku[j].setLocation(kariHkamokuX + 20, (itemH + 1) * j);
        txtkashihkamoku[j].setLocation(kashiHkamokuX + 20, (itemH + 1) * j);

        txtkaribumon[j].setLocation(kariBumonX + 20, (itemH + 1) * j);
        txtkashibumon[j].setLocation(kashiBumonX + 20, (itemH + 1) * j);

        txtkaritorihiki[j].setLocation(kariTorihikiX + 20, (itemH + 1) * j);
        txtkashitorihiki[j].setLocation(kashiTorihikiX + 20, (itemH + 1) * j);

        txtzeikbn[j].setLocation(zeikbnX + 20, (itemH + 1) * j);
        txttekiyo[j].setLocation(tekiyoX + 20, (itemH + 1) * j);

        txtkingaku[j].setLocation(kingakuX + 20, (itemH + 1) * j);
        txtzeigaku[j].setLocation(zeigakuX + 20, (itemH + 1) * j);

        // Registration follows the size and location calls, so each component already has this
        // call's bounds when it is registered. Labels are registered again on every row call.
        resetComponentInfo(lblKariKamokuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiKamokuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariHkamokuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiHkamokuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariBumonMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiBumonMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariTorihikiMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiTorihikiMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblZeikbnMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblTekiyoMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKingakuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblZeigakuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkarikamoku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashikamoku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkarihkamoku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashihkamoku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkaribumon[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashibumon[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkaritorihiki[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashitorihiki[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtzeikbn[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkingaku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtzeigaku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txttekiyo[j], CAcConstant.FONT_MIDDLE);
    }

    /**
     * 機能:        リサイザー用設定情報の再設定
     * 備考:        リサイザーがある場合、フォントを設定し、コンポーネント情報をリサイザーに登録し直す。
     */
    protected void resetComponentInfo(Component comp, Font tmpFont) {
        if (this.resizer != null) {
            comp.setFont(tmpFont);
            resizer.addComponentInfo(this.resizer.new ComponentInfo(comp));
        }
    }

    /**
     * Empties row j: icon index 0 of IMAGE_FUSEN_S, empty text, null reference records and zero
     * amounts, with the voucher number drawn in the read-only color. Editability is left
     * unchanged; dispMeisaiCheck handles it.
     */
    protected void blankEachItems(int j) {

        btnfusen[j].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        txtdendt[j].setRefRec(null);
        txtdendt[j].setText("");
        txtdenno[j].setForeground(CAcConstant.COLOR_FG_READONLY);
        txtdenno[j].setText("");
        txtkarikamoku[j].setText("");
        txtkarikamoku[j].setRefRec(null);
        txtkarihkamoku[j].setText("");
        txtkarihkamoku[j].setRefRec(null);
        txtkaribumon[j].setText("");
        txtkaribumon[j].setRefRec(null);
        txtkashikamoku[j].setText("");
        txtkashikamoku[j].setRefRec(null);
        txtkashihkamoku[j].setText("");
        txtkashihkamoku[j].setRefRec(null);
        txtkashibumon[j].setText("");
        txtkashibumon[j].setRefRec(null);
        txttekiyo[j].setText("");
        txttekiyo[j].setRefRec(null);
        txtzeikbn[j].setText("");
        txtzeikbn[j].setRefRec(null);
        txtkingaku[j].setLong(0L);
        txtzeigaku[j].setLong(0L);
        txtkaritorihiki[j].setText("");
        txtkaritorihiki[j].setRefRec(null);
        txtkashitorihiki[j].setText("");
        txtkashitorihiki[j].setRefRec(null);
    }

    /**
     * Same reset for the bottom row, which also clears the blank-description flag.
     */
    protected void blankEachItemsBtmB() {
        txtDendtBtmB.setRefRec(null);
        txtDendtBtmB.setText("");
        txtKariKamokuBtmB.setText("");
        txtKariKamokuBtmB.setRefRec(null);
        txtKariHkamokuBtmB.setText("");
        txtKariHkamokuBtmB.setRefRec(null);
        txtKariBumonBtmB.setText("");
        txtKariBumonBtmB.setRefRec(null);
        txtKashiKamokuBtmB.setText("");
        txtKashiKamokuBtmB.setRefRec(null);
        txtKashiHkamokuBtmB.setText("");
        txtKashiHkamokuBtmB.setRefRec(null);
        txtKashiBumonBtmB.setText("");
        txtKashiBumonBtmB.setRefRec(null);
        txtTekiyoBtmB2.setText("");
        txtTekiyoBtmB2.setRefRec(null);
        txtTekiyoBtmB.setText("");
        txtTekiyoBtmB.setRefRec(null);
        txtZeikbnBtmB.setText("");
        txtZeikbnBtmB.setRefRec(null);
        txtKingakuBtmB.setLong(0L);
        txtZeigakuBtmB.setLong(0L);
        txtKariTorihikiBtmB.setText("");
        txtKariTorihikiBtmB.setRefRec(null);
        txtKashiTorihikiBtmB.setText("");
        txtKashiTorihikiBtmB.setRefRec(null);

        txtTekiyoBtmB_isBlank = false;
    }

    /**
     * Value is TopIndex[Bodysu] and the visible extent is MaxMeisai rows. JScrollBar keeps the
     * value within the range given by MyArray's minimum and maximum index.
     */
    protected void set() {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * Most fields can only lose editability here: a field already non-editable is skipped, and an
     * editable one keeps it only if its rule holds. The tax amount is the exception, because it is
     * set from the tax class rule whatever its previous state.
     */
    protected void dispMeisaiCheck(int i, CDenpyoArray.CDenpyoRecTanshiki dr) {

        // 明細がある場合のみ借方・貸方の仕訳を取得する
        CShiwake karikata = null;
        CShiwake kashikata = null;
        // With no detail lines, both sides stay null, so every sub-account, department and
        // trading-partner field of the row becomes non-editable.
        if (dr.Meisai.size() > 0) {
            karikata = dr.DenLine.Karikata;
            kashikata = dr.DenLine.Kashikata;
        }

        // 以下、入力可能な項目ごとに入力可否を設定する
        // 伝票日付　欄
        if (txtdendt[i].getAcEditable()) {
            // 決算の場合は入力不可
            txtdendt[i].setAcEditable(!dr.isKessan);
        } else txtdendt[i].setAcEditable(false);
        // 借方補助科目　欄
        if (txtkarihkamoku[i].getAcEditable()) {
            if (karikata == null || karikata.Kamoku == null)
                txtkarihkamoku[i].setAcEditable(false);
            else
                txtkarihkamoku[i].setAcEditable(karikata.Kamoku.hasHojokamoku());
        }
        // 借方部門　欄
        if (txtkaribumon[i].getAcEditable()) {
            if (karikata == null || karikata.Kamoku == null)
                txtkaribumon[i].setAcEditable(false);
            else
                txtkaribumon[i].setAcEditable(karikata.Kamoku.hasBumon(dr.DenDate));
        }
        // 借方取引先　欄
        if (txtkaritorihiki[i].getAcEditable()) {
            // A trading partner is editable only if hasTorihiki accepts the account and
            // sub-account and, when the account uses departments on the voucher date, a department
            // is already set. A department-managed account with Bumon null therefore stays locked.
            boolean b = false;
            if (karikata != null && karikata.Kamoku != null) {
                if (hasTorihiki(karikata.Kamoku, karikata.Hojokamoku)) {
                    if (karikata.Kamoku.hasBumon(dr.DenDate)) {
                        if (karikata.Bumon != null)
                            b = true;
                    } else b = true;
                }
            }
            txtkaritorihiki[i].setAcEditable(b);
        }
        // 貸方補助科目　欄
        if (txtkashihkamoku[i].getAcEditable()) {
            if (kashikata == null || kashikata.Kamoku == null)
                txtkashihkamoku[i].setAcEditable(false);
            else
                txtkashihkamoku[i].setAcEditable(kashikata.Kamoku.hasHojokamoku());
        }
        // 貸方部門　欄
        if (txtkashibumon[i].getAcEditable()) {
            if (kashikata == null || kashikata.Kamoku == null)
                txtkashibumon[i].setAcEditable(false);
            else
                txtkashibumon[i].setAcEditable(kashikata.Kamoku.hasBumon(dr.DenDate));
        }
        // 貸方取引先　欄
        if (txtkashitorihiki[i].getAcEditable()) {
            // Same rule as the debit side, applied to the credit line.
            boolean b = false;
            if (kashikata != null && kashikata.Kamoku != null) {
                if (hasTorihiki(kashikata.Kamoku, kashikata.Hojokamoku)) {
                    if (kashikata.Kamoku.hasBumon(dr.DenDate)) {
                        if (kashikata.Bumon != null)
                            b = true;
                    } else b = true;
                }
            }
            txtkashitorihiki[i].setAcEditable(b);
        }

        // 税区分　欄
        if (txtzeikbn[i].getAcEditable()) {
            // Read only when isNeed is true, so TanshikiShiwake must be non-null whenever
            // isNeedZeikbn returns true.
            CShiwake keishiki_karikata = dr.TanshikiShiwake;
            boolean isNeed = isNeedZeikbn(dr.DenLine, dr.DenDate);
            // The tax class decides both fields: tax amount is editable only when a tax class is
            // needed and zeiCanChange allows it.
            if (isNeed) {
                // 税区分は入力可、「税計」は税額を変更できる場合のみ入力可
                txtzeikbn[i].setAcEditable(true);
                txtzeigaku[i].setAcEditable(keishiki_karikata.zeiCanChange());
            } else {
                // 「税区分」を入力しない場合は「税計」も入力不可
                txtzeikbn[i].setAcEditable(false);
                txtzeigaku[i].setAcEditable(false);
            }
        }

    }

    /**
     * Returns whether the header change may go ahead. It always succeeds when slideFlag is false;
     * otherwise assureModify decides. A refusal restores the previous header values and returns
     * false. Acceptance releases the lock, clears the screen and returns true, and focus goes back
     * to the current component in both cases.
     */
    protected boolean havechangedHeaderItems(boolean slideFlag, SyreLiaEvent ae) {
        if (!slideFlag) return true;

        // 変更があれば、破棄するか問い合わせ
        if (!assureModify()) {
            setPreItems();
            getCurrentCompo().requestFocus();
            return false;
        } else {
            getCurrentCompo().requestFocus();
            // ロック解除
            releaseLock();
            // 画面をクリアする
            setClearScreen();
            return true;
        }
    }

    // ヘッダで変更があり、取り消しとなったときに呼ばれる
    // 変更前の値に戻す
    protected void setPreItems() {

        // Null header dates fall back to the getShoribi date, so the fields are never left empty.
        if (HeaderSttDate != null) {
            txtSttdendt.setText(HeaderSttDate.format());
        } else {
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }

        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }

        // Toggles inside the inclusive saved range are selected and colored, and all others are
        // cleared; for example, a range of 3 to 5 selects exactly three buttons.
        for (int i = 0; i < tgbGatsudos.length; i++) {
            if (i >= SV_s_index && i <= SV_e_index) {
                // 選択
                tgbGatsudos[i].setSelected(true);
                tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
            } else {
                // 非選択
                tgbGatsudos[i].setSelected(false);
                tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
            }
        }
    }

    // 直前科目の部門IDをメインメニューのデフォルト部門IDで初期化する
    protected void setExDefBumon() {
        // The argument true seeds the PL slot and false the BS slot, the same split setExBumon
        // makes with isPLKamokuType.
        EX_PLBumonid = MenuFrm.getDefBumonID(true);
        EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }

    /**
     * kamokurec must be a CKamokuRec, or the cast throws ClassCastException. bumonId is stored as
     * given, including null, in the slot for the account's PL or BS type.
     */
    protected void setExBumon(Object kamokurec, String bumonId) {
        if (((CKamokuRec) kamokurec).isPLKamokuType())
            EX_PLBumonid = bumonId;
        else
            EX_BSBumonid = bumonId;
    }
/*
 * Backs a voucher entry screen: it turns the header period fields into extraction conditions, sets
 * the state and captions of the F1–F12 keys and the menu items, checks the header dates, and
 * copies and pastes voucher rows. Most row checks turn the cursor into an absolute row as
 * CurrentIndex + TopIndex[Bodysu]. They test that row against MyArray's range, getMinIndex
 * inclusive to getMaxIndex exclusive. DetailsSelInfo outlives each extraction, so its date and
 * status elements are reused the next time setSelInfoFromHeader runs. checkHeaderDate fills
 * HeaderSttDate and HeaderEndDate, and the date getters fall back on HeaderSttDate.
 */
/**
 * 伝票入力の画面が使う機能
 */

  /**
   * ヘッダの入力内容から抽出条件MySelInfoを作る
   */
  protected CCmSelInfo setSelInfoFromHeader() { // MySelInfoを作る
    // A new MySelInfo is built on every call, so earlier conditions do not pile up; detail
    // conditions go in first, then the sort order.
    MySelInfo = new CSelInfo();
    addDetailsSelInfo();
    COrderbyDenpyo selOrder = new COrderbyDenpyo();
    selOrder.setValue(hyojiPattern);
    MySelInfo.OrderbyElements.add(selOrder); //ソート追加

    // With the detail-search toggle on, the header dates are ignored and only the copied detail
    // conditions and the sort are used.
    if (tgbKensaku.isSelected()) { //抽出条件指定ありの場合
      return MySelInfo;
    }
    if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
    CDateRec sttDate = new CDateRec(txtSttdendt.getText());
    CDateRec endDate = new CDateRec(txtEnddendt.getText());
    // Element 1 is read as the date condition: if one exists only its range is replaced and its
    // other settings stay; if not, a new one is made that includes closing entries and regular
    // entries.
    CSelDate selDate = (CSelDate) DetailsSelInfo.getSelElement(1);
    if (selDate == null) {
      selDate = new CSelDate(SelDateMode, sttDate, endDate);
      selDate.setIncludeKessan(true);
      selDate.setTujoShiwake(true);
    }
    else {
      selDate.set(sttDate, endDate);
    }
    // The same date object is stored in both condition sets, so a change made through either one
    // is seen by the other.
    MySelInfo.setSelElement(selDate);
    DetailsSelInfo.setSelElement(selDate);

    // The status element, starting at status 2, is created only once; when DetailsSelInfo already
    // holds one, addDetailsSelInfo has already copied it into MySelInfo, so it is not added again.
    CSelDenpyoStatus statusElement = (CSelDenpyoStatus) DetailsSelInfo.getSelElement(50);

    if (statusElement == null) {
      statusElement = new CSelDenpyoStatus();
      statusElement.setDenpyoStatus(2);
      MySelInfo.SelElements.add(statusElement);
      DetailsSelInfo.SelElements.add(statusElement);
    }

    return MySelInfo;
  }

  /**
   * 詳細抽出条件をMySelInfoに追加する(単一科目指定の科目条件は複製して追加する)
   */
  protected void addDetailsSelInfo() {
    if (DetailsSelInfo == null) return;
    int len = DetailsSelInfo.SelElements.size();
    for (int i = 0; i < len; i++) {
      CSelElement elem = DetailsSelInfo.SelElements.get(i);
      // Account conditions with TanitsuKamoku set are added through getClonedObj() instead of as
      // the same object; every other element is added as the same object held by DetailsSelInfo.
      if (elem.SelType == 3 &&
          ( (CSelKamoku) elem).TanitsuKamoku != null) {
        CSelKamoku kamoku = ( (CSelKamoku) elem).getClonedObj();
        MySelInfo.SelElements.add(kamoku);
      }
      else {
        MySelInfo.SelElements.add(elem);
      }
    }
  }

  /**
   * Sets enable state and captions together because several captions and menu items are read back
   * from button state set earlier in this method.
   */
  protected void btnControl() {
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // With Shift held, F2–F4 take the copy, cut and paste state and F6 becomes template
    // registration; this is why the three menu items are updated first.
    if (IsShiftPressed) // 裏面
    {
      btnF2.setEnabled(meiCopy.isEnabled()); // コピー
      btnF3.setEnabled(meiTrim.isEnabled()); // 切り取り
      btnF4.setEnabled(meiPaste.isEnabled()); // 貼り付け
      btnF6.setEnabled(isF6Shiftenabled()); // 仕訳マスタ登録
      setBackSideFunctionVisible();
    }
    else // 表面
    {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
    }

    if (IsShiftPressed) {
      btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                    (char) 0xff80 + "登録</center></html>");
    }
    else // 摘要・補助・取引先の欄が編集可能なときだけF6はマスタ登録、それ以外は仕訳マスタ参照
    {
      // F6 reads as master registration only when the cursor is in a summary, sub-account or
      // counterpart field and that component is editable; in every other case it reads as journal
      // master lookup.
      if (
          (CurrentField == txttekiyo | CurrentField == txtkarihkamoku |
           CurrentField == txtkashihkamoku |
           CurrentField == txtkaritorihiki
           | CurrentField == txtkashitorihiki
           | CurrentField == txtTekiyoBtmB2
           | CurrentField == txtTekiyoBtmB | CurrentField == txtKariHkamokuBtmB |
           CurrentField == txtKashiHkamokuBtmB
           | CurrentField == txtKariTorihikiBtmB |
           CurrentField == txtKashiTorihikiBtmB)
          ) {
        if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) {
          btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
          meiTeikei.setText("マスタ登録" + " (S)");
        }
        else {
          btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                        (char) 0xff80 + "参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照" + " (S)");
        }
      }
      else {
        btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                      (char) 0xff80 + "参照</center></html>");
        meiTeikei.setText("仕訳マスタ参照" + " (S)");
      }
    }
    // Follows isF6Shiftenabled whether or not Shift is held.
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());

    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(isF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF9.setEnabled(isF9enabled());
    // F11 starts enabled only with Shift; the branches below then set its caption and may override
    // this.
    btnF11.setEnabled(IsShiftPressed);
    // 下部の摘要欄では表面のF11を摘要空白にする
    if (CurrentField == txtTekiyoBtmB) {
      if (ExecMode == 2 ||
          ExecMode == 1) {
        if (IsShiftPressed) {
          btnF11.setEnabled(IsShiftPressed);
          btnF11.setText("<html><center>F11<br>印刷</center></html>"); // 印刷
        }
        else {
          btnF11.setText("<html><center>F11<br>摘要空白</center></html>"); // 摘要空白
          btnF11.setEnabled(true);
        }
      }
    }
    else {
      if (IsShiftPressed) {
        btnF11.setEnabled(IsShiftPressed);
        btnF11.setText("<html><center>F11<br>印刷</center></html>"); // 印刷
      }
      else {
        btnF11.setText("<html><center>F11<br>付箋</center></html>");
        btnF11.setEnabled(isF11enabled());
      }
    }
    btnF12.setEnabled(isF12enabled());

    // The F5 caption follows SqueeZing, and the menu text gets the same words plus its key letter.
    btnF5.setEnabled(isF5enabled());
    String text = "";
    String title = "";
    if (SqueeZing) {
      text = "絞込み解除";
      title = "<html><center>F5<br>" + text + "</center></html>";
    }
    else {
      text = "絞込み開始";
      title = "<html><center>F5<br>" + text + "</center></html>";
    }
    btnF5.setText(title);
    meiSqueeze.setText(text + " (B)");

    // Menu items copy the state of their function keys, so they must follow the button updates;
    // print is always enabled.
    meiHelp.setEnabled(btnF1.isEnabled());
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiSqueeze.setEnabled(btnF5.isEnabled());
    meiTeikei.setEnabled(btnF6.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiPrint.setEnabled(true);
    meiFusen.setEnabled(btnF11.isEnabled());
    meiClose.setEnabled(btnF12.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    setEnableFusenSearchbtns();

    // ExecMode 1 or 2 shows the mark, 3 clears it, and any other value leaves the label as it was.
    switch (ExecMode) {
      case 1:
      case 2:
        lblState.setText("●");
        break;
      case 3:
        lblState.setText("");
        break;
      default:
    }

    isTekiyoFlg = false;
  }

  protected boolean islocalF3enabled() {
    // 行削除
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    // Cursor row plus top index gives the absolute row, e.g. top 20 and cursor 3 give row 23.
    int targetIndex = CurrentIndex + TopIndex[Bodysu]; //現在いるインデックス
    // A row outside the array range, or one whose status is 1, cannot be deleted.
    if (minIndex <= targetIndex && maxIndex > targetIndex) {
      if (MyArray.getDenpyoRec(targetIndex).getStatus() == 1) {
        return false;
      }
      return true;
    }
    else {
      return false;
    }
  }

  protected boolean islocalF6enabled() {
    // The code summary field never allows F6.
    if (CurrentField == txtcodetekiyo) {
      return false;
    }
    else if (CurrentField == txttekiyo) {
      if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }
      return false;
    }
    else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
      if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }
    }
    else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
      // Counterpart registration needs an account on the same side. If that account has
      // departments at the voucher date, a department must also be chosen; both paths end in the
      // same permission check.
      if ( ( (CAcText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        CKamokuRec kmk = null;
        CBumonRec bmn = null;
        if (CurrentField == txtkaritorihiki) {
          kmk = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
          bmn = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
        }
        else {
          kmk = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
          bmn = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
        }
        if (kmk == null) {
          return false;
        }
        if (kmk.hasBumon(new CDateRec(txtDendt.getText()))) {
          if (bmn == null) {
            return false;
          }
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
        else {
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
      }
    }
    else {
      // Any other field allows F6 unless ExecMode is 3. A sub-account field that is not editable
      // falls through to false.
      if (ExecMode != 3) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void setBackSideFunctionVisible() {
    super.setBackSideFunctionVisible();
    // On the back side, F6 is hidden whenever it is disabled.
    btnF6.setVisible(btnF6.isEnabled()); // F6は有効なときだけ表示する
  }

  protected boolean isF6Shiftenabled() { // 伝票テンプレート登録の可否
    // The display state, a current row and template permission are all required before the row
    // itself is examined.
    if (! (IsHyoji &&
           CurrentIndex >= 0 &&
           CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg))
        ) {
      return false;
    }
    if (MyArray == null) {
      return false;
    }
    int targetIndex = CurrentIndex + TopIndex[Bodysu]; //現在いるインデックス
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    if (minIndex <= targetIndex && maxIndex > targetIndex) {
      CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(targetIndex);
      // A blank record cannot be registered as a template.
      if (dr.isBlank()) {
        return false;
      }
      return true;

    }
    else {
      return false;
    }
  }

  protected boolean islocalF11enabled() {
    if (CurrentIndex >= 0) { // カレント行が有る
      // Only ExecMode 3 examines the row: it must be displayed, inside the array range and have
      // status 1. In other modes any current row enables F11.
      if (ExecMode == 3) {
        // 未表示状態
        if (!IsHyoji) {
          return false;
        }
        int minIndex = MyArray.getMinIndex();
        int maxIndex = MyArray.getMaxIndex();
        int targetIndex = TopIndex[Bodysu] + CurrentIndex; //現在いるインデックス
        if (minIndex > targetIndex || maxIndex <= targetIndex) {
          return false;
        }
        int status = ( (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(targetIndex)).getStatus();
        if (status != 1) {
          return false;
        }
      }
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * 状態が1の伝票行は削除できない
   */
  protected boolean canTrimLine(int index) {
    // A row with status 1 cannot be cut.
    if (MyArray.getDenpyoRec(index).getStatus()
        == 1) {
      return false;
    }
    return true;
  }

  /**
   * 指定した位置にある伝票行を返す(XMLファイルにも書き出す)
   */
  protected Object getLineObject(int index) {
    CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
    try {
      // Written to a fixed file name on every call; any exception is caught and dropped, so the
      // record is returned either way.
      dr.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
    }
    catch (Exception e) {
    }
    return dr;
  }

  /**
   * 貼り付ける伝票行を初期化して指定位置に挿入する
   */
  protected void insertLine(int index, CXmlIO[] lines) {
    // Entries of another type are skipped. index selects both the entry in lines and the offset
    // after the cursor row where it is inserted.
    if (! (lines[index] instanceof CDenpyoArray.CDenpyoRecTanshiki)) {
      return;
    }
    CDenpyoArray.CDenpyoRecTanshiki copyDr = (CDenpyoArray.CDenpyoRecTanshiki) lines[index];
    // setup and the consistency check run against the record's own date before the side accounts
    // are read.
    copyDr.setup();
    copyDr.DenLine.consistencyCheck(copyDr.DenDate);
    // 借方が諸口なら科目をクリア
    if (copyDr.DenLine.Karikata.isShokuchi()) {
      copyDr.DenLine.Karikata.KamokuID = "";
      copyDr.DenLine.Karikata.Kamoku = null;
    }
    // 貸方が諸口なら科目をクリア
    if (copyDr.DenLine.Kashikata.isShokuchi()) {
      copyDr.DenLine.Kashikata.KamokuID = "";
      copyDr.DenLine.Kashikata.Kamoku = null;
    }
    // 主体科目を表に入れる
    if (copyDr.isKarikataBase()) {
      copyDr.TanshikiShiwake.Kamoku = copyDr.DenLine.Karikata.Kamoku;
      copyDr.TanshikiShiwake.KamokuID = copyDr.DenLine.Karikata.KamokuID;
    }
    else {
      copyDr.TanshikiShiwake.Kamoku = copyDr.DenLine.Kashikata.Kamoku;
      copyDr.TanshikiShiwake.KamokuID = copyDr.DenLine.Kashikata.KamokuID;
    }
    copyDr.TanshikiShiwake.setup(copyDr.DenDate);
    copyDr.TanshikiShiwake.consistencyCheck(copyDr.DenDate);

    // Number 0, code -1, no fusen, not closing, sub code 3 and no source reset the fields that tie
    // the record to the copied voucher.
    copyDr.DenNo = 0;
    copyDr.DenpyoCD = -1;
    copyDr.DenLine.Fusen = null;
    copyDr.isKessan = false;
    copyDr.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);
    copyDr.setSource(null);
    // Example: top 10, cursor 2 and the third pasted line (index 2) insert at absolute position
    // 14.
    MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, copyDr);
  }

  /**
   * 行削除
   */
  protected void deleteLine(int index, int end) {
    // 行削除
    MyArray.remove(end - index);
  }

  /**
   * 伝票日付を取得 アクティブな明細行の画面入力の日付 無効な場合はヘッダの開始日付
   */
  protected CDateRec getDenpyoDate() {
    // The row date is used only when the cursor is valid, the text is not blank and both checkDate
    // and checkDenDate return 0.
    CDateRec returnDate = null; // 返される伝票日付
    // 有効なカーソルインデックスが設定されている
    if (CurrentIndex >= 0) {
      // 日付表示の伝票行compo
      if (txtdendt[CurrentIndex] != null) {
        // 日付表示strが空白でない
        if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
          CDateRec tmpDate = getDateRecFromtxtDendt();
          // 有効な日付
          if (tmpDate.checkDate() == 0 &&
              NendoInfo.checkDenDate(tmpDate) == 0) {
            returnDate = tmpDate;
          }
        }
      }
    }
    // 有効なカーソルインデックスが設定されていない、又は、日付表示が未入力、又は、日付表示が無効な場合
    if (returnDate != null) {
      return returnDate;
    }
    else {
      return HeaderSttDate;
    }
  }

  /**
   * Same rule as getDenpyoDate for the single bottom date field, so no cursor check is needed; the
   * fallback is again HeaderSttDate.
   */
  protected CDateRec getDenpyoDateBtmB() {
    CDateRec returnDate = null; // 返される伝票日付
    // 日付表示の伝票行compo
    if (txtDendtBtmB != null) {
      // 日付表示strが空白でない
      if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
        CDateRec tmpDate = getDateRecFromtxtDendtBtmB();
        // 有効な日付
        if (tmpDate.checkDate() == 0 &&
            NendoInfo.checkDenDate(tmpDate) == 0) {
          returnDate = tmpDate;
        }
      }
    }
    // 日付表示が未入力、又は、日付表示が無効な場合
    if (returnDate != null) {
      return returnDate;
    }
    else {
      return HeaderSttDate;
    }
  }

  /**
   * 消費税額欄の入力可否を仕訳に合わせて変更する
   */
  protected void setEditablezeikn(CAcKingakuText zeikn, CShiwake karishiwake) {
    // Tax amount is editable exactly when the given journal allows its tax to change.
    zeikn.setAcEditable(karishiwake.zeiCanChange());
  }

  /**
   * 抽出期間の日付をチェックする
   * @return JComponent エラーがある場合 エラーが発生した部品 無い場合はnull
   */
  protected JComponent checkHeaderItems() {
    // Checks run in order: start present, start valid and accepted by checkMeisaiKaishi, end
    // present, end valid, end in MyArray's year, then start-before-end. The first failure shows a
    // message and returns its field.
    int result = 0;

    if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
      // 期間開始日付-入力がないとき
      CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
      return txtSttdendt;
    }
    CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText());
    // 日付チェック
    result = tmpSttDate.checkDate();
    if (result == 0) {
      result = NendoInfo.checkMeisaiKaishi(tmpSttDate);
    }
    if (result != 0) {
      CMsgBox.show(this, result, "", "CDenpyoShinkeishikiFrm");
      return txtSttdendt;
    }

    if (txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      // 期間終了日付-入力がないとき
      CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
      return txtEnddendt;
    }
    CDateRec tmpEndDate = new CDateRec(txtEnddendt.getText());
    // 日付チェック
    result = tmpEndDate.checkDate();
    if (result == 0) {
      // An end date outside MyArray's year yields 6, and a failed compareDate yields 5.
      result = (MyArray.checkNendo(tmpEndDate)) ? 0 :
          6;
    }
    // 期間開始日付/期間終了日付 大小比較
    if (result == 0) {
      result = (compareDate()) ? 0 : 5;
    }
    if (result != 0) {
      CMsgBox.show(this, result, "", "CDenpyoShinkeishikiFrm");
      return txtEnddendt;
    }

    return null; // 正常終了
  }

  /**
   * 期間開始日付からMyArrayの年度を設定する(開始日付が不正な場合は処理日付から)
   */
  protected void setInfoOfAcNendo(boolean isOk) {
    // The year comes from the start date only if isOk is true and setNendo accepts it. Otherwise
    // the processing date is used, e.g. a start date rejected by checkMeisaiKaishi makes the year
    // follow getShoribi().
    if (isOk) {
      CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText());
      if (MyArray.setNendo(tmpSttDate)) {
        return;
      }
    }
    CDateRec shoriDate = NendoInfo.getShoribi();
    MyArray.setNendo(shoriDate);
  }

  /**
   * 抽出期間の日付をチェックし、エラーメッセージ・ヘッダ日付・年度を設定する
   */
  protected void checkHeaderDate(SyreLiaEvent e) {
    // Only the field that raised the event is handled, and each branch rewrites its text in
    // formatted form.
    if (e.Source == txtSttdendt) {
      int result = 0;
      // 期間開始日付
      if (txtSttdendt != null &&
          !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        // HeaderSttDate is set before validation, so a failing date is still stored and shown
        // formatted. The error goes to the message label rather than a dialog.
        CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText(), true);
        HeaderSttDate = tmpSttDate;
        // 日付チェック
        result = tmpSttDate.checkDate();
        if (result == 0) {
          result = NendoInfo.checkMeisaiKaishi(tmpSttDate);
        }
        if (result != 0) {
          setErrMsgLabel(txtSttdendt, CMessages.getMessage(result));
        }
        txtSttdendt.setText(tmpSttDate.format());
      }
      else {
        // A blank start becomes the processing date.
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      // A blank start leaves result at 0, so the year is then read from the processing date just
      // written into the field.
      setInfoOfAcNendo(result == 0);
    }
    if (e.Source == txtEnddendt) {
      // 期間終了日付
      if (txtEnddendt != null &&
          !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        CDateRec tmpEndDate = new CDateRec(txtEnddendt.getText(), true);
        HeaderEndDate = tmpEndDate;
        // 日付チェック
        int result = tmpEndDate.checkDate();
        if (result == 0) {
          // Same checks as checkHeaderItems, but reported on the label, with the outcome kept in
          // isOkEndDendt.
          result = (MyArray.checkNendo(tmpEndDate)) ? 0 :
              6;
        }
        // 期間開始日付/期間終了日付 大小比較
        if (result == 0) {
          result = (compareDate()) ? 0 : 5;
        }
        if (result != 0) {
          setErrMsgLabel(txtEnddendt, CMessages.getMessage(result));
          isOkEndDendt = false;
        }
        else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(tmpEndDate.format());
      }
      else {
        // A blank end becomes the processing date, and isOkEndDendt keeps its earlier value.
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
    }
  }
/*
 * Validates the fields of a journal voucher entry screen and copies each checked value into a
 * CShiwake journal line. Each checktxt method reads one input field, resolves its master record,
 * checks it against the voucher or header date, and stores the record and its ID in the line.
 * Problems appear as error labels or, on ENTER, as message boxes. For an out-of-range master
 * record the method sets NextCompo to the current field so focus stays there. Amounts and tax go
 * through Shiwake.setKingaku with MyArray's rounding mode before calcZeikn shows the resulting
 * Shohizei. checktxtKamoku decides which dependent fields are editable and what default tax
 * category they get, setDefZeikbnByhkamoku re-derives that category after a subaccount change, and
 * setClearScreen empties everything.
 */
/**
 * Subclasses own the screen fields; these methods touch only what they are passed plus MyArray,
 * the header dates, NendoInfo, MenuFrm and NextCompo.
 */

  /**
   * 開始日と終了日の大小関係をﾁｪｯｸする.
   * @return True:開始日<=終了日 False:開始日>終了日
   */
  protected boolean compareDate() {
    // A blank start or end date counts as valid. Only two filled dates where the start is later
    // than the end give false, e.g. a start after the end makes compareTo positive.
    if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("") &&
        txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      CDateRec sttdendt = new CDateRec(txtSttdendt.getText(), true);
      CDateRec enddendt = new CDateRec(txtEnddendt.getText(), true);
      if (sttdendt.compareTo(enddendt) > 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * 伝票日付チェック
   * @param evx SyreLiaEvent
   * @param txtDendt 伝票日付
   * @param Denpyo 伝票
   */
  protected void checktxtDendt(SyreLiaEvent evx, CAcRefText txtDendt, CDenpyoRec Denpyo) {
    // Closing vouchers skip every check and keep their current DenDate and text.
    if (Denpyo.isKessan) { //決算の場合はﾁｪｯｸしない
      return;
    }

    // A blank date sets DenDate to null so later checks see that no date has been entered.
    if (txtDendt == null || CSjis.AcTrim(txtDendt.getText()).equals("")) { //必須入力ﾁｪｯｸ
      setErrMsgLabel(txtDendt, CMessages.getMessage(4));
      txtDendt.setText("");
      Denpyo.DenDate = null;
    }

    else {
      // The typed text is completed against the header period, and the normalised form is written
      // back so the field shows what will be stored.
      CDateRec AccessDate = new CDateRec(txtDendt.getText(), HeaderSttDate, HeaderEndDate);
      Denpyo.DenDate = AccessDate;
      txtDendt.setText(Denpyo.DenDate.format());

      //形式ﾁｪｯｸ
      int msgNo = Denpyo.DenDate.checkDate();

      //年度内のﾃﾞｰﾀかどうかのﾁｪｯｸ
      if (msgNo == 0) {
        // The checks are chained: each one runs only while msgNo is still 0, so the first failure
        // decides the message.
        msgNo = NendoInfo.checkDenDate(Denpyo.DenDate);
      }

      if (msgNo == 0) {
        if (!MyArray.checkNendo(Denpyo.DenDate)) {
          msgNo = 6; //年度内の日付を入力して下さい。
        }
      }

      //選択期間ﾁｪｯｸ
      if (MenuFrm.isDateRangeError()) {
        // Unlike the earlier checks, this one runs whatever msgNo already holds and overwrites it
        // with 176. The range runs from HeaderSttDate to the day after HeaderEndDate.
        CDateRange rng = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
        if (!rng.inRange(Denpyo.DenDate)) {
          msgNo = 176;
        }
      }

      //当年度の日付の場合はﾒｯｾｰｼﾞを表示する
      if (msgNo == 0 && evx.Command.equals("ENTER")) {
        // When every check passes on ENTER and the date lies in the current fiscal year, message
        // 38 is shown and the method returns without setting a label.
        if (NendoInfo.isCurrentNendo(AccessDate)) {
          CMsgBox.show(this, 38, "");
          return;
        }
      }

      // Only one label is set, for the last message number chosen.
      if (msgNo != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(msgNo));
      }
    }
  }

  /**
   * 税区分ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtZeikbn(SyreLiaEvent evx, boolean KeepMode, CAcRefText txtZeikbn, CAcKingakuText txtAmount,
                                CAcKingakuText txtZeikn, CShiwake Shiwake, CDateRec HeaderRec) {
    // A blank field or one without a resolved record clears the line's tax category, but the
    // amount below is still recalculated without it.
    if (txtZeikbn.getRefRec() == null || CSjis.AcTrim(txtZeikbn.getText()).equals("")) {
      Shiwake.ZeiKbn = null;
      Shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtZeikbn, CMessages.getMessage(7));
    }
    else {
      CZeiKbnRec zRec = (CZeiKbnRec) txtZeikbn.getRefRec();
      // An out-of-range category blocks only on ENTER, with message 187 for a deleted record and
      // 42 otherwise, and keeps focus on the field. In every other case NextCompo is cleared, and
      // the record is stored either way.
      if (!zRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = zRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.ZeiKbn = (CZeiKbnRec) txtZeikbn.getRefRec();
      Shiwake.ZeiKbnID = txtZeikbn.getRefRec().ID;
    }

    // setKingaku always runs, so Shohizei follows the current amount and category. The tax field
    // is refreshed only on a change or in KeepMode.
    Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
    if (KeepMode || evx.ChangeFlg) {
      setEditablezeikn(txtZeikn, Shiwake);
      calcZeikn(txtZeikn, Shiwake);
    }
  }

  /**
   * This overload takes txtZeigk and needDefBumon but does nothing, leaving the fields and the
   * line unchanged.
   */
  protected void checktxtKamoku(SyreLiaEvent evx, boolean KeepMode,
                                CAcRefText txtShiwakeCode, CAcRefText txtHojoKamoku, CAcRefText txtDept,
                                CAcKingakuText txtZeikn, CAcRefText txtTorihikisaki, CAcRefText txtZeikbn,
                                CAcKingakuText txtAmount, CRefArray ZeikbnArray, CShiwake Shiwake,
                                CDenpyoArray.CDenpyoRecTanshiki Tanshiki, CAcRefText txtZeigk, boolean needDefBumon) {
    // 処理なし
  }

  /**
   * 勘定科目ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtShiwakeCode 勘定科目
   * @param txtHojoKamoku 補助科目
   * @param txtDept 部門
   * @param txtZeikn 税金額
   * @param txtTorihikisaki 取引先
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param ZeikbnArray 税区分一覧
   * @param Shiwake 仕訳
   * @param Tanshiki 単式伝票
   */
  protected void checktxtKamoku(SyreLiaEvent evx, boolean KeepMode,
                                CAcRefText txtShiwakeCode, CAcRefText txtHojoKamoku, CAcRefText txtDept,
                                CAcKingakuText txtZeikn, CAcRefText txtTorihikisaki, CAcRefText txtZeikbn,
                                CAcKingakuText txtAmount, CRefArray ZeikbnArray, CShiwake Shiwake,
                                CDenpyoArray.CDenpyoRecTanshiki Tanshiki) {
    // Without an account there is nothing to attach a subaccount, department or tax category to,
    // so those fields are locked.
    if (txtShiwakeCode.getRefRec() == null || CSjis.AcTrim(txtShiwakeCode.getText()).equals("")) {
      txtHojoKamoku.setAcEditable(false);
      txtDept.setAcEditable(false);
      txtZeikbn.setAcEditable(false);
      Shiwake.Kamoku = null;
      Shiwake.KamokuID = "";
      setErrMsgLabel(txtShiwakeCode, CMessages.getMessage(7));
    }
    else {
      Shiwake.Kamoku = (CKamokuRec) txtShiwakeCode.getRefRec();
      Shiwake.KamokuID = txtShiwakeCode.getRefRec().ID;

      // Editability depends on the account itself and on the voucher date, because departments and
      // tax categories can be date-bounded.
      txtHojoKamoku.setAcEditable(Shiwake.Kamoku.hasHojokamoku());
      txtDept.setAcEditable(Shiwake.Kamoku.hasBumon(Tanshiki.DenDate));
      txtZeikbn.setAcEditable(isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate));
    }

    // An out-of-range account only warns on ENTER. Unlike the other master checks, NextCompo is
    // left alone, so focus can move on.
    if (Shiwake.Kamoku != null && !Shiwake.Kamoku.inRange(Tanshiki.DenDate)) {
      int msgno = Shiwake.Kamoku.isDeleted() ? 187 : 42;
      if (evx.Command.equals("ENTER")) {
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
      }
    }

    // On a change or in KeepMode the subaccount is always dropped, because it belongs to the
    // previous account. After that the tax category is either cleared or reset to the new
    // account's default.
    if (KeepMode || evx.ChangeFlg) {
      txtHojoKamoku.setText("");
      Shiwake.Hojokamoku = null;
      Shiwake.HojokamokuID = "";
      txtHojoKamoku.setRefRec(null);
      if (!isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate)) {
        txtZeikbn.setText("");
        txtZeikbn.setRefRec(null);
        txtZeikbn.setAcEditable(false);
        txtZeikn.setText("");
        txtZeikn.setAcEditable(false);
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
        Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
        calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
      }
      else if (Shiwake.Kamoku != null && Shiwake.Kamoku.hasZeikbn(Tanshiki.DenDate)) {
        // The category is cleared first. It is taken from the account only when the account has no
        // subaccounts; with subaccounts it stays null until setDefZeikbnByhkamoku picks one from
        // the subaccount.
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
        if (!Shiwake.Kamoku.hasHojokamoku()) {
          Tanshiki.TanshikiShiwake.ZeiKbnID = Shiwake.Kamoku.ZeiKbnID;
          if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
            // The account's category ID is looked up in ZeikbnArray. If it is missing, message 9
            // appears on ENTER and the first entry is used. With a null or empty array the ID is
            // kept and the record stays null.
            Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(Shiwake.Kamoku.ZeiKbnID);
            if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (evx.Command.equals("ENTER")) {
                CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
              }
              Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
            }
          }
        }

        // When a category has been found, it is shown and left editable, and whether the tax
        // amount may be edited follows zeiCanChange before the tax is recomputed.
        if (Tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtZeikbn.setText(Tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
          txtZeikbn.setRefRec(Tanshiki.TanshikiShiwake.ZeiKbn);
          txtZeikbn.setAcEditable(true);
          txtZeikn.setAcEditable(Tanshiki.TanshikiShiwake.zeiCanChange());
          Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
          calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
        }
        else {
          // With no category found, the field stays blank but editable so a category can still be
          // chosen.
          txtZeikbn.setText("");
          txtZeikbn.setRefRec(null);
          txtZeikbn.setAcEditable(true);
          txtZeikn.setAcEditable(false);
          Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
          calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
        }
      }
    }

    // This runs whether or not anything changed: the department is cleared whenever there is no
    // account or the account takes no department on the voucher date.
    if (Shiwake.Kamoku == null || (Shiwake.Kamoku != null && !Shiwake.Kamoku.hasBumon(Tanshiki.DenDate))) {
      txtDept.setText("");
      Shiwake.Bumon = null;
      Shiwake.BumonID = "";
      txtDept.setRefRec(null);
    }

    // This repeats the clearing outside the change branch, so the tax fields stay empty whenever
    // the line needs no tax category, even with no edit.
    if (!isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate)) {
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtZeikn.setText("");
      txtZeikn.setAcEditable(false);
      Tanshiki.TanshikiShiwake.ZeiKbnID = "";
      Tanshiki.TanshikiShiwake.ZeiKbn = null;
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }

    // A default department is filled in only when the field is editable and still empty, so a
    // department the user has chosen is kept.
    if (txtDept.getAcEditable() && txtDept.getRefRec() == null) {
      CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku, Tanshiki.DenDate);
      if (bumon != null) {
        Shiwake.Bumon = bumon;
        Shiwake.BumonID = bumon.ID;
        txtDept.setText(bumon.HyojiMeisho);
        txtDept.setRefRec(bumon);
      }
    }

    // Re-evaluates the business partner against the new account and subaccount.
    checkClearBzTorihiki(txtTorihikisaki, txtShiwakeCode, txtHojoKamoku, Shiwake);
  }

  /**
   * 補助科目ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtHojo 補助科目
   * @param txtShiwake 勘定科目
   * @param txtTorihikisaki 取引先
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtHojokamoku(SyreLiaEvent evx, CAcRefText txtHojo, CAcRefText txtShiwake, CAcRefText txtTorihikisaki, CShiwake Shiwake, CDateRec HeaderRec) {
    // A blank field or one without a resolved record detaches the subaccount and labels the field
    // as an error.
    if (txtHojo.getRefRec() == null || CSjis.AcTrim(txtHojo.getText()).equals("")) {
      Shiwake.Hojokamoku = null;
      Shiwake.HojokamokuID = "";
      setErrMsgLabel(txtHojo, CMessages.getMessage(7));
    }
    else {
      CHojokamokuRec hRec = (CHojokamokuRec) txtHojo.getRefRec();
      // This follows the same range, message and focus rules as the tax category check, and the
      // record is stored even when it is out of range.
      if (!hRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = hRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.Hojokamoku = (CHojokamokuRec) txtHojo.getRefRec();
      Shiwake.HojokamokuID = txtHojo.getRefRec().ID;
    }

    // The partner check runs after the subaccount is stored, so it sees the new value.
    checkClearBzTorihiki(txtTorihikisaki, txtShiwake, txtHojo, Shiwake);
  }

  /**
   * 部門ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtDept 部門
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtBumon(SyreLiaEvent evx, CAcRefText txtDept, CShiwake Shiwake, CDateRec HeaderRec) {
    // The department check follows the same pattern as the subaccount check.
    if (txtDept.getRefRec() == null || CSjis.AcTrim(txtDept.getText()).equals("")) {
      Shiwake.Bumon = null;
      Shiwake.BumonID = "";
      setErrMsgLabel(txtDept, CMessages.getMessage(7));
    }
    else {
      CBumonRec bRec = (CBumonRec) txtDept.getRefRec();
      if (!bRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = bRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.Bumon = (CBumonRec) txtDept.getRefRec();
      Shiwake.BumonID = txtDept.getRefRec().ID;
    }
  }

  /**
   * 取引先ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtTorihikisaki 取引先
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtTorihikisaki(SyreLiaEvent evx, CAcRefText txtTorihikisaki, CShiwake Shiwake, CDateRec HeaderRec) {
    // When partner balances are managed, the partner must be a master record. Otherwise the typed
    // text is stored and any record is dropped.
    if (isTorihikiZanKanri()) {
      CBzTorihikisakiRec tRec = (CBzTorihikisakiRec) txtTorihikisaki.getRefRec();
      if (tRec != null) {
        int MsgNo = 0;

        //選択期間
        if (MsgNo == 0) {
          // The only check is the header period, with 187 for deleted records and 42 otherwise.
          if (!tRec.inRange(HeaderRec)) {
            if (tRec.isDeleted()) {
              MsgNo = 187;
            }
            else {
              MsgNo = 42;
            }
          }
        }

        // On ENTER an out-of-range partner returns before storing, so the line keeps its previous
        // partner. For other commands the record is stored anyway.
        if (evx.Command.equals("ENTER") && MsgNo != 0) {
          CMsgBox.show(this, MsgNo, "", "CDenpyoShinkeishikiFrm");
          NextCompo = getCurrentCompo();
          return;
        }

        Shiwake.BzTorihiki = tRec;
        Shiwake.BzTorihikiID = tRec.ID;
        // The display text is stored with trailing blanks removed.
        Shiwake.BzTorihikiText = CSjis.AcRightTrim(txtTorihikisaki.getText());

      }
      else {
        Shiwake.BzTorihiki = null;
        Shiwake.BzTorihikiID = "";
        Shiwake.BzTorihikiText = null;
        // A blank partner is flagged only when the field can be edited.
        if (txtTorihikisaki.getAcEditable()) {
          setErrMsgLabel(txtTorihikisaki, CMessages.getMessage(7));
        }
      }
    }
    else {
      Shiwake.BzTorihikiText = txtTorihikisaki.getText();
      Shiwake.BzTorihiki = null;
      Shiwake.BzTorihikiID = "";
    }
  }

  /**
   * 摘要ﾁｪｯｸ
   * @param txtTekiyo 摘要
   * @param Shiwake CShiwake
   */
  protected void checktxtTekiyo(CAcTekiyoText txtTekiyo, CShiwake Shiwake) {
    // A blank description clears the record, its ID and the text.
    if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
      Shiwake.Tekiyo = null;
      Shiwake.TekiyoID = "";
      Shiwake.TekiyoText = "";
    }
    else {
      // Free text is kept even when no description record matches. The record is attached only
      // when one was chosen.
      Shiwake.TekiyoText = txtTekiyo.getText();
      if (txtTekiyo.getRefRec() != null) {
        Shiwake.Tekiyo = (CTekiyoRec) txtTekiyo.getRefRec();
        Shiwake.TekiyoID = txtTekiyo.getRefRec().ID;
      }
      else {
        Shiwake.Tekiyo = null;
        Shiwake.TekiyoID = "";
      }
    }
  }

  /**
   * 金額ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param Shiwake 仕訳
   */
  protected void checktxtKingaku(SyreLiaEvent evx, boolean KeepMode, CAcKingakuText txtAmount,
                                 CAcKingakuText txtZeikn, CShiwake Shiwake) {
    // A nonzero amount is written back through setLong so the field shows it in its normal amount
    // format.
    if (txtAmount.getLong() != 0) {
      txtAmount.setLong(txtAmount.getLong());
      Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
    }
    else {
      // A zero amount clears the field and the line amount only after an edit. The error label and
      // the locked tax field apply whenever the amount is zero.
      if (evx.ChangeFlg) {
        txtAmount.setText("");
        Shiwake.setKingaku(0L, MyArray.getZeiMarume());
        Shiwake.setKingaku(0L, MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtAmount, CMessages.getMessage(7));
      txtZeikn.setAcEditable(false);
    }

    // Tax-inclusive lines get their tax display refreshed even when nothing changed.
    if (KeepMode || evx.ChangeFlg || Shiwake.isUchizei()) {
      calcZeikn(txtZeikn, Shiwake);
    }
  }

  /**
   * 税額ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtZeigk 税額
   * @param Shiwake 仕訳
   */
  protected void checktxtZeigaku(SyreLiaEvent evx, boolean KeepMode, CAcKingakuText txtZeigk,
                                 CShiwake Shiwake) {
    // On a change or in KeepMode, a typed tax amount replaces the computed Shohizei directly, and
    // zero is shown as blank and stored as 0.
    if (KeepMode || evx.ChangeFlg) {
      if (txtZeigk == null || txtZeigk.getLong() == 0) {
        txtZeigk.setText("");
        Shiwake.Shohizei = 0L;
      }
      else {
        txtZeigk.setLong(txtZeigk.getLong());
        Shiwake.Shohizei = txtZeigk.getLong();
      }
    }
  }

  /**
   * 補助科目に応じた既定の税区分を設定する
   * @param evx SyreLiaEvent
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param ZeikbnArray 税区分一覧
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   * @param Tanshiki CDenpyoRecTanshiki
   * @param baseHojo 変更前の補助科目
   */
  protected void setDefZeikbnByhkamoku(SyreLiaEvent evx, CAcRefText txtZeikbn, CAcKingakuText txtAmount,
                                     CAcKingakuText txtZeikn, CRefArray ZeikbnArray, CShiwake Shiwake,
                                     CDateRec HeaderRec, CDenpyoArray.CDenpyoRecTanshiki Tanshiki, CHojokamokuRec baseHojo) {
    // Only an account that takes a tax category on HeaderRec and has subaccounts gets a
    // subaccount-based default.
    if (Shiwake.Kamoku == null) {
      return;
    }

    if (!Shiwake.Kamoku.hasZeikbn(HeaderRec)) {
      return;
    }

    if (!Shiwake.Kamoku.hasHojokamoku()) {
      return;
    }

    // defid is the default for the previous subaccount. A current category equal to it, or a blank
    // defid, is treated as an untouched default that may be replaced.
    String defid = getDefZeikbnID(Shiwake.Kamoku, baseHojo, HeaderRec);
    if (Shiwake.Hojokamoku == null) {
      // With the subaccount cleared, the category is dropped only if it was the old default. For
      // example, with an old default X, a current X is cleared while a user-chosen Y is kept.
      if (Tanshiki.TanshikiShiwake.ZeiKbn != null && (defid == null || defid.equals("") ?  true : defid.equals(Tanshiki.TanshikiShiwake.ZeiKbnID))) {
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
      }
    }
    else {
      // With a subaccount set, an empty category takes the new subaccount's default, and an
      // existing one is replaced only if it matched the old default.
      if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
        Tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(Shiwake.Kamoku, Shiwake.Hojokamoku, HeaderRec);
      }
      else {
        if (defid == null || defid.equals("") ?  true : defid.equals(Tanshiki.TanshikiShiwake.ZeiKbnID)) {
          Tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(Shiwake.Kamoku, Shiwake.Hojokamoku, HeaderRec);
        }
      }

      // This uses the same lookup and fallback to the first entry as checktxtKamoku.
      if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
        Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(Tanshiki.TanshikiShiwake.ZeiKbnID);
        if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
          if (evx.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
          }
          Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
    }

    // The category is shown and the tax is recomputed from the current amount in both branches.
    if (Tanshiki.TanshikiShiwake.ZeiKbn != null) {
      txtZeikbn.setText(Tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
      txtZeikbn.setRefRec(Tanshiki.TanshikiShiwake.ZeiKbn);
      txtZeikbn.setAcEditable(true);
      txtZeikn.setAcEditable(Tanshiki.TanshikiShiwake.zeiCanChange());
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }
    else {
      // Unlike checktxtKamoku, a missing category here also locks the category field.
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtZeikn.setAcEditable(false);
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }
  }

  /**
   * 仕訳の消費税額を表示する
   * @param txtZeikn 税金額
   * @param Shiwake 仕訳
   */
  protected void calcZeikn(CAcKingakuText txtZeikn, CShiwake Shiwake) {
    // Only displays the stored Shohizei, so setKingaku or a typed tax must come first. uchizeiDisp
    // then adjusts the display for the line.
    txtZeikn.setLong(Shiwake.Shohizei);
    uchizeiDisp(txtZeikn, Shiwake);
  }

  /**
   * 画面の各項目をクリア
   */
  protected boolean setClearScreen() {
    // Unlocks the form, empties the voucher array, marks it unmodified and sets ExecMode to 3
    // before redrawing from position 0. It always returns true.
    IsLocked = false;
    MyArray.clear();
    setModified(false);
    ExecMode = 3;

    IsHyoji = false;

    clearFocusedLine();
    clearSqueeze();
    //画面に表示
    dispContents(0);
    dispLineBtmB();

    return true;
  }
/*
 * Checks the single-line vouchers held in MyArray before they are saved, and reports the first
 * problem it finds by focusing the matching input field on that row and showing a numbered
 * message. finalCheck walks the rows in order and stops at the first failure. For each row it
 * checks the date, then the debit side, then the credit side, then the tax class, then cross-item
 * consistency through consistencyCheck, and finally the voucher's own validity. Only when every
 * row passes does it clear tax classes that are not needed and redraw the screen.
 * finalCheckForShokuchiTaishaku separately totals the amounts posted to shokuchi accounts on each
 * side and asks for confirmation when the two totals differ.
 */
/**
 * 新形式伝票入力画面です。<br>
 * <br>
 */
    //------------------------------------------------------------------------------
	/**
	 * 新形式伝票入力画面(仕訳)保存時の入力チェックを行います。 <p>
	 * @param	Repay trueの場合は非表示行も含めてチェックし、メッセージ表示を行わない
	 * @return	正常の場合true
	 */
    boolean finalCheck(boolean Repay) {
    	CDenpyoRecTanshiki DenpyoRec;

    // The row range is half-open, with first inclusive and last exclusive. With Repay, the upper
    // bound also covers rows not shown on screen, so hidden rows are validated as well.
    int first = MyArray.getMinIndex();
    int last;

      if( Repay )
        last = MyArray.getMaxIndexIncludeNoDisp();
      else
        last = MyArray.getMaxIndex();

    	// This first pass only validates. Any failure returns false at once, so the tax clearing
    	// and the redraw below run only when every row passed.
    	for( int i = first; i < last; ++i ){
          if( Repay )
            DenpyoRec = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(i);
          else
            DenpyoRec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);

          String kinkuErrHeader = "";
        
        // A blank row passes unless it carries a Fusen, in which case it is rejected and focus
        // goes to its date field.
        if( DenpyoRec.isBlank() ){  				//空白行
            if( DenpyoRec.DenLine.Fusen != null ){			//付箋
                if( !Repay ){
                  txtdendt[getScrIndexReDisp(i)].requestFocus();
  				    	CMsgBox.show(this, 73, "", "CDenpyoShinkeishikiFrm");
                }
    			    return false;
            }
    	    } 
        else {
      			// The detailed field checks run only for rows with status 3 or 4. Other non-blank
      			// rows still go through isValidDenpyo further down.
      			if(	( DenpyoRec.getStatus() == 4
              || DenpyoRec.getStatus() == 3 )
                ){				//伝票日付チェック

              // The date is checked in this order: present, a valid calendar date via checkDate,
              // NendoInfo's fiscal-year rules, MyArray.checkNendo, and then the optional header
              // window.
              if( DenpyoRec.DenDate == null ){
                if( !Repay ){
                  txtdendt[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
                }
                return false;
            }
            if( DenpyoRec.DenDate.checkDate() != 0 ){
              if( !Repay ){
                txtdendt[getScrIndexReDisp(i)].requestFocus();
      						CMsgBox.show(this, 3, "", "CDenpyoShinkeishikiFrm");
              }
              return false;
      				}

			          int msgNo = NendoInfo.checkDenDate(DenpyoRec.DenDate);
			          if( msgNo != 0 ){
                  if( !Repay ){
      				txtdendt[getScrIndexReDisp(i)].requestFocus();
                    CMsgBox.show(this, msgNo, "", "CDenpyoShinkeishikiFrm");
                  }
      				return false;
      			}

			          if( !MyArray.checkNendo(DenpyoRec.DenDate) ){
                  if( !Repay ){
      				txtdendt[getScrIndexReDisp(i)].requestFocus();
				          CMsgBox.show(this, 6, "", "CDenpyoShinkeishikiFrm");
                  }
      				return false;
				          				}

      			            if (MenuFrm.isDateRangeError())
    			            {
    			              // The window's end is HeaderEndDate moved one day later with add(0,
    			              // 0, 1). The voucher date must satisfy inRange for that pair.
    			              if (!new CDateRange(HeaderSttDate,
    			                                  HeaderEndDate.add(0, 0, 1)).
    			                  inRange(DenpyoRec.DenDate))
    			              {
    			                if( !Repay ){
    			                  txtdendt[getScrIndexReDisp(i)].requestFocus();
    			                  CMsgBox.show(this,
    			                               176,
    			                               "", "CDenpyoShinkeishikiFrm");
    			                }
    					        return false;
    					      }
    			            
    					    }

	            	//借方科目未入力チェック
                    if( DenpyoRec.DenLine.Karikata.Kamoku == null ){
                        if( !Repay ){
                          txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
                          CMsgBox.show(this, 7 , CMessages.getMessage(10), "CDenpyoShinkeishikiFrm");
                        }
        				return false;
        				    }

	                    //借方科目の有効チェック
          				    int initKey = 0;
          				    int kini = 0;
          				    // initKey ends at 0 when the account can be used. Outside the
          				    // account's valid dates it becomes 187 if the account is deleted and
          				    // 42 otherwise. Inside those dates, canUseInRange supplies the code.
          				    // Any nonzero value is shown as the message number, with the account's
          				    // display name appended.
          				    if (!DenpyoRec.DenLine.Karikata.Kamoku.inRange(DenpyoRec.DenDate))
          				    {
          				      if (DenpyoRec.DenLine.Karikata.Kamoku.isDeleted())
          				        initKey = 187;
          				      else
          				        initKey = 42;
          				    }
          				    else
          				    {
          				      initKey = DenpyoRec.DenLine.Karikata.Kamoku.canUseInRange(DenpyoRec.DenDate);

          				    }

				      if (initKey != 0)
				      {
						      if (!Repay)
        					{
        					  txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
                    String msg = DenpyoRec.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)";
                    CMsgBox.show(this, initKey, msg, "CDenpyoShinkeishikiFrm");
        					}
        					return false;
      					}

      					// 借方補助科目キーの入力があるか否か
                    if( DenpyoRec.DenLine.Karikata.Kamoku.hasHojokamoku() ){
                        // The sub-account is required only when the debit account has
                        // sub-accounts. Its date check uses the same choice as the account, 187
                        // when deleted and 42 otherwise, but has no canUseInRange step.
                        if( DenpyoRec.DenLine.Karikata.Hojokamoku == null ){
                            if( !Repay ){
                              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
                              CMsgBox.show(this, 7 , CMessages.getMessage(11), "CDenpyoShinkeishikiFrm");
        						        }
        						        return false;
        				}

        					//	補助科目の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.Hojokamoku.inRange(DenpyoRec.DenDate))
        					{
        					  if (!Repay)
        					  {
        						txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.Hojokamoku.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
	                      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						      return false;
							}
      					}

				    //	部門キーの入力があるか否か
				    if (DenpyoRec.DenLine.Karikata.Kamoku.hasBumon(DenpyoRec.DenDate))
				    {
				      if (DenpyoRec.DenLine.Karikata.Bumon == null)
				      {
        				if (!Repay)
        				{
                  txtkaribumon[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoShinkeishikiFrm");
        				}
        				return false;
      					}

        					//	部門の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.Bumon.inRange(DenpyoRec.DenDate)){
        						if (!Repay)
            						{
            						txtkaribumon[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.Bumon.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						      return false;
							}

				    }

				    //	取引先キーの入力があるか否か
				    if (isTorihikiZanKanri() &&
				        hasTorihiki(DenpyoRec.DenLine.Karikata.Kamoku, DenpyoRec.DenLine.Karikata.Hojokamoku))
				    {
				      // The trading-partner checks apply only when isTorihikiZanKanri() is true
				      // and hasTorihiki accepts the account and sub-account pair. The sub-account
				      // passed here may be null when the account has none.
				      if (DenpyoRec.DenLine.Karikata.BzTorihiki == null)
				      {
        				if (!Repay)
        				{
                  txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoShinkeishikiFrm");
        				}
        				return false;
      					}

        					//	取引先の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.BzTorihiki.inRange(DenpyoRec.DenDate))
        					{
        						if (!Repay)
        						{
        						  txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.BzTorihiki.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
                    return false;
						      }
					      }

                  	//	貸方科目未入力チェック
                    if(DenpyoRec.DenLine.Kashikata.Kamoku == null ){
                        if( !Repay ){
                          txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
                          CMsgBox.show(this, 7 , CMessages.getMessage(10), "CDenpyoShinkeishikiFrm");
            				        }
        				      return false;
        				    }

	                    //貸方科目の有効チェック
          				    initKey = 0;
          				    kini = 0;
          				    if (!DenpyoRec.DenLine.Kashikata.Kamoku.inRange(DenpyoRec.DenDate))
          				    {
          				      if (DenpyoRec.DenLine.Kashikata.Kamoku.isDeleted())
          				        initKey = 187;
          				      else
          				        initKey = 42;
          				    }
          				    else
          				    {
          				      initKey = DenpyoRec.DenLine.Kashikata.Kamoku.canUseInRange(DenpyoRec.DenDate);

          				    }

      				    if (initKey != 0)
  				      {
				          if (!Repay)
					      {
					        txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
                  String msg = DenpyoRec.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)";
		              CMsgBox.show(this, initKey, msg, "CDenpyoShinkeishikiFrm");
					      }
					      return false;
					    }

        					// 貸方補助科目キーの入力があるか否か
                    if( DenpyoRec.DenLine.Kashikata.Kamoku.hasHojokamoku() ){
                        if( DenpyoRec.DenLine.Kashikata.Hojokamoku == null ){
                            if( !Repay ){
                              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
                              CMsgBox.show(this, 7 , CMessages.getMessage(11), "CDenpyoShinkeishikiFrm");
                            }
        				    return false;
        				}

	        					//	補助科目の日付情報のチェック
	        					if (!DenpyoRec.DenLine.Kashikata.Hojokamoku.inRange(DenpyoRec.DenDate))
	        					{
	        					  if (!Repay)
	        					  {
	        						txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
		                      String msg = DenpyoRec.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
	        						  if (DenpyoRec.DenLine.Kashikata.Hojokamoku.isDeleted())
		                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
		                      else
	            				          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
	          				      }
							      return false;
							}
      					}

        					//	部門キーの入力があるか否か
        					if (DenpyoRec.DenLine.Kashikata.Kamoku.hasBumon(DenpyoRec.DenDate))
        					{
        					  if (DenpyoRec.DenLine.Kashikata.Bumon == null)
        					  {
            						if (!Repay)
            						{
            						  txtkashibumon[getScrIndexReDisp(i)].requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoShinkeishikiFrm");
            						}
            						return false;
       					      }

        					//	部門の日付情報のチェック
						        if (!DenpyoRec.DenLine.Kashikata.Bumon.inRange(DenpyoRec.DenDate))
        					{
        						if (!Repay)
            						{
            						txtkashibumon[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)";
        						  if (DenpyoRec.DenLine.Kashikata.Bumon.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						              return false;
                          }
			            }

				      //	取引先キーの入力があるか否か
				      if (isTorihikiZanKanri() &&
				          hasTorihiki(DenpyoRec.DenLine.Kashikata.Kamoku, DenpyoRec.DenLine.Kashikata.Hojokamoku))
				      {
				        if (DenpyoRec.DenLine.Kashikata.BzTorihiki == null)
				        {
				          if (!Repay)
        						{
				            txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
                    CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoShinkeishikiFrm");
        						}
        						return false;
      					}

        					//	取引先の日付情報のチェック
        					if (!DenpyoRec.DenLine.Kashikata.BzTorihiki.inRange(DenpyoRec.DenDate))
        					{
        					  if (!Repay)
        					  {
        						txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
        						  if (DenpyoRec.DenLine.Kashikata.BzTorihiki.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
                      return false;
						        }
					      }

	              //	消費税種別判定
	              if (isNeedZeikbn(DenpyoRec.DenLine, DenpyoRec.DenDate))
	                        {
          				    if(DenpyoRec.TanshikiShiwake.ZeiKbn == null)  {
              							if(!Repay)	{
              							  			txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              							  			CMsgBox.show(this,7,CMessages.getMessage(13),"CDenpyoShinkeishikiFrm");
              							  	    }
              							  	    return false;
              	}
                      
              	//  税区分の日付情報チェック
          			if(!DenpyoRec.TanshikiShiwake.ZeiKbn.inRange(DenpyoRec.DenDate))  {
          				if(!Repay)		{
          								txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              	
          	            String msg = DenpyoRec.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
          				    if( DenpyoRec.TanshikiShiwake.ZeiKbn.isDeleted() )
          				    	CMsgBox.show(this,187,msg,"CDenpyoShinkeishikiFrm");
          				    else
          				    	CMsgBox.show(this,42,msg,"CDenpyoShinkeishikiFrm");
          				}
          				return false;
                  }
                      
                }
    				
  						//	科目間の整合性チェック
  						if( consistencyCheck(DenpyoRec, true, i, Repay) == false )		return false;
  						// Debit consistency is checked before credit. Both calls run only after
  						// the field checks above have passed, so the accounts they inspect are
  						// non-null.
  						if( consistencyCheck(DenpyoRec, false, i, Repay) == false )		return false;
			          }
  				
  						//	取引明細チェック
  						if( !DenpyoRec.isValidDenpyo(InputRestrict) ){
  				// This check applies to every non-blank row, whatever its status. On failure,
  				// message 154 is shown and focus goes to the row's date field.
  				if(!Repay)
        		{
        			CMsgBox.show(this,154,"","CDenpyoShinkeishikiFrm");
                    txtdendt[getScrIndexReDisp(i)].requestFocus();
  				}
  							return false;
                }
      	
      		}
      	
        }
      // The second pass uses the same row source and range as the first, so in Repay mode hidden
      // rows are adjusted as well.
      for( int i = first; i < last; ++i ){
        if( Repay )
          DenpyoRec = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(i);
        else
          DenpyoRec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
    	      if(	!DenpyoRec.isBlank() &&
    	          ((DenpyoRec.getStatus() == 4) || (DenpyoRec.getStatus() == 3)) ){
    	      		//	税区分が不要な仕訳は税区分をクリアし、金額を再設定する
    	      		if(	!isNeedZeikbn(DenpyoRec.DenLine, DenpyoRec.DenDate) ){
                		// For rows that need no tax class, both ZeiKbn and ZeiKbnID are cleared.
                		// The amount is then reset with setKingaku, from getZandaka(true) in mode
                		// 2. This changes the records even in Repay mode.
                		DenpyoRec.TanshikiShiwake.ZeiKbn = null;
                		DenpyoRec.TanshikiShiwake.ZeiKbnID = null;
                  DenpyoRec.TanshikiShiwake.setKingaku(DenpyoRec.TanshikiShiwake.getZandaka(true), 2);
    	      	}
            }
	    }

      
      // Redraws from TopIndex[Bodysu] so the screen shows any amounts the second pass changed.
      dispContents(TopIndex[Bodysu]);
      return true;
    }

  /**
   * 諸口科目の貸借金額の一致をチェックします。
   * 一致しない場合は確認メッセージを表示します。
   * @return 正常の場合true
   */
  protected boolean finalCheckForShokuchiTaishaku()
  {
    if (!tgbKensaku.isSelected())
    {
      int minIndex = MyArray.getMinIndex();
      // The include-hidden upper bound means rows not on screen count toward the totals. Blank
      // rows add nothing because their Kamoku is null.
      int maxIndex = MyArray.getMaxIndexIncludeNoDisp();

      long syokuchiKariKin = 0;
      long syokuchiKashiKin = 0;
      // Integer.MIN_VALUE marks that no shokuchi row has been seen yet. It can stay that way only
      // when both totals are 0, and then they match, so errindex is never used.
      int errindex = Integer.MIN_VALUE;

      for (int i = minIndex; i < maxIndex; i++)
      {
        CDenpyoRecTanshiki denpyoRec = (CDenpyoRecTanshiki)MyArray.
          getIncludeNoDisp(i);
        // Only the first detail line of each record is read, so every record in range must hold at
        // least one line.
        CDenpyoLine line = (CDenpyoLine)denpyoRec.Meisai.elementAt(0);

        if (line.Karikata.Kamoku != null)
        {
          if (CAppInfo.getAppInfo().isShokuchiKamokuID(line.Karikata.Kamoku.ID))
          {
            // The tax-inclusive amount, ZeinukiKingaku plus Shohizei, is added. A row with
            // shokuchi accounts on both sides adds the same amount to both totals, so the two
            // additions cancel.
            syokuchiKariKin += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
              denpyoRec.TanshikiShiwake.Shohizei;
            if (errindex == Integer.MIN_VALUE)
              errindex = i;
          }
        }
        if (line.Kashikata.Kamoku != null)
        {
          if (CAppInfo.getAppInfo().isShokuchiKamokuID(line.Kashikata.Kamoku.ID))
          {
            syokuchiKashiKin += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
              denpyoRec.TanshikiShiwake.Shohizei;
            if (errindex == Integer.MIN_VALUE)
              errindex = i;
          }
        }
      }
      // Example: one row debits a shokuchi account for 10000 plus 800 tax, and another row credits
      // one for 10000. The totals are 10800 and 10000, so message 129 shows "差額  800".
      if (syokuchiKariKin != syokuchiKashiKin)
      {
        int res = CMsgBox.show(this, 129,
                               "差額  " +
                               String.valueOf(syokuchiKariKin -
                                              syokuchiKashiKin), CMsgBox.OKCANCEL);
        // A response of RTN_OK accepts the mismatch and the method falls through to return true. Any
        // other response rejects the save and moves focus.
        if (res != CMsgBox.RTN_OK)
        {
          if (!SqueeZing)
          {
            // Focus goes to the amount field of the first row that touched a shokuchi account on
            // either side.
            int index = getScrIndexReDisp(errindex);
            CAcKingakuText ktxt = txtkingaku[index];
            ktxt.requestFocus();
          }
          else
          {
            getCurrentCompo().requestFocus();
          }
          return false;
        }
      }
    }
    return true;
  }
    //------------------------------------------------------------------------------
 	/**
	 * 科目間の整合性チェック <p>
	 * @param	DenpyoRec 伝票
	 * @param	Kari 借方であればtrue
	 * @param	nTarget ターゲットの行
	 * @param	mode trueの場合はメッセージ表示を行わない
	 * @return	正常の場合true
	 */
    protected boolean consistencyCheck(CDenpyoRecTanshiki DenpyoRec, boolean Kari, int nTarget, boolean mode)
    {
		int msg = 0;
		int Err = 0;

		// 科目設定状態
		int initKey = 0;
		
		// Only one side is checked per call, chosen by Kari. The tax class is excluded because
		// finalCheck has already validated it.
		if( Kari == true )	Err = DenpyoRec.DenLine.Karikata.consistencyCheckExceptZeikbn(DenpyoRec.DenDate);
		else				Err = DenpyoRec.DenLine.Kashikata.consistencyCheckExceptZeikbn(DenpyoRec.DenDate);

		// getMsgNo maps the side's error code to a message number. Any value of 0 or more counts
		// as a failure; only a negative value means the side is consistent.
		msg = CShiwakeErrHenkan.getMsgNo(Err);
		if( msg >= 0 ){
			// When mode is true, the method fails silently, as finalCheck does in Repay mode. When
			// mode is false, it focuses the field and shows the message.
			if( mode == false ){
				int screenRow = getScrIndexReDisp(nTarget);
				CAcText targetComp = null;
				String item = "";

				// The error category selects the debit or credit component on the same screen row,
				// plus a label that is passed with the message.
				if( CShiwakeErrHenkan.isKamoku(Err) ){
					targetComp = Kari?txtkarikamoku[screenRow]:txtkashikamoku[screenRow];
					item = "科目";
				}
				else if( CShiwakeErrHenkan.isHojokamoku(Err) ){
					targetComp = Kari?txtkarihkamoku[screenRow]:txtkashihkamoku[screenRow];
					item = "補助科目";
				}
				else if( CShiwakeErrHenkan.isBumon(Err) ){
					targetComp = Kari?txtkaribumon[screenRow]:txtkashibumon[screenRow];
					item = "部門";
				}
				else if( CShiwakeErrHenkan.isTorihikisaki(Err) ){
					targetComp = Kari?txtkaritorihiki[screenRow]:txtkashitorihiki[screenRow];
					item = "取引先";
				}

		    // If the error fits none of the four categories, nothing is focused or shown, but the
		    // method still returns false.
		    if(targetComp != null)		{
		    		targetComp.requestFocus();
		    		CMsgBox.show(this, msg, item, "CChoboFrm");
		    	}
			}

			return false;
		}

		return true;
    }
/*
 * A form that browses and edits journal slips held in a CDenpyoArray. The header date fields and
 * month toggles set a date range. getSelInfo checks that range, and dispData loads the matching
 * slips from the server inside a CAcWait task before showing them. tgbKensaku_open keeps a date
 * element in DetailsSelInfo in step with the header, opens the search dialog and copies its dates
 * back. Sticky notes and account-tree dialogs write their results back into the current line and
 * its reference fields. dispose stops any read in progress, releases the lock and terminates the
 * array.
 */
/**
 * <p>タイトル: CDenpyoShinkeishikiFrm</p>
 * <p>説明    : 伝票（新形式）</p>
 */

	/**
	 *付箋
	 * @param Index int
	 */
	protected void showFusen(int Index){
		// The record at Index is cast to the single-line type, and its line supplies the note.
		CDenpyoArray.CDenpyoRecTanshiki deRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(Index);
		CDenpyoLine DLine = deRec.DenLine;
		CFusenRec Fusen = DLine.Fusen;
		// A line without a note gets a fresh one, so the dialog can create it.
		if (Fusen == null) {
			Fusen = new CFusenRec();
		}
		Fusen.Type = CFusenRec.TYPEDENPYO;

		Fusen.DenpyoCD = deRec.DenpyoCD;
		Fusen.DenpyoGyoNo = DLine.GyoNo;
		// The current index is set before the dialog opens.
		MyArray.setCurrentIndex(Index);

		CFusenDlg Dlg = new CFusenDlg(this, btnfusen[CurrentIndex], Fusen, MyArray,
																	resizer == null ? null : (CResizer)resizer.clone());
		Fusen = Dlg.showDlg();
		// A returned note with a negative Style is stored as null, so it is removed from the line.
		// A null result also leaves the line without a note.
		DLine.Fusen = (Fusen != null && Fusen.Style < 0) ? null : Fusen;
		// Redraws from the current top index so the note button shows the new state.
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}


	protected boolean lineIsBlank(int rowIndex){
		return MyArray.getDenpyoRec(rowIndex).isBlank();
	}

	/*
	 * 勘定科目ツリーダイアログを表示し、選択された勘定科目を設定する。
	 */
	protected void showTree(CAcRefText KamokuRef, CAcRefText HojoRef){
		CHKamokuTreeDlg chtree = new CHKamokuTreeDlg(this, KamokuRef, getDenpyoDate(),
																						resizer == null ? null : (CResizer)resizer.clone());
		// Account choices are limited to MySumBumonCDs.
		chtree.setBumonRestrict(MySumBumonCDs, false);
		chtree.KamokuRec = (CKamokuRec)KamokuRef.getRefRec();
		chtree.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
		chtree.Show();
		// Runs after Show(), using whatever account and sub-account the dialog now holds.
		setTextHKamoku(chtree.KamokuRec, chtree.HojokamokuRec, KamokuRef, HojoRef);
	}
	/*
	 * 科目、補助科目をテキストにセットする。
	 */
	protected void setTextHKamoku(CKamokuRec KamokuRec, CHojokamokuRec HojoRec, CAcRefText KamokuRef, CAcRefText HojoRef){
		if (KamokuRec != null) {
			// Each update is wrapped in fakeFocusGain and fakeFocusLost on pnlFG, with the popup
			// flag on while setText runs.
			pnlFG.fakeFocusGain(KamokuRef);
			KamokuRef.setAtSetTextByPopup(true);
			KamokuRef.setText(KamokuRec.HyojiMeisho);
			KamokuRef.setAtSetTextByPopup(false);
			KamokuRef.setRefRec(KamokuRec);
			pnlFG.fakeFocusLost();
		}
		if (HojoRec != null) {
			pnlFG.fakeFocusGain(HojoRef);
			HojoRef.setAtSetTextByPopup(true);
			HojoRef.setText(HojoRec.HyojiMeisho);
			HojoRef.setRefRec(HojoRec);
			HojoRef.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			HojoRef.requestFocus();
		}
		else {
			// With no sub-account chosen, focus returns to the account field, even when no account
			// was chosen either.
			KamokuRef.requestFocus();
		}
	}

	public void dispose(){
		// Errors from each step are shown without stopping the steps that follow. The order is:
		// terminate motoDenpyo, stop receiving, release the lock, then initialize and terminate
		// the owned array.
		try{
			motoDenpyo.terminate();
		}catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}
		MyArray.stopReceiving();		//★読込み中の場合、読込み停止処理
		releaseLock();
		if (IsMyArray){
			try{
				if (!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			}
			MyArray.terminateDenpyo();
			// Cleared so that finalize does not terminate the array a second time.
			IsMyArray = false;
		}
		super.dispose();
	}
	protected boolean releaseLock(){
		// Receiving stops first, so the lock is not released while a read is still running.
		MyArray.stopReceiving();		//★読込中の場合、読込み停止処理
		if (IsLocked){
			try{
				MyArray.release();
			}catch (CAcException ex1) {
				CMsgBox.show(this, ex1);
				// Returns false only when the release throws; when no lock is held it always
				// returns true.
				return false;
			}
		}
		return true;
	}
	/**
	 * ウインドウクローズのイベントを処理します。
	 */
	protected void processWindowEvent(WindowEvent e){
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing the window goes through the F12 handler instead of the default close, so it
			// takes the same path as that button.
			btnF12_actionPerformed(null);
		}else{
			super.processWindowEvent(e);
		}
	}
	/**
	 * このオブジェクトが削除されようとしているときに伝票の終了処理を実行します。
	 */
	public void finalize() throws Throwable{
		if (IsMyArray){
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * ヘッダの日付から選択情報を返す
	 * @return CCmSelInfo
	 */
	protected CCmSelInfo getSelInfo(){
		//日付チェック
		boolean isOK = true;
		// Both dates must be non-blank and valid. The end date must also pass checkNendo and
		// compareDate. Any failure sets MySelInfo to null before the base method runs; for
		// example, a blank start date alone is enough.
		if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")){
			if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) isOK = false;
		}else{
			isOK = false;
		}
		if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
			CDateRec EndDate = new CDateRec(txtEnddendt.getText());
			if (EndDate.checkDate() == 0){
				if (!MyArray.checkNendo(EndDate)){
					isOK = false;
				}else if (!compareDate()){
					isOK = false;
				}
			}else{
				isOK = false;
			}
		}else{
			isOK = false;
		}
		if (isOK){
			setSelInfoFromHeader();
		}else{
			MySelInfo = null;
		}
		return super.getSelInfo();
	}
	protected CDateRec getSttDate(){
		// First day of the month that contains the processing date; getEndDate gives the last day
		// of that month.
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}
	protected CDateRec getEndDate(){
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	/**
	 * 検索ダイアログを開く
	 * @return JComponent
	 */
	protected JComponent tgbKensaku_open(){
		// Kept so that cancelling the dialog restores the modified flag.
		boolean OrgModify = isModified();
		if (!assureModify()) {
			// Clicking the toggle flips its state, so it is set back from isKensaku on each early
			// exit.
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = tgbKensaku;
		}
		JComponent Next = checkHeaderItems();
		if (Next != null){
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = Next;
		}
		// The first date element (SelType 1) takes the header dates. If none exists, a new one is
		// added that includes closing entries and normal entries.
		int Cnt = DetailsSelInfo == null ? 0 : DetailsSelInfo.SelElements.size();
		boolean IsKensakuFirst = false;
		for (int Ctr = 0; Ctr < Cnt; Ctr++){
			CSelElement SelEle = DetailsSelInfo.SelElements.get(Ctr);
			if (SelEle.SelType == 1){
				((CSelDate)SelEle).set(new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
				IsKensakuFirst = true;
				break;
			}
		}
		if (!IsKensakuFirst){
			CSelDate SelDate = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()),
											new CDateRec(txtEnddendt.getText()));
			SelDate.setIncludeKessan(true);
			SelDate.setTujoShiwake(true);
			if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
			DetailsSelInfo.SelElements.add(SelDate);
		}
		CKensakuTanshikiDlg Kensaku = null;
		Kensaku = new CKensakuTanshikiDlg(this, (CSelInfo)DetailsSelInfo, resizer == null ? null : (CResizer)resizer.clone(),
							isDlgFirstCall);
												// 1回目の呼び出し時のみ true
		isDlgFirstCall = false;
		// On OK, each date element copies its range, year and mode back into the header, and then
		// the data is reloaded in mode 3.
		if (Kensaku.showDlg()){
			DetailsSelInfo = Kensaku.selInfo;
			for (int Ctr = 0, Max = DetailsSelInfo.SelElements.size(); Ctr < Max; Ctr++){
				CSelElement SelEle = DetailsSelInfo.SelElements.get(Ctr);
				if (SelEle.SelType == 1){
					CSelDate SelDate = (CSelDate)SelEle;
					txtSttdendt.setText(SelDate.getStart().format());
					txtEnddendt.setText(SelDate.getEnd().format());
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(SelDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = SelDate.getStart();
					HeaderEndDate = SelDate.getEnd();
					SelDateMode = SelDate.SelMode;
				}
			}
			tgbKensaku.setSelected(isKensaku());
			NextCompo = dispData(3, tgbKensaku);
		}else{
			setModified(OrgModify);
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
		}
		return NextCompo;
	}
	/**
	 * その伝票日付、科目で税区分が必要かどうかを判定
	 * @param DLine CDenpyoLine
	 * @param DenpyoDate CDateRec
	 * @return boolean
	 */
	public boolean isNeedZeikbn(CDenpyoLine DLine, CDateRec DenpyoDate){
		// True if either the debit or the credit account needs a tax class on that date.
		return (DLine.Karikata.Kamoku != null && DLine.Karikata.Kamoku.hasZeikbn(DenpyoDate))
					|| (DLine.Kashikata.Kamoku != null && DLine.Kashikata.Kamoku.hasZeikbn(DenpyoDate));
	}
	protected CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki DeRec){
		// The new line gets empty debit and credit sides, is inserted into the record and becomes
		// its current line.
		CDenpyoLine DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
		DeRec.insertLine(DenpyoLine);
		DeRec.DenLine = DenpyoLine;
		return DenpyoLine;
	}
	protected boolean isF7enabled(){
		return true;
	}
	protected JComponent dispData(final int execmode, final JComponent JikkoCompo){//★①処理名、対象
		if (isDispData) return getCurrentCompo();
		isDispData = true;
		// Does nothing while a read is still in progress.
		if (MyArray.isReceiving()){
			isDispData = false;
			return getCurrentCompo();
		}
		clearSelectedLine();
		JComponent Compo = checkHeaderItems();
		if (Compo != null){
			isDispData = false;
			return Compo;
		}
		if (!assureModify()) {
			isDispData = false;
			return getCurrentCompo();
		}
		// Pressing the display button turns off the search toggle.
		if (JikkoCompo == btnHyoji && tgbKensaku.isSelected()){
			tgbKensaku.setSelected(false);
		}
		CatchEx = null;
		cntRead = 0;
		ExecMode = execmode;
		// execute cannot throw CAcException, so it stores the error in CatchEx, and the code after
		// go() reads it along with cntRead.
		new CAcWait(this, CMessages.getMessage(57), null){
			public void execute(){
				releaseLock();
				try{
					cntRead = readMyArrayfromSvr(JikkoCompo);
					// Integer.MAX_VALUE marks that the record has not been found yet.
					mFocusingTopIndex = Integer.MAX_VALUE;
					mFocusingScrIndex = Integer.MAX_VALUE;
					if (ExecMode == 2 && mFocusedTanshiki != null && cntRead > 0){
						int SearchPos = MyArray.getMaxIndex() - 1;
						boolean ContFlg = false;
						do{
							// Each step searches from SearchPos. A null result stops the search.
							// If ret[0] is Integer.MAX_VALUE the record was found; for example,
							// ret {MAX_VALUE, 25, 20} gives top 20 and screen row 5. Any other
							// value becomes the next start position.
							int[] ret = searchforward(SearchPos, mFocusedTanshiki, !ContFlg);
							ContFlg = true;
							if (ret == null) break;
							if (ret[0] == Integer.MAX_VALUE){
								mFocusingTopIndex = ret[2];
								mFocusingScrIndex = ret[1] - ret[2];
								break;
							}else{
								SearchPos = ret[0];
								try{
									// The short pause gives the running read time to add more rows
									// before the next search step.
									Thread.sleep(100);
								}catch (Exception ex){
								}
								if (isReadEnded && SearchPos == MyArray.getMinIndex()){
									break;
								}
							}
						}while (true);
					}
				}catch(CAcException ex){
					CatchEx = ex;
				}
			}
		}.go();
		JComponent nextCompo = null;
		if (CatchEx != null){
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData = false;
			return nextCompo = getCurrentCompo();
		}else{
			setEndReading();
			// The reading thread is ended here only when receiving has finished.
			if (!MyArray.isReceiving())setEndThread();
		}
		int DenpyoTopIndex = 0;
		// With no rows, mode 2 clears the screen and shows an empty list from index 0, and mode 3
		// only clears the screen. Any other mode leaves the screen as it is.
		if (cntRead < 1){
			switch(ExecMode){
			case 2:
				setClearScreen();
				ExecMode = execmode;
				IsHyoji = true;
				dispContents(DenpyoTopIndex);
				DenpyoTopIndex = 0;
				dispLineBtmB();
				break;
			case 3:
				setClearScreen();
				break;
			}
		}else{
			IsHyoji = true;
			dispMorethanOne(true);
			dispLineBtmB();
		}
		isDispData = false;
		// After display or search, focus moves to the update button if it is enabled. After
		// update, it moves to the bottom date field. Any other caller gets null.
		if (JikkoCompo == btnHyoji || JikkoCompo == tgbKensaku){
			return nextCompo = btnKoushin.isEnabled() ? (JComponent)btnKoushin : JikkoCompo;
		}else if (JikkoCompo == btnKoushin){
			return nextCompo = txtDendtBtmB;
		}
		return nextCompo;
	}
	protected boolean isKensaku(){
		// An empty list gives false. A list is a search only if it has a non-date element, or a
		// date element that leaves out normal or closing entries.
		if ( DetailsSelInfo == null )return false;
		for (int Ctr = 0, Len = DetailsSelInfo.SelElements.size(); Ctr < Len; Ctr++){
			CSelElement SelEle = DetailsSelInfo.SelElements.get(Ctr);
			if (SelEle.SelType != 1)return true;
			if (!((CSelDate)SelEle).getTujoShiwake() || !((CSelDate)SelEle).getIncludeKessan())return true;
		}
		return false;
	}

	protected JComponent setGetsuCurrent(Object Obj){
		int sttIndex = -1, endIndex = -1;
		CAcText SelectTxt = txtSttdendt;

		int ClickIndex = 0;

		// The whole-year button selects indices 0 to 11 of the current year.
		if (Obj == btnTuuki){
			sttIndex = 0;
			endIndex = 11;
			ClickIndex = -1;
		}
		else{
			if (Obj == tgbGetsu1) ClickIndex = 0;
			else if (Obj == tgbGetsu2) ClickIndex = 1;
			else if (Obj == tgbGetsu3) ClickIndex = 2;
			else if (Obj == tgbGetsu4) ClickIndex = 3;
			else if (Obj == tgbGetsu5) ClickIndex = 4;
			else if (Obj == tgbGetsu6) ClickIndex = 5;
			else if (Obj == tgbGetsu7) ClickIndex = 6;
			else if (Obj == tgbGetsu8) ClickIndex = 7;
			else if (Obj == tgbGetsu9) ClickIndex = 8;
			else if (Obj == tgbGetsu10) ClickIndex = 9;
			else if (Obj == tgbGetsu11) ClickIndex = 10;
			else if (Obj == tgbGetsu12) ClickIndex = 11;
			else if (Obj == tgbGetsu21) ClickIndex = 12;
			else if (Obj == tgbGetsu22) ClickIndex = 13;
			else if (Obj == tgbGetsu23) ClickIndex = 14;
			else if (Obj == tgbGetsu24) ClickIndex = 15;

			// A click in the other year's group resets the saved range. For example, with months 3
			// to 6 saved, clicking index 13 gives the range 13 to 13.
			if ((SV_e_index < 12 && ClickIndex >= 12) || (SV_e_index >= 12 && ClickIndex < 12)){
				SV_s_index = -1;
				SV_e_index = -1;
			}

			// Clicking the saved start or end month narrows the range to that one month.
			if (ClickIndex == SV_s_index){
				sttIndex = SV_s_index;
				endIndex = SV_s_index;
			}
			else if (ClickIndex == SV_e_index){
				sttIndex = SV_e_index;
				endIndex = SV_e_index;
			}
			else {
				// A click before the start, or with no start saved, becomes the new start and
				// keeps the old end. A click after the start becomes the end, and the end date
				// field is returned.
				if (SV_s_index == -1 || ClickIndex < SV_s_index){
					sttIndex = ClickIndex;
					endIndex = SV_e_index;
				}
				else if (ClickIndex > SV_s_index){
					sttIndex = SV_s_index;
					endIndex = ClickIndex;
					SelectTxt = txtEnddendt;
				}
			}
			// A single click with no end saved selects one month; for example, index 2 gives 2 to
			// 2.
			if (endIndex == -1) endIndex = sttIndex;
		}
		SV_s_index = sttIndex;
		SV_e_index = endIndex;

		// With no range set, both date fields are cleared.
		if (sttIndex == -1 && endIndex == -1){
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return SelectTxt;
		}

		CDateRec stt = null, end = null;
		CAcNendo CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo NextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(CurrentNendo.getKiNo()+1);

		// Indices are turned into period numbers starting at 1; next-year indices subtract 12
		// first, so index 13 becomes period 2 of the next year.
		if (ClickIndex < 12){
			stt = CurrentNendo.getGesho(CurrentNendo.getGatsudo(sttIndex+1));
			end = CurrentNendo.getGetsumatsu(CurrentNendo.getGatsudo(endIndex+1));
		}
		else{
			stt = NextNendo.getGesho(NextNendo.getGatsudo(sttIndex-12+1));
			end = NextNendo.getGetsumatsu(NextNendo.getGatsudo(endIndex-12+1));
		}
		// Toggles inside the range are selected and highlighted, and all others are cleared.
		for (int i = 0; i < tgbGatsudos.length; i++){
			if (i >= sttIndex && i <= endIndex){
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			}
			else{
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}
		HeaderSttDate = stt;
		HeaderEndDate = end;
		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		setInfoOfAcNendo(true);
		return SelectTxt;
	}
/*
 * Builds the month-period toggle buttons for a voucher-entry frame, enables input actions and
 * copies the previous voucher row into the current one. setHeadGatsudoLiteral labels and colours
 * twelve buttons for the current fiscal year and four for the next, and records them in parallel
 * arrays. setFocusGatsudoBtn then searches those arrays for the processing date's month, so it
 * must run afterwards, with CurrentNendo and NextNendo already set. CopyPreLine copies a whole
 * record through isLineModifiable and setPreLineItems. The copyTxt* helpers copy one field each,
 * and only into a blank field.
 */

    /**
     * For each position, asks the year for its month value, labels the button and hides it when
     * the label is empty. It stores the value and button in slot k and colours the button by its
     * month's state. For example, getGatsudo(1) returning 4 gives label "4月", a visible button and
     * Getsudos[1] = 4.
     */
    protected void setHeadGatsudoLiteral() {
        String shori;
        int i = 0;
        int n = 0;
        shori = null;
        int now;

        now = CurrentNendo.getGatsudo(1);
        shori = getGetsuMeisho(now);
        tgbGetsu1.setText(shori);
        tgbGetsu1.setVisible(shori.length() != 0);
        Getsudos[1] = now;   // 月度の配列
        GetsudosBtn[1] = tgbGetsu1; // 月度ボタンの配列(表示色用)
        tgbGetsu1.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(2);
        shori = getGetsuMeisho(now);
        tgbGetsu2.setText(shori);
        tgbGetsu2.setVisible(shori.length() != 0);
        Getsudos[2] = now;   // 月度の配列
        GetsudosBtn[2] = tgbGetsu2; // 月度ボタンの配列(表示色用)
        tgbGetsu2.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(3);
        shori = getGetsuMeisho(now);
        tgbGetsu3.setText(shori);
        tgbGetsu3.setVisible(shori.length() != 0);
        Getsudos[3] = now;   // 月度の配列
        GetsudosBtn[3] = tgbGetsu3; // 月度ボタンの配列(表示色用)
        tgbGetsu3.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(4);
        shori = getGetsuMeisho(now);
        tgbGetsu4.setText(shori);
        tgbGetsu4.setVisible(shori.length() != 0);
        Getsudos[4] = now;   // 月度の配列
        GetsudosBtn[4] = tgbGetsu4; // 月度ボタンの配列(表示色用)
        tgbGetsu4.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(5);
        shori = getGetsuMeisho(now);
        tgbGetsu5.setText(shori);
        tgbGetsu5.setVisible(shori.length() != 0);
        Getsudos[5] = now;   // 月度の配列
        GetsudosBtn[5] = tgbGetsu5; // 月度ボタンの配列(表示色用)
        tgbGetsu5.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(6);
        shori = getGetsuMeisho(now);
        tgbGetsu6.setText(shori);
        tgbGetsu6.setVisible(shori.length() != 0);
        Getsudos[6] = now;   // 月度の配列
        GetsudosBtn[6] = tgbGetsu6; // 月度ボタンの配列(表示色用)
        tgbGetsu6.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(7);
        shori = getGetsuMeisho(now);
        tgbGetsu7.setText(shori);
        tgbGetsu7.setVisible(shori.length() != 0);
        Getsudos[7] = now;   // 月度の配列
        GetsudosBtn[7] = tgbGetsu7; // 月度ボタンの配列(表示色用)
        tgbGetsu7.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(8);
        shori = getGetsuMeisho(now);
        tgbGetsu8.setText(shori);
        tgbGetsu8.setVisible(shori.length() != 0);
        Getsudos[8] = now;   // 月度の配列
        GetsudosBtn[8] = tgbGetsu8; // 月度ボタンの配列(表示色用)
        tgbGetsu8.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(9);
        shori = getGetsuMeisho(now);
        tgbGetsu9.setText(shori);
        tgbGetsu9.setVisible(shori.length() != 0);
        Getsudos[9] = now;   // 月度の配列
        GetsudosBtn[9] = tgbGetsu9; // 月度ボタンの配列(表示色用)
        tgbGetsu9.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(10);
        shori = getGetsuMeisho(now);
        tgbGetsu10.setText(shori);
        tgbGetsu10.setVisible(shori.length() != 0);
        Getsudos[10] = now;   // 月度の配列
        GetsudosBtn[10] = tgbGetsu10; // 月度ボタンの配列(表示色用)
        tgbGetsu10.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(11);
        shori = getGetsuMeisho(now);
        tgbGetsu11.setText(shori);
        tgbGetsu11.setVisible(shori.length() != 0);
        Getsudos[11] = now;   // 月度の配列
        GetsudosBtn[11] = tgbGetsu11; // 月度ボタンの配列(表示色用)
        tgbGetsu11.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(12);
        shori = getGetsuMeisho(now);
        tgbGetsu12.setText(shori);
        tgbGetsu12.setVisible(shori.length() != 0);
        Getsudos[12] = now;   // 月度の配列
        GetsudosBtn[12] = tgbGetsu12; // 月度ボタンの配列(表示色用)
        tgbGetsu12.setForeground(getGetsuBtnColor(true, now));

        // Buttons 21–24 take the next year's positions 1–4 but fill array slots 13–16, and pass
        // false so getGetsuBtnColor checks the next year's month start date.
        now = NextNendo.getGatsudo(1);
        shori = getGetsuMeisho(now);
        tgbGetsu21.setText(shori);
        tgbGetsu21.setVisible(shori.length() != 0);
        Getsudos[13] = now;   // 月度の配列
        GetsudosBtn[13] = tgbGetsu21; // 月度ボタンの配列(表示色用)
        tgbGetsu21.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(2);
        shori = getGetsuMeisho(now);
        tgbGetsu22.setText(shori);
        tgbGetsu22.setVisible(shori.length() != 0);
        Getsudos[14] = now;   // 月度の配列
        GetsudosBtn[14] = tgbGetsu22; // 月度ボタンの配列(表示色用)
        tgbGetsu22.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(3);
        shori = getGetsuMeisho(now);
        tgbGetsu23.setText(shori);
        tgbGetsu23.setVisible(shori.length() != 0);
        Getsudos[15] = now;   // 月度の配列
        GetsudosBtn[15] = tgbGetsu23; // 月度ボタンの配列(表示色用)
        tgbGetsu23.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(4);
        shori = getGetsuMeisho(now);
        tgbGetsu24.setText(shori);
        tgbGetsu24.setVisible(shori.length() != 0);
        Getsudos[16] = now;   // 月度の配列
        GetsudosBtn[16] = tgbGetsu24; // 月度ボタンの配列(表示色用)
        tgbGetsu24.setForeground(getGetsuBtnColor(false, now));

        return;
    } // END setHeadGatsudoLiteral

    /**
     *  フォーカスさせる月度ボタンを設定する。
     */
    protected void setFocusGatsudoBtn() {

        CAcToggleButton btn;	// ボタン
        CDateRec sdate;	// 処理日
        int gatsudo;	// 月度
        int i;		    // インデックス
        int len;        // 配列の要素数

        // 初期値設定
        btn = tgbGetsu1;	// 表示初めとする

        // 処理日と、その年度の月度テーブルから、月度を求める
        sdate = NendoInfo.getShoribi();
        // A negative result means the processing date lies outside the current year, which sends
        // the search to the next year below.
        gatsudo = CurrentNendo.getGatsudo(sdate);

        if (gatsudo >= 0) {
            // 処理日が当年度の範囲内

            // 月度ボタンの配列を走査し、一致したボタンにフォーカスセットする
            len = Getsudos.length;
            // Scans all sixteen slots, starting at 1 because slot 0 is unused; if nothing matches,
            // btn stays at tgbGetsu1.
            for (i = 1; i < len; i++)
                if (Getsudos[i] == gatsudo) {
                    btn = GetsudosBtn[i];
                    break;
                }

        } else {
            // 処理日が当年度の範囲外

            // 翌年度の月度を取得する
            gatsudo = NextNendo.getGatsudo(sdate);

            // Neither year contains the date: a date before the current year's opening day focuses
            // the first button, anything later focuses tgbGetsu24.
            if (gatsudo < 0) {
                // どちらの年度にも含まれない処理日

                if (sdate.compareTo(CurrentNendo.getKishu()) < 0) {
                    // 期首日前、つまり前年度の月度ってことで
                    // 1月度にフォーカス当てる
                    btn = tgbGetsu1;
                } else {
                    // 表示されている最終の月度
                    btn = tgbGetsu24;
                }

            } else {
                // 翌年度の月度から求まった

                // 翌年度の月度ボタンがあるかな？
                boolean flg;

                flg = false;
                // i = 1..4 covers slots 13..16, and flg keeps the first match. For example, a
                // next-year month value stored in Getsudos[14] selects tgbGetsu22.
                for (i = 1; i < 5; i++) {
                    if (flg == false
                            && Getsudos[12 + i] == gatsudo) {
                        btn = GetsudosBtn[12 + i];
                        flg = true;
                    }
                }

                // The next-year month matched none of the four next-year slots.
                if (flg == false)
                    // 表示されている最終の月度
                    btn = tgbGetsu24;
            }
        }

        // フォーカスをセットする
        btn.requestFocus();

        return;

    } // END setFocusGatsudoBtn()

    /**
     * 確定/未確定月から月度ボタンフォントカラーを取得する。
     *
     * @param isCurrentNendo     true : 現在の年度 / false : 次年度
     * @param gatsudo  月度
     */
    protected Color getGetsuBtnColor(boolean isCurrentNendo, int gatsudo) {

        // 確定状態の取得

        if (isCurrentNendo == true) {

            // 現在の年度
            // 未確定
            if (NendoInfo.checkDenDate(CurrentNendo.getGesho(gatsudo))
                    == 0)

                // 通常フォント色
                return CAcConstant.COLOR_FG_NORMAL;
            else
                return CAcConstant.COLOR_FG_READONLY;

        } else {

            // 次の年度
            // 未確定
            if (NendoInfo.checkDenDate(NextNendo.getGesho(gatsudo))
                    == 0)

                // 通常フォント色
                return CAcConstant.COLOR_FG_NORMAL;
            else
                return CAcConstant.COLOR_FG_READONLY;
        }

    } // END getGetsuBtnColor()

    /**
     * Only values 1 to 12 get a label; 0, negatives and 13 or more give "", which hides the button
     * in setHeadGatsudoLiteral.
     */
    protected String getGetsuMeisho(int gatsudo) {
        return ( 0 < gatsudo && 13 > gatsudo) ? String.valueOf(gatsudo) + "月" : "";
    }

    /**
     * Both header dates must be present and pass checkDate with 0. Input is then allowed when
     * either endpoint falls inside NyuryokuKano, so a range that only partly overlaps it still
     * counts.
     */
    protected boolean isNyuryokuEnabled() {
        if (HeaderSttDate != null && HeaderEndDate != null) {
            if (HeaderSttDate .checkDate() != 0) return false;
            if (HeaderEndDate .checkDate() != 0) return false;
            if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate )) return true;
            if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate )) return true;
        }
        return false;
    } // END isNyuryokuEnabled

    /**
     * Enables or disables both menu items together from one evaluation of isNyuryokuEnabled.
     */
    protected void setNyuryokuBtnEnabled() {
        boolean flg;
        flg = isNyuryokuEnabled();
        meiKoushin.setEnabled( flg);
        meiTsuika.setEnabled( flg);
    }

    protected long getMyHelpTopic() {
        return 1010010010129L;
    }

    // 前行の内容を現在行へ複写する
    protected void CopyPreLine() {

        // A negative CurrentIndex means no row is selected, so there is nothing to copy into.
        if (CurrentIndex < 0) {
            return;
        }
        if (!isModifiableMode()) {
            return;
        }

        // Converts the row's offset within the displayed body into an absolute record index by
        // adding the body's top index.
        int i = CurrentIndex + TopIndex[Bodysu];
        CDenpyoArray.CDenpyoRecTanshiki CrntRec = null;
        CDenpyoArray.CDenpyoRecTanshiki PrevRec = null;

        // The strict lower bound guarantees a record at i-1; on the first record CrntRec stays
        // null, and isLineModifiable then rejects it.
        if (i > MyArray.getMinIndex() && i <= MyArray.getMaxIndex()) {
            CrntRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
        }

        if (isLineModifiable(CrntRec)) {
            PrevRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i - 1);

            // Only after a real copy is the frame marked modified, the record written back, and
            // the body redrawn from the same top index so the screen shows the copied values.
            if (setPreLineItems(CrntRec, PrevRec)) {
                setModified(true);
                MyArray.update(i);

                dispContents(TopIndex[Bodysu]);
            }
        }
    }

    // 行が変更可能かどうかを返す
    protected boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki arg) {
        // Rejects a missing record, a non-editing screen mode and records whose status is 1.
        if (arg == null) {
            return false;
        }
        if (!isModifiableMode()) {
            return false;
        }
        if (arg.getStatus() == 1) {
            return false;
        }
        return true;
    }

    // 前行の日付・仕訳を現在行へ設定する
    protected boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki Crnt, CDenpyoArray.CDenpyoRecTanshiki Prev) {
        // Returns false and leaves Crnt untouched when there is no previous record or it is blank.
        boolean rnt = false;
        if ((Prev == null) || (Prev.isBlank())) {
            return rnt;
        }

        // The current record gets its own clone of the date rather than a shared reference; if
        // Prev has no date, Crnt keeps its own.
        if (Prev.DenDate != null) {
            Crnt.DenDate = Prev.DenDate.clone();
        }

        CDenpyoLine cldl = null;
        CDenpyoLine oldl = null;
        CShiwake prKari = null;
        CShiwake prKash = null;
        // Only the first detail line is copied, so both records must hold at least one entry in
        // Meisai.
        cldl = (CDenpyoLine) Crnt.Meisai.elementAt(0);
        oldl = (CDenpyoLine) Prev.Meisai.elementAt(0);

        // Debit and credit are cloned, then set up and checked against the current record's date,
        // which may be the one just copied.
        prKari = (CShiwake) oldl.Karikata.clone();
        prKash = (CShiwake) oldl.Kashikata.clone();
        cldl.Karikata = prKari;
        cldl.Kashikata = prKash;

        cldl.setup(Crnt.DenDate);
        cldl.consistencyCheck(Crnt.DenDate);

        // A side for which isShokuchi holds loses its account (empty ID, null Kamoku), so that
        // account has to be entered again.
        if (cldl.Karikata.isShokuchi()) {
            cldl.Karikata.KamokuID = "";
            cldl.Karikata.Kamoku = null;
        }
        if (cldl.Kashikata.isShokuchi()) {
            cldl.Kashikata.KamokuID = "";
            cldl.Kashikata.Kamoku = null;
        }
        Crnt.DenLine = cldl;


        // The single-entry journal is cloned from Prev, but its account is taken from the debit or
        // credit side of the new line according to isKarikataBase, so it also reflects any
        // clearing done above.
        Crnt.TanshikiShiwake = (CShiwake) Prev.TanshikiShiwake.clone();
        if (Crnt.isKarikataBase()) {
            Crnt.TanshikiShiwake.Kamoku = Crnt.DenLine.Karikata.Kamoku;
            Crnt.TanshikiShiwake.KamokuID = Crnt.DenLine.Karikata.KamokuID;
        } else {
            Crnt.TanshikiShiwake.Kamoku = Crnt.DenLine.Kashikata.Kamoku;
            Crnt.TanshikiShiwake.KamokuID = Crnt.DenLine.Kashikata.KamokuID;
        }

        Crnt.TanshikiShiwake.setup(Crnt.DenDate);
        Crnt.TanshikiShiwake.consistencyCheck(Crnt.DenDate);

        // For a record with status 3, the voucher number is reset to 0, DenpyoCD to -1 and
        // isKessan to false after the copy.
        if (Crnt.getStatus() == 3) {
            Crnt.DenNo = 0;
            Crnt.DenpyoCD = -1;
            Crnt.isKessan = false;
        }
        rnt = true;
        return rnt;

    }

    // 入力可能な画面状態かどうかを返す
    protected boolean isModifiableMode() {
        // Editing is permitted only when ExecMode is 1 or 2; every copy path checks this.
        if (ExecMode != 2 && ExecMode != 1) {
            return false;
        }
        return true;
    }

    // 日付複写
    protected boolean copyTxtDendt(CAcRefText atext, CDenpyoArray.CDenpyoRecTanshiki Crnt, CDenpyoArray.CDenpyoRecTanshiki Prev) {
        // Fills the date only into an editable field that is empty after AcTrim. It updates both
        // the record and the field text via format(). Prev is dereferenced, so it must not be
        // null.
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        if (Prev.DenDate != null) {
            Crnt.DenDate = Prev.DenDate.clone();
            cstr = Crnt.DenDate.format();
            atext.setText(cstr);
            return true;
        }

        return false;
    }

    // 貸借科目複写
    protected boolean copyTxtKamoku(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        // chk0 true skips the editable check. Like the other helpers, this one never overwrites
        // text already typed.
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // Nothing is copied when the previous account is absent, has an empty ID, or satisfies
        // isShokuchi, matching the clearing in setPreLineItems.
        if ((Prev == null) || (Prev.Kamoku == null) || (Prev.KamokuID == null) || (Prev.KamokuID.length() <= 0) || (Prev.isShokuchi())) {
            return false;
        }
        // The account master record is shared by reference, not cloned; the field shows its
        // display name and keeps the record for lookups.
        Crnt.Kamoku = Prev.Kamoku;
        Crnt.KamokuID = Prev.KamokuID;
        cstr = getDispHyojiMeisho(Crnt.Kamoku);
        atext.setText(cstr);
        atext.setRefRec(Crnt.Kamoku);
        return true;
    }

    // 貸借補助コード複写
    protected boolean copyTxtHojo(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // Crnt.Kamoku must already be set. A sub-account is copied only when the current account
        // takes sub-accounts and has the same ID as the previous account, so a sub-account never
        // lands under a different account.
        if ((Prev == null) || (Prev.Hojokamoku == null) || !Crnt.Kamoku.hasHojokamoku()) {
            return false;
        }

        if (Crnt.Kamoku.ID.equals(Prev.Kamoku.ID)) {
            Crnt.Hojokamoku = Prev.Hojokamoku;
            Crnt.HojokamokuID = Prev.HojokamokuID;
            cstr = getDispHyojiMeisho(Crnt.Hojokamoku);
            atext.setText(cstr);
            atext.setRefRec(Crnt.Hojokamoku);
            return true;
        }
        return false;
    }

    // 部門複写
    protected boolean copyTxtBumon(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The department is copied only when the previous line has both the record and a non-empty
        // ID.
        if ((Prev == null) || (Prev.Bumon == null) || (Prev.BumonID == null) || (Prev.BumonID.length() <= 0)) {
            return false;
        }
        Crnt.Bumon = Prev.Bumon;
        Crnt.BumonID = Prev.BumonID;
        cstr = getDispHyojiMeisho(Crnt.Bumon);
        atext.setText(cstr);
        atext.setRefRec(Crnt.Bumon);
        return true;
    }

    // 取引先複写
    protected boolean copyTxtTorihiki(CAcRefText atext, CShiwake Crnt, CShiwake Prev, CDateRec apsdt, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // There are two modes. When isTorihikiZanKanri holds, the partner record, ID and text are
        // copied only if the previous partner exists with an ID, the current account and
        // sub-account take a partner, and the partner's inRange accepts apsdt. Otherwise only the
        // text is copied, with the reference set to null and the ID to "". A false result means
        // nothing was written.
        boolean flg = false;
        if (Prev != null) {
            if (isTorihikiZanKanri()) {
                if ((Prev.BzTorihiki != null) && (Prev.BzTorihikiID != null) && (Prev.BzTorihikiID.length() > 0)) {
                    if (Crnt.Kamoku != null && hasTorihiki(Crnt.Kamoku, Crnt.Hojokamoku)) {
                        // 取引先の有効期間チェック
                        if ((Prev.BzTorihiki != null) && (Prev.BzTorihiki.inRange(apsdt))) {
                            flg = true;
                        }
                    }
                }
                if (flg) {
                    atext.setText(Prev.BzTorihikiText);
                    atext.setRefRec(Prev.BzTorihiki);
                    Crnt.BzTorihiki = Prev.BzTorihiki;
                    Crnt.BzTorihikiID = Prev.BzTorihiki.ID;
                    Crnt.BzTorihikiText = Prev.BzTorihikiText;
                }
            } else {
                if (Crnt.Kamoku != null && hasTorihiki(Crnt.Kamoku, Crnt.Hojokamoku)) {
                    flg = true;
                    atext.setText(Prev.BzTorihikiText);
                    atext.setRefRec(null);
                    Crnt.BzTorihiki = null;
                    Crnt.BzTorihikiID = "";
                    Crnt.BzTorihikiText = Prev.BzTorihikiText;
                }
            }
        }

        return flg;
    }

    // 税区分複写
    protected boolean copyTxtZeikbn(CAcRefText atext, CShiwake Crnt, CShiwake Prev) {
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The tax category is copied only when the previous line has both the record and a
        // non-empty ID; the field shows HyojiMeisho directly.
        if ((Prev == null) || (Prev.ZeiKbn == null) || (Prev.ZeiKbnID == null) || (Prev.ZeiKbnID.length() <= 0)) {
            return false;
        }
        Crnt.ZeiKbn = Prev.ZeiKbn;
        Crnt.ZeiKbnID = Prev.ZeiKbnID;
        atext.setText(Crnt.ZeiKbn.HyojiMeisho);
        atext.setRefRec(Crnt.ZeiKbn);
        return true;
    }

    // 摘要複写
    protected boolean copyTxtTekiyo(CAcRefText atext, CShiwake Crnt, CShiwake Prev) {
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The test is on the description text, not the master record, so free text without a
        // record is copied too; the field's reference record is then left unchanged.
        if ((Prev == null) || (Prev.TekiyoText == null) || (Prev.TekiyoText.length() <= 0)) {
            return false;
        }

        Crnt.Tekiyo = Prev.Tekiyo;
        Crnt.TekiyoID = Prev.TekiyoID;
        Crnt.TekiyoText = Prev.TekiyoText;
        atext.setText(Crnt.TekiyoText);
        if (Crnt.Tekiyo != null) {
            atext.setRefRec(Crnt.Tekiyo);
        }
        return true;
    }
/*
 * Implements a journal-entry screen on top of CSyreLiaFrm2, with one CDenpyoRecTanshiki per row
 * held in the CDenpyoArray MyArray and shown through per-row debit/credit account, sub-account,
 * department, counterparty, tax-class and description fields. Saved work can be restored in two
 * steps: readyFukugen reads and classifies the saved objects, then doFukugen rebuilds the header
 * and detail filters and replays each saved record into MyArray according to its status. Focus
 * fields carry the focused row across redisplays: beforeDispDataByModified captures it, and
 * afterDispDataByModified scrolls to mFocusingTopIndex and picks the component to focus. The
 * squeeze fields write filter criteria into SqueezeTanshiki through squeezeField, and the display
 * mode is stored per connected corporation.
 */

	protected static String getDefZeikbnID(CKamokuRec kamokuRec, CHojokamokuRec hojokamokuRec, CDateRec deFaultDate) {
		// Default tax class: "" with no account; with an account only, its ZeiKbnID, but only when
		// hasZeikbn is false for the date; with a sub-account, that sub-account's ID for the
		// account, falling back to the account's ZeiKbnID when null or empty.
		if (kamokuRec == null) {
			return "";
		} else if (hojokamokuRec == null) {
			String zeikbn = "";
			if (!kamokuRec.hasZeikbn(deFaultDate)) {
				zeikbn = kamokuRec.ZeiKbnID;
			}
			return zeikbn;
		} else {
			String zeikbnID = hojokamokuRec.getZeikbnID(kamokuRec);
			if (zeikbnID == null || zeikbnID.equals("")) {
				zeikbnID = kamokuRec.ZeiKbnID;
			}
			return zeikbnID;

		}

	}

	protected boolean isWidesize()
	{
		return true;
	}

	protected void checkClearBzTorihiki(CAcRefText txtBzTorikiki, CAcRefText refKamoku,
			CAcRefText refHkamoku, CShiwake sw) {
		CKamokuRec kamokuRec = (CKamokuRec) refKamoku.getRefRec();
		CHojokamokuRec hojokamokuRec = (CHojokamokuRec) refHkamoku.getRefRec();
		// Unlocking first lets a field locked for an earlier account become editable again once
		// the new account allows a counterparty.
		txtBzTorikiki.setAcEditable(true);
		// Clears the field text, its reference and all three BzTorihiki values on sw, so no stale
		// counterparty stays on an account that takes none.
		if (!hasTorihiki(kamokuRec, hojokamokuRec)) {
			txtBzTorikiki.setText("");
			txtBzTorikiki.setRefRec(null);
			sw.BzTorihikiID = "";
			sw.BzTorihiki = null;
			sw.BzTorihikiText = "";
			txtBzTorikiki.setAcEditable(false);
		}
	}

	protected CRefRec getGatsudoRefRec(CDateRec date) {
		// The month list is built once, from MeisaiKaishi to the end of NyuryokuKano, and kept for
		// the life of the form; dates outside that range return null.
		if (this.GatsudoArrayAll == null) {
			CDateRange range = new CDateRange(this.NendoInfo.MeisaiKaishi, this.NendoInfo.NyuryokuKano.getEnd());
			this.GatsudoArrayAll = this.NendoInfo.getGatsudoArray(range, true);
		}
		int idx = this.GatsudoArrayAll.indexOf(date);
		if (idx >= 0) {
			return this.GatsudoArrayAll.get(idx);
		} else {
			return null;
		}
	}

	/**
	 * 月度が選択されていればその日付を、なければ入力された文字列から日付を返す
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		// Reads the current row's date field; a picked month record's m_date wins over parsing the
		// typed text.
		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec) this.txtdendt[CurrentIndex].getRefRec();
		if (refRec != null) {
			return refRec.m_date;
		} else {
			return new CDateRec(this.txtdendt[CurrentIndex].getText());
		}
	}

	protected CDateRec getDateRecFromtxtDendtBtmB()
	{
		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec) this.txtDendtBtmB.getRefRec();
		if (refRec != null) {
			return refRec.m_date;
		} else {
			return new CDateRec(this.txtDendtBtmB.getText());
		}
	}

	public static CDateTime hasSavedXml(CLoginInfo LoginInfo) throws CAcException {
		// Uses save slot 3, the same slot readyFukugen reads.
		return CDenpyoArray.getSavedXmlTime(LoginInfo, 3);
	}

	protected int readyFukugen() {
		try {
			CDenpyoArray dmy = this.MyArray;

			// Result codes: 0 when nothing is saved, 1 when every saved record has status 3, 2
			// otherwise, and -1 after a read error has been shown. A saved set with no records
			// still returns 1.
			CXmlIO[] objs = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
			if (objs == null) {
				this.SavedSelInfo = null;
				this.SavedDetailsSelInfo = null;
				this.SavedDenpyoRecs = null;
				return 0;
			}
			Vector<CDenpyoArray.CDenpyoRecTanshiki> v = new Vector<CDenpyoArray.CDenpyoRecTanshiki>();
			boolean allFixed = true;
			for (int i = 0; i < objs.length; i++) {
				if (i == 0) {
					this.SavedSelInfo = (CSelInfo) objs[i];
				} else if (i == 1 && objs[i] instanceof CSelInfo) {
					this.SavedDetailsSelInfo = (CSelInfo) objs[i];
				} else {
					CDenpyoArray.CDenpyoRecTanshiki tanshiki = (CDenpyoArray.CDenpyoRecTanshiki) objs[i];
					// Each record is re-linked to its first Meisai line and set up before its
					// status is read. For example, [selection, status 3, status 4] gives a result
					// of 2.
					tanshiki.DenLine = (CDenpyoLine) tanshiki.Meisai.get(0);
					tanshiki.setup();
					v.add(tanshiki);
					if (tanshiki.getStatus() != 3) {
						allFixed = false;
					}
				}
			}
			this.SavedDenpyoRecs = v
					.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);
			return allFixed ? 1 : 2;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			this.SavedSelInfo = null;
			this.SavedDetailsSelInfo = null;
			this.SavedDenpyoRecs = null;
			return -1;
		}
	}

	protected int doFukugen(boolean doTsuika) {
		setHeaderFromSelInfo((CSelInfo) this.SavedSelInfo);
		setHeaderFromDetailSelInfo((CSelInfo) this.SavedDetailsSelInfo);
		setNyuryokuBtnEnabled();
		// Returns 1 without touching any data when input is not enabled for the restored period.
		if (!isNyuryokuEnabled()) {
			return 1;
		}

		this.SelDateMode = 30;
		// doTsuika picks add mode; otherwise the data is shown as an update through btnKoushin.
		if (doTsuika) {
			btnTsuika_entered();
		} else {
			dispData(2, this.btnKoushin);
		}
		for (int i = 0; i < this.SavedDenpyoRecs.length; i++) {
			CDenpyoArray.CDenpyoRecTanshiki tanshiki = this.SavedDenpyoRecs[i];
			switch (tanshiki.getStatus()) {
				// Status 3 records are inserted at the position getIndex gives for their date.
				case 3:
					int idx = this.MyArray.getIndex(tanshiki.DenDate);
					this.MyArray.add(idx, tanshiki);
					break;

				// Status 4 overwrites the date, shiwake, debit and credit of the record with the
				// same DenpyoCD, but only when that record has status 2. Integer.MIN_VALUE from
				// getIndex means no match, and the record is skipped.
				case 4:
					idx = this.MyArray.getIndex(tanshiki.DenpyoCD);
					if (idx != Integer.MIN_VALUE) {
						CDenpyoArray.CDenpyoRecTanshiki temp = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
								.getDenpyoRec(idx);
						if (temp != null && temp.getStatus() == 2) {
							temp.DenDate = tanshiki.DenDate;
							temp.TanshikiShiwake = tanshiki.TanshikiShiwake;
							temp.DenLine.Karikata = tanshiki.DenLine.Karikata;
							temp.DenLine.Kashikata = tanshiki.DenLine.Kashikata;
							this.MyArray.update(idx);
						}
					}
					break;

				// Status 5 removes the matching record under the same status-2 condition; any
				// other status is ignored.
				case 5:
					idx = this.MyArray.getIndex(tanshiki.DenpyoCD);
					if (idx != Integer.MIN_VALUE) {
						CDenpyoRec temp = this.MyArray.getDenpyoRec(idx);
						if (temp != null && temp.getStatus() == 2) {
							this.MyArray.remove(idx);
						}
					}

					break;
			}
		}
		dispContents(this.MyArray.getMinIndex());
		setModified(true);
		return 0;
	}

	protected void setHeaderFromSelInfo(CSelInfo selInfo) {
		if (selInfo == null)
			return;
		CSelDate selDate = selInfo.getSelDate();
		if (selDate == null)
			return;
		this.txtSttdendt.setText(selDate.getStart().format());
		this.txtEnddendt.setText(selDate.getEnd().format());
		this.HeaderSttDate = selDate.getStart();
		this.HeaderEndDate = selDate.getEnd();

		// Called only after both header dates are set.
		setInfoOfAcNendo(true);
	}

	protected void setHeaderFromDetailSelInfo(CSelInfo SelInfo) {
		if (SelInfo == null) {
			this.DetailsSelInfo = null;
			this.tgbKensaku.setSelected(false);
		} else {
			this.DetailsSelInfo = SelInfo;
			this.tgbKensaku.setSelected(true);
		}
	}

	/**
	 * 各入力欄のIMEモードを設定する
	 */
	public void setImeModeOfFields(CEntryCommonSetting ecs) {
		// Debit and credit fields of the same kind share one IME mode.
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, this.txtkarikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, this.txtkarihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, this.txtkaribumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, this.txtkaritorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, this.txtkashikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, this.txtkashihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, this.txtkashibumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, this.txtkashitorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, this.txtzeikbn);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, this.txttekiyo);

	}

	/**
	 * コードと名称の表示切替
	 *  @param isCodeDisp 　コード表示の場合　true , 反対なら　false
	 */

	public void setCodeDispChanged(boolean isCodeDisp) {
		// Switches the per-row fields first, then both bottom input sets.
		for (int i = 0; i < this.MaxMeisai; i++) {
			this.txtkarikamoku[i].setCodeDisp(isCodeDisp);
			this.txtkashikamoku[i].setCodeDisp(isCodeDisp);
			this.txtkarihkamoku[i].setCodeDisp(isCodeDisp);
			this.txtkashihkamoku[i].setCodeDisp(isCodeDisp);
			this.txtkaribumon[i].setCodeDisp(isCodeDisp);
			this.txtkashibumon[i].setCodeDisp(isCodeDisp);
		}
		changeDispType(this.txtKariKamokuBtmA, isCodeDisp);
		changeDispType(this.txtKashiKamokuBtmA, isCodeDisp);
		changeDispType(this.txtKariHkamokuBtmA, isCodeDisp);
		changeDispType(this.txtKashiHkamokuBtmA, isCodeDisp);
		changeDispType(this.txtKariBumonBtmA, isCodeDisp);
		changeDispType(this.txtKashiBumonBtmA, isCodeDisp);
		changeDispType(this.txtKariKamokuBtmB, isCodeDisp);
		changeDispType(this.txtKashiKamokuBtmB, isCodeDisp);
		changeDispType(this.txtKariHkamokuBtmB, isCodeDisp);
		changeDispType(this.txtKashiHkamokuBtmB, isCodeDisp);
		changeDispType(this.txtKariBumonBtmB, isCodeDisp);
		changeDispType(this.txtKashiBumonBtmB, isCodeDisp);
	}

	/**
	 * 指定位置から前方へ、同じ伝票・行番号の明細を探す
	 * @return 見つかれば {MAX_VALUE, 見つかった位置, フォーカス位置}、
	 *         見つからなければ {最後に調べた位置, MAX_VALUE, MAX_VALUE}、何もなければ null
	 */
	protected int[] searchforward(int currentIndex, CDenpyoArray.CDenpyoRecTanshiki CurDenpyoRec, boolean currentIncluded) {
		// Walks toward earlier records; getPrevious moves pos on every call. A match needs the
		// same DenpyoCD and GyoNo.
		CDenpyoArray.Position pos = this.MyArray.getPosition(currentIndex);
		if (pos == null)
			return null;
		CDenpyoArray.CDenpyoRecTanshiki tempTanshiki = null, foundTanshiki = null, focusedTanshiki = null;
		boolean subchooM = false;
		boolean currentChecked = false;
		while (true) {
			// 最初の1件だけは現在行自身を調べる
			if (currentIncluded && !currentChecked) {
				tempTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray.getDenpyoRec(currentIndex);
				currentChecked = true;
			} else {
				tempTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray.getPrevious(pos);
			}
			if (tempTanshiki == null)
				break;
			if (tempTanshiki.DenpyoCD == CurDenpyoRec.DenpyoCD
					&& tempTanshiki.DenLine.GyoNo == CurDenpyoRec.DenLine.GyoNo) {
				subchooM = true;
				foundTanshiki = focusedTanshiki = tempTanshiki;
				// 画面上のフォーカス行の分だけさらに遡る
				if (this.mFocusedScrIndex > 0) {
					try {
						Thread.sleep(100L);
					} catch (Exception e) {
					}
					for (int n = 0; n < this.mFocusedScrIndex; n++) {
						CDenpyoArray.CDenpyoRecTanshiki previous = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
								.getPrevious(pos);
						if (previous == null)
							break;
						focusedTanshiki = previous;
					}
				}
				break;
			}
			// Without a match, the last record examined, which is the earliest one reached, is
			// reported.
			foundTanshiki = tempTanshiki;
		}
		if (foundTanshiki != null) {
			final int[] result;
			if (subchooM) {
				result = new int[] { Integer.MAX_VALUE, this.MyArray.indexOf(foundTanshiki),
						this.MyArray.indexOf(focusedTanshiki) };
			} else {
				result = new int[] { this.MyArray.indexOf(foundTanshiki), Integer.MAX_VALUE, Integer.MAX_VALUE };
			}
			return result;
		} else {
			return null;
		}

	}

	protected void clearFocusedLine() {
		this.mFocusedTanshiki = null;
		this.mFocusedScrIndex = -1;
		this.mFocusedField = null;
	}

	protected void beforeDispDataByModified() {
		this.mFocusingTopIndex = Integer.MAX_VALUE;
		this.mFocusingScrIndex = Integer.MAX_VALUE;
		// Records the focused record as TopIndex[Bodysu] plus the current row. With no previous
		// row it falls back to the first visible row and its date field.
		if (IsHyoji) {
			if (this.myPreCurrentIndex >= 0) {
				this.mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
						.getDenpyoRec(TopIndex[Bodysu] + this.myPreCurrentIndex);
				this.mFocusedScrIndex = this.myPreCurrentIndex;
				this.mFocusedField = this.myPreCurrentField;
			} else {
				this.mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
						.getDenpyoRec(TopIndex[Bodysu]);
				this.mFocusedScrIndex = 0;
				this.mFocusedField = this.txtdendt;
			}
		} else {
			this.mFocusedTanshiki = null;
			this.mFocusedScrIndex = -1;
			this.mFocusedField = null;
		}
	}

	protected JComponent afterDispDataByModified(JComponent compo) {
		if (!IsHyoji) {
			return compo;
		}
		// Scrolls so the saved top record is shown, then focuses that row's component in the saved
		// field array.
		if (this.mFocusingTopIndex != Integer.MAX_VALUE) {
			dispContents(this.mFocusingTopIndex);
			JComponent[] tempArray = (JComponent[]) this.mFocusedField;
			compo = tempArray[this.mFocusingScrIndex];
		}
		return compo;
	}

	//表示モード
	protected int readMyDspMode() {
		// Defaults to 1 when nothing is stored. A stored value that is not numeric makes parseInt
		// throw, and this runs while the form's fields are being set up.
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		String dspMode = myInfo.read("DenpyoShinkeishikiDspMode", (String) null);
		if (dspMode == null) {
			return 1;
		} else {
			return Integer.parseInt(dspMode);
		}
	}

	protected void saveMyDspMode() {
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		// A failed write is only printed; the mode in memory stays as it is.
		try {
			myInfo.write("DenpyoShinkeishikiDspMode", null, String.valueOf(this.mDspMode));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void hiliteTextArea(CRefRec recRef) {
		if (recRef == null)
			return;

		int nIColumn = -1;
		int nIRow = -1;

		// Scans row by row and stops at the first cell whose reference equals recRef.
		for (int p = 0; p < tableObjectListList.size(); p++) {
			List<JTableColumnObject> listRec = tableObjectListList.get(p);
			for (int q = 0; q < listRec.size(); q++) {
				JTableColumnObject tblRec = listRec.get(q);
				CRefRec tempRef = tblRec.getRefRec();
				if (recRef.equals(tempRef)) {
					nIRow = p;
					nIColumn = q;
					break;
				}
			}
			if (nIRow != -1 && nIColumn != -1) {
				break;
			}
		}

		if (nIRow != -1 && nIColumn != -1) {
			// With both flags false, the old selection is replaced by this one cell. A null or
			// unmatched reference leaves the selection as it was.
			tableMst.changeSelection(nIRow, nIColumn, false, false);
		}
	}

	protected JComponent getFirstCompo()
	{
		// Focus goes to the month button, and null is returned in place of a component.
		setFocusGatsudoBtn();
		return null;
	}

	protected boolean squeezeField(Object field) {
		// Only the first matching field is checked; any other field passes with true.
		if (field == this.txtSquDendt) {
			return squeezeDendt();
		}
		if (field == this.txtSquDenno) {
			return squeezeDenno();
		}
		//勘定科目
		if (field == this.txtSquKariKamoku) {
			return squeezeKamoku(true);
		}
		if (field == this.txtSquKashiKamoku) {
			return squeezeKamoku(false);
		}
		//補助科目
		if (field == this.txtSquKariHKamoku) {
			return squeezeHKamoku(true);
		}
		if (field == this.txtSquKashiHKamoku) {
			return squeezeHKamoku(false);
		}
		//部門
		if (field == this.txtSquKariBumon) {
			return squeezeBumon(true);
		}
		if (field == this.txtSquKashiBumon) {
			return squeezeBumon(false);
		}
		if (field == this.txtSquKariTorihiki) {
			return squeezeTorihikisaki(true);
		}
		if (field == this.txtSquKashiTorihiki) {
			return squeezeTorihikisaki(false);
		}
		if (field == this.txtSquTekiyo) {
			return squeezeTekiyo();
		}
		if (field == this.txtSquZeikbn) {
			return squeezeZeikbn();
		}
		if (field == this.txtSquKingaku) {
			return squeezeSquKingaku();
		}
		if (field == this.txtSquShohizei) {
			return squeezeSquShohizei();
		}
		return true;
	}

	protected boolean squeezeDendt() {
		// A blank entry clears the date filter. Otherwise the text is completed against the header
		// date range, stored even when invalid, and shown reformatted; an invalid date shows
		// message 3 and returns false.
		if (this.txtSquDendt.getText() == null
				|| CSjis.AcTrim(this.txtSquDendt.getText()).equals("")) {
			this.txtSquDendt.setText("");
			this.SqueezeTanshiki.DenDate = null;
		} else {
			CDateRec newDate = new CDateRec(this.txtSquDendt.getText(), this.HeaderSttDate, this.HeaderEndDate);
			this.SqueezeTanshiki.DenDate = newDate;
			this.txtSquDendt.setText(newDate.format());
			if (newDate.checkDate() != 0) {
				setErrMsgLabel(this.txtSquDendt, CMessages
						.getMessage(3));
				return false;
			}
		}
		return true;
	}

	protected boolean squeezeDenno() {
		String denno = this.txtSquDenno.getText();
		// Blank or non-numeric input becomes 0, meaning no filter. The text is cleared whenever
		// the result is 0, so typing "0" or "abc" clears the field and the method still returns
		// true.
		if (denno == null || denno.trim().equals("")) {
			this.SqueezeTanshiki.DenNo = 0L;
		} else {
			try {
				this.SqueezeTanshiki.DenNo = Long.parseLong(denno);
			} catch (NumberFormatException e) {
				this.SqueezeTanshiki.DenNo = 0L;
			}
		}
		if (this.SqueezeTanshiki.DenNo == 0L) {
			this.txtSquDenno.setText("");
		}
		return true;
	}
/*
 * A journal-entry frame whose condition panel narrows the list of entries shown in the grid. Each
 * squeezeXxx method copies one condition field into SqueezeTanshiki, and squeeze() passes that
 * object and the AND/OR choice to MyArray before redrawing. F5 calls initSqueeze, which shows or
 * hides the panel. Showing it shrinks the grid by one row and creates an empty condition object.
 * Hiding it restores the row and sets the condition to null, and squeeze() then calls
 * squeezeKaijo. Popup lists for the condition fields are built when a field gains focus, and
 * setPopupForSqueezeField opens them.
 */
/**
 * 仕訳伝票新形式画面フレームクラス
 */

    /**
     * Stores the chosen Kamoku for the Karikata side (true) or the Kashikata side (false). It
     * first enables the Hojokamoku field. If the Kamoku has Hojokamoku, a Hojokamoku whose
     * KamokuID belongs to another Kamoku is cleared. With no Kamoku, or one without Hojokamoku,
     * the Hojokamoku field is cleared and locked.
     */
    protected boolean squeezeKamoku(boolean IsKarikamoku)
    {
        CAcRefText txtKamoku = (IsKarikamoku?txtSquKariKamoku:txtSquKashiKamoku);
        CAcRefText txtHKamoku = (IsKarikamoku?txtSquKariHKamoku:txtSquKashiHKamoku);

        CKamokuRec KamokuRec2 = (CKamokuRec)txtKamoku.getRefRec();

        txtHKamoku.setAcEditable(true);
        if(KamokuRec2 != null && KamokuRec2.hasHojokamoku())
        {
            CHojokamokuRec HKamokuRec = (CHojokamokuRec)txtHKamoku.getRefRec();

            if(    HKamokuRec != null
                && !HKamokuRec.KamokuID.equals(KamokuRec2.ID))
            {
                txtHKamoku.setRefRec2(null);
            }
        }
        else
        {
            txtHKamoku.setRefRec2(null);
            txtHKamoku.setAcEditable(false);
        }

        if(IsKarikamoku)
        {
            // The Hojokamoku is read back after the clearing above, so a stale one from a previous
            // Kamoku is never stored in the condition.
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec)txtHKamoku.getRefRec();
            SqueezeTanshiki.Karikata.Kamoku = KamokuRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec)txtHKamoku.getRefRec();
            SqueezeTanshiki.Kashikata.Kamoku = KamokuRec2;
        }
        txtKamoku.setRefRec2(KamokuRec2);

        return(true);
    }

    /**
     * A null record stays null after the cast and removes this side's Hojokamoku condition.
     * setRefRec2 then shows the record again in the field.
     */
    protected boolean squeezeHKamoku(boolean IsKarikamoku)
    {
        CAcRefText txtHKamoku = (IsKarikamoku?txtSquKariHKamoku:txtSquKashiHKamoku);

        CRefRec HKamokuRec2 = txtHKamoku.getRefRec();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec)HKamokuRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec)HKamokuRec2;
        }

        txtHKamoku.setRefRec2(HKamokuRec2);

        return(true);
    }

    protected boolean squeezeBumon(boolean IsKarikamoku)
    {
        CAcRefText txtBumon = (IsKarikamoku?txtSquKariBumon:txtSquKashiBumon);

        CRefRec BumonRec2 = txtBumon.getRefRec();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.Bumon = (CBumonRec)BumonRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Bumon = (CBumonRec)BumonRec2;
        }

        txtBumon.setRefRec2(BumonRec2);

        return(true);
    }

    /**
     * Stores the raw text rather than a reference record, so a free-typed value also becomes a
     * condition.
     */
    protected boolean squeezeTorihikisaki(boolean IsKarikamoku)
    {
        CAcRefText txtTorihiki = (IsKarikamoku?txtSquKariTorihiki:txtSquKashiTorihiki);

        String TorihikiText2 = txtTorihiki.getText();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.BzTorihikiText = TorihikiText2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.BzTorihikiText = TorihikiText2;
        }

        return(true);
    }

    protected boolean squeezeTekiyo()
    {
        String TekiyoText2 = txtSquTekiyo.getText();

        SqueezeTanshiki.TekiyoText = TekiyoText2;

        return(true);
    }

    protected boolean squeezeZeikbn()
    {
        CRefRec ZeikbnRec2 = txtSquZeikbn.getRefRec();

        SqueezeTanshiki.ZeikbnRec = (CZeiKbnRec)ZeikbnRec2;

        txtSquZeikbn.setRefRec2(ZeikbnRec2);

        return(true);
    }

    /**
     * The value read is written back so the field shows the form that was stored.
     * squeezeSquShohizei does the same for Shohizei.
     */
    protected boolean squeezeSquKingaku()
    {
        SqueezeTanshiki.Kingaku = txtSquKingaku.getLong();

        // 直した値を表示する
        txtSquKingaku.setLong(SqueezeTanshiki.Kingaku);

        return(true);
    }

    protected boolean squeezeSquShohizei()
    {
        SqueezeTanshiki.Shohizei = txtSquShohizei.getLong();

        // 直した値を表示する
        txtSquShohizei.setLong(SqueezeTanshiki.Shohizei);

        return(true);
    }

    /**
     * Runs the current conditions against MyArray. When NeedUpdateFrm is true, the grid is redrawn
     * from MyArray.getMinIndex(), the first index MyArray reports after the change.
     */
    protected void squeeze(boolean NeedUpdateFrm)
    {
        if(SqueezeTanshiki == null)
        {
            // 絞り込み条件がない場合はSqueeze解除する。
            MyArray.squeezeKaijo();
        }
        else
        {
            MyArray.squeeze(SqueezeTanshiki, IsAndSqueeze);
        }

        if(NeedUpdateFrm)
        {
            dispContents(MyArray.getMinIndex());
        }
    }

    protected void clearSqueeze()
    {
        initSqueeze(false);
    }

    /**
     * true opens the panel and false closes it. A request for the state already in effect returns
     * at once, so MaxMeisai is changed only once per open and once per close.
     */
    protected void initSqueeze(boolean NeedSqueeze)
    {
        // 初期化されている場合はなにもしない。
        if(NeedSqueeze && SqueeZing)
            return;

        // 初期化されていない場合は解除もないです。
        if(!NeedSqueeze && !SqueeZing)
            return;

        if(NeedSqueeze)
        {
            pnlSqueeze.setVisible(true);
            setEnabledSqueezeField(true);

            // The panel takes the top SqueezeAdjustSize (21) pixels at y=200. The grid moves down
            // by 21 and loses 21 of its 110+extendstoH768 height. The scroll bar shrinks to match.
            pnlSqueeze.setBounds(    10, 200, 793+extendstoW1024, SqueezeAdjustSize);
            pnlMdlIpt.setBounds(    new Rectangle(    10, 200+SqueezeAdjustSize,
                                                    793+extendstoW1024, 110+extendstoH768-SqueezeAdjustSize));
            jScrollBar1.setBounds(777+extendstoW1024, 0, 16, 110+extendstoH768-SqueezeAdjustSize);

            // Decrementing first makes MaxMeisai the index of the last row. With 10 rows,
            // MaxMeisai becomes 9 and setVisibleMeisai(9,false) hides the tenth row.
            MaxMeisai--;

            setVisibleMeisai(MaxMeisai, false);

            SqueezeTanshiki = new CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki();

            grpSqueeze.setSelected(radSqueezeAnd);
            IsAndSqueeze = true;

            setVisibleByModeForSqueeze();
        }
        else
        {
            pnlSqueeze.setVisible(false);
            setEnabledSqueezeField(false);

            pnlMdlIpt.setBounds(    new Rectangle(    10, 200,
                                                    793+extendstoW1024, 110+extendstoH768));
            jScrollBar1.setBounds(777+extendstoW1024, 0, 16, 110+extendstoH768);

            // Showing the row before the increment reuses the index hidden on open. In the same
            // example, row 9 is shown again and MaxMeisai goes back to 10.
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;

            SqueezeTanshiki = null;

            resetSqueezeField();
        }

        // The scroll bar follows the visible row count. With 9 rows, the visible amount is 9, the
        // maximum is 8 and one block scrolls 9 rows.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai-1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        // The entry items are rebuilt for the new row count, and the component info is reset. Then
        // resize applies the new bounds.
        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlMdlIpt);
        resetComponentInfo(jScrollBar1);

        SqueeZing = !SqueeZing;

        resizer.resize(pnlFG);
    }

    /**
     * Enables or disables every control in the panel together.
     */
    protected void setEnabledSqueezeField(boolean NeedEnable)
    {
        btnSquFusen.setEnabled(NeedEnable);
        txtSquDendt.setEnabled(NeedEnable);
        txtSquDenno.setEnabled(NeedEnable);
        txtSquKariKamoku.setEnabled(NeedEnable);
        txtSquKariBumon.setEnabled(NeedEnable);
        txtSquKariHKamoku.setEnabled(NeedEnable);
        txtSquKariTorihiki.setEnabled(NeedEnable);
        txtSquKashiKamoku.setEnabled(NeedEnable);
        txtSquKashiBumon.setEnabled(NeedEnable);
        txtSquKashiHKamoku.setEnabled(NeedEnable);
        txtSquKashiTorihiki.setEnabled(NeedEnable);
        txtSquKingaku.setEnabled(NeedEnable);
        txtSquShohizei.setEnabled(NeedEnable);
        txtSquZeikbn.setEnabled(NeedEnable);
        txtSquTekiyo.setEnabled(NeedEnable);
        radSqueezeAnd.setEnabled(NeedEnable);
        radSqueezeOr.setEnabled(NeedEnable);
        // Both Hojokamoku fields start locked on open. squeezeKamoku unlocks one only after a
        // Kamoku that has Hojokamoku is chosen.
        if(NeedEnable)
        {
            txtSquKariHKamoku.setAcEditable(false);
            txtSquKashiHKamoku.setAcEditable(false);
        }
    }

    /**
     * Clears only what the fields show. The condition object itself is set to null by initSqueeze.
     */
    protected void resetSqueezeField()
    {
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
        txtSquKingaku.setLong(0L);
        txtSquShohizei.setLong(0L);
    }

    /**
     * Builds a field's popup list each time it gains focus, so the list reflects CRefTables at
     * that moment. When the source table is empty, no list is attached.
     */
    protected void onFocusGetSqueezeField(SyreLiaEvent ae)
    {
        CAcRefText txtTarget = null;
        if(ae.Source == txtSquKariKamoku || ae.Source == txtSquKashiKamoku)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquKamokuArray = CRefTables.getKamoku();
            if(SquKamokuArray != null && SquKamokuArray.size()>0)
            {
                SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
                txtTarget.setPopupList(SquPopupListKamoku);
            }
        }
        else if(ae.Source == txtSquKariHKamoku || ae.Source == txtSquKashiHKamoku)
        {
            txtTarget = (CAcRefText)ae.Source;

            // A Hojokamoku list needs the Kamoku on the same side. With no Kamoku chosen, or a
            // locked field, no list is built.
            CAcRefText txtKamoku = (ae.Source==txtSquKariHKamoku?txtSquKariKamoku:txtSquKashiKamoku);
            if(txtKamoku.getRefRec()==null)
                return;

            if(!txtTarget.getAcEditable())
                return;

            SquHojoArray = CRefTables.getHojokamoku(txtKamoku.getRefRec().ID, (CDateRec)null,MenuFrm.useSonotaHojo());
            // The list is narrowed by canReferByBumon with MySumBumonCDs. CHKamokuTreeDlg gets the
            // same codes through setBumonRestrict.
            SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
            if(SquHojoArray != null && SquHojoArray.size()>0)
            {
                SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
                txtTarget.setPopupList(SquPopupListHKamoku);
            }
        }
        else if(ae.Source == txtSquKariBumon || ae.Source == txtSquKashiBumon)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquInpBumonArray = CRefTables.getInpBumon();
            SquInpBumonArray = getValidInpBumonArray(SquInpBumonArray);
            if(SquInpBumonArray != null && SquInpBumonArray.size()>0)
            {
                // The extra entry from addSonotaInpBumon is added only when InputRestrict reports
                // all authority and the menu frame enables useSonotaBumon.
                if( InputRestrict.hasAllAuthority() &&
                    MenuFrm.useSonotaBumon() )
                    SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
                
                SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
                txtTarget.setPopupList(SquPopupListBumon);
            }
        }
        else if(ae.Source == txtSquKariTorihiki || ae.Source == txtSquKashiTorihiki)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
            SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);

            if(SquBzTorihikiArray != null && SquBzTorihikiArray.size()>0)
            {
                SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
                txtTarget.setPopupList(SquPopupListTorihiki);
            }
        }
        else if(ae.Source == txtSquTekiyo)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquTekiyoArray = CRefTables.getTekiyo(2);
            if(SquTekiyoArray != null && SquTekiyoArray.size()>0)
            {
                SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
                txtTarget.setPopupList(SquPopupListTekiyo);
            }
        }
        else if(ae.Source == txtSquZeikbn)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if(SquZeikbnArray != null && SquZeikbnArray.size()>0)
            {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                txtTarget.setPopupList(SquPopupListZeikbn);
            }
        }
        else if(ae.Source == txtTekiyoBtmB2)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if(SquZeikbnArray != null && SquZeikbnArray.size()>0)
            {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                txtTarget.setPopupList(SquPopupListZeikbn);
            }
        }
    }

    /**
     * Opens the picker for the field o. A popup opens only if a list was attached on focus and the
     * field is editable.
     */
    protected void setPopupForSqueezeField(Object o)
    {
        if(o == txtSquKariKamoku || o == txtSquKashiKamoku)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            CAcRefText txtHKamoku = (o == txtSquKariKamoku?txtSquKariHKamoku:txtSquKashiHKamoku);
            txtTarget.requestFocus();

            if(SquPopupListKamoku != null & txtTarget.getAcEditable())
            {
                // Kamoku fields use a tree dialog that can return both a Kamoku and a Hojokamoku.
                // The dialog is seeded with the current Kamoku and gets a clone of the resizer, or
                // null when there is none.
                CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtTarget, null, (resizer == null)?null:(CResizer)resizer.clone());
                dlg.setBumonRestrict(MySumBumonCDs, false);
                dlg.KamokuRec= (CKamokuRec)txtTarget.getRefRec();
                dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
                dlg.Show();
                CKamokuRec newRef       = dlg.KamokuRec;
                CHojokamokuRec newHref  = dlg.HojokamokuRec;
                if(newRef != null)
                {
                    // The returned record is written inside fakeFocusGain and fakeFocusLost on
                    // pnlFG, with setAtSetTextByPopup true around the text change. The field is
                    // updated this way rather than by typing.
                    pnlFG.fakeFocusGain(txtTarget);
                    txtTarget.setAtSetTextByPopup(true);
                    txtTarget.setText(newRef.HyojiMeisho);
                    txtTarget.setAtSetTextByPopup(false);
                    txtTarget.setRefRec(newRef);
                    pnlFG.fakeFocusLost();
                }
                // When a Hojokamoku was picked, focus moves to the Hojokamoku field. Otherwise it
                // stays on the Kamoku field.
                if(newHref != null)
                {
                    pnlFG.fakeFocusGain(txtHKamoku);
                    txtHKamoku.setAtSetTextByPopup(true);
                    txtHKamoku.setText(newHref.HyojiMeisho);
                    txtHKamoku.setRefRec(newHref);
                    txtHKamoku.setAtSetTextByPopup(false);
                    pnlFG.fakeFocusLost();
                    
                    txtHKamoku.requestFocus();
                }
                else
                {
                    txtTarget.requestFocus();
                }
            }        
        }
        else if(o == txtSquKariHKamoku || o == txtSquKashiHKamoku)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListHKamoku != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquKariBumon || o == txtSquKashiBumon)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListBumon != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquKariTorihiki || o == txtSquKashiTorihiki)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListTorihiki != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquTekiyo)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListTekiyo != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquZeikbn)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListZeikbn != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
    }

    /**
     * F5 opens or closes the panel, and it is enabled only while IsHyoji is true.
     */
    @Override
    protected boolean isF5enabled()
    {
        return(IsHyoji);
    }

    /**
     * Clears the line selection and then toggles the panel. Opening redraws from TopIndex[Bodysu]
     * with the new empty condition not yet applied. Closing calls squeeze(true), and because the
     * condition is now null that calls squeezeKaijo. Focus goes to the first panel field, or to
     * the first row's date.
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        initSqueeze(!SqueeZing);

        if(SqueeZing)
        {
            dispContents(TopIndex[Bodysu]);
        }
        else
        {
            squeeze(true);
        }

        if(SqueeZing)
            txtSquDendt.requestFocus();
        else
            txtdendt[0].requestFocus();
    }

    /**
     * Hides or shows all fifteen controls of one grid row. MeisaiNo must be below the first
     * MaxMeisai, which sized the arrays.
     */
    protected void setVisibleMeisai(int MeisaiNo, boolean setv)
    {
        btnfusen[MeisaiNo].setVisible(setv);
        txtdendt[MeisaiNo].setVisible(setv);
        txtdenno[MeisaiNo].setVisible(setv);
        txtkarikamoku[MeisaiNo].setVisible(setv);
        txtkarihkamoku[MeisaiNo].setVisible(setv);
        txtkaribumon[MeisaiNo].setVisible(setv);
        txtkashikamoku[MeisaiNo].setVisible(setv);
        txtkashihkamoku[MeisaiNo].setVisible(setv);
        txtkashibumon[MeisaiNo].setVisible(setv);
        txtzeikbn[MeisaiNo].setVisible(setv);
        txtkingaku[MeisaiNo].setVisible(setv);
        txtzeigaku[MeisaiNo].setVisible(setv);
        txttekiyo[MeisaiNo].setVisible(setv);
        txtkaritorihiki[MeisaiNo].setVisible(setv);
        txtkashitorihiki[MeisaiNo].setVisible(setv);
    }

    /**
     * Edits the Fusen condition through CKensakuFusenDlg while the panel is open. An empty
     * CFusenRec is created first so the dialog always has a record to edit.
     */
    protected void showFusenKensakuDlg()
    {
        if(SqueezeTanshiki == null)
            return;

        if(!SqueezeTanshiki.hasFusen())
            SqueezeTanshiki.Fusen = new CFusenRec();
        
        CKensakuFusenDlg dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeTanshiki.Fusen, (resizer == null)?null:(CResizer)resizer.clone());
        SqueezeTanshiki.Fusen = dlg.showDlg();

        // A result with a negative Style and no message counts as no Fusen condition, so it is
        // dropped.
        if(SqueezeTanshiki.hasFusen() && SqueezeTanshiki.Fusen.Style < 0 && !SqueezeTanshiki.Fusen.hasMessage())
            SqueezeTanshiki.Fusen = null;
        
        if(!SqueezeTanshiki.hasFusen())
        {
            btnSquFusen.setIcon(null);
            btnSquFusen.setSelected(false);
        }
        else
        {
            btnSquFusen.setSelected(true);
            // The button icon follows the result. isFusenNashi uses IMAGE_FUSEN_S[0], and Style s
            // uses index s+2, so Style 1 shows IMAGE_FUSEN_S[3].
            if(    SqueezeTanshiki.Fusen.isFusenNashi())
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
            else if(SqueezeTanshiki.Fusen.Style >= 0)
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN_S[SqueezeTanshiki.Fusen.Style+2]);
            else
                btnSquFusen.setIcon(null);
        }

        // The Fusen change takes effect right away: the conditions are run again and the grid is
        // redrawn.
        squeeze(true);
    }
/**
 * A ledger-entry frame that lays out a single row of filter fields above a master list table. The
 * fields cover account, sub-account, department and counterpart for each side, plus tax class,
 * summary, amount and tax. mDspMode decides which of them are shown and how wide they are, and a
 * popup list keeps the table's selected cell in step with its own selection.
 */

    //
    // リサイザにコンポーネント情報を登録する
    //
    protected void resetComponentInfo(Component comp) {
        // Registration happens only when a resizer exists; with a null resizer the component is
        // left out and nothing is thrown.
        if (resizer != null) {
            // ComponentInfo is an inner class of CResizer, so it has to be created through the
            // resizer instance that will own it.
            CResizer.ComponentInfo info = resizer.new ComponentInfo(comp);
            resizer.addComponentInfo(info);
        }
    }

    //
    // 表示モードに応じて絞り込み欄の表示・サイズ・位置を設定する
    //
    protected void setVisibleByModeForSqueeze() {
        // 個別に定義する幅
        int nSquKariKamoku = 0;
        // Every width starts at 0, so a field the current mode does not show ends up sized 0 wide;
        // a mode outside 1 to 5 leaves all these widths at 0.
        int nSquKariHKamoku = 0;
        int nSquKariBumon = 0;
        int nSquKariTorihiki = 0;
        int nSquZeikbn = 0;
        int nSquTekiyo = 0;

        // 各テキストフィールドの左側の位置
        int nSquKariKamokuLeft = 160;
        // Left positions are chained, with each one equal to the previous field's left plus that
        // field's width, so changing one width shifts every field after it.
        int nSquKariHKamokuLeft = 0;
        int nSquKariBumonLeft = 0;
        int nSquKariTorihikiLeft = 0;
        int nSquKashiKamokuLeft = 0;
        int nSquKashiHKamokuLeft = 0;
        int nSquKashiBumonLeft = 0;
        int nSquKashiTorihikiLeft = 0;
        int nSquZeikbnLeft = 0;

        //  表示するものを指定
        boolean showHKamoku = false;
        boolean showBumon = false;
        boolean showTorihiki = false;

        //  補助科目・部門・取引先の表示・非表示の組み合わせごとに設定する

        //　★１）何もなし。-----------------------------------------------
        if (mDspMode == 1) {
            // 　＜理由＞非表示項目なし
            nSquKariKamoku   = 102;

            // Mode 1 worked numbers: credit account left = 160 + 102 = 262, tax class left = 262 +
            // 102 = 364.
            nSquKariHKamoku  = 0;
            nSquKariBumon    = 0;
            nSquKariTorihiki = 0;


            // Ｘ位置
            nSquKashiKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            // The credit account reuses the debit account width, because both sides always share
            // the same widths.
            nSquZeikbnLeft        = nSquKashiKamokuLeft  + nSquKariKamoku;

            // 摘要とのバランス
            nSquZeikbn  = 74;

            // The summary width is set per mode so that, in every mode, the row's last field ends
            // at the same x of 981 before the common offset of 20.
            nSquTekiyo = 345;

        //　★２）補助科目のみ追加。---------------------------------------
        } else if (mDspMode == 2) {

            // Mode 2 worked numbers: debit sub-account at 262, credit account at 364, credit
            // sub-account at 466, tax class at 568.
            showHKamoku = true;

            // 基準とする幅
            nSquKariKamoku   = 102;
            nSquKariHKamoku  = 102;
            nSquZeikbn       = 74;


            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKashiKamokuLeft   = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquZeikbnLeft        = nSquKashiHKamokuLeft + nSquKariHKamoku;

            // 摘要とのバランス
            nSquTekiyo = 141;

        // ★３）補助科目・部門を追加。------------------------------------
        } else if (mDspMode == 3) {

            // Mode 3 worked numbers: sub-account at 262, department at 316, credit account at 370,
            // credit sub-account at 472, credit department at 526, tax class at 580.
            showHKamoku = true;
            showBumon = true;

            // 基準とする幅
            nSquKariKamoku  = 102;
            nSquKariHKamoku = 54;
            nSquKariBumon   = 54;
            nSquZeikbn      = 58;

            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKariBumonLeft     = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKashiKamokuLeft   = nSquKariBumonLeft    + nSquKariBumon;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquKashiBumonLeft    = nSquKashiHKamokuLeft + nSquKariHKamoku;
            nSquZeikbnLeft        = nSquKashiBumonLeft   + nSquKariBumon;

            // 摘要とのバランス
            nSquTekiyo = 145;

        // ★４）補助科目・取引先を追加。----------------------------------
        } else if (mDspMode == 4) {

            // Mode 4 uses the same widths as mode 3, with counterpart in place of department, so
            // every x matches mode 3.
            showHKamoku    = true;
            showTorihiki = true;

            // 基準とする幅
            nSquKariKamoku   = 102;
            nSquKariHKamoku  = 54;
            nSquKariTorihiki = 54;
            nSquZeikbn       = 58;

            // Ｘ位置
            nSquKariHKamokuLeft    = nSquKariKamokuLeft     + nSquKariKamoku;
            nSquKariTorihikiLeft   = nSquKariHKamokuLeft    + nSquKariHKamoku;
            nSquKashiKamokuLeft    = nSquKariTorihikiLeft   + nSquKariTorihiki;
            nSquKashiHKamokuLeft   = nSquKashiKamokuLeft    + nSquKariKamoku;
            nSquKashiTorihikiLeft  = nSquKashiHKamokuLeft   + nSquKariHKamoku;
            nSquZeikbnLeft         = nSquKashiTorihikiLeft  + nSquKariTorihiki;

            // 摘要とのバランス
            nSquTekiyo = 145;

        // ★５）補助科目・部門・取引先を追加。----------------------------
        } else if (mDspMode == 5) {

            // Mode 5 worked numbers: sub-account at 238, department at 284, counterpart at 330,
            // credit account at 376, then 454, 500 and 546 for the credit side, and tax class at
            // 592.
            showHKamoku    = true;
            showBumon      = true;
            showTorihiki   = true;

            // 基準とする幅
            nSquKariKamoku   = 78;
            nSquKariHKamoku  = 46;
            nSquKariBumon    = 46;
            nSquKariTorihiki = 46;
            nSquZeikbn       = 42;

            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKariBumonLeft     = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKariTorihikiLeft  = nSquKariBumonLeft    + nSquKariBumon;
            nSquKashiKamokuLeft   = nSquKariTorihikiLeft + nSquKariTorihiki;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquKashiBumonLeft    = nSquKashiHKamokuLeft + nSquKariHKamoku;
            nSquKashiTorihikiLeft = nSquKashiBumonLeft   + nSquKariBumon;
            nSquZeikbnLeft        = nSquKashiTorihikiLeft+ nSquKariTorihiki;

            // 摘要とのバランス
            nSquTekiyo = 149;
        }

        // Hidden fields still get a size and location below; their width of 0 and left of 0 simply
        // place them at x 20 with no extent.
        txtSquKariHKamoku.setVisible(showHKamoku);
        txtSquKashiHKamoku.setVisible(showHKamoku);
        txtSquKariBumon.setVisible(showBumon);
        txtSquKashiBumon.setVisible(showBumon);
        txtSquKariTorihiki.setVisible(showTorihiki);
        txtSquKashiTorihiki.setVisible(showTorihiki);

        // 行の高さ
        int nHeight = 20;

        // The amount and tax fields are a fixed 99 wide in every mode, so only the summary width
        // absorbs the difference between modes.
        int nSquKingaku = 99;
        int nSquShohizei = 99;

        // The credit fields take the debit widths, which keeps the two sides symmetric.
        txtSquKariKamoku.setSize(nSquKariKamoku, nHeight + 1);
        txtSquKashiKamoku.setSize(nSquKariKamoku, nHeight + 1);
        txtSquKariHKamoku.setSize(nSquKariHKamoku, nHeight + 1);
        txtSquKashiHKamoku.setSize(nSquKariHKamoku, nHeight + 1);
        txtSquKariBumon.setSize(nSquKariBumon, nHeight + 1);
        txtSquKashiBumon.setSize(nSquKariBumon, nHeight + 1);
        txtSquKariTorihiki.setSize(nSquKariTorihiki, nHeight + 1);
        txtSquKashiTorihiki.setSize(nSquKariTorihiki, nHeight + 1);
        txtSquZeikbn.setSize(nSquZeikbn, nHeight + 1);
        txtSquTekiyo.setSize(nSquTekiyo, nHeight + 1);
        txtSquKingaku.setSize(nSquKingaku, nHeight + 1);
        txtSquShohizei.setSize(nSquShohizei, nHeight + 1);

        // ★金額・消費税・摘要の位置
        int nSquKingakuLeft  = nSquZeikbnLeft + nSquZeikbn;
        int nSquShohizeiLeft = nSquKingakuLeft + nSquKingaku;
        int nSquTekiyoLeft = nSquShohizeiLeft + nSquShohizei;

        // Every field sits at y 0, so the filter area is a single row.
        int nSquTop = 0;

        // The same offset of 20 is added to every left, so the computed positions are relative and
        // the whole row shifts together.
        txtSquKariKamoku.setLocation(nSquKariKamokuLeft+20, nSquTop);
        txtSquKashiKamoku.setLocation(nSquKashiKamokuLeft+20, nSquTop);
        txtSquKariHKamoku.setLocation(nSquKariHKamokuLeft+20, nSquTop);
        txtSquKashiHKamoku.setLocation(nSquKashiHKamokuLeft+20, nSquTop);
        txtSquKariBumon.setLocation(nSquKariBumonLeft+20, nSquTop);
        txtSquKashiBumon.setLocation(nSquKashiBumonLeft+20, nSquTop);
        txtSquKariTorihiki.setLocation(nSquKariTorihikiLeft+20, nSquTop);
        txtSquKashiTorihiki.setLocation(nSquKashiTorihikiLeft+20, nSquTop);
        txtSquZeikbn.setLocation(nSquZeikbnLeft+20, nSquTop);
        txtSquTekiyo.setLocation(nSquTekiyoLeft+20, nSquTop);
        txtSquKingaku.setLocation(nSquKingakuLeft+20, nSquTop);
        txtSquShohizei.setLocation(nSquShohizeiLeft+20, nSquTop);

        // Registration with the resizer comes last, after every field has its mode-specific size
        // and position.
        resetComponentInfo(txtSquKariKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariHKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiHKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariBumon, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiBumon, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariTorihiki, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiTorihiki, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquZeikbn, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquTekiyo, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKingaku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquShohizei, CAcConstant.FONT_MIDDLE);
    }

    //
    // PageUp/PageDownでマスタ一覧を縦スクロールする
    //
    protected void keyEvent(KeyEvent evt) {
        // Page Up and Page Down move the scrollbar by 50 units. JScrollBar.setValue keeps the
        // value within the scrollbar's range, so paging past the top or bottom stops there, and
        // any other key leaves it unchanged.
        JScrollBar scroll = scrollpaneMstArea.getVerticalScrollBar();
        int nNowVal = scroll.getValue();

        if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            scroll.setValue(nNowVal-50);
            scrollpaneMstArea.setVerticalScrollBar(scroll);
        } else if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            scroll.setValue(nNowVal+50);
            scrollpaneMstArea.setVerticalScrollBar(scroll);
        }
    }

    /**
     * 選択中の項目をマスタ一覧テーブル上でも選択するポップアップリスト。
     * クラスのメンバー変数にアクセスするため、個別で定義。
     */
    protected class CActionPopupRefSortList extends CPopupRefSortList {
        /**
         * Being a non-static inner class, it can reach the enclosing frame's tableObjectListList
         * and tableMst.
         */
        public CActionPopupRefSortList(Window parent, CRefArray refArray, CDateRec nengetsu) {
            super(parent, refArray, nengetsu);
        }

        /**
         * 選択位置に合わせてテーブルの選択を更新する
         */
        @Override
        protected void setIndex() {
            // The superclass runs first, so MyList's selection is already updated when its index
            // is read.
            super.setIndex();
            hiliteTextArea(MyList.getSelectedIndex());
        }

        /**
         * 上下キーでの移動先に合わせてテーブルの選択を更新する
         */
        @Override
        protected void MyList_keyPressed(KeyEvent e) {
            super.MyList_keyPressed(e);

            // After the superclass handles the key, the index is shifted one step in the key's
            // direction to target the row the key moves to. A shift past either end is dropped by
            // hiliteTextArea; for example, Up at index 0 gives -1 and no cell is selected.
            int nIndex = MyList.getSelectedIndex();

            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                nIndex++;
            }

            if (e.getKeyCode() == KeyEvent.VK_UP) {
                nIndex--;
            }

            hiliteTextArea(nIndex);
        }

        /**
         * 指定位置のレコードに対応するセルをテーブル上で選択する
         */
        protected void hiliteTextArea(int index) {
            // An index outside MyRefList leaves the table selection untouched.
            if ((index < 0) || (MyRefList.getSize() <= index)) {
                return;
            }

            CRefRec refRec = MyRefList.get(index);
            int row = -1;
            int col = -1;
            // A row-by-row linear scan compares each cell's record with CRefRec.equals. The first
            // match in row-major order wins, and the bBreak flag carries the inner break out to
            // the outer loop.
            for (int i = 0; i < tableObjectListList.size(); i++) {
                List<JTableColumnObject> rowList = tableObjectListList.get(i);
                boolean bBreak = false;
                for (int j = 0; j < rowList.size(); j++) {
                    JTableColumnObject colObj = rowList.get(j);
                    if (refRec.equals(colObj.getRefRec())) {
                        row = i;
                        col = j;
                        bBreak = true;
                        break;
                    }
                }
                if (bBreak) {
                    break;
                }
            }

            // When no cell holds the record, the table's current selection stays as it was.
            if (row != -1 && col != -1) {
                tableMst.changeSelection(row, col, false, false);
            }
        }

        /**
         * Searches backwards for the cntPlaces-th occurrence, with the first search starting at
         * fromIndex and each later one looking strictly before the previous match. Example:
         * "a-b-c-d", "-", fromIndex 5, count 2 finds 5 and then 3, and returns 3. It returns -1 if
         * there are too few occurrences; a count of 0 returns fromIndex plus the sought length.
         */
        protected int lastIndexOf (String meisho, String soughtValue, int fromIndex, int cntPlaces) {
            int nLocation = fromIndex + soughtValue.length();
            for (int i = 0; i < cntPlaces; i++) {
                int tmp = meisho.lastIndexOf(soughtValue, nLocation - soughtValue.length());
                if (tmp < 0) {
                    return -1;
                }
                nLocation = tmp;
            }
            return nLocation;
        }

        /**
         * Searches forwards the same way, with the first search starting at fromIndex and each
         * later one starting just after the previous match. Example: "a-b-c-d", "-", fromIndex 0,
         * count 2 finds 1 and then 3, and returns 3. It returns -1 if there are too few
         * occurrences; a count of 0 returns fromIndex minus the sought length.
         */
        protected int indexOf (String value, String soughtValue, int fromIndex, int cntPlaces) {
            int nLocation = fromIndex  - soughtValue.length();
            for (int i = 0; i < cntPlaces; i++) {
                int tmp = value.indexOf(soughtValue, nLocation + soughtValue.length());
                if (tmp < 0) {
                    return -1;
                }
                nLocation = tmp;
            }
            return nLocation;
        }

        /*
         * sElement中のsRegの出現数をかえす。
         */
        protected int countStr(String sElement, String sReg) {
            // Counts non-overlapping matches, because the search resumes just past each match. For
            // example, "aaaa" with "aa" counts 2, and an empty sElement returns 0 without
            // searching.
            int nIdx = 0;
            int nCount = 0;
            while (nIdx < sElement.length()) {
                nIdx = sElement.indexOf(sReg, nIdx);
                if (nIdx < 0) {
                    break;
                }
                nCount++;
                nIdx = nIdx + sReg.length();
            }
            return nCount;
        }
    }

}
//----------------------------------------------------------------------------
// END CDenpyoShinkeishikiFrm
