/*
 * Shows one blue-return special deduction record from a CBlueInfo and lets the user edit it. The
 * constructor keeps the CBlueInfo and builds the form. Each show() then loads the record from the
 * info's block and draws it through dispContents and displine. Radio changes and confirmed amounts
 * are written into that record at once, and the form is redrawn from it. OK (button, F8 or menu)
 * hands the record back to the block with putRec and closes the frame. Close (button, F12 or menu)
 * asks assureModify and closes without handing the record back.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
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
 * <p>タイトル: CBlueKessanCalcKoujoFrm</p>
 * <p>説明: 青色申告特別控除額の計算</p>
 */

public class CBlueKessanCalcKoujoFrm extends CmEntryFrm {
	private static final long serialVersionUID = 1L;
	
	/**
	 * This width applies only to txtFudosan. The other amount fields use the default constructor.
	 */
	private static int KETA_KINGAKU = 14;		//不動産所得金額の桁数
	

    //コンテントペイン（メインパネル）
    JPanel contentPane;
    
    //フィールドグループ（区分入力のため）
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    //フィールドグループサブ（パネルを作成するため）
    CFieldGroupSub pnlFGMain 	= new CFieldGroupSub(); 		//全体
    /**
     * Holds the 65 case's ⑧ and ⑨ rows. It is nested in pnlFGMain, so the coordinates of its
     * children are relative to this panel.
     */
    CFieldGroupSub pnlFGCase65  = new CFieldGroupSub();			//６５パネル
    CFieldGroupSub pnlFGCase10  = new CFieldGroupSub();			//１０パネル

    /**
     * Used for the window title in jbInit and, through getLabelTitle, for the title label in
     * setTitleLabels.
     */
    private static final String TITLE = "青色申告特別控除額の計算";		//プログラムのタイトル

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();

    //ヘルプメニュー
    JMenu menHelp = new JMenu();		//ヘルプ
    JMenuItem meiHelp = new JMenuItem();


    //ラベルなど
    JLabel lblFudosan1=new JLabel();					    //不動産所得１行目
    JLabel lblFudosan2=new JLabel();					    //不動産所得２行目
    JLabel lblShotoku1=new JLabel();					    //所得金額１行目
    JLabel lblShotoku2=new JLabel();					    //所得金額２行目
    JLabel lblCase65Tochu1=new JLabel();					//６５パネル中央１行目
    JLabel lblCase65Tochu2=new JLabel();					//６５パネル中央２行目
    JLabel lblCase65Koujo1=new JLabel();					//６５パネル控除１行目
    JLabel lblCase65Koujo2=new JLabel();					//６５パネル控除２行目
    JLabel lblCase10Tochu1=new JLabel();					//１０パネル中央１行目
    JLabel lblCase10Tochu2=new JLabel();					//１０パネル中央２行目
    JLabel lblCase10Koujo1=new JLabel();					//１０パネル控除１行目
    JLabel lblCase10Koujo2=new JLabel();					//１０パネル控除２行目
    JLabel lblNo6=new JLabel();                             //No6
    JLabel lblNo7=new JLabel();                             //NO7
    JLabel lblCase65No8=new JLabel();                       //No8（６５）
    JLabel lblCase65No9=new JLabel();                       //No9（６５）
    JLabel lblCase10No8=new JLabel();                       //No8（１０）
    JLabel lblCase10No9=new JLabel();                       //No9（１０）

    //ボタングループ
    CButtonGroup btngroup = new CButtonGroup();
    
    //所得金額用テキスト
    CAcKingakuText txtFudosan = new CAcKingakuText(KETA_KINGAKU);	//不動産所得金額
    /**
     * setFirststate makes this field non-editable, and displine fills it from m_kojomae. No
     * handler writes it back.
     */
    CAcKingakuText txtShotoku = new CAcKingakuText();			//青色申告特別控除前の所得金額（編集不可）
    
    //パネル単位の接続用ラジオボタンとテキスト
    
