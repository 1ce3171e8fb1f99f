/*
 * Shows and edits the wage and salary breakdown held in a CBlueInfo, in two sections: a general
 * one with up to five named rows plus a single "other (N persons)" row, and a real-estate one with
 * up to two named rows. The constructor only builds the absolute-positioned layout, and the
 * records are read later: show() runs setFirststate, which fetches the two blocks and their record
 * arrays from BlueInfo and paints them through displine. Each confirmed field edit is written into
 * the matching record, and then the whole screen is repainted from the records and blocks. OK
 * (button, F8 or menu) hands both record arrays back to their blocks and closes. Close (button,
 * F12 or menu) closes only when assureModify() agrees.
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

/**
 * システム名    : 青色申告
 * サブシステム名: 決算
 * コンポーネント名: 給与賃金の内訳フレーム
 **/

public class CBlueKessanKyuryoChingFrm extends CmEntryFrm
{
    private static final long serialVersionUID = 1L;

    // 帳票共通定義項目の取得用---------------->

    private static int
    KETA_KINGAKU = 14;
  //------------------------------------<

    JPanel contentPane;
    /**
     * Top-level field group that holds both detail panels, the section captions and the OK/Close
     * buttons. The constructor calls setup() on it after jbInit, and it is the group handed to
     * setEntryFrmItems and to the mode-sensitivity calls in setFirststate.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Panel for the general section: five named rows, the "other" row, the totals row and the
     * ledger-amount label.
     */
    CFieldGroupSub pnlFGMain = new CFieldGroupSub();  // 明細用フィールドグループ
    /**
     * Panel for the real-estate section: two named rows and a totals row, with no "other" row.
     */
    CFieldGroupSub pnlFGFudosanMain = new CFieldGroupSub();  // 不動産用明細用フィールドグループ

    // --- Compos For 明細用フィールドグループ ---

    JLabel lblCaption = new JLabel();

    JLabel lblName = new JLabel();             // ラベル 氏名
    JLabel lblSonotaName1 = new JLabel();
    JLabel lblSonotaName3 = new JLabel();
    JLabel lblKei = new JLabel();              // ラベル 計
    JLabel lblNobeGesu = new JLabel();         // ラベル 延べ従事月数
    JLabel lblAge = new JLabel();              // ラベル 年齢
    JLabel lblJujiTsuki = new JLabel();        // ラベル 従事月数
    JLabel lblShikyu = new JLabel();           // ラベル 支給額
    JLabel lblKyuryo = new JLabel();           // ラベル 給料賃金
    JLabel lblShoyo = new JLabel();            // ラベル 賞与
    JLabel lblGokei = new JLabel();            // ラベル 合計
    JLabel lblGensen = new JLabel();           // ラベル 所得税及び復興特別所得税の源泉徴収税額

    /**
     * First general-row name field, capped at 20 characters in jbInit; jbInit puts it into slot 0
     * of txtname.
     */
    CAcText txtName = new CAcText(CAcText.IN_JAPANESE);
    /**
     * Age and month fields take 3 digits, while amount fields take KETA_KINGAKU (14) digits.
     */
    CAcKingakuText txtAge = new CAcKingakuText(3); // 年齢
    CAcKingakuText txtJujiTsuki = new CAcKingakuText(3); // 従事月数
    CAcKingakuText txtKyuryo = new CAcKingakuText(KETA_KINGAKU); // 給料賃金
    CAcKingakuText txtShoyo = new CAcKingakuText(KETA_KINGAKU); // 賞与
    /**
     * Row total; jbInit makes it non-editable, so onConfirmShori never writes it back and it only
     * shows the record's m_gokei.
     */
    CAcKingakuText txtGokei = new CAcKingakuText(KETA_KINGAKU); // 計
    CAcKingakuText txtGensen = new CAcKingakuText(KETA_KINGAKU); // 源泉徴収税額
    /**
     * Head count for the "other" row; it is kept as text in the m_shimei of general record index
     * 5, not in a numeric field.
     */
    CAcKingakuText txtSonotaNinzu = new CAcKingakuText(3); // 人数
    CAcKingakuText txtSonotaJujiTsuki = new CAcKingakuText(3); // 従事月数
    CAcKingakuText txtSonotaKyuryo = new CAcKingakuText(KETA_KINGAKU); // 給料賃金
    CAcKingakuText txtSonotaShoyo = new CAcKingakuText(KETA_KINGAKU); // 賞与
    CAcKingakuText txtSonotaGokei = new CAcKingakuText(KETA_KINGAKU); // 計
    CAcKingakuText txtSonotaGensen = new CAcKingakuText(KETA_KINGAKU); // 源泉徴収税額
    CAcKingakuText txtNobeGesu = new CAcKingakuText(3); // 延べ従事月数
    /**
     * Column totals built with the default-width constructor; they are display-only and filled
     * from the block's m_sum fields.
     */
    CAcKingakuText txtKyuryoKei = new CAcKingakuText(); // 給料賃金 計
    CAcKingakuText txtShoyoKei = new CAcKingakuText(); // 賞与 計
    CAcKingakuText txtGokeiKei = new CAcKingakuText(); // 計 計
    CAcKingakuText txtGensenKei = new CAcKingakuText(); // 源泉徴収税額 計

  // 複数行(5行まで)表示用
      private int MaxMeisai = 5;
      /**
       * Row arrays sized by MaxMeisai; Java runs field initializers in textual order, so MaxMeisai
       * must stay declared above them or the arrays would get length 0.
       */
      CAcText[] txtname = new CAcText[MaxMeisai];
      CAcKingakuText[] txtage = new CAcKingakuText[MaxMeisai];
      CAcKingakuText[] txtjujitsuki = new CAcKingakuText[MaxMeisai];
      CAcKingakuText[] txtkyuryo = new CAcKingakuText[MaxMeisai];
      CAcKingakuText[] txtshoyo = new CAcKingakuText[MaxMeisai];
      CAcKingakuText[] txtgokei = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtgensen = new CAcKingakuText[MaxMeisai];

    // ---ここから不動産用Compos ---

    JLabel lblFudosanCaption = new JLabel();

    JLabel lblFudosanName = new JLabel();             // ラベル 氏名
    JLabel lblFudosanKei = new JLabel();              // ラベル 計
    JLabel lblFudosanNobeGesu = new JLabel();         // ラベル 延べ従事月数
    JLabel lblFudosanAge = new JLabel();              // ラベル 年齢
    JLabel lblFudosanJujiTsuki = new JLabel();        // ラベル 従事月数
    JLabel lblFudosanShikyu = new JLabel();           // ラベル 支給額
    JLabel lblFudosanKyuryo = new JLabel();           // ラベル 給料賃金
    JLabel lblFudosanShoyo = new JLabel();            // ラベル 賞与
    JLabel lblFudosanGokei = new JLabel();            // ラベル 合計
    JLabel lblFudosanGensen = new JLabel();           // ラベル 所得税及び復興特別所得税の源泉徴収税額

