/*
 * Shows six breakdown blocks from one CBlueInfo on a single fixed-size Swing frame. The blocks are
 * interest, rent and professional-fee breakdowns, each with a general version on the top three
 * panels and a real-estate version on the bottom three. jbInit places every label and field by
 * absolute pixel position once, from the constructor. On each show, setFirststate pulls the six
 * blocks and their record arrays from CBlueInfo, and displine copies the records into the fields
 * and computes the expense totals. While the frame is open, onChangedShori marks the screen
 * modified so OK becomes enabled, and onConfirmShori writes each confirmed field into its record
 * and redraws. btnOK_entered hands the six arrays back with putRecs and disposes, while the close
 * paths call no putRecs.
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
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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

//=======================================================================
//
//		クラス名		：	CBlueKessanTaUchiwakeFrm
//
//		日本語クラス名	：	その他の内訳画面
//
///=======================================================================

public class CBlueKessanTaUchiwakeFrm extends CmEntryFrm
{
	/**
	 * Fixed serialization identifier for this frame class.
	 */
	private static final long serialVersionUID = 1L;

/*
 * 	定数
 */
	private static   int     KETA_KINGAKU = 14;

/*
 *	クラス変数
 */
	JPanel contentPane;
	/**
	 * Holds the six sub-groups plus both captions and both buttons. The constructor runs setup on
	 * it after jbInit has added them all.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	/**
	 * One etched sub-panel per block, each with a null layout so its children sit at their own
	 * setBounds coordinates relative to the panel. The first three hold the general interest, rent
	 * and fee blocks, and the three Fudosan panels hold the real-estate versions.
	 */
	CFieldGroupSub pnlFGRishiWari = new CFieldGroupSub();
	CFieldGroupSub pnlFGChidai = new CFieldGroupSub();
	CFieldGroupSub pnlFGZeirikin = new CFieldGroupSub();
	CFieldGroupSub pnlFGFudosanRishiWari = new CFieldGroupSub();
	CFieldGroupSub pnlFGFudosanChidai = new CFieldGroupSub();
	CFieldGroupSub pnlFGFudosanZeirikin = new CFieldGroupSub();

	//画面タイトル
	private static final String TITLE             = "その他の内訳";

	//メニュー
	JMenuBar jMenuBar1 = new JMenuBar();
	/**
	 * Menu parts are created here and wired in jbInit. File holds meiKaishi and meiClose, and Edit
	 * holds meiCopy, meiTrim and meiPaste. Every item forwards to a private handler near the end
	 * of the class.
	 */
	JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	/**
	 * Its listener calls meiHelp_actionPerformed, which passes control to the base class F1
	 * handler.
	 */
	JMenuItem meiHelp = new JMenuItem();

	//ﾗﾍﾞﾙ
	JLabel lblCaption = new JLabel();
	/**
	 * Caption for the three real-estate panels, placed on pnlFG beside the first of them, as
	 * lblCaption is for the general panels.
	 */
	JLabel lblFudosanCaption = new JLabel();
	JLabel lblRishiWari = new JLabel();
	/**
	 * Interest panel headers for payee, borrowings at year end, interest for the year and the
	 * expense part of it, each styled and placed in jbInit.
	 */
	JLabel lblRiShiharaisaki = new JLabel();
	JLabel lblShakukin = new JLabel();
	JLabel lblRiShiWaribiki = new JLabel();
	JLabel lblRiKeihiSannyugaku = new JLabel();
	/**
	 * Right-aligned total under the interest expense column. displine writes the sum of both
	 * records' m_sannyugaku into it.
	 */
	JLabel lblRishiKeihiGokei = new JLabel();
	/**
	 * Shows RishiBlock.getZaimuKingaku wrapped in parentheses beside the interest total.
	 */
	JLabel lblRishiZaimuKingaku = new JLabel();

	//テキスト
	CAcText txtRiShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * The trailing digit on each row field is the record index plus one. Fields ending in 1 read
	 * and write RishiRecs[0], and fields ending in 2 read and write RishiRecs[1], in both displine
	 * and onConfirmShori.
	 */
	CAcText txtRiShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Every amount field on the screen is a CAcKingakuText built with the same KETA_KINGAKU value,
	 * and each exchanges its value as a long through setLong and getLong.
	 */
	CAcKingakuText txtShakukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtShakukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiShiWaribiki1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiShiWaribiki2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);

	//ﾗﾍﾞﾙ
	JLabel lblChidai = new JLabel();
	/**
	 * Rent-panel headers, set left to right in jbInit: payee, property, the combined kenrikin and
	 * rent column, and the expense column.
	 */
	JLabel lblShiharaisaki = new JLabel();
	JLabel lblBukken = new JLabel();
	JLabel lblKenriChinTai = new JLabel();
	JLabel lblKeihiSannyugaku = new JLabel();
	/**
	 * Each rent row carries a label pair. lblKenrikin1 and lblChintai1 mark the two halves of row
	 * 1, and lblKenrikin2 and lblChintai2 mark those of row 2.
	 */
	JLabel lblKenrikin1 = new JLabel();
	JLabel lblChintai1 = new JLabel();
	JLabel lblChintai2 = new JLabel();
	JLabel lblKenrikin2 = new JLabel();
	/**
	 * Total of the two rent rows' m_sannyugaku, written by displine. lblChidaiZaimuKingaku beside
	 * it holds the block amount in parentheses.
	 */
	JLabel lblChidaiKeihiGokei = new JLabel();
	JLabel lblChidaiZaimuKingaku = new JLabel();
	JLabel lblZeirishiKeihiGokei = new JLabel();
	JLabel lblKeihiSannyugaku1 = new JLabel();

	//テキスト
	CAcText txtShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Property text for rent row 1, stored in ChidaiRecs[0].m_bukken. Unlike the payee fields, it
	 * gets no delimiter line in jbInit.
	 */
	CAcText txtBukken1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtBukken2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Upper half of rent row 1, kept in ChidaiRecs[0].m_kenrikin. txtChinTaiRyo1 fills the lower
	 * half and is kept in m_chinshaku.
	 */
	CAcKingakuText txtKenriKin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtKenriKin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtChinTaiRyo1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtChinTaiRyo2 = new CAcKingakuText(KETA_KINGAKU);
	/**
	 * Expense amount of rent row 1. This column alone feeds lblChidaiKeihiGokei, and the other two
	 * amount columns take no part in the total.
	 */
	CAcKingakuText txtKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);

	//ラベル
	JLabel lblZeirikin = new JLabel();
	/**
	 * Fee-panel headers, left to right: payee, fee amount, expense and withholding.
	 */
	JLabel lblZeiriShiharaisaki = new JLabel();
	JLabel lblHoushukin = new JLabel();
	JLabel lblZeiriKeihiSannyugaku = new JLabel();
	/**
	 * Header for the withholding column. displine shows these values but adds them into no total.
	 */
	JLabel lblGensen = new JLabel();

	//テキスト
	CAcText txtZeiriShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtZeiriShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Fee amount for row 1, kept in ZeirishiHoshuRecs[0].m_hoshu. The fee panel shows an expense
	 * total but, unlike the interest and rent panels, no bracketed block amount.
	 */
	CAcKingakuText txtHoushukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtHoushukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtZeiriKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtZeiriKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	/**
	 * Withholding amount for row 1, kept in ZeirishiHoshuRecs[0].m_gensen and read back by
	 * displine on every redraw.
	 */
	CAcKingakuText txtGensen1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGensen2 = new CAcKingakuText(KETA_KINGAKU);

	//ラベル
	JLabel lblFudosanRishiWari = new JLabel();
	JLabel lblFudosanRiShiharaisaki = new JLabel();
	JLabel lblFudosanShakukin = new JLabel();
	JLabel lblFudosanRiShiWaribiki = new JLabel();
	JLabel lblFudosanRiKeihiSannyugaku = new JLabel();
	/**
	 * Total of the three real-estate interest rows' expense values. It is the only three-term sum
	 * that displine computes.
	 */
	JLabel lblFudosanRishiKeihiGokei = new JLabel();
	JLabel lblFudosanRishiZaimuKingaku = new JLabel();

	//テキスト
	CAcText txtFudosanRiShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanRiShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Third-row fields exist only on the real-estate interest panel and map to
	 * FudosanRishiRecs[2]. For that reason the real-estate interest record array must hold three
	 * entries.
	 */
	CAcText txtFudosanRiShiharaisaki3 = new CAcText(CAcText.IN_JAPANESE);
	CAcKingakuText txtFudosanShakukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanShakukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanShakukin3 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiShiWaribiki1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiShiWaribiki2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiShiWaribiki3 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanRiKeihiSannyugaku3 = new CAcKingakuText(KETA_KINGAKU);

	//ラベル
	JLabel lblFudosanChidai = new JLabel();
	JLabel lblFudosanShiharaisaki = new JLabel();
	JLabel lblFudosanBukken = new JLabel();
	JLabel lblFudosanKenriChinTai = new JLabel();
	JLabel lblFudosanKeihiSannyugaku = new JLabel();
	JLabel lblFudosanKenrikin1 = new JLabel();
	JLabel lblFudosanChintai1 = new JLabel();
	JLabel lblFudosanChintai2 = new JLabel();
	JLabel lblFudosanKenrikin2 = new JLabel();
	/**
	 * Expense total for the two real-estate rent rows. lblFudosanChidaiZaimuKingaku beside it
	 * shows ChidaiFudosanBlock's own amount in parentheses.
	 */
	JLabel lblFudosanChidaiKeihiGokei = new JLabel();
	JLabel lblFudosanChidaiZaimuKingaku = new JLabel();
	JLabel lblFudosanZeirishiKeihiGokei = new JLabel();
	JLabel lblFudosanKeihiSannyugaku1 = new JLabel();

	//テキスト
	CAcText txtFudosanShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanBukken1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanBukken2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Same upper and lower split as the general rent rows: KenriKin goes to m_kenrikin and
	 * ChinTaiRyo goes to m_chinshaku of FudosanChidaiRecs.
	 */
	CAcKingakuText txtFudosanKenriKin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanKenriKin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanChinTaiRyo1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanChinTaiRyo2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);

	//ラベル
	JLabel lblFudosanZeirikin = new JLabel();
	JLabel lblFudosanZeiriShiharaisaki = new JLabel();
	JLabel lblFudosanHoushukin = new JLabel();
	JLabel lblFudosanZeiriKeihiSannyugaku = new JLabel();
	JLabel lblFudosanGensen = new JLabel();

	//テキスト
	CAcText txtFudosanZeiriShiharaisaki1 = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtFudosanZeiriShiharaisaki2 = new CAcText(CAcText.IN_JAPANESE);
	/**
	 * Real-estate fee fields map to FudosanZeirishiHoshuRecs in the same way that the general fee
	 * fields map to ZeirishiHoshuRecs.
	 */
	CAcKingakuText txtFudosanHoushukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanHoushukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanZeiriKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanZeiriKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanGensen1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtFudosanGensen2 = new CAcKingakuText(KETA_KINGAKU);

	//ボタン
	CAcButton btnOK = new CAcButton();
	/**
	 * Close button. Its handler asks assureModify before disposing and, unlike btnOK_entered,
	 * calls no putRecs.
	 */
	CAcButton btnCancel = new CAcButton();

	/**
	 * The source of all six blocks. It is set in the constructor and read again on every show.
	 */
	CBlueInfo			BlueInfo = null;
	/**
	 * Block handles are refreshed on every show by setFirststate. displine reads them again for
	 * getZaimuKingaku, and btnOK_entered uses them for putRecs. They are null until the first
	 * show.
	 */
	CBlueInfo.CRishiBlock			RishiBlock = null;
	/**
	 * Placeholder only. setFirststate overwrites it with RishiBlock.getRecs() before any field is
	 * drawn. The length of 2 matches the two input rows on the general interest panel.
	 */
	CBlueInfo.CRishiBlock.CRishiRec []		RishiRecs = new CBlueInfo.CRishiBlock.CRishiRec[2];
	CBlueInfo.CChidaiBlock		ChidaiBlock = null;
	/**
	 * Two entries, one per rent row. setFirststate replaces this array with ChidaiBlock.getRecs()
	 * before displine reads indexes 0 and 1.
	 */
	CBlueInfo.CChidaiBlock.CChidaiRec []		ChidaiRecs = new CBlueInfo.CChidaiBlock.CChidaiRec[2];
	CBlueInfo.CZeirishiHoshuBlock	ZeirishiHoshuBlock = null;
	/**
	 * Two entries, one per fee row. ZeirishiHoshuBlock.getRecs() replaces the array on each show.
	 */
	CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec [] ZeirishiHoshuRecs = new CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec[2];
	CBlueInfo.CRishiFudosanBlock		RishiFudosanBlock = null;
	/**
	 * Typed with the general CRishiBlock record class although it is filled from
	 * CRishiFudosanBlock. The length of 3 matches the third input row that only the real-estate
	 * interest panel has.
	 */
	CBlueInfo.CRishiBlock.CRishiRec []		FudosanRishiRecs = new CBlueInfo.CRishiBlock.CRishiRec[3];
	CBlueInfo.CChidaiFudosanBlock		ChidaiFudosanBlock = null;
	/**
	 * Typed with the general rent record class although it is filled from ChidaiFudosanBlock. Two
	 * rows, as on the general rent panel.
	 */
	CBlueInfo.CChidaiBlock.CChidaiRec []		FudosanChidaiRecs = new CBlueInfo.CChidaiBlock.CChidaiRec[2];
	/**
	 * Its getRecs result goes into FudosanZeirishiHoshuRecs below, and putRecs in btnOK_entered
	 * takes that array back.
	 */
	CBlueInfo.CZeirishiHoshuFudosanBlock	ZeirishiHoshuFudosanBlock = null;
	/**
	 * Typed with the general fee record class although it is filled from
	 * ZeirishiHoshuFudosanBlock. Two rows, as on the general fee panel.
	 */
	CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec [] FudosanZeirishiHoshuRecs = new CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec[2];

	/*
	 *	イニシャライザ
	 */
	//コンストラクタ
	public CBlueKessanTaUchiwakeFrm(CBlueInfo Info, CResizer resizer)throws CAcInstanceException
	{
		//リスナを設定
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		//メンバをセット
		BlueInfo = Info;

		// Order matters here: jbInit builds and adds every component, pnlFG.setup then runs on the
		// filled group, and resizeFrm runs last on the finished frame.
		try
		{
			//VAGUI自動生成のﾒｿｯﾄﾞをｺｰﾙ
			jbInit();

			//フィールドグループの設定
			pnlFG.setup();

			//リサイズの設定
			resizeFrm(this, resizer);
		}
		catch(CAcException e)
		{
			// Only a CAcException reaches the caller, wrapped in CAcInstanceException.
			throw new CAcInstanceException(e);
		}
		catch (Exception e)
		{
			// Any other exception is printed and swallowed, and the constructor returns a frame
			// that may be only partly built.
			e.printStackTrace();
		}
	}
	//VAGUI自動生成メソッド
	@Override
	public void jbInit() throws Exception
	{
		// Absolute layout: every component below is placed by setBounds in pixels. Moving one
		// field means adjusting its neighbours by hand.
		contentPane = (JPanel) this.getContentPane();
		// The content pane has no layout manager, so pnlFG's own setBounds below decides the area
		// it covers.
		contentPane.setLayout(null);
		// The frame is fixed at 1144 by 700 and cannot be resized, so the pixel positions below
		// never need to stretch.
		this.setSize(new Dimension(1144, 700));
		this.setResizable(false);
		// The window title is TITLE as it stands. setTitleLabels later puts getLabelTitle(TITLE)
		// into the base frame's title label.
		this.setTitle(TITLE);

		// pnlFG covers the whole 1144 by 700 content area. All six group panels, both captions and
		// both buttons sit on it.
		pnlFG.setBounds(0, 0, 1144, 700);
		pnlFG.setOpaque(true);
		// pnlFG also uses absolute placement, so the sub-panels, captions and buttons are all
		// given coordinates inside its 1144 by 700 area.
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		contentPane.add(pnlFG, null);
		// The sub-panels are attached here while still empty. Their labels and fields are added
		// near the end of jbInit.
		pnlFG.add(pnlFGRishiWari, null);
		pnlFG.add(pnlFGChidai, null);
		pnlFG.add(pnlFGZeirikin, null);
		pnlFG.add(pnlFGFudosanRishiWari, null);
		pnlFG.add(pnlFGFudosanChidai, null);
		pnlFG.add(pnlFGFudosanZeirikin, null);
		pnlFGChidai.setLayout(null);

		pnlFG.setBodyInterval(20);

		// File menu mnemonic. The items inside it carry their own mnemonics, S and C.
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		// The File menu's OK item goes through btnOK_entered, the same path as the button.
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("OK（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Like every listener in jbInit, this anonymous class only forwards to a private handler.
		// Menu behaviour is therefore changed in those handlers, not here.
		meiKaishi.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		// Forwards to meiClose_actionPerformed, which takes the same path as the close button.
		meiClose.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});
		// Edit menu holding copy, cut and paste. btnControl refreshes their enabled state from the
		// base class checks.
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V are bound to the edit items through KeyStroke with the AWT
		// CTRL_MASK.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		// The three edit items take their background from CAcConstantChobo, while the other menu
		// parts use CAcConstantMst.
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Forwards to meiPaste_actionPerformed, which calls linePaste(true).
		meiPaste.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});



		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		// Forwards to meiHelp_actionPerformed.
		meiHelp.addActionListener(new java.awt.event.ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		// Caption for the three general panels. Its bounds at x 5 with width 70 end at x 75, where
		// the panels begin, and y 38 is the top of the general interest panel.
		lblCaption.setText("一般用");
		lblCaption.setBounds(5, 38, 70, 18);

		lblCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblCaption.setHorizontalAlignment(SwingConstants.CENTER);
		// The two captions use COLOR_LITERAL2 and the column headers use COLOR_LITERAL, so
		// captions and headers are coloured differently.
		lblCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblCaption.setForeground(Color.white);
		lblCaption.setBorder(BorderFactory.createLineBorder(Color.black));
		lblCaption.setOpaque(true);
		pnlFGRishiWari.setOpaque(true);
		pnlFGRishiWari.setBackground(CAcConstantMst.COLOR_PNL1);
		// The six group panels are stacked vertically. Each starts 2 pixels above the previous
		// one's bottom: this one spans 38 to 126 and the rent panel starts at 124, so adjacent
		// etched borders overlap. Changing one height means shifting every panel below it.
		pnlFGRishiWari.setBounds(new Rectangle(75, 38, 950, 88));
		// Each sub-panel also has a null layout, so every child bound below is relative to its
		// panel's top-left corner, not to the frame.
		pnlFGRishiWari.setLayout(null);
		pnlFGRishiWari.setBorder(BorderFactory.createEtchedBorder());
		pnlFGChidai.setOpaque(true);
		pnlFGChidai.setBackground(CAcConstantMst.COLOR_PNL1);
		// Spans 124 to 250. The fee panel starts at 248.
		pnlFGChidai.setBounds(new Rectangle(75, 124, 950, 126));
		pnlFGChidai.setLayout(null);
		pnlFGChidai.setBorder(BorderFactory.createEtchedBorder());
		pnlFGZeirikin.setOpaque(true);
		pnlFGZeirikin.setBackground(CAcConstantMst.COLOR_PNL1);
		// Spans 248 to 336. The real-estate block starts at 334.
		pnlFGZeirikin.setBounds(new Rectangle(75, 248, 950, 88));
		pnlFGZeirikin.setLayout(null);
		pnlFGZeirikin.setBorder(BorderFactory.createEtchedBorder());
		// Every panel title is a transparent blue label at the top-left of its panel, at y 0.
		lblRishiWari.setText("利子割引料の内訳（金融機関を除く）");
		lblRishiWari.setOpaque(false);
		lblRishiWari.setFont(CAcConstant.FONT_CHAR);
		lblRishiWari.setBounds(10, 0, 400, 18);
		lblRishiWari.setHorizontalAlignment(SwingConstants.LEFT);
		lblRishiWari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// Column headers share one style: white text on COLOR_LITERAL with a black line border.
		// setOpaque(true) makes the background colour paint.
		lblRiShiharaisaki.setText("支払先の住所・氏名");
		lblRiShiharaisaki.setBounds(new Rectangle(11, 18, 426, 18));
		lblRiShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiShiharaisaki.setForeground(Color.white);
		lblRiShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiShiharaisaki.setOpaque(true);
		// HTML text with a br tag lets the header wrap onto two centred lines inside a
		// 35-pixel-high label.
		lblShakukin.setText("<html><center>期末現在の<br>借入金等の金額</center></html>");
		// The two-line header starts at 1 and is 35 high, and the one-line payee header is 18 high
		// at 18. Both end at 36, the top of the first input row.
		lblShakukin.setBounds(new Rectangle(439, 1, 150, 35));
		lblShakukin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShakukin.setHorizontalAlignment(SwingConstants.CENTER);
		lblShakukin.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShakukin.setForeground(Color.white);
		lblShakukin.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShakukin.setOpaque(true);
		lblRiShiWaribiki.setText("<html><center>本年中の<br>利子割引料</center></html>");
		// Each header sits over its input column. This one starts at x 590 with width 129, over
		// the interest field at x 589 with width 130.
		lblRiShiWaribiki.setBounds(new Rectangle(590, 1, 129, 35));
		lblRiShiWaribiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiShiWaribiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiShiWaribiki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiShiWaribiki.setForeground(Color.white);
		lblRiShiWaribiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiShiWaribiki.setOpaque(true);
		lblRiKeihiSannyugaku.setText("<html><center>左のうち<br>必要経費算入額</center></html>");
		lblRiKeihiSannyugaku.setBounds(new Rectangle(720, 1, 140, 35));
		lblRiKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiKeihiSannyugaku.setForeground(Color.white);
		lblRiKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiKeihiSannyugaku.setOpaque(true);
		// Text fields are left aligned in FONT_CHAR, and the amount fields below are right aligned
		// in FONT_NUM.
		txtRiShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtRiShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Row 1 starts at y 36, the bottom edge of the headers, and row 2 starts 18 pixels lower
		// at 54.
		txtRiShiharaisaki1.setBounds(new Rectangle(11, 36, 427, 18));
		// Every payee field on this screen uses setMaxLen(70) and setDelimLine({40}). Property
		// fields use setMaxLen(20).
		txtRiShiharaisaki1.setMaxLen(70);
		txtRiShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtShakukin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShakukin1.setFont(CAcConstant.FONT_NUM);
		// Amount columns of the interest panel are borrowings at x 438, interest at 589 and
		// expense at 720, repeated for each row.
		txtShakukin1.setBounds(new Rectangle(438, 36, 151, 18));
		txtRiShiWaribiki1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiShiWaribiki1.setFont(CAcConstant.FONT_NUM);
		txtRiShiWaribiki1.setBounds(new Rectangle(589, 36, 130, 18));
		txtRiKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		txtRiKeihiSannyugaku1.setBounds(new Rectangle(720, 36, 140, 18));
		// Row 2 repeats row 1's x positions and widths at y 54.
		txtRiShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtRiShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		txtRiShiharaisaki2.setBounds(new Rectangle(11, 54, 427, 18));
		txtRiShiharaisaki2.setMaxLen(70);
		txtRiShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtShakukin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShakukin2.setFont(CAcConstant.FONT_NUM);
		txtShakukin2.setBounds(new Rectangle(438, 54, 151, 18));
		txtRiShiWaribiki2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiShiWaribiki2.setFont(CAcConstant.FONT_NUM);
		txtRiShiWaribiki2.setBounds(new Rectangle(589, 54, 130, 18));
		txtRiKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtRiKeihiSannyugaku2.setBounds(new Rectangle(720, 54, 140, 18));
		lblRishiKeihiGokei.setRequestFocusEnabled(true);
		lblRishiKeihiGokei.setOpaque(false);
		lblRishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		// The total's box runs from x 718 to 858 and sits right-aligned under the expense column,
		// which runs from 720 to 860, at y 70.
		lblRishiKeihiGokei.setBounds(new Rectangle(718, 70, 140, 18));
		lblRishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblRishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// Placeholder text. displine replaces it with the block amount each time the screen is
		// shown.
		lblRishiZaimuKingaku.setText("(0)");
		lblRishiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblRishiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		// Placed at x 875, to the right of the expense column, so the bracketed block amount reads
		// beside the total.
		lblRishiZaimuKingaku.setBounds(new Rectangle(875, 70, 123, 18));
		lblRishiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblRishiZaimuKingaku.setOpaque(false);
		lblChidai.setText("地代家賃の内訳");
		lblChidai.setOpaque(false);
		lblChidai.setFont(CAcConstant.FONT_CHAR);
		// The rent title is 20 high, two more than the interest title, and the rent payee header
		// starts at 20 to match.
		lblChidai.setBounds(new Rectangle(10, 0, 200, 20));
		lblChidai.setHorizontalAlignment(SwingConstants.LEFT);
		lblChidai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblShiharaisaki.setText("支払先の住所・氏名");
		lblShiharaisaki.setBounds(new Rectangle(10, 20, 427, 18));
		lblShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShiharaisaki.setForeground(Color.white);
		lblShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShiharaisaki.setOpaque(true);
		lblBukken.setText("<html><center>貸借物件</center></html>");
		// Rent headers start at 3 and are 35 high, and the payee header is 18 high at 20. Both end
		// at 38, where the rent rows begin.
		lblBukken.setBounds(new Rectangle(438, 3, 127, 35));
		lblBukken.setFont(CAcConstant.FONT_BODYLITERAL);
		lblBukken.setHorizontalAlignment(SwingConstants.CENTER);
		lblBukken.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblBukken.setForeground(Color.white);
		lblBukken.setBorder(BorderFactory.createLineBorder(Color.black));
		lblBukken.setOpaque(true);
		// Header over the column shared by the two half-height amount fields at x 597 and their
		// labels at x 570.
		lblKenriChinTai.setText("<html><center>本年中の<br>貸借料・権利金等</center></html>");
		lblKenriChinTai.setBounds(new Rectangle(566, 3, 152, 35));
		lblKenriChinTai.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKenriChinTai.setHorizontalAlignment(SwingConstants.CENTER);
		lblKenriChinTai.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKenriChinTai.setForeground(Color.white);
		lblKenriChinTai.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKenriChinTai.setOpaque(true);
		// Header over the full-height expense fields at x 719.
		lblKeihiSannyugaku.setText("<html><center>左の貸借料のうち<br>必要経費算入額</center></html>");
		lblKeihiSannyugaku.setBounds(new Rectangle(719, 3, 140, 35));
		lblKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKeihiSannyugaku.setForeground(Color.white);
		lblKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKeihiSannyugaku.setOpaque(true);
		// Fixed text for the upper-half amount label of rent row 1. lblChintai1 carries 貸 for the
		// lower half.
		lblKenrikin1.setText("権更");
		lblKenrikin1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblKenrikin1.setHorizontalAlignment(SwingConstants.LEFT);
		lblKenrikin1.setBounds(new Rectangle(570, 38, 33, 18));
		lblKenrikin1.setFont(CAcConstant.FONT_CHAR);
		lblKenrikin1.setOpaque(false);
		lblKenrikin1.setRequestFocusEnabled(true);
		lblChintai1.setText("貸");
		lblChintai1.setRequestFocusEnabled(true);
		lblChintai1.setOpaque(false);
		lblChintai1.setFont(CAcConstant.FONT_CHAR);
		lblChintai1.setBounds(new Rectangle(570, 56, 33, 18));
		lblChintai1.setHorizontalAlignment(SwingConstants.LEFT);
		lblChintai1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblKenrikin2.setText("権更");
		lblKenrikin2.setRequestFocusEnabled(true);
		lblKenrikin2.setOpaque(false);
		lblKenrikin2.setFont(CAcConstant.FONT_CHAR);
		// Row 2's labels sit at y 74 and 92, the two halves of the row that spans 74 to 110.
		lblKenrikin2.setBounds(new Rectangle(570, 74, 33, 18));
		lblKenrikin2.setHorizontalAlignment(SwingConstants.LEFT);
		lblKenrikin2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChintai2.setText("貸");
		lblChintai2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChintai2.setHorizontalAlignment(SwingConstants.LEFT);
		lblChintai2.setBounds(new Rectangle(570, 92, 33, 18));
		lblChintai2.setFont(CAcConstant.FONT_CHAR);
		lblChintai2.setOpaque(false);
		lblChintai2.setRequestFocusEnabled(true);
		lblChidaiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChidaiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		// The total sits at 108, the bottom of the second rent row, which spans 74 to 110.
		lblChidaiKeihiGokei.setBounds(new Rectangle(710, 108, 146, 18));
		lblChidaiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		lblChidaiKeihiGokei.setOpaque(false);
		lblChidaiKeihiGokei.setRequestFocusEnabled(true);
		lblChidaiZaimuKingaku.setText("(0)");
		lblChidaiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChidaiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		// Bracketed rent block amount at x 876, one pixel to the right of its counterpart on the
		// interest panel.
		lblChidaiZaimuKingaku.setBounds(new Rectangle(876, 108, 129, 18));
		lblChidaiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblChidaiZaimuKingaku.setOpaque(false);
		txtShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Rent rows are 36 pixels high. The payee, property and expense fields span both halves,
		// while the two amount fields at x 597 take the top and bottom 18-pixel halves, labelled
		// 権更 and 貸 at x 570.
		txtShiharaisaki1.setBounds(new Rectangle(10, 38, 427, 36));
		txtShiharaisaki1.setMaxLen(70);
		txtShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtBukken1.setHorizontalAlignment(SwingConstants.LEFT);
		txtBukken1.setFont(CAcConstant.FONT_CHAR);
		// Property field at full row height, limited by setMaxLen(20) and given no delimiter line,
		// unlike the payee fields.
		txtBukken1.setBounds(new Rectangle(438, 38, 127, 36));
		txtBukken1.setMaxLen(20);
		txtKenriKin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKenriKin1.setFont(CAcConstant.FONT_NUM);
		txtKenriKin1.setBounds(new Rectangle(597, 38, 121, 18));
		txtChinTaiRyo1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtChinTaiRyo1.setFont(CAcConstant.FONT_NUM);
		txtChinTaiRyo1.setBounds(new Rectangle(597, 56, 121, 18));
		txtKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		// Expense field at full row height. Only this column's values feed lblChidaiKeihiGokei.
		txtKeihiSannyugaku1.setBounds(new Rectangle(719, 38, 140, 36));
		txtShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		// Row 2 starts at 74, which is row 1's top of 38 plus its 36-pixel height.
		txtShiharaisaki2.setBounds(new Rectangle(10, 74, 427, 36));
		txtShiharaisaki2.setMaxLen(70);
		txtShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtBukken2.setHorizontalAlignment(SwingConstants.LEFT);
		txtBukken2.setFont(CAcConstant.FONT_CHAR);
		txtBukken2.setBounds(new Rectangle(438, 74, 127, 36));
		txtBukken2.setMaxLen(20);
		txtKenriKin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKenriKin2.setFont(CAcConstant.FONT_NUM);
		txtKenriKin2.setBounds(new Rectangle(597, 74, 121, 18));
		txtChinTaiRyo2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtChinTaiRyo2.setFont(CAcConstant.FONT_NUM);
		txtChinTaiRyo2.setBounds(new Rectangle(597, 92, 121, 18));
		txtKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtKeihiSannyugaku2.setBounds(new Rectangle(719, 74, 140, 36));
		lblZeirikin.setText("税理士・弁護士等の報酬・料金の内訳");
		lblZeirikin.setOpaque(false);
		lblZeirikin.setFont(CAcConstant.FONT_CHAR);
		// The fee title shares the interest title's y of 0 and its 18-pixel height.
		lblZeirikin.setBounds(new Rectangle(10, 0, 253, 18));
		lblZeirikin.setHorizontalAlignment(SwingConstants.LEFT);
		lblZeirikin.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblZeiriShiharaisaki.setText("支払先の住所・氏名");
		lblZeiriShiharaisaki.setBounds(new Rectangle(10, 18, 427, 18));
		lblZeiriShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeiriShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeiriShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblZeiriShiharaisaki.setForeground(Color.white);
		lblZeiriShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeiriShiharaisaki.setOpaque(true);
		lblHoushukin.setText("<html><center>本年中の<br>報酬等の金額</center></html>");
		// Fee headers are 34 high starting at y 3, so they end at 37, while the first fee row
		// begins at 36.
		lblHoushukin.setBounds(new Rectangle(439, 3, 137, 34));
		lblHoushukin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHoushukin.setHorizontalAlignment(SwingConstants.CENTER);
		lblHoushukin.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblHoushukin.setForeground(Color.white);
		lblHoushukin.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHoushukin.setOpaque(true);
		lblZeiriKeihiSannyugaku.setText("<html><center>左のうち<br>必要経費算入額</html></center>");
		lblZeiriKeihiSannyugaku.setBounds(new Rectangle(577, 3, 143, 34));
		lblZeiriKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeiriKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeiriKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblZeiriKeihiSannyugaku.setForeground(Color.white);
		lblZeiriKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeiriKeihiSannyugaku.setOpaque(true);
		// Two-line header for the withholding column at x 721, over the fields at x 720.
		lblGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収税額</center></html>");
		lblGensen.setBounds(new Rectangle(721, 3, 138, 34));
		lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
		lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblGensen.setForeground(Color.white);
		lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGensen.setOpaque(true);
		txtZeiriShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Fee rows follow the interest layout: 18 pixels high, at y 36 and 54.
		txtZeiriShiharaisaki1.setBounds(new Rectangle(10, 36, 427, 18));
		txtZeiriShiharaisaki1.setMaxLen(70);
		txtZeiriShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtHoushukin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtHoushukin1.setFont(CAcConstant.FONT_NUM);
		// The fee amount column spans x 438 to 576, expense spans 576 to 719, and withholding
		// spans 720 to 860.
		txtHoushukin1.setBounds(new Rectangle(438, 36, 138, 18));
		txtZeiriKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeiriKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		txtZeiriKeihiSannyugaku1.setBounds(new Rectangle(576, 36, 143, 18));
		txtGensen1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGensen1.setFont(CAcConstant.FONT_NUM);
		txtGensen1.setBounds(new Rectangle(720, 36, 140, 18));
		txtZeiriShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeiriShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		txtZeiriShiharaisaki2.setBounds(new Rectangle(10, 54, 427, 18));
		txtZeiriShiharaisaki2.setMaxLen(70);
		txtZeiriShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtHoushukin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtHoushukin2.setFont(CAcConstant.FONT_NUM);
		txtHoushukin2.setBounds(new Rectangle(438, 54, 138, 18));
		txtZeiriKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeiriKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtZeiriKeihiSannyugaku2.setBounds(new Rectangle(576, 54, 143, 18));
		txtGensen2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGensen2.setFont(CAcConstant.FONT_NUM);
		txtGensen2.setBounds(new Rectangle(720, 54, 140, 18));
		lblZeirishiKeihiGokei.setRequestFocusEnabled(true);
		lblZeirishiKeihiGokei.setOpaque(false);
		lblZeirishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		// The interest and rent totals sit under the rightmost column. The fee total instead sits
		// at x 577, under the expense column, which is the middle amount column on this panel.
		lblZeirishiKeihiGokei.setBounds(new Rectangle(577, 70, 139, 18));
		lblZeirishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblZeirishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// Caption for the real-estate panels, built like lblCaption but 23 pixels high.
		lblFudosanCaption.setText("不動産用");
		// The real-estate caption lines up with the top of the real-estate interest panel at 334,
		// just as the general caption lines up with its panel at 38.
		lblFudosanCaption.setBounds(new Rectangle(5, 334, 70, 23));
		lblFudosanCaption.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanCaption.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanCaption.setBackground(CAcConstantMst.COLOR_LITERAL2);
		lblFudosanCaption.setForeground(Color.white);
		lblFudosanCaption.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanCaption.setOpaque(true);
		// The three real-estate panels repeat the general ones at the same x of 75 and width of
		// 950, stacked below the general fee panel.
		pnlFGFudosanRishiWari.setOpaque(true);
		pnlFGFudosanRishiWari.setBackground(CAcConstantMst.COLOR_PNL1);
		// Spans 334 to 440. It is 18 pixels taller than the general interest panel to fit the
		// third row.
		pnlFGFudosanRishiWari.setBounds(new Rectangle(75, 334, 950, 106));
		pnlFGFudosanRishiWari.setLayout(null);
		pnlFGFudosanRishiWari.setBorder(BorderFactory.createEtchedBorder());
		pnlFGFudosanChidai.setOpaque(true);
		pnlFGFudosanChidai.setBackground(CAcConstantMst.COLOR_PNL1);
		// Spans 438 to 562. The real-estate fee panel starts at 560 and ends at 648, leaving room
		// under the buttons.
		pnlFGFudosanChidai.setBounds(new Rectangle(75, 438, 950, 124));
		pnlFGFudosanChidai.setLayout(null);
		pnlFGFudosanChidai.setBorder(BorderFactory.createEtchedBorder());
		pnlFGFudosanZeirikin.setOpaque(true);
		pnlFGFudosanZeirikin.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGFudosanZeirikin.setBounds(new Rectangle(75, 560, 950, 88));
		pnlFGFudosanZeirikin.setLayout(null);
		pnlFGFudosanZeirikin.setBorder(BorderFactory.createEtchedBorder());
		// Title of the real-estate interest panel. The header labels below mirror the general
		// interest headers.
		lblFudosanRishiWari.setText("借入金利子の内訳（金融機関を除く）");
		lblFudosanRishiWari.setOpaque(false);
		lblFudosanRishiWari.setFont(CAcConstant.FONT_CHAR);
		lblFudosanRishiWari.setBounds(10, 0, 400, 18);
		lblFudosanRishiWari.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanRishiWari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanRiShiharaisaki.setText("支払先の住所・氏名");
		lblFudosanRiShiharaisaki.setBounds(new Rectangle(11, 18, 426, 18));
		lblFudosanRiShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanRiShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanRiShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanRiShiharaisaki.setForeground(Color.white);
		lblFudosanRiShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanRiShiharaisaki.setOpaque(true);
		// Same two-line header as on the general interest panel, but 34 high here instead of 35.
		lblFudosanShakukin.setText("<html><center>期末現在の<br>借入金等の金額</html></center>");
		lblFudosanShakukin.setBounds(new Rectangle(439, 3, 150, 34));
		lblFudosanShakukin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanShakukin.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanShakukin.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanShakukin.setForeground(Color.white);
		lblFudosanShakukin.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanShakukin.setOpaque(true);
		lblFudosanRiShiWaribiki.setText("<html><center>本年中の<br>借入金利子</html></center>");
		lblFudosanRiShiWaribiki.setBounds(new Rectangle(590, 3, 129, 34));
		lblFudosanRiShiWaribiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanRiShiWaribiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanRiShiWaribiki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanRiShiWaribiki.setForeground(Color.white);
		lblFudosanRiShiWaribiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanRiShiWaribiki.setOpaque(true);
		lblFudosanRiKeihiSannyugaku.setText("<html><center>左のうち<br>必要経費算入額</html></center>");
		lblFudosanRiKeihiSannyugaku.setBounds(new Rectangle(720, 3, 140, 34));
		lblFudosanRiKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanRiKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanRiKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanRiKeihiSannyugaku.setForeground(Color.white);
		lblFudosanRiKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanRiKeihiSannyugaku.setOpaque(true);
		txtFudosanRiShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanRiShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Rows 1 and 2 use the same positions as on the general interest panel, y 36 and 54.
		txtFudosanRiShiharaisaki1.setBounds(new Rectangle(11, 36, 427, 18));
		txtFudosanRiShiharaisaki1.setMaxLen(70);
		txtFudosanRiShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtFudosanShakukin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanShakukin1.setFont(CAcConstant.FONT_NUM);
		txtFudosanShakukin1.setBounds(new Rectangle(438, 36, 151, 18));
		txtFudosanRiShiWaribiki1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiShiWaribiki1.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiShiWaribiki1.setBounds(new Rectangle(589, 36, 130, 18));
		txtFudosanRiKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiKeihiSannyugaku1.setBounds(new Rectangle(720, 36, 140, 18));
		txtFudosanRiShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanRiShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		txtFudosanRiShiharaisaki2.setBounds(new Rectangle(11, 54, 427, 18));
		txtFudosanRiShiharaisaki2.setMaxLen(70);
		txtFudosanRiShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtFudosanShakukin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanShakukin2.setFont(CAcConstant.FONT_NUM);
		txtFudosanShakukin2.setBounds(new Rectangle(438, 54, 151, 18));
		txtFudosanRiShiWaribiki2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiShiWaribiki2.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiShiWaribiki2.setBounds(new Rectangle(589, 54, 130, 18));
		txtFudosanRiKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiKeihiSannyugaku2.setBounds(new Rectangle(720, 54, 140, 18));
		txtFudosanRiShiharaisaki3.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanRiShiharaisaki3.setFont(CAcConstant.FONT_CHAR);
		// The third real-estate interest row sits at 72. The total below it moves to 88, and the
		// panel grows to 106.
		txtFudosanRiShiharaisaki3.setBounds(new Rectangle(11, 72, 427, 18));
		txtFudosanRiShiharaisaki3.setMaxLen(70);
		txtFudosanRiShiharaisaki3.setDelimLine(new int[]{40}, false);
		txtFudosanShakukin3.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanShakukin3.setFont(CAcConstant.FONT_NUM);
		txtFudosanShakukin3.setBounds(new Rectangle(438, 72, 151, 18));
		txtFudosanRiShiWaribiki3.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiShiWaribiki3.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiShiWaribiki3.setBounds(new Rectangle(589, 72, 130, 18));
		txtFudosanRiKeihiSannyugaku3.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanRiKeihiSannyugaku3.setFont(CAcConstant.FONT_NUM);
		txtFudosanRiKeihiSannyugaku3.setBounds(new Rectangle(720, 72, 140, 18));
		lblFudosanRishiKeihiGokei.setRequestFocusEnabled(true);
		lblFudosanRishiKeihiGokei.setOpaque(false);
		lblFudosanRishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		lblFudosanRishiKeihiGokei.setBounds(new Rectangle(714, 88, 146, 18));
		lblFudosanRishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFudosanRishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanRishiZaimuKingaku.setText("(0)");
		lblFudosanRishiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanRishiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		// Bracketed block amount for the real-estate interest panel, at the same x of 875 as on
		// the general panel but 18 pixels lower, at y 88.
		lblFudosanRishiZaimuKingaku.setBounds(new Rectangle(875, 88, 123, 18));
		lblFudosanRishiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblFudosanRishiZaimuKingaku.setOpaque(false);
		lblFudosanChidai.setText("地代家賃の内訳");
		lblFudosanChidai.setOpaque(false);
		lblFudosanChidai.setFont(CAcConstant.FONT_CHAR);
		// Real-estate rent title, 18 high where the general rent title is 20. The payee header
		// still starts at y 20.
		lblFudosanChidai.setBounds(new Rectangle(10, 0, 200, 18));
		lblFudosanChidai.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanChidai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanShiharaisaki.setText("支払い先の住所・氏名");
		lblFudosanShiharaisaki.setBounds(new Rectangle(10, 20, 427, 18));
		lblFudosanShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanShiharaisaki.setForeground(Color.white);
		lblFudosanShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanShiharaisaki.setOpaque(true);
		lblFudosanBukken.setText("<html><center>貸借物件</html></center>");
		lblFudosanBukken.setBounds(new Rectangle(438, 3, 127, 34));
		lblFudosanBukken.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanBukken.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanBukken.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanBukken.setForeground(Color.white);
		lblFudosanBukken.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanBukken.setOpaque(true);
		lblFudosanKenriChinTai.setText("<html><center>本年中の<br>貸借料・権利金等</html></center>");
		lblFudosanKenriChinTai.setBounds(new Rectangle(566, 3, 152, 34));
		lblFudosanKenriChinTai.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanKenriChinTai.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanKenriChinTai.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanKenriChinTai.setForeground(Color.white);
		lblFudosanKenriChinTai.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanKenriChinTai.setOpaque(true);
		lblFudosanKeihiSannyugaku.setText("<html><center>左の貸借料のうち<br>必要経費算入額</center></html>");
		lblFudosanKeihiSannyugaku.setBounds(new Rectangle(719, 3, 140, 34));
		lblFudosanKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanKeihiSannyugaku.setForeground(Color.white);
		lblFudosanKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanKeihiSannyugaku.setOpaque(true);
		lblFudosanKenrikin1.setText("権更");
		lblFudosanKenrikin1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanKenrikin1.setHorizontalAlignment(SwingConstants.LEFT);
		// The real-estate rent labels use the same positions as the general ones: y 38, 56, 74 and
		// 92 at x 570.
		lblFudosanKenrikin1.setBounds(new Rectangle(570, 38, 33, 18));
		lblFudosanKenrikin1.setFont(CAcConstant.FONT_CHAR);
		lblFudosanKenrikin1.setOpaque(false);
		lblFudosanKenrikin1.setRequestFocusEnabled(true);
		lblFudosanChintai1.setText("貸");
		lblFudosanChintai1.setRequestFocusEnabled(true);
		lblFudosanChintai1.setOpaque(false);
		lblFudosanChintai1.setFont(CAcConstant.FONT_CHAR);
		lblFudosanChintai1.setBounds(new Rectangle(570, 56, 33, 18));
		lblFudosanChintai1.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanChintai1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanKenrikin2.setText("権更");
		lblFudosanKenrikin2.setRequestFocusEnabled(true);
		lblFudosanKenrikin2.setOpaque(false);
		lblFudosanKenrikin2.setFont(CAcConstant.FONT_CHAR);
		lblFudosanKenrikin2.setBounds(new Rectangle(570, 74, 33, 18));
		lblFudosanKenrikin2.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanKenrikin2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanChintai2.setText("貸");
		lblFudosanChintai2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanChintai2.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanChintai2.setBounds(new Rectangle(570, 92, 33, 18));
		lblFudosanChintai2.setFont(CAcConstant.FONT_CHAR);
		lblFudosanChintai2.setOpaque(false);
		lblFudosanChintai2.setRequestFocusEnabled(true);
		lblFudosanChidaiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanChidaiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		// Real-estate rent total at y 106, two pixels higher than the general rent total at 108.
		lblFudosanChidaiKeihiGokei.setBounds(new Rectangle(710, 106, 146, 18));
		lblFudosanChidaiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		lblFudosanChidaiKeihiGokei.setOpaque(false);
		lblFudosanChidaiKeihiGokei.setRequestFocusEnabled(true);
		lblFudosanChidaiZaimuKingaku.setText("(0)");
		lblFudosanChidaiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanChidaiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanChidaiZaimuKingaku.setBounds(new Rectangle(874, 106, 129, 18));
		lblFudosanChidaiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblFudosanChidaiZaimuKingaku.setOpaque(false);
		txtFudosanShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Real-estate rent row 1 matches general row 1: y 38 and 36 pixels high.
		txtFudosanShiharaisaki1.setBounds(new Rectangle(10, 38, 427, 36));
		txtFudosanShiharaisaki1.setMaxLen(70);
		txtFudosanShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtFudosanBukken1.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanBukken1.setFont(CAcConstant.FONT_CHAR);
		txtFudosanBukken1.setBounds(new Rectangle(438, 38, 127, 36));
		txtFudosanBukken1.setMaxLen(20);
		txtFudosanKenriKin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanKenriKin1.setFont(CAcConstant.FONT_NUM);
		txtFudosanKenriKin1.setBounds(new Rectangle(597, 38, 121, 18));
		txtFudosanChinTaiRyo1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanChinTaiRyo1.setFont(CAcConstant.FONT_NUM);
		txtFudosanChinTaiRyo1.setBounds(new Rectangle(597, 56, 121, 18));
		txtFudosanKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		txtFudosanKeihiSannyugaku1.setBounds(new Rectangle(719, 38, 140, 36));
		txtFudosanShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		// Real-estate rent row 2 starts at y 72, so it spans 72 to 108, and its half-height
		// amounts sit at 72 and 90.
		txtFudosanShiharaisaki2.setBounds(new Rectangle(10, 72, 427, 36));
		txtFudosanShiharaisaki2.setMaxLen(70);
		txtFudosanShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtFudosanBukken2.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanBukken2.setFont(CAcConstant.FONT_CHAR);
		txtFudosanBukken2.setBounds(new Rectangle(438, 72, 127, 36));
		txtFudosanBukken2.setMaxLen(20);
		txtFudosanKenriKin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanKenriKin2.setFont(CAcConstant.FONT_NUM);
		txtFudosanKenriKin2.setBounds(new Rectangle(597, 72, 121, 18));
		txtFudosanChinTaiRyo2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanChinTaiRyo2.setFont(CAcConstant.FONT_NUM);
		txtFudosanChinTaiRyo2.setBounds(new Rectangle(597, 90, 121, 18));
		txtFudosanKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtFudosanKeihiSannyugaku2.setBounds(new Rectangle(719, 72, 140, 36));
		lblFudosanZeirikin.setText("税理士・弁護士等の報酬・料金の内訳");
		lblFudosanZeirikin.setOpaque(false);
		lblFudosanZeirikin.setFont(CAcConstant.FONT_CHAR);
		// Real-estate fee title, built like the general one.
		lblFudosanZeirikin.setBounds(new Rectangle(10, 0, 253, 18));
		lblFudosanZeirikin.setHorizontalAlignment(SwingConstants.LEFT);
		lblFudosanZeirikin.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFudosanZeiriShiharaisaki.setText("支払い先の住所・氏名");
		lblFudosanZeiriShiharaisaki.setBounds(new Rectangle(10, 18, 427, 18));
		lblFudosanZeiriShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanZeiriShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanZeiriShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanZeiriShiharaisaki.setForeground(Color.white);
		lblFudosanZeiriShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanZeiriShiharaisaki.setOpaque(true);
		lblFudosanHoushukin.setText("<html><center>本年中の<br>報酬等の金額</html></center>");
		lblFudosanHoushukin.setBounds(new Rectangle(439, 3, 137, 34));
		lblFudosanHoushukin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanHoushukin.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanHoushukin.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanHoushukin.setForeground(Color.white);
		lblFudosanHoushukin.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanHoushukin.setOpaque(true);
		lblFudosanZeiriKeihiSannyugaku.setText("<html><center>左のうち<br>必要経費算入額</html></center>");
		lblFudosanZeiriKeihiSannyugaku.setBounds(new Rectangle(577, 3, 143, 34));
		lblFudosanZeiriKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanZeiriKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanZeiriKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanZeiriKeihiSannyugaku.setForeground(Color.white);
		lblFudosanZeiriKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanZeiriKeihiSannyugaku.setOpaque(true);
		lblFudosanGensen.setText("<html><center>所得税及び復興特別<br>所得税の源泉徴収税額</center></html>");
		lblFudosanGensen.setBounds(new Rectangle(721, 3, 138, 34));
		lblFudosanGensen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFudosanGensen.setHorizontalAlignment(SwingConstants.CENTER);
		lblFudosanGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblFudosanGensen.setForeground(Color.white);
		lblFudosanGensen.setBorder(BorderFactory.createLineBorder(Color.black));
		lblFudosanGensen.setOpaque(true);
		txtFudosanZeiriShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanZeiriShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		// Real-estate fee rows use y 36 and 54, as on the general fee panel.
		txtFudosanZeiriShiharaisaki1.setBounds(new Rectangle(10, 36, 427, 18));
		txtFudosanZeiriShiharaisaki1.setMaxLen(70);
		txtFudosanZeiriShiharaisaki1.setDelimLine(new int[]{40}, false);
		txtFudosanHoushukin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanHoushukin1.setFont(CAcConstant.FONT_NUM);
		txtFudosanHoushukin1.setBounds(new Rectangle(438, 36, 138, 18));
		txtFudosanZeiriKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanZeiriKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		// The real-estate expense column is 144 wide here, running from x 576 to 720.
		txtFudosanZeiriKeihiSannyugaku1.setBounds(new Rectangle(576, 36, 144, 18));
		txtFudosanGensen1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanGensen1.setFont(CAcConstant.FONT_NUM);
		txtFudosanGensen1.setBounds(new Rectangle(720, 36, 140, 18));
		txtFudosanZeiriShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtFudosanZeiriShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		txtFudosanZeiriShiharaisaki2.setBounds(new Rectangle(10, 54, 427, 18));
		txtFudosanZeiriShiharaisaki2.setMaxLen(70);
		txtFudosanZeiriShiharaisaki2.setDelimLine(new int[]{40}, false);
		txtFudosanHoushukin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanHoushukin2.setFont(CAcConstant.FONT_NUM);
		txtFudosanHoushukin2.setBounds(new Rectangle(438, 54, 138, 18));
		txtFudosanZeiriKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanZeiriKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtFudosanZeiriKeihiSannyugaku2.setBounds(new Rectangle(576, 54, 144, 18));
		txtFudosanGensen2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanGensen2.setFont(CAcConstant.FONT_NUM);
		txtFudosanGensen2.setBounds(new Rectangle(720, 54, 140, 18));
		txtFudosanGensen2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFudosanGensen2.setFont(CAcConstant.FONT_NUM);
		lblFudosanZeirishiKeihiGokei.setRequestFocusEnabled(true);
		lblFudosanZeirishiKeihiGokei.setOpaque(false);
		lblFudosanZeirishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		// Real-estate fee total, at the same x of 577 and y of 70 as the general fee total.
		lblFudosanZeirishiKeihiGokei.setBounds(new Rectangle(577, 70, 139, 18));
		lblFudosanZeirishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFudosanZeirishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// The F8 and F12 named on the buttons are handled in this_keyPressed, not by the hidden
		// function-key strip.
		btnOK.setText("OK (F8)");
		// The buttons start at x 1025, exactly where the 950-wide panels placed at 75 end, with OK
		// at 585 and close at 620.
		btnOK.setBounds(new Rectangle(1025, 585, 102, 26));
		// Both buttons share COLOR_BLUEBTN, COLOR_ENABLE_T and the body font.
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(1025, 620, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		// Only the close button gets explicit margins: 2 above and below, and 4 at each side.
		btnCancel.setMargin(new Insets(2, 4, 2, 4));
		// Captions and buttons go on pnlFG because their bounds are in pnlFG's coordinates. The
		// labels and fields below go on whichever sub-panel's coordinates their bounds use.
		pnlFG.add(lblCaption, null);
		pnlFGRishiWari.add(lblRishiWari, null);
		pnlFGRishiWari.add(lblRiShiharaisaki, null);
		pnlFGRishiWari.add(lblShakukin, null);
		pnlFGRishiWari.add(lblRiShiWaribiki, null);
		pnlFGRishiWari.add(lblRiKeihiSannyugaku, null);
		// Input fields are added row by row, left to right, with row 1 before row 2.
		pnlFGRishiWari.add(txtRiShiharaisaki1, null);
		pnlFGRishiWari.add(txtShakukin1, null);
		pnlFGRishiWari.add(txtRiShiWaribiki1, null);
		pnlFGRishiWari.add(txtRiKeihiSannyugaku1, null);
		pnlFGRishiWari.add(txtRiShiharaisaki2, null);
		pnlFGRishiWari.add(txtShakukin2, null);
		pnlFGRishiWari.add(txtRiShiWaribiki2, null);
		pnlFGRishiWari.add(txtRiKeihiSannyugaku2, null);
		pnlFGChidai.add(lblChidai, null);
		pnlFGChidai.add(lblShiharaisaki, null);
		pnlFGChidai.add(lblBukken, null);
		pnlFGChidai.add(lblKenriChinTai, null);
		pnlFGChidai.add(lblKeihiSannyugaku, null);
		pnlFGChidai.add(lblChintai1, null);
		pnlFGChidai.add(lblKenrikin1, null);
		pnlFGChidai.add(lblKenrikin2, null);
		pnlFGChidai.add(lblChintai2, null);
		// The fee headers are added here, between the rent labels and the rent fields.
		pnlFGZeirikin.add(lblZeirikin, null);
		pnlFGZeirikin.add(lblZeiriShiharaisaki, null);
		pnlFGZeirikin.add(lblHoushukin, null);
		pnlFGZeirikin.add(lblZeiriKeihiSannyugaku, null);
		pnlFGZeirikin.add(lblGensen, null);
		pnlFGChidai.add(txtShiharaisaki1, null);
		pnlFGChidai.add(txtBukken1, null);
		pnlFGChidai.add(txtKenriKin1, null);
		pnlFGChidai.add(txtChinTaiRyo1, null);
		pnlFGChidai.add(txtKeihiSannyugaku1, null);
		pnlFGChidai.add(txtShiharaisaki2, null);
		pnlFGChidai.add(txtBukken2, null);
		pnlFGChidai.add(txtKenriKin2, null);
		pnlFGChidai.add(txtChinTaiRyo2, null);
		pnlFGChidai.add(txtKeihiSannyugaku2, null);
		pnlFGZeirikin.add(txtZeiriShiharaisaki1, null);
		pnlFGZeirikin.add(txtHoushukin1, null);
		pnlFGZeirikin.add(txtZeiriKeihiSannyugaku1, null);
		pnlFGZeirikin.add(txtGensen1, null);
		pnlFGZeirikin.add(txtZeiriShiharaisaki2, null);
		pnlFGZeirikin.add(txtHoushukin2, null);
		pnlFGZeirikin.add(txtZeiriKeihiSannyugaku2, null);
		pnlFGZeirikin.add(txtGensen2, null);
		// The general fee total is added together with the fee fields, while the interest and rent
		// totals are added after the menus.
		pnlFGZeirikin.add(lblZeirishiKeihiGokei, null);
		// The real-estate components follow in the same order as the general ones.
		pnlFG.add(lblFudosanCaption, null);
		pnlFGFudosanRishiWari.add(lblFudosanRishiWari, null);
		pnlFGFudosanRishiWari.add(lblFudosanRiShiharaisaki, null);
		pnlFGFudosanRishiWari.add(lblFudosanShakukin, null);
		pnlFGFudosanRishiWari.add(lblFudosanRiShiWaribiki, null);
		pnlFGFudosanRishiWari.add(lblFudosanRiKeihiSannyugaku, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiShiharaisaki1, null);
		pnlFGFudosanRishiWari.add(txtFudosanShakukin1, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiShiWaribiki1, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiKeihiSannyugaku1, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiShiharaisaki2, null);
		pnlFGFudosanRishiWari.add(txtFudosanShakukin2, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiShiWaribiki2, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiKeihiSannyugaku2, null);
		// Third row of the real-estate interest panel, added after rows 1 and 2.
		pnlFGFudosanRishiWari.add(txtFudosanRiShiharaisaki3, null);
		pnlFGFudosanRishiWari.add(txtFudosanShakukin3, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiShiWaribiki3, null);
		pnlFGFudosanRishiWari.add(txtFudosanRiKeihiSannyugaku3, null);
		pnlFGFudosanChidai.add(lblFudosanChidai, null);
		pnlFGFudosanChidai.add(lblFudosanShiharaisaki, null);
		pnlFGFudosanChidai.add(lblFudosanBukken, null);
		pnlFGFudosanChidai.add(lblFudosanKenriChinTai, null);
		pnlFGFudosanChidai.add(lblFudosanKeihiSannyugaku, null);
		pnlFGFudosanChidai.add(lblFudosanChintai1, null);
		pnlFGFudosanChidai.add(lblFudosanKenrikin1, null);
		pnlFGFudosanChidai.add(lblFudosanKenrikin2, null);
		pnlFGFudosanChidai.add(lblFudosanChintai2, null);
		pnlFGFudosanZeirikin.add(lblFudosanZeirikin, null);
		pnlFGFudosanZeirikin.add(lblFudosanZeiriShiharaisaki, null);
		pnlFGFudosanZeirikin.add(lblFudosanHoushukin, null);
		pnlFGFudosanZeirikin.add(lblFudosanZeiriKeihiSannyugaku, null);
		pnlFGFudosanZeirikin.add(lblFudosanGensen, null);
		pnlFGFudosanChidai.add(txtFudosanShiharaisaki1, null);
		pnlFGFudosanChidai.add(txtFudosanBukken1, null);
		pnlFGFudosanChidai.add(txtFudosanKenriKin1, null);
		pnlFGFudosanChidai.add(txtFudosanChinTaiRyo1, null);
		pnlFGFudosanChidai.add(txtFudosanKeihiSannyugaku1, null);
		pnlFGFudosanChidai.add(txtFudosanShiharaisaki2, null);
		pnlFGFudosanChidai.add(txtFudosanBukken2, null);
		pnlFGFudosanChidai.add(txtFudosanKenriKin2, null);
		pnlFGFudosanChidai.add(txtFudosanChinTaiRyo2, null);
		pnlFGFudosanChidai.add(txtFudosanKeihiSannyugaku2, null);
		pnlFGFudosanZeirikin.add(txtFudosanZeiriShiharaisaki1, null);
		pnlFGFudosanZeirikin.add(txtFudosanHoushukin1, null);
		pnlFGFudosanZeirikin.add(txtFudosanZeiriKeihiSannyugaku1, null);
		pnlFGFudosanZeirikin.add(txtFudosanGensen1, null);
		pnlFGFudosanZeirikin.add(txtFudosanZeiriShiharaisaki2, null);
		pnlFGFudosanZeirikin.add(txtFudosanHoushukin2, null);
		pnlFGFudosanZeirikin.add(txtFudosanZeiriKeihiSannyugaku2, null);
		pnlFGFudosanZeirikin.add(txtFudosanGensen2, null);
		pnlFGFudosanZeirikin.add(lblFudosanZeirishiKeihiGokei, null);
		// The buttons go on pnlFG directly, outside every sub-panel, at x 1025.
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		// The bar is installed on the frame before its menus are added to it.
		this.setJMenuBar(jMenuBar1);
		// File menu holding OK, then close.
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		// Edit menu holding copy, cut and paste, in that order.
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
	    // These total and bracketed-amount labels get their text only in displine.
	    pnlFGRishiWari.add(lblRishiZaimuKingaku, null);
	    pnlFGRishiWari.add(lblRishiKeihiGokei, null);
	    pnlFGChidai.add(lblKeihiSannyugaku1, null);
	    pnlFGChidai.add(lblChidaiZaimuKingaku, null);
	    pnlFGChidai.add(lblChidaiKeihiGokei, null);

		// Real-estate totals and bracketed amounts, added after the general ones.
		pnlFGFudosanRishiWari.add(lblFudosanRishiZaimuKingaku, null);
	    pnlFGFudosanRishiWari.add(lblFudosanRishiKeihiGokei, null);
	    pnlFGFudosanChidai.add(lblFudosanKeihiSannyugaku1, null);
	    pnlFGFudosanChidai.add(lblFudosanChidaiZaimuKingaku, null);
	    pnlFGFudosanChidai.add(lblFudosanChidaiKeihiGokei, null);

	    // The function-key strip is hidden. Saving and closing are reached through the two
	    // buttons, the menu and this_keyPressed.
	    pnlFunctionBtn.setVisible(false);
		// The whole group is registered with the base frame only after every component has been
		// added above.
		setEntryFrmItems(pnlFG, 0, 0, null, null);

		// Listeners attach last, once all fields are in place.
		addListeners();
	}

	//フレームのタイトルを設定
    @Override
    protected void setTitleLabels()
    {
        // The title label text is set before super.setTitleLabels, and setMstFrame runs after it.
        this.lblTitle.setText(getLabelTitle(TITLE));
        super.setTitleLabels();
        setMstFrame();
    }

	/**
	 * Runs on every show, not once in the constructor. It clears the modified flag, reloads all
	 * six blocks and their records from BlueInfo, redraws, and resets the buttons. BlueInfo must
	 * be non-null by then, and each getter must return a block.
	 */
	private void setFirststate()
	{
		//モディファイなし
		setModified(false);
		// IsHyoji is a base-class flag. It is set on every show, next to the cleared modified
		// state.
		IsHyoji = true;

		//ブロック、レコードを取得
		RishiBlock = BlueInfo.getRishi();
		// Each getRecs result replaces the array made in the field initializer. displine and
		// onConfirmShori read records 0 and 1 directly, and 0 to 2 for the real-estate interest
		// block, so every block must return at least that many non-null records or showing the
		// screen throws.
		RishiRecs = RishiBlock.getRecs();

		// Each block getter is called once per show, and its records replace the array from the
		// previous show.
		ChidaiBlock = BlueInfo.getChidai();
		ChidaiRecs = ChidaiBlock.getRecs();

		ZeirishiHoshuBlock = BlueInfo.getZeirishiHoshu();
		ZeirishiHoshuRecs = ZeirishiHoshuBlock.getRecs();

		// displine reads three records from this array and onConfirmShori writes indexes 0 to 2,
		// unlike the two-row general interest array.
		RishiFudosanBlock = BlueInfo.getRishiFudosan();
		FudosanRishiRecs = RishiFudosanBlock.getRecs();

		ChidaiFudosanBlock = BlueInfo.getChidaiFudosan();
		FudosanChidaiRecs = ChidaiFudosanBlock.getRecs();

		// Last of the six block reads. dispContents below needs all six arrays in place before it
		// runs.
		ZeirishiHoshuFudosanBlock = BlueInfo.getZeirishiHoshuFudosan();
		FudosanZeirishiHoshuRecs = ZeirishiHoshuFudosanBlock.getRecs();

		// dispContents ignores its startLine argument and always redraws every row.
		dispContents(0);
		// Because setModified(false) ran at the start, btnControl disables OK and the File OK item
		// here until the next edit.
		btnControl();
	}

	/**
	 * Base class hook for function-key states. jbInit hides the key strip, but the states are
	 * still set here.
	 */
	@Override
	protected void setFunctionButton()
	{
	    // Every function key except F10 is enabled before the base class applies its own settings.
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

	@Override
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();

        // These pnlFG members are reset after the base class has set up painting, which overrides
        // whatever super.setFieldToPaint put there.
        pnlFG.SttCompo=null;
        pnlFG.EndCompo=null;
		pnlFG.MinIndex = 0;
	}

    /**
     * super.show runs first, so the frame is already visible when setFirststate fills its fields.
     */
    @Override
	public void show()
	{
		//画面を表示
		super.show();

		//初期化
		setFirststate();
	}

	/*
	 *	画面制御処理
	 */
	protected void dispContents(int topIndex)
	{
		//表示処理
		displine();
	}

	//レコードからラインテキストイメージに表示
	private void displine()
	{
		// Record 0 fills row 1 of the general interest panel: the payee text goes in with setText
		// and the three amounts with setLong.
		txtRiShiharaisaki1.setText(RishiRecs[0].m_shiharaisaki);
		txtShakukin1.setLong(RishiRecs[0].m_kariirekin);
		txtRiShiWaribiki1.setLong(RishiRecs[0].m_rishi);
		txtRiKeihiSannyugaku1.setLong(RishiRecs[0].m_sannyugaku);

		// Record 1 fills row 2 the same way.
		txtRiShiharaisaki2.setText(RishiRecs[1].m_shiharaisaki);
		txtShakukin2.setLong(RishiRecs[1].m_kariirekin);
		txtRiShiWaribiki2.setLong(RishiRecs[1].m_rishi);
		txtRiKeihiSannyugaku2.setLong(RishiRecs[1].m_sannyugaku);

		// The total is built from the records, not from the text fields. For example, rows of
		// 120,000 and 30,000 show 150,000. The total is display only, and nothing writes it back
		// to a block.
		long gokei = RishiRecs[0].m_sannyugaku + RishiRecs[1].m_sannyugaku;
		lblRishiKeihiGokei.setText(CKingaku.format(gokei, false));
		// This figure comes from the block itself, not from the summed rows. It is shown in
		// parentheses beside the total. The fee panels have no such figure.
		long kingaku = RishiBlock.getZaimuKingaku();
		// format is called with true here and with false for the totals, so the bracketed amount
		// and the total can be displayed differently.
		lblRishiZaimuKingaku.setText("(" + CKingaku.format(kingaku, true) + ")");

		// Rent row 1: payee and property go in as text, then the upper-half, lower-half and
		// expense amounts.
		txtShiharaisaki1.setText(ChidaiRecs[0].m_shiharaisaki);
		txtBukken1.setText(ChidaiRecs[0].m_bukken);
		txtKenriKin1.setLong(ChidaiRecs[0].m_kenrikin);
		txtChinTaiRyo1.setLong(ChidaiRecs[0].m_chinshaku);
		txtKeihiSannyugaku1.setLong(ChidaiRecs[0].m_sannyugaku);

		// Rent row 2 is filled from record 1.
		txtShiharaisaki2.setText(ChidaiRecs[1].m_shiharaisaki);
		txtBukken2.setText(ChidaiRecs[1].m_bukken);
		txtKenriKin2.setLong(ChidaiRecs[1].m_kenrikin);
		txtChinTaiRyo2.setLong(ChidaiRecs[1].m_chinshaku);
		txtKeihiSannyugaku2.setLong(ChidaiRecs[1].m_sannyugaku);

		// Only the expense column is summed. For example, 600,000 and 240,000 show 840,000, while
		// the kenrikin and chinshaku amounts take no part in it.
		long gokei1 = ChidaiRecs[0].m_sannyugaku + ChidaiRecs[1].m_sannyugaku;
		lblChidaiKeihiGokei.setText(CKingaku.format(gokei1, false));
		// As on the interest panel, the block's own amount is read fresh on each redraw.
		long kingaku1 = ChidaiBlock.getZaimuKingaku();
		lblChidaiZaimuKingaku.setText("(" + CKingaku.format(kingaku1, true) + ")");

		// Fee row 1: payee, fee, expense and withholding.
		txtZeiriShiharaisaki1.setText(ZeirishiHoshuRecs[0].m_shiharaisaki);
		txtHoushukin1.setLong(ZeirishiHoshuRecs[0].m_hoshu);
		txtZeiriKeihiSannyugaku1.setLong(ZeirishiHoshuRecs[0].m_sannyugaku);
		txtGensen1.setLong(ZeirishiHoshuRecs[0].m_gensen);

		// Fee row 2 is filled from record 1.
		txtZeiriShiharaisaki2.setText(ZeirishiHoshuRecs[1].m_shiharaisaki);
		txtHoushukin2.setLong(ZeirishiHoshuRecs[1].m_hoshu);
		txtZeiriKeihiSannyugaku2.setLong(ZeirishiHoshuRecs[1].m_sannyugaku);
		txtGensen2.setLong(ZeirishiHoshuRecs[1].m_gensen);

		// Same rule for the fees: 50,000 and 20,000 in the expense column show 70,000. The fee and
		// withholding amounts are not added.
		long gokei2 = ZeirishiHoshuRecs[0].m_sannyugaku + ZeirishiHoshuRecs[1].m_sannyugaku;
		// Fee total formatted like the other totals. No block amount is read for this panel.
		lblZeirishiKeihiGokei.setText(CKingaku.format(gokei2, false));

		//不動産

		txtFudosanRiShiharaisaki1.setText(FudosanRishiRecs[0].m_shiharaisaki);
		// Real-estate interest rows use the same field-to-record mapping as the general ones,
		// applied to FudosanRishiRecs.
		txtFudosanShakukin1.setLong(FudosanRishiRecs[0].m_kariirekin);
		txtFudosanRiShiWaribiki1.setLong(FudosanRishiRecs[0].m_rishi);
		txtFudosanRiKeihiSannyugaku1.setLong(FudosanRishiRecs[0].m_sannyugaku);

		txtFudosanRiShiharaisaki2.setText(FudosanRishiRecs[1].m_shiharaisaki);
		txtFudosanShakukin2.setLong(FudosanRishiRecs[1].m_kariirekin);
		txtFudosanRiShiWaribiki2.setLong(FudosanRishiRecs[1].m_rishi);
		txtFudosanRiKeihiSannyugaku2.setLong(FudosanRishiRecs[1].m_sannyugaku);

		// Row 3 reads index 2, so FudosanRishiRecs needs a third non-null record or the redraw
		// throws.
		txtFudosanRiShiharaisaki3.setText(FudosanRishiRecs[2].m_shiharaisaki);
		txtFudosanShakukin3.setLong(FudosanRishiRecs[2].m_kariirekin);
		txtFudosanRiShiWaribiki3.setLong(FudosanRishiRecs[2].m_rishi);
		txtFudosanRiKeihiSannyugaku3.setLong(FudosanRishiRecs[2].m_sannyugaku);

		// This is the only total over three rows. For example, 10,000 + 20,000 + 5,000 shows
		// 35,000.
		long gokei3 = FudosanRishiRecs[0].m_sannyugaku + FudosanRishiRecs[1].m_sannyugaku + FudosanRishiRecs[2].m_sannyugaku;
		lblFudosanRishiKeihiGokei.setText(CKingaku.format(gokei3, false));
		// Bracketed amount from RishiFudosanBlock, formatted with true like the other bracketed
		// amounts.
		long kingaku3 = RishiFudosanBlock.getZaimuKingaku();
		lblFudosanRishiZaimuKingaku.setText("(" + CKingaku.format(kingaku3, true) + ")");

		// Real-estate rent rows mirror the general rent rows.
		txtFudosanShiharaisaki1.setText(FudosanChidaiRecs[0].m_shiharaisaki);
		txtFudosanBukken1.setText(FudosanChidaiRecs[0].m_bukken);
		txtFudosanKenriKin1.setLong(FudosanChidaiRecs[0].m_kenrikin);
		txtFudosanChinTaiRyo1.setLong(FudosanChidaiRecs[0].m_chinshaku);
		txtFudosanKeihiSannyugaku1.setLong(FudosanChidaiRecs[0].m_sannyugaku);

		txtFudosanShiharaisaki2.setText(FudosanChidaiRecs[1].m_shiharaisaki);
		txtFudosanBukken2.setText(FudosanChidaiRecs[1].m_bukken);
		txtFudosanKenriKin2.setLong(FudosanChidaiRecs[1].m_kenrikin);
		txtFudosanChinTaiRyo2.setLong(FudosanChidaiRecs[1].m_chinshaku);
		txtFudosanKeihiSannyugaku2.setLong(FudosanChidaiRecs[1].m_sannyugaku);

		// Same two-row expense sum as on the general rent panel. For example, 90,000 and 60,000
		// give 150,000.
		long gokei4 = FudosanChidaiRecs[0].m_sannyugaku + FudosanChidaiRecs[1].m_sannyugaku;
		lblFudosanChidaiKeihiGokei.setText(CKingaku.format(gokei4, false));
		// Bracketed amount for the real-estate rent block.
		long kingaku4 = ChidaiFudosanBlock.getZaimuKingaku();
		lblFudosanChidaiZaimuKingaku.setText("(" + CKingaku.format(kingaku4, true) + ")");

		// Real-estate fee rows mirror the general fee rows.
		txtFudosanZeiriShiharaisaki1.setText(FudosanZeirishiHoshuRecs[0].m_shiharaisaki);
		txtFudosanHoushukin1.setLong(FudosanZeirishiHoshuRecs[0].m_hoshu);
		txtFudosanZeiriKeihiSannyugaku1.setLong(FudosanZeirishiHoshuRecs[0].m_sannyugaku);
		txtFudosanGensen1.setLong(FudosanZeirishiHoshuRecs[0].m_gensen);

		// Row 2 of the real-estate fee panel is filled from record 1.
		txtFudosanZeiriShiharaisaki2.setText(FudosanZeirishiHoshuRecs[1].m_shiharaisaki);
		txtFudosanHoushukin2.setLong(FudosanZeirishiHoshuRecs[1].m_hoshu);
		txtFudosanZeiriKeihiSannyugaku2.setLong(FudosanZeirishiHoshuRecs[1].m_sannyugaku);
		txtFudosanGensen2.setLong(FudosanZeirishiHoshuRecs[1].m_gensen);

		//合計
		long gokei5 = FudosanZeirishiHoshuRecs[0].m_sannyugaku + FudosanZeirishiHoshuRecs[1].m_sannyugaku;
		// The last total. As on the general side, the real-estate fee panel shows no bracketed
		// block amount.
		lblFudosanZeirishiKeihiGokei.setText(CKingaku.format(gokei5, false));
	}

	//ファイナルチェック
	private boolean finalCheck()
	{
		// Always passes, so btnOK_entered never stops at this step.
		return true;
	}

    /*
     *	ボタンコントロール
     */
    @Override
	protected void btnControl()
    {
        // OK is enabled only after a field has changed. onChangedShori sets the flag, and
        // setFirststate clears it each time the screen is shown.
        btnOK.setEnabled(isModified());

        // The File menu's OK item follows the button, so both are enabled or disabled together.
        meiKaishi.setEnabled(btnOK.isEnabled());
        // Whether copy, cut and paste are available comes from the base class checks.
        meiCopy.setEnabled(isCopyEnabled());
        // Cut and paste follow their own base class checks, like copy above.
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        // F2 to F4 mirror the edit menu only while shift is held. Otherwise they keep the state
        // setFunctionButton gave them.
        if (this.IsShiftPressed) {
            // While shift is held, F2, F3 and F4 take the same enabled state as copy, cut and
            // paste.
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            // Called only when shift is held, after the three function keys have been set.
            setBackSideFunctionVisible();
        }
    }

	//onChangedShoriオーバーライド
	@Override
	protected void onChangedShori(SyreLiaEvent e)
	{
		// Any edit marks the screen modified and enables OK at once, even before the value is
		// confirmed into its record.
		setModified(true);
		// This call is what enables OK after an edit. Without it, the button would keep the state
		// from the last btnControl call.
		btnControl();
	}

	/**
	 * Called when a field value is confirmed. It is the only place in the class that writes into
	 * the record arrays.
	 */
	@Override
	protected void onConfirmShori(SyreLiaEvent e)
	{
	    // The base class handles the event first. Only after that is the field value copied into
	    // its record and the screen redrawn.
	    super.onConfirmShori(e);

	    // Each input field writes exactly one record field, chosen by the identity of e.Source. A
	    // new input field needs its own branch here and a matching line in displine, or its value
	    // is shown but never stored.
	    if(e.Source==txtRiShiharaisaki1)
		{
			// The payee text of row 1 goes straight into RishiRecs[0]. These records are the
			// arrays that btnOK_entered later passes to putRecs.
			RishiRecs[0].setShiharaisaki(txtRiShiharaisaki1.getText());
		}
	    else if(e.Source==txtShakukin1)
		{
			// Amount fields are read with getLong and stored as long. Payee and property fields
			// are read with getText.
			RishiRecs[0].setKariirekin(txtShakukin1.getLong());
		}
	    else if(e.Source==txtRiShiWaribiki1)
		{
			RishiRecs[0].setRishi(txtRiShiWaribiki1.getLong());
		}
	    else if(e.Source==txtRiKeihiSannyugaku1)
		{
			RishiRecs[0].setSannyugaku(txtRiKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtRiShiharaisaki2)
		{
			// Row 2 branches write record index 1.
			RishiRecs[1].setShiharaisaki(txtRiShiharaisaki2.getText());
		}
	    else if(e.Source==txtShakukin2)
		{
			RishiRecs[1].setKariirekin(txtShakukin2.getLong());
		}
	    else if(e.Source==txtRiShiWaribiki2)
		{
			RishiRecs[1].setRishi(txtRiShiWaribiki2.getLong());
		}
	    else if(e.Source==txtRiKeihiSannyugaku2)
		{
			RishiRecs[1].setSannyugaku(txtRiKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtShiharaisaki1)
		{
			ChidaiRecs[0].setShiharaisaki(txtShiharaisaki1.getText());
		}
	    else if(e.Source==txtBukken1)
		{
			ChidaiRecs[0].setBukken(txtBukken1.getText());
		}
	    else if(e.Source==txtKenriKin1)
		{
			// The upper-half field writes m_kenrikin through setKenrikin, and the lower-half field
			// below writes m_chinshaku through setChinshaku.
			ChidaiRecs[0].setKenrikin(txtKenriKin1.getLong());
		}
	    else if(e.Source==txtChinTaiRyo1)
		{
			ChidaiRecs[0].setChinshaku(txtChinTaiRyo1.getLong());
		}
	    else if(e.Source==txtKeihiSannyugaku1)
		{
			// Writing an expense value here is what changes lblChidaiKeihiGokei once dispContents
			// runs at the end.
			ChidaiRecs[0].setSannyugaku(txtKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtShiharaisaki2)
		{
			ChidaiRecs[1].setShiharaisaki(txtShiharaisaki2.getText());
		}
	    else if(e.Source==txtBukken2)
		{
			ChidaiRecs[1].setBukken(txtBukken2.getText());
		}
	    else if(e.Source==txtKenriKin2)
		{
			ChidaiRecs[1].setKenrikin(txtKenriKin2.getLong());
		}
	    else if(e.Source==txtChinTaiRyo2)
		{
			ChidaiRecs[1].setChinshaku(txtChinTaiRyo2.getLong());
		}
	    else if(e.Source==txtKeihiSannyugaku2)
		{
		ChidaiRecs[1].setSannyugaku(txtKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtZeiriShiharaisaki1)
		{
			// Fee branches write payee, fee, expense and withholding into ZeirishiHoshuRecs.
			ZeirishiHoshuRecs[0].setShiharaisaki(txtZeiriShiharaisaki1.getText());
		}
	    else if(e.Source==txtHoushukin1)
		{
		ZeirishiHoshuRecs[0].setHoshu(txtHoushukin1.getLong());
		}
	    else if(e.Source==txtZeiriKeihiSannyugaku1)
		{
		ZeirishiHoshuRecs[0].setSannyugaku(txtZeiriKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtGensen1)
		{
		// The withholding value is stored but feeds no total.
		ZeirishiHoshuRecs[0].setGensen(txtGensen1.getLong());
		}
	    else if(e.Source==txtZeiriShiharaisaki2)
		{
		ZeirishiHoshuRecs[1].setShiharaisaki(txtZeiriShiharaisaki2.getText());
		}
	    else if(e.Source==txtHoushukin2)
		{
		ZeirishiHoshuRecs[1].setHoshu(txtHoushukin2.getLong());
		}
	    else if(e.Source==txtZeiriKeihiSannyugaku2)
		{
		ZeirishiHoshuRecs[1].setSannyugaku(txtZeiriKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtGensen2)
		{
		ZeirishiHoshuRecs[1].setGensen(txtGensen2.getLong());
		}//不動産

	    else if(e.Source==txtFudosanRiShiharaisaki1)
		{
		// The real-estate branches mirror the general ones but write into the Fudosan arrays. The
		// interest block has a third row here.
		FudosanRishiRecs[0].setShiharaisaki(txtFudosanRiShiharaisaki1.getText());
		}
	    else if(e.Source==txtFudosanShakukin1)
		{
		FudosanRishiRecs[0].setKariirekin(txtFudosanShakukin1.getLong());
		}
	    else if(e.Source==txtFudosanRiShiWaribiki1)
		{
		FudosanRishiRecs[0].setRishi(txtFudosanRiShiWaribiki1.getLong());
		}
	    else if(e.Source==txtFudosanRiKeihiSannyugaku1)
		{
		FudosanRishiRecs[0].setSannyugaku(txtFudosanRiKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtFudosanRiShiharaisaki2)
		{
		FudosanRishiRecs[1].setShiharaisaki(txtFudosanRiShiharaisaki2.getText());
		}
	    else if(e.Source==txtFudosanShakukin2)
		{
		FudosanRishiRecs[1].setKariirekin(txtFudosanShakukin2.getLong());
		}
	    else if(e.Source==txtFudosanRiShiWaribiki2)
		{
		FudosanRishiRecs[1].setRishi(txtFudosanRiShiWaribiki2.getLong());
		}
	    else if(e.Source==txtFudosanRiKeihiSannyugaku2)
		{
		FudosanRishiRecs[1].setSannyugaku(txtFudosanRiKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtFudosanRiShiharaisaki3)
		{
		// Row 3 writes index 2 of FudosanRishiRecs. It is the only branch that uses a third
		// record.
		FudosanRishiRecs[2].setShiharaisaki(txtFudosanRiShiharaisaki3.getText());
		}
	    else if(e.Source==txtFudosanShakukin3)
		{
		FudosanRishiRecs[2].setKariirekin(txtFudosanShakukin3.getLong());
		}
	    else if(e.Source==txtFudosanRiShiWaribiki3)
		{
		FudosanRishiRecs[2].setRishi(txtFudosanRiShiWaribiki3.getLong());
		}
	    else if(e.Source==txtFudosanRiKeihiSannyugaku3)
		{
		FudosanRishiRecs[2].setSannyugaku(txtFudosanRiKeihiSannyugaku3.getLong());
		}
	    else if(e.Source==txtFudosanShiharaisaki1)
		{
		// Real-estate rent branches write FudosanChidaiRecs, with the same field split as the
		// general rent rows.
		FudosanChidaiRecs[0].setShiharaisaki(txtFudosanShiharaisaki1.getText());
		}
	    else if(e.Source==txtFudosanBukken1)
		{
		FudosanChidaiRecs[0].setBukken(txtFudosanBukken1.getText());
		}
	    else if(e.Source==txtFudosanKenriKin1)
		{
		FudosanChidaiRecs[0].setKenrikin(txtFudosanKenriKin1.getLong());
		}
	    else if(e.Source==txtFudosanChinTaiRyo1)
		{
		FudosanChidaiRecs[0].setChinshaku(txtFudosanChinTaiRyo1.getLong());
		}
	    else if(e.Source==txtFudosanKeihiSannyugaku1)
		{
		FudosanChidaiRecs[0].setSannyugaku(txtFudosanKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtFudosanShiharaisaki2)
		{
		FudosanChidaiRecs[1].setShiharaisaki(txtFudosanShiharaisaki2.getText());
		}
	    else if(e.Source==txtFudosanBukken2)
		{
		FudosanChidaiRecs[1].setBukken(txtFudosanBukken2.getText());
		}
	    else if(e.Source==txtFudosanKenriKin2)
		{
		FudosanChidaiRecs[1].setKenrikin(txtFudosanKenriKin2.getLong());
		}
	    else if(e.Source==txtFudosanChinTaiRyo2)
		{
		FudosanChidaiRecs[1].setChinshaku(txtFudosanChinTaiRyo2.getLong());
		}
	    else if(e.Source==txtFudosanKeihiSannyugaku2)
		{
		FudosanChidaiRecs[1].setSannyugaku(txtFudosanKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtFudosanZeiriShiharaisaki1)
		{
		// Real-estate fee branches write FudosanZeirishiHoshuRecs.
		FudosanZeirishiHoshuRecs[0].setShiharaisaki(txtFudosanZeiriShiharaisaki1.getText());
		}
	    else if(e.Source==txtFudosanHoushukin1)
		{
		FudosanZeirishiHoshuRecs[0].setHoshu(txtFudosanHoushukin1.getLong());
		}
	    else if(e.Source==txtFudosanZeiriKeihiSannyugaku1)
		{
		FudosanZeirishiHoshuRecs[0].setSannyugaku(txtFudosanZeiriKeihiSannyugaku1.getLong());
		}
	    else if(e.Source==txtFudosanGensen1)
		{
		FudosanZeirishiHoshuRecs[0].setGensen(txtFudosanGensen1.getLong());
		}
	    else if(e.Source==txtFudosanZeiriShiharaisaki2)
		{
		FudosanZeirishiHoshuRecs[1].setShiharaisaki(txtFudosanZeiriShiharaisaki2.getText());
		}
	    else if(e.Source==txtFudosanHoushukin2)
		{
		FudosanZeirishiHoshuRecs[1].setHoshu(txtFudosanHoushukin2.getLong());
		}
	    else if(e.Source==txtFudosanZeiriKeihiSannyugaku2)
		{
		FudosanZeirishiHoshuRecs[1].setSannyugaku(txtFudosanZeiriKeihiSannyugaku2.getLong());
		}
	    else if(e.Source==txtFudosanGensen2)
		{
		// Last branch of the chain. Each source appears once, so at most one record field changes
		// per confirm.
		FudosanZeirishiHoshuRecs[1].setGensen(txtFudosanGensen2.getLong());
		}

	    // Every field is redrawn from the records, not just the confirmed one, so the expense
	    // totals follow the value just stored. A source that matches no branch still causes a full
	    // redraw.
	    dispContents(0);
	}

	/**
	 * Only btnOK and btnCancel sources get handling here. Every other source reaches only the base
	 * handler.
	 */
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// The base handler runs after the button action, even when OK or close has just disposed
		// the frame.
		if(e.Source==btnOK)
			btnOK_entered();
		else if(e.Source==btnCancel)
			btnCancel_entered();
		// The component returned by the base handler is passed back unchanged.
		return super.onEnteredShori(e);
	}

	//登録ボタンアクション
	private void btnOK_entered()
	{
		// The OK button, F8 and the File menu item all pass through this guard. Until a field has
		// changed since the screen was shown, OK stays disabled and none of these paths writes to
		// the blocks.
		if(!this.btnOK.isEnabled())
			return;

		//ファイナルチェック
		if(!finalCheck())
			return;

		//レコード群をブロックにセット
		RishiBlock.putRecs(RishiRecs);
		// These six putRecs calls are the only place the edited records are handed back to their
		// blocks. Any other way of closing the frame skips them.
		ChidaiBlock.putRecs(ChidaiRecs);
		// Each putRecs call takes the array that setFirststate loaded from the same block,
		// together with any edits that onConfirmShori wrote into it.
		ZeirishiHoshuBlock.putRecs(ZeirishiHoshuRecs);

		// The real-estate blocks receive arrays declared with the general record types.
		RishiFudosanBlock.putRecs(FudosanRishiRecs);
		ChidaiFudosanBlock.putRecs(FudosanChidaiRecs);
		ZeirishiHoshuFudosanBlock.putRecs(FudosanZeirishiHoshuRecs);

		// Disposal happens only after all six putRecs calls have returned.
		this.dispose();
	}

	//戻るボタンアクション
	private void btnCancel_entered()
	{
        // Nothing in this class disables btnCancel, so this check stops the close only when code
        // outside this class has disabled it.
        if(!this.btnCancel.isEnabled())
            return;

	    // When assureModify returns false, the frame stays open and keeps its edits.
	    if(!assureModify())
			return;

		//モディファイでもなにもせず終了
		this.dispose();
	}

	 //リソース解放
	@Override
	public void dispose()
	{
		// Every close path reaches this override: OK, close, F8, F12, the File menu and the window
		// close box.
		super.dispose();
	}

    /*
     *	キーイベント
     */
    protected void this_keyPressed(KeyEvent e)
    {
        // The base handler sees every key first. After that, F12 closes and F8 saves, each through
        // the same guarded method as its button.
        super.this_keyPressed(e, 0, 0);

        // F12 matches btnCancel's caption. It goes through btnCancel_entered, so assureModify is
        // still asked.
        if(e.getKeyCode()==KeyEvent.VK_F12){
            btnCancel_entered();
            // Returning here skips the F8 check for the same key event.
            return;
        }
        if(e.getKeyCode()==KeyEvent.VK_F8){
            // F8 goes through the same enabled check as the button, so it does nothing until an
            // edit has been made since the last show.
            btnOK_entered();
            return;
        }
    }

    //■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□
    //メニュー操作
    //■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□■□
    //登録
    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        // Same path as the OK button, including the enabled check.
        btnOK_entered();
    }

	//戻る
    private void meiClose_actionPerformed(ActionEvent e)
    {
        // Same path as the close button, including the assureModify confirmation.
        btnCancel_entered();
    }
	//ヘルプ
    private void meiHelp_actionPerformed(ActionEvent e)
    {
		// Help goes through the F1 handler with a null event.
		btnF1_actionPerformed(null);
    }

	//バージョン
	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	/**
	 * Copy, cut and paste are reached through the Edit menu items and their Ctrl accelerators.
	 */
	private void meiCopy_actionPerformed(ActionEvent e)
	{
		// The Copy item and its Ctrl+C accelerator pass true to the base class line operation. Cut
		// and paste below do the same.
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e)
	{
		// Paste passes true to the base class line operation, as copy does.
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e)
	{
		// Cut passes true to lineCut, matching copy and paste.
		lineCut(true);
	}

    protected long getMyHelpTopic() {
        return -1;
    }

    /**
     * Returns true to the base class for its wide-size setting. The frame itself is 1144 wide, as
     * set in jbInit.
     */
    protected boolean isWidesize() {
        return true;
    }
}
