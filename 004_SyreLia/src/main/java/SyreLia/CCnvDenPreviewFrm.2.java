/*
 * Builds the absolutely positioned Swing window titled 取込仕訳伝票確認, in which imported journal
 * vouchers are checked, and wires its controls to handler methods inherited from CSyreLiaFrm2.
 * jbInit lays out four stacked areas inside pnlFG: a header with the voucher date, line number, a
 * three-label stack and navigation buttons; a title strip; one three-row debit/credit detail
 * block; and a tail with the debit total, difference and credit total. It also builds a five-menu
 * bar. The first detail block's fields go into slot 0 of per-field arrays sized by MaxMeisai, and
 * those arrays are handed to the body field group and to setEntryFrmItems. Last, it loads month
 * choices, the one-entry registration flag and the saved cursor direction, then applies colours
 * and mode.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * 取込仕訳伝票確認画面
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2 {

    /**
     * コンテントペイン
     */
    JPanel contentPane;

    /**
     * メインエリアフィールドグループ
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /**
     * ヘッダ部フィールドグループ
     * 伝票日付タイトル表示・入力
     * 行No.タイトル表示
     * 表示・移動ボタン
     */
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    /**
     * 科目・金額・税入力タイトル表示
     */
    JPanel pnlBdMeisho = new JPanel();

    /**
     * ボディ部フィールドグループ
     * 明細フィールドのスクロール用FGSub
     */
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    /**
     * テール部フィールドグループ
     * 借方合計・差額・貸方合計
     */
    CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

    /**
     * 一件登録チェックフラグ
     */
    int IkkenTorokuFlg = 0;

    /**
     * メニュー画面のインスタンス
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /**
     * 入力画面最大明細数
     */
    private int MaxMeisai = 7;

    /**
     * 年度情報
     */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * 画面 menubar1
     *
     */
    JMenuBar jMenuBar1 = new JMenuBar();

    /**
     * メニューファイル
     *
     */
    JMenu menFile = new JMenu();

    /**
     * メニュー登録
     *
     */
    JMenuItem meiToroku = new JMenuItem();

    /**
     * メニュー削除
     *
     */
    JMenuItem meiDelete = new JMenuItem();

    /**
     * 最新のﾏｽﾀに更新
     *
     */
    JMenuItem meiRefresh = new JMenuItem();

    /**
     * メニュー終了
     *
     */
    JMenuItem meiClose = new JMenuItem();

    /**
     * メニュー編集
     *
     */
    JMenu menEdit = new JMenu();

    /**
     * メニューコピー
     *
     */
    JMenuItem meiCopy = new JMenuItem();

    /**
     * メニュー切り取り
     *
     */
    JMenuItem meiTrim = new JMenuItem();

    /**
     * メニュー貼り付け
     *
     */
    JMenuItem meiPaste = new JMenuItem();

    /**
     * メニュー行挿入
     *
     */
    JMenuItem meiLineIns = new JMenuItem();

    /**
     * メニュー行削除
     *
     */
    JMenuItem meiLineDel = new JMenuItem();

    /**
     * メニュー片側行挿入
     *
     */
    JMenuItem meiShiwakeIns = new JMenuItem();

    /**
     * メニュー片側行削除
     *
     */
    JMenuItem meiShiwakeDel = new JMenuItem();

    /**
     * メニューリセット
     *
     */
    JMenuItem meiTorikeshi = new JMenuItem();

    /**
     * メニュー付箋
     *
     */
    JMenuItem meiFusen = new JMenuItem();

    /**
     * メニュー結果表示
     *
     */
    JMenuItem meiShowlog = new JMenuItem();

    /**
     * メニュー移動
     *
     */
    JMenu menIdo = new JMenu();

    /**
     * メニュー見出しへ移動
     *
     */
    JMenuItem meiMidasi = new JMenuItem();

    /**
     * メニュー伝票移動（上）
     *
     */
    JMenuItem meiDenup = new JMenuItem();

    /**
     * メニュー伝票移動（下）
     *
     */
    JMenuItem meiDendown = new JMenuItem();

    /**
     * メニュー付箋移動（上）
     *
     */
    JMenuItem meiFusenup = new JMenuItem();

    /**
     * メニュー付箋移動（下）
     *
     */
    JMenuItem meiFusendown = new JMenuItem();

    /**
     * メニューエラー移動（上）
     *
     */
    JMenuItem meiErrorup = new JMenuItem();

    /**
     * メニューエラー移動（下）
     *
     */
    JMenuItem meiErrordown = new JMenuItem();

    /**
     * メニュー設定
     *
     */
    JMenu menSettei = new JMenu();

    /**
     * 明細文字サイズ
     *
     */
    JMenu menMojiSize = new JMenu();

    /**
     * (明細文字サイズ)通常
     *
     */
    JMenuItem meiMojiSizeNormal = new JMenuItem();

    /**
     * (明細文字サイズ)大
     *
     */
    JMenuItem meiMojiSizeLarge = new JMenuItem();

    /**
     * メニューヘルプ
     *
     */
    JMenu menHelp = new JMenu();

    /**
     * (ヘルプ)ヘルプ
     *
     */
    JMenuItem meiHelp = new JMenuItem();

    /**
     * 画面 txtDendt
     * 	ヘッダー部：伝票日付入力テキスト
     */
    CAcRefText txtDendt = new CAcRefText();

    /**
     * 画面 lblLineno
     *
     */
    JLabel lblLineno = new JLabel();

    /**
     * 画面 lblDendt
     * 	ヘッダー部：伝票日付ラベル
     */
    JLabel lblDendt = new JLabel();

    /**
     * 画面 lblLine
     *
     */
    JLabel lblLine = new JLabel();

    /**
     * 画面 lblDenido
     *
     */
    JLabel lblDenido = new JLabel();

    /**
     * 画面 lblFusenido
     *
     */
    JLabel lblFusenido = new JLabel();

    /**
     * 画面 lblErrorido
     *
     */
    JLabel lblErrorido = new JLabel();

    /**
     * 画面 lblBunbo
     *
     */
    JLabel lblBunbo = new JLabel();

    /**
     * 画面 lblBunsi
     *
     */
    JLabel lblBunsi = new JLabel();

    /**
     * 画面 lblSen
     *
     */
    JLabel lblSen = new JLabel();

    /**
     * 画面 btnHyoji
     *
     */
    CAcButton btnHyoji = new CAcButton();

    /**
     * 画面 btnDenup
     *
     */
    JButton btnDenup = new CIMEButton();

    /**
     * 画面 btnDendown
     *
     */
    JButton btnDendown = new CIMEButton();

    /**
     * 画面 btnFusenup
     *
     */
    JButton btnFusenup = new CIMEButton();

    /**
     * 画面 btnFusendown
     *
     */
    JButton btnFusendown = new CIMEButton();

    /**
     * 画面 btnErrorup
     *
     */
    JButton btnErrorup = new CIMEButton();

    /**
     * 画面 btnErrordown
     *
     */
    JButton btnErrordown = new CIMEButton();

    /**
     * 画面 lblfusen
     *
     */
    JLabel lblfusen = new JLabel();

    /**
     * 画面 lblKariKamoku
     *
     */
    JLabel lblKariKamoku = new JLabel();

    /**
     * 画面 lblKariHojokamoku
     *
     */
    JLabel lblKariHojokamoku = new JLabel();

    /**
     * 画面 lblKariZeikbn
     *
     */
    JLabel lblKariZeikbn = new JLabel();

    /**
     * 画面 lblKariBumon
     *
     */
    JLabel lblKariBumon = new JLabel();

    /**
     * 画面 lblKariTekiyo
     *
     */
    JLabel lblKariTekiyo = new JLabel();

    /**
     * 画面 lblKariKn
     *
     */
    JLabel lblKariKn = new JLabel();

    /**
     * 画面 lblKariZeiKn
     *
     */
    JLabel lblKariZeiKn = new JLabel();

    /**
     * 画面 lblKashiZeiKn
     *
     */
    JLabel lblKashiZeiKn = new JLabel();

    /**
     * 画面 lblKashiTekiyo
     *
     */
    JLabel lblKashiTekiyo = new JLabel();

    /**
     * 画面 lblKashiKn
     *
     */
    JLabel lblKashiKn = new JLabel();

    /**
     * 画面 lblKashiBumon
     *
     */
    JLabel lblKashiBumon = new JLabel();

    /**
     * 画面 lblKashiZeikbn
     *
     */
    JLabel lblKashiZeikbn = new JLabel();

    /**
     * 画面 lblKashiHojokamoku
     *
     */
    JLabel lblKashiHojokamoku = new JLabel();

    /**
     * 画面 lblKashiKamoku
     *
     */
    JLabel lblKashiKamoku = new JLabel();

    /**
     * 画面 lblKariTorihiki
     *
     */
    JLabel lblKariTorihiki = new JLabel();

    /**
     * 画面 lblKariDummy1
     *
     */
    JLabel lblKariDummy1 = new JLabel();

    /**
     * 画面 lblKashiTorihiki
     *
     */
    JLabel lblKashiTorihiki = new JLabel();

    /**
     * 画面 lblKashiDummy1
     *
     */
    JLabel lblKashiDummy1 = new JLabel();

    /**
     * 画面 txtkariKamoku
     *
     */
    CAcRefText txtkariKamoku = new CAcRefText(true);

    /**
     * 画面 txtkarikamoku:借方コードの配列
     *
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];

    /**
     * 画面 txtkariHkamoku
     *
     */
    CAcRefText txtkariHkamoku = new CAcRefText();

    /**
     * 画面 txtkarihkamoku：補助コードの配列
     *
     */
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];

    /**
     * 画面 txtkariTekiyo
     *
     */
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);

    /**
     * 画面 txtkaritekiyo：摘要の配列
     *
     */
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];

    /**
     * 画面 txtkariKn
     *
     */
    CAcKingakuText txtkariKn = new CAcKingakuText(14);

    /**
     * 画面 txtkarikn：金額の配列
     *
     */
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];

    /**
     * 画面 btnFusen
     *
     */
    CAcButton btnFusen = new CAcButton();

    /*------------------------------------------------------*/


    /**
     * 画面部品の初期化
     * @throws Exception Exception
     */

    public void jbInit() throws Exception {
        // The cast works because a JFrame-style content pane defaults to a JPanel. Setting the
        // layout to null means every child is placed only by its setBounds rectangle, so a
        // component added without bounds keeps a zero size.
        contentPane = (JPanel) this.getContentPane();
        this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
        contentPane.setLayout(null);
        // The base 800×600 frame grows by the extendstoW1024 and extendstoH768 offsets. The same
        // offsets are added to the panels and scroll bar below, so all of them stretch together.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setTitle("取込仕訳伝票確認");

        // The menu bar is attached here while still empty. The menus and items are added near the
        // end of jbInit, after each has had its text, mnemonic and listener set.
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

        //=================================================================================
        // 画面部品初期化
        //=================================================================================
        pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
        // pnlFG covers the whole frame at the same extended size and has a null layout like the
        // content pane. The four sub-panels added to it later keep their absolute coordinates.
        pnlFG.setLayout(null);
        // 64 is one pixel more than the 63-pixel height of a detail block, which is three rows of
        // nextY = 21. It also matches the scroll bar height of 448, which equals MaxMeisai 7 × 64.
        pnlFG.setBodyInterval(64);
        pnlFG.setOpaque(false);
        // The header band runs from y=32 to y=87, and the title strip starts at y=86. The two
        // overlap by one pixel, and the header draws on top because it is added to pnlFG first.
        pnlHdFGSub.setBounds(new Rectangle(0, 32, 795 + extendstoW1024, 55));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        // The title strip runs from y=86 to y=147 and is opaque with the separator colour, so the
        // single-pixel gaps between title labels show that colour.
        pnlBdMeisho.setBounds(new Rectangle(2, 86, 768 + extendstoW1024, 61));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setOpaque(true);
        pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
        // The body starts exactly where the title strip ends (y=147). Only its height grows with
        // extendstoH768, so extra window height goes to the detail area.
        pnlBdFGSub.setBounds(new Rectangle(2, 147, 783 + extendstoW1024, 305 + extendstoH768));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
        // The tail's top edge, 457 + extendstoH768, moves down by the same offset as the body's
        // bottom edge (147 + 305 + extendstoH768 = 452 + extendstoH768). This keeps a 5-pixel gap
        // between them at any size.
        pnlTlFGSub.setBounds(new Rectangle(0, 457 + extendstoH768, 792 + extendstoW1024, 23));
        pnlTlFGSub.setLayout(null);
        pnlTlFGSub.setOpaque(false);
        lblDendt.setText("伝票日付");
        // The sums give x=30 and width=70, so the date label spans x=30 to 100 on the first header
        // row (y=5 to 25).
        lblDendt.setBounds(new Rectangle(27 + 3, 5, 47 + 23, 20));
        lblDendt.setOpaque(false);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setFont(CAcConstant.FONT_MIDDLE);
        // The date field copies the label's x and width and starts at the label's bottom edge.
        // With the label at y=5, height 20, the field sits at y=25 to 45, directly underneath.
        txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(),
                                         20));
        txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
        txtDendt.setFont(CAcConstant.FONT_MIDDLE);
        txtDendt.setBorder(CAcConstant.BORDER_GRAY);
        txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblLine.setText("行No.");
        // Placed 5 pixels right of the date label: 30 + 70 + 5 = 105. It reuses the date label's
        // width of 70.
        lblLine.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth() + 5, lblDendt.getY(), lblDendt.getWidth(),
                                        20));
        lblLine.setOpaque(false);
        lblLine.setHorizontalAlignment(SwingConstants.CENTER);
        lblLine.setFont(CAcConstant.FONT_MIDDLE);
        // The line-number value label stacks under lblLine the same way the date field stacks
        // under the date label, at x=105, y=25.
        lblLineno.setBounds(new Rectangle(lblLine.getX(), lblLine.getY() + lblLine.getHeight(), lblLine.getWidth(), 20));
        lblLineno.setOpaque(false);
        lblLineno.setHorizontalAlignment(SwingConstants.CENTER);
        lblLineno.setFont(CAcConstant.FONT_MIDDLE);
        lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts 10 pixels right of lblLine: 105 + 70 + 10 = 185. It is 40 wide and 17 tall, so it
        // ends at y=22.
        lblBunsi.setBounds(new Rectangle(lblLine.getX() + lblLine.getWidth() + 10, lblLine.getY(), 40, 17));
        lblBunsi.setFont(CAcConstant.FONT_MIDDLE);
        // lblSen is a 6-pixel strip between lblBunsi and lblBunbo. It spans y=22 to 28 at the same
        // x and width as lblBunsi.
        lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY() + lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
        lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSen.setFont(CAcConstant.FONT_MIDDLE);
        lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
        // lblBunbo starts at lblSen's bottom, y=28. Its 17-pixel height ends at y=45, the same
        // bottom as the date and line-number fields, so the three-label stack lines up with the
        // two-row header items.
        lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY() + lblSen.getHeight(), lblSen.getWidth(), 17));
        lblBunbo.setFont(CAcConstant.FONT_MIDDLE);

        // nextX is the horizontal gap between button groups. The two buttons in each up/down pair
        // are placed with no gap, so each pair reads as one group.
        int nextX = 15;

        btnHyoji.setText("表示");
        // x = 185 + 40 + 15 = 240. From here each button is chained off the previous one's right
        // edge, so changing this width or the gap shifts every button to its right.
        btnHyoji.setBounds(new Rectangle(lblBunsi.getX() + lblBunsi.getWidth() + nextX, 10, 80, 35));
        btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
        btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
        btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

        // The arrow text is only the starting label. dispDirectionText is called near the end of
        // jbInit, after DirectionNormal has been restored from the saved flag.
        btnDirection.setText("移動→");
        btnDirection.setToolTipText("明細部のカーソル移動方向");
        // x = 240 + 80 + 15 = 335. The button shares btnHyoji's y and height of 35 but is
        // narrower, at 65. Its width and height are then copied by every navigation button.
        btnDirection.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + nextX, btnHyoji.getY(), 65,
                                             btnHyoji.getHeight()));
        btnDirection.setBorder(CAcConstant.BORDER_GRAY);
        btnDirection.setMargin(CAcConstant.MARGIN_ZERO);
        btnDirection.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnDirection.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnDirection.setFont(CAcConstant.FONT_MIDDLE);
        // Like the other controls here, the anonymous listener only forwards the event to a
        // same-named handler method that this class inherits.
        btnDirection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDirection_actionPerformed(e);
            }
        });

        btnDenup.setText("伝票▲");
        // x = 335 + 65 + 15 = 415. The width of 65 and height of 35 are copied from btnDirection.
        btnDenup.setBounds(new Rectangle(btnDirection.getX() + btnDirection.getWidth() + nextX, btnDirection.getY(),
                                         btnDirection.getWidth(), btnDirection.getHeight()));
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

        btnDendown.setText("伝票▼");
        // No nextX gap here, so the down button starts at 415 + 65 = 480 and touches the up
        // button.
        btnDendown.setBounds(new Rectangle(btnDenup.getX() + btnDenup.getWidth(), btnDenup.getY(),
                                           btnDenup.getWidth(), btnDenup.getHeight()));
        // In all three pairs the up button uses BORDER_GRAY and the down button uses
        // BORDER_GRAY_1011. This border difference goes with the zero-gap placement.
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

        btnFusenup.setText("付箋▲");
        // A new group begins 15 pixels after the voucher pair: 480 + 65 + 15 = 560.
        btnFusenup.setBounds(new Rectangle(btnDendown.getX() + btnDendown.getWidth() + nextX, btnDendown.getY(),
                                           btnDendown.getWidth(), btnDendown.getHeight()));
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

        btnFusendown.setText("付箋▼");
        // Adjoins btnFusenup at 560 + 65 = 625.
        btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(),
                                             btnFusenup.getWidth(), btnFusenup.getHeight()));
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

        btnErrorup.setText("エラー▲");
        // The third group starts at 625 + 65 + 15 = 705.
        btnErrorup.setBounds(new Rectangle(btnFusendown.getX() + btnFusendown.getWidth() + nextX, btnFusendown.getY(),
                                           btnFusendown.getWidth(), btnFusendown.getHeight()));
        btnErrorup.setBorder(CAcConstant.BORDER_GRAY);
        btnErrorup.setMargin(CAcConstant.MARGIN_ZERO);
        btnErrorup.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnErrorup.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnErrorup.setFont(CAcConstant.FONT_MIDDLE);
        btnErrorup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnErrorup_actionPerformed(e);
            }
        });

        btnErrordown.setText("エラー▼");
        // Adjoins btnErrorup at 705 + 65 = 770, so the button row ends at x=835.
        btnErrordown.setBounds(new Rectangle(btnErrorup.getX() + btnErrorup.getWidth(), btnErrorup.getY(),
                                             btnErrorup.getWidth(), btnErrorup.getHeight()));
        btnErrordown.setBorder(CAcConstant.BORDER_GRAY_1011);
        btnErrordown.setMargin(CAcConstant.MARGIN_ZERO);
        btnErrordown.setBackground(CAcConstant.COLOR_BG_BUTTON);
        btnErrordown.setForeground(CAcConstant.COLOR_FG_NORMAL);
        btnErrordown.setFont(CAcConstant.FONT_MIDDLE);
        btnErrordown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnErrordown_actionPerformed(e);
            }
        });

        lblfusen.setText("付箋");
        // The sticky-note title is 60 tall, covering all three 20-pixel title rows at the left
        // edge. Every other title label starts at its right edge, x=29.
        lblfusen.setBounds(new Rectangle(0, 0, 29, 60));
        lblfusen.setHorizontalAlignment(SwingConstants.CENTER);
        lblfusen.setBorder(CAcConstant.BORDER_GRAY);
        lblfusen.setOpaque(true);
        lblfusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblfusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblfusen.setFont(CAcConstant.FONT_MIDDLE);

        lblKariKamoku.setText("借方科目");
        // The debit titles are chained left to right from x=29 by adding each label's width. The
        // width of 124 + 4 = 128 is shared by the account and sub-account columns.
        lblKariKamoku.setBounds(new Rectangle(lblfusen.getX() + lblfusen.getWidth(), lblfusen.getY(), 124 + 4, 20));
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKariHojokamoku.setText("補助科目");
        // x = 29 + 128 = 157. This column's width is later copied by the credit sub-account title
        // and, through lblKariTorihiki's width, by the counterparty fields.
        lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), lblKariKamoku.getY(),
                                                  124 + 4, 20));
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKariBumon.setText("部門");
        // x = 157 + 128 = 285, width 110. The tax-class titles and fields on row three reuse this
        // x and width, so the bumon and tax-class columns line up.
        lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() + lblKariHojokamoku.getWidth(),
                                             lblKariHojokamoku.getY(), 110, 20));
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);

        // The blank title at x=395, width 115, fills the first row above the amount column. Its
        // width is reused for the amount and tax-amount titles, and its right edge (510) anchors
        // the whole credit side.
        lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(),
                                              115, 20));
        lblKariDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKariDummy1.setOpaque(true);
        lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblKariTekiyo.setText("借方摘要");
        // The description title spans account, sub-account and bumon on row two: 128 + 128 + 110 =
        // 366 wide, starting at x=29, y=20.
        lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight(),
                                              lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth() + lblKariBumon.getWidth(), 20));
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);

        lblKariKn.setText("借方金額");
        // x = 29 + 366 = 395, so the amount column sits under lblKariDummy1 and takes its width of
        // 115.
        lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY(),
                                          lblKariDummy1.getWidth(), 20));
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariKn.setOpaque(true);
        lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKariTorihiki.setText("取引先");
        // The counterparty title spans account plus sub-account, 128 + 128 = 256 wide on row three
        // (y=40). The tax class then starts at 29 + 256 = 285, under bumon.
        lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight(),
                                                lblKariKamoku.getWidth() + lblKariHojokamoku.getWidth(), 20));
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);

        lblKariZeikbn.setText("税区分");
        // Row three continues: tax class at x=285 with bumon's width of 110, ending at 395. There
        // the tax-amount title begins with the amount column's width.
        lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY(),
                                              lblKariBumon.getWidth(), 20));
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);

        lblKariZeiKn.setText("消費税");
        // x = 285 + 110 = 395, width copied from lblKariKn (115), so the tax amount lines up with
        // the amount and the blank top cell.
        lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY(),
                                             lblKariKn.getWidth(), 20));
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiKamoku.setText("貸方科目");
        // The credit side starts one pixel past the debit blank cell: 395 + 115 + 1 = 511. The
        // extra pixel lets the separator background show as a line between debit and credit.
        lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX() + lblKariDummy1.getWidth() + 1, lblKariDummy1.getY(),
                                               lblKariKamoku.getWidth(), 20));
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiHojokamoku.setText("補助科目");
        // Each credit title copies the width of its debit counterpart, so the credit side is the
        // debit layout shifted right by 482 pixels (511 − 29). Credit sub-account starts at 511 +
        // 128 = 639.
        lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(),
                                                   lblKashiKamoku.getY(), lblKariHojokamoku.getWidth(), 20));
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiBumon.setText("部門");
        // x = 639 + 128 = 767, width 110 from lblKariBumon.
        lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() + lblKashiHojokamoku.getWidth(),
                                              lblKashiHojokamoku.getY(), lblKariBumon.getWidth(), 20));
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);

        // x = 767 + 110 = 877, width 115. The credit side therefore ends at 877 + 115 = 992.
        lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY(),
                                               lblKariDummy1.getWidth(), 20));
        lblKashiDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
        lblKashiDummy1.setOpaque(true);
        lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiDummy1.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiTekiyo.setText("貸方摘要");
        // Row two of the credit side: the description spans 366 from x=511, the same as the debit
        // description.
        lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight(),
                                               lblKariTekiyo.getWidth(), 20));
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiKn.setText("貸方金額");
        // x = 511 + 366 = 877, under the blank credit cell, with the debit amount width of 115.
        lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(),
                                           lblKariKn.getWidth(), 20));
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiKn.setOpaque(true);
        lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiTorihiki.setText("取引先");
        // Row three of the credit side starts at y=40 with the 256-wide counterparty title.
        lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(),
                                                 lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight(), lblKariTorihiki.getWidth(), 20));
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiZeikbn.setText("税区分");
        // x = 511 + 256 = 767, matching the credit bumon column above.
        lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(),
                                               lblKashiTorihiki.getY(), lblKariZeikbn.getWidth(), 20));
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);

        lblKashiZeiKn.setText("消費税");
        // x = 767 + 110 = 877, the last cell of the credit title grid.
        lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(),
                                              lblKariZeiKn.getWidth(), 20));
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);

        // Detail rows use 21 pixels where title rows use 20. One detail block is 3 × 21 = 63 tall,
        // which together with setBodyInterval(64) leaves one pixel between blocks.
        int nextY = 21;

        // The sticky-note button of a detail block spans its three rows, 0 to 63, in the 29-pixel
        // column under lblfusen.
        btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), nextY * 3));
        btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
        btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);

        // Detail fields take their x and width from the matching title labels, but y starts at 0
        // because they are placed inside pnlBdFGSub rather than pnlBdMeisho.
        txtkariKamoku.setBounds(new Rectangle(lblKariKamoku.getX(), 0, lblKariKamoku.getWidth(), nextY));
        txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariHkamoku.setBounds(new Rectangle(lblKariHojokamoku.getX(), 0, lblKariHojokamoku.getWidth(), nextY));
        txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariBumon.setBounds(new Rectangle(lblKariBumon.getX(), 0, lblKariBumon.getWidth(), nextY));
        txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);

        txtkariDummy1.setBounds(new Rectangle(lblKariDummy1.getX(), 0, lblKariDummy1.getWidth(), nextY));
        txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
        txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);

        // Row two of the debit block: y = 0 + 21 = 21, with the description spanning the 366-pixel
        // title width from x=29.
        txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight(),
                                              lblKariTekiyo.getWidth(), nextY));
        txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 29 + 366 = 395, the same column as the blank top cell, so amount and tax amount
        // stack under it.
        txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(), txtkariTekiyo.getY(),
                                          lblKariKn.getWidth(), nextY));
        txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);

        // Row three: y = 21 + 21 = 42. The counterparty field is 256 wide from x=29.
        txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY() + txtkariTekiyo.getHeight(),
                                                lblKariTorihiki.getWidth(), nextY));
        txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        // When isTorihikiZanKanri() returns true, the counterparty field is given
        // CBzTorihikisakiRec.getSonotaID() through setManualCode. When it returns false the field
        // is left without it.
        if (isTorihikiZanKanri())
            txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        // x = 29 + 256 = 285, the bumon column, width 110.
        txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(),
                                              txtkariTorihiki.getY(), lblKariZeikbn.getWidth(), nextY));
        txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 285 + 110 = 395, width 115. Right alignment is used only on the amount and
        // tax-amount fields among the detail fields.
        txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY(),
                                             lblKariZeiKn.getWidth(), nextY));
        txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        // The credit fields repeat the debit placement using the credit title labels' x and width,
        // so they sit from x=511 onward on the same three rows.
        txtkashiKamoku.setBounds(new Rectangle(lblKashiKamoku.getX(), 0, lblKashiKamoku.getWidth(), nextY));
        txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiHkamoku.setBounds(new Rectangle(lblKashiHojokamoku.getX(), 0, lblKashiHojokamoku.getWidth(), nextY));
        txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiBumon.setBounds(new Rectangle(lblKashiBumon.getX(), 0, lblKashiBumon.getWidth(), nextY));
        txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);

        txtkashiDummy1.setBounds(new Rectangle(lblKashiDummy1.getX(), 0, lblKashiDummy1.getWidth(), nextY));
        txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);

        // Credit description on row two at x=511, y=21, 366 wide.
        txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight(),
                                               lblKashiTekiyo.getWidth(), nextY));
        txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 511 + 366 = 877, right-aligned like the debit amount.
        txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX() + txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(),
                                           lblKashiKn.getWidth(), nextY));
        txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);

        txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(),
                                                 txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight(),
                                                 lblKashiTorihiki.getWidth(), nextY));
        txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
        // Same conditional as on the debit side: the credit counterparty field gets the same
        // manual code when isTorihikiZanKanri() is true.
        if (isTorihikiZanKanri())
            txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        // x = 511 + 256 = 767, row three, width 110.
        txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX() + txtkashiTorihiki.getWidth(),
                                               txtkashiTorihiki.getY(), lblKashiZeikbn.getWidth(), nextY));
        txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);

        // x = 767 + 110 = 877, the last credit cell, right-aligned.
        txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(),
                                              lblKashiZeiKn.getWidth(), nextY));
        txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKariSumkn.setText("借方合計");
        // The tail row starts at a fixed x=300 with no extendstoW1024 offset, so the totals do not
        // move when the window is wider.
        lblKariSumkn.setBounds(new Rectangle(300, 1, 100, 21));
        lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKariSumkn.setOpaque(true);
        lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);

        // x = 300 + 100 = 400, ending at 515. The read-only foreground colour, together with
        // setAcEditable(false) later, marks the total as display-only.
        txtkariSumkn.setBounds(new Rectangle(lblKariSumkn.getX() + lblKariSumkn.getWidth(), lblKariSumkn.getY(), 115, 21));
        txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblSagakukn.setText("差額");
        // A 10-pixel gap after the debit total: 515 + 10 = 525, 80 wide.
        lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX() + txtkariSumkn.getWidth() + 10, txtkariSumkn.getY(),
                                            80, 21));
        lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
        lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
        lblSagakukn.setOpaque(true);
        lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);

        // x = 525 + 80 = 605, ending at 720. Unlike the two totals, the difference uses FONT_NUM,
        // MARGIN_NUM and COLOR_RMODECHAR.
        txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX() + lblSagakukn.getWidth(), lblSagakukn.getY(), 115, 21));
        txtSagakukn.setFont(CAcConstant.FONT_NUM);
        txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
        txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);

        lblKashiSumkn.setText("貸方合計");
        // Another 10-pixel gap: 720 + 10 = 730, 100 wide.
        lblKashiSumkn.setBounds(new Rectangle(txtSagakukn.getX() + txtSagakukn.getWidth() + 10, txtSagakukn.getY(), 100,
                                              21));
        lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
        lblKashiSumkn.setOpaque(true);
        lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        // x = 730 + 100 = 830, so the tail row ends at 945.
        txtkashiSumkn.setBounds(new Rectangle(lblKashiSumkn.getX() + lblKashiSumkn.getWidth(), lblKashiSumkn.getY(),
                                              115, 21));
        txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
        txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
        txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
        txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
        txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);

        // The scroll bar sits just right of the 768-pixel detail width and moves with
        // extendstoW1024. Its height of 448 equals MaxMeisai 7 × the body interval of 64.
        bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024, 0, 16, 448));
        // Clearing the action map leaves the scroll bar's own key bindings with no actions to run.
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        // The initial range is built from MaxMeisai = 7: visible amount 7, minimum 0, maximum 6
        // and block increment 7. One block step therefore equals one screen of detail blocks.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        // Every value change of the scroll bar, from dragging or from code, is forwarded to the
        // inherited bodyScrollBar_adjustmentValueChanged handler.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        // The HTML markup lets the F6 button show its key name and label on two centred lines,
        // which plain button text would not do.
        btnF6.setText("<html><center>F6<br>結果表示</center></html>");

        // Each menu and item follows the same pattern: text ending in the mnemonic letter, the
        // mnemonic itself, panel background, middle font, and a listener that forwards to an
        // inherited handler.
        menFile.setText("ファイル (F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
        menFile.setFont(CAcConstant.FONT_MIDDLE);
        meiToroku.setText("登録 (S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiToroku.setFont(CAcConstant.FONT_MIDDLE);
        // The false argument makes the Ctrl+S accelerator fire on key press, not release. The
        // other accelerators in this menu bar use the same form.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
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
        // Ctrl+R is bound to the refresh item.
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
        meiRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
            }
        });
        // meiShowlog carries the same 結果表示 wording as the F6 button label set above.
        meiShowlog.setText("結果表示 (S)");
        meiShowlog.setMnemonic('S');
        meiShowlog.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShowlog.setFont(CAcConstant.FONT_MIDDLE);
        meiShowlog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShowlog_actionPerformed(e);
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
        // The edit menu binds Ctrl+C, Ctrl+X and Ctrl+V to copy, cut and paste. The line and
        // one-side insert/delete items get mnemonics but no accelerators.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り (T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiTrim.setFont(CAcConstant.FONT_MIDDLE);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け (P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiPaste.setFont(CAcConstant.FONT_MIDDLE);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        // Line insert, line delete, one-side insert and one-side delete each forward to their own
        // inherited handler. Which rows they act on is decided there, not here.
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
        meiShiwakeIns.setText("片側行挿入 (G)");
        meiShiwakeIns.setMnemonic('G');
        meiShiwakeIns.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShiwakeIns.setFont(CAcConstant.FONT_MIDDLE);
        meiShiwakeIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShiwakeIns_actionPerformed(e);
            }
        });
        meiShiwakeDel.setText("片側行削除 (H)");
        meiShiwakeDel.setMnemonic('H');
        meiShiwakeDel.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiShiwakeDel.setFont(CAcConstant.FONT_MIDDLE);
        meiShiwakeDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShiwakeDel_actionPerformed(e);
            }
        });
        // The reset item gets mnemonic K and forwards to meiTorikeshi_actionPerformed.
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
        meiMidasi.setText("見出しへ (M)");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
        meiMidasi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        // The movement items are given no mnemonic or accelerator here. The PageUp and PageDown
        // words appear only in the item text.
        meiDenup.setText("伝票移動 ▲ PageUp");
        meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDenup.setFont(CAcConstant.FONT_MIDDLE);
        meiDenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDenup_actionPerformed(e);
            }
        });
        meiDendown.setText("伝票移動 ▼ PageDown");
        meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiDendown.setFont(CAcConstant.FONT_MIDDLE);
        meiDendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDendown_actionPerformed(e);
            }
        });
        meiFusenup.setText("付箋移動 ▲");
        meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
        meiFusenup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusenup_actionPerformed(e);
            }
        });
        meiFusendown.setText("付箋移動 ▼");
        meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
        meiFusendown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiFusendown_actionPerformed(e);
            }
        });
        meiErrorup.setText("エラー移動 ▲");
        meiErrorup.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiErrorup.setFont(CAcConstant.FONT_MIDDLE);
        meiErrorup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiErrorup_actionPerformed(e);
            }
        });
        meiErrordown.setText("エラー移動 ▼");
        meiErrordown.setBackground(CAcConstant.COLOR_BG_PANEL);
        meiErrordown.setFont(CAcConstant.FONT_MIDDLE);
        meiErrordown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiErrordown_actionPerformed(e);
            }
        });
        // menIdo itself gets mnemonic I, which the line-insert item inside menEdit also uses. They
        // belong to different menus.
        menIdo.setText("移動 (I)");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
        menIdo.setFont(CAcConstant.FONT_MIDDLE);
        menSettei.setText("設定 (S)");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
        menSettei.setFont(CAcConstant.FONT_MIDDLE);
        // The text-size submenu holds two items that forward to the normal and large handlers. The
        // initial size is applied at the end of jbInit through setMojiSizeProperties.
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

        // Runs after every detail field has been created and positioned and before they are
        // collected into the arrays, so it sees the fully configured first-block fields.
        setMaxKetasu();

        // The blank top cells of each side can be shown but not edited, like the sticky-note
        // button and the three totals below.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);

        // コンポーネントの配列へ設定(FieldGroup設定のため)
        btnfusen[0]  = btnFusen;
        // Only slot 0 of each MaxMeisai-sized array is filled in this method, with the first
        // detail block built above. The same fields are also reachable through the single-field
        // references.
        txtkarikamoku[0]   = txtkariKamoku;
        txtkarihkamoku[0]  = txtkariHkamoku;
        txtkaritekiyo[0]   = txtkariTekiyo;
        txtkaribumon[0] = txtkariBumon;
        txtkarizeikbn[0] = txtkariZeikbn;
        txtkarikn[0] = txtkariKn;
        txtkarizeikn[0] = txtkariZeikn;
        txtkashikamoku[0]  = txtkashiKamoku;
        txtkashihkamoku[0] = txtkashiHkamoku;
        txtkashitekiyo[0]  = txtkashiTekiyo;
        txtkashibumon[0]  = txtkashiBumon;
        txtkashizeikbn[0] = txtkashiZeikbn;
        txtkashikn[0] = txtkashiKn;
        txtkashizeikn[0] = txtkashiZeikn;
        txtkaritorihiki[0] = txtkariTorihiki;
        txtkaridummy1[0] = txtkariDummy1;
        txtkashitorihiki[0] = txtkashiTorihiki;
        txtkashidummy1[0] = txtkashiDummy1;

        // The sticky-note button and the tail totals are set read-only after the arrays are
        // filled. The totals are shown, not typed.
        btnFusen.setAcEditable(false);
        txtkariSumkn.setAcEditable(false);
        txtkashiSumkn.setAcEditable(false);
        txtSagakukn.setAcEditable(false);

        // Add order sets Swing z-order: earlier children paint on top. pnlHdFGSub is added before
        // pnlBdMeisho, so the header covers the one-pixel overlap at y=86.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlFG.add(pnlTlFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        // The header labels, date field and buttons go into pnlHdFGSub, whose coordinates were
        // computed relative to that panel.
        pnlHdFGSub.add(lblDendt, null);
        pnlHdFGSub.add(lblLine, null);
        pnlHdFGSub.add(txtDendt, null);
        pnlHdFGSub.add(lblLineno, null);
        pnlHdFGSub.add(lblBunsi, null);
        pnlHdFGSub.add(lblSen, null);
        pnlHdFGSub.add(lblBunbo, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(btnDirection, null);
        pnlHdFGSub.add(lblDenido, null);
        pnlHdFGSub.add(btnDenup, null);
        pnlHdFGSub.add(btnDendown, null);
        pnlHdFGSub.add(lblFusenido, null);
        pnlHdFGSub.add(btnFusenup, null);
        pnlHdFGSub.add(btnFusendown, null);
        pnlHdFGSub.add(lblErrorido, null);
        pnlHdFGSub.add(btnErrorup, null);
        pnlHdFGSub.add(btnErrordown, null);
        // The title labels are added in a different order from how they were positioned. With a
        // null layout only the bounds decide where each one appears.
        pnlBdMeisho.add(lblKariHojokamoku, null);
        pnlBdMeisho.add(lblKariZeikbn, null);
        pnlBdMeisho.add(lblKariKamoku, null);
        pnlBdMeisho.add(lblKariTekiyo, null);
        pnlBdMeisho.add(lblKariBumon, null);
        pnlBdMeisho.add(lblKariKn, null);
        pnlBdMeisho.add(lblKariZeiKn, null);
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
        // Whole component arrays are passed to pnlBdFGSub's add, so each field kind is registered
        // as one array across all detail slots, not as a single component.
        pnlBdFGSub.add(btnfusen, null);
        pnlBdFGSub.add(txtkarikamoku, null);
        pnlBdFGSub.add(txtkarihkamoku, null);
        pnlBdFGSub.add(txtkaribumon, null);
        pnlBdFGSub.add(txtkaritekiyo, null);
        pnlBdFGSub.add(txtkaritorihiki, null);
        pnlBdFGSub.add(txtkarizeikbn, null);
        pnlBdFGSub.add(txtkarikn, null);
        pnlBdFGSub.add(txtkarizeikn, null);
        pnlBdFGSub.add(txtkaridummy1, null);
        pnlBdFGSub.add(txtkashikamoku, null);
        pnlBdFGSub.add(txtkashihkamoku, null);
        pnlBdFGSub.add(txtkashibumon, null);
        pnlBdFGSub.add(txtkashitekiyo, null);
        pnlBdFGSub.add(txtkashitorihiki, null);
        pnlBdFGSub.add(txtkashizeikbn, null);
        pnlBdFGSub.add(txtkashikn, null);
        pnlBdFGSub.add(txtkashizeikn, null);
        pnlBdFGSub.add(txtkashidummy1, null);
        // The scroll bar is added to the body panel itself, at body-relative x=768 +
        // extendstoW1024, next to the detail fields.
        pnlBdFGSub.add(bodyScrollBar, null);
        // The tail panel takes the three labels and three display fields positioned from x=300.
        pnlTlFGSub.add(lblKashiSumkn, null);
        pnlTlFGSub.add(lblKariSumkn, null);
        pnlTlFGSub.add(txtkariSumkn, null);
        pnlTlFGSub.add(txtSagakukn, null);
        pnlTlFGSub.add(txtkashiSumkn, null);
        pnlTlFGSub.add(lblSagakukn, null);

        // The order of these add calls is the left-to-right order of the menus on the bar.
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);

        // The file menu lists save, delete, refresh, result display and close, in that order.
        menFile.add(meiToroku);
        menFile.add(meiDelete);
        menFile.add(meiRefresh);
        menFile.add(meiShowlog);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        // The separator splits the clipboard items from the line-editing, reset and sticky-note
        // items.
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiShiwakeIns);
        menEdit.add(meiShiwakeDel);
        menEdit.add(meiTorikeshi);
        menEdit.add(meiFusen);
        menIdo.add(meiMidasi);
        menIdo.add(meiDenup);
        menIdo.add(meiDendown);
        menIdo.add(meiFusenup);
        menIdo.add(meiFusendown);
        menIdo.add(meiErrorup);
        menIdo.add(meiErrordown);
        // The text-size submenu is nested under the settings menu and holds the normal and large
        // items.
        menSettei.add(menMojiSize);
        menMojiSize.add(meiMojiSizeNormal);
        menMojiSize.add(meiMojiSizeLarge);

        // The help menu holds its one help item.
        menHelp.add(meiHelp);

        //コントロール設定
        setApModeSensitive(); // enabled属性の設定

        //フォーカス制御設定
        setEntryFrmItems(pnlFG, MaxMeisai, 3, getFirstCompo(), txtkarikamoku);
        // setApModeSensitive and setEntryFrmItems run before addListeners. setEntryFrmItems
        // receives pnlFG, MaxMeisai, getFirstCompo() and the debit account array once all
        // components are placed and slot 0 is filled.
        addListeners(); //Listenerのセット

        // 帳票出力なし
        HasPrintLink = false;

        // 月度選択肢の作成
        GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);
        // GatsudoArrayForPopup is built only from the NyuryokuKano range. GatsudoArrayAll instead
        // spans from MeisaiKaishi to the end of NyuryokuKano, so it can hold months that the popup
        // does not offer.
        CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
        GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        // The popup list is created from the narrower NyuryokuKano-based array, not from
        // GatsudoArrayAll.
        GatsudoPopupList = new CPopupRefSortList(this, GatsudoArrayForPopup, null);

        // 一件登録フラグ
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        // 移動方向を保存したものからセットする。
        DirectionNormal = readSavedDirectionFlg();
        // IkkenTorokuFlg is read from the menu frame and DirectionNormal from the saved flag just
        // before this call, so both are set before the screen finishes initialising.
        dispDirectionText();

        //明細文字サイズ設定
        setMojiSizeProperties(3, 1);

        //モード設定
        pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        // The final mode switch sets pnlFG to the normal foreground colour, and
        // setForegroundClolor applies the same colour to the frame's own fields.
        setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);

    }

}