    /**
     * First real-estate row name field, also capped at 20 characters; it becomes slot 0 of
     * txtfudosanname.
     */
    CAcText txtFudosanName = new CAcText(CAcText.IN_JAPANESE);
    CAcKingakuText txtFudosanAge = new CAcKingakuText(3); // 年齢
    CAcKingakuText txtFudosanJujiTsuki = new CAcKingakuText(3); // 従事月数
    CAcKingakuText txtFudosanKyuryo = new CAcKingakuText(KETA_KINGAKU); // 給料賃金
    CAcKingakuText txtFudosanShoyo = new CAcKingakuText(KETA_KINGAKU); // 賞与
    CAcKingakuText txtFudosanGokei = new CAcKingakuText(KETA_KINGAKU); // 計
    CAcKingakuText txtFudosanGensen = new CAcKingakuText(KETA_KINGAKU); // 源泉徴収税額
    CAcKingakuText txtFudosanNobeGesu = new CAcKingakuText(3); // 延べ従事月数
    CAcKingakuText txtFudosanKyuryoKei = new CAcKingakuText(); // 給料賃金 計
    CAcKingakuText txtFudosanShoyoKei = new CAcKingakuText(); // 賞与 計
    CAcKingakuText txtFudosanGokeiKei = new CAcKingakuText(); // 計 計
    CAcKingakuText txtFudosanGensenKei = new CAcKingakuText(); // 源泉徴収税額 計

  // 複数行(2行まで)表示用
    private int MaxMeisaiFudosan = 2;
    /**
     * Real-estate row arrays sized by MaxMeisaiFudosan (2); the same declaration-order rule
     * applies.
     */
    CAcText[] txtfudosanname = new CAcText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosanage = new CAcKingakuText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosanjujitsuki = new CAcKingakuText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosankyuryo = new CAcKingakuText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosanshoyo = new CAcKingakuText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosangokei = new CAcKingakuText[MaxMeisaiFudosan];
    CAcKingakuText[] txtfudosangensen = new CAcKingakuText[MaxMeisaiFudosan];


    /**
     * Used both as the window title and, through getLabelTitle, as the title label text.
     */
    private static final String TITLE = "給料賃金の内訳";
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
    /**
     * Enabled only while the screen is marked modified (see btnControl), which also gates the F8
     * and menu OK paths.
     */
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    /**
     * Shows the general block's getZaimuKingaku() in parentheses under the totals row;
     * lblFudosanZaimuKingaku does the same for the real-estate block.
     */
    JLabel lblZaimuKingaku = new JLabel();
    JLabel lblFudosanZaimuKingaku = new JLabel();

    //------------ここから追加フィールド----------->

		CBlueInfo BlueInfo = null;
		/**
		 * Stays null until setFirststate loads it from BlueInfo; btnOK_entered writes KyuyoRecs
		 * back into it through putRecs.
		 */
		CBlueInfo.CKyuyoChinginBlock Block = null;
		/**
		 * General records: indexes 0 to 4 feed the named rows and index 5 is the "other" row,
		 * whose m_shimei holds the head count as a digit string.
		 */
		CBlueInfo.CKyuyoBlock.CKyuyoRec[] KyuyoRecs = null;
		CBlueInfo.CKyuyoChinginFudosanBlock FudosanBlock = null;
		/**
		 * Real-estate records; only the first MaxMeisaiFudosan entries are shown or edited.
		 */
		CBlueInfo.CKyuyoBlock.CKyuyoRec[] FudosanKyuyoRecs = null;

    //<-------------ここまで追加フィールド-----------

  //////////////////////////////////////////////////////////////////////////////
  // コンストラクター
  //////////////////////////////////////////////////////////////////////////////


    public CBlueKessanKyuryoChingFrm(CBlueInfo info, CResizer resizer)
    throws CAcInstanceException
    {

        // Turns on window-event delivery to this frame even without registered window listeners.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);   // ウインドウイベント優先？

        // Only stored here; nothing reads it until show() calls setFirststate, so this must be
        // non-null by then.
        BlueInfo = info;   // 満を持して最初に設定！

        try {
          // The layout must exist before the group's setup() and the resize step run over its
          // components.
          jbInit();
          pnlFG.setup();
          resizeFrm(this, resizer);
        }
        catch(CAcException e){ // 例外処理はここで！
            // A CAcException from building or sizing is rethrown as the declared
            // CAcInstanceException, so the caller gets no frame.
            throw new CAcInstanceException(e);
        }
        catch(Exception e) {    //!!! Except for DEBUG !!!//
            // Any other exception is only printed, and the constructor returns normally with
            // whatever part of the layout was built.
            e.printStackTrace();
        }
    } // constructor

