/*
 * Edits the depreciation records of a CBlueInfo. General assets (Block) and real-estate assets
 * (FudosanBlock) each have a name list, and both lists share one set of entry fields.
 * IsDispFudosan tells every handler which block the fields belong to. Picking a row loads its
 * record through dispLine or dispFudosanLine, and each confirmed field is written straight into
 * that record before the screen is redrawn from the record and its block's sums. A new record
 * waits as an uncommitted row until OK adds it to the block, and reset drops it. Buttons, F-keys
 * and menus reach the same handlers, and btnControl recomputes enabled states after each step.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AlnoVel.IAcComponent;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The inherited IsHyoji, ExecMode and NextCompo drive the flow here. ExecMode is 0 when no record
 * is shown, 1 while an appended record is still uncommitted, and 2 while a stored record is shown.
 * OK branches on the 1 and 2 cases.
 */
public class CBlueKessanGenkaShokyakuFrm extends CmEntryFrm {

	private static final long serialVersionUID = 1L;
	JPanel		contentPane;
	/**
	 * Root field group for the whole frame. jbInit registers the editable fields on it with
	 * setModeSensitive and calls its changeMode, and the constructor calls its setup after jbInit
	 * has added every component.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGMain = new CFieldGroupSub();
	CFieldGroupSub pnlFGEntry = new CFieldGroupSub();
	CFieldGroupSub pnlFGGokei = new CFieldGroupSub();
	CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
	CFieldGroupSub pnlFGFudosanBtn = new CFieldGroupSub();

	private static final String TITLE="減価償却費の計算";

	//
	//	メニューバーを構成する要素
	//
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	//
	//	画面を構成するコンポーネント（ラベル）
	//
	JLabel lblName = new JLabel();						//	減価償却資産の名称等
	JLabel lblSuryo = new JLabel();							//	面積又は数量
	JLabel lblShuDate = new JLabel();					//	取得年月
	JLabel lblJokyaku = new JLabel();							//	除却年月
	JLabel lblShuKakaku = new JLabel();				//	イ.取得価額
	JLabel lblKisokin = new JLabel();						//	ﾛ.償却の基礎になる金額
	JLabel lblShokyakuHou = new JLabel();				//	償却方法
	JLabel lblTaiyouNen = new JLabel();						//	耐用年数
	JLabel lblShokyakuRitsu = new JLabel();					//	ﾊ.償却率
	JLabel lblHonnenKikan = new JLabel();					//	ﾆ.本年中の償却期間
	JLabel lblFutsuShokyakuhi = new JLabel();				//	ﾎ.本年分の普通償却費
	JLabel lblWarimashiShokyakuhi = new JLabel();			//	ﾍ.割増(特別)償却費
	JLabel lblShokyakuKei = new JLabel();					//	ﾄ.本年分の償却費合計
	JLabel lblJigyoSenWari = new JLabel();					//	ﾁ.事業専用割合(一般)/貸付割合(不動産)
	JLabel lblJigyoSenWariTani = new JLabel();				//	単位(%)
	JLabel lblKeihiSannyu = new JLabel();					//	ﾘ.本年分の必要経費算入額
	JLabel lblKishuMishokyakuZan = new JLabel();			//	未償却残高（期首残高）
	JLabel lblMishokyakuZan = new JLabel();					//	ﾇ.未償却残高（期末残高）
	JLabel lblTekiyou = new JLabel();						//	摘要

	//
	//	画面を構成するコンポーネント（フィールド）
	//
	CAcText txtName = new CAcText(CAcText.IN_JAPANESE);							//	減価償却資産の名称等
	CAcText txtSuryo = new CAcText();							//	面積又は数量
	CAcText txtShuDate = new CAcText();							//	取得年月
	CAcText txtJokyaku = new CAcText();							//	除却年月
	CAcKingakuText txtShuKakaku = new CAcKingakuText(11);				//	イ.取得価額
	CAcKingakuText txtKisokin = new CAcKingakuText(11);					//	ﾛ.償却の基礎になる金額

	/**
	 * Holds the four method radios. onChangedShori turns a selection into the record's method
	 * string, and the display methods map the string back to a radio.
	 */
	CButtonGroup grpShokyakuHou = new CButtonGroup();	//	償却方法ラジオボタングループ
	CAcRadioButton radShokyakuTeiritsu = new CAcRadioButton();	//	定率法ラジオボタン
	CAcRadioButton radShokyakuTeigaku = new CAcRadioButton();	//	定額法ラジオボタン
	CAcRadioButton radShokyakuKurinobe = new CAcRadioButton();	//	繰延資産ラジオボタン
	CAcRadioButton radShokyakuSonota = new CAcRadioButton();		//	その他ラジオボタン

