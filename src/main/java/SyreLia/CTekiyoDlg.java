/*
 * Runs a modal dialog that builds one new CTekiyoMst record (text, three search keys,
 * KamokuKari/KamokuKashi, HojoKari/HojoKashi and a sum-bumon selection) from the calling component
 * and the records passed to the constructor. The constructor stores its arguments and calls
 * jbInit, which lays out fixed-position components, routes the pnlFG field-group events to the
 * *Shori methods and ends with setFirstState; that method seeds the shared Rec and shows it
 * through dispDetail. Each confirm event copies one field into Rec and then refreshes whether the
 * two Hojo fields can be edited. The Toroku button disposes the dialog only after the duplicate
 * check and errCheck pass. Cancel, Escape and window closing set Rec to null first, so showDlg,
 * which blocks until dispose, returns either the filled record or null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoRec;
import AcData.MstRec.CTekiyoMst;

import AcMst.CSumBumonTreeRestrictDlg;

import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *<AC>
 *<BC>一件登録</BC>
 *<CC>摘要マスタを追加します。</CC>
 */
public class CTekiyoDlg extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Existing records loaded in setFirstState; hasSameTekiyotext scans it at registration time to
     * reject an exact duplicate.
     */
    private CRefArray TekiyoArray;
    /**
     * Record built by this dialog and returned by showDlg. It is nulled on cancel, and
     * onConfirmShori ignores events once it is null.
     */
    private CTekiyoMst Rec;
    /**
     * Reference record taken from the calling CAcTekiyoText in setFirstState.
     */
    private CTekiyoRec OriginalRec;

    //--------------------------------------
    //クラス変数
    //--------------------------------------

    // 摘要テキスト
    public String        TextTekiyo       	= null;
    // 科目、補助
    public CKamokuRec    KamokuKari         	= null;
    /**
     * Initial records from the constructor; setFirstState copies them and their IDs into Rec, and
     * later edits change Rec, not these fields.
     */
    public CKamokuRec    KamokuKashi        	= null;
    public CHojokamokuRec       HojoKari           	= null;
    public CHojokamokuRec       HojoKashi          	= null;
    // 呼び出し元のコンポーネント
    private JComponent Compo = null;
    // 親フレーム
    private JFrame motoframe = null;
    // 修正があったか
    private boolean IsModified = false;

    // 次のコンポーネントを保持
    private JComponent NextCompo = null;

    //クラス・モード
    private Object CurrentField = null;
    /**
     * Declared here but never assigned in the code shown.
     */
    private CHKamokuTreeDlg hkamokuTreeDlg = null;

    //Formdata
    JPanel  contentPane;
    /**
     * Field group that owns the form. It delivers entered, focus, confirm and key events to this
     * class and shows or erases messages on lblErrMsg.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    //入力テキスト（引数は入力文字種別）
    CAcText txtSeishikiMeisho = new CAcText(CAcText.IN_JAPANESE);
    /**
     * The three search-key fields filter typed characters by the mode passed to their constructor;
     * setMaxKetasu sets their length limits.
     */
    CAcFilteringText txtNumberKey = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
    CAcFilteringText txtKanaKey = new CAcFilteringText(CAcFilteringText.KANA_NUMBER);
    CAcFilteringText txtRomanKey = new CAcFilteringText(CAcFilteringText.ROMAN_ONLY);
    /**
     * Reference fields: onFocusGetShori attaches a fresh popup list on each focus gain, and
     * onFocusLostshori removes it again.
     */
    CAcRefText txtKamokuKari = new CAcRefText();
    CAcRefText txtHojoKari = new CAcRefText();
    CAcRefText txtKamokuKashi = new CAcRefText();
    CAcRefText txtHojoKashi = new CAcRefText();
    /**
     * Display-only sum-bumon field; its text changes only through dispDetail and
     * btnSettei_entered.
     */
    CAcText txtSumBumon = new CAcText();
    //設定ボタン
    CAcButton btnSettei = new CAcButton();
    /**
     * Its model is built in dispDetail from Rec.getTaioGamenCM.
     */
    CAcCombo cmbTaioGamen = new CAcCombo();
    //表示文字列
    JLabel lblSeishikiMeisho = new JLabel();
    JLabel lblNumberKey = new JLabel();
    JLabel lblKanaKey = new JLabel();
    JLabel lblRomanKey = new JLabel();
    JLabel lblKamokuKashi = new JLabel();
    JLabel lblKamokuKari = new JLabel();
    JLabel lblTaioGamen = new JLabel();
    JLabel lblHojoKari = new JLabel();
    JLabel lblHojoKashi = new JLabel();
    JLabel lblSumBumon = new JLabel();
    // 科目、補助
    CRefArray  KamokuArray = CRefTables.getKamoku();
    CPopupRefSortList KamokuPopupList;
    CPopupRefSortList HojoPopupList;
    //ボタン
    CAcButton btnToroku = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    //エラーメッセージ表示ラベル
    JLabel lblErrMsg = new JLabel();
    /**
     * Input restriction for the current application. It decides the default sum bumon, whether a
     * sum bumon is required, and the code list used for Hojo popups.
     */
    private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**
     * Set by dispDetail when the user lacks full authority and no sum bumon could be resolved;
     * while true, the Settei button does nothing.
     */
    private boolean ismukoSumbumon = false;
    /**
     * Sum-bumon codes from the input restriction, used to filter Hojo popups while Rec.SumBumonCD
     * is still null.
     */
    String[] HdSumBumonCDs = null;
    CRefTables RefTables = new CRefTables();

    /**
     * May be null; showDlg and btnSettei_entered check for that before using it.
     */
    private CResizer resizer = null;

    /**
     * コンストラクタ
     *@param   motoframe   親フレーム
     *@param   tekiyo      摘要のテキスト
     *@param   kamokukari  借方科目
     *@param   kamokukashi 貸方科目
     *@param   hojokari    借方補助
     *@param   hojokashi   貸方補助
     *@param   compo       親コンポーネント
     *@param   resizer     リサイザ
     */
    public CTekiyoDlg(JFrame motoframe, String tekiyo, CKamokuRec kamokukari, CKamokuRec kamokukashi, CHojokamokuRec hojokari, CHojokamokuRec hojokashi, JComponent compo, CResizer resizer) {
        // The true flag makes the dialog modal, so show() in showDlg blocks the caller until
        // dispose.
        super(motoframe, true);
        // Window events must be enabled so processWindowEvent receives WINDOW_CLOSING and can run
        // the cancel path.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
            this.motoframe = motoframe;
            TextTekiyo = tekiyo;
            KamokuKari  = kamokukari;
            KamokuKashi = kamokukashi;
            HojoKari    = hojokari;
            HojoKashi   = hojokashi;
            this.Compo = compo;
            this.resizer = resizer;
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            // Any exception from jbInit, including a ClassCastException when compo is not a
            // CAcTekiyoText, is only printed, and pnlFG.setup() is then skipped, so the dialog may
            // be half built.
            e.printStackTrace();
        }
    }

    /**
     * Builds the component tree with absolute bounds (null layouts) and registers the listeners.
     * setFirstState runs last because it fills components that must already exist.
     */
    public void jbInit() throws Exception{
        // contentPaneの編集
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);
        // このモーダルダイアログ自体の編集
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // This call goes through the overridden setSize below, so the final size is 666x248 plus
        // the offsets from CAcConstant.getAdjustSize.
        this.setSize(new Dimension(666, 248));
        this.setResizable(false);
        this.setTitle("摘要追加登録");
        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        // The negative x offset and the width wider than the dialog shift the panel slightly past
        // the left edge of the content pane.
        pnlFG.setBounds(new Rectangle(-4, 0, 671, 246));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(2, 0, 678, 161));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(8, 4, 645, 151));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

        // 内容文字列のテキストボックスの編集
        txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtSeishikiMeisho.setBounds(new Rectangle(10, 69, 411, 20));

        // 検索キーのテキストボックスの編集
        txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtNumberKey.setFont(CAcConstant.FONT_CHAR);
        txtNumberKey.setBounds(new Rectangle(422, 69, 70, 20));

        txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtKanaKey.setFont(CAcConstant.FONT_CHAR);
        txtKanaKey.setBounds(new Rectangle(493, 69, 70, 20));

        txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtRomanKey.setFont(CAcConstant.FONT_CHAR);
        txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtRomanKey.setBounds(new Rectangle(564, 69, 65, 20));

        // 内容文字列のラベルの編集
        lblSeishikiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSeishikiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSeishikiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblSeishikiMeisho.setText("内容");
        // Labels sit in rows y=24 and y=46, with their text fields at y=69 and y=90, so each
        // column shares the x position and width of its label.
        lblSeishikiMeisho.setBounds(new Rectangle(10, 24, 411, 21));
        lblSeishikiMeisho.setOpaque(true);
        lblSeishikiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSeishikiMeisho.setForeground(Color.white);

        // 検索キーのラベルの編集
        lblNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNumberKey.setBorder(BorderFactory.createLineBorder(Color.black));
        lblNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
        lblNumberKey.setText("検索ｺｰﾄﾞ");
        lblNumberKey.setBounds(new Rectangle(422, 24, 70, 21));
        lblNumberKey.setOpaque(true);
        lblNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblNumberKey.setForeground(Color.white);

        lblKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKanaKey.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
        lblKanaKey.setText("カナ検索");
        lblKanaKey.setBounds(new Rectangle(493, 24, 70, 21));
        lblKanaKey.setOpaque(true);
        lblKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKanaKey.setForeground(Color.white);

        lblRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
        lblRomanKey.setBorder(BorderFactory.createLineBorder(Color.black));
        lblRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
        lblRomanKey.setText("ローマ字");
        lblRomanKey.setBounds(new Rectangle(564, 24, 65, 21));
        lblRomanKey.setOpaque(true);
        lblRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblRomanKey.setForeground(Color.white);

        // 貸方科目のラベルの編集
        lblKamokuKashi.setText("貸方科目");
        lblKamokuKashi.setBounds(new Rectangle(359, 46, 101, 21));
        lblKamokuKashi.setForeground(Color.white);
        lblKamokuKashi.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKamokuKashi.setOpaque(true);
        lblKamokuKashi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamokuKashi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKamokuKashi.setHorizontalAlignment(SwingConstants.CENTER);

        // 借方科目のテキストボックスの編集
        txtKamokuKari.setBounds(new Rectangle(153, 90, 102, 20));
        txtKamokuKari.setMargin(CAcConstant.MARGIN_CHAR);
        txtKamokuKari.setFont(CAcConstant.FONT_CHAR);
        txtKamokuKari.setHorizontalAlignment(SwingConstants.LEFT);

        // 借方補助のラベルの編集
        lblHojoKari.setText("借方補助");
        lblHojoKari.setForeground(Color.white);
        lblHojoKari.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHojoKari.setOpaque(true);
        lblHojoKari.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHojoKari.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHojoKari.setHorizontalAlignment(SwingConstants.CENTER);
        lblHojoKari.setBounds(new Rectangle(256, 46, 102, 21));

        // 借方補助のテキストボックスの編集
        txtHojoKari.setHorizontalAlignment(SwingConstants.LEFT);
        txtHojoKari.setFont(CAcConstant.FONT_CHAR);
        txtHojoKari.setMargin(CAcConstant.MARGIN_CHAR);
        txtHojoKari.setBounds(new Rectangle(256, 90, 102, 20));

        // 借方科目のラベルの編集
        lblKamokuKari.setText("借方科目");
        lblKamokuKari.setBounds(new Rectangle(153, 46, 102, 21));
        lblKamokuKari.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamokuKari.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKamokuKari.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamokuKari.setOpaque(true);
        lblKamokuKari.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKamokuKari.setForeground(Color.white);

        // 貸方科目のテキストボックスの編集
        txtKamokuKashi.setBounds(new Rectangle(358, 90, 102, 20));
        txtKamokuKashi.setHorizontalAlignment(SwingConstants.LEFT);
        txtKamokuKashi.setFont(CAcConstant.FONT_CHAR);
        txtKamokuKashi.setMargin(CAcConstant.MARGIN_CHAR);

        // 貸方補助のラベルの編集
        lblHojoKashi.setText("貸方補助");
        lblHojoKashi.setHorizontalAlignment(SwingConstants.CENTER);
        lblHojoKashi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHojoKashi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHojoKashi.setOpaque(true);
        lblHojoKashi.setRequestFocusEnabled(true);
        lblHojoKashi.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHojoKashi.setForeground(Color.white);
        lblHojoKashi.setBounds(new Rectangle(462, 46, 101, 21));

        // 貸方補助のテキストボックスの編集
        txtHojoKashi.setMargin(CAcConstant.MARGIN_CHAR);
        txtHojoKashi.setFont(CAcConstant.FONT_CHAR);
        txtHojoKashi.setHorizontalAlignment(SwingConstants.LEFT);
        txtHojoKashi.setBounds(new Rectangle(461, 90, 102, 20));

        lblSumBumon.setText("集計部門");
        lblSumBumon.setBounds(new Rectangle(10, 46, 141, 21));
        lblSumBumon.setForeground(Color.white);
        lblSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumBumon.setOpaque(true);
        lblSumBumon.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumBumon.setHorizontalAlignment(SwingConstants.CENTER);

        txtSumBumon.setBounds(new Rectangle(10, 90, 99, 20));
        txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtSumBumon.setFont(CAcConstant.FONT_CHAR);
        // The sum bumon cannot be typed; it is chosen through btnSettei, which opens a separate
        // tree dialog.
        txtSumBumon.setAcEditable(false);

        // 設定のボタンの編集
        btnSettei.setText("設定");
        btnSettei.setBounds(new Rectangle(110, 90, 41, 20));
        btnSettei.setBackground(Color.white);
        btnSettei.setMargin(CAcConstant.MARGIN_CHAR);

    	// 対応画面のラベルの編集
        lblTaioGamen.setText("対応画面");
        lblTaioGamen.setForeground(Color.white);
        lblTaioGamen.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTaioGamen.setOpaque(true);
        lblTaioGamen.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTaioGamen.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTaioGamen.setHorizontalAlignment(SwingConstants.CENTER);
        lblTaioGamen.setBounds(new Rectangle(564, 46, 65, 21));

    	// 対応画面のコンボボックスの編集
        cmbTaioGamen.setBounds(new Rectangle(564, 90, 65, 20));

        //入力桁数の設定
        setMaxKetasu();

        // 登録のボタンの編集
        btnToroku.setText("登録");
        btnToroku.setBounds(new Rectangle(148, 168, 102, 26));
        btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);

        // キャンセルのボタンの編集
        btnCancel.setText("キャンセル");
        btnCancel.setBounds(new Rectangle(278, 168, 102, 26));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        // ヘルプのボタンの編集
        btnHelp.setText("ヘルプ（F1）");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setMargin(new Insets(2, 6, 2, 6));
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setBounds(new Rectangle(408, 168, 102, 26));

        // エラーメッセージ表示ラベルの編集
        lblErrMsg.setFont(CAcConstant.FONT_CHAR);
        lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
        lblErrMsg.setHorizontalAlignment(SwingConstants.LEFT);
        lblErrMsg.setBounds(new Rectangle(13, 114, 555, 21));
        lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
        lblErrMsg.setOpaque(true);
        lblErrMsg.setVisible(false);

        // Addエレメントをしていく。
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub,null);
        //section1
        pnlFGBdSub.add(lblSeishikiMeisho, null);
        pnlFGBdSub.add(lblKamokuKari, null);
        pnlFGBdSub.add(lblTaioGamen, null);
        
        pnlFGBdSub.add(lblNumberKey, null);
        pnlFGBdSub.add(lblHojoKari, null);
        pnlFGBdSub.add(lblHojoKashi, null);
        pnlFGBdSub.add(lblKamokuKashi, null);
        pnlFGBdSub.add(lblKanaKey, null);
        pnlFGBdSub.add(lblRomanKey, null);
        //section2
        pnlFGBdSub.add(lblSumBumon, null);

        // 各テキストボックス
        pnlFGBdSub.add(txtSeishikiMeisho,null);
        pnlFGBdSub.add(txtNumberKey,null);
        pnlFGBdSub.add(txtKanaKey,null);
        pnlFGBdSub.add(txtRomanKey,null);
        //section2
        pnlFGBdSub.add(txtSumBumon,null);
        pnlFGBdSub.add(btnSettei, null);
        pnlFGBdSub.add(txtKamokuKari, null);
        pnlFGBdSub.add(txtHojoKari, null);
        pnlFGBdSub.add(txtKamokuKashi, null);
        pnlFGBdSub.add(txtHojoKashi, null);
        pnlFGBdSub.add(cmbTaioGamen, null);
        
        // エラーラベル
        pnlFGBdSub.add(lblErrMsg, null);

        pnlFG.setErrMsg(lblErrMsg);

        // 各ボタン
        pnlFG.add(btnToroku, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);

        //イベントリスナーの追加
        pnlFG.addEventListener(new CFieldGroup.IEventListener(){
            public JComponent onEntered(SyreLiaEvent e){return onEnteredShori(e);};
            public void onFocusGet(SyreLiaEvent e){onFocusGetShori(e);};
            public void onFocusLost(SyreLiaEvent e){onFocusLostshori(e);};
            public void onChanged(SyreLiaEvent e){onChangedShori(e);};
            public boolean onBodyEnd(int keyCode,int modifiers){return onBodyEndShori(keyCode, modifiers);};
            public void onConfirm(SyreLiaEvent e){onConfirmShori(e);};
            public boolean onCopy(){return false;};
            public boolean onPaste(){return false;};
            public boolean onCut(){return false;};
        });

        // Escape and F1 are handled here through this_keyPressed.
        pnlFG.addFgKeyListener(new KeyAdapter(){
            @Override
			public void keyPressed(KeyEvent event){
                this_keyPressed(event);
            }
        });
        //初期状態設定
        setFirstState();
    }

    //*************************************************
    //初期状態設定
    private void setFirstState(){
        // Runs once from jbInit. The cast on Compo assumes the caller passed a CAcTekiyoText; any
        // other component type throws and the constructor catch only prints it.
        HdSumBumonCDs = InputRestrict.getSumBumonCDs();
        txtSumBumon.setAcEditable(false);
        //摘要重複チェック用
        TekiyoArray = CRefTables.getTekiyo();
        OriginalRec = (CTekiyoRec)((CAcTekiyoText)Compo).getRefRec();
        String text = ((CAcTekiyoText)Compo).getText();
        Rec = new CTekiyoMst();                   //摘要マスタ
        // The caller's text is trimmed on both sides; dispDetail falls back to the constructor's
        // tekiyo text when this leaves it blank.
        Rec.SeishikiMeisho = (text == null) ? "" : CSjis.AcTrim(text) ;   //内容
        //科目コード,補助コード
        Rec.KamokuKari = KamokuKari;
        // Missing records are stored as empty IDs, which areSameIDs treats as equal to null or
        // blank IDs.
        Rec.KamokuKariID = (KamokuKari == null) ? "" : KamokuKari.ID;
        Rec.KamokuKashi = KamokuKashi;
        Rec.KamokuKashiID = (KamokuKashi == null) ? "" : KamokuKashi.ID;
        Rec.HyojiMeisho = "";
        Rec.NumberKey = "";
        Rec.RomanKey = "";
        Rec.KanaKey = "";
        Rec.HojoKari = HojoKari;
        Rec.HojoKariID = (HojoKari == null) ? "" : HojoKari.ID;
        Rec.HojoKashi = HojoKashi;
        Rec.HojoKashiID = (HojoKashi == null) ? "" : HojoKashi.ID;
        //部門管理しない場合は集計部門を設定できない
        if(!CAppInfo.getAppInfo().isBumonKanri()){
            btnSettei.setEnabled(false);
        }else if(Rec.PatternCD == null || Rec.SumBumonCD == null){
            //権限が制限されている場合は入力制限の集計部門を初期値にする
            if(!InputRestrict.hasAllAuthority()){
                Rec.PatternCD = InputRestrict.getPatternCD();
                Rec.SumBumonCD = InputRestrict.getSumBumonCD();
                // The lookup runs only for a non-blank code. If the pattern table or the bumon
                // entry is missing, Rec.SumBumon stays unset and dispDetail later clears the
                // codes.
                if(Rec.SumBumonCD != null && !Rec.SumBumonCD.equals("")){
                    CRefArray patternTable = CRefTables.getBumon(Rec.PatternCD);
                    if(patternTable != null){
                        Rec.SumBumon = (CBumonRec)patternTable.get(Rec.SumBumonCD);
                        if(Rec.SumBumon != null){
                            Rec.SumBumon.SumBumonCds = CRefArray.getSumBumonCDs(new CRefTables(), Rec.PatternCD, Rec.SumBumonCD);
                        }
                    }
                }
            }
        }
        // dispDetail also validates the sum-bumon codes against the pattern table. The editability
        // calls after it depend on Rec.KamokuKari and Rec.KamokuKashi.
        dispDetail();               //明細画面に表示
        //補助コード設定
        setEditableHojoKari();
        setEditableHojoKashi();
    }
    //*************************************************
    //明細表示
    private void dispDetail(){
        // Pushes Rec into the fields and writes normalised values back: blank strings become "",
        // each Hojo is shown only when its Kamoku has Hojo, and sum-bumon codes that cannot be
        // resolved are cleared.
        if (Rec.SeishikiMeisho != null && !(CSjis.AcTrim(Rec.SeishikiMeisho)).equals("")){
            txtSeishikiMeisho.setText(Rec.SeishikiMeisho);
        } else {
            // Example: the caller's field holds only spaces, so Rec.SeishikiMeisho is "", and a
            // non-blank TextTekiyo is then both shown and stored in Rec untrimmed.
            if (TextTekiyo != null && !(CSjis.AcTrim(TextTekiyo)).equals("")){
                txtSeishikiMeisho.setText(TextTekiyo);
                Rec.SeishikiMeisho = TextTekiyo;
            }else{
                txtSeishikiMeisho.setText("");
                Rec.SeishikiMeisho = "";
            }
        }
		//*************************************************
		//検索キーも表示
        if (Rec.KanaKey != null && !(CSjis.AcTrim(Rec.KanaKey)).equals("")) {
            txtKanaKey.setText(Rec.KanaKey);
        } else {
            txtKanaKey.setText("");
            Rec.KanaKey = "";
        }
        if (Rec.RomanKey != null && !(CSjis.AcTrim(Rec.RomanKey)).equals("")){
            txtRomanKey.setText(Rec.RomanKey);
        } else {
            txtRomanKey.setText("");
            Rec.RomanKey = "";
        }
        if (Rec.NumberKey != null && !(CSjis.AcTrim(Rec.NumberKey)).equals("")){
            txtNumberKey.setText(Rec.NumberKey);
        } else {
            txtNumberKey.setText("");
            Rec.NumberKey = "";
        }

        //*************************************************
        //借方科目表示
        if (Rec.KamokuKari != null){
            txtKamokuKari.setRefRec(Rec.KamokuKari);
            txtKamokuKari.setText(Rec.KamokuKari.HyojiMeisho);
            //借方科目が補助科目ありと、補助科目が存在すれば、
            if (Rec.KamokuKari.hasHojokamoku() && Rec.HojoKari != null){
                txtHojoKari.setRefRec(Rec.HojoKari);
                txtHojoKari.setText(Rec.HojoKari.HyojiMeisho);
            } else {
                txtHojoKari.setRefRec(null);
                txtHojoKari.setText("");
            }
        } else {
            txtKamokuKari.setRefRec(null);
            txtKamokuKari.setText("");
            //借方補助を念のために初期化
            txtHojoKari.setRefRec(null);
            txtHojoKari.setText("");
        }

       //*************************************************
        //貸方科目表示
        if (Rec.KamokuKashi != null){
            txtKamokuKashi.setRefRec(Rec.KamokuKashi);
            txtKamokuKashi.setText(Rec.KamokuKashi.HyojiMeisho);
            //貸方科目が補助科目ありと、補助科目が存在すれば、
            if (Rec.KamokuKashi.hasHojokamoku() && Rec.HojoKashi != null){
                txtHojoKashi.setRefRec(Rec.HojoKashi);
                txtHojoKashi.setText(Rec.HojoKashi.HyojiMeisho);
            } else {
                txtHojoKashi.setRefRec(null);
                txtHojoKashi.setText("");
            }
        } else {
            txtKamokuKashi.setRefRec(null);
            txtKamokuKashi.setText("");
            txtHojoKashi.setRefRec(null);
            txtHojoKashi.setText("");
        }
        //集計部門表示
        CRefRec bm  = CRefTables.getPattern().get(Rec.PatternCD);
        if(bm != null){
            Rec.PatternCD = bm.ID;
            Rec.SumBumon = (CBumonRec)((CRefTables.getBumon(bm.ID)).get(Rec.SumBumonCD));
            if (Rec.SumBumon == null){
                Rec.SumBumonCD = null;
                Rec.PatternCD = null;
            }
        }else {
            Rec.SumBumonCD = null;
            Rec.PatternCD = null;
            Rec.SumBumon = null;
        }
        if(Rec.SumBumon != null ){
            // Expands the selected sum bumon into its list of codes, which the Hojo filtering and
            // access checks later read.
            Rec.SumBumon.SumBumonCds = CRefArray.getSumBumonCDs(new CRefTables(),Rec.PatternCD,Rec.SumBumonCD);
        }
        if(Rec.SumBumon != null){
            txtSumBumon.setText(Rec.SumBumon.HyojiMeisho);
        }else{
            txtSumBumon.setText("");
        }
        // A restricted user with no resolvable sum bumon is locked out of Settei through this
        // flag, and errCheck will then also refuse registration.
        if (!InputRestrict.hasAllAuthority() && Rec.SumBumon == null){
            ismukoSumbumon = true;
        }
        cmbTaioGamen.setModel(Rec.getTaioGamenCM(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()));
    }
    //*************************************************
    @Override
    protected void processWindowEvent (WindowEvent e){
        // The base handling runs first. A closing window is then treated exactly like Cancel, so
        // showDlg returns null.
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {  // then close it
            btnCancel_entered(null);
        }
    }


    /**
     * 摘要追加登録モードダイアログを表示する。
     */
    public CTekiyoMst showDlg(){
        // Resizing comes before positioning because setMyLocation reads the dialog's current size.
        // show() blocks until dispose because the dialog is modal, and Rec is then either the
        // built record or null.
        if(resizer != null){
            resizer.resize2(this);
        }
        setMyLocation();
        show();
        return Rec;

    }

    /**
     *  桁数の設定
     */
    public void setMaxKetasu(){
        // The limit for the main text depends on the login's KigyoZaimuType; the three search keys
        // use fixed limits.
        txtSeishikiMeisho.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtNumberKey.setMaxLen(CAcConstant.KETA_NUMBERKEY);
        txtKanaKey.setMaxLen(CAcConstant.KETA_KANAKEY);
        txtRomanKey.setMaxLen(CAcConstant.KETA_ROMANKEY);
    }

    /**
     * コンポーネントの位置開始位置決定
     */
    void setMyLocation(){
        // Places the dialog just below the calling component and centres it horizontally on the
        // screen.
        Point  point ;
        Dimension dim ;
        //コンポーネントの位置を設定
        point = CCommon.getContainerPos(Compo) ;
        point.y +=  Compo.getHeight() ;//これで摘要の下に出る
        dim = this.getSize() ;

        Dimension screenDim =  Toolkit.getDefaultToolkit().getScreenSize();
        // Example: screen width 1280 and dialog width 666 give x = 640 - 333 = 307.
        point.x = (int)(screenDim.getWidth() / 2 - dim.getWidth() / 2);
        // Example: component at y=500 with height 20, dialog height 248, screen height 700. Then
        // y=520, and 520+248 > 700, so y = 520-248-20 = 252, which puts the dialog's bottom edge
        // at the component's top.
        if(point.y + (int)dim.getHeight() > screenDim.getHeight()){
            point.y = point.y - (int)dim.getHeight() - Compo.getHeight();//高さが足りない場合は上下反転
        }
        //ダイアログの位置を設定
        this.setLocation( point.x , point.y) ;
    }

    /**
     * 修正があったことをセットする。
     */
    public void setModified(boolean flg){
        // Only btnSettei_entered sets this flag.
        IsModified = flg;
    }

    //*************************************************
    /**
     * FORMを部分毎にバラしてGUIイベントを処理する
     */
    //*************************************************
    public void onChangedShori(SyreLiaEvent t){
        // Change events need no handling; fields are copied into Rec on confirm instead.
        ;
    }

    //*************************************************
    public boolean onBodyEndShori(int row, int col){
        // Always returns true for the body-end callback, whatever keys are passed.
        return true;
    }

    //*************************************************
    public JComponent onEnteredShori(SyreLiaEvent t){
        // Dispatches a button press by event source and returns NextCompo to the field group.
        // After a failed registration that field is the one errCheck chose, and after Help it is
        // the Help button itself.
        if (t.Source == this.btnToroku){
            btnToroku_entered(t);
        }else if (t.Source == this.btnCancel){
            btnCancel_entered(t);
        }else if (t.Source == this.btnHelp){
            btnHelp_entered(t);
            NextCompo = btnHelp ;
        }else if(t.Source == this.btnSettei){
            btnSettei_entered(t);
        }
        return NextCompo;
    }

    //*************************************************
    //登録ボタン押下時
    private void btnToroku_entered(SyreLiaEvent t){
        // The dialog closes only when both checks pass. Rec stays non-null, so showDlg returns it.
        if (finalCheck()) {
        dispose();
        }
    }
    //*****************************************************************************
    //摘要が同一登録できないようにする
    private boolean finalCheck(){
        // The duplicate check runs before field validation, and each shows its own message box, so
        // only the first problem found is reported.
        if(hasSameTekiyotext()){
            return false;
        }
        if (errCheck()){//入力エラーある場合登録できないようにする
            return false;
        }
        return true;
    }

    /**
     * A record counts as a duplicate only when its display name equals Rec.SeishikiMeisho exactly
     * and all four Kamoku/Hojo ID pairs match under areSameIDs. Example: same text and KamokuKari,
     * but one side has HojoKari "" and the other null, counts as the same.
     */
    private boolean hasSameTekiyotext(){
        boolean hasSame = false;
        int n = TekiyoArray.size();
        CTekiyoRec tekiyo ;
        for(int i = 0 ; i < n ; i++){
            tekiyo = (CTekiyoRec)TekiyoArray.get(i);
            if (tekiyo.HyojiMeisho.equals(Rec.SeishikiMeisho) // 摘要テキスト同一，
                && areSameIDs(tekiyo.getKamokuKariID() , Rec.KamokuKariID)    // 科目借方ID同一，
                && areSameIDs(tekiyo.getHojoKariID() , Rec.HojoKariID)  // 補助科目借方ID同一，
                && areSameIDs(tekiyo.getKamokuKashiID() , Rec.KamokuKashiID) // 科目貸方ID同一，
                && areSameIDs(tekiyo.getHojoKashiID() , Rec.HojoKashiID)    // 補助科目貸方ID同一，
                ) {
                hasSame = true;
                break;
            }
        }
        if(hasSame){
            // Shows message number 169 only when a match was found, then returns the result.
            CMsgBox.show(this,169,"","CTekiyoDlg");
        }
        return hasSame;
    }

    //空のIDどうしは同一とみなす
    private boolean areSameIDs(String id1,String id2){
        // Blank means null or empty after trim. Two blanks are equal and one blank is not, but
        // non-blank IDs are compared untrimmed, so "A" and "A " differ.
        if((id1 == null || id1.trim().equals("")) && (id2 == null || id2.trim().equals(""))){
            return true;
        }else if(id1 == null || id1.trim().equals("")){
            return false;
        }else if(id2 == null || id2.trim().equals("")){
            return false;
        }else{
            return id1.equals(id2);
        }
    }


    //*************************************************
    //各項目の妥当性チェック
    private boolean errCheck(){
        // Returns true on the first error, after pointing NextCompo at the field to fix and
        // showing a message. The order is: text required, HojoKari within the sum bumon, HojoKashi
        // within the sum bumon, then a sum bumon required for users without full authority.
        if (Rec.SeishikiMeisho == null || CSjis.AcTrim(Rec.SeishikiMeisho).equals("")){
            NextCompo = txtSeishikiMeisho;
            CMsgBox.show(this,7,CMessages.getMessage(16),"CTekiyoDlg");
            return true;
        }
        //借方補助が指定範囲以外だとErrMsg表示
        if((Rec.KamokuKari != null) && (Rec.KamokuKari.hasHojokamoku()) &&
           (Rec.HojoKari != null) && !isHojobelongtoTekiyoBumon(Rec, Rec.HojoKari)){
            NextCompo = txtHojoKari;
            CMsgBox.show(this,189,"","CTekiyoDlg");
            return true;
        }
        //貸方補助が指定範囲以外だとErrMsg表示
        if((Rec.KamokuKashi != null) && (Rec.KamokuKashi.hasHojokamoku()) &&
           (Rec.HojoKashi != null) && !isHojobelongtoTekiyoBumon(Rec, Rec.HojoKashi)){
            NextCompo = txtHojoKashi;
            CMsgBox.show(this,189,"","CTekiyoDlg");

            return true;
        }
        //権限が制限されている場合は集計部門が必須
        if(!InputRestrict.hasAllAuthority() && Rec.SumBumon == null ){
            NextCompo = btnSettei;
            CMsgBox.show(this,97,"","CTekiyoDlg");
            return true;
        }
        return false;
    }
