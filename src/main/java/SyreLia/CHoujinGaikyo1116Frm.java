/*
 * A fixed-size Swing entry form for six record blocks (11 to 16) of a CHoujinGaikyoInfo:
 * settlement dates, ledger names, the tax accountant's details and involvement, association and
 * business-hours data, monthly withholding amounts and head counts, and a multi-line business
 * summary. The constructor builds every component through jbInit. Each show() then calls
 * setFirststate, which takes a working record from each block and paints all fields through
 * displine. While the user edits, onChangedShori updates the involvement bits and the modified
 * flag, and onConfirmShori copies the confirmed field into its record and repaints the whole
 * screen from the records. OK (button, F8 or menu) runs finalCheck, writes all six records back
 * with putRec and disposes the frame; close (button, F12 or menu) disposes after assureModify
 * without writing anything back.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CHoujinGaikyoInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * 法人概況１１１６画面（法人概況情報エントリ）
 * 
 */
public class CHoujinGaikyo1116Frm extends CmEntryFrm
{

  private static final long serialVersionUID = 1L;
  
  /**
   * The frame's content pane. jbInit gives it no layout manager and adds only pnlFG to it, so
   * every position on the form comes from explicit setBounds calls.
   */
  JPanel contentPane;
  /**
   * Root field group for the whole form. jbInit adds every block panel, header label and button to
   * it. The constructor then calls setup and setUseCtrlEnter on it, and setFieldToPaint overwrites
   * its SttCompo, EndCompo and MinIndex after the base call.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  
  /**
   * Used twice: as the window title in jbInit and, through getLabelTitle, as the title label text
   * in setTitleLabels.
   */
  private static final String TITLE = "設定５";
  
  //メニューラインコンポーネント
  JMenuBar jMenuBar1 = new JMenuBar();
  /**
   * The File menu holds meiKakutei and meiClose, which call btnOK_entered and btnCancel_entered,
   * so they share every guard with the OK and close buttons.
   */
  JMenu menFile = new JMenu();
  JMenuItem meiKakutei = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  /**
   * Holds the next-block and previous-block items, whose F5 and Shift+F5 accelerators both call
   * moveBlock.
   */
  JMenu menIdo = new JMenu();
  JMenuItem meiNextBlock = new JMenuItem();
  JMenuItem meiPreBlock = new JMenuItem();
  
  /**
   * meiHelp's listener goes through meiHelp_actionPerformed to the F1 handler.
   */
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  
  //ラベル
  JLabel lbl01 = new JLabel();
  /**
   * Most of these labels get fixed text and bounds once in jbInit. The month labels in lblgatsudo
   * are the only labels whose text changes later, in displine.
   */
  JLabel lbl02 = new JLabel();
  JLabel lbl02_8 = new JLabel();
  JLabel lbl01_7 = new JLabel();
  JLabel lbl01_4 = new JLabel();
  JLabel lbl01_5 = new JLabel();
  JLabel lbl01_6 = new JLabel();
  JLabel lbl01_8 = new JLabel();
  JLabel lbl01_9 = new JLabel();
  JLabel lbl03 = new JLabel();
  JLabel lbl01_1 = new JLabel();
  JLabel lbl01_2 = new JLabel();
  JLabel lbl01_3 = new JLabel();
  JLabel lbl01_10 = new JLabel();
  JLabel lbl04 = new JLabel();
  JLabel lbl01_13 = new JLabel();
  JLabel lbl01_15 = new JLabel();
  JLabel lbl06 = new JLabel();
  JLabel lbl01_14 = new JLabel();
  JLabel lbl01_16 = new JLabel();
  JLabel lbl01_17 = new JLabel();
  JLabel lbl01_18 = new JLabel();
  JLabel lbl01_19 = new JLabel();
  JLabel lbl01_110 = new JLabel();
  JLabel lbl01_111 = new JLabel();
  JLabel lbl01_112 = new JLabel();
  JLabel lbl01_113 = new JLabel();
  JLabel lbl01_114 = new JLabel();
  JLabel lbl05 = new JLabel();
  /**
   * Block 11 panel. It holds eight fields in a four-row grid (sales, purchases, outsourcing costs,
   * salaries) with a closing-day column and a settlement-day column. Each field is copied into its
   * own Rec11 member in onConfirmShori.
   */
  CFieldGroupSub pnlFG01 = new CFieldGroupSub();
  CAcText txtUriageShimekiri = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtShiireShimekiri = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtGaichuhiShimekiri = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtKyuryouShimekiri = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtShiireKessai = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtKyuryouKessai = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtGaichuhiKessai = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtUriageKessai = new CAcText(CAcText.IN_JAPANESE);
  /**
   * Block 12 panel with two columns of seven ledger-name fields, fourteen entries in all.
   */
  CFieldGroupSub pnlFG02 = new CFieldGroupSub();
  CAcText txtChoboShoruiA = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtChoboShoruiB = new CAcText(CAcText.IN_JAPANESE);
  /**
   * Both arrays have seven slots, and each element is created only in jbInit's loop, so the slots
   * are null until jbInit runs. setMaxKetasu, displine and checkSourceChoboShorui all rely on the
   * two arrays having equal length.
   */
  CAcText[] txtchoboshoruia = new CAcText[7];
  CAcText[] txtchoboshoruib = new CAcText[7];
  /**
   * Block 13 panel: name, office address and phone fields, plus the nested pnlFGKanyo group of
   * eight involvement checkboxes.
   */
  CFieldGroupSub pnlFG03 = new CFieldGroupSub();
  CAcText txt13Name = new CAcText(CAcText.IN_JAPANESE);
  CAcText txt13Address = new CAcText(CAcText.IN_JAPANESE);
  CAcText txt13Tel = new CAcText(CAcText.IN_JAPANESE);
  /**
   * The eight checkboxes in this group never go through onConfirmShori. Their state is written
   * straight into Rec13 as bit codes by onChangedShori and read back by displine.
   */
  CFieldGroupSub pnlFGKanyo = new CFieldGroupSub();
  CAcCheckBox chkKanyoZeimuSoudan = new CAcCheckBox();
  CAcCheckBox chkKanyoHojobo = new CAcCheckBox();
  CAcCheckBox chkKanyoShinkokusho = new CAcCheckBox();
  CAcCheckBox chkKanyoChousa = new CAcCheckBox();
  CAcCheckBox chkKanyoGensen = new CAcCheckBox();
  CAcCheckBox chkKanyoSoukanjo = new CAcCheckBox();
  CAcCheckBox chkKanyoDenpyoSeiri = new CAcCheckBox();
  CAcCheckBox chkKanyoKessansho = new CAcCheckBox();
  /**
   * Block 14 panel: two pairs of free-text rows, opening and closing hour and minute fields, and
   * the two closed-day fields.
   */
  CFieldGroupSub pnlFG04 = new CFieldGroupSub();
  CAcText txt14Text1 = new CAcText(CAcText.IN_JAPANESE);
  CAcText txt14Text2 = new CAcText(CAcText.IN_JAPANESE);
  CAcText txt14Text3 = new CAcText(CAcText.IN_JAPANESE);
  CAcText txt14Text4 = new CAcText(CAcText.IN_JAPANESE);
  /**
   * The four time fields take at most two characters (see setMaxKetasu). In onConfirmShori only
   * the two minute fields get the zero-to-empty rule; the hours are stored as typed.
   */
  CAcFilteringText txtSttHH = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcFilteringText txtSttMM = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcFilteringText txtEndHH = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcFilteringText txtEndMM = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcText txtTeikyubiYoubi = new CAcText(CAcText.IN_JAPANESE);
  CAcText txtTeikyubiText = new CAcText(CAcText.IN_JAPANESE);
  /**
   * Block 15 panel: twelve month rows, each with a withholding amount and a head count, plus the
   * read-only total and the previous-period amount below them.
   */
  CFieldGroupSub pnlFG05 = new CFieldGroupSub();
  JLabel lblGatsudo1 = new JLabel();
  /**
   * Twelve month labels for slots 0 to 11. displine sets their text from ShoriNendo and clears it
   * for slots that have no month.
   */
  JLabel[] lblgatsudo = new JLabel[12];
  /**
   * Becomes slot 0 of txtjyugyoinsu in jbInit, so setting its length in setMaxKetasu or its bounds
   * here affects that slot.
   */
  CAcKingakuText txtJyugyoinsu = new CAcKingakuText();
  /**
   * Indexed 0 to 11 in the same order as lblgatsudo. displine and onConfirmShori loop over all
   * twelve slots, and moveBlock picks the slot at jyugyoinsu_endindex.
   */
  CAcKingakuText[] txtjyugyoinsu = new CAcKingakuText[12];
  /**
   * Becomes slot 0 of txtgensenchoshu, in the same way that txtJyugyoinsu becomes slot 0 of the
   * head-count array.
   */
  CAcKingakuText txtGensenchoshu = new CAcKingakuText();
  CAcKingakuText[] txtgensenchoshu = new CAcKingakuText[12];
  /**
   * Displays Rec15.getGensenchoshuGokei(). Because jbInit makes it non-editable, onConfirmShori
   * has no branch for it, and it only changes when a confirm elsewhere repaints the screen.
   */
  CAcKingakuText txtGensenchoshuGokei = new CAcKingakuText();
  /**
   * The previous-period amount, copied into Rec15.m_gensenchoshuZenki on confirm. It allows 15
   * digits, against 13 for the monthly amounts.
   */
  CAcKingakuText txtGensenchoshuZenki = new CAcKingakuText();
  /**
   * Block 16 panel. Its only child is scp16Text, which wraps are16Text.
   */
  CFieldGroupSub pnlFG06 = new CFieldGroupSub();
  CAcScrollPane scp16Text = new CAcScrollPane();
  /**
   * The business-summary text area. Its text goes into Rec16.m_text row-trimmed on confirm, and
   * trimmed to both row width and row count in finalCheck.
   */
  CAcTextArea are16Text = new CAcTextArea();
  /**
   * OK button. btnControl enables it only while the form is modified. It has no ActionListener
   * here; presses arrive through onEnteredShori, and F8 and the menu reach the same btnOK_entered.
   */
  CAcButton btnOK = new CAcButton();
  /**
   * Close button, handled like OK through onEnteredShori. F12 and the close menu item lead to the
   * same btnCancel_entered.
   */
  CAcButton btnCancel = new CAcButton();

