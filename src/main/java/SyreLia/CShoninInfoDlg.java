/*
 * Shows a modal, read-only dialog with one slip's date, number and status at the top, and its
 * approval records below in a table of MaxMeisai (13) visible rows with a vertical scroll bar. The
 * constructor builds the fixed layout through jbInit. The first activation and showDlg each render
 * through dispContents(0), and every scroll-bar move renders again from the new top row.
 * dispContents loads each record into the shared ShoninRec field before calling dispLine, which
 * reads it, so that order must hold; CurrentField and CurrentIndex record the focused control for
 * paint to outline, and Enter on Close or closing the window disposes the dialog.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CDenpyoRec;
import AcData.CShoninRec;

import CmData.CDateRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * サブシステム名: AC入力<br>
 * コンポーネント名: 承認状況確認ﾀﾞｲｱﾛｸﾞ<br>
 */
public class CShoninInfoDlg extends CAcDialog {

    private static final long serialVersionUID = 1L;
    private Frame Owner = null;

    /**
     * Returned by showDlg once the modal show call returns.
     */
    private boolean Result = false;
    /**
     * Focused control as reported by the field group: a single JComponent when CurrentIndex is
     * negative, otherwise a JComponent array that CurrentIndex indexes; getCurrentCompo relies on
     * this pairing.
     */
    private Object CurrentField;
    /**
     * Record being rendered. dispContents sets it for each row, using a fresh empty CShoninRec
     * past the end of the list, and dispLine reads it, so it only has meaning during a
     * dispContents pass.
     */
    private CShoninRec ShoninRec;

    /**
     * True until the first windowActivated, which renders the contents and focuses Close exactly
     * once.
     */
    private boolean FirstFlg = true;            //1回目表示フラグ

    /**
     * Number of table rows shown at once. It must stay declared before the row arrays below,
     * because instance field initializers run in textual order and the arrays take their length
     * from it.
     */
    private int MaxMeisai = 13;
    
    protected CDenpyoRec Denpyo;
    protected List<CShoninRec> ShoninList;
    /**
     * Top record index for each table body, selected by Bodysu; dispContents stores the start row
     * here, and dispLine, setbodyScrollBar and onScrollBarChanged read it back.
     */
    protected int[] TopIndex = {0,0};               //スクロール表示中の先頭行番号(0行始り)
    /**
     * Selects the TopIndex slot; nothing in this class changes it from 0.
     */
    protected int Bodysu = 0;                       //表示中の表本体の番号

    /**
     * Row within the focused control array, or negative when the focused control is a single
     * component; onScrollBarChanged shifts it by the scroll distance.
     */
    protected int CurrentIndex;                     //フォーカスを持っているcontrol配列のindex
    protected Object HeaderFirstCompo;              //ヘッダのフォーカスを持つ最初のコンポーネント
    protected Object BodyFirstCompo;                //表体のフォーカスを持つ最初のコンポーネント
    private static final int DIALOG_WIDTH = 700;
    private static final int DIALOG_HIGHT = 500;

    //テーブルヘッダーの設定値
    private static final int TABLE_HEAD_TOP = 0;        //テーブルヘッダの表示位置（上端）
    private static final int TABLE_HEAD_ROW_HIGHT = 20; //ヘッダ行の高さ
    private static final int TABLE_BODY_TOP = 0;        //テーブル本体の表示位置（上端）
    //テーブル本体/テーブルヘッダの設定値
    private static final int TABLE_BODY_ROW_HIGHT = 21; //表本体の１行あたりの高さ
    private static final int TABLE_CELL_WIDTH1 = 250;
    private static final int TABLE_CELL_WIDTH2 = 100;
    private static final int TABLE_CELL_WIDTH3 = 70;
    private static final int TABLE_CELL_WIDTH4 = 80;
    private static final int TABLE_CELL_WIDTH5 = 70;
    //ボタン設定値
    private static final int BUTTON_WIDTH = 110;          //ボタンの幅
    private static final int BUTTON_HIGHT = 27;

    //スクロールバーの設定値
    private static final int SCROLLBAR_WIDTH = 16;          //スクロールバーの幅

    //Control

    JPanel contentPane;


