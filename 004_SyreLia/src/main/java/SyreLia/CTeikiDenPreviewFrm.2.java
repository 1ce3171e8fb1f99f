package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import CmData.CDateRange;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * Confirmation screen for periodic journal entries. It has a date-range header, a column-name
 * strip, up to MaxMeisai rows with debit fields on the left and credit on the right, and a totals
 * strip.
 */
public class CTeikiDenPreviewFrm extends CSyreLiaFrm {
    JPanel contentPane;

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTl = new CFieldGroupSub();

    /**
     * Sizes every row array when the frame is constructed, and the scroll bar and colouring loop
     * also read it. Changing it after construction leaves the arrays at their original length. It
     * must stay declared before those arrays, since their initialisers read it.
     */
    private int MaxMeisai = 7;//最大表示明細数

    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    Border border2;
    Border border5;

    /**
     * Only read by the two manual-code checks in jbInit; setting it false skips both.
     */
    private boolean IsSonotaManualTaio = true; //その他マニュアル設定対応を行う

//メニューバー
    JMenuBar jMenuBar1 = new JMenuBar();

    //ファイル
    JMenu menFile = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    //編集
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    //移動
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiFusenup = new JMenuItem();
    JMenuItem meiFusendown = new JMenuItem();
    //ヘルプ
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();

//検索
    JLabel jLabel1 = new JLabel();
    JLabel lblSelDate = new JLabel();
    CAcButton btnKensaku = new CAcButton();

    JButton btnFusenup  = new CIMEButton();//付箋アップ
    JButton btnFusendown = new CIMEButton();//付箋ダウン

