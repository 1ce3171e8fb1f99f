/*
 * Swing entry screen for 青色申告決算書 data. It fetches one CBlueInfo from the server, shows its
 * heading, tax-accountant and special-circumstance records in text fields, and saves them back.
 * The entry fields start locked through pnlFG.changeMode(false). An entered event on btnHyoji runs
 * a GET action, binds the block and record fields, unlocks the panels and enables the eight detail
 * buttons. Each detail button opens a child frame on the same BlueInfo through its own CFrameLink,
 * and motoDenpyoClosed merges BlueInfo's modified flag and redraws the totals. F8 writes the
 * records back into their blocks and sends a SET action, F7 clears, F11 prints and F12 closes.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AlnoVel.IAcComponent;

import AcData.CActBlueActionInfo;
import AcData.CActBlueInfoCom;
import AcData.CBlueInfo;
import AcData.CBlueItems;
import AcData.CSelInfo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IEjbAction;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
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

/*==================================================
 *	クラス : 青申告決算書入力
 *==================================================*/
public class CBlueKessanMainFrm extends CmEntryFrm
{
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	/**
	 * Root field group that holds the five bordered sub-panels. Besides layout, it takes the
	 * setModeSensitive registrations made at the end of jbInit and the changeMode calls that lock
	 * and unlock them. setFieldToPaint also resets its SttCompo, EndCompo and MinIndex.
	 */
	CFieldGroupEntry pnlFG=new CFieldGroupEntry();
	CFieldGroupSub   pnlFGHead=new CFieldGroupSub();
	CFieldGroupSub   pnlFGMain=new CFieldGroupSub();
	CFieldGroupSub   pnlFGZeiri=new CFieldGroupSub();
	CFieldGroupSub   pnlFGTokushu=new CFieldGroupSub();
	CFieldGroupSub   pnlFGBtn=new CFieldGroupSub();
	JLabel lblHiduke = new JLabel();
	/**
	 * Holds the date as typed. onConfirmShori parses it into HyodaiRec.m_hiduke and writes back
	 * the format(2) rendering, and finalCheck tests that parsed value before a save.
	 */
	CAcText    txtHiduke = new CAcText();
	JLabel lblAddr = new JLabel();
	CAcText txtAddr1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtAddr2 = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblAddrJimu = new JLabel();
	CAcText    txtAddrJimu1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText    txtAddrJimu2 = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblGyoshu = new JLabel();
	CAcText    txtGyoshu = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblYagou = new JLabel();
	CAcText    txtYagou = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblNameKana = new JLabel();
	/**
	 * Unlike the other name and address fields, which are CAcText built with IN_JAPANESE, the
	 * furigana field is a CAcFilteringText built with KANA_ONLY.
	 */
	CAcText    txtNameKana = new CAcFilteringText(CAcFilteringText.KANA_ONLY);
	JLabel lblName = new JLabel();
	CAcText    txtName = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblTelJitaku = new JLabel();
	CAcText    txtTelJitaku = new CAcText();
	JLabel lblTelJimu = new JLabel();
	CAcText    txtTelJimu = new CAcText();
	JLabel lblDantai = new JLabel();
	CAcText    txtDantai = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblZeiriAddrJimu = new JLabel();
	CAcText    txtZeiriAddrJimu1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText    txtZeiriAddrJimu2 = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblZeiriName = new JLabel();
	CAcText    txtZeiriName = new CAcText(CAcText.IN_JAPANESE);
	JLabel lblZeiriTel = new JLabel();
	CAcText    txtZeiriTel = new CAcText();
	JLabel lblTokushu = new JLabel();
	/**
	 * Free text for the special-circumstance record. It is stored through CSjis.encodeEscape and
	 * shown through CSjis.decodeEscape. checkTokushujijyo measures it against 70 per line and 7
	 * lines before a save.
	 */
	CAcTextArea araTokushu = new CAcTextArea();
	CAcScrollPane scpTokushu = new CAcScrollPane();
	/**
	 * The display trigger. It is reached through onEnteredShori rather than an ActionListener, is
	 * returned by getFirstCompo, and is disabled after a successful display until clearScreen
	 * enables it again.
	 */
	CAcButton    btnHyoji = new CAcButton();
	JLabel lblNendo = new JLabel();
	JLabel lblIraiZeirishi = new JLabel();
	CAcButton btnKyuyoChingin = new CAcButton();
	CAcButton btnJugyoKyuyo = new CAcButton();
	CAcButton btnKuriire = new CAcButton();
	CAcButton btnKoujo = new CAcButton();
	CAcButton btnShokyaku = new CAcButton();
	CAcButton btnSonota = new CAcButton();
	CAcButton btnFudosanShunyu = new CAcButton();
	CAcButton btnFudosanNyuryoku = new CAcButton();

	/**
	 * Summary labels under the detail buttons, filled by dispZaimuKingaku and blanked when nothing
	 * is displayed. Each label's y is derived from its button's y in jbInit.
	 */
	JLabel lblZaimuKingakuKyuyo = new JLabel();
	JLabel lblZaimuKingakuJugyoKyuyo = new JLabel();
	JLabel lblZaimuKingakuKuriire = new JLabel();
	JLabel lblZaimuKingakuKoujo = new JLabel();
	JLabel lblZaimuKingakuShokyaku = new JLabel();
	JLabel lblZaimuKingakuRishi = new JLabel();
	JLabel lblZaimuKingakuChidai = new JLabel();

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
	 * Used both as the window title in jbInit and, through getLabelTitle, as the text of lblTitle
	 * in setTitleLabels.
	 */
	private static final String TITLE = "青色申告決算書入力";
	/**
	 * Replaced by a fresh action object inside each wait task, for the GET in btnHyoji_entered and
	 * for the SET in btnF8_actionPerformed.
	 */
	private IEjbAction    EjbAction    = null;
	/**
	 * Null until the first successful display. The same object is passed by reference to every
	 * child frame constructor, so whatever the child screens change lives in the object this
	 * screen saves and totals.
	 */
	private CBlueInfo     BlueInfo       = null;
	/**
	 * Blocks taken from BlueInfo in btnHyoji_entered. btnF8_actionPerformed hands the edited
	 * records back to them through putRec.
	 */
	private CBlueInfo.CHyodaiBlock        HyodaiBlock   = null;
	private CBlueInfo.CIraiZeirishiBlock  IraiZeirishiBlock = null;
	private CBlueInfo.CTokushuJijoBlock   TokushuJijoBlock = null;
	/**
	 * Records taken from the blocks at display time. onConfirmShori writes field values into them
	 * as each field is confirmed. They stay null until a display has succeeded, so code that reads
	 * them runs only after btnHyoji_entered has bound them.
	 */
	private CBlueInfo.CHyodaiBlock.CHyodaiRec        HyodaiRec   = null;
	private CBlueInfo.CIraiZeirishiBlock.CIraiZeirishiRec  IraiZeirishiRec = null;
	private CBlueInfo.CTokushuJijoBlock.CTokushuJijoRec   TokushuJijoRec = null;

	/**
	 * Result of the GET action. It is written inside the wait task and read after go() returns for
	 * the unrelated-account warning.
	 */
	CActBlueActionInfo rtnActInfo = null;

	/**
	 * One CFrameLink and child-frame pair per detail button. A link that is still showing stops a
	 * second copy of the same child from opening, and terminateLinks closes every link that has
	 * been created.
	 */
	private CFrameLink              KyuryoChingLink ;
	private CBlueKessanKyuryoChingFrm  KyuryoChingFrm ;
	private CFrameLink              SenjuKyuyoLink ;
	private CBlueKessanSenjuKyuyoFrm   SenjuKyuyoFrm ;
	private CFrameLink              CalcKuriireLink ;
	private CBlueKessanCalcKuriireFrm  CalcKuriireFrm ;
	private CFrameLink              CalcKoujoLink ;
	private CBlueKessanCalcKoujoFrm    CalcKoujoFrm ;
	private CFrameLink              GenkaShokyakuLink ;
	private CBlueKessanGenkaShokyakuFrm  GenkaShokyakuFrm ;
	private CFrameLink              TaUchiwakeLink ;
	private CBlueKessanTaUchiwakeFrm  TaUchiwakeFrm ;
	private CFrameLink              FudosanShunyuLink;
	private CBlueKessanFudosanShunyuFrm FudosanShunyuFrm;
	private CFrameLink              FudosanNyuryokuLink;
	private CBlueKessanFudosanNyuryokuFrm FudosanNyuryokuFrm;