    /**
     * Root field group; it provides setup, fakeFocusLost and fakeFocusGain, and it dispatches the
     * events wired at the end of jbInit.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();           //ヘッダ部表示用
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();           //テーブル部表示用

    //テーブルタイトル
    JPanel pnlBdMeisho = new JPanel();

    //Header Data

    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDenst = new JLabel();

    CAcRefText txtDendt = new CAcRefText();         //伝票日付
    CAcText txtDenno   = new CAcText();             //伝票No
    CAcRefText txtDenst = new CAcRefText();         //伝票ｽﾃｰﾀｽ


    //Header Title

    JLabel lblShoninGroup = new JLabel();
    JLabel lblShoninUser = new JLabel();
    JLabel lblUserStatus = new JLabel();
    JLabel lblShoninDate = new JLabel();
    JLabel lblShoninTime = new JLabel();

    //Body Data
    CAcRefText txtShoninGroup = new CAcRefText(true);    //承認ｸﾞﾙｰﾌﾟ
    CAcRefText txtShoninUser = new CAcRefText(true);     //承認者ﾕｰｻﾞ
    CAcRefText txtUserStatus = new CAcRefText(true);     //ﾕｰｻﾞｽﾃｰﾀｽ
    CAcRefText txtShoninDate = new CAcRefText(true);     //承認日
    CAcRefText txtShoninTime = new CAcRefText(true);     //承認時刻

    /**
     * One slot per visible row; jbInit puts each column's laid-out text field into slot 0 and
     * hands each whole array to pnlBdFGSub.add.
     */
    CAcRefText[] txtshoningroup = new CAcRefText[MaxMeisai];   //承認ｸﾞﾙｰﾌﾟ
    CAcRefText[] txtshoninuser = new CAcRefText[MaxMeisai];    //承認者ﾕｰｻﾞ
    CAcRefText[] txtuserstatus = new CAcRefText[MaxMeisai];    //ﾕｰｻﾞｽﾃｰﾀｽ
    CAcRefText[] txtshonindate = new CAcRefText[MaxMeisai];    //承認日
    CAcRefText[] txtshonintime = new CAcRefText[MaxMeisai];    //承認時刻

    /**
     * Its value is the index of the first record shown; setbodyScrollBar sets its range.
     */
    JScrollBar bodyScrollBar = new JScrollBar();        //表のスクロールバー

    CAcButton btnClose = new CAcButton();               //閉じる

    /**
     * パネルのアジャストに付与するリサイザー
     */
    private CResizer resizer;
    //--------------------------------------------------------------------------------
    /**
     * コンストラクタ
     */
    public CShoninInfoDlg(Frame owner,CDenpyoRec pDenpyoRec) {
        // The second argument true makes the dialog modal, so show() in showDlg blocks until the
        // dialog is disposed.
        super(owner, true);
        Owner = owner;
        // Enabling window events lets processWindowEvent receive them, and that is where the
        // closing event disposes the dialog.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        Denpyo = pDenpyoRec;
        // The list is fetched once here and rendered by dispContents; setbodyScrollBar asks Denpyo
        // for it again to size the scroll range.
        ShoninList = pDenpyoRec.getShoninInfo();
        try {
            jbInit();
            // setup runs after jbInit, so the field group sees every component already added; an
            // exception from either is printed and the dialog is still constructed.
            pnlFG.setup();

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Initial focus goes to Close; this_windowActivated requests it again after the first
        // render.
        btnClose.requestFocus();

    }

    /**
     * 画面項目/Event初期化
     */
    private void jbInit() throws Exception {

        contentPane = (JPanel)this.getContentPane();
        contentPane.setBounds(new Rectangle(10,10,1004,544));
        contentPane.setLayout(null);
        // Goes through the overridden setSize below, so the real size is 700 by 500 plus the
        // offsets from CAcConstant.getAdjustSize.
        this.setSize(new Dimension(DIALOG_WIDTH,DIALOG_HIGHT));
        // The first activation triggers the initial render; see this_windowActivated.
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });

        this.setTitle("承認状況確認");
        int pnlFGheight;
        int pnlFGwidth;
        // The root panel takes the dialog size set just above, adjustment offsets included.
        pnlFGheight = this.getHeight();
        pnlFGwidth = this.getWidth();
        pnlFG.setBounds(new Rectangle(1,0,pnlFGwidth,pnlFGheight));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);

        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // With MaxMeisai at 13 the height is 118 + 20 * 13 + 1 = 379 pixels, starting at y 43.
        pnlFGSub.setBounds(new Rectangle(0, 43, pnlFG.getWidth(),
                118 + 20 * MaxMeisai + 1));
        pnlFGSub.setOpaque(true);

        pnlHdFGSub.setBounds(new Rectangle(0, 0, pnlFGSub.getWidth() , 55));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        // Column-title strip at y 0 + 46 + 20 = 66, one 20-pixel header row tall, inside pnlFGSub.
        pnlBdMeisho.setBounds(new Rectangle(2, TABLE_HEAD_TOP + 46 + TABLE_HEAD_ROW_HIGHT, pnlFGSub.getWidth(), TABLE_BODY_TOP + TABLE_HEAD_ROW_HIGHT));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setOpaque(true);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_PNL_USU);

        // Body panel sits directly under the title strip, at y 66 + 20 = 86, and is 0 + 20 * 13 +
        // 1 = 261 pixels tall.
        pnlBdFGSub.setBounds(new Rectangle(2, pnlBdMeisho.getY() + pnlBdMeisho.getHeight(), pnlFGSub.getWidth() , TABLE_BODY_TOP +  20 * MaxMeisai + 1));


        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setOpaque(false);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