    CAcText txtSttdendt = new CAcText();//日付範囲開始
    CAcText txtEnddendt = new CAcText();

//ヘッダ
    JLabel lblFusen = new JLabel();
    JLabel lblDendt = new JLabel();
    JLabel lblDenno = new JLabel();
    JLabel lblDummy1 = new JLabel();

    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariHojokamoku = new JLabel();
    JLabel lblKariZeikbn = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKariTekiyo = new JLabel();
    JLabel lblKariKn = new JLabel();
    JLabel lblKariZeiKn = new JLabel();
    JLabel lblKariBzTorihiki = new JLabel();//取引先
    JLabel lblKariSumkn1 = new JLabel();
    JLabel lblKashiZeiKn = new JLabel();
    JLabel lblKashiTekiyo = new JLabel();
    JLabel lblKashiKn = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblKashiZeikbn = new JLabel();
    JLabel lblKashiHojokamoku = new JLabel();
    JLabel lblKashiKamoku = new JLabel();
    JLabel lblKashiBzTorihiki = new JLabel();//取引先
    JLabel lblKashiSumkn1 = new JLabel();

//行
    CAcRefText txtDendt = new CAcRefText();
    /**
     * Slot 0 holds the single field above, which jbInit assigns.
     */
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];//日付
    CAcRefText txtDenno = new CAcRefText();
    CAcRefText[] txtdenno = new CAcRefText[MaxMeisai];//伝票No
    CAcRefText txtDummy2 = new CAcRefText();
    CAcRefText[] txtdummy2 = new CAcRefText[MaxMeisai];//ダミー

    CAcRefText txtkariKamoku = new CAcRefText();
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariHkamoku = new CAcRefText();
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText();
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkariKn = new CAcKingakuText();
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkariZeikn = new CAcKingakuText();
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText txtkariTorihiki = new CAcRefText();
    CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];
    CAcKingakuText txtkariDummy1 = new CAcKingakuText();
    CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];


    CAcRefText txtkashiKamoku = new CAcRefText();
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiHkamoku = new CAcRefText();
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];

    //日付範囲
	private CDateRange Range;

    //画面の初期化
	@Override
	public void jbInit() throws Exception{
        contentPane = (JPanel) getContentPane();
        getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        border2 = new EtchedBorder(EtchedBorder.RAISED,new Color(182, 182, 182), new Color(89, 89, 89));
        border5 = BorderFactory.createLineBorder(Color.black, 1);
        contentPane.setLayout(null);

        // With both extendsto offsets at 0 the window is 800 × 600. The panels below add the same
        // offsets, so they grow with the window.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));//サイズ変更時
        this.setTitle("定期仕訳確認画面");
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        pnlFG.setBounds(new Rectangle(0,1,796 + extendstoW1024, 558 + extendstoH768));//サイズ変更時
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(65);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //検索系・ヘッダ部
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2,37,792 + extendstoW1024,48));//サイズ変更時
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //明細名称部
        pnlBdMeisho.setBounds(new Rectangle(2,83,792 + extendstoW1024,65));//サイズ変更時
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //明細本体部
        pnlBdFGSub.setBounds(new Rectangle(2,147,792 + extendstoW1024,324 + extendstoH768 + 15 - 25)); //サイズ変更時(明細行にあわせる)
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //合計部
        pnlTl.setOpaque(true);
        pnlTl.setBounds(new Rectangle(2,460 + extendstoH768,792 + extendstoW1024,26));//サイズ変更時
        pnlTl.setLayout(null);
        pnlTl.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //日付範囲
        txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtSttdendt.setBounds(new Rectangle(35, 23, 69, 20));
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtEnddendt.setBounds(new Rectangle(126, 23, 69, 20));
        txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);

        //明細行
        btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);
        // Each row stacks three 21-pixel fields at y 0, 21 and 42, 63 pixels in all, which matches
        // this button's height.
        btnFusen.setBounds(new Rectangle(7, 0, 28, 63));
        btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setBounds(new Rectangle(35, 0, 71, 21));
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtDendt.setAcEditable(false);
        txtDenno.setBounds(new Rectangle(35, 21, 71, 21));
        txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDenno.setFont(CAcConstant.FONT_NUM);
        txtDenno.setMargin(CAcConstant.MARGIN_NUM);
        txtDummy2.setFont(CAcConstant.FONT_CHAR);
        txtDummy2.setBounds(new Rectangle(35, 42, 71, 21));
        txtDummy2.setMargin(CAcConstant.MARGIN_CHAR);

        //借方
        txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariKamoku.setBounds(new Rectangle(106, 0, 117, 21));
        txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariHkamoku.setBounds(new Rectangle(223, 0, 117, 21));
        txtkariBumon.setFont(CAcConstant.FONT_CHAR);
        txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariBumon.setBounds(new Rectangle(340, 0, 105, 21));
        txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariTekiyo.setBounds(new Rectangle(106, 21, 339, 21));
        txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariTorihiki.setBounds(new Rectangle(106, 42, 234, 21));
        // The manual code is set only when both IsSonotaManualTaio and isTorihikiZanKanri() are
        // true. Otherwise the field keeps its default behaviour.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
            txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtkariZeikbn.setBounds(new Rectangle(340, 42, 105, 21));
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariDummy1.setFont(CAcConstant.FONT_NUM);
        txtkariDummy1.setMargin(CAcConstant.MARGIN_NUM);
        txtkariDummy1.setBounds(new Rectangle(445, 0, 100, 21));
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariKn.setFont(CAcConstant.FONT_NUM);
        txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkariKn.setBounds(new Rectangle(445, 21, 100, 21));
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariZeikn.setFont(CAcConstant.FONT_NUM);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtkariZeikn.setBounds(new Rectangle(445, 42, 100, 21));

        //貸方
        txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiKamoku.setBounds(new Rectangle(545, 0, 117, 21));
        txtkashiHkamoku.setBounds(new Rectangle(662, 0, 117, 21));
        txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiBumon.setBounds(new Rectangle(779, 0, 105, 21));
        txtkashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiDummy1.setFont(CAcConstant.FONT_NUM);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiDummy1.setBounds(new Rectangle(884, 0, 100, 21));
        txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTekiyo.setBounds(new Rectangle(545, 21, 339, 21));
        txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTorihiki.setBounds(new Rectangle(545, 42, 234, 21));
        // Same condition as on the debit side; keep the two checks in step.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
            txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiZeikbn.setBounds(new Rectangle(779, 42, 105, 21));
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiKn.setFont(CAcConstant.FONT_NUM);
        txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiKn.setBounds(new Rectangle(884, 21, 100, 21));
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiZeikn.setBounds(new Rectangle(884, 42, 100, 21));

        //スクロールバー
        bodyScrollBar.setBounds(new Rectangle(985, 0, 16, 318 + extendstoH768 + 20 - 28));
        // With no action map, the scroll bar's own key bindings find no actions, so keys bound to
        // it do not move it.
        bodyScrollBar.setActionMap(null);
        // The visible amount and the maximum both come from MaxMeisai, so the bar starts with
        // nothing to scroll. A block increment moves one full screen of seven rows.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
            	bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        //合計金額
        txtkariSumkn.setEditable(false);
        txtkariSumkn.setBounds(new Rectangle(445, 2, 100, 20));
        txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariSumkn.setFont(CAcConstant.FONT_NUM);
        txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiSumkn.setEditable(false);
        txtkashiSumkn.setBounds(new Rectangle(884, 2, 100, 20));
        txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
        txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);

        //ヘッダ部
        lblSelDate.setText("日付範囲");
        lblSelDate.setBorder(BorderFactory.createLoweredBevelBorder());
        lblSelDate.setOpaque(true);
        lblSelDate.setHorizontalAlignment(SwingConstants.CENTER);
        lblSelDate.setBounds(new Rectangle(36, 3, 159, 20));
        lblSelDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSelDate.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblSelDate.setForeground(Color.white);

        jLabel1.setText("～");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setBounds(new Rectangle(103, 25, 24, 18));

        //付箋
        lblFusen.setText("付箋");
        lblFusen.setBackground(CAcConstantDenpyo.HFUSENLBL_BACKCOLOR);
        lblFusen.setForeground(Color.white);
        lblFusen.setBorder(border5);
        lblFusen.setOpaque(true);
        lblFusen.setBounds(new Rectangle(6, 3, 30, 61));
        lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
        //日付
        lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDendt.setText("日付");
        lblDendt.setForeground(Color.white);
        lblDendt.setBorder(border5);
        lblDendt.setOpaque(true);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setBounds(new Rectangle(35, 3, 70, 21));
        lblDendt.setBackground(CAcConstantDenpyo.COLOR_LBLB);

        //伝票No
        lblDenno.setText("");
        lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDenno.setForeground(Color.white);
        lblDenno.setBorder(border5);
        lblDenno.setOpaque(true);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenno.setBounds(new Rectangle(35, 23, 70, 21));
        lblDenno.setBackground(CAcConstantDenpyo.COLOR_LBLB);

        //ダミー
        lblDummy1.setText("");
        lblDummy1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDummy1.setForeground(Color.white);
        lblDummy1.setBorder(border5);
        lblDummy1.setOpaque(true);
        lblDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblDummy1.setBounds(new Rectangle(35, 43, 70, 21));
        lblDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方科目
        lblKariKamoku.setText("借方科目");
        lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKamoku.setForeground(Color.white);
        lblKariKamoku.setBorder(border5);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKamoku.setBounds(new Rectangle(104, 3, 118, 21));
        lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方補助科目
        lblKariHojokamoku.setText("補助科目");
        lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariHojokamoku.setForeground(Color.white);
        lblKariHojokamoku.setBorder(border5);
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariHojokamoku.setBounds(new Rectangle(221, 3, 118, 21));
        lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方部門
        lblKariBumon.setText("部門");
        lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariBumon.setForeground(Color.white);
        lblKariBumon.setBorder(border5);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBumon.setBounds(new Rectangle(338, 3, 106, 21));
        lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方金額計
        lblKariSumkn1.setFont(CAcConstant.FONT_NUM);
        lblKariSumkn1.setForeground(Color.white);
        // Shared by both header total labels; the credit one reuses it at lblKashiSumkn1. The
        // two-pixel side padding keeps the right-aligned figure off the black line.
        javax.swing.border.CompoundBorder border = BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.black),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));
        lblKariSumkn1.setBorder(border);
        lblKariSumkn1.setOpaque(true);
        lblKariSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKariSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariSumkn1.setBounds(new Rectangle(443, 3, 101, 21));

        //借方摘要
        lblKariTekiyo.setText("借方摘要");
        lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariTekiyo.setForeground(Color.white);
        lblKariTekiyo.setBorder(border5);
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTekiyo.setBounds(new Rectangle(104, 23, 340, 21));
        lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方取引先
        lblKariBzTorihiki.setText("取引先");
        lblKariBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariBzTorihiki.setForeground(Color.white);
        lblKariBzTorihiki.setBorder(border5);
        lblKariBzTorihiki.setOpaque(true);
        lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBzTorihiki.setBounds(new Rectangle(104, 43, 235, 21));
        lblKariBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方税区分
        lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeikbn.setForeground(Color.white);
        lblKariZeikbn.setBorder(border5);
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeikbn.setText("税区分");
        lblKariZeikbn.setBounds(new Rectangle(338, 43, 106, 21));
        lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

         //借方金額
        lblKariKn.setText("借方金額");
        lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKn.setForeground(Color.white);
        lblKariKn.setBorder(border5);
        lblKariKn.setOpaque(true);
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKn.setBounds(new Rectangle(443, 23, 101, 21));
        lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

       //借方消費税
        lblKariZeiKn.setText("消費税");
        lblKariZeiKn.setBounds(new Rectangle(443, 43, 101, 21));
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeiKn.setBorder(border5);
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeiKn.setForeground(Color.white);
        lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方金額計(合計部)
        lblKariSumkn.setBounds(new Rectangle(338, 1, 106, 22));
        lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariSumkn.setForeground(Color.white);
        lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));

        lblKariSumkn.setOpaque(true);

        lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //貸方科目
        lblKashiKamoku.setText("貸方科目");
        lblKashiKamoku.setBounds(new Rectangle(543, 3, 119, 21));
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKamoku.setBorder(border5);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKamoku.setForeground(Color.white);
        lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        //貸方補助科目
        lblKashiHojokamoku.setText("補助科目");
        lblKashiHojokamoku.setBounds(new Rectangle(661, 3, 118, 21));
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiHojokamoku.setBorder(border5);
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiHojokamoku.setForeground(Color.white);
        lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方部門
        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(777, 3, 108, 21));
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBorder(border5);
        lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiBumon.setForeground(Color.white);
        lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方摘要
        lblKashiTekiyo.setText("貸方摘要");
        lblKashiTekiyo.setBounds(new Rectangle(543, 23, 342, 21));
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTekiyo.setBorder(border5);
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiTekiyo.setForeground(Color.white);
        lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方取引先
        lblKashiBzTorihiki.setText("取引先");
        lblKashiBzTorihiki.setBounds(new Rectangle(543, 43, 235, 21));
        lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBzTorihiki.setBorder(border5);
        lblKashiBzTorihiki.setOpaque(true);
        lblKashiBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiBzTorihiki.setForeground(Color.white);
        lblKashiBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方税区分
        lblKashiZeikbn.setText("税区分");
        lblKashiZeikbn.setBounds(new Rectangle(777, 43, 108, 21));
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeikbn.setBorder(border5);
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeikbn.setForeground(Color.white);
        lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方金額計
        lblKashiSumkn1.setFont(CAcConstant.FONT_NUM);
        lblKashiSumkn1.setForeground(Color.white);
        lblKashiSumkn1.setBorder(border);
        lblKashiSumkn1.setOpaque(true);
        lblKashiSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKashiSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiSumkn1.setBounds(new Rectangle(884, 3, 101, 21));

        //貸方金額
        lblKashiKn.setText("貸方金額");
        lblKashiKn.setBounds(new Rectangle(884, 23, 101, 21));
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKn.setBorder(border5);
        lblKashiKn.setOpaque(true);
        lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKn.setForeground(Color.white);
        lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方消費税金額
        lblKashiZeiKn.setText("消費税");
        lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeiKn.setForeground(Color.white);
        lblKashiZeiKn.setBorder(border5);
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeiKn.setBounds(new Rectangle(884, 43, 101, 21));
        lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方金額計(合計部)
        lblKashiSumkn.setBounds(new Rectangle(777, 1, 106, 22));
        lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiSumkn.setForeground(Color.white);
        lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiSumkn.setOpaque(true);
        lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //メニュー
		//ファイル
		menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiClose_actionPerformed(e);
            }
        });
		//編集
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiCopy_actionPerformed(e);
            }
        });
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
        meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiFusen.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiFusen_actionPerformed(e);
            }
        });
		//移動
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiMidasi_actionPerformed(e);
            }
        });
		//ヘルプ
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiHelp_actionPerformed(e);
            }
        });

        // The dummy columns on both sides stay locked; they are also excluded from mode
        // sensitivity below.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);
