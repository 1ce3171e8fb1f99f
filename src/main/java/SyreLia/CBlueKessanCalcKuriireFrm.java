/*
 * Edits one bad-debt allowance record in a fixed-size 800×600 entry window and hands it back to
 * the block it came from. The constructor builds and nests the panels, labels, amount fields and
 * menus, then sets up the field group. The record is loaded only when `show()` runs
 * `setFirststate()`. Each confirmed field is written into the record through its setter, and the
 * whole record is then redisplayed. OK stores the record with `putRec` and closes the window;
 * close runs `assureModify()` first, and the menus and F8/F12 route to the same two handlers.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcNumberText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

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
 *
 *      確定申告用帳票の出力プログラム
 *          -- 貸倒引当金繰入額の計算 --
 *
 */
public class CBlueKessanCalcKuriireFrm extends CmEntryFrm {
    private static final long serialVersionUID = 1L;
//  メンバ変数
    private static int KETA_KINGAKU = 14;
	JPanel contentPane;
    /**
     * Root field group holding every input of the window. `jbInit()` registers it through
     * `setEntryFrmItems`, and the constructor calls `setup()` on it only after `jbInit()` has
     * added all children.
     */
    CFieldGroupEntry	pnlFG 			= new CFieldGroupEntry();
    CFieldGroupSub		pnlFGMain 		= new CFieldGroupSub();
    CFieldGroupSub		pnlFGIkkatsu 	= new CFieldGroupSub();

    private static final String TITLE = "貸倒引当金繰入額の計算";
    JMenuBar jMenuBar1 			= new JMenuBar();
    JMenu menFile 				= new JMenu();
    JMenuItem meiKaishi 		= new JMenuItem();
    JMenuItem meiClose 			= new JMenuItem();
    JMenu menEdit 				= new JMenu();
    JMenuItem meiCopy 			= new JMenuItem();
    JMenuItem meiTrim 			= new JMenuItem();
    JMenuItem meiPaste 			= new JMenuItem();
    JMenu menHelp 				= new JMenu();
    JMenuItem meiHelp 			= new JMenuItem();

    JLabel lblKobetsu1 			= new JLabel();             //  個別評価による本年分繰入額
    JLabel lblKobetsu2 			= new JLabel();             //  断り書き

    JLabel lblIkkatsu 			= new JLabel();             //  一括評価による本年分繰入額

    JLabel lblIkkatsuKashi1		= new JLabel();             //  　　年末における一括評価による貸倒引当
    JLabel lblIkkatsuKashi2		= new JLabel();             //  　　金の繰入れの対象となる貸金の合計額
    JLabel lblIkkatsuGendo 		= new JLabel();             //  　　本年分繰入限度額(②×5.5% (金融業は3.3%))
    JLabel lblIkkatsuKuri 		= new JLabel();             //  　　本年分繰入額

    JLabel lblKuri 				= new JLabel();             //  貸倒引当金繰入額(①＋④)

    JLabel lblNo1 				= new JLabel();             //  ①
    JLabel lblNo2 				= new JLabel();             //  ②
    JLabel lblNo3 				= new JLabel();             //  ③
    JLabel lblNo4 				= new JLabel();             //  ④
    JLabel lblNo5 				= new JLabel();             //  ⑤
    JLabel lblNo6 				= new JLabel();             //  %

    JLabel lblZaimuKingaku 		= new JLabel();     //  財務金額(参考)

    CAcKingakuText txtKobetsu 		= new CAcKingakuText(KETA_KINGAKU);     // ①個別評価による本年分繰入額
    CAcKingakuText txtIkkatsuKashi 	= new CAcKingakuText(KETA_KINGAKU);     // ②一括評価による貸倒引当金の繰入れの対象となる貸金の合計額
    /**
     * Rate field, read and written as a double, unlike the amount fields, which use long values.
     */
    CAcNumberText  txtIkkatsuGendoritsu = new CAcNumberText(3,2);           // 繰入限度率(%)
    /**
     * Display-only: `setFirststate()` turns editing off, and `onConfirmShori` never writes it back
     * to the record.
     */
    CAcKingakuText txtIkkatsuGendo 	= new CAcKingakuText();     // ③本年分繰入限度額(算出)
    CAcKingakuText txtIkkatsuKuri 	= new CAcKingakuText(KETA_KINGAKU);     // ④一括評価による本年分繰入額
    /**
     * Display-only total; its branch in `onConfirmShori` is empty, so a value typed here never
     * reaches the record.
     */
    CAcKingakuText txtKuri 			= new CAcKingakuText();     // ⑤貸倒引当金繰入額(算出)