    //６５パネル
    CAcRadioButton  radCase65 	 = new CAcRadioButton();		//ラジオ６５
    /**
     * Never editable. When the 65 case is selected, displine fills it from m_step65. Otherwise it
     * shows 0.
     */
    CAcKingakuText  txtCase65Tochu = new CAcKingakuText();		//⑧
    /**
     * Editable only while radCase65 is selected (see setEditabletxtCase). A confirmed value is
     * stored with setKojo65.
     */
    CAcKingakuText  txtCase65Koujo = new CAcKingakuText();		//⑨
    //１０パネル
    CAcRadioButton   radCase10	 = new CAcRadioButton();		//ラジオ１０
    /**
     * Never editable. It shows m_step10 only when the 10 case is selected and 0 otherwise.
     */
    CAcKingakuText   txtCase10Tochu = new CAcKingakuText();		//⑧
    /**
     * Editable only while radCase10 is selected. A confirmed value is stored with setKojo10.
     */
    CAcKingakuText   txtCase10Koujo = new CAcKingakuText();		//⑨

    //ボタン
    CAcButton btnOK = new CAcButton();
    /**
     * Leads to btnCancel_entered, the same path as F12 and the close menu item.
     */
    CAcButton btnCancel 		= new CAcButton();    
    
    
    //内部テーブル（青色申告特別控除レコード）
    CBlueInfo BlueInfo = null;
    /**
     * Stays null until setFirststate fetches it from BlueInfo on show(). btnOK_entered hands the
     * edited record back to it.
     */
    CBlueInfo.CTokubetsuKojoBlock Block = null; 		//ブロック（表示用）
    /**
     * The record is edited in place by onChangedShori and onConfirmShori. It is null before
     * show(), so those handlers and displine depend on show() having run first.
     */
    CBlueInfo.CTokubetsuKojoBlock.CTokubetsuKojoRec TokubetsuKojoRec = null;	//レコード
    

    /**
     * コンストラクター
     */
    public CBlueKessanCalcKoujoFrm(CBlueInfo SrcInfo,CResizer resizer) throws CAcInstanceException {
        // Window events must be enabled here so the inherited processWindowEvent receives
        // WINDOW_CLOSING even though no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        //情報保管
        BlueInfo = SrcInfo;				//入力情報
        
        
        // Order matters: the components are built first, then the field group is set up over them,
        // then the frame is resized.
        try {
            // Builds every component and registers the listeners, which addListeners does as its
            // last step.
            jbInit();
            pnlFG.setup();
            resizeFrm(this,resizer);
        } catch (CAcException err) {
            // Only CAcException reaches the caller, wrapped in CAcInstanceException; any other
            // exception is printed and the constructor still returns normally.
            throw new CAcInstanceException(err);
        } catch (Exception err) {
            // Because the exception is swallowed here, the caller can receive a frame that is only
            // partly built.
            err.printStackTrace();
        }
    }


