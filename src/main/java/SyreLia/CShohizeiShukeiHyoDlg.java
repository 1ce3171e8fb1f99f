/*
 * A modal dialog that collects the period and six consumption-tax transfer amounts for the
 * consumption tax summary report, and keeps those amounts per company in CMyInfo between runs. The
 * constructor builds the screen through jbInit, and showDlg centres and shows it, blocking until a
 * button disposes it and then returning Result. The first window activation fills the period from
 * the previous selection and the amounts from the previous print conditions and then the stored
 * values. OK (button or F5) checks the period, builds FinalSelInfo and FinalPrintJoken, and writes
 * back any amount that differs from the stored one.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelTsukiKikan;
import AcData.SelElement.CSelZeikomi;

import AcMst.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CSelDate;
import CmData.CSelElement;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  消費税集計表の表示条件
 */
public class CShohizeiShukeiHyoDlg  extends CAcDialog {

    private static final long serialVersionUID = 1L;
    private CSelInfo mySelInfo = null; // 前回抽出条件
    public CPrintJokenZeigaku myPrintJoken = null;// 前回印刷条件
    /**
     * Set to true only by a successful OK and to false by cancel or closing the window; showDlg
     * returns it once the modal show ends.
     */
    private boolean Result = false;
    private JComponent	NextCompo;
    /**
     * Component that last received focus through the field group; paint uses it to mark the
     * current field.
     */
    private Object		CurrentField;

    /**
     * Replaced by a new empty instance on every OK attempt, even one that then fails the period
     * check.
     */
    public CSelInfo FinalSelInfo = null; // 今回抽出条件

    public CPrintJokenZeigaku FinalPrintJoken = null; // 今回印刷条件

    public CDateRange DateRange; // 期間のみの場合の期間

    /**
     * Fiscal year last reported by the period control through onChangedShori; getSelectedNendo
     * reads the control directly instead.
     */
    private CAcNendo svNendo = null;

    /**
     * Makes the first window activation fill the fields, so later activations, such as returning
     * from help, keep what the user typed.
     */
    private boolean FirstFlg = true;

/*  ダイアログのサイズを自動調整するためのオブジェクト */
    private CResizer resizer;

// 各種共有データ設定のためのログオン情報オブジェクト
    CLoginInfo		LoginInfo = CLoginInfo.getLoginInfo();

    //動作制御を行うインスタンス
    CInputRestrict	InputRestrict = CAppInfo.getAppInfo().InputRestrict;

    //　以下GUIデザイン
    JPanel contentPane;
    // フィールドグループ
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();

    // ボタン等
    CAcButton btnKensaku = new CAcButton();
    CAcButton btnReset = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    CAcButton btnCancel = new CAcButton();

