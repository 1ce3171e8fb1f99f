/*
 * Implements a single-form entry screen for simple cash records: a header selects a transaction
 * classification and, when the classification shows it, a source account, and a 17-row body edits
 * the CEasyRec records held in MyArray. Screen row i always shows record TopIndex[Bodysu] + i, and
 * the shared field easyRec is repointed at the record being displayed or checked before each
 * display or check routine runs. Records reach MyArray through a search dialog, the add button,
 * pasted lines, history copies, or a caller that opens the frame on its own array; in that last
 * case the header is locked to the first record. Focus-gain handlers build popup lists, confirm
 * handlers write each edited field into easyRec, function keys and their menu twins insert,
 * delete, reset, open breakdown or note dialogs, and F8 validates every changed row before saving
 * the array on a wait thread.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CEasyAplArray;
import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CFusenRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTorihikiBunruiRec;
import AcData.CTorihikisakiRec;
import AcData.CZeiKbnRec;
import AcData.IDefBumon;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelLatestDenpyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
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

/**
 * Much of the state used here comes from CSyreLiaFrm: CurrentIndex (screen row, negative while the
 * header has focus), TopIndex[Bodysu], IsHyoji, IsMyArray, IsLocked, CatchEx, NextCompo and the
 * function buttons btnF1 to btnF12.
 */
