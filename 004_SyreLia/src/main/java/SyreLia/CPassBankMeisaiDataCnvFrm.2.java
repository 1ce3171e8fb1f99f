package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CPassBankRenkeiRec;

import AcMenu.CAcMenuFrm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Entry frame for the passbook detail import screen, titled 通帳明細データ取込. It lays out a fixed grid of
 * MaxMeisai detail rows on null-layout panels, so every position is absolute pixels.
 */
public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {
	/**
	 * Field initializers run in source order, so this must stay declared above the arrays at
	 * 119-121, which are sized from it. Moved below them, the arrays would be created with length
	 * 0. Changing the value later does not resize arrays that already exist.
	 */
	protected int MaxMeisai = 24;
	/**
	 * Passed once to COCRImageControl in jbInit. Changing it afterwards has no effect on that
	 * control.
	 */
	private boolean UseCache = true;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiResultHyoji = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	COCRImageControl ImageControl;
	CAcImagePanel pnlImage = new CAcImagePanel();
	Border border1;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	JLabel lblFileName1 = new JLabel();
	JLabel lblFileName2 = new JLabel();
	JLabel lblHKamoku = new JLabel();
	JLabel lblHKamokuMeisho = new JLabel();
	JLabel lblHHojo = new JLabel();
	JLabel lblHHojoMeisho = new JLabel();
	JLabel lblHZandaka = new JLabel();
	CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);
	CAcButton btnKirikae = new CAcButton();
	CAcButton btnDirection = new CAcButton();
	JButton btnCalcType = new CIMEButton();
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcButton btnShowImage = new CAcButton();

	JLabel lblKakunin = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblHojoKamoku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblLeftKingaku = new JLabel();
	JLabel lblRightKingaku = new JLabel();
	JLabel lblZandakaYomitori = new JLabel();
	CAcCheckBox chkKakunin = new CAcCheckBox();
	CAcButton btnFusen = new CAcButton();
	CAcText txtDendt = new CAcText();
	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	CAcKingakuText txtLeftKingaku = new CAcKingakuText(14);
	CAcKingakuText txtRightKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZandakaYomitori = new CAcKingakuText();
	CAcRefText txtHojokamoku = new CAcRefText();
	CAcLabel lblDataNo = new CAcLabel();

	CAcCheckBox chkHeader = new CAcCheckBox();

	/**
	 * One slot per detail row, 24 with the current MaxMeisai.
	 */
	CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	JScrollBar jScrollBar1 = new JScrollBar();

	private CPassBankRenkeiRec TsuchoRenkeiRec;
	/**
	 * Filled from the menu frame at the end of jbInit, so it reads 0 until then.
	 */
	int IkkenTorokuFlg = 0;

	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
	int calcType = 0;
	Color newBlueColor = new Color(158, 199, 248);
	Color newGrayColor = new Color(229, 229, 229);

	/**
	 * Builds every component and listener. TsuchoRenkeiRec must already be set, because it is
	 * dereferenced unconditionally when the calc-type button is set up. Because layouts are null,
	 * most bounds are computed from a neighbour's bounds, so moving or resizing one component
	 * shifts everything placed after it.
	 */
	protected void jbInit() throws Exception {
		this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		contentPane = (JPanel) getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		contentPane.setLayout(null);
		border1 = BorderFactory.createLineBorder(Color.black, 1);

		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		int bodyLeft = 10;
		// With an offset of 0, the body panels start at x = 10 and span the full frame width. The
		// image side panel gets width 0, and so does pnlImage inside it.
		int bodyOffset = 0;
		int bodyWidth = pnlFG.getWidth() - bodyOffset;

		pnlHdFusenFGSub.setBounds(new Rectangle(7, 38, pnlFG.getWidth(), 35));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);

		// The column-name strip starts right below the header strip: y = 38 + 35 = 73. The row
		// panel then starts at 73 + 25 = 98.
		pnlBdMeisho.setBounds(
				new Rectangle(bodyLeft + bodyOffset, pnlHdFusenFGSub.getY() + pnlHdFusenFGSub.getHeight(), bodyWidth, 25));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(this.newGrayColor);

		pnlBdFGSub.setBounds(
				new Rectangle(bodyLeft + bodyOffset, pnlBdMeisho.getY() + pnlBdMeisho.getHeight(), bodyWidth, 530));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(this.newGrayColor);

		// Height covers both body panels: 25 + 530 = 555. The panel starts hidden.
		pnlFGImageSub.setBounds(new Rectangle(bodyLeft, pnlBdMeisho.getY(), bodyOffset,
				pnlBdMeisho.getHeight() + pnlBdFGSub.getHeight()));
		pnlFGImageSub.setLayout(null);
		pnlFGImageSub.setOpaque(true);
		pnlFGImageSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGImageSub.setBackground(Color.lightGray);
		pnlFGImageSub.setVisible(false);
		// Leaves 65 px above the image and 30 px below it. With the heights above this gives 555 -
		// 65 - 30 = 460.
		pnlImage.setBounds(new Rectangle(0, 65, (pnlFGImageSub.getWidth()), pnlFGImageSub.getHeight() - 65 - 30));
		pnlImage.setBorder(border1);

		// Created after pnlFGImageSub and pnlImage have their bounds, so the control receives
		// panels that are already sized.
		ImageControl = new COCRImageControl(this, pnlFGImageSub, pnlImage, UseCache);

		int rowHeight = 20,
			chkLeft = 4,
			gap = 19,
			labelTop = 3;

		lblKakunin.setText("確認");
		lblKakunin.setBounds(new Rectangle(chkLeft, labelTop, 30, rowHeight));
		setBodyLabel(lblKakunin);
		lblDendt.setText("日付");
		setBodyLabel(lblDendt);
		lblKariKamoku.setText("借方科目");
		setBodyLabel(lblKariKamoku);
		lblKariBumon.setText("借方部門");
		setBodyLabel(lblKariBumon);
		lblKashiKamoku.setText("貸方科目");
		setBodyLabel(lblKashiKamoku);
		lblKashiBumon.setText("貸方部門");
		setBodyLabel(lblKashiBumon);
		lblTekiyo.setText("摘要");
		setBodyLabel(lblTekiyo);
		setBodyLabel(lblLeftKingaku);
		setBodyLabel(lblRightKingaku);
		lblZandakaYomitori.setText("残高");
		setBodyLabel(lblZandakaYomitori);
		lblHojoKamoku.setText("補助科目");
		setBodyLabel(lblHojoKamoku);

		// Header checkbox that, per its tooltip, switches the 確認 box on every row on or off
		// together. x = 10 - 2 = 8.
		chkHeader.setBounds(new Rectangle(pnlBdFGSub.getX() - 2, 2, 30, 30));
		chkHeader.setOpaque(true);
		chkHeader.setHorizontalAlignment(SwingConstants.CENTER);
		chkHeader.setBorderPaintedFlat(true);
		chkHeader.setBorderPainted(true);
		chkHeader.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		chkHeader.setForeground(Color.black);
		chkHeader.setBackground(newBlueColor);
		chkHeader.setMargin(new Insets(2, 14, 2, 14));
		chkHeader.setToolTipText("明細行の確認を全てON、またはOFFにします");

		lblFileName1.setText("*****1");
		// The file-name labels start at x = 8 + 30 + 7 = 45. The second label sits 15 px lower at
		// y = 17 and is 200 - 70 = 130 wide.
		lblFileName1.setBounds(new Rectangle(chkHeader.getX() + chkHeader.getWidth() + 7, chkHeader.getY(), 200, 15));
		lblFileName1.setHorizontalAlignment(SwingConstants.LEFT);
		lblFileName1.setOpaque(false);
		lblFileName1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFileName1.setForeground(Color.black);

		lblFileName2.setText("*****2");
		lblFileName2.setBounds(new Rectangle(lblFileName1.getX(), lblFileName1.getY() + lblFileName1.getHeight(),
				lblFileName1.getWidth() - 70, lblFileName1.getHeight()));
		lblFileName2.setHorizontalAlignment(SwingConstants.LEFT);
		lblFileName2.setOpaque(false);
		lblFileName2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFileName2.setForeground(Color.black);

		btnShowImage.setText("画像表示");
		btnShowImage.setForeground(Color.white);
		// x = 45 + 130 + 5 = 180.
		btnShowImage.setBounds(new Rectangle(lblFileName2.getX() + lblFileName2.getWidth() + 5, lblFileName2.getY(), 60,
				lblFileName2.getHeight()));
		btnShowImage.setFont(CAcConstant.FONT_BODYLITERAL);
		btnShowImage.setBorder(BorderFactory.createRaisedBevelBorder());
		btnShowImage.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnShowImage.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

		lblHKamoku.setText("科目");
		// The header fields chain left to right. Kamoku label at 242 (width 55), its name at 297
		// (width 105), hojo label at 402, hojo name at 457, 前残 label at 562, the balance field at
		// 617 (width 120). The buttons follow at 742 and 802, then 付箋▲ at 867 and 付箋▼ at 932.
		lblHKamoku.setBounds(new Rectangle(btnShowImage.getX() + btnShowImage.getWidth() + 2, chkHeader.getY(), 55, 30));
		setBodyLabel(lblHKamoku);
		lblHKamokuMeisho.setBounds(new Rectangle(lblHKamoku.getX() + lblHKamoku.getWidth(), lblHKamoku.getY(), 105,
				lblHKamoku.getHeight()));
		setBodyLabel(lblHKamokuMeisho, this.newGrayColor, Color.black);

		lblHHojo.setText("補助科目");
		lblHHojo.setBounds(
				new Rectangle(lblHKamokuMeisho.getX() + lblHKamokuMeisho.getWidth(), lblHKamoku.getY(), lblHKamoku
						.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHHojo);
		lblHHojoMeisho.setBounds(new Rectangle(lblHHojo.getX() + lblHHojo.getWidth(), lblHKamoku.getY(),
				lblHKamokuMeisho.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHHojoMeisho, this.newGrayColor, Color.black);

		lblHZandaka.setText("前残");
		lblHZandaka.setBounds(new Rectangle(lblHHojoMeisho.getX() + lblHHojoMeisho.getWidth(), lblHKamoku.getY(), lblHKamoku
				.getWidth(), lblHKamoku.getHeight()));
		setBodyLabel(lblHZandaka);

		txtHZandakaKn.setBounds(new Rectangle(lblHZandaka.getX() + lblHZandaka.getWidth(), lblHKamoku.getY(), 120, lblHKamoku
				.getHeight()));
		setBodyTextNum(txtHZandakaKn);

		btnKirikae.setText("表示切替");
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBounds(new Rectangle(txtHZandakaKn.getX() + txtHZandakaKn.getWidth() + 5, txtHZandakaKn.getY(), 55,
				30));
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);

		btnDirection.setText("移動→");
		btnDirection.setToolTipText("明細部のカーソル移動方向");
		btnDirection.setForeground(Color.white);
		btnDirection.setBounds(new Rectangle(btnKirikae.getX() + btnKirikae.getWidth() + 5, btnKirikae.getY(), 55, 30));
		btnDirection.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDirection.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDirection.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnDirection.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

		btnFusenup.setText("付箋▲");
		btnFusenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + 10, 0, 65, 30));
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setMargin(new Insets(2, 2, 2, 2));
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusenup.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnFusenup_actionPerformed(e);
			}
		});
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), btnFusenup
				.getWidth(), btnFusenup.getHeight()));

		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setMargin(new Insets(2, 2, 2, 2));
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusendown.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnFusendown_actionPerformed(e);
			}
		});

		// The button caption and calcType are set together and must stay consistent. A null
		// NumberKey falls through to calcType 0.
		if (TsuchoRenkeiRec.NumberKey != null && TsuchoRenkeiRec.NumberKey.startsWith("0005")) {
			btnCalcType.setText("通帳の残高を再計算");
			this.calcType = 1;
		} else {
			btnCalcType.setText("次の入出金を再計算");
			this.calcType = 0;
		}
		// Positioned from btnFusenup's x, so it moves whenever the 付箋 buttons move.
		btnCalcType.setBounds(new Rectangle(btnFusenup.getX() + 5, 0, 132, 30));
		btnCalcType.setBorder(BorderFactory.createRaisedBevelBorder());
		btnCalcType.setMargin(new Insets(2, 2, 2, 2));
		btnCalcType.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCalcType.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnCalcType.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnCalcType.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCalcTypeDown_actionPerformed(e);
			}
		});

		int rowTop = 0,
			rowStep = 21;

		// Template cells for a single row. The box is as wide as the 確認 label (30) and one rowStep
		// (21) tall. lblDataNo follows at x = 4 + 30 = 34 and btnFusen at 54.
		chkKakunin.setBounds(new Rectangle(chkLeft, rowTop, lblKakunin.getWidth(), rowStep));
		chkKakunin.setOpaque(true);
		chkKakunin.setHorizontalAlignment(SwingConstants.CENTER);
		chkKakunin.setBorderPaintedFlat(true);
		chkKakunin.setBorderPainted(true);

		lblDataNo.setBounds(new Rectangle(chkKakunin.getX() + chkKakunin.getWidth(), rowTop, 20, 20));
		lblDataNo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDataNo.setOpaque(false);
		lblDataNo.setFont(CAcConstant.FONT_NUM);
		lblDataNo.setForeground(Color.BLUE);
		btnFusen.setBounds(new Rectangle(lblDataNo.getX() + lblDataNo.getWidth(), rowTop, 19, 20));
		btnFusen.setBackground(Color.white);

		setBodyTextChar(txtDendt);
		setBodyTextChar(txtKariKamoku);
		setBodyTextChar(txtKariBumon);
		setBodyTextChar(txtKashiKamoku);
		setBodyTextChar(txtKashiBumon);
		setBodyTextChar(txtTekiyo);
		setBodyTextNum(txtLeftKingaku);
		setBodyTextNum(txtRightKingaku);
		setBodyTextForDenno(txtZandakaYomitori);
		setBodyTextChar(txtHojokamoku);

		// Track height is one step per row plus one: 21 * 24 + 21 = 525.
		jScrollBar1.setBounds(new Rectangle(981, rowTop, 16, rowStep * MaxMeisai + rowStep));
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		// Swing keeps value + extent within maximum. A maximum of 23 with value 0 therefore clamps
		// the visible amount of 24 set just above down to 23, and the thumb fills the whole track.
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		// Row scrolling is driven only through onScrollBarChanged.
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {

			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Ctrl+S triggers the same handler as the 登録 menu item.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiRefresh.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		// The accelerator is Ctrl+X while the mnemonic is T.
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineDel.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiLineDel_actionPerformed(e);
			}
		});
		meiResultHyoji.setText("結果表示(K)");
		meiResultHyoji.setMnemonic('K');
		meiResultHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiResultHyoji.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiResultHyoji_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusen_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiDefBumon_actionPerformed(e);
			}
		});
		meiFusenUp.setMnemonic('B');
		meiFusenUp.setText("付箋▲（B）");
		meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenUp_actionPerformed(e);
			}
		});
		meiFusenDown.setMnemonic('F');
		meiFusenDown.setText("付箋▼（F）");
		meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenDown_actionPerformed(e);
			}
		});

		menHelp.setText("ヘルプ(H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.setText("ヘルプ(H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});

		lblTitle.setText(getLabelTitle("通帳明細データ取込"));
		this.setTitle("通帳明細データ取込");

		// This interval is 22 px, one more than the rowStep of 21 used for the template row above.
		pnlFG.setBodyInterval(22);

		// Runs before addComponents and the listener setup, so field length limits are in place
		// before any input can reach the fields.
		setMaxKetasu();

		addComponents();

		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

		// The mode switch below and setEntryFrmItems are handed chkkakunin, btnfusen and txtdendt,
		// and they come after setRefArrays.
		setRefArrays();
		// The whole group is switched on first, then the header balance field and the per-row 確認
		// and 付箋 controls are excluded from mode sensitivity.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtHZandakaKn, false);
		pnlFG.setModeSensitive(chkkakunin, false);

		pnlFG.setModeSensitive(btnfusen, false);

		setEntryFrmItems(pnlFG,
				MaxMeisai,
				1,
				chkHeader,
				txtdendt
		);

		// Listeners are attached only after every component and array has been registered with the
		// entry frame.
		addListeners();

		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		// The header balance field is made editable as the last step, after it was taken out of
		// mode sensitivity above.
		this.txtHZandakaKn.setAcEditable(true);
	}
}
