package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;

import AcMenu.CAcMenuFrm;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * Entry frame laid out entirely with absolute coordinates. It holds menus, a header strip with
 * four fields, and day navigation buttons. Below that are one row of column captions, one row of
 * detail fields, and a totals block. Most positions are chained from a neighbour, so changing one
 * width shifts everything to its right.
 */
public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
  /**
   * Sizes txtkamoku when the object is built and also sets the scroll bar range and the counts
   * given to setEntryFrmItems. It must stay declared above txtkamoku. Changing it after
   * construction does not resize that array.
   */
  private int MaxMeisai = 22;
  /**
   * Field initializers run in textual order, so this must stay above txtTorihiki. That field's
   * class is chosen from this flag at construction, and if the flag were declared later it would
   * still hold its default false when read.
   */
  private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
  private boolean IsSonotaManualTaio = true;

 /**
  * Fetched once when the frame is built. jbInit reads its code display option at the end of setup.
  */
 private CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

 //メニュー
 JMenuBar jMenuBar1 = new JMenuBar();

 //ファイル
 JMenu menFile = new JMenu();
 JMenuItem meiToroku = new JMenuItem();
 JMenuItem meiDelete = new JMenuItem();
 JMenuItem meiRefresh = new JMenuItem();
 JMenuItem meiClose = new JMenuItem();

 //編集
 JMenu menEdit = new JMenu();
 JMenuItem meiCopy = new JMenuItem();
 JMenuItem meiTrim = new JMenuItem();
 JMenuItem meiPaste = new JMenuItem();
 JMenuItem meiLineIns = new JMenuItem();
 JMenuItem meiLineDel = new JMenuItem();
 JMenuItem meiTorikeshi = new JMenuItem();
 JMenuItem meiFusen = new JMenuItem();
 JMenuItem meiTeikei = new JMenuItem();
 JMenuItem meiHyojiPre = new JMenuItem();
 JMenuItem meiHyoji = new JMenuItem();
 JMenuItem meiHyojiNext = new JMenuItem();

 //移動
 JMenu menIdo = new JMenu();
 JMenuItem meiMidasi = new JMenuItem();
 JMenuItem meiShushi = new JMenuItem();

 //設定
 JMenu menSettei = new JMenu();
 JMenuItem meiDefBumon = new JMenuItem();

 //明細文字サイズ
 JMenu menMojiSize = new JMenu();
 JMenuItem meiMojiSizeNormal = new JMenuItem();
 JMenuItem meiMojiSizeLarge = new JMenuItem();

 //ヘルプ
 JMenu menHelp = new JMenu();
 JMenuItem meiHelp = new JMenuItem();
 JMenuItem meiVersion = new JMenuItem();

 JLabel lblHeaderKamoku = new JLabel();
 JLabel lblHeaderHKamoku = new JLabel();
 JLabel lblHeaderDendt = new JLabel();
 JLabel lblHeaderBumon = new JLabel();

 JLabel lblKamoku = new JLabel();
 JLabel lblHkamoku = new JLabel();
 JLabel lblTekiyo = new JLabel();
 JLabel lblZeikbn = new JLabel();
 JLabel lblKingaku = new JLabel();
 JLabel lblShohizei = new JLabel();
 JLabel lblTorihiki = new JLabel();

  JLabel lblShushi = new JLabel();
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();


  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();

  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();


  CAcText txtHeaderDendt = new CAcText();
  CAcRefText txtHeaderKamoku = new CAcRefText();
  CAcRefText txtHeaderHKamoku = new CAcRefText();
  CAcRefText txtHeaderBumon = new CAcRefText();

  CAcButton btnHyojiPre = new CAcButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnHyojiNext = new CAcButton();
  CAcButton btnShushi = new CAcButton();
  JButton btnDirection = new JButton();
  CAcButton btnFusen = new CAcButton();

  CAcRefText txtKamoku = new CAcRefText(true);
  CAcRefText txtHkamoku = new CAcRefText();
  CAcRefText txtZeikbn = new CAcRefText();
  CAcKingakuText txtKingaku = new CAcKingakuText();
  CAcKingakuText txtShohizei = new CAcKingakuText();
  /**
   * When isTorihikiZankanri is true this is a plain CAcRefText, otherwise a CAcTekiyoText(1) held
   * in the same variable. Only the first case gets the manual code set in jbInit.
   */
  CAcRefText txtTorihiki = isTorihikiZankanri ? new CAcRefText(): new CAcTekiyoText(1);
  CAcRefText txtCodeTekiyo = new CAcRefText(1);
  CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);

  JLabel lblSumNyukin = new JLabel();
  JLabel lblSumShukkin = new JLabel();
  JLabel lblZandaka = new JLabel();
  JLabel lblZenZandaka = new JLabel();
  CAcKingakuText txtZenZandaka = new CAcKingakuText();
  CAcKingakuText txtSumNyukin = new CAcKingakuText();
  CAcKingakuText txtSumShukkin = new CAcKingakuText();
  CAcKingakuText txtZandaka = new CAcKingakuText();

  /**
   * Length equals MaxMeisai (22). The two counts passed to setEntryFrmItems use the same value, so
   * they stay in step with this array.
   */
  CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
  JScrollBar jScrollBar1 = new JScrollBar();
  /**
   * Builds the whole frame. Menus and their listeners come first, then header, captions, detail
   * row template and totals. Registration with pnlFG follows once every bound is set.
   */
  protected void jbInit() throws Exception{

    // Base size 810×600. Every component that should grow with the window adds the same
    // extendstoW1024/extendstoH768 offsets.
    this.setSize(new Dimension(810+extendstoW1024,600+extendstoH768));
    contentPane = (JPanel) getContentPane();
    contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
    contentPane.setLayout(null);

    // Vertical stack: the header group starts at y=32 and is 50 tall, so the caption band starts
    // at 82. The band is 20 tall, so the body starts at 102. Moving one of these means moving the
    // ones below.
    pnlFG.setBounds(new Rectangle(0, 0, 810+extendstoW1024, 558+extendstoH768));
    pnlFG.setLayout(null);
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 805+extendstoW1024, 50));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    pnlBdMeisho.setBounds(new Rectangle(2, 82, 773+extendstoW1024, 20));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlBdFGSub.setBounds(new Rectangle(2, 102, 791 + extendstoW1024, 320+extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);


    setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setText("ファイル (F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setText("登録 (S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiToroku.setFont(CAcConstant.FONT_MIDDLE);
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除 (D)");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDelete.setFont(CAcConstant.FONT_MIDDLE);
    meiDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiRefresh.setText("最新のﾏｽﾀに更新 (R)");
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiRefresh.setFont(CAcConstant.FONT_MIDDLE);
    meiRefresh.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiRefresh_actionPerformed(e);
      }
    });
    meiClose.setText("終了 (X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiClose.setFont(CAcConstant.FONT_MIDDLE);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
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
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り (T)");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTrim.setFont(CAcConstant.FONT_MIDDLE);
    // Cut keeps the usual Ctrl+X accelerator while its mnemonic is T.
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け (P)");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPaste.setFont(CAcConstant.FONT_MIDDLE);
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setText("行挿入 (I)");
    meiLineIns.setMnemonic('I');
    meiLineIns.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineIns.setFont(CAcConstant.FONT_MIDDLE);
    meiLineIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setText("行削除 (D)");
    meiLineDel.setMnemonic('D');
    meiLineDel.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiLineDel.setFont(CAcConstant.FONT_MIDDLE);
    meiLineDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setText("リセット (K)");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    meiFusen.setText("付箋 (F)");
    meiFusen.setMnemonic('F');
    meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusen.setFont(CAcConstant.FONT_MIDDLE);
    meiFusen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }
    });
    meiTeikei.setText("マスタ登録 (S)");
    meiTeikei.setMnemonic('S');
    meiTeikei.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiTeikei.setFont(CAcConstant.FONT_MIDDLE);
    meiTeikei.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTeikei_actionPerformed(e);
      }
    });
    meiHyojiPre.setText("前日 (P) PageUp");
    meiHyojiPre.setMnemonic('P');
    meiHyojiPre.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyojiPre.setFont(CAcConstant.FONT_MIDDLE);
    meiHyojiPre.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyojiPre_actionPerformed(e);
      }
    });
    meiHyoji.setText("表示日 (H)");
    meiHyoji.setMnemonic('H');
    meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
    meiHyoji.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyoji_actionPerformed(e);
      }
    });
    meiHyojiNext.setText("翌日 (N) PageDown");
    meiHyojiNext.setMnemonic('N');
    meiHyojiNext.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHyojiNext.setFont(CAcConstant.FONT_MIDDLE);
    meiHyojiNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyojiNext_actionPerformed(e);
      }
    });
    menIdo.setText("移動 (I)");
    menIdo.setMnemonic('I');
    menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
    menIdo.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.setText("見出しへ (M)");
    meiMidasi.setMnemonic('M');
    meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    meiShushi.setText("表示切替 (S)");
    meiShushi.setMnemonic('S');
    meiShushi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiShushi.setFont(CAcConstant.FONT_MIDDLE);
    meiShushi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShushi_actionPerformed(e);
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
    meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDefBumon_actionPerformed(e);
      }
    });

    //明細文字サイズ
    menMojiSize.setText("明細文字サイズ (M)");
    menMojiSize.setMnemonic('M');
    menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
    menMojiSize.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.setText("通常 (N)");
    meiMojiSizeNormal.setMnemonic('N');
    meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeNormal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMojiSizeNormal_actionPerformed(e);
      }
    });
    meiMojiSizeLarge.setText("大 (L)");
    meiMojiSizeLarge.setMnemonic('L');
    meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
    meiMojiSizeLarge.addActionListener(new java.awt.event.ActionListener() {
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
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報 (A)");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiVersion.setFont(CAcConstant.FONT_MIDDLE);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });

    // Base row height. Labels and header fields use H, detail fields use H+1, and the day and mode
    // buttons use H*2 so they span a caption plus its field.
    int H = 20;

    lblHeaderKamoku.setText("科目");
    lblHeaderKamoku.setBounds(new Rectangle(10, 5, 102, H));
    lblHeaderKamoku.setOpaque(false);
    lblHeaderKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);

    // Each header field sits directly under its caption with the same x and width. With the
    // caption at y=5 and H=20, the field lands at y=25.
    txtHeaderKamoku.setBounds(new Rectangle(lblHeaderKamoku.getX(), lblHeaderKamoku.getY() + lblHeaderKamoku.getHeight(), lblHeaderKamoku.getWidth(), H));
    txtHeaderKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderKamoku.setBorder(CAcConstant.BORDER_GRAY);

    lblHeaderHKamoku.setText("補助科目");
    // Header captions chain left to right: Kamoku at x=10, HKamoku at 112, Bumon at 214, Dendt at
    // 316. Dendt is 84 wide, so it ends at 400.
    lblHeaderHKamoku.setBounds(new Rectangle(lblHeaderKamoku.getX() + lblHeaderKamoku.getWidth(), lblHeaderKamoku.getY(), 102, H));
    lblHeaderHKamoku.setOpaque(false);
    lblHeaderHKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderHKamoku.setBounds(new Rectangle(lblHeaderHKamoku.getX(), lblHeaderHKamoku.getY() + lblHeaderHKamoku.getHeight(), lblHeaderHKamoku.getWidth(), H));
    txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderHKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderHKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);

    lblHeaderBumon.setText("部門");
    lblHeaderBumon.setBounds(new Rectangle(lblHeaderHKamoku.getX() + lblHeaderHKamoku.getWidth(), lblHeaderHKamoku.getY(), 102, H));
    lblHeaderBumon.setOpaque(false);
    lblHeaderBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderBumon.setBounds(new Rectangle(lblHeaderBumon.getX(), lblHeaderBumon.getY() + lblHeaderBumon.getHeight(), lblHeaderBumon.getWidth(), H));
    txtHeaderBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderBumon.setBorder(CAcConstant.BORDER_GRAY_1011);

    lblHeaderDendt.setText("伝票日付");
    lblHeaderDendt.setBounds(new Rectangle(lblHeaderBumon.getX() + lblHeaderBumon.getWidth(), lblHeaderBumon.getY(), 84, H));
    lblHeaderDendt.setOpaque(false);
    lblHeaderDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);

    txtHeaderDendt.setBounds(new Rectangle(lblHeaderDendt.getX(), lblHeaderDendt.getY() + lblHeaderDendt.getHeight(), lblHeaderDendt.getWidth(), H));
    txtHeaderDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtHeaderDendt.setBorder(CAcConstant.BORDER_GRAY_1011);

    btnHyojiPre.setText("前日<<");
    // Leaves a 49 px gap after the date field, giving x = 400 + 49 = 449. The button is 58 wide
    // and 40 tall.
    btnHyojiPre.setBounds(new Rectangle(lblHeaderDendt.getX() + lblHeaderDendt.getWidth() + 49, lblHeaderDendt.getY(), 58, H * 2));
    btnHyojiPre.setFont(CAcConstant.FONT_MIDDLE);
    btnHyojiPre.setBorder(CAcConstant.BORDER_GRAY);
    btnHyojiPre.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyojiPre.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyojiPre.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnHyoji.setText("表示日");
    // The -1 overlaps adjacent buttons by one pixel so their borders draw as a single line. This
    // puts btnHyoji at 506 and btnHyojiNext at 563.
    btnHyoji.setBounds(new Rectangle(btnHyojiPre.getX() + btnHyojiPre.getWidth() - 1, btnHyojiPre.getY(), btnHyojiPre.getWidth(), H * 2));
    btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
    btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
    btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnHyojiNext.setText(">>翌日");
    btnHyojiNext.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() - 1, btnHyoji.getY(), btnHyoji.getWidth(), H * 2));
    btnHyojiNext.setFont(CAcConstant.FONT_MIDDLE);
    btnHyojiNext.setBorder(CAcConstant.BORDER_GRAY);
    btnHyojiNext.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyojiNext.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyojiNext.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnShushi.setText("入金 (F5切替)");
    // 20 px gap after btnHyojiNext: 563 + 58 + 20 = 641. btnDirection follows at 641 + 113 + 20 =
    // 774.
    btnShushi.setBounds(new Rectangle(btnHyojiNext.getX() + btnHyojiNext.getWidth() + 20, btnHyojiNext.getY(), 113, H * 2));
    btnShushi.setFont(CAcConstant.FONT_MIDDLE);
    btnShushi.setBorder(CAcConstant.BORDER_GRAY);
    btnShushi.setMargin(CAcConstant.MARGIN_ZERO);
    btnShushi.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnShushi.setForeground(CAcConstant.COLOR_FG_NORMAL);

    btnDirection.setText("移動→");
    btnDirection.setToolTipText("明細部のカーソル移動方向");
    btnDirection.setBounds(new Rectangle(btnShushi.getX() + btnShushi.getWidth() + 20, btnShushi.getY(), 58, H * 2));
    btnDirection.setFont(CAcConstant.FONT_MIDDLE);
    btnDirection.setBorder(CAcConstant.BORDER_GRAY);
    btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
    btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDirection.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDirection_actionPerformed(e);
      }
    });

    lblShushi.setText("入金");
    lblShushi.setBounds(new Rectangle(0, 0, 48, H));
    lblShushi.setBorder(CAcConstant.BORDER_GRAY);
    lblShushi.setOpaque(true);
    lblShushi.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblShushi.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblShushi.setFont(CAcConstant.FONT_MIDDLE);
    lblShushi.setHorizontalAlignment(SwingConstants.CENTER);


    // Caption x positions chain from lblShushi (0, width 48). Kamoku starts at 48, Hkamoku at 152,
    // Zeikbn at 256, Kingaku at 347, Shohizei at 448, Torihiki at 549 and Tekiyo at 727, ending at
    // 997.
    lblKamoku.setText("科目");
    lblKamoku.setBounds(new Rectangle(lblShushi.getX() + lblShushi.getWidth(), lblShushi.getY(), 104, H));
    lblKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKamoku.setOpaque(true);
    lblKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);

    lblHkamoku.setText("補助科目");
    lblHkamoku.setBounds(new Rectangle(lblKamoku.getX() + lblKamoku.getWidth(), lblKamoku.getY(), 104, H));
    lblHkamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblHkamoku.setOpaque(true);
    lblHkamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblHkamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblHkamoku.setHorizontalAlignment(SwingConstants.CENTER);

    lblZeikbn.setText("税区分");
    lblZeikbn.setBounds(new Rectangle(lblHkamoku.getX() + lblHkamoku.getWidth(), lblHkamoku.getY(), 91, H));
    lblZeikbn.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblZeikbn.setOpaque(true);
    lblZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);

    lblKingaku.setText("金額");
    lblKingaku.setBounds(new Rectangle(lblZeikbn.getX() + lblZeikbn.getWidth(), lblZeikbn.getY(), 101, H));
    lblKingaku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKingaku.setOpaque(true);
    lblKingaku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKingaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKingaku.setFont(CAcConstant.FONT_MIDDLE);
    lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);

    lblShohizei.setText("消費税");
    lblShohizei.setBounds(new Rectangle(lblKingaku.getX() + lblKingaku.getWidth(), lblKingaku.getY(), 101, H));
    lblShohizei.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblShohizei.setOpaque(true);
    lblShohizei.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblShohizei.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblShohizei.setFont(CAcConstant.FONT_MIDDLE);
    lblShohizei.setHorizontalAlignment(SwingConstants.CENTER);

    lblTorihiki.setText("取引先");
    lblTorihiki.setBounds(new Rectangle(lblShohizei.getX() + lblShohizei.getWidth(), lblShohizei.getY(), 178, H));
    lblTorihiki.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblTorihiki.setOpaque(true);
    lblTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblTorihiki.setHorizontalAlignment(SwingConstants.CENTER);

    lblTekiyo.setText("摘要");
    lblTekiyo.setBounds(new Rectangle(lblTorihiki.getX() + lblTorihiki.getWidth(), lblTorihiki.getY(), 270, H));
    lblTekiyo.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblTekiyo.setOpaque(true);
    lblTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);

    // Detail row height is H+1 = 21, which matches setBodyInterval(21), so repeated rows stack
    // with no gap or overlap. The stamp button is as wide as lblShushi (48) so it sits under that
    // caption.
    btnFusen.setBounds(new Rectangle(0, 0, lblShushi.getWidth(), H+1));
    btnFusen.setBackground(CAcConstantChobo.COLOR_BODY1);
    btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
    btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

    // Every detail field takes the width of the caption above it, so the columns line up with the
    // header row. Changing a caption width moves the matching field with it.
    txtKamoku.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), btnFusen.getY(), lblKamoku.getWidth(), H+1));
    txtKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);

    txtHkamoku.setBounds(new Rectangle(txtKamoku.getX() + txtKamoku.getWidth(), txtKamoku.getY(), lblHkamoku.getWidth(), H+1));
    txtHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtHkamoku.setHorizontalAlignment(SwingConstants.LEFT);

    txtZeikbn.setBounds(new Rectangle(txtHkamoku.getX() + txtHkamoku.getWidth(), txtHkamoku.getY(), lblZeikbn.getWidth(), H+1));
    txtZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);

    txtKingaku.setBounds(new Rectangle(txtZeikbn.getX() + txtZeikbn.getWidth(), txtZeikbn.getY(), lblKingaku.getWidth(), H+1));
    txtKingaku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKingaku.setFont(CAcConstant.FONT_MIDDLE);
    txtKingaku.setMargin(CAcConstant.MARGIN_ZERO);
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);

    txtShohizei.setBounds(new Rectangle(txtKingaku.getX() + txtKingaku.getWidth(), txtKingaku.getY(), lblShohizei.getWidth(), H+1));
    txtShohizei.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtShohizei.setFont(CAcConstant.FONT_MIDDLE);
    txtShohizei.setMargin(CAcConstant.MARGIN_ZERO);
    txtShohizei.setHorizontalAlignment(SwingConstants.RIGHT);

    txtTorihiki.setBounds(new Rectangle(txtShohizei.getX() + txtShohizei.getWidth(), txtShohizei.getY(), lblTorihiki.getWidth(), H+1));
    txtTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    txtTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    //その他は手入力可
    if (IsSonotaManualTaio & isTorihikiZankanri) {
      txtTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    }

    txtCodeTekiyo.setBounds(new Rectangle(txtTorihiki.getX() + txtTorihiki.getWidth(), txtTorihiki.getY(), 60, H+1));
    txtCodeTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtCodeTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtCodeTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtCodeTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
    txtCodeTekiyo.setVisible(false);//摘要コードは見せなくした！
    txtCodeTekiyo.setAcEditable(false);

    // Same x as txtCodeTekiyo. The code field is hidden and not editable, so only this field shows
    // in the slot. Making the code field visible again would cover the first 60 px of this one.
    txtTekiyo.setBounds(new Rectangle(txtTorihiki.getX() + txtTorihiki.getWidth(), txtTorihiki.getY(), lblTekiyo.getWidth(), H+1));
    txtTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);

    // Sits just right of txtTekiyo, at 727 + 270 = 997 in the row's coordinates. Its 462 px height
    // is fixed and does not grow with extendstoH768.
    jScrollBar1.setBounds(new Rectangle(txtTekiyo.getX()+txtTekiyo.getWidth(), txtTekiyo.getY(), 18, 462));
    jScrollBar1.setVisibleAmount(5);
    jScrollBar1.setMinimum(0);
    // With visible amount 5 and range 0 to 21, Swing keeps value plus extent within the maximum,
    // so the value runs 0 to 16. A block increment of 22 jumps the whole range in one click and is
    // clamped at either end.
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    // Fires on every value change, including each step while the thumb is dragged.
    jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });

    lblZenZandaka.setText("前日繰越残高");
    // Totals start 10 px below the body: y = 102 + 320 + extendstoH768 + 10. Starting at x=50,
    // txtZenZandaka begins at 154.
    lblZenZandaka.setBounds(new Rectangle(50, pnlBdFGSub.getY()+pnlBdFGSub.getHeight()+10, lblKamoku.getWidth(), H));
    lblZenZandaka.setBorder(CAcConstant.BORDER_GRAY);
    lblZenZandaka.setOpaque(true);
    lblZenZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZenZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZenZandaka.setFont(CAcConstant.FONT_MIDDLE);
    lblZenZandaka.setHorizontalAlignment(SwingConstants.CENTER);

    txtZenZandaka.setBounds(new Rectangle(lblZenZandaka.getX() + lblZenZandaka.getWidth(), lblZenZandaka.getY(), lblHkamoku.getWidth(), H));
    txtZenZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtZenZandaka.setFont(CAcConstant.FONT_MIDDLE);
    txtZenZandaka.setMargin(CAcConstant.MARGIN_ZERO);
    txtZenZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

    lblSumNyukin.setText("入金合計");
    // The +1 gap and width-1 keep the caption-plus-field pair aligned. lblSumNyukin runs from 259
    // to 349, then txtSumNyukin from 349 to 450.
    lblSumNyukin.setBounds(new Rectangle(txtZenZandaka.getX() + txtZenZandaka.getWidth()+1, txtZenZandaka.getY(), lblZeikbn.getWidth()-1, H));
    lblSumNyukin.setBorder(CAcConstant.BORDER_GRAY);
    lblSumNyukin.setOpaque(true);
    lblSumNyukin.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSumNyukin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSumNyukin.setFont(CAcConstant.FONT_MIDDLE);
    lblSumNyukin.setHorizontalAlignment(SwingConstants.CENTER);

    txtSumNyukin.setBounds(new Rectangle(lblSumNyukin.getX() + lblSumNyukin.getWidth(), lblSumNyukin.getY(), lblKingaku.getWidth(), H));
    txtSumNyukin.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtSumNyukin.setFont(CAcConstant.FONT_MIDDLE);
    txtSumNyukin.setMargin(CAcConstant.MARGIN_ZERO);
    txtSumNyukin.setHorizontalAlignment(SwingConstants.RIGHT);

    lblSumShukkin.setText("出金合計");
    // Outgoing total sits one row below the incoming total, in the same x and width, so the two
    // sums form a column.
    lblSumShukkin.setBounds(new Rectangle(lblSumNyukin.getX(), lblSumNyukin.getY() + lblSumNyukin.getHeight(), lblSumNyukin.getWidth(), H));
    lblSumShukkin.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblSumShukkin.setOpaque(true);
    lblSumShukkin.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSumShukkin.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSumShukkin.setFont(CAcConstant.FONT_MIDDLE);
    lblSumShukkin.setHorizontalAlignment(SwingConstants.CENTER);

    txtSumShukkin.setBounds(new Rectangle(lblSumShukkin.getX() + lblSumShukkin.getWidth(), lblSumShukkin.getY(), txtSumNyukin.getWidth(), H));
    txtSumShukkin.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtSumShukkin.setFont(CAcConstant.FONT_MIDDLE);
    txtSumShukkin.setMargin(CAcConstant.MARGIN_ZERO);
    txtSumShukkin.setHorizontalAlignment(SwingConstants.RIGHT);

    lblZandaka.setText("翌日繰越残高");
    // Same +1/-1 pattern: lblZandaka spans 451 to 551 and txtZandaka starts at 551, on the same
    // row as the outgoing total.
    lblZandaka.setBounds(new Rectangle(txtSumShukkin.getX() + txtSumShukkin.getWidth()+1, txtSumShukkin.getY(), lblShohizei.getWidth()-1, H));
    lblZandaka.setBorder(CAcConstant.BORDER_GRAY);
    lblZandaka.setOpaque(true);
    lblZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblZandaka.setFont(CAcConstant.FONT_MIDDLE);
    lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);

    txtZandaka.setBounds(new Rectangle(lblZandaka.getX() + lblZandaka.getWidth(), lblZandaka.getY(), txtSumNyukin.getWidth(), H));
    txtZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtZandaka.setFont(CAcConstant.FONT_MIDDLE);
    txtZandaka.setMargin(CAcConstant.MARGIN_ZERO);
    txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

    btnFusen.setAcEditable(false);

    // The row spacing must equal the H+1 height given to the detail fields above. Change both
    // together.
    pnlFG.setBodyInterval(21);
    this.setMaxKetasu();
    this.addComponents();

    pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE,2,1);
    // Both counts are MaxMeisai, matching the length of txtkamoku, which is passed as the body
    // field alongside txtHeaderKamoku.
    setEntryFrmItems(pnlFG, new int[] { MaxMeisai, MaxMeisai },
                      1, txtHeaderKamoku, txtkamoku);
    this.addListeners();
    // The blanket setting comes first. The four total fields are then exempted one by one after
    // it.
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtZandaka,false);
    pnlFG.setModeSensitive(txtSumNyukin,false);
    pnlFG.setModeSensitive(txtSumShukkin,false);
    pnlFG.setModeSensitive(txtZenZandaka,false);

    //印刷不要
    HasPrintLink = false;

    setFirststate();
    //設定画面のシステムオプション　コード表示 の反映
    setCodeDispChanged(MenuFrm.isCodeDisp());

    //明細文字サイズ
    setMojiSizeProperties(3, 3);
  }

}
