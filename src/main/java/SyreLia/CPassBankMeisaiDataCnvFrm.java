/*
 * Swing entry form that lets a user check bank-passbook lines read by OCR and turn them into
 * journal vouchers before saving them. The constructor receives the OCR records, and initMyArray
 * later clones them into MyArray; show() loads the first state and dispContents paints a 24-row
 * window of MyArray starting at TopIndex[Bodysu], padding the array with blank records. Field
 * edits arrive through onConfirmShori, which writes them into the record and, for amounts and
 * balances, recomputes neighbouring rows according to calcType, using the opening balance that
 * iTopZandaka exposes. Ticking a row's checkbox validates every earlier record through
 * convertTaishakuShiwake and shiwakeCheck. F8 is enabled only when every filled record is ticked;
 * it then turns negative entries round and saves the array inside a wait dialog. Focus changes
 * drive the header account labels, the OCR image and the lookup popups of each column.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.MstRec.COCRImageMst;

import AcMenu.CAcMenuFrm;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.COperationInfo;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Color;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import AcData.CDenpyoLine;
import AcData.CRefTables;
import CmData.CLoginInfo;
import CmData.IThreadListener;
import javax.swing.JComponent;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CShiwake;
import AcData.MstRec.COCRImageMst.CAnalyzeRec;
import AcData.MstRec.COCRImageMst.CPassBankDenpyoRec;
import AcData.MstRec.CTekiyoMst;
import CmData.CMessages;
import java.awt.Component;
import AlnoVel.IAcComponent;
import AcData.CTekiyoChooser;
import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSjis;
import AcData.CBumonRec;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CTekiyoRec;
import AlnoVel.CResizer;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import java.awt.event.WindowEvent;
import javax.swing.JTextField;
import CmData.CMyInfo;
import java.awt.Font;

/**
 *
 * <P>タイトル: 仕訳入力(OCR通帳データ連携)画面</P>
 * <P>説明: 仕訳入力(OCR通帳データ連携)画面用クラス</P>
 */