    //コンポーネント初期化
    @Override
    public void jbInit() throws Exception {
    	// The null layout means every component is placed only by its own setBounds, in its
    	// parent's coordinates.
    	contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        // The fixed 800x600 size and setResizable(false) keep the absolute bounds below valid.
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle(TITLE);

        // pnlFG covers the content pane and is the field group that setup() and setEntryFrmItems
        // work on.
        pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        
        //フィールドグループサブ
        pnlFGMain.setOpaque(true);
        pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
        // Every label, text field, radio and button below that is added to pnlFGMain is positioned
        // relative to this origin (4, 40).
        pnlFGMain.setBounds(4, 40, 785, 440);
        pnlFGMain.setLayout(null);
        pnlFGMain.setBorder(BorderFactory.createEtchedBorder());
        pnlFGCase65.setOpaque(true);
        pnlFGCase65.setBackground(CAcConstantMst.COLOR_PNL1);
        // The 65 panel spans y 140 to 245 inside pnlFGMain and the 10 panel spans y 280 to 385.
        // The OK and close buttons sit below both at y 405.
        pnlFGCase65.setBounds(10,140,571,105);
        pnlFGCase65.setLayout(null);
        pnlFGCase65.setBorder(BorderFactory.createEtchedBorder());
        pnlFGCase10.setOpaque(true);
        pnlFGCase10.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGCase10.setBounds(10, 280, 571, 105);
        pnlFGCase10.setLayout(null);
        pnlFGCase10.setBorder(BorderFactory.createEtchedBorder());
        // With this set, the focused field's input verifier runs before OK takes focus.
        btnOK.setVerifyInputWhenFocusTarget(true);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGMain, null);
        pnlFGMain.add(pnlFGCase65, null);
        pnlFGMain.add(pnlFGCase10, null);
        pnlFGMain.setLayout(null);
        pnlFG.setBodyInterval(20);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("OK（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // The menu OK goes through btnOK_entered, so it is subject to the same enabled check as
        // the button and F8.
        meiKaishi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        // The close item shares the btnCancel_entered path, including the assureModify prompt.
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C calls the inherited lineCopy(true). btnControl enables this item only when
        // isCopyEnabled allows it.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        // Ctrl+X calls the inherited lineCut(true).
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        // Ctrl+V calls the inherited linePaste(true).
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        // Help is delegated to the inherited F1 handler, called with a null event.
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        
        //２行目ラベル用フォント
        Font FONTGOTHIC = new Font("Monospaced",Font.PLAIN, 12);

        //ラベルなど
        lblFudosan1.setText("本年分の不動産所得の金額");
        lblFudosan1.setOpaque(false);
        lblFudosan1.setFont(CAcConstant.FONT_CHAR);
        lblFudosan1.setBounds(new Rectangle(20, 10, 387, 20));
        lblFudosan1.setHorizontalAlignment(SwingConstants.LEFT);
        lblFudosan1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblFudosan2.setText("(青色申告特別控除額を差し引く前の金額)");
        lblFudosan2.setOpaque(false);
        lblFudosan2.setFont(FONTGOTHIC);
        lblFudosan2.setBounds(new Rectangle(20, 25, 439, 20));
        lblFudosan2.setHorizontalAlignment(SwingConstants.LEFT);
        lblFudosan2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        lblShotoku1.setText("青色申告特別控除前の所得金額");
        lblShotoku1.setOpaque(false);
        lblShotoku1.setFont(CAcConstant.FONT_CHAR);
        lblShotoku1.setBounds(new Rectangle(20, 65, 387, 20));
        lblShotoku1.setHorizontalAlignment(SwingConstants.LEFT);
        lblShotoku1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblShotoku2.setOpaque(false);
        lblShotoku2.setFont(FONTGOTHIC);
        lblShotoku2.setBounds(new Rectangle(20, 80, 439, 20));
        lblShotoku2.setHorizontalAlignment(SwingConstants.LEFT);
        lblShotoku2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        // ******************************** パネル6５ ********************************
        radCase65.setText("65万円の青色申告特別控除を受ける場合");
        radCase65.setOpaque(false);
        radCase65.setFont(CAcConstant.FONT_CHAR);
        // Each radio sits in pnlFGMain 20 px above its panel. 120 + 20 = 140 is where pnlFGCase65
        // starts, and 260 + 20 = 280 is where pnlFGCase10 starts.
        radCase65.setBounds(new Rectangle(10, 120, 250, 20));
        radCase65.setHorizontalAlignment(SwingConstants.LEFT);
        radCase65.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        // The caption describes ⑧ as the smaller of 650,000 yen and ⑥. This frame does not compute
        // it, though: it shows m_step65 from the record. By the caption, ⑥ = 500,000 would give ⑧
        // = 500,000.
        lblCase65Tochu1.setText("65万円と⑥のいずれか少ない方の金額");
        lblCase65Tochu1.setOpaque(false);
        lblCase65Tochu1.setFont(CAcConstant.FONT_CHAR);
        lblCase65Tochu1.setBounds(new Rectangle(10, 10, 412, 20));
        lblCase65Tochu1.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65Tochu1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblCase65Tochu2.setText("(不動産所得から差し引かれる青色申告特別控除額です。)");
        lblCase65Tochu2.setOpaque(false);
        lblCase65Tochu2.setFont(FONTGOTHIC);
        lblCase65Tochu2.setBounds(new Rectangle(10, 25, 412, 20));
        lblCase65Tochu2.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65Tochu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        lblCase65Koujo1.setText("青色申告特別控除額");
        lblCase65Koujo1.setOpaque(false);
        lblCase65Koujo1.setFont(CAcConstant.FONT_CHAR);
        lblCase65Koujo1.setBounds(new Rectangle(10, 60, 412, 20));
        lblCase65Koujo1.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65Koujo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        // By this caption, ⑨ is the smaller of (650,000 − ⑧) and ⑦. With ⑧ = 500,000 and ⑦ =
        // 800,000, that is 150,000. The field itself shows and stores whatever the record holds.
        lblCase65Koujo2.setText("(「65万円 - ⑧」と⑦のいずれか少ないほうの金額)");
        lblCase65Koujo2.setOpaque(false);
        lblCase65Koujo2.setFont(FONTGOTHIC);
        lblCase65Koujo2.setBounds(new Rectangle(10, 75, 412, 20));
        lblCase65Koujo2.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65Koujo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        // ******************************** パネル１０********************************
        radCase10.setText("上記以外の場合");
        radCase10.setOpaque(false);
        radCase10.setFont(CAcConstant.FONT_CHAR);
        radCase10.setBounds(new Rectangle(10, 260, 200, 20));
        radCase10.setHorizontalAlignment(SwingConstants.LEFT);
        radCase10.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        // The same layout as the 65 panel, with a 100,000 yen ceiling. By the caption, ⑥ = 500,000
        // gives ⑧ = 100,000.
        lblCase10Tochu1.setText("10万円と⑥のいずれか少ない方の金額");
        lblCase10Tochu1.setOpaque(false);
        lblCase10Tochu1.setFont(CAcConstant.FONT_CHAR);
        lblCase10Tochu1.setBounds(new Rectangle(10, 10, 412, 20));
        lblCase10Tochu1.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10Tochu1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblCase10Tochu2.setText("(不動産所得から差し引かれる青色申告特別控除額です。)");
        lblCase10Tochu2.setOpaque(false);
        lblCase10Tochu2.setFont(FONTGOTHIC);
        lblCase10Tochu2.setBounds(new Rectangle(10, 25, 412, 20));
        lblCase10Tochu2.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10Tochu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblCase10Koujo1.setText("青色申告特別控除額");
        lblCase10Koujo1.setOpaque(false);
        lblCase10Koujo1.setFont(CAcConstant.FONT_CHAR);
        lblCase10Koujo1.setBounds(new Rectangle(10, 60, 412, 20));
        lblCase10Koujo1.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10Koujo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        // By this caption, with ⑧ = 100,000 and ⑦ = 800,000, ⑨ would be min(0, 800,000) = 0.
        lblCase10Koujo2.setText("(「10万円 - ⑧」と⑦のいずれか少ないほうの金額)");
        lblCase10Koujo2.setOpaque(false);
        lblCase10Koujo2.setFont(FONTGOTHIC);
        lblCase10Koujo2.setBounds(new Rectangle(10, 75, 412, 20));
        lblCase10Koujo2.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10Koujo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblNo6.setText("⑥");
        lblNo6.setOpaque(false);
        lblNo6.setFont(CAcConstant.FONT_CHAR);
        // x 450 places ⑥ just left of txtFudosan at x 470, so ⑥ marks the property-income amount.
        // ⑦ at y 65 marks txtShotoku.
        lblNo6.setBounds(new Rectangle(450, 10, 19, 20));
        lblNo6.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblNo7.setText("⑦");
        lblNo7.setOpaque(false);
        lblNo7.setFont(CAcConstant.FONT_CHAR);
        lblNo7.setBounds(new Rectangle(450, 65, 19, 20));
        lblNo7.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblCase65No8.setText("⑧");
        lblCase65No8.setOpaque(false);
        lblCase65No8.setFont(CAcConstant.FONT_CHAR);
        // The panels sit at x 10, so x 440 inside a panel is 450 in pnlFGMain. This lines ⑧ and ⑨
        // up with ⑥ and ⑦.
        lblCase65No8.setBounds(new Rectangle(440, 10, 19, 20));
        lblCase65No8.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65No8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblCase65No9.setText("⑨");
        lblCase65No9.setOpaque(false);
        lblCase65No9.setFont(CAcConstant.FONT_CHAR);
        lblCase65No9.setBounds(new Rectangle(440, 60, 19, 20));
        lblCase65No9.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase65No9.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblCase10No8.setText("⑧");
        lblCase10No8.setOpaque(false);
        lblCase10No8.setFont(CAcConstant.FONT_CHAR);
        lblCase10No8.setBounds(new Rectangle(440, 10, 19, 20));
        lblCase10No8.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10No8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblCase10No9.setText("⑨");
        lblCase10No9.setOpaque(false);
        lblCase10No9.setFont(CAcConstant.FONT_CHAR);
        lblCase10No9.setBounds(new Rectangle(440, 60, 19, 20));
        lblCase10No9.setHorizontalAlignment(SwingConstants.LEFT);
        lblCase10No9.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        
        // テキストフィールド
        txtFudosan.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosan.setFont(CAcConstant.FONT_NUM);
        
        // The only editable field in pnlFGMain. Its 14-digit width comes from KETA_KINGAKU.
        txtFudosan.setBounds(new Rectangle(470, 10, 91, 20));
        
        txtShotoku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShotoku.setFont(CAcConstant.FONT_NUM);
        txtShotoku.setBounds(new Rectangle(470, 65, 91, 20)); 
        // This foreground colour is used on the fields that setFirststate makes non-editable:
        // txtShotoku and both ⑧ fields. The editable ones keep the default colour.
        txtShotoku.setForeground(CAcConstant.COLOR_RMODECHAR);

        txtCase65Tochu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCase65Tochu.setFont(CAcConstant.FONT_NUM);
        // 460 inside the panel plus the panel's 10 gives 470, the same column as txtFudosan and
        // txtShotoku.
        txtCase65Tochu.setBounds(new Rectangle(460, 10, 91, 20));
        txtCase65Tochu.setForeground(CAcConstant.COLOR_RMODECHAR);
        
        txtCase65Koujo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCase65Koujo.setFont(CAcConstant.FONT_NUM);
        txtCase65Koujo.setBounds(new Rectangle(460, 60, 91, 20));
        
        txtCase10Tochu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCase10Tochu.setFont(CAcConstant.FONT_NUM);
        txtCase10Tochu.setBounds(new Rectangle(460, 10, 91, 20));
        txtCase10Tochu.setForeground(CAcConstant.COLOR_RMODECHAR);
        
        txtCase10Koujo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCase10Koujo.setFont(CAcConstant.FONT_NUM);
        txtCase10Koujo.setBounds(new Rectangle(460, 60, 91, 20));
        
        //ボタン
        btnOK.setText("OK (F8)");
        // In pnlFGMain coordinates this is just below the 10 panel, which ends at y 385, and right
        // of the panels, which end at x 581.
        btnOK.setBounds(new Rectangle(527, 405, 102, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
        
        btnCancel.setText("閉じる (F12)");
        btnCancel.setBounds(new Rectangle(651, 405, 102, 26));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        // Narrower side margins give the longer close caption more room within the same 102 px
        // width.
        btnCancel.setMargin(new Insets(2, 4, 2, 4));
        

        //接続
        pnlFGMain.add(lblFudosan1,null);
        pnlFGMain.add(lblFudosan2, null);
        pnlFGMain.add(lblShotoku1, null);
        pnlFGMain.add(lblShotoku2, null);
        pnlFGMain.add(lblNo6, null);
        pnlFGMain.add(lblNo7, null);

        pnlFGCase65.add(lblCase65Tochu1, null);
        pnlFGCase65.add(lblCase65Tochu2, null);
        pnlFGCase65.add(lblCase65Koujo1, null);
        pnlFGCase65.add(lblCase65Koujo2, null);
        pnlFGCase65.add(lblCase65No8,null);
        pnlFGCase65.add(lblCase65No9, null);

        pnlFGCase10.add(lblCase10Tochu1, null);
        pnlFGCase10.add(lblCase10Tochu2, null);
        pnlFGCase10.add(lblCase10Koujo1, null);
        pnlFGCase10.add(lblCase10Koujo2, null);
        pnlFGCase10.add(lblCase10No8,null);
        pnlFGCase10.add(lblCase10No9, null);
        
        // The amount and radio controls go into pnlFGMain, and the ⑧ and ⑨ fields go into their
        // case panels. That placement is why the panel fields use x 460 rather than 470.
        pnlFGMain.add(txtFudosan,null);
        pnlFGMain.add(txtShotoku, null);
        pnlFGMain.add(radCase65,null);
        pnlFGCase65.add(txtCase65Tochu, null);
        pnlFGCase65.add(txtCase65Koujo, null);
        pnlFGMain.add(radCase10,null);
        pnlFGCase10.add(txtCase10Tochu, null);
        pnlFGCase10.add(txtCase10Koujo, null);
        pnlFGMain.add(btnOK,null);
        pnlFGMain.add(btnCancel,null);
        // The 65 case starts selected. displine then sets the radio from the record's m_use65.
        btngroup.add(radCase65,true);
        btngroup.add(radCase10,false);
        
        
        // Only the file and edit menus are placed on the bar.
        setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        
        this.setEntryFrmItems(pnlFG, 0, 0, null, null);

        //リスナー追加（最後に行う）
        addListeners();
    }

    //------------------------------------------------------------------------------
    /**
     * タイトルラベルをセットします。
     *  @param  なし
     *  @return なし
     */
    protected void setTitleLabels() {

        //タイトルラベル
        lblTitle.setText(this.getLabelTitle(TITLE));

        //親クラスの同メソッドを呼ぶ
        super.setTitleLabels();
        
        //用紙設定
        this.setMstFrame();
    }

    /**
     * Sets up the first display. The steps run in a fixed order: the flag is cleared, the record
     * is loaded, the record is shown, the edit state is set from the radio the record selected,
     * and then the buttons are updated.
     */
    private void setFirststate() {
    	//書き換わる部分は編集不可にして、こっちから書き換える
        txtCase65Tochu.setAcEditable(false);	//６５ブロック
        txtCase10Tochu.setAcEditable(false);	//１０ブロック
        txtShotoku.setAcEditable(false);		//青色申告前所得金額

        //修正フラグ
        this.setModified(false);
        
        //表示中
        IsHyoji = true;
        
        //定型行処理
        Block  = BlueInfo.getTokubetsuKojo();
        // From here on, the form reads and writes this record object. The block gets it back only
        // through putRec on OK.
        TokubetsuKojoRec = Block.getRec();				//レコードを取得
        
        
        //画面表示
        this.dispContents(0);
        
        //表示して編集可不可設定
        setEditabletxtCase();
        
        //ボタン
        this.btnControl();
    }
    
    //**************************************************************************************************************
    //  ファンクションキーの表示設定
    //**************************************************************************************************************
    @Override
    protected void setFunctionButton() {
        // Enables every function key from F1 to F12 except F10, then lets the parent finish the
        // setup.
        this.setEnabledFunctionButton(btnF1);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF4);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF7);
        this.setEnabledFunctionButton(btnF8);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF11);
        this.setEnabledFunctionButton(btnF12);
        super.setFunctionButton();
    }

    @Override
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // These field-group markers are reset after the parent's own setup, so the parent's values
        // for them are replaced.
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    @Override
    public void show() {
        // The record is loaded and shown only after super.show(), and it is loaded again on every
        // show() call. BlueInfo from the constructor must be non-null by then.
        super.show();
        setFirststate();
    }




    //**************************************************************************************************************
    //  必須チェック（最終チェック）
    //**************************************************************************************************************
    private boolean finalCheck() {
        
        
        return true;
    }

    //**************************************************************************************************************
    //  ボタンのEnabled制御
    //**************************************************************************************************************
    @Override
    protected void btnControl() {
        // OK is enabled only while the form is modified. Since btnOK_entered returns early when OK
        // is disabled, F8 and the menu OK do nothing on an unchanged form.
        btnOK.setEnabled(this.isModified());
        // The menu OK mirrors the button, so both are enabled or disabled together.
        meiKaishi.setEnabled(btnOK.isEnabled());

        meiCopy.setEnabled(this.isCopyEnabled());			//コピー可の時だけコピーできる
        meiTrim.setEnabled(this.isCutEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());

        //SHIFT押下時のファンクションキーの割り当て制御
        if (IsShiftPressed) {
            // With Shift held, F2 to F4 act as copy, cut and paste, and they follow the enabled
            // state of those menu items.
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
    }
    
    //**************************************************************************************************************
    //  項目ブロックの画面表示
    //**************************************************************************************************************
    
    /**
     * 画面表示の作成
     * @param topIndex:状態
     */
    protected void dispContents(int topIndex) {
    	// topIndex is ignored, because the form shows a single record and always redraws all of
    	// it.
    	displine(); 
    }
    
    
    /**************************************************************************************************************
     * インデックス単位の表示
     **************************************************************************************************************/
    private void displine() {
    	//１－２行
    	txtFudosan.setLong(TokubetsuKojoRec.m_fudosan);
    	//３－４行
    	txtShotoku.setLong(TokubetsuKojoRec.m_kojomae);
    	
    	// Only the selected case shows record values. The other case's two fields always show 0,
    	// whatever the record holds for it.
    	if(TokubetsuKojoRec.m_use65) {
    		// Selecting through the group keeps only one radio on. For example, a record with
    		// m_use65 false selects radCase10.
    		btngroup.setSelected(radCase65);
    		txtCase65Tochu.setLong(TokubetsuKojoRec.m_step65);
    		txtCase65Koujo.setLong(TokubetsuKojoRec.m_kojo65);
    		txtCase10Tochu.setLong(0);
    		txtCase10Koujo.setLong(0);
    	}else {
    		btngroup.setSelected(radCase10);
    		txtCase65Tochu.setLong(0);
    		txtCase65Koujo.setLong(0);
    		txtCase10Tochu.setLong(TokubetsuKojoRec.m_step10);
    		txtCase10Koujo.setLong(TokubetsuKojoRec.m_kojo10);
    	}
    }
    
    //******************************************************************************************************************
    //  選択変更時の処理
    //******************************************************************************************************************
    //ラジオボタン用
    @Override
    protected void onChangedShori(SyreLiaEvent e) {
    	// Sources are compared by identity, so only these two radio instances count as a choice
    	// change.
    	if(e.Source == radCase65 || e.Source == radCase10 ) {			//ラジオ選択単位
    		
    		// The choice is written to the record before dispContents. Otherwise displine would
    		// read the old m_use65 and switch the radio back.
    		TokubetsuKojoRec.setUse65(radCase65.isSelected());	//選択内容をセット

    		setEditabletxtCase();			//編集不可・可設定
        	dispContents(0);		//区分クリックでの処理
    	}
        // Any change event marks the form modified, not only a radio change.
        setModified(true);
        btnControl();
    }
    //******************************************************************************************************************
    //  項目確定時の処理    
    //******************************************************************************************************************
    @Override
    protected void onConfirmShori(SyreLiaEvent e) {
    	super.onConfirmShori(e);
        // Only these three fields are written back to the record. txtShotoku and the two ⑧ fields
        // are read-only here.
        if(e.Source == txtFudosan) {
        	// Reads the amount from the field with getLong and stores it through the record's
        	// setter. The redraw below then shows what the record holds.
        	TokubetsuKojoRec.setFudosan(txtFudosan.getLong());			//入力金額を保存
        }else if(e.Source ==txtCase65Koujo) {
        	TokubetsuKojoRec.setKojo65(txtCase65Koujo.getLong());
        }else if(e.Source ==txtCase10Koujo) {
        	TokubetsuKojoRec.setKojo10(txtCase10Koujo.getLong());
        }
        // Every field is redrawn from the record, so the fields show the record's values after
        // each confirm.
        dispContents(0);
    }

//------------------------------------------------------------------------------
    /**
     * コンポーネントにEnteredリスナーが登録されている場合に処理されるメソッドです。
     *  @param  e SyreLiaEvent SyreLiaEventクラスのインスタンス
     *  @return JComponent 次フォーカセットコンポーネント
     */
    //ボタン設定
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // After the OK or close handling, the parent still decides which component gets focus
        // next.
        if ((e.Source == btnOK)) {
            btnOK_entered();
        } else if (e.Source == btnCancel) {
            btnCancel_entered();
        }

        return super.onEnteredShori(e);

    }

    