	int Rtn = -1;
	/**
	 * Carries a CAcException out of the anonymous CAcWait task, whose execute body cannot pass it
	 * to the caller. It is set to null before each task and checked once go() returns.
	 */
	CAcException CatchEx;
	/**
	 * Hint under the special-circumstance area. Its text is placed and filled in jbInit.
	 */
	JLabel lblTokushu2 = new JLabel();

	/*==================================================
	 * メソッド : コンストラクタ
	 *==================================================*/
	public CBlueKessanMainFrm()
	  throws CAcInstanceException
	{
		// Window events must be enabled, or the inherited processWindowEvent never sees
		// WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Only a CAcException escapes, wrapped in CAcInstanceException. Any other exception from
		// jbInit or pnlFG.setup is printed, and construction still completes.
		try {
			jbInit();
			// pnlFG.setup and setUseCtrlEnter run only after jbInit has added every component to
			// pnlFG.
			pnlFG.setup();
			pnlFG.setUseCtrlEnter();
		}
		catch(CAcException ex) {
			throw new CAcInstanceException(ex);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/*==================================================
	 * メソッド : 画面コンポーネント初期化
	 *==================================================*/

	public void jbInit()
	  throws Exception
	{
		// The content pane and every panel use null layouts. Nothing is laid out automatically, so
		// each component needs explicit setBounds, and the window is fixed at 1024 by 742 and not
		// resizable so those coordinates stay valid.
		contentPane = (JPanel)this.getContentPane();
		contentPane.setLayout( null );
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle(TITLE);

		// The root panel covers the window's client area. The sub-panels are placed on it top to
		// bottom: head at y 45, main at 80, the two 500-wide panels side by side at 289, and the
		// button panel at 463.
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		pnlFGHead.setOpaque(true);
		pnlFGHead.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHead.setBounds(new Rectangle(4, 45, 1010, 30));
		pnlFGHead.setLayout(null);
		pnlFGHead.setBorder(BorderFactory.createEtchedBorder());


		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setBounds(new Rectangle(4, 80, 1010, 185));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

		pnlFGZeiri.setOpaque(true);
		pnlFGZeiri.setBackground(CAcConstantMst.COLOR_PNL1);
		// pnlFGZeiri and pnlFGTokushu share the same y and height and sit side by side, at x 4 and
		// x 510. Their captions are separate labels placed 20 pixels above them on pnlFG itself.
		pnlFGZeiri.setBounds(new Rectangle(4, 289, 500, 172));
		pnlFGZeiri.setLayout(null);
		pnlFGZeiri.setBorder(BorderFactory.createEtchedBorder());

		pnlFGTokushu.setOpaque(true);
		pnlFGTokushu.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGTokushu.setBounds(new Rectangle(510, 289, 500, 172));
		pnlFGTokushu.setLayout(null);
		pnlFGTokushu.setBorder(BorderFactory.createEtchedBorder());

		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setBounds(new Rectangle(4, 463, 1010, 168));
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

		// The stated limits of this hint line up with what checkTokushujijyo enforces: a
		// CSjis.lengthSJis of at most 70 per line and no more than 7 lines.
		lblTokushu2.setText("（1行全角35文字、7列まで出力します）");
		lblTokushu2.setOpaque(false);
		lblTokushu2.setToolTipText("");
		lblTokushu2.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTokushu2.setFont(CAcConstant.FONT_CHAR);
		lblTokushu2.setBounds(new Rectangle(153, 132, 289, 26));
		lblTokushu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHead, null);
		pnlFG.add(pnlFGMain, null);
		pnlFG.add(pnlFGZeiri, null);
		pnlFG.add(pnlFGTokushu, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFGMain.setLayout(null);

		pnlFG.setBodyInterval(20);

		// メニューバー
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Every menu item forwards to a private handler. The handlers for 実行, 閉じる and ヘルプ then
		// call the F8, F12 and F1 key methods, so the menu and the function keys share one code
		// path.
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
		// Ctrl+C, Ctrl+X and Ctrl+V are bound as accelerators. Whether each item is enabled is
		// refreshed in btnControl from isCopyEnabled, isCutEnabled and isPasteEnabled.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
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
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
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
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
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

		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		// btnHyoji sits at the left of the head panel. lblNendo fills most of the rest of it and
		// gets its year text only from dispContents.
		btnHyoji.setBounds(30, 5, 100, 20);
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblNendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblNendo.setBounds(new Rectangle(215, 3, 553, 23));
		lblNendo.setFont(new java.awt.Font("Monospaced", Font.BOLD, 24));
		lblNendo.setOpaque(false);
		lblNendo.setHorizontalAlignment(SwingConstants.CENTER);
		lblNendo.setHorizontalTextPosition(SwingConstants.CENTER);

		// ラベルの設定
		lblIraiZeirishi.setText("依頼税理士等");
		lblIraiZeirishi.setOpaque(false);
		lblIraiZeirishi.setFont(CAcConstant.FONT_CHAR);
		lblIraiZeirishi.setBounds(new Rectangle(4, 269, 80, 20));
		lblIraiZeirishi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblTokushu.setText("本年中における特殊事情");
		lblTokushu.setOpaque(false);
		lblTokushu.setFont(CAcConstant.FONT_CHAR);
		lblTokushu.setBounds(new Rectangle(510, 269, 300, 20));
		lblTokushu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblHiduke.setText("日　　付");
		lblHiduke.setOpaque(false);
		lblHiduke.setFont(CAcConstant.FONT_CHAR);
		lblHiduke.setBounds(10, 10, 79, 20);
		lblHiduke.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblAddr.setText("住　　所");
		lblAddr.setOpaque(false);
		lblAddr.setFont(CAcConstant.FONT_CHAR);
		lblAddr.setBounds(10, 45, 79, 20);
		lblAddr.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblAddrJimu.setText("事業所所在地");
		lblAddrJimu.setOpaque(false);
		lblAddrJimu.setFont(CAcConstant.FONT_CHAR);
		lblAddrJimu.setBounds(10, 101, 79, 20);
		lblAddrJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblGyoshu.setText("業 種 名");
		lblGyoshu.setOpaque(false);
		lblGyoshu.setFont(CAcConstant.FONT_CHAR);
		lblGyoshu.setBounds(10, 157, 79, 20);
		lblGyoshu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtHiduke.setHorizontalAlignment(SwingConstants.LEFT);
		txtHiduke.setFont(CAcConstant.FONT_NUM);
		txtHiduke.setBounds(90, 10, 67, 20);
		// The maximum lengths passed to setMaxLen differ by field: 10 for the date, 30 for each
		// address line, 20 for the short name fields, 16 for telephone numbers and 40 for the
		// furigana.
		txtHiduke.setMaxLen(10);

		txtAddr1.setHorizontalAlignment(SwingConstants.LEFT);
		txtAddr1.setFont(CAcConstant.FONT_CHAR);
		txtAddr1.setBounds(90, 45, 187, 20);
		txtAddr1.setMaxLen(30);

		txtAddr2.setHorizontalAlignment(SwingConstants.LEFT);
		txtAddr2.setFont(CAcConstant.FONT_CHAR);
		txtAddr2.setBounds(90, 66, 187, 20);
		txtAddr2.setMaxLen(30);

		txtAddrJimu1.setHorizontalAlignment(SwingConstants.LEFT);
		txtAddrJimu1.setFont(CAcConstant.FONT_CHAR);
		txtAddrJimu1.setBounds(90, 101, 187, 20);
		txtAddrJimu1.setMaxLen(30);

		txtAddrJimu2.setHorizontalAlignment(SwingConstants.LEFT);
		txtAddrJimu2.setFont(CAcConstant.FONT_CHAR);
		txtAddrJimu2.setBounds(90, 122, 187, 20);
		txtAddrJimu2.setMaxLen(30);

		txtGyoshu.setHorizontalAlignment(SwingConstants.LEFT);
		txtGyoshu.setFont(CAcConstant.FONT_CHAR);
		txtGyoshu.setBounds(90, 157, 127, 20);
		txtGyoshu.setMaxLen(20);

		lblYagou.setText("屋　号");
		lblYagou.setOpaque(false);
		lblYagou.setFont(CAcConstant.FONT_CHAR);
		lblYagou.setBounds(228, 157, 36, 20);
		lblYagou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtYagou.setHorizontalAlignment(SwingConstants.LEFT);
		txtYagou.setFont(CAcConstant.FONT_CHAR);
		txtYagou.setBounds(new Rectangle(270, 157, 127, 20));
		txtYagou.setMaxLen(20);

		lblNameKana.setText("フリガナ");
		lblNameKana.setOpaque(false);
		lblNameKana.setFont(CAcConstant.FONT_CHAR);
		lblNameKana.setBounds(528, 45, 103, 20);
		lblNameKana.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtNameKana.setHorizontalAlignment(SwingConstants.LEFT);
		txtNameKana.setFont(CAcConstant.FONT_CHAR);
		txtNameKana.setBounds(632, 45, 247, 20);
		txtNameKana.setMaxLen(40);

		lblName.setText("氏　　名");
		lblName.setOpaque(false);
		lblName.setFont(CAcConstant.FONT_CHAR);
		lblName.setBounds(528, 66, 103, 20);
		lblName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtName.setHorizontalAlignment(SwingConstants.LEFT);
		txtName.setFont(CAcConstant.FONT_CHAR);
		txtName.setBounds(632, 66, 127, 20);
		txtName.setMaxLen(20);

		lblTelJitaku.setText("電話番号(自　宅)");
		lblTelJitaku.setOpaque(false);
		lblTelJitaku.setFont(CAcConstant.FONT_CHAR);
		lblTelJitaku.setBounds(528, 101, 103, 20);
		lblTelJitaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtTelJitaku.setHorizontalAlignment(SwingConstants.LEFT);
		txtTelJitaku.setFont(CAcConstant.FONT_NUM);
		txtTelJitaku.setBounds(632, 101, 103, 20);
		txtTelJitaku.setMaxLen(16);

		lblTelJimu.setText("　　　　(事業所)");
		lblTelJimu.setOpaque(false);
		lblTelJimu.setFont(CAcConstant.FONT_CHAR);
		lblTelJimu.setBounds(528, 122, 103, 20);
		lblTelJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtTelJimu.setHorizontalAlignment(SwingConstants.LEFT);
		txtTelJimu.setFont(CAcConstant.FONT_NUM);
		txtTelJimu.setBounds(632, 122, 103, 20);
		txtTelJimu.setMaxLen(16);

		lblDantai.setText("加入団体名");
		lblDantai.setOpaque(false);
		lblDantai.setFont(CAcConstant.FONT_CHAR);
		lblDantai.setBounds(528, 157, 103, 20);
		lblDantai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtDantai.setHorizontalAlignment(SwingConstants.LEFT);
		txtDantai.setFont(CAcConstant.FONT_CHAR);
		txtDantai.setBounds(632, 157, 127, 20);
		txtDantai.setMaxLen(20);

		lblZeiriAddrJimu.setText("事務所所在地");
		lblZeiriAddrJimu.setOpaque(false);
		lblZeiriAddrJimu.setFont(CAcConstant.FONT_CHAR);
		lblZeiriAddrJimu.setBounds(10, 10, 79, 20);
		lblZeiriAddrJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblZeiriName.setText("氏名(名称)");
		lblZeiriName.setOpaque(false);
		lblZeiriName.setFont(CAcConstant.FONT_CHAR);
		lblZeiriName.setBounds(10, 66, 79, 20);
		lblZeiriName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		lblZeiriTel.setText("電話番号");
		lblZeiriTel.setOpaque(false);
		lblZeiriTel.setFont(CAcConstant.FONT_CHAR);
		lblZeiriTel.setBounds(10, 101, 79, 20);
		lblZeiriTel.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		txtZeiriAddrJimu1.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriAddrJimu1.setFont(CAcConstant.FONT_CHAR);
		txtZeiriAddrJimu1.setBounds(90, 10, 187, 20);
		txtZeiriAddrJimu1.setMaxLen(30);

		txtZeiriAddrJimu2.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriAddrJimu2.setFont(CAcConstant.FONT_CHAR);
		txtZeiriAddrJimu2.setBounds(90, 31, 187, 20);
		txtZeiriAddrJimu2.setMaxLen(30);

		txtZeiriName.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriName.setFont(CAcConstant.FONT_CHAR);
		txtZeiriName.setBounds(90, 66, 127, 20);
		txtZeiriName.setMaxLen(20);

		txtZeiriTel.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriTel.setFont(CAcConstant.FONT_NUM);
		txtZeiriTel.setBounds(90, 101, 103, 20);
		txtZeiriTel.setMaxLen(16);

		// The text area is shown through the scroll pane's viewport. The scroll pane, not the
		// area, is what is registered with setModeSensitive.
		scpTokushu.setBounds(new Rectangle(10, 10, 427, 125));
		scpTokushu.getViewport().add(araTokushu, null);

		// ボタンの設定
		btnKyuyoChingin.setFont(CAcConstant.FONT_CHAR);
		btnKyuyoChingin.setOpaque(true);
		btnKyuyoChingin.setMargin(new Insets(2, 0, 2, 0));
		btnKyuyoChingin.setText("給与賃金の内訳");
		btnKyuyoChingin.setBounds(new Rectangle(100,  18, 211, 20));
		btnKyuyoChingin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnKyuyoChingin.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		// Each amount label is placed from its button's y plus 21. For btnKyuyoChingin at y 18
		// with height 20, the label lands at y 39, one pixel below the button.
		lblZaimuKingakuKyuyo.setBounds(new Rectangle(102, btnKyuyoChingin.getY() + 21, 210, 20));
		lblZaimuKingakuKyuyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuKyuyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuKyuyo.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuKyuyo.setOpaque(false);


		btnJugyoKyuyo.setText("専従者給与の内訳");
		btnJugyoKyuyo.setFont(CAcConstant.FONT_CHAR);
		btnJugyoKyuyo.setOpaque(true);
		btnJugyoKyuyo.setMargin(new Insets(2, 0, 2, 0));
		btnJugyoKyuyo.setBounds(100,  65, 211, 20);
		btnJugyoKyuyo.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnJugyoKyuyo.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblZaimuKingakuJugyoKyuyo.setBounds(new Rectangle(102, btnJugyoKyuyo.getY() + 21, 210, 20));
		lblZaimuKingakuJugyoKyuyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuJugyoKyuyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuJugyoKyuyo.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuJugyoKyuyo.setOpaque(false);


		btnKuriire.setText("貸倒引当金繰入額の計算");
		btnKuriire.setFont(CAcConstant.FONT_CHAR);
		btnKuriire.setOpaque(true);
		btnKuriire.setMargin(new Insets(2, 0, 2, 0));
		btnKuriire.setBounds(new Rectangle(380,  18, 211, 20));
		btnKuriire.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnKuriire.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblZaimuKingakuKuriire.setBounds(new Rectangle(381, btnKuriire.getY() + 21, 210, 20));
		lblZaimuKingakuKuriire.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuKuriire.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuKuriire.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuKuriire.setOpaque(false);


		btnKoujo.setText("青色申告特別控除額の計算");
		btnKoujo.setFont(CAcConstant.FONT_CHAR);
		btnKoujo.setOpaque(true);
		btnKoujo.setMargin(new Insets(2, 0, 2, 0));
		btnKoujo.setBounds(380, 65, 211, 20);
		btnKoujo.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnKoujo.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblZaimuKingakuKoujo.setBounds(new Rectangle(382, btnKoujo.getY() + 21, 210, 20));
		lblZaimuKingakuKoujo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuKoujo.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuKoujo.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuKoujo.setOpaque(false);


		btnShokyaku.setText("減価償却費の計算");
		btnShokyaku.setFont(CAcConstant.FONT_CHAR);
		btnShokyaku.setOpaque(true);
		btnShokyaku.setMargin(new Insets(2, 0, 2, 0));
		btnShokyaku.setBounds(new Rectangle(660,  18, 211, 20));
		btnShokyaku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnShokyaku.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblZaimuKingakuShokyaku.setBounds(new Rectangle(660, btnShokyaku.getY() + 21, 210, 20));
		lblZaimuKingakuShokyaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuShokyaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuShokyaku.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuShokyaku.setOpaque(false);


		btnSonota.setText("その他の内訳");
		btnSonota.setFont(CAcConstant.FONT_CHAR);
		btnSonota.setOpaque(true);
		btnSonota.setMargin(new Insets(2, 0, 2, 0));
		btnSonota.setBounds(660, 65, 211, 20);
		btnSonota.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnSonota.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblZaimuKingakuRishi.setBounds(new Rectangle(660, btnSonota.getY() + 21, 210, 20));
		lblZaimuKingakuRishi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuRishi.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuRishi.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuRishi.setOpaque(false);


		// The second label under btnSonota is placed another 25 below the first: btnSonota's y is
		// 65, the Rishi label sits at 65 + 21 = 86, and this one at 86 + 25 = 111.
		lblZaimuKingakuChidai.setBounds(new Rectangle(662, btnSonota.getY() + 21 + 25, 210, 20));
		lblZaimuKingakuChidai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZaimuKingakuChidai.setHorizontalAlignment(SwingConstants.CENTER);
		lblZaimuKingakuChidai.setFont(CAcConstant.FONT_NUM);
		lblZaimuKingakuChidai.setOpaque(false);

		// The two real-estate buttons share the y of 112 and, unlike the buttons above them, get
		// no amount label.
		btnFudosanShunyu.setFont(CAcConstant.FONT_CHAR);
		btnFudosanShunyu.setOpaque(true);
		btnFudosanShunyu.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanShunyu.setText("不動産所得の収入の内訳");
		btnFudosanShunyu.setBounds(new Rectangle(100, 112, 211, 20));
		btnFudosanShunyu.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanShunyu.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnFudosanNyuryoku.setText("不動産所得用入力事項");
		btnFudosanNyuryoku.setFont(CAcConstant.FONT_CHAR);
		btnFudosanNyuryoku.setOpaque(true);
		btnFudosanNyuryoku.setMargin(new Insets(2, 0, 2, 0));
		btnFudosanNyuryoku.setBounds(380, 112, 211, 20);
		btnFudosanNyuryoku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnFudosanNyuryoku.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		pnlFGHead.add(btnHyoji, null);
		pnlFGHead.add(lblNendo, null);

		pnlFGMain.add(lblHiduke, null);
		pnlFGMain.add(txtHiduke, null);
		pnlFGMain.add(lblAddr, null);
		pnlFGMain.add(txtAddr1, null);
		pnlFGMain.add(txtAddr2, null);
		pnlFGMain.add(lblAddrJimu, null);
		pnlFGMain.add(txtAddrJimu1, null);
		pnlFGMain.add(txtAddrJimu2, null);
		pnlFGMain.add(lblGyoshu, null);
		pnlFGMain.add(txtGyoshu, null);
		pnlFGMain.add(lblYagou, null);
		pnlFGMain.add(txtYagou, null);
		pnlFGMain.add(lblNameKana, null);
		pnlFGMain.add(txtNameKana, null);
		pnlFGMain.add(lblName, null);
		pnlFGMain.add(txtName, null);
		pnlFGMain.add(lblTelJitaku, null);
		pnlFGMain.add(txtTelJitaku, null);
		pnlFGMain.add(lblTelJimu, null);
		pnlFGMain.add(txtTelJimu, null);
		pnlFGMain.add(lblDantai, null);
		pnlFGMain.add(txtDantai, null);

		// The captions for the tax-accountant and special-circumstance sections are added to
		// pnlFG, not to their own panels, so they stay outside the etched borders.
		pnlFG.add(lblIraiZeirishi, null);
		pnlFGZeiri.add(lblZeiriAddrJimu, null);
		pnlFGZeiri.add(txtZeiriAddrJimu1, null);
		pnlFGZeiri.add(txtZeiriAddrJimu2, null);
		pnlFGZeiri.add(lblZeiriName, null);
		pnlFGZeiri.add(txtZeiriName, null);
		pnlFGZeiri.add(lblZeiriTel, null);
		pnlFGZeiri.add(txtZeiriTel, null);

		pnlFG.add(lblTokushu, null);
		pnlFGTokushu.add(scpTokushu, null);
		pnlFGTokushu.add(lblTokushu2, null);

		pnlFGBtn.add(btnKyuyoChingin, null);
		pnlFGBtn.add(btnJugyoKyuyo, null);
		pnlFGBtn.add(btnKuriire, null);
		pnlFGBtn.add(btnKoujo, null);
		pnlFGBtn.add(btnShokyaku, null);
		pnlFGBtn.add(btnSonota, null);
		pnlFGBtn.add(btnFudosanShunyu, null);
		pnlFGBtn.add(btnFudosanNyuryoku, null);
		pnlFGBtn.add(lblZaimuKingakuKyuyo, null);
		pnlFGBtn.add(lblZaimuKingakuJugyoKyuyo, null);
		pnlFGBtn.add(lblZaimuKingakuKuriire, null);
		pnlFGBtn.add(lblZaimuKingakuKoujo, null);
		pnlFGBtn.add(lblZaimuKingakuShokyaku, null);
		pnlFGBtn.add(lblZaimuKingakuRishi, null);
		pnlFGBtn.add(lblZaimuKingakuChidai, null);
		// The menu bar is attached to the frame, then filled: ファイル holds 実行 and 閉じる, 編集 holds
		// copy, cut and paste, and ヘルプ holds one item.
		setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		// The inherited entry setup runs after every component has been added to the panels.
		// addListeners is called after setEntryFrmItems has been given pnlFG.
		super.setMaxKetasu();
		super.setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();

		HasPrintLink = true;

		// Only the text fields and scpTokushu are registered as mode sensitive, so the buttons are
		// not affected by the changeMode calls that follow.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtHiduke, true);
		pnlFG.setModeSensitive(txtAddr1, true);
		pnlFG.setModeSensitive(txtAddr2, true);
		pnlFG.setModeSensitive(txtAddrJimu1, true);
		pnlFG.setModeSensitive(txtAddrJimu2, true);
		pnlFG.setModeSensitive(txtGyoshu, true);
		pnlFG.setModeSensitive(txtYagou, true);
		pnlFG.setModeSensitive(txtNameKana, true);
		pnlFG.setModeSensitive(txtName, true);
		pnlFG.setModeSensitive(txtTelJitaku, true);
		pnlFG.setModeSensitive(txtTelJimu, true);
		pnlFG.setModeSensitive(txtDantai, true);
		pnlFG.setModeSensitive(txtZeiriAddrJimu1, true);
		pnlFG.setModeSensitive(txtZeiriAddrJimu2, true);
		pnlFG.setModeSensitive(txtZeiriName, true);
		pnlFG.setModeSensitive(txtZeiriTel, true);
		pnlFG.setModeSensitive(scpTokushu, true);

		// The screen starts in the locked mode with nothing modified. btnHyoji_entered switches to
		// changeMode(true) after a successful fetch, and clearScreen switches back to
		// changeMode(false).
		pnlFG.changeMode(false, null);
		setModified(false);
	}


	/*==================================================
	 * メソッド : コンポーネントに表示内容をセットさせる
	 *==================================================*/
	protected void dispContents(int topIndex)
	{
		// The topIndex argument is not consulted. IsHyoji alone picks between filling the fields
		// from the records and blanking them.
		if (IsHyoji) {
			// A CDateRec for January 1 of m_nendo is built only to format the year for lblNendo,
			// with 分 appended.
			CDateRec nen = new CDateRec(HyodaiRec.m_nendo,1,1);
			lblNendo.setText(nen.format("ＨＨYY年") +"分");
			// When m_hiduke is null, the date field keeps whatever text it already had instead of
			// being cleared.
			if (HyodaiRec.m_hiduke != null) txtHiduke.setText(HyodaiRec.m_hiduke.format(2));
			txtAddr1.setText(HyodaiRec.m_jusho1);
			txtAddr2.setText(HyodaiRec.m_jusho2);
			txtAddrJimu1.setText(HyodaiRec.m_jigyoshoJusho1);
			txtAddrJimu2.setText(HyodaiRec.m_jigyoshoJusho2);
			txtGyoshu.setText(HyodaiRec.m_gyoshu);
			txtYagou.setText(HyodaiRec.m_yago);
			txtNameKana.setText(HyodaiRec.m_shimeiFurigana);
			txtName.setText(HyodaiRec.m_shimei);
			txtTelJitaku.setText(HyodaiRec.m_jitakuTel);
			txtTelJimu.setText(HyodaiRec.m_jimushoTel);
			txtDantai.setText(HyodaiRec.m_kanyuDantai);
			// The tax-accountant fields come from IraiZeirishiRec, which is bound in
			// btnHyoji_entered alongside HyodaiRec.
			txtZeiriAddrJimu1.setText(IraiZeirishiRec.m_jusho1);
			txtZeiriAddrJimu2.setText(IraiZeirishiRec.m_jusho2);
			txtZeiriName.setText(IraiZeirishiRec.m_shimei);
			txtZeiriTel.setText(IraiZeirishiRec.m_tel);
			// decodeEscape reverses the encodeEscape applied when the text was stored. A null
			// m_text leaves the area's current text in place.
			if (TokushuJijoRec.m_text != null) {
				araTokushu.setText(CSjis.decodeEscape(TokushuJijoRec.m_text));
			}

			// Each total adds the main block and its Fudosan counterpart. For example,
			// getZaimuKingaku values of 300000 and 50000 and m_sumGokei values of 280000 and 50000
			// pass sumLocal 350000 and sumKessan 330000, so the label shows 330000 first and
			// 350000 in parentheses.
			dispZaimuKingaku(null, lblZaimuKingakuKyuyo,
					BlueInfo.getKyuyo().getZaimuKingaku() + BlueInfo.getKyuyoFudosan().getZaimuKingaku(),
					BlueInfo.getKyuyo().m_sumGokei + BlueInfo.getKyuyoFudosan().m_sumGokei);
			dispZaimuKingaku(null, lblZaimuKingakuJugyoKyuyo,
					BlueInfo.getSenjusha().getZaimuKingaku() + BlueInfo.getSenjushaFudosan().getZaimuKingaku(),
					BlueInfo.getSenjusha().m_sumGokei + BlueInfo.getSenjushaFudosan().m_sumGokei);
			// The bad-debt label reads one block only, taking the sum from the block's record
			// field m_kuriiregaku rather than from a block total.
			dispZaimuKingaku(null, lblZaimuKingakuKuriire,
					 BlueInfo.getKashidaore().getZaimuKingaku(),
					 BlueInfo.getKashidaore().getRec().m_kuriiregaku);
			dispZaimuKingaku(null, lblZaimuKingakuShokyaku,
					 BlueInfo.getGenkaShokyaku().getZaimuKingaku() + BlueInfo.getGenkaShokyakuFudosan().getZaimuKingaku(),
					 BlueInfo.getGenkaShokyaku().m_sumSannyugaku + BlueInfo.getGenkaShokyakuFudosan().m_sumSannyugaku);
			// The two labels under btnSonota are the only ones that get a title prefix, so the
			// reader can tell apart the two amounts shown under the one button.
			dispZaimuKingaku("利子割引料", lblZaimuKingakuRishi,
					BlueInfo.getRishi().getZaimuKingaku() + BlueInfo.getRishiFudosan().getZaimuKingaku(),
					BlueInfo.getRishi().m_sumSannyugaku + BlueInfo.getRishiFudosan().m_sumSannyugaku);
			dispZaimuKingaku("地代家賃", lblZaimuKingakuChidai,
					BlueInfo.getChidai().getZaimuKingaku() + BlueInfo.getChidaiFudosan().getZaimuKingaku(),
					BlueInfo.getChidai().m_sumSannyugaku + BlueInfo.getChidaiFudosan().m_sumSannyugaku);
		}
		else {
			// The blanking branch clears every field and every amount label, including the Koujo
			// label.
			lblNendo.setText("");
			txtHiduke.setText("");
			txtAddr1.setText("");
			txtAddr2.setText("");
			txtAddrJimu1.setText("");
			txtAddrJimu2.setText("");
			txtGyoshu.setText("");
			txtYagou.setText("");
			txtNameKana.setText("");
			txtName.setText("");
			txtTelJitaku.setText("");
			txtTelJimu.setText("");
			txtDantai.setText("");
			txtZeiriAddrJimu1.setText("");
			txtZeiriAddrJimu2.setText("");
			txtZeiriName.setText("");
			txtZeiriTel.setText("");
			araTokushu.setText("");

			lblZaimuKingakuKyuyo.setText("");
			lblZaimuKingakuJugyoKyuyo.setText("");
			lblZaimuKingakuKuriire.setText("");
			lblZaimuKingakuKoujo.setText("");
			lblZaimuKingakuShokyaku.setText("");
			lblZaimuKingakuRishi.setText("");
			lblZaimuKingakuChidai.setText("");
		}
	}

	/**
	 * A null title becomes empty, so the text always starts with the title and a space. With the
	 * title 地代家賃, sumKessan 1200 and sumLocal 1000, the label reads the title, a space,
	 * CKingaku.format(1200, true), then CKingaku.format(1000, true) in parentheses.
	 */
	private void dispZaimuKingaku(String title, JLabel lbl, long sumLocal, long sumKessan) {
		if (title == null) title = "";
		lbl.setText(title + " " + CKingaku.format(sumKessan, true) + " (" + CKingaku.format(sumLocal, true) + ")");
	}


	/*==================================================
	 * メソッド : 一致チェック
	 *==================================================*/
	protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent comp)
	{
		// Returns true for every event and component, so this screen applies no matching filter of
		// its own.
		return true;
	}


	/*==================================================
	 * メソッド : タイトルラベル セット
	 *==================================================*/
	protected void setTitleLabels()
	{
		// The title label is set before the superclass runs its own title handling, and
		// setMstFrame follows it.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}


	/*==================================================
	 * メソッド : ファンクションボタンセット
	 *==================================================*/
	protected void setFunctionButton()
	{
		// F2, F3, F4, F5, F6, F9 and F11 are passed to setEnabledFunctionButton, and F12 gets the
		// IMAGE_END icon, before the superclass sets up the function buttons.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		super.setFunctionButton();
	}

	/*==================================================
	 * メソッド : 関数キーのペイント
	 *==================================================*/
	protected void setFieldToPaint()
	{
		// After the inherited painting setup, the group's start and end components are cleared and
		// its minimum index is reset to 0.
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}


	public void show()
	{
		// The first state is reset after super.show, so the modified flag and the button states
		// are fixed up each time the window is shown.
		super.show();
		setFirststate();
	}

	private void setFirststate()
	{
		// Clears the modified flag and then lets btnControl set the buttons and menu items from
		// IsHyoji and the inherited enable checks.
		setModified(false);
		btnControl();
	}

	/*==================================================
	 * メソッド : 最終確認チェック
	 *==================================================*/
	private boolean finalCheck()
	{
		// errKbn doubles as the message number handed to CMsgBox, and the -1 start value is never
		// shown because an unset errCompo returns early. The date is the only field checked, and
		// the check reads the parsed HyodaiRec.m_hiduke, so it relies on a display having bound
		// HyodaiRec.
		int errKbn = -1;
		JComponent errCompo = null;

		if (HyodaiRec.m_hiduke.checkDate() != 0) { // 日付
			errKbn = 3;
			errCompo = txtHiduke;
		}
		// ＯＫ
		if (errCompo == null) return true;

		// Focus moves to the failing field before the message box opens, so the cursor is already
		// on it when the box is dismissed.
		errCompo.requestFocus();
		CMsgBox.show(this, errKbn, "", "");
		return false;
	}
	/*==================================================
	 * メソッド : 特殊事情をチェック
	 *==================================================*/
	private boolean checkTokushujijyo()
	{
		// Blank text passes. Otherwise the text is right-trimmed, split into lines, and every line
		// must have a CSjis.lengthSJis of 70 or less, with 7 lines at most. Three lines where one
		// measures 72 fail in the loop, and eight lines of 10 each fail the count.
		boolean ret = true;
		int tokutei = 70;
		String text = CSjis.AcRightTrim(araTokushu.getText());
		// text.trim() also lets text made only of whitespace pass without being split.
		if (text == null || text.trim().length() <= 0) {
			return ret;
		}
		String[] line = CSjis.breakIntoLines(text);
		int len = 0;
		for (int i=0; i<line.length; i++) {
			len = CSjis.lengthSJis(line[i]);
			if (len > tokutei) {
				ret = false;
				break;
			}
		}
		// The line count is tested only when every line passed the width test, and an empty array
		// of lines passes.
		if (ret && line.length > 7) ret = false;
		return ret;
	}


	/*==================================================
	 * メソッド : ボタンの状態をコントロール
	 *==================================================*/
	protected void btnControl()
	{
		// The eight detail buttons follow IsHyoji, so none of them can open a child frame before
		// BlueInfo and the records exist.
		btnKyuyoChingin.setEnabled(IsHyoji);
		btnJugyoKyuyo.setEnabled(IsHyoji);
		btnKuriire.setEnabled(IsHyoji);
		btnKoujo.setEnabled(IsHyoji);
		btnShokyaku.setEnabled(IsHyoji);
		btnSonota.setEnabled(IsHyoji);
		btnFudosanShunyu.setEnabled(IsHyoji);
		btnFudosanNyuryoku.setEnabled(IsHyoji);
		btnF8.setEnabled(isF8enabled());
    	// meiKaishi copies F8's state only after btnF8 has been updated, which keeps 実行 in the
    	// menu and the F8 key in step.
    	meiKaishi.setEnabled(btnF8.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// F2, F3 and F4 are changed only while the shifted key layout is active, where they mirror
		// the copy, cut and paste menu items.
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

	/** 子画面のリンクを閉じる（一つが例外なら後のリンクは閉じない） */
	private void terminateLinks()
	{
		try {
			if (KyuryoChingLink != null) KyuryoChingLink.terminate();
			if (SenjuKyuyoLink != null) SenjuKyuyoLink.terminate();
			if (CalcKuriireLink != null) CalcKuriireLink.terminate();
			if (CalcKoujoLink != null) CalcKoujoLink.terminate();
			if (GenkaShokyakuLink != null) GenkaShokyakuLink.terminate();
			if (TaUchiwakeLink != null) TaUchiwakeLink.terminate();
			if (FudosanShunyuLink != null) FudosanShunyuLink.terminate();
			if (FudosanNyuryokuLink != null) FudosanNyuryokuLink.terminate();
		}
		catch(CAcException e) {
			e.printStackTrace();
			// A failure closing a link is printed and shown to the user instead of being passed to
			// the caller.
			CMsgBox.show(this, e);
		}
	}

	/*==================================================
	 * メソッド : クリアスクリーン
	 *==================================================*/
	private void clearScreen()
	{
		// Child screens still holding the current BlueInfo are closed before it can be replaced.
		terminateLinks();
		// BlueInfo's own flag is cleared as well as this screen's, since motoDenpyoClosed combines
		// the two.
		if(BlueInfo != null) BlueInfo.setModified(false);
		setModified(false);
		// IsHyoji must be false before dispContents so that the blanking branch runs and
		// btnControl disables the detail buttons.
		IsHyoji = false;

		// 表示ボタンの再表示
		btnHyoji.setEnabled(true);

		// ExecMode takes three values in this class: 0 after a clear, 1 or 2 after a fetch
		// depending on whether archive strings came back, and 2 after a save.
		ExecMode = 0;	// 初期化
		// 表示情報クリア
		dispContents(0);

		// Relocking the fields means nothing can be typed into the records until another display
		// binds them again.
		pnlFG.changeMode(false, null);

		// フォーカスセットと、ボタンコントロール
		btnHyoji.requestFocus();
		btnControl();
	}


	/*==================================================
	 * メソッド : 変更処理
	 *==================================================*/
	protected void onChangedShori(SyreLiaEvent e){
		// Any change event marks the screen modified and refreshes the buttons, so F8 and the menu
		// see the new state at once.
		setModified(true);
		btnControl();
	}


	/*==================================================
	 * メソッド : 入力確認処理
	 *==================================================*/
	protected void onConfirmShori(SyreLiaEvent e)
	{
		// The inherited confirm handling runs first. The branches below then copy the confirmed
		// field into its record, choosing the field by comparing e.Source against each component.
		super.onConfirmShori(e);

		if (e.Source == txtHiduke) {
			// The typed text is right-trimmed and parsed into a new CDateRec, and the field is
			// rewritten with the format(2) rendering so the user sees the normalized form.
			HyodaiRec.m_hiduke = new CDateRec(CSjis.AcRightTrim(txtHiduke.getText()));
			txtHiduke.setText(HyodaiRec.m_hiduke.format(2));
			// An invalid date is still stored in the record and only raises message 3 in the error
			// label. Saving is then blocked by finalCheck.
			if (HyodaiRec.m_hiduke.checkDate() != 0) {
				setErrMsgLabel(txtHiduke, CMessages.getMessage(3));
			}
		}
		else if (e.Source == txtAddr1) {
			// Each text field stores its text into the matching record member after
			// CSjis.AcRightTrim, so trailing padding is not kept.
			HyodaiRec.m_jusho1 = CSjis.AcRightTrim(txtAddr1.getText());
		}
		else if (e.Source == txtAddr2) {
			HyodaiRec.m_jusho2 = CSjis.AcRightTrim(txtAddr2.getText());
		}
		else if (e.Source == txtAddrJimu1) {
			HyodaiRec.m_jigyoshoJusho1 = CSjis.AcRightTrim(txtAddrJimu1.getText());
		}
		else if (e.Source == txtAddrJimu2) {
			HyodaiRec.m_jigyoshoJusho2 = CSjis.AcRightTrim(txtAddrJimu2.getText());
		}
		else if (e.Source == txtGyoshu) {
			HyodaiRec.m_gyoshu = CSjis.AcRightTrim(txtGyoshu.getText());
		}
		else if (e.Source == txtYagou) {
			HyodaiRec.m_yago = CSjis.AcRightTrim(txtYagou.getText());
		}
		else if (e.Source == txtNameKana) {
			HyodaiRec.m_shimeiFurigana = CSjis.AcRightTrim(txtNameKana.getText());
		}
		else if (e.Source == txtName) {
			HyodaiRec.m_shimei = CSjis.AcRightTrim(txtName.getText());
		}
		else if (e.Source == txtTelJitaku) {
			HyodaiRec.m_jitakuTel = CSjis.AcRightTrim(txtTelJitaku.getText());
		}
		else if (e.Source == txtTelJimu) {
			HyodaiRec.m_jimushoTel = CSjis.AcRightTrim(txtTelJimu.getText());
		}
		else if (e.Source == txtDantai) {
			HyodaiRec.m_kanyuDantai = CSjis.AcRightTrim(txtDantai.getText());
		}
		else if (e.Source == txtZeiriAddrJimu1) {
			IraiZeirishiRec.m_jusho1 = CSjis.AcRightTrim(txtZeiriAddrJimu1.getText());
		}
		else if (e.Source == txtZeiriAddrJimu2) {
			IraiZeirishiRec.m_jusho2 = CSjis.AcRightTrim(txtZeiriAddrJimu2.getText());
		}
		else if (e.Source == txtZeiriName) {
			IraiZeirishiRec.m_shimei = CSjis.AcRightTrim(txtZeiriName.getText());
		}
		else if (e.Source == txtZeiriTel) {
			IraiZeirishiRec.m_tel = CSjis.AcRightTrim(txtZeiriTel.getText());
		}
		else if (e.Source == araTokushu) {
			// The area's text is stored escaped, unlike the other fields, and dispContents decodes
			// it again.
			TokushuJijoRec.m_text = CSjis.encodeEscape(araTokushu.getText());
		}

		// 変更処理
		if (e.ChangeFlg) {
			// Only a confirm that actually changed the value marks the screen modified.
			setModified(true);
			btnControl();
		}
	}


	/*==================================================
	 * メソッド : 次項目の入力に移る場合の処理
	 *==================================================*/
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Dispatches entered events by their source. Components that are not listed here fall
		// straight through to the superclass.
		if (e.Source == btnHyoji)
			btnHyoji_entered(e);
		else if (e.Source == btnKyuyoChingin)
			btnKyuyoChingin_entered(e);
		else if (e.Source == btnJugyoKyuyo)
			btnJugyoKyuyo_entered(e);
		else if (e.Source == btnKuriire)
			btnKuriire_entered(e);
		else if (e.Source == btnKoujo)
			btnKoujo_entered(e);
		else if (e.Source == btnShokyaku)
			btnShokyaku_entered(e);
		else if (e.Source == btnSonota)
			btnSonota_entered(e);
		else if (e.Source == btnFudosanShunyu)
			btnFudosanShunyu_entered(e);
		else if (e.Source == btnFudosanNyuryoku)
			btnFudosanNyuryoku_entered(e);
		// For the detail buttons, the source button is kept as NextCompo before the superclass
		// runs. btnHyoji is excluded because btnHyoji_entered sets NextCompo itself, to txtHiduke
		// on success or to btnHyoji on failure.
		if (e.Source instanceof CAcButton && e.Source != btnHyoji) {
			NextCompo = (JComponent)e.Source;
		}
		return super.onEnteredShori(e);
	}


	/*==================================================
	 * メソッド : 表示処理
	 *==================================================*/
	private void btnHyoji_entered(SyreLiaEvent ev)
	{
		// Both carriers are cleared before the task starts, so a value left over from an earlier
		// run is not mistaken for this one.
		rtnActInfo = null;
		CatchEx = null;
          // setStartThread and setEndThread bracket the wait task. The code after go() reads
          // CatchEx, BlueInfo and rtnActInfo, so it depends on execute having finished by the time
          // go() returns.
          setStartThread();
          (new CAcWait(this, CMessages.getMessage(57), null){
                public void execute() {
                try{
                    CActBlueInfoCom aci   = null;

                    // A GET action with no archive strings is built. The EJB action is created
                    // from the fixed code 51, the login's DBNo and this frame's program id, the
                    // same way the save path does it.
                    aci = new CActBlueInfoCom("GET", null);
                    EjbAction = (IEjbAction)CEjbAcCreater.create(
                              51,
                              CLoginInfo.getLoginInfo().DBNo,
                              COperationInfo.getPgID(CBlueKessanMainFrm.this.getFrame()));
                    // connect must come before open and execute, and open and execute both take
                    // the ActionType of the CActBlueInfoCom just built.
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(aci.ActionType);
                    rtnActInfo = (CActBlueActionInfo)EjbAction.execute(aci.ActionType, aci);
                    // The new CBlueInfo takes its year from the returned m_BluKessan_Nendo. The
                    // items come from the server when present and from CBlueItems.getMastItems()
                    // otherwise.
                    BlueInfo = new CBlueInfo(rtnActInfo.m_BluKessan_Nendo);
					if (rtnActInfo != null && rtnActInfo.m_blueItems != null)
						BlueInfo.setBlueItems(rtnActInfo.m_blueItems);
	                else {
	                	BlueInfo.setBlueItems(CBlueItems.getMastItems());
	                }

                    // Returned archive strings are loaded and set ExecMode to 2. Without them,
                    // BlueInfo gets an empty array and ExecMode becomes 1.
                    if (rtnActInfo != null && rtnActInfo.m_archiveStrings != null) {
                    	BlueInfo.setarchiveStrings(rtnActInfo.m_archiveStrings);
                    	ExecMode = 2;
                    }
                    else {
                    	BlueInfo.setarchiveStrings(new String[0]);
                    	ExecMode = 1;
                    }
                }
                catch(CAcException e){
                    // The CAcException is stored rather than shown inside the task, and the caller
                    // reports it once go() has returned.
                    CatchEx = e;
                }
                 }
        	}
        ).go();
        setEndThread();
		// On failure the message is shown, and the method returns before any block or record is
		// bound, so IsHyoji and the locked mode stay as they were and focus returns to btnHyoji.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			NextCompo = btnHyoji;
			return;
		}
		// When the server flags an account with no relation, message 150995135 is shown with the
		// account's NumberKey in brackets and its HyojiMeisho. The display still goes ahead.
		if (rtnActInfo.m_isExistNoRelationKamoku) {
			CMsgBox.show(getFrame(), 150995135,
				(
				"[ " + rtnActInfo.m_noRelationKamoku.NumberKey + " ] " +
				rtnActInfo.m_noRelationKamoku.HyojiMeisho
				), null);
		}

		// Blocks and records are bound only after a successful fetch, and dispContents,
		// onConfirmShori and btnF8 all read these fields.
		HyodaiBlock = BlueInfo.getHyodai();
		IraiZeirishiBlock = BlueInfo.getIraizeirishi();
		TokushuJijoBlock = BlueInfo.getTokushuJijo();
		HyodaiRec = HyodaiBlock.getRec();
		IraiZeirishiRec = IraiZeirishiBlock.getRec();
		TokushuJijoRec = TokushuJijoBlock.getRec();

		// IsHyoji is set before dispContents so the filling branch runs. The modified flag is then
		// reset, because filling the fields is not an edit.
		IsHyoji = true;
		dispContents(0);
		setModified(false);
		btnControl();
		// btnHyoji is disabled so the loaded BlueInfo cannot be replaced without going through F7,
		// and the entry fields are unlocked.
		btnHyoji.setEnabled(false);
		pnlFG.changeMode(true, null);
		NextCompo = txtHiduke;
	}


	/*==================================================
	 * メソッド : 給与賃金の内訳
	 *==================================================*/
	private void btnKyuyoChingin_entered(SyreLiaEvent ev)
	{
		// An existing link that is still showing makes the press do nothing. Otherwise a new
		// CFrameLink replaces the old reference, and the child gets the shared BlueInfo and a
		// clone of resizer, or null when resizer is null.
		if( KyuryoChingLink != null && KyuryoChingLink.isShowing() ) return;

		KyuryoChingLink = new CFrameLink(this);
        try {
			KyuryoChingFrm = new CBlueKessanKyuryoChingFrm(
								BlueInfo, resizer == null ? null : (CResizer)resizer.clone());
			KyuryoChingLink.show(KyuryoChingFrm);
        }
        catch(Exception e) {
        	// If creating or showing the child throws, the exception is dropped and focus goes
        	// back to the current component, which is the same outcome as a success.
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 専従者給与の内訳
	 *==================================================*/
	private void btnJugyoKyuyo_entered(SyreLiaEvent ev)
	{
		// Same pattern as btnKyuyoChingin_entered, for the SenjuKyuyo link and frame: a link that
		// is still showing blocks a second copy, and otherwise a new child is built on the shared
		// BlueInfo.
		if( SenjuKyuyoLink != null && SenjuKyuyoLink.isShowing() ) return;

		SenjuKyuyoLink = new CFrameLink(this);
        try {
			SenjuKyuyoFrm =
				new CBlueKessanSenjuKyuyoFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());
			SenjuKyuyoLink.show(SenjuKyuyoFrm);
        }
        catch(Exception e) {
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 貸倒引当金繰入額の計算
	 *==================================================*/
	private void btnKuriire_entered(SyreLiaEvent ev)
	{
		// Same pattern for the CalcKuriire link: a showing link returns early, and otherwise a new
		// child is built on BlueInfo with a cloned resizer.
		if( CalcKuriireLink != null && CalcKuriireLink.isShowing() ) return;

		CalcKuriireLink = new CFrameLink(this);
        try {
			CalcKuriireFrm = new CBlueKessanCalcKuriireFrm(
								BlueInfo, resizer == null ? null : (CResizer)resizer.clone());
			CalcKuriireLink.show(CalcKuriireFrm);
        }
        catch(Exception e) {
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 青色申告特別控除額の計算
	 *==================================================*/
	private void btnKoujo_entered(SyreLiaEvent ev)
	{
		// Same pattern for the CalcKoujo link and frame. A failure here is also dropped after
		// focus is restored.
		if( CalcKoujoLink != null && CalcKoujoLink.isShowing() ) return;

		CalcKoujoLink = new CFrameLink(this);
        try {
			CalcKoujoFrm =
				new CBlueKessanCalcKoujoFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());

			CalcKoujoLink.show(CalcKoujoFrm);
        }
        catch(Exception e) {
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 減価償却費の計算
	 *==================================================*/
	private void btnShokyaku_entered(SyreLiaEvent ev)
	{
		// Same pattern for the GenkaShokyaku link and frame, sharing BlueInfo with this screen.
		if( GenkaShokyakuLink != null && GenkaShokyakuLink.isShowing() ) return;

		GenkaShokyakuLink = new CFrameLink(this);
        try {
			GenkaShokyakuFrm =
				new CBlueKessanGenkaShokyakuFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());

			GenkaShokyakuLink.show(GenkaShokyakuFrm);

        }
        catch(Exception e) {
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : その他の内訳
	 *==================================================*/
	private void btnSonota_entered(SyreLiaEvent ev)
	{
		// Same pattern for the TaUchiwake link and frame, which is opened from btnSonota.
		if( TaUchiwakeLink != null && TaUchiwakeLink.isShowing() ) return;
		TaUchiwakeLink = new CFrameLink(this);
        try {
			TaUchiwakeFrm =
				new CBlueKessanTaUchiwakeFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());

			TaUchiwakeLink.show(TaUchiwakeFrm);

        }
		catch(Exception e) {
        	getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 不動産所得の収入の内訳
	 *==================================================*/
	private void btnFudosanShunyu_entered(SyreLiaEvent ev)
	{
		// Same pattern for the FudosanShunyu link and frame.
		if( FudosanShunyuLink != null && FudosanShunyuLink.isShowing() ) return;
		FudosanShunyuLink = new CFrameLink(this);
        try {
			FudosanShunyuFrm =
				new CBlueKessanFudosanShunyuFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());
			FudosanShunyuLink.show(FudosanShunyuFrm);
        }
		catch(Exception e) {
       		getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}


	/*==================================================
	 * メソッド : 不動産所得用入力事項
	 *==================================================*/
	private void btnFudosanNyuryoku_entered(SyreLiaEvent ev)
	{
		// Same pattern for the FudosanNyuryoku link and frame.
		if( FudosanNyuryokuLink != null && FudosanNyuryokuLink.isShowing() ) return;
		FudosanNyuryokuLink = new CFrameLink(this);
        try {
			FudosanNyuryokuFrm =
				new CBlueKessanFudosanNyuryokuFrm(BlueInfo, resizer == null ? null : (CResizer)resizer.clone());
			FudosanNyuryokuLink.show(FudosanNyuryokuFrm);
        }
		catch(Exception e) {
       		getCurrentCompo().requestFocus();
			return;
        }
		getCurrentCompo().requestFocus();
	}



	/*==================================================
	 * メソッド : 元伝表子画面終了時
	 *==================================================*/
	public void motoDenpyoClosed()
	{
		// Child screens edit the shared BlueInfo, so this screen also counts BlueInfo's modified
		// flag and redraws the totals.
		setModified(isModified() || BlueInfo.isModified());
		// dispContents also sets every text field again from the records, so text that was typed
		// but not yet confirmed into a record is replaced by the stored value.
		dispContents(0);
	}


	/*==================================================
	 * メソッド : 終了処理
	 *==================================================*/
   public void dispose()
   {
		// Child links are closed before the frame itself is disposed, so no child screen stays
		// open on a BlueInfo whose owner is gone.
		terminateLinks();
		super.dispose();
   }


	/*==================================================
	 * メソッド : ファンクションキーチェック
	 *==================================================*/
	protected void this_keyPressed(KeyEvent e)
	{
		// Key handling goes to the inherited handler, which takes the two extra arguments 0 and 0.
		super.this_keyPressed(e, 0, 0);
	}


	/*==================================================
	 * メソッド : クリア
	 *==================================================*/
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// When assureModify returns false, nothing is cleared and focus returns to the current
		// component.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}

		// After a clear, btnHyoji is the next component, since it is the only way to load data
		// again.
		clearScreen();
		NextCompo = btnHyoji;
	}


	/*==================================================
	 * メソッド : 退避
	 *==================================================*/
	protected void btnF8_actionPerformed(ActionEvent ev)
	{
		// 最終確認
		if (!finalCheck()) return;
		// A failed length check does not block saving. It only swaps in a different confirmation
		// message, and the user can still go on by answering OK.
		if ( checkTokushujijyo() ) {
			// Message 51 is used when the special-circumstance text passes checkTokushujijyo, and
			// message 190 when it fails.
			if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) !=
											CMsgBox.RTN_OK) return;
		}
		else {
			if (CMsgBox.show(this, 190, "", CMsgBox.OKCANCEL) !=
											CMsgBox.RTN_OK) return;
		}

		// 特殊事情
		TokushuJijoRec.m_text = CSjis.encodeEscape(araTokushu.getText());

		// The area's text is encoded again just before this step, so text that never raised a
		// confirm event is still saved. The records are handed back to their blocks before the
		// wait task reads the archive strings from BlueInfo.
		HyodaiBlock.putRec(HyodaiRec);
		IraiZeirishiBlock.putRec(IraiZeirishiRec);
		TokushuJijoBlock.putRec(TokushuJijoRec);

		// CatchEx is cleared before the task, and a wait cursor is shown for the duration of the
		// SET call.
		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		(new CAcWait(this, CMessages.getMessage(58), null){
       	public void execute() {
           	try{
               	CActBlueInfoCom aci   = null;
				// The archive strings from BlueInfo travel with the SET action, which is built and
				// run the same way as the GET in btnHyoji_entered.
				String[] archivestr = BlueInfo.getArichiveStrings();
               	aci = new CActBlueInfoCom("SET", archivestr);

               	EjbAction = (IEjbAction)CEjbAcCreater.create(
	                          51,
	                          CLoginInfo.getLoginInfo().DBNo,
	                          COperationInfo.getPgID(CBlueKessanMainFrm.this.getFrame()));
               	EjbAction.connect(CLoginInfo.getLoginInfo());
               	EjbAction.open(aci.ActionType);
               	CActBlueActionInfo rtnacinfo = (CActBlueActionInfo)EjbAction.execute(aci.ActionType, aci);

           	}
               catch(CAcException e){
                   CatchEx = e;
               }
           }
     	}
    	).go();
        setNormalCursor();
		// On a failed save the message is shown and the method returns, leaving the modified flag
		// and ExecMode unchanged, so the user can try again.
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
			return;
		}
		// After a successful save the modified flags of both this screen and BlueInfo are cleared
		// and ExecMode becomes 2, the same value a fetch that returns archive strings gives.
		setModified(false);
		ExecMode = 2;
		btnControl();
		NextCompo = txtHiduke;
		if (BlueInfo != null) BlueInfo.setModified(false);
	}


	/*==================================================
	 * メソッド : 選択情報取得
	 *==================================================*/
	protected CCmSelInfo getSelInfo()
	{
		// The selection info is created lazily, and replaced whenever MySelInfo is null or is some
		// other CCmSelInfo that is not a CSelInfo.
		if (MySelInfo == null || ! (MySelInfo instanceof CSelInfo)) {
			MySelInfo = new CSelInfo();
		}
		return MySelInfo;
	}


	/*==================================================
	 * メソッド : 印刷
	 *==================================================*/
	public void btnF11_actionPerformed()
	{
		// When there are unsaved changes the user is asked first. Only RTN_CANCEL cancels, and any
		// other answer goes on to print.
		if (isModified()) {
			// Message 192 asks about printing with unsaved changes. Printing uses the saved data
			// path, not the record fields on screen.
			int rtn = CMsgBox.show(this, 192, "", CMsgBox.OKCANCEL);
			if (rtn == CMsgBox.RTN_CANCEL) { 	// ＮＯであった場合
				return;
			}
		}
		// The print frame is named by its fully qualified class name as a string and passed to the
		// inherited runPrintFrm.
		super.runPrintFrm("AcPrint.CPBlueShinkokuKessanshoFrm");
	}


	/*==================================================
	 * メソッド : 終了
	 *==================================================*/
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		// When assureModify returns false the window stays open. Otherwise dispose also closes
		// every child link.
		if (!assureModify()) return;
		dispose();
	}

	private void meiKaishi_actionPerformed(ActionEvent e)
	{
		// btnF8_actionPerformed never reads its event, so passing null from the menu is enough.
		btnF8_actionPerformed(null);
	}

	private void meiClose_actionPerformed(ActionEvent e)
	{
		// btnF12_actionPerformed does not read its event either, so the menu passes null.
		btnF12_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e)
	{
		// Help goes to the inherited F1 handler, which is given a null event.
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e)
	{
	}

	private void meiCopy_actionPerformed(ActionEvent e)
	{
		// Copy, cut and paste all call the inherited line operations with true.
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


	/*==================================================
	 * メソッド : ヘルプトピック取得
	 *==================================================*/
	protected long getMyHelpTopic(){
		// Fixed help topic number returned for this screen.
		return 1030010010226L;
	}


	/*==================================================
	 * メソッド : ワイドサイズを使うか
	 *==================================================*/
	protected boolean isWidesize()
	{
		// Returns true, so the inherited frame code treats this screen as wide size.
		return true;
	}


	/*==================================================
	 * メソッド : main
	 *==================================================*/
	public static void main(String[] args)
	{
		try {
			// Standalone start: builds the frame and shows it, which also runs setFirststate. Any
			// construction failure, including CAcInstanceException, is printed.
			new CBlueKessanMainFrm().show();
    	}
    	catch (Exception e){
       	e.printStackTrace();
   	}
	}


	/*==================================================
	 * メソッド : 最初にセット
	 *==================================================*/
	protected JComponent getFirstCompo()
	{
		// btnHyoji is the first component, matching the locked starting state in which only a
		// display can bring in data.
		return btnHyoji;
	}
}