public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

    private static final long serialVersionUID = 1L;

    /**
     * The two values of mDspMode. With 1 the department columns are hidden and the other columns
     * are widened; with 2 they are shown. setVisibleByMode, isFocusable and btnKirikae_entered
     * branch on these values. shiwakeCheck switches to 2 whenever a required department is empty
     * or out of range, so the next repaint shows the column that needs input.
     */
    private static final int notDisplayBumonCase = 1;
    private static final int displayBumonCase = 2;

    // ///////////////////////////////////////////////////////////
    // 属性（ユーザ入力用フィールド）//
    // ///////////////////////////////////////////////////////////
    // 配列関係
    /**
     * 伝票クラス（管理クラス）
     */
    // 明細のデータ
    /**
     * 電票明細レコードの配列
     */
    //通帳明細の伝票配列
    private CDenpyoArray MyArray;

    /**
     * 原票データ
     */
    // 画像データ情報
    private Vector<COCRImageMst.CPassBankDenpyoRec> DenpyoRecVec;

    /* 明細表示数 */
    /**
     * 伝票１行に表示する明細数
     */
    //配列数
    /**
     * 最大行数
     */
    // 明細入力明細行
    protected int MaxMeisai = 24;

    // 年度情報
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * Current column layout, starting without departments. The toggle button and shiwakeCheck
     * change it and every setVisibleByMode call reads it, so a change is seen only after
     * dispContents repaints the rows.
     */
    private int mDspMode = notDisplayBumonCase;

    /**
     * イメージのキャッシュを利用するか<br>
     * TRUE:利用する　FALSE:利用しない
     */
    private boolean UseCache = true;
    /**
     * 入力方向指定フラグ TRUE:通常　FALSE:戻し
     */
    //フォーカス移動が横方向（通常）か
    private boolean DirectionNormal = true;
    /**
     * True until show() has painted the first page; show() is the only place in this form that
     * clears it.
     */
    private boolean isInit = true;

    /**
     * Menu bar and items. Most items do nothing of their own and call the matching function-key
     * handler with a null event, and btnControl copies each button's enabled state onto its item,
     * so menu and button stay in step.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    //明細部
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiResultHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
     /**
      * Move menu holding the sticky-note jumps, which jbInit binds to Ctrl+B (up) and Ctrl+F
      * (down).
      */
     JMenu menIdo = new JMenu();
     JMenuItem meiFusenUp = new JMenuItem();
     JMenuItem meiFusenDown = new JMenuItem();

    JMenu menSettei = new JMenu();
    JMenuItem meiDefBumon = new JMenuItem();

    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

    /* イメージ画像 */
    // ///////////////////////////////////////////////////////////
    // コンポーネント定義//
    // ///////////////////////////////////////////////////////////
    /**
     * イメージコントロール
     */
    /**
     * 画像制御のオブジェクト
     */
    COCRImageControl ImageControl;

    // 画像表示
    CAcImagePanel pnlImage = new  CAcImagePanel();

    /**
     * Plain one-pixel black line drawn around the image area.
     */
    Border border1;
    /**
     * The frame's content pane. jbInit switches it to absolute layout, so every child is placed by
     * setBounds or setLocation.
     */
    JPanel contentPane;
    /**
     * 画面用ユーティリティクラス（CFieldGroupのインスタンス）
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Header strip above the column headings. It holds the file-name labels, the image button, the
     * header account and sub-account names, the opening balance, the layout and direction toggles
     * and the note buttons.
     */
    CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
    /**
     * Side panel for the OCR image. jbInit gives it a width of bodyOffset, which is 0, and hides
     * it; COCRImageControl receives it together with pnlImage and manages it from then on.
     */
    CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
    /**
     * Gray strip holding the column headings; setVisibleByMode resizes and moves the headings
     * inside it.
     */
    JPanel pnlBdMeisho = new JPanel();
    /**
     * Panel for the 24 detail rows and the scroll bar, placed directly below the heading strip.
     */
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    // 画像IDの表示
    // 1行専用オブジェクト。
    /**
     * イメージ情報(店舗番号,画像番号, ファイル名)
     */
    JLabel lblFileName1 = new JLabel();

    // 画像ファイル名の表示
    /**
     * イメージ情報(ファイル名)
     */
    JLabel lblFileName2 = new JLabel();

    /**
     * Header labels: a caption followed by a name label that onFocusGetShori and setFirststate
     * fill from the focused record's main account and sub-account.
     */
    JLabel lblHKamoku = new JLabel();
    /**
     * 親科目名称
     */
    JLabel lblHKamokuMeisho = new JLabel();
    JLabel lblHHojo = new JLabel();
    /**
     * 補助課目名称
     */
    JLabel lblHHojoMeisho = new JLabel();
    /**
     * Caption of the opening-balance field txtHZandakaKn, whose value becomes TopZandaka when it
     * is confirmed.
     */
    JLabel lblHZandaka = new JLabel();
    //繰越残高
    /**
     * 金額 - 金額を保持
     */
    /** 全科目共通項目 */
    CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);
    //ヘッダ付箋
    /*   检查选择 头*/
    /**
     * ヘッダ行
     */
    CAcCheckBox chkHeader = new CAcCheckBox();
    /**
     * 画像全体を表示ﾎﾞﾀﾝ
     */
    /** 伝票画像表示ボタン */
    CAcButton btnShowImage = new CAcButton();
    /**
     * 入出切替ﾎﾞﾀﾝ
     */
    CAcButton btnKirikae = new CAcButton();

    /**
     * 入力方向切り替えﾎﾞﾀﾝ
     */
    //画面コンポーネントの宣言
    CAcButton btnDirection = new CAcButton();
    /**
     * Switches calcType between next-row mode (0) and balance-recalculation mode (1).
     * btnCalcTypeDown_actionPerformed decides the current mode by comparing this button's caption,
     * so the caption and calcType must be changed together.
     */
    JButton btnCalcType = new CIMEButton();

    /** 付箋アップボタン */
    JButton btnFusenup = new CIMEButton();
    /** 付箋ダウンボタン */
    JButton btnFusendown = new CIMEButton();

    //確認
    JLabel lblKakunin = new JLabel();
    /**
     * Column headings. Their texts are fixed in jbInit except the two amount headings, and their
     * widths and positions are recomputed by every setVisibleByMode call.
     */
    JLabel lblDendt = new JLabel();
    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKashiKamoku = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblHojoKamoku = new JLabel();
    JLabel lblTekiyo = new JLabel();
    JLabel lblLeftKingaku = new JLabel();
    JLabel lblRightKingaku = new JLabel();
    // 残高(読取)
    JLabel lblZandakaYomitori = new JLabel();
    /**
     * Row-0 components. addComponents stores each one in slot 0 of the matching row array before
     * the arrays are added to pnlBdFGSub; jbInit styles only these instances.
     */
    CAcCheckBox chkKakunin = new CAcCheckBox();
    CAcButton btnFusen = new CAcButton();
    CAcText txtDendt = new CAcText();
    CAcRefText txtKariKamoku = new CAcRefText(true);
    CAcRefText txtKariBumon = new CAcRefText();
    CAcRefText txtKashiKamoku = new CAcRefText(true);
    CAcRefText txtKashiBumon = new CAcRefText();
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
    CAcKingakuText txtLeftKingaku = new CAcKingakuText(14);
    CAcKingakuText txtRightKingaku = new CAcKingakuText(14);
    /**
     * Read-balance column. setBodyTextForDenno right-aligns it in the numeric font but keeps the
     * character margin.
     */
    CAcKingakuText txtZandakaYomitori = new CAcKingakuText();

    CAcRefText txtHojokamoku = new CAcRefText();

    /**
     * Row-number label. dispLine shows the record's MeisaiIndex plus one there, or nothing for
     * rows without an OCR link.
     */
    CAcLabel lblDataNo = new CAcLabel();
    /**
     * 前残（読み取り）- 金額を保持
     */
    //フォーカスがある行の前の残高
    CAcKingakuText zenZandakaYomitori = new CAcKingakuText();

    /* 已置信 */
    //明細部
    CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];
    // 1行専用オブジェクトの配列
    /**
     * 付箋
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /* 伝票日付 */
    /**
     * 日付
     */
    // 入力用
    CAcText[] txtdendt = new CAcText[MaxMeisai];
    /* 借方科目 */
    /**
     * 借方科目
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    /**
     * 借方部門
     */
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    /* 貸方科目 */
    /**
     * 貸方科目
     */
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    /**
     * 貸方部門
     */
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    /* 摘要 */
    /**
     * 摘要
     */
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * 左側翻訳金額
     */
    CAcKingakuText[] txtleftkingaku = new CAcKingakuText[MaxMeisai];
    /**
     * 右側翻訳金額
     */
    CAcKingakuText[] txtrightkingaku = new CAcKingakuText[MaxMeisai];
    /**
     * 残高（読み取り）
     */
    CAcKingakuText[] txtzandakayomitori = new CAcKingakuText[MaxMeisai];

    /* 補助科目 */
    /**
     * 補助勘定
     */
    CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];

    /**
     * One row-number label per screen row, indexed like the other row arrays from 0 to MaxMeisai -
     * 1.
     */
    CAcLabel[] lbldatano = new CAcLabel[MaxMeisai];
    /**
     * Scrolls MyArray under the 24 screen rows. set() and the array's thread listener keep its
     * value at TopIndex[Bodysu] and its range at the array's bounds, and onScrollBarChanged reacts
     * when the user moves it.
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    // 使用マスタ群
    /**
     * 科目Array
     */
    // 勘定科目
    CRefArray KamokuArray = new CRefArray();
    /**
     * 補助科目Array
     */
    CRefArray HKamokuArray = new CRefArray();
    /**
     * 部門Array
     */
    CRefArray BumonArray = new CRefArray();
    /* 摘要マスタのREFARRAY  */
    /**
     * 摘要Array
     */
    CRefArray TekiyoArray = new CRefArray();
    /**
     * Tax-category list used by convertZeikbn to turn a tax ID into a record; a lookup miss there
     * leaves the side without a tax category.
     */
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();

    /* 科目 */
    /**
     * 科目ポップアップリスト
     */
    CPopupRefSortList PopupListKamoku;
    /* 補助科目 */
    /**
     * 補助科目ポップアップリスト
     */
    CPopupRefSortList PopupListHKamoku;
    /**
     * 部門ポップアップリスト
     */
    CPopupRefSortList PopupListBumon;
    /* 摘要 */
    /**
     * 摘要ポップアップリスト
     */
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListBzTorihiki;

    /* 未完了データリストダイアログ */
    //２重未伝票確認
    CUnCompleteDlg UnCompleteDlg;

    // 通帳連携情報
    private CPassBankRenkeiRec TsuchoRenkeiRec;

    /**
     * ヘッダ科目
     */
    private CKamokuRec HeaderKamoku;
    /**
     * ヘッダ補助科目
     */
    private CHojokamokuRec HeaderHojoKamoku;

    /**
     * Copied from the menu frame at the end of jbInit. islocalF6enabled passes it to
     * canUseIkkenToroku_Tekiyo to decide whether F6 may register a description while the
     * description column has focus.
     */
    int IkkenTorokuFlg = 0;

    /**
     * メニューフォーム
     */
    /** メインフレーム  */
    // メニューフレームオブジェクト
    CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

    /**
     * 0:借方行単位で相殺　1:借方行単位で相殺　そのまえの借方/貸方行を相殺する
     */
    //金額計算方式フラグ
    int calcType = 0;

    /**
     * 同じ解析Noについて、共通の情報を保持する。
     */
    /**
     * 前回フォーカスをもっていたの伝票配列のｲﾝﾃﾞｸｽ
     */
    private int PreCurrentDataIndex = -1;
    /**
     * 前回フォーカスをもってた行の分析情報No<BR>
     * {店舗番号,画像番号,分析結果番号}
     */
    private String PreAnalyzeNo[] = new String[3];

    /** 現在（選択行）情報の選択中Index */
    /**
     * 現画面でフォーカスをもっているの伝票配列のｲﾝﾃﾞｸｽ
     */
    private int CurrentDataIndex = -1;

    /**
     * This reads TopZandaka at each call rather than once, so the record calculations see the value
     * set by the latest initTopZandaka.
     */
    // 伝票レコードに先頭残高を渡す
    private COCRImageMst.CPassBankDenpyoRec.ITopZandaka iTopZandaka
            = new COCRImageMst.CPassBankDenpyoRec.ITopZandaka(){
        @Override
        public long getZandaka() {
            return TopZandaka;
        }
    };

    /**
     * Fills for the heading labels: blue for the column headings and the header checkbox, gray for
     * the heading and row panels and the header name labels.
     */
    Color newBlueColor = new Color(158, 199, 248);
    Color newGreenColor = new Color(218, 233, 199);
    Color newGrayColor = new Color(229, 229, 229);

    /**
     * 取込済みフラグ
     */
    private boolean IsTorikomi = false;
    // 初回のWindowActivated(画面生成後、Activeとなった時)かどうか
    private boolean IsFirstActiveWindow = true;
    /**
     * 繰越残高.<BR>
     * {@link #iTopZandaka}の雛型メンバ
     */
    private long TopZandaka = 0;
    /**
     * 入金が左側の金額か
     */
    //入金を左欄に表示するか？
    private boolean IsLeftNyukin;

    /**
     *
     * @param vector 画像データ情報
     * @param dlg 未伝票確認ダイアログ
     * @param rec 通帳連携情報
     * @throws CAcInstanceException
     */
    public CPassBankMeisaiDataCnvFrm(Vector<COCRImageMst.CPassBankDenpyoRec> vector, CUnCompleteDlg dlg, CPassBankRenkeiRec rec) throws CAcInstanceException {
        // The array is built before jbInit because jbInit and the handlers it wires read MyArray
        // and TsuchoRenkeiRec. A CAcException here is rethrown as CAcInstanceException, so the
        // caller sees the construction fail.
        try {
            DenpyoRecVec = vector;      //明細のデータレコード
            UnCompleteDlg = dlg;
            TsuchoRenkeiRec = rec;
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            // Hooks scroll-bar updates to the array's reading thread before any data is loaded.
            myArrayListenerShori();
            // Marks the array as owned by this form, so finalize terminates it only once.
            IsMyArray = true;

        } catch (CAcException e) {
             throw new CAcInstanceException(e);
        }

        // Window events must be enabled for processWindowEvent to see the close request, which it
        // routes to the F12 handler instead of closing directly.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {

            // Layout must finish before pnlFG.setup(). A CAcException aborts construction, while
            // any other exception is only printed and construction carries on.
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tells the superclass to use the wide layout; every size in jbInit adds extendstoW1024 and
     * extendstoH768 to an 800 by 600 base.
     */
    protected boolean isWidesize(){
        return true;
    }

	/**
	 * Builds the whole screen with absolute coordinates. Bounds are set before addComponents puts
	 * the parts into their panels. The master lists are loaded before the field group is made
	 * mode-sensitive and registered with setEntryFrmItems, and addListeners comes after that
	 * registration.
	 */
	protected void jbInit() throws Exception {
		this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		contentPane = (JPanel) getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		contentPane.setLayout(null);
		border1 = BorderFactory.createLineBorder(Color.black, 1);

		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		// bodyOffset is 0, so the body starts at x 10 and spans the frame's width, and the image
		// side panel below gets no width.
		int bodyLeft = 10;
		int bodyOffset = 0;
		int bodyWidth = pnlFG.getWidth() - bodyOffset;

		// Header strip at y 38, 35 pixels high. The heading strip below starts at its bottom, 73,
		// and the row panel starts at 73 + 25 = 98.
		pnlHdFusenFGSub.setBounds(new Rectangle(7, 38, pnlFG.getWidth(), 35));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);

		pnlBdMeisho.setBounds(
				new Rectangle(bodyLeft + bodyOffset, pnlHdFusenFGSub.getY() + pnlHdFusenFGSub.getHeight(), bodyWidth, 25));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(this.newGrayColor);

		pnlBdFGSub.setBounds(
				new Rectangle(bodyLeft + bodyOffset, pnlBdMeisho.getY() + pnlBdMeisho.getHeight(), bodyWidth, 530));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(this.newGrayColor);

		// The side panel's height covers the heading strip and the rows, 25 + 530 = 555. Its width
		// is bodyOffset, so with 0 it takes no room, and setVisible(false) keeps it out of sight.
		pnlFGImageSub.setBounds(new Rectangle(bodyLeft, pnlBdMeisho.getY(), bodyOffset,
				pnlBdMeisho.getHeight() + pnlBdFGSub.getHeight()));
		pnlFGImageSub.setLayout(null);
		pnlFGImageSub.setOpaque(true);
		pnlFGImageSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGImageSub.setBackground(Color.lightGray);
		pnlFGImageSub.setVisible(false);
		// The image area leaves 65 pixels above it and 30 below inside the side panel, e.g. 555 -
		// 65 - 30 = 460 pixels high.
		pnlImage.setBounds(new Rectangle(0, 65, (pnlFGImageSub.getWidth()), pnlFGImageSub.getHeight() - 65 - 30));
		pnlImage.setBorder(border1);

		// The image controller is handed the side panel, the image area and the cache flag.
		// onFocusGetShori later passes it file paths, and clearImage empties it.
		ImageControl = new COCRImageControl(this, pnlFGImageSub, pnlImage, UseCache);

		// Shared measures for the heading row: 20-pixel height, checkbox column starting at x 4,
		// captions at y 3.
		int rowHeight = 20,
			chkLeft = 4,
			gap = 19,
			labelTop = 3;

		lblKakunin.setText("確認");
		lblKakunin.setBounds(new Rectangle(chkLeft, labelTop, 30, rowHeight));
		setBodyLabel(lblKakunin);
		lblDendt.setText("日付");
		setBodyLabel(lblDendt);
		lblKariKamoku.setText("借方科目");
		setBodyLabel(lblKariKamoku);
		lblKariBumon.setText("借方部門");
		setBodyLabel(lblKariBumon);
		lblKashiKamoku.setText("貸方科目");
		setBodyLabel(lblKashiKamoku);
		lblKashiBumon.setText("貸方部門");
		setBodyLabel(lblKashiBumon);
		lblTekiyo.setText("摘要");
		setBodyLabel(lblTekiyo);
		// The amount headings get no text here. resetKingakuLabel writes 入金 or 出金 on each, because
		// which side holds deposits flips with IsLeftNyukin.
		setBodyLabel(lblLeftKingaku);
		setBodyLabel(lblRightKingaku);
		lblZandakaYomitori.setText("残高");
		setBodyLabel(lblZandakaYomitori);
		lblHojoKamoku.setText("補助科目");
		setBodyLabel(lblHojoKamoku);

		// The header checkbox sits 2 pixels left of the row panel's x (10 - 2 = 8), and the header
		// controls then chain rightwards from it.
		chkHeader.setBounds(new Rectangle(pnlBdFGSub.getX() - 2, 2, 30, 30));
		chkHeader.setOpaque(true);
		chkHeader.setHorizontalAlignment(SwingConstants.CENTER);
		chkHeader.setBorderPaintedFlat(true);
		chkHeader.setBorderPainted(true);
		chkHeader.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		chkHeader.setForeground(Color.black);
		chkHeader.setBackground(newBlueColor);
		chkHeader.setMargin(new Insets(2, 14, 2, 14));
		chkHeader.setToolTipText("明細行の確認を全てON、またはOFFにします");

		lblFileName1.setText("*****1");
		// The file-name labels start right of the checkbox: 8 + 30 + 7 = 45.
		lblFileName1.setBounds(new Rectangle(chkHeader.getX() + chkHeader.getWidth() + 7, chkHeader.getY(), 200, 15));
		lblFileName1.setHorizontalAlignment(SwingConstants.LEFT);
		lblFileName1.setOpaque(false);
		lblFileName1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFileName1.setForeground(Color.black);

		lblFileName2.setText("*****2");
		// The second label is 70 pixels narrower, 130, so the image button fits after it at 45 +
		// 130 + 5 = 180.
		lblFileName2.setBounds(new Rectangle(lblFileName1.getX(), lblFileName1.getY() + lblFileName1.getHeight(),
				lblFileName1.getWidth() - 70, lblFileName1.getHeight()));
		lblFileName2.setHorizontalAlignment(SwingConstants.LEFT);
		lblFileName2.setOpaque(false);
		lblFileName2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFileName2.setForeground(Color.black);

		btnShowImage.setText("画像表示");
		btnShowImage.setForeground(Color.white);
		btnShowImage.setBounds(new Rectangle(lblFileName2.getX() + lblFileName2.getWidth() + 5, lblFileName2.getY(), 60,
				lblFileName2.getHeight()));
		btnShowImage.setFont(CAcConstant.FONT_BODYLITERAL);
		btnShowImage.setBorder(BorderFactory.createRaisedBevelBorder());
		btnShowImage.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnShowImage.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

		lblHKamoku.setText("科目");
		// The header account caption and name continue the chain: caption at 180 + 60 + 2 = 242,
		// name at 297, sub-account caption at 402, its name at 457, opening-balance caption at 562
		// and field at 617.
		lblHKamoku.setBounds(new Rectangle(btnShowImage.getX() + btnShowImage.getWidth() + 2, chkHeader.getY(), 55, 30));
		setBodyLabel(lblHKamoku);
		lblHKamokuMeisho.setBounds(new Rectangle(lblHKamoku.getX() + lblHKamoku.getWidth(), lblHKamoku.getY(), 105,
				lblHKamoku.getHeight()));
		setBodyLabel(lblHKamokuMeisho, this.newGrayColor, Color.black);

		lblHHojo.setText("補助科目");
		lblHHojo.setBounds(
				new Rectangle(lblHKamokuMeisho.getX() + lblHKamokuMeisho.getWidth(), lblHKamoku.getY(), lblHKamoku
						.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHHojo);
		lblHHojoMeisho.setBounds(new Rectangle(lblHHojo.getX() + lblHHojo.getWidth(), lblHKamoku.getY(),
				lblHKamokuMeisho.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHHojoMeisho, this.newGrayColor, Color.black);

		lblHZandaka.setText("前残");
		lblHZandaka.setBounds(new Rectangle(lblHHojoMeisho.getX() + lblHHojoMeisho.getWidth(), lblHKamoku.getY(), lblHKamoku
				.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHZandaka);

		txtHZandakaKn.setBounds(new Rectangle(lblHZandaka.getX() + lblHZandaka.getWidth(), lblHKamoku.getY(), 120, lblHKamoku
				.getHeight()));
		setBodyTextNum(txtHZandakaKn);

		btnKirikae.setText("表示切替");
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		// The department-layout toggle follows the balance field at 617 + 120 + 5 = 742, and the
		// direction button follows at 802.
		btnKirikae.setBounds(new Rectangle(txtHZandakaKn.getX() + txtHZandakaKn.getWidth() + 5, txtHZandakaKn.getY(), 55,
				30));
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);

		// dispDirectionText rewrites this caption to show whether Enter moves across the row or
		// down the column.
		btnDirection.setText("移動→");
		btnDirection.setToolTipText("明細部のカーソル移動方向");
		btnDirection.setForeground(Color.white);
		btnDirection.setBounds(new Rectangle(btnKirikae.getX() + btnKirikae.getWidth() + 5, btnKirikae.getY(), 55, 30));
		btnDirection.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDirection.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDirection.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnDirection.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

		btnFusenup.setText("付箋▲");
		// Note-up button at y 0 of the strip, 10 pixels after the direction button (802 + 55 + 10
		// = 867); the down button follows at 932.
		btnFusenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + 10, 0, 65, 30));
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setMargin(new Insets(2, 2, 2, 2));
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusenup.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnFusenup_actionPerformed(e);
			}
		});
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), btnFusenup
				.getWidth(), btnFusenup.getHeight()));

		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setMargin(new Insets(2, 2, 2, 2));
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusendown.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnFusendown_actionPerformed(e);
			}
		});

		// Picks the initial calculation mode from the connection key. A key starting with "0005"
		// starts in balance-recalculation mode (calcType 1); any other key, or none, starts in
		// next-row mode (calcType 0). The caption is set to match, because the toggle handler
		// compares it.
		if (TsuchoRenkeiRec.NumberKey != null && TsuchoRenkeiRec.NumberKey.startsWith("0005")) {
			btnCalcType.setText("通帳の残高を再計算");
			this.calcType = 1;
		} else {
			btnCalcType.setText("次の入出金を再計算");
			this.calcType = 0;
		}
		// Positioned from btnFusenup, but addComponents adds it to pnlFG itself, so its y of 0 is
		// measured from the top of the form's panel, not from the header strip.
		btnCalcType.setBounds(new Rectangle(btnFusenup.getX() + 5, 0, 132, 30));
		btnCalcType.setBorder(BorderFactory.createRaisedBevelBorder());
		btnCalcType.setMargin(new Insets(2, 2, 2, 2));
		btnCalcType.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCalcType.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnCalcType.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnCalcType.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCalcTypeDown_actionPerformed(e);
			}
		});

		// Row 0 starts at the top of the row panel. Rows are 21 pixels tall here, while
		// setVisibleByMode places text fields every 22 pixels.
		int rowTop = 0,
			rowStep = 21;

		chkKakunin.setBounds(new Rectangle(chkLeft, rowTop, lblKakunin.getWidth(), rowStep));
		chkKakunin.setOpaque(true);
		chkKakunin.setHorizontalAlignment(SwingConstants.CENTER);
		chkKakunin.setBorderPaintedFlat(true);
		chkKakunin.setBorderPainted(true);

		// The row number and note button follow the checkbox: label at 4 + 30 = 34, note button at
		// 34 + 20 = 54.
		lblDataNo.setBounds(new Rectangle(chkKakunin.getX() + chkKakunin.getWidth(), rowTop, 20, 20));
		lblDataNo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDataNo.setOpaque(false);
		lblDataNo.setFont(CAcConstant.FONT_NUM);
		lblDataNo.setForeground(Color.BLUE);
		btnFusen.setBounds(new Rectangle(lblDataNo.getX() + lblDataNo.getWidth(), rowTop, 19, 20));
		btnFusen.setBackground(Color.white);

		setBodyTextChar(txtDendt);
		setBodyTextChar(txtKariKamoku);
		setBodyTextChar(txtKariBumon);
		setBodyTextChar(txtKashiKamoku);
		setBodyTextChar(txtKashiBumon);
		setBodyTextChar(txtTekiyo);
		setBodyTextNum(txtLeftKingaku);
		setBodyTextNum(txtRightKingaku);
		setBodyTextForDenno(txtZandakaYomitori);
		setBodyTextChar(txtHojokamoku);

		// The scroll bar sits at x 981, right of the last column, which ends at 979 in both
		// layouts; its height is 21 * 24 + 21 = 525.
		jScrollBar1.setBounds(new Rectangle(981, rowTop, 16, rowStep * MaxMeisai + rowStep));
		// Visible amount and block increment equal MaxMeisai, so a page step moves one screenful.
		// set() and the array listener later replace the range with the array's real bounds.
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {

			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Ctrl+S saves through the F8 handler.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiRefresh.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineDel.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiLineDel_actionPerformed(e);
			}
		});
		meiResultHyoji.setText("結果表示(K)");
		meiResultHyoji.setMnemonic('K');
		meiResultHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiResultHyoji.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiResultHyoji_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusen_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiDefBumon_actionPerformed(e);
			}
		});
		meiFusenUp.setMnemonic('B');
		meiFusenUp.setText("付箋▲（B）");
		meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenUp_actionPerformed(e);
			}
		});
		meiFusenDown.setMnemonic('F');
		meiFusenDown.setText("付箋▼（F）");
		meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenDown_actionPerformed(e);
			}
		});

		menHelp.setText("ヘルプ(H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.setText("ヘルプ(H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});

		lblTitle.setText(getLabelTitle("通帳明細データ取込"));
		this.setTitle("通帳明細データ取込");

		// The 22-pixel row interval matches the row spacing used in setVisibleByMode.
		pnlFG.setBodyInterval(22);

		// Limits the description length to the formal-name length for the company's financial
		// type.
		setMaxKetasu();

		// Adds every component to its panel and fills slot 0 of each row array, which the
		// mode-sensitivity calls below then receive.
		addComponents();

		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

		// The master lists must exist before focus builds any popup from them.
		setRefArrays();
		// Every field follows the entry mode except the opening balance, the row checkboxes and
		// the note buttons. btnControl, dispLine, dispBlankLine and dispMeisaiCheck set those
		// three themselves.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtHZandakaKn, false);
		pnlFG.setModeSensitive(chkkakunin, false);

		pnlFG.setModeSensitive(btnfusen, false);

		// Hands the field group, the 24-row count, one body, the header checkbox and the date
		// column to the inherited entry-form setup.
		setEntryFrmItems(pnlFG,
				MaxMeisai,
				1,
				chkHeader,
				txtdendt
		);

		addListeners();

		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		// The opening balance starts editable; btnControl locks it once the first record is
		// confirmed.
		this.txtHZandakaKn.setAcEditable(true);
	}

  /**
   * Loads the account, input-department and tax lists from CRefTables. Descriptions are narrowed
   * to those the user's summary departments may refer to, the same filter F6 reapplies after a
   * description is registered.
   */
  protected void setRefArrays(){
    KamokuArray=CRefTables.getKamoku();
    BumonArray=CRefTables.getInpBumon();
    ZeikbnArray=CRefTables.getZeiKbn();
    TekiyoArray=CRefTables.getTekiyo(1).canReferByBumon(RefTables,MySumBumonCDs);
  }

  /**
   * Both callbacks resync the scroll bar to the top row, 24 visible rows and the array's current
   * bounds, so the bar tracks records as the array grows. onClosed then passes the thread's
   * exception to setEndThread.
   */
  private void myArrayListenerShori(){
    MyArray.addThreadListener(new IThreadListener(){
      public void onRead(int count){
          jScrollBar1.setValues(TopIndex[Bodysu],
                                MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
      }
      public void onClosed(CAcException e){
          jScrollBar1.setValues(TopIndex[Bodysu],
                                MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
          setEndThread(e);
      }
    });
  }

  /**
   * Places the components into their panels. The row-0 instances go into slot 0 of each row array
   * before the arrays are added, the menus are assembled, and the image controller adds its own
   * parts after pnlImage is in its panel.
   */
  protected void addComponents(){
    contentPane.add(pnlFG, null);
      pnlFG.add(pnlHdFusenFGSub, null);
      pnlHdFusenFGSub.add(btnShowImage, null);
      pnlHdFusenFGSub.add(btnKirikae, null);
      pnlHdFusenFGSub.add(btnFusenup, null);
      pnlHdFusenFGSub.add(btnFusendown, null);

      pnlHdFusenFGSub.add(lblFileName1, null);
      pnlHdFusenFGSub.add(lblFileName2, null);
      pnlHdFusenFGSub.add(lblHKamoku, null);
      pnlHdFusenFGSub.add(lblHKamokuMeisho, null);
      pnlHdFusenFGSub.add(lblHHojo, null);
      pnlHdFusenFGSub.add(lblHHojoMeisho, null);
      pnlHdFusenFGSub.add(lblHZandaka, null);
      pnlHdFusenFGSub.add(txtHZandakaKn, null);
      pnlHdFusenFGSub.add(btnDirection, null);
      pnlHdFusenFGSub.add(chkHeader, null);
      pnlFG.add(pnlBdMeisho, null);
      pnlBdMeisho.add(lblKakunin, null);
      pnlBdMeisho.add(lblDendt, null);
      pnlBdMeisho.add(lblKariKamoku, null);
      pnlBdMeisho.add(lblKariBumon, null);
      pnlBdMeisho.add(lblHojoKamoku, null);
      pnlBdMeisho.add(lblKashiKamoku, null);
      pnlBdMeisho.add(lblKashiBumon, null);
      pnlBdMeisho.add(lblTekiyo, null);
      pnlBdMeisho.add(lblLeftKingaku, null);
      pnlBdMeisho.add(lblRightKingaku, null);
      pnlBdMeisho.add(lblZandakaYomitori, null);
      pnlFG.add(pnlBdFGSub, null);
    chkkakunin[0] = chkKakunin;
    txtdendt[0] = txtDendt;
    btnfusen[0] = btnFusen;
    txtzandakayomitori[0] = txtZandakaYomitori;
    txtkarikamoku[0] = txtKariKamoku;
    txtkaribumon[0] = txtKariBumon;
    txtkashikamoku[0] = txtKashiKamoku;
    txtkashibumon[0] = txtKashiBumon;
    txthojokamoku[0] = txtHojokamoku;
    txtleftkingaku[0] = txtLeftKingaku;
    txtrightkingaku[0] = txtRightKingaku;
    txttekiyo[0] = txtTekiyo;
    lbldatano[0] = lblDataNo;
    // The row-0 note button is made non-editable; Enter on it goes to onEnteredShori, which opens
    // the note.
    btnFusen.setAcEditable(false);
    this.jMenuBar1.add(menFile);
    this.jMenuBar1.add(menEdit);
    this.jMenuBar1.add(menIdo);
    this.jMenuBar1.add(menSettei);
    this.menSettei.add(this.meiDefBumon);
    this.jMenuBar1.add(menHelp);
    this.menFile.add(meiToroku);
    this.menFile.add(meiRefresh);
    this.menFile.add(meiClose);
    this.menEdit.add(this.meiCopy);
    this.menEdit.add(this.meiTrim);
    this.menEdit.add(this.meiPaste);
    this.menEdit.addSeparator();
    this.menEdit.add(this.meiLineDel);
    this.menEdit.add(this.meiResultHyoji);
    this.menEdit.add(this.meiTorikeshi);
    this.menEdit.add(this.meiFusen);
    this.menEdit.addSeparator();
    this.menIdo.add(this.meiFusenUp);
    this.menIdo.add(this.meiFusenDown);
    this.menHelp.add(this.meiHelp);
      pnlBdFGSub.add(chkkakunin, null);
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtdendt, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
      pnlBdFGSub.add(txttekiyo, null);
      pnlBdFGSub.add(txtleftkingaku, null);
      pnlBdFGSub.add(txtrightkingaku, null);
      pnlBdFGSub.add(txtzandakayomitori, null);
      pnlBdFGSub.add(txthojokamoku, null);
      pnlBdFGSub.add(jScrollBar1, null);
    pnlBdFGSub.add(lbldatano,null);
      pnlFG.add(pnlFGImageSub, null);
      pnlFGImageSub.add(pnlImage, null);
    ImageControl.addCompo();
    // Added to pnlFG rather than the header strip, matching the coordinates set in jbInit.
    pnlFG.add(btnCalcType, null);
  }

  /**
   * setFirststate must run first: it fills MyArray from the source vector and sets TopZandaka.
   * dispContents then paints the rows and pads the array with blank records, and isInit is cleared
   * before the frame becomes visible.
   */
  public void show(){
    setFirststate();
    dispContents(TopIndex[Bodysu]);
    isInit = false;
    super.show();
  }

  /**
   * Tells the field group that the checkbox column is the first row component and the sub-account
   * column the last, and where the array's indexes start.
   */
  protected void setFieldToPaint(){
    super.setFieldToPaint();
    pnlFG.SttCompo = chkkakunin;
    pnlFG.EndCompo = txthojokamoku;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  /**
   * Enables F5, F6 and F10 and sets their starting icons; btnControl swaps F6 to IMAGE_PAT3 while
   * an editable description field has focus.
   */
  protected void setFunctionButton(){
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF10);
    btnF6.setIcon(CAcConstant.IMAGE_RES);
    btnF9.setIcon(CAcConstant.IMAGE_F9MOV01);
    super.setFunctionButton();
  }

  protected void setMaxKetasu(){
    txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
  }

  protected void setTitleLabels(){
    super.setTitleLabels();
  }

  /**
   * searchFusenUp returns Integer.MAX_VALUE when nothing is found, so the <= MaxIndex test is the
   * found check. getScrIndexReDisp maps the array index to a screen row, scrolling when needed.
   */
  private void btnFusenup_actionPerformed(ActionEvent e){
    clearSelectedLine();
    int newIndex = searchFusenUp(CurrentIndex);
    if(newIndex <= MyArray.getMaxIndex()){
      btnfusen[this.getScrIndexReDisp(newIndex)].requestFocus();
    }
  }

  // 付箋付きの行を上方向に探す。見つからなければInteger.MAX_VALUEを返す
  private int searchFusenUp(int index){
    // Starts one record above the focused row and walks towards the array's start. A negative
    // CurrentIndex (focus outside the rows) counts as row 0. Example: TopIndex 10 and row 3 start
    // at record 12 and test 12, 11, and so on down to MinIndex.
    int ret;
    if(index < 0){
      index = 0;
    }
    int MinIndex = MyArray.getMinIndex();
    int tgtidx = index + TopIndex[Bodysu] - 1;
    int MaxIndex = MyArray.getMaxIndex();
    for(ret = tgtidx; ret >= MinIndex && ret < MaxIndex; ret--){
      // Each record is tested on its first line; a non-null Fusen means a note is attached.
      CDenpyoLine dline = (CDenpyoLine)MyArray.getDenpyoRec(ret).Meisai.get(0);
      if(dline.Fusen != null){
        return ret;
      }
    }
    return Integer.MAX_VALUE;
  }

  /**
   * searchFusenDown returns Integer.MIN_VALUE when nothing is found, which fails the >= MinIndex
   * test, so focus stays where it is.
   */
  private void btnFusendown_actionPerformed(ActionEvent e){
    clearSelectedLine();
    int newIndex = searchFusenDown(CurrentIndex);
    if(newIndex >= MyArray.getMinIndex()){
      btnfusen[getScrIndexReDisp(newIndex)].requestFocus();
    }
  }

    /**
     * Flips calcType by reading the caption: the mode-0 caption leads to mode 1 and any other
     * caption leads back to mode 0. Values already on screen are not recomputed here; the new mode
     * applies from the next amount, balance, delete or repaint.
     */
    private void btnCalcTypeDown_actionPerformed(ActionEvent e){
      clearSelectedLine();
      if(btnCalcType.getText().equals("次の入出金を再計算")){
        btnCalcType.setText("通帳の残高を再計算");
        calcType = 1;
      }
      else{
        btnCalcType.setText("次の入出金を再計算");
        calcType = 0;
      }
    }

    // 付箋付きの行を下方向に探す。見つからなければInteger.MIN_VALUEを返す
    private int searchFusenDown(int index){
      // Starts one record below the focused row and walks towards the end. A negative CurrentIndex
      // becomes -1, so the search starts at the top row itself. Example: TopIndex 0 with no row
      // focused tests records 0, 1, 2 and so on up to MaxIndex - 1.
      int ret;
      if(index < 0){
        index = -1;
      }
      int MinIndex = MyArray.getMinIndex();
      int MaxIndex = MyArray.getMaxIndex();
      int tgtidx = index + TopIndex[Bodysu] + 1;
      for(ret = tgtidx; ret < MaxIndex && ret >= MinIndex; ret++){
        CDenpyoLine dline = (CDenpyoLine)MyArray.getDenpyoRec(ret).Meisai.get(0);
        if(dline.Fusen != null){
          return ret;
        }
      }
      return Integer.MIN_VALUE;
    }

    /**
     * Both note buttons are disabled when there is no data or nothing is displayed. Otherwise each
     * is enabled only if its search from the focused row finds a note, and the menu items copy the
     * button states.
     */
    private void setEnableFusenSearchbtns(){
      if(MyArray == null || MyArray.size() <= 0 || !IsHyoji){
        btnFusenup.setEnabled(false);
        btnFusendown.setEnabled(false);
      } else {
        int srchidx = this.searchFusenUp(CurrentIndex);
        this.btnFusenup.setEnabled(srchidx <= MyArray.getMaxIndex());
        srchidx = this.searchFusenDown(CurrentIndex);
        this.btnFusendown.setEnabled(srchidx >= MyArray.getMinIndex());
      }
      meiFusenUp.setEnabled(btnFusenup.isEnabled());
      meiFusenDown.setEnabled(btnFusendown.isEnabled());
    }

    /**
     * Row delete. With Shift held and a real event, the superclass action runs instead. The menu
     * passes a null event and so always gets this delete.
     */
    protected void btnF3_actionPerformed(ActionEvent e){
      //現在行を削除し、後続行の金額・残高を再計算する。

      if(e != null && IsShiftPressed){
        super.btnF3_actionPerformed(e);
        return;
      }

      clearSelectedLine();
      // Acts only when a detail row has focus. Focus is parked with fakeFocusLost while the rows
      // shift and given back at the end.
      if(CurrentIndex >= 0){
        JComponent fcCompo = pnlFG.fakeFocusLost();
        int delIndex = TopIndex[Bodysu] + CurrentIndex;
        // After the removal, delIndex holds the record that was below the deleted one; it is
        // called curRec below. getPreDenpyoRec and getNextDenpyoRec then work on the shrunk array,
        // giving the record above and the record after curRec.
        MyArray.remove(delIndex);

        //当行を削除した時、後ろのレコードに関しては同じ科目がきれいに連続していると言う前提で行う。
        COCRImageMst.CPassBankDenpyoRec predrec = getPreDenpyoRec(CurrentIndex);
        COCRImageMst.CPassBankDenpyoRec prevnextdrec = getNextDenpyoRec(CurrentIndex);
        // Recalculation runs only when a filled record follows curRec; otherwise the rows are just
        // repainted.
        if(prevnextdrec != null && !prevnextdrec.isBlank()){
          COCRImageMst.CPassBankDenpyoRec curRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(delIndex);
          COCRImageMst.CAnalyzeRec ana = (COCRImageMst.CAnalyzeRec)curRec.MstLinkOnject;
          if(ana != null){
            // Unless curRec's MeisaiIndex is already 0, curRec and the following records that
            // share its OCR analysis are renumbered one lower, e.g. curRec's 5 becomes 4 and the
            // next becomes 5, so the row numbers stay consecutive.
            if(ana.MeisaiIndex != 0){
              resetMeisaiIndex(delIndex, ana.MeisaiIndex - 1, ana);
            }
          }
          // Repainting before the recalculation puts the shifted records into the screen rows, so
          // the fields written below belong to the right records.
          setModified(true);
          dispContents(TopIndex[Bodysu]);
          // Balance mode: curRec keeps its amount but is recalculated against the record above.
          // Each later filled record then takes the previous record's balance, so the new balance
          // ripples down to the last filled record.
          if(calcType == 1){
            curRec.setKingaku(iTopZandaka, curRec.getKingaku(), predrec, null);
            txtzandakayomitori[CurrentIndex].setLong(curRec.ZandakaYomitori);
            int pos = CurrentIndex + 1;
            long z = curRec.ZandakaYomitori;
            while(prevnextdrec != null && !prevnextdrec.isBlank()){
              prevnextdrec.resetZandakaYomitori(z);
              // Records below the 24 visible rows are updated in the array only; they have no
              // field.
              if(pos < MaxMeisai){
                txtzandakayomitori[pos].setLong(prevnextdrec.ZandakaYomitori);
              }
              z = prevnextdrec.ZandakaYomitori;
              prevnextdrec = getNextDenpyoRec(pos);
              pos++;
            }
          }
          else{
            // Next-row mode: resetKingaku recomputes curRec's amount against the record above, or
            // with no previous record when curRec is now first. The result is written to the
            // deposit or withdrawal column according to its direction.
            if(!curRec.isBlank()){
              if(delIndex == 0){
                curRec.resetKingaku(iTopZandaka, null);
              }
              else{
                curRec.resetKingaku(iTopZandaka, (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(delIndex - 1));
              }
              CAcKingakuText nyukinText = getNyukinText(CurrentIndex);
              CAcKingakuText shukkinText = getShukkinText(CurrentIndex);
              if(curRec.IsNyukin()){
                nyukinText.setLong(curRec.getKingaku());
              }
              else{
                shukkinText.setLong(curRec.getKingaku());
              }
            }
          }
        }
        else{
          setModified(true);
          dispContents(TopIndex[Bodysu]);
        }
        // Clearing the remembered row and analysis key makes the next focus gain reload the header
        // account names and the image.
        CurrentDataIndex = -1;
        PreCurrentDataIndex = -1;
        PreAnalyzeNo = new String[3];
        pnlFG.fakeFocusGain(fcCompo);
        getCurrentCompo().requestFocus();
      }
    }

    /**
     * Renumbers the run of records starting at startIndex that share delAna's store, image and
     * analysis numbers. setMeisaiIndexAndBorder gives them consecutive values from meisaiIndex,
     * and the walk stops at the first record of another analysis or without a link. Example: start
     * 5 and meisaiIndex 3 give records 5, 6 and 7 the numbers 3, 4 and 5 if all three match. A
     * start outside the array does nothing.
     */
    private void resetMeisaiIndex(int startIndex, int meisaiIndex, COCRImageMst.CAnalyzeRec delAna){
      int minidx = MyArray.getMinIndex();
      int maxidx = MyArray.getMaxIndex();
      if(minidx > startIndex || maxidx <= startIndex){
        return;
      }
      int nextIndex = meisaiIndex;
      for(int j = startIndex; j < maxidx; j++){
        COCRImageMst.CPassBankDenpyoRec tmprec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(j);
        COCRImageMst.CAnalyzeRec tgt = (COCRImageMst.CAnalyzeRec)tmprec.MstLinkOnject;
        if(isSameAnalyze(delAna, tgt)){
          tgt.setMeisaiIndexAndBorder(nextIndex++);
        }
        else{
          break;
        }
      }
    }
/*****************************************
 * 概　　要：通帳連続読み取り明細データ表示画面の動作クラス。
***********************/

    private class CErrInfo {
        /**
         * Error found while confirming rows without a message box. It holds the message number,
         * the extra text, the column array to focus and the record's array index, and showMsgBox
         * reports it later.
         */
        public int msgNo;
        public String addMsg;
        public JComponent[] errCompo;
        public int dataIndex;
        
        /**
         * Empty form used by shiwakeCheck, which fills the fields one by one.
         */
        public CErrInfo() {
            
        }
        
        public CErrInfo(int prmMsgNo, String prmAddMsg, JComponent[] prmErrCompo, int prmDataIndex) {
            msgNo = prmMsgNo;
            addMsg = prmAddMsg;
            errCompo = prmErrCompo;
            dataIndex = prmDataIndex;
        }
        
        public void showMsgBox(Component comp) {
            // getScrIndexReDisp turns the stored array index into a screen row, scrolling if the
            // record is off screen, so focus lands on the failing field before the message box
            // opens.
            errCompo[getScrIndexReDisp(dataIndex)].requestFocus();
            CMsgBox.show(comp, msgNo, addMsg, "CPassBankMeisaiDataCnvFrm");
        }
    }
    /**
     * 行挿入の実装
     * 
     * 解析ＮＯを見て、挿入元のレコードと分割線を制御する。
     * 
     */
    @Override
    protected void btnF2_actionPerformed(ActionEvent e) {
        /* Shift押下時は親クラスの処理を実行する。 */
        if (e != null && IsShiftPressed) {
            // Shift with a real event runs the superclass insert; a null event never takes this
            // path.
            super.btnF2_actionPerformed(e);
            return;
        }

        /* ユーザーの選択範囲があれば選択を解除する */
        clearSelectedLine();

        // Row insert. The new record is a clone of a template row. The template is the row above
        // when it belongs to the same OCR analysis as the focused row, otherwise the focused row;
        // when the focused row has no OCR link, the row above is used. The clone is unconfirmed,
        // its main side keeps what the clone holds except for amount 0 and an empty description,
        // and its other side is replaced by an empty entry.
        if (CurrentIndex >= 0 ) {
            /* フォーカスを一旦外す */
            JComponent currComp = pnlFG.fakeFocusLost();
            CPassBankDenpyoRec wkCurrentRec = null;
            int newIndex = TopIndex[Bodysu]+CurrentIndex;

            // 現在行のレコード
            wkCurrentRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(newIndex);
            CAnalyzeRec wkCurrentOcrRec = (CAnalyzeRec) wkCurrentRec.MstLinkOnject;


            // 前行のレコード
            CPassBankDenpyoRec wkPreviousRec = getPreDenpyoRec(CurrentIndex);
            CAnalyzeRec wkPreviousOcrRec = null;
            if (wkPreviousRec != null && !wkPreviousRec.isBlank()) {
                wkPreviousOcrRec = (CAnalyzeRec) wkPreviousRec.MstLinkOnject;
            }

            CPassBankDenpyoRec wkUseRec = null;

            if (wkCurrentOcrRec != null) {
                if (wkPreviousOcrRec != null && isSameAnalyze(wkPreviousOcrRec, wkCurrentOcrRec)) {
                    // 画像番号が同じ場合
                    wkUseRec = wkPreviousRec;
                } else {
                    // 画像番号が同じでない場合
                    wkUseRec = wkCurrentRec;
                }
            } else {
                wkUseRec = wkPreviousRec;
            }

            /* 行挿入対象Recの取得 */
            CPassBankDenpyoRec wkCurInsertRec = (CPassBankDenpyoRec) wkUseRec.clone();
            wkCurInsertRec.IsSelect = false;
            CDenpyoLine wkInsertLine = (CDenpyoLine) wkCurInsertRec.Meisai.get(0);

            // 借方
            if (wkCurInsertRec.MainIsKarikata()) {
                // The main side is debit, so the credit side starts empty.
                wkInsertLine.Kashikata = new CShiwake();
                wkInsertLine.Karikata.setKingaku(0L, 3);
                wkInsertLine.Karikata.TekiyoText = "";
            }
            // 貸方
            else {
                wkInsertLine.Karikata = new CShiwake();
                wkInsertLine.Kashikata.setKingaku(0L, 3);
                wkInsertLine.Kashikata.TekiyoText = "";
            }

            // 1行目の場合 繰越残高
            if (newIndex == 0) {
                // A record inserted at the very top takes the opening balance as its read balance.
                wkCurInsertRec.ZandakaYomitori = iTopZandaka.getZandaka();
            }
            // 伝票配列の挿入
            MyArray.add(newIndex, wkCurInsertRec);

            /* 画像情報の初期化処理 */
            CAnalyzeRec wkOcrRec = (CAnalyzeRec) wkCurInsertRec.MstLinkOnject;
            // The inserted row takes the focused row's MeisaiIndex. If the focused row carried the
            // border, the border moves to the inserted row, which now sits above it. Without a
            // link on the focused row, the copy gets the next MeisaiIndex and a border.
            // resetMeisaiIndex then renumbers the pushed-down rows of the same analysis, e.g.
            // inserting at 7 makes the old 7 become 8 and the one after it 9.
            if (wkCurrentOcrRec != null) {
                wkOcrRec.MeisaiIndex = wkCurrentOcrRec.MeisaiIndex;
                wkOcrRec.setBorder(false);

                if (wkCurrentOcrRec.isBorder()) {
                    wkCurrentOcrRec.setBorder(false);
                    wkOcrRec.setBorder(true);
                }
            } else {
                wkOcrRec.MeisaiIndex++;
                wkOcrRec.setBorder(false);
                wkOcrRec.setBorder(true);
            }

            /* 以降の明細インデックスを振り直す */
            resetMeisaiIndex(newIndex + 1, wkOcrRec.MeisaiIndex+1, wkOcrRec);

            // Repaints, forgets the remembered row and analysis so the next focus gain reloads the
            // header and image, and returns focus to the same field.
            setModified(true);
            dispContents(TopIndex[Bodysu]);

            CurrentDataIndex = -1;
            PreCurrentDataIndex = -1;
            PreAnalyzeNo = new String[3];

            // フォーカスの制御
            pnlFG.fakeFocusGain(currComp);
            getCurrentCompo().requestFocus();
        }

    }

    /**
     * 参照ボタンの実装
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        /* Shift押下時は親クラスの処理を実行する。 */
        if (e != null && IsShiftPressed) {
            // Shift with a real event shows only the superclass reference.
            super.btnF4_actionPerformed(e);
            return;
        }

        /* ユーザーの選択範囲があれば選択を解除する */
        clearSelectedLine();

        // The superclass reference runs first, and the focused column then decides the extra
        // popup. The account columns close the account popup and open the account tree with the
        // same row's sub-account field, so one choice can fill both. The sub-account and
        // description columns open their own popup when one exists and the field is editable.
        super.btnF4_actionPerformed(e);

        // CurrentField is compared with whole column arrays, so each test asks which column has
        // focus.
        if (CurrentField == txtkarikamoku || CurrentField == txtkashikamoku) {

            PopupListKamoku.close();

            CAcRefText kamokuComp = null;
            if (CurrentField == txtkarikamoku) {
                kamokuComp = txtkarikamoku[CurrentIndex];

            } else {
                kamokuComp = txtkashikamoku[CurrentIndex];
            }

            CAcRefText hojokamokuComp = txthojokamoku[CurrentIndex];
            if (kamokuComp.getAcEditable()) {
                kamokuComp.requestFocus();
                showTree(kamokuComp, hojokamokuComp);
            }

        } else if (CurrentField == txthojokamoku) {
            CAcRefText comp = txthojokamoku[CurrentIndex];
            comp.requestFocus();
            if (PopupListHKamoku != null & comp.getAcEditable()) {
                comp.popup();
            }

        } else if (CurrentField == txttekiyo) {
            txttekiyo[CurrentIndex].requestFocus();
            if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable()) {
                txttekiyo[CurrentIndex].popup();
            }
        }
    }

    /**
     * ボタンが「連結」の場合は摘要連結、それ以外は未完了データを表示する。
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        /* ユーザーの選択範囲があれば選択を解除する */
        getCurrentCompo().requestFocus();
        // F6 does two jobs, after focus is returned to the current field and any selection is
        // cleared. With the IMAGE_PAT3 icon, which btnControl sets only while an editable
        // description field has focus, the focused record's description and both sides' accounts
        // and sub-accounts go to showTekiyo. The description list is then reloaded so a newly
        // registered entry can be chosen. Otherwise the incomplete-data dialog is shown and
        // raised.
        clearSelectedLine();

        /*ボタンが「連結」の場合 */
        if (btnF6.getIcon() == CAcConstant.IMAGE_PAT3) {

            if (CurrentField == txttekiyo) {
                CDenpyoLine denline = (CDenpyoLine) ((CPassBankDenpyoRec) MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu])).Meisai.get(0);
                //摘要結合処理
                showTekiyo(getCurrentCompo(), denline.Karikata.TekiyoText, denline.Karikata.Kamoku, denline.Karikata.Hojokamoku, denline.Kashikata.Kamoku, denline.Kashikata.Hojokamoku);

                //摘要マスタのREFARRAY更新 
                TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs); //部門で参照可能な摘要だけ
            }
        } else {
            //（UnCompleteDlg != null）  未完了リストダイアログを表示する 
            if (UnCompleteDlg != null) {
                // Opened with the arguments 0 and 1, the same as on the form's first activation.
                UnCompleteDlg.showDlg(0, 1);
                UnCompleteDlg.toFront();
            }
        }
    }

    /**
     * 摘要マスタを配列に追加する。
     */
    @Override
    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException {
        // Resets the voucher array's state with initializeDenpyo before adding the description
        // master; a failure is passed on to the caller unchanged.
        try {
            MyArray.initializeDenpyo();
            MyArray.addTekiyo(tekiyoMst);
        } catch (CAcException ee) {
            throw ee;
        }
    }

    /**
     * 取消ボタン 画面をクリアし、一行目にフォーカスを移す。
     */
    protected void btnF7_actionPerformed(ActionEvent e) {

        // ユーザーの選択範囲があれば選択を解除する
        clearSelectedLine();

        // Reset. assureModify asks about unsaved changes and aborts when the user cancels.
        // setClearScreen then rebuilds MyArray from the source vector, dropping every edit, and
        // focus goes to the first date field.
        if (!assureModify()) {
            return;
        }

        setClearScreen();

        //フォーカス、カーソルを一行目初項目にセットする
        txtdendt[0].requestFocus();

    }

    /**
     * 登録処理。
     */
    @Override
    protected void btnF8_actionPerformed(ActionEvent e) {

        // ユーザーの選択範囲があれば選択を解除する
        clearSelectedLine();
        // Save. putBackfocus settles the focused field before anything is checked. finalCheck
        // accepts everything here: rows are checked when they are ticked, and isF8enabled keeps F8
        // off until every filled row is ticked.
        putBackfocus();

        //最終チェックが満足しない場合リターンする
        if (!finalCheck()) {
            return;
        }

        //確認メッセージ確認ボックスを表示する
        int answer = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        // Cancelling the confirmation leaves the data and the screen as they were.
        if (answer != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }

        // Negative entries are turned round before saving; see beforeUpdate.
        beforeUpdate();

        // Cleared so that a failure left from an earlier attempt is not reported again. The wait
        // task stores any CAcException here because execute() cannot throw it, and the field is
        // read right after go() returns.
        CatchEx = null;
        //更新処理の開始
        setWaitCursor();
        getCurrentCompo().requestFocus();

        CAcWait wk = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    MyArray.update();
                } catch (CAcException ee) {
                    CatchEx = ee;
                }
            }
        };
        wk.go();

        if (CatchEx != null) {
            //エラーを表示して再表示する
            setNormalCursor();
            // On failure the error is shown, the rows are repainted and the form stays open.
            CMsgBox.show(this, CatchEx);
            dispContents(TopIndex[Bodysu]);
            //フォーカス、カーソル制御
            getCurrentCompo().requestFocus();
            return;
        }

        // Success marks the form as imported, shows message 302 and closes the form; isTorikomi
        // reports the flag.
        setNormalCursor();
        //取込済みにする
        IsTorikomi = true;
        CMsgBox.show(this, 302, "");
        //画面から離れる
        dispose();

    }

    /**
     * データを保存する前に、金額がマイナスの伝票の貸借を反転する。
     */
    private void beforeUpdate() {
        /* データ配列の最小インデクス(FIRST)と最大インデクス(LAST)を取得する。 */
        int firstIndex = MyArray.getMinIndex();
        // Walks every record from the array's first index up to, but not including, the upper
        // bound.
        int lastIndex = MyArray.getMaxIndex();

        for (int ii = firstIndex; ii < lastIndex; ii++) {

            CPassBankDenpyoRec denRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(ii);

            // A record with a negative amount has its two sides swapped and each side's amount
            // negated, e.g. a side holding -500 is rewritten as 500.
            if (denRec.getKingaku() < 0) {

                // The sides of the first line are swapped in place, so the line stays at index 0.
                CDenpyoLine line = (CDenpyoLine) denRec.Meisai.get(0);

                CShiwake oldKarikata = line.Karikata;

                line.Karikata = line.Kashikata;
                line.Kashikata = oldKarikata;

                // 金額、対象、借方
                convertKingaku(line.Karikata, denRec.DenDate, line.Karikata.Kingaku * -1);

                // 金額、対象、貸方
                convertKingaku(line.Kashikata, denRec.DenDate, line.Kashikata.Kingaku * -1);

                // Flipping the main-side flag keeps it pointing at the same account, which now
                // sits on the other side.
                denRec.hantenMainIsKarikata();
            }
        }

    }

    /**
     * F9ボタンの処理。
     * 
     */
    protected void btnF9_actionPerformed(ActionEvent e) {

        // F9 swaps which amount column holds deposits and repaints; the data is unchanged.
        clearSelectedLine();

        changeKingaku();
        //フォーカス、カーソルを制御する
        getCurrentCompo().requestFocus();
    }

    /**
     * 選択行の付箋を表示する。
     */
    protected void btnF11_actionPerformed(ActionEvent e) {
        // Opens the note of the focused record; nothing happens when focus is outside the rows.
        clearSelectedLine();
        if (CurrentIndex >= 0) {
            showFusen(CurrentIndex + TopIndex[Bodysu]);
        }
    }

    /**
     * 戻る
     */
    protected void btnF12_actionPerformed(ActionEvent e) {

        // 表示していたイメージを閉じる
        if (ImageControl != null) {
            // The image viewer is closed before the unsaved-changes question, so it is closed even
            // when the user chooses to stay.
            ImageControl.dispose();
        }

        //表示中の画面の状態を判断して、どう処理するかを決める
        if (!assureModify()) {
            //フォーカス、カーソル制御
            getCurrentCompo().requestFocus();
            return;
        }
        // dispose also saves the Enter direction and closes the incomplete-data dialog.
        dispose();
    }

    /*************************************************************
     * window eventの処理
     **********************/
    /**
     * key eventの処理をdispatchする。
     */
    protected void this_keyPressed(KeyEvent e) {
        // Passes the array's current bounds to the inherited key handler.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * ファイル「入票」
     */
    private void meiToroku_actionPerformed(ActionEvent e) {
        // Saving from the menu goes through the whole F8 path, including the confirmation.
        btnF8_actionPerformed(null);
    }

    /**
     * ファイル「一覧表示」
     */
    private void meiRefresh_actionPerformed(ActionEvent e) {
        // Reloads the masters through the inherited Refresh.
        Refresh();
    }

    /**
     * ファイル「閉じる」
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     * 編集メニュー「コピー」
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        // Copy, paste and cut go straight to the inherited line operations with true; btnControl
        // enables these items from isCopyEnabled, isPasteEnabled and isCutEnabled.
        lineCopy(true);
    }

    /**
     * 編集メニュー「貼付」
     */
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 編集メニュー「切取」
     */
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * 編集メニュー「削除」
     */
    private void meiLineDel_actionPerformed(ActionEvent e) {
        // Menu items call function-key handlers with a null event. Handlers that take the Shift
        // path only for a non-null event, such as this delete, therefore run this form's own
        // action from the menu.
        btnF3_actionPerformed(null);
    }

    /**
     * 編集メニュー「取消」
     */
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    /**
     * 集計メニュー「解析結果表示」
     */
    void meiResultHyoji_actionPerformed(ActionEvent e) {
        // Runs F6, which registers a description or shows the incomplete-data dialog depending on
        // its icon; btnControl renames this item to match.
        btnF6_actionPerformed(null);
    }

    /**
     * 集計メニュー「付箋」
     */
    private void meiFusen_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed(null);
    }

    /**
     * 付箋「前へ」
     */
    private void meiFusenUp_actionPerformed(ActionEvent e) {
        // Unlike the other menu items, the note jumps pass the real event on; those handlers do
        // not look at it.
        btnFusenup_actionPerformed(e);
    }

    /**
     * 付箋「次へ」
     */
    private void meiFusenDown_actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
    }

    /**
     * ヘルプ「Ｈｅｌｐ」
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * ヘルプ「バージョン情報」
     */
    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    /*************************************************************
     * Check||最終チェック＆自動仕訳の実装
     **********************/
    /**
     * 明細の行末処理。
     */
    protected boolean onBodyEndShori(int keyCode, int modifiers) {
        // Row-end handling with the array's current bounds.
        return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());

    }

    /*************************************************************
     * Check||編集ボタン制御の実装
     **********************/
    /**
     * フィールドの値が編集された時の処理。
     */
    @Override
    protected void onChangedShori(SyreLiaEvent e) {
        // 明細行から
        if (e.Index >= 0) {
            // Any change in a detail row marks the form modified. For a row checkbox, ticking
            // confirms every earlier record in order and unticking clears the clicked record and
            // all after it, so confirmed rows always form a run from the top.
            setModified(true);
            if (e.Source == chkkakunin) {
                if (chkkakunin[e.Index].isSelected()) {
                    // 先頭からチェックした行までを順に確認済みにする
                    int minIndex = MyArray.getMinIndex();
                    // Tick: walks from the first record, checking each unconfirmed one with
                    // convertTaishakuShiwake without a message box and marking it confirmed when
                    // it passes. The walk stops at the first blank record, at the first failure,
                    // or after the clicked row. Example: with TopIndex 10 and row 3 ticked,
                    // records up to 13 are confirmed.
                    int maxIndex = MyArray.getMaxIndex();

                    CErrInfo errInfo = null;
                    int lineIndex = 0;
                    for (int arrayIndex = minIndex; arrayIndex < maxIndex; arrayIndex++) {
                        CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                        // A blank record ends the data, so nothing after it is checked.
                        if (wkPreRec.isBlank()) {
                            break;
                        }
                        // 未選択の場合のみ仕訳をチェックする
                        if (!wkPreRec.IsSelect) {
                            CErrInfo tmp = convertTaishakuShiwake(arrayIndex, wkPreRec, false);

                            // エラー情報の保持
                            if (tmp != null) {
                                wkPreRec.IsSelect = false;
                                if (errInfo == null) {
                                    errInfo = tmp;
                                }
                            } else  {
                                wkPreRec.IsSelect = true;
                            }
                        }

                        // エラーメッセージボックスの表示
                        if (errInfo != null) {
                            // On the first failure the clicked box is cleared, the button states
                            // are refreshed and the error is shown at its field. Records confirmed
                            // before the failing one stay confirmed.
                            chkkakunin[e.Index].setSelected(false);
                            btnControl();
                            errInfo.showMsgBox(this);
                            return;
                        }

                        // 表示範囲内ならチェック表示を更新する
                        if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                            // lineIndex counts only rows on screen. Because the walk starts at the
                            // array's first record, lineIndex is 0 when arrayIndex reaches
                            // TopIndex.
                            chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);

                            // dispMeisaiCheck locks a confirmed row and restores the editable
                            // fields of an unconfirmed one.
                            dispMeisaiCheck(lineIndex, wkPreRec);

                            lineIndex++;

                        }

                        // チェックした行まで処理したら終了する
                        if (arrayIndex == TopIndex[Bodysu] + e.Index) {
                            break;
                        }
                    }

                } else {
                    // チェックを外した行以降をすべて未確認にする
                    int maxIndex = MyArray.getMaxIndex();

                    // Untick: clears confirmation from the clicked record up to the first blank
                    // one, updating each visible row from the clicked row down.
                    int lineIndex = e.Index;
                    for (int arrayIndex = TopIndex[Bodysu] + e.Index; arrayIndex < maxIndex; arrayIndex++) {
                        CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                        if (wkPreRec.isBlank()) {
                            break;
                        }
                        if (wkPreRec.IsSelect) {
                            wkPreRec.IsSelect = false;
                        }

                        if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                            chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);
                            dispMeisaiCheck(lineIndex, wkPreRec);

                            lineIndex++;
                        }
                    }
                }
            }

            // Button states depend on confirmation, since F8 needs every filled row confirmed, so
            // they are refreshed after every row change.
            btnControl();

        } else if (e.Source == chkHeader) {

            // Header checkbox. Ticking confirms all unconfirmed records the same way and stops at
            // the first failure; unticking clears every record up to the first blank one.
            setModified(true);

            // 全選択場合全選択に
            boolean arrangeAllRows = chkHeader.isSelected();
            int maxIndex = MyArray.getMaxIndex();
            int minIndex = MyArray.getMinIndex();

            CErrInfo errInfo = null;

            int lineIndex = 0;
            for (int arrayIndex = minIndex; arrayIndex < maxIndex; arrayIndex++) {
                CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                if (wkPreRec.isBlank()) {
                    break;
                }

                // 全解除の場合
                if (!arrangeAllRows) {
                    wkPreRec.IsSelect = false;
                }
                // 未選択の場合のみ仕訳をチェックする
                else if (!wkPreRec.IsSelect) {
                    CErrInfo tmp = convertTaishakuShiwake(arrayIndex, wkPreRec, false);

                    // エラー情報の保持
                    if (tmp != null) {
                        wkPreRec.IsSelect = false;
                        if (errInfo == null) {
                            errInfo = tmp;
                        }
                    } else {
                        wkPreRec.IsSelect = true;
                    }
                }

                // エラーメッセージボックスの表示
                if (errInfo != null) {
                    errInfo.showMsgBox(this);
                    return;
                }

                // 表示範囲内のみ表示を更新する
                if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                    chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);

                    dispMeisaiCheck(lineIndex, wkPreRec);

                    lineIndex++;
                }

            }
            // Focus goes back to the current field before the button states are refreshed.
            getCurrentCompo().requestFocus();
            btnControl();
        }
    }