    public void jbInit() throws Exception
    {
        contentPane = (JPanel) this.getContentPane();
        // A null layout means every component's setBounds call fixes its pixel position and size
        // directly.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle(TITLE);   // "システム名"

    //  最上位メインパネル pnlFG
        pnlFG.setBounds(new Rectangle(0, 0, 800, 588));  // サイズに注意
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

      // 明細用フィールドグループ pnlFGMain
        pnlFGMain.setOpaque(true);
        pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
        // This panel spans y 64 to 279 inside pnlFG, so the real-estate caption placed at y 280
        // sits just below it.
        pnlFGMain.setBounds(new Rectangle(4, 64, 670, 215));  // 位置とサイズが重要
        pnlFGMain.setLayout(null);
        pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

      // 不動産用明細用フィールドグループ pnlFGFudosanMain
        pnlFGFudosanMain.setOpaque(true);
        pnlFGFudosanMain.setBackground(CAcConstantMst.COLOR_PNL1);
        // Starts at y 304, one pixel below the real-estate caption, which spans y 280 to 303.
        pnlFGFudosanMain.setBounds(new Rectangle(4, 304, 670, 132));  // 位置とサイズが重要
        pnlFGFudosanMain.setLayout(null);
        pnlFGFudosanMain.setBorder(BorderFactory.createEtchedBorder());

      // パネル貼り付け
        contentPane.add(pnlFG, null);  // メインパネルの貼り付け
        // Both detail panels are children of pnlFG, so their components use panel-local
        // coordinates.
        pnlFG.add(pnlFGMain, null);  // 明細用フィールドグループの貼り付け
        pnlFG.add(pnlFGFudosanMain, null);

        pnlFGMain.setLayout(null);
        pnlFGFudosanMain.setLayout(null);

        pnlFG.setBodyInterval(20);

    /** pnlFG以降に記述する　**/

    //  メニュー
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        meiKaishi.setMnemonic('S');
        meiKaishi.setText("OK（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // The File menu "OK" item takes the same path as the OK button and F8.
        meiKaishi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiKaishi_actionPerformed(e);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        // The Close item takes the same path as the Close button and F12, including the
        // assureModify check.
        meiClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });

        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V run the base class line copy, cut and paste helpers;
        // btnControl enables these items.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                ActionEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                ActionEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                ActionEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPaste_actionPerformed(e);
            }
        });


        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        // Help runs the F1 handler with a null event.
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

    // 明細用フィールドグループ pnlFGMain に各コンポーネントを設定
        lblCaption.setText("一般用");
        // The caption is added to pnlFG rather than pnlFGMain; at y 40 with height 23 it ends at
        // 63, just above the panel's top at 64.
        lblCaption.setBounds(new Rectangle(5, 40, 100, 23));  // 位置とサイズ
        lblCaption.setFont(CAcConstant.FONT_BODYLITERAL);
        lblCaption.setHorizontalAlignment(SwingConstants.CENTER);
        lblCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
        lblCaption.setForeground(Color.white);
        lblCaption.setBorder(BorderFactory.createLineBorder(Color.black));
        lblCaption.setOpaque(true);

        lblName.setText("氏　　名");
        // Columns keep one x grid in every row: name 20 (width 135), age 156 (31), months 188
        // (55), salary 244 (91), bonus 336 (91), total 428 (91) and withholding 520 (130), each
        // starting one pixel after the previous column ends.
        lblName.setBounds(new Rectangle(20, 15, 135, 32));  // 位置とサイズ
        lblName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblName.setHorizontalAlignment(SwingConstants.CENTER);
        lblName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblName.setForeground(Color.white);
        lblName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblName.setOpaque(true);

        txtName.setHorizontalAlignment(SwingConstants.LEFT);  // 左詰め
        txtName.setFont(CAcConstant.FONT_CHAR);
        txtName.setBounds(new Rectangle(20, 48, 135, 20));  // 位置とサイズ
        txtName.setMaxLen(20);

        lblAge.setText("年齢");
        lblAge.setBounds(new Rectangle(156, 15, 31, 32));  // 位置とサイズ
        lblAge.setFont(CAcConstant.FONT_BODYLITERAL);
        lblAge.setHorizontalAlignment(SwingConstants.CENTER);
        lblAge.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblAge.setForeground(Color.white);
        lblAge.setBorder(BorderFactory.createLineBorder(Color.black));
        lblAge.setOpaque(true);

        txtAge.setHorizontalAlignment(SwingConstants.CENTER);
        txtAge.setFont(CAcConstant.FONT_NUM);
        txtAge.setBounds(new Rectangle(156, 48, 31, 20));  // 位置とサイズ

        lblJujiTsuki.setText("従事月数");
        lblJujiTsuki.setBounds(new Rectangle(188, 15, 55, 32));  // 位置とサイズ
        lblJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        lblJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblJujiTsuki.setForeground(Color.white);
        lblJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblJujiTsuki.setOpaque(true);

        txtJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        txtJujiTsuki.setFont(CAcConstant.FONT_NUM);
        txtJujiTsuki.setBounds(new Rectangle(188, 48, 55, 20));  // 位置とサイズ

        lblShikyu.setText("支　給　額");
        // The header spans the three amount columns: 244 plus a width of 275 ends at 519, the
        // right edge of the total column (428 + 91).
        lblShikyu.setBounds(new Rectangle(244, 15, 275, 15));  // 位置とサイズ
        lblShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShikyu.setHorizontalAlignment(SwingConstants.CENTER);
        lblShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShikyu.setForeground(Color.white);
        lblShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShikyu.setOpaque(true);

        lblKyuryo.setText("給料賃金");
        lblKyuryo.setBounds(new Rectangle(244, 31, 91, 16));  // 位置とサイズ
        lblKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKyuryo.setForeground(Color.white);
        lblKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKyuryo.setOpaque(true);

        txtKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKyuryo.setFont(CAcConstant.FONT_NUM);
        txtKyuryo.setBounds(new Rectangle(244, 48, 91, 20));  // 位置とサイズ

        lblShoyo.setText("賞与");
        lblShoyo.setBounds(new Rectangle(336, 31, 91, 16));  // 位置とサイズ
        lblShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoyo.setForeground(Color.white);
        lblShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoyo.setOpaque(true);

        txtShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShoyo.setFont(CAcConstant.FONT_NUM);
        txtShoyo.setBounds(new Rectangle(336, 48, 91, 20));  // 位置とサイズ

        lblGokei.setText("合計");
        lblGokei.setBounds(new Rectangle(428, 31, 91, 16));  // 位置とサイズ
        lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGokei.setForeground(Color.white);
        lblGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGokei.setOpaque(true);

        txtGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGokei.setFont(CAcConstant.FONT_NUM);
        txtGokei.setBounds(new Rectangle(428, 48, 91, 20));  // 位置とサイズ

        // HTML markup lets the long withholding-tax header wrap onto two centered lines inside its
        // 32-pixel-high label.
        lblGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収税額</center></html>");
        lblGensen.setBounds(new Rectangle(520, 15, 130, 32));  // 位置とサイズ
        lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
        lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGensen.setForeground(Color.white);
        lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGensen.setOpaque(true);

        txtGensen.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGensen.setFont(CAcConstant.FONT_NUM);
        txtGensen.setBounds(new Rectangle(520, 48, 130, 20));  // 位置とサイズ

