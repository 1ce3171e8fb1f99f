package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Voucher entry frame.
 * initBaseProperty lays out the header, the debit and credit rows, the totals,
 * the scroll bar and the menu items, and wires their event handlers.
 */
public class CDenpyoFrm extends CSyreLiaFrm2 {

  // 伝票見出し
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  // 伝票明細部 上段
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  // 集計結果
  CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

// 取引先残管理対応関係
  protected boolean IsSonotaManualTaio = true;

  /**
   * This runs as a field initializer, after the superclass constructor and before any constructor
   * body of this class. If a subclass overrides getMaxMeisai, the override runs before that
   * subclass's own fields are initialised. The value is read once here and later used for the
   * scroll bar's visible amount, maximum and page step.
   */
  protected int MaxMeisai = getMaxMeisai();

  // メニュー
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
  JMenu menSettei = new JMenu();
  JMenuItem meiDefBumon = new JMenuItem();
  JMenu menMojiSize = new JMenu();
  JMenuItem meiMojiSizeNormal = new JMenuItem();
  JMenuItem meiMojiSizeLarge = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();

  // Component宣言
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtDenno = new CAcRefText();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblBunbo = new JLabel();
  JLabel lblBunsi = new JLabel();
  JLabel lblSen = new JLabel();

  CAcButton btnHyoji = new CAcButton();
  JButton btnDenup = new CIMEButton();
  JButton btnDendown = new CIMEButton();
  CAcButton btnKensaku = new CAcButton();
  CAcButton btnDenStatus = new CAcButton();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  JToggleButton tgbShinki = new CIMEToggleButton();
  JToggleButton tgbKoushin = new CIMEToggleButton();
  JToggleButton tgbSansho = new CIMEToggleButton();
  JToggleButton tgbCopy = new CIMEToggleButton();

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

  CAcRefText txtkariKamoku = new CAcRefText(true);
  CAcRefText txtkariHkamoku = new CAcRefText();
  CAcRefText txtkariCodeTekiyo = new CAcRefText(1);
  CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
  CAcKingakuText txtkariKn = new CAcKingakuText(14);
  CAcKingakuText txtkariZeikn = new CAcKingakuText(14);

