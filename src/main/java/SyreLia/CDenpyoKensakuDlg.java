/*
 * Modal dialog that asks for a voucher date and a voucher number and, on OK, turns them into a set
 * of journal voucher search conditions held in selInfo. The constructor picks one of two date
 * input modes: free text checked against fiscal-year data, or a pick from a month reference list
 * shown as a popup. Key and field events arrive through the CFieldGroup listener, which sends
 * Enter to the button handlers and confirmation to the date check. Callers construct the dialog
 * and call showDlg, which blocks until the dialog is disposed, and should read selInfo only when
 * it returns true.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSumBumon;

import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 仕訳検索条件入力Dialog
 * <BR>-----------------------------------------------------------------------------------------<BR>
 * <BR>
 */
public class CDenpyoKensakuDlg extends JDialog {
    private static final long serialVersionUID = 1L;
    /** 仕訳検索条件入力 */
    private CSelInfo SelInfo;
    /** OK-Cancel */
    private boolean Result = false;
    /**-----------------------<部品定義>---------------------------*/
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();                  // FieldGroup
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();         // 背景色用パネル
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();       // 縁付きパネル
    CAcRefText txtDendt = new CAcRefText();                 // テキスト
    /**
     * Accepts digits only and is capped at 8 characters in jbInit.
     */
    CAcFilteringText txtDenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY); // テキスト
    JLabel lblDendt = new JLabel();                         // 固定文字
    JLabel lblDenno = new JLabel();                         // 固定文字
    CAcButton btnOK = new CAcButton();                          // ボタン
    CAcButton btnCancel = new CAcButton();                      // ボタン
    CAcButton btnHelp = new CAcButton();                        // ボタン
    /**-----------------------<マスタ>------------------------------*/
    // 会計年度
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    // 入力制限
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**-------------------<内部変数>--------------------------------*/
    private JComponent NextCompo;
    /**
     * Built by btnOKShori and left null unless OK passes the date check, so read it only after
     * showDlg returns true.
     */
    public CSelInfo selInfo = null;
    /** フレーム */
    private Frame Owner = null;
    /** 現在のフィールド */
    private Object CurrentField;

    /* 部門 */
    private static final byte BUMON_INP = 1;
    private static final byte BUMON_SUM = 2;

    /**-------------------<月度リスト>------------------------------*/

    /** 月度参照配列 */
    CRefArray GatsudoArray = null;
    /** 月度ポップアップ */
    CPopupRefSortList GatsudoPopupList = null;
    /** テキストの入力モード０：テキスト １：ポップアップ */
    private int DendtNyuryokuMode = NORMAL;
    /** テキストの入力モード 通常 */
    private static final int NORMAL = 0;
    /** テキストの入力モード ポップアップ */
    private static final int POPUP = 1;
    /**
     * May be null; showDlg resizes only when one is given.
     */
    private CResizer resizer;

    /**
     * CDenpyoKensakuDlg コンストラクタ
     * <BR>
     *
     * @param parent 呼出元
     * @param dendt 伝票日付
     * @param denno 伝票番号
     * @param resizer
     */
    public CDenpyoKensakuDlg (Frame parent,String dendt,String denno, CResizer resizer) {
        // Modal to the parent frame, so show in showDlg blocks until a handler disposes the
        // dialog.
        super(parent,true);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        txtDendt.setText(dendt);
        txtDenno.setText(denno);
        // Text mode: the date is typed and validated by checktxtDendt, and GatsudoArray and
        // GatsudoPopupList stay null.
        this.DendtNyuryokuMode = NORMAL;
        this.Owner = parent;
        this.resizer = resizer;
        try {
            jbInit();
            // setup runs after jbInit has added every component and listener; a failure in either
            // is only printed, so the dialog is still created, possibly incomplete.
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * CDenpyoKensakuDlg コンストラクタ
     * <BR>
     *
     * @param parent 呼出元
     * @param dendt 伝票日付
     * @param denno 伝票番号
     * @param GatsudoReferenceArray 月度リスト
     * @param resizer
     */
    public CDenpyoKensakuDlg (Frame parent, CDateRec dendt, String denno, CRefArray GatsudoReferenceArray, CResizer resizer) {
        super(parent,true);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The month array must be set before settxtDendt, which looks the given date up in it and
        // shows the matching record's display name.
        this.GatsudoArray = GatsudoReferenceArray;
        this.GatsudoPopupList = new CPopupRefSortList(this,this.GatsudoArray,null);
        // Popup mode: the date comes from the selected month record rather than from typed text.
        this.DendtNyuryokuMode = POPUP;
        settxtDendt(dendt);      // 伝票日付
        txtDenno.setText(denno); // 伝票番号
        this.Owner = parent;
        this.resizer = resizer;
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Dialog表示
     * <BR>
     *
     * @return boolean true：OK　false：NG
     */
    public boolean showDlg() {
        Point orgPt = CCommon.getContainerPos(Owner);
        // Places the dialog at the owner's position and keeps the size set in jbInit.
        setBounds(orgPt.x,orgPt.y,getWidth(),getHeight());
        if(this.resizer != null) {
            this.resizer.resize2(this);
        }
        // Returns only after btnOKShori or btnCancelShori disposes the dialog; Result is true only
        // if OK completed.
        super.show();
        return Result;
    }
    /**
     * コンポーネントの初期化
     * <BR>
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // ***** メインパネル *****
        contentPane = (JPanel) this.getContentPane();
        // Null layout, so every component below is placed with absolute bounds.
        contentPane.setLayout(null);
        this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // Goes through the overridden setSize, which adds the adjustment from
        // CAcConstant.getAdjustSize to 300 x 210.
        this.setSize(new Dimension(300, 210));
        this.setTitle("仕訳伝票検索条件");
        this.setResizable(false);
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        // ***** FieldGroup *****
        pnlFG.setBounds(new Rectangle(0, 0, 300, 210));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // ***** FieldGroupSub *****
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(0, 0, 300, 140));
        pnlFGSub.setLayout(null);
        // ***** FieldGroupBodySub *****
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBounds(new Rectangle(8, 5, 280, 130));
        pnlFGBdSub.setLayout(null);
        // ***** 伝票日付 *****
        txtDendt.setBounds(new Rectangle(64, 52, 72, 21));
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        // ***** 伝票番号 *****
        txtDenno.setBounds(new Rectangle(136, 52, 72, 21));
        txtDenno.setHorizontalAlignment(JTextField.RIGHT);
        txtDenno.setFont(CAcConstant.FONT_NUM);
        txtDenno.setMargin(CAcConstant.MARGIN_NUM);
        txtDenno.setMaxLen(8);
        // ***** 伝票日付 *****
        lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDendt.setBorder(BorderFactory.createLoweredBevelBorder());
        lblDendt.setOpaque(true);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setText("伝票日付");
        lblDendt.setBounds(new Rectangle(64, 31, 72, 21));
        lblDendt.setBackground(CAcConstant.COLOR_LBLB);
        lblDendt.setForeground(Color.white);
        // ***** 伝票番号 *****
        lblDenno.setBounds(new Rectangle(136, 31, 72, 21));
        lblDenno.setText("伝票№");
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenno.setOpaque(true);
        lblDenno.setBorder(BorderFactory.createLoweredBevelBorder());
        lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDenno.setBackground(CAcConstant.COLOR_LBLA);
        lblDenno.setForeground(Color.white);
        // ***** <OK> *****
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(22, 152, 79, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        // ***** <ｷｬﾝｾﾙ> *****
        btnCancel.setText("ｷｬﾝｾﾙ");
        btnCancel.setBounds(new Rectangle(109, 152, 79, 26));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        // ***** <ﾍﾙﾌﾟ> *****
        btnHelp.setText("ﾍﾙﾌﾟ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setMargin(new Insets(2, 8, 2, 8));
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setBounds(new Rectangle(196, 152, 79, 26));
        // ***** リスナー *****
        pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // ***** コンポーネントの追加 *****
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(txtDendt,null);
        pnlFGBdSub.add(txtDenno,null);
        pnlFGBdSub.add(lblDendt,null);
        pnlFGBdSub.add(lblDenno,null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        // ***** リスナーの追加 *****
        pnlFG.addEventListener(new CFieldGroup.IEventListener(){
            public JComponent onEntered(SyreLiaEvent e){
                return entered(e);
            }
            public void onFocusGet(SyreLiaEvent e){
                focusGet(e);
            }
            public void onFocusLost(SyreLiaEvent e){
                focusLost(e);
            }
            public void onChanged(SyreLiaEvent e){
                changed(e);
            }
            public boolean onBodyEnd(int keyCode,int modifiers){
                return bodyEnd(keyCode,modifiers);
            }
            public void onConfirm(SyreLiaEvent e){
                confirm(e);
            }
            public boolean onCopy(){return false;}
            public boolean onPaste(){return false;}
            public boolean onCut(){return false;}
        });
    }
    // ***** エンター・確定リスナー **** //
    /**
     * エンター
     * <BR>
     *
     * @param e コンポーネントイベント
     * @return 次のコンポーネント
     */
    private JComponent entered(SyreLiaEvent e){
        // OK and Cancel dispose the dialog on success, so NextCompo matters only when OK fails,
        // when it is txtDendt, or for Help, which keeps focus on btnHelp.
        if(e.Source == btnOK){
            this.btnOKShori();
        }
        else if(e.Source == btnCancel){
            this.btnCancelShori();
        }
        else if(e.Source == btnHelp){
            this.btnHelpShori();
            NextCompo = btnHelp;
        }
        // Other sources return whatever NextCompo last held; only confirm resets it to null.
        return NextCompo;
    }
    /**
     * フォーカス・ゲット
     * <BR>
     *
     * @param e コンポーネントイベント
     */
    private void focusGet(SyreLiaEvent e){
        // Remembered so paint can mark the focused component.
        CurrentField = e.Source;
        // ポップアップリストの設定
        this.txtDendt.setPopupList(this.GatsudoPopupList);
        // コンポーネントの状態を反映させる
        this.repaint();
    }
    /**
     * フォーカス・ロスト
     * <BR>
     *
     * @param e コンポーネントイベント
     */
    private void focusLost(SyreLiaEvent e){
    }
    /**
     * 変更
     * <BR>
     *
     * @param e コンポーネントイベント
     */
    private void changed(SyreLiaEvent e){
    }
    /**
     * 本体END
     * <BR>
     *
     * @return true：次project false：本体End
     * @param x フィールドグループ行番号
     * @param y フィールドNO
     */
    private boolean bodyEnd(int x,int y){
        return true;
    }
    /**
     * 確定チェック
     * <BR>
     *
     * @param e コンポーネントイベント
     */
    private void confirm(SyreLiaEvent e){
        int errorCode = 0;
        // Cleared first so a field that passes lets focus move on; only a failed date with ENTER
        // keeps focus on txtDendt.
        NextCompo = null;
        // ----- 伝票日付 ----- //
        if(e.Source == txtDendt){
            // Runs on every confirm of the date field; in text mode checktxtDendt also rewrites
            // the text in formatted form even when the check fails.
            if (this.isDendtPopup()) {
                errorCode = this.checktxtDendtFromPopup();
            } else {
                errorCode = this.checktxtDendt();
            }
            if(errorCode != 0){
                // The error is shown and focus held only for the ENTER command; for other commands
                // an invalid date goes unreported until OK checks it again.
                if(e.Command == "ENTER"){
                    CMsgBox.show(this,errorCode,"","CDenpyoKensakuDlg");
                    NextCompo = txtDendt;
                    return;
                }
            }
        }
    }
    /**
     * txtDendtのチェック
     * <BR>
     *
     * @return 0：入力OK Else：エラーコード
     */
    private int checktxtDendt(){
        // A nonzero code from checkDate skips both later checks and is returned as is.
        CDateRec Dt = new CDateRec(txtDendt.getText(),true);
        int errcode = Dt.checkDate();
        // 無効な日付チェック
        if(errcode == 0 && this.NendoInfo.getRealAcNendo(Dt) == null){
            errcode = 6;
        }
        // 明細書区分期間開始のチェック
        if(errcode == 0 && CAcNendoInfo.getAcNendoInfo().checkMeisaiKaishi(Dt) != 0) {
           errcode = 171;
        }
        // The text is replaced with the formatted date whether or not a check failed.
        txtDendt.setText(Dt.format());
        return errcode;
    }
    /**
     * txtDendtのチェック(ポップアップ)
     * ※必ずエラーなしになる
     * 但し、月度が未選択の場合は既定の月度が設定される
     * <BR>
     *
     * @return 0（必ず）
     */
    private int checktxtDendtFromPopup(){
        // When nothing has been picked, the month record for getDefaultDendt's date is selected
        // and shown; the method returns 0 in every case.
        if ((CAcNendoInfo.CGatudoRec) this.txtDendt.getRefRec() == null) {
            CRefRec r = getGatsudoRefRec(this.getDefaultDendt());
            this.txtDendt.setRefRec(r);
            txtDendt.setText(r.HyojiMeisho);
        }
        return 0;
    }
    /**
     * btnOK処理
     * <BR>
     */
    private void btnOKShori(){
        int errorCode;
        // ----- 伝票日付 ----- //
        if (this.isDendtPopup()) {
            errorCode = this.checktxtDendtFromPopup();
        } else {
            errorCode = this.checktxtDendt();
        }
        if(errorCode != 0){
            CMsgBox.show(this,errorCode,"","CDenpyoKensakuDlg");
            // entered returns this, keeping focus on the date field; the dialog stays open and
            // Result stays false.
            NextCompo = txtDendt;
            return;
        }
        // ----- 検索条件作成 ----- //
        selInfo = new CSelInfo();
        // 伝票日付
        CSelDate selDate = new CSelDate(30);
        CDateRec dt;
        // In popup mode the date is the selected month record's m_date; in text mode the formatted
        // text is parsed again.
        if (isDendtPopup()) {
            dt = ((CAcNendoInfo.CGatudoRec) txtDendt.getRefRec()).m_date;
       } else {
           dt = new CDateRec(txtDendt.getText());
       }
        // Start and end are the same date, so the condition matches a single day.
        selDate.setStart(dt);
        selDate.setEnd(dt);
        // Both branches include settlement entries; only the TujoShiwake flag differs.
        if(!(this.isInstanceofCDenpyoFrm() && this.isInstanceofKessanFrm())){
            // 仕訳入力画面ファクトリ・メソッドで生成される入力画面以外の場合
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(true);  // 月次決算後は通常仕訳として取得する。
        } else {
            // 月次決算入力画面ファクトリ・メソッドで生成される入力画面の場合
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(false); // 決算仕訳は決算仕訳として取得する。
        }
        this.selInfo.SelElements.add(selDate);
        // 伝票番号
        CSelDenNo selDenNo = new CSelDenNo();
        // The same number is used as start and end, so the search is an exact match: entering 125
        // gives the range 125 to 125.
        selDenNo.setStart(txtDenno.getText());    //伝票番号の開始
        selDenNo.setEnd(txtDenno.getText());    //伝票番号の終了
        this.selInfo.SelElements.add(selDenNo);

        // 部門管理の場合に部門条件セット
        CAcNendo nendo = this.NendoInfo.getAcNendo(dt);
        if(nendo != null && nendo.isBumonKanri() && !this.InputRestrict.hasAllAuthority()){
            // Because getBumonType returns BUMON_SUM, only that case runs; the BUMON_INP case, if
            // taken, continues into BUMON_SUM, so both kinds of condition would be added.
            switch(this.getBumonType()){
                case BUMON_INP:
                    CSelBumon selBumon = new CSelBumon();
                    // Keeps only the input departments for this date that match the user's
                    // permitted department codes, then adds each one's ID.
                    CRefArray inpBumons = CRefTables.getInpBumon(dt).getMatchedArray(this.InputRestrict.getInpBumonCDs());
                    for (int i = 0, count = inpBumons.size(); i < count; i++) {
                        selBumon.add(inpBumons.get(i).ID);
                    }
                    this.selInfo.SelElements.add(selBumon);
                case BUMON_SUM:
                    CSelSumBumon selSumBumon = CSelGetSupport.getMySelSumBumon(this.InputRestrict);

                    // No summary-department condition is added when the helper returns null.
                    if (selSumBumon != null) {
                        this.selInfo.SelElements.add(selSumBumon);
                    }
                    break;
            }
        }

        // 承認機能の使用可否で検索対象の伝票状態を決める
        CSelDenpyoStatus selDenpyoStatus = new CSelDenpyoStatus();
        // Status 7 is used when the login can use approval, otherwise 2.
        if (CLoginInfo.getLoginInfo().getCanUseShonin()) {
            selDenpyoStatus.setDenpyoStatus(7);
        } else {
            selDenpyoStatus.setDenpyoStatus(2);
        }
        this.selInfo.SelElements.add(selDenpyoStatus);
        // Result is set only here, after selInfo is complete, so showDlg reports true only with a
        // full condition set.
        Result = true;
        dispose();
    }
    /**
     * btnCancel処理
     * <BR>
     */
    void btnCancelShori(){
        // selInfo is not built on this path, so it remains null.
        Result = false;
        dispose();
    }
    /**
     * btnHelp処理
     * <BR>
     */
    void btnHelpShori(){
        // Focus moves to the help button before help opens, which matches the NextCompo that
        // entered returns for Help.
        this.btnHelp.requestFocus();
        CHelpTopics.showHelp(1010010010101L, "使い方");
    }
    /**
     * キー処理
     * <BR>
     *
     * @param e コンポーネントイベント
     */
    void this_keyPressed(KeyEvent e){
        // Escape cancels and F1 opens help from any field in the group; other keys are ignored
        // here.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
            btnCancelShori();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F1){
            btnHelpShori();
        }
    }
    /**
     * ボタンのForeGroundColor変更
     * <BR>
     *
     * @param btn
     */
    private void btnsetForeground(JButton btn){
        // ***** btnOKのForeground *****
        if (btn == this.btnOK){
            // Only OK and Cancel are handled; any other button is left unchanged.
            this.btnOK.setForeground(Color.red);
        }
        // ***** btnCancelのForeground *****
        else if (btn == this.btnCancel){
            this.btnCancel.setForeground(Color.red);
        }
    }
    /**
     * ボタンのForeGroundColorリセット
     * <BR>
     *
     * @param btn
     */
    private void btnClearForeground(JButton btn){
        // ***** btnOKのForeground *****
        if (btn == this.btnOK){
            // Resets to white, reversing btnsetForeground for the same two buttons.
            this.btnOK.setForeground(Color.white);
        }
        // ***** BtnCancelのForeground *****
        else if (btn == this.btnCancel){
            this.btnCancel.setForeground(Color.white);
        }
    }
    /**
     * 現在のフォーカスコンポーネント
     * <BR>
     *
     * @return コンポーネント
     */
    private JComponent getCurrentCompo(){
        // Before any field has gained focus, the date field is treated as current.
        if(CurrentField != null){
            return(JComponent)CurrentField;
        }
        return txtDendt;
    }
    /**
     * Paint
     */
    public void paint(Graphics g){
        super.paint(g);
        // The marker is drawn after normal painting so the components do not paint over it.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    /**
     * WindowOpend
     * <BR>
     *
     * @param e
     */
    protected void this_windowOpened(WindowEvent e) {
    }

    /**
     * 仕訳伝票フレーム(ファクトリ・メソッドによるもの)で起動したかを調べます。
     *
     * @return 仕訳伝票フレーム(ファクトリ・メソッドによるもの)で起動したか。
     */
    private boolean isInstanceofCDenpyoFrm() {
        // instanceof also matches subclasses, so a CDenpyoKensetsuFrm owner counts as a
        // CDenpyoSegment2Frm.
        return Owner instanceof CDenpyoFrm || Owner instanceof CDenpyoSegment2Frm;
    }

    /**
     * 決算伝票入力フレーム(ファクトリ・メソッドによるもの)で起動したかを調べます。
     *
     * @return 決算伝票フレーム(ファクトリ・メソッドによるもの)で起動したか。
     */
    private boolean isInstanceofKessanFrm() {
        return Owner instanceof CKessanDenpyoFrm || Owner instanceof CKessanDenpyoSegment2Frm;
    }

    /**
     * 部門条件の種類を返します。
     *
     * @return 部門条件の種類
     * @see #BUMON_INP
     * @see #BUMON_SUM
     */
    private int getBumonType() {
        // Always BUMON_SUM, so btnOKShori never takes the BUMON_INP branch.
        return BUMON_SUM;
    }
    /**
     * Sizeをセットする
     * <BR>
     * @param size サイズ
     */
    public void setSize ( Dimension size ) {
        // Each side gets its adjustment: 300 x 210 becomes 300 + a[0] by 210 + a[1]. Every setSize
        // call, including the one in jbInit, goes through here.
        int a[] = CAcConstant.getAdjustSize(this);
        int width = size.width  + a[0];
        int height = size.height + a[1];
        super.setSize(new Dimension(width,height));
    }
    // ***** 月度ポップアップ設定 **** //
    private void settxtDendt(CDateRec date) {
        CRefRec r = getGatsudoRefRec(date);
        this.txtDendt.setRefRec(r);
        txtDendt.setText(r.HyojiMeisho);
    }
    private CRefRec getGatsudoRefRec(CDateRec date) {
        if (GatsudoArray == null) {
            return null;
        }
        // Finds the date's index in the month array and returns the record at that index.
        int idx = GatsudoArray.indexOf(date);
        return GatsudoArray.get(idx);
    }
    /**
     * 伝票日付のタイプ
     * <BR>
     *
     *
     * @return boolean true：ポップアップ　false：テキスト
     */
    private boolean isDendtPopup() {
        return (this.DendtNyuryokuMode == POPUP);
    }
    /**
     * 戻り値 : CDateRec
     */
    private CDateRec getDefaultDendt() {
        // Starts from the no-argument CDateRec and the fiscal year that holds it.
        CDateRec KessanDate = new CDateRec();
        CAcNendo Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(KessanDate);
        // 過去年度の場合は当期の最初の月末、未来年度の場合は翌期の12番目の月末、それ以外は当日の月末を返す
        if (Nendo.isKakoNendo()) {
            return CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getGetsumatsuByNo(0);
        }
        else if (Nendo.isMiraiNendo()) {
            // A future year takes month-end index 11 of the year after the current one; for
            // example, a current KiNo of 5 reads year 6.
            short maxKi = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KiNo;
            CAcNendo NendoRec = CAcNendoInfo.getAcNendoInfo().getAcNendo(maxKi+1);
            return NendoRec.getGetsumatsuByNo(11);
        }
        // Otherwise the month-end of that date is returned.
        return Nendo.getGetsumatsu(KessanDate);
    }

}
