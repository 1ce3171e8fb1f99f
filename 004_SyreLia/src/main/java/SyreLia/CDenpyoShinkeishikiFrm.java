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
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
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

/**
 * 伝票入力（新形式）入力画面
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
    /**
     * テーブル欄に表示する行列を管理するクラス
     */
    protected static class JTableColumnObject {
		/**
		 * Static, so one value is shared by every column object and by every frame instance; it
		 * starts null and nothing in this class assigns it.
		 */
		protected static CAcRefText targetRef = null;
		
        protected String id;
        protected String meisho;
        protected CRefRec refRec;
        
        /**
         * Stores the three values as given, with no null checks; a null id is allowed because
         * toString tests for it, and refRec is only handed back by getRefRec.
         */
        public JTableColumnObject(String id, String meisho, CRefRec refRec) {
            this.id = id;
            this.meisho = meisho;
            this.refRec = refRec;
        }
        
        public String getId() {
            return id;
        }
        
        public String getMeisyo() {
            return meisho;
        }
        
        public CRefRec getRefRec() {
            return refRec;
        }
        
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
    
    /**
     * 初期化済みかどうかを保持
     */
    protected boolean InitFlg = false;

    /**
     * 上部の一覧で使用するデータ配列
     */
    protected CDenpyoArray MyArray;
    /**
     * 下部の一覧で使用するデータ配列
     */
    protected CDenpyoArray MyArrayBtm;
    /**
     * Read once while fields initialize and used as the length of every per-row control array
     * below, 12 with the method in this class. An override of getMaxMeisai changes that sizing,
     * but it runs before a subclass's own fields are set, so it must not read them.
     */
    protected int MaxMeisai = getMaxMeisai();

    /**
     * Must stay above columnObject, whose length it sets, because field initializers run in
     * textual order.
     */
    protected int tableColumnLength = 5;

    /** 伝票表示ヘッダーの期間開始日 */
    protected CDateRec HeaderSttDate ;
    /** 伝票表示ヘッダーの期間終了日 */
    protected CDateRec HeaderEndDate ;
    /**
     * Fetched once per frame while its fields initialize.
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /** 伝票表示ヘッダーの期間の終了日がシステム操作日の場合に true をセットされる。 */
    protected boolean isOkEndDendt;
    /** 損益計算書の部門マスタID */
    protected String EX_PLBumonid = null;
    /** 貸借対照表の部門マスタID */
    protected String EX_BSBumonid = null;

    /**
     * 伝票データ選択条件の配列
     */
    protected CCmSelInfo DetailsSelInfo = new CSelInfo();

    /**
     * Both start null and are not set by the code in this class.
     */
    protected CAcNendo CurrentNendo;
    protected CAcNendo NextNendo;

    /**
     * Both arrays have 17 slots, one more than the 16 buttons listed in tgbGatsudos.
     */
    protected int[] Getsudos = new int[17];
    protected CAcToggleButton[] GetsudosBtn = new CAcToggleButton[17];
    /**
     * Starts at -1.
     */
    protected int SelDateMode = -1;
    protected boolean IsSonotaManualTaio = true;
    
    /**
     * ぺーストデータの退避用配列
     */
    protected CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
    /**
     * Start null, like SavedDenpyoRecs above, until something assigns them.
     */
    protected CCmSelInfo SavedSelInfo;
    protected CCmSelInfo SavedDetailsSelInfo;

    /**
     * まとめて登録フラグ　0：ノーマルモード 1：まとめて登録モード
     */
    int IkkenTorokuFlg = 0;
    /**
     * 業務メニュー画面
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    
    /**
     * Evaluated during field initialization, before the constructor body creates MyArray or calls
     * jbInit.
     */
    int mDspMode = readMyDspMode();

    /** テーブルにフォーカスがあるときにフォーカスを当てていたオブジェクト */
    protected CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
    /** テーブルにフォーカスがあるときにフォーカスを当てていたスクロールインデックス */
    protected int mFocusedScrIndex;
    /** テーブルにフォーカスがあるときにフォーカスを当てていたフィールド名 */
    protected Object mFocusedField;
    /** テーブルにフォーカスがあるときに表示されていた行の位置（０スタート） */
    protected int mFocusingTopIndex;
    /** テーブルにフォーカスがあるときにフォーカスを当てていた行の位置 */
    protected int mFocusingScrIndex;

    /** テーブルにフォーカスがあるときにフォーカスを当てていたスクロールインデックス */
    protected int myPreCurrentIndex = -1;
    /** テーブルにフォーカスがあるときにフォーカスを当てていたフィールド名 */
    protected Object myPreCurrentField = null;
    
    /** 一定数以上のレコード修得が済んでいる場合にtrue */
    protected boolean isReadEnded = false;
    
    /** テーブルにフォーカスがあるときに最後に押されたポイント */
    protected Point point = null;
    
    /** テーブル欄からフォーカスが出ていったことを示すフラグ */
    protected boolean isFocusLostByTableMst = false;
    /** テーブル欄の案内から適用欄の案内へフォーカスが遷移するときに立つフラグ */
    protected boolean isTekiyoFlg = false;
    /**
     * Starts true for each new frame.
     */
    protected boolean isDlgFirstCall = true;
    
    /**
     * JMenuBar生成
     */
    JMenuBar jMenuBar1 = new JMenuBar();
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

    /**
     * Caption labels for the middle input row; each pairs with a txt field of the same stem
     * declared further down.
     */
    JLabel lblDendtMdl = new JLabel();
    JLabel lblDennoMdl = new JLabel();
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

    JLabel lblDummy1 = new JLabel();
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
    JLabel lblState = new JLabel();
    
    JLabel lblKariTorihiki = new JLabel();
    JLabel lblKashiTorihiki = new JLabel();

    JLabel lblDendtHani = new JLabel();
    JLabel lblKara = new JLabel();

    /**
     * Stays null until assigned; no initializer sets it.
     */
    JPanel contentPane;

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

    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    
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
     * Declared as JButton but created as CIMEButton.
     */
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    CAcToggleButton tgbKensaku = new CAcToggleButton();

    /**
     * 表示ボタン
     */
    CAcButton btnHyoji = new CAcButton();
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

    /** テーブル用変数 */
	List<List<JTableColumnObject>> tableObjectListList = new ArrayList<>();
    /** JTableに表示する列オブジェクト */
    protected JTableColumnObject[] columnObject = new JTableColumnObject[tableColumnLength];
    /**
     * Built from columnObject while its five entries are all still null, so the model starts with
     * five columns whose identifiers are null and with zero rows.
     */
    DefaultTableModel tableModel = new DefaultTableModel(columnObject, 0);
    /**
     * The table shares tableModel, so rows added to the model show in tableMst, and the scroll
     * pane below wraps this same table.
     */
    JTable tableMst = new JTable(tableModel);
    JScrollPane scrollpaneMstArea = new JScrollPane(tableMst);
    
    CFieldGroupSub pnlSqueeze = new CFieldGroupSub();

    CAcToggleButton btnSquFusen = new CAcToggleButton();

    CAcRefText txtSquDendt = new CAcRefText();
    /**
     * The number passed to each constructor is used as written and varies between fields, for
     * example 1 here and 2 for txtSquTekiyo.
     */
    CAcFilteringText txtSquDenno = new CAcFilteringText(1);

    CAcRefText txtSquKariKamoku = new CAcRefText(true);
    CAcRefText txtSquKariHKamoku = new CAcRefText();
    CAcRefText txtSquKariBumon = new CAcRefText();
    /**
     * isTorihikiZanKanri is called again by each such initializer; its result picks the concrete
     * class, CAcRefText or its subtype CAcTekiyoText, while the declared type stays CAcRefText.
     */
    CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);
        
    CAcRefText txtSquKashiKamoku = new CAcRefText(true);
    CAcRefText txtSquKashiHKamoku = new CAcRefText();
    CAcRefText txtSquKashiBumon = new CAcRefText();

    CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);

    CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);

    CAcRefText txtSquZeikbn = new CAcRefText();
    CAcKingakuText txtSquKingaku = new CAcKingakuText();
    CAcKingakuText txtSquShohizei = new CAcKingakuText();

    /**
     * Both radios are created unselected, and neither they nor grpSqueeze is linked to the other
     * here; IsAndSqueeze, further down, starts true.
     */
    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();

    CButtonGroup grpSqueeze = new CButtonGroup();
    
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

    CAcRefText txtCodeTekiyo = new CAcRefText(1);
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);

    CAcRefText txtKariTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);

    //明細配列
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /**
     * Each per-row array holds MaxMeisai null slots; the controls in them are not created by the
     * code in this class.
     */
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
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
     * The array's runtime type follows isTorihikiZanKanri. When it is CAcTekiyoText[], storing a
     * plain CAcRefText in a slot throws ArrayStoreException, so row controls must be created with
     * the same test.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    // 下部の1行目
    CAcRefText txtDendtBtmA = new CAcRefText();
    /**
     * Lower row A repeats the middle row's columns, including the isTorihikiZanKanri choice for
     * the Torihiki fields.
     */
    CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmA = new CAcRefText();
    CAcRefText txtKariBumonBtmA = new CAcRefText();
    CAcRefText txtKariTorihikiBtmA = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
    CAcRefText txtKashiBumonBtmA = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmA = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);

    CAcRefText txtZeikbnBtmA = new CAcRefText();

    CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(14);

    CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);

    // 下部の2行目
    CAcRefText txtDendtBtmB = new CAcRefText();
    /**
     * Lower row B has the same columns as row A and also adds txtTekiyoBtmB2 and
     * txtTekiyoBtmBBefore.
     */
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ?
            new CAcRefText() : new CAcTekiyoText(1);

    CAcRefText txtZeikbnBtmB = new CAcRefText();

    CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);

    CAcRefText txtTekiyoBtmB2 = new CAcRefText();

    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
    /**
     * A second tekiyo control for row B, created with the same argument as txtTekiyoBtmB.
     */
    CAcTekiyoText txtTekiyoBtmBBefore = new CAcTekiyoText(2);
    
    /**
     * Defaults to false; no initializer sets it.
     */
    boolean txtTekiyoBtmB_isBlank;

    JScrollBar jScrollBar1 = new JScrollBar();

    //配列:refテキスト用変数＆テーブル変数
    CRefArray KamokuArray = new CRefArray();
    /**
     * Each middle-row reference array is created empty here, while the popup fields below stay
     * null until assigned.
     */
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();

    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListBzTorihiki;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTekiyo;
 
    /**
     * Row B keeps its own reference arrays and uses CActionPopupRefSortList popups, so its lists
     * are separate from the middle row's.
     */
    CRefArray KamokuArrayBtmB = new CRefArray();
    CRefArray HKamokuArrayBtmB = new CRefArray();
    CRefArray BumonArrayBtmB = new CRefArray();
    CRefArray BzTorihikiArrayBtmB = new CRefArray();
    CRefArray ZeikbnArrayBtmB = new CRefArray();
    CRefArray TekiyoArrayBtmB = new CRefArray();

    CActionPopupRefSortList PopupListKamokuBtmB;
    CActionPopupRefSortList PopupListHKamokuBtmB;
    CActionPopupRefSortList PopupListBumonBtmB; 
    CActionPopupRefSortList PopupListBzTorihikiBtmB;
    CActionPopupRefSortList PopupListZeikbnBtmB;
    CActionPopupRefSortList PopupListTekiyoBtmB;

    /**
     * Typed as Object and null at start.
     */
    Object DenpyoTemplateJokenObject = null;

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

    /**
     * Like the other per-row arrays, these get MaxMeisai null slots.
     */
    CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
    CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];
    CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];
    
    CAcRefText txtKariShushiKamokuBtmA = new CAcRefText();
    CAcRefText txtKashiShushiKamokuBtmA = new CAcRefText();
    CAcCheckBox chkShushiBtmA = new CAcCheckBox();
    CAcCombo cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);
    
    CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();
    CAcRefText txtKashiShushiKamokuBtmB = new CAcRefText();
    CAcCheckBox chkShushiBtmB = new CAcCheckBox();
    CAcCombo cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);
  
    /**
     * Defaults to 0, while hyojiPattern below starts at 1.
     */
    int cntRead;
    protected int hyojiPattern = 1;
    
    /** 伝票テンプレート */
    protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;

    protected CFrameLink mDenpyoTemplateMstFrameLink;
    //伝票サーバーからの伝票取得時の条件可変のための変数
    CAcNendo selKensakuNendo = null;
    boolean isDispData = false;
    
    /**
     * Both start at -1 and are not changed by the code in this class.
     */
    int SV_s_index = -1;
    int SV_e_index = -1;
    
    //マスク対応で登録日付簡易入力
	protected CRefArray GatsudoArrayAll = null;
	
    //スクイーズのAND/OR条件
	protected boolean IsAndSqueeze = true;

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
	
	/**
	 * Starts at 21, and SqueeZing starts false.
	 */
	protected int SqueezeAdjustSize = 21;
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

}