//***************************************************************
    //補助科目が所属する部門に属しているのかどうかを判断する。
    private boolean isHojobelongtoTekiyoBumon(CTekiyoMst tekiyoRec,CHojokamokuRec hojoRec){
        // Expands the Hojo's own pattern and sum bumon into code lists and asks
        // CHojokamokuRec.canAccessBySumBumon whether the record's sum-bumon codes can reach them,
        // passing the constant 2 as that method's mode.
        String[] sumBumonCDs = CRefArray.getSumBumonCDs(RefTables,hojoRec.getPatternCD(),hojoRec.getSumBumonCD());
        if(CHojokamokuRec.canAccessBySumBumon(sumBumonCDs,tekiyoRec.getSumBumonCDs(),(byte) 2)){
            return true;
        }
        return false;
    }

//************************************************
//設定した集計部門に借方補助が属さない場合は借方補助をクリアする
    private void checkHojokariBySumBumon(CTekiyoMst tkhm){
        // Does nothing when the field is locked or empty. Otherwise it clears both the field and
        // Rec's Hojo when the Hojo is outside the newly chosen sum bumon.
        if(!txtHojoKari.getAcEditable() || txtHojoKari.getRefRec() == null){
            return;
        }
        if(!isHojobelongtoTekiyoBumon(tkhm, (CHojokamokuRec)txtHojoKari.getRefRec())){
            txtHojoKari.setText("");
            txtHojoKari.setRefRec(null);
            tkhm.HojoKariID = "";
            tkhm.HojoKari = null;

        }
    }
