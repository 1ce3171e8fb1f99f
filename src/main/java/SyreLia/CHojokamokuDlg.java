/*
 * Builds a modal dialog that collects one new CHojokamokuMst under the parent CKamokuRec passed to
 * the constructor, and returns it from showDlg. showDlg starts a fresh record with defaults and
 * shows the parent's name, usage period and tax category. It fills the summary department and tax
 * category fields, places itself below the calling component, and blocks in show() until the
 * dialog is disposed. While it is open, the CFieldGroupEntry listener routes events:
 * onConfirmShori copies each confirmed text field into Mst, and onEnteredShori handles the
 * buttons. NextCompo tells the field group where focus goes next. Registering runs errCheck on Mst
 * before disposing, while cancel, Esc and closing the window set Mst to null, so the caller gets
 * either the filled record or null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;
import AcData.MstRec.CHojokamokuMst;

import AcMst.CSumBumonTreeRestrictDlg;

import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

public class CHojokamokuDlg extends JDialog {

  private static final long serialVersionUID = 1L;
  
  //確定したデータが格納される
  private CHojokamokuMst Mst;

  /**
   * Component the dialog is placed under: setMyLocation starts from its container position and
   * uses its height and width for the screen-edge adjustments.
   */
  private JComponent Compo;

  /**
   * Parent record: its HyojiMeisho, period name and ZeiKbnID fill the header labels, decide
   * whether the tax field is editable, and a chosen tax category equal to its ZeiKbnID is stored
   * as empty.
   */
  private CKamokuRec Kamoku;
  /**
   * Owner frame; setMyLocation takes the dialog's horizontal position from this frame's container
   * position.
   */
  private JFrame motoframe;

  /**
   * Set through setModified; btnSettei_entered sets it to true after the summary department
   * selection actually changes.
   */
  private boolean IsModified = false;
  
  /**
   * Component handed back to the field group from onEnteredShori as the next focus target; the
   * checks and errCheck point it at the field or button that needs attention.
   */
  private JComponent NextCompo;
  /**
   * Component that last gained focus, recorded in onFocusGetShori so paint can underline it.
   */
  private Object CurrentField;

  JPanel contentPane;
  /**
   * Field group that owns focus movement, the event callbacks and the error message label for
   * every control below.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CAcText txtSeishikiMeisho = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtHyojiMeisho = new CAcText(CAcText.IN_JAPANESE);
  CAcFilteringText txtNumberKey = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcFilteringText txtKanaKey = new CAcFilteringText(CAcFilteringText.KANA_NUMBER);
  CAcFilteringText txtRomanKey = new CAcFilteringText(CAcFilteringText.ROMAN_ONLY);
  CAcCombo cmbYukoKikan = new CAcCombo();
  CAcButton btnToroku = new CAcButton();
  CAcButton btnCancel = new CAcButton();

  CAcButton btnHelp = new CAcButton();
  /**
   * Reference field whose popup list is built from ZeikbnArray each time it gains focus.
   */
  CAcRefText txtZeiKbn = new CAcRefText();

  JLabel jLabel1 = new JLabel();
  JLabel lblKamokumei = new JLabel();
  JLabel lblKamokuYukokikan = new JLabel();
  JLabel lblKamokuZeikbn = new JLabel();
  JLabel lblSeishikiMeisho = new JLabel();
  JLabel lblNumberKey = new JLabel();
  JLabel lblKanaKey = new JLabel();
  JLabel lblRomanKey = new JLabel();
  JLabel lblErrMsg = new JLabel();
  JLabel lblSeimeisho = new JLabel();
  JLabel lblYukoKikan = new JLabel();
  /**
   * Display-only field: a summary department can only be chosen through btnSettei and its child
   * dialog.
   */
  CAcText txtSumBumon = new CAcText();
  CAcButton btnSettei = new CAcButton();
  JLabel lblSumBumon = new JLabel();
  JLabel lblZeiKbn = new JLabel();

  /**
   * Input restriction of the current user; hasAllAuthority decides whether a summary department is
   * pre-filled and whether it is mandatory in errCheck.
   */
  private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
  /**
   * Set in dispSumBumon when the user lacks full authority and no valid department could be
   * resolved; btnSettei_entered then returns at once.
   */
  private boolean ismukoSumbumon=false;
  /**
   * May be null; when present it resizes this dialog in showDlg and is cloned for the department
   * dialog.
   */
  private CResizer resizer;

  /**
   * Construct the dialog
   * @param frame
   * @param compo
   * @param Kamoku
   * @param res
   */
  public CHojokamokuDlg(JFrame frame, JComponent compo, CKamokuRec Kamoku , CResizer res) {
    // Modal, so the show() call in showDlg blocks until dispose() runs in the register or cancel
    // path.
    super(frame, true);
    // Window events must be enabled for processWindowEvent to see WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK); // for closing
    try {
      motoframe = frame;
      Compo = compo;
      this.Kamoku = Kamoku;
      resizer = res;
      // jbInit must finish before setup so the field group is prepared with all its child controls
      // already added; any exception is only printed, which can leave the dialog partly built.
      jbInit();
      pnlFG.setup();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Component initialization
   * @throws java.lang.Exception
   */
  public void jbInit() throws Exception {
    // Null layout: every control below is placed only by its setBounds rectangle.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    // Goes through the setSize override at the end of the class, which adds the platform
    // adjustment to these base pixels.
    setSize(new Dimension(947, 209));
    setResizable(false);
    setTitle("補助科目登録");

    pnlFG.setBodyInterval(20);
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(-4, 0, 951, 209));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGSub.setBounds(new Rectangle(5, 0, 956, 137));
    pnlFGSub.setLayout(null);

    pnlFGBdSub.setBounds(new Rectangle(8, 29, 927, 92));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL_MID);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

    jLabel1.setText("科目");
    jLabel1.setBounds(new Rectangle(23, 5, 27, 22));
    // One lowered bevel plus a 2-pixel left inset, shared by the three read-only header labels
    // that show the parent's data.
    CompoundBorder bdLbl = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,
      new Color(178, 161, 151),new Color(124, 112, 105)), BorderFactory.createEmptyBorder(0,2,0,0));
    lblKamokumei.setBounds(new Rectangle(51, 6, 151, 20));
    lblKamokumei.setBorder(bdLbl);
    lblKamokumei.setFont(CAcConstant.FONT_CHAR);
    lblKamokumei.setHorizontalAlignment(SwingConstants.LEFT);
    lblKamokumei.setBackground(CAcConstantMst.COLOR_BODY1);
    lblKamokumei.setOpaque(true);
    lblKamokuZeikbn.setBounds(new Rectangle(360, 9, 120, 20));
    lblKamokuZeikbn.setBorder(bdLbl);
    lblKamokuZeikbn.setFont(CAcConstant.FONT_CHAR);
    lblKamokuZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
    lblKamokuZeikbn.setBackground(CAcConstantMst.COLOR_BODY1);
    lblKamokuZeikbn.setOpaque(true);
    lblKamokuYukokikan.setBounds(new Rectangle(358, 6, 132, 20));
    lblKamokuYukokikan.setBorder(bdLbl);
    lblKamokuYukokikan.setFont(CAcConstant.FONT_CHAR);
    lblKamokuYukokikan.setHorizontalAlignment(SwingConstants.LEFT);
    lblKamokuYukokikan.setBackground(CAcConstantMst.COLOR_BODY1);
    lblKamokuYukokikan.setOpaque(true);
    lblKamokuZeikbn.setBounds(new Rectangle(207, 6, 146, 20));
    lblKamokuZeikbn.setBorder(bdLbl);
    lblKamokuZeikbn.setFont(CAcConstant.FONT_CHAR);
    lblKamokuZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
    lblKamokuZeikbn.setBackground(CAcConstantMst.COLOR_BODY1);
    lblKamokuZeikbn.setOpaque(true);

    txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    txtHyojiMeisho.setBounds(new Rectangle(199, 33, 151, 20));
    txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    txtNumberKey.setToolTipText("");
    txtNumberKey.setBounds(new Rectangle(351, 33, 64, 20));
    txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    txtKanaKey.setBounds(new Rectangle(416, 33, 64, 20));
    txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setFont(CAcConstant.FONT_CHAR);
    txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtRomanKey.setBounds(new Rectangle(481, 33, 64, 20));
    lblSeishikiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblSeishikiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
    lblSeishikiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
    lblSeishikiMeisho.setText("略称");
    lblSeishikiMeisho.setBounds(new Rectangle(199, 9, 151, 21));
    lblSeishikiMeisho.setOpaque(true);
    lblSeishikiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblSeishikiMeisho.setForeground(Color.white);
    lblNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
    lblNumberKey.setBorder(BorderFactory.createLineBorder(Color.black));
    lblNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
    lblNumberKey.setText("検索ｺｰﾄﾞ");
    lblNumberKey.setBounds(new Rectangle(351, 9, 63, 21));
    lblNumberKey.setOpaque(true);
    lblNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblNumberKey.setForeground(Color.white);
    lblKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKanaKey.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
    lblKanaKey.setText("カナ検索");
    lblKanaKey.setBounds(new Rectangle(416, 9, 64, 21));
    lblKanaKey.setOpaque(true);
    lblKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblKanaKey.setForeground(Color.white);
    lblRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRomanKey.setBorder(BorderFactory.createLineBorder(Color.black));
    lblRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
    lblRomanKey.setText("ローマ字");
    lblRomanKey.setBounds(new Rectangle(481, 9, 64, 21));
    lblRomanKey.setOpaque(true);
    lblRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblRomanKey.setForeground(Color.white);
    txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    txtSeishikiMeisho.setBounds(new Rectangle(9, 33, 189, 20));
    lblSeimeisho.setForeground(Color.white);
    lblSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblSeimeisho.setOpaque(true);
    lblSeimeisho.setBounds(new Rectangle(9, 9, 189, 21));
    lblSeimeisho.setText("正式名称");
    lblSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    lblSeimeisho.setBorder(BorderFactory.createLineBorder(Color.black));
    lblSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
    lblYukoKikan.setBorder(BorderFactory.createLineBorder(Color.black));
    lblYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
    lblYukoKikan.setText("使用期間");
    lblYukoKikan.setBounds(new Rectangle(774, 9, 140, 21));
    lblYukoKikan.setOpaque(true);
    lblYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblYukoKikan.setForeground(Color.white);

    lblSumBumon.setText("集計部門");
    lblSumBumon.setBounds(new Rectangle(546, 9, 142, 21));
    lblSumBumon.setForeground(Color.white);
    lblSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblSumBumon.setOpaque(true);
    lblSumBumon.setBorder(BorderFactory.createLineBorder(Color.black));
    lblSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    lblSumBumon.setHorizontalAlignment(SwingConstants.CENTER);

    lblZeiKbn.setText("消費税区分");
    lblZeiKbn.setBounds(new Rectangle(689, 9, 84, 21));
    lblZeiKbn.setForeground(Color.white);
    lblZeiKbn.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblZeiKbn.setOpaque(true);
    lblZeiKbn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblZeiKbn.setFont(CAcConstant.FONT_BODYLITERAL);
    lblZeiKbn.setHorizontalAlignment(SwingConstants.CENTER);

    txtSumBumon.setBounds(new Rectangle(546, 33, 99, 20));
    txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtSumBumon.setFont(CAcConstant.FONT_CHAR);
    // Kept read-only; showDlg repeats this each time it opens the dialog.
    txtSumBumon.setAcEditable(false);
    btnSettei.setText("設定");
    btnSettei.setBounds(new Rectangle(646, 33, 41, 20));
    btnSettei.setBackground(Color.white);
    btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
    txtZeiKbn.setBounds(new Rectangle(689, 33, 84, 20));
    txtZeiKbn.setMargin(CAcConstant.MARGIN_CHAR);
    txtZeiKbn.setHorizontalAlignment(SwingConstants.LEFT);
    txtZeiKbn.setFont(CAcConstant.FONT_CHAR);
    cmbYukoKikan.setBounds(new Rectangle(774, 33, 140, 20));

    lblErrMsg.setFont(CAcConstant.FONT_CHAR);
    lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
    lblErrMsg.setHorizontalAlignment(SwingConstants.LEFT);
    lblErrMsg.setBounds(new Rectangle(25, 57, 230, 20));
    lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
    lblErrMsg.setOpaque(true);
    lblErrMsg.setVisible(false);
    // Needs the text fields above to exist, since it sets their maximum lengths.
    setMaxKetasu();

    btnToroku.setText("登録");
    btnToroku.setBounds(new Rectangle(273, 142, 112, 26));
    btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);

    btnCancel.setText("キャンセル");
    btnCancel.setBounds(new Rectangle(408, 142, 112, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

    btnHelp.setText("ヘルプ（F1）");
    btnHelp.setBounds(new Rectangle(543, 142, 112, 26));
    btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGBdSub.add(lblSeimeisho, null);
    pnlFGBdSub.add(txtSeishikiMeisho, null);
    pnlFGBdSub.add(txtHyojiMeisho, null);
    pnlFGBdSub.add(lblSeishikiMeisho, null);
    pnlFGBdSub.add(txtNumberKey, null);
    pnlFGBdSub.add(lblNumberKey, null);
    pnlFGBdSub.add(lblKanaKey, null);
    pnlFGBdSub.add(txtKanaKey, null);
    pnlFGBdSub.add(lblRomanKey, null);
    pnlFGBdSub.add(txtRomanKey, null);
    pnlFGBdSub.add(txtSumBumon, null);
    pnlFGBdSub.add(btnSettei, null);
    pnlFGBdSub.add(lblSumBumon, null);
    pnlFGBdSub.add(lblZeiKbn, null);
    pnlFGBdSub.add(lblErrMsg, null);
    pnlFGBdSub.add(txtZeiKbn, null);
    pnlFGBdSub.add(cmbYukoKikan, null);
    pnlFGBdSub.add(lblYukoKikan, null);

    pnlFGSub.add(lblKamokumei, null);
    pnlFGSub.add(lblKamokuYukokikan, null);
    pnlFGSub.add(lblKamokuZeikbn, null);
    pnlFGSub.add(jLabel1, null);
    // Registers the label that showErrMsg and eraseErrMsg show and hide.
    pnlFG.setErrMsg(lblErrMsg);
    pnlFG.add(btnToroku,null);
    pnlFG.add(btnCancel,null);
    pnlFG.add(btnHelp,null);


    // Relies on Kamoku having been assigned in the constructor before jbInit, because the list
    // depends on the parent's tax category.
    prepareZeikbnArray();

    //FieldGroup(pnlFG)へのイベントリスナの登録
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {

      // The returned component becomes the next focus target after a button press.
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


    // Adds Esc and F1 handling for keys the field group passes on.
    this.pnlFG.addFgKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

  }
  /**
   * ウィンドウが閉じられたときはキャンセル扱いにする
   * @param e
   */
  protected void processWindowEvent(WindowEvent e) {
    // The default handling runs first; a closing window is then treated exactly like the cancel
    // button, so showDlg returns null.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {

      btnCancel_entered(null);
    }

  }


  //------------------------------------------------------------------------


  public CHojokamokuMst showDlg(){

    // Each call to showDlg starts a new record: empty search keys and tax category, used in the
    // current term only, with HasTorihiki set.
    txtSumBumon.setAcEditable(false);
    dispKamokuInfo();

    Mst = new CHojokamokuMst();
    Mst.NumberKey = "";
    Mst.RomanKey = "";
    Mst.KanaKey = "";
    Mst.setUsedKonki(true);
    Mst.setUsedZenki(false);
    Mst.setUsedKako(false);
    Mst.HasTorihiki = true;
    Mst.ZeiKbnID = "";


    // Without department management the setting button is disabled and no department is shown or
    // resolved.
    if(!CAppInfo.getAppInfo().isBumonKanri()){
      btnSettei.setEnabled(false);
    }else{
      if(Mst.PatternCD == null || Mst.SumBumonCD == null){
        // Restricted users start with their own pattern and summary department, which dispSumBumon
        // then validates and displays.
        if (!InputRestrict.hasAllAuthority()) {  //当権限が全部門でなければ、権限のある部門で初期表示する。
          Mst.PatternCD = InputRestrict.getPatternCD();
          Mst.SumBumonCD = InputRestrict.getSumBumonCD();
        }
      }
      dispSumBumon();
    }


    // The usage-period choices come from the record itself, so the combo edits the same object
    // that is returned.
    cmbYukoKikan.setModel(Mst.getYukokikanCM());

    // The tax field is editable only when the parent has a tax category; otherwise ZeiKbnID stays
    // empty.
    if (kamokuHasZeikbn()) {
      txtZeiKbn.setAcEditable(true);
      dispZeikbn();
    } else {
      txtZeiKbn.setAcEditable(false);
    }

    if(resizer != null) {
      resizer.resize2(this);
    }
    setMyLocation();

    // Blocks here (modal) until register or cancel disposes the dialog; Mst is null at return
    // after a cancel.
    show();

    return Mst;
  }

/************************************************************/
  /**
   * 親の科目名を表示する
   */
  private void dispKamokuInfo(){
    //科目名
    lblKamokumei.setText(Kamoku.HyojiMeisho);
    //科目の有効期間
    String per = Kamoku.getYukoKiaknMeisho( CAcNendoInfo.getAcNendoInfo().getCurrentNendo().Period );
    // The period name is computed for the period of the current fiscal year from CAcNendoInfo.
    lblKamokuYukokikan.setText(per);

    // 消費税区分があるか
    if (kamokuHasZeikbn()) {
      // A parent category ID missing from the reference table leaves the label blank rather than
      // failing.
      CRefRec refrec = CRefTables.getZeiKbn().get(Kamoku.ZeiKbnID);
      if (refrec == null) {
        lblKamokuZeikbn.setText("");
      } else {
        lblKamokuZeikbn.setText(refrec.HyojiMeisho);
      }
    } else {
      lblKamokuZeikbn.setText("");
    }
  }

  /**
   * 集計部門の表示
   */
  private void dispSumBumon(){

    // Resolves in two steps: pattern by PatternCD, then the department by SumBumonCD inside that
    // pattern's department table. If either step fails, both codes are cleared so they never
    // disagree; for example, a pattern found but a code absent from its table leaves SumBumon
    // null, both codes null and the field blank.
    CRefRec pat = CRefTables.getPattern().get(Mst.PatternCD);
    if(pat != null){
      Mst.SumBumon = (CBumonRec)CRefTables.getBumon(pat.ID).get(Mst.SumBumonCD);
      if (Mst.SumBumon==null){
        Mst.SumBumonCD = null;
        Mst.PatternCD = null;
      }
    }else{
      Mst.SumBumonCD = null;
      Mst.PatternCD = null;
    }

    if(Mst.SumBumon != null){
      txtSumBumon.setText(Mst.SumBumon.HyojiMeisho);
    }else{
      txtSumBumon.setText("");
    }

    // A restricted user whose department could not be resolved is locked out of the department
    // dialog for this session.
    if(!InputRestrict.hasAllAuthority() && Mst.SumBumon == null){
      ismukoSumbumon = true;
    }
  }

  private void dispZeikbn() {
    // Looks up the parent's category in ZeikbnArray, where that entry is the "(科目と同じ)" copy, so
    // the field initially shows that label with the copy as its reference record.
    CRefRec refTeki = ZeikbnArray.get(Kamoku.ZeiKbnID);
    if(refTeki != null){
      txtZeiKbn.setText(refTeki.HyojiMeisho);
      txtZeiKbn.setRefRec(refTeki);
    }else{
      txtZeiKbn.setText("");
      txtZeiKbn.setRefRec(null);
    }
  }

  public void setMaxKetasu(){

    //キー関係（変更する場合資金部門も変更の事
    txtSeishikiMeisho.setMaxLen(CAcConstant.KETA_SEIMEISHO);
    // Maximum lengths all come from CAcConstant.
    txtHyojiMeisho.setMaxLen( CAcConstant.KETA_HYOJIMEISHO_HOJO );
    txtNumberKey.setMaxLen(CAcConstant.KETA_NUMBERKEY_HOJO);
    txtKanaKey.setMaxLen(CAcConstant.KETA_KANAKEY);
    txtRomanKey.setMaxLen(CAcConstant.KETA_ROMANKEY);
  }

  void setMyLocation() {
    // Starting point is the calling component's container position moved down by its height, i.e.
    // just below it.
    Point parentPos = CCommon.getContainerPos(Compo);
    parentPos.y = parentPos.y + Compo.getHeight();
    Dimension mySize = getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    //補助科目ダイアログの幅から補助科目親コンポーネントの幅を
    //引いた値から計算すれば、親コンポーネントの右端にＸ座標を合わせる事ができる
    if(parentPos.x + (int)mySize.getWidth() > (int)screenSize.getWidth()){
      parentPos.x = parentPos.x - (int)mySize.getWidth() + Compo.getWidth();
    }
    //補助科目ダイアログの高さから補助科目親コンポーネントの高さを
    //引いた値から計算すれば、親コンポーネントの上端にＹ座標を合わせる事ができる
    if(parentPos.y + (int)mySize.getHeight() > (int)screenSize.getHeight()){
     // Flips the dialog above the component when it would run off the bottom. Taking a height of
     // 209 as an example, a component at y 600 of height 20 on a 768-pixel screen gives 620 + 209
     // = 829 > 768, so y = 620 - 209 - 20 = 391 and the dialog's bottom meets the component's top.
     parentPos.y = parentPos.y - (int)mySize.getHeight()  - Compo.getHeight();
    }
    // Only the vertical result is used; the left edge is the owner frame's container x.
    setLocation(CCommon.getContainerPos(motoframe).x, parentPos.y);
  }

  public void setModified(boolean isModified) {
    IsModified = isModified;
  }

  /**
   * Returns true for every key and modifier passed.
   */
  public boolean onBodyEndShori(int count, int maxCount){
    return true;
  }

  /**
   * Dispatches button presses. Help keeps focus on itself; for other sources NextCompo is whatever
   * the handler or an earlier step left in it.
   */
  public JComponent onEnteredShori(SyreLiaEvent e){
    if(e.Source == btnToroku){
      btnToroku_entered(e);
    }else if(e.Source == btnCancel){
      btnCancel_entered(e);
    }else if(e.Source == btnHelp){
      btnHelp_entered(e);
      NextCompo = btnHelp;
    }else if(e.Source == btnSettei){
      btnSettei_entered(e);
    }
    return NextCompo;
  }

  /**
   * 集計部門の設定
   */
  private void btnSettei_entered(SyreLiaEvent e) {
    // Blocked when dispSumBumon found no valid department for a restricted user.
    if(ismukoSumbumon) return;
    String patID=null, bmnCD=null;
    // The current selection is passed to the child dialog only when both codes are present;
    // otherwise it opens with none.
    if(Mst.PatternCD != null && Mst.SumBumonCD != null) {
      patID = Mst.PatternCD;
      bmnCD = Mst.SumBumonCD;
    }

    // The child dialog gets the current selection and the user's own restriction codes, plus its
    // own copy of the resizer.
    CSumBumonTreeRestrictDlg sdlg = new CSumBumonTreeRestrictDlg(this, txtSumBumon, patID, bmnCD, InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD(), resizer==null?null:(CResizer)resizer.clone());
    // The "no restriction" choice is offered only to users with full authority.
    sdlg.setcanSelectSeigenNashi( InputRestrict.hasAllAuthority() );
    CSumBumonTreeRestrictDlg.SumBumonRestrictRec sumRestRec = sdlg.showDlg();
    // When nothing changed, the record, the field and the modified flag are left as they were.
    if(!sdlg.hasChanged()) {
      return;
    }

    // A null result means the selection was cleared, so the name and both codes are reset
    // together.
    if(sumRestRec==null){
      txtSumBumon.setText("");
      Mst.SumBumon = null;
      Mst.SumBumonCD = null;
      Mst.PatternCD = null;
    }else{
      txtSumBumon.setText(sumRestRec.Bumon.HyojiMeisho);
      Mst.SumBumon = sumRestRec.Bumon;
      Mst.SumBumonCD = sumRestRec.Bumon.ID;
      Mst.PatternCD = sumRestRec.PatternID;
    }

    // After a change, focus moves on to the usage-period combo.
    NextCompo = cmbYukoKikan;
    setModified(true);
  }

  private void btnToroku_entered(SyreLiaEvent e) {
    // Only a record that passes every check closes the dialog, so showDlg returns it non-null.
    if(finalCheck()) {
      dispose();
    }
  }

  private boolean finalCheck() {
    //エラーチェック
    if (errCheck()) {
      return false;
    }
    return true;
  }

  /*********************************************************
   エラーチェック
  */
  private boolean errCheck(){

    //正式名称未入力のとき
    if(Mst.SeishikiMeisho == null || CSjis.AcTrim(Mst.SeishikiMeisho).equals("")){
      NextCompo = txtSeishikiMeisho;
      CMsgBox.show(this, 7, CMessages.getMessage(16), "CHojokamokuDlg");
      return true;
    }

    //表示名称未入力のとき
    if(Mst.HyojiMeisho == null || CSjis.AcTrim(Mst.HyojiMeisho).equals("")){
      NextCompo = txtHyojiMeisho;
      CMsgBox.show(this, 7, CMessages.getMessage(17), "CHojokamokuDlg");
      return true;
    }

    //集計部門未設定のとき
    if (!InputRestrict.hasAllAuthority()) {
      if(Mst.SumBumon == null){
        NextCompo = btnSettei;
        CMsgBox.show(this, 97, "", "CTekiyoDlg");
        return true;
      }
    }

    return false;
  }

  /*********************************************************
   登録しない場合のアクション
  */
  private void btnCancel_entered(SyreLiaEvent e) {

    // Clearing Mst makes showDlg return null and makes onConfirmShori ignore any later confirm
    // events.
    btnCancel.requestFocus();
    Mst = null;
    this.dispose();
  }

  private void btnHelp_entered(SyreLiaEvent e){
    btnHelp.requestFocus();
    // Opens a fixed help topic by its numeric ID and title.
    CHelpTopics.showHelp(1000010050001L, "一件登録_マスタ登録");
  }

  /*********************************************************
   フォーカスLost時の処理
  */
  public void onFocusLostshori(SyreLiaEvent e){
    //テーブル設定ダイアログはスキップ
    if(e.Source instanceof CAcRefText ?false:true &
       e.Source instanceof CAcRefText[]?false:true){
      return;
    }

    CAcRefText txt = e.Source instanceof CAcRefText ? (CAcRefText)e.Source : ((CAcRefText[])e.Source)[e.Index];
    // The popup is dropped and any error message cleared when the field is left.
    txt.setPopupList(null);
    pnlFG.eraseErrMsg();
  }

  /*********************************************************
   フォーカスGet時の処理
  */
  CPopupRefSortList ZeikbnPopupList;
  /**
   * Null when the parent has no tax category; otherwise a copy of the tax table made in
   * prepareZeikbnArray.
   */
  CRefArray ZeikbnArray;

  public void onFocusGetShori(SyreLiaEvent e){
    //最終表示対応
    CurrentField = e.Source;

    if (e.Source == txtZeiKbn
        && kamokuHasZeikbn()
        ) {
      // A null or empty list shows an error message instead of attaching a popup.
      if (ZeikbnArray == null || ZeikbnArray.getSize() <= 0) {
        pnlFG.showErrMsg("税区分マスタがありません。");
      } else {
        ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, null);
        txtZeiKbn.setPopupList(ZeikbnPopupList);
      }
    }
    // Repaints so paint moves the underline to the newly focused field.
    repaint();
  }

  /*********************************************************
   修正時の処理
  */
  public void onChangedShori(SyreLiaEvent e){
  }

  public void onConfirmShori(SyreLiaEvent e){

    // Cleared before each check so only a failing check sets the next focus target.
    NextCompo = null;
    // Confirm events arriving after a cancel are ignored.
    if(Mst == null) {
      return;
    }
    if (e.Source == txtSeishikiMeisho) {
      checkSeishikiMeisho(e);
    } else if (e.Source == txtHyojiMeisho) {
      checkHyojimeisho(e);
    } else if (e.Source == txtNumberKey) {
      checkCodeky(e);
    } else if (e.Source == txtKanaKey) {
      checkKanaky(e);
    } else if (e.Source == txtRomanKey) {
      checkRomanky(e);
    } else if(e.Source == txtZeiKbn) {
      checkZeiKbn(e);
    }

  }

  /**
   * 正式名称チェック
   */
  private void checkSeishikiMeisho(SyreLiaEvent e) {
    // A blank name shows the error and stores ""; otherwise only trailing blanks are removed. If
    // the display name is still blank it is copied from the formal name, so "ABC  " stores "ABC"
    // in both fields.
    if (CSjis.AcTrim(txtSeishikiMeisho.getText()).equals("")) {
      setErrMsgLabel(txtSeishikiMeisho, "必須入力です");
      Mst.SeishikiMeisho = "";
    } else {
      Mst.SeishikiMeisho = CSjis.AcRightTrim(txtSeishikiMeisho.getText());
    }
    if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
      txtHyojiMeisho.setText(Mst.SeishikiMeisho);
      Mst.HyojiMeisho = txtHyojiMeisho.getText();
    }
  }

  /**
   * 略称名チェック
   */
  private void checkHyojimeisho(SyreLiaEvent e) {
    // Same rule as the formal name: blank is an error stored as "", anything else is
    // right-trimmed.
    if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
      setErrMsgLabel(txtHyojiMeisho, "必須入力です");
      Mst.HyojiMeisho = "";
    } else {
      Mst.HyojiMeisho = CSjis.AcRightTrim(txtHyojiMeisho.getText());
    }
  }

  /**
   * 数値キーチェック
   */
  private void checkCodeky(SyreLiaEvent e) {
    // Search keys are optional: a blank entry stores "", anything else is right-trimmed, with no
    // error message.
    if (CSjis.AcTrim(txtNumberKey.getText()).equals("")) {
      Mst.NumberKey = "";
    } else {
      Mst.NumberKey = CSjis.AcRightTrim(txtNumberKey.getText());
    }
  }

  /**
   * カナキーチェック
   */
  private void checkKanaky(SyreLiaEvent e) {
    if (CSjis.AcTrim(txtKanaKey.getText()).equals("")) {
      Mst.KanaKey = "";
    } else {
      Mst.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());
    }
  }

  /**
   * ローマキーチェック
   */
  private void checkRomanky(SyreLiaEvent e) {
    if (CSjis.AcTrim(txtRomanKey.getText()).equals("")) {
      Mst.RomanKey = "";
    } else {
      Mst.RomanKey = CSjis.AcRightTrim(txtRomanKey.getText());
    }
  }

  /**
   * 消費税区分チェック
   */
  private void checkZeiKbn(SyreLiaEvent e) {
    // No reference record or blank text stores an empty category. A record equal to the parent's
    // category is also stored as empty, so only a different category is kept: with parent category
    // A, picking A keeps ZeiKbnID "", picking B stores B and its record.
    if (txtZeiKbn.getRefRec() == null || CSjis.AcTrim(txtZeiKbn.getText()).equals("")) {
      Mst.ZeiKbnID = "";
      Mst.ZeiKbnRec = null;
    } else {
      CRefRec refRec = txtZeiKbn.getRefRec();

      if (!refRec.ID.equals(Kamoku.ZeiKbnID)) {
        Mst.ZeiKbnID = refRec.ID;
        // The cast holds because every entry in ZeikbnArray is a CZeiKbnRec.
        Mst.ZeiKbnRec = (CZeiKbnRec)refRec;
      } else {        //同じ場合はクリア
        Mst.ZeiKbnID = "";
        Mst.ZeiKbnRec = null;
      }
    }
  }

  //親科目に消費税区分があるかを判定
  private boolean kamokuHasZeikbn() {
    // Null, empty or blank after AcTrim all count as no tax category.
    if( Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals("") ) {
      return false;
    }
    return true;
  }

  private void prepareZeikbnArray() {
    if (!kamokuHasZeikbn()) {
      ZeikbnArray = null;
      return;
    }

    // Copies the tax table in its own order. Only the parent's own category is replaced by a new
    // record with the same ID and the label "(科目と同じ)", while every other entry is the table's own
    // record.
    ZeikbnArray = new CRefArray();
    CRefArray refArray = CRefTables.getZeiKbn();
    int size = refArray.size();
    for ( int i = 0; i< size; i++){
      CZeiKbnRec zeikbnRec = (CZeiKbnRec)refArray.get(i);
      if ( Kamoku.ZeiKbnID.equals(zeikbnRec.ID)) { //科目に親科目の消費税区分が入っているとき
        CZeiKbnRec _rec = new CZeiKbnRec();
        _rec.ID =  zeikbnRec.ID;
        _rec.NumberKey = ""; //　表示上にだけあるため、検索出来ないようにする
        _rec.RomanKey  = "";
        _rec.KanaKey   = "";
        _rec.HyojiMeisho ="(科目と同じ)";
        ZeikbnArray.add(_rec);
      } else {
        ZeikbnArray.add(zeikbnRec);
      }
    }
  }

  private void setErrMsgLabel(JComponent obj , String errmsg ){
    // Shows the message in the field group's error label and makes the given component the next
    // focus target.
    NextCompo = obj;
    pnlFG.showErrMsg(errmsg);
  }

  /**現在の編集コンポーネント*/
  private JComponent getCurrentCompo(){
    // Falls back to the display-name field until some field has gained focus.
    if(CurrentField!=null){
      return (JComponent)CurrentField;
    }
    return txtHyojiMeisho; //Default
  }

  /**
   * ウィンドウの下線描画
   *
   */
  public void paint(Graphics g){
    // Draws the dialog first, then the marker under the current component on top of it.
    super.paint(g);
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }
  /**
   * ESCキーでクローズ&F1でヘルプ
   */
  public void this_keyPressed(KeyEvent e) {
    // Esc cancels (showDlg returns null) and F1 opens help; other keys are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        btnCancel_entered(null);
    } else if (e.getKeyCode() == KeyEvent.VK_F1) {
        btnHelp_entered(null);
    }
  }

  public void setSize(Dimension d){
    // Every size, including the one set in jbInit, is enlarged by the width and height returned by
    // CAcConstant.getAdjustSize.
    int[] plusSizeW = CAcConstant.getAdjustSize(this);
    Dimension newD = new Dimension(d.width+plusSizeW[0] , d.height+plusSizeW[1]);
    super.setSize(newD);
  }

}