public class CEasyInOutFrm extends CSyreLiaFrm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Guards the one call to MyArray.initializeEasy(). The standalone constructor leaves it false,
	 * so initialization runs lazily before the first read or save, or in dispose; the shared-array
	 * constructor sets it true, so this frame never initializes an array it did not create.
	 */
	private boolean InitFlg = false;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdMeisho = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	/**
	 * The record list behind the body. A standalone frame creates and terminates it; a frame
	 * opened with a given array only reads and updates it.
	 */
	CEasyAplArray MyArray;
	/**
	 * Working record that the display and check routines operate on. It is reassigned by
	 * dispContents, onConfirmShori, onChangedShori and others, so its value is only meaningful
	 * right after one of them has set it.
	 */
	CEasyRec easyRec;
	/**
	 * Number of visible body rows. It sizes every per-row control array and the scroll bar extent,
	 * and is passed to setEntryFrmItems and to MyArray.read as the first batch size.
	 */
	int MaxMeisai = 17;
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	CEasyKounyushiharaiUchiwakeFrm KounyuFrm = null;
	CEasyUriageNyukinUchiwakeFrm UriageFrm = null;
	/**
	 * Selects the breakdown frame opened by F9: 0 opens CEasyKounyushiharaiUchiwakeFrm and 1 opens
	 * CEasyUriageNyukinUchiwakeFrm.
	 */
	protected int shori_Type;
	/**
	 * Set to the opposite of shori_Type (0 gives 1, 1 gives 0) and used as the type when
	 * counterpart masters are looked up or added.
	 */
	private int taisho_Type;
	/**
	 * Filled by setEnableRange as the intersection of the input-allowed range with the validity
	 * periods of the classification, fee accounts and header source account.
	 */
	private CDateRange EnableRange;
	/**
	 * Last accepted header selections. When the user declines to discard edits after changing a
	 * combo, the combos are put back to these values; getErrDate and the popups also read them.
	 */
	private CTorihikiBunruiRec svTorihikiBunrui = null;
	private CEasyKamoku svKinshimotoKamoku = null;
	private CFusenRec FusenRec;
	private CFusenDlg FusenDlg1;
	private CEasyRirekiDlg EasyRirekiDlg = null;
	/**
	 * Search condition from the last successful search dialog; it is handed back to the dialog the
	 * next time so the previous condition can be edited.
	 */
	CSelInfo Kensakuselinfo = new CSelInfo();
	private IDefBumon DefBumon = null;
	
	/**
	 * Popup lists are rebuilt each time a reference field gains focus; F4 only opens a popup when
	 * the matching list is non-null.
	 */
	private CPopupRefSortList torihikisakiPopupList;
	private CPopupRefSortList torihikiPopupList;
	private CPopupRefSortList bumonPopupList;
	private CPopupRefSortList tekiyoPopupList;

	private CRefArray toriBunruiArray;
	private CRefArray torihikisakiArray;
	private CRefArray torihikiArray;
	/**
	 * Department and description masters are loaded once, when the frame is built, and reused for
	 * every row's popup.
	 */
	private CRefArray bumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
	private CRefArray tekiyoArray = CRefTables.getTekiyo(4);
	
	JLabel lblH1 = new JLabel();
	JLabel lblH2 = new JLabel();
	JLabel lblB1 = new JLabel();
	JLabel lblB2 = new JLabel();
	JLabel lblB3 = new JLabel();
	JLabel lblB4 = new JLabel();
	JLabel lblB5 = new JLabel();
	JLabel lblB6 = new JLabel();
	JLabel lblB7 = new JLabel();
	JLabel lblB8 = new JLabel();
	JLabel lblB9 = new JLabel();
	JScrollBar bodyScrollBar = new JScrollBar();
	CAcCombo cmbTorihikiBunrui = new CAcCombo();
	CAcCombo cmbKinshuMoto = new CAcCombo();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnShinki = new CAcButton();
	CAcButton btnFusen = new CAcButton();
	CAcText txtDendt =new CAcText();
	CAcRefText txtTrihikisaki = new CAcRefText();
	CAcRefText txtKamoku = new CAcRefText();
	CAcText txtKanno =new CAcText();
	CAcTekiyoText txtDenpyoTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
	CAcKingakuText txtZeikomikn = new CAcKingakuText(12);
	CAcCombo cmbZeikbn = new CAcCombo();
	CAcKingakuText txtTesukn = new CAcKingakuText(12);
	CAcRefText txtDenpyoBumon = new CAcRefText();
	/**
	 * Per-row control arrays indexed by screen row 0 to MaxMeisai - 1. Element 0 of each is set in
	 * jbInit to the single template control, and each array is handed whole to pnlBdFGSub.add.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	CAcRefText[] txttrihikisaki = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
	CAcText[] txtkanno = new CAcText[MaxMeisai];
	CAcTekiyoText[] txtdenpyotekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtzeikomikn = new CAcKingakuText[MaxMeisai];
	CAcCombo[] cmbzeikbn = new CAcCombo[MaxMeisai];
	CAcKingakuText[] txttesukn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtdenpyobumon = new CAcRefText[MaxMeisai];
	/**
	 * Same bounds as cmbZeikbn. dispLine and dispBlankLine make exactly one of the two visible per
	 * row: the combo when the amount can be changed, this text otherwise.
	 */
	CAcText txtZeikbn = new CAcText();
	CAcText[] txtzeikbn = new CAcText[MaxMeisai];
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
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
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiMotoden = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	/**
	 * Counterpart list actually given to the popup: the full list when the source-account combo is
	 * shown, otherwise the date-filtered list.
	 */
	private CRefArray popuptirihikisakiArray;
	CFrameLink Link = new CFrameLink(this);
	/**
	 * Written inside CAcWait.execute during a search, which is why it is a field and not a local
	 * variable; a value of 0 after the read means no hits.
	 */
	int cntRead = 0;
	/**
	 * Account IDs handed to the counterpart registration dialog, rebuilt each time
	 * showTorihikisakiDlg runs.
	 */
	Vector selkamoku;
	/**
	 * Standalone constructor: creates its own CEasyAplArray for this program ID. A CAcException is
	 * rethrown as CAcInstanceException. Any other exception is only printed, and construction then
	 * continues to the initial settings.
	 */
	public CEasyInOutFrm(int shori_Type) throws CAcInstanceException
	{
		InitFlg = false;
		try
		{
			MyArray = new CEasyAplArray(shori_Type,COperationInfo.getPgID(this));
			// The thread listener is attached before any read can start, so background-read
			// progress always reaches the scroll bar.
			myArrayListenerShori();
			this.shori_Type = shori_Type;
			// Window events must be enabled for processWindowEvent to see WINDOW_CLOSING and ask
			// about unsaved edits.
			this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			jbInit();

			pnlFG.setup();
		}
		catch(CAcException ex)
		{
			throw new CAcInstanceException(
				ex);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// IsMyArray has to be set before setShokiSettei, which takes a different path for an owned
		// array.
		IsMyArray = true;
		setShokiSettei();
		
	}
	/**
	 * Constructor for a frame opened on a caller's array: layout is resized with the given
	 * resizer, InitFlg is true so the array is never initialized here, and the first record (at
	 * getMinIndex) fixes the header, so the array is expected to hold at least one record.
	 */
	public CEasyInOutFrm(int shori_Type,CEasyAplArray array,CResizer resizer) throws CAcException
	{
		InitFlg = true;
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			pnlFG.setup();
			resizeFrm(this, resizer);
		}
		catch(CAcException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		IsMyArray = false;
		this.shori_Type = shori_Type;
		MyArray = array;
		easyRec = MyArray.get(MyArray.getMinIndex());
		setShokiSettei();
	}
	/**
	 * Applies the initial header and body state. The classification combo model must be set before
	 * setOther reads its selection. A standalone frame starts with no fixed header and a blank
	 * body; a shared frame selects the first record's classification and source account, disables
	 * both combos, and moves the fiscal year to that record's date.
	 */
	private void setShokiSettei()
	{
		cmbTorihikiBunrui.setModel(MyArray.getTorihikiBunruiCM());

		switch(shori_Type)
		{
			case 0 : 
				taisho_Type = 1;
				break;
			case 1 : 
				taisho_Type = 0;
				break;
		}

		if(IsMyArray)
		{
			setOther();
			setsvKinshiMoto();
			setModified(false);
			dispContents(0);
		}
		else
		{
			svTorihikiBunrui = easyRec.TorihikiBunrui;
			cmbTorihikiBunrui.setSelectedItem(svTorihikiBunrui);
			setOther();
			cmbTorihikiBunrui.setAcEditable(false);
			cmbTorihikiBunrui.setEnabled(false);
			// The source-account combo is only locked when the classification shows it; with
			// NoDispComboFlg set it stays hidden and svKinshimotoKamoku stays null.
			if(!svTorihikiBunrui.NoDispComboFlg)
			{
				svKinshimotoKamoku = easyRec.getKinshuKamoku(null);
				cmbKinshuMoto.setSelectedItem(svKinshimotoKamoku);
				cmbKinshuMoto.setAcEditable(false);
				cmbKinshuMoto.setEnabled(false);
			}

			MyArray.setNendo(easyRec.DenDate);
			IsHyoji = true;
			setModified(false);
			dispContents(0);
		}
	}

	/**
	 * Builds the absolute-layout form. The header labels lblB1 to lblB9 and the row-0 body
	 * controls share x positions (date at 33, counterpart at 101, account at 204, up to department
	 * at 667), so the column titles line up with the fields below.
	 */
	public void jbInit() throws Exception
	{
		this.setSize(new Dimension(800, 600));
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		pnlHdFGSub.setBounds(new Rectangle(6, 42, 791, 56));
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setOpaque(false);
		pnlHdFGSub.setLayout(null);
		pnlBdMeisho.setBounds(new Rectangle(6, 101, 791, 27));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
		pnlBdFGSub.setBounds(new Rectangle(6, 127, 791, 351));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
		lblH1.setText("出金元");
		lblH1.setBounds(new Rectangle(219, 6, 204, 20));
		lblH1.setHorizontalAlignment(SwingConstants.CENTER);
		lblH1.setBackground(CAcConstant.COLOR_LBLA);
		lblH1.setOpaque(true);
		lblH1.setForeground(Color.white);
		lblH1.setBorder(BorderFactory.createLoweredBevelBorder());
		
		lblH2.setHorizontalAlignment(SwingConstants.CENTER);
		lblH2.setToolTipText("");
		lblH2.setBounds(new Rectangle(37, 6, 124, 20));
		lblH2.setText("取引分類");
		lblH2.setBackground(CAcConstant.COLOR_LBLA);
		lblH2.setOpaque(true);
		lblH2.setForeground(Color.white);
		lblH2.setBorder(BorderFactory.createLoweredBevelBorder());
		lblB1.setText("日付");
		lblB1.setBounds(new Rectangle(33, 8, 69, 20));
		lblB1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB1.setOpaque(true);
		lblB1.setHorizontalAlignment(SwingConstants.CENTER);
		lblB1.setForeground(Color.white);
		lblB1.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB2.setText("購入先");
		lblB2.setBounds(new Rectangle(101, 8, 104, 20));
		lblB2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB2.setOpaque(true);
		lblB2.setHorizontalAlignment(SwingConstants.CENTER);
		lblB2.setForeground(Color.white);
		lblB2.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB3.setText("科目／補助科目");
		lblB3.setBounds(new Rectangle(204, 8, 103, 20));
		lblB3.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB3.setOpaque(true);
		lblB3.setHorizontalAlignment(SwingConstants.CENTER);
		lblB3.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB3.setForeground(Color.white);
		lblB4.setText("管理番号");
		lblB4.setBounds(new Rectangle(306, 8, 59, 20));
		lblB4.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB4.setOpaque(true);
		lblB4.setHorizontalAlignment(SwingConstants.CENTER);
		lblB4.setForeground(Color.white);
		lblB4.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB5.setText("共通摘要");
		lblB5.setBounds(new Rectangle(364, 8, 104, 20));
		lblB5.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB5.setOpaque(true);
		lblB5.setHorizontalAlignment(SwingConstants.CENTER);
		lblB5.setForeground(Color.white);
		lblB5.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB6.setText("金額（税込）");
		lblB6.setBounds(new Rectangle(467, 8, 97, 20));
		lblB6.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB6.setOpaque(true);
		lblB6.setHorizontalAlignment(SwingConstants.CENTER);
		lblB6.setForeground(Color.white);
		lblB6.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB7.setText("税");
		lblB7.setBounds(new Rectangle(563, 8, 56, 20));
		lblB7.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB7.setOpaque(true);
		lblB7.setHorizontalAlignment(SwingConstants.CENTER);
		lblB7.setForeground(Color.white);
		lblB7.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB8.setText("手数料");
		lblB8.setBounds(new Rectangle(618, 8, 50, 20));
		lblB8.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB8.setOpaque(true);
		lblB8.setHorizontalAlignment(SwingConstants.CENTER);
		lblB8.setForeground(Color.white);
		lblB8.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		lblB9.setText("部門");
		lblB9.setBounds(new Rectangle(667, 8, 103, 20));
		lblB9.setHorizontalAlignment(SwingConstants.CENTER);
		lblB9.setBorder(BorderFactory.createLineBorder(Color.black));
		lblB9.setOpaque(true);
		lblB9.setForeground(Color.white);
		lblB9.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
		cmbTorihikiBunrui.setBounds(new Rectangle(37, 27, 125, 21));
		cmbKinshuMoto.setBounds(new Rectangle(219, 27, 205, 21));
		btnKensaku.setText("検索");
		btnKensaku.setBounds(new Rectangle(596, 14, 87, 27));
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnShinki.setText("追加");
		btnShinki.setBounds(new Rectangle(500, 14, 87, 27));
		btnShinki.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnShinki.setBackground(CAcConstant.COLOR_BLUEBTN);

		btnFusen.setBounds(new Rectangle(1, 4, 32, 20));

txtDendt.setBounds(new Rectangle(33, 2, 68, 20));
txtDendt.setFont(CAcConstantEasy.FONT_CHAR);
txtDendt.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtTrihikisaki.setBounds(new Rectangle(101, 2, 103, 20));
txtTrihikisaki.setFont(CAcConstantEasy.FONT_CHAR);
txtTrihikisaki.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtKamoku.setBounds(new Rectangle(204, 2, 103, 20));
txtKamoku.setFont(CAcConstantEasy.FONT_CHAR);
txtKamoku.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtKanno.setBounds(new Rectangle(307, 2, 57, 20));
txtKanno.setFont(CAcConstantEasy.FONT_CHAR);
txtKanno.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtDenpyoTekiyo.setBounds(new Rectangle(364, 2, 103, 20));
txtDenpyoTekiyo.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtDenpyoTekiyo.setFont(CAcConstantEasy.FONT_CHAR);
txtZeikomikn.setBounds(new Rectangle(467, 2, 96, 20));
txtZeikomikn.setHorizontalAlignment(SwingConstants.RIGHT);
txtZeikomikn.setFont(CAcConstantEasy.FONT_NUM);
txtZeikomikn.setMargin(CAcConstantEasy.MARGIN_NUM);
cmbZeikbn.setBounds(new Rectangle(563, 2, 55, 20));
cmbZeikbn.setFont(CAcConstantEasy.FONT_CHAR);
txtZeikbn.setFont(CAcConstant.FONT_CHAR);
txtZeikbn.setBounds(new Rectangle(563, 2, 55, 20));
txtZeikbn.setMargin(CAcConstantEasy.MARGIN_CHAR);
txtTesukn.setBounds(new Rectangle(618, 2, 49, 20));
txtTesukn.setHorizontalAlignment(SwingConstants.RIGHT);
txtTesukn.setFont(CAcConstantEasy.FONT_NUM);
txtTesukn.setMargin(CAcConstantEasy.MARGIN_NUM);
txtDenpyoBumon.setBounds(new Rectangle(667, 2, 103, 20));
txtDenpyoBumon.setFont(CAcConstantEasy.FONT_CHAR);
txtDenpyoBumon.setMargin(CAcConstantEasy.MARGIN_CHAR);
// The scroll bar values set here are placeholders; setbodyScrollBar and the thread listener
// overwrite value, extent, minimum and maximum from TopIndex and MyArray, and a block increment of
// MaxMeisai pages one full screen.
bodyScrollBar.setVisibleAmount(5);
bodyScrollBar.setActionMap(null);
bodyScrollBar.setToolTipText("");
bodyScrollBar.setMinimum(1);
bodyScrollBar.setMaximum(16);
bodyScrollBar.setBlockIncrement(MaxMeisai);
bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
bodyScrollBar.setBounds(new Rectangle(770, 0, 20, 343));
bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
{
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		onScrollBarChanged(e);
	}
});
// Every menu item below calls the matching function-key handler with a null event, so the
// Shift-modified branches in those handlers are only reachable from the buttons themselves.
this.setJMenuBar(jMenuBar1);
jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
menFile.setMnemonic('F');
menFile.setText("ファイル（F）");
menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
meiToroku.setMnemonic('S');
meiToroku.setText("登録（S）");
meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
meiToroku.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiToroku_actionPerformed(e);
	}
});
meiPrint.setMnemonic('P');
meiPrint.setText("印刷（P）");
meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK, false));
meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
meiPrint.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiPrint_actionPerformed(e);
	}
});
meiClose.setMnemonic('X');
meiClose.setText("終了（X）");
meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
meiClose.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiClose_actionPerformed(e);
	}
});
menEdit.setMnemonic('E');
menEdit.setText("編集（E）");
menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
meiCopy.setMnemonic('C');
meiCopy.setText("コピー（C）");
meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
meiCopy.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiCopy_actionPerformed(e);
	}
});
meiTrim.setMnemonic('T');
meiTrim.setText("切り取り（T）");
meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
meiTrim.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiTrim_actionPerformed(e);
	}
});
meiPaste.setMnemonic('P');
meiPaste.setText("貼り付け（P）");
meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
meiPaste.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiPaste_actionPerformed(e);
	}
});
meiLineIns.setMnemonic('I');
meiLineIns.setText("行挿入（I）");
meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
meiLineIns.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiLineIns_actionPerformed(e);
	}
});
meiLineDel.setMnemonic('D');
meiLineDel.setText("行削除（D）");
meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
meiLineDel.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiLineDel_actionPerformed(e);
	}
});
meiTorikeshi.setMnemonic('K');
meiTorikeshi.setText("リセット（K）");
meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
meiTorikeshi.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiTorikeshi_actionPerformed(e);
	}
});
meiFusen.setMnemonic('F');
meiFusen.setText("付箋（F）");
meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
meiFusen.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiFusen_actionPerformed(e);
	}
});
meiTeikei.setMnemonic('S');
meiTeikei.setText("定型仕訳（S）");
meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
meiTeikei.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiTeikei_actionPerformed(e);
	}
});
menIdo.setMnemonic('I');
menIdo.setText("移動（I）");
menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
meiMidasi.setMnemonic('M');
meiMidasi.setText("見出しへ（M）");
meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
meiMidasi.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiMidasi_actionPerformed(e);
	}
});
meiMotoden.setMnemonic('D');
meiMotoden.setText("内訳入力（D）");
meiMotoden.setBackground(CAcConstantChobo.COLOR_PNL1);
meiMotoden.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiMotoden_actionPerformed(e);
	}
});
menSettei.setText("設定（S）");
menSettei.setMnemonic('S');
menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
meiDefBumon.setText("設定画面（B）");
meiDefBumon.setMnemonic('B');
meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
meiDefBumon.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiDefBumon_actionPerformed(e);
	}
});
menHelp.setText("ヘルプ（H）");
menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
menHelp.setMnemonic('H');
meiHelp.setText("ヘルプ（H）");
meiHelp.setMnemonic('H');
meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
meiHelp.addActionListener(new java.awt.event.ActionListener()
{
	public void actionPerformed(ActionEvent e)
	{
		meiHelp_actionPerformed(e);
	}
});
		// Row pitch for the body field group; the body controls are 20 pixels high.
		pnlFG.setBodyInterval(20);
		setMaxKetasu();
		
		// The note button of each row is excluded from mode switching, so notes can be opened on
		// rows that are otherwise read-only.
		btnFusen.setAcEditable(false);
		btnfusen[0] = btnFusen;
		txtdendt[0] = txtDendt;
		txttrihikisaki[0] = txtTrihikisaki;
		txtkamoku[0] = txtKamoku;
		txtkanno[0] = txtKanno;
		txtdenpyotekiyo[0] = txtDenpyoTekiyo;
		txtzeikomikn[0] = txtZeikomikn;
		cmbzeikbn[0] = cmbZeikbn;
		txtzeikbn[0] = txtZeikbn;
		txttesukn[0] = txtTesukn;
		txtdenpyobumon[0] = txtDenpyoBumon;
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menIdo.add(meiMidasi);
		menIdo.add(meiMotoden);
		menSettei.add(meiDefBumon);
		menHelp.add(meiHelp);
		pnlBdMeisho.add(lblB1, null);
		pnlBdMeisho.add(lblB2, null);
		pnlBdMeisho.add(lblB3, null);
		pnlBdMeisho.add(lblB4, null);
		pnlBdMeisho.add(lblB5, null);
		pnlBdMeisho.add(lblB6, null);
		pnlBdMeisho.add(lblB7, null);
		pnlBdMeisho.add(lblB8, null);
		pnlBdMeisho.add(lblB9, null);
		pnlHdFGSub.add(cmbTorihikiBunrui, null);
		pnlHdFGSub.add(cmbKinshuMoto, null);
		pnlHdFGSub.add(btnShinki, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(lblH1, null);
		pnlHdFGSub.add(lblH2, null);
		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtdendt, null);
		pnlBdFGSub.add(txttrihikisaki, null);
		pnlBdFGSub.add(txtkamoku, null);
		pnlBdFGSub.add(txtkanno, null);
		pnlBdFGSub.add(txtdenpyotekiyo, null);
		pnlBdFGSub.add(txtzeikomikn, null);
		pnlBdFGSub.add(cmbzeikbn, null);
		pnlBdFGSub.add(txtzeikbn, null);
		pnlBdFGSub.add(txttesukn, null);
		pnlBdFGSub.add(txtdenpyobumon, null);
		pnlBdFGSub.add(bodyScrollBar, null);
		// Registers the field group, row count, header start control and body start controls with
		// the base class, which drives focus movement and mode changes; it must follow the add
		// calls above so the arrays are already placed.
		setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbTorihikiBunrui, txtdendt);
		addListeners();
		HasPrintLink = true;
		
		lblTitle.setBounds(new Rectangle(6, 0, 253, 27));
		pnlFG.setBackColor(null, CAcConstantEasy.COLOR_BODY1, 2, 0);
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(btnfusen, false);
		lblErrMsg.setBounds(new Rectangle(250, 4, 350, 24));
		// The menu frame doubles as the default-department provider that setKinshuKamoku,
		// setHinmokuKamoku and setTesuryo receive.
		DefBumon = (IDefBumon)CAcMenuFrm.getAcMenu();
	}
	/**
	 * Shuts down in a fixed order: linked child frames, then background reading, then record locks
	 * if held, then, for an owned array only, a final initialize-if-needed followed by
	 * terminateEasy. Each CAcException is shown and the next step still runs, so super.dispose()
	 * is reached even after failures.
	 */
	public void dispose()
	{
		try
		{
			Link.terminate();
		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
		}
		MyArray.stopReceiving();
		try
		{
			if(IsLocked)
			{
				MyArray.release();
			}
		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
		}
		IsLocked = false;
		if(IsMyArray)
		{
			try
			{
				if(!InitFlg)
				{
					InitFlg = true;
					MyArray.initializeEasy();
				}
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this, ex);
			}
			MyArray.terminateEasy();
			IsMyArray = false;
		}
		super.dispose();
	}
	/**
	 * A close request is handled here and not passed to the superclass, so the window stays open
	 * when assureModify returns false.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		int id = e.getID();
		if(id == WindowEvent.WINDOW_CLOSING)
		{
			clearSelectedLine();
			if(assureModify())
			{
				dispose();
			}
		}
		else
		{
			super.processWindowEvent(e);
		}
	}
	/**
	 * A standalone frame opens with the body in non-editing mode until a search or the add button
	 * fills it.
	 */
	public void show()
	{
		if(IsMyArray)
		{
			pnlFG.changeMode(false, null);
		}
		super.show();
	}
	protected void setMaxKetasu()
	{
		txtKanno.setMaxLen(CAcConstant.KETA_KANNO);
	}
	protected void this_keyPressed(KeyEvent e)
	{
		super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
	}
	/**
	 * With a line selection, every selected record is checked; the range is normalised first, so a
	 * selection from row 5 up to row 2 checks indexes 2 to 5. Status 1 blocks cutting in both
	 * modes and status 3 also blocks it on a shared array. Without a selection only the current
	 * record's status is tested.
	 */
	protected boolean isCutEnabled()
	{
		if(CurrentIndex >= 0 & IsHyoji & LineIsSelected)
		{
			int start = SelLineStart;
			int end = SelLineEnd;
			if(SelLineEnd < SelLineStart)
			{
				start = SelLineEnd;
				end = SelLineStart;
			}
			boolean result = true;
			int index;
			int min = MyArray.getMinIndex();
			for(index = start;index < end + 1;index++)
			{
				int status = MyArray.get(index).getStatus();
				if(IsMyArray)
				{
					if(status == 1)
					{
						return false;
					}
				}
				else
				{
					if(status == 1
					|| status == 3)
					{
						return false;
					}
				}
			}
			return result;
		}
		else if(CurrentIndex >= 0 & IsHyoji)
		{
			if(MyArray.get(TopIndex[Bodysu] + CurrentIndex).getStatus() == 1)
			{
				return false;
			}
			return true;
		}
		return false;

	}
	/**
	 * Clipboard lines are only pasteable into an owned array, on a body row, and when they belong
	 * to the same classification; plain text is pasteable into any editable text field.
	 */
	protected boolean isPasteEnabled()
	{
		if(IsHyoji)
		{
			if(haslinesOnCB())
			{
				if(isLineInJoken() && CurrentIndex >= 0 && IsMyArray)
				{
					return true;
				}
			}
			else
			{
				JComponent compo = getCurrentCompo();
				if((compo instanceof CAcText))
				{
					if(((CAcText)compo).getAcEditable())
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Parses the clipboard string as CXmlIO records and looks only at the first one: it must be a
	 * CEasyRec whose ShoriType and TorihikiBunruiID equal the current header classification. An
	 * unavailable clipboard, empty text or any parse exception yields false.
	 */
	protected boolean isLineInJoken()
	{
		String rows = null;
		CXmlIO[] rec;
		Toolkit kit = this.getToolkit();
		Clipboard clip = kit.getSystemClipboard();
		Transferable trans = null;
		try
		{
			trans = clip.getContents(this);
		}
		catch(IllegalStateException ise)
		{
			return false;
		}
		if((trans != null) && (trans.isDataFlavorSupported(DataFlavor.stringFlavor)))
		{
			try
			{
				rows = (String)trans.getTransferData(DataFlavor.stringFlavor);
				if((rows != null) && (rows.trim().length() > 0))
				{
					rec = (CXmlIO[])CXmlIO.readXmlString(rows, null);
					if(rec[0] instanceof CEasyRec)
					{
						CEasyRec easyRec = (CEasyRec)rec[0];
						easyRec.setup();
						// ShoriType is compared through String.valueOf, so the classification's
						// value and the record's short value match when their decimal text is
						// equal.
						if(String.valueOf(svTorihikiBunrui.ShoriType).equals(String.valueOf(easyRec.ShoriType))
						  &&svTorihikiBunrui.ID.equals(easyRec.TorihikiBunruiID))
						{
							return true;
						}
					}
				}
			}
			catch(Exception ex)
			{
				System.out.println("Exception");
				return false;
			}
		}
		return false;
	}
	/**
	 * Redraws all visible rows starting at array index topIndex. The focused component is detached
	 * first and restored afterwards so rewriting field text does not fire confirm handling.
	 * Positions past the end get a fresh blank record appended, so the array always covers the
	 * screen: with topIndex 10 and a maximum index of 20, rows 0 to 9 show records 10 to 19 and
	 * rows 10 to 16 each append a new blank record.
	 */
	protected void dispContents(int topIndex)
	{
		JComponent compo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		int i;
		int int_MaxIndex = MyArray.getMaxIndex();
		int j;
		for(i = 0;i < MaxMeisai;i++)
		{
			j = i + TopIndex[Bodysu];
			if(j < int_MaxIndex)
			{
				easyRec = MyArray.get(j);
				if(!lineIsBlank(j))
				{
					dispLine(i);
				}
				else
				{
					dispBlankLine(i);
				}
			}
			else
			{
				creatNewEasyRec();
				MyArray.add(easyRec);
				dispBlankLine(i);
			}
		}
		setbodyScrollBar();
		pnlFG.fakeFocusGain(compo);
	}
	protected boolean onBodyEndShori(int keyCode, int modifiers)
	{
		return super.onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	/**
	 * Runs whenever a field gains focus. It relabels F6 for the counterpart and description
	 * columns, parses the row's date (null when invalid or when the header has focus, since
	 * getErrDate(null) returns -1), moves the fiscal year only when the focus changed rows, and
	 * rebuilds the popup list of the focused reference field filtered by that date.
	 */
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);
		if((e.Source == txttrihikisaki) || (e.Source == txtdenpyotekiyo))
		{
			btnF6.setIcon(CAcConstant.IMAGE_PAT3);
			meiTeikei.setText("ﾏｽﾀ登録へ");
		}
		else
		{
			btnF6.setIcon(CAcConstant.IMAGE_PAT2);
			meiTeikei.setText("履歴表示");
		}
		CDateRec date = null;
		
		if(CurrentIndex >= 0)
		{
			date = new CDateRec(txtdendt[CurrentIndex].getText());
		}
		int error = getErrDate(date);
		if(error != 0)
		{
			date = null;
		}
		if(PreCurrentIndex != CurrentIndex)
		{
			if(error == 0)
			{
				// If the row date cannot select a fiscal year, the array falls back to the
				// processing date's year.
				if(!MyArray.setNendo(date))
				{
					MyArray.setNendo(NendoInfo.getShoribi());
					error = 6;
				}
			}
			else
			{
				MyArray.setNendo(NendoInfo.getShoribi());
			}
		}
		JComponent compo = getCurrentCompo();
		boolean editable = true;
		CAcRefText source = null;
			
		// source stays null for locked fields; editable is then false, so none of the popup
		// branches below dereference it.
		if(e.Source instanceof CAcRefText)
		{
			if(((CAcText)compo).getAcEditable())
			{
				source = (CAcRefText)compo;
			}
			else
				editable = false;
		}
		else if(e.Source instanceof CAcRefText[])
		{
			if(((CAcText)compo).getAcEditable())
			{
				source = (CAcRefText)compo;
			}
			else
				editable = false;
		}

		if((e.Source == txttrihikisaki) && editable)
		{
			setTorihikisakiArray();
			// With the source-account combo shown every counterpart of taisho_Type is offered;
			// otherwise only counterparts whose linked account is valid on the row date are
			// offered.
			if(isComboDisp())
			{
				popuptirihikisakiArray = torihikisakiArray;
			}
			else
			{
				popuptirihikisakiArray = getTorihikisakiArray(torihikisakiArray,date);
			}
			if((popuptirihikisakiArray != null)&&(popuptirihikisakiArray.getSize() != 0))
			{
				torihikisakiPopupList = new CPopupRefSortList(this,popuptirihikisakiArray,date);
				source.setPopupList(torihikisakiPopupList);
			}
			else
			{
				if(isComboDisp())
				{
					setErrMsgLabel(source, lblB2.getText() + "のマスタがありません");
				}
				else
				{
					setErrMsgLabel(source, "取引対象となる" + lblB2.getText() + "のマスタがありません");
				}
			}
		}
		else if((e.Source == txtkamoku) && editable)
		{
			if((torihikiArray != null)&&(torihikiArray.getSize() != 0))
			{
				torihikiPopupList = new CPopupRefSortList(this,torihikiArray,date);
				source.setPopupList(torihikiPopupList);
			}
			else
			{
				setErrMsgLabel(source, lblB3.getText() + "のマスタがありません");
			}
		}
		else if((e.Source == txtdenpyobumon) && editable)
		{
			if((bumonArray != null)&&(bumonArray.getSize() != 0))
			{
				bumonPopupList = new CPopupRefSortList(this,bumonArray,date);
				source.setPopupList(bumonPopupList);
			}
			else
			{
				setErrMsgLabel(source, CMessages.getMessage(9)
						, CMessages.getMessage(12));
			}
		}
		else if((e.Source == txtdenpyotekiyo) && editable)
		{
			if((tekiyoArray != null)&&(tekiyoArray.getSize() != 0))
			{
				tekiyoPopupList = new CPopupRefSortList(this,tekiyoArray,null);
				source.setPopupList(tekiyoPopupList);
			}
			else
			{
				setErrMsgLabel(source, CMessages.getMessage(9)
						, CMessages.getMessage(15));
			}
		}
		btnControl();
	}
	/**
	 * The record is marked updated before its fields are checked, so even a value that produces an
	 * error message is kept in the array. easyRec is set to the confirmed row's record (null
	 * outside the array bounds) and the matching check routine copies the field into it.
	 */
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);
		MyArray.hello();
		int index = e.Index + TopIndex[Bodysu];
		if(e.ChangeFlg & CurrentIndex >= 0)
		{
				MyArray.update(index);
		}
		if(MyArray.getMinIndex() <= index & index < MyArray.getMaxIndex())
		{
			easyRec = MyArray.get(index);
		}
		else
		{
			easyRec = null;
		}
		if(e.Source == txtdendt)
		{
			checktxtdendt(e);
		}
		else if(e.Source == txttrihikisaki)
		{
			checktxtTrihikisaki(e);
		}
		else if(e.Source == txtkamoku)
		{
			checktxtKamoku(e);
		}
		else if(e.Source == txtkanno)
		{
			checktxtKanno(e);
		}
		else if(e.Source == txtdenpyotekiyo)
		{
			checktxtDenpyoTekiyo(e);
		}
		else if(e.Source == txtzeikomikn)
		{
			checktxtZeikomikn(e);
		}
		else if(e.Source == txttesukn)
		{
			checktxtTesukn(e);
		}
		else if(e.Source == txtdenpyobumon)
		{
			checktxtDenpyoBumon(e);
		}
		else if(e.Source == cmbzeikbn)
		{
			checkcmbZeikbn(e);
		}
	}
	/**
	 * After the note dialog closes, focus is sent back to the same row's note button rather than
	 * advancing.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		if(e.Source == btnKensaku)
		{
			onEnteredKensaku();
		}
		else if(e.Source == btnShinki)
		{
			onEnteredShinki();
		}
		else if(e.Source == btnfusen)
		{
			onEnteredFusen(e);
			NextCompo = btnfusen[CurrentIndex];
		}
		return super.onEnteredShori(e);
	}
	/**
	 * Any edit on a body row (Index 0 or more) marks the form modified. Header combo changes only
	 * act on an owned array: declining the unsaved-changes prompt restores the saved selections,
	 * accepting recomputes the header and clears the body.
	 */
	protected void onChangedShori(SyreLiaEvent e)
	{
		if(!isModified() & e.Index >= 0)
		{
			setModified(true);
		}
		int index = CurrentIndex + TopIndex[Bodysu];
		if(MyArray.getMinIndex() <= index & index < MyArray.getMaxIndex())
		{
			easyRec = MyArray.get(index);
		}
		else
		{
			easyRec = null;
		}
		if(e.Source == cmbTorihikiBunrui && IsMyArray)
		{
			if(!assureModify())
			{
				cmbTorihikiBunrui.acSetSelectedItem(svTorihikiBunrui);
				cmbKinshuMoto.acSetSelectedItem(svKinshimotoKamoku);
				return;
			}
			changedTorihikiBunrui(e);
			clearScreen();
			btnControl();
		}
		else if(e.Source == cmbKinshuMoto && IsMyArray)
		{
			if(!assureModify())
			{
				cmbKinshuMoto.acSetSelectedItem(svKinshimotoKamoku);
				return;
			}
			setsvKinshiMoto();
			clearScreen();
			btnControl();
		}
	}
	/**
	 * Tells the field group which columns bound a body row and where the array begins, for
	 * painting.
	 */
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txtdenpyobumon;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}
	protected Object getLineObject(int index)
	{
		return MyArray.get(index);

	}
	/**
	 * Pasted records get DenpyoCD -1 and lose their fusen, so they are stored as new records.
	 * Record index is inserted at the current row plus index.
	 */
	protected void insertLine(int index, CXmlIO[] lines)
	{
		if(!(lines[index] instanceof CEasyRec))
		{
			return;
		}
		easyRec = (CEasyRec)lines[index];
		easyRec.setup();
		easyRec.DenpyoCD = -1;
		easyRec.Fusen = (CFusenRec)null;
		// The paste position is offset from the current record: with TopIndex 10, current row 2
		// and the third pasted line (index 2), the record is inserted at 14.
		MyArray.add(CurrentIndex + TopIndex[Bodysu] + index, easyRec);
	}
	/**
	 * Removes position end - index; with end 8 and successive index values 0, 1, 2 this removes 8,
	 * 7, 6, working from the bottom so lower positions do not shift.
	 */
	protected void deleteLine(int index, int end)
	{
		MyArray.remove(end - index);
	}
	/**
	 * A record counts as blank only if CEasyRec.isBlank is true and it also has no item account, a
	 * zero amount and a zero fee balance; blank records are skipped by finalCheck.
	 */
	protected boolean lineIsBlank(int index)
	{
		CEasyRec line = MyArray.get(index);
		if(!line.isBlank())
		{
			return false;
		}
		if(line.getHinmokuKamoku(null) != null)
		{
			return false;
		}
		if(line.getKingaku() != 0)
		{
			return false;
		}
		if(line.Tesuryo.getZandaka(true) != 0)
		{
			return false;
		}
		return true;
	}
	/**
	 * Inserts a new blank record before the current row, then redraws from the same top so the new
	 * row appears where the cursor is. Shift with a real event hands control to the base handler
	 * instead.
	 */
	protected void btnF2_actionPerformed(ActionEvent e)
	{
		if(e != null && this.IsShiftPressed)
		{
			super.btnF2_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		if(btnF2.isEnabled())
		{
			creatNewEasyRec();
			int s = TopIndex[Bodysu] + CurrentIndex;
			MyArray.add(s, easyRec);
			dispContents(TopIndex[Bodysu]);
			setModified(true);
			this.getCurrentCompo().requestFocus();
		}
	}
	/**
	 * Deletes the current record; dispContents then appends a blank record if the array no longer
	 * fills the screen.
	 */
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		if(e != null && this.IsShiftPressed)
		{
			super.btnF3_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		if(btnF3.isEnabled())
		{
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			setModified(true);
			this.getCurrentCompo().requestFocus();
		}
	}
	/**
	 * After the base F4 handling, opens the popup of whichever reference column has focus, but
	 * only if its list was built by onFocusGetShori.
	 */
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		if(e != null && this.IsShiftPressed)
		{
			super.btnF4_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		super.btnF4_actionPerformed(e);
		if(CurrentField == txttrihikisaki)
		{
			this.getCurrentCompo().requestFocus();
			if(torihikisakiPopupList != null)
			{
				txttrihikisaki[CurrentIndex].popup();
			}
		}
		else if(CurrentField == txtkamoku)
		{
			this.getCurrentCompo().requestFocus();
			if(torihikiPopupList != null)
			{
				txtkamoku[CurrentIndex].popup();
			}
		}
		else if(CurrentField == txtdenpyobumon)
		{
			this.getCurrentCompo().requestFocus();
			if(bumonPopupList != null)
			{
				txtdenpyobumon[CurrentIndex].popup();
			}
		}
		
		if(CurrentField == txtdenpyotekiyo)
		{
			this.getCurrentCompo().requestFocus();
			if(tekiyoPopupList != null)
			{
				txtdenpyotekiyo[CurrentIndex].popup();
			}
		}
	}
	/**
	 * Toggles focus between the header and the first body row depending on where the cursor is.
	 */
	protected void btnF5_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if(CurrentIndex < 0)
		{
			txtdendt[0].requestFocus();
		}
		else
		{
			cmbTorihikiBunrui.requestFocus();
		}
	}
	/**
	 * F6 depends on the column: on counterpart it opens master registration, on description the
	 * description master, elsewhere the history dialog. EasyRirekiDlg is non-null only while that
	 * dialog is open, which prevents a second one.
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if(btnF6.isEnabled())
		{
			if(CurrentField == txttrihikisaki)
			{
				showTorihikisakiDlg();
				this.getCurrentCompo().requestFocus();
			}
			else if(CurrentField == txtdenpyotekiyo)
			{
				String key = txtdenpyotekiyo[CurrentIndex].getText();
				showTekiyo(txtdenpyotekiyo[CurrentIndex], key, null, null, null, null);
				this.getCurrentCompo().requestFocus();
			}
			else
			{
				if(EasyRirekiDlg == null)
				{
					showRirekiDlg();
				}
			}
		}
	}
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if(!assureModify())
		{
			this.getCurrentCompo().requestFocus();
			return;
		}
		clearScreen();
		cmbTorihikiBunrui.requestFocus();
	}
	/**
	 * Saving requires every changed row to pass finalCheck and the user to confirm (RTN_OK). The
	 * update runs inside CAcWait, and its exception is carried out through CatchEx because execute
	 * cannot throw it. A shared array that is empty after the update closes the frame. A
	 * successful save leaves the records locked.
	 */
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		if(btnF8.isEnabled())
		{
			clearSelectedLine();
			if(!finalCheck())
			{
				return;
			}
			if(CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
			{
				this.getCurrentCompo().requestFocus();
				return;
			}

			// Cleared first so that only an exception from this save is reported.
			CatchEx = null;
			this.getCurrentCompo().requestFocus();
			this.setWaitCursor();
			new CAcWait(this, CMessages.getMessage(58), null)
			{
				public void execute()
				{
					try
					{
						if(!InitFlg)
						{
							InitFlg = true;
							MyArray.initializeEasy();
						}
						MyArray.update();
					}
					catch(CAcException ex)
					{
						CatchEx = ex;
					}
				}
			}
			.go();
			this.setNormalCursor();
			if(CatchEx != null)
			{
				CMsgBox.show(this.getFrame(), CatchEx);
				this.getCurrentCompo().requestFocus();
				return;
			}
			// A shared array emptied by the save has nothing left to show, so the frame closes
			// after the message.
			if(!IsMyArray && MyArray.size() == 0)
			{
				CMsgBox.show(this, 40, "", "CEasyInOutFrm");
				dispose();
				return;
			}
			setModified(false);
			IsLocked = true;
			dispContents(TopIndex[Bodysu]);
		}
		this.getCurrentCompo().requestFocus();
	}
	/**
	 * Opens the breakdown frame for the current record. Rows other than status 1 must have a valid
	 * date first. The child receives a clone, so its edits only reach the array through
	 * motoDenpyoClosed, and the resizer is cloned per frame.
	 */
	protected void btnF9_actionPerformed(ActionEvent e)
	{
		int erri = 0;
		clearSelectedLine();
		if(MyArray.get(CurrentIndex + TopIndex[Bodysu]).getStatus() != 1)
		{
			erri = getErrDate(new CDateRec(txtdendt[CurrentIndex].getText()));
			if(erri != 0)
			{
				CMsgBox.show(this, erri, "", "CEasyInOutFrm");
				txtdendt[CurrentIndex].requestFocus();
				return;
			}
		}
		MyArray.setCurrentIndex(CurrentIndex + TopIndex[Bodysu]);
		CEasyRec temp = (CEasyRec)(MyArray.get(CurrentIndex + TopIndex[Bodysu]).clone());
		Link = new CFrameLink(this);
		if(shori_Type == 0)
		{
			try
			{
				if(resizer == null)
				{
					KounyuFrm = new CEasyKounyushiharaiUchiwakeFrm(MyArray, temp,null);
				}
				else
				{
					KounyuFrm = new CEasyKounyushiharaiUchiwakeFrm(MyArray, temp,(CResizer)resizer.clone());
				}
				Link.show(KounyuFrm);
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this, ex);
				return;
			}
		}
		else if(shori_Type == 1)
		{
			try
			{
				if(resizer == null)
				{
					UriageFrm = new CEasyUriageNyukinUchiwakeFrm(MyArray, temp,null);
				}
				else
				{
					UriageFrm = new CEasyUriageNyukinUchiwakeFrm(MyArray, temp,(CResizer)resizer.clone());
				}
				Link.show(UriageFrm);
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this, ex);
				return;
			}
		}
	}
	/**
	 * Called when the breakdown frame closes. It relies on CurrentIndex and TopIndex being
	 * unchanged since F9. A returned record replaces the row's fields, is marked updated and sets
	 * the modified flag; if none is returned, only the sticky note from the child is copied back.
	 */
	public void motoDenpyoClosed()
	{
		super.motoDenpyoClosed();
		if(shori_Type == 0)
		{
			if(KounyuFrm.getEasyRec() != null)
			{
				MyArray.get(CurrentIndex + TopIndex[Bodysu]).setAll(KounyuFrm.getEasyRec());
				MyArray.update(CurrentIndex + TopIndex[Bodysu]);
				setModified(true);
			}
			else
			{
				MyArray.get(CurrentIndex + TopIndex[Bodysu]).Fusen = KounyuFrm.getFusenRec();
			}
		}
		else if(shori_Type == 1)
		{
			if(UriageFrm.getEasyRec() != null)
			{
				MyArray.get(CurrentIndex + TopIndex[Bodysu]).setAll(UriageFrm.getEasyRec());
				MyArray.update(CurrentIndex + TopIndex[Bodysu]);
				setModified(true);
			}
			else
			{
				MyArray.get(CurrentIndex + TopIndex[Bodysu]).Fusen = UriageFrm.getFusenRec();
			}
		}
		dispContents(TopIndex[Bodysu]);
		txtdendt[CurrentIndex].requestFocus();
		
		KounyuFrm = null;
		UriageFrm = null;
	}
	/**
	 * Shift+F11 runs the no-argument base F11 (also used by the print menu item); plain F11 opens
	 * the current row's note.
	 */
	protected void btnF11_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if(this.IsShiftPressed)
		{
			btnF11_actionPerformed();
		}
		else
		{
			showFusen();
			btnfusen[CurrentIndex].requestFocus();
		}
	}
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if(assureModify())
		{
			dispose();
		}
		else
		{
			getCurrentCompo().requestFocus();
		}
	}
	/**
	 * Stamps the working record with this screen's ShoriType and the saved classification; with no
	 * classification the ID becomes an empty string.
	 */
	private void setEasyTorihikiBunrui()
	{
		easyRec.ShoriType = (short)shori_Type;
		if(svTorihikiBunrui != null)
		{
			easyRec.TorihikiBunrui = svTorihikiBunrui;
			easyRec.TorihikiBunruiID = svTorihikiBunrui.ID;
		}
		else
		{
			easyRec.TorihikiBunrui = null;
			easyRec.TorihikiBunruiID = "";
		}
	}
	/**
	 * Copies the header source account into the record; a null account is passed on as null
	 * together with the default-department provider.
	 */
	private void setEasyByCombo()
	{
		if(svKinshimotoKamoku != null)
		{
			easyRec.setKinshuKamoku(svKinshimotoKamoku, DefBumon);
		}
		else
		{
			easyRec.setKinshuKamoku((CEasyKamoku)null, DefBumon);
		}
	}
	/**
	 * The fee entry depends on the classification, so it is only created once one is set.
	 */
	private void setEasyTesuryo()
	{
		if(easyRec.TorihikiBunrui != null)
		{
			easyRec.createTesuryo();
		}
	}
	protected void setFunctionButton()
	{
		meiTeikei.setText("履歴表示");
		btnF9.setIcon(CAcConstant.IMAGE_MOT2);
		meiMotoden.setText("内訳入力");
		super.setFunctionButton();
	}
	/**
	 * Fills screen row index from easyRec. Status 1 records are shown read-only with their own
	 * colour and skip all editability settings; other records get editability from the record
	 * (amount, fee, department, tax class) and from the remaining description length.
	 */
	private void dispLine(int index)
	{
		boolean blnDuplFlg = true;
		if(easyRec.getStatus() == 1)
		{
			pnlFG.changeMode(index, false, CAcConstant.COLOR_RMODECHAR);
			blnDuplFlg = false;
		}
		else
		{
			pnlFG.changeMode(index, true, CAcConstant.COLOR_MMODECHAR);
		}
		// Records read without a fee entry, or with one lacking an account, get one here so the
		// fee column can be displayed.
		if((easyRec.Tesuryo == null)||(easyRec.Tesuryo.Kamoku == null))
		{
			easyRec.createTesuryo();
		}
		setIconFusen(easyRec.Fusen, index);
		if(easyRec.DenDate != null)
		{
			txtdendt[index].setText(easyRec.DenDate.format());
		}
		else
		{
			txtdendt[index].setText("");
		}
		if(easyRec.Torihikisaki != null)
		{
			txttrihikisaki[index].setText(easyRec.Torihikisaki.HyojiMeisho);
			txttrihikisaki[index].setRefRec(easyRec.Torihikisaki);
		}
		else
		{
			txttrihikisaki[index].setText("");
			txttrihikisaki[index].setRefRec(null);
		}


		CEasyKamoku buf = easyRec.getHinmokuKamoku(null);
		if((buf != null)
		 &&(buf.Kamoku != null))
		{
				txtkamoku[index].setText(buf.HyojiMeisho);
				txtkamoku[index].setRefRec(buf);
		}
		else
		{
			txtkamoku[index].setText("");
			txtkamoku[index].setRefRec(null);
		}
		txtkanno[index].setText(easyRec.KanriNo);
		txtdenpyotekiyo[index].setText(easyRec.TekiyoText);
		txtzeikomikn[index].setLong(easyRec.getKingaku());
		txttesukn[index].setLong(easyRec.Tesuryo.getZandaka(true));
		easyRec.getZeiKbn();
		cmbzeikbn[index].setModel(easyRec.getZeiKbnCM(true));
		txtzeikbn[index].setText(easyRec.getZeikbnHyojiMeisho());
		txtdenpyobumon[index].setRefRec(easyRec.getBumon());
		txtdenpyobumon[index].setText(easyRec.getBumonHyojiMeisho());
		if(blnDuplFlg)
		{
			txtzeikomikn[index].setAcEditable(easyRec.canChangeKingaku());
			txttesukn[index].setAcEditable(easyRec.canChangeKingaku());
			txtkamoku[index].setAcEditable(!easyRec.HinmokuKotei);
			txtdenpyobumon[index].setAcEditable(easyRec.canChangeBumon());
			cmbzeikbn[index].setEnabled(easyRec.canChangeZeiKbn());
			// The tax combo is only editable when it has a non-empty selection.
			cmbzeikbn[index].setAcEditable(!cmbzeikbn[index].getSelectedItem().equals(""));
			int iTekiyoMaxKeta = getTekiyoMaxKeta(easyRec);
			// A limit of zero or less means the fixed texts already use up the description length,
			// so the field is locked; for example a result of -3 locks it, while 20 allows 20
			// more.
			if(iTekiyoMaxKeta <= 0)
			{
				txtdenpyotekiyo[index].setAcEditable(false);
			}
			else
			{
				txtdenpyotekiyo[index].setMaxLen(iTekiyoMaxKeta);
				txtdenpyotekiyo[index].setAcEditable(true);
			}

			// Only rows whose amount can change get the tax combo; the others show the tax class
			// as text.
			boolean blnUriageNyuukin = easyRec.canChangeKingaku();
			cmbzeikbn[index].setVisible(blnUriageNyuukin);
			txtzeikbn[index].setVisible(!blnUriageNyuukin);
			txtzeikbn[index].setAcEditable(blnUriageNyuukin);
		}
		else
		{
			cmbzeikbn[index].setVisible(false);
			txtzeikbn[index].setVisible(true);
		}
	}
	/**
	 * Clears screen row index while keeping the blank record's defaults (tax class model,
	 * department, description limit). The row is editable only in an owned array, and the tax
	 * combo is always the visible one.
	 */
	private void dispBlankLine(int index)
	{
		setIconFusen(easyRec.Fusen, index);
		txtdendt[index].setText("");
		txttrihikisaki[index].setText("");
		txttrihikisaki[index].setRefRec(null);
		txtkamoku[index].setText("");
		txtkamoku[index].setRefRec(null);
		txtkanno[index].setText("");
		txtdenpyotekiyo[index].setText("");
		txtdenpyotekiyo[index].setRefRec(null);
		txtzeikomikn[index].setLong(0);
		txttesukn[index].setLong(0);
		cmbzeikbn[index].setModel(easyRec.getZeiKbnCM(true));
		txtzeikbn[index].setText(easyRec.getZeikbnHyojiMeisho());
		txtdenpyobumon[index].setRefRec(easyRec.getBumon());
		txtdenpyobumon[index].setText(easyRec.getBumonHyojiMeisho());
		txtdenpyotekiyo[index].setMaxLen(getTekiyoMaxKeta(easyRec));
		pnlFG.changeMode(index, IsMyArray, CAcConstant.COLOR_MMODECHAR);
		txtkamoku[index].setAcEditable(!easyRec.HinmokuKotei);
		txtzeikomikn[index].setAcEditable(easyRec.canChangeKingaku());
		txttesukn[index].setAcEditable(easyRec.canChangeKingaku());
		cmbzeikbn[index].setEnabled(easyRec.canChangeZeiKbn());
		cmbzeikbn[index].setAcEditable(!cmbzeikbn[index].getSelectedItem().equals(""));
		txtdenpyobumon[index].setAcEditable(easyRec.canChangeBumon());
		cmbzeikbn[index].setVisible(true);
		txtzeikbn[index].setVisible(false);
		if(!IsMyArray)
		{
			pnlFG.changeMode(index, IsMyArray, CAcConstant.COLOR_MMODECHAR);
		}
	}
	/**
	 * A new record starts with one item entry and one source entry so later getters have a line to
	 * work with; the classification is stamped before the fee entry, which needs it.
	 */
	private void creatNewEasyRec()
	{
		easyRec = new CEasyRec();
		easyRec.Hinmoku.add(new CShiwake());
		easyRec.Kinshu.add(new CShiwake());
		setEasyTorihikiBunrui();
		setEasyTesuryo();
	}
	private void setbodyScrollBar()
	{
		// Value is the top index, extent one screen, bounds the array's index range.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	private void changedTorihikiBunrui(SyreLiaEvent e)
	{
		setOther();
		setsvKinshiMoto();
	}
	/**
	 * Reads the classification combo into svTorihikiBunrui and applies its column titles,
	 * source-combo visibility and item-account list. With no selection the previous labels and
	 * torihikiArray are left as they were.
	 */
	private void setOther()
	{
		svTorihikiBunrui = (CTorihikiBunruiRec)cmbTorihikiBunrui.getSelectedItem();
		if(svTorihikiBunrui != null)
		{
			lblH1.setText(CSjis.AcRightTrim(svTorihikiBunrui.ShushiTitle));
			lblB2.setText(CSjis.AcRightTrim(svTorihikiBunrui.TorihikiTitle));
			lblB3.setText(CSjis.AcRightTrim(svTorihikiBunrui.KamokuTitle));
			if(svTorihikiBunrui.NoDispComboFlg)
			{
				cmbKinshuMoto.setVisible(false);
				lblH1.setVisible(false);
			}
			else
			{
				cmbKinshuMoto.setModel(MyArray.getShushiCM());
				cmbKinshuMoto.setVisible(true);
				lblH1.setVisible(true);
			}

			torihikiArray = getReflist(svTorihikiBunrui.Torihiki);
		}
	}
	/**
	 * Copies a Vector of reference records into a new CRefArray in order; every element must be a
	 * CRefRec or the cast fails.
	 */
	private CRefArray getReflist(Vector vector)
	{
		CRefArray RefList = new CRefArray();
		int i;
		int max = vector.size();
		CRefRec refrec;
		for(i = 0;i < max;i++)
		{
			refrec = (CRefRec)vector.get(i);
			RefList.add(refrec);
		}
		return RefList;
	}
	/**
	 * The source account is taken from the combo only when the combo is shown; otherwise it is
	 * null and each row derives its own from the counterpart.
	 */
	private void setsvKinshiMoto()
	{
		if(isComboDisp())
		{
			svKinshimotoKamoku = (CEasyKamoku)cmbKinshuMoto.getSelectedItem();
		}
		else
		{
			svKinshimotoKamoku = null;
		}
	}
	/**
	 * Confirms the date column. Non-blank text is parsed, validated, used to switch the fiscal
	 * year and rewritten in the standard format; a failed year switch falls back to the processing
	 * date and reports code 6. Blank text clears the date and reports code 4.
	 */
	private void checktxtdendt(SyreLiaEvent e)
	{
			int err = 0;
		if(txtdendt[e.Index] != null && !CSjis.AcTrim(txtdendt[e.Index].getText()).equals(""))
		{
			easyRec.DenDate = new CDateRec(txtdendt[e.Index].getText());
			err = getErrDate(easyRec.DenDate);
			if(err == 0)
			{
				if(!MyArray.setNendo(easyRec.DenDate))
				{
					MyArray.setNendo(NendoInfo.getShoribi());
					err = 6;
				}
			}
			else
			{
				MyArray.setNendo(NendoInfo.getShoribi());
			}
			txtdendt[e.Index].setText((easyRec.DenDate.format()));
		}
		else
		{
			err = 4;
			txtdendt[e.Index].setText("");
			easyRec.DenDate = null;
		}
		if(err != 0)
		{
			setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(err));
		}
	}
	/**
	 * Confirms the counterpart column. An out-of-period counterpart only shows a warning. When it
	 * changed, its linked account picks a default item account if valid on the row date, and a
	 * fixed item locks the item column. The source account then comes from the header combo or
	 * from the counterpart's linked account; with no link (28) or no matching source (29) the
	 * counterpart and item are cleared again. An empty field clears counterpart and item.
	 */
	private void checktxtTrihikisaki(SyreLiaEvent e)
	{
		CTorihikisakiRec buf = (CTorihikisakiRec)txttrihikisaki[e.Index].getRefRec();
		if(buf != null)
		{
			isYukoKanouKikanNai(buf);
		}
		// An unchanged, still-present counterpart needs no recalculation.
		if(!e.ChangeFlg && buf != null)
		{
			return;
		}
		if(buf != null)
		{
			easyRec.Torihikisaki = buf;
			easyRec.TorihikisakiID = buf.ID;
			CEasyKamoku hinmokutemp = null;
			if(e.ChangeFlg)
			{
				if(easyRec.Torihikisaki.KamokuID != null
				    && !easyRec.Torihikisaki.KamokuID.equals(""))
				{
					hinmokutemp = easyRec.TorihikiBunrui.getTorihiki(easyRec.Torihikisaki.KamokuID);
					CDateRec date = getDate(e.Index);
					if(hinmokutemp != null && hinmokutemp.inRange(date))
					{
						easyRec.setHinmokuKamoku(hinmokutemp, DefBumon);
						txtkamoku[e.Index].setText(hinmokutemp.HyojiMeisho);
						txtkamoku[e.Index].setRefRec(hinmokutemp);
					}
					else
					{
						easyRec.setHinmokuKamoku((CEasyKamoku)txtkamoku[e.Index].getRefRec(), DefBumon);
					}
				}
				else
				{
					// With no linked account and a locked item column, the item is cleared and
					// rechecked so the record does not keep an item the user cannot change.
					if(!txtkamoku[e.Index].getAcEditable())
					{
						easyRec.setHinmokuKamoku((CEasyKamoku)null, DefBumon);
						txtkamoku[e.Index].setText("");
						txtkamoku[e.Index].setRefRec(null);
						checktxtKamoku(e);
					}
					else
					{
						easyRec.setHinmokuKamoku((CEasyKamoku)txtkamoku[e.Index].getRefRec(), DefBumon);
					}
				}
				
				boolean kotei = easyRec.HinmokuKotei;
				txtkamoku[e.Index].setAcEditable(!kotei);
				if(kotei)
				{
					checktxtKamoku(e);
				}
				
			}
			if(isComboDisp())
			{
				setEasyByCombo();
				if(easyRec.getKinshuKamoku(null) == null)
				{
					setErrMsgLabel(txttrihikisaki[e.Index], CMessages.getMessage(30));
				}
			}
			else
			{
					int err = 0;
					CEasyKamoku buf2 = null;
					if(easyRec.Torihikisaki.KamokuID != null
						&& !easyRec.Torihikisaki.KamokuID.equals(""))
					{
						buf2 = easyRec.TorihikiBunrui.getShushi(easyRec.Torihikisaki.KamokuID);
						if(buf2 == null)
						{
							err  = 29;
						}
						easyRec.setKinshuKamoku(buf2, (IDefBumon)CAcMenuFrm.getAcMenu());
					}
					else
					{
						err = 28;
					}
					if(err != 0)
					{
						setErrMsgLabel(txttrihikisaki[e.Index], CMessages.getMessage(err));
						easyRec.setKinshuKamoku(null, DefBumon);
						easyRec.Torihikisaki = null;
						easyRec.TorihikisakiID = "";
						txttrihikisaki[e.Index].setRefRec(null);
						txttrihikisaki[e.Index].setText("");
						txtkamoku[e.Index].setText("");
						txtkamoku[e.Index].setRefRec(null);
						checktxtKamoku(e);
						txtkamoku[e.Index].setAcEditable(!easyRec.HinmokuKotei);
					}
			}
		}
		else
		{
			easyRec.Torihikisaki = null;
			easyRec.TorihikisakiID = "";
			txtkamoku[e.Index].setText("");
			txtkamoku[e.Index].setRefRec(null);
			checktxtKamoku(e);
			txtkamoku[e.Index].setAcEditable(!easyRec.HinmokuKotei);
			if(txttrihikisaki[e.Index].getAcEditable())
			{
				setErrMsgLabel(txttrihikisaki[e.Index], CSjis.AcRightTrim(lblB2.getText()) + "を入力してください");
			}
		}
	}
	/**
	 * Confirms the item-account column. Out-of-period and range-use errors only show messages; the
	 * account is stored either way. On change, the tax class comes from the account's ZeiKbnID (or
	 * null), applied with the array's rounding setting, and the department column is refreshed
	 * from the record.
	 */
	private void checktxtKamoku(SyreLiaEvent e)
	{
		CEasyKamoku hinmokutemp = (CEasyKamoku)txtkamoku[e.Index].getRefRec();
		if(hinmokutemp != null)
		{
			if(!hinmokutemp.inRange(easyRec.DenDate))
			{
				setErrMsgLabel(getCurrentCompo(), CSjis.AcRightTrim(hinmokutemp.HyojiMeisho)
					+ "が" + CMessages.getMessage(42));
			}
			else
			{
				int errCanUse = hinmokutemp.canUseInRange(easyRec.DenDate);

				if(errCanUse != 0)
				{
					setErrMsgLabel(getCurrentCompo(), lblB3.getText() +  "に" + CMessages.getMessage(errCanUse));
				}

			}
		}
		else
		{
			// The prompt is only shown when the user confirmed this column; the counterpart check
			// also calls this method to clear the item silently.
			if(e.Source == txtkamoku)
			{
				setErrMsgLabel(txtkamoku[e.Index], CSjis.AcRightTrim(lblB3.getText()) + "を入力してください");
			}
		}
		easyRec.setHinmokuKamoku(hinmokutemp, (IDefBumon)CAcMenuFrm.getAcMenu());

		if(e.ChangeFlg)
		{
			if(hinmokutemp != null)
			{
				if((hinmokutemp.Kamoku != null)
				  &&((hinmokutemp.Kamoku.ZeiKbnID != null)
				  &&!(hinmokutemp.Kamoku.ZeiKbnID.trim().equals(""))))
				{
					easyRec.setZeiKbn((CZeiKbnRec)CRefTables.getZeiKbn().get(hinmokutemp.Kamoku.ZeiKbnID), MyArray.getZeiMarume());
				}
				else
				{
					easyRec.setZeiKbn(null, MyArray.getZeiMarume());
				}
				cmbzeikbn[e.Index].setModel(easyRec.getZeiKbnCM(true));
				cmbzeikbn[e.Index].setAcEditable(!cmbzeikbn[e.Index].getSelectedItem().equals(""));
			}

			txtdenpyobumon[e.Index].setRefRec(easyRec.getBumon());
			txtdenpyobumon[e.Index].setText(easyRec.getBumonHyojiMeisho());
			txtdenpyobumon[e.Index].setAcEditable(easyRec.canChangeBumon());
		}
	}
	/**
	 * Whitespace-only text is stored as an empty number.
	 */
	private void checktxtKanno(SyreLiaEvent e)
	{
		if(txtkanno[e.Index] != null && !CSjis.AcTrim(txtkanno[e.Index].getText()).equals(""))
		{
			easyRec.KanriNo = txtkanno[e.Index].getText();
		}
		else
		{
			easyRec.KanriNo = "";
		}
	}
	/**
	 * Stores the description; when every later column in the row is locked, Enter leaves this
	 * column and dispNextCompo scrolls if this is the bottom row.
	 */
	private void checktxtDenpyoTekiyo(SyreLiaEvent e)
	{
		if(txtdenpyotekiyo[e.Index] != null && !CSjis.AcTrim(txtdenpyotekiyo[e.Index].getText()).equals(""))
		{
			easyRec.TekiyoText = txtdenpyotekiyo[e.Index].getText();
		}
		else
		{
			easyRec.TekiyoText = "";
		}
		if(!txtzeikomikn[e.Index].getAcEditable()
		&& !cmbzeikbn[e.Index].isVisible()
		&& !txttesukn[e.Index].getAcEditable()
		&& !txtdenpyobumon[e.Index].getAcEditable()
		&& e.Command.equals("ENTER"))
		{
			dispNextCompo(e.Index);
		}
	}
	/**
	 * The amount is written back before and after setKingaku so the field shows the normalised
	 * number; setKingaku gets the array's rounding setting.
	 */
	private void checktxtZeikomikn(SyreLiaEvent e)
	{
			txtzeikomikn[e.Index].setLong(txtzeikomikn[e.Index].getLong());
			easyRec.setKingaku(txtzeikomikn[e.Index].getLong(), MyArray.getZeiMarume());
			txtzeikomikn[e.Index].setLong(txtzeikomikn[e.Index].getLong());
		if(!this.cmbzeikbn[e.Index].isVisible()
		&& !txttesukn[e.Index].getAcEditable()
		&& !txtdenpyobumon[e.Index].getAcEditable()
		&& e.Command.equals("ENTER"))
		{
			dispNextCompo(e.Index);
		}
	}
	/**
	 * Stores the fee through setTesuryo; a changed fee refreshes the department column because the
	 * record may now allow or fix a different department.
	 */
	private void checktxtTesukn(SyreLiaEvent e)
	{
		txttesukn[e.Index].setLong(txttesukn[e.Index].getLong());
		easyRec.setTesuryo(txttesukn[e.Index].getLong(), MyArray.getZeiMarume(), DefBumon);
		txttesukn[e.Index].setLong(txttesukn[e.Index].getLong());
		if(!txtdenpyobumon[e.Index].getAcEditable()
		&& e.Command.equals("ENTER"))
		{
			dispNextCompo(e.Index);
		}
		if(e.ChangeFlg)
		{
			txtdenpyobumon[e.Index].setRefRec(easyRec.getBumon());
			txtdenpyobumon[e.Index].setText(easyRec.getBumonHyojiMeisho());
			txtdenpyobumon[e.Index].setAcEditable(easyRec.canChangeBumon());
		}
	}
	/**
	 * An out-of-period department is still stored, but Enter does not advance so the user stays on
	 * the field.
	 */
	private void checktxtDenpyoBumon(SyreLiaEvent e)
	{
        CBumonRec Bbuf = (CBumonRec)txtdenpyobumon[e.Index].getRefRec();
		boolean isYukoKanouKikanFlag = true;
        if(Bbuf != null)
        {
            isYukoKanouKikanFlag = isYukoKanouKikanNai(Bbuf);
        }
        easyRec.setBumon(Bbuf);
        txtdenpyobumon[e.Index].setText(easyRec.getBumonHyojiMeisho());

		if(isYukoKanouKikanFlag)
		{
			if(e.Command.equals("ENTER"))
			{
				dispNextCompo(e.Index);
			}
		}
	}
	/**
	 * Re-sets the record's current tax class with the array's rounding setting.
	 */
	private void checkcmbZeikbn(SyreLiaEvent e)
	{
		easyRec.setZeiKbn(easyRec.getZeiKbn(), MyArray.getZeiMarume());
		if(!txttesukn[e.Index].getAcEditable()
		&& !txtdenpyobumon[e.Index].getAcEditable()
		&& e.Command.equals("ENTER"))
		{
			dispNextCompo(e.Index);
		}
	}
	/**
	 * Only acts on the bottom screen row: it scrolls one record down (top 0 becomes 1) and keeps
	 * focus on the bottom row's date, so Enter keeps moving into new rows.
	 */
	private void dispNextCompo(int index)
	{
		if(index == MaxMeisai - 1)
		{
			dispContents(TopIndex[Bodysu] + 1);
			NextCompo = txtdendt[MaxMeisai - 1];
		}
	}
	/**
	 * Returns the first index after the current record whose status is not 1, or the array's
	 * maximum index when none remains.
	 */
	private int getNextLineIndex()
	{
		int max = MyArray.getMaxIndex();
		for(int i = TopIndex[Bodysu] + CurrentIndex + 1; i < max; i++)
		{
			if(MyArray.get(i).getStatus() != 1)
			{
				return i;
			}
		}
		return max;
	}
	/**
	 * Releases held locks, empties the array, shows 17 blank rows in non-editing mode and marks
	 * the form unmodified. Header buttons come back on for an owned array and stay off for a
	 * shared one.
	 */
	private void clearScreen()
	{
		try
		{
			if(IsLocked)
			{
				MyArray.release();
			}
		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
		}
		IsLocked = false;
		MyArray.clear();
		dispContents(0);
		pnlFG.changeMode(false, null);
		setModified(false);
		IsHyoji = false;
		setHeaderButton(IsMyArray ? !IsHyoji : IsMyArray);
	}
	protected boolean isF7enabled()
	{
		return IsHyoji && IsMyArray;
	}
	/**
	 * On a shared array a blank record cannot be deleted; status 1 records can never be deleted.
	 */
	protected boolean isF3enabled()
	{
		boolean flg = false;
		if(CurrentIndex >= 0 & IsHyoji)
		{
			CEasyRec buf = MyArray.get(TopIndex[Bodysu] + CurrentIndex);
			if(buf.getStatus() != 1)
			{
				if(!IsMyArray)
				{
					if(!buf.isBlank())
					{
						flg = true;
					}
				}
				else
				{
					flg = true;
				}
			}
		}
		return flg;
	}
	protected boolean isF2enabled()
	{
		return CurrentIndex >= 0 & IsHyoji & IsMyArray;
	}
	/**
	 * Notes are unavailable only for a blank record on a shared array; otherwise the header must
	 * not be focused and the body must be showing.
	 */
	protected boolean isF11enabled(CEasyRec buf)
	{
		boolean blank = true;
		if(IsMyArray || buf == null || !buf.isBlank())
		{	
		}
		else
		{
			blank = false;
		}
		return CurrentIndex >= 0 && IsHyoji && blank;
	}
	/**
	 * On the counterpart and description columns F6 needs an editable field. On other columns the
	 * history dialog needs a status 3 record with a counterpart in an owned array; with no record
	 * the body state alone decides.
	 */
	protected boolean isF6enabled(CEasyRec buf)
	{
		boolean currentIsExp = CurrentIndex >= 0 & IsHyoji;
		if(CurrentField == txttrihikisaki)
		{
			if(txttrihikisaki[CurrentIndex].getAcEditable())
			{
				return currentIsExp;
			}
			else
			{
				return false;
			}
		}
		else if(CurrentField == txtdenpyotekiyo)
		{
			if(txtdenpyotekiyo[CurrentIndex].getAcEditable())
			{
				return currentIsExp;
			}
			else
			{
				return false;
			}
		}
		else if(buf != null)
		{
			boolean rirekiEnabled = (buf.getStatus() == 3);
			if(rirekiEnabled)
				rirekiEnabled = (buf.Torihikisaki != null) ? true : false;
			return (currentIsExp && rirekiEnabled && IsMyArray);
		}
		else
		{
			return currentIsExp;
		}
	}
	/**
	 * The breakdown needs a date, a counterpart and a source account on the current record.
	 */
	protected boolean isF9enabled(CEasyRec buf)
	{
		boolean currentIsExp = CurrentIndex >= 0 & IsHyoji;
		if(buf != null)
		{
			currentIsExp &= (buf.DenDate != null);
			currentIsExp &= (buf.Torihikisaki != null);
			currentIsExp &= (buf.getKinshuKamoku(null) != null);
		}
		return currentIsExp;
	}
	/**
	 * Re-syncs every function button and its menu twin after focus or data changes. Holding Shift
	 * remaps F2, F3 and F4 to copy, cut and paste availability.
	 */
	protected void btnControl()
	{
		if(IsMyArray)
		{
			btnF5.setIcon((CurrentIndex < 0) ? CAcConstant.IMAGE_MOV2 : CAcConstant.IMAGE_MOV);
			meiMidasi.setText((CurrentIndex < 0) ? "明細へ" : "見出しへ");
			btnF5.setEnabled(isF5enabled());
		}
		else
		{
			btnF5.setEnabled(false);
		}
		meiMidasi.setEnabled(btnF5.isEnabled());
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		CEasyRec buf = null;
		if(CurrentIndex >= 0 & IsHyoji)
		{
			buf = MyArray.get(TopIndex[Bodysu] + CurrentIndex);
		}
		btnF11.setEnabled(isF11enabled(buf) || this.IsShiftPressed);
		meiFusen.setEnabled(btnF11.isEnabled());
		btnF6.setEnabled(isF6enabled(buf));
		meiTeikei.setEnabled(btnF6.isEnabled());
		btnF9.setEnabled(isF9enabled(buf));
		meiMotoden.setEnabled(btnF9.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		meiTrim.setEnabled(isCutEnabled());
		if(this.IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
		else
		{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiLineIns.setEnabled(btnF2.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		this.setModified(isModified());
	}
	protected JFrame getFrame()
	{
		return this;
	}
	/**
	 * The read thread reports progress while it keeps adding records, so the scroll bar range
	 * grows with each onRead; onClosed also hands any error to setEndThread.
	 */
	private void myArrayListenerShori()
	{
		MyArray.addEventListener(
		new IThreadListener()
		{
			public void onRead(int count)
			{
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
					MyArray.getMinIndex(), MyArray.getMaxIndex());
			}
			public void onClosed(CAcException e)
			{
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
					MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		}        
		);
	}
	/**
	 * Runs a search. The header must pass checkHeader; the dialog returns the condition, then the
	 * first MaxMeisai records are read on a wait thread while later ones may keep arriving in the
	 * background. Hits are displayed from the first index and padded with blank records; no hits
	 * clear the screen. Cancelling restores the saved header selection.
	 */
	private void onEnteredKensaku()
	{
		if(checkHeader() == false)
		{
			return;
		}

		CEasyKensakuDlg dlg = new CEasyKensakuDlg(this, MyArray, Kensakuselinfo,(resizer == null)?null:(CResizer)resizer.clone());
		boolean done = dlg.showDlg();
		if(done)
		{
			setOther();
			setsvKinshiMoto();
			Kensakuselinfo = dlg.selInfo;
			txtdendt[0].requestFocus();
			NextCompo = txtdendt[0];
			CatchEx = null;
			cntRead = 0;
			setStartThread();
			new CAcWait(this, CMessages.getMessage(57), null)
			{
				public void execute()
				{
					try
					{
						if(!InitFlg)
						{
							InitFlg = true;
							MyArray.initializeEasy();
						}
						cntRead = MyArray.read(Kensakuselinfo, true, MaxMeisai);
					}
					catch(CAcException ex)
					{
						CatchEx = ex;
					}
				}
			}
			.go();
			if(CatchEx != null)
			{
				CMsgBox.show(this.getFrame(), CatchEx);
				setEndThread();
				return;
			}
			else if(!MyArray.isReceiving())
			{
				setEndThread();
			}
			else
			{
				setEndReading();
			}
			if(cntRead > 0)
			{
				int i = 0;
				int index;
				int min = MyArray.getMinIndex();
				int max = MyArray.getMaxIndex();
				TopIndex[Bodysu] = min;
				for(index = min;index < max & i < MaxMeisai;index++)
				{
					easyRec = MyArray.get(index);
					dispLine(i++);
				}
				while(i < MaxMeisai)
				{
					creatNewEasyRec();
					MyArray.add(easyRec);
					dispBlankLine(i++);
				}
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				IsHyoji = true;
				// Read records are treated as locked, so clearScreen and dispose call
				// MyArray.release for them.
				IsLocked = true;
			}
			else
			{
				CMsgBox.show(this, 4194339, "", "CEasyInOutFrm");
				clearScreen();
				return;
			}
		}
		else
		{
			CEasyKamoku tempKamokuKinshuu = svKinshimotoKamoku;
			cmbTorihikiBunrui.setSelectedItem(svTorihikiBunrui);
			if(isComboDisp())
			{
				cmbKinshuMoto.setSelectedItem(tempKamokuKinshuu);
			}
			NextCompo = txtdendt[0];
		}
		setHeaderButton(IsMyArray ? !IsHyoji : IsMyArray);
	}
	/**
	 * Starts entry on an empty array with blank rows once the header passes checkHeader.
	 */
	private void onEnteredShinki()
	{
		if(checkHeader() == false)
		{
			return;
		}
		MyArray.clear();
		dispContents(0);
		IsHyoji = true;
		txtdendt[0].requestFocus();
		NextCompo = txtdendt[0];
		setHeaderButton(IsMyArray ? !IsHyoji : IsMyArray);
	}
	/**
	 * Narrows the input-allowed range by each validity period that applies: classification, fee
	 * account, fee sub-account and, when the combo is shown, the header source account and
	 * sub-account.
	 */
	private void setEnableRange()
	{
		EnableRange = NendoInfo.NyuryokuKano.rangeAnd(svTorihikiBunrui.YukoKikan);
		if(svTorihikiBunrui.TesuryoKamokuID != null)
		{
			CRefRec Kamoku = CRefTables.getKamoku().get(svTorihikiBunrui.TesuryoKamokuID);
			if(Kamoku != null)
			{
				EnableRange = EnableRange.rangeAnd(Kamoku.YukoKikan);
			}
			if(svTorihikiBunrui.TesuryoHojoKamokuID != null)
			{
				CRefRec Kamoku2 =
					CRefTables.getHojokamoku(svTorihikiBunrui.TesuryoKamokuID).get(svTorihikiBunrui.TesuryoHojoKamokuID);
				if(Kamoku2 != null)
				{
					EnableRange = EnableRange.rangeAnd(Kamoku2.YukoKikan);
				}
			}
		}
		if(isComboDisp() && svKinshimotoKamoku != null)
		{
			if(svKinshimotoKamoku.Kamoku != null)
			{
				EnableRange = EnableRange.rangeAnd(svKinshimotoKamoku.Kamoku.YukoKikan);
			}
			if(svKinshimotoKamoku.Hojokamoku != null)
			{
				EnableRange = EnableRange.rangeAnd(svKinshimotoKamoku.Hojokamoku.YukoKikan);
			}
		}
	}
	/**
	 * The note button shows message 81 instead of the dialog when F11 is disabled for the row.
	 */
	private void onEnteredFusen(SyreLiaEvent e)
	{
		if(btnF11.isEnabled())
		{
			showFusen();
		}
		else
		{
			CMsgBox.show(this, 81, "CEasyInOutFrm", CMsgBox.OKONLY);
		}
	}
	/**
	 * Opens the note dialog for the current record, creating a note if none exists. The note is
	 * tied to the record's DenpyoCD with line number 0. A returned note with Style -1, or no
	 * returned note, leaves the record without one.
	 */
	private void showFusen()
	{
		if(CurrentIndex < 0)
		{
			return;
		}
		int index = CurrentIndex + TopIndex[Bodysu];
		easyRec = MyArray.get(index);
		FusenRec = easyRec.Fusen;
		if(FusenRec == null)
		{
			FusenRec = new CFusenRec();
		}
		FusenRec.Type = CFusenRec.TYPEEASY;
		FusenRec.DenpyoCD = easyRec.DenpyoCD;
		FusenRec.DenpyoGyoNo = 0;
		MyArray.setCurrentIndex(index);
		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec,MyArray,(resizer == null)?null:(CResizer)resizer.clone());
		CFusenRec result = FusenDlg1.showDlg();
		if(result != null)
		{
			easyRec.Fusen = (result.Style != -1) ? result : null;
		}
		else
		{
			easyRec.Fusen = result;
		}
		setIconFusen(easyRec.Fusen, CurrentIndex);
	}


	/**
	 * Notes with Style 0 or more use icon Style + 2, so Style 0 shows icon 2; a missing note or a
	 * negative style shows icon 0.
	 */
	private void setIconFusen(CFusenRec fusen, int index)
	{
		short style = (fusen == null ? -2 : fusen.Style);
		if((fusen != null) && (fusen.Style > -1))
		{
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN_H[style + 2]);
		}
		else
		{
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
		}
	}

	/**
	 * Checks in order: a classification is selected, the source account is chosen when its combo
	 * is shown, and the classification has a fee account. The first failure shows a message and
	 * sets NextCompo to the combo to fix.
	 */
	private boolean checkHeader()
	{
		if(svTorihikiBunrui == null)
		{
			CMsgBox.show(this, 9, "取引分類", "CEasyInOutFrm");

			NextCompo = cmbTorihikiBunrui;
			return false;
		}
		else if(isComboDisp() & svKinshimotoKamoku == null)
		{
			CMsgBox.show(this, 90, CSjis.AcRightTrim(lblH1.getText()), "CEasyInOutFrm");
			NextCompo = cmbKinshuMoto;
			return false;
		}
		else if((svTorihikiBunrui.TesuryoKamokuID == null)||(svTorihikiBunrui.TesuryoKamokuID.trim().equals("")))
		{
			CMsgBox.show(this, 27, "手数料科目", "CEasyInOutFrm");
			NextCompo = cmbTorihikiBunrui;
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * True only when a classification is selected and its NoDispComboFlg is false.
	 */
	private boolean isComboDisp()
	{
		if(svTorihikiBunrui != null)
		{
			return !svTorihikiBunrui.NoDispComboFlg;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Stops at the first record with status 3 or 4 that is not blank and fails lineIsErr; that
	 * call has already shown the message and moved focus.
	 */
	private boolean finalCheck()
	{
		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		for(int index =  min;index < max;++index)
		{
			if(isUpdateRec(index))
			{
				if(!lineIsBlank(index))
				{
					if(lineIsErr(index))
					{
						return false;
					}
				}
			}
			
		}
		return true;
	}
	protected boolean isUpdateRec(int index)
	{
		CEasyRec updateRec = MyArray.get(index);
		if(updateRec.getStatus() == 4
			||updateRec.getStatus() == 3)
		{
			return true;
		}
		return false;
	}
	/**
	 * Checks one record in order: date, counterpart, item account, source account, then breakdown
	 * lines. Each step only runs while errRet is still 0, so the first failure wins. errRet 1
	 * means missing, 2 means outside its validity period, and any other value is a code passed
	 * through from the date or range check. The failure is mapped to a message number, focus moves
	 * to the failing column, and for period errors the master name is appended.
	 */
	private boolean lineIsErr(int index)
	{
		int dendtErr = 0;
		int torihikiErr = 0;
		int hinmokuErr = 0;
		int shushiErr = 0;
		int bumonErr = 0;
		int hasNoErr = 0;
		int fMessageNumber = 0;
		int fErrorNumber = -1;
		int errRet = 0;
		CEasyRec temp = MyArray.get(index);
		if(temp.DenDate == null)
		{
			errRet = 1;
			dendtErr = 1;
		}
		else
		{
			int dendterrRet = getErrDate(temp.DenDate);
			if(dendterrRet != 0)
			{
				errRet = dendterrRet;
				dendtErr = 1;
			}
		}
		if(errRet == 0)
		{
			if(temp.Torihikisaki == null)
			{
				errRet = 1;
				torihikiErr = 1;
			}
			else if(!temp.Torihikisaki.inRange(temp.DenDate))
			{
				errRet = 2;
				torihikiErr = 1;
			}
		}
		if(errRet == 0)
		{
			CEasyKamoku buf = temp.getHinmokuKamoku(null);
			if(buf == null)
			{
				errRet = 1;
				hinmokuErr = 1;
			}
			else if(!buf.inRange(temp.DenDate))
			{
				errRet = 2;
				hinmokuErr = 1;
			}
			else
			{
				int hojokamokuErrNo = buf.canUseInRange(temp.DenDate);
				if(hojokamokuErrNo != 0)
				{
					errRet = hojokamokuErrNo;
					hinmokuErr = 1;
				}
			}
		}
		if(errRet == 0)
		{
			CEasyKamoku buf = temp.getKinshuKamoku(null);
			if(temp.getKinshuKamoku(null) == null)
			{
				errRet = 1;
				shushiErr = 1;
			}
			else if(!buf.inRange(temp.DenDate))
			{
				errRet = 2;
				shushiErr = 1;
			}
			else
			{
				int hojokamokuErrNo = buf.canUseInRange(temp.DenDate);
				if(hojokamokuErrNo != 0)
				{
					errRet = hojokamokuErrNo;
					shushiErr = 1;
				}
			}
		}

		if(errRet == 0)
		{
			int uchiwakeErrs[] = CEasyInOutUchiwakeFrm.finalCheckUchiwake(temp);
			if((uchiwakeErrs.length > 0)
				&&(uchiwakeErrs[0] > 0))
			{
				errRet = 1;
				hasNoErr = 1;
			}
		}
		if(errRet != 0)
		{

			if(dendtErr != 0)
			{
				if(errRet == 1)
				{
					fMessageNumber = 3;
				}
				else
				{
					fMessageNumber = errRet;
				}
				// getScrIndexReDisp converts the array index into a screen row before focusing it.
				int iScrIndex = getScrIndexReDisp(index);

				txtdendt[iScrIndex].requestFocus();
			}
			else if(torihikiErr != 0)
			{
				if(errRet == 1)
				{
					fMessageNumber = 7;
				}
				else if(errRet == 2)
				{
					fMessageNumber = 42;
				}
				int iScrIndex = getScrIndexReDisp(index);
				txttrihikisaki[iScrIndex].requestFocus();
			}
			else if(hinmokuErr != 0)
			{
				if(errRet == 1)
				{
					fMessageNumber = 7;
					int iScrIndex = getScrIndexReDisp(index);
					txtkamoku[iScrIndex].requestFocus();
				}
				else
				{
					if(errRet == 2)
					{
						fMessageNumber = 42;
					}
					else
					{
						fMessageNumber = errRet;
					}
					int iScrIndex = getScrIndexReDisp(index);
					txtkamoku[iScrIndex].requestFocus();
				}
			}
			else if(shushiErr != 0)
			{

				if(errRet == 1)
				{
					fMessageNumber = 30;
				}
				else if(errRet == 2)
				{
					fMessageNumber = 42;
				}
				else
				{
					fMessageNumber = errRet;
				}
				int iScrIndex = getScrIndexReDisp(index);
				if(isComboDisp())
				{
					cmbKinshuMoto.requestFocus();
				}
				else
				{
					txtdendt[iScrIndex].requestFocus();
				}
			}
			else if(bumonErr != 0)
			{
				if(errRet == 1)
				{
					fMessageNumber = 7;
				}
				else if(errRet == 2)
				{
					fMessageNumber = 42;
				}
				int iScrIndex = getScrIndexReDisp(index);
				txtdenpyobumon[iScrIndex].requestFocus();
			}
			else if(hasNoErr != 0)
			{
				if(errRet == 1)
				{
					fMessageNumber = 32;
				}
				int iScrIndex = getScrIndexReDisp(index);
				txtdendt[iScrIndex].requestFocus();
			}
			String Suffix = "";
			if(errRet == 2)
			{
			 	if(torihikiErr != 0)
				{
					Suffix = temp.Torihikisaki.HyojiMeisho + "(取引先マスタ)";
				}
				else if(hinmokuErr != 0)
				{
					Suffix= temp.getHinmokuKamoku(null).HyojiMeisho + "(取引先分類マスタ)";
				}
				else if(shushiErr != 0)
				{
					Suffix = temp.getKinshuKamoku(null).HyojiMeisho + "(取引先分類マスタ)";
				}
				else if(bumonErr != 0)
				{
					Suffix = temp.getBumon().HyojiMeisho + "(部門マスタ)";
				}
			}
			CMsgBox.show(this, fMessageNumber, Suffix, "CEasyInOutFrm");
			return true;
		}

		else
		{
			// A record that passes every field check must still satisfy the user's input
			// restriction, or saving stops on it.
			if(!temp.isValidDenpyo(InputRestrict))
			{
				CMsgBox.show(this, 154, "", "CDenpyoFrm");
				int iScrIndex = getScrIndexReDisp(index);
				txtdendt[iScrIndex].requestFocus();
					return true;
			}
		}
		return false;
	}
	/**
	 * Opens counterpart registration for the current row, which needs a valid date. Without the
	 * source combo, the dialog gets the distinct IDs of the classification's source accounts valid
	 * on that date (duplicates removed by linear search); with it, every account ID. A registered
	 * counterpart is written into the field inside a fake focus gain and loss so it does not
	 * trigger popups, and the counterpart list is reloaded.
	 */
	private void showTorihikisakiDlg()
	{
		selkamoku = new Vector();
		int size;
		int size1;
		boolean kamokubute = false;
		String regetsu = null;
		CEasyKamoku kamoku;
		CDateRec refdate = getDate(CurrentIndex);
		if(refdate == null)
		{
			CMsgBox.show(this,3,"","CEasyInOutFrm");
			return;
		}
		if(!isComboDisp())
		{
			CRefArray buff = getReflist(svTorihikiBunrui.Shushi);
			size = buff.size();
			for(int i = 0;i < size;i++)
			{
				kamoku = (CEasyKamoku)buff.get(i);
				if(kamoku.inRange(refdate))
				{
					regetsu = kamoku.KamokuID;
					size1 = selkamoku.size();
					kamokubute = false;
					for(int j = 0;j < size1;j++)
					{
						if(selkamoku.get(j).toString().equals(regetsu))
						{
							kamokubute = true;
							break;
						}
					}
					if(!kamokubute)
					{
						selkamoku.add(regetsu);
					}
				}
			}
		}
		else
		{
			CRefArray buff = CRefTables.getKamoku();
			size = buff.size();
			for(int i = 0;i < size;i++)
			{
				CRefRec refrec = buff.get(i);
				regetsu = refrec.ID;
				selkamoku.add(regetsu);
			}
		}

		CTorihikisakiMst Insertflag = new CEasyTorihikisakiDlg(this, this.getCurrentCompo(), "連携取引先",
																	selkamoku, !isComboDisp(),
																	(resizer == null)?null:(CResizer)resizer.clone()).showDlg();
		if(Insertflag != null)
		{
			CTorihikisakiRec Torihiki = null;
			try
			{
				Torihiki = MyArray.addTorihikisaki(Insertflag,taisho_Type);
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this, ex);
				this.txttrihikisaki[this.CurrentIndex].requestFocus();
				return;
			}
			if(Torihiki != null)
			{
				pnlFG.fakeFocusGain(this.txttrihikisaki[this.CurrentIndex]);
				txttrihikisaki[CurrentIndex].setAtSetTextByPopup(true);
				txttrihikisaki[CurrentIndex].setText(Torihiki.HyojiMeisho);
				txttrihikisaki[CurrentIndex].setAtSetTextByPopup(false);
				txttrihikisaki[CurrentIndex].setRefRec(Torihiki);
				pnlFG.fakeFocusLost();
			}
		}
		setTorihikisakiArray();
		txttrihikisaki[CurrentIndex].requestFocus();
	}
	/**
	 * Passes any CAcException from adding a description master on to the caller unchanged.
	 */
	protected void addTekiyoMyArray(CTekiyoMst tekiyoMst)
			throws CAcException
	{
		try
		{
			MyArray.addTekiyo(tekiyoMst);
		}
		catch(CAcException ex)
		{
			throw ex;
		}
	}
	/**
	 * Builds a history search for the current row and lets the user copy a past record. The date
	 * range runs from the first fiscal year's start to the row date, clamped between the detail
	 * start date and the last fiscal year's end. A counterpart and a positive RirekiKensu are
	 * required, and restricted users are limited to their summary department followed by their
	 * input departments.
	 */
	private void showRirekiDlg()
	{
		CEasyRec currentRec = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
		CSelInfo SelInfo = new CSelInfo();
		CDateRec top, bottom;
		if((txtdendt[CurrentIndex].getText() == null)
		|| txtdendt[CurrentIndex].getText().trim().length() == 0)
		{
			top = new CDateRec();
		}
		else
		{
			top = new CDateRec(txtdendt[CurrentIndex].getText());
			if(top.checkDate() != 0)
			{
				top = new CDateRec();
			}
		}
		// An empty or invalid row date starts as an empty CDateRec before the clamping below.
		bottom = NendoInfo.NendoArray.get(NendoInfo.NendoArray.size()-1).getKimatsu();
		if(top.compareTo(NendoInfo.getMeisaiKaishi()) < 0)
		{
			top = NendoInfo.getMeisaiKaishi();
		}
		if(top.compareTo(bottom) > 0)
		{
			top = bottom;
		}
		CSelDate dateSel = new CSelDate(30);
		dateSel.set(NendoInfo.getAcNendo(NendoInfo.getFirstKino()).getKishu(),top);
		SelInfo.SelElements.add(dateSel);
		CSelTorihikiBunrui torihiki = new CSelTorihikiBunrui();
		torihiki.add(currentRec.TorihikiBunrui.ID);
		SelInfo.SelElements.add(torihiki);
		if(!currentRec.TorihikiBunrui.NoDispComboFlg)
		{
			CSelKamoku kamoku = new CSelKamoku();
			CEasyKamoku selectedKinshuMoto = (CEasyKamoku)cmbKinshuMoto.getSelectedItem();
			kamoku.add(new CSelHojokamokuRec(selectedKinshuMoto.KamokuID, selectedKinshuMoto.HojokamokuID));
			SelInfo.SelElements.add(kamoku);
		}
		if(currentRec.Torihikisaki != null)
		{
			CSelTorihikisaki torihikisaki = new CSelTorihikisaki();
			torihikisaki.add(currentRec.Torihikisaki.ID);
			SelInfo.SelElements.add(torihikisaki);
		}
		else
		{
			CMsgBox.show(this, 90, "取引先", "CEasyInOutFrm");
			this.getCurrentCompo().requestFocus();
			return;
		}
		int rirekiKensu = CAppInfo.getAppInfo().RirekiKensu;
		if(rirekiKensu > 0)
		{
			CSelLatestDenpyo latestDenpyo = new CSelLatestDenpyo();
			latestDenpyo.set(rirekiKensu);
			SelInfo.SelElements.add(latestDenpyo);
		}
		else
		{
			CMsgBox.show(this, 31, "", "CEasyInOutFrm");
			return;
		}
		if(CAppInfo.getAppInfo().isBumonKanri()&&(!InputRestrict.hasAllAuthority()))
		{
			CSelSumBumon bumon = new CSelSumBumon();
			String sumBumonCD = InputRestrict.getSumBumonCD();
			Vector inpBumonCDs = InputRestrict.getInpBumonCDs();
			if(inpBumonCDs != null && inpBumonCDs.size() > 0)
			{
				int bumonSize = inpBumonCDs.size();
				String[] strBumonIDs = new String[bumonSize + 1];
				strBumonIDs[0] = sumBumonCD;
				for(int i = 0; i < bumonSize; ++i)
				{
					strBumonIDs[i + 1] = (String) inpBumonCDs.get(i);
				}
				bumon.add(strBumonIDs);
				SelInfo.SelElements.add(bumon);
			}
		}
		CEasyRec[] old;
		try
		{
			old = MyArray.getRireki(SelInfo);
		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
			return;
		}
		if(old == null || old.length <= 0)
		{
			CMsgBox.show(this, 4194339, "", "CEasyInOutFrm");
			this.getCurrentCompo().requestFocus();
		}
		else
		{
			EasyRirekiDlg = new CEasyRirekiDlg(this, txtkamoku[CurrentIndex], old,(resizer == null)?null:(CResizer)resizer.clone());
			CEasyRec oldRec = EasyRirekiDlg.showDlg();
			if(oldRec != null)
			{
				// The copy keeps the current note, date and counterpart, and gets an empty
				// management number and DenpyoCD -1, so it is saved as a new record.
				CFusenRec fusen = currentRec.Fusen;
				CDateRec dendt = currentRec.DenDate;
				CTorihikisakiRec curTorihiki = currentRec.Torihikisaki;
				oldRec = (CEasyRec)oldRec.clone();
				oldRec.Fusen = fusen;
				oldRec.DenDate = dendt;
				oldRec.Torihikisaki = curTorihiki;
				oldRec.TorihikisakiID = curTorihiki.ID;
				oldRec.KanriNo = "";
				oldRec.DenpyoCD = -1L;
				// Replaces the current record: with TopIndex 10 and current row 2, the copy is
				// inserted at 12, the old record moves to 13 and is removed there.
				MyArray.add(CurrentIndex + TopIndex[Bodysu], oldRec);
				MyArray.remove(CurrentIndex + 1 +TopIndex[Bodysu]);
				easyRec = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
				dispLine(CurrentIndex);
				setModified(true);
			}
			this.getCurrentCompo().requestFocus();
			EasyRirekiDlg = null;
		}
	}
	/**
	 * Returns 0 for a usable date. Null gives -1, a malformed date returns its checkDate code, a
	 * date the fiscal information rejects returns that code, and then the classification period,
	 * header source account, fee account and fee sub-account are tested in turn, returning 147,
	 * 150, 148 or 149 at the first failure.
	 */
	private int getErrDate(CDateRec date)
	{
		if(date == null)
		{
			return -1;
		}
		int retCheckDate = date.checkDate();
		if(retCheckDate != 0)
		{
			return retCheckDate;
		}
		int errRet = NendoInfo.checkDenDate(date);
		if(errRet == 0)
		{
			if(!svTorihikiBunrui.YukoKikan.inRange(date))
			{
				errRet = 147;
			}
			if(errRet == 0)
			{
				if(isComboDisp())
				{
					if((svKinshimotoKamoku != null)
					&& !svKinshimotoKamoku.inRange(date))
					{
						errRet = 150;
					}
				}
			}
			if(errRet == 0)
			{
				if(svTorihikiBunrui.TesuryoKamokuID != null)
				{
					CRefRec Kamoku = CRefTables.getKamoku().get(svTorihikiBunrui.TesuryoKamokuID);
					if((Kamoku != null)
					&& !Kamoku.YukoKikan.inRange(date))
					{
						errRet = 148;
					}
				}
				if(errRet == 0)
				{
					if(svTorihikiBunrui.TesuryoHojoKamokuID != null)
					{
						CRefRec Kamoku2 =
							CRefTables.getHojokamoku(svTorihikiBunrui.TesuryoKamokuID).get(svTorihikiBunrui.TesuryoHojoKamokuID);
						if((Kamoku2 != null)
						&& !Kamoku2.YukoKikan.inRange(date))
						{
							errRet = 149;
						}
					}
				}
			}
		}
		return errRet;
	}

	/**
	 * Shows the out-of-period message and returns false when the row date is outside the record's
	 * validity; callers decide whether to act on the result.
	 */
	private boolean isYukoKanouKikanNai(CRefRec refrec)
	{
		if(!refrec.inRange(easyRec.DenDate))
		{
			setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(42));
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * The menu handlers pass a null event, so the F-key handlers skip their Shift branches; print
	 * calls the no-argument base F11 directly.
	 */
	void meiToroku_actionPerformed(ActionEvent e)
	{
		this.btnF8_actionPerformed(null);
	}

	void meiPrint_actionPerformed(ActionEvent e)
	{
		this.btnF11_actionPerformed();
	}

	void meiClose_actionPerformed(ActionEvent e)
	{
		if(assureModify())
		{
			this.dispose();
		}
	}

	void meiCopy_actionPerformed(ActionEvent e)
	{
		this.lineCopy(true);
	}

	void meiTrim_actionPerformed(ActionEvent e)
	{
		this.lineCut(true);
	}

	void meiPaste_actionPerformed(ActionEvent e)
	{
		this.linePaste(true);
	}

	void meiLineIns_actionPerformed(ActionEvent e)
	{
		this.btnF2_actionPerformed(null);
	}

	void meiLineDel_actionPerformed(ActionEvent e)
	{
		this.btnF3_actionPerformed(null);
	}

	void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		this.btnF7_actionPerformed(null);
	}

	void meiFusen_actionPerformed(ActionEvent e)
	{
		this.btnF11_actionPerformed(null);
	}

	void meiTeikei_actionPerformed(ActionEvent e)
	{
		this.btnF6_actionPerformed(null);
	}

	void meiMidasi_actionPerformed(ActionEvent e)
	{
		this.btnF5_actionPerformed(null);
	}

	void meiMotoden_actionPerformed(ActionEvent e)
	{
		this.btnF9_actionPerformed(null);
	}

	void meiHelp_actionPerformed(ActionEvent e)
	{
		this.btnF1_actionPerformed(null);
	}
	/**
	 * Remaining description length: the company-type limit minus the longest Shift_JIS length
	 * among all item and source entry texts, minus 16, 8 and 3. With a limit of 60 and a longest
	 * text of 10, the result is 60 - 10 - 27 = 23.
	 */
	private int getTekiyoMaxKeta(CEasyRec InputRec)
	{
		int i;
		int iRetInt = 0;
		int iBuffLen = 0;
		CShiwake targetShiwake = null;
		for(i = 0;i < InputRec.Hinmoku.size();i++)
		{
			targetShiwake = (CShiwake)InputRec.Hinmoku.get(i);
			if(targetShiwake.TekiyoText != null
			&& !targetShiwake.TekiyoText.equals("")
			&& iBuffLen < CSjis.lengthSJis(targetShiwake.TekiyoText))
			{
				iBuffLen = CSjis.lengthSJis(targetShiwake.TekiyoText);
			}
		}
		for(i = 0;i < InputRec.Kinshu.size();i++)
		{
			targetShiwake = (CShiwake)InputRec.Kinshu.get(i);
			if(targetShiwake.TekiyoText != null
			&& !targetShiwake.TekiyoText.equals("")
			&& iBuffLen < CSjis.lengthSJis(targetShiwake.TekiyoText))
			{
				iBuffLen = CSjis.lengthSJis(targetShiwake.TekiyoText);
			}
		}
		iRetInt = CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)
					-iBuffLen
					-16
					-8
					-3;
		return iRetInt;
	}
	/**
	 * Enables the add and search buttons together for both clicking and editing.
	 */
	private void setHeaderButton(boolean b)
	{
		btnShinki.setEnabled(b);
		btnKensaku.setEnabled(b);
		btnShinki.setAcEditable(b);
		btnKensaku.setAcEditable(b);
	}
	/**
	 * A standalone frame starts in the classification combo; a shared one starts on the first
	 * row's date.
	 */
	protected void this_windowOpened(WindowEvent e)
	{
		super.this_windowOpened(e);
		if(IsMyArray)
		{
			cmbTorihikiBunrui.requestFocus();
		}
		else
		{
			txtdendt[0].requestFocus();
		}
	}

	/**
	 * With the source combo shown, all counterparts of taisho_Type are loaded; otherwise only
	 * those tied to the classification's source accounts.
	 */
	private void setTorihikisakiArray()
	{
		if(isComboDisp())
		{
			torihikisakiArray = CRefTables.getTorihikisaki(taisho_Type);
		}
		else
		{
			torihikisakiArray = CRefTables.getTorihikisaki(taisho_Type,getReflist(svTorihikiBunrui.Shushi));
		}
	}
	/**
	 * Keeps counterparts whose linked account is valid on the given date; counterparts with no
	 * linked account are dropped, and a null or empty input is returned as is.
	 */
	private CRefArray getTorihikisakiArray(CRefArray IndexArray,CDateRec date)
	{
		if(IndexArray == null || IndexArray.size() <= 0)
		{
			return IndexArray;
		}
		CRefArray RefArray = new CRefArray();
		int size = IndexArray.size();
		CTorihikisakiRec tbuf;
		for(int i = 0;i < size;i++)
		{
			tbuf = (CTorihikisakiRec)IndexArray.get(i);
			if(tbuf.KamokuID != null && !tbuf.KamokuID.equals(""))
			{
				if(CRefTables.getKamoku().get(tbuf.KamokuID).YukoKikan.inRange(date))
				{
					RefArray.add(tbuf);
				}

			}
		}
		return RefArray;
	}
	/**
	 * Returns the row's date only when it passes getErrDate; blank or invalid text gives null.
	 */
	private CDateRec getDate(int index)
	{
		String StrDate = txtdendt[index].getText();
		if(StrDate == null || StrDate.equals(""))
		{
			return null;
		}
		CDateRec date = new CDateRec(StrDate);
		if(getErrDate(date) != 0)
		{
			date = null;
		}
		return date;
	}
	/**
	 * Builds the selection for the current header: the classification, the source account when the
	 * combo is shown (with an empty sub-account ID when it has none), and a one-day date range.
	 * That day is an empty CDateRec for an owned array, or the first record's date for a shared
	 * one.
	 */
	@Override
	protected CCmSelInfo getSelInfo()
	{
		if(svTorihikiBunrui == null)
		{
			return super.getSelInfo();
		}
		CSelTorihikiBunrui Torihikibunrui = new CSelTorihikiBunrui();
		MySelInfo = new CSelInfo();
		Torihikibunrui.add(svTorihikiBunrui.ID);
		MySelInfo.SelElements.add(Torihikibunrui);
		if(!svTorihikiBunrui.NoDispComboFlg)
		{
			CEasyKamoku temp = (CEasyKamoku)cmbKinshuMoto.getSelectedItem();
			if(temp != null)
			{
				CSelKamoku kamoku = new CSelKamoku();
				String hojokamokuID = "";
				if((temp.HojokamokuID != null) && !(temp.HojokamokuID.trim().equals("")))
				{
					hojokamokuID = temp.HojokamokuID;
				}
				kamoku.add(new CSelHojokamokuRec(temp.KamokuID, hojokamokuID));
				MySelInfo.SelElements.add(kamoku);
			}
		}
		CDateRec tempDate = new CDateRec();
		CSelDate SelDate = new CSelDate(30);
		if (!IsMyArray){
			CEasyRec buf = MyArray.get(MyArray.getMinIndex());
			if(buf != null){
				tempDate = buf.DenDate;
			}
		}
		SelDate.set(tempDate,tempDate);
		MySelInfo.SelElements.add(SelDate);
		return MySelInfo;
	}
	/**
	 * Applies the common IME mode settings to the counterpart, description and department columns
	 * of every row.
	 */
	public void setImeModeOfFields(CEntryCommonSetting ecs)
	{
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txttrihikisaki);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtdenpyotekiyo);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtdenpyobumon);
	}
}