    CAcButton btnOK 			= new CAcButton();          // ＯＫボタン
    CAcButton btnCancel 		= new CAcButton();          // [閉じる]ボタン

    /**
     * Supplied by the constructor; `setFirststate()` dereferences it, so it must be non-null
     * before the window is shown.
     */
    CBlueInfo BlueInfo = null;                           // 確定申告用帳票情報ブロック
    /**
     * Both stay null until `show()` runs `setFirststate()`. `displine`, `onConfirmShori` and the
     * OK path all dereference them, so none of these may run earlier.
     */
    CBlueInfo.CKashidaoreBlock Block = null;
    CBlueInfo.CKashidaoreBlock.CKashidaoreRec KashidaoreRec = null; // 貸倒引当金レコード

    /**
     * Any `CAcException` from layout or field-group setup is rethrown as `CAcInstanceException`.
     * Any other exception is only printed, and the constructor then returns normally.
     */
    public CBlueKessanCalcKuriireFrm(CBlueInfo xBlueInfo,CResizer xRe) throws CAcInstanceException {
    //ウィンドウイベントを可能にする
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    //帳票情報を取得
        BlueInfo = xBlueInfo;
        try
        {
//			  画面部品の構成
            jbInit();
//          FieldGroupを初期化
            pnlFG.setup();
			// Runs after `setup()`, so the resizer sees the finished component tree.
			resizeFrm(this,xRe);
        }
        catch(CAcException ex)
        {
            throw new CAcInstanceException(ex);
        }
        catch(Exception e) { e.printStackTrace(); }
    }

//  クライアント領域を設定
    public void jbInit() throws Exception {
    	contentPane = (JPanel) this.getContentPane();
    	// With a null layout, every child is placed by the absolute `setBounds` rectangles below;
    	// a rectangle left unset would leave that component at zero size.
    	contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle( TITLE );
        pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMain.setOpaque(true);
        pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
        // The group panels are nested, and each child's bounds are relative to its own parent. For
        // example, `pnlFGIkkatsu` starts at x=10 inside `pnlFGMain`, so its field at x=460 lines
        // up with `txtKobetsu` at x=470 in the main panel.
        pnlFGMain.setBounds(new Rectangle(4, 40, 785, 446));
        pnlFGMain.setLayout(null);
        pnlFGMain.setBorder(BorderFactory.createEtchedBorder());
        pnlFGIkkatsu.setOpaque(true);
        pnlFGIkkatsu.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGIkkatsu.setBounds(new Rectangle(10, 100, 571, 172));
        pnlFGIkkatsu.setLayout(null);
        pnlFGIkkatsu.setBorder(BorderFactory.createEtchedBorder());
        lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder text only; `displine()` replaces it with the figure read from the block.
        lblZaimuKingaku.setText("(0)");
        lblZaimuKingaku.setBounds(new Rectangle(583, 300, 167, 20));
        lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingaku.setOpaque(false);
        btnOK.setText("OK (F8)");
        btnOK.setBounds(new Rectangle(534, 405, 102, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setText("閉じる (F12)");
        btnCancel.setBounds(new Rectangle(658, 405, 102, 26));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setMargin(new Insets(2, 4, 2, 4));
        // Builds the nesting order pnlFG → pnlFGMain → pnlFGIkkatsu, which the relative
        // coordinates used further down depend on.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGMain, null);
        pnlFGMain.add(pnlFGIkkatsu, null);
        pnlFGMain.setLayout(null);
        pnlFG.setBodyInterval(20);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("OK（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // The menu items call the same private handlers as the buttons and function keys, so the
        // enabled and modified checks apply on every route.
        meiKaishi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });

        // メニューバーをセット
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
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
        // Ctrl+C, Ctrl+X and Ctrl+V reach the line copy, cut and paste handlers through these
        // accelerators.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });

        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        lblKobetsu1.setText("個別評価による本年分繰入額");
        lblKobetsu1.setOpaque(false);
        lblKobetsu1.setFont(CAcConstant.FONT_CHAR);
        lblKobetsu1.setBounds(new Rectangle(20, 15, 387, 20));
        lblKobetsu1.setHorizontalAlignment(SwingConstants.LEFT);
        lblKobetsu1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        // Smaller fixed-font note under the ① caption, naming the line of another statement whose
        // figure is to be entered in field ①.
        lblKobetsu2.setText("(「個別評価による貸倒引当金に関する明細書」の⑮欄の金額を書いてください。)");
        lblKobetsu2.setOpaque(false);
        lblKobetsu2.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 11));
        lblKobetsu2.setBounds(new Rectangle(20, 33, 536, 20));
        lblKobetsu2.setHorizontalAlignment(SwingConstants.LEFT);
        lblKobetsu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblIkkatsu.setText("一括評価による本年分繰入額");
        lblIkkatsu.setOpaque(false);
        lblIkkatsu.setFont(CAcConstant.FONT_CHAR);
        lblIkkatsu.setBounds(new Rectangle(10, 80, 163, 20));
        lblIkkatsu.setHorizontalAlignment(SwingConstants.LEFT);
        lblIkkatsu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblIkkatsuKashi1.setText("年末における一括評価による貸倒引当");
        lblIkkatsuKashi1.setOpaque(false);
        lblIkkatsuKashi1.setFont(CAcConstant.FONT_CHAR);
        lblIkkatsuKashi1.setBounds(10, 10, 412, 20);
        lblIkkatsuKashi1.setHorizontalAlignment(SwingConstants.LEFT);
        lblIkkatsuKashi1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblIkkatsuKashi2.setText("金の繰入れの対象となる貸金の合計額");
        lblIkkatsuKashi2.setOpaque(false);
        lblIkkatsuKashi2.setFont(CAcConstant.FONT_CHAR);
        lblIkkatsuKashi2.setBounds(10, 25, 412, 20);
        lblIkkatsuKashi2.setHorizontalAlignment(SwingConstants.LEFT);
        lblIkkatsuKashi2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        // The caption names the rate, but the rate itself is the separate editable field
        // `txtIkkatsuGendoritsu`. This class stores that rate and never multiplies it.
        lblIkkatsuGendo.setText("本年分繰入限度額(②×5.5% (金融業は3.3%))");
        lblIkkatsuGendo.setOpaque(false);
        lblIkkatsuGendo.setFont(CAcConstant.FONT_CHAR);
        lblIkkatsuGendo.setBounds(new Rectangle(10, 72, 412, 20));
        lblIkkatsuGendo.setHorizontalAlignment(SwingConstants.LEFT);
        lblIkkatsuGendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblIkkatsuKuri.setText("本年分繰入額");
        lblIkkatsuKuri.setOpaque(false);
        lblIkkatsuKuri.setFont(CAcConstant.FONT_CHAR);
        lblIkkatsuKuri.setBounds(new Rectangle(10, 130, 412, 20));
        lblIkkatsuKuri.setHorizontalAlignment(SwingConstants.LEFT);
        lblIkkatsuKuri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblKuri.setText("本年分の貸倒引当金繰入額(①＋④)");
        lblKuri.setOpaque(false);
        lblKuri.setFont(CAcConstant.FONT_CHAR);
        lblKuri.setBounds(new Rectangle(20, 300, 368, 20));
        lblKuri.setHorizontalAlignment(SwingConstants.LEFT);
        lblKuri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo1.setText("①");
        lblNo1.setOpaque(false);
        lblNo1.setFont(CAcConstant.FONT_CHAR);
        lblNo1.setBounds(new Rectangle(450, 23, 19, 20));
        lblNo1.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo2.setText("②");
        lblNo2.setOpaque(false);
        lblNo2.setFont(CAcConstant.FONT_CHAR);
        lblNo2.setBounds(new Rectangle(440, 18, 19, 20));
        lblNo2.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo3.setText("③");
        lblNo3.setOpaque(false);
        lblNo3.setFont(CAcConstant.FONT_CHAR);
        lblNo3.setBounds(new Rectangle(440, 88, 19, 20));
        lblNo3.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo4.setText("④");
        lblNo4.setOpaque(false);
        lblNo4.setFont(CAcConstant.FONT_CHAR);
        lblNo4.setBounds(new Rectangle(440, 130, 19, 20));
        lblNo4.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo5.setText("⑤");
        lblNo5.setOpaque(false);
        lblNo5.setFont(CAcConstant.FONT_CHAR);
        lblNo5.setBounds(new Rectangle(450, 300, 19, 20));
        lblNo5.setHorizontalAlignment(SwingConstants.LEFT);
        lblNo5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNo6.setHorizontalAlignment(SwingConstants.LEFT);
        // Sits just right of the rate field: 460 + 68 = 528, so the "％" sign starts 2 pixels past
        // the field's edge.
        lblNo6.setBounds(new Rectangle(530, 61, 19, 20));
        lblNo6.setFont(CAcConstant.FONT_CHAR);
        lblNo6.setOpaque(false);
        lblNo6.setText("％");
        // ① and ⑤ live in `pnlFGMain` at x=470, while ②–④ live in `pnlFGIkkatsu` at x=460. With
        // the 10-pixel panel offset, all these columns line up.
        txtKobetsu.setBounds(new Rectangle(470, 23, 91, 20));
        txtKobetsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKobetsu.setFont(CAcConstant.FONT_NUM);
        txtIkkatsuKashi.setBounds(new Rectangle(460, 18, 91, 20));
        txtIkkatsuKashi.setHorizontalAlignment(SwingConstants.RIGHT);
        txtIkkatsuKashi.setFont(CAcConstant.FONT_NUM);
        txtIkkatsuGendoritsu.setBounds(new Rectangle(460, 61, 68, 20));
        txtIkkatsuGendoritsu.setFont(CAcConstant.FONT_NUM);
        txtIkkatsuGendoritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtIkkatsuGendo.setBounds(new Rectangle(460, 88, 91, 20));
        txtIkkatsuGendo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtIkkatsuGendo.setFont(CAcConstant.FONT_NUM);
        // The read-only colour marks the computed fields ③ and ⑤ apart from the editable ones.
        txtIkkatsuGendo.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtIkkatsuKuri.setHorizontalAlignment(SwingConstants.RIGHT);
        txtIkkatsuKuri.setFont(CAcConstant.FONT_NUM);
        txtIkkatsuKuri.setBounds(new Rectangle(460, 130, 91, 20));
        txtKuri.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKuri.setFont(CAcConstant.FONT_NUM);
        txtKuri.setBounds(new Rectangle(470, 300, 91, 20));
        txtKuri.setForeground(CAcConstant.COLOR_RMODECHAR);
        pnlFGMain.add(lblKobetsu1, null);
        pnlFGMain.add(lblKobetsu2, null);
        pnlFGMain.add(lblIkkatsu, null);
        pnlFGIkkatsu.add(lblIkkatsuKashi1, null);
        pnlFGIkkatsu.add(lblIkkatsuKashi2, null);
        pnlFGIkkatsu.add(lblIkkatsuGendo, null);
        pnlFGIkkatsu.add(lblIkkatsuKuri, null);
        pnlFGMain.add(lblKuri, null);
        pnlFGMain.add(lblNo1, null);
        pnlFGIkkatsu.add(lblNo2, null);
        pnlFGIkkatsu.add(lblNo3, null);
        pnlFGIkkatsu.add(lblNo4, null);
        pnlFGMain.add(lblNo5, null);
        pnlFGIkkatsu.add(lblNo6, null);
        pnlFGMain.add(lblZaimuKingaku, null);
        pnlFGMain.add(txtKobetsu, null);
        pnlFGIkkatsu.add(txtIkkatsuKashi, null);
        pnlFGIkkatsu.add(txtIkkatsuGendoritsu, null);
        pnlFGIkkatsu.add(txtIkkatsuGendo, null);
        pnlFGIkkatsu.add(txtIkkatsuKuri, null);
        pnlFGMain.add(txtKuri, null);
        pnlFGMain.add(btnOK, null);
        pnlFGMain.add(btnCancel, null);

        setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);

        menFile.add(meiKaishi);
        menFile.add(meiClose);

        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);

        // Must come after every child has been added, so the field group is registered with the
        // full set of components.
        setEntryFrmItems( pnlFG , 0 , 0 , null , null );
        addListeners();
    }


    /**
     * The title label text is set before the superclass handler runs, so the base code works with
     * this window's title.
     */
    protected void setTitleLabels() {
      //画面タイトル(タイトルバー)の設定
        lblTitle.setText(getLabelTitle( TITLE ));
        super.setTitleLabels();
        setMstFrame();
    }


//  初期状態にする
    private void setFirststate(){
        // The steps run in this order. The computed fields are locked first. The modified flag is
        // then cleared, and the block and record are loaded. The record is displayed, and only
        // then does `btnControl()` run, so OK starts disabled.
        txtIkkatsuGendo.setAcEditable(false);
        txtKuri.setAcEditable(false);
        setModified(false);
    	IsHyoji = true;                               // フラグの初期化
        // Loaded on every call, so showing the window again reloads the record from the block.
        Block = BlueInfo.getKashidaore();
        KashidaoreRec = Block.getRec();
        dispContents(0);
		btnControl();
    }

//  ファンクションキーの表示
	protected void setFunctionButton(){
		// Every function button from F1 to F12 is enabled except F10.
		setEnabledFunctionButton( btnF1 );
		setEnabledFunctionButton( btnF2 );
		setEnabledFunctionButton( btnF3 );
		setEnabledFunctionButton( btnF4 );
		setEnabledFunctionButton( btnF5 );
		setEnabledFunctionButton( btnF6 );
		setEnabledFunctionButton( btnF7 );
		setEnabledFunctionButton( btnF8 );
		setEnabledFunctionButton( btnF9 );
		setEnabledFunctionButton( btnF11 );
		setEnabledFunctionButton( btnF12 );
		super.setFunctionButton();
	}