  /**
   * Lays out every component on absolute coordinates and wires its listener. Almost every bounds
   * call reads the bounds of a component placed just before it. Components must therefore be
   * positioned in this order. Moving a setBounds above the one it reads picks up the old values,
   * which are all zero for a fresh component.
   */
  protected void initBaseProperty() {
    // The cast assumes the content pane is a JPanel; a content pane of any other type throws
    // ClassCastException here.
    contentPane = (JPanel) this.getContentPane();

    // 背景画面色設定
    this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
    // ﾚｲｱｳﾄ初期化
    contentPane.setLayout(null);
    //画面サイズ設定
    this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    this.setTitle("仕訳伝票");
    //メニューバー設定
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

    // パネル
    // メイン画面
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
    pnlFG.setLayout(null);
    pnlFG.setBodyInterval(64);
    pnlFG.setOpaque(false);
    // 伝票見出し上段
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 795 + extendstoW1024, 55));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    // 明細見出し
    pnlBdMeisho.setBounds(new Rectangle(2, 86, 768 + extendstoW1024, 61));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setOpaque(true);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    // 伝票明細部(上段)
    pnlBdFGSub.setBounds(new Rectangle(2, 147, 783 + extendstoW1024, 305 + extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

    // 集計結果
    pnlTlFGSub.setBounds(new Rectangle(0, 457 + extendstoH768, 792 + extendstoW1024, 23));
    pnlTlFGSub.setLayout(null);
    pnlTlFGSub.setOpaque(false);

    // This is the height of one heading row. Three rows (60) fill lblfusen and the heading panel.
    final int rowHeight = 20;

    //見出部
    //伝票日付
    lblDendt.setText("伝票日付");
    lblDendt.setBounds(new Rectangle(15, 5, 80, rowHeight));
    lblDendt.setOpaque(false);
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setFont(CAcConstant.FONT_MIDDLE);
    // Each header field is placed directly under its label from the label's bounds, so the label's
    // setBounds must come first. The date label spans y 5..25 and this field y 25..45.
    txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(), rowHeight));
    txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtDendt.setBorder(CAcConstant.BORDER_GRAY);
    //伝票No
    lblDenno.setText("伝票No.");
    lblDenno.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 5, lblDendt.getY(), lblDendt.getWidth(), rowHeight));
    lblDenno.setOpaque(false);
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setFont(CAcConstant.FONT_MIDDLE);
    txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(), lblDenno.getWidth(), rowHeight));
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
    txtDenno.setFont(CAcConstant.FONT_MIDDLE);
    // 読取専用時の色設定
    txtDenno.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtDenno.setBorder(CAcConstant.BORDER_GRAY);

    lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
    // lblBunsi, lblSen and lblBunbo stack at y 5, 22 and 28 with heights 17, 6 and 17. The stack
    // ends at y 45, the same bottom as the date and number fields.
    lblBunsi.setBounds(new Rectangle(lblDenno.getX() + lblDenno.getWidth() + 10, lblDenno.getY(), 40, 17));
    lblBunsi.setFont(CAcConstant.FONT_MIDDLE);

    lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY() + lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
    lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSen.setFont(CAcConstant.FONT_MIDDLE);

    lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY() + lblSen.getHeight(), lblSen.getWidth(), 17));
    lblBunbo.setFont(CAcConstant.FONT_MIDDLE);

    final int gap = 2;
    //表示ボタン
    btnHyoji.setText("表示");
    // The button is 35 high from y 10, so it also ends at y 45. It starts 2 pixels right of
    // lblBunsi (190 + 40 + 2 = 232).
    btnHyoji.setBounds(new Rectangle(lblBunsi.getX() + lblBunsi.getWidth() + gap, 10, 80, 35));
    btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
    btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
    //検索条件
    btnKensaku.setText("検索条件");
    // There is no gap here: this button abuts the display button at x 312 and uses
    // BORDER_GRAY_1011 instead of BORDER_GRAY. Dendown, Fusendown and the later mode toggles use
    // the same pairing.
    btnKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), btnHyoji.getWidth(), btnHyoji.getHeight()));
    btnKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
    btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnKensaku.setFont(CAcConstant.FONT_MIDDLE);
    // 伝票ステータス表示
    btnDenStatus.setText("ｽﾃｰﾀｽ");
    // The status button is lifted 5 pixels to y 5 and is 20 high. txtDenStatus below it (y 25,
    // height 20) therefore ends at y 45 like the rest of the header.
    btnDenStatus.setBounds(new Rectangle(btnKensaku.getX() + btnKensaku.getWidth() + gap, btnKensaku.getY() - 5, 71, 20));
    btnDenStatus.setBorder(CAcConstant.BORDER_GRAY);
    btnDenStatus.setMargin(CAcConstant.MARGIN_ZERO);
    btnDenStatus.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDenStatus.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDenStatus.setFont(CAcConstant.FONT_MIDDLE);
    txtDenStatus.setFont(CAcConstant.FONT_CHAR);
    txtDenStatus.setBounds(new Rectangle(btnKensaku.getX() + btnKensaku.getWidth() + gap, btnDenStatus.getY() + btnDenStatus.getHeight(), 71, 20));
    txtDenStatus.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenStatus.setHorizontalAlignment(SwingConstants.CENTER);
    txtDenStatus.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtDenStatus.setBorder(CAcConstant.BORDER_GRAY_0111);

    // 明細部のカーソル移動方向
    btnDirection.setText("移動→");
    btnDirection.setToolTipText("明細部のカーソル移動方向");
    // x positions along the header: txtDenStatus at 394 and this button at 467, 59 wide. The
    // following buttons copy its size: Denup 528, Dendown 587, Fusenup 648, Fusendown 707, then
    // the toggles at 768, 827, 886 and 945. The last ends at x 1004, which lies inside pnlHdFGSub
    // only when 795 + extendstoW1024 reaches that.
    btnDirection.setBounds(new Rectangle(txtDenStatus.getX() + txtDenStatus.getWidth() + gap, btnKensaku.getY(), 59, btnKensaku.getHeight()));
    btnDirection.setBorder(CAcConstant.BORDER_GRAY);
    btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
    btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDirection.setFont(CAcConstant.FONT_MIDDLE);
    btnDirection.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDirection_actionPerformed(e);
      }
    });

    //伝票▲
    btnDenup.setText("伝票▲");
    btnDenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + gap, btnDirection.getY(), btnDirection.getWidth(), btnDirection.getHeight()));
    btnDenup.setBorder(CAcConstant.BORDER_GRAY);
    btnDenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnDenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDenup.setFont(CAcConstant.FONT_MIDDLE);
    btnDenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDenup_actionPerformed(e);
      }
    });
    //伝票▼
    btnDendown.setText("伝票▼");
    btnDendown.setBounds(new Rectangle(btnDenup.getX() + btnDenup.getWidth(), btnDenup.getY(), btnDenup.getWidth(), btnDenup.getHeight()));
    btnDendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnDendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnDendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDendown.setFont(CAcConstant.FONT_MIDDLE);
    btnDendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDendown_actionPerformed(e);
      }
    });
    //付箋▲
    btnFusenup.setText("付箋▲");
    btnFusenup.setBounds(new Rectangle(btnDendown.getX() + btnDendown.getWidth() + gap, btnDendown.getY(), btnDendown.getWidth(), btnDendown.getHeight()));
    btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
    btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
    btnFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
      }
    });
    //付箋▼
    btnFusendown.setText("付箋▼");
    btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(), btnFusenup.getWidth(), btnFusenup.getHeight()));
    btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
    btnFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
      }
    });
    //モード選択
    tgbShinki.setText("追加");
    tgbShinki.setBounds(new Rectangle(btnFusendown.getX() + btnFusendown.getWidth() + gap, btnFusendown.getY(), btnFusendown.getWidth(), btnFusendown.getHeight()));
    tgbShinki.setBorder(CAcConstant.BORDER_GRAY);
    tgbShinki.setMargin(CAcConstant.MARGIN_ZERO);
    tgbShinki.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbShinki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbShinki.setFont(CAcConstant.FONT_MIDDLE);
    tgbShinki.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbShinki_actionPerformed(e);
      }
    });

    tgbKoushin.setText("修正");
    tgbKoushin.setBounds(new Rectangle(tgbShinki.getX() + tgbShinki.getWidth(), tgbShinki.getY(), tgbShinki.getWidth(), tgbShinki.getHeight()));
    tgbKoushin.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbKoushin.setMargin(CAcConstant.MARGIN_ZERO);
    tgbKoushin.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbKoushin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbKoushin.setFont(CAcConstant.FONT_MIDDLE);
    tgbKoushin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbKoushin_actionPerformed(e);
      }
    });

    tgbSansho.setText("参照");
    tgbSansho.setBounds(new Rectangle(tgbKoushin.getX() + tgbKoushin.getWidth(), tgbKoushin.getY(), tgbKoushin.getWidth(), tgbKoushin.getHeight()));
    tgbSansho.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbSansho.setMargin(CAcConstant.MARGIN_ZERO);
    tgbSansho.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbSansho.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbSansho.setFont(CAcConstant.FONT_MIDDLE);
    tgbSansho.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbSansho_actionPerformed(e);
      }
    });

    tgbCopy.setText("複製");
    tgbCopy.setBounds(new Rectangle(tgbSansho.getX() + tgbSansho.getWidth(), tgbSansho.getY(), tgbSansho.getWidth(), tgbSansho.getHeight()));
    tgbCopy.setBorder(CAcConstant.BORDER_GRAY_1011);
    tgbCopy.setMargin(CAcConstant.MARGIN_ZERO);
    tgbCopy.setBackground(CAcConstant.COLOR_BG_BUTTON);
    tgbCopy.setForeground(CAcConstant.COLOR_FG_NORMAL);
    tgbCopy.setFont(CAcConstant.FONT_MIDDLE);
    tgbCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tgbCopy_actionPerformed(e);
      }
    });

    //付箋ラベル
    lblfusen.setText("付箋");
    lblfusen.setBounds(new Rectangle(0, 0, 29, 60));
    lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
    lblfusen.setBorder(CAcConstant.BORDER_GRAY);
    lblfusen.setOpaque(true);
    lblfusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblfusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblfusen.setFont(CAcConstant.FONT_MIDDLE);
    //借方-------------------------------------------------
    lblKariKamoku.setText("借方科目");
    // Debit heading columns begin right of the 29-wide lblfusen: Kamoku at x 29, Hojokamoku 157,
    // Bumon 285 and Dummy1 395, ending at 510.
    lblKariKamoku.setBounds(new Rectangle(lblfusen.getX() + lblfusen.getWidth(), lblfusen.getY(), 128, rowHeight));
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);

    lblKariHojokamoku.setText("補助科目");
    lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(), 128, rowHeight));
    lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariHojokamoku.setOpaque(true);
    lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth(), lblKariHojokamoku.getY(), 110, rowHeight));
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);

    lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(), 115, rowHeight));
    lblKariDummy1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariDummy1.setOpaque(true);
    lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariDummy1.setFont(CAcConstant.FONT_MIDDLE);

    // With TekiyoOnly1 the debit description heading is blank and the credit one reads "摘要". This
    // matches the single description column arranged at the end of this method.
    lblKariTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1?"":"借方摘要");
    // This heading spans the first three columns (128 + 128 + 110 = 366) on row 2. lblKariKn takes
    // the Dummy1 column beside it.
    lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(), lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth() + lblKariBumon.getWidth(), rowHeight));
    lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariTekiyo.setOpaque(true);
    lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);

    //借方金額
    lblKariKn.setText("借方金額");
    lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY(), lblKariDummy1.getWidth(), rowHeight));
    lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariKn.setOpaque(true);
    lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKn.setFont(CAcConstant.FONT_MIDDLE);

    //借方取引先
    lblKariTorihiki.setText("取引先");
    // On row 3, Torihiki spans Kamoku and Hojokamoku (256). Zeikbn sits under Bumon and ZeiKn
    // under Kn.
    lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight(), lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth(), rowHeight));
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);

    //借方税区分
    lblKariZeikbn.setText("税区分");
    lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY(), lblKariBumon.getWidth(), rowHeight));
    lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeikbn.setOpaque(true);
    lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);

    //借方消費税
    lblKariZeiKn.setText("消費税");
    lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY(), lblKariKn.getWidth(), rowHeight));
    lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeiKn.setOpaque(true);
    lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方-------------------------------------------------
    //貸方科目
    lblKashiKamoku.setText("貸方科目");
    // The credit block starts one pixel right of the debit block (510 + 1 = 511) and copies the
    // debit widths, so it ends at x 992. The heading panel is 768 + extendstoW1024 wide, so the
    // whole block fits only when that width reaches 992.
    lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1, lblKariDummy1.getY(), lblKariKamoku.getWidth(), rowHeight));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);

    //貸方補助科目
    lblKashiHojokamoku.setText("補助科目");
    lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), lblKariHojokamoku.getWidth(), rowHeight));
    lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiHojokamoku.setOpaque(true);
    lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

    //貸方部門
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth(), lblKashiHojokamoku.getY(), lblKariBumon.getWidth(), rowHeight));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);

    lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY(), lblKariDummy1.getWidth(), rowHeight));
    lblKashiDummy1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiDummy1.setOpaque(true);
    lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiDummy1.setFont(CAcConstant.FONT_MIDDLE);

    lblKashiTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1?"摘要":"貸方摘要");
    lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(), lblKariTekiyo.getWidth(), rowHeight));
    lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiTekiyo.setOpaque(true);
    lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);

    //貸方金額
    lblKashiKn.setText("貸方金額");
    lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(), lblKariKn.getWidth(), rowHeight));
    lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiKn.setOpaque(true);
    lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方取引先
    lblKashiTorihiki.setText("取引先");
    lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(), lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight(), lblKariTorihiki.getWidth(), rowHeight));
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);

    //貸方税区分
    lblKashiZeikbn.setText("税区分");
    lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY(), lblKariZeikbn.getWidth(), rowHeight));
    lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeikbn.setOpaque(true);
    lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方消費税
    lblKashiZeiKn.setText("消費税");
    lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(), lblKariZeiKn.getWidth(), rowHeight));
    lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeiKn.setOpaque(true);
    lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    // Field rows are one pixel taller than heading rows (21 against 20). An entry is three field
    // rows, 63 pixels, which is also btnFusen's height.
    int fieldHeight = 21;

    //付箋ボタン
    btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), fieldHeight * 3));
    btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
    btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

    //借方 ---
    txtkariKamoku.setBounds(new Rectangle(lblKariKamoku.getX(), 0, lblKariKamoku.getWidth(), fieldHeight));
    txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariHkamoku.setBounds(new Rectangle(lblKariHojokamoku.getX(), 0, lblKariHojokamoku.getWidth(), fieldHeight));
    txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariBumon.setBounds(new Rectangle(lblKariBumon.getX(), 0, lblKariBumon.getWidth(), fieldHeight));
    txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariDummy1.setBounds(new Rectangle(lblKariDummy1.getX(), 0, lblKariDummy1.getWidth(), fieldHeight));
    txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    //借方摘要ｺｰﾄﾞ
    txtkariCodeTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(), 60, fieldHeight));
    txtkariCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariCodeTekiyo.setVisible(false); //初期状態非表示
    //借方摘要
    txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(), lblKariTekiyo.getWidth(), fieldHeight));
    txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

    //借方金額
    txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(), txtkariTekiyo.getY(), lblKariKn.getWidth(), fieldHeight));
    txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);

    //借方取引先
    txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY() + txtkariTekiyo.getHeight(), lblKariTorihiki.getWidth(), fieldHeight));
    txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    // This is applied only when IsSonotaManualTaio and isTorihikiZanKanri() both hold.
    // IsSonotaManualTaio is read at this point, so any change to it has to be made before
    // initBaseProperty runs. The credit side repeats the same test.
    if (IsSonotaManualTaio && isTorihikiZanKanri()) txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    //借方税区分
    txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(), txtkariTorihiki.getY(), lblKariZeikbn.getWidth(), fieldHeight));
    txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

    //借方消費税
    txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY(), lblKariZeiKn.getWidth(), fieldHeight));
    txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方 -----
    //貸方科目
    txtkashiKamoku.setBounds(new Rectangle(lblKashiKamoku.getX(), 0, lblKashiKamoku.getWidth(), fieldHeight));
    txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方補助科目
    txtkashiHkamoku.setBounds(new Rectangle(lblKashiHojokamoku.getX(), 0, lblKashiHojokamoku.getWidth(), fieldHeight));
    txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方部門
    txtkashiBumon.setBounds(new Rectangle(lblKashiBumon.getX(), 0, lblKashiBumon.getWidth(), fieldHeight));
    txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);

    txtkashiDummy1.setBounds(new Rectangle(lblKashiDummy1.getX(), 0, lblKashiDummy1.getWidth(), fieldHeight));
    txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    //貸方摘要--
    txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(), lblKashiTekiyo.getWidth(), fieldHeight));
    txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方摘要ｺｰﾄﾞ
    txtkashiCodeTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(), 60, fieldHeight));
    txtkashiCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiCodeTekiyo.setVisible(false); //初期状態非表示

    //貸方金額
    txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(), lblKashiKn.getWidth(), fieldHeight));
    txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方取引先
    txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(), txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(), lblKashiTorihiki.getWidth(), fieldHeight));
    txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    if (IsSonotaManualTaio && isTorihikiZanKanri()) txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    //貸方税区分
    txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY(), lblKashiZeikbn.getWidth(), fieldHeight));
    txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

    //貸方消費税
    txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(), lblKashiZeiKn.getWidth(), fieldHeight));
    txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

    //借方合計
    lblKariSumkn.setText("借方合計");
    // Totals take their x from the Zeikbn and Zeikn fields as placed in the default layout: debit
    // 285 and 395, credit 767 and 877. The TekiyoOnly1 block below moves those fields only
    // vertically, so the totals stay under them in both layouts. Debit and credit column widths
    // are equal, so either side's Zeikbn width gives 110.
    lblKariSumkn.setBounds(new Rectangle(txtkariZeikbn.getX(), 1, txtkashiZeikbn.getWidth(), fieldHeight));
    lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKariSumkn.setOpaque(true);
    lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);

    //借方合計金額
    txtkariSumkn.setBounds(new Rectangle(txtkariZeikn.getX(), lblKariSumkn.getY(), txtkariZeikn.getWidth(), fieldHeight));
    txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

    //差額金額ラベル
    lblSagakukn.setText("差額");
    // The difference label sits 30 pixels right of the debit total (395 + 115 + 30 = 540). The
    // difference field follows at 620 and is as wide as the debit total.
    lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX() + txtkariSumkn.getWidth() + 30, txtkariSumkn.getY(), 80, fieldHeight));
    lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
    lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
    lblSagakukn.setOpaque(true);
    lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);

    //差額金額
    txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX() + lblSagakukn.getWidth(), lblSagakukn.getY(), txtkariSumkn.getWidth(), fieldHeight));
    txtSagakukn.setFont(CAcConstant.FONT_NUM);
    txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
    txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);

    //貸方合計
    lblKashiSumkn.setText("貸方合計");
    lblKashiSumkn.setBounds(new Rectangle(txtkashiZeikbn.getX(), txtSagakukn.getY(), txtkariZeikbn.getWidth(), fieldHeight));
    lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiSumkn.setOpaque(true);
    lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);

    //貸方合計金額
    txtkashiSumkn.setBounds(new Rectangle(txtkashiZeikn.getX(), lblKashiSumkn.getY(), txtkashiZeikn.getWidth(), fieldHeight));
    txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
    txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

    //明細画面スクロールバー
    bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024, 0, 16, 448));
    // Dropping the action map detaches the look-and-feel's keyboard actions from the scroll bar,
    // so its own key bindings do nothing. Value changes still reach the adjustment listener below.
    bodyScrollBar.setActionMap(null);
    bodyScrollBar.setToolTipText("");
    // The scroll bar counts in detail rows, and the page step equals MaxMeisai, so page up or down
    // moves by one screen of rows. The bounds are set after the visible amount, and the range
    // model trims the extent to maximum minus minimum. With MaxMeisai 10 the range is 0..9 and the
    // extent ends up 9.
    bodyScrollBar.setVisibleAmount(MaxMeisai);
    bodyScrollBar.setMinimum(0);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai); //ページアップダウン量
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });

    // メニュー
    menFile.setText("ファイル (F)");
    // Mnemonics repeat across this frame: F, S, P, D, M, R and H are each used more than once. A
    // repeat inside one open menu would make that Alt key ambiguous.
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setText("登録 (S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiToroku.setFont(CAcConstant.FONT_MIDDLE);
    // Accelerators are Ctrl with S, P, R, C, X and V. meiTrim's accelerator is Ctrl+X although its
    // mnemonic is T.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除 (D)");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDelete.setFont(CAcConstant.FONT_MIDDLE);
    meiDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷 (P)");
    meiPrint.setMnemonic('P');
    meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPrint.setFont(CAcConstant.FONT_MIDDLE);
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
    meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
    meiRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiRefresh_actionPerformed(e);
      }
    });
    meiClose.setText("終了 (X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiClose.setFont(CAcConstant.FONT_MIDDLE);
    meiClose.addActionListener(new ActionListener() {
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
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り (T)");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTrim.setFont(CAcConstant.FONT_MIDDLE);
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け (P)");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPaste.setFont(CAcConstant.FONT_MIDDLE);
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setText("行挿入 (I)");
    meiLineIns.setMnemonic('I');
    meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
    meiLineIns.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setText("行削除 (D)");
    meiLineDel.setMnemonic('D');
    meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
    meiLineDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiShiwakeIns.setText("片側行挿入 (G)");
    meiShiwakeIns.setMnemonic('G');
    meiShiwakeIns.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShiwakeIns.setFont(CAcConstant.FONT_MIDDLE);
    meiShiwakeIns.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShiwakeIns_actionPerformed(e);
      }
    });
    meiShiwakeDel.setText("片側行削除 (H)");
    meiShiwakeDel.setMnemonic('H');
    meiShiwakeDel.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShiwakeDel.setFont(CAcConstant.FONT_MIDDLE);
    meiShiwakeDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShiwakeDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setText("リセット (K)");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    meiFusen.setText("付箋 (F)");
    meiFusen.setMnemonic('F');
    meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusen.setFont(CAcConstant.FONT_MIDDLE);
    meiFusen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }
    });
    meiTeikei.setText("定型仕訳 (S)");
    meiTeikei.setMnemonic('S');
    meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
    meiTeikei.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTeikei_actionPerformed(e);
      }
    });
    meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
    meiTorokuDentemp.setMnemonic('U');
    meiTorokuDentemp.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTorokuDentemp.setFont(CAcConstant.FONT_MIDDLE);
    meiTorokuDentemp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorokuDentemp_actionPerformed(e);
      }
    });
    menMode.setText("モード (M)");
    menMode.setMnemonic('M');
    menMode.setBackground(CAcConstant.COLOR_BG_PANEL);
    menMode.setFont(CAcConstant.FONT_MIDDLE);
    meiModeShinki.setText("追加 (N)");
    meiModeShinki.setMnemonic('N');
    meiModeShinki.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeShinki.setFont(CAcConstant.FONT_MIDDLE);
    meiModeShinki.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeShinki_actionPerformed(e);
      }
    });
    meiModeKoushin.setText("修正 (Y)");
    meiModeKoushin.setMnemonic('Y');
    meiModeKoushin.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeKoushin.setFont(CAcConstant.FONT_MIDDLE);
    meiModeKoushin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeKoushin_actionPerformed(e);
      }
    });
    meiModeSansho.setText("参照 (R)");
    meiModeSansho.setMnemonic('R');
    meiModeSansho.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiModeSansho.setFont(CAcConstant.FONT_MIDDLE);
    meiModeSansho.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModeSansho_actionPerformed(e);
      }
    });
    meiMidasi.setText("見出しへ (M)");
    meiMidasi.setMnemonic('M');
    meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    meiDenup.setText("伝票移動 ▲ PageUp");
    meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDenup.setFont(CAcConstant.FONT_MIDDLE);
    meiDenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDenup_actionPerformed(e);
      }
    });
    meiDendown.setText("伝票移動 ▼ PageDown");
    meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDendown.setFont(CAcConstant.FONT_MIDDLE);
    meiDendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDendown_actionPerformed(e);
      }
    });
    meiFusenup.setText("付箋移動 ▲");
    meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
    meiFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenup_actionPerformed(e);
      }
    });
    meiFusendown.setText("付箋移動 ▼");
    meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
    meiFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusendown_actionPerformed(e);
      }
    });
    menIdo.setText("移動 (I)");
    menIdo.setMnemonic('I');
    menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
    menIdo.setFont(CAcConstant.FONT_MIDDLE);
    menSettei.setText("設定 (S)");
    menSettei.setMnemonic('S');
    menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
    menSettei.setFont(CAcConstant.FONT_MIDDLE);
    meiDefBumon.setText("設定画面 (B)");
    meiDefBumon.setMnemonic('B');
    meiDefBumon.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDefBumon.setFont(CAcConstant.FONT_MIDDLE);
    meiDefBumon.addActionListener(new ActionListener() {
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
      public void actionPerformed(ActionEvent e) {
        meiMojiSizeNormal_actionPerformed(e);
      }
    });
    meiMojiSizeLarge.setText("大 (L)");
    meiMojiSizeLarge.setMnemonic('L');
    meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeLarge.addActionListener(new ActionListener() {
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
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });

    // 摘要を1つのみとする設定のとき、金額を1段目、取引先を2段目、摘要を3段目に並べ替える
    if(CAppInfo.getAppInfo().TekiyoOnly1){
      // Each setLocation in this block reads the position another component was just given here,
      // so the order of the moves matters. Widths keep the values set above; only positions
      // change. Debit labels as an example: Kamoku spans 29..157, Hojokamoku 157..285 and Bumon
      // 285..395. Kn therefore moves to x 395 on row 1, the slot Dummy1 had. Torihiki moves to row
      // 2 at y 20, and Tekiyo (366 wide) to row 3 at y 40. Dummy1 then lands at x 29 + 366 = 395
      // on row 3.
      lblKariKn.setLocation(lblKariBumon.getX()+lblKariBumon.getWidth(), lblKariBumon.getY());
      // Top-row labels carry BORDER_GRAY_1011 and lower-row labels BORDER_GRAY_0011. A label that
      // changes row takes the border of its new row, which is why Kn and Dummy1 swap borders here.
      lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011);

      lblKariTorihiki.setLocation(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight());//取引先
      lblKariZeikbn.setLocation(lblKariTorihiki.getX()+lblKariTorihiki.getWidth(), lblKariTorihiki.getY());
      lblKariZeiKn.setLocation(lblKariZeikbn.getX()+lblKariZeikbn.getWidth(), lblKariZeikbn.getY());
      lblKariTekiyo.setLocation(lblKariTorihiki.getX(), lblKariTorihiki.getY()+lblKariTorihiki.getHeight());
      lblKariDummy1.setLocation(lblKariTekiyo.getX()+lblKariTekiyo.getWidth(), lblKariTekiyo.getY());
      lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
      // Field rows are 21 high, not the labels' 20. Here Torihiki goes to y 21 and Tekiyo to y 42.
      // Kn takes x 395 on row 0, right of txtkariBumon.
      txtkariKn.setLocation(txtkariBumon.getX()+txtkariBumon.getWidth(), txtkariBumon.getY());
      txtkariTorihiki.setLocation(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight());
      txtkariZeikbn.setLocation(txtkariTorihiki.getX()+txtkariTorihiki.getWidth(), txtkariTorihiki.getY());
      txtkariZeikn.setLocation(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariZeikbn.getY());
      txtkariTekiyo.setLocation(txtkariTorihiki.getX(), txtkariTorihiki.getY()+txtkariTorihiki.getHeight());
      // In this layout the debit description field is made non-editable. Its heading is blank and
      // the credit heading reads "摘要".
      txtkariTekiyo.setAcEditable(false);
      txtkariDummy1.setLocation(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY());

      //貸方のlabel
      lblKashiKn.setLocation(lblKashiBumon.getX()+lblKashiBumon.getWidth(), lblKashiBumon.getY());
      lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);

      lblKashiTorihiki.setLocation(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight());
      lblKashiZeikbn.setLocation(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY());
      lblKashiZeiKn.setLocation(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
      lblKashiTekiyo.setLocation(lblKashiTorihiki.getX(), lblKashiTorihiki.getY()+lblKashiTorihiki.getHeight());
      lblKashiDummy1.setLocation(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY());
      lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);

      txtkashiKn.setLocation(txtkashiBumon.getX()+txtkashiBumon.getWidth(), txtkashiBumon.getY());
      txtkashiTorihiki.setLocation(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight());
      txtkashiZeikbn.setLocation(txtkashiTorihiki.getX()+txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY());
      txtkashiZeikn.setLocation(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());

      // The credit code field is moved onto the same spot as txtkashiTekiyo, so the two still
      // overlap on row 3 as they do in the default layout.
      txtkashiCodeTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      txtkashiTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      txtkashiDummy1.setLocation(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
    }

    // 最大桁数設定
    setMaxKetasu();
  }
}