//--------------------------------ここから下、フィールドグループ内下部----------------------------------------//

        lblSonotaName1.setText("その他(");
        lblSonotaName1.setOpaque(false);
        lblSonotaName1.setFont(CAcConstant.FONT_CHAR);
        lblSonotaName1.setBounds(new Rectangle(20, 148, 49, 20));
        lblSonotaName1.setHorizontalAlignment(SwingConstants.CENTER);
        lblSonotaName1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtSonotaNinzu.setHorizontalAlignment(SwingConstants.CENTER);
        txtSonotaNinzu.setFont(CAcConstant.FONT_NUM);
        txtSonotaNinzu.setBounds(new Rectangle(70, 148, 25, 20));
        // The count is capped at 3 characters, which matches the 3-digit width given in its
        // constructor.
        txtSonotaNinzu.setMaxLen(3);

        lblSonotaName3.setText("人分)");
        lblSonotaName3.setOpaque(false);
        lblSonotaName3.setFont(CAcConstant.FONT_CHAR);
        lblSonotaName3.setBounds(new Rectangle(96, 148, 37, 20));
        lblSonotaName3.setHorizontalAlignment(SwingConstants.CENTER);
        lblSonotaName3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        // The "other" row has no age field, so its inputs begin at the months column (x 188) and
        // reuse the same grid as the named rows.
        txtSonotaJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        txtSonotaJujiTsuki.setFont(CAcConstant.FONT_NUM);
        txtSonotaJujiTsuki.setBounds(new Rectangle(188, 148, 55, 20));  // 位置とサイズ

        txtSonotaKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSonotaKyuryo.setFont(CAcConstant.FONT_NUM);
        txtSonotaKyuryo.setBounds(new Rectangle(244, 148, 91, 20));  // 位置とサイズ

        txtSonotaShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSonotaShoyo.setFont(CAcConstant.FONT_NUM);
        txtSonotaShoyo.setBounds(new Rectangle(336, 148, 91, 20));  // 位置とサイズ

        txtSonotaGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSonotaGokei.setFont(CAcConstant.FONT_NUM);
        txtSonotaGokei.setBounds(new Rectangle(428, 148, 91, 20));  // 位置とサイズ

        txtSonotaGensen.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSonotaGensen.setFont(CAcConstant.FONT_NUM);
        txtSonotaGensen.setBounds(new Rectangle(520, 148, 130, 20));  // 位置とサイズ

        // Totals row at y 170; the "計" and "延べ従事月数" labels fill the name and age columns.
        lblKei.setText("計");
        lblKei.setOpaque(false);
        lblKei.setFont(CAcConstant.FONT_CHAR);
        lblKei.setBounds(new Rectangle(20, 170, 86, 20));
        lblKei.setHorizontalAlignment(SwingConstants.CENTER);
        lblKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblNobeGesu.setText("延べ従事月数");
        lblNobeGesu.setOpaque(false);
        lblNobeGesu.setFont(CAcConstant.FONT_CHAR);
        lblNobeGesu.setBounds(new Rectangle(107, 170, 79, 20));
        lblNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        lblNobeGesu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        txtNobeGesu.setFont(CAcConstant.FONT_NUM);
        txtNobeGesu.setBounds(new Rectangle(188, 170, 55, 20));  // 位置とサイズ

        txtKyuryoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKyuryoKei.setFont(CAcConstant.FONT_NUM);
        txtKyuryoKei.setBounds(new Rectangle(244, 170, 91, 20));  // 位置とサイズ

        txtShoyoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShoyoKei.setFont(CAcConstant.FONT_NUM);
        txtShoyoKei.setBounds(new Rectangle(336, 170, 91, 20));  // 位置とサイズ

        txtGokeiKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGokeiKei.setFont(CAcConstant.FONT_NUM);
        txtGokeiKei.setBounds(new Rectangle(428, 170, 91, 20));  // 位置とサイズ

        txtGensenKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGensenKei.setFont(CAcConstant.FONT_NUM);
        txtGensenKei.setBounds(new Rectangle(520, 170, 130, 20));  // 位置とサイズ

        // The text "(0)" is only a placeholder; displine replaces it. It is placed at x 429, y
        // 189, under the total column's sum.
        lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        lblZaimuKingaku.setText("(0)");
        lblZaimuKingaku.setBounds(new Rectangle(429, 189, 90, 20));
        lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingaku.setOpaque(false);

    // 不動産用明細用フィールドグループ pnlFGFudosanMain に各コンポーネントを設定
        lblFudosanCaption.setText("不動産用");
        // The real-estate caption is again a child of pnlFG, placed between the two detail panels.
        lblFudosanCaption.setBounds(new Rectangle(5, 280, 100, 23));  // 位置とサイズ
        lblFudosanCaption.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanCaption.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
        lblFudosanCaption.setForeground(Color.white);
        lblFudosanCaption.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanCaption.setOpaque(true);

        lblFudosanName.setText("氏　　名");
        lblFudosanName.setBounds(new Rectangle(20, 15, 135, 32));  // 位置とサイズ
        lblFudosanName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanName.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanName.setForeground(Color.white);
        lblFudosanName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanName.setOpaque(true);

        txtFudosanName.setHorizontalAlignment(SwingConstants.LEFT);  // 左詰め
        txtFudosanName.setFont(CAcConstant.FONT_CHAR);
        txtFudosanName.setBounds(new Rectangle(20, 48, 135, 20));  // 位置とサイズ
        txtFudosanName.setMaxLen(20);

        lblFudosanAge.setText("年齢");
        lblFudosanAge.setBounds(new Rectangle(156, 15, 31, 32));  // 位置とサイズ
        lblFudosanAge.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanAge.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanAge.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanAge.setForeground(Color.white);
        lblFudosanAge.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanAge.setOpaque(true);

        txtFudosanAge.setHorizontalAlignment(SwingConstants.CENTER);
        txtFudosanAge.setFont(CAcConstant.FONT_NUM);
        txtFudosanAge.setBounds(new Rectangle(156, 48, 31, 20));  // 位置とサイズ

        lblFudosanJujiTsuki.setText("従事月数");
        lblFudosanJujiTsuki.setBounds(new Rectangle(188, 15, 55, 32));  // 位置とサイズ
        lblFudosanJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanJujiTsuki.setForeground(Color.white);
        lblFudosanJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanJujiTsuki.setOpaque(true);

        txtFudosanJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        txtFudosanJujiTsuki.setFont(CAcConstant.FONT_NUM);
        txtFudosanJujiTsuki.setBounds(new Rectangle(188, 48, 55, 20));  // 位置とサイズ

        lblFudosanShikyu.setText("支　給　額");
        lblFudosanShikyu.setBounds(new Rectangle(244, 15, 275, 15));  // 位置とサイズ
        lblFudosanShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanShikyu.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanShikyu.setForeground(Color.white);
        lblFudosanShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanShikyu.setOpaque(true);

        lblFudosanKyuryo.setText("給料賃金");
        lblFudosanKyuryo.setBounds(new Rectangle(244, 31, 91, 16));  // 位置とサイズ
        lblFudosanKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanKyuryo.setForeground(Color.white);
        lblFudosanKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanKyuryo.setOpaque(true);

        txtFudosanKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanKyuryo.setFont(CAcConstant.FONT_NUM);
        txtFudosanKyuryo.setBounds(new Rectangle(244, 48, 91, 20));  // 位置とサイズ

        lblFudosanShoyo.setText("賞与");
        lblFudosanShoyo.setBounds(new Rectangle(336, 31, 91, 16));  // 位置とサイズ
        lblFudosanShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanShoyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanShoyo.setForeground(Color.white);
        lblFudosanShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanShoyo.setOpaque(true);

        txtFudosanShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanShoyo.setFont(CAcConstant.FONT_NUM);
        txtFudosanShoyo.setBounds(new Rectangle(336, 48, 91, 20));  // 位置とサイズ

        lblFudosanGokei.setText("合計");
        lblFudosanGokei.setBounds(new Rectangle(428, 31, 91, 16));  // 位置とサイズ
        lblFudosanGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanGokei.setForeground(Color.white);
        lblFudosanGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanGokei.setOpaque(true);

        txtFudosanGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanGokei.setFont(CAcConstant.FONT_NUM);
        txtFudosanGokei.setBounds(new Rectangle(428, 48, 91, 20));  // 位置とサイズ

        lblFudosanGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収税額</center></html>");
        lblFudosanGensen.setBounds(new Rectangle(520, 15, 130, 32));  // 位置とサイズ
        lblFudosanGensen.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFudosanGensen.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFudosanGensen.setForeground(Color.white);
        lblFudosanGensen.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFudosanGensen.setOpaque(true);

        txtFudosanGensen.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanGensen.setFont(CAcConstant.FONT_NUM);
        txtFudosanGensen.setBounds(new Rectangle(520, 48, 130, 20));  // 位置とサイズ

        lblFudosanKei.setText("計");
        lblFudosanKei.setOpaque(false);
        lblFudosanKei.setFont(CAcConstant.FONT_CHAR);
        // The real-estate totals row sits at y 90, directly below the two detail rows, because
        // this section has no "other" row.
        lblFudosanKei.setBounds(new Rectangle(20, 90, 86, 20));
        lblFudosanKei.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblFudosanNobeGesu.setText("延べ従事月数");
        lblFudosanNobeGesu.setOpaque(false);
        lblFudosanNobeGesu.setFont(CAcConstant.FONT_CHAR);
        lblFudosanNobeGesu.setBounds(new Rectangle(107, 90, 79, 20));
        lblFudosanNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        lblFudosanNobeGesu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtFudosanNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        txtFudosanNobeGesu.setFont(CAcConstant.FONT_NUM);
        txtFudosanNobeGesu.setBounds(new Rectangle(188, 90, 55, 20));  // 位置とサイズ

        txtFudosanKyuryoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanKyuryoKei.setFont(CAcConstant.FONT_NUM);
        txtFudosanKyuryoKei.setBounds(new Rectangle(244, 90, 91, 20));  // 位置とサイズ

        txtFudosanShoyoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanShoyoKei.setFont(CAcConstant.FONT_NUM);
        txtFudosanShoyoKei.setBounds(new Rectangle(336, 90, 91, 20));  // 位置とサイズ

        txtFudosanGokeiKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanGokeiKei.setFont(CAcConstant.FONT_NUM);
        txtFudosanGokeiKei.setBounds(new Rectangle(428, 90, 91, 20));  // 位置とサイズ

        txtFudosanGensenKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtFudosanGensenKei.setFont(CAcConstant.FONT_NUM);
        txtFudosanGensenKei.setBounds(new Rectangle(520, 90, 130, 20));  // 位置とサイズ

        lblFudosanZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblFudosanZaimuKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFudosanZaimuKingaku.setText("(0)");
        lblFudosanZaimuKingaku.setBounds(new Rectangle(429, 109, 90, 20));
        lblFudosanZaimuKingaku.setFont(CAcConstant.FONT_NUM);
        lblFudosanZaimuKingaku.setOpaque(false);


