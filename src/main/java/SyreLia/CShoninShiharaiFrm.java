/*
 * Shows the payment vouchers in a date range for which the logged-in operator is approver, five
 * detail lines at a time, and lets each voucher be approved, denied, sent back or have its
 * approval cancelled before the choices are registered. The constructor builds the shared line
 * array MyArray and jbInit lays out the screen. btnHyoji_enterd or btnKensaku_enterd build a
 * search condition for getKensakuDenpyo, which reads lines in a wait dialog and paints them with
 * dispLine. Combo changes and bulk approval go through MyArray.ChangeDenpyoStatus. F8 runs
 * finalCheck and MyArray.update, then repeats the stored search; screen row r always shows array
 * index TopIndex[Bodysu] + r.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CInputRestrict;
import AcData.CNikkichoArray;
import AcData.CNikkichoLine;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBumonIgnore;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelShoninsha;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CConnInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.IAcFrame;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class CShoninShiharaiFrm extends CSyreLiaFrm2 {

	// 起動時の入力制限チェックが必要か
	private boolean isBumonIgnoreCase(){
		// Returns true only when ZaimuTypeKanri reports the connected finance type as contractual
		// partial finance. In that case the constructor and the search dialog get a fresh
		// CInputRestrict, and getKensakuDenpyo appends a CSelBumonIgnore(1) condition to every
		// search.
		boolean wflg = false;

		// 契約上の部分財務の場合、部門機能は無視される
		if(CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)){
			wflg = true;
		}
		
		return wflg;
	}
	
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();
	/**
	 * Lines loaded by the last search; each CNikkichoLine points at one detail (DenpyoIndex) of
	 * one voucher (Rec). Valid indexes run from getMinIndex() up to but not including
	 * getMaxIndex().
	 */
	protected CNikkichoArray MyArray;
	/**
	 * Number of visible detail rows. Every per-row component array, the scroll bar extent and the
	 * repaint loops use it; the body panel height of 425 is a literal for five rows of 85 pixels
	 * and does not follow it.
	 */
	private int MaxMeisai = 5;
	CSelInfo SelInfo = new CSelInfo();
	CFusenDlg FusenDlg1;
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
	/**
	 * Number of lines returned by the MyArray.read call in getKensakuDenpyo; zero or less is
	 * treated as no match and blanks the body.
	 */
	int cntRead = 0;
	/**
	 * Guards MyArray.initializeDenpyo so it runs once: before the first read, or in dispose when
	 * no search ever ran.
	 */
	private boolean InitFlg = false;
	/**
	 * Always true here; together with isTorihikiZanKanri it lets both trading partner fields
	 * accept the "other" partner code with typed text.
	 */
	private boolean IsSonotaManualTaio = true;
	/**
	 * Passed to CKensakuDlg and cleared right after the first dialog is built, so only the first
	 * opening carries true.
	 */
	private boolean isDlgFirstCall = true;

	private static final int SEPARATOR = 1;
	private static final int FORM_WIDTH = 800;
	private static final int FORM_HIGHT = 600;

	/**
	 * 800 minus eight separators leaves 792 pixels for the header and footer sub-panels, before
	 * the wide-screen offset is added.
	 */
	private static final int FIELD_GROUP_SUB_WIDTH = FORM_WIDTH - SEPARATOR * 8;

	private static final int PANEL_OBJECT_LEFT = 1;

	private static final int TABLE_HEAD_TOP   = 0;
	private static final int TABLE_HEAD_LEFT  = 0;
	private static final int TABLE_HEAD_ROW_HIGHT = 20;

	private static final int TABLE_BODY_TOP   = SEPARATOR;
	private static final int TABLE_BODY_LEFT  = 0;
	private static final int TABLE_BODY_ROW_HIGHT = 21;

	/**
	 * Column widths: fusen 30, date and voucher number 68, account and sub-account 101, department
	 * and tax class 99, amounts 113. A debit block is 101+101+99+113 = 414 wide on its first
	 * sub-row and 301+113 = 414 on its second, so the stacked sub-rows stay aligned.
	 */
	private static final int TABLE_CELL_WIDTH1 = 30;
	private static final int TABLE_CELL_WIDTH2 = 68;
	private static final int TABLE_CELL_WIDTH3 = 101;
	private static final int TABLE_CELL_WIDTH4 = 99;
	private static final int TABLE_CELL_WIDTH5 = 113;

	private static final int BUTTON_HIGHT = 35;
	private static final int BUTTON_WIDTH = 73;
	private static final int SCROLLBAR_WIDTH = 16;
	private static final int HEADER_TEXT_WIDTH = 80;
	private static final int HEADER_LABEL_HIGHT = 20;
	private static final int HEADER_BUTTON_TOP = 10;
	private static final int TAILE_OBJECT_TOP = 8;

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenup = new JMenuItem();
	JMenuItem meiFusendown = new JMenuItem();
	JMenuItem meiMotoden = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JLabel lblHeaderDendt = new JLabel();
	JLabel lblKara = new JLabel();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKensaku  = new CAcButton();
	JButton btnAllShonin  = new CAcButton();
	JButton btnFusenup  = new CIMEButton();
	JButton btnFusendown  = new CIMEButton();
	CAcText txtSttdendt  = new CAcText();
	CAcText txtEnddendt  = new CAcText();
	JLabel lblFusen  = new JLabel();
	JLabel lblDendt  = new JLabel();
	JLabel lblDenno  = new JLabel();
	JLabel lblGroup = new JLabel();
	JLabel lblShoninAct = new JLabel();
	JLabel lblStatus = new JLabel();
	JLabel lblDummy = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojokamoku = new JLabel();
	JLabel lblKariZeikbn = new JLabel();
	JLabel lblKariBumon  = new JLabel();
	JLabel lblKariTekiyo  = new JLabel();
	JLabel lblKariKn  = new JLabel();
	JLabel lblKariZeiKn  = new JLabel();
	JLabel lblKariBzTorihiki  = new JLabel();
	JLabel lblKariDummy1  = new JLabel();
	JLabel lblKashiZeiKn  = new JLabel();
	JLabel lblKashiTekiyo  = new JLabel();
	JLabel lblKashiKn  = new JLabel();
	JLabel lblKashiBumon  = new JLabel();
	JLabel lblKashiZeikbn  = new JLabel();
	JLabel lblKashiHojokamoku  = new JLabel();
	JLabel lblKashiKamoku  = new JLabel();
	JLabel lblKashiBzTorihiki  = new JLabel();
	JLabel lblKashiDummy1  = new JLabel();
	JLabel lblKariShimeDate  = new JLabel();
	JLabel lblKariShiharaiYoteibi = new JLabel();
	JLabel lblKariTesuryoFutan  = new JLabel();
	JLabel lblKariDummy2  = new JLabel();
	JLabel lblKashiShimeDate  = new JLabel();
	JLabel lblKashiShiharaiYoteibi = new JLabel();
	JLabel lblKashiTesuryoFutan  = new JLabel();
	JLabel lblKashiDummy2  = new JLabel();
	CAcRefText txtDendt = new CAcRefText();
	/**
	 * Per-row arrays are indexed by screen row 0..MaxMeisai-1. jbInit stores each column's
	 * template component in slot 0, and the display methods write to every slot.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcButton btnDenno = new CAcButton();
	CAcButton[] btndenno = new CAcButton[MaxMeisai];
	CAcRefText txtGroup = new CAcRefText();
	CAcRefText[] txtgroup = new CAcRefText[MaxMeisai];
	CAcRefText txtStatus = new CAcRefText();
	CAcRefText[] txtstatus = new CAcRefText[MaxMeisai];
	/**
	 * Single blank entry, used for blank rows, continuation rows and rows with no permitted
	 * action; in those rows the combo is hidden and txtDummy shown instead.
	 */
	String[] shoninActList0 = {""};
	String[] shoninActList1 = {"", "承認","否認","差戻し"};
	String[] shoninActList2 = {"", "取消し"};
	/**
	 * Action combo of the template row; dispLine replaces its model for each voucher with the list
	 * built by setCmbLists.
	 */
	CAcCombo cmbShoninAct = new CAcCombo();

	CAcCombo[] cmbshoninact = new CAcCombo[MaxMeisai];
	CAcRefText txtDummy = new CAcRefText();
	CAcRefText[] txtdummy = new CAcRefText[MaxMeisai];
	CAcRefText txtDummy2 = new CAcRefText();
	CAcRefText[] txtdummy2 = new CAcRefText[MaxMeisai];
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
	CAcRefText txtkariBzTorihiki = new CAcRefText();
	CAcRefText[] txtkaribztorihiki = new CAcRefText[MaxMeisai];
	CAcKingakuText txtkariDummy1 = new CAcKingakuText();
	CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];
	CAcRefText refkariShimeDate = new CAcRefText(CAcText.IN_ASCII);
	CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
	CAcText txtkariShiharaiYoteibi = new CAcText();
	CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
	CAcRefText refkariTesuryoFutan = new CAcRefText(CAcText.IN_ASCII);
	CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
	CAcText txtkariDummy2 = new CAcText();
	CAcText[] txtkaridummy2 = new CAcText[MaxMeisai];
	CAcRefText txtkashiKamoku = new CAcRefText();
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiHkamoku = new CAcRefText();
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText();
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText txtkashiKn = new CAcKingakuText();
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtkashiZeikn = new CAcKingakuText();
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText txtkashiBumon = new CAcRefText();
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiZeikbn = new CAcRefText();
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiBzTorihiki = new CAcRefText();
	CAcRefText[] txtkashibztorihiki = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiDummy1 = new CAcRefText();
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
	CAcRefText refkashiShimeDate  = new CAcRefText();
	CAcRefText[] refkashishimedate  = new CAcRefText[MaxMeisai];
	CAcText txtkashiShiharaiYoteibi = new CAcText();
	CAcText[] txtkashishiharaiyoteibi = new CAcText[MaxMeisai];
	CAcRefText refkashiTesuryoFutan  = new CAcRefText();
	CAcRefText[] refkashitesuryofutan  = new CAcRefText[MaxMeisai];
	CAcText txtkashiDummy2 = new CAcText();
	CAcText[] txtkashidummy2 = new CAcText[MaxMeisai];
	CAcButton btnFusen = new CAcButton();
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	JScrollBar bodyScrollBar = new JScrollBar();
	/**
	 * Footer totals of the debit and credit balances of every loaded line, written by calcSumkn.
	 */
	JLabel lblKariSumkn = new JLabel("借方合計");
	JLabel lblKashiSumkn = new JLabel("貸方合計");
	CAcKingakuText txtkariSumkn = new CAcKingakuText();
	CAcKingakuText txtkashiSumkn = new CAcKingakuText();
	
	// 部門条件を実装するための定数
	private static final byte BUMON_INP = 1;		// 起動部門のみ
	/**
	 * Department condition kinds for btnHyoji_enterd. getBumonType returns BUMON_SUM, so the
	 * search uses the summed-department condition.
	 */
	private static final byte BUMON_SUM = 2;		// 合算部門も含めて

	/**
	 * Accounting months from the first detail date to the end of the input period, built at the
	 * end of jbInit; getGatsudoRefRec looks closing-entry dates up here to get their display
	 * label.
	 */
	private CRefArray GatsudoArrayAll = null;

	/**
	 * The condition and the triggering event of the last search, stored by getKensakuDenpyo. F8
	 * repeats the search with searchEventBackup and MySelInfo after registering.
	 */
	CSelInfo kensaku_selInfo = null;
	SyreLiaEvent searchEventBackup = null;
	/**
	 * Owner frame for the no-data message shown inside getKensakuDenpyo.
	 */
	JFrame myFrame = this;

	private static final int FINALERRNO_HISSU = 1;
	private static final int FINALERRNO_YUKOKIKAN = 2;
	private static final int FINALERRNO_SEIZOGENKA = 3;
	private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
	private static final int FINALERRNO_DELETED = 5;

	/**
	 * Builds the line array and the screen. A CAcException is rethrown as CAcInstanceException,
	 * but any other exception is only printed and construction continues. IsMyArray is set last,
	 * so dispose and finalize know the array must be terminated.
	 */
	public CShoninShiharaiFrm() throws CAcInstanceException {
		// 起動時の入力制限チェックが必要
		if(isBumonIgnoreCase()){
			// A fresh, empty input restriction is installed here only in the partial-finance case.
			InputRestrict = new CInputRestrict();
		}

		InitFlg = false;

		try {
			// The array is keyed by this screen's program ID from COperationInfo.
			MyArray = new CNikkichoArray(COperationInfo.getPgID(this));
			// The thread listener is registered before any read, so every background batch updates
			// the scroll bar, the totals and the buttons.
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);

			// The layout must exist before pnlFG.setup() runs on it.
			jbInit();
			pnlFG.setup();

		} catch(CAcException ex){
			throw new CAcInstanceException(ex);

		} catch(Exception e) {
			e.printStackTrace();
		}
		IsMyArray = true;
	}

	//Component の初期化
	public void jbInit() throws Exception {
		contentPane = (JPanel)this.getContentPane();

		getContentPane().setBackground(CAcConstantDenpyo.COLOR_BG_PANEL);

		// Null layout: every component below gets absolute bounds, and most positions are chained
		// from the previous component's x plus width or y plus height.
		contentPane.setLayout(null);
		// 拡大された場合のオフセット
		this.setSize(new Dimension(FORM_WIDTH + extendstoW1024, FORM_HIGHT + extendstoH768));
		this.setTitle("支払計上承認");
		setJMenuBar(jMenuBar1);

		jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

		pnlFG.setBounds(new Rectangle(0, 0,
				getWidth() - 4 + extendstoW1024,
				getHeight() - 42 + extendstoH768));
		pnlFG.setLayout(null);
		// 85 is four stacked sub-rows of 21 pixels at y 1, 22, 43 and 64, ending at 85. The fusen
		// button spans all four (84 pixels starting at y 1).
		pnlFG.setBodyInterval(85);		// 明細１行の高さ
		pnlFG.setOpaque(false);

		// Header strip at y 32, 55 high; the column-title panel therefore starts at y 87.
		pnlHdFGSub.setBounds(new Rectangle(
				PANEL_OBJECT_LEFT, 32
				, FIELD_GROUP_SUB_WIDTH+extendstoW1024, 55
		));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		// 明細見出し位置決定
		int bodyWidth = 996;
		// Column titles are 21*3+14 = 77 high, which equals the fusen title height and four title
		// rows of 20 that overlap by one pixel (20+19+19+19). bodyWidth 996 is where the last
		// credit column ends.
		pnlBdMeisho.setBounds(new Rectangle(PANEL_OBJECT_LEFT, pnlHdFGSub.getY()+pnlHdFGSub.getHeight(), bodyWidth, TABLE_BODY_ROW_HIGHT*3+14));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);

		// 明細部位置決定
		pnlBdFGSub.setBounds(new Rectangle(PANEL_OBJECT_LEFT, pnlBdMeisho.getY()+pnlBdMeisho.getHeight(), bodyWidth+SCROLLBAR_WIDTH-1, 425));
		// Body panel at y 87+77 = 164. Its width is 996 plus the 16-pixel scroll bar minus one,
		// and its height of 425 holds five rows of 85.
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

		// フッタ部
		pnlTlFGSub.setOpaque(false);
		// Footer at y 164+425 = 589.
		pnlTlFGSub.setBounds(new Rectangle(PANEL_OBJECT_LEFT, pnlBdFGSub.getY()+pnlBdFGSub.getHeight(), FIELD_GROUP_SUB_WIDTH+extendstoW1024, 38));
		pnlTlFGSub.setLayout(null);

		// 期間ラベル
		lblHeaderDendt.setText("日付範囲");
		// 178 = start field 80 + tilde 18 + end field 80, so the caption spans both date fields
		// beneath it.
		lblHeaderDendt.setBounds(new Rectangle(22, 5, 178, HEADER_LABEL_HIGHT));
		lblHeaderDendt.setOpaque(false);
		lblHeaderDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeaderDendt.setFont(CAcConstant.FONT_MIDDLE);

		// 開始日
		txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
		// The start date sits directly under the caption at x 22, y 25; the tilde follows at x 102
		// and the end date at x 120.
		txtSttdendt.setBounds(new Rectangle(lblHeaderDendt.getX(), lblHeaderDendt.getY()+lblHeaderDendt.getHeight(), HEADER_TEXT_WIDTH, HEADER_LABEL_HIGHT));
		txtSttdendt.setMargin(CAcConstant.MARGIN_ZERO);
		txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
		txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);

		// 期間"から"
		lblKara.setText("～");
		lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		lblKara.setBounds(new Rectangle(txtSttdendt.getX()+txtSttdendt.getWidth(), txtSttdendt.getY(), 18, HEADER_LABEL_HIGHT));
		lblKara.setOpaque(false);
		lblKara.setFont(CAcConstant.FONT_MIDDLE);

		// 終了日
		txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
		txtEnddendt.setBounds(new Rectangle(lblKara.getX() + lblKara.getWidth(), lblKara.getY(), HEADER_TEXT_WIDTH, HEADER_LABEL_HIGHT));
		txtEnddendt.setMargin(CAcConstant.MARGIN_ZERO);
		txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
		txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);

		// 表示ボタン
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(221, HEADER_BUTTON_TOP, BUTTON_WIDTH, BUTTON_HIGHT));
		btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
		btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
		btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

		// 条件ボタン
		btnKensaku.setText("検索条件");
		btnKensaku.setBounds(new Rectangle(btnHyoji.getX()+btnHyoji.getWidth(), btnHyoji.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
		btnKensaku.setFont(CAcConstant.FONT_MIDDLE);

		// 一括承認
		btnAllShonin.setText("一括承認");
		// x = 20*20 = 400; HEADER_LABEL_HIGHT is used here only as a multiplier.
		btnAllShonin.setBounds(new Rectangle(HEADER_LABEL_HIGHT*20, btnKensaku.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnAllShonin.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnAllShonin.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnAllShonin.setBorder(CAcConstant.BORDER_GRAY);
		btnAllShonin.setMargin(CAcConstant.MARGIN_ZERO);
		btnAllShonin.setFont(CAcConstant.FONT_MIDDLE);

		// 付箋▲
		btnFusenup.setText("付箋▲");
		// The two fusen navigation buttons sit side by side at x 840 and 913.
		btnFusenup.setBounds(new Rectangle(840, btnAllShonin.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
		btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
		btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
		btnFusenup.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnFusenup_actionPerformed(e);
			}
		});

		// 付箋▼
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(btnFusenup.getX()+btnFusenup.getWidth(), btnFusenup.getY(), BUTTON_WIDTH, BUTTON_HIGHT));
		btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
		btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
		btnFusendown.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnFusendown_actionPerformed(e);
			}
		});

		// 「付箋」タイトル
		lblFusen.setText("付箋");
		// Spans all four title rows (77 high), just as the fusen button spans all four body
		// sub-rows.
		lblFusen.setBounds(new Rectangle(0, 0, TABLE_CELL_WIDTH1, 77));
		lblFusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblFusen.setBorder(CAcConstant.BORDER_GRAY);
		lblFusen.setOpaque(true);
		lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
		lblFusen.setFont(CAcConstant.FONT_MIDDLE);

		// 「日付」タイトル
		lblDendt.setText("日付");
		lblDendt.setBounds(new Rectangle(lblFusen.getX()+lblFusen.getWidth(), 0, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblDendt.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setFont(CAcConstant.FONT_MIDDLE);

		// 「伝票番号」タイトル
		lblDenno.setText("伝票番号");
		lblDenno.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth(), 0, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblDenno.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenno.setFont(CAcConstant.FONT_MIDDLE);

		// グループ（日付の下）
		lblGroup.setText("承認グループ");
		// Each lower title row starts one pixel above the bottom of the row above (y minus
		// SEPARATOR) so that adjacent borders share one line; the rows start at y 0, 19, 38 and
		// 57.
		lblGroup.setBounds(new Rectangle(
				lblFusen.getX()+lblFusen.getWidth()
				,lblDendt.getY()+lblDendt.getHeight() - SEPARATOR
				,TABLE_CELL_WIDTH2*2, HEADER_LABEL_HIGHT
		));
		lblGroup.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblGroup.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblGroup.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblGroup.setOpaque(true);
		lblGroup.setHorizontalAlignment(SwingConstants.CENTER);
		lblGroup.setFont(CAcConstant.FONT_MIDDLE);

		// 状態（ステータス）
		lblStatus.setText("ｽﾃｰﾀｽ");
		lblStatus.setBounds(new Rectangle(
				lblFusen.getX()+lblFusen.getWidth()
				, lblGroup.getY()+lblGroup.getHeight() - SEPARATOR
				, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT
		));
		lblStatus.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblStatus.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblStatus.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblStatus.setOpaque(true);
		lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblStatus.setFont(CAcConstant.FONT_MIDDLE);

		// 処理選択（状態の横）
		lblShoninAct.setText("処理選択");
		lblShoninAct.setBounds(new Rectangle(
				lblStatus.getX()+lblStatus.getWidth(),
				lblGroup.getY()+lblGroup.getHeight() - SEPARATOR,
				TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT));
		lblShoninAct.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblShoninAct.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblShoninAct.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblShoninAct.setOpaque(true);
		lblShoninAct.setHorizontalAlignment(SwingConstants.CENTER);
		lblShoninAct.setFont(CAcConstant.FONT_MIDDLE);

		// PAD
		lblDummy.setBounds(new Rectangle(
				lblFusen.getX()+lblFusen.getWidth(),
				lblStatus.getY()+lblStatus.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH2*2, HEADER_LABEL_HIGHT));
		lblDummy.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblDummy.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblDummy.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblDummy.setOpaque(true);
		lblDummy.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDummy.setFont(CAcConstant.FONT_NUM);

		// --- 箇所見出し
		// 借方 -----------------------------------
		// 科目
		lblKariKamoku.setText("借方科目");
		// Debit titles start after the voucher number column plus one separator: x 98+68+1 = 167,
		// then 268, 369 and 468, ending at 581. The credit block starts at 582 and ends at 996.
		lblKariKamoku.setBounds(new Rectangle(lblDenno.getX()+lblDenno.getWidth()+SEPARATOR, 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
		// 補助科目
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
		// 部門
		lblKariBumon.setText("部門");
		lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX()+lblKariHojokamoku.getWidth(), 0, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
		// 借方PAD
		lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX()+lblKariBumon.getWidth(), 0, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKariDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKariDummy1.setOpaque(true);
		lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariDummy1.setFont(CAcConstant.FONT_NUM);
		// 摘要
		lblKariTekiyo.setText("借方摘要");
		// Second debit title row: the memo spans account, sub-account and department (301 wide)
		// from x 167, and the amount sits at x 468 under the debit padding cell.
		lblKariTekiyo.setBounds(new Rectangle(
				lblGroup.getX()+lblGroup.getWidth()+SEPARATOR,
				lblKariKamoku.getY()+lblKariKamoku.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH3*2+TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT)
		);
		lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		// 金額
		lblKariKn.setText("借方金額");
		lblKariKn.setBounds(new Rectangle(
				lblKariTekiyo.getX()+lblKariTekiyo.getWidth(),
				lblKariDummy1.getY()+lblKariDummy1.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKn.setFont(CAcConstant.FONT_MIDDLE);
		// 取引先（摘要の下）
		lblKariBzTorihiki.setText("取引先");
		// Third row: the partner title spans 202 from x 167, right after the action title
		// (98+68+1); tax class follows at 369 and tax at 468.
		lblKariBzTorihiki.setBounds(new Rectangle(
				lblShoninAct.getX()+lblShoninAct.getWidth()+SEPARATOR,
				lblKariTekiyo.getY()+lblKariTekiyo.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH3*2,HEADER_LABEL_HIGHT));
		lblKariBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariBzTorihiki.setOpaque(true);
		lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		// 税区分
		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setBounds(new Rectangle(
				lblKariBzTorihiki.getX()+lblKariBzTorihiki.getWidth(),
				lblKariTekiyo.getY()+lblKariTekiyo.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT
		));
		lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		// 消費税
		lblKariZeiKn.setText("消費税");
		lblKariZeiKn.setBounds(new Rectangle(
				lblKariZeikbn.getX()+lblKariZeikbn.getWidth(),
				lblKariKn.getY()+lblKariKn.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);
		// 支払条件項目
		// 借方 締日
		lblKariShimeDate.setText("締日");
		// Fourth row for payment terms: closing day at 167, scheduled payment date at 268, fee
		// bearer at 369 and padding at 468, mirroring the first-row columns.
		lblKariShimeDate.setBounds(new Rectangle(
				lblDummy.getX()+lblDummy.getWidth()+SEPARATOR,
				lblKariBzTorihiki.getY()+lblKariBzTorihiki.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariShimeDate.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariShimeDate.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariShimeDate.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariShimeDate.setOpaque(true);
		lblKariShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariShimeDate.setFont(CAcConstant.FONT_MIDDLE);
		// 借方 支払予定日
		lblKariShiharaiYoteibi.setText("支払予定日");
		lblKariShiharaiYoteibi.setBounds(new Rectangle(
				lblKariShimeDate.getX()+lblKariShimeDate.getWidth(),
				lblKariBzTorihiki.getY()+lblKariBzTorihiki.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKariShiharaiYoteibi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariShiharaiYoteibi.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariShiharaiYoteibi.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariShiharaiYoteibi.setOpaque(true);
		lblKariShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariShiharaiYoteibi.setFont(CAcConstant.FONT_MIDDLE);
		// 手数料負担
		lblKariTesuryoFutan.setText("手数料負担");
		lblKariTesuryoFutan.setBounds(new Rectangle(
				lblKariShiharaiYoteibi.getX()+lblKariShiharaiYoteibi.getWidth(),
				lblKariZeikbn.getY()+lblKariZeikbn.getHeight()- SEPARATOR,
				TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKariTesuryoFutan.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariTesuryoFutan.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariTesuryoFutan.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariTesuryoFutan.setOpaque(true);
		lblKariTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTesuryoFutan.setFont(CAcConstant.FONT_MIDDLE);
		// 借方PAD
		lblKariDummy2.setBounds(new Rectangle(
				lblKariTesuryoFutan.getX()+lblKariTesuryoFutan.getWidth(), lblKariZeiKn.getY()+lblKariZeiKn.getHeight()- SEPARATOR, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKariDummy2.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariDummy2.setOpaque(true);
		lblKariDummy2.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariDummy2.setFont(CAcConstant.FONT_NUM);


		// 貸方 -----------------------------------
		// 科目
		lblKashiKamoku.setText("貸方科目");
		// Credit titles repeat the debit layout shifted by 415 pixels: 582, 683, 784 and 883.
		lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX()+lblKariDummy1.getWidth()+SEPARATOR, 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		// 補助科目
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), 0, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
		// 部門
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX()+lblKashiHojokamoku.getWidth(), 0, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
		// 貸方PAD
		lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX()+lblKashiBumon.getWidth(), 0, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiDummy1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashiDummy1.setOpaque(true);
		lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
		// 摘要
		lblKashiTekiyo.setText("貸方摘要");
		// The credit memo starts after the debit amount title plus one separator: 468+113+1 = 582.
		lblKashiTekiyo.setBounds(new Rectangle(lblKariKn.getX()+lblKariKn.getWidth()+SEPARATOR, lblKashiKamoku.getY()+lblKashiKamoku.getHeight()- SEPARATOR, TABLE_CELL_WIDTH3*2+TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		// 金額
		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiDummy1.getY()+lblKashiDummy1.getHeight()- SEPARATOR, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiKn.setOpaque(true);
		lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);
		// 取引先（摘要の下）
		lblKashiBzTorihiki.setText("取引先");
		lblKashiBzTorihiki.setBounds(new Rectangle(lblKariZeiKn.getX()+lblKariZeiKn.getWidth()+SEPARATOR, lblKashiTekiyo.getY()+lblKashiTekiyo.getHeight()- SEPARATOR, TABLE_CELL_WIDTH3*2,HEADER_LABEL_HIGHT));
		lblKashiBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiBzTorihiki.setOpaque(true);
		lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		// 税区分
		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(lblKashiBzTorihiki.getX()+lblKashiBzTorihiki.getWidth(), lblKashiTekiyo.getY()+lblKashiTekiyo.getHeight()- SEPARATOR, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		// 消費税
		lblKashiZeiKn.setText("消費税");
		lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiKn.getY()+lblKashiKn.getHeight()- SEPARATOR, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);
		// 支払条件項目
		// 貸方 締日
		lblKashiShimeDate.setText("締日");
		lblKashiShimeDate.setBounds(new Rectangle(lblKariDummy2.getX()+lblKariDummy2.getWidth()+SEPARATOR, lblKashiBzTorihiki.getY()+lblKashiBzTorihiki.getHeight()- SEPARATOR, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiShimeDate.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiShimeDate.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiShimeDate.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiShimeDate.setOpaque(true);
		lblKashiShimeDate.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShimeDate.setFont(CAcConstant.FONT_MIDDLE);
		// 支払予定日
		lblKashiShiharaiYoteibi.setText("支払予定日");
		lblKashiShiharaiYoteibi.setBounds(new Rectangle(lblKashiShimeDate.getX()+lblKashiShimeDate.getWidth(), lblKashiBzTorihiki.getY()+lblKashiBzTorihiki.getHeight()- SEPARATOR, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT));
		lblKashiShiharaiYoteibi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiShiharaiYoteibi.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiShiharaiYoteibi.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiShiharaiYoteibi.setOpaque(true);
		lblKashiShiharaiYoteibi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiShiharaiYoteibi.setFont(CAcConstant.FONT_MIDDLE);
		// 手数料負担
		lblKashiTesuryoFutan.setText("手数料負担");
		lblKashiTesuryoFutan.setBounds(new Rectangle(lblKashiShiharaiYoteibi.getX()+lblKashiShiharaiYoteibi.getWidth(), lblKashiZeikbn.getY()+lblKashiZeikbn.getHeight()- SEPARATOR, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT));
		lblKashiTesuryoFutan.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiTesuryoFutan.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiTesuryoFutan.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiTesuryoFutan.setOpaque(true);
		lblKashiTesuryoFutan.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTesuryoFutan.setFont(CAcConstant.FONT_MIDDLE);
		// 貸方PAD
		lblKashiDummy2.setBounds(new Rectangle(lblKashiTesuryoFutan.getX()+lblKashiTesuryoFutan.getWidth(), lblKashiZeiKn.getY()+lblKashiZeiKn.getHeight()- SEPARATOR, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT));
		lblKashiDummy2.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiDummy2.setOpaque(true);
		lblKashiDummy2.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiDummy2.setFont(CAcConstant.FONT_NUM);


		// ==================================================
		// 表示系オブジェクト生成
		// ==================================================
		// 明細の付箋
		btnFusen.setBounds(new Rectangle(0, 1, TABLE_CELL_WIDTH1, TABLE_BODY_ROW_HIGHT*4));
		// Body cells of the template row. The fusen button covers 84 pixels from y 1. The date
		// cell starts the first sub-row at y 1, 21 high, and each lower sub-row is placed at the
		// previous y plus height, giving 22, 43 and 64.
		btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
		btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);
		// 日付
		txtDendt.setBounds(new Rectangle(btnFusen.getX()+btnFusen.getWidth(), 1, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT+1));
		txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDendt.setFont(CAcConstant.FONT_MIDDLE);
		txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
		// 伝票番号
		btnDenno.setBounds(new Rectangle(txtDendt.getX()+txtDendt.getWidth(), 1, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT+1));
		btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		btnDenno.setBackground(CAcConstant.COLOR_BG_BLANK);
		btnDenno.setFont(CAcConstant.FONT_NUM);
		btnDenno.setMargin(CAcConstant.MARGIN_NUM);
		// グループ
		txtGroup.setBounds(new Rectangle(
				btnFusen.getX()+btnFusen.getWidth()
				,txtDendt.getY()+txtDendt.getHeight()
				,TABLE_CELL_WIDTH2*2
				,HEADER_LABEL_HIGHT+1));
		txtGroup.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtGroup.setFont(CAcConstant.FONT_MIDDLE);
		txtGroup.setMargin(CAcConstant.MARGIN_ZERO);
		txtGroup.setHorizontalAlignment(SwingConstants.CENTER);
		// ステータス
		txtStatus.setBounds(new Rectangle(
				btnFusen.getX()+btnFusen.getWidth()
				, txtGroup.getY()+txtGroup.getHeight()
				, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT+1));
		txtStatus.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtStatus.setFont(CAcConstant.FONT_MIDDLE);
		txtStatus.setMargin(CAcConstant.MARGIN_ZERO);
		txtStatus.setHorizontalAlignment(SwingConstants.CENTER);
		// 処理選択（状態の横）
		cmbShoninAct.setBounds(new Rectangle(
				txtStatus.getX()+txtStatus.getWidth()
				, txtGroup.getY()+txtGroup.getHeight()
				, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT+1));

		// The action combo and txtDummy get identical bounds at x 98, y 43; dispLine and
		// dispBlankLine make one of them visible and hide the other. The combo starts with the
		// blank-only list until a search fills the rows.
		cmbShoninAct.setFont(CAcConstant.FONT_CHAR_BOLD);
		cmbShoninAct.setModel(new DefaultComboBoxModel<>(shoninActList0));
		cmbShoninAct.setMaximumRowCount(shoninActList0.length);

		// PAD
		txtDummy.setBounds(new Rectangle(
				txtStatus.getX()+txtStatus.getWidth(), txtGroup.getY()+txtGroup.getHeight()
				, TABLE_CELL_WIDTH2, HEADER_LABEL_HIGHT+1));
		txtDummy.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDummy.setFont(CAcConstant.FONT_MIDDLE);
		txtDummy.setMargin(CAcConstant.MARGIN_ZERO);
		// PAD
		txtDummy2.setBounds(new Rectangle(
				btnFusen.getX()+btnFusen.getWidth()
				, txtStatus.getY()+txtStatus.getHeight()
				, TABLE_CELL_WIDTH2*2, HEADER_LABEL_HIGHT+1));
		txtDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDummy2.setFont(CAcConstant.FONT_MIDDLE);
		txtDummy2.setMargin(CAcConstant.MARGIN_ZERO);
		// 借方 -----------------------------------
		// 科目
		txtkariKamoku.setBounds(new Rectangle(btnDenno.getX()+btnDenno.getWidth()+SEPARATOR, 1, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		// 補助科目
		txtkariHkamoku.setBounds(new Rectangle(txtkariKamoku.getX()+txtkariKamoku.getWidth(), 1, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
		// 部門
		txtkariBumon.setBounds(new Rectangle(txtkariHkamoku.getX()+txtkariHkamoku.getWidth(), 1, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
		txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
		// PAD
		txtkariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariDummy1.setBounds(new Rectangle(txtkariBumon.getX()+txtkariBumon.getWidth(), 1, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariDummy1.setFont(CAcConstant.FONT_MIDDLE);
		txtkariDummy1.setMargin(CAcConstant.MARGIN_ZERO);
		// 摘要
		txtkariTekiyo.setBounds(new Rectangle(txtGroup.getX()+txtGroup.getWidth()+SEPARATOR, txtkariKamoku.getY()+txtkariKamoku.getHeight(), TABLE_CELL_WIDTH3*2+TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
		// 金額
		txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariDummy1.getY()+txtkariDummy1.getHeight(), TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
		// 取引先（摘要の下）
		txtkariBzTorihiki.setBounds(new Rectangle(cmbShoninAct.getX() + cmbShoninAct.getWidth() + SEPARATOR, txtkariTekiyo.getY()+txtkariTekiyo.getHeight(), (TABLE_CELL_WIDTH3*2), HEADER_LABEL_HIGHT+1));
		// 取引先残高管理の場合は取引先「その他」の手入力を許可する
		if (IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtkariBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		txtkariBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
		// 税区分
		txtkariZeikbn.setBounds(new Rectangle(txtkariBzTorihiki.getX()+txtkariBzTorihiki.getWidth(), txtkariTekiyo.getY()+txtkariTekiyo.getHeight(), TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
		// 消費税
		txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariKn.getY()+txtkariKn.getHeight(), TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
		// 支払条件項目
		// 借方 締日
		refkariShimeDate.setBounds(new Rectangle(txtDummy2.getX()+txtDummy2.getWidth()+SEPARATOR, txtkariBzTorihiki.getY()+txtkariBzTorihiki.getHeight(), TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		refkariShimeDate.setBorder(CAcConstant.BORDER_GRAY_0011);
		refkariShimeDate.setFont(CAcConstant.FONT_MIDDLE);
		refkariShimeDate.setMargin(CAcConstant.MARGIN_ZERO);
		// 支払予定日
		txtkariShiharaiYoteibi.setBounds(new Rectangle(refkariShimeDate.getX()+refkariShimeDate.getWidth(), txtkariBzTorihiki.getY()+txtkariBzTorihiki.getHeight(), TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		txtkariShiharaiYoteibi.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariShiharaiYoteibi.setFont(CAcConstant.FONT_MIDDLE);
		txtkariShiharaiYoteibi.setMargin(CAcConstant.MARGIN_ZERO);
		// 手数料負担
		refkariTesuryoFutan.setBounds(new Rectangle(txtkariShiharaiYoteibi.getX()+txtkariShiharaiYoteibi.getWidth(), txtkariZeikbn.getY()+txtkariZeikbn.getHeight(), TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		refkariTesuryoFutan.setBorder(CAcConstant.BORDER_GRAY_0011);
		refkariTesuryoFutan.setFont(CAcConstant.FONT_MIDDLE);
		refkariTesuryoFutan.setMargin(CAcConstant.MARGIN_ZERO);
		// 借方PAD
		txtkariDummy2.setBounds(new Rectangle(refkariTesuryoFutan.getX()+refkariTesuryoFutan.getWidth(), txtkariZeikn.getY()+txtkariZeikn.getHeight(), TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkariDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariDummy2.setFont(CAcConstant.FONT_MIDDLE);
		txtkariDummy2.setMargin(CAcConstant.MARGIN_ZERO);
		// 貸方 ---------------------------
		// 科目
		txtkashiKamoku.setBounds(new Rectangle(txtkariDummy1.getX()+txtkariDummy1.getWidth()+SEPARATOR, 1, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		// 補助科目
		txtkashiHkamoku.setBounds(new Rectangle(txtkashiKamoku.getX()+txtkashiKamoku.getWidth(), 1, TABLE_CELL_WIDTH3, HEADER_LABEL_HIGHT+1));
		txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
		// 部門
		txtkashiBumon.setBounds(new Rectangle(txtkashiHkamoku.getX()+txtkashiHkamoku.getWidth(), 1, TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
		// PAD
		txtkashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiDummy1.setBounds(new Rectangle(txtkashiBumon.getX()+txtkashiBumon.getWidth(), 1, TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
		// 摘要
		txtkashiTekiyo.setBounds(new Rectangle(txtkariKn.getX()+txtkariKn.getWidth()+SEPARATOR, txtkashiKamoku.getY()+txtkashiKamoku.getHeight(), TABLE_CELL_WIDTH3*2+TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
		// 金額
		txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiDummy1.getY()+txtkashiDummy1.getHeight(), TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
		// 取引先（摘要の下）
		txtkashiBzTorihiki.setBounds(new Rectangle(txtkariZeikn.getX()+txtkariZeikn.getWidth()+SEPARATOR, txtkashiTekiyo.getY()+txtkashiTekiyo.getHeight(), TABLE_CELL_WIDTH3*2, HEADER_LABEL_HIGHT+1));
		// 取引先残高管理の場合は取引先「その他」の手入力を許可する
		if (IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtkashiBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
		// 税区分
		txtkashiZeikbn.setBounds(new Rectangle(txtkashiBzTorihiki.getX()+txtkashiBzTorihiki.getWidth(), txtkashiTekiyo.getY()+txtkashiTekiyo.getHeight(), TABLE_CELL_WIDTH4, HEADER_LABEL_HIGHT+1));
		txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
		// 消費税
		txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiKn.getY()+txtkashiKn.getHeight(), TABLE_CELL_WIDTH5, HEADER_LABEL_HIGHT+1));
		txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
		// 支払条件項目
		// 貸方 締日
		refkashiShimeDate.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiBzTorihiki.getY()+txtkashiBzTorihiki.getHeight(), txtkashiKamoku.getWidth(), HEADER_LABEL_HIGHT+1));
		// The credit payment-term cells copy the x and width of the credit first-row cells instead
		// of chaining, which gives the same 582, 683, 784 and 883 grid.
		refkashiShimeDate.setBorder(CAcConstant.BORDER_GRAY_0011);
		refkashiShimeDate.setFont(CAcConstant.FONT_MIDDLE);
		refkashiShimeDate.setMargin(CAcConstant.MARGIN_ZERO);
		// 支払予定日
		txtkashiShiharaiYoteibi.setBounds(new Rectangle(txtkashiHkamoku.getX(), refkashiShimeDate.getY(), txtkashiHkamoku.getWidth(), HEADER_LABEL_HIGHT+1));
		txtkashiShiharaiYoteibi.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiShiharaiYoteibi.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiShiharaiYoteibi.setMargin(CAcConstant.MARGIN_ZERO);
		// 手数料負担
		refkashiTesuryoFutan.setBounds(new Rectangle(txtkashiBumon.getX(), refkashiShimeDate.getY(), txtkashiBumon.getWidth(), HEADER_LABEL_HIGHT+1));
		refkashiTesuryoFutan.setBorder(CAcConstant.BORDER_GRAY_0011);
		refkashiTesuryoFutan.setFont(CAcConstant.FONT_MIDDLE);
		refkashiTesuryoFutan.setMargin(CAcConstant.MARGIN_ZERO);
		// PAD
		txtkashiDummy2.setBounds(new Rectangle(txtkashiDummy1.getX(), refkashiShimeDate.getY(), txtkashiDummy1.getWidth(), HEADER_LABEL_HIGHT+1));
		txtkashiDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiDummy2.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiDummy2.setMargin(CAcConstant.MARGIN_ZERO);
		// スクロールバー
		bodyScrollBar.setBounds(new Rectangle(bodyWidth, 0, SCROLLBAR_WIDTH, pnlBdFGSub.getHeight() + 1));
		// The scroll bar sits at x 996, the right edge of the credit block, and covers the full
		// body height plus one pixel.
		bodyScrollBar.setActionMap(null);
		// Provisional range 0..4 with an extent of five rows; setbodyScrollBar later sets value,
		// extent and bounds from TopIndex and the array. A block increment of MaxMeisai pages by
		// one whole screen.
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai-1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});
		// 合計
		// 借方合計
		lblKariSumkn.setBounds(new Rectangle(369, TAILE_OBJECT_TOP , TABLE_CELL_WIDTH4*1, 20));
		// Totals line up under the money columns: the debit caption at 369 and value at 468, the
		// credit caption at 784 and value at 883, the same x positions as each block's department
		// and padding cells.
		lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);
		lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		// 借方合計
		txtkariSumkn.setEditable(false);
		// Read-only field; calcSumkn is its only writer.
		txtkariSumkn.setBounds(new Rectangle(468, TAILE_OBJECT_TOP , TABLE_CELL_WIDTH5*1, 20));
		txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
		txtkariSumkn.setBackground(CAcConstant.COLOR_BG_BLANK);
		txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
		// 貸方合計
		lblKashiSumkn.setBounds(new Rectangle(784, TAILE_OBJECT_TOP, TABLE_CELL_WIDTH4*1, 20));
		lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
		lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
		// 貸方合計
		txtkashiSumkn.setEditable(false);
		txtkashiSumkn.setBounds(new Rectangle(883, TAILE_OBJECT_TOP, TABLE_CELL_WIDTH5*1, 20));
		txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
		txtkashiSumkn.setBackground(CAcConstant.COLOR_BG_BLANK);
		txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);


		// Menu items only forward to the button and function-key handlers further down, and
		// btnControl keeps their enabled state in step with those buttons.
		menFile.setMnemonic('F');
		menFile.setText("ファイル (F)");
		menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setFont(CAcConstant.FONT_MIDDLE);
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録 (S)");
		meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiToroku.setFont(CAcConstant.FONT_MIDDLE);
		// Ctrl+S registers through btnF8_actionPerformed, the same path as the F8 key.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		meiPrint.setMnemonic('P');
		meiPrint.setText("印刷 (P)");
		meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
		meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPrint.setFont(CAcConstant.FONT_MIDDLE);
		meiPrint.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPrint_actionPerformed(e);
			}
		});
		meiClose.setMnemonic('X');
		meiClose.setText("終了 (X)");
		meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集 (E)");
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー (C)");
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り (T)");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTrim.setFont(CAcConstant.FONT_MIDDLE);
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け (P)");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPaste.setFont(CAcConstant.FONT_MIDDLE);
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋 (F)");
		meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiFusen.setFont(CAcConstant.FONT_MIDDLE);
		meiFusen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiFusen_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動 (I)");
		menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
		menIdo.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ (M)");
		meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMidasi_actionPerformed(e);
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
		meiMotoden.setMnemonic('D');
		meiMotoden.setText("元伝票 (D)");
		meiMotoden.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMotoden.setFont(CAcConstant.FONT_MIDDLE);
		meiMotoden.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMotoden_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ (H)");
		menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		menHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ (H)");
		meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		// オブジェクト配列
		btnfusen[0] = btnFusen;
		// Slot 0 of each per-row array receives the template component built above.
		txtdendt[0] = txtDendt;
		btndenno[0] = btnDenno;
		txtgroup[0] = txtGroup;
		txtstatus[0] = txtStatus;
		cmbshoninact[0] = cmbShoninAct;
		txtdummy[0] = txtDummy;
		txtdummy2[0] = txtDummy2;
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
		refkarishimedate[0] = refkariShimeDate;
		txtkarishiharaiyoteibi[0] = txtkariShiharaiYoteibi;
		refkaritesuryofutan[0] = refkariTesuryoFutan;
		txtkaridummy2[0] = txtkariDummy2;
		refkashishimedate[0] = refkashiShimeDate;
		txtkashishiharaiyoteibi[0] = txtkashiShiharaiYoteibi;
		refkashitesuryofutan[0] = refkashiTesuryoFutan;
		txtkashidummy2[0] = txtkashiDummy2;
		txtkaridummy1[0] = txtkariDummy1;
		txtkaribztorihiki[0] = txtkariBzTorihiki;
		txtkashidummy1[0] = txtkashiDummy1;
		txtkashibztorihiki[0] = txtkashiBzTorihiki;

		btnFusen.setAcEditable(false);

		// ============================================================
		// メインパネルへ貼りつけ
		// ============================================================
		contentPane.add(pnlFG, null);
			pnlFG.add(pnlHdFGSub, null);
			pnlFG.add(pnlBdFGSub, null);
			pnlFG.add(pnlTlFGSub, null);
			pnlFG.add(pnlBdMeisho, null);

			// ヘッダ部へつけるコンポーネント群
			pnlHdFGSub.add(txtSttdendt, null);
			pnlHdFGSub.add(txtEnddendt, null);
			pnlHdFGSub.add(btnHyoji, null);
			pnlHdFGSub.add(btnFusendown, null);
			pnlHdFGSub.add(btnFusenup, null);
			pnlHdFGSub.add(btnKensaku, null);
			pnlHdFGSub.add(btnAllShonin, null);
			pnlHdFGSub.add(lblKara, null);
			pnlHdFGSub.add(lblHeaderDendt, null);

			// テーブル見出し部分
			pnlBdMeisho.add(lblFusen, null);
			pnlBdMeisho.add(lblDendt, null);
			pnlBdMeisho.add(lblDenno, null);
			pnlBdMeisho.add(lblGroup, null);
			pnlBdMeisho.add(lblStatus, null);
			pnlBdMeisho.add(lblShoninAct, null);
			pnlBdMeisho.add(lblDummy, null);
			pnlBdMeisho.add(lblKariKamoku, null);
			pnlBdMeisho.add(lblKariHojokamoku, null);
			pnlBdMeisho.add(lblKariBumon, null);
			pnlBdMeisho.add(lblKariDummy1, null);
			pnlBdMeisho.add(lblKariTekiyo, null);
			pnlBdMeisho.add(lblKariKn, null);
			pnlBdMeisho.add(lblKariBzTorihiki, null);
			pnlBdMeisho.add(lblKariZeikbn, null);
			pnlBdMeisho.add(lblKariZeiKn, null);
			pnlBdMeisho.add(lblKariShimeDate, null);
			pnlBdMeisho.add(lblKariShiharaiYoteibi, null);
			pnlBdMeisho.add(lblKariTesuryoFutan, null);
			pnlBdMeisho.add(lblKariDummy2, null);
			pnlBdMeisho.add(lblKashiKamoku, null);
			pnlBdMeisho.add(lblKashiHojokamoku, null);
			pnlBdMeisho.add(lblKashiBumon, null);
			pnlBdMeisho.add(lblKashiDummy1, null);
			pnlBdMeisho.add(lblKashiTekiyo, null);
			pnlBdMeisho.add(lblKashiKn, null);
			pnlBdMeisho.add(lblKashiBzTorihiki, null);
			pnlBdMeisho.add(lblKashiZeikbn, null);
			pnlBdMeisho.add(lblKashiZeiKn, null);
			pnlBdMeisho.add(lblKashiShimeDate, null);
			pnlBdMeisho.add(lblKashiShiharaiYoteibi, null);
			pnlBdMeisho.add(lblKashiTesuryoFutan, null);
			pnlBdMeisho.add(lblKashiDummy2, null);

			// テーブル数値部分
			pnlBdFGSub.add(btnfusen, null);
			pnlBdFGSub.add(txtdendt, null);
			pnlBdFGSub.add(btndenno, null);
			pnlBdFGSub.add(txtgroup, null);
			pnlBdFGSub.add(txtstatus, null);
			pnlBdFGSub.add(cmbshoninact, null);
			pnlBdFGSub.add(txtdummy, null);
			pnlBdFGSub.add(txtdummy2, null);
			pnlBdFGSub.add(txtkarikamoku, null);
			pnlBdFGSub.add(txtkarihkamoku, null);
			pnlBdFGSub.add(txtkaribumon, null);
			pnlBdFGSub.add(txtkaridummy1, null);
			pnlBdFGSub.add(txtkaritekiyo, null);
			pnlBdFGSub.add(txtkarikn, null);
			pnlBdFGSub.add(txtkaribztorihiki, null);
			pnlBdFGSub.add(txtkarizeikbn, null);
			pnlBdFGSub.add(txtkarizeikn, null);
			pnlBdFGSub.add(refkarishimedate, null);
			pnlBdFGSub.add(txtkarishiharaiyoteibi, null);
			pnlBdFGSub.add(refkaritesuryofutan, null);
			pnlBdFGSub.add(txtkaridummy2, null);
			pnlBdFGSub.add(txtkashikamoku, null);
			pnlBdFGSub.add(txtkashihkamoku, null);
			pnlBdFGSub.add(txtkashibumon, null);
			pnlBdFGSub.add(txtkashidummy1, null);
			pnlBdFGSub.add(txtkashitekiyo, null);
			pnlBdFGSub.add(txtkashikn, null);
			pnlBdFGSub.add(txtkashibztorihiki, null);
			pnlBdFGSub.add(txtkashizeikbn, null);
			pnlBdFGSub.add(txtkashizeikn, null);
			pnlBdFGSub.add(refkashishimedate, null);
			pnlBdFGSub.add(txtkashishiharaiyoteibi, null);
			pnlBdFGSub.add(refkashitesuryofutan, null);
			pnlBdFGSub.add(txtkashidummy2, null);

			// スクロールバー
			pnlBdFGSub.add(bodyScrollBar, null);

			// 画面フッタ部分
			pnlTlFGSub.add(lblKashiSumkn, null);
			pnlTlFGSub.add(lblKariSumkn, null);
			pnlTlFGSub.add(txtkariSumkn, null);
			pnlTlFGSub.add(txtkashiSumkn, null);

		// ============================================================
		// メニューバーへ貼りつけ
		// ============================================================
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);

		menFile.add(meiToroku);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiFusen);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiMotoden);
		menHelp.add(meiHelp);

		pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, SEPARATOR);
		this.setEntryFrmItems(pnlFG, MaxMeisai, 4, txtSttdendt, null);

		// ============================================================
		// コンポーネントへアクションリスナー登録
		// ============================================================
		addListeners();

		// Every field follows the mode switch except the fusen buttons, the voucher number buttons
		// and the action combos, which stay operable; the two totals follow it as well.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(btnfusen, false);
		pnlFG.setModeSensitive(btndenno, false);
		pnlFG.setModeSensitive(cmbshoninact, false);
		pnlFG.setModeSensitive(txtkariSumkn, true);		// 合計
		pnlFG.setModeSensitive(txtkashiSumkn, true);	// 合計
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		// 3 is this screen's normal mode. showMotoden sets 2 while a source voucher is opened, and
		// motoDenpyoClosed restores 3.
		ExecMode = 3;
		// Stays false until a search loads at least one line; opening a fusen, F9, F11 and combo
		// handling all check it.
		IsHyoji = false;

		// 明細開始日から入力可能期間の終了日まで
		CDateRange DateRange2 = new CDateRange(NendoInfo.MeisaiKaishi,NendoInfo.NyuryokuKano.getEnd());
		// 期間範囲内の会計月度を扱うためのデータを生成
		GatsudoArrayAll = NendoInfo.getGatsudoArray(DateRange2, true);
	}

	/* ****************************************
	 * buttonActionHandler
	 **************************************** */
	void btnFusenup_actionPerformed(ActionEvent e) {
		// 現在の選択状態の色を戻す
		clearSelectedLine();
		// 処理
		int topindex = getFusenUpIndex();
		// Moves focus to the nearest earlier line that carries a fusen. getScrIndexReDisp turns
		// the array index into the screen row used for btnfusen. btnControl disables this button
		// and its menu item whenever getFusenUpIndex finds no such line.
		int scrnindex = getScrIndexReDisp(topindex);
		btnfusen[scrnindex].requestFocus();
	}

	// 現在位置より前にある付箋の実配列インデックスを返す
	private int getFusenUpIndex(){
		// Searches backward from the line above the current one. Example: TopIndex[Bodysu] 10 and
		// CurrentIndex 2 check indexes 11, 10, 9 and so on down to getMinIndex(); with no body
		// focus the start row is 0, so the search begins at 9. Returns the first index whose
		// detail has a fusen, or Integer.MAX_VALUE.
		int st = CurrentIndex;											// 現在の画面上の位置
		if (CurrentIndex < 0) st = 0;									// フォーカスが当たっていない場合

		// 上の行に移動
		int minindex = MyArray.getMinIndex();
		int maxindex = MyArray.getMaxIndex();
		CNikkichoLine nikkicho;
		CDenpyoLine Meisai;
		for(int index=st + TopIndex[Bodysu] - 1; index >= minindex; index--){
			// 配列範囲内であるか
			if(index >= maxindex){
				// A starting index at or beyond getMaxIndex() ends the search at once with the
				// sentinel.
				return Integer.MAX_VALUE;
			}
			nikkicho = MyArray.get(index);
			Meisai = (CDenpyoLine)nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);
			// 付箋があるかをチェック
			if (Meisai.Fusen != null){
				return index;
			}
		}

		return Integer.MAX_VALUE;
	}

	/* ****************************************
	 * buttonActionHandler
	 **************************************** */
	void btnFusendown_actionPerformed(ActionEvent e) {
		// 現在の選択状態の色を戻す
		clearSelectedLine();
		// 処理
		int topindex = getFusenDownIndex();
		int scrnindex = getScrIndexReDisp(topindex);
		btnfusen[scrnindex].requestFocus();

	}

	// 現在位置より後にある付箋の実配列インデックスを返す
	private int getFusenDownIndex(){
		// Searches forward from the line below the current one. With no body focus the start row
		// is -1, so the search begins at TopIndex[Bodysu] itself. Example: TopIndex 10 and
		// CurrentIndex 2 check 13, 14 and so on up to getMaxIndex()-1. Returns the first index
		// with a fusen, or Integer.MIN_VALUE.
		int st = CurrentIndex;											// 現在の画面上の位置
		if (CurrentIndex < 0) st = -1;									// フォーカスが当たっていない場合

		// 下の行に移動
		int maxindex = MyArray.getMaxIndex();
		int minindex = MyArray.getMinIndex();
		CNikkichoLine nikkicho;
		CDenpyoLine Meisai;
		for(int index=st + TopIndex[Bodysu] + 1; index < maxindex; index++){
			// 配列範囲内であるか
			if(index < minindex){
				return Integer.MIN_VALUE;
			}
			nikkicho = MyArray.get(index);
			Meisai = (CDenpyoLine)nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);
			// 付箋があるかをチェック
			if (Meisai.Fusen != null){
				return index;
			}
		}

		return Integer.MIN_VALUE;
	}


	/**
	 * Opens the search dialog. IsModified is saved before assureModify and the dialog, so a
	 * cancelled dialog leaves the flag as it was. On OK the dialog's condition becomes MySelInfo
	 * and is searched, the date fields show the dialog's range, and the flag is cleared.
	 */
	private void btnKensaku_enterd(SyreLiaEvent e){
		// 更新チェック
		boolean iscachedModified = IsModified;
		// When unsaved changes are not cleared, focus returns to the button and nothing is
		// searched.
		if(!assureModify()){
			NextCompo = btnKensaku;		// フォーカスポジションをここに戻す
			return;
		}

		// 検索条件入力ダイアログを表示
		CKensakuDlg dlg = new CKensakuDlg(this, (CSelInfo)this.MySelInfo, true, false, loginInfo.getCanUseShonin(), resizer == null ? null : (CResizer)resizer.clone(), isDlgFirstCall);
		isDlgFirstCall = false;

		// 起動時の入力制限チェックが必要
		if(isBumonIgnoreCase()){
			dlg.InputRestrict = new CInputRestrict();
		}

		boolean ok = dlg.showDlg();

		if(ok){
			// 自前の検索パラメータを生成する
			MySelInfo = dlg.selInfo;

			// 元画面条件が無ければ追加する
			if(this.MySelInfo.getSelElement(18) == null){
				// When getSelElement(18) returns null, a CSelMotoGamen is added that ORs the
				// payment ledger sub codes from CDenpyoLink; btnHyoji_enterd always adds the same
				// condition.
				CSelMotoGamen motogamen = new CSelMotoGamen();
				motogamen.setDefaultJoken(true, CSelMotoGamen.JOKEN_OR, CDenpyoLink.getShiharaiChoboSubCDsVec());
				MySelInfo.SelElements.add(motogamen);
			}
			getKensakuDenpyo(e, (CSelInfo)this.MySelInfo);
			txtSttdendt.setText(dlg.DateRange.getStart().format());
			txtEnddendt.setText(dlg.DateRange.getEnd().format());
			setModified(false);
		}else{
			// 変更フラグを元に戻しておく
			setModified(iscachedModified);
		}
		NextCompo = btnKensaku;		// フォーカスポジションをここに戻す
	}

	/**
	 * Bulk approval. Every loaded line that is not blank, was not made by the logged-in operator
	 * and has DenpyoStatus 0 gets status 1 through ChangeDenpyoStatus. If anything changed, focus
	 * goes to the combo of the first changed line. Otherwise message 407 is shown and focus stays
	 * on the button.
	 */
	private void btnAllShonin_enterd(SyreLiaEvent e) {
		int maxindex = MyArray.getMaxIndex();
		int minindex = MyArray.getMinIndex();
		CNikkichoLine line;
		boolean updated = false;
		// 最初に承認した行の実配列インデックス
		int firstUpdateIndex = -1;
		for(int index=minindex;index<maxindex;index++){
			line = MyArray.get(index);
			// 未入力および自分入力分は対象外
			if (!line.Rec.isBlank() && !line.Rec.MkUserID.equals(CLoginInfo.getLoginInfo().OperatorID)) {
				if (line.Rec.DenpyoStatus == 0){
					if(MyArray.ChangeDenpyoStatus(line.Rec.DenpyoCD, 1)){
						updated = true;
						if(firstUpdateIndex < 0){
							firstUpdateIndex = index;
						}

						// Only indexes from TopIndex[Bodysu] to TopIndex+MaxMeisai-1 are on
						// screen; for example, with TopIndex 10, index 12 updates the combo in
						// screen row 2.
						if (index >= TopIndex[Bodysu] && index < (TopIndex[Bodysu] + MaxMeisai)){
							// 表示中であれば表示コンポにも反映させる
							cmbshoninact[index - TopIndex[Bodysu]].setSelectedItem("承認");
						}
						
						if(!isModified())setModified(true);
					}
				}
			}
		}
		if(updated){
			// 選択状態の色を戻す
			clearSelectedLine();
			NextCompo = cmbshoninact[getScrIndexReDisp(firstUpdateIndex)];
		}
		else{
			CMsgBox.show(this, 407, "", "CShoninShiharaiFrm");
			NextCompo = btnAllShonin;
		}

	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	/**
	 * Menu items route through the same handlers as the function keys, so the same checks and
	 * confirmations apply.
	 */
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);	// 終了
	}

	void meiCopy_actionPerformed(ActionEvent e) {
		// コピー
		lineCopy(true);
	}

	void meiTrim_actionPerformed(ActionEvent e) {
		// 切取
		lineCut(true);
	}

	void meiPaste_actionPerformed(ActionEvent e) {
		// 貼付
		linePaste(true);
	}

	/**
	 * The fusen menu item uses the F11 handler, which prints instead when Shift is held.
	 */
	void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);		// 付箋
	}

	void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);		// 見出しへ
	}

	void meiFusenup_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(null);	// 付箋移動▲
	}

	void meiFusendown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(null);	// 付箋移動▼
	}

	void meiMotoden_actionPerformed(ActionEvent e) {
		btnF9_actionPerformed(null);		// 元伝票
	}

	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);		// ヘルプ
	}

	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);		// 登録
	}

	/**
	 * Print calls the no-argument F11 overload directly, so it skips the Shift test and the fusen
	 * path.
	 */
	void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();		// 印刷
	}

	/**
	 * F2, F3, F4, F6 and F7 go through setEnabledFunctionButton before the base class sets up the
	 * function keys.
	 */
	protected void setFunctionButton(){
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		super.setFunctionButton();
	}

	/** 期間チェック */
	private boolean checkBetweenDendt(){
		// Validates both date fields before a search. On the first error it shows the message,
		// moves focus to that field and returns false; the end check also covers the fiscal year
		// and the order of the two dates.
		CDateRec ymd1 = new CDateRec(txtSttdendt.getText());
		int errno = errCheckSttdendt(ymd1);
		if(errno != 0){
			CMsgBox.show(this, errno, "", "CShoninShiharaiFrm");
			NextCompo = txtSttdendt;
			return false;
		}
		CDateRec ymd2 = new CDateRec(txtEnddendt.getText());
		errno = errCheckEnddendt(ymd2);
		if(errno != 0){
			CMsgBox.show(this, errno, "", "CShoninShiharaiFrm");
			NextCompo = txtEnddendt;
			return false;
		}

		return true;
	}

	/**
	 * 伝票配列の読込スレッドの監視
	 */
	private void myArrayListenerShori(){
		MyArray.addThreadListener(new IThreadListener(){
			public void onRead(int count) {
				// スクロールバーの最大値が変わる可能性があるため
				setbodyScrollBar();
				calcSumkn();
				btnControl();
			}

			public void onClosed(CAcException e) {
				// スクロールバーの最大値が変わる可能性があるため
				setbodyScrollBar();
				setEndThread(e);
				calcSumkn();
				btnControl();
			}
		});
	}

	/** 承認者（ログインユーザ）の検索条件 */
	private CSelShoninsha getSelShoninsha(){
		// Restricts the search to vouchers whose approver is the logged-in operator.
		CSelShoninsha kensakujoken = new CSelShoninsha();
		kensakujoken.add(loginInfo.OperatorID);
		return kensakujoken;
	}

	/**
	 * 検索条件による伝票データの取得と表示
	 */
	private void getKensakuDenpyo(SyreLiaEvent searchEventBackup, CSelInfo kensaku_selInfo){
		// 検索イベントを記録
		this.searchEventBackup = searchEventBackup;

		// 承認者は自分自身
		kensaku_selInfo.SelElements.add(getSelShoninsha());
		
		// The approver condition above, and in partial finance this department-ignore condition,
		// are appended to the passed object on every call, including F8's repeat of the stored
		// condition.
		if(isBumonIgnoreCase()){
			kensaku_selInfo.SelElements.add(new CSelBumonIgnore(1));
		}
		
		// From here the first batch is read and painted: focus goes back to the triggering button,
		// the managed thread starts, and the wait dialog runs initializeDenpyo once and then
		// MyArray.read with the condition.
		this.kensaku_selInfo = kensaku_selInfo;

		// When F8 repeats a search, the stored event still names the original button, so focus
		// returns to that button.
		if (searchEventBackup.Source == btnHyoji){
			btnHyoji.requestFocus();
			NextCompo = btnHyoji;
		}
		else if (searchEventBackup.Source == btnKensaku){
			btnKensaku.requestFocus();
			NextCompo = btnKensaku;
		}

		// 伝票の取得
		CatchEx = null;
		cntRead = 0;
		setStartThread();	// 管理スレッドを開始させる

		// 待ち合わせダイアログ表示
		CAcWait Wait = new CAcWait(this, CMessages.getMessage(57), null){
			public void execute(){
				try{
					if (!InitFlg) {
						InitFlg = true;
						MyArray.initializeDenpyo();
					}
					cntRead = MyArray.read(kensaku_selInfo, true, MaxMeisai);
				}catch(CAcException e){
					CatchEx = e;
				}
			}
		};
		Wait.go();

		// execute runs inside CAcWait and cannot throw back to this method, so it leaves its
		// exception in CatchEx; on failure the thread is ended and nothing is painted.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			return;
		}

		// 受信が終わっていればスレッドを終了、まだなら読込終了のみ
		if(MyArray.isReceiving() == false){
			// When reception has finished, the managed thread ends. While lines are still
			// arriving, only the reading phase ends, and the listener handles the later batches.
			setEndThread();
		}else{
			setEndReading();
		}

		// 合計の再計算
		calcSumkn();

		// 検索結果の表示
		if (cntRead <= 0){
			// 「該当するデータはありません。」
			CMsgBox.show(myFrame, 4194339, "", CMsgBox.OKONLY);
			// No match: every row is blanked, the top line is reset to 0 and IsHyoji becomes
			// false, which keeps row actions disabled.
			int i = 0;
			for (; i < MaxMeisai; i++){
				dispBlankLine(i);
			}
			TopIndex[Bodysu] = 0;
			setbodyScrollBar();

			IsHyoji = false;
		}
		else{
			// Shows at most MaxMeisai lines from the minimum index and blanks the rest. Example:
			// min 0 and max 3 fill rows 0 to 2 and blank rows 3 and 4; min 0 and max 12 fill rows
			// 0 to 4.
			int maxindex = MyArray.getMaxIndex();
			int minindex = MyArray.getMinIndex();
			int maxdisp = maxindex;
			if(maxindex > minindex + MaxMeisai){
				maxdisp = minindex + MaxMeisai;
			}
			TopIndex[Bodysu] = minindex;
			int i = 0;
			for (int j = minindex; j < maxdisp; j++){
				dispLine(j, i++);
			}
			for (; i < MaxMeisai;){
				dispBlankLine(i++);
			}
			setbodyScrollBar();
			IsHyoji = true;
			btnControl();
		}
	}

	/**
	 * Blanks one screen row. It also appends to MyArray a new line whose voucher holds one detail
	 * with empty debit and credit entries. It then clears every cell, hides the combo behind
	 * txtDummy, sets the no-fusen icon, and clears the partner, closing day and fee references.
	 */
	private void dispBlankLine(int index) {
		// 配列を増やす
		CNikkichoLine linerec = new CNikkichoLine();
		CDenpyoRec denpyorec = linerec.Rec;
		CDenpyoLine meisai = new CDenpyoLine();
		meisai.Karikata = new CShiwake();
		meisai.Kashikata = new CShiwake();
		denpyorec.insertLine(meisai);
		MyArray.add(linerec);
		// ----------------------------------
		txtdendt[index].setText("");
		btndenno[index].setText("");
		txtgroup[index].setText("");
		txtstatus[index].setText("");
		cmbshoninact[index].setModel(new DefaultComboBoxModel<>(shoninActList0));
		cmbshoninact[index].setMaximumRowCount(shoninActList0.length);
		cmbshoninact[index].setVisible(false);		
		txtdummy[index].setText("");
		txtdummy[index].setVisible(true);

		txtkarikamoku[index].setText("");
		txtkashikamoku[index].setText("");
		txtkarihkamoku[index].setText("");
		txtkashihkamoku[index].setText("");
		txtkaritekiyo[index].setText("");
		txtkashitekiyo[index].setText("");
		txtkaribumon[index].setText("");
		txtkashibumon[index].setText("");
		txtkarizeikbn[index].setText("");
		txtkashizeikbn[index].setText("");

		txtkarikn[index].setLong(0);
		txtkashikn[index].setLong(0);
		txtkarizeikn[index].setLong(0);
		txtkashizeikn[index].setLong(0);
		setIconFusen(meisai.Fusen, index);

		txtkaritekiyo[index].setToolTipText(txtkaritekiyo[index].getText());
		txtkashitekiyo[index].setToolTipText(txtkashitekiyo[index].getText());

		txtkaribztorihiki[index].setText("");
		txtkaribztorihiki[index].setRefRec(null);
		txtkashibztorihiki[index].setText("");
		txtkashibztorihiki[index].setRefRec(null);

		refkarishimedate[index].setRefRec2(null);
		refkashishimedate[index].setRefRec2(null);
		txtkarishiharaiyoteibi[index].setText("");
		txtkashishiharaiyoteibi[index].setText("");
		refkaritesuryofutan[index].setRefRec2(null);
		refkashitesuryofutan[index].setRefRec2(null);
	}

	/**
	 * Opens the fusen dialog for a line. A missing fusen record is created, and type, voucher code
	 * and line number are stamped before the dialog opens. The dialog's result replaces the line's
	 * fusen, and the icon of screen row CurrentIndex is redrawn, so the line passed in must be the
	 * one shown in that row.
	 */
	private void showFusen(int nikkicholineindex){
		CNikkichoLine nikkicho = MyArray.get(nikkicholineindex);
		CDenpyoLine Meisai = (CDenpyoLine)nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);
		CFusenRec fusenrec = Meisai.Fusen;

		// 付箋が無ければ新規に作成
		if (fusenrec == null){
			fusenrec = new CFusenRec();
		}
		fusenrec.Type = CFusenRec.TYPEDENPYO;
		fusenrec.DenpyoCD = nikkicho.Rec.DenpyoCD;
		fusenrec.DenpyoGyoNo = (short)nikkicho.DenpyoIndex;

		MyArray.setCurrentIndex(nikkicholineindex);
		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], fusenrec, MyArray, resizer == null ? null : (CResizer)resizer.clone());
		Meisai.Fusen = FusenDlg1.showDlg();

		// アイコンを表示
		setIconFusen(Meisai.Fusen, CurrentIndex);
	}

	/**
	 * 検索開始年月日
	 */
	private void checktxtSttdendt(SyreLiaEvent e){
		// 形式チェック
		CDateRec ymd = new CDateRec(txtSttdendt.getText());
		// On confirmation of the start date, a valid entry sets MyArray's fiscal year from it, and
		// an empty valid entry is first filled with the processing date.
		int errno = errCheckSttdendt(ymd);

		if (errno == 0) {
			if (txtSttdendt.getText().trim().equals("")) {
				txtSttdendt.setText(this.NendoInfo.getShoribi().format());
			}
			MyArray.setNendo(ymd);
		}

		// The non-short-circuit & evaluates both sides; the error label is set only when the field
		// was left with ENTER.
		if (errno != 0 & e.Command.equals("ENTER")) {
			setErrMsgLabel(txtSttdendt, CMessages.getMessage(errno));
			NextCompo = (JComponent)CurrentField;
		}

		// 先頭ゼロサプレス処理を行う為、必ず行う
		txtSttdendt.setText(ymd.format());
	}

	/**
	 * 検索終了年月日
	 */
	private void checktxtEnddendt(SyreLiaEvent e){
		// 形式チェック
		CDateRec ymd = new CDateRec(txtEnddendt.getText());
		// Same handling for the end date, whose check also requires the start's fiscal year and a
		// start that is not after the end.
		int errno = errCheckEnddendt(ymd);

		// 未入力なら処理日を表示
		if(errno == 0){
			if(txtEnddendt.getText().trim().equals("")){
				txtEnddendt.setText(this.NendoInfo.getShoribi().format());
			}
		}

		if (errno != 0 & e.Command.equals("ENTER")) {
			setErrMsgLabel(txtEnddendt, CMessages.getMessage(errno));
			NextCompo = (JComponent)CurrentField;
		}

		// 先頭ゼロサプレス処理を行う為、必ず行う
		txtEnddendt.setText(ymd.format());
	}

	private int errCheckSttdendt(CDateRec ymd){
		return ymd.checkDate();
	}

	/**
	 * Checks the format first. It then sets MyArray's fiscal year from the start field and
	 * requires the end date to lie in it (error 6), and finally requires the start not to be after
	 * the end (error 61). Equal dates compare 0 and pass. Each call resets the array's fiscal
	 * year.
	 */
	private int errCheckEnddendt(CDateRec ymd){
		int errno = ymd.checkDate();
		if(errno != 0) return errno;

		// 期間
		CDateRec ymd1 = new CDateRec(txtSttdendt.getText());
		// 会計年度レベルでのチェック
		MyArray.setNendo(new CDateRec(txtSttdendt.getText()));
		if(!MyArray.checkNendo(ymd)){
			errno = 6;
		}
		// 大小
		if(errno == 0){
			if(ymd1.compareTo(ymd) <= 0){
				errno = 0;
			}else{
				errno = 61;
			}
		}

		return errno;
	}

	/**
	 * Builds a fresh condition from the date fields and searches with it. A department condition
	 * is added only when the fiscal year of the end date uses department management and the
	 * operator lacks full authority. The payment-source condition is always added, and the
	 * modified flag is cleared after the search.
	 */
	private void btnHyoji_enterd(SyreLiaEvent event){
		// 入力期間チェック
		if(!checkBetweenDendt()) return;

		// 更新チェック
		if(!assureModify()){
			NextCompo = btnHyoji;		// フォーカスポジションをここに戻す
			return;
		}

		// 検索条件の生成
		CSelInfo kensaku_selInfo = new CSelInfo();

		// ------------------------------------------------------------
		// 日付指定
		// ------------------------------------------------------------
		CSelDate selnengetsudo = new CSelDate(30);
		CDateRec start = new CDateRec(txtSttdendt.getText());
		CDateRec end = new CDateRec(txtEnddendt.getText());
		selnengetsudo.setStart(start);
		selnengetsudo.setEnd(end);
		kensaku_selInfo.SelElements.add(selnengetsudo);

		// ------------------------------------------------------------
		// 部門 入力制限
		// ------------------------------------------------------------
		CAcNendo wCAcNendo = NendoInfo.getAcNendo(end);
		if(wCAcNendo != null && wCAcNendo.isBumonKanri()){
			// 制限があるかどうか（全権限か否か）で判断する
			if (!InputRestrict.hasAllAuthority()) {
				boolean useSumBumon = true;
				switch(getBumonType()){
					// Lists the input departments valid at the end date that the restriction also
					// permits, as one CSelBumon condition.
					case CShoninShiharaiFrm.BUMON_INP:
						CSelBumon myBumon = new CSelBumon();
						CRefArray bumonArray = CRefTables.getInpBumon(end);
						java.util.Vector inputbumoncds = InputRestrict.getInpBumonCDs();
						CRefArray matchBumon = bumonArray.getMatchedArray(inputbumoncds);
						for(int i=0,size=matchBumon.size();i<size;i++){
							myBumon.add(matchBumon.get(i).ID);
						}
						kensaku_selInfo.SelElements.add(myBumon);
						break;
					case CShoninShiharaiFrm.BUMON_SUM:
						break;
					default:
						useSumBumon = false;
						break;
				}

				if (useSumBumon) {
					CSelSumBumon mySelSumBumon = CSelGetSupport.getMySelSumBumon(InputRestrict);
					if (mySelSumBumon!=null) kensaku_selInfo.SelElements.add(mySelSumBumon);
				}
			}
		}
		
		// MySelInfo and kensaku_selInfo are the same object, so the payment-source condition added
		// next is part of this search and of the condition F8 repeats.
		this.MySelInfo = kensaku_selInfo;


		// ------------------------------------------------------------
		// 元画面条件
		// ------------------------------------------------------------
		CSelMotoGamen motogamen = new CSelMotoGamen();
		motogamen.setDefaultJoken(true, CSelMotoGamen.JOKEN_OR, CDenpyoLink.getShiharaiChoboSubCDsVec());
		MySelInfo.SelElements.add(motogamen);
		getKensakuDenpyo(event, kensaku_selInfo);
		setModified(false);
	}

	// 元伝票を表示する
	private void btnDenno_enterd(SyreLiaEvent e){
		clearSelectedLine();
		showMotoden(CurrentIndex+TopIndex[Bodysu]);
	}

	/* ****************************************
	 * 元伝票
	 **************************************** */
	private void showMotoden(int nikkichoLineIndex){
		if (motoDenpyo != null) {
			if (motoDenpyo.isShowing()){
				return;
			}
		}

		int index = MyArray.setCurrentIndex(nikkichoLineIndex);
		ExecMode = 2;
		CNikkichoLine nikkicho = MyArray.get(index);
		try{
			// 照会として開く
			motoDenpyo.setOwnerCompo(this);
			IAcFrame frame = motoDenpyo.createSakiFrame(nikkicho.Rec.getSource(), ExecMode == 2, MyArray, resizer == null ? null : (CResizer)resizer.clone());
			if(frame != null){
				motoDenpyo.show(frame);
			}
		}catch(CAcException e){
			CMsgBox.show(this, e);
		}
	}

	// 元伝票画面から戻る処理
	public void motoDenpyoClosed() {
		// After the source voucher closes, the array's current index is clamped (below the minimum
		// or above the maximum both become the minimum). Then the totals are recomputed, the row
		// is brought on screen and its voucher number button is focused. IsModified is saved
		// before and restored after, so it ends as it was.
		super.motoDenpyoClosed();

		boolean strt = IsModified;

		// 表示行のインデックスも再算出しなければならない
		int index = MyArray.getCurrentIndex();
		int minindex = MyArray.getMinIndex();
		int maxindex = MyArray.getMaxIndex();
		if(index < minindex){
			index = minindex;
		}else if(index > maxindex){
			index = minindex;
		}
		calcSumkn();

		btndenno[getScrIndexReDisp(index)].requestFocus();

		// 変更フラグを元に戻す
		setModified(strt);
		ExecMode = 3;
	}

	/** スクロールバー */
	private void setbodyScrollBar(){
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());

	}

	/** 文字色指定 */
	private Color getDenpyoMojiColor(int Status){
		// The status argument is ignored; every line uses the read-mode character colour.
		return CAcConstant.COLOR_RMODECHAR;
	}

	// 伝票の可能な操作から処理選択の一覧を作る
	private String[] setCmbLists(CNikkichoLine nikkicho) {
		// Builds the action list: a blank first entry, then 承認 when ApprovalFlg is 1, both 否認 and
		// 差戻し when DenialFlg is 1, and 取消し when CancelFlg is 1. The filled part is copied into an
		// array of i+1 entries. Example: ApprovalFlg 1 and DenialFlg 1 give blank, 承認, 否認, 差戻し; no
		// flags give a one-entry list, which dispLine treats as no action.
		String[] strList_old = new String[4];
		
		int i = 0;

		strList_old[i] = "";
		if (nikkicho.Rec.ApprovalFlg == 1){
			strList_old[++i] = "承認";
		}
		if (nikkicho.Rec.DenialFlg == 1){
			strList_old[++i] = "否認";
			strList_old[++i] = "差戻し";
		}
		if (nikkicho.Rec.CancelFlg == 1){
			strList_old[++i] = "取消し";
		}
		
		String[] strList_new = new String[i + 1];
		
		for(int j = 0; j < strList_new.length; j++) {
			strList_new[j] = strList_old[j];
		}
	
		return strList_new;
	}

	/** 表示 */
	private void dispLine(int nikkichoLineIndex, int index){
		// Paints one array line into one screen row. Voucher columns are filled only when DenNo is
		// positive; lines with zero or less show empty voucher columns and no combo. Both entries
		// are then written, each with partner, closing day, scheduled payment date and fee bearer.
		String statusText;
		String[] list;
		CNikkichoLine nikkicho = MyArray.get(nikkichoLineIndex);
		pnlFG.changeMode(index, false, getDenpyoMojiColor(nikkicho.Rec.getStatus()));
		CDenpyoLine Meisai = (CDenpyoLine)nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);

		if(nikkicho.Rec.DenNo > 0){
			btndenno[index].setText(String.valueOf(nikkicho.Rec.DenNo));
		}
		else{
			btndenno[index].setText("");
		}

		if (nikkicho.Rec.DenNo > 0){
			int jogaiKbn = 0;
			CRefRec gatsudoRefRec;
			// Closing-entry vouchers show the accounting-month label for their date, and fall back
			// to the formatted date when the month array has no entry.
			if(nikkicho.Rec.isKessan){
				gatsudoRefRec = getGatsudoRefRec(nikkicho.Rec.DenDate);
				txtdendt[index].setRefRec(gatsudoRefRec);
				txtdendt[index].setText(gatsudoRefRec != null ? gatsudoRefRec.HyojiMeisho : nikkicho.Rec.DenDate.format());
			}
			else{
				txtdendt[index].setText(nikkicho.Rec.DenDate.format());
			}

			txtgroup[index].setText(nikkicho.Rec.ShoninGroup);

			// Stays blank unless the status chosen on this screen differs from the one read, which
			// preselects that action below.
			statusText = "";
			list = setCmbLists(nikkicho);

			// ShoninUserStatusPrv is this operator's own previous status: 1 shows 承認済 and 9 shows
			// 差戻し, while 0 defers to the voucher status (0 申請中, 1 承認済, 9 差戻し). Other values leave
			// the cell's earlier text.
			switch(nikkicho.Rec.ShoninUserStatusPrv){
				case 0:
					switch (nikkicho.Rec.DenpyoStatusPrv){
					case 0:
						txtstatus[index].setText("申請中");
						txtstatus[index].setForeground(CAcConstant.COLOR_STATUS0);
						break;
 					case 1:
						txtstatus[index].setText("承認済");
						txtstatus[index].setForeground(CAcConstant.COLOR_STATUS1);
						break;
					case 9:
						txtstatus[index].setText("差戻し");
						txtstatus[index].setForeground(CAcConstant.COLOR_STATUS9);
						break;
					default :
						break;
					}
					break;
				case 1:
					txtstatus[index].setText("承認済");
					txtstatus[index].setForeground(CAcConstant.COLOR_STATUS1);
					break;
				case 9:
					txtstatus[index].setText("差戻し");
					txtstatus[index].setForeground(CAcConstant.COLOR_STATUS9);
					break;
				default :
					break;
			}

			// 変更済みの場合は選択中の処理を表示
			if(nikkicho.Rec.DenpyoStatus != nikkicho.Rec.DenpyoStatusPrv){
				// A change chosen but not yet registered shows as the preselected action: 0 as
				// 取消し, 1 as 承認, 2 as 否認, 9 as 差戻し.
				switch (nikkicho.Rec.DenpyoStatus){
				case 0:
					statusText = "取消し";
					break;
				case 1:
					statusText = "承認";
					break;
				case 2:
					statusText = "否認";
					break;
				case 9:
					statusText = "差戻し";
					break;
				default :
					break;
				}
			}
			//--- 処理選択アイテムのセット ---
			if (list.length <= 1){
				// A list holding only the blank entry means no permitted action, so txtDummy is
				// shown in the combo's place.
				cmbshoninact[index].setVisible(false);
				txtdummy[index].setVisible(true);
			}
			else{
				cmbshoninact[index].setModel(new DefaultComboBoxModel<>(list));
				cmbshoninact[index].setMaximumRowCount(list.length);
				// With no pending change statusText is empty, which equals the list's blank first
				// entry, so the blank entry is selected.
				cmbshoninact[index].setSelectedItem(statusText);
				cmbshoninact[index].setForeground(CAcConstant.COLOR_STATUS0);
				cmbshoninact[index].setVisible(true);
				txtdummy[index].setVisible(false);
			}
		}else{
			txtdendt[index].setText("");
			txtgroup[index].setText("");
			txtstatus[index].setText("");
			cmbshoninact[index].setModel(new DefaultComboBoxModel<>(shoninActList0));
			cmbshoninact[index].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[index].setVisible(false);
			txtdummy[index].setVisible(true);
		}

		// 伝票の２行目以降は伝票情報を表示しない
		if(nikkicho.DenpyoIndex != 0 && index != 0){
			// A voucher's later detail lines hide the voucher columns, except in the top screen
			// row, so the first visible row always names its voucher even when scrolled into the
			// middle of one.
			btndenno[index].setText("");
			txtdendt[index].setText("");
			txtgroup[index].setText("");
			txtstatus[index].setText("");
			cmbshoninact[index].setModel(new DefaultComboBoxModel<>(shoninActList0));
			cmbshoninact[index].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[index].setVisible(false);
			txtdummy[index].setVisible(true);
		}

		// 借方
		CShiwake karikata = Meisai.Karikata;

		// Master names are shown when a master record is set; the memo falls back to its free text
		// when no memo master is set.
		txtkarikamoku[index].setText((karikata.Kamoku != null)?karikata.Kamoku.HyojiMeisho:"");
		txtkarihkamoku[index].setText((karikata.Hojokamoku != null)?karikata.Hojokamoku.HyojiMeisho:"");
		txtkaritekiyo[index].setText((karikata.Tekiyo != null)?karikata.Tekiyo.HyojiMeisho:karikata.TekiyoText);
		txtkaritekiyo[index].setRefRec((karikata.Tekiyo != null)?karikata.Tekiyo:null);
		txtkaribumon[index].setText((karikata.Bumon != null)?karikata.Bumon.HyojiMeisho:"");
		txtkarizeikbn[index].setText((karikata.ZeiKbn != null)?karikata.ZeiKbn.HyojiMeisho:"");
		txtkarikn[index].setLong(karikata.Kingaku);
		txtkarizeikn[index].setLong(karikata.Shohizei);

		//---内消税の表示---
		uchizeiDisp(txtkarizeikn[index], karikata);

		// --- 取引先 ---
		if(isTorihikiZanKanri()){
			// With partner balance management, the "other" partner shows its typed text and any
			// other partner its master name, and the record is kept as reference. Without it, the
			// typed text is shown and the reference cleared.
			if(karikata.BzTorihiki != null){
				if(!CBzTorihikisakiRec.isSonota(karikata.BzTorihiki.ID)){
					txtkaribztorihiki[index].setText(karikata.BzTorihiki.HyojiMeisho);
				}else{
					txtkaribztorihiki[index].setText(karikata.BzTorihikiText);
				}
				txtkaribztorihiki[index].setRefRec(karikata.BzTorihiki);
			}else{
				txtkaribztorihiki[index].setText("");
				txtkaribztorihiki[index].setRefRec(null);
			}
		}else{
			txtkaribztorihiki[index].setText(karikata.BzTorihikiText);
			txtkaribztorihiki[index].setRefRec(null);
		}

		//借方 締日
		CRefArray getshimedatearray = null;
		// The closing day is looked up in the full closing-day table by the entry's value turned
		// into a string; the fee bearer is looked up the same way in the fee-bearer table.
		getshimedatearray = getShimeDateArray(null);
		refkarishimedate[index].setRefRec2(getshimedatearray.get(String.valueOf(karikata.ShiharaiShimeDate)));
		//借方 支払予定日
		if(karikata.ShiharaiYoteibi == null){
			txtkarishiharaiyoteibi[index].setText("");
		}else{
			txtkarishiharaiyoteibi[index].setText(karikata.ShiharaiYoteibi.format());
		}
		//借方 手数料負担
		CRefArray tesuryofutankbnarray = CRefTables.getTesuryoFutanKbnArray();
		refkaritesuryofutan[index].setRefRec2(tesuryofutankbnarray.get(String.valueOf(karikata.ShiharaiTesuryoFutan)));

		// 貸方
		CShiwake kashikata = Meisai.Kashikata;

		txtkashikamoku[index].setText((kashikata.Kamoku != null)?kashikata.Kamoku.HyojiMeisho:"");
		txtkashihkamoku[index].setText((kashikata.Hojokamoku != null)?kashikata.Hojokamoku.HyojiMeisho:"");
		txtkashitekiyo[index].setText((kashikata.Tekiyo != null)?kashikata.Tekiyo.HyojiMeisho:kashikata.TekiyoText);
		txtkashitekiyo[index].setRefRec((kashikata.Tekiyo != null)?kashikata.Tekiyo:null);
		txtkashibumon[index].setText((kashikata.Bumon != null)?kashikata.Bumon.HyojiMeisho:"");
		txtkashizeikbn[index].setText((kashikata.ZeiKbn != null)?kashikata.ZeiKbn.HyojiMeisho:"");
		txtkashikn[index].setLong(kashikata.Kingaku);
		txtkashizeikn[index].setLong(kashikata.Shohizei);

		//---内消税の表示---
		uchizeiDisp(txtkashizeikn[index], kashikata);
		setIconFusen(Meisai.Fusen, index);

		// --- 取引先 ---
		if(isTorihikiZanKanri()){
			if(kashikata.BzTorihiki != null){
				if(!CBzTorihikisakiRec.isSonota(kashikata.BzTorihiki.ID)){
					txtkashibztorihiki[index].setText(kashikata.BzTorihiki.HyojiMeisho);
				}else{
					txtkashibztorihiki[index].setText(kashikata.BzTorihikiText);
				}
				txtkashibztorihiki[index].setRefRec(kashikata.BzTorihiki);
			}else{
				txtkashibztorihiki[index].setText("");
				txtkashibztorihiki[index].setRefRec(null);
			}
		}else{
			txtkashibztorihiki[index].setText(kashikata.BzTorihikiText);
			txtkashibztorihiki[index].setRefRec(null);
		}

		// Tooltips repeat the memo text, so a memo longer than its cell can still be read in full.
		txtkaritekiyo[index].setToolTipText(txtkaritekiyo[index].getText());
		txtkashitekiyo[index].setToolTipText(txtkashitekiyo[index].getText());

		//貸方 締日
		CRefArray getshimedatearray2 = null;
		getshimedatearray2 = getShimeDateArray(null);
		refkashishimedate[index].setRefRec2(getshimedatearray2.get(String.valueOf(kashikata.ShiharaiShimeDate)));
		//貸方 支払予定日
		if(kashikata.ShiharaiYoteibi == null){
			txtkashishiharaiyoteibi[index].setText("");
		}else{
			txtkashishiharaiyoteibi[index].setText(kashikata.ShiharaiYoteibi.format());
		}
		//貸方 手数料負担
		refkashitesuryofutan[index].setRefRec2(tesuryofutankbnarray.get(String.valueOf(kashikata.ShiharaiTesuryoFutan)));
	}

	/** 締日マスタの取得 */
	private CRefArray getShimeDateArray(String key){
		// A null key returns the full closing-day table and any other key the keyed variant;
		// dispLine passes only null.
		CRefArray shimeDateArray;
		if(key == null){
			shimeDateArray = CRefTables.getShimeDateArray();
		}else{
			shimeDateArray = CRefTables.getShimeDateArray(key);
		}
		return shimeDateArray;
	}

	/** 合計の再計算 */
	private void calcSumkn(){
		CShiwake siwake1;
		CShiwake siwake2;

		CNikkichoLine nikkicho;
		CDenpyoLine meisai;
		long kariSumKn = 0;
		long kashiSumKn = 0;

		// Sums getZandaka(true) of the debit and credit entry of every line from the minimum to
		// the maximum index, not only the visible rows; for example, debit balances of 1000 and
		// 500 on two lines show 1500.
		int minindex = MyArray.getMinIndex();
		int maxindex = MyArray.getMaxIndex();
		for (int Idx = minindex; Idx < maxindex; Idx++){
			nikkicho = MyArray.get(Idx);
			meisai = (CDenpyoLine)nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);
			siwake1 = meisai.Karikata;
			siwake2 = meisai.Kashikata;
			kariSumKn += siwake1.getZandaka(true);
			kashiSumKn += siwake2.getZandaka(true);
		}

		txtkariSumkn.setLong(kariSumKn);
		txtkashiSumkn.setLong(kashiSumKn);
	}

	/**
	 * Sets the fusen icon of a screen row. MaxMeisaiCount 1 makes the loop run once. A style above
	 * -1 selects IMAGE_FUSEN[Style+2], so style 0 uses slot 2 and style 3 slot 5; a missing fusen
	 * or a negative style uses slot 0.
	 */
	private void setIconFusen(CFusenRec fusenrec, int index){
		short MaxMeisaiCount = 1; // 付箋設定可能明細

		for(int i = 0; i < MaxMeisaiCount; i++){
			// 付箋が無い場合も固定のアイコンを設定する
			short Style = (fusenrec == null)?-2:fusenrec.Style;
			if (fusenrec != null && fusenrec.Style > -1){
				btnfusen[index + i].setIcon(CAcConstant.IMAGE_FUSEN[Style + 2]);
			}
			else{
				btnfusen[index + i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
			}
		}
	}

	/* (非 Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() {
		// Terminates the line array unless dispose already did; dispose clears IsMyArray, so
		// termination happens only once.
		if(IsMyArray){
			MyArray.terminateDenpyo();
		}
	}

	/* (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#onEnteredShori(AlnoVel.SyreLiaEvent)
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// Row components arrive with the whole per-row array as their source and the screen row in
		// e.Index, so these tests compare against the arrays. A fusen opens only once a search has
		// shown lines. The fusen and voucher number cases keep focus on the same row, and every
		// case also runs the base handling.
		if(e.Source == btnfusen){
			// 付箋
			if(IsHyoji) showFusen(e.Index + TopIndex[Bodysu]);
			NextCompo = btnfusen[CurrentIndex];
		}else if(e.Source == btnHyoji){
			// 表示
			btnHyoji_enterd(e);
		} else if (e.Source == btnKensaku) {
			// 検索条件
			btnKensaku_enterd(e);
		} else if (e.Source == btnAllShonin) {
			// 一括承認
			btnAllShonin_enterd(e);
		} else if (e.Source == btndenno) {
			// 伝票番号
			if (MyArray.get(CurrentIndex+TopIndex[Bodysu]).Rec.DenNo > 0) {
				// Only a positive voucher number has a source voucher; blank lines get message 69
				// instead.
				btnDenno_enterd(e);
			}
			else{
				CMsgBox.show(this, 69, "", "CShoninShiharaiFrm");
			}
			NextCompo = btndenno[CurrentIndex];
		}

		return super.onEnteredShori(e);
	}

	/**
	 * Button states depend on where the focus is, so they are refreshed on every focus change.
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		btnControl();
	}

	/** ボタン関連の処理 */
	protected void btnControl() {
		// 編集メニュー関連の可否設定
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// ---------------------------------------------
		// ファンクションボタンの可否制御
		// ---------------------------------------------
		if(CurrentIndex < 0){
			// Focus is outside the body (CurrentIndex below 0): F5 offers 明細へ, and F9 and F11 are
			// disabled whatever IsHyoji is.
			btnF5.setText("<html><center>F5<br>明細へ</center></html>");	// F5明細へ
			meiMidasi.setText("明細へ (M)");
			btnF9.setEnabled((IsHyoji) ? false : false); // F9 元伝票
			btnF11.setEnabled((IsHyoji) ? false : false); // F11 付箋
		}else{
			// Focus is inside the body: F5 offers 見出しへ, and F9 and F11 follow IsHyoji.
			btnF5.setText("<html><center>F5<br>見出しへ</center></html>");	// F5見出しへ
			meiMidasi.setText("見出しへ (M)");
			btnF9.setEnabled(IsHyoji);	// F9 元伝票
			btnF11.setEnabled(IsHyoji);	// F11 付箋
		}

		btnF9.setText("<html><center>F9<br>元伝票</center></html>");	// F9 元伝票
		// Menu items copy the enabled state of their buttons, so these lines must run after the
		// buttons are set.
		meiMotoden.setEnabled(btnF9.isEnabled());
		meiFusen.setEnabled(btnF11.isEnabled());

		btnFusenup.setEnabled(isbtnFusenUpenabled());
		btnFusendown.setEnabled(isbtnFusenDownenabled());
		meiFusenup.setEnabled(btnFusenup.isEnabled());
		meiFusendown.setEnabled(btnFusendown.isEnabled());

		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	/**
	 * Enabled when getFusenUpIndex returns an index within the array bounds; its MAX_VALUE
	 * sentinel fails the upper test.
	 */
	private boolean isbtnFusenUpenabled() {
		int topindex = getFusenUpIndex();
		if(MyArray.getMinIndex() <= topindex && topindex <= MyArray.getMaxIndex()) return true;
		else return false;
	}

	/**
	 * The same test in the downward direction; the MIN_VALUE sentinel fails the lower test.
	 */
	private boolean isbtnFusenDownenabled(){
		int topindex = getFusenDownIndex();
		if(MyArray.getMinIndex() <= topindex && topindex <= MyArray.getMaxIndex()) return true;
		else return false;
	}

	//伝票番号ボタン
	protected boolean islocalF9enabled() {
		// F9 needs loaded data and focus in the body. Status 3 disables it; otherwise the source
		// link must report hasNyuryokumoto(FRAMETYPE_NIKKICHO).
		if(MyArray==null || MyArray.size()<=0 || CurrentIndex<0){
			return false;
		}
		CNikkichoLine nikkicho = MyArray.get(CurrentIndex+TopIndex[Bodysu]);
		if(nikkicho.Rec.getStatus() == 3){
			return false;
		}else{
			CDenpyoLink ls = nikkicho.Rec.getSource();
			return ls!=null && ls.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_NIKKICHO);
		}
	}

	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		return this.onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/* (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#onChangedShori(AlnoVel.SyreLiaEvent)
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		if (IsHyoji) {
			if (e.Source == cmbshoninact){
				int index = this.TopIndex[Bodysu] + e.Index;
				int status = -1;	// 0:取消し 1:承認 2:否認 9:差戻し
				CNikkichoLine nikkicho = MyArray.get(index);

				if(cmbshoninact[e.Index].getSelectedItem().equals("承認")){
					status = 1;
				}	
				if(cmbshoninact[e.Index].getSelectedItem().equals("否認")){
					status = 2;
				}
				if(cmbshoninact[e.Index].getSelectedItem().equals("差戻し")){
					status = 9;
				}
				if(cmbshoninact[e.Index].getSelectedItem().equals("取消し")){
					status = 0;
				}
				// ステータス変更
				MyArray.ChangeDenpyoStatus(nikkicho.Rec.DenpyoCD, status);
			}
			if (!isModified() & e.Index >= 0) setModified(true);
			btnControl();
		}
	}

	/* (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#onConfirmShori(AlnoVel.SyreLiaEvent)
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		// After the base handling, confirming either date field validates it and rewrites it in
		// the normal format.
		super.onConfirmShori(e);
		MyArray.hello();
		if(e.Source == txtSttdendt){
			checktxtSttdendt(e);
			return;
		}else if(e.Source == txtEnddendt){
			checktxtEnddendt(e);
			return;
		}
	}

	/* ****************************************
	 * CSyreLiaFrmメソッドの再定義
	 * (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#this_keyPressed(java.awt.event.KeyEvent)
	 **************************************** */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	// 画面表示
	protected void dispContents(int topIndex) {
		JComponent lostfoucedcompo = pnlFG.fakeFocusLost();

		TopIndex[Bodysu] = topIndex;
		// The maximum index is read once before the loop, so blank lines appended by dispBlankLine
		// during the loop cannot move the limit.
		int maxindex = MyArray.getMaxIndex();
		int i;
		for(i=0;i<MaxMeisai;i++){
			if (i + TopIndex[Bodysu] < maxindex) {
				dispLine(i+TopIndex[Bodysu], i);
			}
			else{
				dispBlankLine(i);
			}
		}
		setbodyScrollBar();

		pnlFG.fakeFocusGain(lostfoucedcompo);
	}

	/* ****************************************
	 * F5見出しへ
	 **************************************** */
	protected void btnF5_actionPerformed(ActionEvent e) {
		// 現在の選択状態の色を戻す
		clearSelectedLine();
		// 処理
		if (CurrentIndex < 0) {
			// Toggles between header and body: from outside the body, focus goes to row 0's
			// voucher number button; from inside, it goes to the start date.
			btndenno[0].requestFocus();
		}
		else {
			txtSttdendt.requestFocus();
		}

	}

	/* ****************************************
	 * F8登録
	 * (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#btnF8_actionPerformed(java.awt.event.ActionEvent)
	 **************************************** */
	@Override
	protected void btnF8_actionPerformed(ActionEvent e) {
		// 現在の選択状態の色を戻す
		clearSelectedLine();

		// フォーカスをコンポに返す
		putBackfocus();

		// Registration runs only after finalCheck passes and confirmation 51 returns RTN_OK.
		// MyArray.update runs in a wait dialog under a wait cursor. On error the cursor is
		// restored, the message shown and the screen left as it is. On success the last search is
		// repeated, so the rows are reread, and the modified flag is cleared.
		if(!finalCheck()) return;

		// Only result RTN_OK from the confirmation goes on to registration.
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}

		// 待ち合わせダイアログ表示
		// 例外をキャッチした場合には必ず標準カーソルに戻す
		CatchEx = null;
		this.setWaitCursor();

		getCurrentCompo().requestFocus();
		// ============================================================
		// 登録
		// ============================================================
		CAcWait Wait = new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					MyArray.update();
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		};
		Wait.go();

		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}
		setNormalCursor();
		getKensakuDenpyo(searchEventBackup, (CSelInfo)MySelInfo);
		setModified(false);
		getCurrentCompo().requestFocus();
	}

	/**
	 * Checks each voucher whose getStatus() is 4 and skips the rest: first the count of effective
	 * lines, then the debit and credit entries of each effective line. The first failure shows its
	 * message and returns false.
	 */
	private boolean finalCheck() {
		int counterMeisai;
		int temp;

		int counterDenpyo;
		int denpyomaisu;
		CDenpyoRec Rec;

		denpyomaisu = MyArray.getDenpyoMaisu();

		for (counterDenpyo=0; counterDenpyo < denpyomaisu ; counterDenpyo++){
			Rec = MyArray.getDenpyo(counterDenpyo);
			if (Rec.getStatus() != 4) continue;

			// 最大行数のチェック
			temp = isErrMaxLinesu(Rec);
			// A non-negative result means a 901st effective line was reached.
			if(temp>-1){
				CMsgBox.show(this, 91, "調整仕訳が発生したため、伝票の最大行数を超えました。" , "CShoninShiharaiFrm");
				return false;
			}

			int size = Rec.Meisai.size();
			for(counterMeisai = 0;counterMeisai<size;counterMeisai++){
				if (isYukoLine(counterMeisai, Rec)==false) continue;

				if (isLineErrCheck(counterMeisai, Rec)==false){
					 return false;
				}
			}
		}

		return true;
	}

	/**
	 * Static totals of one voucher's debit or credit balances over all its lines, blank ones
	 * included.
	 */
	public static long getKariSumkn(CDenpyoRec rec){
		long result =0;
		for(int i = 0;i<rec.Meisai.size();i++){
			result+=((CDenpyoLine)rec.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return result;
	}

	public static long getKashiSumkn(CDenpyoRec rec){
		long result =0;
		for(int i = 0;i<rec.Meisai.size();i++){
			result+=((CDenpyoLine)rec.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return result;
	}

	/**
	 * 調整仕訳に基づいて最大行数を超えるケースかどうかをチェック
	 * @param rec
	 * @return 超えた行のインデックス、超えなければ-1
	 */
	public static int isErrMaxLinesu(CDenpyoRec rec){
		int result = -1;
		int yukoLign = 0;
		for(int i =0;i<rec.Meisai.size();i++){
			if(isYukoLine(i, rec)){
				yukoLign++;
			}
			if(yukoLign==901){
				result = i;
				break;
			}
		}
		return result;
	}

	public static boolean isYukoLine(int idx, CDenpyoRec Rec) {
		// 先頭行は常に有効
		boolean is = true;
		if(idx==0){
			return is;
		}
		if(lineIsBlank((CDenpyoLine)Rec.Meisai.get(idx))){
			is = false;
		}
		return is;
	}

	/**
	 * A detail is blank only when both entries have no account, sub-account, memo master,
	 * department, tax class or partner, zero amount and tax, and memo and partner texts that are
	 * null or empty. The instance lineIsBlank(int) further down decides by voucher number instead.
	 */
	public static boolean lineIsBlank(CDenpyoLine Meisai){
		CShiwake kari = Meisai.Karikata;
		CShiwake kashi = Meisai.Kashikata;

		if(kari.Kamoku != null) return false;
		if(kari.Hojokamoku != null) return false;
		if(kari.Tekiyo != null)return false;
		if( !(kari.TekiyoText==null || kari.TekiyoText.equals("")) )return false;
		if(kari.Bumon != null)return false;
		if(kari.ZeiKbn != null)return false;
		if(kari.Kingaku != 0)return false;
		if(kari.Shohizei != 0)return false;
		if(kari.BzTorihiki != null)return false;
		if( !(kari.BzTorihikiText==null || kari.BzTorihikiText.equals("")) )return false;
		if(kashi.Kamoku != null)return false;
		if(kashi.Hojokamoku != null)return false;
		if(kashi.Tekiyo != null)return false;
		if( !(kashi.TekiyoText==null || kashi.TekiyoText.equals("")) )return false;
		if(kashi.Bumon != null)return false;
		if(kashi.ZeiKbn != null)return false;
		if(kashi.Kingaku != 0)return false;
		if(kashi.Shohizei != 0)return false;
		if(kashi.BzTorihiki != null)return false;
		if( !(kashi.BzTorihikiText==null || kashi.BzTorihikiText.equals("")) )return false;

		return true;
	}

	/** 明細行の借方・貸方のエラーチェック */
	private boolean isLineErrCheck(int gyoNo, CDenpyoRec Rec) {
		boolean ok = true;
		CDenpyoLine Meisai = (CDenpyoLine)Rec.Meisai.get(gyoNo);
		if(!lineIsBlankKari(gyoNo, Meisai)){
			ok = isShiwakeErrCheck(true, Meisai.Karikata, gyoNo, Rec);
		}
		if(ok && !lineIsBlankKashi(gyoNo, Meisai)){
			ok = isShiwakeErrCheck(false, Meisai.Kashikata, gyoNo, Rec);
		}
		return ok;
	}

	private boolean lineIsBlankKari(int gyoNo, CDenpyoLine Meisai) {
		if(gyoNo == 0){
			return false;
		}
		return Meisai.isBlankKari();
	}

	private boolean lineIsBlankKashi(int gyoNo, CDenpyoLine Meisai) {
		if(gyoNo == 0){
			return false;
		}
		return Meisai.isBlankKashi();
	}

	/** 伝票日付が入力・監査の進捗日より後かをチェック */
	private int chkDenDate(CDenpyoRec Rec) {
		// Returns 62 when the voucher date is not strictly after the input progress date or the
		// audit progress date, each turned into a month end; otherwise 0. The input date applies
		// only when the first eight characters of the maker's ID equal the connected corporation
		// ID, and a progress value of 0 or less skips that check. A voucher dated on the month end
		// compares 0 and fails.
		String corpID = loginInfo.ConnCorpID;
		String mkUserID = Rec.MkUserID;
		CDateRec denDate = Rec.DenDate;
		boolean inpOk = true;
		boolean knsOk = true;
		if(loginInfo.InpProgDt > 0){
			CDateRec progDate = CConnInfo.toDateFormatGetsumatsu(loginInfo.InpProgDt, NendoInfo);
			if(progDate != null && corpID.equals(mkUserID.substring(0, 8))){
				inpOk = denDate.compareTo(progDate) > 0;
			}
		}
		if(loginInfo.KnsProgDt > 0){
			CDateRec progDate = CConnInfo.toDateFormatGetsumatsu(loginInfo.KnsProgDt, NendoInfo);
			if(progDate != null){
				knsOk = denDate.compareTo(progDate) > 0;
			}
		}
		return (inpOk && knsOk) ? 0 : 62;
	}

	/** 仕訳のエラーチェック */
	private boolean isShiwakeErrCheck(boolean isKari, CShiwake shiwake, int gyoNo, CDenpyoRec Rec) {
		// Validates one entry and shows its first error. When a status-4 voucher moves from 1 to
		// 0, its date is checked against the progress dates first. With an account set, the
		// account, sub-account, department, partner and tax class are checked in that order, each
		// only while chk is still 0. chk 1 means missing, 2 out of range and 5 deleted, and the
		// account can also take canUseInRange's code.
		boolean errKamoku = false;
		boolean errHojo = false;
		boolean errBumon = false;
		boolean errZei = false;
		boolean errTorihiki = false;
		int errno = 0;

		// 承認取消しの場合は進捗日をチェック
		if(Rec.getStatus() == 4 && Rec.DenpyoStatusPrv == 1 && Rec.DenpyoStatus == 0){
			errno = chkDenDate(Rec);
			if(errno != 0){
				// If the voucher is on screen, focus moves to the combo of the row whose voucher
				// number text matches, before the message is shown.
				for(int row = 0; row < MaxMeisai; row++){
					if(btndenno[row].getText().equals(String.valueOf(Rec.DenNo))){
						cmbshoninact[row].requestFocus();
						break;
					}
				}
				CMsgBox.show(this, errno, "", "CShoninShiharaiFrm");
				return false;
			}
		}

		if(shiwake.Kamoku != null){
			String msg = "";
			int chk;
			if(!shiwake.Kamoku.inRange(Rec.DenDate)){
				chk = shiwake.Kamoku.isDeleted() ? 5 : 2;
				errKamoku = true;
			}else{
				chk = shiwake.Kamoku.canUseInRange(Rec.DenDate);
				if(chk != 0){
					errKamoku = true;
				}
			}
			if(chk == 0 && shiwake.Kamoku.HasHojo){
				if(shiwake.Hojokamoku == null){
					chk = 1;
					errHojo = true;
				}else if(!shiwake.Hojokamoku.inRange(Rec.DenDate)){
					chk = shiwake.Hojokamoku.isDeleted() ? 5 : 2;
					errHojo = true;
				}
			}
			if(chk == 0 && shiwake.Kamoku.hasBumon(Rec.DenDate)){
				if(shiwake.Bumon == null){
					chk = 1;
					errBumon = true;
				}else if(!shiwake.Bumon.inRange(Rec.DenDate)){
					chk = shiwake.Bumon.isDeleted() ? 5 : 2;
					errBumon = true;
				}
			}
			if(chk == 0 && isTorihikiZanKanri() && hasTorihiki(shiwake.Kamoku, shiwake.Hojokamoku)){
				if(shiwake.BzTorihiki == null){
					chk = 1;
					errTorihiki = true;
				}else if(!shiwake.BzTorihiki.inRange(Rec.DenDate)){
					chk = shiwake.BzTorihiki.isDeleted() ? 5 : 2;
					errTorihiki = true;
				}
			}
			if(chk == 0 && shiwake.Kamoku.hasZeikbn(Rec.DenDate)){
				if(shiwake.ZeiKbn == null){
					chk = 1;
					errZei = true;
				}else if(!shiwake.ZeiKbn.inRange(Rec.DenDate)){
					chk = shiwake.ZeiKbn.isDeleted() ? 5 : 2;
					errZei = true;
				}
			}

			// メッセージ番号の決定
			if(errKamoku){
				// Message numbers: out of range 42, deleted 187, missing 7 with the field name
				// from CMessages appended. For the account, any other code is used as the message
				// number itself; for the partner, code 4 gives 132.
				if(chk == 2){
					errno = 42;
				}else if(chk == 5){
					errno = 187;
				}else{
					errno = chk;
				}
			}else if(errHojo){
				if(chk == 1){
					errno = 7;
					msg = CMessages.getMessage(11);
				}else if(chk == 2){
					errno = 42;
				}else if(chk == 5){
					errno = 187;
				}
			}else if(errBumon){
				if(chk == 1){
					errno = 7;
					msg = CMessages.getMessage(12);
				}else if(chk == 2){
					errno = 42;
				}else if(chk == 5){
					errno = 187;
				}
			}else if(errTorihiki){
				if(chk == 1){
					errno = 7;
					msg = CMessages.getMessage(20);
				}else if(chk == 2){
					errno = 42;
				}else if(chk == 4){
					errno = 132;
				}else if(chk == 5){
					errno = 187;
				}
			}else if(errZei){
				if(chk == 1){
					errno = 7;
					msg = CMessages.getMessage(13);
				}else if(chk == 2){
					errno = 42;
				}else if(chk == 5){
					errno = 187;
				}
			}

			if(errno != 0){
				// 期間外・削除済みの場合は対象マスタと行を表示
				if(chk == 2 || chk == 4 || chk == 5){
					if(errKamoku){
						msg = shiwake.Kamoku.HyojiMeisho + "(科目マスタ)";
					}else if(errHojo){
						msg = shiwake.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
					}else if(errBumon){
						msg = shiwake.Bumon.HyojiMeisho + "(部門マスタ)";
					}else if(errTorihiki){
						msg = shiwake.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
					}else if(errZei){
						msg = shiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
					}
					msg = msg + " " + getErrString(gyoNo, Rec);
				}
				CMsgBox.show(this, errno, msg, "CShoninShiharaiFrm");
				return false;
			}
		}else{
			if(gyoNo == 0){
				kamokuErr(gyoNo, isKari, Rec);
				return false;
			}
			// Without an account: a memo means a memo master or non-empty memo text. A memo-only
			// line with zero amount passes; a memo line with an amount fails with 153; a line
			// without memo fails as a missing account if it has a tax class, amount or tax.
			boolean noTekiyo = shiwake.Tekiyo == null
					&& (shiwake.TekiyoText == null || shiwake.TekiyoText.equals(""));
			if(noTekiyo){
				if(shiwake.ZeiKbn != null || shiwake.Kingaku != 0 || shiwake.Shohizei != 0){
					kamokuErr(gyoNo, isKari, Rec);
					return false;
				}
			}else if(shiwake.Kingaku != 0){
				kingakuErr(gyoNo, isKari);
				return false;
			}
		}
		return true;
	}

	private static String getErrString(int gyoNo, CDenpyoRec Rec) {
		return "伝票№[" + Rec.DenNo + "(" + gyoNo + "行目" + ")]";
	}

	/**
	 * Missing-account error: message 7 with the text of message 10, followed by the voucher and
	 * line.
	 */
	private void kamokuErr(int gyoNo, boolean isKari, CDenpyoRec Rec) {
		CMsgBox.show(this, 7, CMessages.getMessage(10) + " " + getErrString(gyoNo, Rec), "CShoninShiharaiFrm");
	}

	private void kingakuErr(int gyoNo, boolean isKari) {
		CMsgBox.show(this, 153, "", "CShoninShiharaiFrm");
	}

	/* ****************************************
	 * F9元伝票
	 **************************************** */
	protected void btnF9_actionPerformed(ActionEvent e) {
		// F9 opens the source voucher of the focused line when its voucher number is positive;
		// otherwise message 69 is shown.
		if (MyArray.get(CurrentIndex+TopIndex[Bodysu]).Rec.DenNo > 0) {
			btnDenno_enterd(null);
		}
		else{
			CMsgBox.show(this, 69, "", "CShoninShiharaiFrm");
		}
	}

	/* ****************************************
	 * F11付箋（Shift押下時は印刷）
	 **************************************** */
	protected void btnF11_actionPerformed(ActionEvent e) {
		// Shift+F11 prints. Plain F11 opens the fusen of the focused line and keeps focus on its
		// button.
		clearSelectedLine();
		if (IsShiftPressed) {
			btnF11_actionPerformed();
			return;
		}
		showFusen(CurrentIndex + TopIndex[Bodysu]);
		btnfusen[CurrentIndex].requestFocus();
	}

	/** 印刷 */
	@Override
	protected void btnF11_actionPerformed() {
		runPrintFrm("AcPrint.CPIchiranHyoShiharaiFrm");
	}

	/* ****************************************
	 * F12終了
	 **************************************** */
	protected void btnF12_actionPerformed(ActionEvent e) {
		// Exit keeps the frame open when assureModify does not clear unsaved changes, and returns
		// focus to the current component.
		clearSelectedLine();
		if (!assureModify()) {
			NextCompo = getCurrentCompo();
			getCurrentCompo().requestFocus();
			return;
		}
		dispose();
	}

	/**
	 * Releases in order the source-voucher helper, the receiving thread and the line array. The
	 * array is initialised first if no search ever did so, then terminated, and IsMyArray is
	 * cleared so finalize does not terminate it again. Errors from either step are shown but do
	 * not stop disposal.
	 */
	@Override
	public void dispose() {
		try {
			motoDenpyo.terminate();
		} catch (CAcException e) {
			CMsgBox.show(this, e);
		}
		MyArray.stopReceiving();
		if (IsMyArray) {
			try {
				if (!InitFlg) {
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	/**
	 * Before the frame appears, all rows are blanked through dispContents(0), and both dates
	 * default to the processing date.
	 */
	@Override
	public void show() {
		dispContents(0);
		// 期間の初期値は処理日
		CDateRec shoribi = NendoInfo.getShoribi();
		txtSttdendt.setText(shoribi.format());
		txtEnddendt.setText(shoribi.format());
		super.show();
	}

	/**
	 * Decides blankness by voucher number alone: a line whose voucher number is 0 or less is
	 * blank.
	 */
	protected boolean lineIsBlank(int nikkichoLineIndex) {
		CNikkichoLine nikkicho = MyArray.get(nikkichoLineIndex);
		if (nikkicho.Rec.DenNo > 0){
			return false;
		}
		return true;
	}

	/**
	 * Returns the detail line that the array entry points at, not the CNikkichoLine wrapper.
	 */
	protected Object getLineObject(int index){
		CNikkichoLine nikkicho = MyArray.get(index);
		return nikkicho.Rec.Meisai.get(nikkicho.DenpyoIndex);
	}

	/* ****************************************
	 * タイトルラベルの表示を変更するためのメソッド
	 **************************************** */
	@Override
	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

	/* ****************************************
	 * フィールドグループ「pnlFG」のセットアップ処理。
	 * (非 Javadoc)
	 * @see SyreLia.CSyreLiaFrm#setFieldToPaint()
	 **************************************** */
	protected void setFieldToPaint() {
		super.setFieldToPaint();	// 基底クラスのメソッドもコール

		// After the base setup, the field group is given its first and last body columns and the
		// array's minimum index.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txtkashikn;
		pnlFG.MinIndex = MyArray.getMinIndex();

	}

		/**
		 * Returns the accounting-month record at the index indexOf finds for the date, or null
		 * when there is none; dispLine then falls back to the formatted date.
		 */
		private CRefRec getGatsudoRefRec(CDateRec sksdate) {
			int index = GatsudoArrayAll.indexOf(sksdate);

			if(index >= 0){
				return GatsudoArrayAll.get(index);
			}

			return null;
		}

	/* (非 javadoc)
	 * ヘルプトピックの設定
	 * @see SyreLia.CSyreLiaFrm#getMyHelpTopic()
	 */
	protected long getMyHelpTopic() {
		return 1100010011006L;
	}

	/**
	 * Fixed to BUMON_SUM, which makes btnHyoji_enterd add the summed-department condition.
	 */
	private int getBumonType(){
		return BUMON_SUM;
	}

	@Override
	protected boolean isWidesize() {
		return true;
	}

	
}
