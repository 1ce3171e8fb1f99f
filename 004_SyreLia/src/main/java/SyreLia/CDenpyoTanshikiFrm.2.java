package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CBzTorihikisakiRec;

import AcMenu.CAcMenuFrm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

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
 * Single-entry journal input screen (仕訳入力(単一)). Each detail entry is two lines of debit and credit
 * fields plus tax, amount and 摘要. Above the entries are a date-range header and a filter row, and
 * a scroll bar runs beside them.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
	/**
	 * Number of detail entries visible at once. jbInit uses it for the scroll bar range and block
	 * increment and passes it to setEntryFrmItems.
	 */
	protected int MaxMeisai = 11;
	/**
	 * Together with isTorihikiZanKanri(), decides whether the four 取引先 fields get the code from
	 * CBzTorihikisakiRec.getSonotaID().
	 */
	private boolean IsSonotaManualTaio = true;
	/**
	 * Read at the end of jbInit to take over the menu's code display setting.
	 */
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenuItem meiSqueeze = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	JMenuItem meiMojiSizeLarge = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JLabel lblDummy0 = new JLabel();
	JLabel lblDummy1 = new JLabel();
	JLabel lblKari = new JLabel();
	JLabel lblKashi = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblDummy2 = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	CAcButton btnTuuki = new CAcButton();
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();
	CAcButton btnFusen = new CAcButton();
	CAcText txtDenno = new CAcText();
	CAcRefText txtDendt = new CAcRefText();
	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariHkamoku = new CAcRefText();
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiHkamoku = new CAcRefText();
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZeigaku = new CAcKingakuText(14);
	CAcRefText txtCodeTekiyo = new CAcRefText(1);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	JScrollBar jScrollBar1 = new JScrollBar();

        /**
         * Builds the whole screen with null layouts, so each component's bounds are computed by
         * hand, mostly from its left or upper neighbour. The outer widths and heights grow by
         * extendstoW1024 and extendstoH768. All bounds are set before addComponents, and the
         * registration and mode settings come after it.
         */
        protected void jbInit() throws Exception {
	      //アプリケーションの画面サイズを設定。
        this.setSize(new Dimension(820+extendstoW1024, 620+extendstoH768));
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);

		//拡張パネルの初期設定
        pnlFG.setBounds(new Rectangle(0, 0, 820+extendstoW1024, 608+extendstoH768));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        // The header panel runs from y 32 to 82, where pnlBdMeisho begins.
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 815+extendstoW1024, 50));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        //表示行表示パネルの初期設定
        pnlBdMeisho.setBounds(new Rectangle(0, 82, 790+extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);

		//絞込みフィールド入力用パネルの初期設定
        pnlSqueeze.setLayout(null);
        pnlSqueeze.setBackground(CAcConstant.COLOR_SEPARATOR);
        pnlSqueeze.setOpaque(true);
        
        // Starts at y 143, directly under the heading panel (82 + 61). The extra 16 pixels of
        // width are for the scroll bar on its right.
        pnlBdFGSub.setBounds(new Rectangle(0, 82+61, 790+16+extendstoW1024, 334+extendstoH768));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

        // The HTML break lets the label show on two lines inside its 35x35 box.
        lblDendtHani.setText("<html>日付<br>範囲");
        lblDendtHani.setBounds(new Rectangle(2, 5, 35, 35));
        lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);
        lblDendtHani.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendtHani.setBorder(CAcConstant.BORDER_EMPTY);
        lblDendtHani.setOpaque(false);
        lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);

        // 月度トグルボタンを初期化する。
        int gatsuX = lblDendtHani.getX()+lblDendtHani.getWidth()+2;
        int gatsuY = 3;
        int gatsuWidth = 44;
        int gatsuHeight = 20;
        int leftX = 0;
        Border border = CAcConstant.BORDER_GRAY;
        // Lays out the month toggle buttons, 44x20 each and touching, in two blocks of two rows:
        // indexes 0-5 on the top row with 6-11 under them, then a second block 50 pixels further
        // right with 12-13 on top and 14-15 below. Each branch sets the position and border for
        // the next button, not the current one. Starting from x = 2 + 35 + 2 = 39, the first row
        // runs 39, 83, 127, 171, 215, 259, so idx 11 ends at 303 and idx 12 starts at 353. The
        // array must hold at least 16 buttons because later code reads index 15.
        for(int idx=0; idx<tgbGatsudos.length; idx++){
            tgbGatsudos[idx].setBounds(new Rectangle(gatsuX, gatsuY, gatsuWidth, gatsuHeight));
            tgbGatsudos[idx].setFont(CAcConstant.FONT_MIDDLE);
            tgbGatsudos[idx].setBorder(border);
            tgbGatsudos[idx].setBackground(CAcConstant.COLOR_BG_BUTTON);
            tgbGatsudos[idx].setForeground(CAcConstant.COLOR_FG_NORMAL);
            tgbGatsudos[idx].setHorizontalAlignment(SwingConstants.CENTER);
            tgbGatsudos[idx].setToolTipText("日付範囲にこの月度をセットします");
            // The border picked here is used by the next button. The first button of each block
            // keeps BORDER_GRAY, and the rest of the top row, the first of the bottom row and the
            // rest of the bottom row each get their own variant, in the same pattern for both
            // blocks.
            if (idx == 0) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_1011;
            } else if (idx == 5) {
            	// idx 5 ends the first block's top row, so the next button goes back to idx 0's x,
            	// one row lower (y 3 + 20 = 23).
            	gatsuX = tgbGatsudos[idx-5].getX();
            	gatsuY += tgbGatsudos[idx].getHeight();
            	border = CAcConstant.BORDER_GRAY_0111;
            } else if (idx == 6) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_0011;
            } else if (idx == 11) {
            	// After idx 11 a 50-pixel gap is left for the 通期 button. leftX keeps the right
            	// edge of the first block, and y returns to the top row for the second block.
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth()+50;
            	leftX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	gatsuY = 3;
            	border = CAcConstant.BORDER_GRAY;
            } else if (idx == 12) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_1011;
            } else if (idx == 13) {
            	// idx 13 ends the second block's top row, so idx 14 goes under idx 12.
            	gatsuX = tgbGatsudos[idx-1].getX();
            	gatsuY += tgbGatsudos[idx].getHeight();
            	border = CAcConstant.BORDER_GRAY_0111;
            } else if (idx == 14) {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            	border = CAcConstant.BORDER_GRAY_0011;
            } else {
            	gatsuX = tgbGatsudos[idx].getX()+tgbGatsudos[idx].getWidth();
            }
        }
        btnTuuki.setText("通期");
        // Sits in the 50-pixel gap on the bottom row, because after the loop leftX is 303 and
        // gatsuY is 23. That gives x = 306, and the 44-pixel button ends at 350, three pixels
        // before idx 12 at 353. Changing the gap or the button width in the loop means this has to
        // fit again.
        btnTuuki.setBounds(new Rectangle(leftX+3, gatsuY, gatsuWidth, gatsuHeight));
        btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
        btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
        btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnTuuki.setHorizontalAlignment(SwingConstants.CENTER);
        btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");


        int rowH = 20;
        // Starts 10 pixels right of idx 15, the bottom-right button of the second block. With the
        // sizes above that is 397 + 44 + 10 = 451.
        txtSttdendt.setBounds(new Rectangle(tgbGatsudos[15].getX()+tgbGatsudos[15].getWidth()+10, 14, 80, rowH));
        txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
        txtSttdendt.setHorizontalAlignment(CAcText.RIGHT);

        lblKara.setText("～");
        // The separator and end date are chained to the right of the start date at the same y, so
        // moving txtSttdendt moves both.
        lblKara.setBounds(new Rectangle(txtSttdendt.getX()+txtSttdendt.getWidth(), txtSttdendt.getY(), 25, rowH));
        lblKara.setFont(CAcConstant.FONT_MIDDLE);
        lblKara.setBorder(CAcConstant.BORDER_EMPTY);
        lblKara.setHorizontalAlignment(SwingConstants.CENTER);

        txtEnddendt.setBounds(new Rectangle(lblKara.getX()+lblKara.getWidth(), lblKara.getY(), 80, rowH));
        txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
        txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
        txtEnddendt.setHorizontalAlignment(CAcText.RIGHT);

        // Placed 2 pixels right of the end date, before the 表示 button.
        lblState.setBounds(new Rectangle(txtEnddendt.getX()+txtEnddendt.getWidth()+2, txtEnddendt.getY(), 20, rowH));
        lblState.setFont(CAcConstant.FONT_MIDDLE);
        lblState.setBorder(CAcConstant.BORDER_EMPTY);
        lblState.setHorizontalAlignment(SwingConstants.RIGHT);
        lblState.setForeground(Color.red);

		//ボタンパネルの初期設定
        int buttonWidth = 49;
        btnHyoji.setText("表示");
        // The 表示 button and the buttons after it are two rows high (rowH * 2 = 40). 表示, 検索, 修正 and
        // 追加 touch one another as one group, and 5-pixel gaps separate the other buttons.
        btnHyoji.setBounds(new Rectangle(lblState.getX()+lblState.getWidth()+5, 3, buttonWidth, rowH*2));
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

        //[検索][修正][追加]ボタン
        tgbKensaku.setText("検索");
        tgbKensaku.setBounds(new Rectangle(btnHyoji.getX()+btnHyoji.getWidth(), btnHyoji.getY(), buttonWidth, rowH*2));
        tgbKensaku.setFont(CAcConstant.FONT_MIDDLE);
        tgbKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
        tgbKensaku.setMargin(CAcConstant.MARGIN_ZERO);
        tgbKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
        tgbKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnKoushin.setText("修正");
        btnKoushin.setBounds(new Rectangle(tgbKensaku.getX()+tgbKensaku.getWidth(), tgbKensaku.getY(), buttonWidth, rowH*2));
        btnKoushin.setFont(CAcConstant.FONT_MIDDLE);
        btnKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnKoushin.setMargin(CAcConstant.MARGIN_ZERO);
        btnKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(btnKoushin.getX()+btnKoushin.getWidth(), btnKoushin.getY(), buttonWidth, rowH*2));
        btnTsuika.setFont(CAcConstant.FONT_MIDDLE);
        btnTsuika.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnTsuika.setMargin(CAcConstant.MARGIN_ZERO);
        btnTsuika.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnTsuika.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
        btnHyojiOrder.setBounds(new Rectangle(btnTsuika.getX()+btnTsuika.getWidth()+5, 3, buttonWidth, rowH*2));
        btnHyojiOrder.setFont(CAcConstant.FONT_MIDDLE);
        btnHyojiOrder.setBorder(CAcConstant.BORDER_GRAY);
        btnHyojiOrder.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyojiOrder.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyojiOrder.setForeground(CAcConstant.COLOR_FG_NORMAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(btnHyojiOrder.getX()+btnHyojiOrder.getWidth()+5, btnHyojiOrder.getY(), buttonWidth, rowH*2));
        btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
        btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
        btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusenup.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				btnFusenup_actionPerformed(e);
			}
		});

        // 付箋▼ touches 付箋▲ and uses the same border variant as the other joined buttons.
        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX()+btnFusenup.getWidth(), btnFusenup.getY(), buttonWidth, rowH*2));
        btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
        btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
        btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusendown.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				btnFusendown_actionPerformed(e);
			}
		});

        //拡張パネルの初期設定

        lblDummy0.setBounds(new Rectangle(0, 0, 19, rowH*3));
        lblDummy0.setBorder(CAcConstant.BORDER_GRAY);
        lblDummy0.setOpaque(true);
        lblDummy0.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy0.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDummy0.setFont(CAcConstant.FONT_MIDDLE);

        // Blank 88-pixel cell on the first heading row. Its width sets the width of the 日付 and
        // 伝票番号 labels and of their filter and entry fields.
        lblDummy1.setBounds(new Rectangle(lblDummy0.getX()+lblDummy0.getWidth(), lblDummy0.getY(), 88, rowH));
        lblDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblDummy1.setOpaque(true);
        lblDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblDendt.setText("日付");
        // 日付 and 伝票番号 stack on heading rows two and three, matching the two lines of an entry
        // (txtDendt above txtDenno).
        lblDendt.setBounds(new Rectangle(lblDummy1.getX(), lblDummy1.getY()+lblDummy1.getHeight(), lblDummy1.getWidth(), rowH));
        lblDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblDendt.setOpaque(true);
        lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);

        lblDenno.setText("伝票番号");
        lblDenno.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY()+lblDendt.getHeight(), lblDendt.getWidth(), rowH));
        lblDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblDenno.setOpaque(true);
        lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblDenno.setFont(CAcConstant.FONT_MIDDLE);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);

		// 借方の見出し
        lblKari.setText("借方");
        // The 316-pixel 借方 heading spans the 103-pixel 科目 column plus the 213-pixel 補助科目 column
        // under it, so these widths must keep that sum.
        lblKari.setBounds(new Rectangle(lblDummy1.getX()+lblDummy1.getWidth(), lblDummy1.getY(), 316, rowH));
        lblKari.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKari.setOpaque(true);
        lblKari.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKari.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKari.setFont(CAcConstant.FONT_MIDDLE);
        lblKari.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariKamoku.setText("科目");
        // Heading row two holds the first-line columns (科目, 補助科目, 税区分, 金額, 消費税). Row three holds
        // the second-line columns (部門, 取引先, 摘要).
        lblKariKamoku.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth(), lblDendt.getY(), 103, rowH));
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariBumon.setText("部門");
        lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight(), lblKariKamoku.getWidth(), rowH));
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariHojoKamoku.setText("補助科目");
        lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), lblKariKamoku.getY(), 213, rowH));
        lblKariHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariHojoKamoku.setOpaque(true);
        lblKariHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKariTorihiki.setText("取引先");
        lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), lblKariHojoKamoku.getY()+lblKariHojoKamoku.getHeight(), lblKariHojoKamoku.getWidth(), rowH));
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

    	// 貸方の見出し
        lblKashi.setText("貸方");
        // Leaves a one-pixel gap between the debit and credit sides. The same +1 is repeated for
        // lblKashiKamoku, txtSquKashiKamoku and txtKashiKamoku so the columns stay aligned.
        lblKashi.setBounds(new Rectangle(lblKari.getX()+lblKari.getWidth()+1, lblKari.getY(), lblKari.getWidth(), rowH));
        lblKashi.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashi.setOpaque(true);
        lblKashi.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashi.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashi.setFont(CAcConstant.FONT_MIDDLE);
        lblKashi.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiKamoku.setText("科目");
        lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX()+lblKariHojoKamoku.getWidth()+1, lblKariHojoKamoku.getY(), lblKariKamoku.getWidth(), rowH));
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight(), lblKashiKamoku.getWidth(), rowH));
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiHojoKamoku.setText("補助科目");
        lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), lblKariHojoKamoku.getWidth(), rowH));
        lblKashiHojoKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiHojoKamoku.setOpaque(true);
        lblKashiHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);

        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), lblKashiHojoKamoku.getY()+lblKashiHojoKamoku.getHeight(), lblKashiHojoKamoku.getWidth(), rowH));
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

        // 274 = 74 (税区分) + 100 (金額) + 100 (消費税). The 摘要 heading and fields below reuse this width
        // so they span all three columns.
        lblDummy2.setBounds(new Rectangle(lblKashi.getX()+lblKashi.getWidth(), lblKashi.getY(), 274, rowH));
        lblDummy2.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblDummy2.setOpaque(true);
        lblDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblDummy2.setFont(CAcConstant.FONT_MIDDLE);

        lblZeikbn.setText("税区分");
        lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX()+lblKashiHojoKamoku.getWidth(), lblKashiHojoKamoku.getY(), 74, rowH));
        lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeikbn.setOpaque(true);
        lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

        lblKingaku.setText("金額");
        lblKingaku.setBounds(new Rectangle(lblZeikbn.getX()+lblZeikbn.getWidth(), lblZeikbn.getY(), 100, rowH));
        lblKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKingaku.setOpaque(true);
        lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
        lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);

        lblZeigaku.setText("消費税");
        lblZeigaku.setBounds(new Rectangle(lblKingaku.getX()+lblKingaku.getWidth(), lblKingaku.getY(), 100, rowH));
        lblZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblZeigaku.setOpaque(true);
        lblZeigaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblZeigaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);

        lblTekiyo.setText("摘要");
        lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), lblZeikbn.getY()+lblZeikbn.getHeight(), lblDummy2.getWidth(), rowH));
        lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblTekiyo.setOpaque(true);
        lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);


        // 絞込みの入力フィールドを定義する。

        // 絞込みの付箋ボタンを定義する。
        int sqX = 0;
        int sqY = 0;
        // One color is shared by every filter field and the filter 付箋 button, and all filter
        // controls are created disabled.
        Color color = new Color(255,230,217);         // ライトサーモンピンク
        // The filter 付箋 button is (20 + 1) * 2 = 42 high to cover both 21-pixel lines of the
        // filter row.
        btnSquFusen.setBounds(new Rectangle(sqX, sqY, lblDummy0.getWidth(), (rowH+1)*2));
        btnSquFusen.setBackground(color);
        btnSquFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnSquFusen.setEnabled(false);

        txtSquDendt.setBounds(new Rectangle(btnSquFusen.getX()+btnSquFusen.getWidth(), sqY, lblDendt.getWidth(), rowH+1));
        txtSquDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDendt.setHorizontalAlignment(CAcText.LEFT);
        txtSquDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtSquDendt.setEnabled(false);
        txtSquDendt.setBackground(color);

        txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX(), txtSquDendt.getY()+txtSquDendt.getHeight() , lblDenno.getWidth(), rowH+1));
        txtSquDenno.setHorizontalAlignment(CAcText.RIGHT);
        txtSquDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtSquDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquDenno.setEnabled(false);
        txtSquDenno.setBackground(color);

        // Filter fields copy the x positions and widths of the heading labels so they line up with
        // the columns above.
        txtSquKariKamoku.setBounds(new Rectangle(txtSquDendt.getX()+txtSquDendt.getWidth(), sqY, lblKariKamoku.getWidth(), rowH+1));
        txtSquKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariKamoku.setEnabled(false);
        txtSquKariKamoku.setBackground(color);

        txtSquKariBumon.setBounds(new Rectangle(txtSquKariKamoku.getX(), txtSquDenno.getY(), lblKariBumon.getWidth(), rowH+1));
        txtSquKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariBumon.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariBumon.setEnabled(false);
        txtSquKariBumon.setBackground(color);

        txtSquKariHKamoku.setBounds(new Rectangle(txtSquKariKamoku.getX()+txtSquKariKamoku.getWidth(), sqY, lblKariHojoKamoku.getWidth(), rowH+1));
        txtSquKariHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariHKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariHKamoku.setEnabled(false);
        txtSquKariHKamoku.setBackground(color);

        txtSquKariTorihiki.setBounds(new Rectangle(txtSquKariHKamoku.getX(), txtSquDenno.getY(), lblKariHojoKamoku.getWidth(), rowH+1));
        txtSquKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKariTorihiki.setHorizontalAlignment(CAcText.LEFT);
        txtSquKariTorihiki.setEnabled(false);
        txtSquKariTorihiki.setBackground(color);
        // Both conditions must hold. The same setting is made on the debit and credit 取引先 fields
        // of both the filter row and the entry row, four places that should be kept in step.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtSquKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquKashiKamoku.setBounds(new Rectangle(txtSquKariHKamoku.getX()+txtSquKariHKamoku.getWidth()+1, sqY, lblKashiKamoku.getWidth(), rowH+1));
        txtSquKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiKamoku.setEnabled(false);
        txtSquKashiKamoku.setBackground(color);

        txtSquKashiBumon.setBounds(new Rectangle(txtSquKashiKamoku.getX(), txtSquDenno.getY(), lblKashiBumon.getWidth(), rowH+1));
        txtSquKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiBumon.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiBumon.setEnabled(false);
        txtSquKashiBumon.setBackground(color);

        txtSquKashiHKamoku.setBounds(new Rectangle(txtSquKashiKamoku.getX()+txtSquKashiKamoku.getWidth(), sqY, lblKashiHojoKamoku.getWidth(), rowH+1));
        txtSquKashiHKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiHKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiHKamoku.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiHKamoku.setEnabled(false);
        txtSquKashiHKamoku.setBackground(color);

        txtSquKashiTorihiki.setBounds(new Rectangle(txtSquKashiHKamoku.getX(), txtSquDenno.getY(), lblKashiHojoKamoku.getWidth(), rowH+1));
        txtSquKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKashiTorihiki.setHorizontalAlignment(CAcText.LEFT);
        txtSquKashiTorihiki.setEnabled(false);
        txtSquKashiTorihiki.setBackground(color);
        // Same condition and code as the debit-side filter field.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtSquKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtSquZeikbn.setBounds(new Rectangle(txtSquKashiHKamoku.getX()+txtSquKashiHKamoku.getWidth(), sqY, lblZeikbn.getWidth(), rowH+1));
        txtSquZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtSquZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquZeikbn.setHorizontalAlignment(CAcText.LEFT);
        txtSquZeikbn.setEnabled(false);
        txtSquZeikbn.setBackground(color);

        txtSquKingaku.setBounds(new Rectangle(txtSquZeikbn.getX()+txtSquZeikbn.getWidth(), sqY, lblKingaku.getWidth(), rowH+1));
        txtSquKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtSquKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquKingaku.setHorizontalAlignment(CAcText.RIGHT);
        txtSquKingaku.setEnabled(false);
        txtSquKingaku.setBackground(color);

        txtSquShohizei.setBounds(new Rectangle(txtSquKingaku.getX()+txtSquKingaku.getWidth(), sqY, lblZeigaku.getWidth(), rowH+1));
        txtSquShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquShohizei.setFont(CAcConstant.FONT_MIDDLE);
        txtSquShohizei.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquShohizei.setHorizontalAlignment(CAcText.RIGHT);
        txtSquShohizei.setEnabled(false);
        txtSquShohizei.setBackground(color);

        txtSquTekiyo.setBounds(new Rectangle(txtSquZeikbn.getX(), txtSquDenno.getY(), lblTekiyo.getWidth(), rowH+1));
        txtSquTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtSquTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtSquTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtSquTekiyo.setHorizontalAlignment(CAcText.LEFT);
        txtSquTekiyo.setEnabled(false);
        txtSquTekiyo.setBackground(color);

        //絞込み項目を定義する。
        radSqueezeAnd.setBounds(new Rectangle(760, pnlBdFGSub.getY()+pnlBdFGSub.getHeight()+5, 120, rowH));
        radSqueezeAnd.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeAnd.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeAnd.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeAnd.setEnabled(false);
        radSqueezeAnd.setOpaque(false);
        radSqueezeAnd.setText("ANDで絞込み");


        radSqueezeOr.setBounds(new Rectangle(radSqueezeAnd.getX()+radSqueezeAnd.getWidth()+5, radSqueezeAnd.getY(), radSqueezeAnd.getWidth(), radSqueezeAnd.getHeight()));
  		radSqueezeOr.setBorder(CAcConstant.BORDER_EMPTY);
        radSqueezeOr.setFont(CAcConstant.FONT_MIDDLE);
        radSqueezeOr.setMargin(CAcConstant.MARGIN_ZERO);
        radSqueezeOr.setOpaque(false);
        radSqueezeOr.setEnabled(false);
        radSqueezeOr.setText("ORで絞込み");

        grpSqueeze.add(radSqueezeAnd, true);
        grpSqueeze.add(radSqueezeOr, false);

        // 付箋ボタンを定義する。付箋ボタンが左端に位置する。
        btnFusen.setBounds(new Rectangle(lblDummy0.getX(), 0, lblDummy0.getWidth(), (rowH+1)*2));
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // 項目入力フィールドを定義する。

        txtDendt.setBounds(new Rectangle(btnFusen.getX()+btnFusen.getWidth(), btnFusen.getY(), lblDendt.getWidth(), rowH+1));
        txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setHorizontalAlignment(CAcText.LEFT);

        txtDenno.setBounds(new Rectangle(txtDendt.getX(), txtDendt.getY()+txtDendt.getHeight() , txtDendt.getWidth(), rowH+1));
        txtDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtDenno.setFont(CAcConstant.FONT_MIDDLE);
        txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
        txtDenno.setHorizontalAlignment(CAcText.RIGHT);

        txtKariKamoku.setBounds(new Rectangle(txtDendt.getX()+txtDendt.getWidth(), txtDendt.getY(), lblKariKamoku.getWidth(), rowH+1));
        txtKariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariKamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKariBumon.setBounds(new Rectangle(txtKariKamoku.getX(), txtKariKamoku.getY()+txtKariKamoku.getHeight(), txtKariKamoku.getWidth(), rowH+1));
        txtKariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKariBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariBumon.setHorizontalAlignment(CAcText.LEFT);

        txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX()+txtKariKamoku.getWidth(), txtKariKamoku.getY(), lblKariHojoKamoku.getWidth(), rowH+1));
        txtKariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariHkamoku.setHorizontalAlignment(CAcText.LEFT);

        // txtKariBumon has the same width as txtKariKamoku, so this lands at txtKariHkamoku's x on
        // the second line.
        txtKariTorihiki.setBounds(new Rectangle(txtKariBumon.getX()+txtKariBumon.getWidth(), txtKariBumon.getY(), txtKariHkamoku.getWidth(), rowH+1));
        txtKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKariTorihiki.setHorizontalAlignment(CAcText.LEFT);
        // Same condition and code as the filter row, so entry and filter accept the same 取引先 code.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }

        txtKashiKamoku.setBounds(new Rectangle(txtKariHkamoku.getX()+txtKariHkamoku.getWidth()+1, txtKariHkamoku.getY(), lblKashiKamoku.getWidth(), rowH+1));
        txtKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiKamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKashiBumon.setBounds(new Rectangle(txtKashiKamoku.getX(), txtKashiKamoku.getY()+txtKashiKamoku.getHeight(), txtKashiKamoku.getWidth(), rowH+1));
        txtKashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiBumon.setHorizontalAlignment(CAcText.LEFT);

        txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX()+txtKashiKamoku.getWidth(), txtKashiKamoku.getY(), lblKashiHojoKamoku.getWidth(), rowH+1));
        txtKashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiHkamoku.setHorizontalAlignment(CAcText.LEFT);

        txtKashiTorihiki.setBounds(new Rectangle(txtKashiBumon.getX()+txtKashiBumon.getWidth(), txtKashiBumon.getY(), txtKashiHkamoku.getWidth(), rowH+1));
        txtKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtKashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        txtKashiTorihiki.setHorizontalAlignment(CAcText.LEFT);
        // Same condition and code as the debit-side entry field.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
  			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }


        txtZeikbn.setBounds(new Rectangle(txtKashiHkamoku.getX()+txtKashiHkamoku.getWidth(), txtKashiHkamoku.getY(), lblZeikbn.getWidth(), rowH+1));
        txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeikbn.setHorizontalAlignment(CAcText.LEFT);

        txtKingaku.setBounds(new Rectangle(txtZeikbn.getX()+txtZeikbn.getWidth(), txtZeikbn.getY(), lblKingaku.getWidth(), rowH+1));
        txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
        txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtKingaku.setHorizontalAlignment(CAcText.RIGHT);

        txtZeigaku.setBounds(new Rectangle(txtKingaku.getX()+txtKingaku.getWidth(), txtKingaku.getY(), lblZeigaku.getWidth(), rowH+1));
        txtZeigaku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtZeigaku.setFont(CAcConstant.FONT_MIDDLE);
        txtZeigaku.setMargin(CAcConstant.MARGIN_ZERO);
        txtZeigaku.setHorizontalAlignment(CAcText.RIGHT);

        // The hidden 摘要 code field sits at the same x and y as txtTekiyo and would overlap it if
        // shown. It is also set non-editable below.
        txtCodeTekiyo.setBounds(new Rectangle(txtZeikbn.getX(), txtZeikbn.getY()+txtZeikbn.getHeight(), 60, rowH+1));
        txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtCodeTekiyo.setHorizontalAlignment(CAcText.LEFT);
        txtCodeTekiyo.setVisible(false);       // 摘要コードフィールドは非表示とする。
        //入力不可属性をセットする。
        txtCodeTekiyo.setAcEditable(false);

        txtTekiyo.setBounds(new Rectangle(txtZeikbn.getX(), txtZeikbn.getY()+txtZeikbn.getHeight(), lblTekiyo.getWidth(), rowH+1));
        txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
        txtTekiyo.setHorizontalAlignment(CAcText.LEFT);

        // Placed right after the 消費税 column, with the same 334+extendstoH768 height as pnlBdFGSub.
        jScrollBar1.setBounds(new Rectangle(txtZeigaku.getX()+txtZeigaku.getWidth(), 0, 16, 334+extendstoH768));
        // The scroll bar model clamps the visible amount to maximum minus minimum, so with a
        // maximum of MaxMeisai-1 the visible amount becomes 10 and the thumb fills the whole
        // track. The block increment pages by one screen of MaxMeisai entries.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai-1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBarChanged(e);
            }
        });

        this.setJMenuBar(jMenuBar1);

        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);

        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // Accelerators fire on key press because the third argument is false. The menu uses Ctrl+S
        // here, Ctrl+P for print, Ctrl+R for refresh, Ctrl+C, Ctrl+X and Ctrl+V for edit, and
        // Ctrl+B and Ctrl+F for the 付箋 moves.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
			}
		});

        meiDelete.setText("削除 (D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDelete.setFont(CAcConstant.FONT_MIDDLE);
		meiDelete.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
			}
		});

        meiPrint.setText("印刷 (P)");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPrint.setFont(CAcConstant.FONT_MIDDLE);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
		meiPrint.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
			}
		});

        meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
		meiRefresh.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiRefresh_actionPerformed(e);
			}
		});

        meiClose.setText("終了 (X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
			}
		});

        menEdit.setText("編集 (E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
        menEdit.setFont(CAcConstant.FONT_MIDDLE);

        meiCopy.setText("コピー (C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiCopy.setFont(CAcConstant.FONT_MIDDLE);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
			}
		});

        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
			}
		});

        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
			}
		});

        meiLineIns.setText("行挿入 (I)");
        meiLineIns.setMnemonic('I');
        meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
		meiLineIns.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
			}
		});

        meiLineDel.setText("行削除 (D)");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
		meiLineDel.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
			}
		});

        meiTorikeshi.setText("リセット (K)");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		meiTorikeshi.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
			}
		});

        meiFusen.setText("付箋 (F)");
        meiFusen.setMnemonic('F');
        meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusen.setFont(CAcConstant.FONT_MIDDLE);
		meiFusen.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiFusen_actionPerformed(e);
			}
		});

        meiTeikei.setText("マスタ登録 (S)");
        meiTeikei.setMnemonic('S');
        meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
		meiTeikei.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTeikei_actionPerformed(e);
			}
		});

        meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
		meiTorokuDentemp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTorokuDentemp_actionPerformed(e);
			}
		});

        meiHyoji.setText("表示 (H)");
        meiHyoji.setMnemonic('H');
        meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
		meiHyoji.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
			}
		});

        meiKensaku.setText("検索 (R)");
        meiKensaku.setMnemonic('R');
        meiKensaku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKensaku.setFont(CAcConstant.FONT_MIDDLE);
		meiKensaku.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiKensaku_actionPerformed(e);
			}
		});

        meiKoushin.setText("修正 (M)");
        meiKoushin.setMnemonic('M');
        meiKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiKoushin.setFont(CAcConstant.FONT_MIDDLE);
		meiKoushin.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiKoushin_actionPerformed(e);
			}
		});

        meiTsuika.setText("追加 (T)");
        meiTsuika.setMnemonic('T');
        meiTsuika.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTsuika.setFont(CAcConstant.FONT_MIDDLE);
		meiTsuika.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiTsuika_actionPerformed(e);
			}
		});

        meiSqueeze.setText("絞込み開始 (B)");
        meiSqueeze.setMnemonic('B');
        meiSqueeze.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiSqueeze.setFont(CAcConstant.FONT_MIDDLE);
		meiSqueeze.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiSqueeze_actionPerformed(e);
			}
		});

        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);

        meiFusenUp.setText("付箋▲ (B)");
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenUp.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiFusenUp_actionPerformed(e);
			}
		});

        meiFusenDown.setText("付箋▼ (F)");
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenDown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiFusenDown_actionPerformed(e);
			}
		});

        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);

        meiDefBumon.setText("設定画面 (B)");
        meiDefBumon.setMnemonic('B');
        meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
		meiDefBumon.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				meiDefBumon_actionPerformed(e);
			}
		});

        menMojiSize.setText("明細文字サイズ (M)");
        menMojiSize.setMnemonic('M');
        menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
        menMojiSize.setFont(CAcConstant.FONT_MIDDLE);

        meiMojiSizeNormal.setText("通常 (N)");
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeNormal.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiMojiSizeNormal_actionPerformed(e);
			}
		});

        meiMojiSizeLarge.setText("大 (L)");
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeLarge.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiMojiSizeLarge_actionPerformed(e);
			}
		});

        menHelp.setText("ヘルプ (H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        menHelp.setFont(CAcConstant.FONT_MIDDLE);

        meiHelp.setText("ヘルプ (H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
			}
		});

        meiVersion.setText("バージョン情報 (A)");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiVersion.setFont(CAcConstant.FONT_MIDDLE);
		meiVersion.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
			}
		});

        //タイトルラベル表示文字列を設定。
        lblTitle.setText(getLabelTitle("仕訳入力(単一)"));
        setTitle("仕訳入力(単一)");

        // 43 is one more than the 42-pixel height of a two-line detail entry (two field lines of
        // rowH+1) laid out below.
        pnlFG.setBodyInterval(43);

        setMaxKetasu();

        // パネルの追加。
        addComponents();

        //罫線の色を設定。
        pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);

        setRefArrays();

        //ヘッダ部外のコンポーネントを入力/非入力モードに依存させる。
        pnlFG.setModeSensitive(true);

        //伝票番号はモードに依存させない。
        pnlFG.setModeSensitive(txtdenno, false);

        //付箋ボタンはモードに依存させない。
        pnlFG.setModeSensitive(btnfusen, false);

		//パネル内のコンポーネントを登録する。
		setEntryFrmItems(pnlFG, MaxMeisai, 2 , txtSttdendt ,txtdendt);

		//各フィールドにフォーカスイベント等のハンドラを設定する。
        addListeners();

		//各画面によって値の変わるパラメータ
		HasPrintLink = true;

		//コード表示モードの設定
      	setCodeDispChanged(MenuFrm.isCodeDisp());

        //明細文字サイズ関連の設定
        setMojiSizeProperties(5, 2);
    }
}