// Header Forms ----------------------------------------------------------------------------------------------------------------------

        //伝票日付,伝票番号,伝票ｽﾃｰﾀｽ
        lblDendt.setText("伝票日付");
        lblDendt.setBounds(new Rectangle(8, 5, 80, 20));
        lblDendt.setOpaque(false);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);

        // Each value field sits directly under its label with the same x and width, so the header
        // reads as labelled columns 80 pixels wide.
        txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(),lblDendt.getWidth(), 20));
        txtDendt.setEditable(false);
        txtDendt.setBorder(CAcConstant.BORDER_GRAY);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtDendt.setBackground(CAcConstant.COLOR_WHITE);
        txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);

        lblDenno.setText("伝票No.");
        // Labels are chained left to right, each x being the previous x plus its width, which
        // gives x 8, 88 and 168.
        lblDenno.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth(), lblDendt.getY(), 80, 20));
        lblDenno.setOpaque(false);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenno.setFont(CAcConstant.FONT_MIDDLE);

        txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(),lblDenno.getWidth(), 20));
        txtDenno.setEditable(false);
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDenno.setBackground(CAcConstant.COLOR_WHITE);
        txtDenno.setForeground(CAcConstant.COLOR_FG_READONLY);

        lblDenst.setText("伝票ｽﾃｰﾀｽ");
        lblDenst.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth(), lblDenno.getY(), 80, 20));
        lblDenst.setOpaque(false);
        lblDenst.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenst.setFont(CAcConstant.FONT_MIDDLE);

        txtDenst.setBounds(new Rectangle(lblDenst.getX(), lblDenst.getY() + lblDenst.getHeight(),lblDenst.getWidth(), 20));
        txtDenst.setEditable(false);
        txtDenst.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtDenst.setFont(CAcConstant.FONT_MIDDLE);
        txtDenst.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenst.setHorizontalAlignment(SwingConstants.CENTER);
        txtDenst.setBackground(CAcConstant.COLOR_WHITE);
        txtDenst.setForeground(CAcConstant.COLOR_FG_READONLY);