//ボティ
        txtDummy2.setAcEditable(false);//ダミー
        txtDenno.setAcEditable(false);

        //配列に保持
        btnfusen[0] = btnFusen;
        txtdendt[0] = txtDendt;
        txtdenno[0] = txtDenno;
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
        txtdummy2[0] = txtDummy2;
        txtkaridummy1[0] = txtkariDummy1;
        txtkaritorihiki[0]=txtkariTorihiki;//取引先
        txtkashidummy1[0] = txtkashiDummy1;
        txtkashitorihiki[0]=txtkashiTorihiki;//取引先


        btnFusen.setAcEditable(false);

        // Swing paints earlier-added children on top. The header panel (y 37 to 85) and the body
        // panel (from y 147) therefore cover the name panel (y 83 to 148) where they overlap by a
        // couple of pixels. Keep this add order when moving any of these panels.
        this.getContentPane().add(pnlFG,null);

        pnlFG.add(pnlHdFGSub,null);
        pnlFG.add(pnlBdFGSub,null);
        pnlFG.add(pnlTl,null);
        pnlFG.add(pnlBdMeisho,null);

        //ヘッダ：検索系
        pnlHdFGSub.add(txtSttdendt,null);
        pnlHdFGSub.add(txtEnddendt,null);
        pnlHdFGSub.add(btnFusendown,null);//付箋ダウン
        pnlHdFGSub.add(btnFusenup,null);//付箋アップ
        pnlHdFGSub.add(btnKensaku,null);//検索
        pnlHdFGSub.add(jLabel1,null);//～
        pnlHdFGSub.add(lblSelDate,null);//日付範囲

        //パネル：項目名称--------------------------------------------------
        pnlBdMeisho.add(lblFusen,null);
        pnlBdMeisho.add(lblKashiKn,null);
        pnlBdMeisho.add(lblKashiKamoku,null);
        pnlBdMeisho.add(lblKashiHojokamoku,null);
        pnlBdMeisho.add(lblKashiBumon,null);
        pnlBdMeisho.add(lblKashiTekiyo,null);
        pnlBdMeisho.add(lblKashiZeiKn,null);

        pnlBdMeisho.add(lblKashiZeikbn,null);
        pnlBdMeisho.add(lblKariZeiKn,null);
        pnlBdMeisho.add(lblKariZeikbn,null);
        pnlBdMeisho.add(lblKariTekiyo,null);
        pnlBdMeisho.add(lblKariKn,null);
        pnlBdMeisho.add(lblKariBumon,null);
        pnlBdMeisho.add(lblKariHojokamoku,null);
        pnlBdMeisho.add(lblKariKamoku,null);
        pnlBdMeisho.add(lblDendt,null);
        pnlBdMeisho.add(lblDenno,null);
        pnlBdMeisho.add(lblKariBzTorihiki,null);
        pnlBdMeisho.add(lblKariSumkn1,null);
        pnlBdMeisho.add(lblDummy1, null);
        pnlBdMeisho.add(lblKashiBzTorihiki,null);
        pnlBdMeisho.add(lblKashiSumkn1,null);

        //パネル：ＬＩＳＴ欄----------------------------------
        pnlBdFGSub.add(btnfusen,null);

        pnlBdFGSub.add(txtdendt, null);
        pnlBdFGSub.add(txtdenno,null);
        pnlBdFGSub.add(txtdummy2,null);

        pnlBdFGSub.add(txtkarikamoku,null);
        pnlBdFGSub.add(txtkarihkamoku,null);
        pnlBdFGSub.add(txtkaribumon,null);
        pnlBdFGSub.add(txtkaritekiyo,null);
        pnlBdFGSub.add(txtkaritorihiki,null);//取引先
        pnlBdFGSub.add(txtkarizeikbn,null);
        pnlBdFGSub.add(txtkaridummy1,null);
        pnlBdFGSub.add(txtkarikn,null);
        pnlBdFGSub.add(txtkarizeikn,null);

        pnlBdFGSub.add(txtkashikamoku,null);
        pnlBdFGSub.add(txtkashihkamoku,null);
        pnlBdFGSub.add(txtkashibumon,null);
        pnlBdFGSub.add(txtkashitekiyo,null);
        pnlBdFGSub.add(txtkashitorihiki,null);//取引先
        pnlBdFGSub.add(txtkashizeikbn,null);
        pnlBdFGSub.add(txtkashidummy1,null);
        pnlBdFGSub.add(txtkashikn,null);
        pnlBdFGSub.add(txtkashizeikn,null);

        pnlBdFGSub.add(bodyScrollBar,null);

        //合計部形成
        pnlTl.add(lblKashiSumkn,null);
        pnlTl.add(lblKariSumkn,null);
        pnlTl.add(txtkariSumkn, null);
        pnlTl.add(txtkashiSumkn, null);

        //メニュー登録
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);

		menFile.add(meiClose);
		menEdit.add(meiCopy);
        menEdit.addSeparator();
		menEdit.add(meiFusen);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menHelp.add(meiHelp);

        //一行おきに背景色を設定
        for (int i=0 ; i < MaxMeisai ; i+=2 ){
             txtdenno[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
             txtdendt[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtdummy2[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaritekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaribumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaridummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaritorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkashikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashitekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashibumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashidummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashitorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
        }
         pnlFG.setBackColor(txtdenno, Color.white, 2, 1 );

        //画面制御
        this.setEntryFrmItems(pnlFG ,MaxMeisai , 2, txtSttdendt, null);
        this.addListeners();//リスナーコントロール
        this.setFunctionButton();

        // 編集不可項目を設定する
        pnlFG.setModeSensitive(true);

        pnlFG.setModeSensitive(this.btnfusen, false);
        pnlFG.setModeSensitive(this.txtdenno, false);
        pnlFG.setModeSensitive(this.txtkariSumkn, true);
        pnlFG.setModeSensitive(this.txtkashiSumkn, true);
        pnlFG.setModeSensitive(this.txtdendt,false);
        pnlFG.setModeSensitive(this.txtkaridummy1, false);
        pnlFG.setModeSensitive(this.txtkashidummy1, false);
        pnlFG.setModeSensitive(this.txtdummy2, false);

        // 各画面ごとの項目ごとの固有処理
        pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);

        this.ExecMode=3;
        this.IsHyoji = false;
        this.HasPrintLink = false;

        // 明細開始から入力可能期間の終わりまでの月度を取得する
        CDateRange range = new CDateRange(this.NendoInfo.MeisaiKaishi,this.NendoInfo.NyuryokuKano.getEnd());
        this.GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);

        // F6 is disabled here, and nothing in this method enables it again.
        this.btnF6.setEnabled(false);
        // The range fields are filled from Range and then locked. This screen always shows the
        // range it was given, not one typed by the user.
        txtSttdendt.setText(Range.getStart().toString());
        txtSttdendt.setAcEditable(false);
        txtEnddendt.setText(Range.getEnd().toString());
        txtEnddendt.setAcEditable(false);
    }

}