//************************************************
//設定した集計部門に貸方補助が属さない場合は貸方補助をクリアする
    private void checkHojokashiBySumBumon(CTekiyoMst tkhm){
        // Same rule as checkHojokariBySumBumon, applied to the HojoKashi field and Rec's HojoKashi
        // values.
        if(!txtHojoKashi.getAcEditable() || txtHojoKashi.getRefRec() == null){
            return;
        }
        if(!isHojobelongtoTekiyoBumon(tkhm, (CHojokamokuRec)txtHojoKashi.getRefRec())){
            txtHojoKashi.setText("");
            txtHojoKashi.setRefRec(null);
            tkhm.HojoKashiID = "";
            tkhm.HojoKashi = null;
        }
    }
//*****************************************************************************************
    //キャンセルボタン押下時
    private void btnCancel_entered(SyreLiaEvent t){
        // Nulling Rec before dispose is what makes showDlg return null. The event argument is
        // unused, so the window-close and Escape paths pass null.
        btnCancel.requestFocus();
        this.Rec = null;
        this.dispose();
    }
    //*************************************************
    //ヘルプメニュー押下時
    private void btnHelp_entered(SyreLiaEvent t){
        // Opens the help topic identified by the numeric ID and title shown.
        btnHelp.requestFocus();
        CHelpTopics.showHelp(1000010050001L,"一件登録_マスタ登録");
    }
    //*************************************************
    public void onFocusLostshori(SyreLiaEvent t){
        // Clears any shown error. A reference field also loses its popup list, since a new one is
        // built the next time it gains focus.
        pnlFG.eraseErrMsg();
        if(t.Source instanceof CAcRefText){
            ((CAcRefText)t.Source).setPopupList(null);
        }
    }
    //*************************************************
    public void onFocusGetShori(SyreLiaEvent t){
        //現在のフォーカスの位置を表示するためのペイントル出し
        CurrentField = t.Source;

        // CurrentField must be set before this repaint, because paint draws the focus marker at
        // getCurrentCompo().
        repaint() ;
//**********************************************************************************************
//      科目選択の場合
        if(t.Source == txtKamokuKari) {
            // A new popup over the full Kamoku table is built on every focus gain and shows at
            // most 5 rows. An empty or missing table leaves the field without a popup.
            if(KamokuArray != null && KamokuArray.getSize() != 0) {
                KamokuPopupList = new CPopupRefSortList(this,KamokuArray,null);
                // ポップアップリストのサイズを設定
                KamokuPopupList.setPopupListMaxDispSize(5);
                txtKamokuKari.setPopupList(KamokuPopupList);
            }
        }else if(t.Source == txtKamokuKashi){
            // 貸方科目だったら

            if(KamokuArray != null && KamokuArray.getSize() != 0) {
                KamokuPopupList = new CPopupRefSortList(this,KamokuArray,null);
                // ポップアップリストのサイズを設定
                KamokuPopupList.setPopupListMaxDispSize(5);

                txtKamokuKashi.setPopupList(KamokuPopupList);
            }


        }else if(t.Source == txtHojoKari){
            // 借方補助だったら

            if(Rec.KamokuKari != null && Rec.KamokuKari.hasHojokamoku()) {
                // 選択科目のコードから、選抜した補助コード
                //集計部門未設定の場合は入力制限の部門コードを使う
                String[] sumBumonCDs = null;
                // Until a sum bumon is chosen, the restriction's codes filter the list; afterwards
                // the record's expanded codes do.
                if(Rec.SumBumonCD == null){
                	sumBumonCDs = HdSumBumonCDs;
                }
                else{
                	sumBumonCDs = Rec.getSumBumonCDs();
                }
                // Offers only the Hojo of the chosen KamokuKari that the selected sum-bumon codes
                // can refer to. errCheck still re-checks the choice at registration.
                CRefArray hojoArray = CRefTables.getHojokamoku(Rec.KamokuKari.ID,true).canReferByMstBumon(RefTables,sumBumonCDs);
                HojoPopupList = new CPopupRefSortList(this, hojoArray,null);
                // ポップアップリストのサイズを設定
                HojoPopupList.setPopupListMaxDispSize(5);
                txtHojoKari.setPopupList(HojoPopupList);
            }

        }else if(t.Source == txtHojoKashi){
            // 貸方補助だったら

            if(Rec.KamokuKashi != null && Rec.KamokuKashi.hasHojokamoku()) {
                // 選択科目のコードから、選抜した補助コード
                String[] sumBumonCDs = null;
                //集計部門未設定の場合は入力制限の部門コードを使う
                if(Rec.SumBumonCD == null){
                	sumBumonCDs = HdSumBumonCDs;
                }
                else{
                	sumBumonCDs = Rec.getSumBumonCDs();
                }
                CRefArray hojoArray = CRefTables.getHojokamoku(Rec.KamokuKashi.ID,true).canReferByMstBumon(RefTables,sumBumonCDs);
                HojoPopupList = new CPopupRefSortList(this, hojoArray,null);

                // ポップアップリストのサイズを設定
                HojoPopupList.setPopupListMaxDispSize(5);
                txtHojoKashi.setPopupList(HojoPopupList);
            }
        }


    }

