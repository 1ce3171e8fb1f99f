/*
 * Implements the voucher approval window (titled 伝票承認). It loads vouchers into a CNikkichoArray,
 * either for the header date range or for search-dialog criteria, and shows them five lines at a
 * time. Each screen row pairs a debit entry and a credit entry. Screen row i always shows data
 * line TopIndex[Bodysu] + i, so scrolling, fusen navigation, totals and status changes all convert
 * through that offset. Reading runs inside a CAcWait and may continue in the background, where an
 * array listener refreshes the scroll bar, totals and buttons. Status choices, made per row or in
 * bulk, go through MyArray.ChangeDenpyoStatus and reach the database only when F8 passes
 * finalCheck and the user confirms.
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
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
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
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * Relies on state inherited from CSyreLiaFrm: CurrentIndex is the focused screen row (negative
 * while focus is in the header), TopIndex[Bodysu] is the data index shown on row 0, NextCompo
 * picks the component that receives focus after an event, and MySelInfo holds the active criteria.
 */
public class CShoninSegment2Frm extends CSyreLiaFrm {
	private static final long serialVersionUID = 1L;

	JPanel contentPane;

	/**
	 * Root field group holding the header, column-label, body and total panels. jbInit registers
	 * it through setEntryFrmItems, and the constructor calls setup on it once jbInit has added
	 * every component.
	 */
	CFieldGroupEntry pnlFG								= new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub							= new CFieldGroupSub();
	JPanel pnlBdMeisho									= new JPanel();
	CFieldGroupSub pnlBdFGSub							= new CFieldGroupSub();
	CFieldGroupSub pnlTl								= new CFieldGroupSub();
	/**
	 * Source of every body row. Loops in this class walk it from getMinIndex up to, but not
	 * including, getMaxIndex. dispBlankLine appends a placeholder line to it each time it pads a
	 * screen row.
	 */
	protected CNikkichoArray MyArray;
	/**
	 * Number of visible body rows. It sizes every per-row component array below and sets the
	 * scroll bar's visible amount. It is declared before those arrays, so it already holds 5 when
	 * their initializers run.
	 */
	private int MaxMeisai								= 5;

	CSelInfo SelInfo									= new CSelInfo();
	CFusenDlg FusenDlg1;
	/**
	 * Fiscal-year information used for the default header dates, the fiscal-year lookup in
	 * btnHyoji_enterd and the month table built at the end of jbInit.
	 */
	CAcNendoInfo NendoInfo								= CAcNendoInfo.getAcNendoInfo();

	Border border2;
	Border border5;

	/**
	 * Count returned by the first MyArray.read. Zero or less makes getKensakuDenpyo show the
	 * no-data message and blank all five rows.
	 */
	int cntRead											= 0;

	/**
	 * Guards MyArray.initializeDenpyo so it runs only once: either before the first read or, if no
	 * read happened, in dispose before terminateDenpyo.
	 */
	private boolean InitFlg								= false;
	/**
	 * When true and business-partner balances are managed, both partner fields receive the "other
	 * partner" ID as their manual code.
	 */
	private boolean IsSonotaManualTaio					= true;
	/**
	 * Passed to the search dialog so it can tell its first opening from later ones. It is cleared
	 * right after the first dialog is built.
	 */
	private boolean isDlgFirstCall						= true;

	JMenuBar jMenuBar1									= new JMenuBar();
	JMenu menFile										= new JMenu();
	JMenuItem meiPrint									= new JMenuItem();
	JMenuItem meiClose									= new JMenuItem();
	JMenu menEdit										= new JMenu();
	JMenuItem meiCopy									= new JMenuItem();
	JMenuItem meiFusen									= new JMenuItem();
	JMenu menIdo										= new JMenu();
	JMenuItem meiMidasi									= new JMenuItem();
	JMenuItem meiFusenup								= new JMenuItem();
	JMenuItem meiFusendown								= new JMenuItem();
	JMenuItem meiMotoden								= new JMenuItem();
	JMenu menHelp										= new JMenu();
	JMenuItem meiHelp									= new JMenuItem();

	JLabel jLabel1										= new JLabel();
	JLabel lblSelDate									= new JLabel();

	CAcButton btnHyoji									= new CAcButton();
	CAcButton btnKensaku								= new CAcButton();
	/**
	 * Bulk-approve button handled by btnAllShonin_enterd.
	 */
	JButton btnAllShonin								= new CAcButton();
	JButton btnFusenup									= new CIMEButton();
	JButton btnFusendown								= new CIMEButton();

	CAcText txtSttdendt									= new CAcText();
	CAcText txtEnddendt									= new CAcText();

	JLabel lblFusen										= new JLabel();
	JLabel lblDendt										= new JLabel();
	JLabel lblDenno										= new JLabel();
	JLabel lblShoninAct									= new JLabel();
	JLabel lblStatus									= new JLabel();
	JLabel lblKariKamoku								= new JLabel();
	JLabel lblKariHojokamoku							= new JLabel();
	JLabel lblKariZeikbn								= new JLabel();
	JLabel lblKariBumon									= new JLabel();
	JLabel lblKariTekiyo								= new JLabel();
	JLabel lblKariKn									= new JLabel();
	JLabel lblKariZeiKn									= new JLabel();
	JLabel lblKariBzTorihiki							= new JLabel();
	JLabel lblKariSumkn1								= new JLabel();
	JLabel lblKashiZeiKn								= new JLabel();
	JLabel lblKashiTekiyo								= new JLabel();
	JLabel lblKashiKn									= new JLabel();
	JLabel lblKashiBumon								= new JLabel();
	JLabel lblKashiZeikbn								= new JLabel();
	JLabel lblKashiHojokamoku							= new JLabel();
	JLabel lblKashiKamoku								= new JLabel();
	JLabel lblKashiBzTorihiki							= new JLabel();
	JLabel lblKashiSumkn1								= new JLabel();
	JLabel lblKariSegment1								= new JLabel();
	JLabel lblKariSegment2								= new JLabel();
	JLabel lblKashiSegment1								= new JLabel();
	JLabel lblKashiSegment2								= new JLabel();

	//FG Body
	CAcRefText txtDendt									= new CAcRefText();
	/**
	 * Slot 0 of each per-row array is assigned in jbInit to the single designer-laid-out component
	 * declared beside it. The arrays are then added whole to pnlBdFGSub.
	 */
	CAcRefText[] txtdendt								= new CAcRefText[MaxMeisai];
	CAcButton btnDenno									= new CAcButton();
	CAcButton[] btndenno								= new CAcButton[MaxMeisai];
	CAcRefText txtStatus								= new CAcRefText();
	CAcRefText[] txtstatus								= new CAcRefText[MaxMeisai];
	/**
	 * Combo choices chosen by dispLine from the voucher's previous status. List0 holds only the
	 * empty choice, for rows with no action. List1 is for pending vouchers and offers approve (承認)
	 * or send back (差戻し). List2 is for approved vouchers and offers cancel (取消し). List3 is for
	 * sent-back vouchers and offers approve.
	 */
	String[] shoninActList0								= { "" };
	String[] shoninActList1								= { "", "承認", "差戻し" };
	String[] shoninActList2								= { "", "取消し" };
	String[] shoninActList3								= { "", "承認" };
	CAcCombo cmbShoninAct								= new CAcCombo();
	CAcCombo[] cmbshoninact								= new CAcCombo[MaxMeisai];
	// 処理選択コンボを表示しない行に代わりに表示するフィールド
	CAcRefText txtDummy									= new CAcRefText();
	/**
	 * Each display path toggles these placeholders against the combos so that only one of the pair
	 * is visible in a row.
	 */
	CAcRefText[] txtdummy								= new CAcRefText[MaxMeisai];
	CAcRefText txtkariKamoku							= new CAcRefText();
	CAcRefText[] txtkarikamoku							= new CAcRefText[MaxMeisai];
	CAcRefText txtkariHkamoku							= new CAcRefText();
	CAcRefText[] txtkarihkamoku							= new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkariTekiyo							= new CAcTekiyoText();
	CAcTekiyoText[] txtkaritekiyo						= new CAcTekiyoText[MaxMeisai];
	CAcKingakuText txtkariKn							= new CAcKingakuText();
	CAcKingakuText[] txtkarikn							= new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtkariZeikn							= new CAcKingakuText();
	CAcKingakuText[] txtkarizeikn						= new CAcKingakuText[MaxMeisai];
	CAcRefText txtkariBumon								= new CAcRefText();
	CAcRefText[] txtkaribumon							= new CAcRefText[MaxMeisai];
	CAcRefText txtkariZeikbn							= new CAcRefText();
	CAcRefText[] txtkarizeikbn							= new CAcRefText[MaxMeisai];
	CAcRefText txtkariBzTorihiki						= new CAcRefText();
	CAcRefText[] txtkaribztorihiki						= new CAcRefText[MaxMeisai];
	CAcKingakuText txtkariDummy1						= new CAcKingakuText();
	CAcKingakuText[] txtkaridummy1						= new CAcKingakuText[MaxMeisai];
	CAcRefText txtkariSegment1							= new CAcRefText();
	CAcRefText[] txtkarisegment1						= new CAcRefText[MaxMeisai];
	CAcRefText txtkariSegment2							= new CAcRefText();
	CAcRefText[] txtkarisegment2						= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiKamoku							= new CAcRefText();
	CAcRefText[] txtkashikamoku							= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiHkamoku							= new CAcRefText();
	CAcRefText[] txtkashihkamoku						= new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkashiTekiyo						= new CAcTekiyoText();
	CAcTekiyoText[] txtkashitekiyo						= new CAcTekiyoText[MaxMeisai];
	CAcKingakuText txtkashiKn							= new CAcKingakuText();
	CAcKingakuText[] txtkashikn							= new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtkashiZeikn						= new CAcKingakuText();
	CAcKingakuText[] txtkashizeikn						= new CAcKingakuText[MaxMeisai];
	CAcRefText txtkashiBumon							= new CAcRefText();
	CAcRefText[] txtkashibumon							= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiZeikbn							= new CAcRefText();
	CAcRefText[] txtkashizeikbn							= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiBzTorihiki						= new CAcRefText();
	CAcRefText[] txtkashibztorihiki						= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiDummy1							= new CAcRefText();
	CAcRefText[] txtkashidummy1							= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiSegment1							= new CAcRefText();
	CAcRefText[] txtkashisegment1						= new CAcRefText[MaxMeisai];
	CAcRefText txtkashiSegment2							= new CAcRefText();
	CAcRefText[] txtkashisegment2						= new CAcRefText[MaxMeisai];
	CAcButton btnFusen									= new CAcButton();
	CAcButton[] btnfusen								= new CAcButton[MaxMeisai];

	/**
	 * Vertical scroll over MyArray. setbodyScrollBar resets its value and range after every read
	 * and redraw, and moving it calls onScrollBarChanged.
	 */
	JScrollBar bodyScrollBar							= new JScrollBar();

	JLabel lblKariSumkn									= new JLabel("借方合計");
	JLabel lblKashiSumkn								= new JLabel("貸方合計");
	/**
	 * Read-only totals filled by calcSumkn from every loaded line, not just the visible rows.
	 */
	CAcKingakuText txtkariSumkn							= new CAcKingakuText();
	CAcKingakuText txtkashiSumkn						= new CAcKingakuText();

	// 部門条件の種別
	private final static byte BUMON_INP					= 1;
	private final static byte BUMON_SUM					= 2;

	// 決算伝票の月度参照用
	private CRefArray GatsudoArrayAll					= null;
	/**
	 * Last criteria passed to getKensakuDenpyo. The read inside CAcWait uses the parameter of the
	 * same name, which shadows this field.
	 */
	CSelInfo kensaku_selInfo							= null;
	JFrame myFrame										= this;

	private final static int FINALERRNO_HISSU				= 1;
	private final static int FINALERRNO_YUKOKIKAN			= 2;
	private final static int FINALERRNO_SEIZOGENKA			= 3;
	private final static int FINALERRNO_INVALIDTORIHIKISAKI	= 4;
	private final static int FINALERRNO_DELETED				= 5;

