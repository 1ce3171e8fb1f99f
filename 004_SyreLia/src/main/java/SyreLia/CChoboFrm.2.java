package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import CmData.CSjis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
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

/**
 * Entry frame with a header (date range, 科目, 補助科目, 部門, 取引先) above MaxMeisai detail records. Each
 * record is laid out as three 20-pixel rows of 自 and 相手 columns plus 入金, 出金 and 残高 amounts. All
 * positions are absolute and tied to one another, so widths and offsets in jbInit must change
 * together.
 */
public class CChoboFrm extends CSyreLiaFrm {

    protected CChoboInfo ChoboInfo;

    /**
     * Number of detail records shown at once. It sets the scroll bar's visible amount, maximum and
     * block increment, bounds the txtzankn colour loop and is passed to setEntryFrmItems. The
     * scroll bar height 434 assumes 7 records of 62 pixels.
     */
    protected int MaxMeisai = 7;

    /**
     * Captured once when the frame object is created. jbInit uses it for the 詳細 button and
     * lblDetail positions and for the manual code on both 取引先 fields, so a later change to
     * CAppInfo.TorihikiZanKanri alters none of these.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

    //取引先残管理時に「その他」のコードを手入力コードとして設定する
    private boolean IsSonotaManualTaio = true;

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
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiMotoden = new JMenuItem();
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
    JLabel lblH1 = new JLabel();
    JLabel lblH2 = new JLabel();
    JLabel lblB3 = new JLabel();
    JLabel lblH4 = new JLabel();
    JLabel lblH5 = new JLabel();
    JLabel lblH7 = new JLabel();
    JLabel lblB1 = new JLabel();
    JLabel lblB2 = new JLabel();
    JLabel lblH3 = new JLabel();
    JLabel lblB4 = new JLabel();
    JLabel lblB5 = new JLabel();
    JLabel lblB6 = new JLabel();
    JLabel lblB7 = new JLabel();
    JLabel lblB8 = new JLabel();
    JLabel lblB9 = new JLabel();
    JLabel lblB10 = new JLabel();
    JLabel lblB11 = new JLabel();
    JLabel lblB12 = new JLabel();
    JLabel lblB13 = new JLabel();
    JLabel lblB14 = new JLabel();
    JLabel lblState = new JLabel();
    JLabel lblB16 = new JLabel();
    JLabel lblB17 = new JLabel();
    JLabel lblB18 = new JLabel();
    JLabel lblB19 = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();
    JLabel lblKurikoshiKingaku = new JLabel();
    Border border1;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
    /**
     * All 16 slots start as null. The loop in jbInit creates every button, so nothing may touch
     * them before that loop runs.
     */
    CAcButton[] btnGatsudos = new CAcButton[16];
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    JLabel lblDetail = new JLabel();
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnFusen = new CAcButton();
    CAcButton btnDenno = new CAcButton();
    CAcRefText txtDendt = new CAcRefText();
    CAcRefText txtAitBumon = new CAcRefText();