// TABLE FORMS -------------------------------------------------------------------------------------------------------

        int wXGroup = (pnlHdFGSub.getWidth() / 2) - (TABLE_CELL_WIDTH1+TABLE_CELL_WIDTH2+TABLE_CELL_WIDTH3+TABLE_CELL_WIDTH4+TABLE_CELL_WIDTH5) / 2 - SCROLLBAR_WIDTH;

        //承認ｸﾞﾙｰﾌﾟ
        lblShoninGroup.setText("承認グループ");
        // wXGroup centres the 570-pixel column block (250 + 100 + 70 + 80 + 70) in the panel and
        // shifts it 16 pixels left to make room for the scroll bar; on a panel 700 pixels wide it
        // is 350 - 285 - 16 = 49.
        lblShoninGroup.setBounds(new Rectangle(wXGroup, TABLE_HEAD_TOP, TABLE_CELL_WIDTH1, 20));
        lblShoninGroup.setBorder(CAcConstant.BORDER_GRAY_1101);
        lblShoninGroup.setOpaque(true);
        lblShoninGroup.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblShoninGroup.setForeground(CAcConstant.COLOR_WHITE);
        lblShoninGroup.setFont(CAcConstant.FONT_MIDDLE_B);
        lblShoninGroup.setHorizontalAlignment(SwingConstants.CENTER);


        //承認者ID
        lblShoninUser.setText("承認者ID");
        // Each title label starts where the previous one ends; the body fields copy these widths,
        // so titles and cells line up.
        lblShoninUser.setBounds(new Rectangle(lblShoninGroup.getX() + lblShoninGroup.getWidth(), TABLE_HEAD_TOP, TABLE_CELL_WIDTH2, 20));
        lblShoninUser.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblShoninUser.setOpaque(true);
        lblShoninUser.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblShoninUser.setForeground(CAcConstant.COLOR_WHITE);
        lblShoninUser.setFont(CAcConstant.FONT_MIDDLE_B);
        lblShoninUser.setHorizontalAlignment(SwingConstants.CENTER);


        //ﾕｰｻﾞｽﾃｰﾀｽ
        lblUserStatus.setText("ｽﾃｰﾀｽ");
        lblUserStatus.setBounds(new Rectangle(lblShoninUser.getX() + lblShoninUser.getWidth(), TABLE_HEAD_TOP, TABLE_CELL_WIDTH3, 20));
        lblUserStatus.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblUserStatus.setOpaque(true);
        lblUserStatus.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblUserStatus.setForeground(CAcConstant.COLOR_WHITE);
        lblUserStatus.setFont(CAcConstant.FONT_MIDDLE_B);
        lblUserStatus.setHorizontalAlignment(SwingConstants.CENTER);


        //承認日
        lblShoninDate.setText("更新日");
        lblShoninDate.setBounds(new Rectangle(lblUserStatus.getX() + lblUserStatus.getWidth(), TABLE_HEAD_TOP, TABLE_CELL_WIDTH4, 20));
        lblShoninDate.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblShoninDate.setOpaque(true);
        lblShoninDate.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblShoninDate.setForeground(CAcConstant.COLOR_WHITE);
        lblShoninDate.setFont(CAcConstant.FONT_MIDDLE_B);
        lblShoninDate.setHorizontalAlignment(SwingConstants.CENTER);

        //承認時刻
        lblShoninTime.setText("更新時刻");
        lblShoninTime.setBounds(new Rectangle(lblShoninDate.getX() + lblShoninDate.getWidth(), TABLE_HEAD_TOP, TABLE_CELL_WIDTH5, 20));
        lblShoninTime.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblShoninTime.setOpaque(true);
        lblShoninTime.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblShoninTime.setForeground(CAcConstant.COLOR_WHITE);
        lblShoninTime.setFont(CAcConstant.FONT_MIDDLE_B);
        lblShoninTime.setHorizontalAlignment(SwingConstants.CENTER);

        // 承認グループ
        txtShoninGroup.setBounds(new Rectangle(wXGroup, TABLE_BODY_TOP, lblShoninGroup.getWidth(), TABLE_BODY_ROW_HIGHT));
        // Each body field takes its x from the previous field's right edge and its width from the
        // matching title label, which keeps body and header aligned.
        txtShoninGroup.setBorder(CAcConstant.BORDER_GRAY);
        txtShoninGroup.setFont(CAcConstant.FONT_MIDDLE);
        txtShoninGroup.setMargin(CAcConstantMst.MARGIN_CHAR);

        // 承認ユーザ
        txtShoninUser.setBounds(new Rectangle(txtShoninGroup.getX() + txtShoninGroup.getWidth(), TABLE_BODY_TOP, lblShoninUser.getWidth(), TABLE_BODY_ROW_HIGHT));
        txtShoninUser.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtShoninUser.setFont(CAcConstant.FONT_MIDDLE);
        txtShoninUser.setMargin(CAcConstantMst.MARGIN_CHAR);

        // ユーザステータス
        txtUserStatus.setBounds(new Rectangle(txtShoninUser.getX() + txtShoninUser.getWidth(), TABLE_BODY_TOP, lblUserStatus.getWidth(), TABLE_BODY_ROW_HIGHT));
        txtUserStatus.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtUserStatus.setFont(CAcConstant.FONT_MIDDLE);
        txtUserStatus.setMargin(CAcConstantMst.MARGIN_CHAR);
        txtUserStatus.setHorizontalAlignment(SwingConstants.CENTER);

        // 承認年月日
        txtShoninDate.setBounds(new Rectangle(txtUserStatus.getX() + txtUserStatus.getWidth(), TABLE_BODY_TOP, lblShoninDate.getWidth(), TABLE_BODY_ROW_HIGHT));
        txtShoninDate.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtShoninDate.setFont(CAcConstant.FONT_MIDDLE);
        txtShoninDate.setMargin(CAcConstantMst.MARGIN_CHAR);
        txtShoninDate.setHorizontalAlignment(SwingConstants.CENTER);


        // 承認時刻
        txtShoninTime.setBounds(new Rectangle(txtShoninDate.getX() + txtShoninDate.getWidth(), TABLE_BODY_TOP, lblShoninTime.getWidth(), TABLE_BODY_ROW_HIGHT));
        txtShoninTime.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtShoninTime.setFont(CAcConstant.FONT_MIDDLE);
        txtShoninTime.setMargin(CAcConstantMst.MARGIN_CHAR);
        txtShoninTime.setHorizontalAlignment(SwingConstants.CENTER);

        //表のスクロールバー
        bodyScrollBar.setBounds(new Rectangle(txtShoninTime.getX() + txtShoninTime.getWidth(), txtShoninTime.getY(), SCROLLBAR_WIDTH, pnlBdFGSub.getHeight() + 1));
        // The scroll bar sits right of the last column and is one pixel taller than the body
        // panel.
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        // These starting values only hold until the first render; setbodyScrollBar replaces value,
        // extent, minimum and maximum every time.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });


        // Slot 0 of each column array holds the field laid out above.
        txtshoningroup[0] = txtShoninGroup;
        txtshoninuser[0] = txtShoninUser;
        txtuserstatus[0] = txtUserStatus;
        txtshonindate[0] = txtShoninDate;
        txtshonintime[0] = txtShoninTime;

        // Close is centred horizontally and placed directly under pnlFGSub, at y 43 + 379 = 422.
        int btnX = (pnlFG.getWidth()/2) - (BUTTON_WIDTH / 2);
        int btnY = pnlFGSub.getY() + pnlFGSub.getHeight();

        //閉じるボタン
        // btnClose
        btnClose.setText("閉じる");
        btnClose.setForeground(CAcConstant.COLOR_WHITE);
        btnClose.setFont(CAcConstant.FONT_BODYLITERAL);
        btnClose.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnClose.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnClose.setMargin(new Insets(1, 1, 1, 1));

        btnClose.setBounds(new Rectangle(btnX, btnY, BUTTON_WIDTH, BUTTON_HIGHT));

        setTitleProperty(); //タイトルバーの設定

        //パネル類をセット

        contentPane.add(pnlFG, null);
        // pnlFG holds pnlFGSub, the inherited imgPnlBar and Close; pnlFGSub in turn holds the
        // header panel, the body panel and the title strip.
        pnlFG.add(pnlFGSub, null);
        pnlFG.add(this.imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);
        pnlFGSub.add(pnlHdFGSub, null);
        pnlFGSub.add(pnlBdFGSub, null);
        pnlFGSub.add(pnlBdMeisho, null);

        pnlHdFGSub.add(lblDendt, null);
        pnlHdFGSub.add(lblDenno, null);
        pnlHdFGSub.add(lblDenst, null);

        pnlHdFGSub.add(txtDendt, null);
        pnlHdFGSub.add(txtDenno, null);
        pnlHdFGSub.add(txtDenst, null);

        pnlBdMeisho.add(lblShoninGroup, null);
        pnlBdMeisho.add(lblShoninUser, null);
        pnlBdMeisho.add(lblUserStatus,null);
        pnlBdMeisho.add(lblShoninDate,null);
        pnlBdMeisho.add(lblShoninTime,null);

        // Each column array is added as a unit; getCurrentCompo expects exactly this, with an
        // array as the focus Source and a row as the Index.
        pnlBdFGSub.add(txtshoningroup, null);
        pnlBdFGSub.add(txtshoninuser, null);
        pnlBdFGSub.add(txtuserstatus, null);
        pnlBdFGSub.add(txtshonindate, null);
        pnlBdFGSub.add(txtshonintime, null);

        pnlBdFGSub.add(bodyScrollBar, null);

        pnlFG.add(btnClose, null);

        // Focus and key events from the field group go to the Shori handlers below; copy, paste
        // and cut each return false.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(final SyreLiaEvent e) {
                return onEnteredShori(e);
            }
            public void onFocusGet(final SyreLiaEvent e) {
                // CurrentIndex and CurrentField are stored before the handler runs, because
                // onFocusGetShori repaints and paint reads both through getCurrentCompo.
                CurrentIndex = e.Index;
                CurrentField = e.Source;
                onFocusGetShori(e);
            }
            public void onFocusLost(final SyreLiaEvent e) {
                onFocusLostshori(e);
            }
            public void onChanged(final SyreLiaEvent e) {
                onChangedShori(e);
            }
            public boolean onCopy() {
                return false;
            }
            public boolean onPaste() {
                return false;
            }
            public boolean onCut() {
                return false;
            }
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }
            public void onConfirm(SyreLiaEvent e) {
                onConfirmShori(e);
            }
        });

        // Fixed size, since every bound above is an absolute position computed once.
        this.setResizable(false);
        // Centres the dialog now; showDlg centres it again just before showing.
        setMyLocation();
    }

    /**
     * ダイアログの表示
     * @return     結果
     */
    public boolean showDlg() {

        // Renders from the first record before showing; the first activation renders again, also
        // from record 0.
        dispContents(0);

        if (resizer != null) {
            resizer.resize2(this);
        }

        setMyLocation();
        // Blocks until the dialog is disposed, because the dialog was created modal.
        super.show();
        return Result;
    }
    /**
     * ウィンドウイベント処理
     * @param     e ウィンドウイベント
     * @return     なし
     * @exception  なし
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass call runs first, so registered window listeners are notified before the
        // dialog disposes itself on closing.
        super.processWindowEvent(e);
        switch (e.getID()) {
        case WindowEvent.WINDOW_CLOSING:
            // Closing the window behaves like pressing Close.
            btnOK_onenterd();
            break;
        }
    }

    /**
     * 閉じるボタン押下
     * @param      なし
     * @return     なし
     * @exception  なし
     */
    private void btnOK_onenterd() {
        // Close only disposes the dialog; no data is written, since every field is read-only.
        thisExit();
    }
    /**
     * ダイアログ終了
     * @param      なし
     * @return     なし
     * @exception  なし
     */
    private void thisExit() {
        dispose();
    }
    /**
     * フォーカス移動イベント
     * @param ae     ＡＣｅｖｅｎｔ
     * @return JComponent     コンポーネント
     * @exception  なし
     */
    private JComponent onEnteredShori(SyreLiaEvent ae) {
        // Returning the event source as the next component keeps focus where it is.
        JComponent nextCompo = (JComponent)ae.Source;
        // Enter on Close disposes the dialog; Enter on any other control changes nothing.
        if (ae.Source == btnClose) {
            btnOK_onenterd();
        }
        return nextCompo;
    }
    /**
     * フォーカス取得イベント
     * @param ae     ＡＣｅｖｅｎｔ
     * @return     なし
     * @exception  なし
     */
    private void onFocusGetShori(SyreLiaEvent ae) {
        CurrentField = ae.Source;
        // Repaint so paint redraws the focus outline around the newly focused control.
        repaint();
    }
    /**
     * フォーカス解除イベント
     * @param ae     ＡＣｅｖｅｎｔ
     * @return     なし
     * @exception  なし
     */
    private void onFocusLostshori(SyreLiaEvent ae) {
    }
    /**
     * データ変更時イベント
     * @param ae     ＡＣｅｖｅｎｔ
     * @return     なし
     * @exception  なし
     */
    private void onChangedShori(SyreLiaEvent ae) {
    }
    /**
     * 表本体終了イベント
     * @param int      bodyIk 　現在表の本体行
     * @param int      rowIk 　 現在行の列
     * @return boolean true 入力を終える　false 入力を続ける
     * @exception  なし
     */
    private boolean onBodyEndShori(int bodyIk, int rowIk) {
        // Returning true tells the field group that input ends when the end of the body is
        // reached.
        return true;
    }
    /**
     * 確認時イベント
     * @param ae     ＡＣｅｖｅｎｔ
     * @return     なし
     * @exception  なし
     */
    private void onConfirmShori(SyreLiaEvent ae) {
    }
    /**
     * 描画
     * @param     g Graphicsオブジェクト
     * @return     なし
     * @exception  なし
     */
    public void paint(Graphics g) {
        super.paint(g);

        // After normal painting, CCommon.paintCurCompo draws over the focused control that
        // getCurrentCompo returns.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    /**
     * 現在のコンポーネント取得
     * @param      なし
     * @return     コンポーネント
     * @exception  なし
     */
    private JComponent getCurrentCompo() {
        JComponent currentCompo;

        // Before any focus event CurrentField is null, so Close is treated as focused.
        if (CurrentField != null) {
            // A negative index means a single-component field; otherwise CurrentField is a column
            // array and the index picks its row, so index 3 on txtshoninuser selects the fourth
            // visible approver cell.
            if (CurrentIndex < 0) {
                currentCompo = (JComponent) CurrentField;
            } else {
                currentCompo = ((JComponent[])CurrentField)[CurrentIndex];
            }

        } else {
            currentCompo = btnClose;
        }

        return currentCompo;
    }
    /**
     * 画面位置設定
     * @param      なし
     * @return     なし
     * @exception  なし
     */
    void setMyLocation() {
        Dimension dlgSize, frmSize;

        /* 画面サイズを取得 */
        Toolkit toolKit = Toolkit.getDefaultToolkit();
        // Screen size in pixels from the default toolkit.
        frmSize = toolKit.getScreenSize();

        /* 論理ウィンドウ サイズの取得 */
        dlgSize = getSize();

        /* ダイアログサイズの方が大きい場合は、画面サイズに合わせる */
        if (dlgSize.height > frmSize.height) {
            // Clamping to the screen keeps the computed origin from going negative when the dialog
            // is larger than the screen.
            dlgSize.height = frmSize.height;
        }
        if (dlgSize.width > frmSize.width) {
            dlgSize.width = frmSize.width;
        }

        // Centres the dialog; a 700 by 500 dialog on a 1920 by 1080 screen goes to (610, 290).
        setLocation(
            (frmSize.width - dlgSize.width) / 2,
            (frmSize.height - dlgSize.height) / 2);
    }
    /**
     * ウィンドウイベント処理
     * @param      e ウィンドウイベント
     * @return     なし
     * @exception  なし
     */
    void this_windowActivated(WindowEvent e) {
        // Only the first activation renders and focuses Close; later activations leave the scroll
        // position and focus alone.
        if (FirstFlg) {
            dispContents(0);

            btnClose.requestFocus();
        }
        FirstFlg = false;
    }
    /**
     * リサイズ イベント
     * @param dimension Dimension
     * @return なし
     * @exception  なし
     */
    public void setSize(Dimension dimension) {
        // Two offsets, width then height, are added to every requested size; with offsets of 6 and
        // 30, a request for 700 by 500 becomes 706 by 530.
        int[] aAdjSize = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(dimension.width+aAdjSize[0], dimension.height+aAdjSize[1]));
    }

    /**
     * 縦スクロールチェンジ
     * @param e スクロール用イベント
     * @return なし
     * @exception  なし
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * 縦スクロールチェンジ処理
     * @param e スクロール用イベント
     * @return なし
     * @exception  なし
     */
    protected void onScrollBarChanged(AdjustmentEvent e) {
        // An event whose value equals the current top row is ignored; this includes the one fired
        // when setbodyScrollBar sets the value during a render, which keeps dispContents from
        // re-entering itself.
        if (e.getValue() != TopIndex[Bodysu]) {
            if (CurrentIndex >= 0) {
                // The focused row moves opposite to the scroll: with CurrentIndex 5 and the top
                // moving from 0 to 3, it becomes 2.
                CurrentIndex -= e.getValue() - TopIndex[Bodysu];
                // Clamped to 0 through MaxMeisai - 1 (0 to 12), so a long scroll pins the focus to
                // the first or last visible row.
                if (CurrentIndex < 0) {
                    CurrentIndex = 0;
                }
                if (CurrentIndex >= MaxMeisai - 1){
                    CurrentIndex = MaxMeisai - 1;
                }
            }
            // Renders again with the new value as the top record index.
            dispContents(e.getValue());
        }
    }

    /**
     * 内容表示
     * @param startIndex 先頭行
     * @return なし
     * @exception  なし
     */
    protected void dispContents(final int startIndex) {
        int index,length;

        // Focus is taken from the current control before the texts change, and the component that
        // fakeFocusLost returns gets it back at the end.
        JComponent currentCompo = pnlFG.fakeFocusLost();
        // Stored first because dispLine and setbodyScrollBar read the top index from here.
        TopIndex[Bodysu] = startIndex;

        //ヘッダ

        this.txtDendt.setRefRec(null);
        // Header values are reloaded from Denpyo on every render, even though they do not depend
        // on the scroll position.
        this.txtDendt.setText(Denpyo.DenDate.format());  //伝票日付
        this.txtDenno.setText(String.valueOf(Denpyo.DenNo));   //伝票No
        this.txtDenst.setRefRec(null);
        // getDenStatusDisp supplies the status text and setShoninStatusFormat colours it with an
        // approval flag of 1, so a header status of 0 always gets COLOR_STATUS0.
        this.txtDenst.setText(getDenStatusDisp(Denpyo.DenpyoStatus));   //伝票ｽﾃｰﾀｽ
        setShoninStatusFormat(Denpyo.DenpyoStatus, this.txtDenst,1);

        //表本体
        length = ShoninList.size();

        //承認ユーザ情報テーブル表示

        for (int recIndex = 0; recIndex < MaxMeisai; recIndex++) {
            // Absolute record index is the visible row plus the top row; with top 4, visible row 0
            // shows record 4.
            index = recIndex + TopIndex[Bodysu];
            if (index < length) {
                ShoninRec = ShoninList.get(index);
                // Records that report blank are cleared rather than shown.
                if (ShoninRec.isBlank() == false) {
                    dispLine(recIndex);
                }else{
                    dispBlankLine(recIndex);
                }
            }else{
                // Rows past the end of the list get an empty record and cleared texts; with 5
                // records, visible rows 5 to 12 are blank.
                ShoninRec = new CShoninRec();
                dispBlankLine(recIndex);
            }
           // Every row, filled or blank, is made read-only with a white background.
           setLineFormat(recIndex);
        }

        // Runs after the rows, so the bar reflects the top index stored above.
        setbodyScrollBar();     //bodyScrollBar

        // Gives focus back to the control it was taken from at the start.
        pnlFG.fakeFocusGain(currentCompo);
    }

    /**
     * Applies setRefTextEditable to all five cells of one visible row.
     */
    private void setLineFormat(int recIndex){
        setRefTextEditable(this.txtshoningroup[recIndex]);
        setRefTextEditable(this.txtshoninuser[recIndex]);
        setRefTextEditable(this.txtuserstatus[recIndex]);
        setRefTextEditable(this.txtshonindate[recIndex]);
        setRefTextEditable(this.txtshonintime[recIndex]);
    }

    /**
     * 表示行更新
     * @param      recIndex  表示行(0始まり)
     * @return     なし
     * @exception  なし
     */
    private void dispLine(int recIndex) {

        // The group text comes from Denpyo by absolute record index, not from ShoninRec; the other
        // cells read the ShoninRec that dispContents set.
        this.txtshoningroup[recIndex].setText(String.valueOf(Denpyo.getShoninGroupDisp(recIndex + TopIndex[Bodysu])));       //承認ｸﾞﾙｰﾌﾟ
        this.txtshoninuser[recIndex].setText(String.valueOf(ShoninRec.ShoninUserID));       //承認者ID
        this.txtuserstatus[recIndex].setText(getUserStatusDisp(ShoninRec.ShoninUserStatus));         //ユーザステータス
        // The status cell is coloured by status; for status 0 the record's ApprovalFlg picks
        // COLOR_STATUS0 when it is 1 and COLOR_STATUS otherwise.
        setShoninStatusFormat(ShoninRec.ShoninUserStatus, this.txtuserstatus[recIndex],ShoninRec.ApprovalFlg);
        this.txtshonindate[recIndex].setText(getShoninDateDisp(ShoninRec.ShoninDT));         //承認D
        this.txtshonintime[recIndex].setText(getShoninTimeDisp(ShoninRec.ShoninTM));         //承認T

    }

    /**
     * リフレックステキスト使用不可
     * @param      refText 対象テキスト
     * @return     なし
     * @exception  なし
     */
    private void setRefTextEditable(CAcRefText refText) {
        // Cells are display-only, and the white background is set explicitly after editing is
        // turned off.
        refText.setEditable(false);
        refText.setBackground(CAcConstant.COLOR_WHITE);
    }
    /**
     * 伝票ステータス表示文字列
     * @param      sts 伝票ステータス
     * @return     伝票ステータス
     * @exception  なし
     */
     public String getDenStatusDisp(int sts){
         String sret;

         // Maps codes 0, 1, 2 and 9 to their labels; any other code yields an empty string.
         switch (sts){
         case 0:
             sret = "申請中";
             break;
         case 1:
             sret = "承認済";
             break;
         case 2:
             sret = "否認済";
             break;
         case 9:
             sret = "差戻し";
             break;
         default:
             sret = "";
         }
         return sret;
     }
     /**
      * ユーザステータス表示文字列
      * @param      sts ユーザステータス
      * @return     承認ユーザステータス
      * @exception  なし
      */
     public String getUserStatusDisp(int sts){
         String sret;
         // Uses the same codes as the slip status, except that 0 reads as not yet approved instead
         // of pending.
         switch (sts) {
         case 0:
             sret = "未承認";
             break;
         case 1:
             sret = "承認済";
             break;
         case 2:
             sret = "否認済";
             break;
         case 9:
             sret = "差戻し";
             break;
         default:
             sret = "";
         }
         return sret;
     }
     /**
      * 承認日表示文字列
      * @param      dt 承認日(yyyyMMdd)
      * @return     承認日表示
      * @exception  なし
      */
      public String getShoninDateDisp(String dt){
          String sret;
          // Null, empty, or any length other than eight gives an empty string.
          if (dt == null || dt.isEmpty()){
              sret = new String();
          }else if (dt.length() != 8){
              sret = new String();
          }else{

              // Splits yyyyMMdd into parts of 4, 2 and 2 digits; Integer.valueOf throws
              // NumberFormatException if any part is not numeric.
              int workY = Integer.valueOf(dt.substring(0, 4));
              int workM = Integer.valueOf(dt.substring(4, 6));
              int workD = Integer.valueOf(dt.substring(6, 8));

              CDateRec workDendt = new CDateRec(workY, workM, workD);
              sret = workDendt.format();
          }
          return sret;
      }

      /**
       * 承認時刻表示文字列
       */
       public String getShoninTimeDisp(String tm){
           String sret;
           // Null or empty gives an empty string.
           if (tm == null || tm.isEmpty()){
               sret = new String();
           }else{
               // Reads the first six characters as HHmmss, so 093015 becomes 09:30:15; anything
               // after the sixth character is ignored.
               sret = tm.substring(0,2)+ ":"+ tm.substring(2,4)+ ":"+ tm.substring(4,6);
           }
           return sret;
       }


    /**
     * 承認ステータスフォーマット設定
     * @param      sts        ステータス
     * @param      AckRefText 対象テキスト
     * @param      apprFlg    承認フラグ
     * @return     なし
     * @exception  なし
     */
    public void setShoninStatusFormat(int sts, CAcRefText AckRefText, int apprFlg) {
        Color fcolor;
        Font font;

        // Colour follows the status code, and statuses 1, 2 and 9 also use the bold font; codes
        // other than 0, 1, 2 and 9 get COLOR_STATUS1 with the normal font.
        switch (sts) {
        case 0:                         //  申請中/未承認
            // Status 0 is split by apprFlg: 1 gives COLOR_STATUS0, and any other value gives
            // COLOR_STATUS.
            if(apprFlg == 1){
                fcolor = CAcConstant.COLOR_STATUS0;
            }else{
                fcolor = CAcConstant.COLOR_STATUS;
            }
            font = CAcConstant.FONT_MIDDLE;
            break;
        case 1:                         //  承認済
            fcolor = CAcConstant.COLOR_STATUS1;
            font = CAcConstant.FONT_CHAR_BOLD;
            break;
        case 2:                         //  否認済
            fcolor = CAcConstant.COLOR_STATUS2;
            font = CAcConstant.FONT_CHAR_BOLD;
            break;
        case 9:                         //  差戻し
            fcolor = CAcConstant.COLOR_STATUS9;
            font = CAcConstant.FONT_CHAR_BOLD;
            break;
        default:
        fcolor = CAcConstant.COLOR_STATUS1;
            font = CAcConstant.FONT_MIDDLE;
        }
        // Only foreground and font change; the background is left as it is.
        AckRefText.setForeground(fcolor);
        AckRefText.setFont(font);

    }
    /**
     * 表示行クリア
     * @param      recIndex  表示行(0始まり)
     * @return     なし
     * @exception  なし
     */
    private void dispBlankLine(int recIndex) {

        // Clears the texts only; colour and font from an earlier setShoninStatusFormat stay on the
        // status cell until the row is shown with data again.
        this.txtshoningroup[recIndex].setText("");       //承認ｸﾞﾙｰﾌﾟ
        this.txtshoninuser[recIndex].setText("");        //承認者ID
        this.txtuserstatus[recIndex].setText("");        //ユーザステータス
        this.txtshonindate[recIndex].setText("");        //承認D
        this.txtshonintime[recIndex].setText("");        //承認T
    }

    /**
     * スクロールバー設定
     * @param      なし
     * @return     なし
     * @exception  なし
     */
    private void setbodyScrollBar() {

        // Sets value to the top record, extent to MaxMeisai and the range to 0 through the record
        // count, so the value runs from 0 to count - 13; with 20 records that is 0 to 7, and with
        // 13 or fewer the bar cannot move.
        bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,0, Denpyo.getShoninInfo().size());
    }

}