/**
 * <p>
 * タイトル : 預金通帳明細データ変換処理フォーム
 * </p>
 * <p>
 * 説明 : 預金通帳明細データ変換処理を行う
 * </p>
 */

	/**
	 * onConfirmShori
	 * - 画面の項目から伝票配列の伝票オブジェクトへの反映を行う
	 * @param e SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent e)
	{
		// Confirms one field. The superclass runs first and NextCompo is cleared, so each check
		// below can set the next focus or leave it to the movement logic at the end; a check that
		// sets it to the current field keeps focus where it is.
		super.onConfirmShori(e);
		MyArray.hello();
		NextCompo = null;
		int i;
		int maxIndex;
		int minIndex;
		// Turns the on-screen row into an index in MyArray, e.g. TopIndex 10 and row 3 give 13. A
		// negative e.Index means the source is not a row field and fails the guard below.
		i = TopIndex[Bodysu] + e.Index;
		minIndex = MyArray.getMinIndex();
		maxIndex = MyArray.getMaxIndex();

		// 前行の項目をコピーしたかどうか
		boolean next_kamoku_copy = false;

		// Only a detail row that maps to an existing record is handled.
		if ((e.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
		{
			COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i);
			// Item copy. On Enter without Alt, with copying switched on for the passbook frame,
			// for a filled record that is not the first, an empty field takes the value of the
			// same field in the record above. The returned flag is passed to the field's check as
			// its force or keep argument.
			boolean itemc = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_PASSBANK);
			// 項目コピー機能がONの場合
			if(
					(e.Command.equals("ENTER")) &&
					(itemc) &&
					//AltKeyが押されていないときのみ実行する
					(!e.isWithAltKey()) &&
					(i > 0)  &&
					(!rec.isBlank())
			)
			{
				COCRImageMst.CPassBankDenpyoRec prerec  = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i - 1);

				// --------------------------------
				// prerecからrecへコピー
				// --------------------------------
				if (e.Source == txtdendt)
					next_kamoku_copy = copyPretxtdendt(e,prerec,rec);
				else if(e.Source == txtkarikamoku)
					next_kamoku_copy = copyPretxtKamoku(txtkarikamoku[e.Index],true,prerec,rec);
				else if (e.Source == txtkaribumon)
					next_kamoku_copy = copyPretxtBumon(txtkaribumon[e.Index],true,prerec,rec);
				else if (e.Source == txtkashikamoku)
					next_kamoku_copy = copyPretxtKamoku(txtkashikamoku[e.Index],false,prerec,rec);
				else if (e.Source == txtkashibumon)
					next_kamoku_copy = copyPretxtBumon(txtkashibumon[e.Index],false,prerec,rec);
				else if (e.Source == txthojokamoku)
					next_kamoku_copy = copyPretxtHKamoku(txthojokamoku[e.Index],rec.MainIsKarikata(),prerec,rec);
				else if (e.Source == txttekiyo)
					next_kamoku_copy = copyPretxtTekiyo(txttekiyo[e.Index],prerec,rec);

			}

			if (e.Source == txtdendt)
			{
				// After the date check, Enter in across mode moves to the first editable
				// department column when departments are shown, otherwise to the description. Down
				// mode leaves NextCompo to the movement logic below.
				checktxtdendt(e,rec);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (mDspMode == displayBumonCase)
						{
							if (txtkaribumon[e.Index].getAcEditable())
								NextCompo = txtkaribumon[e.Index];
							else if (txtkashibumon[e.Index].getAcEditable())
								NextCompo = txtkashibumon[e.Index];
						}
						if (NextCompo == null)
							NextCompo = txttekiyo[e.Index];
					}
			}
			else if (e.Source == txtkarikamoku)
			{
				// Debit account check. The row's sub-account field is passed because changing the
				// account can clear it.
				checktxtKamoku(e, txtkarikamoku[e.Index],
								txthojokamoku[e.Index], rec, true,
								next_kamoku_copy
				);
			}
			else if (e.Source == txtkaribumon)
			{
				// Debit department. In across mode focus moves to the credit department when it is
				// editable, otherwise to the description.
				checktxtBumon(e, txtkaribumon[e.Index], rec, true);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (txtkashibumon[e.Index].getAcEditable())
							NextCompo = txtkashibumon[e.Index];
						else
							NextCompo = txttekiyo[e.Index];
					}
			}
			else if (e.Source == txtkashikamoku)
			{
				checktxtKamoku(e, txtkashikamoku[e.Index],
								txthojokamoku[e.Index], rec, false,
								next_kamoku_copy
				);
			}
			else if (e.Source == txtkashibumon)
			{
				checktxtBumon(e, txtkashibumon[e.Index], rec, false);
			}
			else if (e.Source == txthojokamoku)
			{
				checktxtHojokamoku(e, txthojokamoku[e.Index], rec, next_kamoku_copy);
			}
			else if (e.Source == txttekiyo)
			{
				checktxtTekiyo(e, rec , next_kamoku_copy );
			}
			else if (e.Source == txtleftkingaku)
			{
				// Both amount columns go to the same check, which also detects a change of
				// direction.
				checktxtKingaku(e,rec);
			}
			else if (e.Source == txtrightkingaku)
			{
				checktxtKingaku(e,rec);
			}
			else if (e.Source == txtzandakayomitori)
			{
				// 残高変更処理
				checktxtZandakaYomitori(e,rec);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (txthojokamoku[e.Index].getAcEditable())
							NextCompo = txthojokamoku[e.Index];
					}
			}
			//	移動処理
			// エラーなしで処理が実行された場合は上下移動を実施する
			if ((NextCompo == null) && (e.Index >= 0) && (e.Command.equals("ENTER")))
				// 	上下移動
				if (moveVertically(e.Source))
				{
					// Down mode: getNextFocusablePosition finds the next cell that can take focus.
					// A position on screen maps directly to its row; one off screen goes through
					// getScrIndexReDisp, which scrolls.
					CPositionInfo pos = getNextFocusablePosition(i,getItemChar(e.Source));
					JComponent complists[] = getComponent(pos);

					if ((pos.Dataindex >= (TopIndex[Bodysu])) &&
							(pos.Dataindex < (TopIndex[Bodysu] + MaxMeisai)))
					{
						// 表示範囲から選択された場合
						NextCompo = complists[pos.Dataindex
								- (TopIndex[Bodysu])];
					}
					else
					{
						// 表示範囲外の場合、スクロールを行う
						NextCompo = complists[getScrIndexReDisp(pos.Dataindex)];
					}
				}
				else if ((e.Source == txtzandakayomitori)
						|| (e.Source == txthojokamoku))
				{
					// 最終行の場合は1行スクロールして先に進む
					if (e.Index == (MaxMeisai - 1))
					{
						// On the last screen row the rows scroll by one record so the next
						// record's date can take focus, unless the focused record is already the
						// last. From other rows focus drops to the next row's date.
						if (CurrentDataIndex < (MyArray.getMaxIndex() - 1))
						{
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtdendt[MaxMeisai - 1];
						}
						else
						{
							// The last record stays on its own date field instead of scrolling
							// past the data.
							NextCompo = txtdendt[e.Index];
						}
					}
					else
						NextCompo = txtdendt[CurrentIndex + 1];
				}

			// コンポーネントに変更があった場合、入力済み状態とする
			if (e.ChangeFlg)
			{
				// A changed field marks the form modified and asks the array to update record i.
				setModified(true);
				MyArray.update(i);
			}
		}

		// 繰越残高の入力処理
		if (e.Source == txtHZandakaKn)
		{
			// Opening balance: the value is reformatted and stored in TopZandaka, which
			// iTopZandaka returns to the record calculations. The first record's amount is then
			// recomputed with no record above it, and written to the screen only when record 0 is
			// the top row.
			long lTopZandaka = txtHZandakaKn.getLong();
			txtHZandakaKn.setLong(lTopZandaka);
			// 画面入力された繰越残高を保持する
			TopZandaka = lTopZandaka ;

			COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(0);

			// 伝票データ（この場合は１行目）が有効な場合のみ金額を再計算
			if (!rec.isBlank())
			{
				rec.resetKingaku(iTopZandaka, null) ;

				//画面へ反映
				if(TopIndex[Bodysu] == 0)
				{
					CAcKingakuText wtxtLeft = getNyukinText(0);
					CAcKingakuText wtxtRight = getShukkinText(0);

					CAcKingakuText wktxt = ((rec.IsNyukin()) ? wtxtLeft : wtxtRight);
					wktxt.setLong(rec.getKingaku());
				}
			}

			// Focus stays on the opening balance field.
			NextCompo = getCurrentCompo();
		}

	}

	/**
	 * onEnteredShori
	 * - 選択が行われた際に呼ばれる
	 * @param e SyreLiaEvent
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Enter on a button. The note button opens the note only when F11 is enabled. The
		// direction, layout and image buttons act and then return focus to the current field. The
		// superclass handler then runs for every source.
		if (e.Source == btnfusen)
		{
			if (btnF11.isEnabled())
				showFusen(e.Index + TopIndex[Bodysu]);
			NextCompo = btnfusen[CurrentIndex];
		}
		else if (e.Source == btnDirection)
		{
			// 入力方向を切り替える
			DirectionNormal = !DirectionNormal;
			// ボタンの表示を設定する
			dispDirectionText();
			// 次のフォーカス移動先を決定する
			NextCompo = getCurrentCompo();
		}
		else if (e.Source == btnShowImage)
		{
			//イメージ全体を表示
			try
			{
				// Shows the whole image; a failure is reported and focus still returns to the
				// current field.
				ImageControl.doZentaiHyoji();
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this,ex);
			}

			NextCompo = getCurrentCompo();
		}
		else if (e.Source == btnKirikae)
		{
			// 入出の切替を行う
			btnKirikae_entered();
			// btnKirikae_entered has already moved focus to the date and repainted.
			NextCompo = getCurrentCompo();

		} else if(ImageControl.isMyButton(e.Source)){
			try
			{
				// Other image buttons are handed to the controller, and any CAcException it throws
				// is shown in a message box.
				ImageControl.onEnteredShori(e);
			} catch (CAcException ex)
			{
				CMsgBox.show(this, ex);
			}
			NextCompo = getCurrentCompo();

		}

		return super.onEnteredShori(e);
	}

	/**
	 * isCurrentSet
	 * : 選択された項目をカレント位置に設定するか判定する<br>
	 * 　　　しない場合は、選択されても index に影響しない<br>
	 *
	 * @param e SyreLiaEvent
	 * @return boolean
	 */
	protected boolean isCurrentSet(SyreLiaEvent e)
	{
		// Buttons that act on the screen as a whole must not change the current row, so they are
		// excluded here.
		return ((!ImageControl.isMyButton(e.Source))
				&& (e.Source != btnShowImage)
				&& (e.Source != btnDirection)
				&& (e.Source != btnKirikae));

	}

	/**
	 * isCurrentSet
	 * 　- 選択された項目をカレント位置に設定するか判定する
	 * 　　　しない場合は、選択されても index に影響しない
	 * @param e SyreLiaEvent
	 * @param comp IAcComponent
	 * @return boolean
	 */
	protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent comp)
	{
		// 前残、ヘッダｺﾝﾎﾟｰﾈﾝﾄの場合は選択されてもカレント位置には影響しない
		return ((comp != txtHZandakaKn)
				&& (comp != chkHeader));
	}

	/**
	 * onFocusLostShori
	 * - フォーカスを失う際の処理を行う
	 * @param e SyreLiaEvent
	 */
	protected void onFocusLostShori(SyreLiaEvent e)
	{
		// 前回の伝票行と分析情報Noを保持する
		if (e.Index >= 0)
		{
			// Before focus leaves a detail row, the row's array index and the store, image and
			// analysis numbers of its OCR link are remembered. onFocusGetShori compares them so it
			// can skip reloading the image when the next row shows the same analysis. Outside the
			// rows both are reset.
			PreCurrentDataIndex = CurrentDataIndex;
			int i = TopIndex[Bodysu] + e.Index;
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();
			if ((e.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
			{
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(TopIndex[Bodysu] + e.Index);
				if(rec != null && rec.MstLinkOnject != null)
				{
					COCRImageMst.CAnalyzeRec ohNo = (COCRImageMst.CAnalyzeRec) rec.MstLinkOnject;
					// The three numbers identify one OCR analysis; rows of the same analysis share
					// an image.
					PreAnalyzeNo = new String[]{ ohNo.StoreNo, ohNo.ImageNo, ohNo.AnalyzeNo};
				}
				else
				{
					PreAnalyzeNo = new String[3];
				}
			}
			else
			{
				PreAnalyzeNo = new String[3];
			}
		}
		else
		{
			PreCurrentDataIndex = -1;
			PreAnalyzeNo = new String[3];
		}

		//ｴﾗｰﾗﾍﾞﾙの削除
		pnlFG.eraseErrMsg();

		// 前回のポップアップサーチリストの消去
		if ( (!(e.Source instanceof CAcRefText)) &
				(!(e.Source instanceof CAcRefText[])) )
		{
			// Only reference fields carry a popup list. For those the list is detached on leaving,
			// so the list built for this field is not left attached.
			return;
		}

		CAcRefText curTxt = null;
		{
			if (e.Source instanceof CAcRefText)
				curTxt = (CAcRefText) e.Source;
			else
				curTxt = ((CAcRefText[]) e.Source)[e.Index];
		}
		curTxt.setPopupList(null);
	}

	/**
	 * onFocusGetShori
	 * 　- フォーカス取得時の処理を行う
	 * @param e SyreLiaEvent
	 */
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		// Focus entry. Any line selection is cancelled first. When focus lands on a different
		// record than before and that record's OCR link has another analysis key, the header
		// account names and the image are reloaded; a record without a link, or focus outside the
		// rows, clears them. The popup list for the focused column is then rebuilt for the
		// record's date, and the button states are refreshed.
		LineIsSelected = false;
		SelLineStart = -1;
		SelLineEnd = -1;

		super.onFocusGetShori(e);

		//移動先が表示されている伝票行の場合
		if (CurrentIndex >= 0)
		{
			// CurrentDataIndex is the array index of the focused row, computed after the
			// superclass has handled the event.
			this.CurrentDataIndex = e.Index + TopIndex[Bodysu];
			if(PreCurrentDataIndex != this.CurrentDataIndex)
			{
				//------------------------------------------------------------------
				//移動先の伝票行にリンクしている分析情報の科目情報、画像の表示更新
				//------------------------------------------------------------------
				int i = TopIndex[Bodysu] + e.Index;
				int minIndex = MyArray.getMinIndex();
				int maxIndex = MyArray.getMaxIndex();
				if ((e.Index >= 0) &&
					(i >= minIndex) &&
					(i < maxIndex))
				{
					COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);

					if(rec != null && rec.MstLinkOnject != null)
					{
						COCRImageMst.CAnalyzeRec olNo = (COCRImageMst.CAnalyzeRec) rec.MstLinkOnject;

						// 前回の行と分析情報が異なる場合のみ表示を更新する
						if (!olNo.StoreNo.equals(PreAnalyzeNo[0])
								|| !olNo.ImageNo.equals(PreAnalyzeNo[1])
								|| !olNo.AnalyzeNo.equals(PreAnalyzeNo[2]))
						{
							// ヘッダ科目･補助科目を保持
							HeaderKamoku = rec.MainKamokuRec;
							HeaderHojoKamoku = rec.MainHojokamokuRec;

							// The header account of a linked row must be non-null here. The
							// sub-account label is cleared when no sub-account exists.
							lblHKamokuMeisho.setText(HeaderKamoku.HyojiMeisho);
							if (HeaderHojoKamoku != null)
							{
								lblHHojoMeisho.setText(HeaderHojoKamoku.HyojiMeisho);
							}
							else
							{
								lblHHojoMeisho.setText("");
							}

							//ｲﾒｰｼﾞの取得/表示
							try
							{
								// Fetches the image file for the analysis through CAcOCRManager,
								// using the cache when UseCache is set. On failure the image is
								// cleared and the header names already set remain.
								String imgPath = CAcOCRManager.getImage(
										olNo.StoreNo,
										olNo.ImageNo,
										olNo.AnalyzeNo,
										UseCache);

								// The controller gets the downloaded path and the names and
								// numbers it shows in the two header labels.
								ImageControl.setFilePath(imgPath, olNo.FileName, olNo.StoreNo, olNo.ImageNo,olNo);
								lblFileName1.setText(ImageControl.getImageInfo1());
								lblFileName2.setText(ImageControl.getImageInfo2());
							} catch (CAcException ex)
							{
								clearImage();
							}
						}
					}else{
						//画像リンクなし行の場合イメージ消去
						clearImage();
						HeaderKamoku = null;
						HeaderHojoKamoku = null;
						lblHKamokuMeisho.setText("");
						lblHHojoMeisho.setText("");

					}
				}
			}
		} else
		{
			clearImage();
			//	ヘッダ科目等はｸﾘｱ
			HeaderKamoku = null;
			HeaderHojoKamoku = null;

			lblHKamokuMeisho.setText("");
			lblHHojoMeisho.setText("");

		}

		// フォーカスを取得したのテキストボックスデータに応じて
		// 使用マスタ群を再設定する
		if (CurrentIndex >= 0)
		{
			int i = TopIndex[Bodysu] + e.Index;
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();
			if ((e.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
			{
				//-------------------------------------------
				//移動先の行の伝票の取出し
				//-------------------------------------------
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);
				if (rec != null && !rec.isBlank())
				{
					// The date comes from the row's text. It is null unless it passes the date and
					// fiscal-year checks, and the lists are then built without a date.
					CDateRec hidukeDate = getDenpyoDate();
					// 科目検索リスト取得・フォーカス取得したのが左借方科目or右貸方科目の場合
					if ((e.Source == txtkarikamoku) || (e.Source == txtkashikamoku))
					{
						// フォーカスを取得した科目テキストボックス取得
						CAcRefText curTxt;
						if (e.Source == txtkarikamoku)
							curTxt = txtkarikamoku[e.Index];
						else
							curTxt = txtkashikamoku[e.Index];

						// An empty account list clears the field and shows the missing-master
						// error label instead of a popup.
						if (KamokuArray != null && KamokuArray.size() > 0)
						{
							// 指定された日付を元に新しい科目検索リストを生成
							PopupListKamoku = new CPopupRefSortList(this,
									KamokuArray, hidukeDate);

							// 新しい科目検索リストをバインドする
							curTxt.setPopupList(PopupListKamoku);

						} else
						{
							// 科目マスタのデータがなくエラーの場合

							curTxt.setText("");
							setErrMsgLabel(curTxt, CMessages.getMessage(9),
									CMessages.getMessage(10));
						}
					}

					// 部門検索リスト取得・フォーカス取得したのが左借方部門or右貸方部門の場合
					if ((e.Source == txtkaribumon) || (e.Source == txtkashibumon))
					{
						// フォーカスを取得した部門テキストボックス取得
						CAcRefText curTxt;
						if (e.Source == txtkaribumon)
							curTxt = txtkaribumon[e.Index];
						else
							curTxt = txtkashibumon[e.Index];
						// 新しい部門検索リストを生成
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

						// 新しい部門検索リストを設定する
						//部門マスタのデータがある場合
						if ((BumonArray != null) && (BumonArray.size() > 0))
						{
							// The department list is reloaded on every focus and filtered by
							// getValidInpBumonArray.
							PopupListBumon = new CPopupRefSortList(this,
									BumonArray, hidukeDate);
							curTxt.setPopupList(PopupListBumon);
						} else
						{
							// 部門マスタのデータがなくエラーの場合
							curTxt.setText("");
							setErrMsgLabel(curTxt, CMessages.getMessage(9),
									CMessages.getMessage(12));
						}
					}

					// 補助科目検索リスト取得・フォーカス取得したのが補助科目の場合
					if (e.Source == txthojokamoku)
					{
						CAcRefText mnKamokuCnd;
						// The sub-account belongs to the counter side: if the main account is
						// debit, the credit account decides the list, otherwise the debit account.
						// The list is built only when that account is filled and the sub-account
						// field is editable, and it is narrowed to sub-accounts the summary
						// departments may refer to.
						mnKamokuCnd = (rec.MainIsKarikata())?
								txtkashikamoku[e.Index]:
									txtkarikamoku[e.Index];

						// フォーカスを取得した補助科目テキストボックス取得
						CAcRefText curTxt;
						curTxt = txthojokamoku[e.Index];

						//科目選択状態での場合、選択科目の補助科目情報から取得する
						if ((mnKamokuCnd.getRefRec() != null) &&
								(!CSjis.AcTrim(mnKamokuCnd.getText()).equals("")) &&
								(curTxt.getAcEditable()))
						{
							//補助科目の取得（集計部門で絞り込む）
							HKamokuArray = CRefTables.getHojokamoku(
									(mnKamokuCnd.getRefRec()).ID,hidukeDate).canReferByBumon(
									RefTables,MySumBumonCDs);

							if ((HKamokuArray != null) && (HKamokuArray.size() > 0))
							{
								// 指定された日付を元に補助科目検索リストを生成
								PopupListHKamoku = new CPopupRefSortList(this,
										HKamokuArray, hidukeDate);

								curTxt.setPopupList(PopupListHKamoku);
							} else
							{
								// 補助科目マスタのデータがなくエラーの場合
								curTxt.setText("");
								setErrMsgLabel(curTxt, CMessages.getMessage(9),
										CMessages.getMessage(11));
							}
						}
					}

					// 摘要検索リスト取得・フォーカス取得したのが摘要の場合
					// フォーカスを取得したのが摘要ボックス且つ摘要検索リストが存在
					if ((e.Source == txttekiyo) &&
							(TekiyoArray != null) &&
							(TekiyoArray.size() > 0))
					{
						// 摘要呼び出し時に科目、補助科目からの絞込みを行う
						CRefArray TekiyoArray2;

						TekiyoArray2 = TekiyoArray;

						CRefArray SrchRefArray;

						// 借方科目ID 借方補助科目ID 貸方科目ID 貸方補助科目IDに対応する
						// レコードを構築する
						CRefRec wKarikBumonRec = null;
						CRefRec wKarikmKmkRec = null;
						CRefRec wKasikmKmkRec = null;
						CRefRec wKasikBumonRec = null;

						// Descriptions are narrowed by the main account and the header
						// sub-account, passed in the main side's first and second positions; the
						// counter side's two positions are passed as null. The popup is replaced
						// only when the narrowed list is not empty.
						CRefRec wMainKmkRec = (rec.MainIsKarikata()) ?
								txtkarikamoku[e.Index].getRefRec() :
									txtkashikamoku[e.Index].getRefRec();

								// 補助科目
								CRefRec wHojoKmkRec = HeaderHojoKamoku;

								if (rec.MainIsKarikata())
								{
									wKarikmKmkRec = wMainKmkRec;
									wKarikBumonRec = wHojoKmkRec;
								} else
								{
									wKasikmKmkRec = wMainKmkRec;
									wKasikBumonRec = wHojoKmkRec;
								}

								// CTekiyoChooserを生成し摘要を絞り込む
								SrchRefArray = new CTekiyoChooser(TekiyoArray2)
								.getTekiyoArrayExact(
										((wKarikmKmkRec == null) ? null : wKarikmKmkRec.ID),
										((wKarikBumonRec == null) ? null : wKarikBumonRec.ID),
										((wKasikmKmkRec == null) ? null : wKasikmKmkRec.ID),
										((wKasikBumonRec == null) ? null : wKasikBumonRec.ID));

								// 絞込みを行った摘要を摘要ポップアップリストのデータとして設定する
								if ((SrchRefArray != null) &&
										(SrchRefArray.size() > 0))
								{
									PopupListTekiyo = new CPopupRefSortList(this,
											SrchRefArray, hidukeDate);


									txttekiyo[e.Index]
									          .setPopupList(PopupListTekiyo);
								}
					}
				}
			}
		}
		//	ファンションキーの設定
		btnControl();
	}

	/**
	 * setFirststate - 初期化各メソッド呼出
	 */
	protected void setFirststate()
	{
		//カレント項目の設定
		PreCurrentIndex = Integer.MIN_VALUE;
		// Initial state: shown, mode 1, modified. The array is filled from the source vector
		// before record 0 is read, and the header account names come from record 0, whose main
		// account must not be null. Deposits start in the left column, and the Enter direction is
		// read from the saved setting.
		IsHyoji = true;
		ExecMode = 1;
		setModified(true);

		//表示関係の設定
		btnControl();

		//配列の初期化
		initMyArray();

		// 入出テキストの色を設定し、金額のラベルを設定する
		pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		IsLeftNyukin = true;
		resetKingakuLabel();

		//ヘッダ科目(先頭レコード)の取得
		COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(0);
		// Record 0 sets the header account at start; onFocusGetShori replaces it as focus moves
		// between analyses.
		HeaderKamoku = rec.MainKamokuRec;
		HeaderHojoKamoku = rec.MainHojokamokuRec;
		lblHKamokuMeisho.setText(HeaderKamoku.HyojiMeisho);
		if (HeaderHojoKamoku != null)
		{
			lblHHojoMeisho.setText(HeaderHojoKamoku.HyojiMeisho);
		}
		// 保存された入力方向を設定する
		DirectionNormal = readSavedDirectionFlg();
		// The saved direction also sets the direction button's caption.
		dispDirectionText();
	}

	/**
	 * 
	 * dispContents - 行表示処理
	 * @param topIndex int 新しい先頭行のインデックス
	 */
	protected void dispContents(int topIndex)
	{
		// 前残コンポーネントのフォーカスを失う時の処理
		JComponent cmp;
		// Repaints the 24 rows from topIndex. Focus is parked while the fields change and then
		// given back. Rows past the array's end get new blank records appended to MyArray, so each
		// visible row has a record behind it; e.g. 20 records shown from 0 grow the array to 24.
		cmp = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		int maxIndex = MyArray.getMaxIndex();
		//行データの表示
		for (int i = 0; i < MaxMeisai; i++)
		{
			if ((i + TopIndex[Bodysu]) < maxIndex)
			{
				//表示データがある場合
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i + TopIndex[Bodysu]);
				if (!rec.isBlank())
					dispLine(i, rec);
				else
					dispBlankLine(i);
			} else
			{
				//表示データがない場合はブランクとし、配列にもデータを追加する
				COCRImageMst.CPassBankDenpyoRec rec = new COCRImageMst.CPassBankDenpyoRec();
				setDenpyoLine(rec);
				MyArray.add(rec);
				dispBlankLine(i);
			}
		}

		//Label,TextField標記色を設定する
		set();

		// 前残コンポーネントのフォーカスを得る時の処理
		pnlFG.fakeFocusGain(cmp);

		// A fresh field resets the running balance that dispLine chains in balance mode, so the
		// next repaint starts its chain at row 0.
		zenZandakaYomitori = new CAcKingakuText();
	}

	/**
	 * Paints one filled record into screen row i.
	 */
	protected void dispLine(int i, COCRImageMst.CPassBankDenpyoRec data) {
		//付箋を表示する。
		CFusenRec wFusen = ((CDenpyoLine)data.Meisai.get(0)).Fusen;

		// The note icon is chosen by Style + 2; no note, or a negative style, shows icon 0.
		if (wFusen != null && wFusen.Style > -1) {
			if (wFusen.Style > -1) {
				short wIdx = wFusen.Style;
				btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[wIdx + 2]);
			}
		} else {
			btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
		}

		// A record without a date shows an empty date field.
		txtdendt[i].setText((data.DenDate != null) ? data.DenDate.format() : ""); // 日付

		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		// setRefRec2 shows each side's account and department from the record's first line.
		txtkarikamoku[i].setRefRec2(line.Karikata.Kamoku); // 借方科目
		txtkaribumon[i].setRefRec2(line.Karikata.Bumon); // 借方部門
		txtkashikamoku[i].setRefRec2(line.Kashikata.Kamoku); // 貸方科目
		txtkashibumon[i].setRefRec2(line.Kashikata.Bumon); // 貸方部門
		// The sub-account column shows the counter side's sub-account: credit when the main
		// account is debit, debit otherwise.
		if (data.MainIsKarikata()) {
			// 補助科目は貸方(借方がメイン科目)
			txthojokamoku[i].setRefRec2(line.Kashikata.Hojokamoku);
		} else {
			// 借方(貸方がメイン科目)
			txthojokamoku[i].setRefRec2(line.Karikata.Hojokamoku);
		}
		// 入金・出金
		CAcKingakuText nyukinText = this.getNyukinText(i);
		CAcKingakuText shukkinText = this.getShukkinText(i);
		// Only the column that matches the record's direction shows the amount; the other shows 0.
		if (data.IsNyukin()) {
			nyukinText.setLong(data.getKingaku());
			shukkinText.setLong(0);
		} else {
			shukkinText.setLong(data.getKingaku());
			nyukinText.setLong(0);
		}

		// 明細毎に残高を計算する
		if (this.calcType == 1) {
			// Balance mode recomputes the balance on screen. Row 0 shows the stored read balance,
			// and each later row shows the previous row's balance plus deposit minus withdrawal,
			// which is written back into the record. Example: 1000 above, deposit 300 and
			// withdrawal 0 give 1300.
			if (i == 0) {
				// 先頭行は読取残高をそのまま使う
				this.txtzandakayomitori[i].setLong(data.ZandakaYomitori);
			} else {
				this.txtzandakayomitori[i].setLong(zenZandakaYomitori.getLong()
						+ nyukinText.getLong() - shukkinText.getLong());
			}
			// The chain now refers to this row's field, not a copy of its value, so the next row
			// reads it.
			zenZandakaYomitori = this.txtzandakayomitori[i];
			data.ZandakaYomitori = this.zenZandakaYomitori.getLong();
		} else {
			this.txtzandakayomitori[i].setLong(data.ZandakaYomitori);
		}

		txttekiyo[i].setText(line.Karikata.TekiyoText); // 摘要
		// The description shown is the debit side's; checktxtTekiyo and copyPretxtTekiyo write
		// both sides alike.
		txttekiyo[i].setRefRec(line.Karikata.Tekiyo);

		// The checkbox mirrors IsSelect and is re-enabled, because dispBlankLine disables it on
		// empty rows.
		chkkakunin[i].setSelected(data.IsSelect);
		chkkakunin[i].setEnabled(true);

		// モード設定
		this.dispMeisaiCheck(i, data);

		if (data != null && data.MstLinkOnject != null) {
			COCRImageMst.CAnalyzeRec rec = (COCRImageMst.CAnalyzeRec) data.MstLinkOnject;

			// Every twelfth analysis line (MeisaiIndex 0, 12, 24 and so on) gets the page-change
			// colour. The row number shows MeisaiIndex + 1, e.g. 1, 13, 25.
			if (rec.MeisaiIndex % 12 == 0) {
				// 背景色をページ切り替えの行の色に
				this.dispLineColor(i, CAcConstantChobo.COLOR_BODY3);
			} else {
				// 背景色を通常色に
				this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);
			}

			lbldatano[i].setText(String.valueOf(rec.MeisaiIndex + 1));
		} else {
			// 背景色を通常色に
			this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);

			lbldatano[i].setText("");
		}
		
		// ビジュアルを適用する。
		this.setVisibleByMode(i);
	}

	/**
	 * 行色設定
	 */
	private void dispLineColor(int i, Color repColor) {
		// Sets one background on every text field of row i; the checkbox, note button and row
		// number keep theirs.
		this.txtdendt[i].setBackground(repColor);
		this.txtkarikamoku[i].setBackground(repColor);
		this.txtkaribumon[i].setBackground(repColor);
		this.txtkashikamoku[i].setBackground(repColor);
		this.txtkashibumon[i].setBackground(repColor);
		this.txthojokamoku[i].setBackground(repColor);
		this.txtleftkingaku[i].setBackground(repColor);
		this.txtrightkingaku[i].setBackground(repColor);
		this.txtzandakayomitori[i].setBackground(repColor);
		this.txttekiyo[i].setBackground(repColor);
	}

	/**
	 * Empties row i and disables it: no note icon or note button, no checkbox, fields locked
	 * through the field group, default colour, then the layout for the current mode.
	 */
	protected void dispBlankLine(int i) {
		// すべて空白にする。
		this.blankEachItems(i);
		this.btnfusen[i].setIcon(null);
		// Blank rows have no note button to click.
		this.btnfusen[i].setEnabled(false);
		this.pnlFG.changeMode(i, false, null);
		this.chkkakunin[i].setEnabled(false);

		// 色をリセット
		this.dispLineColor(i, CAcConstantChobo.COLOR_BODY_ODD1);
		
		// ビジュアルを適用する。
		this.setVisibleByMode(i);
	}

	/**
	 * Clears the row's values. The note icon set here is replaced with none by dispBlankLine right
	 * after.
	 */
	protected void blankEachItems(int i) {
		this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		this.txtdendt[i].setText("");

		this.txtkarikamoku[i].setRefRec2(null);
		this.txtkaribumon[i].setRefRec2(null);
		this.txtkashikamoku[i].setRefRec2(null);
		this.txtkashibumon[i].setRefRec2(null);
		this.txthojokamoku[i].setRefRec2(null);
		this.txttekiyo[i].setRefRec2(null);

		this.txtleftkingaku[i].setLong(0);
		this.txtrightkingaku[i].setLong(0);
		this.txtzandakayomitori[i].setLong(0);

		this.chkkakunin[i].setSelected(false);
		this.lbldatano[i].setText("");
	}

	/**
	 * Puts the scroll bar at the top row, with 24 rows visible and the array's bounds as its
	 * range.
	 */
	private void set() {
		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
				MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * A confirmed record's row is locked with the read-only colour. An unconfirmed one is
	 * unlocked, but its main-side account stays locked. The sub-account is editable when the
	 * counter account has sub-accounts, each department when its account uses departments on the
	 * record's date, and the amounts follow setKingakuTextEditable.
	 */
	private void dispMeisaiCheck(int i, COCRImageMst.CPassBankDenpyoRec data) {
		if (data.IsSelect) { // [mode] チェックしたとき
			this.pnlFG.changeMode(i, false, CAcConstant.COLOR_RMODECHAR);
		} else {
			this.pnlFG.changeMode(i, true, CAcConstant.COLOR_MMODECHAR);
			this.btnfusen[i].setEnabled(true);

			// 借方科目・貸方科目
			// メイン科目側は編集不可にする。
			if (data.MainIsKarikata()) {
				pnlFG.changeMode(i, txtKariKamoku, false, CAcConstant.COLOR_RMODECHAR);
				pnlFG.changeMode(i, txtKashiKamoku, true, CAcConstant.COLOR_MMODECHAR);
			} else {
				pnlFG.changeMode(i, txtKashiKamoku, false, CAcConstant.COLOR_RMODECHAR);
				pnlFG.changeMode(i, txtKariKamoku, true, CAcConstant.COLOR_MMODECHAR);
			}

			CDenpyoLine mainLine = (CDenpyoLine) data.Meisai.get(0);

			// 補助科目[編集可]
			// （メイン科目の相手側の科目で判断する）
			boolean pwEdit = false;
			if (data.MainIsKarikata()) {
				if (mainLine.Kashikata.Kamoku != null) {
					pwEdit = mainLine.Kashikata.Kamoku.hasHojokamoku();
				}
			} else {
				if (mainLine.Karikata.Kamoku != null) {
					pwEdit = mainLine.Karikata.Kamoku.hasHojokamoku();
				}
			}
			this.txthojokamoku[i].setAcEditable(pwEdit);

			// 部門の編集可否は科目に依存
			boolean kariEdit = false;
			boolean kashiEdit = false;

			if (mainLine.Karikata.Kamoku != null
					&& mainLine.Karikata.Kamoku.hasBumon(data.DenDate)) {
				kariEdit = true;
			}
			if (mainLine.Kashikata.Kamoku != null
					&& mainLine.Kashikata.Kamoku.hasBumon(data.DenDate)) {
				kashiEdit = true;
			}

			// 部門[編集可]
			this.pnlFG.changeMode(i, this.txtKariBumon, kariEdit,
					CAcConstant.COLOR_MMODECHAR);
			this.pnlFG.changeMode(i, this.txtKashiBumon, kashiEdit,
					CAcConstant.COLOR_MMODECHAR);

			this.setKingakuTextEditable(i);
		}
	}

	@Override
	protected void btnControl() {
		// Recomputes every button and menu state. With Shift held, F2 to F4 become copy, cut and
		// paste; otherwise they use their own checks. When CurrentIndex is above 0 and array slot
		// CurrentIndex - 1 has a first line, F2's check runs with CurrentIndex stepped back one
		// and then restored.
		this.meiCopy.setEnabled(isCopyEnabled());
		this.meiTrim.setEnabled(isCutEnabled());
		this.meiPaste.setEnabled(isPasteEnabled());

		if (IsShiftPressed) {
			this.btnF2.setEnabled(this.meiCopy.isEnabled());
			this.btnF3.setEnabled(this.meiTrim.isEnabled());
			this.btnF4.setEnabled(this.meiPaste.isEnabled());

			this.setBackSideFunctionVisible();
		} else {

			// With no vouchers, F2 is judged on the focused row as it is.
			if (this.MyArray.getDenpyoMaisu() == 0) {
				this.btnF2.setEnabled(isF2enabled());
			} else {
				CDenpyoLine denpyoLine = null;
				if (this.CurrentIndex > 0) {

					denpyoLine = (CDenpyoLine) this.MyArray.getDenpyoRec(
							this.CurrentIndex - 1).Meisai.get(0);
				}
				if (denpyoLine != null) {
					this.CurrentIndex--;
					this.btnF2.setEnabled(isF2enabled());
					this.CurrentIndex++;
				} else {
					this.btnF2.setEnabled(isF2enabled());
				}
			}

			this.btnF3.setEnabled(isF3enabled());
			this.btnF4.setEnabled(isF4enabled());
		}

		// F6 and its menu item offer description registration while an editable description field
		// has focus, and the result view otherwise; btnF6_actionPerformed checks the icon to pick
		// its action.
		if (CurrentField == txttekiyo) {
			if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
				btnF6.setIcon(CAcConstant.IMAGE_PAT3);
				this.meiResultHyoji.setText("マスタ登録（S）");
				this.meiResultHyoji.setMnemonic('S');
			} else {
				btnF6.setIcon(CAcConstant.IMAGE_RES);
				this.meiResultHyoji.setText("結果表示(K)");
				this.meiResultHyoji.setMnemonic('K');
			}
		} else {
			btnF6.setIcon(CAcConstant.IMAGE_RES);
			this.meiResultHyoji.setText("結果表示(K)");
			this.meiResultHyoji.setMnemonic('K');
		}
		// The menu item follows F6's enabled state after the icon swap.
		this.btnF6.setEnabled(isF6enabled());
		this.meiResultHyoji.setEnabled(this.btnF6.isEnabled());
		this.btnF1.setEnabled(isF1enabled());
		this.btnShowImage.setEnabled(this.canShowImage());

		this.btnF7.setEnabled(isF7enabled());
		this.btnF8.setEnabled(isF8enabled());
		this.btnF10.setEnabled(isF10enabled());
		this.btnF11.setEnabled(this.isF11enabled() || this.IsShiftPressed);	// 関数キーバーの判断 
		this.btnF12.setEnabled(isF12enabled());

		// With focus outside the rows both note buttons are enabled here; setEnableFusenSearchbtns
		// at the end sets them again from the searches.
		if (CurrentIndex < 0) {
			this.btnFusenup.setEnabled(true);
			this.btnFusendown.setEnabled(true);
		}

		// Menu items copy their buttons' states, so a menu choice is available when its button is.
		this.meiHelp.setEnabled(btnF1.isEnabled());
		this.meiLineDel.setEnabled(btnF3.isEnabled());
		this.meiTorikeshi.setEnabled(btnF7.isEnabled());
		this.meiFusen.setEnabled(btnF11.isEnabled());
		this.meiClose.setEnabled(btnF12.isEnabled()); // 戻る
		this.meiToroku.setEnabled(btnF8.isEnabled());

		// The opening balance is locked once the first record is filled and confirmed, since
		// changing the balance recomputes that record's amount.
		if (this.MyArray.getMaxIndex() > 0) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(0);

			if (!data.isBlank() && data.IsSelect) {
				this.pnlFG.changeMode(this.txtHZandakaKn, false,
						CAcConstant.COLOR_RMODECHAR);
			} else {
				this.pnlFG.changeMode(this.txtHZandakaKn, true,
						CAcConstant.COLOR_MMODECHAR);
			}
		}

		// 付箋関連のボタン制御
		this.setEnableFusenSearchbtns();
	}

	/**
	 * 明細の画像ボタン（関数キーバーのボタンと同じ）が使用可能かどうか
	 */
	protected boolean canShowImage() {
		// The image button is usable only on a row whose record has an OCR link.
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		int filterTopIndex = this.CurrentIndex + TopIndex[Bodysu];

		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(filterTopIndex);

			if (data != null && data.MstLinkOnject != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean islocalF2enabled() {
		// Insert is refused on a blank or confirmed row. Otherwise it is allowed when the record
		// above exists and is filled, or, on the first record, when the focused record itself is
		// filled. Example: a filled, unconfirmed record 0 allows insert.
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		int beforeTopIndex = CurrentIndex + TopIndex[Bodysu] - 1;
		int filterTopIndex = CurrentIndex + TopIndex[Bodysu];

		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			COCRImageMst.CPassBankDenpyoRec data = (COCRImageMst.CPassBankDenpyoRec) this.MyArray.getDenpyoRec(filterTopIndex);

			// 　空白行　or　チェック済みの場合は使用不可。
			if (data.isBlank()) {
				return false;
			} else if (data.IsSelect) {
				return false;
			} else {
				COCRImageMst.CPassBankDenpyoRec dtBefore = null;
				if (index_first <= beforeTopIndex) {
					dtBefore = (COCRImageMst.CPassBankDenpyoRec)this.MyArray.getDenpyoRec(
							beforeTopIndex);
				}

				if (dtBefore != null) {
					return !dtBefore.isBlank();
				} else {
					if (data != null) {
						return !data.isBlank();
					} else
						return false;
				}
			}
		}
		return false;
	}

	protected boolean islocalF6enabled() {
		// In an editable description field, F6 registers a description if the registration flag
		// allows it; elsewhere it needs an incomplete-data dialog.
		if (CurrentField == txttekiyo
				&& ((CAcText) getCurrentCompo()).getAcEditable()) {
			return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
		} else {
			return UnCompleteDlg != null;
		}
	}

	@Override
	protected boolean islocalF3enabled() {
		// Delete is refused for a record whose status is 1 and for focus outside the array.
		int index_first = this.MyArray.getMinIndex();
		int index_end = this.MyArray.getMaxIndex();
		int filterTopIndex = CurrentIndex + TopIndex[Bodysu];

		if (index_first <= filterTopIndex && index_end > filterTopIndex) {
			CDenpyoRec data = this.MyArray.getDenpyoRec(filterTopIndex);

			if (data.getStatus() == 1) {
				return false;
			} else {
				return true;
			}
		}

		return false;
	}

	/**
	 * The note key is usable only on a filled record within the rows.
	 */
	protected boolean islocalF11enabled() {

		/*
		 * カーソルが明細行にあり、空白行でないとき
		 * 付箋ボタンの使用が可能かどうかを返す。
		 */
		if (CurrentIndex >= 0) {
			int index_first = this.MyArray.getMinIndex();
			int index_end = this.MyArray.getMaxIndex();
			int filterTopIndex = TopIndex[Bodysu] + CurrentIndex;
			if (index_first <= filterTopIndex && index_end > filterTopIndex) {
				CDenpyoRec dt = this.MyArray.getDenpyoRec(filterTopIndex);
				if (dt.isBlank()) {
					return false;
				} else {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Cutting follows the same status rule as delete.
	 */
	protected boolean canTrimLine(int index) {
		CDenpyoRec data = this.MyArray.getDenpyoRec(index);

		if (data.getStatus() == 1) {
			return false;
		} else {
			return true;
		}
	}

	protected void deleteLine(int index, int end) {
		this.MyArray.remove(end - index);
	}

	/**
	 * Parses the focused row's date text and returns it only when both the date check and the
	 * fiscal-year check give 0; otherwise it returns null.
	 */
	protected CDateRec getDenpyoDate() {
		CDateRec DenDate = null;
		if (CurrentIndex >= 0) {
			if (txtdendt[CurrentIndex] != null) {
				if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
					CDateRec wDate = new CDateRec(txtdendt[CurrentIndex].getText());
					int msgno = wDate.checkDate();
					if (msgno == 0) {
						// Only a date inside a fiscal year the form knows is used for the popup
						// lists.
						msgno = NendoInfo.checkDenDate(wDate);
						if (msgno == 0) {
							DenDate = wDate;
						}
					}
				}
			}
		}
		return DenDate;
	}

	/**
	 * The typed date is stored and reformatted even when it is invalid, and an error label shows
	 * the message from the date or fiscal-year check. Both departments are then rechecked, because
	 * whether an account uses departments depends on the date. An empty field clears the date and
	 * shows message 4.
	 */
	private void checktxtdendt(SyreLiaEvent ev, CDenpyoRec data) {
		if (txtdendt[ev.Index] != null
				&& !CSjis.AcTrim(txtdendt[ev.Index].getText()).equals("")) {
			CDateRec wDate = new CDateRec(txtdendt[ev.Index].getText());
			data.DenDate = wDate;

			txtdendt[ev.Index].setText(data.DenDate.format());

			int msgno = data.DenDate.checkDate();
			if (msgno == 0) {
				msgno = NendoInfo.checkDenDate(data.DenDate);
			}
			if (msgno != 0) {
				setErrMsgLabel(txtdendt[ev.Index], CMessages.getMessage(msgno));
			}

			/** 借方部門チェック */
			this.checkClearBumon(ev, data, true, false);

			/** 貸方部門チェック */
			this.checkClearBumon(ev, data, false, false);

		} else {
			setErrMsgLabel(txtdendt[ev.Index], CMessages.getMessage(4));
			txtdendt[ev.Index].setText("");
			data.DenDate = null;
		}
	}

	/**
	 * Stores the account typed in the debit or credit column. A cleared account also clears the
	 * side's department and sub-account, and shows message 7. A filled one is checked against the
	 * record's date, and the sub-account, department and business partner are rechecked after it
	 * is stored.
	 */
	protected void checktxtKamoku(SyreLiaEvent ev, CAcRefText wKamoku,
			CAcRefText accomp, COCRImageMst.CPassBankDenpyoRec data, boolean Karikata, boolean keepHojo) {

		// 科目チェック
		CKamokuRec kamoku = null;
		if (Karikata) {
			kamoku = (CKamokuRec)txtkarikamoku[ev.Index].getRefRec();
		} else {
			kamoku = (CKamokuRec)txtkashikamoku[ev.Index].getRefRec();
		}

		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		CShiwake wShiwake = 
			(Karikata) ? line.Karikata : line.Kashikata;

		if (kamoku == null) {
			wShiwake.Kamoku = null;
			wShiwake.KamokuID = "";

			// 部門も入力できなくなるのでクリア

			wShiwake.Bumon = null;
			wShiwake.BumonID = "";

			// 補助科目もクリアする。

			this.checkClearHojoKamoku(ev, wShiwake, keepHojo);

			// 部門のチェック。

			this.checkClearBumon(ev, data, Karikata, keepHojo);

			setErrMsgLabel((Karikata) ? txtkarikamoku[ev.Index]
					: txtkashikamoku[ev.Index], CMessages.getMessage(7));
		} else {
			int msgno = 0;
			// Outside the account's range, a deleted account gives 187 and any other gives 42;
			// inside the range canUseInRange may still refuse it.
			if (!kamoku.inRange(data.DenDate)) {
				// 削除された科目データの場合
				if (kamoku.isDeleted()) {
					msgno = 187; // 「今年度以降未使用科目」
				} else {
					msgno = 42; // 「日付の年度外の科目」
				}
			} else {
				// 科目が使用可能かをチェックする。
				msgno = kamoku.canUseInRange(data.DenDate);
			}

			// Errors stop the confirm only on Enter; returning here leaves the record's account
			// unchanged and keeps focus. With other commands the account is stored anyway.
			if (msgno != 0 && ev.Command.equals("ENTER")) {
				CMsgBox.show(this, msgno, "", "CDenpyoFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			wShiwake.Kamoku = kamoku;
			wShiwake.KamokuID = kamoku.ID;

			// 補助科目もクリアする。

			this.checkClearHojoKamoku(ev, wShiwake, keepHojo);

			// 借方・貸方の部門のチェック。

			this.checkClearBumon(ev, data, Karikata, keepHojo);

			// The business partner is kept only when the new account, together with the row's
			// sub-account, still uses one.
			if (!this.hasTorihiki(kamoku, (CHojokamokuRec)txthojokamoku[ev.Index]
			              .getRefRec())) {
				wShiwake.BzTorihikiID = "";
				wShiwake.BzTorihiki = null;
				wShiwake.BzTorihikiText = "";
			}
		}
	}

	/**
	 * 　テキストボックスから、部門のデータが変化されたときのチェック。
	 *
	 * @param ev                ＡｃＥｎｔｒｙＥｖｅｎｔ
	 * @param checkBox          チェックされている部門
	 * @param data              ＤｅｎｐｙｏＲｅｃ
	 * @param karikata          true：借方の場合
	 */
	private void checktxtBumon(SyreLiaEvent ev, CAcRefText checkBox, COCRImageMst.CPassBankDenpyoRec data, boolean karikata) {
		// Stores one side's department. A cleared field stores none and shows message 7. An
		// out-of-range department on Enter shows 187 or 42 and keeps focus, but is still stored;
		// otherwise NextCompo is reset so the normal movement applies.
		CDenpyoLine line = (CDenpyoLine) data.Meisai.get(0); // 貸借共通
		CShiwake wShiwake = 
			(karikata) ? line.Karikata : line.Kashikata;

		// 部門のクリア時、以下のように
		if (checkBox.getRefRec() == null||CSjis.AcTrim(checkBox.getText()).equals("")) {
			wShiwake.Bumon = null;
			wShiwake.BumonID = "";
			setErrMsgLabel(checkBox, CMessages.getMessage(7));
		} else {
			CBumonRec bumon = (CBumonRec)checkBox.getRefRec();

			// The message is shown only on Enter; the department is stored below in every case.
			if (!bumon.inRange(data.DenDate)
					&& ev.Command.equals("ENTER")) {
				if (bumon.isDeleted()) {
					CMsgBox.show(this, 187, "", "CDenpyoShinkeishikiFrm"); // 「今年度以降未使用部門」
				} else {
					CMsgBox.show(this, 42, "", "CDenpyoShinkeishikiFrm"); // 「日付の年度外の部門」
				}

				NextCompo = getCurrentCompo();
			} else {
				NextCompo = null;
			}
			wShiwake.Bumon = (CBumonRec)checkBox.getRefRec();
			wShiwake.BumonID = checkBox.getRefRec().ID;
		}
	}
    
	/**
	 * 科目がクリアされたときに部門も自動的にクリアするためのメソッド
	 * @param evt SyreLiaEvent
	 * @param denrec 伝票
	 * @param isKarikata 借方、または貸方
	 * @param force 強制的にクリアするかどうか
	 */
	private void checkClearBumon(SyreLiaEvent evt, CDenpyoRec denrec, boolean isKarikata, boolean force){
	    
		// 科目情報
		CKamokuRec oldKamoku = null;
	    // Keeps a side's department in line with its account. If the account is empty or uses no
	    // department on the record's date, the department is cleared and the field locked again.
	    // If the field is still editable and empty, and the account changed or force is set, the
	    // menu frame's default department for the account and date is filled in.
	    if (isKarikata) {
	        oldKamoku = (CKamokuRec) txtkarikamoku[evt.Index].getRefRec();
	    } else {
	        oldKamoku = (CKamokuRec) txtkashikamoku[evt.Index].getRefRec();
	    }

		// 部門クリア処理
	    CAcRefText txtCompo;
	    if (isKarikata) {
	        txtCompo = txtkaribumon[evt.Index];
	    } else {
	        txtCompo = txtkashibumon[evt.Index];
	    }
	    
	    CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
	    CShiwake sw;
	    if (isKarikata) {
			sw = dl.Karikata;
		} else {
			sw = dl.Kashikata;
		}

        // Made editable first so that the default-department step below can run for accounts that
        // use departments.
        txtCompo.setAcEditable(true);
        
			if (oldKamoku == null || !oldKamoku.hasBumon(denrec.DenDate)) {
				// 対応する科目がない場合は部門をクリアする
				txtCompo.setText("");
				txtCompo.setRefRec(null);

				sw.BumonID = "";
				sw.Bumon = null;

			txtCompo.setAcEditable(false);
			}
			
			// 強制クリアか、科目を変更した場合はデフォルトの部門を表示する
			if ((evt.ChangeFlg || force) && txtCompo.getAcEditable() && txtCompo.getRefRec() == null){
			    // The default depends on the side's stored account and the record's date; when
			    // there is none the field stays empty.
			    CBumonRec def_bmn = this.MenuFrm.getDefBumon(sw.Kamoku, denrec.DenDate);
			    if (def_bmn != null){
				    sw.Bumon = def_bmn;
				    sw.BumonID = def_bmn.ID;
				    
				    txtCompo.setText(def_bmn.HyojiMeisho);
				    txtCompo.setRefRec(def_bmn);
			    }
			}
	}
	
	/**
	 * 科目がクリアされたときに補助科目も自動的にクリアするためのメソッド
	 * @param evt SyreLiaEvent
	 * @param sw 仕訳
	 * @param force 強制的にクリアするかどうか
	 */
	private void checkClearHojoKamoku(SyreLiaEvent evt, CShiwake sw, boolean force){

		// 補助科目クリア処理
		if (this.txthojokamoku[evt.Index].getRefRec() != null){
			// A sub-account already present is cleared only when the account changed or force is
			// set. In either case, editability then follows whether the side's account has
			// sub-accounts.
			if (evt.ChangeFlg || force){
				this.txthojokamoku[evt.Index].setText("");
				this.txthojokamoku[evt.Index].setRefRec(null);

				sw.Hojokamoku = null;
			    sw.HojokamokuID = "";
			}
		}
		
		this.controlHojoKamokuEditable(this.txthojokamoku[evt.Index], sw.Kamoku);
	}
	
	/**
	 * 科目に応じた補助科目コンポーネントの編集可能/不可能の制御を行う
	 * @param txtCompo 補助科目入力用コンポーネント
	 * @param kamokuRec 科目レコード
	 */
	private void controlHojoKamokuEditable(CAcRefText txtCompo, CKamokuRec kamokuRec){
	    
			// Editable only for an account with HasHojo set; a null component is ignored.
			if (txtCompo != null) {
			txtCompo.setAcEditable(kamokuRec != null && kamokuRec.HasHojo);
			}
			
	}
	
	/**
     * 補助科目入力チェック
     */
	protected void checktxtHojokamoku(SyreLiaEvent evt, CAcRefText txt, COCRImageMst.CPassBankDenpyoRec denrec, boolean force_check) {

		// The sub-account is stored on the counter side, opposite the main account, matching what
		// dispLine shows. An out-of-range sub-account on Enter shows 187 or 42 and keeps focus,
		// but is still stored; a cleared field stores none and shows message 7.
		CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
    	CShiwake sw = null;
        if (denrec.MainIsKarikata() == true){
        	sw = dl.Kashikata;
        }
        else{
        	sw = dl.Karikata;
        }

		// A filled field with a master record is needed; typed text without one counts as cleared.
		if (txt.getRefRec() != null && !CSjis.AcTrim(txt.getText()).equals("")) {
			CHojokamokuRec hojorec = (CHojokamokuRec) txt.getRefRec();

			// 範囲チェック
			if (!hojorec.inRange(denrec.DenDate) && evt.Command.equals("ENTER")) {
			        if (hojorec.isDeleted()) {
			            CMsgBox.show(this, 187, "", "CPassBankMeisaiDataCnvFrm");
			        } else {
			            CMsgBox.show(this, 42, "", "CPassBankMeisaiDataCnvFrm");
			        }
				    NextCompo = getCurrentCompo();
			} else {
				NextCompo = null;
			}

			// 補助科目ＩＤのセット
			sw.Hojokamoku = hojorec;
			sw.HojokamokuID = hojorec.ID;

		} else {
			// 補助科目はクリアされた場合
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";

			setErrMsgLabel(txt, CMessages.getMessage(7));

		}
	}
	
	/**
     * 摘要入力チェック
     */
    private void checktxtTekiyo(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec denrec, boolean force_check) {
        
    	// A description chosen from the master is stored on both sides with its ID and name. When
    	// it changed or force is set, getOppKamoku looks up the counter account and sub-account
    	// for the main account. These are written to the counter side and the screen, limited to
    	// accounts valid on the record's date, and the counter department is rechecked. Free text
    	// is stored on both sides without a master link.
    	CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
		CTekiyoRec tkrec = (CTekiyoRec) this.txttekiyo[evt.Index].getRefRec();

		// 摘要マスタを選択した場合
		if (tkrec != null) {
			// 摘要ＩＤのセット
			dl.Karikata.Tekiyo = tkrec;
			dl.Karikata.TekiyoID = tkrec.ID;
			dl.Karikata.TekiyoText = tkrec.HyojiMeisho;
			dl.Kashikata.Tekiyo = tkrec;
			dl.Kashikata.TekiyoID = tkrec.ID;
			dl.Kashikata.TekiyoText = tkrec.HyojiMeisho;

			// 相手勘定科目および補助科目を摘要から設定する
			if (evt.ChangeFlg || force_check) {
				String thisKamokuID = "";
				String thisHojoID = "";
				String oppKamokuID = "";
				String oppHojoID = "";
				CShiwake opposite = null;

				// 対象科目, 対象補助科目IDの取得
				// メイン側科目取得
		        if (denrec.MainIsKarikata() == true) {
					// Nothing is derived while the main account is empty, since getOppKamoku needs
					// its ID.
					if (dl.Karikata.Kamoku == null) {return;}
					thisKamokuID = dl.Karikata.KamokuID;
					thisHojoID = dl.Karikata.HojokamokuID;
					opposite = dl.Kashikata; // 貸
				} else {
					if (dl.Kashikata.Kamoku == null) {return;}
					thisKamokuID = dl.Kashikata.KamokuID;
					thisHojoID = dl.Kashikata.HojokamokuID;
					opposite = dl.Karikata; // 借
				}

				// 推定される相手行の科目、補助科目IDを取得
				String[] oppKamoku = tkrec.getOppKamoku(thisKamokuID, thisHojoID);
				// getOppKamoku returns the counter account ID first and the sub-account ID second.
				oppKamokuID = oppKamoku[0];
				oppHojoID = oppKamoku[1];

				// 相手科目の設定
				CRefArray ar = CRefTables.getValidArray(this.KamokuArray, denrec.DenDate);
				// With no account valid on the date, nothing can be set.
				if (ar == null || ar.size() <= 0) {return;} // 該当時点で使用できる科目がない場合は、処理しない
				// The ID is looked up among accounts valid on the record's date; an unknown ID
				// leaves the counter side as it was.
				CKamokuRec oppKamokuRec = (CKamokuRec) ar.get(oppKamokuID); // 科目ＩＤから科目レコードを取得
				if (oppKamokuRec != null) {
					opposite.Kamoku = oppKamokuRec;
					opposite.KamokuID = oppKamokuRec.ID;

					// 画面へ表示
					if (denrec.MainIsKarikata() == true) {
						this.txtkashikamoku[evt.Index].setRefRec2(oppKamokuRec);
					} else {
						this.txtkarikamoku[evt.Index].setRefRec2(oppKamokuRec);
					}

					// 補助科目の設定
					if (oppKamokuRec.hasHojokamoku() && oppHojoID != null && !oppHojoID.equals("")) {
						// The sub-account is set only when the description names one that exists
						// on the date and that the summary departments may refer to. When the
						// account has no sub-accounts, or none is named, the counter sub-account
						// is cleared.
						CHojokamokuRec oppHojoRec = (CHojokamokuRec) CRefTables.getHojokamoku(oppKamokuRec.ID, denrec.DenDate, true).get(oppHojoID); // 補助科目ＩＤから補助科目レコードを取得

						// 補助科目があり、かつ参照可能の場合
						if (oppHojoRec != null && oppHojoRec.canReferBySumBumon(this.RefTables, this.MySumBumonCDs)) {

							// 補助科目ＩＤのセット
							opposite.Hojokamoku = oppHojoRec;
							opposite.HojokamokuID = oppHojoRec.ID;

							// 画面へ表示
							this.txthojokamoku[evt.Index].setRefRec2(oppHojoRec);
						}
					} else {
						opposite.Hojokamoku = null;
						opposite.HojokamokuID = "";

						// 画面へ表示
						this.txthojokamoku[evt.Index].setRefRec2(null);
				    }

					// 部門の設定
					// 自動的に同じ部門があるかチェックし、なければクリアする
					if (denrec.MainIsKarikata() == true) {
						// The counter side's department is checked, forced when the copy flag is
						// set.
						this.checkClearBumon(evt, denrec, false, force_check);
					} else {
						this.checkClearBumon(evt, denrec, true, force_check);
					}
					
				// Sub-account editability follows the new counter account.
				this.txthojokamoku[evt.Index].setAcEditable(oppKamokuRec != null && oppKamokuRec.HasHojo);
				}
			}
		} else {
			// テキストのみの摘要を入力した場合

			// 摘要欄およびＩＤをクリア
			String tmp_tki = CSjis.AcRightTrim(this.txttekiyo[evt.Index].getText());
			// Free text keeps its leading spaces; only trailing spaces are removed.
			dl.Karikata.Tekiyo = null;
			dl.Karikata.TekiyoID = "";
			dl.Karikata.TekiyoText = tmp_tki;
			dl.Kashikata.Tekiyo = null;
			dl.Kashikata.TekiyoID = "";
			dl.Kashikata.TekiyoText = tmp_tki;
		}
	}
	

	/**
   * 貸借仕訳の変換とチェック
   */
  private CErrInfo convertTaishakuShiwake(int index, COCRImageMst.CPassBankDenpyoRec denrec,
          boolean msgBoxShow) {

      // 日付チェック
      if (denrec.DenDate != null) {
          // Validates a record and normalises both sides before checking. The order is: date (3
          // when the check fails, 4 when there is none), fiscal year, departments cleared on sides
          // whose account uses none, amounts, the counter side's business partner, its tax
          // category, then shiwakeCheck on the main and counter sides, and finally a zero amount
          // (7). The first problem is returned, and null means the record passed. Callers in this
          // form pass false, so they report the error themselves.
          int ret_msg = denrec.DenDate.checkDate();
          if (ret_msg != 0) {
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 3, "", "CPassBankMeisaiDataCnvFrm");
              }
              return new CErrInfo(3, "", txtdendt, index);
          }
      } else {
          if (msgBoxShow) {
              txtdendt[getScrIndexReDisp(index)].requestFocus();
              CMsgBox.show(this, 4, "", "CPassBankMeisaiDataCnvFrm");
          }
          return new CErrInfo(4, "", txtdendt, index);
      }

      // 年度チェック
      int ret_msg = this.NendoInfo.checkDenDate(denrec.DenDate);
      if (ret_msg != 0) {
          if (msgBoxShow) {
              txtdendt[getScrIndexReDisp(index)].requestFocus();
              CMsgBox.show(this, ret_msg, "", "CPassBankMeisaiDataCnvFrm");
          }
          return new CErrInfo(ret_msg, "", txtdendt, index);
      }

      CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);

      // 主側とカウンタ側を判断
      CShiwake mainsw = null;
      CShiwake ctrsw = null;
      // The main and counter sides are chosen by the record's main-side flag, and the checks below
      // treat them differently.
      if (denrec.MainIsKarikata() == true) {
          // 主側は借方側
          mainsw = dl.Karikata;
          ctrsw = dl.Kashikata;
      } else {
          // 主側は貸方側
          mainsw = dl.Kashikata;
          ctrsw = dl.Karikata;
      }

      // 金額
      long kingaku = denrec.getKingaku();

      // 各入力チェック処理
      // 各情報は主側・カウンタ側とも取り扱う。

      // 部門チェック
      if (mainsw.Kamoku != null && mainsw.Kamoku.hasBumon(denrec.DenDate) == true) {
          // ＯＫ
      } else {
          // 部門ID,部門をクリアする
          mainsw.Bumon = null;
          mainsw.BumonID = "";
      }

      // 金額
      this.convertKingaku(mainsw, denrec.DenDate, kingaku);

      // The counter side loses its department when its account uses none on the date.
      if (ctrsw.Kamoku != null && ctrsw.Kamoku.hasBumon(denrec.DenDate) == true) {
          // ＯＫ
      } else {
          // 部門ID,部門をクリアする
          ctrsw.Bumon = null;
          ctrsw.BumonID = "";
      }

      // 取引先管理コード
      if (!this.hasTorihiki(ctrsw.Kamoku, ctrsw.Hojokamoku)) {
          // 無効な場合は取引先をクリアする
          ctrsw.BzTorihiki = null;
          ctrsw.BzTorihikiID = "";
      } else {
          // 取引先残高管理の場合、「その他」の取引先を設定する
          if (ctrsw.BzTorihiki == null) {
              // A counter side that needs a business partner but has none gets the "other"
              // partner, only when partner balances are managed and the application allows that
              // partner.
              if (isTorihikiZanKanri() == true) {
                  if (CAppInfo.getAppInfo().UseSonotaTorihikisaki) {
                      ctrsw.BzTorihiki = CBzTorihikisakiRec.getSonota(1);
                      ctrsw.BzTorihikiID = CBzTorihikisakiRec.getSonotaID();
                  }
              }
          }
      }

      // 消費税
      this.convertZeikbn(ctrsw, denrec.DenDate);

      // 金額
      this.convertKingaku(ctrsw, denrec.DenDate, kingaku);

      // 以下で整合性チェックを行う
      // 主側チェック
      CErrInfo ecinfo = this
              .shiwakeCheck(mainsw, true, denrec.MainIsKarikata(), index,
                      denrec.DenDate, msgBoxShow);
      if (ecinfo != null) {
          // エラーの場合
          return ecinfo;
      }
      // カウンタ側チェック
      ecinfo = this.shiwakeCheck(ctrsw, false, !denrec.MainIsKarikata(), index,
              denrec.DenDate, msgBoxShow);
      if (ecinfo != null) {
          // エラーの場合
          return ecinfo;
      }

      // 金額チェック
      if (kingaku == 0) {

          // The focus target follows the record's direction, so the deposit or withdrawal column
          // is marked.
          if (msgBoxShow) {
              int scridx = getScrIndexReDisp(index);
              CAcKingakuText txtKngkN = getNyukinText(scridx);
              CAcKingakuText txtKngkS = getShukkinText(scridx);

              (denrec.IsNyukin() ? txtKngkN : txtKngkS).requestFocus();
              CMsgBox.show(this, 7, "金額", "CPassBankMeisaiDataCnvFrm");
          }
          CAcKingakuText[] txtKngkN = getNyukinText();
          CAcKingakuText[] txtKngkS = getShukkinText();
          return new CErrInfo(7,
                  "金額",
                  denrec.IsNyukin() ? txtKngkN
                          : txtKngkS,
                  index);

      }

      // とりあえずはｏｋ
      return null;

  }

  /**
   * 借方/貸方を判別して返す
   */
  private static String getShiwakeMeisho(boolean isKarikata) {
      // Prefix naming the side in a message.
      return isKarikata ? "[借方] " : "[貸方] ";
  }

  /**
   * 仕訳データのチェック
   */
  private CErrInfo shiwakeCheck(CShiwake sw, boolean main_deb, boolean isKarikata,
          int index, CDateRec denDate, boolean msgBoxShow) {
      // 科目
      int msgno = 0;
      // Checks one side and returns the first failure, in this order: account missing (7) or not
      // usable on the date (187, 42 or canUseInRange); sub-account missing or out of range when
      // the account has sub-accounts; department missing or out of range when the account uses
      // departments; business partner missing or out of range when partners are managed; tax
      // category missing or out of range when the account uses one.
      CErrInfo ecinfo = null;

      // An empty account is reported with message 7 and the side's name.
      if (sw.Kamoku == null) {
          String message = getShiwakeMeisho(isKarikata) + CMessages.getMessage(10);
          // 科目が未入力の場合
          if (msgBoxShow) {
              if (isKarikata) {
                  txtkarikamoku[getScrIndexReDisp(index)].requestFocus();
              } else {
                  txtkashikamoku[getScrIndexReDisp(index)].requestFocus();
              }
              CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
          }
          ecinfo = new CErrInfo();
          if (isKarikata) {
              ecinfo.errCompo = txtkarikamoku;
          } else {
              ecinfo.errCompo = txtkashikamoku;
          }
          ecinfo.msgNo = 7;
          ecinfo.addMsg = message;
          ecinfo.dataIndex = index;
          return ecinfo;
      }

      // 範囲+使用可チェック
      if (!sw.Kamoku.inRange(denDate)) {
          if (sw.Kamoku.isDeleted()) {
              msgno = 187;
          } else {
              msgno = 42;
          }
      } else {
          msgno = sw.Kamoku.canUseInRange(denDate);
      }
      // The message names the side and the account.
      if (msgno != 0) {
          String message = getShiwakeMeisho(isKarikata) + sw.Kamoku.HyojiMeisho + "(科目マスタ)";
          if (msgBoxShow) {
              if (isKarikata) {
                  txtkarikamoku[getScrIndexReDisp(index)].requestFocus();
              } else {
                  txtkashikamoku[getScrIndexReDisp(index)].requestFocus();
              }

              CMsgBox.show(this, msgno, message, "CPassBankMeisaiDataCnvFrm");
          }
          ecinfo = new CErrInfo();
          if (isKarikata) {
              ecinfo.errCompo = txtkarikamoku;
          } else {
              ecinfo.errCompo = txtkashikamoku;
          }
          ecinfo.msgNo = msgno;
          ecinfo.addMsg = message;
          ecinfo.dataIndex = index;
          return ecinfo; // エラーの場合
      }

      // 補助科目、部門は使用できるもののみ
      if (sw.Kamoku.hasHojokamoku()) {
          if (sw.Hojokamoku == null) {
              // 補助科目がない場合
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(11);
              if (msgBoxShow) {
                  // The screen shows only the counter side's sub-account, so sub-account errors on
                  // the main side point at the date column instead.
                  if (main_deb) {
                      txtdendt[getScrIndexReDisp(index)].requestFocus();
                  } else {
                      txthojokamoku[getScrIndexReDisp(index)].requestFocus();
                  }
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo();
              if (main_deb) {
                  ecinfo.errCompo = txtdendt;
              } else {
                  ecinfo.errCompo = txthojokamoku;
              }
              ecinfo.msgNo = 7;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo; // エラーの場合
          } else {
              // レコードの有効期間チェック
              if (!sw.Hojokamoku.inRange(denDate)) {
                  String message = getShiwakeMeisho(isKarikata)
                          + sw.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
                  if (msgBoxShow) {
                      if (main_deb) {
                          txtdendt[getScrIndexReDisp(index)].requestFocus();
                      } else {
                          txthojokamoku[getScrIndexReDisp(index)].requestFocus();
                      }
                      
                      if (sw.Hojokamoku.isDeleted()) {
                          CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                      } else {
                          CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                      }
                  }
                  ecinfo = new CErrInfo();
                  if (main_deb) {
                      ecinfo.errCompo = txtdendt;
                  } else {
                      ecinfo.errCompo = txthojokamoku;
                  }
                  ecinfo.msgNo = sw.Hojokamoku.isDeleted() ? 187 : 42;
                  ecinfo.addMsg = message;
                  ecinfo.dataIndex = index;
                  return ecinfo; // エラーの場合
              }
          }
      }

      // Department errors point focus at the side's own department column.
      if (sw.Kamoku.hasBumon(denDate)) {
          if (sw.Bumon == null) {
              // 部門がない場合
              this.mDspMode = displayBumonCase;
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(12);
              if (msgBoxShow) {
                  if (isKarikata) {
                      txtkaribumon[getScrIndexReDisp(index)]
                              .requestFocus();
                  } else {
                      txtkashibumon[getScrIndexReDisp(index)]
                              .requestFocus();
                  }
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo();
              if (isKarikata) {
                  ecinfo.errCompo = txtkaribumon;
              } else {
                  ecinfo.errCompo = txtkashibumon;
              }
              ecinfo.msgNo = 7;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo; // エラーの場合
          } else {
              if (!sw.Bumon.inRange(denDate)) {
                  this.mDspMode = displayBumonCase;
                  String message = getShiwakeMeisho(isKarikata) + sw.Bumon.HyojiMeisho + "(部門マスタ)";
                  if (msgBoxShow) {
                      if (isKarikata) {
                          txtkaribumon[getScrIndexReDisp(index)].requestFocus();
                      } else {
                          txtkashibumon[getScrIndexReDisp(index)].requestFocus();
                      }

                      if (sw.Bumon.isDeleted()) {
                          CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                      } else {
                          CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                      }
                  }
                  ecinfo = new CErrInfo();
                  if (isKarikata) {
                      ecinfo.errCompo = txtkaribumon;
                  } else {
                      ecinfo.errCompo = txtkashibumon;
                  }
                  ecinfo.msgNo = sw.Bumon.isDeleted() ? 187 : 42;
                  ecinfo.addMsg = message;
                  ecinfo.dataIndex = index;
                  return ecinfo;
              }
          }
      }

      // 取引先管理コード
      if (this.isTorihikiZanKanri() && this.hasTorihiki(sw.Kamoku, sw.Hojokamoku)) {
          // Partner errors point at the date column, since the rows have no partner field.
          if (sw.BzTorihiki == null) {
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(20);
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo(7, message, txtdendt, index);
              return ecinfo;
          }

          if (!sw.BzTorihiki.inRange(denDate)) {
              String message = getShiwakeMeisho(isKarikata) + sw.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  if (sw.BzTorihiki.isDeleted()) {
                      CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                  } else {
                      CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                  }
              }
              ecinfo = new CErrInfo();
              ecinfo.errCompo = txtdendt;
              ecinfo.msgNo = sw.BzTorihiki.isDeleted() ? 187 : 42;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo;
          }
      }

      // 消費税区分
      if (sw.Kamoku != null && sw.Kamoku.hasZeikbn(denDate)) {
          // 消費税区分がない場合

          if (sw.ZeiKbn == null) {
              // Tax-category errors also point at the date column, as the rows have no tax field.
              String message = getShiwakeMeisho(isKarikata) + CMessages.getMessage(13);
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo(7, message, txtdendt, index);
              return ecinfo;
          }

          if (!sw.ZeiKbn.inRange(denDate)) {
              String message = getShiwakeMeisho(isKarikata)
                      + sw.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  
                  if (sw.ZeiKbn.isDeleted()) {
                      CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                  } else {
                      CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                  }
              }
              ecinfo = new CErrInfo();
              ecinfo.errCompo = txtdendt;
              ecinfo.msgNo = sw.ZeiKbn.isDeleted() ? 187 : 42;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo;
          }
      }

      return null;
  }

  /**
   * A sub-account's tax ID for the account takes priority, with the account's own ID as the
   * fallback; the ID is cleared when no tax record is found. Sides whose account uses no tax
   * category on the date are left as they are.
   */
  private void convertZeikbn(CShiwake shiwake, CDateRec date) {
    String zeikbnid; // 変換士使用する内部IDコード

    if (shiwake.Kamoku == null)
      return;

    if (shiwake.Kamoku.hasZeikbn(date)) {
      if (shiwake.Hojokamoku != null) {
        zeikbnid = shiwake.Hojokamoku.getZeikbnID(shiwake.Kamoku);
        if (zeikbnid==null || zeikbnid.equals("")) {
          zeikbnid = shiwake.Kamoku.ZeiKbnID;
        }
      }
      else {
        zeikbnid = shiwake.Kamoku.ZeiKbnID;
      }

      shiwake.ZeiKbnID = zeikbnid;
      // With an empty tax list ZeiKbn keeps its earlier value, and the ID is cleared only if that
      // value is null.
      if (ZeikbnArray!=null && ZeikbnArray.size()>0) {
        shiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(zeikbnid);
      }

      if (shiwake.ZeiKbn==null) {
        shiwake.ZeiKbnID = "";
      }
    }
  }

  /**
   * The amount is set only when the date falls in a known fiscal year, using that year's tax
   * rounding; otherwise the side is unchanged.
   */
  private void convertKingaku(CShiwake shiwake, CDateRec date, long kingaku) {
    CAcNendo nendo;

    nendo = NendoInfo.getAcNendo(date);
    if (nendo != null) {
      shiwake.setZandaka(kingaku, true, nendo.ZeiMarume);
    }
  }

  /**
   * 金額をチェックする
   */
  private void checktxtKingaku(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec passBankDenpyoRec) {
    // Amount confirm; the value is reformatted first. If it changed and was typed in the column
    // opposite the record's direction, e.g. the withdrawal column of a deposit record, the main
    // side is flipped so the entry changes direction. Balance mode applies the amount against the
    // record above and recomputes every later filled balance; next-row mode passes the records
    // above and below, and refreshes the next row's amount on screen. A flipped record is
    // repainted.
    boolean isChanged;
    CAcKingakuText txtKingaku = null;
    if(evt.Source == txtleftkingaku) {
      txtKingaku = txtleftkingaku[evt.Index];
    }
    else {
      txtKingaku = txtrightkingaku[evt.Index];
    }

    long kingaku;
    kingaku = txtKingaku.getLong();
    txtKingaku.setLong(kingaku);

    // Only a real change recalculates; confirming an unchanged amount just reformats it.
    if (evt.ChangeFlg) {
      isChanged = false;
      if(passBankDenpyoRec.IsNyukin()){
        isChanged = (getNyukinText(evt.Index)!=txtKingaku)?true:false;
      }
      else{
        isChanged = (getShukkinText(evt.Index)!=txtKingaku)?true:false;
      }
      
      if(isChanged) {
        passBankDenpyoRec.hantenMainIsKarikata();      
      }

      COCRImageMst.CPassBankDenpyoRec preRec = getPreDenpyoRec(evt.Index);
      COCRImageMst.CPassBankDenpyoRec nextRec = getNextDenpyoRec(evt.Index);
      // Balance mode passes no next record, because the later balances are rewritten in the loop
      // below.
      if(calcType == 1){
        passBankDenpyoRec.setKingaku(iTopZandaka, kingaku, preRec, null);      
        txtzandakayomitori[evt.Index].setLong(passBankDenpyoRec.ZandakaYomitori);
        int tmpIndex = evt.Index+1;
        long tmpZandaka = passBankDenpyoRec.ZandakaYomitori;
        // Walks to the last filled record; records beyond the screen change only in the array.
        while(nextRec!=null && !nextRec.isBlank()){
          nextRec.resetZandakaYomitori(tmpZandaka);
          if(tmpIndex < MaxMeisai){
            txtzandakayomitori[tmpIndex].setLong(nextRec.ZandakaYomitori);                
          }
          tmpZandaka = nextRec.ZandakaYomitori;
          nextRec = getNextDenpyoRec(tmpIndex++);        
        }        
      }
      else{
        passBankDenpyoRec.setKingaku(iTopZandaka, kingaku, preRec, nextRec);
        txtzandakayomitori[evt.Index].setLong(passBankDenpyoRec.ZandakaYomitori);
 
        int nextIndex = evt.Index+1;
        // Only a visible, filled next row is redisplayed.
        if(nextIndex < this.MaxMeisai){
          if(nextRec!=null && !nextRec.isBlank()){
            CAcKingakuText nyukinText = getNyukinText(nextIndex);
            CAcKingakuText shukkinText = getShukkinText(nextIndex);
            CAcKingakuText textKingaku = (nextRec.IsNyukin())? nyukinText: shukkinText;
            textKingaku.setLong(nextRec.getKingaku());
            setKingakuTextEditable(nextIndex);
          }
        }        
      }      

      setKingakuTextEditable(evt.Index);
        
      // A direction change moves the amount to the other column, so the row is repainted.
      if(isChanged){
        dispLine(evt.Index, passBankDenpyoRec);      
      }
    }

    return;
  }


  /**
   * Read-balance confirm, after reformatting the value.
   */
  private void checktxtZandakaYomitori(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec passBankDenpyoRec) {

    long zandaka = txtzandakayomitori[evt.Index].getLong();
    txtzandakayomitori[evt.Index].setLong(zandaka);

    if (evt.ChangeFlg) {
      COCRImageMst.CPassBankDenpyoRec preRec = getPreDenpyoRec(evt.Index);
      COCRImageMst.CPassBankDenpyoRec nextRec = getNextDenpyoRec(evt.Index);
      // Balance mode: the typed balance is kept and the amount becomes the difference to the
      // record above, e.g. deposit 1300 - 1000 = 300 and withdrawal 1000 - 700 = 300; a withdrawal
      // on the first record uses the opening balance. Later balances are then chained down from
      // it.
      if(calcType == 1){
        passBankDenpyoRec.setZandaka(iTopZandaka, zandaka, preRec, null);      
        txtzandakayomitori[evt.Index].setLong(zandaka);
        
        CAcKingakuText nyukinText = getNyukinText(evt.Index);
        CAcKingakuText shukkinText = getShukkinText(evt.Index);
        
        CAcKingakuText textKingaku = passBankDenpyoRec.IsNyukin() ? nyukinText:shukkinText;
        long kingaku;
        if(passBankDenpyoRec.IsNyukin()){
          kingaku = 0;
          if(preRec != null)
          {
            kingaku = zandaka - preRec.ZandakaYomitori;
          }
          else
          {
            kingaku = zandaka;
          }
        }
        else{
          if(preRec != null)
          {
            kingaku = preRec.ZandakaYomitori - zandaka;
          }
          else
          {
            kingaku = iTopZandaka.getZandaka() - zandaka;
          }
        }
        textKingaku.setLong(kingaku);
        
        int tmpIndex = evt.Index+1;
        long tmpZandaka = zandaka;
        while(nextRec!=null && !nextRec.isBlank()){
          nextRec.resetZandakaYomitori(tmpZandaka);
          if(tmpIndex < MaxMeisai){
            txtzandakayomitori[tmpIndex].setLong(nextRec.ZandakaYomitori);                
          }
          tmpZandaka = nextRec.ZandakaYomitori;
          nextRec = getNextDenpyoRec(tmpIndex++);        
        }        
      }
      else{
        // Next-row mode: setZandaka receives the records above and below, and the amounts of this
        // row and the next visible row are redisplayed.
        passBankDenpyoRec.setZandaka(iTopZandaka, zandaka, getPreDenpyoRec(evt.Index), nextRec);
        CAcKingakuText nyukinText = getNyukinText(evt.Index);
        CAcKingakuText shukkinText = getShukkinText(evt.Index);
        CAcKingakuText textKingaku = (passBankDenpyoRec.IsNyukin())? nyukinText: shukkinText;
        textKingaku.setLong(passBankDenpyoRec.getKingaku());
        setKingakuTextEditable(evt.Index);
  
        int nextIndex = evt.Index+1;
        if(nextIndex < this.MaxMeisai){
          if(nextRec!=null && !nextRec.isBlank()){
            nyukinText = getNyukinText(nextIndex);
            shukkinText = getShukkinText(nextIndex);
            textKingaku = (nextRec.IsNyukin()) ? nyukinText: shukkinText;
            textKingaku.setLong(nextRec.getKingaku());
            setKingakuTextEditable(nextIndex);
          }
        }        
      }
    }
  }

  /**
   * Returns the record above screen row idx, even when that record is above the visible window, or
   * null outside the array. Example: TopIndex 10 and row 0 give record 9.
   */
  private COCRImageMst.CPassBankDenpyoRec getPreDenpyoRec(int idx){
    int index = TopIndex[Bodysu]+idx-1;
    COCRImageMst.CPassBankDenpyoRec ret = null;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    if(index >= min && index < max ){
      ret = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
    }
    return ret;    
  }

  /**
   * Returns the record below screen row idx, or null past the array's end. Example: TopIndex 10
   * and row 23 give record 34.
   */
  private COCRImageMst.CPassBankDenpyoRec getNextDenpyoRec(int idx){
    int index = TopIndex[Bodysu]+idx + 1;
    COCRImageMst.CPassBankDenpyoRec ret = null;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    if(index >= min && index < max ){
      ret = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
    }
    return ret;          
  }
  
  /**
   * Discards all edits by reloading the source vector. It also unlocks all fields, unticks the
   * header, puts deposits back on the left and repaints from the top, and forgets the remembered
   * row and the balance chain.
   */
  protected boolean setClearScreen() {
    initMyArray();

    pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    chkHeader.setSelected(false);
    setModified(true);
    IsLeftNyukin = true;
    resetKingakuLabel();
    dispContents(0);
    CurrentDataIndex = -1;
    PreCurrentDataIndex = -1;
    PreAnalyzeNo = new String[3];
    zenZandakaYomitori = new CAcKingakuText();

    return true;
  }


  /**
   * No extra check at save time; rows are validated as they are ticked.
   */
  boolean finalCheck() {
    return true;
  }


  /**
   * 付箋の表示
   */
  private void showFusen(int rowno) {
    // Opens the note dialog for array index rowno. The note is tied to the record's voucher code
    // and line number, and the dialog's result replaces it.
    CDenpyoRec drec;
    CDenpyoLine dline;
    CFusenRec frec;
    CFusenDlg fdlg;
    CResizer r = null;

    drec = MyArray.getDenpyoRec(rowno);
    dline = (CDenpyoLine) drec.Meisai.get(0);
    frec = dline.Fusen;

    if (resizer!=null) r=(CResizer) resizer.clone();

    // A record without a note gets a fresh one to edit.
    if (frec == null) {
      frec = new CFusenRec();
    }

    frec.Type      = CFusenRec.TYPEDENPYO;
    frec.DenpyoCD  = drec.DenpyoCD;
    frec.DenpyoGyoNo = dline.GyoNo;

    // 未入力チェックをしないけど あってもいいかな
    MyArray.setCurrentIndex(rowno);
    // The dialog is anchored at the focused row's note button and receives the array, whose
    // current index is set first.
    fdlg = new CFusenDlg(this, btnfusen[CurrentIndex], frec, MyArray, r);
    frec = fdlg.showDlg();
    dline.Fusen = frec;

    // A negative style from the dialog means no note.
    if (dline.Fusen != null && dline.Fusen.Style < 0) {
      dline.Fusen = null;
    }

    // Repaints so the row's note icon updates.
    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
    return;
  }


  /**
   * 行が空白か判定
   */
  protected boolean lineIsBlank(int rowno) {
    // A row is blank exactly when its record says so.
    CDenpyoRec drec;

    drec = MyArray.getDenpyoRec(rowno);
    return drec.isBlank();
  }


  //科目ツリーの表示
  protected void showTree(CAcRefText kamokuctl, CAcRefText hkmkctl) {
    // Opens the account tree for the row's date, preselected with the field's account. The choice
    // is written back through setTextHKamoku.
    CHKamokuTreeDlg treedlg;
    CKamokuRec kamoku;
    CHojokamokuRec hojokamoku;

    treedlg = new CHKamokuTreeDlg(this, kamokuctl, getDenpyoDate(),
                                  (resizer == null) ? null : (CResizer) resizer.clone());

    // The tree offers only accounts that the user's summary departments may refer to.
    treedlg.setBumonRestrict(MySumBumonCDs, false);
    treedlg.KamokuRec = (CKamokuRec) kamokuctl.getRefRec();
    treedlg.Show();

    kamoku = treedlg.KamokuRec;
    hojokamoku = treedlg.HojokamokuRec;

    setTextHKamoku(kamoku,hojokamoku,kamokuctl,hkmkctl);
  }


  protected void setTextHKamoku(CKamokuRec kamoku, CHojokamokuRec hojokamoku,
                                CAcRefText kamokuctl, CAcRefText hkmkctl) {
    // Text is set between fakeFocusGain and fakeFocusLost with the popup-input flag raised, as for
    // a popup choice. Focus ends on the sub-account when one was chosen, otherwise on the account.
    if (kamoku != null) {
      pnlFG.fakeFocusGain(kamokuctl);
      kamokuctl.setAtSetTextByPopup(true);

      kamokuctl.setText(kamoku.HyojiMeisho);
      kamokuctl.setAtSetTextByPopup(false);
      kamokuctl.setRefRec(kamoku);
      pnlFG.fakeFocusLost();
    }

    if (hojokamoku != null) {
      pnlFG.fakeFocusGain(hkmkctl);

      hkmkctl.setAtSetTextByPopup(true);
      hkmkctl.setText(hojokamoku.HyojiMeisho);
      hkmkctl.setRefRec(hojokamoku);
      hkmkctl.setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();

      hkmkctl.requestFocus();
    } else {
      kamokuctl.requestFocus();
    }
  }


  /**
   * Stops the inherited voucher reader, closes the image and the incomplete-data dialog and saves
   * the Enter direction before the frame goes. A failure stopping the reader is shown, but the
   * close continues.
   */
  public void dispose() {
    try {
      motoDenpyo.terminate();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }

    ImageControl.dispose();
    if (UnCompleteDlg != null) {
      UnCompleteDlg.dispose();
    }
    saveDirectionFlg();
    super.dispose();
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window runs F12, which asks about unsaved changes. The close event is not passed
    // on, so the window goes only when F12 disposes it.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) btnF12_actionPerformed(null);
    else super.processWindowEvent(e);
  }

  /**
   * Terminates the voucher array if the form still owns it.
   */
  public void finalize() throws Throwable {
    // IsMyArray keeps the array from being terminated twice.
    if (IsMyArray) {
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.finalize();
  }

  /**
   * 税区分の編集が必要か？
   *
   * @param dline CDenpyoLineレコード 入力する行データ。ニュアンスはLineで渡すだけだけど、
   * DenpyoRecはセットされていないと使えない。
   *
   * @return 必要なんじゃナイ？
   *
   */
  public boolean isNeedZeikbn(CDenpyoLine dline, CDateRec deldate) {

    // True when either side's account uses a tax category on the given date.
    if( (dline.Karikata.Kamoku!=null && dline.Karikata.Kamoku.hasZeikbn(deldate))
        || (dline.Kashikata.Kamoku!=null && dline.Kashikata.Kamoku.hasZeikbn(deldate)) ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Gives a new record one empty line with both sides, so blank padding rows can be read like any
   * other record.
   */
  private CDenpyoLine setDenpyoLine(CDenpyoRec denpyorec) {
    CDenpyoLine denpyoline;

    denpyoline = new CDenpyoLine();
    denpyoline.Karikata = new CShiwake();
    denpyoline.Kashikata = new CShiwake();

    denpyorec.insertLine(denpyoline);

    return denpyoline;
  }

  /**
   * 各文書ごとにF7ボタンの有効・無効を設定する
   */
  protected boolean isF7enabled() {
    // Reset is always available.
    return true;
  }
  protected long getMyHelpTopic() {
      return 1100010011018L;
  }


  /**
   * 各コンポーネントのＩＭＥ入力モードを設定
   * 親のcontrolCompoメソッドでコンポーネントリストの作成をしているので
   * そこで付けたコンポーネントのアクセスキーを使って、ＩＭＥ入力モードを
   * 設定する。
   */
  public void setImeModeOfFields(CEntryCommonSetting ecs) {

    // Sets IME modes for the credit account, sub-account and description columns.
    ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkashikamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txthojokamoku);
    ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txttekiyo);
  }


  /**
   * フロントコンポーネントを取得する
   * メインプログラム上部に表示されているコンポーネントを返す。
   *
   * @return 伝票日付コンポーネント
   *
   */
  protected JComponent getFirstCompo() {
    // The first focus target is the date of row 0.
    return txtdendt[0];
  }

  /**
   * Heading style with the blue fill.
   */
  private void setBodyLabel(JLabel lb) {
    lb.setHorizontalAlignment(JLabel.CENTER);
    lb.setOpaque(true);
    lb.setFont(CAcConstant.FONT_BODYLITERAL);
    lb.setBorder( BorderFactory.createLineBorder( Color.LIGHT_GRAY ) );
    lb.setForeground(Color.black);
    lb.setBackground(newBlueColor);
  }

  /**
   * Same style with a fill and text colour chosen by the caller.
   */
  private void setBodyLabel(JLabel lb,Color color, Color foreground) {
    lb.setHorizontalAlignment(JLabel.CENTER);
    lb.setOpaque(true);
    lb.setFont(CAcConstant.FONT_BODYLITERAL);
    lb.setBorder( BorderFactory.createLineBorder( Color.LIGHT_GRAY ) );
    lb.setForeground(foreground);
    lb.setBackground(color);
  }

  /**
   * Left-aligned character style for text columns.
   */
  private void setBodyTextChar(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.LEFT);
    txt.setFont(CAcConstant.FONT_CHAR);
    txt.setMargin(CAcConstant.MARGIN_CHAR);
  }

  /**
   * Right-aligned numeric style for amounts.
   */
  private void setBodyTextNum(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.RIGHT);
    txt.setFont(CAcConstant.FONT_NUM);
    txt.setMargin(CAcConstant.MARGIN_NUM);
  }

  /**
   * Right-aligned numeric font with the character margin, used for the read balance.
   */
  private void setBodyTextForDenno(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.RIGHT);
    txt.setFont(CAcConstant.FONT_NUM);
    txt.setMargin(CAcConstant.MARGIN_CHAR);
  }

  /**
   * Set only after a successful save.
   */
  public boolean isTorikomi(){
    return IsTorikomi;
  }

  /**
   * Rebuilds MyArray from the source vector.
   */
  private void initMyArray(){
    MyArray.clear();
    // Each record is added as a clone() of the vector's record rather than the record itself.
    for(int i=0,size=DenpyoRecVec.size();i<size;i++){
      MyArray.add((CDenpyoRec)(((CDenpyoRec)DenpyoRecVec.get(i)).clone()));
    }
    // The array's year is cleared.
    MyArray.setNendo(null);
    // The opening balance is read after the array is filled because it comes from record 0, so the
    // vector must not be empty.
    initTopZandaka();
  }

  /**
   * Empties the image, ignoring a failure, and refreshes the file-name labels from the controller.
   */
  private void clearImage(){
    try{
      ImageControl.clear();
    }
    catch(CAcException ex){
    }
    lblFileName1.setText(ImageControl.getImageInfo1());
    lblFileName2.setText(ImageControl.getImageInfo2());
  }

  /**
   * On the first activation only, shows the incomplete-data dialog if it exists and is not already
   * showing.
   */
  protected void this_windowActivated(WindowEvent e) {
    super.this_windowActivated(e);

    if(IsFirstActiveWindow){
      if(UnCompleteDlg!=null && !UnCompleteDlg.isShowing()){
        UnCompleteDlg.showDlg(0,1);
      }
    }
    IsFirstActiveWindow = false;
  }
  /**
   * Save needs every filled record confirmed and at least one filled record. Example: three filled
   * records, all ticked, give true; one unticked gives false; no filled record gives false.
   */
  protected boolean isF8enabled(){
    boolean ret = false;
    int count = 0;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    for(int i=min;i<max;i++){
      COCRImageMst.CPassBankDenpyoRec denpyoRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);
      if(!denpyoRec.isBlank() && !denpyoRec.IsSelect){
    	  return false;
      }
      else if(!denpyoRec.isBlank() && denpyoRec.IsSelect){
          count++;
      }
    }
    if(count!=0)
    {
      ret = true;
    }
    return ret;
  }

  /**
   * Delete needs focus on a row whose record is filled.
   */
  protected boolean isF3enabled() {//F3
    boolean ret = false;

    if(CurrentIndex >= 0){
      int index = TopIndex[Bodysu] + CurrentIndex;
      int max = MyArray.getMaxIndex();
      if(index < max){
        COCRImageMst.CPassBankDenpyoRec denpyoRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
        if(!denpyoRec.isBlank()){
          ret = true;
        }
      }
    }

    return ret;
  }


  /**
   * Reads the opening balance that belongs before record 0 and shows it in the header field.
   */
  private void initTopZandaka(){// 前残は先頭レコードを参照する
    TopZandaka = COCRImageMst.CPassBankDenpyoRec.getZenzanForTop((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(0));
    this.txtHZandakaKn.setLong(TopZandaka);
  }

  /**
   * Copies the previous record's date into an editable, empty date field, and returns whether it
   * copied.
   */
  private boolean copyPretxtdendt(SyreLiaEvent evt,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!txtdendt[evt.Index].getAcEditable()){
      return ret;
    }

    String currentdendt = txtdendt[evt.Index].getText();
    // Copies only when the field is empty or holds only spaces.
    if(currentdendt == null || CSjis.AcTrim(currentdendt).length() <= 0){
      if(nowRec!=null){//現在のデータ
        if(preRec!=null){//前データあり
          if(preRec.DenDate!=null){//日付存在
            nowRec.DenDate = preRec.DenDate.clone();
            txtdendt[evt.Index].setText(nowRec.DenDate.format());
            ret = true;
          }
        }
      }
    }
    return ret;
  }

  /**
   * Copies the previous record's account on the same side into an empty editable field, setting
   * both record and screen. checktxtKamoku, which onConfirmShori calls next, sets the ID from the
   * field.
   */
  private boolean copyPretxtKamoku(CAcRefText cmp,boolean isKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);
      CKamokuRec preKamokuRec = (isKarikata) ? preLine.Karikata.Kamoku : preLine.Kashikata.Kamoku;
      if(preKamokuRec != null){//科目存在
        if(isKarikata){
          nowLine.Karikata.Kamoku = preKamokuRec;
        }
        else{
          nowLine.Kashikata.Kamoku = preKamokuRec;
        }
        cmp.setText(preKamokuRec.HyojiMeisho);
        cmp.setRefRec(preKamokuRec);
        ret = true;
      }
    }

    return ret;
  }

  /**
   * Same for the department; checktxtBumon sets the ID right after.
   */
  private boolean copyPretxtBumon(CAcRefText cmp,boolean isKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);
      CBumonRec preBumonRec = (isKarikata) ? preLine.Karikata.Bumon : preLine.Kashikata.Bumon;
      if(preBumonRec != null){//部門存在
        if(isKarikata){
          nowLine.Karikata.Bumon = preBumonRec;
        }
        else{
          nowLine.Kashikata.Bumon = preBumonRec;
        }
        cmp.setText(preBumonRec.HyojiMeisho);
        cmp.setRefRec(preBumonRec);
        ret = true;
      }
    }

    return ret;
  }

  // true のとき貸方側の補助科目を、false のとき借方側の補助科目をコピーする
  private boolean copyPretxtHKamoku(CAcRefText cmp,boolean mainIsKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    // Copies only when the counter accounts of both records are the same account and it has
    // sub-accounts; the two records may have their main side on different sides.
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);

      boolean preMainIsKarikata = preRec.MainIsKarikata();

      CHojokamokuRec preHojokamokuRec = (!preMainIsKarikata) ? preLine.Karikata.Hojokamoku : preLine.Kashikata.Hojokamoku;
      CKamokuRec preKamokuRec = (!preMainIsKarikata) ? preLine.Karikata.Kamoku : preLine.Kashikata.Kamoku;

      CKamokuRec nowKamokuRec = (mainIsKarikata) ? nowLine.Kashikata.Kamoku : nowLine.Karikata.Kamoku;
      //科目が存在する
      if(preHojokamokuRec!=null && nowKamokuRec.hasHojokamoku() && nowKamokuRec.equals(preKamokuRec)){
        if(mainIsKarikata){
          nowLine.Kashikata.Hojokamoku = preHojokamokuRec;
        }
        else{
          nowLine.Karikata.Hojokamoku =  preHojokamokuRec;
        }
        cmp.setText(preHojokamokuRec.HyojiMeisho);
        cmp.setRefRec(preHojokamokuRec);
        ret = true;
      }
    }
    return ret;
  }


     //前の伝票の摘要を、空いている摘要欄と次の伝票に複製する
     // @param  copyTo   複製先の摘要欄
     // @param  copyRec  複製元の伝票
     // @param  nextRec  複製先の伝票
     // @return true:複製実行、false:複製してない→何か入力されている時も同じ
     //
     private boolean copyPretxtTekiyo(CAcRefText copyTo , COCRImageMst.CPassBankDenpyoRec copyRec , COCRImageMst.CPassBankDenpyoRec nextRec) {
          // Nothing is copied into a locked or filled field, or when the record above has no
          // description.
          if(!copyTo.getAcEditable()) {
               return false;
          }
          String s = copyTo.getText();
          
          if(s != null) {
               if(CSjis.AcTrim(s).length() > 0) {
                    //何か入力されている → コピーしない
                    return false;
               }
          }
          //複製可能性あり
          CDenpyoLine copyMeisai = (CDenpyoLine)copyRec.Meisai.get(0);
          CDenpyoLine nextMeisai = (CDenpyoLine)nextRec.Meisai.get(0);
          // Only the debit description is copied, and it goes to both sides of the current record.
          if(copyMeisai.Karikata.TekiyoText != null && copyMeisai.Karikata.TekiyoText.length() > 0) {
               //複製対象の摘要欄が入力されている
               nextMeisai.Karikata.TekiyoText = copyMeisai.Karikata.TekiyoText;
               nextMeisai.Karikata.Tekiyo     = copyMeisai.Karikata.Tekiyo;
               nextMeisai.Kashikata.TekiyoText = copyMeisai.Karikata.TekiyoText;
               nextMeisai.Kashikata.Tekiyo     = copyMeisai.Karikata.Tekiyo;

               copyTo.setText(nextMeisai.Karikata.TekiyoText);
               if(nextMeisai.Karikata.Tekiyo != null) {
                    copyTo.setRefRec(nextMeisai.Karikata.Tekiyo);
               }
               return true;
          }
          else {
               return false;
          }
     }

     /**
      * Swaps which column shows deposits, relabels both headings and repaints.
      */
     private void changeKingaku() {
          IsLeftNyukin = !IsLeftNyukin;
          resetKingakuLabel();
          dispContents(TopIndex[Bodysu]);
     }
     
     /**
      * The headings follow IsLeftNyukin: deposit on the left and withdrawal on the right when it
      * is true.
      */
     private void resetKingakuLabel() {
          lblLeftKingaku.setText ( IsLeftNyukin ? "入金" : "出金" );
          lblRightKingaku.setText( IsLeftNyukin ? "出金" : "入金" );
     }

     /**
      * Deposit field of a screen row, left or right according to IsLeftNyukin; getShukkinText
      * returns the other one.
      */
     private CAcKingakuText getNyukinText( int dspRow ) {
          return IsLeftNyukin ? txtleftkingaku[dspRow] : txtrightkingaku[dspRow];
     }
     
     private CAcKingakuText getShukkinText( int dspRow ) {
          return IsLeftNyukin ? txtrightkingaku[dspRow] : txtleftkingaku[dspRow];
     }
     
     /**
      * Whole-column forms, used to point an error at the right column of every row.
      */
     private CAcKingakuText[] getNyukinText() {
          return IsLeftNyukin ? txtleftkingaku : txtrightkingaku;
     }
     
     private CAcKingakuText[] getShukkinText() {
          return IsLeftNyukin ? txtrightkingaku : txtleftkingaku;
     }
     
     /**
      * With both amounts zero, both columns stay open so the user picks the direction; once one
      * side holds a value, only that side is editable. Example: left 500 and right 0 unlock only
      * the left column.
      */
     private void setKingakuTextEditable(int dspRow) {
          long leftKin = txtleftkingaku[dspRow].getLong();
          long rightKin = txtrightkingaku[dspRow].getLong();
          
          if(leftKin == 0 && rightKin == 0) {
               txtleftkingaku[dspRow].setAcEditable(true);
               txtrightkingaku[dspRow].setAcEditable(true);
               
               return;
          }

          if(leftKin != 0) {
               txtleftkingaku[dspRow].setAcEditable(true);
               txtrightkingaku[dspRow].setAcEditable(false);
          }
          else {
               txtleftkingaku[dspRow].setAcEditable(false);
               txtrightkingaku[dspRow].setAcEditable(true);
          }
     }

     /**
      * The arrow shows across (→) or down (↓) movement after Enter.
      */
     private void dispDirectionText() {
          if(DirectionNormal) {
               btnDirection.setText("移動→");
          }
          else {
               btnDirection.setText("移動↓");
          }
     }

     /**
      * Toggles the department layout, with an unknown value returning to the hidden layout. Focus
      * moves to the focused row's date and the rows are repainted, so each takes the new layout.
      */
     private void btnKirikae_entered() {
          switch(mDspMode) {
          case notDisplayBumonCase:
               mDspMode = displayBumonCase;
               break;
          case displayBumonCase:
               mDspMode = notDisplayBumonCase;
               break;
          default:
               mDspMode = notDisplayBumonCase;
               break;
          }

          //日付欄にフォーカスを移す
          txtdendt[CurrentIndex].requestFocus();
          
          //bodyを再表示
          dispContents(TopIndex[Bodysu]);
     }
     
     //表示モードに合わせて行の項目の表示・サイズ・位置を設定する
     private void setVisibleByMode(int dspRow) {
          // Widths are set per layout, and each position is the previous one plus its width.
          // Without departments: date 73, debit 173, credit 290, description 407, left amount 517,
          // right 632, balance 747, sub-account 862, ending at 979. With departments: 73, 159,
          // debit department 249, 339, credit department 429, 519, 609, 699, 789, 889, also ending
          // at 979.
          int dendtWidth = 0;
          int kamokuWidth = 0;
          int bumonWidth = 0;
          int tekiyoWidth = 0;
          int kingakuWidth = 0;
          int yomitoriWidth = 0;
          int hojoWidth = 0;
          
          int dendtX = 73;  //固定だけど一応ここで定義しておく
          int karikamokuX = 0;
          int karibumonX = 0;
          int kashikamokuX = 0;
          int kashibumonX = 0;
          int tekiyoX = 0;
          int leftKingakuX = 0;
          int rightKingakuX = 0;
          int yomitoriX = 0;
          int hojoX = 0;
     
          boolean dspBumon;
     
          // Unknown modes leave every width and position at 0 with departments hidden.
          switch(mDspMode) {
          case notDisplayBumonCase:
               dspBumon = false;
               dendtWidth = 100;
               kamokuWidth = 117;
               bumonWidth  = 0;
               tekiyoWidth = 110;
               kingakuWidth = 115;
               yomitoriWidth = 115;
               hojoWidth = 117;
          
               karikamokuX = dendtX + dendtWidth;
               kashikamokuX = karikamokuX + kamokuWidth;
               tekiyoX = kashikamokuX + kamokuWidth;
               
               break;
          
          case displayBumonCase:
               dspBumon = true;
               dendtWidth = 86;
               kamokuWidth = 90;
               bumonWidth  = 90;
               tekiyoWidth = 90;
               kingakuWidth = 90;
               yomitoriWidth = 100;
               hojoWidth = 90;
          
               karikamokuX = dendtX + dendtWidth;
               karibumonX = karikamokuX + kamokuWidth;
               kashikamokuX = karibumonX + bumonWidth;
               kashibumonX = kashikamokuX + kamokuWidth;
               tekiyoX = kashibumonX + bumonWidth;
               
               break;
          
          default:
               dspBumon = false;
               break;
          }
          
          // Department headings and fields are shown only in the department layout; when hidden
          // they also get width and x 0.
          lblKariBumon.setVisible(dspBumon);
          lblKashiBumon.setVisible(dspBumon);
          txtkaribumon[dspRow].setVisible(dspBumon);
          txtkashibumon[dspRow].setVisible(dspBumon);
     
          //ラベルのサイズは行数に関わらないため[dspRow]は不用
          int hi = 20;
          lblDendt.setSize(dendtWidth,hi);
          lblKariKamoku.setSize(kamokuWidth,hi);
          lblKariBumon.setSize(bumonWidth,hi);
          lblKashiKamoku.setSize(kamokuWidth,hi);
          lblKashiBumon.setSize(bumonWidth,hi);
          lblTekiyo.setSize(tekiyoWidth,hi);
          lblLeftKingaku.setSize(kingakuWidth,hi);
          lblRightKingaku.setSize(kingakuWidth,hi);
          lblZandakaYomitori.setSize(yomitoriWidth,hi);
          lblHojoKamoku.setSize(hojoWidth,hi);
     
          // Text fields are one pixel taller than the headings.
          hi = 21;
          txtdendt[dspRow].setSize(dendtWidth,hi);
          txtkarikamoku[dspRow].setSize(kamokuWidth,hi);
          txtkaribumon[dspRow].setSize(bumonWidth,hi);
          txtkashikamoku[dspRow].setSize(kamokuWidth,hi);
          txtkashibumon[dspRow].setSize(bumonWidth,hi);
          txttekiyo[dspRow].setSize(tekiyoWidth,hi);
          txtleftkingaku[dspRow].setSize(kingakuWidth,hi);
          txtrightkingaku[dspRow].setSize(kingakuWidth,hi);
          txtzandakayomitori[dspRow].setSize(yomitoriWidth,hi);
          txthojokamoku[dspRow].setSize(hojoWidth,hi);
     
          leftKingakuX = tekiyoX + tekiyoWidth;
          rightKingakuX = leftKingakuX + kingakuWidth;
          yomitoriX = rightKingakuX + kingakuWidth;
          hojoX = yomitoriX + yomitoriWidth;
          
          lblDendt.setLocation(dendtX, 0);
          lblKariKamoku.setLocation(karikamokuX, 0);
          lblKariBumon.setLocation(karibumonX, 0);
          lblKashiKamoku.setLocation(kashikamokuX, 0);
          lblKashiBumon.setLocation(kashibumonX, 0);
          lblTekiyo.setLocation(tekiyoX, 0);
          lblLeftKingaku.setLocation(leftKingakuX, 0);
          lblRightKingaku.setLocation(rightKingakuX, 0);
          lblZandakaYomitori.setLocation(yomitoriX, 0);
          lblHojoKamoku.setLocation(hojoX, 0);
     
          // Row y is 22 times the row, e.g. row 5 at 110, matching setBodyInterval(22).
          int hh = 22;
          txtdendt[dspRow].setLocation(dendtX, hh * dspRow);
          txtkarikamoku[dspRow].setLocation(karikamokuX, hh * dspRow);
          txtkaribumon[dspRow].setLocation(karibumonX, hh * dspRow);
          txtkashikamoku[dspRow].setLocation(kashikamokuX, hh * dspRow);
          txtkashibumon[dspRow].setLocation(kashibumonX, hh * dspRow);
          txttekiyo[dspRow].setLocation(tekiyoX, hh * dspRow);
          txtleftkingaku[dspRow].setLocation(leftKingakuX, hh * dspRow);
          txtrightkingaku[dspRow].setLocation(rightKingakuX, hh * dspRow);
          txtzandakayomitori[dspRow].setLocation(yomitoriX, hh * dspRow);
          txthojokamoku[dspRow].setLocation(hojoX, hh * dspRow);

          // Every heading and field of the row is registered again after its size and position
          // change, so the resizer holds the new geometry.
          resetComponentInfo( lblDendt, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKariKamoku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKariBumon, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKashiKamoku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKashiBumon, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblTekiyo, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblLeftKingaku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblRightKingaku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblZandakaYomitori, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblHojoKamoku, CAcConstant.FONT_BODYLITERAL );
          
          resetComponentInfo( txtdendt[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkarikamoku[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkaribumon[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkashikamoku[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkashibumon[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txttekiyo[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtleftkingaku[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txtrightkingaku[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txtzandakayomitori[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txthojokamoku[dspRow], CAcConstant.FONT_CHAR );
     }

     /**
      * With a resizer, the component gets its base font back and is registered again; without one,
      * nothing happens.
      */
     private void resetComponentInfo(Component component, Font font) {
          if(resizer != null) {
               component.setFont( font );
               CResizer.ComponentInfo map = resizer.new ComponentInfo( component );
               resizer.addComponentInfo( map );
          }
     }

     /**
      * Saves the direction for the connected company under a fixed key, as "1" for across and "0"
      * for down; a write failure is only printed.
      */
     private void saveDirectionFlg() {
          CLoginInfo linfo = CLoginInfo.getLoginInfo();
          CMyInfo cinfo = CMyInfo.getInfo( linfo.ConnCorpID );

          try {
               // The flag is stored as text.
               cinfo.write( getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0" );
          }
          catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * A missing setting means across; any stored value other than "1" means down.
      */
     private boolean readSavedDirectionFlg() {
          CLoginInfo linfo = CLoginInfo.getLoginInfo();
          CMyInfo cinfo = CMyInfo.getInfo( linfo.ConnCorpID );
          String str = cinfo.read( getMyInfoKey_Direction(), null );
          if(str != null) {
               return str.equals("1");
          } else {
               return true;
          }
     }

     private static String getMyInfoKey_Direction() {
          return "PassBankDataCnvDirection";
     }

     //フォーカス移動が縦方向かを返す（付箋ボタンは除く）
     private boolean moveVertically(Object obj) {
          // Down mode moves vertically, except from the note button.
          if(obj == btnfusen) return false;
          return !DirectionNormal;
     }
  
     //次にフォーカス可能な位置を決定する
     public CPositionInfo getNextFocusablePosition(int dataIndex, char item) {
          // Steps with setNextPosition until a focusable cell is found or the position comes back
          // to where it started; in that case the starting position is returned.
          CPositionInfo current = new CPositionInfo(dataIndex, item);
          CPositionInfo next = new CPositionInfo(dataIndex, item);
          setNextPosition(next);
          // The first step is returned when it can take focus or when it already equals the start.
          if(current.equals(next) || isFocusable(next)) {
               return next;
          }
          
          for(;;) {
               if(current.equals(next)) {
                    return next;
               }
               
               setNextPosition(next);
               
               if(isFocusable(next)) {
                    return next;
               }
          }
     }
     
     private void setNextPosition(CPositionInfo pos) {
          // On the last record the position wraps to record 0, unless both of the row's amounts
          // are empty, which only switches to the other amount column. On any other record the
          // amount columns pick the next record's direction, and the position moves one record
          // down.
          if(MyArray.getMaxIndex() - 1 == pos.Dataindex) {
               //最終行の場合
               if(setSameLinePositionForLeftRight(pos)) {
                    //現在行の左右金額が両方空欄の場合は反対側の金額欄へ移るだけ
                    return;
               }
               
               // Past the last record the walk wraps to the first.
               pos.Dataindex = 0;

               // After the description, the first record's amount column depends on its direction;
               // other columns advance to the next item in the row order.
               if(pos.Item == '摘') {
                    //摘要欄の次は先頭行の金額欄
                    setNextLinePositionForLeftRight(pos, 0);
               }
               else {
                    pos.setNextItem();
               }
               
               
          }
          else {
               // Amount columns move to the column matching the next record's direction.
               if(pos.isLeft() || pos.isRight()) {
                    if(setSameLinePositionForLeftRight(pos)) {
                         return;
                    }
                    else {
                         setNextLinePositionForLeftRight(pos, pos.Dataindex + 1);
                    }
               }
               
               pos.Dataindex++;
          }
     }
     
     /**
      * For an amount column, if both amounts of the focused screen row are 0, moves to the other
      * amount column of the same row and returns true.
      */
     private boolean setSameLinePositionForLeftRight(CPositionInfo pos) {
          if(!pos.isLeft() && !pos.isRight()) {
               return false;
          }
          
          long l = txtleftkingaku[CurrentIndex].getLong();
          long r = txtrightkingaku[CurrentIndex].getLong();
          // Both zero means no direction yet, so the other amount column of the same row is
          // offered.
          if(l == 0 && r == 0) {
               if(pos.isLeft()) {
                    pos.Item = '右';
                    return true;
               }
               else if(pos.isRight()) {
                    pos.Item = '左';
                    return true;
               }
          }
          
          return false;
     }
     
     /**
      * Picks the amount column that matches the record's direction and the current column layout;
      * a blank record leaves the position unchanged.
      */
     private boolean setNextLinePositionForLeftRight(CPositionInfo pos, int nextDataIndex ) {
          COCRImageMst.CPassBankDenpyoRec nextRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(nextDataIndex);
          if(!nextRec.isBlank()) {
               if(IsLeftNyukin) {
                    if(nextRec.IsNyukin()) {
                         pos.Item = '左';
                    }
                    else {
                         pos.Item = '右';
                    }
               }
               else {
                    if(nextRec.IsNyukin()) {
                         pos.Item = '右';
                    }
                    else {
                         pos.Item = '左';
                    }
               }
               
               return true;
          }
          
          return false;
     }
     
     /**
      * Blank and confirmed records take no focus. Otherwise the checkbox, description and date
      * always can; an account only on the counter side; a department only when shown and when its
      * account uses departments; the sub-account when the counter account has sub-accounts; an
      * amount column when the amount is 0 or the column matches the direction.
      */
     private boolean isFocusable(CPositionInfo pos) {
          COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(pos.Dataindex);
          if(rec.isBlank()) {
               return false;
          }
     
          if(rec.IsSelect) {
               return false;
          }
          
          CKamokuRec kmkrec = null;
          CKamokuRec hkmkrec = null;
          
          switch(pos.Item) {
          case '確':
          case '摘':
               return true;  //常に入力可能
          case '日':
               return true;
          case '借':
               if(rec.MainIsKarikata()) {
                    return false;
               }
               else {
                    return true;
               }
          case '貸':
               if(rec.MainIsKarikata()) {
                    return true;
               }
               else {
                    return false;
               }
          case '部':
               if(mDspMode == notDisplayBumonCase)  return false;
               kmkrec = ((CDenpyoLine)rec.Meisai.get(0)).Karikata.Kamoku;
               if(kmkrec != null && kmkrec.hasBumon(rec.DenDate)) {
                    //借方科目に部門がある
                    return true;
               }
               else {
                    return false;
               }
          case '門':
               if(mDspMode == notDisplayBumonCase) return false;
               kmkrec = ((CDenpyoLine)rec.Meisai.get(0)).Kashikata.Kamoku;
               if(kmkrec != null && kmkrec.hasBumon(rec.DenDate)) {
                    //貸方科目に部門がある
                    return true;
               }
               else {
                    return false;
               }
          case '補':
               hkmkrec = rec.getAiteKamoku();
               if(hkmkrec == null) return false;
               if(hkmkrec.hasHojokamoku()) {
                    return true;
               }
               else {
                    return false;
               }
          case '左':
               // An amount of 0 opens both amount columns.
               if(rec.getKingaku() == 0) return true;
               
               if(IsLeftNyukin) {
                    if(rec.IsNyukin()) {
                         return true;
                    }
                    else {
                         return false;
                    }
               }
               else {
                    if(rec.IsNyukin()) {
                         return false;
                    }
                    else {
                         return true;
                    }
               }

          case '右':
               if(rec.getKingaku() == 0) return true;
               
               if(IsLeftNyukin) {
                    if(rec.IsNyukin()) {
                         return false;
                    }
                    else {
                         return true;
                    }
               }
               else {
                    if(rec.IsNyukin()) {
                         return true;
                    }
                    else {
                         return false;
                    }
               }
          }
          
          return true;
     }
     
     /**
      * Column code for a row array; anything else counts as the date.
      */
     private char getItemChar( Object obj ) {
          if(obj == chkkakunin) return '確';
          if(obj == txtdendt) return '日';
          if(obj == txtkarikamoku) return '借';
          if(obj == txtkaribumon) return '部';
          if(obj == txtkashikamoku) return '貸';
          if(obj == txtkashibumon) return '門';
          if(obj == txttekiyo) return '摘';
          if(obj == txtleftkingaku) return '左';
          if(obj == txtrightkingaku) return '右';
          if(obj == txtzandakayomitori) return '残';
          if(obj == txthojokamoku) return '補';
          
          return '日';
     }

     /**
      * Row array for a column code; unknown codes give the date column.
      */
     private JComponent[] getComponent(CPositionInfo pos) {
          switch(pos.Item) {
          case '確': return chkkakunin;
          case '日': return txtdendt;  //フォーカスを持つのはテキスト
          case '借': return txtkarikamoku;
          case '部': return txtkaribumon;
          case '貸': return txtkashikamoku;
          case '門': return txtkashibumon;
          case '摘': return txttekiyo;
          case '左': return txtleftkingaku;
          case '右': return txtrightkingaku;
          case '残': return txtzandakayomitori;
          case '補': return txthojokamoku;
          }
          
          return txtdendt;
     }
     
     /**
      * Passes the border of record dataIndex on to the next record when both belong to the same
      * analysis.
      */
     private void moveBorderLine(int dataIndex) {
          COCRImageMst.CAnalyzeRec orec = (COCRImageMst.CAnalyzeRec)((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(dataIndex)).MstLinkOnject;
          if(orec == null) return;
          
          // Only a record that carries the border passes it on.
          if(!orec.isBorder()) return;
          
          int nextDataIndex = dataIndex + 1;
          // An index past the array's end stops here.
          if(nextDataIndex > MyArray.getMaxIndex()) return;
          
          COCRImageMst.CAnalyzeRec nextRec = (COCRImageMst.CAnalyzeRec)((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(nextDataIndex)).MstLinkOnject;
          
          // The border passes only within one analysis.
          if(!isSameAnalyze(orec, nextRec)) return;
          
          nextRec.setBorder(true);
     }
     
     /**
      * True for the same store, image and analysis numbers; a null on either side never matches.
      */
     private boolean isSameAnalyze(COCRImageMst.CAnalyzeRec o1, COCRImageMst.CAnalyzeRec o2) {
          if(o1 == null) return false;
          if(o2 == null) return false;
          
          if(!o1.StoreNo.equals(o2.StoreNo)) return false;
          if(!o1.ImageNo.equals(o2.ImageNo)) return false;
          if(!o1.AnalyzeNo.equals(o2.AnalyzeNo)) return false;
          
          return true;
     }
     
     /**
      * A cell given as an array index and a column code; setNextItem gives the order within a row.
      */
     public class CPositionInfo {
          public int Dataindex;
          public char Item;
          
          public CPositionInfo(int index, char itm) {
               Dataindex = index;
               Item = itm;
          }
          
          public boolean isLeft() {
               return Item == '左';
          }
          
          public boolean isRight() {
               return Item == '右';
          }
          
          /**
           * Order: checkbox, date, debit, debit department, credit, credit department,
           * description; both amounts lead to the balance, then the sub-account, then back to the
           * date. The description has no successor here, because the amount column after it
           * depends on the record's direction.
           */
          public void setNextItem() {
               if(Item == '確') {
                    Item = '日';
               }
               else if(Item == '日') {
                    Item = '借';
               }
               else if(Item == '借') {
                    Item = '部';
               }
               else if(Item == '部') {
                    Item = '貸';
               }
               else if(Item == '貸') {
                    Item = '門';
               }
               else if(Item == '門') {
                    Item = '摘';
               }
               else if(Item == '左') {
                    Item = '残';
               }
               else if(Item == '右') {
                    Item = '残';
               }
               else if(Item == '残') {
                    Item = '補';
               }
               else if(Item == '補') {
                    Item = '日';
               }
          }
          
          /**
           * Two positions are equal when the index and the column code match.
           */
          @Override
          public boolean equals(Object obj) {
               return Dataindex == ((CPositionInfo)obj).Dataindex && Item == ((CPositionInfo)obj).Item;
          }
     }

}