  /**
   * Set once by the constructor. setFirststate dereferences it and its m_kino on every show, so a
   * null here fails with a NullPointerException the first time the frame is shown.
   */
  CHoujinGaikyoInfo HoujinGaikyoInfo = null;
  /**
   * Each BlockNN and RecNN pair is refreshed by setFirststate on every show. The handlers change
   * only the Rec objects, and in this class only btnOK_entered hands them back to their blocks
   * with putRec.
   */
  CHoujinGaikyoInfo.C11Block Block11 = null;
  CHoujinGaikyoInfo.C11Block.C11Rec Rec11;
  CHoujinGaikyoInfo.C12Block Block12 = null;
  CHoujinGaikyoInfo.C12Block.C12Rec Rec12;
  CHoujinGaikyoInfo.C13Block Block13 = null;
  CHoujinGaikyoInfo.C13Block.C13Rec Rec13;
  CHoujinGaikyoInfo.C14Block Block14 = null;
  CHoujinGaikyoInfo.C14Block.C14Rec Rec14;
  CHoujinGaikyoInfo.C15Block Block15 = null;
  CHoujinGaikyoInfo.C15Block.C15Rec Rec15;
  CHoujinGaikyoInfo.C16Block Block16 = null;
  CHoujinGaikyoInfo.C16Block.C16Rec Rec16;

  /**
   * Business-year object that getGatsudo queries for slots 1 to 12. A result of -1 disables that
   * month row in displine. It is reloaded on each show from HoujinGaikyoInfo.m_kino.
   */
  CAcNendo ShoriNendo;
  
  /**
   * Starts at 0, so moveBlock has a usable slot index even when displine finds no month.
   */
  int jyugyoinsu_endindex = 0;
  