//----------------------------------------------------------------------------------------------------//

    // OK・閉じるボタン
        btnOK.setText("OK (F8)");
        // OK and Close sit side by side at y 446 on pnlFG, below the real-estate panel, which ends
        // at y 436.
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


      // 入力の必要無い項目をtabstopにしない
          txtGokei.setAcEditable(false);
          // The "other" row total is read-only like the named-row totals, so onConfirmShori has no
          // branch for it.
          txtSonotaGokei.setAcEditable(false);
          txtNobeGesu.setAcEditable(false);
          txtKyuryoKei.setAcEditable(false);
          txtShoyoKei.setAcEditable(false);
          txtGokeiKei.setAcEditable(false);
          txtGensenKei.setAcEditable(false);
          txtGokei.setForeground(CAcConstant.COLOR_RMODECHAR);    // 個別に呼び出す
          txtSonotaGokei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtNobeGesu.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtKyuryoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtShoyoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtGokeiKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtGensenKei.setForeground(CAcConstant.COLOR_RMODECHAR);

    // 明細項目の複数作成
          txtname[0] = txtName;
          txtage[0] = txtAge;
          txtjujitsuki[0] = txtJujiTsuki;
          txtkyuryo[0] = txtKyuryo;
          txtshoyo[0] = txtShoyo;
          txtgokei[0] = txtGokei;
          txtgensen[0] = txtGensen;

      // 不動産用：入力の必要無い項目をtabstopにしない
          txtFudosanGokei.setAcEditable(false);
          txtFudosanNobeGesu.setAcEditable(false);
          txtFudosanKyuryoKei.setAcEditable(false);
          txtFudosanShoyoKei.setAcEditable(false);
          txtFudosanGokeiKei.setAcEditable(false);
          txtFudosanGensenKei.setAcEditable(false);
          txtFudosanGokei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtFudosanNobeGesu.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtFudosanKyuryoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtFudosanShoyoKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtFudosanGokeiKei.setForeground(CAcConstant.COLOR_RMODECHAR);
          txtFudosanGensenKei.setForeground(CAcConstant.COLOR_RMODECHAR);

    // 不動産用明細項目の複数作成
          txtfudosanname[0] = txtFudosanName;
          txtfudosanage[0] = txtFudosanAge;
          txtfudosanjujitsuki[0] = txtFudosanJujiTsuki;
          txtfudosankyuryo[0] = txtFudosanKyuryo;
          txtfudosanshoyo[0] = txtFudosanShoyo;
          txtfudosangokei[0] = txtFudosanGokei;
          txtfudosangensen[0] = txtFudosanGensen;

  /**-------【コンポーネント配置】------------------------**/

    pnlFG.add(lblCaption, null);

   // 明細項目の配置
    pnlFGMain.add(lblName, null);   // 氏名ラベル
    pnlFGMain.add(lblAge, null);
    pnlFGMain.add(lblJujiTsuki, null);
    pnlFGMain.add(lblShikyu, null);     // 支給額（枠）
    pnlFGMain.add(lblKyuryo, null);
    pnlFGMain.add(lblShoyo, null);
    pnlFGMain.add(lblGokei, null);
    pnlFGMain.add(lblGensen, null);
  // 複数
      pnlFGMain.add(txtname, null);       // 氏名（全角20）
      pnlFGMain.add(txtage, null);        // 年齢
      pnlFGMain.add(txtjujitsuki, null);     // 従事月数
      pnlFGMain.add(txtkyuryo, null);     // 給料賃金
      pnlFGMain.add(txtshoyo, null);     // 賞与
      pnlFGMain.add(txtgokei, null);     // 計
      pnlFGMain.add(txtgensen, null);     // 源泉徴収税額

      // Single fields added one at a time, such as the "other" row inputs; their confirm events
      // arrive with a negative index and are matched by field identity.
      pnlFGMain.add(lblSonotaName1, null);     // その他(
      pnlFGMain.add(txtSonotaNinzu, null);     // 人数
      pnlFGMain.add(lblSonotaName3, null);     // 人分)
      pnlFGMain.add(txtSonotaJujiTsuki, null);
      pnlFGMain.add(txtSonotaKyuryo, null);
      pnlFGMain.add(txtSonotaShoyo, null);
      pnlFGMain.add(txtSonotaGokei, null);
      pnlFGMain.add(txtSonotaGensen, null);
      pnlFGMain.add(lblKei, null);     // 計ラベル
      pnlFGMain.add(lblNobeGesu, null);     // 延べ従事月数ラベル
      pnlFGMain.add(txtNobeGesu, null);
      pnlFGMain.add(txtKyuryoKei, null);
      pnlFGMain.add(txtShoyoKei, null);
      pnlFGMain.add(txtGokeiKei, null);
      pnlFGMain.add(txtGensenKei, null);
      pnlFGMain.add(lblZaimuKingaku, null);

  // 不動産

  pnlFG.add(lblFudosanCaption, null);

   // 明細項目の配置
    pnlFGFudosanMain.add(lblFudosanName, null);   // 氏名ラベル
    pnlFGFudosanMain.add(lblFudosanAge, null);
    pnlFGFudosanMain.add(lblFudosanJujiTsuki, null);
    pnlFGFudosanMain.add(lblFudosanShikyu, null);     // 支給額（枠）
    pnlFGFudosanMain.add(lblFudosanKyuryo, null);
    pnlFGFudosanMain.add(lblFudosanShoyo, null);
    pnlFGFudosanMain.add(lblFudosanGokei, null);
    pnlFGFudosanMain.add(lblFudosanGensen, null);
  // 複数
      pnlFGFudosanMain.add(txtfudosanname, null);       // 氏名（全角20）
      pnlFGFudosanMain.add(txtfudosanage, null);        // 年齢
      pnlFGFudosanMain.add(txtfudosanjujitsuki, null);     // 従事月数
      pnlFGFudosanMain.add(txtfudosankyuryo, null);     // 給料賃金
      pnlFGFudosanMain.add(txtfudosanshoyo, null);     // 賞与
      pnlFGFudosanMain.add(txtfudosangokei, null);     // 計
      pnlFGFudosanMain.add(txtfudosangensen, null);     // 源泉徴収税額

      pnlFGFudosanMain.add(lblFudosanKei, null);     // 計ラベル
      pnlFGFudosanMain.add(lblFudosanNobeGesu, null);     // 延べ従事月数ラベル
      pnlFGFudosanMain.add(txtFudosanNobeGesu, null);
      pnlFGFudosanMain.add(txtFudosanKyuryoKei, null);
      pnlFGFudosanMain.add(txtFudosanShoyoKei, null);
      pnlFGFudosanMain.add(txtFudosanGokeiKei, null);
      pnlFGFudosanMain.add(txtFudosanGensenKei, null);
      pnlFGFudosanMain.add(lblFudosanZaimuKingaku, null);   // 金額

  // OK　Cancel
    pnlFG.add(btnOK, null);     // OK
    pnlFG.add(btnCancel, null);

    // The File and Edit menus are attached to the menu bar; the OK item also mirrors btnOK's
    // enabled state.
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiKaishi);
    menFile.add(meiClose);

    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);

    // setMaxKetasu runs before setEntryFrmItems, which gets pnlFG and the general row count of 5.
    setMaxKetasu();
    setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);
    // Listeners are attached last, after all components exist and have been added.
    addListeners(); // 追加！
  }

  /////////////////////////////////////////////////////////////////////////

  protected void setTitleLabels()      // タイトル設定
  {
      // The frame title text goes through getLabelTitle before the base class sets the rest of the
      // title labels; setMstFrame then sets the initial focus.
      lblTitle.setText(getLabelTitle(TITLE));
      super.setTitleLabels();
    setMstFrame();  // 初期フォーカスの設定
  }

  /////////////////////////////////////////////////////////////////////////

  private void setFirststate()
  {
  //入力／訂正モードの設定
    pnlFG.setModeSensitive(true);
    // The row-total arrays of both sections are taken out of mode sensitivity, and the loops below
    // recolor each slot in read-only color.
    pnlFG.setModeSensitive(txtgokei, false);  //各行ごとの合計
    pnlFG.setModeSensitive(txtfudosangokei, false);  //各行ごとの合計
    // Loops over every row slot, so each slot of txtgokei and txtfudosangokei must hold a field by
    // the time show() runs.
    for(int i = 0; i < MaxMeisai; i++){
       txtgokei[i].setForeground(CAcConstant.COLOR_RMODECHAR);      // 個別に呼び出す
    }
    for(int i = 0; i < MaxMeisaiFudosan; i++){
       txtfudosangokei[i].setForeground(CAcConstant.COLOR_RMODECHAR);      // 個別に呼び出す
    }

    // The screen starts unmodified, so the btnControl call at the end leaves OK and its menu item
    // disabled until an edit arrives.
    setModified(false);
    IsHyoji = true;


    // Records are fetched here rather than in the constructor, so each show() re-reads them from
    // BlueInfo; this throws if BlueInfo or either block is null.
    Block = BlueInfo.getKyuyo();
    KyuyoRecs = Block.getRecs();
    FudosanBlock = BlueInfo.getKyuyoFudosan();
    FudosanKyuyoRecs = FudosanBlock.getRecs();

    // Paints both sections before btnControl sets the button states.
    dispContents(0);

    btnControl();
  }


  protected void setFunctionButton()
  {
    // ファンクションボタンの設定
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

  /////////////////////////////////////////////////////////////////////////
  // override
  /////////////////////////////////////////////////////////////////////////

  /////////////////////////////////////////////////////////////////////////
  // 処理 : 入力対象とするフィールドを設定する(オーバーロード)
  // 戻値 : なし
  /////////////////////////////////////////////////////////////////////////
    protected void setFieldToPaint()
    {
        // After the base setup the start and end components are cleared and MinIndex is reset to 0
        // on pnlFG.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

  /////////////////////////////////////////////////////////////////////////
  // show
  /////////////////////////////////////////////////////////////////////////

    public void show()
    {
        // The frame is shown first and then loaded, so data binding happens on every show, not at
        // construction.
        super.show();
        setFirststate();
    }

  /////////////////////////////////////////////////////////////////////////

    private boolean finalCheck()
    {
        // Always passes, so btnOK_entered goes straight on to write the records back.
        return true;
    }

   protected void btnControl()
   {
      // OK is enabled only when the screen is modified; the menu OK item copies that state so both
      // paths agree.
      btnOK.setEnabled(isModified());
      meiKaishi.setEnabled(btnOK.isEnabled());
      meiCopy.setEnabled(isCopyEnabled());
      meiTrim.setEnabled(isCutEnabled()); // OK
      meiPaste.setEnabled(isPasteEnabled());

      // While Shift is held, F2 to F4 mirror the copy, cut and paste menu states before the
      // back-side function keys are shown.
      if(IsShiftPressed)
      {
        btnF2.setEnabled(meiCopy.isEnabled());
        btnF3.setEnabled(meiTrim.isEnabled());
        btnF4.setEnabled(meiPaste.isEnabled());
        setBackSideFunctionVisible();
      }
   }

/////////////////////////////////////////////////////////////////////////////

    protected void dispContents(int topIndex)
    {
      // topIndex is ignored and the full screen is repainted each time.
      displine();
    }

    private void displine()
    {
      // Next general display row; it differs from the record index i because record 5 goes to the
      // separate "other" row.
      int nMeisai = 0;
      for(int i = 0; i < KyuyoRecs.length; i++){
        switch(i){
          // Record 5 is the "other" row: a non-empty m_shimei is parsed as the head count (for
          // example "3" shows 3), and null or empty shows 0. A non-digit string would make
          // Long.parseLong throw.
          case 5:   // 6件目は「その他」行（氏名欄に人数を保持）
          if(KyuyoRecs[i].m_shimei != null && KyuyoRecs[i].m_shimei.length() > 0 ){
          txtSonotaNinzu.setLong(Long.parseLong(KyuyoRecs[i].m_shimei));
          }else{
          txtSonotaNinzu.setLong(0);
          }

          txtSonotaJujiTsuki.setLong(KyuyoRecs[i].m_tsukisu);
          txtSonotaKyuryo.setLong(KyuyoRecs[i].m_kyuyo);
          txtSonotaShoyo.setLong(KyuyoRecs[i].m_shoyo);
          txtSonotaGokei.setLong(KyuyoRecs[i].m_gokei);
          txtSonotaGensen.setLong(KyuyoRecs[i].m_gensen);
          // Setting i to the last index makes the loop end after this pass. For example, with 8
          // records, records 0 to 4 fill the rows, record 5 fills the "other" row, and records 6
          // and 7 are never shown.
          i = KyuyoRecs.length - 1;
          break;
          default:
          // Named rows are filled in order; records 0 to 4 map to display rows 0 to 4.
          txtname[nMeisai].setText(KyuyoRecs[i].m_shimei);
          txtage[nMeisai].setLong(KyuyoRecs[i].m_nenrei);
          txtjujitsuki[nMeisai].setLong(KyuyoRecs[i].m_tsukisu);
          txtkyuryo[nMeisai].setLong(KyuyoRecs[i].m_kyuyo);
          txtshoyo[nMeisai].setLong(KyuyoRecs[i].m_shoyo);
          txtgokei[nMeisai].setLong(KyuyoRecs[i].m_gokei);
          txtgensen[nMeisai].setLong(KyuyoRecs[i].m_gensen);
          nMeisai++;
          break;
        }
      }
        // Totals come from the block's stored sums, not from adding up the fields, so they show
        // whatever the block holds after the latest setter calls.
        txtNobeGesu.setLong(Block.m_sumTsukisu);
        txtKyuryoKei.setLong(Block.m_sumKyuyo);
        txtShoyoKei.setLong(Block.m_sumShoyo);
        txtGokeiKei.setLong(Block.m_sumGokei);
        txtGensenKei.setLong(Block.m_sumGensen);
        // The ledger amount from the block is formatted by CKingaku and wrapped in parentheses
        // under the total column.
        long ZaimuKingaku = Block.getZaimuKingaku();
        lblZaimuKingaku.setText("(" + CKingaku.format(ZaimuKingaku, true) + ")");

      // Bounded by both the record count and the 2 display rows, so fewer records leave the unused
      // rows unset and extra records are skipped.
      for(int i = 0; i < FudosanKyuyoRecs.length && i < MaxMeisaiFudosan; i++){
        txtfudosanname[i].setText(FudosanKyuyoRecs[i].m_shimei);
        txtfudosanage[i].setLong(FudosanKyuyoRecs[i].m_nenrei);
        txtfudosanjujitsuki[i].setLong(FudosanKyuyoRecs[i].m_tsukisu);
        txtfudosankyuryo[i].setLong(FudosanKyuyoRecs[i].m_kyuyo);
        txtfudosanshoyo[i].setLong(FudosanKyuyoRecs[i].m_shoyo);
        txtfudosangokei[i].setLong(FudosanKyuyoRecs[i].m_gokei);
        txtfudosangensen[i].setLong(FudosanKyuyoRecs[i].m_gensen);
      }
        // Real-estate totals and ledger amount come from FudosanBlock in the same way as for the
        // general block.
        txtFudosanNobeGesu.setLong(FudosanBlock.m_sumTsukisu);
        txtFudosanKyuryoKei.setLong(FudosanBlock.m_sumKyuyo);
        txtFudosanShoyoKei.setLong(FudosanBlock.m_sumShoyo);
        txtFudosanGokeiKei.setLong(FudosanBlock.m_sumGokei);
        txtFudosanGensenKei.setLong(FudosanBlock.m_sumGensen);
        long ZaimuKingaku1 = FudosanBlock.getZaimuKingaku();
        lblFudosanZaimuKingaku.setText("(" + CKingaku.format(ZaimuKingaku1, true) + ")");
    }

  /////////////////////////////////////////////////////////////////////////////

  protected void onChangedShori(SyreLiaEvent e)  // OVerride
  {
    // Any field change marks the screen modified, and btnControl then enables OK and its menu
    // item.
    setModified(true);
    btnControl();
  }

  /////////////////////////////////////////////////////////////////////////////

  protected void onConfirmShori(SyreLiaEvent e)  // OVerride
  {
        // The base handling runs first, then the confirmed value is copied into the matching
        // record.
        super.onConfirmShori(e);

        // A non-negative index means the source is one of the row arrays and e.Index is the row;
        // general and real-estate arrays are told apart by reference.
        if( e.Index >= 0 ){
            if(e.Source == txtname){
              // Each branch writes only the edited field; age and months are cast from long to int
              // for their setters.
              KyuyoRecs[e.Index].setShimei(txtname[e.Index].getText());
            }
            else if(e.Source == txtage){
              KyuyoRecs[e.Index].setNenrei((int)txtage[e.Index].getLong());
            }
            else if(e.Source == txtjujitsuki){
              KyuyoRecs[e.Index].setTsukisu((int)txtjujitsuki[e.Index].getLong());
            }
            else if(e.Source == txtkyuryo){
              KyuyoRecs[e.Index].setKyuyo(txtkyuryo[e.Index].getLong());
            }
            else if(e.Source == txtshoyo){
              KyuyoRecs[e.Index].setShoyo(txtshoyo[e.Index].getLong());
            }
            else if(e.Source == txtgensen){
              KyuyoRecs[e.Index].setGensen(txtgensen[e.Index].getLong());
            }
            else if(e.Source == txtfudosanname){
              FudosanKyuyoRecs[e.Index].setShimei(txtfudosanname[e.Index].getText());
            }
            else if(e.Source == txtfudosanage){
              FudosanKyuyoRecs[e.Index].setNenrei((int)txtfudosanage[e.Index].getLong());
            }
            else if(e.Source == txtfudosanjujitsuki){
              FudosanKyuyoRecs[e.Index].setTsukisu((int)txtfudosanjujitsuki[e.Index].getLong());
            }
            else if(e.Source == txtfudosankyuryo){
              FudosanKyuyoRecs[e.Index].setKyuyo(txtfudosankyuryo[e.Index].getLong());
            }
            else if(e.Source == txtfudosanshoyo){
              FudosanKyuyoRecs[e.Index].setShoyo(txtfudosanshoyo[e.Index].getLong());
            }
            else if(e.Source == txtfudosangensen){
              FudosanKyuyoRecs[e.Index].setGensen(txtfudosangensen[e.Index].getLong());
            }
        }else{
            // A negative index means a single field, and only the "other" row inputs are handled
            // here, all writing into general record 5.
            if(e.Source == txtSonotaNinzu){
              // The head count is stored back as its decimal string, for example 3 becomes "3", so
              // displine can parse it again.
              KyuyoRecs[5].setShimei(String.valueOf(txtSonotaNinzu.getLong()));
            }
            else if(e.Source == txtSonotaJujiTsuki){
              KyuyoRecs[5].setTsukisu((int)txtSonotaJujiTsuki.getLong());
            }
            else if(e.Source == txtSonotaKyuryo){
              KyuyoRecs[5].setKyuyo(txtSonotaKyuryo.getLong());
            }
            else if(e.Source == txtSonotaShoyo){
              KyuyoRecs[5].setShoyo(txtSonotaShoyo.getLong());
            }
            else if(e.Source == txtSonotaGensen){
              KyuyoRecs[5].setGensen(txtSonotaGensen.getLong());
            }
        }

    // Repainting from the records and blocks after every confirm puts any values changed by the
    // setters, such as row totals and sums, on screen.
    dispContents(0);
  }

  /////////////////////////////////////////////////////////////////////////////

  protected JComponent onEnteredShori(SyreLiaEvent e)  // OVerride
  {
      // OK and Close are intercepted here before the base class gets the event and supplies the
      // returned focus target.
      if( e.Source == btnOK) {
          btnOK_entered();
      }
      else if( e.Source == btnCancel) {
          btnCancel_entered();
      }

      return super.onEnteredShori(e);
  }

  private void btnOK_entered()
  {
    // Returns at once when OK is disabled, so F8 or the menu do nothing on an unmodified screen.
    if( !btnOK.isEnabled()){
            return;
    }

    if( !finalCheck()) return;

    // Both record arrays are handed back to their blocks before the frame closes; Close never
    // reaches this step.
    Block.putRecs(KyuyoRecs);
    FudosanBlock.putRecs(FudosanKyuyoRecs);

    dispose();
  }
    private void btnCancel_entered(){
        if(!btnCancel.isEnabled()){
            return;
        }
        // Close stops here whenever assureModify() returns false, leaving the frame open.
        if(!assureModify()) return;

        dispose();
    }

  /////////////////////////////////////////////////////////////////////////////
    public void dispose()
    {
        super.dispose();
    }

    protected void this_keyPressed(KeyEvent e)
    {
        // Base key handling runs first, with both extra arguments 0, and then F12 and F8 go to the
        // Close and OK paths.
        super.this_keyPressed(e, 0, 0);

        if(e.getKeyCode() == KeyEvent.VK_F12){
            btnCancel_entered();
            return;
        }
        if(e.getKeyCode() == KeyEvent.VK_F8){
            btnOK_entered();
            return;
        }
    }

  /////////////////////////////////////////////////////////////////////////////

    private void meiKaishi_actionPerformed(ActionEvent e) // OK
    {
      // Same path as the OK button, including the enabled check.
      btnOK_entered();       // OK
    }

    private void meiClose_actionPerformed(ActionEvent e) // 閉じる
    {
      btnCancel_entered();   // 閉じる
    }

    private void meiHelp_actionPerformed(ActionEvent e)
    {
      btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }

    private void meiCopy_actionPerformed(ActionEvent e)
    {
      // Each Edit menu item calls the base class line helper with true.
      lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e)
    {
      linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e)
    {
      lineCut(true);
    }

    protected long getMyHelpTopic()
    {
      // Returns -1 as this frame's help topic.
      return -1L;
    }

    protected boolean isWidesize()
    {
      // Reports false, so the frame is not treated as wide-size.
      return false;
    }

} // public class

// end of file