    CAcText txtTekiyo	= new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));


    //期間指定のコントロール
    CKikanShiteiControl		m_kikanShitei;

    // 消費税額
    CFieldGroupSub pnlFGSubZeigaku = new CFieldGroupSub();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabelChuiGaki = new JLabel();
    CAcKingakuText txtKariukeKn = new CAcKingakuText();
    CAcKingakuText txtKaribaraiKn = new CAcKingakuText();
    CAcKingakuText txtYunyuKaribaraiKn = new CAcKingakuText();
    CAcKingakuText txtYunyuKaribaraiKnKazei8 = new CAcKingakuText();
    CAcKingakuText txtYunyuKaribaraiKnKyotsu8 = new CAcKingakuText();
    CAcKingakuText txtYunyuKaribaraiKnHikazei8 = new CAcKingakuText();

    /**
     * 画面初期化
     * @param frame 親ウィンドウ
     * @param pSelInfo　前回抽出条件
     * @param pPrintJoken　前回表示条件
     * @param pResizer　画面オートサイズクラス
     */
    public CShohizeiShukeiHyoDlg(Frame frame, CSelInfo pSelInfo, CPrintJokenZeigaku pPrintJoken, CResizer pResizer) {
        // The true argument makes the dialog modal, which is what lets showDlg block until dispose
        // and then read Result.
        super(frame, true);
        // Without this mask processWindowEvent would not receive WINDOW_CLOSING, and closing by
        // the title bar would not be treated as cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        mySelInfo = pSelInfo;
        myPrintJoken = pPrintJoken;
        FirstFlg = true;
        this.resizer = pResizer;
        // Any exception from building the screen is only printed, so the dialog can still open
        // with a partly built layout.
        try {
            jbInit();
            // これ以降に初期化したい内容を書く（自動生成コードの間に入れない）
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Component の初期化
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        // Goes through the overridden setSize, so the real size is 949 x 442 plus the adjustment
        // from CAcConstant.getAdjustSize.
        this.setSize(new Dimension(949, 442));

        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        setTitle("表示条件");
        contentPane.setBounds(new Rectangle(10, 10, 1235, 480));
        contentPane.setLayout(null);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 1235, 480));
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // The sub-panel starts at y 43, below the title bar, and is 326 high, leaving room for the
        // button row at y 381.
        pnlFGSub.setBounds(new Rectangle(0, 43, 1235, 326));
        pnlFGSub.setOpaque(true);

        // 期間
        jLabel5.setText("期間");
        jLabel5.setBounds(new Rectangle(21, 0, 187, 26));
        pnlFGSubKikanShitei.setLayout(null);
        pnlFGSubKikanShitei.setBounds(new Rectangle(21, 22, 383, 265));
        pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubKikanShitei.setOpaque(false);

        // 検索ボタン
        btnKensaku.setText("OK(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(183, 381, 110, 27));
        // リセットボタン
        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(303, 381, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
        // ヘルプボタン
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(424, 381, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        // キャンセルボタン
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(545, 381, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        setTitleProperty();
        pnlFGSubZeigaku.setOpaque(false);
        pnlFGSubZeigaku.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubZeigaku.setBounds(new Rectangle(417, 22, 516, 164));
        pnlFGSubZeigaku.setLayout(null);
        jLabel2.setBounds(new Rectangle(417, 0, 187, 26));
        jLabel2.setText("決算時の未払消費税振替え金額");
        jLabel1.setText("仮払消費税額");
        jLabel1.setBounds(new Rectangle(14, 18, 105, 21));
        // Each field sits 5 px right of its label: the label at x 14, width 105, puts this field
        // at x 124, width 107.
        txtKaribaraiKn.setBounds(new Rectangle(jLabel1.getX() + jLabel1.getWidth() + 5, jLabel1.getY(), 107, 21));
        txtKaribaraiKn.setHorizontalAlignment(JTextField.RIGHT);
        txtKaribaraiKn.setFont(CAcConstant.FONT_NUM);
        txtKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
        txtKaribaraiKn.setMaxLen(15);
        jLabel3.setText("仮受消費税額");
        // The second column starts 10 px after the first field: 124 + 107 + 10 = 241 for the
        // label, and the field at 241 + 150 + 5 = 396.
        jLabel3.setBounds(new Rectangle(txtKaribaraiKn.getX() + txtKaribaraiKn.getWidth() + 10, txtKaribaraiKn.getY(), 150, 21));
        txtKariukeKn.setBounds(new Rectangle(jLabel3.getX() + jLabel3.getWidth() + 5, jLabel3.getY(), 107, 21));
        txtKariukeKn.setHorizontalAlignment(JTextField.RIGHT);
        txtKariukeKn.setFont(CAcConstant.FONT_NUM);
        txtKariukeKn.setMargin(CAcConstant.MARGIN_NUM);
        txtKariukeKn.setMaxLen(15);
        jLabel4.setText("輸入仮払消費税額");
        // Rows are 25 px apart, copied from the row above, so the rows sit at y 18, 43, 68 and 93.
        jLabel4.setBounds(new Rectangle(jLabel1.getX(), jLabel1.getY() + 25, jLabel1.getWidth(), jLabel1.getHeight()));
        txtYunyuKaribaraiKn.setBounds(new Rectangle(txtKaribaraiKn.getX(), txtKaribaraiKn.getY() + 25, txtKaribaraiKn.getWidth(), txtKaribaraiKn.getHeight()));
        txtYunyuKaribaraiKn.setHorizontalAlignment(JTextField.RIGHT);
        txtYunyuKaribaraiKn.setFont(CAcConstant.FONT_NUM);
        txtYunyuKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
        txtYunyuKaribaraiKn.setMaxLen(15);
        jLabel6.setText("輸入仮払消費税課税額8%");
        jLabel6.setBounds(new Rectangle(jLabel3.getX(), jLabel3.getY() + 25, jLabel3.getWidth(), jLabel3.getHeight()));
        txtYunyuKaribaraiKnKazei8.setBounds(new Rectangle(txtKariukeKn.getX(), txtKariukeKn.getY() + 25, txtKariukeKn.getWidth(), txtKariukeKn.getHeight()));
        txtYunyuKaribaraiKnKazei8.setHorizontalAlignment(JTextField.RIGHT);
        txtYunyuKaribaraiKnKazei8.setFont(CAcConstant.FONT_NUM);
        txtYunyuKaribaraiKnKazei8.setMargin(CAcConstant.MARGIN_NUM);
        txtYunyuKaribaraiKnKazei8.setMaxLen(15);
        jLabel7.setText("輸入仮払消費税共通額8%");
        jLabel7.setBounds(new Rectangle(jLabel6.getX(), jLabel6.getY() + 25, jLabel6.getWidth(), jLabel6.getHeight()));
        txtYunyuKaribaraiKnKyotsu8.setBounds(new Rectangle(txtYunyuKaribaraiKnKazei8.getX(), txtYunyuKaribaraiKnKazei8.getY() + 25, txtYunyuKaribaraiKnKazei8.getWidth(), txtYunyuKaribaraiKnKazei8.getHeight()));
        txtYunyuKaribaraiKnKyotsu8.setHorizontalAlignment(JTextField.RIGHT);
        txtYunyuKaribaraiKnKyotsu8.setFont(CAcConstant.FONT_NUM);
        txtYunyuKaribaraiKnKyotsu8.setMargin(CAcConstant.MARGIN_NUM);
        txtYunyuKaribaraiKnKyotsu8.setMaxLen(15);
        jLabel8.setText("輸入仮払消費税非課税額8%");
        jLabel8.setBounds(new Rectangle(jLabel7.getX(), jLabel7.getY() + 25, jLabel7.getWidth(), jLabel7.getHeight()));
        txtYunyuKaribaraiKnHikazei8.setBounds(new Rectangle(txtYunyuKaribaraiKnKyotsu8.getX(), txtYunyuKaribaraiKnKyotsu8.getY() + 25, txtYunyuKaribaraiKnKyotsu8.getWidth() , txtYunyuKaribaraiKnKazei8.getHeight()));
        txtYunyuKaribaraiKnHikazei8.setHorizontalAlignment(JTextField.RIGHT);
        txtYunyuKaribaraiKnHikazei8.setFont(CAcConstant.FONT_NUM);
        txtYunyuKaribaraiKnHikazei8.setMargin(CAcConstant.MARGIN_NUM);
        txtYunyuKaribaraiKnHikazei8.setMaxLen(15);

        // 注意書き
        jLabelChuiGaki.setText("※表示されている税額は自動計算ではありません。最新の消費税振替額を確認してご入力下さい。");
        jLabelChuiGaki.setBounds(14, 100, 500, 60);
        jLabelChuiGaki.setFont(new Font("Dialog", Font.PLAIN, 10));

        pnlFG.add(imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(jLabel5, null);
        pnlFGSub.add(pnlFGSubKikanShitei, null);

        //期間指定のコントロール
        m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true, false, true, false) {
            public void changeNendo() {
            }
            public void changeCycle() {
            }
            public void changeGatsudo() {
            }
        };
        pnlFGSub.add(pnlFGSubZeigaku, null);
        pnlFGSub.add(jLabel2, null);
        pnlFGSubZeigaku.add(jLabel1, null);
        pnlFGSubZeigaku.add(jLabel3, null);
        pnlFGSubZeigaku.add(jLabel4, null);
        pnlFGSubZeigaku.add(jLabel6, null);
        pnlFGSubZeigaku.add(jLabel7, null);
        pnlFGSubZeigaku.add(jLabel8, null);
        pnlFGSubZeigaku.add(txtKaribaraiKn, null);
        pnlFGSubZeigaku.add(txtKariukeKn, null);
        pnlFGSubZeigaku.add(txtYunyuKaribaraiKn, null);
        pnlFGSubZeigaku.add(txtYunyuKaribaraiKnKazei8, null);
        pnlFGSubZeigaku.add(txtYunyuKaribaraiKnKyotsu8, null);
        pnlFGSubZeigaku.add(txtYunyuKaribaraiKnHikazei8, null);
        pnlFGSubZeigaku.add(jLabelChuiGaki, null);
        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);

        // 画面内イベントの取り扱い
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });
        // Routes the field group's enter, focus, change and confirm events to the handlers below.
        // A body end is always accepted.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);
            }
            public void onFocusGet(SyreLiaEvent e) {
                onFocusGetShori(e);
            }
            public void onFocusLost(SyreLiaEvent e) {
                onFocusLostshori(e);
            }
            public void onChanged(SyreLiaEvent e) {
                onChangedShori(e);
            }
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }
            public void onConfirm(SyreLiaEvent e) {
                onConfirmShori(e);
            }
            // Copy, paste and cut all return false here.
            public boolean onCopy() {
                return false;
            }
            public boolean onPaste() {
                return false;
            }
            public boolean onCut() {
                return false;
            }
        });
        this.setResizable(false);
        // Centres with the base size; showDlg centres again after the resizer has run.
        setMyLocation();

    }

    // ウィンドウを閉じる時の処理
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Shared by window closing and the cancel paths, so closing counts as cancel and showDlg
        // returns false.
        Result = false;
        this.dispose();
    }

    // イベント処理
    protected void processWindowEvent(WindowEvent e) {
        // The base handling runs first; only WINDOW_CLOSING then leads to dispose with Result
        // false.
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    /**
     * 表示条件画面を表示します
     * @return ボタンでOKだったときはtrue、キャンセル時はfalseを返す
     */
    public boolean showDlg() {
        // Resizing runs before centring so the location is computed from the final size; a null
        // resizer skips it.
        if (resizer != null)	resizer.resize2(this);
        setMyLocation();
        super.show();
        return Result;
    }


    private void btnKensaku_entered() {
        // Stays open when kensakuShori returns false, which happens only when the period check
        // fails.
        if(kensakuShori()) {
            Result = true;
            this.dispose();
        }
    }
    private void btnReset_entered() {
        reset();
    }
    private void btnCancel_entered() {
        Result = false;
        this.dispose();
    }
    private void btnHelp_entered() {
        btnHelp.requestFocus();
        CHelpTopics.showHelp(1030010010250L);
    }

    private JComponent onEnteredShori(SyreLiaEvent e) {
        // The period control gets the event first; when it sets m_eventShori it has handled the
        // event and its next component is returned unchanged.
        NextCompo = m_kikanShitei.onEnteredShori(e);
        if(m_kikanShitei.m_eventShori) return NextCompo;

        if(e.Source == btnKensaku) {
            btnKensaku_entered();
        }else if(e.Source == btnReset) {
            btnReset_entered();
            // After a reset, focus goes back to the first period component.
            NextCompo = m_kikanShitei.getFirstCompo();
        }else if(e.Source == btnHelp) {
            btnHelp_entered();
            // Focus stays on the help button after the help topic opens.
            NextCompo = btnHelp;
        }else if(e.Source == btnCancel) {
            btnCancel_entered();
        }
        return NextCompo;
    }
    private void onFocusGetShori(SyreLiaEvent e) {
        // The repaint makes paint move the current-field marker to the newly focused component.
        CurrentField = e.Source;
        repaint();
        return;
    }
    private void onFocusLostshori(SyreLiaEvent e) {
    }
    private void onChangedShori(SyreLiaEvent e) {
        // Only changes the period control handles are acted on, and then only the chosen fiscal
        // year is copied into svNendo.
        m_kikanShitei.onChangedShori(e);
        if(m_kikanShitei.m_eventShori) {
            if(m_kikanShitei.m_nendo != svNendo) {
                svNendo = m_kikanShitei.m_nendo;
            }
            return;
        }
    }
    /**
     * Read by callers after the dialog closes to learn which fiscal year the period control holds.
     */
    public CAcNendo getSelectedNendo() {
        return m_kikanShitei.m_nendo;
    }


    private boolean onBodyEndShori(int FocusIndex, int EndDir) {
        return true;
    }
    private void onConfirmShori(SyreLiaEvent e) {
        // Period fields are confirmed by the period control; only when it leaves the event
        // unhandled are the amount fields checked.
        m_kikanShitei.onConfirmShori(e);
        if(m_kikanShitei.m_eventShori) return;

        if(e.Source == txtKariukeKn) {
            // Sets the field from its own parsed value, so the typed text is replaced by what
            // setLong shows for that number.
            txtKariukeKn.setLong(txtKariukeKn.getLong());
        }else if(e.Source == txtKaribaraiKn) {
            txtKaribaraiKn.setLong(txtKaribaraiKn.getLong());
        }else if(e.Source == txtYunyuKaribaraiKn) {
            txtYunyuKaribaraiKn.setLong(txtYunyuKaribaraiKn.getLong());
        }else if(e.Source == txtYunyuKaribaraiKnKazei8) {
            txtYunyuKaribaraiKnKazei8.setLong(txtYunyuKaribaraiKnKazei8.getLong());
        }else if(e.Source == txtYunyuKaribaraiKnKyotsu8) {
            txtYunyuKaribaraiKnKyotsu8.setLong(txtYunyuKaribaraiKnKyotsu8.getLong());
        }else if(e.Source == txtYunyuKaribaraiKnHikazei8) {
            txtYunyuKaribaraiKnHikazei8.setLong(txtYunyuKaribaraiKnHikazei8.getLong());
        }

    }
    private void reset() {
        // With no previous conditions, the period is cleared and each amount falls back to its
        // stored value, or 0 when none is stored.
        dispContents(null, null);
    }
    private void setAllEnabled(){
    }

    //画面データの設定
    private void dispContents(CSelInfo pSelInfo, CPrintJokenZeigaku pPrintJoken) {
        // A null or empty selection clears the period control instead.
        if(pSelInfo != null && pSelInfo.SelElements.size() > 0) {
            int size = pSelInfo.SelElements.size();
            // 期間
            for(int i = 0; i < size; i++) {
                CSelElement SelEle = pSelInfo.SelElements.get(i);
                // Only the first element of type 1 is used; it is turned into a month period for
                // the control, and the loop stops.
                if(SelEle.SelType == 1) {
                    CSelTsukiKikan skeltki = CKikanShiteiControl.changeToSelTsukiKikan((CSelDate)SelEle);
                    m_kikanShitei.setSelTsukiKikan(skeltki);
                    break;
                }
            }
            for(int i = 0; i < size; i++) {
                CSelElement SelEle = pSelInfo.SelElements.get(i);
                if(SelEle.SelType == 20) {
                }
            }

        }else {
            // Reached on reset and when there are no previous conditions.
            m_kikanShitei.setSelTsukiKikan(null);
        }

        // 消費税額
        if(pPrintJoken != null) {
            // Each amount is first set from the previous print conditions, or blanked when there
            // are none.
            this.txtKaribaraiKn.setLong(pPrintJoken.KaribaraiKn);
            this.txtKariukeKn.setLong(pPrintJoken.KariukeKn);
            this.txtYunyuKaribaraiKn.setLong(pPrintJoken.YunyuKaribaraiKn);
            this.txtYunyuKaribaraiKnKazei8.setLong(pPrintJoken.YunyuKaribaraiKnKazei8);
            this.txtYunyuKaribaraiKnKyotsu8.setLong(pPrintJoken.YunyuKaribaraiKnKyotsu8);
            this.txtYunyuKaribaraiKnHikazei8.setLong(pPrintJoken.YunyuKaribaraiKnHikazei8);
        } else {
            this.txtKaribaraiKn.setText("");
            this.txtKariukeKn.setText("");
            this.txtYunyuKaribaraiKn.setText("");
            this.txtYunyuKaribaraiKnKazei8.setText("");
            this.txtYunyuKaribaraiKnKyotsu8.setText("");
            this.txtYunyuKaribaraiKnHikazei8.setText("");
        }

        // その他の初期設定
        this.txtKaribaraiKn.setLong(getMyInfoKariBaraiShohizei());
        this.txtKariukeKn.setLong(getMyInfoKariUkeShohizei());
        this.txtYunyuKaribaraiKn.setLong(getMyInfoYunyuKariBaraiShohizei());
        this.txtYunyuKaribaraiKnKazei8.setLong(getMyInfoYunyuKariBaraiKazei8());
        this.txtYunyuKaribaraiKnKyotsu8.setLong(getMyInfoYunyuKariBaraiKyotsu8());
        this.txtYunyuKaribaraiKnHikazei8.setLong(getMyInfoYunyuKariBaraiHikazei8());

        setAllEnabled();

    }


    //// 表示ボタン
    private boolean kensakuShori() {

        // 選択情報インスタンスの生成
        FinalSelInfo = new CSelInfo();
        // A failed period check ends here before any print conditions are built or stored.
        if(! m_kikanShitei.finalCheck())	return false;
        // 先に期間をとる
        CSelDate SelDate = m_kikanShitei.getSelDate();
        FinalSelInfo.SelElements.add(SelDate);
        // 消費税集計表用の含む処理を追加
        CSelZeikomi selZeikomi = new CSelZeikomi();
        // The tax-included flag comes from the selected fiscal year and is stored as "1" or "0".
        selZeikomi.add(m_kikanShitei.m_nendo.AcZeikomi ? "1" : "0");
        FinalSelInfo.SelElements.add(selZeikomi);

        // 以下、印刷条件インスタンスの共有情報
        FinalPrintJoken = new CPrintJokenZeigaku();
        // 消費税額
        FinalPrintJoken.KaribaraiKn = this.txtKaribaraiKn.getLong();
        // Each amount is read as a long from its field.
        FinalPrintJoken.KariukeKn = this.txtKariukeKn.getLong();
        FinalPrintJoken.YunyuKaribaraiKn = this.txtYunyuKaribaraiKn.getLong();
        FinalPrintJoken.YunyuKaribaraiKnKazei8 = this.txtYunyuKaribaraiKnKazei8.getLong();
        FinalPrintJoken.YunyuKaribaraiKnKyotsu8 = this.txtYunyuKaribaraiKnKyotsu8.getLong();
        FinalPrintJoken.YunyuKaribaraiKnHikazei8 = this.txtYunyuKaribaraiKnHikazei8.getLong();

        // 最終の消費税額を保存する
        try {
            // FinalPrintJoken must already be set, because each write does nothing while it is
            // null.
            writeMyInfoYunyuKariBaraiShohizei();
            writeMyInfoKariUkeShohizei();
            writeMyInfoKariBaraiShohizei();
            writeMyInfoYunyuKariBaraiKazei8();
            writeMyInfoYunyuKariBaraiKyotsu8();
            writeMyInfoYunyuKariBaraiHikazei8();
        }catch(CAcException e2) {
            // An exception from any write stops the writes after it and is only shown in a message
            // box.
            CMsgBox.show(this, e2);
        }
        // Returns true even when saving failed, so the dialog still closes with OK.
        return true;
    }

    void setMyLocation(){
        // The size is clamped to the screen only for centring; the dialog itself is not shrunk.
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize(); //画面サイズ
        Dimension dlgSize = this.getSize(); //ダイアログのサイズ
        if (dlgSize.height> scrSize.height) dlgSize.height =scrSize.height;
        if (dlgSize.width> scrSize.width) dlgSize.width =scrSize.width;
        // Example: on a 1920 x 1080 screen a 1000 x 500 dialog goes to (460, 290); a dialog larger
        // than the screen goes to 0 on that axis.
        this.setLocation((scrSize.width - dlgSize.width)/2,(scrSize.height - dlgSize.height)/2);
    }

    void this_keyPressed(KeyEvent e) {
        // Function keys call the button handlers directly, without going through onEnteredShori or
        // the period control.
        if(e.getKeyCode() == KeyEvent.VK_F5){
            btnKensaku_entered();
        }else if(e.getKeyCode() == KeyEvent.VK_F7){
            btnReset_entered();
            // Matches the reset button, which also sends focus to the first period component.
            m_kikanShitei.getFirstCompo().requestFocus();
        }else if(e.getKeyCode() == KeyEvent.VK_F1){
            btnHelp_entered();
        }else if(e.getKeyCode() == KeyEvent.VK_F12 | e.getKeyCode() == KeyEvent.VK_ESCAPE){
            btnCancel_entered();
        }
    }

    private JComponent getCurrentCompo() {
        // Before any field has had focus, the marker is drawn on the first period component.
        if(CurrentField != null){
            return (JComponent)CurrentField;
        }else{
            return m_kikanShitei.getFirstCompo();
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        // The marker is drawn after the normal painting so that it shows on top.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    void this_windowActivated(WindowEvent e) {
        // mySelInfo and myPrintJoken are used only here, once.
        if(FirstFlg){
            dispContents(mySelInfo, myPrintJoken);
            FirstFlg = false;
        }
    }

    public void setSize(Dimension d){
        // Every setSize call, including the one in jbInit, grows the requested size by the width
        // and height adjustments that getAdjustSize returns.
        int[] windowSize = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(d.width + windowSize[0], d.height + windowSize[1]));
    }

    /***********************************************************************************************************
     * * 各種共有データ用オブジェクト
     *  値が変わったときにマイファイルを更新する
     *
     ***********************************************************************************************************/
    // 仮払消費税額
        private static String[] getMyInfoKey_KariBaraiShohizei(CLoginInfo pLoginInfo){
            // The first element is the entry name, and the second is that name with the result of
            // toOldKigyoID for the connected company appended, so each company keeps its own
            // stored amount.
            return new String[]{"KariBaraiShohizei", "KariBaraiShohizei" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoKariBaraiShohizei(){
                String[]	MyInfoKey = getMyInfoKey_KariBaraiShohizei(LoginInfo);
            // The read uses the store for the connected company together with both key parts.
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            // A missing, empty or "0" value all give 0, so a stored zero and a missing entry
            // cannot be told apart.
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoKariBaraiShohizei() throws CAcException{
            // Does nothing unless kensakuShori has built FinalPrintJoken.
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.KaribaraiKn;
                // An amount equal to the one already stored for this company is not written
                // again.
                if(getMyInfoKariBaraiShohizei() != FinalKn.longValue()){
                    // The same key is used for reading and writing, so the next dialog reads back
                    // exactly what was written here.
                    String[]	MyInfoKey = getMyInfoKey_KariBaraiShohizei(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }

    // 仮受消費税額
        private static String[] getMyInfoKey_KariUkeShohizei(CLoginInfo pLoginInfo){
            // Same two-part key as the other amounts, with its own name.
            return new String[]{"KariUkeShohizei", "KariUkeShohizei" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoKariUkeShohizei(){
                String[]	MyInfoKey = getMyInfoKey_KariUkeShohizei(LoginInfo);
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            // As for the other amounts, a missing, empty or "0" value reads as 0.
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoKariUkeShohizei() throws CAcException{
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.KariukeKn;
                // Only a changed amount is written: with 1200 stored and 1200 entered, nothing is
                // written.
                if(getMyInfoKariUkeShohizei() != FinalKn.longValue()){
                    String[]	MyInfoKey = getMyInfoKey_KariUkeShohizei(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }

    // 輸入仮払消費税額
        private static String[] getMyInfoKey_YunyuKariBaraiShohizei(CLoginInfo pLoginInfo){
            // The key names here must match those used by any other code that reads these amounts.
            return new String[]{"YunyuKariBaraiShohizei", "YunyuKariBaraiShohizei" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoYunyuKariBaraiShohizei(){
                String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiShohizei(LoginInfo);
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoYunyuKariBaraiShohizei() throws CAcException{
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.YunyuKaribaraiKn;
                if(getMyInfoYunyuKariBaraiShohizei() != FinalKn.longValue()){
                    String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiShohizei(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }

    // 輸入仮払消費税額(課税8%)
        private static String[] getMyInfoKey_YunyuKariBaraiKazei8(CLoginInfo pLoginInfo){
            // Same key scheme, for the import amount on the 8% taxable line.
            return new String[]{"YunyuKariBaraiKazei8", "YunyuKariBaraiKazei8" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoYunyuKariBaraiKazei8(){
                String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiKazei8(LoginInfo);
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoYunyuKariBaraiKazei8() throws CAcException{
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.YunyuKaribaraiKnKazei8;
                if(getMyInfoYunyuKariBaraiKazei8() != FinalKn.longValue()){
                    String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiKazei8(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }

    // 輸入仮払消費税額(共通8%)
        private static String[] getMyInfoKey_YunyuKariBaraiKyotsu8(CLoginInfo pLoginInfo){
            return new String[]{"YunyuKariBaraiKyotsu8", "YunyuKariBaraiKyotsu8" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoYunyuKariBaraiKyotsu8(){
                String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiKyotsu8(LoginInfo);
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            // A missing value reads as 0, so the first dialog for a company shows 0 in this field.
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoYunyuKariBaraiKyotsu8() throws CAcException{
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.YunyuKaribaraiKnKyotsu8;
                // Writing 0 when nothing is stored is skipped, because the missing entry already
                // reads as 0.
                if(getMyInfoYunyuKariBaraiKyotsu8() != FinalKn.longValue()){
                    String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiKyotsu8(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }

    // 輸入仮払消費税額(非課税8%)
        private static String[] getMyInfoKey_YunyuKariBaraiHikazei8(CLoginInfo pLoginInfo){
            // Same key scheme, for the import amount on the 8% non-taxable line.
            return new String[]{"YunyuKariBaraiHikazei8", "YunyuKariBaraiHikazei8" + CCmConstant.toOldKigyoID(pLoginInfo.ConnCorpID, pLoginInfo.isKeiyakuTripleZaimu())};
        }

         protected long getMyInfoYunyuKariBaraiHikazei8(){
                String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiHikazei8(LoginInfo);
            String Info=CMyInfo.getInfo(LoginInfo.ConnCorpID).read(MyInfoKey[0], MyInfoKey[1]);
            if(Info == null || Info.equals("") || Info.equals("0")){// データなし
                return 0;
            }else{
                return Long.parseLong(Info);
            }
        }

        protected void writeMyInfoYunyuKariBaraiHikazei8() throws CAcException{
            if(FinalPrintJoken != null){
                Long FinalKn = FinalPrintJoken.YunyuKaribaraiKnHikazei8;
                // This is the last of the six writes called by kensakuShori, so it is skipped
                // whenever an earlier write throws.
                if(getMyInfoYunyuKariBaraiHikazei8() != FinalKn.longValue()){
                    String[]	MyInfoKey = getMyInfoKey_YunyuKariBaraiHikazei8(LoginInfo);
                    CMyInfo.getInfo(LoginInfo.ConnCorpID).write(MyInfoKey[0], MyInfoKey[1], String.valueOf(FinalKn.longValue()));
                }
            }
        }
}