	CAcFilteringText txtTaiyouNen = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);				//	耐用年数
	CAcText txtShokyakuRitsu = new CAcText();				//	ﾊ.償却率
	CAcFilteringText txtHonnenKikan = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);				//	ﾆ.本年中の償却期間
	CAcKingakuText txtFutsuShokyakuhi = new CAcKingakuText(11);			//	ﾎ.本年分の普通償却費
	CAcKingakuText txtWarimashiShokyakuhi = new CAcKingakuText(11);			//	ﾍ.割増(特別)償却費
	CAcKingakuText txtShokyakuKei = new CAcKingakuText(11);				//	ﾄ.本年分の償却費合計

	CAcNumberText txtJigyoSenWari = new CAcNumberText(3, 2);			//	ﾁ.事業専用割合(一般)/貸付割合(不動産)
	CAcKingakuText txtKeihiSannyu = new CAcKingakuText(11);					//	ﾘ.本年分の必要経費算入額
	CAcKingakuText txtKishuMishokyakuZan = new CAcKingakuText(11);				//	未償却残高（期首残高）
	CAcKingakuText txtMishokyakuZan = new CAcKingakuText(11);					//	ﾇ.未償却残高（期末残高）
	CAcText txtTekiyou = new CAcText(CAcText.IN_JAPANESE);							//	摘要

	JLabel lblCaption = new JLabel();					// 一般用
	CAcScrollPane scpNameList = new CAcScrollPane();						//減価償却資産の名称等
	CAcList lstNameList = new CAcList();								//名称リスト

	JLabel lblFudosanCaption = new JLabel();					// 不動産用
	CAcScrollPane scpFudosanNameList = new CAcScrollPane();
	CAcList lstFudosanNameList = new CAcList();

	JLabel lblGokei = new JLabel();						//合計
	/**
	 * The six total labels show the sums of whichever block owns the displayed record, so
	 * switching between the two lists also switches the totals.
	 */
	CKinHyojiLabel lblFutsuShokyakuhiKei = new CKinHyojiLabel();	// ﾎ.本年分の普通償却費
	CKinHyojiLabel lblWarimashiShokyakuhiKei = new CKinHyojiLabel();// ﾍ.割増(特別)償却費
	CKinHyojiLabel lblShokyakuKeiKei = new CKinHyojiLabel();		// ﾄ.本年分の償却費合計
	CKinHyojiLabel lblKeihiSannyuKei = new CKinHyojiLabel();		// ﾘ.本年分の必要経費算入額
	CKinHyojiLabel lblKeihiSannyuShukei = new CKinHyojiLabel();		// 累計
	CKinHyojiLabel lblMishokyakuZanKei = new CKinHyojiLabel();		// ﾇ.未償却残高（期末残高）

	//
	//	画面を構成するコンポーネント（ボタン）
	//
	CAcButton btnDelete = new CAcButton();
	CAcButton btnAppend = new CAcButton();
	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();

	CAcButton btnFudosanDelete = new CAcButton();
	CAcButton btnFudosanAppend = new CAcButton();
	CAcButton btnFudosanDown = new CAcButton();
	CAcButton btnFudosanUp = new CAcButton();

	CAcButton btnTouroku = new CAcButton();
	CAcButton btnTorikeshi = new CAcButton();
	CAcButton btnClose = new CAcButton();

	//
	//	ラベルの属性
	//
	CKinHyojiLabel lblShokyakuHoshogaku = new CKinHyojiLabel();
	/**
	 * Shows the full method string in parentheses when it begins with 旧, such as ( 旧定額 ), and is
	 * empty otherwise; the label just above shows the guarantee amount only for a record whose
	 * method is exactly 定率.
	 */
	JLabel lblNewShokyakuHouhou = new JLabel();	//	新しい償却方法を表示

	//
	//	ブルーオプションインフォ
	//

	CBlueInfo BlueInfo;
	/**
	 * General-asset block taken from BlueInfo. Its getRec order is also the order of NameList and
	 * of the list on screen, and its m_sum fields feed the totals.
	 */
	CBlueInfo.CGenkashokyakuBlock Block;		// 減価償却資産ブロック

	//
	//	名称リスト関連
	//
	Vector NameList = new Vector();
	/**
	 * NameList holds the names of Block's records in the same order and is rebuilt by
	 * initNameList; after an append it also holds the (新規) row of the record not yet added to
	 * Block. This index marks that row, or is -1, and OK passes it to Block.addRec so the new
	 * record lands where its name already appears.
	 */
	int UnCommitedNameIdx = -1;									// 未確定名称のインデックス

	//
	//	マスタレコードバッファ
	//
	CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec curRec;		// 現在の行
	/**
	 * Append is disabled once a list holds this many entries, and the down move checks the
	 * selected index against it.
	 */
	private final int MAXLISTSIZE=10000;						// リストの最大件数

	//
	//	不動産マスタ関連
	//
	CBlueInfo.CGenkashokyakuFudosanBlock FudosanBlock;			// 不動産ブロック
	/**
	 * Real-estate counterpart of NameList, mirroring FudosanBlock's records in order plus any
	 * uncommitted (新規) row.
	 */
	Vector FudosanNameList = new Vector();							//　資産名称リスト
	/**
	 * Same role as UnCommitedNameIdx, but for the real-estate list and FudosanBlock.addRec.
	 */
	int UnCommitedNameIdxFudosan = -1;							// 未確定名称のインデックス（不動産用）
	/**
	 * Record shown in the fields while IsDispFudosan is true. It has the same CGenkashokyakuRec
	 * type as curRec, so the same display and setter code serves both blocks.
	 */
	CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec		curFudosanRec;			//　不動産資産用カレントレコード
	/**
	 * True while the fields belong to curFudosanRec. onConfirmShori, onChangedShori, finalCheck
	 * and OK all branch on it, and list selection, double clicks and the two append handlers set
	 * it.
	 */
	boolean IsDispFudosan = false;												//　不動産をフィールドで現在表示しているか？

	/**
	 * Both blocks must be fetched before jbInit, because jbInit fills the name lists and the first
	 * record from them. A CAcException is rethrown as CAcInstanceException so the caller learns
	 * the frame could not be built. Any other exception is only printed, and the half-built frame
	 * is still returned.
	 */
	public CBlueKessanGenkaShokyakuFrm(CBlueInfo BlueInfo , CResizer Resizer) throws CAcInstanceException{

		
		super();
		// Enabling window events routes the close box through processWindowEvent below, even
		// though no WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);				//必須
		this.BlueInfo = BlueInfo;

		Block = BlueInfo.getGenkaShokyaku();
		FudosanBlock = BlueInfo.getGenkaShokyakuFudosan();

		try{
			jbInit();										//フォームのセッティング
			pnlFG.setup();									//FGのセッティング
			resizeFrm(this,Resizer);						//リサイズ
		}catch(CAcException e){
			throw new CAcInstanceException(e);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the frame in one pass. It sets layout and component properties, wires the listeners,
	 * places components into the panels and registers the field group. It then loads the first
	 * records and finally makes the computed fields read-only. Every panel uses a null layout, so
	 * each setBounds rectangle is the final position, and moving a component means editing its
	 * rectangle.
	 */
	public void jbInit()throws Exception{

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 710));
		this.setResizable(false);
		this.setTitle(TITLE);
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 710));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setBounds(new Rectangle(4, 40, 1010, 888));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

		pnlFGEntry.setOpaque(true);
		pnlFGEntry.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGEntry.setBounds(342,5, 632, 570);
		pnlFGEntry.setLayout(null);
		pnlFGEntry.setBorder(BorderFactory.createEtchedBorder());

		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setBounds(5,270,335,40);
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

		pnlFGFudosanBtn.setOpaque(true);
		pnlFGFudosanBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGFudosanBtn.setBounds(5,578,335,40);
		pnlFGFudosanBtn.setLayout(null);
		pnlFGFudosanBtn.setBorder(BorderFactory.createEtchedBorder());


		pnlFGGokei.setOpaque(true);
		pnlFGGokei.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGGokei.setBounds(375,332, 206, 196);
		pnlFGGokei.setLayout(null);
		pnlFGGokei.setBorder(BorderFactory.createEtchedBorder());


		// pnlFG holds pnlFGMain, which holds the entry panel and both button bars. The totals
		// panel sits inside the entry panel, so the bounds of its labels are relative to that
		// panel.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGMain,null);
		pnlFGMain.add(pnlFGEntry,null);
		pnlFGMain.add(pnlFGBtn,null);			//ボタンのfieldgroup
		pnlFGMain.add(pnlFGFudosanBtn,null);			//不動産ボタンのfieldgroup

		pnlFGEntry.add(pnlFGGokei, null);

		pnlFGMain.setLayout(null);
		pnlFG.setBodyInterval(20);

		//	ファイルメニュー
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		//	メニューバー
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		//	メニューバー至る要素
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		// The close item, F12 and the close box all end in btnClose_entered, so they share the
		// unsaved-change prompt.
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);

			}
		});


		//	メニューバー
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V are bound to the copy, cut and paste items, whose handlers
		// call the inherited line operations.
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK,false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK,false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK,false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){
				meiPaste_actionPerformed(e);
			}
		});

		//---------------------------------------------------------------------------
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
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

		//----------------------------------------------------------------------------

		lblCaption.setText("一般用");
		lblCaption.setBounds(5,5,100,23);
		lblCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblCaption.setHorizontalAlignment(SwingConstants.CENTER);

		lblCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblCaption.setForeground(Color.white); // 文字色を表示
		lblCaption.setBorder(BorderFactory.createLineBorder(Color.black)); // 枠線も色を表示
		lblCaption.setOpaque(true);

		//	名称リストスクロール
		scpNameList.setBounds(5,28, 335, 240);
		scpNameList.getViewport().add(lstNameList, null);
		// A selection change loads the row. The mouse listener adds two cases. A single click
		// re-runs the handler, so a row is reloaded even when the click did not change the
		// selection. A double click marks the general block as current and jumps to the name field
		// without reloading.
		lstNameList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				lstNameList_valueChanged(e);
			}
		});
		lstNameList.addMouseListener(new java.awt.event.MouseAdapter(){
			public void mouseClicked(java.awt.event.MouseEvent mouseevent){
				if(mouseevent.getClickCount() == 1){
					lstNameList_valueChanged(null);
				} else if(mouseevent.getClickCount() > 1){
					IsDispFudosan = false;
					txtName.requestFocus();
				}
			}
		});

		lblFudosanCaption.setText("不動産用");
		lblFudosanCaption.setBounds(5,313,100,23);
		lblFudosanCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanCaption.setHorizontalAlignment(SwingConstants.CENTER);

		lblFudosanCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblFudosanCaption.setForeground(Color.white); // 文字色を表示
		lblFudosanCaption.setBorder(BorderFactory.createLineBorder(Color.black)); // 枠線も色を表示
		lblFudosanCaption.setOpaque(true);

		//	名称リストスクロール
		scpFudosanNameList.setBounds(5,336, 335, 240);
		scpFudosanNameList.getViewport().add(lstFudosanNameList, null);
		// Same wiring for the real-estate list, except that a double click sets IsDispFudosan to
		// true.
		lstFudosanNameList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				lstFudosanNameList_valueChanged(e);
			}
		});
		lstFudosanNameList.addMouseListener(new java.awt.event.MouseAdapter(){
			public void mouseClicked(java.awt.event.MouseEvent mouseevent){
				if(mouseevent.getClickCount() == 1){
					lstFudosanNameList_valueChanged(null);
				} else if(mouseevent.getClickCount() > 1){
					IsDispFudosan = true;
					txtName.requestFocus();
				}
			}
		});


		// 合計
		lblGokei.setText("合計");
		lblGokei.setOpaque(false);
		lblGokei.setFont(CAcConstant.FONT_CHAR);
		lblGokei.setBounds(376,311,50,20);
		lblGokei.setHorizontalAlignment(SwingConstants.LEFT);
		lblGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// ﾎ.本年分の普通償却費
		lblFutsuShokyakuhiKei.setText("");
		// The total labels start empty and are filled by the display methods; clearScreen empties
		// them again.
		lblFutsuShokyakuhiKei.setOpaque(false);
		lblFutsuShokyakuhiKei.setFont(CAcConstant.FONT_NUM);
		lblFutsuShokyakuhiKei.setBounds(2,8,91,20);
		lblFutsuShokyakuhiKei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFutsuShokyakuhiKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾍ.割増(特別)償却費
		lblWarimashiShokyakuhiKei.setText("");
		lblWarimashiShokyakuhiKei.setOpaque(false);
		lblWarimashiShokyakuhiKei.setFont(CAcConstant.FONT_NUM);
		lblWarimashiShokyakuhiKei.setBounds(2,41,91,20);
		lblWarimashiShokyakuhiKei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblWarimashiShokyakuhiKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾄ.本年分の償却費合計
		lblShokyakuKeiKei.setText("");
		lblShokyakuKeiKei.setOpaque(false);
		lblShokyakuKeiKei.setFont(CAcConstant.FONT_NUM);
		lblShokyakuKeiKei.setBounds(2,74,91,20);
		lblShokyakuKeiKei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblShokyakuKeiKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// ﾘ.本年分の必要経費算入額
		lblKeihiSannyuKei.setText("");
		lblKeihiSannyuKei.setOpaque(false);
		lblKeihiSannyuKei.setFont(CAcConstant.FONT_NUM);
		lblKeihiSannyuKei.setBounds(2,140,91,20);
		lblKeihiSannyuKei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKeihiSannyuKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾘ.本年分の必要経費算入額
		lblKeihiSannyuShukei.setText("");
		// Second total on the same row: the block's getZaimuKingaku value, which the display
		// methods write in parentheses through setLongWithKakko.
		lblKeihiSannyuShukei.setOpaque(false);
		lblKeihiSannyuShukei.setFont(CAcConstant.FONT_NUM);
		lblKeihiSannyuShukei.setBounds(97,140,103,20);
		lblKeihiSannyuShukei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKeihiSannyuShukei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾇ.未償却残高（期末残高）
		lblMishokyakuZanKei.setText("");
		lblMishokyakuZanKei.setOpaque(false);
		lblMishokyakuZanKei.setFont(CAcConstant.FONT_NUM);
		lblMishokyakuZanKei.setBounds(2,173,91,20);
		lblMishokyakuZanKei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMishokyakuZanKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 減価償却資産の名称等
		lblName.setText("減価償却資産の名称等");
		lblName.setOpaque(false);
		lblName.setFont(CAcConstant.FONT_CHAR);
		lblName.setBounds(10,10,188,20); 
		lblName.setHorizontalAlignment(SwingConstants.LEFT);
		lblName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		
		// 面積又は数量
		lblSuryo.setText("面積又は数量");
		lblSuryo.setOpaque(false);
		lblSuryo.setFont(CAcConstant.FONT_CHAR);
		lblSuryo.setBounds(10,43,188,20); 
		lblSuryo.setHorizontalAlignment(SwingConstants.LEFT);
		lblSuryo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 取得年月
		lblShuDate.setText("取得年月");
		lblShuDate.setOpaque(false);
		lblShuDate.setFont(CAcConstant.FONT_CHAR);
		lblShuDate.setBounds(10,76,188,20);
		lblShuDate.setHorizontalAlignment(SwingConstants.LEFT);
		lblShuDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 除却年月
		lblJokyaku.setText("除却年月");
		lblJokyaku.setOpaque(false);
		lblJokyaku.setFont(CAcConstant.FONT_CHAR);
		lblJokyaku.setBounds(360,76,188,20);
		lblJokyaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblJokyaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ｲ.取得価額
		lblShuKakaku.setText("ｲ.取得価額");
		lblShuKakaku.setOpaque(false);
		lblShuKakaku.setFont(CAcConstant.FONT_CHAR);
		lblShuKakaku.setBounds(10,109,188,20);
		lblShuKakaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblShuKakaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 未償却残高（期首残高）
		lblKishuMishokyakuZan.setText("未償却残高(期首残高)");
		lblKishuMishokyakuZan.setOpaque(false);
		lblKishuMishokyakuZan.setFont(CAcConstant.FONT_CHAR);
		lblKishuMishokyakuZan.setBounds(10,142,188,20);
		lblKishuMishokyakuZan.setHorizontalAlignment(SwingConstants.LEFT);
		lblKishuMishokyakuZan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾛ.償却の基礎になる金額
		lblKisokin.setText("ﾛ.償却の基礎になる金額");
		lblKisokin.setOpaque(false);
		lblKisokin.setFont(CAcConstant.FONT_CHAR);
		lblKisokin.setBounds(10,175,188,20);
		lblKisokin.setHorizontalAlignment(SwingConstants.LEFT);
		lblKisokin.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 償却の方法
		lblShokyakuHou.setText("償却方法");
		lblShokyakuHou.setOpaque(false);
		lblShokyakuHou.setFont(CAcConstant.FONT_CHAR);
		lblShokyakuHou.setBounds(10,208,188,20); 
		lblShokyakuHou.setHorizontalAlignment(SwingConstants.LEFT);
		lblShokyakuHou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 新しい償却方法の表示
		lblNewShokyakuHouhou.setText("");
		lblNewShokyakuHouhou.setOpaque(false);
		lblNewShokyakuHouhou.setFont(CAcConstant.FONT_NUM);
		lblNewShokyakuHouhou.setBounds(70,208,60,20); 
		lblNewShokyakuHouhou.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewShokyakuHouhou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);


		// 耐用年数
		lblTaiyouNen.setText("耐用年数");
		lblTaiyouNen .setOpaque(false);
		lblTaiyouNen .setFont(CAcConstant.FONT_CHAR);
		lblTaiyouNen .setBounds(10,241,188,20); 
		lblTaiyouNen .setHorizontalAlignment(SwingConstants.LEFT);
		lblTaiyouNen .setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾊ.償却率
		lblShokyakuRitsu.setText("ﾊ.償却率");
		lblShokyakuRitsu.setOpaque(false);
		lblShokyakuRitsu.setFont(CAcConstant.FONT_CHAR);
		lblShokyakuRitsu.setBounds(10,274,188,20); 
		lblShokyakuRitsu.setHorizontalAlignment(SwingConstants.LEFT);
		lblShokyakuRitsu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾆ.本年中の償却期間
		lblHonnenKikan.setText("ﾆ.本年中の償却期間");
		lblHonnenKikan.setOpaque(false);
		lblHonnenKikan.setFont(CAcConstant.FONT_CHAR);
		lblHonnenKikan.setBounds(10,307,188,20); 
		lblHonnenKikan.setHorizontalAlignment(SwingConstants.LEFT);
		lblHonnenKikan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾎ.本年分の普通償却費
		lblFutsuShokyakuhi.setText("ﾎ.本年分の普通償却費(ﾛ×ﾊ×ﾆ)");
		lblFutsuShokyakuhi.setOpaque(false);
		lblFutsuShokyakuhi.setFont(CAcConstant.FONT_CHAR);
		lblFutsuShokyakuhi.setBounds(11,340,188,20); 
		lblFutsuShokyakuhi.setHorizontalAlignment(SwingConstants.LEFT);
		lblFutsuShokyakuhi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾍ.割増(特別)償却費 
		lblWarimashiShokyakuhi.setText("ﾍ.割増(特別)償却費");
		lblWarimashiShokyakuhi.setOpaque(false);
		lblWarimashiShokyakuhi.setFont(CAcConstant.FONT_CHAR);
		lblWarimashiShokyakuhi.setBounds(10,373,188,20); 
		lblWarimashiShokyakuhi.setHorizontalAlignment(SwingConstants.LEFT);
		lblWarimashiShokyakuhi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾄ.本年分の償却費合計 
		lblShokyakuKei.setText("ﾄ.本年分の償却費合計(ﾎ＋ﾍ)");
		lblShokyakuKei.setOpaque(false);
		lblShokyakuKei.setFont(CAcConstant.FONT_CHAR);
		lblShokyakuKei.setBounds(10,406,188,20); 
		lblShokyakuKei.setHorizontalAlignment(SwingConstants.LEFT);
		lblShokyakuKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾁ.事業専用割合(一般)/貸付割合(不動産) 
		lblJigyoSenWari.setText("ﾁ.事業専用割合(一般)／貸付割合(不動産)");
		lblJigyoSenWari.setOpaque(false);
		lblJigyoSenWari.setFont(CAcConstant.FONT_CHAR);
		lblJigyoSenWari.setBounds(10,439,288,20); 
		lblJigyoSenWari.setHorizontalAlignment(SwingConstants.LEFT);
		lblJigyoSenWari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾁ.事業専用割合(一般)/貸付割合(不動産)の単位（%） 
		lblJigyoSenWariTani.setText("(%)");
		lblJigyoSenWariTani.setOpaque(false);
		lblJigyoSenWariTani.setFont(CAcConstant.FONT_CHAR);
		lblJigyoSenWariTani.setBounds(349,439,24,20); 
		lblJigyoSenWariTani.setHorizontalAlignment(SwingConstants.LEFT);
		lblJigyoSenWariTani.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾘ.本年分の必要経費算入額 
		lblKeihiSannyu.setText("ﾘ.本年分の必要経費算入額(ﾄ×ﾁ)");
		lblKeihiSannyu.setOpaque(false);
		lblKeihiSannyu.setFont(CAcConstant.FONT_CHAR);
		lblKeihiSannyu.setBounds(10,472,188,20); 
		lblKeihiSannyu.setHorizontalAlignment(SwingConstants.LEFT);
		lblKeihiSannyu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// ﾇ.未償却残高（期末残高） 
		lblMishokyakuZan.setText("ﾇ.未償却残高(期末残高)");
		lblMishokyakuZan.setOpaque(false);
		lblMishokyakuZan.setFont(CAcConstant.FONT_CHAR);
		lblMishokyakuZan.setBounds(10,505,188,20); 
		lblMishokyakuZan.setHorizontalAlignment(SwingConstants.LEFT);
		lblMishokyakuZan.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 摘要
		lblTekiyou.setText("摘 要");
		lblTekiyou.setOpaque(false);
		lblTekiyou.setFont(CAcConstant.FONT_CHAR);
		lblTekiyou.setBounds(10,538,188,20); 
		lblTekiyou.setHorizontalAlignment(SwingConstants.LEFT);
		lblTekiyou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		//--------------------------------------------------------------------------------------------------------

		// 減価償却資産の名称
		txtName.setHorizontalAlignment(SwingConstants.LEFT);
		txtName.setFont(CAcConstant.FONT_CHAR);
		txtName.setBounds(255,10,200,20);
		txtName.setMaxLen(32);
		txtName.setDelimLine(new int[]{16}, false);

		// 面積又は数量
		txtSuryo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSuryo.setFont(CAcConstant.FONT_NUM);
		txtSuryo.setBounds(255,44,80,20);
		txtSuryo.setMaxLen(10);

		// 取得年月
		txtShuDate.setHorizontalAlignment(SwingConstants.LEFT);
		txtShuDate.setFont(CAcConstant.FONT_NUM);
		txtShuDate.setBounds(255,78,67,20);
		txtShuDate.setMaxLen(10);

		// 除却年月
		txtJokyaku.setHorizontalAlignment(SwingConstants.LEFT);
		txtJokyaku.setFont(CAcConstant.FONT_NUM);
		txtJokyaku.setBounds(435,78,67,20);
		txtJokyaku.setMaxLen(10);

		// ｲ.取得価額
		txtShuKakaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShuKakaku.setFont(CAcConstant.FONT_NUM);
		txtShuKakaku.setBounds(255,109,91,20);
		txtShuKakaku.setMaxLen(14);	

		// 償却保証額
		lblShokyakuHoshogaku.setText("");
		lblShokyakuHoshogaku.setOpaque(false);
		lblShokyakuHoshogaku.setFont(CAcConstant.FONT_NUM);
		lblShokyakuHoshogaku.setBounds(366,109,200,20); 
		lblShokyakuHoshogaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblShokyakuHoshogaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// 未償却残高（期首残高）
		txtKishuMishokyakuZan.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKishuMishokyakuZan.setFont(CAcConstant.FONT_NUM);
		txtKishuMishokyakuZan.setBounds(255,142,91,20);
		txtKishuMishokyakuZan.setMaxLen(14);	

		// ﾛ.償却の基礎になる金額
		txtKisokin.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKisokin.setFont(CAcConstant.FONT_NUM);
		txtKisokin.setBounds(255,175,91,20);
		txtKisokin.setMaxLen(14);	

		// 定額法
		radShokyakuTeigaku.setText("定額法");
		radShokyakuTeigaku.setBounds(255,208,80,20);
		radShokyakuTeigaku.setOpaque(false);

		// 定率法
		radShokyakuTeiritsu.setText("定率法");
		radShokyakuTeiritsu.setOpaque(false);
		radShokyakuTeiritsu.setBounds(340,208,80,20);
		
		// 繰延資産
		radShokyakuKurinobe.setText("繰延資産");
		radShokyakuKurinobe.setOpaque(false);
		radShokyakuKurinobe.setBounds(420,208,80,20);

		// その他
		radShokyakuSonota.setText("その他");
		radShokyakuSonota.setOpaque(false);
		radShokyakuSonota.setBounds(505,208,80,20);

		// Only the 定額 radio is added with true; the displayed record then sets the actual
		// selection through dispLine.
		grpShokyakuHou.add(radShokyakuTeigaku, true);
		grpShokyakuHou.add(radShokyakuTeiritsu, false);
		grpShokyakuHou.add(radShokyakuKurinobe, false);
		grpShokyakuHou.add(radShokyakuSonota, false);

		// 耐用年数
		txtTaiyouNen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtTaiyouNen.setFont(CAcConstant.FONT_NUM);
		txtTaiyouNen.setBounds(255,241,27,20);
		txtTaiyouNen.setMaxLen(3);	

		// ﾊ.償却率
		txtShokyakuRitsu.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShokyakuRitsu.setFont(CAcConstant.FONT_CHAR);
		txtShokyakuRitsu.setBounds(255,274,43,20);
		txtShokyakuRitsu.setMaxLen(6);

		// ﾆ.本年中の償却期間
		txtHonnenKikan.setHorizontalAlignment(SwingConstants.RIGHT);
		txtHonnenKikan.setFont(CAcConstant.FONT_NUM);
		txtHonnenKikan.setBounds(255,307,43,20);
		txtHonnenKikan.setMaxLen(6);
		
		// ﾎ.本年分の普通償却費
		txtFutsuShokyakuhi.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFutsuShokyakuhi.setFont(CAcConstant.FONT_NUM);
		txtFutsuShokyakuhi.setBounds(255,340,91,20);
		txtFutsuShokyakuhi.setMaxLen(14);
		
		// ﾍ.割増(特別)償却費
		txtWarimashiShokyakuhi.setHorizontalAlignment(SwingConstants.RIGHT);
		txtWarimashiShokyakuhi.setFont(CAcConstant.FONT_NUM);
		txtWarimashiShokyakuhi.setBounds(255,373,91,20);
		txtWarimashiShokyakuhi.setMaxLen(14);
		
		// ﾄ.本年分の償却費合計
		txtShokyakuKei.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShokyakuKei.setFont(CAcConstant.FONT_NUM);
		txtShokyakuKei.setBounds(255,406,91,20);
		txtShokyakuKei.setMaxLen(14);

		// ﾁ.事業専用割合(一般)/貸付割合(不動産)
		txtJigyoSenWari.setHorizontalAlignment(SwingConstants.RIGHT);
		txtJigyoSenWari.setFont(CAcConstant.FONT_NUM);
		txtJigyoSenWari.setBounds(255,439,91,20);
		txtJigyoSenWari.setMaxLen(6);

		// ﾘ.本年分の必要経費算入額
		txtKeihiSannyu.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKeihiSannyu.setFont(CAcConstant.FONT_NUM);
		txtKeihiSannyu.setBounds(255,472,91,20);
		txtKeihiSannyu.setMaxLen(14);

		// ﾇ.未償却残高（期末残高）
		txtMishokyakuZan.setHorizontalAlignment(SwingConstants.RIGHT);
		txtMishokyakuZan.setFont(CAcConstant.FONT_NUM);
		txtMishokyakuZan.setBounds(255,505,91,20);
		txtMishokyakuZan.setMaxLen(14);

		// 摘要
		txtTekiyou.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyou.setFont(CAcConstant.FONT_CHAR);
		txtTekiyou.setBounds(255,538,175,20);
		txtTekiyou.setMaxLen(28);
		txtTekiyou.setDelimLine(new int[]{14}, false);

		//--------------------------------------------------------------------------------------------------------

		//	上ボタン
		btnUp.setFont(CAcConstant.FONT_CHAR);
		btnUp.setOpaque(true);
		btnUp.setMargin(new Insets(2, 0, 2, 0));
		btnUp.setText("↑");
		btnUp.setBounds(20,5,50,30);
		btnUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	下ボタン
		btnDown.setFont(CAcConstant.FONT_CHAR);
		btnDown.setOpaque(true);
		btnDown.setMargin(new Insets(2, 0, 2, 0));
		btnDown.setText("↓");
		btnDown.setBounds(75,5,50,30);
		btnDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	追加ボタン
		btnAppend.setFont(CAcConstant.FONT_CHAR);
		btnAppend.setOpaque(true);
		btnAppend.setMargin(new Insets(2, 0, 2, 0));
		btnAppend.setText("追加 (F2)");
		btnAppend.setBounds(140,5,80,30);
		btnAppend.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAppend.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	削除ボタン
		btnDelete.setFont(CAcConstant.FONT_CHAR);
		btnDelete.setOpaque(true);
		btnDelete.setMargin(new Insets(2, 0, 2, 0));
		btnDelete.setText("削除 (F3)");
		btnDelete.setBounds(225,5,80,30);
		btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);


		//	上ボタン
		btnFudosanUp.setFont(CAcConstant.FONT_CHAR);
		btnFudosanUp.setOpaque(true);
		btnFudosanUp.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanUp.setText("↑");
		btnFudosanUp.setBounds(20,5,50,30);
		btnFudosanUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	下ボタン
		btnFudosanDown.setFont(CAcConstant.FONT_CHAR);
		btnFudosanDown.setOpaque(true);
		btnFudosanDown.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanDown.setText("↓");
		btnFudosanDown.setBounds(75,5,50,30);
		btnFudosanDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	追加ボタン
		btnFudosanAppend.setFont(CAcConstant.FONT_CHAR);
		btnFudosanAppend.setOpaque(true);
		btnFudosanAppend.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanAppend.setText("追加 (F4)");
		btnFudosanAppend.setBounds(140,5,80,30);
		btnFudosanAppend.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanAppend.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//	削除ボタン
		btnFudosanDelete.setFont(CAcConstant.FONT_CHAR);
		btnFudosanDelete.setOpaque(true);
		btnFudosanDelete.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanDelete.setText("削除 (F5)");
		btnFudosanDelete.setBounds(225,5,80,30);
		btnFudosanDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//　登録ボタン
		btnTouroku.setFont(CAcConstant.FONT_CHAR);
		btnTouroku.setOpaque(true);
		btnTouroku.setMargin(new Insets(2, 0, 2, 0));
		btnTouroku.setText("OK (F8)");
		btnTouroku.setBounds(451,535,80,30);
		btnTouroku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnTouroku.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//　取消ボタン
		btnTorikeshi.setFont(CAcConstant.FONT_CHAR);
		btnTorikeshi.setOpaque(true);
		btnTorikeshi.setMargin(new Insets(2, 0, 2, 0));
		btnTorikeshi.setText("リセット (F7)");
		btnTorikeshi.setBounds(539,535,80,30);
		btnTorikeshi.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnTorikeshi.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		//　閉じるボタン
		btnClose.setFont(CAcConstant.FONT_CHAR);
		btnClose.setOpaque(true);
		btnClose.setMargin(new Insets(2, 0, 2, 0));
		btnClose.setText("閉じる (F12)");
		btnClose.setBounds(890,580,80,30);
		btnClose.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnClose.setForeground(CAcConstantMst.COLOR_ENABLE_T);


		pnlFGMain.add(scpNameList,null);
		pnlFGMain.add(lblCaption,null);
		pnlFGMain.add(scpFudosanNameList,null);
		pnlFGMain.add(lblFudosanCaption,null);

		pnlFGBtn.add(btnUp,null);
		pnlFGBtn.add(btnDown,null);
		pnlFGBtn.add(btnAppend,null);
		pnlFGBtn.add(btnDelete,null);

		pnlFGFudosanBtn.add(btnFudosanUp,null);
		pnlFGFudosanBtn.add(btnFudosanDown,null);
		pnlFGFudosanBtn.add(btnFudosanAppend,null);
		pnlFGFudosanBtn.add(btnFudosanDelete,null);

		pnlFGEntry.add(lblName,null);					//　減価償却資産の名称等
		pnlFGEntry.add(lblSuryo,null);					//　面積又は数量
		pnlFGEntry.add(lblShuDate,null);				//　取得年月
		pnlFGEntry.add(lblJokyaku,null);				//　除却年月
		pnlFGEntry.add(lblShuKakaku,null);				//　イ.取得価額

		pnlFGEntry.add(lblKisokin,null);				//　ﾛ.償却の基礎になる金額
		pnlFGEntry.add(lblShokyakuHou,null);			//　償却方法
		pnlFGEntry.add(lblTaiyouNen,null);				//　耐用年数
		pnlFGEntry.add(lblShokyakuRitsu,null);			//　ﾊ.償却率
		pnlFGEntry.add(lblHonnenKikan,null);			//　ﾆ.本年中の償却期間

		pnlFGEntry.add(lblFutsuShokyakuhi,null);		//　ﾎ.本年分の普通償却費
		pnlFGEntry.add(lblWarimashiShokyakuhi,null);	//　ﾍ.割増(特別)償却費
		pnlFGEntry.add(lblShokyakuKei,null);			//　ﾄ.本年分の償却費合計
		pnlFGEntry.add(lblJigyoSenWari,null);			//　ﾁ.事業専用割合(一般)/貸付割合(不動産)
		pnlFGEntry.add(lblJigyoSenWariTani,null);		//　単位（%）

		pnlFGEntry.add(lblKeihiSannyu,null);			//　ﾘ.本年分の必要経費算入額
		pnlFGEntry.add(lblKishuMishokyakuZan,null);
		pnlFGEntry.add(lblKishuMishokyakuZan,null);
		pnlFGEntry.add(lblMishokyakuZan,null);						//　ﾇ.未償却残高（期末残高）
		pnlFGEntry.add(lblTekiyou,null);							//　摘要

		pnlFGEntry.add(txtName,null);					//　減価償却資産の名称等
		pnlFGEntry.add(txtSuryo,null);					//　面積又は数量
		pnlFGEntry.add(txtShuDate,null);				//　取得年月
		pnlFGEntry.add(txtJokyaku,null);				//　除却年月
		pnlFGEntry.add(txtShuKakaku,null);				//　イ.取得価額

		pnlFGEntry.add(txtKishuMishokyakuZan,null);		//　未償却残高（期首残高）
		pnlFGEntry.add(txtKisokin,null);				//　ﾛ.償却の基礎になる金額
		pnlFGEntry.add(radShokyakuTeigaku,null);			//　償却方法
		pnlFGEntry.add(radShokyakuTeiritsu,null);			//　償却方法
		pnlFGEntry.add(radShokyakuKurinobe,null);			//　償却方法
		pnlFGEntry.add(radShokyakuSonota,null);			//　償却方法
		pnlFGEntry.add(txtTaiyouNen,null);				//　耐用年数
		pnlFGEntry.add(txtShokyakuRitsu,null);			//　ﾊ.償却率
		pnlFGEntry.add(txtHonnenKikan,null);			//　ﾆ.本年中の償却期間


		pnlFGEntry.add(txtFutsuShokyakuhi,null);		//　ﾎ.本年分の普通償却費
		pnlFGEntry.add(txtWarimashiShokyakuhi,null);	//　ﾍ.割増(特別)償却費
		pnlFGEntry.add(txtShokyakuKei,null);			//　ﾄ.本年分の償却費合計
		pnlFGEntry.add(txtJigyoSenWari,null);			//　ﾁ.事業専用割合(一般)／貸付割合(不動産)
		pnlFGEntry.add(txtKeihiSannyu,null);			//　ﾘ.本年分の必要経費算入額

		pnlFGEntry.add(txtMishokyakuZan,null);						//　ﾇ.未償却残高（期末残高）
		pnlFGEntry.add(txtTekiyou,null);							//　摘要
		pnlFGEntry.add(btnTouroku,null);							//　登録ボタン
		pnlFGEntry.add(btnTorikeshi,null);							//　取消ボタン
		pnlFGMain.add(btnClose,null);								//　閉じるボタン

		pnlFGEntry.add(lblGokei,null);								//　合計
		pnlFGEntry.add(lblShokyakuHoshogaku,null);
		pnlFGEntry.add(lblNewShokyakuHouhou,null);
		pnlFGGokei.add(lblFutsuShokyakuhiKei,null);
		pnlFGGokei.add(lblWarimashiShokyakuhiKei,null);
		pnlFGGokei.add(lblShokyakuKeiKei,null);
		pnlFGGokei.add(lblKeihiSannyuKei,null);
		pnlFGGokei.add(lblKeihiSannyuShukei,null);
		pnlFGGokei.add(lblMishokyakuZanKei,null);

		this.setJMenuBar(jMenuBar1);



		jMenuBar1.add(menFile);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);


		//FieldGroup関連の設定
		pnlFG.setModeSensitive(txtName, true);		//　減価償却資産の名称等
		// These registrations, starting with txtName just above, cover every input field except
		// the five that are made read-only at the end of jbInit (rate, period, ordinary
		// depreciation, total and closing balance).
		pnlFG.setModeSensitive(txtSuryo, true);		//　面積又は数量
		pnlFG.setModeSensitive(txtShuDate, true);	//　取得年月
		pnlFG.setModeSensitive(txtJokyaku, true);	//　除却年月
		pnlFG.setModeSensitive(txtShuKakaku, true);	//　イ.取得価額
		pnlFG.setModeSensitive(txtKisokin, true);	//　ﾛ.償却の基礎になる金額
		pnlFG.setModeSensitive(radShokyakuTeiritsu, true);		//　定率法
		pnlFG.setModeSensitive(radShokyakuTeigaku, true);		//　定額法
		pnlFG.setModeSensitive(radShokyakuKurinobe, true);	//　繰延資産
		pnlFG.setModeSensitive(radShokyakuSonota, true);	//　その他
		pnlFG.setModeSensitive(txtTaiyouNen, true);	//　耐用年数
		pnlFG.setModeSensitive(txtWarimashiShokyakuhi, true);	//　ﾍ.割増(特別)償却費
		pnlFG.setModeSensitive(txtJigyoSenWari, true);	//　ﾁ.事業専用割合（一般）／貸付割合
		pnlFG.setModeSensitive(txtKeihiSannyu, true);	//　ﾘ.本年分の必要経費算入額
		pnlFG.setModeSensitive(txtKishuMishokyakuZan, true);	//　未償却残高（期首残高）
		pnlFG.setModeSensitive(txtTekiyou, true);	//　摘要

		// データ展開

		int fudosanCount = FudosanBlock.meisaiSize();

		// The real-estate block is loaded first and the general block second. When both hold
		// records, the general record therefore ends up in the fields and the general scroll pane
		// is the last one handed to setEntryFrmItems. IsDispFudosan keeps its initial false, which
		// matches that.
		if(fudosanCount > 0){
			curFudosanRec = FudosanBlock.getRec(0);				//　インデックス０のレコードをとりあえず表示
			initFudosanNameList();
			lstFudosanNameList.setSelectedIndex(0);  			//　リストの０番目をセレクト
			dispFudosanLine(curFudosanRec);
			IsHyoji = true;
			ExecMode = 2;
			pnlFG.changeMode(true,null);
			setEntryFrmItems(pnlFG,0,0,scpFudosanNameList,null);
		}

		int meisaiCount = Block.meisaiSize();

		// Example: with 3 general and 2 real-estate records, both lists get setSelectedIndex(0)
		// and dispFudosanLine runs. dispLine then overwrites the fields, and ExecMode ends at 2.
		if(meisaiCount > 0){
			curRec = Block.getRec(0);				//　インデックス０のレコードをとりあえず表示
			initNameList();
			lstNameList.setSelectedIndex(0);  			//　リストの０番目をセレクト
			dispLine(curRec);
			IsHyoji = true;
			ExecMode = 2;
			pnlFG.changeMode(true,null);
			setEntryFrmItems(pnlFG,0,0,scpNameList,null);
		}

		// Only when both blocks are empty does the frame start with nothing shown. ExecMode is
		// then 0, and the append button is the component passed to setEntryFrmItems.
		if(meisaiCount + fudosanCount <= 0){	//　該当レコードなしの時
			IsHyoji = false;
			ExecMode = 0;
			pnlFG.changeMode(false,null);
			setEntryFrmItems(pnlFG,0,0,btnAppend,null);
		}
		NextCompo = getCurrentCompo();
		getCurrentCompo().requestFocus();

		this.addListeners();

		// These five fields start read-only in the read-mode color. The display methods reopen the
		// rate, period and ordinary-depreciation fields only for the その他 method. The total and
		// closing-balance fields are never made editable in this class.
		txtShokyakuRitsu.setAcEditable(false);
		txtHonnenKikan.setAcEditable(false);
		txtFutsuShokyakuhi.setAcEditable(false);
		txtShokyakuKei.setAcEditable(false);
		txtMishokyakuZan.setAcEditable(false);
		
		txtShokyakuRitsu.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtHonnenKikan.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtFutsuShokyakuhi.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtShokyakuKei.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtMishokyakuZan.setForeground(CAcConstantMst.COLOR_RMODECHAR);

	}
	/**
	 * Loads the clicked general row only when the index is not -1, is not the pending new row
	 * (which curRec already holds), and no unsaved change exists. When a change is pending, the
	 * fields keep the edited record. Loading also clears the real-estate list's selection, so only
	 * one list appears selected. btnControl runs in every case, because the selection moves the up
	 * and down limits.
	 */
	private void lstNameList_valueChanged(ListSelectionEvent e){
		int idx = lstNameList.getSelectedIndex();

		if(idx > -1 && idx != UnCommitedNameIdx && !isModified()){
			lstFudosanNameList.setSelectedIndex(-1);
			dispLine(idx);
			IsDispFudosan = false;
		}

		btnControl();
	}

	/**
	 * Real-estate mirror of lstNameList_valueChanged. It is guarded by UnCommitedNameIdxFudosan
	 * and clears the general list's selection instead.
	 */
	private void lstFudosanNameList_valueChanged(ListSelectionEvent e){
		int idx = lstFudosanNameList.getSelectedIndex();
		
		if(idx > -1 && idx != UnCommitedNameIdxFudosan && !isModified()){
			lstNameList.setSelectedIndex(-1);
			IsDispFudosan = true;				
			dispFudosanLine(idx);
		}

		btnControl();
	}


	/**
	 * Index form: fetches the record from Block, makes it curRec and shows it. The index matches
	 * Block only because initNameList keeps the list in Block's order.
	 */
	private void dispLine(int idx){
		// 1行表示
		curRec = Block.getRec(idx);
		dispLine(curRec);
	}

	/**
	 * Copies every field of rec onto the screen, maps m_shokyakuhou to a radio and to field
	 * editability, and then shows the general block's totals. Example: 旧定率 selects 定率法 and shows (
	 * 旧定率 ) beside the method label. It shows no guarantee amount, because that needs plain 定率.
	 */
	private void dispLine(CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec){

		txtName.setText(rec.m_name);							// 減価償却資産の名称等
		txtSuryo.setText(rec.m_strSuryo);						// 面積又は数量
		// 取得年月(取得年)(取得月)
		txtShuDate.setText(rec.getShytokuNengetsu());
		// 除却年月(除却年)(除却月)
		txtJokyaku.setText(rec.getJokyakuNengetsu());
		txtShuKakaku.setLong(rec.m_shutokuKagaku);				// ｲ.取得価額
		txtKisokin.setLong(rec.m_kisoKingaku);					// ﾛ.償却の基礎になる金額

		// 償却保証額の表示（定率法の場合）
		lblShokyakuHoshogaku.setText("");
		// The guarantee label has just been cleared, so an amount from an earlier 定率 record cannot
		// linger. Of the 定率 branch, only the plain-定率 case refills it. The "-" method is the only
		// case that opens the rate, period and ordinary fields for input.
		if ("定額".equals(rec.m_shokyakuhou) || "旧定額".equals(rec.m_shokyakuhou)) {
			radShokyakuTeigaku.setSelected(true);
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
			
            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費
			
		} else if ("定率".equals(rec.m_shokyakuhou) || "旧定率".equals(rec.m_shokyakuhou)) {
			radShokyakuTeigaku.setSelected(false);
			radShokyakuTeiritsu.setSelected(true);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
			
            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費
            
			// The amount is formatted with the #,### grouping pattern. 旧定率 records enter the
			// branch above but skip this label.
			if ("定率".equals(rec.m_shokyakuhou)) {
			    // 現在(定率法)の場合のみ表示する
				lblShokyakuHoshogaku.setText("( 償却保証額  "
					+ CKingaku.format("#,###", rec.m_shokyakuHoshoGaku) + " )");
			}
		} else if ("繰延資産".equals(rec.m_shokyakuhou)) {
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(true);
			radShokyakuSonota.setSelected(false);

            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費

		} else if ("-".equals(rec.m_shokyakuhou)) {
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(true);

            setEditableShori(txtShokyakuRitsu, true);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, true);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, true);//　ﾎ.本年分の普通償却費

		} else {	// 「定額」以外の新しい償却方法の場合、全て選択しない
			// Any other method string unselects all four radios and does not call
			// setEditableShori. The three fields therefore keep the editability that the previous
			// display gave them.
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
		}

		//　新しい償却方法の表示
		if (rec.m_shokyakuhou.substring(0, 1).equals("旧")) {
			//　「定額」ではなかく見出し文字の最初が「旧」なら新しい償却方法（頭に「旧」をつける）の場合表示
			lblNewShokyakuHouhou.setText("( " + rec.m_shokyakuhou + " )");
		} else {
			// Reached when the method does not begin with 旧, for example 定率 or -. It clears a
			// label left by an earlier 旧 record.
			lblNewShokyakuHouhou.setText("");
		}
		// A value of zero or less shows an empty field instead of 0, and the same rule applies to
		// the period below.
		if (rec.m_taiyoNensu > 0) {
			txtTaiyouNen.setText(String.valueOf(rec.m_taiyoNensu));	// 耐用年数
		} else {
			txtTaiyouNen.setText("");	// 耐用年数
		}
		txtShokyakuRitsu.setText(String.valueOf(rec.m_ritsuString));	// ﾊ.償却率
		if (rec.m_honnenKikan > 0) {
			txtHonnenKikan.setText(String.valueOf(rec.m_honnenKikan));	// ﾆ.本年中の償却期間
		} else {
			txtHonnenKikan.setText("");	// ﾆ.本年中の償却期間
		}
		txtFutsuShokyakuhi.setLong(rec.m_futsuShokyaku);		// ﾎ.本年分の普通償却費
		txtWarimashiShokyakuhi.setLong(rec.m_warimashiShokyaku);// ﾍ.割増(特別)償却費
		txtShokyakuKei.setLong(rec.m_shokyakuGokei);			// ﾄ.本年分の償却費合計
		txtJigyoSenWari.setDouble(rec.m_senyoWariai);			// ﾁ.事業専用割合(一般)/貸付割合(不動産)
		txtKeihiSannyu.setLong(rec.m_sannyugaku);				// ﾘ.本年分の必要経費算入額
		txtKishuMishokyakuZan.setLong(rec.m_kishuZandaka);		// 未償却残高（期首残高）
		txtMishokyakuZan.setLong(rec.m_zandaka);				// ﾇ.未償却残高（期末残高）
		txtTekiyou.setText(rec.m_tekiyo);						// 摘要

		//　合計欄の表示
		lblFutsuShokyakuhiKei.setLong(Block.m_sumFutsuShokyaku);					// ﾎ.本年分の普通償却費
		// Totals are read from Block's sum fields as they stand, not added up here, so they show
		// whatever values Block holds. The line above fills the ordinary-depreciation total the
		// same way.
		lblWarimashiShokyakuhiKei.setLong(Block.m_sumWarimashiShokyaku);			// ﾍ.割増(特別)償却費
		lblShokyakuKeiKei.setLong(Block.m_sumShokyakuGokei);						// ﾄ.本年分の償却費合計
		lblKeihiSannyuKei.setLong(Block.m_sumSannyugaku);							// ﾘ.本年分の必要経費算入額
		lblKeihiSannyuShukei.setLongWithKakko(Block.getZaimuKingaku());				// ﾘ.本年分の必要経費算入額
		lblMishokyakuZanKei.setLong(Block.m_sumZandaka);							// ﾇ.未償却残高（期末残高）
	}
	/**
	 * Real-estate form of dispLine(int): makes FudosanBlock's record at idx the current
	 * real-estate record and shows it.
	 */
	private void dispFudosanLine(int idx){
		// 1行表示
		curFudosanRec = FudosanBlock.getRec(idx);
		dispFudosanLine(curFudosanRec);
	}

	/**
	 * Uses the same field, radio and editability mapping as dispLine and differs only in taking
	 * the totals from FudosanBlock. A change to the method mapping must be made in both methods.
	 */
	private void dispFudosanLine(CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec){

		txtName.setText(rec.m_name);							// 減価償却資産の名称等
		txtSuryo.setText(rec.m_strSuryo);						// 面積又は数量
		// 取得年月(取得年)(取得月)
		txtShuDate.setText(rec.getShytokuNengetsu());
		// 除却年月(除却年)(除却月)
		txtJokyaku.setText(rec.getJokyakuNengetsu());
		txtShuKakaku.setLong(rec.m_shutokuKagaku);				// ｲ.取得価額
		txtKisokin.setLong(rec.m_kisoKingaku);					// ﾛ.償却の基礎になる金額

		// 償却保証額の表示（定率法の場合）
		lblShokyakuHoshogaku.setText("");
		if ("定額".equals(rec.m_shokyakuhou) || "旧定額".equals(rec.m_shokyakuhou)) {
			radShokyakuTeigaku.setSelected(true);
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
			
            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費
		} else if ("定率".equals(rec.m_shokyakuhou) || "旧定率".equals(rec.m_shokyakuhou)) {
			radShokyakuTeigaku.setSelected(false);
			radShokyakuTeiritsu.setSelected(true);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
			
            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費
            
			if ("定率".equals(rec.m_shokyakuhou)) {
			    // 現在(定率法)の場合のみ表示する
				lblShokyakuHoshogaku.setText("( 償却保証額  "
					+ CKingaku.format("#,###", rec.m_shokyakuHoshoGaku) + " )");
			}
		} else if ("繰延資産".equals(rec.m_shokyakuhou)) {
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(true);
			radShokyakuSonota.setSelected(false);

            setEditableShori(txtShokyakuRitsu, false);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, false);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, false);//　ﾎ.本年分の普通償却費
		} else if ("-".equals(rec.m_shokyakuhou)) {
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(true);

            setEditableShori(txtShokyakuRitsu, true);//　ﾊ.償却率
            setEditableShori(txtHonnenKikan, true);//　ﾆ.本年中の償却期間
            setEditableShori(txtFutsuShokyakuhi, true);//　ﾎ.本年分の普通償却費
		} else {	// 「定額」以外の新しい償却方法の場合、全て選択しない
			radShokyakuTeiritsu.setSelected(false);
			radShokyakuTeigaku.setSelected(false);
			radShokyakuKurinobe.setSelected(false);
			radShokyakuSonota.setSelected(false);
		}

		//　新しい償却方法の表示
		if (rec.m_shokyakuhou.substring(0, 1).equals("旧")) {
			//　「定額」ではなかく見出し文字の最初が「旧」なら新しい償却方法（頭に「旧」をつける）の場合表示
			lblNewShokyakuHouhou.setText("( " + rec.m_shokyakuhou + " )");
		} else {
			lblNewShokyakuHouhou.setText("");
		}
		if (rec.m_taiyoNensu > 0) {
			txtTaiyouNen.setText(String.valueOf(rec.m_taiyoNensu));	// 耐用年数
		} else {
			txtTaiyouNen.setText("");	// 耐用年数
		}
		txtShokyakuRitsu.setText(String.valueOf(rec.m_ritsuString));	// ﾊ.償却率
		if (rec.m_honnenKikan > 0) {
			txtHonnenKikan.setText(String.valueOf(rec.m_honnenKikan));	// ﾆ.本年中の償却期間
		} else {
			txtHonnenKikan.setText("");	// ﾆ.本年中の償却期間
		}
		txtFutsuShokyakuhi.setLong(rec.m_futsuShokyaku);		// ﾎ.本年分の普通償却費
		txtWarimashiShokyakuhi.setLong(rec.m_warimashiShokyaku);// ﾍ.割増(特別)償却費
		txtShokyakuKei.setLong(rec.m_shokyakuGokei);			// ﾄ.本年分の償却費合計
		txtJigyoSenWari.setDouble(rec.m_senyoWariai);			// ﾁ.事業専用割合(一般)/貸付割合(不動産)
		txtKeihiSannyu.setLong(rec.m_sannyugaku);				// ﾘ.本年分の必要経費算入額
		txtKishuMishokyakuZan.setLong(rec.m_kishuZandaka);		// 未償却残高（期首残高）
		txtMishokyakuZan.setLong(rec.m_zandaka);				// ﾇ.未償却残高（期末残高）
		txtTekiyou.setText(rec.m_tekiyo);						// 摘要

		//　合計欄の表示
		lblFutsuShokyakuhiKei.setLong(FudosanBlock.m_sumFutsuShokyaku);					// ﾎ.本年分の普通償却費
		// The totals here come from FudosanBlock, which is what switches the totals panel when a
		// real-estate row is shown.
		lblWarimashiShokyakuhiKei.setLong(FudosanBlock.m_sumWarimashiShokyaku);			// ﾍ.割増(特別)償却費
		lblShokyakuKeiKei.setLong(FudosanBlock.m_sumShokyakuGokei);						// ﾄ.本年分の償却費合計
		lblKeihiSannyuKei.setLong(FudosanBlock.m_sumSannyugaku);							// ﾘ.本年分の必要経費算入額
		lblKeihiSannyuShukei.setLongWithKakko(FudosanBlock.getZaimuKingaku());			// ﾘ.本年分の必要経費算入額
		lblMishokyakuZanKei.setLong(FudosanBlock.m_sumZandaka);							// ﾇ.未償却残高（期末残高）
	}

	/**
	 * Empties every field, selects 定率法, blanks the totals and sets ExecMode to 0. It is called
	 * when a delete or reset leaves a block with no records. isFudosan picks which name vector is
	 * cleared, and the other list's names are left as they are.
	 */
	private void clearScreen(boolean isFudosan){
		// 入力用フィールドをクリア
		txtName.setText("");							// 減価償却資産の名称等
		txtSuryo.setText("");						// 面積又は数量
		txtShuDate.setText("");						// 取得年月(取得年)(取得月)
		txtJokyaku.setText("");						// 除却年月(除却年)(除却月)
		txtShuKakaku.setLong(0);							// ｲ.取得価額
		txtKisokin.setLong(0);								// ﾛ.償却の基礎になる金額
		radShokyakuTeiritsu.setSelected(true);					// 定率法
		radShokyakuTeigaku.setSelected(false);					// 定額法
		radShokyakuKurinobe.setSelected(false);					// 繰延資産
		radShokyakuSonota.setSelected(false);					// その他
		txtTaiyouNen.setText("");					// 耐用年数
		txtShokyakuRitsu.setText("");				// ﾊ.償却率
		txtHonnenKikan.setText("");					// ﾆ.本年中の償却期間
		txtFutsuShokyakuhi.setLong(0);						// ﾎ.本年分の普通償却費
		txtWarimashiShokyakuhi.setLong(0);					// ﾍ.割増(特別)償却費
		txtShokyakuKei.setLong(0);							// ﾄ.本年分の償却費合計
		txtJigyoSenWari.setDouble(0);						// ﾁ.事業専用割合(一般)/貸付割合(不動産)
		txtKeihiSannyu.setLong(0);							// ﾘ.本年分の必要経費算入額
		txtKishuMishokyakuZan.setLong(0);					// 未償却残高（期首残高）
		txtMishokyakuZan.setLong(0);						// ﾇ.未償却残高（期末残高）
		txtTekiyou.setText("");						// 摘要

		//　合計欄
		lblFutsuShokyakuhiKei.setText("");			// ﾎ.本年分の普通償却費
		lblWarimashiShokyakuhiKei.setText("");		// ﾍ.割増(特別)償却費
		lblShokyakuKeiKei.setText("");				// ﾄ.本年分の償却費合計
		lblKeihiSannyuKei.setText("");				// ﾘ.本年分の必要経費算入額
		lblKeihiSannyuShukei.setText("");			// ﾘ.本年分の必要経費算入額
		lblMishokyakuZanKei.setText("");				// ﾇ.未償却残高（期末残高）

		ExecMode = 0;

		if(isFudosan){
			FudosanNameList.clear();
		}else {
			NameList.clear();
		}
	}
	/**
	 * Rebuilds NameList from Block in record order and forgets any pending row, so a (新規) name not
	 * yet added to Block disappears. A fresh model is installed because CNameListModel never
	 * notifies listeners; setModel is how the JList learns that the vector changed.
	 */
	private void initNameList(){
		NameList.clear();		// 名称リストクリア
		UnCommitedNameIdx = -1;

		int meisaiCount = Block.meisaiSize();
		for(int i=0; i<meisaiCount; i++){
			CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = Block.getRec(i);
			NameList.add(rec.m_name);
		}

		lstNameList.setModel(new CNameListModel());
	}

	/**
	 * Real-estate mirror of initNameList. It reads FudosanBlock and installs a
	 * CFudosanNameListModel.
	 */
	private void initFudosanNameList(){
		FudosanNameList.clear();		// 名称リストクリア
		UnCommitedNameIdxFudosan = -1;

		int meisaiCount = FudosanBlock.meisaiSize();
		for(int i=0; i<meisaiCount; i++){
			CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = FudosanBlock.getRec(i);
			FudosanNameList.add(rec.m_name);
		}

		lstFudosanNameList.setModel(new CFudosanNameListModel());
	}
	protected boolean isCurrentSet(SyreLiaEvent e,IAcComponent comp){
		return true;
	}

	/**
	 * Sets the frame's title label from TITLE before the superclass fills the other title labels,
	 * then calls setMstFrame.
	 */
	protected void setTitleLabels(){
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}
	/**
	 * Passes F1 through F9, F11 and F12 to setEnabledFunctionButton before the superclass runs;
	 * F10 is the only one not passed.
	 */
	protected void setFunctionButton(){
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);
		super.setFunctionButton();
	}
	/**
	 * The body is empty and has no super call, so F6 runs nothing on this screen.
	 */
	protected void btnF6_actionPerformed(ActionEvent e){
	}

	/**
	 * The window close box takes the same path as btnClose_entered, with its assureModify prompt.
	 */
	protected void processWindowEvent(WindowEvent e){
		// Any other window event goes to the superclass. A closing event does not, so the window
		// stays open when the prompt in btnClose_entered is declined.
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			btnClose_entered(null);
		}else{
			super.processWindowEvent(e);
		}
	}
	/**
	 * After the superclass has run, pnlFG's SttCompo and EndCompo are reset to null and MinIndex
	 * to 0, replacing whatever the superclass left there.
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/**
	 * Record loading in jbInit happens before the frame is visible. setFirststate runs after
	 * super.show, so the screen starts unmodified, with button states computed from the loaded
	 * selection.
	 */
	public void show(){
		super.show();
		setFirststate();
	}

	private void setFirststate(){
		setModified(false);
		btnControl();
	}

	/**
	 * Runs before OK commits anything. The name must not be empty, and the current record of the
	 * block chosen by IsDispFudosan must pass checkJokyakuDate. On failure a message is shown,
	 * NextCompo points at the field to fix, and false makes btnTouroku_entered stop.
	 */
	private boolean finalCheck(){
		// 更新前のチェック
		if(txtName == null || txtName.getText().equals("")){
			CMsgBox.show(this,7,"減価償却資産の名称等","CBlueKessanGenkaShokyakuFrm");
			NextCompo = txtName;
			return false;
		}
		if (IsDispFudosan) {
			if (!curFudosanRec.checkJokyakuDate()) {
				CMsgBox.show(this,5,"");
				NextCompo = txtJokyaku;
				return false;
			}
		} else {
			if (!curRec.checkJokyakuDate()) {
				CMsgBox.show(this,5,"");
				NextCompo = txtJokyaku;
				return false;
			}
		}
		return true;
	}

	/**
	 * Recomputes enabled states from the modified flag, IsHyoji and each list's size and
	 * selection. It covers both lists and their buttons, the radios, OK, reset and the edit menu.
	 * Example: with 5 general rows, row 4 selected and nothing modified, up, append and delete are
	 * on and down is off, because 4 == 5-1. With an empty list the selection -1 equals 0-1, so
	 * down is off there too.
	 */
	protected void btnControl(){
		boolean moded = isModified();
		boolean isHyoji = IsHyoji;
		boolean maxOver = NameList.size() >= MAXLISTSIZE;
		boolean atFirst = lstNameList.getSelectedIndex() == 0;
		boolean atEnd = lstNameList.getSelectedIndex() == NameList.size()-1;
		boolean empty = NameList.size() == 0;

		// Disabling both lists while a change is unsaved, together with the isModified test in the
		// selection handlers, keeps the fields bound to the record being edited.
		lstNameList.setEnabled(!moded);

		btnUp.setEnabled(!moded & isHyoji & !atFirst);
		btnDown.setEnabled(!moded & isHyoji & !atEnd);
		btnAppend.setEnabled(!moded & !maxOver);
		btnDelete.setEnabled(!moded & !empty);

		// The radios follow only IsHyoji, so they stay usable while a change is pending.
		radShokyakuTeiritsu.setEnabled(isHyoji);
		radShokyakuTeigaku.setEnabled(isHyoji);
		radShokyakuKurinobe.setEnabled(isHyoji);
		radShokyakuSonota.setEnabled(isHyoji);

		// OK needs a shown record with a change, while reset needs only a shown record.
		btnTouroku.setEnabled(isHyoji & moded);
		btnTorikeshi.setEnabled(isHyoji);

		// The same locals are reused for the real-estate list, but moded and isHyoji are shared.
		// An unsaved edit in either list therefore locks the move, append and delete buttons of
		// both.
		maxOver = FudosanNameList.size() >= MAXLISTSIZE;
		atFirst = lstFudosanNameList.getSelectedIndex() == 0;
		atEnd = lstFudosanNameList.getSelectedIndex() == FudosanNameList.size()-1;
		empty = FudosanNameList.size() == 0;

		lstFudosanNameList.setEnabled(!moded);

		btnFudosanUp.setEnabled(!moded & isHyoji & !atFirst);
		btnFudosanDown.setEnabled(!moded & isHyoji & !atEnd);
		btnFudosanAppend.setEnabled(!moded & !maxOver);
		btnFudosanDelete.setEnabled(!moded & !empty);

		// meiKaishi follows btnF8's enabled state.
		meiKaishi.setEnabled(btnF8.isEnabled());

		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// While Shift is held, F2 to F4 take the enabled state of copy, cut and paste, and
		// setBackSideFunctionVisible is called.
		if(IsShiftPressed){
			//
			//	SHIFTキーの修飾を行う
			//
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

	/**
	 * Handles a radio change. The selected radio writes 定率, 定額, 繰延資産 or - into the current record
	 * of the block chosen by IsDispFudosan. The record is then redisplayed, so editability and the
	 * guarantee label follow the new method. An event from a radio that is no longer selected
	 * writes nothing and only redraws. Example: for a record holding 旧定額, picking 定率法 stores 定率,
	 * which removes the ( 旧定額 ) label and shows the guarantee amount.
	 */
	protected void onChangedShori(SyreLiaEvent e){
		if (IsDispFudosan) {
			if (e.Source == radShokyakuTeiritsu) {		// 定率法
				if (radShokyakuTeiritsu.isSelected()) {
					curFudosanRec.setShokyakuhou("定率");
				}
				if (curFudosanRec != null) {
					dispFudosanLine(curFudosanRec);
				}
			} else if (e.Source == radShokyakuTeigaku) {// 定額法
				if (radShokyakuTeigaku.isSelected()) {
					curFudosanRec.setShokyakuhou("定額");
				}
				if (curFudosanRec != null) {
					dispFudosanLine(curFudosanRec);
				}
			} else if (e.Source == radShokyakuKurinobe) {// 繰延資産
				if (radShokyakuKurinobe.isSelected()) {
					curFudosanRec.setShokyakuhou("繰延資産");
				}
				if (curFudosanRec != null) {
					dispFudosanLine(curFudosanRec);
				}
			} else if (e.Source == radShokyakuSonota) {	// その他
				if (radShokyakuSonota.isSelected()) {
					curFudosanRec.setShokyakuhou("-");
				}
				if (curFudosanRec != null) {
					dispFudosanLine(curFudosanRec);
				}
			}
		}else{
			if (e.Source == radShokyakuTeiritsu) {		// 定率法
				if (radShokyakuTeiritsu.isSelected()) {
					curRec.setShokyakuhou("定率");
				}
				if (curRec != null) {
					dispLine(curRec);
				}
			} else if (e.Source == radShokyakuTeigaku) {// 定額法
				if (radShokyakuTeigaku.isSelected()) {
					curRec.setShokyakuhou("定額");
				}
				if (curRec != null) {
					dispLine(curRec);
				}
			} else if (e.Source == radShokyakuKurinobe) {// 繰延資産
				if (radShokyakuKurinobe.isSelected()) {
					curRec.setShokyakuhou("繰延資産");
				}
				if (curRec != null) {
					dispLine(curRec);
				}
			} else if (e.Source == radShokyakuSonota) {	// その他
				if (radShokyakuSonota.isSelected()) {
					curRec.setShokyakuhou("-");
				}
				if (curRec != null) {
					dispLine(curRec);
				}
			}
		}

		// Only the first change marks the screen modified and refreshes the buttons, which locks
		// both lists until OK or reset.
		if (!isModified()) {
			setModified(true);
			btnControl();
		}
	}
	
	/**
	 * 編集可、不可に従って、fontcolorを変える。
	 */
	private void setEditableShori(CAcText txtCompo,boolean editable) {
		txtCompo.setAcEditable(editable);
		if (editable) {
			txtCompo.setForeground(CAcConstantMst.COLOR_MMODECHAR);
		}else{
			txtCompo.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		}
	}

	/**
	 * Focusing either list while it has a selection switches to display mode: IsHyoji becomes
	 * true, ExecMode 2, and the field group enters its true mode. IsDispFudosan is left unchanged
	 * here; the list's selection and click handlers set it.
	 */
	protected void onFocusGetShori(SyreLiaEvent e){
		super.onFocusGetShori(e);

		if(e.Source == lstNameList){
			if ( lstNameList.getSelectedIndex() > -1 ){
				IsHyoji = true;
				ExecMode = 2;
				pnlFG.changeMode(true,null);
				btnControl();
			}

		}else if(e.Source == lstFudosanNameList){
			if( lstFudosanNameList.getSelectedIndex() > -1 ){
				IsHyoji = true;
				ExecMode = 2;
				pnlFG.changeMode(true,null);
				btnControl();
			}
		}
	}

	/**
	 * After the superclass runs, the source of the confirmed field decides which setter of the
	 * current record receives the value. IsDispFudosan chooses between curFudosanRec and curRec.
	 * The screen is then redrawn from that record, so the fields afterwards show what the record
	 * kept.
	 */
	protected void onConfirmShori(SyreLiaEvent e){
		super.onConfirmShori(e);

		int idx;

		if (IsDispFudosan) {
			if(e.Source == txtName){
				// The name is right-trimmed with CSjis.AcRightTrim before it is stored. An empty
				// field shows an error and returns before any redraw.
				String name = CSjis.AcRightTrim(txtName.getText());
				if(txtName == null || txtName.getText().equals("")){
					setErrMsgLabel(txtName,"必須入力です");
					return;
				}else{
					idx = lstFudosanNameList.getSelectedIndex();
					// With a row selected, the list entry at that index is replaced by the new
					// name and the model is reinstalled, so a pending (新規) row also takes the
					// typed name before OK. The index is reselected because JList.setModel clears
					// the selection.
					if(idx > -1){
						FudosanNameList.set(idx,name);
						lstFudosanNameList.setModel(new CFudosanNameListModel());
						lstFudosanNameList.setSelectedIndex(idx);
					}
					curFudosanRec.setName(name);
				}
			}else if(e.Source == txtSuryo){
				curFudosanRec.setStrSuryo(CSjis.AcRightTrim(txtSuryo.getText()));			// 面積又は数量
			}else if(e.Source == txtShuDate){
				// The raw text goes into the record first and checkJokyakuDate is asked
				// afterwards. A failing date is therefore still stored and only marked with the
				// error label. On success the cursor is sent to txtShuKakaku.
				curFudosanRec.setShutokuNengetsu(txtShuDate.getText());
				if (!curFudosanRec.checkJokyakuDate()) {
					setErrMsgLabel(txtShuDate,"日付範囲が間違っています。");
				}else{
					NextCompo = txtShuKakaku;
				}
			}else if(e.Source == txtJokyaku){
				// The disposal date is stored the same way and checked against the record's dates,
				// with no cursor redirect on success.
				curFudosanRec.setJokyakuNengetsu(txtJokyaku.getText());
				if (!curFudosanRec.checkJokyakuDate()) {
					setErrMsgLabel(txtJokyaku,"日付範囲が間違っています。");
				}
			}else if(e.Source == txtShuKakaku){										// ｲ.取得価額
				curFudosanRec.setShutokuKagaku(txtShuKakaku.getLong());
			}else if(e.Source == txtKisokin){										// ﾛ.償却の基礎になる金額
				curFudosanRec.setKisoKingaku(txtKisokin.getLong());
			}else if(e.Source == txtTaiyouNen){										// 耐用年数
				String strWk = txtTaiyouNen.getText();

				// An empty field is ignored, so the record keeps its previous years and the redraw
				// puts that value back. A non-empty value is right-trimmed and parsed as an int.
				if(strWk != null && !strWk.equals("")){
					curFudosanRec.setTaiyoNensu(Integer.parseInt(CSjis.AcRightTrim(strWk)));
				}
			}else if(e.Source == txtHonnenKikan){									// ﾆ.本年中の償却期間
				String strWk = txtHonnenKikan.getText();

				if(strWk != null && !strWk.equals("")){
					// The period follows the same rule: empty text leaves the stored period as it
					// was.
					curFudosanRec.setHonnnenKikan(Integer.parseInt(CSjis.AcRightTrim(strWk)));
				}
			}else if(e.Source == txtShokyakuRitsu){									// ﾊ.償却率
				// The rate goes into the record as the field's raw text, not as a number.
				curFudosanRec.setRitsu(txtShokyakuRitsu.getText());
			}else if(e.Source == txtFutsuShokyakuhi){								// ﾎ.本年分の普通償却費
				curFudosanRec.setFutsuShokyaku(txtFutsuShokyakuhi.getLong());
			}else if(e.Source == txtWarimashiShokyakuhi){							// ﾍ.割増(特別)償却費
				curFudosanRec.setWarimashiShokyaku(txtWarimashiShokyakuhi.getLong());
			}else if(e.Source == txtJigyoSenWari){									// ﾁ.事業専用割合(一般)／貸付割合（不動産）
				curFudosanRec.setSenyoWariai(txtJigyoSenWari.getDouble());
			}else if(e.Source == txtKeihiSannyu){									// ﾘ.本年分の必要経費算入額
				curFudosanRec.setSannyugau(txtKeihiSannyu.getLong());
			}else if(e.Source == txtKishuMishokyakuZan){							// 未償却残高（期首残高）
				curFudosanRec.setKishuZandaka(txtKishuMishokyakuZan.getLong());
			}else if(e.Source == txtTekiyou){										// 摘要
				curFudosanRec.setTekiyo(CSjis.AcRightTrim(txtTekiyou.getText()));
			}

			// The record is redrawn after every confirm, including sources that have no branch
			// above.
			dispFudosanLine(curFudosanRec);
		} else {
			// General-block branch, identical to the real-estate one except that it writes to
			// curRec, NameList and lstNameList and redraws with dispLine.
			if(e.Source == txtName){
				String name = CSjis.AcRightTrim(txtName.getText());
				if(txtName == null || txtName.getText().equals("")){
					setErrMsgLabel(txtName,"必須入力です");
					return;
				}else{
					idx = lstNameList.getSelectedIndex();
					if(idx > -1){
						NameList.set(idx,name);
						lstNameList.setModel(new CNameListModel());
						lstNameList.setSelectedIndex(idx);
					}
					curRec.setName(name);
				}
			}else if(e.Source == txtSuryo){
				curRec.setStrSuryo(CSjis.AcRightTrim(txtSuryo.getText()));			// 面積又は数量
			}else if(e.Source == txtShuDate){
				curRec.setShutokuNengetsu(txtShuDate.getText());
				if (!curRec.checkJokyakuDate()) {
					setErrMsgLabel(txtShuDate,"日付範囲が間違っています。");
				}else{
					NextCompo = txtShuKakaku;
				}
			}else if(e.Source == txtJokyaku){
				curRec.setJokyakuNengetsu(txtJokyaku.getText());
				if (!curRec.checkJokyakuDate()) {
					setErrMsgLabel(txtJokyaku,"日付範囲が間違っています。");
				}
			}else if(e.Source == txtShuKakaku){										// ｲ.取得価額
				curRec.setShutokuKagaku(txtShuKakaku.getLong());
			}else if(e.Source == txtKisokin){										// ﾛ.償却の基礎になる金額
				curRec.setKisoKingaku(txtKisokin.getLong());
			}else if(e.Source == txtTaiyouNen){										// 耐用年数
				String strWk = txtTaiyouNen.getText();

				if(strWk != null && !strWk.equals("")){
					curRec.setTaiyoNensu(Integer.parseInt(CSjis.AcRightTrim(strWk)));
				}
			}else if(e.Source == txtHonnenKikan){									// ﾆ.本年中の償却期間
				String strWk = txtHonnenKikan.getText();

				if(strWk != null && !strWk.equals("")){
					curRec.setHonnnenKikan(Integer.parseInt(CSjis.AcRightTrim(strWk)));
				}
			}else if(e.Source == txtShokyakuRitsu){									// ﾊ.償却率
				curRec.setRitsu(txtShokyakuRitsu.getText());
			}else if(e.Source == txtFutsuShokyakuhi){								// ﾎ.本年分の普通償却費
				curRec.setFutsuShokyaku(txtFutsuShokyakuhi.getLong());
			}else if(e.Source == txtWarimashiShokyakuhi){							// ﾍ.割増(特別)償却費
				curRec.setWarimashiShokyaku(txtWarimashiShokyakuhi.getLong());
			}else if(e.Source == txtJigyoSenWari){									// ﾁ.事業専用割合(一般)／貸付割合（不動産）
				curRec.setSenyoWariai(txtJigyoSenWari.getDouble());
			}else if(e.Source == txtKeihiSannyu){									// ﾘ.本年分の必要経費算入額
				curRec.setSannyugau(txtKeihiSannyu.getLong());
			}else if(e.Source == txtKishuMishokyakuZan){							// 未償却残高（期首残高）
				curRec.setKishuZandaka(txtKishuMishokyakuZan.getLong());
			}else if(e.Source == txtTekiyou){										// 摘要
				curRec.setTekiyo(CSjis.AcRightTrim(txtTekiyou.getText()));
			}

			dispLine(curRec);
		}
	}

	/**
	 * Routes Enter on each button to its handler; Enter on the general list only sends the cursor
	 * to the name field. The superclass result is returned in every case.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e){

		if(e.Source == btnUp){
			btnUp_entered(e);
		}else if(e.Source == btnDown){
			btnDown_entered(e);
		}else if(e.Source == btnAppend){
			btnAppend_entered(e);
		}else if(e.Source == btnDelete){
			btnDelete_entered(e);
		}else if(e.Source == btnFudosanUp){
			btnFudosanUp_entered(e);
		}else if(e.Source == btnFudosanDown){
			btnFudosanDown_entered(e);
		}else if(e.Source == btnFudosanAppend){
			btnFudosanAppend_entered(e);
		}else if(e.Source == btnFudosanDelete){
			btnFudosanDelete_entered(e);
		}else if(e.Source == btnTouroku){
			btnTouroku_entered(e);
		}else if(e.Source == btnTorikeshi){
			btnTorikeshi_entered(e);
		}else if(e.Source == btnClose){
			btnClose_entered(e);
		}else if(e.Source == lstNameList){
			NextCompo = txtName;
		}
		return super.onEnteredShori(e);
	}
	/**
	 * Moves curRec one place up in Block, rebuilds the names from Block and selects idx-1, so the
	 * selection follows the moved record. Example: with row 3 selected, moveRec puts the record at
	 * 2 and row 2 is then selected. curRec must be the selected row's record, which the selection
	 * handlers keep true. The cursor stays on the up button while getAcEditable is true and
	 * otherwise moves to the down button.
	 */
	private void btnUp_entered(SyreLiaEvent e){
		int idx = lstNameList.getSelectedIndex();

		if(idx > 0){
			Block.moveRec(curRec,true);

			initNameList();
			lstNameList.setSelectedIndex(idx-1);
		}

		btnControl();
		if(btnUp.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnDown;
		}
	}

	/**
	 * Real-estate mirror of btnUp_entered, working on FudosanBlock and curFudosanRec.
	 */
	private void btnFudosanUp_entered(SyreLiaEvent e){
		int idx = lstFudosanNameList.getSelectedIndex();

		if(idx > 0){
			FudosanBlock.moveRec(curFudosanRec,true);

			initFudosanNameList();
			lstFudosanNameList.setSelectedIndex(idx-1);
		}

		btnControl();
		if(btnFudosanUp.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnFudosanDown;
		}
	}

	/**
	 * Moves curRec one place down and selects idx+1. The guard compares only with MAXLISTSIZE;
	 * stopping at the last row relies on btnControl disabling the button there.
	 */
	private void btnDown_entered(SyreLiaEvent e){
		int idx = lstNameList.getSelectedIndex();

		if(idx > -1 && (idx < MAXLISTSIZE-1)){
			Block.moveRec(curRec,false);

			initNameList();
			lstNameList.setSelectedIndex(idx+1);
		}

		btnControl();
		if(btnDown.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnUp;
		}
	}

	/**
	 * Real-estate mirror of btnDown_entered, working on FudosanBlock and curFudosanRec.
	 */
	private void btnFudosanDown_entered(SyreLiaEvent e){
		int idx = lstFudosanNameList.getSelectedIndex();

		if(idx > -1 && (idx < MAXLISTSIZE-1)){
			FudosanBlock.moveRec(curFudosanRec,false);

			initFudosanNameList();
			lstFudosanNameList.setSelectedIndex(idx+1);
		}

		btnControl();
		if(btnFudosanDown.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnFudosanUp;
		}
	}

	/**
	 * Creates a record with getNewRec and names it (新規). The name is inserted after the selected
	 * row, or at the end when nothing is selected, and that position is recorded as the pending
	 * row. Example: 5 rows with row 2 selected gives the new name at 3, UnCommitedNameIdx 3 and 6
	 * rows shown. ExecMode 1 and the modified flag then lock the lists until OK or reset. The
	 * enabled check matters because F2 calls this handler directly.
	 */
	private void btnAppend_entered(SyreLiaEvent e){
		if(!btnAppend.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		IsDispFudosan = false;
		curRec = Block.getNewRec();							//　空のレコードをもらう
		curRec.m_name = "(新規)";

		int idx = lstNameList.getSelectedIndex();
		if(idx > -1){
			NameList.add(idx+1,curRec.m_name);
			UnCommitedNameIdx = idx+1;
		}else{
			NameList.add(curRec.m_name);
			UnCommitedNameIdx = NameList.size()-1;
		}
		// UnCommitedNameIdx is set before the reselect below. The selection event that the
		// reselect fires therefore hits the pending-row guard in lstNameList_valueChanged and does
		// not reload from Block.
		lstNameList.setModel(new CNameListModel());
		if(idx > -1){
			lstNameList.setSelectedIndex(idx + 1);
		}else{
			lstNameList.setSelectedIndex(UnCommitedNameIdx);
		}
		// Shows the empty new record together with the general block's totals.
		dispLine(curRec);
		
		IsHyoji = true;
		ExecMode = 1;
		setModified(true);
		pnlFG.changeMode(true,null);

		btnControl();

		NextCompo = txtName;
		txtName.requestFocus();
	}

	/**
	 * Real-estate mirror of btnAppend_entered, reached by F4 as well as by the button.
	 */
	private void btnFudosanAppend_entered(SyreLiaEvent e){
		if(!btnFudosanAppend.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		IsDispFudosan = true;
		curFudosanRec = FudosanBlock.getNewRec();							//　空のレコードをもらう
		curFudosanRec.m_name = "(新規)";

		int idx = lstFudosanNameList.getSelectedIndex();
		if(idx > -1){
			FudosanNameList.add(idx+1,curFudosanRec.m_name);
			UnCommitedNameIdxFudosan = idx+1;
		}else{
			FudosanNameList.add(curFudosanRec.m_name);
			UnCommitedNameIdxFudosan = FudosanNameList.size()-1;
		}
		lstFudosanNameList.setModel(new CFudosanNameListModel());
		if(idx > -1){
			lstFudosanNameList.setSelectedIndex(idx + 1);
		}else{
			lstFudosanNameList.setSelectedIndex(UnCommitedNameIdxFudosan);
		}
		dispFudosanLine(curFudosanRec);
		
		IsHyoji = true;
		ExecMode = 1;
		setModified(true);
		pnlFG.changeMode(true,null);

		btnControl();

		NextCompo = txtName;
		txtName.requestFocus();
	}

	/**
	 * After confirmation, deletes the selected record from Block at once, without waiting for OK.
	 * It then rebuilds the names and shows the record now at the same index, or the previous one
	 * if the last row went. Example: with 4 rows, deleting row 3 leaves size 3 == idx, so row 2 is
	 * shown; deleting row 1 instead shows the former row 2 at index 1. An emptied block clears the
	 * screen and moves focus to append.
	 */
	private void btnDelete_entered(SyreLiaEvent e){
		if(!btnDelete.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		if(!assureDelete()){
			NextCompo = btnDelete;
			return;
		}

		int idx = lstNameList.getSelectedIndex();
		if(idx > -1){

			Block.delRec(idx);			//　モデルを削除

			initNameList();

			if(Block.meisaiSize() > 0){
				if(Block.meisaiSize() == idx){
					lstNameList.setSelectedIndex(idx-1);
					dispLine(idx-1);
				}else{
					lstNameList.setSelectedIndex(idx);
					dispLine(idx);
				}
				IsHyoji = true;

				NextCompo = btnDelete;
				btnDelete.requestFocus();
			}else{
				clearScreen(false);
				IsHyoji = false;

				pnlFG.changeMode(false,null);
				NextCompo = btnAppend;
				btnAppend.requestFocus();
			}
		}
		btnControl();
	}

	/**
	 * Real-estate mirror of btnDelete_entered. An emptied block clears only FudosanNameList and
	 * sends focus to the real-estate append button.
	 */
	private void btnFudosanDelete_entered(SyreLiaEvent e){
		if(!btnFudosanDelete.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		if(!assureDelete()){
			NextCompo = btnFudosanDelete;
			return;
		}

		int idx = lstFudosanNameList.getSelectedIndex();
		if(idx > -1){

			FudosanBlock.delRec(idx);			//　モデルを削除

			initFudosanNameList();

			if(FudosanBlock.meisaiSize() > 0){
				if(FudosanBlock.meisaiSize() == idx){
					lstFudosanNameList.setSelectedIndex(idx-1);
					dispFudosanLine(idx-1);
				}else{
					lstFudosanNameList.setSelectedIndex(idx);
					dispFudosanLine(idx);
				}
				IsHyoji = true;

				NextCompo = btnFudosanDelete;
				btnFudosanDelete.requestFocus();
			}else{
				clearScreen(true);
				IsHyoji = false;

				pnlFG.changeMode(false,null);
				NextCompo = btnFudosanAppend;
				btnFudosanAppend.requestFocus();
			}
		}
		btnControl();
	}

	/**
	 * True only when CMsgBox.show returns RTN_OK.
	 */
	private boolean assureDelete(){
		//　本当に削除しますか？
		if(CMsgBox.show(this,52,"",CMsgBox.OKCANCEL) == CMsgBox.RTN_OK){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Commits the current record to its block once the enabled check and finalCheck pass. In
	 * ExecMode 1 the new record is added at the pending position, so the block's order matches the
	 * list that already shows its name. In ExecMode 2 the record is written back at the selected
	 * index. Afterwards the modified flag and that block's pending index are cleared and ExecMode
	 * becomes 2, which unlocks the lists.
	 */
	private void btnTouroku_entered(SyreLiaEvent e){
		if(!btnTouroku.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		if(!finalCheck()) return;


		switch(ExecMode){
			case 1 :	// 新規

				if (IsDispFudosan) {
					// Reselecting the pending index keeps the list on the record just added.
					FudosanBlock.addRec(UnCommitedNameIdxFudosan, curFudosanRec);
					lstFudosanNameList.setSelectedIndex(UnCommitedNameIdxFudosan);
				} else {
					Block.addRec(UnCommitedNameIdx, curRec);
					lstNameList.setSelectedIndex(UnCommitedNameIdx);
				}

				break;

			case 2 :	// 参照・修正

				if (IsDispFudosan) {
					// putRec receives the selected row's index, so the selection must still point
					// at the record being edited; the locked lists ensure that.
					FudosanBlock.putRec(curFudosanRec, lstFudosanNameList.getSelectedIndex());
				} else {
					Block.putRec(curRec, lstNameList.getSelectedIndex());
				}

				break;
		}

		setModified(false);
		if (IsDispFudosan) {
			UnCommitedNameIdxFudosan = -1;
		} else {
			UnCommitedNameIdx = -1;
		}
		ExecMode = 2;
		
		btnControl();


		txtName.requestFocus();
		NextCompo = txtName;
	}

	/**
	 * Discards unsaved edits once assureModify agrees. Each list with a selection is rebuilt from
	 * its block, which drops a pending (新規) row, and a record is redisplayed from the block.
	 * Example: with 5 rows, an append after row 2 puts the pending row at 3, and reset then finds
	 * idx 3 == uncommit 3 and shows row 2. For an edited stored row 2, uncommit is -1 and row 2 is
	 * reloaded from Block.
	 */
	private void btnTorikeshi_entered(SyreLiaEvent e){
		if(!btnTorikeshi.isEnabled()) return;		//　ボタンが無効の場合のガード
		
		if(!assureModify()){
			getCurrentCompo().requestFocus();
			NextCompo = btnTorikeshi;
			return;
		}
		int idx = lstNameList.getSelectedIndex();
		int uncommit;
		if(idx > -1){

			if(UnCommitedNameIdx > -1){
				NameList.remove(idx);
			}

			// The pending index is saved before initNameList resets it to -1, because the
			// comparison below needs it.
			uncommit = UnCommitedNameIdx;

			initNameList();

			if(NameList.size() > 0){

				if(idx == uncommit){
					dispLine(idx-1);
					lstNameList.setSelectedIndex(idx-1);
				}else{
					dispLine(idx);
					lstNameList.setSelectedIndex(idx);
				}
				IsHyoji = true;
			}else{
				clearScreen(false);
				IsHyoji = false;
				pnlFG.changeMode(false,null);
			}
		}
		
		
		// The real-estate list gets the same treatment; a list without a selection is skipped.
		idx = lstFudosanNameList.getSelectedIndex();
		if(idx > -1){

			if(UnCommitedNameIdxFudosan > -1){
				FudosanNameList.remove(idx);
			}

			uncommit = UnCommitedNameIdxFudosan;

			initFudosanNameList();

			if(FudosanNameList.size() > 0){

				if(idx == uncommit){
					dispFudosanLine(idx-1);
					lstFudosanNameList.setSelectedIndex(idx-1);
				}else{
					dispFudosanLine(idx);
					lstFudosanNameList.setSelectedIndex(idx);
				}
				IsHyoji = true;
			}else{
				clearScreen(true);
				IsHyoji = false;
				pnlFG.changeMode(false,null);
			}
		}
		
		// Focus always returns to the general list's scroll pane, after which the modified flag is
		// cleared and the buttons are recomputed.
		scpNameList.requestFocus();
		NextCompo = scpNameList;
		setModified(false);
		btnControl();
	}

	/**
	 * Closes the frame only when assureModify allows it; otherwise the frame stays open and focus
	 * returns to the current component.
	 */
	private void btnClose_entered(SyreLiaEvent e){
		if(!assureModify()){
			getCurrentCompo().requestFocus();
			return;
		}
		dispose();
	}

	public void dispose(){
		super.dispose();
	}

	/**
	 * The superclass handles the key first. F2 and F3 then append and delete in the general list,
	 * F4 and F5 do the same for real estate, F7 resets, F8 commits and F12 closes, matching the
	 * button captions. Every handler except close checks its own button's enabled state, so a key
	 * does nothing while its button is off.
	 */
	protected void this_keyPressed(KeyEvent e){
		super.this_keyPressed(e,0,0);

		if(e.getKeyCode() == KeyEvent.VK_F2){
			btnAppend_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F3){
			btnDelete_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F4){
			btnFudosanAppend_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F5){
			btnFudosanDelete_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F7){
			btnTorikeshi_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F8){
			btnTouroku_entered(null);
		}else if(e.getKeyCode() == KeyEvent.VK_F12){
			btnClose_entered(null);
		}
	}

	//==================================
	//
	//	メニューバーイベント
	//	
	//==================================

	private void meiClose_actionPerformed(ActionEvent e){
		// Same path as F12 and the close box.
		btnClose_entered(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e){
		// The help item reuses the superclass's F1 action.
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e){
	}

	private void meiCopy_actionPerformed(ActionEvent e){
		// Copy, paste and cut call the inherited line operations with true.
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e){
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e){
		lineCut(true);
	}
	
	protected long getMyHelpTopic(){
		return -1L;
    }
	
	protected boolean isWidesize(){
		return true;
	}
	
	/**
	 * Read-only view over NameList: size and elements come straight from the vector, and listener
	 * registration is ignored. The JList is therefore never told about changes, so every edit to
	 * NameList is followed by setModel with a new instance.
	 */
	private class CNameListModel implements ListModel{
		public int getSize(){
			return NameList.size();
		}

		public Object getElementAt(int i){
			return (String)NameList.get(i);
		}

		public void addListDataListener(ListDataListener listener){
		}

		public void removeListDataListener(ListDataListener listener){
		}

	}
	/**
	 * Same view over FudosanNameList for the real-estate list.
	 */
	private class CFudosanNameListModel implements ListModel{
		public int getSize(){
			return FudosanNameList.size();
		}

		public Object getElementAt(int i){
			return (String)FudosanNameList.get(i);
		}

		public void addListDataListener(ListDataListener listener){
		}

		public void removeListDataListener(ListDataListener listener){
		}

	}

    /**
     * Label for amounts. setLong formats with CKingaku.format and keeps at most the last 14
     * characters. Example: an 18-character string such as 12,345,678,901,234 becomes
     * 45,678,901,234, while strings of 14 or fewer characters are shown as they are.
     */
    private static class CKinHyojiLabel extends JLabel{
    	private static final long serialVersionUID = 1L;
		boolean ZeroHyoji=true;
        final int MaxLen=14;
        public void setLong(long l){
        	super.setText(adjustKeta(CKingaku.format(l,ZeroHyoji)));
        }
        /**
         * Same formatting, wrapped in parentheses after the 14-character cut, so the text can
         * reach 16 characters.
         */
        public void setLongWithKakko(long l){
        	super.setText("("+adjustKeta(CKingaku.format(l,ZeroHyoji))+")");
        }
        /**
         * If the cut leaves a comma at the front, that comma is dropped as well, so the result can
         * be 13 characters.
         */
        private String adjustKeta(String s){
        	 int Len14Start = s.length()-MaxLen;
        	 if(Len14Start>0){
        		 s =  s.substring(Len14Start);
        		 // 切り落とされて、先頭に","が残っている
        		 if(s.substring(0, 1).equals(",")){
        			 s = s.substring(1);
        		 }
        	 }
             
             return s;
        }
    }
}