//**************************************************************************************************************
//  確定ボタン実行時の処理
//**************************************************************************************************************
    private void btnOK_entered() {
        // Returns when OK is disabled, meaning nothing was modified. finalCheck currently always
        // passes.
        if (btnOK.isEnabled() == false) return;
        if (finalCheck() == false) return;
        
        // This is the only path that copies the edited record back into the block. Every close
        // path disposes without it.
        Block.putRec(TokubetsuKojoRec);		//内部ブロックに内容を移す
        // Disposing right after putRec means the block already holds the edits once the frame is
        // gone.
        this.dispose();
    }

//**************************************************************************************************************
//  キャンセルボタン実行時の処理
//**************************************************************************************************************
    private void btnCancel_entered() {
        // The close path can be cancelled only by assureModify. A disabled close button ignores
        // the request entirely.
        if (btnCancel.isEnabled() == false) return;
        // If assureModify returns false, the frame stays open.
        if (assureModify() == false) return;
        this.dispose();
    }
    
    /**
     * Delegates to the parent's dispose. The OK and close paths both end here.
     */
    public void dispose() {
        super.dispose();
    }
    
    //入力テキスト制御
    private void setEditabletxtCase() {
    	// For example, when the 10 radio is selected, txtCase10Koujo becomes editable and
    	// txtCase65Koujo read-only. The ⑧ fields stay read-only either way, as set in
    	// setFirststate.
    	boolean Case10 = radCase10.isSelected();
    	txtCase10Koujo.setAcEditable(Case10);
    	txtCase65Koujo.setAcEditable(!Case10);
    }
    
    /**
     * キー押下イベントの処理（Function Key処理を行う）
     *   F8:OK
     *   F12:閉じる
     *  @param   e KeyEvent KeyEventクラスキー押下イベント
     *  @return  なし
     */
    protected void this_keyPressed(KeyEvent e) {
    	// The parent handles the key first. F12 and F8 then run the same methods as the close and
    	// OK buttons.
    	super.this_keyPressed(e, 0, 0);
        //F12“閉じる”キー
        if (e.getKeyCode() == KeyEvent.VK_F12) {
            // The return means F12 never reaches the F8 check below.
            btnCancel_entered();
            return;
        }
        //登録（データ保存）
        if(e.getKeyCode() == KeyEvent.VK_F8) {
            // F8 goes through btnOK_entered, so it does nothing while the form is unmodified.
            btnOK_entered();
            return;
        } 
    }
    

    ///=======================================================================

    /**
     * メニュー選択時の処理
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
        // The menu OK and F8 share btnOK_entered and its enabled check.
        btnOK_entered();
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        // The menu close and F12 share btnCancel_entered.
        btnCancel_entered();
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        // Passes null because the F1 handler is called directly here, not from a real event.
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    	//未使用
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        // The true argument is passed through to the inherited lineCopy. Paste and cut below
        // follow the same pattern.
        lineCopy(true);
    }


    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }


    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * ヘルプトピックの取得
     * @return long
     */
    protected long getMyHelpTopic(){
        // Returns -1 to the parent as this frame's help topic value.
        return -1;
    }

	/**
	 * ワイドサイズかどうかを返します。
	 * @return boolean
	 */
	protected boolean isWidesize() {
		// Tells the parent that this frame is not the wide size.
		return false;
	}
}