//	描画対象フィールドの設定
	protected void setFieldToPaint(){

		super.setFieldToPaint();
		// Runs after the superclass setup, so these three field-group values are the ones that
		// remain in effect.
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}


    /**
     * `super.show()` runs before `setFirststate()`, so the record loads and the fields fill in
     * only once the window has been shown.
     */
    public void show() {
        //初期状態にする
        super.show();

        setFirststate();

    }

//  編集終了
    private boolean finalCheck(){

        // Always returns true, so in `btnOK_entered` only the enabled state of OK can block
        // saving.
        return true;
    }

//  ＯＫボタンの制御
    protected void btnControl(){
      //OK button
    	btnOK.setEnabled(isModified());
        meiKaishi.setEnabled( btnOK.isEnabled() );

	        meiCopy.setEnabled( isCopyEnabled() );
    	    meiTrim.setEnabled( isCutEnabled() );
			meiPaste.setEnabled( isPasteEnabled() );

		// While Shift is held, F2–F4 act as copy, cut and paste and follow the enabled state of
		// the matching menu items, and then the back-side function labels are shown.
		if( IsShiftPressed == true ){
       		btnF2.setEnabled( meiCopy.isEnabled() );
 		 	btnF3.setEnabled( meiTrim.isEnabled() );
   		 	btnF4.setEnabled( meiPaste.isEnabled() );

        	setBackSideFunctionVisible();
        }


	}