	@Override
	protected void jbInit() throws Exception {

		// Base size is 800 × 600. The amount columns, the 付箋 buttons and the scroll bar lie beyond
		// x 800 and reach 1014, so the full detail row only fits when extendstoW1024 adds at least
		// 214.
		setSize(new Dimension(
					 800 + extendstoW1024, 600 + extendstoH768));

        // The cast assumes the content pane is a JPanel; any other Container here raises
        // ClassCastException.
        contentPane = (JPanel)this.getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
        // A null layout arranges nothing by itself. Every child must get explicit bounds through
        // setBounds, or it has zero size and does not show; the same holds for pnlFG and the sub
        // panels set to null layout below.
        contentPane.setLayout(null);

        // One border instance is shared by many labels.
        // BorderFactory.createLineBorder(Color.black), used for some other labels, draws the same
        // 1-pixel black line, so both forms look alike.
        border1 = BorderFactory.createLineBorder(Color.black,1);

        //ヘッダ部
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiToroku.setText("登録(S)");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
        // A mnemonic works only while its menu is open, while an accelerator works from anywhere
        // in the window. Only some items here get an accelerator.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK,false));
        meiToroku.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiToroku_actionPerformed(e);
                }
            });
        meiDelete.setText("削除(D)");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiDelete.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiDelete_actionPerformed(e);
                }
            });
        meiPrint.setText("印刷(P)");
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK,false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiPrint_actionPerformed(e);
                }
            });
        meiRefresh.setText("最新のﾏｽﾀに更新(R)");
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK,false));
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiRefresh.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiRefresh_actionPerformed(e);
                }
            });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiClose_actionPerformed(e);
                }
            });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK,false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiCopy_actionPerformed(e);
                }
            });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        // The mnemonic is T from the label, while the accelerator is Ctrl+X.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK,false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTrim_actionPerformed(e);
                }
            });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK,false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiPaste_actionPerformed(e);
                }
            });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiLineIns_actionPerformed(e);
                }
            });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiLineDel_actionPerformed(e);
                }
            });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTorikeshi_actionPerformed(e);
                }
            });
        meiFusen.setMnemonic('F');
        meiFusen.setText("付箋（F）");
        meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusen.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusen_actionPerformed(e);
                }
            });
        meiTeikei.setMnemonic('S');
        meiTeikei.setText("マスタ登録（S）");
        meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTeikei.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTeikei_actionPerformed(e);
                }
            });
        meiTorokuDentemp.setMnemonic('U');
        meiTorokuDentemp.setText("仕訳マスタ登録（U）");
        // This colour comes from CAcConstantDenpyo rather than CAcConstantChobo, as it does for
        // the 明細文字サイズ menu and its items.
        meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiTorokuDentemp.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTorokuDentemp_actionPerformed(e);
                }
            });
        meiHyoji.setMnemonic('H');
        meiHyoji.setText("表示（H）");
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiHyoji_actionPerformed(e);
                }
            });
        meiKensaku.setMnemonic('R');
        meiKensaku.setText("検索（R）");
        meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiKensaku.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiKensaku_actionPerformed(e);
                }
            });
        meiKoushin.setMnemonic('M');
        meiKoushin.setText("修正（M）");
        meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiKoushin.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiKoushin_actionPerformed(e);
                }
            });
        meiTsuika.setMnemonic('T');
        meiTsuika.setText("追加（T）");
        meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTsuika.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiTsuika_actionPerformed(e);
                }
            });
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMidasi_actionPerformed(e);
                }
            });
        meiMotoden.setMnemonic('D');
        meiMotoden.setText("元伝票（D）");
        meiMotoden.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotoden.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMotoden_actionPerformed(e);
                }
            });
        meiFusenUp.setMnemonic('B');
        meiFusenUp.setText("付箋▲（B）");
        meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
        // Ctrl+B and Ctrl+F reach meiFusenUp_actionPerformed and meiFusenDown_actionPerformed. The
        // 付箋▲ and 付箋▼ buttons call the separate btnFusenup_actionPerformed and
        // btnFusendown_actionPerformed handlers.
        meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK,false));
        meiFusenUp.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusenUp_actionPerformed(e);
                }
            });
        meiFusenDown.setMnemonic('F');
        meiFusenDown.setText("付箋▼（F）");
        meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_MASK,false));
        meiFusenDown.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiFusenDown_actionPerformed(e);
                }
            });
        menSettei.setText("設定（S）");
        menSettei.setMnemonic('S');
        menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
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
        menMojiSize.setMnemonic('M');
        menMojiSize.setText("明細文字サイズ（M）");
        menMojiSize.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeNormal.setMnemonic('N');
        meiMojiSizeNormal.setText("通常（N）");
        meiMojiSizeNormal.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeNormal.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMojiSizeNormal_actionPerformed(e);
                }
            });
        meiMojiSizeLarge.setMnemonic('L');
        meiMojiSizeLarge.setText("大（L）");
        meiMojiSizeLarge.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMojiSizeLarge.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiMojiSizeLarge_actionPerformed(e);
                }
            });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiHelp_actionPerformed(e);
                }
            });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                meiVersion_actionPerformed(e);
                }
            });
        //タイトル
        lblH4.setText("日付範囲");
        lblH4.setBounds(new Rectangle(26, 30, 157, 22));
        lblH4.setHorizontalAlignment(SwingConstants.CENTER);
        lblH4.setOpaque(true);
        lblH4.setBackground(CAcConstantChobo.COLOR_LBLB);
        lblH4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH4.setForeground(Color.white);
        lblH5.setText("～");
        lblH5.setBounds(new Rectangle(99, 50, 17, 22));
        lblH1.setText("科目");
        lblH1.setBounds(new Rectangle(183, 30, 120, 22));
        lblH1.setHorizontalAlignment(SwingConstants.CENTER);
        lblH1.setOpaque(true);
        lblH1.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH1.setForeground(Color.white);
        lblH2.setText("補助科目");
        lblH2.setBounds(new Rectangle(303, 30, 120, 22));
        lblH2.setHorizontalAlignment(SwingConstants.CENTER);
        lblH2.setOpaque(true);
        lblH2.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH2.setForeground(Color.white);
        lblH3.setText("部門");
        lblH3.setBounds(new Rectangle(423, 30, 102, 22));
        lblH3.setHorizontalAlignment(SwingConstants.CENTER);
        lblH3.setOpaque(true);
        lblH3.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH3.setForeground(Color.white);
        lblH7.setText("取引先");
        lblH7.setBounds(new Rectangle(525, 30, 152, 22));
        lblH7.setHorizontalAlignment(SwingConstants.CENTER);
        lblH7.setOpaque(true);
        lblH7.setBackground(CAcConstantChobo.COLOR_LBLA);
        lblH7.setFont(CAcConstant.FONT_BODYLITERAL);
        lblH7.setForeground(Color.white);
        lblState.setBounds(new Rectangle(792, 12, 45, 15));
        lblState.setHorizontalAlignment(SwingConstants.CENTER);
        lblState.setOpaque(false);
        lblState.setFont(CAcConstant.FONT_BODYLITERAL);
        lblState.setForeground(Color.red);
        // Detail headings form a three-row grid at y 3, 22 and 41. The rows are 19 apart while
        // cells are 20 high, so adjacent 1-pixel borders overlap into a single line. Each
        // heading's x and width mirror the detail field under it: lblB3 at 90 with width 295 sits
        // over txtTekiyo at 90 with width 294.
        lblB1.setText("日付");
        lblB1.setBounds(new Rectangle(25, 3, 66, 20));
        lblB1.setHorizontalAlignment(SwingConstants.CENTER);
        lblB1.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB1.setOpaque(true);
        lblB1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB1.setForeground(Color.white);
        lblB1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB2.setText("伝票番号");
        lblB2.setHorizontalAlignment(SwingConstants.CENTER);
        lblB2.setBounds(new Rectangle(25, 22, 66, 20));
        lblB2.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB2.setOpaque(true);
        lblB2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB2.setForeground(Color.white);
        lblB2.setFont(CAcConstant.FONT_BODYLITERAL);
        // The lblBdummy labels carry no text. They fill grid cells above the blank fields:
        // lblBdummy1 over txtDummy1, lblBdummy2 over txtDummy4, lblBdummy3 over txtDummy2 and
        // lblBdummy4 over txtDummy3.
        lblBdummy1.setBounds(new Rectangle(25, 41, 67, 20));
        lblBdummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy1.setBorder(border1);
        lblBdummy1.setOpaque(true);
        lblBdummy1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy1.setForeground(Color.white);
        lblBdummy2.setBounds(new Rectangle(90, 3, 103, 20));
        lblBdummy2.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy2.setBorder(border1);
        lblBdummy2.setOpaque(true);
        lblBdummy2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy2.setForeground(Color.white);
        lblB3.setText("自摘要");
        lblB3.setBounds(new Rectangle(90, 22, 295, 20));
        lblB3.setHorizontalAlignment(SwingConstants.CENTER);
        lblB3.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB3.setOpaque(true);
        lblB3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB3.setForeground(Color.white);
        lblB3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB17.setText("補助科目");
        lblB17.setBounds(new Rectangle(192, 3, 103, 20));
        lblB17.setHorizontalAlignment(SwingConstants.CENTER);
        lblB17.setBorder(border1);
        lblB17.setOpaque(true);
        lblB17.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB17.setForeground(Color.white);
        lblB17.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB16.setText("部門");
        lblB16.setBounds(new Rectangle(294, 3, 91, 20));
        lblB16.setHorizontalAlignment(SwingConstants.CENTER);
        lblB16.setBorder(border1);
        lblB16.setOpaque(true);
        lblB16.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB16.setForeground(Color.white);
        lblB16.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB18.setText("取引先");
        lblB18.setBounds(new Rectangle(90, 41, 205, 20));
        lblB18.setHorizontalAlignment(SwingConstants.CENTER);
        lblB18.setBorder(border1);
        lblB18.setOpaque(true);
        lblB18.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB18.setForeground(Color.white);
        lblB18.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB4.setText("税区分");
        lblB4.setBounds(new Rectangle(294, 41, 91, 20));
        lblB4.setHorizontalAlignment(SwingConstants.CENTER);
        lblB4.setBorder(BorderFactory.createLineBorder(Color.black));
        lblB4.setOpaque(true);
        lblB4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB4.setForeground(Color.white);
        lblB4.setFont(CAcConstant.FONT_BODYLITERAL);
        // The 相手 columns repeat the 自 columns shifted right by 295: lblB17 at 192 becomes lblB6 at
        // 487, lblB16 at 294 becomes lblB8 at 589, and lblB18 at 90 becomes lblB19 at 385. The
        // same offset holds for the detail fields, such as txtJiHkamoku at 192 and txtAitHkamoku
        // at 487.
        lblB5.setText("相手科目");
        lblB5.setBounds(new Rectangle(385, 3, 103, 20));
        lblB5.setHorizontalAlignment(SwingConstants.CENTER);
        lblB5.setBorder(border1);
        lblB5.setOpaque(true);
        lblB5.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB5.setForeground(Color.white);
        lblB5.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB6.setText("補助科目");
        lblB6.setBounds(new Rectangle(487, 3, 103, 20));
        lblB6.setHorizontalAlignment(SwingConstants.CENTER);
        lblB6.setBorder(border1);
        lblB6.setOpaque(true);
        lblB6.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB6.setForeground(Color.white);
        lblB6.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB7.setText("相手摘要");
        lblB7.setBounds(new Rectangle(385, 22, 295, 20));
        lblB7.setHorizontalAlignment(SwingConstants.CENTER);
        lblB7.setBorder(border1);
        lblB7.setOpaque(true);
        lblB7.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB7.setForeground(Color.white);
        lblB7.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB8.setText("部門");
        lblB8.setBounds(new Rectangle(589, 3, 91, 20));
        lblB8.setHorizontalAlignment(SwingConstants.CENTER);
        lblB8.setBorder(border1);
        lblB8.setOpaque(true);
        lblB8.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB8.setForeground(Color.white);
        lblB8.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB19.setText("取引先");
        lblB19.setBounds(new Rectangle(385, 41, 205, 20));
        lblB19.setHorizontalAlignment(SwingConstants.CENTER);
        lblB19.setBorder(border1);
        lblB19.setOpaque(true);
        lblB19.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB19.setForeground(Color.white);
        lblB19.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB9.setText("税区分");
        lblB9.setHorizontalAlignment(SwingConstants.CENTER);
        lblB9.setBounds(new Rectangle(589, 41, 91, 20));
        lblB9.setBorder(border1);
        lblB9.setOpaque(true);
        lblB9.setBackground(CAcConstantChobo.COLOR_BODYLITERAL_Ait);
        lblB9.setForeground(Color.white);
        lblB9.setFont(CAcConstant.FONT_BODYLITERAL);

        lblBdummy3.setBounds(new Rectangle(680, 3, 101, 20));
        lblBdummy3.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy3.setBorder(border1);
        lblBdummy3.setOpaque(true);
        lblBdummy3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy3.setForeground(Color.white);
        lblB10.setText("入金");
        lblB10.setBounds(new Rectangle(680, 22, 101, 20));
        lblB10.setHorizontalAlignment(SwingConstants.CENTER);
        lblB10.setBorder(border1);
        lblB10.setOpaque(true);
        lblB10.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB10.setForeground(Color.white);
        lblB10.setFont(CAcConstant.FONT_BODYLITERAL);
        lblB11.setText("消費税");
        lblB11.setHorizontalAlignment(SwingConstants.CENTER);
        lblB11.setBounds(new Rectangle(680, 41, 101, 20));
        lblB11.setBorder(border1);
        lblB11.setOpaque(true);
        lblB11.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB11.setForeground(Color.white);
        lblB11.setFont(CAcConstant.FONT_BODYLITERAL);

        lblBdummy4.setBounds(new Rectangle(780, 3, 101, 20));
        lblBdummy4.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy4.setBorder(border1);
        lblBdummy4.setOpaque(true);
        lblBdummy4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblBdummy4.setForeground(Color.white);
        lblB12.setText("出金");
        lblB12.setBounds(new Rectangle(780, 22, 101, 20));
        lblB12.setHorizontalAlignment(SwingConstants.CENTER);
        lblB12.setBorder(border1);
        lblB12.setOpaque(true);
        lblB12.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB12.setForeground(Color.white);
        lblB12.setFont(CAcConstant.FONT_BODYLITERAL);

        lblB13.setText("消費税");
        lblB13.setBounds(new Rectangle(780, 41, 101, 20));
        lblB13.setHorizontalAlignment(SwingConstants.CENTER);
        lblB13.setBorder(border1);
        lblB13.setOpaque(true);
        lblB13.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblB13.setForeground(Color.white);
        lblB13.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKurikoshiKingaku.setText("繰越金額");
        lblKurikoshiKingaku.setBounds(new Rectangle(880, 3, 115, 20));
        lblKurikoshiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKurikoshiKingaku.setBorder(border1);
        lblKurikoshiKingaku.setOpaque(true);
        lblKurikoshiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKurikoshiKingaku.setForeground(Color.white);
        lblKurikoshiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

        txtKurikoshiKingaku.setBounds(new Rectangle(880, 21, 115, 20));
        txtKurikoshiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKurikoshiKingaku.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);
        txtKurikoshiKingaku.setZeroHyoji(true);

        // mShowKurikoshiKingaku is read only here, so this layout is fixed once jbInit runs. When
        // it is set, 繰越金額 takes the top two rows (label at y 3, field at y 21) and 残高 the bottom
        // row at y 41. When it is not, 残高 fills the whole column: 3 + 58 = 61, the same bottom
        // edge as 41 + 20.
        if(mShowKurikoshiKingaku){
            lblB14.setText("残高");
            lblB14.setHorizontalAlignment(SwingConstants.CENTER);
            lblB14.setBounds(new Rectangle(880, 41, 115, 20));
            lblB14.setBorder(border1);
            lblB14.setOpaque(true);
            lblB14.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lblB14.setForeground(Color.white);
            lblB14.setFont(CAcConstant.FONT_BODYLITERAL);

            lblKurikoshiKingaku.setVisible(true);
            txtKurikoshiKingaku.setVisible(true);
        }else{
            lblB14.setText("残高");
            lblB14.setHorizontalAlignment(SwingConstants.CENTER);
            lblB14.setBounds(new Rectangle(880, 3, 115, 58));
            lblB14.setBorder(border1);
            lblB14.setOpaque(true);
            lblB14.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lblB14.setForeground(Color.white);
            lblB14.setFont(CAcConstant.FONT_BODYLITERAL);

            lblKurikoshiKingaku.setVisible(false);
            txtKurikoshiKingaku.setVisible(false);
        }

        //フィールドグループ
    	pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024,
									    595 + extendstoH768));
    	pnlFG.setLayout(null);
    	pnlFG.setOpaque(false);

        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(0, 38, 800 + extendstoW1024, 80));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        pnlHdGatsudosFGSub.setBounds(new Rectangle(26, 7, 600, 20));
        pnlHdGatsudosFGSub.setLayout(null);
        pnlHdGatsudosFGSub.setOpaque(false);

        for(int i=0; i < btnGatsudos.length; ++i) {
            btnGatsudos[i] = new CAcButton();
            btnGatsudos[i].setFont(CAcConstant.FONT_BODYLITERAL);
            //13個目以降のボタンは間を空けて配置する
            int gapX = i >= 12 ? 14 : 0;
            // Worked example: i = 11 gives x 352, ending at 384, and i = 12 gives 32 × 12 + 14 =
            // 398, so a 14-pixel gap separates the first twelve buttons from the last four. The
            // last button (i = 15) ends at 494 + 32 = 526, inside the 600-wide pnlHdGatsudosFGSub.
            btnGatsudos[i].setBounds(new Rectangle(0+32*i+gapX, 0, 32, 20));
            btnGatsudos[i].setBorder(BorderFactory.createRaisedBevelBorder());
            btnGatsudos[i].setMargin(new Insets(2, 22, 2, 2));
            btnGatsudos[i].setBackground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN);
            btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            btnGatsudos[i].setToolTipText("日付範囲にこの月度をセットします");
        }

        //明細見出行
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        // pnlBdMeisho runs from y 125 to 125 + 63 = 188, exactly where pnlBdFGSub starts, and
        // pnlHdFGSub above it ends at 38 + 80 = 118. Moving one of these panels vertically means
        // moving its neighbours.
        pnlBdMeisho.setBounds(new Rectangle(0, 125, 795 + extendstoW1024, 63));
        pnlBdMeisho.setLayout(null);

        //明細部
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
        // With no extra height the body panel is 299 - 5 = 294 pixels tall and ends at 188 + 294 =
        // 482, inside the 595-high pnlFG.
        pnlBdFGSub.setBounds(new Rectangle(0, 188, 800 + extendstoW1024, 299 + extendstoH768 - 5));
        pnlBdFGSub.setLayout(null);

        //フィールド
        //---------
        //ヘッダ部分
        txtSttdendt.setBounds(new Rectangle(26, 51, 69, 20));
        txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        // The date-range fields and "～" share the 157-wide span of lblH4: txtSttdendt runs from 26
        // to 95, "～" sits at 99, and txtEnddendt runs from 114 to 183, where the 科目 column begins.
        txtEnddendt.setBounds(new Rectangle(114, 51, 69, 20));
        txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);
        // Each header field takes the x and width of the label above it, and the columns join end
        // to end: 183 + 120 = 303, 303 + 120 = 423, 423 + 102 = 525 and 525 + 152 = 677.
        txtHeaderKamoku.setBounds(new Rectangle(183, 51, 120, 20));
        txtHeaderKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHeaderKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderHKamoku.setBounds(new Rectangle(303, 51, 120, 20));
        txtHeaderHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderHKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderBumon.setBounds(new Rectangle(423, 51, 102, 20));
        txtHeaderBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderBumon.setFont(CAcConstant.FONT_CHAR);
        txtHeaderBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtHeaderTorihiki.setBounds(new Rectangle(525, 51, 152, 20));
        txtHeaderTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtHeaderTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        btnHyoji.setText("表示");
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHyoji.setBounds(new Rectangle(747, 29, 45, 41));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 22, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        lblDetail.setOpaque(false);
        lblDetail.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDetail.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

        tgbKensaku.setText("詳細");
        // Without 取引先残管理 the 詳細 button sits at x 527, inside the span of lblH7 and
        // txtHeaderTorihiki (525 to 677). With it, the button moves to 679, just past that span,
        // and lblDetail moves up to y 9 and is centred.
        if(isTorihikiZankanri) {
            tgbKensaku.setBounds(new Rectangle(679, 29, 45, 41));
            lblDetail.setBounds(new Rectangle(578, 9, 240, 20));
            lblDetail.setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            tgbKensaku.setBounds(new Rectangle(527, 29, 45, 41));
            lblDetail.setBounds(new Rectangle(574, 50, 240, 20));
            lblDetail.setHorizontalAlignment(SwingConstants.LEFT);
        }
        tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKoushin.setText("修正");
        // The edit buttons join edge to edge: 表示 spans 747 to 792, 修正 792 to 837 and 追加 837 to
        // 882. The 付箋 buttons follow at 903 to 948 and 948 to 993.
        btnKoushin.setBounds(new Rectangle(792, 29, 45, 41));
        btnKoushin.setMargin(new Insets(2, 2, 2, 2));
        btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
        btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
        btnTsuika.setText("追加");
        btnTsuika.setBounds(new Rectangle(837, 29, 45, 41));
        btnTsuika.setMargin(new Insets(2, 2, 2, 2));
        btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
        btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
        btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);

        btnFusenup.setText("付箋▲");
        btnFusenup.setBounds(new Rectangle(903, 29, 45, 41));
        btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
        btnFusenup.setMargin(new Insets(2, 2, 2, 2));
        btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
        btnFusenup.setBackground(CAcConstantChobo.COLOR_FUSENIDO);
        btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
        btnFusenup.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                btnFusenup_actionPerformed(e);
                }
            });
        btnFusendown.setText("付箋▼");
        btnFusendown.setBounds(new Rectangle(948, 29, 45, 41));
        btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
        btnFusendown.setMargin(new Insets(2, 2, 2, 2));
        btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
        btnFusendown.setBackground(CAcConstantChobo.COLOR_FUSENIDO);
        btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
        btnFusendown.addActionListener(new ActionListener()
            {
            public void actionPerformed(ActionEvent e)
                {
                btnFusendown_actionPerformed(e);
                }
            });

        //明細部分
        //--------
        btnFusen.setBounds(new Rectangle(4, 0, 20, 60));
        btnFusen.setBackground(Color.white);
        txtDendt.setBounds(new Rectangle(24, 0, 66, 20));
        txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        btnDenno.setBounds(new Rectangle(24, 20, 66, 20));
        btnDenno.setBackground(Color.white);
        btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        btnDenno.setMargin (new Insets(2, 0, 2, 2));
        btnDenno.setFont(CAcConstant.FONT_NUM);
        // The txtDummy fields are white and not editable. They fill the empty cells of a record's
        // three-row grid under the textless lblBdummy headings.
        txtDummy1.setBounds(new Rectangle(24, 40, 66, 20));
        txtDummy1.setBackground(Color.white);
        txtDummy1.setAcEditable(false);
        txtDummy4.setBounds(new Rectangle(90, 0, 102, 20));
        txtDummy4.setBackground(Color.white);
        txtDummy4.setAcEditable(false);
        txtTekiyo.setBounds(new Rectangle(90, 20, 294, 20));
        txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
        txtTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiHkamoku.setBounds(new Rectangle(192, 0, 102, 20));
        txtJiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtJiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiBumon.setBounds(new Rectangle(294, 0, 90, 20));
        txtJiBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiBumon.setFont(CAcConstant.FONT_CHAR);
        txtJiBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiTorihiki.setBounds(new Rectangle(90, 40, 204, 20));
        txtJiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtJiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        // Same condition as for txtAitTorihiki below. Both 取引先 fields of a record get the same
        // manual code, so change the two together.
        if(IsSonotaManualTaio && isTorihikiZankanri){
            txtJiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtZeikbn.setBounds(new Rectangle(294, 40, 90, 20));
        txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitTekiyo.setBounds(new Rectangle(385, 20, 294, 20));
        txtAitTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtAitTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitKamoku.setBounds(new Rectangle(385, 0, 102, 20));
        txtAitKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitKamoku.setFont(CAcConstant.FONT_CHAR);
        txtAitKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setBounds(new Rectangle(487, 0, 102, 20));
        txtAitHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtAitBumon.setBounds(new Rectangle(589, 0, 90, 20));
        txtAitBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitBumon.setFont(CAcConstant.FONT_CHAR);
        txtAitBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtAitTorihiki.setBounds(new Rectangle(385, 40, 204, 20));
        txtAitTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtAitTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        if(IsSonotaManualTaio && isTorihikiZankanri){
            txtAitTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtAitZeikbn.setBounds(new Rectangle(589, 40, 90, 20));
        txtAitZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtAitZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtAitZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtDummy2.setBounds(new Rectangle(680, 0, 100, 20));
        txtDummy2.setBackground(Color.white);
        txtDummy2.setAcEditable(false);
        txtNyukn.setBounds(new Rectangle(680, 20, 100, 20));
        txtNyukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtNyukn.setFont(CAcConstant.FONT_NUM);
        txtNyukn.setMargin(CAcConstant.MARGIN_NUM);
        txtNyuzeikn.setBounds(new Rectangle(680, 40, 100, 20));
        txtNyuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtNyuzeikn.setFont(CAcConstant.FONT_NUM);
        txtNyuzeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtDummy3.setBounds(new Rectangle(780, 0, 100, 20));
        txtDummy3.setBackground(Color.white);
        txtDummy3.setAcEditable(false);
        txtShukn.setBounds(new Rectangle(780, 20, 100, 20));
        txtShukn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShukn.setFont(CAcConstant.FONT_NUM);
        txtShukn.setMargin(CAcConstant.MARGIN_NUM);
        txtShuzeikn.setBounds(new Rectangle(780, 40, 100, 20));
        txtShuzeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShuzeikn.setFont(CAcConstant.FONT_NUM);
        txtShuzeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtZankn.setBounds(new Rectangle(880, 0, 115, 60));
        txtZankn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZankn.setFont(CAcConstant.FONT_NUM);
        txtZankn.setMargin(CAcConstant.MARGIN_NUM);

        // The bar height 434 equals MaxMeisai times the value passed to setBodyInterval (7 × 62 =
        // 434), so keep the three in step. The bar's right edge, 996 + 18 = 1014, is the widest
        // point of the detail area.
        jScrollBar1.setBounds(new Rectangle(996, 0, 18, 434));
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai-1);

        //ブロック単位の増減量を表示行数と同じ値にする
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener()
            {
            public void adjustmentValueChanged(AdjustmentEvent e)
                {
                onScrollBarChanged(e);
                }
            });

    	//表示面制御
        btnFusen.setAcEditable(false);//付箋
        btnDenno.setAcEditable(false);//伝票番号
        // txtZankn and txtKurikoshiKingaku only display values, so they are made non-editable like
        // the 付箋 and 伝票番号 controls.
        txtZankn.setAcEditable(false);
        txtKurikoshiKingaku.setAcEditable(false);

        //取得データ関係を表示
    	lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
        setTitle(CSjis.AcTrim(ChoboInfo.Title));
        // These replace the default "入金" and "出金" texts set on lblB10 and lblB12 in the heading
        // block. Moving them above those setText calls would let the defaults win.
        lblB10.setText(ChoboInfo.InName);
        lblB12.setText(ChoboInfo.OutName);

        pnlFG.setBodyInterval(62);

        resetProperties();

        addComponents();

        //残高の色
        for(int i = 0; i < MaxMeisai; ++i){
            txtzankn[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        }

        //明細背景色変更用の色をセットしておく
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1,        2, 0);
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY_ODD1,    2, 1);
        pnlFG.setBackColor(btndenno,    Color.white, 2, 1);

        //ファンクションボタンパネル
        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

        setRefArrays();

        //入力項目とタブ順を設定する
        setEntryFrmItems(pnlFG, MaxMeisai, 3,  txtSttdendt, txtdendt);

        //リスナを追加
    	addListeners();

        HasPrintLink = true;

        setFirststate();

        //明細文字サイズの初期値を設定
        setMojiSizeProperties(3, 1);
    }
}
