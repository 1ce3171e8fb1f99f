/*
 * Shows and edits the employee-salary breakdown (title 専従者給与の内訳) held in a CBlueInfo, as a
 * fixed-size CmEntryFrm with a "一般用" section fed by Block/KyuyoRecs and a "不動産用" section fed by
 * FudosanBlock/FudosanKyuyoRecs. The constructor builds every control through jbInit but loads no
 * data. Each show() call runs setFirststate, which pulls both blocks and their record arrays from
 * BlueInfo and paints them through displine. Confirmed field edits reach onConfirmShori, which
 * writes the value into the matching record and redraws. OK (button, F8 or the file menu) hands
 * both arrays back through putRecs and closes, while close (button, F12 or menu) asks assureModify
 * first.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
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

public class CBlueKessanSenjuKyuyoFrm extends CmEntryFrm {
	private static final long serialVersionUID = 1L;
	//GUIコントロール
	private static int KETA_KINGAKU = 14;
	/**
	 * Assigned in jbInit from getContentPane and given a null layout, so every child is placed
	 * only by its setBounds rectangle.
	 */
	JPanel contentPane;
	/**
	 * Outer field group covering the window. jbInit passes it to setEntryFrmItems, and the
	 * constructor calls its setup after jbInit.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGMain = new CFieldGroupSub();
	CFieldGroupSub pnlFGFudosanMain = new CFieldGroupSub();
	JLabel lblCaption = new JLabel();
	JLabel lblName = new JLabel();
	JLabel lblKei = new JLabel();
	JLabel lblNobeGesu = new JLabel();
	JLabel lblAge = new JLabel();
	JLabel lblJujiTsuki = new JLabel();
	JLabel lblShikyu = new JLabel();
	JLabel lblKyuryo = new JLabel();
	JLabel lblShoyo = new JLabel();
	JLabel lblGokei = new JLabel();
	JLabel lblGensen = new JLabel();

	/**
	 * Controls of the single visible general row. jbInit stores each one in slot 0 of the matching
	 * column array below, and the code reads and writes them through those arrays.
	 */
	CAcText txtName = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtZokugara = new CAcText(CAcText.IN_JAPANESE);
	CAcKingakuText txtAge = new CAcKingakuText(3);
	CAcKingakuText txtJujiTsuki = new CAcKingakuText(3);
	CAcKingakuText txtKyuryo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtShoyo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGokei = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGensen = new CAcKingakuText(KETA_KINGAKU);

	/**
	 * Totals row of the general section. All five are made read-only in jbInit and are filled only
	 * by displine from Block's m_sum fields, never from user input.
	 */
	CAcKingakuText txtNobeGesu = new CAcKingakuText(3);
	CAcKingakuText txtKyuryoKei = new CAcKingakuText();
	CAcKingakuText txtShoyoKei = new CAcKingakuText();
	CAcKingakuText txtGokeiKei = new CAcKingakuText();
	CAcKingakuText txtGensenKei = new CAcKingakuText();

	/**
	 * Sizes every general column array and is passed to setEntryFrmItems as the row count.
	 */
	private int MaxMeisai = 5;
	/**
	 * One array per column, indexed by row. The arrays themselves are added to pnlFGMain, and
	 * onConfirmShori identifies the column by comparing e.Source to the array reference and the
	 * row by e.Index.
	 */
	CAcText[] txtname = new CAcText[MaxMeisai];
	CAcText[] txtzokugara = new CAcText[MaxMeisai];
	CAcKingakuText[] txtage = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtjujitsuki = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkyuryo = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshoyo = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtgokei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtgensen = new CAcKingakuText[MaxMeisai];

	JLabel lblZaimuKingaku = new JLabel();
	JLabel lblZokugara = new JLabel();

	JLabel lblFudosanCaption = new JLabel();
	JLabel lblFudosanName = new JLabel();
	JLabel lblFudosanZokugara = new JLabel();
	JLabel lblFudosanAge = new JLabel();
	JLabel lblFudosanJujiTsuki = new JLabel();
	JLabel lblFudosanShikyu = new JLabel();
	JLabel lblFudosanKyuryo = new JLabel();
	JLabel lblFudosanShoyo = new JLabel();
	JLabel lblFudosanGokei = new JLabel();
	JLabel lblFudosanGensen = new JLabel();

	CAcText txtFudosanName = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanZokugara = new CAcText(CAcText.IN_JAPANESE);
	CAcKingakuText txtFudosanAge = new CAcKingakuText(3);
	CAcKingakuText txtFudosanJujiTsuki = new CAcKingakuText(3);
	CAcKingakuText txtFudosanKyuryo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanShoyo = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanGokei = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanGensen = new CAcKingakuText(KETA_KINGAKU);

	/**
	 * Row count of the 不動産用 section, which sizes its column arrays the same way MaxMeisai sizes
	 * the general ones.
	 */
	private int MaxMeisaiFudosan = 1;

	CAcText[] txtfudosanname = new CAcText[MaxMeisaiFudosan];
	CAcText[] txtfudosanzokugara = new CAcText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosanage = new CAcKingakuText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosanjujitsuki = new CAcKingakuText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosankyuryo = new CAcKingakuText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosanshoyo = new CAcKingakuText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosangokei = new CAcKingakuText[MaxMeisaiFudosan];
	CAcKingakuText[] txtfudosangensen = new CAcKingakuText[MaxMeisaiFudosan];

	/**
	 * Both buttons are handled in onEnteredShori, and the same handlers are reached from F8/F12 in
	 * this_keyPressed and from the file menu.
	 */
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	/**
	 * Used both as the window title in jbInit and, through getLabelTitle, as the title label text
	 * in setTitleLabels.
	 */
	private static final String TITLE = "専従者給与の内訳";

	// MENU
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

	// エンティティ
	CBlueInfo BlueInfo = null;
	CBlueInfo.CKyuyoBlock Block = null;
	/**
	 * Array taken from Block.getRecs. onConfirmShori writes each confirmed field into these
	 * elements, and btnOK_entered returns the array through Block.putRecs. Closing without OK
	 * skips that putRecs call.
	 */
	CBlueInfo.CKyuyoBlock.CKyuyoRec[] KyuyoRecs = null;
	CBlueInfo.CKyuyoFudosanBlock FudosanBlock = null;
	/**
	 * Comes from FudosanBlock.getRecs but uses the same CKyuyoRec type as the general records, so
	 * both sections share one set of setters.
	 */
	CBlueInfo.CKyuyoBlock.CKyuyoRec[] FudosanKyuyoRecs = null;

    /**
     * コンストラクタ
     */
	public CBlueKessanSenjuKyuyoFrm(CBlueInfo blueinfo,CResizer resizer) throws CAcInstanceException {
		// Enables window-event delivery to the frame's own event processing even when no
		// WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		BlueInfo = blueinfo;
		// A CAcException from setup is rethrown wrapped in CAcInstanceException so the caller sees
		// the failure. Any other exception is only printed, and the constructor returns normally.
		try {
			jbInit();
			pnlFG.setup();
			// Runs after jbInit has set every bound, so the resizer acts on the final layout.
			resizeFrm(this, resizer);
		} catch (CAcException e){
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コントロールの初期化をします。
	 *
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle(TITLE);
		//パネルポジション・サイズなど
		pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setBounds(new Rectangle(4, 64, 700, 200));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());
		pnlFGFudosanMain.setOpaque(true);
		pnlFGFudosanMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGFudosanMain.setBounds(new Rectangle(4, 310, 700, 90));
		pnlFGFudosanMain.setLayout(null);
		pnlFGFudosanMain.setBorder(BorderFactory.createEtchedBorder());
		//項目をパネルに貼り付け
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGMain, null);
		pnlFG.add(pnlFGFudosanMain, null);
		pnlFGMain.setLayout(null);
		pnlFGFudosanMain.setLayout(null);

		pnlFG.setBodyInterval(20);
		//menu
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("OK（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						meiKaishi_actionPerformed(e);
					}
				});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						meiClose_actionPerformed(e);
					}
				});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V fire these items, which call lineCopy, lineCut and linePaste
		// with true. btnControl enables them from isCopyEnabled, isCutEnabled and isPasteEnabled.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		//	help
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

		// Added to pnlFG, not to pnlFGMain, so its bounds are relative to the outer panel.
		lblCaption.setText("一般用");
		lblCaption.setBounds(5, 40, 100, 23);
		lblCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblCaption.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblCaption.setForeground(Color.white);
		lblCaption.setBorder(BorderFactory.createLineBorder(Color.black));
		lblCaption.setOpaque(true);
		lblName.setText("氏　　名");
		// Headers span y=15 to 46 and inputs start at y=48 with height 20. Columns abut with
		// one-pixel gaps: the name column runs from x=20 for 135 pixels to 154, and the next
		// column starts at 156.
		lblName.setBounds(20, 15, 135, 32);
		lblName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblName.setHorizontalAlignment(SwingConstants.CENTER);
		lblName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblName.setForeground(Color.white);
		lblName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblName.setOpaque(true);

		txtName.setHorizontalAlignment(CAcText.LEFT);
		txtName.setFont(CAcConstant.FONT_CHAR);
		txtName.setBounds(20, 48, 135, 20);
		// Limits the name text. The column text beside it is limited to 6.
		txtName.setMaxLen(20);
		
		lblZokugara.setText("続柄");
		lblZokugara.setBounds(new Rectangle(156, 15, 42, 32));
		lblZokugara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZokugara.setHorizontalAlignment(SwingConstants.CENTER);
		lblZokugara.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblZokugara.setForeground(Color.white);
		lblZokugara.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZokugara.setOpaque(true);

		txtZokugara.setHorizontalAlignment(CAcText.CENTER);
		txtZokugara.setFont(CAcConstant.FONT_CHAR);
		txtZokugara.setBounds(new Rectangle(156, 48, 42, 20));
		txtZokugara.setMaxLen(6);

		lblAge.setText("年齢");
		lblAge.setBounds(new Rectangle(199, 15, 31, 32));
		lblAge.setFont(CAcConstant.FONT_BODYLITERAL);
		lblAge.setHorizontalAlignment(SwingConstants.CENTER);
		lblAge.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblAge.setForeground(Color.white);
		lblAge.setBorder(BorderFactory.createLineBorder(Color.black));
		lblAge.setOpaque(true);

		txtAge.setHorizontalAlignment(CAcText.CENTER);
		txtAge.setFont(CAcConstant.FONT_NUM);
		txtAge.setBounds(new Rectangle(199, 48, 31, 20));

		lblJujiTsuki.setText("従事月数");
		lblJujiTsuki.setBounds(new Rectangle(231, 15, 55, 32));
		lblJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
		lblJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblJujiTsuki.setForeground(Color.white);
		lblJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblJujiTsuki.setOpaque(true);

		txtJujiTsuki.setHorizontalAlignment(CAcText.CENTER);
		txtJujiTsuki.setFont(CAcConstant.FONT_NUM);
		txtJujiTsuki.setBounds(new Rectangle(231, 48, 55, 20));

		lblShikyu.setText("支　給　額");
		// This header spans x=287 for 276 pixels, ending at 563. That covers three sub-columns
		// placed at 287, 379 and 472 with width 91 each, the last ending at 563.
		lblShikyu.setBounds(new Rectangle(287, 15, 276, 15));
		lblShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShikyu.setHorizontalAlignment(SwingConstants.CENTER);
		lblShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShikyu.setForeground(Color.white);
		lblShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShikyu.setOpaque(true);

		lblKyuryo.setText("給料賃金");
		lblKyuryo.setBounds(new Rectangle(287, 31, 91, 16));
		lblKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKyuryo.setForeground(Color.white);
		lblKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKyuryo.setOpaque(true);

		txtKyuryo.setHorizontalAlignment(CAcText.RIGHT);
		txtKyuryo.setFont(CAcConstant.FONT_NUM);
		txtKyuryo.setBounds(new Rectangle(287, 48, 91, 20));

		lblShoyo.setText("賞与");
		lblShoyo.setBounds(new Rectangle(379, 31, 91, 16));
		lblShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShoyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShoyo.setForeground(Color.white);
		lblShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShoyo.setOpaque(true);

		txtShoyo.setHorizontalAlignment(CAcText.RIGHT);
		txtShoyo.setFont(CAcConstant.FONT_NUM);
		txtShoyo.setBounds(new Rectangle(379, 48, 91, 20));

		lblGokei.setText("合計");
		lblGokei.setBounds(new Rectangle(472, 31, 91, 16));
		lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGokei.setForeground(Color.white);
		lblGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGokei.setOpaque(true);

		txtGokei.setHorizontalAlignment(CAcText.RIGHT);
		txtGokei.setFont(CAcConstant.FONT_NUM);
		txtGokei.setBounds(new Rectangle(472, 48, 91, 20));

		// HTML lets the two-line header wrap inside the 32-pixel-high label.
		lblGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収額</center></html>");
		lblGensen.setBounds(new Rectangle(565, 15, 130, 32));
		lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
		lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGensen.setForeground(Color.white);
		lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGensen.setOpaque(true);

		txtGensen.setHorizontalAlignment(CAcText.RIGHT);
		txtGensen.setFont(CAcConstant.FONT_NUM);
		txtGensen.setBounds(new Rectangle(565, 48, 130, 20));

		// The totals row sits at y=151 and reuses the x positions and widths of the input columns
		// above, so each total lines up under its column.
		lblKei.setText("計");
		lblKei.setOpaque(false);
		lblKei.setFont(CAcConstant.FONT_CHAR);
		lblKei.setBounds(new Rectangle(20, 151, 86, 20));
		lblKei.setHorizontalAlignment(SwingConstants.CENTER);
		lblKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblNobeGesu.setText("延べ従事月数");
		lblNobeGesu.setOpaque(false);
		lblNobeGesu.setFont(CAcConstant.FONT_CHAR);
		lblNobeGesu.setBounds(new Rectangle(151, 151, 79, 20));
		lblNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
		lblNobeGesu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtNobeGesu.setHorizontalAlignment(CAcText.CENTER);
		txtNobeGesu.setFont(CAcConstant.FONT_NUM);
		txtNobeGesu.setBounds(new Rectangle(231, 151, 55, 20));

		txtKyuryoKei.setHorizontalAlignment(CAcText.RIGHT);
		txtKyuryoKei.setFont(CAcConstant.FONT_NUM);
		txtKyuryoKei.setBounds(new Rectangle(287, 151, 91, 20));

		txtShoyoKei.setHorizontalAlignment(CAcText.RIGHT);
		txtShoyoKei.setFont(CAcConstant.FONT_NUM);
		txtShoyoKei.setBounds(new Rectangle(379, 151, 91, 20));

		txtGokeiKei.setHorizontalAlignment(CAcText.RIGHT);
		txtGokeiKei.setFont(CAcConstant.FONT_NUM);
		txtGokeiKei.setBounds(new Rectangle(472, 151, 91, 20));

		txtGensenKei.setHorizontalAlignment(CAcText.RIGHT);
		txtGensenKei.setFont(CAcConstant.FONT_NUM);
		txtGensenKei.setBounds(new Rectangle(565, 151, 130, 20));

		// Starts as "(0)". displine replaces it with Block.getZaimuKingaku formatted by
		// CKingaku.format and wrapped in parentheses. It sits at x=473 under the 合計 total.
		lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		lblZaimuKingaku.setText("(0)");
		lblZaimuKingaku.setBounds(new Rectangle(473, 175, 90, 20));
		lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingaku.setOpaque(false);

		// The 不動産用 section repeats the general section's column geometry, relative to
		// pnlFGFudosanMain, but has no totals row.
		lblFudosanCaption.setText("不動産用");
		lblFudosanCaption.setBounds(5, 286, 100, 23);
		lblFudosanCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanCaption.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblFudosanCaption.setForeground(Color.white);
		lblFudosanCaption.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanCaption.setOpaque(true);

		lblFudosanName.setText("氏　　名");
		lblFudosanName.setBounds(20, 15, 135, 32);
		lblFudosanName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanName.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanName.setForeground(Color.white);
		lblFudosanName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanName.setOpaque(true);

		txtFudosanName.setHorizontalAlignment(CAcText.LEFT);
		txtFudosanName.setFont(CAcConstant.FONT_CHAR);
		txtFudosanName.setBounds(20, 48, 135, 20);
		txtFudosanName.setMaxLen(20);

		lblFudosanZokugara.setText("続柄");
		lblFudosanZokugara.setBounds(new Rectangle(156, 15, 42, 32));
		lblFudosanZokugara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanZokugara.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanZokugara.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanZokugara.setForeground(Color.white);
		lblFudosanZokugara.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanZokugara.setOpaque(true);

		txtFudosanZokugara.setHorizontalAlignment(CAcText.CENTER);
		txtFudosanZokugara.setFont(CAcConstant.FONT_CHAR);
		txtFudosanZokugara.setBounds(new Rectangle(156, 48, 42, 20));
		txtFudosanZokugara.setMaxLen(6);

		lblFudosanAge.setText("年齢");
		lblFudosanAge.setBounds(new Rectangle(199, 15, 31, 32));
		lblFudosanAge.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanAge.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanAge.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanAge.setForeground(Color.white);
		lblFudosanAge.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanAge.setOpaque(true);

		txtFudosanAge.setHorizontalAlignment(CAcText.CENTER);
		txtFudosanAge.setFont(CAcConstant.FONT_NUM);
		txtFudosanAge.setBounds(new Rectangle(199, 48, 31, 20));

		lblFudosanJujiTsuki.setText("従事月数");
		lblFudosanJujiTsuki.setBounds(new Rectangle(231, 15, 55, 32));
		lblFudosanJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanJujiTsuki.setForeground(Color.white);
		lblFudosanJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanJujiTsuki.setOpaque(true);

		txtFudosanJujiTsuki.setHorizontalAlignment(CAcText.CENTER);
		txtFudosanJujiTsuki.setFont(CAcConstant.FONT_NUM);
		txtFudosanJujiTsuki.setBounds(new Rectangle(231, 48, 55, 20));

		lblFudosanShikyu.setText("支　給　額");
		lblFudosanShikyu.setBounds(new Rectangle(287, 15, 276, 15));
		lblFudosanShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanShikyu.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanShikyu.setForeground(Color.white);
		lblFudosanShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanShikyu.setOpaque(true);

		lblFudosanKyuryo.setText("給料賃金");
		lblFudosanKyuryo.setBounds(new Rectangle(287, 31, 91, 16));
		lblFudosanKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanKyuryo.setForeground(Color.white);
		lblFudosanKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanKyuryo.setOpaque(true);

		txtFudosanKyuryo.setHorizontalAlignment(CAcText.RIGHT);
		txtFudosanKyuryo.setFont(CAcConstant.FONT_NUM);
		txtFudosanKyuryo.setBounds(new Rectangle(287, 48, 91, 20));

		lblFudosanShoyo.setText("賞与");
		lblFudosanShoyo.setBounds(new Rectangle(379, 31, 91, 16));
		lblFudosanShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanShoyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanShoyo.setForeground(Color.white);
		lblFudosanShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanShoyo.setOpaque(true);

		txtFudosanShoyo.setHorizontalAlignment(CAcText.RIGHT);
		txtFudosanShoyo.setFont(CAcConstant.FONT_NUM);
		txtFudosanShoyo.setBounds(new Rectangle(379, 48, 91, 20));

		lblFudosanGokei.setText("合計");
		lblFudosanGokei.setBounds(new Rectangle(472, 31, 91, 16));
		lblFudosanGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanGokei.setForeground(Color.white);
		lblFudosanGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanGokei.setOpaque(true);

		txtFudosanGokei.setHorizontalAlignment(CAcText.RIGHT);
		txtFudosanGokei.setFont(CAcConstant.FONT_NUM);
		txtFudosanGokei.setBounds(new Rectangle(472, 48, 91, 20));

		lblFudosanGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収額</center></html>");
		lblFudosanGensen.setBounds(new Rectangle(565, 15, 130, 32));
		lblFudosanGensen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanGensen.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanGensen.setForeground(Color.white);
		lblFudosanGensen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanGensen.setOpaque(true);

		txtFudosanGensen.setHorizontalAlignment(CAcText.RIGHT);
		txtFudosanGensen.setFont(CAcConstant.FONT_NUM);
		txtFudosanGensen.setBounds(new Rectangle(565, 48, 130, 20));

		// Buttons at y=446 sit below the 不動産用 panel, which ends at 310+90=400.
		btnOK.setText("OK (F8)");
		btnOK.setBounds(new Rectangle(484, 446, 102, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(608, 446, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setMargin(new Insets(2, 4, 2, 4));

		// The row 合計 and every total are display-only. The entity supplies them, and
		// onConfirmShori has no branch that writes them back.
		txtGokei.setAcEditable(false);
		txtNobeGesu.setAcEditable(false);
		txtKyuryoKei.setAcEditable(false);
		txtShoyoKei.setAcEditable(false);
		txtGokeiKei.setAcEditable(false);
		txtGensenKei.setAcEditable(false);
		// setForeground
		txtGokei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtNobeGesu.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKyuryoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtShoyoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtGokeiKei.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtGensenKei.setForeground(CAcConstant.COLOR_RMODECHAR);

		// Links each single control into slot 0 of its column array. Event dispatch and displine
		// both reach the controls only through these arrays.
		txtname[0] = txtName;
		txtzokugara[0] = txtZokugara;
		txtage[0] = txtAge;
		txtjujitsuki[0] = txtJujiTsuki;
		txtkyuryo[0] = txtKyuryo;
		txtshoyo[0] = txtShoyo;
		txtgokei[0] = txtGokei;
		txtgensen[0] = txtGensen;

		// The 不動産用 row total is display-only for the same reason as the general one.
		txtFudosanGokei.setAcEditable(false);
		txtFudosanGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtfudosanname[0] = txtFudosanName;
		txtfudosanzokugara[0] = txtFudosanZokugara;
		txtfudosanage[0] = txtFudosanAge;
		txtfudosanjujitsuki[0] = txtFudosanJujiTsuki;
		txtfudosankyuryo[0] = txtFudosanKyuryo;
		txtfudosanshoyo[0] = txtFudosanShoyo;
		txtfudosangokei[0] = txtFudosanGokei;
		txtfudosangensen[0] = txtFudosanGensen;

		pnlFG.add(lblCaption, null);
		pnlFGMain.add(lblName, null);
		pnlFGMain.add(lblAge, null);
		pnlFGMain.add(lblJujiTsuki, null);
		pnlFGMain.add(lblShikyu, null);
		pnlFGMain.add(lblKyuryo, null);
		pnlFGMain.add(lblShoyo, null);
		pnlFGMain.add(lblGokei, null);
		pnlFGMain.add(lblGensen, null);

		// Adding whole arrays registers each column as a unit. That array is what later events
		// report as e.Source.
		pnlFGMain.add(txtname, null);
		pnlFGMain.add(txtzokugara, null);
		pnlFGMain.add(txtage, null);
		pnlFGMain.add(txtjujitsuki, null);
		pnlFGMain.add(txtkyuryo, null);
		pnlFGMain.add(txtshoyo, null);
		pnlFGMain.add(txtgokei, null);
		pnlFGMain.add(txtgensen, null);

		pnlFGMain.add(lblKei, null);
		pnlFGMain.add(lblNobeGesu, null);
		pnlFGMain.add(lblZaimuKingaku, null);

		pnlFGMain.add(lblZokugara, null);
		pnlFGMain.add(txtNobeGesu, null);
		pnlFGMain.add(txtKyuryoKei, null);
		pnlFGMain.add(txtShoyoKei, null);
		pnlFGMain.add(txtGokeiKei, null);
		pnlFGMain.add(txtGensenKei, null);

		pnlFG.add(lblFudosanCaption, null);
		pnlFGFudosanMain.add(lblFudosanName, null);
		pnlFGFudosanMain.add(lblFudosanZokugara, null);
		pnlFGFudosanMain.add(lblFudosanAge, null);
		pnlFGFudosanMain.add(lblFudosanJujiTsuki, null);
		pnlFGFudosanMain.add(lblFudosanShikyu, null);
		pnlFGFudosanMain.add(lblFudosanKyuryo, null);
		pnlFGFudosanMain.add(lblFudosanShoyo, null);
		pnlFGFudosanMain.add(lblFudosanGokei, null);
		pnlFGFudosanMain.add(lblFudosanGensen, null);

		pnlFGFudosanMain.add(txtfudosanname, null);
		pnlFGFudosanMain.add(txtfudosanzokugara, null);
		pnlFGFudosanMain.add(txtfudosanage, null);
		pnlFGFudosanMain.add(txtfudosanjujitsuki, null);
		pnlFGFudosanMain.add(txtfudosankyuryo, null);
		pnlFGFudosanMain.add(txtfudosanshoyo, null);
		pnlFGFudosanMain.add(txtfudosangokei, null);
		pnlFGFudosanMain.add(txtfudosangensen, null);

		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		// Only the file and edit menus are attached to the menu bar.
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);

		// Runs after every control is built and added, so setEntryFrmItems and addListeners see
		// the finished field set.
		setMaxKetasu();
		//テーブルエンティティ,行の数の順番　最大桁、桁数、最小桁数、エンティティのName
		setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);
		addListeners();
	}
	
	@Override
	protected void setTitleLabels() {
		// Sets the title label from TITLE before the base class fills its own labels, then applies
		// setMstFrame.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}
	// PRIVATE

	//初期調整
	private void setFirststate() {
		pnlFG.setModeSensitive(true);
		// Excludes the row-total columns from mode sensitivity, then repaints them in the
		// read-only colour.
		pnlFG.setModeSensitive(txtgokei, false);
		pnlFG.setModeSensitive(txtfudosangokei, false);
		for (int i = 0; i < MaxMeisai; i++) {
			txtgokei[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		}
		for (int i = 0; i < MaxMeisaiFudosan; i++) {
			txtfudosangokei[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		// Cleared so btnControl disables OK until onChangedShori sets it again.
		this.setModified(false);

		// ***** 処理モードの設定　*******************
		IsHyoji = true;
		// ***********************************************

		//エンティティから画面へ
		Block = BlueInfo.getSenjusha();
		// Reloaded on every show, so text typed into the controls but never confirmed into the
		// records is replaced by the entity's values.
		KyuyoRecs = Block.getRecs();
		
		FudosanBlock = BlueInfo.getSenjushaFudosan();
		FudosanKyuyoRecs = FudosanBlock.getRecs();

		this.dispContents(0);
		btnControl();
	}

	//シフトでF1～F12ボタンを設定
	protected void setFunctionButton() {
		//F1
		setEnabledFunctionButton( btnF1);
		//F2
		setEnabledFunctionButton( btnF2);
		//F3
		setEnabledFunctionButton( btnF3);
		//F4
		setEnabledFunctionButton( btnF4);
		//F5
		setEnabledFunctionButton( btnF5);
		//F6
		setEnabledFunctionButton( btnF6);
		//F7
		setEnabledFunctionButton( btnF7);
		//F8
		setEnabledFunctionButton( btnF8);
		//F9
		setEnabledFunctionButton( btnF9);
		//F11
		setEnabledFunctionButton( btnF11);
		//F12
		setEnabledFunctionButton( btnF12);
		super.setFunctionButton();
	}

	/**
	 * After the base class runs, clears the group's start and end components and resets MinIndex
	 * to 0.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/**
	 * The base class show runs before setFirststate, so the data load and first paint happen each
	 * time the window is shown.
	 */
	public void show() {
		super.show();
		setFirststate();
	}

	// 最終チェック
	private boolean finalCheck() {
		return true;
	}

	/**
	 * OK and its menu item are enabled only while the frame is modified. With Shift held, F2 to F4
	 * mirror the copy, cut and paste items, and then setBackSideFunctionVisible is called.
	 */
	protected void btnControl() {
		btnOK.setEnabled(this.isModified());
		meiKaishi.setEnabled(btnOK.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// シフトがONだったら色々な設定をする
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

	/**
	 *画面表示処理
	 */
	protected void dispContents( int topIndex) {
		displine();
	}

	/**
	 *テーブルエンティティの中身を画面に表示
	 */
	private void displine() {
		// Walks every general record and writes it into the control at the same index. This relies
		// on each column array holding a control at every index of KyuyoRecs.
		for (int i = 0; i < KyuyoRecs.length; i++) {
			txtname[i].setText(KyuyoRecs[i].m_shimei);
			txtzokugara[i].setText(KyuyoRecs[i].m_zokugara);
			txtage[i].setLong(KyuyoRecs[i].m_nenrei);
			txtjujitsuki[i].setLong(KyuyoRecs[i].m_tsukisu);
			txtkyuryo[i].setLong(KyuyoRecs[i].m_kyuyo);
			txtshoyo[i].setLong(KyuyoRecs[i].m_shoyo);
			// The row total is shown exactly as stored in the record. Nothing on this screen adds
			// salary and bonus together.
			txtgokei[i].setLong(KyuyoRecs[i].m_gokei);
			txtgensen[i].setLong(KyuyoRecs[i].m_gensen);
		}
		// Column totals come from Block's m_sum fields rather than being summed here, so they show
		// whatever the block currently holds.
		txtNobeGesu.setLong(Block.m_sumTsukisu);
		txtKyuryoKei.setLong(Block.m_sumKyuyo);
		txtShoyoKei.setLong(Block.m_sumShoyo);
		txtGokeiKei.setLong(Block.m_sumGokei);
		txtGensenKei.setLong(Block.m_sumGensen);

		// Same record-to-control copy for the 不動産用 section. It has no totals row, so no sums are
		// drawn after the loop.
		for (int i = 0; i < FudosanKyuyoRecs.length; i++) {
			txtfudosanname[i].setText(FudosanKyuyoRecs[i].m_shimei);
			txtfudosanzokugara[i].setText(FudosanKyuyoRecs[i].m_zokugara);
			txtfudosanage[i].setLong(FudosanKyuyoRecs[i].m_nenrei);
			txtfudosanjujitsuki[i].setLong(FudosanKyuyoRecs[i].m_tsukisu);
			txtfudosankyuryo[i].setLong(FudosanKyuyoRecs[i].m_kyuyo);
			txtfudosanshoyo[i].setLong(FudosanKyuyoRecs[i].m_shoyo);
			txtfudosangokei[i].setLong(FudosanKyuyoRecs[i].m_gokei);
			txtfudosangensen[i].setLong(FudosanKyuyoRecs[i].m_gensen);
		}

		// Drawn on every redraw, so the parenthesised amount under the 合計 total follows the block
		// after each confirmed edit.
		long zaimuKingaku = Block.getZaimuKingaku();
		lblZaimuKingaku.setText("(" + CKingaku.format(zaimuKingaku, true) + ")");
	}

	/**
	 * Any change event marks the frame modified and re-evaluates the buttons, which is the only
	 * way OK becomes enabled after setFirststate.
	 */
	protected void onChangedShori( SyreLiaEvent e) 
	{
		setModified(true);
		// ボタンの制御
		btnControl();
	}

	/**
	 *入力確定時の処理 <br>
	 *@param e 入力項目のイベント
	 */
	protected void onConfirmShori( SyreLiaEvent e) 
	{
		//エンティティに保持
		super.onConfirmShori(e);
		
		// A negative index means the source is not a row control, so no record is touched. The
		// frame is still redrawn below.
		if(e.Index >= 0){
			if (e.Source == txtname) {
				KyuyoRecs[e.Index].setShimei(txtname[e.Index].getText());
			} 
			else if (e.Source == txtzokugara) {
				KyuyoRecs[e.Index].setZokugara(txtzokugara[e.Index].getText());
			} 
			else if (e.Source == txtage) {
				// getLong is narrowed to int for the age and month-count setters. Amount columns
				// keep the full long.
				KyuyoRecs[e.Index].setNenrei((int) txtage[e.Index].getLong());
			} 
			else if (e.Source == txtjujitsuki) {
				KyuyoRecs[e.Index].setTsukisu((int) txtjujitsuki[e.Index].getLong());
			} 
			else if (e.Source == txtkyuryo) {
				KyuyoRecs[e.Index].setKyuyo(txtkyuryo[e.Index].getLong());
			} 
			else if (e.Source == txtshoyo) {
				KyuyoRecs[e.Index].setShoyo(txtshoyo[e.Index].getLong());
			} 
			else if (e.Source == txtgensen) {
				// The general 合計 column has no branch. It is read-only, and its value only ever
				// comes from the record.
				KyuyoRecs[e.Index].setGensen(txtgensen[e.Index].getLong());
			} 
			else if (e.Source == txtfudosanname) {
				// 不動産用 fields use the same e.Index as the general ones. With one row, only index 0
				// can match.
				FudosanKyuyoRecs[e.Index].setShimei(txtfudosanname[e.Index].getText());
			} 
			else if (e.Source == txtfudosanzokugara) {
				FudosanKyuyoRecs[e.Index].setZokugara(txtfudosanzokugara[e.Index].getText());
			}
			 else if (e.Source == txtfudosanage) {
				FudosanKyuyoRecs[e.Index].setNenrei((int) txtfudosanage[e.Index].getLong());
			} 
			else if (e.Source == txtfudosanjujitsuki) {
				FudosanKyuyoRecs[e.Index].setTsukisu((int) txtfudosanjujitsuki[e.Index].getLong());
			} 
			else if (e.Source == txtfudosankyuryo) {
				FudosanKyuyoRecs[e.Index].setKyuyo(txtfudosankyuryo[e.Index].getLong());
			} 
			else if (e.Source == txtfudosanshoyo) {
				FudosanKyuyoRecs[e.Index].setShoyo(txtfudosanshoyo[e.Index].getLong());
			} 
			else if (e.Source == txtfudosangensen) {
				FudosanKyuyoRecs[e.Index].setGensen(txtfudosangensen[e.Index].getLong());
			}
		}
		
		// Redraws from the records and Block after each confirmed field, so the screen shows the
		// entity's state rather than the raw typed text.
		dispContents(0);
	}

	/**
	 *入力完了時の処理
	 *@param e 入力項目のイベント
	 */
	protected JComponent onEnteredShori( SyreLiaEvent e) {
		// Logic Flow (フロー制御)
		if (e.Source == btnOK) {
			btnOK_entered();
		} 
		else if (e.Source == btnCancel) {
			btnCancel_entered();
		}
		return super.onEnteredShori(e);
	}

	/**
	 * Guarded by the enabled state, so F8 and the menu item also do nothing until a change has set
	 * the modified flag.
	 */
	private void btnOK_entered() {
		//画面からエンティティへ
		if (!btnOK.isEnabled()) {
			return;
		}
		if (!finalCheck()) {
			return;
		}

		// Both sections are written back before dispose, so closing here commits both record
		// arrays to BlueInfo's blocks.
		Block.putRecs(KyuyoRecs);
		FudosanBlock.putRecs(FudosanKyuyoRecs);
		dispose();
	}

	/**
	 * If assureModify returns false, the window stays open and the unsaved records are kept.
	 */
	private void btnCancel_entered() {
		if (!btnCancel.isEnabled()) {
			return;
		}
		// Asks only when needed through the base class. Nothing is written to the blocks on this
		// path.
		if (!assureModify()) {
			return;
		}

		dispose();
	}
	/**
	 * Delegates to the base class. Kept as a public override so callers can close the frame
	 * directly.
	 */
	public void dispose() {
		super.dispose();
	}
	/**
	 * The base class sees the key first, called with zeros for its two extra arguments. F12 and F8
	 * are then mapped to close and OK, and each returns at once.
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e,0,0);
		if (e.getKeyCode() == KeyEvent.VK_F12){
			btnCancel_entered();//F12
			return;
		} 
		else if (e.getKeyCode() == KeyEvent.VK_F8){
			btnOK_entered();//F8
			return;
		} 
	}
	/**
	 * File-menu OK. It goes through the same enabled and finalCheck guards as the button.
	 */
	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnOK_entered();
	}
	/**
	 * File-menu close. It goes through assureModify like the button and F12.
	 */
	private void meiClose_actionPerformed(ActionEvent e) {
		btnCancel_entered();
	}
	/**
	 * Reuses the base class F1 action with a null event.
	 */
	private void meiHelp_actionPerformed(ActionEvent e) {
		super.btnF1_actionPerformed(null);
	}
	private void meiVersion_actionPerformed(ActionEvent e) {
	}
	/**
	 * Menu and Ctrl+C path to lineCopy, and the next two handlers map paste and cut the same way.
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	/**
	 * Returns -1 as this frame's help topic.
	 */
	protected long getMyHelpTopic() {
		return -1;
	}
	/**
	 * Reports false to the base class.
	 */
	protected boolean isWidesize() {
		// widesizeのときtrue
		return false;
	}

}