  /**
   * The hint under the text area. Its stated limits are the ones are16Text_linesize and
   * are16Text_pagesize enforce.
   */
  JLabel lbl01text = new JLabel();
  /**
   * The label promises 60 full-width characters per row and 5 rows; these two values carry 120 and
   * 5. setDelimLine uses the same 120, so change both together.
   */
  int are16Text_linesize = 120;
  int are16Text_pagesize = 5;
  JLabel lbl07 = new JLabel();
  JLabel lbl08 = new JLabel();
  /**
   * lbl01_11 and lbl01_12 label the total row at y 301 and the previous-period row at y 324.
   * lbl01_115 and lbl01_116 are the unit headers above the head-count column (people) and the
   * amount column (yen).
   */
  JLabel lbl01_11 = new JLabel();
  JLabel lbl01_12 = new JLabel();
  JLabel lbl01_115 = new JLabel();
  JLabel lbl01_116 = new JLabel();

  
  /**
   * Stores the info, builds the form and prepares the field group. The records themselves are not
   * read until show() calls setFirststate, so a frame that is never shown never touches the
   * blocks.
   */
  public CHoujinGaikyo1116Frm(CHoujinGaikyoInfo info,CResizer resizer) throws CAcInstanceException
  {
    // Window events must be enabled, or processWindowEvent never sees WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    
    HoujinGaikyoInfo = info;
    
    try
    {
      jbInit();
      // setup runs only after jbInit has created and added every field, and resizeFrm runs last,
      // once the layout is final.
      pnlFG.setup();
      pnlFG.setUseCtrlEnter();

      resizeFrm(this,resizer);	// フレームリサイズ処理
      
    }
    catch(CAcException e)
    {
      // Framework errors are rethrown as an instance error. Any other exception is only printed,
      // and construction goes on with whatever jbInit finished.
      throw new CAcInstanceException(e);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }
  /**
   * Builds the whole form with absolute pixel positions: a 1024 by 742 frame, pnlFG at 1024 by
   * 730, and each block in its own etched sub-panel. The order matters. Components are configured
   * first, templates are copied into the arrays, setMaxKetasu runs once the arrays exist, then
   * everything is added, the menu bar is attached, txtUriageShimekiri becomes the start and end
   * field, and addListeners runs last.
   */
  public void jbInit() throws Exception
  {
    //框作成
    contentPane = (JPanel) this.getContentPane();
    // With no layout manager, each child keeps exactly the rectangle given below. Moving one field
    // means editing its setBounds and checking that it still fits inside its panel.
    contentPane.setLayout(null);
    setSize(new Dimension(1024, 742));
    // The frame is not resizable, so these pixel positions stay valid at run time. Only resizeFrm
    // in the constructor adjusts the frame.
    setResizable(false);
    this.setTitle(TITLE);
    pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBodyInterval(23);

    //ラベル作成
    lbl01.setText("１３決済日の状況");
    lbl01.setOpaque(false);
    lbl01.setFont(CAcConstant.FONT_CHAR);
    // Section headers sit about 25 pixels above their panels. This one ends at y 97, and pnlFG01
    // starts at y 102.
    lbl01.setBounds(new Rectangle(23, 77, 253, 20));
    lbl01.setForeground(Color.blue);
    //コンポーネントBoundsSet
    pnlFG01.setOpaque(true);
    pnlFG01.setBackground(CAcConstantMst.COLOR_PNL1);
    // Left column, upper block: x 23 to 368 and y 102 to 230. The four data rows inside are 21
    // pixels tall at y 30, 51, 72 and 93.
    pnlFG01.setBounds(new Rectangle(23, 102, 345, 128));
    pnlFG01.setLayout(null);
    pnlFG01.setBorder(BorderFactory.createEtchedBorder());
    // The row labels go in order sales (y 30), purchases (51), outsourcing costs (72) and salaries
    // (93). Each text field below must use the same y as its label.
    lbl01_4.setText("売  上");
    lbl01_4.setOpaque(false);
    lbl01_4.setFont(CAcConstant.FONT_CHAR);
    lbl01_4.setBounds(new Rectangle(24, 30, 45, 21));
    lbl01_4.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_7.setText("仕  入");
    lbl01_7.setOpaque(false);
    lbl01_7.setFont(CAcConstant.FONT_CHAR);
    lbl01_7.setBounds(new Rectangle(24, 51, 37, 21));
    lbl01_7.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_9.setText("外注費");
    lbl01_9.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_9.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_9.setBounds(new Rectangle(24, 72, 72, 21));
    lbl01_9.setFont(CAcConstant.FONT_CHAR);
    lbl01_9.setOpaque(false);
    lbl01_8.setText("給  料");
    lbl01_8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_8.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_8.setBounds(new Rectangle(24, 93, 37, 21));
    lbl01_8.setFont(CAcConstant.FONT_CHAR);
    lbl01_8.setOpaque(false);
    lbl01_5.setText("締切日");
    lbl01_5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_5.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_5.setBounds(new Rectangle(86, 9, 45, 21));
    lbl01_5.setFont(CAcConstant.FONT_CHAR);
    lbl01_5.setOpaque(false);
    //テキスト作成
    txtUriageShimekiri.setBounds(new Rectangle(86, 30, 98, 21));
    txtUriageShimekiri.setFont(CAcConstant.FONT_CHAR);
    txtUriageShimekiri.setMargin(CAcConstant.MARGIN_CHAR);

    txtShiireShimekiri.setBounds(new Rectangle(86, 51, 98, 21));
    txtShiireShimekiri.setFont(CAcConstant.FONT_CHAR);
    txtShiireShimekiri.setMargin(CAcConstant.MARGIN_CHAR);

    // The salary field is configured before the outsourcing field but placed on the fourth row at
    // y 93. The bounds set the visual order, not the order of these statements.
    txtKyuryouShimekiri.setBounds(new Rectangle(86, 93, 98, 21));
    txtKyuryouShimekiri.setFont(CAcConstant.FONT_CHAR);
    txtKyuryouShimekiri.setMargin(CAcConstant.MARGIN_CHAR);

    txtGaichuhiShimekiri.setBounds(new Rectangle(86, 72, 98, 21));
    txtGaichuhiShimekiri.setFont(CAcConstant.FONT_CHAR);
    txtGaichuhiShimekiri.setMargin(CAcConstant.MARGIN_CHAR);

    //ラベル作成
    lbl01_6.setText("決済日");
    lbl01_6.setOpaque(false);
    lbl01_6.setFont(CAcConstant.FONT_CHAR);
    // The settlement-day header sits at y 7, two pixels above the closing-day header at y 9. Both
    // stand above the first data row at y 30.
    lbl01_6.setBounds(new Rectangle(185, 7, 46, 21));
    lbl01_6.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    //テキスト作成
    txtUriageKessai.setBounds(new Rectangle(185, 30, 98, 21));
    txtUriageKessai.setFont(CAcConstant.FONT_CHAR);
    txtUriageKessai.setMargin(CAcConstant.MARGIN_CHAR);

    txtShiireKessai.setBounds(new Rectangle(185, 51, 98, 21));
    txtShiireKessai.setFont(CAcConstant.FONT_CHAR);
    txtShiireKessai.setMargin(CAcConstant.MARGIN_CHAR);

    txtKyuryouKessai.setBounds(new Rectangle(185, 93, 98, 21));
    txtKyuryouKessai.setFont(CAcConstant.FONT_CHAR);
    txtKyuryouKessai.setMargin(CAcConstant.MARGIN_CHAR);

    txtGaichuhiKessai.setBounds(new Rectangle(185, 72, 98, 21));
    txtGaichuhiKessai.setFont(CAcConstant.FONT_CHAR);
    txtGaichuhiKessai.setMargin(CAcConstant.MARGIN_CHAR);

    // Header for block 12, at y 242, just above pnlFG02 at y 264.
    lbl03.setText("１４帳簿類の備付状況");
    lbl03.setForeground(Color.blue);
    lbl03.setBounds(new Rectangle(23, 242, 253, 20));
    lbl03.setFont(CAcConstant.FONT_CHAR);
    lbl03.setOpaque(false);

    pnlFG02.setBorder(BorderFactory.createEtchedBorder());
    pnlFG02.setLayout(null);
    pnlFG02.setBounds(new Rectangle(23, 264, 345, 197));
    pnlFG02.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG02.setOpaque(true);

    lbl02_8.setText("帳  簿  書  類  の  名  称");
    lbl02_8.setOpaque(false);
    lbl02_8.setFont(CAcConstant.FONT_CHAR);
    lbl02_8.setBounds(new Rectangle(17, 12, 291, 20));
    lbl02_8.setHorizontalAlignment(SwingConstants.CENTER);
    lbl02_8.setHorizontalTextPosition(SwingConstants.LEADING);
    lbl02_8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    
    // txtChoboShoruiA and txtChoboShoruiB are never added to a panel. They only give bounds, font
    // and margin to the arrays built below.
    txtChoboShoruiA.setBounds(new Rectangle(17, 33, 162, 20));
    txtChoboShoruiA.setFont(CAcConstant.FONT_CHAR);
    txtChoboShoruiA.setMargin(CAcConstant.MARGIN_CHAR);
    
    // Column b starts at x 180, one pixel after column a ends (17 + 162 = 179). Both are 162 wide,
    // so column b ends at 342 inside the 345-wide panel.
    txtChoboShoruiB.setBounds(new Rectangle(180, 33, 162, 20));
    txtChoboShoruiB.setFont(CAcConstant.FONT_CHAR);
    txtChoboShoruiB.setMargin(CAcConstant.MARGIN_CHAR);
    
    for(int i = 0; i < 7; i++){
      // Every element is a new instance created here. The add loops, setMaxKetasu and displine all
      // index these arrays later, so this loop must stay ahead of them.
      txtchoboshoruia[i] = new CAcText(CAcText.IN_JAPANESE);
      // Rows are 20 pixels apart, starting at y 33. Row 6 sits at y 153 and ends at 173, inside
      // the 197-pixel panel.
      txtchoboshoruia[i].setBounds(new Rectangle(txtChoboShoruiA.getX(),txtChoboShoruiA.getY() + i * 20,txtChoboShoruiA.getWidth(),txtChoboShoruiA.getHeight()));
      // Font and margin are read back from the template, so changing the template's font or margin
      // above changes all seven fields.
      txtchoboshoruia[i].setFont(txtChoboShoruiA.getFont());
      txtchoboshoruia[i].setMargin(txtChoboShoruiA.getMargin());
      
      txtchoboshoruib[i] = new CAcText(CAcText.IN_JAPANESE);
      txtchoboshoruib[i].setBounds(new Rectangle(txtChoboShoruiB.getX(),txtChoboShoruiB.getY() + i * 20,txtChoboShoruiB.getWidth(),txtChoboShoruiB.getHeight()));
      txtchoboshoruib[i].setFont(txtChoboShoruiB.getFont());
      txtchoboshoruib[i].setMargin(txtChoboShoruiB.getMargin());
    }
    pnlFG03.setOpaque(true);
    pnlFG03.setBackground(CAcConstantMst.COLOR_PNL1);
    // Middle column, upper block: x 379 to 765 and y 102 to 287. Its header lbl02 sits at y 78.
    pnlFG03.setBounds(new Rectangle(379, 102, 386, 185));
    pnlFG03.setLayout(null);
    pnlFG03.setBorder(BorderFactory.createEtchedBorder());
    lbl02.setText("１５税理士の関与状況");
    lbl02.setOpaque(false);
    lbl02.setFont(CAcConstant.FONT_CHAR);
    lbl02.setBounds(new Rectangle(379, 78, 253, 20));
    lbl02.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02.setForeground(Color.blue);

    lbl01_1.setText("（１）氏名");
    lbl01_1.setOpaque(false);
    lbl01_1.setFont(CAcConstant.FONT_CHAR);
    lbl01_1.setBounds(new Rectangle(6, 14, 114, 20));
    lbl01_1.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    // The three detail fields start at x 122 and are 257 wide, ending at x 379 inside the 386-wide
    // panel. Their labels sit at x 6 on the same rows.
    txt13Name.setBounds(new Rectangle(122, 14, 257, 20));
    txt13Name.setFont(CAcConstant.FONT_CHAR);
    txt13Name.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_2.setText("（２）事務所所在地");
    lbl01_2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_2.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_2.setBounds(new Rectangle(6, 38, 124, 20));
    lbl01_2.setFont(CAcConstant.FONT_CHAR);
    lbl01_2.setOpaque(false);

    txt13Address.setBounds(new Rectangle(122, 38, 257, 20));
    txt13Address.setFont(CAcConstant.FONT_CHAR);
    txt13Address.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_3.setText("（３）電話番号");
    lbl01_3.setOpaque(false);
    lbl01_3.setFont(CAcConstant.FONT_CHAR);
    lbl01_3.setBounds(new Rectangle(6, 63, 118, 20));
    lbl01_3.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txt13Tel.setBounds(new Rectangle(122, 63, 257, 20));
    txt13Tel.setFont(CAcConstant.FONT_CHAR);
    txt13Tel.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_10.setText("（４）関与状況");
    lbl01_10.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_10.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_10.setBounds(new Rectangle(6, 87, 121, 20));
    lbl01_10.setFont(CAcConstant.FONT_CHAR);
    lbl01_10.setOpaque(false);
    
    pnlFGKanyo.setBorder(BorderFactory.createEtchedBorder());
    pnlFGKanyo.setLayout(null);
    // Bounds are relative to pnlFG03, which this group is added to. It starts at y 110, under the
    // involvement label at y 87, and its 69-pixel height fits three checkbox rows at y 4, 25 and
    // 45.
    pnlFGKanyo.setBounds(new Rectangle(23, 110, 348, 69));
    pnlFGKanyo.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGKanyo.setOpaque(true);

    //チェックボックス作成
    chkKanyoShinkokusho.setText("申告書の作成");
    chkKanyoShinkokusho.setFont(CAcConstant.FONT_CHAR);
    chkKanyoShinkokusho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoShinkokusho.setOpaque(false);
    chkKanyoShinkokusho.setBounds(new Rectangle(12, 4, 106, 19));
    chkKanyoChousa.setText("調査立会");
    chkKanyoChousa.setOpaque(false);
    chkKanyoChousa.setBounds(new Rectangle(144,4,106,19));
    chkKanyoChousa.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoChousa.setFont(CAcConstant.FONT_CHAR);
    chkKanyoZeimuSoudan.setText("税務相談");
    chkKanyoZeimuSoudan.setFont(CAcConstant.FONT_CHAR);
    chkKanyoZeimuSoudan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoZeimuSoudan.setBounds(new Rectangle(244,4,106,19));
    chkKanyoZeimuSoudan.setOpaque(false);
    chkKanyoKessansho.setText("決算書の作成");
    chkKanyoKessansho.setFont(CAcConstant.FONT_CHAR);
    chkKanyoKessansho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoKessansho.setOpaque(false);
    chkKanyoKessansho.setBounds(new Rectangle(12, 25, 106, 19));
    
    chkKanyoDenpyoSeiri.setText("伝票の整理");
    chkKanyoDenpyoSeiri.setFont(CAcConstant.FONT_CHAR);
    chkKanyoDenpyoSeiri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoDenpyoSeiri.setOpaque(false);
    chkKanyoDenpyoSeiri.setBounds(new Rectangle(144, 25, 90, 19));
    chkKanyoHojobo.setText("補助簿の記帳");
    chkKanyoHojobo.setBounds(new Rectangle(244, 25, 106, 19));
    chkKanyoHojobo.setOpaque(false);
    chkKanyoHojobo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoHojobo.setFont(CAcConstant.FONT_CHAR);

    chkKanyoSoukanjo.setText("総勘定元帳の記帳");
    chkKanyoSoukanjo.setOpaque(false);
    chkKanyoSoukanjo.setBounds(new Rectangle(12, 45, 130, 19));
    chkKanyoSoukanjo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoSoukanjo.setFont(CAcConstant.FONT_CHAR);
    chkKanyoGensen.setText("源泉徴収関係事務");
    chkKanyoGensen.setBounds(new Rectangle(144, 45, 143, 19));
    chkKanyoGensen.setOpaque(false);
    chkKanyoGensen.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkKanyoGensen.setFont(CAcConstant.FONT_CHAR);

    lbl06.setText("１６加入組合等の状況");
    lbl06.setOpaque(false);
    lbl06.setFont(CAcConstant.FONT_CHAR);
    // Header for block 14 at y 288. pnlFG04 starts at y 310, directly under the block 13 panel,
    // which ends at y 287.
    lbl06.setBounds(new Rectangle(379, 288, 253, 20));
    lbl06.setHorizontalAlignment(SwingConstants.LEFT);
    lbl06.setForeground(Color.blue);

    pnlFG04.setOpaque(true);
    pnlFG04.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG04.setBounds(new Rectangle(379, 310, 386, 151));
    pnlFG04.setLayout(null);
    pnlFG04.setBorder(BorderFactory.createEtchedBorder());
    // The four free-text fields form two pairs. A 265-wide field at y 9 or 50 sits above a
    // 140-wide field at y 29 or 70, and the job-title label stands beside the narrower field of
    // each pair.
    lbl01_15.setText("役職名");
    lbl01_15.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_15.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_15.setBounds(new Rectangle(24, 29, 60, 20));
    lbl01_15.setFont(CAcConstant.FONT_CHAR);
    lbl01_15.setOpaque(false);

    txt14Text1.setBounds(new Rectangle(95, 9, 265, 20));
    txt14Text1.setFont(CAcConstant.FONT_CHAR);
    txt14Text1.setMargin(CAcConstant.MARGIN_CHAR);

    txt14Text2.setBounds(new Rectangle(95, 29, 140, 20));
    txt14Text2.setFont(CAcConstant.FONT_CHAR);
    txt14Text2.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_13.setText("役職名");
    lbl01_13.setOpaque(false);
    lbl01_13.setFont(CAcConstant.FONT_CHAR);
    lbl01_13.setBounds(new Rectangle(24, 70, 43, 20));
    lbl01_13.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_13.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txt14Text3.setBounds(new Rectangle(95, 50, 265, 20));
    txt14Text3.setFont(CAcConstant.FONT_CHAR);
    txt14Text3.setMargin(CAcConstant.MARGIN_CHAR);

    txt14Text4.setBounds(new Rectangle(95, 70, 140, 20));
    txt14Text4.setFont(CAcConstant.FONT_CHAR);
    txt14Text4.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_14.setText("営業時間");
    lbl01_14.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_14.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_14.setBounds(new Rectangle(26, 96, 56, 20));
    lbl01_14.setFont(CAcConstant.FONT_CHAR);
    lbl01_14.setOpaque(false);

    // The business-hours row at y 96 reads: open label, hour, hour unit, minute, minute unit,
    // close label, hour, hour unit, minute, minute unit. The fields are 24 pixels wide, matching
    // the two-character limit.
    lbl01_17.setText("開店");
    lbl01_17.setOpaque(false);
    lbl01_17.setFont(CAcConstant.FONT_CHAR);
    lbl01_17.setBounds(new Rectangle(95, 96, 31, 20));
    lbl01_17.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_17.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txtSttHH.setBounds(new Rectangle(126, 96, 24, 20));
    // Right alignment with the numeric font is the same styling the amount fields use; only the
    // width differs.
    txtSttHH.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttHH.setFont(CAcConstant.FONT_NUM);
    txtSttHH.setMargin(CAcConstant.MARGIN_NUM);

    lbl01_18.setText("時");
    lbl01_18.setOpaque(false);
    lbl01_18.setFont(CAcConstant.FONT_CHAR);
    lbl01_18.setBounds(new Rectangle(150, 96, 21, 20));
    lbl01_18.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_18.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txtSttMM.setBounds(new Rectangle(171, 96, 24, 20));
    txtSttMM.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttMM.setFont(CAcConstant.FONT_NUM);
    txtSttMM.setMargin(CAcConstant.MARGIN_NUM);

    lbl01_111.setText("分");
    lbl01_111.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_111.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_111.setBounds(new Rectangle(195, 96, 21, 20));
    lbl01_111.setFont(CAcConstant.FONT_CHAR);
    lbl01_111.setOpaque(false);

    lbl01_19.setText("閉店");
    lbl01_19.setOpaque(false);
    lbl01_19.setFont(CAcConstant.FONT_CHAR);
    lbl01_19.setBounds(new Rectangle(226, 96, 31, 20));
    lbl01_19.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_19.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txtEndHH.setBounds(new Rectangle(257, 96, 24, 20));
    txtEndHH.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEndHH.setFont(CAcConstant.FONT_NUM);
    txtEndHH.setMargin(CAcConstant.MARGIN_NUM);

    lbl01_110.setText("時");
    lbl01_110.setOpaque(false);
    lbl01_110.setFont(CAcConstant.FONT_CHAR);
    lbl01_110.setBounds(new Rectangle(282, 96, 21, 20));
    lbl01_110.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_110.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    txtEndMM.setBounds(new Rectangle(303, 96, 24, 20));
    txtEndMM.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEndMM.setFont(CAcConstant.FONT_NUM);
    txtEndMM.setMargin(CAcConstant.MARGIN_NUM);

    lbl01_112.setText("分");
    lbl01_112.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_112.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_112.setBounds(new Rectangle(327, 96, 21, 20));
    lbl01_112.setFont(CAcConstant.FONT_CHAR);
    lbl01_112.setOpaque(false);

    lbl01_16.setText("定休日");
    lbl01_16.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_16.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_16.setBounds(new Rectangle(26, 122, 43, 20));
    lbl01_16.setFont(CAcConstant.FONT_CHAR);
    lbl01_16.setOpaque(false);

    // The closed-day row at y 122 pairs a weekday field (followed by the weekday label) with a day
    // field (followed by the day label). Each field takes up to 10 characters per setMaxKetasu.
    txtTeikyubiYoubi.setBounds(new Rectangle(96, 122, 77, 20));
    txtTeikyubiYoubi.setFont(CAcConstant.FONT_CHAR);
    txtTeikyubiYoubi.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_113.setText("曜日");
    lbl01_113.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_113.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_113.setBounds(new Rectangle(177, 122, 31, 20));
    lbl01_113.setFont(CAcConstant.FONT_CHAR);
    lbl01_113.setOpaque(false);

    txtTeikyubiText.setBounds(new Rectangle(226, 122, 77, 20));
    txtTeikyubiText.setFont(CAcConstant.FONT_CHAR);
    txtTeikyubiText.setMargin(CAcConstant.MARGIN_CHAR);

    lbl01_114.setText("日");
    lbl01_114.setOpaque(false);
    lbl01_114.setFont(CAcConstant.FONT_CHAR);
    lbl01_114.setBounds(new Rectangle(304, 122, 31, 20));
    lbl01_114.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_114.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    
    // lbl04 at x 772, lbl08 at x 835 and lbl07 at x 917 form one header line over pnlFG05: the
    // block number, then the withholding heading, then the head-count heading.
    lbl04.setText("１７");
    lbl04.setForeground(Color.blue);
    lbl04.setHorizontalAlignment(SwingConstants.LEFT);
    lbl04.setBounds(new Rectangle(772, 78, 85, 20));
    lbl04.setFont(CAcConstant.FONT_CHAR);
    lbl04.setOpaque(false);
    lbl07.setText("月別従事員数");
    lbl07.setOpaque(false);
    lbl07.setFont(CAcConstant.FONT_CHAR);
    lbl07.setBounds(new Rectangle(917, 78, 86, 20));
    lbl07.setHorizontalAlignment(SwingConstants.LEFT);
    lbl07.setForeground(Color.blue);
    lbl08.setText("月別源泉徴収");
    lbl08.setForeground(Color.blue);
    lbl08.setHorizontalAlignment(SwingConstants.LEFT);
    lbl08.setBounds(new Rectangle(835, 78, 77, 20));
    lbl08.setFont(CAcConstant.FONT_CHAR);
    lbl08.setOpaque(false);

    pnlFG05.setOpaque(true);
    pnlFG05.setBackground(CAcConstantMst.COLOR_PNL1);
    // Right column: x 772 to 991 and y 102 to 461, tall enough for twelve month rows plus the
    // total and previous-period rows.
    pnlFG05.setBounds(new Rectangle(772, 102, 219, 359));
    pnlFG05.setLayout(null);
    pnlFG05.setBorder(BorderFactory.createEtchedBorder());
    // The first withholding field sits at x 55 and the first head-count field at x 159, both on y
    // 25, level with the first month label at y 27.
    txtGensenchoshu.setBounds(new Rectangle(55, 25, 100, 21));
    txtGensenchoshu.setHorizontalAlignment(SwingConstants.RIGHT);
    txtGensenchoshu.setFont(CAcConstant.FONT_NUM);
    txtGensenchoshu.setMargin(CAcConstant.MARGIN_NUM);
    lbl01_11.setText("計");
    lbl01_11.setOpaque(false);
    lbl01_11.setFont(CAcConstant.FONT_CHAR);
    lbl01_11.setBounds(new Rectangle(25, 301, 27, 20));
    lbl01_11.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_11.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    // The total uses the same x and width as the monthly amount column, so it lines up under month
    // 12.
    txtGensenchoshuGokei.setBounds(new Rectangle(55, 301, 100, 21));
    txtGensenchoshuGokei.setHorizontalAlignment(SwingConstants.RIGHT);
    txtGensenchoshuGokei.setFont(CAcConstant.FONT_NUM);
    txtGensenchoshuGokei.setMargin(CAcConstant.MARGIN_NUM);
    txtGensenchoshuGokei.setAcEditable(false);
    txtGensenchoshuGokei.setForeground(CAcConstant.COLOR_ENABLE_T);
    lbl01_12.setText("前期");
    lbl01_12.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_12.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_12.setBounds(new Rectangle(25, 324, 28, 20));
    lbl01_12.setFont(CAcConstant.FONT_CHAR);
    lbl01_12.setOpaque(false);
    // The previous-period field sits 23 pixels below the total, the same spacing as the month
    // rows.
    txtGensenchoshuZenki.setBounds(new Rectangle(55, 324, 100, 21));
    txtGensenchoshuZenki.setHorizontalAlignment(SwingConstants.RIGHT);
    txtGensenchoshuZenki.setFont(CAcConstant.FONT_NUM);
    txtGensenchoshuZenki.setMargin(CAcConstant.MARGIN_NUM);
    txtJyugyoinsu.setBounds(new Rectangle(159, 25, 48, 21));
    txtJyugyoinsu.setHorizontalAlignment(SwingConstants.RIGHT);
    txtJyugyoinsu.setFont(CAcConstant.FONT_NUM);
    txtJyugyoinsu.setMargin(CAcConstant.MARGIN_NUM);

    lblGatsudo1.setText("1月");
    lblGatsudo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblGatsudo1.setHorizontalAlignment(SwingConstants.RIGHT);
    // lblGatsudo1 is a template only. The twelve copies get their text in displine.
    lblGatsudo1.setBounds(new Rectangle(5,27,40,14));
    lblGatsudo1.setFont(CAcConstant.FONT_CHAR);
    lblGatsudo1.setOpaque(false);
    for(int i = 0; i < 12; i++){
      lblgatsudo[i] = new JLabel();
      // Month rows are 23 pixels apart from y 27, so month 12 sits at y 280, just above the total
      // row at 301.
      lblgatsudo[i].setBounds(new Rectangle(lblGatsudo1.getX(),lblGatsudo1.getY() + i*23,lblGatsudo1.getWidth(),lblGatsudo1.getHeight()));
      lblgatsudo[i].setFont(lblGatsudo1.getFont());
      // Opacity, alignment and colour come from the template, so the month labels differ only in
      // position and in the text displine sets.
      lblgatsudo[i].setOpaque(lblGatsudo1.isOpaque());
      lblgatsudo[i].setHorizontalAlignment(lblGatsudo1.getHorizontalAlignment());
      lblgatsudo[i].setForeground(lblGatsudo1.getForeground());  
    }
    
    // Header for block 16 at y 461. Its panel starts at y 484, below the lower edges of the left
    // and middle panels at y 461.
    lbl05.setText("１８当期の営業成績の概要");
    lbl05.setOpaque(false);
    lbl05.setFont(CAcConstant.FONT_CHAR);
    lbl05.setBounds(new Rectangle(23, 461, 253, 20));
    lbl05.setHorizontalAlignment(SwingConstants.LEFT);
    lbl05.setForeground(Color.blue);
   
    pnlFG06.setOpaque(true);
    pnlFG06.setBackground(CAcConstantMst.COLOR_PNL1);
    // Spans x 23 to 934 and y 484 to 580. The hint label at y 581 and the buttons at y 587 sit
    // directly below it.
    pnlFG06.setBounds(new Rectangle(23, 484, 911, 96));
    pnlFG06.setLayout(null);
    pnlFG06.setBorder(BorderFactory.createEtchedBorder());

    
    // The scroll pane is inset 2 pixels inside the etched border on each side: 907 + 4 = 911 wide.
    scp16Text.setBounds(new Rectangle(2, 2, 907, 91));
    are16Text.setFont(CAcConstant.FONT_CHAR);
    are16Text.setMargin(CAcConstant.MARGIN_CHAR);
    // This width must stay equal to are16Text_linesize, which finalCheck and onConfirmShori use to
    // split rows.
    are16Text.setDelimLine(new int[] {120},false);
    
    //メニューラインコンポーネント作成
    menFile.setMnemonic('F');
    // File menu, opened with Alt+F.
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);

    meiKakutei.setMnemonic('S');
    meiKakutei.setText("OK（S）");
    meiKakutei.setBackground(CAcConstantMst.COLOR_PNL1);
    // The menu OK goes through btnOK_entered, so it passes the same enabled check and finalCheck
    // as the button and F8.
    meiKakutei.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiKakutei_actionPerformed(e);
      }
    });
    
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    
    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    // The menu close goes through btnCancel_entered, so unsaved changes get the same assureModify
    // prompt as the button and F12.
    meiClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiClose_actionPerformed(e);
      }
    });
    
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    
    // Ctrl+C, Ctrl+X and Ctrl+V run lineCopy, lineCut and linePaste with true. btnControl enables
    // each item from isCopyEnabled, isCutEnabled and isPasteEnabled.
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK,false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        meiCopy_actionPerformed(e);
      }
    });
    
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK,false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        meiTrim_actionPerformed(e);
      }
    });
    
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,Event.CTRL_MASK,false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        meiPaste_actionPerformed(e);
      }
    });
    
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
    meiNextBlock.setMnemonic('N');
    meiNextBlock.setBackground(CAcConstantMst.COLOR_PNL1);
    meiNextBlock.setText("次ブロックへ");
    // F5 moves to the next block and Shift+F5 to the previous one, both through moveBlock.
    meiNextBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0,false));
    meiNextBlock.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveBlock(true);
      }
    });
    meiPreBlock.setMnemonic('P');
    meiPreBlock.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPreBlock.setText("前ブロックへ");
    // Shift+F5 runs moveBlock(false), which walks the block list backwards.
    meiPreBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,Event.SHIFT_MASK,false));
    meiPreBlock.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveBlock(false);
      }
    });
    
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    // The item's text, mnemonic and background are set above, and its listener goes through
    // meiHelp_actionPerformed.
    meiHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiHelp_actionPerformed(e);
      }
    });
    
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    //ボタン作成
    btnOK.setText("OK (F8)");
    // The buttons sit at y 587 on the right. Their captions name F8 and F12, the keys that
    // this_keyPressed maps to the same handlers.
    btnOK.setBounds(new Rectangle(736, 587, 102, 26));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setText("閉じる (F12)");
    btnCancel.setBounds(new Rectangle(860, 587, 102, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setMargin(new Insets(2, 4, 2, 4));
    
    // This must run after the ledger loop has filled both arrays, because setMaxKetasu indexes
    // every element.
    setMaxKetasu();

    lbl01text.setText("（1行全角60文字、5列まで出力します）");
    lbl01text.setOpaque(false);
    lbl01text.setToolTipText("");
    lbl01text.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01text.setFont(CAcConstant.FONT_CHAR);
    // Placed at y 581, directly under the text-area panel, which ends at y 580.
    lbl01text.setBounds(new Rectangle(23, 581, 233, 20));
    lbl01text.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_115.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl01_115.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_115.setBounds(new Rectangle(171, 4, 54, 20));
    lbl01_115.setFont(CAcConstant.FONT_CHAR);
    lbl01_115.setOpaque(false);
    lbl01_115.setToolTipText("");
    lbl01_115.setText("( 人 )");
    lbl01_116.setText("(単位・円)");
    lbl01_116.setToolTipText("");
    lbl01_116.setOpaque(false);
    lbl01_116.setFont(CAcConstant.FONT_CHAR);
    lbl01_116.setBounds(new Rectangle(93, 4, 71, 23));
    lbl01_116.setHorizontalAlignment(SwingConstants.LEFT);
    lbl01_116.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    //フレームのコンテナに乗せる
    contentPane.add(pnlFG, null);
    // Block panels go into pnlFG first, then their children are added. pnlFGKanyo is added to
    // pnlFG03, not pnlFG, so its bounds count from pnlFG03's corner.
    pnlFG.add(pnlFG01, null);
    pnlFG.add(pnlFG02, null);
    pnlFG.add(pnlFG03, null);
    pnlFG03.add(pnlFGKanyo, null);
    pnlFG.add(pnlFG04, null);
    pnlFG.add(pnlFG05, null);
    pnlFG.add(pnlFG06, null);
    pnlFG03.add(lbl01_1, null);
    pnlFG03.add(lbl01_10, null);
    pnlFG03.add(lbl01_2, null);
    pnlFG03.add(lbl01_3, null);
    pnlFG.add(lbl01, null);
    pnlFG02.add(lbl02_8, null);
    pnlFG.add(lbl03, null);
    pnlFG01.add(lbl01_5, null);
    pnlFG01.add(lbl01_6, null);
    pnlFG01.add(lbl01_4, null);
    pnlFG01.add(lbl01_7, null);
    pnlFG01.add(lbl01_9, null);
    pnlFG01.add(lbl01_8, null);
    pnlFG.add(lbl05, null);
    pnlFG04.add(lbl01_15, null);
    pnlFG04.add(lbl01_13, null);
    pnlFG04.add(lbl01_14, null);
    pnlFG04.add(lbl01_16, null);
    pnlFG04.add(lbl01_17, null);
    pnlFG04.add(lbl01_18, null);
    pnlFG04.add(lbl01_110, null);
    pnlFG04.add(lbl01_112, null);
    pnlFG04.add(lbl01_111, null);
    pnlFG04.add(lbl01_19, null);
    pnlFG04.add(lbl01_113, null);
    pnlFG04.add(lbl01_114, null);
    pnlFG.add(lbl06, null);
    pnlFG.add(lbl02, null);
    // Adds the twelve month labels that the earlier loop created and positioned.
    for(int i = 0; i < 12; i++){
      pnlFG05.add(lblgatsudo[i],null);
    }
    
    pnlFG01.add(txtUriageShimekiri, null);
    pnlFG01.add(txtUriageKessai, null);
    pnlFG01.add(txtShiireShimekiri, null);
    pnlFG01.add(txtShiireKessai, null);
    pnlFG01.add(txtGaichuhiShimekiri, null);
    pnlFG01.add(txtGaichuhiKessai, null);
    pnlFG01.add(txtKyuryouShimekiri, null);
    pnlFG01.add(txtKyuryouKessai, null);
    // Column a's seven fields are added before column b's.
    for(int i = 0;i < 7;i++){
      pnlFG02.add(txtchoboshoruia[i],null);
    }
    for(int i = 0;i < 7;i++){
      pnlFG02.add(txtchoboshoruib[i],null);
    }
    pnlFG03.add(txt13Name, null);
    pnlFG03.add(txt13Address, null);
    pnlFG03.add(txt13Tel, null);
    pnlFGKanyo.add(chkKanyoShinkokusho,null);
    pnlFGKanyo.add(chkKanyoChousa,null);
    pnlFGKanyo.add(chkKanyoZeimuSoudan,null);
    pnlFGKanyo.add(chkKanyoKessansho,null);
    pnlFGKanyo.add(chkKanyoDenpyoSeiri,null);
    pnlFGKanyo.add(chkKanyoHojobo,null);
    pnlFGKanyo.add(chkKanyoSoukanjo,null);
    pnlFGKanyo.add(chkKanyoGensen,null);  
    pnlFG04.add(txt14Text1, null);
    pnlFG04.add(txt14Text2, null);
    pnlFG04.add(txt14Text3, null);
    pnlFG04.add(txt14Text4, null);
    pnlFG04.add(txtSttHH, null);
    pnlFG04.add(txtSttMM, null);
    pnlFG04.add(txtEndHH, null);
    pnlFG04.add(txtEndMM, null);
    pnlFG04.add(txtTeikyubiYoubi, null);
    pnlFG04.add(txtTeikyubiText, null);
    // 先頭要素を雛形として配列ごとフィールドグループに登録する
    txtgensenchoshu[0] = txtGensenchoshu;
    // Slot 0 is filled before the array is registered, because the existing comment makes element
    // 0 the template for the whole array. After this, displine and onConfirmShori read all twelve
    // slots of txtgensenchoshu (and txtjyugyoinsu below), so both arrays must be registered as a
    // group and not as single fields.
    pnlFG05.add(txtgensenchoshu, null);
    pnlFG05.add(txtGensenchoshuGokei, null);
    pnlFG05.add(txtGensenchoshuZenki, null);
    // Same template-first order as the withholding array: slot 0 is filled, then the whole array
    // is added.
    txtjyugyoinsu[0] = txtJyugyoinsu;
    pnlFG05.add(txtjyugyoinsu, null);
    pnlFG05.add(lbl01_11,null);
    pnlFG05.add(lbl01_12,null);
    pnlFG05.add(lbl01_115,null);
    pnlFG05.add(lbl01_116,null);
    // The text area goes into the scroll pane's viewport, and the scroll pane, not the area, is
    // added to pnlFG06.
    scp16Text.getViewport().add(are16Text, null);
    pnlFG06.add(scp16Text, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(lbl01text, null);
    pnlFG.add(lbl07,null);
    pnlFG.add(lbl08,null);
    pnlFG.add(lbl04, null);

    // Attaches the menu bar. File, Edit and Move are added to it in that order.
    setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiKakutei);
    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    jMenuBar1.add(menIdo);
    menIdo.add(meiNextBlock);
    menIdo.add(meiPreBlock);

    //コンポーネント設定
    setEntryFrmItems(pnlFG, 0, 0, txtUriageShimekiri, txtUriageShimekiri);
    
    //マウスリスナ、キーリスナ追加
    addListeners();

  }

  /* (非 Javadoc)
   * @see CmEntry.CmEntryFrm#setTitleLabels()
   */
  protected void setTitleLabels()
  {
    // The title label text is set before the base method runs.
    lblTitle.setText(getLabelTitle(TITLE));
    super.setTitleLabels();
    setMstFrame();
  }

  /* (非 Javadoc)
   * @see CmEntry.CmEntryFrm#setFunctionButton()
   */
  protected void setFunctionButton()
  {
    // Calls setEnabledFunctionButton for each of the twelve keys, F1 to F12, before the base
    // method.
    setEnabledFunctionButton(btnF1 );
    setEnabledFunctionButton(btnF2 );
    setEnabledFunctionButton(btnF3 );
    setEnabledFunctionButton(btnF4 );
    setEnabledFunctionButton(btnF5 );
    setEnabledFunctionButton(btnF6 );
    setEnabledFunctionButton(btnF7 );
    setEnabledFunctionButton(btnF8 );
    setEnabledFunctionButton(btnF9 );
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);
    setEnabledFunctionButton(btnF12);
    super.setFunctionButton();
  }

  /**
   * 入力項目の最大桁数を設定します。
   */
  protected void setMaxKetasu()
  {
    //CAcText
    txtUriageShimekiri.setMaxLen(10);
    // All eight closing-day and settlement-day fields take 10 characters.
    txtShiireShimekiri.setMaxLen(10);
    txtGaichuhiShimekiri.setMaxLen(10);
    txtKyuryouShimekiri.setMaxLen(10);
    txtShiireKessai.setMaxLen(10);
    txtKyuryouKessai.setMaxLen(10);
    txtGaichuhiKessai.setMaxLen(10);
    txtUriageKessai.setMaxLen(10);
    // Column b is indexed with column a's length, so both arrays must stay the same size.
    for( int i = 0;i < txtchoboshoruia.length; i++){
      // Each ledger-name field takes 24 characters. The limit is set on column a and column b
      // alike in one pass.
      txtchoboshoruia[i].setMaxLen(24);
      txtchoboshoruib[i].setMaxLen(24);
    }
    // The name, address and phone fields and the two wide free texts take 40 characters; the two
    // narrow free texts at 140 pixels take 20.
    txt13Name.setMaxLen(40);
    txt13Address.setMaxLen(40);
    txt13Tel.setMaxLen(40);
    txt14Text1.setMaxLen(40);
    txt14Text2.setMaxLen(20);
    txt14Text3.setMaxLen(40);
    txt14Text4.setMaxLen(20);
    // Two characters each for hour and minute, enough for 00 to 99.
    txtSttHH.setMaxLen(2);
    txtSttMM.setMaxLen(2);
    txtEndHH.setMaxLen(2);
    txtEndMM.setMaxLen(2);
    txtTeikyubiYoubi.setMaxLen(10);
    txtTeikyubiText.setMaxLen(10);
    //CAcKingakuText
    txtJyugyoinsu.setMaxLen(6);
    // Only element 0 gets its length set here. The other slots come from the array registered in
    // jbInit.
    txtGensenchoshu.setMaxLen(13);
    // 15 digits here against 13 for the monthly withholding template.
    txtGensenchoshuZenki.setMaxLen(15);
  }

  /*
   * (非 Javadoc)
   * @see CmEntry.CmEntryFrm#setFieldToPaint()
   */
  protected void setFieldToPaint()
  {
    super.setFieldToPaint();
    // Set after the base call so these three values override whatever the base sets.
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }
  
  /* (非 Javadoc)
   * @see java.awt.Component#show()
   */
  public void show()
  {
    super.show();
    // Runs after every show, so each display reloads all six records from HoujinGaikyoInfo and
    // clears the modified flag.
    setFirststate();
  }
  
  /**
   * 起動時の画面状態を設定します。
   */
  private void setFirststate()
  {
    // The modified flag is cleared first, so the btnControl call at the end of this method leaves
    // OK and its menu item disabled.
    setModified(false);
    IsHyoji = true;
    
    // Each block must be non-null. The record taken from each becomes the working copy that the
    // change and confirm handlers edit.
    Block11 = HoujinGaikyoInfo.get11Block();
    Rec11 = Block11.getRec();
    
    Block12 = HoujinGaikyoInfo.get12Block();
    Rec12 = Block12.getRec();

    Block13 = HoujinGaikyoInfo.get13Block();
    Rec13 = Block13.getRec();

    Block14 = HoujinGaikyoInfo.get14Block();
    Rec14 = Block14.getRec();

    Block15 = HoujinGaikyoInfo.get15Block();
    Rec15 = Block15.getRec();

    Block16 = HoujinGaikyoInfo.get16Block();
    Rec16 = Block16.getRec();
    
    // The business year comes from HoujinGaikyoInfo.m_kino. It sets which month slots are enabled
    // in displine.
    ShoriNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HoujinGaikyoInfo.m_kino);
    
    // Paints every field from the fresh records, then sets the button and menu states.
    dispContents(0);
    btnControl();
  }
  
  /**
   * 画面内容を表示します。
   */
  protected void dispContents(int topIndex)
  {
    // topIndex is not used; the whole screen is always redrawn.
    displine();
  }
  
  /**
   * 画面表示を行います。
   */
  private void displine()
  {
    // Fields are filled block by block, 11 to 16, straight from the current records. Any change to
    // a record field name must be made here and in onConfirmShori.
    txtUriageShimekiri.setText(Rec11.m_uriageShimekiri);
    txtShiireShimekiri.setText(Rec11.m_shiireShimekiri);
    txtGaichuhiShimekiri.setText(Rec11.m_gaichuShimekiri);
    txtKyuryouShimekiri.setText(Rec11.m_kyuryoShimekiri);
    txtUriageKessai.setText(Rec11.m_uriageKessai);
    txtShiireKessai.setText(Rec11.m_shiireKessai);
    txtGaichuhiKessai.setText(Rec11.m_gaichuKessai);
    txtKyuryouKessai.setText(Rec11.m_kyuryoKessai);
    // Rec12.m_choboShoruis must hold at least 14 entries. Entries 0 to 6 fill column a, and
    // entries 7 to 13 fill column b at i - 7.
    for( int i = 0;i < 14;i++){
      // Example: i = 3 fills txtchoboshoruia[3] from entry 3, and i = 9 fills txtchoboshoruib[2]
      // from entry 9.
      if(i < 7){
        txtchoboshoruia[i].setText(Rec12.m_choboShoruis[i]);
      }
      else{
        txtchoboshoruib[i - 7].setText(Rec12.m_choboShoruis[i]);
      }
    }
    // The three text fields show the stored strings as they are. The checkbox states below are
    // decoded from Rec13's bit codes.
    txt13Name.setText(Rec13.m_name);
    txt13Address.setText(Rec13.m_address);
    txt13Tel.setText(Rec13.m_tel);
    // Each checkbox has its own power-of-two code (1 to 128). These codes must match the ones
    // onChangedShori passes to setKanyoKbn for the same box.
    chkKanyoShinkokusho.setSelected(Rec13.isKanyoKbnSelected(1));
    chkKanyoChousa.setSelected(Rec13.isKanyoKbnSelected(2));
    chkKanyoZeimuSoudan.setSelected(Rec13.isKanyoKbnSelected(4));
    chkKanyoKessansho.setSelected(Rec13.isKanyoKbnSelected(8));
    chkKanyoDenpyoSeiri.setSelected(Rec13.isKanyoKbnSelected(16));
    chkKanyoHojobo.setSelected(Rec13.isKanyoKbnSelected(32));
    chkKanyoSoukanjo.setSelected(Rec13.isKanyoKbnSelected(64));
    chkKanyoGensen.setSelected(Rec13.isKanyoKbnSelected(128));
    
    txt14Text1.setText(Rec14.m_text1);
    txt14Text2.setText(Rec14.m_text2);
    txt14Text3.setText(Rec14.m_text3);
    txt14Text4.setText(Rec14.m_text4);
    txtSttHH.setText(Rec14.m_SttHH);
    txtSttMM.setText(Rec14.m_SttMM);
    txtEndHH.setText(Rec14.m_EndHH);
    txtEndMM.setText(Rec14.m_EndMM);
    txtTeikyubiYoubi.setText(Rec14.m_teikyubiYoubi);
    txtTeikyubiText.setText(Rec14.m_teikyuText);
    // Example: if getGatsudo(3) returns 6, slot 2 shows 6月度, its two fields take entries 2 of the
    // record arrays, and both become editable.
    for (int i = 0; i < 12; i++) {
      // 1月度を起点として処理メータ期初月度を元に月度の列挙を行う
      int month = ShoriNendo.getGatsudo(i + 1);
      if (month != -1) { // 月度が存在する場合のみ
        lblgatsudo[i].setText(month + "月度");
       // When the record's array is shorter than twelve, the missing months show 0 instead of
       // reading past the end.
       if(i < Rec15.m_gensenchoshu.length){
         txtgensenchoshu[i].setLong(Rec15.m_gensenchoshu[i]);
         }else{
         txtgensenchoshu[i].setLong(0);
        }
        // Editability is set explicitly on every paint, because an earlier paint may have disabled
        // the same slot under a different business year.
        txtgensenchoshu[i].setAcEditable(true);
        if (i < Rec15.m_jyugyoinsu.length) {
          txtjyugyoinsu[i].setLong(Rec15.m_jyugyoinsu[i]);
        } else {
          txtjyugyoinsu[i].setLong(0);
        }
        txtjyugyoinsu[i].setAcEditable(true);
        // Holds the last slot that has a month, and moveBlock uses it as the end of the month
        // block. It is only written on valid slots, so it keeps its earlier value (0 at first)
        // when no slot has a month.
        jyugyoinsu_endindex = i;
      } else { // 月度が存在しない場合は空白・０・使用不可
        // Unused slots are zeroed and locked. When the confirm handler later copies all twelve
        // slots, these carry 0 into Rec15.
        lblgatsudo[i].setText("");
        txtgensenchoshu[i].setLong(0);
        txtgensenchoshu[i].setAcEditable(false);
        txtjyugyoinsu[i].setLong(0);
        txtjyugyoinsu[i].setAcEditable(false);
      }
    }
    
    // The total is read from the record, not summed from the fields, and the field is read-only
    // (see jbInit). It only changes through the redraw after a confirm.
    txtGensenchoshuGokei.setLong(Rec15.getGensenchoshuGokei());
    // The previous-period amount is shown from the record, like every other field.
    txtGensenchoshuZenki.setLong(Rec15.m_gensenchoshuZenki);    
    // The stored text is shown as saved. The row limits are applied only when it is written back.
    are16Text.setText(Rec16.m_text);
  }
  
  /**
   * 終了時のエラーチェックを行います
   *
   * @return boolean true:チェックOK false:チェックNG
   */
  private boolean finalCheck()
  {
    // Reads the text area directly rather than Rec16, so text typed but never confirmed is still
    // checked.
    String msg = are16Text.getText();
    
    //５行を超えた場合のエラーメッセージ
    if((msg != null) && (CSjis.AcRightTrim(msg).length() > 0))
    {
      // A blank or all-trailing-space text skips the check. Text is split at are16Text_linesize,
      // so 6 or more resulting rows against a limit of 5 raises the message.
      if(CHoujinGaikyoInfo.divideIntoLines(msg, are16Text_linesize).length > are16Text_pagesize)
      {
        // Focus moves to the text area before the dialog opens, and if the user declines, the
        // method returns with that field marked as NextCompo.
        are16Text.requestFocus();
        // Any answer other than RTN_OK leaves the form open with focus on the text area. An answer of RTN_OK
        // goes on and saves the text cut to the limit.
        if (CMsgBox.show(this,180,"（１６）当期の営業成績の概要",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
          NextCompo = are16Text;
          return false;
        }
      }
    }
    
    // Runs on every successful check, not just after the warning, so the saved text always goes
    // through trimText with the row limit.
    Rec16.m_text = CHoujinGaikyoInfo.trimText(are16Text.getText(), are16Text_linesize, are16Text_pagesize);
    
    // Returning true lets btnOK_entered go on to putRec on all six blocks.
    return true;
  }
  /* (非 Javadoc)
   * @see CmEntry.CmEntryFrm#btnControl()
   */
  protected void btnControl()
  {
    // OK and its menu item are enabled only while something is modified.
    btnOK.setEnabled(isModified());
    // The menu OK mirrors the button's state, so both become usable and unusable together.
    meiKakutei.setEnabled(btnOK.isEnabled());

    // The edit items are recomputed each time, because what can be copied, cut or pasted depends
    // on the focused field.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    
    // While Shift is held, F2 to F4 stay disabled and the back-side function keys are shown.
    if(IsShiftPressed)
    {
      btnF2.setEnabled(false);
      btnF3.setEnabled(false);
      btnF4.setEnabled(false);
      // Called only in the Shift branch; without Shift this method leaves the function keys as
      // they are.
      setBackSideFunctionVisible();
    }
  }
  
  /* (非 Javadoc)
   * @see CmEntry.CmEntryFrm#onChangedShori(AlnoVel.SyreLiaEvent)
   */
  protected void onChangedShori(SyreLiaEvent e)
  {
    // Any changed field, not only a checkbox, falls through to setModified(true), which enables
    // OK.
    if (e.Source == chkKanyoShinkokusho)
    {
      // Example: ticking the box with code 2 calls setKanyoKbn(2, true), and clearing it calls
      // setKanyoKbn(2, false). Rec13 is updated before the modified flag is set.
      Rec13.setKanyoKbn(1,chkKanyoShinkokusho.isSelected());
    }
    else if(e.Source == chkKanyoChousa){
      Rec13.setKanyoKbn(2,chkKanyoChousa.isSelected());
    }
    else if(e.Source == chkKanyoZeimuSoudan){
      Rec13.setKanyoKbn(4,chkKanyoZeimuSoudan.isSelected());
    }
    else if(e.Source == chkKanyoKessansho){
      Rec13.setKanyoKbn(8,chkKanyoKessansho.isSelected());
    }
    else if(e.Source == chkKanyoDenpyoSeiri){
      Rec13.setKanyoKbn(16,chkKanyoDenpyoSeiri.isSelected());
    }
    else if(e.Source == chkKanyoHojobo){
      Rec13.setKanyoKbn(32,chkKanyoHojobo.isSelected());
    }
    else if(e.Source == chkKanyoSoukanjo){
      Rec13.setKanyoKbn(64,chkKanyoSoukanjo.isSelected());
    }
    else if(e.Source == chkKanyoGensen){
      Rec13.setKanyoKbn(128,chkKanyoGensen.isSelected());
    }
    // Set after the record update for every source, so even a change that matches no checkbox
    // enables OK.
    setModified(true);
    btnControl();
  } 
  
  /* (非 Javadoc)
   * @see CmEntry.CmEntryFrm#onConfirmShori(AlnoVel.SyreLiaEvent)
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    // The base confirm handling runs before the field values are copied into the records.
    super.onConfirmShori(e);

    // Used only by the ledger-name branch below.
    int index;
    
    // Exactly one branch runs per event, picked by the identity of e.Source. Each single-field
    // text branch stores the field text after CSjis.AcRightTrim.
    if(e.Source == txtUriageShimekiri){
      Rec11.m_uriageShimekiri = CSjis.AcRightTrim(txtUriageShimekiri.getText());
    }
    else if(e.Source == txtShiireShimekiri){
      Rec11.m_shiireShimekiri = CSjis.AcRightTrim(txtShiireShimekiri.getText());
    }
    else if(e.Source == txtGaichuhiShimekiri){
      Rec11.m_gaichuShimekiri = CSjis.AcRightTrim(txtGaichuhiShimekiri.getText());
    }
    else if(e.Source == txtKyuryouShimekiri){
      Rec11.m_kyuryoShimekiri = CSjis.AcRightTrim(txtKyuryouShimekiri.getText());
    }
    else if(e.Source == txtUriageKessai){
      Rec11.m_uriageKessai = CSjis.AcRightTrim(txtUriageKessai.getText());
    }
    else if(e.Source == txtShiireKessai){
      Rec11.m_shiireKessai = CSjis.AcRightTrim(txtShiireKessai.getText());
    }
    else if(e.Source == txtGaichuhiKessai){
      Rec11.m_gaichuKessai = CSjis.AcRightTrim(txtGaichuhiKessai.getText());
    }
    else if(e.Source == txtKyuryouKessai){
      Rec11.m_kyuryoKessai = CSjis.AcRightTrim(txtKyuryouKessai.getText());
    }
    else if(e.Source == txt13Name){
      Rec13.m_name = CSjis.AcRightTrim(txt13Name.getText());
    }
    else if(e.Source == txt13Address){
      Rec13.m_address = CSjis.AcRightTrim(txt13Address.getText());
    }
    else if(e.Source == txt13Tel){
      Rec13.m_tel = CSjis.AcRightTrim(txt13Tel.getText());
    }
    else if(e.Source == txt14Text1){
      Rec14.m_text1 = CSjis.AcRightTrim(txt14Text1.getText());
    }
    else if(e.Source == txt14Text2){
      Rec14.m_text2 = CSjis.AcRightTrim(txt14Text2.getText());
    }
    else if(e.Source == txt14Text3){
      Rec14.m_text3 = CSjis.AcRightTrim(txt14Text3.getText());
    }
    else if(e.Source == txt14Text4){
      Rec14.m_text4 = CSjis.AcRightTrim(txt14Text4.getText());
    }
    else if(e.Source == txtSttHH){
      // The start hour is stored as typed, unlike the minutes below.
      Rec14.m_SttHH = CSjis.AcRightTrim(txtSttHH.getText());
    }
    else if(e.Source == txtSttMM){
      // Blank minutes and a numeric zero both store "", so "0" and "00" are saved empty and "05"
      // is kept as "05". The hour fields are stored as typed, with no such step.
      String str = CSjis.AcRightTrim(txtSttMM.getText());
      // An empty string after trimming skips parseInt, so a blank minute field never throws.
      if(str.equals("")){
        Rec14.m_SttMM = "";
      }
      else{
        // Any non-blank text that is not an integer makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(str);
        Rec14.m_SttMM = (value == 0) ? "" : str;        
      }
    }
    else if(e.Source == txtEndHH){
      Rec14.m_EndHH = CSjis.AcRightTrim(txtEndHH.getText());
    }
    else if(e.Source == txtEndMM){
      // Same rule as the start minutes: blank or a numeric zero stores "", and any other number
      // keeps the trimmed text.
      String str = CSjis.AcRightTrim(txtEndMM.getText());
      if(str.equals("")){
        Rec14.m_EndMM = "";
      }
      else{
        int value = Integer.parseInt(str);
        Rec14.m_EndMM = (value == 0) ? "" : str;
      }
    }
    else if(e.Source == txtTeikyubiYoubi){
      Rec14.m_teikyubiYoubi = CSjis.AcRightTrim(txtTeikyubiYoubi.getText());
    }
    else if(e.Source == txtTeikyubiText){
      Rec14.m_teikyuText = CSjis.AcRightTrim(txtTeikyubiText.getText());
    }
    else if(e.Source == txtjyugyoinsu){
      // The source is compared with the whole array, since the array was registered as a group.
      // All twelve slots are copied, including disabled ones, which displine has already set to 0.
      for(int i = 0;i < 12;i++){
        // getLong is narrowed to int here, while the withholding amounts below stay long.
        Rec15.m_jyugyoinsu[i] = (int)txtjyugyoinsu[i].getLong();
      }
    }
    else if(e.Source == txtgensenchoshu){
      // All twelve amounts are copied as long, with no narrowing.
      for(int i = 0;i < 12;i++){
        Rec15.m_gensenchoshu[i] = txtgensenchoshu[i].getLong();  
      }
    }
    else if (e.Source == txtGensenchoshuZenki){
      // Saved straight from the field, with no trimming and no checks.
      Rec15.m_gensenchoshuZenki = txtGensenchoshuZenki.getLong();
    }
    else if((e.Source != are16Text) && (e.Source != scp16Text)){
      // Returns -1 for any component that is neither ledger column, and that case writes nothing.
      index = checkSourceChoboShorui(e.Source);
      if(index >= 0){
        // Example: index 9 reads txtchoboshoruib[2] and stores the text into
        // Rec12.m_choboShoruis[9], the slot displine reads back into the same field.
        if(index < 7){
          Rec12.m_choboShoruis[index] = CSjis.AcRightTrim(txtchoboshoruia[index].getText());
        }else{
          Rec12.m_choboShoruis[index] = CSjis.AcRightTrim(txtchoboshoruib[index - 7].getText());
        }
      }
    }
    else{
      // Passes -1 where finalCheck passes are16Text_pagesize, so editing keeps the row width but
      // not the five-row limit. The row count is checked and cut only when OK is pressed.
      Rec16.m_text = CHoujinGaikyoInfo.trimText(are16Text.getText(), are16Text_linesize, -1);
    }
    // Every confirm redraws the whole screen from the records. A field that is not copied into its
    // record above will snap back to the stored value. The redraw also refreshes the total from
    // Rec15.
    dispContents(0);
  }

  /**
   * Returns 0 to 6 for column a and 7 to 13 for column b, the same index layout displine uses for
   * Rec12.m_choboShoruis. For example, txtchoboshoruib[2] gives 9. Any other source gives -1.
   */
  private int checkSourceChoboShorui(Object src){
    // Compares by reference, checking a[i] and then b[i] on each pass. Because every element is a
    // distinct object, at most one comparison can match.
    for(int i = 0;i < 7;i++){
      if(src == txtchoboshoruia[i]){
        return i;
      }
      else if(src == txtchoboshoruib[i]){
        return i + 7;
      }
    }
    // -1 is the no-match value that onConfirmShori tests for with index >= 0.
    return -1;
  }

  /*
   * (非 Javadoc)
   * @see CmEntry.CmEntryFrm#onEnteredShori(AlnoVel.SyreLiaEvent)
   */
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    // OK and close are handled before the base method, and the base result is returned in every
    // case, including after dispose.
    if(e.Source == btnOK){
      btnOK_entered();
    }
    else if(e.Source == btnCancel){
      btnCancel_entered();
    }
    return super.onEnteredShori(e);
  }

  /**
   * ブロック移動を行います。
   * 
   * @param forward boolean 前進移動の場合true
   */
  private void moveBlock(boolean forward)
  {
    // Each row is {panel, first field, last field}, and the row order sets the F5 and Shift+F5
    // sequence. The month block ends at the last enabled head-count slot, so focus skips months
    // that are not used. The text-area row has no separate last field.
    final Component[][] COMPOS = new Component[][]{
      {pnlFG01,      txtUriageShimekiri,      txtKyuryouKessai},
      {pnlFG02,      txtchoboshoruia[0],      txtchoboshoruib[6]},
      {pnlFG03,      txt13Name,                 chkKanyoGensen},
      {pnlFG04,      txt14Text1,               txtTeikyubiText},
      {pnlFG05,      txtgensenchoshu[0],       txtjyugyoinsu[jyugyoinsu_endindex]},
      {pnlFG06,      are16Text}
      
    };

    //次ブロック取得失敗の場合は何もしない
    JComponent nextCompo = getNextBlockComponent(COMPOS,forward,getCurrentCompo());
    // When no block can be found for the current component, focus stays where it is.
    if(nextCompo == null) return;

    //次ブロックへフォーカスを移す
    nextCompo.requestFocus();
  }

  /**
   * ＯＫボタンに入った時の処理を行います。
   */
  private void btnOK_entered(){
    // F8, the OK menu and the button all come here, so this guard stops a save while nothing has
    // been modified.
    if(!btnOK.isEnabled()){
      // A disabled OK (nothing modified) makes the button, F8 and the menu item do nothing.
      return;
    }
    
    // finalCheck may rewrite Rec16.m_text and may stop the save, so it must run before any putRec.
    if(!finalCheck()){
      return;
    }
    
    // The six blocks receive their records only on this path; the close path never calls putRec.
    Block11.putRec(Rec11);
    // Each block gets back the record that setFirststate took from it on the last show.
    Block12.putRec(Rec12);
    Block13.putRec(Rec13);
    Block14.putRec(Rec14);
    Block15.putRec(Rec15);
    Block16.putRec(Rec16);
    
    // Closes right after the write-back, with no further prompt.
    dispose();
  }

  /**
   * 閉じるボタンに入った時の処理を行います。
   */
  private void btnCancel_entered()
  {
    // Same guard pattern as OK: a disabled close button makes F12 and the close menu item do
    // nothing too.
    if (!btnCancel.isEnabled())
    {
      return;
    }
    
    // When assureModify returns false, the window stays open.
    if (!assureModify())
    {
      // assureModify decides whether unsaved changes may be dropped; a false result keeps the
      // window open.
      return;
    }
    
    // Closes without calling putRec.
    dispose();
  }

  /*
   * (非 Javadoc)
   * @see java.awt.Window#dispose()
   */
  public void dispose()
  {
    // Only forwards to the base dispose.
    super.dispose();
  }
  
  /*
   * (非 Javadoc)
   * @see CmEntry.CmEntryFrm#this_keyPressed(java.awt.event.KeyEvent)
   */
  protected void this_keyPressed(KeyEvent e)
  {
    super.this_keyPressed(e,0,0);

    // The base key handling runs first, then F12 maps to close and F8 to OK, the same as the
    // buttons.
    if(e.getKeyCode() == KeyEvent.VK_F12){
      // F12 and F8 reach the same guarded handlers as the buttons, so F8 does nothing while OK is
      // disabled.
      btnCancel_entered();
    }
    else if(e.getKeyCode() == KeyEvent.VK_F8){
      btnOK_entered();
    }
  }
  
  /**
   * OK（S）メニュー選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiKakutei_actionPerformed(ActionEvent e)
  {
    // Same entry point as the OK button and F8.
    btnOK_entered();
  }

  /**
   * 閉じる（C）メニュー選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiClose_actionPerformed(ActionEvent e)
  {
    // Same entry point as the close button and F12.
    btnCancel_entered();

  }

  /**
   * ヘルプ（H）メニュー選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiHelp_actionPerformed(ActionEvent e)
  {
    // The help menu reuses the F1 handler with a null event.
    btnF1_actionPerformed(null);
  }

  /**
   * バージョン情報(A)選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiVersion_actionPerformed(ActionEvent e)
  {
  }
  
  /**
   * コピー選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiCopy_actionPerformed(ActionEvent e)
  {
    // Passes true, as the cut and paste handlers do for their calls.
    lineCopy(true);
  }

  /**
   * 貼り付け選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiPaste_actionPerformed(ActionEvent e)
  {
    // Passes true to linePaste, matching the copy and cut handlers.
    linePaste(true);
  }

  /**
   * 切り取り選択時の動作を行います。
   * 
   * @param e ActionEvent
   */
  private void meiTrim_actionPerformed(ActionEvent e)
  {
    // Passes true to lineCut, matching the copy and paste handlers.
    lineCut(true);
  }

  /*
   * （非 Javadoc）
   * @see AlnoVel.CBaseFrm2#getMyHelpTopic()
   */
  protected long getMyHelpTopic(){
    // Returns the constant -1L, whatever the form's state.
    return -1L;
  }
  protected boolean isWidesize(){
    // Returns true unconditionally, so every call from the base class gets the same answer.
    return true;
  }
}
