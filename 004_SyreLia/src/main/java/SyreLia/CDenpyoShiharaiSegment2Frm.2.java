package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CPopupRefSortList;
import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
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
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * Entry frame for 支払計上 slips. Each detail row pairs a kari (借方) side on the left with a kashi (貸方)
 * side on the right. Each side is four field lines tall, with 締日, 支払予定日 and 手数料負担 on the fourth
 * line, and MaxMeisai rows show per page.
 */
public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm
{
	/**
	 * Together with isTorihikiZanKanri(), this gates the setManualCode calls on the kari and kashi
	 * 取引先 fields in jbInit.
	 */
	private boolean IsSonotaManualTaio = true;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

	int IkkenTorokuFlg = 0;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	/**
	 * Rows per page. jbInit feeds this value to the scroll bar and to setEntryFrmItems, but the
	 * colour loop's three passes are fixed to five rows and must change with it.
	 */
	private int MaxMeisai = 5; //MAX　明細

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	Border border1;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiShiwakeIns = new JMenuItem();
	JMenuItem meiShiwakeDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenu menMode = new JMenu();
	JMenuItem meiModeShinki = new JMenuItem();
	JMenuItem meiModeKoushin = new JMenuItem();
	JMenuItem meiModeSansho = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiDenup = new JMenuItem();
	JMenuItem meiDendown = new JMenuItem();
	JMenuItem meiFusenup = new JMenuItem();
	JMenuItem meiFusendown = new JMenuItem();
	JMenuItem meiMotoden = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	CAcText txtDendt = new CAcText();
	CAcRefText txtDenno = new CAcRefText();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblDenido = new JLabel();
	JLabel lblFusenido = new JLabel();
	JLabel lblBunbo = new JLabel();
	JLabel lblBunsi = new JLabel();
	JLabel lblSen = new JLabel();
	JLabel lblDenStatus = new JLabel();
	CAcRefText txtDenStatus = new CAcRefText();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnIkkatuDelete = new CAcButton();
	JButton btnDenup = new CIMEButton();
	JButton btnDendown = new CIMEButton();
	CAcButton btnKensaku = new CAcButton();
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CButtonGroup grpShori = new CButtonGroup();
	JToggleButton tgbShinki = new CIMEToggleButton();
	JToggleButton tgbKoushin = new CIMEToggleButton();
	JToggleButton tgbSansho = new CIMEToggleButton();
	JLabel lblfusen = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojokamoku = new JLabel();
	JLabel lblKariZeikbn = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKariTekiyo = new JLabel();
	JLabel lblKariKn = new JLabel();
	JLabel lblKariZeiKn = new JLabel();
	JLabel lblKashiZeiKn = new JLabel();
	JLabel lblKashiTekiyo = new JLabel();
	JLabel lblKashiKn = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblKashiZeikbn = new JLabel();
	JLabel lblKashiHojokamoku = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKariDummy1 = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblKashiDummy1 = new JLabel();
	JLabel lblKariShimeDate = new JLabel();
	JLabel lblKariShiharaiYoteibi = new JLabel();
	JLabel lblKariTesuryoFutan = new JLabel();


	/**
	 * Builds the whole 支払計上 screen in a fixed order. First come the bounds for the header,
	 * caption, body and tail panels and for row 0, then the menus. Row 0 is then placed into the
	 * per-row arrays, the panels and menus are filled, and the rows are coloured. Last, the frame
	 * is registered with setEntryFrmItems, listeners are added, and the period lists,
	 * IkkenTorokuFlg and the saved direction flag are loaded.
	 */
	@Override
	public void jbInit() throws Exception
	{
		// The content pane and every panel below use a null layout, so each component is placed
		// only by its setBounds. A component added without bounds keeps a zero size and does not
		// show.
		contentPane = (JPanel)getContentPane();
		border1 = new EtchedBorder(EtchedBorder.RAISED, new Color(182, 182, 182), new Color(89, 89, 89));
		getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		contentPane.setLayout(null);
		setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		setTitle("支払計上");
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		// pnlFG fills the whole frame, 800 + extendstoW1024 by 600 + extendstoH768, starting 1 px
		// down.
		pnlFG.setBounds(new Rectangle(0, 1,
		                              (800 + extendstoW1024),
		                              (600 + extendstoH768)));
		pnlFG.setLayout(null);
		pnlFG.setBodyInterval(86);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		// The header spans y 37 to 85. pnlBdMeisho starts at 85 and runs 83 px to 168, where
		// pnlBdFGSub starts, so the four panels stack with no gaps.
		pnlHdFGSub.setBounds(new Rectangle(0, 37,
		                                   795 + extendstoW1024, 48));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlBdMeisho.setBounds(new Rectangle(0, 85, 792 + extendstoW1024, 83));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);

		pnlTlFGSub.setOpaque(true);
		// The tail panel's y works out to 462 + extendstoH768 (454 + 10 - 2). That is exactly
		// where pnlBdFGSub ends: 168 + (320 - 5 - 21) = 462. Change both heights together, or the
		// totals row overlaps the body or leaves a gap.
		pnlTlFGSub.setBounds(new Rectangle(0, 454 + extendstoH768 + 10 - 2, 792 + extendstoW1024, 24));

		pnlTlFGSub.setLayout(null);
		pnlTlFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		pnlBdFGSub.setBounds(new Rectangle(0, 168, 792 + extendstoW1024, 320 + extendstoH768 - 5 - 21));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		txtDendt.setFont(CAcConstant.FONT_CHAR);
		txtDendt.setBounds(new Rectangle(43, 23, 72, 21));
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenno.setBounds(new Rectangle(117, 23, 72, 21));
		txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenno.setFont(CAcConstant.FONT_NUM);
		txtDenno.setMargin(CAcConstant.MARGIN_NUM);
		txtDenno.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtDenStatus.setFont(CAcConstant.FONT_CHAR);
		txtDenStatus.setBounds(new Rectangle(410, 23, 72, 21));
		txtDenStatus.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
		txtDenStatus.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBunbo.setBounds(new Rectangle(194, 27, 38, 20));
		lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
		lblBunsi.setBounds(new Rectangle(194, 6, 38, 20));
		lblSen.setBounds(new Rectangle(196, 21, 52, 11));
		btnHyoji.setText("表示");
		btnHyoji.setForeground(Color.white);
		btnHyoji.setBounds(new Rectangle(246, 7, 73, 35));
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnHyoji.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnIkkatuDelete.setText("削");
		btnIkkatuDelete.setForeground(Color.white);
		btnIkkatuDelete.setBounds(new Rectangle(288, 7, 29, 35));
		btnIkkatuDelete.setFont(CAcConstant.FONT_BODYLITERAL);
		btnIkkatuDelete.setBorder(BorderFactory.createRaisedBevelBorder());
		btnIkkatuDelete.setBackground(Color.RED);
		btnIkkatuDelete.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnKensaku.setText("検索条件");
		btnKensaku.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setForeground(Color.white);
		btnKensaku.setBounds(new Rectangle(319, 7, 73, 35));
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDirection.setText("移動→");
		btnDirection.setToolTipText("明細部のカーソル移動方向");
		btnDirection.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDirection_actionPerformed(e);
			}
		});
		btnDirection.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDirection.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDirection.setMargin(new Insets(2, 2, 2, 2));
		// The buttons from here on move right with extendstoW1024. 移動 sits at 270, then 伝票▲ 338,
		// 伝票▼ 401, 付箋▲ 466, 付箋▼ 529, 追加 596, 修正 653 and 参照 710, each plus extendstoW1024. 参照
		// therefore ends at 767, inside the 795 + extendstoW1024 header.
		btnDirection.setBounds(new Rectangle(338 + extendstoW1024 - 68, 7, 63, 35));
		btnDirection.setBackground(CAcConstant.COLOR_BLUEBTN_FOR_EDIT);
		btnDirection.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDenup.setText("伝票▲");
		btnDenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDenup.setBounds(new Rectangle(353 + extendstoW1024 - 15, 7, 63, 35));
		btnDenup.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO_FOR_EDIT);
		btnDenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDenup_actionPerformed(e);
			}
		});
		btnDendown.setText("伝票▼");
		btnDendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDendown.setBounds(new Rectangle(416 + extendstoW1024 - 15, 7, 63, 35));
		btnDendown.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO_FOR_EDIT);
		btnDendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnDendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDendown_actionPerformed(e);
			}
		});
		btnFusenup.setText("付箋▲");
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBounds(new Rectangle(481 + extendstoW1024 - 15, 7, 63, 35));
		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusenup_actionPerformed(e);
			}
		});
		btnFusendown.setText("付箋▼");
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setBounds(new Rectangle(544 + extendstoW1024 - 15, 7, 63, 35));
		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		btnFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusendown_actionPerformed(e);
			}
		});
		tgbShinki.setText("追加");
		tgbShinki.setForeground(Color.white);
		tgbShinki.setBounds(new Rectangle(611 + extendstoW1024 - 15, 7, 57, 35));
		tgbShinki.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbShinki.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbShinki.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbShinki_actionPerformed(e);
			}
		});
		tgbKoushin.setText("修正");
		tgbKoushin.setForeground(Color.white);
		tgbKoushin.setBounds(new Rectangle(668 + extendstoW1024 - 15, 7, 57, 35));
		tgbKoushin.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbKoushin.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbKoushin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbKoushin_actionPerformed(e);
			}
		});
		tgbSansho.setText("参照");
		tgbSansho.setForeground(Color.white);
		tgbSansho.setBounds(new Rectangle(725 + extendstoW1024 - 15, 7, 57, 35));
		tgbSansho.setBackground(CAcConstantDenpyo.COLOR_MEISAI_OPERATION_BTN);
		tgbSansho.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
		tgbSansho.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tgbSansho_actionPerformed(e);
			}
		});
		btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusen.setBounds(new Rectangle(9, 0, 29, 84));
		btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);
		txtkariKamoku.setBounds(new Rectangle(38, 0, 127, 21));
		txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setBounds(new Rectangle(165, 0, 127, 21));
		txtkariBumon.setBounds(new Rectangle(292, 0, 109, 21));
		txtkariBumon.setFont(CAcConstant.FONT_CHAR);
		txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariDummy1.setBounds(new Rectangle(401, 0, 113, 21));
		txtkariDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkariDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariTekiyo.setBounds(new Rectangle(38, 21, 363, 21));
		txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariKn.setBounds(new Rectangle(401, 21, 113, 21));
		txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariKn.setFont(CAcConstant.FONT_NUM);
		txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariTorihiki.setBounds(new Rectangle(38, 42, 254, 21));
		txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		// Both 取引先 fields get the same code from CBzTorihikisakiRec.getSonotaID(). This happens
		// only when IsSonotaManualTaio and isTorihikiZanKanri() are both true, and the kashi block
		// below must keep the same test.
		if (IsSonotaManualTaio && isTorihikiZanKanri())
		{
			txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkariZeikbn.setBounds(new Rectangle(292, 42, 109, 21));
		txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariZeikn.setBounds(new Rectangle(401, 42, 113, 21));
		txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariZeikn.setFont(CAcConstant.FONT_NUM);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
		// The fourth field line sits at y = 42 + 21 = 63, under the 取引先 line. Each cell copies x
		// and width from the column above: 科目 38/127, 補助科目 165/127, 部門 292/109, dummy 401/113.
		// These getX/getY calls read bounds set earlier, so they must stay after those setBounds
		// calls. Four 21 px lines make the 84 px row that btnFusen spans.
		refkariShimeDate.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariTorihiki.getY() + txtkariTorihiki.getHeight(), txtkariKamoku.getWidth(), 21));
		txtkariShiharaiYoteibi.setBounds(new Rectangle(txtkariHkamoku.getX(), refkariShimeDate.getY(), txtkariHkamoku.getWidth(), 21));
		txtkariShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtkariShiharaiYoteibi.setMargin(CAcConstant.MARGIN_CHAR);
		refkariTesuryoFutan.setBounds(new Rectangle(txtkariBumon.getX(), refkariShimeDate.getY(), txtkariBumon.getWidth(), 21));
		txtkariDummy4.setBounds(new Rectangle(txtkariDummy1.getX(), refkariShimeDate.getY(), txtkariDummy1.getWidth(), 21));
		// The kashi columns run from x 516 to 992 (879 + 113). They fit inside the body panel,
		// which is 792 + extendstoW1024 wide, only when extendstoW1024 is at least 200.
		txtkashiKamoku.setBounds(new Rectangle(516, 0, 127, 21));
		txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setBounds(new Rectangle(643, 0, 127, 21));
		txtkashiBumon.setBounds(new Rectangle(770, 0, 109, 21));
		txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
		txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiDummy1.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		txtkashiKn.setBounds(new Rectangle(879, 21, 113, 21));
		txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiKn.setFont(CAcConstant.FONT_NUM);
		txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiTorihiki.setBounds(new Rectangle(516, 42, 254, 21));
		txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		if (IsSonotaManualTaio && isTorihikiZanKanri())
		{
			txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		// The kashi 税区分 reuses the 部門 column (x 770, width 109) on the 取引先 line at y 42.
		txtkashiZeikbn.setBounds(new Rectangle(txtkashiBumon.getX(), txtkashiTorihiki.getY(), txtkashiBumon.getWidth(), 21));
		txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiZeikn.setBounds(new Rectangle(879, 42, 113, 21));
		txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
		refkashiShimeDate.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiTorihiki.getY() + txtkashiTorihiki.getHeight(), txtkashiKamoku.getWidth(), 21));
		txtkashiShiharaiYoteibi.setBounds(new Rectangle(txtkashiHkamoku.getX(), refkashiShimeDate.getY(), txtkashiHkamoku.getWidth(), 21));
		txtkashiShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtkashiShiharaiYoteibi.setMargin(CAcConstant.MARGIN_CHAR);
		refkashiTesuryoFutan.setBounds(new Rectangle(txtkashiBumon.getX(), refkashiShimeDate.getY(), txtkashiBumon.getWidth(), 21));
		txtkashiDummy4.setBounds(new Rectangle(txtkashiDummy1.getX(), refkashiShimeDate.getY(), txtkashiDummy1.getWidth(), 21));
		// The totals line up with the amount columns. txtkashiSumkn sits at 879, like txtkashiKn,
		// and txtkariSumkn sits at 403, 2 px right of txtkariKn at 401.
		txtkariSumkn.setBounds(new Rectangle(403, 0, 113, 21));
		txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_NUM);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtkashiSumkn.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtSagakukn.setBounds(new Rectangle(621, 0, 113, 21));
		txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSagakukn.setFont(CAcConstant.FONT_NUM);
		txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
		txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblDenno.setText("伝票No.");
		lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenno.setBounds(new Rectangle(117, 4, 71, 20));
		lblDenno.setBackground(CAcConstant.COLOR_LBLA);
		lblDenno.setForeground(Color.white);
		lblDendt.setText("伝票日付");
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBounds(new Rectangle(43, 4, 71, 20));
		lblDendt.setBackground(CAcConstant.COLOR_LBLB);
		lblDendt.setForeground(Color.white);
		lblDenStatus.setText("ｽﾃｰﾀｽ");
		lblDenStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenStatus.setOpaque(true);
		lblDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenStatus.setBounds(new Rectangle(411, 4, 71, 20));
		lblDenStatus.setBackground(CAcConstant.COLOR_LBLB);
		lblDenStatus.setForeground(Color.white);
		lblDenStatus.setBorder(BorderFactory.createLoweredBevelBorder());
		lblfusen.setText("付箋");
		lblfusen.setBackground(CAcConstantDenpyo.HFUSENLBL_BACKCOLOR);
		lblfusen.setForeground(Color.white);
		lblfusen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblfusen.setOpaque(true);
		lblfusen.setBounds(new Rectangle(9, 1, 33, 81));
		lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setText("借方科目");
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setBounds(new Rectangle(39, 1, 127, 21));
		lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojokamoku.setForeground(Color.white);
		lblKariHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojokamoku.setBounds(new Rectangle(165, 1, 127, 21));
		lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setText("部門");
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setBounds(new Rectangle(291, 1, 110, 21));
		CompoundBorder border = BorderFactory.createCompoundBorder(
		            BorderFactory.createLineBorder(Color.black),
		            BorderFactory.createEmptyBorder(0, 2, 0, 2)
		        );
		// Unlike the caption labels, the dummy-column header gets no text. It uses the numeric
		// font, right alignment and a border with 2 px padding on the left and right. The same
		// border object is shared with lblKashiDummy1.
		lblKariDummy1.setBounds(new Rectangle(400, 1, 115, 21));
		lblKariDummy1.setBorder(border);
		lblKariDummy1.setOpaque(true);
		lblKariDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariDummy1.setFont(CAcConstant.FONT_NUM);
		lblKariDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKariTekiyo.setText("借方摘要");
		lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTekiyo.setForeground(Color.white);
		lblKariTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTekiyo.setBounds(new Rectangle(39, 21, 362, 21));
		lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihiki.setForeground(Color.white);
		lblKariTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTorihiki.setOpaque(true);
		lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihiki.setBounds(new Rectangle(39, 41, 253, 21));
		lblKariTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeikbn.setForeground(Color.white);
		lblKariZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeikbn.setBounds(new Rectangle(291, 41, 110, 21));
		lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariKn.setText("借方金額");
		lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKn.setForeground(Color.white);
		lblKariKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKn.setBounds(new Rectangle(400, 21, 115, 21));
		lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeiKn.setText("消費税");
		lblKariZeiKn.setBounds(new Rectangle(400, 41, 115, 21));
		lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setForeground(Color.white);
		lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariShimeDate.setText("締日");
		lblKariShimeDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariShimeDate.setForeground(Color.white);
		lblKariShimeDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariShimeDate.setOpaque(true);
		lblKariShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		// Caption rows sit at y 1, 21, 41 and 61, each overlapping the row above by 1 px so their
		// line borders coincide. Here 41 + 21 - 1 = 61 keeps that step for the derived fourth row.
		lblKariShimeDate.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariTorihiki.getY() + lblKariTorihiki.getHeight() - 1, lblKariKamoku.getWidth(), 21));
		lblKariShimeDate.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariShiharaiYoteibi.setText("支払予定日");
		lblKariShiharaiYoteibi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariShiharaiYoteibi.setForeground(Color.white);
		lblKariShiharaiYoteibi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariShiharaiYoteibi.setOpaque(true);
		lblKariShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariShiharaiYoteibi.setBounds(new Rectangle(lblKariHojokamoku.getX(), lblKariShimeDate.getY(), lblKariHojokamoku.getWidth(), 21));
		lblKariShiharaiYoteibi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariTesuryoFutan.setText("手数料負担");
		lblKariTesuryoFutan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTesuryoFutan.setForeground(Color.white);
		lblKariTesuryoFutan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTesuryoFutan.setOpaque(true);
		lblKariTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTesuryoFutan.setBounds(new Rectangle(lblKariBumon.getX(), lblKariShimeDate.getY(), lblKariBumon.getWidth(), 21));
		lblKariTesuryoFutan.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariDummy4.setText("");
		lblKariDummy4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariDummy4.setOpaque(true);
		lblKariDummy4.setBounds(new Rectangle(lblKariDummy1.getX(), lblKariShimeDate.getY(), lblKariDummy1.getWidth(), 21));
		lblKariDummy4.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setText("貸方科目");
		lblKashiKamoku.setBounds(new Rectangle(516, 1, 127, 21));
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(642, 1, 127, 21));
		lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojokamoku.setForeground(Color.white);
		lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(768, 1, 111, 21));
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setBounds(new Rectangle(878, 1, 115, 21));
		lblKashiDummy1.setBorder(border);
		lblKashiDummy1.setOpaque(true);
		lblKashiDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
		lblKashiDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKashiTekiyo.setText("貸方摘要");
		lblKashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTekiyo.setForeground(Color.white);
		lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(877, 21, 116, 21));
		lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKn.setOpaque(true);
		lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKn.setForeground(Color.white);
		lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihiki.setForeground(Color.white);
		lblKashiTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTorihiki.setOpaque(true);
		lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		// The width 127 + 127 = 254 spans the 科目 and 補助科目 columns, matching txtkashiTorihiki (x
		// 516, 254 wide). It reads both labels' bounds, so it must follow their setBounds.
		lblKashiTorihiki.setBounds(new Rectangle(lblKashiKamoku.getX(), 41, lblKashiKamoku.getWidth() + lblKashiHojokamoku.getWidth(), 21));
		lblKashiTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(lblKashiBumon.getX(), lblKashiTorihiki.getY(), lblKashiBumon.getWidth(), 21));
		lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeikbn.setForeground(Color.white);
		lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeiKn.setText("消費税");
		lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeiKn.setForeground(Color.white);
		lblKashiZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeiKn.setBounds(new Rectangle(877, 41, 116, 21));
		lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiShimeDate.setText("締日");
		lblKashiShimeDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiShimeDate.setForeground(Color.white);
		lblKashiShimeDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiShimeDate.setOpaque(true);
		lblKashiShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShimeDate.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiTorihiki.getY() + lblKashiTorihiki.getHeight() - 1, lblKashiKamoku.getWidth(), 21));
		lblKashiShimeDate.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiShiharaiYoteibi.setText("支払予定日");
		lblKashiShiharaiYoteibi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiShiharaiYoteibi.setForeground(Color.white);
		lblKashiShiharaiYoteibi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiShiharaiYoteibi.setOpaque(true);
		lblKashiShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShiharaiYoteibi.setBounds(new Rectangle(lblKashiHojokamoku.getX(), lblKashiShimeDate.getY(), lblKashiHojokamoku.getWidth(), 21));
		lblKashiShiharaiYoteibi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTesuryoFutan.setText("手数料負担");
		lblKashiTesuryoFutan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTesuryoFutan.setForeground(Color.white);
		lblKashiTesuryoFutan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTesuryoFutan.setOpaque(true);
		lblKashiTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTesuryoFutan.setBounds(new Rectangle(lblKashiBumon.getX(), lblKashiShimeDate.getY(), lblKashiBumon.getWidth(), 21));
		lblKashiTesuryoFutan.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy4.setText("");
		lblKashiDummy4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiDummy4.setOpaque(true);
		lblKashiDummy4.setBounds(new Rectangle(lblKashiDummy1.getX(), lblKashiShimeDate.getY(), lblKashiDummy1.getWidth(), 21));
		lblKashiDummy4.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKariSumkn.setBounds(new Rectangle(296, 0, 107, 22));

		lblKariSumkn.setText("借方合計");
		lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSumkn.setForeground(Color.white);
		lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiSumkn.setBounds(new Rectangle(772, 0, 107, 22));
		lblKashiSumkn.setText("貸方合計");
		lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSumkn.setForeground(Color.white);
		lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblSagakukn.setBackground(CAcConstant.COLOR_LBLB);
		lblSagakukn.setOpaque(true);
		lblSagakukn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSagakukn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSagakukn.setForeground(Color.white);
		lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
		lblSagakukn.setText("差額");
		lblSagakukn.setBounds(new Rectangle(549, 0, 80, 22));
		// The bar's x is 769 + extendstoW1024 and its width is 16. It ends at 785 +
		// extendstoW1024, inside the 792 + extendstoW1024 body panel at any extension.
		bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024 + 1,
		                                      1, 16, 451));
		bodyScrollBar.setActionMap(null);
		bodyScrollBar.setToolTipText("");

		// The scroll range is counted in rows. With MaxMeisai 5, the visible amount is 5, the
		// range is 0 to 4, and one block step moves a full page of 5 rows.
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);

		bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiToroku.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiToroku_actionPerformed(e);
			}
		});
		meiDelete.setMnemonic('D');
		meiDelete.setText("削除（D）");
		meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDelete_actionPerformed(e);
			}
		});
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// Ctrl+X goes with the Ctrl+C and Ctrl+V of copy and paste, while the mnemonic T follows
		// the label 切り取り（T）.
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setMnemonic('P');
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineIns_actionPerformed(e);
			}
		});
		// Mnemonics only need to differ within one menu. 'D' is also used by meiDelete under ファイル
		// and by meiMotoden under 移動, and 'S', 'R' and 'H' repeat across menus the same way.
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineDel_actionPerformed(e);
			}
		});
		meiShiwakeIns.setMnemonic('G');
		meiShiwakeIns.setText("片側行挿入（G）");
		meiShiwakeIns.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiShiwakeIns.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiShiwakeIns_actionPerformed(e);
			}
		});
		meiShiwakeDel.setMnemonic('H');
		meiShiwakeDel.setText("片側行削除（H）");
		meiShiwakeDel.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiShiwakeDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiShiwakeDel_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusen_actionPerformed(e);
			}
		});
		meiTeikei.setMnemonic('S');
		meiTeikei.setText("定型仕訳（S）");
		meiTeikei.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTeikei.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTeikei_actionPerformed(e);
			}
		});
		meiTorokuDentemp.setMnemonic('U');
		meiTorokuDentemp.setText("仕訳マスタ登録（U）");
		meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorokuDentemp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorokuDentemp_actionPerformed(e);
			}
		});
		menMode.setMnemonic('M');
		menMode.setText("モード（M）");
		menMode.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeShinki.setMnemonic('N');
		meiModeShinki.setText("追加（N）");
		meiModeShinki.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeShinki.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeShinki_actionPerformed(e);
			}
		});
		meiModeKoushin.setMnemonic('Y');
		meiModeKoushin.setText("修正（Y）");
		meiModeKoushin.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeKoushin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeKoushin_actionPerformed(e);
			}
		});
		meiModeSansho.setMnemonic('R');
		meiModeSansho.setText("参照（R）");
		meiModeSansho.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiModeSansho.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiModeSansho_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMidasi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiMidasi_actionPerformed(e);
			}
		});
		meiDenup.setText("伝票移動 ▲ PageUp");
		meiDenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDenup_actionPerformed(e);
			}
		});
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDefBumon_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});
		meiDendown.setText("伝票移動 ▼ PageDown");
		meiDendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDendown_actionPerformed(e);
			}
		});
		meiFusenup.setText("付箋移動 ▲");
		meiFusenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusenup_actionPerformed(e);
			}
		});
		meiFusendown.setText("付箋移動 ▼");
		meiFusendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusendown_actionPerformed(e);
			}
		});
		meiMotoden.setMnemonic('D');
		meiMotoden.setText("元伝票（D）");
		meiMotoden.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiMotoden.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiMotoden_actionPerformed(e);
			}
		});

		setMaxKetasu();
		// グループにボタンを入れる
		grpShori.add(tgbShinki, false);
		grpShori.add(tgbKoushin, true);
		grpShori.add(tgbSansho, false);

		// The dummy cells on the first and fourth lines of row 0 take no input on either side.
		txtkariDummy1.setAcEditable(false);
		txtkashiDummy1.setAcEditable(false);
		txtkariDummy4.setAcEditable(false);
		txtkashiDummy4.setAcEditable(false);

		// Slot 0 of each per-row array is the row laid out above. These assignments must come
		// before the arrays are added to pnlBdFGSub, coloured and handed to setEntryFrmItems. A
		// field added to the row needs its own slot here, a panel add, and colour lines in both
		// branches of the loop.
		btnfusen[0] = btnFusen;
		txtkarikamoku[0] = txtkariKamoku;
		txtkarihkamoku[0] = txtkariHkamoku;
		txtkaritekiyo[0] = txtkariTekiyo;
		txtkaribumon[0] = txtkariBumon;
		txtkarizeikbn[0] = txtkariZeikbn;
		txtkarikn[0] = txtkariKn;
		txtkarizeikn[0] = txtkariZeikn;
		txtkashikamoku[0] = txtkashiKamoku;
		txtkashihkamoku[0] = txtkashiHkamoku;
		txtkashitekiyo[0] = txtkashiTekiyo;
		txtkashibumon[0] = txtkashiBumon;
		txtkashizeikbn[0] = txtkashiZeikbn;
		txtkashikn[0] = txtkashiKn;
		txtkashizeikn[0] = txtkashiZeikn;
		txtkaritorihiki[0] = txtkariTorihiki;
		txtkaridummy1[0] = txtkariDummy1;

		txtkashitorihiki[0] = txtkashiTorihiki;
		txtkashidummy1[0] = txtkashiDummy1;

		refkarishimedate[0] = refkariShimeDate;
		txtkarishiharaiyoteibi[0] = txtkariShiharaiYoteibi;
		refkaritesuryofutan[0] = refkariTesuryoFutan;
		txtkaridummy4[0] = txtkariDummy4;

		refkashishimedate[0] = refkashiShimeDate;

		txtkashishiharaiyoteibi[0] = txtkashiShiharaiYoteibi;
		refkashitesuryofutan[0] = refkashiTesuryoFutan;
		txtkashidummy4[0] = txtkashiDummy4;

		// The slip number, status, totals and difference are output fields, and btnFusen is
		// switched off for input as well.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);
		txtDenStatus.setAcEditable(false);

		txtkariSumkn.setAcEditable(false);
		txtkashiSumkn.setAcEditable(false);
		txtSagakukn.setAcEditable(false);

		//ｺﾝﾎﾟｰﾈﾝﾄ配置
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTlFGSub, null);
		pnlFG.add(pnlBdMeisho, null);

		pnlHdFGSub.add(txtDendt, null);
		pnlHdFGSub.add(txtDenno, null);
		pnlHdFGSub.add(tgbShinki, null);
		pnlHdFGSub.add(tgbSansho, null);
		pnlHdFGSub.add(tgbKoushin, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblFusenido, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnDendown, null);
		pnlHdFGSub.add(lblDenido, null);
		pnlHdFGSub.add(btnDirection, null);
		pnlHdFGSub.add(btnDenup, null);
		pnlHdFGSub.add(lblDenno, null);
		pnlHdFGSub.add(lblDendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(lblBunbo, null);
		pnlHdFGSub.add(lblBunsi, null);
		pnlHdFGSub.add(lblSen, null);
		pnlHdFGSub.add(lblDenStatus, null);
		pnlHdFGSub.add(txtDenStatus, null);

		pnlBdMeisho.add(lblKariHojokamoku, null);
		pnlBdMeisho.add(lblKariZeikbn, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariTekiyo, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKariKn, null);
		pnlBdMeisho.add(lblKariZeiKn, null);
		pnlBdMeisho.add(lblKariShimeDate, null);
		pnlBdMeisho.add(lblKariShiharaiYoteibi, null);
		pnlBdMeisho.add(lblKariTesuryoFutan, null);
		pnlBdMeisho.add(lblKariDummy4, null);

		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojokamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblKashiTekiyo, null);
		pnlBdMeisho.add(lblKashiZeikbn, null);
		pnlBdMeisho.add(lblKashiKn, null);
		pnlBdMeisho.add(lblKashiZeiKn, null);

		pnlBdMeisho.add(lblKariTorihiki, null);
		pnlBdMeisho.add(lblKashiTorihiki, null);

		pnlBdMeisho.add(lblKariDummy1, null);
		pnlBdMeisho.add(lblKashiDummy1, null);

		pnlBdMeisho.add(lblfusen, null);
		pnlBdMeisho.add(lblKashiShimeDate, null);
		pnlBdMeisho.add(lblKashiShiharaiYoteibi, null);
		pnlBdMeisho.add(lblKashiTesuryoFutan, null);
		pnlBdMeisho.add(lblKashiDummy4, null);

		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaritekiyo, null);
		pnlBdFGSub.add(txtkaritorihiki, null);
		pnlBdFGSub.add(txtkarizeikbn, null);
		pnlBdFGSub.add(refkarishimedate, null);
		pnlBdFGSub.add(txtkarishiharaiyoteibi, null);
		pnlBdFGSub.add(refkaritesuryofutan, null);
		pnlBdFGSub.add(txtkaridummy4, null);

		pnlBdFGSub.add(txtkarikn, null);
		pnlBdFGSub.add(txtkarizeikn, null);
		pnlBdFGSub.add(txtkaridummy1, null);

		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitekiyo, null);
		pnlBdFGSub.add(txtkashitorihiki, null);
		pnlBdFGSub.add(txtkashizeikbn, null);
		pnlBdFGSub.add(refkashishimedate, null);
		pnlBdFGSub.add(txtkashishiharaiyoteibi, null);
		pnlBdFGSub.add(refkashitesuryofutan, null);
		pnlBdFGSub.add(txtkashidummy4, null);

		pnlBdFGSub.add(txtkashikn, null);
		pnlBdFGSub.add(txtkashizeikn, null);
		pnlBdFGSub.add(txtkashidummy1, null);

		pnlBdFGSub.add(bodyScrollBar, null);
		pnlTlFGSub.add(lblKashiSumkn, null);
		pnlTlFGSub.add(lblKariSumkn, null);

		pnlTlFGSub.add(txtkariSumkn, null);
		pnlTlFGSub.add(txtSagakukn, null);
		pnlTlFGSub.add(txtkashiSumkn, null);
		pnlTlFGSub.add(lblSagakukn, null);

		// menMode is not put on the menu bar; it appears only as a submenu inside menEdit.
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menFile.add(meiToroku);
		menFile.add(meiDelete);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiShiwakeIns);
		menEdit.add(meiShiwakeDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(menMode);
		menMode.add(meiModeShinki);
		menMode.add(meiModeKoushin);
		menMode.add(meiModeSansho);
		menIdo.add(meiMidasi);
		menIdo.add(meiDenup);
		menIdo.add(meiDendown);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiMotoden);
		menSettei.add(meiDefBumon);
		menHelp.add(meiHelp);

		// taniw steps 0, 2, 4 over the three passes, so the loop colours rows 0 to 4. Even rows
		// take COLOR_BODY1 (kari) and COLOR_BODY2 (kashi), and rows 1 and 3 take the ODD colours.
		// Three passes fit MaxMeisai = 5 only, so a different row count needs a different pass
		// count here.
		int taniw = 0;

		// 明細行ごとの背景色を設定（奇数行と偶数行で色を分ける）
		for (int i = 0; i < 3; i++)
		{
			// This branch colours the odd row just before taniw. The first pass (taniw = 0) has no
			// such row; the second and third passes colour rows 1 and 3.
			if (taniw > 0)
			{
				txtkarikamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarihkamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaritekiyo[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaribumon[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarizeikbn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarizeikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaritorihiki[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaridummy1[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);

				refkarishimedate[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkarishiharaiyoteibi[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				refkaritesuryofutan[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkaridummy4[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD1);
				txtkashikamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashihkamoku[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashitekiyo[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashibumon[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashizeikbn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashizeikn[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashitorihiki[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashidummy1[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);

				refkashishimedate[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashishiharaiyoteibi[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				refkashitesuryofutan[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
				txtkashidummy4[taniw - 1].setBackground(CAcConstantDenpyo.COLOR_BODY_ODD2);
			}
			txtkarikamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarihkamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritekiyo[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaribumon[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikbn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritorihiki[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy1[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);

			refkarishimedate[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarishiharaiyoteibi[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			refkaritesuryofutan[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy4[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkashikamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashihkamoku[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitekiyo[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashibumon[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikbn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikn[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitorihiki[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy1[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);

			refkashishimedate[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashishiharaiyoteibi[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			refkashitesuryofutan[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy4[taniw].setBackground(CAcConstantDenpyo.COLOR_BODY2);

			taniw += 2;
		}

		setApModeSensitive();

		//親フレームのセット
		setEntryFrmItems(pnlFG, MaxMeisai, 4, getFirstCompo(), txtkarikamoku);

		//リスナーの登録
		addListeners();

		// The popup list is built from GatsudoArrayForPopup, which covers only
		// NendoInfo.NyuryokuKano. GatsudoArrayAll runs from MeisaiKaishi to the same end.
		GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);

		CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());

		GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);

		GatsudoPopupList = new CPopupRefSortList(this, GatsudoArrayForPopup, null);

		// IkkenTorokuFlg stays 0 until this point and takes the menu frame's value once per
		// jbInit.
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		// The saved flag is loaded first, and dispDirectionText follows so it works from that
		// value.
		DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();
	}
}
