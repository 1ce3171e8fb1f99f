/*
 * Lets the user edit two records held by a CHoujinGaikyoInfo: a free-text business description
 * (block 01) and a form of branch, subsidiary, trade and non-trade-transaction fields (block 02).
 * The constructor builds the whole layout in jbInit, and each show() reloads Rec01/Rec02 from
 * their blocks and paints them through dispContents/displine. Edits go back into the records as
 * they happen: onConfirmShori handles text and number fields, and onChangedShori handles check
 * boxes and radio buttons and marks the form modified. btnControl then enables OK only while the
 * form is modified. OK (button, F8 or menu) runs finalCheck, which cuts the description to 8
 * lines, hands both records back with putRec and disposes; Close (button, F12 or menu) disposes
 * only after assureModify agrees.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CHoujinGaikyoInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/** 法人概況２－１・２－２画面 */
public  class  CHoujinGaikyo0102Frm extends CmEntryFrm {
  //直列化ID
  private static final long serialVersionUID = 1L;

  /**
   * Content pane of the frame; jbInit sets its layout to null, so every child is placed with
   * absolute bounds.
   */
  JPanel contentPane;

  /**  画面コンポーネント フィールドグループ */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  /**
   * Bordered panel for section 2; it holds the four subsections and their caption labels, all
   * placed in its own coordinates.
   */
  CFieldGroupSub pnlFG02 = new CFieldGroupSub();
    
  /** タイトル */
  private static final String TITLE = "設定１";
  
  /**
   * Menu bar and its items; jbInit wires each item to a handler that shares its path with the
   * matching button or function key.
   */
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiKakutei = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiNextBlock = new JMenuItem();
  JMenuItem meiPreBlock = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();

  /**
   * Bordered panel for section 1; it holds only the description scroll pane and the hint label
   * below it.
   */
  CFieldGroupSub pnlFG01 = new CFieldGroupSub();
  CFieldGroupSub pnlFG02Kogaisha = new CFieldGroupSub();
  CFieldGroupSub pnlFG02Shitensu = new CFieldGroupSub();	
  CFieldGroupSub pnlFG03Torihiki = new CFieldGroupSub();
  CFieldGroupSub pnlFG03Kbn = new CFieldGroupSub();
  CFieldGroupSub pnlFG04Kbn = new CFieldGroupSub();
  CFieldGroupSub pnlFG04BouekiGai = new CFieldGroupSub();
  JLabel lbl01 = new JLabel();
  JLabel lbl01text = new JLabel();
  JLabel lbl02 = new JLabel();
  JLabel lbl0201 = new JLabel(); //（１） 支店数
  JLabel lbl02_1 = new JLabel(); //総支店数
  JLabel lbl02_4 = new JLabel();
  JLabel lbl02_5 = new JLabel();
  JLabel lbl02_2 = new JLabel();
  JLabel lbl02_7 = new JLabel();
  JLabel lbl02_3 = new JLabel();
  JLabel lbl0202 = new JLabel(); //（２）子会社
  JLabel lbl02_8 = new JLabel();
  JLabel lbl02_9 = new JLabel();
  JLabel lbl02_10 = new JLabel();
  JLabel lbl03 = new JLabel();
  JLabel lbl03_01 = new JLabel();
  JLabel lbl03_02 = new JLabel();
  JLabel lbl03_03 = new JLabel();
  JLabel lbl03_04 = new JLabel();
  JLabel lbl03_05 = new JLabel();
  JLabel lbl04 = new JLabel();
  
  /**
   * Multi-line business description; its text is right-trimmed on confirm and cut to
   * areText_pagesize lines of areText_linesize width on OK.
   */
  CAcTextArea areText = new CAcTextArea();
  CAcScrollPane scpText = new CAcScrollPane();
  /**
   * Count fields are written with setLong and read with getLong; onConfirmShori casts the value to
   * int before storing it in Rec02.
   */
  CAcKingakuText txt01sousu = new CAcKingakuText();
  CAcText txt01place = new CAcText( CAcText.IN_JAPANESE );
  CAcKingakuText txt01kaigaisu = new CAcKingakuText();
  CAcText txt01country = new CAcText( CAcText.IN_JAPANESE );
  CAcKingakuText txt01jyugyoinsu = new CAcKingakuText();
  /** （２）子会社 */	
  CAcKingakuText txt02kaigaisu = new CAcKingakuText();
  CAcText txt02country = new CAcText( CAcText.IN_JAPANESE );
  /**
   * Shareholding ratio; unlike the count fields it is exchanged with the record as a double
   * through setDouble/getDouble.
   */
  CAcNumberText txt02shushirt = new CAcNumberText( 3, 2);
  /**
   * Import/export check boxes; they map to trade flags 1 (import) and 2 (export) in both displine
   * and onChangedShori.
   */
  CAcCheckBox chk03Yunyu = new CAcCheckBox();
  CAcCheckBox chk03Yushutsu = new CAcCheckBox();
  CAcText txt03yunyuAiteCountry0 = new CAcText( CAcText.IN_JAPANESE );
  CAcText txt03yunyuShouhin0 = new CAcText( CAcText.IN_JAPANESE );
  CAcKingakuText txt03yunyuKingaku0 = new CAcKingakuText();
  CAcText txt03yushutsuAiteCountry0 = new CAcText( CAcText.IN_JAPANESE );
  CAcText txt03yushutsuShouhin0 = new CAcText( CAcText.IN_JAPANESE );
  CAcKingakuText txt03yushutsuKingaku0 = new CAcKingakuText();
  
  /**
   * Radio pair for "non-trade transactions present"; the selected button mirrors the boolean
   * Rec02.m_4bouekigaiari, so only rad04Ari's state is read back.
   */
  CButtonGroup Group04Kbn = new CButtonGroup();
  CAcRadioButton rad04Ari = new CAcRadioButton();
  CAcRadioButton rad04Nashi = new CAcRadioButton();
  /**
   * Non-trade transaction kinds, each bound to one flag bit: tesuryo 1, loyality 2, ekimu 4,
   * shouken 8, kinsen 16, fudousan 32, sonota 64; displine and onChangedShori must keep the same
   * mapping.
   */
  CAcCheckBox chk04Tri_tesuryo         = new CAcCheckBox();
  CAcCheckBox chk04Tri_loyality         = new CAcCheckBox();
  CAcCheckBox chk04Tri_ekimu        = new CAcCheckBox();
  CAcCheckBox chk04Tri_kinsen          = new CAcCheckBox();
  CAcCheckBox chk04Tri_shouken     = new CAcCheckBox();
  CAcCheckBox chk04Tri_fudousan   = new CAcCheckBox();
  CAcCheckBox chk04Tri_sonota        = new CAcCheckBox();
  CAcText     txt04torihikiSonota  = new CAcText( CAcText.IN_JAPANESE );

  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  
    /**
     * Data passed to the constructor; the blocks and records below stay null until setFirststate
     * runs from show(), so every handler that touches Rec01/Rec02 depends on show() having been
     * called first.
     */
    CHoujinGaikyoInfo HoujinGaikyoInfo = null;
    CHoujinGaikyoInfo.C01Block Block01 = null;
    /**
     * Records taken from the blocks with getRec; the handlers write into them, and only
     * btnOK_entered hands them back with putRec.
     */
    CHoujinGaikyoInfo.C01Block.C01Rec Rec01;
    