	/**
	 * The instanceof test holds for any instance of this class, so the result depends only on
	 * whether the connected zaimu type counts as keiyaku bubu zaimu. When true, the constructor
	 * and the search dialog get a fresh CInputRestrict, and every search gets a CSelBumonIgnore
	 * condition.
	 */
	private boolean isBumonIgnoreCase() {
		boolean b = false;

		if (CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)
			&& ((this instanceof CShoninSegment2Frm))) {
			b = true;
		}
		return b;
	}

	/**
	 * コンストラクタ
	 */
	public CShoninSegment2Frm() throws CAcInstanceException {
		// The inherited InputRestrict is replaced before the array is built. btnHyoji_enterd later
		// asks this object whether the user has full authority.
		if (isBumonIgnoreCase()) {

			InputRestrict = new CInputRestrict();
		}

		InitFlg = false;

		try {
			// The array is keyed by this screen's program ID. Its listener is attached before
			// jbInit, so it is in place before any read can start.
			MyArray = new CNikkichoArray(COperationInfo.getPgID(this));
			myArrayListenerShori();
			// Window events are enabled explicitly, since the frame handles its own window events
			// instead of relying on listeners.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException ae) {
			// Checked CAcException is wrapped in the declared CAcInstanceException so callers see
			// a single construction failure type.
			throw new CAcInstanceException(ae);
		}
		catch(Exception e) {
			// Other exceptions are printed and rethrown unchecked, so no partly built frame is
			// returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// Set only after construction succeeds. finalize and dispose call terminateDenpyo only
		// while this is true, and dispose clears it so termination happens once.
		IsMyArray = true;
	}

	/**
	 * フレームの初期化
	 * @exception	Exception
	 */
	public void jbInit() throws Exception {
		// Every panel uses a null layout, so each component below is positioned by absolute
		// bounds. Widths and heights add the inherited extendstoW1024 / extendstoH768 offsets so
		// the panels stretch with the window.
		contentPane = (JPanel) this.getContentPane();
		getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);

		border2 = new EtchedBorder(EtchedBorder.RAISED,new Color(182, 182, 182),new Color(89, 89, 89));

		border5=BorderFactory.createLineBorder(Color.black,1);

		contentPane.setLayout(null);
		this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		this.setTitle("伝票承認");
		this.setJMenuBar(jMenuBar1);

		jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlFG.setBounds(new Rectangle(0, 1, 796 + extendstoW1024, 558 + extendstoH768));
		pnlFG.setLayout(null);

		// The row template below spans four 21-pixel lines, from y 0 to y 84, and 85 is passed as
		// the distance between body rows.
		pnlFG.setBodyInterval(85);

		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());

		pnlHdFGSub.setBounds(new Rectangle(2, 37, 792 + extendstoW1024, 48));

		pnlHdFGSub.setLayout(null);

		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlBdMeisho.setBounds(new Rectangle(2, 83, 792 + extendstoW1024, 86));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);

		// Height works out to 324 + 15 - 25 - 21 = 293 plus the height extension. The body sits
		// below the 86-pixel label strip that starts at y 83.
		pnlBdFGSub.setBounds(new Rectangle(2, 167, 792 + extendstoW1024, 324 + extendstoH768 + 15 - 25 - 21));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);

		pnlTl.setOpaque(true);
		pnlTl.setBounds(new Rectangle(2, 460 + extendstoH768, 792 + extendstoW1024, 26));
		pnlTl.setLayout(null);
		pnlTl.setBackground(CAcConstantDenpyo.COLOR_PNL2);

		// Header date range: the start field sits left of the "～" label and the end field right of
		// it, both under the 日付範囲 caption.
		txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
		txtSttdendt.setBounds(new Rectangle(35, 23, 69, 20));
		txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		txtEnddendt.setBounds(new Rectangle(126, 23, 69, 20));
		txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
		txtEnddendt.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setBounds(new Rectangle(221, 7, 73, 35));
		btnHyoji.setText("表示");
		btnHyoji.setForeground(Color.white);
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);

		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnKensaku.setText("検索条件");
		btnKensaku.setBounds(new Rectangle(294, 7, 73, 35));
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);

		btnKensaku.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnAllShonin.setText("一括承認");
		btnAllShonin.setBounds(new Rectangle(400, 7, 73, 35));
		btnAllShonin.setForeground(Color.white);
		btnAllShonin.setFont(CAcConstant.FONT_BODYLITERAL);

		btnAllShonin.setBorder(BorderFactory.createRaisedBevelBorder());
		btnAllShonin.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnAllShonin.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnFusenup.setText("付箋▲");
		// Fusen navigation buttons sit at x 840 and 913 in the header. btnControl enables them
		// only when a fusen line exists in that direction.
		btnFusenup.setBounds(new Rectangle(840, 7, 73, 35));

		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);

		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnFusenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnFusenup_actionPerformed(e);
			}
		});

		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(913, 7, 73, 35));

		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);

		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO);

		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnFusendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnFusendown_actionPerformed(e);
			}
		});

		btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);

		// The fusen button spans all four sub-rows (height 84) at the left edge. Its icon is set
		// by setIconFusen.
		btnFusen.setBounds(new Rectangle(7, 0, 28, 84));

		btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);

		txtDendt.setFont(CAcConstant.FONT_CHAR);

		// The first column stacks four cells per row: date at y 0, voucher number at y 21, status
		// at y 42 and the action combo at y 63.
		txtDendt.setBounds(new Rectangle(35, 0, 81, 21));
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);

		btnDenno.setBounds(new Rectangle(35, 21, 81, 21));
		btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		btnDenno.setFont(CAcConstant.FONT_NUM);
		btnDenno.setMargin(CAcConstant.MARGIN_NUM);

		txtStatus.setFont(CAcConstant.FONT_CHAR);
		txtStatus.setBounds(new Rectangle(35, 42, 81, 21));
		txtStatus.setHorizontalAlignment(SwingConstants.CENTER);
		txtStatus.setMargin(CAcConstant.MARGIN_CHAR);
		cmbShoninAct.setBounds(new Rectangle(35, 63, 81, 21));
		cmbShoninAct.setFont(CAcConstant.FONT_CHAR_BOLD);
		cmbShoninAct.setModel(new DefaultComboBoxModel(shoninActList0));
		cmbShoninAct.setMaximumRowCount(shoninActList0.length);

		txtDummy.setFont(CAcConstant.FONT_CHAR);
		// Same bounds as cmbShoninAct, so the placeholder shows in the combo's place when the
		// combo is hidden.
		txtDummy.setBounds(new Rectangle(35, 63, 81, 21));
		txtDummy.setMargin(CAcConstant.MARGIN_CHAR);

		// Debit fields occupy x 116 to 555. The credit fields below mirror them exactly 439 pixels
		// to the right; for example, the account is at 116 for debit and 555 for credit.
		txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariKamoku.setBounds(new Rectangle(116, 0, 117, 21));
		txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);

		txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		txtkariHkamoku.setBounds(new Rectangle(233, 0, 117, 21));
		txtkariBumon.setFont(CAcConstant.FONT_CHAR);

		txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);

		txtkariBumon.setBounds(new Rectangle(350, 0, 105, 21));
		txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);

		txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		txtkariTekiyo.setBounds(new Rectangle(116, 21, 339, 21));
		txtkariBzTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkariBzTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariBzTorihiki.setBounds(new Rectangle(116, 42, 234, 21));

		// 手動取引先対応
		if ( IsSonotaManualTaio && isTorihikiZanKanri() ) {
			txtkariBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtkariZeikbn.setBounds(new Rectangle(350, 42, 105, 21));
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);

		txtkariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);

		txtkariDummy1.setFont(CAcConstant.FONT_NUM);

		txtkariDummy1.setMargin(CAcConstant.MARGIN_NUM);
		txtkariDummy1.setBounds(new Rectangle(455, 0, 100, 21));

		txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariKn.setFont(CAcConstant.FONT_NUM);
		txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariKn.setBounds(new Rectangle(455, 21, 100, 21));
		txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariZeikn.setFont(CAcConstant.FONT_NUM);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariZeikn.setBounds(new Rectangle(455, 42, 100, 21));

		txtkariSegment1.setBounds(new Rectangle(116, 63, 234, 21));
		txtkariSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment1.setMargin(CAcConstant.MARGIN_CHAR);

		txtkariSegment2.setBounds(new Rectangle(350, 63, 205, 21));
		txtkariSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment2.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiKamoku.setBounds(new Rectangle(555, 0, 117, 21));
		txtkashiHkamoku.setBounds(new Rectangle(672, 0, 117, 21));
		txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);

		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiBumon.setFont(CAcConstant.FONT_CHAR);

		txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiBumon.setBounds(new Rectangle(789, 0, 105, 21));
		txtkashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);

		txtkashiDummy1.setFont(CAcConstant.FONT_NUM);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiDummy1.setBounds(new Rectangle(894, 0, 100, 21));

		txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);

		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiTekiyo.setBounds(new Rectangle(555, 21, 339, 21));
		txtkashiBzTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkashiBzTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiBzTorihiki.setBounds(new Rectangle(555, 42, 234, 21));

		// 手動取引先対応
		if ( IsSonotaManualTaio && isTorihikiZanKanri() ) {
			txtkashiBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);

		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

		txtkashiZeikbn.setBounds(new Rectangle(789, 42, 105, 21));

		txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiKn.setFont(CAcConstant.FONT_NUM);
		txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiKn.setBounds(new Rectangle(894, 21, 100, 21));

		txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiZeikn.setBounds(new Rectangle(894, 42, 100, 21));
		txtkashiSegment1.setBounds(new Rectangle(555, 63, 234, 21));
		txtkashiSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiSegment2.setBounds(new Rectangle(789, 63, 205, 21));
		txtkashiSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment2.setMargin(CAcConstant.MARGIN_CHAR);

		// Scroll bar height is 318 + 20 - 28 = 310 plus the height extension. The initial range
		// covers only one screen until setbodyScrollBar applies the real array bounds.
		bodyScrollBar.setBounds(new Rectangle(995, 0, 16, 318 + extendstoH768 + 20 - 28));
		bodyScrollBar.setActionMap(null);
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		// Totals are display-only. jbInit also marks them mode-sensitive so the field group
		// handles their mode like the body fields.
		txtkariSumkn.setEditable(false);

		txtkariSumkn.setBounds(new Rectangle(455, 2, 100, 20));

		txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_NUM);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);

		txtkashiSumkn.setEditable(false);

		txtkashiSumkn.setBounds(new Rectangle(894, 2, 100, 20));

		txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);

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

		lblFusen.setText("付箋");

		lblFusen.setBackground(CAcConstantDenpyo.HFUSENLBL_BACKCOLOR);

		lblFusen.setForeground(Color.white);

		lblFusen.setBorder(border5);
		lblFusen.setOpaque(true);

		lblFusen.setBounds(new Rectangle(6, 3, 30, 82));
		lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setText("日付");
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendt.setForeground(Color.white);
		lblDendt.setBorder(border5);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBounds(new Rectangle(35, 3, 80, 21));
		lblDendt.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblDenno.setText("伝票番号");
		lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenno.setForeground(Color.white);
		lblDenno.setBorder(border5);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
		lblDenno.setBounds(new Rectangle(35, 23, 80, 21));
		lblDenno.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblShoninAct.setText("処理選択");
		lblShoninAct.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShoninAct.setForeground(Color.white);
		lblShoninAct.setBorder(border5);
		lblShoninAct.setOpaque(true);
		lblShoninAct.setHorizontalAlignment(SwingConstants.CENTER);
		lblShoninAct.setBounds(new Rectangle(35, 63, 80, 21));
		lblShoninAct.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblStatus.setText("ｽﾃｰﾀｽ");
		lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblStatus.setForeground(Color.white);
		lblStatus.setBorder(border5);
		lblStatus.setOpaque(true);
		lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblStatus.setBounds(new Rectangle(35, 43, 80, 21));
		lblStatus.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariKamoku.setText("借方科目");
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setBorder(border5);
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setBounds(new Rectangle(114, 3, 118, 21));
		lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojokamoku.setForeground(Color.white);
		lblKariHojokamoku.setBorder(border5);
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojokamoku.setBounds(new Rectangle(231, 3, 118, 21));
		lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setText("部門");
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setBorder(border5);
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setBounds(new Rectangle(348, 3, 106, 21));
		lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariSumkn1.setFont(CAcConstant.FONT_NUM);
		lblKariSumkn1.setForeground(Color.white);

		// Shared by both total-amount header labels: a black line plus 2 pixels of left and right
		// padding, so right-aligned numbers do not touch the edge.
		CompoundBorder border = BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.black),
				BorderFactory.createEmptyBorder(0,2,0,2)
			);
		lblKariSumkn1.setBorder(border);

		lblKariSumkn1.setOpaque(true);
		lblKariSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKariSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariSumkn1.setBounds(new Rectangle(453, 3, 101, 21));

		lblKariTekiyo.setText("借方摘要");
		lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTekiyo.setForeground(Color.white);
		lblKariTekiyo.setBorder(border5);
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTekiyo.setBounds(new Rectangle(114, 23, 340, 21));
		lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBzTorihiki.setText("取引先");
		lblKariBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBzTorihiki.setForeground(Color.white);
		lblKariBzTorihiki.setBorder(border5);
		lblKariBzTorihiki.setOpaque(true);
		lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBzTorihiki.setBounds(new Rectangle(114, 43, 235, 21));
		lblKariBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeikbn.setForeground(Color.white);
		lblKariZeikbn.setBorder(border5);
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setBounds(new Rectangle(348, 43, 106, 21));
		lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariKn.setText("借方金額");
		lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKn.setForeground(Color.white);
		lblKariKn.setBorder(border5);
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKn.setBounds(new Rectangle(453, 23, 101, 21));
		lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		// Segment captions come from the first two entries of CRefTables.getSegmentKbn(), so two
		// segment kinds must be defined when the frame is built. The credit captions reuse the
		// same two entries.
		lblKariSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);

		lblKariSegment1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSegment1.setForeground(Color.white);
		lblKariSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSegment1.setOpaque(true);
		lblKariSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSegment1.setBounds(new Rectangle(114, 63, 235, 21));
		lblKariSegment1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);

		lblKariSegment2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSegment2.setForeground(Color.white);
		lblKariSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSegment2.setOpaque(true);
		lblKariSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSegment2.setBounds(new Rectangle(348, 63, 206, 21));
		lblKariSegment2.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeiKn.setText("消費税");

		lblKariZeiKn.setBounds(new Rectangle(453, 43, 101, 21));
		lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariZeiKn.setBorder(border5);
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeiKn.setForeground(Color.white);
		lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

		lblKariSumkn.setBounds(new Rectangle(348, 1, 106, 22));

		lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);

		lblKariSumkn.setForeground(Color.white);
		lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setText("貸方科目");
		lblKashiKamoku.setBounds(new Rectangle(553, 3, 119, 21));
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setBorder(border5);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(671, 3, 118, 21));
		lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojokamoku.setBorder(border5);
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojokamoku.setForeground(Color.white);
		lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(787, 3, 108, 21));
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(border5);
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTekiyo.setText("貸方摘要");
		lblKashiTekiyo.setBounds(new Rectangle(553, 23, 342, 21));
		lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTekiyo.setBorder(border5);
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTekiyo.setForeground(Color.white);
		lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiBzTorihiki.setText("取引先");
		lblKashiBzTorihiki.setBounds(new Rectangle(553, 43, 235, 21));
		lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBzTorihiki.setBorder(border5);
		lblKashiBzTorihiki.setOpaque(true);
		lblKashiBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBzTorihiki.setForeground(Color.white);
		lblKashiBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(787, 43, 108, 21));
		lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeikbn.setBorder(border5);
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeikbn.setForeground(Color.white);
		lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKashiSegment1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSegment1.setForeground(Color.white);
		lblKashiSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSegment1.setOpaque(true);
		lblKashiSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSegment1.setBounds(new Rectangle(553, 63, 235, 21));
		lblKashiSegment1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKashiSegment2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSegment2.setForeground(Color.white);
		lblKashiSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSegment2.setOpaque(true);
		lblKashiSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSegment2.setBounds(new Rectangle(787, 63, 208, 21));
		lblKashiSegment2.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiSumkn1.setFont(CAcConstant.FONT_NUM);

		lblKashiSumkn1.setForeground(Color.white);

		lblKashiSumkn1.setBorder(border);

		lblKashiSumkn1.setBounds(new Rectangle(894, 3, 101, 21));

		lblKashiSumkn1.setOpaque(true);
		lblKashiSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKashiSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(894, 23, 101, 21));
		lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKn.setBorder(border5);
		lblKashiKn.setOpaque(true);
		lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKn.setForeground(Color.white);
		lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeiKn.setText("消費税");

		lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeiKn.setForeground(Color.white);
		lblKashiZeiKn.setBorder(border5);
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiZeiKn.setBounds(new Rectangle(894, 43, 101, 21));
		lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

		lblKashiSumkn.setBounds(new Rectangle(787, 1, 106, 22));

		lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSumkn.setForeground(Color.white);
		lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiPrint.setMnemonic('P');
		meiPrint.setText("印刷（P）");
		// Ctrl+P opens printing and Ctrl+C copies the current line. Both reach the same handlers
		// as the menu clicks.
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
		meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiPrint_actionPerformed(e);
			}
		});
		// Closing from the menu goes through btnF12_actionPerformed, so unsaved approval changes
		// are confirmed the same way as with the F12 key.
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		// The fusen menu item routes to btnF11_actionPerformed(ActionEvent), which prints instead
		// when Shift is held.
		meiFusen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiFusen_actionPerformed(e);
			}
		});

		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiMidasi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiMidasi_actionPerformed(e);
			}
		});

		meiFusenup.setText("付箋移動 ▲");
		meiFusenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiFusenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiFusenup_actionPerformed(e);
			}
		});

		meiFusendown.setText("付箋移動 ▼");
		meiFusendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiFusendown_actionPerformed(e);
			}
		});

		meiMotoden.setMnemonic('D');
		meiMotoden.setText("元伝票（D）");
		meiMotoden.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// The source-voucher menu item shares F9's path, and btnControl keeps its enabled state
		// equal to btnF9's.
		meiMotoden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiMotoden_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});

		// FG Body
		btnfusen[0] = btnFusen;
		txtdendt[0] = txtDendt;
		btndenno[0] = btnDenno;
		txtkarikamoku[0] = txtkariKamoku;
		txtkarihkamoku[0] = txtkariHkamoku;
		txtkaritekiyo[0] = txtkariTekiyo;
		txtkaribumon[0] = txtkariBumon;
		txtkarizeikbn[0] = txtkariZeikbn;
		txtkarikn[0] = txtkariKn;
		txtkarizeikn[0] = txtkariZeikn;
		txtkarisegment1[0] = txtkariSegment1;
		txtkarisegment2[0] = txtkariSegment2;
		txtkashikamoku[0] = txtkashiKamoku;
		txtkashihkamoku[0] = txtkashiHkamoku;
		txtkashitekiyo[0] = txtkashiTekiyo;
		txtkashibumon[0] = txtkashiBumon;
		txtkashizeikbn[0] = txtkashiZeikbn;
		txtkashikn[0] = txtkashiKn;
		txtkashizeikn[0] = txtkashiZeikn;
		txtkashisegment1[0] = txtkashiSegment1;
		txtkashisegment2[0] = txtkashiSegment2;
		txtstatus[0] = txtStatus;
		cmbshoninact[0] = cmbShoninAct;

		txtdummy[0] = txtDummy;
		txtkaridummy1[0] = txtkariDummy1;
		txtkaribztorihiki[0] = txtkariBzTorihiki;
		txtkashidummy1[0] = txtkashiDummy1;
		txtkashibztorihiki[0] = txtkashiBzTorihiki;
		btnFusen.setAcEditable(false);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTl, null);
		pnlFG.add(pnlBdMeisho, null);

		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(btnAllShonin, null);
		pnlHdFGSub.add(jLabel1, null);
		pnlHdFGSub.add(lblSelDate, null);

		pnlBdMeisho.add(lblFusen, null);
		pnlBdMeisho.add(lblKashiKn, null);
		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojokamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblKashiTekiyo, null);
		pnlBdMeisho.add(lblKashiZeiKn, null);
		pnlBdMeisho.add(lblKashiZeikbn, null);
		pnlBdMeisho.add(lblKariZeiKn, null);
		pnlBdMeisho.add(lblKariZeikbn, null);
		pnlBdMeisho.add(lblKariTekiyo, null);
		pnlBdMeisho.add(lblKariKn, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKariHojokamoku, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);
		pnlBdMeisho.add(lblKariBzTorihiki, null);
		pnlBdMeisho.add(lblKariSumkn1, null);
		pnlBdMeisho.add(lblShoninAct, null);
		pnlBdMeisho.add(lblStatus, null);
		pnlBdMeisho.add(lblKashiBzTorihiki, null);
		pnlBdMeisho.add(lblKashiSumkn1, null);
		pnlBdMeisho.add(lblKariSegment1, null);
		pnlBdMeisho.add(lblKariSegment2, null);
		pnlBdMeisho.add(lblKashiSegment1, null);
		pnlBdMeisho.add(lblKashiSegment2, null);

		// The arrays are added whole, so the field group receives every slot of each column
		// together.
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtdendt, null);
		pnlBdFGSub.add(btndenno, null);
		pnlBdFGSub.add(txtstatus, null);
		pnlBdFGSub.add(cmbshoninact, null);
		pnlBdFGSub.add(txtdummy, null);
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaritekiyo, null);
		pnlBdFGSub.add(txtkaribztorihiki, null);
		pnlBdFGSub.add(txtkarisegment1, null);
		pnlBdFGSub.add(txtkarisegment2, null);
		pnlBdFGSub.add(txtkarizeikbn, null);
		pnlBdFGSub.add(txtkaridummy1, null);
		pnlBdFGSub.add(txtkarikn, null);
		pnlBdFGSub.add(txtkarizeikn, null);
		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitekiyo, null);
		pnlBdFGSub.add(txtkashibztorihiki, null);
		pnlBdFGSub.add(txtkashisegment1, null);
		pnlBdFGSub.add(txtkashisegment2, null);
		pnlBdFGSub.add(txtkashizeikbn, null);
		pnlBdFGSub.add(txtkashidummy1, null);
		pnlBdFGSub.add(txtkashikn, null);
		pnlBdFGSub.add(txtkashizeikn, null);
		pnlBdFGSub.add(bodyScrollBar, null);

		pnlTl.add(lblKashiSumkn, null);
		pnlTl.add(lblKariSumkn, null);
		pnlTl.add(txtkariSumkn, null);
		pnlTl.add(txtkashiSumkn, null);

		// MenuBar
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);
		menFile.add(meiPrint);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.addSeparator();
		menEdit.add(meiFusen);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiMotoden);
		menHelp.add(meiHelp);

		// １行おきに背景色をつける
		for (int i = 0; i < MaxMeisai; i = i + 2) {
			btndenno[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtdendt[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtstatus[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);

			txtdummy[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);

			txtkarikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaribumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaribztorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarisegment1[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarisegment2[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkashikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashibumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashibztorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashisegment1[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashisegment2[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
		}

		pnlFG.setBackColor(btndenno, Color.white, 2, 1);

		// Registers the field group and row count with the base frame, with txtSttdendt as the
		// field where focus starts.
		setEntryFrmItems(pnlFG, MaxMeisai, 4, txtSttdendt, null);
		addListeners();

		pnlFG.setModeSensitive(true);

		// プログラムにより活性制御するフィールドの設定
		pnlFG.setModeSensitive(btnfusen, false);
		pnlFG.setModeSensitive(btndenno, false);
		pnlFG.setModeSensitive(cmbshoninact, false);
		pnlFG.setModeSensitive(txtkariSumkn, true);
		pnlFG.setModeSensitive(txtkashiSumkn, true);
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

		// ExecMode stays 3 while the window is idle. showMotoden switches it to 2 while a source
		// voucher is open, and motoDenpyoClosed sets it back.
		ExecMode = 3;

		// Stays false until a read returns lines. The fusen button, F11 and onChangedShori act
		// only while it is true.
		IsHyoji = false;
		HasPrintLink = true;

		// 決算伝票の月度参照用
		CDateRec shoribi = NendoInfo.MeisaiKaishi;
		CDateRec limit = NendoInfo.NyuryokuKano.getEnd();
		CDateRange range = new CDateRange(shoribi, limit);
		GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
	}

	/**
	 * 付箋↑ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	void btnFusenup_actionPerformed(ActionEvent e)
	{
		// btnControl disables this button and its menu item when getFusenUpIndex finds no line.
		// The found data index goes through getScrIndexReDisp, and the result is used as a screen
		// row for focus.
		clearSelectedLine();
		int iUpIndex = getFusenUpIndex();
		btnfusen[getScrIndexReDisp(iUpIndex)].requestFocus();
	}

	/**
	 * Scans upward from the line just above the focused one and returns the data index of the
	 * first line whose voucher line carries a fusen. From the header the scan starts at row 0's
	 * line minus one. Example: TopIndex 10 and CurrentIndex 2 start the scan at 11 and go 11, 10,
	 * 9.
	 */
	private int getFusenUpIndex()
	{
		int UpIndex = CurrentIndex >= 0 ? CurrentIndex : 0;
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		// The loop stops as soon as i leaves the loaded range [min, max), so the scan never reads
		// outside the array.
		for ( int i = UpIndex + TopIndex[Bodysu] - 1 ; i >= minIndex && i < maxIndex ; i-- ) {
			CNikkichoLine l1 = MyArray.get(i);
			if ( ((CDenpyoLine)l1.Rec.Meisai.get(l1.DenpyoIndex)).Fusen != null ) {
				return i;
			}
		}
		// Integer.MAX_VALUE is above any max index, so isbtnFusenUpenabled reports false when
		// nothing was found.
		return Integer.MAX_VALUE;
	}

	/**
	 * 付箋↓ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	void btnFusendown_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		int iDownIndex = getFusenDownIndex();
		btnfusen[getScrIndexReDisp(iDownIndex)].requestFocus();
	}

	private int getFusenDownIndex()
	{
		// From the header, -1 makes the scan start at row 0's line itself, so a fusen on the top
		// visible line is found. From row 2 with TopIndex 10, the scan starts at 13.
		int DownIndex = CurrentIndex >= 0 ? CurrentIndex : -1;
		int maxIndex = MyArray.getMaxIndex();
		int minIndex = MyArray.getMinIndex();
		for ( int i = DownIndex + TopIndex[Bodysu] + 1 ; i >= minIndex && i < maxIndex ; i++ ) {
			CNikkichoLine l1 = MyArray.get(i);
			if ( ((CDenpyoLine)l1.Rec.Meisai.get(l1.DenpyoIndex)).Fusen != null ) {
				return i;
			}
		}
		// Integer.MIN_VALUE is below any min index, so isbtnFusenDownenabled reports false when
		// nothing was found.
		return Integer.MIN_VALUE;
	}

	/**
	 * 検索条件ボタン押下
	 * @param	event	イベント情報
	 */
	private void btnKensaku_enterd(SyreLiaEvent event)
	{
		// The modified flag is saved first, so it can be restored unchanged if the dialog is
		// cancelled.
		boolean b = IsModified;

		// assureModify returning false keeps the current data and leaves focus on the search
		// button.
		if ( !assureModify() ) {
			NextCompo = btnKensaku;
			return;
		}

		// The dialog receives the current criteria, the user's approval permission and a clone of
		// the resizer. No resizer gives null.
		CKensakuSegment2Dlg dlg = new CKensakuSegment2Dlg(
					this, (CSelInfo)MySelInfo,
					CLoginInfo.getLoginInfo().getCanUseShonin(),
					true, true, /* is伝票承認 */
					resizer == null ? null : (CResizer) resizer.clone(),
					isDlgFirstCall
				);

		isDlgFirstCall = false;

		if ( isBumonIgnoreCase() ) {
		 	dlg.InputRestrict = new CInputRestrict();
		}

		// On OK, the dialog's criteria become the active ones and are read immediately. The header
		// dates then show the dialog's range, and the flag is cleared because the screen now holds
		// fresh data.
		if ( dlg.showDlg() ) {
			MySelInfo = dlg.selInfo;
			getKensakuDenpyo(event, (CSelInfo)MySelInfo);
			txtSttdendt.setText(dlg.DateRange.getStart().format());
			txtEnddendt.setText(dlg.DateRange.getEnd().format());
			setModified(false);
		}
		else {
			setModified(b);
		}

		NextCompo = btnKensaku;
	}

	/**
	 * Approves every pending voucher that another user created. It skips blank lines and lines
	 * whose Rec.MkUserID equals the operator. Where DenpyoStatus is 0, it requests status 1. Each
	 * success marks the screen modified, and nothing is saved until F8.
	 */
	private void btnAllShonin_enterd(SyreLiaEvent event)
	{
		int maxIndex = MyArray.getMaxIndex();
		int minIndex = MyArray.getMinIndex();
		boolean b = false;

		// 最初に承認した行
		int index = -1;

		for (int i = minIndex; i < maxIndex; i++) {
			CNikkichoLine nl = MyArray.get(i);
			// 空行はスキップ
			if (nl.Rec.isBlank()) {
				continue;
			}

			// 他のユーザが作った伝票のみを承認可能にする
			if (nl.Rec.MkUserID.equals(CLoginInfo.getLoginInfo().OperatorID)) {
				continue;
			}

			// 申請中のみ承認可能
			if (nl.Rec.DenpyoStatus == 0) {
				// ステイタス変更
				if (MyArray.ChangeDenpyoStatus(nl.Rec.DenpyoCD, 1)) {
					b = true;

					if (index < 0) {
						index = i;
					}

					// 表示範囲内なら
					if (i >= TopIndex[Bodysu] && i < (TopIndex[Bodysu] + MaxMeisai)) {
						cmbshoninact[i - TopIndex[Bodysu]].setSelectedItem("承認");
					}

					if (!isModified()) {
						setModified(true);
					}
				}
			}
		}

		if (b == true) {
			clearSelectedLine();
			// Focus moves to the combo of the first voucher that changed. Its data index is
			// converted back to a screen row by getScrIndexReDisp.
			NextCompo =cmbshoninact[this.getScrIndexReDisp(index)];
		}
		else {
			//<選択可能な伝票はありません。>を返す
			CMsgBox.show(this, 407, "", "CShohinSegment2Frm");
			NextCompo = btnAllShonin;
		}
	}

	/**
	 * スクロールバー変更
	 * @param	e	イベント情報
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
	{
		// Scrolling is handled entirely by onScrollBarChanged.
		onScrollBarChanged(e);
	}

	void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed(null);
	}

	void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	void meiFusen_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed(null);
	}

	void meiMidasi_actionPerformed(ActionEvent e)
	{
		btnF5_actionPerformed(null);
	}

	void meiFusenup_actionPerformed(ActionEvent e)
	{
		btnFusenup_actionPerformed(null);
	}

	void meiFusendown_actionPerformed(ActionEvent e)
	{
		btnFusendown_actionPerformed(null);
	}

	void meiMotoden_actionPerformed(ActionEvent e) {
		btnF9_actionPerformed(null);
	}

	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	void meiPrint_actionPerformed(ActionEvent e) {
		// Printing uses the no-argument overload, which opens the print frame directly whatever
		// the Shift state.
		btnF11_actionPerformed();
	}

	/**
	 * ファンクションバーの状態変更
	 */
	protected void setFunctionButton()
	{
		// F2, F3, F4, F6 and F7 are passed to setEnabledFunctionButton before the base class
		// updates the remaining function keys.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);

		super.setFunctionButton();
	}

	/**
	 * 日付範囲チェック
	 * @return	正常ならtrue
	 */
	private boolean checkBetweenDendt()
	{
		// Checks the start date, then the end date. The end check also requires a valid fiscal
		// year and start ≤ end. On the first error it shows the message and sets NextCompo to the
		// field at fault.
		int errno1;

		//日付の設定・チェック
		CDateRec rec1 = new CDateRec(txtSttdendt.getText());
		errno1 = errCheckSttdendt(rec1);
		if ( errno1 != 0 ) {
			CMsgBox.show(this, errno1, "", "CShohinSegment2Frm");
			NextCompo = txtSttdendt;
			return false;
		}

		CDateRec rec2 = new CDateRec(txtEnddendt.getText());
		errno1 = errCheckEnddendt(rec2);
		if ( errno1 != 0 ) {
			CMsgBox.show(this, errno1, "", "CShiwakeNikkichoFrm");
			NextCompo = txtEnddendt;
			return false;
		}
		return true;
	}

	/**
	 * onRead runs for each batch the array receives, and onClosed runs when receiving ends. Both
	 * refresh the scroll range, totals and buttons, and onClosed also hands any error to
	 * setEndThread.
	 */
	private void myArrayListenerShori() {
		MyArray.addThreadListener(new IThreadListener() {
			public void onRead(int count) {
				setbodyScrollBar();

				calcSumkn();

				btnControl();
			}

			public void onClosed(CAcException e) {
				setbodyScrollBar();
				setEndThread(e);

				calcSumkn();

				btnControl();
			}
		});
	}


	/**
	 * 伝票を検索して表示する
	 * @param	event			イベント情報
	 * @param	kensaku_selInfo	選択条件
	 */
	private void getKensakuDenpyo(SyreLiaEvent event, CSelInfo kensaku_selInfo)
	{
		// The bumon-ignore condition is appended to the caller's criteria object itself, before
		// the read uses it.
		if (isBumonIgnoreCase()) {
		 	kensaku_selInfo.SelElements.add(new CSelBumonIgnore(1));
		}

		this.kensaku_selInfo = kensaku_selInfo;

		// Focus returns to whichever button started the read. Calls from other sources leave
		// NextCompo as it was.
		if ( event.Source == btnHyoji ) {
			btnHyoji.requestFocus();
			NextCompo = btnHyoji;
		}
		else if ( event.Source == btnKensaku ) {
			btnKensaku.requestFocus();
			NextCompo = btnKensaku;
		}

		// CatchEx is cleared because the wait block reports failure only by storing the exception
		// there.
		CatchEx = null;

		cntRead = 0;
		setStartThread();

		// execute runs initializeDenpyo once and then reads with MaxMeisai as the batch size.
		// After go returns, CatchEx and cntRead hold the outcome.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
				public void execute() {
					try {
						if ( !InitFlg ) {
							InitFlg = true;
							MyArray.initializeDenpyo();
						}

						cntRead = MyArray.read(kensaku_selInfo, true, MaxMeisai);
					}
					catch ( CAcException ae ) {
						CatchEx = ae;
					}
				}
			};
		wait.go();

		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			return;
		}

		// If the array is still receiving, setEndReading leaves the listener to handle later
		// batches. Otherwise the thread is ended now.
		if (MyArray.isReceiving()) {
			setEndReading();
		}
		else {
			setEndThread();
		}

		calcSumkn();

		// With no data, all five rows are padded blank, the view returns to the top and IsHyoji is
		// cleared, which disables the fusen actions.
		if ( cntRead <= 0 ) {
			CMsgBox.show(myFrame, 4194339, "", CMsgBox.OKONLY);

			//ブランク行で画面をセットする
			int i = 0;
			while ( i < MaxMeisai ) dispBlankLine(i++);
			TopIndex[Bodysu] = 0;
			setbodyScrollBar();
			IsHyoji = false;
		}
		else {
			int maxIndex = MyArray.getMaxIndex();
			int minIndex = MyArray.getMinIndex();
			int end;
			// The first page ends at min + MaxMeisai or at max, whichever is smaller. Example: min
			// 0 and max 3 give end 3, so rows 0 to 2 show data and rows 3 and 4 are blank. With
			// max 12, end is 5.
			if ( maxIndex > minIndex + MaxMeisai ) {
				end = minIndex + MaxMeisai;
			}
			else {
				end = maxIndex;
			}

			TopIndex[Bodysu] = minIndex;
			// 画面の行数まで表示
			int n = 0;
			for (int i = minIndex; i < end; i++) {
				dispLine(i, n++);
			}
			//残り空白で表示
			while ( n < MaxMeisai ) dispBlankLine(n++);

			setbodyScrollBar();

			IsHyoji = true;
			btnControl();
		}
	}

	/**
	 * 空白行表示
	 * @param	iRow	行
	 */
	private void dispBlankLine(int iRow)
	{
		// Builds an empty voucher holding one line with empty debit and credit entries and appends
		// it to MyArray. It then clears every field of screen row iRow, hides the combo and shows
		// the placeholder.
		CNikkichoLine nl = new CNikkichoLine();
		CDenpyoRec dr = nl.Rec;
		CDenpyoLine dl = new CDenpyoLine();
		dl.Karikata  = new CShiwake();
		dl.Kashikata = new CShiwake();
		dr.insertLine(dl);

		MyArray.add(nl);

		txtdendt[iRow].setText("");
		btndenno[iRow].setText("");
		txtstatus[iRow].setText("");

		// 空白行は処理選択を非表示
		cmbshoninact[iRow].setModel(
				new DefaultComboBoxModel(shoninActList0)
			);

		cmbshoninact[iRow].setMaximumRowCount(shoninActList0.length);
		cmbshoninact[iRow].setVisible(false);

		txtdummy[iRow].setText("");
		txtdummy[iRow].setVisible(true);

		txtkarikamoku[iRow].setText("");
		txtkashikamoku[iRow].setText("");
		txtkarihkamoku[iRow].setText("");
		txtkashihkamoku[iRow].setText("");
		txtkaritekiyo[iRow].setText("");
		txtkashitekiyo[iRow].setText("");
		txtkaribumon[iRow].setText("");
		txtkashibumon[iRow].setText("");
		txtkarizeikbn[iRow].setText("");
		txtkashizeikbn[iRow].setText("");
		txtkarikn[iRow].setLong(0);
		txtkashikn[iRow].setLong(0);

		txtkarizeikn[iRow].setLong(0);
		txtkashizeikn[iRow].setLong(0);

		// dl.Fusen is null for the new line, so the row gets the no-fusen icon at IMAGE_FUSEN[0].
		setIconFusen(dl.Fusen, iRow);

		txtkaritekiyo[iRow].setToolTipText(txtkaritekiyo[iRow].getText());
		txtkashitekiyo[iRow].setToolTipText(txtkashitekiyo[iRow].getText());

		txtkaribztorihiki[iRow].setText("");
		txtkaribztorihiki[iRow].setRefRec(null);
		txtkashibztorihiki[iRow].setText("");
		txtkashibztorihiki[iRow].setRefRec(null);

		txtkarisegment1[iRow].setText("");
		txtkarisegment2[iRow].setText("");
		txtkashisegment1[iRow].setText("");
		txtkashisegment2[iRow].setText("");
	}

	/**
	 * 伝票付箋画面の表示
	 * @param	iRow	付箋画面表示位置明細行
	 */
	private void showFusen(int iRow)
	{
		// iRow here is a data index, not a screen row. The voucher line's existing fusen is
		// reused, or a new record is created, and then stamped with the voucher code and the
		// zero-based line number within the voucher.
		CNikkichoLine nl = MyArray.get(iRow);
		CDenpyoRec nr = nl.Rec;
		CDenpyoLine dl = (CDenpyoLine)nr.Meisai.get(nl.DenpyoIndex);

		CFusenRec fusenRec = dl.Fusen;
		if ( fusenRec == null )
			fusenRec = new CFusenRec();
		fusenRec.Type = CFusenRec.TYPEDENPYO;
		fusenRec.DenpyoCD = nr.DenpyoCD;
		fusenRec.DenpyoGyoNo = (short)(nl.DenpyoIndex);
		// The array's current position is set to this line. The dialog is anchored to the fusen
		// button of the focused screen row, CurrentIndex.
		MyArray.setCurrentIndex(iRow);

		FusenDlg1 = new CFusenDlg(
						this, btnfusen[CurrentIndex], fusenRec, MyArray,
						resizer == null ? null : (CResizer)this.resizer.clone()
					);

		// Whatever the dialog returns replaces the line's fusen, and the icon is redrawn from it.
		dl.Fusen = FusenDlg1.showDlg();

		setIconFusen(dl.Fusen, CurrentIndex);
	}

	/**
	 * 最小伝票日付チェック
	 * @param	event	イベント情報
	 */
	private void checktxtSttdendt(SyreLiaEvent event)
	{
		// On a valid date the array's fiscal year is set from it. An error is shown, and focus
		// held, only for the ENTER command. Other confirm events pass silently.
		CDateRec rec1 = new CDateRec(txtSttdendt.getText());
		int errno1 = errCheckSttdendt(rec1);
		if ( errno1 == 0 ) {
			if ( txtSttdendt.getText().trim().equals("") ) {
				txtSttdendt.setText(NendoInfo.getShoribi().format());
			}

			// ヘッダの年度
			MyArray.setNendo(rec1);
		}

		if ((errno1 != 0) & event.Command.equals("ENTER")) {
			setErrMsgLabel(txtSttdendt, CMessages.getMessage(errno1));
			NextCompo = (JComponent)CurrentField;
		}

		// The field is rewritten with the parsed date's own formatting, whether or not the check
		// passed.
		txtSttdendt.setText(rec1.format());
	}

	/**
	 * 最大伝票日付チェック
	 * @param	event	イベント情報
	 */
	private void checktxtEnddendt(SyreLiaEvent event)
	{
		// Validated by errCheckEnddendt, which also compares against the start field. As with the
		// start date, an error is shown only on ENTER.
		CDateRec rec1 = new CDateRec(txtEnddendt.getText());
		int errno1 = errCheckEnddendt(rec1);

		// 空欄なら処理日
		if (errno1 == 0) {
			if (txtEnddendt.getText().trim().equals("")) {
				txtEnddendt.setText(NendoInfo.getShoribi().format());
			}
		}

		if ((errno1 != 0) & event.Command.equals("ENTER")) {
			setErrMsgLabel(txtEnddendt, CMessages.getMessage(errno1));
			NextCompo = (JComponent)CurrentField;
		}

		// Rewritten with the parsed date's formatting, like the start field.
		txtEnddendt.setText(rec1.format());
	}

	/**
	 * 最小伝票日付チェック
	 * @param	rec	CDateRec 任意の日付
	 */
	private int errCheckSttdendt(CDateRec rec)
	{
		// The start date needs only a valid date. Cross-field checks happen in the end-date check.
		int errno = rec.checkDate();
		if ( errno != 0 ) {
			return errno;
		}

		return 0;
	}

	/**
	 * 最大伝票日付チェック
	 * @param	rec	CDateRec 任意の日付
	 */
	private int errCheckEnddendt(CDateRec rec)
	{
		//日付の設定・チェック
		int errno = rec.checkDate();
		if ( errno != 0 ) {
			return errno;
		}

		// The array's fiscal year is set from the start field before the end date is tested
		// against it. An end date outside that year yields 6.
		CDateRec rec1 = new CDateRec(txtSttdendt.getText());
		// 年度存在チェック
		MyArray.setNendo(new CDateRec(txtSttdendt.getText()));
		if ( !MyArray.checkNendo(rec) ) {
			errno=6;
		}

		// 最大伝票日付が最小伝票日付より小さい
		if ( errno==0 ) {
			if ( rec1.compareTo(rec)<=0 ) {
				errno=0;
			}
			else {
				errno = 61;
			}
		}

		return errno;
	}

	/**
	 * 表示ボタン ActionPerformed
	 * @param	event	イベント情報
	 */
	private void btnHyoji_enterd(SyreLiaEvent event)
	{
		// Date errors stop before assureModify, so pending changes are not questioned for a
		// request that cannot run.
		if ( !checkBetweenDendt() ) {
			return;
		}

		if ( !assureModify() ) {
			NextCompo=btnHyoji;
			return;
		}

		// The criteria hold the header date range. The fiscal year for the bumon check is looked
		// up from the end date.
		CSelInfo si = new CSelInfo();
		CSelDate sd = new CSelDate(30);

		CDateRec dendt1 = new CDateRec(txtSttdendt.getText());
		CDateRec dendt2 = new CDateRec(txtEnddendt.getText());

		sd.setStart(dendt1);
		sd.setEnd(dendt2);
		si.SelElements.add(sd);

		CAcNendo n = NendoInfo.getAcNendo(dendt2);

		// 部門管理の年度で全権限がない場合は部門条件を追加する
		if ((n != null) && n.isBumonKanri() && !InputRestrict.hasAllAuthority()) {
			switch (getBumonType()) {
				case BUMON_INP:
					{
						// 入力可能な部門のみを取得する
						CSelBumon b = new CSelBumon();
						// Input bumon valid on the end date, filtered to the codes this user may
						// enter. Their IDs become one CSelBumon condition.
						CRefArray ra = CRefTables.getInpBumon(dendt2).getMatchedArray(InputRestrict.getInpBumonCDs());
						int size = ra.size();
						for (int i = 0; i < size; i++) {
							b.add(ra.get(i).ID);
						}

						si.SelElements.add(b);
					}
					// 集計部門条件も追加する
				case BUMON_SUM:
					CSelSumBumon tmpSumBumon = CSelGetSupport.getMySelSumBumon(InputRestrict);
					// When no sum bumon applies to the user, no condition is added and the read is
					// limited only by date.
					if (null != tmpSumBumon) {
						si.SelElements.add(tmpSumBumon);
					}
					break;
			}
		}


		// The flag is cleared before reading, because assureModify has already settled any pending
		// changes.
		setModified(false);
		MySelInfo = si;

		// MySelInfo refers to the same object as si, so the source-screen condition added through
		// it is part of what getKensakuDenpyo reads.
		CSelMotoGamen sm = new CSelMotoGamen();
		sm.setDefaultJoken(true, CSelMotoGamen.JOKEN_NOR, CDenpyoLink.getShiharaiChoboSubCDsVec());
		((CSelInfo)MySelInfo).SelElements.add(sm);

		getKensakuDenpyo(event, si);
	}

	/**
	 * 伝票番号ボタン ActionPerformed
	 * @param	event	イベント情報
	 */
	private void btnDenno_enterd(SyreLiaEvent event)
	{
		// The focused screen row plus TopIndex gives the data line whose source voucher is opened.
		// F9 calls this with a null event.
		clearSelectedLine();
		showMotoden(CurrentIndex + TopIndex[Bodysu]);
	}

	/**
	 * 元伝票
	 * @param	iRow	明細行
	 */
	private void showMotoden(int iRow)
	{
		// Only one source-voucher window is open at a time; a second request while one is showing
		// is ignored.
		if ( motoDenpyo != null && motoDenpyo.isShowing() )
			return;

		int index = MyArray.setCurrentIndex(iRow);

		// ExecMode becomes 2 before the call, so the flag passed to createSakiFrame is true.
		// motoDenpyoClosed sets the mode back to 3.
		ExecMode = 2;
		CNikkichoLine nl = MyArray.get(index);
		CDenpyoRec nr = nl.Rec;

		try {
			IAcFrame frm = motoDenpyo.createSakiFrame(nr.getSource(),
						ExecMode == 2, MyArray, resizer == null ? null : (CResizer)this.resizer.clone());
			if (frm != null) {
				motoDenpyo.show(frm);
			}
		}
		catch (CAcException e) {
			CMsgBox.show(this, e);
		}
	}

	@Override
	public void motoDenpyoClosed(){
		super.motoDenpyoClosed();
	    // A current index outside the loaded range falls back to the first line, so focus lands on
	    // a visible voucher-number button after the totals are recomputed.
	    int index = MyArray.getCurrentIndex();
		// 明細以外から表示した時は
		if ( index < MyArray.getMinIndex() || index > MyArray.getMaxIndex() ) {
			index = MyArray.getMinIndex();
		}
		calcSumkn();

		btndenno[getScrIndexReDisp(index)].requestFocus();

		ExecMode = 3;
	}

	/**
	 * スクロールバーの設定
	 */
	private void setbodyScrollBar()
	{
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 伝票の文字色
	 * @param	iIndex 伝票ステータス
	 */
	private Color getDenpyoMojiColor(int iIndex)
	{
		// Every status gets the same read-mode text color.
		return CAcConstant.COLOR_RMODECHAR;
	}

	/**
	 * 明細表示
	 * @param	iIndex データ上の行番号
	 * @param	iRow 画面上の行番号
	 */
	private void dispLine(int iIndex, int iRow)
	{
		// The row is set read-only before it is filled. dl is the specific voucher line this array
		// entry refers to, given by DenpyoIndex.
		CNikkichoLine nl = MyArray.get(iIndex);
		pnlFG.changeMode(iRow, false, getDenpyoMojiColor(nl.Rec.getStatus()));
		CDenpyoLine dl = (CDenpyoLine)nl.Rec.Meisai.get(nl.DenpyoIndex);

		// Vouchers without a positive number are treated as blank: no number, date, status or
		// action.
		if ( nl.Rec.DenNo > 0 ) {
			// 伝票番号
			btndenno[iRow].setText(String.valueOf(nl.Rec.DenNo));
		}
		else {
			btndenno[iRow].setText("");
		}

		if ( nl.Rec.DenNo > 0 ) {
			// 伝票日付（決算伝票は月度名称）
			if ( nl.Rec.isKessan == true ) {
				CRefRec gatsudoRef = this.getGatsudoRefRec(nl.Rec.DenDate);
				txtdendt[iRow].setRefRec(gatsudoRef);
				txtdendt[iRow].setText(gatsudoRef != null ? gatsudoRef.HyojiMeisho : nl.Rec.DenDate.format());
			}
			else {
				txtdendt[iRow].setText(nl.Rec.DenDate.format());
			}

			// 状態と処理選択の候補
			String[] items = null;
			String shoninDefault = "";

			// The status label comes from DenpyoStatusPrv, the stored status, while the
			// preselected choice comes from DenpyoStatus, the pending one. Example: Prv 0 with
			// Status 9 shows 申請中 with 差戻し preselected.
			if ( nl.Rec.DenpyoStatusPrv == 0 ) {
				txtstatus[iRow].setText("申請中");
				txtstatus[iRow].setForeground(CAcConstant.COLOR_STATUS0);
				items = shoninActList1;
				if ( nl.Rec.DenpyoStatus == 1 ) shoninDefault = "承認";
				else if ( nl.Rec.DenpyoStatus == 9 ) shoninDefault = "差戻し";
			}
			else if ( nl.Rec.DenpyoStatusPrv == 1 ) {
				txtstatus[iRow].setText("承認済");
				txtstatus[iRow].setForeground(CAcConstant.COLOR_STATUS1);
				items = shoninActList2;
				if ( nl.Rec.DenpyoStatus == 9 ) shoninDefault = "取消し";
			}
			else if ( nl.Rec.DenpyoStatusPrv == 9 ) {
				txtstatus[iRow].setText("差戻し");
				txtstatus[iRow].setForeground(CAcConstant.COLOR_STATUS9);
				items = shoninActList3;
				if ( nl.Rec.DenpyoStatus == 1 ) shoninDefault = "承認";
			}

			// 自分が作成した伝票は処理選択を表示しない
			if (nl.Rec.MkUserID.equals(CLoginInfo.getLoginInfo().OperatorID)) {
				cmbshoninact[iRow].setVisible(false);
				txtdummy[iRow].setVisible(true);
			}
			else {
				// Combo表示
				cmbshoninact[iRow].setModel(
						new DefaultComboBoxModel(items)
					);

				cmbshoninact[iRow].setMaximumRowCount(items.length);

				cmbshoninact[iRow].setSelectedItem(shoninDefault);

				cmbshoninact[iRow].setForeground(CAcConstant.COLOR_STATUS0);
				cmbshoninact[iRow].setVisible(true);
				txtdummy[iRow].setVisible(false);
			}
		}
		else {
			txtdendt[iRow].setText("");
			txtstatus[iRow].setText("");

			cmbshoninact[iRow].setModel(
				new DefaultComboBoxModel(shoninActList0)
				);

			cmbshoninact[iRow].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[iRow].setVisible(false);
			txtdummy[iRow].setVisible(true);
		}

		// 伝票の２行目以降（画面先頭行を除く）は伝票単位の項目をクリアする
		if ( nl.DenpyoIndex != 0 && iRow != 0 ) {
			// 伝票番号
			btndenno[iRow].setText("");

			// 日付
			txtdendt[iRow].setText("");

			// 状態
			txtstatus[iRow].setText("");

			// 処理選択
			cmbshoninact[iRow].setModel(
				new DefaultComboBoxModel(shoninActList0)
				);

			cmbshoninact[iRow].setMaximumRowCount(shoninActList0.length);
			cmbshoninact[iRow].setVisible(false);

			txtdummy[iRow].setVisible(true);
		}

		//借方科目
		CShiwake sk = dl.Karikata;
		txtkarikamoku[iRow].setText(sk.Kamoku != null ? sk.Kamoku.HyojiMeisho : "");
		//補助科目
		txtkarihkamoku[iRow].setText(sk.Hojokamoku !=null ? sk.Hojokamoku.HyojiMeisho : "");
		//借方摘要
		txtkaritekiyo[iRow].setText(sk.Tekiyo != null ? sk.Tekiyo.HyojiMeisho : sk.TekiyoText);
		txtkaritekiyo[iRow].setRefRec((sk.Tekiyo != null) ? sk.Tekiyo : null);
		//借方部門
		txtkaribumon[iRow].setText(sk.Bumon !=null ? sk.Bumon.HyojiMeisho : "");
		//借方税区分
		txtkarizeikbn[iRow].setText(sk.ZeiKbn != null ? sk.ZeiKbn.HyojiMeisho : "");
		//借方金額
		txtkarikn[iRow].setLong(sk.Kingaku);
		//借方消費税
		txtkarizeikn[iRow].setLong(sk.Shohizei);
		// uchizeiDisp receives the field after the tax amount is set, so it can adjust what is
		// shown for this entry.
		uchizeiDisp(txtkarizeikn[iRow], sk);

		//借方取引先
		if ( isTorihikiZanKanri() ) {
			if ( sk.BzTorihiki != null ) {
				if ( CBzTorihikisakiRec.isSonota(sk.BzTorihiki.ID) ) {
					txtkaribztorihiki[iRow].setText(sk.BzTorihikiText);
				}
				else {
					txtkaribztorihiki[iRow].setText(sk.BzTorihiki.HyojiMeisho);
				}
				txtkaribztorihiki[iRow].setRefRec(sk.BzTorihiki);
			}
			else {
				txtkaribztorihiki[iRow].setText("");
				txtkaribztorihiki[iRow].setRefRec(null);
			}
		}
		else {
			txtkaribztorihiki[iRow].setText(sk.BzTorihikiText);
			txtkaribztorihiki[iRow].setRefRec(null);
		}

		CRefRec segRec;
		// Segment slots 0 and 1 match the two segment captions set in jbInit. A missing record
		// shows empty.
		segRec = sk.getSegmentRecs(0);
		txtkarisegment1[iRow].setText(segRec != null ? segRec.HyojiMeisho : "");

		segRec = sk.getSegmentRecs(1);
		txtkarisegment2[iRow].setText(segRec != null ? segRec.HyojiMeisho : "");


		//貸方科目
		CShiwake sh = dl.Kashikata;
		txtkashikamoku[iRow].setText(sh.Kamoku != null ? sh.Kamoku.HyojiMeisho : "");
		//補助科目
		txtkashihkamoku[iRow].setText(sh.Hojokamoku !=null ? sh.Hojokamoku.HyojiMeisho : "");
		//貸方摘要
		txtkashitekiyo[iRow].setText(sh.Tekiyo != null ? sh.Tekiyo.HyojiMeisho : sh.TekiyoText);
		txtkashitekiyo[iRow].setRefRec((sh.Tekiyo != null) ? sh.Tekiyo : null);
		//貸方部門
		txtkashibumon[iRow].setText(sh.Bumon !=null ? sh.Bumon.HyojiMeisho : "");
		//貸方税区分
		txtkashizeikbn[iRow].setText(sh.ZeiKbn !=null ? sh.ZeiKbn.HyojiMeisho : "");
		//貸方金額
		txtkashikn[iRow].setLong(sh.Kingaku);
		//貸方消費税
		txtkashizeikn[iRow].setLong(sh.Shohizei);
		uchizeiDisp(txtkashizeikn[iRow], sh);

		// 伝票付箋マーク
		setIconFusen(dl.Fusen, iRow);

		//貸方取引先
		if ( isTorihikiZanKanri() ) {
			if ( sh.BzTorihiki != null ) {
				if ( CBzTorihikisakiRec.isSonota(sh.BzTorihiki.ID) ) {
					txtkashibztorihiki[iRow].setText(sh.BzTorihikiText);
				}
				else {
					txtkashibztorihiki[iRow].setText(sh.BzTorihiki.HyojiMeisho);
				}
				txtkashibztorihiki[iRow].setRefRec(sh.BzTorihiki);
			}
			else {
				txtkashibztorihiki[iRow].setText("");
				txtkashibztorihiki[iRow].setRefRec(null);
			}
		}
		else {
			txtkashibztorihiki[iRow].setText(sh.BzTorihikiText);
			txtkashibztorihiki[iRow].setRefRec(null);
		}

		// Tooltips repeat the summary text, so long summaries can be read when they do not fit.
		txtkaritekiyo[iRow].setToolTipText(txtkaritekiyo[iRow].getText());
		txtkashitekiyo[iRow].setToolTipText(txtkashitekiyo[iRow].getText());

		segRec = sh.getSegmentRecs(0);
		txtkashisegment1[iRow].setText(segRec != null ? segRec.HyojiMeisho : "");

		segRec = sh.getSegmentRecs(1);
		txtkashisegment2[iRow].setText(segRec != null ? segRec.HyojiMeisho : "");

	}

	/**
	 * 借方・貸方合計計算
	 */
	private void calcSumkn()
	{
		// Sums getZandaka(true) for the debit and credit side of every loaded line, including
		// lines scrolled off screen. The totals therefore change as background batches arrive.
		long kari = 0;
		long kashi = 0;

		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

		for ( int i = minIndex; i < maxIndex; i++ ) {
			CNikkichoLine l1 = MyArray.get(i);

			CDenpyoLine dl = (CDenpyoLine)l1.Rec.Meisai.get(l1.DenpyoIndex);
			CShiwake sk = dl.Karikata;
			CShiwake sh = dl.Kashikata;
			kari += sk.getZandaka(true);
			kashi += sh.getZandaka(true);
		}

		txtkariSumkn.setLong(kari);
		txtkashiSumkn.setLong(kashi);
	}

	/**
	 * 伝票付箋アイコン
	 */
	private void setIconFusen(CFusenRec fusenRec, int iRow)
	{
		short iMsgStyle;

		// No fusen maps to -2, and styles of -1 and below also fall to IMAGE_FUSEN[0]. Style 0 or
		// more picks IMAGE_FUSEN[style + 2]; for example, style 1 uses index 3.
		if ( fusenRec == null ) {
			iMsgStyle = -2;
		}
		else {
			iMsgStyle = fusenRec.Style;
		}

		if ( fusenRec != null && fusenRec.Style > -1 ) {
			btnfusen[iRow].setIcon(CAcConstant.IMAGE_FUSEN[iMsgStyle + 2]);
		}
		else {
			btnfusen[iRow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		}
	}

	/**
	 * 終了処理
	 */
	public void finalize()
	{
		// The array is terminated here only if dispose has not already done so, because dispose
		// clears IsMyArray.
		if ( IsMyArray ) {
			MyArray.terminateDenpyo();
		}
	}


	/**
	 * onEnteredShori
	 * @param	e	イベント情報
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// e.Index is the screen row of the pressed fusen button. The fusen dialog opens only while
		// data is shown, and focus stays on that button.
		if (e.Source==btnfusen) {
			if ( IsHyoji ) {
				showFusen(e.Index + TopIndex[Bodysu]);
			}
			NextCompo = btnfusen[CurrentIndex];
		}
		else if ( e.Source == btnHyoji ) {
			btnHyoji_enterd(e);
		}
		else if ( e.Source == btnKensaku ) {
			btnKensaku_enterd(e);
		}
		else if ( e.Source == btnAllShonin ) {
			btnAllShonin_enterd(e);
		}
		else if ( e.Source == btndenno ) {
			// The voucher-number button opens the source voucher only for lines with a positive
			// number. Otherwise message 69 appears, and focus stays on the button either way.
			CNikkichoLine nl = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
			if ( nl.Rec.DenNo > 0 ) {
				btnDenno_enterd(e);
			}
			else {
				// 伝票番号はありません。
				CMsgBox.show(this, 69, "", "CShohinSegment2Frm");
			}
			NextCompo = btndenno[CurrentIndex];
		}

		return super.onEnteredShori(e);
	}

	/**
	 * onFocusGetShori
	 * @param	e	イベント情報
	 */
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);

		// 明細・見出し切り替えボタン変更
		btnF5.setIcon(CurrentIndex < 0 ? CAcConstant.IMAGE_MOV2 : CAcConstant.IMAGE_MOV);
		meiMidasi.setText(CurrentIndex < 0 ? "明細へ（M）" : "見出しへ（M）");
		btnControl();
	}

	/**
	 * ボタンのコントロール
	 */
	protected void btnControl()
	{
		// F11 is enabled for fusen only with data shown and focus in the body. Holding Shift
		// enables it for printing. The fusen menu item ignores Shift.
		boolean isfusenenabled = CurrentIndex < 0 ? false : true;

		btnF11.setEnabled(IsHyoji && isfusenenabled || IsShiftPressed);
		meiFusen.setEnabled(IsHyoji && isfusenenabled);

		btnF9.setEnabled(isF9enabled());
		meiMotoden.setEnabled(btnF9.isEnabled());

		// 付箋↑
		btnFusenup.setEnabled(this.isbtnFusenUpenabled());

		// 付箋↓
		btnFusendown.setEnabled(this.isbtnFusenDownenabled());

		// 付箋移動 ▲
		meiFusenup.setEnabled(btnFusenup.isEnabled());
		// 付箋移動 ▼
		meiFusendown.setEnabled(btnFusendown.isEnabled());

		btnF8.setEnabled(isF8enabled());
	}

	private boolean isbtnFusenUpenabled()
	{
		int uFusenIndex = this.getFusenUpIndex();

		// The sentinel Integer.MAX_VALUE from getFusenUpIndex fails this range test, which is how
		// "no fusen above" becomes a disabled button.
		return MyArray.getMinIndex() <= uFusenIndex && uFusenIndex <= MyArray.getMaxIndex();
	}

	private boolean isbtnFusenDownenabled()
	{
		int downFusenIndex = this.getFusenDownIndex();

		// The sentinel Integer.MIN_VALUE from getFusenDownIndex fails this range test.
		return MyArray.getMinIndex() <= downFusenIndex && downFusenIndex <= MyArray.getMaxIndex();
	}

	protected boolean islocalF9enabled()
	{
		// Requires loaded data, focus in the body, a voucher whose getStatus is not 3, and a
		// source link that has the nikkicho frame type as its input origin.
		boolean isEnabled = false;
		if ( MyArray != null && MyArray.size() > 0 ) {
			if ( CurrentIndex >= 0 ) {
				CNikkichoLine nl = MyArray.get(CurrentIndex + TopIndex[Bodysu]);

				// 伝票ステータスチェック
				if ( nl.Rec.getStatus() != 3 ) {
					// 伝票リンクの入力元をチェック
					CDenpyoLink link = nl.Rec.getSource();
					if (link != null && link.hasNyuryokumoto(CDenpyoLink.FRAMETYPE_NIKKICHO)) {
						isEnabled = true;
					}
				}
			}
		}

		return isEnabled;
	}

	/**
	 * onBodyEndShori
	 * @param	keyCode	キーコード
	 * @param	modifiers	修飾キー
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers)
	{
		// Body-end handling in the base class is bounded by the loaded range of MyArray.
		return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * onChangedShori
	 * @param	e	イベント情報
	 */
	protected void onChangedShori(SyreLiaEvent e)
	{
		// Changes count only while data is shown and only for body rows. Header edits such as
		// dates do not mark the screen modified.
		if (IsHyoji) {
			if (!isModified() & e.Index >= 0) {
				setModified(true);
			}
			btnControl();
		}
	}

	/**
	 * @param	e	イベント情報
	 */
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);

		// Date fields are validated when confirmed. A changed combo records its choice immediately
		// through ChangeDenpyoStatus.
		MyArray.hello();
		if ( e.Source == txtSttdendt ) {
			checktxtSttdendt(e);
		}
		else if ( e.Source == txtEnddendt ) {
			checktxtEnddendt(e);
		}
		// Combo変更
		else if ( e.Source == cmbshoninact && e.ChangeFlg ) {
			// e.Index is the screen row; adding TopIndex gives the data line.
			int index = TopIndex[Bodysu] + e.Index;
			int statnow = -1;
			CNikkichoLine l1 = MyArray.get(index);

			// 承認 maps to 1, and both 差戻し and 取消し map to 9. The empty choice leaves -1, which is
			// passed on as well.
			if(cmbshoninact[e.Index].getSelectedItem().equals("承認"))
				statnow = 1;
			if(cmbshoninact[e.Index].getSelectedItem().equals("差戻し"))
				statnow = 9;
			if(cmbshoninact[e.Index].getSelectedItem().equals("取消し"))
				statnow = 9;

			//選択した申請伝票のステータス変更
			if(MyArray.ChangeDenpyoStatus(l1.Rec.DenpyoCD, statnow)) {
					// The screen is marked modified only when the array accepts the change.
					if (!isModified()) {setModified(true);}
			}
		}
	}

	/**
	 * 押下イベント
	 * @param	e	キー
	 */
	protected void this_keyPressed(KeyEvent e)
	{
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 画面更新
	 * @param	topIndex	トップ行番号
	 */
	protected void dispContents(int topIndex)
	{
		// Focus is taken down and restored around the redraw, so the field group is not left
		// confused while row contents change.
		JComponent fakeFocusCompo = pnlFG.fakeFocusLost();

		TopIndex[Bodysu] = topIndex;
		int maxIndex = MyArray.getMaxIndex();

		int top = TopIndex[Bodysu];

		for ( int i = 0; i < MaxMeisai; i++ ) {
			int index = i + top;

			// Rows past the loaded lines are padded blank. Example: top 10 with max 12 shows data
			// on rows 0 and 1 and blanks rows 2 to 4.
			if (index < maxIndex) {
				dispLine(index, i);
			}
			else {
				dispBlankLine(i);
			}
		}

		setbodyScrollBar();

		pnlFG.fakeFocusGain(fakeFocusCompo);
	}

	/**
	 * 見出し／明細切替ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	protected void btnF5_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// Toggles focus: from the header to row 0's voucher-number button, and from the body back
		// to the start-date field.
		if(CurrentIndex<0) {
			btndenno[0].requestFocus();
		}
		else {
			txtSttdendt.requestFocus();
		}
	}

	/**
	 * 修正確定ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		// Focus is handed back before validation, so the last edited field is committed before
		// finalCheck inspects the data.
		putBackfocus();

		// 確定時のチェックをすべて行う
		if ( !finalCheck() ) {
			return;
		}

		//Updateの処理
		if ( CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK ) {
			getCurrentCompo().requestFocus();
			return;
		}

		CatchEx = null;

		setWaitCursor();

		getCurrentCompo().requestFocus();

		// MyArray.update runs inside the wait dialog. A failure is stored in CatchEx, reported,
		// and the screen stays modified, so the user can retry.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
				public void execute() {
					try {
						//DB登録・更新
						MyArray.update();
					}
					catch ( CAcException ae ) {
						CatchEx = ae;
					}
				}
			};
		wait.go();

		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}

		setNormalCursor();

		// After a successful save the current page is redrawn from the array and the modified flag
		// is cleared.
		dispContents(TopIndex[Bodysu]);

		setModified(false);

		getCurrentCompo().requestFocus();
	}
	/**
	 * 登録前チェック
	 */
	private boolean finalCheck()
	{
		// Checks only vouchers whose getStatus is 4. Each must pass the maximum-line check and
		// then the master checks on every valid line. The first failure shows its message and
		// stops the whole save.
		int intNowLine = 0;
		int intDenCount = MyArray.getDenpyoMaisu();
		for ( int intNowDenpyo = 0; intNowDenpyo < intDenCount; intNowDenpyo++ ) {
			CDenpyoRec fr = MyArray.getDenpyo(intNowDenpyo);

			// ステータス4の伝票が対象
			int iStatus = fr.getStatus();
			if ( iStatus == 4 ) {
				// 最大行数チェック
				intNowLine = isErrMaxLinesu(fr);
				if ( intNowLine > -1 ) {
					CMsgBox.show(this, 91, "調整仕訳が発生したため、伝票の最大行数を超えました。", "CShohinSegment2Frm");
					return false;
				}

				// 明細ごとのチェック
				int iMeisai = fr.Meisai.size();

				for ( int j = 0; j < iMeisai; j++ ) {
					boolean blnIsYukoLine = isYukoLine(j, fr);
					// 有効な明細を対象
					if ( blnIsYukoLine ) {
						boolean blnRegistOK = isLineErrCheck(j, fr);

						if ( !blnRegistOK ) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * 借方合計を取得
	 * @param	rec			任意の伝票Rec
	 * @return	借方合計
	 */
	public static long getKariSumkn(CDenpyoRec rec)
	{
		// Sums the debit balance of every line of one voucher, blank lines included.
		long kariSumKn = 0;
		for ( int i = 0; i < rec.Meisai.size(); i++ ) {
			kariSumKn += ((CDenpyoLine)rec.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return kariSumKn;
	}

	/**
	 * 貸方合計を取得
	 * @param	rec			任意の伝票Rec
	 * @return	貸方合計
	 */
	public static long getKashiSumkn(CDenpyoRec rec)
	{
		// Credit counterpart of getKariSumkn over the same lines.
		long kashiSumKn = 0;
		for ( int i = 0; i < rec.Meisai.size(); i++ ) {
			kashiSumKn += ((CDenpyoLine)rec.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return kashiSumKn;
	}

	/**
	 * 有効な明細行が９００行を超えているかチェック
	 * @param	rec	任意のCDenpyoRec
	 * @return	超えた行のインデックス、超えていなければ-1
	 */
	public static int isErrMaxLinesu(CDenpyoRec rec)
	{
		// Counts valid lines and returns the index at which the count reaches 901, so 900 valid
		// lines are allowed. Example: a voucher whose first 905 lines are all valid returns 900.
		// The result is -1 when the limit is not reached.
		int blnErr = -1;
		int intLineNum = 0;

		for ( int i = 0, i1 = rec.Meisai.size(); i < i1; i++ ) {
			if ( isYukoLine(i, rec) ) intLineNum++;
			if ( intLineNum == 901 ) {
				blnErr = i;
				break;
			}
		}

		return blnErr;
	}

	/**
	 * 有効な明細か否か判断
	 * @param	iLine	行番号
	 * @param	rec		任意のCDenpyoRec
	 * @return	先頭行または空白でない行ならtrue
	 */
	public static boolean isYukoLine(int iLine, CDenpyoRec rec)
	{
		// 基本戻り値
		boolean blnReturn = true;

		// 先頭行は常に有効
		if (iLine == 0) {
			blnReturn = true;
			return blnReturn;
		}

		// 有効な明細か否か判断
		CDenpyoLine dl = (CDenpyoLine)rec.Meisai.get(iLine);
		if ( lineIsBlank(dl) ) {
			blnReturn = false;
		}

		return blnReturn;
	}

	/**
	 * 空明細か否か判断
	 * @param	dl	任意のCDenpyoLine
	 * @return	借方・貸方とも未入力ならtrue
	 */
	public static boolean lineIsBlank(CDenpyoLine dl)
	{
		// A line is blank only if every field on both sides is unset. Amounts must be zero, and an
		// empty text counts the same as null.
		CShiwake kari = dl.Karikata;
		CShiwake kashi = dl.Kashikata;

		if (kari.Kamoku != null) return false;
		if (kari.Hojokamoku != null) return false;
		if (kari.Tekiyo != null) return false;
		if (kari.TekiyoText != null && !kari.TekiyoText.equals("")) return false;
		if (kari.Bumon != null) return false;
		if (kari.ZeiKbn != null) return false;
		if (kari.Kingaku != 0) return false;
		if (kari.Shohizei != 0) return false;
		if (kari.BzTorihiki != null) return false;
		if (kari.BzTorihikiText != null && !kari.BzTorihikiText.equals("")) return false;

		if (kashi.Kamoku != null) return false;
		if (kashi.Hojokamoku != null) return false;
		if (kashi.Tekiyo != null) return false;
		if (kashi.TekiyoText != null && !kashi.TekiyoText.equals("")) return false;
		if (kashi.Bumon != null) return false;
		if (kashi.ZeiKbn != null) return false;
		if (kashi.Kingaku != 0) return false;
		if (kashi.Shohizei != 0) return false;
		if (kashi.BzTorihiki != null) return false;
		if (kashi.BzTorihikiText != null && !kashi.BzTorihikiText.equals("")) return false;

		return true;
	}

	/**
	 * 有効な明細行毎のチェック
	 * @param	iLine	行番号
	 * @param	rec		任意のCDenpyoRec
	 * @return	正常ならtrue
	 */
	private boolean isLineErrCheck(int iLine, CDenpyoRec rec)
	{
		// 戻り値保持：正常TRUE
		boolean blnReturn = true;

		// The debit side is checked first. The credit side is checked only if the debit side
		// passed, so at most one message appears per line.
		CDenpyoLine dl = (CDenpyoLine)rec.Meisai.get(iLine);

		// 借方のチェック
		if ( !lineIsBlankKari(iLine, dl) ) {
			blnReturn = isShiwakeErrCheck(true, dl.Karikata, iLine, rec);
		}

		// 貸方のチェック
		if ( blnReturn && !lineIsBlankKashi(iLine, dl) ) {
			blnReturn = isShiwakeErrCheck(false, dl.Kashikata, iLine, rec);
		}

		return blnReturn;
	}

	/**
	 * 借方が空か否か（先頭行は空とみなさない）
	 * @param	iLine	行番号
	 * @param	dl	任意のCDenpyoLine
	 */
	private boolean lineIsBlankKari(int iLine, CDenpyoLine dl)
	{
		boolean blnLineBlank;

		if (iLine == 0) {
			blnLineBlank = false;
		}
		else {
			blnLineBlank = dl.isBlankKari();
		}
		return blnLineBlank;
	}

	/**
	 * 貸方が空か否か（先頭行は空とみなさない）
	 * @param	iLine	行番号
	 * @param	dl	任意のCDenpyoLine
	 */
	private boolean lineIsBlankKashi(int iLine, CDenpyoLine dl)
	{
		boolean blnLineBlank;

		if (iLine == 0) {
			blnLineBlank = false;
		}
		else {
			blnLineBlank = dl.isBlankKashi();
		}
		return blnLineBlank;
	}

	/**
	 * エラー位置を示す文字列
	 * @param	lineNo		行番号
	 * @param	rec		任意のCDenpyoRec
	 */
	private static String getErrString(int lineNo, CDenpyoRec rec)
	{
		// lineNo is the zero-based line index used as-is. Example: voucher number 120 with index 3
		// gives 伝票№[120(3行目)].
		return "伝票№[" + rec.DenNo + "(" + lineNo + "行目" + ")]";
	}

	/**
	 * 仕訳のマスタ入力チェックを行い、エラーならメッセージを表示する
	 * @param	kari		借方ならtrue
	 * @param	shiwake	仕訳
	 * @param	lineNo		行番号
	 * @param	rec		任意のCDenpyoRec
	 * @return	正常ならtrue
	 */
	private boolean isShiwakeErrCheck(boolean kari, CShiwake shiwake, int lineNo, CDenpyoRec rec)
	{
		// Checks run in order: account, sub-account, bumon, partner, tax class. Each runs only
		// while tmpid is still 0, so the first problem found decides the message. tmpid is 1 for a
		// required item left empty, 2 for a record outside its valid period, 5 for a deleted one,
		// or the code returned by canUseInRange.
		boolean kamoku = false;
		boolean hojo = false;
		boolean bumon = false;
		boolean zei = false;
		boolean torihiki = false;

		int msgID = 0;

		if (shiwake.Kamoku != null) {
			String kamokuMeisho = "";
			int tmpid;

			// 科目有効期間チェック
			if (!shiwake.Kamoku.inRange(rec.DenDate)) {
				if ( shiwake.Kamoku.isDeleted() ) {
					tmpid = 5;
				}
				else {
					tmpid = 2;
				}
				kamoku = true;
			}
			else {
				// Inside its period, the account can still be refused: canUseInRange returns a
				// nonzero code, which becomes the message ID unchanged.
				tmpid = shiwake.Kamoku.canUseInRange(rec.DenDate);
				if (tmpid != 0) {
					kamoku = true;
				}
			}

			// 補助科目チェック
			if (tmpid == 0 && shiwake.Kamoku.HasHojo) {
				if (shiwake.Hojokamoku == null) {
					tmpid = 1;
					hojo = true;
				}
				else if (!shiwake.Hojokamoku.inRange(rec.DenDate)) {
					if ( shiwake.Hojokamoku.isDeleted() ) {
						tmpid = 5;
					}
					else {
						tmpid = 2;
					}
					hojo = true;
				}
			}

			// 部門チェック
			if (tmpid == 0 && shiwake.Kamoku.hasBumon(rec.DenDate)) {
				if (shiwake.Bumon == null) {
					tmpid = 1;
					bumon = true;
				}
				else if (!shiwake.Bumon.inRange(rec.DenDate)) {
					if ( shiwake.Bumon.isDeleted() ) {
						tmpid = 5;
					}
					else {
						tmpid = 2;
					}
					bumon = true;
				}
			}

			// 取引先チェック
			if (tmpid == 0 && isTorihikiZanKanri() && hasTorihiki(shiwake.Kamoku, shiwake.Hojokamoku)) {
				if (shiwake.BzTorihiki == null) {
					tmpid = 1;
					torihiki = true;
				}
				else if (!shiwake.BzTorihiki.inRange(rec.DenDate)) {
					if ( shiwake.BzTorihiki.isDeleted() ) {
						tmpid = 5;
					}
					else {
						tmpid = 2;
					}
					torihiki = true;
				}
			}

			// 税区分チェック
			if (tmpid == 0 && shiwake.Kamoku.hasZeikbn(rec.DenDate)) {
				if (shiwake.ZeiKbn == null) {
					tmpid = 1;
					zei = true;
				}
				else if (!shiwake.ZeiKbn.inRange(rec.DenDate)) {
					if ( shiwake.ZeiKbn.isDeleted() ) {
						tmpid = 5;
					}
					else {
						tmpid = 2;
					}
					zei = true;
				}
			}

			// メッセージの決定
			if (kamoku) {
				if (tmpid == 2) {
					msgID = 42;
				}
				else if (tmpid == 5) {
					msgID = 187;
				}
				else {
					msgID = tmpid;
				}
			}
			else if (hojo) {
				if (tmpid == 1) {
					msgID = 7;
					kamokuMeisho = CMessages.getMessage(11);
				}
				else if (tmpid == 2) {
					msgID = 42;
				}
				else if (tmpid == 5) {
					msgID = 187;
				}
			}
			else if (bumon) {
				if (tmpid == 1) {
					msgID = 7;
					kamokuMeisho = CMessages.getMessage(12);
				}
				else if (tmpid == 2) {
					msgID = 42;
				}
				else if (tmpid == 5) {
					msgID = 187;
				}
			}
			else if (torihiki) {
				if (tmpid == 1) {
					msgID = 7;
					kamokuMeisho = CMessages.getMessage(20);
				}
				else if (tmpid == 2) {
					msgID = 42;
				}
				else if (tmpid == 4) {
					msgID = 132;
				}
				else if (tmpid == 5) {
					msgID = 187;
				}
			}
			else if (zei) {
				if (tmpid == 1) {
					msgID = 7;
					kamokuMeisho = CMessages.getMessage(13);
				}
				else if (tmpid == 2) {
					msgID = 42;
				}
				else if (tmpid == 5) {
					msgID = 187;
				}
			}
			// ダイアログ呼び出し
			if (msgID != 0) {
				// For period, deleted or code-4 errors the message names the failing master record
				// and the voucher position. For a missing item, it names only the item type.
				if (tmpid == 2 || tmpid == 4 || tmpid == 5) {
					if (kamoku)         kamokuMeisho = shiwake.Kamoku.HyojiMeisho + "(科目マスタ)";
					else if (hojo)      kamokuMeisho = shiwake.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
					else if (bumon)     kamokuMeisho = shiwake.Bumon.HyojiMeisho + "(部門マスタ)";
					else if (torihiki)  kamokuMeisho = shiwake.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
					else if (zei)       kamokuMeisho = shiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
					kamokuMeisho += " "+ getErrString(lineNo, rec);

				}

				CMsgBox.show(this, msgID, kamokuMeisho, "CDenpyoFrm");

				return false;
			}
		}
		else {
			// 先頭行は科目必須
			if (lineNo == 0) {
				kamokuErr(lineNo, kari, rec);
				return false;
			}
			// 摘要がない場合
			else if (shiwake.Tekiyo == null & (shiwake.TekiyoText == null | (shiwake.TekiyoText!=null && shiwake.TekiyoText.equals("")))) {
				if (shiwake.ZeiKbn != null | shiwake.Kingaku != 0 | shiwake.Shohizei != 0) {
					kamokuErr(lineNo, kari, rec);
					return false;
				}
			}
			// 摘要のみの行に金額がある場合
			else if (shiwake.Kingaku!=0) {
				kingakuErr(lineNo, kari);
				return false;
			}
		}
		return true;
	}

	/**
	 * 科目未入力メッセージボックス
	 * @param	lineNo		行番号
	 * @param	kari		借方ならTRUE、貸方ならFALSE
	 * @param	rec		任意のCDenpyoRec
	 */
	private void kamokuErr(int lineNo, boolean kari, CDenpyoRec rec){
		// The message names the account item, from message 10, and the voucher position. The
		// debit/credit flag does not change the text.
		CMsgBox.show(this, 7, CMessages.getMessage(10)+ " "+ getErrString(lineNo, rec), "CShohinSegment2Frm");
	}

	/**
	 * 金額エラーメッセージボックス
	 * @param	lineNo		行番号
	 * @param	kari		借方ならTRUE、貸方ならFALSE
	 */
	private void kingakuErr(int lineNo, boolean kari){
		// Shows message 153 without naming the line or side.
		CMsgBox.show(this, 153, "", "CShohinSegment2Frm");
	}

	/**
	 * 元伝票ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	protected void btnF9_actionPerformed(ActionEvent e)
	{
		// Uses the same path as the voucher-number button, based on the focused row.
		btnDenno_enterd(null);
	}

	/**
	 * 付箋ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	protected void btnF11_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		// Shift押下時は印刷
		if ( IsShiftPressed ) {
			btnF11_actionPerformed();
			return;
		}

		showFusen(CurrentIndex + TopIndex[Bodysu]);
		btnfusen[CurrentIndex].requestFocus();

	}

	/**
	 * 印刷ボタン ActionPerformed（印刷画面呼出）
	 */
	protected void btnF11_actionPerformed()
	{
		// Opens the print screen by class name through runPrintFrm.
		runPrintFrm("AcPrint.CPShiwakeDenpyoSegmentFrm");
	}

	/**
	 * 終了ボタン ActionPerformed
	 * @param	e	イベント情報
	 */
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// Closing is abandoned, with focus restored, when assureModify declines to discard pending
		// changes.
		if ( !assureModify() ) {
			NextCompo = getCurrentCompo();
			getCurrentCompo().requestFocus();
			return;
		}
		dispose();
	}

	/**
	 * dispose
	 */
	public void dispose()
	{
		// Source-voucher windows are closed first and reading is stopped before the array is torn
		// down. A failure to close is shown but does not block the rest.
		try {
			motoDenpyo.terminate();

		}
		catch (CAcException ae) {
			CMsgBox.show(this, ae);
		}

		MyArray.stopReceiving();

		if ( IsMyArray ) {
			try {
				// If no read ever initialized the array, it is initialized here, so
				// terminateDenpyo always follows an initializeDenpyo.
				if ( !InitFlg ) {
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}
			catch ( CAcException ae ) {
				CMsgBox.show(this, ae);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	/**
	 * show
	 */
	public void show()
	{
		// Row contents are drawn before the window appears, and both header dates default to the
		// processing date.
		dispContents(0);

		CDateRec shoribi = NendoInfo.getShoribi();
		txtSttdendt.setText(shoribi.format());
		txtEnddendt.setText(shoribi.format());

		super.show();
	}

	/**
	 * 伝票番号のない行は空行とみなす
	 */
	protected boolean lineIsBlank(int index)
	{
		// Lines without a positive voucher number count as blank for the base frame's navigation,
		// which matches how dispLine clears them.
		CNikkichoLine nl = MyArray.get(index);

		return !(nl.Rec.DenNo > 0);
	}

	protected Object getLineObject(int index)
	{
		// The base frame gets the voucher line this entry refers to, not the whole voucher.
		CNikkichoLine nl = MyArray.get(index);
		return nl.Rec.Meisai.get(nl.DenpyoIndex);
	}

	protected void setTitleLabels()
	{
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

	protected void setFieldToPaint()
	{
		super.setFieldToPaint();

		// Painting spans from the date column to the credit amount column, starting at the array's
		// minimum index.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txtkashikn;

		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * 日付範囲からSelInfoをつくる
	 */
	private void setMySelInfo(CDateRec from, CDateRec to)
	{
		// Both ends null clears the criteria entirely. Otherwise a date element is built, and
		// either end may still be null.
		if ( from == null && to == null ) {
			MySelInfo = null;
			return;
		}
		MySelInfo = new CSelInfo();

		CSelDate sd = new CSelDate(30);
		sd.setStart(from);
		sd.setEnd(to);
		((CSelInfo)MySelInfo).SelElements.add(sd);
	}

	private CRefRec getGatsudoRefRec(CDateRec rec)
	{
		// Looks up a settlement voucher's date in the month table. Null tells dispLine to fall
		// back to the formatted date.
		int index = GatsudoArrayAll.indexOf(rec);
		if ( index >= 0 ) {
			return GatsudoArrayAll.get(index);
		}
		return null;
	}

	protected long getMyHelpTopic()
	{
		return 1010010010134L;
	}

	/**
	 * 部門条件の種別
	 */
	private int getBumonType() {
		// Fixed to BUMON_SUM, so btnHyoji_enterd adds only the sum-bumon condition.
		return BUMON_SUM;
	}

	/**
	 * Reports the wide layout; this frame places body components up to x 1011.
	 */
	protected boolean isWidesize() {
		return true;
	}
}