//*********************************************************************************************************************************************************************************************
//MAIN ENTP(主処理)
    //*************************************************
    public void onConfirmShori(SyreLiaEvent t){
        //新しい(次の)コンポーネントに入る時に閲覧状態(初期化)に戻しておく
        NextCompo = null;

        // NextCompo is reset first so only a check run by this event can set it. Events that
        // arrive after Cancel has nulled Rec are ignored.
        if (Rec == null) {
            return;
        }

        if (t.Source == txtSeishikiMeisho){
            checkHyojimeisho(t);
        }else if (t.Source == txtNumberKey){
            checkCodeky(t);
        }else if (t.Source == txtKanaKey){
            checkKanaky(t);
        }else if (t.Source == txtRomanKey){
            checkRomanky(t);
        }else if (t.Source == txtKamokuKari){
            checkKamokuKari(t);
        }else if (t.Source == txtKamokuKashi){
            checkKamokuKashi(t);
        }else if (t.Source == txtHojoKari){
            checkHojoKari(t);
        }else if(t.Source == txtHojoKashi){
            checkHojoKashi(t);
        }

        //借方補助,貸方補助のEnableのセット変更
        setEditableHojoKari();
        setEditableHojoKashi();

    }
    //*************************************************
    //摘要文の妥当性を検証
    private void checkHyojimeisho(SyreLiaEvent t){
        // A blank entry shows the required-field message and stores "". Otherwise only trailing
        // spaces are removed, so "  abc  " is stored as "  abc".
        if (CSjis.AcTrim(txtSeishikiMeisho.getText()).equals("")){
            setErrMsgLabel(txtSeishikiMeisho,"必須入力です");
            Rec.SeishikiMeisho = ""; // 摘要を設定する。
        } else {
            Rec.SeishikiMeisho = CSjis.AcRightTrim(txtSeishikiMeisho.getText()); // 摘要を設定する。
        }
    }

    //*************************************************
    //ｺｰﾄﾞｷｰの妥当性を検証
    private  void checkCodeky(SyreLiaEvent t){
        // Same pattern for each search key: blank input stores "", otherwise the text is
        // right-trimmed into Rec.
        if (CSjis.AcTrim(txtNumberKey.getText()).equals("")){
            //1未入力の場合
            Rec.NumberKey = "";
        }else{
            //2入力されている場合
            Rec.NumberKey = CSjis.AcRightTrim(txtNumberKey.getText());
        }
    }
    //*************************************************
    //ｶﾅｷｰの妥当性を検証
    private void checkKanaky(SyreLiaEvent t){
        if (CSjis.AcTrim(txtKanaKey.getText()).equals("")){
            //1未入力の場合
            Rec.KanaKey = "";
        }else{
            //2入力されている場合
            Rec.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());
        }
    }

    //*************************************************
    //ﾛｰﾏ字ｷｰの妥当性を検証
    private void checkRomanky(SyreLiaEvent t){
        if (CSjis.AcTrim(txtRomanKey.getText()).equals("")){
            //1未入力の場合
            Rec.RomanKey = "";
        }else{
            //2入力されている場合
            Rec.RomanKey = CSjis.AcRightTrim(txtRomanKey.getText());
        }
    }
    //*************************************************
    //借方科目の妥当性を検証
    private void checkKamokuKari(SyreLiaEvent t){
        // Rec follows whatever reference record the field holds, with "" as the ID when it holds
        // none.
        CRefRec ref = txtKamokuKari.getRefRec();
        if (ref == null){
            Rec.KamokuKari = null;
            Rec.KamokuKariID = "";
        }else{
            Rec.KamokuKari = (CKamokuRec) ref;
            Rec.KamokuKariID = ref.ID;
        }
        // A changed Kamoku clears HojoKari in both Rec and the field, because Hojo lists are
        // looked up by the Kamoku's ID.
        if (t.ChangeFlg == true) {
            //借方科目が変更された場合、借方補助をリセット
            Rec.HojoKari = null;
            Rec.HojoKariID = "";
            txtHojoKari.setRefRec(null);
            txtHojoKari.setText("");
        }

    }

    //*************************************************
    //貸方科目の妥当性を検証
    private void checkKamokuKashi(SyreLiaEvent t){
        // Mirrors checkKamokuKari for the KamokuKashi side, including clearing HojoKashi when the
        // Kamoku changed.
        CRefRec ref = txtKamokuKashi.getRefRec();
        if (ref == null){
            Rec.KamokuKashi = null;
            Rec.KamokuKashiID = "";
        }else{
            Rec.KamokuKashi = (CKamokuRec) ref;
            Rec.KamokuKashiID = ref.ID;
        }

        if(t.ChangeFlg == true){
            //貸方科目が変更された場合、貸方補助をリセット
            Rec.HojoKashi = null;
            Rec.HojoKashiID = "";
            txtHojoKashi.setRefRec(null);
            txtHojoKashi.setText("");
        }
    }

    //*************************************************
    private void checkHojoKari(SyreLiaEvent t){
        // Copies the chosen Hojo, or null with an empty ID, into Rec; membership in the sum bumon
        // is checked only in errCheck and after Settei.
        CRefRec ref = txtHojoKari.getRefRec();
        if (ref == null){
            Rec.HojoKari = null;
            Rec.HojoKariID = "";
        }else{
            Rec.HojoKari = (CHojokamokuRec) ref;
            Rec.HojoKariID = ref.ID;
        }
    }
    private void checkHojoKashi(SyreLiaEvent t){
        CRefRec ref = txtHojoKashi.getRefRec();
		if (ref==null) {
            Rec.HojoKashi = null;
            Rec.HojoKashiID = "";
		}else{
            Rec.HojoKashi = (CHojokamokuRec) ref;
            Rec.HojoKashiID = ref.ID;
                }
    }
    //*************************************************
    //借方補助のテキストボックスのEnable(Editable)を処理
    private void setEditableHojoKari(){
        // Only a set Kamoku that has Hojo unlocks the field. Locking it leaves its text and Rec's
        // Hojo as they are.
        if ((Rec.KamokuKari != null) && (Rec.KamokuKari.hasHojokamoku())) {
           txtHojoKari.setAcEditable(true);

        } else {
            txtHojoKari.setAcEditable(false);
        }
    }
    //*************************************************
    //貸方補助のテキストボックスのEnable(Editable)を処理
    private void setEditableHojoKashi(){
        if ((Rec.KamokuKashi != null) && (Rec.KamokuKashi.hasHojokamoku())) {
           txtHojoKashi.setAcEditable(true);
        } else {
            txtHojoKashi.setAcEditable(false);
        }
    }

    //*************************************************
    //GUI エラーメッセージ表示
    private void setErrMsgLabel(JComponent compo,String msg){

        // Records where focus should go and shows the message on the panel's error label, which
        // onFocusLostshori erases again.
        NextCompo = compo;
        pnlFG.showErrMsg(msg);
    }

    //*************************************************
    /**
     * 現在のフォーカスの位置を取得
     */
    private JComponent getCurrentCompo() {
        // Before any focus event has arrived, the main text field is reported as current.
        if(CurrentField != null) {
            return (JComponent) CurrentField;
        }
        return txtSeishikiMeisho;
    }
    //*************************************************
    /**
     * 現在のフォーカス位置を描画
     */
    @Override
	public void paint(Graphics g) {
        // Draws the normal dialog first, then CCommon draws the focus marker over it.
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    //*************************************************
    /**
     * キー押下時の処理（EscでキャンセルF1でヘルプ）
     */
    public void this_keyPressed(KeyEvent event) {

        // Escape follows the same cancel path as the Cancel button, so Rec becomes null; F1 opens
        // help.
        if(event.getKeyCode() == KeyEvent.VK_ESCAPE) {

            btnCancel_entered(null);

        } else if(event.getKeyCode() == KeyEvent.VK_F1) {

            btnHelp_entered(null);

        }
    }
    //*************************************************
    //集計部門設定ボタン押下時
    private void btnSettei_entered(SyreLiaEvent t){
        // A restricted user with no resolvable default sum bumon cannot open the picker.
        if(ismukoSumbumon){
          return;
        }
        String patternCD = null;
        String sumBumonCD = null;
        // The current selection is passed to the picker only when both codes are set; the
        // restriction's own codes are always passed so the picker can limit the choices.
        if( Rec.PatternCD != null && Rec.SumBumonCD != null){
            patternCD = Rec.PatternCD;
            sumBumonCD = Rec.SumBumonCD;
        }
        CSumBumonTreeRestrictDlg dlg = new CSumBumonTreeRestrictDlg(this, txtSumBumon,patternCD,sumBumonCD,
        		InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD(), resizer == null ? null :(CResizer)resizer.clone());  //集計部門制限
        // Only users with full authority may pick the no-restriction option.
        dlg.setcanSelectSeigenNashi(InputRestrict.hasAllAuthority());
        CSumBumonTreeRestrictDlg.SumBumonRestrictRec rec = dlg.showDlg();
        // If the picker reports no change, Rec and the field stay exactly as they were. A null
        // result then means the selection was removed, and all three values are cleared.
        if(!dlg.hasChanged()){
            return;
        }
        if(rec == null){
            txtSumBumon.setText("");
            Rec.SumBumonCD = null;
            Rec.PatternCD = null;
            Rec.SumBumon  = null;
        }else{
            txtSumBumon.setText(rec.Bumon.HyojiMeisho);
            Rec.SumBumonCD = rec.Bumon.ID;
            Rec.PatternCD = rec.PatternID;
            Rec.SumBumon = rec.Bumon;
        }
        if(Rec.SumBumon != null ){
            // The expanded code list is rebuilt for the new selection before the Hojo checks below
            // run.
            Rec.SumBumon.SumBumonCds = CRefArray.getSumBumonCDs(new CRefTables(),Rec.PatternCD,Rec.SumBumonCD);
        }
        NextCompo = txtKamokuKari;
        setModified(true);
        // These run after Rec's codes are updated, so each Hojo is tested against the new sum
        // bumon and cleared if it falls outside it.
        checkHojokariBySumBumon(Rec);
        checkHojokashiBySumBumon(Rec);
    }
    @Override
	public void dispose() {
        super.dispose();
    }

    public void setSize(Dimension d){
        // Adds the platform size adjustment to the requested size: result[0] to the width and
        // result[1] to the height. For example, {6, 28} turns 666x248 into 672x276.
        int[] result = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(d.width+result[0],d.height+result[1]));
    }

}