//画面表示
    protected void dispContents(int topIndex) {

        // topIndex is ignored; there is only one record to display.
        displine();

    }

  //表示系

//  行表示: 本行
    private void displine() {
        // Copies each record value into its field. The rate goes through `setDouble`, and the
        // other five values go through `setLong`.
        txtKobetsu.setLong(KashidaoreRec.m_kobetsuKuriire);
        txtIkkatsuKashi.setLong(KashidaoreRec.m_ikkatsuKashi);
        txtIkkatsuGendo.setLong(KashidaoreRec.m_ikkatsuGendo);
        txtIkkatsuGendoritsu.setDouble(KashidaoreRec.m_ikkatsuGendoRitsu);
        txtIkkatsuKuri.setLong(KashidaoreRec.m_ikkatsuKuriire);
        txtKuri.setLong(KashidaoreRec.m_kuriiregaku);

        // The block-level figure is shown in parentheses next to the total, in the same "(…)" form
        // as the label's initial "(0)".
        long zaimuKingaku = Block.getZaimuKingaku();
        lblZaimuKingaku.setText( "(" + CKingaku.format(zaimuKingaku,true) + ")");
    }

//変更時処理
	protected void onChangedShori( SyreLiaEvent e ) {
        // Any change marks the window as modified and re-evaluates the buttons, which is what
        // enables OK.
        setModified(true);
		btnControl();
	}