    CHoujinGaikyoInfo.C02Block Block02 = null;
    CHoujinGaikyoInfo.C02Block.C02Rec Rec02;
    
    /**
     * Width used when the description is split into lines, and the largest number of lines
     * finalCheck keeps; the setDelimLine call in jbInit uses the same width 20 as a literal, so
     * change both together.
     */
    int areText_linesize = 20;
    int areText_pagesize = 8;	  

    /**
     * コンストラクタ
     */
  public  CHoujinGaikyo0102Frm(CHoujinGaikyoInfo pGaikyoInfo, CResizer pResizer ) throws CAcInstanceException {

    // Enables window-event processing for this frame even when no WindowListener is registered.
    enableEvents( java.awt.AWTEvent.WINDOW_EVENT_MASK );
    // Stored before jbInit runs; it is not read until show() calls setFirststate.
    HoujinGaikyoInfo = pGaikyoInfo;
    try {
      //部品配置コード
      jbInit();
      // Runs after jbInit, so every field is already inside the group when it is set up and
      // Ctrl+Enter handling is enabled.
      pnlFG.setup();
      pnlFG.setUseCtrlEnter();

      //リサイズする
      resizeFrm(this, pResizer);

    } catch (CAcException e) {
      // Only CAcException aborts construction and reaches the caller, wrapped as
      // CAcInstanceException; any other exception is printed and the constructor returns normally.
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 部品配置を行います。
   */	  
  public void jbInit() throws Exception  {

      //コンテントペインを取得します。
      contentPane = (JPanel) getContentPane();
      //絶対位置指定時にはコンテントペインのLayoutをnullにします。
      contentPane.setLayout(null);
	
      //ウィンドウの大きさ指定
      this.setSize( new Dimension( 1024, 742 ) );
      this.setResizable( false );   //サイズ変更禁止
        
      //ウィンドウタイトルセット
      this.setTitle(TITLE);

      //フィールドグループのレイアウトをＮｕｌｌにして各部品をｘｙ指定でレイアウトします
      pnlFG.setBounds( 0, 0, 1024, 730 );
      pnlFG.setOpaque( true );
      pnlFG.setLayout(null);
      pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
      pnlFG.setBodyInterval( 20 );
      //設定１
      pnlFG01.setOpaque( true );
      pnlFG01.setBackground( CAcConstantMst.COLOR_PNL1 );
      // Bounds are relative to pnlFG; the caption lbl01 sits at y=77, just above the panel's top
      // edge at y=102.
      pnlFG01.setBounds(new Rectangle( 49, 102, 282, 199 ) );
      pnlFG01.setLayout(null);
      pnlFG01.setBorder( BorderFactory.createEtchedBorder());
      lbl01.setText("１事業内容");
      lbl01.setOpaque(false);
      lbl01.setFont( CAcConstant.FONT_CHAR );
      lbl01.setBounds(new Rectangle( 49, 77, 253, 20 ) );
      lbl01.setForeground( Color.blue );
      lbl01text.setText("（1行全角10文字、8列まで出力します）");
      lbl01text.setOpaque(false);
      lbl01text.setHorizontalAlignment( SwingConstants.RIGHT);
      lbl01text.setFont( CAcConstant.FONT_CHAR );
      // Placed at y=164, just below the scroll pane, which runs from y=21 to y=161 inside pnlFG01.
      lbl01text.setBounds(new Rectangle( 45, 164, 233, 28 ) );
      lbl01text.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      scpText.setBounds(new Rectangle( 40, 21, 200, 140 ) );
      areText.setFont( CAcConstant.FONT_CHAR );
      areText.setMargin( CAcConstant.MARGIN_CHAR );
      // Line width of 20 for the text area, equal to areText_linesize, which divideIntoLines and
      // trimText use.
      int[] linesize255 = { 20 };
      areText.setDelimLine( linesize255 , false );
      //設定２
      pnlFG02Shitensu.setBorder( BorderFactory.createEtchedBorder());  
      pnlFG02Shitensu.setLayout(null);
      // Coordinates are inside pnlFG02; the caption lbl0201 is added to pnlFG02 itself (not to
      // this subpanel), at y=5, just above this panel's top at y=28.
      pnlFG02Shitensu.setBounds(new Rectangle(40, 28, 544, 108 ) );
      pnlFG02Shitensu.setBackground( CAcConstantMst.COLOR_PNL1 );
      pnlFG02Shitensu.setOpaque( true );
      lbl0201.setText("（１）支店数");
      lbl0201.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl0201.setHorizontalAlignment( SwingConstants.LEFT);
      lbl0201.setBounds( new Rectangle( 8, 5, 87, 20 ) );
      lbl0201.setFont( CAcConstant.FONT_CHAR );
      lbl0201.setOpaque(false); 

      lbl02_1.setText("総 支 店 数");
      lbl02_1.setOpaque(false);
      lbl02_1.setFont( CAcConstant.FONT_CHAR );
      lbl02_1.setBounds(new Rectangle( 8, 12, 72, 20 ) );
      lbl02_1.setHorizontalAlignment( SwingConstants.LEFT);	
      lbl02_1.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      // Total branch count; its label lbl02_1 ends at x=80, and this field starts at x=97, the
      // same column as the overseas-branch count below.
      txt01sousu.setBounds(new Rectangle( 97, 12, 62, 20 ) );
      txt01sousu.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt01sousu.setFont( CAcConstant.FONT_NUM );
      txt01place.setMargin( CAcConstant.MARGIN_NUM );

      lbl02_4.setText("主な所在地");
      lbl02_4.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl02_4.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_4.setBounds( new Rectangle( 175, 12, 67, 20 ) );
      lbl02_4.setFont( CAcConstant.FONT_CHAR );
      lbl02_4.setOpaque(false);     

      txt01place.setBounds(new Rectangle( 249, 12, 171, 20 ) );
      txt01place.setFont( CAcConstant.FONT_CHAR );
      txt01place.setMargin( CAcConstant.MARGIN_CHAR );					

      lbl02_2.setText("上記のうち");
      lbl02_2.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl02_2.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_2.setBounds( new Rectangle( 8, 49, 89, 20 ) );
      lbl02_2.setFont( CAcConstant.FONT_CHAR );
      lbl02_2.setOpaque(false);     

      lbl02_3.setText("海外支店数");
      lbl02_3.setOpaque(false);
      lbl02_3.setFont( CAcConstant.FONT_CHAR );
      lbl02_3.setBounds(new Rectangle( 8, 68, 88, 20 ) );
      lbl02_3.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_3.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      txt01kaigaisu.setBounds(new Rectangle( 97, 49, 62, 20 ) );
      txt01kaigaisu.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt01kaigaisu.setFont( CAcConstant.FONT_NUM );
      txt01kaigaisu.setMargin( CAcConstant.MARGIN_NUM );

      lbl02_5.setText("所在国");
      lbl02_5.setOpaque(false);
      lbl02_5.setFont( CAcConstant.FONT_CHAR );
      lbl02_5.setBounds( new Rectangle( 175, 49, 65, 20 ) );
      lbl02_5.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_5.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      // Country fields and number fields in subsections (1) and (2) share the column at x=249, so
      // the two boxes line up.
      txt01country.setBounds(new Rectangle( 249, 49, 173, 20 ) );
      txt01country.setFont( CAcConstant.FONT_CHAR );
      txt01country.setMargin( CAcConstant.MARGIN_CHAR );				

      lbl02_7.setText("従業員数");
      lbl02_7.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl02_7.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_7.setBounds( new Rectangle( 175, 73, 66, 20 ) );
      lbl02_7.setFont( CAcConstant.FONT_CHAR );
      lbl02_7.setOpaque(false);     

      txt01jyugyoinsu.setBounds(new Rectangle( 249, 73, 62, 20 ) );
      txt01jyugyoinsu.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt01jyugyoinsu.setFont( CAcConstant.FONT_NUM );
      txt01jyugyoinsu.setMargin( CAcConstant.MARGIN_NUM );

      // ２支店
      pnlFG02.setOpaque( true );
      pnlFG02.setBackground( CAcConstantMst.COLOR_PNL1 );
      // Placed to the right of section 1, which ends at x=49+282=331, and above the buttons at
      // y=587 (102+476=578).
      pnlFG02.setBounds(new Rectangle( 345, 102, 617, 476 ) );
      pnlFG02.setLayout(null);
      pnlFG02.setBorder( BorderFactory.createEtchedBorder());

      lbl02.setText("２支店･海外取引状況");
      lbl02.setOpaque(false);
      lbl02.setFont( CAcConstant.FONT_CHAR );
      lbl02.setBounds(new Rectangle( 345, 77, 253, 20 ) );
      lbl02.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02.setForeground( Color.blue );

      pnlFG02Kogaisha.setOpaque( true );
      pnlFG02Kogaisha.setBackground( CAcConstantMst.COLOR_PNL1 );
      // Subsection (2) starts at y=176; its caption lbl0202 sits in pnlFG02 at y=153, just above
      // it.
      pnlFG02Kogaisha.setBounds(new Rectangle(40, 176, 544, 67 ) );
      pnlFG02Kogaisha.setLayout(null);
      pnlFG02Kogaisha.setBorder( BorderFactory.createEtchedBorder());
      
      //（２）子会社
      lbl0202.setText("（２）子会社");
      lbl0202.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl0202.setHorizontalAlignment( SwingConstants.LEFT);
      lbl0202.setBounds( new Rectangle( 8, 153, 135, 20 ) );
      lbl0202.setFont( CAcConstant.FONT_CHAR );
      lbl0202.setOpaque(false);     

      lbl02_8.setText("海外子会社の数");
      lbl02_8.setOpaque(false);
      lbl02_8.setFont( CAcConstant.FONT_CHAR );
      lbl02_8.setBounds(new Rectangle( 7, 13, 90, 20 ) );
      lbl02_8.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_8.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      txt02kaigaisu.setBounds(new Rectangle( 97, 13, 62, 20 ) );
      txt02kaigaisu.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt02kaigaisu.setFont( CAcConstant.FONT_NUM );
      txt02kaigaisu.setMargin( CAcConstant.MARGIN_NUM );

      lbl02_9.setText("所在国");
      lbl02_9.setOpaque(false);
      lbl02_9.setFont( CAcConstant.FONT_CHAR );
      lbl02_9.setBounds( new Rectangle( 176, 13, 65, 20 ) );
      lbl02_9.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_9.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      txt02country.setHorizontalAlignment( SwingConstants.LEFT);
      txt02country.setFont( CAcConstant.FONT_CHAR );
      txt02country.setBounds(new Rectangle( 249, 13, 173, 20 ) );
      txt02country.setMargin( CAcConstant.MARGIN_CHAR );

      lbl02_10.setText("出資割合(%)");	
      lbl02_10.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );	 //CAcConstantMst クラスで設定
      lbl02_10.setHorizontalAlignment( SwingConstants.LEFT);
      lbl02_10.setBounds( new Rectangle( 176, 36, 66, 20 ) );
      lbl02_10.setFont( CAcConstant.FONT_CHAR );
      lbl02_10.setOpaque(false);     

      txt02shushirt.setBounds(new Rectangle( 249, 36, 62, 20 ) );
      txt02shushirt.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt02shushirt.setFont( CAcConstant.FONT_NUM );
      txt02shushirt.setMargin( CAcConstant.MARGIN_NUM );

      //（３）取引種類
      pnlFG03Torihiki.setBorder( BorderFactory.createEtchedBorder());
      pnlFG03Torihiki.setLayout(null);
      // Subsection (3) starts at y=284; its caption lbl03 (y=262) and the import/export box
      // pnlFG03Kbn (y=260) sit on the strip above it.
      pnlFG03Torihiki.setBounds( new Rectangle(40, 284, 544, 76 ) );
      pnlFG03Torihiki.setBackground( CAcConstantMst.COLOR_PNL1 );
      pnlFG03Torihiki.setOpaque( true );	
      
      lbl03.setText("（３）取引種類");
      lbl03.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl03.setHorizontalAlignment( SwingConstants.LEFT);
      lbl03.setBounds( new Rectangle( 8, 262, 99, 20 ) );
      lbl03.setFont( CAcConstant.FONT_CHAR );
      lbl03.setOpaque(false);     

      pnlFG03Kbn.setBorder( BorderFactory.createEtchedBorder());
      pnlFG03Kbn.setLayout(null);
      // Placed just right of the caption lbl03, which ends at x=8+99=107, so the check boxes read
      // as part of the heading.
      pnlFG03Kbn.setBounds( new Rectangle(109, 260, 134, 22 ) );
      pnlFG03Kbn.setBackground( CAcConstantMst.COLOR_PNL1 );
      pnlFG03Kbn.setOpaque( true );	  

      chk03Yushutsu.setText("輸出");
      chk03Yushutsu.setBounds( new Rectangle(69, 3, 66, 16 ) );
      chk03Yushutsu.setOpaque(false); 
      chk03Yushutsu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk03Yushutsu.setFont( CAcConstant.FONT_CHAR );

      chk03Yunyu.setText("輸入");
      chk03Yunyu.setOpaque(false);
      chk03Yunyu.setBounds( new Rectangle( 9, 3, 57, 16 ) );
      chk03Yunyu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk03Yunyu.setFont( CAcConstant.FONT_CHAR );

      lbl03_01.setText("輸 入");
      lbl03_01.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl03_01.setHorizontalAlignment( SwingConstants.LEFT);
      // Row layout inside subsection (3): column headers at y=1, the import row at y=20 and the
      // export row at y=44.
      lbl03_01.setBounds( new Rectangle( 9, 20, 43, 20 ) );
      lbl03_01.setFont( CAcConstant.FONT_CHAR );
      lbl03_01.setOpaque(false);   

      lbl03_02.setText("輸 出");
      lbl03_02.setOpaque(false);
      lbl03_02.setFont( CAcConstant.FONT_CHAR );
      lbl03_02.setBounds(new Rectangle( 9, 44, 37, 20 ) );
      lbl03_02.setHorizontalAlignment( SwingConstants.LEFT);
      lbl03_02.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      lbl03_03.setText("相手国");
      lbl03_03.setOpaque(false);
      lbl03_03.setFont( CAcConstant.FONT_CHAR );
      lbl03_03.setBounds( new Rectangle( 54, 1, 172, 20 ) );
      lbl03_03.setHorizontalAlignment( SwingConstants.LEFT);
      lbl03_03.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

      lbl03_04.setText("商品");
      lbl03_04.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl03_04.setHorizontalAlignment( SwingConstants.LEFT);
      lbl03_04.setBounds( new Rectangle( 226, 1, 170, 20 ) );
      lbl03_04.setFont( CAcConstant.FONT_CHAR );
      lbl03_04.setOpaque(false);     

      lbl03_05.setText("取引金額(千円)");
      lbl03_05.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      lbl03_05.setHorizontalAlignment( SwingConstants.RIGHT);
      lbl03_05.setHorizontalTextPosition( SwingConstants.LEADING );
      // Right-aligned so the header ends at x=525, the same right edge as the amount fields
      // (398+127).
      lbl03_05.setBounds( new Rectangle( 394, 1, 131, 20 ) );
      lbl03_05.setFont( CAcConstant.FONT_CHAR );
      lbl03_05.setOpaque(false);     

      txt03yunyuAiteCountry0.setBounds(new Rectangle(54, 20, 172, 20 ) );
      txt03yunyuAiteCountry0.setHorizontalAlignment( SwingConstants.LEFT);
      txt03yunyuAiteCountry0.setFont( CAcConstant.FONT_CHAR );
      txt03yunyuAiteCountry0.setMargin( CAcConstant.MARGIN_CHAR );							

      txt03yunyuShouhin0.setBounds(new Rectangle( 226, 20, 172, 20 ) );
      txt03yunyuShouhin0.setHorizontalAlignment( SwingConstants.LEFT);
      txt03yunyuShouhin0.setFont( CAcConstant.FONT_CHAR );
      txt03yunyuShouhin0.setMargin( CAcConstant.MARGIN_CHAR );							

      txt03yunyuKingaku0.setBounds(new Rectangle( 398, 20, 127, 20 ) );
      txt03yunyuKingaku0.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt03yunyuKingaku0.setFont( CAcConstant.FONT_NUM );
      txt03yunyuKingaku0.setMargin( CAcConstant.MARGIN_NUM );

      txt03yushutsuAiteCountry0.setBounds(new Rectangle( 54, 44, 172, 20 ) );
      txt03yushutsuAiteCountry0.setHorizontalAlignment( SwingConstants.LEFT);
      txt03yushutsuAiteCountry0.setFont( CAcConstant.FONT_CHAR );
      txt03yushutsuAiteCountry0.setMargin( CAcConstant.MARGIN_CHAR );							

      txt03yushutsuShouhin0.setBounds(new Rectangle( 226, 44, 172, 20 ) );
      txt03yushutsuShouhin0.setHorizontalAlignment( SwingConstants.LEFT);
      txt03yushutsuShouhin0.setFont( CAcConstant.FONT_CHAR );
      txt03yushutsuShouhin0.setMargin( CAcConstant.MARGIN_CHAR );							

      txt03yushutsuKingaku0.setBounds(new Rectangle( 398, 44, 127, 20 ) );
      txt03yushutsuKingaku0.setHorizontalAlignment( SwingConstants.RIGHT);	
      txt03yushutsuKingaku0.setFont( CAcConstant.FONT_NUM );
      txt03yushutsuKingaku0.setMargin( CAcConstant.MARGIN_NUM );
      
      //（４）貿易外取引
      lbl04.setText("（４）貿易外取引");
      lbl04.setOpaque(false);
      lbl04.setRequestFocusEnabled( true );
      lbl04.setFont( CAcConstant.FONT_CHAR );
      lbl04.setBounds(new Rectangle( 8, 377, 108, 21 ) );
      lbl04.setHorizontalAlignment( SwingConstants.LEFT);
      lbl04.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      
      pnlFG04BouekiGai.setOpaque( true );	
      pnlFG04BouekiGai.setBackground( CAcConstantMst.COLOR_PNL1 );      
      // Subsection (4) starts at y=400; its caption lbl04 (y=377) and the present/absent radio box
      // (y=375) sit just above it.
      pnlFG04BouekiGai.setBounds(new Rectangle(40, 400, 544, 60 ) );
      pnlFG04BouekiGai.setLayout(null);
      pnlFG04BouekiGai.setBorder( BorderFactory.createEtchedBorder());

      pnlFG04Kbn.setOpaque( true );	
      pnlFG04Kbn.setBackground( CAcConstantMst.COLOR_PNL1 );  
      pnlFG04Kbn.setBounds(new Rectangle(113, 375, 132, 23 ) );
      pnlFG04Kbn.setLayout(null);
      pnlFG04Kbn.setBorder( BorderFactory.createEtchedBorder());

      rad04Ari.setText("有");
      rad04Ari.setOpaque(false);
      rad04Ari.setVerifyInputWhenFocusTarget( true );
      // Neither radio is selected here; Group04Kbn.add and later displine decide the selection.
      rad04Ari.setSelected( false );
      rad04Ari.setBounds( new Rectangle( 10, 3, 46, 17 ) );
      rad04Ari.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      rad04Ari.setFont( CAcConstant.FONT_CHAR );

      rad04Nashi.setText("無");
      rad04Nashi.setBounds( new Rectangle( 69, 3, 46, 17 ) );
      rad04Nashi.setSelected( false );
      rad04Nashi.setVerifyInputWhenFocusTarget( true );
      rad04Nashi.setOpaque(false);     
      rad04Nashi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      rad04Nashi.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_tesuryo.setText("手数料");
      // The seven kind check boxes lie in two rows at y=11 and y=35; the free-text field for
      // "other" follows chk04Tri_sonota on the second row.
      chk04Tri_tesuryo.setBounds( new Rectangle(51, 11, 88, 19 ) );
      chk04Tri_tesuryo.setOpaque(false);
      chk04Tri_tesuryo.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_tesuryo.setFont( CAcConstant.FONT_CHAR );
      
      chk04Tri_loyality.setText("ロイヤルティー");
      chk04Tri_loyality.setOpaque(false);
      chk04Tri_loyality.setBounds( new Rectangle( 170, 11, 112, 19 ) );
      chk04Tri_loyality.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_loyality.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_ekimu.setText("役務の提供");
      chk04Tri_ekimu.setOpaque(false);
      chk04Tri_ekimu.setBounds( new Rectangle( 289, 11, 91, 19 ) );
      chk04Tri_ekimu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_ekimu.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_kinsen.setText("金銭の貸借");
      chk04Tri_kinsen.setBounds( new Rectangle(51, 35, 88, 19 ) );
      chk04Tri_kinsen.setOpaque(false);
      chk04Tri_kinsen.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_kinsen.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_shouken.setText("証券の売買");
      chk04Tri_shouken.setOpaque(false);
      chk04Tri_shouken.setBounds( new Rectangle( 408, 11, 95, 19 ) );
      chk04Tri_shouken.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_shouken.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_fudousan.setText("不動産の売買");
      chk04Tri_fudousan.setBounds( new Rectangle( 170, 35, 104, 19 ) );
      chk04Tri_fudousan.setOpaque(false);
      chk04Tri_fudousan.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_fudousan.setFont( CAcConstant.FONT_CHAR );

      chk04Tri_sonota.setText("その他");
      chk04Tri_sonota.setOpaque(false);
      chk04Tri_sonota.setBounds( new Rectangle( 289, 35, 65, 19 ) );
      chk04Tri_sonota.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
      chk04Tri_sonota.setFont( CAcConstant.FONT_CHAR );

      // Starts at x=370, right of the "other" check box, which ends at x=289+65=354.
      txt04torihikiSonota.setBounds(new Rectangle( 370, 35, 105, 20 ) );
      txt04torihikiSonota.setHorizontalAlignment( SwingConstants.LEFT);
        
      // The "(F8)" and "(F12)" captions match the keys that this_keyPressed sends to the same
      // handlers as the buttons.
      btnOK.setText( "OK (F8)" );
      btnOK.setBounds(new Rectangle( 736, 587, 102, 26 ));
      btnOK.setBackground( CAcConstant.COLOR_BLUEBTN );
      btnOK.setForeground( CAcConstant.COLOR_ENABLE_T );
      btnOK.setFont( CAcConstant.FONT_BODYLITERAL );
      	
      btnCancel.setText( "閉じる (F12)" );
      btnCancel.setBounds(new Rectangle( 860, 587, 102, 26 ));
      btnCancel.setBackground( CAcConstant.COLOR_BLUEBTN );
      btnCancel.setForeground( CAcConstant.COLOR_ENABLE_T );
      btnCancel.setFont( CAcConstant.FONT_BODYLITERAL );
      btnCancel.setMargin( new Insets( 2, 4, 2, 4 ) );

      //コンポーネントツリーの上位から順に登録する
      contentPane.add( pnlFG, null );
      pnlFG.add( lbl01, null );	
      pnlFG.add( lbl02, null );
      pnlFG.add( pnlFG01, null );
      pnlFG.add( pnlFG02, null );

      pnlFG01.add( lbl01text, null );
      // The text area goes into the viewport before the scroll pane is added to its panel.
      scpText.getViewport().add(areText, null);	
      pnlFG01.add( scpText, null );	

      // Caption labels go straight into pnlFG02 rather than into their bordered subpanels, so each
      // one is drawn on the strip above its frame.
      pnlFG02.add( lbl0201, null );
      pnlFG02.add( lbl0202, null );
      pnlFG02.add( pnlFG02Shitensu, null );
      pnlFG02.add( pnlFG02Kogaisha, null );
      pnlFG02.add( pnlFG04BouekiGai, null );
      pnlFG02.add( pnlFG03Kbn, null );
      pnlFG02.add( pnlFG04Kbn, null );
      pnlFG02.add( pnlFG03Torihiki, null );

      pnlFG02Shitensu.add( lbl02_1, null );
      pnlFG02Shitensu.add( lbl02_2, null );
      pnlFG02Shitensu.add( lbl02_3, null );
      pnlFG02Shitensu.add( lbl02_4, null );
      pnlFG02Shitensu.add( lbl02_5, null );
      pnlFG02Shitensu.add( lbl02_7, null );
      pnlFG02Kogaisha.add( lbl02_8, null );
      pnlFG02Kogaisha.add( lbl02_9, null );
      pnlFG02Kogaisha.add( lbl02_10, null );
      pnlFG03Torihiki.add( lbl03_01, null );
      pnlFG03Torihiki.add( lbl03_02, null );
      pnlFG03Torihiki.add( lbl03_03, null );
      pnlFG03Torihiki.add( lbl03_04, null );
      pnlFG03Torihiki.add( lbl03_05, null );
      pnlFG02.add( lbl04, null );	
      pnlFG02.add( lbl03, null );	

      pnlFG02Shitensu.add( txt01sousu, null );
      pnlFG02Shitensu.add( txt01place, null );
      pnlFG02Shitensu.add( txt01kaigaisu, null );
      pnlFG02Shitensu.add( txt01country, null );
      pnlFG02Shitensu.add( txt01jyugyoinsu, null );
      pnlFG02Kogaisha.add( txt02kaigaisu, null );
      pnlFG02Kogaisha.add( txt02country, null );
      pnlFG02Kogaisha.add( txt02shushirt, null );	
      pnlFG03Kbn.add( chk03Yunyu, null );
      pnlFG03Kbn.add( chk03Yushutsu, null );
      pnlFG03Torihiki.add( txt03yunyuAiteCountry0, null );
      pnlFG03Torihiki.add( txt03yunyuShouhin0, null );
      pnlFG03Torihiki.add( txt03yunyuKingaku0, null );
      pnlFG03Torihiki.add( txt03yushutsuAiteCountry0, null );
      pnlFG03Torihiki.add( txt03yushutsuShouhin0, null );
      pnlFG03Torihiki.add( txt03yushutsuKingaku0, null );
      pnlFG04Kbn.add( rad04Ari, null );
      pnlFG04Kbn.add( rad04Nashi, null );
      // rad04Ari is added with false and rad04Nashi with true; displine then overrides the
      // selection from the record on every repaint.
      Group04Kbn.add( rad04Ari, false );
      Group04Kbn.add( rad04Nashi, true );	
      pnlFG04BouekiGai.add( chk04Tri_tesuryo, null );
      pnlFG04BouekiGai.add( chk04Tri_loyality, null );
      pnlFG04BouekiGai.add( chk04Tri_ekimu, null );
      pnlFG04BouekiGai.add( chk04Tri_shouken, null );
      pnlFG04BouekiGai.add( chk04Tri_kinsen, null );
      pnlFG04BouekiGai.add( chk04Tri_fudousan, null );
      pnlFG04BouekiGai.add( chk04Tri_sonota, null );
      pnlFG04BouekiGai.add( txt04torihikiSonota, null );
      pnlFG.add( btnOK, null );	
      pnlFG.add( btnCancel, null );	

      //メニューバー
      this.setJMenuBar( jMenuBar1 );
      //ファイルメニュー
      menFile.setMnemonic('F'); //ニーモニックキー (キーボードショートカット)
      menFile.setText("ファイル（F）");
      menFile.setBackground( CAcConstantMst.COLOR_PNL1 );	
      //確定
      meiKakutei.setMnemonic('S');
      meiKakutei.setText("OK（S）");
      meiKakutei.setBackground( CAcConstantMst.COLOR_PNL1 );	
      // The menu item goes through meiKakutei_actionPerformed to btnOK_entered, the same path as
      // the OK button and F8, so the enabled check and finalCheck apply to all three.
      meiKakutei.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiKakutei_actionPerformed( e );
        }
      });

      jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );	
      //閉じる
      meiClose.setMnemonic('C');
      meiClose.setText("閉じる（Ｘ）");
      meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );	
      // The menu item goes to btnCancel_entered, the same path as the Close button and F12.
      meiClose.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiClose_actionPerformed( e );
        }
      });		
      //編集
      menEdit.setMnemonic('E');
      menEdit.setText("編集（E）");
      menEdit.setBackground( CAcConstantMst.COLOR_PNL1 );	
      //コピー
      meiCopy.setText("コピー(C)");
      meiCopy.setMnemonic('C');
      // Ctrl+C, Ctrl+X and Ctrl+V are bound as menu accelerators; their handlers call the
      // inherited line copy/cut/paste routines.
      meiCopy.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, InputEvent.CTRL_MASK, false ) );
      meiCopy.setBackground( CAcConstantChobo.COLOR_PNL1 );	
      meiCopy.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiCopy_actionPerformed( e );
        }
      });
      //切り取り
      meiTrim.setText("切り取り(T)");
      meiTrim.setMnemonic('T');
      meiTrim.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_X, InputEvent.CTRL_MASK, false ) );
      meiTrim.setBackground( CAcConstantChobo.COLOR_PNL1 );	
      meiTrim.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiTrim_actionPerformed( e );
        }
      });
      //貼り付け
      meiPaste.setText("貼り付け(P)");
      meiPaste.setMnemonic('P');
      meiPaste.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_V, InputEvent.CTRL_MASK, false ) );
      meiPaste.setBackground( CAcConstantChobo.COLOR_PNL1 );	
      meiPaste.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiPaste_actionPerformed( e );
        }
      });		
      //移動
      menIdo.setMnemonic('I');
      menIdo.setText("移動（I）");
      menIdo.setBackground( CAcConstantMst.COLOR_PNL1 );	
      //次ブロックへ
      meiNextBlock.setMnemonic('N');
      meiNextBlock.setBackground( CAcConstantMst.COLOR_PNL1 );	
      meiNextBlock.setText("次ブロックへ");
      // F5 moves focus to the next block and Shift+F5 to the previous one, both through moveBlock.
      meiNextBlock.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0, false ) );
      meiNextBlock.addActionListener( new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          moveBlock( true );
        }
      });		
      //前ブロックへ
      meiPreBlock.setMnemonic('P');
      meiPreBlock.setBackground( CAcConstantMst.COLOR_PNL1 );	
      meiPreBlock.setText("前ブロックへ");
      meiPreBlock.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F5, InputEvent.SHIFT_MASK, false ) );
      meiPreBlock.addActionListener( new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          moveBlock( false );
        }
      });		

      //ヘルプ
      meiHelp.setMnemonic('H');
      meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );	
      meiHelp.setText("ヘルプ（H）");
      meiHelp.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          meiHelp_actionPerformed( e );
        }
      });		
      //ヘルプメニュー
      menHelp.setMnemonic('H');
      menHelp.setText("ヘルプ（H）");
      menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );	

      //メニューの登録
      jMenuBar1.add( menFile );
      menFile.add( meiKakutei );
      menFile.add( meiClose );
      jMenuBar1.add( menEdit );
      menEdit.add( meiCopy );
      menEdit.add( meiTrim );
      menEdit.add( meiPaste );
      jMenuBar1.add( menIdo );
      menIdo.add( meiNextBlock );
      menIdo.add( meiPreBlock );

      //キーボードイベントでフォーカスを移動させる順番（タブインデックス）設定
      setEntryFrmItems( pnlFG, 0, 0, areText, areText );

      //リスナーの設定
      addListeners();

      //入力数字項目の最大ケタ数設定
      setMaxKetasu();
  }

  /**
   * タイトルラベルを設定します
   */
  protected void setTitleLabels() {
    // Sets the title label text from TITLE before the base class lays out its title labels;
    // setMstFrame then fits the frame to the screen size.
    lblTitle.setText( getLabelTitle( TITLE ) );
    super.setTitleLabels();

    //画面サイズに合わせてサイズ変更
    setMstFrame();
  }

  /**
   * ファンクションボタンを設定します
   */
  protected void setFunctionButton() {

    //Fnキー機能割り当て
    setEnabledFunctionButton(btnF1);
    // Each function button F1 to F12 is passed to setEnabledFunctionButton before the base class
    // finishes its own setup at the end of the method.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF8);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);
    setEnabledFunctionButton(btnF12);

    super.setFunctionButton();
  }

  /**
   * 数字項目の入力最大ケタ数を設定します
   */
  protected void setMaxKetasu() {
    // Input limits per field; counts allow 3 characters, the employee count 7, amounts 11, the
    // ratio 6, place and country names 20, trade country and goods 14, and "other" text 10.
    txt01sousu.setMaxLen(3);
    txt01place.setMaxLen(20);
    txt01kaigaisu.setMaxLen(3);
    txt01country.setMaxLen(20);
    txt01jyugyoinsu.setMaxLen(7);		

    txt02kaigaisu.setMaxLen(3);	
    txt02country.setMaxLen(20);	
    txt02shushirt.setMaxLen(6);		
	
    txt03yunyuAiteCountry0.setMaxLen(14);
    txt03yunyuShouhin0.setMaxLen(14);	
    txt03yunyuKingaku0.setMaxLen(11);	
	
    txt03yushutsuAiteCountry0.setMaxLen(14);
    txt03yushutsuShouhin0.setMaxLen(14);
    txt03yushutsuKingaku0.setMaxLen(11);	
    txt04torihikiSonota.setMaxLen(10);  
  }
	
  /**
   *	フォーカス移動範囲の開始・終了コンポーネントをリセットします
   */
  protected void setFieldToPaint() {
    // Resets the group's start and end components and its minimum index after the base painting
    // setup, so focus movement is not limited to an earlier range.
    super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;	
    pnlFG.MinIndex = 0;	
  }

    /**
     * パネルを表示します。
     */
    public void show() 
    {
        // Runs the base show first, then reloads the records and clears the modified flag, so each
        // show starts from the stored data with OK disabled.
        super.show();
        setFirststate();
    }

    /**
     * パネルの状態を初期化します。
     */
    private void setFirststate() 
    {
            //変更を行ったかどうかの状態を保持する為の変数を初期化する。
            setModified( false );
            //通常表示モードにする。
            IsHyoji = true;

	  //編集処理
	  Block01 = HoujinGaikyoInfo.get01Block();
	  // Fails with a NullPointerException if the constructor got a null CHoujinGaikyoInfo; the
	  // records fetched here are what every handler writes into.
	  Rec01 = Block01.getRec();
	  Block02 = HoujinGaikyoInfo.get02Block();
	  Rec02 = Block02.getRec();

            //データ項目コントロールにデータを設定する。
            dispContents(0);
            //ボタンの入力可、不可の制御を行う。
            btnControl();
        }

    /**
     * Ignores topIndex; every call redraws all fields from Rec01 and Rec02.
     */
    protected void dispContents(int topIndex) 
    {
	  displine();
    }
	
    private void displine() 
    {
	  // Shows the stored description as is; any line splitting is done only on confirm and on OK.
	  areText.setText( Rec01.m_text );	//行テキスト
	
	  txt01sousu.setLong( Rec02.m_1sousu );
	  txt01place.setText( Rec02.m_1place );	
	  txt01kaigaisu.setLong( Rec02.m_1kaigaisu );	
	  txt01country.setText( Rec02.m_1country );
	  txt01jyugyoinsu.setLong( Rec02.m_1jyugyoinsu );	
	
	  txt02kaigaisu.setLong( Rec02.m_2kaigaisu );	
	  txt02country.setText( Rec02.m_2country );
	  txt02shushirt.setDouble( Rec02.m_2shushirt );
		
	  //取引区分 1:輸入 2:輸出
	  chk03Yunyu.setSelected( Rec02.is3TradeKbnSelected( 1 ) );
	  chk03Yushutsu.setSelected( Rec02.is3TradeKbnSelected( 2 ) );
	
	  txt03yunyuAiteCountry0.setText( Rec02.get3YunyuAiteCountry() );
	  txt03yunyuShouhin0.setText( Rec02.get3YunyuShouhin() );
	  txt03yunyuKingaku0.setLong( Rec02.get3YunyuKingaku() );
	
	  txt03yushutsuAiteCountry0.setText( Rec02.get3YushutsuAiteCountry() );
	  txt03yushutsuShouhin0.setText( Rec02.get3YushutsuShouhin() );
	  txt03yushutsuKingaku0.setLong( Rec02.get3YushutsuKingaku() );
	
	  // Only one radio can be selected, so the boolean chooses between the present and absent
	  // buttons.
	  if ( Rec02.m_4bouekigaiari ) {
	    Group04Kbn.setSelected( rad04Ari );
	  } else {
	    Group04Kbn.setSelected( rad04Nashi );
	  }

	  //貿易外取引区分（ビットフラグ）
	  chk04Tri_tesuryo.setSelected( Rec02.is4TorihikiKbnSelected( 1 ) );
	  chk04Tri_loyality.setSelected( Rec02.is4TorihikiKbnSelected( 2 ) );
	  chk04Tri_ekimu.setSelected( Rec02.is4TorihikiKbnSelected( 4 ) );
	  chk04Tri_kinsen.setSelected( Rec02.is4TorihikiKbnSelected( 16 ) );
	  chk04Tri_shouken.setSelected( Rec02.is4TorihikiKbnSelected( 8 ) );
	  chk04Tri_fudousan.setSelected( Rec02.is4TorihikiKbnSelected( 32 ) );
	  chk04Tri_sonota.setSelected( Rec02.is4TorihikiKbnSelected( 64 ) );

	  txt04torihikiSonota.setText( Rec02.m_4torihikiSonota );
    }

	  /**
	   * 確定前に入力状態のチェックを行います。<br>
	   * @return boolean	false:チェックエラー(確定は無効)	true:チェックOK
	   */
	private boolean finalCheck()
    {
	    // Reads the live text rather than Rec01.m_text, so a description typed but not yet
	    // confirmed is still checked.
	    String tmptext = areText.getText();
	    String outdatamsg = "";
	    int outcnt = 0;
	    // Null or blank text skips the line check (outcnt stays 0), but the text is still passed
	    // through trimText below.
	    if(( tmptext == null ) || ( CSjis.AcRightTrim( tmptext ).length() <= 0 ) )
	    {
	      //入力なし
	    }
	    else
	    {
	      // Example: text that splits into 10 lines of width 20 gives outcnt=10; since 10 > 8 the
	      // confirmation box is shown.
	      String[] lines = CHoujinGaikyoInfo.divideIntoLines( tmptext, areText_linesize );
	      outcnt = lines.length;
      	  
	      if ( outcnt > areText_pagesize ) {
	      //超過ラインあり	
	        areText.requestFocus();
	        // Any answer other than RTN_OK cancels the OK. NextCompo is set to areText so focus goes
	        // back to the text, and nothing is stored or closed. With answer RTN_OK the extra lines are
	        // cut off below and stored.
	        if( CMsgBox.show( this, 180, "（１）事業内容", CMsgBox.OKCANCEL ) != CMsgBox.RTN_OK ) {
	          //キャンセル
	          NextCompo = areText;
	          return false;
	        }
	      }
	    }
	    //超過分を切り捨てて格納する
	    Rec01.m_text = CHoujinGaikyoInfo.trimText( areText.getText(), areText_linesize, areText_pagesize );
	
	    // Reached for blank text, for text within 8 lines, and when the user accepts the
	    // truncation.
	    return true;
    }

    /**
     * 各ボタンの状況を制御します.<br>
     */
    protected void btnControl() 
    {
	//編集状態をみて確定ボタンを活性化
	btnOK.setEnabled( isModified() );
	// The menu's OK item is enabled exactly when the OK button is, after the button's state has
	// been set from isModified().
	meiKakutei.setEnabled( btnOK.isEnabled() );
	meiCopy.setEnabled( isCopyEnabled() );
	meiTrim.setEnabled( isCutEnabled() );
	meiPaste.setEnabled( isPasteEnabled() );

	// While Shift is held, F2 to F4 are disabled and the base class shows the alternate
	// function-key labels.
	if( IsShiftPressed )
	{
	  //ShiftKey押下状態時のFnキー無効
	  btnF2.setEnabled( false );	
	  btnF3.setEnabled( false );	
	  btnF4.setEnabled( false );
		
	  setBackSideFunctionVisible();
	}			
    }

  /**
   * チェックボックス・ラジオボタンの変更内容をレコードに反映します。
   * @param e SyreLiaEvent
   */
  protected void onChangedShori( SyreLiaEvent e ) 
  {
    // The event source picks which record field to update; each check box sets or clears its own
    // flag from its current selection.
    if ( e.Source == chk03Yunyu ) {
      Rec02.set3TradeKbn(1, chk03Yunyu.isSelected() );
    } else if ( e.Source == chk03Yushutsu ) {
      Rec02.set3TradeKbn(2, chk03Yushutsu.isSelected() );
    } else if ( e.Source == rad04Ari || e.Source == rad04Nashi ) {
      // Both radio buttons share one branch, because rad04Ari.isSelected() alone gives the boolean
      // for either click.
      Rec02.m_4bouekigaiari = rad04Ari.isSelected();
    } else if ( e.Source == chk04Tri_tesuryo ) {
      Rec02.set4TorihikiKbn(1, chk04Tri_tesuryo.isSelected() );
    } else if ( e.Source == chk04Tri_loyality ) {
      Rec02.set4TorihikiKbn(2, chk04Tri_loyality.isSelected() );
    } else if ( e.Source == chk04Tri_ekimu ) {
      Rec02.set4TorihikiKbn(4, chk04Tri_ekimu.isSelected() );
    } else if ( e.Source == chk04Tri_shouken ) {
      Rec02.set4TorihikiKbn(8, chk04Tri_shouken.isSelected() );
    } else if ( e.Source == chk04Tri_kinsen ) {
      Rec02.set4TorihikiKbn(16, chk04Tri_kinsen.isSelected() );
    } else if ( e.Source == chk04Tri_fudousan ) {
      Rec02.set4TorihikiKbn(32, chk04Tri_fudousan.isSelected() );
    } else if ( e.Source == chk04Tri_sonota ) {
      Rec02.set4TorihikiKbn(64, chk04Tri_sonota.isSelected() );
    }
    // Runs for every change event, even one whose source matched no branch, so OK becomes enabled
    // after any click on a check box or radio.
    setModified(true);
    btnControl();
  }

  /**
   * 入力確定した項目の値をレコードに反映します。
   * @param e SyreLiaEvent
   */
  protected void onConfirmShori( SyreLiaEvent e ) 
  {
        // The base confirm runs before the field is copied, and the whole form is redrawn at the
        // end so each control shows the stored, normalized value.
        super.onConfirmShori(e);
	  if ( e.Source == areText || e.Source == scpText ) {
	    // Passes -1 as the page limit, which finalCheck does not use; the 8-line limit is applied
	    // only in finalCheck.
	    Rec01.m_text = CHoujinGaikyoInfo.trimText( areText.getText(), areText_linesize, -1 );
	  } else if ( e.Source == txt01sousu ) {
			// The long from the field is cast to int; the field length of 3 keeps the value within
			// range.
			Rec02.m_1sousu = (int)txt01sousu.getLong();
	  } else if ( e.Source == txt01place ) {
			// Text fields are right-trimmed with CSjis.AcRightTrim before being stored, so
			// trailing blanks never reach the record.
			Rec02.m_1place = CSjis.AcRightTrim(txt01place.getText());
	  } else if ( e.Source == txt01kaigaisu ) {
			Rec02.m_1kaigaisu = (int)txt01kaigaisu.getLong();
	  } else if ( e.Source == txt01country ) {
			Rec02.m_1country = CSjis.AcRightTrim(txt01country.getText());
	  } else if ( e.Source == txt01jyugyoinsu ) {
			Rec02.m_1jyugyoinsu = (int)txt01jyugyoinsu.getLong();
	  } else if ( e.Source == txt02kaigaisu ) {
			Rec02.m_2kaigaisu = (int)txt02kaigaisu.getLong();
	  } else if ( e.Source == txt02country ) {
			Rec02.m_2country = CSjis.AcRightTrim(txt02country.getText());
	  } else if ( e.Source == txt02shushirt ) {
			// The ratio is stored as a double, with no cast, unlike the count fields.
			Rec02.m_2shushirt = txt02shushirt.getDouble();
	  } else if ( e.Source == txt03yunyuAiteCountry0 ) {
			Rec02.set3YunyuAiteCountry(CSjis.AcRightTrim(txt03yunyuAiteCountry0.getText()));
	  } else if ( e.Source == txt03yunyuShouhin0 ) {
			Rec02.set3YunyuShouhin(CSjis.AcRightTrim(txt03yunyuShouhin0.getText()));
	  } else if ( e.Source == txt03yunyuKingaku0 ) {
			Rec02.set3YunyuKingaku(txt03yunyuKingaku0.getLong());		
	  } else if ( e.Source == txt03yushutsuAiteCountry0 ) {
			Rec02.set3YushutsuAiteCountry(CSjis.AcRightTrim(txt03yushutsuAiteCountry0.getText()));
	  } else if ( e.Source == txt03yushutsuShouhin0 ) {
			Rec02.set3YushutsuShouhin(CSjis.AcRightTrim(txt03yushutsuShouhin0.getText()));
	  } else if ( e.Source == txt03yushutsuKingaku0 ) {
			Rec02.set3YushutsuKingaku(txt03yushutsuKingaku0.getLong());		
	  } else if ( e.Source == txt04torihikiSonota ) {
			Rec02.m_4torihikiSonota = CSjis.AcRightTrim(txt04torihikiSonota.getText());	
    }
		
    // Redraws every field from the records, which also puts trimmed text back into the control
    // that was just confirmed.
    dispContents(0);
  }

  /**
   * e.Sourceコンポーネントのアクションに応じた処理を行います.<br>
   * ＯＫ、閉じるボタンアクション時の処理を行います。<br>
   * @param e SyreLiaEvent
   */
  protected JComponent onEnteredShori( SyreLiaEvent e ) 
  {
    // OK and Close each run their handler, and then the base class processing runs for every
    // source, including these two.
    if ( e.Source == btnOK ) {
      btnOK_entered();
    } else if ( e.Source == btnCancel ) {
      btnCancel_entered();
    }

    return super.onEnteredShori( e );

  }

  /**
   * 次ブロック（または前ブロック）に移動します
   */
  private void moveBlock( boolean blockforward ) 
  {
        // Block table for F5/Shift+F5: each row starts with a block's panel, followed by its
        // components (section 1's text area; section 2's first and last fields), and
        // getNextBlockComponent resolves it against the current focus owner.
        Component[][] _historytarget = {
      	  {pnlFG01  , areText},   			//１事業内容
      	  {pnlFG02 , txt01sousu, txt04torihikiSonota },	//２支店
      	};

        JComponent _focuscomp = getCurrentCompo();
        JComponent _nextfocuscomp = getNextBlockComponent( _historytarget, blockforward, _focuscomp );
        // A null result leaves the focus where it is.
        if( _nextfocuscomp == null ) return;
        
        _nextfocuscomp.requestFocus();
    }

  /**
   * btnOK_enteredのメイン処理を行います.<br>
   */
  private void btnOK_entered() 
  {
    // Needed because F8 and the menu item call this method directly; since the button follows
    // isModified(), pressing F8 on an unchanged form does nothing.
    if ( !btnOK.isEnabled() ) {
      return;
    }
    
    //確定前入力チェック
    if(!finalCheck()) return;

    //データを格納個所に渡す。
    Block01.putRec( Rec01 );		
    // Both records are handed back before the window closes; when finalCheck fails, neither is
    // stored and the window stays open.
    Block02.putRec( Rec02 );

    //画面を閉じる
    this.dispose();
    }

  /**
   * btnCancel_enteredのメイン処理を行います
   */
  private void btnCancel_entered() 
  {
        // A false result from assureModify keeps the window open.
        if (!btnCancel.isEnabled()) return;
    
        if( !assureModify() ) return;
    
    //画面を閉じる
    this.dispose();
    }

    public void dispose() 
    {
        // Delegates entirely to the base class.
        super.dispose();
    }

	  /**
	   * キー押下時の処理を行います.<br>
	   * F12で閉じる、F8でOKの処理を行います.<br>
	   * @param e KeyEvent
	   */
  protected void this_keyPressed( KeyEvent e )
  {
    // The base key handling runs first, and only then are F12 (close) and F8 (OK) handled.
    super.this_keyPressed( e, 0, 0 );
  
    if ( e.getKeyCode() == KeyEvent.VK_F12 ) {
      btnCancel_entered();
      return;
    } else if ( e.getKeyCode() == KeyEvent.VK_F8 ) {
      btnOK_entered();
      return;
    }
  }

  //画面独自各メニューアクション////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////
	
  private void meiKakutei_actionPerformed( ActionEvent pEvt ) 
  {
      // The menu OK and Close items share the button handlers, so the enabled check, finalCheck
      // and assureModify all apply to them.
      btnOK_entered();
  }

  private void meiClose_actionPerformed( ActionEvent pEvt ) 
  {
      btnCancel_entered();
  }

  private void meiHelp_actionPerformed( ActionEvent pEvt ) 
  {
      // Shows help by calling the F1 handler with a null event.
      btnF1_actionPerformed( null );
  }

  private void meiVersion_actionPerformed( ActionEvent pEvt ) 
  {
	
  }

  private void meiCopy_actionPerformed( ActionEvent pEvt ) 
  {
	  // Menu copy, paste and cut each pass true to the inherited line routines.
	  lineCopy( true );
  }

  private void meiPaste_actionPerformed( ActionEvent pEvt ) 
  {
	  linePaste( true );
  }

  private void meiTrim_actionPerformed( ActionEvent pEvt ) 
  {
	  lineCut( true );
  }
  
  /** 
   * 当画面の取扱説明書オンラインヘルプのヘルプトピックIDを返します
   * @return HelpTopicID (当画面未設定の場合は対象行無し)
   */
  protected long getMyHelpTopic() {
    // -1 means this screen has no help topic.
    return -1;	//対象行無し
  }

    /**
     * <b>概要</b><br>
     * 当画面のウィンドウサイズの大きさを変更出来るか否かを返します
     * @return 大きさを変更可能にするには"true"を設定します
     */
    protected boolean isWidesize() {
	// Returns true for the base class.
	return true;
    }

    /**
	 * ウィンドウ表示時に事業内容へフォーカスを移します
	 */
	protected void this_windowOpened(WindowEvent e) 
	{
		// After the base open handling, focus goes to the business description, the first field in
		// section 1.
		super.this_windowOpened( e ); 
		areText.requestFocus();				
	}
    
}