//  確定処理
	protected void onConfirmShori( SyreLiaEvent e ) {

		// The superclass confirm handling runs first, and the changed field is then written into
		// the record.
		super.onConfirmShori( e );

        // Dispatches on the source field. Each editable field maps to one record setter; ③ has no
        // branch, and the ⑤ branch is empty.
        if( e.Source == txtKobetsu ) {
            KashidaoreRec.setKobetsuKuriire(txtKobetsu.getLong());
        }
        else if( e.Source == txtIkkatsuKashi ) {
            KashidaoreRec.setIkkatsuKashi(txtIkkatsuKashi.getLong());
        }
        else if( e.Source == txtIkkatsuGendoritsu ) {
            KashidaoreRec.setIkkatsuGendoRitsu(txtIkkatsuGendoritsu.getDouble());
        }
        else if( e.Source == txtIkkatsuKuri ) {
            KashidaoreRec.setIkkatsuKuriire(txtIkkatsuKuri.getLong());
        }
        else if( e.Source == txtKuri ) {
        }
        // Redisplays the whole record after every confirm, so all fields show what the record
        // holds after the setter call, including any value the setter changed.
        dispContents(0);
	}

//  Enter時処理
	protected JComponent onEnteredShori( SyreLiaEvent e ) {

    // ＯＫ
		if( e.Source == btnOK )      btnOK_entered();
    // [閉じる]
		else if( e.Source == btnCancel )    btnCancel_entered();

		// The superclass result decides which component is returned to the caller.
		return super.onEnteredShori( e );
	}

//  ＯＫ
    private void btnOK_entered(){


        //ＯＫボタンがイネーブルでない時無視
        if( btnOK.isEnabled() == false){
            // A disabled OK means nothing has changed since loading, so Enter, F8 or the menu item
            // do nothing in that case.
            return;
        }

        //仕様確認結果ＮＧの時無視
        if( finalCheck() == false){
            return;
        }
        //入力データの取り込み
        Block.putRec(KashidaoreRec);

        //画面を閉じる
        dispose();
        // Redundant return; the method ends here anyway after `dispose()`.
        return;

    }

//  Cancel
    private void btnCancel_entered(){

       //[閉じる]が無効の時無視
        if( btnCancel.isEnabled() == false){
            // Skips closing while the close button is disabled.
            return;
        }

        //更新済チェック : 正常の時IsModified = FALSE
        if( assureModify() == false){
            return;
        }

        //画面を閉じる
        dispose();
    }



//  終わり
    public void dispose() {
        //画面を閉じる
        super.dispose();
    }


//  キープレス時処理
	protected void this_keyPressed( KeyEvent e ){

        // The base key handling runs first with both extra arguments set to 0. After it, F12 and
        // F8 are routed to the close and OK handlers.
        super.this_keyPressed( e, 0, 0 );

        if( e.getKeyCode() == KeyEvent.VK_F12 ){
            //[閉じる]押された
            btnCancel_entered();
            // Stops after handling close; the F8 branch below also reaches the end of the method.
            return;
		}else if(e.getKeyCode() == KeyEvent.VK_F8 ){
            btnOK_entered();
		}
    }


    //  メニュー用イベント置換
    private void meiKaishi_actionPerformed(ActionEvent e) {
        // Uses the OK handler, so the enabled check and `finalCheck` also apply to the menu.
        btnOK_entered();
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        // Uses the close handler, so the `assureModify()` check also applies to the menu.
        btnCancel_entered();
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        // Reuses the F1 button handler and passes a null event.
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        // Menu copy, paste and cut each pass `true` to the shared line operation, the same way as
        // the accelerators.
        lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

//  画面IDからヘルプへ飛ぶ
    protected long getMyHelpTopic() {

        // Returns the fixed value -1; no topic is looked up for this window.
        return -1;

    }
    /**
     * Reports false to the base frame's size query.
     */
    protected boolean isWidesize() {
        return false;
    }
}
